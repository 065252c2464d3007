package com.obverex.orgClear.service.impl;
import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.core.util.ApplicationUtils;
import com.google.gson.Gson;
import com.obverex.orgClear.entity.riskparam.SubAccountRiskParam;
import com.obverex.orgClear.entity.riskstorm.BackUpOperMarketData;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.settleparam.SettlePrice;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInstrumentBackUp;
import com.obverex.orgClear.entity.sync.OperMarketData;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.BackUpOperMarketDataRepository;
import com.obverex.orgClear.repository.OperClientPositionRepository;
import com.obverex.orgClear.repository.OperInstrumentBackUpRepository;
import com.obverex.orgClear.repository.OperMarketDataRepository;
import com.obverex.orgClear.repository.RiskStormDataAddDataRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.SettlePriceRepository;
import com.obverex.orgClear.repository.SubAccountRiskParamRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpHgNetRiskParam;
import com.obverex.orgClear.tmp.TmpRiskAccount;
import com.obverex.orgClear.tmp.TmpRiskStromDataRedisFundProductNet;
import com.obverex.orgClear.tmp.TmpRiskStromDataRiskWarnResult;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.ObjectReflectUtil;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.tuple.Values;

@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {


	@Inject
	OperClientPositionRepository operClientPositionRepository;
	@Inject
	OperInstrumentBackUpRepository operInstrumentBackUpRepository;
	@Inject
	OperMarketDataRepository operMarketDataRepository;
	@Inject
	BackUpOperMarketDataRepository backUpOperMarketDataRepository;
	@Inject
	RiskStormDataRepository riskStormDataRepository;

	@Inject
	RiskStormDataAddDataRepository riskStormDataAddDataRepository;

	private FrameworkSession session;

	@Inject
	private CommService commService;

	@Inject
	private UtilGetRedisDataService utilGetRedisDataService;

	@Inject
	private SubAccountRiskParamRepository subAccountRiskParamRepository;

	private Gson gson = (Gson) ApplicationUtils.getService(Gson.class);

	@Inject
	private SettlePriceRepository settlePriceRepository;

	private final Log logger = LogFactory.getLog(this.getClass());

	/**
	 * Compares the current risk parameters with the in-memory snapshot of the previous run. New or
	 * changed funds are reprocessed, and funds that no longer exist have their stored data
	 * deleted. The snapshot is then replaced, and one tuple is emitted per affected fund.
	 */
	public void transferOldRiskParamToNewParam(SpoutOutputCollector collector) {
		// Keyed by instClientID#fundProductID, so a fund touched in more than one pass is emitted
		// only once.
		Hashtable<String, RedisFundProductNet> chgedTables = new Hashtable<>();
		String isEqual = "true";

		try {

			// 初始化内存中风控参数原始的数据
			initOldRiskParams(1);
			TmpHgNetRiskParam paraMain;
			TmpHgNetRiskParam paraMain_curr;
			String tmpkey;

			// 更新风控参数表
			Iterator<?> it_curr = QueueService.tmpriskFunnetDetailTable_curr.keySet().iterator();
			while (it_curr.hasNext()) {
				tmpkey = (String) it_curr.next();
				paraMain_curr = (TmpHgNetRiskParam) QueueService.tmpriskFunnetDetailTable_curr.get(tmpkey);
				paraMain = (TmpHgNetRiskParam) QueueService.tmpriskFunnetDetailTable.get(tmpkey);
				// A key missing from the old snapshot is a newly added fund and is handled the
				// same way as a changed one.
				if (paraMain == null) {
					transferOldRiskParamToNewParamById(paraMain_curr.getInstClientID(),paraMain_curr.getFundProductID());


					isEqual = "false";
					chgedTables.put(paraMain_curr.getInstClientID()+ "#" +paraMain_curr.getFundProductID(),new RedisFundProductNet(paraMain_curr.getInstClientID(), paraMain_curr.getFundProductID()));
					continue;
				} else if (!ObjectReflectUtil.chkeckObjIsEqual(paraMain_curr, paraMain)) {
					transferOldRiskParamToNewParamById(paraMain_curr.getInstClientID(),paraMain_curr.getFundProductID());
					isEqual = "false";
					chgedTables.put(paraMain_curr.getInstClientID()+ "#" +paraMain_curr.getFundProductID(),new RedisFundProductNet(paraMain_curr.getInstClientID(), paraMain_curr.getFundProductID()));
				}
			}

			// 更新风控指标表
			Iterator<?> it_old = QueueService.tmpriskFunnetDetailTable.keySet().iterator();
			while (it_old.hasNext()) {
				tmpkey = (String) it_old.next();
				paraMain = (TmpHgNetRiskParam) QueueService.tmpriskFunnetDetailTable.get(tmpkey);
				paraMain_curr = (TmpHgNetRiskParam) QueueService.tmpriskFunnetDetailTable_curr.get(tmpkey);
				// A key present only in the old snapshot means the fund was removed. Its detail
				// rows are deleted before its main rows, and its index parameters are then
				// rebuilt.
				if (paraMain_curr == null) {
					// 全删除操作
					riskStormDataAddDataRepository.deleteRiskStromDataDtl((PsUtil.convertToNull(paraMain.getInstClientID()))
							,(PsUtil.convertToNull(paraMain.getFundProductID())));

					riskStormDataRepository.deleteRiskStromData((PsUtil.convertToNull(paraMain.getInstClientID()))
							,(PsUtil.convertToNull(paraMain.getFundProductID())));

					// 删除后重新处理该基金的风控指标参数
					GetRiskFundIndexParam(paraMain.getInstClientID(), paraMain.getFundProductID(), 0, "", "");
					isEqual = "false";
					chgedTables.put(paraMain.getInstClientID()+ "#" +paraMain.getFundProductID(),new RedisFundProductNet(paraMain.getInstClientID(), paraMain.getFundProductID()));
				}
			}

			// The snapshot is cleared and refilled from the current table only after both
			// comparison passes, because both passes read the old snapshot. Replacing it earlier
			// would make every fund compare equal and no removal would be detected.
			QueueService.tmpriskFunnetDetailTable.clear();
			// 更新内存中风控参数之后的存在的数据
			it_curr = QueueService.tmpriskFunnetDetailTable_curr.keySet().iterator();
			while (it_curr.hasNext()) {
				tmpkey = (String) it_curr.next();
				paraMain_curr = (TmpHgNetRiskParam) QueueService.tmpriskFunnetDetailTable_curr.get(tmpkey);
				QueueService.tmpriskFunnetDetailTable.put(tmpkey, paraMain_curr);
			}

			if("false".equalsIgnoreCase(isEqual)){
			System.out.println(isEqual);
			}

			it_curr = chgedTables.keySet().iterator();

			while (it_curr.hasNext()) {
				tmpkey = (String) it_curr.next();
				RedisFundProductNet fundnet = chgedTables.get(tmpkey);
				String BrokerID = fundnet.getInstClientID();
				String FundProductID = fundnet.getFundProductID();
				// The map value only carries the two ids. The payload sent downstream is the fresh
				// value read from Redis.
				fundnet = utilGetRedisDataService.getRedisFundProductNet(BrokerID, FundProductID);
				collector.emit(new Values(BrokerID, FundProductID, gson.toJson(new CQdpFtdcFieldEntity(QueueService.tradingday, "riskFundNet", BrokerID,FundProductID, "", "", "", "",fundnet))));
			}
		} catch (Exception e) {
			logger.error(e);
		}
		// This reset sits outside the try block, so the flag returns to 0 even when a step above
		// throws. An exception before the snapshot refresh leaves the old snapshot in place, so
		// the next run repeats the same comparison.
		QueueService.isChageingParam = 0;

	}
	public List<TmpRiskStromDataRedisFundProductNet>  getRiskStromFundProductNet(String brokerId,String fundProductID){
		List<TmpRiskStromDataRedisFundProductNet> back_list = riskStormDataAddDataRepository.getRiskStromFundProductNet((PsUtil.convertToNull(brokerId)), (PsUtil.convertToNull(fundProductID)));
		return back_list;
	}
	public List<TmpRiskStromDataRiskWarnResult>  getRiskStromFundProductWarnResult(String brokerId,String fundProductID){
		List<TmpRiskStromDataRiskWarnResult> back_list = riskStormDataAddDataRepository.getRiskStromFundProductWarnResult((PsUtil.convertToNull(brokerId)), (PsUtil.convertToNull(fundProductID)));
		return back_list;
	}

	public List<TmpRiskAccount> getRiskAccountSum(String fundId) {
		List<TmpRiskAccount> back = null;

		try {

			String brokerId = (String) session.getAttribute("instClientID");
			String userId = (String) session.getAttribute("userId");
			// Super risk users see every account. Other users see only rows for their own broker
			// and user.
			if (commService.getIsSuperRisker()) {
				back = riskStormDataAddDataRepository.getRiskAccountSumAll();
			} else {
				back = riskStormDataAddDataRepository.getRiskAccountSumBybrokerId(brokerId, userId);
			}

		} catch (Exception e) {
			logger.error(e);
		}
		return back;

	}

	/**
	 * Builds per-account risk figures. Instruments are merged from three sources, and for the same
	 * exchange#instrument key a later source overwrites an earlier one: backup, then Instrument,
	 * then OperInstrument.
	 */
	public List<TmpRiskAccount> getRiskAccount(String fundId) {
		Map<String, OperInstrument> instMap = new Hashtable<String, OperInstrument>();
		List<OperInstrumentBackUp> backInsts = operInstrumentBackUpRepository.getOperInstrumentBackUp();
		List<Instrument> insts = operInstrumentBackUpRepository.getInstrument();
		List<OperInstrument> operInsts = (List) riskStormDataRepository.getInstrument();
		if (backInsts != null) {
			for (OperInstrumentBackUp obj : backInsts) {
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				OperInstrument tmp = new OperInstrument();
				tmp.setExchID(obj.getExchID());
				tmp.setInstrumentID(obj.getInstrumentID());
				tmp.setProductClass(obj.getProductClass());
				tmp.setVolumeMultiple(obj.getVolumeMultiple());
				instMap.put(key, tmp);
			}
		}

		if (insts != null) {
			for (Instrument obj : insts) {
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				OperInstrument tmp = new OperInstrument();
				tmp.setExchID(obj.getExchID());
				tmp.setInstrumentID(obj.getInstrumentID());
				tmp.setProductClass(obj.getProductType());
				// A null multiplier becomes zero, so that instrument contributes no market value.
				BigDecimal vm = obj.getVolumeMultiple() == null ? BigDecimal.ZERO
						: new BigDecimal(obj.getVolumeMultiple().longValue());
				tmp.setVolumeMultiple(vm);
				instMap.put(key, tmp);
			}
		}

		if (operInsts != null) {
			for (OperInstrument obj : operInsts) {
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				OperInstrument tmp = new OperInstrument();
				tmp.setExchID(obj.getExchID());
				tmp.setInstrumentID(obj.getInstrumentID());
				tmp.setProductClass(obj.getProductClass());
				tmp.setVolumeMultiple(obj.getVolumeMultiple());
				instMap.put(key, tmp);
			}
		}

		Map<String, OperMarketData> marketMap = new Hashtable<String, OperMarketData>();
		List<OperMarketData> operMarkets = (List) operMarketDataRepository.findAll();
		if (operMarkets != null) {
			for (OperMarketData obj : operMarkets) {
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				marketMap.put(key, obj);
			}
		}

		Map<String, BackUpOperMarketData> backUpMarketMap = new Hashtable<String, BackUpOperMarketData>();
		List<BackUpOperMarketData> operMarketList = (List) backUpOperMarketDataRepository.findAll();
		if (operMarketList != null) {
			for (BackUpOperMarketData obj : operMarketList) {
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				backUpMarketMap.put(key, obj);
			}
		}
		// 取当前交易日
		String tradingday = "";
		List<SyncSystemStatus> SyncSystemStatuslist = riskStormDataRepository.getSyncSystemStatus();
		// Only the first status row supplies the trading day.
		for (Iterator iterator = SyncSystemStatuslist.iterator(); iterator.hasNext();) {
			SyncSystemStatus syncStatus = (SyncSystemStatus) iterator.next();
			tradingday = syncStatus.getTradingDay();
			break;
		}
		// If there is no status row, or it holds an empty trading day, today's date is used to
		// look up settlement prices.
		if ("".equalsIgnoreCase(tradingday)) {
			tradingday = DateUtils.currentDate();
		}
		// 取所有合约结算价
		List<SettlePrice> spList = settlePriceRepository.findLastDayPrice(tradingday);
		Map<String, SettlePrice> spMap = new Hashtable<String, SettlePrice>();
		if (spList != null) {
			for (SettlePrice obj : spList) {
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				spMap.put(key, obj);
			}
		}

		Map<String, OperClientPosition> optionMap2 = new Hashtable<String, OperClientPosition>();
		Map<String, OperClientPosition> optionMap = new Hashtable<String, OperClientPosition>();
		List<OperClientPosition> currPosition = (List) operClientPositionRepository.findAll();
		if (currPosition != null) {
			for (OperClientPosition obj : currPosition) {
				String brokerId = obj.getBrokerageFirmID();
				String investorId = obj.getTraderID();
				String exchId = obj.getExchID();
				String instrumentId = obj.getInstrumentID();
				String direction = obj.getDirection();
				BigDecimal position = new BigDecimal(obj.getPosition());
				// Zero positions and instruments absent from the merged map add nothing to either
				// aggregate.
				if (position.compareTo(BigDecimal.ZERO) == 0)
					continue;
				BigDecimal positionCost = new BigDecimal(obj.getPositionCost());
				OperInstrument tmpInst = instMap.get(exchId + "#" + instrumentId);
				if (tmpInst == null)
					continue;
				// Price fallback order is live market data, then backup market data, then the
				// previous settlement price, then zero. Zero makes the position's market value
				// zero.
				BigDecimal lp = null;
				if (marketMap.get(exchId + "#" + instrumentId) != null)
					lp = marketMap.get(exchId + "#" + instrumentId).getLastPrice();
				if (lp == null && backUpMarketMap.get(exchId + "#" + instrumentId) != null)
					lp = backUpMarketMap.get(exchId + "#" + instrumentId).getLastPrice();
				// 取结算价
				if (lp == null && spMap.get(exchId + "#" + instrumentId) != null)
					lp = spMap.get(exchId + "#" + instrumentId).getSettlePrice();
				lp = lp == null ? BigDecimal.ZERO : lp;
				BigDecimal vm = tmpInst.getVolumeMultiple() == null ? BigDecimal.ZERO : tmpInst.getVolumeMultiple();

				OperClientPosition tmpPosi, tmpPosi2;

				// 期权持仓按买卖方向累计多空市值
				if (PsUtil.formatNulltoBlank(tmpInst.getProductClass())
						.equals(ProductTypeEnum.CN_OPTIONS.getStringValue())) {
					tmpPosi = optionMap.get(brokerId + "#" + investorId) == null ? new OperClientPosition()
							: optionMap.get(brokerId + "#" + investorId);
					BigDecimal longOptionMoney = tmpPosi.getLongOptionMoney() == null ? BigDecimal.ZERO
							: tmpPosi.getLongOptionMoney();
					BigDecimal shortOptionMoney = tmpPosi.getShortOptionMoney() == null ? BigDecimal.ZERO
							: tmpPosi.getShortOptionMoney();
					// Any direction other than buy is counted as short.
					if (direction.equals(DirectionEnum.CN_BUY.getStringValue())) {
						BigDecimal tmpLong = position.multiply(lp).multiply(vm);
						longOptionMoney = longOptionMoney.add(tmpLong);
					} else {
						BigDecimal tmpShort = position.multiply(lp).multiply(vm);
						shortOptionMoney = shortOptionMoney.add(tmpShort);
					}
					tmpPosi.setLongOptionMoney(longOptionMoney);
					tmpPosi.setShortOptionMoney(shortOptionMoney);
					optionMap.put(brokerId + "#" + investorId, tmpPosi);
				}

				// 持仓盈亏
				tmpPosi2 = optionMap2.get(brokerId + "#" + investorId) == null ? new OperClientPosition()
						: optionMap2.get(brokerId + "#" + investorId);
				BigDecimal accSumPositionProfit = tmpPosi2.getAccSumPositionProfit() == null ? BigDecimal.ZERO
						: tmpPosi2.getAccSumPositionProfit();
				BigDecimal sumPositionMoney = lp.multiply(position).multiply(vm);
				// 使用持仓市值减去持仓成本，不区分多空
				BigDecimal tmpSumPositionProfit = sumPositionMoney.subtract(positionCost);
				accSumPositionProfit = accSumPositionProfit.add(tmpSumPositionProfit);
				tmpPosi2.setAccSumPositionProfit(accSumPositionProfit);
				optionMap2.put(brokerId + "#" + investorId, tmpPosi2);
			}
		}
		List<TmpRiskAccount> srclist = null;
		try {

			String brokerId = (String) session.getAttribute("instClientID");
			String userId = (String) session.getAttribute("userId");
			List<SubAccountRiskParam> subList = subAccountRiskParamRepository.findAllByInstClientID(brokerId);
			if (commService.getIsSuperRisker()) {
				srclist = riskStormDataAddDataRepository.getRiskAccountAll();
			} else {
				srclist = riskStormDataAddDataRepository.getRiskAccountBybrokerId(brokerId, userId);
			}

			if (srclist.size() > 0) {
				for (int i = 0; i < srclist.size(); i++) {
					TmpRiskAccount t = srclist.get(i);
					// Skipped when available funds are null or zero to avoid dividing by zero.
					if (t.getAvailable() != null && t.getMargin() != null && t.getAvailable().doubleValue() - 0 != 0) {
						t.setMarginOF(t.getMargin() / t.getAvailable());
					}
					// 动态权益与期初资金额比值
					if (subList != null) {
						for (SubAccountRiskParam sub : subList) {
							if (sub.getSubAccountID().equalsIgnoreCase(t.getSubAccountID())) {
								if (sub.getInitFund() != null && t.getDynamicRights() != null
										&& sub.getInitFund().doubleValue() - 0 != 0) {
									t.setInitialCapital(sub.getInitFund().doubleValue());
									double dy = t.getDynamicRights();
									double bigData = dy / sub.getInitFund().doubleValue();
									t.setRiskNet(bigData);
								} else if ((sub.getInitFund() != null && t.getDynamicRights() == null)
										|| (sub.getInitFund() != null && sub.getInitFund().doubleValue() - 0 == 0)) {
									t.setInitialCapital(sub.getInitFund().doubleValue());
									t.setRiskNet(null);
								} else {
									t.setInitialCapital(null);
									t.setRiskNet(null);
								}
								break;
							}
						}
					} else {
						t.setInitialCapital(null);
						t.setRiskNet(null);
					}

					// 动态权益
					double dynamicRights = t.getDynamicRights();
					BigDecimal lov = null, sov = null, mb = BigDecimal.valueOf(dynamicRights);
					// 持仓盈亏
					BigDecimal accSumPositionProfit = null;
					// 期权多空市值
					OperClientPosition ocp = optionMap.get(t.getBrokerID() + "#" + t.getSubAccountID());
					if (ocp != null) {
						lov = ocp.getLongOptionMoney();
						sov = ocp.getShortOptionMoney();
					}

					// Position aggregates are keyed by brokerage firm#trader, matched here against
					// broker#sub-account. The profit is rounded half up to 2 decimals.
					OperClientPosition ocp2 = optionMap2.get(t.getBrokerID() + "#" + t.getSubAccountID());
					if (ocp2 != null) {
						accSumPositionProfit = ocp2.getAccSumPositionProfit() == null ? null
								: ocp2.getAccSumPositionProfit().setScale(2, BigDecimal.ROUND_HALF_UP);
					}

					BigDecimal tmpLov = lov == null ? BigDecimal.ZERO : lov;
					BigDecimal tmpsov = sov == null ? BigDecimal.ZERO : sov;
					// Option-adjusted rights = dynamic rights + long option value − short option
					// value. For example, 1,000,000 + 50,000 − 20,000 = 1,030,000.
					mb = mb.add(tmpLov.subtract(tmpsov));
					t.setLongOptionMoney(lov);
					t.setShortOptionMoney(sov);
					t.setOptionMoneyBlance(mb);
					t.setAccSumPositionProfit(accSumPositionProfit);

					// 风险度等于占用保证金除以动态权益
					if (t.getMargin() != null && t.getDynamicRights() != null && t.getDynamicRights() != 0) {
						t.setRisk(t.getMargin() / t.getDynamicRights());
					} else {
						t.setRisk(null);
					}

					// 保证金占用
					BigDecimal tmpMargin = NumberUtils.formatdouble(t.getMargin().doubleValue(), 6);
					BigDecimal tmpFrozenMargin = NumberUtils.formatdouble(t.getFrozenMargin().doubleValue(), 6);
					// Margin and frozen margin are each rounded to 6 places before being added.
					BigDecimal sumMargin = tmpMargin.add(tmpFrozenMargin);
					BigDecimal tmpDynright = mb;
					String tmpMarginRisk = "";
					if (sumMargin != null && tmpDynright != null && (tmpDynright.compareTo(BigDecimal.ZERO) != 0)) {
						// The division is rounded to 4 places before scaling, so the percentage
						// has 2 meaningful decimals. For example, 257,500 / 1,030,000 = 0.2500,
						// shown as "25.00%". A zero denominator gives "0.00%".
						tmpMarginRisk = sumMargin.divide(tmpDynright, 4, BigDecimal.ROUND_HALF_UP)
								.multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";// 保留2位小数
					} else {
						tmpMarginRisk = "0.00%";
					}
					t.setMarginRisk(tmpMarginRisk);

					// 账户风险度
					BigDecimal tmpAvali = NumberUtils.formatdouble(t.getAvailable().doubleValue(), 6);
					BigDecimal tmpOne = new BigDecimal("1");
					String tmpAllRish = "";
					if (tmpAvali != null && tmpDynright != null && (tmpDynright.compareTo(BigDecimal.ZERO) != 0)) {
						// Account risk = 1 − available / option-adjusted rights. For example, 1 −
						// 772,500 / 1,030,000 = 1 − 0.7500, shown as "25.00%".
						tmpAllRish = tmpOne.subtract(tmpAvali.divide(tmpDynright, 4, BigDecimal.ROUND_HALF_UP))
								.multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";// 保留2位小数
					} else {
						tmpAllRish = "0.00%";
					}
					t.setAllRisk(tmpAllRish);

				}
			}

		} catch (Exception e) {
			logger.error(e);
		}
		// Returns null if the account query itself fails. Otherwise the returned list holds the
		// rows filled in before any exception.
		return srclist;
	}
}
