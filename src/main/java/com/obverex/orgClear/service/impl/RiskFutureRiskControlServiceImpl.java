/*
 * Maintains one futures risk-degree limit per broker and investor pair, and pushes the limits to a
 * sync table. Reads follow one rule: a super risker (per CommService) sees all data, and other
 * users are scoped by the "instClientID" and "userId" session attributes. Save, update and delete
 * each validate, persist and log through RiskOperLogService, then return the list again from find
 * using the caller's filter. dataToSync resolves each row's investor to its account ID through a
 * capital-account map before inserting the sync record.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskFutureRiskControl;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.RiskFutureRiskControlRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskFutureRiskControlService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.beans.BeanUtils;

@Named("riskFutureRiskControlService")
public class RiskFutureRiskControlServiceImpl implements RiskFutureRiskControlService{
	
    @Inject
    private InstClientRepository instClientRepository;
    
    @Inject
    private CapitalAccountRepository capitalAccountRepository;
    
    @Inject
    private RiskFutureRiskControlRepository riskFutureRiskControlRepository;
    
    @Inject
    private RiskOperLogService riskOperLogService;
    
    @Inject
    private CommService commService;
    
    /**
     * Read for its "instClientID" and "userId" attributes in the non-super-risker branches.
     */
    private FrameworkSession session;
    
    public List<InstClient> getCurrentInstClient(){
    	List<InstClient> back = new ArrayList<InstClient>();
    	if(commService.getIsSuperRisker()){
    		back = instClientRepository.findByQueryAll();
		}else{
			String instClientID = PsUtil.formatNulltoBlank((String) session.getAttribute("instClientID"));
			back = instClientRepository.findByBrokerID(instClientID);
		}
    	
    	return back;
    }
    
    /**
     * Super risker gets active accounts for the given broker; others get accounts for the session
     * institution and user, and the argument is ignored.
     */
    public List<CapitalAccount> getInvestor(String brokerID){
    	List<CapitalAccount> back = new ArrayList<CapitalAccount>();
    	if(commService.getIsSuperRisker()){
    		String instClientId = PsUtil.convertToNull(brokerID);
    		
    		back = capitalAccountRepository.findActiveCapitalAccount(instClientId);
		}else{
			String instClientId = (String) session.getAttribute("instClientID");
			String userId = (String) session.getAttribute("userId");
    		back = capitalAccountRepository.findAccByBrokerIDAndUserID(instClientId,userId);
		}
    	
    	
    	return back;
    }
    
    /**
     * Super risker queries with both IDs passed through convertToNull. Other users have the broker
     * ID blanked, and the session user ID narrows the query.
     */
    public List<RiskFutureRiskControl> find(String brokerID,String investorID){
    	List<RiskFutureRiskControl> back = new ArrayList<RiskFutureRiskControl>();
    	if(commService.getIsSuperRisker()){
    		brokerID = PsUtil.convertToNull(brokerID);
    		investorID = PsUtil.convertToNull(investorID);
    		back = riskFutureRiskControlRepository.findByBrokerIDAndInvestorID(brokerID, investorID);
		}else{
			brokerID = PsUtil.formatNulltoBlank(brokerID);
			investorID = PsUtil.convertToNull(investorID);
			String userID = PsUtil.formatNulltoBlank((String) session.getAttribute("userId"));
			back = riskFutureRiskControlRepository.findByBrokerIDAndInvestorIDAndUserID(brokerID, investorID,userID);
		}
    	
    	return back;
    }
    
    public List<RiskFutureRiskControl> update(RiskFutureRiskControl entity, String brokerID,
                                         String investorID) throws ServiceException{
    	
    	Long id = entity.getId();
    	if(id == null){
    		throw new ServiceException(1,"修改失败");
    	}
    	
    	RiskFutureRiskControl find = riskFutureRiskControlRepository.findByID(id);
    	
    	if(find == null){
    		throw new ServiceException(1,"修改失败");
    	}
    	
    	// A copy is taken before mutation so the compare log records both the old and the new
    	// values.
    	RiskFutureRiskControl obj_old = new RiskFutureRiskControl();
    	BeanUtils.copyProperties(find, obj_old);
    	
    	find.setBrokerID(PsUtil.formatNulltoBlank(entity.getBrokerID()));
    	find.setInvestorID(PsUtil.formatNulltoBlank(entity.getInvestorID()));
    	// Unlike save, this stores the risk value unrounded and allows null. No duplicate check
    	// runs, so an update can move a row onto a pair that another row already holds.
    	find.setRisk(entity.getRisk());
    	
    	RiskFutureRiskControl saveBack = riskFutureRiskControlRepository.save(find);
    	
    	riskOperLogService.addCompareLog(PsUtil.formatNulltoBlank(entity.getBrokerID()), PsUtil.formatNulltoBlank(entity.getInvestorID()), saveBack, obj_old);
    	
        return find(brokerID,investorID);
    }
    
    public List<RiskFutureRiskControl> delete(RiskFutureRiskControl entity, String brokerID,String investorID) throws ServiceException{
    	
    	Long id = entity.getId();
    	if(id == null){
    		throw new ServiceException(1,"删除失败");
    	}
    	RiskFutureRiskControl tmp = riskFutureRiskControlRepository.findByID(id);
    	if(tmp == null){
    		throw new ServiceException(1,"删除失败");
    	}
    	
        riskFutureRiskControlRepository.delete(entity);
        
        // The logged IDs come from the loaded row, not from the entity passed in.
        riskOperLogService.addCompareLog(PsUtil.formatNulltoBlank(tmp.getBrokerID()), PsUtil.formatNulltoBlank(tmp.getInvestorID()), tmp, OperTypeEnum.CN_DELETE.getStringValue());
        
        return find(brokerID,investorID);
    }
    
    public List<RiskFutureRiskControl> save(RiskFutureRiskControl entity, String brokerIDT,
                                       String investorIDT) throws ServiceException{
    	// The saved row takes its IDs from the entity. brokerIDT and investorIDT only filter the
    	// returned list.
    	String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID());
    	String investorID = PsUtil.formatNulltoBlank(entity.getInvestorID());
    	BigDecimal risk = BigDecimal.ZERO;
    	
    	if(entity.getRisk() != null)
    		risk = entity.getRisk().setScale(2, BigDecimal.ROUND_HALF_UP);
    	
    	// Only one row may exist per broker and investor pair; any existing match rejects the
    	// insert.
    	List<RiskFutureRiskControl> tmps = riskFutureRiskControlRepository.findExistingByBrokerIDAndInvestorID(brokerID, investorID);
    	if(tmps != null && tmps.size()>0){
    		throw new ServiceException(1, "保存失败，不能添加重复数据");
    	}
    	
    	RiskFutureRiskControl saveObj = new RiskFutureRiskControl();
    	saveObj.setBrokerID(brokerID);
    	saveObj.setInvestorID(investorID);
    	saveObj.setRisk(risk);
    	
    	RiskFutureRiskControl saveBack = riskFutureRiskControlRepository.save(saveObj);
    	
    	riskOperLogService.addCompareLog(saveBack.getBrokerID(), saveBack.getInvestorID(), saveBack, OperTypeEnum.CN_INSERT.getStringValue());
    	
        return find(brokerIDT,investorIDT);
    }

	@Override
	public void dataToSync() {
		List<CapitalAccount> cas = capitalAccountRepository.findCapitalAccount();
		
		Map<String, CapitalAccount> caMap = new HashMap<String, CapitalAccount>();
		if (cas != null) {
			for(CapitalAccount obj : cas) {
				// Every account returned is indexed, whether or not it is active, under
				// "instClientID#innerAccountID".
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + "#" + PsUtil.formatNulltoBlank(obj.getInnerAccountID());
				caMap.put(key, obj);
			}

		}
		
		List<RiskFutureRiskControl> allDatas = riskFutureRiskControlRepository.findAll();
		String brokerID;
		String investorID;
		for(RiskFutureRiskControl obj : allDatas){
			brokerID = PsUtil.formatNulltoBlank(obj.getBrokerID());
			investorID = PsUtil.formatNulltoBlank(obj.getInvestorID());
			
			String riskConde = "11";
            String riskName = "期货风险度";
			String riskDimType = "3"; 
			
			//同步投资者账号
			String key = brokerID + "#" + investorID;
			// Rows with no matching account, or whose account has a blank accountID, produce no
			// sync record.
			if (caMap.get(key) == null || PsUtil.formatNulltoBlank(caMap.get(key).getAccountID()).equals("")) {
				continue;
			}
			// The dimension ID is the account's accountID, not the investor ID stored on the row.
			String riskDimID = PsUtil.formatNulltoBlank(caMap.get(key).getAccountID());
			String resetTimeGap = "0";
			
			double riskCtrlValDouble=0.0;
			if(obj.getRisk() != null){
				// Rounded to two places and divided by 100, so 85.456 becomes 85.46 and is sent as
				// 0.8546. A null or zero risk is skipped below.
				riskCtrlValDouble = obj.getRisk().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()/100;
			}
			
			if (riskCtrlValDouble == 0) {
				continue;
			}
			riskFutureRiskControlRepository.insertIntoSync(brokerID, investorID, riskConde, riskName, riskDimType, riskDimID, riskCtrlValDouble, resetTimeGap);
		}
		
	}

}
