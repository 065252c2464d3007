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
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Hashtable;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("utilGetRedisDataService")
public class UtilGetRedisDataServiceImpl implements UtilGetRedisDataService {
	@Inject
	private transient FrameworkCacheService globalCacheService;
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

	private final Log logger = LogFactory.getLog(getClass());
	private BigDecimal bzero = BigDecimal.ZERO;
	private static final Log log = LogFactory.getLog(UtilGetRedisDataServiceImpl.class);

	/**
	 * The key must stay identical to the one read in getCurrQueueId.
	 */
	public void saveCurrQueueId(int SequenceNo) {
		globalCacheService.put("riskstorm.cache.SequenceNodata:", SequenceNo + "");
	}

	public int getCurrQueueId() {
		int SequenceNo = 0;
		String tmoseqno = globalCacheService.get("riskstorm.cache.SequenceNodata:");
		if (!PsUtil.isNullOrBlank(tmoseqno)) {
			// The stored value is the last saved id, so this returns the next one. It returns 0
			// when nothing is stored. A non-numeric entry throws NumberFormatException.
			SequenceNo = Integer.parseInt(tmoseqno) + 1;
		}
		return SequenceNo;
	}

	@Override
	public MarketDataSnapshot getmarketdata(String ExchangeID, String InstrumentID) {
		MarketDataSnapshot marketdata = null;
		// Returns null when the cache has no entry or a blank one.
		String josnstr = globalCacheService.get("riskstorm.cache.marketdata:" + ExchangeID + "#" + InstrumentID);
		if (!PsUtil.isNullOrBlank(josnstr)) {
			marketdata = GlobalRiskObj.gson.fromJson(josnstr, MarketDataSnapshot.class);
		}
		return marketdata;
	}

	@Override
	public Hashtable<String, MarketDataSnapshot> getmarketdataByProductID(String ExchangeID, String ProductID) {
		Hashtable<String, MarketDataSnapshot> marketlist = null;
		String josnstr = globalCacheService
				.get("riskstorm.cache.marketdataProduct:" + ExchangeID + "#" + ProductID);
		if (!PsUtil.isNullOrBlank(josnstr)) {
			// The TypeToken keeps the generic type, so Gson builds MarketDataSnapshot values
			// rather than generic maps.
			marketlist = GlobalRiskObj.gson.fromJson(josnstr,
					(Type) new TypeToken<Hashtable<String, MarketDataSnapshot>>() {
					}.getType());
		}
		return marketlist;
	}

	@Override
	public void savemarketdata(MarketDataSnapshot marketdata) {
		// The key is built from the exchange and instrument IDs joined by "#". It must match the
		// one getmarketdata reads.
		globalCacheService.put("riskstorm.cache.marketdata:" + marketdata.getExchID() + "#"
				+ marketdata.getInstrumentID(), GlobalRiskObj.gson.toJson(marketdata), -1);
	}

	public void savemarketdataByProduct(String ExchangeID, String ProductID,
			Hashtable<String, MarketDataSnapshot> marketdata) {
		// The key uses the same exchange#product form that getmarketdataByProductID reads.
		globalCacheService.put("riskstorm.cache.marketdataProduct:" + ExchangeID + "#" + ProductID,
				GlobalRiskObj.gson.toJson(marketdata), -1);
	}

	@Override
	public OperInstrument getInstrument(String ExchangeID, String InstrumentID) {
		OperInstrument ins = (OperInstrument) QueueService.instrumentTable.get(ExchangeID + "#" + InstrumentID);
		if (ins == null) {
			// Falls back to the table keyed by instrument ID alone when the exchange-qualified key
			// has no entry.
			ins = (OperInstrument) QueueService.instrumentTableNoExchId.get(InstrumentID);
		}
		return ins;
	}

	/*
	 * 获取证券类的交易费用
	 */
	public TmpClientFeeOfStock getFee_stock(String BrokerID, String InvestorID, String AccountID, OperInstrument inst,
			String direction, BigDecimal tradeamt) {
		BigDecimal fee = bzero;
		BigDecimal tax = bzero;
		BigDecimal transferFee = bzero;
		BigDecimal totalfee = bzero;
		TmpClientFeeOfStock feeOfStock = new TmpClientFeeOfStock(bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero,
				bzero, bzero, bzero, bzero, bzero);
		String MarketID = "";
		// Product groups 1 and 2 map to market A, and 3 and 4 to market B. Any other group leaves
		// an empty market segment in the lookup key.
		if ("1".equalsIgnoreCase(inst.getProductGroupID()) || "2".equalsIgnoreCase(inst.getProductGroupID())) {
			MarketID = "A";
		} else if ("3".equalsIgnoreCase(inst.getProductGroupID()) || "4".equalsIgnoreCase(inst.getProductGroupID())) {
			MarketID = "B";
		}
		// The account-level fee set wins. The broker default keyed without the account is tried
		// next. If neither exists, every rate and minimum stays zero, so the total fee is zero.
		StockProductFeeSet prodfee = (StockProductFeeSet) QueueService.investorfeeTable_Stocks.get(BrokerID + "#"
				+ AccountID + "#" + inst.getExchID() + "#" + MarketID + "#" + inst.getProductID());
		if (prodfee != null) {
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
		// Only "0" prices with the buy rates. Any other direction, null included, uses the sell
		// rates.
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
		feeOfStock.setTax_sj(tax);
		feeOfStock.setTransferFee_sj(transferFee);
		// 处理收费下限
		if (fee.compareTo(feeOfStock.getMinFee()) < 0) {
			fee = feeOfStock.getMinFee();
		}
		if (tax.compareTo(feeOfStock.getMinTax()) < 0) {
			tax = feeOfStock.getMinTax();
		}
		if (transferFee.compareTo(feeOfStock.getMinTransferFee()) < 0) {
			transferFee = feeOfStock.getMinTransferFee();
		}
		totalfee = fee.add(tax).add(transferFee);
		feeOfStock.setTotalFee(totalfee);
		// On return the b fields hold the charged amounts after the minimums, not the rates,
		// whichever direction was priced. Callers must read them as amounts.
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
			if (obj == null) {
				if ("2".equals(productClass)) {
					obj = QueueService.investorOptionfeeTable.get(BrokerID + "#" + InvestorID + "#" + ExchangeID + "#"
							+ ProductID);
				} else {
					obj = QueueService.investorfeeTable_s.get(BrokerID + "#" + InvestorID + "#" + ExchangeID + "#"
							+ ProductID);
				}
			}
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
				// The default table is keyed with an empty investor segment, as in
				// "BrokerID##ExchangeID#ProductID". Options also fall back here. The default's
				// single trade rate and amount are used for both open and offset.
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
		// For an option, the instrument-level lookup uses the underlying instrument. The
		// product-level lookup still uses the ProductID passed in.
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
			// HedgeFlag is part of the investor key, but the default fallback ignores it. All
			// hedge flags then share one default margin set. The result is null when nothing
			// matches.
			obj = QueueService.investormarginTable_s.get(BrokerID + "#" + InvestorID + "#" + ExchangeID + "#"
					+ InstrumentID + "#" + HedgeFlag);
			if (obj == null) {
				obj = QueueService.investormarginTable_s.get(BrokerID + "#" + InvestorID + "#" + ExchangeID + "#"
						+ ProductID + "#" + HedgeFlag);
			}
			if (obj != null) {
				margin = new TmpClientMargin(((SInvestorMargin) obj).getLongMarginRate(),
						((SInvestorMargin) obj).getLongMarginAmt(), ((SInvestorMargin) obj).getShortMarginRate(),
						((SInvestorMargin) obj).getShortMarginAmt());
			} else {
				obj = QueueService.investormarginTable_d.get(BrokerID + "#" + "#" + ExchangeID + "#" + ProductID);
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

	/**
	 * Returns null when the broker#investor key is absent.
	 */
	public SyncInvestor getInvestor(String BrokerID, String InvestorID) {
		Object obj = QueueService.investorTable.get(BrokerID + "#" + InvestorID);
		if (obj != null) {
			return (SyncInvestor) obj;
		} else {
			return null;
		}
	}

	@Override
	public String getInvestorAccountId(String BrokerID, String InvestorID) {
		// Returns null when no account is mapped for the investor.
		return (String) QueueService.investorAccountTable.get(BrokerID + "#" + InvestorID);
	}

	@Override
	public RedisAccountCapital getAccountCapital(String BrokerID, String InvestorID, String AccountID) {
		String objKey = BrokerID + "#" + InvestorID + "#" + AccountID;
		String captstr = globalCacheService.get("riskstorm.cache.accountCapitaldata:" + objKey);
		RedisAccountCapital captObj = null;
		if (!PsUtil.isNullOrBlank(captstr)) {
			captObj = GlobalRiskObj.gson.fromJson(captstr, RedisAccountCapital.class);
		}
		// A missing or blank cache entry yields an all-zero capital object. It is only returned,
		// never written back to the cache. The investor type is copied when the investor is known.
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

	@Override
	public RedisAccountCapital getAccountCapital(String BrokerID, String InvestorID) {
		// If no account is mapped, AccountID is null and the key ends in "#null". The zero-filled
		// fallback then carries a null AccountID.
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

	@Override
	public RedisInvestorPosition getPosition(String key) {
		// The caller supplies the full key after the cache prefix. The result is null when no
		// entry or a blank entry is cached.
		String ordstr = globalCacheService.get("riskstorm.cache.positiondata:" + key);
		RedisInvestorPosition posi = null;
		if (!PsUtil.isNullOrBlank(ordstr)) {
			posi = GlobalRiskObj.gson.fromJson(ordstr, RedisInvestorPosition.class);
		}
		return posi;
	}
}
