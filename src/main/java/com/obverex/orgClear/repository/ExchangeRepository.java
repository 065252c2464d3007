/*
 * Queries exchange records by id, name, market code and domestic flag. findByCondition drops any
 * filter whose argument is null and matches name as a substring. The domestic queries fix
 * isDomestic = '1' and market = '0' in the query text.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.Exchange;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * findExchange applies the same exchID equality as findByExchID but returns a list, so it copes
 * with zero or several matches.
 */
@Repository("exchangeRepository")
@EntityClass(entityClass = Exchange.class)
@Forbid(forbiddenMethods = { "deleteAll" })
public interface ExchangeRepository extends CrudRepository<Exchange, Long> {


	/**
	 * 根据条件查询
	 * @param id
	 * @param name
	 * @return
	 */
	@Query(" from Exchange e where (e.exchID=:id or :id Is Null) and (e.exchName like %:name% or :name Is Null)")
	List<Exchange>  findByCondition(@Param("id") String id ,@Param("name") String name);
	
	// Spring Data derives an equality query on exchID from the method name. Because the return
	// type is a single entity, it returns null when nothing matches and throws when more than one
	// row does.
	Exchange  findByExchID(String exchID);
	
	
	/**
	 * 查询所有交易所
	 * 
	 * @return
	 */
	@Query(" select e from Exchange e")
	List<Exchange> findAllExchange();
	/**
	 * 查询指定市场的交易所
	 * 
	 * @return
	 */
	@Query(" select e from Exchange e where e.market = :market")
	List<Exchange> findAllExchangeLimtByMarket(@Param("market") String market);
	
	/**
	 * 按是否国内查询交易所
	 *
	 * @return
	 */
	@Query(" select e from Exchange e where e.isDomestic =:isDomestic")
	List<Exchange> findAllExchangeByDomestic(@Param("isDomestic") String isDomestic);
	
	
	/**
	 *   批量查询国内期货交易所（不包含期权）
	 * @param exchIDs
	 * @return
	 */
	@Query("select e from Exchange e where e.exchID not in :exchID and e.isDomestic = '1' and e.market = '0'")
	List<Exchange> findDomesticNotInCapOption(@Param("exchID") List<String> exchIDs);
	
	/**
	 * 获取所有国内期货交易所
	 * @return
	 */
	@Query("select e from Exchange e where e.isDomestic = '1' and e.market = '0'")
	List<Exchange> findDomesticFutureExchange();


	/**
	 * 根据主键查询
	 * @param exchID
	 * @return
	 */
	@Query(" select e from Exchange e where e.exchID =:exchID")
	List<Exchange> findExchange(@Param("exchID") String exchID);

	/**
	 * 只查期货（含期权）的交易所
	 * @return
	 */
	@Query("select e from Exchange e where e.market = '0'")
	List<Exchange> find4riskPLPrice();

	// Market codes '1' and '5' are treated as one here. Market '1' returns exchanges of market 1
	// or 5, '5' does the same, and any other code matches only itself. A null market compares to
	// nothing, so no rows come back.
	@Query(" select e from Exchange e where (e.market =:market or (:market = '1' and e.market = '5') or (:market = '5' and e.market = '1')) and e.exchID not in :exchID")
	List<Exchange> findExchangeLimtByMarketNotInCap(@Param("market") String market, @Param("exchID") List<String> exchID);
}
