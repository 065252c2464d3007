/*
 * Serves trading-right maintenance screens. It lists investor trading-right risk records and the
 * trading day's change history, adding a broker short name and a product name to each row, and it
 * applies update or delete changes to a single record. Every public method branches on
 * commService.getIsSuperRisker(): super riskers query across brokers, while other users default
 * the broker to the session's instClientID and pass the session user ID to the "2" query variants.
 * changeAuthority finds the stored record, sends a DbUpd or DbDel command through
 * TbCommandService, then saves a TradeAuthorityChangeOnStream row stamped with the trading day
 * from findStatusNow.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.TradeAuthorityChangeOnStream;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInvestorTradingRightRisk;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.OperInvestorTradingRightRiskRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.repository.TradeAuthorityChangeOnStreamRepository;
import com.obverex.orgClear.repository.UserAccountRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.service.TradeAuthorityManageService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("tradeAuthorityManageService")
public class TradeAuthorityManageServiceImpl implements
		TradeAuthorityManageService {
	@Inject
	private TradeAuthorityChangeOnStreamRepository tradeAuthorityChangeOnStreamRepository;
	@Inject
	private TbCommandService tbCommandService;
	@Inject
	private OperInvestorTradingRightRiskRepository OperInvestorTradingRightRiskRepository;
	@Inject
	private SyncTbCommandRepository syncTbCommandRepository;
	@Inject
	private SyncSystemStatusRepository SyncSystemStatusRepository;
	@Inject
	CommService commService;
	@Inject
	InstClientRepository instClientRepository;
	@Inject
	UserAccountRepository userAccountRepository; 
	@Inject
	OperInstrumentRepository operInstrumentRepository;
	/**
	 * Read for the "instClientID" and "userId" attributes and for getUserId() when stamping the
	 * operator of a change.
	 */
	private FrameworkSession session;
	
	@Override
	public List<OperInvestorTradingRightRisk> findTradeAuthorityNow(String brokerID, String exchID, String traderID, String instrumentID) {
		
	    // Blank filters become null, so the brokerID null check in the non-super branch below sees
	    // an empty broker field as missing.
	    brokerID = PsUtil.convertToNull(brokerID);
	    exchID = PsUtil.convertToNull(exchID);
	    traderID = PsUtil.convertToNull(traderID);
	    instrumentID = PsUtil.convertToNull(instrumentID);
	    
		// Client lookup keyed by formatNulltoBlank(ID), so a client with a null ID sits under ""
		// and a later duplicate ID replaces the earlier entry.
		List<InstClient> getClientEntity = instClientRepository.findByQueryAll();
		HashMap<String, InstClient> clientMap = new HashMap<String, InstClient>();
		for(InstClient cli :getClientEntity){
			String key = PsUtil.formatNulltoBlank(cli.getInstClientID());
			clientMap.put(key, cli);
		}
		// Products of class "7" keyed as exchID#productID. For example, exchange "X1" and product
		// "P1" give "X1#P1". A later product with the same pair replaces the earlier one.
		List<OperInstrument> insList = operInstrumentRepository.getExchangeAndProductIDByProductClass("7");
		HashMap<String, OperInstrument> insMap = new HashMap<String, OperInstrument>();
		for(OperInstrument obj:insList){
			String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#" + PsUtil.formatNulltoBlank(obj.getProductID());
			insMap.put(key, obj);
		}
		
		List<OperInvestorTradingRightRisk> getBackEntity = new ArrayList<OperInvestorTradingRightRisk>();
		if(commService.getIsSuperRisker()){
			getBackEntity = OperInvestorTradingRightRiskRepository.getRiskRight(brokerID, traderID, exchID, instrumentID);
		}else{
			// Only an empty broker filter is replaced by the session broker. An explicit brokerID
			// from a non-super user is passed through unchanged.
			if(brokerID == null){
				brokerID = PsUtil.convertToNull((String)session.getAttribute("instClientID"));
			}
			String userId = (String)session.getAttribute("userId");
			getBackEntity = OperInvestorTradingRightRiskRepository.getRiskRight2(brokerID, traderID, exchID, instrumentID,PsUtil.convertToNull(userId));
		}
		
		// Mutates the returned entities in place, so callers receive rows with brokerName and
		// instrumentName already filled.
		for(OperInvestorTradingRightRisk tmp : getBackEntity){
			String brokerName = "";
			String instrumentName = "";
			if(clientMap.get(PsUtil.formatNulltoBlank(tmp.getBrokerID())) != null){
				brokerName = clientMap.get(tmp.getBrokerID()).getInstClientAbbrName();
			}
			// The row's instrument ID is matched against product IDs. A row with exchange "X1" and
			// instrument "P1" gets P1's product name. When there is no match or the name is blank,
			// the instrument ID itself is shown.
			String key2 = PsUtil.formatNulltoBlank(tmp.getExchID())+"#"+PsUtil.formatNulltoBlank(tmp.getInstrumentID());
			if(insMap.get(key2) != null){
				instrumentName = PsUtil.formatNulltoBlank(insMap.get(key2).getProductName());
			}
			if(instrumentName.equals("")){
				instrumentName = tmp.getInstrumentID();
			}
			tmp.setBrokerName(brokerName);
			tmp.setInstrumentName(instrumentName);
		}
		
		return getBackEntity;
	}
	
	@Override
	public List<TradeAuthorityChangeOnStream> queryTradeAuthorityChangeOnStream(
			String brokerID, String exchID, String traderID, String instrumentID) {
		
	    // Same null-normalising, lookup building and enrichment as findTradeAuthorityNow, but over
	    // change-history rows.
	    brokerID = PsUtil.convertToNull(brokerID);
	    exchID = PsUtil.convertToNull(exchID);
	    traderID = PsUtil.convertToNull(traderID);
	    instrumentID = PsUtil.convertToNull(instrumentID);
		
		List<InstClient> getClientEntity = instClientRepository.findByQueryAll();
		HashMap<String, InstClient> clientMap = new HashMap<String, InstClient>();
		for(InstClient cli :getClientEntity){
			String key = PsUtil.formatNulltoBlank(cli.getInstClientID());
			clientMap.put(key, cli);
		}
		List<OperInstrument> insList = operInstrumentRepository.getExchangeAndProductIDByProductClass("7");
		HashMap<String, OperInstrument> insMap = new HashMap<String, OperInstrument>();
		for(OperInstrument obj:insList){
			String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#" + PsUtil.formatNulltoBlank(obj.getProductID());
			insMap.put(key, obj);
		}
		
		List<TradeAuthorityChangeOnStream> getBackEntity = new ArrayList<TradeAuthorityChangeOnStream>();
		// Passed as the first query argument. It is "" when no system status row exists.
		String tradingDay = findStatusNow();
		
		if(commService.getIsSuperRisker()){
			getBackEntity = tradeAuthorityChangeOnStreamRepository.queryTradeAuthorityChangeOnStream(tradingDay,brokerID, exchID, traderID, instrumentID);
		}else{
			if(brokerID == null){
				brokerID = PsUtil.convertToNull((String)session.getAttribute("instClientID"));
			}
			String userId = (String)session.getAttribute("userId");
			getBackEntity = tradeAuthorityChangeOnStreamRepository.queryTradeAuthorityChangeOnStream2(tradingDay,brokerID, exchID, traderID, instrumentID,PsUtil.convertToNull(userId));
		}
		
		for(TradeAuthorityChangeOnStream tmp : getBackEntity){
			String brokerName = "";
			String instrumentName = "";
			if(clientMap.get(PsUtil.formatNulltoBlank(tmp.getBrokerID())) != null){
				brokerName = clientMap.get(tmp.getBrokerID()).getInstClientAbbrName();
			}
			String key2 = PsUtil.formatNulltoBlank(tmp.getExchID())+"#"+PsUtil.formatNulltoBlank(tmp.getInstrumentID());
			if(insMap.get(key2) != null){
				instrumentName = PsUtil.formatNulltoBlank(insMap.get(key2).getProductName());
			}
			if(instrumentName.equals("")){
				instrumentName = tmp.getInstrumentID();
			}
			tmp.setBrokerName(brokerName);
			tmp.setInstrumentName(instrumentName);
		}
		
		return getBackEntity;
	}
	
	
	/**
	 * Applies "update" or "del" to the record matched by the argument's broker, trader, exchange
	 * and instrument. errCode is "0" on success, "1" when no record matches, "2" for a blank type,
	 * "3" when the first match is null, and "4" when there is no trading day or the type is
	 * unknown. errMessage carries the text shown to the user.
	 */
	@Changeable()
	@Override
	public Map<String, Object> changeAuthority(String operateType,
			OperInvestorTradingRightRisk operInvestorTradingRightRisk) {
		Map<String,Object> returnMap =new HashMap<String, Object>();
		operateType = PsUtil.convertToNull(operateType);
		
		if(operateType == null){
			returnMap.put("errCode", "2");
			returnMap.put("errMessage", "传入操作类型不能为空！");
			return returnMap;
		}
		
		// "全部" (all) is stored as the "default" record
		String exchID = PsUtil.formatNulltoBlank(operInvestorTradingRightRisk.getExchID());
		if(exchID.equalsIgnoreCase("全部")){
			exchID = "default";
		}
		operInvestorTradingRightRisk.setExchID(exchID);
		
		String instrumentID = PsUtil.formatNulltoBlank(operInvestorTradingRightRisk.getInstrumentID());
		if(instrumentID.equalsIgnoreCase("全部")){
			instrumentID = "default";
		}
		operInvestorTradingRightRisk.setInstrumentID(instrumentID);
		
		// Exchange and instrument were rewritten above, so a "全部" selection queries the "default"
		// record. Only the first match is used.
		List<OperInvestorTradingRightRisk> operInvestorTradingRightRiskList = 
				OperInvestorTradingRightRiskRepository.getRiskRight(operInvestorTradingRightRisk.getBrokerID()
						, operInvestorTradingRightRisk.getTraderID(), operInvestorTradingRightRisk.getExchID()
						, operInvestorTradingRightRisk.getInstrumentID());
		if(null == operInvestorTradingRightRiskList
				|| operInvestorTradingRightRiskList.size() == 0){
			returnMap.put("errCode", "1");
			returnMap.put("errMessage", "操作数据不存在！");
			return returnMap;
		}
		
		OperInvestorTradingRightRisk operInvestorTradingRightRiskOld = operInvestorTradingRightRiskList.get(0);
		if(null == operInvestorTradingRightRiskOld){
			returnMap.put("errCode", "3");
			returnMap.put("errMessage", "修改或删除信息不存在！");
			return returnMap;
		}
		
		
		// Checked before any command is built or sent, so this error return dispatches nothing and
		// saves no history row.
		String tradingDay = findStatusNow();
		if(null == PsUtil.convertToNull(tradingDay) || "".equals(tradingDay)){
			returnMap.put("errCode", "4");
			returnMap.put("errMessage", "无法获取系统当前交易日！");
			return returnMap;
		}
		
		
		SimpleDateFormat fomatter = new SimpleDateFormat(DateUtils.TIME_PATTERN);
		Date currentTime = new Date();
		
		SyncTbCommand syncTbCommand = new SyncTbCommand();
		
		TradeAuthorityChangeOnStream tradeAuthorityChangeOnStream = new TradeAuthorityChangeOnStream();
		
		// Comma-joined names. Their order must line up position by position with the comma-joined
		// values in the content below.
		syncTbCommand.setFieldName(
				"BrokerID,InvestorID,ExchangeID,InstrumentID,BuyOpen,BuyClose,SellOpen,SellClose,ProductClass"
				);
		
		// Key fields come from the stored record and flag fields from the incoming argument, for
		// both update and delete. A null flag is concatenated as the text "null".
		syncTbCommand.setFieldContent(operInvestorTradingRightRiskOld.getBrokerID()+","
				+operInvestorTradingRightRiskOld.getTraderID() + ","
				+operInvestorTradingRightRiskOld.getExchID()+","
				+operInvestorTradingRightRiskOld.getInstrumentID()+","
				+operInvestorTradingRightRisk.getBuyOpen() + ","
				+operInvestorTradingRightRisk.getBuyClose() + ","
				+operInvestorTradingRightRisk.getSellOpen() + ","
				+operInvestorTradingRightRisk.getSellClose()+ ","
				+operInvestorTradingRightRisk.getProductClass()
				);
		// The update history row records the new flags from the request, with operate type "0".
		if("update".equals(operateType)){			
			tradeAuthorityChangeOnStream.setOperateType("0");
			syncTbCommand.setCommandType("DbUpdInvestorTradingRightRisk");
			
			tradeAuthorityChangeOnStream.setBuyClose(operInvestorTradingRightRisk.getBuyClose());
			tradeAuthorityChangeOnStream.setBuyOpen(operInvestorTradingRightRisk.getBuyOpen());
			tradeAuthorityChangeOnStream.setSellClose(operInvestorTradingRightRisk.getSellClose());
			tradeAuthorityChangeOnStream.setSellOpen(operInvestorTradingRightRisk.getSellOpen());
			tradeAuthorityChangeOnStream.setProductClass(operInvestorTradingRightRisk.getProductClass());
			
			returnMap.put("errMessage", "修改成功！");
			
		}else if("del".equals(operateType)){			
			tradeAuthorityChangeOnStream.setOperateType("1");
			
			tradeAuthorityChangeOnStream.setBuyClose(operInvestorTradingRightRiskOld.getBuyClose());
			tradeAuthorityChangeOnStream.setBuyOpen(operInvestorTradingRightRiskOld.getBuyOpen());
			tradeAuthorityChangeOnStream.setSellClose(operInvestorTradingRightRiskOld.getSellClose());
			tradeAuthorityChangeOnStream.setSellOpen(operInvestorTradingRightRiskOld.getSellOpen());
			tradeAuthorityChangeOnStream.setProductClass(operInvestorTradingRightRiskOld.getProductClass());
			
			syncTbCommand.setCommandType("DbDelInvestorTradingRightRisk");
			
			returnMap.put("errMessage", "删除成功！");
		}else{
			returnMap.put("errCode", "4");
			returnMap.put("errMessage", "请传入指定的操作类型代码！");
			return returnMap;
		}
		
		// A one-row list of name/content maps under the Constants keys, handed over with the
		// command type.
		List<Map<String,String>> tmp = new ArrayList<Map<String,String>>();
		Map<String,String> tmpMap = new HashMap<String,String>();
		tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
		tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
		tmp.add(tmpMap);
		
		// The command is sent before the history row is saved. If this call throws, the exception
		// propagates and no history row is written.
		tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
		
		tradeAuthorityChangeOnStream.setBrokerID(operInvestorTradingRightRiskOld.getBrokerID());
		tradeAuthorityChangeOnStream.setExchID(operInvestorTradingRightRiskOld.getExchID());
		tradeAuthorityChangeOnStream.setInstrumentID(operInvestorTradingRightRiskOld.getInstrumentID());
		// Operate date and time come from the clock, while TradingDate is the system trading day
		// fetched above.
		tradeAuthorityChangeOnStream.setOperateDate(DateUtils.currentDate());
		tradeAuthorityChangeOnStream.setOperateTime(DateUtils.currentTime());
		tradeAuthorityChangeOnStream.setOperatorID(session.getUserId());
		tradeAuthorityChangeOnStream.setTraderID(operInvestorTradingRightRiskOld.getTraderID());
		tradeAuthorityChangeOnStream.setTradingDate(tradingDay);
		tradeAuthorityChangeOnStream.setTradingTime(DateUtils.currentTime());
		
		tradeAuthorityChangeOnStreamRepository.save(tradeAuthorityChangeOnStream);
		// Set only after a successful save. The success message was already placed by the matching
		// branch.
		returnMap.put("errCode", "0");
		return returnMap;
	}
	
	/**
	 * Returns the trading day of the first SyncSystemStatus row the repository yields, or "" when
	 * there are none.
	 */
	public String findStatusNow() {
	    List<SyncSystemStatus> syncSystemStatusList = (List<SyncSystemStatus>) SyncSystemStatusRepository.findAll();
	    if(syncSystemStatusList == null || syncSystemStatusList.size() == 0){
		return "";
	    }else{
		SyncSystemStatus syncSystemStatus = syncSystemStatusList.get(0);
		return syncSystemStatus.getTradingDay();
	    }
	}

	/**
	 * Builds the broker choice list. Super riskers get a "全部" entry with an empty ID first,
	 * followed by every client. Each client's abbreviation is rewritten as ID_name, so ID "A01"
	 * with name "Foo" becomes "A01_Foo".
	 */
	@Override
	public List<InstClient> getInstClient() {
	    List<InstClient> back = new ArrayList<InstClient>();
	    if(commService.getIsSuperRisker()){
		InstClient inst = new InstClient();
	    	inst.setInstClientAbbrName("全部");
	    	inst.setInstClientID("");
	    	back.add(inst);
	    	List<InstClient> tmpList = instClientRepository.findByQueryAll();
	    	if(tmpList != null){
		    	for(InstClient obj:tmpList){
	    			obj.setInstClientAbbrName(obj.getInstClientID()+"_"+obj.getInstClientAbbrName());
		    		back.add(obj);
	    		}
	    	}
	    }else{
		// Non-super users get only their session broker, looked up by instClientID and renamed the
		// same ID_name way.
		String brokerID = PsUtil.convertToNull((String)session.getAttribute("instClientID"));
		InstClient tmp = instClientRepository.findEntityByInstClientID(brokerID);
		tmp.setInstClientAbbrName(tmp.getInstClientID()+"_"+tmp.getInstClientAbbrName());
		back.add(tmp);
	    }
	    return back;
	}

}
