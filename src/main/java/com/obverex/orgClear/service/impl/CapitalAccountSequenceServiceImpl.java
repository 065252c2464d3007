/*
 * Keeps the order of capital accounts under a sub capital account and pushes that order out as
 * sync commands. add and update first save the chosen parent investor order on the stored
 * SubCapitalAccount, then stamp and save the sequence rows, then call
 * capitalAccountSequenceTbCommand, then write an operation log. capitalAccountSequenceTbCommand
 * sends one DbUpdInvestorRelation command per matching investor relation and one DbUpdInvestor
 * command for the investor. delete clears the order, removes the rows and resends the relations,
 * and findSequence builds a numbered display list from stored rows and account relations.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.AccountRelation;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskparam.CapitalAccountSequence;
import com.obverex.orgClear.entity.sync.SyncInvestor;
import com.obverex.orgClear.entity.sync.SyncInvestorRelation;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.AccountRelationRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SyncInvestorRelationRepository;
import com.obverex.orgClear.repository.SyncInvestorRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.repository.partitionPosition.CapitalAccountSequenceRepository;
import com.obverex.orgClear.repository.partitionPosition.PartitionPositionConfigRepository;
import com.obverex.orgClear.service.CapitalAccountSequenceService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Service Implementation for managing CapitalAccountSequence.
 */
@Named("capitalAccountSequenceService")
public class CapitalAccountSequenceServiceImpl implements
		CapitalAccountSequenceService {

	/**
	 * Used for the sequence rows and also for the sub capital account and account relation lookups
	 * that every method here starts from.
	 */
	@Inject
	CapitalAccountSequenceRepository capitalAccountSequenceRepository;
	@Inject
	TbCommandService tbCommandService;
	@Inject
	SyncSystemStatusRepository syncSystemStatusRepository;
	@Inject
	SubCapitalAccountRepository subCapitalAccountRepository;
	@Inject
	CapitalAccountRepository capitalAccountRepository;	
	@Inject
	AccountRelationRepository accountRelationRepository;	
	@Inject
	SyncInvestorRepository syncInvestorRepository;
	@Inject
	PartitionPositionConfigRepository partitionPositionConfigRepository;
	@Inject
	SyncInvestorRelationRepository syncInvestorRelationRepository;
	@Inject
	OperLogService operLogService;
	@Inject
	SyncTbCommandRepository syncTbCommandRepository;

	/**
	 * Every entity passes through operInfo.setInfo with the session before it is saved, and the
	 * returned object is the one kept.
	 */
	@Inject
	OperInfo operInfo;
	FrameworkSession session;

	/**
	 * The stored sub capital account must exist, or setParentInvestorOrder throws a
	 * NullPointerException before anything is saved.
	 */
	@Override
	public CapitalAccountSequence add(SubCapitalAccount subCapitalAccount,
			List<CapitalAccountSequence> capitalAccountSequenceList) {
		SubCapitalAccount result=capitalAccountSequenceRepository.findSubCapitalAccount(subCapitalAccount.getInstClientID(), subCapitalAccount.getSubAccountID());
		result.setParentInvestorOrder(subCapitalAccount.getParentInvestorOrder());
		result = operInfo.setInfo(session, result);
		result = subCapitalAccountRepository.save(result);		
		
		// Order "1" forces sequenceNumber 0 on every row, while order "2" keeps the numbers the
		// caller sent. Any other value saves no rows but still sends the commands and the log. A
		// null order throws here, after the sub capital account has already been saved.
		if (subCapitalAccount.getParentInvestorOrder().equals("1")) {
			for (CapitalAccountSequence capitalAccountSequence : capitalAccountSequenceList) {
				capitalAccountSequence.setInstClientID(subCapitalAccount.getInstClientID());
				capitalAccountSequence.setSubAccountID(subCapitalAccount.getSubAccountID());
				capitalAccountSequence.setParentInvestorOrder("1");
				capitalAccountSequence.setSequenceNumber(0);				
				// Reassigning the loop variable does not replace the list element, so only changes
				// setInfo makes to the element itself reach the save below.
				capitalAccountSequence = operInfo.setInfo(session, capitalAccountSequence);
			}
			capitalAccountSequenceRepository.save(capitalAccountSequenceList);
		}		
		else if (subCapitalAccount.getParentInvestorOrder().equals("2")) {
			for (CapitalAccountSequence capitalAccountSequence : capitalAccountSequenceList) {
				capitalAccountSequence.setInstClientID(subCapitalAccount.getInstClientID());
				capitalAccountSequence.setSubAccountID(subCapitalAccount.getSubAccountID());
				capitalAccountSequence.setParentInvestorOrder("2");				
				capitalAccountSequence = operInfo.setInfo(session, capitalAccountSequence);
			}
			capitalAccountSequenceRepository.save(capitalAccountSequenceList);
		}		

		// Commands are built from the caller's list after saving, so they reflect the fields set
		// in the loop above.
		capitalAccountSequenceTbCommand(subCapitalAccount, capitalAccountSequenceList);

		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),"CapitalAccountSequence.add","资金账号顺序",
				operLogService.getOperContent(result),"【"+result.getInstClientID()+"】机构下的【"+result.getSubAccountID()+"】资产单元的资金账号顺序新增成功！",
				OperTypeEnum.CN_INSERT.getStringValue());
		// get(0) throws if the grouped query returns nothing, for example when the order was
		// neither "1" nor "2" and no rows existed before.
		return capitalAccountSequenceRepository.findByQueryGroupBy(PsUtil.convertToNull(subCapitalAccount.getInstClientID()),
				PsUtil.convertToNull(subCapitalAccount.getSubAccountID())).get(0);	
	}

	/**
	 * Same flow as add, except that all existing rows for the institution and sub account are
	 * removed first, so the new list replaces them instead of adding to them.
	 */
	public CapitalAccountSequence update(SubCapitalAccount subCapitalAccount,
			List<CapitalAccountSequence> capitalAccountSequenceList) {
		SubCapitalAccount result=capitalAccountSequenceRepository.findSubCapitalAccount(subCapitalAccount.getInstClientID(), subCapitalAccount.getSubAccountID());
		result.setParentInvestorOrder(subCapitalAccount.getParentInvestorOrder());
		result = operInfo.setInfo(session, result);
		result = subCapitalAccountRepository.save(result);		
		// Runs after the sub capital account is saved and before the new rows are inserted;
		// without it, old and new rows would both remain.
		capitalAccountSequenceRepository.deleteCapitalAccountSequence(subCapitalAccount.getInstClientID(), 
				subCapitalAccount.getSubAccountID());
		
		if (subCapitalAccount.getParentInvestorOrder().equals("1")) {
			for (CapitalAccountSequence capitalAccountSequence : capitalAccountSequenceList) {
				capitalAccountSequence.setInstClientID(subCapitalAccount.getInstClientID());
				capitalAccountSequence.setSubAccountID(subCapitalAccount.getSubAccountID());
				capitalAccountSequence.setParentInvestorOrder("1");
				capitalAccountSequence.setSequenceNumber(0);				
				capitalAccountSequence = operInfo.setInfo(session, capitalAccountSequence);
			}
			capitalAccountSequenceRepository.save(capitalAccountSequenceList);
		}		
		else if (subCapitalAccount.getParentInvestorOrder().equals("2")) {
			for (CapitalAccountSequence capitalAccountSequence : capitalAccountSequenceList) {
				capitalAccountSequence.setInstClientID(subCapitalAccount.getInstClientID());
				capitalAccountSequence.setSubAccountID(subCapitalAccount.getSubAccountID());
				capitalAccountSequence.setParentInvestorOrder("2");				
				capitalAccountSequence = operInfo.setInfo(session, capitalAccountSequence);
			}
			capitalAccountSequenceRepository.save(capitalAccountSequenceList);
		}

		capitalAccountSequenceTbCommand(subCapitalAccount, capitalAccountSequenceList);		
		
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),"CapitalAccountSequence.update","资金账号顺序",
				operLogService.getOperContent(result),"【"+result.getInstClientID()+"】机构下的【"+result.getSubAccountID()+"】资产单元的资金账号顺序修改成功！",
				OperTypeEnum.CN_UPDATE.getStringValue());
		return capitalAccountSequenceRepository.findByQueryGroupBy(PsUtil.convertToNull(subCapitalAccount.getInstClientID()),
				PsUtil.convertToNull(subCapitalAccount.getSubAccountID())).get(0);		
	}

	/**
	 * The id picks one row, but the institution and sub account taken from it drive the clear, so
	 * every row for that pair is removed.
	 */
	public void delete(Long id) {	
		CapitalAccountSequence capitalAccountSequence = capitalAccountSequenceRepository.findById(id);
		SubCapitalAccount subCapitalAccount = capitalAccountSequenceRepository.findSubCapitalAccount
				(PsUtil.convertToNull(capitalAccountSequence.getInstClientID()), 
						PsUtil.convertToNull(capitalAccountSequence.getSubAccountID()));
		// With a null order, the command step treats the account as not "2": every SpecifyNo is 0
		// and the DistributeType is "b".
		subCapitalAccount.setParentInvestorOrder(null);
		subCapitalAccount = subCapitalAccountRepository.save(subCapitalAccount);	
		// The rows are loaded before the bulk delete so the command step can still match them
		// against investor relations.
		List<CapitalAccountSequence> capitalAccountSequenceList=capitalAccountSequenceRepository.findByQuery(
				PsUtil.convertToNull(capitalAccountSequence.getInstClientID()), 
				PsUtil.convertToNull(capitalAccountSequence.getSubAccountID()));		
		for (CapitalAccountSequence tmp : capitalAccountSequenceList) {
			tmp.setParentInvestorOrder("1");
			tmp.setSequenceNumber(0);
		}
		capitalAccountSequenceRepository.deleteCapitalAccountSequence(capitalAccountSequence.getInstClientID(), 
				capitalAccountSequence.getSubAccountID());		
				
		capitalAccountSequenceTbCommand(subCapitalAccount, capitalAccountSequenceList);
		
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),"CapitalAccountSequence.delete","资金账号顺序",
				operLogService.getOperContent(capitalAccountSequence),"【"+capitalAccountSequence.getInstClientID()+"】机构下的【"+capitalAccountSequence.getSubAccountID()+"】资产单元的资金账号顺序删除成功！",
				OperTypeEnum.CN_DELETE.getStringValue());
	}

	/**
	 * Both IDs pass through PsUtil.convertToNull before the grouped query, as in the return of add
	 * and update.
	 */
	@Override
	public List<CapitalAccountSequence> findByQuery(CapitalAccountSequence capitalAccountSequence) {
		return capitalAccountSequenceRepository.findByQueryGroupBy(
				PsUtil.convertToNull(capitalAccountSequence.getInstClientID()),
				PsUtil.convertToNull(capitalAccountSequence.getSubAccountID()));
	}
	
	/**
	 * Returns maps with the keys sequenceNumber, innerAccountID and accountName, and an empty list
	 * when no sub capital account is found. When the sub capital account carries its own inner
	 * account, that account is the single entry, numbered "1". Otherwise the entries come from its
	 * account relations.
	 */
	public List<Map<String, String>> findSequence(SubCapitalAccount subCapitalAccount){
		List<Map<String, String>> resultList=new ArrayList<Map<String, String>>();
		List<CapitalAccountSequence> capitalAccountSequenceList=capitalAccountSequenceRepository.findByQuery(
				subCapitalAccount.getInstClientID(),
				subCapitalAccount.getSubAccountID());
		SubCapitalAccount tmp =capitalAccountSequenceRepository.findSubCapitalAccount(
				subCapitalAccount.getInstClientID(),
				subCapitalAccount.getSubAccountID()); 
		if (tmp!=null) {
			if (tmp.getInnerAccountID() == null) {
				List<AccountRelation> accountRelationList = capitalAccountSequenceRepository.findAccountRelation(
						tmp.getInstClientID(),
						tmp.getSubAccountID()); 
				int i = 1;		      			
				// Without stored rows, the relations are numbered 1..n in the order the repository
				// returns them.
				if (capitalAccountSequenceList.size() == 0) {
					for (AccountRelation accountRelation : accountRelationList) {
						Map<String, String> result=new HashMap<String, String>();
						CapitalAccount capitalAccount =capitalAccountRepository.findActiveByInnerID(
								accountRelation.getInnerAccountID(),
								accountRelation.getInstClientID()); 
						result.put("sequenceNumber", "" + i);
						result.put("innerAccountID", capitalAccount.getInnerAccountID());
						result.put("accountName", capitalAccount.getAccountName());
						resultList.add(result);
						i++;
					}
				}
				else {
					// A copy, so that matched relations can be removed while accountRelationList
					// is still being iterated.
					List<AccountRelation> tmpList = new ArrayList<AccountRelation>();
					for (AccountRelation accountRelation : accountRelationList) {
						tmpList.add(accountRelation);
					}					
					// Stored rows come first, in query order, each matched to a relation by inner
					// account and institution. A row with no relation is skipped without using a
					// number, and unmatched relations follow. Example: rows [A, C] and relations
					// [A, B, C] give A=1, C=2, B=3.
					for (CapitalAccountSequence capitalAccountSequence : capitalAccountSequenceList) {
						Map<String, String> result=new HashMap<String, String>();
						for (AccountRelation accountRelation : accountRelationList) {
							// This lookup runs on each inner iteration, not only for the relation
							// that matches.
							CapitalAccount capitalAccount =capitalAccountRepository.findActiveByInnerID(
									capitalAccountSequence.getInnerAccountID(),
									capitalAccountSequence.getInstClientID());
							if (accountRelation.getInnerAccountID().equals(capitalAccountSequence.getInnerAccountID())
									&& accountRelation.getInstClientID().equals(capitalAccountSequence.getInstClientID())) {
								result.put("sequenceNumber", "" + i);
								result.put("innerAccountID", capitalAccountSequence.getInnerAccountID());
								result.put("accountName", capitalAccount.getAccountName());
								resultList.add(result);
								i++;
								// Removal relies on equals. The break stops at the first match, so
								// one row consumes at most one relation.
								tmpList.remove(accountRelation);
								break;
							}
						}
					}					
					for (AccountRelation accountRelation : tmpList) {
						Map<String, String> result=new HashMap<String, String>();
						CapitalAccount capitalAccount =capitalAccountRepository.findActiveByInnerID(
								accountRelation.getInnerAccountID(),
								accountRelation.getInstClientID());
						result.put("sequenceNumber", "" + i);
						result.put("innerAccountID", capitalAccount.getInnerAccountID());
						result.put("accountName", capitalAccount.getAccountName());
						resultList.add(result);
						i++;
					}
				}
			}
			else {
				Map<String, String> result=new HashMap<String, String>();
				CapitalAccount capitalAccount =capitalAccountRepository.findActiveByInnerID(
						tmp.getInnerAccountID(),
						tmp.getInstClientID()); 
				result.put("sequenceNumber", "1");
				result.put("innerAccountID", capitalAccount.getInnerAccountID());
				result.put("accountName", capitalAccount.getAccountName());
				resultList.add(result);				
			}
		}
		return resultList;
	}
	
	/**
	 * A single SyncTbCommand object is reused for every dispatch. Its id is reset to null after
	 * each one, and the final log reads whatever it holds last.
	 */
	public void capitalAccountSequenceTbCommand(SubCapitalAccount subCapitalAccount,
			List<CapitalAccountSequence> capitalAccountSequenceList) {
		SyncTbCommand syncTbCommand = new SyncTbCommand();
		syncTbCommand.setCommandType("DbUpdInvestorRelation");
		List<SyncInvestorRelation> syncInvestorRelationList = syncInvestorRelationRepository.findByCondition(
				subCapitalAccount.getInstClientID(), subCapitalAccount.getSubAccountID());
		// This copy ends up holding the relations that no sequence row matched; they still get
		// commands after the matched ones.
		List<SyncInvestorRelation> tmpList = new ArrayList<SyncInvestorRelation>();
		for (SyncInvestorRelation syncInvestorRelation : syncInvestorRelationList) {
			tmpList.add(syncInvestorRelation);
		}
		int i = 1;
		for (CapitalAccountSequence capitalAccountSequence : capitalAccountSequenceList) {
			for (SyncInvestorRelation syncInvestorRelation : syncInvestorRelationList) {
				// A relation matches when BrokerID is the institution, ParentTraderID is the inner
				// account and TraderID is the sub account.
				if (syncInvestorRelation.getBrokerID().equals(capitalAccountSequence.getInstClientID()) 
						&& syncInvestorRelation.getParentTraderID().equals(capitalAccountSequence.getInnerAccountID())
				        && syncInvestorRelation.getTraderID().equals(capitalAccountSequence.getSubAccountID())) {					
					syncTbCommand.setFieldName("BrokerID,InvestorID,ParentInvestorID,SpecifyNo,DbmtTopicID,DbmtSequenceID");
					// Only order "2" keeps a running SpecifyNo that carries on into the leftover
					// loop: two matched rows and one leftover relation give 1, 2, 3. Any other
					// order resets i to 0 before each command, so every SpecifyNo is 0.
					if (!"2".equals(subCapitalAccount.getParentInvestorOrder())) {						
							i = 0;
					}
					// The six values follow the field names above; DbmtTopicID and DbmtSequenceID
					// are left empty.
					syncTbCommand.setFieldContent(
							capitalAccountSequence.getInstClientID() + "," + capitalAccountSequence.getSubAccountID()
									+ "," + capitalAccountSequence.getInnerAccountID() + "," + i + "," + "," + "");
					List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
					Map<String, String> tmpMap = new HashMap<String, String>();
					tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
					tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
					tmp.add(tmpMap);
					// Each relation is dispatched on its own, as a one-element list holding a
					// field-name and field-content map.
					tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
					syncTbCommand.setId(null);
					tmpList.remove(syncInvestorRelation);
					i++;
					break;
				}
			}
		}
		
		for (SyncInvestorRelation syncInvestorRelation : tmpList) {
			if (!"2".equals(subCapitalAccount.getParentInvestorOrder())) {						
					i = 0;
			}			
			syncTbCommand.setFieldName("BrokerID,InvestorID,ParentInvestorID,SpecifyNo,DbmtTopicID,DbmtSequenceID");
			syncTbCommand.setFieldContent(
					syncInvestorRelation.getBrokerID() + ","
							+ syncInvestorRelation.getTraderID()
                            + "," + syncInvestorRelation.getParentTraderID()
							+ "," + i + "," + "," + "");
			List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
			Map<String, String> tmpMap = new HashMap<String, String>();
			tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
			tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
			tmp.add(tmpMap);
			tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
			syncTbCommand.setId(null);
			i++;
		}
		
		// The investor update is sent only when a matching investor exists. The log below is
		// written either way.
		SyncInvestor syncInvestor = syncInvestorRepository.findInfoByInstClientIDAndAccId(
				subCapitalAccount.getInstClientID(), subCapitalAccount.getSubAccountID());
		if(syncInvestor != null){
			String parentTraderID = "";
			if(syncInvestor.getParentTraderID()!= null){
				parentTraderID = syncInvestor.getParentTraderID();
			}
			// DistributeType is "c" only for order "2"; null or any other order gives "b".
			String distributeType = "b";
			if(subCapitalAccount.getParentInvestorOrder()!= null 
					&&subCapitalAccount.getParentInvestorOrder().equals("2")){
				distributeType = "c";            
			}
			syncTbCommand.setCommandType("DbUpdInvestor");
	        syncTbCommand.setFieldName("BrokerID,InvestorID,InvestorName,InvestorType,GroupID,GroupName,Alias,"+
	                "LinkType,ParentInvestorID,LoginStatus,PositionType,SelfTradeAvoidType,TradingRight,CheckAccount,"+
	        		"CheckPosition,OrderWarning,QryUpAccPosi,DistributeType,APIID,ParentInvestorCode,CheckRisk,"+
	        		"ParentInvestorOrder,DbmtTopicID,DbmtSequenceID");
	        // There are 24 positions matching the field names. GroupID, GroupName, Alias,
	        // QryUpAccPosi, APIID, ParentInvestorOrder, DbmtTopicID and DbmtSequenceID are sent
	        // empty. String concatenation turns any other null value into the text null, so only
	        // ParentInvestorID is mapped to an empty value.
	        syncTbCommand.setFieldContent(syncInvestor.getBrokerageFirmID() + "," + syncInvestor.getTraderID() + ","
	                + syncInvestor.getTraderName() + "," + syncInvestor.getInvestorType() + ",,,," + syncInvestor.getLinkType() + ","
	                + parentTraderID + "," + syncInvestor.getLoginStatus() + "," + syncInvestor.getPositionType() + ","
	                + syncInvestor.getSelfTradeAvoidType()
	                + "," + syncInvestor.getTradingRight() + "," + syncInvestor.getCheckAccount() + ","
	                + syncInvestor.getCheckPosition() + ","
	                + syncInvestor.getOrderWarning() + ",," + distributeType + ",," + syncInvestor.getParentInvestorCode()
	                + "," + syncInvestor.getCheckRisk() + ",,,");
	        List<Map<String, String>> tmp=new ArrayList<Map<String, String>>();
	        Map<String, String> tmpMap =new HashMap<String, String>();
	        tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
	        tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
	        tmp.add(tmpMap);
			tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());

		}

		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "CapitalAccountLimitService.capitalAccountLimitTbCommand",
				"资金账号顺序设置", operLogService.getOperContent(syncTbCommand), "资金账号顺序设置实时指令上场成功！",
				OperTypeEnum.CN_INSERT.getStringValue());
	}
	
	
}
