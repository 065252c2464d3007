/*
 * Builds an in-memory risk snapshot of every account from the synced order, trade, position and
 * capital tables. getPositionOrderTradeAccount reads all four tables on each call. It first has
 * initHisAccountPositionPatch and deletepreData swap in the previous trading day's capital and
 * yesterday positions for accounts listed as missing capital. Then, for each account of a
 * logged-in broker and under a per-broker/investor lock, it prunes cancelled and traded orders
 * from MemDataStruct.tmpOrderTradeTable_Ctp, writes per-position margin, value and profit into
 * MemDataStruct.operpositionListTable_Ctp, and stores the account totals in
 * MemDataStruct.accountCapitalTable_Ctp. The patch state is loaded once into instance fields and
 * reused on every later call.
 */
package com.obverex.orgClear.service.realrisk;

import com.dev.framework.service.systemService.FrameworkLockService;
import com.dev.framework.service.systemService.local.FrameworkLockServiceImpl;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskAccountCapital;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskMarketData;
import com.obverex.orgClear.entity.riskstorm.real.RiskInstrument;
import com.obverex.orgClear.entity.riskstorm.real.TmpRiskClientMargin;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.entity.sync.OperOrder;
import com.obverex.orgClear.entity.sync.OperTrade;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.repository.OperClientPositionRepository;
import com.obverex.orgClear.repository.OperInvestorAccountRepository;
import com.obverex.orgClear.repository.OperTradeRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;

/**
 * Registered under the name realRiskInvestorCalByCtpService for injection. The injected fields are
 * transient, so Java serialization of this object leaves them out.
 */
@Named("realRiskInvestorCalByCtpService")
public class RealRiskInvestorCalByCtpServiceImpl implements RealRiskInvestorCalByCtpService {

   /**
    * Supplies the cancel-order list, the broker/account pairs that lack capital, and the previous
    * day's capital and position rows.
    */
   @Inject
   private transient RiskStormDataRepository riskStormDataRepository;
    /**
     * Every trade row is read through findAll on each call and matched to accounts by broker and
     * investor.
     */
    @Inject
    private transient OperTradeRepository operTradeRepository;
    /**
     * Every capital row is read on each call; these rows drive the per-account loop.
     */
    @Inject
    private transient OperInvestorAccountRepository operInvestorAccountRepository;
    /**
     * Every position row is read on each call and matched to accounts by broker and investor.
     */
    @Inject
    private transient OperClientPositionRepository operClientPositionRepository;
    /**
     * Supplies the broker login check, the stored capital record, the fund product id,
     * instruments, margin rates, market data and the futures test used during the calculation.
     */
    @Inject
    private transient RiskUtilCommDataService riskUtilCommDataService;
    /**
     * Built directly rather than injected, so each instance has its own lock service object.
     */
    private transient  FrameworkLockService lockService = new FrameworkLockServiceImpl();
    /**
     * Used only by the two outer catch blocks; the inner order and trade catches print to standard
     * output instead.
     */
    private final Log logger = LogFactory.getLog(this.getClass());
    
    /**
     *  修补前一天结算数据有缺失的帐户数据到当前账户数据中
     *  无重启，不需要高频判断
     */
    private boolean initChkAccIsErr = true;
    /**
     * Cached previous-day capital rows. Columns used: 0 broker, 1 investor, 2 account, 3 currency,
     * 4 previous balance, 5 manual freeze.
     */
    private List<Object[]> preAccLlist = null;
    /**
     * Cached previous-day position rows. Columns used: 0 broker, 1 investor, 2 account, 3
     * exchange, 4 product, 5 instrument, 6 hedge flag, 7 direction, 8 yesterday quantity, 9
     * yesterday cost.
     */
    private List<Object[]> preAccPosiLlist = null;
    //只取一次的分户map表（不从配置表中取数据）
    private HashMap<String,String> noAccMapList = new HashMap<String, String>();
    /**
     * For every broker#account in noAccMapList, this replaces today's capital and position rows
     * with the previous trading day's balance, manual freeze and yesterday positions. Both lists
     * are changed in place. Rows are Object arrays whose columns are read by fixed index.
     */
    private void initHisAccountPositionPatch (List<OperInvestorAccount>  operInvAcclist,  List<OperClientPosition> operCliPosilist) {
       // The accounts to patch are read only on the first call. Any account that is added to the
       // repository list later is not picked up while this object lives.
       if (initChkAccIsErr){
          // Column 0 is the broker and column 1 the account. They are joined with "#" into the
          // lookup key, so broker B1 and account A9 give "B1#A9". The investor is not part of the
          // key.
          List<Object[]> accNotHaveCapitList = riskStormDataRepository.getAccNotHaveCapitList();
          // A null result leaves noAccMapList empty, so the patch block below is skipped on this
          // call and on every later call.
          if (accNotHaveCapitList != null)
             for (int i = 0 ; i < accNotHaveCapitList.size() ;i++)
                noAccMapList.put(accNotHaveCapitList.get(i)[0].toString() + "#" + accNotHaveCapitList.get(i)[1].toString(),"1");
       }
       //只取一次的分户map表（两张表都修补)  不循环判断，不需要初始化noAccMapList了
        if (noAccMapList.size() > 0 ) {
           //删分户表（有缺失数据）
           deletepreData(operInvAcclist, operCliPosilist);

        // The previous-day rows are fetched once, using MemDataStruct.lastTradeDay as it stands at
        // the first call. Later calls reuse the cached lists even if that day changes.
        if (initChkAccIsErr) {
           preAccLlist = riskStormDataRepository.getPreDayAccCapit(MemDataStruct.lastTradeDay);
           preAccPosiLlist = riskStormDataRepository.getPreDatAccPosition(MemDataStruct.lastTradeDay);
        }
         // deletepreData has already run outside this try. An exception here is logged, and the
         // lists keep whatever rows were added before it was thrown.
         try{
           // A null capital list adds no account rows. The position loop below still runs on its
           // own list.
           if (preAccLlist != null) {
              // Each previous-day capital row is checked against noAccMapList by broker#account,
              // ignoring the investor.
              for (int i = 0 ; i < preAccLlist.size() ; i ++ ) {
                 String brokerid = preAccLlist.get(i)[0].toString();
                 String investorid = preAccLlist.get(i)[1].toString();
                 String accountid = preAccLlist.get(i)[2].toString();
                 String currency = preAccLlist.get(i)[3].toString();
                 //是否需要补数据
                 if (noAccMapList.containsKey(brokerid+"#"+accountid)) {
                    // Both amounts start at zero and are replaced only when their column holds a
                    // value.
                    BigDecimal prebalance = BigDecimal.ZERO;
                    BigDecimal manualfrozen = BigDecimal.ZERO;
                    // A null column leaves the amount at zero.
                    if (preAccLlist.get(i)[4] != null)
                       prebalance = NumberUtils.strToDecimal(preAccLlist.get(i)[4].toString());
                    if (preAccLlist.get(i)[5] != null)
                       manualfrozen = NumberUtils.strToDecimal(preAccLlist.get(i)[5].toString());
                    // The rebuilt account row sets only its ids, currency, previous balance and
                    // manual freeze. The other amounts read in the main loop are not set here.
                    OperInvestorAccount accCapit = new OperInvestorAccount();
                    accCapit.setBrokerageFirmID(brokerid);
                    accCapit.setTraderID(investorid);
                    accCapit.setAccountID(accountid);
                    accCapit.setCurrency(currency);
                    accCapit.setPreBalance(prebalance.doubleValue());
                    accCapit.setManualfrozen(manualfrozen.doubleValue());
                    // Appended to the caller's list, so the main loop processes it like any synced
                    // account.
                    operInvAcclist.add(accCapit);
                    //删除列表中该投资者的持仓
                    if (operCliPosilist != null) {
                       // Walks backwards so that remove(j) only shifts rows that have already been
                       // checked.
                       for (int j = operCliPosilist.size() - 1 ; j >= 0 ; j -- ) {
                          // Positions are dropped by broker, investor and account here, so only the
                          // patched account loses its current rows, and the second loop rebuilds
                          // rows for accounts listed in noAccMapList.
                          if (brokerid.equalsIgnoreCase(operCliPosilist.get(j).getBrokerageFirmID())  && investorid.equalsIgnoreCase(operCliPosilist.get(j).getTraderID())
                             && accountid.equalsIgnoreCase(operCliPosilist.get(j).getAccountID()))
                             operCliPosilist.remove(j);
                       }
                    }
                 }
             }
           }
           // Rebuilds the position rows of the patched accounts from yesterday's data. Each
           // matching row becomes one new OperClientPosition.
           if (preAccPosiLlist != null) {
              for (int i = 0 ; i < preAccPosiLlist.size() ; i ++ ) {
                 String brokerid = preAccPosiLlist.get(i)[0].toString();
                 String investorid = preAccPosiLlist.get(i)[1].toString();
                 String accountid = preAccPosiLlist.get(i)[2].toString();
                 //补相关的账户数据
                 if (noAccMapList.containsKey(brokerid+"#"+accountid)) {
                    // Exchange, product, instrument, hedge flag and direction are read only for
                    // rows that need patching.
                    String exchangeid = preAccPosiLlist.get(i)[3].toString();
                    String productid = preAccPosiLlist.get(i)[4].toString();
                    String instrumentid = preAccPosiLlist.get(i)[5].toString();
                    String hedgeflag = preAccPosiLlist.get(i)[6].toString();
                    String direction = preAccPosiLlist.get(i)[7].toString();
                    double ydposition = 0;
                    double ydpositioncost = 0;
                    // A null yesterday quantity or cost is taken as zero.
                    if (preAccPosiLlist.get(i)[8] != null)
                       ydposition = NumberUtils.strToDecimal(preAccPosiLlist.get(i)[8].toString()).doubleValue();
                    if (preAccPosiLlist.get(i)[9] != null)
                       ydpositioncost = NumberUtils.strToDecimal(preAccPosiLlist.get(i)[9].toString()).doubleValue();
                    // Only the yesterday quantity and cost are set on the rebuilt row. The current
                    // position field used for margin and value in the main loop is not set here.
                    OperClientPosition posi = new OperClientPosition();
                    posi.setBrokerageFirmID(brokerid);
                    posi.setTraderID(investorid);
                    posi.setAccountID(accountid);
                    posi.setExchID(exchangeid);
                    posi.setProductID(productid);
                    posi.setInstrumentID(instrumentid);
                    posi.setHedgeFlag(hedgeflag);
                    posi.setDirection(direction);
                    posi.setYdPosition(ydposition);
                    posi.setYdPositionCost(ydpositioncost);
                    // Added to the same list the main loop reads, so these rows go through the
                    // position calculation for their broker and investor.
                    operCliPosilist.add(posi);
                 }
              }
           }
        } catch (Exception e) {
           // Errors are logged with the method name as the message.
           logger.error("initHisAccountPositionPatch", e);
        }
     }
       // The flag is cleared after the first call, even when no account needed patching. Later
       // calls skip the database reads and reuse the cached noAccMapList, preAccLlist and
       // preAccPosiLlist. The patch is still applied again on every call while noAccMapList is
       // non-empty.
       initChkAccIsErr = false;
    }

    /**
     * Removes every account and every position row whose broker#account key is in noAccMapList, so
     * the rebuilt rows replace them instead of sitting beside them. Removal goes through each
     * iterator, which is how a list can shrink while it is being walked without a
     * ConcurrentModificationException.
     */
    private void deletepreData(List<OperInvestorAccount> operInvAcclist,  List<OperClientPosition> operCliPosilist) {
       //删掉原来的表中有缺失数据的分户
       Iterator<OperInvestorAccount>  it1 = operInvAcclist.iterator();
       // Accounts are matched by broker and account only. Every investor under that pair is
       // removed.
       while (it1.hasNext()) {
          OperInvestorAccount x = it1.next();
          if (noAccMapList.containsKey(x.getBrokerageFirmID()+"#"+x.getAccountID()))
             it1.remove();
       }

       Iterator<OperClientPosition>  it2 = operCliPosilist.iterator();
       // Positions use the same broker#account key as the accounts above.
       while (it2.hasNext()) {
          OperClientPosition x = it2.next();
          if (noAccMapList.containsKey(x.getBrokerageFirmID()+"#"+x.getAccountID()))
             it2.remove();
       }
    }

    /**
     * Called with a Storm spout collector. Each call rebuilds the snapshot from fresh repository
     * reads, and only three MemDataStruct tables are written during it.
     */
    @Override
    public void getPositionOrderTradeAccount(SpoutOutputCollector collector) {
        // One try covers the whole run. An exception outside the inner catches stops the remaining
        // accounts and is only logged.
        try {
            // Holds the orders with cancelled volume. A null result skips order pruning for every
            // account.
            List<OperOrder> operOrderList = riskStormDataRepository.findAllCanlOrderList();
            // The trades, positions and capital rows are collected into lists because the patch
            // step adds and removes rows in the position and capital lists.
            List<OperTrade> operTradeList = IteratorUtils.toArrayList(operTradeRepository.findAll().iterator(), 0);
            //持仓
            List<OperClientPosition> operPosiList = IteratorUtils.toArrayList(operClientPositionRepository.findAll().iterator(), 0);
            //帐户资金
            List<OperInvestorAccount> operInsAccList = IteratorUtils.toArrayList(operInvestorAccountRepository.findAll().iterator(), 0);
            //修补补前一天-当日 数据有缺失的  分户数据
            initHisAccountPositionPatch(operInsAccList, operPosiList);
            // Covers synced accounts and the patched accounts added by
            // initHisAccountPositionPatch.
            for (OperInvestorAccount operAcc : operInsAccList) {
                //不登录的交易中心不取风暴数据了-CTP风暴
                if (!riskUtilCommDataService.isLoginBrokerId(operAcc.getBrokerageFirmID()))
                {
                   // Brokers that are not logged in are skipped before any lock is taken.
                   continue;
                }
               // One mutex per broker and investor, waited on for up to 5 seconds. If it is not
               // acquired, the account is skipped this round and nothing is written to
               // accountCapitalTable_Ctp for it.
               String lockId = "/risk/preRiskLock/" + operAcc.getBrokerageFirmID() + "/" + operAcc.getTraderID();
               // The same broker/investor path is used for every account of that investor, so its
               // accounts are processed one at a time under the lock.
               if (lockService.getFrameworkLockMutex(lockId).acquire(5L, TimeUnit.SECONDS)) {
                  // Everything from building the capital object to storing it runs inside this
                  // try, so the mutex is released even when a step throws.
                  try {
                    // A new capital object is built on each pass, with nothing carried over from
                    // the previous snapshot except the stored record's id, investor type and
                    // market list.
                    RealRiskAccountCapital riskAcc = new RealRiskAccountCapital();
                    // The comma-wrapped market list lets indexOf match whole tokens. The default
                    // ",0," never contains ",1,", so an account with no stored record never gets
                    // the balance recalculation below.
                    String accMarket = ",0,";
                    riskAcc.setInvestorType("1"); // 默认为自然人
                    // The stored capital record is looked up by broker, investor and account. It
                    // provides the id, the investor type and the comma-wrapped market list used
                    // for the balance rule.
                    RealRiskAccountCapital oldtmp = riskUtilCommDataService.getAccountCapital(operAcc.getBrokerageFirmID(),operAcc.getTraderID(),operAcc.getAccountID());

                    // Keeps the id and investor type of the stored record. Without one, the
                    // investor type stays "1".
                    if (oldtmp != null) {
                        // Reusing the stored id ties the new object to the existing record.
                        riskAcc.setId(oldtmp.getId());
                        riskAcc.setInvestorType(oldtmp.getInvestorType());
                        // A null market list becomes a blank string here, so the indexOf test
                        // below does not find ",1,".
                        accMarket = PsUtil.formatNulltoBlank(oldtmp.getMarket());
                    }
                    // The ids pass through PsUtil.formatNulltoBlank before they are used in the
                    // equals matches and the map keys below.
                    riskAcc.setBrokerID(PsUtil.formatNulltoBlank(operAcc.getBrokerageFirmID()));
                    riskAcc.setInvestorID(PsUtil.formatNulltoBlank(operAcc.getTraderID()));
                    riskAcc.setAccountID(PsUtil.formatNulltoBlank(operAcc.getAccountID()));
                    // The fund product is looked up by broker and account, then copied onto every
                    // position of this account.
                    riskAcc.setFundProductID(riskUtilCommDataService.getFundProductId(operAcc.getBrokerageFirmID(),operAcc.getAccountID()));
                    // The currency, previous balance, available money, balance and trade margin
                    // come straight from the synced capital row. The currency is the target of
                    // every exchange-rate conversion below.
                    riskAcc.setCurrency(operAcc.getCurrency());
                    riskAcc.setPreBalance(operAcc.getPreBalance());
                    riskAcc.setAvailMoney(operAcc.getAvailable());
                    riskAcc.setBalance(operAcc.getBalance());
                    riskAcc.setTradeMargin(operAcc.getMargin());
                    // This is the live pending-order map for broker#investor, not a copy. The
                    // removals and volume changes below edit MemDataStruct directly.
                    HashMap<String, CIceInputOrderField> tmpTradeTbale = MemDataStruct.tmpOrderTradeTable_Ctp.get(riskAcc.getBrokerID()+"#"+riskAcc.getInvestorID());
                    // Order pruning runs once for each cancel-order row of this broker and
                    // investor, and each row walks the whole pending map.
                    if (operOrderList != null) {
                       //有委托的情况下
                       for (OperOrder operOrder : operOrderList) {
                          //判断委托量也要减去剩余撤单量
                          if (riskAcc.getBrokerID().equals(operOrder.getBrokerageFirmID())
                             && riskAcc.getInvestorID().equals(operOrder.getInvestorID())) {
                             try {
                                // When the table has no map for broker#investor, keySet() throws,
                                // and the catch below prints the message, so nothing is pruned for
                                // that order.
                                Iterator<String> itm = tmpTradeTbale.keySet().iterator();
                                while (itm.hasNext())
                                {
                                   String mkey = itm.next();
                                   CIceInputOrderField tmpipt = tmpTradeTbale.get(mkey);
                                   // Orders and pending entries are matched on broker, investor,
                                   // exchange and exchange order id.
                                   String tmpOrderKey = operOrder.getBrokerageFirmID() + "#" + operOrder.getInvestorID() + "#" + operOrder.getExchID() + "#" + operOrder.getOrderSysID();
                                   String tmpTradeKey = tmpipt.BrokerID + "#" + tmpipt.InvestorID + "#" + tmpipt.ExchangeID + "#" + tmpipt.OrderSysID;
                                   // Several pending entries with the same four key fields are all
                                   // updated or removed.
                                   if (tmpOrderKey.equals(tmpTradeKey))
                                   {
                                      //全部撤单的委托删掉，否则更新剩余委托量
                                      if (operOrder.getVolume() == operOrder.getVolumeCancled().doubleValue())
                                      {
                                         // Removing through the iterator lets the walk over the
                                         // map go on.
                                         itm.remove();
                                      }else
                                         tmpipt.Volume =(int)(operOrder.getVolume() - operOrder.getVolumeCancled().doubleValue());
                                   }
                                }
                             }
                             catch (Exception e) {
                                // Only the message is printed, and the remaining orders go on
                                // being processed.
                                System.out.println("ord:"+e.getMessage());
                             }
                          }
                       }
                    }
                    // Each trade of this broker and investor removes its pending order, if one is
                    // still in the map.
                    for (OperTrade operTrade : operTradeList) {
                        if (riskAcc.getBrokerID().equals(operTrade.getBrokerageFirmID())
                            && riskAcc.getInvestorID().equals(operTrade.getInvestorID())) {
                            // Of this object, only BrokerID, InvestorID, ExchangeID and OrderSysID
                            // are read below to build the match key.
                            CIceTradeField iceTrade = new CIceTradeField();
                            iceTrade.TradingDay = operTrade.getTradingDay();
                            iceTrade.BrokerID = operTrade.getBrokerageFirmID();
                            iceTrade.InvestorID = operTrade.getInvestorID();
                            iceTrade.UserID = operTrade.getUserID();
                            iceTrade.UserOrderLocalID = operTrade.getUserOrderLocalID();
                            iceTrade.UserCustom = operTrade.getUserCustom();
                            iceTrade.ExchangeID = operTrade.getExchID();
                            iceTrade.TradeID = operTrade.getTradeID();
                            iceTrade.OrderSysID = operTrade.getOrderSysID();
                            iceTrade.InstrumentID = operTrade.getInstrumentID();
                            iceTrade.Direction = operTrade.getDirection();
                            iceTrade.OffsetFlag = operTrade.getOffsetFlag();
                            iceTrade.HedgeFlag = operTrade.getHedgeFlag();
                            // The price, volume and amount are unboxed from numeric wrappers.
                            iceTrade.TradePrice = operTrade.getTradePrice().doubleValue();
                            iceTrade.TradeVolume = operTrade.getTradeVolume().intValue();
                            iceTrade.TradeTime = operTrade.getTradeTime();
                            iceTrade.ClearingPartID = operTrade.getClearingPartID();
                            iceTrade.TradeAmnt = operTrade.getTradeAmnt().doubleValue();
                            iceTrade.TradeType = operTrade.getTradeType();
                            iceTrade.BranchID = operTrade.getBranchID();
                            iceTrade.BranchName = operTrade.getBranchName();
                            //剔除已经成交的委托
                            try {
                               // Same walk as the order pruning. A missing map for this investor
                               // throws here and is caught below.
                               Iterator<String> itm = tmpTradeTbale.keySet().iterator();
                               while (itm.hasNext())
                               {
                                  String mkey = itm.next();
                                  CIceInputOrderField tmpipt = tmpTradeTbale.get(mkey);
                                  String tsrcTrade = iceTrade.BrokerID + "#" + iceTrade.InvestorID + "#" + iceTrade.ExchangeID + "#" + iceTrade.OrderSysID;
                                  String tmpOrderTrade = tmpipt.BrokerID + "#" + tmpipt.InvestorID + "#" + tmpipt.ExchangeID + "#" + tmpipt.OrderSysID;
                                  // Any trade against an order removes the whole pending order,
                                  // whatever the traded volume. An order of 10 with 2 filled is
                                  // gone from the map.
                                  if (tsrcTrade.equals(tmpOrderTrade)) {
                                     itm.remove();
                                  }
                               }
                            }
                            catch (Exception e) {
                               // The message is printed, and the loop moves on to the next trade.
                               System.out.println("trd:"+e.getMessage());
                            }
                        }
                    }
                    // Running totals over this account's positions, split by direction. They are
                    // written to riskAcc after the loop.
                    double longpositionValue = 0, shortpositionValue = 0;
                    double longusedMargin = 0, shortusedMargin = 0;
                    // This is the live position map for broker#investor. Entries are put into it
                    // directly, and existing keys are overwritten, not cleared first.
                    HashMap<String, RealRiskInvestorPosition> invPosi = MemDataStruct.operpositionListTable_Ctp.get(riskAcc.getBrokerID()+"#"+riskAcc.getInvestorID());
                    // Positions are matched by broker and investor only, so positions under other
                    // account ids of the same investor also count toward this account's totals.
                    for (OperClientPosition operPosi : operPosiList) {
                        if (riskAcc.getBrokerID().equals(operPosi.getBrokerageFirmID())
                            && riskAcc.getInvestorID().equals(operPosi.getTraderID())) {

                            // A new position object is built for each matching row.
                            RealRiskInvestorPosition riskPosi = new RealRiskInvestorPosition();

                            // Keeps the synced row's id when it has one. The rebuilt patch rows
                            // carry none.
                            if (operPosi.getId() != null)
                                riskPosi.setId(operPosi.getId());
                            // 获取合约信息
                            RiskInstrument inst = riskUtilCommDataService.getInstrument(operPosi.getExchID(),operPosi.getInstrumentID());
                            // The instrument decides the product class, multiplier, currency and
                            // margin inputs, so nothing can be calculated without it.
                            if (inst == null) {
                                // A position whose instrument is unknown is skipped. It gets no
                                // entry in invPosi and adds nothing to the account totals.
                                System.out.println("找不到合约信息："+operPosi.getExchID()+":"+operPosi.getInstrumentID());
                                continue;
                            }
                            // The product class, group, multiplier and currency are copied from
                            // the instrument, not from the position row.
                            riskPosi.setProductClass(inst.getProductClass());
                            riskPosi.setProductGroupID(inst.getProductGroupID());
                            riskPosi.setVolumeMultiple(inst.getVolumeMultiple());
                            riskPosi.setCurrency(inst.getCurrency());
                            // Product class "2" is treated as an option. It selects the option
                            // margin path and zero position profit below.
                            boolean isnotPotion = true;// 是否非期权
                            if ("2".equals(inst.getProductClass()))
                                isnotPotion = false;
                            riskPosi.setBrokerID(operPosi.getBrokerageFirmID());
                            riskPosi.setInvestorID(operPosi.getTraderID());
                            riskPosi.setAccountID(operPosi.getAccountID());
                            riskPosi.setExchangeID(operPosi.getExchID());
                            riskPosi.setProductID(operPosi.getProductID());
                            riskPosi.setInstrumentID(operPosi.getInstrumentID());
                            riskPosi.setDirection(operPosi.getDirection());
                            riskPosi.setHedgeFlag(operPosi.getHedgeFlag());
                            // The quantity is cast to int, which drops any fraction.
                            riskPosi.setPosition((int) operPosi.getPosition());
                            // Every position gets the fund product of the account being processed.
                            riskPosi.setFundProductID(riskAcc.getFundProductID());
                            // The stored cost is a total, so it is divided by the multiplier and
                            // the quantity to get a per-unit average. For example, cost 120000,
                            // multiplier 10 and 3 lots give 4000. This average is then converted
                            // to the account currency.
                            riskPosi.setPositionCost(operPosi.getPositionCost() / NumberUtils.formatdouble0to1(inst.getVolumeMultiple()).doubleValue()
                                / NumberUtils.formatdouble0to1(operPosi.getPosition()).doubleValue());
                            //计算持仓均价 -- 根据交易所当日汇率转为资金户币种
                            riskPosi.setPositionCost(RealRiskInvestorCapitalCalc.exchangeRateTransf(riskPosi.getPositionCost(), inst.getCurrency(), riskAcc.getCurrency()));
                            // The position's product id falls back to the instrument's. This must
                            // happen before posKey is built, because the key includes it.
                            if (PsUtil.isNullOrBlank(riskPosi.getProductID()) && inst != null)
                                riskPosi.setProductID(inst.getProductID());
                            //计算持仓保证金
                            double usedMargin = 0.0;
                            // The margin rates are looked up by broker, investor, exchange,
                            // product, instrument and hedge flag. The product id comes from the
                            // instrument here, even though the position's own product id was set
                            // just above.
                            TmpRiskClientMargin margin = riskUtilCommDataService.getMargin(riskPosi.getBrokerID(),riskPosi.getInvestorID(),
                                    riskPosi.getExchangeID(),inst.getProductID(),riskPosi.getInstrumentID()
                                    , riskPosi.getHedgeFlag(), inst);
                            // With no market data, both prices stay 0, so the futures-style margin
                            // and the market-price values below come out as 0.
                            RealRiskMarketData market = riskUtilCommDataService.getmarketdata(riskPosi.getExchangeID(), riskPosi.getInstrumentID());
                            // 当市场存在改数据时
                            double PreSettlementPrice = 0;
                            double LastPrice = 0;
                            // Only the previous settlement price and the last price are taken from
                            // the market data.
                            if (market != null) {
                                PreSettlementPrice = market.getPreSettlementPrice();
                                LastPrice = market.getLastPrice();
                            }
                            // 保证金计算
                            if (margin != null && riskPosi.getPosition() > 0) {
                                // Product class "2" takes the option margin path and later gets no
                                // position profit.
                                if (!isnotPotion) {
                                    // The underlying's market data is looked up on the same
                                    // exchange as the option.
                                    RealRiskMarketData underlymarket = riskUtilCommDataService.getmarketdata(riskPosi.getExchangeID(),  inst.getUnderlyingInstrID());
                                    // The option margin is computed from the margin rates, the
                                    // option and underlying market data, the direction, the
                                    // quantity and the account currency.
                                    usedMargin  = RealRiskInvestorCapitalCalc.caclOptionPositionMarginOfTrade(margin,market,underlymarket
                                        ,inst,riskPosi.getDirection(),riskPosi.getPosition(),riskAcc.getCurrency());
                                }
                                else{
                                    // Direction "0" uses the long rates and any other value uses
                                    // the short rates. For example, 2 lots × 10 × 3000 × 0.1 + 2 ×
                                    // 5 gives 6010.
                                    if ("0".equalsIgnoreCase(riskPosi.getDirection()))
                                        usedMargin = riskPosi.getPosition()
                                            * inst.getVolumeMultiple()
                                            * PreSettlementPrice
                                            * margin.getLongMarginRate()
                                            + riskPosi.getPosition()
                                            * margin.getLongMarginAmt();
                                    else
                                        usedMargin = riskPosi.getPosition()
                                            * inst.getVolumeMultiple()
                                            * PreSettlementPrice
                                            * margin.getShortMarginRate()
                                            + riskPosi.getPosition()
                                            * margin.getShortMarginAmt();
                                }
                            }
                            // The currency conversion is also applied when the margin is 0.
                            usedMargin = RealRiskInvestorCapitalCalc.exchangeRateTransf(usedMargin, inst.getCurrency(), riskAcc.getCurrency());
                            // The converted margin is stored on the position, and it feeds the
                            // long or short totals.
                            riskPosi.setUsedMargin(usedMargin);
                            // 获取市场数据，计算持仓盈亏，持仓市值
                            if (",22,".equalsIgnoreCase("," + inst.getProductID() + ",")) {
                                // Only for product id "22": a last price of 0 is replaced by the
                                // per-unit average cost, so the market value below is based on
                                // cost and not on zero.
                                if (LastPrice == 0.0)
                                    LastPrice = riskPosi.getPositionCost();
                            }
                            // The market value below reads this last price back from the position.
                            riskPosi.setMarketLastPrice(LastPrice);
                            // The yesterday quantity is cast to int, which drops any fraction.
                            riskPosi.setYdposition((int) operPosi.getYdPosition());
                            // Yesterday's cost is turned into a per-unit figure in the same way as
                            // today's cost. For example, 60000 with multiplier 10 and 2 lots gives
                            // 3000.
                            riskPosi.setYdpositionCost(operPosi.getYdPositionCost() / NumberUtils.formatdouble0to1(inst.getVolumeMultiple()).doubleValue() /
                                NumberUtils.formatdouble0to1(operPosi.getYdPosition()).doubleValue());
                            // Then converted to the account currency, like today's average cost.
                            riskPosi.setYdpositionCost(RealRiskInvestorCapitalCalc.exchangeRateTransf(riskPosi.getYdpositionCost(), inst.getCurrency(), riskAcc.getCurrency()));
                            // Position profit starts at 0, and only non-option positions replace
                            // it.
                            double positionProfit = 0;
                            // Options keep a position profit of 0.
                            if (isnotPotion)
                                positionProfit = RealRiskInvestorCapitalCalc.caclPositionProfit(LastPrice,riskPosi,riskAcc.getCurrency());
                            // The profit is worked out from the last price, this position and the
                            // account currency.
                            riskPosi.setPositionProfit(positionProfit);
                            // Buy and sell trade volumes are always 0 here.
                            int buyVolume = 0, sellVolume = 0;
                            // The total trade volume is the sum of the two zero counts, so it is
                            // also 0.
                            riskPosi.setTradeVol(buyVolume + sellVolume);
                            riskPosi.setBuytradeVol(buyVolume);
                            riskPosi.setSelltradeVol(sellVolume);
                            //计算持仓市值
                            double positionValue = 0.0;
                            // The futures check comes first, so the product-id branches apply only
                            // to non-futures. Every branch except ",9," uses price × quantity ×
                            // multiplier.
                            if (riskUtilCommDataService.isFutures(inst.getProductClass())) {
                                // For example, 2 lots at a last price of 3000 with multiplier 10
                                // give 60000.
                                positionValue = riskPosi.getPosition() * riskPosi.getMarketLastPrice()
                                    * riskPosi.getVolumeMultiple();
                            } else if (",0,".indexOf("," + inst.getProductID() + ",") != -1)
                            {
                                // Product id "0" is valued as price × quantity × multiplier.
                                positionValue = riskPosi.getMarketLastPrice()*riskPosi.getPosition()*riskPosi.getVolumeMultiple();
                            }
                            else if (",1,2,3,4,5,".indexOf("," + inst.getProductID() + ",") != -1)
                            {
                                // Product ids 1 to 5 use the same formula as the default branch.
                                positionValue = riskPosi.getMarketLastPrice()*riskPosi.getPosition()*riskPosi.getVolumeMultiple();
                            }
                            else if (",6,7,8,".indexOf("," + inst.getProductID() + ",") != -1)
                            {
                                // Product ids 6, 7 and 8 also use price × quantity × multiplier.
                                positionValue = riskPosi.getMarketLastPrice()*riskPosi.getPosition()*riskPosi.getVolumeMultiple();
                            }
                            //权利金 9
                            else if (",9,".indexOf("," + inst.getProductID() + ",") != -1)
                            {
                                 // Valued at the total stored position cost, not at the market
                                 // price. It is still converted to the account currency below.
                                 positionValue = operPosi.getPositionCost();
                            }
                            else {
                                // Any other non-futures product falls back to price × quantity ×
                                // multiplier.
                                positionValue = riskPosi.getMarketLastPrice() * riskPosi.getPosition()  * riskPosi.getVolumeMultiple();
                            }
                            //主币种折算
                            positionValue = RealRiskInvestorCapitalCalc.exchangeRateTransf(positionValue, inst.getCurrency(), riskAcc.getCurrency());
                            // Stored after the currency conversion, so the account totals are all
                            // in the account currency.
                            riskPosi.setPositionValue(positionValue);
                            // Direction "0" counts as long and anything else as short. This
                            // matches the margin rate choice above.
                            if ("0".equalsIgnoreCase(operPosi.getDirection())) {
                                // The long totals gain this position's value and margin.
                                longpositionValue += riskPosi.getPositionValue();
                                longusedMargin += riskPosi.getUsedMargin();
                            } else {
                                // All other directions add to the short totals.
                                shortpositionValue += riskPosi.getPositionValue();
                                shortusedMargin += riskPosi.getUsedMargin();
                            }
                            // No combination handling: the leg quantity equals the position, the
                            // leg margins equal the used margin, and the combined position is 0.
                            riskPosi.setLeg_position(riskPosi.getPosition());
                            // The big-leg margin is read back from the leg margin, so all three
                            // margin fields hold the same number.
                            riskPosi.setLegUsedMargin(riskPosi.getUsedMargin());
                            riskPosi.setBigLegUsedMargin(riskPosi.getLegUsedMargin());
                            // The combined quantity is always 0.
                            riskPosi.setComb_position(0);
                        // 放到内存表中
                            String posKey = riskPosi.getBrokerID()+"#"+riskPosi.getInvestorID()+"#"+riskPosi.getExchangeID()+"#"
                                            +riskPosi.getProductID()+"#"+riskPosi.getInstrumentID()+"#"+riskPosi.getDirection()+"#"+riskPosi.getHedgeFlag();
                            // Positions sharing the same seven key fields overwrite each other, so
                            // the last one wins.
                            invPosi.put(posKey,riskPosi);
                        }
                    }
                    // The net values are absolute differences. Long margin 5000 and short margin
                    // 3000 give 2000.
                    riskAcc.setNettradeMargin(Math.abs(longusedMargin - shortusedMargin));
                    // The long and short margins are stored as summed, already in the account
                    // currency.
                    riskAcc.setLongMargin(longusedMargin);
                    riskAcc.setShortMargin(shortusedMargin);
                    // For example, long 60000 and short 20000 give a total of 80000 and a net of
                    // 40000.
                    riskAcc.setPositionValue(longpositionValue + shortpositionValue);
                    riskAcc.setNetpositionValue(Math.abs(longpositionValue - shortpositionValue));
                    riskAcc.setLongpositionValue(longpositionValue);
                    riskAcc.setShortpositionValue(shortpositionValue);
                    // The fees, transfers, profit and loss, and frozen amounts are copied
                    // unchanged from the synced capital row.
                    riskAcc.setTradeFee(operAcc.getFee());
                    riskAcc.setOtherFee(operAcc.getOtherFee());
                    riskAcc.setMoneyOut(operAcc.getWithdraw());
                    riskAcc.setMoneyIn(operAcc.getDeposit());
                    riskAcc.setPositionProfitloss(operAcc.getPositionProfit());
                    riskAcc.setOffsetProfitloss(operAcc.getCloseProfit());
                    riskAcc.setFrozenMargin(operAcc.getFrozenMargin());
                    riskAcc.setFrozenFee(operAcc.getFrozenFee());
                    // Both payment amounts are set to 0.0 for every account.
                    riskAcc.setBuyPaymentAmt(0.0);
                    riskAcc.setSellPaymentAmt(0.0);
                    // For a patched account, the manual freeze is the previous day's value set
                    // during the patch.
                    riskAcc.setManualfrozen(operAcc.getManualfrozen());
                    riskAcc.setPremium(operAcc.getPremium());
                    riskAcc.setPremiumIn(operAcc.getPremiumIn());
                    // After the premium fields, the balance is recomputed only when the stored
                    // market list contains ",1,", MemDataStruct.calcBalance is on and the investor
                    // type is "1". For example, available 50000 + value 80000 − frozen fee 200
                    // gives 129800. Otherwise the synced balance stays.
                    riskAcc.setPremiumOut(operAcc.getPremiumOut());
                    // 如果需要系统计算balance 调用 balance = availmoney + positionvalue - frozenfee
                    if (accMarket.indexOf(",1,") != -1 && MemDataStruct.calcBalance) {
                        //个人时才计算账户
                        if ("1".equalsIgnoreCase(riskAcc.getInvestorType()))
                        riskAcc.setBalance(riskAcc.getAvailMoney() + riskAcc.getPositionValue() - riskAcc.getFrozenFee());
                    }
                // The key is broker#investor#account, while the position and order tables are
                // keyed by broker#investor.
                String objKey = operAcc.getBrokerageFirmID() + "#" + operAcc.getTraderID()+ "#" + operAcc.getAccountID();
                // Put replaces any earlier snapshot stored under the same key.
                MemDataStruct.accountCapitalTable_Ctp.put(objKey,riskAcc);
		    // Release is reached only inside the acquired branch, after the account entry has been
		    // stored or when an exception is thrown.
                  } finally {
		    // The mutex is fetched again by the same lockId and released.
		    lockService.getFrameworkLockMutex(lockId).release();
                  }
		    }
            }
        } catch (Exception e) {
            // Only the exception object is passed, so it is logged as the message.
            logger.error(e);
        }

    }

}
