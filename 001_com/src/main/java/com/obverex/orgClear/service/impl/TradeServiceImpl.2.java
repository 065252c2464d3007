package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.dailysettle.OTCTrade;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.his.HisOTCTrade;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.entity.sync.OperOTCTrade;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.exception.ExceptionEnum;
import com.obverex.orgClear.repository.HisTradeRepository;
import com.obverex.orgClear.repository.OTCTradeRepository;
import com.obverex.orgClear.repository.SubPositionReportRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.TradeService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Trade service: updating a trade with fee calculation, listing trades from
 * live and historical stores, and building OTC trade rows.
 */
@Named("tradeService")
public class TradeServiceImpl implements TradeService {
    @Inject
    TradeRepository tradeRepository;
    @Inject
    SubPositionReportRepository subPositionReportRepository;
    @Inject
    OTCTradeRepository otcTradeRepository;
    @Inject
    HisTradeRepository hisTradeRepository;
    @Inject
    OperLogService operLogService;
    private FrameworkSession session;
    private static Log logger = LogFactory.getLog(TraderServiceImpl.class);

    /**
     * Parses the displayed price string before anything else, so a blank or non-numeric price
     * string throws outside the try block and is not turned into a ServiceException. The fee is
     * cleared so that only the custom-fee branch below can set it again.
     */
    public Trade update(Trade trade, List<String> list) throws ServiceException {
        trade.setTradePrice(new BigDecimal(trade.getTradePriceStr()));
        trade.setTradeFee(null);
        // Only trades with otFlag "1" and tradeSrc "2" get custom fees; every other trade is saved
        // with a null trade fee.
        if (StringUtils.isNotBlank(trade.getOtFlag()) && trade.getOtFlag().equals("1") && trade.getTradeSrc().equals("2")) {
            // The custom fee calculation takes exactly four parameters; a null list or any other
            // size is rejected before anything is saved.
            if (null == list || list.size() != 4) {
                logger.error(ExceptionEnum.FEE_PARAM_ERROR.desc());
                throw new ServiceException(ExceptionEnum.FEE_PARAM_ERROR.code(), ExceptionEnum.FEE_PARAM_ERROR.desc());
            }
            trade.setTradeFee(getTradeFeeByCustom(trade, list));
            trade.setBrokerTradeFee(getBrokerFeeByCustom(trade, list));
        }
        try {
            // The sub-account always mirrors the investor id on save.
            trade.setSubAccountId(trade.getInvestorId());
            Trade tmp = tradeRepository.save(trade);
            // The audit log records the saved entity, not the incoming one.
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeService.update", "资产单元成交单维护", operLogService.getOperContent(tmp), "成交单【" + tmp.getTraderID() + "】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
            // Error code 0 and a single-space message mark the returned row as valid. The price
            // string is rebuilt from the stored value for display.
            tmp.setErrorCode(BigDecimal.ZERO);
            tmp.setErrorMsg(" ");
            tmp.setTradePriceStr(tmp.getTradePrice().toString());
            // A changed trade makes the sub-position report for its trade date stale, so that
            // report is deleted after the save. Any exception in this block, including one from
            // this delete, is logged as a failed update and rethrown as UNKNOWN with the original
            // message.
            subPositionReportRepository.deleteByOnlySettleDate(trade.getTradeDate());
            return tmp;
        } catch (Exception e) {
            logger.error(e);
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "TradeService.update", "资产单元成交单维护", operLogService.getOperContent(trade), "成交单【" + trade.getTraderID() + "】更新失败！", OperTypeEnum.CN_UPDATE.getStringValue());
            throw new ServiceException(ExceptionEnum.UNKNOWN.code(), e.getMessage());
        }

    }

    public List<Trade> findAll() {
        Trade trade = new Trade();
        // The trade date field carries a range as "start#end"; here both ends are today.
        trade.setTradeDate(DateUtils.currentDate() + "#" + DateUtils.currentDate());//默认为当天日期
        return findByCondition(trade);
    }

    public List<Trade> getAllTradeEntityBySubCap() {
        String startDate = DateUtils.currentDate();//开始日期
        String endDate = DateUtils.currentDate();//结束日期
        // The time bounds cover the whole day for today's date range.
        List<Trade> result = tradeRepository.findTradeBySubCap(PsUtil.convertToNull(startDate), PsUtil.convertToNull(endDate),
                null, null, null, null,
                null, null, null, null, null, null,
                null, null, "00:00:00", "23:59:59");
        for (Trade trade : result) {
            trade.setTradePriceStr(trade.getTradePrice().toString());//格式化展示
        }
        return result;
    }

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

    public List<Trade> findByCondition(Trade trade) {
        String strQueryDate = trade.getTradeDate();
        String startDate = "";//开始日期
        String endDate = "";//结束日期
        if (StringUtils.isNotBlank(strQueryDate)) {
            // Expects "start#end", for example "A#B" gives start A and end B. A non-blank value
            // without a non-empty part after '#' has no second element, because split drops
            // trailing empty strings, so "A#" or "A" throws.
            startDate = strQueryDate.split("#")[0];
            endDate = strQueryDate.split("#")[1];
        }
        // Results are limited to the institution client id stored in the session.
        String instClientID = (String) session.getAttribute("instClientID");
        return tradeRepository.findByCondition(PsUtil.convertToNull(startDate), PsUtil.convertToNull(endDate),
                PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getInnerAccountID()), PsUtil.convertToNull(trade.getTraderID()), PsUtil.convertToNull(trade.getProductID()),
                PsUtil.convertToNull(trade.getDelivDate()), PsUtil.convertToNull(trade.getDirection()), trade.getOriginTradeID(), PsUtil.convertToNull(instClientID));
    }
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
        String settleDate = this.getSysDate();
        List<Trade> result = new ArrayList<>();
        for (HisTrade hisTrade : temList) {
            Trade tradeResult = hisTradeChangTrade(hisTrade);
            if (tradeResult.getTradeSrc() != null && tradeResult.getTradeSrc().equals("2")) {
                tradeResult.setErrorCode(BigDecimal.ZERO);
                tradeResult.setErrorMsg(" ");
                // A trade is flagged as OTC only when tradeSrc is "2" and its trade date equals
                // the settle date. With tradeSrc "2", a non-null settle date and a different trade
                // date, the flag keeps whatever hisTradeChangTrade set.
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
        // OTC rows are matched with the same filters as the historical trades and are appended
        // after them in the same list.
        List<OTCTrade> temOTCList = otcTradeRepository.findOtcTradeByCapPk(PsUtil.convertToNull(startDate), PsUtil.convertToNull(endDate),
                PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getInnerAccountID()), PsUtil.convertToNull(trade.getProductID()),
                PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()), trade.getOriginTradeID(), PsUtil.convertToNull(instClientID)
                , PsUtil.convertToNull(trade.getStrategyID()), PsUtil.convertToNull(trade.getStrategyBatch()));
        for (OTCTrade octTepTrade : temOTCList) {
            Trade tradeResult = new Trade();
            // 99 is kept as the error code, with an empty message, when neither an operation
            // record nor a historical OTC record exists for the order.
            BigDecimal errorCode = new BigDecimal(99);
            String errorMsg = "";
            OperOTCTrade operTmpOtcTrade = otcTradeRepository.findOperOTCTradeByOrderSysID(octTepTrade.getOrderSysID(), octTepTrade.getTradeingDate(), octTepTrade.getInstClientID(), octTepTrade.getInvestorId(), octTepTrade.getExchangeId(), octTepTrade.getDirection());
            // The operation record takes precedence. The historical OTC record is looked up only
            // when no operation record is found.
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
            // Broker id and institution client id both come from the OTC row's instClientID. Inner
            // account and investor id both come from its investorId.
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
            // Rows built from the OTC store are never flagged as OTC trades.
            tradeResult.setIsOtcTrade(false);
            tradeResult.setStrategyID(octTepTrade.getStrategyID());
            tradeResult.setStrategyBatch(octTepTrade.getStrategyBatch());
            tradeResult.setTradePriceStr(tradeResult.getTradePrice().toString());//格式化展示
            result.add(tradeResult);
        }
        return result;

    }
}
