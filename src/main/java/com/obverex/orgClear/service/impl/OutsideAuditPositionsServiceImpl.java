/*
 * Builds a daily audit of off-exchange (outside market) positions and serves it back for display.
 * toAudit reads the current trading day, refreshes a temp table of outside positions, and then
 * runs saveOutSidePositionAudit. That step nets yesterday's settled sub-account position detail,
 * today's operation trades and today's settled trades per key
 * "broker#investor#exchange#instrument", with buys added and sells subtracted. It then replaces
 * every stored PositionAuditInfo row with the totals. queryByCondition returns the temp positions
 * with the audit rows whose "#"-joined four-part key matches. Keys only match when the joined
 * strings are equal.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.dailysettle.PositionAuditInfo;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.his.HisTempOutsidePosition;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.MarketEnum;
import com.obverex.orgClear.repository.HisTempOutsidePositionRepository;
import com.obverex.orgClear.repository.OperTradeRepository;
import com.obverex.orgClear.repository.PositionAuditInfoRepository;
import com.obverex.orgClear.repository.SubPositionDetailRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SysCalendarRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.OutsideAuditPositionsService;
import com.obverex.orgClear.tmp.TmpOperTrade;
import com.obverex.orgClear.util.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Named("outsideAuditPositionsService")
@Component
@Singleton
public class OutsideAuditPositionsServiceImpl implements OutsideAuditPositionsService {

    private static Logger logger = Logger.getLogger(OutsideAuditPositionsServiceImpl.class);

    @Inject
    private HisTempOutsidePositionRepository hisTempOutsidePositionRepository;

    @Inject
    private OperTradeRepository operTradeRepository;

    @Inject
    private SubPositionDetailRepository subPositionDetailRepository;

    @Inject
    private SyncSystemStatusRepository syncSystemStatusRepository;

    @Inject
    private SysCalendarRepository sysCalendarRepository;
    @Inject
    private PositionAuditInfoRepository positionAuditInfoRepository;
    @Inject
    private TradeRepository tradeRepository;




    /**
     * Loads every audit row and every temp position, then attaches audit rows to positions by key;
     * the result has one entry per temp position, in repository iteration order.
     */
    public List<HisTempOutsidePosition> queryByCondition(Map<String, Object> paraMap) throws ServiceException {
        List<HisTempOutsidePosition> resultList = new ArrayList<>();

        /**获取审核信息*/
        Map<String,List<PositionAuditInfo>> auditMap = new HashMap<>();
        // Groups audit rows into lists keyed by institution, inner account, exchange and
        // instrument, so several rows with the same key share one list.
        Iterator<PositionAuditInfo> auditIter = positionAuditInfoRepository.findAll().iterator();
        List<PositionAuditInfo> auditList = null;
        while (auditIter.hasNext()){
            PositionAuditInfo auditInfo = auditIter.next();
            String key = auditInfo.getInstClientID()+"#"+auditInfo.getInnerAccountID()+"#"+auditInfo.getExchID()+"#"+auditInfo.getInstrumentID();
            // Get-or-create: an existing list is extended in place, so the put below only stores a
            // new list the first time a key is seen.
            if (auditMap.containsKey(key)) {
                auditList = auditMap.get(key);
            }else {
                auditList = new ArrayList<>();
            }
            auditList.add(auditInfo);
            auditMap.put(key,auditList);
        }

        /**整合上述信息*/
        Iterator<HisTempOutsidePosition> iterator = hisTempOutsidePositionRepository.findAll().iterator();
        while (iterator.hasNext()){
            HisTempOutsidePosition position = iterator.next();
            // The position key uses brokerage firm and trader where the audit key uses institution
            // and inner account; a match needs those values to be equal as joined strings.
            String key = position.getBrokerageFirmID() + "#" + position.getTraderID() + "#" + position.getExchID() + "#" + position.getInstrumentID();
            // Positions with no matching key keep whatever subPositionDetails they were loaded
            // with and are still returned.
            if (auditMap.containsKey(key)){
                position.setSubPositionDetails(auditMap.get(key));
            }
            resultList.add(position);
        }
        return resultList;
    }

    @Override
    public void toAudit() {

        // With no current trading day the method logs and returns before touching either table, so
        // the previous temp positions and audit rows stay in place.
        String currDate = syncSystemStatusRepository.getSyncSystemStatus();
        if (currDate == null) {
            logger.error("场外持仓稽核获取当前交易日信息为空");
            return;
        }
        // The time is read only for the start log line.
        String currTime = DateUtils.currentTimeHm();
        logger.info("当前时间："+currTime+"；开始结算外盘持仓信息");
        /**拷贝基础数据*/
        toCopyInvestorPosition();

        /**计算处理数据*/
        saveOutSidePositionAudit();

    }

    /**
     * 拷贝昨日场外持仓稽核数据即当前营业部存在的场外期权投资者
     */
    private void toCopyInvestorPosition(){
        // Clearing first means the temp table holds only what the following insert writes for this
        // run.
        hisTempOutsidePositionRepository.deleteAll();
        /**将场外期权持仓拷贝到临时表中*/
        hisTempOutsidePositionRepository.toInsertTempOutsidePosition();
    }

    /**
     * 拷贝当天子账户场外仓成交记录信息
     * 实时指令+文件+手工委托
     */
    private void saveOutSidePositionAudit(){
        Map<String, TmpOperTrade> subTrade = new HashMap();

        // The trading day is read again here; if it is null, the audit table is left unchanged.
        String currDate = syncSystemStatusRepository.getSyncSystemStatus();
        if (currDate == null) {
            logger.error("场外持仓稽核获取当前交易日信息为空");
            return;
        }
        String lastTradeDate = sysCalendarRepository.getLastTradeDate(currDate);
        /**获取实时指令+文件+手工委托中成交单*/
        List<TmpOperTrade> operTradeList = operTradeRepository.findOperTradeByMarket(MarketEnum.CN_OUTPLA.getStringValue());
        // A null or empty result is turned into an empty list, so the netting loop simply does not
        // run.
        if (null == operTradeList || operTradeList.size() == 0){
            operTradeList = new ArrayList<>();
        }

        /**获取昨日结算后子账户场外持仓明细sub_position_detail*/
        Map<String, TmpOperTrade> subPositionMap = getSubOutSidePositionDetail();
        // Starting from yesterday's net positions means today's trades are added on top of them.
        // An empty result is replaced by a fresh mutable map so the puts below work.
        if (null == subPositionMap || subPositionMap.size() == 0){
            subPositionMap = new HashMap<>();
        }

        List<TmpOperTrade> subPositionList = null;
        // Example: yesterday net 10 for a key, today a buy of 3 and a sell of 5 give 10 + 3 - 5 =
        // 8.
        for (TmpOperTrade operTrade : operTradeList){
            /**合计子账户总交易量*/
            String key = operTrade.getBrokerid() + "#" + operTrade.getInvestorID()+ "#" + operTrade.getExchID() + "#" + operTrade.getInstrumentID();
            TmpOperTrade subPositionDetail = null;
            if (subPositionMap.containsKey(key)){
                subPositionDetail = subPositionMap.get(key);
                // Any direction value other than the buy code is treated as a sell and subtracted.
                if (operTrade.getDirection().equals(DirectionEnum.CN_BUY.getStringValue())){
                    //买+卖-
                    subPositionDetail.setTradeVolume(subPositionDetail.getTradeVolume().add(operTrade.getTradeVolume()));
                }else {
                    subPositionDetail.setTradeVolume(subPositionDetail.getTradeVolume().subtract(operTrade.getTradeVolume()));
                }



                // The entry object is already updated in place, so this put re-stores the same
                // object; continue skips the new-key branch.
                subPositionMap.put(key,subPositionDetail);
                continue;
            }
            // For the first trade on a new key, the trade's own volume is signed (a sell of 4
            // becomes -4), and the trade object itself becomes the accumulator for later trades on
            // that key.
            if (operTrade.getDirection().equals(DirectionEnum.CN_BUY.getStringValue())){
                operTrade.setTradeVolume(BigDecimal.ZERO.add(operTrade.getTradeVolume()));
            }else {
                operTrade.setTradeVolume(BigDecimal.ZERO.subtract(operTrade.getTradeVolume()));
            }
            subPositionMap.put(key,operTrade);
        }
        /**获取当天结算成交记录*/
        List<Trade> tradeList = tradeRepository.getSubAccOtSide(MarketEnum.CN_OUTPLA.getStringValue(),currDate);
        if (null != tradeList && tradeList.size() > 0){
            TmpOperTrade subPositionDetail = null;
            for (Trade trade : tradeList){
                String key = trade.getInstClientID() + "#" + trade.getInvestorId() + "#" + trade.getExchangeId() + "#" + trade.getInstrumentId();
                // subPositionDetail is reused across iterations but is reassigned in both branches
                // before use.
                if (subPositionMap.containsKey(key)) {
                    subPositionDetail = subPositionMap.get(key);
                    if (trade.getDirection().equals(DirectionEnum.CN_BUY.getStringValue())) {
                        subPositionDetail.setTradeVolume(subPositionDetail.getTradeVolume().add(trade.getVolume()));
                    } else {
                        subPositionDetail.setTradeVolume(subPositionDetail.getTradeVolume().subtract(trade.getVolume()));
                    }
                }else {
                    // A key seen only in settled trades gets a new record carrying just the four
                    // key fields and the signed volume; its inner account field is not set here.
                    subPositionDetail = new TmpOperTrade();
                    subPositionDetail.setBrokerid(trade.getInstClientID());
                    subPositionDetail.setInvestorID(trade.getInvestorId());
                    subPositionDetail.setExchID(trade.getExchangeId());
                    subPositionDetail.setInstrumentID(trade.getInstrumentId());
                    if (trade.getDirection().equals(DirectionEnum.CN_BUY.getStringValue())){
                        subPositionDetail.setTradeVolume(BigDecimal.ZERO.add(trade.getVolume()));
                    }else {
                        subPositionDetail.setTradeVolume(BigDecimal.ZERO.subtract(trade.getVolume()));
                    }
                }
                subPositionMap.put(key,subPositionDetail);
            }
        }

        /**拼装结果集*/
        List<PositionAuditInfo> auditList = new ArrayList<>();
        // One audit row is built per key; HashMap iteration gives no particular order.
        for (Map.Entry<String, TmpOperTrade> entry : subPositionMap.entrySet()) {
            TmpOperTrade operTrade = entry.getValue();
            auditList.add(generateAuditResult(operTrade));
        }
        /**数据入库*/
        positionAuditInfoRepository.deleteAll();
        positionAuditInfoRepository.save(auditList);

    }


    /**
     * 获取上一个交易日子账户场外结算持仓明细数据
     */
    private Map<String, TmpOperTrade> getSubOutSidePositionDetail() {
        Map<String, TmpOperTrade> resultMap = new HashMap<>();
        String currDate = syncSystemStatusRepository.getSyncSystemStatus();
        if (currDate == null) {
            logger.error("场外持仓稽核获取当前交易日信息为空");
            return resultMap;
        }
        // The previous trading day is taken from the calendar relative to the current day.
        String lastTradeDate = sysCalendarRepository.getLastTradeDate(currDate);
        List<TmpOperTrade> subPositionList = subPositionDetailRepository.findSubPositionDetailByMarket(
                MarketEnum.CN_OUTPLA.getStringValue(),lastTradeDate);
        if (null == subPositionList || subPositionList.size() == 0) {
            logger.info("场外持仓稽核获取昨日结算后子账户场外持仓明细信息:0条！");
            return resultMap;
        }
        for (TmpOperTrade operTrade : subPositionList){
            TmpOperTrade existOerTrade = null;
            String key = operTrade.getBrokerid() + "#" + operTrade.getInvestorID()+ "#" + operTrade.getExchID() + "#" + operTrade.getInstrumentID();
            // Example: a buy row of 10 and a sell row of 4 for the same key leave 10 - 4 = 6.
            if (resultMap.containsKey(key)) {
                existOerTrade = resultMap.get(key);
                //累加昨日持仓数量
                if (operTrade.getDirection().equals(DirectionEnum.CN_BUY.getStringValue())) {
                    //买+卖-
                    existOerTrade.setTradeVolume(existOerTrade.getTradeVolume().add(operTrade.getTradeVolume()));
                } else {
                    existOerTrade.setTradeVolume(existOerTrade.getTradeVolume().subtract(operTrade.getTradeVolume()));
                }
                resultMap.put(key, existOerTrade);
            } else {
                if (operTrade.getDirection().equals(DirectionEnum.CN_BUY.getStringValue())) {
                    // The first row for a key has its volume signed in place and becomes that
                    // key's accumulator.
                    operTrade.setTradeVolume(BigDecimal.ZERO.add(operTrade.getTradeVolume()));
                } else {
                    operTrade.setTradeVolume(BigDecimal.ZERO.subtract(operTrade.getTradeVolume()));
                }
                resultMap.put(key, operTrade);
            }
        }
        return resultMap;
    }

    /*统计汇总场外期权交易员、合约的持仓 key= "会员代码#交易员#交易所#合约代码" */
    private Map<String,HisTempOutsidePosition> getHisTempOutSidePosition(){
        Iterator<HisTempOutsidePosition> iterator = hisTempOutsidePositionRepository.findAll().iterator();
        Map<String,HisTempOutsidePosition> summaryMap = new HashMap<>();
        HisTempOutsidePosition summaryPosition = null;
        while (iterator.hasNext()){
            HisTempOutsidePosition position = iterator.next();
            String key = position.getBrokerageFirmID() + "#" + position.getTraderID() + "#" + position.getExchID() + "#" + position.getInstrumentID();
            if (summaryMap.containsKey(key)){
                summaryPosition = summaryMap.get(key);
                if (position.getDirection().equals(DirectionEnum.CN_BUY.getStringValue())){
                    // Positions are doubles converted through new BigDecimal(double), so the exact
                    // binary value is added before converting back with doubleValue.
                    summaryPosition.setPosition(new BigDecimal(summaryPosition.getPosition()).add(new BigDecimal(position.getPosition())).doubleValue());
                }else {
                    summaryPosition.setPosition(new BigDecimal(summaryPosition.getPosition()).subtract(new BigDecimal(position.getPosition())).doubleValue());
                }
                summaryMap.put(key,summaryPosition);
                continue;
            }
            if (position.getDirection().equals(DirectionEnum.CN_BUY.getStringValue())){
                position.setPosition(BigDecimal.ZERO.add(new BigDecimal(position.getPosition())).doubleValue());
            }else {
                position.setPosition(BigDecimal.ZERO.subtract(new BigDecimal(position.getPosition())).doubleValue());
            }
            summaryMap.put(key,position);
        }
        return summaryMap;
    }

    /**
     * 生成审核结果
     */
    private PositionAuditInfo generateAuditResult(TmpOperTrade operTrade) {
        PositionAuditInfo info = new PositionAuditInfo();
        info.setInstClientID(operTrade.getBrokerid());
        info.setSubAccountID(operTrade.getInvestorID());
        info.setInnerAccountID(operTrade.getInneraccountID());
        info.setExchID(operTrade.getExchID());
        info.setInstrumentID(operTrade.getInstrumentID());
        info.setPosition(operTrade.getTradeVolume());
        return info;
    }
}
