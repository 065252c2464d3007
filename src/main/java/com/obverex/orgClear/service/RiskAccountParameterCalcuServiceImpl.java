/*
 * Evaluates risk parameters for one asset unit, identified by instClientID and investorID, against
 * that unit's account capital, and sends the resulting trading-right changes and warnings
 * downstream as Storm tuples. It first reads the current and previous parameter lists from the
 * shared cache. Parameters that were dropped from the list are released, and the previous-list
 * entry is rewritten for this unit. Each remaining parameter is then scored by calTmp and grouped
 * by risk index. Within a group the most severe triggered level (no-trade, then no-open, then
 * warn) is set and the other levels are rolled back. Rights and warnings collect in two per-call
 * hashtables, which are emitted and cleared mid-way and emitted again at the end.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.util.ApplicationUtils;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskparam.RiskSubAccParamEntity;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.CGroupObjectEntity;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.enums.AccActionEnum;
import com.obverex.orgClear.enums.AccParamType;
import com.obverex.orgClear.enums.AccountTypeEnum;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RiskAccountParameterCalcuService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.tuple.Values;
import org.springframework.util.StringUtils;

/**
 * Stateless apart from the injected services and the Gson instance, so each call keeps all of its
 * working data in local hashtables.
 */
@Named(value = "riskAccountParameterCalcuService")
public class RiskAccountParameterCalcuServiceImpl implements RiskAccountParameterCalcuService {
	@Inject
	private UtilGetRedisDataService utilGetRedisDataService;

	/**
	 * Prefix for every action key this class builds, in the form prefix + actionCode + "_" +
	 * riskIndex. The release step, setRightAndWarn and rollbackRight all use this form, so setting
	 * and clearing the same action and index address the same record.
	 */
	private String RiskAccountParameterAction = "riskstorm.cache.RiskAccountParameterAction:";// 账户参数缓存类型
	@Inject
	private FrameworkCacheService globalCacheService;

	/**
	 * Gson is fetched from the application context when the object is built. It both parses the
	 * cached parameter lists and serialises the emitted payloads.
	 */
	private Gson gson = ApplicationUtils.getService(Gson.class);

	/**
	 * Returns early, emitting nothing and leaving the previous-list cache unchanged, when the unit
	 * has no capital record or is an internal account. Otherwise every path ends with at most one
	 * final emit, plus any intermediate emits from the branches below.
	 */
	@Override
	public void calcRiskAccountParameter(BasicOutputCollector collector, String instClientID, String investorID,
			CQdpFtdcFieldEntity<?> dataObj) {

		// These accumulators are handed to every save call below and make up the payload of each
		// emitted tuple. They are cleared only after an intermediate emit.
		Hashtable<String, RiskRightDetail> currRights = new Hashtable<String, RiskRightDetail>();
		Hashtable<String, RiskWarnResult> currWarns = new Hashtable<String, RiskWarnResult>();
		RedisAccountCapital redisAcc = utilGetRedisDataService.getAccountCapital(instClientID, investorID);

		// A missing capital record means nothing can be computed for this unit.
		if (redisAcc == null)
			return;

		// The investor type is compared case-insensitively against the internal-account code.
		if (AccountTypeEnum.CN_INN.getStringValue().equalsIgnoreCase(redisAcc.getInvestorType()))
			return; // 内部账户不作计算

		// 动态权益 = 权益 + 买期权市值 - 卖期权市值
		BigDecimal dyncbalance = redisAcc.getBalance() == null ? BigDecimal.ZERO : redisAcc.getBalance();
		// Null option values count as zero. For example, a balance of 100000, long options of 5000
		// and short options of 2000 give balance = 103000.00. dyncbalance keeps the raw 100000
		// without option value, and MARGINRISK1 divides by that figure.
		BigDecimal lov = redisAcc.getLongOptionMoney() == null ? BigDecimal.ZERO : redisAcc.getLongOptionMoney();
		BigDecimal sov = redisAcc.getShortOptionMoney() == null ? BigDecimal.ZERO : redisAcc.getShortOptionMoney();
		BigDecimal balance = dyncbalance.add(lov.subtract(sov)).setScale(2, BigDecimal.ROUND_HALF_UP);

		// Null margin and available-money fields become zero, so the ratio formulas in calTmp
		// never see null operands.
		BigDecimal tradeMargin = redisAcc.getTradeMargin()==null ?
				BigDecimal.ZERO:redisAcc.getTradeMargin();;
		BigDecimal frozenMargin = redisAcc.getFrozenMargin() == null ? BigDecimal.ZERO:redisAcc.getFrozenMargin();
		BigDecimal availMoney = redisAcc.getAvailMoney() == null ? BigDecimal.ZERO:redisAcc.getAvailMoney();

		// Later branches rank these three codes: no-trade first, then no-open, then warn.
		String warnCode = AccActionEnum.ACC_WARN.getStringValue();// 预警
		String noOpenCode = AccActionEnum.ACC_CLOSE.getStringValue();// 禁止开仓
		String noTradeCode = AccActionEnum.ACC_NO.getStringValue();// 禁止交易

		// currParamMap stays null when the cache entry is empty, and every later use checks for
		// that null.
		Hashtable<String, RiskSubAccParamEntity> currParamMap = null;
		String curr_key = globalCacheService
				.get("riskstorm.cache.RiskAccountParameterList:");
		if (!StringUtils.isEmpty(curr_key)) {
			currParamMap = gson.fromJson(curr_key,
					new TypeToken<Hashtable<String, RiskSubAccParamEntity>>() {
					}.getType());
		}
		
		// The previous parameter list, written at the end of earlier calls, is what removed
		// parameters are detected against.
		Hashtable<String, RiskSubAccParamEntity> oldParamMap = null;
		String old_key = globalCacheService
				.get("riskstorm.cache.RiskAccountParameterList_old:");
		if (!StringUtils.isEmpty(old_key)) {
			oldParamMap = gson.fromJson(
					old_key,
					new TypeToken<Hashtable<String, RiskSubAccParamEntity>>() {
					}.getType());

			// 比较并移除已删除的指标
			if (oldParamMap != null && oldParamMap.size() > 0) {
				// Only entries of this unit are considered here. Entries of other units are left
				// for their own calls.
				Iterator<String> it_old = oldParamMap.keySet().iterator();
				while (it_old.hasNext()) {
					String tmpKey = it_old.next();
					RiskSubAccParamEntity paraMain_old = oldParamMap.get(tmpKey);
					// The sub-account id matches case-insensitively and the client id
					// case-sensitively. Null ids become blank, so they match only blank arguments.
					if (!PsUtil.formatNulltoBlank(paraMain_old.getSubAccountID())
							.equalsIgnoreCase(investorID)
							|| !PsUtil.formatNulltoBlank(paraMain_old.getInstClientID())
							.equals(instClientID))
						continue;

					RiskSubAccParamEntity paraMain_curr = null;
					if (currParamMap != null) {
						paraMain_curr = currParamMap.get(tmpKey);
					}
					// A parameter is treated as removed only when its key is gone from the current
					// list. If a parameter's value or action changes under the same key, it is not
					// released here.
					if (paraMain_curr == null) {// 预警，禁止开仓，禁止交易 恢复合理范围
						String delInstClientId = PsUtil.formatNulltoBlank(paraMain_old.getInstClientID());
						String delInvestorId = PsUtil.formatNulltoBlank(paraMain_old.getSubAccountID());
						String delriskIndex = PsUtil.formatNulltoBlank(paraMain_old.getRiskIndex());
						String delActionCode = PsUtil.formatNulltoBlank(paraMain_old.getActionCode());

						// info stays empty when the stored action code is none of the three codes,
						// but the release call below still runs. The release key is prefix +
						// delActionCode + "_" + delriskIndex, the same key setRightAndWarn used
						// when the restriction was set.
						String info = "";
						if (delActionCode.equals(warnCode)) {
							info = "资产单元【" + delInvestorId + "】，【" + getNameById(delriskIndex) + "】指标预警恢复合理范围。";
						}else if (delActionCode.equals(noOpenCode)) {
							info = "资产单元【" + delInvestorId + "】，【" + getNameById(delriskIndex) + "】指标禁止开仓恢复合理范围。";
						}else if (delActionCode.equals(noTradeCode)) {
							info = "资产单元【" + delInvestorId + "】，【" + getNameById(delriskIndex) + "】指标禁止交易恢复合理范围。";
						}

						// 取消预警和限制,key标识为：资产单元ID+资产单元指标+动作
						utilGetRedisDataService.DelIdxRecoverWarn(delInstClientId, delInvestorId, delInvestorId,
								"default", "default", "default",
								"11", "", currWarns, currRights, "资产单元【" + delInvestorId + "】", info,
							this.RiskAccountParameterAction + delActionCode + "_" + delriskIndex);
					}
				}
			}
		}

		// 保存旧list[过渡]
		Hashtable<String, RiskSubAccParamEntity> oldSnapshot = mergeOldSnapshot(oldParamMap, currParamMap,
				instClientID, investorID);
		// The snapshot comes from mergeOldSnapshot. Other units' old entries are kept and this
		// unit's entries are replaced by its current ones.
		if (oldSnapshot.size() > 0) {
			// This snapshot must be written only after the comparison above. Writing it earlier
			// would make the old list equal the current one, and removed parameters would then
			// never be detected or released. Only this unit's entries are replaced; the entries
			// of other units are kept until those units are processed.
			globalCacheService.put(
					"riskstorm.cache.RiskAccountParameterList_old:",
					gson.toJson(oldSnapshot), -1);
		} else {
			// gson.toJson(null) stores the text "null". On the next read that text is not empty,
			// and Gson parses it back to a null map, so the release loop is skipped.
			globalCacheService.put(
					"riskstorm.cache.RiskAccountParameterList_old:",
					gson.toJson(null), -1);
		}

		// Without current parameters nothing is evaluated, but releases gathered above still go
		// out in the final emit.
		if (currParamMap != null && currParamMap.size() > 0) {// 判断当前风控参数设置

			// 清除当前资产单元所有参数判断所有设置列表缓存
			globalCacheService.put(
					RiskAccountParameterAction + warnCode + "_"
							+ AccParamType.DYNCRIGHT.getStringValue() + ""
							+ instClientID + "#" + investorID + "#11#",
					"");

			// This put, the one above and the ten below cover all twelve combinations of the three
			// action codes and the four risk indexes, each reset to an empty string. The index is
			// joined directly to the client id with no separator; for example, prefix + warnCode +
			// "_" + index + instClientID + "#" + investorID + "#11#".
			globalCacheService.put(
					RiskAccountParameterAction + warnCode + "_"
							+ AccParamType.MARGINRISK2.getStringValue() + ""
							+ instClientID + "#" + investorID + "#11#",
					"");

			globalCacheService.put(
					RiskAccountParameterAction + warnCode + "_"
							+ AccParamType.ALLRISK.getStringValue() + ""
							+ instClientID + "#" + investorID + "#11#",
					"");

			globalCacheService.put(
					RiskAccountParameterAction + warnCode + "_"
							+ AccParamType.MARGINRISK1.getStringValue() + ""
							+ instClientID + "#" + investorID + "#11#",
					"");

			globalCacheService.put(
					RiskAccountParameterAction + noOpenCode + "_"
							+ AccParamType.DYNCRIGHT.getStringValue() + ""
							+ instClientID + "#" + investorID + "#11#",
					"");

			globalCacheService.put(
					RiskAccountParameterAction + noOpenCode + "_"
							+ AccParamType.MARGINRISK2.getStringValue() + ""
							+ instClientID + "#" + investorID + "#11#",
					"");

			globalCacheService.put(
					RiskAccountParameterAction + noOpenCode + "_"
							+ AccParamType.ALLRISK.getStringValue() + ""
							+ instClientID + "#" + investorID + "#11#",
					"");

			globalCacheService.put(
					RiskAccountParameterAction + noOpenCode + "_"
							+ AccParamType.MARGINRISK1.getStringValue() + ""
							+ instClientID + "#" + investorID + "#11#",
					"");

			globalCacheService.put(
					RiskAccountParameterAction + noTradeCode + "_"
							+ AccParamType.DYNCRIGHT.getStringValue() + ""
							+ instClientID + "#" + investorID + "#11#",
					"");

			globalCacheService.put(
					RiskAccountParameterAction + noTradeCode + "_"
							+ AccParamType.MARGINRISK2.getStringValue() + ""
							+ instClientID + "#" + investorID + "#11#",
					"");

			globalCacheService.put(
					RiskAccountParameterAction + noTradeCode + "_"
							+ AccParamType.ALLRISK.getStringValue() + ""
							+ instClientID + "#" + investorID + "#11#",
					"");

			globalCacheService.put(
					RiskAccountParameterAction + noTradeCode + "_"
							+ AccParamType.MARGINRISK1.getStringValue() + ""
							+ instClientID + "#" + investorID + "#11#",
					"");

			// Groups calTmp results by instClientID#subAccountID#riskIndex. Each group holds up to
			// one entry per action code, keyed by the group key plus "#" + actionCode.
			Map<String, Hashtable<String, RiskSubAccParamEntity>> warnMap = new Hashtable<String, Hashtable<String, RiskSubAccParamEntity>>();
			Iterator<String> it = currParamMap.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				RiskSubAccParamEntity valueIdx = currParamMap.get(key);

				// Uses the same unit filter as the release loop and isOfUnit.
				if (!PsUtil.formatNulltoBlank(valueIdx.getSubAccountID())
						.equalsIgnoreCase(investorID)
						|| !PsUtil.formatNulltoBlank(valueIdx.getInstClientID())
						.equals(instClientID))
					continue;

				// calTmp returns a single-entry map whose key already ends in the action code, so
				// the lookups of the form key + "#" + code below find it.
				Hashtable<String, RiskSubAccParamEntity> map = calTmp(valueIdx,
						balance, tradeMargin, frozenMargin,availMoney, dyncbalance);

				// 资产单元ID#投资者#风险指标-【预警，限制，禁止】
				String warnKey = PsUtil
						.formatNulltoBlank(valueIdx.getInstClientID())
						+ "#" + PsUtil.formatNulltoBlank(valueIdx.getSubAccountID())
						+ "#" + PsUtil.formatNulltoBlank(valueIdx.getRiskIndex());
				// Entries that share a full key overwrite each other, so the one iterated last is
				// kept.
				Hashtable<String, RiskSubAccParamEntity> tmpWarns = warnMap
						.get(warnKey) == null ? new Hashtable<String, RiskSubAccParamEntity>()
						: warnMap.get(warnKey);
				tmpWarns.putAll(map);
				warnMap.put(warnKey, tmpWarns);
			}

			// Each group is one risk index of this unit. The first branch whose isWarn is "1"
			// wins, in the order no-trade, no-open, warn.
			for (Iterator<String> it1 = warnMap.keySet().iterator(); it1.hasNext();) {
				String key = it1.next();

				Hashtable<String, RiskSubAccParamEntity> tmpMap = warnMap.get(key);
				// 同标的 （禁止交易指标）
				String noTradeKey = key + "#" + noTradeCode;
				RiskSubAccParamEntity noTradeObj = tmpMap.get(noTradeKey);

				// 同标的 （禁止开仓指标）
				String noOpenCodeKey = key + "#" + noOpenCode;
				RiskSubAccParamEntity noOpenCodeObj = tmpMap.get(noOpenCodeKey);

				String warnCodeKey = key + "#" + warnCode;
				RiskSubAccParamEntity warnCodeObj = tmpMap.get(warnCodeKey);

				// Takes the third "#" field of the group key, which is the risk index. This
				// assumes neither id contains "#".
				String riskIndex = key.split("#")[2];
				// For this index a breach means the balance is at or below the line (see calTmp).
				if (riskIndex.equals(AccParamType.DYNCRIGHT.getStringValue())) { // 按市值权益控制
					// No-trade is triggered, so warn and no-open are rolled back first. The
					// rollbacks go out in their own tuple and the accumulators are cleared, so the
					// no-trade restriction travels in a later tuple.
					if (noTradeObj != null
							&& PsUtil.formatNulltoBlank(noTradeObj.getIsWarn()).equals("1")) {
						String info1 = "资产单元【" + noTradeObj.getSubAccountID() + "】，【"
								+ getNameById(riskIndex) + "】指标预警恢复合理范围。";
						rollbackRight(instClientID, redisAcc, info1, investorID, currWarns, balance, currRights,
								warnCode, warnCode+"_"+riskIndex);

						String info2 = "资产单元【" + noTradeObj.getSubAccountID() + "】，【"
								+ getNameById(riskIndex) + "】指标禁止开仓恢复合理范围。";
						rollbackRight(instClientID, redisAcc, info2, investorID, currWarns, balance, currRights,
								noOpenCode, noOpenCode+"_"+riskIndex);


						if (currRights.size() > 0 || currWarns.size() > 0) {
							collector.emit(new Values(instClientID, investorID,
									"11", gson
											.toJson(new CGroupObjectEntity("", "",
													gson.toJson(currRights), gson
															.toJson(currWarns), ""))));
							currWarns.clear();
							currRights.clear();
						}

						String warnInfo = "按市值权益，当前资产单元【" + investorID + "】市值权益【"
								+ noTradeObj.getCurrValue() + "】<= 市值权益禁止交易线【"
								+ noTradeObj.getIndexValue()
								+ "】，风控参数指标触发权限控制，所有品种禁止交易";

						setRightAndWarn(instClientID, redisAcc, warnInfo,
								investorID, currWarns, balance, currRights,
								noTradeCode, noTradeCode+"_"+riskIndex); //设置权限和预警
					} else if (noOpenCodeObj != null
							&& PsUtil.formatNulltoBlank(noOpenCodeObj.getIsWarn()).equals(
									"1")) {
						String info1 = "资产单元【" + noOpenCodeObj.getSubAccountID()
								+ "】，【" + getNameById(riskIndex) + "】指标预警恢复合理范围。";
						rollbackRight(instClientID, redisAcc, info1, investorID, currWarns, balance, currRights,
								warnCode,warnCode+"_"+riskIndex);

						String info2 = "资产单元【" + noOpenCodeObj.getSubAccountID()
								+ "】，【" + getNameById(riskIndex) + "】指标禁止交易恢复合理范围。";
						rollbackRight(instClientID, redisAcc, info2, investorID, currWarns, balance, currRights,
								noTradeCode,noTradeCode+"_"+riskIndex);


						if (currRights.size() > 0 || currWarns.size() > 0) {
							collector.emit(new Values(instClientID, investorID,
									"11", gson
											.toJson(new CGroupObjectEntity("", "",
													gson.toJson(currRights), gson
															.toJson(currWarns), ""))));
							currWarns.clear();
							currRights.clear();
						}

						String warnInfo = "按市值权益，当前资产单元【" + investorID
								+ "】市值权益【" + noOpenCodeObj.getCurrValue()
								+ "】 <= 市值权益禁止开仓线【" + noOpenCodeObj.getIndexValue()
								+ "】，风控参数指标触发权限控制，所有品种禁止开仓";

						// When a no-trade line is also configured, the message states the range
						// between the two lines instead.
						if (noTradeObj!=null) {
							warnInfo="按市值权益，当前资产单元【" + investorID
									+ "】市值权益禁止交易线【" + noTradeObj.getIndexValue()
									+ "】 < 资产单元市值权益【"+noOpenCodeObj.getCurrValue()+"】"
									+ " <= 市值权益禁止开仓线【" + noOpenCodeObj.getIndexValue()
									+ "】，风控参数指标触发权限控制，所有品种禁止开仓";
						}

						setRightAndWarn(instClientID, redisAcc, warnInfo,
								investorID, currWarns, balance, currRights,
								noOpenCode,noOpenCode+"_"+riskIndex); //设置权限和预警
					} else if (warnCodeObj != null
							&& PsUtil.formatNulltoBlank(warnCodeObj.getIsWarn()).equals(
									"1")) {
						String info1 = "资产单元【" + warnCodeObj.getSubAccountID()
								+ "】，【" + getNameById(riskIndex) + "】指标禁止开仓恢复合理范围。";
						rollbackRight(instClientID, redisAcc, info1, investorID, currWarns, balance, currRights,
								noOpenCode,noOpenCode+"_"+riskIndex);

						String info2 = "资产单元【" + warnCodeObj.getSubAccountID()
								+ "】，【" + getNameById(riskIndex) + "】指标禁止交易恢复合理范围。";
						rollbackRight(instClientID, redisAcc, info2, investorID, currWarns, balance, currRights,
								noTradeCode,noTradeCode+"_"+riskIndex);


						if (currRights.size() > 0 || currWarns.size() > 0) {
							collector.emit(new Values(instClientID, investorID,
									"11", gson
											.toJson(new CGroupObjectEntity("", "",
													gson.toJson(currRights), gson
															.toJson(currWarns), ""))));
							currWarns.clear();
							currRights.clear();
						}

						String warnInfo = "按市值权益，当前资产单元【" + investorID
								+ "】市值权益【" + warnCodeObj.getCurrValue()
								+ "】 <= 市值权益预警线【" + warnCodeObj.getIndexValue()
								+ "】，风控参数指标触发预警";

						if (noOpenCodeObj!=null) {
							warnInfo="按市值权益，当前资产单元【" + investorID
									+ "】市值权益禁止开仓线【" + noOpenCodeObj.getIndexValue()
									+ "】 < 资产单元市值权益【"+warnCodeObj.getCurrValue()+"】"
									+ " <= 市值权益预警线【" + warnCodeObj.getIndexValue()
									+ "】，风控参数指标触发预警";
						} else if (noTradeObj != null) {
							warnInfo = "按市值权益，当前资产单元【" + investorID
									+ "】市值权益禁止交易线【" + noTradeObj.getIndexValue()
									+ "】 < 资产单元市值权益【" + warnCodeObj.getCurrValue()
									+ "】"
									+ " <= 市值权益预警线【" + warnCodeObj.getIndexValue()
									+ "】，风控参数指标触发预警";
						}

						// The warning key uses the same prefix + warnCode + "_" + riskIndex form
						// that rollbackRight uses, so a later recovery replaces this warning.
						String keyStr = utilGetRedisDataService.getWarnInfoKey(
								RiskAccountParameterAction +warnCode+ "_" +riskIndex,
								instClientID, investorID, "11");
						RiskWarnResult warnResult = utilGetRedisDataService
								.newRiskWarnResult(instClientID, investorID, "11",
										"11", warnInfo, "3", "1", "1", "11", "",
										warnCode);
						warnResult.setKeyID(keyStr);
						utilGetRedisDataService.saveRiskCaclWarnInfoList(
								instClientID, investorID, investorID,
								"default",
								"default", "11", "11", "",
								keyStr, warnResult, currWarns);//设置预警
					} else { // 恢复预警信息
						String info1 = "资产单元【" + investorID + "】，【"
								+ getNameById(riskIndex) + "】指标预警恢复合理范围。";
						String info2 = "资产单元【" + investorID + "】，【"
								+ getNameById(riskIndex) + "】指标禁止开仓恢复合理范围。";
						String info3 = "资产单元【" + investorID + "】，【"
								+ getNameById(riskIndex) + "】指标禁止交易恢复合理范围。";

						rollbackRight(instClientID, redisAcc, info1, investorID, currWarns, balance, currRights,
								warnCode,warnCode+"_"+riskIndex);

						rollbackRight(instClientID, redisAcc, info2, investorID, currWarns, balance, currRights,
								noOpenCode,noOpenCode+"_"+riskIndex);
						rollbackRight(instClientID, redisAcc, info3, investorID, currWarns, balance, currRights,
								noTradeCode,noTradeCode+"_"+riskIndex);
					}

					// ---------------------------------------------- 保证金风险度2、总风险度、风险度2
				} else if (riskIndex.equals(AccParamType.MARGINRISK2
						.getStringValue())
						|| riskIndex.equals(AccParamType.ALLRISK.getStringValue())
						|| riskIndex
								.equals(AccParamType.MARGINRISK1.getStringValue())) {

					// For these three ratio indexes a breach means the ratio is at or above the
					// line. The branch order and the rollback-then-emit pattern are the same as in
					// the balance case.
					if (noTradeObj != null
							&& PsUtil.formatNulltoBlank(noTradeObj.getIsWarn()).equals("1")) {
						String info1 = "资产单元【" + noTradeObj.getSubAccountID() + "】，【"
								+ getNameById(riskIndex) + "】指标预警恢复合理范围。";
						rollbackRight(instClientID, redisAcc, info1, investorID, currWarns, balance, currRights,
								warnCode, warnCode+"_"+riskIndex);

						String info2 = "资产单元【" + noTradeObj.getSubAccountID() + "】，【"
								+ getNameById(riskIndex) + "】指标禁止开仓恢复合理范围。";
						rollbackRight(instClientID, redisAcc, info2, investorID, currWarns, balance, currRights,
								noOpenCode, noOpenCode+"_"+riskIndex);


						if (currRights.size() > 0 || currWarns.size() > 0) {
							collector.emit(new Values(instClientID, investorID,
									"11", gson
											.toJson(new CGroupObjectEntity("", "",
													gson.toJson(currRights), gson
															.toJson(currWarns), ""))));
							currWarns.clear();
							currRights.clear();
						}

						String warnInfo = "按保证金风险度2，当前资产单元【" + investorID
								+ "】保证金风险度2【" + noTradeObj.getCurrValue() + "%】"
								+ ">= 保证金风险度2禁止交易线【"
								+ noTradeObj.getIndexValue()
								+ "%】，风控参数指标触发权限控制，所有品种禁止交易";

						// The default text names the MARGINRISK2 index. These lines replace it for
						// the other two indexes.
						if (riskIndex.equals(AccParamType.ALLRISK.getStringValue())) {
							warnInfo = "按总风险度，当前资产单元【" + investorID + "】总风险度【"
									+ noTradeObj.getCurrValue() + "%】>= 总风险度禁止交易线【"
									+ noTradeObj.getIndexValue()
									+ "%】，风控参数指标触发权限控制，所有品种禁止交易";
						} else if (riskIndex
								.equals(AccParamType.MARGINRISK1.getStringValue())) {
							warnInfo = "风险度2，当前资产单元【" + investorID + "】风险度2【"
									+ noTradeObj.getCurrValue() + "%】>= 风险度2禁止交易线【"
									+ noTradeObj.getIndexValue()
									+ "%】，风控参数指标触发权限控制，所有品种禁止交易";
						}

						setRightAndWarn(instClientID, redisAcc, warnInfo,
								investorID, currWarns, balance, currRights,
								noTradeCode, noTradeCode + "_" + riskIndex);// 设置权限和预警
					} else if (noOpenCodeObj != null
							&& PsUtil.formatNulltoBlank(noOpenCodeObj.getIsWarn()).equals(
									"1")) {
						String info1 = "资产单元【" + noOpenCodeObj.getSubAccountID()
								+ "】，【" + getNameById(riskIndex) + "】指标预警恢复合理范围。";
						rollbackRight(instClientID, redisAcc, info1, investorID, currWarns, balance, currRights,
								warnCode,warnCode+"_"+riskIndex);

						String info2 = "资产单元【" + noOpenCodeObj.getSubAccountID()
								+ "】，【" + getNameById(riskIndex) + "】指标禁止交易恢复合理范围。";
						rollbackRight(instClientID, redisAcc, info2, investorID, currWarns, balance, currRights,
								noTradeCode,noTradeCode+"_"+riskIndex);


						if (currRights.size() > 0 || currWarns.size() > 0) {
							collector.emit(new Values(instClientID, investorID,
									"11", gson
											.toJson(new CGroupObjectEntity("", "",
													gson.toJson(currRights), gson
															.toJson(currWarns), ""))));
							currWarns.clear();
							currRights.clear();
						}

						// Stays empty only if riskIndex matches none of the three indexes, which
						// the enclosing condition rules out.
						String warnInfo = "";

						if (riskIndex.equals(AccParamType.ALLRISK.getStringValue())) {
							warnInfo = "按总风险度，当前资产单元【" + investorID + "】总风险度【"
									+ noOpenCodeObj.getCurrValue() + "%】"
									+ " >= 总风险度禁止开仓线【"
									+ noOpenCodeObj.getIndexValue()
									+ "%】，风控参数指标触发权限控制，所有品种禁止开仓";

							if (noTradeObj != null) {
								warnInfo="按总风险度，当前资产单元【" + investorID
										+ "】总风险度禁止交易线【" + noTradeObj.getIndexValue()
										+ "%】 > 资产单元总风险度【"+noOpenCodeObj.getCurrValue()+"%】"
										+ " >= 总风险度禁止开仓线【" + noOpenCodeObj.getIndexValue()
										+ "%】，风控参数指标触发权限控制，所有品种禁止开仓";
							}
						} else if (riskIndex
								.equals(AccParamType.MARGINRISK2.getStringValue())) {

							warnInfo = "按保证金风险度2，当前资产单元【" + investorID
									+ "】保证金风险度2【" + noOpenCodeObj.getCurrValue() + "%】"
									+ " >= 保证金风险度2禁止开仓线【"
									+ noOpenCodeObj.getIndexValue()
									+ "%】，风控参数指标触发权限控制，所有品种禁止开仓";

							if (noTradeObj != null) {
								warnInfo = "按保证金风险度2，当前资产单元【" + investorID
										+ "】保证金风险度2禁止交易线【" + noTradeObj.getIndexValue()
										+ "%】 > 资产单元保证金风险度2【"+noOpenCodeObj.getCurrValue()+"%】"
										+ " >= 保证金风险度2禁止开仓线【" + noOpenCodeObj.getIndexValue()
										+ "%】，风控参数指标触发权限控制，所有品种禁止开仓";
							}
						} else if (riskIndex
								.equals(AccParamType.MARGINRISK1.getStringValue())) {
							warnInfo = "风险度2，当前资产单元【" + investorID + "】风险度2【"
									+ noOpenCodeObj.getCurrValue() + "%】"
									+ " >= 风险度2禁止开仓线【" + noOpenCodeObj.getIndexValue()
									+ "%】，风控参数指标触发权限控制，所有品种禁止开仓";
							
							if (noTradeObj != null) {
								warnInfo = "风险度2，当前资产单元【" + investorID
										+ "】风险度2禁止交易线【" + noTradeObj.getIndexValue()
										+ "%】 > 资产单元风险度2【"+noOpenCodeObj.getCurrValue()+"%】"
										+ " >= 风险度2禁止开仓线【" + noOpenCodeObj.getIndexValue()
										+ "%】，风控参数指标触发权限控制，所有品种禁止开仓";
							}
							
						}
						// This runs even when no message branch matched, with whatever text
						// warnInfo holds.
						setRightAndWarn(instClientID, redisAcc, warnInfo,
								investorID, currWarns, balance, currRights,
								noOpenCode,noOpenCode+"_"+riskIndex); //设置权限和预警
					} else if (warnCodeObj != null
							&& PsUtil.formatNulltoBlank(warnCodeObj.getIsWarn()).equals(
									"1")) {
						String info1 = "资产单元【" + warnCodeObj.getSubAccountID()
								+ "】，【" + getNameById(riskIndex) + "】指标禁止开仓恢复合理范围。";
						rollbackRight(instClientID, redisAcc, info1, investorID, currWarns, balance, currRights,
								noOpenCode,noOpenCode+"_"+riskIndex);

						String info2 = "资产单元【" + warnCodeObj.getSubAccountID()
								+ "】，【" + getNameById(riskIndex) + "】指标禁止交易恢复合理范围。";
						rollbackRight(instClientID, redisAcc, info2, investorID, currWarns, balance, currRights,
								noTradeCode,noTradeCode+"_"+riskIndex);


						if (currRights.size() > 0 || currWarns.size() > 0) {
							collector.emit(new Values(instClientID, investorID,
									"11", gson
											.toJson(new CGroupObjectEntity("", "",
													gson.toJson(currRights), gson
															.toJson(currWarns), ""))));
							currWarns.clear();
							currRights.clear();
						}

						// The message starts from the single-line text. A configured no-open line
						// takes priority over a no-trade line when describing the range.
						String warnInfo = "";

						if (riskIndex.equals(AccParamType.ALLRISK.getStringValue())) {
							warnInfo = "按总风险度，当前资产单元【" + investorID + "】总风险度【"
									+ warnCodeObj.getCurrValue() + "%】"
									+ " >= 总风险度预警线【"
									+ warnCodeObj.getIndexValue()
									+ "%】，风控参数指标触发预警";

							if (noOpenCodeObj != null) {
								warnInfo = "按总风险度，当前资产单元【" + investorID
										+ "】总风险度禁止开仓线【" + noOpenCodeObj.getIndexValue()
										+ "%】 > 资产单元总风险度【"+warnCodeObj.getCurrValue()+"%】"
										+ " >= 总风险度预警线【" + warnCodeObj.getIndexValue()
										+ "%】，风控参数指标触发预警";
							} else if (noTradeObj != null) {
								warnInfo = "按总风险度，当前资产单元【" + investorID
										+ "】总风险度禁止交易线【" + noTradeObj.getIndexValue()
										+ "%】 > 资产单元总风险度【" + warnCodeObj.getCurrValue()
										+ "%】" + " >= 总风险度预警线【"
										+ warnCodeObj.getIndexValue()
										+ "%】，风控参数指标触发预警";
							}
						} else if (riskIndex
								.equals(AccParamType.MARGINRISK2.getStringValue())) {
							warnInfo = "按保证金风险度2，当前资产单元【" + investorID
									+ "】保证金风险度2【" + warnCodeObj.getCurrValue() + "%】"
									+ " >= 保证金风险度2预警线【"
									+ warnCodeObj.getIndexValue()
									+ "%】，风控参数指标触发预警";

							if (noOpenCodeObj != null) {
								warnInfo = "按保证金风险度2，当前资产单元【" + investorID
										+ "】保证金风险度2禁止开仓线【" + noOpenCodeObj.getIndexValue()
										+ "%】 > 资产单元保证金风险度2【"+warnCodeObj.getCurrValue()+"%】"
										+ " >= 保证金风险度2预警线【" + warnCodeObj.getIndexValue()
										+ "%】，风控参数指标触发预警";
							} else if (noTradeObj != null) {
								warnInfo = "按保证金风险度2，当前资产单元【" + investorID
										+ "】保证金风险度2禁止交易线【" + noTradeObj.getIndexValue()
										+ "%】 > 资产单元保证金风险度2【"+warnCodeObj.getCurrValue()+"%】"
										+ " >= 保证金风险度2预警线【" + warnCodeObj.getIndexValue()
										+ "%】，风控参数指标触发预警";
							}
						} else if (riskIndex
								.equals(AccParamType.MARGINRISK1.getStringValue())) {
							warnInfo = "风险度2，当前资产单元【" + investorID + "】风险度2【"
									+ warnCodeObj.getCurrValue() + "%】"
									+ " >= 风险度2预警线【" + warnCodeObj.getIndexValue()
									+ "%】，风控参数指标触发预警";

							if (noOpenCodeObj != null) {
								warnInfo = "风险度2，当前资产单元【" + investorID
										+ "】风险度2禁止开仓线【" + noOpenCodeObj.getIndexValue()
										+ "%】 > 资产单元风险度2【"+warnCodeObj.getCurrValue()+"%】"
										+ " >= 风险度2预警线【" + warnCodeObj.getIndexValue()
										+ "%】，风控参数指标触发预警";
							} else if (noTradeObj != null) {
								warnInfo = "风险度2，当前资产单元【" + investorID
										+ "】风险度2禁止交易线【" + noTradeObj.getIndexValue()
										+ "%】 > 资产单元风险度2【"+warnCodeObj.getCurrValue()+"%】"
										+ " >= 风险度2预警线【" + warnCodeObj.getIndexValue()
										+ "%】，风控参数指标触发预警";
							}
						}
						// Same inline warning save as in the balance branch, using prefix +
						// warnCode + "_" + riskIndex.
						String keyStr = utilGetRedisDataService.getWarnInfoKey(
								this.RiskAccountParameterAction +warnCode+"_" + riskIndex,
								instClientID, investorID, "11");
						RiskWarnResult warnResult = utilGetRedisDataService
								.newRiskWarnResult(instClientID, investorID, "11",
										"11", warnInfo, "3", "1", "1", "11",
										"", warnCode); //设置预警
						warnResult.setKeyID(keyStr);
						utilGetRedisDataService.saveRiskCaclWarnInfoList(
								instClientID, investorID, investorID,
								"default",
								"default", "11", "11", "", keyStr,
								warnResult, currWarns);
					} else { // 恢复预警信息
						String info1 = "资产单元【" + investorID + "】，【"
								+ getNameById(riskIndex) + "】指标预警恢复合理范围。";
						String info2 = "资产单元【" + investorID + "】，【"
								+ getNameById(riskIndex) + "】指标禁止开仓恢复合理范围。";
						String info3 = "资产单元【" + investorID + "】，【"
								+ getNameById(riskIndex) + "】指标禁止交易恢复合理范围。";
						rollbackRight(instClientID, redisAcc, info1, investorID, currWarns, balance, currRights,
								warnCode,warnCode+"_"+riskIndex);

						rollbackRight(instClientID, redisAcc, info2, investorID, currWarns, balance, currRights,
								noOpenCode,noOpenCode+"_"+riskIndex);

						rollbackRight(instClientID, redisAcc, info3, investorID, currWarns, balance, currRights,
								noTradeCode,noTradeCode+"_"+riskIndex);
					}
				}
			}
		}

		// Sends whatever was gathered since the last intermediate emit, including releases from
		// the removal loop. Nothing is sent when both accumulators are empty.
		if (currRights.size() > 0 || currWarns.size() > 0) {
			collector.emit(new Values(instClientID, investorID,
					"11", gson.toJson(new CGroupObjectEntity("", "",
							gson.toJson(currRights), gson.toJson(currWarns),
							""))));
		}
	}

	// 计算 仅本次风险参数【临时变量】
	private Hashtable<String, RiskSubAccParamEntity> calTmp(RiskSubAccParamEntity paramObj,
			BigDecimal balance, BigDecimal tradeMargin,
			BigDecimal frozenMargin,BigDecimal availMoney,BigDecimal dyncbalance) {

		// calTmp scores one parameter and returns a one-entry map. The entry's isWarn is "1" and
		// its currValue is the computed figure only when the threshold is breached; otherwise
		// isWarn is "0" and currValue is zero.
		Hashtable<String, RiskSubAccParamEntity> back = new Hashtable<String, RiskSubAccParamEntity>();

		// InstClientID#SubAccountID#RiskIndex#ActionCode
		String riskIndex = PsUtil.formatNulltoBlank(paramObj.getRiskIndex());
		// A null line counts as zero. A ratio index with a zero line then triggers whenever the
		// ratio is non-negative, and a balance index with a zero line triggers only at or below
		// zero.
		BigDecimal indexValue = paramObj.getIndexValue() == null ? BigDecimal.ZERO
				: paramObj.getIndexValue();
		String actionCode = PsUtil.formatNulltoBlank(paramObj.getActionCode());

		String instClientId = PsUtil.formatNulltoBlank(paramObj.getInstClientID());
		String subAccountId = PsUtil.formatNulltoBlank(paramObj.getSubAccountID());

		String key = instClientId + "#" + subAccountId + "#" + riskIndex + "#"
				+ actionCode;

		// A risk index that matches none of the four types keeps this untriggered entry.
		RiskSubAccParamEntity messObj = new RiskSubAccParamEntity(instClientId,
				subAccountId, riskIndex, BigDecimal.ZERO, indexValue,
				actionCode, "0");
		if (AccParamType.DYNCRIGHT.getStringValue().equals(riskIndex)) {
			// Compared as doubles, so the threshold test ignores BigDecimal scale. For example,
			// 103000.00 against a line of 103000 triggers.
			if (balance.doubleValue() <= indexValue.doubleValue()) {
				messObj.setIsWarn("1");
				messObj.setCurrValue(balance);
			}
		} else if (AccParamType.MARGINRISK2.getStringValue().equals(riskIndex)) {
			// 保证金风险度2 ：保证金占用/该动态权益
			BigDecimal tmpMargin = tradeMargin.add(frozenMargin);

			BigDecimal riskRatio = new BigDecimal("0")
					.setScale(2, BigDecimal.ROUND_HALF_UP);
			// A zero balance leaves the ratio at 0.00 instead of dividing by zero.
			if (balance != null && balance.compareTo(BigDecimal.ZERO) != 0) {
				// Worked example: margin 30000 plus frozen 5000 is 35000. Dividing by 103000 gives
				// 0.3398 at four places, which times 100 gives 33.98.
				riskRatio = tmpMargin
						.divide(balance, 4, BigDecimal.ROUND_HALF_UP)
						.multiply(new BigDecimal("100"))
						.setScale(2, BigDecimal.ROUND_HALF_UP);
			}

			if (riskRatio.doubleValue() >= indexValue.doubleValue()) {
				messObj.setIsWarn("1");
				messObj.setCurrValue(riskRatio);
			}
		} else if (AccParamType.ALLRISK.getStringValue().equals(riskIndex)) { 
			// 总风险度 =1- 可用资金/动态权益
			BigDecimal allRisk = new BigDecimal("0")
					.setScale(2, BigDecimal.ROUND_HALF_UP);;
			// A zero balance leaves allRisk at 0.00.
			if (balance != null && balance.compareTo(BigDecimal.ZERO) != 0) {
				// Worked example: available 60000 divided by 103000 is 0.5825, and 1 minus that,
				// times 100, gives 41.75.
				allRisk = BigDecimal.ONE.subtract(availMoney
						.divide(balance, 4, BigDecimal.ROUND_HALF_UP))
						.multiply(new BigDecimal("100"))
						.setScale(2, BigDecimal.ROUND_HALF_UP);
			}

			if (allRisk.doubleValue() >= indexValue.doubleValue()) {
				messObj.setIsWarn("1");
				messObj.setCurrValue(allRisk);
			}
		} else if (AccParamType.MARGINRISK1.getStringValue().equals(riskIndex)) {
			// 保证金占用/权益（不含期权市值）
			BigDecimal tmpMargin = tradeMargin.add(frozenMargin);

			BigDecimal riskRatio = new BigDecimal("0")
					.setScale(2, BigDecimal.ROUND_HALF_UP);
			// Divides by dyncbalance, the balance without option value. With the figures above,
			// 35000 divided by 100000 gives 35.00.
			if (dyncbalance != null && dyncbalance.compareTo(BigDecimal.ZERO) != 0) {
				riskRatio = tmpMargin
						.divide(dyncbalance, 4, BigDecimal.ROUND_HALF_UP)
						.multiply(new BigDecimal("100"))
						.setScale(2, BigDecimal.ROUND_HALF_UP);
			}

			if (riskRatio.doubleValue() >= indexValue.doubleValue()) {
				messObj.setIsWarn("1");
				messObj.setCurrValue(riskRatio);
			}
		}
		// The key is instClientID#subAccountID#riskIndex#actionCode, built from the blank-filled
		// fields.
		back.put(key, messObj);
		return back;
	}

	/** 
	 * @param instClientID
	 * @param warnInfo
	 * @param investorID 资产单元ID
	 */ 
	private void setRightAndWarn(String instClientID, RedisAccountCapital accountCapital, String warnInfo,String investorID, 
			Hashtable<String, RiskWarnResult> currriskWarnResult, 
			BigDecimal balance, Hashtable<String, RiskRightDetail> currRiskRightDetail,
			String cfgAction,String actionType) {

		// Builds the same key that rollbackRight builds for the same actionType, so a later
		// rollback targets this record.
		String keystr = utilGetRedisDataService.getWarnInfoKey(
				RiskAccountParameterAction + actionType,
				instClientID, investorID, "11");
		// The investor id comes from the capital record rather than the investorID argument. This
		// call differs from the one in rollbackRight only in the eighth argument, "1" here and "0"
		// there.
		RiskWarnResult warnResult = utilGetRedisDataService.newRiskWarnResult(
				instClientID, accountCapital.getInvestorID(), "11", "11", warnInfo,
				"3", "1", "1", "11", "", cfgAction);
		warnResult.setKeyID(keystr);
		utilGetRedisDataService.saveRiskCaclWarnInfoList(instClientID,
				accountCapital.getInvestorID(), accountCapital.getInvestorID(),
				"default", "default", "11",
				"11", "资产单元风险参数设置", keystr, warnResult, currriskWarnResult);// 风控信息和推送（预警）

		// 设置交易权限
		RiskRightDetail right = new RiskRightDetail(instClientID, investorID, 
				"default", "default",
				"11", "1", cfgAction,"3", "",keystr);
		
		// The action stays "1" for any cfgAction other than the no-trade code. In the shown calls
		// that is only the no-open code.
		String action = "1";
		
		// No-trade sets all four offset and open fields to one. Any other code sets the offsets to
		// one and the opens to zero.
		if(cfgAction.equals(AccActionEnum.ACC_NO.getStringValue())) {
			right.setBuyOffset(BigDecimal.ONE);
			right.setSellOffset(BigDecimal.ONE);
			right.setBuyOpen(BigDecimal.ONE);
			right.setSellOpen(BigDecimal.ONE);
			
			action = "3"; //禁止交易
		} else {
			right.setBuyOffset(BigDecimal.ONE);
			right.setSellOffset(BigDecimal.ONE);
			right.setBuyOpen(BigDecimal.ZERO);
			right.setSellOpen(BigDecimal.ZERO);
		}

		// Stores the right under the prefixed actionType key, together with the computed balance
		// as text and the raw balance from the capital record.
		utilGetRedisDataService.saveRiskCaclWarnRightList(
				RiskAccountParameterAction + actionType, instClientID, accountCapital.getInvestorID(),
				accountCapital.getInvestorID(), accountCapital.getBalance(),
				"default", "default", 0, "11", "11", "资产单元风险参数设置",
				"", "0", "", keystr, action, cfgAction,
				"3", balance.toString(), "", right,
				currRiskRightDetail);
	}
	
	/** 
	 * @param instClientID
	 * @param warnInfo
	 * @param investorID 资产单元ID
	 */ 
	private void rollbackRight(String instClientID, RedisAccountCapital accountCapital, String warnInfo,String investorID, 
			Hashtable<String, RiskWarnResult> currriskWarnResult, 
			BigDecimal balance, Hashtable<String, RiskRightDetail> currRiskRightDetail,
			String cfgAction,String actionType) {

		// Uses the same key as setRightAndWarn, so the recovery overwrites the stored warning and
		// right for this action and index.
		String keystr = utilGetRedisDataService.getWarnInfoKey(
				RiskAccountParameterAction + actionType,
				instClientID, investorID, "11");
		// The only difference from the warning built in setRightAndWarn is "0" in the eighth
		// argument.
		RiskWarnResult warnResult = utilGetRedisDataService.newRiskWarnResult(
				instClientID, accountCapital.getInvestorID(), "11", "11", warnInfo,
				"3", "1", "0", "11", "", cfgAction);
		warnResult.setKeyID(keystr);
		utilGetRedisDataService.saveRiskCaclWarnInfoList(instClientID,
				accountCapital.getInvestorID(), accountCapital.getInvestorID(),
				"default", "default", "11",
				"11", "资产单元风险参数指标恢复", keystr, warnResult, currriskWarnResult);// 风控信息和推送（预警）

		// 恢复交易权限
		RiskRightDetail right = new RiskRightDetail(instClientID, investorID, 
				"default", "default",
				"11", "0", cfgAction,"3", "",keystr);
			
		// All four fields are reset to zero whatever cfgAction is, unlike setRightAndWarn, which
		// branches on the code.
		right.setBuyOffset(BigDecimal.ZERO);
		right.setSellOffset(BigDecimal.ZERO);
		right.setBuyOpen(BigDecimal.ZERO);
		right.setSellOpen(BigDecimal.ZERO);

		utilGetRedisDataService.saveRiskCaclWarnRightList(
				RiskAccountParameterAction + actionType, instClientID, accountCapital.getInvestorID(),
				accountCapital.getInvestorID(), accountCapital.getBalance(),
				"default", "default", 0, "11", "11", "资产单元风险参数指标恢复",
				"", "", "", keystr, "0", cfgAction,
				"3", balance.toString(), "", right,
				currRiskRightDetail);
	}
	

	/**
	 * Old entries of other units plus the current entries of this unit.
	 */
	private Hashtable<String, RiskSubAccParamEntity> mergeOldSnapshot(
			Hashtable<String, RiskSubAccParamEntity> oldMap,
			Hashtable<String, RiskSubAccParamEntity> currMap, String instClientID, String investorID) {
		// For a key held by both maps, the current entry wins because it is written last and the
		// old entry of this unit is skipped. For example, old {A: unitX, B: unitY} and current {A:
		// unitX} give {B from old, A from current} when processing unitX.
		Hashtable<String, RiskSubAccParamEntity> merged = new Hashtable<String, RiskSubAccParamEntity>();
		// A null old map leaves only this unit's current entries.
		if (oldMap != null) {
			for (Map.Entry<String, RiskSubAccParamEntity> e : oldMap.entrySet()) {
				if (!isOfUnit(e.getValue(), instClientID, investorID))
					merged.put(e.getKey(), e.getValue());
			}
		}
		// A null current map leaves only other units' old entries, which can be empty and leads to
		// the "null" write in the caller.
		if (currMap != null) {
			for (Map.Entry<String, RiskSubAccParamEntity> e : currMap.entrySet()) {
				if (isOfUnit(e.getValue(), instClientID, investorID))
					merged.put(e.getKey(), e.getValue());
			}
		}
		return merged;
	}

	/**
	 * Uses the same match rule as the inline filters in calcRiskAccountParameter: the sub-account
	 * id case-insensitively, the client id exactly, and null treated as blank.
	 */
	private boolean isOfUnit(RiskSubAccParamEntity p, String instClientID, String investorID) {
		return PsUtil.formatNulltoBlank(p.getSubAccountID()).equalsIgnoreCase(investorID)
				&& PsUtil.formatNulltoBlank(p.getInstClientID()).equals(instClientID);
	}

	/**
	 * Maps a risk index to its display name for messages. A null or unknown id gives an empty
	 * name, which leaves empty brackets in the message text.
	 */
	private String getNameById(String id) {
		id = PsUtil.formatNulltoBlank(id);
		String name = "";
		if (id.equals(AccParamType.ALLRISK.getStringValue())) {
			name = "总风险度";
		} else if (id.equals(AccParamType.DYNCRIGHT.getStringValue())) {
			name = "市值权益";
		} else if (id.equals(AccParamType.MARGINRISK2.getStringValue())) {
			name = "保证金风险度2";
		} else if (id.equals(AccParamType.MARGINRISK1.getStringValue())) {
			name = "风险度2";
		}

		return name;
	}
}
