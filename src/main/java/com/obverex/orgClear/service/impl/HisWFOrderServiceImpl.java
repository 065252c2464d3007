/*
 * Serves historical order queries at two levels, fund account and sub-account, as paged results,
 * as Excel export lists that end with a totals row, and as volume totals. Each public query takes
 * the client ID from the session attribute instClientID and falls back to the request's brokerage
 * firm ID. It then runs filtered queries through the mapper, which returns paged maps and counts,
 * or through the repository, which returns full positional row arrays. Each raw row becomes a
 * HisOrder and is then enriched from lookup maps fetched per call. Names for clients, accounts,
 * sub-accounts and trade users come from OperWFOrderService, and getHisAdviceorde supplies advisor
 * and manager details keyed by order system ID. findByCapital hands searchType "2" to
 * findBySubAccount, while totleHisOrder picks account totals only for "1".
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.his.HisOrder;
import com.obverex.orgClear.mapper.HisWFOrderMapper;
import com.obverex.orgClear.repository.HisWFOrderRepository;
import com.obverex.orgClear.service.HisWFOrderService;
import com.obverex.orgClear.service.OperWFOrderService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 历史委托查询Service的实现类
 *
 */
@Named("hisWFOrderService")
public class HisWFOrderServiceImpl implements HisWFOrderService {
	
	/**
	 * Search-type value compared in totleHisOrder: an equal value selects the account-level total
	 * query, and anything else, null included, selects the sub-account one.
	 */
	private static final String ONE = "1";
	/**
	 * 注入repository
	 */
	@Inject
	HisWFOrderRepository hisWFOrderRepository;
	
	/**
	 * Source of the paged list queries and their matching counts, plus the advisor and manager
	 * rows read by getHisAdviceorde.
	 */
	@Inject
	HisWFOrderMapper hisWFOrderMapper;
	
	/**
	 * Supplies the name lookup maps; each query method fetches them again on every call, and
	 * nothing in this class keeps them between calls.
	 */
	@Inject
	OperWFOrderService operWFOrderService;
	
	/**
	 * Read by every query method for the instClientID attribute; when that attribute is absent,
	 * the request's brokerage firm ID becomes the client filter instead.
	 */
	private FrameworkSession session;

	/**
	 * Null-safe text conversion used for every column and map key: null becomes an empty string
	 * rather than the word null, so text fields and lookup keys never carry it.
	 */
	private String toString(Object o) {
		if (o == null) {
			return "";
		}
		return o.toString();
	}
	
	/**
	 * Numeric counterpart used only in findBySubAccount: null becomes "0", so Double.valueOf and
	 * new BigDecimal get a parseable zero instead of an empty string, which both reject with
	 * NumberFormatException.
	 */
	private String toZeroString(Object o) {
		if (o == null) {
			return "0";
		}
		return o.toString();
	}


	/**
	 * Paged sub-account query, also reached from findByCapital when searchType is "2": it fetches
	 * one page and the matching total with identical filters and records page count and total on
	 * the pageable. It then builds each HisOrder through the all-arguments constructor, with zero
	 * defaults for missing numbers, and enriches it from the lookup maps.
	 */
	@Override
	public FrameworkPage<HisOrder> findBySubAccount(HisOrder hisOrder, FrameworkPageable frameworkPageable,Integer orderType,Integer orderWay) {
		// The session's client ID wins; the request's brokerage firm ID only fills in when the
		// attribute is missing.
		String instClientID = (String) session.getAttribute("instClientID");
		if(null == instClientID){
			instClientID = hisOrder.getBrokerageFirmID();
		}
		
		//分页依据
		int pageSize = frameworkPageable.getPageSize();
		//开窗所需参数
		int pageNumber = (frameworkPageable.getPageNo()-1)*frameworkPageable.getPageSize();
		
		Long totleRecord =0L;
		// The mapper takes a row offset, not a page number: pageNo 3 with pageSize 20 gives offset
		// (3-1)*20 = 40, so rows 41 to 60 come back.
		List<Map<String, Object>> temList = hisWFOrderMapper.findBySubCapital(
				PsUtil.convertToNull(hisOrder.getAccountID()),
				PsUtil.convertToNull(hisOrder.getInstrumentID()),
				PsUtil.convertToNull(hisOrder.getOrderStatus()),
				PsUtil.convertToNull(hisOrder.getInvestorType()),
				PsUtil.convertToNull(hisOrder.getBeginDate()),
				PsUtil.convertToNull(hisOrder.getEndDate()),
				PsUtil.convertToNull(hisOrder.getProductType()),
				PsUtil.convertToNull(instClientID),
				pageSize, 
				pageNumber
				);
		// Count uses the same eight filters as the page query without size or offset, so the total
		// covers every matching row across all pages.
		totleRecord = hisWFOrderMapper.countSub(
				PsUtil.convertToNull(hisOrder.getAccountID()),
				PsUtil.convertToNull(hisOrder.getInstrumentID()),
				PsUtil.convertToNull(hisOrder.getOrderStatus()),
				PsUtil.convertToNull(hisOrder.getInvestorType()),
				PsUtil.convertToNull(hisOrder.getBeginDate()),
				PsUtil.convertToNull(hisOrder.getEndDate()),
				PsUtil.convertToNull(hisOrder.getProductType()),
				PsUtil.convertToNull(instClientID));
		List<HisOrder> result = new ArrayList<>();
		// Ceiling of total over size: 45 rows at size 20 give ceil(2.25) = 3 pages, and 0 rows
		// give 0 pages; the double cast keeps the division from truncating 2.25 to 2.
		double totalPage = Math.ceil(totleRecord / (double)pageSize);
		frameworkPageable.setTotalPage((int) totalPage);
		frameworkPageable.setTotalRecord(totleRecord);
		// Lookup maps are loaded once before the loop, so each row only does in-memory lookups;
		// the lists in the accountID map are read at index 0 for an ID and index 1 for a name.
		Map<String, List> accountID = operWFOrderService.getAccountID();
		 Map<String, Object> instclientName = operWFOrderService.getInstclientName();
		 Map<String, Object> subAccountName = operWFOrderService.subAccountName();
		 Map<String, Object> tradeUserName = operWFOrderService.tradeUserName();
		// Maps order system ID to the eight-element advisor and manager list built by
		// putHisOrderAdvice.
		Map<String, List> hisAdviceorde = getHisAdviceorde();
		for(Map<String,Object> map:temList){
			// Numeric columns pass through toZeroString, so a null price, volume or fee becomes
			// 0.0 instead of failing the parse; the constructor slots passed as null are filled,
			// if at all, by the setters below.
			HisOrder entity = new HisOrder(
				toString(map.get("brokerid")),
				toString(map.get("exchangeid")),
				toString(map.get("ordersysid")),
				toString(map.get("investorid")),
				toString(map.get("userid")),
				toString(map.get("instrumentid")),
				toString(map.get("orderpricetype")),
				toString(map.get("direction")),
				toString(map.get("offsetFlag")),
				toString(map.get("hedgeFlag")),Double.valueOf(toZeroString(map.get("limitPrice"))),
				Double.valueOf(toZeroString(map.get("volume"))), null, null,
				toString(map.get("usertrader")), toString(map.get("tradingDay")),
				toString(map.get("insertTime")), toString(map.get("orderStatus")),
				Double.valueOf(toZeroString(map.get("volumeTraded"))),
				Double.valueOf(toZeroString(map.get("volumeRemain"))),
				toString(map.get("seatID")), Double.valueOf(toZeroString(map.get("eachFee"))),
				Double.valueOf(toZeroString(map.get("eachMargin"))), 
				toString(map.get("subOrderSysID")), toString(map.get("ipAddress")),
				toString(map.get("macAddress")),new BigDecimal(toZeroString(map.get("volumeFrozenClosing"))),
				new BigDecimal(toZeroString(map.get("volumeFrozen"))),
				toString(map.get("errormsg")), new BigDecimal(toZeroString(map.get("frozenMoney"))),
				toString(map.get("cancelUserid")), toString(map.get("canceltime")), 
				 null,  null,  toString(map.get("accountid")),
				 null, null, null, null, toString(map.get("settleDate")), null,null,null);
			// Indexes 0 to 7 follow the order in which putHisOrderAdvice adds them: advisor,
			// advisor IP, advisor MAC, advisor name, manager, manager IP, manager MAC, manager
			// name. This is the same copy that setAdviceOrder performs.
			if(hisAdviceorde.containsKey(toString(map.get("ordersysid")))){
				entity.setInvestorAdvisor(toString(hisAdviceorde.get(toString(map.get("ordersysid"))).get(0)));
				entity.setAdvIpAddr(toString(hisAdviceorde.get(toString(map.get("ordersysid"))).get(1)));
				entity.setAdvMacAddr(toString(hisAdviceorde.get(toString(map.get("ordersysid"))).get(2)));
				entity.setInvestorAdvisorName(toString(hisAdviceorde.get(toString(map.get("ordersysid"))).get(3)));
				entity.setInvestorManager(toString(hisAdviceorde.get(toString(map.get("ordersysid"))).get(4)));
				entity.setMngIpAddr(toString(hisAdviceorde.get(toString(map.get("ordersysid"))).get(5)));
				entity.setMngMacAddr(toString(hisAdviceorde.get(toString(map.get("ordersysid"))).get(6)));
				entity.setInvestorManagerName(toString(hisAdviceorde.get(toString(map.get("ordersysid"))).get(7)));
			}
			//资金账户
			if(accountID.containsKey(toString(map.get("subinvestorid")))){
				// Keyed by the row's subinvestorid column; indexes 0 and 1 go into the inner
				// account fields here, but both are replaced by the branch columns at the end of
				// the loop body.
				entity.setInneraccountID(toString(accountID.get(toString(map.get("subinvestorid"))).get(0)));
				entity.setInneraccountName(toString(accountID.get(toString(map.get("subinvestorid"))).get(1)));
			}
			//经纪公司账户
			if(instclientName.containsKey(toString(map.get("brokerid")))){
				// Client name keyed by the raw broker ID column alone.
				entity.setInstClientName(toString(instclientName.get(toString(map.get("brokerid")))));
			}
			//子账户
			if(subAccountName.containsKey(entity.getBrokerageFirmID() + entity.getInvestorID())){
				// Key is the entity's brokerage firm ID immediately followed by its investor ID,
				// with no separator.
				entity.setAccountName(toString(subAccountName.get(entity.getBrokerageFirmID() + entity.getInvestorID())));
			}
			//资金账户
			if(accountID.containsKey(toString(map.get("subinvestorid")))){
				// Runs after the sub-account name lookup, so when subinvestorid matches, the
				// account map's ID and name replace both the account ID from the row and the
				// sub-account name set just above.
				entity.setAccountID(toString(accountID.get(toString(map.get("subinvestorid"))).get(0)));
				entity.setAccountName(toString(accountID.get(toString(map.get("subinvestorid"))).get(1)));
			}
			//获取交易组名称
			if(tradeUserName.containsKey(toString(map.get("brokerid"))+toString(toString(map.get("userid"))))){
				// Trade-user name keyed by broker ID immediately followed by user ID.
				entity.setUserTraderName(toString(tradeUserName.get(toString(map.get("brokerid"))+toString(toString(map.get("userid"))))));
			}
			// Set unconditionally after the lookups, so the inner account fields always end up
			// holding the branch ID and name, whatever the account map supplied earlier; a missing
			// branch column yields empty strings.
			entity.setInneraccountID(toString(map.get("branchid")));
			entity.setInneraccountName(toString(map.get("branchname")));
			result.add(entity);
		}
		// Wraps the built list with the pageable, which now carries the total page and record
		// counts.
		return FrameworkPage.getFrameworkPage(frameworkPageable, result);
	}


	/**
	 * Full, unpaged fund-account export: it reads every matching row as a positional array from
	 * the repository and maps it column by column. It then adds display strings and running volume
	 * totals and appends a closing totals row.
	 */
	@Override
	public List<HisOrder> exportExcelHWFOCap(HisOrder hisOrder, String beginTime, String endTime) {
		String instClientID = (String) session.getAttribute("instClientID");
		if(null == instClientID){
			instClientID = hisOrder.getBrokerageFirmID();
		}
		// Positional rows: index 0 is never read and fields start at index 1, so the column order
		// of the repository query must match the index comments below.
		List<Object[]> temObject = hisWFOrderRepository.findByCapital(
				PsUtil.convertToNull(hisOrder.getAccountID()),
				PsUtil.convertToNull(hisOrder.getInstrumentID()),
				PsUtil.convertToNull(hisOrder.getOrderStatus()),
				PsUtil.convertToNull(hisOrder.getInvestorType()),
				PsUtil.convertToNull(hisOrder.getBeginDate()),
				PsUtil.convertToNull(hisOrder.getEndDate()),
				PsUtil.convertToNull(hisOrder.getProductType()),
				PsUtil.convertToNull(instClientID));
		List<HisOrder> resultList = new ArrayList<>();
		//初始化成交数量和申报数量
		BigDecimal volume = new BigDecimal("0");
		// Running totals feed only the final 合计 row; both start at zero, so an empty result still
		// yields a totals row showing 0.
		BigDecimal tradeVolume = new BigDecimal("0");
		Map<String, List> hisAdviceorde = getHisAdviceorde();
		// Account names here come from getAccountName, keyed by broker plus investor, not from the
		// accountID list map used in the sub-account paths.
		Map<String, Object> accountName = operWFOrderService.getAccountName();
		Map<String, Object> instclientName = operWFOrderService.getInstclientName();
		Map<String, Object> tradeUserName = operWFOrderService.tradeUserName();
		for(Object[] objs : temObject){
			HisOrder entity = new HisOrder();
			entity.setBrokerageFirmID(toString(objs[1]));//经纪公司
			entity.setExchID(toString(objs[2]));		 //交易所
			entity.setOrderSysID(toString(objs[3]));		 //报单号
			entity.setInvestorID(toString(objs[4]));		 //投资者
			entity.setUserID(toString(toString(objs[5])));		 //交易组
			entity.setInstrumentID(toString(objs[6]));		 //合约
			entity.setOrderPriceType(toString(objs[7]));		 //报单类型
			entity.setDirection(toString(objs[8]));		 //买卖方向
			entity.setOffsetFlag(toString(objs[9]));		 //开平仓
			entity.setHedgeFlag(toString(objs[10]));		 //投机套保套利
			// Unlike findBySubAccount, numeric columns go through toString rather than
			// toZeroString. Columns 11, 12, 17, 18, 20 and 21 must therefore be non-null, because
			// an empty string makes Double.valueOf throw NumberFormatException. The same holds for
			// new BigDecimal on columns 25, 26 and 28.
			entity.setLimitPrice(Double.valueOf(toString(objs[11])));	         //委托价
			entity.setVolume(Double.valueOf(toString(objs[12])));               //申报数量
			entity.setUserTrader(toString(objs[13]));        //交易员
			entity.setTradingDay(toString(objs[14]));		 //交易日
			entity.setInsertTime(toString(objs[15]));	     //委托时间
			entity.setOrderStatus(toString(objs[16]));		 //委托状态
			entity.setVolumeTraded(Double.valueOf(toString(objs[17])));	         //成交数量
			entity.setVolumeRemain(Double.valueOf(toString(objs[18])));        //剩余数量
			entity.setSeatID(toString(objs[19]));			 //席位号
			entity.setEachFee(Double.valueOf(toString(objs[20])));			 //手续费
			entity.setEachMargin(Double.valueOf(toString(objs[21])));			 //保证金
			entity.setSubOrderSysID(toString(objs[22]));		 //子报单号
			entity.setIpAddress(toString(objs[23]));			 //IP
			entity.setMacAddress(toString(objs[24]));			 //MAC地址
			entity.setVolumeFrozenClosing(new BigDecimal(toString(objs[25])));	 //平仓冻结手数
			entity.setVolumeFrozen(new BigDecimal(toString(objs[26])));			 //报单冻结手数
			entity.setErrorMsg(toString(objs[27]));			 //错误信息
			entity.setFrozenMoney(new BigDecimal(toString(objs[28])));			 //冻结资金
			entity.setCancelUserID(toString(objs[29]));		 //撤单人
			entity.setCancelTime(toString(objs[30]));			 //撤单时间
			entity.setAccountID(toString(objs[31]));			 //资金账户
			
			
			//资金账户
			if(accountName.containsKey(entity.getBrokerageFirmID() + entity.getInvestorID())){
			entity.setAccountName(toString(accountName.get(entity.getBrokerageFirmID() + entity.getInvestorID())));
	    	}
			//经纪公司账户
			if(instclientName.containsKey(toString(entity.getBrokerageFirmID()))){
				entity.setInstClientName(toString(instclientName.get(toString(entity.getBrokerageFirmID()))));
			}
			if(hisAdviceorde.containsKey(toString(entity.getOrderSysID()))){
				entity.setInvestorAdvisor(toString(hisAdviceorde.get(toString(entity.getOrderSysID())).get(0)));
				entity.setAdvIpAddr(toString(hisAdviceorde.get(toString(entity.getOrderSysID())).get(1)));
				entity.setAdvMacAddr(toString(hisAdviceorde.get(toString(entity.getOrderSysID())).get(2)));
				entity.setInvestorAdvisorName(toString(hisAdviceorde.get(toString(entity.getOrderSysID())).get(3)));
				entity.setInvestorManager(toString(hisAdviceorde.get(toString(entity.getOrderSysID())).get(4)));
				entity.setMngIpAddr(toString(hisAdviceorde.get(toString(entity.getOrderSysID())).get(5)));
				entity.setMngMacAddr(toString(hisAdviceorde.get(toString(entity.getOrderSysID())).get(6)));
				entity.setInvestorManagerName(toString(hisAdviceorde.get(toString(entity.getOrderSysID())).get(7)));
			}
			if(tradeUserName.containsKey(toString(entity.getBrokerageFirmID())+toString(toString(entity.getUserID())))){
				entity.setUserTraderName(toString(tradeUserName.get(toString(entity.getBrokerageFirmID())+toString(toString(entity.getUserID())))));
			}
			 // Each addition is followed by rounding to whole units with HALF_UP, so rounding
			 // applies to the running sum: volumes 1.5 and 1.5 give 2 after the first row and 4
			 // (3.5 rounded) after the second.
			 volume = volume.add(new BigDecimal(entity.getVolume())).setScale(0,BigDecimal.ROUND_HALF_UP);
			 tradeVolume = tradeVolume.add(new BigDecimal(entity.getVolumeTraded())).setScale(0,BigDecimal.ROUND_HALF_UP);
			 entity.setVolumeStr(new BigDecimal(entity.getVolume()).setScale(0,BigDecimal.ROUND_HALF_UP).toString());
			 // Price string is fixed at three decimals, so 3512.5 becomes "3512.500"; new
			 // BigDecimal(double) takes the exact binary value of the double before the rounding
			 // step.
			 entity.setLimitPriceStr(new BigDecimal(entity.getLimitPrice()).setScale(3,BigDecimal.ROUND_HALF_UP).toString());
			 // Fee string is the per-unit fee times the remaining volume, rounded to two decimals:
			 // eachFee 1.25 with volumeRemain 4 gives "5.00".
			 entity.setEachFeeStr(new BigDecimal(entity.getEachFee() * entity.getVolumeRemain()).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
			 entity.setVolumeTradedStr(new BigDecimal(entity.getVolumeTraded()).setScale(0,BigDecimal.ROUND_HALF_UP).toString());
			 // Margin follows the same rule as the fee: per-unit margin times remaining volume,
			 // two decimals.
			 entity.setEachMarginStr(new BigDecimal(entity.getEachMargin() * entity.getVolumeRemain()).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
			resultList.add(entity);
		}
		//添加末行（合计）
		HisOrder temp = new HisOrder();
		// Totals row is appended last, even when no data rows exist. Its settle date carries the
		// 合计 label, its two volume strings carry the running totals, and the other shown columns
		// get "--" placeholders.
		temp.setSettleDate("合计");
		temp.setTradingDay("--");
		temp.setSubOrderSysID("--");
		temp.setSeatID("--");
		temp.setOrderSysID("--");
		temp.setInsertTime("--");
		temp.setAccountID("--");//资金账号
		temp.setAccountName("--");//资金账户名称
		temp.setInstClientName("--"); //客户名称
		temp.setBranchID("--");
		temp.setBranchName("--");
		temp.setInstrumentID("--");
		temp.setDirection("--");
		temp.setOffsetFlag("--");
		temp.setLimitPriceStr("--");
		// Totals are scale-0 values after the first row, so they render as plain integers such as
		// "4"; with no rows, the initial "0" is shown.
		temp.setVolumeStr(volume.toString());
		temp.setVolumeTradedStr(tradeVolume.toString());
		temp.setOrderStatus("--");
		temp.setExchID("--");
		temp.setHedgeFlag("--");
		temp.setEachFeeStr("--");
		temp.setEachMarginStr("--");
		temp.setInvestorAdvisor("--"); //投顾
		temp.setInvestorManager("--"); //投资经理
		temp.setUserID("--");
		temp.setCancelUserID("--");
		temp.setCancelTime("--");
		temp.setIpAddress("--");
		temp.setMacAddress("--");
		temp.setAdvIpAddr("--");
		temp.setAdvMacAddr("--");
		temp.setMngIpAddr("--");
		temp.setMngMacAddr("--");
		temp.setErrorMsg("--");
		resultList.add(temp);
		return resultList;
	}


	/**
	 * Unpaged sub-account export: it follows the flow of exportExcelHWFOCap but uses the
	 * sub-account, account and branch lookups and adds the settle date and branch columns 32 to
	 * 34.
	 */
	@Override
	public List<HisOrder> exportExcelHWFOSubCap(HisOrder hisOrder, String beginTime, String endTime) {
		String instClientID = (String) session.getAttribute("instClientID");
		if(null == instClientID){
			instClientID = hisOrder.getBrokerageFirmID();
		}
		// Same four lookup maps as findBySubAccount, so names resolve the same way in the page and
		// in this export.
		Map<String, List> accountID = operWFOrderService.getAccountID();
		 Map<String, Object> instclientName = operWFOrderService.getInstclientName();
		 Map<String, Object> subAccountName = operWFOrderService.subAccountName();
		 Map<String, Object> tradeUserName = operWFOrderService.tradeUserName();
		 Map<String, List> hisAdviceorde = getHisAdviceorde();
		List<Object[]> tempList = hisWFOrderRepository.findBySubAccount(
				PsUtil.convertToNull(hisOrder.getAccountID()),
				PsUtil.convertToNull(hisOrder.getInstrumentID()),
				PsUtil.convertToNull(hisOrder.getOrderStatus()),
				PsUtil.convertToNull(hisOrder.getInvestorType()),
				PsUtil.convertToNull(hisOrder.getBeginDate()),
				PsUtil.convertToNull(hisOrder.getEndDate()),
				PsUtil.convertToNull(hisOrder.getProductType()),
				PsUtil.convertToNull(instClientID));
		List<HisOrder> resultList = new ArrayList<>();
		BigDecimal volume = new BigDecimal("0");
		BigDecimal tradeVolume = new BigDecimal("0");
		for(Object[] objs : tempList){
			HisOrder entity = new HisOrder();
			entity.setBrokerageFirmID(toString(objs[1]));//经纪公司
			entity.setExchID(toString(objs[2]));		 //交易所
			entity.setOrderSysID(toString(objs[3]));		 //报单号
			entity.setInvestorID(toString(objs[4]));		 //投资者
			entity.setUserID(toString(toString(objs[5])));		 //交易组
			entity.setInstrumentID(toString(objs[6]));		 //合约
			entity.setOrderPriceType(toString(objs[7]));		 //报单类型
			entity.setDirection(toString(objs[8]));		 //买卖方向
			entity.setOffsetFlag(toString(objs[9]));		 //开平仓
			entity.setHedgeFlag(toString(objs[10]));		 //投机套保套利
			entity.setLimitPrice(Double.valueOf(toString(objs[11])));	         //委托价
			entity.setVolume(Double.valueOf(toString(objs[12])));               //申报数量
			entity.setUserTrader(toString(objs[13]));        //交易员
			entity.setTradingDay(toString(objs[14]));		 //交易日
			entity.setInsertTime(toString(objs[15]));	     //委托时间
			entity.setOrderStatus(toString(objs[16]));		 //委托状态
			entity.setVolumeTraded(Double.valueOf(toString(objs[17])));	         //成交数量
			entity.setVolumeRemain(Double.valueOf(toString(objs[18])));        //剩余数量
			entity.setSeatID(toString(objs[19]));			 //席位号
			entity.setEachFee(Double.valueOf(toString(objs[20])));			 //手续费
			entity.setEachMargin(Double.valueOf(toString(objs[21])));			 //保证金
			entity.setSubOrderSysID(toString(objs[22]));		 //子报单号
			entity.setIpAddress(toString(objs[23]));			 //IP
			entity.setMacAddress(toString(objs[24]));			 //MAC地址
			entity.setVolumeFrozenClosing(new BigDecimal(toString(objs[25])));	 //平仓冻结手数
			entity.setVolumeFrozen(new BigDecimal(toString(objs[26])));			 //报单冻结手数
			entity.setErrorMsg(toString(objs[27]));			 //错误信息
			entity.setFrozenMoney(new BigDecimal(toString(objs[28])));			 //冻结资金
			// Here column 29 is read as cancel time and column 30 as cancel user, the reverse of
			// exportExcelHWFOCap, so each repository query fixes its own column order.
			entity.setCancelTime(toString(objs[29]));			 //撤单时间
			entity.setCancelUserID(toString(objs[30]));		 //撤单人
			entity.setAccountID(toString(objs[31]));			 //资金账户
			// Settle date and branch columns 32 to 34 belong only to this export's row shape; an
			// array shorter than 35 elements would throw ArrayIndexOutOfBoundsException here.
			entity.setSettleDate(toString(objs[32]));
			entity.setBranchID(toString(objs[33]));			 //资金账户分支代号
			entity.setBranchName(toString(objs[34]));			 //资金账户分支名称
			// Same eight-slot advisor and manager copy as setAdviceOrder, keyed by the entity's
			// order system ID.
			if(hisAdviceorde.containsKey(entity.getOrderSysID())){
				entity.setInvestorAdvisor(toString(hisAdviceorde.get(toString(entity.getOrderSysID())).get(0)));
				entity.setAdvIpAddr(toString(hisAdviceorde.get(toString(entity.getOrderSysID())).get(1)));
				entity.setAdvMacAddr(toString(hisAdviceorde.get(toString(entity.getOrderSysID())).get(2)));
				entity.setInvestorAdvisorName(toString(hisAdviceorde.get(toString(entity.getOrderSysID())).get(3)));
				entity.setInvestorManager(toString(hisAdviceorde.get(toString(entity.getOrderSysID())).get(4)));
				entity.setMngIpAddr(toString(hisAdviceorde.get(toString(entity.getOrderSysID())).get(5)));
				entity.setMngMacAddr(toString(hisAdviceorde.get(toString(entity.getOrderSysID())).get(6)));
				entity.setInvestorManagerName(toString(hisAdviceorde.get(toString(entity.getOrderSysID())).get(7)));
			}
			//资金账户
			if(accountID.containsKey(toString(objs[34]))){
				entity.setInneraccountID(toString(accountID.get(toString(toString(objs[34]))).get(0)));
				entity.setInneraccountName(toString(accountID.get(toString(toString(objs[34]))).get(1)));
			}
			//经纪公司账户
			if(instclientName.containsKey(toString(entity.getBrokerageFirmID()))){
				entity.setInstClientName(toString(instclientName.get(toString(entity.getBrokerageFirmID()))));
			}
			//子账户
			if(subAccountName.containsKey(entity.getBrokerageFirmID() + entity.getInvestorID())){
				entity.setAccountName(toString(subAccountName.get(entity.getBrokerageFirmID() + entity.getInvestorID())));
			}
			//资金账户
			if(accountID.containsKey(toString(toString(objs[34])))){
				// Runs after the sub-account lookup, so a hit here replaces both the account ID
				// from column 31 and the sub-account name.
				entity.setAccountID(toString(accountID.get(toString(toString(objs[34]))).get(0)));
				entity.setAccountName(toString(accountID.get(toString(toString(objs[34]))).get(1)));
			}
			//获取交易组名称
			if(tradeUserName.containsKey(toString(entity.getBrokerageFirmID())+toString(toString(entity.getUserID())))){
				entity.setUserTraderName(toString(tradeUserName.get(toString(entity.getBrokerageFirmID())+toString(toString(entity.getUserID())))));
			}
			// Same per-row rounding of the running totals and same display formatting as
			// exportExcelHWFOCap.
			volume = volume.add(new BigDecimal(entity.getVolume())).setScale(0,BigDecimal.ROUND_HALF_UP);
			tradeVolume = tradeVolume.add(new BigDecimal(entity.getVolumeTraded())).setScale(0,BigDecimal.ROUND_HALF_UP);
			entity.setVolumeStr(new BigDecimal(entity.getVolume()).setScale(0,BigDecimal.ROUND_HALF_UP).toString());
			entity.setLimitPriceStr(new BigDecimal(entity.getLimitPrice()).setScale(3,BigDecimal.ROUND_HALF_UP).toString());
			entity.setEachFeeStr(new BigDecimal(entity.getEachFee() * entity.getVolumeRemain()).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
			entity.setVolumeTradedStr(new BigDecimal(entity.getVolumeTraded()).setScale(0,BigDecimal.ROUND_HALF_UP).toString());
			entity.setEachMarginStr(new BigDecimal(entity.getEachMargin() * entity.getVolumeRemain()).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
			resultList.add(entity);
		}
		HisOrder temp = new HisOrder();
		// Totals row also sets the inner account fields to "--", which the totals row of
		// exportExcelHWFOCap leaves unset.
		temp.setSettleDate("合计");
		temp.setTradingDay("--");
		temp.setOrderSysID("--");
		temp.setInsertTime("--");
		temp.setAccountID("--");//资金账号
		temp.setAccountName("--");//资金账户名称
		temp.setInneraccountID("--");
		temp.setInneraccountName("--");
		temp.setInstClientName("--"); //客户名称
		temp.setBranchID("--");
		temp.setBranchName("--");
		temp.setInstrumentID("--");
		temp.setDirection("--");
		temp.setOffsetFlag("--");
		temp.setLimitPriceStr("--");
		temp.setVolumeStr(volume.toString());
		temp.setVolumeTradedStr(tradeVolume.toString());
		temp.setOrderStatus("--");
		temp.setExchID("--");
		temp.setHedgeFlag("--");
		temp.setEachFeeStr("--");
		temp.setEachMarginStr("--");
		temp.setInvestorAdvisor("--"); //投顾
		temp.setInvestorManager("--"); //投资经理
		temp.setUserID("--");
		temp.setCancelUserID("--");
		temp.setCancelTime("--");
		temp.setIpAddress("--");
		temp.setAdvIpAddr("--");
		temp.setAdvMacAddr("--");
		temp.setMngIpAddr("--");
		temp.setMngMacAddr("--");
		temp.setMacAddress("--");
		temp.setErrorMsg("--");
		resultList.add(temp);
		return resultList;
	}


	/**
	 * Paged fund-account query and entry point for both levels: searchType "2" returns
	 * findBySubAccount's page, and any other value, null included, runs the capital mapper queries
	 * below.
	 */
	@Override
	public FrameworkPage<HisOrder> findByCapital(HisOrder hisOrder, FrameworkPageable frameworkPageable,
			Integer orderType, Integer orderWay) {
		//如果是2查询子账号，1查询资金账号
		if("2".equals(hisOrder.getSearchType())){
			// Delegation happens before the session is read, so findBySubAccount resolves the
			// client ID on its own.
			return findBySubAccount(hisOrder, frameworkPageable,orderType,orderWay);
		}
		String instClientID = (String) session.getAttribute("instClientID");
		if(null == instClientID){
			instClientID = hisOrder.getBrokerageFirmID();
		}
		//分页依据
		int pageSize = frameworkPageable.getPageSize();
		//开窗所需参数
		int pageNumber = (frameworkPageable.getPageNo()-1)*frameworkPageable.getPageSize();
		
		Long totleRecord =0L;
		// Offset paging as in findBySubAccount: the mapper returns pageSize rows starting after
		// pageNumber rows.
		List<Map<String, Object>> temList = hisWFOrderMapper.findByCapital(
				PsUtil.convertToNull(hisOrder.getAccountID()),
				PsUtil.convertToNull(hisOrder.getInstrumentID()),
				PsUtil.convertToNull(hisOrder.getOrderStatus()),
				PsUtil.convertToNull(hisOrder.getInvestorType()),
				PsUtil.convertToNull(hisOrder.getBeginDate()),
				PsUtil.convertToNull(hisOrder.getEndDate()),
				PsUtil.convertToNull(hisOrder.getProductType()),
				PsUtil.convertToNull(instClientID),
				pageSize, 
				pageNumber
				);
		
		// Count over the same eight filters, used below for the total page and record numbers.
		totleRecord = hisWFOrderMapper.countCapital(
				PsUtil.convertToNull(hisOrder.getAccountID()),
				PsUtil.convertToNull(hisOrder.getInstrumentID()),
				PsUtil.convertToNull(hisOrder.getOrderStatus()),
				PsUtil.convertToNull(hisOrder.getInvestorType()),
				PsUtil.convertToNull(hisOrder.getBeginDate()),
				PsUtil.convertToNull(hisOrder.getEndDate()),
				PsUtil.convertToNull(hisOrder.getProductType()),
				PsUtil.convertToNull(instClientID));
		
		List<HisOrder> tep =new ArrayList<>();
		//获取总页数
		double totalPage = Math.ceil(totleRecord / (double)pageSize);
		// Same ceiling rule as findBySubAccount: 41 rows at size 20 give 3 pages.
		frameworkPageable.setTotalPage((int) totalPage);
		frameworkPageable.setTotalRecord(totleRecord);
		// This path uses getAccountName, keyed by broker plus investor, for account names, not the
		// accountID list map used by the sub-account paths.
		Map<String, Object> userName = operWFOrderService.tradeUserName();
		Map<String, Object> instclientName = operWFOrderService.getInstclientName();
		Map<String, Object> accountName = operWFOrderService.getAccountName();
		Map<String, List> hisAdviceorde = getHisAdviceorde();
		for(Map<String,Object> map:temList){
			HisOrder entity = new HisOrder();
			entity.setBrokerageFirmID(toString(map.get("brokerid")));//经纪公司
			entity.setExchID(toString(map.get("exchangeid")));		 //交易所
			entity.setOrderSysID(toString(map.get("ordersysid")));		 // 报单
			entity.setInvestorID(toString(map.get("investorid")));		 //投资者
			entity.setUserID(toString(map.get("userid")));		 //交易组
			entity.setInstrumentID(toString(map.get("instrumentid")));		 //合约
			entity.setDirection(toString(map.get("direction")));		 //买卖方向
			entity.setOffsetFlag(toString(map.get("offsetFlag")));		 //开平仓
			entity.setHedgeFlag(toString(map.get("hedgeFlag")));		 //投机套保套利
			// Numeric columns use toString here, so a null limitPrice, volume, volumeTraded,
			// volumeRemain, eachFee or eachMargin makes Double.valueOf throw
			// NumberFormatException; findBySubAccount substitutes 0 in the same case.
			entity.setLimitPrice(Double.valueOf(toString(map.get("limitPrice"))));	         //委托价
			entity.setVolume(Double.valueOf(toString(map.get("volume"))));               //申报数量
			entity.setUserTrader(toString(map.get("usertrader")));        //交易员
			entity.setInsertTime(toString(map.get("insertTime")));	     //委托时间
			entity.setOrderStatus(toString(map.get("orderStatus")));		 //委托状态
			entity.setVolumeTraded(Double.valueOf(toString(map.get("volumeTraded"))));	         //成交数量
			entity.setVolumeRemain(Double.valueOf(toString(map.get("volumeRemain"))));        //剩余数量
			entity.setSeatID(toString(map.get("seatID")));			 //席位号
			entity.setEachFee(Double.valueOf(toString(map.get("eachFee"))));			 //手续费
			entity.setEachMargin(Double.valueOf(toString(map.get("eachMargin"))));			 //保证金
			entity.setSubOrderSysID(toString(map.get("subOrderSysID")));		 //子报单号
			entity.setIpAddress(toString(map.get("ipAddress")));			 //IP
			entity.setMacAddress(toString(map.get("macAddress")));			 //MAC地址
			entity.setErrorMsg(toString(map.get("errormsg")));			 //错误信息
			entity.setCancelUserID(toString(map.get("cancelUserid")));		 //撤单人
			entity.setCancelTime(toString(map.get("canceltime")));			 //撤单时间
			entity.setAccountID(toString(map.get("accountid")));			 //资金账户
			entity.setBranchID(toString(map.get("branchid")));			 //资金账户分支代号
			entity.setBranchName(toString(map.get("branchname")));			 //资金账户分支名称
			entity.setAdviceOrderSysID(toString(map.get("adviceordersysid")));//系统报单号
			entity.setSettleDate(toString(map.get("settleDate"))); //结算日
			entity.setOrderPriceType(toString(map.get("orderpricetype")));//报价类型
			entity.setTradingDay(toString(map.get("tradingDay")));		 //交易日
			
			//资金账户
			if(accountName.containsKey(entity.getBrokerageFirmID() + entity.getInvestorID())){
			entity.setAccountName(toString(accountName.get(entity.getBrokerageFirmID() + entity.getInvestorID())));
	    	}
			//经纪公司账户
			if(instclientName.containsKey(toString(map.get("brokerid")))){
				entity.setInstClientName(toString(instclientName.get(toString(map.get("brokerid")))));
			}
			// Copies the advisor and manager details only when this row's order system ID has an
			// entry.
			setAdviceOrder(hisAdviceorde, map, entity);
			//获取交易组名称
			if(userName.containsKey(toString(map.get("brokerid"))+toString(toString(map.get("userid"))))){
				entity.setUserTraderName(toString(userName.get(toString(map.get("brokerid"))+toString(toString(map.get("userid"))))));
			}
			tep.add(entity);
		}
		// Wraps the page with the pageable, which was updated above with the total page and record
		// counts.
		return FrameworkPage.getFrameworkPage(frameworkPageable, tep);
	}

	/**
	 * 页面投顾、投资经理数据处理
	 * @param hisAdviceorde
	 * @param map
	 * @param entity
	 */
	public void setAdviceOrder(Map<String, List> hisAdviceorde, Map<String, Object> map, HisOrder entity) {
		// Leaves the entity untouched when the order has no advice entry; each list must hold at
		// least eight elements or get throws IndexOutOfBoundsException, and putHisOrderAdvice adds
		// exactly eight.
		if(hisAdviceorde.containsKey(toString(map.get("ordersysid")))){
			entity.setInvestorAdvisor(toString(hisAdviceorde.get(toString(map.get("ordersysid"))).get(0)));
			entity.setAdvIpAddr(toString(hisAdviceorde.get(toString(map.get("ordersysid"))).get(1)));
			entity.setAdvMacAddr(toString(hisAdviceorde.get(toString(map.get("ordersysid"))).get(2)));
			entity.setInvestorAdvisorName(toString(hisAdviceorde.get(toString(map.get("ordersysid"))).get(3)));
			entity.setInvestorManager(toString(hisAdviceorde.get(toString(map.get("ordersysid"))).get(4)));
			entity.setMngIpAddr(toString(hisAdviceorde.get(toString(map.get("ordersysid"))).get(5)));
			entity.setMngMacAddr(toString(hisAdviceorde.get(toString(map.get("ordersysid"))).get(6)));
			entity.setInvestorManagerName(toString(hisAdviceorde.get(toString(map.get("ordersysid"))).get(7)));
		}
	}

	/**
	 * Volume totals without paging: it sums the first two columns of every matching repository
	 * row, choosing account-level rows when searchType equals "1" and sub-account rows otherwise.
	 * It returns a new HisOrder that carries only the two total strings.
	 */
	@Override
	public HisOrder totleHisOrder(HisOrder hisOrder) {
		String instClientID = (String) session.getAttribute("instClientID");
		if(null == instClientID){
			instClientID = hisOrder.getBrokerageFirmID();
		}
		List<Object[]> tmpList = new ArrayList<>();
		// The default branch here is the sub-account query, while findByCapital defaults to the
		// account query, so a null or unknown searchType pages account rows but totals sub-account
		// rows.
		if(ONE.equals(hisOrder.getSearchType())){
			tmpList = hisWFOrderRepository.findTotleByAccount(
					PsUtil.convertToNull(hisOrder.getAccountID()),
					PsUtil.convertToNull(hisOrder.getInstrumentID()),
					PsUtil.convertToNull(hisOrder.getOrderStatus()),
					PsUtil.convertToNull(hisOrder.getInvestorType()),
					PsUtil.convertToNull(hisOrder.getBeginDate()),
					PsUtil.convertToNull(hisOrder.getEndDate()),
					PsUtil.convertToNull(hisOrder.getProductType()),
					PsUtil.convertToNull(instClientID)
					);
		}else{
			tmpList = hisWFOrderRepository.findTotleBySubAccount(
					PsUtil.convertToNull(hisOrder.getAccountID()),
					PsUtil.convertToNull(hisOrder.getInstrumentID()),
					PsUtil.convertToNull(hisOrder.getOrderStatus()),
					PsUtil.convertToNull(hisOrder.getInvestorType()),
					PsUtil.convertToNull(hisOrder.getBeginDate()),
					PsUtil.convertToNull(hisOrder.getEndDate()),
					PsUtil.convertToNull(hisOrder.getProductType()),
					PsUtil.convertToNull(instClientID)
					);
		}
		
		
		//初始化成交数量和申报数量
		BigDecimal totlevolume = new BigDecimal("0");
		// A null or empty result skips the loop and leaves both totals at zero, rendered as "0".
		BigDecimal totlevolumeTraded = new BigDecimal("0");
		HisOrder order = new HisOrder();
		if(tmpList!=null && !tmpList.isEmpty()){
			for(Object[] o :tmpList){
				// Sums are rounded to three decimals after each addition, so column values 10 and
				// 5.5 give "15.500". A null column becomes an empty string, which new BigDecimal
				// rejects with NumberFormatException.
				totlevolume = totlevolume.add(new BigDecimal(toString(o[0]))).setScale(3,BigDecimal.ROUND_HALF_UP);
				totlevolumeTraded = totlevolumeTraded.add(new BigDecimal(toString(o[1]))).setScale(3,BigDecimal.ROUND_HALF_UP);
			}
		}
		
		// Only the two volume strings are set; every other field of the returned order keeps its
		// default.
		order.setVolumeStr(totlevolume.toString());
		order.setVolumeTradedStr(totlevolumeTraded.toString());
		return order;
	}
	/**
	 * 获取历史委托投顾、投资经理
	 */
	@Override
	public Map<String, List> getHisAdviceorde() {
		// Rebuilt from the mapper on every call, so each query sees the advice rows as they stand
		// at that moment.
		Map<String, List> hisadviceOrder = new HashMap<>();
		List<Map<String, Object>> hisAdviceOrderMap = hisWFOrderMapper.findHisAdviceorder();
		putHisOrderAdvice(hisadviceOrder, hisAdviceOrderMap);
		return hisadviceOrder;
	}

	/**
	 * 历史委托投资经理及投顾
	 * @param hisadviceOrder
	 * @param hisAdviceOrderMap
	 */
	public void putHisOrderAdvice(Map<String, List> hisadviceOrder, List<Map<String, Object>> hisAdviceOrderMap) {
		// A null or empty row list leaves the target map unchanged.
		if(hisAdviceOrderMap!=null && !hisAdviceOrderMap.isEmpty()){
			for(Map<String,Object> mapList : hisAdviceOrderMap){
				// The order in which slots are added here defines indexes 0 to 7, which
				// setAdviceOrder and the inline copies read; adding or reordering a slot shifts
				// every reader.
				List<String> list = new ArrayList<>();
				list.add(toString(mapList.get("investoradvicer")));
				list.add(toString(mapList.get("advIpAddr")));
				list.add(toString(mapList.get("advMacAddr")));
				list.add(toString(mapList.get("investorAdvisorName")));
				list.add(toString(mapList.get("investormanager")));
				list.add(toString(mapList.get("mngIpAddr")));
				list.add(toString(mapList.get("mngMacAddr")));
				list.add(toString(mapList.get("investormanagerName")));
				// HashMap.put replaces existing entries, so when two rows share an order system
				// ID, the later row's list wins; a null ID is stored under the empty-string key.
				hisadviceOrder.put(toString(mapList.get("ordersysid")), list);
			}
		}
		
	}
	
}
