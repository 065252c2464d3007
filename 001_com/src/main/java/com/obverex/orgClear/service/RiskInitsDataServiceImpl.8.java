package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.entity.dailysettle.SubPosition;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.entity.settleparam.SettlePrice;
import com.obverex.orgClear.entity.settleparam.SubMoneyIO;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskInitsDataService;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.SettlePriceRepository;
import com.obverex.orgClear.repository.SubPositionRepository;
import com.obverex.orgClear.repository.SysCalendarRepository;
import com.obverex.orgClear.tmp.TmpSubAccountCapital;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads the current trading day's money, fee and prior-year position data into the shared cache
 * and the static maps on QueueService.
 */
@Named("riskInitsDataService")
public class RiskInitsDataServiceImpl implements RiskInitsDataService {

	@Inject
	private transient FrameworkCacheService globalCacheService;
	@Inject
	private transient RiskStormDataRepository riskStormDataRepository;
	private transient Log logger = LogFactory.getLog(RiskInitsDataServiceImpl.class);
	@Inject
	private transient SysCalendarRepository sysCalendarRepository;
	@Inject
	private SubPositionRepository subPositionRepository;
	@Inject
	private SettlePriceRepository settlePriceRepository;

	// 将当日子账户出入金汇总写入缓存
	private void initSubAccountMIO() {
		List<SubMoneyIO> list = riskStormDataRepository.getSubMoneyIOSumBySubAccount(QueueService.tradingday);
		for (SubMoneyIO mio : list) {
			// One entry per client, sub-account, exchange and instrument; a second row with the
			// same four fields overwrites the first.
			globalCacheService.put(
					"riskstorm.cache.SubAccMioKey:#" + mio.getInstClientID() + "#" + mio.getSubAccountID() + "#"
							+ mio.getExchID() + "#" + mio.getInstrumentID(),
					GlobalRiskObj.gson.toJson(mio));
		}
	}

	/**
	 * Merges each sub-account's exercise fee into the SubAccUseFeeKey cache entry and keeps that
	 * entry's other fields.
	 */
	private void initCurrExercisefee() {
		List<Object[]> feelist = riskStormDataRepository.getSubAccAndInstExerciseFeeListNow(QueueService.tradingday);
		if (feelist != null) {
			for (int i = 0; i < feelist.size(); i++) {
				// Row columns are, in order, broker, investor, exchange, instrument and fee; null
				// strings become blank.
				String brokerId = PsUtil.formatNulltoBlank((String) feelist.get(i)[0]);
				String inverstorId = PsUtil.formatNulltoBlank((String) feelist.get(i)[1]);
				String exchId = PsUtil.formatNulltoBlank((String) feelist.get(i)[2]);
				String instrumentIdTmp = PsUtil.formatNulltoBlank((String) feelist.get(i)[3]);

				OperInstrument instr = (OperInstrument) QueueService.instrumentTable
						.get(exchId + "#" + instrumentIdTmp);
				// Rows whose instrument is not in instrumentTable are dropped, so their fees never
				// reach the cache.
				if (instr == null) {
					continue;
				}

				String instrumentId = instrumentIdTmp;

				// 期权（产品类型 2）按标的合约归集
				if ("2".equals(PsUtil.formatNulltoBlank(instr.getProductClass()))) {
					instrumentId = PsUtil.formatNulltoBlank(instr.getUnderlyingInstrID());
				}

				String key = brokerId + "#" + inverstorId + "#" + exchId + "#" + instrumentId;
				// A null fee column counts as zero.
				BigDecimal exercisefee = BigDecimal.ZERO;
				if (feelist.get(i)[4] != null) {
					exercisefee = NumberUtils.formatDataToBigdecimal(feelist.get(i)[4].toString());
				}
				String jstr = globalCacheService.get("riskstorm.cache.SubAccUseFeeKey:#" + key);
				TmpSubAccountCapital capt = null;
				if (!PsUtil.isNullOrBlank(jstr)) {
					capt = (TmpSubAccountCapital) GlobalRiskObj.gson.fromJson(jstr, TmpSubAccountCapital.class);
					// Only the exercise fee is replaced; cached trade fee and the other amounts
					// stay as they were.
					capt.setExerciseFee(exercisefee);
				} else {
					capt = new TmpSubAccountCapital(brokerId, inverstorId, exchId, instrumentId, BigDecimal.ZERO, BigDecimal.ZERO,
							BigDecimal.ZERO, exercisefee);
				}
				globalCacheService.put("riskstorm.cache.SubAccUseFeeKey:#" + key, GlobalRiskObj.gson.toJson(capt));
			}
		}
	}

	/**
	 * Sums the used fee of normal and oper trades per key, then writes the sums into the
	 * SubAccUseFeeKey cache.
	 */
	private void initCurrTraderFee() {
		List<HisTrade> trades = new ArrayList<HisTrade>();
		Map<String, TmpSubAccountCapital> feeValue = new Hashtable<String, TmpSubAccountCapital>();

		List<HisTrade> trdlist = riskStormDataRepository.getTradeNowSum(QueueService.tradingday);
		List<HisTrade> operTrdlist = riskStormDataRepository.getOperTradeNowSum(QueueService.tradingday);

		if (trdlist != null) {
			trades.addAll(trdlist);
		}

		if (operTrdlist != null) {
			trades.addAll(operTrdlist);
		}

		// Both lists go into one pass, so a key present in both gets the two fees added together.
		for (HisTrade trd : trades) {
			String brokerId = trd.getBrokerageFirmID();
			String inverstorId = trd.getInvestorID();
			String exchId = trd.getExchID();
			String instrumentIdTmp = trd.getInstrumentID();
			OperInstrument instr = (OperInstrument) QueueService.instrumentTable
					.get(trd.getExchID() + "#" + trd.getInstrumentID());
			if (instr == null) {
				continue;
			}
			String InstrumentID = instrumentIdTmp;

			// 期权（产品类型 2）按标的合约归集
			if ("2".equals(PsUtil.formatNulltoBlank(instr.getProductClass()))) {
				InstrumentID = PsUtil.formatNulltoBlank(instr.getUnderlyingInstrID());
			}

			// Options are keyed by their underlying, so an option and its underlying share one fee
			// total.
			String key = brokerId + "#" + inverstorId + "#" + exchId + "#" + InstrumentID;
			if (feeValue.get(key) == null) {
				TmpSubAccountCapital fee = new TmpSubAccountCapital(brokerId, inverstorId, exchId, InstrumentID, BigDecimal.ZERO,
						BigDecimal.ZERO, trd.getUsedFee(), BigDecimal.ZERO);
				feeValue.put(key, fee);
			} else {
				TmpSubAccountCapital fee = feeValue.get(key);
				// The used fee is added to the running total, e.g. 12.5 and 7.5 give 20.0.
				fee.setTradeFee(fee.getTradeFee().add(trd.getUsedFee()));
				feeValue.put(key, fee);
			}
		}

		Iterator<String> it = feeValue.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			TmpSubAccountCapital ht = feeValue.get(key);
			String vaKey = ht.getInstClientID() + "#" + ht.getTraderID() + "#" + ht.getExchId() + "#" + ht.getInstrumentId();
			String jstr = globalCacheService.get("riskstorm.cache.SubAccUseFeeKey:#" + vaKey);
			TmpSubAccountCapital capt = null;
			if (!PsUtil.isNullOrBlank(jstr)) {
				capt = (TmpSubAccountCapital) GlobalRiskObj.gson.fromJson(jstr, TmpSubAccountCapital.class);
				// The cached trade fee is overwritten with the new sum, not added to, and the
				// cached exercise fee is kept.
				capt.setTradeFee(ht.getTradeFee());
			} else {
				capt = ht;
			}
			globalCacheService.put("riskstorm.cache.SubAccUseFeeKey:#" + key, GlobalRiskObj.gson.toJson(capt));
		}

	}

	// 计算盈亏需要的元数据：去年最后一个交易日的持仓市值
	private void calcPLYearData() {
		// 清理盈亏计算的上年最后一个交易日的资金数据
		QueueService.preYearLastTradingDayMonery.clear();
		// 获取当前的交易日
		String tradingDay = getTradingday();
		// The first four characters are taken as the year, e.g. "20240105" gives "2024" and a
		// previous year of "2023".
		if(PsUtil.isNullOrBlank(tradingDay) || tradingDay.length()<4) {
			logger.error("获取交易日错误：tradingDay:"+tradingDay);
			return;
		}
		String currYear = tradingDay.substring(0, 4);
		// 计算前一个年
		String preYear = (Integer.valueOf(currYear) - 1) + "";
		String lastYearTradingDay = sysCalendarRepository.findLastTradingDayByYear(preYear);
		// Only logged; the lookups below still run with this value.
		if (PsUtil.isNullOrBlank(lastYearTradingDay)) {
			logger.error("【P&L初始化】获取前一年最后一个交易日为：tradingDay:"+tradingDay);
		}
		// 获取去年最后一个交易日的持仓
		List<SubPosition> postions = subPositionRepository.findBySettleDay4Risk(lastYearTradingDay);
		if (postions == null || postions.size() <= 0) {
			logger.error("【P&L初始化】获取前一年最后一个交易日结算后的持仓为空，不影响正常计算");
		}
		// 获取去年最后一个交易日的结算价
		List<SettlePrice> settlePrices = settlePriceRepository.findBySettleDay4Risk(lastYearTradingDay);
		if (settlePrices == null || settlePrices.size() <= 0) {
			logger.error("【P&L初始化】获取前一年最后一个交易日的结算价为空，不影响正常计算");
		}
		Map<String, BigDecimal> settlePriceMap = new Hashtable<String, BigDecimal>();
		if (settlePrices != null) {
			for (SettlePrice obj : settlePrices) {
				String exchId = PsUtil.formatNulltoBlank(obj.getExchID());
				String productId = PsUtil.formatNulltoBlank(obj.getProductID());
				String instrumentId = PsUtil.formatNulltoBlank(obj.getInstrumentID());
				// A null settle price counts as zero.
				BigDecimal settlePrice = obj.getSettlePrice() == null ? BigDecimal.ZERO : obj.getSettlePrice();

				settlePriceMap.put(exchId + "#" + productId + "#" + instrumentId, settlePrice);
			}
		}

		if (postions != null) {
			for (SubPosition obj : postions) {
				String obj_brokerId = PsUtil.formatNulltoBlank(obj.getInstClientID());
				String obj_subAccountiD = PsUtil.formatNulltoBlank(obj.getSubAccountID());
				String obj_exchId = PsUtil.formatNulltoBlank(obj.getExchID());
				String obj_productId = PsUtil.formatNulltoBlank(obj.getProductID());
				String obj_instrumentId = PsUtil.formatNulltoBlank(obj.getInstrumentID());
				BigDecimal obj_LongPosition = obj.getLongPosition() == null ? BigDecimal.ZERO : obj.getLongPosition();
				BigDecimal obj_shortPosition = obj.getShortPosition() == null ? BigDecimal.ZERO : obj.getShortPosition();
				// 获取合约信息
				OperInstrument instr = (OperInstrument) QueueService.instrumentTable
						.get(obj_exchId + "#" + obj_instrumentId);
				// Positions whose instrument is not in instrumentTable are skipped.
				if (instr == null) {
					continue;
				}
				String InstrumentID = obj_instrumentId;

				if ("2".equals(PsUtil.formatNulltoBlank(instr.getProductClass()))) {
					InstrumentID = PsUtil.formatNulltoBlank(instr.getUnderlyingInstrID());
				}
				BigDecimal volumeMu = instr.getVolumeMultiple() == null ? BigDecimal.ZERO : instr.getVolumeMultiple();
				// With no settle price for the contract the market value comes out as zero.
				BigDecimal settlePrice = settlePriceMap
						.get(obj_exchId + "#" + obj_productId + "#" + obj_instrumentId) == null ? BigDecimal.ZERO
								: settlePriceMap.get(obj_exchId + "#" + obj_productId + "#" + obj_instrumentId);

				// Value is position times multiplier times settle price, e.g. 3 × 10 × 4500.5 =
				// 135015.0.
				BigDecimal buyMonery = new BigDecimal(
						obj_LongPosition.doubleValue() * volumeMu.doubleValue() * settlePrice.doubleValue() + "");
				BigDecimal sellMonery = new BigDecimal(
						obj_shortPosition.doubleValue() * volumeMu.doubleValue() * settlePrice.doubleValue() + "");

				// Options fold into their underlying's key, so several series add into one total;
				// suffix "#0" holds long value and "#1" holds short value.
				String key = obj_brokerId + "#" + obj_subAccountiD + "#" + obj_exchId + "#" + InstrumentID;
				// 多仓市值
				BigDecimal sumBuyMonery = QueueService.preYearLastTradingDayMonery
						.get(key + "#" + "0") == null ? BigDecimal.ZERO
								: QueueService.preYearLastTradingDayMonery
										.get(key + "#" + "0");
				QueueService.preYearLastTradingDayMonery.put(key + "#" + "0",
						sumBuyMonery.add(buyMonery));
				// 空仓市值
				BigDecimal sumSellMonery = QueueService.preYearLastTradingDayMonery
						.get(key + "#" + "1") == null ? BigDecimal.ZERO
								: QueueService.preYearLastTradingDayMonery
										.get(key + "#" + "1");
				QueueService.preYearLastTradingDayMonery.put(key + "#" + "1",
						sumSellMonery.add(sellMonery));
			}
		}

	}
}
