/*
 * Maintains fund workflow records and answers the lookups needed to edit them: products and active
 * trade users of an institution, linked sub-accounts and matching workflows. Writes stamp operator
 * info through operInfo.setInfo, save through FundWorkFlowRepository and record an operation log
 * from the saved entity; delete logs the record before removing it. Most queries resolve the
 * institution the same way: the argument's instClientID unless PsUtil.convertToNull turns it into
 * null, otherwise the session's "instClientID" attribute. queryNotSelf, which also takes the
 * workflow's id, is used where the record already exists.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.riskparam.FundWorkFlow;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FundProductRepository;
import com.obverex.orgClear.repository.FundWorkFlowRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.TradeUserRepository;
import com.obverex.orgClear.service.FundProductService;
import com.obverex.orgClear.service.FundWorkFlowService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("fundWorkFlowService")
public class FundWorkFlowServiceImpl implements FundWorkFlowService {
	
	@Inject
	FundWorkFlowRepository fundWorkFlowRepository;
	
	@Inject
	OperLogService operLogService;
	
	@Inject
	FundProductRepository fundProductRepository;

	@Inject
	TradeUserRepository tradeUserRepository;
	
	@Inject
	FundProductService fundProductService;
	
	@Inject
	SubCapitalAccountRepository subCapitalAccountRepository;
	
	/**
	 * Source of the "instClientID" attribute, used when a workflow or trade user carries no
	 * institution ID.
	 */
	private FrameworkSession session ; 

	@Inject
	OperInfo operInfo;
	
	@Override
	public FundWorkFlow add(FundWorkFlow fundWorkFlow) {

		// Operator info is stamped before save, and the log then reads the entity that save
		// returns.
		fundWorkFlow=operInfo.setInfo(session, fundWorkFlow);
		
		fundWorkFlow =  fundWorkFlowRepository.save(fundWorkFlow);
		
		//记录操作日志begin
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),"FundWorkFlowService.add","设置产品基础信息",operLogService.getOperContent(fundWorkFlow),
				"基金产品工作流【"+fundWorkFlow.getInstClientID()+"】"+" 【"+fundWorkFlow.getFundProductID()+"】信息新增成功！",OperTypeEnum.CN_INSERT.getStringValue() );
		//记录操作日志end
		return fundWorkFlow;
	}

	@Override
	public List<FundWorkFlow> findByCondition(FundWorkFlow fundWorkFlow) {
		String instClientID ;
		// Testing the converted value rather than the raw one lets PsUtil.convertToNull decide
		// when the argument's institution counts as absent.
		if(PsUtil.convertToNull(fundWorkFlow.getInstClientID())==null){
			instClientID = (String)session.getAttribute("instClientID") ;
		}else{
			instClientID = fundWorkFlow.getInstClientID();
		}
		// The last argument is null, in the position where validateDefaultTradeUser passes the
		// default trade user.
		return fundWorkFlowRepository.queryByInfo(PsUtil.convertToNull(fundWorkFlow.getFundProductID()),PsUtil.convertToNull(fundWorkFlow.getInnerAccountID()),
				PsUtil.convertToNull(fundWorkFlow.getWorkFlowName()),PsUtil.convertToNull(fundWorkFlow.getModelType()),PsUtil.convertToNull(instClientID),PsUtil.convertToNull(fundWorkFlow.getInvestManager()),null);
	}
	

	@Override
	public List<FundProduct> findFundByInstID(String instClientID) {
		// The institution ID is passed straight through with no session fallback, and null as the
		// product filter.
		return fundProductRepository.findFundProductByConts(null, instClientID);
	}

	@Override
	public List<TradeUser> findTradeUserByRoleAmdInstID(TradeUser tradeUser) {
		String instClientID ;
		if(PsUtil.convertToNull(tradeUser.getInstClientID())==null){
			instClientID = (String)session.getAttribute("instClientID") ;
		}else{
			instClientID = tradeUser.getInstClientID();
		}
		// Lists active trade users with the given role in the resolved institution.
		return tradeUserRepository.findActiveTradeUserByRole(PsUtil.convertToNull(tradeUser.getRole()), PsUtil.convertToNull(instClientID));
	}

	@Override
	public FundWorkFlow update(FundWorkFlow fundWorkFlow,boolean isUpdateDefaultMode) {
		// Operator info is stamped on the edited record before anything is saved.
		fundWorkFlow=operInfo.setInfo(session, fundWorkFlow);
		// When isUpdateDefaultMode is set, each workflow returned for the same inner account and
		// institution first receives this record's default mode and is saved and logged
		// separately; only then is this record saved. The record's own id goes to queryNotSelf,
		// with null for the product, name, model, manager and trade user filters.
		if(isUpdateDefaultMode){
			List<FundWorkFlow> tmpResult = fundWorkFlowRepository.
					queryNotSelf(null, PsUtil.convertToNull(fundWorkFlow.getInnerAccountID()), null, null, PsUtil.convertToNull(fundWorkFlow.getInstClientID()), fundWorkFlow.getId(), null,null);
			if(tmpResult!=null&&tmpResult.size()>0){
				for(FundWorkFlow workflow:tmpResult){
					// Each related workflow gets fresh operator info too, since it is saved as a
					// change of its own.
					workflow=operInfo.setInfo(session, workflow);
					workflow.setDefaultMode(fundWorkFlow.getDefaultMode());
					workflow= fundWorkFlowRepository.save(workflow);
					//记录操作日志begin
					operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),"FundWorkFlowService.update","设置产品基础信息",operLogService.getOperContent(workflow),
							"基金产品工作流【"+workflow.getInstClientID()+"】"+" 【"+workflow.getFundProductID()+"】信息更新成功！",OperTypeEnum.CN_UPDATE.getStringValue() );
					//记录操作日志end
				}
			}
		}
		fundWorkFlow =  fundWorkFlowRepository.save(fundWorkFlow);
		//记录操作日志begin
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),"FundWorkFlowService.update","设置产品基础信息",operLogService.getOperContent(fundWorkFlow),
				"基金产品工作流【"+fundWorkFlow.getInstClientID()+"】"+" 【"+fundWorkFlow.getFundProductID()+"】信息更新成功！",OperTypeEnum.CN_UPDATE.getStringValue() );
		//记录操作日志end
		return fundWorkFlow;
	}

	@Override
	public void delete(Long id) {
		// The record is loaded first because the log message and content are built from its
		// fields, so the log is written while the record still exists.
		FundWorkFlow tmp = fundWorkFlowRepository.findOne(id);
		//记录操作日志begin
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),"FundWorkFlowService.delete","设置产品基础信息",operLogService.getOperContent(tmp),
				"基金产品工作流【"+tmp.getInstClientID()+"】"+" 【"+tmp.getFundProductID()+"】信息删除成功！",OperTypeEnum.CN_DELETE.getStringValue() );
		//记录操作日志end
		fundWorkFlowRepository.delete(id);
		
	}

	@Override
	public List<FundWorkFlow> findNotSelf(FundWorkFlow fundWorkFlow) {
		String instClientID ;
		if(PsUtil.convertToNull(fundWorkFlow.getInstClientID())==null){
			instClientID = (String)session.getAttribute("instClientID") ;
		}else{
			instClientID = fundWorkFlow.getInstClientID();
		}
		// Same filters as findByCondition plus the record's id, with null where
		// validateDefaultTradeUser passes the default trade user.
		return fundWorkFlowRepository.queryNotSelf(PsUtil.convertToNull(fundWorkFlow.getFundProductID()),PsUtil.convertToNull(fundWorkFlow.getInnerAccountID()),
				PsUtil.convertToNull(fundWorkFlow.getWorkFlowName()),PsUtil.convertToNull(fundWorkFlow.getModelType()),PsUtil.convertToNull(instClientID),fundWorkFlow.getId(),PsUtil.convertToNull(fundWorkFlow.getInvestManager()),null);
	}

	@Override
	public List<FundWorkFlow> findDefaultModeByFund(FundWorkFlow fundWorkFlow) {
		// No session fallback: the argument's own product and institution IDs are used after
		// conversion.
		return fundWorkFlowRepository.queryDefaultModeByFund(PsUtil.convertToNull(fundWorkFlow.getFundProductID()),PsUtil.convertToNull(fundWorkFlow.getInstClientID()));
	}

	@Override
	public void updateDefaultModeByFund(FundWorkFlow fundWorkFlow) {
		// Bulk update through the repository, without operator info or an operation log, unlike
		// update.
		fundWorkFlowRepository.updateDefaultModeByFund(PsUtil.convertToNull(fundWorkFlow.getDefaultMode()),PsUtil.convertToNull(fundWorkFlow.getFundProductID()),PsUtil.convertToNull(fundWorkFlow.getInstClientID()));
	}

	@Override
	public List<SubCapitalAccount> findSubAccountsByFund(FundProduct fundProduct) {
		// Collects three sources in order: capital accounts linked to the product, then
		// sub-accounts under its inner accounts, then sub-accounts from account relations. Entries
		// are appended without removing duplicates.
		List<SubCapitalAccount> result = new ArrayList<SubCapitalAccount>();
		//有关联关系的——资金账户
		List<CapitalAccount>  tem = fundProductService.isConnectedwithCapitalAccount(fundProduct);
		if(tem!=null&&tem.size()>0){
			for(CapitalAccount capitalAccount:tem){
				SubCapitalAccount subTem = new SubCapitalAccount();
				// A capital account is wrapped as a sub-account whose ID is the inner account ID
				// and whose name is the account name, so callers get one list type.
				subTem.setSubAccountID(capitalAccount.getInnerAccountID());
				subTem.setSubAccountName(capitalAccount.getAccountName());
				result.add(subTem);
			}
		}
		//有关联关系的——内部账户下的子账户
		List<SubCapitalAccount> accountWithInnerAccount = subCapitalAccountRepository.findSubAccountsByFundWithInnerAccount(PsUtil.convertToNull(fundProduct.getFundProductID()), PsUtil.convertToNull(fundProduct.getInstClientID()));
		//有关联关系的——账户关系中的子账户
		List<SubCapitalAccount> accountWithGroup = subCapitalAccountRepository.findSubAccountsByAccountRelation(PsUtil.convertToNull(fundProduct.getFundProductID()), PsUtil.convertToNull(fundProduct.getInstClientID()));
		// Null or empty results are skipped, so addAll never receives null.
		if(accountWithInnerAccount!=null&&accountWithInnerAccount.size()>0){
			result.addAll(accountWithInnerAccount);
		}
		if(accountWithGroup!=null&&accountWithGroup.size()>0){
			result.addAll(accountWithGroup);
		}
		return result;
	}

	@Override
	public List<FundWorkFlow> validateDefaultTradeUser(FundWorkFlow fundWorkFlow) {
		String instClientID ;
		if(PsUtil.convertToNull(fundWorkFlow.getInstClientID())==null){
			instClientID = (String)session.getAttribute("instClientID") ;
		}else{
			instClientID = fundWorkFlow.getInstClientID();
		}
		// A new workflow, one with a null id, is checked with queryByInfo; an existing one goes to
		// queryNotSelf with its id, as update and findNotSelf use that query. Both pass the
		// default trade user in the last position, where findByCondition and findNotSelf pass
		// null.
		if(fundWorkFlow.getId() == null){
			return fundWorkFlowRepository.queryByInfo(PsUtil.convertToNull(fundWorkFlow.getFundProductID()),PsUtil.convertToNull(fundWorkFlow.getInnerAccountID()),
					PsUtil.convertToNull(fundWorkFlow.getWorkFlowName()),PsUtil.convertToNull(fundWorkFlow.getModelType()),PsUtil.convertToNull(instClientID),PsUtil.convertToNull(fundWorkFlow.getInvestManager()),PsUtil.convertToNull(fundWorkFlow.getDefaultTradeUser()));
		}else{
			return fundWorkFlowRepository.queryNotSelf(PsUtil.convertToNull(fundWorkFlow.getFundProductID()),PsUtil.convertToNull(fundWorkFlow.getInnerAccountID()),
					PsUtil.convertToNull(fundWorkFlow.getWorkFlowName()),PsUtil.convertToNull(fundWorkFlow.getModelType()),PsUtil.convertToNull(instClientID),fundWorkFlow.getId(),PsUtil.convertToNull(fundWorkFlow.getInvestManager()),PsUtil.convertToNull(fundWorkFlow.getDefaultTradeUser()));
		}
	}

	/** 
	* @Title: validateLinkAccount 
	* @Description: 按交易员、投资顾问、内部账户、机构客户和投资经理查询关联账户的工作流
	* @param fundWorkFlow
	* @return 匹配的工作流列表
	* @see com.obverex.orgClear.service.FundWorkFlowService#validateLinkAccount(com.obverex.orgClear.entity.riskparam.FundWorkFlow) 
	*/
	@Override
	public List<FundWorkFlow> validateLinkAccount(FundWorkFlow fundWorkFlow) {
		String instClientID ;
		if(PsUtil.convertToNull(fundWorkFlow.getInstClientID())==null){
			instClientID = (String)session.getAttribute("instClientID") ;
		}else{
			instClientID = fundWorkFlow.getInstClientID();
		}
		// Product ID, workflow name and model type are not passed, so only the trade user,
		// adviser, inner account, institution and manager narrow the search.
		return fundWorkFlowRepository.validateLinkAccount(PsUtil.convertToNull(fundWorkFlow.getTradeUser()), PsUtil.convertToNull(fundWorkFlow.getInvestAdviser()), PsUtil.convertToNull(fundWorkFlow.getInnerAccountID()),
				 PsUtil.convertToNull(instClientID), PsUtil.convertToNull(fundWorkFlow.getInvestManager()));
	}

}
