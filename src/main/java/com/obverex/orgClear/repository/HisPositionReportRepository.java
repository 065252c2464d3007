/*
 * Serves position reporting with a native lookup of unit and conversion coefficient from
 * t_weight_unit, returned as two-element Object[] rows, plus three JPQL reads of Trade records.
 * All filters use the (field = :param or :param is null) pattern, so a null argument drops that
 * condition; tradeDate bounds are inclusive comparisons against String parameters.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.his.HisPosition;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/***
 * 历史持仓信息
 * 
 * @ClassName: HisPositionReportRepository  
 *
 */
@Repository("hisPositionReportRepository")
@EntityClass(entityClass = HisPosition.class)
public interface HisPositionReportRepository extends CrudRepository<HisPosition, Long> {

	/***
	 * 通过产品ID和交易所ID查询所属单位和转换系数
	 * 
	 * @Title: findByProductIDAndExchID
	 * @param @param productID
	 * @param @param exchID
	 * @return List<Object[]>    返回类型
	 */
	@Query(value = " SELECT t.unit,t.convercoef from t_weight_unit t "
			+ "	where (t.productid =:productID or :productID is null) "
			+ " and (t.exchangeid =:exchID or :exchID is null) ", nativeQuery = true)
	List<Object[]> findByProductIDAndExchID(@Param("productID") String productID, @Param("exchID") String exchID);

	/**
	 * Returns trades whose tradeDate lies between settleDate and endSettleDate inclusive;
	 * parameters bind by name, so the argument order, with productId last, need not match the
	 * clause order.
	 */
	@Query("select t  from Trade t "
			+ " where (t.tradeDate >= :settleDate or :settleDate is null) and (t.tradeDate <= :endSettleDate or :endSettleDate is null)"
			+ " and (t.instClientID = :instClientId or :instClientId is null) "
			+ " and (t.productID = :productId or :productId is null) "
			+ " and (t.subAccountId = :subAccountId or :subAccountId is null) ")
	List<Trade> findByCondition(@Param("settleDate") String settleDate, @Param("endSettleDate") String endSettleDate,
			@Param("instClientId") String instClientId, @Param("subAccountId") String subAccountId, @Param("productId") String productId);

	/**
	 * Same filters as findByCondition plus a fixed tradeSrc = 2, so for equal arguments its result
	 * is a subset of that query's.
	 */
	@Query("select t  from Trade t " + " where t.tradeSrc =2 " + " and (t.tradeDate >= :settleDate or :settleDate is null) "
			+ " and (t.tradeDate <= :endSettleDate or :endSettleDate is null) "
			+ " and (t.instClientID = :instClientId or :instClientId is null) "
			+ " and (t.productID = :productId or :productId is null) "
			+ " and (t.subAccountId = :subAccountId or :subAccountId is null) ")
	List<Trade> findBySourceWeb(@Param("settleDate") String settleDate, @Param("endSettleDate") String endSettleDate,
			@Param("instClientId") String instClientId, @Param("subAccountId") String subAccountId, @Param("productId") String productId);

	/**
	 * Builds Trade objects from OperTrade rows through a constructor expression, so the 37
	 * arguments must follow the constructor's parameter order; literals fill some slots, and
	 * investorID, brokerageFirmID, usedFee, tradingDay and tradePrice are passed more than once.
	 * Only trades whose investorID is a sub-account of the same broker are kept, the joins drop
	 * trades lacking an Instrument or Product row, the product filter runs through a correlated
	 * Instrument lookup, no date filter applies, and rows are ordered by OperTrade id.
	 */
	@Query("select new com.obverex.orgClear.entity.dailysettle.Trade( "
			+ "t.tradingDay, t.exchID, 0, t.direction, t.investorID, t.brokerageFirmID, t.participantID, " + "t.clientID, t.investorID, t.orderSysID, t.userOrderLocalID, "
			+ "t.subInvestorID, i.productID, t.instrumentID," + " t.offsetFlag, t.hedgeFlag, '3', "
			+ "t.tradePrice, t.tradeVolume, t.tradeID, t.tradingDay, t.tradeTime," + " t.usedFee, t.usedFee, i.volumeMultiple, i.productType, "
			+ "t.tradePrice, t.tradePrice, i.optionSeriesID, i.optionType,i.strikePrice, p.tradeCurrency, "
			+ "i.positionType, 0, 0.0, 0.0, t.brokerageFirmID) " + " from OperTrade t, Instrument i, Product p " + " where exists (select 1 from SubCapitalAccount sc where sc.subAccountID = t.investorID and sc.instClientID = t.brokerageFirmID)"
			+ " and t.exchID = i.exchID and t.instrumentID = i.instrumentID " + " and t.exchID = p.exchID and i.productID = p.productID "
			+ " and  (t.brokerageFirmID = :instClientId or :instClientId is null) " + " and  exists (select 1 from Instrument o where o.exchID = t.exchID and o.instrumentID = t.instrumentID and (o.productID = :productId or :productId is null))"
			+ " and (t.investorID = :subAccountId or :subAccountId is null) " + " order by t.id")
	List<Trade> findOperTradeByCondition(@Param("instClientId") String instClientId, @Param("subAccountId") String subAccountId, @Param("productId") String productId);

}
