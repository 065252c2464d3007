/*
 * Reads net-value stop settings for a broker and fund, matching net values as strings but ordering
 * them numerically by adding zero, so "9" sorts before "10". formTransferRiskParam also turns
 * value_type '2' and '3' into label text and attaches a dictionary name from group '10017' through
 * a left join, so a row without a dictionary match still appears with a null name.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskstorm.UnitNetvalueStop;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Unlike the optional filters in the other repositories, every argument here is required, and the
 * instClientID parameter is compared with the brokerID column; a null argument matches nothing.
 * findMaxUnitNetValue returns null when the fund has no rows, and single-object lookups expect at
 * most one matching row.
 */
@Repository
@EntityClass(entityClass = UnitNetvalueStop.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface UnitNetvalueStopRepository extends CrudRepository<UnitNetvalueStop, Long>{

	/**
	 * 查询所有的净值组合
	 * @param instClientID
	 * @param fundID
	 * @return
	 */
	@Query("select p from UnitNetvalueStop p \twhere p.brokerID = :instClientID  and p.fundID = :fundID  order by (unitNetvalue+0)")
	List<UnitNetvalueStop> findAllUnitNetvalueGroup(@Param("instClientID") String instClientID,@Param("fundID") String fundID);
	
	/**
	 * 查询某一组合的净值设置
	 * @param instClientID
	 * @param fundID
	 * @return
	 */
	@Query("from UnitNetvalueStop t where t.brokerID=:instClientID and t.fundID=:fundID  order by (unitNetvalue+0)")
	List<UnitNetvalueStop> findByBrokerIDAndFundID(@Param("instClientID")String instClientID,@Param("fundID")String fundID);
	
	/**
	 * 查询某一净值的组合信息
	 * @param netvalue
	 * @param instClientID
	 * @param fundID
	 * @return
	 */
	@Query("from UnitNetvalueStop t where t.unitNetvalue=:netvalue and t.brokerID=:instClientID and t.fundID=:fundID")
	UnitNetvalueStop findByNetvalueAndBrokerIDAndFundID(@Param("netvalue")String netvalue,
													@Param("instClientID")String instClientID,@Param("fundID")String fundID);
	
	/**
	 * 查询某一券商下的 某一组合的最大净值值
	 * @param instClientID
	 * @param fundID
	 * @return
	 */
	@Query(value ="select t.unit_net_value from t_unit_netvalue_stop_fund t  where t.broker_id=:instClientID  and t.fund_id=:fundID order by (t.unit_net_value+0) desc limit 1",nativeQuery=true)
	String findMaxUnitNetValue(@Param("instClientID")String instClientID,@Param("fundID")String fundID);

	/**
	 * 根据唯一标识查询净值
	 * @return
	 */
	@Query("select p from UnitNetvalueStop p \twhere p.mID = :mID ")
	UnitNetvalueStop findByMid(@Param("mID")String mID);

	/**
	 * 查询净值风控参数，含线类型（预警线/止损线）及动作名称
	 * @param instClientID
	 * @param fundProductID
	 * @return
	 */
	@Query(value="SELECT f.unit_net_value,CASE WHEN f.value_type = '2' THEN '预警线' WHEN f.value_type = '3' THEN '止损线' ELSE '' END" +
					" AS value_type ,dic.dict_name,f.id FROM t_unit_netvalue_stop_fund f LEFT JOIN t_risk_dictionary " +
					"dic ON f.actioncode = dic.dict_id AND dic.group_id = '10017' WHERE f.broker_id = :instClientID AND " +
					"f.fund_id = :fundProductID ORDER BY (f.unit_net_value+0)",nativeQuery = true)
	List<Object[]> formTransferRiskParam(@Param("instClientID") String instClientID,@Param("fundProductID")String fundProductID);
}
