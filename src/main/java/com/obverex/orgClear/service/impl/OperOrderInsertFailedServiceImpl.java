/*
 * Serves the institution side's failed-order queries. Each public method first settles an
 * institution ID: it takes the session attribute "instClientID" and falls back to the brokerage
 * firm ID on the query object only when the session has none. It then passes the caller's filter
 * fields through PsUtil.convertToNull and calls either the repository (unpaged) or the mapper
 * (paged). Raw Object[] rows from the repository are reshaped by column position into maps or
 * entities. The paged result is wrapped into a FrameworkPage.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.sync.OperOrderInsertFailed;
import com.obverex.orgClear.mapper.OperOrderInsertFailedMapper;
import com.obverex.orgClear.repository.OperOrderInsertFailedRepository;
import com.obverex.orgClear.service.OperOrderInsertFailedService;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 机构端错单查询serviceImpl
 */
@Named("operOrderInsertFailedService")
public class OperOrderInsertFailedServiceImpl implements OperOrderInsertFailedService{
	
	/**
	 * Source of the unpaged queries; the Object[] rows it returns have a fixed column order that
	 * the mapping loops below depend on.
	 */
	@Inject
	OperOrderInsertFailedRepository operOrderInsertFailedRepository;
	
	/**
	 * Used only by the paged query, which passes the pageable and the sort arguments straight
	 * through to it.
	 */
	@Inject
	OperOrderInsertFailedMapper operOrderInsertFailedMapper;
	
	/**
	 * Session whose "instClientID" attribute scopes every query in this class to one institution;
	 * each method reads it afresh on each call.
	 */
	FrameworkSession session;
	
	/**
	 * @Title: OperOrderInsertFailedService.java 
	 * @Description:按帐号查询错单数
	 * @param operOrderInsertFailed
	 * @return List<OperOrderInsertFailed>
	 */
	public List<OperOrderInsertFailed> findByQuery(OperOrderInsertFailed operOrderInsertFailed) {
		// A session value always wins over the request: the query object's brokerageFirmID is used
		// only when the session attribute is null.
		String instClientID = (String) session.getAttribute("instClientID");
		if(null == instClientID){
			instClientID = operOrderInsertFailed.getBrokerageFirmID();
		}
		// Arguments are positional (account, investor, instrument, institution), so their order
		// must follow the repository method's parameter list.
		return operOrderInsertFailedRepository.findByQuery(
				PsUtil.convertToNull(operOrderInsertFailed.getAccountID()),
				PsUtil.convertToNull(operOrderInsertFailed.getInvestorID()),
				PsUtil.convertToNull(operOrderInsertFailed.getInstrumentID()),
				PsUtil.convertToNull(instClientID));
	}
	
	/**
	 * @Title: OperOrderInsertFailedService.java 
	 * @Description:按交易员查询错单数
	 * @param operOrderInsertFailed
	 * @return List<OperOrderInsertFailed>
	 */
	public List<OperOrderInsertFailed> findAllTraderByQuery(OperOrderInsertFailed operOrderInsertFailed) {
		// Only instrument and institution filter this per-trader query, so any account or investor
		// set on the argument has no effect.
		String instClientID = (String) session.getAttribute("instClientID");
		if(null == instClientID){
			instClientID = operOrderInsertFailed.getBrokerageFirmID();
		}
		return operOrderInsertFailedRepository.findAllTraderByQuery(
				PsUtil.convertToNull(operOrderInsertFailed.getInstrumentID()),
				PsUtil.convertToNull(instClientID));
	}
	
	/**
	 * @Title: OperOrderInsertFailedService.java 
	 * @Description:机构汇总错单(按资金和子帐户查询)
	 * @param operOrderInsertFailed
	 * @return List<Map<String, Object>>
	 */
	public List<Map<String, Object>> findCapitalInfosByQuery(OperOrderInsertFailed operOrderInsertFailed) {
		String instClientID = (String) session.getAttribute("instClientID");
		if(null == instClientID){
			instClientID = operOrderInsertFailed.getBrokerageFirmID();
		}
		// Each row is an Object[] whose first 14 columns are read below in a fixed order.
		List<Object[]> tmp = operOrderInsertFailedRepository.findCapitalInfosByQuery(
				PsUtil.convertToNull(operOrderInsertFailed.getInvestorID()),
				PsUtil.convertToNull(operOrderInsertFailed.getInstrumentID()),
				PsUtil.convertToNull(instClientID));
		// The result starts empty, so a null or empty repository result yields an empty list,
		// never null.
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		if(tmp != null && tmp.size() > 0){
			 for(Object[] objs : tmp){
				 Map<String, Object> entity = new HashMap<String, Object>();	 
				 // Keys are bound to indices 0 to 13 of the query's select order, e.g. objs[4]
				 // becomes instrumentID and objs[13] becomes brokerageFirmID. Inserting a column
				 // in the query shifts every later key.
				 entity.put("orderSysID", objs[0]);
				 entity.put("insertTime", objs[1]);				 
				 entity.put("investorID", objs[2]);
				 entity.put("accountName", objs[3]);
				 entity.put("instrumentID", objs[4]);
				 entity.put("direction", objs[5]);
				 entity.put("offsetFlag", objs[6]);
				 entity.put("volume", objs[7]);
				 entity.put("hedgeFlag", objs[8]);
				 entity.put("errorMsg", objs[9]);
				 entity.put("tradeUser", objs[10]);
				 entity.put("investManager", objs[11]);
				 entity.put("investAdviser", objs[12]);
				 entity.put("brokerageFirmID", objs[13]);
				 result.add(entity);
			 }
		}
		return result;
	}
	
	/**
	 * @Title: OperOrderInsertFailedService.java 
	 * @Description:机构查询错单（按资金/子账户）
	 * @param tmpOper
	 * @param frameworkPageable
	 * @param orderType
	 * @param orderWay
	 * @return FrameworkPage<Map<String,Object>>
	 */
	public FrameworkPage<Map<String, Object>> findAllOrderFailedQueryInMapper(OperOrderInsertFailed tmpOper,
			FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay) {
		// This is the paged twin of exportExcelOOF: it uses the same filters and the same
		// search-type switch, but routes through the mapper with paging and sort arguments.
		String instClientID = (String) session.getAttribute("instClientID");
		if(null == instClientID){
			instClientID = tmpOper.getBrokerageFirmID();
		}
		List<Map<String, Object>> tmp = new ArrayList<Map<String, Object>>();
		// A searchType of "1" selects the capital-account query; any other value selects the
		// sub-account query.
		if(tmpOper.getSearchType().equals("1")){
			tmp = operOrderInsertFailedMapper.findOrderFailedByCapQuery(
					PsUtil.convertToNull(tmpOper.getAccountID()),
					PsUtil.convertToNull(tmpOper.getInstrumentID()),
					PsUtil.convertToNull(instClientID),frameworkPageable,orderType,orderWay);
		}else{
			tmp = operOrderInsertFailedMapper.findOrderFailedBySubCapQuery(
					PsUtil.convertToNull(tmpOper.getAccountID()),
					PsUtil.convertToNull(tmpOper.getInstrumentID()),
					PsUtil.convertToNull(instClientID),frameworkPageable,orderType,orderWay);
		}
		// The mapper's rows are combined with the caller's pageable to build the returned page.
		return FrameworkPage.getFrameworkPage(frameworkPageable,tmp);
	}
	
	/**
	 * @Title: OperOrderInsertFailedServiceImpl.java 
	 * @Description:导出Excel（按资金/子帐户错单查询）
	 * @param operTrade
	 * @return List<OperOrderInsertFailed>
	 */
	public List<OperOrderInsertFailed> exportExcelOOF(OperOrderInsertFailed operTrade){
		// Unpaged counterpart for Excel export. It issues the same two capital and sub-account
		// queries through the repository, so its output is not limited by a pageable.
		String instClientID = (String) session.getAttribute("instClientID");
		if(null == instClientID){
			instClientID = operTrade.getBrokerageFirmID();
		}
		List<Object[]> tmp = new ArrayList<Object[]>();
		if(operTrade.getSearchType().equals("1")){
			tmp = operOrderInsertFailedRepository.findOrderFailedByCapQuery(
					PsUtil.convertToNull(operTrade.getAccountID()),
					PsUtil.convertToNull(operTrade.getInstrumentID()),
					PsUtil.convertToNull(instClientID));
		}else{
			tmp = operOrderInsertFailedRepository.findOrderFailedBySubCapQuery(
					PsUtil.convertToNull(operTrade.getAccountID()),
					PsUtil.convertToNull(operTrade.getInstrumentID()),
					PsUtil.convertToNull(instClientID));
		}
		// Each row's first 14 columns are converted with toString() and passed positionally to the
		// 14-argument constructor, so the query's column order must match the constructor's
		// parameter order.
		List<OperOrderInsertFailed> result = new ArrayList<OperOrderInsertFailed>();
		if(tmp != null && tmp.size() > 0){
			 for(Object[] objs : tmp){
				 OperOrderInsertFailed entity = new OperOrderInsertFailed(objs[0].toString(),objs[1].toString(),objs[2].toString(),
						 objs[3].toString(),objs[4].toString(),objs[5].toString(),objs[6].toString(),objs[7].toString(),objs[8].toString(),
						 objs[9].toString(),objs[10].toString(),objs[11].toString(),objs[12].toString(),objs[13].toString());
				 result.add(entity);
			 }
		}
		return result;
	}

}
