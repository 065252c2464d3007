package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorSelfTradeField;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorTradeField;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskInvestorPositionPrft;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.repository.RiskInvestorPositionPrftRepository;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class works on the shared QueueService tables and the framework cache. The position-profit
 * run writes through RiskInvestorPositionPrftRepository.
 */
@Named("utilGetRedisDataService")
public class UtilGetRedisDataServiceImpl implements UtilGetRedisDataService {
    @Inject
    private transient FrameworkCacheService globalCacheService;
    @Inject
    private transient RiskInvestorPositionPrftRepository riskInvestorPositionPrftRepository;

    private final Log logger = LogFactory.getLog(getClass());

    @Override
    public List<OperInstrument> getRiskProdGrpTableDetail(String BrokerID, String GroupId){
        List<OperInstrument> list = new ArrayList<OperInstrument>();
        // The "futures" group always maps to a single default/default entry and never looks at the
        // group table.
        if("futures".equalsIgnoreCase(GroupId)){
            OperInstrument instr=new OperInstrument();
            instr.setExchID("default");
            instr.setInstrumentID("default");
            list.add(instr);
            return list;
        }
        String groupcodes="";
        OperInstrument instr;
        RiskGroup tmpgrp=(RiskGroup)QueueService.riskProdGrpTable.get(BrokerID+"#"+GroupId);
        // Only the first non-blank field is used, in the order exchange ids, product ids, code id.
        // A missing group leaves the string empty, which gives an empty list.
        if(tmpgrp!=null && !PsUtil.isNullOrBlank(tmpgrp.getExchangeids())){
            groupcodes=tmpgrp.getExchangeids();
        }else if(tmpgrp!=null && !PsUtil.isNullOrBlank(tmpgrp.getProductids())){
            groupcodes=tmpgrp.getProductids();
        }else if(tmpgrp!=null && !PsUtil.isNullOrBlank(tmpgrp.getCodeID())){
            groupcodes=tmpgrp.getCodeID();
        }

        // Each comma-separated entry is "exch:instr". For example, "SHFE:cu,DCE" gives (SHFE,cu)
        // and (DCE,default). An entry with an empty exchange part, such as ":cu", is dropped.
        String[] instrarr=groupcodes.split(",");
        for(int i=0;i<instrarr.length;i++){
            String instrsarry=instrarr[i];
            if(!"".equalsIgnoreCase(instrsarry)){
                String exchId="default";
                String instrsId="default";
                String[] tmparr=instrsarry.split(":");
                if(tmparr.length>0){
                    exchId=tmparr[0];
                }
                if(tmparr.length>1){
                    instrsId=tmparr[1];
                }
                if(!"".equalsIgnoreCase(exchId) && !"".equalsIgnoreCase(instrsId)){
                    instr=new OperInstrument();
                    instr.setExchID(exchId);
                    instr.setInstrumentID(instrsId);
                    list.add(instr);
                }
            }
        }
        return list;
    }

    //判断是否交易者
    @Override
    public boolean isValidOrder(String BrokerID, String userId){
        // Users not found in tradeUserTable count as valid. Only roles "6" and "8" return false.
        boolean b=true;
        TradeUser trdusr=null;
        if(QueueService.tradeUserTable.containsKey(BrokerID+"#"+userId)) {
            trdusr = (TradeUser) QueueService.tradeUserTable.get(BrokerID+"#"+userId);
            if("6".equalsIgnoreCase(trdusr.getRole()) || "8".equalsIgnoreCase(trdusr.getRole())){
                b= false;
            }
        }
        return b;
    }

    //统一4#数字格式化
    @Override
    public void formateRedisFundProductNet(RedisFundProductNet fundNetValue){
        fundNetValue.setPrefundUnitNetValue(NumberUtils.formatdouble4(fundNetValue.getPrefundUnitNetValue()));//上一基金单位净值：4#
        fundNetValue.setOthersfee(NumberUtils.formatdouble4(fundNetValue.getOthersfee()));//其它费(平仓盈亏)：4#
        fundNetValue.setFinalInterest(NumberUtils.formatdouble4(fundNetValue.getFinalInterest()));//利息收入：4#

        fundNetValue.setUsedMargin(NumberUtils.formatdouble(fundNetValue.getUsedMargin()));//占用保证金：2#
        fundNetValue.setLongMargin(NumberUtils.formatdouble(fundNetValue.getLongMargin()));//多头保证金：2#
        fundNetValue.setShortMargin(NumberUtils.formatdouble(fundNetValue.getShortMargin()));//空头保证金：2#
        fundNetValue.setPositionValue(NumberUtils.formatdouble(fundNetValue.getPositionValue()));//持仓市值：2#
        fundNetValue.setLongpositionValue(NumberUtils.formatdouble(fundNetValue.getLongpositionValue()));//多头持仓市值：2#
        fundNetValue.setShortpositionValue(NumberUtils.formatdouble(fundNetValue.getShortpositionValue()));//空头持仓市值：2#
        fundNetValue.setFundNetValue(NumberUtils.formatdouble4(fundNetValue.getFundNetValue()));//基金净值：4#
        fundNetValue.setMaxfundNetValue(NumberUtils.formatdouble4(fundNetValue.getMaxfundNetValue()));//最大基金净值：4#
        fundNetValue.setMinfundNetValue(NumberUtils.formatdouble4(fundNetValue.getMinfundNetValue()));//最小基金净值：4#
    }

    @Override
    public void inserttradeOfQueue(CIceTradeField Trade, Long volumeMultiple, BigDecimal marketLastPrice, BigDecimal positionCost, BigDecimal offsetProfitloss, BigDecimal fee){
        // Trades with zero volume are dropped before anything is queued or cached.
        if(Trade.TradeVolume == 0){
            return;
        }

        RedisInvestorTradeField invtrd = new RedisInvestorTradeField(Trade.BrokerID, Trade.InvestorID, Trade.UserOrderLocalID, Trade.ExchangeID, Trade.TradeID, Trade.OrderSysID,
                Trade.InstrumentID, Trade.Direction, Trade.OffsetFlag, Trade.HedgeFlag, NumberUtils.formatdouble4(Trade.TradePrice), Trade.TradeVolume,
                Trade.TradingDay, Trade.TradeTime, volumeMultiple, marketLastPrice, positionCost, offsetProfitloss, fee, Trade.UserID, Trade.UserCustom, Trade.ClearingPartID, NumberUtils.formatdouble4(Trade.TradeAmnt),0,Trade.TradeType,"");
        // nanoTime has an arbitrary origin, so this value only orders trades taken in the same
        // JVM.
        invtrd.setTimestamp(System.nanoTime());
        QueueService.rtnTradeDataToSavequeue.add(invtrd);

        //往redis里增加成交数据
        RedisInvestorSelfTradeField selfInvtrd = new RedisInvestorSelfTradeField(Trade.BrokerID, Trade.InvestorID, Trade.ExchangeID,Trade.TradeID, Trade.OrderSysID,
                Trade.InstrumentID, Trade.Direction, Trade.OffsetFlag, Trade.seq);
        insertTradeOfSelfTrde(selfInvtrd);
    }

    /**
     * Appends the trade to the cached list for its trade id and abnormal-behaviour group, skipping
     * duplicates.
     */
    private void insertTradeOfSelfTrde(RedisInvestorSelfTradeField selfInvtrd){
        String key = selfInvtrd.getBrokerID() + "#" + selfInvtrd.getInvestorID();
        CapitalAccount capitalAccount = (CapitalAccount) QueueService.riskSelfTradeAccount.get(key);
        // An account that has no entry in riskSelfTradeAccount is logged and its trade is not
        // cached.
        if(null == capitalAccount){
            logger.error("机构【" + selfInvtrd.getBrokerID() + "】  账号【" + selfInvtrd.getInvestorID() + "】  没有找到对应的异常行为控制组！");
            return;
        }

        List<RedisInvestorSelfTradeField> redisInvestorTradeList = null;
        // The key is the trade id plus the account's abnormal-behaviour group. Trades with the
        // same id from accounts in one group share a single cached list.
        String keyStr = "riskstorm.cache.rtnTradeData:" + selfInvtrd.getTradeID() + "#" + capitalAccount.getAbnomarGroup();
        String rtnTradeGroupKey = globalCacheService.get(keyStr);
        if (!StringUtils.isEmpty(rtnTradeGroupKey)) {
            redisInvestorTradeList = GlobalRiskObj.gson.fromJson(rtnTradeGroupKey, new TypeToken<Queue<RedisInvestorSelfTradeField>>() {}.getType());
        }
        if(redisInvestorTradeList == null){
            redisInvestorTradeList = new ArrayList<RedisInvestorSelfTradeField>();
        }
        boolean flag = false;
        // A trade already in the list with the same broker, investor, order sys id and trade id is
        // not appended again. The list is still written back.
        if (redisInvestorTradeList.size() > 0) {
            for (RedisInvestorSelfTradeField redisInvestorSelfTradeField : redisInvestorTradeList) {
                if (redisInvestorSelfTradeField.getBrokerID().equals(selfInvtrd.getBrokerID())
                        && redisInvestorSelfTradeField.getInvestorID().equals(selfInvtrd.getInvestorID())
                        && redisInvestorSelfTradeField.getOrderSysID().equals(selfInvtrd.getOrderSysID())
                        && redisInvestorSelfTradeField.getTradeID().equals(selfInvtrd.getTradeID())) {

                    flag = true;
                    break;
                }
            }
        }
        if (!flag) {
            redisInvestorTradeList.add(selfInvtrd);
        }
        globalCacheService.put(keyStr, GlobalRiskObj.gson.toJson(redisInvestorTradeList),-1);
    }

    /**
     * Recomputes floating profit and profit ratios for every position row of logged-in brokers. It
     * then updates the account-level max and min ratios.
     */
    public void calcPositionDtlProfit() {
        try {

            Hashtable<String,RiskInvestorPositionPrft> accPftMap = new Hashtable<String,RiskInvestorPositionPrft>();
            List<Object[]> posiDtlList = riskInvestorPositionPrftRepository.getInvestorPositionDtlList();
            List<RiskInvestorPositionPrft> currPrftList = new ArrayList<>();
            int cnt=1;
            String currtime=DateUtils.currentTime();
            if(posiDtlList==null || posiDtlList.size()==0){
                return;
            }
            for(int m=0;m<posiDtlList.size();m++){
                // Columns 0 to 7 are broker, investor, exchange, instrument, hedge flag,
                // direction, volume and average price.
                String brokerid=posiDtlList.get(m)[0].toString();
                if(!isLoginBrokerId(brokerid)){
                    continue;
                }
                String investorid=posiDtlList.get(m)[1].toString();
                String exchangeid=posiDtlList.get(m)[2].toString();
                String instrumentid=posiDtlList.get(m)[3].toString();
                String hedgeflag=posiDtlList.get(m)[4].toString();
                String direction=posiDtlList.get(m)[5].toString();
                // The volume is parsed as a double and truncated, so "12.0" becomes 12.
                int volume=Double.valueOf(posiDtlList.get(m)[6].toString()).intValue();
                BigDecimal avgprice=BigDecimal.ZERO;
                // The average price is read only for a positive volume with a non-null price;
                // otherwise it stays zero.
                if(posiDtlList.get(m)[7]!=null && volume>0){
                    avgprice=NumberUtils.formatDataToBigdecimal(posiDtlList.get(m)[7].toString());
                }
                try {
                    String AccountID = getInvestorAccountId(brokerid, investorid);
                    RedisFundProductNet fundnet = getRedisFundProductNetByInvestorID(brokerid, AccountID);//根据投资者获取基金产品NetV

                    RiskInvestorPositionPrft riskPftold = riskInvestorPositionPrftRepository.findByByKeyID(brokerid, investorid, exchangeid, instrumentid, direction, hedgeflag);//取出最新的一条，已更新就要更新之前的一条
                    List<RiskInvestorPositionPrft> pftolds = riskInvestorPositionPrftRepository.findByBrAndInv(brokerid, investorid);//取投资者记录的最新数据
                    // Rows whose investor has no account id, or whose fund has no product id, are
                    // skipped.
                    if (PsUtil.formatNulltoBlank(AccountID).equals("") || PsUtil.formatNulltoBlank(fundnet.getFundProductID()).equals("")) {
                        continue;
                    }

                    OperInstrument inst=this.getInstrument(exchangeid, instrumentid);
                    String productID="";
                    String ProductClass="";
                    BigDecimal VolumeMultiple=BigDecimal.ZERO;
                    if(inst!=null){
                        productID=inst.getProductID();
                        VolumeMultiple=inst.getVolumeMultiple();
                        ProductClass=inst.getProductClass();
                    }
                    BigDecimal marketLastPrice = BigDecimal.ZERO;
                    // Market data is looked up only for open volume. If no snapshot is found, the
                    // last price stays zero.
                    if (volume > 0) {
                        MarketDataSnapshot market = getmarketdata(exchangeid, instrumentid);
                        if (market != null) {
                            marketLastPrice = market.getLastPrice();
                        }
                    }
                    BigDecimal posiProfit=BigDecimal.ZERO;
                    BigDecimal posiProfitRatio = BigDecimal.ZERO;
                    // Profit is computed only for futures or product class "2"; every other class
                    // keeps zero. Direction "0" gains when the price rises: last 3510, average
                    // 3500, 2 lots, multiplier 10 gives (3510-3500)*2*10 = 200. Any other
                    // direction gets the opposite sign, -200.
                    if (isFutures(ProductClass) || "2".equalsIgnoreCase(ProductClass)) {//期货
                        if ("0".equalsIgnoreCase(direction)) {
                            //浮动盈亏= （最新价 – 建仓均价格）*持仓手数 *合约乘数
                            posiProfit = NumberUtils.formatdouble4((marketLastPrice.doubleValue() - avgprice.doubleValue()) * volume * VolumeMultiple.doubleValue());
                        } else {
                            posiProfit = NumberUtils.formatdouble4((avgprice.doubleValue() - marketLastPrice.doubleValue()) * volume * VolumeMultiple.doubleValue());
                        }
                    }
                    //外汇转换
                    RedisAccountCapital captObj = getAccountCapital(brokerid, investorid, AccountID);
                    String exchangeCurrency="";
                    if (captObj != null) {
                        exchangeCurrency=captObj.getCurrency();
                    }
                    // The profit is converted from the instrument currency to the account capital
                    // currency. That currency is empty when no capital record exists.
                    posiProfit = RiskInvestorCapitalCalc.caclForeignCurrency(posiProfit,inst.getCurrency(),exchangeCurrency);

                    // The ratio is a percentage rounded to 4 places before the ×100. For example,
                    // 200 / 100000 = 0.0020, shown as 0.2000. When the net value is zero the ratio
                    // stays zero.
                    if (fundnet.getFundNetValue().compareTo(BigDecimal.ZERO) != 0) {
                        posiProfitRatio = posiProfit.divide(fundnet.getFundNetValue(), 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));//持仓盈亏率(持仓盈亏/基金净值)
                    }
                    RiskInvestorPositionPrft riskPft = new RiskInvestorPositionPrft(brokerid, investorid, AccountID, fundnet.getFundProductID(),
                            exchangeid, productID, instrumentid, direction, hedgeflag, volume,
                            NumberUtils.formatdouble4(avgprice), marketLastPrice, posiProfit, posiProfitRatio, posiProfitRatio, posiProfitRatio,
                            fundnet.getFundNetValue(), QueueService.tradingday, currtime,BigDecimal.ZERO,BigDecimal.ZERO);//maxAccPosiProfitRatio、minAccPosiProfitRatio

                    // Rows are summed per broker#investor. The first row of an account fixes the
                    // net value and seeds the account max and min from the first record of
                    // findByBrAndInv. Later rows only add their profit.
                    String key=brokerid+"#"+investorid;//账户Key
                    if(accPftMap.get(key)==null){
                        BigDecimal maxAccPosiProfitRatio=null;
                        BigDecimal minAccPosiProfitRatio=null;
                        if(pftolds!=null && pftolds.size()>0 && pftolds.get(0).getMaxAccPosiProfitRatio()!=null){
                            maxAccPosiProfitRatio=pftolds.get(0).getMaxAccPosiProfitRatio();//账户座齐收益最大百分比
                        }
                        if(pftolds!=null && pftolds.size()>0 && pftolds.get(0).getMinAccPosiProfitRatio()!=null){
                            minAccPosiProfitRatio=pftolds.get(0).getMinAccPosiProfitRatio();//账户座齐收益最小百分比
                        }
                        RiskInvestorPositionPrft value=new RiskInvestorPositionPrft(brokerid,investorid,posiProfit,fundnet.getFundNetValue(),maxAccPosiProfitRatio,minAccPosiProfitRatio);
                        accPftMap.put(key,value);
                    }else{
                        RiskInvestorPositionPrft value=accPftMap.get(key);
                        value.setPosiProfit(value.getPosiProfit().add(posiProfit));
                    }
                    if(riskPftold!=null){
                        // Reusing the stored id makes the save overwrite that row.
                        riskPft.setId(riskPftold.getId());
                        // A matching stored row is rewritten only when some value differs. The new
                        // row still carries the current ratio in its max and min slots, so a
                        // change in the stored extremes also counts as a difference.
                        if(riskPftold.getPosition()!=riskPft.getPosition()
                                || riskPftold.getOpen_avgPrice().compareTo(riskPft.getOpen_avgPrice())!=0
                                || riskPftold.getMarketLastPrice().compareTo(riskPft.getMarketLastPrice())!=0
                                || riskPftold.getPosiProfit().compareTo(riskPft.getPosiProfit())!=0
                                || riskPftold.getPosiProfitRatio().compareTo(riskPft.getPosiProfitRatio())!=0
                                || riskPftold.getMaxPosiProfitRatio().compareTo(riskPft.getMaxPosiProfitRatio())!=0
                                || riskPftold.getMinPosiProfitRatio().compareTo(riskPft.getMinPosiProfitRatio())!=0
                                || riskPftold.getFundNetValue().compareTo(riskPft.getFundNetValue())!=0){

                            // Per-position max and min ratios are running extremes. They widen
                            // toward the current ratio and never narrow back.
                            if(riskPftold.getMaxPosiProfitRatio().compareTo(posiProfitRatio)<0){
                                riskPft.setMaxPosiProfitRatio(posiProfitRatio);
                            }else{
                                riskPft.setMaxPosiProfitRatio(riskPftold.getMaxPosiProfitRatio());
                            }

                            if(riskPftold.getMinPosiProfitRatio().compareTo(posiProfitRatio)>0){
                                riskPft.setMinPosiProfitRatio(posiProfitRatio);
                            }else{
                                riskPft.setMinPosiProfitRatio(riskPftold.getMinPosiProfitRatio());
                            }

                            riskPft.setMaxAccPosiProfitRatio(riskPftold.getMaxAccPosiProfitRatio());
                            riskPft.setMinAccPosiProfitRatio(riskPftold.getMinAccPosiProfitRatio());
                            currPrftList.add(riskPft);
                            // cnt counts changed rows only, so every 100th change flushes the
                            // pending batch.
                            if(cnt%100==0){
                                riskInvestorPositionPrftRepository.save(currPrftList);
                                currPrftList.clear();
                            }
                            cnt++;
                        }
                    }else{
                        // A position with no stored row is saved at once and stays out of the
                        // batch list.
                        riskInvestorPositionPrftRepository.save(riskPft);
                    }
                    riskInvestorPositionPrftRepository.save(currPrftList);
                } catch (Exception e) {
                    // A failure on one row is printed, and the loop moves on to the next row.
                    System.out.println("calcPositionDtlProfit:" + e.getMessage());
                }
            }
            //持仓计算完以后，处理账户座齐收益百分比
            Iterator it = accPftMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                RiskInvestorPositionPrft value=(RiskInvestorPositionPrft)entry.getValue();
                String brokerID=value.getBrokerID();
                String investorID=value.getInvestorID();
                BigDecimal accfundNetValue=value.getFundNetValue();
                BigDecimal accposiProfit=value.getPosiProfit();
                BigDecimal accPosiProfitRatio=null;
                BigDecimal maxAccPosiProfitRatio=value.getMaxAccPosiProfitRatio();
                BigDecimal minAccPosiProfitRatio=value.getMinAccPosiProfitRatio();

                // The account ratio uses the summed position profit over the net value from the
                // account's first row. It follows the same 4-place rounding as the position ratio.
                if (accfundNetValue!=null && accfundNetValue.compareTo(BigDecimal.ZERO) != 0 && accposiProfit!=null) {
                    accPosiProfitRatio = accposiProfit.divide(accfundNetValue, 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));
                }
                if(accPosiProfitRatio!=null){
                    // The stored account extremes are only widened. If no ratio could be computed,
                    // they are written back as they were, which may be null.
                    if(maxAccPosiProfitRatio==null ||
                            maxAccPosiProfitRatio!=null && accPosiProfitRatio.compareTo(maxAccPosiProfitRatio)>0){
                        maxAccPosiProfitRatio=accPosiProfitRatio;
                    }

                    if(minAccPosiProfitRatio==null ||
                            minAccPosiProfitRatio!=null && accPosiProfitRatio.compareTo(minAccPosiProfitRatio)<0){
                        minAccPosiProfitRatio=accPosiProfitRatio;
                    }
                }
                riskInvestorPositionPrftRepository.updateByBrAndInv(brokerID,investorID,maxAccPosiProfitRatio,minAccPosiProfitRatio);
            }
        }catch (Exception e) {
            // A failure outside the row loop, including in the account-ratio pass, ends the whole
            // run.
            System.out.println("calcPositionDtlProfit:"+e.getMessage());
        }
    }
}
