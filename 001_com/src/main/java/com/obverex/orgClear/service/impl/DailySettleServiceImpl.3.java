package com.obverex.orgClear.service.impl;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.SubAccountTemplate;
import com.obverex.orgClear.entity.dailysettle.SubPositionDetail;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.feeset.DefaultFeeSet;
import com.obverex.orgClear.entity.feeset.FeeTemplateProduct;
import com.obverex.orgClear.entity.feeset.SubProductFeeSet;
import com.obverex.orgClear.entity.system.OffsetDiscountConfig;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.ExchEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OffsetFlagEnum;
import com.obverex.orgClear.enums.OperateModelEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.enums.TemplateTypeEnum;
import com.obverex.orgClear.enums.TradeSourceEnum;
import com.obverex.orgClear.repository.DailySettleRepository;
import com.obverex.orgClear.repository.OffsetDiscountConfigRepository;
import com.obverex.orgClear.repository.SubAccountTemplateRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.DailySettleService;
import com.obverex.orgClear.service.MajorLogService;
import com.obverex.orgClear.service.SettleDataService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    private OffsetDiscountConfigRepository offsetDiscountConfigRepository;

    @Lazy
    @Inject
    private TradeRepository tradeRepository;

    @Lazy
    @Inject
    private SubAccountTemplateRepository subAccountTemplateRepository;

    @Inject
    private MajorLogService majorLogService;

    private Map<String, String> instrumentOffsetDiscount;

    /**
     * Recalculates the fee of every trade returned for settleDate and saves each one. Along the
     * way it records same-day open volume so that closes can be split into a close-today part and
     * a normal part. Progress is set to 30 part-way through and to 40 at the end.
     */
    private void calcTradeFee(String settleDate) throws ServiceException {
        String message = "【清算过账】 开始计算成交手续费";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
        // Open volume is tracked only within this call. The trade date in the key keeps trades
        // from different dates apart.
        Map<String, SubPositionDetail> otPosition = new HashMap<>();
        List<Trade> list = dailySettleRepository.getCurrTrade(settleDate);
        message = "【清算过账】 获取当日成交信息【" + list.size() + "】条";

        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
        // 这些值代表上一笔成交信息中的值
        String instClientID = "", subAccountID = "", innerAccountID = "", exchID = "", productID = "", instrumentID = "", productType = "";

        //查询平今折扣配置，按交易所+产品编码建立对照关系
        List<OffsetDiscountConfig> temInfo = offsetDiscountConfigRepository.getOffsetDiscountConfig();
        // The discount lookup is rebuilt on every call, so config changes take effect at the next
        // calculation. Duplicate exchange-plus-product entries collapse into one.
        instrumentOffsetDiscount = new HashMap<>();
        for (OffsetDiscountConfig offsetDis : temInfo) {
            // Only the key is ever checked. The stored productID value is not read back.
            instrumentOffsetDiscount.put(offsetDis.getExchID() + offsetDis.getProductID(), offsetDis.getProductID());
        }

        // 计算合约手续费
        Long volumeMultiple = new Long(0);
        BigDecimal tradeFeeRate = new BigDecimal(0), tradeFeeAmt = new BigDecimal(0), offsetFeeRate = new BigDecimal(0),
                offsetFeeAmt = new BigDecimal(0), otFeeRate = new BigDecimal(0), otFeeAmt = new BigDecimal(0),
                totalIncome = new BigDecimal(0), feeAmt = new BigDecimal(0);
        int i = 0;
        for (Trade trade : list) {
            ++i;
            if (list.size() > 0) {
                // Integer division makes this true while i is above size/3 and at most size/2. For
                // 10 trades that is i = 4 and i = 5.
                if (list.size() / i == 2) {
                    SettleDataService.EXECUTE_PROGRESS = 30;
                }
            }
            // 手工录入的成交不重新计算手续费
            if (trade.getTradeSrc().compareTo(TradeSourceEnum.TRADE_SOURCE_WEB.sourceValue() + "") == 0) {
                // Manually entered trades keep their fee, are not saved again here, and never add
                // to the open volume that later closes match against.
                continue;
            }
            // Opens build up volume per date, client, sub-account, exchange, product, instrument
            // and direction. A close can only match opens that come before it in the list, so the
            // order from getCurrTrade decides how much is treated as close-today.
            if (trade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_OPEN.getStringValue()) == 0) {
                if (!otPosition.isEmpty() && otPosition.containsKey(trade.getTradeDate() + "#" + trade.getInstClientID() + "#" +
                        trade.getSubAccountId() + "#" + trade.getExchangeId() + "#" + trade.getProductID() + "#" + trade.getInstrumentId() + "#" + trade.getDirection())) {
                    SubPositionDetail tmpSubPositionDetail = otPosition.get(trade.getTradeDate() + "#" + trade.getInstClientID() + "#" +
                            trade.getSubAccountId() + "#" + trade.getExchangeId() + "#" + trade.getProductID()+ "#"
                            + trade.getInstrumentId() + "#" + trade.getDirection());
                    tmpSubPositionDetail.setPosition(tmpSubPositionDetail.getPosition().add(trade.getVolume()));
                    otPosition.put(trade.getTradeDate() + "#" + trade.getInstClientID() + "#" +
                            trade.getSubAccountId() + "#" + trade.getExchangeId() + "#" + trade.getProductID() + "#"
                            + trade.getInstrumentId() + "#" + trade.getDirection(), tmpSubPositionDetail);
                } else {
                    SubPositionDetail tmpSubPositionDetail = new SubPositionDetail();
                    tmpSubPositionDetail.setSettleDate(trade.getTradeDate());
                    tmpSubPositionDetail.setInstClientID(trade.getInstClientID());
                    tmpSubPositionDetail.setSubAccountID(trade.getSubAccountId());
                    tmpSubPositionDetail.setExchID(trade.getExchangeId());
                    tmpSubPositionDetail.setProductID(trade.getProductID());
                    tmpSubPositionDetail.setInstrumentID(trade.getInstrumentId());
                    tmpSubPositionDetail.setDirection(trade.getDirection());
                    tmpSubPositionDetail.setPosition(trade.getVolume());
                    otPosition.put(trade.getTradeDate() + "#" + trade.getInstClientID() + "#" +
                            trade.getSubAccountId() + "#" + trade.getExchangeId() + "#" + trade.getProductID() + "#"
                            + trade.getInstrumentId() + "#" + trade.getDirection(), tmpSubPositionDetail);
                }
            } else {
                String offsetDirection;
                if (trade.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0) {
                    offsetDirection = DirectionEnum.CN_SELL.getStringValue();
                } else {
                    offsetDirection = DirectionEnum.CN_BUY.getStringValue();
                }
                // A close counts against same-day opens in two cases. The first is an exchange
                // other than SHFE, BXG or INE, where plain offset, OY and forced closes all count.
                // The second is any exchange with the explicit CN_OT flag. For SHFE, BXG and INE,
                // an offset that is not flagged CN_OT never gets an otVolume here.
                if ((trade.getExchangeId().compareTo(ExchEnum.CN_SHFE.getStringValue()) != 0 &&
                        trade.getExchangeId().compareTo(ExchEnum.CN_BXG.getStringValue()) != 0 &&
                        trade.getExchangeId().compareTo(ExchEnum.CN_INE.getStringValue()) != 0 &&
                        (trade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_OFFSET.getStringValue()) == 0
                                || trade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_OY.getStringValue()) == 0
                                || trade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_FORCE.getStringValue()) == 0))
                        ||
                        trade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_OT.getStringValue()) == 0) {
                    if (!otPosition.isEmpty() && otPosition.containsKey(trade.getTradeDate() + "#" + trade.getInstClientID() + "#" +
                            trade.getSubAccountId() + "#" + trade.getExchangeId() + "#" + trade.getProductID() + "#"
                            + trade.getInstrumentId() + "#" + offsetDirection)) {
                        SubPositionDetail tmpSubPositionDetail = otPosition.get(trade.getTradeDate() + "#" + trade.getInstClientID() + "#" +
                                trade.getSubAccountId() + "#" + trade.getExchangeId() + "#" + trade.getProductID() + "#"
                                + trade.getInstrumentId() + "#" + offsetDirection);
                        // otVolume is the smaller of the close volume and the open volume still
                        // held. With 5 lots open and a 3-lot close, otVolume is 3 and 2 lots
                        // remain. A 4-lot close that follows gets otVolume 2.
                        if (trade.getVolume().compareTo(tmpSubPositionDetail.getPosition()) <= 0) {
                            trade.setOtVolume(trade.getVolume());
                        } else {
                            trade.setOtVolume(tmpSubPositionDetail.getPosition());
                        }
                        // The full close volume is subtracted, not just otVolume, so the position
                        // can go negative. In the example above it becomes -2, and the entry is
                        // then removed.
                        tmpSubPositionDetail.setPosition(tmpSubPositionDetail.getPosition().subtract(trade.getVolume()));
                        if (tmpSubPositionDetail.getPosition().compareTo(BigDecimal.ZERO) <= 0) {
                            otPosition.remove(trade.getTradeDate() + "#" + trade.getInstClientID() + "#" +
                                    trade.getSubAccountId() + "#" + trade.getExchangeId() + "#" + trade.getProductID() + "#"
                                    + trade.getInstrumentId() + "#" + offsetDirection);
                        } else {
                            otPosition.put(trade.getTradeDate() + "#" + trade.getInstClientID() + "#" +
                                    trade.getSubAccountId() + "#" + trade.getExchangeId() + "#" + trade.getProductID() + "#"
                                    + trade.getInstrumentId() + "#" + offsetDirection, tmpSubPositionDetail);
                        }
                    }
                }
            }
            // Fee rates are looked up again only when client, sub-account, exchange, product or
            // instrument differ from the previous non-manual trade. Consecutive trades with the
            // same key reuse the rates already found.
            if (instClientID == null || instClientID.compareTo(trade.getInstClientID()) != 0 || subAccountID == null || subAccountID.compareTo(trade.getSubAccountId()) != 0
                    || exchID == null || exchID.compareTo(trade.getExchangeId()) != 0 || productID == null || productID.compareTo(trade.getProductID()) != 0
                    || instrumentID == null || instrumentID.compareTo(trade.getInstrumentId()) != 0) {
                // The instrument is reloaded only when exchange, product or instrument changes. A
                // change of client or sub-account alone keeps the previous productType and
                // volumeMultiple.
                if (exchID == null || exchID.compareTo(trade.getExchangeId()) != 0 || productID == null || productID.compareTo(trade.getProductID()) != 0
                        || instrumentID == null || instrumentID.compareTo(trade.getInstrumentId()) != 0) {
                    exchID = trade.getExchangeId();
                    productID = trade.getProductID();
                    instrumentID = trade.getInstrumentId();
                    Instrument instrument = (Instrument) SettleDataService.instrmentMap.get(exchID + instrumentID);
                    if (instrument == null) {
                        //合约在业务系统中不存在
                        message = "【清算过账】 计算成交手续费时：成交编号【" + trade.getTraderID() + "】对应的成交信息中合约代码【" + trade.getInstrumentId() + "】所对应的合约在业务系统中不存在！";
                        majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
                        // A missing instrument stops the whole calculation. Trades later in the
                        // list are neither recalculated nor saved by this call.
                        throw new ServiceException(7, "合约" + instrumentID + "不存在");
                    }
                    productType = instrument.getProductType();
                    volumeMultiple = instrument.getVolumeMultiple();
                }

                instClientID = trade.getInstClientID();
                subAccountID = trade.getSubAccountId();
                exchID = trade.getExchangeId();
                productID = trade.getProductID();
                instrumentID = trade.getInstrumentId();
                //SGE的成交按期货类型查找手续费
                if (exchID.equals("SGE")) {
                    // SGE trades use the futures product type in every fee key, whatever type the
                    // instrument carries.
                    productType = ProductTypeEnum.CN_FUTURES.getStringValue();
                }

                // A sub-account without a fee template gives null. In that case steps (2) and (4)
                // are skipped.
                SubAccountTemplate subAccountTemplate = subAccountTemplateRepository.findBySubAccountIDAndTemplateType(subAccountID, TemplateTypeEnum.CN_FEETEMPLATE.getStringValue(), instClientID);

                // The fee source is searched in a fixed priority order. First the sub-account
                // instrument rule (1), then the template instrument rule (2), then the sub-account
                // product rule (3), then the template product rule (4), then the default
                // instrument rule (5), and last the default product rule (6). The first match sets
                // flag and the remaining steps are skipped. If nothing matches, the rates keep
                // their values from the previous lookup, or zero for the first trade.
                int flag = 0;

                //(1)按交易编码、子账户、交易所、合约代码、产品类型查找子账户手续费
                if (flag == 0 && !SettleDataService.subProductFeeMap.isEmpty()
                        && SettleDataService.subProductFeeMap.containsKey(instClientID + "#" + subAccountID + "#" + exchID + "#" + instrumentID + "#" + productType + "#")) {
                    flag = 1;//查找到对应的手续费信息
                    SubProductFeeSet tmpSubProductFeeSet = (SubProductFeeSet) SettleDataService.subProductFeeMap.get(instClientID + "#" + subAccountID + "#" + exchID + "#" + instrumentID + "#" + productType + "#");
                    tradeFeeRate = tmpSubProductFeeSet.getTradeFeeRate();
                    tradeFeeAmt = tmpSubProductFeeSet.getTradeFeeAmt();
                    offsetFeeRate = tmpSubProductFeeSet.getOffsetFeeRate();
                    offsetFeeAmt = tmpSubProductFeeSet.getOffsetFeeAmt();
                    otFeeRate = tmpSubProductFeeSet.getOtFeeRate();
                    otFeeAmt = tmpSubProductFeeSet.getOtFeeAmt();
                }
                //(2)按交易编码、手续费模板、交易所、合约代码、产品类型查找模板手续费
                if (flag == 0 && subAccountTemplate != null && !SettleDataService.templateProductFeeMap.isEmpty()
                        && SettleDataService.templateProductFeeMap.containsKey(instClientID + "#" + subAccountTemplate.getTemplateID() + "#" + exchID + "#" + instrumentID + "#" + productType + "#")) {
                    // A template that adds to or multiplies the default fee, but has no default
                    // entry to combine with, leaves flag at 0, and the search falls through to
                    // step (3). Only a template that overrides always matches.
                    FeeTemplateProduct feeTemplateProduct = (FeeTemplateProduct) SettleDataService.templateProductFeeMap.get(instClientID + "#" + subAccountTemplate.getTemplateID() + "#" + exchID + "#" + instrumentID + "#" + productType + "#");
                    //根据手续费获取方式获取手续费信息(1:叠加；3:乘积；其余:覆盖)
                    if (feeTemplateProduct.getReceiveType().compareTo("1") == 0) {
                        //交易编码、交易所编码、合约代码、产品类型
                        if (!SettleDataService.defaultFeeMap.isEmpty() && SettleDataService.defaultFeeMap.containsKey(instClientID + "#" + exchID + "#" + instrumentID + "#" + productType + "#")) {
                            flag = 1;
                            DefaultFeeSet defaultFeeSet = (DefaultFeeSet) SettleDataService.defaultFeeMap.get(instClientID + "#" + exchID + "#" + instrumentID + "#" + productType + "#");
                            tradeFeeRate = feeTemplateProduct.getTradeFeeRate().add(defaultFeeSet.getTradeFeeRate());
                            tradeFeeAmt = feeTemplateProduct.getTradeFeeAmt().add(defaultFeeSet.getTradeFeeAmt());
                            offsetFeeRate = feeTemplateProduct.getOffsetFeeRate().add(defaultFeeSet.getOffsetFeeRate());
                            offsetFeeAmt = feeTemplateProduct.getOffsetFeeAmt().add(defaultFeeSet.getOffsetFeeAmt());
                            otFeeRate = feeTemplateProduct.getOtFeeRate().add(defaultFeeSet.getOtFeeRate());
                            otFeeAmt = feeTemplateProduct.getOtFeeAmt().add(defaultFeeSet.getOtFeeAmt());
                        }
                        //交易编码、交易所编码、产品编码、产品类型
                        else if (!SettleDataService.defaultFeeMap.isEmpty() && SettleDataService.defaultFeeMap.containsKey(instClientID + "#" + exchID + "#" +
                                productID + "#" + productType + "#")) {
                            flag = 1;
                            DefaultFeeSet defaultFeeSet = (DefaultFeeSet) SettleDataService.defaultFeeMap.get(instClientID + "#" + exchID + "#" + productID + "#" + productType + "#");
                            tradeFeeRate = feeTemplateProduct.getTradeFeeRate().add(defaultFeeSet.getTradeFeeRate());
                            tradeFeeAmt = feeTemplateProduct.getTradeFeeAmt().add(defaultFeeSet.getTradeFeeAmt());
                            offsetFeeRate = feeTemplateProduct.getOffsetFeeRate().add(defaultFeeSet.getOffsetFeeRate());
                            offsetFeeAmt = feeTemplateProduct.getOffsetFeeAmt().add(defaultFeeSet.getOffsetFeeAmt());
                            otFeeRate = feeTemplateProduct.getOtFeeRate().add(defaultFeeSet.getOtFeeRate());
                            otFeeAmt = feeTemplateProduct.getOtFeeAmt().add(defaultFeeSet.getOtFeeAmt());
                        }
                    } else if (feeTemplateProduct.getReceiveType().compareTo("3") == 0) {
                        //交易编码、交易所编码、合约代码、产品类型
                        if (!SettleDataService.defaultFeeMap.isEmpty() && SettleDataService.defaultFeeMap.containsKey(instClientID + "#" + exchID + "#" + instrumentID + "#" + productType + "#")) {
                            flag = 1;
                            DefaultFeeSet defaultFeeSet = (DefaultFeeSet) SettleDataService.defaultFeeMap.get(instClientID + "#" + exchID + "#" + instrumentID + "#" + productType + "#");
                            tradeFeeRate = feeTemplateProduct.getTradeFeeRate().multiply(defaultFeeSet.getTradeFeeRate());
                            tradeFeeAmt = feeTemplateProduct.getTradeFeeAmt().multiply(defaultFeeSet.getTradeFeeAmt());
                            offsetFeeRate = feeTemplateProduct.getOffsetFeeRate().multiply(defaultFeeSet.getOffsetFeeRate());
                            offsetFeeAmt = feeTemplateProduct.getOffsetFeeAmt().multiply(defaultFeeSet.getOffsetFeeAmt());
                            otFeeRate = feeTemplateProduct.getOtFeeRate().multiply(defaultFeeSet.getOtFeeRate());
                            otFeeAmt = feeTemplateProduct.getOtFeeAmt().multiply(defaultFeeSet.getOtFeeAmt());
                        }
                        //交易编码、交易所编码、产品编码、产品类型
                        else if (!SettleDataService.defaultFeeMap.isEmpty() && SettleDataService.defaultFeeMap.containsKey(instClientID + "#" + exchID + "#" +
                                productID + "#" + productType + "#")) {
                            flag = 1;
                            DefaultFeeSet defaultFeeSet = (DefaultFeeSet) SettleDataService.defaultFeeMap.get(instClientID + "#" + exchID + "#" + productID + "#" + productType + "#");
                            tradeFeeRate = feeTemplateProduct.getTradeFeeRate().multiply(defaultFeeSet.getTradeFeeRate());
                            tradeFeeAmt = feeTemplateProduct.getTradeFeeAmt().multiply(defaultFeeSet.getTradeFeeAmt());
                            offsetFeeRate = feeTemplateProduct.getOffsetFeeRate().multiply(defaultFeeSet.getOffsetFeeRate());
                            offsetFeeAmt = feeTemplateProduct.getOffsetFeeAmt().multiply(defaultFeeSet.getOffsetFeeAmt());
                            otFeeRate = feeTemplateProduct.getOtFeeRate().multiply(defaultFeeSet.getOtFeeRate());
                            otFeeAmt = feeTemplateProduct.getOtFeeAmt().multiply(defaultFeeSet.getOtFeeAmt());
                        }
                    } else {

                        flag = 1;
                        tradeFeeRate = feeTemplateProduct.getTradeFeeRate();
                        tradeFeeAmt = feeTemplateProduct.getTradeFeeAmt();
                        offsetFeeRate = feeTemplateProduct.getOffsetFeeRate();
                        offsetFeeAmt = feeTemplateProduct.getOffsetFeeAmt();
                        otFeeRate = feeTemplateProduct.getOtFeeRate();
                        otFeeAmt = feeTemplateProduct.getOtFeeAmt();

                    }
                }
                //(3)按交易编码、子账户、交易所、产品编码、产品类型查找子账户手续费
                if (flag == 0 && !SettleDataService.subProductFeeMap.isEmpty()
                        && SettleDataService.subProductFeeMap.containsKey(instClientID + "#" + subAccountID + "#" + exchID + "#" + productID + "#" + productType + "#")) {
                    flag = 1;//查找到对应的手续费信息
                    SubProductFeeSet tmpSubProductFeeSet = (SubProductFeeSet) SettleDataService.subProductFeeMap.get(instClientID + "#" + subAccountID + "#" + exchID + "#" + productID + "#" + productType + "#");
                    tradeFeeRate = tmpSubProductFeeSet.getTradeFeeRate();
                    tradeFeeAmt = tmpSubProductFeeSet.getTradeFeeAmt();
                    offsetFeeRate = tmpSubProductFeeSet.getOffsetFeeRate();
                    offsetFeeAmt = tmpSubProductFeeSet.getOffsetFeeAmt();
                    otFeeRate = tmpSubProductFeeSet.getOtFeeRate();
                    otFeeAmt = tmpSubProductFeeSet.getOtFeeAmt();
                }
                //(4)按交易编码、手续费模板、交易所、产品编码、产品类型查找模板手续费
                if (flag == 0 && subAccountTemplate != null && !SettleDataService.templateProductFeeMap.isEmpty()
                        && SettleDataService.templateProductFeeMap.containsKey(instClientID + "#" + subAccountTemplate.getTemplateID() + "#" + exchID + "#" + productID + "#" + productType + "#")) {
                    // At product level, adding and multiplying combine only with the product-level
                    // default entry. The instrument-level default is not consulted here.
                    FeeTemplateProduct feeTemplateProduct = (FeeTemplateProduct) SettleDataService.templateProductFeeMap.get(instClientID + "#" + subAccountTemplate.getTemplateID() + "#" + exchID + "#" + productID + "#" + productType + "#");
                    //根据手续费获取方式获取手续费信息(1:叠加；3:乘积；其余:覆盖)
                    if (feeTemplateProduct.getReceiveType().compareTo("1") == 0) {
                        //交易编码、交易所编码、产品编码、产品类型
                        if (!SettleDataService.defaultFeeMap.isEmpty() && SettleDataService.defaultFeeMap.containsKey(instClientID + "#" + exchID + "#" + productID + "#" + productType + "#")) {
                            flag = 1;
                            DefaultFeeSet defaultFeeSet = (DefaultFeeSet) SettleDataService.defaultFeeMap.get(instClientID + "#" + exchID + "#" + productID + "#" + productType + "#");
                            tradeFeeRate = feeTemplateProduct.getTradeFeeRate().add(defaultFeeSet.getTradeFeeRate());
                            tradeFeeAmt = feeTemplateProduct.getTradeFeeAmt().add(defaultFeeSet.getTradeFeeAmt());
                            offsetFeeRate = feeTemplateProduct.getOffsetFeeRate().add(defaultFeeSet.getOffsetFeeRate());
                            offsetFeeAmt = feeTemplateProduct.getOffsetFeeAmt().add(defaultFeeSet.getOffsetFeeAmt());
                            otFeeRate = feeTemplateProduct.getOtFeeRate().add(defaultFeeSet.getOtFeeRate());
                            otFeeAmt = feeTemplateProduct.getOtFeeAmt().add(defaultFeeSet.getOtFeeAmt());
                        }

                    } else if (feeTemplateProduct.getReceiveType().compareTo("3") == 0) {
                        //交易编码、交易所编码、产品编码、产品类型
                        if (!SettleDataService.defaultFeeMap.isEmpty() && SettleDataService.defaultFeeMap.containsKey(instClientID + "#" + exchID + "#" + productID + "#" + productType + "#")) {
                            flag = 1;
                            DefaultFeeSet defaultFeeSet = (DefaultFeeSet) SettleDataService.defaultFeeMap.get(instClientID + "#" + exchID + "#" + productID + "#" + productType + "#");
                            tradeFeeRate = feeTemplateProduct.getTradeFeeRate().multiply(defaultFeeSet.getTradeFeeRate());
                            tradeFeeAmt = feeTemplateProduct.getTradeFeeAmt().multiply(defaultFeeSet.getTradeFeeAmt());
                            offsetFeeRate = feeTemplateProduct.getOffsetFeeRate().multiply(defaultFeeSet.getOffsetFeeRate());
                            offsetFeeAmt = feeTemplateProduct.getOffsetFeeAmt().multiply(defaultFeeSet.getOffsetFeeAmt());
                            otFeeRate = feeTemplateProduct.getOtFeeRate().multiply(defaultFeeSet.getOtFeeRate());
                            otFeeAmt = feeTemplateProduct.getOtFeeAmt().multiply(defaultFeeSet.getOtFeeAmt());
                        }
                    } else {

                        flag = 1;
                        tradeFeeRate = feeTemplateProduct.getTradeFeeRate();
                        tradeFeeAmt = feeTemplateProduct.getTradeFeeAmt();
                        offsetFeeRate = feeTemplateProduct.getOffsetFeeRate();
                        offsetFeeAmt = feeTemplateProduct.getOffsetFeeAmt();
                        otFeeRate = feeTemplateProduct.getOtFeeRate();
                        otFeeAmt = feeTemplateProduct.getOtFeeAmt();

                    }
                }

                //（5）按合约代码在默认手续费中查找
                if (flag == 0 && !SettleDataService.defaultFeeMap.isEmpty() && SettleDataService.defaultFeeMap.containsKey(instClientID + "#" + exchID + "#" + instrumentID + "#" + productType + "#")) {
                    flag = 1;
                    DefaultFeeSet defaultFeeSet = (DefaultFeeSet) SettleDataService.defaultFeeMap.get(instClientID + "#" + exchID + "#" + instrumentID + "#" + productType + "#");
                    tradeFeeRate = defaultFeeSet.getTradeFeeRate();
                    tradeFeeAmt = defaultFeeSet.getTradeFeeAmt();
                    offsetFeeRate = defaultFeeSet.getOffsetFeeRate();
                    offsetFeeAmt = defaultFeeSet.getOffsetFeeAmt();
                    otFeeRate = defaultFeeSet.getOtFeeRate();
                    otFeeAmt = defaultFeeSet.getOtFeeAmt();
                }
                //（6）按产品编码在默认手续费中查找
                if (flag == 0 && !SettleDataService.defaultFeeMap.isEmpty() && SettleDataService.defaultFeeMap.containsKey(instClientID + "#" + exchID + "#" + productID + "#" + productType + "#")) {
                    flag = 1;
                    DefaultFeeSet defaultFeeSet = (DefaultFeeSet) SettleDataService.defaultFeeMap.get(instClientID + "#" + exchID + "#" + productID + "#" + productType + "#");
                    tradeFeeRate = defaultFeeSet.getTradeFeeRate();
                    tradeFeeAmt = defaultFeeSet.getTradeFeeAmt();
                    offsetFeeRate = defaultFeeSet.getOffsetFeeRate();
                    offsetFeeAmt = defaultFeeSet.getOffsetFeeAmt();
                    otFeeRate = defaultFeeSet.getOtFeeRate();
                    otFeeAmt = defaultFeeSet.getOtFeeAmt();
                }
            }
            //平今：整笔成交按平今费率计算手续费
            if (trade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_OT.getStringValue()) == 0) {
                // Worked example: price 4000, multiple 10 and otFeeRate 0.0001 give 4 per lot.
                // With 3 lots and otFeeAmt 0.5 the fee is 12 + 1.5 = 13.50, rounded half-up to 2
                // decimals.
                BigDecimal tmpFeeAmt = trade.getTradePrice().multiply(new BigDecimal(volumeMultiple)).multiply(otFeeRate);
                trade.setTradeFee(tmpFeeAmt.multiply(
                        trade.getVolume()).add(trade.getVolume().multiply(otFeeAmt)).setScale(2, BigDecimal.ROUND_HALF_UP));
            } else {
                //开仓按开仓费率，平仓按平仓费率；平今数量部分单独按平今费率计算
                BigDecimal tmpOtFeeAmt = trade.getTradePrice().multiply(new BigDecimal(volumeMultiple)).multiply(otFeeRate);
                BigDecimal tmpFeeAmt;
                if (trade.getOffsetFlag().equals(OffsetFlagEnum.CN_OPEN.getStringValue())) {
                    // For opens the fee is rate-based per lot at the opening rate. Every other
                    // close uses the offset rate.
                    tmpFeeAmt = trade.getTradePrice().multiply(new BigDecimal(volumeMultiple)).multiply(tradeFeeRate);
                } else {
                    tmpFeeAmt = trade.getTradePrice().multiply(new BigDecimal(volumeMultiple)).multiply(offsetFeeRate);
                }
                //平今部分手续费
                trade.setOtFee(tmpOtFeeAmt.multiply(trade.getOtVolume()).add(otFeeAmt.multiply(trade.getOtVolume())).setScale(2, BigDecimal.ROUND_HALF_UP));

                //配置了平今折扣的品种或合约：把平今与开仓手续费的差额补记到当日方向相反的开仓成交上
                Boolean flag=false;
                // The discount applies only when the product is configured, or when a config
                // productID equals this instrument code, and some close-today volume exists. The
                // difference between the close-today fee and the open fee is then added to
                // opposite-direction opens made on the trade date.
                if ((instrumentOffsetDiscount.containsKey(trade.getExchangeId() + trade.getProductID()) ||
                        instrumentOffsetDiscount.containsKey(trade.getExchangeId() + trade.getInstrumentId()))
                        && trade.getOtVolume() != null && trade.getOtVolume().compareTo(BigDecimal.ZERO) > 0) {
                    String dri = "0";
                    if (trade.getDirection().compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0) {
                        dri = DirectionEnum.CN_SELL.getStringValue();
                    } else {
                        dri = DirectionEnum.CN_BUY.getStringValue();
                    }
                    // 查找成交日同一合约、方向相反的开仓成交
                    List<Trade> tmpTradeList = tradeRepository.findOpenTrades(trade.getTradeDate(),
                            trade.getInstClientID(),
                            trade.getSubAccountId(),
                            trade.getExchangeId(),
                            trade.getProductID(),
                            trade.getInstrumentId(), dri, trade.getId());
                    //待分摊的平今数量
                    BigDecimal volu = trade.getOtVolume();
                    // Close-today volume is spread over the opens in the order findOpenTrades
                    // returns them. ExtraFee1 holds how many lots of each open have already been
                    // allocated. For example, with volu 5 and opens of 3 and 4 lots, the first
                    // open takes 3 and is marked 3.000, and the second takes 2 and is marked
                    // 2.000.
                    for (Trade trad : tmpTradeList) {
                        //ExtraFee1记录已分摊的数量，已分摊完的成交跳过
                        if (trad.getExtraFee1()==null||
                                new BigDecimal(trad.getExtraFee1()).compareTo(trad.getVolume()) < 0) {
                            flag=true;
                            BigDecimal extraVol;
                            extraVol=trad.getExtraFee1()==null?BigDecimal.ZERO:new BigDecimal(trad.getExtraFee1());
                            //尚未分摊的数量
                            BigDecimal noOtVolume = trad.getVolume().subtract(extraVol);

                            //可以分摊完
                            if(volu.compareTo(noOtVolume)<=0){
                                // The per-lot extra fee uses the open's own price with the close's
                                // rates. With price 100, multiple 10, otFeeRate 0.0003 and
                                // tradeFeeRate 0.0001, this is 100 × 10 × 0.0002 = 0.2 per lot,
                                // plus (otFeeAmt − tradeFeeAmt).
                                BigDecimal rate = trad.getTradePrice().multiply(new BigDecimal(volumeMultiple)).multiply(otFeeRate.subtract(tradeFeeRate));
                                trad.setTradeFee(trad.getTradeFee().add(volu.multiply(rate)
                                        .add(volu.multiply(otFeeAmt.subtract(tradeFeeAmt)))).setScale(2,
                                        BigDecimal.ROUND_HALF_UP));

                                // The allocated quantity is kept as a string with scale 3, and it
                                // is parsed back with new BigDecimal at the check above.
                                trad.setExtraFee1(extraVol.add(volu).setScale(3, BigDecimal.ROUND_HALF_UP).toString());
                                // The open is saved here with its raised fee. If that same open is
                                // processed later in this loop, its tradeFee is computed again
                                // from scratch, and this addition does not carry over.
                                tradeRepository.save(trad);
                                break;
                            }
                            //本笔成交全部用完，剩余数量继续分摊到下一笔
                            BigDecimal rate = trad.getTradePrice().multiply(new BigDecimal(volumeMultiple)).multiply(otFeeRate.subtract(tradeFeeRate));
                            trad.setTradeFee(trad.getTradeFee().add(noOtVolume.multiply(rate)
                                    .add(noOtVolume.multiply(otFeeAmt.subtract(tradeFeeAmt)))).setScale(2, BigDecimal.ROUND_HALF_UP));
                            // This open is now fully allocated. Later closes skip it, and the
                            // remainder moves on to the next open.
                            trad.setExtraFee1(trad.getVolume().setScale(3, BigDecimal.ROUND_HALF_UP).toString());
                            volu=volu.subtract(noOtVolume);
                            tradeRepository.save(trad);
                        }
                    }

                }
                //未做分摊时，平今数量与平今手续费置为零
                if(!flag){
                    // flag becomes true only when at least one open still had unallocated volume.
                    // Otherwise the whole close is charged at the normal offset rate below.
                    trade.setOtVolume(BigDecimal.ZERO);
                    trade.setOtFee(BigDecimal.ZERO);
                }
                //非平今数量的手续费加上平今手续费
                if (trade.getOffsetFlag().equals(OffsetFlagEnum.CN_OPEN.getStringValue())) {
                    // Only the volume that is not close-today is charged at the open or offset
                    // rates, and otFee is then added. For example, 5 lots with otVolume 2, a
                    // per-lot fee of 1 and a fixed fee of 0.5 give 3 × 1.5 + otFee.
                    trade.setTradeFee(tmpFeeAmt.multiply(trade.getVolume().subtract(trade.getOtVolume()))
                            .add(tradeFeeAmt.multiply(trade.getVolume().subtract(trade.getOtVolume()))).add(trade.getOtFee()).setScale(2, BigDecimal.ROUND_HALF_UP));
                } else {
                    trade.setTradeFee(tmpFeeAmt.multiply(trade.getVolume().subtract(trade.getOtVolume()))
                            .add(offsetFeeAmt.multiply(trade.getVolume().subtract(trade.getOtVolume()))).add(trade.getOtFee()).setScale(2, BigDecimal.ROUND_HALF_UP));
                }
            }
            // Broker-side fees are copied from the fees just calculated, so they always match the
            // investor-side values written by this method.
            trade.setBrokerTradeFee(trade.getTradeFee());
            trade.setBrokerOtFee(trade.getOtFee());
            trade.setInvestorId(trade.getSubAccountId());
            tradeRepository.save(trade);
        }

        // Progress moves to 40 only after every trade has been processed without an exception.
        SettleDataService.EXECUTE_PROGRESS = 40;
        message = "【清算过账】 计算成交手续费完成";
        majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
    }


}
