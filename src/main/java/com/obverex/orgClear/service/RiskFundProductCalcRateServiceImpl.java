/*
 * Evaluates a fund's net-value risk indexes each time a fund net-value tuple reaches a Storm bolt,
 * and then persists the outcome. calcRiskFundProductMrgnRate reads the fund's index config, each
 * index's detail tiers and the fund's group margin rows. It evaluates the tier and threshold
 * expressions against each row and builds warns, per-account trading rights and per-detail
 * results, which it emits together as one JSON tuple. Before that, it compares the config with the
 * snapshot saved by the previous tuple, so that warns and rights of deleted indexes or details are
 * lifted by isDelchgIdx and isDelchgIdxDtl. setRoleMessage turns an action, template and direction
 * into the four buy/sell flags and the warn text. The save methods later write changed net values
 * and tier results to the repositories, and all cross-tuple state lives in the cache and Redis
 * helper under the string prefixes held in the fields, so key shapes built in one method must
 * match those parsed in another.
 */
package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.CGroupObjectEntity;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductGroupMrgn;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTplParam;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskFundProductCalcRateService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.RedisFundProductNetRepository;
import com.obverex.orgClear.repository.RiskFundProductIndexDtlResultAddRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.tmp.TmpRiskFundProductIndexDtlResult;
import com.obverex.orgClear.util.Constants;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.ObjectReflectUtil;
import com.obverex.orgClear.util.PsUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.log4j.Logger;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.tuple.Values;
import org.springframework.util.StringUtils;

/**
 * 产品行情变化中指标比率计算
 * */
@Named("riskFundProductCalcRateService")
public class RiskFundProductCalcRateServiceImpl implements RiskFundProductCalcRateService {

	private static Logger logger = Logger.getLogger(RiskFundProductCalcRateServiceImpl.class);

	/**
	 * The repositories and services are field-injected. transient keeps them out of Java
	 * serialization of this object, while globalCacheService, which holds the cross-tuple markers
	 * and config snapshots, is not marked.
	 */
	@Inject
	private transient RedisFundProductNetRepository fundNetValueRepository;

	@Inject
	private transient RiskFundProductIndexDtlResultAddRepository riskFundProductIndexDtlResultAddRepository;

	@Inject
	private transient UtilGetRedisDataService utilGetRedisDataService;

	@Inject
	private transient RiskStormDataRepository riskStormDataRepository;

	@Inject
	private transient RiskStromDataService riskStromDataService;

	@Inject
	private FrameworkCacheService globalCacheService;

	SimpleDateFormat tf = new SimpleDateFormat("HH:mm");
	SimpleDateFormat tsf = new SimpleDateFormat(DateUtils.TIME_PATTERN);

	/**
	 * Zero used for every amount of the synthetic futures margin row built when a fund has no
	 * group rows and template 7 is being evaluated.
	 */
	private BigDecimal bzero = BigDecimal.ZERO;

	/**
	 * 是否发生净值档变化
	 * */
	private String RalcRiskFundProductMrgnRateNetValLevel = "riskstorm.cache.RalcRiskFundProductMrgnRateNetValLevel:";

	private static final String WARN_NUMBER = "3";

	/**
	 * 七是净值类指标，检查是否发生档的变化
	 * */
	private void chkIsChgFundIndexRiskNetValueLevel(String BrokerID, String fundId, TmpRiskFundProductIdx indxMain, RiskFundProductIdxDtl idxDtl,
			Hashtable<String, CapitalAccount> capitalList, Hashtable<String, RiskWarnResult> currriskWarnResult,
			Hashtable<String, RiskRightDetail> currRiskRightDetail, String fundname, Hashtable<String, RiskWarnResult> riskwarnList_Idx, long dtlid,
			String InptExchangeID, String InptProductID, String InptInstrumentID, String newmainGroupId, String mainDefaultGroupId) {
		// 只控制，七指标
		String tplID = indxMain.getIdxID();
		// Only template 7 (unit net value tiers) is handled here.
		if (!"7".equalsIgnoreCase(tplID)) {
			return;
		}
		String tplName = indxMain.getIdxname();
		// Every right built by this recovery uses action "0", which setRoleMessage and the flags
		// below treat as fully allowed; riskLevel comes from the detail, not from the index.
		String action = "0";
		String riskLevel = idxDtl.getRiskLevel();

		// START 得到这个指标的初始值
		boolean b = false;
		// Key shape is prefix + broker#fund#template#group#actionCode#detailId, e.g. prefix +
		// "B#F#7#G1#1#12". It has to line up with the "1" marker written in
		// calcRiskFundProductMrgnRate when this detail's tier condition is true.
		String netVal = RalcRiskFundProductMrgnRateNetValLevel + "" + BrokerID + "#" + fundId + "#" + tplID + "#" + PsUtil.formatNulltoBlank(indxMain.getGroupID()) + "#"
				+ idxDtl.getActionCode() + "#" + idxDtl.getId();
		// Read-and-clear. The main loop writes "1" under this key while this detail's tier
		// condition holds. A non-blank value therefore means the fund was inside the tier on the
		// previous pass and has now left it. Clearing the key first means the recovery below is
		// produced once per exit, not on every tick spent outside the tier.
		String tmpnetvalLevel = PsUtil.formatNulltoBlank(globalCacheService.get(netVal));
		globalCacheService.put(netVal, "");
		if (!PsUtil.isNullOrBlank(tmpnetvalLevel)) {
			b = true;
		}
		// END 得到这个指标的初始值

		// 解除预警的操作
		if (b) {
			String continKey = "#" + idxDtl.getActionCode() + "#" + idxDtl.getId();
			// For template 7 the resulting key is
			// broker#fund#7#group#actionCode#detailId#indexRowId, the same shape as msgkid in the
			// main loop, so the recovery warn takes the place of the earlier trigger warn in the
			// per-tuple map.
			String warnKeyId = BrokerID + "#" + fundId + "#" + tplID + "#"
					+ PsUtil.formatNulltoBlank(indxMain.getGroupID()) + continKey;
			if ("7".equalsIgnoreCase(tplID)) {
				warnKeyId += "#" + dtlid;
			}
			// The recovery text uses the index's configured name; the warn goes into the map
			// emitted with this tuple and into riskwarnList_Idx, which is saved for the no-tier
			// branch of later tuples.
			RiskWarnResult riskwarnResult = utilGetRedisDataService.newRiskWarnResult(BrokerID, fundId, "1", tplID, fundname + "的" + tplName + "指标恢复合理范围。", "2", "1", "0", tplID,
					PsUtil.formatNulltoBlank(indxMain.getGroupID()), idxDtl.getActionCode());
			currriskWarnResult.put(warnKeyId, riskwarnResult);
			riskwarnList_Idx.put(warnKeyId, riskwarnResult);

			// capitalList holds only the accounts of the index's group, as selected by the caller,
			// so one lifted right is built per account of that group.
			Iterator<String> itcapit = capitalList.keySet().iterator();
			while (itcapit.hasNext()) {
				String itcapitkey = itcapit.next();
				CapitalAccount capitAcc = capitalList.get(itcapitkey);
				String keystr = "";
				// Same key shape as the restriction keys built in calcRiskFundProductMrgnRate, so
				// this entry replaces the earlier one in currRiskRightDetail. Example: broker B,
				// fund F, account A, futures group, detail 12, index row 5 gives
				// "B#F#A#default#default#7#futures#12#5".
				if ("signproductid".equalsIgnoreCase(mainDefaultGroupId) || "signproductidsum".equalsIgnoreCase(mainDefaultGroupId)
						|| "signproductidPval".equalsIgnoreCase(mainDefaultGroupId)) {
					keystr = BrokerID + "#" + fundId + "#" + capitAcc.getInnerAccountID() + "#" + InptExchangeID + "#" + InptProductID + "#" + indxMain.getIdxID() + "#"
							+ newmainGroupId;
				} else {

					if ("futures".equalsIgnoreCase(newmainGroupId)) {
						keystr = BrokerID + "#" + fundId + "#" + capitAcc.getInnerAccountID() + "#default#default#" + indxMain.getIdxID() + "#" + newmainGroupId;
					} else {
						keystr = BrokerID + "#" + fundId + "#" + capitAcc.getInnerAccountID() + "#" + InptExchangeID + "#" + InptProductID + "#" + indxMain.getIdxID() + "#"
								+ newmainGroupId;
					}
				}

				keystr += "#" + idxDtl.getId();
				if ("7".equalsIgnoreCase(tplID)) {
					keystr += "#" + dtlid;
				}

				RiskRightDetail rdtl = null;

				// Product-specific groups keep the incoming exchange and product on the right,
				// while every other group, futures included, records "default" for both.
				if ("signproductid".equalsIgnoreCase(mainDefaultGroupId) || "signproductidsum".equalsIgnoreCase(mainDefaultGroupId)
						|| "signproductidPval".equalsIgnoreCase(mainDefaultGroupId)) {
					rdtl = new RiskRightDetail(BrokerID, capitAcc.getInnerAccountID(), InptExchangeID, InptProductID, indxMain.getIdxID() + "", action, idxDtl.getActionCode(), riskLevel,
							newmainGroupId, keystr, null, String.valueOf(idxDtl.getId()));
				} else {
					rdtl = new RiskRightDetail(BrokerID, capitAcc.getInnerAccountID(), "default", "default", indxMain.getIdxID() + "", action, idxDtl.getActionCode(), riskLevel,
							newmainGroupId, keystr, null, String.valueOf(idxDtl.getId()));
				}

				// ONE allows a direction and ZERO blocks it, as in setRoleMessage, so these lines
				// lift every restriction for the account.
				rdtl.setBuyOpen(BigDecimal.ONE);
				rdtl.setBuyOffset(BigDecimal.ONE);
				rdtl.setSellOpen(BigDecimal.ONE);
				rdtl.setSellOffset(BigDecimal.ONE);

				// Because keystr has the same shape as the restriction key, this put replaces the
				// earlier restriction for the account in the emitted rights.
				currRiskRightDetail.put(keystr, rdtl);
			}

		}
	}

	/**
	 * 删除的指标，或某些特定组的合约组合判断
	 */
	private String RalcRiskFundProductIdxDelChg = "riskstorm.cache.RalcRiskFundProductIdxDelChgData:";

	/**
	 * Restore step for an index removed from the fund's config. For each of today's warns of the
	 * same template whose group contains tmpGroupId, queues a recovery warn. It also rebuilds the
	 * lifted rights from the action list saved by the main loop.
	 */
	private void isDelchgIdx(String BrokerID, String fundId, String InptProductID, String InptInstrumentID, String tplId, String tmpGroupId,
			Hashtable<String, RiskWarnResult> currriskWarnResult, Hashtable<String, RiskRightDetail> currRiskRightDetail, String fundname,
			Hashtable<String, RiskWarnResult> riskwarnList_Idx, String InpttplId, long dtlid) {
		boolean b = false;
		// The main loop blanks this marker while the index is still configured. The "1" written
		// below keeps the restore from repeating on later passes once the index is gone.
		String tmpIdx = PsUtil.formatNulltoBlank(globalCacheService.get(RalcRiskFundProductIdxDelChg + "" + BrokerID + "#" + fundId + "#" + tplId + "#" + tmpGroupId));
		// For template 7 the written key also carries the index row id, so each template-7 index
		// row has its own marker.
		String delchgKey = RalcRiskFundProductIdxDelChg + "" + BrokerID + "#" + fundId + "#" + tplId + "#" + tmpGroupId;
		if ("7".equalsIgnoreCase(tplId)) {
			delchgKey += "#" + dtlid;
		}
		// Written on every call, so once the index has been restored the next pass finds "1" and
		// does nothing; only the main loop blanking the marker re-arms it.
		globalCacheService.put(delchgKey, "1");
		if (PsUtil.isNullOrBlank(tmpIdx)) {
			b = true;
		}

		// 如果指标被删除了
		if (b) {
			// 得到当前，所有的预警信息
			List<RiskWarnResult> list = riskStormDataRepository.queryRiskWarnOfCurrDateFundId(BrokerID, fundId, DateUtils.currentDate());
			for (RiskWarnResult riskwarn : list) {
				String riskWarnGroupId = PsUtil.formatNulltoBlank(riskwarn.getGroupID());
				// Commas on both sides make the lookup exact, so ",1," is not found inside ",15,".
				if (Constants.CN_FUNDNETTPLIDS.indexOf("," + riskwarn.getTplID() + ",") != -1 && tplId.equalsIgnoreCase(riskwarn.getTplID())) {
					// Substring match, so composite group ids still match, e.g.
					// "G1#rb#signproductid" contains "G1".
					if (riskWarnGroupId.indexOf(tmpGroupId) != -1) {
						String indexname = (fundname + "的" + riskwarn.getIndexName());
						// The warn text has the form "<fund>的当前净值:<v>，<group><index>指标触发预警，实时值为…".
						// The part after the first full-width comma, minus the trigger phrase,
						// gives "<group><index>". A text with no such comma throws, and the
						// fallback name built from getIndexName is kept.
						try {
							indexname = riskwarn.getWarnInfo().split("，")[1];
							indexname = fundname + "的" + indexname.replace("指标触发预警", "");
						} catch (Exception e) {
						}
						String warnKeyId = BrokerID + "#" + fundId + "#" + riskwarn.getTplID() + "#" + riskWarnGroupId + "#" + riskwarn.getCfgAction();
						// The detail id is appended only when the stored warn has one.
						if (null != riskwarn.getFundDtlId() && !"".equals(riskwarn.getFundDtlId())) {
							warnKeyId += "#" + riskwarn.getFundDtlId();
						}

						if ("7".equalsIgnoreCase(tplId)) {
							warnKeyId += "#" + dtlid;
							indexname = fundname + "的单位净值指标";
						}

						// The recovery warn carries over the stored warn's template, group and
						// configured action, and its detail id is copied onto it so downstream
						// keys stay aligned.
						RiskWarnResult riskwarnResult = utilGetRedisDataService.newRiskWarnResult(BrokerID, fundId, "1", riskwarn.getTplID(), indexname + "恢复合理范围。", "2", "1", "0",
								riskwarn.getTplID(), riskWarnGroupId, riskwarn.getCfgAction());
						riskwarnResult.setFundDtlId(riskwarn.getFundDtlId());

						currriskWarnResult.put(warnKeyId, riskwarnResult);
						riskwarnList_Idx.put(warnKeyId, riskwarnResult);

						// Entries were saved by the main loop as prefix + right key, mapping to
						// "actionCode#riskLevel".
						Hashtable<String, String> netIdxActionList = utilGetRedisDataService.getIdxActionList(RalcRiskFundProductIdxDelChg + "#" + InpttplId);
						Iterator<String> ittmpMrkPosi = netIdxActionList.keySet().iterator();
						while (ittmpMrkPosi.hasNext()) {
							String keystr = ittmpMrkPosi.next();
							String actionLevel = netIdxActionList.get(keystr);
							// After stripping the prefix the key is
							// B#F#account#exchange#product#index#group#…. A product-specific index
							// carries the product in segment 7 because its group is
							// "group#product#defaultGroup", e.g. "G1#rb#signproductid".
							keystr = keystr.replace(RalcRiskFundProductIdxDelChg, "");

							try {
								// 校验组和产品
								String tmpmrk_BrokerID = keystr.split("#")[0];
								String tmpmrk_fundId = keystr.split("#")[1];
								String tmpmrk_accId = keystr.split("#")[2];
								String tmpmrk_exchId = keystr.split("#")[3];
								String tmpmrk_prodId = keystr.split("#")[4];
								String tmpmrk_TplID = keystr.split("#")[5];
								String tmpmrk_groupID = "";
								// The group segment is optional; without it tmpmrk_groupID stays
								// blank, and a blank group is found by indexOf in any warn group,
								// so such an entry matches every warn of the template.
								if (keystr.split("#").length >= 7)
									tmpmrk_groupID = keystr.split("#")[6];

								String tmpmrk_prod = "";
								String mainDefaultGroupId = "";

								// Templates 3, 15 and 16 are the product-specific ones. This
								// default group only affects the text built by setRoleMessage.
								if ("3".equalsIgnoreCase(tmpmrk_TplID)) {
									mainDefaultGroupId = "signproductid";
								} else if ("15".equalsIgnoreCase(tmpmrk_TplID)) {
									mainDefaultGroupId = "signproductidsum";
								} else if ("16".equalsIgnoreCase(tmpmrk_TplID)) {
									mainDefaultGroupId = "signproductidPval";
								}

								try {
									// Segment 7 is present only for product-specific keys; for
									// other keys the exception is swallowed and tmpmrk_prod stays
									// blank.
									tmpmrk_prod = keystr.split("#")[7];
								} catch (Exception e) {
								}

								// For template 3 the group is widened to "group#product", so only
								// that product's warn matches below.
								if ("3".equalsIgnoreCase(tmpmrk_TplID)) {
									tmpmrk_groupID = tmpmrk_groupID + "#" + tmpmrk_prod;
								} else if ("0".equalsIgnoreCase(tmpmrk_TplID)) {
									// For template "0" mainDefaultGroupId is still blank because
									// only templates 3, 15 and 16 set it, so the widened group
									// ends in '#', e.g. "G1#rb#".
									tmpmrk_groupID = tmpmrk_groupID + "#" + tmpmrk_prod + "#" + mainDefaultGroupId;
								}

								// Entries of other brokers, funds or templates in the saved list
								// are skipped, since the list is shared by every fund evaluated
								// for this template.
								if (!BrokerID.equalsIgnoreCase(tmpmrk_BrokerID)) {
									continue;
								}
								if (!fundId.equalsIgnoreCase(tmpmrk_fundId)) {
									continue;
								}

								if (!riskwarn.getTplID().equalsIgnoreCase(tmpmrk_TplID)) {
									continue;
								}

								// 校验组
								if (riskWarnGroupId.indexOf(tmpmrk_groupID) != -1) {
									// actionLevel holds "actionCode#riskLevel". A value with fewer
									// than two parts throws, and that entry is skipped by the
									// catch.
									RiskRightDetail rdtl = new RiskRightDetail(BrokerID, tmpmrk_accId, tmpmrk_exchId, tmpmrk_prodId, tmpmrk_TplID, "0", actionLevel.split("#")[0],
											actionLevel.split("#")[1], riskWarnGroupId, keystr);
									// Action "0" makes setRoleMessage set all four directions to
									// ONE. Flag "0" leaves the group name out of the remark.
									this.setRoleMessage("0", "", riskwarn.getTplID(), indexname, 0, tmpmrk_prod, null, "", "", rdtl, BrokerID, tmpmrk_groupID, mainDefaultGroupId, "0",
											fundname, riskwarn.getCfgAction());
									// The stripped key equals the key under which the main loop
									// stored the restriction, so this lifted right replaces it in
									// the emitted rights.
									currRiskRightDetail.put(keystr, rdtl);
								}
							} catch (Exception e) {
								logger.error(e);
							}
						}

					}
				}
			}
		}
	}

	/**
	 * 删除的，或某些特定组的合约组合判断
	 */
	private String RalcRiskFundProductIdxDtlDelChg = "riskstorm.cache.RalcRiskFundProductIdxDtlDelChgData:";

	/**
	 * Same restore as isDelchgIdx, but for one detail item removed from an index that still
	 * exists. Warns and action lists are looked up by the detail id.
	 */
	private void isDelchgIdxDtl(String BrokerID, String fundId, String InptProductID, String InptInstrumentID, String tplId, String tmpGroupId,
			Hashtable<String, RiskWarnResult> currriskWarnResult, Hashtable<String, RiskRightDetail> currRiskRightDetail, String fundname,
			Hashtable<String, RiskWarnResult> riskwarnList_Idx, String InpttplId, long dtlid, String idxDtlId) {
		boolean b = false;
		// The marker adds the detail id to the index-level shape, so each removed detail is
		// restored once, independently of its index and of the other details.
		String tmpIdx = PsUtil.formatNulltoBlank(globalCacheService.get(RalcRiskFundProductIdxDtlDelChg + "" + BrokerID + "#" + fundId + "#" + tplId + "#" + tmpGroupId + "#" + idxDtlId));
		String delchgKey = RalcRiskFundProductIdxDtlDelChg + "" + BrokerID + "#" + fundId + "#" + tplId + "#" + tmpGroupId + "#" + idxDtlId;
		if ("7".equalsIgnoreCase(tplId)) {
			delchgKey += "#" + dtlid;
		}
		// Set to "1" before the check, as in isDelchgIdx, so a removed detail is restored only on
		// the first tuple that notices the removal.
		globalCacheService.put(delchgKey, "1");
		if (PsUtil.isNullOrBlank(tmpIdx)) {
			b = true;
		}

		// 如果指标被删除了
		if (b) {
			// 得到当前，所有的预警信息
			List<RiskWarnResult> list = riskStormDataRepository.queryRiskWarnOfCurrDateFundIdDtl(BrokerID, fundId, DateUtils.currentDate(), idxDtlId);
			for (RiskWarnResult riskwarn : list) {
				String riskWarnGroupId = PsUtil.formatNulltoBlank(riskwarn.getGroupID());
				// The same template and group filters as in isDelchgIdx apply, so a warn of
				// another template that shares the detail id is not recovered.
				if (Constants.CN_FUNDNETTPLIDS.indexOf("," + riskwarn.getTplID() + ",") != -1 && tplId.equalsIgnoreCase(riskwarn.getTplID())) {
					if (riskWarnGroupId.indexOf(tmpGroupId) != -1) {
						String indexname = (fundname + "的" + riskwarn.getIndexName());
						try {
							indexname = riskwarn.getWarnInfo().split("，")[1];
							indexname = fundname + "的" + indexname.replace("指标触发预警", "");
						} catch (Exception e) {
						}
						String warnKeyId = BrokerID + "#" + fundId + "#" + riskwarn.getTplID() + "#" + riskWarnGroupId + "#" + riskwarn.getCfgAction();
						if (null != riskwarn.getFundDtlId() && !"".equals(riskwarn.getFundDtlId())) {
							warnKeyId += "#" + riskwarn.getFundDtlId();
						}

						if ("7".equalsIgnoreCase(tplId)) {
							warnKeyId += "#" + dtlid;
							indexname = fundname + "的单位净值指标";
						}

						RiskWarnResult riskwarnResult = utilGetRedisDataService.newRiskWarnResult(BrokerID, fundId, "1", riskwarn.getTplID(), indexname + "恢复合理范围。", "2", "1", "0",
								riskwarn.getTplID(), riskWarnGroupId, riskwarn.getCfgAction());
						riskwarnResult.setFundDtlId(riskwarn.getFundDtlId());

						currriskWarnResult.put(warnKeyId, riskwarnResult);
						riskwarnList_Idx.put(warnKeyId, riskwarnResult);

						// Matches the per-detail list key saved in the main loop: template, index
						// row id, detail id.
						Hashtable<String, String> netIdxActionList = utilGetRedisDataService.getIdxActionList(RalcRiskFundProductIdxDtlDelChg + "#" + InpttplId + "#" + dtlid + "#" + idxDtlId);
						Iterator<String> ittmpMrkPosi = netIdxActionList.keySet().iterator();
						while (ittmpMrkPosi.hasNext()) {
							String keystr = ittmpMrkPosi.next();
							String actionLevel = netIdxActionList.get(keystr);
							// This per-detail list is saved from the per-detail map, so its keys
							// carry the detail-level prefix, and that is the prefix stripped here.
							keystr = keystr.replace(RalcRiskFundProductIdxDtlDelChg, "");

							try {
								// 校验组和产品
								String tmpmrk_BrokerID = keystr.split("#")[0];
								String tmpmrk_fundId = keystr.split("#")[1];
								String tmpmrk_accId = keystr.split("#")[2];
								String tmpmrk_exchId = keystr.split("#")[3];
								String tmpmrk_prodId = keystr.split("#")[4];
								String tmpmrk_TplID = keystr.split("#")[5];
								String tmpmrk_groupID = "";
								if (keystr.split("#").length >= 7)
									tmpmrk_groupID = keystr.split("#")[6];

								String tmpmrk_prod = "";
								String mainDefaultGroupId = "";

								if ("3".equalsIgnoreCase(tmpmrk_TplID)) {
									mainDefaultGroupId = "signproductid";
								} else if ("15".equalsIgnoreCase(tmpmrk_TplID)) {
									mainDefaultGroupId = "signproductidsum";
								} else if ("16".equalsIgnoreCase(tmpmrk_TplID)) {
									mainDefaultGroupId = "signproductidPval";
								}

								try {
									tmpmrk_prod = keystr.split("#")[7];
								} catch (Exception e) {
								}

								if ("3".equalsIgnoreCase(tmpmrk_TplID)) {
									tmpmrk_groupID = tmpmrk_groupID + "#" + tmpmrk_prod;
								} else if ("0".equalsIgnoreCase(tmpmrk_TplID)) {
									tmpmrk_groupID = tmpmrk_groupID + "#" + tmpmrk_prod + "#" + mainDefaultGroupId;
								}

								if (!BrokerID.equalsIgnoreCase(tmpmrk_BrokerID)) {
									continue;
								}
								if (!fundId.equalsIgnoreCase(tmpmrk_fundId)) {
									continue;
								}

								if (!riskwarn.getTplID().equalsIgnoreCase(tmpmrk_TplID)) {
									continue;
								}

								// 校验组
								if (riskWarnGroupId.indexOf(tmpmrk_groupID) != -1) {
									// The rebuilt right uses action "0", the stored action code
									// and risk level, and the warn's full group id, so it lifts
									// the restriction stored under the same key.
									RiskRightDetail rdtl = new RiskRightDetail(BrokerID, tmpmrk_accId, tmpmrk_exchId, tmpmrk_prodId, tmpmrk_TplID, "0", actionLevel.split("#")[0],
											actionLevel.split("#")[1], riskWarnGroupId, keystr);
									this.setRoleMessage("0", "", riskwarn.getTplID(), indexname, 0, tmpmrk_prod, null, "", "", rdtl, BrokerID, tmpmrk_groupID, mainDefaultGroupId, "0",
											fundname, riskwarn.getCfgAction());

									currRiskRightDetail.put(keystr, rdtl);
								}
							} catch (Exception e) {
								logger.error(e);
							}
						}

					}
				}
			}
		}
	}

	private String DelCalcRiskFundProductMrgnRate = "riskstorm.cache.DelcalcRiskFundProductMrgnRateIdxWrn:";

	private String DelCalcRiskFundIdxDtl = "riskstorm.cache.DelCalcRiskFundIdxDtl:";

	/**
	 * 产品保证金比例计算并归类
	 * */
	@Override
	public void calcRiskFundProductMrgnRate(BasicOutputCollector collector, String BrokerID, String FundProductID, String InptExchangeID, String InptProductID,
			String InptInstrumentID, CQdpFtdcFieldEntity<?> dataObj, String InpttplId) {
		// The cast runs before the try block, so a tuple whose object is not a RedisFundProductNet
		// propagates a ClassCastException out of this method instead of being logged.
		RedisFundProductNet fundProductNet = (RedisFundProductNet) dataObj.object;
		// 保存预警记录用
		Hashtable<String, String> netIdxActionList_Idx = new Hashtable<String, String>();
		Hashtable<String, RiskWarnResult> riskwarnList_Idx = new Hashtable<String, RiskWarnResult>();
		if (fundProductNet == null) {
			return;
		}
		// One date and time stamp every detail result built for this tuple.
		String currDate = DateUtils.currentDate();
		String currTime = DateUtils.currentTime();
		try {
			// Per-tuple output maps: detail results, in-tier details, account rights and warns.
			// All of them are serialized into the emitted tuple at the end.
			Hashtable<String, TmpRiskFundProductIndexDtlResult> fundProductIndexDtlResult = new Hashtable<String, TmpRiskFundProductIndexDtlResult>();
			Hashtable<String, RiskFundProductIdxDtl> idxdtlList = new Hashtable<String, RiskFundProductIdxDtl>();

			Hashtable<String, RiskRightDetail> currRiskRightDetail = new Hashtable<String, RiskRightDetail>();

			// Capital accounts come from a shared static table keyed broker#fund; a fund with no
			// accounts produces no output at all for this tuple.
			Hashtable<String, CapitalAccount> capitalListAll = (Hashtable<String, CapitalAccount>) QueueService.capitalAccountGroupTable
					.get(BrokerID + "#" + FundProductID);
			if (capitalListAll == null) {
				return;
			}
			Hashtable<String, RiskWarnResult> currriskWarnResult = new Hashtable<String, RiskWarnResult>();

			// fundPrdGroupTable holds the fund's margin rows by group and
			// riskIndexParamTableOfFund the fund's current index config; both are read fresh on
			// every tuple.
			Hashtable<String, RedisFundProductGroupMrgn> fundPrdGroupTable = utilGetRedisDataService.getFundProductGroupMrgn(BrokerID, FundProductID);
			Hashtable<String, TmpRiskFundProductIdx> riskIndexParamTableOfFund = utilGetRedisDataService.getRiskFundProductIdxByFundId(BrokerID, FundProductID, "RiskFundNetCalRateBolt");

			Hashtable<String, TmpRiskFundProductIdx> tmpPosIdxTable_old = null;
			// Snapshot of the index config from the previous tuple. Comparing it with the current
			// config is how deleted indexes and details are found, so it must be read before it is
			// overwritten below.
			String oldIdxListstr = globalCacheService.get(DelCalcRiskFundProductMrgnRate + "" + BrokerID + "#" + FundProductID + "#" + InpttplId);
			if (!StringUtils.isEmpty(oldIdxListstr)) {
				tmpPosIdxTable_old = GlobalRiskObj.gson.fromJson(oldIdxListstr, new TypeToken<Hashtable<String, TmpRiskFundProductIdx>>() {
				}.getType());
			}

			/**
			 * 指标或指标项删除操作，当指标某一项删除时操作数据 ，放这里
			 **/
			// 删除合并处理的指标或合约组合项
			if (null != tmpPosIdxTable_old) {
				Iterator<String> it_old = tmpPosIdxTable_old.keySet().iterator();
				while (it_old.hasNext()) {
					String tmpkey_curr = it_old.next();
					TmpRiskFundProductIdx paraMain_old = tmpPosIdxTable_old.get(tmpkey_curr);
					// Only fund-net templates equal to InpttplId are checked; unlike the main
					// loop, an empty InpttplId matches no old index here.
					if (Constants.CN_FUNDNETTPLIDS.indexOf("," + paraMain_old.getIdxID() + ",") != -1 && (InpttplId.equalsIgnoreCase(paraMain_old.getIdxID()))) {
						TmpRiskFundProductIdx paraMain_curr = null;
						if (null != riskIndexParamTableOfFund) {
							paraMain_curr = riskIndexParamTableOfFund.get(tmpkey_curr);
						}
						// The index is no longer configured, so its warns and rights are lifted.
						if (paraMain_curr == null) {
							// The removed index is identified by its old template, group and row
							// id, taken from the snapshot because the current config no longer has
							// it.
							this.isDelchgIdx(BrokerID, FundProductID, InptProductID, InptInstrumentID, paraMain_old.getIdxID(), paraMain_old.getGroupID(), currriskWarnResult,
									currRiskRightDetail, fundProductNet.getFundProductAbbrName(), riskwarnList_Idx, InpttplId, paraMain_old.getId());
							continue;
						}
						/** 下列为指标项操作数据 **/
						// 删除某一指标项的控制组合
						Hashtable<String, RiskFundProductIdxDtl> tmpIdxDtl_old = null;
						// Current details of the index that still exists, compared below against
						// the detail snapshot saved by the previous tuple.
						Hashtable<String, RiskFundProductIdxDtl> idxdtlTable = utilGetRedisDataService.getRiskFundProductIdxDtl(BrokerID, FundProductID, paraMain_curr.getId());
						String oldIdxDtlStr = globalCacheService.get(DelCalcRiskFundIdxDtl + "" + BrokerID + "#" + FundProductID + "#" + InpttplId + "#" + paraMain_old.getId());
						if (!StringUtils.isEmpty(oldIdxDtlStr)) {
							tmpIdxDtl_old = GlobalRiskObj.gson.fromJson(oldIdxDtlStr, new TypeToken<Hashtable<String, RiskFundProductIdxDtl>>() {
							}.getType());
						}

						// No detail snapshot exists yet for this index, so there is nothing to
						// compare.
						if (null == tmpIdxDtl_old || tmpIdxDtl_old.size() == 0) {
							continue;
						}

						Iterator<String> itd = tmpIdxDtl_old.keySet().iterator();
						while (itd.hasNext()) {
							String dtlkey = itd.next();
							RiskFundProductIdxDtl idxDtl = tmpIdxDtl_old.get(dtlkey);
							// The snapshot's own keys are full prefixed strings, so the test uses
							// each old detail's id, as a string, against the keys of the current
							// detail table.
							if (!idxdtlTable.containsKey(String.valueOf(idxDtl.getId()))) {
								this.isDelchgIdxDtl(BrokerID, FundProductID, InptProductID, InptInstrumentID, paraMain_old.getIdxID(), paraMain_old.getGroupID(), currriskWarnResult,
										currRiskRightDetail, fundProductNet.getFundProductAbbrName(), riskwarnList_Idx, InpttplId, paraMain_old.getId(), String.valueOf(idxDtl.getId()));
							}
						}
					}
				}
			}

			// 用于删除指标操作，将指标存入缓存
			globalCacheService.put(DelCalcRiskFundProductMrgnRate + "" + BrokerID + "#" + FundProductID + "#" + InpttplId, GlobalRiskObj.gson.toJson(riskIndexParamTableOfFund));

			// "1" means no detail condition has matched yet and "0" means one did. isOwnerGroupd
			// becomes "0" once any index applies to this instrument.
			String isInNetLevel = "1";
			String isOwnerGroupd = "1";
			// 指标比对
			Iterator<String> it = riskIndexParamTableOfFund.keySet().iterator();
			while (it.hasNext()) {
				// Collects this index's details across all rows; it becomes the detail snapshot
				// saved after the row loop.
				Hashtable<String, RiskFundProductIdxDtl> oldIdxdtlList = new Hashtable<String, RiskFundProductIdxDtl>();
				String key1 = it.next();
				TmpRiskFundProductIdx indxMain = riskIndexParamTableOfFund.get(key1);
				// Other templates are skipped unless InpttplId is empty.
				if (Constants.CN_FUNDNETTPLIDS.indexOf("," + indxMain.getIdxID() + ",") == -1
						|| (!InpttplId.equalsIgnoreCase(indxMain.getIdxID()) && !"".equalsIgnoreCase(InpttplId))) {
					continue;
				}

				// 校验品种是否在主体维度里
				String strGroupCodes = "," + indxMain.getGroupCodes() + ",";
				// 除期货专用和品种专用，主题维度还有品种
				String mainGroupId = PsUtil.formatNulltoBlank(indxMain.getGroupID());
				String mainDefaultGroupId = PsUtil.formatNulltoBlank(indxMain.getDefaultgroupID());

				// Example: group "G1", product "rb", default "signproductid" gives
				// "G1#rb#signproductid". Each product therefore gets its own warn and right keys.
				String newmainGroupId = mainGroupId;
				// 如果是品种专用，要走基础组合，加上品种
				if ("signproductid".equalsIgnoreCase(mainDefaultGroupId) || "signproductidsum".equalsIgnoreCase(mainDefaultGroupId)
						|| "signproductidPval".equalsIgnoreCase(mainDefaultGroupId)) {
					newmainGroupId += "#" + InptProductID + "#" + mainDefaultGroupId;
				}

				// 品种不在维度中，或主体维度品种不是期货
				if (!("futures".equalsIgnoreCase(mainGroupId))
						&& !utilGetRedisDataService.chkExchangeInstrumentIsInGroup(mainDefaultGroupId, mainGroupId, strGroupCodes, InptExchangeID, InptInstrumentID)
						&& !("".equalsIgnoreCase(InptInstrumentID))) {
					continue;
				}
				isOwnerGroupd = "0";
				// Strips the "RedisFundProductGroupMrgn." qualifier so the expression names the
				// row's fields directly; replaceAll treats the pattern as a regular expression, so
				// the dot matches any character.
				String expre = indxMain.getExpression();
				expre = expre.replaceAll("RedisFundProductGroupMrgn.", "");
				String riskLevel = indxMain.getRiskLevel();

				// 把指标缓存
				String delchgKey = RalcRiskFundProductIdxDelChg + "" + BrokerID + "#" + FundProductID + "#" + indxMain.getIdxID() + "#" + mainGroupId;
				if ("7".equalsIgnoreCase(InpttplId)) {
					delchgKey += "#" + indxMain.getId();
				}
				globalCacheService.put(delchgKey, "");
				// Accounts of this index's group receive the rights built in the detail loop.
				Hashtable<String, CapitalAccount> capitalList = utilGetRedisDataService.getCapitalListByGroupId(BrokerID, mainGroupId, capitalListAll, indxMain.getIdxID());

				// 净值组 为空添加futures 操作 暂时只支持7
				if (fundPrdGroupTable.size() == 0 && "7".equalsIgnoreCase(InpttplId)) {
					// The synthetic row has group "futures", zero amounts and the fund's own net
					// and unit net values, so template-7 tiers can still be evaluated against it.
					RedisFundProductGroupMrgn singPobjTmp = new RedisFundProductGroupMrgn(BrokerID, FundProductID, "default", "futures", "", "futures", bzero, bzero, bzero, bzero,
							bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero);
					singPobjTmp.setFundNetValue(fundProductNet.getFundNetValue());
					singPobjTmp.setFundUnitNetValue(fundProductNet.getFundUnitNetValue());
					fundPrdGroupTable.put(BrokerID + "#" + FundProductID + "#" + "futures", singPobjTmp);
				}

				Iterator<String> itm = fundPrdGroupTable.keySet().iterator();
				while (itm.hasNext()) {
					// Each margin row is filtered against the index, then every detail of the
					// index is evaluated against that row.
					String mMrgkey = itm.next();
					RedisFundProductGroupMrgn mrgn = fundPrdGroupTable.get(mMrgkey);

					// 校验品种和维度是否包括
					String groupCodes = "," + mrgn.getGroupCodes() + ",";
					String mrgnGroupId = mrgn.getGroupID();

					// A row is kept when any of these holds: it is the futures row of a futures
					// index; it is the incoming product's row under a product-specific index; or
					// it is the same plain group and contains the instrument. An empty instrument
					// keeps every row.
					if (!("futures".equalsIgnoreCase(mrgnGroupId) && (mainGroupId.equalsIgnoreCase(mrgnGroupId)))
							&& !("signproductid".equalsIgnoreCase(mainDefaultGroupId) && mrgnGroupId.equalsIgnoreCase(InptProductID))
							&& !("signproductidsum".equalsIgnoreCase(mainDefaultGroupId) && mrgnGroupId.equalsIgnoreCase(InptProductID))

							&& !("signproductidPval".equalsIgnoreCase(mainDefaultGroupId) && mrgnGroupId.equalsIgnoreCase(InptProductID))

							&& !(!"futures".equalsIgnoreCase(mrgnGroupId) && !"signproductid".equalsIgnoreCase(mainDefaultGroupId)
									&& !"signproductidsum".equalsIgnoreCase(mainDefaultGroupId) && !"signproductidPval".equalsIgnoreCase(mainDefaultGroupId)
									&& utilGetRedisDataService.chkExchangeInstrumentIsInGroup(mainDefaultGroupId, mrgnGroupId, groupCodes, InptExchangeID, InptInstrumentID) && (mainGroupId
									.equalsIgnoreCase(mrgnGroupId)))

							&& !"".equalsIgnoreCase(InptInstrumentID)) {
						continue;
					}

					// Product-specific indexes also require the row's default group to match, so
					// rows of another product-specific type are not used.
					if (("signproductid".equalsIgnoreCase(mainDefaultGroupId) || "signproductidsum".equalsIgnoreCase(mainDefaultGroupId)
							|| "signproductidPval".equalsIgnoreCase(mainDefaultGroupId))
							&& !(mainDefaultGroupId.equalsIgnoreCase(mrgn.getDefaultGroupID()) && mrgnGroupId.equalsIgnoreCase(InptProductID))) {
						continue;
					}

					// 表达式运算结果数值 【用于修改预警信息中的实时值】
					String expreValue = ObjectReflectUtil.calExpressValueByMrgnCal(mrgn, expre);
					if ("".equalsIgnoreCase(expreValue)) {
						expreValue = "";
					} else {
						// Rounded half-up to four places, e.g. "0.123456" becomes "0.1235".
						expreValue = (new BigDecimal(expreValue).setScale(4, BigDecimal.ROUND_HALF_UP) + "");
					}
					// Only a blank code list gives an empty array. ",,".split(",") drops the
					// trailing empty strings and yields length 0, while null codes give ",null,"
					// and length 2. Length 0 is handled like the futures group.
					String[] groupCodesArr = groupCodes.split(",");

					// 1是多仓，0是空仓
					int direct = 0;
					// Templates 5 and 6 compare long and short position values, other templates
					// long and short used margin; a tie counts as long, e.g. 100 against 100 gives
					// direct 1.
					if ("5".equalsIgnoreCase(indxMain.getIdxID()) || "6".equalsIgnoreCase(indxMain.getIdxID())) {
						if (mrgn.getLongpositionValue().compareTo(mrgn.getShortpositionValue()) >= 0) {
							direct = 1;
						}
					} else {
						if (mrgn.getLongusedMargin().compareTo(mrgn.getShortusedMargin()) >= 0) {
							direct = 1;
						}
					}
					String isInNetLevelDtl = "1";
					// 指标项明细比对
					Hashtable<String, RiskFundProductIdxDtl> idxdtlTable = utilGetRedisDataService.getRiskFundProductIdxDtl(BrokerID, FundProductID, indxMain.getId());
					Iterator<String> itd = idxdtlTable.keySet().iterator();
					while (itd.hasNext()) {
						// Fresh per detail; it is saved after the account loop, so a detail that
						// raises no right saves an empty list.
						Hashtable<String, String> netIdxDtlActionList_Idx = new Hashtable<String, String>();
						Boolean currIsInNetLevelDtl = false;
						String dtlkey = itd.next();

						RiskFundProductIdxDtl idxDtl = idxdtlTable.get(dtlkey);
						// Every current detail goes into the snapshot saved after the row loop. An
						// entry missing from it next time means the detail was deleted.
						oldIdxdtlList.put(DelCalcRiskFundIdxDtl + "" + BrokerID + "#" + FundProductID + "#" + InpttplId + "#" + indxMain.getId() + "#" + idxDtl.getId(), idxDtl);
						// riskvalue is written on the detail object itself, so the in-tier entry
						// and the snapshot carry the value from the last row evaluated.
						if ("".equalsIgnoreCase(expreValue)) {
							idxDtl.setRiskvalue(null);
						} else {
							idxDtl.setRiskvalue(new BigDecimal(expreValue).setScale(4, BigDecimal.ROUND_HALF_UP));
						}
						/**
						 * 保存 持仓类指标明细的测试结果
						 */
						String condl1 = "";
						String condr1 = "";
						if (!PsUtil.isNullOrBlank(idxDtl.getLconval1()) && !PsUtil.isNullOrBlank(idxDtl.getLcontag1())) {
							condl1 = PsUtil.formatNulltoBlank(idxDtl.getLconval1()) + PsUtil.formatNulltoBlank(idxDtl.getLcontag1()) + PsUtil.formatNulltoBlank(idxDtl.getCondfield1());
						}
						if (!PsUtil.isNullOrBlank(idxDtl.getRcontag1()) && !PsUtil.isNullOrBlank(idxDtl.getRconval1())) {
							condr1 = PsUtil.formatNulltoBlank(idxDtl.getCondfield1()) + PsUtil.formatNulltoBlank(idxDtl.getRcontag1()) + PsUtil.formatNulltoBlank(idxDtl.getRconval1());
						}
						// cond2 is never filled in here, so condexpress always ends up equal to
						// cond1.
						String cond1 = "";
						String cond2 = "";
						if (!PsUtil.isNullOrBlank(condl1) && !PsUtil.isNullOrBlank(condr1)) {
							cond1 = condl1 + " and " + condr1;
						} else if (!PsUtil.isNullOrBlank(condl1)) {
							cond1 = condl1;
						} else if (!PsUtil.isNullOrBlank(condr1)) {
							cond1 = condr1;
						}
						String condexpress = "";
						String express = "";
						if (!PsUtil.isNullOrBlank(cond1) && !PsUtil.isNullOrBlank(cond2)) {
							condexpress = cond1 + " and " + cond2;
						} else if (!PsUtil.isNullOrBlank(cond1)) {
							condexpress = cond1;
						} else if (!PsUtil.isNullOrBlank(cond2)) {
							condexpress = cond2;
						}
						String resultexpressString = "";
						// Display form with the parameter id replaced by its short name. A missing
						// parameter throws, which leaves it blank and also changes the result keys
						// below.
						try {
							// The template parameter is looked up by template and condition field
							// in a shared static table.
							RiskIndexTplParam tplparam = (RiskIndexTplParam) QueueService.RiskIndexTplParamList.get(indxMain.getIdxID() + "#" + idxDtl.getCondfield1());
							resultexpressString = condexpress.replace(tplparam.getParamId(), tplparam.getShortName());
						} catch (Exception e) {
						}

						// Results are recorded under instrument "default", except template 4,
						// which records them under the index group.
						String tmpInstr = "default";
						// 四指标按组记录
						if ("4".equalsIgnoreCase(indxMain.getIdxID())) {
							tmpInstr = mainGroupId;
						}

						TmpRiskFundProductIndexDtlResult tmpidxDtlResult = new TmpRiskFundProductIndexDtlResult(BrokerID, FundProductID, idxDtl.getmId() + "", idxDtl.getId() + "",
								resultexpressString, tmpInstr, idxDtl.getThreshold(), idxDtl.getRiskvalue(), fundProductNet.getFundNetValue(), fundProductNet.getFundUnitNetValue(),
								indxMain.getIdxID() + "", mainGroupId, currDate, currTime);
						// Provisional entry; the branches below replace it with a key suffixed by
						// product or group.
						fundProductIndexDtlResult.put(BrokerID + "#" + FundProductID + "#" + indxMain.getIdxID() + "#" + idxDtl.getId() + "#" + resultexpressString, tmpidxDtlResult);

						condexpress = condexpress.replaceAll("RedisFundProductGroupMrgn.", "");
						// The tier condition is evaluated against the same row; a blank condition
						// gives a result that is neither blank "true" nor used as one.
						String resultcond = ObjectReflectUtil.calExpressValueByMrgn(mrgn, condexpress);

						// A true condition means the fund is inside this tier. Non-7 templates
						// record the tier in netValueLevel. Template 7 records it in
						// netValueLevel2 and also sets the marker read by
						// chkIsChgFundIndexRiskNetValueLevel.
						if (!PsUtil.isNullOrBlank(resultcond) && "true".equalsIgnoreCase(resultcond)) {
							// The in-tier detail is stamped with the current date and time and
							// becomes part of the first section of the emitted tuple.
							idxDtl.setNetDate(DateUtils.currentDate());
							idxDtl.setNetTime(DateUtils.currentTime());
							idxdtlList.put(BrokerID + "#" + FundProductID + "#" + indxMain.getId() + "#" + idxDtl.getId(), idxDtl);

							if (!"7".equalsIgnoreCase(indxMain.getIdxID())) {
								fundProductNet.setNetValueLevel(resultexpressString);
							}
							// isInNetLevel is never reset inside the loop, so once any detail of
							// any index matches it stays "0" for the whole tuple.
							isInNetLevel = "0";
							isInNetLevelDtl = isInNetLevel;
							// 设置特定条件
							currIsInNetLevelDtl = true;
							if ("7".equalsIgnoreCase(indxMain.getIdxID())) {

								fundProductNet.setNetValueLevel2(resultexpressString);

								// The marker key uses newmainGroupId, so product-specific groups
								// carry the product in it.
								globalCacheService.put(
										RalcRiskFundProductMrgnRateNetValLevel + "" + BrokerID + "#" + FundProductID + "#" + indxMain.getIdxID() + "#" + newmainGroupId + "#"
												+ idxDtl.getActionCode() + "#" + idxDtl.getId(), "1");
							}
						}

						// When template 7 is outside the tier it only gets the possible recovery.
						// No warn, right or action list is written for this detail.
						if (!currIsInNetLevelDtl) {
							// 七指标未在档内时，判断是否跨了档，做恢复解除操作
							if ("7".equalsIgnoreCase(indxMain.getIdxID())) {
								this.chkIsChgFundIndexRiskNetValueLevel(BrokerID, FundProductID, indxMain, idxDtl, capitalList, currriskWarnResult, currRiskRightDetail,
										fundProductNet.getFundProductAbbrName(), riskwarnList_Idx, indxMain.getId(), InptExchangeID, InptProductID, InptInstrumentID, newmainGroupId,
										mainDefaultGroupId);
								continue;
							}
						}
						// Risk level 1 tests the value alone, e.g. "35.0000>=30". Level 2 and
						// template 7 test the tier condition alone. Any other level needs both.
						if ("1".equalsIgnoreCase(riskLevel)) {
							express = expreValue + ">=" + idxDtl.getThreshold();
						} else if ("2".equalsIgnoreCase(riskLevel) || "7".equalsIgnoreCase(indxMain.getIdxID())) {
							express = condexpress;
						} else {
							express = expreValue + ">=" + idxDtl.getThreshold() + " and " + condexpress;
						}
						express = express.replaceAll("RedisFundProductGroupMrgn.", "");

						// 指标的比较结果
						// 是否启动指标操作
						String result = ObjectReflectUtil.calExpressValueByMrgnNo(mrgn, express);
						// A blank result skips this detail.
						if (PsUtil.isNullOrBlank(result)) {
							continue;
						}

						// Action "1" triggers the restriction and "0" recovers, and setRoleMessage
						// maps them to blocked or allowed flags.
						String action = "";
						if ("true".equalsIgnoreCase(result)) {
							action = "1";
						} else {
							action = "0";
						}

						// 把结果和指标的风控策略相匹配
						if ("futures".equalsIgnoreCase(mainGroupId) || groupCodesArr.length == 0) {
							// The provisional result is replaced by one keyed with the product for
							// product-specific indexes or with the group otherwise, so results of
							// different products do not overwrite each other.
							fundProductIndexDtlResult.remove(BrokerID + "#" + FundProductID + "#" + indxMain.getIdxID() + "#" + idxDtl.getId() + "#" + resultexpressString);

							TmpRiskFundProductIndexDtlResult tmpidxDtlResult1 = null;
							if ("signproductid".equalsIgnoreCase(mainDefaultGroupId) || "signproductidsum".equalsIgnoreCase(mainDefaultGroupId)
									|| "signproductidPval".equalsIgnoreCase(mainDefaultGroupId)) {
								tmpidxDtlResult1 = new TmpRiskFundProductIndexDtlResult(BrokerID, FundProductID, idxDtl.getmId() + "", idxDtl.getId() + "", resultexpressString,
										InptProductID, idxDtl.getThreshold(), idxDtl.getRiskvalue(), fundProductNet.getFundNetValue(), fundProductNet.getFundUnitNetValue(),
										indxMain.getIdxID() + "", mainGroupId, currDate, currTime);
								fundProductIndexDtlResult.put(BrokerID + "#" + FundProductID + "#" + indxMain.getIdxID() + "#" + idxDtl.getId() + "#" + resultexpressString + "#"
										+ InptProductID, tmpidxDtlResult1);
							} else {
								tmpidxDtlResult1 = new TmpRiskFundProductIndexDtlResult(BrokerID, FundProductID, idxDtl.getmId() + "", idxDtl.getId() + "", resultexpressString,
										mainGroupId, idxDtl.getThreshold(), idxDtl.getRiskvalue(), fundProductNet.getFundNetValue(), fundProductNet.getFundUnitNetValue(),
										indxMain.getIdxID() + "", mainGroupId, currDate, currTime);
								fundProductIndexDtlResult.put(BrokerID + "#" + FundProductID + "#" + indxMain.getIdxID() + "#" + idxDtl.getId() + "#" + resultexpressString + "#"
										+ newmainGroupId, tmpidxDtlResult1);
							}

							RiskRightDetail rdtlmsg = new RiskRightDetail();

							// A throwaway right object is passed only to obtain the four flags for
							// the warn's rightStr; the returned text becomes the warn description.
							String riskdesc = this.setRoleMessage(action, riskLevel, indxMain.getIdxID(), indxMain.getIdxname(), direct, InptProductID, fundProductNet.getFundUnitNetValue(),
									expreValue, idxDtl.getThreshold() + "", rdtlmsg, BrokerID, mainGroupId, mainDefaultGroupId, "", fundProductNet.getFundProductAbbrName(),
									idxDtl.getActionCode());

							// Warn key broker#fund#template#group#actionCode#detailId, plus the
							// index row id for template 7, e.g. "B#F#7#futures#1#12#9".
							String msgkid = BrokerID + "#" + FundProductID + "#" + indxMain.getIdxID() + "#" + newmainGroupId + "#" + idxDtl.getActionCode() + "#" + idxDtl.getId();
							// 七指标
							if ("7".equalsIgnoreCase(indxMain.getIdxID())) {
								msgkid += "#" + indxMain.getId();
							}

							// 表达式为真，且启动此策略，则应该预警
							if (!("default".equalsIgnoreCase(InptInstrumentID))
									&& ("1".equalsIgnoreCase(action) || ("0".equalsIgnoreCase(action) && "1".equalsIgnoreCase(idxDtl.getIsRecovery())))) {
								RiskWarnResult riskwarnResult = this.utilGetRedisDataService.newRiskWarnResultByFund(BrokerID, FundProductID, "1", indxMain.getIdxID(), riskdesc,
										riskLevel, idxDtl.getIsRecovery(), action, indxMain.getIdxID(), newmainGroupId, idxDtl.getActionCode(), String.valueOf(idxDtl.getId()));
								// Four digits, one per direction, e.g. "0101" when only closing is
								// allowed.
								riskwarnResult.setRightStr(rdtlmsg.getBuyOpen().toString() + rdtlmsg.getBuyOffset().toString() + rdtlmsg.getSellOpen().toString()
										+ rdtlmsg.getSellOffset().toString());
								currriskWarnResult.put(msgkid, riskwarnResult);

								riskwarnList_Idx.put(msgkid, riskwarnResult);
							}

						} else {
							// 不是期货指标
							// 合并处理

							TmpRiskFundProductIndexDtlResult tmpidxDtlResult2 = null;
							// Product-specific indexes record results per product even in the
							// non-futures branch, because their group key already includes the
							// product.
							if ("signproductid".equalsIgnoreCase(mainDefaultGroupId) || "signproductidsum".equalsIgnoreCase(mainDefaultGroupId)
									|| "signproductidPval".equalsIgnoreCase(mainDefaultGroupId)) {
								// 现在按照品种的合约计算方式
								fundProductIndexDtlResult.remove(BrokerID + "#" + FundProductID + "#" + indxMain.getIdxID() + "#" + idxDtl.getId() + "#" + resultexpressString);

								tmpidxDtlResult2 = new TmpRiskFundProductIndexDtlResult(BrokerID, FundProductID, idxDtl.getmId() + "", idxDtl.getId() + "", resultexpressString,
										InptProductID, idxDtl.getThreshold(), idxDtl.getRiskvalue(), fundProductNet.getFundNetValue(), fundProductNet.getFundUnitNetValue(),
										indxMain.getIdxID() + "", mainGroupId, currDate, currTime);
								fundProductIndexDtlResult.put(BrokerID + "#" + FundProductID + "#" + indxMain.getIdxID() + "#" + idxDtl.getId() + "#" + resultexpressString + "#"
										+ InptProductID, tmpidxDtlResult2);
							} else {

								// Index 4 only records a result when the instrument is a leg of a
								// combination code "A&B" in the row's codes.
								if ("4".equalsIgnoreCase(indxMain.getIdxID())) {
									// E.g. codes ",rb2405&rb2410," contain "rb2405&" and
									// "&rb2410", so either leg matches; a plain code such as
									// ",rb2405," does not.
									if ((groupCodes.indexOf(InptInstrumentID + "&") != -1 || groupCodes.indexOf("&" + InptInstrumentID) != -1)) {
										fundProductIndexDtlResult.remove(BrokerID + "#" + FundProductID + "#" + indxMain.getIdxID() + "#" + idxDtl.getId() + "#" + resultexpressString);
										tmpidxDtlResult2 = new TmpRiskFundProductIndexDtlResult(BrokerID, FundProductID, idxDtl.getmId() + "", idxDtl.getId() + "", resultexpressString,
												mainGroupId, idxDtl.getThreshold(), idxDtl.getRiskvalue(), fundProductNet.getFundNetValue(), fundProductNet.getFundUnitNetValue(),
												indxMain.getIdxID() + "", mainGroupId, currDate, currTime);
										fundProductIndexDtlResult.put(BrokerID + "#" + FundProductID + "#" + indxMain.getIdxID() + "#" + idxDtl.getId() + "#" + resultexpressString + "#"
												+ newmainGroupId, tmpidxDtlResult2);
									}
								} else {
									fundProductIndexDtlResult.remove(BrokerID + "#" + FundProductID + "#" + indxMain.getIdxID() + "#" + idxDtl.getId() + "#" + resultexpressString);
									tmpidxDtlResult2 = new TmpRiskFundProductIndexDtlResult(BrokerID, FundProductID, idxDtl.getmId() + "", idxDtl.getId() + "", resultexpressString,
											mainGroupId, idxDtl.getThreshold(), idxDtl.getRiskvalue(), fundProductNet.getFundNetValue(), fundProductNet.getFundUnitNetValue(),
											indxMain.getIdxID() + "", mainGroupId, currDate, currTime);
									fundProductIndexDtlResult.put(BrokerID + "#" + FundProductID + "#" + indxMain.getIdxID() + "#" + idxDtl.getId() + "#" + resultexpressString + "#"
											+ newmainGroupId, tmpidxDtlResult2);
								}
							}

							RiskRightDetail rdtlmsg = new RiskRightDetail();

							String riskdesc = this.setRoleMessage(action, riskLevel, indxMain.getIdxID(), indxMain.getIdxname(), direct, InptProductID, fundProductNet.getFundUnitNetValue(),
									expreValue, idxDtl.getThreshold() + "", rdtlmsg, BrokerID, mainGroupId, mainDefaultGroupId, "", fundProductNet.getFundProductAbbrName(),
									idxDtl.getActionCode());

							// 指标Id #组Id#指标项id 【7用 ‘’主体维度id 品种id’'】

							String msgkid = BrokerID + "#" + FundProductID + "#" + indxMain.getIdxID() + "#" + newmainGroupId + "#" + idxDtl.getActionCode() + "#" + idxDtl.getId();
							// 七指标
							if ("7".equalsIgnoreCase(indxMain.getIdxID())) {
								msgkid += "#" + indxMain.getId();
							}
							// The same leg rule applies to index 4 warns; other indexes warn
							// whenever the action test passes.
							if ((!("4".equalsIgnoreCase(indxMain.getIdxID())) || ("4".equalsIgnoreCase(indxMain.getIdxID())
									&& (groupCodes.indexOf(InptInstrumentID + "&") != -1 || groupCodes.indexOf("&" + InptInstrumentID) != -1)))) {
								// 表达式为真，且启动此策略，则应该预警
								if ("1".equalsIgnoreCase(action) || ("0".equalsIgnoreCase(action) && "1".equalsIgnoreCase(idxDtl.getIsRecovery()))) {
									RiskWarnResult riskwarnResult = this.utilGetRedisDataService.newRiskWarnResultByFund(BrokerID, FundProductID, "1", indxMain.getIdxID(), riskdesc,
											riskLevel, idxDtl.getIsRecovery(), action, indxMain.getIdxID(), newmainGroupId, idxDtl.getActionCode(), String.valueOf(idxDtl.getId()));
									riskwarnResult.setRightStr(rdtlmsg.getBuyOpen().toString() + rdtlmsg.getBuyOffset().toString() + rdtlmsg.getSellOpen().toString()
											+ rdtlmsg.getSellOffset().toString());
									currriskWarnResult.put(msgkid, riskwarnResult);

									riskwarnList_Idx.put(msgkid, riskwarnResult);
								}

							}

						}

						/**
						 * 对账户进行权限的设置
						 */
						Iterator<String> itcapit = capitalList.keySet().iterator();
						// One right per account of the index group, built with the same trigger or
						// recovery test as the warns.
						while (itcapit.hasNext()) {
							String itcapitkey = itcapit.next();
							CapitalAccount capitAcc = capitalList.get(itcapitkey);

							if ("futures".equalsIgnoreCase(mainGroupId) || groupCodesArr.length == 0) {
								String kid = "";
								if ("signproductid".equalsIgnoreCase(mainDefaultGroupId) || "signproductidsum".equalsIgnoreCase(mainDefaultGroupId)
										|| "signproductidPval".equalsIgnoreCase(mainDefaultGroupId)) {
									// Product-specific key example:
									// "B#F#A#SHFE#rb#3#G1#rb#signproductid#12", where the group
									// already carries product and default group.
									kid = BrokerID + "#" + FundProductID + "#" + capitAcc.getInnerAccountID() + "#" + InptExchangeID + "#" + InptProductID + "#" + indxMain.getIdxID() + "#"
											+ newmainGroupId + "#" + idxDtl.getId();
								} else {
									// Fund-wide key example: "B#F#A#default#default#1#futures#12";
									// chkIsChgFundIndexRiskNetValueLevel and the no-tier branch
									// build keys of this shape to replace it.
									kid = BrokerID + "#" + FundProductID + "#" + capitAcc.getInnerAccountID() + "#default#default#" + indxMain.getIdxID() + "#" + newmainGroupId + "#"
											+ idxDtl.getId();
								}

								// 七指标
								if ("7".equalsIgnoreCase(indxMain.getIdxID())) {
									kid += "#" + indxMain.getId();
								}
								RiskRightDetail rdtl = null;
								if ("signproductid".equalsIgnoreCase(mainDefaultGroupId) || "signproductidsum".equalsIgnoreCase(mainDefaultGroupId)
										|| "signproductidPval".equalsIgnoreCase(mainDefaultGroupId)) {
									rdtl = new RiskRightDetail(BrokerID, capitAcc.getInnerAccountID(), InptExchangeID, InptProductID, indxMain.getIdxID() + "", action,
											idxDtl.getActionCode(), riskLevel, newmainGroupId, kid, null, String.valueOf(idxDtl.getId()));
								} else {
									rdtl = new RiskRightDetail(BrokerID, capitAcc.getInnerAccountID(), "default", "default", indxMain.getIdxID() + "", action, idxDtl.getActionCode(),
											riskLevel, newmainGroupId, kid, null, String.valueOf(idxDtl.getId()));
								}

								// 表达式为真，且启动此策略，则应该预警
								if (!("default".equalsIgnoreCase(InptInstrumentID))
										&& ("1".equalsIgnoreCase(action) || ("0".equalsIgnoreCase(action) && "1".equalsIgnoreCase(idxDtl.getIsRecovery())))) {
									// Only action code "1" produces an account right; other codes
									// only warn.
									if ("1".equals(idxDtl.getActionCode())) {
										this.setRoleMessage(action, riskLevel, indxMain.getIdxID(), indxMain.getIdxname(), direct, InptProductID, fundProductNet.getFundUnitNetValue(),
												expreValue, idxDtl.getThreshold() + "", rdtl, BrokerID, mainGroupId, mainDefaultGroupId, "", fundProductNet.getFundProductAbbrName(),
												idxDtl.getActionCode());
										currRiskRightDetail.put(kid, rdtl);

										// 保存预警信息，用于解除触发
										netIdxActionList_Idx.put(RalcRiskFundProductIdxDelChg + kid, idxDtl.getActionCode() + "#" + riskLevel);
										netIdxDtlActionList_Idx.put(RalcRiskFundProductIdxDtlDelChg + kid, idxDtl.getActionCode() + "#" + riskLevel);
									}
								}

							} else {
								// 不是期货指标，则查询所有持仓，合约组合，品种组合进行处理

								String kid = BrokerID + "#" + FundProductID + "#" + capitAcc.getInnerAccountID() + "#" + InptExchangeID + "#" + InptProductID + "#" + indxMain.getIdxID()
										+ "#" + newmainGroupId + "#" + idxDtl.getId();

								// 七指标
								if ("7".equalsIgnoreCase(indxMain.getIdxID())) {
									kid += "#" + indxMain.getId();
								}

								// The right is built before the test below, but only rights that
								// pass it are stored.
								RiskRightDetail rdtl = new RiskRightDetail(BrokerID, capitAcc.getInnerAccountID(), InptExchangeID, InptProductID, indxMain.getIdxID() + "", action,
										idxDtl.getActionCode(), riskLevel, newmainGroupId, kid, null, String.valueOf(idxDtl.getId()));

								// Outside the futures branch, an account right needs both a
								// trigger or recovery and action code "1".
								if (!("1".equalsIgnoreCase(action) || ("0".equalsIgnoreCase(action) && "1".equalsIgnoreCase(idxDtl.getIsRecovery())))
										|| !("1".equals(idxDtl.getActionCode()))) {
									continue;
								}
								this.setRoleMessage(action, riskLevel, indxMain.getIdxID(), indxMain.getIdxname(), direct, InptProductID, fundProductNet.getFundUnitNetValue(),
										expreValue, idxDtl.getThreshold() + "", rdtl, BrokerID, mainGroupId, mainDefaultGroupId, "", fundProductNet.getFundProductAbbrName(),
										idxDtl.getActionCode());

								currRiskRightDetail.put(kid, rdtl);

								netIdxActionList_Idx.put(RalcRiskFundProductIdxDelChg + kid, idxDtl.getActionCode() + "#" + riskLevel);
								netIdxDtlActionList_Idx.put(RalcRiskFundProductIdxDtlDelChg + kid, idxDtl.getActionCode() + "#" + riskLevel);
							}

						}

						// Saved per detail, keyed by template, index row and detail, for
						// isDelchgIdxDtl.
						utilGetRedisDataService.saveIdxActionListByBatch(RalcRiskFundProductIdxDtlDelChg + "#" + InpttplId + "#" + indxMain.getId() + "#" + idxDtl.getId(),
								netIdxDtlActionList_Idx);

					}// 比对指标项结果集结束
				}// 循环匹配组
				// Detail snapshot used by the next tuple's deletion check.
				globalCacheService.put(DelCalcRiskFundIdxDtl + "" + BrokerID + "#" + FundProductID + "#" + InpttplId + "#" + indxMain.getId(), GlobalRiskObj.gson.toJson(oldIdxdtlList));
			}// 指标结果都匹配了一遍

			// Index-level list for isDelchgIdx, holding entries from every index evaluated in this
			// tuple.
			utilGetRedisDataService.saveIdxActionListByBatch(RalcRiskFundProductIdxDelChg + "#" + InpttplId, netIdxActionList_Idx);

			// The warns saved here are what the no-tier branch below reads back.
			utilGetRedisDataService.saveFundIdxRightWarndataBatch(RalcRiskFundProductMrgnRateNetValLevel + "#" + InpttplId, riskwarnList_Idx);

			// 七 指标更新 去除档处理 生成预警
			boolean isallNotIn = checkIsAllNotInLevel(BrokerID, FundProductID, InpttplId, isInNetLevel);
			// No tier matched for a real instrument while at least one index applied. Indexes with
			// a stored warn are reset.
			if ("1".equalsIgnoreCase(isInNetLevel) && !"default".equalsIgnoreCase(InptInstrumentID) && "0".equalsIgnoreCase(isOwnerGroupd)) {
				// Warns saved just above, including earlier entries for the same template, are
				// searched for each applicable index's stored warn.
				Hashtable<String, RiskWarnResult> riskwarnResult_old_list = utilGetRedisDataService.getFundIdxRightWarndataByBatch(RalcRiskFundProductMrgnRateNetValLevel + "#" + InpttplId);

				// 没有档了，走一边所有的，生成预警，权限
				Iterator<String> it1 = riskIndexParamTableOfFund.keySet().iterator();
				while (it1.hasNext()) {
					String key1 = it1.next();
					TmpRiskFundProductIdx indxMain = riskIndexParamTableOfFund.get(key1);
					if (Constants.CN_FUNDNETTPLIDS.indexOf("," + indxMain.getIdxID() + ",") == -1
							|| (!InpttplId.equalsIgnoreCase(indxMain.getIdxID()) && !"".equalsIgnoreCase(InpttplId))) {
						continue;
					}

					String mainGroupId = PsUtil.formatNulltoBlank(indxMain.getGroupID());
					String mainDefaultGroupId = PsUtil.formatNulltoBlank(indxMain.getDefaultgroupID());

					String newmainGroupId = mainGroupId;
					// 如果是品种专用，要走基础组合，加上品种
					if ("signproductid".equalsIgnoreCase(mainDefaultGroupId) || "signproductidsum".equalsIgnoreCase(mainDefaultGroupId)
							|| "signproductidPval".equalsIgnoreCase(mainDefaultGroupId)) {
						newmainGroupId += "#" + InptProductID + "#" + mainDefaultGroupId;
					}

					String tmpGroupcodes = "," + indxMain.getGroupCodes() + ",";
					if (!utilGetRedisDataService.chkExchangeInstrumentIsInGroup(mainDefaultGroupId, mainGroupId, tmpGroupcodes, InptExchangeID, InptInstrumentID)
							&& !("futures".equalsIgnoreCase(mainGroupId))) {
						continue;
					}

					// Base key without action code or detail id; the stored warn's key is rebuilt
					// from it below.
					String msgkid = BrokerID + "#" + FundProductID + "#" + indxMain.getIdxID() + "#" + newmainGroupId;

					// 七指标
					if ("7".equalsIgnoreCase(indxMain.getIdxID())) {
						msgkid += "#" + indxMain.getId();
					}
					// Recovery text built with action "0" and configured action "1"; it is rebuilt
					// below with the stored warn's configured action.
					String riskdesc = this.setRoleMessage("0", "", indxMain.getIdxID(), indxMain.getIdxname(), 0, InptProductID, fundProductNet.getFundUnitNetValue(), "", "", null,
							BrokerID, mainGroupId, mainDefaultGroupId, "", fundProductNet.getFundProductAbbrName(), "1");
					String cfgAction = "1";
					// Warns are stored with "#actionCode#detailId" after the group (before the template-7
					// row id), so the index's stored warn is the one whose key has that form.
					RiskWarnResult riskwarnResult_old = null;
					// E.g. msgkid "B#F#7#futures#9" with row id 9 gives candidate
					// "B#F#7#futures#1#12#9"; for other templates the pair is appended at the end,
					// e.g. "B#F#1#G1#1#12". The first match in the table's iteration order is
					// taken.
					int grpEnd = msgkid.length() - ("7".equalsIgnoreCase(indxMain.getIdxID()) ? ("#" + indxMain.getId()).length() : 0);
					Iterator<String> itold = riskwarnResult_old_list.keySet().iterator();
					while (itold.hasNext() && null == riskwarnResult_old) {
						String oldkey = itold.next();
						RiskWarnResult oldwarn = riskwarnResult_old_list.get(oldkey);
						if (oldkey.equals(msgkid.substring(0, grpEnd) + "#" + oldwarn.getCfgAction() + "#" + oldwarn.getFundDtlId() + msgkid.substring(grpEnd))) {
							riskwarnResult_old = oldwarn;
						}
					}
					// Rebuilt with the stored warn's action and detail id, so the reset warn
					// replaces the stored warn under the same key.
					String msgKidMim = BrokerID + "#" + FundProductID + "#" + indxMain.getIdxID() + "#" + newmainGroupId;
					String yetMsg = "";
					// Indexes with no stored warn under this key only log an error.
					if (null != riskwarnResult_old) {
						yetMsg = "#" + riskwarnResult_old.getCfgAction() + "#" + riskwarnResult_old.getFundDtlId();
						msgKidMim += yetMsg;
						// 七指标
						if ("7".equalsIgnoreCase(indxMain.getIdxID())) {
							msgKidMim += "#" + indxMain.getId();
						}
						// The reset warn starts with level "3" and configured action "1", then
						// copies risk type, level, auto-recover flag and configured action from
						// the stored warn.
						RiskWarnResult riskwarnResult = this.utilGetRedisDataService.newRiskWarnResult(BrokerID, FundProductID, "1", indxMain.getIdxID(), riskdesc, "3", "1", "0",
								indxMain.getIdxID(), newmainGroupId, "1");
						if (null != riskwarnResult_old) {
							riskwarnResult.setRiskType(riskwarnResult_old.getRiskType());
							riskwarnResult.setWarnLevel(riskwarnResult_old.getWarnLevel());
							riskwarnResult.setIsAutoRecover(riskwarnResult_old.getIsAutoRecover());
							riskwarnResult.setCfgAction(riskwarnResult_old.getCfgAction());
							riskdesc = this.setRoleMessage("0", "", indxMain.getIdxID(), indxMain.getIdxname(), 0, InptProductID, fundProductNet.getFundUnitNetValue(), "", "", null,
									BrokerID, mainGroupId, mainDefaultGroupId, "", fundProductNet.getFundProductAbbrName(), riskwarnResult_old.getCfgAction());
							riskwarnResult.setWarnInfo(riskdesc);
							cfgAction = riskwarnResult_old.getCfgAction();
						}
						// All four directions are allowed.
						riskwarnResult.setRightStr("1111");
						currriskWarnResult.put(msgKidMim, riskwarnResult);
						riskwarnList_Idx.put(msgKidMim, riskwarnResult);
						// Rights are rebuilt for the accounts of the index group with the same key
						// shapes as in the main loop.
						Hashtable<String, CapitalAccount> capitalList = utilGetRedisDataService.getCapitalListByGroupId(BrokerID, mainGroupId, capitalListAll, indxMain.getIdxID());
						Iterator<String> itcapit = capitalList.keySet().iterator();
						while (itcapit.hasNext()) {
							String itcapitkey = itcapit.next();
							CapitalAccount capitAcc = capitalList.get(itcapitkey);

							String keystr = "";
							if ("signproductid".equalsIgnoreCase(mainDefaultGroupId) || "signproductidsum".equalsIgnoreCase(mainDefaultGroupId)
									|| "signproductidPval".equalsIgnoreCase(mainDefaultGroupId)) {
								keystr = BrokerID + "#" + FundProductID + "#" + capitAcc.getInnerAccountID() + "#" + InptExchangeID + "#" + InptProductID + "#" + indxMain.getIdxID() + "#"
										+ newmainGroupId;
							} else {

								if ("futures".equalsIgnoreCase(newmainGroupId)) {
									keystr = BrokerID + "#" + FundProductID + "#" + capitAcc.getInnerAccountID() + "#default#default#" + indxMain.getIdxID() + "#" + newmainGroupId;
								} else {
									keystr = BrokerID + "#" + FundProductID + "#" + capitAcc.getInnerAccountID() + "#" + InptExchangeID + "#" + InptProductID + "#" + indxMain.getIdxID()
											+ "#" + newmainGroupId;
								}
							}
							// Same key as the restriction set in the main loop: the detail id after the group.
							keystr += "#" + riskwarnResult_old.getFundDtlId();

							// 七指标
							if ("7".equalsIgnoreCase(indxMain.getIdxID())) {
								keystr += "#" + indxMain.getId();
							}

							RiskRightDetail rdtl = new RiskRightDetail(BrokerID, capitAcc.getInnerAccountID(), InptExchangeID, InptInstrumentID, indxMain.getIdxID() + "", "0", "1", "3",
									newmainGroupId, keystr);
							if ("signproductid".equalsIgnoreCase(mainDefaultGroupId) || "signproductidsum".equalsIgnoreCase(mainDefaultGroupId)
									|| "signproductidPval".equalsIgnoreCase(mainDefaultGroupId)) {
								rdtl = new RiskRightDetail(BrokerID, capitAcc.getInnerAccountID(), InptExchangeID, InptProductID, indxMain.getIdxID() + "", "0", "1", "3", newmainGroupId,
										keystr);
							} else {
								if ("futures".equalsIgnoreCase(newmainGroupId)) {
									rdtl = new RiskRightDetail(BrokerID, capitAcc.getInnerAccountID(), "default", "default", indxMain.getIdxID() + "", "0", "1", "3", newmainGroupId, keystr);
								} else {
									rdtl = new RiskRightDetail(BrokerID, capitAcc.getInnerAccountID(), InptExchangeID, InptProductID, indxMain.getIdxID() + "", "0", "1", "3",
											newmainGroupId, keystr);
								}
							}

							// Action "0" sets all four flags to ONE, and risk level "3" with
							// direct 1 only affects the text.
							this.setRoleMessage("0", "3", indxMain.getIdxID(), indxMain.getIdxname(), 1, InptProductID, fundProductNet.getFundUnitNetValue(), "", "", rdtl, BrokerID, mainGroupId,
									mainDefaultGroupId, "", fundProductNet.getFundProductAbbrName(), cfgAction);

							currRiskRightDetail.put(keystr, rdtl);

						}

						// 七指标置空
						if (!"7".equalsIgnoreCase(InpttplId) && isallNotIn) {
							fundProductNet.setNetValueLevel("");
						}

						if ("7".equalsIgnoreCase(InpttplId)) {
							fundProductNet.setNetValueLevel2("");
						}
						// The net value is saved once per reset index, so later indexes save the
						// same cleared state again.
						utilGetRedisDataService.saveRedisFundProductNet(BrokerID, FundProductID, fundProductNet);

					} else {
						logger.error(riskdesc + "没有找到对应的禁止信息，或权限");
					}

				}
			}

			// With no indexes configured, both levels are cleared.
			if (riskIndexParamTableOfFund.size() == 0) {
				fundProductNet.setNetValueLevel("");
				fundProductNet.setNetValueLevel2("");
				utilGetRedisDataService.saveRedisFundProductNet(BrokerID, FundProductID, fundProductNet);
			}

			// Tuples with instrument "default" still emit detail results and the net value, but no
			// warns or rights.
			if ("default".equalsIgnoreCase(InptInstrumentID)) {
				currriskWarnResult.clear();
				currRiskRightDetail.clear();
			}
			// These results are read back by calcRiskFundProductMrgnRateSave through
			// getfundMrgnRatiodata.
			if (fundProductIndexDtlResult.size() > 0) {
				utilGetRedisDataService.savefundMrgnRatiodata(BrokerID, FundProductID, InpttplId, fundProductIndexDtlResult);
			}

			// 非七指标且在档内时保存净值
			if (!"7".equalsIgnoreCase(InpttplId) && !"1".equalsIgnoreCase(isInNetLevel)) {
				utilGetRedisDataService.saveRedisFundProductNet(BrokerID, FundProductID, fundProductNet);
			}

			// Emitted fields are broker, fund, template, and a CGroupObjectEntity JSON. Its five
			// parts are the in-tier details, the net value, the rights, the warns and the detail
			// results.
			collector.emit(new Values(new Object[] { BrokerID, FundProductID, InpttplId,
					GlobalRiskObj.gson.toJson(new CGroupObjectEntity(GlobalRiskObj.gson.toJson(idxdtlList), GlobalRiskObj.gson.toJson(fundProductNet),
							GlobalRiskObj.gson.toJson(currRiskRightDetail), GlobalRiskObj.gson.toJson(currriskWarnResult), GlobalRiskObj.gson.toJson(fundProductIndexDtlResult))) }));
		} catch (Exception e) {
			// Any failure in the body is logged and no tuple is emitted for this input.
			logger.error(e);
		}
	}

	/**
	 * 保存是否所有的都不在档内
	 * */
	private boolean checkIsAllNotInLevel(String BrokerID, String FundProductID, String InpttplId, String isInNetLevel) {
		// Template 7 returns true without touching the cache. Otherwise the fund's per-template
		// map is updated and any "0" means some template is still in a tier, e.g. template 1 "0"
		// and template 2 "1" give false.
		boolean b = true;
		if ("7".equalsIgnoreCase(InpttplId)) {
			return b;
		}
		String constkey = "riskstorm.cache.riskfundnetIsInLevel:" + BrokerID + "#" + FundProductID;
		Hashtable<String, String> table = new Hashtable<String, String>();
		String jsonstr = globalCacheService.get(constkey);
		if (!PsUtil.isNullOrBlank(jsonstr)) {
			table = GlobalRiskObj.gson.fromJson(jsonstr, new TypeToken<Hashtable<String, String>>() {
			}.getType());
		}
		table.put(BrokerID + "#" + FundProductID + "#" + InpttplId, isInNetLevel);
		Iterator<String> it = table.values().iterator();
		while (it.hasNext()) {
			String tmpisInNetLevel = it.next();
			if (!PsUtil.isNullOrBlank(tmpisInNetLevel)) {
				if ("0".equalsIgnoreCase(tmpisInNetLevel)) {
					b = false;
					break;
				}
			}
		}
		globalCacheService.put(constkey, GlobalRiskObj.gson.toJson(table));
		return b;
	}

	/**
	 * 用于保存【预警信息】，权限
	 * 
	 * @param product 那个元素所属的品种，用于group组合
	 * */
	private String setRoleMessage(String action, String riskLevel, String idxId, String idxname, int direct, String product, BigDecimal fundNetValue, String expreValue, String threshold,
			RiskRightDetail rdtl, String brokerId, String groupId, String mainDefaultGroupId, String flag, String fundname, String cfgAction) {
		// Flags start at ONE, meaning allowed, and ZERO blocks a direction. An action other than
		// "0" or "1" leaves all four allowed and the text blank except for the suffix.
		String riskdesc = "";
		BigDecimal buyOpen = BigDecimal.ONE;
		BigDecimal buyOffset = BigDecimal.ONE;
		BigDecimal sellOpen = BigDecimal.ONE;
		BigDecimal sellOffset = BigDecimal.ONE;
		String groupname = "";

		if (!"".equalsIgnoreCase(groupId)) {
			// The group name comes from a shared static table keyed broker#group; an unknown group
			// leaves it blank.
			RiskGroup grpobj = QueueService.riskProdGrpTable.get(brokerId + "#" + groupId);
			// A non-blank flag (the delete handlers pass "0") leaves the group name out.
			if (null != grpobj && "".equalsIgnoreCase(flag)) {
				groupname = grpobj.getGroupName();
			}
		}

		if (("signproductid".equalsIgnoreCase(mainDefaultGroupId) || "signproductidsum".equalsIgnoreCase(mainDefaultGroupId)
				|| "signproductidPval".equalsIgnoreCase(mainDefaultGroupId)) && "".equalsIgnoreCase(flag)) {
			// Product-specific groups add the product in brackets, e.g. "G1(rb)", when no flag is
			// passed.
			groupname += "(" + product + ")";
		}
		// A blank cfgAction counts as "1".
		if (PsUtil.isNullOrBlank(cfgAction)) {
			cfgAction = "1";
		}
		String msgsuffix = "";

		if ("0".equalsIgnoreCase(action)) {

			buyOpen = BigDecimal.ONE;
			buyOffset = BigDecimal.ONE;
			sellOpen = BigDecimal.ONE;
			sellOffset = BigDecimal.ONE;

			riskdesc = fundname + "的" + groupname + idxname + "指标恢复合理范围。";
			if ("7".equalsIgnoreCase(idxId)) {
				riskdesc = fundname + "的单位净值指标恢复合理范围。";
			}
		} else if ("1".equalsIgnoreCase(action)) {
			if (!PsUtil.isNullOrBlank(expreValue)) {
				// Value and threshold are shown with four places, e.g. "35.123456" becomes
				// "35.1235".
				expreValue = NumberUtils.formatDataToBigdecimal(expreValue).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
			}
			if (!PsUtil.isNullOrBlank(threshold)) {
				threshold = NumberUtils.formatDataToBigdecimal(threshold).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
			}
			// Risk level 2 takes precedence over the template. Only closing is allowed, and the
			// text uses the unit-net-value form.
			if ("2".equalsIgnoreCase(riskLevel)) {
				// 禁止开仓
				buyOpen = BigDecimal.ZERO;
				buyOffset = BigDecimal.ONE;
				sellOpen = BigDecimal.ZERO;
				sellOffset = BigDecimal.ONE;
				if ("1".equals(cfgAction) || "2".equals(cfgAction)) {
					msgsuffix = "，" + "所有品种只可平仓。";
				}
				riskdesc = fundname + "的" + "当前净值:" + fundNetValue + "，单位净值指标触发预警";

			} else if ("1".equalsIgnoreCase(idxId) || "4".equalsIgnoreCase(idxId) || "5".equalsIgnoreCase(idxId) || "15".equalsIgnoreCase(idxId)) {
				buyOpen = BigDecimal.ZERO;
				buyOffset = BigDecimal.ONE;
				sellOpen = BigDecimal.ZERO;
				sellOffset = BigDecimal.ONE;
				if ("1".equals(cfgAction) || "2".equals(cfgAction)) {
					if (!"15".equalsIgnoreCase(idxId)) {
						msgsuffix = "，" + groupname + "只可平仓。";
					} else {
						msgsuffix = "，品种（" + product + ")只可平仓。";
					}
				}
				// Example: "F的当前净值:1.05，G1<index>指标触发预警，实时值为35.0000%，阈值为30.0000%，G1只可平仓。"
				riskdesc = fundname + "的" + "当前净值:" + fundNetValue + "，" + groupname + idxname + "指标触发预警，实时值为" + expreValue + "%，阈值为" + threshold + "%";

			} else if ("2".equalsIgnoreCase(idxId) || "3".equalsIgnoreCase(idxId) || "16".equalsIgnoreCase(idxId)) {
				// 买禁与卖禁
				if (direct > 0) {
					buyOpen = BigDecimal.ZERO;
					buyOffset = BigDecimal.ZERO;
					sellOpen = BigDecimal.ONE;
					sellOffset = BigDecimal.ONE;
					if ("2".equalsIgnoreCase(idxId)) {
						if ("1".equals(cfgAction) || "2".equals(cfgAction)) {
							msgsuffix = "，" + groupname + "禁止买入。";
						}
						riskdesc = fundname + "的" + "当前净值:" + fundNetValue + "，" + groupname + idxname + "指标触发预警，实时值为" + expreValue + "%，阈值为" + threshold + "%";
					} else if ("16".equalsIgnoreCase(idxId) || "3".equalsIgnoreCase(idxId)) {
						if ("1".equals(cfgAction) || "2".equals(cfgAction)) {
							msgsuffix = "，品种（" + product + ")禁止买入。";
						}
						riskdesc = fundname + "的" + "当前净值:" + fundNetValue + "，" + groupname + idxname + "指标触发预警，实时值为" + expreValue + "%，阈值为" + threshold + "%";
					}

				} else {
					buyOpen = BigDecimal.ONE;
					buyOffset = BigDecimal.ONE;
					sellOpen = BigDecimal.ZERO;
					sellOffset = BigDecimal.ZERO;
					if ("2".equalsIgnoreCase(idxId)) {
						if ("1".equals(cfgAction) || "2".equals(cfgAction)) {
							msgsuffix = "，" + groupname + "禁止卖出。";
						}
						riskdesc = fundname + "的" + "当前净值:" + fundNetValue + "，" + groupname + idxname + "指标触发预警，实时值为" + expreValue + "%，阈值为" + threshold + "%";
					} else if ("16".equalsIgnoreCase(idxId) || "3".equalsIgnoreCase(idxId)) {
						if ("1".equals(cfgAction) || "2".equals(cfgAction)) {
							msgsuffix = "，品种（" + product + ")禁止卖出。";
						}

						riskdesc = fundname + "的" + "当前净值:" + fundNetValue + "，" + groupname + idxname + "指标触发预警，实时值为" + expreValue + "%，阈值为" + threshold + "%";
					}
				}

			} else if ("6".equalsIgnoreCase(idxId)) {
				if (direct > 0) {
					buyOpen = BigDecimal.ZERO;
					buyOffset = BigDecimal.ZERO;
					sellOpen = BigDecimal.ONE;
					sellOffset = BigDecimal.ONE;
					if ("1".equals(cfgAction) || "2".equals(cfgAction)) {
						msgsuffix = "，" + groupname + "禁止买入。";
					}
					riskdesc = fundname + "的" + "当前净值:" + fundNetValue + "，" + groupname + idxname + "指标触发预警，实时值为" + expreValue + "%，阈值为" + threshold + "%";
				} else {
					buyOpen = BigDecimal.ONE;
					buyOffset = BigDecimal.ONE;
					sellOpen = BigDecimal.ZERO;
					sellOffset = BigDecimal.ZERO;
					if ("1".equals(cfgAction) || "2".equals(cfgAction)) {
						msgsuffix = "，" + groupname + "禁止卖出。";
					}
					riskdesc = fundname + "的" + "当前净值:" + fundNetValue + "，" + groupname + idxname + "指标触发预警，实时值为" + expreValue + "%，阈值为" + threshold + "%";
				}

			} else if ("7".equalsIgnoreCase(idxId)) {
				buyOpen = BigDecimal.ZERO;
				buyOffset = BigDecimal.ONE;
				sellOpen = BigDecimal.ZERO;
				sellOffset = BigDecimal.ONE;
				if ("1".equals(cfgAction) || "2".equals(cfgAction)) {
					msgsuffix = "，所有品种只可平仓。";
				}
				riskdesc = fundname + "的" + "当前净值:" + fundNetValue + "，单位净值指标触发预警";
			}

		}

		// For a cfgAction other than "1" or "2", the restriction suffix is replaced by a plain
		// full stop.
		if (!"1".equals(cfgAction) && !"2".equals(cfgAction)) {
			msgsuffix = "。";
		}
		riskdesc += msgsuffix;
		// A null rdtl only yields the text, which is how the no-tier branch builds its
		// descriptions.
		if (null != rdtl) {
			rdtl.setBuyOpen(buyOpen);
			rdtl.setBuyOffset(buyOffset);
			rdtl.setSellOpen(sellOpen);
			rdtl.setSellOffset(sellOffset);
			rdtl.setRemark(riskdesc);
		}

		return riskdesc;
	}

	/**
	 * 保存产品保证金比例数据
	 * */
	@Override
	public void calcRiskFundProductMrgnRateSave(BasicOutputCollector collector, String BrokerID, String InvestorID, CGroupObjectEntity dataObj, String InpttplId) {
		try {

			// The net value and results saved to Redis by calcRiskFundProductMrgnRate are read
			// back here.
			RedisFundProductNet fundNetValue = utilGetRedisDataService.getRedisFundProductNet(BrokerID, InvestorID);
			Hashtable<String, TmpRiskFundProductIndexDtlResult> tmpidxDtlResultTable = utilGetRedisDataService.getfundMrgnRatiodata(BrokerID, InvestorID, InpttplId);

			// The fund's current plain tier; only detail results recorded for this tier are
			// written below.
			String netLevel = PsUtil.formatNulltoBlank(fundNetValue.getNetValueLevel());

			try {
				// Snapshot of the last written net value, used to skip writes when nothing tracked
				// has changed.
				RedisFundProductNet oldtmpfunnet = utilGetRedisDataService.getoldtmpfunnet(BrokerID, InvestorID);
				// compareTo ignores scale, so 1.0 against 1.00 does not cause a write. Any real
				// difference in these amounts or in the level does.
				if (null == oldtmpfunnet || fundNetValue.getFundNetValue().compareTo(oldtmpfunnet.getFundNetValue()) != 0
						|| fundNetValue.getFundUnitNetValue().compareTo(oldtmpfunnet.getFundUnitNetValue()) != 0
						|| fundNetValue.getBalance().compareTo(oldtmpfunnet.getBalance()) != 0
						|| fundNetValue.getUsedMargin().compareTo(oldtmpfunnet.getUsedMargin()) != 0
						|| fundNetValue.getNetusedMargin().compareTo(oldtmpfunnet.getNetusedMargin()) != 0
						|| fundNetValue.getLongMargin().compareTo(oldtmpfunnet.getLongMargin()) != 0
						|| fundNetValue.getShortMargin().compareTo(oldtmpfunnet.getShortMargin()) != 0
						|| fundNetValue.getPositionValue().compareTo(oldtmpfunnet.getPositionValue()) != 0
						|| fundNetValue.getNetpositionValue().compareTo(oldtmpfunnet.getNetpositionValue()) != 0
						|| fundNetValue.getLongpositionValue().compareTo(oldtmpfunnet.getLongpositionValue()) != 0
						|| fundNetValue.getShortpositionValue().compareTo(oldtmpfunnet.getShortpositionValue()) != 0
						|| !(PsUtil.formatNulltoBlank(fundNetValue.getNetValueLevel()).equalsIgnoreCase(PsUtil
								.formatNulltoBlank(oldtmpfunnet.getNetValueLevel())))) {
					RedisFundProductNet tmpfunnet = fundNetValue;
					// Reuses the stored row id, so the save updates the row instead of inserting a
					// new one.
					if (null == oldtmpfunnet) {
						RedisFundProductNet tmp = fundNetValueRepository.findByFundProductID(fundNetValue.getInstClientID(), fundNetValue.getFundProductID());
						if (null != tmp) {
							tmpfunnet.setId(tmp.getId());
						}
					} else {
						tmpfunnet.setId(oldtmpfunnet.getId());
					}
					// The amounts are passed through NumberUtils.formatdouble before the row is
					// saved.
					tmpfunnet.setUsedMargin(NumberUtils.formatdouble(tmpfunnet.getUsedMargin()));
					tmpfunnet.setLongMargin(NumberUtils.formatdouble(tmpfunnet.getLongMargin()));
					tmpfunnet.setShortMargin(NumberUtils.formatdouble(tmpfunnet.getShortMargin()));
					tmpfunnet.setPositionValue(NumberUtils.formatdouble(tmpfunnet.getPositionValue()));
					tmpfunnet.setLongpositionValue(NumberUtils.formatdouble(tmpfunnet.getLongpositionValue()));
					tmpfunnet.setShortpositionValue(NumberUtils.formatdouble(tmpfunnet.getShortpositionValue()));

					fundNetValueRepository.save(tmpfunnet);
					// Snapshot for the next comparison, taken after the save.
					utilGetRedisDataService.saveoldtmpfunnet(BrokerID, InvestorID, GlobalRiskObj.gson.toJson(tmpfunnet));

					// Leaving every tier clears the fund's stored results.
					if (PsUtil.isNullOrBlank(fundNetValue.getNetValueLevel())) {
						riskStormDataRepository.deleteRiskFundProductIdxResult(fundNetValue.getInstClientID(), fundNetValue.getFundProductID());
					}
				}
			} catch (Exception ex) {
				logger.error(ex);
			}

			Hashtable<String, TmpRiskFundProductIndexDtlResult> tmpdtlRatioList = new Hashtable<String, TmpRiskFundProductIndexDtlResult>();

			// Results written by the previous save of this template; a match reuses its row id and
			// lets an unchanged ratio skip the database write.
			Hashtable<String, TmpRiskFundProductIndexDtlResult> tmpolddtlRatioList = utilGetRedisDataService.getTmpRiskFundProductIndexDtlResult(BrokerID, InvestorID, InpttplId);
			List<TmpRiskFundProductIndexDtlResult> updTmpRiskFundProductIndexDtlResultlist = new ArrayList<TmpRiskFundProductIndexDtlResult>();
			// Current detail config for the fund, used to find removed details and to refresh
			// thresholds.
			Hashtable<String, RiskFundProductIdxDtl> riskIndexParamDtlTable = utilGetRedisDataService.getRiskIndexParamDtlTable(BrokerID, InvestorID);

			Iterator<String> dtlRatio = tmpidxDtlResultTable.keySet().iterator();
			while (dtlRatio.hasNext()) {
				String dtlkey = dtlRatio.next();
				TmpRiskFundProductIndexDtlResult idxdtl = tmpidxDtlResultTable.get(dtlkey);
				// An empty InpttplId matches every template; template 7 results are then skipped
				// just below.
				if (!InpttplId.equalsIgnoreCase(idxdtl.getTplID()) && !"".equalsIgnoreCase(InpttplId)) {
					continue;
				}
				// 只保存非七指标
				if ("7".equalsIgnoreCase(idxdtl.getTplID())) {
					continue;
				}
				// 结果是否包括，在档档范围
				String dtlnetLevel = PsUtil.formatNulltoBlank(idxdtl.getNetValueLevel());
				// Only results of the tier the fund is in now are saved.
				if (!netLevel.equalsIgnoreCase(dtlnetLevel)) {
					continue;
				}
				// The detail was removed from the config, so its row is deleted and it is dropped
				// from the map. Hashtable key-set iterators support remove.
				RiskFundProductIdxDtl currIdxDtl = riskIndexParamDtlTable.get(idxdtl.getDtlindexid() + "");
				if (null == currIdxDtl) {
					riskStormDataRepository.deleteRiskFundProductIdxResultById(idxdtl.getBrokerID(), idxdtl.getFundId(), idxdtl.getIndexid(), idxdtl.getDtlindexid());
					dtlRatio.remove();
					continue;
				}
				idxdtl.setNetValueLevel(dtlnetLevel);
				idxdtl.setInstrumentID(PsUtil.formatNulltoBlank(idxdtl.getInstrumentID()));
				try {
					TmpRiskFundProductIndexDtlResult tmpolddtlRatio = null;
					idxdtl.setNetDate(DateUtils.currentDate());
					idxdtl.setNetTime(DateUtils.currentTime());
					// Key broker#fund#index#tier#instrument#group; it matches cached results of
					// earlier saves of this template.
					String keystmp = idxdtl.getBrokerID() + "#" + idxdtl.getFundId() + "#" + idxdtl.getIndexid() + "#" + idxdtl.getNetValueLevel() + "#" + idxdtl.getInstrumentID() + "#"
							+ PsUtil.formatNulltoBlank(idxdtl.getGroupId());
					if (null != tmpolddtlRatioList && tmpolddtlRatioList.containsKey(keystmp)) {
						if (tmpolddtlRatioList.containsKey(keystmp)) {
							tmpolddtlRatio = tmpolddtlRatioList.get(keystmp);
							idxdtl.setId(tmpolddtlRatio.getId());
						}
					} else {
						// Looks up an existing row by its natural key so its id is reused.
						if (PsUtil.isNullOrBlank(idxdtl.getInstrumentID())) {
							idxdtl.setInstrumentID("default");
						}
						TmpRiskFundProductIndexDtlResult idxdtltmp = riskFundProductIndexDtlResultAddRepository.getTmpRiskFundProductIndexDtlResult(idxdtl.getBrokerID(), idxdtl.getFundId(),
								idxdtl.getIndexid(), idxdtl.getNetValueLevel(), idxdtl.getInstrumentID(), PsUtil.formatNulltoBlank(idxdtl.getGroupId()));
						if (null != idxdtltmp) {
							idxdtl.setId(idxdtltmp.getId());
						}
					}
					// The row is written only when there was no cached result or the ratio
					// changed, e.g. 0.3500 against 0.35 compares equal and is not written again. A
					// null ratio throws, and the empty catch drops the detail from the cache map.
					if (null == tmpolddtlRatioList || null == tmpolddtlRatio || idxdtl.getRatio().compareTo(tmpolddtlRatio.getRatio()) != 0) {
						if (null != idxdtl.getFundNetValue()) {
							idxdtl.setFundNetValue(idxdtl.getFundNetValue().setScale(4, BigDecimal.ROUND_HALF_UP));
						}
						if (null != idxdtl.getUnitNetValue()) {
							idxdtl.setUnitNetValue(idxdtl.getUnitNetValue().setScale(4, BigDecimal.ROUND_HALF_UP));
						}
						if (null != idxdtl.getThreshold()) {
							idxdtl.setThreshold(idxdtl.getThreshold().setScale(4, BigDecimal.ROUND_HALF_UP));
						}

						if (null != idxdtl.getRatio()) {
							idxdtl.setRatio(idxdtl.getRatio().setScale(4, BigDecimal.ROUND_HALF_UP));
						}

						// If the insert fails, rows with the same keys are deleted and the insert
						// is retried once. A second failure is only logged.
						if (null == idxdtl.getId()) {
							try {
								if (PsUtil.isNullOrBlank(idxdtl.getInstrumentID())) {
									idxdtl.setInstrumentID("default");
								}

								TmpRiskFundProductIndexDtlResult rpidx_back = riskFundProductIndexDtlResultAddRepository.save(idxdtl);
								idxdtl.setId(rpidx_back.getId());
							} catch (Exception e) {
								logger.error(e);
								try {
									riskFundProductIndexDtlResultAddRepository.delTmpRiskFundProductIndexDtlResultByKeys(idxdtl.getBrokerID(), idxdtl.getFundId(), idxdtl.getIndexid(),
											idxdtl.getDtlindexid(), idxdtl.getInstrumentID());

									TmpRiskFundProductIndexDtlResult rpidx_back = riskFundProductIndexDtlResultAddRepository.save(idxdtl);
									idxdtl.setId(rpidx_back.getId());
								} catch (Exception e2) {
									logger.info(e2);
								}

							}

						} else {
							// 根据ID能找到，获取阈值
							RiskFundProductIdxDtl idxDtl_Last = riskIndexParamDtlTable.get(idxdtl.getDtlindexid() + "");
							if (null != idxDtl_Last && null != idxDtl_Last.getThreshold()) {
								idxdtl.setThreshold(idxDtl_Last.getThreshold().setScale(4, BigDecimal.ROUND_HALF_UP));
							}

							// Rows with a known id are updated in one batch after the loop, while
							// new rows are saved one by one.
							updTmpRiskFundProductIndexDtlResultlist.add(idxdtl);
						}

					}
					tmpdtlRatioList.put(keystmp, idxdtl);
				} catch (Exception ex) {
				}
			}

			try {
				if (updTmpRiskFundProductIndexDtlResultlist.size() > 0) {
					riskFundProductIndexDtlResultAddRepository.save(updTmpRiskFundProductIndexDtlResultlist);
				}
			} catch (Exception e) {
				logger.error(e);
			}

			// Every processed result, written or not, is cached for the next comparison.
			if (tmpdtlRatioList.size() > 0) {
				utilGetRedisDataService.saveTmpRiskFundProductIndexDtlResult(BrokerID, InvestorID, InpttplId, GlobalRiskObj.gson.toJson(tmpdtlRatioList));
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * 清算时，保存所有的内容
	 * */
	@Override
	public void saveAllFundNet() {
		// Stored rows keyed broker#fund, so each fund's Redis net value can be compared with its
		// database row.
		Hashtable<String, RedisFundProductNet> oldFundnetTable = new Hashtable<String, RedisFundProductNet>();
		List<RedisFundProductNet> fundnetList_old = fundNetValueRepository.findAll();
		for (RedisFundProductNet oldObj : fundnetList_old) {
			oldFundnetTable.put(oldObj.getInstClientID() + "#" + oldObj.getFundProductID(), oldObj);
		}
		// Every fund in the shared fund table is checked, whether or not a tuple arrived for it.
		Iterator<Object> it = QueueService.fundProductTable.values().iterator();
		while (it.hasNext()) {
			FundProduct fund = (FundProduct) it.next();
			String BrokerID = fund.getInstClientID();
			String InvestorID = fund.getFundProductID();
			RedisFundProductNet fundNetValue = utilGetRedisDataService.getRedisFundProductNet(BrokerID, InvestorID);
			try {
				RedisFundProductNet oldtmpfunnet = oldFundnetTable.get(BrokerID + "#" + InvestorID);
				// Same change test as calcRiskFundProductMrgnRateSave, plus the maximum
				// retracement ratio.
				if (null == oldtmpfunnet || fundNetValue.getFundNetValue().compareTo(oldtmpfunnet.getFundNetValue()) != 0
						|| fundNetValue.getFundUnitNetValue().compareTo(oldtmpfunnet.getFundUnitNetValue()) != 0
						|| fundNetValue.getBalance().compareTo(oldtmpfunnet.getBalance()) != 0
						|| fundNetValue.getUsedMargin().compareTo(oldtmpfunnet.getUsedMargin()) != 0
						|| fundNetValue.getNetusedMargin().compareTo(oldtmpfunnet.getNetusedMargin()) != 0
						|| fundNetValue.getLongMargin().compareTo(oldtmpfunnet.getLongMargin()) != 0
						|| fundNetValue.getShortMargin().compareTo(oldtmpfunnet.getShortMargin()) != 0
						|| fundNetValue.getPositionValue().compareTo(oldtmpfunnet.getPositionValue()) != 0
						|| fundNetValue.getNetpositionValue().compareTo(oldtmpfunnet.getNetpositionValue()) != 0
						|| fundNetValue.getLongpositionValue().compareTo(oldtmpfunnet.getLongpositionValue()) != 0
						|| fundNetValue.getShortpositionValue().compareTo(oldtmpfunnet.getShortpositionValue()) != 0
						|| !(PsUtil.formatNulltoBlank(fundNetValue.getNetValueLevel()).equalsIgnoreCase(PsUtil
								.formatNulltoBlank(oldtmpfunnet.getNetValueLevel()))) || fundNetValue.getMaxRetRatio().compareTo(oldtmpfunnet.getMaxRetRatio()) != 0) {
					RedisFundProductNet tmpfunnet = fundNetValue;
					if (null != oldtmpfunnet) {
						tmpfunnet.setId(oldtmpfunnet.getId());
					}
					tmpfunnet.setUsedMargin(NumberUtils.formatdouble(tmpfunnet.getUsedMargin()));
					tmpfunnet.setLongMargin(NumberUtils.formatdouble(tmpfunnet.getLongMargin()));
					tmpfunnet.setShortMargin(NumberUtils.formatdouble(tmpfunnet.getShortMargin()));
					tmpfunnet.setPositionValue(NumberUtils.formatdouble(tmpfunnet.getPositionValue()));
					tmpfunnet.setLongpositionValue(NumberUtils.formatdouble(tmpfunnet.getLongpositionValue()));
					tmpfunnet.setShortpositionValue(NumberUtils.formatdouble(tmpfunnet.getShortpositionValue()));

					// The maximum retracement ratio is kept to six places and the final interest
					// is formatted like the other amounts.
					tmpfunnet.setMaxRetRatio(NumberUtils.formatBigDecimal(tmpfunnet.getMaxRetRatio(), 6));
					tmpfunnet.setFinalInterest(NumberUtils.formatdouble(tmpfunnet.getFinalInterest()));

					fundNetValueRepository.save(tmpfunnet);
					if (PsUtil.isNullOrBlank(fundNetValue.getNetValueLevel())) {
						riskStormDataRepository.deleteRiskFundProductIdxResult(fundNetValue.getInstClientID(), fundNetValue.getFundProductID());
					}
				}
			} catch (Exception ex) {
				logger.error(ex);
			}
		}
	}

	/**
	 * 保存一个产品的中间结果数据
	 * */
	public void saveOneProductIndexDtlResult(Hashtable<String, String> dbIdxKeyMap, Hashtable<String, TmpRiskFundProductIndexDtlResult> updTmpIdxDtlResultlist, String BrokerID, String InvestorID,
			String InpttplId, String netLevel) {

		// Reads the results saved by calcRiskFundProductMrgnRate for one fund and template and
		// adds the qualifying ones to the shared map.
		Hashtable<String, TmpRiskFundProductIndexDtlResult> tmpidxDtlResultTable = utilGetRedisDataService.getfundMrgnRatiodata(BrokerID, InvestorID, InpttplId);
		Iterator<String> dtlRatio = tmpidxDtlResultTable.keySet().iterator();
		while (dtlRatio.hasNext()) {
			String dtlkey = dtlRatio.next();
			TmpRiskFundProductIndexDtlResult idxdtl = tmpidxDtlResultTable.get(dtlkey);
			if (!InpttplId.equalsIgnoreCase(idxdtl.getTplID()) && !"".equalsIgnoreCase(InpttplId)) {
				continue;
			}
			// 非七指标
			if ("7".equalsIgnoreCase(idxdtl.getTplID())) {
				continue;
			}
			// 跳过合约为default的结果
			if ("default".equalsIgnoreCase(idxdtl.getInstrumentID())) {
				continue;
			}

			// The key is "detailId#indexId", the shape built in saveAllProductIndexDtlResult.
			if (!dbIdxKeyMap.containsKey(idxdtl.getDtlindexid() + "#" + idxdtl.getIndexid())) {
				continue;
			}

			// 结果是当前在档位内
			String dtlnetLevel = PsUtil.formatNulltoBlank(idxdtl.getNetValueLevel());
			// Only results recorded for the fund's current tier are kept.
			if (!netLevel.equalsIgnoreCase(dtlnetLevel)) {
				continue;
			}
			try {
				idxdtl.setNetValueLevel(dtlnetLevel);
				if (PsUtil.isNullOrBlank(idxdtl.getInstrumentID())) {
					idxdtl.setInstrumentID("default");
				}

				// Same key shape as the stored rows compared in saveAllProductIndexDtlResult, so a
				// match there keeps its id.
				String tmpKey = idxdtl.getBrokerID() + "#" + idxdtl.getFundId() + "#" + idxdtl.getTplID() + "#" + idxdtl.getIndexid() + "#" + idxdtl.getDtlindexid() + "#"
						+ idxdtl.getInstrumentID();
				// A later template of the same fund with the same key overwrites an earlier entry.
				updTmpIdxDtlResultlist.put(tmpKey, idxdtl);
			} catch (Exception e) {
			}

		}
	}

	/**
	 * 保存所有的指标项中间结果记录
	 * */
	@Override
	public void saveAllProductIndexDtlResult() {
		// Map shared across all funds, filled by saveOneProductIndexDtlResult and then reconciled
		// with the stored rows.
		Hashtable<String, TmpRiskFundProductIndexDtlResult> updTmpIdxDtlResultlist = new Hashtable<String, TmpRiskFundProductIndexDtlResult>();
		String BrokerID = "";
		String FundProductID = "";
		// Passing null for broker and fund reads the index config of every fund.
		Hashtable<String, TmpRiskFundProductIdx> listtpl = utilGetRedisDataService.getRiskIndexParamTable(null, null);
		String currdate = DateUtils.currentDate();
		String currtime = DateUtils.currentTime();
		List<RiskFundProductIdxDtl> tmpRiskFundProductIdxDtlList = riskStromDataService.getRiskFundProductIdxDtl(null, null, currdate, currtime);
		Hashtable<String, String> dbIdxKeyMap = new Hashtable<String, String>();
		if (null != tmpRiskFundProductIdxDtlList) {
			for (RiskFundProductIdxDtl idxobj : tmpRiskFundProductIdxDtlList) {
				// Key "detailId#indexId"; only results whose detail still appears in this list are
				// kept.
				dbIdxKeyMap.put(idxobj.getId() + "#" + idxobj.getmId(), "1");
			}
		}

		Iterator<TmpRiskFundProductIdx> it = listtpl.values().iterator();
		while (it.hasNext()) {
			TmpRiskFundProductIdx idxObj = it.next();
			// Each fund-net index contributes its fund's results for its template and the fund's
			// current tier.
			if (Constants.CN_FUNDNETTPLIDS.indexOf("," + idxObj.getIdxID() + ",") != -1) {
				BrokerID = idxObj.getBrokerID();
				FundProductID = idxObj.getFundId();
				RedisFundProductNet fundNetValue = utilGetRedisDataService.getRedisFundProductNet(BrokerID, FundProductID);
				saveOneProductIndexDtlResult(dbIdxKeyMap, updTmpIdxDtlResultlist, BrokerID, FundProductID, idxObj.getIdxID(),
						PsUtil.formatNulltoBlank(fundNetValue.getNetValueLevel()));
			}
		}
		try {
			// Stored rows with a matching key keep their id so the save updates them; every other
			// stored row is deleted.
			List<TmpRiskFundProductIndexDtlResult> oldList = riskFundProductIndexDtlResultAddRepository.findAll();
			for (TmpRiskFundProductIndexDtlResult tmpObj : oldList) {
				String tmpKey = tmpObj.getBrokerID() + "#" + tmpObj.getFundId() + "#" + tmpObj.getTplID() + "#" + tmpObj.getIndexid() + "#" + tmpObj.getDtlindexid() + "#"
						+ tmpObj.getInstrumentID();
				TmpRiskFundProductIndexDtlResult newObj = updTmpIdxDtlResultlist.get(tmpKey);
				if (null != newObj) {
					newObj.setId(tmpObj.getId());
				} else {
					riskFundProductIndexDtlResultAddRepository.delete(tmpObj.getId());
				}

			}

			// New entries without a matching stored row are inserted by this save.
			riskFundProductIndexDtlResultAddRepository.save(updTmpIdxDtlResultlist.values());

		} catch (Exception e) {
			logger.error(e);
		}
	}

	/**
	 * 清算时，保存所有的内容
	 * */
	@Override
	public void calcRiskFundProductMrgnRateSaveAll() {
		// Net values are written first, then the detail results of every fund.
		this.saveAllFundNet();
		this.saveAllProductIndexDtlResult();
	}
}
