/*
 * Polls the synced trade, position and investor-account tables on each call, turns them into risk
 * objects for Redis, and emits the results as tuples to a Storm spout collector.
 * getPositionOrderTradeAccount first fills in accounts that have no capital in the main table with
 * previous-day capital and positions. It then walks trades, then positions, then accounts: trade
 * volumes feed each position, and per-trader position totals feed each account. The g_ hashtables
 * live across calls as the previous snapshot, so a position or capital object is written to Redis
 * and flagged as changed only when it differs from what an earlier call stored. The last step
 * emits changed positions together with their account capital, then capital-only records for
 * changed accounts that have no position; the change test is skipped while runCount is zero.
 */
package com.obverex.orgClear.service;

import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.TmpRiskIdxGrp;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.entity.sync.OperTrade;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskInvestorCalByCtpService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.repository.OperClientPositionRepository;
import com.obverex.orgClear.repository.OperInvestorAccountRepository;
import com.obverex.orgClear.repository.OperTradeRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.tmp.TmpClientMargin;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.tuple.Values;

/**
 * Every hashtable and counter below lives as long as this instance, so change detection always
 * compares against what this same instance stored on its earlier calls.
 */
@Named("riskInvestorCalByCtpService")
public class RiskInvestorCalByCtpServiceImpl implements RiskInvestorCalByCtpService {

    /**
     * Repository for the synced trade table; each poll reads it in full through findAll.
     */
    @Inject
    private transient OperTradeRepository operTradeRepository;
    /**
     * Repository for the synced investor-account (capital) table, read in full on each poll.
     */
    @Inject
    private transient OperInvestorAccountRepository operInvestorAccountRepository;
    /**
     * Repository for the synced client-position table, read in full on each poll.
     */
    @Inject
    private transient OperClientPositionRepository operClientPositionRepository;
    /**
     * Gateway for Redis lookups and writes: instruments, margins, market data, capital objects,
     * risk index groups, and saving trades, positions and capital.
     */
    @Inject
    private transient UtilGetRedisDataService utilGetRedisDataService;
    /**
     * Supplies the accounts that lack capital in the main table, and the previous trading day's
     * capital and positions used to stand in for them.
     */
    @Inject
    private transient RiskStormDataRepository riskStormDataRepository;


    /**
     * Count of polls that finished without an exception; while it is zero, every stored position
     * and every changed account is pushed regardless of change flags.
     */
    private int runCount = 0;


    /**
     * Capital object last saved per broker#investor; setCapitChgList compares against it, and the
     * emit loops attach it to outgoing positions.
     */
    private transient Hashtable<String, RedisAccountCapital> g_captTable = new Hashtable<>();
    /**
     * Last saved position per seven-part key
     * broker#investor#exchange#product#instrument#direction#hedge; entries are only ever put, so a
     * position absent from a later poll keeps its last value and is still iterated at the end.
     */
    private transient Hashtable<String, RedisInvestorPosition> g_posiTable = new Hashtable<>();
    /**
     * Broker#investor keys whose capital changed in the current poll; cleared at the start of
     * every poll, and the value is always "1", so only the keys matter.
     */
    private transient Hashtable<String, String> g_captChgList = new Hashtable<>();
    /**
     * Position keys that are new or changed in the current poll; cleared at the start of every
     * poll like the capital set.
     */
    private transient Hashtable<String, String> g_posiChgList = new Hashtable<>();
    /**
     * Every trade key seen so far; it is never cleared, so each trade is saved to Redis and
     * emitted once for the life of this instance.
     */
    private transient Hashtable<String, String> g_tradeList = new Hashtable<>();
    /**
     * Exchange#instrument pairs already logged as missing, so the missing-instrument error is
     * written once per pair, not once per poll.
     */
    private transient Hashtable<String, String> g_noInstruList = new Hashtable<>();
    private transient Log logger = LogFactory.getLog(RiskInvestorCalByCtpServiceImpl.class);

    /**
     * Per-poll accumulator of traded buy and sell volume for one
     * broker#investor#exchange#instrument key; later steps read back only the two volumes.
     */
    class tmpTrade {
        private String brokerid;
        private String investorID;
        private String exchID;
        private String instrumentID;
        private int buyVolume;//买方向量
        private int sellVolume;//卖方向量

        public tmpTrade(String brokerid, String investorID, String exchID, String instrumentID, int buyVolume, int sellVolume) {
            this.brokerid = brokerid;
            this.investorID = investorID;
            this.exchID = exchID;
            this.instrumentID = instrumentID;
            this.buyVolume = buyVolume;
            this.sellVolume = sellVolume;
        }
    }

    /**
     * Per-trader accumulator of long and short market value and margin; the exchange and
     * instrument stored are those of the first position seen for the trader and are not read
     * later.
     */
    class tmpPosition {
        private String brokerid;
        private String investorID;
        private String exchID;
        private String instrumentID;
        private BigDecimal buypositionValue;//多头持仓市值
        private BigDecimal sellpositionValue;//空头持仓市值
        private BigDecimal longusedMargin;//多头保证金
        private BigDecimal shortusedMargin;//空头保证金

        public tmpPosition(String brokerid, String investorID, String exchID, String instrumentID, BigDecimal buypositionValue, BigDecimal sellpositionValue, BigDecimal longusedMargin, BigDecimal shortusedMargin) {
            this.brokerid = brokerid;
            this.investorID = investorID;
            this.exchID = exchID;
            this.instrumentID = instrumentID;
            this.buypositionValue = buypositionValue;
            this.sellpositionValue = sellpositionValue;
            this.longusedMargin = longusedMargin;
            this.shortusedMargin = shortusedMargin;
        }
    }

    /**
     * Returns 1 when the key has no stored position, 2 when any of the six compared fields differ,
     * and 0 otherwise; it flags the key for 1 and 2 but does not update g_posiTable, which the
     * caller must do.
     */
    private int setPosiChgList(String posKey, RedisInvestorPosition currPosi) {
        int chg = 0; //0-无变化 1-新增持仓 2-持仓有变化
        RedisInvestorPosition old = g_posiTable.get(posKey);
        // Fields outside the six compared, such as traded volumes or yesterday's position, do not
        // count as a change. BigDecimal compareTo ignores scale, so 1.0 and 1.00 compare equal.
        if (old == null) {
            g_posiChgList.put(posKey, "1");
            chg = 1;
        } else {
            //对比是否相等
            if (currPosi.getPosition() != old.getPosition()
                    || currPosi.getPositionCost().compareTo(old.getPositionCost()) != 0
                    || currPosi.getUsedMargin().compareTo(old.getUsedMargin()) != 0
                    || currPosi.getPositionValue().compareTo(old.getPositionValue()) != 0
                    || currPosi.getPositionProfit().compareTo(old.getPositionProfit()) != 0
                    || currPosi.getMarketLastPrice().compareTo(old.getMarketLastPrice()) != 0) {
                g_posiChgList.put(posKey, "1");
                chg = 2;
            }
        }

        return chg;
    }

    /**
     * Marks capital as changed only when there is no stored object or available money or balance
     * differ; a change limited to margin, fees or position value returns false and is not saved.
     */
    private boolean setCapitChgList(String acckey, RedisAccountCapital currCapit) {
        boolean chg = false; //资金新增或有变化返回true
        RedisAccountCapital old = g_captTable.get(acckey);


        if (old == null) {
            g_captChgList.put(acckey, "1");
            chg = true;
        } else {
            //对比是否相等
            if (currCapit.getAvailMoney().compareTo(old.getAvailMoney()) != 0 ||
                    currCapit.getBalance().compareTo(old.getBalance()) != 0) {
                // Flags the key for this poll; the caller then replaces the stored object.
                g_captChgList.put(acckey, "1");
                chg = true;
            }
        }

        return chg;
    }


    /**
     * Returns true for a key seen before; a key seen for the first time is recorded and false is
     * returned, so the check and the registration happen in one call and a second call with the
     * same key returns true.
     */
    private boolean chktradeIsChg(String objKey) {
        boolean b = false;//已存在返回true
        if (g_tradeList.containsKey(objKey)) {
            b = true;
        } else {
            g_tradeList.put(objKey, "1");
        }
        return b;
    }


    /**
     * Zero placeholders passed to inserttradeOfQueue for every new trade.
     */
    private Long lzero = (long) 0;
    private BigDecimal bzero = BigDecimal.ZERO;

    /**
     * True only until the first call of initHisAccountPositionPatch ends; it gates the repository
     * queries, so the missing-capital list and the previous-day rows are loaded once and reused on
     * every later poll.
     */
    private boolean initChkAccIsErr = true;
    /**
     * Previous-day capital rows and position rows cached from the first poll.
     */
    private List<Object[]> preAccLlist = null;
    private List<Object[]> preAccPosiLlist = null;
    /**
     * Broker#account keys of accounts with no capital in the main table; filled on the first poll
     * and never cleared.
     */
    private Hashtable<String, String> noAccMapList = new Hashtable<>();

    /**
     * Mutates both lists in place: rows of accounts listed in noAccMapList are dropped, then
     * rebuilt from the cached previous-day capital and positions. It must run on every poll,
     * because each poll's lists come fresh from findAll and would otherwise hold that account's
     * rows again.
     */
    private void initHisAccountPositionPatch(List<OperInvestorAccount> operInvAcclist, List<OperClientPosition> operCliPosilist) {
        //先到主表查询没有资金的账号
        if (initChkAccIsErr) {
            // Columns 0 and 1 of each row are joined into a broker#account key, the same form
            // checked against the previous-day rows below.
            List<Object[]> accNotHaveCapitList = riskStormDataRepository.getAccNotHaveCapitList();
            if (accNotHaveCapitList != null) {
                for (int i = 0; i < accNotHaveCapitList.size(); i++) {
                    noAccMapList.put(accNotHaveCapitList.get(i)[0].toString() + "#" + accNotHaveCapitList.get(i)[1].toString(), "1");
                }
            }
        }
        // With no missing accounts, the lists pass through untouched.
        if (noAccMapList.size() > 0) {
            // Clears any existing rows of these accounts first, so the previous-day rows added
            // next are not duplicated.
            deletepreData(operInvAcclist, operCliPosilist);
            if (initChkAccIsErr) {
                // Both lists are fetched for QueueService.lastTradeDay.
                preAccLlist = riskStormDataRepository.getPreDayAccCapit(QueueService.lastTradeDay);
                preAccPosiLlist = riskStormDataRepository.getPreDatAccPosition(QueueService.lastTradeDay);

            }
            // An error in any row is logged and ends the patch for the whole poll; rows already
            // added stay in the lists.
            try {
                //用前一天的资金数据补充
                if (preAccLlist != null) {
                    for (int i = 0; i < preAccLlist.size(); i++) {
                        String brokerid = preAccLlist.get(i)[0].toString();
                        String investorid = preAccLlist.get(i)[1].toString();
                        String accountid = preAccLlist.get(i)[2].toString();
                        String currency = preAccLlist.get(i)[3].toString();
                        // Column layout: 0 broker, 1 investor, 2 account, 3 currency, 4 balance, 5
                        // manual frozen, 6 available; a null amount column stays zero.
                        if (noAccMapList.containsKey(brokerid + "#" + accountid)) {
                            BigDecimal prebalance = BigDecimal.ZERO;
                            BigDecimal preavailable = BigDecimal.ZERO;
                            BigDecimal manualfrozen = BigDecimal.ZERO;
                            if (preAccLlist.get(i)[4] != null) {
                                prebalance = NumberUtils.strToDecimal(preAccLlist.get(i)[4].toString());
                            }
                            if (preAccLlist.get(i)[5] != null) {
                                manualfrozen = NumberUtils.strToDecimal(preAccLlist.get(i)[5].toString());
                            }
                            if (preAccLlist.get(i)[6] != null) {
                                preavailable = NumberUtils.strToDecimal(preAccLlist.get(i)[6].toString());
                            }
                            OperInvestorAccount accCapit = new OperInvestorAccount();
                            accCapit.setBrokerageFirmID(brokerid);
                            accCapit.setTraderID(investorid);
                            accCapit.setAccountID(accountid);
                            accCapit.setCurrency(currency);
                            // Only balance, available and manual frozen are filled, so other
                            // amounts take the entity defaults.
                            accCapit.setBalance(prebalance.doubleValue());
                            accCapit.setAvailable(preavailable.doubleValue());

                            accCapit.setManualfrozen(manualfrozen.doubleValue());

                            operInvAcclist.add(accCapit);

                            //删除该投资者在持仓列表中的数据
                            if (operCliPosilist != null) {
                                // Removes positions of this broker and investor, matched without
                                // regard to case; walking backward keeps earlier indexes valid
                                // while elements are removed. The previous-day positions are
                                // appended later, so they are not hit by this removal.
                                for (int j = operCliPosilist.size() - 1; j >= 0; j--) {
                                    if (brokerid.equalsIgnoreCase(operCliPosilist.get(j).getBrokerageFirmID()) &&
                                            investorid.equalsIgnoreCase(operCliPosilist.get(j).getTraderID())) {
                                        operCliPosilist.remove(j);
                                    }
                                }
                            }
                        }
                    }
                }

                //再处理持仓的
                if (preAccPosiLlist != null) {
                    // Column layout: 0 broker, 1 investor, 2 account, 3 exchange, 4 product, 5
                    // instrument, 6 hedge flag, 7 direction, 8 position, 9 position cost; columns
                    // 3 to 7 must be non-null or toString throws.
                    for (int i = 0; i < preAccPosiLlist.size(); i++) {
                        String brokerid = preAccPosiLlist.get(i)[0].toString();
                        String investorid = preAccPosiLlist.get(i)[1].toString();
                        String accountid = preAccPosiLlist.get(i)[2].toString();
                        if (noAccMapList.containsKey(brokerid + "#" + accountid)) {
                            String exchangeid = preAccPosiLlist.get(i)[3].toString();
                            String productid = preAccPosiLlist.get(i)[4].toString();
                            String instrumentid = preAccPosiLlist.get(i)[5].toString();
                            String hedgeflag = preAccPosiLlist.get(i)[6].toString();
                            String direction = preAccPosiLlist.get(i)[7].toString();

                            // A null quantity or cost stays zero.
                            double ydposition = 0;
                            double ydpositioncost = 0;
                            if (preAccPosiLlist.get(i)[8] != null) {
                                ydposition = NumberUtils.strToDecimal(preAccPosiLlist.get(i)[8].toString()).doubleValue();
                            }
                            if (preAccPosiLlist.get(i)[9] != null) {
                                ydpositioncost = NumberUtils.strToDecimal(preAccPosiLlist.get(i)[9].toString()).doubleValue();
                            }

                            OperClientPosition posi = new OperClientPosition();
                            posi.setBrokerageFirmID(brokerid);
                            posi.setTraderID(investorid);
                            posi.setAccountID(accountid);

                            posi.setExchID(exchangeid);
                            posi.setProductID(productid);
                            posi.setInstrumentID(instrumentid);
                            posi.setHedgeFlag(hedgeflag);
                            posi.setDirection(direction);

                            // Yesterday's quantity and cost go into the current position and cost
                            // fields, so the position logic below treats them as today's holding.
                            posi.setPosition(ydposition);
                            posi.setPositionCost(ydpositioncost);
                            operCliPosilist.add(posi);
                        }
                    }
                }

            } catch (Exception e) {
                logger.error("补充昨日资金持仓出错！" + e.toString());
            }

        }
        // Cleared even when no missing accounts were found, so the queries never run again for
        // this instance.
        initChkAccIsErr = false;

    }

    /**
     * Removes rows whose broker#account is in noAccMapList; removal goes through Iterator.remove,
     * so the loop does not hit a ConcurrentModificationException.
     */
    private void deletepreData(List<OperInvestorAccount> operInvAcclist, List<OperClientPosition> operCliPosilist) {
        Iterator<OperInvestorAccount> it1 = operInvAcclist.iterator();
        while (it1.hasNext()) {
            OperInvestorAccount x = it1.next();
            if (noAccMapList.containsKey(x.getBrokerageFirmID() + "#" + x.getAccountID())) {
                it1.remove();
            }
        }

        // The position list must be non-null here.
        Iterator<OperClientPosition> it2 = operCliPosilist.iterator();
        while (it2.hasNext()) {
            OperClientPosition x = it2.next();
            if (noAccMapList.containsKey(x.getBrokerageFirmID() + "#" + x.getAccountID())) {
                it2.remove();
            }
        }
    }

    /**
     * The whole poll runs in a single try; any exception abandons the remaining steps, leaves the
     * tables partly updated and skips the runCount increment.
     */
    @Override
    public void getPositionOrderTradeAccount(SpoutOutputCollector collector) {
        try {
            Iterator<OperTrade> operTradeIter = operTradeRepository.findAll().iterator();
            // Positions and accounts are copied into lists because the patch step adds and removes
            // elements; trades stay an iterator that is read once.
            List<OperClientPosition> operPosiList = IteratorUtils.toArrayList(operClientPositionRepository.findAll().iterator(), 0);
            List<OperInvestorAccount> operInsAccList = IteratorUtils.toArrayList(operInvestorAccountRepository.findAll().iterator(), 0);

            /**
             * 如果主表没有的话 需要把昨日的补上去，否则看不到数据
             */
            initHisAccountPositionPatch(operInsAccList, operPosiList);


            // Only the change sets are reset; g_captTable and g_posiTable keep the previous
            // snapshot to compare against.
            g_captChgList.clear();
            g_posiChgList.clear();

            // tradeTable sums volumes per broker#investor#exchange#instrument; tradeAmtTable sums
            // traded amounts per broker#investor#exchange#underlying#direction.
            Hashtable<String, tmpTrade> tradeTable = new Hashtable<>();
            Hashtable<String, BigDecimal> tradeAmtTable = new Hashtable<>();
            while (operTradeIter.hasNext()) {
                CIceTradeField iceTrade = new CIceTradeField();
                OperTrade operTrade = operTradeIter.next();
                iceTrade.TradingDay = operTrade.getTradingDay();//交易日
                iceTrade.BrokerID = operTrade.getBrokerageFirmID();//经纪公司
                iceTrade.InvestorID = operTrade.getInvestorID();//投资者
                iceTrade.UserID = operTrade.getUserID();//用户投资者
                iceTrade.UserOrderLocalID = operTrade.getUserOrderLocalID();//本地编号
                iceTrade.UserCustom = operTrade.getUserCustom();//用户自定义域
                iceTrade.ExchangeID = operTrade.getExchID();//交易所
                iceTrade.TradeID = operTrade.getTradeID();//成交编号
                iceTrade.OrderSysID = operTrade.getOrderSysID();//交易所报单编号
                iceTrade.InstrumentID = operTrade.getInstrumentID();//合约代码
                iceTrade.Direction = operTrade.getDirection();//买卖方向
                iceTrade.OffsetFlag = operTrade.getOffsetFlag();//开平标志
                iceTrade.HedgeFlag = operTrade.getHedgeFlag();//投机套保标志
                iceTrade.TradePrice = operTrade.getTradePrice().doubleValue();//成交价格
                iceTrade.TradeVolume = operTrade.getTradeVolume().intValue();//成交数量
                iceTrade.TradeTime = operTrade.getTradeTime();//成交时间
                iceTrade.ClearingPartID = operTrade.getClearingPartID();//结算会员编号
                iceTrade.TradeAmnt = operTrade.getTradeAmnt().doubleValue();//成交金额
                iceTrade.TradeType = operTrade.getTradeType();//成交类型
                // The same four-part key is rebuilt from each position later to attach this poll's
                // traded volumes.
                String key = iceTrade.BrokerID + "#" + iceTrade.InvestorID + "#" + iceTrade.ExchangeID + "#" + iceTrade.InstrumentID;
                //记录有成交的合约key
                QueueService.riskPLAndGreeksTradekey.put(key, "1");
                tmpTrade tmptrd = tradeTable.get(key);
                if (tmptrd == null) {
                    tmptrd = new tmpTrade(iceTrade.BrokerID, iceTrade.InvestorID, iceTrade.ExchangeID, iceTrade.InstrumentID, 0, 0);
                }
                // Direction "0" counts as buy and anything else as sell; for example, trades of 5
                // at "0", 3 at "1" and 2 at "0" give buy 7 and sell 3.
                if ("0".equalsIgnoreCase(iceTrade.Direction)) {
                    tmptrd.buyVolume = tmptrd.buyVolume + iceTrade.TradeVolume;
                } else {
                    tmptrd.sellVolume = tmptrd.sellVolume + iceTrade.TradeVolume;
                }
                tradeTable.put(key, tmptrd);

                // Identifies one fill by broker, investor, exchange, exchange order number and
                // trade number.
                String objKey = iceTrade.BrokerID + "#" + iceTrade.InvestorID + "#" + iceTrade.ExchangeID + "#" + iceTrade.OrderSysID + "#" + iceTrade.TradeID;

                if (!chktradeIsChg(objKey)) {
                    // Each new trade adds a 100 ms pause, so a first poll with 500 unseen trades
                    // waits about 50 seconds before the positions are processed.
                    Thread.sleep(100);
                    utilGetRedisDataService.saveRedisTradeDtlByKey(iceTrade, objKey);
                    // The trade is saved by key and queued before it is emitted as a
                    // riskCapitalSelfTrade record.
                    utilGetRedisDataService.inserttradeOfQueue(iceTrade, lzero, bzero, bzero, bzero, bzero);
                    //发送新成交
                    collector.emit(new Values(iceTrade.BrokerID, iceTrade.InvestorID, GlobalRiskObj.gson.toJson(
                            new CQdpFtdcFieldEntity(QueueService.tradingday, "riskCapitalSelfTrade", iceTrade.BrokerID, iceTrade.InvestorID, "default", "default", "default", null, null, iceTrade))
                    ));
                }
                //加入成交金额统计
                OperInstrument inst = utilGetRedisDataService.getInstrument(iceTrade.ExchangeID, iceTrade.InstrumentID);
                // A trade whose instrument is unknown is left out of the traded amount only; its
                // volume count and emission have already happened.
                if (inst == null) {
                    continue;
                }
                //如果是期权取标的物的key，否则取自己
                String biaodiInstrumentId = iceTrade.InstrumentID;
                // For product class "2", the amount is keyed on the underlying instrument; a null
                // underlying becomes a blank key part.
                if ("2".equals(inst.getProductClass())) {
                    biaodiInstrumentId = PsUtil.formatNulltoBlank(inst.getUnderlyingInstrID());
                }
                String dirkey = iceTrade.BrokerID + "#" + iceTrade.InvestorID + "#" + iceTrade.ExchangeID + "#" +
                        biaodiInstrumentId + "#" + iceTrade.Direction;
                // A null volume multiple makes the amount zero.
                double tmpvm = inst.getVolumeMultiple() == null ? 0.0 : inst.getVolumeMultiple().doubleValue();
                // Amount = price × volume × multiple; for example 3500 × 2 × 10 gives 70000.
                // Building it from the string of the double avoids the long binary expansion that
                // the double constructor would produce.
                BigDecimal tmpTradeAmnt = new BigDecimal(iceTrade.TradePrice * iceTrade.TradeVolume * tmpvm + "");
                // Amounts for the same key add up; 70000 followed by 35000 gives 105000.
                if (!tradeAmtTable.containsKey(dirkey)) {
                    tradeAmtTable.put(dirkey, tmpTradeAmnt);
                } else {
                    BigDecimal oldAmt = tradeAmtTable.get(dirkey);
                    tradeAmtTable.put(dirkey, oldAmt.add(tmpTradeAmnt));
                }
            }

            // putAll replaces the global entries for this poll's keys, while keys absent this poll
            // keep their earlier totals.
            QueueService.PlTradAmt.putAll(tradeAmtTable);

            // Both are keyed broker#trader; the second collects only option positions for the
            // account's option market values.
            Hashtable<String, tmpPosition> opsiTable = new Hashtable<>();
            Hashtable<String, tmpPosition> optionPositable = new Hashtable<>();

            // Each position becomes a Redis object; its totals feed the account step that follows.
            if (operPosiList != null) {
                for (OperClientPosition operPosition : operPosiList) {
                    RedisInvestorPosition redisPosi = new RedisInvestorPosition();
                    redisPosi.setId(operPosition.getId());

                    //合约信息
                    OperInstrument inst = utilGetRedisDataService.getInstrument(operPosition.getExchID(), operPosition.getInstrumentID());
                    // A position with an unknown instrument is skipped entirely: it adds nothing
                    // to the account totals and never enters g_posiTable.
                    if (inst == null) {
                        if (!g_noInstruList.containsKey(operPosition.getExchID() + "#" + operPosition.getInstrumentID())) {
                            logger.error("找不到合约信息：" + operPosition.getExchID() + ":" + operPosition.getInstrumentID());
                            g_noInstruList.put(operPosition.getExchID() + "#" + operPosition.getInstrumentID(), "1");
                        }
                        continue;
                    }
                    //不是期权 isnotPotion 为true
                    boolean isnotPotion = true;
                    // Product class "2" is handled as an option here: option margin, zero position
                    // profit and separate option totals.
                    if ("2".equals(inst.getProductClass())) {
                        isnotPotion = false;
                    }
                    redisPosi.setProductClass(inst.getProductClass());
                    redisPosi.setProductGroupID(inst.getProductGroupID());
                    redisPosi.setVolumeMultiple(inst.getVolumeMultiple().longValue());

                    redisPosi.setBrokerID(operPosition.getBrokerageFirmID());
                    redisPosi.setInvestorID(operPosition.getTraderID());
                    redisPosi.setAccountID(operPosition.getAccountID());

                    redisPosi.setExchangeID(operPosition.getExchID());
                    redisPosi.setProductID(operPosition.getProductID());
                    redisPosi.setInstrumentID(operPosition.getInstrumentID());

                    redisPosi.setDirection(operPosition.getDirection());
                    redisPosi.setHedgeFlag(operPosition.getHedgeFlag());
                    // The quantity is cast to int, dropping any fractional part.
                    redisPosi.setPosition((int) operPosition.getPosition());

                    // When no capital object exists yet for the position's broker#investor, the
                    // instrument currency stands in for the account currency read below.
                    RedisAccountCapital account = utilGetRedisDataService.getAccountCapital(redisPosi.getBrokerID(), redisPosi.getInvestorID());
                    // Below, the stored total cost becomes a unit cost: total ÷ multiple ÷
                    // quantity, with both divisors passed through formatdouble0to1; for example
                    // 700000 ÷ 10 ÷ 20 gives 3500, which is then converted to the account
                    // currency.
                    if (account == null) {
                        account = new RedisAccountCapital();
                        account.setCurrency(inst.getCurrency());
                    }

                    //持仓中返回的是总成本，折算为单位成本
                    redisPosi.setPositionCost(NumberUtils.formatdouble4(operPosition.getPositionCost() /
                            (NumberUtils.formatdouble0to1(inst.getVolumeMultiple()).doubleValue())
                            / (NumberUtils.formatdouble0to1(operPosition.getPosition()).doubleValue())));
                    //转换成账户币种
                    redisPosi.setPositionCost(RiskInvestorCapitalCalc.caclForeignCurrency(
                            redisPosi.getPositionCost(), inst.getCurrency(), account.getCurrency()));

                    if (PsUtil.isNullOrBlank(redisPosi.getProductID()) && inst != null) {
                        redisPosi.setProductID(inst.getProductID());
                    }
                    /**
                     * 持仓保证金需要计算
                     */
                    BigDecimal usedMargin = BigDecimal.ZERO;
                    // Margin parameters are looked up by broker, investor, exchange, product,
                    // instrument and hedge flag.
                    TmpClientMargin margin = utilGetRedisDataService.getMargin(
                            redisPosi.getBrokerID(), redisPosi.getInvestorID(), redisPosi.getExchangeID(),
                            inst.getProductID(), redisPosi.getInstrumentID(),
                            redisPosi.getHedgeFlag(), inst);

                    MarketDataSnapshot market = utilGetRedisDataService.getmarketdata(redisPosi.getExchangeID(), redisPosi.getInstrumentID());
                    // Without market data both prices stay zero, so the rate part of the futures
                    // margin is zero and only the per-lot amount remains.
                    BigDecimal PreSettlementPrice = BigDecimal.ZERO;
                    BigDecimal LastPrice = BigDecimal.ZERO;
                    if (market != null) {
                        PreSettlementPrice = market.getPreSettlementPrice();
                        LastPrice = market.getLastPrice();
                    }

                    // Margin stays zero when no margin parameters are found or the quantity is not
                    // positive.
                    if (margin != null && redisPosi.getPosition() > 0) {
                        if (!isnotPotion) {
                            //期权持仓保证金计算
                            MarketDataSnapshot underlymarket = utilGetRedisDataService.getmarketdata(inst.getExchID(), inst.getUnderlyingInstrID());
                            usedMargin = RiskInvestorCapitalCalc.caclOptionPositionMarginOfTrade(margin, market, underlymarket, inst,
                                    redisPosi.getDirection(), redisPosi.getPosition(), account.getCurrency());
                        } else if ("0".equalsIgnoreCase(redisPosi.getDirection())) {
                            // Long margin = qty × multiple × pre-settlement × long rate + qty ×
                            // long per-lot amount; for example 2 × 10 × 3500 × 0.1 + 2 × 5 gives
                            // 7010.
                            usedMargin = NumberUtils.formatdouble4(redisPosi.getPosition() * inst.getVolumeMultiple().longValue() * PreSettlementPrice.multiply(margin.getLongMarginRate()).doubleValue() +
                                    redisPosi.getPosition() * margin.getLongMarginAmt().doubleValue());
                        } else {
                            usedMargin = NumberUtils.formatdouble4(redisPosi.getPosition() * inst.getVolumeMultiple().longValue() * PreSettlementPrice.multiply(margin.getShortMarginRate()).doubleValue() +
                                    redisPosi.getPosition() * margin.getShortMarginAmt().doubleValue());
                        }
                    }
                    // The margin is always converted from the instrument currency to the account
                    // currency, zero included.
                    usedMargin = RiskInvestorCapitalCalc.caclForeignCurrency(usedMargin, inst.getCurrency(), account.getCurrency());

                    redisPosi.setUsedMargin(usedMargin);//随行情变化
                    //品种22没有最新价时用持仓成本代替
                    if (",22,".equalsIgnoreCase("," + inst.getProductID() + ",") && LastPrice.compareTo(BigDecimal.ZERO) == 0) {
                        // Unit cost is already in the account currency at this point.
                        LastPrice = redisPosi.getPositionCost();
                    }
                    redisPosi.setMarketLastPrice(LastPrice);//最新价格
                    redisPosi.setYdposition((int) operPosition.getYdPosition());
                    // Yesterday's unit cost uses the same division as today's cost, with
                    // yesterday's quantity.
                    redisPosi.setYdpositionCost(NumberUtils.formatdouble4(operPosition.getYdPositionCost() / (NumberUtils.formatdouble0to1(inst.getVolumeMultiple()).doubleValue())
                            / (NumberUtils.formatdouble0to1(operPosition.getYdPosition()).doubleValue())));

                    //昨仓成本转换成账户币种
                    redisPosi.setYdpositionCost(RiskInvestorCapitalCalc.caclForeignCurrency(redisPosi.getYdpositionCost(), inst.getCurrency(), account.getCurrency()));

                    BigDecimal positionProfit = BigDecimal.ZERO;
                    // Options keep a position profit of zero.
                    if (isnotPotion) {
                        //持仓盈亏计算
                        positionProfit = RiskInvestorCapitalCalc.caclPositionProfit(LastPrice, redisPosi, inst, account.getCurrency());
                    }
                    redisPosi.setPositionProfit(positionProfit);//随行情变化

                    //统计每个合约的成交 买卖总量
                    String key = operPosition.getBrokerageFirmID() + "#" + operPosition.getTraderID() + "#" + operPosition.getExchID() + "#" + operPosition.getInstrumentID();
                    // Matches the trade key built earlier, using the position's trader ID where
                    // the trade used its investor ID; a position with no trades this poll gets
                    // zero volumes.
                    tmpTrade tmptrd = tradeTable.get(key);
                    int buyVolume = 0, sellVolume = 0;
                    if (tmptrd != null) {
                        buyVolume = tmptrd.buyVolume;
                        sellVolume = tmptrd.sellVolume;
                    }
                    redisPosi.setTradeVol(buyVolume + sellVolume);//成交数量（>0 有异动）
                    redisPosi.setBuytradeVol(buyVolume);//买单成交量（>0 有买单）
                    redisPosi.setSelltradeVol(sellVolume);//卖单成交量（>0 有卖单）

                    BigDecimal positionValue = BigDecimal.ZERO;
                    // 持仓市值=持仓量乘以最新价乘以合约乘数
                    if (utilGetRedisDataService.isFutures(inst.getProductClass())) {
                        // Futures value uses exact BigDecimal products; the other branches go
                        // through double and formatdouble4.
                        positionValue = new BigDecimal(redisPosi.getPosition()).multiply(
                                redisPosi.getMarketLastPrice()).multiply(new
                                BigDecimal(redisPosi.getVolumeMultiple().longValue()));
                    }
                    else if (",0,".indexOf("," + inst.getProductID() + ",") == -1 &&
                            ",1,2,3,4,5,".indexOf("," + inst.getProductID() + ",") == -1 &&
                            ",6,7,8,".indexOf("," + inst.getProductID() + ",") == -1) {
                        //品种9取持仓成本
                        if (",9,".indexOf("," + inst.getProductID() + ",") != -1) {
                            // Product ID 9 takes the stored total position cost, not a price-based
                            // value. Every other product ID outside 0 to 8, and every ID inside
                            // that list, uses last price × quantity × multiple.
                            positionValue = NumberUtils.formatdouble4(operPosition.getPositionCost());
                        } else {
                            positionValue = NumberUtils.formatdouble4(redisPosi.getMarketLastPrice()
                                    .doubleValue() * redisPosi.getPosition() * redisPosi.getVolumeMultiple()
                                    .longValue());
                        }
                    } else {
                        positionValue = NumberUtils.formatdouble4(redisPosi.getMarketLastPrice().doubleValue() * redisPosi.getPosition() * redisPosi.getVolumeMultiple().longValue());
                    }

                    // Market value is converted to the account currency before it is summed into
                    // the account totals.
                    positionValue = RiskInvestorCapitalCalc.caclForeignCurrency(positionValue, inst.getCurrency(), account.getCurrency());

                    redisPosi.setPositionValue(positionValue);//持仓市值

                    //资金账号合计计算需要用到的对照表 按照交易员汇总
                    String acckey = operPosition.getBrokerageFirmID() + "#" + operPosition.getTraderID();
                    // Totals are grouped by broker#trader only, so positions under different
                    // account IDs of one trader add into the same totals.
                    tmpPosition tmpposi = opsiTable.get(acckey);
                    if (tmpposi == null) {
                        tmpposi = new tmpPosition(operPosition.getBrokerageFirmID(), operPosition.getTraderID(), operPosition.getExchID(),
                                operPosition.getInstrumentID(), BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
                    }
                    // Direction "0" adds to the long side and any other direction to the short
                    // side.
                    if ("0".equalsIgnoreCase(operPosition.getDirection())) {
                        tmpposi.buypositionValue = tmpposi.buypositionValue.add(redisPosi.getPositionValue());
                        tmpposi.longusedMargin = tmpposi.longusedMargin.add(redisPosi.getUsedMargin());
                    } else {
                        tmpposi.sellpositionValue = tmpposi.sellpositionValue.add(redisPosi.getPositionValue());
                        tmpposi.shortusedMargin = tmpposi.shortusedMargin.add(redisPosi.getUsedMargin());
                    }

                    //统计一个期权市值的多空
                    if (!isnotPotion) {
                        // Option values are summed a second time here, separately from the totals
                        // that include all products.
                        tmpPosition tmpOptionPos = optionPositable.get(acckey);
                        if (tmpOptionPos == null) {
                            tmpOptionPos = new tmpPosition(operPosition.getBrokerageFirmID(), operPosition.getTraderID(), operPosition.getExchID(),
                                    operPosition.getInstrumentID(), BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
                        }
                        if ("0".equalsIgnoreCase(operPosition.getDirection())) {
                            tmpOptionPos.buypositionValue = tmpOptionPos.buypositionValue.add(redisPosi.getPositionValue());
                        } else {
                            tmpOptionPos.sellpositionValue = tmpOptionPos.sellpositionValue.add(redisPosi.getPositionValue());
                        }
                        optionPositable.put(acckey, tmpOptionPos);
                    }
                    // No combination netting happens at this point: leg values equal the
                    // position's own values and the combined position is zero.
                    redisPosi.setLeg_position(redisPosi.getPosition());//单腿持仓
                    redisPosi.setLegUsedMargin(redisPosi.getUsedMargin());//当前腿的当前持仓占用保证金
                    redisPosi.setBigLegUsedMargin(redisPosi.getLegUsedMargin());//总共腿保证金占用（非组合）
                    redisPosi.setComb_position(0);//组合持仓先都算为0
                    opsiTable.put(acckey, tmpposi);//统一计算用的一个表（交易员维度）

                    // 把变化的实时数据更新到内存
                    String posKey = redisPosi.getBrokerID() + "#" + redisPosi.getInvestorID() + "#" + redisPosi.getExchangeID() + "#" + redisPosi.getProductID() + "#" +
                            redisPosi.getInstrumentID() + "#" + redisPosi.getDirection() + '#' + redisPosi.getHedgeFlag();
                    // Only new or changed positions are cached and saved to Redis; an unchanged
                    // one keeps its stored object and stays out of the change set.
                    int ischg = setPosiChgList(posKey, redisPosi);
                    if (ischg == 1 || ischg == 2) {
                        //对象有变化，重新加载对象
                        g_posiTable.put(posKey, redisPosi);
                        //更新redis上的对象
                        utilGetRedisDataService.saveRedisPosition(posKey, redisPosi);
                        // A new key is also registered in the Redis position key table.
                        if (ischg == 1) {
                            //新增持仓，登记持仓key
                            utilGetRedisDataService.updPosiKeyTableNoTrade(redisPosi.getBrokerID(), redisPosi.getPosition(),
                                    posKey, redisPosi.getProductID(), redisPosi.getExchangeID(), redisPosi.getInstrumentID());
                        }
                    }
                }
            }
            // Each account row becomes a capital object that takes its totals from the per-trader
            // tables.
            if (operInsAccList != null) {
                for (OperInvestorAccount operInvestorAccount : operInsAccList) {
                    RedisAccountCapital redisAc = new RedisAccountCapital();
                    // The market list defaults to ",0,"; a missing entry or any lookup error,
                    // which is swallowed, keeps that default.
                    String accMarket = ",0,";
                    try {
                        CapitalAccount capitAccTmp = (CapitalAccount) QueueService.capitalAccountTable.get(operInvestorAccount.getBrokerageFirmID() + "#" + operInvestorAccount.getAccountID());
                        if (capitAccTmp != null) {
                            accMarket = PsUtil.formatNulltoBlank(capitAccTmp.getMarket());
                        }
                    } catch (Exception e) {
                    }
                    // Investor type defaults to "1" unless a capital object already in Redis
                    // carries a type and an id, which are kept so the save replaces the old
                    // object.
                    redisAc.setInvestorType("1");
                    RedisAccountCapital oldtmp = utilGetRedisDataService.getAccountCapital(operInvestorAccount.getBrokerageFirmID(), operInvestorAccount.getTraderID());
                    if (oldtmp != null) {
                        redisAc.setId(oldtmp.getId());
                        redisAc.setInvestorType(oldtmp.getInvestorType());
                    }
                    redisAc.setCurrency(operInvestorAccount.getCurrency());
                    redisAc.setBrokerID(PsUtil.formatNulltoBlank(operInvestorAccount.getBrokerageFirmID()));
                    redisAc.setInvestorID(PsUtil.formatNulltoBlank(operInvestorAccount.getTraderID()));
                    redisAc.setAccountID(PsUtil.formatNulltoBlank(operInvestorAccount.getAccountID()));

                    // formatdouble4 is applied to every copied amount.
                    redisAc.setPreBalance(NumberUtils.formatdouble4(operInvestorAccount.getPreBalance()));

                    redisAc.setAvailMoney(NumberUtils.formatdouble4(operInvestorAccount.getAvailable()));//可用资金
                    redisAc.setBalance(NumberUtils.formatdouble4(operInvestorAccount.getBalance()));//当前权益
                    redisAc.setTradeMargin(NumberUtils.formatdouble4(operInvestorAccount.getMargin()));

                    //统计上面遍历全部持仓得到该账号多头头寸市值和空头头寸市值以及多头保证金和空头保证金
                    String acckey = redisAc.getBrokerID() + "#" + redisAc.getInvestorID();
                    // Broker#investor here matches the broker#trader key of the position totals,
                    // because the investor ID on the capital object comes from the account's
                    // trader ID.
                    tmpPosition tmpposi = opsiTable.get(acckey);
                    tmpPosition tmpOptionPosi = optionPositable.get(acckey);
                    BigDecimal longpositionValue = BigDecimal.ZERO;
                    BigDecimal shortpositionValue = BigDecimal.ZERO;
                    BigDecimal longMargin = BigDecimal.ZERO;
                    BigDecimal shortMargin = BigDecimal.ZERO;
                    if (tmpposi != null) {
                        longpositionValue = tmpposi.buypositionValue;
                        shortpositionValue = tmpposi.sellpositionValue;
                        longMargin = tmpposi.longusedMargin;
                        shortMargin = tmpposi.shortusedMargin;
                    }

                    //计算期权市值的多空
                    BigDecimal lov = BigDecimal.ZERO;
                    BigDecimal sov = BigDecimal.ZERO;
                    if (tmpOptionPosi != null) {
                        lov = tmpOptionPosi.buypositionValue;
                        sov = tmpOptionPosi.sellpositionValue;
                    }
                    redisAc.setLongOptionMoney(lov);//多头期权市值
                    redisAc.setShortOptionMoney(sov);//空头期权市值


                    // Net margin is the absolute difference; for example long 7010 and short 3000
                    // give 4010.
                    redisAc.setNettradeMargin(NumberUtils.formatdouble4(longMargin.subtract(shortMargin).abs()));//净头寸保证金
                    redisAc.setLongMargin(NumberUtils.formatdouble4(longMargin));//多头保证金
                    redisAc.setShortMargin(NumberUtils.formatdouble4(shortMargin));//空头保证金

                    // Gross value is long plus short; net value is their absolute difference, as
                    // with margin.
                    redisAc.setPositionValue(NumberUtils.formatdouble4(longpositionValue.add(shortpositionValue)));//持仓市值
                    redisAc.setNetpositionValue(NumberUtils.formatdouble4(longpositionValue.subtract(shortpositionValue).abs()));//净持仓市值
                    redisAc.setLongpositionValue(NumberUtils.formatdouble4(longpositionValue));
                    redisAc.setShortpositionValue(NumberUtils.formatdouble4(shortpositionValue));
                    redisAc.setTradeFee(NumberUtils.formatdouble4(operInvestorAccount.getFee()));//手续费
                    redisAc.setOtherFee(NumberUtils.formatdouble4(operInvestorAccount.getOtherFee()));//其他费用
                    redisAc.setMoneyOut(NumberUtils.formatdouble4(operInvestorAccount.getWithdraw()));//出金
                    redisAc.setMoneyIn(NumberUtils.formatdouble4(operInvestorAccount.getDeposit()));//入金
                    redisAc.setPositionProfitloss(NumberUtils.formatdouble4(operInvestorAccount.getPositionProfit()));//浮动盈亏
                    redisAc.setOffsetProfitloss(NumberUtils.formatdouble4(operInvestorAccount.getCloseProfit()));//平仓盈亏

                    //增加冻结保证金和手续费
                    redisAc.setFrozenMargin(NumberUtils.formatdouble4(operInvestorAccount.getFrozenMargin()));
                    redisAc.setFrozenFee(NumberUtils.formatdouble4(operInvestorAccount.getFrozenFee()));

                    // Buy and sell payment amounts are always set to zero.
                    redisAc.setBuyPaymentAmt(new BigDecimal(0));
                    redisAc.setSellPaymentAmt(new BigDecimal(0));

                    //增加人工冻结 权利金 权利金出入金
                    redisAc.setManualfrozen(NumberUtils.formatdouble4(operInvestorAccount.getManualfrozen()));//人工冻结
                    redisAc.setPremium(NumberUtils.formatdouble4(operInvestorAccount.getPremium()));//权利金差额
                    redisAc.setPremiumIn(NumberUtils.formatdouble4(operInvestorAccount.getPremiumIn()));//权利金入金
                    redisAc.setPremiumOut(NumberUtils.formatdouble4(operInvestorAccount.getPremiumOut()));//权利金出金

                    // Recomputes balance only when the account's market list contains 1, the
                    // investor type is "1" and MemDataStruct.calcBalance is set; for example
                    // 100000 available + 50000 value − 20 frozen fee gives 149980.
                    if (accMarket.indexOf(",1,") != -1 && "1".equalsIgnoreCase(redisAc.getInvestorType())
                            && MemDataStruct.calcBalance) {
                        //权益=可用资金+持仓市值-冻结手续费
                        redisAc.setBalance(NumberUtils.formatdouble4(redisAc.getAvailMoney().add(redisAc.getPositionValue()).subtract(redisAc.getFrozenFee())));
                    }
                    redisAc.setFundProductID(utilGetRedisDataService.getFundProductId(operInvestorAccount.getBrokerageFirmID(),
                            operInvestorAccount.getAccountID()));
                    // Capital is cached under broker#investor but saved to Redis under
                    // broker#investor#account.
                    if (setCapitChgList(acckey, redisAc)) {
                        g_captTable.put(acckey, redisAc);
                        String acckey_Spout = redisAc.getBrokerID() + "#" + redisAc.getInvestorID() + "#" + redisAc.getAccountID();
                        utilGetRedisDataService.saveRedisCapital(acckey_Spout, redisAc);
                    }
                }
            }

            // The per-product table starts empty each poll and is passed to every
            // isSendInRiskIdxGrp call in the loop below.
            Hashtable<String, TmpRiskIdxGrp> TmpRiskIdxGrpTable = utilGetRedisDataService.getAllRiskIndexParamTable();
            //按照单品种做控制
            Hashtable<String, String> TmpRiskIdxGrpTableSigPrd = new Hashtable<>();
            //遍历g_posiTable，推送有变化的持仓及对应的资金账户（首次全部推送）
            for (Iterator<?> it_posi = g_posiTable.keySet().iterator(); it_posi.hasNext();) {
                // Walks every cached position, including ones absent from this poll's data.
                String key_posi = (String) it_posi.next();
                RedisInvestorPosition tmppos = g_posiTable.get(key_posi);
                String acckey = tmppos.getBrokerID() + "#" + tmppos.getInvestorID();
                // A position goes out when it changed, when its account's capital changed, or on
                // the first run, and only if the risk index group check allows it.
                if (g_posiChgList.containsKey(key_posi) || g_captChgList.containsKey(acckey) || runCount == 0) {
                    boolean isSend = utilGetRedisDataService.isSendInRiskIdxGrp(TmpRiskIdxGrpTable, TmpRiskIdxGrpTableSigPrd, tmppos.getBrokerID(),
                            tmppos.getAccountID(), tmppos.getExchangeID(), tmppos.getProductClass(),
                            tmppos.getProductID(), tmppos.getInstrumentID(), tmppos.getDirection());
                    if (isSend) {
                        // captObj is null when no account row produced capital for this
                        // broker#investor.
                        RedisAccountCapital captObj = g_captTable.get(acckey);
                        collector.emit(new Values(tmppos.getBrokerID(), tmppos.getInvestorID(), GlobalRiskObj.gson.toJson(
                                new CQdpFtdcFieldEntity(QueueService.tradingday, "riskCapitalTrade", tmppos.getBrokerID(), tmppos.getInvestorID(), tmppos.getExchangeID(), tmppos.getProductID(), tmppos.getInstrumentID(), tmppos.getDirection(), captObj, tmppos))
                        ));
                    }
                }
            }
            //资金有变化但没有持仓的账户，单独推送资金（首次全部推送）
            for (Iterator<?> it_captChg = g_captChgList.keySet().iterator(); it_captChg.hasNext();) {
                // Accounts whose capital changed this poll are emitted on their own when none of
                // their positions are cached.
                String key_capt = (String) it_captChg.next();
                String flag = "0";
                // A linear scan over all cached position keys for each changed account.
                for (Iterator<?> it_posi = g_posiTable.keySet().iterator(); it_posi.hasNext();) {
                    String key_posi = (String) it_posi.next();
                    // An account counts as having positions when a position key starts with its
                    // broker#investor followed by the separator.
                    if (key_posi.startsWith(key_capt + "#")) {
                        flag = "1";
                        break;
                    }
                }
                // On the first run every changed account is emitted, including accounts that do
                // have positions.
                if ("0".equalsIgnoreCase(flag) || runCount == 0) {
                    RedisAccountCapital captObj = g_captTable.get(key_capt);
                    // A placeholder position with "default" fields and zero amounts carries the
                    // account ID, so the record has the same shape as a position record.
                    RedisInvestorPosition tmppos = new RedisInvestorPosition(captObj.getBrokerID(), captObj.getInvestorID(),
                            "default", "default", "default", "0", "1", 0, BigDecimal.ZERO, BigDecimal.ZERO,
                            BigDecimal.ZERO, BigDecimal.ZERO, captObj.getAccountID(), 0, 0, BigDecimal.ZERO, 0, 0,
                            BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
                    collector.emit(new Values(captObj.getBrokerID(), captObj.getInvestorID(), GlobalRiskObj.gson.toJson(
                            new CQdpFtdcFieldEntity(QueueService.tradingday, "riskCapitalTrade", captObj.getBrokerID(), captObj.getInvestorID(), "default", "default", "default", "", captObj, tmppos))));
                }
            }

            // Reached only when the whole poll succeeds, ending the first-run mode.
            runCount++;
        } catch (Exception e) {
            // Only the exception's message is logged, without the stack trace.
            logger.error("定时取CTP数据计算出错！" + e.toString());
        }
    }
}
