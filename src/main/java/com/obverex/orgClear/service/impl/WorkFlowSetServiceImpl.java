/*
 * Maintains workflow settings for institution clients and supplies the fund-product and trade-user
 * lists used to fill them in. Adding a setting stamps, saves and logs it, then re-reads it through
 * findByCondition. That query filters by product, adviser, manager, trade user and institution
 * client, and it falls back to the session's instClientID attribute when the entity carries none.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.riskparam.WorkFlowSet;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FundProductRepository;
import com.obverex.orgClear.repository.TradeUserRepository;
import com.obverex.orgClear.repository.WorkFlowSetRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.WorkFlowSetService;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("workFlowSetService")
public class WorkFlowSetServiceImpl implements WorkFlowSetService {
	@Inject
	WorkFlowSetRepository workFlowSetRepository;
	@Inject
	OperLogService operLogService;
	@Inject
	FundProductRepository fundProductRepository;
	@Inject
	TradeUserRepository tradeUserRepository;
	private FrameworkSession session;
	@Inject
	OperInfo operInfo;

	public WorkFlowSet add(WorkFlowSet workFlowSet) {
		workFlowSet.setInstClientID(workFlowSet.getInstClientID());
		workFlowSet = operInfo.setInfo(session,workFlowSet);
		workFlowSet = workFlowSetRepository.save(workFlowSet);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),
				"WorkFlowSetService.add", "工作流设置", operLogService
						.getOperContent(workFlowSet), "机构用户【"
						+ workFlowSet.getInstClientID() + "】工作流新增成功！",
				OperTypeEnum.CN_INSERT.getStringValue());
		// The result is the first row of a fresh condition query built from the saved entity, not
		// the saved object itself; an empty result makes get(0) throw IndexOutOfBoundsException.
		List<WorkFlowSet> tmp = findByCondition(workFlowSet);
		return tmp.get(0);
	}

	public List<WorkFlowSet> findByCondition(WorkFlowSet workFlowSet) {
		String instClientID = "";
		// A client ID that PsUtil.convertToNull turns into null is replaced by the session
		// attribute, so the institution filter comes from the entity when it is set and from the
		// session otherwise.
		if(PsUtil
		.convertToNull(workFlowSet.getInstClientID())==null){
			instClientID = (String) session.getAttribute("instClientID");
		}else{
			instClientID = workFlowSet.getInstClientID();
		}
		return workFlowSetRepository.queryByCondition(PsUtil
				.convertToNull(workFlowSet.getFundProductID()), PsUtil
				.convertToNull(workFlowSet.getInvestAdviser()), PsUtil
				.convertToNull(workFlowSet.getInvestManager()), PsUtil
				.convertToNull(workFlowSet.getTradeUser()),instClientID);
	}


	public List<FundProduct> findFundByInstID(String instClientID) {
		// Supplies only the institution client; the first criterion is passed as null.
		return fundProductRepository.findFundProductByConts(null,instClientID);
	}

	public List<TradeUser> findTradeUserByInstID(String instClientID) {
		// Looks up active trade users for the institution, with the role code "9" fixed in the
		// call.
		return tradeUserRepository.findActiveTradeUserByRole("9",instClientID);
	}
}
