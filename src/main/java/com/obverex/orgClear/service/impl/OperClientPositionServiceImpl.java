/*
 * Serves position queries. Each query is scoped by the session's "instClientID" and "userId"
 * attributes, or by a broker ID the caller supplies when commService.getIsSuperRisker() is true.
 * The query goes to OperClientPositionRepository or OperClientPositionMapper, and the returned
 * Object[] rows or column maps become TmpOperClientPosition, TmpComOperClientPosition,
 * OperClientPosition or string maps. Several methods then fill in broker abbreviated names from
 * the commService.getInstClient() dictionary. findCurrentPositionData and findPositions first
 * build lookup maps keyed by exchange and instrument, then value each position as price × position
 * × volume multiple and profit as that value minus cost. Export methods append a "合计" totals row.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.UserAccount;
import com.obverex.orgClear.entity.riskstorm.BackUpOperMarketData;
import com.obverex.orgClear.entity.settleparam.SettlePrice;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInstrumentBackUp;
import com.obverex.orgClear.entity.sync.OperMarketData;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.AccountTypeEnum;
import com.obverex.orgClear.mapper.OperClientPositionMapper;
import com.obverex.orgClear.repository.BackUpOperMarketDataRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperClientPositionRepository;
import com.obverex.orgClear.repository.OperInstrumentBackUpRepository;
import com.obverex.orgClear.repository.OperMarketDataRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.SettlePriceRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.UserAccountRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.OperClientPositionService;
import com.obverex.orgClear.tmp.TmpComOperClientPosition;
import com.obverex.orgClear.tmp.TmpOperClientPosition;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 功能描述：客户持仓查询显示Service实现类
 */
@Named("operClientPositionService")
public class OperClientPositionServiceImpl implements OperClientPositionService {

	@Inject
	OperClientPositionRepository operClientPositionRepository;
	@Inject
	private CapitalAccountRepository capitalAccountRepository;
	/**
	 * Source of the "instClientID" and "userId" attributes that scope most queries here; findAll
	 * and its overload also handle this field being null.
	 */
	private FrameworkSession session;
	@Inject
	private OperClientPositionMapper operClientPositionMapper;
	@Inject
	private CommService commService;
	@Inject
	private SubCapitalAccountRepository subCapitalAccountRepository;
	@Inject
	private UserAccountRepository userAccountRepository;
	@Inject
	private InstClientRepository instClientRepository;

	@Inject
	private OperInstrumentBackUpRepository operInstrumentBackUpRepository;

	@Inject
	private RiskStormDataRepository riskStormDataRepository;

	@Inject
	private OperMarketDataRepository operMarketDataRepository;

	@Inject
	private BackUpOperMarketDataRepository backUpOperMarketDataRepository;

	@Inject
	private SettlePriceRepository settlePriceRepository;

	/**
	 * Returns a one-entry map whose key tells the caller which case applied. "cjfky" holds every
	 * inst client when the user is a super risker. "fky" holds a single-element list with the
	 * entity for the session's inst client.
	 */
	public Map<String, List<InstClient>> getAllInstClient() {
		Map<String, List<InstClient>> backMap = new HashMap<>();
		List<InstClient> backList = new ArrayList<>();
		String instClientID = (String) session.getAttribute("instClientID");
		if (commService.getIsSuperRisker()) {
			backList = instClientRepository.findByQueryAll();
			backMap.put("cjfky", backList);
		} else {
			InstClient getBackEntity = instClientRepository.findEntityByInstClientID(instClientID);
			backList.add(getBackEntity);
			backMap.put("fky", backList);
		}
		return backMap;
	}

	@SuppressWarnings("unchecked")
	public List<TmpOperClientPosition> findAllCapitalByQuery(OperClientPosition operClientPosition, String instClientID) {
		// A null argument falls back to the session's client ID; an empty string is kept and only
		// passes through PsUtil.convertToNull below.
		if (instClientID == null) {
			instClientID = (String) session.getAttribute("instClientID");
		}
		List<TmpOperClientPosition> result = new ArrayList<TmpOperClientPosition>();
		List<Object[]> tmp = operClientPositionRepository.findAllCapitalByQuery(
				PsUtil.convertToNull(operClientPosition.getAccountID()),
				PsUtil.convertToNull(operClientPosition.getInstrumentID()), PsUtil.convertToNull(instClientID),
				PsUtil.convertToNull(operClientPosition.getDirection()),
				PsUtil.convertToNull(operClientPosition.getExchID()));
		// Each row has 12 columns: 0–4 are strings and 5–8 are parsed as doubles, so those nine
		// must be non-null and 5–8 numeric. Columns 9 to 11 are read as last price, position
		// profit and broker ID.
		for (Object[] obj : tmp) {
			String lastPrice = "0";
			String positionProfit = "0";
			String brokerid = "";
			// Null last price, position profit and broker ID default to "0", "0" and "", so a row
			// with obj[9] == null yields lastPrice 0.0 instead of failing in Double.parseDouble.
			if (obj[9] != null) {
				lastPrice = obj[9].toString();

			}
			if (obj[10] != null) {
				positionProfit = obj[10].toString();
			}
			if (obj[11] != null) {
				brokerid = obj[11].toString();

			}
			TmpOperClientPosition entity = new TmpOperClientPosition(obj[0].toString(), obj[1].toString(),
					obj[2].toString(), obj[3].toString(), obj[4].toString(), Double.parseDouble(obj[5].toString()),
					Double.parseDouble(obj[6].toString()), Double.parseDouble(obj[7].toString()),
					Double.parseDouble(obj[8].toString()), Double.parseDouble(lastPrice),
					Double.parseDouble(positionProfit), brokerid);
			result.add(entity);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public List<TmpOperClientPosition> findAllTraderByQuery(OperClientPosition operClientPosition, String instClientID) {
		// Uses the same session fallback as findAllCapitalByQuery.
		if (instClientID == null) {
			instClientID = (String) session.getAttribute("instClientID");
		}
		List<TmpOperClientPosition> result = new ArrayList<TmpOperClientPosition>();
		List<Object[]> tmp = operClientPositionRepository.findAllTraderByQuery(
				PsUtil.convertToNull(operClientPosition.getAccountID()),
				PsUtil.convertToNull(operClientPosition.getInstrumentID()), PsUtil.convertToNull(instClientID),
				PsUtil.convertToNull(operClientPosition.getDirection()),
				PsUtil.convertToNull(operClientPosition.getExchID()));
		// Unlike findAllCapitalByQuery, no column has a default here. All 12 columns, including
		// last price, profit and broker ID, must be non-null, or toString throws a
		// NullPointerException.
		for (Object[] obj : tmp) {
			TmpOperClientPosition entity = new TmpOperClientPosition(obj[0].toString(), obj[1].toString(),
					obj[2].toString(), obj[3].toString(), obj[4].toString(), Double.parseDouble(obj[5].toString()),
					Double.parseDouble(obj[6].toString()), Double.parseDouble(obj[7].toString()),
					Double.parseDouble(obj[8].toString()), Double.parseDouble(obj[9].toString()),
					Double.parseDouble(obj[10].toString()), obj[11].toString());

			result.add(entity);
		}
		return result;
	}

	/**
	 * 险管查询客户持仓+自营持仓列表
	 * 
	 * @param operClientPosition
	 * @return List<TmpOperClientPosition>
	 */
	@SuppressWarnings("unchecked")
	public List<TmpOperClientPosition> findAllTraderByQueryOfRisk(OperClientPosition operClientPosition) {

		// 定义查询过程中使用变量
		String instClientID = "";
		// Both scope values are chosen by the super-risker check below and then passed unchanged
		// to both repository queries.
		String userID = "";

		// 调用类，判断是否有增加查询权限
		if (commService.getIsSuperRisker()) {
			// A super risker is scoped by the brokerage firm ID from the request, and no user ID
			// is passed. Other users are always scoped by their own session client and user ID,
			// whatever the request holds.
			instClientID = PsUtil.convertToNull(operClientPosition.getBrokerageFirmID());
			userID = null;
		} else {
			instClientID = PsUtil.convertToNull((String) session.getAttribute("instClientID"));
			userID = (String) session.getAttribute("userId");
		}

		List<TmpOperClientPosition> result = new ArrayList<TmpOperClientPosition>();
		// Trader rows are loaded first and capital rows are appended after them, so the result
		// keeps that order. Both queries return 14 columns, with columns 12 and 13 parsed as
		// doubles in addition to the 5–10 range.
		List<Object[]> subtmp = operClientPositionRepository.findAllTraderByQueryOfRisk2(
				PsUtil.convertToNull(operClientPosition.getTraderID()),
				PsUtil.convertToNull(operClientPosition.getInstrumentID()), instClientID,
				PsUtil.convertToNull(operClientPosition.getDirection()),
				PsUtil.convertToNull(operClientPosition.getExchID()), PsUtil.convertToNull(userID));
		for (Object[] obj : subtmp) {
			TmpOperClientPosition entity = new TmpOperClientPosition(obj[0].toString(), obj[1].toString(),
					obj[2].toString(), obj[3].toString(), obj[4].toString(), Double.parseDouble(obj[5].toString()),
					Double.parseDouble(obj[6].toString()), Double.parseDouble(obj[7].toString()),
					Double.parseDouble(obj[8].toString()), Double.parseDouble(obj[9].toString()),
					Double.parseDouble(obj[10].toString()), obj[11].toString(), Double.parseDouble(obj[12].toString()),
					Double.parseDouble(obj[13].toString()));

			result.add(entity);
		}

		List<Object[]> tmp = operClientPositionRepository.findAllCapitalByQuery2(
				PsUtil.convertToNull(operClientPosition.getTraderID()),
				PsUtil.convertToNull(operClientPosition.getInstrumentID()), instClientID,
				PsUtil.convertToNull(operClientPosition.getDirection()),
				PsUtil.convertToNull(operClientPosition.getExchID()), PsUtil.convertToNull(userID));
		for (Object[] obj : tmp) {
			TmpOperClientPosition entity = new TmpOperClientPosition(obj[0].toString(), obj[1].toString(),
					obj[2].toString(), obj[3].toString(), obj[4].toString(), Double.parseDouble(obj[5].toString()),
					Double.parseDouble(obj[6].toString()), Double.parseDouble(obj[7].toString()),
					Double.parseDouble(obj[8].toString()), Double.parseDouble(obj[9].toString()),
					Double.parseDouble(obj[10].toString()), obj[11].toString(), Double.parseDouble(obj[12].toString()),
					Double.parseDouble(obj[13].toString()));

			result.add(entity);
		}

		// 取出接入券商字典，填充接入券商名称
		Hashtable<String, InstClient> InstClientTabs = this.commService.getInstClient();
		// A position whose broker ID is absent from the dictionary keeps whatever broker name it
		// already had.
		if (result != null) {
			for (TmpOperClientPosition obj : result) {
				if (InstClientTabs.containsKey(obj.getBrokerid())) {
					obj.setBrokerName(InstClientTabs.get(obj.getBrokerid()).getInstClientAbbrName());
				}
			}
		}

		return result;
	}

	/**
	 * The account filter comes from the request, while the broker is always the session's client.
	 */
	public List<OperClientPosition> findByBroAndAccountID(OperClientPosition operClientPosition) {
		String instClientID = (String) session.getAttribute("instClientID");
		return operClientPositionRepository.findByAccountIDAndBroId(PsUtil.convertToNull(operClientPosition.getAccountID()),
				instClientID);
	}

	public List<OperClientPosition> findAll() {
		String instClientID = "";
		// Without a session or client attribute the client ID stays "" and reaches the query only
		// after PsUtil.convertToNull; no account filter is given.
		if (session != null && session.getAttribute("instClientID") != null) {
			instClientID = (String) session.getAttribute("instClientID");
		}
		
		return operClientPositionRepository.findByAccountIDAndBroId2(null,PsUtil.convertToNull(instClientID));
	}

	/**
	 * Same client fallback as findAll(), but the account filter is taken from the argument and the
	 * client ID string is passed as is.
	 */
	public List<OperClientPosition> findAll(OperClientPosition operClientPosition) {
		String instClientID = "";
		if (session != null && session.getAttribute("instClientID") != null) {
			instClientID = (String) session.getAttribute("instClientID");
		}
		return operClientPositionRepository.findByAccountIDAndBroId2(PsUtil.convertToNull(operClientPosition.getAccountID()),
				instClientID);
	}

	@SuppressWarnings("unchecked")
	public List<OperClientPosition> findAllByAccountIdOrGroupId(String investorId, String groupId, String instClientID) {
		List<OperClientPosition> list = new ArrayList<OperClientPosition>();
		// The investor ID takes priority: the group ID is used only when the investor ID is blank.
		// When both are blank the method returns null rather than an empty list.
		if (!PsUtil.isNullOrBlank(investorId)) {
			list = operClientPositionRepository.findAllByAccountId(instClientID, investorId);
		} else if (!PsUtil.isNullOrBlank(groupId)) {
			list = operClientPositionRepository.findAllByAccountGroupId(instClientID, groupId);
		} else {
			list = null;
		}
		// 取出接入券商字典，填充接入券商名称
		Hashtable<String, InstClient> InstClientTabs = this.commService.getInstClient();
		// The null check covers the both-blank case above; each matching broker ID gets its
		// abbreviated name set on the entity.
		if (list != null) {
			for (OperClientPosition obj : list) {
				if (InstClientTabs.containsKey(obj.getBrokerageFirmID())) {
					obj.setInstClientAbbrName(InstClientTabs.get(obj.getBrokerageFirmID()).getInstClientAbbrName());
				}
			}
		}
		return list;
	}

	/**
	 * Single-argument form of findAllTraderByQuery that always uses the session's client ID; the
	 * same non-null rule holds for all 12 columns.
	 */
	@SuppressWarnings("unchecked")
	public List<TmpOperClientPosition> findAllTraderByQuery(OperClientPosition operClientPosition) {
		String instClientID = (String) session.getAttribute("instClientID");
		List<TmpOperClientPosition> result = new ArrayList<TmpOperClientPosition>();
		List<Object[]> tmp = operClientPositionRepository.findAllTraderByQuery(
				PsUtil.convertToNull(operClientPosition.getAccountID()),
				PsUtil.convertToNull(operClientPosition.getInstrumentID()), PsUtil.convertToNull(instClientID),
				PsUtil.convertToNull(operClientPosition.getDirection()),
				PsUtil.convertToNull(operClientPosition.getExchID()));
		for (Object[] obj : tmp) {
			TmpOperClientPosition entity = new TmpOperClientPosition(obj[0].toString(), obj[1].toString(),
					obj[2].toString(), obj[3].toString(), obj[4].toString(), Double.parseDouble(obj[5].toString()),
					Double.parseDouble(obj[6].toString()), Double.parseDouble(obj[7].toString()),
					Double.parseDouble(obj[8].toString()), Double.parseDouble(obj[9].toString()),
					Double.parseDouble(obj[10].toString()), obj[11].toString());

			result.add(entity);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public List<UserAccount> findAllUserAccountByUserId() {
		List<UserAccount> rtnlist = new ArrayList<UserAccount>();
		 
		String instClientID = (String) session.getAttribute("instClientID");
		String userId = (String) session.getAttribute("userId");

		// 分别查询账号和子账号，再合并
		List<UserAccount> resultList = userAccountRepository.findByUserId(userId, AccountTypeEnum.CN_INN.getStringValue(), instClientID);
		// Sub-capital accounts are fetched with a null account type and appended after the main
		// accounts. Nothing is deduplicated, unlike the super-risker branch of
		// riskFindAllInvestorID.
		List<UserAccount> SubresultList = userAccountRepository.findSubCapByUserId(userId, null, instClientID);
		for (UserAccount acc1 : resultList) {
			rtnlist.add(acc1);
		}
		for (UserAccount acc2 : SubresultList) {
			rtnlist.add(acc2);
		}

		return rtnlist;
	}

	@SuppressWarnings("unchecked")
	public List<UserAccount> riskFindAllInvestorID(String brokerID) {
		// 定义返回记录链表
		List<UserAccount> rtnlist = new ArrayList<UserAccount>();
		// 操作员所属接入机构
		String instClientID = PsUtil.convertToNull(brokerID);
		// 调用类，判断是否有增加查询权限
		if (!commService.getIsSuperRisker()) {
			// For a non-super user the brokerID argument is ignored, and the list comes from the
			// session's user and client.
			rtnlist = findAllUserAccountByUserId();
		} else {
			List<UserAccount> resultList = userAccountRepository.findByUserIdRisk(AccountTypeEnum.CN_INN.getStringValue(), instClientID);
			List<UserAccount> SubresultList = userAccountRepository.findSubCapByUserIdRisk(null, instClientID);
			// The lists are merged by inner account ID, so a sub-capital account overwrites a main
			// account with the same ID. Hashtable rejects null keys and values, so every account
			// needs a non-null inner account ID. The resulting order is that of
			// Hashtable.values(), not query order.
			Hashtable<String, UserAccount> htable = new Hashtable<String, UserAccount>();
			for (UserAccount acc1 : resultList) {
				htable.put(acc1.getInnerAccountID(), acc1);
			}
			for (UserAccount acc2 : SubresultList) {
				htable.put(acc2.getInnerAccountID(), acc2);
			}
			rtnlist.addAll(htable.values());
		}
		// 取出子账号内容
		List<SubCapitalAccount> subList = this.subCapitalAccountRepository.findAllData();
		// Sub-account names are keyed as "instClientID:subAccountID"; PsUtil.formatNulltoBlank is
		// applied to each part before joining.
		HashMap<String, SubCapitalAccount> subMap = new HashMap<String, SubCapitalAccount>();
		for (SubCapitalAccount tmp : subList) {
			String key = PsUtil.formatNulltoBlank(tmp.getInstClientID()) + ":"
					+ PsUtil.formatNulltoBlank(tmp.getSubAccountID());
			subMap.put(key, tmp);
		}
		// for key investorId
		List<CapitalAccount> investorList = this.capitalAccountRepository.findCapitalAccount();
		// Capital account names use the same "instClientID:innerAccountID" key shape, so both maps
		// can be probed with one key built from a UserAccount.
		HashMap<String, CapitalAccount> investorMap = new HashMap<String, CapitalAccount>();
		for (CapitalAccount tmp : investorList) {
			String key = PsUtil.formatNulltoBlank(tmp.getInstClientID()) + ":"
					+ PsUtil.formatNulltoBlank(tmp.getInnerAccountID());
			investorMap.put(key, tmp);
		}
		// 更新上述链表内的户名
		for (UserAccount tmp : rtnlist) {
			// The sub-account name is set first and the capital account name second. When both
			// maps hold the key, for example "A:100", the capital account name is the one left on
			// the entity.
			String key = PsUtil.formatNulltoBlank(tmp.getInstClientID()) + ":"
					+ PsUtil.formatNulltoBlank(tmp.getInnerAccountID());
			if (subMap.get(key) != null) {
				tmp.setInnerAccountName(PsUtil.formatNulltoBlank(subMap.get(key).getSubAccountName()));
			}
			if (investorMap.get(key) != null) {
				tmp.setInnerAccountName(investorMap.get(key).getAccountName());
			}
		}
		return rtnlist;
	}

	@SuppressWarnings("unchecked")
	public FrameworkPage<TmpOperClientPosition> findAllOperClientPositionByQueryInMapper(TmpOperClientPosition tmpOper,
			FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay) {
		// The session's client ID wins; the request's brokerid is used only when the session
		// attribute is null.
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == instClientID) {
			instClientID = tmpOper.getBrokerid();
		}
		List<Map<String, Object>> tmp = new ArrayList<Map<String, Object>>();

		String searchType = tmpOper.getSearchType();
		// searchType null or "1" selects the capital-account query and any other value selects the
		// sub-capital query. exportExcelOCP and totalOperClientPos choose between their repository
		// queries by the same rule.
		if (null != searchType && !searchType.equals("1")) {
			tmp = operClientPositionMapper.findClientPosBySubCapQuery(
					PsUtil.convertToNull(tmpOper.getAccountID()),
					PsUtil.convertToNull(tmpOper.getInstrumentID()),
					PsUtil.convertToNull(tmpOper.getProductType()),
					PsUtil.convertToNull(instClientID), frameworkPageable, orderType, orderWay);
		} else {
			tmp = operClientPositionMapper.findClientPosByCapQuery(
					PsUtil.convertToNull(tmpOper.getAccountID()),
					PsUtil.convertToNull(tmpOper.getInstrumentID()),
					PsUtil.convertToNull(tmpOper.getProductType()),
					PsUtil.convertToNull(instClientID), frameworkPageable, orderType, orderWay);
		}

		List<TmpOperClientPosition> result = new ArrayList<TmpOperClientPosition>();
		// Columns are read by name from each row map. Position, cost, used margin and last price
		// pass through toString, while average price, position profit and float profit pass
		// through toNumString. A null in any numeric column makes Double.parseDouble throw.
		if (tmp != null && tmp.size() > 0) {
			for (Map<String, Object> objs : tmp) {

				TmpOperClientPosition entity = new TmpOperClientPosition(
						toString(objs.get("investorid")),
						toString(objs.get("accountName")),
						toString(objs.get("exchangeid")),
						toString(objs.get("instrumentid")),
						toString(objs.get("direction")),
						toString(objs.get("hedgeflag")),
						Double.parseDouble(toString(objs.get("position"))),
						Double.parseDouble(toString(objs.get("positioncost"))),
						Double.parseDouble(toNumString(objs.get("positionAvg"))),
						Double.parseDouble(toString(objs.get("usedmargin"))),
						Double.parseDouble(toString(objs.get("lastprice"))),
						Double.parseDouble(toNumString(objs.get("positionprofit"))),
						toString(objs.get("instClientName")),
						Double.parseDouble(toNumString(objs.get("floatProfit"))));
				result.add(entity);
			}
		}

		// The mapper already receives the pageable, orderType and orderWay; the converted list is
		// wrapped together with the same pageable.
		return FrameworkPage.getFrameworkPage(frameworkPageable, result);
	}

	/**
	 * Null-safe conversion used for map and array cells: null stays null instead of throwing. Its
	 * parameter makes it an overload, not an override of Object.toString().
	 */
	public String toString(Object o) {
		if (o == null) {
			return null;
		}
		return o.toString();
	}

	public String toNumString(Object o) {
		if (o == null) {
			return null;
		}
		// Rounds half-up to 8 decimal places before the value is parsed, so 3.123456789 becomes
		// "3.12345679".
		return new BigDecimal(o.toString()).setScale(8, BigDecimal.ROUND_HALF_UP).toString();
	}

	@SuppressWarnings("unchecked")
	public List<TmpOperClientPosition> exportExcelOCP(TmpOperClientPosition operTrade) {
		// Uses the same client ID fallback as findAllOperClientPositionByQueryInMapper, and the
		// same searchType rule selects the capital or sub-capital query.
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == instClientID) {
			instClientID = operTrade.getBrokerid();
		}
		List<Object[]> tmp = new ArrayList<Object[]>();
		if (null == operTrade.getSearchType() || operTrade.getSearchType().equals("1")) {
			tmp = operClientPositionRepository.findClientPosByCapQuery(
					PsUtil.convertToNull(operTrade.getAccountID()),
					PsUtil.convertToNull(operTrade.getInstrumentID()),
					PsUtil.convertToNull(operTrade.getProductType()),
					PsUtil.convertToNull(instClientID));
		} else {
			tmp = operClientPositionRepository.findClientPosBySubCapQuery(
					PsUtil.convertToNull(operTrade.getAccountID()),
					PsUtil.convertToNull(operTrade.getInstrumentID()),
					PsUtil.convertToNull(operTrade.getProductType()),
					PsUtil.convertToNull(instClientID));
		}
		List<TmpOperClientPosition> result = new ArrayList<TmpOperClientPosition>();

		// The running position total is rounded to 0 decimals after every addition, not once at
		// the end. Rows of 2.4 and 2.4 give 2 after the first and then 2 + 2.4 = 4.4 → 4, not 5.
		BigDecimal positionBig = new BigDecimal("0");
		BigDecimal marginBig = new BigDecimal("0");
		if (tmp != null && tmp.size() > 0) {
			for (Object[] obj : tmp) {
				positionBig = positionBig.add(new BigDecimal(obj[6].toString())).setScale(0, BigDecimal.ROUND_HALF_UP);
				marginBig = marginBig.add(new BigDecimal(obj[9].toString())).setScale(2, BigDecimal.ROUND_HALF_UP);
				// All 14 columns must be non-null, because each is converted with toString().
				TmpOperClientPosition entity = new TmpOperClientPosition(obj[0].toString(), obj[1].toString(), obj[2]
						.toString(), obj[3].toString(), obj[4].toString(), obj[5].toString(), obj[6].toString(), obj[7]
						.toString(), obj[8].toString(), obj[9].toString(), obj[10].toString(), obj[11].toString(),
						obj[12].toString(), obj[13].toString());
				// Position is shown as a whole number, and average and last price at 3 decimals
				// half-up; margin and float profit cells are replaced by "--".
				entity.setPositionStr(new BigDecimal(entity.getPositionStr()).setScale(0, BigDecimal.ROUND_HALF_UP)
						.toString());
				entity.setPositionAvgStr(new BigDecimal(entity.getPositionAvgStr()).setScale(3,
						BigDecimal.ROUND_HALF_UP).toString());
				entity.setUsedMarginStr("--");
				entity.setFloatProfitStr("--");
				entity.setLastPriceStr(new BigDecimal(entity.getLastPriceStr()).setScale(3, BigDecimal.ROUND_HALF_UP)
						.toString());
				result.add(entity);
			}
		}
		// The totals row is appended even when the query returned nothing, and then shows position
		// "0"; only the position total is filled, every other cell is "--".
		TmpOperClientPosition entityTmp = new TmpOperClientPosition("合计", "--", "--", "--", "--", "--",
				positionBig.toString(), "--", "--", "--", "--", "--", "--", "--");
		result.add(entityTmp);

		return result;
	}

	@SuppressWarnings("unchecked")
	public TmpOperClientPosition totalOperClientPos(TmpOperClientPosition operTrade) {
		String instClientID;
		// This method reads the session attribute first and falls back to the request's brokerid
		// only when it is null, which is the same precedence as the export method.
		if (null == session.getAttribute("instClientID")) {
			instClientID = operTrade.getBrokerid();
		} else {
			instClientID = (String) session.getAttribute("instClientID");
		}

		List<Object[]> tmp = new ArrayList<Object[]>();
		if (null == operTrade.getSearchType() || operTrade.getSearchType().equals("1")) {
			tmp = operClientPositionRepository.findClientPosByCapQuery(
					PsUtil.convertToNull(operTrade.getAccountID()),
					PsUtil.convertToNull(operTrade.getInstrumentID()),
					PsUtil.convertToNull(operTrade.getProductType()),
					PsUtil.convertToNull(instClientID));
		} else {
			tmp = operClientPositionRepository.findClientPosBySubCapQuery(
					PsUtil.convertToNull(operTrade.getAccountID()),
					PsUtil.convertToNull(operTrade.getInstrumentID()),
					PsUtil.convertToNull(operTrade.getProductType()),
					PsUtil.convertToNull(instClientID));
		}
		// Position (column 6) and margin (column 9) are summed with rounding to 3 decimals after
		// each addition. They are returned in the 7th and 10th constructor arguments, with every
		// other field empty.
		BigDecimal positionBig = new BigDecimal("0");
		BigDecimal marginBig = new BigDecimal("0");
		if (tmp != null && tmp.size() > 0) {
			for (Object[] obj : tmp) {
				positionBig = positionBig.add(new BigDecimal(obj[6].toString())).setScale(3, BigDecimal.ROUND_HALF_UP);
				marginBig = marginBig.add(new BigDecimal(obj[9].toString())).setScale(3, BigDecimal.ROUND_HALF_UP);
			}
		}
		return new TmpOperClientPosition("", "", "", "", "", "", positionBig.toString(), "",
				"", marginBig.toString(), "", "", "", "");
	}

	@SuppressWarnings("unchecked")
	public FrameworkPage<TmpComOperClientPosition> findAllComOperClientPositionByQueryInMapper(
			TmpOperClientPosition operTrade, FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay) {
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == instClientID) {
			instClientID = operTrade.getBrokerid();
		}
		List<Map<String, Object>> tmp = new ArrayList<Map<String, Object>>();
		// Unlike the single-leg methods, searchType must be non-null here, because equals is
		// called on it. "1" selects the capital query and anything else the sub-capital query.
		if (operTrade.getSearchType().equals("1")) {
			tmp = operClientPositionMapper.findComClientPosByCapQuery(
					PsUtil.convertToNull(operTrade.getAccountID()),
					PsUtil.convertToNull(operTrade.getInstrumentID()),
					PsUtil.convertToNull(operTrade.getProductType()),
					PsUtil.convertToNull(instClientID), frameworkPageable, orderType, orderWay);
		} else {
			tmp = operClientPositionMapper.findComClientPosBySubCapQuery(
					PsUtil.convertToNull(operTrade.getAccountID()),
					PsUtil.convertToNull(operTrade.getInstrumentID()),
					PsUtil.convertToNull(operTrade.getProductType()),
					PsUtil.convertToNull(instClientID), frameworkPageable, orderType, orderWay);
		}
		List<TmpComOperClientPosition> result = new ArrayList<TmpComOperClientPosition>();
		if (tmp != null && tmp.size() > 0) {
			for (Map<String, Object> objs : tmp) {
				// Each row describes a combination position with two legs. Leg margins, leg
				// positions and the total position are built with new BigDecimal from toString
				// values, so a null in any of them throws.
				TmpComOperClientPosition entity = new TmpComOperClientPosition(
						toString(objs.get("investorid")),
						toString(objs.get("instClientName")),
						toString(objs.get("exchangeid")),
						toString(objs.get("combinstrumentid")),
						toString(objs.get("leg1instrumentid")),
						new BigDecimal(toString(objs.get("leg1margin"))),
						new BigDecimal(toString(objs.get("leg1position"))),
						toString(objs.get("leg2instrumentid")),
						new BigDecimal(toString(objs.get("leg2margin"))),
						new BigDecimal(toString(objs.get("leg2position"))),
						toString(objs.get("leg1direction")),
						new BigDecimal(toString(objs.get("position"))),
						toString(objs.get("accountName")));
				result.add(entity);
			}
		}

		return FrameworkPage.getFrameworkPage(frameworkPageable, result);
	}

	@SuppressWarnings("unchecked")
	public List<TmpComOperClientPosition> exportExcelCOCP(TmpOperClientPosition operTrade) {
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == instClientID) {
			instClientID = operTrade.getBrokerid();
		}
		List<Object[]> tmp = new ArrayList<Object[]>();
		// Same non-null searchType requirement as the paged combination query; these export
		// queries take no product type.
		if (operTrade.getSearchType().equals("1")) {
			tmp = operClientPositionRepository.findComClientPosExpByCapQuery(
					PsUtil.convertToNull(operTrade.getAccountID()),
					PsUtil.convertToNull(operTrade.getInstrumentID()), PsUtil.convertToNull(instClientID));
		} else {
			tmp = operClientPositionRepository.findComClientPosExpBySubCapQuery(
					PsUtil.convertToNull(operTrade.getAccountID()),
					PsUtil.convertToNull(operTrade.getInstrumentID()), PsUtil.convertToNull(instClientID));
		}
		List<TmpComOperClientPosition> result = new ArrayList<TmpComOperClientPosition>();
		// The five running totals are rounded half-up to 3 decimals after each addition and only
		// cut to 2 decimals in the totals row. Margins 1.2345 and 2.0004 go 1.235, then 3.2349 →
		// 3.235, and finally 3.24, where the exact sum would show 3.23.
		BigDecimal position1Big = new BigDecimal("0");
		BigDecimal margin1Big = new BigDecimal("0");
		BigDecimal position2Big = new BigDecimal("0");
		BigDecimal margin2Big = new BigDecimal("0");
		BigDecimal positionBig = new BigDecimal("0");
		DecimalFormat fnum = new DecimalFormat(",##0.00");
		if (tmp != null && tmp.size() > 0) {
			for (Object[] obj : tmp) {
				positionBig = positionBig.add(new BigDecimal(obj[11].toString())).setScale(3, BigDecimal.ROUND_HALF_UP);
				margin1Big = margin1Big.add(new BigDecimal(obj[5].toString())).setScale(3, BigDecimal.ROUND_HALF_UP);
				position1Big = position1Big.add(new BigDecimal(obj[6].toString()))
						.setScale(3, BigDecimal.ROUND_HALF_UP);
				margin2Big = margin2Big.add(new BigDecimal(obj[8].toString())).setScale(3, BigDecimal.ROUND_HALF_UP);
				position2Big = position2Big.add(new BigDecimal(obj[9].toString()))
						.setScale(3, BigDecimal.ROUND_HALF_UP);
				// Row values are each rounded to 2 decimals for display, independently of the
				// 3-decimal running totals.
				TmpComOperClientPosition entity = new TmpComOperClientPosition(
						toString(obj[0]),
						toString(obj[1]),
						toString(obj[2]),
						toString(obj[3]),
						toString(obj[4]),
						new BigDecimal(toString(obj[5])).setScale(2, BigDecimal.ROUND_HALF_UP),
						new BigDecimal(toString(obj[6])).setScale(2, BigDecimal.ROUND_HALF_UP),
						toString(obj[7]),
						new BigDecimal(toString(obj[8])).setScale(2, BigDecimal.ROUND_HALF_UP),
						new BigDecimal(toString(obj[9])).setScale(2, BigDecimal.ROUND_HALF_UP),
						toString(obj[10]),
						new BigDecimal(toString(obj[11])).setScale(2, BigDecimal.ROUND_HALF_UP),
						toString(obj[12]));
				result.add(entity);
			}
		}
		// The totals row fills both leg margins, both leg positions and the total position; the
		// text columns are "--".
		TmpComOperClientPosition entityTmp = new TmpComOperClientPosition("合计", "--", "--", "--", "--", margin1Big
				.setScale(2, BigDecimal.ROUND_HALF_UP), position1Big.setScale(2, BigDecimal.ROUND_HALF_UP), "--",
				margin2Big.setScale(2, BigDecimal.ROUND_HALF_UP), position2Big.setScale(2, BigDecimal.ROUND_HALF_UP),
				"--", positionBig.setScale(2, BigDecimal.ROUND_HALF_UP), "--");

		result.add(entityTmp);

		return result;
	}

	@SuppressWarnings("unchecked")
	public TmpComOperClientPosition totalComOperClientPos(TmpOperClientPosition operTrade) {
		String instClientID;
		if (null == session.getAttribute("instClientID")) {
			instClientID = operTrade.getBrokerid();
		} else {
			instClientID = (String) session.getAttribute("instClientID");
		}

		List<Object[]> tmp = new ArrayList<Object[]>();
		// Uses the non-export combination queries with three filters; the sums are returned at 3
		// decimals rather than being cut to 2 as in the export.
		if (operTrade.getSearchType().equals("1")) {
			tmp = operClientPositionRepository.findComClientPosByCapQuery(
					PsUtil.convertToNull(operTrade.getAccountID()),
					PsUtil.convertToNull(operTrade.getInstrumentID()), PsUtil.convertToNull(instClientID));
		} else {
			tmp = operClientPositionRepository.findComClientPosBySubCapQuery(
					PsUtil.convertToNull(operTrade.getAccountID()),
					PsUtil.convertToNull(operTrade.getInstrumentID()), PsUtil.convertToNull(instClientID));
		}
		BigDecimal position1Big = new BigDecimal("0");
		BigDecimal margin1Big = new BigDecimal("0");
		BigDecimal position2Big = new BigDecimal("0");
		BigDecimal margin2Big = new BigDecimal("0");
		BigDecimal positionBig = new BigDecimal("0");
		if (tmp != null && tmp.size() > 0) {
			for (Object[] obj : tmp) {
				positionBig = positionBig.add(new BigDecimal(obj[11].toString())).setScale(3, BigDecimal.ROUND_HALF_UP);
				margin1Big = margin1Big.add(new BigDecimal(obj[5].toString())).setScale(3, BigDecimal.ROUND_HALF_UP);
				position1Big = position1Big.add(new BigDecimal(obj[6].toString()))
						.setScale(3, BigDecimal.ROUND_HALF_UP);
				margin2Big = margin2Big.add(new BigDecimal(obj[8].toString())).setScale(3, BigDecimal.ROUND_HALF_UP);
				position2Big = position2Big.add(new BigDecimal(obj[9].toString()))
						.setScale(3, BigDecimal.ROUND_HALF_UP);
			}
		}
		// The totals come back in the same constructor slots that exportExcelCOCP uses for its
		// totals row.
		return new TmpComOperClientPosition("合计", "--", "--", "--", "--", margin1Big,
				position1Big, "--", margin2Big, position2Big, "--", positionBig, "--");
	}

	@SuppressWarnings("unchecked")
	public List<OperClientPosition> findCurrentPositionData() {
		List<OperClientPosition> backList = new ArrayList<OperClientPosition>();
		List<OperClientPosition> riskAccountCP = new ArrayList<OperClientPosition>();
		List<OperClientPosition> investorCP = new ArrayList<OperClientPosition>();
		// 合约乘数
		Map<String, BigDecimal> instMap = new Hashtable<>();
		// Volume multiples are loaded from three sources in order: backup instruments, Instrument,
		// then live OperInstrument. Later puts overwrite earlier ones, so a live multiplier wins
		// over Instrument, which wins over the backup. Entries with a null multiplier are skipped
		// and so never erase an earlier value.
		List<OperInstrumentBackUp> backInsts = this.operInstrumentBackUpRepository.getOperInstrumentBackUp();
		List<Instrument> insts = this.operInstrumentBackUpRepository.getInstrument();
		List<OperInstrument> operInsts = (List) this.riskStormDataRepository.getInstrument();

		if (backInsts != null) {
			for (OperInstrumentBackUp obj : backInsts) {
				if (obj.getVolumeMultiple() == null) {
					continue;
				}
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				BigDecimal volumeMultiple = obj.getVolumeMultiple();
				instMap.put(key, volumeMultiple);
			}
		}
		if (insts != null) {
			for (Instrument obj : insts) {
				if (obj.getVolumeMultiple() == null) {
					continue;
				}
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				// The Instrument multiple is turned into a BigDecimal through longValue(), so any
				// fractional part is dropped.
				BigDecimal volumeMultiple = new BigDecimal(obj.getVolumeMultiple().longValue());
				instMap.put(key, volumeMultiple);
			}
		}
		if (operInsts != null) {
			for (OperInstrument obj : operInsts) {
				if (obj.getVolumeMultiple() == null) {
					continue;
				}
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				BigDecimal volumeMultiple = obj.getVolumeMultiple();
				instMap.put(key, volumeMultiple);
			}
		}
		// Latest market data per "exchID#instrumentID" key; with duplicate keys the last record in
		// the list is kept.
		Map<String, OperMarketData> marketMap = new Hashtable<>();
		List<OperMarketData> operMarkets = (List<OperMarketData>) this.operMarketDataRepository.findAll();
		if (operMarkets != null) {
			for (OperMarketData obj : operMarkets) {
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				marketMap.put(key, obj);
			}
		}
		Map<String, BackUpOperMarketData> backUpMarketMap = new Hashtable<>();
		List<BackUpOperMarketData> operMarketList = (List<BackUpOperMarketData>) this.backUpOperMarketDataRepository
				.findAll();
		if (operMarketList != null) {
			for (BackUpOperMarketData obj : operMarketList) {
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				backUpMarketMap.put(key, obj);
			}
		}
		String tradingday = "";

		List<SyncSystemStatus> SyncSystemStatuslist = this.riskStormDataRepository.getSyncSystemStatus();

		// 只取第一条记录的交易日
		for (Iterator iterator = SyncSystemStatuslist.iterator(); iterator.hasNext();) {
			// The status list must be non-null, since iterator() is called on it.
			SyncSystemStatus syncStatus = (SyncSystemStatus) iterator.next();

			tradingday = syncStatus.getTradingDay();
			break;
		}
		// Only an empty string triggers the fallback to DateUtils.currentDate(); it covers an
		// empty status list. A null trading day from the first record is passed on as is.
		if ("".equalsIgnoreCase(tradingday)) {
			tradingday = DateUtils.currentDate();
		}
		// Settlement prices for the chosen trading day are the last price fallback below.
		List<SettlePrice> spList = this.settlePriceRepository.findLastDayPrice(tradingday);
		Map<String, SettlePrice> spMap = new Hashtable<>();
		if (spList != null) {
			for (SettlePrice obj : spList) {
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				spMap.put(key, obj);
			}
		}
		List<SubCapitalAccount> subs = this.subCapitalAccountRepository.findAllData();
		Map<String, String> subsMap = new Hashtable<>();
		if (subs != null) {
			for (SubCapitalAccount sub : subs) {
				// Sub-accounts are keyed with "_" here, not "#", and map to their group ID. They
				// are matched against each position's brokerage firm ID and trader ID.
				String key = PsUtil.formatNulltoBlank(sub.getInstClientID()) + "_"
						+ PsUtil.formatNulltoBlank(sub.getSubAccountID());
				String value = PsUtil.formatNulltoBlank(sub.getSubAccountGroupID());
				subsMap.put(key, value);
			}
		}

		// A super risker gets every position. Other users are scoped by their session client and
		// user ID.
		if (commService.getIsSuperRisker()) {
			riskAccountCP = operClientPositionRepository.findCurrentPosition4riskAccount_cjfky();
			investorCP = operClientPositionRepository.findCurrentPosition4investor_cjfky();
		} else {
			String userID = (String) session.getAttribute("userId");
			String brokerID = (String) session.getAttribute("instClientID");
			riskAccountCP = operClientPositionRepository.findCurrentPosition4riskAccount(brokerID, userID);
			investorCP = operClientPositionRepository.findCurrentPosition4investor(brokerID, userID);
		}

		// Risk-account positions come first in the result, followed by investor positions.
		if (riskAccountCP != null) {
			backList.addAll(riskAccountCP);
		}

		if (investorCP != null) {
			backList.addAll(investorCP);
		}

		// 取出接入券商字典，填充接入券商名称
		Hashtable<String, InstClient> InstClientTabs = this.commService.getInstClient();
		if (backList != null) {
			for (OperClientPosition obj : backList) {
				if (InstClientTabs.containsKey(obj.getBrokerageFirmID())) {
					obj.setInstClientAbbrName(InstClientTabs.get(obj.getBrokerageFirmID()).getInstClientAbbrName());
				}
				// for group id
				String key = PsUtil.formatNulltoBlank(obj.getBrokerageFirmID()) + "_"
						+ PsUtil.formatNulltoBlank(obj.getTraderID());
				// A trader with no sub-account record gets an empty group ID rather than null.
				String groupID = subsMap.get(key) == null ? "" : subsMap.get(key);
				obj.setGroupID(groupID);
				// for sum position money
				BigDecimal position = new BigDecimal(obj.getPosition());
				String keyTmp = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				// A missing multiplier becomes zero, which makes the position value zero and the
				// profit equal to minus the position cost.
				BigDecimal volumeMultiple = instMap.get(keyTmp) == null ? BigDecimal.ZERO : instMap.get(keyTmp);
				BigDecimal lp = null;

				// 最新价依次取行情、备份行情、结算价
				if (marketMap.get(keyTmp) != null) {
					// A market entry whose last price is null still falls through to the backup
					// market data, and then to the settlement price.
					lp = marketMap.get(keyTmp).getLastPrice();
				}
				if (lp == null) {
					if (backUpMarketMap.get(keyTmp) != null) {
						lp = backUpMarketMap.get(keyTmp).getLastPrice();
					}
				}
				if (lp == null) {
					if (spMap.get(keyTmp) != null) {
						lp = spMap.get(keyTmp).getSettlePrice();
					}
				}
				// With no price from any of the three sources the price is zero, and the value and
				// profit follow the zero-multiplier case above.
				lp = lp == null ? BigDecimal.ZERO : lp;
				// Position value = price × position × multiple, and profit = value − position
				// cost. For example, 3500 × 2 × 10 = 70000, and a cost of 68000 gives a profit of
				// 2000.
				BigDecimal sumPositionMoney = lp.multiply(position).multiply(volumeMultiple);
				BigDecimal sumPositionProfit = sumPositionMoney.subtract(new BigDecimal(obj.getPositionCost()));
				obj.setSumPositionMoney(sumPositionMoney);
				obj.setSumPositionProfit(sumPositionProfit);
			}
		}

		return backList;
	}
	
	@SuppressWarnings("unchecked")
	public List<Map<String, String>> findPositions(Map<String, String> map) {
		// A non-empty riskObj is read as "brokerID#objectID". It must contain '#' followed by
		// text: split drops trailing empty strings, so "B" or "B#" give a one-element array and
		// strs[1] throws.
		String riskLevel = PsUtil.formatNulltoBlank(map.get("riskLevel"));
		String riskObj = PsUtil.formatNulltoBlank(map.get("riskObj"));
		String brokerID = null, riskObjID = null;
		// With no riskObj the broker comes from the session and riskObjID stays null, meaning no
		// single object is selected.
		if (riskObj.equals("")) {
			brokerID = PsUtil.convertToNull((String) session.getAttribute("instClientID"));
		} else {
			String[] strs = riskObj.split("#");
			brokerID = PsUtil.formatNulltoBlank(strs[0]);
			riskObjID = PsUtil.formatNulltoBlank(strs[1]);
		}
		// For non-super users the session's client always overrides any broker taken from riskObj.
		if (!commService.getIsSuperRisker()) {
			brokerID = PsUtil.convertToNull((String) session.getAttribute("instClientID"));
		}
		// 合约乘数
		Map<String, BigDecimal> instMap = new Hashtable<>();
		// The multiplier, market, backup market and settlement maps are built exactly as in
		// findCurrentPositionData, with the same precedence and the same trading-day fallback.
		List<OperInstrumentBackUp> backInsts = this.operInstrumentBackUpRepository.getOperInstrumentBackUp();
		List<Instrument> insts = this.operInstrumentBackUpRepository.getInstrument();
		List<OperInstrument> operInsts = (List) this.riskStormDataRepository.getInstrument();

		if (backInsts != null) {
			for (OperInstrumentBackUp obj : backInsts) {
				if (obj.getVolumeMultiple() == null) {
					continue;
				}
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				BigDecimal volumeMultiple = obj.getVolumeMultiple();
				instMap.put(key, volumeMultiple);
			}
		}
		if (insts != null) {
			for (Instrument obj : insts) {
				if (obj.getVolumeMultiple() == null) {
					continue;
				}
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				BigDecimal volumeMultiple = new BigDecimal(obj.getVolumeMultiple().longValue());
				instMap.put(key, volumeMultiple);
			}
		}
		if (operInsts != null) {
			for (OperInstrument obj : operInsts) {
				if (obj.getVolumeMultiple() == null) {
					continue;
				}
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				BigDecimal volumeMultiple = obj.getVolumeMultiple();
				instMap.put(key, volumeMultiple);
			}
		}
		Map<String, OperMarketData> marketMap = new Hashtable<>();
		List<OperMarketData> operMarkets = (List<OperMarketData>) this.operMarketDataRepository.findAll();
		if (operMarkets != null) {
			for (OperMarketData obj : operMarkets) {
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				marketMap.put(key, obj);
			}
		}
		Map<String, BackUpOperMarketData> backUpMarketMap = new Hashtable<>();
		List<BackUpOperMarketData> operMarketList = (List<BackUpOperMarketData>) this.backUpOperMarketDataRepository
				.findAll();
		if (operMarketList != null) {
			for (BackUpOperMarketData obj : operMarketList) {
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				backUpMarketMap.put(key, obj);
			}
		}
		String tradingday = "";

		List<SyncSystemStatus> SyncSystemStatuslist = this.riskStormDataRepository.getSyncSystemStatus();

		// 只取第一条记录的交易日
		for (Iterator iterator = SyncSystemStatuslist.iterator(); iterator.hasNext();) {
			SyncSystemStatus syncStatus = (SyncSystemStatus) iterator.next();

			tradingday = syncStatus.getTradingDay();
			break;
		}
		if ("".equalsIgnoreCase(tradingday)) {
			tradingday = DateUtils.currentDate();
		}
		List<SettlePrice> spList = this.settlePriceRepository.findLastDayPrice(tradingday);
		Map<String, SettlePrice> spMap = new Hashtable<>();
		if (spList != null) {
			for (SettlePrice obj : spList) {
				String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
						+ PsUtil.formatNulltoBlank(obj.getInstrumentID());
				spMap.put(key, obj);
			}
		}
		// Group names are keyed as "instClientID#groupID" and used to label aggregated and per-row
		// group IDs.
		List<SubAccountGroup> groups = this.operClientPositionRepository.findGroup();
		Map<String, String> groupsMap = new Hashtable<>();
		if (groups != null) {
			for (SubAccountGroup group : groups) {
				String key = PsUtil.formatNulltoBlank(group.getInstClientID()) + "#"
						+ PsUtil.formatNulltoBlank(group.getSubAccountGroupID());
				String value = PsUtil.formatNulltoBlank(group.getSubAccountGroupName());
				groupsMap.put(key, value);
			}
		}

		// riskLevel "0" loads broker-level rows, which are then processed by the per-row loop at
		// the end of the method. Levels other than 0, 1, 2 and 4 leave datas null and yield an
		// empty list.
		List<Object[]> datas = null;
		if (riskLevel.equals("0")) {
			datas = operClientPositionRepository.findPosition4Broker(brokerID);
		}
		// Level 1 returns early with positions summed per group and never reaches the per-row loop
		// below.
		if (riskLevel.equals("1")) {
			List<Map<String, String>> back = new ArrayList<Map<String,String>>();
			List<Object[]> groupPos = operClientPositionRepository.findPosition4Groups(brokerID);
			Map<String, Map<String, String>> backMap = new Hashtable<>();
			if (groupPos != null) {
				for (int i = 0; i < groupPos.size(); i++) {
					// Rows have 13 columns: 0 broker ID, 1 broker name, 2 exchange, 3 instrument,
					// 4 direction, 5 hedge flag, 6 comma-separated group IDs, 7 trader ID, 8
					// trader name, 9–12 position, cost, yesterday position and yesterday cost.
					// Columns 0–8 are cast to String.
					String brokerId = PsUtil.formatNulltoBlank((String) groupPos.get(i)[0]);
					String brokerName = PsUtil.formatNulltoBlank((String) groupPos.get(i)[1]);
					String groupID = PsUtil.formatNulltoBlank((String) groupPos.get(i)[6]);
					String traderID = PsUtil.formatNulltoBlank((String) groupPos.get(i)[7]);
					String traderName = PsUtil.formatNulltoBlank((String) groupPos.get(i)[8]);
					String exchID = PsUtil.formatNulltoBlank((String) groupPos.get(i)[2]);
					String instrumentID = PsUtil.formatNulltoBlank((String) groupPos.get(i)[3]);
					String direction = PsUtil.formatNulltoBlank((String) groupPos.get(i)[4]);
					String hedgeFlag = PsUtil.formatNulltoBlank((String) groupPos.get(i)[5]);
					// 持仓
					Integer position = groupPos.get(i)[9] == null ? 0 : (int) Double
							.parseDouble(PsUtil.formatNulltoBlank(groupPos.get(i)[9].toString()));
					// 持仓总成本
					BigDecimal positionCost = groupPos.get(i)[10] == null ? BigDecimal.ZERO : new BigDecimal(
							PsUtil.formatNulltoBlank(groupPos.get(i)[10].toString()));
					// 昨日持仓
					Integer ydPosition = groupPos.get(i)[11] == null ? 0 : (int) Double
							.parseDouble(PsUtil.formatNulltoBlank(groupPos.get(i)[11].toString()));
					// 昨日持仓总成本
					BigDecimal ydPositionCost = groupPos.get(i)[12] == null ? BigDecimal.ZERO : new BigDecimal(
							PsUtil.formatNulltoBlank(groupPos.get(i)[12].toString()));
					
					// Positions are parsed as double and truncated to int, so "12.7" counts as 12;
					// null quantities and costs count as zero.
					String keyTmp = exchID + "#" + instrumentID;
					BigDecimal volumeMultiple = instMap.get(keyTmp) == null ? BigDecimal.ZERO : instMap.get(keyTmp);
					BigDecimal lp = null;
					if (marketMap.get(keyTmp) != null) {
						lp = marketMap.get(keyTmp).getLastPrice();
					}
					if (lp == null) {
						if (backUpMarketMap.get(keyTmp) != null) {
							lp = backUpMarketMap.get(keyTmp).getLastPrice();
						}
					}
					if (lp == null) {
						if (spMap.get(keyTmp) != null) {
							lp = spMap.get(keyTmp).getSettlePrice();
						}
					}
					lp = lp == null ? BigDecimal.ZERO : lp;
					// The value and profit use the same formula and zero fallbacks as
					// findCurrentPositionData.
					BigDecimal sumPositionMoney = lp.multiply(new BigDecimal(position)).multiply(volumeMultiple);
					BigDecimal sumPositionProfit = sumPositionMoney.subtract(positionCost);
					
					// 按业务组汇总持仓
					if (!groupID.equals("")) {
						// A row listing several groups, such as "G1,G2", is added in full to each
						// of them. Rows with no group ID are left out of the level-1 result
						// entirely.
						String[] groupIds = groupID.split(",");
						for (int t = 0; t < groupIds.length; t++) {
							// The aggregation key is
							// broker_group_exchange_instrument_direction_hedge, so different
							// traders in one group and contract fall into the same entry.
							String key = brokerId + "_" + groupIds[t] + "_" + exchID + "_" + instrumentID + "_"
									+ direction + "_" + hedgeFlag;
							Map<String, String> tmpMap = backMap.get(key) == null ? new Hashtable<String, String>()
									: backMap.get(key);
							// Running totals live as strings in the entry map and are re-parsed on
							// every addition. The position counts re-parse through double to int.
							Integer tmp_position = PsUtil.isNullOrBlank(tmpMap.get("position")) ? position : (int) Double
									.parseDouble(tmpMap.get("position"))
									+ position;
							// Stored amounts were already rounded to 2 decimals, so each addition
							// builds on the rounded figure. Costs of 10.005 and 10.005 are stored
							// as "10.01" and then 20.015 → "20.02", not the exact 20.01.
							BigDecimal tmp_positionCost = PsUtil.isNullOrBlank(tmpMap.get("positionCost")) ? positionCost
									: new BigDecimal(tmpMap.get("positionCost")).add(positionCost);
							Integer tmp_ydPosition = PsUtil.isNullOrBlank(tmpMap.get("ydPosition")) ? ydPosition
									: (int) Double.parseDouble(tmpMap.get("ydPosition")) + ydPosition;
							BigDecimal tmp_ydPositionCost = PsUtil.isNullOrBlank(tmpMap.get("ydPositionCost")) ? ydPositionCost
									: new BigDecimal(tmpMap.get("ydPositionCost")).add(ydPositionCost);
							BigDecimal tmp_sumPositionMoney = PsUtil.isNullOrBlank(tmpMap.get("sumPositionMoney")) ? sumPositionMoney
									: new BigDecimal(tmpMap.get("sumPositionMoney")).add(sumPositionMoney);
							BigDecimal tmp_sumPositionProfit = PsUtil.isNullOrBlank(tmpMap.get("sumPositionProfit")) ? sumPositionProfit
									: new BigDecimal(tmpMap.get("sumPositionProfit")).add(sumPositionProfit);

							tmpMap.put("brokerId", brokerId);
							tmpMap.put("brokerName", brokerName);
							tmpMap.put("groupID", groupIds[t]);
							tmpMap.put("groupName", PsUtil.formatNulltoBlank(groupsMap.get(brokerId + "#" + groupIds[t])));
							// Trader ID and name are overwritten by each contributing row, so an
							// entry shows the last trader added to it.
							tmpMap.put("traderID", traderID);
							tmpMap.put("traderName", traderName);
							tmpMap.put("exchID", exchID);
							tmpMap.put("instrumentID", instrumentID);
							
							tmpMap.put("direction", direction);
							tmpMap.put("hedgeFlag", hedgeFlag);
							tmpMap.put("position", tmp_position.toString());
							tmpMap.put("positionCost", tmp_positionCost.setScale(2, BigDecimal.ROUND_HALF_UP)
									.toString());
							tmpMap.put("ydPosition", tmp_ydPosition.toString());
							tmpMap.put("ydPositionCost", tmp_ydPositionCost.setScale(2, BigDecimal.ROUND_HALF_UP)
									.toString());
							tmpMap.put("sumPositionMoney", tmp_sumPositionMoney.setScale(2, BigDecimal.ROUND_HALF_UP)
									.toString());
							tmpMap.put("sumPositionProfit", tmp_sumPositionProfit.setScale(2, BigDecimal.ROUND_HALF_UP)
									.toString());

							// The same map object is put back under its key, so later rows keep
							// adding to it.
							backMap.put(key, tmpMap);
						}
					}
				}
			}
			
			for (Map.Entry<String, Map<String, String>> entry : backMap.entrySet()) {
				// Without a selected object every group entry is returned; the order follows
				// Hashtable iteration, not query order.
				if(PsUtil.isNullOrBlank(riskObjID) && entry.getValue() != null) {
					back.add(entry.getValue());
				}
				// 指定了业务组时，只展示该业务组的持仓信息
				if(!PsUtil.isNullOrBlank(riskObjID) && entry.getValue() != null) {
					// Index 1 of the key split on "_" is the group ID part, given the key layout
					// built above.
					String ggid = entry.getKey().split("_")[1];
					if(riskObjID.equals(ggid)) {
						back.add(entry.getValue());
					}
				}
			}
			
			return back;
		}
		// Levels 2 and 4 filter by the object ID taken from riskObj; non-super users also pass
		// their session user ID.
		if (commService.getIsSuperRisker()) {
			if (riskLevel.equals("2")) {
				datas = operClientPositionRepository.findPosition4Sub(brokerID, riskObjID);
			}
			if (riskLevel.equals("4")) {
				datas = operClientPositionRepository.findPosition4Acc(brokerID, riskObjID);
			}
		} else {
			String userID = (String) session.getAttribute("userId");
			if (riskLevel.equals("2")) {
				datas = operClientPositionRepository.findPosition4Sub_fky(brokerID, riskObjID, userID);
			}
			if (riskLevel.equals("4")) {
				datas = operClientPositionRepository.findPosition4Acc_fky(brokerID, riskObjID, userID);
			}
		}
		// Each row from level 0, 2 or 4 becomes its own map, with no summing across rows.
		List<Map<String, String>> back = new ArrayList<Map<String, String>>();
		if (datas != null) {
			for (int i = 0; i < datas.size(); i++) {
				String brokerId = PsUtil.formatNulltoBlank((String) datas.get(i)[0]);
				String brokerName = PsUtil.formatNulltoBlank((String) datas.get(i)[1]);
				// Hyphens are removed from the group ID text before it is split and shown.
				String groupID = PsUtil.formatNulltoBlank((String) datas.get(i)[6]).replaceAll("-", "");
				String traderID = PsUtil.formatNulltoBlank((String) datas.get(i)[7]);
				String traderName = PsUtil.formatNulltoBlank((String) datas.get(i)[8]);
				String exchID = PsUtil.formatNulltoBlank((String) datas.get(i)[2]);
				String instrumentID = PsUtil.formatNulltoBlank((String) datas.get(i)[3]);
				String direction = PsUtil.formatNulltoBlank((String) datas.get(i)[4]);
				String hedgeFlag = PsUtil.formatNulltoBlank((String) datas.get(i)[5]);
				// 持仓
				Integer position = datas.get(i)[9] == null ? 0 : (int) Double.parseDouble(PsUtil
						.formatNulltoBlank(datas.get(i)[9].toString()));
				// 持仓总成本
				BigDecimal positionCost = datas.get(i)[10] == null ? BigDecimal.ZERO : new BigDecimal(
						PsUtil.formatNulltoBlank(datas.get(i)[10].toString()));
				// 昨日持仓
				Integer ydPosition = datas.get(i)[11] == null ? 0 : (int) Double.parseDouble(PsUtil
						.formatNulltoBlank(datas.get(i)[11].toString()));
				// 昨日持仓总成本
				BigDecimal ydPositionCost = datas.get(i)[12] == null ? BigDecimal.ZERO : new BigDecimal(
						PsUtil.formatNulltoBlank(datas.get(i)[12].toString()));

				// for sum position money
				String keyTmp = exchID + "#" + instrumentID;
				// Value and profit are computed per row, with the same price fallback and zero
				// defaults as the level-1 branch.
				BigDecimal volumeMultiple = instMap.get(keyTmp) == null ? BigDecimal.ZERO : instMap.get(keyTmp);
				BigDecimal lp = null;
				if (marketMap.get(keyTmp) != null) {
					lp = marketMap.get(keyTmp).getLastPrice();
				}
				if (lp == null) {
					if (backUpMarketMap.get(keyTmp) != null) {
						lp = backUpMarketMap.get(keyTmp).getLastPrice();
					}
				}
				if (lp == null) {
					if (spMap.get(keyTmp) != null) {
						lp = spMap.get(keyTmp).getSettlePrice();
					}
				}
				lp = lp == null ? BigDecimal.ZERO : lp;
				BigDecimal sumPositionMoney = lp.multiply(new BigDecimal(position)).multiply(volumeMultiple);
				BigDecimal sumPositionProfit = sumPositionMoney.subtract(positionCost);

				Map<String, String> tmpMap = new Hashtable<>();
				// Group names are joined with commas in the order of the group IDs. While the name
				// built so far is still empty, the next name replaces it instead of being
				// appended.
				String[] groupIds = groupID.split(",");
				String groupName = "";
				for (int t = 0; t < groupIds.length; t++) {
					if (groupName.equals("")) {
						groupName = PsUtil.formatNulltoBlank(groupsMap.get(brokerId + "#" + groupIds[t]));
					} else {
						groupName = groupName + "," + PsUtil.formatNulltoBlank(groupsMap.get(brokerId + "#" + groupIds[t]));
					}
				}
				tmpMap.put("brokerId", brokerId);
				tmpMap.put("brokerName", brokerName);
				tmpMap.put("groupID", groupID);
				tmpMap.put("groupName", groupName);
				tmpMap.put("traderID", traderID);
				tmpMap.put("traderName", traderName);
				tmpMap.put("exchID", exchID);
				tmpMap.put("instrumentID", instrumentID);
				tmpMap.put("direction", direction);
				tmpMap.put("hedgeFlag", hedgeFlag);
				tmpMap.put("position", position.toString());
				// Unlike the level-1 totals, these amounts are rounded to 2 decimals once per row,
				// so no rounding accumulates.
				tmpMap.put("positionCost", positionCost.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
				tmpMap.put("ydPosition", ydPosition.toString());
				tmpMap.put("ydPositionCost", ydPositionCost.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
				tmpMap.put("sumPositionMoney", sumPositionMoney.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
				tmpMap.put("sumPositionProfit", sumPositionProfit.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
				back.add(tmpMap);
			}
		}
		// Holds one map per row for levels 0, 2 and 4, and is empty for any other level.
		return back;
	}

}
