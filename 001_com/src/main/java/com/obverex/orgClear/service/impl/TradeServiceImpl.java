package com.obverex.orgClear.service.impl;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.exception.ExceptionEnum;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.DailySettleRepository;
import com.obverex.orgClear.repository.ExchangeRateRepository;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.HisTradeRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.MajorLogRepository;
import com.obverex.orgClear.repository.OTCTradeRepository;
import com.obverex.orgClear.repository.OperInvestorFeeRepository;
import com.obverex.orgClear.repository.OperInvestorMarginRepository;
import com.obverex.orgClear.repository.OperInvestorOptionFeeRepository;
import com.obverex.orgClear.repository.OperMarketDataRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.SettlePriceRepository;
import com.obverex.orgClear.repository.SubAccountCapitalRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SubPositionReportRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.repository.SysCalendarRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.repository.TradeUserRepository;
import com.obverex.orgClear.repository.UserAccountRepository;
import com.obverex.orgClear.repository.partitionPosition.CapitalAccountSequenceRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.ProductFeeSetService;
import com.obverex.orgClear.service.SubProductFeeSetService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.service.TradeService;
import com.obverex.orgClear.util.GeneralSerialUtil;
import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("tradeService")
public class TradeServiceImpl implements TradeService {

    @Inject
    OperInfo operInfo;

    @Inject
    DailySettleRepository dailySettleRepository;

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
    TradeUserRepository tradeUserRepository;
    @Inject
    UserAccountRepository userAccountRepository;

    @Inject
    CapitalAccountSequenceRepository capitalAccountSequenceRepository;

    @Inject
    SubCapitalAccountRepository subCapitalAccountRepository;

    @Inject
    ExchangeRepository exchangeRepository;

    @Inject
    InstClientRepository instClientRepository;

    @Inject
    TradeRepository tradeRepository;

    @Inject
    SubPositionReportRepository subPositionReportRepository;

    @Inject
    SubAccountCapitalRepository subAccountCapitalRepository;

    @Inject
    OTCTradeRepository otcTradeRepository;

    @Inject
    HisTradeRepository hisTradeRepository;

    @Inject
    OperLogService operLogService;

    @Inject
    InstrumentRepository instrumentRepository;

    @Inject
    ProductRepository productRepository;

    @Inject
    ProductFeeSetService productFeeSetService;

    @Inject
    SubProductFeeSetService subProductFeeSetService;

    @Inject
    CapitalAccountRepository capitalAccountRepository;
    @Inject
    private SyncSystemStatusRepository syncSystemStatusRepository;

    @Inject
    private SyncTbCommandRepository syncTbCommandRepository;

    private FrameworkSession session;

    private static Log logger = LogFactory.getLog(TraderServiceImpl.class);

    @Override
    public Trade add(Trade trade, List<String> list) throws ServiceException {

        // The price is parsed from its string form before any check, so a malformed price fails
        // before the duplicate or instrument lookups run.
        trade.setTradePrice(new BigDecimal(trade.getTradePriceStr()));
        // A true result rejects the trade as a duplicate before anything is looked up or saved.
        boolean bool = checkSubCapTrade(trade);

        if (bool) {
            throw new ServiceException(ExceptionEnum.UNIQUE_CONSTRAINT_ERROR.code(), "已存在该成交单信息，不可重复新增");
        }
        List<Instrument> instrumentList = instrumentRepository.findByPK(trade.getExchangeId(), trade.getProductID(),
                trade.getInstrumentId());
        // A null or empty result means no instrument matches exchange, product and instrument id,
        // and the trade is refused.
        if (null != instrumentList && !instrumentList.isEmpty()) {
        } else {
            throw new ServiceException(ExceptionEnum.UNIQUE_CONSTRAINT_ERROR.code(), "该品种下合约不存在");
        }
        // With otFlag "1", fees come from the caller's list, which must hold exactly four entries;
        // null or any other size throws. Every other flag, including blank, computes fees from the
        // trade itself.
        if (StringUtils.isNotBlank(trade.getOtFlag()) && trade.getOtFlag().equals("1")) {
            if (list == null || list.size() != 4) {
                logger.error(ExceptionEnum.FEE_PARAM_ERROR.desc());
                throw new ServiceException(ExceptionEnum.FEE_PARAM_ERROR.code(), ExceptionEnum.FEE_PARAM_ERROR.desc());
            }
            trade.setTradeFee(getTradeFeeByCustom(trade, list));
            trade.setBrokerTradeFee(getBrokerFeeByCustom(trade, list));
        } else {
            trade.setTradeFee(this.getTradeFee(trade));
            trade.setBrokerTradeFee(this.getBrokerFee(trade));
        }
        // Sub-account id always mirrors the investor id. The broker OT fee always starts at zero.
        trade.setSubAccountId(trade.getInvestorId());
        trade.setTradeId(new BigDecimal(GeneralSerialUtil.getSerialId()));
        trade.setBrokerId(trade.getInstClientID());
        trade.setBrokerOtFee(new BigDecimal(0));

        // isOtcTrade, errorCode and errorMsg are set after this save, on the returned object.
        Trade tmp = tradeRepository.save(trade);
        //在录入成交单的时候，判断系统日期和成交单日期
        String settleDate = getSysDate();
        // True only when the system date string equals the trade date. A null system date gives
        // false, and any other date gives false too.
        tmp = setOTCTrade(settleDate, tmp);

        // Reached only when nothing above threw, so a zero error code and a single-space message
        // go with a completed add.
        tmp.setErrorCode(BigDecimal.ZERO);
        tmp.setErrorMsg(" ");
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeService.add", "资产单元成交单维护",
                operLogService.getOperContent(tmp), "成交单【" + tmp.getTradeId() + "】新增成功！",
                OperTypeEnum.CN_INSERT.getStringValue());
        // Clears sub-position report rows for the trade's date after the add is logged. delete
        // clears them before removing the trade.
        subPositionReportRepository.deleteByOnlySettleDate(tmp.getTradeDate());
        return tmp;

    }

    /**
     * Marks the trade as OTC only when the given settle date equals its trade date, compared as
     * strings. The same object is returned.
     */
    private Trade setOTCTrade(String settleDate, Trade tmp) {
        if (settleDate == null) {
            tmp.setIsOtcTrade(false);
        } else if (settleDate.compareTo(tmp.getTradeDate()) == 0) {
            tmp.setIsOtcTrade(true);
        } else {
            tmp.setIsOtcTrade(false);
        }
        return tmp;
    }

    @Override
    public Trade addCapTrade(Trade trade, List<String> list) throws ServiceException {

        trade.setTradePrice(new BigDecimal(trade.getTradePriceStr()));
        boolean bool = checkCapTrade(trade);

        if (bool) {
            throw new ServiceException(ExceptionEnum.UNIQUE_CONSTRAINT_ERROR.code(), "已存在该成交单信息，不可重复新增");
        }
        List<Instrument> instrumentList = instrumentRepository.findByPK(trade.getExchangeId(), trade.getProductID(),
                trade.getInstrumentId());
        if (null != instrumentList && !instrumentList.isEmpty()) {
        } else {
            throw new ServiceException(ExceptionEnum.UNIQUE_CONSTRAINT_ERROR.code(), "该品种下合约不存在");
        }
        if (StringUtils.isNotBlank(trade.getOtFlag()) && trade.getOtFlag().equals("1")) {
            if (list == null || list.size() != 4) {
                logger.error(ExceptionEnum.FEE_PARAM_ERROR.desc());
                throw new ServiceException(ExceptionEnum.FEE_PARAM_ERROR.code(), ExceptionEnum.FEE_PARAM_ERROR.desc());
            }
            trade.setTradeFee(getCapTradeFeeByCustom(trade, list));
            trade.setBrokerTradeFee(getCapBrokerFeeByCustom(trade, list));
        } else {
            trade.setTradeFee(this.getTradeFee(trade));
            trade.setBrokerTradeFee(this.getBrokerFee(trade));
        }
        trade.setInnerAccountID(trade.getInvestorId());
        trade.setSubAccountId(trade.getInvestorId());
        // This serial id is not copied into HisTrade; the stored TradeID comes from originTradeID
        // instead.
        trade.setTradeId(new BigDecimal(GeneralSerialUtil.getSerialId()));
        trade.setBrokerId(trade.getInstClientID());
        trade.setBrokerOtFee(new BigDecimal(0));

        HisTrade hisTrade = tradeChangHisTrade(trade);
        HisTrade tmp = hisTradeRepository.save(hisTrade);

        // Logged with the saved HisTrade, before it is turned back into a Trade.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeService.addCapTrade", "资金账号成交单维护",
                operLogService.getOperContent(tmp), "历史成交单【" + tmp.getTradeID() + "】新增成功！",
                OperTypeEnum.CN_INSERT.getStringValue());

        // The result is rebuilt from the saved HisTrade, so Trade fields that HisTrade does not
        // carry are absent from what is returned: the serial tradeId, subAccountId, innerAccountID
        // and brokerId.
        Trade resultTrade = hisTradeChangTrade(tmp);
        //在录入成交单的时候，判断系统日期和成交单日期
        String settleDate = getSysDate();
        resultTrade = setOTCTrade(settleDate, resultTrade);

        resultTrade.setErrorCode(BigDecimal.ZERO);
        resultTrade.setErrorMsg(" ");
        return resultTrade;
    }

    /**
     * Builds a history record from a trade form; the capital-account lookup is the only repository
     * access.
     */
    private HisTrade tradeChangHisTrade(Trade trade) {
        HisTrade hisTrade = new HisTrade();
        // Copying the id makes the save act on that existing record, which is what lets
        // updateHisTrade overwrite a row; with no id the save makes a new one.
        if (trade.getId() != null) {
            hisTrade.setId(trade.getId());
        }
        hisTrade.setBrokerageFirmID(trade.getInstClientID());
        // The Trade's tradeDate is stored as SettleDate and read back into tradeDate, while
        // tradeingDate maps to TradingDay.
        hisTrade.setSettleDate(trade.getTradeDate());
        hisTrade.setTradingDay(trade.getTradeingDate());
        hisTrade.setExchID(trade.getExchangeId());
        hisTrade.setParticipantID("participantID");
        // The capital account found for this investor and inst client supplies the seat, client
        // and account IDs below.
        CapitalAccount temCapitalAccount = capitalAccountRepository.findByInnerAccountID(trade.getInvestorId(), trade.getInstClientID());
        hisTrade.setSeatID(temCapitalAccount.getAccountID());
        hisTrade.setInvestorID(trade.getInvestorId());
        hisTrade.setClientID(temCapitalAccount.getAccountID());
        hisTrade.setUserID("000");
        hisTrade.setTradeID(trade.getOriginTradeID());
        hisTrade.setOrderSysID(trade.getTraderID());
        hisTrade.setUserOrderLocalID(trade.getOrderLocalId());
        hisTrade.setProductID(trade.getProductID());
        hisTrade.setInstrumentID(trade.getInstrumentId());
        hisTrade.setDirection(trade.getDirection());
        hisTrade.setOffsetFlag(trade.getOffsetFlag());
        logger.info("OffsetFlag is >..." + hisTrade.getOffsetFlag());
        hisTrade.setHedgeFlag(trade.getHedgeFlag());
        hisTrade.setTradePrice(trade.getTradePrice());
        hisTrade.setTradeVolume(trade.getVolume());
        // This replaces the "000" assigned above; the trade's own user id is what gets stored.
        hisTrade.setUserID(trade.getUserID());
        hisTrade.setTradeTime(trade.getTradeingTime());
        hisTrade.setClearingPartID("clearingPartID");
        hisTrade.setTradeAmnt(new BigDecimal(0));
        hisTrade.setRecNum(new BigDecimal(0));
        hisTrade.setCommision(new BigDecimal(0));
        hisTrade.setStampTax(new BigDecimal(0));
        // Fee fields cross over by name: the broker trade fee goes into TransferFee and the trade
        // fee into UsedFee. hisTradeChangTrade reads them back the same way, so both must change
        // together.
        hisTrade.setTransferFee(trade.getBrokerTradeFee());
        hisTrade.setUsedFee(trade.getTradeFee());
        hisTrade.setUsedMargin(new BigDecimal(0));
        hisTrade.setPremium(new BigDecimal(0));
        hisTrade.setUserCustom(trade.getProductID());
        hisTrade.setTradeType(trade.getOtFlag());
        hisTrade.setAccountID(temCapitalAccount.getAccountID());
        hisTrade.setOrderUserID("");
        hisTrade.setOrderLocalID(trade.getOrderLocalId());
        hisTrade.setIsForgeRtn(0);
        hisTrade.setSubInvestorID("subInvestorID");
        hisTrade.setSubAccountID("subAccountID");
        hisTrade.setInvestorType(trade.getProductType());

        hisTrade.setTradeSrc(trade.getTradeSrc());

        hisTrade.setStrategyID(trade.getStrategyID());
        hisTrade.setStrategyBatch(trade.getStrategyBatch());
        return hisTrade;
    }

    /**
     * Reverse of tradeChangHisTrade for the fields it shares; fields HisTrade does not hold stay
     * unset.
     */
    private Trade hisTradeChangTrade(HisTrade hisTrade) {
        Trade trade = new Trade();
        trade.setId(hisTrade.getId());
        trade.setUserID(hisTrade.getUserID());
        trade.setInstClientID(hisTrade.getBrokerageFirmID());
        trade.setTradeDate(hisTrade.getSettleDate());
        trade.setTradeingDate(hisTrade.getTradingDay());
        String exchID = hisTrade.getExchID();
        trade.setExchangeId(exchID);
        trade.setParticipantId(hisTrade.getParticipantID());
        trade.setProductID(hisTrade.getProductID());
        trade.setOtFlag(hisTrade.getTradeType());
        trade.setInvestorId(hisTrade.getInvestorID());
        trade.setOriginTradeID(hisTrade.getTradeID());
        trade.setTraderID(hisTrade.getOrderSysID());
        trade.setOrderLocalId(hisTrade.getUserOrderLocalID());
        String instrumentID = hisTrade.getInstrumentID();
        trade.setInstrumentId(instrumentID);
        trade.setDirection(hisTrade.getDirection());
        trade.setOffsetFlag(hisTrade.getOffsetFlag());
        trade.setHedgeFlag(hisTrade.getHedgeFlag());
        logger.info("OffsetFlag is >..." + hisTrade.getOffsetFlag());
        trade.setTradePrice(hisTrade.getTradePrice());
        trade.setVolume(hisTrade.getTradeVolume());
        trade.setProductType(hisTrade.getInvestorType());
        trade.setTradeingTime(hisTrade.getTradeTime());
        trade.setTradeFee(hisTrade.getUsedFee());
        trade.setBrokerTradeFee(hisTrade.getTransferFee());
        // This overwrites the value taken from UserOrderLocalID just above. Both came from the
        // same orderLocalId in tradeChangHisTrade, so they agree unless the record was changed
        // elsewhere.
        trade.setOrderLocalId(hisTrade.getOrderLocalID());

        trade.setTradeSrc(hisTrade.getTradeSrc());

        trade.setStrategyID(hisTrade.getStrategyID());
        trade.setStrategyBatch(hisTrade.getStrategyBatch());

        return trade;
    }

    @Override
    public void delete(Long id) {
        // Loaded before deletion so the operation log can still describe the removed trade.
        Trade tmp = tradeRepository.findOne(id);
        try {
            // Report rows for the trade's date go first, then the trade. Any exception is caught
            // and recorded as a failed-delete log entry, not rethrown.
            subPositionReportRepository.deleteByOnlySettleDate(tmp.getTradeDate());
            tradeRepository.delete(id);

            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeService.delete", "资产单元成交单维护",
                    operLogService.getOperContent(tmp), "成交单【" + tmp.getTradeId() + "】删除成功！",
                    OperTypeEnum.CN_DELETE.getStringValue());

        } catch (Exception e) {
            logger.error(e);
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeService.delete", "资产单元成交单维护",
                    operLogService.getOperContent(tmp), "成交单【" + tmp.getTradeId() + "】删除失败！",
                    OperTypeEnum.CN_DELETE.getStringValue());
        }
    }

    @Override
    public void deleteHisTrade(Long id) {
        // Loaded before deletion for the log. Exceptions from the delete are logged as a failure,
        // not rethrown.
        HisTrade tmp = hisTradeRepository.findOne(id);
        try {
            hisTradeRepository.delete(id);
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeService.delete", "资产单元成交单维护",
                    operLogService.getOperContent(tmp), "历史成交单【" + tmp.getTradeID() + "】删除成功！",
                    OperTypeEnum.CN_DELETE.getStringValue());

        } catch (Exception e) {
            logger.error(e);
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeService.delete", "资产单元成交单维护",
                    operLogService.getOperContent(tmp), "历史成交单【" + tmp.getTradeID() + "】删除失败！",
                    OperTypeEnum.CN_DELETE.getStringValue());
        }
    }

    /**
     * Unlike the add methods, this runs no duplicate or instrument check and draws no new serial
     * id. The trade's existing id decides which history row is overwritten.
     */
    public Trade updateHisTrade(Trade trade, List<String> list) throws ServiceException {
        trade.setTradePrice(new BigDecimal(trade.getTradePriceStr()));
        if (StringUtils.isNotBlank(trade.getOtFlag()) && trade.getOtFlag().equals("1")) {
            if (list == null || list.size() != 4) {
                logger.error(ExceptionEnum.FEE_PARAM_ERROR.desc());
                throw new ServiceException(ExceptionEnum.FEE_PARAM_ERROR.code(), ExceptionEnum.FEE_PARAM_ERROR.desc());
            }
            trade.setTradeFee(getCapTradeFeeByCustom(trade, list));
            trade.setBrokerTradeFee(getCapBrokerFeeByCustom(trade, list));
        } else {
            trade.setTradeFee(this.getTradeFee(trade));
            trade.setBrokerTradeFee(this.getBrokerFee(trade));
        }
        trade.setInnerAccountID(trade.getInvestorId());
        trade.setSubAccountId(trade.getInvestorId());
        trade.setBrokerId(trade.getInstClientID());
        trade.setBrokerOtFee(new BigDecimal(0));

        HisTrade hisTrade = tradeChangHisTrade(trade);
        HisTrade tmp = hisTradeRepository.save(hisTrade);

        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeService.updateHisTrade", "资金账号成交单维护",
                operLogService.getOperContent(tmp), "历史成交单【" + tmp.getTradeID() + "】更新成功！",
                OperTypeEnum.CN_UPDATE.getStringValue());

        Trade resultTrade = hisTradeChangTrade(tmp);

        resultTrade.setErrorCode(BigDecimal.ZERO);
        resultTrade.setErrorMsg(" ");
        // Refills the string form of the price from the stored value, so the caller sees the same
        // field it sent in.
        resultTrade.setTradePriceStr(resultTrade.getTradePrice().toString());
        return resultTrade;
    }

    @Override
    public Trade findOne(Long id) {
        return tradeRepository.findOne(id);
    }

}
