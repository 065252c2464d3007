/*
 * Keeps one order flow-control setting per broker and exchange and copies those settings into a
 * sync table. The broker comes from the session's instClientID attribute; a blank ID means the
 * shared "default" settings. getAllRiskWholeExchangeOrderControl matches stored rows against the
 * domestic exchanges. It adds rows for exchanges that have none, deletes rows for exchanges no
 * longer listed, and returns the re-read rows stamped with the broker's name.
 * saveRiskWholeExchangeOrderControl inserts or updates rows with compare logging and then returns
 * that same matched list. dataAddToTSyncInvestorRiskRule spreads each enabled "default" row to
 * every broker, then writes the broker rows that no default row absorbed.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskWholeExchangeOrderControlEntity;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.RiskWholeExchangeOrderControlRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.service.RiskWholeExchangeOrderControlService;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;

@Named("riskWholeExchangeOrderControlService")
public class RiskWholeExchangeOrderControlServiceImpl implements RiskWholeExchangeOrderControlService {
    @Inject
    RiskWholeExchangeOrderControlRepository riskWholeExchangeOrderControlRepository;
    @Inject
    ExchangeRepository exchangeRepository;
    @Inject
    CapitalAccountRepository capitalAccountRepository;
    @Inject
	OperLogService operLogService;
	@Inject
	RiskOperLogService riskOperLogService;
    @Inject
    InstClientRepository instClientRepository;
    /**
     * Session whose instClientID attribute decides which broker's rows the get and save methods
     * read and write.
     */
    private FrameworkSession session;
    private final Log logger = LogFactory.getLog(getClass());

    public List<RiskWholeExchangeOrderControlEntity> getAllRiskWholeExchangeOrderControl() throws ServiceException {
    	String brokerID = "";
		// A blank or missing instClientID selects the shared "default" rows; any other value is
		// used directly as the broker ID.
		String instClientID=PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
		if(instClientID.equals("")){//管理员
			brokerID="default";
		}else{//经纪公司
			brokerID=instClientID;
		}
		
		String brokerName = "";
    	if(brokerID.equals("default")){
    		brokerName = "全部";
    	}else{
    		// Looks up the broker's short name; a null result becomes blank, and "default" is
    		// shown with a fixed label instead.
    		brokerName = PsUtil.formatNulltoBlank(instClientRepository.queryInstShortNameByInstClientID(brokerID));
    	}
    	
    	List<RiskWholeExchangeOrderControlEntity> backList = new ArrayList<RiskWholeExchangeOrderControlEntity>();
    	List<RiskWholeExchangeOrderControlEntity> getList = riskWholeExchangeOrderControlRepository.getAllData(brokerID);
    	String isDomestic = IsNotEnum.CN_YES.getStringValue();
    	List<Exchange> exchs = exchangeRepository.findAllExchangeByDomestic(isDomestic);
    	// A null exchange list calls deleteAll and returns null rather than an empty list.
    	if(exchs == null){
    		riskWholeExchangeOrderControlRepository.deleteAll();
    		return null;
    	}

		// With no stored rows, returns one unsaved row per exchange with limits off and a count of
		// "5". These rows are not persisted and carry no broker name.
		if(getList == null){
			for(Exchange e :exchs){
				RiskWholeExchangeOrderControlEntity backObj = new RiskWholeExchangeOrderControlEntity();
				backObj.setBrokerID(PsUtil.formatNulltoBlank(brokerID));
    			backObj.setExchangeID(e.getExchID());
    			backObj.setUseLimit("false");
    			backObj.setMaxOrderNum("5");
    			backObj.setUseKillOrder("false");
    			backList.add(backObj);
			}
			return backList;	
		}

		// Finds exchanges with no stored row for this broker, comparing exchange ID and broker ID
		// case-insensitively. For example, with exchanges A and B and only A stored, a default row
		// is built for B.
		for(Exchange e:exchs){
			boolean isHas =false;
    		for(RiskWholeExchangeOrderControlEntity o :getList){
    			if(e.getExchID().equalsIgnoreCase(o.getExchangeID())&&PsUtil.formatNulltoBlank(brokerID).equalsIgnoreCase(PsUtil.formatNulltoBlank(o.getBrokerID()))){
    				isHas = true;
    				break;
    			}
			}
    		
    		if(!isHas){
				RiskWholeExchangeOrderControlEntity backObj = new RiskWholeExchangeOrderControlEntity();
				backObj.setBrokerID(PsUtil.formatNulltoBlank(brokerID));
    			backObj.setExchangeID(e.getExchID());
    			backObj.setUseLimit("false");
    			backObj.setMaxOrderNum("5");
    			backObj.setUseKillOrder("false");
    			backList.add(backObj);    			
			}
	   	}
		
		// New default rows are saved in one batch before the deletion pass, so the re-read below
		// includes them.
		if(backList!=null && backList.size()>0){
			riskWholeExchangeOrderControlRepository.save(backList);
		}
		
    	// Reverse pass: deletes any stored row whose exchange is no longer in the domestic list.
    	for(RiskWholeExchangeOrderControlEntity o :getList){
    		boolean isHas =false;
			for(Exchange e:exchs){    			
    			if(o.getExchangeID().equalsIgnoreCase(e.getExchID())&&PsUtil.formatNulltoBlank(brokerID).equalsIgnoreCase(PsUtil.formatNulltoBlank(o.getBrokerID()))){    
    				isHas =true;
    				break;
    			}
			}
			
			if(!isHas){
				riskWholeExchangeOrderControlRepository.deleteByExchIDAndBrokerID(o.getExchangeID(),brokerID);
			}
    	}
    	
	    // Re-reads so the result shows both the saved defaults and the deletions. If the re-read
	    // gives null, the unsaved-name default rows built above are returned instead.
	    List<RiskWholeExchangeOrderControlEntity> getList2 = riskWholeExchangeOrderControlRepository.getAllData(brokerID);
	    if(getList2!=null){
	    	for(RiskWholeExchangeOrderControlEntity obj:getList2){
	    		obj.setBrokerName(brokerName);
	    	}
	    	backList = getList2;
	    }
       
        return backList;
    }

    public List<RiskWholeExchangeOrderControlEntity> saveRiskWholeExchangeOrderControl(List<RiskWholeExchangeOrderControlEntity> entityList) throws ServiceException  {
    	String brokerID = "";
		String instClientID=PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
		if(instClientID.equals("")){//管理员
			brokerID="default";
		}else{//经纪公司
			brokerID=instClientID;
		}
		
    	if(entityList != null){
    	    // Each incoming entity is forced onto the session's broker, whatever broker ID it
    	    // arrived with.
    	    for (RiskWholeExchangeOrderControlEntity obj:entityList){
    	    	obj.setBrokerID(brokerID);
    	    	List<RiskWholeExchangeOrderControlEntity> tmpList = riskWholeExchangeOrderControlRepository.findByExchIDAndBrokerID(obj.getExchangeID(), brokerID);
    	    	// No existing row for this exchange and broker: insert it and log it with the
    	    	// insert operation type and no prior state.
    	    	if(tmpList == null || tmpList.size() == 0){
    	    		RiskWholeExchangeOrderControlEntity backEntity = riskWholeExchangeOrderControlRepository.save(obj);
    	    		riskOperLogService.addCompareLog(obj.getBrokerID(), "-", backEntity, OperTypeEnum.CN_INSERT.getStringValue());
    	    	}else if(tmpList != null && tmpList.size() == 1){
    	    		RiskWholeExchangeOrderControlEntity obj_old = new RiskWholeExchangeOrderControlEntity();
					BeanUtils.copyProperties(tmpList.get(0), obj_old);
					String maxNumOld = PsUtil.formatNulltoBlank(tmpList.get(0).getMaxOrderNum());
					String userKillOld = PsUtil.formatNulltoBlank(tmpList.get(0).getUseKillOrder());
					String useLimitOld = PsUtil.formatNulltoBlank(tmpList.get(0).getUseLimit());
					String maxNumNew = PsUtil.formatNulltoBlank(obj.getMaxOrderNum());
					String userKillNew =PsUtil.formatNulltoBlank(obj.getUseKillOrder());
					String useLimitNew = PsUtil.formatNulltoBlank(obj.getUseLimit());
					if(!maxNumOld.equalsIgnoreCase(maxNumNew) ||!userKillOld.equalsIgnoreCase(userKillNew)||!useLimitOld.equalsIgnoreCase(useLimitNew)){
						tmpList.get(0).setMaxOrderNum(maxNumNew);
						tmpList.get(0).setUseKillOrder(userKillNew);
						tmpList.get(0).setUseLimit(useLimitNew);
        	    		RiskWholeExchangeOrderControlEntity upBackEntity = riskWholeExchangeOrderControlRepository.save(tmpList.get(0));
        	    		riskOperLogService.addCompareLog(obj.getBrokerID(), "-", upBackEntity, obj_old);
					}
    	    	}else{
    				throw new ServiceException(1,"数据异常，数据表格存在重复数据");
    	    	}
    	    }
    	}
        
        // Returns the list from the get method, which can also add or delete rows while it matches
        // them against the exchanges.
        return getAllRiskWholeExchangeOrderControl();
    }
    
	@Override
	public void dataAddToTSyncInvestorRiskRule() {
		try {
			List<RiskWholeExchangeOrderControlEntity> orderControlList = riskWholeExchangeOrderControlRepository.getAllData(null);
			HashMap<String,RiskWholeExchangeOrderControlEntity> dataMap = new HashMap<String,RiskWholeExchangeOrderControlEntity>();
			for(RiskWholeExchangeOrderControlEntity obj:orderControlList){
				if(PsUtil.formatNulltoBlank(obj.getBrokerID()).equalsIgnoreCase("default")){
					continue;
				}
				
				String key = PsUtil.formatNulltoBlank(obj.getBrokerID())+"&"+PsUtil.formatNulltoBlank(obj.getExchangeID())+"&"+PsUtil.formatNulltoBlank(obj.getUseLimit())+"&"+PsUtil.formatNulltoBlank(obj.getUseKillOrder());
				dataMap.put(key, obj); 
			}
			
			List<InstClient> brokers = instClientRepository.findByQueryAll();
			if(orderControlList!=null){
				for(RiskWholeExchangeOrderControlEntity obj:orderControlList){
					// This pass handles only "default" rows, which apply to every broker.
					if(!PsUtil.formatNulltoBlank(obj.getBrokerID()).equalsIgnoreCase("default")){
						continue;
					}
					
					String useLimit = PsUtil.formatNulltoBlank(obj.getUseLimit());
					String useKillOrder = PsUtil.formatNulltoBlank(obj.getUseKillOrder());
		            String RiskCode ="";
		            String RiskName ="";
		            String RiskDimType="0";
		            String RiskDimID="";
		            String RiskCtrlValInt="";
		            String RiskCtrlValIntTmp="";
		            String ResetTimeGap="1";
		
		            RiskDimID = PsUtil.formatNulltoBlank(obj.getExchangeID());
		            RiskCtrlValIntTmp=PsUtil.formatNulltoBlank(obj.getMaxOrderNum());
		
					// Both flags true gives RiskCode "2", which covers orders and cancels;
					// useLimit true with useKillOrder false gives "1", orders only. Any other
					// combination, including blanks, writes nothing for this row.
					if(useLimit.equalsIgnoreCase("true")&&useKillOrder.equalsIgnoreCase("true")){
						RiskCode="2";
						RiskName="报单撤单每秒流控笔数";
					}else if(useLimit.equalsIgnoreCase("true")&&useKillOrder.equalsIgnoreCase("false")){
						RiskCode="1";
						RiskName="报单每秒流控笔数";
					}else{
						continue;
					}
		            
		            //把该配置应用到所有经纪公司，除非该经纪公司有独立配置
		            for(InstClient obj2:brokers){
		            	// Each broker starts from the default count, because the previous broker
		            	// may have lowered it.
		            	RiskCtrlValInt=RiskCtrlValIntTmp;
		            	String key = PsUtil.formatNulltoBlank(obj2.getInstClientID())+"&"+PsUtil.formatNulltoBlank(RiskDimID)+"&"+useLimit+"&"+useKillOrder;
		            	// A broker row with the same exchange and the same flags makes the smaller
		            	// count win. Default 10 with broker 4 writes 4; default 3 with broker 8
		            	// writes 3. That broker row is then removed so it is not written a second
		            	// time.
		            	if(dataMap.get(key)!= null){//如果该经纪公司有独立配置则选择最小值，且不再同步该条配置数据
		            		String value = PsUtil.formatNulltoBlank(dataMap.get(key).getMaxOrderNum());
		            		// Both counts go through Integer.parseInt, so a blank or non-numeric
		            		// count throws and reaches the catch below.
		            		if(Integer.parseInt(RiskCtrlValInt)-Integer.parseInt(value)>0){
		            			RiskCtrlValInt=value;
		            		}
		            		dataMap.remove(key);
		            	}
		            	
		            	riskWholeExchangeOrderControlRepository.insertIntoSync(PsUtil.formatNulltoBlank(obj2.getInstClientID()),"00000000",RiskCode,RiskName,RiskDimType,RiskDimID,RiskCtrlValInt,ResetTimeGap);
		            }
		             
				}   			

				//把独立配置编码同步到流控表
				 for (Map.Entry<String, RiskWholeExchangeOrderControlEntity> entry : dataMap.entrySet()) {
					RiskWholeExchangeOrderControlEntity tmp = entry.getValue();
		            String RiskCode ="";
		            String RiskName ="";
		            String RiskDimType="0";
		            String RiskDimID="";
		            String RiskCtrlValInt="";
		            String ResetTimeGap="1";
		            
		            String useLimit = PsUtil.formatNulltoBlank(tmp.getUseLimit());
					String useKillOrder = PsUtil.formatNulltoBlank(tmp.getUseKillOrder());
		
		            RiskDimID = PsUtil.formatNulltoBlank(tmp.getExchangeID());
		            RiskCtrlValInt=PsUtil.formatNulltoBlank(tmp.getMaxOrderNum());
		
					if(useLimit.equalsIgnoreCase("true")&&useKillOrder.equalsIgnoreCase("true")){
						RiskCode="2";
						RiskName="报单撤单每秒流控笔数";
					}else if(useLimit.equalsIgnoreCase("true")&&useKillOrder.equalsIgnoreCase("false")){
						RiskCode="1";
						RiskName="报单每秒流控笔数";
					}else{
						continue;
					}
		
		            riskWholeExchangeOrderControlRepository.insertIntoSync(PsUtil.formatNulltoBlank(tmp.getBrokerID()),"00000000",RiskCode,RiskName,RiskDimType,RiskDimID,RiskCtrlValInt,ResetTimeGap);
				 }
			}
		} catch (Exception e) {
			// Any exception, such as a non-numeric count, ends the sync at that point. It is
			// logged and passed on to the caller.
			logger.error(e);
			throw new RuntimeException(e);
		}
	}
}
