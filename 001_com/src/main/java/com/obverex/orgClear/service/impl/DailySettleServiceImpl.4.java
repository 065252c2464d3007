package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.SubAccountTemplate;
import com.obverex.orgClear.entity.dailysettle.SubPositionDetail;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.dailysettle.TradeProfitloss;
import com.obverex.orgClear.entity.marginset.DefaultInstrumentMarginSet;
import com.obverex.orgClear.entity.marginset.DefaultMarginSet;
import com.obverex.orgClear.entity.marginset.MarginTemplateProduct;
import com.obverex.orgClear.entity.marginset.ProductMarginSet;
import com.obverex.orgClear.entity.marginset.SubInstrumentMarginSet;
import com.obverex.orgClear.entity.marginset.SubProductMarginSet;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.enums.TemplateTypeEnum;
import com.obverex.orgClear.repository.SubAccountTemplateRepository;
import com.obverex.orgClear.repository.SubPositionDetailRepository;
import com.obverex.orgClear.repository.TradeProfitlossRepository;
import com.obverex.orgClear.service.DailySettleService;
import com.obverex.orgClear.service.SettleDataService;
import com.obverex.orgClear.tmp.TmpSubMarginSet;

import java.math.BigDecimal;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Lazy;

/**
 * Daily settlement service that writes each client position record with its profit and loss and
 * margin, plus one per-trade profit record. Margin settings come from the static maps in
 * SettleDataService, which must be loaded before settling.
 */
@Named(value = "dailySettleService")
public class DailySettleServiceImpl implements DailySettleService {

    @Lazy
    @Inject
    private SubPositionDetailRepository subPositionDetailRepository;

    @Lazy
    @Inject
    private SubAccountTemplateRepository subAccountTemplateRepository;

    @Lazy
    @Inject
    private TradeProfitlossRepository tradeProfitlossRepository;

    private Log logger = LogFactory.getLog(DailySettleServiceImpl.class);

    /**
     * Keys are joined with "#" as innerAccountID#exchID#productID#tradeType; a missing key throws
     * code 7 rather than returning null.
     */
    private ProductMarginSet getProductMarginSet(String innerAccountID, String exchID, String productID, String tradeType)
            throws ServiceException {
        if (!SettleDataService.productMarginMap.isEmpty() && SettleDataService.productMarginMap
                .containsKey(innerAccountID + "#" + exchID + "#" + productID + "#" + tradeType)) {
            ProductMarginSet tmpProductMarginSet = (ProductMarginSet) SettleDataService.productMarginMap
                    .get(innerAccountID + "#" + exchID + "#" + productID + "#" + tradeType);
            return tmpProductMarginSet;
        } else {
            // tradeType is converted only for the error text; the lookup above uses the raw value.
            tradeType = transTradeType(tradeType);
            throw new ServiceException(7,
                    "内部资金账号:" + innerAccountID + "和品种:" + productID + " " + tradeType + "类型的保证金未设置");
        }
    }

    /**
     * Resolves client margin in a fixed order, and the first hit wins: client instrument, client
     * product, then the margin template bound to the sub-account, then the default instrument,
     * then the default product. The result is never null; when nothing matches it throws code 23
     * or 24. For options, the caller passes the underlying futures ID as instrumentID.
     */
    private TmpSubMarginSet getSubMarginSet(String instClientID, String subAccountID, String exchID, String productID,
                                            String instrumentID, String tradeType) throws ServiceException {
        TmpSubMarginSet tmpSubMarginSet = new TmpSubMarginSet();
        tmpSubMarginSet.setInstClientID(instClientID);
        tmpSubMarginSet.setSubAccountID(subAccountID);
        tmpSubMarginSet.setExchID(exchID);
        tmpSubMarginSet.setProductID(productID);
        tmpSubMarginSet.setInstrumentID(instrumentID);
        if (!SettleDataService.subInstrumentMarginMap.isEmpty() && SettleDataService.subInstrumentMarginMap.containsKey(
                instClientID + "#" + subAccountID + "#" + exchID + "#" + productID + "#" + instrumentID + "#" + tradeType)) {

            SubInstrumentMarginSet subInstrumentMarginSet = (SubInstrumentMarginSet) SettleDataService.subInstrumentMarginMap.get(instClientID + "#"
                    + subAccountID + "#" + exchID + "#" + productID + "#" + instrumentID + "#" + tradeType);

            tmpSubMarginSet.setLongMarginRate(subInstrumentMarginSet.getLongMarginRate());
            tmpSubMarginSet.setLongMarginAmt(subInstrumentMarginSet.getLongMarginAmt());
            tmpSubMarginSet.setShortMarginRate(subInstrumentMarginSet.getShortMarginRate());
            tmpSubMarginSet.setShortMarginAmt(subInstrumentMarginSet.getShortMarginAmt());
        } else if (!SettleDataService.subProductMarginMap.isEmpty() && SettleDataService.subProductMarginMap.containsKey(
                instClientID + "#" + subAccountID + "#" + exchID + "#" + productID + "#" + tradeType)) {

            SubProductMarginSet subProductMarginSet = (SubProductMarginSet) SettleDataService.subProductMarginMap.get(instClientID + "#"
                    + subAccountID + "#" + exchID + "#" + productID + "#" + tradeType);

            tmpSubMarginSet.setLongMarginRate(subProductMarginSet.getLongMarginRate());
            tmpSubMarginSet.setLongMarginAmt(subProductMarginSet.getLongMarginAmt());
            tmpSubMarginSet.setShortMarginRate(subProductMarginSet.getShortMarginRate());
            tmpSubMarginSet.setShortMarginAmt(subProductMarginSet.getShortMarginAmt());
        } else {
            SubAccountTemplate subAccountTemplate = subAccountTemplateRepository
                    .findBySubAccountIDAndTemplateType(subAccountID, TemplateTypeEnum.CN_MARGINTEMPLATE.getStringValue(),
                            instClientID);

            // flag stays 1 when the sub-account has no template or the template has no entry for
            // this product, which sends the lookup on to the defaults below.
            int flag = 1;
            if (subAccountTemplate != null && !SettleDataService.templateProductMarginMap.isEmpty() && SettleDataService.templateProductMarginMap
                    .containsKey(instClientID + "#" + subAccountTemplate.getTemplateID() + "#" + exchID + "#"
                            + productID + "#" + tradeType)) {
                flag = 0;
                MarginTemplateProduct marginTemplateProduct = (MarginTemplateProduct) SettleDataService.templateProductMarginMap.get(instClientID + "#"
                        + subAccountTemplate.getTemplateID() + "#" + exchID + "#" + productID + "#" + tradeType);
                // Receive type "1" means the template values are added on top of the default
                // product margin. For example, a template long rate of 0.02 plus a default of 0.08
                // gives 0.10. Without a default entry this throws code 23 instead of using the
                // template alone.
                if (marginTemplateProduct.getReceiveType().compareTo("1") == 0) {
                    if (!SettleDataService.defaultMarginMap.isEmpty() && SettleDataService.defaultMarginMap
                            .containsKey(instClientID + "#" + exchID + "#" + productID + "#" + tradeType)) {
                        DefaultMarginSet defaultMarginSet = (DefaultMarginSet) SettleDataService.defaultMarginMap
                                .get(instClientID + "#" + exchID + "#" + productID + "#" + tradeType);

                        tmpSubMarginSet.setLongMarginRate(
                                marginTemplateProduct.getLongMarginRate().add(defaultMarginSet.getLongMarginRate()));
                        tmpSubMarginSet.setLongMarginAmt(
                                marginTemplateProduct.getLongMarginAmt().add(defaultMarginSet.getLongMarginAmt()));
                        tmpSubMarginSet.setShortMarginRate(
                                marginTemplateProduct.getShortMarginRate().add(defaultMarginSet.getShortMarginRate()));
                        tmpSubMarginSet.setShortMarginAmt(
                                marginTemplateProduct.getShortMarginAmt().add(defaultMarginSet.getShortMarginAmt()));

                    } else {
                        tradeType = transTradeType(tradeType);
                        throw new ServiceException(23,
                                "机构：" + instClientID + " 客户资金账号:" + subAccountID + "的品种:" + productID + tradeType
                                        + "类型的保证金未设置");
                    }
                } else {
                    tmpSubMarginSet.setLongMarginRate(marginTemplateProduct.getLongMarginRate());
                    tmpSubMarginSet.setLongMarginAmt(marginTemplateProduct.getLongMarginAmt());
                    tmpSubMarginSet.setShortMarginRate(marginTemplateProduct.getShortMarginRate());
                    tmpSubMarginSet.setShortMarginAmt(marginTemplateProduct.getShortMarginAmt());
                }
            }

            if (flag == 1) {
                if (!SettleDataService.defaultInstrumentMarginMap.isEmpty() && SettleDataService.defaultInstrumentMarginMap
                        .containsKey(instClientID + "#" + exchID + "#" + productID + "#" + instrumentID + "#" + tradeType)) {
                    DefaultInstrumentMarginSet defaultInstrumentMarginSet = (DefaultInstrumentMarginSet) SettleDataService.defaultInstrumentMarginMap
                            .get(instClientID + "#" + exchID + "#" + productID + "#" + instrumentID + "#" + tradeType);

                    tmpSubMarginSet.setLongMarginRate(defaultInstrumentMarginSet.getLongMarginRate());
                    tmpSubMarginSet.setLongMarginAmt(defaultInstrumentMarginSet.getLongMarginAmt());
                    tmpSubMarginSet.setShortMarginRate(defaultInstrumentMarginSet.getShortMarginRate());
                    tmpSubMarginSet.setShortMarginAmt(defaultInstrumentMarginSet.getShortMarginAmt());
                } else if (!SettleDataService.defaultMarginMap.isEmpty() && SettleDataService.defaultMarginMap
                        .containsKey(instClientID + "#" + exchID + "#" + productID + "#" + tradeType)) {
                    DefaultMarginSet defaultMarginSet = (DefaultMarginSet) SettleDataService.defaultMarginMap
                            .get(instClientID + "#" + exchID + "#" + productID + "#" + tradeType);

                    tmpSubMarginSet.setLongMarginRate(defaultMarginSet.getLongMarginRate());
                    tmpSubMarginSet.setLongMarginAmt(defaultMarginSet.getLongMarginAmt());
                    tmpSubMarginSet.setShortMarginRate(defaultMarginSet.getShortMarginRate());
                    tmpSubMarginSet.setShortMarginAmt(defaultMarginSet.getShortMarginAmt());
                } else {
                    tradeType = transTradeType(tradeType);
                    throw new ServiceException(24,
                            "机构：" + instClientID + " 客户资金账号:" + subAccountID + "的合约:" + instrumentID + tradeType + "类型的保证金未设置");
                }
            }
        }
        return tmpSubMarginSet;
    }

    /**
     * 生成合约持仓记录
     *
     * @param settleDate           结算日期
     * @param tmpTrade             成交记录
     * @param tmpSubPositionDetail 客户持仓记录
     * @param flag                 1 新建持仓记录，否则更新已有记录
     * @throws ServiceException
     */
    private void generateSubPosDetail(String settleDate, Trade tmpTrade, SubPositionDetail tmpSubPositionDetail, int flag)
            throws ServiceException {
        // 新建合约持仓记录
        if (flag == 1) {
            // Rebinding the parameter does not change the caller's reference; the new record is
            // saved only inside this method. Opening amount is trade price × volume × multiplier,
            // rounded to 2 places: 3500 × 2 × 10 = 70000.00.
            tmpSubPositionDetail = new SubPositionDetail(settleDate, tmpTrade.getInstClientID(), tmpTrade.getSubAccountId(),
                    tmpTrade.getInvestorId(), tmpTrade.getExchangeId(), tmpTrade.getProductID(), tmpTrade.getInstrumentId(),
                    tmpTrade.getInnerAccountID(), tmpTrade.getTradeId(), tmpTrade.getDirection(), tmpTrade.getHedgeFlag(),
                    tmpTrade.getVolume(), tmpTrade.getTradePrice(), tmpTrade.getSettlePrice(), tmpTrade.getLastSettlePrice(),
                    tmpTrade.getClientId(), tmpTrade.getCurrency(), tmpTrade.getTradeingDate(),
                    tmpTrade.getVolumeMultiple(),
                    tmpTrade.getProductType(), tmpTrade.getOptionSeriesID(), tmpTrade.getOptionType(),
                    tmpTrade.getStrikePrice(), "1",
                    tmpTrade.getTradePrice().multiply(tmpTrade.getVolume()).multiply(new BigDecimal(tmpTrade.getVolumeMultiple().longValue())).setScale(2, BigDecimal.ROUND_HALF_UP));
            tmpSubPositionDetail.setUsedPosition(BigDecimal.ZERO);
        } else {
            // An existing record takes today's prices and contract attributes from the trade, so
            // rerunning settlement recomputes on current values.
            tmpSubPositionDetail.setSettlePrice(tmpTrade.getSettlePrice());
            tmpSubPositionDetail.setLastSettlePrice(tmpTrade.getLastSettlePrice());
            tmpSubPositionDetail.setVolumeMultiple(tmpTrade.getVolumeMultiple());
            tmpSubPositionDetail.setProductType(tmpTrade.getProductType());
            tmpSubPositionDetail.setOptionSeriesID(tmpTrade.getOptionSeriesID());
            tmpSubPositionDetail.setOptionType(tmpTrade.getOptionType());
            tmpSubPositionDetail.setStrikePrice(tmpTrade.getStrikePrice());
        }

        // Both are reset first, so product types other than futures and deferred stay at zero.
        tmpSubPositionDetail.setProfitlossByDate(BigDecimal.ZERO);
        tmpSubPositionDetail.setProfitlossByTrade(BigDecimal.ZERO);
        // 期货和延期品种按结算价与开仓价计算逐笔盈亏
        if (tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_FUTURES.getStringValue()) == 0
                || tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_SGE_DEFER.getStringValue()) == 0) {
            BigDecimal tmpProfitloss;

            if (tmpSubPositionDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0) {
                tmpProfitloss = new BigDecimal(1);
            } else {
                tmpProfitloss = new BigDecimal(-1);
            }
            // Per-trade P&L is sign × (settle − open) × multiplier × position. Buy, open 3500,
            // settle 3520, multiplier 10, position 2 gives 400.00; the sell side gives −400.00.
            tmpProfitloss = tmpProfitloss.multiply(
                    tmpSubPositionDetail.getSettlePrice().subtract(tmpSubPositionDetail.getOpenPrice())
                            .multiply(new BigDecimal(tmpSubPositionDetail.getVolumeMultiple().longValue()))
                            .multiply(tmpSubPositionDetail.getPosition()).setScale(2, BigDecimal.ROUND_HALF_UP));
            tmpSubPositionDetail.setProfitlossByTrade(tmpProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP));
            if (flag == 1) {
                tmpSubPositionDetail.setProfitlossByDate(tmpProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP));
            } else {
                // A new or same-day position uses the open price for daily P&L. A carried position
                // measures only today's move from the previous settle: with a last settle of 3510,
                // the example above gives 200.00.
                if (tmpSubPositionDetail.getIsToday().compareTo("1") == 0) {
                    tmpSubPositionDetail.setProfitlossByDate(tmpProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP));
                } else {
                    if (tmpSubPositionDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0) {
                        tmpProfitloss = new BigDecimal(1);
                    } else {
                        tmpProfitloss = new BigDecimal(-1);
                    }
                    // 昨仓盈亏 当日结算价减去上一交易日结算价*乘数*持仓
                    tmpProfitloss = tmpProfitloss.multiply(tmpSubPositionDetail.getSettlePrice().subtract(tmpSubPositionDetail.getLastSettlePrice()).multiply(new BigDecimal(tmpSubPositionDetail.getVolumeMultiple().longValue()))
                            .multiply(tmpSubPositionDetail.getPosition()).setScale(2, BigDecimal.ROUND_HALF_UP));
                }
                tmpSubPositionDetail.setProfitlossByDate(tmpProfitloss.setScale(2, BigDecimal.ROUND_HALF_UP));
            }
        }

        tmpSubPositionDetail.setOriginMargin(BigDecimal.ZERO);
        tmpSubPositionDetail.setMargin(BigDecimal.ZERO);

        BigDecimal marginRate;
        BigDecimal marginAmt;
        TmpSubMarginSet tmpSubMarginSet = new TmpSubMarginSet();
        String futureInstrumentId = tmpSubPositionDetail.getInstrumentID();
        boolean isCallOption = false;
        try {

            // 期权合约去掉 C/P 及行权价部分得到标的期货合约
            if (tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_OPTIONS.getStringValue()) == 0) {
                // After dashes are removed, whichever of the last 'C' or last 'P' comes later
                // marks call or put, and everything before it is the underlying contract. For
                // example, "m2405-C-3000" becomes "m2405C3000", giving a call on "m2405". The ID
                // must contain one of the letters, since lastIndexOf returns −1 and substring then
                // throws.
                futureInstrumentId = futureInstrumentId.replace("-", "");
                int c = futureInstrumentId.lastIndexOf('C');
                int p = futureInstrumentId.lastIndexOf('P');

                if (c > p) {
                    isCallOption = true;
                    futureInstrumentId = futureInstrumentId.substring(0, futureInstrumentId.lastIndexOf('C'));
                } else {
                    isCallOption = false;
                    futureInstrumentId = futureInstrumentId.substring(0, futureInstrumentId.lastIndexOf('P'));
                }
            }
            tmpSubMarginSet = getSubMarginSet(tmpSubPositionDetail.getInstClientID(), tmpSubPositionDetail.getSubAccountID(),
                    tmpSubPositionDetail.getExchID(), tmpSubPositionDetail.getProductID(), futureInstrumentId,
                    tmpSubPositionDetail.getTradeType());
        } catch (ServiceException e) {
            logger.error(e);
            throw e;
        }

        if (tmpSubMarginSet == null) {
            throw new ServiceException(24,
                    "机构：" + tmpSubPositionDetail.getInstClientID() + " 客户资金账号:" + tmpSubPositionDetail.getSubAccountID()
                            + "的合约:" + tmpSubPositionDetail + "保证金未设置");
        }

        if (tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_FUTURES.getStringValue()) == 0
                || tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_SGE_DEFER.getStringValue()) == 0) {
            // Buyers pay the long setting and sellers pay the short setting.
            if (tmpSubPositionDetail.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0) {
                marginRate = tmpSubMarginSet.getLongMarginRate();
                marginAmt = tmpSubMarginSet.getLongMarginAmt();
            } else {
                marginRate = tmpSubMarginSet.getShortMarginRate();
                marginAmt = tmpSubMarginSet.getShortMarginAmt();
            }
            // The fixed amount is added per lot, before multiplying by position. With position 2,
            // settle 3520, multiplier 10, rate 0.1 and amount 5, this gives 2 × (3520.000 + 5) =
            // 7050.000, rounded to 3 places.
            tmpSubPositionDetail.setMargin(tmpSubPositionDetail.getPosition()
                    .multiply(tmpSubPositionDetail.getSettlePrice().multiply(new BigDecimal(tmpSubPositionDetail.getVolumeMultiple().longValue()))
                            .multiply(marginRate).setScale(3, BigDecimal.ROUND_HALF_UP)
                            .add(marginAmt))
                    .setScale(3, BigDecimal.ROUND_HALF_UP));

            // OriginMargin keeps the computed figure, while Margin itself may be changed by later
            // steps.
            tmpSubPositionDetail.setOriginMargin(tmpSubPositionDetail.getMargin());
            tmpSubPositionDetail.setUsedPosition(BigDecimal.ZERO);
        } else if (tmpSubPositionDetail.getProductType().compareTo(ProductTypeEnum.CN_OPTIONS.getStringValue()) == 0) {
            // 只有期权卖方收取保证金
            if (tmpSubPositionDetail.getDirection().equals(DirectionEnum.CN_SELL.getStringValue())) {
                if (isCallOption) {
                    marginRate = tmpSubMarginSet.getShortMarginRate();
                    marginAmt = tmpSubMarginSet.getShortMarginAmt();
                } else {
                    marginRate = tmpSubMarginSet.getLongMarginRate();
                    marginAmt = tmpSubMarginSet.getLongMarginAmt();
                }

                computeSubPositionDailOptionMargin(tmpSubPositionDetail, futureInstrumentId, marginRate,
                        marginAmt, settleDate);
                tmpSubPositionDetail.setUsedPosition(BigDecimal.ZERO);
            } else {
                tmpSubPositionDetail.setMargin(BigDecimal.ZERO);
                tmpSubPositionDetail.setOriginMargin(BigDecimal.ZERO);
                tmpSubPositionDetail.setUsedPosition(BigDecimal.ZERO);
            }
        }

        subPositionDetailRepository.save(tmpSubPositionDetail);

        TradeProfitloss tradeProfitloss = new TradeProfitloss();
        tradeProfitloss.setExchangeId(tmpTrade.getExchangeId());
        tradeProfitloss.setInstClientID(tmpTrade.getInstClientID());
        tradeProfitloss.setTradeDate(settleDate);
        tradeProfitloss.setTradeId(tmpSubPositionDetail.getTradeID());
        tradeProfitloss.setSubAccountId(tmpSubPositionDetail.getSubAccountID());
        tradeProfitloss.setProductID(tmpSubPositionDetail.getProductID());
        tradeProfitloss.setInstrumentId(tmpSubPositionDetail.getInstrumentID());
        tradeProfitloss.setStrategyID(tmpTrade.getStrategyID());
        tradeProfitloss.setStrategyBatch(tmpTrade.getStrategyBatch());
        tradeProfitloss.setTradeProfitloss(tmpSubPositionDetail.getProfitlossByTrade());

        // Finding an existing row for the same date, institution, sub-account and trade, and
        // reusing its id, makes the save target that row. Without this, a rerun would add a
        // duplicate per-trade record.
        TradeProfitloss temPro = tradeProfitlossRepository.findByQuery(settleDate,
                tmpTrade.getInstClientID(), tmpSubPositionDetail.getSubAccountID(), tmpSubPositionDetail.getTradeID());
        if (temPro != null) {
            tradeProfitloss.setId(temPro.getId());
        }
        tradeProfitlossRepository.save(tradeProfitloss);
    }

}
