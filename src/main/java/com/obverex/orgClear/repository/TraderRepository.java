package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.Trader;
import com.obverex.orgClear.tmp.TmpSubCapitalAccountDetail;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 交易员信息
 */
@Repository
@Forbid(forbiddenMethods = "deleteAll")
@EntityClass(entityClass = Trader.class)
public interface TraderRepository extends CrudRepository<Trader, Long> {

    /**
	 * 按条件查询交易员，名称模糊匹配
     * @param traderID
     * @param name
     * @param instClientID
     * @return List
     */
    @Query("select t from Trader t where (:traderID Is Null or t.traderID=:traderID) and " +
			" (:instClientID Is Null or t.instClientID=:instClientID) and (:name Is Null or t.traderName like CONCAT('%',:name,'%')) order by t.isActive desc,t.traderID asc")
    List<Trader> queryByCondition(@Param("traderID")String traderID, @Param("name")String name, @Param("instClientID")String instClientID);

	/**
	 * 按条件查询交易员的全部信息
	 * @param traderID
	 * @param name
	 * @param instClientID
	 * @return
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubCapitalAccountDetail(t.traderID,t.traderName," +
			"t.operatorID,t.operateDate,t.operateTime,ti.traderType,ti.telephone,ti.idType,ti.idNumber," +
			"t.isActive,ti.address,t.instClientID) from Trader t, TraderInfo ti " +
			"where t.traderID=ti.traderID  and t.instClientID = ti.instClientID  and (t.instClientID = :instClientID or :instClientID is null) and " +
			"(:traderID is Null or t.traderID = :traderID ) and (:name Is Null or t.traderName like CONCAT('%',:name,'%')) " +
			"order by t.isActive desc,t.instClientID asc,t.traderID asc")
	List<TmpSubCapitalAccountDetail> queryDetailByCondition(@Param("traderID")String traderID, @Param("name")String name, @Param("instClientID")String instClientID);

	/**
	 * 根据交易员编号，查出交易员实体
	 * @param traderID
	 * @param instClientID
	 * @return
	 */
	@Query("from Trader t where t.traderID = :traderID and (t.instClientID = :instClientID or :instClientID is null)")
	Trader findEntityByTraderID(@Param("traderID") String traderID, @Param("instClientID") String instClientID);

    /**
     * 查询所有的交易员信息
     *
     * @return
     */
	@Query("from Trader t where t.instClientID = :instClientID or :instClientID is null")
	List<Trader> findAllTrader(@Param("instClientID") String instClientID);

	/**
	 * 查询所有激活状态的交易员
	 * @return
	 */
	@Query("from Trader t where (t.instClientID = :instClientID or :instClientID is null) and t.isActive = '1'")
	List<Trader> findAllActiveTrader(@Param("instClientID") String instClientID);

}
