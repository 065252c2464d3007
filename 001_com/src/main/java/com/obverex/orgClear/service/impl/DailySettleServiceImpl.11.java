package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.AllowAnonymous;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.dailysettle.AccountCapital;
import com.obverex.orgClear.entity.dailysettle.SettleStatus;
import com.obverex.orgClear.entity.settleparam.MortMoney;
import com.obverex.orgClear.entity.settleparam.WithFunding;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.SettleStatusEnum;
import com.obverex.orgClear.enums.SettleStepEnum;
import com.obverex.orgClear.enums.TradeTypeEnum;
import com.obverex.orgClear.repository.AccountCapitalQueryRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.DailySettleRepository;
import com.obverex.orgClear.repository.MoneyIORepository;
import com.obverex.orgClear.repository.OffsetDetailRepository;
import com.obverex.orgClear.repository.PositionDetailRepository;
import com.obverex.orgClear.repository.PositionQueryRepository;
import com.obverex.orgClear.repository.SettleStatusRepository;
import com.obverex.orgClear.repository.SettleStepDetailRepository;
import com.obverex.orgClear.repository.SubAccountCapitalRepository;
import com.obverex.orgClear.repository.SubCombPositionDetailRepository;
import com.obverex.orgClear.repository.SubOffsetDetailRepository;
import com.obverex.orgClear.repository.SubPositionDetailRepository;
import com.obverex.orgClear.repository.SubPositionRepository;
import com.obverex.orgClear.repository.SubUnduePositionRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SysCalendarRepository;
import com.obverex.orgClear.repository.UnduePositionRepository;
import com.obverex.orgClear.service.DailySettleService;
import com.obverex.orgClear.service.MortMoneyService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.SettleStatusService;
import com.obverex.orgClear.service.WithFundingService;
import com.obverex.orgClear.tmp.TmpSubProfitloss;
import com.obverex.orgClear.tmp.TmpSumMoneyIO;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Lazy;

@Named("dailySettleService")
public class DailySettleServiceImpl implements DailySettleService {
	@Inject
	@Lazy
	private DailySettleRepository dailySettleRepository;
	@Inject
	@Lazy
	private SubPositionRepository subPositionRepository;
	@Inject
	@Lazy
	private PositionQueryRepository positionRepository;
	@Inject
	@Lazy
	private SubAccountCapitalRepository subAccountCapitalRepository;
	@Inject
	@Lazy
	private AccountCapitalQueryRepository accountCapitalQueryRepository;
	@Inject
	@Lazy
	private SettleStatusRepository settleStatusRepository;
	@Inject
	@Lazy
	private SubPositionDetailRepository subPositionDetailRepository;
	@Inject
	@Lazy
	private SubOffsetDetailRepository subOffsetDetailRepository;
	@Inject
	@Lazy
	private SubUnduePositionRepository subUnduePositionRepository;
	@Inject
	@Lazy
	private PositionDetailRepository positionDetailRepository;
	@Inject
	@Lazy
	private OffsetDetailRepository offsetDetailRepository;
	@Inject
	@Lazy
	private UnduePositionRepository unduePositionRepository;
	@Inject
	@Lazy
	private SubCombPositionDetailRepository subCombPositionDetailRepository;
	@Inject
	@Lazy
	private SyncSystemStatusRepository syncSystemStatusRepository;
	@Inject
	@Lazy
	private CapitalAccountRepository capitalAccountRepository;

	@Inject
	@Lazy
	private MoneyIORepository moneyIORepository;
	@Inject
	@Lazy
	private MortMoneyService mortMoneyService;
	@Inject
	@Lazy
	private WithFundingService withFundingService;
	@Inject
	@Lazy
	private SettleStatusService settleStatusService;

	@Lazy
	@Inject
	SysCalendarRepository sysCalendarRepository;
	@Inject
	@Lazy
	private OperLogService operLogService;

	@Inject
	@Lazy
	private SettleStepDetailRepository settleStepDetailRepository;

	FrameworkSession session;

	/** 资金计算
	 * 
	 */
	public void moneySettle(String settleDate) throws ServiceException {

		SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");

		SettleStatus currSettleStatus = settleStatusService.findCurrStatus(settleDate);
		if (!((currSettleStatus.getSettleStatus().compareTo(SettleStatusEnum.CN_SETTLESTATUS_SNG.getStringValue()) == 0)
				|| (currSettleStatus.getSettleStatus()
						.compareTo(SettleStatusEnum.CN_SETTLESTATUS_ATS.getStringValue()) == 0))) {
			System.out.println("当前结算状态不为结算处理或结算完成");
			throw new ServiceException(4, "当前结算状态不为结算处理或结算完成");
		}


		//删除当前结算日的资金账户记录
		accountCapitalQueryRepository.deleteCurrAccountCapital(settleDate);

		// 重新计算资金账户交易费用和持仓盈亏
		List<AccountCapital> list = positionRepository.generateAccountCapital(settleDate);
		for (AccountCapital accountCapital : list) {
			AccountCapital tmpAccountCapital = dailySettleRepository.getAccountSumFee(accountCapital.getSettleDate(),
					accountCapital.getInnerAccountID());
			if (tmpAccountCapital != null) {
				accountCapital.setTradeFee(tmpAccountCapital.getTradeFee());
				accountCapital.setRemainFee(tmpAccountCapital.getRemainFee());
			}
			accountCapitalQueryRepository.save(accountCapital);
		}
		accountCapitalQueryRepository.generateNoPosCapital(settleDate);

		// 生成新开账户
		String instClientID = (String) session.getAttribute("instClientID");
		List<CapitalAccount> accountlist = capitalAccountRepository.findNewCapitalAccount(settleDate, instClientID);
		if (!accountlist.isEmpty()) {
			for (CapitalAccount capitalAccount : accountlist) {
				AccountCapital newAccountCapital = new AccountCapital(settleDate, capitalAccount.getInnerAccountID(), 0.0,
						0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
						0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);

				accountCapitalQueryRepository.save(newAccountCapital);
			}
		}

		list = accountCapitalQueryRepository.findCurrAccountCapital(settleDate);
		for (AccountCapital accountCapital : list) {
			//1，查对应的融通资金，出入金，账户当日资金等数据进行资金计算

			// 1）担保资金 
			MortMoney mortMoney = mortMoneyService
					.findBySettleDateAndInnerAccountId(accountCapital.getSettleDate(), accountCapital.getInnerAccountID());
			if (mortMoney == null) {
				accountCapital.setMortAvailMoney(BigDecimal.ZERO);
			} else {
				accountCapital.setMortAvailMoney(mortMoney.getMortEffectMoney());
			}

			// 2）融资余额 
			WithFunding withFunding = withFundingService
					.findByPK(accountCapital.getSettleDate(), accountCapital.getInnerAccountID());
			if (withFunding == null) {
				accountCapital.setWithFunding(BigDecimal.ZERO);
			} else {
				accountCapital.setWithFunding(withFunding.getWithFunding());
			}

			//3,出入金信息汇总后，直接计算得出总资金、资金汇总
			//3.1）出入金模块信息汇总 
			TmpSumMoneyIO moneyIO = moneyIORepository.getSumMoneyIO(settleDate, accountCapital.getInnerAccountID());
			if (moneyIO != null) {
				accountCapital.setMoneyIn(moneyIO.getMoneyIn());
				accountCapital.setMoneyOut(moneyIO.getMoneyOut());
				accountCapital.setInnerIOMoney(moneyIO.getInnerMoneyIn().subtract(moneyIO.getInnerMoneyOut()));
			}

			//获取上一交易日资金信息，本日资金=上日资金+本日资金变化
			AccountCapital lastAccountCapital = accountCapitalQueryRepository
					.findLastAccountCapital(settleDate, accountCapital.getInnerAccountID());
			if (lastAccountCapital == null) {
				accountCapital.setLastTotalOwnMoney(BigDecimal.ZERO);
				accountCapital.setLastInterest(BigDecimal.ZERO);
				accountCapital.setLastBalance(BigDecimal.ZERO);
				accountCapital.setLastAvailMoney(BigDecimal.ZERO);
			} else {
				accountCapital.setLastTotalOwnMoney(lastAccountCapital.getTotalOwnMoney());

				accountCapital.setRemainFee(accountCapital.getRemainFee().add(lastAccountCapital.getRemainFee()));
				accountCapital.setInnerIOMoney(
						accountCapital.getInnerIOMoney().add(lastAccountCapital.getInnerIOMoney()));

				accountCapital.setLastInterest(lastAccountCapital.getFinalInterest());
				accountCapital.setLastBalance(lastAccountCapital.getBalance());
				accountCapital.setLastAvailMoney(lastAccountCapital.getAvailMoney());
			}

			BigDecimal totalOwnMoney = accountCapital.getLastTotalOwnMoney().add(accountCapital.getMoneyIn())
					.subtract(accountCapital.getMoneyOut()).add(accountCapital.getPositionProfitloss())
					.add(accountCapital.getOffsetProfitloss()).add(accountCapital.getPremiumIn())
					.subtract(accountCapital.getPremiumOut()).subtract(accountCapital.getTradeFee())
					.subtract(accountCapital.getSettleFee()).subtract(accountCapital.getDelivFee());

			accountCapital.setTotalOwnMoney(totalOwnMoney.setScale(2, BigDecimal.ROUND_HALF_UP));

			accountCapital.setFinalInterest(accountCapital.getTotalOwnMoney()
					.add(accountCapital.getMortAvailMoney())// 将担保资金计算入总权益
					.add(accountCapital.getWithFunding()));

			//3.2）可用资金结算
			accountCapital.setAvailMoney(accountCapital.getFinalInterest().add(accountCapital.getInnerIOMoney())); //可用资金

			//3.3）保证金结算
			if (accountCapital.getTotalMargin().compareTo(accountCapital.getMortAvailMoney()) > 0) {
				accountCapital.setMortMargin(accountCapital.getMortAvailMoney());
			} else {
				accountCapital.setMortMargin(accountCapital.getTotalMargin());
			}

			//3.4)保留资金

			BigDecimal reserve = accountCapital.getFinalInterest().subtract(accountCapital.getTotalMargin());
			accountCapital.setReserve(reserve.setScale(2, BigDecimal.ROUND_HALF_UP));
			accountCapital.setBalance(reserve.setScale(2, BigDecimal.ROUND_HALF_UP));

			accountCapitalQueryRepository.save(accountCapital);
		}

		List<TmpSubProfitloss> subProfitlossList = unduePositionRepository.findTmpProfitloss(settleDate);
		for (TmpSubProfitloss tmpProfitloss : subProfitlossList) {
			AccountCapital tmpAccountCapital = accountCapitalQueryRepository
					.findBySettleDateAndInnerAccountID(settleDate, tmpProfitloss.getSubAccountID());
			if (tmpAccountCapital == null) {
				throw new ServiceException(10, "资金账号:" + tmpProfitloss.getSubAccountID() + "不存在");
			}
			tmpAccountCapital.setDueProfitloss(tmpProfitloss.getDueProfitloss());
			tmpAccountCapital.setUndueProfitloss(tmpProfitloss.getUndueProfitloss());
			accountCapitalQueryRepository.save(tmpAccountCapital);
		}

		//更新结算状态
		if (currSettleStatus.getSettleStatus()
				.compareTo(SettleStatusEnum.CN_SETTLESTATUS_SNG.getStringValue()) == 0) {
			SettleStatus settleStatus = new SettleStatus();
			settleStatus.setSettleDate(settleDate);
			settleStatus.setSettleStatus(SettleStatusEnum.CN_SETTLESTATUS_ATS.getStringValue());
			Date now = new Date();
			settleStatus.setChangeTime(timeFormat.format(now));
			settleStatusService.add(settleStatus);

		} else if (currSettleStatus.getSettleStatus()
				.compareTo(SettleStatusEnum.CN_SETTLESTATUS_ATS.getStringValue()) == 0) {
			Date now = new Date();
			currSettleStatus.setChangeTime(timeFormat.format(now));
			settleStatusService.update(currSettleStatus);
		}

	}

	/** 结算回退（清除该日当前持仓信息，资金账户信息）
	 * 
	 */
	@Override
	public void settleRollback(String settleDate) throws ServiceException {
		SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");

		SettleStatus currSettleStatus = settleStatusService.findCurrStatus(settleDate);
		if (currSettleStatus.getSettleStatus().compareTo(SettleStatusEnum.CN_SETTLESTATUS_BFS.getStringValue()) == 0) {
			System.out.println("当前结算状态为结算前，无法回退");
			throw new ServiceException(5, "当前结算状态为结算前，无法回退");
		}

		subPositionDetailRepository.deleteCurrSubPosDetail(settleDate);
		subOffsetDetailRepository.deleteCurrSubOffsetDetail(settleDate);
		subUnduePositionRepository.deleteCurrSubUnduePosition(settleDate);

		dailySettleRepository.deleteBaseAccountCapital(settleDate); //消除非持仓账户资金

		positionDetailRepository.deleteCurrPositionDetail(settleDate);

		offsetDetailRepository.deleteCurrOffsetDetail(settleDate);

		unduePositionRepository.deleteCurrUnduePosition(settleDate);
		dailySettleRepository.deleteCurrTrade(settleDate);
		subPositionRepository.deleteCurrSubPosition(settleDate);
		positionRepository.deleteCurrPosition(settleDate);
		subAccountCapitalRepository.deleteCurrSubAccountCapital(settleDate);
		accountCapitalQueryRepository.deleteCurrAccountCapital(settleDate);
		settleStatusRepository.deleteCurrSettleStatus(settleDate);

		subCombPositionDetailRepository.deleteCurrCombPositionDetail(settleDate);

		settleStepDetailRepository.initSettleStep(settleDate, SettleStepEnum.TransactionCheck.getStringValue());

		//重写settleStatus
		SettleStatus settleStatus = new SettleStatus();
		settleStatus.setSettleDate(settleDate);
		settleStatus.setSettleStatus(SettleStatusEnum.CN_SETTLESTATUS_BFS.getStringValue());
		Date now = new Date();
		settleStatus.setChangeTime(timeFormat.format(now));
		settleStatusService.add(settleStatus);

		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DailySettleService.settleRollback", "结算回退",
				settleDate, "交易日【" + settleDate + "】结算回退成功！", OperTypeEnum.CN_INSERT.getStringValue());
	}

	/** 
	 * 结算
	 */
	@AllowAnonymous // 允许免登陆的调用方式
	public void anonymousDailySettleAuto(String settleDate, String nextSettleDate) throws ServiceException {
		dailySettle(settleDate, nextSettleDate);
	}

	/** 匿名调用结算
	 * 
	 */
	@AllowAnonymous // 允许免登陆的调用方式
	public void dailySettleAuto() throws ServiceException {

		String nextTradeDay = sysCalendarRepository.getNextTradeDate(getCurrDate());
		dailySettle(getCurrDate(), nextTradeDay);

	}

	/** 获取当前日期
	 * 
	 */
	private String getCurrDate() {
		String currDate = syncSystemStatusRepository.getSyncSystemStatus();
		if (currDate == null) {
			currDate = "";
		}
		return currDate;
	}

	/**
	 * 将交易类型转换为文字
	 * 
	 * @param tradeType
	 * @return
	 */
	private String transTradeType(String tradeType) {
		String resultString = "投机";

		if (StringUtils.isNotEmpty(tradeType)) {
			if (tradeType.trim().equals(TradeTypeEnum.CN_SPECTRADETYPE.getStringValue())) {
				resultString = "投机";
			} else if (tradeType.trim().equals(TradeTypeEnum.CN_ARBITRADETYPE.getStringValue())) {
				resultString = "套利";
			} else if (tradeType.trim().equals(TradeTypeEnum.CN_HEDGETRADETYPE.getStringValue())) {
				resultString = "套保";
			} else if (tradeType.trim().equals(TradeTypeEnum.CN_MARKETMAKERTYPE.getStringValue())) {
				resultString = "做市商";
			}
		}
		return resultString;
	}

}
