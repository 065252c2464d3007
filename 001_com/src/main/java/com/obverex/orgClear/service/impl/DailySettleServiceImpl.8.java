package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.dailysettle.SubPosition;
import com.obverex.orgClear.entity.dailysettle.SubPositionDetail;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperateModelEnum;
import com.obverex.orgClear.repository.DailySettleRepository;
import com.obverex.orgClear.repository.SubOffsetDetailRepository;
import com.obverex.orgClear.repository.SubPositionDetailRepository;
import com.obverex.orgClear.repository.SubPositionRepository;
import com.obverex.orgClear.service.DailySettleService;
import com.obverex.orgClear.service.MajorLogService;
import com.obverex.orgClear.service.SettleDataService;
import com.obverex.orgClear.tmp.TmpLockPosition;
import com.obverex.orgClear.tmp.TmpSingleEdgePosition;
import com.obverex.orgClear.tmp.TmpSubPosition;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import org.springframework.context.annotation.Lazy;

/**
 * Daily settlement steps for sub-account positions. Each step logs its progress, and some also set
 * the shared settlement progress value.
 */
@Named("dailySettleService")
public class DailySettleServiceImpl implements DailySettleService {

    @Lazy
    @Inject
    private DailySettleRepository dailySettleRepository;

    @Lazy
    @Inject
    private SubPositionRepository subPositionRepository;

    @Lazy
    @Inject
    private SubPositionDetailRepository subPositionDetailRepository;

    @Lazy
    @Inject
    private SubOffsetDetailRepository subOffsetDetailRepository;

    /**
     * 录入日志
     */
    @Inject
    private MajorLogService majorLogService;

    /**
     * 计算子账户锁仓保证金
     *
     * @param settleDate
     */
    private void calcSubLockMargin(String settleDate) {
        // The lock is the smaller of the long and short positions. Each detail is then repriced so
        // that its locked lots carry the lock rate and its unlocked lots keep their original
        // per-lot margin.
        List<TmpLockPosition> list = subPositionDetailRepository.findLockPosition(settleDate);
        for (TmpLockPosition tmpLockPosition : list) {
            if (tmpLockPosition.getLongPosition().compareTo(tmpLockPosition.getShortPosition()) > 0) {
                tmpLockPosition.setLockPosition(tmpLockPosition.getShortPosition());
            } else {
                tmpLockPosition.setLockPosition(tmpLockPosition.getLongPosition());
            }
            List<SubPositionDetail> subPosDetailList = subPositionDetailRepository
                    .findBySettleDateAndSubAccountIDAndExchIDAndProductID(tmpLockPosition.getSettleDate(),
                            tmpLockPosition.getSubAccountID(), tmpLockPosition.getExchID(), tmpLockPosition.getProductID());

            // Each side gets its own running remainder of locked lots, and the loop below uses
            // them up in the order the repository returns the details.
            BigDecimal longLockPosition = new BigDecimal(tmpLockPosition.getLockPosition().toString());
            BigDecimal shortLockPosition = new BigDecimal(tmpLockPosition.getLockPosition().toString());

            for (SubPositionDetail tmpSubPosDetail : subPosDetailList) {
                // Only buy details are compared against CN_BUY; any other direction is handled as
                // the short side.
                if (tmpSubPosDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0) {
                    if (tmpSubPosDetail.getPosition().compareTo(longLockPosition) >= 0) {
                        // Example: originMargin 1000 and position 3 give 333.333 per lot. With 1
                        // lot still locked, 333.333 × 2 = 666.666, which rounds to 666.67, and
                        // then 1 × lockMarginAmt is added. A detail with zero position makes
                        // divide throw an ArithmeticException.
                        tmpSubPosDetail.setMargin(tmpSubPosDetail.getOriginMargin()
                                .divide(tmpSubPosDetail.getPosition(), 3, BigDecimal.ROUND_HALF_UP)
                                .multiply(tmpSubPosDetail.getPosition().subtract(longLockPosition))
                                .setScale(2, BigDecimal.ROUND_HALF_UP));
                        tmpSubPosDetail.setMargin(tmpSubPosDetail.getMargin()
                                .add(longLockPosition.multiply(tmpLockPosition.getLockMarginAmt()))
                                .setScale(2, BigDecimal.ROUND_HALF_UP));
                        longLockPosition = new BigDecimal(0);
                    } else {
                        // The whole detail is inside the lock, so every lot is charged at the lock
                        // rate and the remainder shrinks by this position.
                        tmpSubPosDetail.setMargin(tmpSubPosDetail.getPosition().multiply(tmpLockPosition.getLockMarginAmt())
                                .setScale(2, BigDecimal.ROUND_HALF_UP));
                        longLockPosition = longLockPosition.subtract(tmpSubPosDetail.getPosition());
                    }
                } else {
                    // The short side charges only its unlocked lots, and locked short lots add
                    // nothing. This means the lock margin is carried by the long side alone.
                    if (tmpSubPosDetail.getPosition().compareTo(shortLockPosition) >= 0) {
                        tmpSubPosDetail.setMargin(tmpSubPosDetail.getOriginMargin()
                                .divide(tmpSubPosDetail.getPosition(), 3, BigDecimal.ROUND_HALF_UP)
                                .multiply(tmpSubPosDetail.getPosition().subtract(shortLockPosition))
                                .setScale(2, BigDecimal.ROUND_HALF_UP));
                        shortLockPosition = new BigDecimal(0);
                    } else {
                        tmpSubPosDetail.setMargin(new BigDecimal(0));
                        shortLockPosition = shortLockPosition.subtract(tmpSubPosDetail.getPosition());
                    }
                }
                subPositionDetailRepository.save(tmpSubPosDetail);
                // Once both remainders reach zero, the details after this one are neither repriced
                // nor saved.
                if (longLockPosition.compareTo(new BigDecimal(0)) == 0 && shortLockPosition.compareTo(new BigDecimal(0)) == 0) {
                    break;
                }
            }
        }
    }

    /**
     * Builds the sub-account positions for the day. Rows are first generated from the position
     * details, then closing profit and loss is applied, then premium income and outgo. The offset
     * step looks up rows created by the first step, so this order must be kept.
     */
    private void generateSubPosition(String settleDate) {
        String message = "【清算过账】 开始计算汇总持仓信息";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue()
                , OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        //1、按持仓明细生成子账户持仓信息
        int count = subPositionRepository.generateSubPosition(settleDate);
        // 程序处理过程
        message = "【清算过账】 计算汇总持仓信息处理持仓明细数据【" + count + "】条";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue()
                , OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        // 2、根据平仓明细计算平仓盈亏
        //获取子账户平仓盈亏
        List<TmpSubPosition> list = subOffsetDetailRepository.findOffsetSubPos(settleDate);
        // 程序处理过程
        message = "【清算过账】 计算汇总持仓信息处理平仓明细数据【" + list.size() + "】条";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue()
                , OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        //更新子账户平仓盈亏
        for (TmpSubPosition tmpSubPosition : list) {
            SubPosition subPosition = subPositionRepository.findBySettleDateAndInstClientIDAndSubAccountIDAndExchIDAndProductIDAndInstrumentIDAndTradeType(
                    tmpSubPosition.getSettleDate(), tmpSubPosition.getInstClientID(), tmpSubPosition.getSubAccountID()
                    , tmpSubPosition.getExchID(), tmpSubPosition.getProductID(), tmpSubPosition.getInstrumentID()
                    , tmpSubPosition.getTradeType());
            // When a sub-account has closing trades but no position row for that key, a new row is
            // created for it, and it carries only the offset figures.
            if (subPosition == null) {
                // 新增子账户持仓表
                subPosition = new SubPosition(settleDate);
                subPosition.setInstClientID(tmpSubPosition.getInstClientID());
                subPosition.setSubAccountID(tmpSubPosition.getSubAccountID());
                subPosition.setExchID(tmpSubPosition.getExchID());
                subPosition.setProductID(tmpSubPosition.getProductID());
                subPosition.setInstrumentID(tmpSubPosition.getInstrumentID());
                subPosition.setInnerAccountID(tmpSubPosition.getInnerAccountID());
                subPosition.setTradeType(tmpSubPosition.getTradeType());
            }
            subPosition.setOffsetProfitloss(tmpSubPosition.getProfitloss());
            // Total profit and loss is the position profit and loss plus the offset profit and
            // loss, rounded half-up to 2 places.
            subPosition.setProfitloss(subPosition.getPositionProfitloss().add(subPosition.getOffsetProfitloss()
            ).setScale(2, BigDecimal.ROUND_HALF_UP));
            subPosition.setOffsetProfitlossByTrade(tmpSubPosition.getProfitlossByTrade());
            subPositionRepository.save(subPosition);
        }
        // 子账户权利金收支
        List<TmpSubPosition> primeumList = subOffsetDetailRepository.findOffsetSubPosPremium(settleDate);
        Map<String, TmpSubPosition> primeumMap = new HashMap<>();
        for (TmpSubPosition entity : primeumList) {
            // The premium key leaves out productID, unlike the lookup above. If two premium rows
            // share a key, the later one replaces the earlier.
            primeumMap.put(entity.getSettleDate() + "-" + entity.getInstClientID() + "-"
                    + entity.getSubAccountID() + "-" + entity.getExchID() + "-"
                    + entity.getInstrumentID() + "-" + entity.getTradeType(),
                    entity);
        }
        // This pass runs after the offset rows have been saved. Rows with no premium entry keep
        // their existing premium values.
        List<SubPosition> subPositionList = subPositionRepository.findBySettleDay4Risk(settleDate);
        for (SubPosition entity : subPositionList) {
            if (primeumMap.containsKey(entity.getSettleDate() + "-" + entity.getInstClientID() + "-"
                    + entity.getSubAccountID() + "-" + entity.getExchID() + "-"
                    + entity.getInstrumentID() + "-" + entity.getTradeType())) {
                TmpSubPosition tmpSubPosition = primeumMap.get(entity.getSettleDate() + "-" + entity.getInstClientID() + "-"
                        + entity.getSubAccountID() + "-" + entity.getExchID() + "-"
                        + entity.getInstrumentID() + "-" + entity.getTradeType());
                entity.setPremiumIn(tmpSubPosition.getPremiumIn());
                entity.setPremiumOut(tmpSubPosition.getPremiumOut());
            }
        }
        subPositionRepository.save(subPositionList);

        // 程序处理过程
        message = "【清算过账】 计算汇总持仓信息完成";
        // The progress value is set before the completion log is written.
        SettleDataService.EXECUTE_PROGRESS = 85;
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue()
                , OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
    }

    /**
     * 计算大边保证金
     *
     * @param settleDate
     */
    private void calcSubSingleEdgeMargin(String settleDate) {
        // 程序开始
        String message = "【清算过账】 开始计算大边保证金";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue()
                , OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        // Product-group single-edge margin is calculated first, then instrument-level margin, each
        // from its own set of candidate rows.
        List<TmpSingleEdgePosition> list = dailySettleRepository.getSubSingleEdgePosition(settleDate);
        // 程序处理过程
        message = "【清算过账】 计算大边保证金获取品种大边保证金待处理数据【" + list.size() + "】条";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue()
                , OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        this.calProductSingleEdge(settleDate, list, false);
        List<TmpSingleEdgePosition> singInsLists = dailySettleRepository.getInsSubSingleEdgePosition(settleDate);
        // 程序处理过程
        message = "【清算过账】 计算大边保证金获取合约大边保证金待处理数据【" + singInsLists.size() + "】条";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue()
                , OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

        this.calInstrumentSingleEdge(settleDate, singInsLists);
        // 程序处理过程
        message = "【清算过账】 计算大边保证金完成";
        SettleDataService.EXECUTE_PROGRESS = 80;
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue()
                , OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
    }

    /**
     * For each group, details on the chosen side are charged for their usedPosition only, and
     * every other detail gets zero margin. When reCalMargin is true, the details come from the
     * "Last" query instead of the normal one.
     */
    @Override
    public void calProductSingleEdge(String settleDate, List<TmpSingleEdgePosition> list, Boolean reCalMargin) {
        for (TmpSingleEdgePosition tmpSingleEdgePosition : list) {
            // 多空方向
            String flag = "1";
            if (tmpSingleEdgePosition.getShortMargin().compareTo(tmpSingleEdgePosition.getLongMargin()) > 0) {
                flag = "0";
            }
            List<SubPositionDetail> subPositionDetailList = new ArrayList<>();

            if (reCalMargin) {
                subPositionDetailList = dailySettleRepository.selectSubLastSingleEdgeMargin(settleDate, tmpSingleEdgePosition.getInstClientID()
                        , tmpSingleEdgePosition.getSubAccountID(), tmpSingleEdgePosition.getProductGroupID()
                        , flag, tmpSingleEdgePosition.getTradeType());
            } else {
                subPositionDetailList = dailySettleRepository.selectSubSingleEdgeMargin(settleDate, tmpSingleEdgePosition.getInstClientID()
                        , tmpSingleEdgePosition.getSubAccountID(), tmpSingleEdgePosition.getProductGroupID()
                        , flag, tmpSingleEdgePosition.getTradeType());
            }

            // 根据排序的数据，进行保证金分摊
            for (SubPositionDetail subPositionDetail : subPositionDetailList) {
                // A usedPosition of zero or below clears the margin instead of scaling it.
                if (subPositionDetail.getUsedPosition().compareTo(BigDecimal.ZERO) > 0) {
                    // Example: originMargin 1000 and position 3 give 333.333 per lot, and with
                    // usedPosition 2 the margin is 666.666. The result is kept at 3 places,
                    // whereas the lock margin above uses 2.
                    subPositionDetail.setMargin(
                            subPositionDetail.getOriginMargin()
                                    .divide(subPositionDetail.getPosition(), 3, BigDecimal.ROUND_HALF_UP)
                                    .multiply(subPositionDetail.getUsedPosition())
                                    .setScale(3, BigDecimal.ROUND_HALF_UP)
                    );
                } else {
                    subPositionDetail.setMargin(BigDecimal.ZERO);
                }
            }
            // The details of each group are saved together once the whole list has been priced.
            subPositionDetailRepository.save(subPositionDetailList);
        }
    }

    /**
     * Same allocation as calProductSingleEdge, but the details are selected per instrument and
     * exchange instead of per product group, and there is no recalculation variant.
     */
    @Override
    public void calInstrumentSingleEdge(String settleDate, List<TmpSingleEdgePosition> singInsLists) {
        for (TmpSingleEdgePosition tmpSingleEdgePosition : singInsLists) {
            // 多空方向
            String flag = "1";
            if (tmpSingleEdgePosition.getShortMargin().compareTo(tmpSingleEdgePosition.getLongMargin()) > 0) {
                flag = "0";
            }

            List<SubPositionDetail> subPositionDetailList = new ArrayList<>();

            subPositionDetailList = dailySettleRepository.selectInsSubSingleEdgeMargin(settleDate,
                    tmpSingleEdgePosition.getInstClientID(), tmpSingleEdgePosition.getSubAccountID(),
                    tmpSingleEdgePosition.getInstrumentID(), tmpSingleEdgePosition.getExchID()
                    , flag, tmpSingleEdgePosition.getTradeType());

            // 根据排序的数据，进行保证金分摊
            for (SubPositionDetail subPositionDetail : subPositionDetailList) {
                if (subPositionDetail.getUsedPosition().compareTo(BigDecimal.ZERO) > 0) {
                    subPositionDetail.setMargin(subPositionDetail.getOriginMargin()
                            .divide(subPositionDetail.getPosition(), 3, BigDecimal.ROUND_HALF_UP)
                            .multiply(subPositionDetail.getUsedPosition())
                            .setScale(3, BigDecimal.ROUND_HALF_UP)
                    );
                } else {
                    subPositionDetail.setMargin(BigDecimal.ZERO);
                }
            }
            subPositionDetailRepository.save(subPositionDetailList);
        }
    }
}
