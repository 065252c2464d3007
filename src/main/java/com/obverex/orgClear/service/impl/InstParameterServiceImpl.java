/*
 * Checks and saves per-institution limits on the number of traders, capital accounts and sub
 * capital accounts, and writes an operation log entry after each successful add, update or delete.
 * add and update run the same three checks in order, each comparing a limit with an active count
 * from its repository. The first limit that is below its count stops the save. The method then
 * returns the input with instClientID cleared and a remark set, and throws nothing. On success,
 * operInfo.setInfo applies session details, the repository saves the record, and the log entry is
 * built from the saved entity.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.InstParameter;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.InstParameterRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.TradeUserRepository;
import com.obverex.orgClear.service.InstParameterService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("instParameterService")
public class InstParameterServiceImpl implements InstParameterService {
	@Inject
	InstParameterRepository instParameterRepository;
	@Inject
	TradeUserRepository tradeUserRepository;
	@Inject
	CapitalAccountRepository capitalAccountRepository;
	@Inject
	SubCapitalAccountRepository subCapitalAccountRepository;
	@Inject
	OperLogService operLogService;
	@Inject
	OperInfo operInfo;
	FrameworkSession session;

	@Override
	public InstParameter add(InstParameter instParameter) {
		int tnumber = tradeUserRepository.countActiveTraderByInstClientID(instParameter.getInstClientID());
		// A limit of 0 skips the check, so it never rejects; otherwise the count must be strictly
		// above the limit. For example, 5 active traders with a limit of 3 is rejected, while a
		// limit of 5 or 0 passes.
		if(tnumber  > instParameter.getTraderNumber().intValue() && instParameter.getTraderNumber().intValue() != 0){
			// The cleared ID plus the remark is the only rejection signal the caller gets; nothing
			// is saved.
			instParameter.setInstClientID(null);
			instParameter.setRemark("交易员最大数量限制不可小于当前交易员数量！");
			return instParameter;
		}
		// Reached only after the trader check passes; the capital account and sub capital account
		// checks follow the same rule.
		int cnumber = capitalAccountRepository.countActiveCapitalAccountByInstClientID(instParameter.getInstClientID());
		if(cnumber  > instParameter.getAccountNumber().intValue() && instParameter.getAccountNumber().intValue() != 0){
			instParameter.setInstClientID(null);
			instParameter.setRemark("资金账号最大数量限制不可小于当前资金账号数量！");
			return instParameter;
		}
		int snumber = subCapitalAccountRepository.countActiveSubCapitalAccountByInstClientID(instParameter.getInstClientID());
		if(snumber  > instParameter.getSubAccountNumber().intValue() && instParameter.getSubAccountNumber().intValue() != 0){
			instParameter.setInstClientID(null);
			instParameter.setRemark("资产单元最大数量限制不可小于当前资产单元数量！");
			return instParameter;
		}
		// Creation date and the session's userId as creator are stamped only here, not in update.
		instParameter.setCreateDate(DateUtils.currentDate());
		instParameter.setCreator(session.getAttribute("userId").toString());
		// The returned object replaces the reference, so the record that gets saved is the one
		// setInfo returns.
		instParameter = operInfo.setInfo(session, instParameter);
		instParameter = instParameterRepository.save(instParameter);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "InstParameterService.add", "机构参数设置", 
				operLogService.getOperContent(instParameter),"机构【"+instParameter.getInstClientID()+"】参数新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
		return instParameter;
	}

	@Override
	public void delete(String instClientID) {
		// Only the first matching row is deleted. The log entry is written before the delete, so
		// if no row matches, get(0) throws only after the entry is logged.
		List<InstParameter> tmp = instParameterRepository.findByQuery(instClientID);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "InstParameterService.delete", "机构参数设置", 
				operLogService.getOperContent(tmp),"机构【"+instClientID+"】参数删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
		instParameterRepository.delete(tmp.get(0).getId());
	}

	@Override
	public InstParameter update(InstParameter instParameter) {
		// Same checks, order and rejection signal as add; createDate and creator are left as
		// supplied.
		int tnumber = tradeUserRepository.countActiveTraderByInstClientID(instParameter.getInstClientID());
		if(tnumber  > instParameter.getTraderNumber().intValue() && instParameter.getTraderNumber().intValue() != 0){
			instParameter.setInstClientID(null);
			instParameter.setRemark("交易员最大数量限制不可小于当前交易员数量！");
			return instParameter;
		}
		int cnumber = capitalAccountRepository.countActiveCapitalAccountByInstClientID(instParameter.getInstClientID());
		if(cnumber  > instParameter.getAccountNumber().intValue() && instParameter.getAccountNumber().intValue() != 0){
			instParameter.setInstClientID(null);
			instParameter.setRemark("资金账号最大数量限制不可小于当前资金账号数量！");
			return instParameter;
		}
		int snumber = subCapitalAccountRepository.countActiveSubCapitalAccountByInstClientID(instParameter.getInstClientID());
		if(snumber  > instParameter.getSubAccountNumber().intValue() && instParameter.getSubAccountNumber().intValue() != 0){
			instParameter.setInstClientID(null);
			instParameter.setRemark("资产单元最大数量限制不可小于当前资产单元数量！");
			return instParameter;
		}
		
		instParameter = operInfo.setInfo(session, instParameter);
		instParameter = instParameterRepository.save(instParameter);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "InstParameterService.update", 
				"机构参数设置", operLogService.getOperContent(instParameter),
				"机构【"+instParameter.getInstClientID()+"】参数更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		return instParameter;
	}

	@Override
	public List<InstParameter> findByQuery(InstParameter instParameter) {
		// Each row's abbreviated client name costs one extra repository call, so n rows take n+1
		// queries.
		List<InstParameter> tmp =  instParameterRepository.findByQuery(PsUtil.convertToNull(instParameter.getInstClientID()));
		for(int i=0;i<tmp.size();i++){
			tmp.get(i).setInstClientAbbrName(instParameterRepository.findInstClientAbbrName(tmp.get(i).getInstClientID()));
		}
		return tmp;
	}

}
