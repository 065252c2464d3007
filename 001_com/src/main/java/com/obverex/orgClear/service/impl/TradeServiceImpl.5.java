package com.obverex.orgClear.service.impl;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.dailysettle.OTCTrade;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.enums.ExchEnum;
import com.obverex.orgClear.enums.OffsetFlagEnum;
import com.obverex.orgClear.exception.ExceptionEnum;
import com.obverex.orgClear.repository.OTCTradeRepository;
import com.obverex.orgClear.repository.SubPositionReportRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.TradeService;
import com.obverex.orgClear.tmp.TmpTradeQuery;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("tradeService")
public class TradeServiceImpl implements TradeService {

    @Inject
    TradeRepository tradeRepository;
    @Inject
    SubPositionReportRepository subPositionReportRepository;
    @Inject
    OTCTradeRepository otcTradeRepository;

    private FrameworkSession session;


    @Override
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
        TmpTradeQuery entityTmp = new TmpTradeQuery("\u5408\u8ba1", "", "", "", "", "", "", "", "", "", "", "", volume.setScale(2, BigDecimal.ROUND_HALF_UP), tradeFee.setScale(2, BigDecimal.ROUND_HALF_UP), "");
        return entityTmp;
    }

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
        TmpTradeQuery entityTmp = new TmpTradeQuery("--", "--", "--", "--",
                "--", "--", "--", "--",
                "--", "--", "--", "--",
                volume.setScale(2, BigDecimal.ROUND_HALF_UP), tradeFee.setScale(2, BigDecimal.ROUND_HALF_UP), "--");
        return entityTmp;
    }

	@Override
    public Trade addOutCapTrade(Trade trade) throws ServiceException {
        List<OTCTrade> tmpTradeList = otcTradeRepository.checkCapTrade(trade.getTradeDate(), trade.getExchangeId(), trade.getDirection(), trade.getOriginTradeID(), trade.getInstClientID(), trade.getInvestorId());
        if (tmpTradeList.size() > 0) {
            throw new ServiceException(ExceptionEnum.UNIQUE_CONSTRAINT_ERROR.code(), "\u5df2\u5b58\u5728\u8be5\u6210\u4ea4\u5355\u4fe1\u606f\uff0c\u4e0d\u53ef\u91cd\u590d\u65b0\u589e");
        } else {
            trade.setTradePrice(new BigDecimal(trade.getTradePriceStr()));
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
                if (operPosition == null) {
                    throw new ServiceException(2, "\u6ca1\u6709\u8be5\u5408\u7ea6\u7684\u6301\u4ed3\u4fe1\u606f\uff01");
                } else {
                    // 平仓
                    if (OffsetFlagEnum.CN_OFFSET.getStringValue().equals(trade.getOffsetFlag())) {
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
                        if (operPosition.getTodayPosition().subtract(operPosition.getTodayFrozenClosing()).doubleValue() < trade.getVolume().doubleValue()) {
                            throw new ServiceException(3, "\u8be5\u8d44\u91d1\u8d26\u53f7\u6301\u4ed3\u4e0d\u8db3\uff01");
                        }
                    } else if (OffsetFlagEnum.CN_OY.getStringValue().equals(trade.getOffsetFlag()))// 平昨
                    {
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
            tmpTrade.setUserID(trade.getUserID());
            tmpTrade.setTradingType("1");
            // 交易策略
            tmpTrade.setStrategyID(trade.getStrategyID());
            tmpTrade.setStrategyBatch(trade.getStrategyBatch());
            tmpTrade.setVolume(trade.getVolume());
            otcTradeRepository.save(tmpTrade);
            otcTradeRealtime(tmpTrade);

            trade.setErrorCode(new BigDecimal(99));
            trade.setIsOtcTrade(false);
            trade.setErrorMsg(" ");
            return trade;
        }

    }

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

            subPositionReportRepository.deleteByOnlySettleDate(trade.getTradeDate());

            return trade;
        }

    }


}
