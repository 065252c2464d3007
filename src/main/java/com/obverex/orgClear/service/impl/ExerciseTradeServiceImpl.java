/*
 * Maintains option exercise records and the futures trades generated from them, and computes their
 * trading fees. add and update fill in the strike price as the trade price and compute the fee
 * from a caller-supplied rate and per-lot amount. They then save the exercise record, set its
 * over-the-counter flag in memory and write an operation log entry. After that, futureTrade
 * creates and saves a matching futures trade that links back to the exercise through its trade ID.
 * update and delete remove the linked futures trades through
 * tradeRepository.deleteByExerciseTrade. The current trading day used for the flag comes from the
 * first SyncSystemStatus row.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.dailysettle.ExerciseTrade;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.feeset.ProductFeeSet;
import com.obverex.orgClear.entity.feeset.SubProductFeeSet;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OffsetFlagEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.TradeSourceEnum;
import com.obverex.orgClear.exception.ExceptionEnum;
import com.obverex.orgClear.repository.ExerciseTradeRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.SubPositionDetailRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SysCalendarRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.ExerciseTradeService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.ProductFeeSetService;
import com.obverex.orgClear.service.SubProductFeeSetService;
import com.obverex.orgClear.service.TradeService;
import com.obverex.orgClear.tmp.TmpTradeQuery;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.GeneralSerialUtil;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("exerciseTradeService")
public class ExerciseTradeServiceImpl implements ExerciseTradeService {

    @Inject
    ExerciseTradeRepository exerciseTradeRepository;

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
    SubPositionDetailRepository subPositionDetailRepository;

    @Inject
    TradeRepository tradeRepository;

    @Inject
    private SyncSystemStatusRepository syncSystemStatusRepository;

    @Inject
    SysCalendarRepository sysCalendarRepository;

    private FrameworkSession session;

    private static Log logger = LogFactory.getLog(TraderServiceImpl.class);

    /**
     * Requires an existing option instrument for the exchange and instrument ID, and a fee list of
     * exactly two strings, rate first and per-lot amount second. Otherwise it throws
     * ServiceException before anything is saved.
     */
    public ExerciseTrade add(ExerciseTrade trade, List<String> list) throws ServiceException {
        String settleDate = getSysDate();

        Instrument tem = instrumentRepository.findByExchIDAndInstrumentID(trade.getExchangeId(), trade.getInstrumentId());
        if (tem == null) {
            throw new ServiceException(2, "没有该" + trade.getExchangeId() + "交易所的期权" + trade.getInstrumentId() + "合约信息！");
        }

        //交易价格，行权价
        trade.setTradePrice(tem.getStrikePrice());

        if (list == null || list.size() != 2) {
            logger.error(ExceptionEnum.FEE_PARAM_ERROR.desc());
            throw new ServiceException(ExceptionEnum.FEE_PARAM_ERROR.code(), ExceptionEnum.FEE_PARAM_ERROR.desc());
        }
        //交易费
        trade.setTradeFee(getTradeFeeByCustom(trade, list));

        //交易子账户
        trade.setSubAccountId(trade.getInvestorId());

        //设置唯一流水号
        trade.setTradeId(new BigDecimal(GeneralSerialUtil.getSerialId()));
        //经纪业务费，期权行权直接设为0
        trade.setBrokerOtFee(new BigDecimal(0));
        // 操作人编号
        trade.setOperateId(session.getAttribute("userId").toString());
        //操作日期
        trade.setOperateDate(DateUtils.currentDate());
        //操作时间
        trade.setOperateTime(DateUtils.currentTime());

        // Save happens before futureTrade runs because the futures trade copies this record's
        // trade ID into its origin and exercise-follow fields.
        ExerciseTrade tmp = exerciseTradeRepository.save(trade);
        //设置是否为场外交易
        tmp = setOTCTrade(settleDate, tmp);

        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ExerciseTradeService.add", "行权信息维护",
                operLogService.getOperContent(tmp), "成交单【" + tmp.getTradeId() + "】新增成功！",
                OperTypeEnum.CN_INSERT.getStringValue());

        // Receives the original argument rather than the saved copy, and may flip its direction
        // for put options.
        futureTrade(trade);

        return tmp;
    }

    /**
     * Marks the trade as over-the-counter only when a trading day is known and equals the trade
     * date. With no SyncSystemStatus row the flag is false. Only the in-memory object changes and
     * nothing is saved here.
     */
    private ExerciseTrade setOTCTrade(String settleDate, ExerciseTrade tmp) {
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
     * Builds the futures leg of an exercise. It takes the underlying instrument from the option
     * ID, uses the strike as price and the exercise volume, sets every fee field to zero, marks
     * the trade as opening, and records the exercise trade ID as its origin.
     */
    private void futureTrade(ExerciseTrade trade) {
        Trade futureTrade = new Trade();
        futureTrade.setOperateId(session.getAttribute("userId").toString());
        futureTrade.setOperateDate(DateUtils.currentDate());
        futureTrade.setOperateTime(DateUtils.currentTime());

        futureTrade.setExchangeId(trade.getExchangeId());
        futureTrade.setProductID(trade.getProductID());
        // Example: "m2301-C-3000" loses its dashes to become "m2301C3000". The last 'C' is at 5
        // and there is no 'P' (-1), so the call branch keeps "m2301". A put "m2301-P-3000" also
        // yields "m2301", and the direction is inverted. An ID with neither letter leaves both
        // indexes at -1, so the else branch calls substring(0, -1), which throws.
        String futureInstrumentId = trade.getInstrumentId();
        futureInstrumentId = futureInstrumentId.replace("-","");
        int c = futureInstrumentId.lastIndexOf('C');
        int p = futureInstrumentId.lastIndexOf('P');
        if (c > p) {
            futureInstrumentId = futureInstrumentId.substring(0,futureInstrumentId.lastIndexOf('C'));
        } else {
            futureInstrumentId = futureInstrumentId.substring(0,futureInstrumentId.lastIndexOf('P'));
            // The flip is applied to the exercise trade object itself, not only to the futures
            // trade, so the caller's object carries the inverted direction afterwards.
            if(DirectionEnum.CN_BUY.getStringValue().equals(trade.getDirection())) {
                trade.setDirection(DirectionEnum.CN_SELL.getStringValue());
            } else {
                trade.setDirection(DirectionEnum.CN_BUY.getStringValue());
            }
        }
        futureTrade.setDirection(trade.getDirection());

        futureTrade.setTradeDate(trade.getTradeDate());
        futureTrade.setInstrumentId(futureInstrumentId);
        futureTrade.setTradePrice(trade.getTradePrice());
        futureTrade.setVolume(trade.getVolume());

        // Broker ID and institution client ID both take the exercise's institution client ID.
        futureTrade.setBrokerId(trade.getInstClientID());

        futureTrade.setTradeFee(new BigDecimal("0"));
        futureTrade.setBrokerOtFee(new BigDecimal("0"));
        futureTrade.setOtFee(new BigDecimal("0"));
        futureTrade.setOtVolume(new BigDecimal("0"));
        futureTrade.setBrokerTradeFee(new BigDecimal("0"));
        futureTrade.setInstClientID(trade.getInstClientID());
        futureTrade.setInvestorId(trade.getInvestorId());
        futureTrade.setOriginTradeID(trade.getTradeId().toString());
        futureTrade.setExerciseFollow(trade.getTradeId().toString());
        futureTrade.setSubAccountId(trade.getInvestorId());
        //设置唯一流水号
        futureTrade.setTradeId(new BigDecimal(GeneralSerialUtil.getSerialId()));
        futureTrade.setTradeingDate(DateUtils.currentDate());
        futureTrade.setTradeingTime(DateUtils.currentTime());
        futureTrade.setInnerAccountID(trade.getInvestorId());
        futureTrade.setHedgeFlag(trade.getHedgeFlag());
        futureTrade.setOtFlag("1");
        futureTrade.setTradeSrc(TradeSourceEnum.TRADE_SOURCE_WEB.sourceValue() + "");

        // The generated trade is always an opening trade, whatever the exercise's own offset.
        futureTrade.setOffsetFlag(OffsetFlagEnum.CN_OPEN.getStringValue());

        tradeRepository.save(futureTrade);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ExerciseTradeService.add", "行权信息维护",
                operLogService.getOperContent(futureTrade), "成交单【" + futureTrade.getTradeId() + "】新增成功！",
                OperTypeEnum.CN_INSERT.getStringValue());
    }

    /**
     * The linked futures trades are deleted first, using the exercise's client, date, trade ID and
     * exchange. The direction argument is null here, while update passes the trade's direction.
     */
    public void delete(Long id) {
        ExerciseTrade tmp = exerciseTradeRepository.findOne(id);
        // 加入日志
        try {
            tradeRepository.deleteByExerciseTrade(tmp.getInstClientID(), tmp.getTradeDate(),
                    tmp.getTradeId().toString(), tmp.getExchangeId(), null);

            exerciseTradeRepository.delete(id);

            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ExerciseTradeService.delete", "行权信息维护",
                    operLogService.getOperContent(tmp), "成交单【" + tmp.getTradeId() + "】删除成功！",
                    OperTypeEnum.CN_DELETE.getStringValue());
        } catch (Exception e) {
            // Any exception from either delete is caught here. It is logged and recorded as a
            // failed deletion in the operation log, and it is not rethrown to the caller.
            logger.error(e);
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ExerciseTradeService.delete", "行权信息维护",
                    operLogService.getOperContent(tmp), "成交单【" + tmp.getTradeId() + "】删除失败！",
                    OperTypeEnum.CN_DELETE.getStringValue());
        }

    }

    /**
     * Runs the same instrument, strike-price and fee steps as add. It does not assign a new trade
     * ID, subaccount or operator fields, so these come from the submitted trade.
     */
    public ExerciseTrade update(ExerciseTrade trade, List<String> list) throws ServiceException {
        String settleDate = getSysDate();
        Instrument tem = instrumentRepository.findByExchIDAndInstrumentID(trade.getExchangeId(), trade.getInstrumentId());
        if (tem == null) {
            throw new ServiceException(2, "没有该" + trade.getExchangeId() + "交易所的期权" + trade.getInstrumentId() + "合约信息！");
        }

        //交易价格，行权价
        trade.setTradePrice(tem.getStrikePrice());

        if (list == null || list.size() != 2) {
            logger.error(ExceptionEnum.FEE_PARAM_ERROR.desc());
            throw new ServiceException(ExceptionEnum.FEE_PARAM_ERROR.code(), ExceptionEnum.FEE_PARAM_ERROR.desc());
        }
        //交易费
        trade.setTradeFee(getTradeFeeByCustom(trade, list));

        ExerciseTrade tmp = exerciseTradeRepository.save(trade);

        //设置是否为场外交易
        tmp = setOTCTrade(settleDate, tmp);

        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ExerciseTradeService.update", "行权信息维护",
                operLogService.getOperContent(tmp), "成交单【" + tmp.getTradeId() + "】修改成功！",
                OperTypeEnum.CN_UPDATE.getStringValue());

        // Old futures trades linked to this exercise are removed before futureTrade creates a
        // fresh one from the updated values.
        tradeRepository.deleteByExerciseTrade(trade.getInstClientID(), trade.getTradeDate(),
                trade.getTradeId().toString(), trade.getExchangeId(), trade.getDirection());

        futureTrade(trade);

        return tmp;
    }

    /**
     * The trade date field carries a range written as "start#end". A non-blank value without '#'
     * yields a one-element split, and reading index 1 then throws ArrayIndexOutOfBoundsException.
     */
    public List<ExerciseTrade> findByCondition(ExerciseTrade trade) {
        String strQueryDate = trade.getTradeDate();
        String startDate = "";
        String endDate = "";
        if (StringUtils.isNotBlank(strQueryDate)) {
            startDate = strQueryDate.split("#")[0];
            endDate = strQueryDate.split("#")[1];
        }
        List<ExerciseTrade> tem = exerciseTradeRepository.findByCondition(PsUtil.convertToNull(startDate),
                PsUtil.convertToNull(endDate), PsUtil.convertToNull(trade.getExchangeId()),
                PsUtil.convertToNull(trade.getTraderID()), PsUtil.convertToNull(trade.getProductID()),
                PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getHedgeFlag()));

        // setOTCTrade changes each element in place, so the returned list carries the flags even
        // though the loop variable is reassigned.
        for(ExerciseTrade exerciseTrade : tem) {
            String settleDate = getSysDate();
            exerciseTrade = setOTCTrade(settleDate, exerciseTrade);
        }
        return tem;
    }

    /**
     * The method-level lock serializes calls on this instance. The lock on TradeService.class also
     * serializes against any other code that synchronizes on that class object.
     */
    public synchronized BigDecimal getMaxId() {
        BigDecimal tradeId = new BigDecimal(0);

        synchronized (TradeService.class) {
            tradeId = new BigDecimal(GeneralSerialUtil.getSerialId());
        }
        return tradeId;
    }

    //新增和修改使用
    private BigDecimal getTradeFeeByCustom(ExerciseTrade trade, List<String> list) throws ServiceException {
        // Fee = round(price × multiplier × rate, 8 places) × volume + volume × per-lot amount, and
        // the sum is rounded to 2 places half-up (mode 4). Example: price 3000, multiplier 10,
        // rate 0.0001, volume 2 and amount 1.5 give 3.00000000 × 2 + 3.0000 = 9.00. The result is
        // stored on the trade and also returned.
        BigDecimal value = new BigDecimal("0");

        List<Instrument> insts = getInstrument(trade);
        // Exactly one matching instrument is required, because its volume multiple feeds the
        // formula.
        if (insts.size() != 1) {
            logger.error(ExceptionEnum.INST_ERROR.desc());
            throw new ServiceException(ExceptionEnum.INST_ERROR.code(), ExceptionEnum.INST_ERROR.desc());
        }

        Long volumeMultiple = insts.get(0).getVolumeMultiple();
        BigDecimal vm = new BigDecimal(volumeMultiple.longValue());
        logger.info("合约乘数： " + volumeMultiple.doubleValue());

        //交易手续费
        BigDecimal tradeFeeRate = new BigDecimal(list.get(0));
        //经纪业务费
        BigDecimal tradeFeeAmt = new BigDecimal(list.get(1));

        value = trade.getTradePrice().multiply(vm);

        value = value.multiply(tradeFeeRate);
        value = value.setScale(8, 4);

        value = value.multiply(trade.getVolume());

        //经纪业务费
        BigDecimal feeAmount = trade.getVolume().multiply(tradeFeeAmt).setScale(4);
        value = value.add(feeAmount).setScale(2, 4);

        logger.info("交易手续费： " + value);
        trade.setTradeFee(value);

        return value;
    }

    //经济业务费计算
    public BigDecimal getBrokerFee(ExerciseTrade trade) throws ServiceException {
        // Same formula as the custom fee, but the rate and per-lot amount come from the single
        // ProductFeeSet matching subaccount, exchange and product. The result goes into
        // brokerTradeFee, not tradeFee.
        BigDecimal value = new BigDecimal("0");

        List<Instrument> insts = getInstrument(trade);
        if (insts.size() != 1) {
            logger.error(ExceptionEnum.INST_ERROR.desc());
            throw new ServiceException(ExceptionEnum.INST_ERROR.code(), ExceptionEnum.INST_ERROR.desc());
        }
        Long volumeMultiple = insts.get(0).getVolumeMultiple();
        BigDecimal vm = new BigDecimal(volumeMultiple.longValue());
        logger.info("合约乘数： " + volumeMultiple.doubleValue());


        List<ProductFeeSet> prods = getProductFeeSet(trade);
        // Zero or several fee settings both raise PRODFEESET_ERROR.
        if (prods.size() != 1) {
            logger.error(ExceptionEnum.PRODFEESET_ERROR.desc());
            throw new ServiceException(ExceptionEnum.PRODFEESET_ERROR.code(), ExceptionEnum.PRODFEESET_ERROR.desc());
        }
        BigDecimal tradeFeeRate = prods.get(0).getTradeFeeRate();
        //经纪业务费
        BigDecimal tradeFeeAmt = prods.get(0).getTradeFeeAmt();
        logger.info("交易手续费率： " + tradeFeeRate);
        value = trade.getTradePrice().multiply(vm);
        value = value.multiply(tradeFeeRate);
        value = value.setScale(8, 4);

        value = value.multiply(trade.getVolume());

        //经纪业务费
        BigDecimal feeAmount = trade.getVolume().multiply(tradeFeeAmt).setScale(4);
        value = value.add(feeAmount).setScale(2, 4);
        logger.info("经济交易手续费： " + value);
        trade.setBrokerTradeFee(value);

        return value;
    }

    private List<Instrument> getInstrument(ExerciseTrade trade) {
        List<Instrument> insts = new ArrayList<Instrument>();
        // Blank filters pass through PsUtil.convertToNull. The fixed "2" argument is passed
        // unchanged.
        insts = instrumentRepository.findInstrumentByCondition(PsUtil.convertToNull(trade.getExchangeId()),
                PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), "2");
        return insts;
    }

    private List<ProductFeeSet> getProductFeeSet(ExerciseTrade trade) {
        List<ProductFeeSet> prods = new ArrayList<ProductFeeSet>();
        prods = productFeeSetService.queryByCondition(trade.getSubAccountId(), trade.getExchangeId(),
                trade.getProductID(), "");
        return prods;
    }

    private SubProductFeeSet getSubProductFeeSet(ExerciseTrade trade) {
        // The institution client ID is read from the session, so this lookup depends on that
        // attribute being present.
        String instClientID = (String) session.getAttribute("instClientID");
        return subProductFeeSetService.findByPK(trade.getSubAccountId(), trade.getExchangeId(),
                trade.getProductID(), "2", instClientID);
    }

    /**
     * Same formula again, with the rate and per-lot amount taken from the SubProductFeeSet keyed
     * by subaccount, exchange, product, "2" and the session's institution client ID. A missing
     * setting raises SUBPRODFEESET_ERROR.
     */
    public BigDecimal getTradeFee(ExerciseTrade trade) throws ServiceException {
        BigDecimal value = new BigDecimal("0");

        List<Instrument> insts = getInstrument(trade);
        if (insts.size() != 1) {
            throw new ServiceException(ExceptionEnum.INST_ERROR.code(), ExceptionEnum.INST_ERROR.desc());
        }

        Long volumeMultiple = insts.get(0).getVolumeMultiple();
        BigDecimal vm = new BigDecimal(volumeMultiple.longValue());
        logger.info("合约乘数： " + volumeMultiple.doubleValue());

        //根据品种、交易所、合约集合（前面子账户）查询品种手续费设置表
        SubProductFeeSet subProductFeeSet = getSubProductFeeSet(trade);
        if(null == subProductFeeSet) {
            throw  new ServiceException(ExceptionEnum.SUBPRODFEESET_ERROR.code(),
                    ExceptionEnum.SUBPRODFEESET_ERROR.desc());
        }

        BigDecimal tradeFeeRate = subProductFeeSet.getTradeFeeRate();
        //经纪业务费
        BigDecimal tradeFeeAmt = subProductFeeSet.getTradeFeeAmt();
        logger.info("交易手续费率： " + tradeFeeRate);
        value = trade.getTradePrice().multiply(vm);
        value = value.multiply(tradeFeeRate);
        value = value.setScale(8, 4);

        value = value.multiply(trade.getVolume());

        //经纪业务费
        BigDecimal feeAmount = trade.getVolume().multiply(tradeFeeAmt).setScale(4);
        value = value.add(feeAmount).setScale(2, 4);

        logger.info("交易手续费： " + value);
        trade.setTradeFee(value);

        return value;
    }

    /**
     * Changes each trade in the given list in place, passing volume with 0 and price with 3 as the
     * scale argument to NumberUtils.formatBigDecimal, and returns that same list.
     */
    public List<Trade> mark(List<Trade> tmp) {

        for (int i = 0; i < tmp.size(); i++) {
            tmp.get(i).setVolume(NumberUtils.formatBigDecimal(tmp.get(i).getVolume(), 0));
            tmp.get(i).setTradePrice(NumberUtils.formatBigDecimal(tmp.get(i).getTradePrice(), 3));
        }

        return tmp;
    }

    /**
     * Applies the same volume and price formatting as mark, to query result rows instead of
     * trades.
     */
    public List<TmpTradeQuery> mark1(List<TmpTradeQuery> tmp) {
        for (int i = 0; i < tmp.size(); i++) {
            tmp.get(i).setVolume(NumberUtils.formatBigDecimal(tmp.get(i).getVolume(), 0));
            tmp.get(i).setTradePrice(NumberUtils.formatBigDecimal(tmp.get(i).getTradePrice(), 3));
        }
        return tmp;
    }

    /**
     * Returns the trading day of whichever SyncSystemStatus row the repository yields first, or
     * null when the table is empty. setOTCTrade treats null as not over-the-counter.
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
}
