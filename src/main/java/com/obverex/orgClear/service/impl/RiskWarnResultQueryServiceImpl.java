/*
 * Collects risk warning results for a query, grouped by account category. findAll first splits a
 * combined account key into firm and account, then picks repository query pairs by accType, or
 * runs every pair when no known type is given. It merges each pair's non-null results.
 * Sub-account, fund product and investor warnings are then kept only when riskOperLogService lists
 * a matching account for the firm. Broker, business, trading-unit and exchange warnings are added
 * without that check, and the result always follows the order sub-account, fund, investor, broker,
 * business, trading unit, exchange.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.RiskOperLog;
import com.obverex.orgClear.repository.RiskWarnResultRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.service.RiskWarnResultQueryService;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("riskWarnResultQueryService")
public class RiskWarnResultQueryServiceImpl implements RiskWarnResultQueryService {
	
	@Inject
	private RiskWarnResultRepository riskWarnResultRepository;
	@Inject 
	private RiskOperLogService riskOperLogService;
	@Inject
	CommService commService;
	
	/**
	 * 经纪公司预警查询
	 * @param brokerageFirmID
	 * 			经纪公司
	 * @param accType
	 * 			账户类型
	 * @param accID
	 * 			账户编号
	 * @param tplID
	 * 			预警模板
	 * @param begindate
	 * 			日期范围（开始日期）
	 * @param enddate
	 * 			日期范围（截止日期）
	 * @return List<RiskWarnResult>
	 */
	@Override
	public List<RiskWarnResult> findAll(String brokerageFirmID, String accType, String accID, String tplID,
			String begindate, String enddate) {
		// An account key that is neither blank nor "ice" is read as firm#account: the firm part
		// replaces brokerageFirmID and the account part becomes the filter. For example,
		// "B01#F123" queries firm "B01" for account "F123". The key needs at least one "#", since
		// accs[1] is read.
		if (!PsUtil.formatNulltoBlank(accID).equals("") && !PsUtil.formatNulltoBlank(accID).equals("ice")) {
			String[] accs = accID.split("#");
			String brokerID = PsUtil.formatNulltoBlank(accs[0]);
			String fundAndSubAndinv = PsUtil.formatNulltoBlank(accs[1]);
			// The comparison ignores case, so passing firm "b01" with key "B01#F123" keeps the
			// caller's "b01" spelling.
			if (!brokerID.equalsIgnoreCase(brokerageFirmID)) {
				brokerageFirmID = brokerID;
			}
			accID = fundAndSubAndinv;
		} 
		List<RiskWarnResult> back = new ArrayList<RiskWarnResult>();
		// Only the copy brokerID goes through convertToNull. brokerageFirmID keeps its raw value,
		// and the fallback branch's blank test and the three account lookups below use that raw
		// value.
		String brokerID = PsUtil.convertToNull(brokerageFirmID);
		accType = PsUtil.convertToNull(accType);
		tplID = PsUtil.convertToNull(tplID);
		begindate = PsUtil.convertToNull(begindate);
		enddate = PsUtil.convertToNull(enddate);
		accID = PsUtil.convertToNull(accID);
		// Each category list starts empty and is never reassigned, so it is never null when the
		// filtering below reads it.
		List<RiskWarnResult> listSub =new ArrayList<RiskWarnResult>();//子账户预警信息
		List<RiskWarnResult> listFund =new ArrayList<RiskWarnResult>();//基金产品预警信息
		List<RiskWarnResult> listInv =new ArrayList<RiskWarnResult>();//投资者预警信息
		List<RiskWarnResult> listIgroup = new ArrayList<RiskWarnResult>();//交易单元预警信息
		List<RiskWarnResult> listIce = new ArrayList<RiskWarnResult>();//交易所预警信息
		List<RiskWarnResult> brokerList = new ArrayList<RiskWarnResult>();
		List<RiskWarnResult> businessList = new ArrayList<RiskWarnResult>();
		// accType picks one category, and each category has two repository queries (suffix 1 and
		// 2). Their results are appended in that order, and a null result is skipped.
		if (PsUtil.formatNulltoBlank(accType).equals("11")) {
			List<RiskWarnResult> listSub1 = riskWarnResultRepository.find4Sub1(brokerID, accID, tplID, begindate, enddate);//获取子账户预警信息
			List<RiskWarnResult> listSub2 = riskWarnResultRepository.find4Sub2(brokerID, accID, tplID, begindate, enddate);//获取子账户预警信息
			if(listSub1!=null)
				listSub.addAll(listSub1);
			if (listSub2!=null) 
				listSub.addAll(listSub2);	
		} else if(PsUtil.formatNulltoBlank(accType).equals("12")) {
			List<RiskWarnResult> listFund1 = riskWarnResultRepository.find4Fund1(brokerID, accID, tplID, begindate, enddate);//获取基金产品预警信息
			List<RiskWarnResult> listFund2 = riskWarnResultRepository.find4Fund2(brokerID, accID, tplID, begindate, enddate);//获取基金产品预警信息
			if(listFund1 != null)
				listFund.addAll(listFund1);
			if(listFund2 != null) 
				listFund.addAll(listFund2);
		}else if(PsUtil.formatNulltoBlank(accType).equals("investor")) {
			List<RiskWarnResult> listInv1 = riskWarnResultRepository.find4Inv1(brokerID, accID, tplID, begindate, enddate);//获取投资者预警信息
			List<RiskWarnResult> listInv2 = riskWarnResultRepository.find4Inv2(brokerID, accID, tplID, begindate, enddate);//获取投资者预警信息
			if(listInv1 != null)
				listInv.addAll(listInv1);
			if(listInv2 != null) 
				listInv.addAll(listInv2);
		}else if(PsUtil.formatNulltoBlank(accType).equals("igroup")) {
			List<RiskWarnResult> listIgroup1 = riskWarnResultRepository.find4Igroup1(brokerID, accID, tplID, begindate, enddate);//获取交易单元预警信息
			List<RiskWarnResult> listIgroup2 = riskWarnResultRepository.find4Igroup2(brokerID, accID, tplID, begindate, enddate);//获取交易单元预警信息
			if(listIgroup1 != null)
				listIgroup.addAll(listIgroup1);
			if(listIgroup2 != null) 
				listIgroup.addAll(listIgroup2);
		}else if(PsUtil.formatNulltoBlank(accType).equals("ice")) {
			// The exchange queries take only the date range; firm, account and template filters do
			// not apply to them.
			List<RiskWarnResult> listIce1 = riskWarnResultRepository.find4Ice1(begindate, enddate);//获取交易所预警信息
			List<RiskWarnResult> listIce2 = riskWarnResultRepository.find4Ice2(begindate, enddate);//获取交易所预警信息
			if(listIce1 != null)
				listIce.addAll(listIce1);
			if(listIce2 != null) 
				listIce.addAll(listIce2);
		} else if(PsUtil.formatNulltoBlank(accType).equals("jg")) {
			List<RiskWarnResult> brokerList1 = riskWarnResultRepository.find4broker1(brokerID, accID, tplID, begindate, enddate);
			List<RiskWarnResult> brokerList2 = riskWarnResultRepository.find4broker2(brokerID, accID, tplID, begindate, enddate);
			if(brokerList1 != null)
				brokerList.addAll(brokerList1);
			if(brokerList2 != null) 
				brokerList.addAll(brokerList2);
		}else if(PsUtil.formatNulltoBlank(accType).equals("bg")) {
			List<RiskWarnResult> businessList1 = riskWarnResultRepository.find4businessList1(brokerID, accID, tplID, begindate, enddate);
			List<RiskWarnResult> businessList2 = riskWarnResultRepository.find4businessList2(brokerID, accID, tplID, begindate, enddate);
			if(businessList1 != null)
				businessList.addAll(businessList1);
			if(businessList2 != null) 
				businessList.addAll(businessList2);
		} else {
			// With a blank or unrecognised accType every category is queried with the same
			// filters. The exchange lists start empty, so they add nothing unless the condition
			// below fills them.
			List<RiskWarnResult> listIce1 = new ArrayList<RiskWarnResult>();
			List<RiskWarnResult> listIce2 = new ArrayList<RiskWarnResult>();
			List<RiskWarnResult> listSub1 = riskWarnResultRepository.find4Sub1(brokerID, accID, tplID, begindate, enddate);//获取子账户预警信息
			List<RiskWarnResult> listSub2 = riskWarnResultRepository.find4Sub2(brokerID, accID, tplID, begindate, enddate);//获取子账户预警信息
			List<RiskWarnResult> listFund1 = riskWarnResultRepository.find4Fund1(brokerID, accID, tplID, begindate, enddate);//获取基金产品预警信息
			List<RiskWarnResult> listFund2 = riskWarnResultRepository.find4Fund2(brokerID, accID, tplID, begindate, enddate);//获取基金产品预警信息
			List<RiskWarnResult> listInv1 = riskWarnResultRepository.find4Inv1(brokerID, accID, tplID, begindate, enddate);//获取投资者预警信息
			List<RiskWarnResult> listInv2 = riskWarnResultRepository.find4Inv2(brokerID, accID, tplID, begindate, enddate);//获取投资者预警信息
			List<RiskWarnResult> listIgroup1 = riskWarnResultRepository.find4Igroup1(brokerID, accID, tplID, begindate, enddate);//获取交易单元预警信息
			List<RiskWarnResult> listIgroup2 = riskWarnResultRepository.find4Igroup2(brokerID, accID, tplID, begindate, enddate);//获取交易单元预警信息
			List<RiskWarnResult> brokerList1 = riskWarnResultRepository.find4broker1(brokerID, accID, tplID, begindate, enddate);
			List<RiskWarnResult> brokerList2 = riskWarnResultRepository.find4broker2(brokerID, accID, tplID, begindate, enddate);
			List<RiskWarnResult> businessList1 = riskWarnResultRepository.find4businessList1(brokerID, accID, tplID, begindate, enddate);
			List<RiskWarnResult> businessList2 = riskWarnResultRepository.find4businessList2(brokerID, accID, tplID, begindate, enddate);

			
			// Exchange warnings join this unfiltered query only when the template is "sync" or
			// blank and neither a firm nor an account was given. For example, tplID "sync" with no
			// firm and no account includes them, while any firm or account leaves them out.
			if ((PsUtil.formatNulltoBlank(tplID).equals("sync") || PsUtil.formatNulltoBlank(tplID).equals(""))
					&& (PsUtil.formatNulltoBlank(brokerageFirmID).equals("")) && (PsUtil.formatNulltoBlank(accID).equals(""))) {
				listIce1 = riskWarnResultRepository.find4Ice1(begindate, enddate);//获取交易所预警信息
				listIce2 = riskWarnResultRepository.find4Ice2(begindate, enddate);//获取交易所预警信息
			}
			
			if(listSub1!=null)
				listSub.addAll(listSub1);
			if (listSub2!=null) 
				listSub.addAll(listSub2);	
			if(listFund1 != null)
				listFund.addAll(listFund1);
			if(listFund2 != null) 
				listFund.addAll(listFund2);
			if(listInv1 != null)
				listInv.addAll(listInv1);
			if(listInv2 != null) 
				listInv.addAll(listInv2);
			if(listIgroup1 != null)
				listIgroup.addAll(listIgroup1);
			if(listIgroup2 != null) 
				listIgroup.addAll(listIgroup2);
			if(listIce1 != null)
				listIce.addAll(listIce1);
			if(listIce2 != null) 
				listIce.addAll(listIce2);
			if(brokerList1 != null)
				brokerList.addAll(brokerList1);
			if(brokerList2 != null) 
				brokerList.addAll(brokerList2);
			if(businessList1 != null)
				businessList.addAll(businessList1);
			if(businessList2 != null) 
				businessList.addAll(businessList2);
		}
		// This block runs on every call, even when listSub is empty, because the list is never
		// null. A warning is kept only if its InstClientID#FundProductID equals some lookup
		// record's InstClientID#AccId. For example, a warning for client "C1" and product "P9"
		// survives only if a record with client "C1" and account "P9" exists.
		if (listSub!=null) {
			List<RiskOperLog> accAndFundList = riskOperLogService.getFundProductOrSubAccount(brokerageFirmID,"11");//查询子账户信息
			HashMap<String,RiskOperLog> accAndFundMap = new HashMap<String, RiskOperLog>();
			for(RiskOperLog obj : accAndFundList){
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) +"#"+ PsUtil.formatNulltoBlank(obj.getAccId());
				// On a duplicate key the later record replaces the earlier one; only whether a key
				// is present matters.
				accAndFundMap.put(key, obj);
			}
			for (RiskWarnResult obj : listSub) {
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID())+"#"+PsUtil.formatNulltoBlank(obj.getFundProductID());
				if (accAndFundMap.get(key)!= null) {
					back.add(obj);
				}
			}
		}
		if(listFund != null) {
			// Fund product warnings get the same account check, using lookup type "12".
			List<RiskOperLog> accAndFundList = riskOperLogService.getFundProductOrSubAccount(brokerageFirmID,"12");//查询基金产品信息
			HashMap<String,RiskOperLog> accAndFundMap = new HashMap<String, RiskOperLog>();
			for(RiskOperLog obj : accAndFundList){
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) +"#"+ PsUtil.formatNulltoBlank(obj.getAccId());
				accAndFundMap.put(key, obj);
			}
			for (RiskWarnResult obj : listFund) {
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID())+"#"+PsUtil.formatNulltoBlank(obj.getFundProductID());
				if (accAndFundMap.get(key)!= null) {
					back.add(obj);
				}
			}
		}
		if (listInv!=null) {
			// Investor warnings get the same account check, using lookup type "investor".
			List<RiskOperLog> accAndFundList = riskOperLogService.getFundProductOrSubAccount(brokerageFirmID,"investor");//查询投资者信息
			HashMap<String,RiskOperLog> accAndFundMap = new HashMap<String, RiskOperLog>();
			for(RiskOperLog obj : accAndFundList){
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) +"#"+ PsUtil.formatNulltoBlank(obj.getAccId());
				accAndFundMap.put(key, obj);
			}
			for (RiskWarnResult obj : listInv) {
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID())+"#"+PsUtil.formatNulltoBlank(obj.getFundProductID());
				if (accAndFundMap.get(key)!= null) {
					back.add(obj);
				}
			}
		}
		// Broker, business, trading-unit and exchange warnings are added without any account
		// check, after the three checked categories.
		if (brokerList!=null) {
			back.addAll(brokerList);
		}
		if (businessList!=null) {
			back.addAll(businessList);
		}
		if (listIgroup!=null) {
			back.addAll(listIgroup);
		}
		if (listIce!=null) {
			back.addAll(listIce);
		}
		return back;
	}
}
