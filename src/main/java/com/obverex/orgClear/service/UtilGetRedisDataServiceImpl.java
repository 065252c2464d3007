/*
 * Serves the risk engine as its lookup and storage layer: it reads and writes JSON snapshots of
 * market data, positions, account capital, orders, trades, fund net values and risk-index results
 * in the shared framework cache, and looks up instruments, fees, margins, accounts and groups in
 * the static QueueService tables. Keys are built by joining ids with "#", and most save helpers
 * load a stored table, add or replace entries and write the whole table back. Stock fee helpers
 * compute amounts with minimum charges and keep a per-order record of frozen, released and traded
 * fees. The save*ToDb methods drain QueueService queues or walk cached data and write it through
 * the injected repositories in batches, while the warning helpers compare new actions with cached
 * ones so only changed results are collected.
 */
package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.feeset.DefaultFeeSet;
import com.obverex.orgClear.entity.feeset.DefaultStockProductFeeSet;
import com.obverex.orgClear.entity.feeset.StockProductFeeSet;
import com.obverex.orgClear.entity.marginset.DefaultMarginSet;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.SInvestorFee;
import com.obverex.orgClear.entity.sync.SInvestorMargin;
import com.obverex.orgClear.entity.sync.SyncClientFee;
import com.obverex.orgClear.entity.sync.SyncClientMargin;
import com.obverex.orgClear.entity.sync.SyncClientOptionFee;
import com.obverex.orgClear.entity.sync.SyncInvestor;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.RedisAccountCapitalRepository;
import com.obverex.orgClear.repository.RedisInvestorPositionRepository;
import com.obverex.orgClear.repository.RiskCombPositionDetailRepository;
import com.obverex.orgClear.repository.RiskInvestorOrderFieldRepository;
import com.obverex.orgClear.repository.RiskInvestorPositionPrftRepository;
import com.obverex.orgClear.repository.RiskInvestorTradeFieldRepository;
import com.obverex.orgClear.repository.RiskMarketDataRepository;
import com.obverex.orgClear.repository.RiskPLGreeksIdxResultRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.tmp.TmpClientFee;
import com.obverex.orgClear.tmp.TmpClientFeeOfStock;
import com.obverex.orgClear.tmp.TmpClientMargin;
import com.obverex.orgClear.util.Constants;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.Hashtable;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.dailysettle.OtherIncome;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.IndexCalculationFormula;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductGroupMrgn;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorOrderField;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorSelfTradeField;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorTradeField;
import com.obverex.orgClear.entity.riskstorm.RiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.RiskExchangeOthersFee;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.entity.riskstorm.RiskInvestorPositionPrft;
import com.obverex.orgClear.entity.riskstorm.RiskPLGreeksIdxResult;
import com.obverex.orgClear.entity.riskstorm.RiskStormStatus;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.entity.riskstorm.TmpRiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.TmpRiskIdxGrp;
import com.obverex.orgClear.entity.riskstorm.TmpRiskTradeField;
import com.obverex.orgClear.entity.sync.OperMarketData;
import com.obverex.orgClear.enums.RiskGreeksEnum;
import com.obverex.orgClear.enums.RiskLevelEnum;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.tmp.StockAmtFeeOccurAmt;
import com.obverex.orgClear.tmp.TmpRiskDayStopLossEntity;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdxdtlvalue;
import com.obverex.orgClear.tmp.TmpRiskFundProductIndexDtlResult;
import com.obverex.orgClear.tmp.TmpRiskStromDataRedisFundProductNet;
import com.obverex.orgClear.util.DateUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.stream.Stream;
import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Keeps Redis-cached position keys, order and trade records, and stock fee
 * and frozen-fee calculations.
 *
 * Cache helpers store objects as JSON through GlobalRiskObj.gson under riskstorm-prefixed keys,
 * and they write queued orders, trades and positions to the database.
 *
 * Reads and writes risk data as JSON strings in the shared framework cache. Positions and index
 * tables are Hashtables keyed by "#"-joined ids.
 *
 * This class works on the shared QueueService tables and the framework cache. The position-profit
 * run writes through RiskInvestorPositionPrftRepository.
 */
@Named("utilGetRedisDataService")
public class UtilGetRedisDataServiceImpl implements UtilGetRedisDataService {
	/**
	 * Shared cache behind every get and put in the class; values are JSON text produced by
	 * GlobalRiskObj.gson, and callers treat a null or blank result from get as nothing stored.
	 */
	@Inject
	private transient FrameworkCacheService globalCacheService; // redis
	@Inject
	private transient RedisInvestorPositionRepository redisInvestorPositionRepository;
	@Inject
	private transient RedisAccountCapitalRepository redisAccountCapitalRepository;
	@Inject
	private transient RiskInvestorTradeFieldRepository riskInvestorTradeFieldRepository;
	@Inject
	private transient RiskInvestorOrderFieldRepository riskInvestorOrderFieldRepository;
	@Inject
	private transient RiskStormDataRepository riskStormDataRepository;
	@Inject
	private transient RiskMarketDataRepository riskMarketDataRepository;
	@Inject
	private transient RiskCombPositionDetailRepository riskCombPositionDetailRepository;
	@Inject
	private transient RiskStormStatusService riskStormStatusService;
	@Inject
	private transient RiskInvestorPositionPrftRepository riskInvestorPositionPrftRepository;
	@Inject
	private transient RiskPLGreeksIdxResultRepository riskPLGreeksIdxResultRepository;

	/**
	 * Two loggers are kept: logger for exceptions in the save, warning and self-trade methods, and
	 * the static log for position lookup misses and for the greeks and market-data runs.
	 */
	private final Log logger = LogFactory.getLog(getClass());
	/**
	 * Zero used to fill freshly built fee, capital and net-value objects; BigDecimal is immutable,
	 * so every object can hold this one instance.
	 */
	private BigDecimal bzero = BigDecimal.ZERO;
	private static final Log log = LogFactory.getLog(UtilGetRedisDataServiceImpl.class);

	/**
	 * Stores the last handled sequence number as a decimal string under one fixed key, which
	 * getCurrQueueId reads back.
	 */
	public void saveCurrQueueId(int SequenceNo) {
		globalCacheService.put("riskstorm.cache.SequenceNodata:", SequenceNo + "");
	}

	/**
	 * Returns the next number to handle: the stored value plus one, or 0 when nothing is stored. A
	 * stored "41" gives 42. A stored value that is not an integer makes parseInt throw
	 * NumberFormatException.
	 */
	public int getCurrQueueId() {
		int SequenceNo = 0;
		String tmoseqno = globalCacheService.get("riskstorm.cache.SequenceNodata:");
		if (!PsUtil.isNullOrBlank(tmoseqno)) {
			SequenceNo = Integer.parseInt(tmoseqno) + 1;
		}
		return SequenceNo;
	}

	/**
	 * Reads one instrument snapshot under CACHE_MD_PREFIX + ExchangeID#InstrumentID, the key
	 * savemarketdata writes; returns null when the entry is missing or blank.
	 */
	@Override
	public MarketDataSnapshot getmarketdata(String ExchangeID, String InstrumentID) {
		MarketDataSnapshot marketdata = null;
		String josnstr = globalCacheService.get(Constants.CACHE_MD_PREFIX + ExchangeID + "#" + InstrumentID);
		if (!PsUtil.isNullOrBlank(josnstr)) {
			marketdata = GlobalRiskObj.gson.fromJson(josnstr, MarketDataSnapshot.class);
		}
		return marketdata;
	}

	/**
	 * Reads the table of snapshots stored for one product by savemarketdataByProduct; returns
	 * null, not an empty table, when nothing is stored.
	 */
	@Override
	public Hashtable<String, MarketDataSnapshot> getmarketdataByProductID(String ExchangeID, String ProductID) {
		Hashtable<String, MarketDataSnapshot> marketlist = null;
		String josnstr = globalCacheService
				.get("riskstorm.cache.marketdataProduct:" + ExchangeID + "#" + ProductID);
		if (!PsUtil.isNullOrBlank(josnstr)) {
			marketlist = GlobalRiskObj.gson.fromJson(josnstr,
					new TypeToken<Hashtable<String, MarketDataSnapshot>>() {
					}.getType());
		}
		return marketlist;
	}

	/**
	 * Overwrites the instrument's snapshot under the same key getmarketdata reads, taking exchange
	 * and instrument ids from the snapshot itself.
	 */
	@Override
	public void savemarketdata(MarketDataSnapshot marketdata) {
		globalCacheService.put(Constants.CACHE_MD_PREFIX + marketdata.getExchID() + "#"
				+ marketdata.getInstrumentID(), GlobalRiskObj.gson.toJson(marketdata), -1);
	}

	/**
	 * Replaces the product's whole table, so snapshots missing from the argument are dropped from
	 * the cache.
	 */
	public void savemarketdataByProduct(String ExchangeID, String ProductID,
			Hashtable<String, MarketDataSnapshot> marketdata) {
		globalCacheService.put("riskstorm.cache.marketdataProduct:" + ExchangeID + "#" + ProductID,
				GlobalRiskObj.gson.toJson(marketdata), -1);
	}

	/**
	 * Looks up ExchangeID#InstrumentID first and falls back to the instrument id alone, so a
	 * caller with a wrong or empty exchange can still resolve the instrument; returns null when
	 * both lookups miss.
	 */
	@Override
	public OperInstrument getInstrument(String ExchangeID, String InstrumentID) {
		OperInstrument ins = (OperInstrument) QueueService.instrumentTable.get(ExchangeID + "#" + InstrumentID);
		if (ins == null) {
			ins = (OperInstrument) QueueService.instrumentTableNoExchId.get(InstrumentID);
		}
		return ins;
	}

	/*
	 * 获取证券类的交易费用
	 */
	public TmpClientFeeOfStock getFee_stock(String BrokerID, String InvestorID, String AccountID, OperInstrument inst,
			String direction, BigDecimal tradeamt) {
		// Rates come from the account-level table, or from the broker default table when the
		// account has no entry; with neither found every rate and minimum stays zero and so does
		// every result. The returned object mixes rates, minimums and computed amounts, as traced
		// below.
		BigDecimal fee = bzero;
		BigDecimal tax = bzero;
		BigDecimal transferFee = bzero;
		BigDecimal totalfee = bzero;
		TmpClientFeeOfStock feeOfStock = new TmpClientFeeOfStock(bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero,
				bzero, bzero, bzero, bzero, bzero);
		String MarketID = "";
		// Product groups "1" and "2" give market code "A", "3" and "4" give "B"; any other group
		// leaves the code "", which still occupies its segment in both lookup keys.
		if ("1".equalsIgnoreCase(inst.getProductGroupID()) || "2".equalsIgnoreCase(inst.getProductGroupID())) {
			MarketID = "A";
		} else if ("3".equalsIgnoreCase(inst.getProductGroupID()) || "4".equalsIgnoreCase(inst.getProductGroupID())) {
			MarketID = "B";
		}
		// Account-level key: BrokerID#AccountID#ExchID#MarketID#ProductID. The investor id takes
		// no part in either key.
		StockProductFeeSet prodfee = (StockProductFeeSet) QueueService.investorfeeTable_Stocks.get(BrokerID + "#"
				+ AccountID + "#" + inst.getExchID() + "#" + MarketID + "#" + inst.getProductID());
		if (prodfee != null) {
			// Null rates and minimums become zero so the multiplications and comparisons below
			// cannot hit a null.
			feeOfStock.setbFee(NumberUtils.formatBigDecimalNullTo0(prodfee.getbFee()));
			feeOfStock.setsFee(NumberUtils.formatBigDecimalNullTo0(prodfee.getsFee()));
			feeOfStock.setMinFee(NumberUtils.formatBigDecimalNullTo0(prodfee.getMinFee()));

			feeOfStock.setbTax(NumberUtils.formatBigDecimalNullTo0(prodfee.getbTax()));
			feeOfStock.setsTax(NumberUtils.formatBigDecimalNullTo0(prodfee.getsTax()));
			feeOfStock.setMinTax(NumberUtils.formatBigDecimalNullTo0(prodfee.getMinTax()));

			feeOfStock.setbTransferFee(NumberUtils.formatBigDecimalNullTo0(prodfee.getbTransferFee()));
			feeOfStock.setsTransferFee(NumberUtils.formatBigDecimalNullTo0(prodfee.getsTransferFee()));
			feeOfStock.setMinTransferFee(NumberUtils.formatBigDecimalNullTo0(prodfee.getMinTransferFee()));
		} else {
			// Broker default key: the account-level key without the AccountID segment.
			DefaultStockProductFeeSet prodfee_d = (DefaultStockProductFeeSet) QueueService.investorfeeTable_Stocks_d
					.get(BrokerID + "#" + inst.getExchID() + "#" + MarketID + "#" + inst.getProductID());
			if (prodfee_d != null) {
				feeOfStock.setbFee(NumberUtils.formatBigDecimalNullTo0(prodfee_d.getbFee()));
				feeOfStock.setsFee(NumberUtils.formatBigDecimalNullTo0(prodfee_d.getsFee()));
				feeOfStock.setMinFee(NumberUtils.formatBigDecimalNullTo0(prodfee_d.getMinFee()));

				feeOfStock.setbTax(NumberUtils.formatBigDecimalNullTo0(prodfee_d.getbTax()));
				feeOfStock.setsTax(NumberUtils.formatBigDecimalNullTo0(prodfee_d.getsTax()));
				feeOfStock.setMinTax(NumberUtils.formatBigDecimalNullTo0(prodfee_d.getMinTax()));

				feeOfStock.setbTransferFee(NumberUtils.formatBigDecimalNullTo0(prodfee_d.getbTransferFee()));
				feeOfStock.setsTransferFee(NumberUtils.formatBigDecimalNullTo0(prodfee_d.getsTransferFee()));
				feeOfStock.setMinTransferFee(NumberUtils.formatBigDecimalNullTo0(prodfee_d.getMinTransferFee()));
			}
		}
		// Direction "0" uses the b-prefixed rates and any other direction the s-prefixed ones;
		// each part is rate × tradeamt rounded by formatdouble4. For example a rate of 0.0003 on
		// an amount of 10000 gives 3.
		if ("0".equalsIgnoreCase(direction)) {
			fee = NumberUtils.formatdouble4(feeOfStock.getbFee().multiply(tradeamt));
			tax = NumberUtils.formatdouble4(feeOfStock.getbTax().multiply(tradeamt));
			transferFee = NumberUtils.formatdouble4(feeOfStock.getbTransferFee().multiply(tradeamt));
		} else {
			fee = NumberUtils.formatdouble4(feeOfStock.getsFee().multiply(tradeamt));
			tax = NumberUtils.formatdouble4(feeOfStock.getsTax().multiply(tradeamt));
			transferFee = NumberUtils.formatdouble4(feeOfStock.getsTransferFee().multiply(tradeamt));
		}
		// 实际交易手续费
		feeOfStock.setYjFee_sj(fee);
		// The raw amounts are kept in the _sj fields before minimums are applied;
		// updateRedisTradeByTrade_stock later compares running sums of these raw amounts with the
		// minimums.
		feeOfStock.setTax_sj(tax);
		feeOfStock.setTransferFee_sj(transferFee);
		// 处理收费下限
		if (fee.compareTo(feeOfStock.getMinFee()) < 0) {
			// Each part is raised to its own minimum separately: a raw fee of 3 with a minimum of
			// 5 becomes 5, while YjFee_sj keeps 3.
			fee = feeOfStock.getMinFee();
		}
		if (tax.compareTo(feeOfStock.getMinTax()) < 0) {
			tax = feeOfStock.getMinTax();
		}
		if (transferFee.compareTo(feeOfStock.getMinTransferFee()) < 0) {
			transferFee = feeOfStock.getMinTransferFee();
		}
		// Total = floored fee + tax + transfer fee. The floored amounts are written into the
		// b-prefixed fields for either direction, so after return bFee, bTax and bTransferFee hold
		// amounts rather than rates, and callers read the results from them.
		totalfee = fee.add(tax).add(transferFee);
		feeOfStock.setTotalFee(totalfee);
		feeOfStock.setbFee(fee);
		feeOfStock.setbTax(tax);
		feeOfStock.setbTransferFee(transferFee);
		return feeOfStock;
	}

	@Override
	public TmpClientFee getFee(String BrokerID, String InvestorID, String ExchangeID, String ProductID,
			String InstrumentID, String productClass) {
		String amType = "1";
		TmpClientFee fee = null;
		Object obj = null;
		if (amType.equalsIgnoreCase("2")) {
			if ("2".equals(productClass)) {
				obj = QueueService.investorOptionfeeTable.get(BrokerID + "#" + InvestorID + "#" + ExchangeID + "#"
						+ InstrumentID);
			} else {
				obj = QueueService.investorfeeTable.get(BrokerID + "#" + InvestorID + "#" + ExchangeID + "#"
						+ InstrumentID);
			}
			if (obj == null) {
				if ("2".equals(productClass)) {
					obj = QueueService.investorOptionfeeTable.get(BrokerID + "#" + InvestorID + "#" + ExchangeID + "#"
							+ ProductID);
				} else {
					obj = QueueService.investorfeeTable.get(BrokerID + "#" + InvestorID + "#" + ExchangeID + "#"
							+ ProductID);
				}
			}
			if (obj != null) {
				fee = new TmpClientFee(((SyncClientFee) obj).getOpenFeeRate().doubleValue(),
						((SyncClientFee) obj).getOpenFeeAmt().doubleValue(),
						((SyncClientFee) obj).getOffsetFeeRate().doubleValue(),
						((SyncClientFee) obj).getOffsetFeeAmt().doubleValue(),
						((SyncClientFee) obj).getOtFeeRate().doubleValue(),
						((SyncClientFee) obj).getOtFeeAmt().doubleValue());
			} else {
				fee = null;
			}
		} else {
			// 手续费
			if ("2".equals(productClass)) {
				obj = QueueService.investorOptionfeeTable.get(BrokerID + "#" + InvestorID + "#" + ExchangeID + "#"
						+ InstrumentID);
			} else {
				obj = QueueService.investorfeeTable_s.get(BrokerID + "#" + InvestorID + "#" + ExchangeID + "#"
						+ InstrumentID);
			}
			// The instrument-level key BrokerID#InvestorID#ExchangeID#InstrumentID is tried first,
			// and the product-level key with ProductID in the last segment only when it misses.
			if (obj == null) {
				if ("2".equals(productClass)) {
					obj = QueueService.investorOptionfeeTable.get(BrokerID + "#" + InvestorID + "#" + ExchangeID + "#"
							+ ProductID);
				} else {
					obj = QueueService.investorfeeTable_s.get(BrokerID + "#" + InvestorID + "#" + ExchangeID + "#"
							+ ProductID);
				}
			}
			// Option rows and investor rows fill TmpClientFee in the same order: open rate, open
			// amount, offset rate, offset amount, then the ot rate and amount; option values are
			// BigDecimal and are converted with doubleValue.
			if (obj != null) {
				if ("2".equals(productClass)) {
					fee = new TmpClientFee(((SyncClientOptionFee) obj).getOpenFeeRate().doubleValue(),
							((SyncClientOptionFee) obj).getOpenFeeAmt().doubleValue(),
							((SyncClientOptionFee) obj).getOffsetFeeRate().doubleValue(),
							((SyncClientOptionFee) obj).getOffsetFeeAmt().doubleValue(),
							((SyncClientOptionFee) obj).getOtFeeRate().doubleValue(),
							((SyncClientOptionFee) obj).getOtFeeAmt().doubleValue());
				} else {
					fee = new TmpClientFee(((SInvestorFee) obj).getOpenFeeRate(),
							((SInvestorFee) obj).getOpenFeeAmt(), ((SInvestorFee) obj).getOffsetFeeRate(),
							((SInvestorFee) obj).getOffsetFeeAmt(), ((SInvestorFee) obj).getOtFeeRate(),
							((SInvestorFee) obj).getOtFeeAmt());
				}
			} else {
				// Broker default key BrokerID##ExchangeID#ProductID, with an empty investor
				// segment. The default row has a single trade rate and amount, which fill both the
				// open and the offset slots while ot keeps its own pair. When this also misses the
				// method returns null, so callers must handle a null fee.
				obj = QueueService.investorfeeTable_d.get(BrokerID + "#" + "#" + ExchangeID + "#" + ProductID);
				if (obj != null) {
					fee = new TmpClientFee(((DefaultFeeSet) obj).getTradeFeeRate().doubleValue(),
							((DefaultFeeSet) obj).getTradeFeeAmt().doubleValue(),
							((DefaultFeeSet) obj).getTradeFeeRate().doubleValue(),
							((DefaultFeeSet) obj).getTradeFeeAmt().doubleValue(),
							((DefaultFeeSet) obj).getOtFeeRate().doubleValue(),
							((DefaultFeeSet) obj).getOtFeeAmt().doubleValue());
				} else {
					fee = null;
				}
			}
		}
		return fee;
	}

	@Override
	public TmpClientMargin getMargin(String BrokerID, String InvestorID, String ExchangeID, String ProductID,
			String InstrumentID, String HedgeFlag, OperInstrument inst) {
		if (inst != null && "2".equals(inst.getProductClass())) {
			// 如果是期权，保证金数据以底层期货代码为准
			InstrumentID = inst.getUnderlyingInstrID();
		}
		String amType = "1";
		Object obj = null;
		TmpClientMargin margin = null;
		if (amType.equalsIgnoreCase("2")) {
			obj = QueueService.investormarginTable.get(BrokerID + "#" + InvestorID + "#" + ExchangeID + "#"
					+ InstrumentID + "#" + HedgeFlag);
			if (obj == null) {
				obj = QueueService.investormarginTable.get(BrokerID + "#" + InvestorID + "#" + ExchangeID + "#"
						+ ProductID + "#" + HedgeFlag);
			}
			if (obj != null) {
				margin = new TmpClientMargin(NumberUtils.formatdouble(((SyncClientMargin) obj).getLongMarginRate()),
						NumberUtils.formatdouble(((SyncClientMargin) obj).getLongMarginAmt()),
						NumberUtils.formatdouble(((SyncClientMargin) obj).getShortMarginRate()),
						NumberUtils.formatdouble(((SyncClientMargin) obj).getShortMarginAmt()));
			} else {
				margin = null;
			}
		} else {
			// Margin lookup order: instrument key
			// BrokerID#InvestorID#ExchangeID#InstrumentID#HedgeFlag, then the same with ProductID,
			// then the broker default with an empty investor segment; null when all three miss.
			// For an option the instrument segment holds the underlying, while ProductID is still
			// the option's own product.
			obj = QueueService.investormarginTable_s.get(BrokerID + "#" + InvestorID + "#" + ExchangeID + "#"
					+ InstrumentID + "#" + HedgeFlag);
			if (obj == null) {
				obj = QueueService.investormarginTable_s.get(BrokerID + "#" + InvestorID + "#" + ExchangeID + "#"
						+ ProductID + "#" + HedgeFlag);
			}
			if (obj != null) {
				// Investor rows and default rows both map in the order long rate, long amount,
				// short rate, short amount.
				margin = new TmpClientMargin(((SInvestorMargin) obj).getLongMarginRate(),
						((SInvestorMargin) obj).getLongMarginAmt(), ((SInvestorMargin) obj).getShortMarginRate(),
						((SInvestorMargin) obj).getShortMarginAmt());
			} else {
				obj = QueueService.investormarginTable_d.get(BrokerID + "#" + "#" + ExchangeID + "#" + ProductID + "#" + HedgeFlag);
				if (obj != null) {
					margin = new TmpClientMargin(((DefaultMarginSet) obj).getLongMarginRate(),
							((DefaultMarginSet) obj).getLongMarginAmt(), ((DefaultMarginSet) obj).getShortMarginRate(),
							((DefaultMarginSet) obj).getShortMarginAmt());
				} else {
					margin = null;
				}
			}
		}
		return margin;
	}

	public SyncInvestor getInvestor(String BrokerID, String InvestorID) {
		Object obj = QueueService.investorTable.get(BrokerID + "#" + InvestorID);
		if (obj != null) {
			return (SyncInvestor) obj;
		} else {
			return null;
		}
	}

	/**
	 * Returns the account id mapped to BrokerID#InvestorID, or null when the investor has none;
	 * several callers put the result straight into keys.
	 */
	@Override
	public String getInvestorAccountId(String BrokerID, String InvestorID) {
		return QueueService.investorAccountTable.get(BrokerID + "#" + InvestorID);
	}

	/**
	 * Returns the cached capital for BrokerID#InvestorID#AccountID. When nothing usable is cached
	 * a new all-zero object is returned instead, without storing it, carrying the investor type
	 * from investorTable when the investor is known, so the result is never null.
	 */
	@Override
	public RedisAccountCapital getAccountCapital(String BrokerID, String InvestorID, String AccountID) {
		String objKey = BrokerID + "#" + InvestorID + "#" + AccountID;
		String captstr = globalCacheService.get("riskstorm.cache.accountCapitaldata:" + objKey);
		RedisAccountCapital captObj = null;
		if (!PsUtil.isNullOrBlank(captstr)) {
			captObj = GlobalRiskObj.gson.fromJson(captstr, RedisAccountCapital.class);
		}
		if (captObj == null) {
			SyncInvestor ivtmp = (SyncInvestor) QueueService.investorTable.get(BrokerID + "#" + InvestorID);
			captObj = new RedisAccountCapital(BrokerID, InvestorID, AccountID, bzero, bzero, bzero, bzero, bzero, bzero,
					bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero,
					bzero, bzero, 0, bzero, bzero, bzero);
			if (ivtmp != null) {
				captObj.setInvestorType(ivtmp.getInvestorType());
			}
		}
		return captObj;
	}

	/**
	 * Same lookup after resolving AccountID through getInvestorAccountId; an investor without a
	 * mapped account yields a null AccountID, which string concatenation turns into the text
	 * "null" inside the key.
	 */
	@Override
	public RedisAccountCapital getAccountCapital(String BrokerID, String InvestorID) {
		String AccountID = getInvestorAccountId(BrokerID, InvestorID);
		String objKey = BrokerID + "#" + InvestorID + "#" + AccountID;
		String captstr = globalCacheService.get("riskstorm.cache.accountCapitaldata:" + objKey);
		RedisAccountCapital captObj = null;
		if (!PsUtil.isNullOrBlank(captstr)) {
			captObj = GlobalRiskObj.gson.fromJson(captstr, RedisAccountCapital.class);
		}
		if (captObj == null) {
			SyncInvestor ivtmp = (SyncInvestor) QueueService.investorTable.get(BrokerID + "#" + InvestorID);
			captObj = new RedisAccountCapital(BrokerID, InvestorID, AccountID, bzero, bzero, bzero, bzero, bzero, bzero,
					bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero,
					bzero, bzero, 0, bzero, bzero, bzero);
			if (ivtmp != null) {
				captObj.setInvestorType(ivtmp.getInvestorType());
			}
		}
		return captObj;
	}

	/**
	 * Reads one position under positiondata: plus the seven-part key that getPoskey builds; null
	 * when missing.
	 */
	@Override
	public RedisInvestorPosition getPosition(String key) {
		String ordstr = globalCacheService.get("riskstorm.cache.positiondata:" + key);
		RedisInvestorPosition posi = null;
		if (!PsUtil.isNullOrBlank(ordstr)) {
			posi = GlobalRiskObj.gson.fromJson(ordstr, RedisInvestorPosition.class);
		}
		return posi;
	}

	@Override
	public RedisInvestorPosition getPositionByTrade(CIceTradeField Trade,OperInstrument inst)
	{
		// Reads the position a trade changes, using getPoskey so a trade with OffsetFlag other
		// than "0" reads the opposite-direction position. On a miss such a trade is logged as an
		// error, and on every miss a zero position is built with the trade's own Direction and the
		// account id from getInvestorAccountId.
		RedisInvestorPosition PosObj = null;
		
		String objKey = getPoskey(Trade,inst);
		
		String posstr = globalCacheService.get("riskstorm.cache.positiondata:"+objKey);
		
		if(!PsUtil.isNullOrBlank(posstr))
		{
			PosObj = GlobalRiskObj.gson.fromJson(posstr, RedisInvestorPosition.class);
		}
		
		if(!"0".equalsIgnoreCase(Trade.OffsetFlag))
		{
			if(PosObj==null)
			{
				log.error("position is not found:"+GlobalRiskObj.gson.toJson(Trade.BrokerID+"#"+Trade.InvestorID+"#"+Trade.InstrumentID+"#"+Trade.Direction+"#"+Trade.HedgeFlag));
			}
		}
		
		if(PosObj==null)
		{
			String AccountID = getInvestorAccountId(Trade.BrokerID,Trade.InvestorID);
			PosObj = new RedisInvestorPosition(Trade.BrokerID, Trade.InvestorID, Trade.ExchangeID, inst.getProductID(),
					Trade.InstrumentID, Trade.Direction, Trade.HedgeFlag, 0, BigDecimal.ZERO,BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
					AccountID, 0, 0, BigDecimal.ZERO, 0, 0, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
			
		}
		// Product class, group and id are refreshed from the instrument even for a cached
		// position, and posisrc is cleared; saveInverstorPositionToDb writes only positions whose
		// posisrc is blank.
		PosObj.setProductClass(inst.getProductClass());
		PosObj.setProductGroupID(inst.getProductGroupID());
		PosObj.setProductID(inst.getProductID());
		PosObj.setPosisrc("");
		return PosObj;
	}

	@Override
	public RedisInvestorPosition getPositionByCombPosiKey(String objKey)
	{
		// Unlike getPositionByTrade, a miss here returns null after logging, so callers must check
		// the result.
		RedisInvestorPosition PosObj = null;
		
		String posstr = globalCacheService.get("riskstorm.cache.positiondata:"+objKey);
		
		if(!PsUtil.isNullOrBlank(posstr))
		{
			PosObj = GlobalRiskObj.gson.fromJson(posstr, RedisInvestorPosition.class);
		}
		
		if(PosObj==null)
		{
			log.error("comb position is not found:"+objKey);
		}
		return PosObj;
	}

	/**
	 * Returns the broker's key index, position key → "1", kept by updPosiKeyTable and
	 * updPosiKeyTableNoTrade. When nothing is stored Gson returns null for the null input, and
	 * each caller in this class checks for that.
	 */
	@Override
	public Hashtable<String, String> getPositionKeyByBrokerID(String BrokerID)
	{
	    String ivstpostr = globalCacheService.get("riskstorm.cache.positionKey:"+BrokerID);
		return GlobalRiskObj.gson.fromJson(ivstpostr, Hashtable.class);
	}

	@Override
	public List<RedisInvestorPosition> getPositionByInvestorID(String BrokerID, String InvestorID)
	{
		// An investor with no stored table gives an empty list rather than null.
		List<RedisInvestorPosition> list = new ArrayList<RedisInvestorPosition>();
		Hashtable<String, RedisInvestorPosition> posiTable = this.getPositionHashtableByInvestorID(BrokerID, InvestorID);
		if(posiTable!=null)
		{
			list.addAll(posiTable.values());
		}
		return list;
	}
	
	@Override
	public Hashtable<String, RedisInvestorPosition> getPositionHashtableByInvestorID(String BrokerID, String InvestorID)
	{
		// Reads the investor's position table, keyed by the seven-part position key, as written by
		// saveRedisPositionOfInvestor and reCalCapitByPosition; a missing table becomes an empty
		// one. The result is parsed fresh from JSON, so changes to it reach the cache only through
		// a save.
		String ivstpostr = globalCacheService.get("riskstorm.cache.positiondataofInvestor:"+BrokerID+"#"+InvestorID);
		Hashtable<String, RedisInvestorPosition> posiKeyTable = GlobalRiskObj.gson.fromJson(ivstpostr, new TypeToken<Hashtable<String, RedisInvestorPosition>>() {
        }.getType());
		if(posiKeyTable==null)
		{
			posiKeyTable = new Hashtable<String, RedisInvestorPosition>();
		}
		return posiKeyTable;
	}

	/**
	 * 取经纪商下的所有持仓数据，再按投资者过滤汇总。
	 * @param BrokerID
	 * @param InvestorID
	 * @return
	 */
	public RedisInvestorPosition getPositionByBrokerIDInvestorIDOfSum(String BrokerID, String InvestorID) {
		// Adds position, used margin, value, profit and trade volume over every key in the broker
		// index whose cached position has the same BrokerID#InvestorID, ignoring case; null money
		// fields count as zero and index keys without a cached position are skipped. Each key
		// costs one cache read, so the cost grows with the broker's positions, not the investor's.
		RedisInvestorPosition sum = new RedisInvestorPosition(0, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, 0);
		Hashtable<String, String> posiKeyTable = getPositionKeyByBrokerID(BrokerID);
		if(posiKeyTable!=null)
		{
			Set<String> keysPosition = posiKeyTable.keySet();
			for (String key : keysPosition)
			{
				RedisInvestorPosition TmpPosObj = getPosition(key);
				if (TmpPosObj == null) {
					continue;
				}
				if ((TmpPosObj.getBrokerID() + "#" + TmpPosObj.getInvestorID()).equalsIgnoreCase(BrokerID + "#" + InvestorID))
				{
					sum.setPosition(sum.getPosition() + TmpPosObj.getPosition());
					sum.setUsedMargin(sum.getUsedMargin().add(NumberUtils.formatBigDecimalNullTo0(TmpPosObj.getUsedMargin())));
					sum.setPositionValue(sum.getPositionValue().add(NumberUtils.formatBigDecimalNullTo0(TmpPosObj.getPositionValue())));
					sum.setPositionProfit(sum.getPositionProfit().add(NumberUtils.formatBigDecimalNullTo0(TmpPosObj.getPositionProfit())));
					sum.setTradeVol(sum.getTradeVol()+TmpPosObj.getTradeVol());

				}
			}
		}
		return sum;
	}
	
	@Override
	public List<RedisInvestorPosition> getPositionByFundId(String BrokerID, String fundProductID) {
		List<RedisInvestorPosition> list = new ArrayList<RedisInvestorPosition>();
		// Keeps each broker position whose account maps to fundProductID through getFundProductId.
		// An account without a fund maps to "", so an empty fundProductID selects the positions of
		// accounts that have no fund.
		Hashtable<String, String> posiKeyTable = getPositionKeyByBrokerID(BrokerID);
		if (posiKeyTable != null) {
			Set<String> keysPosition = posiKeyTable.keySet();
			for (String key : keysPosition) {
				RedisInvestorPosition TmpPosObj = getPosition(key);

				if (TmpPosObj == null) {
					continue;
				}
				String TmpFundProductId = this.getFundProductId(BrokerID, TmpPosObj.getAccountID()); 
				
				if ((BrokerID + "#" +fundProductID).equalsIgnoreCase(TmpPosObj.getBrokerID() + "#" + TmpFundProductId))
				{
					list.add(TmpPosObj);
				}
			}
		}
		return list;
	}

	/**
	 * Same walk with an extra product filter: the position's product must appear as ",<product>,"
	 * inside ProductID, so the list must be comma-wrapped, for example ",P1,P2,"; an unwrapped
	 * first or last entry would not match.
	 */
	public List<RedisInvestorPosition> getPositionByFundId(String BrokerID, String fundProductID, String ProductClass, String ProductID) {
		List<RedisInvestorPosition> list = new ArrayList<RedisInvestorPosition>();
		Hashtable<String, String> posiKeyTable = getPositionKeyByBrokerID(BrokerID);
		if (posiKeyTable != null) {
			Set<String> keysPosition = posiKeyTable.keySet();
			for (String key : keysPosition) {
				RedisInvestorPosition TmpPosObj = getPosition(key);

				if (TmpPosObj == null) {
					continue;
				}
				String TmpFundProductId = this.getFundProductId(BrokerID, TmpPosObj.getAccountID()); 
				
				if ((BrokerID + "#" +fundProductID).equalsIgnoreCase(TmpPosObj.getBrokerID() + "#" + TmpFundProductId)
						&& ProductID.indexOf("," + TmpPosObj.getProductID() + ",") != -1)
				{
					list.add(TmpPosObj);
				}
			}
		}
		return list;
	}
	
	/**
	 * Loads every position listed in the broker index, skipping keys whose entry is missing;
	 * saveInverstorPositionToDb calls it once per client.
	 */
	public List<RedisInvestorPosition> getPositionByBrokerID(String BrokerID) {
		List<RedisInvestorPosition> list = new ArrayList<RedisInvestorPosition>();
		Hashtable<String, String> posiKeyTable = getPositionKeyByBrokerID(BrokerID);
		if (posiKeyTable != null) {
			Set<String> keysPosition = posiKeyTable.keySet();
			for (String key : keysPosition) {
				RedisInvestorPosition TmpPosObj = getPosition(key);

				if (TmpPosObj == null) {
					continue;
				}
				list.add(TmpPosObj);
			}
		}
		return list;
	}
	
	/**
	 * describe:获取基金产品 id，找不到时返回空串
	 * 
	 * @param BrokerID
	 * @param AccountID
	 **/
	@Override
	public String getFundProductId(String BrokerID, String AccountID)
	{
		// An account found in capitalAccountTable whose fund id is null also gives "".
		Object obj = QueueService.capitalAccountTable.get(BrokerID+"#"+AccountID);
		if(obj!=null)
		{
			CapitalAccount account = (CapitalAccount) obj;
			if (null == account.getFundProductID())
			{
				return "";
			}
			return account.getFundProductID();
		}
		return "";
	}

	/**
	 * Returns null, not a default object, when the fund's info is not cached.
	 */
	@Override
	public FundProduct getFundProductInfo(String BrokerID, String fundProductID) {
		FundProduct fundProduct = null;
		String funstr = globalCacheService.get("riskstorm.cache.fundProductInfodata:"+BrokerID+"#"+fundProductID);
		if(!PsUtil.isNullOrBlank(funstr))
		{
			fundProduct = GlobalRiskObj.gson.fromJson(funstr, FundProduct.class);
		}
		return fundProduct;
	}

	/**
	 * Reads the fund's net value under fundNetdata:BrokerID#fundProductID, the key
	 * saveRedisFundProductNet writes. A missing or blank entry gives a new zero-filled object, not
	 * stored, whose second and third constructor arguments are both the fund id.
	 */
	@Override
	public RedisFundProductNet getRedisFundProductNet(String BrokerID, String fundProductID)
	{
		String funnetstr = globalCacheService.get("riskstorm.cache.fundNetdata:"+BrokerID+"#"+fundProductID);
		RedisFundProductNet funnet = null;
		if(!PsUtil.isNullOrBlank(funnetstr))
		{
			funnet = GlobalRiskObj.gson.fromJson(funnetstr, RedisFundProductNet.class);
		}
		else
		{
			funnet = new RedisFundProductNet(BrokerID, fundProductID, fundProductID, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero);
		}
		return funnet;
	}
	
	@Override
	public RedisFundProductNet getRedisFundProductNetByInvestorID(String BrokerID, String AccountID)
	{
		// Finds the fund by a linear scan of capitalAccountTable for the first account whose
		// InstClientID equals BrokerID and whose AccountID equals AccountID, ignoring case; a null
		// AccountID matches nothing. With no match fundProductID stays "", and
		// calcPositionDtlProfit skips results whose fund id is blank.
		String fundProductID = "";
		
		
		Set<String> keys = QueueService.capitalAccountTable.keySet();
		Iterator<?> it = keys.iterator();
		while (it.hasNext())
		{
			String tmpkey = (String) it.next();
			CapitalAccount captAcc = (CapitalAccount) QueueService.capitalAccountTable.get(tmpkey);
			
			if(captAcc!=null)
			{
				if(AccountID!=null && BrokerID.equalsIgnoreCase(captAcc.getInstClientID()) && AccountID.equalsIgnoreCase(captAcc.getAccountID()))
				{
					fundProductID = captAcc.getFundProductID();
					break;
				}
			}
		}
		
		String funnetstr = globalCacheService.get("riskstorm.cache.fundNetdata:"+BrokerID+"#"+fundProductID);
		RedisFundProductNet funnet = null;
		if(!PsUtil.isNullOrBlank(funnetstr))
		{
			funnet = GlobalRiskObj.gson.fromJson(funnetstr, RedisFundProductNet.class);
		}
		else
		{
			funnet = new RedisFundProductNet(BrokerID, fundProductID, fundProductID, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero);
		}
		return funnet;
	}

	/**
	 * Returns null when nothing is stored, whereas getFundProductGroupMrgn, reading the same key,
	 * returns an empty table.
	 */
	@Override
	public Hashtable<String, RedisFundProductGroupMrgn> getFundSingleProductMrgnList(String BrokerID, String fundProductID)
	{
		Hashtable<String, RedisFundProductGroupMrgn> rtnsmlist = null;
		String singmstr = globalCacheService.get("riskstorm.cache.fundSingledata:"+BrokerID+"#"+fundProductID);
		if(!PsUtil.isNullOrBlank(singmstr))
		{
			rtnsmlist = GlobalRiskObj.gson.fromJson(singmstr, new TypeToken<Hashtable<String, RedisFundProductGroupMrgn>>() {
	        }.getType());
		}
		return rtnsmlist;
	}
	
	/**
	 * Merges the given groups into the stored table, replacing equal keys and keeping the rest,
	 * then writes it back; when nothing is stored the argument is written as is. If the merge
	 * throws, nothing is written and the cache keeps its previous value.
	 */
	@Override
	public void saveFundSingleProductMrgnList(String BrokerID, String fundProductID,Hashtable<String, RedisFundProductGroupMrgn> fundPrdGroupTable)
	{
		Hashtable<String, RedisFundProductGroupMrgn> listgrpmgr = getFundSingleProductMrgnList(BrokerID, fundProductID);
		if(listgrpmgr == null)
		{
			globalCacheService.put("riskstorm.cache.fundSingledata:"+BrokerID+"#"+fundProductID,GlobalRiskObj.gson.toJson(fundPrdGroupTable));
		}
		else
		{
			try {
				Iterator<?> it = fundPrdGroupTable.keySet().iterator();
				while (it.hasNext()) 
				{
					String tmpkey = (String) it.next();
					RedisFundProductGroupMrgn tmpmrgn = fundPrdGroupTable.get(tmpkey);
					listgrpmgr.put(tmpkey, tmpmrgn);
				}
				globalCacheService.put("riskstorm.cache.fundSingledata:"+BrokerID+"#"+fundProductID,GlobalRiskObj.gson.toJson(listgrpmgr));
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Linear scan of capitalAccountTable for accounts of this broker and fund, ignoring case;
	 * BrokerID and fundProductID must be non-null because equalsIgnoreCase is called on them.
	 */
	public List<CapitalAccount> getAccountListByFundProductId(String BrokerID,String fundProductID) {
		List<CapitalAccount> capacclist = new ArrayList<CapitalAccount>();
		Set<String> keys = QueueService.capitalAccountTable.keySet();
		Iterator<?> it = keys.iterator();
		while (it.hasNext()) 
		{
			String tmpkey = (String) it.next();
			CapitalAccount captAcc = (CapitalAccount) QueueService.capitalAccountTable.get(tmpkey);
			
			if(BrokerID.equalsIgnoreCase(captAcc.getInstClientID()))
			{
				if(fundProductID.equalsIgnoreCase(captAcc.getFundProductID())) 
				{
					capacclist.add(captAcc);
				}
			}
		}
		return capacclist;
	}
	
	/**
	 * Adds a third test on InnerAccountID, the id that the capital and combination-position keys
	 * elsewhere in this class use as the investor id.
	 */
	public List<CapitalAccount> getAccountListByFundProductId(String BrokerID,String fundProductID,String InvestorID) {
		List<CapitalAccount> capacclist = new ArrayList<CapitalAccount>();
		Set<String> keys = QueueService.capitalAccountTable.keySet();
		Iterator<?> it = keys.iterator();
		while (it.hasNext()) 
		{
			String tmpkey = (String) it.next();
			CapitalAccount captAcc = (CapitalAccount) QueueService.capitalAccountTable.get(tmpkey);
			
			if(BrokerID.equalsIgnoreCase(captAcc.getInstClientID()))
			{
				if(fundProductID.equalsIgnoreCase(captAcc.getFundProductID())) 
				{
					if(InvestorID.equalsIgnoreCase(captAcc.getInnerAccountID()))
						capacclist.add(captAcc);
				}
			}
		}
		return capacclist;
	}

	/**
	 * 更新资金当前市值
	 */
	@Override
	public void updFundNetValue(RedisFundProductNet fundnetval)
	{
		// Writes under fundNetValuedata, a key separate from the fundNetdata key that
		// saveRedisFundProductNet writes and getRedisFundProductNet reads.
		globalCacheService.put("riskstorm.cache.fundNetValuedata:"+fundnetval.getInstClientID()+"#"+fundnetval.getFundProductID(),GlobalRiskObj.gson.toJson(fundnetval));
	}
	
	/**
	 * 保存产品 风险率
	 * */
	@Override
	public void savefundMrgnRatiodata(String BrokerID, String FundProductId,String InpttplId,Hashtable<String,TmpRiskFundProductIndexDtlResult> fundProductIndexDtlResult)
	{
		// getfundMrgnRatiodata returns an empty table rather than null when nothing is cached, so
		// the merge branch also covers the first write; entries in the argument replace stored
		// ones with the same key.
		Hashtable<String, TmpRiskFundProductIndexDtlResult> listgrpmgr = getfundMrgnRatiodata(BrokerID, FundProductId,InpttplId);
		if(listgrpmgr == null)
		{
			globalCacheService.put("riskstorm.cache.fundMrgnRatiodataCurr:"+BrokerID+"#"+FundProductId+"#"+InpttplId,GlobalRiskObj.gson.toJson(fundProductIndexDtlResult),-1);
		}
		else
		{
			try 
			{
				Iterator<?> it = fundProductIndexDtlResult.keySet().iterator();
				while (it.hasNext())
				{
					String tmpkey = (String) it.next();
					TmpRiskFundProductIndexDtlResult tmpmrgn = fundProductIndexDtlResult.get(tmpkey);
					listgrpmgr.put(tmpkey, tmpmrgn);
				}
				globalCacheService.put("riskstorm.cache.fundMrgnRatiodataCurr:"+BrokerID+"#"+FundProductId+"#"+InpttplId,GlobalRiskObj.gson.toJson(listgrpmgr),-1);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Reads the current result table for one fund and template; empty when nothing is stored.
	 */
	@Override
	public Hashtable<String,TmpRiskFundProductIndexDtlResult> getfundMrgnRatiodata(String BrokerID, String FundProductId,String InpttplId)
	{
		Hashtable<String,TmpRiskFundProductIndexDtlResult> list = new Hashtable<String,TmpRiskFundProductIndexDtlResult>();
		String str = globalCacheService.get("riskstorm.cache.fundMrgnRatiodataCurr:"+BrokerID+"#"+FundProductId+"#"+InpttplId);
		if(!PsUtil.isNullOrBlank(str))
		{
			list = GlobalRiskObj.gson.fromJson(str, new TypeToken<Hashtable<String,TmpRiskFundProductIndexDtlResult>>(){}.getType());
		}
		return list;
	}

	@Override
	public void saveRedisFundProductNet(String BrokerID, String FundProductId,RedisFundProductNet fundNetValue)
	{
		// Running extremes are updated before the drawdown: max net value, max unit net value and
		// min net value follow the new values. The fund, unit and max values must be non-null here
		// because compareTo is called on them.
		if(fundNetValue.getFundNetValue().compareTo(fundNetValue.getMaxfundNetValue())>0)
		{
			fundNetValue.setMaxfundNetValue(fundNetValue.getFundNetValue());
		}
		if(fundNetValue.getFundUnitNetValue().compareTo(fundNetValue.getMaxfundUnitNetValue())>0)
		{
			fundNetValue.setMaxfundUnitNetValue(fundNetValue.getFundUnitNetValue());
		}
		if(fundNetValue.getFundNetValue().compareTo(fundNetValue.getMinfundNetValue())<0)
		{
			fundNetValue.setMinfundNetValue(fundNetValue.getFundNetValue());
		}
		
		// 当前回撤率 = (最大净值 - 当前净值) / 最大净值
		BigDecimal cuRetValue = BigDecimal.ZERO;
		// Drawdown = (max − current) / max at 6 places, half-up, using the max just updated; max
		// 120 and current 102 give 0.150000. It replaces maxRetRatio only when larger, and a null
		// or zero max leaves the drawdown at 0.
		if(fundNetValue.getMaxfundNetValue()!=null&&fundNetValue.getMaxfundNetValue().compareTo(BigDecimal.ZERO)!=0)
		{
			if(fundNetValue.getFundNetValue()!=null)
				cuRetValue = fundNetValue.getMaxfundNetValue().subtract(fundNetValue.getFundNetValue()).divide(fundNetValue.getMaxfundNetValue(), 6,BigDecimal.ROUND_HALF_UP);
		}
		if(cuRetValue.compareTo(fundNetValue.getMaxRetRatio())>0)
		{
			fundNetValue.setMaxRetRatio(cuRetValue);
		}
		// nanoTime is a monotonic counter, so the timestamp orders writes within one JVM but is
		// not a clock time.
		fundNetValue.setTimestamp(System.nanoTime());
		globalCacheService.put("riskstorm.cache.fundNetdata:"+BrokerID+"#"+FundProductId,GlobalRiskObj.gson.toJson(fundNetValue),-1);
	}
	
	@Override
	public boolean isHaveRedisFundProductNet(String BrokerID, String FundProductId)
	{
		// True when a non-blank net value is stored for the fund; the value is not parsed.
		boolean b = false;
		String funnetstr = globalCacheService.get("riskstorm.cache.fundNetdata:"+BrokerID+"#"+FundProductId);
		if(!PsUtil.isNullOrBlank(funnetstr))
		{
			b = true;
		}
		return b;
	}
	
	/**
	 * Raw cache read for callers that build their own keys; the value comes back unparsed.
	 */
	public String getRedisStringValue(String key)
	{
		return globalCacheService.get(key);
	}
	
	/**
	 * Returns the pre-settlement price from instrumentPrePriceTable, or zero when the instrument
	 * is missing, so a zero result cannot be told apart from a missing entry.
	 */
	public BigDecimal getOperMarketData(String ExchangeID,String instrumentID)
	{
		BigDecimal prePrice = new BigDecimal(0);
		Object obj = QueueService.instrumentPrePriceTable.get(ExchangeID+"#"+instrumentID);
		if (obj != null)
		{
			OperMarketData mrkdata = (OperMarketData) obj;
			prePrice = mrkdata.getPreSettlementPrice();
			return prePrice;
		}
		return prePrice;
	}
	
	/**
	 * Same lookup returning the whole record, or null when missing.
	 */
	public OperMarketData getOperMarketDataObj(String ExchangeID,String instrumentID)
	{
		OperMarketData mrkdata = null;
		Object obj = QueueService.instrumentPrePriceTable.get(ExchangeID+"#"+instrumentID);
		if (obj != null)
		{
			mrkdata = (OperMarketData) obj;
			return mrkdata;
		}
		return mrkdata;
	}
	
	/**
	 * 平仓成交取反方向的持仓键，开仓成交取同方向的持仓键
	 */
	@Override
	public String getPoskey(CIceTradeField Trade,OperInstrument inst)
	{
		// Key layout BrokerID#InvestorID#ExchangeID#ProductID#InstrumentID#Direction#HedgeFlag.
		// For OffsetFlag other than "0", direction "0" is replaced by "1" and any other direction
		// by "0": a trade with OffsetFlag "1" and Direction "1" reads the key ending
		// "#0#HedgeFlag". updPosiKeyTable, reCalBigMarginByPosition and saveInverstorPositionToDb
		// rebuild this layout themselves, so a change here must be matched there.
		String posKey = "";
		
		if(!"0".equalsIgnoreCase(Trade.OffsetFlag))
		{
			if("0".equalsIgnoreCase(Trade.Direction))
			{
				posKey = Trade.BrokerID+"#"+Trade.InvestorID+"#"+Trade.ExchangeID+"#"+inst.getProductID()+"#"+Trade.InstrumentID+"#"+"1"+"#"+Trade.HedgeFlag;
			}
			else
			{
				posKey = Trade.BrokerID+"#"+Trade.InvestorID+"#"+Trade.ExchangeID+"#"+inst.getProductID()+"#"+Trade.InstrumentID+"#"+"0"+"#"+Trade.HedgeFlag;
			}
		}
		else
		{
			posKey = Trade.BrokerID+"#"+Trade.InvestorID+"#"+Trade.ExchangeID+"#"+inst.getProductID()+"#"+Trade.InstrumentID+"#"+Trade.Direction+"#"+Trade.HedgeFlag;
		}
		
		return posKey;
	}


    @Override
    public void updPosiKeyTable(String BrokerID, double volumn, CIceTradeField Trade, String ProductID) {
        // Builds the same key as getPoskey, but with ProductID passed in rather than taken from an
        // instrument, so the two must stay in step.
        String objKey = "";
        if (!"0".equalsIgnoreCase(Trade.OffsetFlag)) {
            if ("0".equalsIgnoreCase(Trade.Direction)) {
                objKey = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#" + ProductID + "#" + Trade.InstrumentID + "#" + "1" + "#" + Trade.HedgeFlag;
            } else {
                objKey = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#" + ProductID + "#" + Trade.InstrumentID + "#" + "0" + "#" + Trade.HedgeFlag;
            }
        } else {
            objKey = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#" + ProductID + "#" + Trade.InstrumentID + "#" + Trade.Direction + "#" + Trade.HedgeFlag;
        }
        // With an index stored, the key is added only for a non-zero volume, and the index is
        // written back even when nothing changed; with none stored, a new index holding the key is
        // created whatever the volume. Keys are not removed here, so a position that falls to zero
        // stays listed.
        String posKeystr = globalCacheService.get("riskstorm.cache.positionKey:" + BrokerID);
        if (!PsUtil.isNullOrBlank(posKeystr)) {
            Hashtable<String, String> posiKeyTable = GlobalRiskObj.gson.fromJson(posKeystr, Hashtable.class);
            if (volumn != 0d && !posiKeyTable.containsKey(objKey)) {
                posiKeyTable.put(objKey, "1");
            }
            globalCacheService.put("riskstorm.cache.positionKey:" + BrokerID, GlobalRiskObj.gson.toJson(posiKeyTable));
        } else {
            Hashtable<String, String> posiKeyTable = new Hashtable<>();
            posiKeyTable.put(objKey, "1");
            globalCacheService.put("riskstorm.cache.positionKey:" + BrokerID, GlobalRiskObj.gson.toJson(posiKeyTable));
        }
        // The exchange#instrument set is extended only when it already exists; this method does
        // not create it, so with nothing stored the instrument is not recorded.
        String posinstrumentstr = globalCacheService.get("riskstorm.cache.posiInstrumentdata:");
        if (!PsUtil.isNullOrBlank(posinstrumentstr)) {
            Hashtable<String, String> posinstrumentTable = GlobalRiskObj.gson.fromJson(posinstrumentstr, Hashtable.class);
            posinstrumentTable.put(Trade.ExchangeID + "#" + Trade.InstrumentID, "");
            globalCacheService.put("riskstorm.cache.posiInstrumentdata:", GlobalRiskObj.gson.toJson(posinstrumentTable));
        }
    }

    /**
     * Takes a ready-made key; unlike updPosiKeyTable it adds the key whatever the volume and
     * writes the index back only when the key is new. The instrument set follows the same rule as
     * in updPosiKeyTable.
     */
    @Override
    public void updPosiKeyTableNoTrade(String BrokerID, double volumn, String objKey, String ProductID, String exchangeID, String instrument) {
        String posKeystr = globalCacheService.get("riskstorm.cache.positionKey:" + BrokerID);
        if (!PsUtil.isNullOrBlank(posKeystr)) {
            Hashtable<String, String> posiKeyTable = GlobalRiskObj.gson.fromJson(posKeystr, Hashtable.class);
            if (!posiKeyTable.containsKey(objKey)) {
                posiKeyTable.put(objKey, "1");
                globalCacheService.put("riskstorm.cache.positionKey:" + BrokerID, GlobalRiskObj.gson.toJson(posiKeyTable));
            }
        } else {
            Hashtable<String, String> posiKeyTable = new Hashtable<>();
            posiKeyTable.put(objKey, "1");
            globalCacheService.put("riskstorm.cache.positionKey:" + BrokerID, GlobalRiskObj.gson.toJson(posiKeyTable));
        }
        String posinstrumentstr = globalCacheService.get("riskstorm.cache.posiInstrumentdata:");
        if (!PsUtil.isNullOrBlank(posinstrumentstr)) {
            Hashtable<String, String> posinstrumentTable = GlobalRiskObj.gson.fromJson(posinstrumentstr, Hashtable.class);
            posinstrumentTable.put(exchangeID + "#" + instrument, "");
            globalCacheService.put("riskstorm.cache.posiInstrumentdata:", GlobalRiskObj.gson.toJson(posinstrumentTable));
        }
    }


    //  获取订单信息
    public CIceOrderField getOrderInfo(CIceOrderField order, String ProductID) {
        // Order key
        // BrokerID#InvestorID#ExchangeID#ProductID#InstrumentID#Direction#HedgeFlag#OrderSysID
        // inside the investor's order table, matching saveRedisOrderDtl; the whole table is parsed
        // on each call, so the cost grows with the investor's orders.
        String key = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID + "#" + ProductID + "#" + order.InstrumentID + "#" + order.Direction + "#" + order.HedgeFlag + "#" + order.OrderSysID;
        String ordstr = globalCacheService.get("riskstorm.cache.orderdata:" + order.BrokerID + "#" + order.InvestorID);
        CIceOrderField rtnorder = null;
        if (!PsUtil.isNullOrBlank(ordstr)) {
            Hashtable<String, CIceOrderField> orderTable = GlobalRiskObj.gson.fromJson(ordstr, new TypeToken<Hashtable<String, CIceOrderField>>() {
            }.getType());
            if (orderTable != null) {
                rtnorder = orderTable.get(key);
            }
        }

        return rtnorder;
    }

    /**
     * Reads the single order stored by saveRedisOrderDtlByHash under
     * BrokerID#InvestorID#ExchangeID#OrderSysID, without loading the investor's table.
     */
    @Override
    public CIceOrderField getOrderInfoByOrderByHash(CIceOrderField order) {
        String key = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID +
                "#" + order.OrderSysID;
        CIceOrderField rtnorder = null;

        String ordstr = globalCacheService.get("riskstorm.cache.orderprmKeydata:" + key);
        if (!PsUtil.isNullOrBlank(ordstr)) {
            rtnorder = GlobalRiskObj.gson.fromJson(ordstr, CIceOrderField.class);
        }
        return rtnorder;
    }

    /**
     * Builds the same per-order key from trade fields, so a trade finds its order through
     * OrderSysID alone; null when the order was not stored.
     */
    @Override
    public CIceOrderField getOrderInfoByTradeByHash(CIceTradeField Trade) {
        String key = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID +
                "#" + Trade.OrderSysID;
        CIceOrderField rtnorder = null;

        String ordstr = globalCacheService.get("riskstorm.cache.orderprmKeydata:" + key);
        if (!PsUtil.isNullOrBlank(ordstr)) {
            rtnorder = GlobalRiskObj.gson.fromJson(ordstr, CIceOrderField.class);
        }
        return rtnorder;
    }

    //    保存redis order数据
    public void saveRedisOrderDtl(CIceOrderField order, String ProductID) {
        // Loads the investor's whole table, puts the order under its eight-part key and writes the
        // table back; a later report for the same order replaces the earlier one.
        String objKey = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID + "#" + ProductID + "#" + order.InstrumentID + "#" + order.Direction + "#" + order.HedgeFlag + "#" + order.OrderSysID;
        Hashtable<String, CIceOrderField> orderTable = new Hashtable<String, CIceOrderField>();
        String ordstr = globalCacheService.get("riskstorm.cache.orderdata:" + order.BrokerID + "#" + order.InvestorID);
        if (!PsUtil.isNullOrBlank(ordstr)) {
            orderTable = GlobalRiskObj.gson.fromJson(ordstr, new TypeToken<Hashtable<String, CIceOrderField>>() {
            }.getType());
        }
        orderTable.put(objKey, order);
        globalCacheService.put("riskstorm.cache.orderdata:" + order.BrokerID + "#" + order.InvestorID, GlobalRiskObj.gson.toJson(orderTable));
    }

    /**
     * Stores one order per key under orderprmKeydata, the key both ...ByHash getters read.
     */
    @Override
    public void saveRedisOrderDtlByHash(CIceOrderField order, String ProductID) {
        String objKey = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID +
                "#" + order.OrderSysID;

        globalCacheService.put("riskstorm.cache.orderprmKeydata:" + objKey,
                GlobalRiskObj.gson.toJson(order));
    }


    //    获取交易相关金额
    @Override
    public StockAmtFeeOccurAmt getStockAmtFeeOccurAmt(String BrokerID, String InvestorID, String AccountID, OperInstrument inst, String direction, double price, int volume) {
        // Computes the trade amount and fees for stock-side business and returns them together
        // with occuramt = amount + total fee.
        BigDecimal tradeamt = BigDecimal.ZERO;
        BigDecimal occuramt = BigDecimal.ZERO;
        StockAmtFeeOccurAmt objStock = new StockAmtFeeOccurAmt(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
        // The product id is wrapped in commas so the lists below match whole ids: ",1," is found
        // in ",1,2,3,4,5," but ",12," is not.
        String ProductID = "," + inst.getProductID() + ",";
        TmpClientFeeOfStock feeOfStock = new TmpClientFeeOfStock(bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero);
        // Products 0, 6, 7 and 8 use price × multiplier × volume, for example 10.5 × 100 × 3 =
        // 3150. Products 1 to 5 use the same amount, but their fees are charged on that amount
        // plus the instrument's strike price. Product 9 ignores price and uses 100 × multiplier ×
        // volume, e.g. 100 × 10 × 5 = 5000. Any other product keeps a zero amount and zero fees.
        if (",0,".indexOf(ProductID) == -1 && ",6,7,8,".indexOf(ProductID) == -1) {
            if (",1,2,3,4,5,".indexOf(ProductID) != -1) {
                tradeamt = NumberUtils.formatdouble4(price * inst.getVolumeMultiple().doubleValue() * volume);
                BigDecimal strikePrice = NumberUtils.formatBigDecimalNullTo0(inst.getStrikePrice());
                feeOfStock = this.getFee_stock(BrokerID, InvestorID, AccountID, inst, direction, tradeamt.add(strikePrice));
            } else if (",9,".indexOf(ProductID) != -1) {
                tradeamt = NumberUtils.formatdouble4(100 * inst.getVolumeMultiple().doubleValue() * volume);
                feeOfStock = this.getFee_stock(BrokerID, InvestorID, AccountID, inst, direction, tradeamt);
            }
        } else {
            tradeamt = NumberUtils.formatdouble4(price * inst.getVolumeMultiple().doubleValue() * volume);
            feeOfStock = this.getFee_stock(BrokerID, InvestorID, AccountID, inst, direction, tradeamt);
        }
        // getFee_stock leaves the floored fee, tax and transfer fee in its b-prefixed fields for
        // either direction, so they are read from there.
        occuramt = tradeamt.add(feeOfStock.getTotalFee());
        objStock.setYjFee(feeOfStock.getbFee());
        objStock.setTax(feeOfStock.getbTax());
        objStock.setTransferFee(feeOfStock.getbTransferFee());
        objStock.setFee(feeOfStock.getTotalFee());
        objStock.setTradeamt(tradeamt);
        objStock.setOccuramt(occuramt);
        objStock.setMinyjFee(feeOfStock.getMinFee());
        objStock.setMinTax(feeOfStock.getMinTax());
        objStock.setMinTransferFee(feeOfStock.getMinTransferFee());
        objStock.setYjFee_sj(feeOfStock.getYjFee_sj());
        objStock.setTax_sj(feeOfStock.getTax_sj());
        objStock.setTransferFee_sj(feeOfStock.getTransferFee_sj());


        return objStock;
    }

    //    更新股票报单Redis
    @Override
    public void updateRedisTradeByOrder_stock(CIceOrderField order, String ProductID, StockAmtFeeOccurAmt stockamt) {
        // Creates the per-order fee record when an order is entered, holding the order's price,
        // volume and the fee computed for it, plus the three minimums. UnFreezenOrder_stock and
        // updateRedisTradeByTrade_stock read and update this record under the same eight-part key,
        // and calling this again for the same order replaces it with a new record.
        String objKey = order.BrokerID + "#" + order.InvestorID + "#" + order.ExchangeID + "#" + ProductID + "#" + order.InstrumentID + "#" + order.Direction + "#" + order.HedgeFlag + "#" + order.OrderSysID;
        TmpRiskTradeField tmpord = new TmpRiskTradeField(order.BrokerID, order.InvestorID, order.ExchangeID, order.OrderSysID, order.InstrumentID, order.Direction, order.OffsetFlag, order.HedgeFlag, order.LimitPrice, order.Volume, stockamt.getFee(), BigDecimal.ZERO, 0, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
        tmpord.minyjFee = stockamt.getMinyjFee();
        tmpord.minTax = stockamt.getMinTax();
        tmpord.minTransferFee = stockamt.getMinTransferFee();
        globalCacheService.put("riskstorm.cache.tradeStockprmKeydata:" + objKey, GlobalRiskObj.gson.toJson(tmpord));
    }

    //    股票解冻手续费
    @Override
    public StockAmtFeeOccurAmt UnFreezenOrder_stock(String BrokerID, String InvestorID, String ExchangeID, String InstrumentID, String Direction, String HedgeFlag, String OrderSysID, int TradeVolume, String AccountID, double LimitPrice, OperInstrument inst) {

        // Releases frozen fee for TradeVolume lots at LimitPrice. The remainder is Freezenfee −
        // UnFreezenedfee; chgfee is this volume's fee capped at that remainder, and zero when
        // nothing remains or no record exists. Example: frozen 10, released 7 and a fee of 5 give
        // remainder 3, chgfee 3 and a released total of 10.
        String objKey = BrokerID + "#" + InvestorID + "#" + ExchangeID + "#" + inst.getProductID() + "#" + InstrumentID + "#" + Direction + "#" + HedgeFlag + "#" + OrderSysID;
        //判断是否存在
        TmpRiskTradeField tmpord = null;
        String tmptrdstr = globalCacheService.get("riskstorm.cache.tradeStockprmKeydata:" + objKey);
        if (!PsUtil.isNullOrBlank(tmptrdstr)) {
            tmpord = GlobalRiskObj.gson.fromJson(tmptrdstr, TmpRiskTradeField.class);
        }
        BigDecimal UnFreezenedfee = BigDecimal.ZERO;
        if (tmpord != null) {
            UnFreezenedfee = tmpord.UnFreezenedfee;
        }
        StockAmtFeeOccurAmt stockamt = this.getStockAmtFeeOccurAmt(BrokerID, InvestorID, AccountID, inst, Direction, LimitPrice, TradeVolume);
        BigDecimal chgfee = BigDecimal.ZERO;
        BigDecimal syfee = BigDecimal.ZERO;
        if (tmpord != null) {
            syfee = tmpord.Freezenfee.subtract(UnFreezenedfee);
        }
        if (syfee.compareTo(BigDecimal.ZERO) > 0 && syfee.compareTo(stockamt.getFee()) >= 0) {
            chgfee = stockamt.getFee();
        } else if (syfee.compareTo(BigDecimal.ZERO) > 0 && syfee.compareTo(stockamt.getFee()) < 0) {
            chgfee = syfee;
        }
        stockamt.setChgfee(chgfee);
        if (tmpord != null) {
            tmpord.UnFreezenedfee = tmpord.UnFreezenedfee.add(chgfee);
        }
        // The record is written back even when none was found; Gson then stores the text "null",
        // which fromJson turns back into null on the next read.
        globalCacheService.put("riskstorm.cache.tradeStockprmKeydata:" + objKey, GlobalRiskObj.gson.toJson(tmpord));
        return stockamt;
    }

    @Override
    public StockAmtFeeOccurAmt updateRedisTradeByTrade_stock(CIceTradeField Trade, OperInstrument inst,
                                                             String AccountID) {
        // Must equal the key updateRedisTradeByOrder_stock built from the order's fields; here
        // ProductID comes from the instrument and Direction from the trade.
        String objKey = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#" + inst.getProductID() + "#" +
                Trade.InstrumentID + "#" + Trade.Direction + "#" + Trade.HedgeFlag + "#" + Trade.OrderSysID;
        //判断是否存在
        TmpRiskTradeField tmpord = null;
        String tmptrdstr = globalCacheService.get("riskstorm.cache.tradeStockprmKeydata:" + objKey);
        if (!PsUtil.isNullOrBlank(tmptrdstr)) {
            tmpord = GlobalRiskObj.gson.fromJson(tmptrdstr, TmpRiskTradeField.class);
        }
        BigDecimal tradedfee = BigDecimal.ZERO;
        BigDecimal yjFee_old = BigDecimal.ZERO;
        BigDecimal Tax_old = BigDecimal.ZERO;
        BigDecimal TransferFee_old = BigDecimal.ZERO;
        BigDecimal yjFee_sj_old = BigDecimal.ZERO;
        BigDecimal Tax_sj_old = BigDecimal.ZERO;
        BigDecimal TransferFee_sj_old = BigDecimal.ZERO;
        BigDecimal yjFee_chg = BigDecimal.ZERO;
        BigDecimal Tax_chg = BigDecimal.ZERO;
        BigDecimal TransferFee_chg = BigDecimal.ZERO;
        // Earlier totals for the order: the floored parts and the raw _sj parts charged so far;
        // VolumeTraded also grows by this trade's volume.
        if (tmpord != null) {
            tradedfee = tmpord.Tradedfee;
            tmpord.VolumeTraded = tmpord.VolumeTraded + Trade.TradeVolume;
            yjFee_old = tmpord.yjFee;
            Tax_old = tmpord.Tax;
            TransferFee_old = tmpord.TransferFee;
            yjFee_sj_old = tmpord.yjFee_sj;
            Tax_sj_old = tmpord.Tax_sj;
            TransferFee_sj_old = tmpord.TransferFee_sj;
        }

        // Fees for this trade's own amount, each floored at its minimum as if the trade stood
        // alone.
        StockAmtFeeOccurAmt stockamt = this.getStockAmtFeeOccurAmt(Trade.BrokerID, Trade.InvestorID, AccountID, inst,
                Trade.Direction, Trade.TradePrice, Trade.TradeVolume);

        if (tmpord != null && stockamt.getMinyjFee().compareTo(yjFee_old.add(stockamt.getYjFee())) > 0)
            tmpord.yjFee = tmpord.yjFee.add(stockamt.getYjFee());
        if (tmpord != null && stockamt.getMinTax().compareTo(Tax_old.add(stockamt.getTax())) > 0)
            tmpord.Tax = tmpord.Tax.add(stockamt.getTax());
        if (tmpord != null && stockamt.getMinTransferFee().compareTo(TransferFee_old.add(stockamt.getTransferFee())) > 0)
            tmpord.TransferFee = tmpord.TransferFee.add(stockamt.getTransferFee());

        // Each part's charge follows three cases. With a recorded raw total of zero, or one
        // already at or above the minimum, the charge is this trade's floored amount. If earlier
        // raw amounts were below the minimum and this trade's raw amount lifts the sum to it or
        // above, only the excess is charged: minimum 5, earlier 3 and new 4 give 3 + 4 − 5 = 2. If
        // the sum stays below the minimum, the charge is zero.
        if (!(stockamt.getMinyjFee().compareTo(yjFee_sj_old) > 0
                && (stockamt.getMinyjFee().compareTo(yjFee_sj_old) <= 0 || yjFee_sj_old.compareTo(BigDecimal.ZERO) != 0))) {
            yjFee_chg = stockamt.getYjFee();
        } else if (stockamt.getMinyjFee().compareTo(yjFee_sj_old) > 0
                && stockamt.getMinyjFee().compareTo(yjFee_sj_old.add(stockamt.getYjFee_sj())) <= 0
                && yjFee_sj_old.compareTo(BigDecimal.ZERO) > 0) {
            yjFee_chg = yjFee_sj_old.add(stockamt.getYjFee_sj()).subtract(stockamt.getMinyjFee());
        }
        // Tax follows the same three cases against its own minimum.
        if (!(stockamt.getMinTax().compareTo(Tax_sj_old) > 0
                && (stockamt.getMinTax().compareTo(Tax_sj_old) <= 0 || Tax_sj_old.compareTo(BigDecimal.ZERO) != 0))) {
            Tax_chg = stockamt.getTax();
        } else if (stockamt.getMinTax().compareTo(Tax_sj_old) > 0
                && stockamt.getMinTax().compareTo(Tax_sj_old.add(stockamt.getTax_sj())) <= 0
                && Tax_sj_old.compareTo(BigDecimal.ZERO) > 0) {
            Tax_chg = Tax_sj_old.add(stockamt.getTax_sj()).subtract(stockamt.getMinTax());
        }
        // Transfer fee follows the same three cases against its own minimum.
        if (!(stockamt.getMinTransferFee().compareTo(TransferFee_sj_old) > 0
                && (stockamt.getMinTransferFee().compareTo(TransferFee_sj_old) <= 0 || TransferFee_sj_old.compareTo(BigDecimal.ZERO) != 0))) {
            TransferFee_chg = stockamt.getTransferFee();
        } else if (stockamt.getMinTransferFee().compareTo(TransferFee_sj_old) > 0
                && stockamt.getMinTransferFee().compareTo(TransferFee_sj_old.add(stockamt.getTransferFee_sj())) <= 0
                && TransferFee_sj_old.compareTo(BigDecimal.ZERO) > 0) {
            TransferFee_chg = TransferFee_sj_old.add(stockamt.getTransferFee_sj()).subtract(stockamt.getMinTransferFee());
        }
        // Tradedfee accumulates the three charges, and chgfee returns this trade's total charge to
        // the caller.
        tradedfee = tradedfee.add(yjFee_chg).add(Tax_chg).add(TransferFee_chg);
        stockamt.setChgfee(yjFee_chg.add(Tax_chg).add(TransferFee_chg));
        // The raw _sj totals grow by this trade's raw amounts, which the three-case rule reads for
        // the next trade of the same order.
        if (tmpord != null) {
            tmpord.Tradedfee = tradedfee;
            tmpord.yjFee = tmpord.yjFee.add(stockamt.getYjFee());
            tmpord.Tax = tmpord.Tax.add(stockamt.getTax());
            tmpord.TransferFee = tmpord.TransferFee.add(stockamt.getTransferFee());
            tmpord.yjFee_sj = tmpord.yjFee_sj.add(stockamt.getYjFee_sj());
            tmpord.Tax_sj = tmpord.Tax_sj.add(stockamt.getTax_sj());
            tmpord.TransferFee_sj = tmpord.TransferFee_sj.add(stockamt.getTransferFee_sj());
        }
        // As in UnFreezenOrder_stock, the record is written back even when no order record was
        // found.
        globalCacheService.put("riskstorm.cache.tradeStockprmKeydata:" + objKey, GlobalRiskObj.gson.toJson(tmpord));
        return stockamt;
    }

    //    保存redis成交
    public void saveRedisTradeDtl(CIceTradeField Trade, String ProductID) {
        // Trade key BrokerID#InvestorID#ExchangeID#ProductID#OrderSysID#TradeID inside the
        // investor's trade table; a repeated TradeID for the same order replaces the earlier
        // entry.
        String objKey = Trade.BrokerID + "#" + Trade.InvestorID + "#" + Trade.ExchangeID + "#" + ProductID + "#" + Trade.OrderSysID + "#" + Trade.TradeID;
        Hashtable<String, CIceTradeField> trdTable = new Hashtable<String, CIceTradeField>();
        String trdstr = globalCacheService.get("riskstorm.cache.tradedata:" + Trade.BrokerID + "#" + Trade.InvestorID);
        if (!PsUtil.isNullOrBlank(trdstr)) {
            trdTable = GlobalRiskObj.gson.fromJson(trdstr, new TypeToken<Hashtable<String, CIceTradeField>>() {
            }.getType());
        }
        trdTable.put(objKey, Trade);
        globalCacheService.put("riskstorm.cache.tradedata:" + Trade.BrokerID + "#" + Trade.InvestorID, GlobalRiskObj.gson.toJson(trdTable));
    }


	@Override
	public void saveRedisTradeDtlByKey(CIceTradeField Trade,String objKey)
	{
		// Same table as saveRedisTradeDtl, but the caller supplies the key, so entries from the
		// two methods line up only when their keys follow the same layout.
		Hashtable<String, CIceTradeField> trdTable = new Hashtable<String, CIceTradeField>();
		String trdstr =  globalCacheService.get("riskstorm.cache.tradedata:"+ Trade.BrokerID+"#"+Trade.InvestorID);
		if (!PsUtil.isNullOrBlank(trdstr)){
			  trdTable = (Hashtable<String, CIceTradeField>) GlobalRiskObj.gson.fromJson(trdstr, new TypeToken<Hashtable<String, CIceTradeField>>(){}.getType());
		} 
		trdTable.put(objKey, Trade);
		globalCacheService.put("riskstorm.cache.tradedata:"+ Trade.BrokerID+"#"+Trade.InvestorID, GlobalRiskObj.gson.toJson(trdTable));
	}
	
	@Override
	public void saveRedisPosition(CIceTradeField Trade,
			RedisInvestorPosition PosObj, OperInstrument inst) {
			// Writes to the key getPositionByTrade read, so a closing trade updates the
			// opposite-direction position.
			String objKey = getPoskey(Trade, inst);
			saveRedisPosition(objKey,PosObj);
	}
	
	
	public void  saveRedisPosition_Sign(String objKey,RedisInvestorPosition PosObj) 
	{
		// Writes the single entry only, not the investor table; reCalBigMarginByPosition uses it
		// to update the opposite-side position.
		PosObj.setTimestamp(System.nanoTime());
		globalCacheService.put("riskstorm.cache.positiondata:"+objKey, GlobalRiskObj.gson.toJson(PosObj));
	} 
	
	@Override
	public void  saveRedisPosition(String objKey,RedisInvestorPosition PosObj) {
		// Writes both the single entry and the investor table, each step setting a fresh
		// timestamp.
		saveRedisPosition_Sign(objKey, PosObj);
		saveRedisPositionOfInvestor(objKey, PosObj);
	}
	public void saveRedisPositionOfInvestor(String objKey,RedisInvestorPosition PosObj)
	{
		// The investor table is chosen by the position's own broker and investor, not parsed from
		// objKey, and the entry under objKey is replaced.
		PosObj.setTimestamp(System.nanoTime());
		Hashtable<String, RedisInvestorPosition> positionTable = new Hashtable<String, RedisInvestorPosition>();
		String jsonstr =  globalCacheService.get("riskstorm.cache.positiondataofInvestor:"+ PosObj.getBrokerID()+"#"+PosObj.getInvestorID());
		if (!PsUtil.isNullOrBlank(jsonstr)) {
			positionTable = (Hashtable<String, RedisInvestorPosition>) GlobalRiskObj.gson.fromJson(jsonstr, new TypeToken<Hashtable<String, RedisInvestorPosition>>(){}.getType());
		}
		positionTable.put(objKey, PosObj);
		globalCacheService.put("riskstorm.cache.positiondataofInvestor:"+ PosObj.getBrokerID()+"#"+PosObj.getInvestorID(), GlobalRiskObj.gson.toJson(positionTable));
	}

	@Override
	public void saveRedisCombPositionOfInvestor(RiskCombPositionDetail combPosObj) {
		// Appends to the investor's list without checking for an existing entry;
		// saveRedisCombPositionListOfInvestor replaces the whole list instead.
		String key=combPosObj.getBrokerID() + "#" + combPosObj.getInvestorID();
		List<RiskCombPositionDetail> positionTable = new ArrayList<RiskCombPositionDetail>();
		String jsonstr =  globalCacheService.get("riskstorm.cache.combpositiondataofInvestor:"+ key);
		if (!PsUtil.isNullOrBlank(jsonstr)) {
			positionTable = (List<RiskCombPositionDetail>) GlobalRiskObj.gson.fromJson(jsonstr, new TypeToken<List<RiskCombPositionDetail>>(){}.getType());
		}
		positionTable.add(combPosObj);
		globalCacheService.put("riskstorm.cache.combpositiondataofInvestor:" + key, GlobalRiskObj.gson.toJson(positionTable));
	}
	
	@Override
	public void saveRedisCombPositionListOfInvestor(String BrokerID,String InvestorID,List<RiskCombPositionDetail> combPosObjList) 
	{
		// Replaces the investor's combination list, dropping any detail not in the argument.
		String key=BrokerID + "#" + InvestorID;
		globalCacheService.put("riskstorm.cache.combpositiondataofInvestor:" + key, GlobalRiskObj.gson.toJson(combPosObjList));	
	}
	
	@Override
	public List<RiskCombPositionDetail> getRedisCombPositionOfInvestor(String BrokerID,String InvestorID)
	{
		// An investor with nothing stored gives an empty list, so saveInverstorCombPositionToDb
		// and reCalCapitByPosition can iterate without a null check.
		List<RiskCombPositionDetail> positionTable = new ArrayList<RiskCombPositionDetail>();
		String jsonstr =  globalCacheService.get("riskstorm.cache.combpositiondataofInvestor:"+ BrokerID+"#"+ InvestorID);
		if (!PsUtil.isNullOrBlank(jsonstr)) {
			positionTable = (List<RiskCombPositionDetail>) GlobalRiskObj.gson.fromJson(jsonstr, new TypeToken<List<RiskCombPositionDetail>>(){}.getType());
		}
		return positionTable;
	}
	
	@Override
	public TmpRiskCombPositionDetail getRedisCombPositionOfInvestorOfTmp(String BrokerID,String InvestorID,String OrderSysID) 
	{
		// Per-order temporary combination detail, keyed BrokerID#InvestorID#OrderSysID; null when
		// missing.
		TmpRiskCombPositionDetail positionTable = null;
		String jsonstr =  globalCacheService.get("riskstorm.cache.combpositiondataofInvestorTmp:"+ BrokerID+"#"+ InvestorID+"#"+OrderSysID);
		if (!PsUtil.isNullOrBlank(jsonstr)) {
			positionTable = GlobalRiskObj.gson.fromJson(jsonstr, TmpRiskCombPositionDetail.class);
		}
		return positionTable;
	}
	
	@Override
	public void saveRedisCombPositionOfInvestorOfTmp(String BrokerID,String InvestorID,String OrderSysID,TmpRiskCombPositionDetail comPositDtl) 
	{
		String key=BrokerID + "#" + InvestorID+"#"+OrderSysID;
		globalCacheService.put("riskstorm.cache.combpositiondataofInvestorTmp:" + key, GlobalRiskObj.gson.toJson(comPositDtl));	
	}

	@Override
	public void saveRedisCapital(String objKey, RedisAccountCapital captObj) {
		// Writes the account's entry, then, when the account belongs to a fund, also puts it under
		// the same objKey in the fund's capital table that getAccountCapitalByFundId reads. The
		// timestamp is set only on this second path, after the first write.
		globalCacheService.put("riskstorm.cache.accountCapitaldata:"+objKey, GlobalRiskObj.gson.toJson(captObj));
		String currFundProductId = getFundProductId(captObj.getBrokerID(), captObj.getAccountID());
		if(!PsUtil.isNullOrBlank(currFundProductId))
		{ 
			Hashtable<String, RedisAccountCapital> captTable = new Hashtable<String, RedisAccountCapital>();
			String jsonstr = globalCacheService.get("riskstorm.cache.accountCapitalByFunddata:" + captObj.getBrokerID()+"#"+ currFundProductId);
			if (!PsUtil.isNullOrBlank(jsonstr)) {
				captTable = (Hashtable<String, RedisAccountCapital>) GlobalRiskObj.gson.fromJson(jsonstr, new TypeToken<Hashtable<String, RedisAccountCapital>>(){}.getType());
			} 
			captObj.setTimestamp(System.nanoTime());
			captTable.put(objKey, captObj);
			globalCacheService.put("riskstorm.cache.accountCapitalByFunddata:" + captObj.getBrokerID()+"#"+ currFundProductId, GlobalRiskObj.gson.toJson(captTable));
		}
	}
	
	@Override
	public String getInstrumentsByGroupId(String BrokerID,String groupId) 
	{
		// Returns the group's code list, or "" when the group is unknown.
		String Instruments="";
		RiskGroup tmpgrp=QueueService.riskProdGrpTable.get(BrokerID+"#"+groupId);
		if(tmpgrp!=null)
		{
			Instruments=PsUtil.formatNulltoBlank(tmpgrp.getCodeID());
		}
		return Instruments;
	}
	@Override
	public void setInstrumentsByGroupId(String BrokerID,String groupId,String Instruments) 
	{
		// Changes the shared in-memory group in place; nothing is written to the cache, and an
		// unknown group is left alone.
		RiskGroup tmpgrp=QueueService.riskProdGrpTable.get(BrokerID+"#"+groupId);
		if(tmpgrp!=null)
		{
		  tmpgrp.setCodeID(PsUtil.formatNulltoBlank(Instruments));
		}
		
	}
	
	
	
	@Override
	public Hashtable<String, RedisFundProductGroupMrgn> getFundProductGroupMrgnOfBlank(String BrokerID, String FundProductId,String InptExchangeID,String InptProductID,String InptInstrumentID) {
		// Builds zero-filled margin accumulators for the fund's index parameters, keyed so
		// updFundProductGroupMrgnByProductId can fill them.
		Hashtable<String, RedisFundProductGroupMrgn> fundPrdGroupTable = new Hashtable<String, RedisFundProductGroupMrgn>();
		 Hashtable<String,TmpRiskFundProductIdx> riskIndexParamTable=getRiskIndexParamTable(BrokerID, FundProductId);
		 RedisFundProductGroupMrgn singPrdoM=null;
		 Iterator<String> it = riskIndexParamTable.keySet().iterator();
			while (it.hasNext()) {
				String tmpkey=it.next();
				TmpRiskFundProductIdx  tmpidx=riskIndexParamTable.get(tmpkey);
			 
				// getRiskIndexParamTable falls back to the table of all funds when either id is
				// blank, so this test keeps only this broker's and fund's parameters.
				if(BrokerID.equalsIgnoreCase(tmpidx.getBrokerID()) && FundProductId.equalsIgnoreCase(tmpidx.getFundId()))
				{
					String tmpObjkey="";
					singPrdoM=null;
					// single-product groups get one entry per product of the input instrument
					if(("signproductid".equalsIgnoreCase(PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID())) || "signproductidsum".equalsIgnoreCase(PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID())) ||  "signproductidPval".equalsIgnoreCase(PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID())))  && chkExchangeInstrumentIsInGroup(tmpidx.getDefaultgroupID(), tmpidx.getGroupID(), tmpidx.getGroupCodes(), InptExchangeID, InptInstrumentID))
					{
				      	// Key Broker#Fund#InptProductID#defaultGroup; the input product id is also
				      	// used as a group id to fetch the codes. A single-product index whose
				      	// group does not cover the instrument gets no entry at all.
				      	tmpObjkey=BrokerID+"#"+FundProductId+"#"+InptProductID+"#"+PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID());
				      	singPrdoM=new RedisFundProductGroupMrgn(BrokerID,FundProductId ,"default", InptProductID,
								getInstrumentsByGroupId(BrokerID, InptProductID) , PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID()), 
								bzero,bzero,bzero,bzero, bzero,bzero, bzero,bzero, bzero,bzero,bzero, bzero,bzero,bzero,bzero);
					}
					else if(!PsUtil.isNullOrBlank(tmpidx.getGroupID()) && !"signproductid".equalsIgnoreCase(PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID()))  && !"signproductidsum".equalsIgnoreCase(PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID())) && !"signproductidPval".equalsIgnoreCase(PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID()))) 
					{ 
						
						// Any other index with a non-blank GroupID gets one entry per group, keyed
						// Broker#Fund#GroupID with the group's codes, whether or not the
						// instrument is in the group; several indexes sharing a group collapse
						// into one entry.
						tmpObjkey=BrokerID+"#"+FundProductId+"#"+tmpidx.getGroupID();
						singPrdoM=new RedisFundProductGroupMrgn(BrokerID,FundProductId ,"default", tmpidx.getGroupID(), tmpidx.getGroupCodes(),
				         PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID()), bzero,bzero,bzero,bzero, bzero,bzero, bzero,bzero, bzero,bzero,bzero, bzero,bzero,bzero,bzero);
				         
					}
					if(singPrdoM!=null)
					{
					  fundPrdGroupTable.put(tmpObjkey, singPrdoM);
					}
				}
			}
		return fundPrdGroupTable;
	}
	
	
	@Override
	public Hashtable<String, RedisFundProductGroupMrgn> getFundProductGroupMrgn(String BrokerID, String FundProductId) {
		// Same key as getFundSingleProductMrgnList, but returns an empty table instead of null
		// when nothing is stored.
		Hashtable<String, RedisFundProductGroupMrgn> fundPrdGroupTable = new Hashtable<String, RedisFundProductGroupMrgn>();
		String jsonstr = globalCacheService.get("riskstorm.cache.fundSingledata:" + BrokerID+"#"+FundProductId);
		if (!PsUtil.isNullOrBlank(jsonstr)) {
			fundPrdGroupTable = (Hashtable<String, RedisFundProductGroupMrgn>) GlobalRiskObj.gson.fromJson(jsonstr, new TypeToken<Hashtable<String, RedisFundProductGroupMrgn>>(){}.getType());
		}
		return fundPrdGroupTable;
	}

	@Override
	public void updFundProductGroupMrgnByProductId(String BrokerID, String FundProductId, Hashtable<String, RedisFundProductGroupMrgn> fundPrdGroupTable,RedisInvestorPosition PosObj, RiskCombPositionDetail CombPosObj) {
		// Adds one position, and optionally one combination detail, into the accumulators of the
		// given table in memory; nothing is written to the cache here.
		Iterator<?> it = fundPrdGroupTable.keySet().iterator();
		RedisFundProductGroupMrgn singPrdoM=null;
		String key="",GroupCodes="";
		while (it.hasNext()) {
			key=(String) it.next();
			singPrdoM = fundPrdGroupTable.get(key);
			// Groups other than "sgcombmrgn" take the single position when its instrument is in
			// the group's codes or the group id is "futures". Used margin, big-leg margin and
			// value go to the totals and to the long side for direction "0" or the short side
			// otherwise; the net fields are then |long − short|, so long margin 500 and short 300
			// give 200.
			if(!"sgcombmrgn".equals(singPrdoM.getDefaultGroupID()))
			{
			  GroupCodes="," + singPrdoM.getGroupCodes() + ",";
			  if((!PsUtil.isNullOrBlank(GroupCodes) && chkExchangeInstrumentIsInGroup(singPrdoM.getDefaultGroupID(), singPrdoM.getGroupID(), GroupCodes, PosObj.getExchangeID(), PosObj.getInstrumentID())) ||   "futures".equalsIgnoreCase(singPrdoM.getGroupID()))
			  {
			   singPrdoM.setUsedMargin(singPrdoM.getUsedMargin().add(PosObj.getUsedMargin())); 	
			   
			   singPrdoM.setBigusedMargin(singPrdoM.getBigusedMargin().add(PosObj.getBigLegUsedMargin())); 	
				 
			   singPrdoM.setPositionValue(singPrdoM.getPositionValue().add(PosObj.getPositionValue())); 
			   if("0".equalsIgnoreCase(PosObj.getDirection()) )
			   { singPrdoM.setLongusedMargin(singPrdoM.getLongusedMargin().add(PosObj.getUsedMargin())); 	
			     singPrdoM.setBiglongusedMargin(singPrdoM.getBiglongusedMargin().add(PosObj.getBigLegUsedMargin())); 	
				 singPrdoM.setLongpositionValue(singPrdoM.getLongpositionValue().add(PosObj.getPositionValue())); 
			   }
			   else
			   { singPrdoM.setShortusedMargin(singPrdoM.getShortusedMargin().add(PosObj.getUsedMargin())); 
			     singPrdoM.setBigshortusedMargin(singPrdoM.getBigshortusedMargin().add(PosObj.getBigLegUsedMargin())); 	
			     singPrdoM.setShortpositionValue(singPrdoM.getShortpositionValue().add(PosObj.getPositionValue())); 
			   }
			   
			   singPrdoM.setNetusedMargin(singPrdoM.getLongusedMargin().subtract(singPrdoM.getShortusedMargin()).abs()); 
			   singPrdoM.setBignetusedMargin(singPrdoM.getBiglongusedMargin().subtract(singPrdoM.getBigshortusedMargin()).abs()); 
			   singPrdoM.setNetpositionValue(singPrdoM.getLongpositionValue().subtract(singPrdoM.getShortpositionValue()).abs()); 
			  
			  }
			}
			else if("sgcombmrgn".equals(singPrdoM.getDefaultGroupID()) && CombPosObj!=null)
			{
			   // "sgcombmrgn" groups take only the combination detail: used margin grows by both
			   // leg margins and big margin by the combined margin. With CombPosObj null these
			   // groups are left unchanged.
			   GroupCodes="," + singPrdoM.getGroupCodes() + ",";
			   
			   if((!PsUtil.isNullOrBlank(GroupCodes) && chkExchangeInstrumentIsInGroup(singPrdoM.getDefaultGroupID(), singPrdoM.getGroupID(), GroupCodes, CombPosObj.getExchID(), CombPosObj.getCombInstrumentID())) ||   "futures".equalsIgnoreCase(singPrdoM.getGroupID()))
				{
				   
				 singPrdoM.setCombUsedMargin(singPrdoM.getCombUsedMargin().add(CombPosObj.getMargin1()).add(CombPosObj.getMargin2())); 
				 singPrdoM.setCombBigusedMargin(singPrdoM.getCombBigusedMargin().add(CombPosObj.getMargin()));
				}
			    
			}
		}
	}
	/*
	 * TmpRiskFundProductIdx
	 */
	@Override
	public Hashtable<String,TmpRiskFundProductIdx> getRiskFundProductIdxByFundId(String BrokerID, String FundProductId,String boltId ) {
		// Keeps the fund's parameters for this bolt whose status is "0", under their original
		// keys.
		Hashtable<String,TmpRiskFundProductIdx> tmpTable = new Hashtable<String,TmpRiskFundProductIdx>();
		
		Hashtable<String,TmpRiskFundProductIdx> riskIndexParamTable=getRiskIndexParamTable(BrokerID, FundProductId);
		Iterator<?> it = riskIndexParamTable.keySet().iterator();
		String key="";
		TmpRiskFundProductIdx singPrdoM=null;
		while (it.hasNext()) 
		{
			key = (String) it.next();
			singPrdoM =riskIndexParamTable.get(key);
			if(BrokerID.equalsIgnoreCase(singPrdoM.getBrokerID()) && FundProductId.equalsIgnoreCase(singPrdoM.getFundId())
					       && boltId.equalsIgnoreCase(singPrdoM.getBoltID())  && "0".equalsIgnoreCase(singPrdoM.getStatus()))
					{
			tmpTable.put(key, singPrdoM);
					}
		}
		return tmpTable;
	}
	
	

	/*
	 * riskFundProductIdxDtl
	 */
	@Override
	public Hashtable<String,RiskFundProductIdxDtl> getRiskFundProductIdxDtl(String BrokerID, String FundProductId,
			Long idxId) {
		// Keeps the details whose mId equals idxId, under the source table's keys.
		Hashtable<String,RiskFundProductIdxDtl> tmpTable = new Hashtable<String,RiskFundProductIdxDtl>();
		Hashtable<String,RiskFundProductIdxDtl> riskIndexParamDtlTable = getRiskIndexParamDtlTable(BrokerID, FundProductId);
		Iterator<String> it = riskIndexParamDtlTable.keySet().iterator();
			String key="";
			RiskFundProductIdxDtl idxDtl=null;
			while (it.hasNext()) {
				key = it.next();
				idxDtl = riskIndexParamDtlTable.get(key);
				 if( idxId.compareTo(Long.valueOf(idxDtl.getmId()))==0)
					  tmpTable.put(key, idxDtl);
			}
			return tmpTable;
	}
	
	/**
	 * Prefixes for the previous snapshot of a fund's net value, index details and detail results.
	 * The save methods take ready-made JSON text, and the getters parse it and return null when
	 * nothing is stored.
	 */
	private String oldnetvalue="riskstorm.cache.tmpfundNetValueOld:";
	private String oldIdxDtl="riskstorm.cache.tmpfundNetIdxDtlOld:";
	
	private String olddtlRatio="riskstorm.cache.tmpfundNetdtlRatioOld:";
	@Override
	public void saveoldtmpfunnet(String BrokerID,String FundProductId,String fundNetValue)
	{
		globalCacheService.put(oldnetvalue+BrokerID+"#"+ FundProductId ,fundNetValue);
	}
	@Override
	public RedisFundProductNet getoldtmpfunnet(String BrokerID,String FundProductId)
	{
		String oldstr=globalCacheService.get(oldnetvalue+ BrokerID+"#"+FundProductId);
		RedisFundProductNet oldtmpfunnet=null;
		if (!PsUtil.isNullOrBlank(oldstr)) {
			oldtmpfunnet = GlobalRiskObj.gson.fromJson(oldstr,RedisFundProductNet.class);
		}
		return oldtmpfunnet;
	}
	public void saveOldRiskFundProductIdxDtl(String BrokerID,String FundProductId,String tmpdtlList)
	{
		globalCacheService.put(oldIdxDtl+BrokerID+"#"+ FundProductId ,tmpdtlList);
	}
	public Hashtable<String,RiskFundProductIdxDtl> getOldRiskFundProductIdxDtl(String BrokerID,String FundProductId)
	{
		String oldstr=globalCacheService.get(oldIdxDtl+ BrokerID+"#"+FundProductId);
		Hashtable<String,RiskFundProductIdxDtl> tmpdtlList=null;
		if (!PsUtil.isNullOrBlank(oldstr)) {
			tmpdtlList = (Hashtable<String,RiskFundProductIdxDtl> ) GlobalRiskObj.gson.fromJson(oldstr,new TypeToken<Hashtable<String,RiskFundProductIdxDtl>>(){}.getType());
		}
		return tmpdtlList;
	}
	
	@Override
	public void saveTmpRiskFundProductIndexDtlResult(String BrokerID,String FundProductId,String InpttplId,String tmpdtlList)
	{
	   globalCacheService.put(olddtlRatio+BrokerID+"#"+ FundProductId+"#"+InpttplId ,tmpdtlList);
	}
	@Override
	public Hashtable<String,TmpRiskFundProductIndexDtlResult> getTmpRiskFundProductIndexDtlResult(String BrokerID,String FundProductId,String InpttplId)
	{
		String oldstr=globalCacheService.get(olddtlRatio+ BrokerID+"#"+FundProductId+"#"+InpttplId);
		Hashtable<String,TmpRiskFundProductIndexDtlResult> tmpdtlList=null;
		if (!PsUtil.isNullOrBlank(oldstr)) {
			tmpdtlList = (Hashtable<String,TmpRiskFundProductIndexDtlResult> ) GlobalRiskObj.gson.fromJson(oldstr,new TypeToken<Hashtable<String,TmpRiskFundProductIndexDtlResult>>(){}.getType());
		}
		return tmpdtlList;
	}
	
	
	/**
	 * Lists every fund in the stored fund table, in Hashtable iteration order; empty when the
	 * table is missing.
	 */
	public List<FundProduct> getRedisFundProduct() {
		List<FundProduct> fundProductList = new ArrayList<FundProduct>();
		Hashtable<String, FundProduct> fundProductTable = null;
		String str = globalCacheService.get("riskstorm.cache.fundProductListdata:");
		if (!PsUtil.isNullOrBlank(str)) {
			fundProductTable = (Hashtable<String, FundProduct>) GlobalRiskObj.gson.fromJson( 
					str, new TypeToken<Hashtable<String, FundProduct>>(){}.getType());
		}
		if(fundProductTable != null){
			Iterator<?> it = fundProductTable.keySet().iterator();
			FundProduct value = null;
			String key ="";
			while(it.hasNext()){
				key = (String) it.next();
				value = fundProductTable.get(key);
				fundProductList.add(value);
			}
		}
		return fundProductList;
	}

	/**
	 * 获取所有基金产品的单位净值
	 * @param InstClientID
	 * @return
	 */
	public List<RedisFundProductNet> getAllFundRedisFundProductNet(String InstClientID){
		
        // A null InstClientID selects every fund. Each selected fund contributes a net value,
        // zero-filled when none is stored.
        List<RedisFundProductNet> list = new ArrayList<RedisFundProductNet>();
		
		List<FundProduct> fundProductList = getRedisFundProduct();
		
        if(fundProductList != null)
        	for (FundProduct fund : fundProductList) {
        		
        		if (InstClientID != null
        				&& InstClientID.equalsIgnoreCase(fund.getInstClientID()) == false)
        			continue;
        		
    			RedisFundProductNet tmpfundNet = getRedisFundProductNet(
    					fund.getInstClientID(), 
    					fund.getFundProductID());
    			
    			list.add(tmpfundNet);
    		}
        
        return list;
	}
	
    
    /**
	 * 将指数占用权益详细信息保存到缓存中
	 * @param keystr
	 * @param rdtl
	 */
	public void saveRiskRightDetailByKey(String keystr,RiskRightDetail rdtl){
		// The key has a "#" after the prefix's colon; getRiskRightDetailByKey and
		// chkRiskRightDetailByKeyIsChageAction read with the same form.
		globalCacheService.put("riskstorm.cache.fundProductIdxDtlByKeydata:#"
				+ keystr, GlobalRiskObj.gson.toJson(rdtl));
	}

	/**
	 * 从缓存中获取指数占用权益详细信息
	 * @param keystr
	 * @return
	 */
	public RiskRightDetail getRiskRightDetailByKey(String keystr){
		
		RiskRightDetail rdtl = null;
        String oldstr = globalCacheService.get("riskstorm.cache.fundProductIdxDtlByKeydata:#"
				+ keystr);
        if(!PsUtil.isNullOrBlank(oldstr)){	    		
            rdtl = GlobalRiskObj.gson.fromJson(oldstr,
			RiskRightDetail.class);
	     }
        return rdtl;
	}
	/**
	 * 指数占用权益信息是否已变化，为了减少不必要的数据发布，
	 * 只有数据进行变化的数据才能推送到客户端
	 * @param keyId
	 * @param Action
	 * @return
	 */
	public boolean chkischangedFundIdxRight(String keyId,String Action){
		boolean rboolean = false;
		// This reads the key that saveRiskRightDetailByKey fills and compares Action with the
		// stored detail's actions, ignoring case. A missing or blank entry counts as changed.
		RiskRightDetail oldRdtl = getRiskRightDetailByKey(keyId);
		String oldAction = oldRdtl == null ? null : oldRdtl.getActions();
		
		if(PsUtil.isNullOrBlank(oldAction) || !Action.equalsIgnoreCase(oldAction))
			rboolean = true;
	
		return rboolean;
	}
	
	/**
	 * 将指数占用权益详细信息保存到缓存中
	 * @param keystr
	 * @param rdtl
	 */
	@Override
	public void saveRiskRightDetailByKey_Old(String keystr,RiskRightDetail rdtl){
		globalCacheService.put("riskstorm.cache.fundProductIdxDtlByKeyOlddata:#"
				+ keystr, GlobalRiskObj.gson.toJson(rdtl));
	}
	
	
	/**
	 * 将各风控指标占用权益信息保存到缓存中，保存最近一次效果数据
	 * @param keystr
	 * @param rdtl
	 */
	@Override
	public void saveRiskRightDetailLast(String keystr,RiskRightDetail rdtl){
		
		Hashtable<String,RiskRightDetail> riskRightList = new Hashtable<String,RiskRightDetail>();	
        String jsonstr = globalCacheService.get("riskstorm.cache.riskIdxRightDtlLastdata:");
        
        if(!PsUtil.isNullOrBlank(jsonstr))
        	riskRightList = GlobalRiskObj.gson.fromJson(jsonstr, 
        			new TypeToken<Hashtable<String,RiskRightDetail>>(){}.getType());
        
        riskRightList.put(keystr, rdtl);
		globalCacheService.put("riskstorm.cache.riskIdxRightDtlLastdata:",
				GlobalRiskObj.gson.toJson(riskRightList));
	}
	
	/**
	 * 将指数预警信息信息保存到缓存中，保存最近一次效果数据
	 * @param keystr
	 * @param rdtl
	 */
	@Override
	public void saveRiskWarnDetailLast(String keystr,RiskWarnResult rdtl){
		
		Hashtable<String,RiskWarnResult> riskRightList = new Hashtable<String,RiskWarnResult>();	
        String jsonstr = globalCacheService.get("riskstorm.cache.riskIdxWarnDtlLastdata:");
        
        if(!PsUtil.isNullOrBlank(jsonstr))
        	riskRightList = GlobalRiskObj.gson.fromJson(jsonstr, 
        			new TypeToken<Hashtable<String,RiskWarnResult>>(){}.getType());

        riskRightList.put(keystr, rdtl);
		globalCacheService.put("riskstorm.cache.riskIdxWarnDtlLastdata:",
				GlobalRiskObj.gson.toJson(riskRightList));
	}
	

	
	/**
	 * 从缓存中获取最近一次的各风控指标占用权益信息
	 * @return
	 */
	@Override
	public Hashtable<String,RiskRightDetail> getRiskRightDetailLast(){
		
		Hashtable<String,RiskRightDetail> riskRightList = new Hashtable<String,RiskRightDetail>();	
        String jsonstr = globalCacheService.get("riskstorm.cache.riskIdxRightDtlLastdata:");
        
        if(!PsUtil.isNullOrBlank(jsonstr))
        	riskRightList = GlobalRiskObj.gson.fromJson(jsonstr, 
        			new TypeToken<Hashtable<String,RiskRightDetail>>(){}.getType());
        
        
		return riskRightList;
	}
	
	/**
	 * 从缓存中获取最近一次的指数预警信息
	 * @return
	 */
	@Override
	public Hashtable<String,RiskWarnResult> getRiskWarnDetailLast(){
		
		Hashtable<String,RiskWarnResult> riskRightList = new Hashtable<String,RiskWarnResult>();	
        String jsonstr = globalCacheService.get("riskstorm.cache.riskIdxWarnDtlLastdata:");
        
        if(!PsUtil.isNullOrBlank(jsonstr))
        	riskRightList = GlobalRiskObj.gson.fromJson(jsonstr, 
        			new TypeToken<Hashtable<String,RiskWarnResult>>(){}.getType());
                
		return riskRightList;
	}	

	/**
	 * 检查风险分布明细信息 是否已经被人为修改过
	 * @param rdtl
	 * @return
	 */
	public boolean chkRiskRightDetailByKeyIsChageAction(RiskRightDetail rdtl){	
		
		// Tries two keys. The first holds the instrument and joins RiskParamType and the actions
		// with no separator; the second, read only when the first is empty, uses "default" for the
		// instrument and puts "#" before the actions. Returns true when neither entry exists or
		// the stored actions differ from rdtl's, ignoring case.
		boolean rboolean = false;
		RiskRightDetail rdtlold = null;
		String keym = rdtl.getInstClientID() + "#" + rdtl.getInvestorID()
				+ "#" + "default" + "#" + rdtl.getInstrumentID()+ "#" + rdtl.getRiskParamType()+ rdtl.getActions();
        String str = globalCacheService.get("riskstorm.cache.fundProductIdxDtlByKeydata:#"
				+ keym);
		if (!PsUtil.isNullOrBlank(str)) {
			rdtlold = GlobalRiskObj.gson.fromJson(str,
					RiskRightDetail.class);
		} else { 			
			keym = rdtl.getInstClientID() + "#" + rdtl.getInvestorID()
			+ "#" + "default" + "#" + "default"+ "#" + rdtl.getRiskParamType()+ "#" + rdtl.getActions();
	        str = globalCacheService.get("riskstorm.cache.fundProductIdxDtlByKeydata:#"
					+ keym);
			if (!PsUtil.isNullOrBlank(str)) {
				rdtlold = GlobalRiskObj.gson.fromJson(str,
						RiskRightDetail.class);
			} 			 
		}
		
		if(rdtlold==null || !rdtlold.getActions().equalsIgnoreCase(rdtl.getActions())){
			rboolean = true;
		}

		return rboolean;
	}
	

	/**
	 * 获取基金产品的单位净值
	 * @return
	 */
	public List<TmpRiskStromDataRedisFundProductNet> getRiskStromFundProductNet(String BrokerID, String fundProductID)
	{
		// Builds one summary row per selected fund: id, name, unit net value, net date and type. A
		// null BrokerID or fundProductID turns that filter off, and funds without a stored net
		// value report the zero fallback.
		List<TmpRiskStromDataRedisFundProductNet> list = new ArrayList<TmpRiskStromDataRedisFundProductNet>();
		
		List<FundProduct> fundProductList = getRedisFundProduct();
		
		for (FundProduct fund : fundProductList) {
			
    		// A fund is skipped when either given ID differs from the fund's own.
    		if ((BrokerID != null
    				&& BrokerID.equalsIgnoreCase(fund.getInstClientID()) == false)
    				|| (fundProductID != null
    				&& fundProductID.equalsIgnoreCase(fund.getFundProductID()) == false))
    			continue;
    		
			RedisFundProductNet tmpfundNet = getRedisFundProductNet(fund.getInstClientID(), 
					fund.getFundProductID());
			
			TmpRiskStromDataRedisFundProductNet tmp = new TmpRiskStromDataRedisFundProductNet(fund.getFundProductID(), fund.getFundProductName(), 
					tmpfundNet.getFundUnitNetValue(), tmpfundNet.getNetDate(), fund.getFundProductType());
			
			list.add(tmp);
			
		}
		
		return list;
	}

	
	
	/**
	 *判断某个指数预警信息是否已经变化 
	 * @param keyId
	 * @param Action
	 * @return
	 */
	public boolean chkischangedFundIdxWarn(String keyId,String Action){
		// Counterpart of chkischangedFundIdxRight for warnings: true when nothing is stored for
		// keyId by saveFundIdxRightWarndata, when the stored action is blank, or when it differs
		// ignoring case. Action must be non-null.
		boolean rboolean = false;
		RiskWarnResult oldWarn = getFundIdxRightWarndata(keyId);
		String oldAction = oldWarn == null ? null : oldWarn.getAction();
		
		if(PsUtil.isNullOrBlank(oldAction) || !Action.equalsIgnoreCase(oldAction))
			rboolean = true;
	
		return rboolean;
	}
	
	/**
	 * 将单个指数预警信息信息保存到缓存中
	 * @param keyId
	 * @param riskwarn
	 */
	public void saveFundIdxRightWarndata(String keyId,RiskWarnResult riskwarn){
		// One warning per key under fundIdxRightdataTmp:#keyId, read by getFundIdxRightWarndata
		// and so by chkischangedFundIdxWarn.
		globalCacheService.put("riskstorm.cache.fundIdxRightdataTmp:#"
				+ keyId, GlobalRiskObj.gson.toJson(riskwarn));
	}
	
	/**
	 * 从缓存中获取单个指数预警信息信息
	 * @param keyId
	 * @return
	 */
	public RiskWarnResult getFundIdxRightWarndata(String keyId){
		
		RiskWarnResult riskwarn = null;
        String oldstr = globalCacheService.get("riskstorm.cache.fundIdxRightdataTmp:#"
				+ keyId);
        if(!PsUtil.isNullOrBlank(oldstr)){	    		
        	riskwarn = GlobalRiskObj.gson.fromJson(oldstr,
			RiskWarnResult.class);
	     }
        return riskwarn;
	}
	
	/**
	 * 将指数预警信息批量合并保存到缓存中
	 * @param preKeyId
	 * @param currriskwarnList
	 */
	@Override
	public void saveFundIdxRightWarndataBatch(String preKeyId,Hashtable<String,RiskWarnResult> currriskwarnList){
	
		// Merges with putAll, so entries in the argument replace stored ones with the same key and
		// the rest stay.
		Hashtable<String,RiskWarnResult> riskwarnList = new Hashtable<String,RiskWarnResult>();	
        String jsonstr = globalCacheService.get("riskstorm.cache.fundIdxRightBatchdataTmp:#" + preKeyId);
        
        if(!PsUtil.isNullOrBlank(jsonstr))
        	riskwarnList = GlobalRiskObj.gson.fromJson(jsonstr, 
        			new TypeToken<Hashtable<String,RiskWarnResult>>(){}.getType());

        riskwarnList.putAll(currriskwarnList);
        
		globalCacheService.put("riskstorm.cache.fundIdxRightBatchdataTmp:#" + preKeyId,
				GlobalRiskObj.gson.toJson(riskwarnList));
	}
	
	/**
	 * 从缓存中批量获取指数预警信息
	 * @param preKeyId
	 * @return
	 */
	@Override
	public Hashtable<String,RiskWarnResult> getFundIdxRightWarndataByBatch(String preKeyId){
		
		// Empty table when nothing is stored under the batch key.
		Hashtable<String,RiskWarnResult> riskwarnList = new Hashtable<String,RiskWarnResult>();
        String oldstr = globalCacheService.get("riskstorm.cache.fundIdxRightBatchdataTmp:#"
				+ preKeyId);
        if(!PsUtil.isNullOrBlank(oldstr)){	    		
        	riskwarnList = GlobalRiskObj.gson.fromJson(oldstr,
        			new TypeToken<Hashtable<String,RiskWarnResult>>(){}.getType());
	     }
        return riskwarnList;
	}
	
	/**
	 * 保存当前一次轮询最后获取的行情数据
	 * @param PosObj
	 * @param lastPrice
	 */
	public void savePositionMarketLastPrice(RedisInvestorPosition PosObj,String lastPrice){
		
	      // Callers pass a "-"-joined snapshot that already ends in the position, and the position
	      // is appended once more, so the stored text has eight fields;
	      // isChgPositionMarketLastPrice reads the first seven.
	      String key_instrumentid = PosObj.getBrokerID() + "#" + PosObj.getInvestorID() + "#"
	    		  + PosObj.getInstrumentID() + "#" + PosObj.getDirection() + "#" + PosObj.getHedgeFlag() ;
	      globalCacheService.put("riskstorm.cache.PosiMrkLastPricedataCurr:#" + key_instrumentid, lastPrice+"-"+PosObj.getPosition());				
	}
	
	/**
	 * 检查持仓行情信息是否已经变化， 
	 * 如已经变化，则更新缓订阅合约中该行情信息
	 * @param PosObj
	 * @param market
	 */
	@Override
	public boolean isChgPositionMarketLastPrice(RedisInvestorPosition PosObj,MarketDataSnapshot market){
		
        //已经变化
        boolean rboolean = false;
		String key_instrumentid =  PosObj.getBrokerID() +"#" + PosObj.getInvestorID() + "#"
	    		  + PosObj.getInstrumentID() + "#" + PosObj.getDirection() + "#" + PosObj.getHedgeFlag() ;
		
	    String oldStr = globalCacheService.get("riskstorm.cache.PosiMrkLastPricedataCurr:#" + key_instrumentid); 
	    
	    // Stored fields by index: 0 last price, 1 ask price 1, 2 ask volume 1, 3 bid price 1, 4
	    // bid volume 1, 5 volume, 6 position. A change is reported when the position text differs,
	    // or when it is equal and non-zero and any market field differs as text; with a zero
	    // position, price moves alone are not reported. The first call for a key stores the
	    // snapshot and returns true.
	    if(!PsUtil.isNullOrBlank(oldStr)){
	    	String oldprice = oldStr.split("-")[0];
	    	String oldaskPrice1 = oldStr.split("-")[1];
	    	String oldaskVolume1 = oldStr.split("-")[2];
	    	String oldbidPrice1 = oldStr.split("-")[3];
	    	String oldbidVolume1 = oldStr.split("-")[4];
	    	String oldvolume = oldStr.split("-")[5];
	    	String oldposi = oldStr.split("-")[6];
	    	
	    	String currposi = PosObj.getPosition() + "";
	    	//回报后持仓发生变化
	    	if(!oldposi.equalsIgnoreCase(currposi) ||
	    		(oldposi.equalsIgnoreCase(currposi) 
	    			&& !"0".equalsIgnoreCase(currposi) 
	    			&& (!oldprice.equalsIgnoreCase(market.getLastPrice() + "") ||
	    			    !oldaskPrice1.equalsIgnoreCase(market.getAskPrice1() + "") || 
	    			    !oldaskVolume1.equalsIgnoreCase(market.getAskVolume1() + "") || 
	    			    !oldbidPrice1.equalsIgnoreCase(market.getBidPrice1() + "") || 
	    			    !oldbidVolume1.equalsIgnoreCase(market.getBidVolume1() + "") || 
	    			    !oldvolume.equalsIgnoreCase(market.getVolume() + "") ))){
	    		// The volume, price, ask and bid fields take the new snapshot, and the position
	    		// field takes the current one.
	    		savePositionMarketLastPrice(PosObj,
	      		      market.getLastPrice() + "-" + market.getAskPrice1() + "-" + market.getAskVolume1() + 
	      		      "-" + market.getBidPrice1() + "-" + market.getBidVolume1() + "-" + market.getVolume() + "-" + currposi);
	    		rboolean = true;
	    	    }
	    	}else{
	    		savePositionMarketLastPrice(PosObj,
	      		      market.getLastPrice() + "-" + market.getAskPrice1() + "-" + market.getAskVolume1() +
	      		      "-" +  market.getBidPrice1() + "-" + market.getBidVolume1() + "-" + market.getVolume() + "-" + PosObj.getPosition());
	    		rboolean = true;
	    	}	

      return rboolean;
	}
	
	/**
	 * 保存固定收入中其他收入的数据
	 * @param income
	 */
	@Override
	public void savefixedOthersIncome(OtherIncome income)
	{
		// Key prefix is riskstorm.Cache_Fundothersincome_Curr:, outside the riskstorm.cache.
		// family, followed by InstClientID#FundProductID.
		globalCacheService.put("riskstorm.Cache_Fundothersincome_Curr:" + income.getInstClientID() + "#" + income.getFundProductID(), GlobalRiskObj.gson.toJson(income));
	}
	
	/**
	 * 获取固定收入中其他收入的数据
	 * @param brokerId
	 * @param fundProductID
	 */
	@Override
	public OtherIncome getfixedOthersIncome(String brokerId,
			String fundProductID)
	{
		// A fund with nothing stored gets a new zero income object, which is not stored.
		OtherIncome	oldincome = null;
				
        String oldstr = globalCacheService.get("riskstorm.Cache_Fundothersincome_Curr:" + brokerId + "#" + fundProductID);

        if(!PsUtil.isNullOrBlank(oldstr)){	    		
            oldincome = GlobalRiskObj.gson.fromJson(oldstr,OtherIncome.class);
	     }
        if(oldincome == null){
        	oldincome = new OtherIncome(brokerId,fundProductID,BigDecimal.ZERO);
        }
		
		return oldincome;
	}
	

	/**
	 * 格式输入到数据库之前处理
	 * @param srcOrd
	 */
	public void formateRiskOrderDtlToDB(RedisInvestorOrderField srcOrd){
		// Prices and per-lot amounts are rounded with formatdouble4 before saving; the order
		// fields are doubles, so the rounded values are converted back.
		srcOrd.setLimitPrice(NumberUtils.formatdouble4(srcOrd.getLimitPrice()).doubleValue());
		srcOrd.setStopPrice(NumberUtils.formatdouble4(srcOrd.getStopPrice()).doubleValue());
		
		srcOrd.setEachFee(NumberUtils.formatdouble4(srcOrd.getEachFee()).doubleValue());
		srcOrd.setEachMargin(NumberUtils.formatdouble4(srcOrd.getEachMargin()).doubleValue());
		srcOrd.setEachPremium(NumberUtils.formatdouble4(srcOrd.getEachPremium()).doubleValue());

	}
	
	/**
	 * 格式输入到数据库之前处理
	 * @param srcTrd
	 */
	public void formateRiskTradeDtlToDB(RedisInvestorTradeField srcTrd){
		// Trade amounts are BigDecimal, so the rounded values are stored directly.
		srcTrd.setTradePrice(NumberUtils.formatdouble4(srcTrd.getTradePrice()));
		srcTrd.setMarketLastPrice(NumberUtils.formatdouble4(srcTrd.getMarketLastPrice()));
		
		srcTrd.setPositionCost(NumberUtils.formatdouble4(srcTrd.getPositionCost()));
		srcTrd.setOffsetProfitloss(NumberUtils.formatdouble4(srcTrd.getOffsetProfitloss()));
		srcTrd.setFee(NumberUtils.formatdouble4(srcTrd.getFee()));

	}

	/**
	 * 将队列中的委托数据保存到数据库
	 */
	public void saveOrderDtlToDB(){
		
		try{
			// Drains rtnOrderDataToSavequeue until peek finds it empty. lastObj ends as a copy of
			// the last saved order and feeds the status record below.
			RedisInvestorOrderField lastObj = new RedisInvestorOrderField();
	
		    while(QueueService.rtnOrderDataToSavequeue.peek()!=null){
			    //获取队列先进先出的第一个数据
			    RedisInvestorOrderField sobj = (RedisInvestorOrderField) QueueService.rtnOrderDataToSavequeue.poll();
			    
			    // An existing row with the same broker, investor and OrderSysID lends its id, so
			    // save updates that row instead of inserting a second one.
			    RedisInvestorOrderField tmpOrd = riskInvestorOrderFieldRepository.findByByKeyID(sobj.getBrokerID(), sobj.getInvestorID(), sobj.getOrderSysID());
			    if(tmpOrd != null){
			    	sobj.setId(tmpOrd.getId());
			    }
			    
				formateRiskOrderDtlToDB(sobj);
				
				// Commons BeanUtils takes the destination first, so lastObj receives sobj's
				// properties.
				BeanUtils.copyProperties(lastObj,sobj);
				
			    riskInvestorOrderFieldRepository.save(sobj);
			    
			}
		    
		    //更换最近一次的最新委托状态
		    if(lastObj != null && !PsUtil.isNullOrBlank(lastObj.getInvestorID())){
		    	// Runs only when lastObj holds a non-blank InvestorID copied from a saved order,
		    	// and records its exchange#instrument#OrderSysID as the latest order status.
		    	riskStormStatusService.saveRiskStormStatus(new RiskStormStatus("2",
		    			"order","委托回报",DateUtils.currentDatetime(),
		    			lastObj.getExchID() + "#" + lastObj.getInstrumentID() + "#" + lastObj.getOrderSysID()));
		    }
		    
		   
		}catch(Exception e){
			// Any exception ends the drain; orders still queued wait for the next call.
			logger.error(e);
			System.out.println("保存委托数据失败！" + e.toString());
		}
	}

	/**
	 * 将队列中的成交数据保存到数据库
	 */
	public void saveTradeDtlToDB(){
		
		try{
			// Unlike orders, no stored row is looked up: each queued trade is saved as given, and
			// the last one feeds the trade status record with
			// exchange#instrument#TradeID#OrderSysID.
			RedisInvestorTradeField lastObj = new RedisInvestorTradeField();
			
		    while(QueueService.rtnTradeDataToSavequeue.peek()!=null){
			    //获取队列先进先出的第一个数据
			    RedisInvestorTradeField sobj = (RedisInvestorTradeField) QueueService.rtnTradeDataToSavequeue.poll();
			     
			    formateRiskTradeDtlToDB(sobj);
			    
			    riskInvestorTradeFieldRepository.save(sobj);
			    
			    BeanUtils.copyProperties(lastObj,sobj);
			    
			}
		    
		    //更换最近一次的最新成交状态
		    if(lastObj != null && !PsUtil.isNullOrBlank(lastObj.getInvestorID())){
		    	riskStormStatusService.saveRiskStormStatus(new RiskStormStatus("2",
		    			"trade","成交回报",DateUtils.currentDatetime(),
		    			lastObj.getExchangeID() + "#" + lastObj.getInstrumentID() + "#" + lastObj.getTradeID() + "#" + lastObj.getOrderSysID()));
		    }
			   
		}catch(Exception e){
			logger.error(e);
			System.out.println("保存成交数据失败！" + e.toString());
		}
	}

	/**
	 * 将各客户的持仓数据保存到数据库
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveInverstorPositionToDb(){
		
		try{
		    // Loads every stored position once and indexes it by the seven-part position key, so
		    // cached positions can take their database ids without a query each.
		    List<RedisInvestorPosition> tmpPositionList = (List<RedisInvestorPosition>) redisInvestorPositionRepository.findAll();
		    
		    Hashtable<String,RedisInvestorPosition> tmpPositionTable = new Hashtable<String,RedisInvestorPosition>();
		    
		    for(RedisInvestorPosition posold: tmpPositionList){		    	   		    				    				    					    				
					 String oldKey = posold.getBrokerID() + "#" + posold.getInvestorID() + "#" + posold.getExchangeID() + 
							 "#" + posold.getProductID() + "#" + posold.getInstrumentID() + "#" + posold.getDirection() + "#" + posold.getHedgeFlag();		
					 tmpPositionTable.put(oldKey, posold);
		    }
		    
		    // m counts, across all clients, positions that already exist in the database; each
		    // 200th such position flushes the client's batch. New positions are saved one at a
		    // time right away.
		    int m = 1;
        	for (Iterator<?> it_inst = QueueService.instClientTable.keySet().iterator(); it_inst.hasNext();) {
        	  	 //对某个客户的数据保存数据库	        	  	 
    	    	 String key_inst = (String)it_inst.next();
    	    	 InstClient instclt = (InstClient)QueueService.instClientTable.get(key_inst);	    	    
    	    	 
             //获取某个客户下用户持仓数据		    
	    	    List<RedisInvestorPosition> invPosi = getPositionByBrokerID(instclt.getInstClientID());
	    	    
	    	    List<RedisInvestorPosition> invPosiForSaveList = new ArrayList<RedisInvestorPosition>();

			    for(RedisInvestorPosition pos : invPosi){
				   
			    	//为了提高数据库保存效率，减少每次保存以前占用的主键ID，缓存数据时不做保存处理，这里需要在保存到数据库时进行单独处理	
			        //保存主键ID
			    	pos.setPositionProfit(NumberUtils.formatdouble4(pos.getPositionProfit()));
			    	pos.setPositionValue(NumberUtils.formatdouble4(pos.getPositionValue()));
				    
			        String currKey_inst = pos.getBrokerID() + "#" + pos.getInvestorID() + "#" + pos.getExchangeID() + 
						 "#" + pos.getProductID() + "#" + pos.getInstrumentID() + "#" + pos.getDirection() + "#" + pos.getHedgeFlag();
				    
				    RedisInvestorPosition tmpPosition = tmpPositionTable.get(currKey_inst);
				    
				    //接口查询的持仓无需保存到数据库
				    if(!PsUtil.isNullOrBlank(pos.getAccountID()) && PsUtil.isNullOrBlank(pos.getPosisrc())){
					    //如果数据库中已经存在该持仓数据，需要保存主键ID
				    	if(tmpPosition!=null){  
						    pos.setId(tmpPosition.getId());		
						    invPosiForSaveList.add(pos);
						    if(m%200==0){
						    	//每积累200条批量保存一次
					    	    redisInvestorPositionRepository.save(invPosiForSaveList);
					    	    invPosiForSaveList.clear();					
				    		}
						    m++;
				    	}else{
				    	   redisInvestorPositionRepository.save(pos);
					    }				   
				    }
	    	   
			    }	
			    
			    // Saves what is left of the client's batch; because m is shared across clients, a
			    // flush may happen with fewer than 200 items in the list.
			    redisInvestorPositionRepository.save(invPosiForSaveList);				   		    
		    }
		    		    		    
		}catch(Exception e){
			String errmsg = e.toString();
			// A ConcurrentModificationException is recognised by its text and ignored without
			// logging; other failures are logged. Because the exception is caught here, Spring
			// sees a normal return and does not roll back on it.
			if(errmsg.indexOf("ConcurrentModificationException")==-1){
			   logger.error(e);
			   System.out.println("保存持仓数据失败！" + e.toString());
			}
		}
	}

	
	@Transactional(propagation=Propagation.REQUIRED)
	public void saveInverstorCombPositionToDb(){
		// For each capital account, reads the combination list cached under
		// InstClientID#InnerAccountID, rounds prices and margins with formatdouble4, and saves it.
		try {
			//写入组合持仓明细
			@SuppressWarnings("rawtypes")
			Iterator it_acc = QueueService.capitalAccountTable.keySet().iterator();
			while(it_acc.hasNext()){
				String key_acc = (String)it_acc.next();
				CapitalAccount capitacc = (CapitalAccount) QueueService.capitalAccountTable.get(key_acc);
	
				List<RiskCombPositionDetail> invCombPosiForSaveList = new ArrayList<RiskCombPositionDetail>();
				
				List<RiskCombPositionDetail> MyCombPosiList = getRedisCombPositionOfInvestor(capitacc.getInstClientID(), capitacc.getInnerAccountID());
				if (MyCombPosiList != null){
					for (RiskCombPositionDetail comb : MyCombPosiList){	
						comb.setPositionPrice1(NumberUtils.formatdouble4(comb.getPositionPrice1()));
                        comb.setPositionPrice2(NumberUtils.formatdouble4(comb.getPositionPrice2()));
                        comb.setMargin(NumberUtils.formatdouble4(comb.getMargin()));
                        comb.setMargin1(NumberUtils.formatdouble4(comb.getMargin1()));
                        comb.setMargin2(NumberUtils.formatdouble4(comb.getMargin2()));
                        
                        RiskCombPositionDetail tmpCombPosition = riskCombPositionDetailRepository.findByByKeyID(comb.getBrokerID(),   
                                comb.getInvestorID(), comb.getDtlId());
                        // Details already stored, found by broker, investor and DtlId, take their
                        // id and are batched per account; new ones are saved one at a time.
                        if (tmpCombPosition != null) {
                        	comb.setId(tmpCombPosition.getId());
                        	invCombPosiForSaveList.add(comb);
                        }else{
                        	riskCombPositionDetailRepository.save(comb);
                        }	
					}
				}
				riskCombPositionDetailRepository.save(invCombPosiForSaveList);
			}
		}catch(Exception e){
			String errmsg = e.toString();
			if (errmsg.indexOf("ConcurrentModificationException") == -1) {
				logger.error(e);
				System.out.println("保存组合持仓明细数据失败！" + e.toString());
			}
		}
	}
	
	@Transactional(propagation=Propagation.REQUIRED)
	public void saveInverstorAccCapitalToDb(){
		// For each client, scans all capital accounts of that client and reads their capital with
		// InnerAccountID as the investor id, rounding the manual frozen and premium fields with
		// formatdouble.
		try {
			@SuppressWarnings("rawtypes")
			Iterator it_inst = QueueService.instClientTable.keySet().iterator();
			while(it_inst.hasNext()){
				String key_inst = (String)it_inst.next();
				InstClient instclt = (InstClient) QueueService.instClientTable.get(key_inst);

				List<RedisAccountCapital> invCapitForSaveList = new ArrayList<RedisAccountCapital>();
				@SuppressWarnings("rawtypes")
				Iterator it_acc = QueueService.capitalAccountTable.keySet().iterator();
				while(it_acc.hasNext()){
					String key_acc = (String)it_acc.next();
					CapitalAccount acc = (CapitalAccount) QueueService.capitalAccountTable.get(key_acc);
					if (instclt.getInstClientID().equalsIgnoreCase(acc.getInstClientID())) {
						RedisAccountCapital accCapit = getAccountCapital(acc.getInstClientID(),acc.getInnerAccountID(), acc.getAccountID());
						if (accCapit != null  && !PsUtil.isNullOrBlank(accCapit.getAccountID())) {
							accCapit.setManualfrozen( NumberUtils.formatdouble(accCapit.getManualfrozen()));
							accCapit.setPremium(NumberUtils.formatdouble(accCapit.getPremium()));
							accCapit.setPremiumIn(NumberUtils.formatdouble(accCapit.getPremiumIn()));
							accCapit.setPremiumOut(NumberUtils.formatdouble(accCapit.getPremiumOut()));
							// Only capital that already carries a database id is batched; other
							// capital is left unsaved by this method.
							if (accCapit.getId() != null) {
								invCapitForSaveList.add(accCapit);
							}
						}
					}
				}
				redisAccountCapitalRepository.save(invCapitForSaveList);
			}
		} catch (Exception e){
			String errmsg = e.toString();
			if (errmsg.indexOf("ConcurrentModificationException") == -1) {
				logger.error(e);
				System.out.println("保存资金数据失败！" + e.toString());
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	@Transactional(propagation=Propagation.REQUIRED)
	public void saveInverstorPlGreeksIdxToDb(){
		// The repository update runs before the rows are read, and delplgreeksresult runs after
		// all saves, inside the same transaction.
		riskPLGreeksIdxResultRepository.updplgreeksresult(null,"pl");
		List<RiskPLGreeksIdxResult> rstlist = riskPLGreeksIdxResultRepository.findAll();
		
		Map<String,RiskPLGreeksIdxResult> oldMap = new Hashtable<String,RiskPLGreeksIdxResult>();
		if (rstlist != null){
			for (RiskPLGreeksIdxResult obj : rstlist){
				String key = obj.getInstClientID()+"#"+obj.getRiskObjID()+"#"+obj.getExchID()+"#"+obj.getInstrumentID()+"#"+obj.getIdxType()+"#"+obj.getRiskLevel();
				oldMap.put(key, obj);
			}
		}
		List<RiskPLGreeksIdxResult> newrstlist = new ArrayList<RiskPLGreeksIdxResult>();	
		Map<String,String> newValue = globalCacheService.hgetAll("riskstorm.cache.RiskGreeksPlIndexDms_curr:");	
		int i=1;
		try {			
			if (newValue != null) {
				@SuppressWarnings("rawtypes")
				Iterator it = newValue.keySet().iterator();
				while (it.hasNext()){
					String key = (String)it.next();
					// Hash keys are split on "#": 0 broker, 1 investor, 2 investor type, 3
					// exchange, 5 instrument, 6 index type; segment 4 is not read and missing
					// segments become "". Keys whose instrument is not in instrumentTable are
					// skipped.
					String[] keyStr = key.split("#");
					String tmpBrokerId = keyStr.length > 0 ? keyStr[0] : "";
					String tmpInvestorID = keyStr.length > 1 ? keyStr[1] : "";
					String investorType = keyStr.length > 2 ? keyStr[2] : "";
					String tmpInptExchangeID = keyStr.length > 3 ? keyStr[3] : "";
					String tmpInstrumentID = keyStr.length > 5 ? keyStr[5] : "";
					String tmpIdx = keyStr.length > 6 ? keyStr[6] : "";

					OperInstrument instr = (OperInstrument) QueueService.instrumentTable.get(tmpInptExchangeID+"#"+tmpInstrumentID);
					if (null == instr) {
						continue;
					}
					String tmpProductID = PsUtil.formatNulltoBlank(instr.getProductID());	
					// Investor type "1" gives the INVES level and any other type BOOK; the level
					// is the last segment of the row key.
					String riskLeve = investorType.equals("1") ? RiskLevelEnum.INVES.getStringValue() : RiskLevelEnum.BOOK.getStringValue();
					String idxKey = tmpBrokerId+"#"+tmpInvestorID+"#"+tmpInptExchangeID+"#"+tmpInstrumentID+"#"+tmpIdx+"#"+riskLeve;
					// Values are scaled to 6 places half-up; a blank value becomes null and is
					// saved as null.
					BigDecimal currval = PsUtil.isNullOrBlank(newValue.get(key)) ? null:new BigDecimal(newValue.get(key)).setScale(6, BigDecimal.ROUND_HALF_UP);
					
					MarketDataSnapshot market = this.getmarketdata(tmpInptExchangeID, tmpInstrumentID);
					BigDecimal lastPrice = BigDecimal.ZERO ;
					if (market != null){
						lastPrice = market.getLastPrice() == null ? BigDecimal.ZERO : market.getLastPrice().setScale(6,BigDecimal.ROUND_HALF_UP);
					}
					BigDecimal hundred = new BigDecimal(100);
					// idxValue2 is derived from the value and the last price: GREEKSD multiplies
					// by the price, GREEKSG multiplies by the price squared and divides by 100,
					// GREEKSV divides by 100, GREEKST and GREEKSR copy the value, and any other
					// type leaves it null. For GREEKSG, 0.02 at price 50 gives 0.02 × 2500 / 100 =
					// 0.5. Without a snapshot the price is zero.
					BigDecimal currval2 = null;
					//Delta现金
					if (tmpIdx.equals(RiskGreeksEnum.GREEKSD.getStringValue())){
						currval2 = currval == null?null:currval.multiply(lastPrice).setScale(6, BigDecimal.ROUND_HALF_UP);	
					}else if (tmpIdx.equals(RiskGreeksEnum.GREEKSG.getStringValue())){
						currval2 = currval == null?null:currval.multiply(new BigDecimal(Math.pow(lastPrice.doubleValue(), 2))).divide(hundred,6,BigDecimal.ROUND_HALF_UP).setScale(6, BigDecimal.ROUND_HALF_UP);
					}else if (tmpIdx.equals(RiskGreeksEnum.GREEKST.getStringValue())){
						currval2 = currval;
					}else if (tmpIdx.equals(RiskGreeksEnum.GREEKSV.getStringValue())){
						currval2 = currval == null ? null : currval.divide(hundred,6,BigDecimal.ROUND_HALF_UP).setScale(6, BigDecimal.ROUND_HALF_UP);
					}else if (tmpIdx.equals(RiskGreeksEnum.GREEKSR.getStringValue())){
						currval2 = currval;
					}
					
					// A stored row with the same key is updated in place so save keeps its id;
					// otherwise a new row is built. Every handled row gets flag "1".
					RiskPLGreeksIdxResult tmpValue = oldMap.get(idxKey);

					if (tmpValue == null) {
						tmpValue = new RiskPLGreeksIdxResult(riskLeve,tmpBrokerId, tmpInvestorID, tmpInptExchangeID, tmpProductID,tmpInstrumentID, tmpIdx,currval);
					}else{
						tmpValue.setIdxValue(currval);
					}
					
					tmpValue.setIdxValue2(currval2);
					tmpValue.setFlag("1");
					newrstlist.add(tmpValue);
					
					// Rows are saved in batches of 100, and the remainder after the loop.
					if (i % 100 == 0) {
						riskPLGreeksIdxResultRepository.save(newrstlist);
						newrstlist.clear();
					}
					i++;
				}	
			}
			riskPLGreeksIdxResultRepository.save(newrstlist);
			riskPLGreeksIdxResultRepository.delplgreeksresult();
		} catch (Exception e) {			
			log.error("saveInverstorPlGreeksIdxToDb is failed:"+e.toString());
		}
	}
	
	
	@SuppressWarnings("rawtypes")
	@Transactional(propagation=Propagation.REQUIRED)
	public void saveRiskMarketDataToDb(){

		// In debug mode, logs preTimeLog entries whose key has exactly one "-" followed by a
		// number above currSaveSeq, then raises currSaveSeq to that number. Keys are visited in
		// table order, so an entry whose number is at or below one already logged is skipped; a
		// key that does not parse is ignored.
		if (MemDataStruct.preRiskIsDeBugTime == true) {
			Iterator preIt = MemDataStruct.preTimeLog.keySet().iterator();
			while (preIt.hasNext()) {
				String key = PsUtil.formatNulltoBlank((String) preIt.next());
				String value = MemDataStruct.preTimeLog.get(key);
				try {
					String[] tmpArr = key.split("-");
					if (tmpArr.length == 2) {
						int currseq = Integer.parseInt(tmpArr[1]);
						if (currseq > MemDataStruct.currSaveSeq) {
							log.error("preOrderTimes："+ key + "-" + value);
							MemDataStruct.currSaveSeq = currseq;
						}
					}
				} catch (Exception e) {

				}
			}
		}

		// Market data is saved only when StartAfterRisk is set. A snapshot is saved when it has a
		// database id, a receive time and an exchange, and its instrument has a product id.
		if (MemDataStruct.StartAfterRisk) {
			try {
				List<MarketDataSnapshot> currmarketList = new ArrayList<MarketDataSnapshot>();
				int i = 1;
				Iterator<String> it = QueueService.instrumentTable.keySet().iterator();
				while(it.hasNext()){
					String key = it.next();
					OperInstrument value = (OperInstrument) QueueService.instrumentTable.get(key);
					MarketDataSnapshot market = getmarketdata(value.getExchID(), value.getInstrumentID());
	
					if (market != null && market.getId() != null
							&& !PsUtil.isNullOrBlank(market.getReceiveTime())
							&& !PsUtil.isNullOrBlank(market.getExchID())
							&& !PsUtil.isNullOrBlank(value.getProductID())) {
	
						market.setTradingDay(QueueService.tradingday);
	
						market.setPreSettlementPrice(NumberUtils.formatdouble4(market.getPreSettlementPrice()));
						market.setPreClosePrice(NumberUtils.formatdouble4(market.getPreClosePrice()));
						// Open interest is rounded to whole numbers and a null becomes zero;
						// prices and turnover are rounded with formatdouble4, and the trading day
						// comes from QueueService.
						if (market.getPreOpenInterest() != null) {
							market.setPreOpenInterest(market.getPreOpenInterest().setScale(0,BigDecimal.ROUND_HALF_UP));
						} else {
							market.setPreOpenInterest(BigDecimal.ZERO);
						}
	
						market.setPreDelta(NumberUtils.formatdouble4(market.getPreDelta()));
						market.setOpenPrice(NumberUtils.formatdouble4(market.getOpenPrice()));
						market.setHighestPrice(NumberUtils.formatdouble4(market.getHighestPrice()));
						market.setLowestPrice(NumberUtils.formatdouble4(market.getLowestPrice()));
						market.setClosePrice(NumberUtils.formatdouble4(market.getClosePrice()));
						market.setUpperLimitPrice(NumberUtils.formatdouble4(market.getUpperLimitPrice()));
						market.setLowerLimitPrice(NumberUtils.formatdouble4(market.getLowerLimitPrice()));
						market.setSettlementPrice(NumberUtils.formatdouble4(market.getSettlementPrice()));
						market.setCurrDelta(NumberUtils.formatdouble4(market.getCurrDelta()));
	
						market.setLastPrice(NumberUtils.formatdouble4(market.getLastPrice()));
						market.setVolume(market.getVolume());
						market.setTurnover(NumberUtils.formatdouble4(market.getTurnover()));
						if (market.getOpenInterest() != null) {
							market.setOpenInterest(market.getOpenInterest().setScale(0,BigDecimal.ROUND_HALF_UP));
						} else {
							market.setOpenInterest(BigDecimal.ZERO);
						}
	
						market.setBidPrice1(NumberUtils.formatdouble4(market.getBidPrice1()));
						market.setBidVolume1(market.getBidVolume1());
						market.setAskPrice1(NumberUtils.formatdouble4(market.getAskPrice1()));
						market.setAskVolume1(market.getAskVolume1());

						currmarketList.add(market);
						// Snapshots are saved in batches of 200, and the remainder after the loop.
						if (i % 200 == 0) {
							riskMarketDataRepository.save(currmarketList);
							currmarketList.clear();
						}
						i++;
					}
				}
	
				riskMarketDataRepository.save(currmarketList);
			} catch (Exception e) {
				log.error("saveRiskMarketDataToDb is failed:"+e.toString());
			}
		}
	}

	public BigDecimal getRiskExchangeOthersFee(String brokerId, String ExchangeID, String ProductID, String InstrumentID, Long volumeMultiple,String tradetype, String OffsetFlag,int Volume, double LimitPrice){
		
		// Lookup falls back from the instrument key to the product key to an exchange-wide key,
		// each ending in tradetype; with no entry the fee is 0.
		BigDecimal fee = BigDecimal.ZERO;
		
		RiskExchangeOthersFee feeObj = new RiskExchangeOthersFee();
		feeObj = (RiskExchangeOthersFee) QueueService.exchOtherFeeTable.get(brokerId+"#"+ExchangeID+"#"+InstrumentID+"#"+tradetype);
		if (feeObj == null) {
			feeObj = (RiskExchangeOthersFee) QueueService.exchOtherFeeTable.get(brokerId+"#"+ExchangeID+"#"+ProductID+"#"+tradetype);
		}
		if (feeObj == null) {
			feeObj = (RiskExchangeOthersFee) QueueService.exchOtherFeeTable.get(brokerId+"#"+ExchangeID+"#"+tradetype);
		}
		if (feeObj!=null){
			// Flag "0" is open; "1", "2" and "4" are close; "3" is close today. Any other flag
			// gives a fee of 0. For example, fixed 2 × 3 lots plus rate 0.0001 × price 4000 ×
			// multiplier 10 × 3 lots gives 6 + 12 = 18.
			if ("0".equalsIgnoreCase(OffsetFlag)){ //开仓	
				fee = NumberUtils.formatdouble4(feeObj.getOpenFeeAmt() * Volume + feeObj.getOpenFeeRate() * LimitPrice * volumeMultiple * Volume);
			}else if ("1".equalsIgnoreCase(OffsetFlag) || "2".equalsIgnoreCase(OffsetFlag) || "4".equalsIgnoreCase(OffsetFlag)){ //平仓						
				fee = NumberUtils.formatdouble4(feeObj.getOffsetFeeAmt() * Volume + feeObj.getOffsetFeeRate() * LimitPrice * volumeMultiple * Volume);
			}else if ("3".equalsIgnoreCase(OffsetFlag)){//平今仓						
				fee = NumberUtils.formatdouble4(feeObj.getOtFeeAmt() * Volume + feeObj.getOtFeeRate() * LimitPrice * volumeMultiple * Volume);
			}
		}
		
		return fee;
	}
	
	public boolean isLoginBrokerId(String brokerId){
		// Returns false only when brokerId is non-blank, ",brokerId," is absent from
		// ice_brokerIDS, and ice_brokerIDS differs from CN_ICE_FIX_LOGIN_UID; a blank id counts as
		// logged in. With the list ",B1,B2," the id "B3" is rejected.
		boolean b = true;
		if (!PsUtil.isNullOrBlank(brokerId) && 
				GlobalRiskObj.ice_brokerIDS.indexOf(","+brokerId+",") == -1 && 
				!GlobalRiskObj.CN_ICE_FIX_LOGIN_UID.equalsIgnoreCase(GlobalRiskObj.ice_brokerIDS)){
			b = false;
		}
		return b;
	}

	public boolean isFutures(String ProductIDClass){
		// True for product class "1", "3", blank or null, and false for any other value.
		boolean b = true;
		if (!"1".equalsIgnoreCase(ProductIDClass) && !"3".equalsIgnoreCase(ProductIDClass) && !PsUtil.isNullOrBlank(ProductIDClass)){
			b = false;
		}
		return b;
	}
	
	public boolean isFuturesByKey(String ExchangeID, String InstrumentID){
		// An instrument missing from instrumentTable counts as futures.
		boolean b = true;
		OperInstrument inst = (OperInstrument) QueueService.instrumentTable.get(ExchangeID+"#"+InstrumentID);
		if (inst != null){
			b = isFutures(inst.getProductClass());
		}
		return b;
	}

	public boolean isInGroupCodesOfInstrumentId(String DefGroupId, String GroupId, String GroupCodes, String ExchangeID, String ProductClass, String ProductID, String InstrumentID){
		// True without a code check when class "1", "2" or "3" meets group "futures", or class "7"
		// meets the catch-all group for its product: 0 with "allstocks", 6 to 8 with "allfunds", 1
		// to 5 or 9 with "allbonds". The lists are searched for ProductID as a substring. Anything
		// else falls back to chkExchangeInstrumentIsInGroup.
		boolean b = true;
		if (("1".equalsIgnoreCase(ProductClass) || "2".equalsIgnoreCase(ProductClass) ||"3".equalsIgnoreCase(ProductClass)) && "futures".equalsIgnoreCase(GroupId)){
		} else if ("7".equalsIgnoreCase(ProductClass) && ((",0,".indexOf(ProductID) != -1 && "allstocks".equalsIgnoreCase(GroupId)) ||
				(",6,7,8,".indexOf(ProductID) != -1 && "allfunds".equalsIgnoreCase(GroupId)) ||
				((",1,2,3,4,5,".indexOf(ProductID) != -1 || ",9,".indexOf(ProductID) != -1) && "allbonds".equalsIgnoreCase(GroupId)))){
		} else if (!chkExchangeInstrumentIsInGroup(DefGroupId, GroupId,GroupCodes,ExchangeID,InstrumentID)){
			b = false;
		}
		return b;
	}
	
	public boolean chkExchangeInstrumentIsInGroup(String DefGroupId,String GroupId,String groupCodes,String ExchangeID,String InstrumentID){
		// The code test applies when the codes are not empty (not "", ",,", ",,," or ",,,,") or
		// the group id lacks "futures"; && binds tighter than ||. So a "futures" group with empty
		// codes matches every instrument.
		boolean b = true;
		GroupId = PsUtil.formatNulltoBlank(GroupId);
		if (!",,".equalsIgnoreCase(groupCodes) && !",,,".equalsIgnoreCase(groupCodes) && !",,,,".equalsIgnoreCase(groupCodes) && !"".equalsIgnoreCase(groupCodes)  || GroupId.indexOf("futures") == -1){
			// Codes are comma-wrapped and must contain ",Exchange:Instrument:"; codes
			// "E1:I1:a,E2:I2:b" match exchange E2 and instrument I2. A "sgcombmrgn" group also
			// matches when "I2&" or "&I2" appears. Codes that callers already wrapped still match
			// after this second wrap.
			groupCodes = ","+groupCodes+",";
			if (groupCodes.indexOf(","+ExchangeID+":"+InstrumentID+":") == -1){
				if ("sgcombmrgn".equalsIgnoreCase(DefGroupId) && (groupCodes.indexOf(InstrumentID+"&") != -1 || groupCodes.indexOf("&"+InstrumentID) != -1)){
				}else{
					b = false;
				}
			}
		}
		return b;
	}
		
	/**
	 * Reads the fund capital table that saveRedisCapital fills; empty list when none is stored.
	 */
	public List<RedisAccountCapital> getAccountCapitalByFundId(String BrokerID,String fundProductID){
		Hashtable<String,RedisAccountCapital> captTable = new Hashtable<String,RedisAccountCapital>();
		String jsonstr = globalCacheService.get("riskstorm.cache.accountCapitalByFunddata:" +
				BrokerID + "#" + fundProductID );
	
		if (!PsUtil.isNullOrBlank(jsonstr)){
			captTable = GlobalRiskObj.gson.fromJson(jsonstr, new TypeToken<Hashtable<String,RedisAccountCapital>>(){}.getType());
		}
		
		List<RedisAccountCapital> list = new ArrayList<RedisAccountCapital>();
		if(captTable!=null){
				list.addAll(captTable.values());
		}
		return list;
	}
	
	/**
	 * capitalAccountGroupTable maps Broker#Fund to the fund's accounts. An empty marketType keeps
	 * every account; otherwise the account's market list must contain ",marketType,". Capital
	 * comes from getAccountCapital, so accounts with nothing cached add zero objects.
	 */
	public List<RedisAccountCapital> getAccountCapitalByMarketType(String BrokerID,String fundProductID,String marketType){
		List<RedisAccountCapital> list = new ArrayList<RedisAccountCapital>();
		
		Hashtable<String,CapitalAccount> capitalList = (Hashtable<String,CapitalAccount>) QueueService.capitalAccountGroupTable.get(BrokerID+"#"+fundProductID);
		if (capitalList != null){
			Iterator<String> itcapit = capitalList.keySet().iterator();
			while(itcapit.hasNext()){
				String itcapitkey = itcapit.next();
				CapitalAccount capitAcc = capitalList.get(itcapitkey);	
				if (!"".equalsIgnoreCase(marketType) && capitAcc.getMarket().indexOf(","+marketType+",") == -1){
					continue;
				}
				list.add(this.getAccountCapital(BrokerID, capitAcc.getInnerAccountID(),capitAcc.getAccountID()));
			}
		}
		return list;
	}

	@Override
	public void resetIdxParamsName(TmpRiskFundProductIdxdtlvalue tmpDtlval) {
		String groupId = "";
		RiskStromDataDictionary dict = null;
		// Looks up display names in riskDictTable with key value#group#market#tplID#n, where n is
		// 1 for particle size, 2 for numerator and 3 for denominator, and the group is picked by
		// template "8" or "9". Other templates use an empty group segment, and a name not found
		// leaves the field unchanged.
		if ("8".equalsIgnoreCase(tmpDtlval.getTplID())) {
			groupId = "10001";
		} else if ("9".equalsIgnoreCase(tmpDtlval.getTplID())) {
			groupId = "10004";
		}
		dict = (RiskStromDataDictionary) QueueService.riskDictTable.get(tmpDtlval.getParticlesize()
				+ "#" + groupId + "#" + tmpDtlval.getMarket() + "#"
				+ tmpDtlval.getTplID() + "#1");
		if (dict != null) {
			tmpDtlval.setParticlesizeName(dict.getDictName());
		}
		dict = null;
		if ("8".equalsIgnoreCase(tmpDtlval.getTplID())) {
			groupId = "10002";
		} else if ("9".equalsIgnoreCase(tmpDtlval.getTplID())) {
			groupId = "10005";
		}
		dict = (RiskStromDataDictionary) QueueService.riskDictTable.get(tmpDtlval.getNumerator() + "#"
				+ groupId + "#" + tmpDtlval.getMarket() + "#"
				+ tmpDtlval.getTplID() + "#2");
		if (dict != null) {
			tmpDtlval.setNumeratorName(dict.getDictName());
		}
		dict = null;
		if ("8".equalsIgnoreCase(tmpDtlval.getTplID())) {
			groupId = "10003";
		} else if ("9".equalsIgnoreCase(tmpDtlval.getTplID())) {
			groupId = "10006";
		}
		dict = (RiskStromDataDictionary) QueueService.riskDictTable.get(tmpDtlval.getDenominator() + "#"
				+ groupId + "#" + tmpDtlval.getMarket() + "#"
				+ tmpDtlval.getTplID() + "#3");
		if (dict != null) {
			tmpDtlval.setDenominatorName(dict.getDictName());
		}
	}

	@Override
	public RedisAccountCapital getAccCaptSumByMarket(String BrokerID,
			String FundProductId, String marketType) {
		// Sums available money, balance, position value and trade margin over the fund's accounts
		// in marketType; the other fields of the result stay at their defaults.
		RedisAccountCapital accCaptSum = new RedisAccountCapital();
		accCaptSum.setAvailMoney(BigDecimal.ZERO);
		accCaptSum.setBalance(BigDecimal.ZERO);
		accCaptSum.setPositionValue(BigDecimal.ZERO);
		accCaptSum.setTradeMargin(BigDecimal.ZERO);
		List<RedisAccountCapital> list = getAccountCapitalByMarketType(
				BrokerID, FundProductId, marketType);
		for (RedisAccountCapital acc : list) {
			accCaptSum.setAvailMoney(accCaptSum.getAvailMoney().add(
					acc.getAvailMoney()));
			accCaptSum.setBalance(accCaptSum.getBalance()
					.add(acc.getBalance()));
			accCaptSum.setPositionValue(accCaptSum.getPositionValue().add(
					acc.getPositionValue()));
			accCaptSum.setTradeMargin(accCaptSum.getTradeMargin().add(
					acc.getTradeMargin()));
		}
		return accCaptSum;
	}

	@Override
	public RedisAccountCapital getAccCaptSumByProductId(String BrokerID,
			String fundProductID, String ProductClass, String ProductID) {
		// Sums position value and used margin of the fund's positions whose product is in the
		// comma-wrapped ProductID list, returned in the position-value and trade-margin fields.
		RedisAccountCapital accCaptSum = new RedisAccountCapital();
		accCaptSum.setPositionValue(BigDecimal.ZERO);
		accCaptSum.setTradeMargin(BigDecimal.ZERO);
		List<RedisInvestorPosition> list = getPositionByFundId(BrokerID,
				fundProductID, ProductClass, ProductID);
		for (RedisInvestorPosition accPosi : list) {
			accCaptSum.setPositionValue(accCaptSum.getPositionValue().add(
					accPosi.getPositionValue()));
			accCaptSum.setTradeMargin(accCaptSum.getTradeMargin().add(
					accPosi.getUsedMargin()));
		}
		return accCaptSum;
	}

	// 根据指标和动作生成风控描述，并设置风控权限对象的开平仓权限
	private String setRoleMessage(String action, String riskLevel,
			String idxId, String idxname, int direct, String product,
			BigDecimal fundNetValue, String expreValue, String threshold,
			RiskRightDetail rdtl, String brokerId, String groupId,
			String mainDefaultGroupId, String flag, String fundname) {
		// Each flag (buy open, buy offset, sell open, sell offset) is ONE or ZERO. Action "0" sets
		// all four to ONE; action "1" sets them by risk level, index id and direct; action "3"
		// with index "11" sets all four to ZERO. Any other action keeps all four ONE with an empty
		// description. The flags and description are copied into rdtl when it is non-null.
		String riskdesc = "";
		BigDecimal buyOpen = BigDecimal.ONE;
		BigDecimal buyOffset = BigDecimal.ONE;
		BigDecimal sellOpen = BigDecimal.ONE;
		BigDecimal sellOffset = BigDecimal.ONE;
		String groupname = "";
		// A group name is taken only when flag is "", and any group id containing "fundProduct"
		// gets a fixed label instead.
		if (!"".equalsIgnoreCase(groupId)) {
			RiskGroup grpobj = QueueService.riskProdGrpTable.get(brokerId + "#"
					+ groupId);
			if (grpobj != null && "".equalsIgnoreCase(flag)) {
				groupname = grpobj.getGroupName();
			}
			if (groupId.indexOf("fundProduct") != -1) {
				groupname = "基金产品";
			}
		}
		// Single-product default groups get "(product)" appended to the name when flag is "".
		if ("signproductid".equalsIgnoreCase(mainDefaultGroupId)
				|| "signproductidsum".equalsIgnoreCase(mainDefaultGroupId)
				|| "signproductidPval".equalsIgnoreCase(mainDefaultGroupId)) {
			if ("".equalsIgnoreCase(flag)) {
				groupname += "(" + product + ")";
			}
		}
		if ("0".equalsIgnoreCase(action)) {
			buyOpen = BigDecimal.ONE;
			buyOffset = BigDecimal.ONE;
			sellOpen = BigDecimal.ONE;
			sellOffset = BigDecimal.ONE;
			// 指标恢复合理的时候，需要恢复禁止的动作
			riskdesc =fundname+ "的" + groupname + idxname + "指标恢复合理范围。";
		} else if ("1".equalsIgnoreCase(action)) {
			// The computed value and threshold are shown with 2 decimals, half-up.
			if (!PsUtil.isNullOrBlank(expreValue)) {
				expreValue = NumberUtils.formatDataToBigdecimal(expreValue)
						.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
			}
			if (!PsUtil.isNullOrBlank(threshold)) {
				threshold = NumberUtils.formatDataToBigdecimal(threshold)
						.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
			}
			// Risk level "2" takes precedence over the index id: both open flags become ZERO and
			// both offset flags stay ONE.
			if ("2".equalsIgnoreCase(riskLevel)) {
				buyOpen = BigDecimal.ZERO;
				buyOffset = BigDecimal.ONE;
				sellOpen = BigDecimal.ZERO;
				sellOffset = BigDecimal.ONE;
				riskdesc = fundname+"的"+"当前净值:" + fundNetValue + "，单位净值触发预警，所有品种只可平仓。";
			} else if ("1".equalsIgnoreCase(idxId)
					|| "4".equalsIgnoreCase(idxId) 
					|| "5".equalsIgnoreCase(idxId)
					|| "15".equalsIgnoreCase(idxId)) {
				// Indexes 1, 4, 5 and 15 set both opens to ZERO and keep both offsets; 15 names
				// the product in the text instead of the group.
				buyOpen = BigDecimal.ZERO;
				buyOffset = BigDecimal.ONE;
				sellOpen = BigDecimal.ZERO;
				sellOffset = BigDecimal.ONE;
				if (!"15".equalsIgnoreCase(idxId)) {
					riskdesc = fundname+"的"+"当前净值:" + fundNetValue + "，" + groupname
							+ idxname + "指标触发预警，实时计算值为：" + expreValue + "%，阈值为"
							+ threshold + "%，" + groupname + "只可平仓。";
				} else {
					riskdesc = fundname+"的"+"当前净值:" + fundNetValue + "，" + groupname
							+ idxname + "指标触发预警，实时计算值为：" + expreValue + "%，阈值为"
							+ threshold + "%，品种(" + product + ")只可平仓。";
				}
			} else if ("2".equalsIgnoreCase(idxId)
					|| "16".equalsIgnoreCase(idxId)
					|| "3".equalsIgnoreCase(idxId)) {
				// Indexes 2, 3 and 16 depend on direct: a positive value sets both buy flags to
				// ZERO, zero or negative sets both sell flags to ZERO. Index 2 names the group in
				// the text, 3 and 16 the product.
				if (direct > 0) {
					buyOpen = BigDecimal.ZERO;
					buyOffset = BigDecimal.ZERO;
					sellOpen = BigDecimal.ONE;
					sellOffset = BigDecimal.ONE;
					if ("2".equalsIgnoreCase(idxId)) {
						riskdesc = fundname+"的"+"当前净值:" + fundNetValue + "，"
								+ groupname + idxname + "指标触发预警，实时计算值为："
								+ expreValue + "%，阈值为" + threshold + "%，"
								+ groupname + "禁止买入。";
					} else if ("16".equalsIgnoreCase(idxId) || "3".equalsIgnoreCase(idxId)) {
						riskdesc = fundname+"的"+"当前净值:" + fundNetValue + "，"
								+ groupname + idxname + "指标触发预警，实时计算值为："
								+ expreValue + "%，阈值为" + threshold + "%，品种("
								+ product + ")禁止买入。";
					}
				} else {
					buyOpen = BigDecimal.ONE;
					buyOffset = BigDecimal.ONE;
					sellOpen = BigDecimal.ZERO;
					sellOffset = BigDecimal.ZERO;
					if ("2".equalsIgnoreCase(idxId)) {
						riskdesc = fundname+"的"+ "当前净值:" + fundNetValue + "，"
								+ groupname + idxname + "指标触发预警，实时计算值为："
								+ expreValue + "%，阈值为" + threshold + "%，"
								+ groupname + "禁止卖出。";
					} else if ("16".equalsIgnoreCase(idxId) || "3".equalsIgnoreCase(idxId)) {
						riskdesc = fundname+"的"+ "当前净值:" + fundNetValue + "，"
								+ groupname + idxname + "指标触发预警，实时计算值为："
								+ expreValue + "%，阈值为" + threshold + "%，品种("
								+ product + ")禁止卖出。";
					}
				}
			} else if ("6".equalsIgnoreCase(idxId)) {
				// Index 6 uses the same direct rule as index 2.
				if (direct > 0) {
					buyOpen = BigDecimal.ZERO;
					buyOffset = BigDecimal.ZERO;
					sellOpen = BigDecimal.ONE;
					sellOffset = BigDecimal.ONE;
					riskdesc =fundname+"的"+ "当前净值:" + fundNetValue + "，" + groupname
							+ idxname + "指标触发预警，实时计算值为：" + expreValue + "%，阈值为"
							+ threshold + "%，" + groupname + "禁止买入。";
				} else {
					buyOpen = BigDecimal.ONE;
					buyOffset = BigDecimal.ONE;
					sellOpen = BigDecimal.ZERO;
					sellOffset = BigDecimal.ZERO;
					riskdesc = fundname+"的"+"当前净值:" + fundNetValue + "，" + groupname
							+ idxname + "指标触发预警，实时计算值为：" + expreValue + "%，阈值为"
							+ threshold + "%，" + groupname + "禁止卖出。";
				}
			} else if ("7".equalsIgnoreCase(idxId)) {
				// Indexes 7, 10 and 11 set both opens to ZERO for every product.
				buyOpen = BigDecimal.ZERO;
				buyOffset = BigDecimal.ONE;
				sellOpen = BigDecimal.ZERO;
				sellOffset = BigDecimal.ONE;
				riskdesc =fundname+"的" + "当前净值:" + fundNetValue + "，单位净值止损触发预警，所有品种只可平仓。";
			} else if ("10".equalsIgnoreCase(idxId)) {
				buyOpen = BigDecimal.ZERO;
				buyOffset = BigDecimal.ONE;
				sellOpen = BigDecimal.ZERO;
				sellOffset = BigDecimal.ONE;
				riskdesc =fundname+"的" + "当前净值:" + fundNetValue + "，净值日内最大回撤止损触发预警，所有品种只可平仓。";
			} else if ("11".equalsIgnoreCase(idxId)) {
				buyOpen = BigDecimal.ZERO;
				buyOffset = BigDecimal.ONE;
				sellOpen = BigDecimal.ZERO;
				sellOffset = BigDecimal.ONE;
				riskdesc ="资产单元【"+fundname+"】的" + "当前权益:" + fundNetValue + "，资产单元风险参数指标触发预警，所有品种只可平仓。";
			} else if ("12".equalsIgnoreCase(idxId)) {
				// Index 12 uses direct as a code: 1 sets opens to ZERO, 0 sets offsets to ZERO, 2
				// keeps rdtl's current flags (rdtl must then be non-null) with the fund name as
				// text. Any other value keeps all four ONE with an empty description.
				if (direct == 1) {
					buyOpen = BigDecimal.ZERO;
					buyOffset = BigDecimal.ONE;
					sellOpen = BigDecimal.ZERO;
					sellOffset = BigDecimal.ONE;
					riskdesc =fundname+"的" + idxname + groupname + "触发预警，只可平仓。";
				} else if (direct == 0) {
					buyOpen = BigDecimal.ONE;
					buyOffset = BigDecimal.ZERO;
					sellOpen = BigDecimal.ONE;
					sellOffset = BigDecimal.ZERO;
					riskdesc =fundname+"的" + idxname + groupname + "触发预警，只可开仓。";
				}else if (direct == 2) {
					buyOpen = rdtl.getBuyOpen();
					buyOffset = rdtl.getBuyOffset();
					sellOpen = rdtl.getSellOpen();
					sellOffset = rdtl.getSellOffset();
					riskdesc =fundname;
				}
			}
		} else if ("3".equals(action) && "11".equalsIgnoreCase(idxId)) {
			buyOpen = BigDecimal.ZERO;
			buyOffset = BigDecimal.ZERO;
			sellOpen = BigDecimal.ZERO;
			sellOffset = BigDecimal.ZERO;
			riskdesc = "资产单元【"+fundname+"】的" + "当前权益:" + fundNetValue + "，资产单元风险参数指标触发预警，所有品种禁止交易。";
		}
		if (rdtl != null) {
			rdtl.setBuyOpen(buyOpen);
			rdtl.setBuyOffset(buyOffset);
			rdtl.setSellOpen(sellOpen);
			rdtl.setSellOffset(sellOffset);
			rdtl.setRemark(riskdesc);
		}
		return riskdesc;
	}

	@Override
	public void saveRiskCaclWarnRightList(String redisPrex, String BrokerID,
			String fundId,String fundname, BigDecimal fundNetValue,
			String InptProductID, String InptInstrumentID,
			int direct, String tplId, String IdxID,
			String Idxname, String tmpGroupId,
			String mainGroupId, String mainDefaultGroupId, String rdtlkeyid,
			String action, String cfgAction, String riskLevel,
			String expreValue, String Threshold, RiskRightDetail rdtl,
			Hashtable<String, RiskRightDetail> currRiskRightDetail) {
		// Only when the action differs from the one stored for rdtlkeyid is rdtl filled by
		// setRoleMessage, with tplId as the index id and mainGroupId as the group, then added to
		// currRiskRightDetail and stored. The comparison reads the actions of the stored detail,
		// so rdtl must already carry the new action for later calls to see it. The configured
		// action and risk level are recorded either way.
		Boolean flag = chkischangedFundIdxRight(rdtlkeyid, action);
		if (flag) {
			// 设置风控权限对象
			String desc = setRoleMessage(action, riskLevel, tplId, Idxname,
					direct, InptProductID, fundNetValue, expreValue, Threshold,
					rdtl, BrokerID, mainGroupId, mainDefaultGroupId, "",fundname);
			System.out.println("产品指标结果保存信息：" + desc);
			// 当前变化的风控权限对象列表结果
			currRiskRightDetail.put(rdtlkeyid, rdtl);
			//更新Redis数据
			saveRiskRightDetailByKey(rdtlkeyid, rdtl);
		}
		// 保存动作，记录上次动作
		saveIdxActionList(redisPrex, rdtlkeyid, cfgAction, riskLevel);
	}

	@Override
	public void saveRiskCaclWarnInfoList(String BrokerID, String fundId,String fundname,
			String InptProductID,String InptInstrumentID, String tplId,
			String IdxID, String Idxname, String msgkid,
			RiskWarnResult riskwarnResult, Hashtable<String, RiskWarnResult> currriskWarnResult) {
	// Same change test for warnings: a changed action is collected and stored, an unchanged one is
	// dropped.
	if(chkischangedFundIdxWarn(msgkid,riskwarnResult.getAction())){
		currriskWarnResult.put(msgkid, riskwarnResult);
		saveFundIdxRightWarndata(msgkid,riskwarnResult);
	}
}	

    @Override
    public void DelIdxRecoverWarn(String BrokerID, String fundId, String investorID, String InptExchangeID, String InptProductID, String InptInstrumentID, String tplId, String tmpGroupId, Hashtable<String, RiskWarnResult> currriskWarnResult, Hashtable<String, RiskRightDetail> currRiskRightDetail, String fundname, String indexname, String redisPrex) {
        // Runs its recovery work only the first time per fund, template and group: the marker key
        // redisPrex + Broker#fund#tpl#group is set to "1", and later calls see it and do nothing;
        // the marker is not cleared here. tmpKeyStr is the template "11" key built with investorID
        // in the fund segment.
        boolean b = false;
        String tmpKeyStr = getWarnInfoKey(redisPrex, BrokerID, investorID, "11");
        String tmpIdx = PsUtil.formatNulltoBlank(globalCacheService.get(redisPrex + "" + BrokerID + "#" + fundId + "#"
                + tplId + "#" + tmpGroupId));

        globalCacheService.put(redisPrex + "" + BrokerID + "#" + fundId + "#"
                + tplId + "#" + tmpGroupId, "1");
        if (PsUtil.isNullOrBlank(tmpIdx)) {
            b = true;
        }

        if (b) {
            // Today's warnings for the fund; template "11" warnings whose keyID differs from
            // tmpKeyStr are skipped by the test below.
            List<RiskWarnResult> list = riskStormDataRepository.queryRiskWarnOfCurrDateFundId(BrokerID, fundId, DateUtils.currentDate());

            for (RiskWarnResult riskwarn : list) {
                // 强平信号（11）只处理与本账户Key一致的预警
                if ("11".equals(PsUtil.formatNulltoBlank(riskwarn.getTplID())) && !PsUtil.formatNulltoBlank(riskwarn.getKeyID()).equalsIgnoreCase(PsUtil.formatNulltoBlank(tmpKeyStr))) {
                    continue;
                } else if (tplId.equalsIgnoreCase(riskwarn.getTplID())) {
                    // For warnings of this template whose group id contains tmpGroupId as a
                    // substring, a recovery result with action "0" is built and stored under the
                    // warn key, so chkischangedFundIdxWarn sees the recovery next time.
                    String riskWarnGroupId = PsUtil.formatNulltoBlank(riskwarn.getGroupID());
                    if (riskWarnGroupId.indexOf(tmpGroupId) != -1) {
                        String warnKeyId = getWarnInfoKey(redisPrex, BrokerID, fundId, investorID, InptExchangeID, InptProductID, riskwarn.getTplID(), riskWarnGroupId);

                        String warnInfo = indexname + "，指标恢复合理范围。";

                        RiskWarnResult riskwarnResult = newRiskWarnResult(BrokerID,
                                fundId,
                                riskwarn.getRiskType(),
                                riskwarn.getTplID(),
                                warnInfo,
                                "2",                    //预警级别
                                "1",                    //是否自动恢复
                                "0",
                                riskwarn.getTplID(),
                                riskWarnGroupId,
                                riskwarn.getCfgAction()
                        );
                        // Template "11" uses indexname alone as its text, and templates "11" and
                        // "12" also record the warn key in keyID.
                        if ("11".equals(riskwarn.getTplID())) {
                            warnInfo = indexname;
                            riskwarnResult.setWarnInfo(warnInfo);
                        }
                        if ("11".equals(riskwarn.getTplID()) || "12".equals(riskwarn.getTplID())) {
                            riskwarnResult.setKeyID(warnKeyId);
                        }
                        currriskWarnResult.put(warnKeyId, riskwarnResult);
                        saveFundIdxRightWarndata(warnKeyId, riskwarnResult);//保存风控指标的预警信号

                        //获取缓存中当前所有指标权利动作Key
                        Hashtable<String, String> netIdxActionList = getIdxActionList(redisPrex);
                        // Action-list keys are preKey + "#" + detail key, with values
                        // action#riskLevel (see saveIdxActionList). The code expects each key,
                        // once every occurrence of redisPrex is removed, to start with "#", so
                        // split index 1 is the broker, 2 fund, 3 account, 4 exchange, 5 product, 6
                        // template, and optional 7 group and 8 asset-indicator number.
                        Iterator<String> ittmpMrkPosi = netIdxActionList.keySet().iterator();

                        //遍历分仓的权利明细 将产生的风控指标预警信号，同步到其所占分仓的权利明细
                        while (ittmpMrkPosi.hasNext()) {
                            String keystr = ittmpMrkPosi.next();

                            String actionLevel = netIdxActionList.get(keystr);

                            keystr = keystr.replace(redisPrex, "");

                            try {
                                String tmpmrk_BrokerID = keystr.split("#")[1];
                                String tmpmrk_fundId = keystr.split("#")[2];
                                String tmpmrk_accId = keystr.split("#")[3];//账号
                                String tmpmrk_exchId = keystr.split("#")[4];
                                String tmpmrk_prodId = keystr.split("#")[5];

                                String tmpmrk_TplID = keystr.split("#")[6];
                                String tmpmrk_groupID = "";
                                String tmpmrk_assetIndicatorsNum = "";
                                if (keystr.split("#").length >= 8) {
                                    tmpmrk_groupID = keystr.split("#")[7];
                                }
                                if (keystr.split("#").length >= 9) {
                                    tmpmrk_assetIndicatorsNum = keystr.split("#")[8];
                                }
                                // Entries of this broker, fund and template are reset when their
                                // group is a substring of the warning's group; an entry with no
                                // group segment has "" there, which any group contains.
                                if (BrokerID.equalsIgnoreCase(tmpmrk_BrokerID) && fundId.equalsIgnoreCase(tmpmrk_fundId) && riskwarn.getTplID().equalsIgnoreCase(tmpmrk_TplID) && riskWarnGroupId.indexOf(tmpmrk_groupID) != -1) {
                                    RiskRightDetail rdtl;
                                    if ("#".equalsIgnoreCase(keystr.substring(0, 1))) {
                                        keystr = keystr.substring(1, keystr.length());
                                    }
                                    // The leading "#" was stripped so the detail key becomes
                                    // redisPrex + broker#fund#...; the stored action value must
                                    // contain "#", since both of its parts are read.
                                    rdtl = new RiskRightDetail(BrokerID,
                                            tmpmrk_accId,
                                            tmpmrk_exchId,
                                            tmpmrk_prodId,
                                            tmpmrk_TplID,
                                            "0",
                                            actionLevel.split("#")[0],
                                            actionLevel.split("#")[1],
                                            riskWarnGroupId,
                                            redisPrex + keystr,
                                            tmpmrk_assetIndicatorsNum
                                    );

                                    // With action "0", setRoleMessage sets all four flags to ONE
                                    // and writes a recovery text.
                                    setRoleMessage("0",
                                            "",
                                            riskwarn.getTplID(),
                                            indexname,
                                            0,
                                            "",
                                            null,
                                            "",
                                            "",
                                            rdtl,
                                            BrokerID,
                                            tmpmrk_groupID,
                                            tmpmrk_groupID,
                                            "0",
                                            fundname
                                    );
                                    currRiskRightDetail.put(
                                            redisPrex + keystr,
                                            rdtl
                                    );
                                    // Kept for chkischangedFundIdxRight, so the index triggers again once re-added.
                                    saveRiskRightDetailByKey(redisPrex + keystr, rdtl);
                                }
                            } catch (Exception e) {
                                // A malformed entry is logged and skipped; the remaining entries
                                // are still handled.
                                logger.error(e);
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public RiskWarnResult newRiskWarnResult(String instClientID,
                                            String fundProductID,
                                            String riskType,
                                            String riskParamType,
                                            String warnInfo,
                                            String warnLevel,
                                            String isAutoRecover,
                                            String action,
                                            String tplID,
                                            String groupID,
                                            String cfgAction
    ) {
        // Date and time are stamped from DateUtils at creation; fields not passed stay at the
        // object's defaults.
        RiskWarnResult rtnRiskWrn = new RiskWarnResult();

        rtnRiskWrn.setInstClientID(instClientID);
        rtnRiskWrn.setFundProductID(fundProductID);
        rtnRiskWrn.setRiskType(riskType);
        rtnRiskWrn.setIsAutoRecover(isAutoRecover);
        rtnRiskWrn.setWarnLevel(warnLevel);
        rtnRiskWrn.setRiskParamType(riskParamType);
        rtnRiskWrn.setTplID(tplID);
        rtnRiskWrn.setGroupID(groupID);
        rtnRiskWrn.setWarnInfo(warnInfo);
        rtnRiskWrn.setAction(action);
        rtnRiskWrn.setCfgAction(cfgAction);
        rtnRiskWrn.setWarnDate(DateUtils.currentDate());
        rtnRiskWrn.setWarnTime(DateUtils.currentTime());

        return rtnRiskWrn;
    }

    @Override
    public RiskWarnResult newRiskWarnResultByFund(String instClientID, String fundProductID,
                                                  String riskType, String riskParamType, String warnInfo, String warnLevel,
                                                  String isAutoRecover, String action, String tplID, String groupID,
                                                  String cfgAction, String fundDtlID) {
        RiskWarnResult rtnRiskWrn = newRiskWarnResult(instClientID, fundProductID, riskType, riskParamType, warnInfo,
                warnLevel, isAutoRecover, action, tplID, groupID, cfgAction);
        rtnRiskWrn.setFundDtlId(fundDtlID);
        return rtnRiskWrn;
    }

    @Override
    public String getWarnInfoKey(String funcPrekey, String brokerID, String fundId,
                                 String investorID, String exchangeID,
                                 String ProductID, String tplId,
                                 String groupId, String assetIndicatorsNum) {
        // Nine-part form: prefix +
        // broker#fund#investor#exchange#product#tpl#group#assetIndicatorsNum, with no separator
        // after the prefix.
        String keyid = "";

        keyid = funcPrekey +
                brokerID + "#" +
                fundId + "#" +
                investorID + "#" +
                exchangeID + "#" +
                ProductID + "#" +
                tplId + "#" +
                groupId + "#" +
                assetIndicatorsNum;

        return keyid;
    }

    @Override
    public String getWarnInfoKey(String funcPrekey, String brokerID,
                                 String fundId, String tplId) {
        // Uses fundId for both the fund and investor segments, "default" for exchange and product,
        // and an empty group, so the key ends in "#", e.g. prefix + B1#F1#F1#default#default#11#.
        String keyid = getWarnInfoKey(funcPrekey, brokerID,
                fundId,
                fundId,
                "default", "default",
                tplId, "");

        return keyid;
    }

    @Override
    public String getWarnInfoKey(String funcPrekey, String brokerID,
                                 String fundId, String investorID,
                                 String tplId) {
        // Same as the overload above, but with a separate investor id.
        return getWarnInfoKey(funcPrekey, brokerID,
                fundId,
                investorID,
                "default", "default",
                tplId, "");
    }

    @Override
    public String getWarnInfoKey(String funcPrekey, String brokerID,
                                 String fundId, String investorID,
                                 String exchangeID, String ProductID,
                                 String tplId, String groupId) {
        String keyid = "";

        // Eight-part form used by the shorter overloads; it differs from the nine-part form only
        // by lacking the asset-indicator segment.
        keyid = funcPrekey +
                brokerID + "#" +
                fundId + "#" +
                investorID + "#" +
                exchangeID + "#" +
                ProductID + "#" +
                tplId + "#" +
                groupId;

        return keyid;
    }


    public String getWarnInfoKey(String funcPrekey, String brokerID,
                                 String fundId, String investorID,
                                 String tplId, String groupId) {
        // Group-specific form with "default" exchange and product.
        return getWarnInfoKey(funcPrekey, brokerID,
                fundId,
                investorID,
                "default", "default",
                tplId, groupId);
    }

    @Override
    public Hashtable<String, String> getIdxActionList(String preKey) {
        // Empty table when nothing is stored for preKey.
        Hashtable<String, String> netIdxActionList = new Hashtable<>();
        String jsonstr = globalCacheService.get("riskstorm.cache.IdxRightActiondataTmp:" + preKey);
        if (!PsUtil.isNullOrBlank(jsonstr)) {
            netIdxActionList = GlobalRiskObj.gson.fromJson(jsonstr,
                    new TypeToken<Hashtable<String, String>>() {
                    }.getType()
            );
        }
        return netIdxActionList;
    }

    public void saveIdxActionList(String preKey, String keyId, String action, String riskLevel) {
        Hashtable<String, String> netIdxActionList = new Hashtable<>();
        String jsonstr = globalCacheService.get("riskstorm.cache.IdxRightActiondataTmp:" + preKey);
        if (!PsUtil.isNullOrBlank(jsonstr)) {
            netIdxActionList = GlobalRiskObj.gson.fromJson(jsonstr,
                    new TypeToken<Hashtable<String, String>>() {
                    }.getType()
            );
        }
        // Entries are keyed preKey + "#" + keyId inside a table stored under
        // IdxRightActiondataTmp: + preKey; DelIdxRecoverWarn reads both parts of the
        // action#riskLevel value.
        netIdxActionList.put(preKey + "#" + keyId, action + "#" + riskLevel);
        globalCacheService.put("riskstorm.cache.IdxRightActiondataTmp:" + preKey, GlobalRiskObj.gson.toJson(netIdxActionList));
    }

    @Override
    public void saveIdxActionListByBatch(String preKey, Hashtable<String, String> netIdxActionList) {
        // Keys of the batch are stored as given, without the preKey + "#" that saveIdxActionList
        // adds.
        Hashtable<String, String> netIdxActionList_old = this.getIdxActionList(preKey);
        netIdxActionList_old.putAll(netIdxActionList);
        globalCacheService.put("riskstorm.cache.IdxRightActiondataTmp:" + preKey, GlobalRiskObj.gson.toJson(netIdxActionList_old));
    }

    @Override
    public List<TmpRiskFundProductIdx> getRiskIndexParamTableByFundId(String brokerID, String fundId) {
        // Collects one parameter per index id for the fund; a later parameter with the same IdxID
        // replaces an earlier one.
        List<TmpRiskFundProductIdx> list = new ArrayList<>();
        Hashtable<String, TmpRiskFundProductIdx> riskIndexParamTable = getRiskIndexParamTable(brokerID, fundId);
        List<Object> tmp = new ArrayList<>();
        tmp.addAll(riskIndexParamTable.values());
        Hashtable<String, TmpRiskFundProductIdx> table = new Hashtable<>();
        String brokerfundId = brokerID + "#" + fundId;
        for (Object o : tmp) {
            TmpRiskFundProductIdx tpl = (TmpRiskFundProductIdx) o;
            if (brokerfundId.equalsIgnoreCase(tpl.getBrokerID() + "#" + tpl.getFundId())) {
                table.put(tpl.getIdxID(), tpl);
            }
        }

        // Adds stub "12" when any riskIndexSexList entry belongs to the fund, replacing a cached
        // parameter with that id; the stub holds only broker, fund and id.
        List<Object> tmpzh = new ArrayList<>();
        tmpzh.addAll(QueueService.riskIndexSexList.values());
        for (Object o : tmpzh) {
            TmpRiskFundProductIdx tpl = new TmpRiskFundProductIdx();
            RiskIndexSet tmpo = (RiskIndexSet) o;
            tpl.setBrokerID(tmpo.getBrokerID());
            tpl.setFundId(tmpo.getFundId());
            tpl.setIdxID("12");
            if (brokerfundId.equalsIgnoreCase(tpl.getBrokerID() + "#" + tpl.getFundId())) {
                table.put(tpl.getIdxID(), tpl);
            }
        }

        // Adds stub "10" in the same way for day max-drawdown stop-loss entries.
        List<Object> tmpmax = new ArrayList<>();
        tmpmax.addAll(QueueService.riskDayMaxDrawdowStopLoss.values());
        for (Object o : tmpmax) {
            TmpRiskFundProductIdx tpl = new TmpRiskFundProductIdx();
            TmpRiskDayStopLossEntity tmpo = (TmpRiskDayStopLossEntity) o;
            tpl.setBrokerID(tmpo.getBrokerID());
            tpl.setFundId(tmpo.getFundID());
            tpl.setIdxID("10");
            if (brokerfundId.equalsIgnoreCase(tpl.getBrokerID() + "#" + tpl.getFundId())) {
                table.put(tpl.getIdxID(), tpl);
            }
        }

        list.addAll(table.values());
        return list;
    }

    private static String getEndTime(String beginTime, int winTime) {
        // Adds winTime seconds to a time in DateUtils.TIME_PATTERN. If parsing fails, beginTime
        // comes back unchanged, which makes the window in getCountOfOrder_Fund empty.
        String endtime = beginTime;
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        try {
            date = formatter.parse(beginTime);
            endtime = formatter.format(new Date(date.getTime() + winTime * 1000L));
        } catch (Exception e) {
        }
        return endtime;
    }


    private List<CIceOrderField> getOrderListByFundId(String BrokerID, String AccountID) {
        // Gathers cached orders of every account in the same fund as AccountID, reading each
        // account's table under its InnerAccountID.
        List<CIceOrderField> list = new ArrayList<>();
        String fundProductID = getFundProductId(BrokerID, AccountID);
        Hashtable<String, CapitalAccount> capitalList = (Hashtable<String, CapitalAccount>) QueueService.capitalAccountGroupTable.get(BrokerID + "#" + fundProductID);
        if (capitalList != null) {
            Iterator<String> itcapit = capitalList.keySet().iterator();
            while (itcapit.hasNext()) {
                String itcapitkey = itcapit.next();
                CapitalAccount capitAcc = capitalList.get(itcapitkey);
                if (BrokerID.equalsIgnoreCase(capitAcc.getInstClientID()) &&
                        fundProductID.equalsIgnoreCase(capitAcc.getFundProductID())) {
                    Hashtable<String, CIceOrderField> orderTable = new Hashtable<>();
                    String ordstr = globalCacheService.get("riskstorm.cache.orderdata:" + BrokerID + "#" + capitAcc.getInnerAccountID());
                    if (!PsUtil.isNullOrBlank(ordstr)) {
                        orderTable = GlobalRiskObj.gson.fromJson(ordstr,
                                new TypeToken<Hashtable<String, CIceOrderField>>() {
                                }.getType()
                        );
                    }
                    list.addAll(orderTable.values());
                }
            }
        }
        return list;
    }

    public int getCountOfOrder_Fund(Map<? extends Object, ? extends Object> filters, CIceOrderField Order, String beginTime, int winTime) {
        // Counts the fund's orders whose InsertTime lies in [beginTime, end) by string comparison,
        // which follows time order only when both use the same fixed-width format. Map entries for
        // BrokerID, InvestorID and ExchangeID add filters; other keys are ignored, and values must
        // be Strings.
        Integer sum = 0;
        String endtime = getEndTime(beginTime, winTime);

        String AccountID = getInvestorAccountId(Order.BrokerID, Order.InvestorID);

        List<CIceOrderField> list = getOrderListByFundId(Order.BrokerID, AccountID);
        Stream<CIceOrderField> stream = list.parallelStream();

        if (filters != null) {
            Iterator<?> iter = filters.keySet().iterator();

            while (iter.hasNext()) {
                String key = (String) iter.next();
                String value = (String) filters.get(key);
                if ("BrokerID".equalsIgnoreCase(key)) {
                    stream = stream.filter((p) -> p.BrokerID.compareTo(value) == 0);
                } else if ("InvestorID".equalsIgnoreCase(key)) {
                    stream = stream.filter((p) -> p.InvestorID.compareTo(value) == 0);
                } else if ("ExchangeID".equalsIgnoreCase(key)) {
                    stream = stream.filter((p) -> p.ExchangeID.compareTo(value) == 0);
                }
            }
        }
        sum = (int) stream.filter((p) -> p.InsertTime.compareTo(beginTime) >= 0)
                .filter((p) -> p.InsertTime.compareTo(endtime) < 0).count();
        return sum.intValue();
    }

	/**
	 * 据持仓信息 重新计算大边保证金 国内品种 大边保证金分品种
	 */
	@Override
	public void reCalBigMarginByPosition(RedisAccountCapital captObj, RedisInvestorPosition currPosi,
			Hashtable<String, RedisInvestorPosition> MyPosiTable) {
		// Returns at once when PsUtil.getIsStarted on the cached started flag gives "true";
		// nothing is changed then.
		String isCtpStarted = PsUtil.getIsStarted(this.globalCacheService.get("riskstorm.cache.isCtpStarted"));
		if ("true".equals(isCtpStarted))
			return;
		BigDecimal longusedMargin = BigDecimal.ZERO;
		BigDecimal shortusedMargin = BigDecimal.ZERO;

		// The current position's seven-part key, used to find it again in MyPosiTable.
		String curr_posKey = currPosi.getBrokerID() + "#" + currPosi.getInvestorID() + "#" + currPosi.getExchangeID()
				+ "#" + currPosi.getProductID() + "#" + currPosi.getInstrumentID() + "#" + currPosi.getDirection() + "#"
				+ currPosi.getHedgeFlag();

		// For the first two exchange ids, instruments listed in instrumentGroupTable_No keep their
		// full leg margin as big margin. Others are grouped with every product in the first
		// instrumentGroupTable entry that lists their product, and only the larger side of that
		// group keeps its margin.
		if (("SHFE".equalsIgnoreCase(currPosi.getExchangeID()))
				|| ("CFFEX".equalsIgnoreCase(currPosi.getExchangeID()))) {
			if (!QueueService.instrumentGroupTable_No
					.containsKey(currPosi.getExchangeID() + "#" + currPosi.getInstrumentID())) {
				// Takes the first group whose code list contains the product; if none does, big
				// margins are left unchanged.
				Iterator it_grp = QueueService.instrumentGroupTable.keySet().iterator();
				String ProductCodes = "";
				while (it_grp.hasNext()) {
					String grpkey = (String) it_grp.next();

					String grpCodes = QueueService.instrumentGroupTable.get(grpkey);
					if (("," + grpCodes + ",").indexOf("," + currPosi.getProductID() + ",") != -1) {
						ProductCodes = grpCodes;
						break;
					}
				}
				// First pass sums leg margins of long ("0") and short positions whose product is
				// in the group.
				if (!(PsUtil.isNullOrBlank(ProductCodes))) {
					ProductCodes = "," + ProductCodes + ",";
					Iterator it_posi = MyPosiTable.keySet().iterator();
					while (it_posi.hasNext()) {
						String posikey = (String) it_posi.next();

						RedisInvestorPosition posi = MyPosiTable.get(posikey);
						if (ProductCodes.indexOf("," + posi.getProductID() + ",") == -1) {
							continue;
						}
						if ("0".equalsIgnoreCase(posi.getDirection())) {
							longusedMargin = longusedMargin.add(posi.getLegUsedMargin());
						} else {
							shortusedMargin = shortusedMargin.add(posi.getLegUsedMargin());
						}
					}
					// Second pass gives each position in the group its full leg margin as big
					// margin when it is on the larger side and zero otherwise; a tie goes to long.
					// Long 800 against short 600 leaves longs at their leg margin and shorts at
					// zero.
					it_posi = MyPosiTable.keySet().iterator();
					while (it_posi.hasNext()) {
						String posikey = (String) it_posi.next();

						RedisInvestorPosition posi = MyPosiTable.get(posikey);
						if (ProductCodes.indexOf("," + posi.getProductID() + ",") == -1) {
							continue;
						}

						if (((longusedMargin.compareTo(shortusedMargin) >= 0)
								&& ("0".equalsIgnoreCase(posi.getDirection())))
								|| ((longusedMargin.compareTo(shortusedMargin) < 0)
										&& ("1".equalsIgnoreCase(posi.getDirection())))) {
							posi.setBigLegUsedMargin(posi.getLegUsedMargin());
						} else {
							posi.setBigLegUsedMargin(BigDecimal.ZERO);
						}
						if (posikey.equalsIgnoreCase(curr_posKey)) {
							currPosi.setBigLegUsedMargin(posi.getBigLegUsedMargin());
						}
					}

					// 反方向持仓的键
					String curr_posKey_ds = currPosi.getBrokerID() + "#" + currPosi.getInvestorID() + "#"
							+ currPosi.getExchangeID() + "#" + currPosi.getProductID() + "#"
							+ currPosi.getInstrumentID() + "#" + "0" + "#" + currPosi.getHedgeFlag();
					// The opposite key defaults to direction "0" and becomes "1" for a long
					// current position; the cached opposite position gets the same rule and is
					// written as a single entry only.
					if ("0".equalsIgnoreCase(currPosi.getDirection())) {
						curr_posKey_ds = currPosi.getBrokerID() + "#" + currPosi.getInvestorID() + "#"
								+ currPosi.getExchangeID() + "#" + currPosi.getProductID() + "#"
								+ currPosi.getInstrumentID() + "#" + "1" + "#" + currPosi.getHedgeFlag();
					}
					RedisInvestorPosition PosObj_ds = getPosition(curr_posKey_ds);
					if (PosObj_ds != null) {
						if (((longusedMargin.compareTo(shortusedMargin) >= 0)
								&& ("0".equalsIgnoreCase(PosObj_ds.getDirection())))
								|| ((longusedMargin.compareTo(shortusedMargin) < 0)
										&& ("1".equalsIgnoreCase(PosObj_ds.getDirection())))) {
							PosObj_ds.setBigLegUsedMargin(PosObj_ds.getLegUsedMargin());
						} else {
							PosObj_ds.setBigLegUsedMargin(BigDecimal.ZERO);
						}
						saveRedisPosition_Sign(curr_posKey_ds, PosObj_ds);
					}
				}
			} else {
				currPosi.setBigLegUsedMargin(currPosi.getLegUsedMargin());
				MyPosiTable.put(curr_posKey, currPosi);
			}
		}
		// For the third exchange id with product class "1", the current position is compared with
		// the cached opposite-direction position of the same instrument: the larger leg margin
		// keeps it, the other gets zero, and a tie goes to the direction "0" side. Without an
		// opposite position the current one keeps its full leg margin.
		if ((("CZCE".equalsIgnoreCase(currPosi.getExchangeID())) && ("1".equals(currPosi.getProductClass())))) {
			String posKey_ds = curr_posKey;
			if ("0".equalsIgnoreCase(currPosi.getDirection())) {
				posKey_ds = currPosi.getBrokerID() + "#" + currPosi.getInvestorID() + "#" + currPosi.getExchangeID()
						+ "#" + currPosi.getProductID() + "#" + currPosi.getInstrumentID() + "#" + "1" + "#"
						+ currPosi.getHedgeFlag();
			} else {
				posKey_ds = currPosi.getBrokerID() + "#" + currPosi.getInvestorID() + "#" + currPosi.getExchangeID()
						+ "#" + currPosi.getProductID() + "#" + currPosi.getInstrumentID() + "#" + "0" + "#"
						+ currPosi.getHedgeFlag();
			}
			RedisInvestorPosition currPosi_ds = getPosition(posKey_ds);
			if (currPosi_ds != null) {
				if (currPosi.getLegUsedMargin().compareTo(currPosi_ds.getLegUsedMargin()) > 0) {
					currPosi.setBigLegUsedMargin(currPosi.getLegUsedMargin());
					currPosi_ds.setBigLegUsedMargin(BigDecimal.ZERO);
				} else if (currPosi.getLegUsedMargin().compareTo(currPosi_ds.getLegUsedMargin()) < 0) {
					currPosi.setBigLegUsedMargin(BigDecimal.ZERO);
					currPosi_ds.setBigLegUsedMargin(currPosi_ds.getLegUsedMargin());
				} else if ("0".equalsIgnoreCase(currPosi.getDirection())) {
					currPosi.setBigLegUsedMargin(currPosi.getLegUsedMargin());
					currPosi_ds.setBigLegUsedMargin(BigDecimal.ZERO);
				} else {
					currPosi.setBigLegUsedMargin(BigDecimal.ZERO);
					currPosi_ds.setBigLegUsedMargin(currPosi_ds.getLegUsedMargin());
				}
				MyPosiTable.put(posKey_ds, currPosi_ds);
				saveRedisPosition_Sign(posKey_ds, currPosi_ds);
			} else {
				currPosi.setBigLegUsedMargin(currPosi.getLegUsedMargin());
			}
			MyPosiTable.put(curr_posKey, currPosi);
		} else if (("DCE".equalsIgnoreCase(currPosi.getExchangeID()))
				|| (("CZCE".equalsIgnoreCase(currPosi.getExchangeID())) && ("2".equals(currPosi.getProductClass())))) {
			// The fourth exchange id, and the third with product class "2", keep their full leg
			// margin as big margin.
			currPosi.setBigLegUsedMargin(currPosi.getLegUsedMargin());
			MyPosiTable.put(curr_posKey, currPosi);
		}
		// The current position is written as a single entry; the investor table is written by
		// reCalCapitByPosition from MyPosiTable.
		saveRedisPosition_Sign(curr_posKey, currPosi);
	}
	/**
	 * 据持仓信息 重新计算当前资金账户中的保证金与盈亏 盈亏汇总合计计算
	 */
	@Override
	public void reCalCapitByPosition(RedisAccountCapital captObj,
			Hashtable<String, RedisInvestorPosition> MyPosiTable) {
		// Totals MyPosiTable and the investor's combination details into captObj in memory;
		// captObj itself is not saved here.
		List<RiskCombPositionDetail> MyCombPosiList = getRedisCombPositionOfInvestor(captObj.getBrokerID(),
				captObj.getInvestorID());
		BigDecimal positionProfit = BigDecimal.ZERO;
		BigDecimal usedMargin = BigDecimal.ZERO;
		BigDecimal longusedMargin = BigDecimal.ZERO;
		BigDecimal shortusedMargin = BigDecimal.ZERO;

		BigDecimal longpositionValue = BigDecimal.ZERO;
		BigDecimal shortpositionValue = BigDecimal.ZERO;

		BigDecimal longpositionValueByOption = BigDecimal.ZERO;
		BigDecimal shortpositionValueByOption = BigDecimal.ZERO;
		if (MyPosiTable != null) {
			Iterator it_posi = MyPosiTable.keySet().iterator();
			while (it_posi.hasNext()) {
				String posikey = (String) it_posi.next();

				RedisInvestorPosition posi = MyPosiTable.get(posikey);
				positionProfit = positionProfit.add(posi.getPositionProfit());
				usedMargin = usedMargin.add(posi.getBigLegUsedMargin());
				// Long direction is "0"; option-class ("2") positions are kept out of the long and
				// short values written to captObj, while their margins still count.
				if ("0".equalsIgnoreCase(posi.getDirection())) {
					if ("2".equals(posi.getProductClass())) {
						longpositionValueByOption = longpositionValue.add(posi.getPositionValue());
					} else {
						longpositionValue = longpositionValue.add(posi.getPositionValue());
					}
					longusedMargin = longusedMargin.add(posi.getBigLegUsedMargin());
				} else {
					if ("2".equals(posi.getProductClass())) {
						shortpositionValueByOption = shortpositionValue.add(posi.getPositionValue());
					} else {
						shortpositionValue = shortpositionValue.add(posi.getPositionValue());
					}
					shortusedMargin = shortusedMargin.add(posi.getBigLegUsedMargin());
				}
			}
		}
		// Each combination adds its combined margin to the total, and the larger leg margin to
		// that leg's direction; a tie uses leg 1. Leg 1 long 300 with leg 2 short 200 adds 300 to
		// the long margin.
		for (RiskCombPositionDetail combposi : MyCombPosiList) {
			usedMargin = usedMargin.add(combposi.getMargin());
			if (combposi.getMargin1().compareTo(combposi.getMargin2()) >= 0) {
				if ("0".equalsIgnoreCase(combposi.getDirection1()))
					longusedMargin = longusedMargin.add(combposi.getMargin1());
				else
					shortusedMargin = shortusedMargin.add(combposi.getMargin1());
			} else if ("0".equalsIgnoreCase(combposi.getDirection2()))
				longusedMargin = longusedMargin.add(combposi.getMargin2());
			else {
				shortusedMargin = shortusedMargin.add(combposi.getMargin2());
			}
		}

		// Net margin is |long − short|; long 900 and short 400 give 500.
		captObj.setTradeMargin(usedMargin);
		captObj.setLongMargin(longusedMargin);
		captObj.setShortMargin(shortusedMargin);
		captObj.setNettradeMargin(longusedMargin.subtract(shortusedMargin).abs());

		captObj.setPositionProfitloss(positionProfit);
		captObj.setLongpositionValue(longpositionValue);
		captObj.setShortpositionValue(shortpositionValue);
		captObj.setPositionValue(captObj.getLongpositionValue().add(captObj.getShortpositionValue()));
		// MyPosiTable replaces the investor's stored table, so it must hold every position of the
		// investor, as returned by getPositionHashtableByInvestorID.
		globalCacheService.put(
				"riskstorm.cache.positiondataofInvestor:" + captObj.getBrokerID() + "#" + captObj.getInvestorID(),
				GlobalRiskObj.gson.toJson(MyPosiTable));
	}
	/**
	 * 查询风控持仓参数设置 
	 */
	@Override
	public Hashtable<String, TmpRiskFundProductIdxdtlvalue> getRiskIndexParamDtlTableOfPostion(String BrokerID,
			String FundId) {
		// Empty table when nothing is stored for the fund.
		Hashtable<String, TmpRiskFundProductIdxdtlvalue> tmpidxdtl = new Hashtable();
		String jsonstr = this.globalCacheService
				.get("riskstorm.cache.riskIndexParamDtlTableOfPostionCurrData:" + BrokerID + "#" + FundId);
		if (!(PsUtil.isNullOrBlank(jsonstr))) {
			tmpidxdtl = (Hashtable) GlobalRiskObj.gson.fromJson(jsonstr,
					new TypeToken<Hashtable<String, TmpRiskFundProductIdxdtlvalue>>() { 
					}.getType());
		}
		return tmpidxdtl;
	}
	/**
	 * 保存风控持仓参数当前数据
	 */
	@Override
	public void saveRiskIndexParamDtlTableOfPostion(String BrokerID, String FundId,
			Hashtable<String, TmpRiskFundProductIdxdtlvalue> IdxdtlTable) {
		this.globalCacheService.put("riskstorm.cache.riskIndexParamDtlTableOfPostionCurrData:" + BrokerID + "#" + FundId,
				GlobalRiskObj.gson.toJson(IdxdtlTable));
	}

	/**
	 * 查询风控基金净值指标当前数据
	 */
	@Override
	public Hashtable<String, TmpRiskFundProductIdx> getRiskIndexParamTable(String brokerID, String fundId) {
		// With both ids non-blank reads the per-fund table; otherwise reads the table of all
		// funds. saveRiskIndexParamTable writes both.
		Hashtable<String, TmpRiskFundProductIdx> fundidxtable = new Hashtable();
		String jsonstr = "";
		if ((!(PsUtil.isNullOrBlank(brokerID))) && (!(PsUtil.isNullOrBlank(fundId)))) {
			jsonstr = this.globalCacheService
					.get("riskstorm.cache.riskfundnetindexparamcurrDataByfund:#" + brokerID + "#" + fundId);
		} else {
			jsonstr = this.globalCacheService.get("riskstorm.cache.riskfundnetindexparamcurrData:");
		}
		if (!(PsUtil.isNullOrBlank(jsonstr))) {
			fundidxtable = (Hashtable) GlobalRiskObj.gson.fromJson(jsonstr, new TypeToken<Hashtable<String, TmpRiskFundProductIdx>>() {
			}.getType());
		}
		return fundidxtable;
	}
	/**
	 * 查询风控基金净值指标明细当前数据
	 */
	@Override
	public Hashtable<String, RiskFundProductIdxDtl> getRiskIndexParamDtlTable(String BrokerID, String FundId) {
		// Same two-level read for index details, written by saveRiskIndexParamDtlTable.
		Hashtable<String, RiskFundProductIdxDtl> fundidxDtltable = new Hashtable();
		String jsonstr = "";
		if ((!(PsUtil.isNullOrBlank(BrokerID))) && (!(PsUtil.isNullOrBlank(FundId)))) {
			jsonstr = this.globalCacheService
					.get("riskstorm.cache.riskfundnetindexparamdtlcurrDataByfund:#" + BrokerID + "#" + FundId);
		} else {
			jsonstr = this.globalCacheService.get("riskstorm.cache.riskfundnetindexparamdtlcurrData:");
		}
		if (!(PsUtil.isNullOrBlank(jsonstr))) {
			fundidxDtltable = (Hashtable) GlobalRiskObj.gson.fromJson(jsonstr,
					new TypeToken<Hashtable<String, RiskFundProductIdxDtl>>() {
					}.getType());
		}
		return fundidxDtltable;
	}
	
	/**
	 * 保存风控基金净值指标当前数据
	 */
	@Override
	public void saveRiskIndexParamTable(Hashtable<String, TmpRiskFundProductIdx> idx) {
		// Writes the full table, then groups entries by Broker#Fund under their original keys and
		// writes one per-fund table each.
		this.globalCacheService.put("riskstorm.cache.riskfundnetindexparamcurrData:", GlobalRiskObj.gson.toJson(idx));
		Hashtable<String, Hashtable<String, TmpRiskFundProductIdx>> idxfundhash = new Hashtable();
		Iterator it = idx.keySet().iterator();
		while (it.hasNext()) {
			String skey = (String) it.next();

			TmpRiskFundProductIdx idxObj = idx.get(skey);
			Hashtable dtlHash = (Hashtable) idxfundhash.get(idxObj.getBrokerID() + "#" + idxObj.getFundId());
			if (dtlHash == null) {
				dtlHash = new Hashtable();
				idxfundhash.put(idxObj.getBrokerID() + "#" + idxObj.getFundId(), dtlHash);
			}
			dtlHash.put(skey, idxObj);
		}
		it = idxfundhash.keySet().iterator();
		while (it.hasNext()) {
			String skey = (String) it.next();

			Hashtable<String, TmpRiskFundProductIdx> idxObjFund = (Hashtable) idxfundhash.get(skey);
			this.globalCacheService.put("riskstorm.cache.riskfundnetindexparamcurrDataByfund:#" + skey,
					GlobalRiskObj.gson.toJson(idxObjFund));
		}
		// 没有指标的基金产品写入空表
		Iterator it_p = QueueService.fundProductTable.keySet().iterator();
		while (it_p.hasNext()) {
			String skey = (String) it_p.next();
			// fundProductTable keys are compared with Broker#Fund directly, so they must share
			// that layout.
			if (!(idxfundhash.containsKey(skey))) {
				this.globalCacheService.put("riskstorm.cache.riskfundnetindexparamcurrDataByfund:#" + skey,
						GlobalRiskObj.gson.toJson(new Hashtable()));
			}
		}
	}
	/**
	 * 保存风控基金净值指标明细当前数据
	 */
	@Override
	public void saveRiskIndexParamDtlTable(Hashtable<String, RiskFundProductIdxDtl> idxDtl) {
		// Same grouping as saveRiskIndexParamTable, applied to the details.
		this.globalCacheService.put("riskstorm.cache.riskfundnetindexparamdtlcurrData:", GlobalRiskObj.gson.toJson(idxDtl));
		Hashtable<String, Hashtable<String, RiskFundProductIdxDtl>> idxfundhash = new Hashtable();
		Iterator it = idxDtl.keySet().iterator();
		while (it.hasNext()) {
			String skey = (String) it.next();

			RiskFundProductIdxDtl idxObj = idxDtl.get(skey);
			Hashtable dtlHash = (Hashtable) idxfundhash.get(idxObj.getBrokerID() + "#" + idxObj.getFundId());
			if (dtlHash == null) {
				dtlHash = new Hashtable();
				idxfundhash.put(idxObj.getBrokerID() + "#" + idxObj.getFundId(), dtlHash);
			}
			dtlHash.put(skey, idxObj);
		}
		Iterator<String> ithash = idxfundhash.keySet().iterator();
		while (ithash.hasNext()) {
			String skey = ithash.next();

			Hashtable<String, RiskFundProductIdxDtl> idxObjFund = (Hashtable) idxfundhash.get(skey);
			this.globalCacheService.put("riskstorm.cache.riskfundnetindexparamdtlcurrDataByfund:#" + skey,
					GlobalRiskObj.gson.toJson(idxObjFund));
		}
		// 没有指标明细的基金产品写入空表
		Iterator<String> it_p = QueueService.fundProductTable.keySet().iterator();
		while (it_p.hasNext()) {
			String skey = it_p.next();
			if (!(idxfundhash.containsKey(skey))) {
				this.globalCacheService.put("riskstorm.cache.riskfundnetindexparamdtlcurrDataByfund:#" + skey,
						GlobalRiskObj.gson.toJson(new Hashtable()));
			}
		}
	}

	/**
	 * 按组别从缓存账户表中筛选对应的资金账户
	 */
	@Override
	public Hashtable<String, CapitalAccount> getCapitalListByGroupId(String BrokerID, String GroupIds,
			Hashtable<String, CapitalAccount> capitalTabList, String tplId) {
		Hashtable<String, CapitalAccount> list = new Hashtable();
		// GroupIds is split on commas. An account matching several groups is stored once under its
		// own key.
		String[] GroupIdArr = GroupIds.split(",");
		for (int i = 0; i < GroupIdArr.length; ++i) {
			String GroupId = GroupIdArr[i];
			RiskGroup grp = QueueService.riskProdGrpTable.get(BrokerID + "#" + GroupId);
			String mainGroupScope = "";
			if (grp != null) {
				mainGroupScope = PsUtil.formatNulltoBlank(grp.getMainGroupScope());
			}
			Iterator it = capitalTabList.keySet().iterator();
			while (it.hasNext()) {
				String captKey = (String) it.next();
				CapitalAccount capt = capitalTabList.get(captKey);

				// An account is skipped only when all of these hold: its market list lacks the
				// group scope, the scope is non-blank, it is not a ",0," market for the group
				// "futures", tplId is neither 7 nor 10, and the scope does not contain
				// fundProduct. A blank scope or an unknown group therefore keeps every account.
				if ((capt.getMarket().indexOf("," + mainGroupScope + ",") == -1)
						&& (!(PsUtil.isNullOrBlank(mainGroupScope)))
						&& (((capt.getMarket().indexOf(",0,") == -1) || (!("futures".equalsIgnoreCase(GroupId)))))
						&& (!("7".equalsIgnoreCase(tplId)))
						&& (!("10".equalsIgnoreCase(tplId)))
						&& (mainGroupScope.indexOf("fundProduct") == -1)) {
					continue;
				}
				list.put(captKey, capt);
			}
		}

		return list;
	}	

    @Override
    public List<OperInstrument> getRiskProdGrpTableDetail(String BrokerID, String GroupId){
        // Turns a group's codes into instrument stubs holding only exchange and instrument id. The
        // "futures" group returns a single default/default stub.
        List<OperInstrument> list = new ArrayList<OperInstrument>();
        if("futures".equalsIgnoreCase(GroupId)){
            OperInstrument instr=new OperInstrument();
            instr.setExchID("default");
            instr.setInstrumentID("default");
            list.add(instr);
            return list;
        }
        // Codes come from the first non-blank of exchangeids, productids and codeID; an unknown
        // group or empty codes gives an empty list.
        String groupcodes="";
        OperInstrument instr;
        RiskGroup tmpgrp=QueueService.riskProdGrpTable.get(BrokerID+"#"+GroupId);
        if(tmpgrp!=null && !PsUtil.isNullOrBlank(tmpgrp.getExchangeids())){
            groupcodes=tmpgrp.getExchangeids();
        }else if(tmpgrp!=null && !PsUtil.isNullOrBlank(tmpgrp.getProductids())){
            groupcodes=tmpgrp.getProductids();
        }else if(tmpgrp!=null && !PsUtil.isNullOrBlank(tmpgrp.getCodeID())){
            groupcodes=tmpgrp.getCodeID();
        }

        // Items are split on ":"; an item without ":" yields exchange = item and instrument
        // "default", so "E1:I1:x,E2" gives (E1, I1) and (E2, default). Items with an empty first
        // or second part are dropped.
        String[] instrarr=groupcodes.split(",");
        for(int i=0;i<instrarr.length;i++){
            String instrsarry=instrarr[i];
            if(!"".equalsIgnoreCase(instrsarry)){
                String exchId="default";
                String instrsId="default";
                String[] tmparr=instrsarry.split(":");
                if(tmparr.length>0){
                    exchId=tmparr[0];
                }
                if(tmparr.length>1){
                    instrsId=tmparr[1];
                }
                if(!"".equalsIgnoreCase(exchId) && !"".equalsIgnoreCase(instrsId)){
                    instr=new OperInstrument();
                    instr.setExchID(exchId);
                    instr.setInstrumentID(instrsId);
                    list.add(instr);
                }
            }
        }
        return list;
    }

    //判断是否交易者
    @Override
    public boolean isValidOrder(String BrokerID, String userId){
        // Users with role "6" or "8" give false; unknown users and other roles give true.
        boolean b=true;
        TradeUser trdusr=null;
        if(QueueService.tradeUserTable.containsKey(BrokerID+"#"+userId)) {
            trdusr = (TradeUser) QueueService.tradeUserTable.get(BrokerID+"#"+userId);
            if("6".equalsIgnoreCase(trdusr.getRole()) || "8".equalsIgnoreCase(trdusr.getRole())){
                b= false;
            }
        }
        return b;
    }

    //统一4#数字格式化
    @Override
    public void formateRedisFundProductNet(RedisFundProductNet fundNetValue){
        fundNetValue.setPrefundUnitNetValue(NumberUtils.formatdouble4(fundNetValue.getPrefundUnitNetValue()));//上一基金单位净值：4#
        fundNetValue.setOthersfee(NumberUtils.formatdouble4(fundNetValue.getOthersfee()));//其它费(平仓盈亏)：4#
        fundNetValue.setFinalInterest(NumberUtils.formatdouble4(fundNetValue.getFinalInterest()));//利息收入：4#

        fundNetValue.setUsedMargin(NumberUtils.formatdouble(fundNetValue.getUsedMargin()));//占用保证金：2#
        fundNetValue.setLongMargin(NumberUtils.formatdouble(fundNetValue.getLongMargin()));//多头保证金：2#
        fundNetValue.setShortMargin(NumberUtils.formatdouble(fundNetValue.getShortMargin()));//空头保证金：2#
        fundNetValue.setPositionValue(NumberUtils.formatdouble(fundNetValue.getPositionValue()));//持仓市值：2#
        fundNetValue.setLongpositionValue(NumberUtils.formatdouble(fundNetValue.getLongpositionValue()));//多头持仓市值：2#
        fundNetValue.setShortpositionValue(NumberUtils.formatdouble(fundNetValue.getShortpositionValue()));//空头持仓市值：2#
        fundNetValue.setFundNetValue(NumberUtils.formatdouble4(fundNetValue.getFundNetValue()));//基金净值：4#
        fundNetValue.setMaxfundNetValue(NumberUtils.formatdouble4(fundNetValue.getMaxfundNetValue()));//最大基金净值：4#
        fundNetValue.setMinfundNetValue(NumberUtils.formatdouble4(fundNetValue.getMinfundNetValue()));//最小基金净值：4#
    }

    @Override
    public void inserttradeOfQueue(CIceTradeField Trade, Long volumeMultiple, BigDecimal marketLastPrice, BigDecimal positionCost, BigDecimal offsetProfitloss, BigDecimal fee){
        // Zero-volume trades are ignored; any other trade is queued for saveTradeDtlToDB and
        // recorded for self-trade grouping.
        if(Trade.TradeVolume == 0){
            return;
        }

        RedisInvestorTradeField invtrd = new RedisInvestorTradeField(Trade.BrokerID, Trade.InvestorID, Trade.UserOrderLocalID, Trade.ExchangeID, Trade.TradeID, Trade.OrderSysID,
                Trade.InstrumentID, Trade.Direction, Trade.OffsetFlag, Trade.HedgeFlag, NumberUtils.formatdouble4(Trade.TradePrice), Trade.TradeVolume,
                Trade.TradingDay, Trade.TradeTime, volumeMultiple, marketLastPrice, positionCost, offsetProfitloss, fee, Trade.UserID, Trade.UserCustom, Trade.ClearingPartID, NumberUtils.formatdouble4(Trade.TradeAmnt),0,Trade.TradeType,"");
        invtrd.setTimestamp(System.nanoTime());
        QueueService.rtnTradeDataToSavequeue.add(invtrd);

        //往redis里增加成交数据
        RedisInvestorSelfTradeField selfInvtrd = new RedisInvestorSelfTradeField(Trade.BrokerID, Trade.InvestorID, Trade.ExchangeID,Trade.TradeID, Trade.OrderSysID,
                Trade.InstrumentID, Trade.Direction, Trade.OffsetFlag, Trade.seq);
        insertTradeOfSelfTrde(selfInvtrd);
    }

    private void insertTradeOfSelfTrde(RedisInvestorSelfTradeField selfInvtrd){
        // Trades are grouped by TradeID and the account's AbnomarGroup under
        // rtnTradeData:TradeID#group. Accounts missing from riskSelfTradeAccount are logged and
        // skipped.
        String key = selfInvtrd.getBrokerID() + "#" + selfInvtrd.getInvestorID();
        CapitalAccount capitalAccount = QueueService.riskSelfTradeAccount.get(key);
        if(null == capitalAccount){
            logger.error("机构【" + selfInvtrd.getBrokerID() + "】  账号【" + selfInvtrd.getInvestorID() + "】  没有找到对应的异常行为控制组！");
            return;
        }

        List<RedisInvestorSelfTradeField> redisInvestorTradeList = null;
        String keyStr = "riskstorm.cache.rtnTradeData:" + selfInvtrd.getTradeID() + "#" + capitalAccount.getAbnomarGroup();
        String rtnTradeGroupKey = globalCacheService.get(keyStr);
        if (!StringUtils.isEmpty(rtnTradeGroupKey)) {
            redisInvestorTradeList = GlobalRiskObj.gson.fromJson(rtnTradeGroupKey, new TypeToken<List<RedisInvestorSelfTradeField>>() {}.getType());
        }
        if(redisInvestorTradeList == null){
            redisInvestorTradeList = new ArrayList<RedisInvestorSelfTradeField>();
        }
        // A trade already listed with the same broker, investor, OrderSysID and TradeID is not
        // added again; the list is written back either way.
        boolean flag = false;
        if (redisInvestorTradeList.size() > 0) {
            for (RedisInvestorSelfTradeField redisInvestorSelfTradeField : redisInvestorTradeList) {
                if (redisInvestorSelfTradeField.getBrokerID().equals(selfInvtrd.getBrokerID())
                        && redisInvestorSelfTradeField.getInvestorID().equals(selfInvtrd.getInvestorID())
                        && redisInvestorSelfTradeField.getOrderSysID().equals(selfInvtrd.getOrderSysID())
                        && redisInvestorSelfTradeField.getTradeID().equals(selfInvtrd.getTradeID())) {

                    flag = true;
                    break;
                }
            }
        }
        if (!flag) {
            redisInvestorTradeList.add(selfInvtrd);
        }
        globalCacheService.put(keyStr, GlobalRiskObj.gson.toJson(redisInvestorTradeList),-1);
    }

    public void calcPositionDtlProfit() {
        try {

            Hashtable<String,RiskInvestorPositionPrft> accPftMap = new Hashtable<String,RiskInvestorPositionPrft>();
            // Each row is read by index: 0 broker, 1 investor, 2 exchange, 3 instrument, 4 hedge
            // flag, 5 direction, 6 volume, 7 average price, which is taken only for a positive
            // volume. An empty result ends the run with nothing written.
            List<Object[]> posiDtlList = riskInvestorPositionPrftRepository.getInvestorPositionDtlList();
            List<RiskInvestorPositionPrft> currPrftList = new ArrayList<>();
            int cnt=1;
            String currtime=DateUtils.currentTime();
            if(posiDtlList==null || posiDtlList.size()==0){
                return;
            }
            for(int m=0;m<posiDtlList.size();m++){
                String brokerid=posiDtlList.get(m)[0].toString();
                if(!isLoginBrokerId(brokerid)){
                    continue;
                }
                String investorid=posiDtlList.get(m)[1].toString();
                String exchangeid=posiDtlList.get(m)[2].toString();
                String instrumentid=posiDtlList.get(m)[3].toString();
                String hedgeflag=posiDtlList.get(m)[4].toString();
                String direction=posiDtlList.get(m)[5].toString();
                int volume=Double.valueOf(posiDtlList.get(m)[6].toString()).intValue();
                BigDecimal avgprice=BigDecimal.ZERO;
                if(posiDtlList.get(m)[7]!=null && volume>0){
                    avgprice=NumberUtils.formatDataToBigdecimal(posiDtlList.get(m)[7].toString());
                }
                try {
                    String AccountID = getInvestorAccountId(brokerid, investorid);
                    RedisFundProductNet fundnet = getRedisFundProductNetByInvestorID(brokerid, AccountID);//根据投资者获取基金产品NetV

                    RiskInvestorPositionPrft riskPftold = riskInvestorPositionPrftRepository.findByByKeyID(brokerid, investorid, exchangeid, instrumentid, direction, hedgeflag);//取出最新的一条，已更新就要更新之前的一条
                    List<RiskInvestorPositionPrft> pftolds = riskInvestorPositionPrftRepository.findByBrAndInv(brokerid, investorid);//取投资者记录的最新数据
                    // Rows whose investor has no account or whose account has no fund are skipped.
                    if (PsUtil.formatNulltoBlank(AccountID).equals("") || PsUtil.formatNulltoBlank(fundnet.getFundProductID()).equals("")) {
                        continue;
                    }

                    OperInstrument inst=this.getInstrument(exchangeid, instrumentid);
                    String productID="";
                    String ProductClass="";
                    BigDecimal VolumeMultiple=BigDecimal.ZERO;
                    if(inst!=null){
                        productID=inst.getProductID();
                        VolumeMultiple=inst.getVolumeMultiple();
                        ProductClass=inst.getProductClass();
                    }
                    BigDecimal marketLastPrice = BigDecimal.ZERO;
                    if (volume > 0) {
                        MarketDataSnapshot market = getmarketdata(exchangeid, instrumentid);
                        if (market != null) {
                            marketLastPrice = market.getLastPrice();
                        }
                    }
                    BigDecimal posiProfit=BigDecimal.ZERO;
                    BigDecimal posiProfitRatio = BigDecimal.ZERO;
                    // Profit is computed for classes that pass isFutures and for class "2": long
                    // is (last − avg) × volume × multiplier, short the reverse. Long 2 lots, avg
                    // 3500, last 3520 and multiplier 10 give 400; other classes get zero. The
                    // profit is then converted from the instrument's currency to the account's.
                    if (isFutures(ProductClass) || "2".equalsIgnoreCase(ProductClass)) {//期货
                        if ("0".equalsIgnoreCase(direction)) {
                            //浮动盈亏= （最新价 – 建仓均价格）*持仓手数 *合约乘数
                            posiProfit = NumberUtils.formatdouble4((marketLastPrice.doubleValue() - avgprice.doubleValue()) * volume * VolumeMultiple.doubleValue());
                        } else {
                            posiProfit = NumberUtils.formatdouble4((avgprice.doubleValue() - marketLastPrice.doubleValue()) * volume * VolumeMultiple.doubleValue());
                        }
                    }
                    //外汇转换
                    RedisAccountCapital captObj = getAccountCapital(brokerid, investorid, AccountID);
                    String exchangeCurrency="";
                    if (captObj != null) {
                        exchangeCurrency=captObj.getCurrency();
                    }
                    posiProfit = RiskInvestorCapitalCalc.caclForeignCurrency(posiProfit,inst.getCurrency(),exchangeCurrency);

                    // Ratio = profit / fund net value at 4 places, times 100; 400 against
                    // 1,000,000 gives 0.0004 × 100 = 0.04. A zero net value leaves the ratio at 0.
                    if (fundnet.getFundNetValue().compareTo(BigDecimal.ZERO) != 0) {
                        posiProfitRatio = posiProfit.divide(fundnet.getFundNetValue(), 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));//持仓盈亏率(持仓盈亏/基金净值)
                    }
                    RiskInvestorPositionPrft riskPft = new RiskInvestorPositionPrft(brokerid, investorid, AccountID, fundnet.getFundProductID(),
                            exchangeid, productID, instrumentid, direction, hedgeflag, volume,
                            NumberUtils.formatdouble4(avgprice), marketLastPrice, posiProfit, posiProfitRatio, posiProfitRatio, posiProfitRatio,
                            fundnet.getFundNetValue(), QueueService.tradingday, currtime,BigDecimal.ZERO,BigDecimal.ZERO);//maxAccPosiProfitRatio、minAccPosiProfitRatio

                    // accPftMap sums profit per account; the account's first row seeds the
                    // previous max and min account ratios from the latest stored record returned
                    // by findByBrAndInv.
                    String key=brokerid+"#"+investorid;//账户Key
                    if(accPftMap.get(key)==null){
                        BigDecimal maxAccPosiProfitRatio=null;
                        BigDecimal minAccPosiProfitRatio=null;
                        if(pftolds!=null && pftolds.size()>0 && pftolds.get(0).getMaxAccPosiProfitRatio()!=null){
                            maxAccPosiProfitRatio=pftolds.get(0).getMaxAccPosiProfitRatio();//账户座齐收益最大百分比
                        }
                        if(pftolds!=null && pftolds.size()>0 && pftolds.get(0).getMinAccPosiProfitRatio()!=null){
                            minAccPosiProfitRatio=pftolds.get(0).getMinAccPosiProfitRatio();//账户座齐收益最小百分比
                        }
                        RiskInvestorPositionPrft value=new RiskInvestorPositionPrft(brokerid,investorid,posiProfit,fundnet.getFundNetValue(),maxAccPosiProfitRatio,minAccPosiProfitRatio);
                        accPftMap.put(key,value);
                    }else{
                        RiskInvestorPositionPrft value=accPftMap.get(key);
                        value.setPosiProfit(value.getPosiProfit().add(posiProfit));
                    }
                    // With a stored row the id is reused, and the row is queued only when a stored
                    // field differs; its max and min ratios are widened by the new ratio and the
                    // account ratios are carried over. Without a stored row, the new one is saved
                    // at once.
                    if(riskPftold!=null){
                        riskPft.setId(riskPftold.getId());
                        if(riskPftold.getPosition()!=riskPft.getPosition()
                                || riskPftold.getOpen_avgPrice().compareTo(riskPft.getOpen_avgPrice())!=0
                                || riskPftold.getMarketLastPrice().compareTo(riskPft.getMarketLastPrice())!=0
                                || riskPftold.getPosiProfit().compareTo(riskPft.getPosiProfit())!=0
                                || riskPftold.getPosiProfitRatio().compareTo(riskPft.getPosiProfitRatio())!=0
                                || riskPftold.getMaxPosiProfitRatio().compareTo(riskPft.getMaxPosiProfitRatio())!=0
                                || riskPftold.getMinPosiProfitRatio().compareTo(riskPft.getMinPosiProfitRatio())!=0
                                || riskPftold.getFundNetValue().compareTo(riskPft.getFundNetValue())!=0){

                            if(riskPftold.getMaxPosiProfitRatio().compareTo(posiProfitRatio)<0){
                                riskPft.setMaxPosiProfitRatio(posiProfitRatio);
                            }else{
                                riskPft.setMaxPosiProfitRatio(riskPftold.getMaxPosiProfitRatio());
                            }

                            if(riskPftold.getMinPosiProfitRatio().compareTo(posiProfitRatio)>0){
                                riskPft.setMinPosiProfitRatio(posiProfitRatio);
                            }else{
                                riskPft.setMinPosiProfitRatio(riskPftold.getMinPosiProfitRatio());
                            }

                            riskPft.setMaxAccPosiProfitRatio(riskPftold.getMaxAccPosiProfitRatio());
                            riskPft.setMinAccPosiProfitRatio(riskPftold.getMinAccPosiProfitRatio());
                            currPrftList.add(riskPft);
                            // Changed rows are saved in batches of 100 counted by cnt.
                            if(cnt%100==0){
                                riskInvestorPositionPrftRepository.save(currPrftList);
                                currPrftList.clear();
                            }
                            cnt++;
                        }
                    }else{
                        riskInvestorPositionPrftRepository.save(riskPft);
                    }
                    riskInvestorPositionPrftRepository.save(currPrftList);
                } catch (Exception e) {
                    System.out.println("calcPositionDtlProfit:" + e.getMessage());
                }
            }
            //持仓计算完以后，处理账户座齐收益百分比
            Iterator it = accPftMap.entrySet().iterator();
            // Per account, ratio = summed profit / fund net value × 100, at 4 places before
            // scaling. It widens the carried max and min, a null one simply taking the ratio, and
            // updateByBrAndInv writes both; a zero or null net value leaves them as carried.
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                RiskInvestorPositionPrft value=(RiskInvestorPositionPrft)entry.getValue();
                String brokerID=value.getBrokerID();
                String investorID=value.getInvestorID();
                BigDecimal accfundNetValue=value.getFundNetValue();
                BigDecimal accposiProfit=value.getPosiProfit();
                BigDecimal accPosiProfitRatio=null;
                BigDecimal maxAccPosiProfitRatio=value.getMaxAccPosiProfitRatio();
                BigDecimal minAccPosiProfitRatio=value.getMinAccPosiProfitRatio();

                if (accfundNetValue!=null && accfundNetValue.compareTo(BigDecimal.ZERO) != 0 && accposiProfit!=null) {
                    accPosiProfitRatio = accposiProfit.divide(accfundNetValue, 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));
                }
                if(accPosiProfitRatio!=null){
                    if(maxAccPosiProfitRatio==null ||
                            maxAccPosiProfitRatio!=null && accPosiProfitRatio.compareTo(maxAccPosiProfitRatio)>0){
                        maxAccPosiProfitRatio=accPosiProfitRatio;
                    }

                    if(minAccPosiProfitRatio==null ||
                            minAccPosiProfitRatio!=null && accPosiProfitRatio.compareTo(minAccPosiProfitRatio)<0){
                        minAccPosiProfitRatio=accPosiProfitRatio;
                    }
                }
                riskInvestorPositionPrftRepository.updateByBrAndInv(brokerID,investorID,maxAccPosiProfitRatio,minAccPosiProfitRatio);
            }
        }catch (Exception e) {
            System.out.println("calcPositionDtlProfit:"+e.getMessage());
        }
    }

    @Override
    public Hashtable<String, TmpRiskIdxGrp> getAllRiskIndexParamTable() {
        // Collects the (broker, fund, group) entries watched by risk indexes, each starting with
        // send false for isSendInRiskIdxGrp.
        Hashtable<String, TmpRiskIdxGrp> riskIdxGrpTable=new Hashtable<String ,TmpRiskIdxGrp>();
        Hashtable<String, TmpRiskFundProductIdx> riskIndexParamTable=this.getRiskIndexParamTable(null,null);
        if(riskIndexParamTable!=null){
            for (Iterator<String> it = riskIndexParamTable.keySet().iterator(); it.hasNext();) {
                String key=it.next();
                TmpRiskFundProductIdx indxMain = riskIndexParamTable.get(key);
                //添加投资单元默认组
                String defGrp=indxMain.getDefaultgroupID();
                // Index ids in the comma-wrapped CN_MRKTPOSITPLIDS with a particle size other than
                // "sum" get default group "signproductid" for particle size "signProduct" and
                // "signInstr" otherwise; other indexes keep their own default group.
                if(Constants.CN_MRKTPOSITPLIDS.indexOf(","+indxMain.getIdxID()+",")!=-1&&!"sum".equalsIgnoreCase(indxMain.getParticlesize())){
                    if("signProduct".equalsIgnoreCase(indxMain.getParticlesize())){
                        defGrp="signproductid";
                    }else{
                        defGrp="signInstr";
                    }
                }
                riskIdxGrpTable.put(indxMain.getBrokerID()+"#"+indxMain.getFundId()+"#"+PsUtil.formatNulltoBlank(indxMain.getGroupID()+"#"+defGrp)
                        ,new TmpRiskIdxGrp(indxMain.getBrokerID(), indxMain.getFundId(),
                        PsUtil.formatNulltoBlank(indxMain.getGroupID()),indxMain.getGroupCodes(),defGrp,
                        indxMain.getDefaultgroupCodes(),false));
            }
        }
        // Portfolio index sets add one entry per formula whose mId equals the set id and whose
        // group is known, with the group's codes; these keys have no default-group segment.
        Hashtable<String, RiskIndexSet> riskIndexSetList = null;
        String curr_key = globalCacheService.get("riskstorm.cache.RiskPortfolioIndexAction_curr:");
        if(!PsUtil.isNullOrBlank(curr_key)){
            riskIndexSetList = GlobalRiskObj.gson.fromJson(curr_key, new TypeToken<Hashtable<String, RiskIndexSet>>() {}.getType());
        }
        if(riskIndexSetList!=null){
            for (Iterator<String> it = riskIndexSetList.keySet().iterator(); it.hasNext();) {
                String key=it.next();
                RiskIndexSet valueIdx = riskIndexSetList.get(key);
                List<IndexCalculationFormula> indexCalculationFormulaList = valueIdx
                        .getIndexCalculationFormulaList();

                for (IndexCalculationFormula idxCalcFormula : indexCalculationFormulaList) {
                    if (valueIdx.getId().equals(idxCalcFormula.getmId())) {
                        RiskGroup tmpgrp = QueueService.riskProdGrpTable.get(valueIdx.getBrokerID()+"#"+PsUtil.formatNulltoBlank(idxCalcFormula.getGroupID()));
                        if(tmpgrp!=null) {
                            riskIdxGrpTable.put(valueIdx.getBrokerID()+"#"+valueIdx.getFundId()+"#"+PsUtil.formatNulltoBlank(idxCalcFormula.getGroupID()),
                                    new TmpRiskIdxGrp(valueIdx.getBrokerID(), valueIdx.getFundId(),
                                            PsUtil.formatNulltoBlank(idxCalcFormula.getGroupID()),tmpgrp.getCodeID(),
                                            PsUtil.formatNulltoBlank(idxCalcFormula.getGroupID()),tmpgrp.getCodeID(),false));
                        }
                    }
                }
            }
        }
        return riskIdxGrpTable;
    }

    @Override
    public boolean isSendInRiskIdxGrp(Hashtable<String, TmpRiskIdxGrp> TmpRiskIdxGrpTable,Hashtable<String, String> TmpRiskIdxGrpTableSigPrd,String BrokerID, String AccountId,String ExchangeID, String ProductClass,String ProductID,String InstrumentID,String direction) {
        // Returns true when an event for this account should be sent, recording in the two tables
        // what has been sent. For the account's fund the first matching group decides: an ordinary
        // group not yet sent is marked sent; a "signproductid" group sends once per
        // broker#fund#product and a "signInstr" group once per broker#fund#instrument.
        boolean b=false;
        String FundProductId = PsUtil.formatNulltoBlank(getFundProductId(BrokerID, AccountId));
        for(Iterator<TmpRiskIdxGrp> it=TmpRiskIdxGrpTable.values().iterator();it.hasNext();){
            TmpRiskIdxGrp valObj=it.next();
            if((BrokerID+"#"+FundProductId).equalsIgnoreCase(valObj.getBrokerID()+"#"+valObj.getFundId())){
                if (!valObj.isSend()&&isInGroupCodesOfInstrumentId("",valObj.getGroupID(),valObj.getGroupCodes(), ExchangeID,  ProductClass, ProductID, InstrumentID) && !"signproductid".equalsIgnoreCase(valObj.getDefaultgroupID())
                        &&!"signInstr".equalsIgnoreCase(valObj.getDefaultgroupID())) {
                    valObj.setSend(true);
                    b = true;
                    break;
                }else if(isInGroupCodesOfInstrumentId("",valObj.getGroupID(),valObj.getGroupCodes(), ExchangeID,  ProductClass, ProductID, InstrumentID)&&
                        "signproductid".equalsIgnoreCase(valObj.getDefaultgroupID())){
                    if(!TmpRiskIdxGrpTableSigPrd.containsKey(BrokerID+"#"+FundProductId+"#"+ProductID)){
                        TmpRiskIdxGrpTableSigPrd.put(BrokerID+"#"+FundProductId+"#"+ProductID,"1");
                        b = true;
                        break;
                    }
                }else if(isInGroupCodesOfInstrumentId("",valObj.getGroupID(),valObj.getGroupCodes(), ExchangeID,  ProductClass, ProductID, InstrumentID)&&
                        "signInstr".equalsIgnoreCase(valObj.getDefaultgroupID())){
                    if(!TmpRiskIdxGrpTableSigPrd.containsKey(BrokerID+"#"+FundProductId+"#"+InstrumentID)){
                        TmpRiskIdxGrpTableSigPrd.put(BrokerID+"#"+FundProductId+"#"+InstrumentID,"1");
                        b = true;
                        break;
                    }
                }
            }
        }
        // If no group fired, the first event for broker#account still sends.
        if(!b&&!TmpRiskIdxGrpTableSigPrd.containsKey(BrokerID+"#"+AccountId)){
            TmpRiskIdxGrpTableSigPrd.put(BrokerID+"#"+AccountId,"1");
            b = true;
        }
        // Separately, the first event per account, exchange, instrument and direction sends,
        // marked with the "#17" suffix.
        if(!TmpRiskIdxGrpTableSigPrd.containsKey(BrokerID+"#"+AccountId+"#"+ExchangeID+"#"+InstrumentID+"#"+direction+"#17")){
            TmpRiskIdxGrpTableSigPrd.put(BrokerID+"#"+AccountId+"#"+ExchangeID+"#"+InstrumentID+"#"+direction+"#17","1");
            b = true;
        }
        return b;
    }
}
