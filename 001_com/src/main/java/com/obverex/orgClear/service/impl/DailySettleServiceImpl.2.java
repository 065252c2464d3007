package com.obverex.orgClear.service.impl;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.dailysettle.SubAccountCapital;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperateModelEnum;
import com.obverex.orgClear.repository.DailySettleRepository;
import com.obverex.orgClear.repository.ExerciseTradeRepository;
import com.obverex.orgClear.repository.SubAccountCapitalRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SubPositionRepository;
import com.obverex.orgClear.repository.SubUnduePositionRepository;
import com.obverex.orgClear.service.DailySettleService;
import com.obverex.orgClear.service.MajorLogService;
import com.obverex.orgClear.service.SettleDataService;
import com.obverex.orgClear.tmp.TmpSubProfitloss;
import com.obverex.orgClear.tmp.TmpSumSubMoneyIO;
import com.obverex.orgClear.util.DiffDays;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import org.springframework.context.annotation.Lazy;

@Named("dailySettleService")
public class DailySettleServiceImpl implements DailySettleService {

    @Lazy
    @Inject
    private DailySettleRepository dailySettleRepository;

    @Lazy
    @Inject
    private ExerciseTradeRepository exerciseTradeRepository;

    @Lazy
    @Inject
    private SubPositionRepository subPositionRepository;

    /**
     * 子资金账户资金表操作
     */
    @Lazy
    @Inject
    private SubAccountCapitalRepository subAccountCapitalRepository;

    /**
     * 子资金账户档案信息表
     */
    @Lazy
    @Inject
    private SubCapitalAccountRepository subCapitalAccountRepository;

    /**
     * 子资金账户到期平盈表
     */
    @Lazy
    @Inject
    private SubUnduePositionRepository subUnduePositionRepository;

    /**
     * 添加日志信息
     */
    @Inject
    private MajorLogService majorLogService;

    /**
     * 资产管理单元资金清算
     *
     * @param settleDate 结算日期
     * @throws ServiceException
     */
    private void subMoneySettle(String settleDate, String nextSettleDate) throws ServiceException {
        // Runs in a fixed order: build capital rows, add rows for accounts without positions and
        // for new accounts, apply money in/out, recompute totals, attach due profit-loss, then
        // build base-currency rows.
        String message = "\u3010\u6e05\u7b97\u8fc7\u8d26\u3011 \u5f00\u59cb\u8d44\u4ea7\u5355\u5143\u8d44\u91d1\u6e05\u7b97";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        //step1:生成资产管理单元资金
        List<SubAccountCapital> list = subPositionRepository.generateSubAccountCapital(settleDate);
        SubAccountCapital tmpSubAccountCapital;

        for (SubAccountCapital subAccountCapital : list) {
            // When no fee sum is found, the trade fee, buy/sell money and premium fields keep the
            // values set by generateSubAccountCapital.
            tmpSubAccountCapital = dailySettleRepository.getSumFee(subAccountCapital.getSettleDate(), subAccountCapital.getInstClientID(), subAccountCapital.getSubAccountID(), subAccountCapital.getCurrency());
            if (tmpSubAccountCapital != null) {
                subAccountCapital.setTradeFee(tmpSubAccountCapital.getTradeFee());
                subAccountCapital.setBrokerTradeFee(tmpSubAccountCapital.getBrokerTradeFee());
                subAccountCapital.setBuyMoney(tmpSubAccountCapital.getBuyMoney());
                subAccountCapital.setSellMoney(tmpSubAccountCapital.getSellMoney());
                subAccountCapital.setPremiumIn(tmpSubAccountCapital.getPremiumIn());
                subAccountCapital.setPremiumOut(tmpSubAccountCapital.getPremiumOut());
            }
            // The fee starts at zero so that a null lookup still leaves a value for the
            // final-interest subtraction in step 3.
            subAccountCapital.setExerciseFee(BigDecimal.ZERO);
            BigDecimal exerciseFee = exerciseTradeRepository.getExerciseFee(subAccountCapital.getSettleDate(), subAccountCapital.getInstClientID(), subAccountCapital.getSubAccountID(), subAccountCapital.getCurrency());
            if (exerciseFee != null) {
                subAccountCapital.setExerciseFee(exerciseFee);
            }
            // This carries the previous capital row's final interest and balance forward into this
            // date's last interest and last balance. When no earlier row exists, they stay as
            // generated.
            tmpSubAccountCapital = subAccountCapitalRepository.getLastSubAccountCapital(subAccountCapital.getSettleDate(), subAccountCapital.getInstClientID(), subAccountCapital.getSubAccountID(), subAccountCapital.getCurrency());
            if (tmpSubAccountCapital != null) {
                subAccountCapital.setLastInterest(tmpSubAccountCapital.getFinalInterest());
                subAccountCapital.setLastBalance(tmpSubAccountCapital.getBalance());
            }

            subAccountCapitalRepository.save(subAccountCapital);
        }

        // Shared progress markers are raised in order (87, 90, 92, 95) as each stage of this
        // method finishes.
        SettleDataService.EXECUTE_PROGRESS = 87;

        // The returned row count is used only in the log message.
        int count = subAccountCapitalRepository.generateNoPosCapital(settleDate);
        message = "\u3010\u6e05\u7b97\u8fc7\u8d26\u3011 \u8d44\u4ea7\u5355\u5143\u8d44\u91d1\u6e05\u7b97 \u5f53\u65e5\u65e0\u6301\u4ed3\u4e14\u65e0\u6210\u4ea4\u7684\u5b50\u8d44\u91d1\u8d26\u6237\u5904\u7406\u6570\u636e\u3010" + count + "\u3011\u6761";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        //新增子资金账户需要生成子资金信息
        List<SubCapitalAccount> subAccountlist = subCapitalAccountRepository.getNewSubCapitalAccount(settleDate);
        // The log entry is written only when there are new sub-accounts to process.
        if (!subAccountlist.isEmpty()) {
            message = "\u3010\u6e05\u7b97\u8fc7\u8d26\u3011 \u8d44\u4ea7\u5355\u5143\u8d44\u91d1\u6e05\u7b97 \u65b0\u589e\u5b50\u8d44\u91d1\u8d26\u6237\u751f\u6210\u8d26\u6237\u8d44\u91d1\u6570\u636e\u5904\u7406\u6570\u636e\u3010" + subAccountlist.size() + "\u3011\u6761";
            majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

            for (SubCapitalAccount subCapitalAccount : subAccountlist) {
                // New sub-accounts get an all-zero capital row so that step 3 and the due/undue
                // lookup below find a row for them. This must run before those steps.
                SubAccountCapital newSubAccountCapital = new SubAccountCapital(settleDate, subCapitalAccount.getInstClientID(), subCapitalAccount.getSubAccountID(), subCapitalAccount.getInnerAccountID(),
                        0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                        0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                        0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                        0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                        0.0, 0.0, 0.0, subCapitalAccount.getCurrency(), 0.0, 0.0, 0.0, 0.0);

                // The exercise fee is set explicitly, since step 3 subtracts it from final
                // interest.
                newSubAccountCapital.setExerciseFee(BigDecimal.ZERO);

                //持久化对象，如果存在，更新，不存在，新增
                subAccountCapitalRepository.save(newSubAccountCapital);
            }
        }

        SettleDataService.EXECUTE_PROGRESS = 90;

        //step2:生成出入金
        List<SubAccountCapital> subMoneyIOCapitalList = dailySettleRepository.generateSACFromMoneyIO(settleDate);
        if (null != subMoneyIOCapitalList && !subMoneyIOCapitalList.isEmpty()) {
            message = "\u3010\u6e05\u7b97\u8fc7\u8d26\u3011 \u8d44\u4ea7\u5355\u5143\u8d44\u91d1\u6e05\u7b97 \u51fa\u5165\u91d1\u5904\u7406\u6570\u636e\u3010" + subMoneyIOCapitalList.size() + "\u3011\u6761";
            majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
        }
        //逐条更新，最终转换为update操作
        for (SubAccountCapital subMoneyIOCapital : subMoneyIOCapitalList) {
            // Each money-in/out row is given a zero exercise fee before saving.
            subMoneyIOCapital.setExerciseFee(BigDecimal.ZERO);
            subAccountCapitalRepository.save(subMoneyIOCapital);
        }

        //step3:计算资产管理单元资金数据
        List<SubAccountCapital> totalSubAccountCapitalList = subAccountCapitalRepository.findCurrSubAccountCapital(settleDate);
        // This recomputes every capital row for the date, whatever source created it. Money in and
        // out fall back to zero when no sum exists.
        for (SubAccountCapital subAccountCapital : totalSubAccountCapitalList) {
            TmpSumSubMoneyIO tmpSubMoneyIO = dailySettleRepository.getSumSubMoneyIO(settleDate, subAccountCapital.getInstClientID(), subAccountCapital.getSubAccountID(), subAccountCapital.getCurrency());
            if (tmpSubMoneyIO != null) {
                subAccountCapital.setMoneyIn(tmpSubMoneyIO.getMoneyIn());
                subAccountCapital.setMoneyOut(tmpSubMoneyIO.getMoneyOut());
            } else {
                subAccountCapital.setMoneyIn(BigDecimal.ZERO);
                subAccountCapital.setMoneyOut(BigDecimal.ZERO);
            }
            //计算递延费
            DiffDays diffDays = new DiffDays();
            // This is the day count from settleDate to nextSettleDate, used as the multiplier for
            // the deferred fee.
            Long interDays = diffDays.getDiffDays(settleDate, nextSettleDate);
            Double deferredFee = dailySettleRepository.getDeferredFee(settleDate, subAccountCapital.getInstClientID(), subAccountCapital.getSubAccountID(), subAccountCapital.getCurrency());
            if (deferredFee != null) {
                // The daily deferred fee is multiplied by the day count in double arithmetic, then
                // rounded half-up to 2 places. For example, 0.333 × 2 days = 0.666, stored as
                // 0.67.
                subAccountCapital.setDeferredFee(BigDecimal.valueOf(deferredFee * interDays).setScale(2, BigDecimal.ROUND_HALF_UP));
            } else {
                subAccountCapital.setDeferredFee(BigDecimal.ZERO);
            }
            //资产管理单元结存 = 上日结存+持仓盈亏+平仓盈亏+入金-出金-交易手续费-买入金额+卖出金额+递延费+权利金收入-权利金支出-行权费用
            subAccountCapital.setFinalInterest(subAccountCapital.getLastInterest().add(subAccountCapital.getPositionProfitloss())
                    .add(subAccountCapital.getOffsetProfitloss()).add(subAccountCapital.getMoneyIn()).subtract(subAccountCapital.getMoneyOut())
                    .subtract(subAccountCapital.getTradeFee()).subtract(subAccountCapital.getBuyMoney()).add(subAccountCapital.getSellMoney())
                    .add(subAccountCapital.getDeferredFee()).add(subAccountCapital.getPremiumIn()).subtract(subAccountCapital.getPremiumOut())
                    .subtract(subAccountCapital.getExerciseFee()));
            // Balance is final interest less total margin, so it can go negative when margin
            // exceeds equity.
            subAccountCapital.setBalance(subAccountCapital.getFinalInterest().subtract(subAccountCapital.getTotalMargin()));
            //风险度值 = 总保证金/资产管理单元结存，结存不大于0时记为0
            if (subAccountCapital.getFinalInterest().compareTo(BigDecimal.ZERO) <= 0) {
                subAccountCapital.setRiskValue(BigDecimal.ZERO);
            } else {
                // The risk value is total margin over final interest, kept to 4 places. For
                // example, 30000 / 120000 = 0.2500. The guard above skips this division when final
                // interest is zero or negative, which also avoids a divide-by-zero.
                subAccountCapital.setRiskValue(subAccountCapital.getTotalMargin().divide(subAccountCapital.getFinalInterest(), 4, BigDecimal.ROUND_HALF_UP));
            }
            //更新实体数据
            subAccountCapitalRepository.save(subAccountCapital);
        }

        SettleDataService.EXECUTE_PROGRESS = 92;

        List<TmpSubProfitloss> subProfitlossList = subUnduePositionRepository.findTmpSubProfitloss(settleDate);
        message = "\u3010\u6e05\u7b97\u8fc7\u8d26\u3011 \u8d44\u4ea7\u5355\u5143\u8d44\u91d1\u6e05\u7b97 \u6240\u6709\u5230\u671f\u76c8\u4e8f\u5904\u7406\u6570\u636e\u3010" + subProfitlossList.size() + "\u3011\u6761";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        for (TmpSubProfitloss tmpSubProfitloss : subProfitlossList) {
            // Every profit-loss row must match a capital row for the same date, client,
            // sub-account and currency. A missing match throws code 8 and stops the method, so the
            // base-currency step never runs.
            SubAccountCapital tmpSubAccountCapital2 = subAccountCapitalRepository.findBySettleDateAndInstClientIDAndSubAccountIDAndCurrency(settleDate, tmpSubProfitloss.getInstClientID(), tmpSubProfitloss.getSubAccountID(), tmpSubProfitloss.getCurrency());
            if (tmpSubAccountCapital2 == null) {
                throw new ServiceException(8, "\u5b50\u8d44\u91d1\u8d26\u53f7:" + tmpSubProfitloss.getSubAccountID() + "\u4e0d\u5b58\u5728");
            } else {
                tmpSubAccountCapital2.setDueProfitloss(tmpSubProfitloss.getDueProfitloss());
                tmpSubAccountCapital2.setUndueProfitloss(tmpSubProfitloss.getUndueProfitloss());
                //更新账户
                subAccountCapitalRepository.save(tmpSubAccountCapital2);
            }
        }
        //生成基币账户资金
        generateSubBaseAccountCapital(settleDate);

        message = "\u3010\u6e05\u7b97\u8fc7\u8d26\u3011 \u8d44\u4ea7\u5355\u5143\u8d44\u91d1\u6e05\u7b97 \u751f\u6210\u57fa\u5e01\u8d26\u6237\u8d44\u91d1\u5b8c\u6210";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        message = "\u3010\u6e05\u7b97\u8fc7\u8d26\u3011 \u8d44\u4ea7\u5355\u5143\u8d44\u91d1\u6e05\u7b97\u5b8c\u6210";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        SettleDataService.EXECUTE_PROGRESS = 95;
    }

}
