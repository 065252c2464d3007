/*
 * Maintains per-product warning parameters: it queries them, saves them and deletes them by id.
 * Save and delete each write an operation-log entry that names the product and action. The client
 * number is taken from the parameter object, or from the session attribute instClientID when that
 * is blank.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.riskparam.FOFRiskProductProvisionParam;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FOFRiskProductProvisionParamRepository;
import com.obverex.orgClear.service.FOFRiskProductProvisionParamService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 风控管理产品预警参数（按产品设置、查询、删除）。
 */
@Named("fOFRiskProductProvisionParamService")
public class FOFRiskProductProvisionParamServiceImpl implements FOFRiskProductProvisionParamService {
	@Inject
	FOFRiskProductProvisionParamRepository fOFRiskProductProvisionParamRepository;
	@Inject
	OperInfo operInfo;
	@Inject
	OperLogService operLogService;
	FrameworkSession session;

	@Override
	public List<FOFRiskProductProvisionParam> findByCondition(FOFRiskProductProvisionParam condition) {
		// The product filter goes through PsUtil.convertToNull; the client number follows the
		// fallback in instClientID(p).
		return fOFRiskProductProvisionParamRepository.findByCondition(instClientID(condition),
				PsUtil.convertToNull(condition.getFundProductID()));
	}

	@Override
	public FOFRiskProductProvisionParam update(FOFRiskProductProvisionParam condition) {
		// The client number is fixed on the object before saving, so a parameter sent without one
		// is stored under the session client.
		condition.setInstClientID(instClientID(condition));
		// The object returned by save replaces the argument, so both the log entry and the caller
		// see the stored state.
		condition = fOFRiskProductProvisionParamRepository.save(operInfo.setInfo(session, condition));
		log("update", condition, "设置", OperTypeEnum.CN_UPDATE);
		return condition;
	}

	@Override
	public void delete(Long id) {
		// The row is loaded before deletion so the log entry can still describe the removed
		// parameter and its product.
		FOFRiskProductProvisionParam p = fOFRiskProductProvisionParamRepository.findOne(id);
		fOFRiskProductProvisionParamRepository.delete(id);
		log("delete", p, "删除", OperTypeEnum.CN_DELETE);
	}

	private String instClientID(FOFRiskProductProvisionParam p) {
		return PsUtil.isNullOrBlank(p.getInstClientID()) ? (String) session.getAttribute("instClientID") : p.getInstClientID();
	}

	private void log(String method, FOFRiskProductProvisionParam p, String action, OperTypeEnum type) {
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FOFRiskProductProvisionParamService." + method,
				"产品预警参数设置", operLogService.getOperContent(p), "产品【" + p.getFundProductID() + "】预警参数" + action + "成功！",
				type.getStringValue());
	}
}
