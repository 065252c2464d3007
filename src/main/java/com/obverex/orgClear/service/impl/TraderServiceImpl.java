/*
 * Manages Trader records and, through traderReg, registers a trader together with its trader info,
 * sub capital account, risk parameters, account templates and, optionally, a trade user linked to
 * the new sub account. Single-entity writes stamp the entity with operInfo.setInfo using the
 * session and record an OperLogService entry. Most queries take the institution ID from the
 * session's "instClientID" attribute. findAllActiveTrader instead takes it as an argument.
 * traderReg depends on this class's add and on the other injected services, calling them in a
 * fixed order once its duplicate checks pass.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.SubAccountTemplate;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.account.Trader;
import com.obverex.orgClear.entity.account.TraderInfo;
import com.obverex.orgClear.entity.account.UserAccount;
import com.obverex.orgClear.entity.account.UserTrader;
import com.obverex.orgClear.entity.riskparam.SubAccountRiskParam;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.RoleEnum;
import com.obverex.orgClear.repository.SubAccountTemplateRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.TradeUserRepository;
import com.obverex.orgClear.repository.TraderRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.SubAccountRiskParamService;
import com.obverex.orgClear.service.SubAccountTemplateService;
import com.obverex.orgClear.service.SubCapitalAccountService;
import com.obverex.orgClear.service.TradeUserService;
import com.obverex.orgClear.service.TraderInfoService;
import com.obverex.orgClear.service.TraderService;
import com.obverex.orgClear.service.UserAccountService;
import com.obverex.orgClear.tmp.TmpSubCapitalAccountDetail;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("traderService")
public class TraderServiceImpl implements TraderService {

	@Inject
	TraderRepository traderRepository;

	@Inject
	SubCapitalAccountRepository subCapitalAccountRepository;

	@Inject
	SubAccountTemplateRepository subAccountTemplateRepository;

	@Inject
	TradeUserRepository tradeUserRepository;

	@Inject
	TraderInfoService traderInfoService;

	@Inject
	TradeUserService tradeUserService;

	@Inject
	UserAccountService userAccountService;

	@Inject
	SubCapitalAccountService subCapitalAccountService;

	@Inject
	SubAccountTemplateService subAccountTemplateService;

	@Inject
	SubAccountRiskParamService subAccountRiskParamService;

	@Inject
	OperLogService operLogService;

	private FrameworkSession session;

	private static Log logger = LogFactory.getLog(TraderServiceImpl.class);

	@Inject
	OperInfo operInfo;

	/**
	 * 新增
	 * 
	 * @param trader
	 * @return
	 */
	public Trader add(Trader trader) {
		// add stamps the trader from the session and then overwrites its institution ID with the
		// session value. update only stamps, so it keeps whatever institution ID the incoming
		// trader carries.
		trader = operInfo.setInfo(session, trader);
		trader.setInstClientID((String) session.getAttribute("instClientID"));
		Trader tmp = traderRepository.save(trader);
		operLogService.addLog(
				LogLevelEnum.CN_INFO.getStringValue(),
				"TraderService.add",
				"资产单元维护",
				operLogService.getOperContent(tmp),
				"机构【" + tmp.getInstClientID() + "】交易员【"
						+ tmp.getTraderID() + "】新增成功！",
				OperTypeEnum.CN_INSERT.getStringValue());
		return tmp;
	}

	/**
	 * 删除
	 * 
	 * @param id
	 */
	public void delete(Long id) {
		// The trader is fetched first so its institution and trader ID can go into the log. The
		// log is written before the delete, so a failing addLog leaves the row in place.
		Trader tmp = traderRepository.findOne(id);
		operLogService.addLog(
				LogLevelEnum.CN_INFO.getStringValue(),
				"TraderService.delete",
				"资产单元维护",
				operLogService.getOperContent(tmp),
				"机构【" + tmp.getInstClientID() + "】交易员【"
						+ tmp.getTraderID() + "】删除成功！",
				OperTypeEnum.CN_DELETE.getStringValue());
		traderRepository.delete(id);
	}

	/**
	 * 根据ID查询
	 * 
	 * @param id
	 * @return
	 */
	public Trader findOne(Long id) {
		return traderRepository.findOne(id);
	}

	/**
	 * 修改
	 * 
	 * @param trader
	 * @return
	 */
	public Trader update(Trader trader) {
		trader = operInfo.setInfo(session, trader);
		Trader tmp = traderRepository.save(trader);
		operLogService.addLog(
				LogLevelEnum.CN_INFO.getStringValue(),
				"TraderService.update",
				"资产单元维护",
				operLogService.getOperContent(tmp),
				"机构【" + tmp.getInstClientID() + "】交易员【"
						+ tmp.getTraderID() + "】修改成功！",
				OperTypeEnum.CN_UPDATE.getStringValue());
		return tmp;
	}

	/**
	 * 查询所有数据
	 * 
	 * @return
	 */
	public List<Trader> findAll() {
		String instClientID = (String) session.getAttribute("instClientID");
		return traderRepository.findAllTrader(instClientID);

	}

	/**
	 * 根据条件查询
	 * 
	 */
	public List<Trader> findByCondition(Trader trader) {
		// Trader ID and name both pass through PsUtil.convertToNull before use as filters. The
		// session institution ID is passed as read, unlike findDetailByCondition, which converts
		// it too.
		String instClientID = (String) session.getAttribute("instClientID");
		return traderRepository.queryByCondition(PsUtil
				.convertToNull(trader.getTraderID()),
				PsUtil.convertToNull(trader.getTraderName()), instClientID);
	}

	/**
	 * 根据条件查询资产单元明细
	 * 
	 */
	public List<TmpSubCapitalAccountDetail> findDetailByCondition(Trader trader) {
		String instClientID = (String) session.getAttribute("instClientID");
		// Objects.equals(null, trader) is true only for a null trader. In that case both trader
		// filters are null and only the institution filter is applied.
		if (Objects.equals(null, trader)) {
			return traderRepository.queryDetailByCondition(null, null,
					PsUtil.convertToNull(instClientID));
		} else {
			return traderRepository
					.queryDetailByCondition(PsUtil.convertToNull(trader
							.getTraderID()), PsUtil.convertToNull(trader
							.getTraderName()), PsUtil
							.convertToNull(instClientID));
		}
	}

	public String findTraderNameByTraderID(String traderID) {
		String instClientID = (String) session.getAttribute("instClientID");
		// Reuses the condition query with a null name filter and takes the first match's name.
		// When nothing matches, the result is null rather than an exception.
		List<Trader> traders = traderRepository.queryByCondition(traderID,
				null, instClientID);
		if (traders.isEmpty()) {
			return null;
		}
		Trader trader = traders.get(0);
		return trader.getTraderName();
	}

	@Override
	public Trader traderReg(boolean flag, Trader trader, TraderInfo traderInfo,
			TradeUser tradeUser, UserTrader userTrader,
			SubCapitalAccount subCapitalAccount,
			SubAccountRiskParam subAccountRiskParam,
			List<SubAccountTemplate> subAccountTemplateList)
			throws ServiceException {
		// value check
		String instClientID = (String) session.getAttribute("instClientID");
		// All three existence checks run before any record is written, so a rejected registration
		// stores nothing. The trade user lookup runs even when flag is false, but its result only
		// matters when flag is set.
		List<Trader> tmpTrader = traderRepository.queryByCondition(
				trader.getTraderID(), null, instClientID);
		List<SubCapitalAccount> tmpSubCapitalAccount = subCapitalAccountRepository
				.findByCondition(subCapitalAccount.getSubAccountID(), null,
						null, subCapitalAccount.getTraderID(), instClientID);
		TradeUser tmpTradeUser = tradeUserRepository.findByPK(
				tradeUser.getUserID(), instClientID);
		// Every rejection throws ServiceException with code 1. A clashing trader ID and a clashing
		// sub capital account produce the same message, so the caller cannot tell them apart.
		if (tmpTrader.size() > 0) {
			logger.error("资产单元已存在，请重新输入");
			throw new ServiceException(1, "资产单元已存在，请重新输入");
		}
		if (tmpSubCapitalAccount.size() > 0) {
			logger.error("资产单元已存在，请重新输入");
			throw new ServiceException(1, "资产单元已存在，请重新输入");
		}
		// The trade user clash counts only when flag is true, because a trade user is created only
		// in that case.
		if (flag && tmpTradeUser != null) {
			logger.error("同步生成的交易员代码已存在，请重新输入");
			throw new ServiceException(1, "同步生成的交易员代码已存在，请重新输入");
		}

		// The trader goes through this class's add, so it is stamped, tied to the session
		// institution and logged. Each related entity then has its institution ID set from the
		// session before its own service stores it.
		Trader result = add(trader);
		traderInfo.setInstClientID(instClientID);
		traderInfoService.add(traderInfo);
		subCapitalAccount.setInstClientID(instClientID);
		subCapitalAccountService.add(subCapitalAccount);
		subAccountRiskParam.setInstClientID(instClientID);
		subAccountRiskParamService.save(subAccountRiskParam, true);
		// subAccountTemplateList must not be null, since size() is called on it. An empty list
		// adds no templates, and each element is stamped with the institution ID and added in list
		// order.
		if (subAccountTemplateList.size() > 0) {
			for (int i = 0; i < subAccountTemplateList.size(); i++) {
				SubAccountTemplate tem = subAccountTemplateList.get(i);
				tem.setInstClientID(instClientID);
				subAccountTemplateService.add(tem);
			}
		}
		// With flag set, the trade user is created with role CN_JYY, user type "2", today's date
		// and the session's "userId" as creator. The session must hold "userId", or toString
		// throws. A UserAccount of type "2" then links the new sub account ID to the user ID taken
		// from userTrader, not from tradeUser.
		if (flag) {
			tradeUser.setRole(RoleEnum.CN_JYY.getStringValue());
			tradeUser.setUserType("2");
			tradeUser.setCreateDate(DateUtils.currentDate());
			tradeUser.setCreator(session.getAttribute("userId").toString());
			tradeUser.setInstClientID(instClientID);
			tradeUserService.save(tradeUser);
			UserAccount userAccount = new UserAccount();
			userAccount = operInfo.setInfo(session, userAccount);
			userAccount.setInnerAccountID(subCapitalAccount.getSubAccountID());
			userAccount.setInstClientID(instClientID);
			userAccount.setAccountType("2");
			userAccount.setUserID(userTrader.getUserID());
			userAccountService.add(userAccount);
		}

		// Returns the trader as saved by add, not the argument.
		return result;
	}

	@Override
	public Trader findEntityByTraderID(String traderID) {
		String instClientID = (String) session.getAttribute("instClientID");
		// Here the session institution ID goes through PsUtil.convertToNull before the lookup.
		return traderRepository.findEntityByTraderID(traderID,
				PsUtil.convertToNull(instClientID));
	}

	@Override
	public List<Trader> findAllActiveTrader(String instClientID) {
		// Unlike the other queries, the institution comes from the caller, not the session.
		return this.traderRepository.findAllActiveTrader(instClientID);
	}

}
