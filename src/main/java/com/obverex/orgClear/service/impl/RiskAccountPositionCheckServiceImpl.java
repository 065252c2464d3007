/*
 * Builds a per-contract check that compares net positions summed at investor level with net
 * positions summed at sub-account level, for each broker, exchange and instrument. getSysPosition
 * chooses its repository queries by whether CommService reports a super risker, who is scoped by
 * the broker argument, or another user, who is scoped by instClientID and userId from the session.
 * It groups the returned rows by broker, exchange, instrument and trader and nets each group. It
 * then lays investor and sub-account rows side by side under one broker#exchange#instrument key.
 * getInstClient supplies the institution list for the same two kinds of user, under different map
 * keys.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperClientPositionRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskAccountPositionCheckService;
import com.obverex.orgClear.tmp.TmpRiskAccountPositionCheck;
import com.obverex.orgClear.tmp.TmpRiskAccountPositionCheckDetail;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("riskAccountPositionCheckService")
public class RiskAccountPositionCheckServiceImpl implements RiskAccountPositionCheckService{
	
	/**
	 * Session read for instClientID and userId whenever the current user is not a super risker;
	 * both methods depend on these attributes.
	 */
	private FrameworkSession session;
	
	@Inject
	private ExchangeRepository exchangeRepository;
	@Inject
	private OperClientPositionRepository operClientPositionRepository;
	@Inject
	private CapitalAccountRepository capitalAccountRepository;
	@Inject
	private SubCapitalAccountRepository subCapitalAccountRepository;
	@Inject
	private CommService commService;
	@Inject
	private InstClientRepository instClientRepository;
	
	/**
	 * Returns a single-entry map whose key tells the caller which kind of user is asking:
	 * "superFK" maps to every institution client, and "FK" maps to a one-element list holding
	 * whatever the lookup by the session's instClientID returns.
	 */
	public Map<String,List<InstClient>> getInstClient(){
		Map<String,List<InstClient>> back=new HashMap<String,List<InstClient>>();
		boolean isSuperRisker=commService.getIsSuperRisker();
		if(isSuperRisker){
			List<InstClient> tmps=instClientRepository.findByQueryAll();
			back.put("superFK", tmps);
		}else{
			String instClientID=PsUtil.formatNulltoBlank((String) session
					.getAttribute("instClientID"));
			InstClient obj= instClientRepository.findEntityByInstClientID(instClientID);
			List<InstClient> tmps=new ArrayList<InstClient>();
			tmps.add(obj);
			back.put("FK", tmps);
		}
		
		return back;
		
	}

	/**
	 * Returns one TmpRiskAccountPositionCheck per broker#exchange#instrument found in either
	 * query, carrying its detail rows plus investor and sub-account totals; result order follows
	 * HashMap iteration and is therefore unspecified.
	 */
	public List<TmpRiskAccountPositionCheck> getSysPosition(String brokerID)throws ServiceException{

		List<TmpRiskAccountPositionCheck> backList = new ArrayList<TmpRiskAccountPositionCheck>();
		List<OperClientPosition> tmpList = new ArrayList<OperClientPosition>();
		
		try {
			
			List<Exchange> exchList = exchangeRepository.findAllExchange();
			List<CapitalAccount> investorList = capitalAccountRepository.findCapitalAccount();
			List<SubCapitalAccount> subAccountList = subCapitalAccountRepository.findAllData();
			
			// ID lookups used only for display names; when two entities share an ID, the later one
			// overwrites the earlier one.
			Map<String,Exchange> exchMap = new HashMap<String,Exchange>();
			Map<String,CapitalAccount> investorMap = new HashMap<String,CapitalAccount>();
			Map<String,SubCapitalAccount> subAccountMap = new HashMap<String,SubCapitalAccount>();
			
			for(Exchange obj : exchList){
				String key = PsUtil.formatNulltoBlank(obj.getExchID());
				exchMap.put(key, obj);
			}
			for(CapitalAccount obj : investorList){
				String key = PsUtil.formatNulltoBlank(obj.getInnerAccountID());
				investorMap.put(key, obj);
			}
			for(SubCapitalAccount obj : subAccountList){
				String key = PsUtil.formatNulltoBlank(obj.getSubAccountID());
				subAccountMap.put(key, obj);
			}
			
			List<OperClientPosition> getBackIP = new ArrayList<OperClientPosition>();
			List<OperClientPosition> getBackSubAP = new ArrayList<OperClientPosition>();
			boolean isSuperRisker=commService.getIsSuperRisker();
			String instClientID="";
			if(isSuperRisker){
				instClientID=PsUtil.formatNulltoBlank(brokerID);
				// A blank broker argument is handed to the super-risk queries as null rather than
				// as an empty string.
				if(instClientID.equals("")){
					instClientID=null;
				}
				getBackIP = operClientPositionRepository.getSysPostitionForInvestorID4Superfk(instClientID);
				getBackSubAP = operClientPositionRepository.getSysPostitionForSubAccountID4Superfk(instClientID);
			}else{
        		instClientID=PsUtil.formatNulltoBlank((String) session
        				.getAttribute("instClientID"));
        		String userId=PsUtil.formatNulltoBlank((String) session
        				.getAttribute("userId"));
        		// Without both session values the query scope cannot be built, so the call fails
        		// with ServiceException code 1 before any position query runs.
        		if(instClientID.equals("")||userId.equals("")){
        			throw new ServiceException(1,"获取机构不正确");
        		}
				getBackIP = operClientPositionRepository.getSysPostitionForInvestorID(instClientID,userId);
				getBackSubAP = operClientPositionRepository.getSysPostitionForSubAccountID(instClientID,userId);
			}
			
			
			
			if(getBackIP!=null){
				tmpList.addAll(getBackIP);
			}
			if(getBackSubAP!=null){
				tmpList.addAll(getBackSubAP);
			}
			
			// Investor-level rows are grouped by broker#exchange#instrument#trader; the trader
			// part is later matched against CapitalAccount inner account IDs to name the investor.
			Map<String, List<OperClientPosition>> IPMap = new HashMap<String, List<OperClientPosition>>();
			for (OperClientPosition obj : getBackIP) {
				String key = PsUtil.formatNulltoBlank(obj.getBrokerageFirmID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getTraderID());
				if (IPMap.get(key) == null) {
					List<OperClientPosition> value = new ArrayList<OperClientPosition>();
					value.add(obj);
					IPMap.put(key, value);
				} else {
					List<OperClientPosition> value = IPMap.get(key);
					value.add(obj);
					IPMap.put(key, value);
				}

			}

			Map<String,List<TmpRiskAccountPositionCheckDetail>> netPositonMap = new HashMap<String,List<TmpRiskAccountPositionCheckDetail>>();
			Iterator it = IPMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (java.util.Map.Entry) it.next();
				String key = PsUtil.formatNulltoBlank((String) entry.getKey());
				List<OperClientPosition> value = (List<OperClientPosition>) entry
						.getValue();
				// Net equals long minus short: direction "0" adds and "1" subtracts, each position
				// is truncated to int first, and any other direction is ignored. Example: rows (0,
				// 5.0) and (1, 3.7) give 5 - 3 = 2.
				int tmpPosition = 0;
				for (OperClientPosition obj : value) {
					String diction = PsUtil.formatNulltoBlank(obj.getDirection());
					double position = obj.getPosition();
					if (diction.equals("1"))
						tmpPosition = tmpPosition - new Double(position).intValue();
					if (diction.equals("0"))
						tmpPosition = tmpPosition + new Double(position).intValue();
				}
				// The -1 limit keeps a trailing empty trader ID, so keyParts always has four
				// elements; key1 drops the trader so that all investors of one contract share a
				// list.
				String[] keyParts = key.split("#", -1);
				String key1 = keyParts[0] + "#" + keyParts[1] + "#" + keyParts[2];
				// Both branches append one detail row per investor, named
				// innerAccountID_accountName or left blank when the ID is absent from investorMap;
				// they differ only in whether the list has to be created first.
				if(netPositonMap.get(key1)==null){
					List<TmpRiskAccountPositionCheckDetail> detailTmp = new ArrayList<TmpRiskAccountPositionCheckDetail>();
					TmpRiskAccountPositionCheckDetail detail = new TmpRiskAccountPositionCheckDetail(); 
					String investorName = "";
					detail.setInvestorID(keyParts[3]);
					if(investorMap.get(keyParts[3])!=null){
						investorName = PsUtil.formatNulltoBlank(investorMap.get(keyParts[3]).getInnerAccountID()+"_"+investorMap.get(keyParts[3]).getAccountName());
					}
					detail.setInvestorName(investorName);
					detail.setInvestorNetPosition(tmpPosition+"");
					detailTmp.add(detail);
					netPositonMap.put(key1, detailTmp);
				}else{
					List<TmpRiskAccountPositionCheckDetail> detailTmp = netPositonMap.get(key1);
					TmpRiskAccountPositionCheckDetail detail = new TmpRiskAccountPositionCheckDetail();
					detail.setInvestorID(keyParts[3]);
					String investorName = "";
					if(investorMap.get(keyParts[3])!=null){
						investorName = PsUtil.formatNulltoBlank(investorMap.get(keyParts[3]).getInnerAccountID()+"_"+investorMap.get(keyParts[3]).getAccountName());
					}
					detail.setInvestorName(investorName);
					detail.setInvestorNetPosition(tmpPosition+"");
					detailTmp.add(detail);
					netPositonMap.put(key1, detailTmp);
				}
			}
			// Sub-account rows go through the same grouping and netting, but here the fourth key
			// part is a sub-account ID, resolved against subAccountMap.
			Map<String, List<OperClientPosition>> SubAPMap = new HashMap<String, List<OperClientPosition>>();
			for (OperClientPosition obj : getBackSubAP) {
				String key = PsUtil.formatNulltoBlank(obj.getBrokerageFirmID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getTraderID());
				if (SubAPMap.get(key) == null) {
					List<OperClientPosition> value = new ArrayList<OperClientPosition>();
					value.add(obj);
					SubAPMap.put(key, value);
				} else {
					List<OperClientPosition> value = SubAPMap.get(key);
					value.add(obj);
					SubAPMap.put(key, value);
				}

			}
				
				
			Iterator subIterator = SubAPMap.entrySet().iterator();
			while (subIterator.hasNext()) {
				Map.Entry entry = (java.util.Map.Entry) subIterator.next();
				String key = PsUtil.formatNulltoBlank((String) entry.getKey());
				List<OperClientPosition> value = (List<OperClientPosition>) entry
						.getValue();
				int tmpPosition = 0;
				for (OperClientPosition obj : value) {
					String diction = PsUtil.formatNulltoBlank(obj.getDirection());
					double position = obj.getPosition();
					if (diction.equals("1"))
						tmpPosition = tmpPosition - new Double(position).intValue();
					if (diction.equals("0"))
						tmpPosition = tmpPosition + new Double(position).intValue();
				}
				String[] keyParts = key.split("#", -1);
				String key1 = keyParts[0] + "#" + keyParts[1] + "#" + keyParts[2];
				// A contract that has no investor rows gets a list holding only sub-account rows,
				// with their investor fields left unset.
				if(netPositonMap.get(key1)==null){
					List<TmpRiskAccountPositionCheckDetail> detailTmp = new ArrayList<TmpRiskAccountPositionCheckDetail>();
					TmpRiskAccountPositionCheckDetail detail = new TmpRiskAccountPositionCheckDetail(); 
					
					detail.setSubAccountID(keyParts[3]);
					String subAccountName = "";
					if(subAccountMap.get(keyParts[3])!=null){
						subAccountName = PsUtil.formatNulltoBlank(subAccountMap.get(keyParts[3]).getSubAccountID()+"_"+subAccountMap.get(keyParts[3]).getSubAccountName());
					}
					detail.setSubAccountName(subAccountName);
					detail.setSubAccountNetPosition(tmpPosition+"");
					detailTmp.add(detail);
					netPositonMap.put(key1, detailTmp);
				}else{
					List<TmpRiskAccountPositionCheckDetail> detailTmp = netPositonMap.get(key1);
					// Sub accounts are placed into the existing investor rows one per row, filling
					// the first row whose sub-account ID is still blank. Which investor a sub
					// account sits beside therefore follows iteration order, not any link between
					// them. Once every row is filled, a new sub-account-only row is appended.
					boolean isDetailsExist=false;
					// fill the first detail row that has no sub account yet
					for(TmpRiskAccountPositionCheckDetail detailObj:detailTmp){
						if(PsUtil.formatNulltoBlank(detailObj.getSubAccountID()).equals("")){
							isDetailsExist=true;
						    detailObj.setSubAccountID(keyParts[3]);
							String subAccountName = "";
							if(subAccountMap.get(keyParts[3])!=null){
								subAccountName = PsUtil.formatNulltoBlank(subAccountMap.get(keyParts[3]).getSubAccountID()+"_"+subAccountMap.get(keyParts[3]).getSubAccountName());
							}
							detailObj.setSubAccountName(subAccountName);
							detailObj.setSubAccountNetPosition(tmpPosition+"");	
							break;
						}
					}
					if(!isDetailsExist){
						TmpRiskAccountPositionCheckDetail tmp=new TmpRiskAccountPositionCheckDetail();
						tmp.setSubAccountID(keyParts[3]);
						String subAccountName = "";
						if(subAccountMap.get(keyParts[3])!=null){
							subAccountName = PsUtil.formatNulltoBlank(subAccountMap.get(keyParts[3]).getSubAccountID()+"_"+subAccountMap.get(keyParts[3]).getSubAccountName());
						}
						tmp.setSubAccountName(subAccountName);
						tmp.setSubAccountNetPosition(tmpPosition+"");
						detailTmp.add(tmp);
					}
					netPositonMap.put(key1, detailTmp);				
				}
			}
			
			
			
			// Each broker#exchange#instrument key becomes one result object; the exchange name
			// comes from exchMap and stays blank when the ID is unknown.
			Iterator backIterator = netPositonMap.entrySet().iterator();
			while(backIterator.hasNext()){
				Map.Entry entry = (java.util.Map.Entry) backIterator.next();
				String key = PsUtil.formatNulltoBlank((String) entry.getKey());
				List<TmpRiskAccountPositionCheckDetail> value = (List<TmpRiskAccountPositionCheckDetail>) entry
						.getValue();
	
				TmpRiskAccountPositionCheck backObj = new TmpRiskAccountPositionCheck();
				String[] backKeyParts = key.split("#");
				backObj.setBrokerID(backKeyParts[0]);
				backObj.setExchID(backKeyParts[1]);
				String exchName = "";
				if(exchMap.get(backKeyParts[1])!=null){
					exchName = exchMap.get(backKeyParts[1]).getExchName();
				}
				backObj.setExchName(exchName);
				backObj.setInstrumentID(backKeyParts[2]);
				backObj.setNetPositionDetailList(value);
				// Totals sum the per-row strings set above. A side with no row carrying a
				// non-blank ID is reported as a blank string instead of 0, which separates a
				// missing side from a zero net. Example: investor rows 2 and -1 plus one
				// sub-account row 1 give totals 1 and 1.
				int investorNetPosition=0;
				int subAccountNetPosition=0;
				boolean investorIsHas=false;
				boolean subAccountIsHas=false;
				for(TmpRiskAccountPositionCheckDetail obj:value){
					if(!PsUtil.formatNulltoBlank(obj.getInvestorNetPosition()).equals("")){
						investorNetPosition+= Integer.parseInt(obj.getInvestorNetPosition());
					}
					if(!PsUtil.formatNulltoBlank(obj.getSubAccountNetPosition()).equals("")){
						subAccountNetPosition+=Integer.parseInt(obj.getSubAccountNetPosition());
					}
					if(!PsUtil.formatNulltoBlank(obj.getInvestorID()).equals("")){
						investorIsHas=true;
					}
					if(!PsUtil.formatNulltoBlank(obj.getSubAccountID()).equals("")){
						subAccountIsHas=true;
					}
				}
				if(!investorIsHas){
					backObj.setInvestorNetPosition("");
				}else{
					backObj.setInvestorNetPosition(investorNetPosition+"");
				}	
				if(!subAccountIsHas){
					backObj.setSubAccountNetPosition("");
				}else{
					backObj.setSubAccountNetPosition(subAccountNetPosition+"");
				}	
				backList.add(backObj);				
			}

		} catch (Exception e) {
			throw e;
		}
		return backList;
	}

	
}
