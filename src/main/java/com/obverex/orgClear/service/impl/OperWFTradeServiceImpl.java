/*
 * Builds trade listings for capital accounts and sub-accounts: paged queries for display, full
 * unpaged lists for spreadsheet export, and a volume and fee total. The paged methods count and
 * fetch one page of rows as column-name maps through the mapper. The export and total paths fetch
 * every matching row as positional arrays through the repository. Each row is copied into a
 * TmpOperTrade and filled in from name, account and advice-order lookup maps that the order
 * service supplies once per call. The client ID stored in the session takes precedence over any
 * client ID in the conditions, and export lists end with an added totals row.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.mapper.OperWFTradeMapper;
import com.obverex.orgClear.repository.OperWFTradeRepository;
import com.obverex.orgClear.service.HisWFOrderService;
import com.obverex.orgClear.service.OperWFOrderService;
import com.obverex.orgClear.service.OperWFTradeService;
import com.obverex.orgClear.tmp.TmpOperTrade;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("operWFTradeService")
public class OperWFTradeServiceImpl implements OperWFTradeService {

	/**
	 * Returns whole result sets as positional Object arrays; totleTrade, findCapital and
	 * findSubAccount read its columns by index.
	 */
	@Inject
	OperWFTradeRepository operWFTradeRepository;
	/**
	 * Returns row maps keyed by column name, plus record counts; only the two paged queries use
	 * it, passing a limit and an offset.
	 */
	@Inject
	OperWFTradeMapper oPerWFTradeMapper;
	/**
	 * Supplies every lookup map used to enrich rows: trader, client and account names, account IDs
	 * and advice-order details.
	 */
	@Inject
	 OperWFOrderService operWFOrderService;
	@Inject
	HisWFOrderService hisWFOrderService;
	/**
	 * Every query method reads the instClientID attribute from here; when it is present it
	 * overrides any client ID the caller supplies.
	 */
	private FrameworkSession session;

	// 资金账户
	public FrameworkPage<TmpOperTrade> findByCapital(
			Map<String, Object> mapCondition,
			FrameworkPageable frameworkPageable, Integer orderType,
			Integer orderWay) {

		// A searchType of "2" hands the whole request to findBySubAccount with the same arguments;
		// any other value continues with the capital-account query below.
		if (mapCondition.containsKey("searchType")
				&& !("").equals(mapCondition.get("searchType").toString())
				&& mapCondition.get("searchType").toString().equals("2")) {
			return findBySubAccount(mapCondition, frameworkPageable, orderType,
					orderWay);
		}
		// The session client ID is used first, and the instClientID condition is consulted only
		// when the session has none. Condition values that are empty strings leave their filter
		// null.
		String instClientID = (String) session.getAttribute("instClientID");
		String instrumentID = null;
		String investorID = null;
		String productType = null;
		String brokerageFirmID = null;

		if (mapCondition.containsKey("instrumentID")
				&& !("").equals(toString(mapCondition.get("instrumentID")))) {
			instrumentID = toString(mapCondition.get("instrumentID"));
		}
		if (mapCondition.containsKey("productType")
				&& !("").equals(toString(mapCondition.get("productType")))) {
			productType = toString(mapCondition.get("productType"));
		}
		if (mapCondition.containsKey("accountID")
				&& !("").equals(toString(mapCondition.get("accountID")))) {
			investorID = toString(mapCondition.get("accountID"));
		}
		if (null == instClientID
				&& mapCondition.containsKey("instClientID")
				&& !("").equals(toString(mapCondition.get("instClientID")))) {
			instClientID = toString(mapCondition.get("instClientID"));
		}

		List<TmpOperTrade> result = new ArrayList<TmpOperTrade>();
		int pageSize = frameworkPageable.getPageSize();
		// This is a row offset, not a page number: page 3 with a page size of 20 gives (3 - 1) *
		// 20 = 40 rows skipped.
		int pageNumber = (frameworkPageable.getPageNo() - 1)
				* frameworkPageable.getPageSize();
		Long totleRecord = 0l;
		// The count uses the same four filters as the page query below, so the totals describe the
		// full filtered set rather than the current page.
		totleRecord = oPerWFTradeMapper.countCapital(
				PsUtil.convertToNull(instrumentID),
				PsUtil.convertToNull(investorID),
				PsUtil.convertToNull(productType),
				PsUtil.convertToNull(instClientID));
		List<Map<String, Object>> tmpList = oPerWFTradeMapper.findWFByCaptial(
				PsUtil.convertToNull(instrumentID),
				PsUtil.convertToNull(investorID),
				PsUtil.convertToNull(productType),
				PsUtil.convertToNull(instClientID), pageSize, pageNumber);
		// 分页
		double totalPage = Math.ceil(totleRecord.doubleValue() / pageSize);
		// Ceiling division rounds a partial last page up: 45 records at 20 per page give 45.0 / 20
		// = 2.25, so 3 pages. A page size of zero gives Infinity, which the int cast turns into
		// Integer.MAX_VALUE, or NaN when the count is also zero, which becomes 0.
		frameworkPageable.setTotalPage((int) totalPage);
		frameworkPageable.setTotalRecord(totleRecord);

		// All four lookup maps are loaded once per call, before the loop, so each row costs only
		// map lookups rather than further service calls.
		Map<String, Object> userName = operWFOrderService.tradeUserName();
		Map<String, Object> instclientName = operWFOrderService
				.getInstclientName();
		Map<String, Object> accountName = operWFOrderService.getAccountName();
		Map<String, List> adviceorder = operWFOrderService.getAdviceorder();

		// A null or empty page skips the loop, and the method still returns a page carrying the
		// totals set above.
		if (tmpList != null && tmpList.size() > 0) {
			for (Map<String, Object> mapList : tmpList) {
				TmpOperTrade entity = new TmpOperTrade();
				entity.setBrokerid(toString(mapList.get("brokerid")));
				entity.setExchID(toString(mapList.get("exchangeid")));
				if (mapList.get("ordersysid") != null) {
					entity.setOrderSysID(toString(mapList.get("ordersysid")));
				} else {
					entity.setOrderSysID("");
				}
				entity.setInvestorID(toString(mapList.get("investorid")));
				entity.setTradeID(toString(mapList.get("tradeid")));
				entity.setInstrumentID(toString(mapList.get("instrumentid")));
				entity.setDirection(toString(mapList.get("direction")));
				entity.setOffsetFlag(toString(mapList.get("offsetFlag")));
				entity.setHedgeFlag(toString(mapList.get("hedgeFlag")));
				// Price, volume and fee must be present and numeric. The local toString turns null
				// into an empty string, and the BigDecimal constructor throws
				// NumberFormatException for that, which fails the whole page.
				entity.setTradePrice(new BigDecimal(toString(mapList
						.get("tradeprice"))));
				entity.setTradeVolume(new BigDecimal(toString(mapList
						.get("tradevolume"))));
				entity.setTradeUser(toString(mapList.get("usertrader")));
				entity.setTradingDay(toString(mapList.get("tradingday")));
				entity.setTradeTime(toString(mapList.get("tradetime")));
				entity.setUsedFee(new BigDecimal(toString(mapList
						.get("usedfee"))));

				// These are the default adviser addresses from the trade row; they are replaced
				// below when the advice order ID matches.
				entity.setAdvIpAddr(toString(mapList.get("ipAddress")));
				entity.setAdvMacAddr(toString(mapList.get("macAddress")));
				// Account names are keyed by broker ID joined directly to investor ID, with no
				// separator: broker "01" and investor "123" look up "01123".
				if (accountName.containsKey(entity.getBrokerid()
						+ entity.getInvestorID())) {
					entity.setAccountName(toString(accountName.get(entity
							.getBrokerid() + entity.getInvestorID())));
				}
				if (instclientName.containsKey(toString(mapList.get("brokerid")))) {
					entity.setInstClientName(toString(instclientName
							.get(toString(mapList.get("brokerid")))));
				}

				// Trader display names use the same kind of key: broker ID followed by the row's
				// userid column.
				if (userName.containsKey(toString(mapList.get("brokerid"))
						+ toString(toString(mapList.get("userid"))))) {
					entity.setTradeUserName(toString(userName.get(toString(mapList
							.get("brokerid")) + toString(toString(mapList.get("userid"))))));
				}

				// Each advice-order entry is a list read by position: 0 adviser, 1 adviser IP, 2
				// adviser MAC, 3 adviser name, 4 manager, 5 manager IP, 6 manager MAC, 7 manager
				// name. A list with fewer than eight entries throws IndexOutOfBoundsException.
				if (adviceorder.containsKey(toString(mapList
						.get("adviceordersysid")))) {
					entity.setInvestAdviser(toString(adviceorder.get(
							toString(mapList.get("adviceordersysid")))
							.get(0)));
					entity.setAdvIpAddr(toString(adviceorder.get(
							toString(mapList.get("adviceordersysid")))
							.get(1)));
					entity.setAdvMacAddr(toString(adviceorder.get(
							toString(mapList.get("adviceordersysid")))
							.get(2)));// 投资顾问MAC
					entity.setInvestAdviserName(toString(adviceorder.get(
							toString(mapList.get("adviceordersysid")))
							.get(3))); // 投资顾问姓名
					entity.setInvestManager(toString(adviceorder.get(
							toString(mapList.get("adviceordersysid")))
							.get(4))); // 基金经理
					entity.setMngIpAddr(toString(adviceorder.get(
							toString(mapList.get("adviceordersysid")))
							.get(5)));// 基金经理IP
					entity.setMngMacAddr(toString(adviceorder.get(
							toString(mapList.get("adviceordersysid")))
							.get(6)));// 基金经理MAC
					entity.setInvestManagerName(toString(adviceorder.get(
							toString(mapList.get("adviceordersysid")))
							.get(7))); // 基金经理姓名
				}
				entity.setBranchID(toString(mapList.get("branchid")));
				entity.setBranchName(toString(mapList.get("branchname")));
				result.add(entity);
			}
		}
		// The page object is built from the pageable after its totals were set, so callers read
		// the rows and the totals from one result.
		return FrameworkPage.getFrameworkPage(frameworkPageable, result);
	}

	// 子账户
	public FrameworkPage<TmpOperTrade> findBySubAccount(
			Map<String, Object> mapCondition,
			FrameworkPageable frameworkPageable, Integer orderType,
			Integer orderWay) {

		// There is no searchType check here; this runs when called directly or from findByCapital
		// for searchType "2". Filters are read the same way, and the session client ID still takes
		// precedence.
		String instClientID = (String) session.getAttribute("instClientID");
		String instrumentID = null;
		String investorID = null;
		String productType = null;
		String brokerageFirmID = null;
		if (mapCondition.containsKey("instrumentID")
				&& !("").equals(toString(mapCondition.get("instrumentID")))) {
			instrumentID = mapCondition.get("instrumentID").toString();
		}
		if (mapCondition.containsKey("productType")
				&& !("").equals(toString(mapCondition.get("productType")))) {
			productType = mapCondition.get("productType").toString();
		}
		if (mapCondition.containsKey("accountID")
				&& !("").equals(toString(mapCondition.get("accountID")))) {
			investorID = mapCondition.get("accountID").toString();
		}
		if (null == instClientID
				&& mapCondition.containsKey("instClientID")
				&& !("").equals(toString(mapCondition.get("instClientID")))) {
			instClientID = mapCondition.get("instClientID").toString();
		}

		List<TmpOperTrade> result = new ArrayList<TmpOperTrade>();
		int pageSize = frameworkPageable.getPageSize();
		// Same offset arithmetic as the capital query, so page 1 gives offset 0.
		int pageNumber = (frameworkPageable.getPageNo() - 1)
				* frameworkPageable.getPageSize();
		Long totleRecord = 0l;
		// Counts sub-account trades with the same filters that findWFBySubAccount receives, so the
		// page count matches the rows being paged.
		totleRecord = oPerWFTradeMapper.countSub(
				PsUtil.convertToNull(instrumentID),
				PsUtil.convertToNull(investorID),
				PsUtil.convertToNull(productType),
				PsUtil.convertToNull(instClientID));
		List<Map<String, Object>> tmpList = oPerWFTradeMapper
				.findWFBySubAccount(PsUtil.convertToNull(instrumentID),
						PsUtil.convertToNull(investorID),
						PsUtil.convertToNull(productType),
						PsUtil.convertToNull(instClientID), pageSize,
						pageNumber);
		// 分页
		double totalPage = Math.ceil(totleRecord.doubleValue() / pageSize);
		frameworkPageable.setTotalPage((int) totalPage);
		frameworkPageable.setTotalRecord(totleRecord);
		// accountID maps a key to a list whose entry 0 is an ID and entry 1 a name; it is looked
		// up twice below with different keys.
		Map<String, List> accountID = operWFOrderService.getAccountID();
		Map<String, Object> instclientName = operWFOrderService
				.getInstclientName();
		Map<String, Object> subAccountName = operWFOrderService.subAccountName();
		Map<String, Object> tradeUserName = operWFOrderService.tradeUserName();
		Map<String, List> Adviceorde = operWFOrderService.getAdviceorder();
		if (tmpList != null && tmpList.size() > 0) {
			for (Map<String, Object> mapList : tmpList) {
				TmpOperTrade entity = new TmpOperTrade();
				entity.setBrokerid(toString(mapList.get("brokerid")));
				entity.setExchID(toString(mapList.get("exchangeid")));
				if (toString(mapList.get("ordersysid")) != null) {
					entity.setOrderSysID(toString(mapList.get("ordersysid")));
				} else {
					entity.setOrderSysID("");
				}
				entity.setInvestorID(toString(mapList.get("investorid")));
				entity.setTradeID(toString(mapList.get("tradeid")));
				entity.setInstrumentID(toString(mapList.get("instrumentid")));
				entity.setDirection(toString(mapList.get("direction")));
				entity.setOffsetFlag(toString(mapList.get("offsetFlag")));
				entity.setHedgeFlag(toString(mapList.get("hedgeFlag")));
				entity.setTradePrice(new BigDecimal(toString(mapList
						.get("tradeprice"))));
				entity.setTradeVolume(new BigDecimal(toString(mapList
						.get("tradevolume"))));
				entity.setTradeUser(toString(mapList.get("usertrader")));
				entity.setTradingDay(toString(mapList.get("tradingday")));
				entity.setTradeTime(toString(mapList.get("tradetime")));
				entity.setUsedFee(new BigDecimal(toString(mapList
						.get("usedfee"))));

				entity.setAdvIpAddr(toString(mapList.get("ipAddress")));
				entity.setAdvMacAddr(toString(mapList.get("macAddress")));
				// This is the same eight-position advice-order list as in findByCapital, and a
				// match replaces the addresses set just above.
				if (Adviceorde.containsKey(toString(mapList
						.get("adviceordersysid")))) {
					entity.setInvestAdviser(toString(Adviceorde.get(
							toString(mapList.get("adviceordersysid")))
							.get(0)));
					entity.setAdvIpAddr(toString(Adviceorde.get(
							toString(mapList.get("adviceordersysid")))
							.get(1)));
					entity.setAdvMacAddr(toString(Adviceorde.get(
							toString(mapList.get("adviceordersysid")))
							.get(2)));// 投资顾问MAC
					entity.setInvestAdviserName(toString(Adviceorde.get(
							toString(mapList.get("adviceordersysid")))
							.get(3))); // 投资顾问姓名
					entity.setInvestManager(toString(Adviceorde.get(
							toString(mapList.get("adviceordersysid")))
							.get(4))); // 基金经理
					entity.setMngIpAddr(toString(Adviceorde.get(
							toString(mapList.get("adviceordersysid")))
							.get(5)));// 基金经理IP
					entity.setMngMacAddr(toString(Adviceorde.get(
							toString(mapList.get("adviceordersysid")))
							.get(6)));// 基金经理MAC
					entity.setInvestManagerName(toString(Adviceorde.get(
							toString(mapList.get("adviceordersysid")))
							.get(7))); // 基金经理姓名
				}

				// Fills the inner account ID and name from entries 0 and 1 of the list found under
				// broker ID plus the row's investorID value.
				if (accountID.containsKey(toString(mapList.get("brokerid"))
						+ toString(mapList.get("investorID")))) {
					entity.setInneraccountID(toString(accountID.get(
							toString(mapList.get("brokerid")) + toString(mapList.get("investorID"))).get(0)));
					entity.setInneraccountName(toString(accountID.get(
							toString(mapList.get("brokerid")) + toString(mapList.get("investorID"))).get(1)));
				}
				if (instclientName.containsKey(toString(mapList.get("brokerid")))) {
					entity.setInstClientName(toString(instclientName
							.get(toString(mapList.get("brokerid")))));
				}
				// The order of the next two lookups matters. The subAccountName match sets the
				// account name first, and a later match on subinvestorid overwrites it along with
				// the account ID.
				if (subAccountName.containsKey(entity.getBrokerid()
						+ entity.getInvestorID())) {
					entity.setAccountName(toString(subAccountName.get(entity
							.getBrokerid() + entity.getInvestorID())));
				}
				if (accountID.containsKey(toString(mapList.get("subinvestorid")))) {
					entity.setAccountID(toString(accountID.get(
							toString(mapList.get("subinvestorid"))).get(0)));
					entity.setAccountName(toString(accountID.get(
							toString(mapList.get("subinvestorid"))).get(1)));
				}
				// The trader name is keyed by broker ID plus userid, as in the capital query.
				if (tradeUserName.containsKey(toString(mapList.get("brokerid"))
						+ toString(toString(mapList.get("userid"))))) {
					entity.setTradeUserName(toString(tradeUserName.get(toString(mapList
							.get("brokerid")) + toString(toString(mapList.get("userid"))))));
				}

				result.add(entity);
			}
		}
		return FrameworkPage.getFrameworkPage(frameworkPageable, result);
	}

	/**
	 * 用于导出excel
	 */
	public List<TmpOperTrade> exportExcelOWFTCap(
			Map<String, Object> mapCondition) {
		if (mapCondition.containsKey("searchType")
				&& !("").equals(mapCondition.get("searchType").toString())
				&& mapCondition.get("searchType").toString().equals("2")) {
		}
		String instClientID = (String) session.getAttribute("instClientID");
		String instrumentID = null;
		String investorID = null;
		String productType = null;
		String brokerageFirmID = null;
		if (mapCondition.containsKey("instrumentID")
				&& !("").equals(toString(mapCondition.get("instrumentID")))) {
			instrumentID = toString(mapCondition.get("instrumentID"));
		}
		if (mapCondition.containsKey("productType")
				&& !("").equals(toString(mapCondition.get("productType")))) {
			productType = toString(mapCondition.get("productType"));
		}

		if (mapCondition.containsKey("accountID")
				&& !("").equals(toString(mapCondition.get("accountID")))) {
			investorID = toString(mapCondition.get("accountID"));
		}
		// This client ID is passed on to findCapital, which uses it only when the session holds no
		// client ID.
		if (mapCondition.containsKey("instClientID")
				&& !("").equals(toString(mapCondition.get("instClientID")))) {
			brokerageFirmID = toString(mapCondition.get("instClientID"));
		}
		// Fetches every matching capital-account row without paging. An empty result still yields
		// a list holding only the totals row, with both sums shown as "0".
		List<TmpOperTrade> results = findCapital(instrumentID, investorID,
				productType, brokerageFirmID);
		List<TmpOperTrade> resultss = new ArrayList<TmpOperTrade>();
		BigDecimal usedFee = new BigDecimal("0");
		BigDecimal tradeVolume = new BigDecimal("0");
		// Running totals are rounded HALF_UP at each step, volume to whole units and fee to two
		// decimals. For example, fees 1.005 then 2.004 give 1.01, then 3.014, which rounds to
		// 3.01.
		for (TmpOperTrade operOrderTemp : results) {

			tradeVolume = tradeVolume.add(operOrderTemp.getTradeVolume()).setScale(0, BigDecimal.ROUND_HALF_UP);// 成交量
			usedFee = usedFee.add(operOrderTemp.getUsedFee()).setScale(2, BigDecimal.ROUND_HALF_UP);// 总手续费

			// 格式化
			operOrderTemp.setTradeVolumeStr(operOrderTemp.getTradeVolume()
					.setScale(0).toString());
			// Prices are shown to three decimals and fees to two, rounded HALF_UP. The volume
			// string just before uses setScale(0) with no rounding mode, so a volume with a
			// nonzero fraction throws ArithmeticException.
			operOrderTemp.setTradePriceStr(operOrderTemp.getTradePrice()
					.setScale(3, BigDecimal.ROUND_HALF_UP).toString());
			operOrderTemp.setUsedFeeStr(operOrderTemp.getUsedFee()
					.setScale(2, BigDecimal.ROUND_HALF_UP).toString());

			// The returned rows are the same objects findCapital built, now carrying the formatted
			// string fields.
			resultss.add(operOrderTemp);
		}
		// Appended last as the totals row: trade time carries the 合计 label, the volume and fee
		// strings hold the sums, and other text columns get "--". Its BigDecimal fields are left
		// unset, so consumers must read the string fields.
		TmpOperTrade tepm = new TmpOperTrade();
		tepm.setInvestorID("--");
		tepm.setAccountName("--");
		tepm.setOrderSysID("--");
		tepm.setTradeTime("合计");
		tepm.setInstClientName("--");
		tepm.setBranchID("--");
		tepm.setInstrumentID("--");
		tepm.setDirection("--");
		tepm.setOffsetFlag("--");
		tepm.setExchID("--");
		tepm.setTradeVolumeStr(tradeVolume.toString());
		tepm.setTradePriceStr("--");
		tepm.setTradeID("--");
		tepm.setHedgeFlag("--");

		tepm.setUsedFeeStr(usedFee.toString());
		tepm.setTradeUser("--");
		tepm.setInvestManager("--");
		tepm.setInvestAdviser("--");
		tepm.setSeatID("--");
		tepm.setIpAddress("--");
		tepm.setMacAddress("--");
		tepm.setAdvIpAddr("--");
		tepm.setAdvMacAddr("--");
		tepm.setMngIpAddr("--");
		tepm.setMngMacAddr("--");
		tepm.setTradeUserName("--");
		tepm.setInvestAdviserName("--");
		tepm.setInvestManagerName("--");
		resultss.add(tepm);
		return resultss;
	}
	/**
	 * Null-safe conversion used throughout: null becomes an empty string and anything else its own
	 * toString, so lookup keys and setters receive no null from a missing column.
	 */
	private String toString(Object object){
		if(object==null){
			return "";
		}else{
			return object.toString();
		}
	}

	/**
	 * 用于子账户Excel导出
	 */
	public List<TmpOperTrade> exportExcelOWFTSubCap(
			Map<String, Object> mapCondition) {
		if (mapCondition.containsKey("searchType")
				&& !("").equals(mapCondition.get("searchType").toString())
				&& mapCondition.get("searchType").toString().equals("2")) {
		}
		String instClientID = (String) session.getAttribute("instClientID");
		String instrumentID = null;
		String investorID = null;
		String productType = null;
		String brokerageFirmID = null;
		if (mapCondition.containsKey("instrumentID")
				&& !("").equals(toString(mapCondition.get("instrumentID")))) {
			instrumentID = toString(mapCondition.get("instrumentID"));
		}
		if (mapCondition.containsKey("productType")
				&& !("").equals(toString(mapCondition.get("productType")))) {
			productType = toString(mapCondition.get("productType"));
		}

		if (mapCondition.containsKey("accountID")
				&& !("").equals(toString(mapCondition.get("accountID")))) {
			investorID = toString(mapCondition.get("accountID"));
		}
		if (mapCondition.containsKey("instClientID")
				&& !("").equals(toString(mapCondition.get("instClientID")))) {
			brokerageFirmID = toString(mapCondition.get("instClientID"));
		}
		// Same flow as exportExcelOWFTCap but over sub-account rows; the caller's client ID again
		// applies only when the session has none.
		List<TmpOperTrade> results = findSubAccount(instrumentID, investorID,
				productType, brokerageFirmID);
		List<TmpOperTrade> resultss = new ArrayList<TmpOperTrade>();
		BigDecimal usedFee = new BigDecimal("0");
		BigDecimal tradeVolume = new BigDecimal("0");
		// Totals and per-row formatting follow the same rounding rules as the capital export,
		// including the exception for fractional volumes.
		for (TmpOperTrade operOrderTemp : results) {

			tradeVolume = tradeVolume.add(operOrderTemp.getTradeVolume()).setScale(0, BigDecimal.ROUND_HALF_UP);// 成交量
			usedFee = usedFee.add(operOrderTemp.getUsedFee()).setScale(2, BigDecimal.ROUND_HALF_UP);// 总手续费

			operOrderTemp.setTradeVolumeStr(operOrderTemp.getTradeVolume()
					.setScale(0).toString());
			operOrderTemp.setTradePriceStr(operOrderTemp.getTradePrice()
					.setScale(3, BigDecimal.ROUND_HALF_UP).toString());
			operOrderTemp.setUsedFeeStr(operOrderTemp.getUsedFee()
					.setScale(2, BigDecimal.ROUND_HALF_UP).toString());

			resultss.add(operOrderTemp);
		}
		// The totals row here also fills the inner account ID and name with "--".
		TmpOperTrade tepm = new TmpOperTrade();
		tepm.setInvestorID("--");
		tepm.setAccountName("--");
		tepm.setOrderSysID("--");
		tepm.setTradeTime("合计");
		tepm.setInstClientName("--");
		tepm.setBranchID("--");
		tepm.setInstrumentID("--");
		tepm.setDirection("--");
		tepm.setOffsetFlag("--");
		tepm.setExchID("--");
		tepm.setTradeVolumeStr(tradeVolume.toString());
		tepm.setTradePriceStr("--");
		tepm.setTradeID("--");
		tepm.setHedgeFlag("--");

		tepm.setUsedFeeStr(usedFee.toString());
		tepm.setTradeUser("--");
		tepm.setInvestManager("--");
		tepm.setInvestAdviser("--");
		tepm.setSeatID("--");
		tepm.setIpAddress("--");
		tepm.setMacAddress("--");
		tepm.setAdvIpAddr("--");
		tepm.setAdvMacAddr("--");
		tepm.setMngIpAddr("--");
		tepm.setMngMacAddr("--");
		tepm.setInneraccountID("--");
		tepm.setInneraccountName("--");
		tepm.setTradeUserName("--");
		tepm.setInvestAdviserName("--");
		tepm.setInvestManagerName("--");
		resultss.add(tepm);
		return resultss;
	}

	/**
	 * 合计业务的总分手数
	 */
	public TmpOperTrade totleTrade(Map<String, Object> mapCondition) {
		// Sums volume and fee over the unpaged result for the given filters; the session client ID
		// again takes precedence over the condition map.
		String instClientID = (String) session.getAttribute("instClientID");
		String instrumentID = null;
		String investorID = null;
		String productType = null;
		String brokerageFirmID = null;
		if (mapCondition.containsKey("instrumentID")
				&& !("").equals(toString(mapCondition.get("instrumentID")))) {
			instrumentID = mapCondition.get("instrumentID").toString();
		}
		if (mapCondition.containsKey("productType")
				&& !("").equals(toString(mapCondition.get("productType")))) {
			productType = mapCondition.get("productType").toString();
		}

		if (mapCondition.containsKey("accountID")
				&& !("").equals(toString(mapCondition.get("accountID")))) {
			investorID = mapCondition.get("accountID").toString();
		}
		if (null == instClientID
				&& mapCondition.containsKey("instClientID")
				&& !("").equals(toString(mapCondition.get("instClientID")))) {
			instClientID = mapCondition.get("instClientID").toString();
		}
		List<Object[]> tmpList = new ArrayList<Object[]>();
		// A searchType of "1" totals capital-account trades, and any other non-empty value totals
		// sub-account trades. When searchType is missing or empty, no query runs and both totals
		// stay zero.
		if (mapCondition.containsKey("searchType")
				&& !("").equals(toString(mapCondition.get("searchType")))) {
			if (toString(mapCondition.get("searchType")).equals("1")) {
				tmpList = operWFTradeRepository.findWFByCaptial(
						PsUtil.convertToNull(instrumentID),
						PsUtil.convertToNull(investorID),
						PsUtil.convertToNull(productType),
						PsUtil.convertToNull(instClientID));
			} else {
				tmpList = operWFTradeRepository.findWFBySubAccount(
						PsUtil.convertToNull(instrumentID),
						PsUtil.convertToNull(investorID),
						PsUtil.convertToNull(productType),
						PsUtil.convertToNull(instClientID));
			}
		}

		BigDecimal tradeVolume = new BigDecimal("0");
		BigDecimal usedFee = new BigDecimal("0");
		// Index 11 is volume and index 15 is fee in both row layouts, and a null counts as 0.0.
		// Each step rounds to three decimals HALF_UP, so volumes 2, null and 3.5 give 2.000,
		// 2.000, then 5.500.
		if (tmpList != null && !tmpList.isEmpty()) {
			for (Object[] o : tmpList) {
				tradeVolume = tradeVolume
						.add(new BigDecimal(o[11] == null ? "0.0" : o[11]
								.toString())).setScale(3,
								BigDecimal.ROUND_HALF_UP);
				usedFee = usedFee
						.add(new BigDecimal(o[15] == null ? "0.0" : o[15]
								.toString())).setScale(3,
								BigDecimal.ROUND_HALF_UP);
			}
		}
		// Only volume and fee are set on the returned object, so callers get no row data from it.
		TmpOperTrade tmpOperTrade = new TmpOperTrade();
		tmpOperTrade.setTradeVolume(tradeVolume);
		tmpOperTrade.setUsedFee(usedFee);
		return tmpOperTrade;
	}

	// 资金账户导出数据查询
	public List<TmpOperTrade> findCapital(String instrumentID,
			String investorID, String productType, String instClientId) {
		// The session client ID overrides the instClientId argument; the argument is used only
		// when the session has none.
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == instClientID) {
			instClientID = instClientId;
		}
		List<TmpOperTrade> result = new ArrayList<TmpOperTrade>();
		// Rows arrive as positional arrays: 1 broker, 2 exchange, 3 order system ID, 4 investor, 5
		// trade ID, 6 instrument, 7 direction, 8 offset flag, 9 hedge flag, 10 price, 11 volume,
		// 12 trader, 13 trading day, 14 time, 15 fee, 16 branch ID, 17 branch name, 18 advice
		// order key, 19 IP, 20 MAC. Index 0 is not read.
		List<Object[]> tmpList = operWFTradeRepository.findWFByCaptial(
				PsUtil.convertToNull(instrumentID),
				PsUtil.convertToNull(investorID),
				PsUtil.convertToNull(productType),
				PsUtil.convertToNull(instClientID));
		Map<String, Object> userName = operWFOrderService.tradeUserName();
		Map<String, Object> instclientName = operWFOrderService
				.getInstclientName();
		Map<String, Object> accountName = operWFOrderService.getAccountName();
		Map<String, List> adviceorder = operWFOrderService.getAdviceorder();

		if (tmpList != null && tmpList.size() > 0) {
			for (Object[] o : tmpList) {
				TmpOperTrade entity = new TmpOperTrade();
				entity.setBrokerid(toString(o[1]));
				entity.setExchID(toString(o[2]));
				if (o[3] != null) {
					entity.setOrderSysID(toString(o[3]));
				} else {
					entity.setOrderSysID("");
				}
				entity.setInvestorID(toString(o[4]));
				entity.setTradeID(toString(o[5]));
				entity.setInstrumentID(toString(o[6]));
				entity.setDirection(toString(o[7]));
				entity.setOffsetFlag(toString(o[8]));
				entity.setHedgeFlag(toString(o[9]));
				// Columns 10, 11 and 15 must hold numbers. A null becomes an empty string, and the
				// BigDecimal constructor throws NumberFormatException for it.
				entity.setTradePrice(new BigDecimal(toString(o[10])));
				entity.setTradeVolume(new BigDecimal(toString(o[11])));
				entity.setTradeUser(toString(o[12]));
				entity.setTradingDay(toString(o[13]));
				entity.setTradeTime(toString(o[14]));
				entity.setUsedFee(new BigDecimal(toString(o[15])));
				entity.setBranchID(toString(o[16]));
				entity.setBranchName(toString(o[17]));

				entity.setAdvIpAddr(toString(o[19]));
				entity.setAdvMacAddr(toString(o[20]));
				// Uses the same broker-plus-investor key as the paged capital query.
				if (accountName.containsKey(entity.getBrokerid()
						+ entity.getInvestorID())) {
					entity.setAccountName(toString(accountName.get(entity
							.getBrokerid() + entity.getInvestorID())));
				}
				if (instclientName.containsKey(toString(
						entity.getBrokerid()))) {
					entity.setInstClientName(toString(instclientName
							.get(toString(entity.getBrokerid()))));
				}
				// A match on the advice order key at index 18 replaces the addresses read from
				// indexes 19 and 20.
				if (adviceorder.containsKey(toString(o[18]))) {
					entity.setInvestAdviser(toString(adviceorder.get(
							toString(o[18])).get(0)));
					entity.setAdvIpAddr(toString(adviceorder.get(
							toString(o[18])).get(1)));
					entity.setAdvMacAddr(toString(adviceorder.get(
							toString(o[18])).get(2)));// 投资顾问MAC
					entity.setInvestAdviserName(toString(adviceorder.get(
							toString(o[18])).get(3))); // 投资顾问姓名
					entity.setInvestManager(toString(adviceorder.get(
							toString(o[18])).get(4))); // 基金经理
					entity.setMngIpAddr(toString(adviceorder.get(
							toString(o[18])).get(5)));// 基金经理IP
					entity.setMngMacAddr(toString(adviceorder.get(
							toString(o[18])).get(6)));// 基金经理MAC
					entity.setInvestManagerName(toString(adviceorder.get(
							toString(o[18])).get(7))); // 基金经理姓名
				}
				// Here the trader name key is broker ID plus the trader at index 12, not a
				// separate user ID column as in the paged query.
				if (userName.containsKey(toString(
						entity.getBrokerid()) + toString(toString(entity.getTradeUser())))) {
					entity.setTradeUserName(toString(userName.get(toString(
							entity.getBrokerid()) + toString(toString(entity.getTradeUser())))));
				}
				result.add(entity);
			}
		}
		return result;

	}

	// 子账户导出数据查询
	public List<TmpOperTrade> findSubAccount(String instrumentID,
			String investorID, String productType, String instClientId) {
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == instClientID) {
			instClientID = instClientId;
		}

		List<TmpOperTrade> result = new ArrayList<TmpOperTrade>();
		// Only productType and the client ID pass through PsUtil.convertToNull; instrumentID and
		// investorID reach the repository as given.
		List<Object[]> tmpList = operWFTradeRepository.findWFBySubAccount(
				instrumentID, investorID, PsUtil.convertToNull(productType),
				PsUtil.convertToNull(instClientID));
		// The lookup maps are loaded once per call, before the loop, as in findCapital.
		Map<String, List> accountID = operWFOrderService.getAccountID();
		Map<String, Object> instclientName = operWFOrderService
				.getInstclientName();
		Map<String, List> adviceorder = operWFOrderService.getAdviceorder();
		Map<String, Object> subAccountName = operWFOrderService
				.subAccountName();
		Map<String, Object> userName = operWFOrderService.tradeUserName();
		if (tmpList != null && tmpList.size() > 0) {
			for (Object[] o : tmpList) {
				TmpOperTrade entity = new TmpOperTrade();
				// This layout differs from findCapital. 12 trader, 13 trading day, 14 time, 15
				// fee, 18 sub-account key, 19 advice order id, 20 IP and 21 MAC.
				entity.setBrokerid(toString(o[1]));
				entity.setExchID(toString(o[2]));
				if (o[3] != null) {
					entity.setOrderSysID(toString(o[3]));
				} else {
					entity.setOrderSysID("");
				}
				entity.setInvestorID(toString(o[4]));
				entity.setTradeID(toString(o[5]));
				entity.setInstrumentID(toString(o[6]));
				entity.setDirection(toString(o[7]));
				entity.setOffsetFlag(toString(o[8]));
				entity.setHedgeFlag(toString(o[9]));
				entity.setTradePrice(new BigDecimal(toString(o[10])));
				entity.setTradeVolume(new BigDecimal(toString(o[11])));
				entity.setTradeUser(toString(o[12]));
				entity.setTradingDay(toString(o[13]));
				entity.setTradeTime(toString(o[14]));
				entity.setUsedFee(new BigDecimal(toString(o[15])));

				entity.setAdvIpAddr(toString(o[20]));
				entity.setAdvMacAddr(toString(o[21]));
				// Index 19 is the advice order key. A match overrides the addresses read from 20
				// and 21.
				if (adviceorder.containsKey(toString(o[19]))) {
					entity.setInvestAdviser(toString(adviceorder.get(
							toString(o[19])).get(0)));
					entity.setAdvIpAddr(toString(adviceorder.get(
							toString(o[19])).get(1))); // 投资顾问IP
					entity.setAdvMacAddr(toString(adviceorder.get(
							toString(o[19])).get(2)));// 投资顾问MAC
					entity.setInvestAdviserName(toString(adviceorder.get(
							toString(o[19])).get(3))); // 投资顾问姓名
					entity.setInvestManager(toString(adviceorder.get(
							toString(o[19])).get(4))); // 基金经理
					entity.setMngIpAddr(toString(adviceorder.get(
							toString(o[19])).get(5)));// 基金经理IP
					entity.setMngMacAddr(toString(adviceorder.get(
							toString(o[19])).get(6)));// 基金经理MAC
					entity.setInvestManagerName(toString(adviceorder.get(
							toString(o[19])).get(7))); // 基金经理姓名
				}
				// The inner account fields come from the list under the sub-account key at index
				// 18, where entry 0 is the ID and entry 1 the name.
				if (accountID
						.containsKey(toString(o[18]))) {
					entity.setInneraccountID(toString(accountID.get(
							toString(toString(o[18]))).get(0)));
					entity.setInneraccountName(toString(accountID.get(
							toString(toString(o[18]))).get(1)));
				}
				if (instclientName.containsKey(toString(entity.getBrokerid()))) {
					entity.setInstClientName(toString(instclientName
							.get(toString(entity.getBrokerid()))));
				}
				if (subAccountName.containsKey(entity.getBrokerid()
						+ entity.getInvestorID())) {
					entity.setAccountName(toString(subAccountName.get(entity
							.getBrokerid() + entity.getInvestorID())));
				}
				// Runs after the subAccountName lookup, so a match on the sub-account key at index
				// 18 replaces the account name set above.
				if (accountID
						.containsKey(toString(toString(o[18])))) {
					entity.setAccountID(toString(accountID.get(
							toString(toString(o[18]))).get(0)));
					entity.setAccountName(toString(accountID.get(
							toString(toString(o[18]))).get(1)));
				}
				// The trader name key is broker ID plus the trader at index 12, as in findCapital.
				if (userName.containsKey(toString(
						entity.getBrokerid()) + toString(
								toString(entity.getTradeUser())))) {
					entity.setTradeUserName(toString(userName.get(toString(
							entity.getBrokerid()) + toString(
									toString(entity.getTradeUser())))));
				}
				result.add(entity);
			}
		}
		return result;

	}

}
