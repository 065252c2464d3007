/*
 * Serves a risk screen with drop-down lists and per-contract P/L and Greek rows. The lookup
 * methods run a repository query and copy each row's columns into string maps under fixed keys.
 * getRiskPLGreeksIdxListByCond works in stages. It maps contracts to their underlyings and marks
 * holdings with nonzero position. It then splits the filter strings and fetches raw rows by the
 * user's role. Finally it fills in group names and merges the rows into one object per contract,
 * sorted by broker name, investor name and product ID.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.riskstorm.TmpRiskPLGreeksIdxValue;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInstrumentBackUp;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperClientPositionRepository;
import com.obverex.orgClear.repository.OperInstrumentBackUpRepository;
import com.obverex.orgClear.repository.RiskPLGreeksIdxResultRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.SubAccountGroupRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskPLGreeksIdxResultService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("riskPLGreeksIdxResultService")
public class RiskPLGreeksIdxResultServiceImpl implements
		RiskPLGreeksIdxResultService {
	@Inject
	private InstClientRepository instClientRepository;
	@Inject
	private CommService commService;
	private FrameworkSession session;
	@Inject
	private RiskPLGreeksIdxResultRepository riskPLGreeksIdxResultRepository;
	@Inject
	private SubAccountGroupRepository subAccountGroupRepository;
	@Inject
	private OperClientPositionRepository operClientPositionRepository;
	@Inject private OperInstrumentBackUpRepository operInstrumentBackUpRepository;
	@Inject private RiskStormDataRepository riskStormDataRepository;
	
	@Override
	public List<InstClient> findInstClients() {
		List<InstClient> back = new ArrayList<InstClient>();
		// Super risk users get every institutional client. Other users get only the clients found
		// for the instClientID stored in the session.
		if (commService.getIsSuperRisker()) {
			back = instClientRepository.findByQueryAll();
		} else {
			String instClientID = PsUtil.formatNulltoBlank((String) session
					.getAttribute("instClientID"));
			back = instClientRepository.findByBrokerID(instClientID);
		}
		return back;
	}

	@Override
	public List<Map<String, String>> findGropID(Map<String, String> map) {
		List<Map<String, String>> back = new ArrayList<Map<String, String>>();
		List<Object[]> datas = riskPLGreeksIdxResultRepository
				.findGroupID(PsUtil.convertToNull(map.get("brokerID")));
		for (int i = 0; i < datas.size(); i++) {
			// Hashtable throws on null values, so each column is first passed through
			// formatNulltoBlank before it is put.
			Map<String, String> tmp = new Hashtable<String, String>();
			tmp.put("brokerId",PsUtil.formatNulltoBlank((String) datas.get(i)[0]));
			tmp.put("groupId", PsUtil.formatNulltoBlank((String) datas.get(i)[1]));
			tmp.put("groupName", PsUtil.formatNulltoBlank((String) datas.get(i)[2]));
			tmp.put("brokerName", PsUtil.formatNulltoBlank((String) datas.get(i)[3]));
			back.add(tmp);
		}
		return back;
	}

	@Override
	public List<Map<String, String>> findInvestorID(Map<String, String> map) {
		List<Map<String, String>> back = new ArrayList<Map<String, String>>();
		List<Object[]> datas = riskPLGreeksIdxResultRepository
				.findInvestorID(PsUtil.convertToNull(map.get("brokerID")));
		for (int i = 0; i < datas.size(); i++) {
			// Row layout here is broker, group, sub-account ID, sub-account name, broker name.
			// That is one column more than findGropID reads.
			Map<String, String> tmp = new Hashtable<String, String>();
			tmp.put("brokerId",PsUtil.formatNulltoBlank((String) datas.get(i)[0]));
			tmp.put("groupId", PsUtil.formatNulltoBlank((String) datas.get(i)[1]));
			tmp.put("subAccountId", PsUtil.formatNulltoBlank((String) datas.get(i)[2]));
			tmp.put("subAccountName",PsUtil.formatNulltoBlank((String) datas.get(i)[3]));
			tmp.put("brokerName", PsUtil.formatNulltoBlank((String) datas.get(i)[4]));
			back.add(tmp);
		}
		return back;
	}

	@Override
	public List<Map<String, String>> findProductID() {
		List<Map<String, String>> back = new ArrayList<Map<String, String>>();
		List<Object[]> datas = riskPLGreeksIdxResultRepository.findProductID();
		for (int i = 0; i < datas.size(); i++) {
			Map<String, String> tmp = new Hashtable<String, String>();
			tmp.put("exchId", PsUtil.formatNulltoBlank((String) datas.get(i)[0]));
			tmp.put("productId", PsUtil.formatNulltoBlank((String) datas.get(i)[1]));
			back.add(tmp);
		}
		return back;
	}

	/**
	 * 根据查询参数对象输出符合条件的风险指标列表数据
	 */
	public List<TmpRiskPLGreeksIdxValue> getRiskPLGreeksIdxListByCond(
			TmpRiskPLGreeksIdxValue entity) {
		String tinstClientID = "";
		String tgroupId = "";
		String tinvestorID = "";
		String tproductID = "";
		String tinstrumentID = "";
		Map<String,String> instMap = new Hashtable<String,String>();
		// Builds a map from "exch#instrument" to a target contract. For example, an option row of
		// product class "2" on exchange X maps "X#opt" to its underlying, while other rows map to
		// themselves.
		List<OperInstrumentBackUp> last_instr_list = operInstrumentBackUpRepository.getOperInstrumentBackUp();
		if (last_instr_list!=null) {
			for (OperInstrumentBackUp obj:last_instr_list){
				String key = obj.getExchID()+"#"+obj.getInstrumentID();
				String value = obj.getInstrumentID();
				if (obj.getProductClass().equals("2")){
					value = obj.getUnderlyingInstrID();
				}
				instMap.put(key, value);
			}
		}
		
//		行情定义中的期权合约对应到标的期货合约
		List<OperInstrument> operInstrumiter = (List) riskStormDataRepository.getInstrument();
		if (operInstrumiter != null) {
			for (Iterator<OperInstrument> iter = operInstrumiter.iterator(); iter.hasNext(); ) {
				OperInstrument obj = iter.next();
				String key = obj.getExchID()+"#"+obj.getInstrumentID();
				String value = obj.getInstrumentID();
				if (obj.getProductClass().equals("2")){
					value = obj.getUnderlyingInstrID();
				}
				instMap.put(key, value);
			}
		}
		
		// Marks each broker/trader/exchange/underlying combination that holds a nonzero position.
		// Because the instrument goes through instMap first, an option position marks its
		// underlying. An instrument missing from instMap yields the text "null" in the key.
		List<OperClientPosition> operPosiList = IteratorUtils.toArrayList(operClientPositionRepository.findAll().iterator(),0);
		Map<String,String> positionMap = new Hashtable<String,String>();
		if (operPosiList!=null){			
			for (OperClientPosition obj:operPosiList){
				if (obj.getPosition()==0){
					continue;
				}				
				String InstrumentID = instMap.get(obj.getExchID()+"#"+obj.getInstrumentID());
				String key = obj.getBrokerageFirmID()+"#"+obj.getTraderID()+"#"+obj.getExchID()+"#"+InstrumentID;
				positionMap.put(key, "1");
			}
		}
		
		if (entity != null) {
			tinstClientID = PsUtil.convertToNull(entity.getBrokerID());
		}
		// A group filter has the form "broker#group". For "B01#G7" the client becomes B01 and the
		// group becomes G7. The split needs a '#', or arrg[1] is out of range.
		if (entity != null) {
			if (PsUtil.convertToNull(entity.getGroupId()) != null) {
				String arrg[] = entity.getGroupId().split("#");
				if (PsUtil.isNullOrBlank(tinvestorID)) {
					tinstClientID = arrg[0];
				}
				tgroupId = PsUtil.convertToNull(arrg[1]);
			} else {
				tgroupId = null;
			}
		}
		if (entity != null) {
			// An investor filter "B01#I100" sets the investor to I100. It replaces the client ID
			// only when the entity's own broker ID is blank.
			if (PsUtil.convertToNull(entity.getInvestorID()) != null) {
				String arri[] = entity.getInvestorID().split("#");
				if (PsUtil.isNullOrBlank(entity.getBrokerID())) {
					tinstClientID = arri[0];
				}
				tinvestorID = PsUtil.convertToNull(arri[1]);
			} else {
				tinvestorID = null;
			}
		}
		if (entity != null) {
			tproductID = PsUtil.convertToNull((entity.getProductID()));
		}
		if (entity != null) {
			tinstrumentID = PsUtil.convertToNull(entity.getInstrumentID());
		}

		String userId = (String) session.getAttribute("userId");
		List<SubAccountGroup> grpList = (List<SubAccountGroup>) subAccountGroupRepository
				.findAll();
		List<Object[]> tmplist = new ArrayList<Object[]>();
		List<TmpRiskPLGreeksIdxValue> alllist = new ArrayList<TmpRiskPLGreeksIdxValue>();
		Map<String, TmpRiskPLGreeksIdxValue> map = new HashMap<String, TmpRiskPLGreeksIdxValue>();
		List<Object[]> list3 = null;
		// Super risk users query without the user ID. Other users pass userId, which is read from
		// the session.
		if (commService.getIsSuperRisker()) {
			 list3 = riskPLGreeksIdxResultRepository
					.findByAssetId2(tinstClientID, tgroupId, tinvestorID);
		} else {
			 list3 = riskPLGreeksIdxResultRepository
					.findByAssetId(tinstClientID, tgroupId, tinvestorID, userId);
		}

		if (list3 != null) {
			for (int i = 0; i < list3.size(); i++) {
				String brokerID = "";
				// 经纪公司ID
				String groupId = "";
				// 交易账户ID前后加英文状态的“,”
				String groupName="";
				if (list3.get(i)[0] != null) {
					brokerID = list3.get(i)[0].toString();// 经纪公司ID
				}
				// Column 2 holds comma-separated group IDs, so it is wrapped in commas to match
				// whole IDs only. For example, ",G1,G12," contains ",G1," but does not contain
				// ",G2,".
				if (list3.get(i)[2] != null) {// 交易账户ID
					groupId = "," + list3.get(i)[2].toString() + ",";
					// 交易账户ID前后加英文状态的“,”
				}
				for (SubAccountGroup subgrp : grpList) {
					if (brokerID.equalsIgnoreCase(subgrp.getInstClientID())
							&& groupId.indexOf("," + subgrp.getSubAccountGroupID()
									+ ",") != -1) {
						// When a group filter is set and this group matches it, only that one name
						// is kept. Otherwise every matching group name is joined with commas.
						if (!PsUtil.isNullOrBlank(tgroupId)
								&& tgroupId.equalsIgnoreCase(subgrp.getSubAccountGroupID()))
						{
							groupName = subgrp.getSubAccountGroupName() + ",";
							break;
						}
						groupName = groupName
								+ subgrp.getSubAccountGroupName() + ",";
					}
				}
				if (groupName.length() > 0) {
					groupName = groupName.substring(0, groupName.length() - 1);
				}
				// The joined names overwrite column 3 of the raw row in place, so the loop below
				// reads them as the group name.
				list3.get(i)[3] = groupName;
			}
			tmplist.addAll(list3);
		}
		for (int i = 0; i < tmplist.size(); i++) {
			String brokerID = "";
			// 经纪公司ID
			String brokerName = "";
			// 经纪公司名称
			String groupId = "";
			// 交易账户ID
			String groupName = "";
			// 交易账户名称
			String investorID = "";
			// 客户号
			String investorName = "";
			// 客户简称
			String exchangeID = "";
			// 交易所ID
			String productID = "";
			// 品种ID
			String instrumentID = "";
			// 合约ID
			String idxType = "";
			// 指标类型
			BigDecimal idxVal = null;
			// 风险指标值
			if (tmplist.get(i)[0] != null) {
				brokerID = tmplist.get(i)[0].toString();// 经纪公司ID
			}
			if (tmplist.get(i)[1] != null) {
				brokerName = tmplist.get(i)[1].toString();// 经纪公司名称
			}
			if (tmplist.get(i)[2] != null) {// 交易账户ID
				groupId = tmplist.get(i)[2].toString();
			}
			if (tmplist.get(i)[3] != null) {// 交易账户名称
				groupName = tmplist.get(i)[3].toString();
			}
			if (tmplist.get(i)[4] != null) {// 客户号
				investorID = tmplist.get(i)[4].toString();
			}
			if (tmplist.get(i)[5] != null) {// 客户简称
				investorName = tmplist.get(i)[5].toString();
			}
			if (tmplist.get(i)[6] != null) {// 交易所ID
				exchangeID = tmplist.get(i)[6].toString();
			}
			if (tmplist.get(i)[7] != null) {// 品种ID
				productID = tmplist.get(i)[7].toString();
			}
			if (tmplist.get(i)[8] != null) {// 合约ID
				instrumentID = PsUtil.formatNulltoBlank(tmplist.get(i)[8].toString());
			}
			if (tmplist.get(i)[9] != null) {// 指标类型
				idxType = tmplist.get(i)[9].toString();
			}
			if (tmplist.get(i)[10] != null) {// 风险指标值
				// Values are rounded half-up to 4 decimals, so 1.23455 becomes 1.2346.
				idxVal = new BigDecimal(tmplist.get(i)[10].toString()).setScale(
						4, BigDecimal.ROUND_HALF_UP);
			}
			// Applies the product and instrument filters. A product filter must equal productID,
			// ignoring case. An instrument filter must occur anywhere in instrumentID, ignoring
			// case and the filter's outer spaces, so "cu" matches "CU2309". When neither filter is
			// set, every row passes.
			if((!PsUtil.isNullOrBlank(tproductID)&&!PsUtil.isNullOrBlank(tinstrumentID)&&tproductID.equalsIgnoreCase(productID)&&instrumentID.toUpperCase().indexOf(tinstrumentID.toUpperCase().trim())!=-1)
					||(!PsUtil.isNullOrBlank(tproductID)&&PsUtil.isNullOrBlank(tinstrumentID)&&tproductID.equalsIgnoreCase(productID))
					||(PsUtil.isNullOrBlank(tproductID)&&!PsUtil.isNullOrBlank(tinstrumentID)&&instrumentID.toUpperCase().indexOf(tinstrumentID.toUpperCase().trim())!=-1)
					||(PsUtil.isNullOrBlank(tproductID)&&PsUtil.isNullOrBlank(tinstrumentID))){
				// Rows for the same broker, group, investor, exchange and instrument share this
				// key. Each row carries one index type, so these rows fill different fields of one
				// object.
				String skey = brokerID + "#" + groupId + "#" + investorID + "#"
						+ exchangeID + "#" + instrumentID;

				TmpRiskPLGreeksIdxValue idxval = null;
				if (!map.containsKey(skey)) {
					idxval = new TmpRiskPLGreeksIdxValue(brokerID, brokerName,
							groupId,groupName,investorID, investorName, exchangeID, productID,
							instrumentID,null,null,null,null,null,null);
				} else {
					idxval = map.get(skey);
				}
				// Looked up against positionMap, whose keys were built with the trader ID in the
				// second slot and the mapped underlying as instrument.
				String positionKey = brokerID + "#" + investorID + "#"
						+ exchangeID + "#" + instrumentID;
				// Greek values (types d, g, t, v, r) are stored only when positionMap has an
				// entry. Without one, the object enters the map only if another row of the same
				// key puts it there.
				if ("d".equalsIgnoreCase(idxType) || "g".equalsIgnoreCase(idxType)
						||"t".equalsIgnoreCase(idxType) || "v".equalsIgnoreCase(idxType)
						||"r".equalsIgnoreCase(idxType)) {
					
					if (positionMap.get(positionKey)!=null) {
						if ("d".equalsIgnoreCase(idxType)) {
							idxval.setD(idxVal);
						} else if ("g".equalsIgnoreCase(idxType)) {
							idxval.setG(idxVal);
						} else if ("t".equalsIgnoreCase(idxType)) {
							idxval.setT(idxVal);
						} else if ("v".equalsIgnoreCase(idxType)) {
							idxval.setV(idxVal);
						} else if ("r".equalsIgnoreCase(idxType)) {
							idxval.setR(idxVal);
						}				
						map.put(skey, idxval);
					}
				} else if ("pl".equalsIgnoreCase(idxType)) {
					// The P/L is set even when null, but only a non-null value puts the object
					// into the map. An object already in the map still gets the null P/L written
					// into it.
					idxval.setPl(idxVal);
					if(idxVal!=null){
						map.put(skey, idxval);
					}					
				}
			}
		}
		if (map.size() > 0) {
			alllist.addAll(map.values());
		}
		// Orders by broker name, then investor name, using String.compareTo.
		Collections.sort(alllist, new Comparator<TmpRiskPLGreeksIdxValue>() {
			@Override
			public int compare(TmpRiskPLGreeksIdxValue o1, TmpRiskPLGreeksIdxValue o2) {
				//经纪公司名称
				if (o1.getBrokerName().compareTo(o2.getBrokerName()) > 0) {
					return 1;
				}else if(o1.getBrokerName().compareTo(o2.getBrokerName()) < 0) {
					return -1;
				}
				//投资者简称
				if (o1.getInvestorName().compareTo(o2.getInvestorName()) > 0) {
					return 1;
				}else if(o1.getInvestorName().compareTo(o2.getInvestorName()) < 0) {
					return -1;
				}
				
				//品种id				
				if(!PsUtil.isNullOrBlank(o1.getProductID()) && !PsUtil.isNullOrBlank(o2.getProductID()))
				{
					return o1.getProductID().compareTo(o2.getProductID());
				}
				else if(PsUtil.isNullOrBlank(o1.getProductID()) && PsUtil.isNullOrBlank(o2.getProductID())){
					return 0;
				}
				else {
					if(PsUtil.isNullOrBlank(o1.getProductID()))
					{
						return "".compareTo(o2.getProductID());
					}
					else if(PsUtil.isNullOrBlank(o2.getProductID()))
					{
						return o1.getProductID().compareTo("");
					}
					else 
					{
						return 0;
					}					
				}
			}
		});
		return alllist;
	}

}
