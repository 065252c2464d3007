/*
 * Serves order queries by turning repository and mapper results into entity lists, maps or
 * TmpOperOrder rows. Most finders pick the client scope the same way: the brokerage firm ID on the
 * filter object when present, otherwise the session's instClientID, with each filter value passed
 * through PsUtil.convertToNull. Raw Object[] rows from the queries are copied column by column.
 * Column 26, the brokerage firm ID, is used to look up the client's abbreviated name in
 * commService.getInstClient() and, through a map built from SubCapitalAccount records, a
 * sub-account group ID. findALLOrders4CS and findOrders4CS also split by role: super risk users
 * query across clients, while other users are scoped by the session user and client.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.sync.OperOrder;
import com.obverex.orgClear.mapper.OperOrderMapper;
import com.obverex.orgClear.repository.OperOrderRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.OperOrderService;
import com.obverex.orgClear.service.OtherIncomeSetService;
import com.obverex.orgClear.tmp.TmpOperOrder;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Registered under the name operOrderService; all collaborators are field-injected, so the class
 * has no constructor logic.
 */
@Named("operOrderService")
public class OperOrderServiceImpl implements OperOrderService {

	/**
	 * The paged query in findAllOperOrderQueryInMapper goes through the mapper; every other query
	 * goes through this repository.
	 */
	@Inject
	OperOrderRepository operOrderRepository;
	@Inject
	OperOrderMapper operOrderMapper;

	/**
	 * Session attribute source, read for instClientID when a filter carries no brokerage firm ID,
	 * and for userId in the non-super-risk paths.
	 */
	private FrameworkSession session;
	/**
	 * Provides the client-name table and the super-risk flag that selects which query variants
	 * run.
	 */
	@Inject
	private CommService commService;
	
	/**
	 * Supplies the trading day string that restricts the same-day order queries.
	 */
	@Inject
	private OtherIncomeSetService otherIncomeSetService;
	
	/**
	 * Source of the sub-account-to-group table that is rebuilt on each call of
	 * findAllByAccountIdOrGroupId and findALLOrders4CS.
	 */
	@Inject
	private SubCapitalAccountRepository subCapitalAccountRepository;
	
	/**
	 * Used only by findALLOrders4CS, to record a failure before it returns its list, which is
	 * empty in that case.
	 */
	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * Filters orders by account, instrument, status and investor type within one client.
	 */
	@Override
	public List<OperOrder> findByQueryAccount(OperOrder operOrder) {

		// The brokerage firm ID is tested against null only, so an empty string is still taken as
		// the scope and left to convertToNull.
		String instClientID = null;
		if (operOrder.getBrokerageFirmID() != null) {
			instClientID = operOrder.getBrokerageFirmID();
		} else {
			// Fallback scope: the client of the logged-in session.
			instClientID = (String) session.getAttribute("instClientID");
		}

		return operOrderRepository.findByQueryAccount(
				PsUtil.convertToNull(operOrder.getAccountID()),
				PsUtil.convertToNull(operOrder.getInstrumentID()),
				PsUtil.convertToNull(operOrder.getOrderStatus()),
				PsUtil.convertToNull(operOrder.getInvestorType()),
				PsUtil.convertToNull(instClientID));

	}

	/**
	 * Looks up orders by account, order source and sub-order system ID, using the same scope rule
	 * as findByQueryAccount.
	 */
	@Override
	public List<OperOrder> findByQuerySysID(OperOrder operOrder) {

		String instClientID = null;
		if (operOrder.getBrokerageFirmID() != null) {
			instClientID = operOrder.getBrokerageFirmID();
		} else {
			instClientID = (String) session.getAttribute("instClientID");
		}

		return operOrderRepository
				.findByQuerySysID(
						PsUtil.convertToNull(operOrder.getAccountID()),
						PsUtil.convertToNull(operOrder.getOrderSource()),
						PsUtil.convertToNull(operOrder.getSubOrderSysID()),
						PsUtil.convertToNull(instClientID));

	}

	/**
	 * Same scope rule as findByQueryAccount but without an account filter, so it spans all traders
	 * of the client for the given instrument, status and investor type.
	 */
	@Override
	public List<OperOrder> findAllTraderByQuery(OperOrder operOrder) {

		String instClientID = null;
		if (operOrder.getBrokerageFirmID() != null) {
			instClientID = operOrder.getBrokerageFirmID();
		} else {
			instClientID = (String) session.getAttribute("instClientID");
		}

		return operOrderRepository.findAllTraderByQuery(PsUtil
				.convertToNull(operOrder.getInstrumentID()), PsUtil
				.convertToNull(operOrder.getOrderStatus()), PsUtil
				.convertToNull(operOrder.getInvestorType()), PsUtil
				.convertToNull(instClientID));
	}

	/**
	 * Runs the capital-info query and reshapes each row into a name-keyed map. The keys below
	 * follow the column order the query must return, indexes 0 to 26, so adding or moving a query
	 * column means shifting these keys.
	 */
	@Override
	public List<Map<String, Object>> findCapitalInfosByQuery(OperOrder operOrder) {

		String instClientID = null;
		if (operOrder.getBrokerageFirmID() != null) {
			instClientID = operOrder.getBrokerageFirmID();
		} else {
			instClientID = (String) session.getAttribute("instClientID");
		}
		List<Object[]> tmp = operOrderRepository.findCapitalInfosByQuery(PsUtil
				.convertToNull(operOrder.getAccountID()),
				PsUtil.convertToNull(operOrder.getInstrumentID()),
				PsUtil.convertToNull(operOrder.getOrderStatus()), PsUtil
						.convertToNull(operOrder.getInvestorType()), PsUtil
						.convertToNull(instClientID));
		// A null or empty query result gives an empty list, never null.
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		if (tmp != null && tmp.size() > 0) {
			for (Object[] objs : tmp) {
				Map<String, Object> entity = new HashMap<String, Object>();
				entity.put("orderSysID", objs[0]);
				entity.put("insertTime", objs[1]);
				entity.put("investorID", objs[2]);
				entity.put("accountName", objs[3]);
				entity.put("instrumentID", objs[4]);
				entity.put("direction", objs[5]);
				entity.put("offsetFlag", objs[6]);
				entity.put("limitPrice", objs[7]);
				entity.put("volume", objs[8]);
				entity.put("volumeTraded", objs[9]);
				entity.put("orderStatus", objs[10]);
				entity.put("exchID", objs[11]);
				entity.put("hedgeFlag", objs[12]);
				entity.put("eachFee", objs[13]);
				entity.put("volumeRemain", objs[14]);
				entity.put("eachMargin", objs[15]);
				entity.put("tradeUser", objs[16]);
				entity.put("investManager", objs[17]);
				entity.put("userID", objs[18]);
				entity.put("subOrderSysID", objs[19]);
				entity.put("cancelUserID", objs[20]);
				entity.put("cancelTime", objs[21]);
				entity.put("seatID", objs[22]);
				entity.put("ipAddress", objs[23]);
				entity.put("macAddress", objs[24]);
				entity.put("errorMsg", objs[25]);
				entity.put("brokerageFirmID", objs[26]);
				result.add(entity);
			}
		}
		return result;
	}

	/**
	 * Materialises every stored order into a list by draining the repository's iterator.
	 */
	@Override
	public List<OperOrder> findAll() {

		Iterator<OperOrder> iterator = this.operOrderRepository.findAll()
				.iterator();
		return IteratorUtils.toArrayList(iterator, 0);
	}

	/**
	 * Builds TmpOperOrder rows for the accounts of one sub-account group. Unlike getObjectList,
	 * string columns are built with + "", so a null column becomes the text "null". The numeric
	 * columns 7, 8, 9, 13, 14, 15 and 27 call toString directly, so a null there throws
	 * NullPointerException. No group ID or order type is set on these rows.
	 */
	public List<TmpOperOrder> findAllByAccountGroupId(String instClientID,
			String groupId) {
		List<Object[]> tmp = operOrderRepository.findAllByAccountGroupId(
				instClientID, groupId);
		// Table from client ID to InstClient, used to fill the abbreviated client name from column
		// 26.
		Hashtable<String, InstClient> InstClientTabs = commService.getInstClient();
		List srclist = new ArrayList();
		if (tmp != null && tmp.size() > 0) {

			for (Object[] objs : tmp) {
				TmpOperOrder o = new TmpOperOrder();
				o.setOrderSysID(objs[0] + "");
				o.setInsertTime(objs[1] + "");
				o.setInvestorID(objs[2] + "");
				o.setAccountName(objs[3] + "");
				o.setInstrumentID(objs[4] + "");
				o.setDirection(objs[5] + "");
				o.setOffsetFlag(objs[6] + "");
				o.setLimitPrice(new Double(objs[7].toString()));
				o.setVolume(new Double(objs[8].toString()));
				o.setVolumeTraded(new Double(objs[9].toString()));
				o.setOrderStatus(objs[10] + "");
				o.setExchID(objs[11] + "");
				o.setHedgeFlag(objs[12] + "");
				o.setEachFee(new Double(objs[13].toString()));
				o.setVolumeRemain(new Double(objs[14].toString()));
				o.setEachMargin(new Double(objs[15].toString()));
				o.setTradeUser(objs[16] + "");
				o.setInvestManager(objs[17] + "");
				o.setUserID(objs[18] + "");
				o.setSubOrderSysID(objs[19] + "");
				o.setCancelUserID(objs[20] + "");
				o.setCancelTime(objs[21] + "");
				o.setSeatID(objs[22] + "");
				o.setIpAddress(objs[23] + "");
				o.setMacAddress(objs[24] + "");
				o.setErrorMsg(objs[25] + "");
				o.setBrokerageFirmID(objs[26] + "");
				// The cast requires column 26 to be a String or null. Rows whose client is missing
				// from the table get no client name.
				if(InstClientTabs.containsKey(PsUtil.formatNulltoBlank((String) objs[26]))){
					o.setInstClientName(InstClientTabs.get(PsUtil.formatNulltoBlank((String) objs[26])).getInstClientAbbrName());
				}
				// Column 27 carries the price tick, kept as a BigDecimal.
				o.setPriceTick(new BigDecimal(objs[27].toString()));
				srclist.add(o);
			}
		}

		return srclist;
	}

	/**
	 * Dispatches on which identifier is given. With an investor ID, accflag "1" reads sub-account
	 * orders and tags each with its group from subsMap, while accflag "2" reads account orders
	 * without groups. Otherwise a non-blank group ID lists that group's orders. With neither, the
	 * method returns null rather than an empty list.
	 */
	@Override
	public List<TmpOperOrder> findAllByAccountIdOrGroupId(String investorId,
			String groupId, String accflag,String instClientID) {
		
		List<TmpOperOrder> list = new ArrayList<TmpOperOrder>();
		Hashtable<String, InstClient> InstClientTabs = commService.getInstClient();
		
		// Built from all SubCapitalAccount rows, keyed by client ID + "_" + sub-account ID with
		// the group ID as value. For example, client B01 with sub-account S9 in group G2 gives
		// "B01_S9" -> "G2". A later row with the same key overwrites the earlier one.
		List<SubCapitalAccount> subs = subCapitalAccountRepository.findAllData();
		Map<String,String> subsMap = new Hashtable<String,String>();
		if(subs != null){
			for(SubCapitalAccount sub:subs){
				String key = PsUtil.formatNulltoBlank(sub.getInstClientID())+"_"+PsUtil.formatNulltoBlank(sub.getSubAccountID());
				String value = PsUtil.formatNulltoBlank(sub.getSubAccountGroupID());
				subsMap.put(key, value);
			}
		}
		
		// When the investor ID is non-blank but accflag is neither "1" nor "2", control falls
		// through to the group branch.
		if (!PsUtil.isNullOrBlank(investorId)&&"1".equalsIgnoreCase(accflag)) {
			list = this.findAllByAccountIdOfSub(instClientID, investorId,InstClientTabs,subsMap);
		} else if (!PsUtil.isNullOrBlank(investorId)&&"2".equalsIgnoreCase(accflag)) {
			list = this.findAllByAccountId(instClientID, investorId,InstClientTabs);
		} else if (!PsUtil.isNullOrBlank(groupId)) {
			// The group path builds its own client-name table and does not use subsMap.
			list = this.findAllByAccountGroupId(instClientID, groupId);
		} else {
			list = null;
		}

		return list;
	}

	/**
	 * Paged order query through the mapper. The scope test here goes through convertToNull, unlike
	 * the plain null test in the finders above. searchType "1" selects the capital-account query
	 * and any other value selects the sub-capital-account query; getSearchType() must not be null,
	 * because equals is called on it. orderType and orderWay are forwarded as given, together with
	 * the pageable.
	 */
	@Override
	public FrameworkPage<Map<String, Object>> findAllOperOrderQueryInMapper(
			OperOrder tmpOper, FrameworkPageable frameworkPageable,
			Integer orderType, Integer orderWay) {

		String instClientID = null;
		if (PsUtil.convertToNull(tmpOper.getBrokerageFirmID()) != null) {
			instClientID = tmpOper.getBrokerageFirmID();
		} else {
			instClientID = (String) session.getAttribute("instClientID");
		}
		List<Map<String, Object>> tmp = new ArrayList<Map<String, Object>>();
		if(tmpOper.getSearchType().equals("1")){
			tmp = operOrderMapper.findOperOrderByCapQuery(
					PsUtil.convertToNull(tmpOper.getAccountID()),
					PsUtil.convertToNull(tmpOper.getOrderStatus()),
					PsUtil.convertToNull(tmpOper.getInstrumentID()),
					PsUtil.convertToNull(instClientID), frameworkPageable,
					orderType, orderWay);
		}else{
			tmp = operOrderMapper.findOperOrderBySubCapQuery(
					PsUtil.convertToNull(tmpOper.getAccountID()),
					PsUtil.convertToNull(tmpOper.getOrderStatus()),
					PsUtil.convertToNull(tmpOper.getInstrumentID()),
					PsUtil.convertToNull(instClientID), frameworkPageable,
					orderType, orderWay);
		}
		
		// Combines the returned rows with the request's pageable into the page result.
		return FrameworkPage.getFrameworkPage(frameworkPageable, tmp);
	}

	/**
	 * Builds export rows from the same two queries as findAllOperOrderQueryInMapper, unpaged,
	 * followed by one total row. Every column from 0 to 25 is converted with toString, so a null
	 * in any of them throws NullPointerException; column 26 is not read.
	 */
	@Override
	public List<TmpOperOrder> exportExcelOO(OperOrder operTrade) {

		String instClientID = null;
		if (PsUtil.convertToNull(operTrade.getBrokerageFirmID()) != null) {
			instClientID = operTrade.getBrokerageFirmID();
		} else {
			instClientID = (String) session.getAttribute("instClientID");
		}
		List<Object[]> tmp = new ArrayList<Object[]>();
		if(operTrade.getSearchType().equals("1")){
			tmp = operOrderRepository.findOrderInfoByCap(
					PsUtil.convertToNull(operTrade.getAccountID()),
					PsUtil.convertToNull(operTrade.getOrderStatus()),
					PsUtil.convertToNull(operTrade.getInstrumentID()),
					PsUtil.convertToNull(instClientID));									
		}else{
			tmp = operOrderRepository.findOrderInfoBySubCap(
					PsUtil.convertToNull(operTrade.getAccountID()),
					PsUtil.convertToNull(operTrade.getOrderStatus()),
					PsUtil.convertToNull(operTrade.getInstrumentID()),
					PsUtil.convertToNull(instClientID));		
		}
		List<TmpOperOrder> result = new ArrayList<TmpOperOrder>();
		// Running sums of column 8 (volume) and column 9 (traded volume), rounded to scale 3
		// half-up after each addition. For example, volumes 2 and 3.5 give 5.500.
		BigDecimal volume = new BigDecimal("0");
		BigDecimal tradeVolume = new BigDecimal("0");
		if (tmp != null && tmp.size() > 0) {
			for (Object[] objs : tmp) {
				volume = volume.add(new BigDecimal(objs[8].toString())).setScale(3, BigDecimal.ROUND_HALF_UP);
				tradeVolume = tradeVolume.add(new BigDecimal(objs[9].toString())).setScale(3, BigDecimal.ROUND_HALF_UP);
				TmpOperOrder entity = new TmpOperOrder(objs[0].toString(),
						objs[1].toString(), objs[2].toString(), objs[3]
								.toString(), objs[4].toString(),
						objs[5].toString(), objs[6].toString(), objs[7].toString(),
						objs[8].toString(), objs[9].toString(),
						objs[10].toString(), objs[11].toString(),
						objs[12].toString(), objs[13].toString(), objs[14]
								.toString(), objs[15].toString(),
						objs[16].toString(), objs[17].toString(), objs[18].toString(), objs[19].toString(),
						objs[20].toString(), objs[21].toString(),
						objs[22].toString(), objs[23].toString(), objs[24].toString(),objs[25].toString());
				result.add(entity);
			}
		}
		// The summary row is appended even when no orders matched, so the result always has at
		// least one element. Only the volume and traded-volume positions carry numbers; every
		// other position holds a dash placeholder.
		TmpOperOrder temps = new TmpOperOrder("合计","--","--","--","--","--","--","--",volume.toString(),tradeVolume.toString(),"--","--","--","--","--","--","--","--",
				"--","--","--","--","--","--","--","--");
		result.add(temps);
		return result;
	}

	/**
	 * Gathers six order sets for the current user and concatenates them in a fixed order: account
	 * orders, sub-account orders, then the two failed-order sets and the two same-day input sets
	 * marked by the inline notes. getObjectList tags the first two sets with order type "0" and
	 * the other four with "1". Rows are only appended after all six queries succeed, so on any
	 * exception the error is logged and an empty list is returned.
	 */
	@Override
	public List<TmpOperOrder> findALLOrders4CS() {		

		List<TmpOperOrder>backList = new ArrayList<TmpOperOrder>();
		
		try{
			List<TmpOperOrder>list1 = new ArrayList<TmpOperOrder>();
			List<TmpOperOrder>list2 = new ArrayList<TmpOperOrder>();
			List<TmpOperOrder>list3 = new ArrayList<TmpOperOrder>();//废单
			List<TmpOperOrder>list4 = new ArrayList<TmpOperOrder>();
			List<TmpOperOrder>list5 = new ArrayList<TmpOperOrder>();//同日提交
			List<TmpOperOrder>list6 = new ArrayList<TmpOperOrder>();
			
			// Same client + "_" + sub-account key to group ID table as in
			// findAllByAccountIdOrGroupId, passed to the three sub-account queries.
			List<SubCapitalAccount> subs = subCapitalAccountRepository.findAllData();
			Map<String,String> subsMap = new Hashtable<String,String>();
			if(subs != null){
				for(SubCapitalAccount sub:subs){
					String key = PsUtil.formatNulltoBlank(sub.getInstClientID())+"_"+PsUtil.formatNulltoBlank(sub.getSubAccountID());
					String value = PsUtil.formatNulltoBlank(sub.getSubAccountGroupID());
					subsMap.put(key, value);
				}
			}
			
			// Trading day string, used only by the two input-order queries.
			String tradyDay = otherIncomeSetService.generateHisData();
			
			Hashtable<String, InstClient> InstClientTabs = commService.getInstClient();
			String userID = null;
			String brokerID = null;
			
			// Super risk users pass null client and user filters or use the unscoped S variants,
			// so the queries span every client. Other users are limited by the session's userId
			// and instClientID.
			if(commService.getIsSuperRisker()){
				list1 = findAllByAccountId(null,null, InstClientTabs);
				list2 = findAllByAccountIdOfSub(null,null, InstClientTabs,subsMap);	
				list3 = findFailedOrder4invesS(InstClientTabs);
				list4 = findFailedOrder4subS(InstClientTabs,subsMap);
				list5 = findInputOrder4invesS(InstClientTabs,tradyDay);
				list6 = findInputOrder4subS(InstClientTabs,tradyDay,subsMap);
			}else{
				userID = (String) session.getAttribute("userId");
				brokerID = (String) session.getAttribute("instClientID");
				list1 = findAllOeders4Investor(brokerID,userID, InstClientTabs);
				list2 = findAllOeders4sub(brokerID,userID, InstClientTabs,subsMap);
				list3 = findFailedOrder4Inves(brokerID,userID, InstClientTabs);
				list4 = findFailedOrder4sub(brokerID,userID, InstClientTabs,subsMap);
				list5 = findInputOrder4Inves(brokerID,userID, InstClientTabs,tradyDay);
				list6 = findInputOrder4sub(brokerID,userID, InstClientTabs,tradyDay,subsMap);
			}
			
			// The order of these appends fixes the order of rows in the result.
			if(list1!=null){
				backList.addAll(list1);
			}
			if(list2!=null){
				backList.addAll(list2);
			}
			if(list3!=null){
				backList.addAll(list3);
			}
			if(list4!=null){
				backList.addAll(list4);
			}
			if(list5!=null){
				backList.addAll(list5);
			}
			if(list6!=null){
				backList.addAll(list6);
			}
			
		}catch(Exception e){
			logger.error(e);
		}
		
		return backList;
	}

	/**
	 * Account-level orders, optionally filtered by client and investor. findALLOrders4CS passes
	 * both as null for the super-risk listing. No subsMap is given, so rows get an empty group ID.
	 */
	public List<TmpOperOrder> findAllByAccountId(String instClientID,
			String investorId,Hashtable<String, InstClient> InstClientTabs) {
		
		List<Object[]> tmp = operOrderRepository.findAllByAccountId(instClientID,
				investorId);
		
		return getObjectList(tmp,"0",InstClientTabs,null);

	}

	/**
	 * Sub-account orders; subsMap lets getObjectList attach each row's group ID.
	 */
	public List<TmpOperOrder> findAllByAccountIdOfSub(String instClientID,
			String investorId,Hashtable<String, InstClient> InstClientTabs,Map<String,String> subsMap) {
		List<Object[]> tmp = operOrderRepository.findAllByAccountIdOfSub(instClientID, investorId);
		return getObjectList(tmp,"0",InstClientTabs,subsMap);
	}
	
	/**
	 * Account orders visible to one user within one client.
	 */
	public List<TmpOperOrder> findAllOeders4Investor(String brokerID,String userID,
			Hashtable<String, InstClient> InstClientTabs) {
		List<Object[]> tmp = operOrderRepository.findAllOeders4Investor(brokerID, userID);
		return getObjectList(tmp,"0",InstClientTabs,null);		
	}
	
	public List<TmpOperOrder> findAllOeders4sub(String brokerID,String userID,
			Hashtable<String, InstClient> InstClientTabs,Map<String,String> subsMap) {
		List<Object[]> tmp = operOrderRepository.findAllOeders4sub(brokerID, userID);
		return getObjectList(tmp,"0",InstClientTabs,subsMap);	
	}
	
	/**
	 * Failed-order queries. The S variants pass null filters for super risk users, and the others
	 * pass client and user. All four tag their rows "1".
	 */
	public List<TmpOperOrder> findFailedOrder4invesS(Hashtable<String, InstClient> InstClientTabs) {
		List<Object[]> tmp = operOrderRepository.findFailedOrder4invesS(null,null);
		return getObjectList(tmp,"1",InstClientTabs,null);		
	}
	
	public List<TmpOperOrder> findFailedOrder4subS(Hashtable<String, InstClient> InstClientTabs,Map<String,String> subsMap) {
		List<Object[]> tmp = operOrderRepository.findFailedOrder4subS(null,null);
		return getObjectList(tmp,"1",InstClientTabs,subsMap);	
	}
	
	public List<TmpOperOrder> findFailedOrder4Inves(String brokerID,String userID,
			Hashtable<String, InstClient> InstClientTabs) {
		List<Object[]> tmp = operOrderRepository.findFailedOrder4Inves(brokerID, userID);
		return getObjectList(tmp,"1",InstClientTabs,null);		
	}
	
	public List<TmpOperOrder> findFailedOrder4sub(String brokerID,String userID,
			Hashtable<String, InstClient> InstClientTabs,Map<String,String> subsMap) {
		List<Object[]> tmp = operOrderRepository.findFailedOrder4sub(brokerID, userID);
		return getObjectList(tmp,"1",InstClientTabs,subsMap);	
	}
	
	/**
	 * Same-day input orders restricted by tradyDay. As with the failed-order pair, the S variants
	 * pass null client and user.
	 */
	public List<TmpOperOrder> findInputOrder4invesS(Hashtable<String, InstClient> InstClientTabs,String tradyDay) {
		List<Object[]> tmp = operOrderRepository.findInputOrder4invesS(null,null,tradyDay);
		return getObjectList(tmp,"1",InstClientTabs,null);		
	}
	
	public List<TmpOperOrder> findInputOrder4subS(Hashtable<String, InstClient> InstClientTabs,String tradyDay,Map<String,String> subsMap) {
		List<Object[]> tmp = operOrderRepository.findInputOrder4subS(null,null,tradyDay);
		return getObjectList(tmp,"1",InstClientTabs,subsMap);	
	}

	public List<TmpOperOrder> findInputOrder4Inves(String brokerID,String userID,
			Hashtable<String, InstClient> InstClientTabs,String tradyDay) {
		List<Object[]> tmp = operOrderRepository.findInputOrder4Inves(brokerID, userID,tradyDay);
		return getObjectList(tmp,"1",InstClientTabs,null);		
	}
	
	public List<TmpOperOrder> findInputOrder4sub(String brokerID,String userID,
			Hashtable<String, InstClient> InstClientTabs,String tradyDay,Map<String,String> subsMap) {
		List<Object[]> tmp = operOrderRepository.findInputOrder4sub(brokerID, userID,tradyDay);
		return getObjectList(tmp,"1",InstClientTabs,subsMap);			
	}
	
	/**
	 * Shared converter for the Object[] rows of the order queries above. Columns 0-6, 10-12 and
	 * 16-26 are cast to String and blank-filled, so they must be String or null. Columns 7-9 and
	 * 13-15 are numbers, and column 27 is the price tick. orderType is copied onto each row, and
	 * subMap, when non-null, supplies the group ID. A null or empty input gives an empty list.
	 */
	public List<TmpOperOrder> getObjectList(List<Object[]> tmp,String orderType,Hashtable<String, InstClient> InstClientTabs,Map<String,String> subMap) {
		List<TmpOperOrder> srclist = new ArrayList<TmpOperOrder>();
			
		if (tmp != null && tmp.size() > 0) {
			for (Object[] objs : tmp) {
				TmpOperOrder o = new TmpOperOrder();
				o.setOrderSysID(PsUtil.formatNulltoBlank((String) objs[0]));
				o.setInsertTime(PsUtil.formatNulltoBlank((String) objs[1]));
				o.setInvestorID(PsUtil.formatNulltoBlank((String) objs[2]));
				o.setAccountName(PsUtil.formatNulltoBlank((String) objs[3]));
				o.setInstrumentID(PsUtil.formatNulltoBlank((String) objs[4]));
				o.setDirection(PsUtil.formatNulltoBlank((String) objs[5]));
				o.setOffsetFlag(PsUtil.formatNulltoBlank((String) objs[6]));
				// Numeric columns stay null when null; otherwise their text form is parsed into a
				// Double, so any numeric column type with a plain decimal toString is accepted.
				if(objs[7] == null){
					o.setLimitPrice(null);
				}else{
					o.setLimitPrice(new Double( objs[7] + ""));
				}			
				if(objs[8] == null){
					o.setVolume(null);
				}else{
					o.setVolume(new Double( objs[8] + ""));
				}
				if(objs[9] == null){
					o.setVolumeTraded(null);
				}else{
					o.setVolumeTraded(new Double( objs[9] + ""));
				}
				o.setOrderStatus(PsUtil.formatNulltoBlank((String) objs[10]));
				o.setExchID(PsUtil.formatNulltoBlank((String) objs[11]));
				o.setHedgeFlag(PsUtil.formatNulltoBlank((String) objs[12]));
				if(objs[13] == null){
					o.setEachFee(null); 
				}else{
					o.setEachFee(new Double( objs[13] + "")); 
				}
				if(objs[14] == null){
					o.setVolumeRemain(null); 
				}else{
					o.setVolumeRemain(new Double( objs[14] + "")); 
				}
				if(objs[15] == null){
					o.setEachMargin(null); 
				}else{
					o.setEachMargin(new Double( objs[15] + "")); 
				}
				o.setTradeUser(PsUtil.formatNulltoBlank((String) objs[16]));
				o.setInvestManager(PsUtil.formatNulltoBlank((String) objs[17]));
				o.setUserID(PsUtil.formatNulltoBlank((String) objs[18]));
				o.setSubOrderSysID(PsUtil.formatNulltoBlank((String) objs[19]));
				o.setCancelUserID(PsUtil.formatNulltoBlank((String) objs[20]));
				o.setCancelTime(PsUtil.formatNulltoBlank((String) objs[21]));
				o.setSeatID(PsUtil.formatNulltoBlank((String) objs[22]));
				o.setIpAddress(PsUtil.formatNulltoBlank((String) objs[23]));
				o.setMacAddress(PsUtil.formatNulltoBlank((String) objs[24]));
				o.setErrorMsg(PsUtil.formatNulltoBlank((String) objs[25]));
				o.setBrokerageFirmID(PsUtil.formatNulltoBlank((String) objs[26]));
				o.setOrderType(orderType);
				if(InstClientTabs.containsKey(PsUtil.formatNulltoBlank((String) objs[26]))){
					o.setInstClientName(InstClientTabs.get(PsUtil.formatNulltoBlank((String) objs[26])).getInstClientAbbrName());
				}
				// A missing price tick defaults to zero instead of null.
				if(objs[27] != null){
					o.setPriceTick(new BigDecimal(objs[27].toString()));
				}else{
					o.setPriceTick(BigDecimal.ZERO);
				}

				// The key matches the subsMap built by callers, brokerage firm ID + "_" + investor
				// ID, where the investor ID stands in the sub-account position of that key.
				// Unmatched rows, and calls with a null subMap, get an empty group ID, never null.
				String key = o.getBrokerageFirmID()+"_"+o.getInvestorID();			
				String groupID = "";
				if(subMap != null && subMap.get(key)!=null){
					groupID = subMap.get(key);
				}
				
				o.setGroupID(groupID);
				
				srclist.add(o);
			}
		}

		return srclist;
	}

	/**
	 * Returns orders for a risk view as string maps. map supplies riskLevel and riskObj; riskObj
	 * is either empty, meaning the session's client, or "brokerID#objectID", such as "B01#G7".
	 * Level "1" groups rows by group ID and returns early. Levels "0", "2" and "4" fill datas and
	 * share the row conversion at the end, with "2" and "4" further split by super-risk role. Any
	 * other level leaves datas null and yields an empty list.
	 */
	@Override
	public List<Map<String, String>> findOrders4CS(Map<String, String> map) {
		String riskLevel = PsUtil.formatNulltoBlank(map.get("riskLevel"));
		String riskObj = PsUtil.formatNulltoBlank(map.get("riskObj"));
		String brokerID = null;
		String riskObjID = null;
		if (riskObj.equals("")) {
			brokerID = PsUtil.convertToNull((String) session
					.getAttribute("instClientID"));
		} else {
			// A non-empty riskObj must contain '#' with text after it. Otherwise strs[1] throws
			// ArrayIndexOutOfBoundsException, since "B01#" splits into a single element.
			String strs[] = riskObj.split("#");
			brokerID = PsUtil.formatNulltoBlank(strs[0]);
			riskObjID = PsUtil.formatNulltoBlank(strs[1]);
		}
		
		String tradyDay = otherIncomeSetService.generateHisData();
		
		// Group names keyed by client ID + "#" + group ID, used to turn group IDs into names in
		// both branches below.
		List<SubAccountGroup> groups = operOrderRepository.findGroup();
		Map<String,String> groupsMap = new Hashtable<String,String>();
		if(groups != null){
			for(SubAccountGroup group:groups){
				String key = PsUtil.formatNulltoBlank(group.getInstClientID())+"#"+PsUtil.formatNulltoBlank(group.getSubAccountGroupID());
				String value = PsUtil.formatNulltoBlank(group.getSubAccountGroupName());
				groupsMap.put(key, value);
			}
		}
		
		List<Object[]> datas = null;
		// Level "0" does not return here. It continues past the role check, where neither "2" nor
		// "4" matches, so datas keeps this result.
		if (riskLevel.equals("0")) {
			datas = operOrderRepository.findOrder4Broker(brokerID,tradyDay);
		}
		if (riskLevel.equals("1")) {// 交易组	
			
			List<Map<String, String>> back = new ArrayList<Map<String, String>>();
			
			// Rows use the same columns 0-16 as the shared conversion below, plus column 17 for
			// the price tick.
			List<Object[]> groupPos = operOrderRepository.findOrders4Group(brokerID,tradyDay);
			Map<String,List<Map<String,String>>> backMap = new Hashtable<String,List<Map<String,String>>>();
			if (groupPos != null) {
				for (int i = 0; i < groupPos.size(); i++) {
					String brokerId = PsUtil.formatNulltoBlank((String) groupPos.get(i)[0]);
					String brokerName = PsUtil.formatNulltoBlank((String) groupPos
							.get(i)[1]);
					String groupId = PsUtil.formatNulltoBlank((String) groupPos.get(i)[2]);

					// Rows with no group are dropped at this level.
					if(groupId.equals("")){
						continue;
					}
					
					String investorID = PsUtil.formatNulltoBlank((String) groupPos.get(i)[3]);
					String investorName = PsUtil.formatNulltoBlank((String) groupPos.get(i)[4]);
					String exchID = PsUtil.formatNulltoBlank((String) groupPos.get(i)[5]);
					String instrumentID = PsUtil.formatNulltoBlank((String) groupPos.get(i)[6]);
					String direction = PsUtil.formatNulltoBlank((String) groupPos.get(i)[7]);
					String offsetFlag = PsUtil.formatNulltoBlank((String) groupPos.get(i)[8]);
					String hedgeFlag = PsUtil.formatNulltoBlank((String) groupPos.get(i)[9]);
					String orderStatus = PsUtil.formatNulltoBlank((String) groupPos.get(i)[10]);
					// Null numbers default to zero. Volumes and the price tick are parsed as
					// double and then truncated to int, so "12.0" gives 12.
					BigDecimal limitPrice = groupPos.get(i)[11] == null?BigDecimal.ZERO:new BigDecimal(PsUtil.formatNulltoBlank(groupPos.get(i)[11]+""));
					Integer volumeTraded = groupPos.get(i)[12] == null?0:(int)Double.parseDouble(PsUtil.formatNulltoBlank(groupPos.get(i)[12]+""));
					Integer volume = groupPos.get(i)[13] == null?0:(int)Double.parseDouble(PsUtil.formatNulltoBlank(groupPos.get(i)[13]+""));
					Integer volumeRemain = groupPos.get(i)[14] == null?0:(int)Double.parseDouble(PsUtil.formatNulltoBlank(groupPos.get(i)[14]+""));
					String insertTime = PsUtil.formatNulltoBlank((String) groupPos.get(i)[15]);
					String errorMsg = PsUtil.formatNulltoBlank((String) groupPos.get(i)[16]);
					Integer priceTick = groupPos.get(i)[17] == null?0:(int)Double.parseDouble(PsUtil.formatNulltoBlank(groupPos.get(i)[17]+""));

					if(!groupId.equals("")){
						// Column 2 may hold several comma-separated group IDs, and the row is
						// copied into the list of each. For example, "G1,G2" adds the row under
						// both G1 and G2, with groupName looked up per group.
						String[] groupIds = groupId.split(",");
						for(int t=0;t<groupIds.length;t++){	
							String key = groupIds[t] ;
							List<Map<String,String>>  tmps = backMap.get(key) == null?new ArrayList<Map<String,String>>():backMap.get(key);		
							
							// Hashtable rejects null values, so every value put below is a
							// blank-filled string or a toString result.
							Map<String, String> tmpMap = new Hashtable<String, String>();
							tmpMap.put("brokerId", brokerId);
							tmpMap.put("brokerName", brokerName);
							tmpMap.put("groupId", groupIds[t]);
							tmpMap.put("groupName", PsUtil.formatNulltoBlank(groupsMap.get(brokerId+"#"+groupIds[t])));
							tmpMap.put("investorID", investorID);
							tmpMap.put("investorName", investorName);
							tmpMap.put("exchID", exchID);
							tmpMap.put("instrumentID", instrumentID);
							tmpMap.put("direction", direction);
							tmpMap.put("hedgeFlag", hedgeFlag);
							tmpMap.put("offsetFlag", offsetFlag);
							tmpMap.put("orderStatus", orderStatus);
							// The price tick value is used as the decimal scale: a tick column of
							// 2 turns 3.456 into "3.46", and 0 rounds to a whole number.
							tmpMap.put("limitPrice", limitPrice.setScale(priceTick,BigDecimal.ROUND_HALF_UP).toString());
							tmpMap.put("volumeTraded", volumeTraded.toString());
							tmpMap.put("volume", volume.toString());
							tmpMap.put("volumeRemain", volumeRemain.toString());
							tmpMap.put("insertTime", insertTime);
							tmpMap.put("errorMsg", errorMsg);	
							
							tmps.add(tmpMap);
							backMap.put(key, tmps);
						}
					}	
				}
			}
			
			//匹配
			for (Map.Entry<String, List<Map<String,String>>> entry : backMap.entrySet()) {
			   // With no riskObjID, every group's list is returned; otherwise only the list whose
			   // key equals riskObjID is returned. Hashtable iteration order is unspecified, so
			   // groups come out in no fixed order.
			   if(PsUtil.isNullOrBlank(riskObjID)&&entry.getValue()!=null){
				   back.addAll(entry.getValue());
			   }
			   if(!PsUtil.isNullOrBlank(riskObjID)&&entry.getValue()!=null){
					String ggid = entry.getKey();
					if(riskObjID.equals(ggid)){
						back.addAll(entry.getValue());
					}
				}
			}
			
			return back;
		}
		// Super risk users query by client and object ID alone, while the ordinary-user variants
		// also receive the session userId.
		if (commService.getIsSuperRisker()) {// 超级风控员
			if (riskLevel.equals("2")) {
				datas = operOrderRepository.findOrders4Sub(brokerID, riskObjID,tradyDay);
			}
			if (riskLevel.equals("4")) {
				datas = operOrderRepository.findOrders4Acc(brokerID, riskObjID,tradyDay);
			}			
		} else {// 普通风控员
			String userID = (String) session.getAttribute("userId");
			if (riskLevel.equals("2")) {
				datas = operOrderRepository.findOrders4Sub_fky(brokerID,
						riskObjID,tradyDay,userID);
			}
			if (riskLevel.equals("4")) {
				datas = operOrderRepository.findOrders4Acc_fky(brokerID,
						riskObjID,tradyDay,userID);
			}
		}

		// Unknown levels and empty results both end as an empty list.
		List<Map<String, String>> back = new ArrayList<Map<String, String>>();
		if (datas != null) {
			for (int i = 0; i < datas.size(); i++) {
				String brokerId = PsUtil.formatNulltoBlank((String) datas.get(i)[0]);
				String brokerName = PsUtil.formatNulltoBlank((String) datas.get(i)[1]);
				String groupId = PsUtil.formatNulltoBlank((String) datas.get(i)[2]);
				String investorID = PsUtil.formatNulltoBlank((String) datas.get(i)[3]);
				String investorName = PsUtil.formatNulltoBlank((String) datas.get(i)[4]);
				String exchID = PsUtil.formatNulltoBlank((String) datas.get(i)[5]);
				String instrumentID = PsUtil.formatNulltoBlank((String) datas.get(i)[6]);
				String direction = PsUtil.formatNulltoBlank((String) datas.get(i)[7]);
				String offsetFlag = PsUtil.formatNulltoBlank((String) datas.get(i)[8]);
				String hedgeFlag = PsUtil.formatNulltoBlank((String) datas.get(i)[9]);
				String orderStatus = PsUtil.formatNulltoBlank((String) datas.get(i)[10]);
				BigDecimal limitPrice = datas.get(i)[11] == null?BigDecimal.ZERO:new BigDecimal(PsUtil.formatNulltoBlank(datas.get(i)[11]+""));
				Integer volumeTraded = datas.get(i)[12] == null?0:(int)Double.parseDouble(PsUtil.formatNulltoBlank(datas.get(i)[12]+""));
				Integer volume = datas.get(i)[13] == null?0:(int)Double.parseDouble(PsUtil.formatNulltoBlank(datas.get(i)[13]+""));
				Integer volumeRemain = datas.get(i)[14] == null?0:(int)Double.parseDouble(PsUtil.formatNulltoBlank(datas.get(i)[14]+""));
				String insertTime = PsUtil.formatNulltoBlank((String) datas.get(i)[15]);
				String errorMsg = PsUtil.formatNulltoBlank((String) datas.get(i)[16]);
				Integer priceTick = datas.get(i)[17] == null?0:(int)Double.parseDouble(PsUtil.formatNulltoBlank(datas.get(i)[17]+""));
				
				// Here the row is kept once, and its comma-separated group IDs become a
				// comma-separated list of names. For example, "G1,G2" with only G1 named "Alpha"
				// gives "Alpha,". An empty group ID looks up client + "#" and gives a blank name
				// when that key is absent.
				String[] groupIds = groupId.split(",");
				String groupName = "";
				for(int t=0;t<groupIds.length;t++){
					if(groupName.equals("")){
						groupName = PsUtil.formatNulltoBlank(groupsMap.get(brokerId+"#"+groupIds[t]));
					}else{
						groupName = groupName+","+PsUtil.formatNulltoBlank(groupsMap.get(brokerId+"#"+groupIds[t]));
					}
				}
				
				Map<String, String> tmpMap = new Hashtable<String, String>();
				tmpMap.put("brokerId", brokerId);
				tmpMap.put("brokerName", brokerName);
				tmpMap.put("groupId", groupId);
				tmpMap.put("groupName", groupName);
				tmpMap.put("investorID", investorID);
				tmpMap.put("investorName", investorName);
				tmpMap.put("exchID", exchID);
				tmpMap.put("instrumentID", instrumentID);
				tmpMap.put("direction", direction);
				tmpMap.put("hedgeFlag", hedgeFlag);
				tmpMap.put("offsetFlag", offsetFlag);
				tmpMap.put("orderStatus", orderStatus);
				// Same scale-by-price-tick formatting as the group branch.
				tmpMap.put("limitPrice", limitPrice.setScale(priceTick,BigDecimal.ROUND_HALF_UP).toString());
				tmpMap.put("volumeTraded", volumeTraded.toString());
				tmpMap.put("volume", volume.toString());
				tmpMap.put("volumeRemain", volumeRemain.toString());
				tmpMap.put("insertTime", insertTime);
				tmpMap.put("errorMsg", errorMsg);
				back.add(tmpMap);

			}
		}

		return back;

	}

}
