/*
 * Reports investor account capital history in two views chosen by a type flag: "1" for
 * account-level capital, and another value for sub-account detail. The map-based query needs "2"
 * for that second view, while the other methods treat any value other than "1" as sub-account.
 * Each method resolves the institution client ID from the session and falls back to a value on the
 * request. It then queries HisInvestorAccountRepository or HisInvestorAccountMapper with filters
 * passed through PsUtil.convertToNull. The statistics query adds a risk ratio per row, the export
 * turns raw Object[] rows into formatted strings, and the total method sums four money columns
 * from the same raw rows the export reads.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.his.HisInvestorAccount;
import com.obverex.orgClear.mapper.HisInvestorAccountMapper;
import com.obverex.orgClear.repository.HisInvestorAccountRepository;
import com.obverex.orgClear.service.HisInvestorAccountService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;

@Named("hisInvestorAccountService")
public class HisInvestorAccountServiceImpl implements HisInvestorAccountService {

	@Inject
	HisInvestorAccountRepository hisInvestorAccountRepository;

	private FrameworkSession session;

	@Inject
	private HisInvestorAccountMapper hisInvestorAccountMapper;

	/**
	 * description:根据子账号ID和账户ID，获取资金详情
	 * 
	 * 获取资金详情（用于统计）
	 * 
	 */
	public List<HisInvestorAccount> findBySubAccountIdAndAccountId(Map<String, Object> requestMap) {
		String instClientID = (String) session.getAttribute("instClientID");
		// The request map is consulted only when the session has no client ID and the map holds a
		// non-null value; toString lets non-String values through.
		if (instClientID == null && requestMap.get("instClientID") != null) {
			instClientID = requestMap.get("instClientID").toString();
		}

		List<HisInvestorAccount> lists = new ArrayList<HisInvestorAccount>();
		String accountID = (String) requestMap.get("accountID");
		String startDate = (String) requestMap.get("beginDate");
		String endDate = (String) requestMap.get("endDate");
		// String.valueOf turns a missing queryType into the text "null", which matches neither
		// branch, so the method then returns an empty list.
		String queryType = String.valueOf(requestMap.get("queryType"));

		if (StringUtils.equals(queryType, "1")) {// 1：资金查询
			lists = hisInvestorAccountRepository.findAccByCap(PsUtil.convertToNull(accountID),
					PsUtil.convertToNull(startDate), PsUtil.convertToNull(endDate),
					PsUtil.convertToNull(instClientID));

			for (HisInvestorAccount entity : lists) {
				// Risk is margin divided by dynamic rights, e.g. margin 2000 over rights 10000
				// gives 0.2; zero rights gives a risk of 0 rather than dividing by zero.
				if (entity.getDynamicRights() == 0) {
					entity.setRisk(0D);
				} else {
					entity.setRisk(entity.getMargin() / entity.getDynamicRights());
				}
			}
		} else if (StringUtils.equals(queryType, "2")) {// 2:子账号资金明细
			lists = hisInvestorAccountRepository.findAccBySubCap(PsUtil.convertToNull(accountID),
					PsUtil.convertToNull(startDate), PsUtil.convertToNull(endDate),
					PsUtil.convertToNull(instClientID));
			// Same risk rule as the capital branch, applied to the sub-account rows.
			for (HisInvestorAccount entity : lists) {
				if (entity.getDynamicRights() == 0) {
					entity.setRisk(0D);
				} else {
					entity.setRisk(entity.getMargin() / entity.getDynamicRights());
				}
			}
		}
		return lists;
	}

	/* 查询明细基本信息 */
	public FrameworkPage<Map<String, Object>> findAllHisAccountByQueryInMapper(
			HisInvestorAccount tmpOper, FrameworkPageable frameworkPageable, Integer orderType,
			Integer orderWay) {
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == instClientID) {
			// Here the fallback is the filter's brokerage firm ID, not a separate instClientID
			// field.
			instClientID = tmpOper.getBrokerageFirmID();
		}
		List<Map<String, Object>> tmp = new ArrayList<Map<String, Object>>();
		// searchType must be non-null. "1" selects the account-level capital query and every other
		// value the sub-account query, both paged and ordered by the mapper.
		if (tmpOper.getSearchType().equals("1")) {
			tmp = hisInvestorAccountMapper.findHisAccountByCapQuery(
					PsUtil.convertToNull(tmpOper.getBeginDate()),
					PsUtil.convertToNull(tmpOper.getEndDate()),
					PsUtil.convertToNull(tmpOper.getTraderID()),
					PsUtil.convertToNull(instClientID), frameworkPageable, orderType, orderWay);
		} else {
			tmp = hisInvestorAccountMapper.findHisAccountBySubCapQuery(
					PsUtil.convertToNull(tmpOper.getBeginDate()),
					PsUtil.convertToNull(tmpOper.getEndDate()),
					PsUtil.convertToNull(tmpOper.getTraderID()),
					PsUtil.convertToNull(instClientID), frameworkPageable, orderType, orderWay);
		}
		return FrameworkPage.getFrameworkPage(frameworkPageable, tmp);
	}

	/* 导出列表信息 */
	public List<HisInvestorAccount> exportExcelHIA(HisInvestorAccount tmpOper) {
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == instClientID) {
			instClientID = tmpOper.getBrokerageFirmID();
		}
		List<Object[]> tmp = new ArrayList<Object[]>();
		// Same branch rule as the paged listing, but against repository queries that return
		// unpaged Object[] rows.
		if (tmpOper.getSearchType().equals("1")) {
			tmp = hisInvestorAccountRepository.findRealAccountByCapQuery(
					PsUtil.convertToNull(tmpOper.getBeginDate()),
					PsUtil.convertToNull(tmpOper.getEndDate()),
					PsUtil.convertToNull(tmpOper.getTraderID()),
					PsUtil.convertToNull(instClientID));
		} else {
			tmp = hisInvestorAccountRepository.findRealAccountBySubCapQuery(
					PsUtil.convertToNull(tmpOper.getBeginDate()),
					PsUtil.convertToNull(tmpOper.getEndDate()),
					PsUtil.convertToNull(tmpOper.getTraderID()),
					PsUtil.convertToNull(instClientID));
		}
		List<HisInvestorAccount> result = new ArrayList<HisInvestorAccount>();
		BigDecimal margin = new BigDecimal("0");// 保证金占用
		BigDecimal positionProfit = new BigDecimal("0");// 持仓盈亏
		BigDecimal closeProfit = new BigDecimal("0");// 平仓总盈亏
		BigDecimal dynamicRights = new BigDecimal("0");// 账户权益
		if (tmp != null && tmp.size() > 0) {
			// Every row needs at least 17 non-null columns, since each is read with toString; a
			// null column throws NullPointerException.
			for (Object[] obj : tmp) {
				DecimalFormat df = new DecimalFormat(",##0.00");
				// Column 14 is scaled by 100 and formatted with ",##0.00" plus a percent sign, so
				// 0.123456 becomes "12.35%" and 12.5 becomes "1,250.00%".
				BigDecimal risk = new BigDecimal(obj[14].toString());
				risk = risk.multiply(new BigDecimal(100));
				margin = margin.add(new BigDecimal(obj[5].toString())).setScale(3,
						BigDecimal.ROUND_HALF_UP);
				positionProfit = positionProfit.add(new BigDecimal(obj[10].toString())).setScale(3,
						BigDecimal.ROUND_HALF_UP);
				closeProfit = closeProfit.add(new BigDecimal(obj[9].toString())).setScale(3,
						BigDecimal.ROUND_HALF_UP);
				dynamicRights = dynamicRights.add(new BigDecimal(obj[12].toString())).setScale(3,
						BigDecimal.ROUND_HALF_UP);
				// Columns 3 to 13 are each rounded half-up to two decimals and kept as plain
				// strings without grouping, e.g. 1234.565 becomes "1234.57". Columns 0–2, 15 and
				// 16 pass through as text.
				HisInvestorAccount entity = new HisInvestorAccount(obj[0].toString(),
						obj[1].toString(), obj[2].toString(), new BigDecimal(obj[3].toString())
								.setScale(2, BigDecimal.ROUND_HALF_UP).toString(),
						new BigDecimal(obj[4].toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
								.toString(),
						new BigDecimal(obj[5].toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
								.toString(),
						new BigDecimal(obj[6].toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
								.toString(),
						new BigDecimal(obj[7].toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
								.toString(),
						new BigDecimal(obj[8].toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
								.toString(),
						new BigDecimal(obj[9].toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
								.toString(),
						new BigDecimal(obj[10].toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
								.toString(),
						new BigDecimal(obj[11].toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
								.toString(),
						new BigDecimal(obj[12].toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
								.toString(),
						new BigDecimal(obj[13].toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
								.toString(),
						df.format(risk) + "%", obj[15].toString(), obj[16].toString());
				result.add(entity);
			}
		}
		return result;
	}

	/* 合计 */
	public HisInvestorAccount totalHisCapitalReport(HisInvestorAccount hisFundNetValue) {
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == instClientID) {
			instClientID = hisFundNetValue.getBrokerageFirmID();
		}
		List<Object[]> tmp = new ArrayList<Object[]>();
		// For identical filters this reads the same raw rows as exportExcelHIA, so the totals
		// cover exactly the exported rows.
		if (hisFundNetValue.getSearchType().equals("1")) {
			tmp = hisInvestorAccountRepository.findRealAccountByCapQuery(
					PsUtil.convertToNull(hisFundNetValue.getBeginDate()),
					PsUtil.convertToNull(hisFundNetValue.getEndDate()),
					PsUtil.convertToNull(hisFundNetValue.getTraderID()),
					PsUtil.convertToNull(instClientID));
		} else {
			tmp = hisInvestorAccountRepository.findRealAccountBySubCapQuery(
					PsUtil.convertToNull(hisFundNetValue.getBeginDate()),
					PsUtil.convertToNull(hisFundNetValue.getEndDate()),
					PsUtil.convertToNull(hisFundNetValue.getTraderID()),
					PsUtil.convertToNull(instClientID));
		}
		BigDecimal margin = new BigDecimal("0");// 保证金占用
		BigDecimal positionProfit = new BigDecimal("0");// 持仓盈亏
		BigDecimal closeProfit = new BigDecimal("0");// 平仓总盈亏
		BigDecimal dynamicRights = new BigDecimal("0");// 账户权益
		// With no rows, all four totals stay 0.
		if (tmp != null && tmp.size() > 0) {
			for (Object[] obj : tmp) {
				// Each addition is rounded half-up to three decimals before the next one. So
				// 100.1235 and then 50.0004 give 100.124 and then 150.124: rounding happens per
				// step, not once at the end.
				margin = margin.add(new BigDecimal(obj[5].toString())).setScale(3,
						BigDecimal.ROUND_HALF_UP);
				positionProfit = positionProfit.add(new BigDecimal(obj[10].toString())).setScale(3,
						BigDecimal.ROUND_HALF_UP);
				closeProfit = closeProfit.add(new BigDecimal(obj[9].toString())).setScale(3,
						BigDecimal.ROUND_HALF_UP);
				dynamicRights = dynamicRights.add(new BigDecimal(obj[12].toString())).setScale(3,
						BigDecimal.ROUND_HALF_UP);
			}
		}
		// Only margin, close profit, position profit and dynamic rights are filled; every other
		// field of the summary row is an empty string.
		return new HisInvestorAccount("", "", "", "", "", margin.toString(),
				"", "", "", closeProfit.toString(), positionProfit.toString(), "",
				dynamicRights.toString(), "", "", "");
	}

}
