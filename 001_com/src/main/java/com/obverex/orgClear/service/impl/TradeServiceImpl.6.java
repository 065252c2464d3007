package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.MajorLog;
import com.obverex.orgClear.entity.dailysettle.OTCTrade;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.settleparam.ExchangeRate;
import com.obverex.orgClear.entity.settleparam.SettlePrice;
import com.obverex.orgClear.entity.sync.OperInvestorFee;
import com.obverex.orgClear.entity.sync.OperInvestorMargin;
import com.obverex.orgClear.entity.sync.OperInvestorOptionFee;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperateModelEnum;
import com.obverex.orgClear.enums.OptionTypeEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.repository.ExchangeRateRepository;
import com.obverex.orgClear.repository.HisTradeRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.MajorLogRepository;
import com.obverex.orgClear.repository.OperInvestorFeeRepository;
import com.obverex.orgClear.repository.OperInvestorMarginRepository;
import com.obverex.orgClear.repository.OperInvestorOptionFeeRepository;
import com.obverex.orgClear.repository.OperMarketDataRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.SettlePriceRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SysCalendarRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.service.TradeService;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("tradeService")
public class TradeServiceImpl implements TradeService {
    @Inject
    OperInfo operInfo;
    @Inject
    TbCommandService tbCommandService;
    @Inject
    SysCalendarRepository sysCalendarRepository;
    @Inject
    MajorLogRepository majorLogRepository;
    @Inject
    ExchangeRateRepository exchangeRateRepository;
    @Inject
    SettlePriceRepository settlePriceRepository;
    @Inject
    OperMarketDataRepository operMarketDataRepository;
    @Inject
    OperInvestorFeeRepository operInvestorFeeRepository;
    @Inject
    OperInvestorOptionFeeRepository operInvestorOptionFeeRepository;
    @Inject
    OperInvestorMarginRepository operInvestorMarginRepository;
    @Inject
    TradeRepository tradeRepository;
    @Inject
    HisTradeRepository hisTradeRepository;
    @Inject
    InstrumentRepository instrumentRepository;
    @Inject
    ProductRepository productRepository;
    @Inject
    private SyncSystemStatusRepository syncSystemStatusRepository;

    private FrameworkSession session;

    //计算成交单的占用资金（手续费加保证金或权利金），并换算成指定币种
    private BigDecimal calUsedMoney(Trade trade, String currency) throws ServiceException {
        // Computes the money a trade occupies as fee plus margin for futures, fee plus premium for
        // bought options and fee plus margin for sold options. The result is converted into the
        // given currency and rounded to 3 decimals half-up, and an info log row is saved on every
        // call. A missing instrument, product, rate or exchange rate throws ServiceException with
        // code 3.
        BigDecimal usedMoney = BigDecimal.ZERO;
        BigDecimal fee = BigDecimal.ZERO;

        List<Instrument> instrumentList;
        instrumentList = instrumentRepository.findByPK(trade.getExchangeId(), trade.getProductID(), trade.getInstrumentId());
        if (instrumentList.isEmpty()) {
            throw new ServiceException(3, "该合约不存在！");
        }

        List<Product> productList;
        productList = productRepository.getProductByProductID(trade.getExchangeId(), trade.getProductID());
        if (productList.isEmpty()) {
            throw new ServiceException(3, "该品种不存在！");
        }

        BigDecimal volumeMutilple = new BigDecimal(productList.get(0).getVolumeMultiple());

        if (instrumentList.get(0).getProductType().equals(ProductTypeEnum.CN_OPTIONS.getStringValue())) {//期权
            OperInvestorOptionFee operInvestorOptionFee = new OperInvestorOptionFee();
            // Every rate lookup tries the instrument-level row first, falls back to the
            // product-level row, and uses only the first row returned.
            List<OperInvestorOptionFee> operInvestorOptionFeeList = operInvestorOptionFeeRepository.findSubCapByAddInfo(trade.getInstClientID(),
                    trade.getInvestorId(), trade.getExchangeId(), trade.getInstrumentId());
            if (operInvestorOptionFeeList.isEmpty()) {
                operInvestorOptionFeeList = operInvestorOptionFeeRepository.findSubCapByAddInfo(trade.getInstClientID(),
                        trade.getInvestorId(), trade.getExchangeId(), trade.getProductID());
                if (operInvestorOptionFeeList.isEmpty()) {
                    throw new ServiceException(3, "该合约交易期权手续费率不存在！");
                } else {
                    operInvestorOptionFee = operInvestorOptionFeeList.get(0);
                }
            } else {
                operInvestorOptionFee = operInvestorOptionFeeList.get(0);
            }
            //手续费
            fee = trade.getVolume().multiply(volumeMutilple.multiply(trade.getTradePrice()).multiply(operInvestorOptionFee.getOpenFeeRate())
                    .add(operInvestorOptionFee.getOpenFeeAmt()));

            if (trade.getDirection().equals(DirectionEnum.CN_BUY.getStringValue())) {//买期权
                BigDecimal premium = BigDecimal.ZERO;
                // The premium is multiplier * volume * trade price and is counted in full for both
                // buyers and sellers.
                premium = volumeMutilple.multiply(trade.getVolume().multiply(trade.getTradePrice()));
                usedMoney = fee.add(premium);
            } else {//卖期权
                BigDecimal premium = BigDecimal.ZERO;
                premium = volumeMutilple.multiply(trade.getVolume().multiply(trade.getTradePrice()));
                BigDecimal virtual = BigDecimal.ZERO;
                // The id with dashes removed must end in 'C' followed by the strike, split at the
                // last 'C'; "m2105-C-3000" gives underlying "m2105" and strike 3000. Any other
                // shape makes the BigDecimal parse or the substring throw.
                String futureInstrumentID = trade.getInstrumentId().replace("-", "");
                if (instrumentList.get(0).getOptionType().equals(OptionTypeEnum.CN_OPTTP_CALL.getStringValue())) {//卖认购期权
                    int c = futureInstrumentID.lastIndexOf('C');
                    BigDecimal strikePrice = new BigDecimal(futureInstrumentID.substring(c + 1, futureInstrumentID.length())); //行权价
                    futureInstrumentID = futureInstrumentID.substring(0, c);
                    OperInvestorMargin operInvestorMargin = new OperInvestorMargin();

                    List<OperInvestorMargin> operInvestorMarginList = operInvestorMarginRepository.findSubCapByAddInfo(trade.getInstClientID(),
                            trade.getInvestorId(), trade.getExchangeId(), futureInstrumentID, trade.getHedgeFlag());
                    //若获取不到合约的保证金费率，则取合约对应品种的
                    if (operInvestorMarginList.isEmpty()) {
                        operInvestorMarginList = operInvestorMarginRepository.findSubCapByAddInfo(trade.getInstClientID(),
                                trade.getInvestorId(), trade.getExchangeId(), trade.getProductID(), trade.getHedgeFlag());
                        if (operInvestorMarginList.isEmpty()) {
                            throw new ServiceException(3, "该合约对应标的交易保证金率率不存在！");
                        } else {
                            operInvestorMargin = operInvestorMarginList.get(0);
                        }
                    } else {
                        operInvestorMargin = operInvestorMarginList.get(0);
                    }
                    BigDecimal futureSettlePrice = BigDecimal.ZERO;
                    // The underlying price is the pre-settle price from market data first, then
                    // the settlement price table for the last trade date before the system trading
                    // day. If neither has a row, it stays zero, and futureMargin then reduces to
                    // volume * ShortMarginAmt.
                    BigDecimal tmp = operMarketDataRepository.getPreSettlePriceByExchIDAndInstrumentID(trade.getExchangeId(), futureInstrumentID);
                    if (tmp == null) {
                        List<SettlePrice> futureSettlePriceList = settlePriceRepository.findByCondition(sysCalendarRepository.getLastTradeDate(getSysDate()),
                                trade.getExchangeId(), trade.getProductID(), futureInstrumentID);
                        if (futureSettlePriceList.size() > 0) {
                            futureSettlePrice = futureSettlePriceList.get(0).getSettlePrice();
                        }
                    } else {
                        futureSettlePrice = tmp;
                    }
                    BigDecimal futureMargin = trade.getVolume().multiply(volumeMutilple.multiply(futureSettlePrice).multiply(
                            operInvestorMargin.getShortMarginRate()).add(operInvestorMargin.getShortMarginAmt()));
                    // The out-of-the-money amount for a call is max(strike - underlying settle, 0)
                    // * multiplier, so it is zero when the call is in the money.
                    virtual = (strikePrice.subtract(futureSettlePrice)).max(BigDecimal.ZERO).multiply(volumeMutilple);
                    // The margin for a short call is max(futureMargin - virtual*0.5,
                    // futureMargin*0.5) + premium, so out-of-the-money relief never cuts the
                    // futures part below half. Example: futureMargin 1000, virtual 600 gives
                    // max(700, 500) = 700, plus premium.
                    BigDecimal margin = futureMargin.subtract(virtual.multiply(BigDecimal.valueOf(0.5))).max(futureMargin.multiply(BigDecimal.valueOf(0.5))).add(premium);
                    usedMoney = fee.add(margin);
                } else if (instrumentList.get(0).getOptionType().equals(OptionTypeEnum.CN_OPTTP_PUT.getStringValue())) {//卖认沽期权
                    int p = futureInstrumentID.lastIndexOf('P');
                    BigDecimal strikePrice = new BigDecimal(futureInstrumentID.substring(p + 1, futureInstrumentID.length())); //行权价
                    futureInstrumentID = futureInstrumentID.substring(0, p);
                    OperInvestorMargin operInvestorMargin = new OperInvestorMargin();

                    List<OperInvestorMargin> operInvestorMarginList = operInvestorMarginRepository.findSubCapByAddInfo(trade.getInstClientID(),
                            trade.getInvestorId(), trade.getExchangeId(), futureInstrumentID, trade.getHedgeFlag());
                    if (operInvestorMarginList.isEmpty()) {
                        operInvestorMarginList = operInvestorMarginRepository.findSubCapByAddInfo(trade.getInstClientID(),
                                trade.getInvestorId(), trade.getExchangeId(), trade.getProductID(), trade.getHedgeFlag());
                        if (operInvestorMarginList.isEmpty()) {
                            throw new ServiceException(3, "该合约对应标的交易保证金率率不存在！");
                        } else {
                            operInvestorMargin = operInvestorMarginList.get(0);
                        }
                    } else {
                        operInvestorMargin = operInvestorMarginList.get(0);
                    }
                    BigDecimal futureSettlePrice = BigDecimal.ZERO;
                    BigDecimal tmp = operMarketDataRepository.getPreSettlePriceByExchIDAndInstrumentID(trade.getExchangeId(), futureInstrumentID);
                    if (tmp == null) {
                        List<SettlePrice> futureSettlePriceList = settlePriceRepository.findByCondition(sysCalendarRepository.getLastTradeDate(getSysDate()),
                                trade.getExchangeId(), trade.getProductID(), futureInstrumentID);
                        if (futureSettlePriceList.size() > 0) {
                            futureSettlePrice = futureSettlePriceList.get(0).getSettlePrice();
                        }
                    } else {
                        futureSettlePrice = tmp;
                    }
                    BigDecimal futureMargin = trade.getVolume().multiply(volumeMutilple.multiply(futureSettlePrice).multiply(
                            operInvestorMargin.getLongMarginRate()).add(operInvestorMargin.getLongMarginAmt()));
                    virtual = (futureSettlePrice.subtract(strikePrice)).max(BigDecimal.ZERO).multiply(volumeMutilple);
                    BigDecimal margin = futureMargin.subtract(virtual.multiply(BigDecimal.valueOf(0.5))).max(futureMargin.multiply(BigDecimal.valueOf(0.5))).add(premium);
                    usedMoney = fee.add(margin);
                }
            }
        } else {//其他品种
            OperInvestorFee operInvestorFee = new OperInvestorFee();
            List<OperInvestorFee> operInvestorFeeList = operInvestorFeeRepository.findSubCapByAddInfo(trade.getInstClientID(),
                    trade.getInvestorId(), trade.getExchangeId(), trade.getInstrumentId());
            if (operInvestorFeeList.isEmpty()) {
                operInvestorFeeList = operInvestorFeeRepository.findSubCapByAddInfo(trade.getInstClientID(),
                        trade.getInvestorId(), trade.getExchangeId(), trade.getProductID());
                if (operInvestorFeeList.isEmpty()) {
                    throw new ServiceException(3, "该合约交易手续费率不存在！");
                } else {
                    operInvestorFee = operInvestorFeeList.get(0);
                }
            } else {
                operInvestorFee = operInvestorFeeList.get(0);
            }
            //手续费
            fee = trade.getVolume().multiply(volumeMutilple.multiply(trade.getTradePrice()).multiply(operInvestorFee.getOpenFeeRate())
                    .add(operInvestorFee.getOpenFeeAmt()));

            BigDecimal margin = BigDecimal.ZERO;
            OperInvestorMargin operInvestorMargin = new OperInvestorMargin();
            List<OperInvestorMargin> operInvestorMarginList = operInvestorMarginRepository.findSubCapByAddInfo(trade.getInstClientID(),
                    trade.getInvestorId(), trade.getExchangeId(), trade.getInstrumentId(), trade.getHedgeFlag());
            if (operInvestorMarginList.isEmpty()) {
                operInvestorMarginList = operInvestorMarginRepository.findSubCapByAddInfo(trade.getInstClientID(),
                        trade.getInvestorId(), trade.getExchangeId(), trade.getProductID(), trade.getHedgeFlag());
                if (operInvestorMarginList.isEmpty()) {
                    throw new ServiceException(3, "该合约交易保证金率率不存在！");
                } else {
                    operInvestorMargin = operInvestorMarginList.get(0);
                }
            } else {
                operInvestorMargin = operInvestorMarginList.get(0);
            }
            //保证金
            if (trade.getDirection().equals(DirectionEnum.CN_BUY.getStringValue())) {//持仓方向为多
                margin = trade.getVolume().multiply(volumeMutilple.multiply(trade.getTradePrice()).multiply(operInvestorMargin.getLongMarginRate())
                        .add(operInvestorMargin.getLongMarginAmt()));

            } else {//持仓方向为空
                margin = trade.getVolume().multiply(volumeMutilple.multiply(trade.getTradePrice()).multiply(operInvestorMargin.getShortMarginRate())
                        .add(operInvestorMargin.getShortMarginAmt()));
            }

            usedMoney = fee.add(margin);
        }

        //交易币种按汇率转换成指定币种
        List<Product> produstList;
        produstList = productRepository.getProductByProductID(trade.getExchangeId(), trade.getProductID());
        if (produstList.isEmpty()) {
            throw new ServiceException(3, "该品种不存在！");
        }
        List<ExchangeRate> exchangeRateList;
        exchangeRateList = exchangeRateRepository.findCurExchangeRate(produstList.get(0).getTradeCurrency(), currency);
        if (exchangeRateList.isEmpty()) {
            throw new ServiceException(3, "币种" + produstList.get(0).getTradeCurrency() + "转换到币种" + currency + "的汇率不存在！");
        }
        // The amount is multiplied by the first current rate from the product's trade currency
        // into the target currency before rounding.
        usedMoney = usedMoney.multiply(exchangeRateList.get(0).getExchangeRate()).setScale(3, BigDecimal.ROUND_HALF_UP);

        MajorLog log = new MajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_TRADE.getStringValue(),
                "结算日期" + trade.getTradeDate() + "成交单号" + trade.getOriginTradeID() + "交易所" + trade.getExchangeId() + "买卖方向" + trade.getDirection() + "计算的占用资金为： " + usedMoney);
        log = (MajorLog) operInfo.setInfo(session, log);
        majorLogRepository.save(log);

        return usedMoney;
    }

    /**
     * Pushes an OTC trade as a single "DbInsOTCTrade" command, and only when the first status row
     * exists and its trading day equals the trade date. Otherwise nothing is sent.
     */
    private void otcTradeRealtime(OTCTrade otcTrade) {
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            if (otcTrade.getTradeDate().compareTo(syncSystemStatus.getTradingDay()) != 0) {//成交日期与阶段表中日期不同
                return;
            }
            if (otcTrade.getUserID() == null) {
                // A missing user id is taken from the session attribute "userId".
                otcTrade.setUserID((String) session.getAttribute("userId"));
            }
            syncTbCommand.setCommandType("DbInsOTCTrade");
            if (null != otcTrade.getInnerAccountID() && !otcTrade.getInnerAccountID().equals(otcTrade.getInvestorId())) {
                setFieldNameAndContent(otcTrade, syncTbCommand);
            } else {
                //无内部账户或内部账户与投资者代码一致时
                otcTrade.setInnerAccountID("");
                setFieldNameAndContent(otcTrade, syncTbCommand);
            }

            List<Map<String, String>> tmp = new ArrayList<>();
            Map<String, String> tmpMap = new HashMap<>();
            tmpMap.put("fieldName", syncTbCommand.getFieldName());
            tmpMap.put("fieldContent", syncTbCommand.getFieldContent());
            tmp.add(tmpMap);
            tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
        }
    }

    /**
     * The content is joined with commas in the same order as the 20 names, so no value may contain
     * a comma. A null getter is written as the text "null" by string concatenation. The trailing
     * ",0,,," fills ErrorCode with 0 and leaves ErrorMsg, DbmtTopicID and DbmtSequenceID empty.
     */
    private void setFieldNameAndContent(OTCTrade otcTrade, SyncTbCommand syncTbCommand) {
        syncTbCommand.setFieldName("BrokerID,InvestorID,SubInvestorID,UserID,ExchangeID,OrderSysID,InstrumentID,OrderPriceType,Direction," +
                "OffsetFlag,HedgeFlag,LimitPrice,Volume,TradingDay,InsertTime,TradeType,ErrorCode,ErrorMsg,DbmtTopicID,DbmtSequenceID");
        syncTbCommand.setFieldContent(otcTrade.getInstClientID() + "," + otcTrade.getInvestorId() + "," +
                otcTrade.getInnerAccountID() + "," + otcTrade.getUserID() + "," + otcTrade.getExchangeId() + "," + otcTrade.getOrderSysID() + "," +
                otcTrade.getInstrumentId() + "," + otcTrade.getOrderPriceType() + "," + otcTrade.getDirection() + "," + otcTrade.getOffsetFlag() + "," +
                otcTrade.getHedgeFlag() + "," + otcTrade.getTradePrice() + "," + otcTrade.getVolume() + "," +
                otcTrade.getTradeDate() + "," + otcTrade.getOperateTime() + "," + otcTrade.getTradingType() + ",0,,,");
    }


    /**
     * Returns the trading day of the first status row, or null when the table is empty.
     */
    private String getSysDate() {
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            return syncSystemStatus.getTradingDay();
        }
        return null;
    }

    /**
     * Reports whether the history trade table already holds this trade, matched by trade date,
     * direction, exchange and origin trade id only.
     */
    @Override
    public boolean checkCapTrade(Trade trade) {
        return hisTradeRepository.queryExist(PsUtil.convertToNull(trade.getTradeDate())
                , null
                , null
                , PsUtil.convertToNull(trade.getDirection())
                , null
                , PsUtil.convertToNull(trade.getExchangeId())
                , PsUtil.convertToNull(trade.getOriginTradeID())) > 0;
    }

    /**
     * Reports whether the current trade table already holds this trade, matched additionally by
     * inst client and investor.
     */
    @Override
    public boolean checkSubCapTrade(Trade trade) {
        return tradeRepository.queryExist(PsUtil.convertToNull(trade.getTradeDate())
                , PsUtil.convertToNull(trade.getInstClientID())
                , PsUtil.convertToNull(null)
                , PsUtil.convertToNull(trade.getDirection())
                , PsUtil.convertToNull(trade.getInvestorId())
                , PsUtil.convertToNull(trade.getExchangeId())
                , PsUtil.convertToNull(trade.getOriginTradeID())) > 0;
    }
}
