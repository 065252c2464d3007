/*
 * Builds historical trade listings for a screen and an Excel export, in two forms: one keyed by
 * capital account and one by sub-account, plus a volume and fee total. Each query first takes the
 * instClientID from the session and falls back to the brokerage firm ID in the request. The paged
 * methods read rows from the mapper as column-name maps. The export and total methods read rows
 * from the repository as positional Object arrays. Each row becomes a TmpHisTrade whose display
 * names come from lookup maps that are fetched from the order services once per call.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.mapper.HisWFTradeMapper;
import com.obverex.orgClear.repository.HisWFTradeRepository;
import com.obverex.orgClear.service.HisWFOrderService;
import com.obverex.orgClear.service.HisWFTradeService;
import com.obverex.orgClear.service.OperWFOrderService;
import com.obverex.orgClear.tmp.ParameterTrade;
import com.obverex.orgClear.tmp.TmpHisTrade;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Registered as the bean "hisWFTradeService". The four collaborators are field-injected: the
 * repository for unpaged rows, the mapper for paged rows and counts, and two order services that
 * supply the name lookup maps.
 */
@Named(value = "hisWFTradeService")
public class HisWFTradeServiceImpl implements HisWFTradeService {

	@Inject
	HisWFTradeRepository hisWFTradeRepository;
	/**
	 * Each query method reads the instClientID attribute from this session first. When that
	 * attribute is null, the method uses the brokerage firm ID from its own parameter instead.
	 */
	private FrameworkSession session;
	@Inject
	HisWFTradeMapper hisWFTradeMapper;
	@Inject
	OperWFOrderService operWFOrderService;
	@Inject
	HisWFOrderService hisWFOrderService;

	/**
	 * 按资金账号分页查询
	 *
	 * @param parameterTrade
	 * @param frameworkPageable
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public FrameworkPage<TmpHisTrade> findByCapital(ParameterTrade parameterTrade,
			FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay) {
		// A logged-in client's own ID in the session takes priority over any brokerage firm the
		// caller asks for.
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == instClientID) {
			instClientID = parameterTrade.getBrokerageFirmID();
		}

		int pageSize = frameworkPageable.getPageSize();
		// This is a row offset, not a page number, because pageNo is 1-based. For example, page 3
		// with a size of 20 gives (3-1)*20 = 40 rows to skip.
		int pageNumber = (frameworkPageable.getPageNo() - 1) * frameworkPageable.getPageSize();
		Long totleRecord = 0L;

		 List<Map<String, Object>> tmpList = hisWFTradeMapper.findByCapital(parameterTrade.getInvestorID(),parameterTrade.getInstrumentID(),
				parameterTrade.getBeginDate(),parameterTrade.getEndDate(),parameterTrade.getProductType(),instClientID,
		 		pageSize,pageNumber);
		 // The count uses the same six filters without limit or offset, so the total covers every
		 // match and not just this page.
		 totleRecord = hisWFTradeMapper.countCapital(parameterTrade.getInvestorID(),parameterTrade.getInstrumentID(),
					parameterTrade.getBeginDate(),parameterTrade.getEndDate(),parameterTrade.getProductType(),instClientID);
		 // The count is divided as a double so that ceil rounds a partial page up. For example, 45
		 // records at 20 per page gives 2.25, which becomes 3 pages, and 0 records gives 0 pages.
		 // Integer division would give 2 pages for 45 records.
		 double totalPage = Math.ceil(totleRecord.doubleValue() / pageSize);
		 frameworkPageable.setTotalPage((int) totalPage);
		 frameworkPageable.setTotalRecord(totleRecord);
		 List<TmpHisTrade> reslutList = new ArrayList<TmpHisTrade>();

		// The four lookup maps are fetched once before the loop, so each row only does hash
		// lookups instead of a service call per row.
		Map<String, Object> userName = operWFOrderService.tradeUserName();
		Map<String, Object> instclientName = operWFOrderService.getInstclientName();
		Map<String, Object> accountName = operWFOrderService.getAccountName();
		Map<String, List> hisAdviceorde = hisWFOrderService.getHisAdviceorde();

		if (tmpList != null && tmpList.size() > 0) {
			for (Map<String, Object> mapList : tmpList) {
				TmpHisTrade entity = new TmpHisTrade();
				entity.setBrokerid(toString(mapList.get("brokerid")));
				entity.setExchID(toString(mapList.get("exchID")));
				if(mapList.get("orderSysID") !=null) {
					entity.setOrderSysID(toString(mapList.get("orderSysID")));
				}else {
					entity.setOrderSysID("");
				}
				entity.setInvestorID(toString(mapList.get("investorID")));
				entity.setTradeID(toString(mapList.get("tradeid")));
				entity.setInstrumentID(toString(mapList.get("instrumentID")));
				entity.setDirection(toString(mapList.get("direction")));
				entity.setOffsetFlag(toString(mapList.get("offsetFlag")));
				entity.setHedgeFlag(toString(mapList.get("hedgeFlag")));
				// The tradePrice, tradeVolume and usedFee columns must hold numeric text. A null
				// column becomes an empty string through toString, and new BigDecimal("") throws
				// NumberFormatException, which aborts the whole page.
				entity.setTradePrice(new BigDecimal(toString(mapList.get("tradePrice"))));
				entity.setTradeVolume(new BigDecimal(toString(mapList.get("tradeVolume"))));
				entity.setTradeUser(toString(mapList.get("tradeUser")));
				entity.setTradeDate(toString(mapList.get("tradeDate")));
				entity.setTradeTime(toString(mapList.get("tradeTime")));
				entity.setUsedFee(new BigDecimal(toString(mapList.get("usedFee"))));
				// The row's own IP and MAC are only defaults. The advice-order block below
				// replaces them when that row's advice order is found.
				entity.setAdvIpAddr(toString(mapList.get("ipaddress")));
				entity.setAdvMacAddr(toString(mapList.get("macaddress")));
				entity.setSettleDate(toString(mapList.get("settleDate")));
				entity.setBranchID(toString(mapList.get("branchID")));
				entity.setBranchName(toString(mapList.get("branchName")));

				/**
				 *设置资金账号名称
				 */
				if(accountName.containsKey(entity.getBrokerid()+entity.getInvestorID())) {
					// The account-name key is the broker ID directly followed by the investor ID,
					// with no separator. For example, "0001" and "8800" give "00018800".
					entity.setAccountName(toString(accountName.get(entity.getBrokerid()+entity.getInvestorID())));
				}

				/**
				 *设置期货公司名称
				 */
				if(instclientName.containsKey(toString(mapList.get("brokerid")))) {
					// The futures company name is keyed by the broker ID alone.
					entity.setInstClientName(toString(instclientName.get(toString(mapList.get("brokerid")))));
				}

				/**
				 * 操作员名称
				 */
				if(userName.containsKey(toString(mapList.get("brokerid"))+toString(toString(mapList.get("userid"))))){
					// The operator name is keyed by the broker ID concatenated with the row's
					// userid column. A missing userid leaves just the broker ID as the key.
					entity.setTradeUserName(toString(userName.get(toString(mapList.get("brokerid"))+toString(toString(mapList.get("userid"))))));
				}

				// Each value in hisAdviceorde is a list that is read by position. Entries 0 to 3
				// hold the adviser's ID, IP, MAC and name, and entries 4 to 7 hold the manager's
				// ID, IP, MAC and name. A list shorter than eight entries throws
				// IndexOutOfBoundsException. A row with no adviceordersysid is looked up under the
				// empty-string key.
				if(hisAdviceorde.containsKey(toString(mapList.get("adviceordersysid")))) {
					/**
					 * 投资顾问
					 */
					entity.setInvestAdviser(toString(hisAdviceorde.get(toString(mapList.get("adviceordersysid"))).get(0)));
					// This overwrites the ipaddress and macaddress values set earlier from the row
					// with the adviser's IP and MAC.
					entity.setAdvIpAddr(toString(hisAdviceorde.get(toString(mapList.get("adviceordersysid"))).get(1)));
					entity.setAdvMacAddr(toString(hisAdviceorde.get(toString(mapList.get("adviceordersysid"))).get(2)));
					entity.setInvestAdviserName(toString(hisAdviceorde.get(toString(mapList.get("adviceordersysid"))).get(3)));

					/**
					 * 投资经理
					 */
					entity.setInvestManager(toString(hisAdviceorde.get(toString(mapList.get("adviceordersysid"))).get(4)));
					entity.setMngIpAddr(toString(hisAdviceorde.get(toString(mapList.get("adviceordersysid"))).get(5)));
					entity.setMngMacAddr(toString(hisAdviceorde.get(toString(mapList.get("adviceordersysid"))).get(6)));
					entity.setInvestManagerName(toString(hisAdviceorde.get(toString(mapList.get("adviceordersysid"))).get(7)));
				}
				reslutList.add(entity);
			}
		}
		// The page metadata was already stored on frameworkPageable above, so the wrapper only
		// needs that object and this page's rows.
		return FrameworkPage.getFrameworkPage(frameworkPageable, reslutList);
	}

	/**
	 * Turns null into an empty string so that setters never receive null and concatenated lookup
	 * keys never contain the text "null". Any other object is converted by its own toString.
	 */
	private String toString(Object o) {
		if(o == null) {
			return "";
		}
		return o.toString();
	}

	/**
	 * 按子账户分页查询
	 *
	 * @param parameterTrade
	 * @param frameworkPageable
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public FrameworkPage<TmpHisTrade> findBySubAccount(ParameterTrade parameterTrade,
			FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay) {
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == instClientID) {
			instClientID = parameterTrade.getBrokerageFirmID();
		}

		int pageSize = frameworkPageable.getPageSize();
		int pageNumber = (frameworkPageable.getPageNo() - 1) * frameworkPageable.getPageSize();
		Long totleRecord = 0L;

		 List<Map<String, Object>> tmpList = hisWFTradeMapper.findBySubAccount(parameterTrade.getInvestorID(),parameterTrade.getInstrumentID(),
				parameterTrade.getBeginDate(),parameterTrade.getEndDate(),parameterTrade.getProductType(),instClientID,
		 		pageSize,pageNumber);
		 // The sub-account count uses the same filters as findBySubAccount, so the total and the
		 // rows describe the same result set.
		 totleRecord = hisWFTradeMapper.countSub(parameterTrade.getInvestorID(),parameterTrade.getInstrumentID(),
					parameterTrade.getBeginDate(),parameterTrade.getEndDate(),parameterTrade.getProductType(),instClientID);
		 double totalPage = Math.ceil(totleRecord.doubleValue() / pageSize);
		 frameworkPageable.setTotalPage((int) totalPage);
		 frameworkPageable.setTotalRecord(totleRecord);

		/**
		 * 获取账户账号
		 */
		Map<String, List> accountID = operWFOrderService.getAccountID();
		/**
		 * 获取期货公司名称
		 */
		Map<String, Object> instclientName = operWFOrderService.getInstclientName();
		/**
		 * 获取子账户名称
		 */
		Map<String, Object> subAccountName = operWFOrderService.subAccountName();
		/**
		 * 获取操作员名称
		 */
		Map<String, Object> userName = operWFOrderService.tradeUserName();
		/**
		 * 获取投资经理和投资顾问
		 */
		Map<String, List> hisAdviceorde = hisWFOrderService.getHisAdviceorde();

		// In the accountID map, each value is a list whose entry 0 is an account ID and entry 1 is
		// an account name.
		List<TmpHisTrade> reslutList = new ArrayList<TmpHisTrade>();
		if (tmpList != null && tmpList.size() > 0) {

			for (Map<String, Object> mapList : tmpList) {
				TmpHisTrade entity = new TmpHisTrade();
				entity.setBrokerid(toString(mapList.get("brokerid")));
				entity.setExchID(toString(mapList.get("exchID")));
				if(mapList.get("orderSysID") !=null) {
					entity.setOrderSysID(toString(mapList.get("orderSysID")));
				}else {
					entity.setOrderSysID("");
				}
				entity.setInvestorID(toString(mapList.get("investorID")));
				entity.setTradeID(toString(mapList.get("tradeid")));
				entity.setInstrumentID(toString(mapList.get("instrumentID")));
				entity.setDirection(toString(mapList.get("direction")));
				entity.setOffsetFlag(toString(mapList.get("offsetFlag")));
				entity.setHedgeFlag(toString(mapList.get("hedgeFlag")));
				entity.setTradePrice(new BigDecimal(toString(mapList.get("tradePrice"))));
				entity.setTradeVolume(new BigDecimal(toString(mapList.get("tradeVolume"))));
				entity.setTradeUser(toString(mapList.get("tradeUser")));
				entity.setTradeDate(toString(mapList.get("tradeDate")));
				entity.setTradeTime(toString(mapList.get("tradeTime")));
				entity.setUsedFee(new BigDecimal(toString(mapList.get("usedFee"))));
				entity.setAdvIpAddr(toString(mapList.get("ipaddress")));
				entity.setAdvMacAddr(toString(mapList.get("macaddress")));
				entity.setSettleDate(toString(mapList.get("settleDate")));
				entity.setBranchID(toString(mapList.get("branchID")));
				entity.setBranchName(toString(mapList.get("branchName")));

				/**
				 * 投资顾问或者投资经理
				 */
				if(hisAdviceorde.containsKey(toString(mapList.get("adviceordersysid")))) {
					/**
					 * 投资顾问
					 */
					entity.setInvestAdviser(toString(hisAdviceorde.get(toString(mapList.get("adviceordersysid"))).get(0)));
					entity.setAdvIpAddr(toString(hisAdviceorde.get(toString(mapList.get("adviceordersysid"))).get(1)));
					entity.setAdvMacAddr(toString(hisAdviceorde.get(toString(mapList.get("adviceordersysid"))).get(2)));
					entity.setInvestAdviserName(toString(hisAdviceorde.get(toString(mapList.get("adviceordersysid"))).get(3)));
					/**
					 * 投资经理
					 */
					entity.setInvestManager(toString(hisAdviceorde.get(toString(mapList.get("adviceordersysid"))).get(4)));
					entity.setMngIpAddr(toString(hisAdviceorde.get(toString(mapList.get("adviceordersysid"))).get(5)));
					entity.setMngMacAddr(toString(hisAdviceorde.get(toString(mapList.get("adviceordersysid"))).get(6)));
					entity.setInvestManagerName(toString(hisAdviceorde.get(toString(mapList.get("adviceordersysid"))).get(7)));
				}

				/**
				 * 设置内部账户账号
				 */
				if(accountID.containsKey(toString(mapList.get("brokerid"))+toString(mapList.get("investorID")))) {
					// The inner account is keyed by the broker ID followed by the investor ID, the
					// same key form used for sub-account names.
					entity.setInneraccountID(toString(accountID.get(toString(toString(mapList.get("brokerid"))+toString(mapList.get("investorID")))).get(0)));
					entity.setInneraccountName(toString(accountID.get(toString(toString(mapList.get("brokerid"))+toString(mapList.get("investorID")))).get(1)));
				}

				/**
				 * 设置期货公司名称
				 */
				if(instclientName.containsKey(toString(mapList.get("brokerid")))) {
					entity.setInstClientName(toString(instclientName.get(toString(mapList.get("brokerid")))));
				}

				/**
				 * 设置子账户名称
				 */
				if(subAccountName.containsKey(entity.getBrokerid()+entity.getInvestorID())) {
					// The sub-account name goes into the accountName field. The capital-account
					// lookup that follows can overwrite it.
					entity.setAccountName(toString(subAccountName.get(entity.getBrokerid()+entity.getInvestorID())));
				}

				/**
				 * 设置资金账户
				 */
				if(accountID.containsKey(toString(mapList.get("subinvestorID")))) {
					// This is the same accountID map, but keyed by the subinvestorID column alone.
					// When that key matches, the capital account name replaces the sub-account
					// name set just above, so the order of these two blocks decides which name is
					// shown.
					entity.setAccountID(toString(accountID.get(toString(mapList.get("subinvestorID"))).get(0)));
					entity.setAccountName(toString(accountID.get(toString(mapList.get("subinvestorID"))).get(1)));
				}

				/**
				 * 设置操作员名称(员工姓名)
				 */
				if(userName.containsKey(toString(mapList.get("brokerid"))+toString(toString(mapList.get("userid"))))) {
					entity.setTradeUserName(toString(userName.get(toString(mapList.get("brokerid"))+toString(toString(mapList.get("userid"))))));
				}
				reslutList.add(entity);
			}
		}

		return FrameworkPage.getFrameworkPage(frameworkPageable, reslutList);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TmpHisTrade> exportExcelHWFTCap(HisTrade hisTrade,String startDate,String endDate) {
		// The export takes every matching row, with no paging.
		List<TmpHisTrade> resultTmp = this.EXCfindByCapital(hisTrade,startDate,endDate);
		List<TmpHisTrade> tmp = new ArrayList<TmpHisTrade>();
		if(resultTmp.size()>0) {
			for(int i=0;i<resultTmp.size();i++) {
				// The branch column becomes "ID-Name" for export. For example, "03" and "Pudong"
				// give "03-Pudong". Rows whose branch ID is null get an empty string instead.
				if(resultTmp.get(i).getBranchID()==null || resultTmp==null) {
					resultTmp.get(i).setBranchID("");
					tmp.add(resultTmp.get(i));
				}else {
					resultTmp.get(i).setBranchID(resultTmp.get(i).getBranchID()+"-"+resultTmp.get(i).getBranchName());
					tmp.add(resultTmp.get(i));
				}
			}
		}
		// The running totals are rounded after each addition: volume to 0 decimals and fee to 2.
		BigDecimal tradeVolume = new BigDecimal("0");
		BigDecimal tradePrice = new BigDecimal("0");
		BigDecimal fee = new BigDecimal("0");
		List<TmpHisTrade> resultTmps = new ArrayList<TmpHisTrade>();
		for(TmpHisTrade tmpHisTrade : resultTmp) {
			// Because rounding happens after each addition, the result can differ from rounding
			// the exact sum. For example, volumes 1.4 and 1.4 give 1 and then 2.4, which rounds to
			// 2, while the exact sum of 2.8 would round to 3.
			tradeVolume = tradeVolume.add(tmpHisTrade.getTradeVolume()).setScale(0,BigDecimal.ROUND_HALF_UP);
			fee = fee.add(tmpHisTrade.getUsedFee()).setScale(2,BigDecimal.ROUND_HALF_UP);
			tradePrice = tradePrice.add(tmpHisTrade.getTradePrice()).setScale(3,BigDecimal.ROUND_HALF_UP);
			// setScale(0) without a rounding mode throws ArithmeticException when the volume has a
			// non-zero fraction. For example, 5.00 becomes 5, but 5.5 throws.
			tmpHisTrade.setTradeVolume(tmpHisTrade.getTradeVolume().setScale(0));
			// The export shows the price through the string field at three decimals. For example,
			// 3521.5 becomes "3521.500".
			tmpHisTrade.setTradePriceStr(tmpHisTrade.getTradePrice().setScale(3,BigDecimal.ROUND_HALF_UP).toString());
			tmpHisTrade.setUsedFee(tmpHisTrade.getUsedFee().setScale(2,BigDecimal.ROUND_HALF_UP));
			resultTmps.add(tmpHisTrade);
		}
		// A totals row is appended as the last export row. Its settle-date cell carries the label
		// "合计", its volume and fee cells carry the sums, and every other text column shows "--".
		TmpHisTrade tem = new TmpHisTrade();
		tem.setSettleDate("合计");
		tem.setTradeDate("--");
		tem.setTradeTime("--");
		tem.setTradeID("--");
		tem.setInvestorID("--");
		tem.setAccountName("--");
		tem.setInstClientName("--");
		tem.setExchID("--");
		tem.setBranchID("--");
		tem.setInstrumentID("--");
		tem.setDirection("--");
		tem.setOffsetFlag("--");
		tem.setHedgeFlag("--");
		tem.setTradeVolume(tradeVolume);
		tem.setTradePriceStr("--");
		tem.setOrderSysID("--");
		tem.setUsedFee(fee);
		tem.setTradeUser("--");
		tem.setIpAddress("--");
		tem.setMacAddress("--");
		tem.setAdvIpAddr("--");
		tem.setAdvMacAddr("--");
		tem.setMngIpAddr("--");
		tem.setMngMacAddr("--");
		tem.setInvestManager("--");
		tem.setInvestAdviser("--");
		tem.setTradeUserName("--");
		tem.setInvestAdviserName("--");
		tem.setInvestManagerName("--");
		resultTmps.add(tem);
		return resultTmps;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TmpHisTrade> exportExcelHWFTSubCap(HisTrade hisTrade,String startDate,String endDate) {
		// This follows the same steps as exportExcelHWFTCap, but the rows come from the
		// sub-account builder.
		List<TmpHisTrade> resultTmp = this.EXCfindBySubAccount(hisTrade,startDate,endDate);
		List<TmpHisTrade> tmp = new ArrayList<TmpHisTrade>();
		if(resultTmp.size()>0) {
			for(int i=0;i<resultTmp.size();i++) {
				if(resultTmp.get(i).getBranchID()==null || resultTmp==null) {
					resultTmp.get(i).setBranchID("");
					tmp.add(resultTmp.get(i));
				}else {
					resultTmp.get(i).setBranchID(resultTmp.get(i).getBranchID()+"-"+resultTmp.get(i).getBranchName());
					tmp.add(resultTmp.get(i));
				}
			}
		}
		BigDecimal tradeVolume = new BigDecimal("0");
		BigDecimal tradePrice = new BigDecimal("0");
		BigDecimal fee = new BigDecimal("0");
		List<TmpHisTrade> resultTmps = new ArrayList<TmpHisTrade>();
		for(TmpHisTrade tmpHisTrade : resultTmp) {
			tradeVolume = tradeVolume.add(tmpHisTrade.getTradeVolume()).setScale(0,BigDecimal.ROUND_HALF_UP);
			fee = fee.add(tmpHisTrade.getUsedFee()).setScale(2,BigDecimal.ROUND_HALF_UP);
			tradePrice = tradePrice.add(tmpHisTrade.getTradePrice()).setScale(3,BigDecimal.ROUND_HALF_UP);
			tmpHisTrade.setTradeVolume(tmpHisTrade.getTradeVolume().setScale(0));
			tmpHisTrade.setTradePriceStr(tmpHisTrade.getTradePrice().setScale(3,BigDecimal.ROUND_HALF_UP).toString());
			tmpHisTrade.setUsedFee(tmpHisTrade.getUsedFee().setScale(2,BigDecimal.ROUND_HALF_UP));
			resultTmps.add(tmpHisTrade);
		}
		TmpHisTrade tem = new TmpHisTrade();
		tem.setSettleDate("合计");
		tem.setTradeDate("--");
		tem.setTradeTime("--");
		tem.setTradeID("--");
		tem.setInvestorID("--");
		tem.setAccountName("--");
		tem.setInstClientName("--");
		tem.setExchID("--");
		tem.setBranchID("--");
		tem.setInstrumentID("--");
		tem.setDirection("--");
		tem.setOffsetFlag("--");
		tem.setHedgeFlag("--");
		tem.setTradeVolume(tradeVolume);
		tem.setTradePriceStr("--");
		tem.setOrderSysID("--");
		tem.setUsedFee(fee);
		tem.setTradeUser("--");
		tem.setInvestManager("--");
		tem.setIpAddress("--");
		tem.setMacAddress("--");
		tem.setAdvIpAddr("--");
		tem.setAdvMacAddr("--");
		tem.setMngIpAddr("--");
		tem.setMngMacAddr("--");
		tem.setInvestAdviser("--");
		// Only the sub-account export has inner account columns, so only this totals row blanks
		// them.
		tem.setInneraccountID("--");
		tem.setInneraccountName("--");
		tem.setTradeUserName("--");
		tem.setInvestAdviserName("--");
		tem.setInvestManagerName("--");
		resultTmps.add(tem);
		return resultTmps;
	}

	/**
	 * 查询成交合计(searchType为1时按资金账号,否则按子账户)
	 * */
	@SuppressWarnings("unchecked")
	@Override
	public TmpHisTrade totalHisTrade(ParameterTrade parameterTrade) {
		String instClientID = (String) session.getAttribute("instClientID");
		if(null == instClientID){
			instClientID = parameterTrade.getBrokerageFirmID();
		}
		List<Object[]> tmpList = new ArrayList<Object[]>();
		// A searchType of "1" selects the capital-account query, and any other value selects the
		// sub-account query. getSearchType() must not be null, because equals is called on it.
		if(parameterTrade.getSearchType().equals("1")) {
			 // Only instClientID goes through PsUtil.convertToNull here. The other filters are
			 // passed as they arrive, while the EXC builders pass every filter through it.
			 tmpList = hisWFTradeRepository.findByCapital(parameterTrade.getInvestorID(),parameterTrade.getInstrumentID(), parameterTrade.getBeginDate(), parameterTrade.getEndDate(),parameterTrade.getProductType(),PsUtil.convertToNull(instClientID));

		}else {
			 tmpList = hisWFTradeRepository.findBySubAccount(parameterTrade.getInvestorID(),parameterTrade.getInstrumentID(), parameterTrade.getBeginDate(), parameterTrade.getEndDate(),parameterTrade.getProductType(),PsUtil.convertToNull(instClientID));
		}

		BigDecimal tradeVolume = new BigDecimal("0");
		BigDecimal fee = new BigDecimal("0");
		if (tmpList != null && !tmpList.isEmpty()) {
			for (Object[] o : tmpList) {
				// Positions 11 and 15 are trade volume and fee, the same positions
				// EXCfindByCapital reads. A null value counts as 0.0. Both sums are rounded to 3
				// decimals after each addition, unlike the 0 and 2 decimals used in the export
				// totals row.
				tradeVolume = tradeVolume.add(new BigDecimal(o[11] == null?"0.0":o[11].toString())).setScale(3,BigDecimal.ROUND_HALF_UP);
				fee = fee.add(new BigDecimal(o[15] == null?"0.0":o[15].toString())).setScale(3,BigDecimal.ROUND_HALF_UP);
			}
		}
		// Only volume and fee are set on the returned object; all other fields keep their
		// defaults.
		TmpHisTrade tmpHisTrade = new TmpHisTrade();
		tmpHisTrade.setTradeVolume(tradeVolume);
		tmpHisTrade.setUsedFee(fee);
		return tmpHisTrade;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List<TmpHisTrade> EXCfindByCapital(HisTrade operTrade,String startDate,String endDate) {
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == instClientID) {
			instClientID = operTrade.getBrokerageFirmID();
		}
		// Every filter, including the dates, goes through PsUtil.convertToNull before the
		// repository call.
		List<Object[]> tmpList = hisWFTradeRepository.findByCapital(PsUtil.convertToNull(operTrade.getInvestorID()),PsUtil.convertToNull(operTrade.getInstrumentID()), PsUtil.convertToNull(startDate), PsUtil.convertToNull(endDate),PsUtil.convertToNull(operTrade.getProductType()),PsUtil.convertToNull(instClientID));
		List<TmpHisTrade> reslutList = new ArrayList<TmpHisTrade>();

		Map<String, Object> userName = operWFOrderService.tradeUserName();
		Map<String, Object> instclientName = operWFOrderService.getInstclientName();
		Map<String, Object> accountName = operWFOrderService.getAccountName();
		Map<String, List> hisAdviceorde = hisWFOrderService.getHisAdviceorde();
		if (tmpList != null && tmpList.size() > 0) {


			for (Object[] o : tmpList) {
				TmpHisTrade entity = new TmpHisTrade();
				entity.setBrokerid(this.toString(o[1]));
				entity.setExchID(this.toString(o[2]));
				if(o[3] !=null) {
					entity.setOrderSysID(this.toString(o[3]));
				}else {
					entity.setOrderSysID("");
				}
				entity.setInvestorID(this.toString(o[4]));
				entity.setTradeID(this.toString(o[5]));
				entity.setInstrumentID(this.toString(o[6]));
				entity.setDirection(this.toString(o[7]));
				entity.setOffsetFlag(this.toString(o[8]));
				entity.setHedgeFlag(this.toString(o[9]));
				entity.setTradePrice(new BigDecimal(this.toString(o[10])));
				entity.setTradeVolume(new BigDecimal(this.toString(o[11])));
				entity.setTradeUser(this.toString(o[12]));
				entity.setTradeDate(this.toString(o[13]));
				entity.setTradeTime(this.toString(o[14]));
				entity.setUsedFee(new BigDecimal(this.toString(o[15])));
				// The IP and MAC from positions 20 and 21 are defaults that the advice-order
				// lookup below can replace.
				entity.setAdvIpAddr(this.toString(o[20]));
				entity.setAdvMacAddr(this.toString(o[21]));
				entity.setSettleDate(this.toString(o[16]));
				entity.setBranchID(this.toString(o[17]));
				entity.setBranchName(this.toString(o[18]));

				/**
				 *设置资金账号名称
				 */
				if(accountName.containsKey(entity.getBrokerid()+entity.getInvestorID())) {
					entity.setAccountName(this.toString(accountName.get(entity.getBrokerid()+entity.getInvestorID())));
				}

				/**
				 *设置期货公司名称
				 */
				if(instclientName.containsKey(this.toString(entity.getBrokerid()))) {
					entity.setInstClientName(this.toString(instclientName.get(this.toString(entity.getBrokerid()))));
				}
				// The same eight-entry advice list layout applies here as in the paged query,
				// keyed by the advice order system ID at position 19.
				if(hisAdviceorde.containsKey(this.toString(o[19]))) {
					/**
					 * 投资顾问
					 */
					entity.setInvestAdviser(toString(hisAdviceorde.get(this.toString(o[19])).get(0)));
					entity.setAdvIpAddr(toString(hisAdviceorde.get(this.toString(o[19])).get(1)));
					entity.setAdvMacAddr(toString(hisAdviceorde.get(this.toString(o[19])).get(2)));
					entity.setInvestAdviserName(toString(hisAdviceorde.get(this.toString(o[19])).get(3)));
					/**
					 * 投资经理
					 */
					entity.setInvestManager(toString(hisAdviceorde.get(this.toString(o[19])).get(4)));
					entity.setMngIpAddr(toString(hisAdviceorde.get(this.toString(o[19])).get(5)));
					entity.setMngMacAddr(toString(hisAdviceorde.get(this.toString(o[19])).get(6)));
					entity.setInvestManagerName(toString(hisAdviceorde.get(this.toString(o[19])).get(7)));
				}
				/**
				 * 操作员名称
				 */
				if(userName.containsKey(this.toString(entity.getBrokerid())+this.toString(this.toString(entity.getTradeUser())))){
					entity.setTradeUserName(this.toString(userName.get(this.toString(entity.getBrokerid())+this.toString(this.toString(entity.getTradeUser())))));
				}
				reslutList.add(entity);
			}
		}
		return reslutList;
	}

	@SuppressWarnings("unchecked")
	public List<TmpHisTrade> EXCfindBySubAccount(HisTrade operTrade,String startDate,String endDate) {

		// The same session-first rule as in every other query applies here.
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == instClientID) {
			instClientID = operTrade.getBrokerageFirmID();
		}
		// The sub-account repository query returns the capital query's column positions up to 19,
		// then the sub investor (the capital account key) at 20 and the IP and MAC at 21 and 22.
		List<Object[]> tmpList = hisWFTradeRepository.findBySubAccount(PsUtil.convertToNull(operTrade.getInvestorID()),PsUtil.convertToNull(operTrade.getInstrumentID()), PsUtil.convertToNull(startDate), PsUtil.convertToNull(endDate),PsUtil.convertToNull(operTrade.getProductType()),PsUtil.convertToNull(instClientID));
		List<TmpHisTrade> reslutList = new ArrayList<TmpHisTrade>();

		/**
		 * 获取账户账号
		 */
		Map<String, List> accountID = operWFOrderService.getAccountID();
		/**
		 * 获取期货公司名称
		 */
		Map<String, Object> instclientName = operWFOrderService.getInstclientName();
		/**
		 * 获取子账户名称
		 */
		Map<String, Object> subAccountName = operWFOrderService.subAccountName();
		/**
		 * 获取操作员名称
		 */
		Map<String, Object> userName = operWFOrderService.tradeUserName();
		/**
		 * 获取投资经理和投资顾问
		 */
		Map<String, List> hisAdviceorde = hisWFOrderService.getHisAdviceorde();
		if (tmpList != null && tmpList.size() > 0) {
			for (Object[] o : tmpList) {
				TmpHisTrade entity = new TmpHisTrade();
				entity.setBrokerid(this.toString(o[1]));
				entity.setExchID(this.toString(o[2]));
				if(o[3] !=null) {
					entity.setOrderSysID(this.toString(o[3]));
				}else {
					entity.setOrderSysID("");
				}
				entity.setInvestorID(this.toString(o[4]));
				entity.setTradeID(this.toString(o[5]));
				entity.setInstrumentID(this.toString(o[6]));
				entity.setDirection(this.toString(o[7]));
				entity.setOffsetFlag(this.toString(o[8]));
				entity.setHedgeFlag(this.toString(o[9]));
				entity.setTradePrice(new BigDecimal(this.toString(o[10])));
				entity.setTradeVolume(new BigDecimal(this.toString(o[11])));
				entity.setTradeUser(this.toString(o[12]));
				entity.setTradeDate(this.toString(o[13]));
				entity.setTradeTime(this.toString(o[14]));
				entity.setUsedFee(new BigDecimal(this.toString(o[15])));
				// In this layout the IP and MAC sit one position later than in the capital query,
				// at 21 and 22. They are again defaults that the advice-order lookup can replace.
				entity.setAdvIpAddr(this.toString(o[21]));
				entity.setAdvMacAddr(this.toString(o[22]));
				entity.setSettleDate(this.toString(o[16]));
				entity.setBranchID(this.toString(o[17]));
				entity.setBranchName(this.toString(o[18]));
				if(hisAdviceorde.containsKey(this.toString(o[19]))) {
					/**
					 * 投资顾问
					 */
					entity.setInvestAdviser(toString(hisAdviceorde.get(this.toString(o[19])).get(0)));
					entity.setAdvIpAddr(toString(hisAdviceorde.get(this.toString(o[19])).get(1)));
					entity.setAdvMacAddr(toString(hisAdviceorde.get(this.toString(o[19])).get(2)));
					entity.setInvestAdviserName(toString(hisAdviceorde.get(this.toString(o[19])).get(3)));
					/**
					 * 投资经理
					 */
					entity.setInvestManager(toString(hisAdviceorde.get(this.toString(o[19])).get(4)));
					entity.setMngIpAddr(toString(hisAdviceorde.get(this.toString(o[19])).get(5)));
					entity.setMngMacAddr(toString(hisAdviceorde.get(this.toString(o[19])).get(6)));
					entity.setInvestManagerName(toString(hisAdviceorde.get(this.toString(o[19])).get(7)));
				}

				/**
				 * 设置内部账户账号
				 */
				if(accountID.containsKey(this.toString(o[20]))) {
					entity.setInneraccountID(this.toString(accountID.get(this.toString(this.toString(o[20]))).get(0)));
					entity.setInneraccountName(this.toString(accountID.get(this.toString(this.toString(o[20]))).get(1)));
				}


				/**
				 * 设置期货公司名称
				 */
				if(instclientName.containsKey(this.toString(entity.getBrokerid()))) {
					entity.setInstClientName(this.toString(instclientName.get(this.toString(entity.getBrokerid()))));
				}

				/**
				 * 设置子账户名称
				 */
				if(subAccountName.containsKey(entity.getBrokerid()+entity.getInvestorID())) {
					entity.setAccountName(this.toString(subAccountName.get(entity.getBrokerid()+entity.getInvestorID())));
				}

				/**
				 * 设置资金账户
				 */
				if(accountID.containsKey(this.toString(this.toString(o[20])))) {
					entity.setAccountID(this.toString(accountID.get(this.toString(this.toString(o[20]))).get(0)));
					entity.setAccountName(this.toString(accountID.get(this.toString(this.toString(o[20]))).get(1)));
				}

				/**
				 * 设置操作员名称(员工姓名)
				 */
				if(userName.containsKey(this.toString(entity.getBrokerid())+this.toString(this.toString(entity.getTradeUser())))) {
					entity.setTradeUserName(this.toString(userName.get(this.toString(entity.getBrokerid())+this.toString(this.toString(entity.getTradeUser())))));
				}
				reslutList.add(entity);
			}
		}
		// When the repository returns nothing, the result is an empty list rather than null, so
		// the export methods can call size() and iterate over it directly.
		return reslutList;
	}

}
