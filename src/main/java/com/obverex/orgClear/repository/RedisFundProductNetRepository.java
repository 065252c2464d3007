/*
 * Stores and queries fund product net values. The JPQL queries and the date delete work on the
 * RedisFundProductNet entity. saveFundNetValueByTradingday copies one day's staged rows from
 * t_risk_fund_net_value_pre into t_risk_fund_net_value, taking the short product name from
 * t_fund_product. Its inner join skips staged rows that have no fund product, and each call
 * inserts again, so repeating it for one day duplicates rows. findFundNetByCon returns Object[]
 * rows in the order settleDate, instClientName, shortProductName, fundNetValue, unitNetValue,
 * fundProductQuota, operateDate, operateTime. The last two are always empty strings, and the left
 * joins leave the client name and quota null when no match exists. In findQuery and
 * findFundNetByCon, a null argument drops that filter.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * redis 基金产品净值的存取
 */
@Repository("redisFundProductNetRepository")
@EntityClass(entityClass = RedisFundProductNet.class)
public interface RedisFundProductNetRepository extends CrudRepository<RedisFundProductNet, Long> {

  /**
   * The brokerID argument is compared with the instClientID field, and both conditions are exact.
   * Returns null when no row matches; more than one match makes Spring Data throw.
   */
  @Query("select t from RedisFundProductNet t where instClientID=:brokerID and fundProductID=:fundProductID")
  RedisFundProductNet findByFundProductID(@Param("brokerID") String brokerID,
      @Param("fundProductID") String fundProductID);
  
  /**
   * Redeclared to return List instead of CrudRepository's Iterable, so callers can index and size
   * the result directly.
   */
  @Override
  List<RedisFundProductNet> findAll();

  /**
   * 根据条件查询数据
   *
   * @param fundProductID
   * @param instClientID
   * @return
   */
  @Query("select h from RedisFundProductNet h where "
      + " (:fundProductID Is Null or h.fundProductID = :fundProductID)"
      + " and (h.instClientID =:instClientID or :instClientID is null)"
      + " order by h.netDate asc")
  List<RedisFundProductNet> findQuery(@Param("fundProductID") String fundProductID,
      @Param("instClientID") String instClientID);

  /**
   * 根据日期删除所有的数据
   *
   * @param settleDate
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query("delete from RedisFundProductNet where netDate=:settleDate")
  void delFundNetValueByTradingday(@Param("settleDate") String settleDate);


  /**
   * 查询redis中的数据存入数据库中
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query(value = "insert into t_risk_fund_net_value(broker_id,fund_product_id,fund_Product_AbbrName,pre_fund_net_value,fund_net_value,"
      + "fund_unit_net_value,net_date,net_time,timestamp) "
      + " select a.broker_id,a.fund_product_id,b.short_fund_product_name,"
      + "a.pre_fund_net_value,a.fund_net_value,"
      + "a.fund_unit_net_value,a.net_date,a.net_time,a.timestamp  "
      + " from t_risk_fund_net_value_pre a," 
      + "t_fund_product b "   
      + " where a.broker_id=b.inst_client_id   "
      + " and a.fund_product_id=b.fund_product_id and a.net_date=:tradingday", nativeQuery = true)
  void saveFundNetValueByTradingday(@Param("tradingday") String tradingday);

  /**
   * 根据条件查询数据
   *
   * @param fundProductID
   * @param instClientID
   * @return
   */
  @Query(value = "select o.net_date as settleDate, " 
      + " ic.inst_client_abbr_name as instClientName, "
      + " o.fund_Product_AbbrName as shortProductName, o.fund_net_value as "
      + " fundNetValue, "
      + " o.fund_unit_net_value as unitNetValue, fp.fund_product_quota as "
      + " fundProductQuota, " 
      + " '' as operateDate,'' as operateTime "     
      + " from t_risk_fund_net_value o "     
      + " LEFT JOIN t_inst_client ic ON "
      + " o.broker_id = ic.inst_client_id "
      + " LEFT JOIN t_fund_product fp ON "
      + " o.broker_id = fp.inst_client_id  "
      + " and fp.fund_product_id = o.fund_product_id  "
      + " where " 
      + " (:fundProductID Is Null or o.fund_product_id = :fundProductID) "
      + " and (o.broker_id =:instClientID or :instClientID is null) "
      + " order by net_date asc", nativeQuery = true)
  List<Object[]> findFundNetByCon(@Param("fundProductID") String fundProductID,
      @Param("instClientID") String instClientID);
}
