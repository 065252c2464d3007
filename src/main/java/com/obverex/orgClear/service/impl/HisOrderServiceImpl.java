/*
 * Serves historical order data for client or brokerage-firm scopes, reading it through
 * HisOrderRepository and, for paged results, HisOrderMapper. Every method first settles a client
 * id, taking the order's brokerage firm ID when present and otherwise the "instClientID" attribute
 * from the shared session. The query fields of the given HisOrder are then passed through
 * PsUtil.convertToNull to the matching query. Raw row arrays come back as keyed maps or as
 * HisOrder objects, and the paged result is wrapped in a FrameworkPage.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.his.HisOrder;
import com.obverex.orgClear.mapper.HisOrderMapper;
import com.obverex.orgClear.repository.HisOrderRepository;
import com.obverex.orgClear.service.HisOrderService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Registered under the name "hisOrderService", so code that looks the bean up by that name must
 * use this exact string.
 */
@Named("hisOrderService")
public class HisOrderServiceImpl implements HisOrderService{
	
	@Inject HisOrderRepository hisOrderRepository;
	@Inject private HisOrderMapper hisOrderMapper;
	/**
	 * The session is only read, for the "instClientID" fallback used when an order carries no
	 * brokerage firm ID.
	 */
	private FrameworkSession session;
	
	/**
	 * The brokerage firm ID check here is a plain null test, so a non-null value is used as the
	 * client id without first going through convertToNull.
	 */
	public List<HisOrder> findQuery(HisOrder hisOrder,String beginTime,String endTime){
		String instClientID = null;
		if(hisOrder.getBrokerageFirmID() != null){
			instClientID = hisOrder.getBrokerageFirmID();
		}else{
			instClientID = (String)session.getAttribute("instClientID");
		}
		return hisOrderRepository.findQuery(PsUtil.convertToNull(hisOrder.getAccountID()), PsUtil.convertToNull(hisOrder.getInstrumentID()),
				PsUtil.convertToNull(hisOrder.getOrderStatus()), PsUtil.convertToNull(hisOrder.getInvestorType()), 
				PsUtil.convertToNull(beginTime), PsUtil.convertToNull(endTime), PsUtil.convertToNull(instClientID));
	}

	/**
	 * Takes the same filters as findQuery except the account ID, which is never read here.
	 */
	public List<HisOrder> findAllTraderByQuery(HisOrder hisOrder,String beginTime,String endTime){
		String instClientID = null;
		if(hisOrder.getBrokerageFirmID() != null){
			instClientID = hisOrder.getBrokerageFirmID();
		}else{
			instClientID = (String)session.getAttribute("instClientID");
		}
		return hisOrderRepository.findAllTraderByQuery(PsUtil.convertToNull(hisOrder.getInstrumentID()),
				PsUtil.convertToNull(hisOrder.getOrderStatus()), PsUtil.convertToNull(hisOrder.getInvestorType()), 
				PsUtil.convertToNull(beginTime), PsUtil.convertToNull(endTime),PsUtil.convertToNull(instClientID));
	}
	public List<Map<String,Object>> findCapitalInfosByQuery(HisOrder hisOrder,String beginTime,String endTime){
		String instClientID = null;
		if(hisOrder.getBrokerageFirmID() != null){
			instClientID = hisOrder.getBrokerageFirmID();
		}else{
			instClientID = (String)session.getAttribute("instClientID");
		}
		// A null or empty result from the repository gives an empty list, not null.
		List<Object[]> tmp = hisOrderRepository.findCapitalInfosByQuery(PsUtil.convertToNull(hisOrder.getAccountID()), 
				PsUtil.convertToNull(hisOrder.getInstrumentID()), PsUtil.convertToNull(hisOrder.getOrderStatus()),
				PsUtil.convertToNull(hisOrder.getInvestorType()), PsUtil.convertToNull(beginTime), PsUtil.convertToNull(endTime), PsUtil.convertToNull(instClientID));
		Map<String,Object> entity;
		List<Map<String,Object>> result = new ArrayList<Map<String,Object>>();
    	if(tmp != null && tmp.size() > 0) {
    		// Each row must hold at least 29 columns, and the key given to each index depends on
    		// the column order of the repository query, so both sides must change together.
    		for(Object[] objs : tmp) {
    			entity = new HashMap<String, Object>();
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
    			entity.put("tradingDay", objs[26]);
    			entity.put("brokerageFirmID", objs[27]);
    			entity.put("settleDate",objs[28]);
    			result.add(entity);
    		}
    	}
		return result;
	}

	@Override
	public FrameworkPage<Map<String, Object>> findAllHisOrderQueryInMapper(
			HisOrder tmpOper, FrameworkPageable frameworkPageable,Integer orderType,Integer orderWay) {
		String instClientID = null;
		// Unlike the first three methods, the firm ID is tested after convertToNull, so the
		// session value is used whenever that conversion returns null.
		if (PsUtil.convertToNull(tmpOper.getBrokerageFirmID()) != null) {
			instClientID = tmpOper.getBrokerageFirmID();
		} else {
			instClientID = (String) session.getAttribute("instClientID");
		}
		List<Map<String, Object>> tmp = new ArrayList<Map<String, Object>>();
		// A search type of exactly "1" selects the Cap query; any other value selects the SubCap
		// query. Both take the same filters, paging, sort column and sort direction.
		if (tmpOper.getSearchType().equals("1")) {
			tmp = hisOrderMapper.findHisOrderByCapQuery(PsUtil.convertToNull(tmpOper.getBeginDate()),
					PsUtil.convertToNull(tmpOper.getEndDate()),
					PsUtil.convertToNull(tmpOper.getAccountID()),
					PsUtil.convertToNull(tmpOper.getOrderStatus()), 
					PsUtil.convertToNull(tmpOper.getInstrumentID()),
					PsUtil.convertToNull(instClientID), frameworkPageable,orderType,orderWay);
		} else {
			tmp = hisOrderMapper.findHisOrderBySubCapQuery(PsUtil.convertToNull(tmpOper.getBeginDate()),
					PsUtil.convertToNull(tmpOper.getEndDate()),
					PsUtil.convertToNull(tmpOper.getAccountID()),
					PsUtil.convertToNull(tmpOper.getOrderStatus()), 
					PsUtil.convertToNull(tmpOper.getInstrumentID()),
					PsUtil.convertToNull(instClientID), frameworkPageable,orderType,orderWay);
		}
		// Sorting and paging are handed to the mapper, so the list passed here is already the
		// requested page.
		return FrameworkPage.getFrameworkPage(frameworkPageable, tmp);
	}
	public List<HisOrder> exportExcelHO(HisOrder operTrade) {
			String instClientID = null;
			if(PsUtil.convertToNull(operTrade.getBrokerageFirmID()) != null){
				instClientID = operTrade.getBrokerageFirmID();
			}else{
				instClientID = (String)session.getAttribute("instClientID");
			}
			List<Object[]> tmp = new ArrayList<Object[]>();
			// Same "1" versus other branch as the paged query, but with repository methods and no
			// paging, so every matching row is exported.
			if (operTrade.getSearchType().equals("1")) {
				tmp = hisOrderRepository.findOrderInfoByCap(PsUtil.convertToNull(operTrade.getBeginDate()), PsUtil.convertToNull(operTrade.getEndDate()),
						PsUtil.convertToNull(operTrade.getAccountID()), PsUtil.convertToNull(operTrade.getOrderStatus()),PsUtil.convertToNull(operTrade.getInstrumentID()),	
						PsUtil.convertToNull(instClientID));
	       	} else {
	       		tmp = hisOrderRepository.findOrderInfoBySubCap(PsUtil.convertToNull(operTrade.getBeginDate()), PsUtil.convertToNull(operTrade.getEndDate()),
						PsUtil.convertToNull(operTrade.getAccountID()), PsUtil.convertToNull(operTrade.getOrderStatus()),PsUtil.convertToNull(operTrade.getInstrumentID()),	
						PsUtil.convertToNull(instClientID));
	       	}
			List<HisOrder> result = new ArrayList<HisOrder>();
			// Both running totals start at a scale of 0, so with no rows the totals row shows "0"
			// rather than "0.000".
			BigDecimal volume=new BigDecimal("0");
			BigDecimal tradeVolume=new BigDecimal("0");
			if (tmp != null && tmp.size() > 0){
				for (Object[] objs : tmp) {
					// Rounding is applied after each addition, so rounding adds up row by row:
					// adding "2" and then "3.0005" gives 2.000 and then 5.0005, which rounds half
					// up to 5.001.
					volume = volume.add(new BigDecimal(objs[8].toString())).setScale(3,
							BigDecimal.ROUND_HALF_UP);
					tradeVolume = tradeVolume.add(new BigDecimal(objs[9].toString())).setScale(3,
							BigDecimal.ROUND_HALF_UP);
					// Every one of the first 28 columns is turned into text with toString, so a
					// row with any null column throws here.
					HisOrder entity = new HisOrder(objs[0].toString(),objs[1].toString(),objs[2].toString(),objs[3].toString(),objs[4].toString(),
							objs[5].toString(), objs[6].toString(), objs[7].toString(), objs[8].toString(), objs[9].toString(), objs[10].toString(),
							objs[11].toString(), objs[12].toString(), objs[13].toString(), objs[14].toString(), objs[15].toString(), objs[16].toString(),
							objs[17].toString(), objs[18].toString(), objs[19].toString(), objs[20].toString(), objs[21].toString(), 
							objs[22].toString(), objs[23].toString(), objs[24].toString(), objs[25].toString(), objs[26].toString(), objs[27].toString());
					result.add(entity);
				}
			}	
			// Totals row: the sums go into the volume and traded-volume columns (objs[8] and objs[9])
			HisOrder temps=new HisOrder("--","--","--","--","--","--","--","--",volume.toString(),tradeVolume.toString(),"--","--","--","--","--","--","--","--","--","--","--","--","--","--","--","--","--","合计");
			// The totals row is always added last, even when the query returned no rows, so the
			// export list is never empty.
			result.add(temps);
			return result;   
	}

}
