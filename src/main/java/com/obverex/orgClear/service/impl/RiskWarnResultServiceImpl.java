/*
 * Thin service over RiskWarnResultRepository. The two lookups pass product and client IDs straight
 * to the repository, while update marks a stored warning as handled, saves it and records an
 * operation log entry.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.riskparam.FundNetValue;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FundProductRepository;
import com.obverex.orgClear.repository.RiskWarnResultRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskWarnResultService;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("riskWarnResultService")
public class RiskWarnResultServiceImpl implements RiskWarnResultService {

	private FrameworkSession session;
	@Inject 
	FundProductRepository fundProductRepository;
	@Inject
	OperLogService operLogService;
	@Inject
	RiskWarnResultRepository riskControlRepository;

	@Override
	public List<FundNetValue> findFundNetValueByProId(String fundProductID, String instClientID) {
		// Only the product ID goes through PsUtil.convertToNull; the client ID is passed on
		// unchanged.
		return riskControlRepository.findFundNetValueByProId(PsUtil.convertToNull(fundProductID),instClientID);
	}

	/**
	* @see com.obverex.orgClear.service.RiskWarnResultService#update(com.obverex.orgClear.entity.riskparam.RiskWarnResult)
	*/
	@Override
	public RiskWarnResult update(RiskWarnResult riskWarnResult) {
		// Only the argument's id and shortProductName are used. The stored row, with isHandled set
		// to "1", is what gets saved, so any other field changes in the argument are not written.
		RiskWarnResult WarnObj = riskControlRepository.findDataByID(riskWarnResult.getId());
		if(WarnObj != null){
			WarnObj.setIsHandled("1");
		}
		RiskWarnResult entity = riskControlRepository.save(WarnObj);
		// The log text comes from the saved entity's client, product, warning date, time and
		// warning message.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "RiskWarnResultService.update", "风险监控", 
				operLogService.getOperContent(entity), "机构【"+entity.getInstClientID()+"】基金产品【"+entity.getFundProductID()+"】日期【"+entity.getWarnDate()+"】时间【"+entity.getWarnTime()+"】预警信息【"+entity.getWarnInfo()+"】风险监控结果修改成功！",
				OperTypeEnum.CN_UPDATE.getStringValue());
		// The short product name is copied from the argument after the save and the log, so the
		// returned entity carries the display name the caller supplied.
		entity.setShortProductName(riskWarnResult.getShortProductName());
		return entity;
	}

	/**
	 * 根据产品ID和机构ID查询预警信息
	* @see com.obverex.orgClear.service.RiskWarnResultService#findRiskWarnByProId(java.lang.String, java.lang.String)
	*/
	@Override
	public List<RiskWarnResult> findRiskWarnByProId(String fundProductID, String instClientID) {
		// As in findFundNetValueByProId, only the product ID is normalised before querying.
		return riskControlRepository.findRiskWarnByProId(PsUtil.convertToNull(fundProductID),instClientID);
	}
}
