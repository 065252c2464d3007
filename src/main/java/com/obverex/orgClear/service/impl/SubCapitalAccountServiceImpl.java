/*
 * Creates, edits, deactivates and queries sub capital account records for an institution, and
 * keeps the matching Trader, TraderInfo, TradeUser and AccountRelation rows in step. Most methods
 * read instClientID from the session and pass it to repository queries, so reads and writes are
 * scoped to the caller's institution; some fall back to an argument when the session has none. The
 * two creation paths check a per-institution quota and duplicate IDs, save the trader and its
 * info, link capital accounts, and then go through add, which stamps operator info and writes a
 * log entry. The edit paths end in update and return the refreshed row from getTraderDetailList,
 * and raw Object[] query rows are turned into keyed maps for callers.
 */
package com.obverex.orgClear.service.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.AccountRelation;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.InstParameter;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.account.Trader;
import com.obverex.orgClear.entity.account.TraderInfo;
import com.obverex.orgClear.entity.account.UserAccount;
import com.obverex.orgClear.enums.AccountTypeEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.UserTypeEnum;
import com.obverex.orgClear.repository.AccountRelationRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.InstParameterRepository;
import com.obverex.orgClear.repository.SubAccountGroupRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.repository.TraderRepository;
import com.obverex.orgClear.repository.UserAccountRepository;
import com.obverex.orgClear.repository.partitionPosition.CapitalAccountSequenceRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskAccountFutureVarietySetService;
import com.obverex.orgClear.service.SubCapitalAccountService;
import com.obverex.orgClear.service.TradeUserService;
import com.obverex.orgClear.service.TraderInfoService;
import com.obverex.orgClear.tmp.TmpSubCapitalAccount;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Writes are paired with operation-log entries through operLogService, tagged with the insert,
 * update or delete operation type and the module label shown in each call.
 */
@Named("subCapitalAccountService")
public class SubCapitalAccountServiceImpl implements SubCapitalAccountService {

	/**
	 * Active-flag value given to every new trader in saveSubCapitalAcc and saveSubCapitalAccount.
	 */
	private static final String ONE = "1";

	@Inject
	SubCapitalAccountRepository subCapitalAccountRepository;
	@Inject
	UserAccountRepository userAccountRepository;
	@Inject
	TraderRepository traderRepository;
	@Inject
	TraderInfoService traderInfoService;
	@Inject
	TradeUserService tradeUserService;
	@Inject
	OperLogService operLogService;
	@Inject
	InstClientRepository instClientRepository;
	/**
	 * Stamps operator details taken from the session onto traders and sub accounts before they are
	 * saved, wherever setInfo is called.
	 */
	@Inject
	OperInfo operInfo;
	@Inject
	CommService commService;
	@Inject
	AccountRelationRepository accountRelationRepository;
	/**
	 * Supplies the full list of sub accounts that findSubById uses to filter its query rows.
	 */
	@Inject
	RiskAccountFutureVarietySetService riskAccountFutureVarietySetService;
	@Inject
	InstParameterRepository instParameterRepository;
	/**
	 * Holds the request attributes read throughout the class: instClientID scopes queries and
	 * writes, and userId identifies the logged-in user in findByCapitalByLogInUser. It is also
	 * handed to operInfo.setInfo.
	 */
	FrameworkSession session;
	@Inject
	SubAccountGroupRepository subAccountGroupRepository;
	/**
	 * Its per-trader sequence rows are deleted when updateTraderIsActive deactivates a unit.
	 */
	@Inject
	CapitalAccountSequenceRepository capitalAccountSequenceRepository;
	@Inject
	TradeRepository tradeRepository;

	private static Log logger = LogFactory.getLog(SubCapitalAccountServiceImpl.class);

	/**
	 *新增资产单元
	 */
	@Override
	public SubCapitalAccount add(SubCapitalAccount subCapitalAccount) {
		// Operator info is stamped before the save. saveSubCapitalAcc and saveSubCapitalAccount
		// both return through this method, so the records they create get it too.
		subCapitalAccount = operInfo.setInfo(session, subCapitalAccount);
		SubCapitalAccount tmp = subCapitalAccountRepository.save(subCapitalAccount);
		// The log content is built from the saved entity tmp, not from the argument, so it shows
		// what the repository returned.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubCapitalAccountService.add",
				"资产单元维护", operLogService.getOperContent(tmp),
				"资产单元【" + tmp.getSubAccountID() + "】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
		return tmp;
	}

	/**
	 * Creates an asset unit in a fixed order: session check, quota check, duplicate check, save
	 * the Trader, save the TraderInfo, link capital accounts, then add. innerAccIds must hold at
	 * least one entry. With one entry the account is stored on the sub account itself; with more,
	 * each becomes an AccountRelation row.
	 */
	@Override
	public SubCapitalAccount saveSubCapitalAcc(Trader trader, TraderInfo traderInfo,
			SubCapitalAccount subCapitalAccount, List<CapitalAccount> innerAccIds) throws ServiceException {
		// Callers with no institution in the session are rejected with code 1 before anything is
		// read or written.
		String instClientID = (String) session.getAttribute("instClientID");
		if (Objects.isNull(instClientID)) {
			throw new ServiceException(1, "非机构用户不可新增");
		}
		// Only the first InstParameter row sets the quota, and getSubAccountNumber must be
		// non-null when a row exists. A limit of 0 or less means no limit. With a limit of 5 and 5
		// active units already counted, 5 >= 5 holds, so the sixth unit is rejected.
		List<InstParameter> tmp = instParameterRepository.findByQuery(instClientID);
		if (tmp.size() > 0) {
			int number = tmp.get(0).getSubAccountNumber().intValue();
			if (number>0) {
				int cnumber = subCapitalAccountRepository.countActiveSubCapitalAccountByInstClientID(instClientID);
				if (cnumber >= number) {
					logger.error("该机构下资产单元已达上限，新增失败");
					throw new ServiceException(1, "该机构下资产单元已达上限，新增失败");
				}
			}
		}
		// Duplicates are caught in two ways: any trader in this institution with the new trader
		// ID, or any sub account that findByCondition returns for the given subAccountID and
		// traderID. Either one aborts before the trader is saved.
		List<Trader> tmpTrader = traderRepository.queryByCondition(trader.getTraderID(), null, instClientID);
		List<SubCapitalAccount> tmpSubCapitalAccount = subCapitalAccountRepository.findByCondition(
				subCapitalAccount.getSubAccountID(), null, null, subCapitalAccount.getTraderID(), instClientID);
		if (tmpTrader.size() > 0) {
			logger.error("资产单元已存在，请重新输入");
			throw new ServiceException(1, "资产单元已存在，请重新输入");
		}
		if (tmpSubCapitalAccount.size() > 0) {
			logger.error("资产单元已存在，请重新输入");
			throw new ServiceException(1, "资产单元已存在，请重新输入");
		}
		// The trader is saved first so that its ID can be copied into the TraderInfo, the sub
		// account and any relation rows below.
		trader = operInfo.setInfo(session, trader);
		trader.setIsActive(ONE);
		trader.setInstClientID(instClientID);
		traderRepository.save(trader);
		traderInfo.setTraderID(trader.getTraderID());
		traderInfo.setInstClientID(instClientID);
		traderInfoService.add(traderInfo);
		subCapitalAccount.setInstClientID(instClientID);
		// The unit's name comes from the trader name, not from the incoming sub account.
		subCapitalAccount.setSubAccountName(trader.getTraderName());
		subCapitalAccount.setTraderID(trader.getTraderID());
		// The literal text "null" is stored as a real null, the same as a missing value.
		if(null == subCapitalAccount.getFundProductID() || subCapitalAccount.getFundProductID().equals("null")) {
			subCapitalAccount.setFundProductID(null); 
		}
		// 处理多资金账户关系
		if (innerAccIds.size() > 1) {
			// With two or more capital accounts, one AccountRelation row per account links that
			// account to the trader ID. A follow flag of "true" becomes "1", and anything else,
			// null included, becomes "0". For example, [A:"true", B:null] saves A/1 and B/0.
			for (CapitalAccount innerAccount : innerAccIds) {
				AccountRelation relation = new AccountRelation();
				relation.setInstClientID(instClientID);
				relation.setInnerAccountID(innerAccount.getInnerAccountID());
				relation.setSubAccountID(trader.getTraderID());
				String flollowAccount = innerAccount.getFollowAccount();
				if (null != flollowAccount && flollowAccount.equals("true"))
					flollowAccount = "1";
				else
					flollowAccount = "0";
				relation.setFollowAccount(flollowAccount);
				accountRelationRepository.save(relation);
			}
			// Cleared because, in the multi-account case, the links are held only in the relation
			// rows.
			subCapitalAccount.setInnerAccountID(null);
		} else {
			// In the single-account case, the account and its follow flag go directly onto the sub
			// account and no relation row is written. An empty innerAccIds throws at get(0), after
			// the trader and trader info have already been saved.
			subCapitalAccount.setInnerAccountID(innerAccIds.get(0).getInnerAccountID());
			String flollowAccount = innerAccIds.get(0).getFollowAccount();
			if (null != flollowAccount && flollowAccount.equals("true"))
				flollowAccount = "1";
			else
				flollowAccount = "0";
			subCapitalAccount.setFollowAccount(flollowAccount);
		}
		// 新增
		return this.add(subCapitalAccount);
	}

	/**
	 * Links capital accounts to an existing sub account and skips the quota, duplicate and trader
	 * steps. It saves straight through the repository, so setInfo is never called. Relation rows
	 * take the sub account's traderID as their subAccountID.
	 */
	public SubCapitalAccount saveSubCapitalAccRel(SubCapitalAccount subCapitalAccount,
													List<CapitalAccount> innerAccIds) throws ServiceException {
		// The session institution is not checked here, so a null value is copied unchanged into
		// every relation row.
		String instClientID = (String) session.getAttribute("instClientID");
		// 处理多资金账户关系
		if (innerAccIds.size() > 1) {
			for (CapitalAccount innerAccount : innerAccIds) {
				AccountRelation relation = new AccountRelation();
				relation.setInstClientID(instClientID);
				relation.setInnerAccountID(innerAccount.getInnerAccountID());
				relation.setSubAccountID(subCapitalAccount.getTraderID());
				String flollowAccount = innerAccount.getFollowAccount();
				if (null != flollowAccount && flollowAccount.equals("true"))
					flollowAccount = "1";
				else
					flollowAccount = "0";
				relation.setFollowAccount(flollowAccount);
				accountRelationRepository.save(relation);
			}
			subCapitalAccount.setInnerAccountID(null);
		} else {
			subCapitalAccount.setInnerAccountID(innerAccIds.get(0).getInnerAccountID());
			String flollowAccount = innerAccIds.get(0).getFollowAccount();
			if (null != flollowAccount && flollowAccount.equals("true"))
				flollowAccount = "1";
			else
				flollowAccount = "0";
			subCapitalAccount.setFollowAccount(flollowAccount);
		}
		// 新增
		SubCapitalAccount result = subCapitalAccountRepository.save(subCapitalAccount);
		// The log records the argument, while the saved result is what gets returned.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubCapitalAccountService.saveSubCapitalAccRel",
				"资产单元维护", operLogService.getOperContent(subCapitalAccount),
				"资产单元【" + subCapitalAccount.getSubAccountID() + "】绑定关系新增成功！",
				OperTypeEnum.CN_INSERT.getStringValue());
		return result;
	}

	/**
	 * Follows the same creation sequence as saveSubCapitalAcc but takes no capital accounts: the
	 * unit is saved unlinked, with followAccount "0", no innerAccountID and no relation rows.
	 */
	public SubCapitalAccount saveSubCapitalAccount(Trader trader, TraderInfo traderInfo,
			SubCapitalAccount subCapitalAccount) throws ServiceException {
		String instClientID = (String) session.getAttribute("instClientID");
		if (Objects.isNull(instClientID)) {
			throw new ServiceException(1, "非机构用户不可新增");
		}
		List<InstParameter> tmp = instParameterRepository.findByQuery(instClientID);
		if (tmp.size() > 0) {
			int number = tmp.get(0).getSubAccountNumber().intValue();
			if (number>0) {
				int cnumber = subCapitalAccountRepository.countActiveSubCapitalAccountByInstClientID(instClientID);
				if (cnumber >= number) {
					logger.error("该机构下资产单元已达上限，新增失败");
					throw new ServiceException(1, "该机构下资产单元已达上限，新增失败");
				}
			}
		}
		List<Trader> tmpTrader = traderRepository.queryByCondition(trader.getTraderID(), null, instClientID);
		List<SubCapitalAccount> tmpSubCapitalAccount = subCapitalAccountRepository.findByCondition(
				subCapitalAccount.getSubAccountID(), null, null, subCapitalAccount.getTraderID(), instClientID);
		if (tmpTrader.size() > 0) {
			logger.error("资产单元已存在，请重新输入");
			throw new ServiceException(1, "资产单元已存在，请重新输入");
		}
		if (tmpSubCapitalAccount.size() > 0) {
			logger.error("资产单元已存在，请重新输入");
			throw new ServiceException(1, "资产单元已存在，请重新输入");
		}
		trader = operInfo.setInfo(session, trader);
		trader.setIsActive(ONE);
		trader.setInstClientID(instClientID);
		traderRepository.save(trader);
		traderInfo.setTraderID(trader.getTraderID());
		traderInfo.setInstClientID(instClientID);
		traderInfoService.add(traderInfo);
		subCapitalAccount.setInstClientID(instClientID);
		subCapitalAccount.setSubAccountName(trader.getTraderName());
		subCapitalAccount.setTraderID(trader.getTraderID());
		if(null == subCapitalAccount.getFundProductID() || subCapitalAccount.getFundProductID().equals("null")) {
			subCapitalAccount.setFundProductID(null); 
		}
		subCapitalAccount.setFollowAccount("0");
		subCapitalAccount.setInnerAccountID(null);
		// 新增
		return this.add(subCapitalAccount);
	}

	/**
	 * The record is loaded first only to build the delete log. If findOne yields nothing, reading
	 * getSubAccountID throws and nothing is deleted. Trader, trader info and relation rows are
	 * left alone here.
	 */
	public void delete(Long id) {
		SubCapitalAccount tmp = subCapitalAccountRepository.findOne(id);

		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubCapitalAccountService.delete",
				"资产单元维护", operLogService.getOperContent(tmp),
				"资产单元【" + tmp.getSubAccountID() + "】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
		subCapitalAccountRepository.delete(id);
	}

	public SubCapitalAccount findOne(Long id) {
		return subCapitalAccountRepository.findOne(id);
	}

	/**
	 * Final save for updateSubAccount, updateTraderDetail and updateTraderIsActive. It stamps
	 * operator info, normalises fundProductID, saves the record and logs an update entry.
	 */
	public SubCapitalAccount update(SubCapitalAccount subCapitalAccount) {
		subCapitalAccount = operInfo.setInfo(session, subCapitalAccount);
		// Needed because updateSubAccount and updateTraderDetail build fundProductID as
		// entity.get(...) + "", which gives the text "null" when the key is missing. This check
		// turns that text back into a real null.
		if(null == subCapitalAccount.getFundProductID() || subCapitalAccount.getFundProductID().equals("null")) {
			subCapitalAccount.setFundProductID(null); 
		}
		SubCapitalAccount tmp = subCapitalAccountRepository.save(subCapitalAccount);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubCapitalAccountService.update",
				"资产单元维护", operLogService.getOperContent(tmp),
				"资产单元【" + tmp.getSubAccountID() + "】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		return tmp;
	}

	/**
	 * 查询当前机构下的全部资产单元
	 */
	public List<SubCapitalAccount> findAll() {
		String instClientID = (String) session.getAttribute("instClientID");
		// Only the institution filter is set; the other four filters are passed as null.
		return subCapitalAccountRepository.findByCondition(null, null, null, null, instClientID);
	}

	@Override
	public List<SubCapitalAccount> findByCondition(SubCapitalAccount account) {
		// A null filter object falls back to findAll, which covers the whole session institution.
		if (null == account) {
			return findAll();
		}
		// The session institution takes priority. The argument's institution is used only when the
		// session has none.
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == instClientID) {
			instClientID = account.getInstClientID();
		}
		// Every filter, the resolved institution included, goes through PsUtil.convertToNull
		// before the query.
		return subCapitalAccountRepository.findByCondition(PsUtil.convertToNull(account.getSubAccountID()), PsUtil.convertToNull(account.getInnerAccountID()), 
				PsUtil.convertToNull(account.getIsActive()), PsUtil.convertToNull(account.getTraderID()), PsUtil.convertToNull(instClientID));
	}

	/**
	 * 根据交易员Id，与机构Id查询记录
	 * 
	 * @param account
	 * @return
	 */
	public List<SubCapitalAccount> findEntityByTradIdAndInstClitId(SubCapitalAccount account) {
		// Unlike findByCondition, this method takes the institution only from the argument and
		// never reads the session.
		if (null == account) {
			return findAll();
		}
		return subCapitalAccountRepository.findByCondition(null, null, null, PsUtil.convertToNull(account.getTraderID()),
				PsUtil.convertToNull(account.getInstClientID()));
	}
	
	/**
	 * The settle date is passed unchanged, scoped to the session institution.
	 */
	public List<SubCapitalAccount> findNewSubCapitalAccount(String settleDate) {
		String instClientID = (String) session.getAttribute("instClientID");
		return subCapitalAccountRepository.findNewSubCapitalAccount(settleDate, instClientID);
	}

	/**
	 * Returns true when queryExist counts at least one match. Each argument goes through
	 * PsUtil.convertToNull first.
	 */
	public boolean checkAccount(String InnerAccountID, String traderId, String isActive, String instClientID) {
		return subCapitalAccountRepository.queryExist(PsUtil.convertToNull(InnerAccountID), PsUtil.convertToNull(traderId),
				PsUtil.convertToNull(isActive), PsUtil.convertToNull(instClientID)) > 0
						? true
						: false;
	}

	/**
	 * Wraps the single findOne result in a fixed-size list. Whatever findOne returns, null
	 * included, becomes the one element, so a missing id does not give an empty list.
	 */
	public List<SubCapitalAccount> searchById(long id) {
		return Arrays.asList(subCapitalAccountRepository.findOne(id));
	}

	/**
	 * The user type is passed unchanged, and results are scoped to the session institution.
	 */
	public List<SubCapitalAccount> findByUserId(String userId, String userType) {
		String instClientID = (String) session.getAttribute("instClientID");
		return subCapitalAccountRepository.findByUserId(userId, userType, instClientID);
	}

	public List<CapitalAccount> findCapByUserId(String userId, String userType) {
		String instClientID = (String) session.getAttribute("instClientID");
		return subCapitalAccountRepository.findCapitalAccountByUserId(userId, userType, instClientID);
	}

	/**
	 * Returns null rather than an empty list when there are no rows. Each row's toString() becomes
	 * the subAccountGroupID of an otherwise empty SubCapitalAccount, so callers receive group IDs
	 * only.
	 */
	public List<SubCapitalAccount> findGroupSubByUserId(String userId, String userType) {
		String instClientID = (String) session.getAttribute("instClientID");
		List<Object[]> objs = subCapitalAccountRepository.findGroupByUserId(userId, userType, instClientID);
		if (CollectionUtils.isEmpty(objs)) {
			return null;
		}
		List<SubCapitalAccount> scats = new ArrayList<SubCapitalAccount>();
		for (int i = 0; i < objs.size(); i++) {
			Object o = objs.get(i);
			SubCapitalAccount s = new SubCapitalAccount();
			s.setSubAccountGroupID(o.toString());
			scats.add(s);
		}
		return scats;
	}

	/**
	 * 查询所有激活状态的资产单元，并标记用户已绑定的资产单元
	 */
	public List<TmpSubCapitalAccount> findAllSubCapitalAccount(TradeUser tradeUser) {
		// Both lists are loaded before the emptiness check. When there are no active units the
		// method returns null, even if the user has bindings.
		List<SubCapitalAccount> csas = subCapitalAccountRepository.findAllIsActive(PsUtil.convertToNull(tradeUser.getInstClientID()));
		List<UserAccount> uts = userAccountRepository.findSubCapByUserId(tradeUser.getUserID(), AccountTypeEnum.CN_SUB.getStringValue(), PsUtil.convertToNull(tradeUser.getInstClientID()));
		if (CollectionUtils.isEmpty(csas)) {
			return null;
		}
		// Each active unit is copied field by field into a TmpSubCapitalAccount that carries an
		// isChecked flag: "0" when the user is bound to the unit, "1" otherwise.
		List<TmpSubCapitalAccount> tscas = new ArrayList<TmpSubCapitalAccount>();
		// When the user has no bindings of the sub account type, every copy is flagged "1".
		if (CollectionUtils.isEmpty(uts)) {
			for (int i = 0; i < csas.size(); i++) {
				SubCapitalAccount s = csas.get(i);
				TmpSubCapitalAccount t = new TmpSubCapitalAccount();
				t.setAccountGroupID(s.getAccountGroupID());
				t.setCurrency(s.getCurrency());
				t.setId(s.getId());
				t.setInnerAccountID(s.getInnerAccountID());
				t.setIsActive(s.getIsActive());
				t.setOperateDate(s.getOperateDate());
				t.setOperateTime(s.getOperateTime());
				t.setOperatorID(s.getOperatorID());
				t.setQuota(s.getQuota());
				t.setSubAccountGroupID(s.getSubAccountGroupID());
				t.setSubAccountID(s.getSubAccountID());
				t.setSubAccountName(s.getSubAccountName());
				t.setTraderID(s.getTraderID());
				t.setIsChecked("1");
				tscas.add(t);
			}
		} else {
			// Each unit's ID is compared with this value in the inner loop. It is never
			// reassigned, so a unit whose subAccountID equals it skips the loop body and gets no
			// isChecked value.
			String subAccountID = "";
			for (int j = 0; j < csas.size(); j++) {
				SubCapitalAccount s = csas.get(j);
				TmpSubCapitalAccount t = new TmpSubCapitalAccount();
				t.setAccountGroupID(s.getAccountGroupID());
				t.setCurrency(s.getCurrency());
				t.setId(s.getId());
				t.setInnerAccountID(s.getInnerAccountID());
				t.setIsActive(s.getIsActive());
				t.setOperateDate(s.getOperateDate());
				t.setOperateTime(s.getOperateTime());
				t.setOperatorID(s.getOperatorID());
				t.setQuota(s.getQuota());
				t.setSubAccountGroupID(s.getSubAccountGroupID());
				t.setSubAccountID(s.getSubAccountID());
				t.setSubAccountName(s.getSubAccountName());
				t.setTraderID(s.getTraderID());
				// 用户已绑定的资产单元标记为0，其余标记为1
				for (int i = 0; i < uts.size(); i++) {
					// A binding matches when the UserAccount's innerAccountID equals the unit's
					// subAccountID. The scan sets "1" for each non-match and stops at the first
					// match with "0". For example, bindings [X, S2] checked against S2 give "1"
					// then "0"; checked against S3 they give "1", "1".
					UserAccount u = uts.get(i);
					if (!StringUtils.equals(subAccountID, s.getSubAccountID())) {
						if (StringUtils.equals(u.getInnerAccountID(), s.getSubAccountID())) {
							t.setIsChecked("0");
							break;
						} else {
							t.setIsChecked("1");
						}
					}
				}
				tscas.add(t);
			}
		}
		return tscas;
	}

	public List<SubCapitalAccount> findBysubAccountID(String subAccountID) {
		String instClientID = (String) session.getAttribute("instClientID");
		// The single findTrader result for this ID and the session institution is wrapped in a
		// one-element list.
		return Arrays.asList(subCapitalAccountRepository.findTrader(subAccountID, instClientID));
	}

	/**
	 * Flattens each Object[] row into a map by column position 0 to 8: innerAccountID,
	 * accountName, initFund, callRisk, forceRisk, maxCancelAmt, maxMargin, maxPosiAmt, id. The
	 * query's column order must stay in step with these indexes, and no rows gives null.
	 */
	public List<Map<String, Object>> findById(String subAccountId) {
		String instClientID = (String) session.getAttribute("instClientID");
		List<Object[]> objs = subCapitalAccountRepository.findById(subAccountId, instClientID);
		if (CollectionUtils.isEmpty(objs)) {
			return null;
		}
		List<Map<String, Object>> listMpas = new ArrayList<>();
		for (int i = 0; i < objs.size(); i++) {
			Object[] obj = objs.get(i);
			Map<String, Object> map = new HashMap<>();
			map.put("innerAccountID", obj[0]);
			map.put("accountName", obj[1]);
			map.put("initFund", obj[2]);
			map.put("callRisk", obj[3]);
			map.put("forceRisk", obj[4]);
			map.put("maxCancelAmt", obj[5]);
			map.put("maxMargin", obj[6]);
			map.put("maxPosiAmt", obj[7]);
			map.put("id", obj[8]);
			listMpas.add(map);
		}
		return listMpas;
	}

	public List<Map<String, Object>> findSubById(String subAccountId, String instClientID) {
		// When the institution argument formats to empty, a super risker queries with a null
		// institution, and anyone else uses the session institution.
		if (PsUtil.formatNulltoBlank(instClientID).equals("")) {
			if (commService.getIsSuperRisker()) {
				instClientID = null;
			} else {
				instClientID = (String) session.getAttribute("instClientID");
			}
		}
		// A sub account ID that formats to empty is sent as null.
		if (PsUtil.formatNulltoBlank(subAccountId).equals("")) {
			subAccountId = null;
		}
		// Returns null when nothing matches, before the institution and sub account lists are
		// loaded.
		List<Object[]> objs = subCapitalAccountRepository.findSubById(subAccountId, instClientID);
		if (CollectionUtils.isEmpty(objs)) {
			return null;
		}

		// 所有机构
		List<InstClient> getClientEntity = instClientRepository.findByQueryAll();
		// Map集合
		Map<String, InstClient> clientMap = new HashMap<String, InstClient>();
		// 以机构ID为Map的key,InstClient为Map的value
		for (InstClient cli : getClientEntity) {
			String key = PsUtil.formatNulltoBlank(cli.getInstClientID());
			clientMap.put(key, cli);
		}
		// 查询所有资产单元
		List<SubCapitalAccount> getSubBackList = riskAccountFutureVarietySetService.findAllSubAccount();
		Map<String, SubCapitalAccount> subCapitalAccountMap = new HashMap<String, SubCapitalAccount>();
		for (SubCapitalAccount obj : getSubBackList) {
			// Keys are the formatted sub account IDs of the units returned by findAllSubAccount. A
			// later duplicate ID replaces an earlier one.
			String key = PsUtil.formatNulltoBlank(obj.getSubAccountID());
			subCapitalAccountMap.put(key, obj);
		}

		List<Map<String, Object>> listMpas = new ArrayList<>();
		for (int i = 0; i < objs.size(); i++) {
			Object[] obj = objs.get(i);
			Map<String, Object> map = new HashMap<>();
			// Columns 0 to 10 are read by position. subAccountName is built as ID_name, so a row
			// starting ["S1", "Alpha"] gives "S1_Alpha".
			map.put("subAccountID", obj[0]);
			map.put("subAccountName", obj[0] + "_" + obj[1]);
			map.put("initFund", obj[2]);
			map.put("callRisk", obj[3]);
			map.put("forceRisk", obj[4]);
			map.put("maxCancelAmt", obj[5]);
			map.put("maxMargin", obj[6]);
			map.put("maxPosiAmt", obj[7]);
			map.put("accParamType", obj[8]);// 账户组类型
			map.put("id", obj[9]);
			map.put("brokerID", obj[10]);

			String brokerName = "";
			// Column 10 is cast to String. When it names a known institution, brokerName becomes
			// ID_abbreviation; otherwise it stays empty.
			String brokerID = PsUtil.formatNulltoBlank((String)obj[10]);
			if (clientMap.get(brokerID) != null) {
				brokerName = brokerID + "_" + clientMap.get(brokerID).getInstClientAbbrName();
			}
			map.put("brokerName", brokerName);

			// 查询出来结果集中的资产单元有没有在资产单元中存在以便判断
			String key = brokerID + ":" + PsUtil.formatNulltoBlank((String)obj[0]);
			// A row is kept only if the composite key brokerID:subAccountID, such as "B1:S1", is
			// one of the keys built above from getSubAccountID. Other rows are dropped after their
			// map has been built.
			if (subCapitalAccountMap.get(key) != null) {
				listMpas.add(map);
			}
		}
		return listMpas;
	}

	public List<SubCapitalAccount> findAllActive() {
		String brokerID = (String) session.getAttribute("instClientID");
		// Runs the same active-unit query as findAllSubCapitalAccount, but scoped by the session
		// institution.
		return subCapitalAccountRepository.findAllIsActive(brokerID);
	}

	public List<SubCapitalAccount> findAllActiveRisParam() {
		String instClientID = (String) session.getAttribute("instClientID");
		return subCapitalAccountRepository.findAllActiveRisParam(instClientID);
	}

	public List<CapitalAccount> findAllActiveAccParam() {
		String instClientID = (String) session.getAttribute("instClientID");
		return subCapitalAccountRepository.findAllActiveAccParam(instClientID);
	}

	/**
	 * 获取交易员参数详情 公共方法
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getTraderDetailList(Trader trader) {
		// 查询所有资产单元分组
		List<SubAccountGroup> businessGroups = subAccountGroupRepository.findByInstClientID(null);
		// 存子结构
		Map<String, String> businessMap = new Hashtable<String, String>();
		// 聚合businessGroups里面的值存入businessMap
		if (businessGroups != null) {
			// Group lookup table keyed institutionID_groupID, with value groupID_groupName. For
			// example, institution I1 with group G1 named Desk gives "I1_G1" -> "G1_Desk". Groups
			// are loaded with a null institution argument.
			for (SubAccountGroup obj : businessGroups) {
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + "_"
						+ PsUtil.formatNulltoBlank(obj.getSubAccountGroupID());
				String value = PsUtil.formatNulltoBlank(obj.getSubAccountGroupID()) + "_"
						+ PsUtil.formatNulltoBlank(obj.getSubAccountGroupName());
				businessMap.put(key, value);
			}
		}
		// Trader filters go through convertToNull, and the institution comes from the session. An
		// empty result returns null, so callers that call get(0) on it throw when the trader is
		// not found.
		String instClientID = (String) session.getAttribute("instClientID");
		List<Object[]> tmp = subCapitalAccountRepository.getTraderDetailList(PsUtil.convertToNull(trader.getTraderID()),
				PsUtil.convertToNull(trader.getTraderName()), instClientID, PsUtil.convertToNull(trader.getIsActive()));
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		if (tmp == null || tmp.size() == 0) {
			return null;
		} else {
			for (int i = 0; i < tmp.size(); i++) {
				Map<String, Object> item = new HashMap<String, Object>();
				String[] temStr = new String[2];
				// Column 5 is split on @@, so "A1@@1" gives innerAccountID A1 and followAccount 1.
				// A value without @@ yields a one-element array, and temStr[1] then throws. A null
				// column gives an empty innerAccountID and followAccount "0".
				if (null != tmp.get(i)[5]) {
					temStr = tmp.get(i)[5].toString().split("@@");
					item.put("traderID", tmp.get(i)[0]);
					item.put("traderName", tmp.get(i)[1]);
					item.put("telephone", tmp.get(i)[2]);
					item.put("currency", tmp.get(i)[3]);
					item.put("positionType", tmp.get(i)[4]);
					item.put("innerAccountID", temStr[0]);
					item.put("isActive", tmp.get(i)[6]);
					item.put("address", tmp.get(i)[7]);
					item.put("fundProductID", tmp.get(i)[8]);
					item.put("followAccount", temStr[1]);
					item.put("instClientID", tmp.get(i)[10]);
					item.put("accountGroupID", tmp.get(i)[11]);
				} else {
					item.put("traderID", tmp.get(i)[0]);
					item.put("traderName", tmp.get(i)[1]);
					item.put("telephone", tmp.get(i)[2]);
					item.put("currency", tmp.get(i)[3]);
					item.put("positionType", tmp.get(i)[4]);
					item.put("innerAccountID", "");
					item.put("isActive", tmp.get(i)[6]);
					item.put("address", tmp.get(i)[7]);
					item.put("fundProductID", tmp.get(i)[8]);
					item.put("followAccount", "0");
					item.put("instClientID", tmp.get(i)[10]);
					item.put("accountGroupID", tmp.get(i)[11]);
				}

				// Column 9 is a comma-separated list of the unit's group IDs, such as "G1,G2".
				// Each ID is looked up in businessMap under instId_groupID, and the names found
				// are joined with commas into subAccountGroupName.
				String subAccountGroupID = PsUtil.formatNulltoBlank((String) tmp.get(i)[9]);// 资产单元表的子结构
				String instId = PsUtil.formatNulltoBlank((String) tmp.get(i)[10]);
				String[] groups = subAccountGroupID.split(",");
				String subAccountGroupName = "";
				// 判断查询条件是否符合条件相同
				boolean flag = false;
				// A row passes the group filter when the trader's formatted subAccountGroupID
				// equals the formatted empty string, or equals one of the row's group IDs. A
				// filter of G2 keeps "G1,G2" but drops "G3".
				if (PsUtil.formatNulltoBlank(trader.getSubAccountGroupID()).equals(PsUtil.formatNulltoBlank(""))) {
					flag = true;
				}
				for (int t = 0; t < groups.length; t++) {
					if (PsUtil.formatNulltoBlank(trader.getSubAccountGroupID())
							.equals(PsUtil.formatNulltoBlank(groups[t]))) {
						flag = true;
					}
					// 在businessMap中找到相同的ID，得到相同的结构名称
					if (!PsUtil.formatNulltoBlank(businessMap.get(instId + "_" + groups[t])).equals("")) {
						if (subAccountGroupName.equals("")) {
							subAccountGroupName = PsUtil.formatNulltoBlank(businessMap.get(instId + "_" + groups[t]));
						} else {
							subAccountGroupName = subAccountGroupName + ","
									+ PsUtil.formatNulltoBlank(businessMap.get(instId + "_" + groups[t]));
						}

					}
				}
				item.put("subAccountGroupID", subAccountGroupID);
				item.put("subAccountGroupName", subAccountGroupName);

				// Rows that fail the group filter are left out, even though their map has already
				// been built.
				if (flag)
					result.add(item);
			}
			return result;
		}

	}

	/**
	 * 更新资产单元与资金账号关系
	 * 
	 * @param subCapitalAccount
	 * @param innerAccIds
	 */
	public void updateSubCapitalAccRel(SubCapitalAccount subCapitalAccount, List<CapitalAccount> innerAccIds)
			throws ServiceException {// 1.删除此关系 2.建立新关系
		// 1.删除此关系
		accountRelationRepository.deleteByInstAndSubAccount(subCapitalAccount.getInstClientID(),
				subCapitalAccount.getSubAccountID());
		// 2.建立新关系
		// 处理多资金账户关系
		if (innerAccIds.size() > 1) {
			// The old relations were deleted first, so the rows saved here replace them. The same
			// rule applies to the follow flag: "true" becomes "1", anything else "0".
			for (CapitalAccount innerAccount : innerAccIds) {
				AccountRelation relation = new AccountRelation();
				relation.setInstClientID(subCapitalAccount.getInstClientID());
				relation.setInnerAccountID(innerAccount.getInnerAccountID());
				relation.setSubAccountID(subCapitalAccount.getTraderID());
				String flollowAccount = innerAccount.getFollowAccount();
				if (null != flollowAccount && flollowAccount.equals("true"))
					flollowAccount = "1";
				else
					flollowAccount = "0";
				relation.setFollowAccount(flollowAccount);
				accountRelationRepository.save(relation);
			}
			subCapitalAccount.setInnerAccountID(null);
		} else {
			// With exactly one account, it goes on the sub account itself. An empty list throws at
			// get(0) after the old relation rows have already been deleted.
			subCapitalAccount.setInnerAccountID(innerAccIds.get(0).getInnerAccountID());
			String flollowAccount = innerAccIds.get(0).getFollowAccount();
			if (null != flollowAccount && flollowAccount.equals("true"))
				flollowAccount = "1";
			else
				flollowAccount = "0";
			subCapitalAccount.setFollowAccount(flollowAccount);
		}
		// 保存
		subCapitalAccountRepository.save(subCapitalAccount);
		// The save goes straight through the repository, so the operator stamping and
		// fundProductID normalising in update do not run here.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubCapitalAccountService.updateSubCapitalAccRel",
				"资产单元维护", operLogService.getOperContent(subCapitalAccount),
				"机构【" + subCapitalAccount.getInstClientID() + "】资产单元【" + subCapitalAccount.getTraderID() + "】绑定关系修改成功！",
				OperTypeEnum.CN_UPDATE.getStringValue());
	}

	/**
	 * Edits a unit's trader, trader info, sub account and trade user from a map of form values,
	 * then returns the refreshed row. traderID, traderName, currency, positionType and
	 * subAccountGroupID must be present because toString is called on them. address, telephone,
	 * accountGroupID, innerAccountID and fundProductID may be missing.
	 */
	public Map<String, Object> updateSubAccount(Map<String, Object> entity) throws ServiceException {
		String instClientID = (String) session.getAttribute("instClientID");
		if (Objects.isNull(instClientID)) {
			throw new ServiceException(1, "非机构用户不可修改！");
		}
		String traderID = entity.get("traderID").toString();
		// All four records are loaded before any write. The trader, trader info and sub account
		// must exist; a missing TradeUser is simply skipped below.
		Trader tmpTrader = traderRepository.findEntityByTraderID(traderID, instClientID);
		TraderInfo tmpInfo = traderInfoService.findEntityByTraderID(traderID);
		SubCapitalAccount tmpSubAccount = subCapitalAccountRepository.findTrader(traderID, instClientID);
		TradeUser tmpTradeUser = tradeUserService.findEntityByUserID(traderID);
		tmpTrader.setTraderName(entity.get("traderName").toString());
		tmpTrader = operInfo.setInfo(session, tmpTrader);
		Trader tmp = traderRepository.save(tmpTrader);
		// The trader save is logged here, and the sub account save is logged again inside update.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubCapitalAccountService.updateTraderDetail",
				"资产单元维护", operLogService.getOperContent(tmp),
				"机构【" + tmp.getInstClientID() + "】资产单元【" + tmp.getTraderID() + "】修改成功！",
				OperTypeEnum.CN_UPDATE.getStringValue());
		String address = null;
		String telephone = null;
		if (entity.get("address") != null) {
			address = PsUtil.convertToNull(entity.get("address").toString());
		}
		if (entity.get("telephone") != null) {
			telephone = PsUtil.convertToNull(entity.get("telephone").toString());
		}
		tmpInfo.setAddress(address);
		tmpInfo.setTelephone(telephone);
		traderInfoService.update(tmpInfo);
		String accountGroupID = null;
		String innerAccountID = null;
		if (entity.get("accountGroupID") != null) {
			accountGroupID = PsUtil.convertToNull(entity.get("accountGroupID").toString());
		}
		if (entity.get("innerAccountID") != null) {
			innerAccountID = PsUtil.convertToNull(entity.get("innerAccountID").toString());
		}
		tmpSubAccount.setAccountGroupID(accountGroupID);
		tmpSubAccount.setInnerAccountID(innerAccountID);
		tmpSubAccount.setCurrency(entity.get("currency").toString());
		// A missing fundProductID becomes the text "null" here, and update turns it back into a
		// real null.
		tmpSubAccount.setFundProductID(entity.get("fundProductID")+"");
		tmpSubAccount.setPositionType(entity.get("positionType").toString());
		tmpSubAccount.setSubAccountName(entity.get("traderName").toString());
		tmpSubAccount.setSubAccountGroupID(entity.get("subAccountGroupID").toString());
		// The trade user whose user ID equals the trader ID is renamed too, when one exists.
		if (tmpTradeUser != null) {
			tmpTradeUser.setUserName(entity.get("traderName").toString());
			tradeUserService.update1(tmpTradeUser);
		}
		this.update(tmpSubAccount);
		// The refreshed row is fetched by traderID alone, and getTraderDetailList adds the session
		// institution. Without a match, its null result makes get(0) throw.
		Trader rtrader = new Trader();
		rtrader.setTraderID(traderID);
		return getTraderDetailList(rtrader).get(0);

	}

	/**
	 * Makes the same edits as updateSubAccount and also replaces the unit's capital account links:
	 * old relations are deleted and rebuilt from innerAccIds, which overrides any innerAccountID
	 * taken from the map. Here subAccountGroupID is optional and left unchanged when absent.
	 */
	@Override
	public Map<String, Object> updateTraderDetail(Map<String, Object> entity, List<CapitalAccount> innerAccIds)
			throws ServiceException {
		String instClientID = (String) session.getAttribute("instClientID");
		if (Objects.isNull(instClientID)) {
			throw new ServiceException(1, "非机构用户不可修改！");
		}
		String traderID = entity.get("traderID").toString();
		Trader tmpTrader = traderRepository.findEntityByTraderID(traderID, instClientID);
		TraderInfo tmpInfo = traderInfoService.findEntityByTraderID(traderID);
		SubCapitalAccount tmpSubAccount = subCapitalAccountRepository.findTrader(traderID, instClientID);
		TradeUser tmpTradeUser = tradeUserService.findEntityByUserID(traderID);
		tmpTrader.setTraderName(entity.get("traderName").toString());
		tmpTrader = operInfo.setInfo(session, tmpTrader);
		Trader tmp = traderRepository.save(tmpTrader);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubCapitalAccountService.updateTraderDetail",
				"资产单元维护", operLogService.getOperContent(tmp),
				"机构【" + tmp.getInstClientID() + "】资产单元【" + tmp.getTraderID() + "】修改成功！",
				OperTypeEnum.CN_UPDATE.getStringValue());
		String address = null;
		String telephone = null;
		if (entity.get("address") != null) {
			address = PsUtil.convertToNull(entity.get("address").toString());
		}
		if (entity.get("telephone") != null) {
			telephone = PsUtil.convertToNull(entity.get("telephone").toString());
		}
		tmpInfo.setAddress(address);
		tmpInfo.setTelephone(telephone);
		traderInfoService.update(tmpInfo);
		String accountGroupID = null;
		String innerAccountID = null;
		if (entity.get("accountGroupID") != null) {
			accountGroupID = PsUtil.convertToNull(entity.get("accountGroupID").toString());
		}
		if (entity.get("innerAccountID") != null) {
			innerAccountID = PsUtil.convertToNull(entity.get("innerAccountID").toString());
		}
		if (entity.get("subAccountGroupID") != null) {
			tmpSubAccount.setSubAccountGroupID(entity.get("subAccountGroupID").toString());
		}
		tmpSubAccount.setAccountGroupID(accountGroupID);
		tmpSubAccount.setInnerAccountID(innerAccountID);
		tmpSubAccount.setCurrency(entity.get("currency").toString());
		tmpSubAccount.setFundProductID(entity.get("fundProductID")+"");
		tmpSubAccount.setPositionType(entity.get("positionType").toString());
		tmpSubAccount.setSubAccountName(entity.get("traderName").toString());
		if (tmpTradeUser != null) {
			tmpTradeUser.setUserName(entity.get("traderName").toString());
			tradeUserService.update1(tmpTradeUser);
		}
		// Relations are deleted by institution and traderID, the same subAccountID that the new
		// rows are saved with.
		accountRelationRepository.deleteByInstAndSubAccount(instClientID, traderID);
		// 处理多资金账户关系
		if (innerAccIds.size() > 1) {
			for (CapitalAccount innerAccount : innerAccIds) {
				AccountRelation relation = new AccountRelation();
				relation.setInstClientID(instClientID);
				relation.setInnerAccountID(innerAccount.getInnerAccountID());
				relation.setSubAccountID(traderID);
				String flollowAccount = innerAccount.getFollowAccount();
				if (null != flollowAccount && flollowAccount.equals("true"))
					flollowAccount = "1";
				else
					flollowAccount = "0";
				relation.setFollowAccount(flollowAccount);
				accountRelationRepository.save(relation);
			}
			tmpSubAccount.setInnerAccountID(null);
		} else {
			// A single account is written directly onto the sub account, replacing the map's
			// innerAccountID. An empty list throws here after the trader, trader info and trade
			// user have already been saved.
			tmpSubAccount.setInnerAccountID(innerAccIds.get(0).getInnerAccountID());
			String flollowAccount = innerAccIds.get(0).getFollowAccount();
			if (null != flollowAccount && flollowAccount.equals("true"))
				flollowAccount = "1";
			else
				flollowAccount = "0";
			tmpSubAccount.setFollowAccount(flollowAccount);
		}
		this.update(tmpSubAccount);
		Trader rtrader = new Trader();
		rtrader.setTraderID(traderID);
		return getTraderDetailList(rtrader).get(0);

	}

	/**
	 * Sets the active flag on both the trader and the sub account. isActive must be non-null
	 * because it is trimmed.
	 */
	@Override
	public Map<String, Object> updateTraderIsActive(String isActive, String traderID) throws ServiceException {
		String instClientID = (String) session.getAttribute("instClientID");
		if (Objects.isNull(instClientID)) {
			throw new ServiceException(1, "非机构用户不可修改！");
		}
		Trader tmpTrader = traderRepository.findEntityByTraderID(traderID, instClientID);
		SubCapitalAccount tmpSubAccount = subCapitalAccountRepository.findTrader(traderID, instClientID);
		tmpTrader.setIsActive(isActive);
		tmpTrader = operInfo.setInfo(session, tmpTrader);
		Trader tmp = traderRepository.save(tmpTrader);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubCapitalAccountService.updateTraderIsActive",
				"资产单元参数", operLogService.getOperContent(tmp),
				"机构【" + tmp.getInstClientID() + "】资产单元【" + tmp.getTraderID() + "】修改成功！",
				OperTypeEnum.CN_UPDATE.getStringValue());

		tmpSubAccount.setIsActive(isActive);
		this.update(tmpSubAccount);
		// Deactivating with "0" also deletes the relation rows and the capital account sequence,
		// clears the account link, parent investor order, group and follow flag, and saves the sub
		// account a second time. Any other value only sets the flag.
		if (isActive.trim().equals("0")) {
			accountRelationRepository.deleteByInstAndSubAccount(instClientID, traderID);
			tmpSubAccount.setInnerAccountID(null);
			tmpSubAccount.setParentInvestorOrder(null);
			tmpSubAccount.setAccountGroupID(null);
			tmpSubAccount.setFollowAccount(null);
			capitalAccountSequenceRepository.deleteCapitalAccountSequence(instClientID, traderID);
			this.update(tmpSubAccount);
		}
		// The returned row shows the new state because it is read after both saves.
		Trader rtrader = new Trader();
		rtrader.setTraderID(traderID);
		return getTraderDetailList(rtrader).get(0);

	}

	/**
	 * Deletes user bindings of the sub account type for the given trader ID in the session
	 * institution. Rejected with code 1 when the session has no institution.
	 */
	public void deleUserAccBySubInnAccId(String traderId) throws ServiceException {
		String instClientID = (String) session.getAttribute("instClientID");
		if (Objects.isNull(instClientID)) {
			throw new ServiceException(1, "非机构用户不可注销！");
		}
		userAccountRepository.deleUserAccByInnAccId(PsUtil.convertToNull(traderId), AccountTypeEnum.CN_SUB.getStringValue(), instClientID);
	}

	/**
	 * Returns true when at least one unit uses the given account group in the given institution.
	 * Both values go through convertToNull.
	 */
	public boolean checkSubAccountByGroupId(SubCapitalAccount capitalAccount) {
		return subCapitalAccountRepository.queryExistByGtoupId(PsUtil.convertToNull(capitalAccount.getAccountGroupID()), 
				PsUtil.convertToNull(capitalAccount.getInstClientID())) > 0 ? true : false;
	}

	/**
	 * Lists every unit of the session institution, or of the argument's institution when the
	 * session has none. The argument's other fields are ignored.
	 */
	public List<SubCapitalAccount> findByCapitalInfo(SubCapitalAccount capitalAccount) {
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == instClientID) {
			instClientID = PsUtil.convertToNull(capitalAccount.getInstClientID());
		}
		return subCapitalAccountRepository.findByCondition(null, null, null, null, instClientID);
	}

	public List<SubCapitalAccount> findByCapitalByLogInUser(SubCapitalAccount capitalAccount) {
		String instClientID = (String) session.getAttribute("instClientID");
		String userID = (String) session.getAttribute("userId");
		if (null == instClientID) {
			instClientID = PsUtil.convertToNull(capitalAccount.getInstClientID());
		}
		List<SubCapitalAccount> list = new ArrayList<SubCapitalAccount>();
		// The user's type sets the scope. A user whose first TradeUser row has the trader type
		// sees only their own units through findByUser; any other type, or no TradeUser row, sees
		// the whole institution.
		List<TradeUser> userType = tradeRepository.findUserType(PsUtil.convertToNull(userID), PsUtil.convertToNull(instClientID));
		if (userType != null && !userType.isEmpty()) {
			if (UserTypeEnum.CN_TRADER.getStringValue().equals(userType.get(0).getUserType())) {
				// 用户类型为1时，只查询该用户的资产单元
				list = subCapitalAccountRepository.findByUser(userID, instClientID);
			} else {
				list = subCapitalAccountRepository.findByCondition(null, null, null, null, instClientID);
			}
		} else {
			list = subCapitalAccountRepository.findByCondition(null, null, null, null, instClientID);
		}
		return list;
	}

	/**
	 * Filters by the argument's isActive value exactly as given, without convertToNull. The
	 * institution is chosen as in findByCapitalInfo.
	 */
	public List<SubCapitalAccount> findAllByIsActive(SubCapitalAccount subCapitalAccount) {
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == instClientID) {
			instClientID = subCapitalAccount.getInstClientID();
		}
		return subCapitalAccountRepository.findAllByIsActive(subCapitalAccount.getIsActive(), instClientID);
	}

	public List<Object[]> findCapAccountAndFollowBySubAccountIdAndSubAccountID(String instClientID, String subAccountID)
			throws ServiceException {
		return subCapitalAccountRepository.findCapAccountAndFollowBySubAccountIdAndSubAccountID(instClientID, subAccountID);
		}

	/**
	 * Combines units linked to the account directly through a single innerAccountID with units
	 * linked through relation rows. The second list is appended to the first, so the first list
	 * returned by the repository must be mutable.
	 */
	public List<SubCapitalAccount> findByInnerAccountID(String instClientID, String innerAccountID) {
		//1.先取单主账户的
		List<SubCapitalAccount> result = subCapitalAccountRepository.findSingleByInnerAccountID(innerAccountID,
				instClientID);
		//2.再取多主账户的
		List<SubCapitalAccount> tmp = subCapitalAccountRepository.findMulByInnerAccountID(innerAccountID, instClientID);
		result.addAll(tmp);
		return result;
	}

	/**
	 * The session institution takes priority over the argument.
	 */
	public List<SubCapitalAccount> getSubInfoByAccount(String instClientIDParam, String innerAccountID) {
		String instClientID = (String) session.getAttribute("instClientID");
		if (null == instClientID) {
			instClientID = instClientIDParam;
		}
		
		//处理参数
		innerAccountID = null == innerAccountID ? innerAccountID : ("".equals(innerAccountID) ? null : innerAccountID);
		instClientID = null == instClientID ? instClientID : ("".equals(instClientID) ? null : instClientID);
		return subCapitalAccountRepository.getSubAccountByAccount(innerAccountID, instClientID);
	}
}
