/*
 * Lists sub-fund capital, stock and futures positions, and fixed-income items for a FOF client,
 * after narrowing by the six search conditions. Each public method first builds a Scope, which
 * loads the sub-fund nodes that match the filters and the client's capital accounts keyed by fund
 * and inner account. Rows from the investor-account, client-position or fixed-income repositories
 * are kept only when their fund is in scope, and the account rows and positions are also split
 * into futures or securities by market class. Every kept row is copied by property name into a
 * result object that also gets fund and investor names. The stock and futures position lists then
 * add ratios computed over the kept rows.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.FOFInstClient;
import com.obverex.orgClear.entity.account.FOFRiskCapitalAccount;
import com.obverex.orgClear.entity.account.FOFRiskFixedIncomeSet;
import com.obverex.orgClear.entity.account.FOFRiskFuturesCapital;
import com.obverex.orgClear.entity.account.FOFRiskFuturesPositon;
import com.obverex.orgClear.entity.account.FOFRiskSecuritiesCapital;
import com.obverex.orgClear.entity.account.FOFRiskStockPositions;
import com.obverex.orgClear.entity.account.FOFRiskSubNode;
import com.obverex.orgClear.entity.account.TmpFOFRiskFixedIncomeSet;
import com.obverex.orgClear.entity.sync.FOFRiskOperClientPosition;
import com.obverex.orgClear.entity.sync.FOFRiskOperInvestorAccount;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.repository.FOFInstClientRepository;
import com.obverex.orgClear.repository.FOFRiskCapitalAccountRepository;
import com.obverex.orgClear.repository.FOFRiskFixedIncomeSetRepository;
import com.obverex.orgClear.repository.FOFRiskOperClientPositionRepository;
import com.obverex.orgClear.repository.FOFRiskOperInvestorAccountRepository;
import com.obverex.orgClear.repository.FOFRiskSubNodeRepository;
import com.obverex.orgClear.service.FOFRiskCapitalAccountListService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 子基金资金、持仓、固收理财查询。六个条件依次为：FOF客户号（空则取登录客户号）、子基金产品名称（包含）、
 * 子基金所属机构名称（包含）、子基金所属机构代码、子基金产品代码、投资者代码；空条件不限。
 * 期货/证券按资金账户的市场分类区分（0 为期货）。
 */
@Named("fOFRiskCapitalAccountListService")
public class FOFRiskCapitalAccountListServiceImpl implements FOFRiskCapitalAccountListService {
	@Inject
	FOFRiskSubNodeRepository fOFRiskSubNodeRepository;
	@Inject
	FOFInstClientRepository fOFInstClientRepository;
	@Inject
	FOFRiskCapitalAccountRepository fOFRiskCapitalAccountRepository;
	@Inject
	FOFRiskOperInvestorAccountRepository fOFRiskOperInvestorAccountRepository;
	@Inject
	FOFRiskOperClientPositionRepository fOFRiskOperClientPositionRepository;
	@Inject
	FOFRiskFixedIncomeSetRepository fOFRiskFixedIncomeSetRepository;
	FrameworkSession session;

	/**
	 * Divisor that turns an annual rate into a daily one.
	 */
	private static final BigDecimal DAYS_OF_YEAR = new BigDecimal(365);

	@Override
	public List<FOFRiskSecuritiesCapital> findSecuritiesCapitalList(String fof_ID, String fundName, String cAM_Name, String cAMInst,
			String secret, String investorNo) {
		return capitals(FOFRiskSecuritiesCapital.class, false, new Scope(fof_ID, fundName, cAM_Name, cAMInst, secret), investorNo);
	}

	@Override
	public List<FOFRiskFuturesCapital> findFuturesCapitalList(String fof_ID, String fundName, String cAM_Name, String cAMInst,
			String secret, String investorNo) {
		List<FOFRiskFuturesCapital> list = capitals(FOFRiskFuturesCapital.class, true,
				new Scope(fof_ID, fundName, cAM_Name, cAMInst, secret), investorNo);
		for (FOFRiskFuturesCapital c : list) {
			// Risk is trade margin over balance; margin 200 on balance 1000 gives 0.2.
			c.setRisk(FOFRiskHelper.div(c.getTradeMargin(), c.getBalance()));
		}
		return list;
	}

	@Override
	public List<FOFRiskStockPositions> findStockPositions(String fof_ID, String fundName, String cAM_Name, String cAMInst,
			String secret, String investorNo) {
		Scope s = new Scope(fof_ID, fundName, cAM_Name, cAMInst, secret);
		List<FOFRiskStockPositions> list = new ArrayList<>();
		// Total position value per sub-fund, summed over the kept stock rows only.
		Map<String, BigDecimal> fundValues = new HashMap<>();
		for (FOFRiskOperClientPosition p : positions(s, investorNo, false)) {
			list.add(s.bean(FOFRiskStockPositions.class, p, p.getFofFundID(), p.getInvestorID()));
			fundValues.merge(p.getFofFundID(), FOFRiskHelper.nz(p.getPositionValue()), BigDecimal::add);
		}
		for (FOFRiskStockPositions p : list) {
			// The bean's fundID is the row's fofFundID, so it keys into fundValues; rows of 300
			// and 700 in one fund give 0.3 and 0.7.
			p.setPositionRatio(FOFRiskHelper.div(p.getPositionValue(), fundValues.get(p.getFundID())));
		}
		return list;
	}

	/** 按子基金、投资者、合约汇总多空持仓；持仓比例为该行多空持仓占同一合约全部多空持仓之比 */
	@Override
	public List<FOFRiskFuturesPositon> findFuturesPositonList(String fof_ID, String fundName, String cAM_Name, String cAMInst,
			String secret, String investorNo) {
		Scope s = new Scope(fof_ID, fundName, cAM_Name, cAMInst, secret);
		Map<String, FOFRiskFuturesPositon> rows = new LinkedHashMap<>();
		Map<String, long[]> totals = new HashMap<>();
		for (FOFRiskOperClientPosition p : positions(s, investorNo, true)) {
			// Rows for the same fund, investor and instrument merge into one result, whatever
			// their direction.
			FOFRiskFuturesPositon r = rows.computeIfAbsent(p.getFofFundID() + "#" + p.getInvestorID() + "#" + p.getInstrumentID(), k -> {
				FOFRiskFuturesPositon n = s.bean(FOFRiskFuturesPositon.class, p, p.getFofFundID(), p.getInvestorID());
				n.setInstrument(p.getInstrumentID());
				n.setBuyPosition(0);
				return n;
			});
			// A null position counts as zero.
			int pos = p.getPosition() == null ? 0 : p.getPosition();
			// Any direction other than the buy value is counted as a sell.
			boolean buy = DirectionEnum.CN_BUY.getStringValue().equals(p.getDirection());
			if (buy) {
				r.setBuyPosition(r.getBuyPosition() + pos);
			} else {
				r.setSellPosition(r.getSellPosition() + pos);
			}
			// Totals span every fund and investor in scope for the instrument: index 0 holds buys
			// and index 1 holds sells.
			totals.computeIfAbsent(p.getInstrumentID(), k -> new long[2])[buy ? 0 : 1] += pos;
		}
		for (FOFRiskFuturesPositon r : rows.values()) {
			long[] t = totals.get(r.getInstrument());
			r.setNetPosition((long) (r.getBuyPosition() - r.getSellPosition()));
			r.setBuyPositionCycle(t[0]);
			r.setSellPositionCycle(t[1]);
			// With buy 10 and sell 0 against instrument totals of 30 and 10, the ratio is 10/40 =
			// 0.25; a zero total yields 0 rather than dividing.
			r.setPositionRatio(t[0] + t[1] == 0 ? 0 : (double) (r.getBuyPosition() + r.getSellPosition()) / (t[0] + t[1]));
		}
		return new ArrayList<>(rows.values());
	}

	/** 固收理财；预期日化收益率 = 预期年化收益率 / 365 */
	@Override
	public List<TmpFOFRiskFixedIncomeSet> findFixedIncomeSetList(String fof_ID, String fundName, String cAM_Name, String cAMInst,
			String secret, String investorNo) {
		Scope s = new Scope(fof_ID, fundName, cAM_Name, cAMInst, secret);
		List<TmpFOFRiskFixedIncomeSet> list = new ArrayList<>();
		// Items are fetched for the whole client, and only funds in scope are kept.
		for (FOFRiskFixedIncomeSet f : fOFRiskFixedIncomeSetRepository.findByInstClientID(s.inst)) {
			if (s.nodes.containsKey(f.getFundProductID())) {
				// No investor applies to these items, so the investor fields are built from null.
				TmpFOFRiskFixedIncomeSet t = s.bean(TmpFOFRiskFixedIncomeSet.class, f, f.getFundProductID(), null);
				// An annual rate of 0.0365 gives 0.0365/365 = 0.0001 per day; a missing rate stays
				// null.
				t.setIncomeRateForDay(f.getIncomeRate() == null ? null : FOFRiskHelper.div(f.getIncomeRate(), DAYS_OF_YEAR));
				list.add(t);
			}
		}
		return list;
	}

	private <T> List<T> capitals(Class<T> type, boolean futures, Scope s, String investorNo) {
		List<T> list = new ArrayList<>();
		// Only the investor filter goes to the repository; fund scope and market class are checked
		// in memory.
		for (FOFRiskOperInvestorAccount a : fOFRiskOperInvestorAccountRepository.findByCondition(s.inst, null, null,
				PsUtil.convertToNull(investorNo))) {
			// The row's own market is passed, so it takes precedence over the account's market.
			if (s.nodes.containsKey(a.getFofFundID()) && futures == s.futures(a.getFofFundID(), a.getInvestorID(), a.getMarket())) {
				list.add(s.bean(type, a, a.getFofFundID(), a.getInvestorID()));
			}
		}
		return list;
	}

	private List<FOFRiskOperClientPosition> positions(Scope s, String investorNo, boolean futures) {
		List<FOFRiskOperClientPosition> list = fOFRiskOperClientPositionRepository.findByCondition(s.inst, null, null,
				PsUtil.convertToNull(investorNo));
		// No market is passed, so the class comes only from the capital account; a position with
		// no matching account counts as securities.
		list.removeIf(p -> !s.nodes.containsKey(p.getFofFundID()) || futures != s.futures(p.getFofFundID(), p.getInvestorID(), null));
		return list;
	}

	/** 一次查询的范围：符合条件的子基金节点（按产品代码）和客户号下的资金账户 */
	private final class Scope {
		final String inst;
		final Map<String, FOFRiskSubNode> nodes = new HashMap<>();
		final Map<String, FOFRiskCapitalAccount> accounts = new HashMap<>();

		Scope(String fof_ID, String fundName, String cAM_Name, String cAMInst, String secret) {
			// A blank FOF ID falls back to the logged-in client.
			inst = PsUtil.isNullOrBlank(fof_ID) ? (String) session.getAttribute("instClientID") : fof_ID;
			Map<String, String> instNames = new HashMap<>();
			// Maps institution-client IDs to names so that the institution-name filter can match
			// in memory.
			for (FOFInstClient c : fOFInstClientRepository.findByCondition(inst, null, null)) {
				instNames.put(c.getFofInstClientID(), c.getFofInstClientName());
			}
			// The institution code and product code filters go to the repository; the product name
			// and institution name filters are substring checks applied below.
			for (FOFRiskSubNode n : fOFRiskSubNodeRepository.findByCondition(PsUtil.convertToNull(cAMInst), PsUtil.convertToNull(secret),
					null, null, inst)) {
				if (FOFRiskHelper.contains(n.getFundProductName(), fundName)
						&& FOFRiskHelper.contains(instNames.get(n.getFofInstClientID()), cAM_Name)) {
					nodes.put(n.getFundProductID(), n);
				}
			}
			for (FOFRiskCapitalAccount a : fOFRiskCapitalAccountRepository.findByInstClientID(inst)) {
				// Keyed by fund and inner account ID; the lookups below pass the investor ID as
				// the inner account part.
				accounts.put(a.getFundProductID() + "#" + a.getInnerAccountID(), a);
			}
		}

		/** 行自身的市场分类优先，否则取资金账户的市场分类 */
		boolean futures(String fundID, String investorID, String market) {
			FOFRiskCapitalAccount a = accounts.get(fundID + "#" + investorID);
			// A null row market with an account market of "0" is futures; with no account and no
			// row market the result is false.
			return "0".equals(market != null ? market : a == null ? null : a.getMarket());
		}

		/** 以行的同名属性填写结果对象，并写入子基金、投资者名称 */
		<T> T bean(Class<T> type, Object row, String fundID, String investorID) {
			// The row's properties arrive as a map, and the four fixed keys below overwrite any
			// same-named entries.
			Map<String, Object> m = FOFRiskHelper.toMaps(Collections.singletonList(row)).get(0);
			FOFRiskCapitalAccount a = accounts.get(fundID + "#" + investorID);
			m.put("fundID", fundID);
			// Callers pass only funds already checked against nodes, so this lookup finds a node.
			m.put("fundName", nodes.get(fundID).getFundProductName());
			m.put("investorID", investorID);
			m.put("investorName", a == null ? null : a.getAccountName());
			try {
				T t = type.newInstance();
				for (Map.Entry<String, Object> e : m.entrySet()) {
					// Keys without a writable property on the target type are ignored, so result
					// classes may hold a subset of the row's fields.
					if (PropertyUtils.isWriteable(t, e.getKey())) {
						PropertyUtils.setSimpleProperty(t, e.getKey(), e.getValue());
					}
				}
				return t;
			} catch (ReflectiveOperationException e) {
				// Reflection failures, such as a type without an accessible no-argument
				// constructor, surface as an unchecked exception.
				throw new IllegalStateException(e);
			}
		}
	}
}
