package com.obverex.orgClear.service.impl;
import com.dev.framework.core.util.ApplicationUtils;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.Gson;
import com.obverex.orgClear.entity.riskparam.RiskSubAccParamEntity;
import com.obverex.orgClear.entity.riskstorm.IndexCalculationFormula;
import com.obverex.orgClear.entity.riskstorm.IndicatorThreshold;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.entity.sync.SInvestorFee;
import com.obverex.orgClear.entity.sync.SInvestorMargin;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.IndexCalculationFormulaRepository;
import com.obverex.orgClear.repository.IndicatorThresholdRepository;
import com.obverex.orgClear.repository.RiskIndexSetRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.ObjectReflectUtil;
import com.obverex.orgClear.util.PsUtil;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.tuple.Values;

/**
 * This keeps the in-memory risk parameter and index lists in QueueService in step with the
 * database. It emits Storm tuples for accounts and funds whose settings changed.
 */
@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {

    private final Log logger = LogFactory.getLog(getClass());

    @Inject
    IndexCalculationFormulaRepository indexCalculationFormulaRepository;

    @Inject
    private RiskIndexSetRepository riskIndexSetRepository;

    @Inject
    RiskStormDataRepository riskStormDataRepository;

    @Inject
    private UtilGetRedisDataService utilGetRedisDataService;

    @Inject
    private IndicatorThresholdRepository indicatorThresholdRepository;

    @Inject
    private FrameworkCacheService globalCacheService;

    /**
     * Gson is looked up from the application context when the instance is built, not injected, so
     * that context must be ready by then.
     */
    private Gson gson = ApplicationUtils.getService(Gson.class);

    /**
     * This compares a fresh load of sub-account risk parameters with the cached list. It updates
     * the cache and emits the capital of every account whose parameters were added, changed or
     * removed. Any exception ends the pass silently.
     */
    public void getTmpRiskAccountParameterCalcu(SpoutOutputCollector collector) {

        getSubAccountRiskParamList("0");

        Iterator<String> iterator;
        Hashtable<String, RedisAccountCapital> chgedTables = new Hashtable<String, RedisAccountCapital>();
        Hashtable<String, RiskSubAccParamEntity> chgListDtl = new Hashtable<String, RiskSubAccParamEntity>();
        try{
            // new or changed parameters
            iterator = QueueService.riskAccountParameterList_curr.keySet().iterator();
            while(iterator.hasNext()){
                String tmpkey_curr = iterator.next();
                RiskSubAccParamEntity paraMain_curr =
                        QueueService.riskAccountParameterList_curr.get(tmpkey_curr);
                RiskSubAccParamEntity paraMain =
                        QueueService.riskAccountParameterList.get(tmpkey_curr);
                // The key is instClientID#subAccountID#riskIndex#actionCode#id, for example
                // "B1#S1#R1#A1#7". It is built from getters rather than taken from the map key,
                // and blank fields still keep their "#" separators.
                String key=PsUtil.formatNulltoBlank(paraMain_curr.getInstClientID()) +"#" +
                        PsUtil.formatNulltoBlank(paraMain_curr.getSubAccountID()) +"#" +
                        PsUtil.formatNulltoBlank(paraMain_curr.getRiskIndex()) +"#" +
                        PsUtil.formatNulltoBlank(paraMain_curr.getActionCode()) +"#" +
                        PsUtil.formatNulltoBlank(paraMain_curr.getId().toString());
                if (paraMain==null) {
                    chgListDtl.put(key, paraMain_curr);
                    chgedTables.put(key, new RedisAccountCapital(
                            paraMain_curr.getInstClientID(),
                            paraMain_curr.getSubAccountID()));
                    continue;
                }
                boolean isequal = ObjectReflectUtil.chkeckObjIsEqual(paraMain_curr,
                        paraMain);
                if(!isequal){
                    chgListDtl.put(key, paraMain_curr);
                    chgedTables.put(key, new RedisAccountCapital(
                            paraMain_curr.getInstClientID(),
                            paraMain_curr.getSubAccountID()));
                }
            }
            // parameters that no longer exist
            iterator = QueueService.riskAccountParameterList.keySet().iterator();
            Hashtable<String, RiskSubAccParamEntity> delListDtl = new Hashtable<String, RiskSubAccParamEntity>();
            try{
                while(iterator.hasNext()){
                    String tmpkey_curr = iterator.next();
                    RiskSubAccParamEntity paraMain_curr =
                            QueueService.riskAccountParameterList_curr.get(tmpkey_curr);
                    RiskSubAccParamEntity paraMain =
                            QueueService.riskAccountParameterList.get(tmpkey_curr);
                    String key=PsUtil.formatNulltoBlank(paraMain.getInstClientID()) +"#" +
                            PsUtil.formatNulltoBlank(paraMain.getSubAccountID()) +"#" +
                            PsUtil.formatNulltoBlank(paraMain.getRiskIndex()) +"#" +
                            PsUtil.formatNulltoBlank(paraMain.getActionCode()) +"#" +
                            PsUtil.formatNulltoBlank(paraMain.getId().toString());
                    // An entry counts as removed only when its key is missing from the current
                    // snapshot. Its account is still emitted, with capital read from Redis.
                    if (paraMain_curr==null) {
                        delListDtl.put(key, paraMain);
                        chgedTables.put(key, new RedisAccountCapital(
                                paraMain.getInstClientID(),
                                paraMain.getSubAccountID()));
                    }
                }
            }catch (Exception ee){

            }
            // Removed entries are not deleted one by one. Reloading with "1" clears the cached
            // list and refills it from the source, which drops them.
            if (delListDtl!=null && delListDtl.size()>0) {
                getSubAccountRiskParamList("1");
            }
            // Changed entries go into the cache after any reload, so they are present even if the
            // reload was skipped.
            try {
                    iterator = chgListDtl.keySet().iterator();
                    while(iterator.hasNext()){
                        String tmpkey_curr = iterator.next();
                        RiskSubAccParamEntity chgidx = chgListDtl.get(tmpkey_curr);
                        String key=PsUtil.formatNulltoBlank(chgidx.getInstClientID()) +"#" +
                                PsUtil.formatNulltoBlank(chgidx.getSubAccountID()) +"#" +
                                PsUtil.formatNulltoBlank(chgidx.getRiskIndex()) +"#" +
                                PsUtil.formatNulltoBlank(chgidx.getActionCode()) +"#" +
                                PsUtil.formatNulltoBlank(chgidx.getId().toString());
                        QueueService.riskAccountParameterList.put(key,chgidx);
                    }
            }catch (Exception e){
                logger.error(e);
            }

            iterator = chgedTables.keySet().iterator();
            // The whole parameter map is serialized and stored once per pass, and only when at
            // least one entry was added, changed or removed.
            if ((chgedTables!=null) && (chgedTables.size()>=1)) {
                globalCacheService.put("riskstorm.cache.RiskAccountParameterList:",
                        gson.toJson(QueueService.riskAccountParameterList));
            }
            // There is one emit per changed parameter key, not per account, so an account with two
            // changed parameters is emitted twice. The placeholder only carries the two ids, and
            // the capital is fetched again from Redis before it is emitted.
            while(iterator.hasNext()){
                String tmpkey = iterator.next();
                RedisAccountCapital fundnet = chgedTables.get(tmpkey);
                String brokerID=fundnet.getBrokerID();
                String InvestorID=fundnet.getAccountID();
                fundnet=utilGetRedisDataService.getAccountCapital(brokerID,InvestorID);

                collector.emit(new Values(brokerID,InvestorID,
                        gson.toJson(new CQdpFtdcFieldEntity(QueueService.tradingday,
                                "riskCapitalTrade", brokerID, fundnet.getInvestorID(), "",
                                fundnet.getFundProductID(), "", "",
                                fundnet, new RedisInvestorPosition()))));
            }
        }catch (Exception e){
        }
    }

    // flg "0" loads the current snapshot; "1" clears and reloads the cached list; "2" reloads it without clearing
    private void getPortfolioIndex(String flg){
        // This clears the current snapshot on every call, whatever the flag, so a call with "1" or
        // "2" also leaves riskIndexSexList_curr empty until the next "0" load.
        QueueService.riskIndexSexList_curr.clear();
        if ("1".equals(flg)) {
            QueueService.riskIndexSexList.clear();
        }
        String currdate = DateUtils.currentDate();
        String currtime = DateUtils.currentTime();
        List<RiskIndexSet> riskIndexList = riskIndexSetRepository.findByBrokerId(PsUtil.convertToNull(null),currdate,currtime);
        for (RiskIndexSet riskIndexSet : riskIndexList ) {
            // Indexes of brokers that are not logged in are never loaded, so they show up as
            // removed entries in the comparison.
            if (!utilGetRedisDataService.isLoginBrokerId(riskIndexSet.getBrokerID())){
                continue;
            }
            // Indexes are keyed broker#fund#indexName, so a later index with the same three values
            // replaces an earlier one in the same load.
            String key = riskIndexSet.getBrokerID() + "#" +
                    riskIndexSet.getFundId() + "#" +
                    riskIndexSet.getIndexName();
            List<IndexCalculationFormula> indexCalculationFormulaList = indexCalculationFormulaRepository.queryFormulaByMId(riskIndexSet.getId());
            riskIndexSet.setIndexCalculationFormulaList(indexCalculationFormulaList);

            // Thresholds are filtered by the same date and time as the index query, so one load
            // sees a consistent point in time.
            List<IndicatorThreshold> indicatorThresholdList = indicatorThresholdRepository.queryThresholdByMIdAndDateTime(riskIndexSet.getId(), currdate, currtime);
            riskIndexSet.setIndicatorThresholdList(indicatorThresholdList);
            if ("0".equals(flg)) {
                QueueService.riskIndexSexList_curr.put(key, riskIndexSet);
            }else if ("1".equals(flg)){
                QueueService.riskIndexSexList.put(key, riskIndexSet);
            }else if ("2".equals(flg)){
                QueueService.riskIndexSexList.put(key, riskIndexSet);
            }
        }
    }

    /**
     * This compares a fresh load of portfolio indexes with the cached list, updates the cache and
     * persists it. For each affected fund, it emits the fund net once per matching position. Any
     * exception ends the pass silently.
     */
    public void getTmpRiskPortfolioIndex(SpoutOutputCollector collector) {
        getPortfolioIndex("0");
        Iterator<String> iterator;
        Hashtable<String, RedisFundProductNet> chgedTables = new Hashtable<String, RedisFundProductNet>();
        Hashtable<String, RiskIndexSet> chgListDtl = new Hashtable<String, RiskIndexSet>();
        try{
            // new or changed indexes
            iterator = QueueService.riskIndexSexList_curr.keySet().iterator();
            while(iterator.hasNext()){
                String tmpkey_curr = iterator.next();
                RiskIndexSet paraMain_curr =
                        QueueService.riskIndexSexList_curr.get(tmpkey_curr);
                RiskIndexSet paraMain =
                        QueueService.riskIndexSexList.get(tmpkey_curr);
                if (paraMain==null) {
                    chgListDtl.put(paraMain_curr.getBrokerID() + "#" + paraMain_curr.getFundId() + "#" +
                            paraMain_curr.getIndexName(), paraMain_curr);
                    chgedTables.put(paraMain_curr.getBrokerID() + "#" + paraMain_curr.getFundId() + "#" +
                                    paraMain_curr.getIndexName(),
                            new RedisFundProductNet(paraMain_curr.getBrokerID(), paraMain_curr.getFundId()));
                    continue;
                }
                boolean isequal = ObjectReflectUtil.chkeckListObjIsEqual
                        (paraMain_curr, paraMain);
                if (!isequal){
                    chgListDtl.put(paraMain_curr.getBrokerID() + "#" + paraMain_curr.getFundId() + "#" +
                            paraMain_curr.getIndexName(), paraMain_curr);
                    chgedTables.put(paraMain_curr.getBrokerID() + "#" + paraMain_curr.getFundId() + "#" +
                                    paraMain_curr.getIndexName(),
                            new RedisFundProductNet(paraMain_curr.getBrokerID(), paraMain_curr.getFundId()));
                }
            }
            // indexes that no longer exist
            iterator = QueueService.riskIndexSexList.keySet().iterator();
            Hashtable<String, RiskIndexSet> delListDtl = new Hashtable<String, RiskIndexSet>();
            try{
                while(iterator.hasNext()){
                    String tmpkey_curr = iterator.next();
                    RiskIndexSet paraMain_curr =
                            QueueService.riskIndexSexList_curr.get(tmpkey_curr);
                    RiskIndexSet paraMain =
                            QueueService.riskIndexSexList.get(tmpkey_curr);
                    if (paraMain_curr==null) {
                        delListDtl.put(paraMain.getBrokerID() + "#" + paraMain.getFundId() + "#"
                                        + paraMain.getIndexName(),
                                paraMain);
                        chgedTables.put(paraMain.getBrokerID() + "#" + paraMain.getFundId() + "#"
                                        + paraMain.getIndexName(),
                                new RedisFundProductNet(paraMain.getBrokerID(), paraMain.getFundId()));
                    }
                }
            }catch (Exception ee){

            }
            // After this reload the current snapshot is empty, because of the unconditional clear
            // in getPortfolioIndex.
            if (delListDtl!=null && delListDtl.size()>0) {
                getPortfolioIndex("1");
            }
            try {
                iterator = chgListDtl.keySet().iterator();
                while(iterator.hasNext()){
                    String tmpkey_curr = iterator.next();
                    RiskIndexSet chgidx = chgListDtl.get(tmpkey_curr);
                    getPortfolioIndex("2");
                    String key=chgidx.getBrokerID() + "#" + chgidx.getFundId() + "#" +
                            chgidx.getIndexName();
                    QueueService.riskIndexSexList.put(key,chgidx);
                }
            }catch (Exception e){
                logger.error(e);
            }
            iterator = chgedTables.keySet().iterator();
            if ((chgedTables!=null) && (chgedTables.size()>=1)) {
                // The whole index map is serialized and stored only when something was added,
                // changed or removed.
                globalCacheService.put("riskstorm.cache.RiskPortfolioIndexAction_curr:", gson.toJson(QueueService.riskIndexSexList));

            }
            while(iterator.hasNext()){
                String tmpkey = iterator.next();
                RedisFundProductNet fundnet = chgedTables.get(tmpkey);

                String brokerID=fundnet.getInstClientID();
                String FundProductID=fundnet.getFundProductID();
                fundnet=utilGetRedisDataService.getRedisFundProductNet(brokerID,FundProductID);
                Hashtable<String,String> posiKeyTable = utilGetRedisDataService.getPositionKeyByBrokerID(brokerID);
                // A broker with no position keys emits nothing, even when its indexes changed.
                if (posiKeyTable!=null){
                    Set<String> keysPosition=posiKeyTable.keySet();
                    for (String key : keysPosition) {
                        RedisInvestorPosition PosObj = utilGetRedisDataService.getPosition(key);
                        if (PosObj==null){
                            continue;
                        }
                        String currFundProductId = PsUtil.formatNulltoBlank(utilGetRedisDataService.getFundProductId(brokerID,PosObj.getAccountID()));
                        // Only positions whose account maps to this fund are emitted. The
                        // comparison ignores case, and an unmapped account gives a blank id that
                        // never matches a non-blank fund.
                        if (currFundProductId.equalsIgnoreCase(FundProductID)){
                            // The tuple carries four values (broker, fund, the fixed "12", JSON).
                            // The account path emits only three, so these go to differently
                            // declared streams or spouts.
                            collector.emit(new Values(brokerID, FundProductID, "12",gson.toJson(
                                    new CQdpFtdcFieldEntity(QueueService.tradingday,
                                            "riskFundNet", brokerID, FundProductID,
                                            PosObj.getExchangeID(), PosObj.getProductID(), PosObj.getInstrumentID(), PosObj.getDirection(),
                                            fundnet))));
                        }
                    }
                }
            }
        }catch (Exception ee){

        }
    }


    @Override
    public void UpdSyncTbCommdOfMrgnFee() {
        try {
            List<SyncTbCommand> listcommd =
                    riskStormDataRepository.getSyncTbCommandMrgnFeeList
                            (PsUtil.convertToNull(QueueService.tradingday));
            for (SyncTbCommand comd : listcommd) {
                String keystr=comd.getCommandType() + "#" + comd.getCommandNo();
                // A command is recorded as seen before it is parsed, so one that fails to parse is
                // never retried in later passes.
                if (!QueueService.SyncTbCommand_Old.containsKey(keystr)) {
                    QueueService.SyncTbCommand_Old.put(keystr, comd);
                }else{
                    continue;
                }
                if (("DbInsInvestorMargin".equalsIgnoreCase(comd.getCommandType()))
                   || ("DbUpdInvestorMargin".equalsIgnoreCase(comd.getCommandType()))){
                    // The field content is comma separated as broker, exchange, investor,
                    // instrument, hedge flag, then long rate, long amount, short rate, short
                    // amount. String.split drops trailing empty fields, so a short line throws
                    // here and the shared catch ends the whole pass.
                    String[] fieldvalues=comd.getFieldContent().split(",");
                    String BrokerID=fieldvalues[0];
                    String ExchangeID=fieldvalues[1];
                    String InvestorID=fieldvalues[2];
                    String InstrumentID=fieldvalues[3];
                    String HedgeFlag=fieldvalues[4];
                    // The key puts the investor before the exchange, unlike the field order. For
                    // example, "B1,EX,I1,C1,1,..." gives "B1#I1#EX#C1#1".
                    String keymrgn=
                            BrokerID + "#" +
                            InvestorID + "#" +
                            ExchangeID + "#" +
                            InstrumentID + "#" +
                            HedgeFlag;
                    SInvestorMargin smrgn=new SInvestorMargin();
                    smrgn.setBrokerID(BrokerID);
                    smrgn.setExchID(ExchangeID);
                    smrgn.setInvestorID(InvestorID);
                    smrgn.setInstrumentID(InstrumentID);
                    smrgn.setHedgeFlag(HedgeFlag);
                    smrgn.setLongMarginRate(NumberUtils.formatDataToBigdecimal(fieldvalues[5]));
                    smrgn.setLongMarginAmt(NumberUtils.formatDataToBigdecimal(fieldvalues[6]));
                    smrgn.setShortMarginRate(NumberUtils.formatDataToBigdecimal(fieldvalues[7]));
                    smrgn.setShortMarginAmt(NumberUtils.formatDataToBigdecimal(fieldvalues[8]));
                    System.out.println("保证金手续费：" +BrokerID + ":" +InvestorID + ":" +InstrumentID
                            +":"+comd.getFieldContent());
                    QueueService.investormarginTable_s.put(keymrgn,smrgn);
                }else if (("DbInsInvestorFee".equalsIgnoreCase(comd.getCommandType()))
                       || ("DbUpdInvestorFee".equalsIgnoreCase(comd.getCommandType()))){
                    String[] fieldvalues=comd.getFieldContent().split(",");
                    String BrokerID=fieldvalues[0];
                    String ExchangeID=fieldvalues[1];
                    String InvestorID=fieldvalues[2];
                    String InstrumentID=fieldvalues[3];
                    // Fee keys have no hedge flag, so for the same investor and instrument a later
                    // command overwrites an earlier one. Ten fields are read, through index 9.
                    String keyfee=
                            BrokerID + "#" +
                            InvestorID + "#" +
                            ExchangeID + "#" +
                            InstrumentID ;
                    SInvestorFee sfee=new SInvestorFee();
                    sfee.setBrokerageFirmID(BrokerID);
                    sfee.setExchID(ExchangeID);
                    sfee.setClientID(InvestorID);
                    sfee.setInstrumentID(InstrumentID);
                    // The parsed BigDecimal values are narrowed to double here, unlike the margin
                    // rates, which stay BigDecimal.
                    sfee.setOpenFeeRate(NumberUtils.formatDataToBigdecimal(fieldvalues[4]).doubleValue());
                    sfee.setOpenFeeAmt(NumberUtils.formatDataToBigdecimal(fieldvalues[5]).doubleValue());
                    sfee.setOffsetFeeRate(NumberUtils.formatDataToBigdecimal(fieldvalues[6]).doubleValue());
                    sfee.setOffsetFeeAmt(NumberUtils.formatDataToBigdecimal(fieldvalues[7]).doubleValue());
                    sfee.setOtFeeRate(NumberUtils.formatDataToBigdecimal(fieldvalues[8]).doubleValue());
                    sfee.setOtFeeAmt(NumberUtils.formatDataToBigdecimal(fieldvalues[9]).doubleValue());
                    System.out.println("保证金手续费：" +BrokerID + ":" +InvestorID + ":" +InstrumentID
                            +":"+comd.getFieldContent());
                    QueueService.investorfeeTable_s.put(keyfee,sfee);
                }
            }
        }catch (Exception e){

        }

    }

    /**
     * This returns the rows of both queries, the first query's rows first. Duplicates are kept, a
     * null result adds nothing, and the result is an empty list, never null.
     */
    public List<TmpRiskFundProductIdx> getRiskFundProductIdx(String brokerId, String fundId, String currdate, String currTime){
        List<TmpRiskFundProductIdx> tmpRiskFundProductIdxList = new ArrayList<TmpRiskFundProductIdx>();
        List<TmpRiskFundProductIdx> tmpRiskFundProductIdxList1 = riskStormDataRepository.getRiskFundProductIdx1(PsUtil.convertToNull(brokerId),PsUtil.convertToNull(fundId),currdate, currTime);
        List<TmpRiskFundProductIdx> tmpRiskFundProductIdxList2 = riskStormDataRepository.getRiskFundProductIdx2(PsUtil.convertToNull(brokerId),PsUtil.convertToNull(fundId),currdate, currTime);
        if(tmpRiskFundProductIdxList1 != null){
            tmpRiskFundProductIdxList.addAll(tmpRiskFundProductIdxList1);
        }
        if(tmpRiskFundProductIdxList2 != null){
            tmpRiskFundProductIdxList.addAll(tmpRiskFundProductIdxList2);
        }
        return tmpRiskFundProductIdxList;
    }

    @Override
    public List<RiskFundProductIdxDtl> getRiskFundProductIdxDtl(String brokerId,String fundId, String currdate, String currTime){

        List<RiskFundProductIdxDtl> tmpRiskFundProductIdxDtlList = new ArrayList<RiskFundProductIdxDtl>();
        List<RiskFundProductIdxDtl> tmpRiskFundProductIdxDtlList1 = riskStormDataRepository.getRiskFundProductIdxDtl1(PsUtil.convertToNull(brokerId),PsUtil.convertToNull(fundId), currdate, currTime);
        List<RiskFundProductIdxDtl> tmpRiskFundProductIdxDtlList2 = riskStormDataRepository.getRiskFundProductIdxDtl2(PsUtil.convertToNull(brokerId),PsUtil.convertToNull(fundId), currdate, currTime);
        if(tmpRiskFundProductIdxDtlList1 != null){
            tmpRiskFundProductIdxDtlList.addAll(tmpRiskFundProductIdxDtlList1);
        }
        if(tmpRiskFundProductIdxDtlList2 != null){
            tmpRiskFundProductIdxDtlList.addAll(tmpRiskFundProductIdxDtlList2);
        }
        return tmpRiskFundProductIdxDtlList;
    }
}
