package com.obverex.orgClear.service;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskparam.AnomalyExchInfo;
import com.obverex.orgClear.entity.riskstorm.BackUpOperMarketData;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.enums.AbnormalTypeEnum;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.RiskControlTypeEnum;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskInitsDataService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.AnomalyExchInfoRepository;
import com.obverex.orgClear.repository.BackUpOperMarketDataRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.RiskMarketDataRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads supplementary market data, last-day account and position history, and the anomaly check
 * tables into the QueueService tables and the lists passed in.
 */
@Named("riskInitsDataService")
public class RiskInitsDataServiceImpl implements RiskInitsDataService {

	@Inject
	private transient UtilGetRedisDataService utilGetRedisDataService;
	@Inject
	private transient RiskStormDataRepository riskStormDataRepository;

	private transient Log logger = LogFactory.getLog(RiskInitsDataServiceImpl.class);

	@Inject
	private transient RiskMarketDataRepository riskMarketDataRepository; // 用于行情源补充数据

	@Inject
	private transient BackUpOperMarketDataRepository backUpOperMarketDataRepository; // 备份行情补充数据

	private String lastTradeDay;

	@Inject
	private AnomalyExchInfoRepository anomalyExchInfoRepository;

	@Inject
	private CapitalAccountRepository capitalAccountRepository;
	
	@Inject
	private AnomalyExchInfoService anomalyExchInfoService;
	/**
	 * 获取行情补充数据，合并到总行情里
	 * 
	 * @param markethashtable 总行情
	 * @return void
	 */
	private void initMarketPatch(Hashtable<String, MarketDataSnapshot> markethashtable) {
		List<MarketDataSnapshot> riskmarketList_old = IteratorUtils.toArrayList(riskMarketDataRepository.findAll().iterator(), 0);
		List<BackUpOperMarketData> backOperMarketlist = backUpOperMarketDataRepository.getBackUpOperMarketData();
		String key;
		MarketDataSnapshot mdsEntity;
		MarketDataSnapshot tmp_mrkt;
		OperInstrument instr;
		if (riskmarketList_old != null && riskmarketList_old.size() > 0) {
			for (MarketDataSnapshot mrkt : riskmarketList_old) {
				// The exchange#instrument key must match the keys used by the market table and by
				// QueueService.instrumentTable.
				key = mrkt.getExchID() + "#" + mrkt.getInstrumentID();
				tmp_mrkt = markethashtable.get(key);
				if (tmp_mrkt == null) {
					mdsEntity = new MarketDataSnapshot();
					// New entries are stamped with the current trading day from QueueService, not
					// with the supplement row's own day.
					mdsEntity.setTradingDay(QueueService.tradingday);
					mdsEntity.setExchID(mrkt.getExchID());
					mdsEntity.setProductID(mrkt.getProductID());
					mdsEntity.setInstrumentID(mrkt.getInstrumentID());
					mdsEntity.setPreClosePrice(mrkt.getPreClosePrice());
					mdsEntity.setPreSettlementPrice(mrkt.getPreSettlementPrice());
					mdsEntity.setPreOpenInterest(mrkt.getPreOpenInterest());
					mdsEntity.setOpenPrice(mrkt.getOpenPrice());
					mdsEntity.setLastPrice(mrkt.getLastPrice());
					mdsEntity.setVolume(mrkt.getVolume());
					mdsEntity.setTurnover(mrkt.getTurnover());
					mdsEntity.setOpenInterest(mrkt.getOpenInterest());
					// 如果最新价为0,取昨收
					if (mdsEntity.getLastPrice() == null || mdsEntity.getLastPrice().compareTo(BigDecimal.ZERO) == 0)
						mdsEntity.setLastPrice(mdsEntity.getPreClosePrice());
					logger.info("1_add:ExchId:" + mdsEntity.getExchID() + ",InstrumentId:" + mdsEntity.getInstrumentID() + ":LastPrice:" + mdsEntity.getLastPrice());

					// Instrument metadata overrides the supplement's product ID. For an unknown
					// instrument the product class stays unset, and isFutures receives that unset
					// value.
					instr = (OperInstrument) QueueService.instrumentTable.get(mrkt.getExchID() + "#" + mrkt.getInstrumentID());
					if (instr != null) {
						mdsEntity.setProductID(instr.getProductID());
						mdsEntity.setProductClass(instr.getProductClass());
						mdsEntity.setInstrumentName(instr.getInstrumentName());
					}
					mdsEntity.setFustrus(utilGetRedisDataService.isFutures(mdsEntity.getProductClass()));
					markethashtable.put(key, mdsEntity);
				} else {
					// For an instrument already in the snapshot, only null or zero fields are
					// filled and non-zero live values are never overwritten. The last price tries
					// the supplement's last price first, then falls back to the pre-close after
					// that has been patched. For example, live last 0 and pre-close 0 with
					// supplement last 0 and pre-close 12.5 give pre-close 12.5 and last 12.5.
					if (tmp_mrkt.getLastPrice() == null || tmp_mrkt.getLastPrice().compareTo(BigDecimal.ZERO) == 0) {
						tmp_mrkt.setLastPrice(mrkt.getLastPrice());
						logger.info("1_upd:ExchId:" + mrkt.getExchID() + ",InstrumentId:" + mrkt.getInstrumentID() + ":LastPrice:" + mrkt.getLastPrice());
					}
					// 昨收为0,取补充行情
					if (tmp_mrkt.getPreClosePrice() == null || tmp_mrkt.getPreClosePrice().compareTo(BigDecimal.ZERO) == 0) {
						tmp_mrkt.setPreClosePrice(mrkt.getPreClosePrice());
						logger.info("1_upd:ExchId:" + mrkt.getExchID() + ",InstrumentId:" + mrkt.getInstrumentID() + ":PreClosePrice:" + mrkt.getPreClosePrice());
					}
					// 如果最新价为0,取昨收
					if (tmp_mrkt.getLastPrice() == null || tmp_mrkt.getLastPrice().compareTo(BigDecimal.ZERO) == 0)
						tmp_mrkt.setLastPrice(tmp_mrkt.getPreClosePrice());

					// 昨结为0，取补充行情
					if (tmp_mrkt.getPreSettlementPrice() == null || tmp_mrkt.getPreSettlementPrice().compareTo(BigDecimal.ZERO) == 0) {
						tmp_mrkt.setPreSettlementPrice(mrkt.getPreSettlementPrice());
					}
					// 昨持仓量为0,取补充行情
					if (tmp_mrkt.getPreOpenInterest() == null || tmp_mrkt.getPreOpenInterest().compareTo(BigDecimal.ZERO) == 0) {
						tmp_mrkt.setPreOpenInterest(mrkt.getPreOpenInterest());
					}
					markethashtable.put(key, tmp_mrkt);
				}
			}
		}
		// 用备份的行情作为补充数据
		if (backOperMarketlist != null && backOperMarketlist.size() > 0) {
			// The backup source runs second, so it only fills fields that are still null or zero
			// after the supplement table, and it only adds instruments that neither the live
			// snapshot nor the supplement table had.
			for (BackUpOperMarketData mrkt : backOperMarketlist) {
				key = mrkt.getExchID() + "#" + mrkt.getInstrumentID();
				tmp_mrkt = markethashtable.get(key);
				if (tmp_mrkt == null) {
					mdsEntity = new MarketDataSnapshot();
					mdsEntity.setTradingDay(QueueService.tradingday);
					mdsEntity.setExchID(mrkt.getExchID());
					mdsEntity.setProductID(mrkt.getProductID());
					mdsEntity.setInstrumentID(mrkt.getInstrumentID());
					mdsEntity.setPreClosePrice(mrkt.getPreClosePrice());
					mdsEntity.setPreSettlementPrice(mrkt.getPreSettlementPrice());
					mdsEntity.setPreOpenInterest(mrkt.getPreOpenInterest());
					mdsEntity.setOpenPrice(mrkt.getOpenPrice());
					mdsEntity.setLastPrice(mrkt.getLastPrice());
					mdsEntity.setVolume(mrkt.getVolume().intValue());
					mdsEntity.setTurnover(mrkt.getTurnover());
					mdsEntity.setOpenInterest(mrkt.getOpenInterest());
					// 如果最新价为0,取昨收
					if (mdsEntity.getLastPrice() == null || mdsEntity.getLastPrice().compareTo(BigDecimal.ZERO) == 0)
						mdsEntity.setLastPrice(mdsEntity.getPreClosePrice());

					instr = (OperInstrument) QueueService.instrumentTable.get(mrkt.getExchID() + "#" + mrkt.getInstrumentID());
					if (instr != null) {
						mdsEntity.setProductID(instr.getProductID());
						mdsEntity.setProductClass(instr.getProductClass());
						mdsEntity.setInstrumentName(instr.getInstrumentName());
					}
					mdsEntity.setFustrus(utilGetRedisDataService.isFutures(mdsEntity.getProductClass()));
					logger.info("2_add:ExchId:" + mdsEntity.getExchID() + ",InstrumentId:" + mdsEntity.getInstrumentID() + ":LastPrice:" + mdsEntity.getLastPrice());

					markethashtable.put(key, mdsEntity);
				} else {
					if (tmp_mrkt.getLastPrice() == null || tmp_mrkt.getLastPrice().compareTo(BigDecimal.ZERO) == 0) {
						tmp_mrkt.setLastPrice(mrkt.getLastPrice());
						logger.info("2_upd:ExchId:" + mrkt.getExchID() + ",InstrumentId:" + mrkt.getInstrumentID() + ":LastPrice:" + mrkt.getLastPrice());
					}
					// 昨收为0,取补充行情
					if (tmp_mrkt.getPreClosePrice() == null || tmp_mrkt.getPreClosePrice().compareTo(BigDecimal.ZERO) == 0) {
						tmp_mrkt.setPreClosePrice(mrkt.getPreClosePrice());
						logger.info("2_upd:ExchId:" + mrkt.getExchID() + ",InstrumentId:" + mrkt.getInstrumentID() + ":PreClosePrice:" + mrkt.getPreClosePrice());

					}
					// 如果最新价为0,取昨收
					if (tmp_mrkt.getLastPrice() == null || tmp_mrkt.getLastPrice().compareTo(BigDecimal.ZERO) == 0)
						tmp_mrkt.setLastPrice(tmp_mrkt.getPreClosePrice());

					// 昨结为0，取补充行情
					if (tmp_mrkt.getPreSettlementPrice() == null || tmp_mrkt.getPreSettlementPrice().compareTo(BigDecimal.ZERO) == 0) {
						tmp_mrkt.setPreSettlementPrice(mrkt.getPreSettlementPrice());
					}
					// 昨持仓量为0,取补充行情
					if (tmp_mrkt.getPreOpenInterest() == null || tmp_mrkt.getPreOpenInterest().compareTo(BigDecimal.ZERO) == 0) {
						tmp_mrkt.setPreOpenInterest(mrkt.getPreOpenInterest());
					}
					markethashtable.put(key, tmp_mrkt);
				}
			}
		}
		// The supplement table is emptied once both sources are merged, so its rows are applied
		// only once; the backup source is read through a separate repository and is not cleared
		// here.
		riskMarketDataRepository.deleteAll();
	}

	/**
	 * 获取上个交易日的期末账户和持仓补充当天未下场的集合
	 * 
	 * @param operInvAcclist 资金账户集合
	 * @param operCliPosilist 持仓集合
	 * @param isGlobal
	 *            调试模式下为true时记录未下场账号
	 * @return void
	 */
	private void initHisAccountPositionPatch(List<OperInvestorAccount> operInvAcclist, List<OperClientPosition> operCliPosilist, boolean isGlobal) {
		Hashtable<String, String> noAccMapList = new Hashtable<String, String>();
		List<Object[]> accNotHaveCapitList = this.riskStormDataRepository.getAccNotHaveCapitList();
		if (accNotHaveCapitList != null) {
			for (int i = 0; i < accNotHaveCapitList.size(); i++) {
				// Key is brokerage firm#account. Accounts in this set have no current-day capital,
				// so their current-day rows are replaced by last trading day's closing data.
				noAccMapList.put(accNotHaveCapitList.get(i)[0].toString() + "#" + accNotHaveCapitList.get(i)[1].toString(), "1");
			}
		}
		// 先清除未下场资金账号的当日资金和持仓，再用上一交易日期末数据补充
		Iterator<OperInvestorAccount> it1 = operInvAcclist.iterator();
		// Current-day accounts and positions for these keys are removed before history is added,
		// so an account never has both current and historical rows.
		while (it1.hasNext()) {
			OperInvestorAccount x = it1.next();
			if (noAccMapList.containsKey(x.getBrokerageFirmID() + "#" + x.getAccountID())) {
				it1.remove();
			}
		}

		Iterator<OperClientPosition> it2 = operCliPosilist.iterator();
		while (it2.hasNext()) {
			OperClientPosition x = it2.next();
			if (noAccMapList.containsKey(x.getBrokerageFirmID() + "#" + x.getAccountID())) {
				it2.remove();
			}
		}

		// Both history queries run only when at least one account is missing.
		if (noAccMapList.size() > 0) {

			List<Object[]> preAccLlist = this.riskStormDataRepository.getPreDayAccCapit(lastTradeDay);
			List<Object[]> preAccPosiLlist = this.riskStormDataRepository.getPreDatAccPosition(lastTradeDay);
			// Any exception is logged and not rethrown. Rows added before the failure stay in the
			// lists, and the remaining rows are skipped.
			try {
				if (preAccLlist != null) {
					// Logged at error level, and only in debug mode for the global call when
					// history exists.
					if (QueueService.isDebug && isGlobal && preAccLlist.size() > 0) {
						logger.error("initHisAccountPositionPatch-acc:" + GlobalRiskObj.gson.toJson(noAccMapList));
					}
					for (int i = 0; i < preAccLlist.size(); i++) {
						String brokerid = preAccLlist.get(i)[0].toString();
						String investorid = preAccLlist.get(i)[1].toString();
						String accountid = preAccLlist.get(i)[2].toString();
						String currency = preAccLlist.get(i)[3].toString();
						// History rows for accounts that did have current-day capital are ignored.
						if (!noAccMapList.containsKey(brokerid + "#" + accountid)) {
							continue;
						}
						BigDecimal prebalance = BigDecimal.ZERO;
						BigDecimal manualfrozen = BigDecimal.ZERO;
						BigDecimal preavailable = BigDecimal.ZERO;
						// Null balance columns default to zero. Columns 0 to 3 are assumed
						// non-null.
						if (preAccLlist.get(i)[4] != null) {
							prebalance = NumberUtils.strToDecimal(preAccLlist.get(i)[4].toString());
						}
						if (preAccLlist.get(i)[5] != null) {
							manualfrozen = NumberUtils.strToDecimal(preAccLlist.get(i)[5].toString());
						}
						if (preAccLlist.get(i)[6] != null) {
							preavailable = NumberUtils.strToDecimal(preAccLlist.get(i)[6].toString());
						}

						OperInvestorAccount accCapit = new OperInvestorAccount();
						accCapit.setBrokerageFirmID(brokerid);
						accCapit.setTraderID(investorid);
						accCapit.setAccountID(accountid);
						accCapit.setCurrency(currency);
						accCapit.setPreBalance(prebalance.doubleValue());
						accCapit.setPreAvailable(preavailable.doubleValue());
						accCapit.setManualfrozen(manualfrozen.doubleValue());
						operInvAcclist.add(accCapit);

						if (operCliPosilist != null) {
							// The index walks backwards so removals do not shift unvisited
							// elements. Positions are matched on brokerage firm and trader ID,
							// ignoring case. Historical positions are appended only after this
							// loop, so it cannot remove them.
							for (int j = operCliPosilist.size() - 1; j >= 0; j--) {
								if (brokerid.equalsIgnoreCase(operCliPosilist.get(j).getBrokerageFirmID()) && investorid.equalsIgnoreCase(operCliPosilist.get(j).getTraderID())) {
									operCliPosilist.remove(j);
								}
							}
						}
					}
				}

				if (preAccPosiLlist != null) {
					for (int i = 0; i < preAccPosiLlist.size(); i++) {
						String brokerid = preAccPosiLlist.get(i)[0].toString();
						String investorid = preAccPosiLlist.get(i)[1].toString();
						String accountid = preAccPosiLlist.get(i)[2].toString();
						if (!noAccMapList.containsKey(brokerid + "#" + accountid)) {
							continue;
						}
						String exchangeid = preAccPosiLlist.get(i)[3].toString();
						String productid = preAccPosiLlist.get(i)[4].toString();
						String instrumentid = preAccPosiLlist.get(i)[5].toString();
						String hedgeflag = preAccPosiLlist.get(i)[6].toString();
						String direction = preAccPosiLlist.get(i)[7].toString();
						double ydposition = 0;
						double ydpositioncost = 0;
						if (preAccPosiLlist.get(i)[8] != null) {
							ydposition = NumberUtils.strToDecimal(preAccPosiLlist.get(i)[8].toString()).doubleValue();
						}
						if (preAccPosiLlist.get(i)[9] != null) {
							ydpositioncost = NumberUtils.strToDecimal(preAccPosiLlist.get(i)[9].toString()).doubleValue();
						}
						OperClientPosition posi = new OperClientPosition();
						posi.setBrokerageFirmID(brokerid);
						posi.setTraderID(investorid);
						posi.setAccountID(accountid);
						posi.setExchID(exchangeid);
						posi.setProductID(productid);
						posi.setInstrumentID(instrumentid);
						posi.setHedgeFlag(hedgeflag);
						posi.setDirection(direction);
						posi.setYdPosition(ydposition);
						posi.setYdPositionCost(ydpositioncost);
						operCliPosilist.add(posi);
					}
				}

			} catch (Exception e) {
				logger.error(e);
				logger.error("【sysinfo】" + DateUtils.currentDatetime() + " ------ 取上个交易日的数据补当天未下场的资金账号的资金，持仓，！");
			}
		}

	}

	/** 补充大额撤单/频繁撤单信息到核对表 */
	private void initLargeAndCancleOrderInfo() {
		// 大额撤单
		Map<String, RiskStromDataDictionary> largeMap = anomalyExchInfoService.getTradeDict("40201");
		getLargeAndFreqAnomalyMap(AbnormalTypeEnum.ACC_TRADE_LARGE.getStringValue(), RiskControlTypeEnum.CN_RISKING_WARN.getStringValue(), QueueService.riskLargeCancleOrderAnomaly, largeMap);
		// 频繁撤单
		Map<String, RiskStromDataDictionary> frequentMap = anomalyExchInfoService.getTradeDict("40200");
		getLargeAndFreqAnomalyMap(AbnormalTypeEnum.ACC_TRADE_FREQUENT.getStringValue(), RiskControlTypeEnum.CN_RISKING_WARN.getStringValue(), QueueService.riskFrequentCancleOrderAnomaly, frequentMap);
	}

	/** 自成交风控表 */
	private void initSelfTradeControl() {
		// 获取所有自成交数据
		getSelfAnomalyInfo(AbnormalTypeEnum.ACC_TRADE_SELF.getStringValue(), RiskControlTypeEnum.CN_RISKING_WARN.getStringValue(), QueueService.riskSelfTradeAnomaly);

		// 自成交风控核对表
		QueueService.riskSelfTradeAccount.clear();
		// Key is instClientID#innerAccountID. The table is cleared first, so accounts no longer
		// returned by the query drop out.
		List<CapitalAccount> accountList = capitalAccountRepository.findMainBroCapsByInst(null, IsNotEnum.CN_YES.getStringValue());
		if (null != accountList && !accountList.isEmpty()) {
			for (CapitalAccount account : accountList) {
				final String key = account.getInstClientID() + "#" + account.getInnerAccountID();
				QueueService.riskSelfTradeAccount.put(key, account);
			}
		}
	}

	/** 自成交数据 */
	private Hashtable<String, AnomalyExchInfo> getSelfAnomalyInfo(String abnormalType, String controlType, Hashtable<String, AnomalyExchInfo> table) {
		// The shared table is cleared first, so it ends up empty when the query returns nothing.
		table.clear();
		List<AnomalyExchInfo> anomalyList = this.anomalyExchInfoRepository.getDataByAbnormalTypeAndControlType(abnormalType, controlType);
		if (null != anomalyList && !anomalyList.isEmpty()) {
			for (AnomalyExchInfo anomaly : anomalyList) {
				if (!AbnormalTypeEnum.ACC_TRADE_SELF.getStringValue().equals(abnormalType)) {
					continue;
				}
				final String key = anomaly.getInstClientID() + "#" + anomaly.getInnerAccountID();
				// Key is instClientID#innerAccountID, and a later record with the same key
				// replaces an earlier one.
				table.put(key, anomaly);
			}
		}
		return table;
	}

	/**
	 * 大额撤单/频繁撤单核对数据
	 * 
	 * @param abnormalType
	 *            异常类型
	 * @param controlType
	 *            风控类型
	 * @param table
	 *            接收数据的Hashtable
	 * @param dictMap
	 *            数据字典，交易所为default的记录按其中的字典ID展开
	 * @return Map<String, AnomalyExchInfo>
	 */
	private Map<String, AnomalyExchInfo> getLargeAndFreqAnomalyMap(final String abnormalType, String controlType, Hashtable<String, AnomalyExchInfo> table, Map<String, RiskStromDataDictionary> dictMap) {
		// The shared table is cleared and rebuilt from the query result on every call.
		table.clear();
		List<AnomalyExchInfo> anomalyList = this.anomalyExchInfoRepository.getDataByAbnormalTypeAndControlType(abnormalType, controlType);
		if (null != anomalyList && !anomalyList.isEmpty()) {
			for (AnomalyExchInfo anomaly : anomalyList) {
				// Records with a real exchange are keyed client#account#exchange. A "default"
				// record gets one key per dictionary entry, and the record's exchange ID is set to
				// each dictionary ID in turn.
				if (!"default".equals(anomaly.getExchID())) {
					final String key = anomaly.getInstClientID() + "#" + anomaly.getInnerAccountID() + "#"
							+ anomaly.getExchID();
					table.put(key, anomaly);
				} else {
					for (Map.Entry<String, RiskStromDataDictionary> dict : dictMap.entrySet()) {
						anomaly.setExchID(dict.getValue().getDictId());
						final String key = anomaly.getInstClientID() + "#" + anomaly.getInnerAccountID() + "#"
								+ anomaly.getExchID();
						table.put(key, anomaly);
					}
				}
			}
		}
		return table;
	}
}
