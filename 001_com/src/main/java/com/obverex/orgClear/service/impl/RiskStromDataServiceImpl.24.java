package com.obverex.orgClear.service.impl;
import com.dev.framework.core.util.ApplicationUtils;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.Gson;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RiskGroupExpression;
import com.obverex.orgClear.entity.riskstorm.RiskGroupParam;
import com.obverex.orgClear.entity.riskstorm.RiskPLLastPriceParam;
import com.obverex.orgClear.entity.settleparam.SubMoneyIO;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.enums.RiskLevelEnum;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpSubAccountCapital;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.ObjectReflectUtil;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.tuple.Values;

@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {

	@Inject
	RiskStormDataRepository riskStormDataRepository;

	@Inject
	private UtilGetRedisDataService utilGetRedisDataService;

	@Inject
	private FrameworkCacheService globalCacheService;

	private Gson gson = (Gson) ApplicationUtils.getService(Gson.class);

	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * 刷新idx参数到内存
	 */
	private void getGreeksIndex(String flg) {
		QueueService.riskGreeksIdxParamsTable_Curr.clear();
		if ("1".equals(flg))
			QueueService.riskGreeksIdxParamsTable.clear();

		List<RiskGroupParam> params = riskStormDataRepository.getRiskParams();
		List<RiskGroupExpression> exps = riskStormDataRepository.getRiskExpressions();
		// If either list is empty, nothing is loaded and the tables cleared above stay empty. In
		// the change check, every existing index then counts as deleted.
		if (params != null && params.size() > 0 && exps != null && exps.size() > 0) {
			Map<Long, List<RiskGroupExpression>> expsMap = exps.parallelStream()
					.collect(Collectors.groupingBy(RiskGroupExpression::getIdxId));
			for (RiskGroupParam idx : params) {
				// Parameters for companies that are not logged-in brokers are never loaded.
				if (!utilGetRedisDataService.isLoginBrokerId(idx.getCompanyID()))
					continue;

				// A blank duration defaults to "0".
				if (PsUtil.isNullOrBlank(idx.getTimeOfDuration()))// 历史数据未配置状况
					idx.setTimeOfDuration("0");

				// 不要时间控制的风险指标，set表达式信息
				List<RiskGroupExpression> expsList = expsMap.get(idx.getId());

				// Parameters without any expression are dropped.
				if (expsList != null && expsList.size() > 0) {
					idx.setRiskExpressionList(expsList);
					// 设置trader范围
					Map<String, String> invstMaps = new HashMap<String, String>();
					if (RiskLevelEnum.INST.getStringValue().equalsIgnoreCase(idx.getRiskLevel())) {
						// 机构
						Iterator<String> it = QueueService.capitalAccountTable.keySet().iterator();
						while (it.hasNext()) {
							String key = it.next();
							CapitalAccount capt = (CapitalAccount) QueueService.capitalAccountTable.get(key);
							// Only accounts with investor type "0" are put in range. The comment
							// further down gives this as natural persons.
							if ("0".equalsIgnoreCase(capt.getInvestorType())) {
								if (idx.getRiskTarget().equalsIgnoreCase(capt.getInstClientID())) {
									invstMaps.put(idx.getCompanyID() + "#" + capt.getInnerAccountID(), "1");
								}
							}
						}
					} else if (RiskLevelEnum.DESK.getStringValue().equalsIgnoreCase(idx.getRiskLevel())) {
						// 部门
						Iterator<String> it = QueueService.capitalAccountTable.keySet().iterator();
						while (it.hasNext()) {
							String key = it.next();
							CapitalAccount capt = (CapitalAccount) QueueService.capitalAccountTable.get(key);
							// Group IDs are wrapped in commas so that indexOf only matches a whole
							// entry. For example, "12,3" becomes ",12,3,", which matches target
							// "3" but not target "1" or "2".
							String grpIds = "," + PsUtil.formatNulltoBlank(capt.getAccountGroupID()) + ",";
							// 账户投资者类型（0：自然人 1：机构）
							if ("0".equalsIgnoreCase(capt.getInvestorType())) {
								if (grpIds.indexOf("," + idx.getRiskTarget() + ",") != -1) {
									invstMaps.put(idx.getCompanyID() + "#" + capt.getInnerAccountID(), "1");
								}
							}
						}
					} else if (RiskLevelEnum.BOOK.getStringValue().equalsIgnoreCase(idx.getRiskLevel())) {
						// 投资人
						invstMaps.put(idx.getCompanyID() + "#" + idx.getRiskTarget(), "1");
					} else if (RiskLevelEnum.INVES.getStringValue().equals(idx.getRiskLevel())) {
						// 交易员
						continue;
					}
					// Keys have the form companyID#accountID with a placeholder value "1". Only
					// key presence is used.
					idx.setInvstMaps(invstMaps);

					String key = idx.getCompanyID() + "#" + idx.getRiskLevel() + "#" + idx.getRiskTarget() + "#"
							+ idx.getIdxName() + "#" + idx.getId();

					if ("0".equals(flg)) {
						QueueService.riskGreeksIdxParamsTable_Curr.put(key, idx);
					} else if ("1".equals(flg) || "2".equals(flg)) {
						QueueService.riskGreeksIdxParamsTable.put(key, idx);
					}
				}
			}
		}
	}

	/**
	 * 刷新PL 最新价格 到内存
	 */
	private void getPLPriceParam(String flg) {
		QueueService.riskPLLastPriceTable_curr.clear();
		if ("1".equals(flg))
			QueueService.riskPLLastPriceTable.clear();

		List<RiskPLLastPriceParam> pllplist = riskStormDataRepository.getRiskPLLastPriceParamList();
		for (RiskPLLastPriceParam param : pllplist) {
			// Null parts become blank, so the key always has four '#'-separated parts.
			String key = PsUtil.formatNulltoBlank(param.getBrokerID()) + "#"
					+ PsUtil.formatNulltoBlank(param.getExchangeID()) + "#"
					+ PsUtil.formatNulltoBlank(param.getProductID()) + "#"
					+ PsUtil.formatNulltoBlank(param.getInstrumentId());
			if ("0".equals(flg)) {
				QueueService.riskPLLastPriceTable_curr.put(key, param);
			} else if ("1".equals(flg) || "2".equals(flg)) {
				QueueService.riskPLLastPriceTable.put(key, param);
			}
		}
	}

	/**
	 * Reloads the risk index and PL price parameters, diffs them against the in-memory tables, and
	 * refreshes the fee and money-in/out caches. It then emits a "riskCapitalTrade" tuple for
	 * every cached position of each affected broker.
	 */
	public void chkRiskGreeksParamIsNewParam(SpoutOutputCollector collector) {
		getGreeksIndex("0");

		// The map is keyed by broker or company ID, so each broker appears once and later entries
		// replace earlier ones. Only getBrokerID() is read when pushing.
		Hashtable<String, RedisAccountCapital> chgedTables = new Hashtable<String, RedisAccountCapital>();

		Hashtable<String, RiskGroupParam> chgListDtl;

		// Any exception outside the inner try blocks is only logged, and the remaining steps,
		// including the emit loop, are skipped.
		try {
			chgListDtl = new Hashtable<String, RiskGroupParam>();

			for (Iterator<String> iterator = QueueService.riskGreeksIdxParamsTable_Curr.keySet().iterator(); iterator
					.hasNext();) {
				String tmpkey_curr = iterator.next();
				RiskGroupParam paraMain_curr = (RiskGroupParam) QueueService.riskGreeksIdxParamsTable_Curr.get(tmpkey_curr);
				RiskGroupParam paraMain = (RiskGroupParam) QueueService.riskGreeksIdxParamsTable.get(tmpkey_curr);
				// A key missing from the main table is a new index, and its company is marked as
				// changed.
				if (paraMain == null) {
					chgListDtl.put(
							paraMain_curr.getCompanyID() + "#" + paraMain_curr.getIdxName() + "#"
									+ paraMain_curr.getId(),
							paraMain_curr);
					chgedTables.put(paraMain_curr.getCompanyID(),
							new RedisAccountCapital(paraMain_curr.getCompanyID(), paraMain_curr.getRiskTarget()));
				} else {
					// Existing entries are compared field by field through reflection, and only
					// differing ones are recorded.
					if (!ObjectReflectUtil.chkeckListObjIsEqual(paraMain_curr, paraMain)) {
						chgListDtl.put(
								paraMain_curr.getCompanyID() + "#" + paraMain_curr.getIdxName() + "#"
										+ paraMain_curr.getId(),
								paraMain_curr);
						chgedTables.put(paraMain_curr.getCompanyID(),
								new RedisAccountCapital(paraMain_curr.getCompanyID(), paraMain_curr.getRiskTarget()));
					}
				}
			}

			Hashtable<String, RiskGroupParam> delListDtl = new Hashtable<String, RiskGroupParam>();
			try {
				for (Iterator<String> iterator_old = QueueService.riskGreeksIdxParamsTable.keySet()
						.iterator(); iterator_old.hasNext();) {
					String tmpkey_curr = iterator_old.next();
					RiskGroupParam paraMain_curr = (RiskGroupParam) QueueService.riskGreeksIdxParamsTable_Curr.get(tmpkey_curr);
					RiskGroupParam paraMain = (RiskGroupParam) QueueService.riskGreeksIdxParamsTable.get(tmpkey_curr);
					// Entries present in memory but absent from the fresh load are treated as
					// deleted.
					if (paraMain_curr == null) {
						// 记录删除的指标
						delListDtl.put(paraMain.getCompanyID() + "#" + paraMain.getIdxName() + "#" + paraMain.getId(),
								paraMain);
						chgedTables.put(paraMain.getCompanyID(),
								new RedisAccountCapital(paraMain.getCompanyID(), paraMain.getRiskTarget()));

					}
				}
			} catch (Exception e) {
				// A failure here is logged, and the method goes on with whatever deletions were
				// recorded.
				logger.error(e);
			}

			// 如果有删除
			if (delListDtl != null && delListDtl.size() > 0) {
				// On a deletion the main table is rebuilt in full, because mode "1" clears it
				// before loading. Changed entries are then put on top of it in the loop below.
				getGreeksIndex("1");
			}
			try {
				for (Iterator<String> iterator_chg = chgListDtl.keySet().iterator(); iterator_chg.hasNext();) {
					String tmpkey_curr = iterator_chg.next();
					RiskGroupParam chgidx = chgListDtl.get(tmpkey_curr);
					String key = chgidx.getCompanyID() + "#" + chgidx.getIdxName() + "#" + chgidx.getId();
					QueueService.riskGreeksIdxParamsTable.put(key, chgidx);
				}
			} catch (Exception e) {
				logger.error(e);
			}

			getPLPriceParam("0");

			Hashtable<String, RiskPLLastPriceParam> plPriceChgDtl = new Hashtable<String, RiskPLLastPriceParam>();

			for (Iterator<String> pl_iterator = QueueService.riskPLLastPriceTable_curr.keySet()
					.iterator(); pl_iterator.hasNext();) {
				String plPriceCurrKey = pl_iterator.next();
				RiskPLLastPriceParam paraMain_curr = (RiskPLLastPriceParam) QueueService.riskPLLastPriceTable_curr.get(plPriceCurrKey);
				RiskPLLastPriceParam paraMain = (RiskPLLastPriceParam) QueueService.riskPLLastPriceTable.get(plPriceCurrKey);
				String chgDtlKey = PsUtil.formatNulltoBlank(paraMain_curr.getBrokerID()) + "#"
						+ PsUtil.formatNulltoBlank(paraMain_curr.getExchangeID()) + "#"
						+ PsUtil.formatNulltoBlank(paraMain_curr.getProductID()) + "#"
						+ PsUtil.formatNulltoBlank(paraMain_curr.getInstrumentId());
				if (paraMain == null) {
					plPriceChgDtl.put(chgDtlKey, paraMain_curr);
					// A PL price change marks the whole broker with an empty account ID.
					chgedTables.put(PsUtil.formatNulltoBlank(paraMain_curr.getBrokerID()),
							new RedisAccountCapital(PsUtil.formatNulltoBlank(paraMain_curr.getBrokerID()), ""));
				} else {
					if (!ObjectReflectUtil.chkeckListObjIsEqual(paraMain_curr, paraMain)) {
						plPriceChgDtl.put(chgDtlKey, paraMain_curr);
						chgedTables.put(PsUtil.formatNulltoBlank(paraMain_curr.getBrokerID()),
								new RedisAccountCapital(PsUtil.formatNulltoBlank(paraMain_curr.getBrokerID()), ""));
					}
				}
			}

			Hashtable<String, RiskPLLastPriceParam> plPriceDelDtl = new Hashtable<String, RiskPLLastPriceParam>();
			try {
				for (Iterator<String> pl_iterator_old = QueueService.riskPLLastPriceTable.keySet()
						.iterator(); pl_iterator_old.hasNext();) {
					String plPriceCurrKey = pl_iterator_old.next();
					RiskPLLastPriceParam paraMain_curr = (RiskPLLastPriceParam) QueueService.riskPLLastPriceTable_curr.get(plPriceCurrKey);
					RiskPLLastPriceParam paraMain = (RiskPLLastPriceParam) QueueService.riskPLLastPriceTable.get(plPriceCurrKey);
					String chgDtlKey = PsUtil.formatNulltoBlank(paraMain.getBrokerID()) + "#"
							+ PsUtil.formatNulltoBlank(paraMain.getExchangeID()) + "#"
							+ PsUtil.formatNulltoBlank(paraMain.getProductID()) + "#"
							+ PsUtil.formatNulltoBlank(paraMain.getInstrumentId());
					if (paraMain_curr == null) {
						// 记录删除的指标
						plPriceDelDtl.put(chgDtlKey, paraMain);
						chgedTables.put(PsUtil.formatNulltoBlank(paraMain.getBrokerID()),
								new RedisAccountCapital(PsUtil.formatNulltoBlank(paraMain.getBrokerID()), ""));
					}
				}
			} catch (Exception e) {
				logger.error(e);
			}

			// 如果有删除
			if (plPriceDelDtl != null && plPriceDelDtl.size() > 0) {
				// Same rebuild-then-overlay order as for the risk indices.
				getPLPriceParam("1");
			}

			try {
				for (Iterator<String> iterator_chg = plPriceChgDtl.keySet().iterator(); iterator_chg.hasNext();) {
					String tmpkey_curr = iterator_chg.next();
					RiskPLLastPriceParam chgidx = plPriceChgDtl.get(tmpkey_curr);
					QueueService.riskPLLastPriceTable.put(tmpkey_curr, chgidx);
				}
			} catch (Exception e) {
				logger.error(e);
			}
			// 设置Redis
			globalCacheService.put("riskstorm.cache.RiskPLLastPrice:", gson.toJson(QueueService.riskPLLastPriceTable));
			// 设置分项行权费用情况
			List<Object[]> feelist = riskStormDataRepository.getSubAccAndInstExerciseFeeListNow(QueueService.tradingday);

			if (feelist != null) {
				for (int i = 0; i < feelist.size(); i++) {
					// 分项行权费率
					// 投资者id
					String brokerId = PsUtil.formatNulltoBlank((String) feelist.get(i)[0]);
					String inverstorId = PsUtil.formatNulltoBlank((String) feelist.get(i)[1]);
					String exchId = PsUtil.formatNulltoBlank((String) feelist.get(i)[2]);
					String instrumentIdTmp = PsUtil.formatNulltoBlank((String) feelist.get(i)[3]);
					OperInstrument instr = (OperInstrument) QueueService.instrumentTable.get(exchId + "#" + instrumentIdTmp);
					// Fee rows for instruments missing from instrumentTable are skipped.
					if (instr != null) {
						String instrumentId = instrumentIdTmp;
						// For product class "2" the fee is stored under the underlying instrument
						// ID. Fees for several instruments with the same underlying therefore
						// share one cache key.
						if ("2".equals(PsUtil.formatNulltoBlank(instr.getProductClass()))) {
							instrumentId = PsUtil.formatNulltoBlank(instr.getUnderlyingInstrID());
						}
						String key = brokerId + "#" + inverstorId + "#" + exchId + "#" + instrumentId;
						BigDecimal exercisefee = BigDecimal.ZERO;

						// A null fee column leaves the exercise fee at zero.
						if (feelist.get(i)[4] != null)
							exercisefee = NumberUtils.formatDataToBigdecimal(feelist.get(i)[4].toString());
						String jstr = globalCacheService.get("riskstorm.cache.SubAccUseFeeKey:#" + key);
						TmpSubAccountCapital capt = null;
						if (!PsUtil.isNullOrBlank(jstr)) {
							// 保存相同key的结果
							capt = GlobalRiskObj.gson.fromJson(jstr, TmpSubAccountCapital.class);
							// An existing cache entry keeps its trade fee, and only the exercise
							// fee is overwritten.
							capt.setExerciseFee(exercisefee);
							// 合并行权费，交易费 结果
						} else {
							capt = new TmpSubAccountCapital(brokerId, inverstorId, exchId, instrumentId, BigDecimal.ZERO,
									BigDecimal.ZERO, BigDecimal.ZERO, exercisefee);
						}
						globalCacheService.put("riskstorm.cache.SubAccUseFeeKey:#" + key, GlobalRiskObj.gson.toJson(capt));
					}

				}
			}

			// 查询交易表 the trade
			List<HisTrade> trades = new ArrayList<HisTrade>();
			Map<String, TmpSubAccountCapital> feeValue = new Hashtable<String, TmpSubAccountCapital>();
			// 查询交易表
			List<HisTrade> trdlist = riskStormDataRepository.getTradeNowSum(QueueService.tradingday);
			// Overnight trades are merged with the day's trades before summing.
			List<HisTrade> operTrdlist = riskStormDataRepository.getOperTradeNowSum(QueueService.tradingday);// 隔夜单
			if (trdlist != null) {
				trades.addAll(trdlist);
			}
			if (operTrdlist != null) {
				trades.addAll(operTrdlist);
			}

			for (HisTrade trd : trades) {
				String brokerId = trd.getBrokerageFirmID();
				String inverstorId = trd.getInvestorID();
				String exchId = trd.getExchID();
				String instrumentIdTmp = trd.getInstrumentID();

				OperInstrument instr = (OperInstrument) QueueService.instrumentTable.get(trd.getExchID() + "#" + trd.getInstrumentID());
				// Trades whose instrument is not in instrumentTable are skipped and add no fee.
				if (instr == null)
					continue;

				String InstrumentID = instrumentIdTmp;
				// Same rule as for exercise fees: product class "2" trades are summed under the
				// underlying instrument ID.
				if ("2".equals(PsUtil.formatNulltoBlank(instr.getProductClass()))) {
					InstrumentID = PsUtil.formatNulltoBlank(instr.getUnderlyingInstrID());
				}

				String key = brokerId + "#" + inverstorId + "#" + exchId + "#" + InstrumentID;
				// Trade fees are summed per broker, investor, exchange and instrument. Regular and
				// overnight trades add into the same entry.
				if (feeValue.get(key) == null) {
					// 分项行权费率 投资者id 交易费
					TmpSubAccountCapital fee = new TmpSubAccountCapital(brokerId, inverstorId, exchId, InstrumentID,
							BigDecimal.ZERO, BigDecimal.ZERO, trd.getUsedFee(), BigDecimal.ZERO);
					feeValue.put(key, fee);
				} else {
					//交易费 累加
					TmpSubAccountCapital fee = feeValue.get(key);
					fee.setTradeFee(fee.getTradeFee().add(trd.getUsedFee()));

					feeValue.put(key, fee);

				}
			}
			// 修改缓存内手续费

			for (Iterator<String> it = feeValue.keySet().iterator(); it.hasNext();) {
				String key = it.next();

				TmpSubAccountCapital ht = feeValue.get(key);
				String vaKey = ht.getInstClientID() + "#" + ht.getTraderID() + "#" + ht.getExchId() + "#"
						+ ht.getInstrumentId();

				String jstr = globalCacheService.get("riskstorm.cache.SubAccUseFeeKey:#" + vaKey);
				TmpSubAccountCapital capt = null;

				if (!PsUtil.isNullOrBlank(jstr)) {
					// 保存相同key的结果
					capt = GlobalRiskObj.gson.fromJson(jstr, TmpSubAccountCapital.class);
					// The cached trade fee is replaced by today's summed total rather than added
					// to, so running this check again does not count trades twice. The cached
					// exercise fee is kept.
					capt.setTradeFee(ht.getTradeFee());
					// 合并行权费，交易费 结果
				} else {
					capt = ht;
				}

				globalCacheService.put("riskstorm.cache.SubAccUseFeeKey:#" + key, GlobalRiskObj.gson.toJson(capt));
			}
			// 查询 分项出入金
			List<SubMoneyIO> list = riskStormDataRepository.getSubMoneyIOSumBySubAccount(QueueService.tradingday);
			boolean ischgmio;
			for (SubMoneyIO mio : list) {
				ischgmio = false;
				String jstr = globalCacheService.get("riskstorm.cache.SubAccMioKey:#" + mio.getInstClientID() + "#"
						+ mio.getSubAccountID() + "#" + mio.getExchID() + "#" + mio.getInstrumentID());
				if (!PsUtil.isNullOrBlank(jstr)) {
					// 保存出入金
					SubMoneyIO mio_old = GlobalRiskObj.gson.fromJson(jstr, SubMoneyIO.class);
					// compareTo ignores BigDecimal scale, so 1.0 against 1.00 is not treated as a
					// change and does not trigger a push.
					if (mio_old.getMoneyIn().compareTo(mio.getMoneyIn()) != 0
							|| mio_old.getMoneyOut().compareTo(mio.getMoneyOut()) != 0) {
						ischgmio = true;// 有变化
					}
				} else {
					ischgmio = true;// 有变化
				}
				// Only new or changed money-in/out sums are cached, and only these mark the broker
				// for a push.
				if (ischgmio) {
					globalCacheService.put("riskstorm.cache.SubAccMioKey:#" + mio.getInstClientID() + "#"
							+ mio.getSubAccountID() + "#" + mio.getExchID() + "#" + mio.getInstrumentID(),
							GlobalRiskObj.gson.toJson(mio));
					chgedTables.put(mio.getInstClientID(),
							new RedisAccountCapital(mio.getInstClientID(), mio.getSubAccountID()));
				}
			}

			// 发送 换过的redis
			Iterator<String> iterator_chg = chgedTables.keySet().iterator();
			// The index table is published to the cache only when at least one broker changed.
			if (chgedTables != null && chgedTables.size() >= 1) {// 有换过指标
				System.out.println("GreeksIndexSex Change");
				globalCacheService.put("riskstorm.cache.RiskGreeksIdx_curr:",
						gson.toJson(QueueService.riskGreeksIdxParamsTable));
			}
			while (iterator_chg.hasNext()) {
				String tmpkey = iterator_chg.next();
				RedisAccountCapital tmpcaptObj = chgedTables.get(tmpkey);
				// 推送数据
				String brokerID = tmpcaptObj.getBrokerID();
				Hashtable<String, String> posiKeyTable = utilGetRedisDataService.getPositionKeyByBrokerID(brokerID);
				if (posiKeyTable == null) {
					continue;
				}
				Set<String> keysPosition = posiKeyTable.keySet();
				for (String key : keysPosition) {
					RedisInvestorPosition PosObj = utilGetRedisDataService.getPosition(key);
					if (PosObj == null)
						continue;
					// Positions returned for a broker are filtered again by broker ID before
					// emitting.
					if (brokerID.equalsIgnoreCase(PosObj.getBrokerID())) {
						RedisAccountCapital captObj = utilGetRedisDataService.getAccountCapital(brokerID,
								PosObj.getInvestorID(), PosObj.getAccountID());
						// The tuple holds broker ID, investor ID and a JSON entity with the
						// position and its account capital.
						collector.emit(new Values(PosObj.getBrokerID(), PosObj.getInvestorID(),
								GlobalRiskObj.gson.toJson(new CQdpFtdcFieldEntity(QueueService.tradingday,
										"riskCapitalTrade", PosObj.getBrokerID(),
										PosObj.getInvestorID(), PosObj.getExchangeID(), PosObj.getProductID(),
										PosObj.getInstrumentID(), PosObj.getDirection(), captObj, PosObj))));
					}
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}

	}

}
