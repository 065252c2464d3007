/*
 * Maintains FOF fund groups through a repository and stamps each saved group with the session's
 * client number when the caller leaves it blank. Add and update share one private save path, which
 * fills the client number, sets operator info through OperInfo, persists the group and then writes
 * an operation log. Delete loads the group first, so it can remove the group's product links and
 * still log the group after the row is gone. Queries turn blank ID and name fields into nulls
 * through PsUtil.convertToNull before passing them to the repository.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.FOFFundProductGroup;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FOFFundGroupRepository;
import com.obverex.orgClear.repository.FOFRiskFundGroupWithFundProductRepository;
import com.obverex.orgClear.service.FOFFundGroupService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * FOF子基金分组维护；删除分组时一并删除分组内的产品关联。
 */
@Named("fOFFundGroupService")
public class FOFFundGroupServiceImpl implements FOFFundGroupService {
	@Inject
	FOFFundGroupRepository fOFFundGroupRepository;
	@Inject
	FOFRiskFundGroupWithFundProductRepository fOFRiskFundGroupWithFundProductRepository;
	@Inject
	OperInfo operInfo;
	@Inject
	OperLogService operLogService;
	FrameworkSession session;

	@Override
	public FOFFundProductGroup add(FOFFundProductGroup fof) {
		return save(fof, "add", "新增", OperTypeEnum.CN_INSERT);
	}

	@Override
	public void delete(long id) {
		// The group is loaded before deletion because the link lookup needs its client number and
		// group ID, and the log entry needs the group once its row is removed.
		FOFFundProductGroup g = fOFFundGroupRepository.findOne(id);
		// The group's product links are removed before the group row itself is deleted.
		fOFRiskFundGroupWithFundProductRepository.delete(
				fOFRiskFundGroupWithFundProductRepository.findByGroup(g.getInstClientID(), g.getFundGroupID()));
		fOFFundGroupRepository.delete(id);
		log("delete", g, "删除", OperTypeEnum.CN_DELETE);
	}

	@Override
	public FOFFundProductGroup update(FOFFundProductGroup fof) {
		return save(fof, "update", "修改", OperTypeEnum.CN_UPDATE);
	}

	/** 精确查询，用于重复检查 */
	@Override
	public List<FOFFundProductGroup> findByQuery(FOFFundProductGroup fof) {
		return fOFFundGroupRepository.findByCondition(instClientID(fof), PsUtil.convertToNull(fof.getFundGroupID()),
				PsUtil.convertToNull(fof.getFundGroupName()));
	}

	/** 模糊查询，带产品个数、分组额度、包含产品和机构名称 */
	@Override
	public List<FOFFundProductGroup> findInfoByQuery(FOFFundProductGroup fof) {
		List<FOFFundProductGroup> groups = new ArrayList<>();
		// Each row is a positional Object array. Indexes 0 and 4 are read through Number, so
		// whatever numeric column type the query returns is converted, and index 4 becomes a
		// BigInteger.
		for (Object[] r : fOFFundGroupRepository.findInfoByCondition(instClientID(fof), PsUtil.convertToNull(fof.getFundGroupID()),
				PsUtil.convertToNull(fof.getFundGroupName()))) {
			groups.add(new FOFFundProductGroup(((Number) r[0]).longValue(), (String) r[1], (String) r[2], (String) r[3],
					BigInteger.valueOf(((Number) r[4]).longValue()), (BigDecimal) r[5], (String) r[6], (String) r[7]));
		}
		return groups;
	}

	@Override
	public List<FOFFundProductGroup> findByInstClient() {
		return fOFFundGroupRepository.findByCondition((String) session.getAttribute("instClientID"), null, null);
	}

	private FOFFundProductGroup save(FOFFundProductGroup g, String method, String action, OperTypeEnum type) {
		g.setInstClientID(instClientID(g));
		// The instance returned by the repository replaces the argument, so both the log and the
		// caller see the stored state.
		g = fOFFundGroupRepository.save(operInfo.setInfo(session, g));
		log(method, g, action, type);
		return g;
	}

	private String instClientID(FOFFundProductGroup g) {
		// A non-blank client number on the entity takes precedence. Otherwise the session
		// attribute instClientID is used, so acting for another client requires setting it on the
		// entity.
		return PsUtil.isNullOrBlank(g.getInstClientID()) ? (String) session.getAttribute("instClientID") : g.getInstClientID();
	}

	private void log(String method, FOFFundProductGroup g, String action, OperTypeEnum type) {
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FOFFundGroupService." + method, "FOF基金分组设置",
				operLogService.getOperContent(g), "基金分组【" + g.getFundGroupID() + "】" + action + "成功！", type.getStringValue());
	}
}
