/*
 * Supplies the data for the FOF warning board, all scoped to the client number in the session
 * attribute instClientID. Group lists come from FOFFundGroupService. The capital, position, trade
 * and order views go through perProduct. perProduct expands each requested group into the sub-fund
 * products assigned to it and fetches rows per product through a supplied function. It then tags
 * every row with the group, product and institution names. findproduct uses the same expansion but
 * merges each product's latest net value into its row. findgroupNetworth instead returns one list
 * of today's group net values for each requested group.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.FOFFundProductGroup;
import com.obverex.orgClear.entity.riskparam.FOFRiskFundNetValue;
import com.obverex.orgClear.repository.FOFRiskFundGroupNetValueRepository;
import com.obverex.orgClear.repository.FOFRiskFundGroupWithFundProductRepository;
import com.obverex.orgClear.repository.FOFRiskFundNetValueRepository;
import com.obverex.orgClear.repository.FOFRiskOperClientPositionRepository;
import com.obverex.orgClear.repository.FOFRiskOperInvestorAccountRepository;
import com.obverex.orgClear.repository.FOFRiskOperOrderRepository;
import com.obverex.orgClear.repository.FOFRiskOperTradeRepository;
import com.obverex.orgClear.service.FOFFundGroupService;
import com.obverex.orgClear.service.FOFRiskPreWarnService;
import com.obverex.orgClear.tmp.TemFOFFundProductGroup;
import com.obverex.orgClear.tmp.TmpFOFRiskFundGroupWithFundProduct;
import com.obverex.orgClear.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * FOF预警看板：登录客户号下的基金分组，分组内子基金的最新净值、资金、持仓、成交、委托，以及分组当日净值走势。
 * 明细行均带所属分组、产品名称和子基金所属机构名称。
 */
@Named("fOFRiskPreWarnService")
public class FOFRiskPreWarnServiceImpl implements FOFRiskPreWarnService {
	@Inject
	FOFFundGroupService fOFFundGroupService;
	@Inject
	FOFRiskFundGroupWithFundProductRepository fOFRiskFundGroupWithFundProductRepository;
	@Inject
	FOFRiskFundNetValueRepository fOFRiskFundNetValueRepository;
	@Inject
	FOFRiskFundGroupNetValueRepository fOFRiskFundGroupNetValueRepository;
	@Inject
	FOFRiskOperInvestorAccountRepository fOFRiskOperInvestorAccountRepository;
	@Inject
	FOFRiskOperClientPositionRepository fOFRiskOperClientPositionRepository;
	@Inject
	FOFRiskOperTradeRepository fOFRiskOperTradeRepository;
	@Inject
	FOFRiskOperOrderRepository fOFRiskOperOrderRepository;
	FrameworkSession session;

	/**
	 * These keys are copied from a product's latest net value onto its row in findproduct. When a
	 * product has no net value they are set to null, so every row carries the same keys.
	 */
	private static final String[] NET_VALUE_FIELDS = { "fundUnitNetValue", "fundNetValue", "prefundUnitNetValue", "balance",
			"availMoney", "usedMargin", "positionValue", "netValueLevel", "netValueLevel2", "netDate", "netTime" };

	@Override
	public List<Map<String, Object>> findAllProductGroup() {
		return FOFRiskHelper.toMaps(fOFFundGroupService.findInfoByQuery(new FOFFundProductGroup()));
	}

	@Override
	public List<Map<String, Object>> findProductGroupByCondition(List<TemFOFFundProductGroup> fundProduct) {
		// Only the group IDs of the request matter; a group listed twice collapses to one entry.
		Set<String> ids = new HashSet<>();
		for (TemFOFFundProductGroup g : fundProduct) {
			ids.add(g.getFundGroupID());
		}
		List<Map<String, Object>> groups = findAllProductGroup();
		// The full group list is filtered in memory against the requested IDs. An empty request
		// therefore yields an empty list, and an ID with no matching group is ignored.
		groups.removeIf(m -> !ids.contains(m.get("fundGroupID")));
		return groups;
	}

	@Override
	public List<Map<String, Object>> findproduct(List<TemFOFFundProductGroup> temProductGroup) {
		Map<String, Map<String, Object>> netValues = new HashMap<>();
		// Latest net values are indexed by institution and product, e.g. institution C1 and
		// product P1 give the key "C1#P1". A later value with the same key replaces an earlier
		// one.
		for (Map<String, Object> v : FOFRiskHelper.toMaps(fOFRiskFundNetValueRepository.findLatest(instClientID()))) {
			netValues.put(v.get("fofInstClientID") + "#" + v.get("fundProductID"), v);
		}
		// The identity function makes each assigned-product record its own single row, so the row
		// carries the fofInstClientID and fundProductID used for the lookup below.
		List<Map<String, Object>> rows = perProduct(temProductGroup, p -> Collections.singletonList(p));
		for (Map<String, Object> m : rows) {
			Map<String, Object> v = netValues.get(m.get("fofInstClientID") + "#" + m.get("fundProductID"));
			for (String f : NET_VALUE_FIELDS) {
				m.put(f, v == null ? null : v.get(f));
			}
		}
		return rows;
	}

	@Override
	public List<Map<String, Object>> findcapital(List<TemFOFFundProductGroup> temProductGroup) {
		// Each assigned product is queried with its own client number, product and owning
		// institution, with no investor filter. The same pattern is used for positions, trades and
		// orders.
		return perProduct(temProductGroup,
				p -> fOFRiskOperInvestorAccountRepository.findByCondition(p.getInstClientID(), p.getFundProductID(), p.getFofInstClientID(), null));
	}

	@Override
	public List<Map<String, Object>> findoperclientposition(List<TemFOFFundProductGroup> temProductGroup) {
		return perProduct(temProductGroup,
				p -> fOFRiskOperClientPositionRepository.findByCondition(p.getInstClientID(), p.getFundProductID(), p.getFofInstClientID(), null));
	}

	@Override
	public List<Map<String, Object>> findopertrade(List<TemFOFFundProductGroup> temProductGroup) {
		return perProduct(temProductGroup,
				p -> fOFRiskOperTradeRepository.findByCondition(p.getInstClientID(), p.getFundProductID(), p.getFofInstClientID(), null));
	}

	@Override
	public List<Map<String, Object>> findoperorder(List<TemFOFFundProductGroup> temProductGroup) {
		return perProduct(temProductGroup,
				p -> fOFRiskOperOrderRepository.findByCondition(p.getInstClientID(), p.getFundProductID(), p.getFofInstClientID(), null));
	}

	/** 每个分组一条当日净值走势（按净值时间） */
	@Override
	public List<List<Map<String, Object>>> findgroupNetworth(List<TemFOFFundProductGroup> temProductGroup) {
		List<List<Map<String, Object>>> result = new ArrayList<>();
		// One list is added per requested group in request order, even when a group has no values
		// today, so the result at index i belongs to group i.
		for (TemFOFFundProductGroup g : temProductGroup) {
			result.add(FOFRiskHelper.toMaps(fOFRiskFundGroupNetValueRepository.findByCondition(DateUtils.currentDate(), null,
					g.getFundGroupID(), instClientID())));
		}
		return result;
	}

	/**
	 * For every requested group it walks the products assigned under the session client and
	 * applies the row function to each one. It converts the result to maps and stamps the group
	 * and name fields onto each map. Rows for all groups are concatenated in request order.
	 */
	private List<Map<String, Object>> perProduct(List<TemFOFFundProductGroup> groups,
			Function<TmpFOFRiskFundGroupWithFundProduct, List<?>> rows) {
		List<Map<String, Object>> result = new ArrayList<>();
		for (TemFOFFundProductGroup g : groups) {
			// A product assigned to two requested groups is fetched and emitted twice, each copy
			// tagged with its own group.
			for (TmpFOFRiskFundGroupWithFundProduct p : fOFRiskFundGroupWithFundProductRepository.queryAssigned(instClientID(),
					g.getFundGroupID())) {
				for (Map<String, Object> m : FOFRiskHelper.toMaps(rows.apply(p))) {
					// These puts overwrite any same-named keys already in the row, so the group
					// and name columns always reflect the assignment record.
					m.put("fundGroupID", p.getFundGroupID());
					m.put("fundGroupName", p.getFundGroupName());
					m.put("fundProductName", p.getFundProductName());
					m.put("fofInstClientName", p.getFofInstClientName());
					result.add(m);
				}
			}
		}
		return result;
	}

	/**
	 * Read from the session on every call, so each query uses the client number current at that
	 * moment.
	 */
	private String instClientID() {
		return (String) session.getAttribute("instClientID");
	}
}
