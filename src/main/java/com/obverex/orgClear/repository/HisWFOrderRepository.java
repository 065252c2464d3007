package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.his.HisOrder;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 委托查询
 */
@Repository("hisWFOrderRepository")
@EntityClass(entityClass = HisOrder.class)
public interface HisWFOrderRepository extends CrudRepository<HisOrder, Long> {

	/**
	 * 资金账号委托查询
	 *
	 * @param accountID
	 * @param instrumentID
	 * @param orderStatus
	 * @param investorType
	 * @param beginTime
	 * @param endTime
	 * @param productType
	 * @param instClientID
	 */
	@Query(value = "SELECT " + " (o.id)," + "o.brokerid," + "o.exchangeid," + "o.ordersysid," + "o.investorid, " +
			"o.userid," + "o.instrumentid," + "o.orderpricetype," + "o.direction, " +
			" o.offsetFlag," + "o.hedgeFlag," + "o.limitPrice," + "o.volume, " +
			"o.userid AS usertrader," + "o.tradingDay," + "o.insertTime," + "o.orderStatus," + "o.volumeTraded," + "o.volumeRemain," + "o.seatID, " +
			" o.eachFee," + " o.eachMargin," + "o.subOrderSysID," + "o.ipAddress," + "o.macAddress," + "o.volumeFrozenClosing," + "o.volumeFrozen," + "o.errormsg," +
			" o.frozenMoney," + "o.cancelUserid," + "o.canceltime," + " o.accountid , " +
			" o.settle_date, o.branchid,o.branchname " +
			" FROM t_his_order o " +
			" WHERE  o.clientid != ''  and " +
			" (:accountID Is Null or o.investorid = :accountID) " +
			" and (:instrumentID Is Null or o.instrumentid like CONCAT('%',:instrumentID,'%')) " +
			"and (concat (o.exchangeid,o.instrumentid) in (select  concat (t.exch_id,t.instrument_id ) from  t_instrument t where t.product_type =:productType or :productType is null )) "+
			" and (o.orderStatus = :orderStatus or :orderStatus is null)" +
			" and (:beginTime <= o.settle_date or :beginTime Is Null) " +
			" and (:endTime >= o.settle_date or :endTime Is Null) " +
			" and (o.brokerid = :instClientID or :instClientID is null)" +
			" and (o.investortype = :investorType or :investorType is null) "+
			" order by o.settle_date,o.tradingday,o.ordersysid ASC," +
			"o.inserttime,o.brokerid ASC,o.investorid ASC", nativeQuery = true)
	List<Object[]> findByCapital(@Param("accountID") String accountID,
			@Param("instrumentID") String instrumentID,
								 @Param("orderStatus") String orderStatus, @Param("investorType") String investorType,

								 @Param("beginTime") String beginTime,
								 @Param("endTime") String endTime,
								 @Param("productType") String productType,
								 @Param("instClientID") String instClientID);

	/**
	 * 子账号账号委托查询
	 *
	 * @param accountID
	 * @param instrumentID
	 * @param orderStatus
	 * @param investorType
	 * @param beginTime
	 * @param endTime
	 * @param productType
	 * @param instClientID
	 */
	@Query(value = "SELECT " + " (o.id)," + "o.brokerid," + "o.exchangeid," + "o.ordersysid," + "o.investorid, " +
			"o.userid," + "o.instrumentid," + "o.orderpricetype," + "o.direction, " +
			" o.offsetFlag," + "o.hedgeFlag," + "o.limitPrice," + "o.volume, " +
			" o.userid AS usertrader," + "o.tradingDay," + "o.insertTime," + "o.orderStatus," + "o.volumeTraded," + "o.volumeRemain," + "o.seatID, " +
			" o.eachFee," + " o.eachMargin," + "o.subOrderSysID," + "o.ipAddress," + "o.macAddress," + "o.volumeFrozenClosing," + "o.volumeFrozen," + "o.errormsg, " +
			" o.frozenMoney," + "o.cancelUserid," + "o.canceltime," + " o.accountid, " +
			" o.settle_date,o.branchid,o.branchname " +
			" FROM t_his_order o " +
			" WHERE o.clientid = ''  and " +
			" (:accountID Is Null or o.investorid = :accountID) " +
			" and (:instrumentID Is Null or o.instrumentid like CONCAT('%',:instrumentID,'%')) " +
			"and (concat (o.exchangeid,o.instrumentid)  in (select  concat (t.exch_id,t.instrument_id ) from  t_instrument t " +
			"where t.product_type =:productType or :productType is null )) "+
			" and (o.orderStatus = :orderStatus or :orderStatus is null) " +
			" and (:beginTime <= o.settle_date or :beginTime Is Null) " +
			" and (:endTime >= o.settle_date or :endTime Is Null) " +
			" and (o.brokerid = :instClientID or :instClientID is null) " +
			" and (o.investortype = :investorType or :investorType is null) " +
			" order by o.settle_date,o.tradingday,o.ordersysid ASC," +
			"o.inserttime,o.brokerid ASC,o.investorid ASC", nativeQuery = true)
	List<Object[]> findBySubAccount(@Param("accountID") String accountID,
									@Param("instrumentID") String instrumentID,
									@Param("orderStatus") String orderStatus, @Param("investorType") String investorType,

									@Param("beginTime") String beginTime,
									@Param("endTime") String endTime,
									@Param("productType") String productType,
									@Param("instClientID") String instClientID);

	/**
	 * 子账号账号合计委托查询
	 *
	 * @param accountID
	 * @param instrumentID
	 * @param orderStatus
	 * @param investorType
	 * @param beginTime
	 * @param endTime
	 * @param productType
	 * @param instClientID
	 */
	@Query(value = "SELECT o.volume,o.volumeTraded   "+
			" FROM t_his_order o     "+
			"WHERE o.clientid = '' and  "+
			"(:accountID Is Null or o.investorid = :accountID)  "+
			"and (:instrumentID Is Null or o.instrumentid like CONCAT('%',:instrumentID,'%'))  "+
			"and (o.instrumentid  in (select instrument_id from  t_instrument  where product_type =:productType or :productType is null ))  "+
			"and (o.orderStatus = :orderStatus or :orderStatus is null)  "+
			"and (:beginTime <= o.settle_date or :beginTime Is Null)  "+
			"and (:endTime >= o.settle_date or :endTime Is Null)  "+
			"and (o.brokerid = :instClientID or :instClientID is null)  "+
			"and (o.investortype = :investorType or :investorType is null)  "+
			"order by o.settle_date,o.tradingday,o.ordersysid ASC,o.inserttime,o.brokerid ASC,o.investorid ASC", nativeQuery = true)
	List<Object[]> findTotleBySubAccount(@Param("accountID") String accountID,
									@Param("instrumentID") String instrumentID,
									@Param("orderStatus") String orderStatus, @Param("investorType") String investorType,

									@Param("beginTime") String beginTime,
									@Param("endTime") String endTime,
									@Param("productType") String productType,
									@Param("instClientID") String instClientID);

	/**
	 * 资金账号合计委托查询
	 *
	 * @param accountID
	 * @param instrumentID
	 * @param orderStatus
	 * @param investorType
	 * @param beginTime
	 * @param endTime
	 * @param productType
	 * @param instClientID
	 */
	@Query(value = "SELECT o.volume,o.volumeTraded   "+
			" FROM t_his_order o     "+
			"WHERE o.clientid != '' and  "+
			"(:accountID Is Null or o.investorid = :accountID)  "+
			"and (:instrumentID Is Null or o.instrumentid like CONCAT('%',:instrumentID,'%'))  "+
			"and (o.instrumentid  in (select instrument_id from  t_instrument  where product_type =:productType or :productType is null ))  "+
			"and (o.orderStatus = :orderStatus or :orderStatus is null)  "+
			"and (:beginTime <= o.settle_date or :beginTime Is Null)  "+
			"and (:endTime >= o.settle_date or :endTime Is Null)  "+
			"and (o.brokerid = :instClientID or :instClientID is null)  "+
			"and (o.investortype = :investorType or :investorType is null)  "+
			"order by o.settle_date,o.tradingday,o.ordersysid ASC,o.inserttime,o.brokerid ASC,o.investorid ASC", nativeQuery = true)
	List<Object[]> findTotleByAccount(@Param("accountID") String accountID,
								 @Param("instrumentID") String instrumentID,
								 @Param("orderStatus") String orderStatus, @Param("investorType") String investorType,

								 @Param("beginTime") String beginTime,
								 @Param("endTime") String endTime,
								 @Param("productType") String productType,
								 @Param("instClientID") String instClientID);
}
