/*
 * Recomputes one fund product's net value and its group margin usage each time an account capital
 * record arrives on the stream. The product is found from the incoming account, and its cached
 * net-value record is loaded. The code then walks every capital account of that product. It sums
 * balance and trade margin, and feeds each open position and the larger-margin leg of each
 * combination position into the group-margin table. Net value is the summed balance plus interest
 * minus other fees. The group table and net record are saved, then emitted downstream. Any
 * exception is only logged, so nothing is saved or emitted for that record.
 */
package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductGroupMrgn;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RiskCombPositionDetail;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskFundProductCalcService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.tuple.Values;

/**
 * 基金产品净值
 */
@Named("riskFundProductCalcService")
public class RiskFundProductCalcServiceImpl implements RiskFundProductCalcService {
	
	@Inject
	private transient FrameworkCacheService globalCacheService;
	
	@Inject
	private transient UtilGetRedisDataService utilGetRedisDataService;
	
	/**
	 * BigDecimal is immutable, so the accumulators that start from this shared zero get new
	 * objects on each add and never change it.
	 */
	private BigDecimal bzero = BigDecimal.ZERO;
	
	private final Log logger = LogFactory.getLog(this.getClass());
	
	/**
	 * 基于账户资金和持仓的实时流式计算
	 */
	public void calcRiskFundNet(BasicOutputCollector collector, String BrokerID, String InvestorID, String InptExchangeID, String InptProductID, String InptInstrumentID, CQdpFtdcFieldEntity<?> dataObj) {
		// Read once per call; only the exact string "true" lets the futures group entry be
		// overwritten with the summed trade margin further down.
		String isCtpStarted = PsUtil.getIsStarted(globalCacheService.get("riskstorm.cache.isCtpStarted"));
		
		// 资金账户资金信息
		RedisAccountCapital captObj;
		try {
			// A payload of another type throws ClassCastException here, which the outer catch
			// logs.
			captObj = (RedisAccountCapital) dataObj.object;
			if (null == captObj) {
				return;
			}
			// The product is resolved from the incoming record's own broker and account; later
			// lookups use the BrokerID parameter instead.
			String currFundProductId = utilGetRedisDataService.getFundProductId(captObj.getBrokerID(), captObj.getAccountID());
			String objKey = captObj.getBrokerID() + "#" + currFundProductId;
			// 当前基金净值信息
			String fundnetstr = globalCacheService.get("riskstorm.cache.fundNetdata:" + objKey);
			// Gson returns null for a null string, so a product with no cached net record stops
			// here with nothing saved or emitted.
			RedisFundProductNet fundNet = GlobalRiskObj.gson.fromJson(fundnetstr, RedisFundProductNet.class);
			if (fundNet == null) {
				return;
			}
			BigDecimal currbalance = bzero;// 当前余额
			BigDecimal ctpusedMarginAll = bzero;
			if (currFundProductId == null) {
				return;
			}
			// 当前基金产品分组限额占用map
			Hashtable<String, RedisFundProductGroupMrgn> fundPrdGroupTable = utilGetRedisDataService.getFundProductGroupMrgnOfBlank(BrokerID, currFundProductId, InptExchangeID, InptProductID, InptInstrumentID);// 基金产品，使用FundProductId
			
			// Totals cover all accounts of the product, not just the one that triggered the call,
			// so the result reflects the whole product each time.
			List<RedisAccountCapital> CaptAccOfFundlist = utilGetRedisDataService.getAccountCapitalByFundId(BrokerID, currFundProductId);
			for (RedisAccountCapital captAcc : CaptAccOfFundlist) {
				currbalance = currbalance.add(captAcc.getBalance());
				ctpusedMarginAll = ctpusedMarginAll.add(captAcc.getTradeMargin());
				Hashtable<String, RedisInvestorPosition> posiTable = utilGetRedisDataService.getPositionHashtableByInvestorID(captAcc.getBrokerID(), captAcc.getInvestorID());
				
				if (null != posiTable) {
					Iterator<?> itposi = posiTable.keySet().iterator();
					while (itposi.hasNext()) {
						String tmpkey = (String) itposi.next();
						RedisInvestorPosition PosObj = posiTable.get(tmpkey);
						// Only positions with a positive quantity add to the group table; flat
						// positions are skipped.
						if (PosObj != null && PosObj.getPosition() > 0) {
							utilGetRedisDataService.updFundProductGroupMrgnByProductId(BrokerID, currFundProductId, fundPrdGroupTable, PosObj, null);
						}
					}
				}
				
				String currAccKey = captAcc.getBrokerID() + "#" + captAcc.getInvestorID();
				List<RiskCombPositionDetail> MyCombPosiList = utilGetRedisDataService.getRedisCombPositionOfInvestor(captAcc.getBrokerID(), captAcc.getInvestorID());
				if (MyCombPosiList != null) {
					RedisInvestorPosition tmpPosi;
					for (RiskCombPositionDetail comb : MyCombPosiList) {
						// Combination records belonging to another account are skipped so each is
						// counted under its own account only.
						if (!currAccKey.equalsIgnoreCase(comb.getBrokerID() + "#" + comb.getInvestorID())) {
							continue;
						}
						tmpPosi = new RedisInvestorPosition();
						tmpPosi.setBrokerID(comb.getBrokerID());
						tmpPosi.setInvestorID(comb.getInvestorID());
						tmpPosi.setExchangeID(comb.getExchID());
						tmpPosi.setHedgeFlag(comb.getHedgeFlag());
						// Value and profit are zeroed so a combination contributes only the margin
						// of its chosen leg.
						tmpPosi.setPositionValue(bzero);
						tmpPosi.setPositionProfit(bzero);
						
						// The leg with the larger margin wins; on a tie, the leg whose direction
						// is "0" wins. Example: margin1 500 and margin2 300 picks leg 1; both 400
						// with direction1 "1" and direction2 "0" picks leg 2; a tie with neither
						// "0" falls to the continue.
						if (comb.getMargin1().compareTo(comb.getMargin2()) > 0
								|| (comb.getMargin1().compareTo(comb.getMargin2()) == 0 && "0".equalsIgnoreCase(comb.getDirection1()))) { // 大边为第一腿
							tmpPosi.setProductID(comb.getProductID1());
							tmpPosi.setInstrumentID(comb.getInstrumentID1());
							tmpPosi.setDirection(comb.getDirection1());
							tmpPosi.setUsedMargin(comb.getMargin1());
							tmpPosi.setLegUsedMargin(comb.getMargin1());
							tmpPosi.setBigLegUsedMargin(comb.getMargin1());
						} else if (comb.getMargin2().compareTo(comb.getMargin1()) > 0
								|| (comb.getMargin1().compareTo(comb.getMargin2()) == 0 && "0".equalsIgnoreCase(comb.getDirection2()))) { // 大边为第二腿
							tmpPosi.setProductID(comb.getProductID2());
							tmpPosi.setInstrumentID(comb.getInstrumentID2());
							tmpPosi.setDirection(comb.getDirection2());
							tmpPosi.setUsedMargin(comb.getMargin2());
							tmpPosi.setLegUsedMargin(comb.getMargin2());
							tmpPosi.setBigLegUsedMargin(comb.getMargin2());
						} else {
							continue;
						}
						// The combination detail is passed here, while plain positions above pass
						// null.
						utilGetRedisDataService.updFundProductGroupMrgnByProductId(BrokerID, currFundProductId, fundPrdGroupTable, tmpPosi, comb);
					}
				}
				
				
			}
			BigDecimal fixedIncome = fundNet.getFinalInterest();// 固定收益
			BigDecimal othersfee = fundNet.getOthersfee();// 其他费用
			fundNet.setBalance(NumberUtils.formatdouble4(currbalance));
			// Example: balance 1,000,000 plus interest 20,000 minus fees 5,000 gives a net value
			// of 1,015,000.
			fundNet.setFundNetValue(NumberUtils.formatdouble4(currbalance.add(fixedIncome).subtract(othersfee)));
			
			FundProduct fundProduct = utilGetRedisDataService.getFundProductInfo(BrokerID, currFundProductId);
			// Quota stays 1 when missing or not positive, so the unit value then equals the total
			// net value.
			BigDecimal fundProductQuota = BigDecimal.ONE;
			if (fundProduct != null && fundProduct.getFundProductQuota() != null && fundProduct.getFundProductQuota().doubleValue() > 0) {
				fundProductQuota = fundProduct.getFundProductQuota();
			}
			
			// Division keeps 4 decimals, rounding half up. Example: 1,015,000 / 500,000 = 2.0300.
			fundNet.setFundUnitNetValue(NumberUtils.formatdouble4(fundNet.getFundNetValue().divide(NumberUtils.formatdouble0to1(fundProductQuota), 4, BigDecimal.ROUND_HALF_UP)));
		
			Iterator<String> fundGrp_it = fundPrdGroupTable.keySet().iterator();
			while (fundGrp_it.hasNext()) {
				String key = fundGrp_it.next();
				RedisFundProductGroupMrgn singPobj = fundPrdGroupTable.get(key);
				// Net figures are absolute differences. Example: long margin 300 and short margin
				// 500 give 200.
				singPobj.setNetusedMargin(NumberUtils.formatdouble(singPobj.getLongusedMargin().subtract(singPobj.getShortusedMargin()).abs()));
				singPobj.setNetpositionValue(NumberUtils.formatdouble(singPobj.getLongpositionValue().subtract(singPobj.getShortpositionValue()).abs()));
				singPobj.setFundNetValue(fundNet.getFundNetValue());
				singPobj.setFundUnitNetValue(fundNet.getFundUnitNetValue());
				// Only the entry keyed broker#product#futures gets the summed account trade margin
				// in place of the position-derived margin.
				if ("true".equals(isCtpStarted) && key.equalsIgnoreCase(singPobj.getBrokerID() + "#" + singPobj.getFundProductID() + "#futures")) {
					singPobj.setUsedMargin(ctpusedMarginAll);
					singPobj.setBigusedMargin(ctpusedMarginAll);
				}
			}
			
			fundNet.setNetDate(DateUtils.currentDate());
			fundNet.setNetTime(DateUtils.currentTime());
			
			// Both records are written before the emit, so downstream readers of Redis see the
			// values that were just sent.
			utilGetRedisDataService.saveFundSingleProductMrgnList(captObj.getBrokerID(), currFundProductId, fundPrdGroupTable);
			utilGetRedisDataService.saveRedisFundProductNet(captObj.getBrokerID(), currFundProductId, fundNet);
			
			// The tuple carries broker, product id and a JSON entity of type "riskFundNet" with
			// the updated net record.
			collector.emit(new Values(BrokerID, fundNet.getFundProductID(), GlobalRiskObj.gson.toJson(new CQdpFtdcFieldEntity(QueueService.tradingday, "riskFundNet", BrokerID, fundNet.getFundProductID(), InptExchangeID, InptProductID, InptInstrumentID, dataObj.Direct, fundNet))));
			
		} catch (Exception e) {
			logger.error(e);
		}
	}
	
}
