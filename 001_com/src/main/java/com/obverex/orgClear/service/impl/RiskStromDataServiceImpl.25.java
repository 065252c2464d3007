package com.obverex.orgClear.service.impl;
import com.dev.framework.core.util.ApplicationUtils;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.Gson;
import com.obverex.orgClear.entity.riskparam.RiskSubAccParamEntity;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.RiskFundProductIdxRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.RiskSubAccParamRepository;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpRiskDayStopLossEntity;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdxdtlvalue;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.ObjectReflectUtil;
import com.obverex.orgClear.util.PsUtil;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.tuple.Values;

/**
 * This class diffs risk parameter tables loaded from the repositories against in-memory baselines
 * held in QueueService. It emits a Storm tuple for each affected product or position.
 */
@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {

	private final Log logger = LogFactory.getLog(getClass());
	private Gson gson = (Gson) ApplicationUtils.getService(Gson.class);

	@Inject
	private UtilGetRedisDataService utilGetRedisDataService;
	@Inject
	private FrameworkCacheService globalCacheService;

	@Inject
	RiskFundProductIdxRepository riskFundProductIdxRepository;
	@Inject
	RiskStormDataRepository riskStormDataRepository;
	@Inject
	private RiskSubAccParamRepository riskSubAccParamRepository;
    
    /**
     * Flag "0" loads the current snapshot; flag "1" clears and reloads the baseline; flag "2" adds
     * to the baseline. Keys have the form broker#fund#tpl#idx, e.g. "B1#F1#T1#I1". Only brokers
     * for which isLoginBrokerId is true are kept.
     */
    private void getTmpRiskDayStopLossList(String flg, String BrokerId, String FundId) {

		// The current snapshot is cleared on every call, including flags "1" and "2". A reload
		// with those flags therefore leaves riskDayMaxDrawdowStopLoss_curr empty until the next
		// "0" call.
		QueueService.riskDayMaxDrawdowStopLoss_curr.clear();
		if ("1".equals(flg)) {// 新修改或者新添加
			QueueService.riskDayMaxDrawdowStopLoss.clear();
		}

		String currdate = DateUtils.currentDate();
		String currtime = DateUtils.currentTime();

		List<TmpRiskDayStopLossEntity> tmpRiskDayStopLossEntity = riskFundProductIdxRepository
				.getAllRiskDayStopLossDataByDateTime(PsUtil.convertToNull(null),
						PsUtil.convertToNull(null), "10", currdate, currtime);
		for (TmpRiskDayStopLossEntity tmpRiskEntity : tmpRiskDayStopLossEntity) {
			if (utilGetRedisDataService.isLoginBrokerId(tmpRiskEntity
					.getBrokerID())) {
				String key = tmpRiskEntity.getBrokerID() + "#"
						+ tmpRiskEntity.getFundID() + "#"
						+ tmpRiskEntity.getTplID() + "#"
						+ tmpRiskEntity.getIdxID();
				if ("0".equals(flg)) {// 原始数据
					QueueService.riskDayMaxDrawdowStopLoss_curr.put(key,
							tmpRiskEntity);
				} else if ("1".equals(flg) || "2".equals(flg)) {// 修改或者添加
					QueueService.riskDayMaxDrawdowStopLoss.put(key,
							tmpRiskEntity);
				}
			}

		}

	}

	/**
	 * This compares today's stop-loss rows with the baseline, updates the baseline, and emits one
	 * tuple per changed broker#fund with type "10".
	 */
	public void getTmpRiskDayStopLossEntity(SpoutOutputCollector collector) {
		// 比较当日止损参数的变化，并推送有变化的产品
		getTmpRiskDayStopLossList("0", null, null);// 当前表
		RedisFundProductNet fundnet;
		Hashtable<String, RedisFundProductNet> chgedTables = new Hashtable<String, RedisFundProductNet>();
		Hashtable<String, TmpRiskDayStopLossEntity> chgListDtl = new Hashtable<String, TmpRiskDayStopLossEntity>();
		try {
			TmpRiskDayStopLossEntity paraMain_curr;
			TmpRiskDayStopLossEntity paraMain;
			String tmpkey_curr;
			Iterator<String> iterator = QueueService.riskDayMaxDrawdowStopLoss_curr
					.keySet().iterator();
			while (iterator.hasNext()) {
				tmpkey_curr = iterator.next();
				paraMain_curr = (TmpRiskDayStopLossEntity) QueueService.riskDayMaxDrawdowStopLoss_curr
						.get(tmpkey_curr);
				paraMain = (TmpRiskDayStopLossEntity) QueueService.riskDayMaxDrawdowStopLoss.get(tmpkey_curr);
				// A key missing from the baseline is treated as a newly added row. Changed rows
				// are keyed by mID, so rows sharing an mID collapse to one entry.
				if (paraMain == null) {
					chgListDtl.put(paraMain_curr.getmID() + "", paraMain_curr);
					chgedTables.put(paraMain_curr.getBrokerID() + "#"
							+ paraMain_curr.getFundID(),
							new RedisFundProductNet(paraMain_curr.getBrokerID(),
									paraMain_curr.getFundID()));
				} else {
					if (!ObjectReflectUtil.chkeckObjIsEqual(paraMain_curr,
							paraMain)) {
						chgListDtl.put(paraMain_curr.getmID() + "",
								paraMain_curr);
						chgedTables.put(paraMain_curr.getBrokerID() + "#"
								+ paraMain_curr.getFundID(),
								new RedisFundProductNet(paraMain_curr
										.getBrokerID(), paraMain_curr
										.getFundID()));
					}
				}
			}
			// The deletion pass reads the current snapshot, so it must run before the reload calls
			// below. Those calls clear riskDayMaxDrawdowStopLoss_curr.
			Iterator<String> iterator_old = QueueService.riskDayMaxDrawdowStopLoss
					.keySet().iterator();
			Hashtable<String, TmpRiskDayStopLossEntity> delListDtl = new Hashtable<String, TmpRiskDayStopLossEntity>();
			try {
				while (iterator_old.hasNext()) {
					tmpkey_curr = iterator_old.next();
					paraMain_curr = (TmpRiskDayStopLossEntity) QueueService.riskDayMaxDrawdowStopLoss_curr
							.get(tmpkey_curr);
					paraMain = (TmpRiskDayStopLossEntity) QueueService.riskDayMaxDrawdowStopLoss
							.get(tmpkey_curr);
					// A key that is in the baseline but not in the current snapshot is treated as
					// deleted. Its product is pushed as changed as well.
					if (paraMain_curr == null) {
						delListDtl.put(paraMain.getmID() + "", paraMain);
						chgedTables.put(
								paraMain.getBrokerID() + "#"
										+ paraMain.getFundID(),
								new RedisFundProductNet(
										paraMain.getBrokerID(), paraMain
												.getFundID()));
					}
				}
			} catch (Exception ex) {
			}
			try {
				TmpRiskDayStopLossEntity delidx;
				Iterator<String> iterator_del = delListDtl.keySet().iterator();
				while (iterator_del.hasNext()) {
					String delBrokerId;
					String delFundId;

					tmpkey_curr = iterator_del.next();
					delidx = delListDtl.get(tmpkey_curr);
					delBrokerId = delidx.getBrokerID();
					delFundId = delidx.getFundID();

					// The query passes null broker and fund and ignores these arguments. Each
					// deleted row therefore clears and reloads the whole baseline, once per
					// deleted mID.
					getTmpRiskDayStopLossList("1", delBrokerId, delFundId);
				}
			} catch (Exception ex) {
			}
			try {

				Iterator<String> iterator_chg = chgListDtl.keySet().iterator();
				while (iterator_chg.hasNext()) {
					TmpRiskDayStopLossEntity chgidx = null;

					tmpkey_curr = iterator_chg.next();
					chgidx = chgListDtl.get(tmpkey_curr);

					// Flag "2" adds every loaded row to the baseline without clearing it. The put
					// below then stores the changed row again under the same key format.
					getTmpRiskDayStopLossList("2", chgidx.getBrokerID(),
							chgidx.getFundID());

					String key = chgidx.getBrokerID() + "#"
							+ chgidx.getFundID() + "#" + chgidx.getTplID()
							+ "#" + chgidx.getIdxID();

					QueueService.riskDayMaxDrawdowStopLoss.put(key, chgidx);

				}

			} catch (Exception ex) {
			}

			Iterator<String> iterator_chg = chgedTables.keySet().iterator();
			if (chgedTables == null || chgedTables.size() < 1) {
			} else {
				// The whole baseline is cached only when at least one product changed. An
				// unchanged run leaves the cached JSON as it was.
				String json = gson
						.toJson(QueueService.riskDayMaxDrawdowStopLoss);
				// 保存所有的止损数据到缓存
				globalCacheService.put(
						"riskstorm.cache.RiskDayMaxDrawdowStopLoss_curr:", json);
			}
			while (iterator_chg.hasNext()) {
				String BrokerID = "";
				String FundProductID = "";

				String tmpkey = iterator_chg.next();
				fundnet = chgedTables.get(tmpkey);
				BrokerID = fundnet.getInstClientID();
				FundProductID = fundnet.getFundProductID();

				// The emitted payload carries the product net read from Redis, not the key-only
				// object built during the diff.
				fundnet = utilGetRedisDataService.getRedisFundProductNet(
						BrokerID, FundProductID);

				collector.emit(new Values(BrokerID, FundProductID, "10", gson
						.toJson(new CQdpFtdcFieldEntity(
								QueueService.tradingday, "riskFundNet",
								BrokerID, FundProductID, "default", "default",
								"", "", fundnet))));
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * 根据账户风险指标参数。
	 * 
	 * @param flg
	 *            0-表示是原始数据。1、2-修改或者新添加（1时先清空）
	 */
	private void getSubAccountRiskParamList(String flg) {
		/** 表：RiskSubAccParamEntity */
		String key = "";

		QueueService.riskAccountParameterList_curr.clear();
		if ("1".equals(flg)) {// 新修改或者新添加
			QueueService.riskAccountParameterList.clear();
		}

		List<RiskSubAccParamEntity> subAccParams = (List<RiskSubAccParamEntity>) riskSubAccParamRepository
				.findAll();
		if (subAccParams != null) {
			Iterator<RiskSubAccParamEntity> iter = subAccParams.iterator();
			RiskSubAccParamEntity obj;
			while (iter.hasNext()) {
				obj = iter.next();

				// Rows with action code "d" in either case, and rows of brokers for which
				// isLoginBrokerId is false, are never stored. So "d" never appears in these keys.
				if (PsUtil.formatNulltoBlank(obj.getActionCode())
						.equalsIgnoreCase("d")
						|| !utilGetRedisDataService.isLoginBrokerId(obj
								.getInstClientID())) {
					continue;
				}

				// The key has the form broker#subaccount#index#action#id, e.g. "B1#S1#R1#A#7".
				// Getting the id string requires a non-null id.
				key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getSubAccountID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getRiskIndex()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getActionCode()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getId().toString());

				if ("0".equals(flg)) {// 原始数据
					QueueService.riskAccountParameterList_curr.put(key, obj);
				} else if ("1".equals(flg) || "2".equals(flg)) {// 修改或者添加
					QueueService.riskAccountParameterList.put(key, obj);
				}

			}
		}

	}	
		
	/**
	 * This compares the current template 8/9 parameter table with the stored one, reloads changed
	 * or deleted products, and emits one tuple per position of each affected product.
	 */
	@SuppressWarnings("unused")
	public void chkRiskMrktPosiParamIsNewParam(SpoutOutputCollector collector) {

		// 当前表
		GetRiskFundIndexParam(null, null, 2, ",8,9,", "");
		RedisFundProductNet fundnet;

		Hashtable<String, RedisFundProductNet> chgedTables = new Hashtable<String, RedisFundProductNet>();
        String isEqual = "true";		

		// 当前表
		Hashtable<String, RiskFundProductIdxDtl> riskIndexParamDtlTable = utilGetRedisDataService
				.getRiskIndexParamDtlTable(null, null);
		RiskFundProductIdxDtl paraMain_curr;

		Hashtable<String, RiskFundProductIdxDtl> chgListDtl = new Hashtable<String, RiskFundProductIdxDtl>();
		Hashtable<String, RiskFundProductIdxDtl> chgListDtlALLTPL = new Hashtable<String, RiskFundProductIdxDtl>();
		try {
			Hashtable<String, String> posiKeyTable = null;
			RiskFundProductIdxDtl paraMain;
			RiskFundProductIdxDtl tplObj;
			String tmpkey_curr;
			Iterator<String> it_curr = QueueService.tmpriskIndexParamDtlTable_Curr_Mrkt
					.keySet().iterator();
			while (it_curr.hasNext()) {
				tmpkey_curr = it_curr.next();
				paraMain_curr = (RiskFundProductIdxDtl) QueueService.tmpriskIndexParamDtlTable_Curr_Mrkt
						.get(tmpkey_curr);
				paraMain = riskIndexParamDtlTable.get(tmpkey_curr);
				if (paraMain == null) {
					isEqual = "false";
					chgListDtl.put(paraMain_curr.getId() + "", paraMain_curr);
					chgListDtlALLTPL.put(paraMain_curr.getBrokerID() + "#"
							+ paraMain_curr.getFundId() + "#"
							+ paraMain_curr.getTplID() + "", paraMain_curr);
					chgedTables
							.put(paraMain_curr.getBrokerID() + "#"
									+ paraMain_curr.getFundId(),
									new RedisFundProductNet(paraMain_curr
											.getBrokerID(), paraMain_curr
											.getFundId()));

				} else {
					if (!ObjectReflectUtil.chkeckObjIsEqual(paraMain_curr,
							paraMain)) {
						isEqual = "false";
						chgListDtl.put(paraMain_curr.getId() + "",
								paraMain_curr);
						chgListDtlALLTPL.put(paraMain_curr.getBrokerID() + "#"
								+ paraMain_curr.getFundId() + "#"
								+ paraMain_curr.getTplID() + "", paraMain_curr);
						chgedTables.put(paraMain_curr.getBrokerID() + "#"
								+ paraMain_curr.getFundId(),
								new RedisFundProductNet(paraMain_curr
										.getBrokerID(), paraMain_curr
										.getFundId()));
					}
				}
			}

			Hashtable<String, RiskFundProductIdxDtl> delListDtl = new Hashtable<String, RiskFundProductIdxDtl>();

			try {
				Iterator<String> it_old = riskIndexParamDtlTable.keySet()
						.iterator();
				while (it_old.hasNext()) {
					tmpkey_curr = it_old.next();
					paraMain = riskIndexParamDtlTable.get(tmpkey_curr);
					// Only templates 8 and 9 are checked for deletion. The comma wrapping makes
					// this an exact token match: tpl "8" gives ",8,", which is found, and an empty
					// tpl gives ",,", which is not.
					if (",8,9,".indexOf("," + paraMain.getTplID() + ",") == -1) {
						continue;
					}

					paraMain_curr = (RiskFundProductIdxDtl) QueueService.tmpriskIndexParamDtlTable_Curr_Mrkt
							.get(tmpkey_curr);
					if (paraMain_curr == null) {
						delListDtl.put(paraMain.getId() + "", paraMain);
						chgListDtlALLTPL.put(paraMain.getBrokerID() + "#"
								+ paraMain.getFundId() + "#"
								+ paraMain.getTplID() + "", paraMain);
						chgedTables.put(
								paraMain.getBrokerID() + "#"
										+ paraMain.getFundId(),
								new RedisFundProductNet(
										paraMain.getBrokerID(), paraMain
												.getFundId()));
						isEqual = "false";
					}

				}
			} catch (Exception ex) {
				logger.error(ex);
			}
			try {
				RiskFundProductIdxDtl chgidx;
				Iterator<String> iterator_chg = chgListDtl.keySet().iterator();
				while (iterator_chg.hasNext()) {
					tmpkey_curr = iterator_chg.next();
					chgidx = chgListDtl.get(tmpkey_curr);
					// The reload runs once per changed detail row, so several rows of one template
					// reload it several times.
					GetRiskFundIndexParam(chgidx.getBrokerID(),
							chgidx.getFundId(), 0, "", chgidx.getTplID());
				}

			} catch (Exception ex) {
				logger.error(ex);
			}
			try {
				RiskFundProductIdxDtl chgidx;
				Iterator<String> iterator_del = delListDtl.keySet().iterator();
				String delBrokerId = null;
				String delFundId = null;
				String delmid = null;
				String deldtlid = null;
				while (iterator_del.hasNext()) {
					tmpkey_curr = iterator_del.next();
					chgidx = delListDtl.get(tmpkey_curr);
					delBrokerId = chgidx.getBrokerID();
					delFundId = chgidx.getFundId();
					delmid = chgidx.getmId() + "";
					deldtlid = chgidx.getId() + "";

					GetRiskFundIndexParam(chgidx.getBrokerID(),
							chgidx.getFundId(), 0, "", chgidx.getTplID());

					// A deleted row's stored result is removed by broker, fund, mId and detail id
					// after its template is reloaded.
					riskStormDataRepository.deleteRiskFundProductIdxResultById(
							delBrokerId, delFundId, delmid, deldtlid);

				}
			} catch (Exception ex) {
				logger.error(ex);
			}

			// isEqual only drives this console line and does not affect what is emitted.
			if ("false".equalsIgnoreCase(isEqual)) {
				System.out.println("chkRiskMrktPosiParamIsNewParam:" + isEqual);
			}

			Iterator<String> it_chg = chgedTables.keySet().iterator();
			while (it_chg.hasNext()) {
				String BrokerID = "";
				String FundProductID = "";

				String tmpkey = it_chg.next();
				fundnet = chgedTables.get(tmpkey);
				BrokerID = fundnet.getInstClientID();
				FundProductID = fundnet.getFundProductID();

				// Position parameters are rebuilt for the product before its positions are
				// emitted.
				initRiskMrkPosIdxParams(BrokerID, FundProductID);

				posiKeyTable = utilGetRedisDataService
						.getPositionKeyByBrokerID(BrokerID);
				// A broker without a position key table emits nothing.
				if (posiKeyTable == null) {
					continue;
				}

				Set<String> keysPosition = posiKeyTable.keySet();
				RedisInvestorPosition PosObj = null;
				String currFundProductId;

				Iterator<?> ittpl;
				String tmpTplkey;
				String brokerfundid;
				for (String key_PosKey : keysPosition) {
					PosObj = utilGetRedisDataService.getPosition(key_PosKey);
					if (PosObj == null) {
						continue;
					}
					currFundProductId = PsUtil
							.formatNulltoBlank(utilGetRedisDataService
									.getFundProductId(BrokerID,
											PosObj.getAccountID()));

					// An account without a fund mapping becomes blank, so its positions match only
					// a blank product id.
					if (currFundProductId.equalsIgnoreCase(FundProductID)) {
						ittpl = chgListDtlALLTPL.keySet().iterator();
						while (ittpl.hasNext()) {
							tmpTplkey = (String) ittpl.next();
							tplObj = chgListDtlALLTPL.get(tmpTplkey);

							brokerfundid = tplObj.getBrokerID() + "#"
									+ tplObj.getFundId();

							if (",8,9,".indexOf("," + tplObj.getTplID() + ",") != -1
									&& brokerfundid
											.equalsIgnoreCase(BrokerID + "#"
													+ FundProductID)) {

								// One tuple is emitted per position and per matching
								// broker#fund#tpl entry. For example, 3 positions in a product
								// whose templates 8 and 9 both changed emit 6 tuples.
								collector.emit(new Values(
										BrokerID
										,PosObj.getInvestorID()
										,tplObj.getTplID()
										,gson.toJson(new CQdpFtdcFieldEntity(
												QueueService.tradingday,
												"riskCapitalParam", 
												BrokerID,
												PosObj.getInvestorID(),
												PosObj.getExchangeID(),
												PosObj.getProductID(),
												PosObj.getInstrumentID(),
												null,
												null,
												PosObj))));

							}
						}
					}

				}

			}

		} catch (Exception ex) {
			logger.error(ex);
		}

	}


	/**
	 * This loads all detail rows. Each template 8/9 row causes a separate read, put and save of
	 * its broker and fund table, so N rows of one fund mean N saves.
	 */
	public void initRiskMrkPosIdxParams() {
		List<TmpRiskFundProductIdxdtlvalue> tmpRiskFundProductIdxdtlvalueList = getTmpRiskFundProductIdxdtlvalueList(
				null, null);
		RiskGroup tmpgrp;
		String gropCodes;
		for (TmpRiskFundProductIdxdtlvalue tmpDtlval : tmpRiskFundProductIdxdtlvalueList) {
			if ("gzqh".equalsIgnoreCase(tmpDtlval.getGroupID())) {
				gropCodes = utilGetRedisDataService
						.getInstrumentsByGroupId(tmpDtlval.getBrokerID(),
								tmpDtlval.getGroupID());
				tmpDtlval.setInstruments(gropCodes);
			}

			if (",8,9,".indexOf(tmpDtlval.getTplID()) != -1) {

				Hashtable<String, TmpRiskFundProductIdxdtlvalue> tmpidxdtl = utilGetRedisDataService
						.getRiskIndexParamDtlTableOfPostion(
								tmpDtlval.getBrokerID(), tmpDtlval.getFundId());

				tmpidxdtl.put(
						tmpDtlval.getBrokerID() + "#" + tmpDtlval.getFundId()
								+ "#" + tmpDtlval.getTplID() + "#"
								+ tmpDtlval.getMarket() + "#"
								+ tmpDtlval.getGroupID() + "#"
								+ tmpDtlval.getParticlesize() + "#"
								+ tmpDtlval.getNumerator() + "#"
								+ tmpDtlval.getDenominator(), tmpDtlval);
				utilGetRedisDataService.saveRiskIndexParamDtlTableOfPostion(
						tmpDtlval.getBrokerID(), tmpDtlval.getFundId(),
						tmpidxdtl);
			}
			// A group's code list is filled only while it is blank, so the first row seen for a
			// broker#group sets it and later rows leave it unchanged.
			tmpgrp = (RiskGroup) QueueService.riskProdGrpTable.get(tmpDtlval.getBrokerID()
					+ "#" + tmpDtlval.getGroupID());
			if (tmpgrp != null && PsUtil.isNullOrBlank(tmpgrp.getCodeID())) {
				tmpgrp.setCodeID(tmpDtlval.getInstruments());
			}

		}

	}

	/**
	 * Rebuilds the saved position parameter table for one broker and fund. Both arguments are
	 * compared with equalsIgnoreCase and must not be null.
	 */
	@SuppressWarnings("rawtypes")
	public void initRiskMrkPosIdxParams(String brokerID, String FundId) {
		Hashtable<String, TmpRiskFundProductIdxdtlvalue> riskIndexParamDtlTableOfPostion = utilGetRedisDataService
				.getRiskIndexParamDtlTableOfPostion(brokerID, FundId);
		TmpRiskFundProductIdxdtlvalue parm;
		String brkfundId;
		String tmpkey;
		// This drops this broker and fund's old entries (case-insensitive) before reloading.
		// Otherwise rows deleted from the database would stay in the saved table.
		Iterator<String> it_chg = riskIndexParamDtlTableOfPostion.keySet()
				.iterator();
		while (it_chg.hasNext()) {
			tmpkey = it_chg.next();
			parm = riskIndexParamDtlTableOfPostion.get(tmpkey);
			brkfundId = parm.getBrokerID() + "#" + parm.getFundId();
			if (brkfundId.equalsIgnoreCase(brokerID + "#" + FundId)) {
				it_chg.remove();
			}
		}

		List<TmpRiskFundProductIdxdtlvalue> tmpRiskFundProductIdxdtlvalueList = getTmpRiskFundProductIdxdtlvalueList(
				brokerID, FundId);
		RiskGroup tmpgrp;
		String gropCodes;
		for (TmpRiskFundProductIdxdtlvalue tmpDtlval : tmpRiskFundProductIdxdtlvalueList) {
			if (brokerID.equalsIgnoreCase(tmpDtlval.getBrokerID())
					&& FundId.equalsIgnoreCase(tmpDtlval.getFundId())) {
				if ("gzqh".equalsIgnoreCase(tmpDtlval.getGroupID())) {
					gropCodes = utilGetRedisDataService
							.getInstrumentsByGroupId(tmpDtlval.getBrokerID(),
									tmpDtlval.getGroupID());
					tmpDtlval.setInstruments(gropCodes);
				}
				utilGetRedisDataService.resetIdxParamsName(tmpDtlval);

				if (",8,9,".indexOf(tmpDtlval.getTplID()) != -1) {
					riskIndexParamDtlTableOfPostion.put(tmpDtlval.getBrokerID()
							+ "#" + tmpDtlval.getFundId() + "#"
							+ tmpDtlval.getTplID() + "#"
							+ tmpDtlval.getMarket() + "#"
							+ tmpDtlval.getGroupID() + "#"
							+ tmpDtlval.getParticlesize() + "#"
							+ tmpDtlval.getNumerator() + "#"
							+ tmpDtlval.getDenominator(), tmpDtlval);// key重复的直接覆盖

				}

				tmpgrp = (RiskGroup) QueueService.riskProdGrpTable.get(tmpDtlval
						.getBrokerID() + "#" + tmpDtlval.getGroupID());
				if (tmpgrp != null && PsUtil.isNullOrBlank(tmpgrp.getCodeID())) {
					tmpgrp.setCodeID(tmpDtlval.getInstruments());
				}

			}

		}
		// The table is saved once after all rows are merged, unlike the no-argument overload,
		// which saves after each row.
		utilGetRedisDataService.saveRiskIndexParamDtlTableOfPostion(brokerID,
				FundId, riskIndexParamDtlTableOfPostion);

	}

}
