/*
 * Supplies the data for fund product risk calculation: summed account balance, margin, fixed and
 * other income and position value per fund product, net margin per product and per product group,
 * risk parameter and warning lookups, and upkeep of two scratch tables. The position-based margin
 * queries read TmpOperInvestorPosition, so that snapshot has to be rebuilt first.
 * deleteTmpOperInvestorPosition clears it, and getTmpOperInvestorPosition builds its rows from
 * live positions. The trading-right checks likewise need deleteTmpRiskRight and then
 * insertTmpRiskRight to run before getNewRiskRight and getOldRiskRight. In most queries a null
 * instClientID drops the client filter. recoverErrorWarn compares it with plain equality, so a
 * null there updates no rows.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.OtherIncomeSet;
import com.obverex.orgClear.entity.marginset.DefaultMarginSet;
import com.obverex.orgClear.entity.riskparam.FundNetRiskParam;
import com.obverex.orgClear.entity.riskparam.RiskConfig;
import com.obverex.orgClear.entity.riskparam.RiskProductGroup;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskparam.UnitNetRiskParam;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.entity.sync.OperInvestorTradingRightRisk;
import com.obverex.orgClear.entity.sync.SInvestorMargin;
import com.obverex.orgClear.entity.sync.SyncClientMargin;
import com.obverex.orgClear.tmp.TmpOperInvestorPosition;
import com.obverex.orgClear.tmp.TmpProductRiskValue;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The CrudRepository methods act on OperInvestorAccount, while the custom queries span many other
 * entities. The sum queries return null rather than zero when no rows match, so callers must check
 * for null. Net margin is long minus short used margin: direction 0 rows totalling 500 and
 * direction 1 rows totalling 300 give 200. Methods that return a single entity, such as the three
 * FundNetRiskParam levels, fail if more than one row matches. getUnitNetRiskParam treats the lower
 * bound as exclusive and the upper bound as inclusive, so 1.0 falls in a band from 0.8 to 1.0 and
 * not in one from 1.0 to 1.2.
 */
@Repository("calcRiskRepository")
@EntityClass(entityClass = OperInvestorAccount.class)
public interface CalcRiskRepository extends CrudRepository<OperInvestorAccount, Long> {

	/**
	 * 计算账户权益
	 *
	 * @param fundProductID
	 * @return
	 */
	@Query("select sum(o.balance) from OperInvestorAccount o, CapitalAccount c where c.fundProductID = :fundProductID " +
			"and o.traderID = c.innerAccountID and o.brokerageFirmID = c.instClientID and (o.brokerageFirmID = :instClientID or :instClientID is null)")
	Double getAccountInterest(@Param("fundProductID") String fundProductID, @Param("instClientID") String instClientID);

	/**
	 * 计算固定收益
	 *
	 * @param fundProductID
	 * @return
	 */
	@Query("select sum(f.finalInterest) from FixedIncome f where f.incomeDate = :settleDate and f.fundProductID = :fundProductID and (f.instClientID = :instClientID or :instClientID is null)")
	BigDecimal getFixedIncome(@Param("settleDate") String settleDate, @Param("fundProductID") String fundProductID,
							  @Param("instClientID") String instClientID);

	/**
	 * 计算其他收益
	 *
	 * @param fundProductID
	 * @return
	 */
	@Query("select sum(o.finalInterest) from OtherIncome o where o.incomeDate = :settleDate and o.fundProductID = :fundProductID " +
			"and (o.instClientID = :instClientID or :instClientID is null) and o.incomeType = :incomeType")
	BigDecimal getOtherIncome(@Param("settleDate") String settleDate, @Param("fundProductID") String fundProductID,
							  @Param("incomeType") String incomeType, @Param("instClientID") String instClientID);


	/**
	 * 查询收益计算方式
	 *
	 */
	@Query("select o from OtherIncomeSet o where o.fundProductID = :fundProductID and (o.instClientID = :instClientID or :instClientID is null) and o.incomeType != :incomeType")
	List<OtherIncomeSet> getFeeType(@Param("fundProductID") String fundProductID, @Param("incomeType") String incomeType, @Param("instClientID") String instClientID);


	/**
	 * 账户保证金
	 *
	 * @param fundProductID
	 * @return
	 */
	@Query("select sum(o.margin) from OperInvestorAccount o, CapitalAccount c where c.fundProductID = :fundProductID and o.brokerageFirmID = c.instClientID " +
			"and (o.brokerageFirmID = :instClientID or :instClientID is null) " +
			"and o.traderID = c.innerAccountID")
	Double getAccountMargin(@Param("fundProductID") String fundProductID, @Param("instClientID") String instClientID);

	/**
	 * 持仓保证金
	 *
	 * @param fundProductID
	 * @return
	 */
	@Query("select (sum(case when s.direction = 0 then s.usedMargin else 0 end) - sum(case when s.direction = 1 then s.usedMargin else 0 end)) " +
			"from TmpOperInvestorPosition s, CapitalAccount c where c.fundProductID = :fundProductID and s.brokerageFirmID = c.instClientID " +
			"and (s.brokerageFirmID = :instClientID or :instClientID is null) " +
			"and s.traderID = c.innerAccountID")
	Double getNetMargin(@Param("fundProductID") String fundProductID, @Param("instClientID") String instClientID);

	/**
	 * 查询风险度计算的品种
	 *
	 * @param fundProductID
	 * @return
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpProductRiskValue(c.fundProductID, oi.exchID, oi.productID, (sum(case when s.direction = 0 then s.usedMargin else 0 end) - sum(case when s.direction = 1 then s.usedMargin else 0 end)), c.instClientID) " +
			"from TmpOperInvestorPosition s, CapitalAccount c, OperInstrument oi where c.fundProductID = :fundProductID and c.instClientID = s.brokerageFirmID and s.exchID = oi.exchID and s.traderID = c.innerAccountID " +
			"and s.instrumentID = oi.instrumentID and (s.brokerageFirmID = :instClientID or :instClientID is null) " +
			"and not exists (select 1 from RiskProductGroup r where r.productID = oi.productID) group by c.fundProductID,c.instClientID,oi.exchID,oi.productID")
	List<TmpProductRiskValue> getProductRiskValue(@Param("fundProductID") String fundProductID, @Param("instClientID") String instClientID);

	/**
	 * 查询风险度匹配的品种组
	 *
	 * @param fundProductID
	 * @return
	 */
	@Query("select (sum(case when s.direction = 0 then s.usedMargin else 0 end) - sum(case when s.direction = 1 then s.usedMargin else 0 end)) " +
			"from TmpOperInvestorPosition s, CapitalAccount c, OperInstrument oi, RiskProductGroup rp " +
			"where c.fundProductID = :fundProductID and s.brokerageFirmID = c.instClientID and s.exchID = oi.exchID and oi.exchID = rp.exchID " +
			"and s.traderID = c.innerAccountID and s.instrumentID = oi.instrumentID and oi.productID = rp.productID " +
			"and (s.brokerageFirmID = :instClientID or :instClientID is null) group by c.fundProductID,c.instClientID, rp.productGroupID")
	List<Double> getProductGroupMargin(@Param("fundProductID") String fundProductID, @Param("instClientID") String instClientID);


	/**
	 * 获取基金的风控规则
	 *
	 * @param fundProductID
	 * 日期+时间
	 * @return
	 */
	@Query("select f from FundNetRiskParam f where f.fundProductID = :fundProductID and f.startDate <= :settleDate and f.endDate >= :settleDate " +
			"and f.startTime <= :currTime and f.endTime >= :currTime and (f.instClientID = :instClientID or :instClientID is null) ")
	FundNetRiskParam getFundRiskParamL1(@Param("fundProductID") String fundProductID, @Param("settleDate") String settleDate, @Param("currTime") String currTime, @Param("instClientID") String instClientID);

	/**
	 * 获取基金的风控规则
	 *
	 * @param fundProductID
	 * 时间
	 * @return
	 */
	@Query("select f from FundNetRiskParam f where f.fundProductID = :fundProductID and f.startDate is null and f.endDate is null " +
			"and f.startTime <= :currTime and f.endTime >= :currTime and (f.instClientID = :instClientID or :instClientID is null) ")
	FundNetRiskParam getFundRiskParamL2(@Param("fundProductID") String fundProductID, @Param("currTime") String currTime, @Param("instClientID") String instClientID);

	/**
	 * 获取基金的风控规则
	 *
	 * @param fundProductID
	 * @return
	 */
	@Query("select f from FundNetRiskParam f where f.fundProductID = :fundProductID and f.startDate is null and f.endDate is null " +
			"and f.startTime is null and f.endTime is null and (f.instClientID = :instClientID or :instClientID is null) ")
	FundNetRiskParam getFundRiskParamL3(@Param("fundProductID") String fundProductID, @Param("instClientID") String instClientID);

	/**
	 * 获取不同净值区间风控规则
	 * @param fundNetRiskID
	 * @param unitNetValue
	 * @return
	 */
	@Query("select u from UnitNetRiskParam u where u.fundNetRiskID = :fundNetRiskID and ((u.lowerUnitNet < :unitNetValue and u.upperUnitNet >= :unitNetValue) or " +
			" (u.lowerUnitNet < :unitNetValue and u.upperUnitNet is null) or " +
			" (u.lowerUnitNet is null and u.upperUnitNet >= :unitNetValue))")
	UnitNetRiskParam getUnitNetRiskParam(@Param("fundNetRiskID") Long fundNetRiskID, @Param("unitNetValue") BigDecimal unitNetValue);

	/**
	 * 获取上次的预警
	 *
	 * @param settleDate
	 * @param fundProductID
	 * @param riskParamType
	 * @param instClientID
	 * @return
	 */
	@Query("select r from RiskWarnResult r where r.warnDate = :settleDate and r.fundProductID = :fundProductID and r.riskParamType = :riskParamType and r.riskType = 1 and r.warnLevel = 1 and r.isHandled = 0 and (r.instClientID = :instClientID or :instClientID is null)" +
			"order by r.id desc")
	List<RiskWarnResult> getLastWarnResult(@Param("settleDate") String settleDate, @Param("fundProductID") String fundProductID, @Param("riskParamType") String riskParamType, @Param("instClientID") String instClientID);

	/**
	 * 获取上次的盘中预警
	 * @param settleDate
	 * @param fundProductID
	 * @param riskParamType
	 * @param instClientID
	 * @return
	 */
	@Query("select r from RiskWarnResult r where r.warnDate = :settleDate and r.fundProductID = :fundProductID and r.riskParamType = :riskParamType and r.riskType = 1 and r.warnLevel = 1 and r.isActive = 1 and (r.instClientID = :instClientID or :instClientID is null) order by r.id desc")
	List<RiskWarnResult> getLastErrorWarn(@Param("settleDate") String settleDate, @Param("fundProductID") String fundProductID, @Param("riskParamType") String riskParamType, @Param("instClientID") String instClientID);

	/**
	 * 用每天的盘中预警消除前面的所有盘中预警
	 * @param settleDate
	 * @param fundProductID
	 * @param riskParamType
	 * @param instClientID
	 * @return
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("update RiskWarnResult r set r.isActive = 0, r.isHandled = 1 where r.warnDate = :settleDate and r.fundProductID = :fundProductID " +
			"and r.riskParamType = :riskParamType and r.riskType = 1 and r.warnLevel = 1 and r.isActive = 1 and r.instClientID = :instClientID ")
	int recoverErrorWarn(@Param("settleDate") String settleDate, @Param("fundProductID") String fundProductID, @Param("riskParamType") String riskParamType, @Param("instClientID") String instClientID);

	/**
	 * 查询对应的品种组
	 *
	 * @param productGroupID
	 * @return
	 */
	@Query("select r from RiskProductGroup r where r.productGroupID = :productGroupID")
	List<RiskProductGroup> getRiskProduct(@Param("productGroupID") String productGroupID);

	/**
	 * Builds right records from scratch rows that have no identical existing record. A match needs
	 * the same trader, broker, exchange and instrument plus all four flags, with buyOffset and
	 * sellOffset compared against buyClose and sellClose. So a pair whose flags changed comes back
	 * here as new, even though a record for it already exists. The constructor takes its arguments
	 * in the selected order, ending with instClientID.
	 */
	@Query("select new com.obverex.orgClear.entity.sync.OperInvestorTradingRightRisk(r.investorID, r.exchID, r.instrumentID, r.buyOpen, r.buyOffset, r.sellOpen, r.sellOffset, r.instClientID) " +
			"from TmpRiskRightDetail r where not exists (select 1 from OperInvestorTradingRightRisk o where o.traderID = r.investorID and o.brokerID = r.instClientID " +
			"and o.exchID = r.exchID and o.instrumentID = r.instrumentID and o.buyOpen = r.buyOpen and o.buyClose = r.buyOffset " +
			"and o.sellOpen = r.sellOpen and o.sellClose = r.sellOffset)")
	List<OperInvestorTradingRightRisk> getNewRiskRight();

	/**
	 * Returns existing right records whose trader, broker, exchange and instrument no longer
	 * appear in the scratch table. Flags are ignored here, so a record whose flags only changed is
	 * not returned as old. If the scratch table is empty, every existing record is returned, which
	 * is why insertTmpRiskRight must run first.
	 */
	@Query("select o from OperInvestorTradingRightRisk o where not exists (select 1 from TmpRiskRightDetail r where o.traderID = r.investorID " +
			"and o.brokerID = r.instClientID and o.exchID = r.exchID and o.instrumentID = r.instrumentID)")
	List<OperInvestorTradingRightRisk> getOldRiskRight();


	/**
	 * 获取风控配置
	 */
	@Query("select r from RiskConfig r where r.configType = :configType")
	RiskConfig getRiskConfig(@Param("configType") String configType);

	/**
	 * 获取持仓市值
	 * (最新价为0或空则取持仓成本)
	 *
	 * @param fundProductID
	 * @return
	 */
	@Query("select sum(case when oc.lastPrice is null or oc.lastPrice = 0 then oc.positionCost else (oc.position * oi.volumeMultiple * oc.lastPrice) end) " +
			"from OperClientPosition oc, OperInstrument oi, CapitalAccount c where oc.direction = :direction and oc.position <> 0 and oc.traderID = c.innerAccountID " +
			"and oc.brokerageFirmID = c.instClientID and c.fundProductID = :fundProductID and (oc.brokerageFirmID = :instClientID or :instClientID is null) and oc.exchID = oi.exchID and oc.instrumentID = oi.instrumentID ")
	Double getPositionCost(@Param("fundProductID") String fundProductID, @Param("direction") String direction, @Param("instClientID") String instClientID);


	/**
	 * A native delete with no condition that empties the whole scratch table and returns the
	 * number of rows removed. It has to run before insertTmpRiskRight, or earlier grouped rows
	 * would stay alongside the new ones. REQUIRED propagation joins the caller's transaction if
	 * one exists.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from tmp_risk_right_detail", nativeQuery = true)
	int deleteTmpRiskRight();

	/**
	 * Copies restricted trading rights into the scratch table as one row per investor, client,
	 * exchange and instrument. Rows with all four flags equal to 1 are filtered out before
	 * grouping. Each flag then takes the group minimum, so any restriction wins: buyOpen values 1
	 * and 0 in one group give 0. The method returns the inserted row count.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("insert into TmpRiskRightDetail(investorID, exchID, instrumentID, buyOpen, buyOffset, sellOpen, sellOffset, instClientID) " +
			"select r.investorID, r.exchID, r.instrumentID, min(r.buyOpen), min(r.buyOffset), min(r.sellOpen), min(r.sellOffset), r.instClientID " +
			"from RiskRightDetail r where r.buyOpen != 1 or r.buyOffset != 1 or r.sellOpen != 1 or r.sellOffset != 1 group by r.investorID, r.instClientID, r.exchID, r.instrumentID")
	int insertTmpRiskRight();

	/**
	 * A native delete with no condition that clears the position snapshot table and returns the
	 * number of rows removed. It has to run before the snapshot is rebuilt, or the net margin sums
	 * would count positions twice.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from tmp_oper_investorposition", nativeQuery = true)
	int deleteTmpOperInvestorPosition();

	/**
	 * Builds snapshot objects from live positions, joined to the instrument table on exchange and
	 * instrument to carry volumeMultiple. Because this is an inner join, positions with no
	 * matching instrument row are dropped. The results are returned as plain objects and are not
	 * written to any table here.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpOperInvestorPosition(t.brokerageFirmID, t.exchID, t.traderID, t.instrumentID, " +
			"t.direction, t.hedgeFlag, t.usedMargin, t.position, t.positionCost, t.accountID, t.lastPrice, t.productID, oi.volumeMultiple) " +
			"from OperClientPosition t, OperInstrument oi where t.exchID = oi.exchID and t.instrumentID = oi.instrumentID")
	List<TmpOperInvestorPosition> getTmpOperInvestorPosition();

	/**
	 * Exact match on broker, exchange, investor, instrument and hedge flag, with no optional
	 * filters. It returns a single record, or null when none matches.
	 */
	@Query("select o from SInvestorMargin o where o.brokerID = :brokerID and o.exchID = :exchID and o.investorID = :investorID " +
			"and o.instrumentID = :instrumentID and o.hedgeFlag = :hedgeFlag")
	SInvestorMargin getInvestorMargin(@Param("brokerID") String brokerID, @Param("exchID") String exchID,
									  @Param("investorID") String investorID, @Param("instrumentID") String instrumentID, @Param("hedgeFlag") String hedgeFlag);

	/**
	 * Default margin setting for an exchange and product. A null instClientID drops the client
	 * filter, and if several clients then have a row for that exchange and product, the
	 * single-result return fails.
	 */
	@Query("select d from DefaultMarginSet d where d.exchID = :exchID and d.productID = :productID and (d.instClientID = :instClientID or :instClientID is null) ")
	DefaultMarginSet getDefaultMargin(@Param("exchID") String exchID, @Param("productID") String productID, @Param("instClientID") String instClientID);

	/**
	 * Uses the same five keys as getInvestorMargin but reads SyncClientMargin, where the broker
	 * key is brokerageFirmID and the investor key is clientID. Every key must match exactly, so a
	 * null argument matches no row.
	 */
	@Query("select o from SyncClientMargin o where o.brokerageFirmID = :brokerID and o.exchID = :exchID " +
			"and o.clientID = :investorID and o.instrumentID = :instrumentID and o.hedgeFlag = :hedgeFlag")
	SyncClientMargin getSyncInvestorMargin(@Param("brokerID") String brokerID, @Param("exchID") String exchID,
										   @Param("investorID") String investorID, @Param("instrumentID") String instrumentID, @Param("hedgeFlag") String hedgeFlag);
}
