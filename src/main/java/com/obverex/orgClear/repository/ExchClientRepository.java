/*
 * Looks up exchange client records through three JPQL finders. Each parameter is paired with an
 * "or :param is null" test, so a null argument switches that filter off, and a call with every
 * argument null returns every row. All three return lists, even findByPk.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.dev.framework.jpa.customRepository.FrameworkRepository;
import com.obverex.orgClear.entity.account.ExchClient;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * findByCondition matches clientID anywhere in the stored value, so "12" finds both "A123" and
 * "120". findByPk and findByExchAndTradeType compare with equality. They share the innerAccountID
 * and exchID filters and differ only in the third one, clientID or tradeType.
 */
@Repository
@Forbid(forbiddenMethods = { "deleteAll" })
@EntityClass(entityClass = ExchClient.class)
public interface ExchClientRepository  extends FrameworkRepository<ExchClient, Long> {

	/**
	 *根据交易编码模糊查询
	 * @param clientID
	 */
	@Query("select p from ExchClient p where (p.clientID like CONCAT('%',:clientID,'%') or :clientID is null) ")
	List<ExchClient> findByCondition(@Param("clientID") String clientID);
	
	
	/**
	 * 根据主键查询
	 * @param innerAccountID
	 * @param exchID
	 * @param clientID
	 * @return
	 */
	@Query("select p from ExchClient p where(p.innerAccountID = :innerAccountID or :innerAccountID is null)  and (p.exchID=:exchID or :exchID is null) and (p.clientID=:clientID or :clientID is null)")
	List<ExchClient> findByPk(@Param("innerAccountID") String innerAccountID,@Param("exchID") String exchID,
			@Param("clientID") String clientID);
	
	
	/**
	 * 根据交易所和交易类型查询
	 * @param innerAccountID
	 * @param exchID
	 * @param tradeType
	 * @return
	 */
	@Query("select p from ExchClient p where(p.innerAccountID = :innerAccountID or :innerAccountID is null)  and (p.exchID=:exchID or :exchID is null) and (p.tradeType=:tradeType or :tradeType is null)")
	List<ExchClient> findByExchAndTradeType(@Param("innerAccountID") String innerAccountID,@Param("exchID") String exchID,
			@Param("tradeType") String tradeType);

	
}
