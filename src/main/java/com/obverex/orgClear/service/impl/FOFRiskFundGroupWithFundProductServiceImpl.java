/*
 * Adds sub-fund products to a fund group, removes them, and lists the products inside or outside a
 * group. A blank client number is filled from the session attribute instClientID. add and delete
 * each write an info operation log through OperLogService after the repository call.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.FOFFundProductGroup;
import com.obverex.orgClear.entity.account.FOFRiskFundGroupWithFundProduct;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FOFRiskFundGroupWithFundProductRepository;
import com.obverex.orgClear.service.FOFRiskFundGroupWithFundProductService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.tmp.TmpFOFRiskFundGroupWithFundProduct;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 子基金产品加入/移出FOF分组。
 */
@Named("fOFRiskFundGroupWithFundProductService")
public class FOFRiskFundGroupWithFundProductServiceImpl implements FOFRiskFundGroupWithFundProductService {
	@Inject
	FOFRiskFundGroupWithFundProductRepository fOFRiskFundGroupWithFundProductRepository;
	@Inject
	OperLogService operLogService;
	FrameworkSession session;

	@Override
	public int add(List<FOFRiskFundGroupWithFundProduct> list) {
		for (FOFRiskFundGroupWithFundProduct w : list) {
			// Each link gets a client number before the batch save; a non-blank value already set
			// is kept.
			w.setInstClientID(instClientID(w.getInstClientID()));
		}
		fOFRiskFundGroupWithFundProductRepository.save(list);
		log("add", list, "新增", OperTypeEnum.CN_INSERT);
		// Returns the input size, not a count reported by the repository.
		return list.size();
	}

	@Override
	public void delete(long id) {
		// The row is read before deletion so the log can describe what was removed.
		FOFRiskFundGroupWithFundProduct w = fOFRiskFundGroupWithFundProductRepository.findOne(id);
		fOFRiskFundGroupWithFundProductRepository.delete(id);
		log("delete", w, "删除", OperTypeEnum.CN_DELETE);
	}

	@Override
	public List<TmpFOFRiskFundGroupWithFundProduct> queryAssigned(FOFFundProductGroup group) {
		// The group's own client number is used when set, otherwise the session's.
		return fOFRiskFundGroupWithFundProductRepository.queryAssigned(instClientID(group.getInstClientID()), group.getFundGroupID());
	}

	@Override
	public List<TmpFOFRiskFundGroupWithFundProduct> queryUnAssigned(FOFFundProductGroup group) {
		return fOFRiskFundGroupWithFundProductRepository.queryUnAssigned(instClientID(group.getInstClientID()), group.getFundGroupID());
	}

	private String instClientID(String instClientID) {
		return PsUtil.isNullOrBlank(instClientID) ? (String) session.getAttribute("instClientID") : instClientID;
	}

	private void log(String method, Object o, String action, OperTypeEnum type) {
		// Builds the logged method name and success message from the arguments; the log level is
		// always info.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FOFRiskFundGroupWithFundProductService." + method,
				"FOF基金分组产品设置", operLogService.getOperContent(o), "基金分组产品" + action + "成功！", type.getStringValue());
	}
}
