/*
 * Records, checks and lists futures and options trades for sub-accounts and capital accounts.
 * Sub-account trades go to the live trade store and capital-account trades to the history store;
 * fees come from configured fee sets or from four caller-supplied strings. OTC entries are checked
 * against available funds or positions, saved, and pushed as a sync command when dated on the
 * system trading day. Queries merge live, history and OTC rows, match capital trades to
 * sub-account allocations by institution, trade number, exchange and direction, and add subtotal
 * and total rows for display and export. Most methods read institution and user IDs from the
 * shared session field and the trading day from getSysDate.
 */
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

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.AccountRelation;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.MajorLog;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.account.UserAccount;
import com.obverex.orgClear.entity.dailysettle.OTCTrade;
import com.obverex.orgClear.entity.feeset.ProductFeeSet;
import com.obverex.orgClear.entity.feeset.SubProductFeeSet;
import com.obverex.orgClear.entity.his.HisOTCTrade;
import com.obverex.orgClear.entity.settleparam.ExchangeRate;
import com.obverex.orgClear.entity.settleparam.SettlePrice;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.entity.sync.OperInvestorFee;
import com.obverex.orgClear.entity.sync.OperInvestorMargin;
import com.obverex.orgClear.entity.sync.OperInvestorOptionFee;
import com.obverex.orgClear.entity.sync.OperOTCTrade;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.ExchEnum;
import com.obverex.orgClear.enums.OffsetFlagEnum;
import com.obverex.orgClear.enums.OperateModelEnum;
import com.obverex.orgClear.enums.OptionTypeEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.enums.TradeAllocationStatusEnum;
import com.obverex.orgClear.enums.TradeSearchTypeEnum;
import com.obverex.orgClear.enums.UserTypeEnum;
import com.obverex.orgClear.tmp.TmpTradeQuery;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.Constants;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Trade service: updating a trade with fee calculation, listing trades from
 * live and historical stores, and building OTC trade rows.
 *
 * Spring-style bean named "tradeService"; the repositories below are injected by field and all
 * reads happen inside uploadExcel.
 *
 * Looks up trades by search type, combining live, history, FOF and imported OTC trades.
 */
@Named("tradeService")
public class TradeServiceImpl implements TradeService {

    /**
     * Fills session details into the MajorLog entry that calUsedMoney saves.
     */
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

    /**
     * add, update, delete and addOutTrade each delete the report rows for the changed trade's date
     * through this repository. addCapTrade, updateHisTrade and addOutCapTrade do not.
     */
    @Inject
    SubPositionReportRepository subPositionReportRepository;

    @Inject
    SubAccountCapitalRepository subAccountCapitalRepository;

    /**
     * Holds OTC trades and their oper and history status records. Its row count also supplies the
     * numeric suffix of new OTC order numbers.
     */
    @Inject
    OTCTradeRepository otcTradeRepository;

    @Inject
    HisTradeRepository hisTradeRepository;

    /**
     * Writes the success and failure log entries for add, update and delete, using getOperContent
     * to render the entity.
     */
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
    /**
     * Only the first row returned by findAll is read, both by getSysDate and by otcTradeRealtime.
     */
    @Inject
    private SyncSystemStatusRepository syncSystemStatusRepository;

    @Inject
    private SyncTbCommandRepository syncTbCommandRepository;

    /**
     * Shared source of the "instClientID" and "userId" attributes. Callers cast both to String,
     * and query, export, fee and OTC methods all read them from here.
     */
    private FrameworkSession session;

    private static Log logger = LogFactory.getLog(TraderServiceImpl.class);

    /**
     * Records a manually entered sub-account trade in the live store. It rejects duplicates and
     * unknown instruments before computing fees, so a rejected trade never reaches the fee
     * lookups.
     */
    @Override
    public Trade add(Trade trade, List<String> list) throws ServiceException {

        // Parses the display price first, because both the fee formulas and the save use the
        // BigDecimal. A null string throws NullPointerException and non-numeric text throws
        // NumberFormatException, before any other check runs.
        trade.setTradePrice(new BigDecimal(trade.getTradePriceStr()));
        // Counts live trades with the same trade date, institution, direction, investor, exchange
        // and original trade ID. Any match rejects the entry.
        boolean bool = checkSubCapTrade(trade);

        if (bool) {
            throw new ServiceException(ExceptionEnum.UNIQUE_CONSTRAINT_ERROR.code(), "已存在该成交单信息，不可重复新增");
        }
        // The instrument must exist under this exchange and product. An empty or null result is
        // rejected with the unique-constraint error code, but with its own message.
        List<Instrument> instrumentList = instrumentRepository.findByPK(trade.getExchangeId(), trade.getProductID(),
                trade.getInstrumentId());
        if (null != instrumentList && !instrumentList.isEmpty()) {
        } else {
            throw new ServiceException(ExceptionEnum.UNIQUE_CONSTRAINT_ERROR.code(), "该品种下合约不存在");
        }
        // Sub-account id always mirrors the investor id; the fee lookup reads it.
        trade.setSubAccountId(trade.getInvestorId());
        // An otFlag of "1" selects custom fees, and then list must hold exactly four numeric
        // strings. Index 0 is the trade fee rate, 1 the per-lot trade fee, 2 the broker fee rate
        // and 3 the per-lot broker fee. Any other flag reads getTradeFee from the sub-account
        // product fee set and getBrokerFee from the product fee set.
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
        // The broker OT fee always starts at zero.
        trade.setTradeId(new BigDecimal(GeneralSerialUtil.getSerialId()));
        // The broker ID always equals the institution ID on a manually added trade.
        trade.setBrokerId(trade.getInstClientID());
        trade.setBrokerOtFee(new BigDecimal(0));

        // isOtcTrade and the error fields are set on the returned object after this call, and no
        // second save follows in this method.
        Trade tmp = tradeRepository.save(trade);
        //在录入成交单的时候，判断系统日期和成交单日期
        String settleDate = getSysDate();
        // isOtcTrade becomes true only when the trade date equals the current system trading day.
        tmp = setOTCTrade(settleDate, tmp);

        tmp.setErrorCode(BigDecimal.ZERO);
        tmp.setErrorMsg(" ");
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeService.add", "资产单元成交单维护",
                operLogService.getOperContent(tmp), "成交单【" + tmp.getTradeId() + "】新增成功！",
                OperTypeEnum.CN_INSERT.getStringValue());
        // Report rows are deleted after the insert, keyed by the saved trade's date, so the delete
        // sees the trade as stored.
        subPositionReportRepository.deleteByOnlySettleDate(tmp.getTradeDate());
        return tmp;

    }

    /**
     * Sets isOtcTrade true only when settleDate is non-null and equals the trade date. A null
     * settleDate, or any other date, gives false. With a non-null settleDate, a null trade date
     * makes compareTo throw NullPointerException.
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

    /**
     * Records a manually entered capital-account trade in the history store. It follows add, with
     * three differences: duplicates are checked in the history store, custom fees use the
     * product's volume multiple, and the saved history row is mapped back into a Trade.
     */
    @Override
    public Trade addCapTrade(Trade trade, List<String> list) throws ServiceException {

        trade.setTradePrice(new BigDecimal(trade.getTradePriceStr()));
        // The history duplicate check matches only trade date, direction, exchange and original
        // trade ID, with no institution or investor. The same trade number under another account
        // is therefore still rejected.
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
        // This method sets both sub-account and inner-account IDs from the investor ID. The fee
        // lookups and tradeChangHisTrade read them.
        trade.setSubAccountId(trade.getInvestorId());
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
        // tradeChangHisTrade copies originTradeID, not this serial tradeId, into the history row's
        // TradeID. The serial value therefore does not reach the saved row.
        trade.setTradeId(new BigDecimal(GeneralSerialUtil.getSerialId()));
        trade.setBrokerId(trade.getInstClientID());
        trade.setBrokerOtFee(new BigDecimal(0));

        // tradeChangHisTrade needs a capital account for this investor and institution. It calls
        // getters on the lookup result without a null check.
        HisTrade hisTrade = tradeChangHisTrade(trade);
        HisTrade tmp = hisTradeRepository.save(hisTrade);

        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeService.addCapTrade", "资金账号成交单维护",
                operLogService.getOperContent(tmp), "历史成交单【" + tmp.getTradeID() + "】新增成功！",
                OperTypeEnum.CN_INSERT.getStringValue());

        // The result is rebuilt from the saved row, so fields hisTradeChangTrade does not map back
        // come back unset. These include tradeId, innerAccountID, subAccountId and brokerId.
        Trade resultTrade = hisTradeChangTrade(tmp);
        //在录入成交单的时候，判断系统日期和成交单日期
        String settleDate = getSysDate();
        // Applies the same isOtcTrade rule as add: true only when the trade date equals the
        // current trading day.
        resultTrade = setOTCTrade(settleDate, resultTrade);

        resultTrade.setErrorCode(BigDecimal.ZERO);
        resultTrade.setErrorMsg(" ");
        return resultTrade;
    }

    /**
     * Maps a Trade onto a HisTrade row. Seat, client and account IDs all come from the capital
     * account found by investor and institution, and several IDs are fixed literals. TransferFee
     * receives the broker fee and UsedFee the trade fee. TradeType carries otFlag, InvestorType
     * carries productType, and UserCustom repeats productID.
     */
    private HisTrade tradeChangHisTrade(Trade trade) {
        HisTrade hisTrade = new HisTrade();
        // The id is copied only when present. An existing id makes the repository save overwrite
        // that row, which updateHisTrade relies on; a null id lets save insert a new row.
        if (trade.getId() != null) {
            hisTrade.setId(trade.getId());
        }
        hisTrade.setBrokerageFirmID(trade.getInstClientID());
        hisTrade.setSettleDate(trade.getTradeDate());
        hisTrade.setTradingDay(trade.getTradeingDate());
        hisTrade.setExchID(trade.getExchangeId());
        // ParticipantID, ClearingPartID, SubInvestorID and SubAccountID get fixed literal text,
        // not values from the trade.
        hisTrade.setParticipantID("participantID");
        CapitalAccount temCapitalAccount = capitalAccountRepository.findByInnerAccountID(trade.getInvestorId(), trade.getInstClientID());
        hisTrade.setSeatID(temCapitalAccount.getAccountID());
        hisTrade.setInvestorID(trade.getInvestorId());
        hisTrade.setClientID(temCapitalAccount.getAccountID());
        // This "000" is overwritten a few lines below by the trade's userID, so it survives only
        // in the log between the two calls.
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
        hisTrade.setUserID(trade.getUserID());
        hisTrade.setTradeTime(trade.getTradeingTime());
        hisTrade.setClearingPartID("clearingPartID");
        hisTrade.setTradeAmnt(new BigDecimal(0));
        hisTrade.setRecNum(new BigDecimal(0));
        hisTrade.setCommision(new BigDecimal(0));
        hisTrade.setStampTax(new BigDecimal(0));
        // Fees go into TransferFee and UsedFee because HisTrade has no broker or trade fee fields.
        // hisTradeChangTrade reads them back from the same two fields.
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
     * Maps a HisTrade row back to a Trade by reversing the field pairs used in tradeChangHisTrade.
     * Fields with no history counterpart, such as tradeId and innerAccountID, stay unset.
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
        // TradeType carries the otFlag value and InvestorType carries the product type, matching
        // how tradeChangHisTrade stored them.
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
        // This overwrites the orderLocalId set from UserOrderLocalID above. When the two history
        // fields differ, OrderLocalID wins.
        trade.setOrderLocalId(hisTrade.getOrderLocalID());

        trade.setTradeSrc(hisTrade.getTradeSrc());

        trade.setStrategyID(hisTrade.getStrategyID());
        trade.setStrategyBatch(hisTrade.getStrategyBatch());

        return trade;
    }

    /**
     * Deletes a live trade and the report rows for its date.
     */
    @Override
    public void delete(Long id) {
        // The trade must exist. tmp is dereferenced both inside the try block and in the catch
        // block's failure log.
        Trade tmp = tradeRepository.findOne(id);
        try {
            // Report rows for the trade's date go first, then the trade. Any exception is caught,
            // recorded as a failed-delete log entry and rethrown.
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
            throw new RuntimeException(e);
        }
    }

    @Override
    public void deleteHisTrade(Long id) {
        // Loaded before deletion for the log. Exceptions from the delete are logged as a failure
        // and rethrown.
        HisTrade tmp = hisTradeRepository.findOne(id);
        try {
            // The success log goes through the same operLogService call as delete, with the method
            // label "TradeService.delete".
            hisTradeRepository.delete(id);
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeService.delete", "资产单元成交单维护",
                    operLogService.getOperContent(tmp), "历史成交单【" + tmp.getTradeID() + "】删除成功！",
                    OperTypeEnum.CN_DELETE.getStringValue());

        } catch (Exception e) {
            logger.error(e);
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeService.delete", "资产单元成交单维护",
                    operLogService.getOperContent(tmp), "历史成交单【" + tmp.getTradeID() + "】删除失败！",
                    OperTypeEnum.CN_DELETE.getStringValue());
            throw new RuntimeException(e);
        }
    }

    /**
     * Updates a capital-account trade held in the history store. It recomputes fees the same way
     * as addCapTrade but skips the duplicate and instrument checks and keeps the incoming id, so
     * save overwrites the existing row.
     */
    public Trade updateHisTrade(Trade trade, List<String> list) throws ServiceException {
        trade.setTradePrice(new BigDecimal(trade.getTradePriceStr()));
        // Both the sub-account and inner-account IDs follow the investor ID, as in addCapTrade.
        // The fee lookups read them.
        trade.setSubAccountId(trade.getInvestorId());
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
        trade.setBrokerId(trade.getInstClientID());
        trade.setBrokerOtFee(new BigDecimal(0));

        // trade.getId() is carried into the HisTrade, so this save updates the existing row rather
        // than inserting one.
        HisTrade hisTrade = tradeChangHisTrade(trade);
        HisTrade tmp = hisTradeRepository.save(hisTrade);

        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeService.updateHisTrade", "资金账号成交单维护",
                operLogService.getOperContent(tmp), "历史成交单【" + tmp.getTradeID() + "】更新成功！",
                OperTypeEnum.CN_UPDATE.getStringValue());

        // The returned trade lacks fields that hisTradeChangTrade does not map back, such as
        // tradeId.
        Trade resultTrade = hisTradeChangTrade(tmp);

        resultTrade.setErrorCode(BigDecimal.ZERO);
        resultTrade.setErrorMsg(" ");
        // tradePriceStr is rebuilt from the saved price, so the caller sees the stored
        // BigDecimal's own string form.
        resultTrade.setTradePriceStr(resultTrade.getTradePrice().toString());
        return resultTrade;
    }

    @Override
    public Trade findOne(Long id) {
        return tradeRepository.findOne(id);
    }

    /**
     * Updates a live sub-account trade. Both fees are recomputed only when otFlag is "1" and
     * tradeSrc is "2". Otherwise the trade fee is saved as null and the broker fee keeps whatever
     * value the caller sent.
     */
    public Trade update(Trade trade, List<String> list) throws ServiceException {
        trade.setTradePrice(new BigDecimal(trade.getTradePriceStr()));
        // Null marks the trade fee as not yet computed. exportByConditions shows a null fee as the
        // literal 待结算 instead of a number.
        trade.setTradeFee(null);
        // tradeSrc is read only when otFlag is "1". A null tradeSrc then throws
        // NullPointerException, before the try block.
        if (StringUtils.isNotBlank(trade.getOtFlag()) && trade.getOtFlag().equals("1") && trade.getTradeSrc().equals("2")) {
            if (null == list || list.size() != 4) {
                logger.error(ExceptionEnum.FEE_PARAM_ERROR.desc());
                throw new ServiceException(ExceptionEnum.FEE_PARAM_ERROR.code(), ExceptionEnum.FEE_PARAM_ERROR.desc());
            }
            trade.setTradeFee(getTradeFeeByCustom(trade, list));
            trade.setBrokerTradeFee(getBrokerFeeByCustom(trade, list));
        }
        try {
            trade.setSubAccountId(trade.getInvestorId());
            // The save, the success log, the price string and the report delete all run inside the
            // try block. Any exception among them is logged as a failed update and rethrown as a
            // ServiceException with the UNKNOWN code and the cause's message.
            Trade tmp = tradeRepository.save(trade);
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeService.update", "资产单元成交单维护", operLogService.getOperContent(tmp), "成交单【" + tmp.getTradeId() + "】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
            tmp.setErrorCode(BigDecimal.ZERO);
            tmp.setErrorMsg(" ");
            tmp.setTradePriceStr(tmp.getTradePrice().toString());
            // Report rows are cleared for the caller's trade date, not the saved row's, after the
            // save succeeds.
            subPositionReportRepository.deleteByOnlySettleDate(trade.getTradeDate());
            return tmp;
        } catch (Exception e) {
            logger.error(e);
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeService.update", "资产单元成交单维护", operLogService.getOperContent(trade), "成交单【" + trade.getTradeId() + "】更新失败！", OperTypeEnum.CN_UPDATE.getStringValue());
            throw new ServiceException(ExceptionEnum.UNKNOWN.code(), e.getMessage());
        }

    }

    /**
     * Lists live trades for today only. It builds a "start#end" date pair from the current date
     * twice and passes it to findByCondition.
     */
    public List<Trade> findAll() {
        Trade trade = new Trade();
        trade.setTradeDate(DateUtils.currentDate() + "#" + DateUtils.currentDate());//默认为当天日期
        return findByCondition(trade);
    }

    /**
     * Today's live sub-account trades across every filter. The full-day window from "00:00:00" to
     * "23:59:59" makes the time bounds match any time of day.
     */
    public List<Trade> getAllTradeEntityBySubCap() {
        String startDate = DateUtils.currentDate();//开始日期
        String endDate = DateUtils.currentDate();//结束日期
        List<Trade> result = tradeRepository.findTradeBySubCap(PsUtil.convertToNull(startDate), PsUtil.convertToNull(endDate),
                null, null, null, null,
                null, null, null, null, null, null,
                null, null, "00:00:00", "23:59:59");
        for (Trade trade : result) {
            trade.setTradePriceStr(trade.getTradePrice().toString());//格式化展示
        }
        return result;
    }

    /**
     * Today's history-store capital trades, each mapped through hisTradeChangTrade. Their price
     * string is set from the BigDecimal price.
     */
    public List<Trade> getAllTradeEntityByCap() {
        String startDate = DateUtils.currentDate();//开始日期
        String endDate = DateUtils.currentDate();//结束日期
        List<HisTrade> temList = hisTradeRepository.findTradeByCap(PsUtil.convertToNull(startDate), PsUtil.convertToNull(endDate),
                null, null, null, null,
                null, null, null, null, null);
        List<Trade> result = new ArrayList<>();
        for (HisTrade hisTrade : temList) {
            Trade trade = hisTradeChangTrade(hisTrade);
            trade.setTradePriceStr(trade.getTradePrice().toString());//格式化展示
            result.add(trade);
        }
        return result;
    }

    /**
     * Queries live trades. tradeDate holds "start#end". Blank leaves both bounds empty, but
     * non-blank text without "#" makes split return one element, and reading index 1 then throws
     * ArrayIndexOutOfBoundsException.
     */
    public List<Trade> findByCondition(Trade trade) {
        String strQueryDate = trade.getTradeDate();
        String startDate = "";//开始日期
        String endDate = "";//结束日期
        if (StringUtils.isNotBlank(strQueryDate)) {
            // With "A#B", index 0 gives the start "A" and index 1 the end "B".
            startDate = strQueryDate.split("#")[0];
            endDate = strQueryDate.split("#")[1];
        }
        // The institution filter comes from the session, not from the trade argument.
        String instClientID = (String) session.getAttribute("instClientID");
        return tradeRepository.findByCondition(PsUtil.convertToNull(startDate), PsUtil.convertToNull(endDate),
                PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getInnerAccountID()), PsUtil.convertToNull(trade.getTraderID()), PsUtil.convertToNull(trade.getProductID()),
                PsUtil.convertToNull(trade.getDelivDate()), PsUtil.convertToNull(trade.getDirection()), trade.getOriginTradeID(), PsUtil.convertToNull(instClientID));
    }
    /**
     * Lists capital trades from the history store, then appends imported OTC trades matching the
     * same filters. Both parts use the session institution and the "start#end" date pair parsed as
     * in findByCondition.
     */
    public List<Trade> findTradeByCap(Trade trade) {
        String strQueryDate = trade.getTradeDate();
        String startDate = "";//开始日期
        String endDate = "";//结束日期
        if (StringUtils.isNotBlank(strQueryDate)) {
            startDate = strQueryDate.split("#")[0];
            endDate = strQueryDate.split("#")[1];
        }
        String instClientID = (String) session.getAttribute("instClientID");
        List<HisTrade> temList = hisTradeRepository.findTradeByCap(PsUtil.convertToNull(startDate), PsUtil.convertToNull(endDate),
                PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getInnerAccountID()), PsUtil.convertToNull(trade.getProductID()),
                PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()), trade.getOriginTradeID(), PsUtil.convertToNull(instClientID)
                , PsUtil.convertToNull(trade.getStrategyID()), PsUtil.convertToNull(trade.getStrategyBatch()));
        // The current trading day sets isOtcTrade on source-"2" rows below.
        String settleDate = this.getSysDate();
        List<Trade> result = new ArrayList<>();
        for (HisTrade hisTrade : temList) {
            Trade tradeResult = hisTradeChangTrade(hisTrade);
            // Rows with tradeSrc "2" get a zero error code and isOtcTrade true when dated on the
            // trading day. When the trading day is known but differs, isOtcTrade is not set at
            // all. Rows from any other source, or with a null source, get false.
            if (tradeResult.getTradeSrc() != null && tradeResult.getTradeSrc().equals("2")) {
                tradeResult.setErrorCode(BigDecimal.ZERO);
                tradeResult.setErrorMsg(" ");
                if (settleDate == null) {
                    tradeResult.setIsOtcTrade(false);
                } else {
                    if (settleDate.compareTo(tradeResult.getTradeDate()) == 0) {
                        tradeResult.setIsOtcTrade(true);
                    }
                }
            } else {
                tradeResult.setIsOtcTrade(false);
            }
            tradeResult.setTradePriceStr(tradeResult.getTradePrice().toString());//格式化展示
            result.add(tradeResult);
        }
        // OTC rows are looked up with the same date, account, product, instrument, direction,
        // trade number and strategy filters as the history rows, so both parts of the result cover
        // the same selection.
        List<OTCTrade> temOTCList = otcTradeRepository.findOtcTradeByCapPk(PsUtil.convertToNull(startDate), PsUtil.convertToNull(endDate),
                PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getInnerAccountID()), PsUtil.convertToNull(trade.getProductID()),
                PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()), trade.getOriginTradeID(), PsUtil.convertToNull(instClientID)
                , PsUtil.convertToNull(trade.getStrategyID()), PsUtil.convertToNull(trade.getStrategyBatch()));
        for (OTCTrade octTepTrade : temOTCList) {
            Trade tradeResult = new Trade();
            // 99 with an empty message is the default, used when neither an oper nor a history OTC
            // status record matches this order.
            BigDecimal errorCode = new BigDecimal(99);
            String errorMsg = "";
            // Status is read from the oper OTC record first. The history OTC record is consulted
            // only when no oper record matches order number, trading date, institution, investor,
            // exchange and direction.
            OperOTCTrade operTmpOtcTrade = otcTradeRepository.findOperOTCTradeByOrderSysID(octTepTrade.getOrderSysID(), octTepTrade.getTradeingDate(), octTepTrade.getInstClientID(), octTepTrade.getInvestorId(), octTepTrade.getExchangeId(), octTepTrade.getDirection());
            if (null != operTmpOtcTrade) {
                errorCode = operTmpOtcTrade.getErrorCode();
                errorMsg = operTmpOtcTrade.getErrorMsg();
            } else {
                HisOTCTrade hisTmpOtcTrade = otcTradeRepository.findHisOTCTradeByOrderSysID(octTepTrade.getOrderSysID(), octTepTrade.getTradeingDate(), octTepTrade.getInstClientID(), octTepTrade.getInvestorId(), octTepTrade.getExchangeId(), octTepTrade.getDirection());
                if (null != hisTmpOtcTrade) {
                    errorCode = hisTmpOtcTrade.getErrorCode();
                    errorMsg = hisTmpOtcTrade.getErrorMsg();
                }
            }
            tradeResult.setOperateDate(octTepTrade.getOperateDate());
            tradeResult.setOperateTime(octTepTrade.getOperateTime());
            tradeResult.setOperateId(octTepTrade.getOperateId());
            tradeResult.setBrokerId(octTepTrade.getInstClientID());
            tradeResult.setClientId(octTepTrade.getClientId());
            tradeResult.setDirection(octTepTrade.getDirection());
            tradeResult.setInnerAccountID(octTepTrade.getInvestorId());
            tradeResult.setExchangeId(octTepTrade.getExchangeId());
            tradeResult.setHedgeFlag(octTepTrade.getHedgeFlag());
            tradeResult.setInstClientID(octTepTrade.getInstClientID());
            tradeResult.setInstrumentId(octTepTrade.getInstrumentId());
            tradeResult.setInvestorId(octTepTrade.getInvestorId());
            tradeResult.setOffsetFlag(octTepTrade.getOffsetFlag());
            // originTradeID is set from the order number here and overwritten two lines below by
            // the OTC row's own originTradeID, so the later value wins.
            tradeResult.setOriginTradeID(octTepTrade.getOrderSysID());
            tradeResult.setOrderPriceType(octTepTrade.getOrderPriceType());
            tradeResult.setOriginTradeID(octTepTrade.getOriginTradeID());
            tradeResult.setOtVolume(octTepTrade.getOtVolume());
            tradeResult.setParticipantId(octTepTrade.getParticipantId());
            tradeResult.setProductFlag(octTepTrade.getProductFlag());
            tradeResult.setProductID(octTepTrade.getProductID());
            tradeResult.setTradeDate(octTepTrade.getTradeDate());
            tradeResult.setTradeingDate(octTepTrade.getTradeingDate());
            tradeResult.setTradeingTime(octTepTrade.getTradeingTime());
            tradeResult.setTradePrice(octTepTrade.getTradePrice());
            tradeResult.setTradeSrc(octTepTrade.getTradeSrc());
            tradeResult.setVolume(octTepTrade.getVolume());
            tradeResult.setErrorCode(errorCode);
            tradeResult.setErrorMsg(errorMsg);
            // Imported OTC rows are always shown with isOtcTrade false.
            tradeResult.setIsOtcTrade(false);
            tradeResult.setStrategyID(octTepTrade.getStrategyID());
            tradeResult.setStrategyBatch(octTepTrade.getStrategyBatch());
            tradeResult.setTradePriceStr(tradeResult.getTradePrice().toString());//格式化展示
            result.add(tradeResult);
        }
        return result;

    }

	/**
	 * Lists live sub-account trades and imported OTC trades. The start and end trading times are
	 * compared as strings, so both must be non-null. findTradeByType fills the defaults "00:00:00"
	 * and "23:59:59" for blanks.
	 */
	public List<Trade> findTradeBySubCap(Trade trade) {
		String strQueryDate = trade.getTradeDate();
		String startDate = "";
		String endDate = "";
		if (StringUtils.isNotBlank(strQueryDate)) {
			startDate = strQueryDate.split("#")[0];
			endDate = strQueryDate.split("#")[1];
		}

		String instClientID = (String) session.getAttribute("instClientID");

		List<Trade> result = new ArrayList<Trade>();
		List<Trade> resultTem = new ArrayList<Trade>();

		List<OTCTrade> temOTCList = new ArrayList<OTCTrade>();

		// A start time greater than the end time selects the ReverseTime queries for both stores.
		// For example, "21:00:00" against "02:30:00" compares greater, so the window is treated as
		// running past midnight.
		if(trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0){
			resultTem = tradeRepository
				.findTradeBySubCapReverseTime(
						PsUtil.convertToNull(startDate),
						PsUtil.convertToNull(endDate),
						PsUtil.convertToNull(trade.getExchangeId()),
						PsUtil.convertToNull(trade.getInnerAccountID()),
						PsUtil.convertToNull(trade.getTraderID()),
						PsUtil.convertToNull(trade.getProductID()),
						PsUtil.convertToNull(trade.getInstrumentId()),
						PsUtil.convertToNull(trade.getDirection()),
						PsUtil.convertToNull(trade.getOffsetFlag()),
						trade.getOriginTradeID(),
						PsUtil.convertToNull(instClientID),
						PsUtil.convertToNull(trade.getStrategyID()),
						PsUtil.convertToNull(trade.getStrategyBatch()),
						PsUtil.convertToNull(trade.getTradeSrc()),
						PsUtil.convertToNull(trade.getStartTradeingTime()),
						PsUtil.convertToNull(trade.getEndTradeingTime())
		);
		
	    temOTCList = otcTradeRepository.findOtcTradeBySubCapPkReverseTime(
				PsUtil.convertToNull(startDate),
				PsUtil.convertToNull(endDate),
				PsUtil.convertToNull(trade.getExchangeId()),
				PsUtil.convertToNull(trade.getInnerAccountID()),
				PsUtil.convertToNull(trade.getTraderID()),
				PsUtil.convertToNull(trade.getProductID()),
				PsUtil.convertToNull(trade.getInstrumentId()),
				PsUtil.convertToNull(trade.getDirection()),
				PsUtil.convertToNull(trade.getOffsetFlag()),
				trade.getOriginTradeID(),
				PsUtil.convertToNull(instClientID),
				PsUtil.convertToNull(trade.getStrategyID()),
				PsUtil.convertToNull(trade.getStrategyBatch()),
				PsUtil.convertToNull(trade.getTradeSrc()),
				PsUtil.convertToNull(trade.getStartTradeingTime()),
				PsUtil.convertToNull(trade.getEndTradeingTime())
      );
		}else{
			resultTem = tradeRepository
				.findTradeBySubCap(
						PsUtil.convertToNull(startDate),
						PsUtil.convertToNull(endDate),
						PsUtil.convertToNull(trade.getExchangeId()),
						PsUtil.convertToNull(trade.getInnerAccountID()),
						PsUtil.convertToNull(trade.getTraderID()),
						PsUtil.convertToNull(trade.getProductID()),
						PsUtil.convertToNull(trade.getInstrumentId()),
						PsUtil.convertToNull(trade.getDirection()),
						PsUtil.convertToNull(trade.getOffsetFlag()),
						trade.getOriginTradeID(), 
						PsUtil.convertToNull(instClientID),
						PsUtil.convertToNull(trade.getStrategyID()),
						PsUtil.convertToNull(trade.getStrategyBatch()),
						PsUtil.convertToNull(trade.getTradeSrc()),
						PsUtil.convertToNull(trade.getStartTradeingTime()),
						PsUtil.convertToNull(trade.getEndTradeingTime())
				);
			
			temOTCList = otcTradeRepository.findOtcTradeBySubCapPk(
					PsUtil.convertToNull(startDate),
					PsUtil.convertToNull(endDate),
					PsUtil.convertToNull(trade.getExchangeId()),
					PsUtil.convertToNull(trade.getInnerAccountID()),
					PsUtil.convertToNull(trade.getTraderID()),
					PsUtil.convertToNull(trade.getProductID()),
					PsUtil.convertToNull(trade.getInstrumentId()),
					PsUtil.convertToNull(trade.getDirection()),
					PsUtil.convertToNull(trade.getOffsetFlag()),
					trade.getOriginTradeID(),
					PsUtil.convertToNull(instClientID),
					PsUtil.convertToNull(trade.getStrategyID()),
					PsUtil.convertToNull(trade.getStrategyBatch()),
					PsUtil.convertToNull(trade.getTradeSrc()),
					PsUtil.convertToNull(trade.getStartTradeingTime()),
					PsUtil.convertToNull(trade.getEndTradeingTime()) );
		}
		// Null when the system status table has no rows. isOtcTrade is then false for every live
		// row.
		String settleDate = getSysDate();
		for (Trade tradeResult : resultTem) {

			// Live rows with a non-null source other than "3" get a zero error code and isOtcTrade
			// true when dated on the trading day. A different date leaves isOtcTrade unset. Source
			// "3" or null gives false.
			if (tradeResult.getTradeSrc() != null
					&& !tradeResult.getTradeSrc().equals("3")) {
				tradeResult.setErrorCode(BigDecimal.ZERO);
				tradeResult.setErrorMsg(" ");
				if (settleDate == null) {
					tradeResult.setIsOtcTrade(false);

				} else if (settleDate.compareTo(tradeResult.getTradeDate()) == 0) {
					tradeResult.setIsOtcTrade(true);

				}
			} else {
				tradeResult.setIsOtcTrade(false);
			}
			tradeResult.setTradePriceStr(tradeResult.getTradePrice().toString());
			result.add(tradeResult);
		}

		// Each OTC row becomes a new Trade. Its error status comes from the oper record, then the
		// history record, with 99 and an empty message when neither exists.
		for (OTCTrade octTepTrade : temOTCList) {
			Trade tradeResult = new Trade();
			BigDecimal errorCode = new BigDecimal(99);
			String errorMsg = "";

			OperOTCTrade operTmpOtcTrade = otcTradeRepository
					.findOperOTCTradeByOrderSysID(
								octTepTrade.getOrderSysID(),
								octTepTrade.getTradeingDate(),
								octTepTrade.getInstClientID(),
								octTepTrade.getInvestorId(),
								octTepTrade.getExchangeId(),
								octTepTrade.getDirection());

			if (operTmpOtcTrade != null) {
				errorCode = operTmpOtcTrade.getErrorCode();
				errorMsg = operTmpOtcTrade.getErrorMsg();
			} else {

				HisOTCTrade hisTmpOtcTrade = otcTradeRepository
						.findHisOTCTradeByOrderSysID(
								octTepTrade.getOrderSysID(),
								octTepTrade.getTradeingDate(),
								octTepTrade.getInstClientID(),
								octTepTrade.getInvestorId(),
								octTepTrade.getExchangeId(),
								octTepTrade.getDirection());

				if (hisTmpOtcTrade != null) {

					errorCode = hisTmpOtcTrade.getErrorCode();
					errorMsg = hisTmpOtcTrade.getErrorMsg();
				}

			}
			tradeResult.setOperateDate(octTepTrade.getOperateDate());
			tradeResult.setOperateTime(octTepTrade.getOperateTime());
			tradeResult.setOperateId(octTepTrade.getOperateId());
			tradeResult.setBrokerId(octTepTrade.getInstClientID());
			tradeResult.setClientId(octTepTrade.getClientId());
		
			tradeResult.setDirection(octTepTrade.getDirection());
			tradeResult.setExchangeId(octTepTrade.getExchangeId());
			tradeResult.setHedgeFlag(octTepTrade.getHedgeFlag());
			tradeResult.setInstClientID(octTepTrade.getInstClientID());
			tradeResult.setInstrumentId(octTepTrade.getInstrumentId());
			tradeResult.setInvestorId(octTepTrade.getInvestorId());
			tradeResult.setOffsetFlag(octTepTrade.getOffsetFlag());
			// As in findTradeByCap, the order number is written first and then replaced by the OTC
			// row's originTradeID.
			tradeResult.setOriginTradeID(octTepTrade.getOrderSysID());
			tradeResult.setOrderPriceType(octTepTrade.getOrderPriceType());
			tradeResult.setOriginTradeID(octTepTrade.getOriginTradeID());
			tradeResult.setOtVolume(octTepTrade.getOtVolume());
			// Unlike findTradeByCap, this list also copies the OTC row's userID.
			tradeResult.setUserID(octTepTrade.getUserID());
			tradeResult.setParticipantId(octTepTrade.getParticipantId());
			tradeResult.setProductFlag(octTepTrade.getProductFlag());
			tradeResult.setProductID(octTepTrade.getProductID());
			tradeResult.setTradeDate(octTepTrade.getTradeDate());
			tradeResult.setTradeingDate(octTepTrade.getTradeingDate());
			tradeResult.setTradeingTime(octTepTrade.getTradeingTime());
			tradeResult.setTradePrice(octTepTrade.getTradePrice());
			tradeResult.setTradeSrc(octTepTrade.getTradeSrc());
			tradeResult.setVolume(octTepTrade.getVolume());
			tradeResult.setErrorCode(errorCode);
			tradeResult.setErrorMsg(errorMsg);
			tradeResult.setIsOtcTrade(false);
			tradeResult.setTradePriceStr(tradeResult.getTradePrice().toString());
			result.add(tradeResult);
		}
		return result;
	}
	
	//查询成交信息时回传客户代码
	public List<Map<String, Object>> findByConditions(Trade trade) {
		// Returns live trades as maps keyed by field name. tradeDate is passed as a single value,
		// not split on "#". The column positions read below must follow the select order of
		// tradeRepository.findByConditions: index 0 is the trade date and index 12 the sub-account
		// name.
		String instClientID = (String) session.getAttribute("instClientID");
		List<Object[]> objs = tradeRepository.findByConditions(
				PsUtil.convertToNull(trade.getTradeDate()),
				PsUtil.convertToNull(trade.getExchangeId()),
				PsUtil.convertToNull(trade.getInnerAccountID()),
				PsUtil.convertToNull(trade.getTraderID()),
				PsUtil.convertToNull(trade.getProductID()),
				PsUtil.convertToNull(trade.getDelivDate()),
				PsUtil.convertToNull(trade.getDirection()),
				trade.getOriginTradeID(),
				PsUtil.convertToNull(instClientID));
		List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
		if(CollectionUtils.isNotEmpty(objs)){
			for(int i=0;i<objs.size();i++){
				Object[] o = objs.get(i);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("tradeDate", o[0]);//委托时间
				map.put("exchangeId", o[1]);//交易所编号
				map.put("tradeId", o[2]);//成交编号
				map.put("direction", o[3]);//买卖方向
				map.put("subAccountId", o[4]);//投资者账号
				map.put("brokerId", o[5]);//经纪公司编号
				map.put("brokerageFirmName", o[6]);//经纪公司
				map.put("clientId", o[7]);//客户编号
				map.put("instrumentId", o[8]);//合约编号
				map.put("offsetFlag", o[9]);//开平仓标志
				map.put("hedgeFlag", o[10]);//投机套保标志
				map.put("tradePrice", o[11]);//成交价格
				map.put("subAccountName", o[12]);//子账户名称
				listMap.add(map);
			}
		}
		return listMap;
	}

	/**
	 * Serial IDs are drawn while holding both this instance's monitor and the TradeService class
	 * lock. The class lock keeps concurrent calls serialized even across separate instances.
	 */
	public synchronized BigDecimal getMaxId() {
		BigDecimal tradeId=new BigDecimal(0);
		synchronized (TradeService.class) {
			tradeId= new BigDecimal(GeneralSerialUtil.getSerialId());		
		}
		return tradeId;
	}

	// 计算经纪手续费
	private BigDecimal getBrokerFeeByCustom(Trade trade, List<String> list)
			throws ServiceException {
		// Computes the broker fee from custom strings at list indexes 2 and 3, with the
		// instrument's volume multiple. The instrument query must return exactly one row. The
		// result is also stored on the trade.
		BigDecimal value = new BigDecimal("0");


		List<Instrument> insts = getInstrument(trade);

		if (insts.size() != 1) {
			logger.error(ExceptionEnum.INST_ERROR.desc());
			throw new ServiceException(ExceptionEnum.INST_ERROR.code(),
					ExceptionEnum.INST_ERROR.desc());
		}

		Long volumeMultiple = insts.get(0).getVolumeMultiple();
		BigDecimal vm = new BigDecimal(volumeMultiple);
		logger.info("合约乘数： " + volumeMultiple.doubleValue());

		BigDecimal tradeFeeRate = new BigDecimal(list.get(2));
		BigDecimal tradeFeeAmt = new BigDecimal(list.get(3));

		// 手续费=成交价格*乘数*手续费率（不用除于100）+每笔手续费率
		value = trade.getTradePrice().multiply(vm);
		value = value.multiply(tradeFeeRate);
		value = value.setScale(8, 4);
		value = value.multiply(trade.getVolume());
		// setScale(4) has no rounding mode, so a product with more than four decimals throws
		// ArithmeticException. For example, volume 1 times amount "0.12345" throws.
		BigDecimal feeAmount = trade.getVolume().multiply(tradeFeeAmt)
				.setScale(4);
		value = value.add(feeAmount).setScale(2, 4);
		logger.info("经济交易手续费： " + value);
		trade.setBrokerTradeFee(value);
		return value;
	}

	/**
	 * Same formula as getBrokerFeeByCustom, using list indexes 2 and 3, but the multiple comes
	 * from the single matching product instead of the instrument. Used by the capital-account
	 * paths.
	 */
	private BigDecimal getCapBrokerFeeByCustom(Trade trade, List<String> list)
			throws ServiceException {
		BigDecimal value = new BigDecimal("0");

		List<Product> insts = getProduct(trade);
		if (insts.size() != 1) {
			logger.error("品种无效");
			throw new ServiceException(ExceptionEnum.INST_ERROR.code(),
					"品种无效");
		}

		BigDecimal vm = new BigDecimal(insts.get(0).getVolumeMultiple());
		logger.info("合约乘数： " + vm.toString());

		BigDecimal tradeFeeRate = new BigDecimal(list.get(2));
		BigDecimal tradeFeeAmt = new BigDecimal(list.get(3));

		// 手续费=成交价格*乘数*手续费率（不用除于100）+每笔手续费率
		value = trade.getTradePrice().multiply(vm);
		value = value.multiply(tradeFeeRate);
		value = value.setScale(8, 4);
		value = value.multiply(trade.getVolume());
		BigDecimal feeAmount = trade.getVolume().multiply(tradeFeeAmt)
				.setScale(4);
		value = value.add(feeAmount).setScale(2, 4);
		logger.info("经济交易手续费： " + value);
		trade.setBrokerTradeFee(value);
		return value;
	}

	// 计算交易手续费
	private BigDecimal getTradeFeeByCustom(Trade trade, List<String> list)
			throws ServiceException {
		// Computes the trade fee from custom strings at list indexes 0 and 1, with the
		// instrument's volume multiple and the same rounding steps as the broker fee. The result
		// is also written to the trade.
		BigDecimal value = new BigDecimal("0");

		List<Instrument> insts = getInstrument(trade);

		if (insts.size() != 1) {
			logger.error(ExceptionEnum.INST_ERROR.desc());
			throw new ServiceException(ExceptionEnum.INST_ERROR.code(),
					ExceptionEnum.INST_ERROR.desc());
		}

		Long volumeMultiple = insts.get(0).getVolumeMultiple();
		BigDecimal vm = new BigDecimal(volumeMultiple);
		logger.info("合约乘数： " + volumeMultiple.doubleValue());

		BigDecimal tradeFeeRate = new BigDecimal(list.get(0));
		BigDecimal tradeFeeAmt = new BigDecimal(list.get(1));

		// 手续费=成交价格*乘数*手续费率（不用除于100）+每笔手续费率
		value = trade.getTradePrice().multiply(vm);
		value = value.multiply(tradeFeeRate);
		value = value.setScale(8, 4);
		value = value.multiply(trade.getVolume());
		BigDecimal feeAmount = trade.getVolume().multiply(tradeFeeAmt)
				.setScale(4);
		value = value.add(feeAmount).setScale(2, 4);
		logger.info("交易手续费： " + value);
		trade.setTradeFee(value);
		return value;
	}

	/**
	 * Computes the capital-account trade fee from list indexes 0 and 1, with the product's volume
	 * multiple. getProduct must return exactly one product.
	 */
	private BigDecimal getCapTradeFeeByCustom(Trade trade, List<String> list)
			throws ServiceException {
		BigDecimal value = new BigDecimal("0");

		List<Product> insts = getProduct(trade);
		if (insts.size() != 1) {
			logger.error("品种无效");
			throw new ServiceException(ExceptionEnum.INST_ERROR.code(),
					"品种无效");
		}

		BigDecimal vm = new BigDecimal(insts.get(0).getVolumeMultiple());
		logger.info("合约乘数： " + vm.toString());

		BigDecimal tradeFeeRate = new BigDecimal(list.get(0));
		BigDecimal tradeFeeAmt = new BigDecimal(list.get(1));

		// 手续费=成交价格*乘数*手续费率（不用除于100）+每笔手续费率
		value = trade.getTradePrice().multiply(vm);
		value = value.multiply(tradeFeeRate);
		value = value.setScale(8, 4);
		value = value.multiply(trade.getVolume());
		BigDecimal feeAmount = trade.getVolume().multiply(tradeFeeAmt)
				.setScale(4);
		value = value.add(feeAmount).setScale(2, 4);
		logger.info("交易手续费： " + value);
		trade.setTradeFee(value);
		return value;
	}

	/**
	 * Computes the broker fee from the configured product fee set for the trade's inner account,
	 * exchange and product. It needs exactly one instrument and exactly one fee set, and each
	 * mismatch raises its own error code.
	 */
	public BigDecimal getBrokerFee(Trade trade) throws ServiceException {
		BigDecimal value = new BigDecimal("0");

		List<Instrument> insts = getInstrument(trade);

		if (insts.size() != 1) {
			logger.error(ExceptionEnum.INST_ERROR.desc());
			throw new ServiceException(ExceptionEnum.INST_ERROR.code(),
					ExceptionEnum.INST_ERROR.desc());
		}

		Long volumeMultiple = insts.get(0).getVolumeMultiple();
		BigDecimal vm = new BigDecimal(volumeMultiple);
		logger.info("合约乘数： " + volumeMultiple.doubleValue());

		List<ProductFeeSet> prods = getProductFeeSet(trade);

		if (prods.size() != 1) {
			logger.error(ExceptionEnum.PRODFEESET_ERROR.desc());
			throw new ServiceException(ExceptionEnum.PRODFEESET_ERROR.code(),
					ExceptionEnum.PRODFEESET_ERROR.desc());
		}

		BigDecimal tradeFeeRate = prods.get(0).getTradeFeeRate();
		BigDecimal tradeFeeAmt = prods.get(0).getTradeFeeAmt();

		logger.info("交易手续费率： " + tradeFeeRate);
		// 手续费=成交价格*乘数*手续费率（不用除于100）+每笔手续费率
		value = trade.getTradePrice().multiply(vm);
		value = value.multiply(tradeFeeRate);
		value = value.setScale(8, 4);
		value = value.multiply(trade.getVolume());
		BigDecimal feeAmount = trade.getVolume().multiply(tradeFeeAmt)
				.setScale(4);
		value = value.add(feeAmount).setScale(2, 4);
		logger.info("经济交易手续费： " + value);
		trade.setBrokerTradeFee(value);

		return value;
	}

	/**
	 * Matches instruments by exchange, product, instrument and product type. Callers require
	 * exactly one match, so a trade without a product type may match several.
	 */
	private List<Instrument> getInstrument(Trade trade) {

		List<Instrument> insts = new ArrayList<Instrument>();
		insts = instrumentRepository.findInstrumentByCondition(
				PsUtil.convertToNull(trade.getExchangeId()),
				PsUtil.convertToNull(trade.getProductID()),
				PsUtil.convertToNull(trade.getInstrumentId()),
				PsUtil.convertToNull(trade.getProductType()));
		return insts;
	}

	/**
	 * Looks up products by exchange and product ID with the literal "1" as the third filter. The
	 * Product object only carries the two IDs into the call, and the iterable result is copied
	 * into a list.
	 */
	private List<Product> getProduct(Trade trade) {
		Product product = new Product();
		product.setExchID(trade.getExchangeId());
		product.setProductID(trade.getProductID());
		Iterable<Product> iter = productRepository.findByQuery(
				PsUtil.convertToNull(product.getExchID()),
				PsUtil.convertToNull(product.getProductID()), "1");
		Iterator<Product> iterator = iter.iterator();
		return IteratorUtils.toArrayList(iterator, 0);
	}

	/**
	 * Fee sets are looked up by inner account, exchange and product, with an empty fourth
	 * argument. getBrokerFee requires exactly one result.
	 */
	private List<ProductFeeSet> getProductFeeSet(Trade trade) {

		List<ProductFeeSet> prods = new ArrayList<ProductFeeSet>();
		prods = productFeeSetService.queryByCondition(
				trade.getInnerAccountID(), trade.getExchangeId(),
				trade.getProductID(), "");
		return prods;
	}

    /**
     * 获取子账户品种手续费
     */
    private SubProductFeeSet getSubProductFeeSet(Trade trade) {
        // The institution comes from the session, not from the trade. The same trade can therefore
        // find a different sub-account fee set under another login.
        String instClientID = (String) session.getAttribute("instClientID");
        return subProductFeeSetService.findByPK(trade.getSubAccountId(), trade.getExchangeId(), trade.getProductID(),
                trade.getProductType(), instClientID);
    }

    /**
     * 计算交易手续费
     */
    public BigDecimal getTradeFee(Trade trade) throws ServiceException {
        // Computes the trade fee from the sub-account product fee set and the instrument's volume
        // multiple. It throws when the instrument count is not one or no fee set exists, and
        // stores the result on the trade.
        BigDecimal value = new BigDecimal("0");
        // 取得合约乘数
        List<Instrument> insts = getInstrument(trade);
        if (insts.size() != 1) {
            throw new ServiceException(ExceptionEnum.INST_ERROR.code(), ExceptionEnum.INST_ERROR.desc());
        }
        Long volumeMultiple = insts.get(0).getVolumeMultiple();
        BigDecimal vm = new BigDecimal(volumeMultiple.longValue());

        logger.info("合约乘数： " + volumeMultiple.doubleValue());

        SubProductFeeSet subProductFeeSet = getSubProductFeeSet(trade);
        if (null == subProductFeeSet) {
            throw new ServiceException(ExceptionEnum.SUBPRODFEESET_ERROR.code(),
                    ExceptionEnum.SUBPRODFEESET_ERROR.desc());
        }

        BigDecimal tradeFeeRate = subProductFeeSet.getTradeFeeRate();
        BigDecimal tradeFeeAmt = subProductFeeSet.getTradeFeeAmt();
        logger.info("交易手续费率： " + tradeFeeRate);

        // 计算交易手续费
        value = trade.getTradePrice().multiply(vm);
        value = value.multiply(tradeFeeRate);
        value = value.setScale(8, BigDecimal.ROUND_HALF_UP);
        value = value.multiply(trade.getVolume());

        // As in the custom variants, setScale(4) without a rounding mode throws
        // ArithmeticException when volume × per-lot amount has more than four decimals.
        BigDecimal feeAmount = trade.getVolume().multiply(tradeFeeAmt).setScale(4);
        value = value.add(feeAmount).setScale(2, BigDecimal.ROUND_HALF_UP);

        logger.info("交易手续费： " + value);

        trade.setTradeFee(value);
        return value;
    }

    /**
     * 用户查询本账户成交数量
     */
    @Override
    public List<Map<String, Object>> dealCount(Map<String, Object> map) {

        // map must contain "instClientID"; toString on a missing value throws
        // NullPointerException. The user comes from the session.
        String instClientID = map.get("instClientID").toString();
        String userID = (String) session.getAttribute("userId");

        //查询用户用户类型，判断用户类型分别进行有无用户查询。
        List<TradeUser> userType = tradeRepository.findUserType(PsUtil.convertToNull(userID), PsUtil.convertToNull(instClientID));
        List<Object[]> objs = new ArrayList<Object[]>();
        // A trader-type user gets counts limited to that user. Any other type, or no user record,
        // gets counts for the whole sub-account and institution.
        if (userType != null && !userType.isEmpty()) {
            if (userType.get(0).getUserType().equals(UserTypeEnum.CN_TRADER.getStringValue())) {
                //有用户查询
                objs = tradeRepository.dealCountByUserType((String) map.get("subAccountID"), (String) map.get("settleDate"), instClientID, userID);
            } else {
                objs = tradeRepository.dealCount((String) map.get("subAccountID"), (String) map.get("settleDate"), instClientID);
            }
        } else {//无用户查询
            objs = tradeRepository.dealCount((String) map.get("subAccountID"), (String) map.get("settleDate"), instClientID);
        }

        // No rows returns null rather than an empty list, so callers must check for null.
        if (CollectionUtils.isEmpty(objs)) {
            return null;
        }
        double sumVolume = 0;
        double tradeMoney = 0;
        double tradeFee = 0;

        List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
        // Each row becomes a map with columns 0 to 12. Volume, amount and fee are also summed as
        // doubles into a final totals row, which has blank text in every other column.
        for (int i = 0; i < objs.size(); i++) {
            Object[] obj = objs.get(i);


            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("subAccountID", obj[0]);
            dataMap.put("settleDate", obj[1]);
            dataMap.put("exchID", obj[2]);
            dataMap.put("productID", obj[3]);
            dataMap.put("instrumentId", obj[4]);
            dataMap.put("direction", obj[5]);
            dataMap.put("offsetFlag", obj[6]);
            dataMap.put("hedgeFlag", obj[7]);
            dataMap.put("tradePrice", obj[8]);
            dataMap.put("volume", obj[9]);
            dataMap.put("tradeMoney", obj[10]);
            dataMap.put("tradeFee", obj[11]);
            dataMap.put("instClientID", obj[12]);
            listMap.add(dataMap);

            // Volume and amount must be non-null numbers. Example: rows with volumes 3 and 2 and
            // fees null and 1.5 give totals of 5.0 and 1.5.
            sumVolume = sumVolume + Double.parseDouble(obj[9].toString());
            tradeMoney = tradeMoney + Double.parseDouble(obj[10].toString());
            // A null or empty fee counts as zero in the sum. The "0" is written back only after
            // dataMap has taken the original value, so the map keeps the null.
            if (obj[11] == null || "".equals(obj[11].toString())) {
                obj[11] = "0";
            }
            tradeFee = tradeFee + Double.parseDouble(obj[11].toString());
        }
        Map<String, Object> tmpEntity = new HashMap<String, Object>();
        tmpEntity.put("subAccountID", "");
        tmpEntity.put("settleDate", "");
        tmpEntity.put("exchID", "");
        tmpEntity.put("productID", "");
        tmpEntity.put("instrumentId", "");
        tmpEntity.put("direction", "");
        tmpEntity.put("offsetFlag", "");
        tmpEntity.put("hedgeFlag", "");
        tmpEntity.put("tradePrice", "");
        tmpEntity.put("volume", sumVolume);
        tmpEntity.put("tradeMoney", tradeMoney);
        tmpEntity.put("tradeFee", tradeFee);
        tmpEntity.put("instClientID", "");


        listMap.add(tmpEntity);
        return listMap;
    }

    /**
     * 成交记录
     */
    public List<Trade> findTradeQuery(Trade trade, String type) {
        // Builds detail rows plus one "小计" subtotal row per group. type "2" groups the session
        // user's trades, "1" groups per sub capital account found for the trade user, and "0"
        // groups per account in a matching business group. Any other type returns an empty list.
        List<Trade> finalList = new ArrayList<Trade>();
        String instClientID = (String) session.getAttribute("instClientID");
        String userID = (String) session.getAttribute("userId");
        // The session institution takes precedence; the trade's institution is used only when the
        // session has none.
        if (null == instClientID) {
            instClientID = trade.getInstClientID();
        }
        String subAccountID = PsUtil.convertToNull(trade.getSubAccountId());

        List<Object[]> objList = new ArrayList<Object[]>();
        List<TradeUser> tradeList = tradeRepository.findUserType(PsUtil.convertToNull(userID), PsUtil.convertToNull(instClientID));
        String userType = "";
        if (!tradeList.isEmpty()) {
            userType = tradeList.get(0).getUserType();
        }
        List<Trade> groub = new ArrayList<Trade>();
        // type must be non-null, since equals is called on it.
        if (type.equals("2")) {
            if (UserTypeEnum.CN_TRADER.getStringValue().equals(userType)) {//有用户查询
                objList = tradeRepository.findTradeGroupByUserID(PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), subAccountID, PsUtil.convertToNull(instClientID), PsUtil.convertToNull(trade.getEndDate()), userID);
            } else {//无用户查询
                objList = tradeRepository.findTradeGroup(PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), subAccountID, PsUtil.convertToNull(instClientID), PsUtil.convertToNull(trade.getEndDate()));
            }
        } else if (type.equals("1")) {
            List<SubCapitalAccount> subCapitalAccountList = subAccountCapitalRepository.findSubByTradeUser(PsUtil.convertToNull(instClientID),
                    PsUtil.convertToNull(subAccountID));
            for (SubCapitalAccount subCapitalAccount : subCapitalAccountList) {
                List<Object[]> tmp = tradeRepository.findTradeGroup(PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), subCapitalAccount.getSubAccountID(), PsUtil.convertToNull(subCapitalAccount.getInstClientID()), PsUtil.convertToNull(trade.getEndDate()));
                objList.addAll(tmp);
            }
        } else if (type.equals("0")) {
            List<SubCapitalAccount> subCapitalAccountList = subAccountCapitalRepository.findSubByBuisnessGroup(PsUtil.convertToNull(instClientID));
            for (SubCapitalAccount subCapitalAccount : subCapitalAccountList) {
                boolean flag = false;
                // Accounts with no group list are skipped. The list is comma-separated. An account
                // qualifies when any entry equals the sub-account filter, or there is no filter,
                // and its institution matches, or no institution is set. For example, "A,B" with
                // filter "B" qualifies.
                if (subCapitalAccount.getSubAccountGroupID() == null || subCapitalAccount.getSubAccountGroupID().equals("")) {
                    continue;
                }
                String subAccountGroupID[] = subCapitalAccount.getSubAccountGroupID().split(",");
                for (int i = 0; i < subAccountGroupID.length; i++) {
                    if ((subAccountGroupID[i].equals(subAccountID) || PsUtil.convertToNull(subAccountID) == null)
                            && (subCapitalAccount.getInstClientID().equals(instClientID) || PsUtil.convertToNull(instClientID) == null)) {
                        flag = true;
                        break;
                    }
                }
                if (flag == true) {
                    List<Object[]> tmp = tradeRepository.findTradeGroup(PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), subCapitalAccount.getSubAccountID(), PsUtil.convertToNull(subCapitalAccount.getInstClientID()), PsUtil.convertToNull(trade.getEndDate()));
                    objList.addAll(tmp);
                }
            }
        }
        // Each grouped row supplies sub-account (0), volume (1), fee (2), institution (3) and end
        // date (4). An empty fee becomes "0" before parsing.
        for (int i = 0; i < objList.size(); i++) {
            Object[] obj = objList.get(i);
            Trade t = new Trade();
            String subAccountId = com.obverex.orgClear.util.StringUtils.convertToString(obj[0]);
            String volume = com.obverex.orgClear.util.StringUtils.convertToString(obj[1]);
            String tradeFee = com.obverex.orgClear.util.StringUtils.convertToString(obj[2]);
            String endDate = com.obverex.orgClear.util.StringUtils.convertToString(obj[4]);
            if ("".equals(tradeFee)) {
                tradeFee = "0";
            }

            String tradeInstClientID = com.obverex.orgClear.util.StringUtils.convertToString(obj[3]);
            t.setTradeDate("小计");
            t.setInstClientID(tradeInstClientID);
            t.setSubAccountId(subAccountId);
            t.setEndDate(endDate);
            t.setVolume(NumberUtils.formatBigDecimal(new BigDecimal(volume), 2));
            t.setTradeFee(NumberUtils.formatBigDecimal(new BigDecimal(tradeFee), 2));
            groub.add(t);
        }
        for (Trade t : groub) {
            // Detail rows for a group are queried by the group's end date. list.get(0) then needs
            // at least one detail row, or an IndexOutOfBoundsException follows. The subtotal takes
            // its institution from that first row and is added after the details.
            List<Trade> list = tradeRepository.findTradeQuery(PsUtil.convertToNull(t.getEndDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), t.getSubAccountId(), t.getInstClientID());
            finalList.addAll(mark(list));
            t.setInstClientID(list.get(0).getInstClientID());
            finalList.add(t);
        }
        return finalList;
    }

    /**
     * Formats each trade's volume to 0 places and price to 3 in place, and returns the same list.
     */
    public List<Trade> mark(List<Trade> tmp) {
        for (int i = 0; i < tmp.size(); i++) {
            tmp.get(i).setVolume(NumberUtils.formatBigDecimal(tmp.get(i).getVolume(), 0));
            tmp.get(i).setTradePrice(NumberUtils.formatBigDecimal(tmp.get(i).getTradePrice(), 3));
        }
        return tmp;
    }

    /**
     * Same formatting as mark for export rows, and also sets tradeIdStr. tradeId must be non-null.
     */
    public List<TmpTradeQuery> mark1(List<TmpTradeQuery> tmp) {
        for (int i = 0; i < tmp.size(); i++) {
            tmp.get(i).setVolume(NumberUtils.formatBigDecimal(tmp.get(i).getVolume(), 0));
            tmp.get(i).setTradePrice(NumberUtils.formatBigDecimal(tmp.get(i).getTradePrice(), 3));
            tmp.get(i).setTradeIdStr(tmp.get(i).getTradeId().toString());
        }
        return tmp;
    }

    /**
     * 导出成交记录
     */
    public List<TmpTradeQuery> exportByConditions(Trade trade, String type) {
        // Export variant of findTradeQuery. It builds the same groups and detail rows, formats the
        // subtotal fee to 3 places instead of 2 and copies the sub-account name from the first
        // detail row. It then appends a grand-total row and formats every row for display.
        String instClientID = (String) session.getAttribute("instClientID");
        String userID = (String) session.getAttribute("userId");
        if (null == instClientID) {
            instClientID = trade.getInstClientID();
        }

        List<TradeUser> tradeList = tradeRepository.findUserType(PsUtil.convertToNull(userID), PsUtil.convertToNull(instClientID));
        String userType = "";
        if (!tradeList.isEmpty()) {
            userType = tradeList.get(0).getUserType();
        }
        List<TmpTradeQuery> finalList = new ArrayList<TmpTradeQuery>();
        String subAccountID = PsUtil.convertToNull(trade.getSubAccountId());

        List<Object[]> objList = new ArrayList<Object[]>();
        List<TmpTradeQuery> groub = new ArrayList<TmpTradeQuery>();
        if (type.equals("2")) {
            if (UserTypeEnum.CN_TRADER.getStringValue().equals(userType)) {//有用户查询
                objList = tradeRepository.findTradeGroupByUserID(PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), subAccountID, PsUtil.convertToNull(instClientID), PsUtil.convertToNull(trade.getEndDate()), userID);
            } else {//无用户查询
                objList = tradeRepository.findTradeGroup(PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), subAccountID, PsUtil.convertToNull(instClientID), PsUtil.convertToNull(trade.getEndDate()));
            }
        } else if (type.equals("1")) {
            List<SubCapitalAccount> subCapitalAccountList = subAccountCapitalRepository.findSubByTradeUser(PsUtil.convertToNull(instClientID), PsUtil.convertToNull(subAccountID));
            for (SubCapitalAccount subCapitalAccount : subCapitalAccountList) {
                List<Object[]> tmp = tradeRepository.findTradeGroup(PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), subCapitalAccount.getSubAccountID(), PsUtil.convertToNull(subCapitalAccount.getInstClientID()), PsUtil.convertToNull(trade.getEndDate()));
                objList.addAll(tmp);
            }
        } else if (type.equals("0")) {
            List<SubCapitalAccount> subCapitalAccountList = subAccountCapitalRepository.findSubByBuisnessGroup(PsUtil.convertToNull(instClientID));
            for (SubCapitalAccount subCapitalAccount : subCapitalAccountList) {
                boolean flag = false;
                if (subCapitalAccount.getSubAccountGroupID() == null || subCapitalAccount.getSubAccountGroupID().equals("")) {
                    continue;
                }
                String subAccountGroupID[] = subCapitalAccount.getSubAccountGroupID().split(",");
                for (int i = 0; i < subAccountGroupID.length; i++) {
                    if ((subAccountGroupID[i].equals(subAccountID) || PsUtil.convertToNull(subAccountID) == null)
                            && (subCapitalAccount.getInstClientID().equals(instClientID) || PsUtil.convertToNull(instClientID) == null)) {
                        flag = true;
                        break;
                    }
                }
                if (flag == true) {
                    List<Object[]> tmp = tradeRepository.findTradeGroup(PsUtil.convertToNull(trade.getTradeDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), subCapitalAccount.getSubAccountID(), PsUtil.convertToNull(subCapitalAccount.getInstClientID()), PsUtil.convertToNull(trade.getEndDate()));
                    objList.addAll(tmp);
                }
            }
        }

        for (int i = 0; i < objList.size(); i++) {
            Object[] obj = objList.get(i);
            TmpTradeQuery t = new TmpTradeQuery();
            String subAccountId = com.obverex.orgClear.util.StringUtils.convertToString(obj[0]);
            String volume = com.obverex.orgClear.util.StringUtils.convertToString(obj[1]);
            String tradeFee = com.obverex.orgClear.util.StringUtils.convertToString(obj[2]);
            String tradeInstClientID = com.obverex.orgClear.util.StringUtils.convertToString(obj[3]);
            String endDate = com.obverex.orgClear.util.StringUtils.convertToString(obj[4]);
            if ("".equals(tradeFee)) {
                tradeFee = "0";
            }
            t.setInstClientID(tradeInstClientID);
            t.setTradeDate("小计");
            t.setSubAccountId(subAccountId);
            t.setVolume(NumberUtils.formatBigDecimal(new BigDecimal(volume), 2));
            t.setTradeFee(NumberUtils.formatBigDecimal(new BigDecimal(tradeFee), 3));
            t.setEndDate(endDate);
            groub.add(t);
        }
        for (TmpTradeQuery t : groub) {
            List<TmpTradeQuery> list = tradeRepository.exportByConditions(PsUtil.convertToNull(t.getEndDate()), PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getDirection()), t.getSubAccountId(), t.getInstClientID());
            finalList.addAll(mark1(list));
            t.setInstClientID(list.get(0).getInstClientID());
            t.setSubAccountName(list.get(0).getSubAccountName());
            finalList.add(t);
        }
        // totalTrade supplies the total row's labels. Its volume and fee are overwritten below
        // with sums over this list's detail rows.
        TmpTradeQuery all = totalTrade(trade);
        all.setTradeFee(NumberUtils.formatBigDecimal(all.getTradeFee(), 2));

        BigDecimal volume = BigDecimal.ZERO;
        BigDecimal tradeFee = BigDecimal.ZERO;
        for (TmpTradeQuery entity : finalList) {

            // Only detail rows feed the totals; subtotal rows are marked by the "小计" date text.
            // Every row's trade date must be non-null, and detail volumes must be non-null.
            if (!entity.getTradeDate().equals("小计")){
                volume = entity.getVolume().add(volume);

                if (entity.getTradeFee() != null) {
                    tradeFee = entity.getTradeFee().add(tradeFee);
                    entity.setTradeFeeStr(entity.getTradeFee().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                } else {
                    // A null fee is shown as the literal 待结算 instead of a number, and it adds
                    // nothing to the total.
                    entity.setTradeFeeStr("待结算");
                }
            } else {
                if (entity.getTradeFee() != null) {
                    entity.setTradeFeeStr(entity.getTradeFee().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                } else {
                    entity.setTradeFeeStr("待结算");
                }
            }

        }
        all.setVolume(volume);
        all.setTradeFee(tradeFee);
        all.setTradeFeeStr(tradeFee.setScale(2, BigDecimal.ROUND_HALF_UP).toString());

        finalList.add(all);

        for (int i = 0; i < finalList.size(); i++) {
            finalList.get(i).setVolume(NumberUtils.formatBigDecimal(finalList.get(i).getVolume(), 0));
            if (finalList.get(i).getTradePrice() != null) {
                finalList.get(i).setTradePrice(NumberUtils.formatBigDecimal(finalList.get(i).getTradePrice(), 2));
                // The pattern groups thousands and keeps three decimals, so 12345.67 becomes
                // "12,345.670". Only rows with a price, which excludes subtotal and total rows,
                // get a price string and blank-for-null hedge and offset flags.
                DecimalFormat df = new DecimalFormat(",##0.000");
                finalList.get(i).setTradePriceStr(df.format(finalList.get(i).getTradePrice()));
                if(finalList.get(i).getHedgeFlag() == null) {
                    finalList.get(i).setHedgeFlag("");
                }
                if(finalList.get(i).getOffsetFlag() == null) {
                    finalList.get(i).setOffsetFlag("");
                }
            }
        }
        return finalList;
    }


    /**
     * Builds a total row from live trades for one trade date, sub-account and exchange. The
     * institution comes from the session when present. Volume and fee are summed with rounding
     * half-up to 2 places at each step, and null fees are skipped.
     */
    public TmpTradeQuery totalTrade(Trade trade) {
        String instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID) {
            instClientID = trade.getInstClientID();
        }
        List<Trade> tmp = this.tradeRepository.findTradeQuery(
                PsUtil.convertToNull(trade.getTradeDate()),
                PsUtil.convertToNull(trade.getExchangeId()),
                PsUtil.convertToNull(trade.getDirection()),
                PsUtil.convertToNull(trade.getSubAccountId()),
                PsUtil.convertToNull(instClientID));
        for (int i = 0; i < tmp.size(); i++) {

            tmp.get(i).setTradePrice(NumberUtils.formatBigDecimal(tmp.get(i).getTradePrice(), 3));
        }
        BigDecimal volume = new BigDecimal("0");
        BigDecimal tradeFee = new BigDecimal("0");
        if (tmp != null && !tmp.isEmpty()) {
            for (int i = 0; i < tmp.size(); i++) {
            	//合计成交量
                volume = volume.add(tmp.get(i).getVolume()).setScale(2, BigDecimal.ROUND_HALF_UP);
                if(tmp.get(i).getTradeFee()!=null && !"".equals(tmp.get(i).getTradeFee())){
                	//合计手续费
                	tradeFee = tradeFee.add(tmp.get(i).getTradeFee()).setScale(2, BigDecimal.ROUND_HALF_UP);
                }
            }
        }
        // The first constructor argument is the row's label; the totals go into the volume and fee
        // slots.
        return new TmpTradeQuery("\u5408\u8ba1", "", "", "", "", "", "", "", "", "", "", "", volume.setScale(2, BigDecimal.ROUND_HALF_UP), tradeFee.setScale(2, BigDecimal.ROUND_HALF_UP), "");
    }

    /**
     * Like totalTrade but for an export row query. Volumes are formatted to 0 places before
     * summing, and the text columns are filled with "--".
     */
    @Override
    public TmpTradeQuery totalTradeQuery(TmpTradeQuery trade) {

        String instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID) {
            instClientID = trade.getInstClientID();
        }
        List<Trade> tmp = this.tradeRepository.findTradeQuery(
                PsUtil.convertToNull(trade.getTradeDate()),
                PsUtil.convertToNull(trade.getExchangeId()),
                PsUtil.convertToNull(trade.getDirection()),
                PsUtil.convertToNull(trade.getSubAccountId()),
                PsUtil.convertToNull(instClientID));
        for (int i = 0; i < tmp.size(); i++) {
            tmp.get(i).setVolume(NumberUtils.formatBigDecimal(tmp.get(i).getVolume(), 0));
            tmp.get(i).setTradePrice(NumberUtils.formatBigDecimal(tmp.get(i).getTradePrice(), 3));
        }
        BigDecimal tradePrice = new BigDecimal("0");
        BigDecimal volume = new BigDecimal("0");
        BigDecimal tradeFee = new BigDecimal("0");
        if (tmp != null && tmp.size() > 0) {
            for (int i = 0; i < tmp.size(); i++) {
                tradePrice = tradePrice.add(tmp.get(i).getTradePrice()).setScale(3, BigDecimal.ROUND_HALF_UP);
                volume = volume.add(tmp.get(i).getVolume()).setScale(2, BigDecimal.ROUND_HALF_UP);
                if (tmp.get(i).getTradeFee() != null) {
                    tradeFee = tradeFee.add(tmp.get(i).getTradeFee()).setScale(2, BigDecimal.ROUND_HALF_UP);
                }
            }
        }
        return new TmpTradeQuery("--", "--", "--", "--",
                "--", "--", "--", "--",
                "--", "--", "--", "--",
                volume.setScale(2, BigDecimal.ROUND_HALF_UP), tradeFee.setScale(2, BigDecimal.ROUND_HALF_UP), "--");
    }

	/**
	 * Records an OTC trade for a capital account. It rejects duplicates in the OTC store. An open
	 * must pass the funds check, and a close must pass the position check for its offset flag. The
	 * trade is then saved and pushed to sync. The returned trade carries error code 99 and
	 * isOtcTrade false.
	 */
	@Override
    public Trade addOutCapTrade(Trade trade) throws ServiceException {
        List<OTCTrade> tmpTradeList = otcTradeRepository.checkCapTrade(trade.getTradeDate(), trade.getExchangeId(), trade.getDirection(), trade.getOriginTradeID(), trade.getInstClientID(), trade.getInvestorId());
        if (tmpTradeList.size() > 0) {
            throw new ServiceException(ExceptionEnum.UNIQUE_CONSTRAINT_ERROR.code(), "\u5df2\u5b58\u5728\u8be5\u6210\u4ea4\u5355\u4fe1\u606f\uff0c\u4e0d\u53ef\u91cd\u590d\u65b0\u589e");
        } else {
            trade.setTradePrice(new BigDecimal(trade.getTradePriceStr()));
            // Opening needs available funds of at least calUsedMoney, converted into the account's
            // currency. Any other offset flag is checked against the existing position instead.
            if (OffsetFlagEnum.CN_OPEN.getStringValue().equals(trade.getOffsetFlag())) {
                // 判断资金账号可用资金
                OperInvestorAccount operAccount = tradeRepository.findOperInvestorAccount(trade.getInstClientID(), trade.getInvestorId());
                if (operAccount == null) {
                    throw new ServiceException(2, "\u6ca1\u6709\u8be5\u8d44\u91d1\u8d26\u53f7\u4fe1\u606f\uff01");
                } else if (operAccount.getAvailable() < calUsedMoney(trade, operAccount.getCurrency()).doubleValue()) {
                    throw new ServiceException(3, "\u8be5\u8d44\u91d1\u8d26\u53f7\u53ef\u7528\u8d44\u91d1\u4e0d\u8db3\uff01");
                }

            } else {
                // 判断资金账号对应合约持仓量
                OperClientPosition operPosition = tradeRepository.findOperClientPosition(trade.getInstClientID(), trade.getExchangeId(), trade.getInvestorId(), trade.getProductID(), trade.getInstrumentId(), trade.getDirection(), trade.getHedgeFlag());
                // No position for this account, instrument, direction and hedge flag rejects the
                // close. Offset flags other than the three handled below pass with no volume
                // check.
                if (operPosition == null) {
                    throw new ServiceException(2, "\u6ca1\u6709\u8be5\u5408\u7ea6\u7684\u6301\u4ed3\u4fe1\u606f\uff01");
                } else {
                    // 平仓
                    if (OffsetFlagEnum.CN_OFFSET.getStringValue().equals(trade.getOffsetFlag())) {
                        // Outside the SHFE and INE exchange values, the closable amount is
                        // position minus frozen closing; for example, 10 minus 3 leaves 7, so
                        // volume 8 is refused. For SHFE and INE, today's position and frozen
                        // amounts are excluded. Position 10, today 4, frozen 3 with today-frozen 1
                        // gives 10 − 2 − 4 = 4.
                        if (!trade.getExchangeId().equals(ExchEnum.CN_SHFE.getStringValue()) && !trade.getExchangeId().equals(ExchEnum.CN_INE.getStringValue())) {
                            if (new BigDecimal(operPosition.getPosition()).subtract(new BigDecimal(operPosition.getFrozenClosing())).doubleValue() < trade.getVolume().doubleValue()) {
                                throw new ServiceException(3, "\u8be5\u8d44\u91d1\u8d26\u53f7\u6301\u4ed3\u4e0d\u8db3\uff01");
                            }
                        } else {
                            if (new BigDecimal(operPosition.getPosition()).subtract(new BigDecimal(operPosition.getFrozenClosing()).subtract(operPosition.getTodayFrozenClosing())).subtract(operPosition.getTodayPosition()).doubleValue() < trade.getVolume().doubleValue()) {
                                throw new ServiceException(3, "\u8be5\u8d44\u91d1\u8d26\u53f7\u6301\u4ed3\u4e0d\u8db3\uff01");
                            }
                        }
                    } else if (OffsetFlagEnum.CN_OT.getStringValue().equals(trade.getOffsetFlag())) {// 平今
                        // Closing today's position allows todayPosition minus todayFrozenClosing.
                        // For example, 5 − 2 leaves 3 closable.
                        if (operPosition.getTodayPosition().subtract(operPosition.getTodayFrozenClosing()).doubleValue() < trade.getVolume().doubleValue()) {
                            throw new ServiceException(3, "\u8be5\u8d44\u91d1\u8d26\u53f7\u6301\u4ed3\u4e0d\u8db3\uff01");
                        }
                    } else if (OffsetFlagEnum.CN_OY.getStringValue().equals(trade.getOffsetFlag()))// 平昨
                    {
                        // Closing yesterday's position uses the same formula as the SHFE and INE
                        // branch above.
                        if (new BigDecimal(operPosition.getPosition()).subtract(new BigDecimal(operPosition.getFrozenClosing()).subtract(operPosition.getTodayFrozenClosing())).subtract(operPosition.getTodayPosition()).doubleValue() < trade.getVolume().doubleValue()) {
                            throw new ServiceException(3, "\u8be5\u8d44\u91d1\u8d26\u53f7\u6301\u4ed3\u4e0d\u8db3\uff01");
                        }
                    }
                }
            }

            OTCTrade tmpTrade = new OTCTrade();
            tmpTrade.setOperateDate(DateUtils.currentDate());
            tmpTrade.setOperateTime(DateUtils.currentTime());

            String userId = (String) session.getAttribute("userId");
            tmpTrade.setOperateId(userId);
            tmpTrade.setClientId(trade.getClientId());
            tmpTrade.setDirection(trade.getDirection());
            tmpTrade.setInnerAccountID(trade.getInvestorId());
            tmpTrade.setExchangeId(trade.getExchangeId());
            tmpTrade.setHedgeFlag(trade.getHedgeFlag());
            tmpTrade.setInstClientID(trade.getInstClientID());
            tmpTrade.setInstrumentId(trade.getInstrumentId());
            tmpTrade.setInvestorId(trade.getInvestorId());
            // 资产单元代码
            tmpTrade.setUserID(trade.getUserID());
            tmpTrade.setOffsetFlag(trade.getOffsetFlag());

            // 生成成交单号
            String orderId = "OTC" + getSysDate();
            // The order number is "OTC", then the trading day, then the OTC row count plus one. A
            // count of 41 gives the suffix "42". A null trading day puts the text "null" into the
            // number.
            int otcId = otcTradeRepository.findCount();
            otcId += 1;
            orderId += String.valueOf(otcId);
            tmpTrade.setOrderSysID(orderId);

            tmpTrade.setOrderPriceType(trade.getOrderPriceType());
            tmpTrade.setOriginTradeID(trade.getOriginTradeID());
            tmpTrade.setOtVolume(trade.getOtVolume());
            tmpTrade.setParticipantId(trade.getParticipantId());
            tmpTrade.setProductFlag(trade.getProductFlag());
            tmpTrade.setProductID(trade.getProductID());
            tmpTrade.setErrorCode(new BigDecimal(99));
            tmpTrade.setTradeDate(trade.getTradeDate());
            tmpTrade.setTradeingDate(trade.getTradeingDate());
            tmpTrade.setTradeingTime(trade.getTradeingTime());
            tmpTrade.setTradePrice(trade.getTradePrice());
            // 成交源
            tmpTrade.setTradeSrc("2");
            // The same userID was already set above; this repeats the assignment.
            tmpTrade.setUserID(trade.getUserID());
            tmpTrade.setTradingType("1");
            // 交易策略
            tmpTrade.setStrategyID(trade.getStrategyID());
            tmpTrade.setStrategyBatch(trade.getStrategyBatch());
            tmpTrade.setVolume(trade.getVolume());
            // The row is saved first, then otcTradeRealtime pushes it only if its trade date is
            // the current trading day.
            otcTradeRepository.save(tmpTrade);
            otcTradeRealtime(tmpTrade);

            trade.setErrorCode(new BigDecimal(99));
            trade.setIsOtcTrade(false);
            trade.setErrorMsg(" ");
            return trade;
        }

    }

    /**
     * Sub-account counterpart of addOutCapTrade. It uses the OTC sub-trade duplicate check, copies
     * innerAccountID from the trade instead of the investor ID, and clears report rows for the
     * trade date after saving. The funds and position checks are the same.
     */
    @Override
    public Trade addOutTrade(Trade trade) throws ServiceException {
        List<OTCTrade> tmpTradeList = otcTradeRepository.checkSubTrade(trade.getTradeDate(), trade.getExchangeId(), trade.getDirection(), trade.getOriginTradeID(), trade.getInstClientID(), trade.getInvestorId());
        if (tmpTradeList.size() > 0) {
            throw new ServiceException(ExceptionEnum.UNIQUE_CONSTRAINT_ERROR.code(), "\u5df2\u5b58\u5728\u8be5\u6210\u4ea4\u5355\u4fe1\u606f\uff0c\u4e0d\u53ef\u91cd\u590d\u65b0\u589e");
        } else {
            trade.setTradePrice(new BigDecimal(trade.getTradePriceStr()));
            if (OffsetFlagEnum.CN_OPEN.getStringValue().equals(trade.getOffsetFlag())) {
                // 判断资金账号可用资金
                OperInvestorAccount operAccount = tradeRepository.findOperInvestorAccount(trade.getInstClientID(), trade.getInvestorId());
                if (operAccount == null) {
                    throw new ServiceException(2, "\u6ca1\u6709\u8be5\u8d44\u4ea7\u5355\u5143\u4fe1\u606f\uff01");
                } else if (operAccount.getAvailable() < calUsedMoney(trade, operAccount.getCurrency()).doubleValue()) {
                    throw new ServiceException(3, "\u8be5\u8d44\u4ea7\u5355\u5143\u53ef\u7528\u8d44\u91d1\u4e0d\u8db3\uff01");
                }

            } else {
                // 判断资金账号对应合约持仓量
                OperClientPosition operPosition = tradeRepository.findOperClientPosition(trade.getInstClientID(), trade.getExchangeId(), trade.getInvestorId(), trade.getProductID(), trade.getInstrumentId(), trade.getDirection(), trade.getHedgeFlag());
                if (operPosition == null) {
                    throw new ServiceException(2, "\u6ca1\u6709\u8be5\u5408\u7ea6\u7684\u6301\u4ed3\u4fe1\u606f\uff01");
                } else {
                    // 平仓
                    if (OffsetFlagEnum.CN_OFFSET.getStringValue().equals(trade.getOffsetFlag())) {
                        if (!trade.getExchangeId().equals(ExchEnum.CN_SHFE.getStringValue()) && !trade.getExchangeId().equals(ExchEnum.CN_INE.getStringValue())) {
                            if (new BigDecimal(operPosition.getPosition()).subtract(new BigDecimal(operPosition.getFrozenClosing())).doubleValue() < trade.getVolume().doubleValue()) {
                                throw new ServiceException(3, "\u8be5\u8d44\u4ea7\u5355\u5143\u6301\u4ed3\u4e0d\u8db3\uff01");
                            }
                        } else {
                            if (new BigDecimal(operPosition.getPosition()).subtract(new BigDecimal(operPosition.getFrozenClosing()).subtract(operPosition.getTodayFrozenClosing())).subtract(operPosition.getTodayPosition()).doubleValue() < trade.getVolume().doubleValue()) {
                                throw new ServiceException(3, "\u8be5\u8d44\u4ea7\u5355\u5143\u6301\u4ed3\u4e0d\u8db3\uff01");
                            }
                        }
                    } else if (OffsetFlagEnum.CN_OT.getStringValue().equals(trade.getOffsetFlag())) {// 平今
                        if (operPosition.getTodayPosition().subtract(operPosition.getTodayFrozenClosing()).doubleValue() < trade.getVolume().doubleValue()) {
                            throw new ServiceException(3, "\u8be5\u8d44\u4ea7\u5355\u5143\u6301\u4ed3\u4e0d\u8db3\uff01");
                        }
                    } else if (OffsetFlagEnum.CN_OY.getStringValue().equals(trade.getOffsetFlag()))// 平昨
                    {
                        if (new BigDecimal(operPosition.getPosition()).subtract(new BigDecimal(operPosition.getFrozenClosing()).subtract(operPosition.getTodayFrozenClosing())).subtract(operPosition.getTodayPosition()).doubleValue() < trade.getVolume().doubleValue()) {
                            throw new ServiceException(3, "\u8be5\u8d44\u4ea7\u5355\u5143\u6301\u4ed3\u4e0d\u8db3\uff01");
                        }
                    }
                }
            }

            OTCTrade tmpTrade = new OTCTrade();
            tmpTrade.setOperateDate(DateUtils.currentDate());
            tmpTrade.setOperateTime(DateUtils.currentTime());

            String userId = (String) session.getAttribute("userId");
            tmpTrade.setOperateId(userId);
            tmpTrade.setClientId(trade.getClientId());
            tmpTrade.setDirection(trade.getDirection());
            tmpTrade.setInnerAccountID(trade.getInnerAccountID());
            tmpTrade.setExchangeId(trade.getExchangeId());
            tmpTrade.setHedgeFlag(trade.getHedgeFlag());
            tmpTrade.setInstClientID(trade.getInstClientID());
            tmpTrade.setInstrumentId(trade.getInstrumentId());
            tmpTrade.setInvestorId(trade.getInvestorId());
            tmpTrade.setOffsetFlag(trade.getOffsetFlag());
            // 生成成交单号
            String orderId = "OTC" + getSysDate();
            int otcId = otcTradeRepository.findCount();
            otcId += 1;
            orderId += String.valueOf(otcId);
            tmpTrade.setOrderSysID(orderId);
            tmpTrade.setUserID(trade.getUserID());
            tmpTrade.setOrderPriceType(trade.getOrderPriceType());
            tmpTrade.setOriginTradeID(trade.getOriginTradeID());
            tmpTrade.setOtVolume(trade.getOtVolume());
            tmpTrade.setParticipantId(trade.getParticipantId());
            tmpTrade.setProductFlag(trade.getProductFlag());
            tmpTrade.setProductID(trade.getProductID());
            tmpTrade.setErrorCode(new BigDecimal(99));
            tmpTrade.setTradeDate(trade.getTradeDate());
            tmpTrade.setTradeingDate(trade.getTradeingDate());
            tmpTrade.setTradeingTime(trade.getTradeingTime());
            tmpTrade.setTradePrice(trade.getTradePrice());
            // 成交源
            tmpTrade.setTradeSrc("2");

            tmpTrade.setTradingType("1");
            tmpTrade.setVolume(trade.getVolume());
            // 交易策略
            tmpTrade.setStrategyID(trade.getStrategyID());
            tmpTrade.setStrategyBatch(trade.getStrategyBatch());
            otcTradeRepository.save(tmpTrade);
            otcTradeRealtime(tmpTrade);

            trade.setErrorCode(new BigDecimal(99));
            trade.setIsOtcTrade(false);
            trade.setErrorMsg(" ");

            // Report rows are cleared only after the OTC row is saved and pushed.
            subPositionReportRepository.deleteByOnlySettleDate(trade.getTradeDate());

            return trade;
        }

    }

    //计算成交单的占用资金（手续费加保证金或权利金），并换算成指定币种
    private BigDecimal calUsedMoney(Trade trade, String currency) throws ServiceException {
        // Returns fee plus margin (or premium) for a proposed trade, converted into currency and
        // rounded half-up to 3 places. Rates are looked up by instrument first, then by product.
        // The volume multiple comes from the product, not the instrument. Each result is logged to
        // MajorLog.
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

        // Options take the premium and underlying-margin path. Every other product type takes the
        // fee-plus-margin path.
        if (instrumentList.get(0).getProductType().equals(ProductTypeEnum.CN_OPTIONS.getStringValue())) {//期权
            OperInvestorOptionFee operInvestorOptionFee = new OperInvestorOptionFee();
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
                // Option fee = volume × (multiple × price × open fee rate + open fee amount). For
                // example, 2 × (10 × 50 × 0.001 + 1) = 3.
                operInvestorOptionFee = operInvestorOptionFeeList.get(0);
            }
            //手续费
            fee = trade.getVolume().multiply(volumeMutilple.multiply(trade.getTradePrice()).multiply(operInvestorOptionFee.getOpenFeeRate())
                    .add(operInvestorOptionFee.getOpenFeeAmt()));

            // A buyer pays fee plus premium, where premium = multiple × volume × price.
            if (trade.getDirection().equals(DirectionEnum.CN_BUY.getStringValue())) {//买期权
                BigDecimal premium = BigDecimal.ZERO;
                premium = volumeMutilple.multiply(trade.getVolume().multiply(trade.getTradePrice()));
                usedMoney = fee.add(premium);
            } else {//卖期权
                BigDecimal premium = BigDecimal.ZERO;
                premium = volumeMutilple.multiply(trade.getVolume().multiply(trade.getTradePrice()));
                BigDecimal virtual = BigDecimal.ZERO;
                // The underlying ID and strike are cut from the instrument ID with dashes removed.
                // For example, "m2409-C-3000" becomes "m2409C3000". The text after the last 'C'
                // gives strike 3000, and the part before it gives underlying "m2409".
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
                    // The underlying price is the market data pre-settle price, falling back to
                    // the settle price on the trade date before the current trading day. It stays
                    // zero when neither exists.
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
                    // Underlying margin = volume × (multiple × underlying price × short margin
                    // rate + short margin amount). With volume 1, multiple 10, price 3100 and rate
                    // 0.1, this gives 3100.
                    BigDecimal futureMargin = trade.getVolume().multiply(volumeMutilple.multiply(futureSettlePrice).multiply(
                            operInvestorMargin.getShortMarginRate()).add(operInvestorMargin.getShortMarginAmt()));
                    virtual = (strikePrice.subtract(futureSettlePrice)).max(BigDecimal.ZERO).multiply(volumeMutilple);
                    // Margin = max(underlying margin − half the out-of-money value, half the
                    // underlying margin) + premium. Continuing the example, strike 3200 gives 100
                    // × 10 = 1000 out of the money, so max(3100 − 500, 1550) = 2600, plus the
                    // premium.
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
                    // The put branch uses the long margin rate. It also mirrors the out-of-money
                    // value to max(underlying − strike, 0) × multiple; the margin formula below is
                    // the same. An option type that is neither call nor put leaves usedMoney at
                    // zero.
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

            // Non-option margin uses the long rates for a buy and the short rates otherwise, each
            // with the same instrument-then-product fallback as the fee rate.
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
                // Margin = volume × (multiple × price × rate + amount). Volume 2, multiple 10,
                // price 4000 and rate 0.1 give 8000. A fee rate of 0.0001 with 1 per lot gives 10,
                // so usedMoney is 8010.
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
        // The product is read again to get its trade currency. The first exchange-rate row from
        // that currency to the account's currency converts the result; at rate 1, 8010 stays
        // 8010.000.
        produstList = productRepository.getProductByProductID(trade.getExchangeId(), trade.getProductID());
        if (produstList.isEmpty()) {
            throw new ServiceException(3, "该品种不存在！");
        }
        List<ExchangeRate> exchangeRateList;
        exchangeRateList = exchangeRateRepository.findCurExchangeRate(produstList.get(0).getTradeCurrency(), currency);
        if (exchangeRateList.isEmpty()) {
            throw new ServiceException(3, "币种" + produstList.get(0).getTradeCurrency() + "转换到币种" + currency + "的汇率不存在！");
        }
        usedMoney = usedMoney.multiply(exchangeRateList.get(0).getExchangeRate()).setScale(3, BigDecimal.ROUND_HALF_UP);

        // The log records trade date, trade number, exchange, direction and the computed amount.
        // operInfo adds the session details before the save.
        MajorLog log = new MajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_TRADE.getStringValue(),
                "结算日期" + trade.getTradeDate() + "成交单号" + trade.getOriginTradeID() + "交易所" + trade.getExchangeId() + "买卖方向" + trade.getDirection() + "计算的占用资金为： " + usedMoney);
        log = operInfo.setInfo(session, log);
        majorLogRepository.save(log);

        return usedMoney;
    }

    /**
     * Pushes a saved OTC trade to the sync command service as "DbInsOTCTrade". Nothing is sent
     * when the status table is empty or the trade date differs from its trading day. A missing
     * userID is taken from the session.
     */
    private void otcTradeRealtime(OTCTrade otcTrade) {
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            if (otcTrade.getTradeDate().compareTo(syncSystemStatus.getTradingDay()) != 0) {//成交日期与阶段表中日期不同
                return;
            }
            if (otcTrade.getUserID() == null) {
                otcTrade.setUserID((String) session.getAttribute("userId"));
            }
            syncTbCommand.setCommandType("DbInsOTCTrade");
            // An inner account that is null or equal to the investor ID is sent as an empty
            // string. This changes the in-memory object after otcTradeRepository.save has already
            // run.
            if (null != otcTrade.getInnerAccountID() && !otcTrade.getInnerAccountID().equals(otcTrade.getInvestorId())) {
                setFieldNameAndContent(otcTrade, syncTbCommand);
            } else {
                //无内部账户或内部账户与投资者代码一致时
                otcTrade.setInnerAccountID("");
                setFieldNameAndContent(otcTrade, syncTbCommand);
            }

            // The command service receives one map holding the comma-joined field names and field
            // values.
            List<Map<String, String>> tmp = new ArrayList<>();
            Map<String, String> tmpMap = new HashMap<>();
            tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
            tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
            tmp.add(tmpMap);
            tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
        }
    }

    /**
     * Builds 20 comma-separated column names and 20 matching values. The 16 trade values are
     * followed by ErrorCode "0" and three empty fields. A value containing a comma would shift
     * every later column, and null values become the text "null".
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
     * Returns the trading day of the first system status row, or null when the table is empty.
     * Callers differ on null: isOtcTrade becomes false, and OTC order numbers get the text "null".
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
     * True when the history store has at least one row with the same trade date, direction,
     * exchange and original trade ID. Institution and investor are not filtered.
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
     * Live-store duplicate check that also filters by institution and investor. Its third filter
     * is always null.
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

	
	/**
	 * True when the trade has no inner account. Otherwise the sub capital account for the
	 * institution and sub-account must exist. Without an inner account of its own, any
	 * AccountRelation must list the trade's inner account; with one, it must equal the trade's
	 * inner account. Anything else is false.
	 */
	@Override
	public Boolean checkInnerAccountID(Trade trade) {
		if(trade.getInnerAccountID() == null){
			return true;
		}
		SubCapitalAccount tmp = null;
		tmp = capitalAccountSequenceRepository.findSubCapitalAccount(trade.getInstClientID(), trade.getSubAccountId());
		if(tmp != null){
			if(tmp.getInnerAccountID() == null){
				List<AccountRelation> accountRelationList = capitalAccountSequenceRepository.findAccountRelation(tmp.getInstClientID(), tmp.getSubAccountID());
				Boolean flag = false;
				for(AccountRelation accountRelation :accountRelationList){
					if(accountRelation.getInnerAccountID().equals(trade.getInnerAccountID())){
						flag = true;
						break;
					}
				}
				return flag;
			}
			if(tmp.getInnerAccountID().equals(trade.getInnerAccountID())){
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public List<Trade> findBulkTrade(Trade trade) {
		// Returns capital-account trades whose volume is not yet fully allocated to sub-accounts.
		// Each is cut down to its remaining volume.
		String settleDate = getSysDate();
		Map<String, Trade> subTradeMap = new HashMap<>();
		List<Trade> result = new ArrayList<>();
		List<OTCTrade> OTCTradeList = otcTradeRepository.findAllOTCTrade();
		List<Trade> subList = tradeRepository.getOperSubTrade(PsUtil.convertToNull(trade.getInstClientID()),
									   null,
									   null,
									   null,
									   null,
									   null,
									   null,
									   "00:00:00",
									   "23:59:59");
		// Rows of trade type "4" take their original trade ID from the OTC row whose order number
		// matches. Every sub row's date becomes the trading day, so the map keys below line up
		// with the capital keys.
		for(Trade entity : subList) {
			if (entity.getTradeType().equals("4")) {
				for (OTCTrade OTCTrade1 : OTCTradeList) {
					if (OTCTrade1.getOrderSysID().equals(entity.getOrderId())) {
						entity.setOriginTradeID(OTCTrade1.getOriginTradeID());
					}
				}
			}
			entity.setTradeDate(settleDate);
		}
		// Imported sub trades for the trading day join the sub list, so they also count as
		// allocated volume.
		List<Trade> tmpSubList = tradeRepository.findTradeBySrc(settleDate, PsUtil.convertToNull(trade.getInstClientID())
				, null, null, null, null, null, null, "00:00:00", "23:59:59");
		subList.addAll(tmpSubList);
		for(Trade entity :subList){
			// Key is institution, trading day, trade number, exchange and direction. The date part
			// is the same for every entry, so a later sub row with the same key replaces the
			// earlier one, but only presence is checked.
			subTradeMap.put(entity.getInstClientID()+"-"+settleDate+"-"+entity.getOriginTradeID()+"-"+entity.getExchangeId()+"-"+entity.getDirection(), entity);
		}
		List<Trade> capList = new ArrayList<>();
		List<Trade> tmpList = new ArrayList<>();
		if(trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0){
			tmpList = tradeRepository.getOperCapTradeReverseTime(PsUtil.convertToNull(trade.getInstClientID()),
					PsUtil.convertToNull(trade.getInnerAccountID()),
					PsUtil.convertToNull(trade.getExchangeId()),
					PsUtil.convertToNull(trade.getProductID()),
					PsUtil.convertToNull(trade.getInstrumentId()),
					PsUtil.convertToNull(trade.getDirection()),
					PsUtil.convertToNull(trade.getOffsetFlag()),
					PsUtil.convertToNull(trade.getStartTradeingTime()),
					PsUtil.convertToNull(trade.getEndTradeingTime()));
		}
		else{
			tmpList = tradeRepository.getOperCapTrade(PsUtil.convertToNull(trade.getInstClientID()),
					PsUtil.convertToNull(trade.getInnerAccountID()),
					PsUtil.convertToNull(trade.getExchangeId()),
					PsUtil.convertToNull(trade.getProductID()),
					PsUtil.convertToNull(trade.getInstrumentId()),
					PsUtil.convertToNull(trade.getDirection()),
					PsUtil.convertToNull(trade.getOffsetFlag()),
					PsUtil.convertToNull(trade.getStartTradeingTime()),
					PsUtil.convertToNull(trade.getEndTradeingTime()));
		}
		// Capital rows get the same OTC trade-number substitution, then are kept when the
		// trade-number filter is absent or appears as a substring. For example, "123" matches
		// "00123".
		for(Trade entity : tmpList){
			if (entity.getTradeType().equals("4")) {
				for (OTCTrade OTCTrade1 : OTCTradeList) {
					if (OTCTrade1.getOrderSysID().equals(entity.getOrderId())) {
						entity.setOriginTradeID(OTCTrade1.getOriginTradeID());
					}
				}
			}
			entity.setTradeDate(settleDate);
			if(trade.getOriginTradeID() != null){
				if(entity.getOriginTradeID().contains(trade.getOriginTradeID())){
					capList.add(entity);
				}
			}
			else{
				capList.add(entity);
			}
		}
		List<HisTrade> tmpCapList = new ArrayList<>();
		if(trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0) {
			tmpCapList = tradeRepository.findHisTradeBySrcReverseTime(settleDate,
					PsUtil.convertToNull(trade.getInstClientID()),
					PsUtil.convertToNull(trade.getInnerAccountID()),
					PsUtil.convertToNull(trade.getExchangeId()),
					PsUtil.convertToNull(trade.getProductID()),
					PsUtil.convertToNull(trade.getInstrumentId()),
					PsUtil.convertToNull(trade.getDirection()),
					PsUtil.convertToNull(trade.getOffsetFlag()),
					PsUtil.convertToNull(trade.getStartTradeingTime()),
					PsUtil.convertToNull(trade.getEndTradeingTime()));
		}
		else{
			tmpCapList = tradeRepository.findHisTradeBySrc(settleDate, PsUtil.convertToNull(trade.getInstClientID())
				, PsUtil.convertToNull(trade.getInnerAccountID()), PsUtil.convertToNull(trade.getExchangeId())
				, PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId())
				, PsUtil.convertToNull(trade.getDirection()), PsUtil.convertToNull(trade.getOffsetFlag())
				, PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
		}
		// History capital rows for the trading day are converted with changeHisTradeToTrade and
		// filtered the same way.
		for(HisTrade hisTrade :tmpCapList){
			Trade tmpTrade = changeHisTradeToTrade(hisTrade);
			if(trade.getOriginTradeID() != null){
				if(tmpTrade.getOriginTradeID().contains(trade.getOriginTradeID())){
					capList.add(tmpTrade);
				}
			}
			else{
				capList.add(tmpTrade);
			}
		}
		for(Trade entity :capList){
//			如果丛表没有，则直接加入结果
			if(!subTradeMap.containsKey(entity.getInstClientID()+"-"+settleDate+"-"+entity.getOriginTradeID()+"-"+entity.getExchangeId()+"-"+entity.getDirection()) ){
				entity.setTradePriceStr(entity.getTradePrice().stripTrailingZeros().toPlainString());
				result.add(entity);
				continue;
			}
			else{
				// Subtracts the volume of every sub row with the same institution, trade number,
				// exchange and direction. For example, capital 10 with subs 3 and 4 leaves 3. The
				// loop stops once the remainder reaches zero or less.
				for(Trade subTrade :subList){
					if(subTrade.getInstClientID().equals(entity.getInstClientID())
							&& subTrade.getOriginTradeID().equals(entity.getOriginTradeID())
							&& subTrade.getExchangeId().equals(entity.getExchangeId())
							&& subTrade.getDirection().equals(entity.getDirection())){
						entity.setVolume(entity.getVolume().subtract(subTrade.getVolume()));
						if(entity.getVolume().compareTo(BigDecimal.ZERO)<=0){
							break;
						}
					}
				}
				// Only a positive remainder is returned, and the entity's volume now holds that
				// remainder.
				if(entity.getVolume().compareTo(BigDecimal.ZERO)>0){
					entity.setTradePriceStr(entity.getTradePrice().stripTrailingZeros().toPlainString());
					result.add(entity);
				}
			}
		}
		return result;
	}

	/**
	 * Maps a HisTrade to a Trade for allocation matching. Investor ID fills innerAccountID and
	 * brokerage firm fills both brokerId and instClientID. tradeSrc is set to "2" and then
	 * replaced by the row's own source, so a null source ends null.
	 */
	public Trade changeHisTradeToTrade(HisTrade hisTrade){
		Trade trade = new Trade();
		trade.setBrokerId(hisTrade.getBrokerageFirmID());
		trade.setInstClientID(hisTrade.getBrokerageFirmID());
		trade.setInnerAccountID(hisTrade.getInvestorID());
		trade.setTradeDate(hisTrade.getSettleDate());
		trade.setOriginTradeID(hisTrade.getTradeID());
		trade.setTradeingDate(hisTrade.getTradingDay());
		trade.setTradeingTime(hisTrade.getTradeTime());
		trade.setTradeSrc("2");
		trade.setExchangeId(hisTrade.getExchID());
		trade.setProductID(hisTrade.getProductID());
		trade.setInstrumentId(hisTrade.getInstrumentID());
		trade.setDirection(hisTrade.getDirection());
		trade.setOffsetFlag(hisTrade.getOffsetFlag());
		trade.setHedgeFlag(hisTrade.getHedgeFlag());
		trade.setTradePrice(hisTrade.getTradePrice());
		trade.setVolume(hisTrade.getTradeVolume());
		trade.setUserID(hisTrade.getUserID());
		trade.setTradeingDate(hisTrade.getTradingDay());
		trade.setTradeingTime(hisTrade.getTradeTime());
		trade.setTradeSrc(hisTrade.getTradeSrc());
		trade.setTradeFee(hisTrade.getUsedFee());
		return trade;
	}

	// 导出成交
	@Override
	public List<Trade> exportExcelBulkTrade(Trade trade) {
		// Exports the unallocated list from findBulkTrade with institution short names added. The
		// session institution replaces the filter when present. Volumes are rounded to whole lots,
		// prices lose trailing zeros, and a null sub-account becomes empty text.
		String instClientID = (String) session.getAttribute("instClientID");
		if(null != instClientID){
			trade.setInstClientID(instClientID);
		}
		List<Trade> result = findBulkTrade(trade);
		List<InstClient> instClientList = instClientRepository.findByQuery(PsUtil.convertToNull(instClientID),null,null);
		for(Trade trade1 : result){
			for(InstClient instClient : instClientList){
				if(instClient.getInstClientID().equals(trade1.getInstClientID())){
					trade1.setInstClientAbbrName(instClient.getInstClientAbbrName());
					break;
				}
			}
			trade1.setVolume(trade1.getVolume().setScale(0, BigDecimal.ROUND_HALF_UP));
			trade1.setTradePrice(trade1.getTradePrice().stripTrailingZeros());
			if(trade1.getSubAccountId() == null){
				trade1.setSubAccountId("");
			}
		}
		return result;
	}

	// 导入资产单元成交单Excel，逐行校验后返回待新增的成交单列表，出错时返回errCode和errMsg
	public Map<String, Object> uploadExcel(InputStream in) throws ServiceException, IOException {
		// Reads only the .xls format through HSSFWorkbook. The first bad row stops the import and
		// returns errCode "1" with a message; the workbook is closed on every return, but the
		// stream only after a full pass. A full pass returns the new trades under "data" without
		// saving them, and saveUploadData saves them later.
		Map<String, Object> result = new HashMap<String, Object>();
		List<Trade> tradeList = new ArrayList<Trade>();
		HSSFWorkbook hssfWorkbook = null;
		// 创建HSSFWorkbook对象,excel2003版本，暂不支持2007版本
		hssfWorkbook = new HSSFWorkbook(in);
		// 获取Excel文档中第一个表单(下标从0开始)
		HSSFSheet hssfSheet = hssfWorkbook.getSheetAt(0);
		// A missing first sheet counts as an empty file.
		if (hssfSheet == null) {
			hssfWorkbook.close();
			result.put("errCode", "1");
			result.put("errMsg", "excel文件为空");
			return result;
		}
		// 下标为1的行为标题行，用于校验文件类型
		HSSFRow hssfFirstRow = hssfSheet.getRow(1);
		if (hssfFirstRow == null) {
			hssfWorkbook.close();
			result.put("errCode", "1");
			result.put("errMsg", "excel文件为空");
			return result;
		} else {
			HSSFCell cell = hssfFirstRow.getCell(0);
			// Row 1, cell 0 must contain the title text, or the file is rejected as the wrong
			// template. Like the text columns below, it is read with getStringCellValue, which
			// throws on a numeric cell.
			if (cell == null || cell.getStringCellValue().isEmpty()
					|| !cell.getStringCellValue().contains("资产单元成交单批量维护")) {
				hssfWorkbook.close();
				result.put("errCode", "1");
				result.put("errMsg", "导入文件非资产单元成交单批量维护对应文件");
				return result;
			}
		}
		// Every reference table is loaded once into maps before the row loop. Each row is then
		// checked by map lookups instead of queries. Keys join the IDs with "-".
		Map<String, InstClient> instClientMap = new HashMap<String, InstClient>();
		List<InstClient> instClientList = instClientRepository.findByQuery(null, null, null);
		for (InstClient instClient : instClientList) {
			instClientMap.put(instClient.getInstClientID(), instClient);
		}
		Map<String, CapitalAccount> capitalAccountMap = new HashMap<String, CapitalAccount>();
		List<CapitalAccount> capitalAccountList = capitalAccountRepository.findActiveCapitalAccount(null);
		for (CapitalAccount capitalAccount : capitalAccountList) {
			capitalAccountMap.put(capitalAccount.getInstClientID() + "-" + capitalAccount.getInnerAccountID(),
					capitalAccount);
		}
		Map<String, SubCapitalAccount> subCapitalAccountMap = new HashMap<String, SubCapitalAccount>();
		List<SubCapitalAccount> subCapitalAccountList = subCapitalAccountRepository.findAllIsActive(null);
		for (SubCapitalAccount subCapitalAccount : subCapitalAccountList) {
			subCapitalAccountMap.put(subCapitalAccount.getInstClientID() + "-" + subCapitalAccount.getSubAccountID(),
					subCapitalAccount);
		}
		Map<String, Exchange> exchangeMap = new HashMap<String, Exchange>();
		List<Exchange> exchangeList = exchangeRepository.findAllExchange();
		for (Exchange exchange : exchangeList) {
			exchangeMap.put(exchange.getExchID(), exchange);
		}
		Map<String, Instrument> instrumentMap = new HashMap<String, Instrument>();
		List<Instrument> instrumentList = instrumentRepository.findByCondition(null, null);
		for (Instrument instrument : instrumentList) {
			instrumentMap.put(instrument.getExchID() + "-" + instrument.getInstrumentID(), instrument);
		}
		Map<String, TradeUser> tradeUserMap = new HashMap<String, TradeUser>();
		// Trade users are fetched with literal role and status arguments and keyed by institution
		// and user. Column 14 must name one of them.
		List<TradeUser> tradeUserList = tradeUserRepository.findByRoleAndUserID("9", null, null, "1");
		for (TradeUser tradeUser : tradeUserList) {
			tradeUserMap.put(tradeUser.getInstClientID() + "-" + tradeUser.getUserID(), tradeUser);
		}
		Map<String, UserAccount> userAccountMap = new HashMap<String, UserAccount>();
		List<UserAccount> userAccountList = userAccountRepository.findTraderUserAccount();
		for (UserAccount userAccount : userAccountList) {
			userAccountMap.put(userAccount.getInstClientID() + "-" + userAccount.getInnerAccountID() + "-"
					+ userAccount.getUserID(), userAccount);
		}
		// 场外功能
		List<OTCTrade> OTCTradeList = otcTradeRepository.findAllOTCTrade();
		// Capital trades for the trading day, from the live store plus the history store, keyed
		// without a sub-account. Every imported row must match one of them.
		String settleDate = getSysDate();
		Map<String, Trade> capTradeMap = new HashMap<String, Trade>();
		List<Trade> capList = tradeRepository.getOperCapTrade(null, null, null, null, null, null, null, "00:00:00",
				"23:59:59");
		for (Trade entity : capList) {
			if (entity.getTradeType().equals("4")) {
				for (OTCTrade OTCTrade : OTCTradeList) {
					if (OTCTrade.getOrderSysID().equals(entity.getOrderId())) {
						entity.setOriginTradeID(OTCTrade.getOriginTradeID());
					}
				}
			}
		}
		List<HisTrade> tmpCapList = tradeRepository.findHisTradeBySrc(settleDate, null, null, null, null, null, null,
				null, "00:00:00", "23:59:59");
		for (HisTrade hisTrade : tmpCapList) {
			capList.add(changeHisTradeToTrade(hisTrade));
		}

		for (Trade entity : capList) {
			capTradeMap.put(
					entity.getInstClientID() + "-" + settleDate + "-" + entity.getOriginTradeID() + "-"
							+ entity.getExchangeId() + "-" + entity.getDirection(),
					entity);
		}
		// Sub-account trades are keyed with their sub-account, so the same capital trade may be
		// assigned once to each sub-account.
		Map<String, Trade> subTradeMap = new HashMap<String, Trade>();
		List<Trade> subList = tradeRepository.getOperSubTrade(null, null, null, null, null, null, null, "00:00:00",
				"23:59:59");
		for (Trade entity : subList) {
			if (entity.getTradeType().equals("4")) {
				for (OTCTrade OTCTrade : OTCTradeList) {
					if (OTCTrade.getOrderSysID().equals(entity.getOrderId())) {
						entity.setOriginTradeID(OTCTrade.getOriginTradeID());
					}
				}
			}
		}
		List<Trade> tmpSubList = tradeRepository.findTradeBySrc(settleDate, null, null, null, null, null, null, null,
				"00:00:00", "23:59:59");
		subList.addAll(tmpSubList);
		for (Trade entity : subList) {
			subTradeMap.put(entity.getInstClientID() + "-" + entity.getSubAccountId() + "-" + settleDate + "-"
					+ entity.getOriginTradeID() + "-" + entity.getExchangeId() + "-" + entity.getDirection(), entity);
		}
		// 数据从下标为4的行开始
		for (int i = 4; i <= hssfSheet.getLastRowNum(); i++) {
			// Data starts at row index 4, and null rows are skipped. Columns: 0 institution, 1
			// owning institution (presence only), 2 date, 3 time, 4 trade number, 5 capital
			// account, 6 sub-account, 7 exchange, 8 instrument, 9 direction, 10 offset, 11 hedge,
			// 12 volume, 13 price, 14 trader.
			if (hssfSheet.getRow(i) != null) {
				HSSFRow row = hssfSheet.getRow(i);
				BigDecimal volume = BigDecimal.ZERO;
				BigDecimal tradePrice = BigDecimal.ZERO;
				Trade capTrade = new Trade();

				if (row.getCell(0) == null || row.getCell(0).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "机构代码为空，导入失败");
					return result;
				}
				String instClientID = row.getCell(0).getStringCellValue().trim();
				if (!instClientMap.containsKey(instClientID)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "未查询到机构：" + instClientID + " 信息!");
					return result;
				}
				if (row.getCell(1) == null || row.getCell(1).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "所属机构为空，导入失败");
					return result;
				}
				if (row.getCell(2) == null || row.getCell(2).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交日期为空，导入失败");
					return result;
				}
				String tradingDay = row.getCell(2).getStringCellValue().trim();
				if (!checkTradingDay(tradingDay)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交日期格式有误");
					return result;
				}
				if (row.getCell(3) == null || row.getCell(3).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交时间为空，导入失败");
					return result;
				}
				String tradingTime = row.getCell(3).getStringCellValue().trim();
				if (!checkTradingTime(tradingTime)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交时间格式有误");
					return result;
				}
				if (row.getCell(5) == null || row.getCell(5).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "资金账号为空，导入失败");
					return result;
				}
				String innerAccountID = row.getCell(5).getStringCellValue().trim();
				if (!capitalAccountMap.containsKey(instClientID + "-" + innerAccountID)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "未查询到机构:" + instClientID + "下的资金账号：" + innerAccountID + " 信息");
					return result;
				}
				// The client ID is taken from the capital account's account ID, not from the file.
				String clientID = capitalAccountMap.get(instClientID + "-" + innerAccountID).getAccountID();
				if (row.getCell(6) == null || row.getCell(6).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "资产单元为空，导入失败");
					return result;
				}
				String subAccountID = row.getCell(6).getStringCellValue().trim();
				if (!subCapitalAccountMap.containsKey(instClientID + "-" + subAccountID)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "未查询到机构:" + instClientID + "下的资产单元：" + subAccountID + " 信息");
					return result;
				}
				Trade trade = new Trade();
				trade.setInstClientID(instClientID);
				trade.setInnerAccountID(innerAccountID);
				trade.setSubAccountId(subAccountID);
				// Checks that the capital account is bound to the sub-account, using the same
				// rules as checkInnerAccountID.
				if (!checkInnerAccountID(trade)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "资金账号:" + innerAccountID + "下未绑定资产单元" + subAccountID);
					return result;
				}
				if (row.getCell(7) == null || row.getCell(7).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "交易所代码为空，导入失败");
					return result;
				}
				String exchID = row.getCell(7).getStringCellValue().trim();
				if (!exchangeMap.containsKey(exchID)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "未查询到交易所：" + exchID + " 信息");
					return result;
				}
				// Column 4 is read after the exchange, because the allowed trade-number format
				// depends on the exchange.
				if (row.getCell(4) == null || row.getCell(4).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交编号为空，导入失败");
					return result;
				}
				String originTradeID = row.getCell(4).getStringCellValue().trim();
				if (!checkOriginTradeID(originTradeID, exchID)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交编号格式有误");
					return result;
				}
				if (row.getCell(8) == null || row.getCell(8).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "合约代码为空，导入失败");
					return result;
				}
				String instrumentID = row.getCell(8).getStringCellValue().trim();
				if (!instrumentMap.containsKey(exchID + "-" + instrumentID)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "未查询到交易所" + exchID + "下的合约代码：" + instrumentID + " 信息");
					return result;
				}
				String productID = instrumentMap.get(exchID + "-" + instrumentID).getProductID();
				if (row.getCell(9) == null || row.getCell(9).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "买卖方向为空，导入失败");
					return result;
				}
				String direction = row.getCell(9).getStringCellValue().trim();
				if (!direction.equals("买") && !direction.equals("卖")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "买卖方向格式有误");
					return result;
				}
				// The direction text is mapped to the enum code before any key is built, so the
				// lookups match the stored direction values.
				if (direction.equals("买")) {
					direction = DirectionEnum.CN_BUY.getStringValue();
				}
				if (direction.equals("卖")) {
					direction = DirectionEnum.CN_SELL.getStringValue();
				}

				if (row.getCell(10) == null || row.getCell(10).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "开平标志为空，导入失败");
					return result;
				}

				String offsetFlag = row.getCell(10).getStringCellValue().trim();
				if (!offsetFlag.equals("开仓") && !offsetFlag.equals("平仓") && !offsetFlag.equals("平今")
						&& !offsetFlag.equals("平昨")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "开平标志格式有误");
					return result;
				}
				// The four offset texts map to "0", "1", "3" and "4".
				if (offsetFlag.equals("开仓")) {
					offsetFlag = "0";
				}
				if (offsetFlag.equals("平仓")) {
					offsetFlag = "1";
				}
				if (offsetFlag.equals("平今")) {
					offsetFlag = "3";
				}
				if (offsetFlag.equals("平昨")) {
					offsetFlag = "4";
				}
				if (row.getCell(11) == null || row.getCell(11).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "投保标志为空，导入失败");
					return result;
				}
				String hedgeFlag = row.getCell(11).getStringCellValue().trim();
				if (!hedgeFlag.equals("投机") && !hedgeFlag.equals("套利") && !hedgeFlag.equals("套保")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "投保标志格式有误");
					return result;
				}
				// The three hedge texts map to "1", "2" and "3".
				if (hedgeFlag.equals("投机")) {
					hedgeFlag = "1";
				}
				if (hedgeFlag.equals("套利")) {
					hedgeFlag = "2";
				}
				if (hedgeFlag.equals("套保")) {
					hedgeFlag = "3";
				}
				if (row.getCell(12) == null) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交数量为空，导入失败");
					return result;
				}
				String volumeStr = "";
				// A text cell is trimmed. A numeric cell is converted through BigDecimal's exact
				// double value, so 5.0 gives "5" but 5.5 gives "5.5" and fails checkVolume. Any
				// other cell type leaves "" and fails the check.
				if (row.getCell(12).getCellType() == HSSFCell.CELL_TYPE_STRING) {
					if (row.getCell(12).getStringCellValue().trim().equals("")) {
						hssfWorkbook.close();
						result.put("errCode", "1");
						result.put("errMsg", "成交数量为空，导入失败");
						return result;
					}
					volumeStr = row.getCell(12).getStringCellValue().trim();
				} else {
					if (row.getCell(12).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
						volumeStr = new BigDecimal(row.getCell(12).getNumericCellValue()).toPlainString();
					}
				}
				if (!checkVolume(volumeStr)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交数量格式有误");
					return result;
				}
				volume = new BigDecimal(volumeStr).setScale(0, BigDecimal.ROUND_HALF_UP);
				if (row.getCell(13) == null) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交价格为空，导入失败");
					return result;
				}
				String tradePriceStr = "";
				if (row.getCell(13).getCellType() == HSSFCell.CELL_TYPE_STRING) {
					if (row.getCell(13).getStringCellValue().trim().equals("")) {
						hssfWorkbook.close();
						result.put("errCode", "1");
						result.put("errMsg", "成交价格为空，导入失败");
						return result;
					}
					tradePriceStr = row.getCell(13).getStringCellValue().trim();
				} else {
					if (row.getCell(13).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
						// A numeric price cell uses Double's string form. 3500.0 gives "3500.0",
						// which passes, but 12345678.0 gives "1.2345678E7", which fails
						// checktradePrice.
						tradePriceStr = String.valueOf(row.getCell(13).getNumericCellValue());
					}
				}
				if (!checktradePrice(tradePriceStr)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交价格格式有误");
					return result;
				}
				// Scale 8 does not affect the match below, because compareTo ignores scale.
				tradePrice = new BigDecimal(tradePriceStr).setScale(8, BigDecimal.ROUND_HALF_UP);
				if (row.getCell(14) == null || row.getCell(14).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "交易员为空，导入失败");
					return result;
				}
				String userID = row.getCell(14).getStringCellValue().trim();
				if (!tradeUserMap.containsKey(instClientID + "-" + userID)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "未查询到机构:" + instClientID + "下的交易员：" + userID + " 信息");
					return result;
				}
				if (!userAccountMap.containsKey(instClientID + "-" + subAccountID + "-" + userID)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "资产单元:" + subAccountID + "下未绑定交易员" + userID);
					return result;
				}
				// The row must name a capital trade on the current trading day and must not
				// already be allocated to this sub-account, including earlier rows of this same
				// file.
				if (!capTradeMap
						.containsKey(instClientID + "-" + settleDate + "-" + originTradeID + "-" + exchID + "-" + direction)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "找不到机构" + instClientID + "资金账号" + settleDate + "的成交单号:" + originTradeID
							+ "交易所:" + exchID + "买卖方向:" + direction);
					return result;
				}
				if (subTradeMap.containsKey(instClientID + "-" + subAccountID + "-" + settleDate + "-" + originTradeID + "-"
						+ exchID + "-" + direction)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg",
							"机构" + instClientID + "资产单元" + subAccountID + " " + settleDate + "的成交单号:" + originTradeID
									+ "交易所:" + exchID + "买卖方向:" + direction + "的成交单已存在！");
					return result;
				}
				capTrade = capTradeMap.get(instClientID + "-" + settleDate + "-" + originTradeID + "-" + exchID + "-"
						+ direction);
				// Date, time, institution, exchange, instrument, direction, capital account, hedge
				// flag and price must all equal the capital trade. Volume and offset flag are not
				// compared.
				if (!capTrade.getTradeingDate().equals(tradingDay) || !capTrade.getInstClientID().equals(instClientID)
						|| !capTrade.getTradeingTime().equals(tradingTime) || !capTrade.getExchangeId().equals(exchID)
						|| !capTrade.getInstrumentId().equals(instrumentID) || !capTrade.getDirection().equals(direction)
						|| !capTrade.getInnerAccountID().equals(innerAccountID) || !capTrade.getHedgeFlag().equals(hedgeFlag)
						|| capTrade.getTradePrice().compareTo(tradePrice) != 0) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg",
							"机构" + instClientID + "资产单元" + subAccountID + " " + settleDate + "的成交单号:" + originTradeID
									+ "交易所:" + exchID + "买卖方向:" + direction + "与原成交单数据不匹配");
					return result;
				}
				// The trade date is set to the system trading day, not the date in the file. The
				// investor and sub-account IDs are both the row's sub-account.
				Trade entity = new Trade();
				entity.setTradeDate(settleDate);
				entity.setBrokerId(instClientID);
				entity.setInstClientID(instClientID);
				entity.setTradeingDate(tradingDay);
				entity.setTradeingTime(tradingTime);
				entity.setOriginTradeID(originTradeID);
				entity.setInnerAccountID(innerAccountID);
				entity.setInvestorId(subAccountID);
				entity.setSubAccountId(subAccountID);
				entity.setExchangeId(exchID);
				entity.setProductID(productID);
				entity.setInstrumentId(instrumentID);
				entity.setDirection(direction);
				entity.setOffsetFlag(offsetFlag);
				entity.setHedgeFlag(hedgeFlag);
				entity.setVolume(volume);
				entity.setTradePrice(tradePrice);
				entity.setUserID(userID);
				entity.setTradePriceStr(tradePrice.toString());
				entity.setClientId(clientID);
				tradeList.add(entity);
				// Registering the new key makes a repeated row later in the same file fail the
				// duplicate check.
				subTradeMap.put(instClientID + "-" + subAccountID + "-" + settleDate + "-" + originTradeID + "-" + exchID
						+ "-" + direction, entity);
			}
		}
		hssfWorkbook.close();
		in.close();
		result.put("data", tradeList);
		return result;
	}


    /* 校验交易日 */
    private Boolean checkTradingDay(String tradingDay) {
        // Accepts exactly eight digits, with month at most 12 and day at most 31. Only upper
        // bounds are checked, so a month or day of "00" passes.
        Boolean flag = true;
        String regEx = "[0-9]{4}[0-9]{2}[0-9]{2}";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(tradingDay);
        if (matcher.matches()) {
            String month = tradingDay.substring(4, 6);
            String day = tradingDay.substring(6, 8);
            if (Integer.parseInt(month) > 12) {
                flag = false;
            }
            if (Integer.parseInt(day) > 31) {
                flag = false;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    /* 校验交易时间 */
    private Boolean checkTradingTime(String tradingTime) {
        // Accepts hh:mm:ss with hour at most 24 and minute and second at most 60, so "24:60:60"
        // passes.
        Boolean flag = true;
        String regEx = "[0-9]{2}:[0-9]{2}:[0-9]{2}";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(tradingTime);
        if (matcher.matches()) {
            String hour = tradingTime.substring(0, 2);
            String minute = tradingTime.substring(3, 5);
            String second = tradingTime.substring(6, 8);
            if (Integer.parseInt(hour) > 24) {
                flag = false;
            }
            if (Integer.parseInt(minute) > 60) {
                flag = false;
            }
            if (Integer.parseInt(second) > 60) {
                flag = false;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    /* 校验原成交编号 */
    private Boolean checkOriginTradeID(String originTradeID, String exchID) {
        // For the four listed exchanges the trade number must be 1 to 64 digits. Elsewhere it may
        // be any 1 to 64 characters except comma, single quote and double quote.
        Boolean flag = true;
        String regEx = "";

        if (exchID.equals("SHFE") || exchID.equals("CFFEX") || exchID.equals("CZCE") || exchID.equals("DCE")) {
            regEx = "[\\d]{1,64}";  //数字1~64位
        } else {
            regEx = "[^,'\"]{1,64}";
        }
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(originTradeID);
        if (!matcher.matches())
            flag = false;
        return flag;

    }

    /* 校验成交数量 */
    private Boolean checkVolume(String volume) {
        // Accepts 1 to 8 digits with no leading zero, that is 1 through 99999999; "0" and "007"
        // fail.
        Boolean flag = true;
        String regEx = "[1-9][0-9]{0,7}";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(volume);
        if (!matcher.matches())
            flag = false;
        return flag;
    }

    /* 校验成交价格 */
    private Boolean checktradePrice(String volume) {
        // The integer part must be 1 to 14 digits with no leading zero, with an optional fraction
        // of up to 8 digits. "0.5" fails, while "12." passes.
        Boolean flag = true;
        String regEx = "[1-9][0-9]{0,13}|[1-9][0-9]{0,13}\\.[0-9]{0,8}";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(volume);
        if (!matcher.matches())
            flag = false;
        return flag;
    }

    //为实体类某些字段赋值并保存
    public List<Trade> saveUploadData(List<Trade> tradeList) {
        // Sets defaults and saves the whole list in one repository call: source "1", null trade
        // fee, a new serial trade ID, isOtcTrade true and zeroed broker and OT amounts.
        // tradePriceStr must hold a parseable price.
        for (Trade trade : tradeList) {
            trade.setTradePrice(new BigDecimal(trade.getTradePriceStr()));

            trade.setTradeFee(null);
            trade.setTradeSrc("1");

            trade.setTradeId(new BigDecimal(GeneralSerialUtil.getSerialId()));

            trade.setIsOtcTrade(true);

            //设置默认值
            trade.setErrorCode(BigDecimal.ZERO);
            trade.setErrorMsg(" ");
            trade.setBrokerOtFee(BigDecimal.ZERO);
            trade.setBrokerTradeFee(BigDecimal.ZERO);
            trade.setOtFee(BigDecimal.ZERO);
            trade.setOtVolume(BigDecimal.ZERO);


        }
        tradeRepository.save(tradeList);
        return tradeList;
    }

    // 根据类型查询相应成交数据
    @Override
    public List<Trade> findTradeByType(String type, Trade trade) {
        // The institution filter always comes from the session. The settle date is the trade's
        // date, or the trading day when that is blank. Blank times default to the full day, then
        // type selects one of five query forms.
        trade.setInstClientID((String) session.getAttribute("instClientID"));
        String settleDate = null;
        if (null != trade.getTradeDate() && !"".equals(trade.getTradeDate())) {
            settleDate = trade.getTradeDate();
        } else {
            settleDate = getSysDate();
        }
        List<Trade> result = new ArrayList<Trade>();
        if (PsUtil.convertToNull(trade.getStartTradeingTime()) == null) {
            trade.setStartTradeingTime("00:00:00");
        }
        if (PsUtil.convertToNull(trade.getEndTradeingTime()) == null) {
            trade.setEndTradeingTime("23:59:59");
        }
        // The CN_QBBD type lists one day's live and OTC sub-account trades via findTradeBySubCap,
        // with the date sent as "day#day".
        if (type.equals(TradeSearchTypeEnum.CN_QBBD.getStringValue())) {
            trade.setTradeDate(settleDate + "#" + settleDate);
            result = findTradeBySubCap(trade);
        }
        else if (type.equals(TradeSearchTypeEnum.CN_YJYEJWF.getStringValue())) {
            // The CN_YJYEJWF type lists FOF capital trades from the live and history stores, with
            // the trade-number substring filter and trailing zeros stripped from prices.
            List<OTCTrade> OTCTradeList = otcTradeRepository.findAllOTCTrade();// 场外成交数据
            List<Trade> tmpList = new ArrayList<Trade>();
            if (trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0) {
                tmpList = tradeRepository.getOperFOFCapTradeReverseTime(PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            } else {
                tmpList = tradeRepository.getOperFOFCapTrade(PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            }
            for (Trade entity : tmpList) {
                if (entity.getTradeType().equals("4")) {
                    for (OTCTrade OTCTrade1 : OTCTradeList) {
                        if (OTCTrade1.getOrderSysID().equals(entity.getOrderId())) {
                            entity.setOriginTradeID(OTCTrade1.getOriginTradeID());
                        }
                    }
                }
                // 设置实际成交日期
                entity.setTradeDate(settleDate);
                if (trade.getOriginTradeID() != null) {
                    if (entity.getOriginTradeID().contains(trade.getOriginTradeID())) {
                        entity.setTradePriceStr(entity.getTradePrice().stripTrailingZeros().toPlainString());
                        result.add(entity);
                    }
                } else {
                    entity.setTradePriceStr(entity.getTradePrice().stripTrailingZeros().toPlainString());
                    result.add(entity);
                }
            }


            List<HisTrade> tmpCapList = new ArrayList<HisTrade>();
            if (trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0) {
                tmpCapList = tradeRepository.findFOFHisTradeBySrcReverseTime(settleDate, PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            } else {
                tmpCapList = tradeRepository.findFOFHisTradeBySrc(settleDate, PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            }
            for (HisTrade hisTrade : tmpCapList) {
                Trade tmpTrade = changeHisTradeToTrade(hisTrade);
                if (trade.getOriginTradeID() != null) {
                    if (tmpTrade.getOriginTradeID().contains(trade.getOriginTradeID())) {
                        tmpTrade.setTradePriceStr(tmpTrade.getTradePrice().stripTrailingZeros().toPlainString());
                        result.add(tmpTrade);
                    }
                } else {
                    tmpTrade.setTradePriceStr(tmpTrade.getTradePrice().stripTrailingZeros().toPlainString());
                    result.add(tmpTrade);
                }
            }
        }
        else if (type.equals(TradeSearchTypeEnum.CN_YJYEJWM.getStringValue())) {
            // The CN_YJYEJWM type returns the unallocated remainders from findBulkTrade.
            result=findBulkTrade(trade);
        } else if (type.equals(TradeSearchTypeEnum.CN_EJYYJW.getStringValue())) {
            Map<String, Trade> capTradeMap = new HashMap<String, Trade>();
            List<OTCTrade> OTCTradeList = otcTradeRepository.findAllOTCTrade();// 场外成交数据
            List<Trade> capList = new ArrayList<Trade>();
            capList = tradeRepository.getOperCapTrade(null, null, null, null,
                    null, null, null, "00:00:00", "23:59:59");
            for (Trade entity : capList) {
                if (entity.getTradeType().equals("4")) {
                    for (OTCTrade OTCTrade1 : OTCTradeList) {
                        if (OTCTrade1.getOrderSysID().equals(entity.getOrderId())) {
                            entity.setOriginTradeID(OTCTrade1.getOriginTradeID());
                        }
                    }
                }
                // 设置实际成交日期
                entity.setTradeDate(settleDate);
            }
            // 历史成交查询
            List<HisTrade> tmpCapList = tradeRepository.findHisTradeBySrc(settleDate, null, null,
                    null, null, null, null, null, "00:00:00", "23:59:59");
            for (HisTrade hisTrade : tmpCapList) {
                Trade tmpTrade = changeHisTradeToTrade(hisTrade);
                capList.add(tmpTrade);
            }
            for (Trade entity : capList) {
                capTradeMap.put(entity.getInstClientID() + "-" + settleDate
                        + "-" + entity.getOriginTradeID() + "-"
                        + entity.getExchangeId() + "-" + entity.getDirection(), entity);
            }

            // 获取所有二级成交，包括场外跟场内，二级接收到的场外成交
            List<Trade> subList = new ArrayList<Trade>();
            List<Trade> tmpList = new ArrayList<Trade>();
            if (trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0) {
                tmpList = tradeRepository.getOperSubTradeReverseTime(PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getTraderID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            } else {
                tmpList = tradeRepository.getOperSubTrade(PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getTraderID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            }
            for (Trade entity : tmpList) {
                if (entity.getTradeType().equals("4")) {
                    for (OTCTrade OTCTrade1 : OTCTradeList) {
                        if (OTCTrade1.getOrderSysID().equals(entity.getOrderId())) {
                            entity.setOriginTradeID(OTCTrade1.getOriginTradeID());
                        }
                    }
                }
                // 设置实际成交日期
                entity.setTradeDate(settleDate);
                if (trade.getOriginTradeID() != null) {
                    if (entity.getOriginTradeID().contains(trade.getOriginTradeID())) {
                        subList.add(entity);
                    }
                } else {
                    subList.add(entity);
                }
            }

           List<Trade> tmpSubList = new ArrayList<Trade>();
            if (trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0) {
                tmpSubList = tradeRepository.findTradeBySrcReverseTime(settleDate, PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getTraderID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            } else {
                tmpSubList = tradeRepository.findTradeBySrc(settleDate, PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getTraderID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            }
            // Imported sub trades are flagged isOtcTrade true before joining the list.
            for (Trade entity : tmpSubList) {
                entity.setIsOtcTrade(true);
                if (trade.getOriginTradeID() != null) {
                    if (entity.getOriginTradeID().contains(trade.getOriginTradeID())) {
                        subList.add(entity);
                    }
                } else {
                    subList.add(entity);
                }
            }
            // 收集结果
            for (Trade entity : subList) {
                // Sub rows are kept only when their institution, trade number, exchange and
                // direction match no capital trade key.
                if (!capTradeMap.containsKey(entity.getInstClientID()
                        + "-" + settleDate + "-" + entity.getOriginTradeID() + "-"
                        + entity.getExchangeId() + "-" + entity.getDirection())) {
                    entity.setTradePriceStr(entity.getTradePrice().stripTrailingZeros().toPlainString());
                    result.add(entity);
                }
            }
        } else if (type.equals(TradeSearchTypeEnum.CN_QBXS.getStringValue())) {
            // The CN_QBXS type lists every capital trade with its allocation status, followed by
            // FOF capital trades marked allocated.
            Map<String, Trade> subTradeMap = new HashMap<String, Trade>();
            List<OTCTrade> OTCTradeList = otcTradeRepository.findAllOTCTrade();// 场外成交数据
            List<Trade> subList = tradeRepository.getOperSubTrade(null, null, null, null, null,
                    null, null, "00:00:00", "23:59:59");
            for (Trade entity : subList) {
                if (entity.getTradeType().equals("4")) {
                    for (OTCTrade OTCTrade1 : OTCTradeList) {
                        if (OTCTrade1.getOrderSysID().equals(entity.getOrderId())) {
                            entity.setOriginTradeID(OTCTrade1.getOriginTradeID());
                        }
                    }
                }
                // 设置实际成交日期
                entity.setTradeDate(settleDate);
            }
            // 导入的分配完毕的场外成交数据
            List<Trade> tmpSubList = tradeRepository.findTradeBySrc(settleDate, null, null, null,
                    null, null, null, null, "00:00:00", "23:59:59");
            subList.addAll(tmpSubList);
            for (Trade entity : subList) {
                subTradeMap.put(entity.getInstClientID() + "-" + settleDate
                        + "-" + entity.getOriginTradeID() + "-"
                        + entity.getExchangeId() + "-" + entity.getDirection(), entity);
            }

            // 已接收二级的成交，在路由中心
            List<Trade> capList = new ArrayList<Trade>();
            List<Trade> tmpList = new ArrayList<Trade>();
            if (trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0) {
                tmpList = tradeRepository.getOperCapTradeReverseTime(PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()),PsUtil.convertToNull(trade.getInstrumentId()),
                        PsUtil.convertToNull(trade.getDirection()),PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            } else {
                tmpList = tradeRepository.getOperCapTrade(PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            }

            for (Trade entity : tmpList) {
                if (entity.getTradeType().equals("4")) {
                    for (OTCTrade OTCTrade1 : OTCTradeList) {
                        if (OTCTrade1.getOrderSysID().equals(entity.getOrderId())) {
                            entity.setOriginTradeID(OTCTrade1.getOriginTradeID());
                        }
                    }
                }
                // 设置实际成交日期
                entity.setTradeDate(settleDate);
                if (trade.getOriginTradeID() != null) {
                    if (entity.getOriginTradeID().contains(trade.getOriginTradeID())) {
                        capList.add(entity);
                    }
                } else {
                    capList.add(entity);
                }
            }

            // 历史成交查询
            List<HisTrade> tmpCapList = new ArrayList<HisTrade>();
            if (trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0) {
                tmpCapList = tradeRepository.findHisTradeBySrcReverseTime(settleDate, PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            }else {
                tmpCapList = tradeRepository.findHisTradeBySrc(settleDate, PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            }
            for (HisTrade hisTrade : tmpCapList) {
                Trade tmpTrade = changeHisTradeToTrade(hisTrade);
                if (trade.getOriginTradeID() != null) {
                    if (tmpTrade.getOriginTradeID().contains(trade.getOriginTradeID())) {
                        capList.add(tmpTrade);
                    }
                } else {
                    capList.add(tmpTrade);
                }
            }

            for (Trade entity : capList) {
                if (!subTradeMap.containsKey(entity.getInstClientID() + "-" + settleDate
                        + "-" + entity.getOriginTradeID() + "-"
                        + entity.getExchangeId() + "-" + entity.getDirection())) {
                    // A capital trade with no sub row is marked not allocated, and its sub-account
                    // fields are left as loaded.
                    entity.setAllocationStatus(TradeAllocationStatusEnum.CN_NOTALLOCATED.getStringValue());
                }else {
                    // Sums the volume of all matching sub rows and joins their sub-account IDs
                    // with commas. For example, capital 10 with subs S1 = 4 and S2 = 6 leaves 0
                    // and lists "S1,S2"; S1 alone leaves 6.
                    BigDecimal volume= entity.getVolume();
                    String subAccountID= "";
                    for (Trade subTrade : subList) {
                        if (subTrade.getInstClientID().equals(entity.getInstClientID())
                                && subTrade.getOriginTradeID().equals(entity.getOriginTradeID())
                                && subTrade.getExchangeId().equals(entity.getExchangeId())
                                && subTrade.getDirection().equals(entity.getDirection())){
                            subAccountID=subAccountID+subTrade.getSubAccountId()+",";
                            volume=volume.subtract(subTrade.getVolume());
                        }
                    }
                    // The map hit means at least one sub row matched, so the string ends with a
                    // comma and dropping the last character is always possible.
                    subAccountID=subAccountID.substring(0,subAccountID.length()-1);
                    entity.setSubAccountId( subAccountID);
                    entity.setInvestorId(subAccountID);
                    // Remaining volume above zero means partly allocated; zero or below means
                    // fully allocated.
                    if (volume.compareTo(BigDecimal.ZERO)>0){
                        entity.setAllocationStatus(TradeAllocationStatusEnum.CN_PARTALLOCATED.getStringValue());
                    }else {
                        entity.setAllocationStatus(TradeAllocationStatusEnum.CN_ISALLOCATED.getStringValue());
                    }
                }
                // 去掉价格末尾多余的0
                entity.setTradePriceStr(entity.getTradePrice().stripTrailingZeros().toPlainString());
                result.add(entity);
            }

            // FOF rows skip the allocation check and are always marked allocated.
            List<Trade> tmpFOFList = new ArrayList<Trade>();
            if (trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0) {
                tmpFOFList = tradeRepository.getOperFOFCapTradeReverseTime(PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            } else {
                tmpFOFList = tradeRepository.getOperFOFCapTrade(PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            }
            for (Trade entity : tmpFOFList) {
                if (entity.getTradeType().equals("4")) {
                    for (OTCTrade OTCTrade1 : OTCTradeList) {
                        if (OTCTrade1.getOrderSysID().equals(entity.getOrderId())) {
                            entity.setOriginTradeID(OTCTrade1.getOriginTradeID());
                        }
                    }
                }
                entity.setAllocationStatus(TradeAllocationStatusEnum.CN_ISALLOCATED.getStringValue());
                // 设置实际成交日期
                entity.setTradeDate(settleDate);
                if (trade.getOriginTradeID() != null) {
                    if (entity.getOriginTradeID().contains(trade.getOriginTradeID())) {
                        entity.setTradePriceStr(entity.getTradePrice().stripTrailingZeros().toPlainString());
                        result.add(entity);
                    }
                } else {
                    entity.setTradePriceStr(entity.getTradePrice().stripTrailingZeros().toPlainString());
                    result.add(entity);
                }
            }

            List<HisTrade> tmpCapFOFList = new ArrayList<HisTrade>();
            if (trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0) {
                tmpCapFOFList = tradeRepository.findFOFHisTradeBySrcReverseTime(settleDate, PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            } else {
                tmpCapFOFList = tradeRepository.findFOFHisTradeBySrc(settleDate, PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            }
            for (HisTrade hisTrade : tmpCapFOFList) {
                Trade tmpTrade = changeHisTradeToTrade(hisTrade);
                tmpTrade.setAllocationStatus(TradeAllocationStatusEnum.CN_ISALLOCATED.getStringValue());
                if (trade.getOriginTradeID() != null) {
                    if (tmpTrade.getOriginTradeID().contains(trade.getOriginTradeID())) {
                        tmpTrade.setTradePriceStr(tmpTrade.getTradePrice().stripTrailingZeros().toPlainString());
                        result.add(tmpTrade);
                    }
                } else {
                    tmpTrade.setTradePriceStr(tmpTrade.getTradePrice().stripTrailingZeros().toPlainString());
                    result.add(tmpTrade);
                }
            }
        }
        return result;
    }

    /**
     * 把成交单自动录入成交表中
     */
    public List<Trade> addTradeAuto() {
        // Turns unallocated capital trades into sub-account trades where the capital account maps
        // to exactly one sub-account. The remaining volume from findBulkTrade becomes the new
        // trade's volume, and all new trades are saved together.
        List<Trade> result = new ArrayList<>();
        List<Trade> capTrade =  findTradeByType(TradeSearchTypeEnum.CN_YJYEJWM.getStringValue(),new Trade());
        // 查询一对一关系
        List<Object[]> relationList = subCapitalAccountRepository.findSingleToSingle();
        // Columns 0 and 2 (institution and capital account) form the key, and column 1 holds the
        // sub-account it maps to.
        Map<String, String> relationMap = new HashMap<String, String>();
        for(Object[] tmp : relationList){
            relationMap.put(tmp[0].toString()+"-"+tmp[2].toString(), tmp[1].toString());
        }
        for(Trade entity : capTrade){
            //穿透逻辑
            if (relationMap.containsKey(entity.getInstClientID()+"-"+entity.getInnerAccountID())){
                // The mapped sub-account becomes both sub-account and investor ID. The price is
                // parsed back from the string findBulkTrade set, and the user ID is cleared.
                entity.setSubAccountId(relationMap.get(entity
                        .getInstClientID()+"-"+entity.getInnerAccountID()));
                entity.setInvestorId(relationMap.get(entity
                        .getInstClientID()+"-"+entity.getInnerAccountID()));
                entity.setTradePrice(new BigDecimal(entity.getTradePriceStr()));
                entity.setTradeSrc("1");
                entity.setTradeFee(null);
                //成交单号
                entity.setTradeId(new BigDecimal(GeneralSerialUtil.getSerialId()));
                entity.setIsOtcTrade(true);
                entity.setErrorCode(BigDecimal.ZERO);
                entity.setErrorMsg(" ");
                entity.setBrokerOtFee(BigDecimal.ZERO);
                entity.setBrokerTradeFee(BigDecimal.ZERO);
                entity.setOtFee(BigDecimal.ZERO);
                entity.setOtVolume(BigDecimal.ZERO);
                entity.setUserID(null);
                result.add(entity);
            }
        }
        tradeRepository.save(result);
        return result;
    }

    /**
     * 批量保存成交单，若已存在相同交易所、成交号和方向的成交单则不保存并返回错误信息
     * @param saveList 录入的成交单
     * @return flag=1时value为保存的成交单，flag=0时errorMsg为错误信息
     */
    public Map<String, Object> saveBulkUpdateData(List<Trade> saveList) {
        // Every entry must share the first entry's institution and sub-account, because only those
        // are used to fetch existing trades for the trading day. The list must not be empty, since
        // get(0) is called.
        Map<String,Object> result = new HashMap<String,Object>();
        String settleDate = getSysDate();
        List<Long> ids = new ArrayList<Long>();
        for(Trade entity : saveList) {
        	ids.add(entity.getId());
        }
        List<Trade> tradeList = tradeRepository.getTradeBySrcAndID(settleDate,saveList.get(0).getInstClientID(),saveList.get(0).getSubAccountId(),ids);
        Map<String,Trade> tradeMap = new HashMap<String,Trade>();
        for (Trade entity : tradeList) {
        	tradeMap.put(entity.getExchangeId() + "-" + entity.getOriginTradeID() + "-" + entity.getDirection(), entity);
        }
        String errorMsg = "";
        for (Trade entity : saveList){
        	// Every duplicate is collected into one message, one line per trade, before deciding.
        	// A single duplicate blocks the whole save.
        	if(tradeMap.containsKey(entity.getExchangeId() + "-" + entity.getOriginTradeID() + "-" + entity.getDirection())) {
        		String direction = "买";
        		if (entity.getDirection().equals(DirectionEnum.CN_SELL.getStringValue())){
                    direction = "卖";
                }
        		errorMsg += "已存在机构" + entity.getInstClientID() + "下资产单元" + entity.getSubAccountId()
        				+ "在交易所" + entity.getExchangeId() + direction + "方向的" + entity.getOriginTradeID() + "成交单!\n";
        	}
        }
        if(errorMsg.equals("")) {
        	tradeRepository.save(saveList);
        	result.put("flag", 1);
        	result.put("value", saveList);
        } else {
        	result.put("flag", 0);
        	result.put("errorMsg", errorMsg);
        }
        return result;
    }
    
    /**
     * 根据当前登陆人查用户状态
     */
    public TradeUser findUserType() {
    	// Returns a new TradeUser holding the session user and institution, with isActive read
    	// from the repository; no stored entity is returned.
    	String instClientId = (String) session.getAttribute("instClientID");
        String userID = (String) session.getAttribute("userId");
        String isactive = tradeRepository.findType(userID, instClientId);
        TradeUser tradeUser = new TradeUser();
        tradeUser.setIsActive(isactive);
        tradeUser.setUserID(userID);
        tradeUser.setInstClientID(instClientId);
        return tradeUser;
    }
}
