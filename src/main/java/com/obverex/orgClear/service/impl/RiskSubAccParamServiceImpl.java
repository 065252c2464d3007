/*
 * Manages risk parameter rows for sub-accounts. Each row pairs an institution client and a
 * sub-account with a risk index, an action code and a threshold value. Callers name a sub-account
 * by the string "instClientId#subAccountId": getSubAccs hands it out as each option's id, and
 * findByCondition, save and update split it back apart. save and update also accept several such
 * pairs joined by ";_;". Every row they write first passes judgeData against the stored rows, then
 * the operation log records it, and each write ends with findByCondition on the caller's query so
 * the caller gets a refreshed list with names filled in.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskparam.RiskSubAccParamEntity;
import com.obverex.orgClear.enums.AccActionEnum;
import com.obverex.orgClear.enums.AccParamType;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.RiskSubAccParamRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.service.RiskSubAccParamService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.beans.BeanUtils;

@Named("riskSubAccParamService")
public class RiskSubAccParamServiceImpl implements RiskSubAccParamService {

	/**
	 * Injected collaborators are the only fields, so each call reads fresh data through these
	 * repositories and services.
	 */
	@Inject
	private RiskSubAccParamRepository riskSubAccParamRepository;
	@Inject
	private SubCapitalAccountRepository subCapitalAccountRepository;
	@Inject
	private CommService commService;
	@Inject
	RiskOperLogService riskOperLogService;

	/**
	 * 获取所有资产单元的列表信息
	 */
	public List<Map<String, String>> getSubAccs() {
		// Builds one map per sub-account for a picker. id is inst#sub and text is the client's
		// abbreviated name plus "_" plus the sub-account name; e.g. client A1, abbreviated AB,
		// with sub-account S1 named Main gives id A1#S1 and text AB_Main.
		List<Map<String, String>> back = new ArrayList<Map<String, String>>();

		List<SubCapitalAccount> subAccs = (List<SubCapitalAccount>) subCapitalAccountRepository.findAll();
		String[] filedNames = { "instClientID", "subAccountID" };
		// commService narrows the list using the two named fields of each element, and only the
		// rows it returns get a map.
		subAccs = commService.commFilterDataBySubAcc((List) subAccs, filedNames);
		Hashtable<String, InstClient> instMap = commService.getInstClient();
		if (subAccs != null) {
			for (int i = 0; i < subAccs.size(); i++) {
				SubCapitalAccount obj = subAccs.get(i);
				String instClientId = PsUtil.formatNulltoBlank(obj.getInstClientID());
				String subAccountId = PsUtil.formatNulltoBlank(obj.getSubAccountID());
				String id = instClientId + "#" + subAccountId;
				// A client missing from instMap yields an empty institution name, so text then
				// starts with "_".
				String instName = instMap.get(instClientId) == null ? "" : PsUtil.formatNulltoBlank(instMap.get(instClientId).getInstClientAbbrName());
				String subAccName = PsUtil.formatNulltoBlank(obj.getSubAccountName());
				String text = instName + "_" + subAccName;

				Map<String, String> tmpMap = new Hashtable<String, String>();
				tmpMap.put("id", id);
				tmpMap.put("text", text);
				tmpMap.put("instClientId", instClientId);
				tmpMap.put("subAccountId", subAccountId);
				tmpMap.put("instClientName", instName);
				tmpMap.put("subAccName", subAccName);
				back.add(tmpMap);
			}
		}

		return back;
	}

	/**
	 * 根据查询条件返回资产单元以及参数设置的信息
	 */
	public List<RiskSubAccParamEntity> findByCondition(RiskSubAccParamEntity entity) {
		// The query's sub-account field carries the combined inst#sub id. A blank value leaves
		// both ids null, and findByCon receives them that way.
		String instAndSubAcc = PsUtil.formatNulltoBlank(entity.getSubAccountID());
		String instClientId = null;
		String subAccountId = null;
		if (!instAndSubAcc.equals("")) {
			instClientId = instAndSubAcc.split("#")[0];
			// The second split part is read without a length check, so a non-blank value must
			// contain "#" or an index exception is thrown.
			subAccountId = instAndSubAcc.split("#")[1];
		}
		List<RiskSubAccParamEntity> findDatas = riskSubAccParamRepository.findByCon(instClientId, subAccountId);
		String[] filedNames = { "instClientID", "subAccountID" };
		findDatas = commService.commFilterDataBySubAcc((List) findDatas, filedNames);
		Hashtable<String, InstClient> instMap = commService.getInstClient();
		// subAccMap keys inst#sub to "subId_subName", used below as each row's sub-account display
		// name; e.g. A1#S1 maps to S1_Main.
		Map<String, String> subAccMap = new Hashtable<String, String>();
		List<SubCapitalAccount> subAccs = (List<SubCapitalAccount>) subCapitalAccountRepository.findAll();
		if (subAccs != null) {
			for (SubCapitalAccount obj : subAccs) {
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + "#" + PsUtil.formatNulltoBlank(obj.getSubAccountID());
				String value = PsUtil.formatNulltoBlank(obj.getSubAccountID()) + "_" + PsUtil.formatNulltoBlank(obj.getSubAccountName());
				subAccMap.put(key, value);
			}
		}
		if (findDatas != null) {
			for (int i = 0; i < findDatas.size(); i++) {
				RiskSubAccParamEntity obj = findDatas.get(i);
				String instId = PsUtil.formatNulltoBlank(obj.getInstClientID());
				String subId = PsUtil.formatNulltoBlank(obj.getSubAccountID());
				// The institution label here is id_abbreviation, while getSubAccs uses only the
				// abbreviation; unknown ids give empty names.
				String instName = instMap.get(instId) == null ? "" : PsUtil.formatNulltoBlank(instMap.get(instId).getInstClientID()) + "_" + PsUtil.formatNulltoBlank(instMap.get(instId).getInstClientAbbrName());
				String subName = subAccMap.get(instId + "#" + subId) == null ? "" : subAccMap.get(instId + "#" + subId);
				// The names are set on the entities in the filtered list, so the list returned to
				// the caller carries them.
				obj.setInstClientName(instName);
				obj.setSubAccountName(subName);
			}
		}
		return findDatas;
	}

	/**
	 * Maps a risk index code (flag "index") or an action code (flag "action") to the label used in
	 * judgeData's messages. Any other code or flag gives an empty string; code and flag must be
	 * non-null because equals is called on them.
	 */
	private String getNameByCode(String code, String flag) {
		String back = "";

		if (flag.equals("index")) {
			if (code.equals(AccParamType.DYNCRIGHT.getStringValue())) {
				back = "市值权益";
			} else if (code.equals(AccParamType.ALLRISK.getStringValue())) {
				back = "总风险度";
			} else if (code.equals(AccParamType.MARGINRISK2.getStringValue())) {
				back = "保证金风险度2";
			} else if (code.equals(AccParamType.MARGINRISK1.getStringValue())) {
				back = "风险度2";
			}
		} else if (flag.equals("action")) {
			if (code.equals(AccActionEnum.ACC_WARN.getStringValue())) {
				back = "预警";
			} else if (code.equals(AccActionEnum.ACC_CLOSE.getStringValue())) {
				back = "禁止开仓";
			} else if (code.equals(AccActionEnum.ACC_NO.getStringValue())) {
				back = "禁止交易";
			}
		}
		return back;
	}

	/**
	 * 逻辑校验内部使用，判断当前数据对比其他数据是否可以新增 主要判断原则：
	 * 1：同一个资产单元，同一个风险指标+执行动作不能重复增加
	 * 2、同一个资产单元同一个风险指标的预警、禁止开仓、禁止交易线互相不能交叉。
	 * 即对于权益类的，如果同时设置了预警、禁止开仓、禁止交易，新增时，预警线要大于禁止开仓线要大于禁止交易线，修改时，不能跨线了
	 * 即对于风险度类的，如果同时设置了预警、禁止开仓、禁止交易，新增时，预警线要小于禁止开仓线要小于禁止交易线，修改时，不能跨线了
	 * 
	 * @param newData
	 * @throws ServiceException
	 */
	@SuppressWarnings("deprecation")
	private void judgeData(RiskSubAccParamEntity newData) throws ServiceException {
		// newkey identifies client, sub-account, index and action. newKey2 drops the action, so
		// rows for the same index with different actions can be compared against each other.
		String newInst = PsUtil.formatNulltoBlank(newData.getInstClientID());
		String newSub = PsUtil.formatNulltoBlank(newData.getSubAccountID());
		String newIndex = PsUtil.formatNulltoBlank(newData.getRiskIndex());
		String newAction = PsUtil.formatNulltoBlank(newData.getActionCode());
		String newkey = newInst + "#" + newSub + "#" + newIndex + "#" + newAction;
		String newKey2 = newInst + "#" + newSub + "#" + newIndex;

		// 获取相关名称信息
		Hashtable<String, InstClient> instMap = commService.getInstClient();
		// This map holds abbreviation_subName per inst#sub and feeds only the error messages.
		Map<String, String> subAccMap = new Hashtable<String, String>();
		List<SubCapitalAccount> subAccs = (List<SubCapitalAccount>) subCapitalAccountRepository.findAll();
		if (subAccs != null) {
			for (SubCapitalAccount obj : subAccs) {
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + "#" + PsUtil.formatNulltoBlank(obj.getSubAccountID());
				String instName = instMap.get(PsUtil.formatNulltoBlank(obj.getInstClientID())) == null ? "" : instMap.get(PsUtil.formatNulltoBlank(obj.getInstClientID())).getInstClientAbbrName();
				String value = instName + "_" + PsUtil.formatNulltoBlank(obj.getSubAccountName());
				subAccMap.put(key, value);
			}
		}
		// All stored rows are compared one by one, and the first conflict throws. Callers run this
		// before their repository save, so one conflict leaves the whole batch unsaved.
		List<RiskSubAccParamEntity> findDatas = riskSubAccParamRepository.findByCon(null, null);
		if (findDatas != null) {
			for (RiskSubAccParamEntity obj : findDatas) {
				// Skipping the row with the same id lets an edit be compared with the other rows
				// and not with its own stored version. Rows with a null id skip nothing.
				if (newData.getId() != null && newData.getId().equals(obj.getId())) {
					continue;
				}
				String oldInst = PsUtil.formatNulltoBlank(obj.getInstClientID());
				String oldSub = PsUtil.formatNulltoBlank(obj.getSubAccountID());
				String oldIndex = PsUtil.formatNulltoBlank(obj.getRiskIndex());
				String oldAction = PsUtil.formatNulltoBlank(obj.getActionCode());
				String oldkey = oldInst + "#" + oldSub + "#" + oldIndex + "#" + oldAction;
				String oldKey2 = oldInst + "#" + oldSub + "#" + oldIndex;
				if (newkey.equals(oldkey)) {// 同一个资产单元，同一个风险指标+执行动作不能重复增加
					throw new ServiceException(1, "资产单元【" + subAccMap.get(oldInst + "#" + oldSub) + "】的风控指标【" + getNameByCode(oldIndex, "index") + "】的【" + getNameByCode(oldAction, "action") + "线】，已经设置参数，不能重复添加!");
				} else if (!newAction.equalsIgnoreCase(AccActionEnum.ACC_BEFORE.getStringValue()) && !oldAction.equalsIgnoreCase(AccActionEnum.ACC_BEFORE.getStringValue()) && oldKey2.equalsIgnoreCase(newKey2)) {// 相同资产单元，同一个风险指标，相同类型，不同动作
					// A missing threshold counts as zero in these comparisons.
					BigDecimal newIndexValue = newData.getIndexValue() == null ? BigDecimal.ZERO : newData.getIndexValue();
					BigDecimal oldIndexValue = obj.getIndexValue() == null ? BigDecimal.ZERO : obj.getIndexValue();
					String warnInfo1 = "资产单元【" + subAccMap.get(newInst + "#" + newSub) + "】的风控指标【" + getNameByCode(newIndex, "index") + "】的【" + getNameByCode(newAction, "action") + "线】，";
					String warnInfo2 = getNameByCode(oldAction, "action") + "线";
					// For the equity index the lines must descend: warn > close > no-trade. E.g.
					// with close stored at 100, a new warn of 100 throws and 120 passes; a new
					// close must lie below warn and above no-trade.
					if (AccParamType.DYNCRIGHT.getStringValue().equals(newIndex)) {
						if (newAction.equals(AccActionEnum.ACC_WARN.getStringValue())) {
							if (newIndexValue.compareTo(oldIndexValue) <= 0) {
								throw new ServiceException(1, warnInfo1 + "必须大于" + warnInfo2);
							}
						} else if (newAction.equals(AccActionEnum.ACC_CLOSE.getStringValue())) {
							if (oldAction.equals(AccActionEnum.ACC_WARN.getStringValue())) {
								if (newIndexValue.compareTo(oldIndexValue) >= 0) {
									throw new ServiceException(1, warnInfo1 + "必须小于" + warnInfo2);
								}
							} else if (oldAction.equals(AccActionEnum.ACC_NO.getStringValue())) {
								if (newIndexValue.compareTo(oldIndexValue) <= 0) {
									throw new ServiceException(1, warnInfo1 + "必须大于" + warnInfo2);
								}
							}
						} else if (newAction.equals(AccActionEnum.ACC_NO.getStringValue())) {
							if (newIndexValue.compareTo(oldIndexValue) >= 0) {
								throw new ServiceException(1, warnInfo1 + "必须小于" + warnInfo2);
							}
						}
					} else if (AccParamType.ALLRISK.getStringValue().equals(newIndex) || AccParamType.MARGINRISK2.getStringValue().equals(newIndex) || AccParamType.MARGINRISK1.getStringValue().equals(newIndex)) {
						if (newAction.equals(AccActionEnum.ACC_WARN.getStringValue())) {
							if (newIndexValue.compareTo(oldIndexValue) >= 0) {
								throw new ServiceException(1, warnInfo1 + "必须小于" + warnInfo2);
							}
						} else if (newAction.equals(AccActionEnum.ACC_CLOSE.getStringValue())) {
							if (oldAction.equals(AccActionEnum.ACC_WARN.getStringValue())) {
								if (newIndexValue.compareTo(oldIndexValue) <= 0) {
									throw new ServiceException(1, warnInfo1 + "必须大于" + warnInfo2);
								}
							} else if (oldAction.equals(AccActionEnum.ACC_NO.getStringValue())) {
								if (newIndexValue.compareTo(oldIndexValue) >= 0) {
									throw new ServiceException(1, warnInfo1 + "必须小于" + warnInfo2);
								}
							}
						} else if (newAction.equals(AccActionEnum.ACC_NO.getStringValue())) {
							if (newIndexValue.compareTo(oldIndexValue) <= 0) {
								throw new ServiceException(1, warnInfo1 + "必须大于" + warnInfo2);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Each ";_;"-separated pair becomes its own row; e.g. "A1#S1;_;A1#S2" yields two rows that
	 * differ only in their ids.
	 */
	public List<RiskSubAccParamEntity> save(RiskSubAccParamEntity saveEntity, RiskSubAccParamEntity queryEntity) throws ServiceException {
		// 把多个资产单元批量解读出来，每个都要先校验对比数据
		String subAccountID = PsUtil.formatNulltoBlank(saveEntity.getSubAccountID());
		int lastSplitIndex = subAccountID.lastIndexOf(";_;");
		// The split drops trailing empty pieces, so a list ending with ";_;" adds no blank row.
		String[] params = PsUtil.formatNulltoBlank(saveEntity.getSubAccountID()).split(";_;");
		List<RiskSubAccParamEntity> saves = new ArrayList<RiskSubAccParamEntity>();
		if (params.length > 0) {
			for (int i = 0; i < params.length; i++) {
				String[] instAndSub = PsUtil.formatNulltoBlank(params[i]).split("#");
				// A pair without "#" gets a null sub-account id.
				String instClientId = instAndSub.length > 0 ? PsUtil.formatNulltoBlank(instAndSub[0]) : null;
				String subAccountId = instAndSub.length > 1 ? PsUtil.formatNulltoBlank(instAndSub[1]) : null;
				RiskSubAccParamEntity risksa = new RiskSubAccParamEntity();
				// Copying first and then overwriting the ids keeps every other field, such as
				// threshold and action, the same across the batch.
				BeanUtils.copyProperties(saveEntity, risksa);
				risksa.setInstClientID(instClientId);
				risksa.setSubAccountID(subAccountId);
				judgeData(risksa);
				saves.add(risksa);
			}
		}
		if (saves.size() > 0) {
			// All rows are saved in one call, and each returned row gets its own insert log entry.
			List<RiskSubAccParamEntity> saveBack = (List<RiskSubAccParamEntity>) riskSubAccParamRepository.save(saves);
			if (saveBack != null) {
				for (RiskSubAccParamEntity obj : saveBack) {
					riskOperLogService.addCompareLog(PsUtil.formatNulltoBlank(obj.getInstClientID()), PsUtil.formatNulltoBlank(obj.getSubAccountID()), obj, OperTypeEnum.CN_INSERT.getStringValue());
				}
			}
		}
		// The caller's query is rerun so the response shows the list after the insert.
		return findByCondition(queryEntity);
	}

	/**
	 * Applies the edited values to the pairs in the sub-account field. The first pair updates the
	 * row with the edited id, and any further pair is inserted as a new row.
	 */
	public List<RiskSubAccParamEntity> update(RiskSubAccParamEntity saveEntity, RiskSubAccParamEntity queryEntity) throws ServiceException {
		// 把多个资产单元批量解读出来，每个都要先校验对比数据
		String[] params = PsUtil.formatNulltoBlank(saveEntity.getSubAccountID()).split(";_;");
		List<RiskSubAccParamEntity> saves = new ArrayList<RiskSubAccParamEntity>();
		if (params.length > 0) {
			for (int i = 0; i < params.length; i++) {
				String[] instAndSub = PsUtil.formatNulltoBlank(params[i]).split("#");
				String instClientId = instAndSub.length > 0 ? PsUtil.formatNulltoBlank(instAndSub[0]) : null;
				String subAccountId = instAndSub.length > 1 ? PsUtil.formatNulltoBlank(instAndSub[1]) : null;
				RiskSubAccParamEntity risksa = new RiskSubAccParamEntity();
				BeanUtils.copyProperties(saveEntity, risksa);
				risksa.setInstClientID(instClientId);
				risksa.setSubAccountID(subAccountId);
				// The first pair keeps the edited row; each further pair gets a row of its own.
				if (i > 0) {
					risksa.setId(null);
				}
				// The first row carries the edited id, so judgeData skips its stored copy; later
				// rows have a null id and are checked against every row.
				judgeData(risksa);
				saves.add(risksa);
			}
		}
		if (saves.size() > 0) {
			// The stored row is read before saving so the log gets its prior values. It must exist.
			// A non-null index value is rounded half-up to two places, e.g.
			// 12.345 becomes 12.35.
			RiskSubAccParamEntity saveBackEntity = riskSubAccParamRepository.findOne(saveEntity.getId());
			if (saveBackEntity.getIndexValue() != null) {
				saveBackEntity.setIndexValue(saveBackEntity.getIndexValue().setScale(2, BigDecimal.ROUND_HALF_UP));
			}
			// The prior copy must be read before this save, or the log would compare the new
			// values with themselves.
			List<RiskSubAccParamEntity> saveBack = (List<RiskSubAccParamEntity>) riskSubAccParamRepository.save(saves);
			if (saveBack != null && saveBack.size() > 0 && saves != null && saves.size() > 0) {
				// Only the first row is logged, comparing its new values with the prior stored
				// ones.
				riskOperLogService.addCompareLog(PsUtil.formatNulltoBlank(saveBack.get(0).getInstClientID()), PsUtil.formatNulltoBlank(saveBack.get(0).getSubAccountID()), saves.get(0), saveBackEntity);
			}
		}
		return findByCondition(queryEntity);
	}

	public List<RiskSubAccParamEntity> delete(RiskSubAccParamEntity saveEntity, RiskSubAccParamEntity queryEntity) throws ServiceException {
		// Only the id is needed to delete. A null id throws before anything is removed.
		Long id = saveEntity.getId();
		if (id == null) {
			throw new ServiceException(1, "删除失败");
		}
		riskSubAccParamRepository.delete(id);

		// The client, sub-account and values in the log come from the entity the caller sent, not
		// from the deleted stored row.
		riskOperLogService.addCompareLog(PsUtil.formatNulltoBlank(saveEntity.getInstClientID()), PsUtil.formatNulltoBlank(saveEntity.getSubAccountID()), saveEntity, OperTypeEnum.CN_DELETE.getStringValue());

		// The caller's query is rerun so the response reflects the deletion.
		return findByCondition(queryEntity);
	}

	/**
	 * 同步交易中心表
	 */
	@Override
	public void syncToTrade() {
		// Each row from findByControlType gives one insert into the sync table. An empty or null
		// result returns at once.
		List<RiskSubAccParamEntity> params = riskSubAccParamRepository.findByControlType();
		if (params == null || params.size() == 0) {
			return;
		}
		for (RiskSubAccParamEntity obj : params) {
			String brokerID = PsUtil.formatNulltoBlank(obj.getInstClientID());
			String subAccountID = PsUtil.formatNulltoBlank(obj.getSubAccountID());
			String riskIndex = PsUtil.formatNulltoBlank(obj.getRiskIndex());
			BigDecimal indexValue = obj.getIndexValue() == null ? BigDecimal.ZERO : obj.getIndexValue();
			// Reset gap "0" and dimension type "3" are fixed for every row, and the sub-account id
			// is passed twice in the insert.
			String resetTimeGap = "0";
			String riskDimType = "3";
			double riskCtrlValDouble = 0d;
			String riskConde = null;
			String riskName = null;
			// Index "0" sends its value unchanged, while indexes "3", "1" and "2" divide it by
			// 100; e.g. 85 becomes 0.85. Any other index leaves code and name null and sends 0.
			if (riskIndex.equalsIgnoreCase("0")) {
				riskCtrlValDouble = indexValue.doubleValue();
				riskConde = "18";// 市值权益
				riskName = "市值权益";
			} else if (riskIndex.equalsIgnoreCase("3")) {
				riskCtrlValDouble = indexValue.doubleValue() / 100;
				riskConde = "11";// 风险度2
				riskName = "风险度2";
			} else if (riskIndex.equalsIgnoreCase("1")) {
				riskCtrlValDouble = indexValue.doubleValue() / 100;
				riskConde = "19";// 保证金风险度2
				riskName = "保证金风险度2";
			} else if (riskIndex.equalsIgnoreCase("2")) {
				riskCtrlValDouble = indexValue.doubleValue() / 100;
				riskConde = "20";// 总风险度
				riskName = "总风险度";
			}
			// 插入到同步表
			riskSubAccParamRepository.insertIntoSync(brokerID, subAccountID, riskConde, riskName, riskDimType, subAccountID, riskCtrlValDouble, resetTimeGap);

		}
	}

}
