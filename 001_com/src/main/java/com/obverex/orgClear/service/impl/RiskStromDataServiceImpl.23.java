package com.obverex.orgClear.service.impl;
import com.dev.framework.core.util.ApplicationUtils;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.Gson;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.dailysettle.OtherIncome;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductGroupMrgn;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.RiskPosProductInstrumentTmp;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.RiskBaseParamsRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.service.FundProductService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.ObjectReflectUtil;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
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

@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {
    @Inject
    RiskStormDataRepository riskStormDataRepository;
    @Inject
    private RiskBaseParamsRepository riskBaseParamsRepository;
    @Inject
    private UtilGetRedisDataService utilGetRedisDataService;
    @Inject
    private FrameworkCacheService globalCacheService;
    private Gson gson = (Gson) ApplicationUtils.getService(Gson.class);
    private final Log logger = LogFactory.getLog(this.getClass());

    @Inject
    private FundProductService fundProductService;


    @Override
    public void getFundOthersInCome(SpoutOutputCollector collector) {

        // Any exception outside the inner try blocks ends the whole run. It is logged, and the
        // funds that were not yet processed are left for the next call.
        try {
            Hashtable<String, FundProduct> isChgFundList = new Hashtable<>();
            List<FundProduct> fundprodlist = this.fundProductService.findAll();
            for (FundProduct currfund : fundprodlist) {
                // A fund is skipped when its end date is set and earlier than the trading day, or
                // when its broker is not logged in.
                if (!(PsUtil.isNullOrBlank(currfund.getEndDate()) || (currfund.getEndDate().compareTo(QueueService.tradingday) >= 0))
                || !utilGetRedisDataService.isLoginBrokerId(currfund.getInstClientID())
                        ) {
                    continue;
                }
                String  objKey = currfund.getInstClientID() + "#" + currfund.getFundProductID();
                FundProduct oldFund = (FundProduct) QueueService.fundProductTable.get(objKey);
                // Only funds already in the queue table are compared. A fund seen for the first
                // time is never queued for a quota recompute. The cached entry is updated in
                // place, and the cache is then rewritten with it.
                if (oldFund != null && currfund.getFundProductQuota().compareTo(oldFund.getFundProductQuota()) != 0) {
                    //份额发生了变化，重新计算单位净值
                    oldFund.setFundProductQuota(currfund.getFundProductQuota());
                    isChgFundList.put(objKey, currfund);
                    this.globalCacheService.put("riskstorm.cache.fundProductInfodata:" + objKey, GlobalRiskObj.gson.toJson(oldFund));
                }



            }
            List<OtherIncome> fixedOthersIncomeList = riskBaseParamsRepository.getOtherIncome(DateUtils.currentDate());
            for (OtherIncome newoincome : fixedOthersIncomeList) {
                OtherIncome oldIncome = utilGetRedisDataService.getfixedOthersIncome(newoincome.getInstClientID(),
                        newoincome.getFundProductID());
                // An income with no stored earlier record is neither applied nor stored here.
                if (oldIncome != null) {
                    if (oldIncome.getFinalInterest().compareTo(newoincome.getFinalInterest()) != 0) {
                        // This is the change in income to add to both the interest and the net
                        // value. For example, old 100 and new 150 give 50, so a net value of
                        // 1,000,000 becomes 1,000,050.
                        BigDecimal minusval = newoincome.getFinalInterest().subtract(oldIncome.getFinalInterest());
                        //资产合计，净值 和 份额净值 需要增减这部分的损益
                        if (minusval.compareTo(BigDecimal.ZERO) != 0) {
                            System.out.println("FundOthersInCome Is Changed:" + minusval);
                            //做保存前处理
                            RedisFundProductNet funnet = utilGetRedisDataService.getRedisFundProductNet(
                                    newoincome.getInstClientID(), newoincome.getFundProductID());
                            funnet.setFinalInterest(funnet.getFinalInterest().add(minusval));
                            funnet.setFundNetValue(NumberUtils.formatdouble4(funnet.getFundNetValue().add(minusval)));
                            FundProduct fundProduct = utilGetRedisDataService.getFundProductInfo(newoincome.getInstClientID(), newoincome.getFundProductID());
                            // A missing or non-positive quota falls back to 1, so the division
                            // below always has a positive divisor.
                            BigDecimal fundProductQuota = BigDecimal.ONE;
                            if (fundProduct != null && fundProduct.getFundProductQuota() != null && fundProduct.getFundProductQuota().doubleValue() > 0) {
                                fundProductQuota = fundProduct.getFundProductQuota();
                            }
                            // Unit net value is net value over quota, to 4 places with rounding
                            // mode 4 (half up). For example, 1,000,050 / 800,000 gives 1.2501.
                            funnet.setFundUnitNetValue(NumberUtils.formatdouble4(
                                    funnet.getFundNetValue().divide(NumberUtils.formatdouble0to1(fundProductQuota), 4, 4)));


                            // Every group margin record of the fund takes the new net and unit net
                            // values, so they stay the same as the fund record saved below.
                            Hashtable<String, RedisFundProductGroupMrgn> fundPrdGroupTable = utilGetRedisDataService.getFundSingleProductMrgnList(
                                    newoincome.getInstClientID(), newoincome.getFundProductID());
                            if (fundPrdGroupTable != null) {
                                Iterator<String> it = fundPrdGroupTable.keySet().iterator();
                                while (it.hasNext()) {
                                    String key = it.next();
                                    RedisFundProductGroupMrgn singPobj = fundPrdGroupTable.get(key);
                                    singPobj.setFundNetValue(funnet.getFundNetValue());
                                    singPobj.setFundUnitNetValue(funnet.getFundUnitNetValue());

                                }
                            }



                            funnet.setNetDate(DateUtils.currentDate());
                            funnet.setNetTime(DateUtils.currentTime());
                            // This fund's unit net value was just recomputed and sent here, so it
                            // is dropped from the quota list to keep the loop below from sending
                            // it a second time.
                            isChgFundList.remove(funnet.getInstClientID() + "#" + funnet.getFundProductID());
                            utilGetRedisDataService.saveFundSingleProductMrgnList(
                                    newoincome.getInstClientID(), newoincome.getFundProductID(), fundPrdGroupTable);
                            utilGetRedisDataService.saveRedisFundProductNet(
                                    newoincome.getInstClientID(), newoincome.getFundProductID(), funnet);
                            try {

                                Hashtable<String, RiskPosProductInstrumentTmp> listPosProdTable = new Hashtable<>();
                                String BrokerID = newoincome.getInstClientID();
                                String FundProductID = newoincome.getFundProductID();
                                Hashtable<String, String> posiKeyTable = utilGetRedisDataService.getPositionKeyByBrokerID(BrokerID);
                                if (posiKeyTable != null) {
                                    Set<String> keysPosition = posiKeyTable.keySet();
                                    for (String key : keysPosition) {
                                        RedisInvestorPosition PosObj = utilGetRedisDataService.getPosition(key);
                                        if (PosObj == null) {
                                            continue;
                                        }
                                        String currFundProductId = utilGetRedisDataService.getFundProductId(BrokerID, PosObj.getAccountID());
                                        if (!PsUtil.formatNulltoBlank(currFundProductId).equalsIgnoreCase(FundProductID)) {
                                            continue;
                                        }
                                        String exchangeID = PosObj.getExchangeID();
                                        String productID = PosObj.getProductID();
                                        String instrumentID = PosObj.getInstrumentID();

                                        //这里不能使用持仓单的key 而使用 这2个字段组装的key,否则同个合约的多空持仓会生成两条消息
                                        listPosProdTable.put(exchangeID + "#" + productID
                                                , new RiskPosProductInstrumentTmp(exchangeID, productID, instrumentID, PosObj.getDirection())
                                        );
                                    }
                                }
                                Iterator<?> it = listPosProdTable.keySet().iterator();
                                while (it.hasNext()) {
                                    String tmpkey = (String) it.next();
                                    RiskPosProductInstrumentTmp posProduct = listPosProdTable.get(tmpkey);
                                    // The same index list is fetched again for each product, so
                                    // each product gets one message for each index id that passes
                                    // the filter.
                                    List<TmpRiskFundProductIdx> listtpl = utilGetRedisDataService.getRiskIndexParamTableByFundId(BrokerID, FundProductID);
                                    for (TmpRiskFundProductIdx tpl : listtpl) {
                                        // The commas on both sides make this an exact id match, so
                                        // idx 5 looks for ",5," and is found, while idx 11 looks
                                        // for ",11," and is skipped even though "1" is in the
                                        // list.
                                        if (",1,2,3,4,5,6,7,15,16,".indexOf("," + tpl.getIdxID() + ",") == -1) {
                                            continue;
                                        }
                                        collector.emit(new Values(BrokerID, FundProductID, tpl.getIdxID(),
                                                gson.toJson(new CQdpFtdcFieldEntity(QueueService.tradingday, "riskFundNet", BrokerID, FundProductID
                                                        , posProduct.getExchangeID(), posProduct.getProductID(), posProduct.getInstrumentID(), posProduct.getDirect(), funnet))));

                                    }
                                }


                                // The new income is stored only after the sends. If anything in
                                // this block throws, the previously stored income stays in place.
                                utilGetRedisDataService.savefixedOthersIncome(newoincome);
                            } catch (Exception e) {

                                logger.error(e);
                                System.out.println("其他费用调整实时上场发送占比计算错误。");
                            }
                        }

                    }


                }
            }

            // For a quota-only change the net value is left as it is, and only the unit net value
            // is recomputed against the new quota.
            Iterator<FundProduct> itchg = isChgFundList.values().iterator();
            while (itchg.hasNext()) {
                FundProduct fundProduct = itchg.next();
                BigDecimal fundProductQuota = BigDecimal.ONE;

                if (fundProduct != null 
                		&& fundProduct.getFundProductQuota() != null 
                		&& fundProduct.getFundProductQuota().doubleValue() > 0) {
                    fundProductQuota = fundProduct.getFundProductQuota();
                }
                	RedisFundProductNet funnet = utilGetRedisDataService.getRedisFundProductNet(
                            fundProduct.getInstClientID(), fundProduct.getFundProductID());
                    // A fund with no stored net record is skipped and nothing is sent for it.
                    if (funnet == null) {
                        continue;
                    }
                System.out.println("fundProductQuota Is Changed:" + fundProductQuota.toString());
                //做保存前处理
                funnet.setFundUnitNetValue(NumberUtils.formatdouble4(
                        funnet.getFundNetValue().divide(NumberUtils.formatdouble0to1(fundProductQuota), 4, 4)));


                Hashtable<String, RedisFundProductGroupMrgn> fundPrdGroupTable = utilGetRedisDataService.getFundSingleProductMrgnList(
                        funnet.getInstClientID(), funnet.getFundProductID());
                if (fundPrdGroupTable != null) {
                    Iterator<String> it = fundPrdGroupTable.keySet().iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        RedisFundProductGroupMrgn singPobj = fundPrdGroupTable.get(key);
                        singPobj.setFundNetValue(funnet.getFundNetValue());
                        singPobj.setFundUnitNetValue(funnet.getFundUnitNetValue());

                    }
                }



                funnet.setNetDate(DateUtils.currentDate());
                funnet.setNetTime(DateUtils.currentTime());
                utilGetRedisDataService.saveFundSingleProductMrgnList(
                        fundProduct.getInstClientID(), fundProduct.getFundProductID(), fundPrdGroupTable);
                utilGetRedisDataService.saveRedisFundProductNet(
                        fundProduct.getInstClientID(), fundProduct.getFundProductID(), funnet);


                try {
                    Hashtable<String, RiskPosProductInstrumentTmp> listPosProdTable = new Hashtable<>();
                    String BrokerID = fundProduct.getInstClientID();
                    String FundProductID = fundProduct.getFundProductID();
                    Hashtable<String, String> posiKeyTable = utilGetRedisDataService.getPositionKeyByBrokerID(BrokerID);
                    if (posiKeyTable != null) {
                        Set<String> keysPosition = posiKeyTable.keySet();
                        for (String key : keysPosition) {
                            RedisInvestorPosition PosObj = utilGetRedisDataService.getPosition(key);
                            if (PosObj == null) {
                                continue;
                            }
                            String currFundProductId = utilGetRedisDataService.getFundProductId(BrokerID, PosObj.getAccountID());
                            if (!PsUtil.formatNulltoBlank(currFundProductId).equalsIgnoreCase(FundProductID)) {
                                continue;
                            }
                            String exchangeID = PosObj.getExchangeID();
                            String productID = PosObj.getProductID();
                            String instrumentID = PosObj.getInstrumentID();

                            //这里不能使用持仓单的key 而使用 这2个字段组装的key,否则同个合约的多空持仓会生成两条消息
                            listPosProdTable.put(exchangeID + "#" + productID
                                    , new RiskPosProductInstrumentTmp(exchangeID, productID, instrumentID, PosObj.getDirection())
                            );
                        }
                    }
                    Iterator<?> it = listPosProdTable.keySet().iterator();
                    while (it.hasNext()) {
                        String tmpkey = (String) it.next();
                        RiskPosProductInstrumentTmp posProduct = listPosProdTable.get(tmpkey);
                        List<TmpRiskFundProductIdx> listtpl = utilGetRedisDataService.getRiskIndexParamTableByFundId(BrokerID, FundProductID);
                        for (TmpRiskFundProductIdx tpl : listtpl) {
                            if (",1,2,3,4,5,6,7,15,16,".indexOf("," + tpl.getIdxID() + ",") == -1) {
                                continue;
                            }
                            collector.emit(new Values(BrokerID, FundProductID, tpl.getIdxID(),
                                    gson.toJson(new CQdpFtdcFieldEntity(QueueService.tradingday, "riskFundNet", BrokerID, FundProductID
                                            , posProduct.getExchangeID(), posProduct.getProductID(), posProduct.getInstrumentID(), posProduct.getDirect(), funnet))));

                        }
                    }

                } catch (Exception e) {

                    System.out.println("份额实时上场发送占比计算错误。");
                }

        }
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /**
     * Compares the current index detail table with the stored one. New, changed and deleted
     * entries are reloaded, and then one message is sent for each affected template and each
     * matching position of the fund.
     */
    public  void  chkRiskFuntnetParamIsNewParam(SpoutOutputCollector collector) {
        GetRiskFundIndexParam(null, null, 1,",1,2,3,4,5,6,7,15,16,","");

        Hashtable<String, RiskFundProductIdxDtl> riskIndexParamDtlTable = utilGetRedisDataService.getRiskIndexParamDtlTable(null, null);
        Hashtable<String,RedisFundProductNet> chgedTables =new Hashtable<>();
        Hashtable<String,RiskFundProductIdxDtl> chgListDtlALLTPL =new Hashtable<>();


        String isEqual = "true";
        Hashtable<String, RiskFundProductIdxDtl> chgListDtl =new Hashtable<>();
        // Any exception in this block ends the check without a log, and messages already sent stay
        // sent.
        try{
            Iterator<String> iterator = QueueService.tmpriskIndexParamDtlTable_Curr.keySet().iterator();
            while (iterator.hasNext()) {
                String tmpkey_curr = iterator.next();
                //先判断 新的参数是否和老的参数一致
                RiskFundProductIdxDtl paraMain_curr = (RiskFundProductIdxDtl) QueueService.tmpriskIndexParamDtlTable_Curr.get(tmpkey_curr);
                // A key that is missing from the stored table counts as a new entry. It is
                // reloaded and sent in the same way as a changed one.
                RiskFundProductIdxDtl paraMain = riskIndexParamDtlTable.get(tmpkey_curr);
                if (paraMain == null) {
                    // These maps use different keys. Entries to reload are keyed by detail id,
                    // templates to send by broker#fund#template, and funds to send by broker#fund,
                    // so each fund and each template appears only once.
                    chgListDtl.put(paraMain_curr.getId() + "", paraMain_curr);
                    chgListDtlALLTPL.put(paraMain_curr.getBrokerID()+ "#" +paraMain_curr.getFundId()+ "#" +  paraMain_curr.getTplID() + "", paraMain_curr);

                    isEqual = "false";

                    chgedTables.put(paraMain_curr.getBrokerID()+ "#" +paraMain_curr.getFundId() , new RedisFundProductNet(paraMain_curr.getBrokerID(), paraMain_curr.getFundId()));
                	continue;

                }
                if(!ObjectReflectUtil.chkeckObjIsEqual(paraMain_curr, paraMain)){
                    chgListDtl.put(paraMain_curr.getId() + "", paraMain_curr);
                    chgListDtlALLTPL.put(paraMain_curr.getBrokerID()+ "#" +paraMain_curr.getFundId()+ "#" +  paraMain_curr.getTplID() + "", paraMain_curr);

                    isEqual = "false";

                    chgedTables.put(paraMain_curr.getBrokerID() + "#" + paraMain_curr.getFundId(), new RedisFundProductNet(paraMain_curr.getBrokerID(), paraMain_curr.getFundId()));
                }

            }
            //找出被删除的子表参数配置
            Iterator<String> iterator_old = riskIndexParamDtlTable.keySet().iterator();
            Hashtable<String, RiskFundProductIdxDtl> delListDtl =new Hashtable<>();
            // An exception stops the deletion scan without any log. Entries collected before it
            // are still reloaded and deleted below.
            try {
                while (iterator_old.hasNext()) {
                    String tmpkey_curr = iterator_old.next();
                    RiskFundProductIdxDtl paraMain = riskIndexParamDtlTable.get(tmpkey_curr);
                    // Only stored entries whose template id is in the list can be found as
                    // deleted, while the scan above checks every current entry.
                    if (",1,2,3,4,5,6,7,15,16,".indexOf("," + paraMain.getTplID() + ",") == -1) {
                        continue;
                    }
                    RiskFundProductIdxDtl paraMain_curr = (RiskFundProductIdxDtl) QueueService.tmpriskIndexParamDtlTable_Curr.get(tmpkey_curr);
                    if (paraMain_curr == null) {
                        delListDtl.put(paraMain.getId() + "", paraMain);
                        //有被删除的子表配置也需要产生计算
                        chgListDtlALLTPL.put(paraMain.getBrokerID()+ "#" +paraMain.getFundId()+ "#" +  paraMain.getTplID() + "", paraMain);

                        chgedTables.put(paraMain.getBrokerID() + "#" + paraMain.getFundId(), new RedisFundProductNet(paraMain.getBrokerID(), paraMain.getFundId()));

                        isEqual = "false";
                    }

                }
            }catch (Exception ex){
            }
            //重新加载变更的明细
            try {
                Iterator<String> iterator_chg = chgListDtl.keySet().iterator();
                while (iterator_chg.hasNext()){
                    String tmpkey_curr = iterator_chg.next();
                    RiskFundProductIdxDtl chgidx = chgListDtl.get(tmpkey_curr);
                    GetRiskFundIndexParam(chgidx.getBrokerID(),chgidx.getFundId(),0,"",chgidx.getTplID());
                }
            } catch (Exception e) {
                logger.error(e);
            }
            //删除明细
            try {
                Iterator<String> iterator_del = delListDtl.keySet().iterator();
                while (iterator_del.hasNext()){
                    String tmpkey_curr = iterator_del.next();
                    RiskFundProductIdxDtl delidx = delListDtl.get(tmpkey_curr);
                    String delBrokerId = delidx.getBrokerID();
                    String delFundId = delidx.getFundId();
                    String delmid = delidx.getmId()+"";
                    String deldtlid = delidx.getId() + "";
                    // The parameters are reloaded first, and only then is the result row for this
                    // main id and detail id deleted.
                    GetRiskFundIndexParam(delidx.getBrokerID(),delidx.getFundId(),0,"",delidx.getTplID());
                    riskStormDataRepository.deleteRiskFundProductIdxResultById(delBrokerId,delFundId,delmid,deldtlid);
                }
            } catch (Exception e) {
            }

            // This flag only decides the log line below and does not control what gets sent.
            if ("false".equalsIgnoreCase(isEqual)) {
                System.out.println(DateUtils.getsysid() + ":chkRiskFuntnetParamIsNewParam:" + isEqual);
            }


                        Iterator<String> iterator_chg = chgedTables.keySet().iterator();
            while (iterator_chg.hasNext()) {
                String tmpkey = iterator_chg.next();
                RedisFundProductNet fundnet = chgedTables.get(tmpkey);
                // 组装推送数据

                String BrokerID = fundnet.getInstClientID();
                String FundProductID = fundnet.getFundProductID();
                // The placeholder in the map only carries the keys. The stored net record replaces
                // it and is sent as it is, including when it is null.
                fundnet = utilGetRedisDataService.getRedisFundProductNet(BrokerID, FundProductID);
                // 通过brokerId获取所有持仓,只推送属于该产品的持仓
                Hashtable<String, String> posiKeyTable = utilGetRedisDataService.getPositionKeyByBrokerID(BrokerID);
                if (posiKeyTable != null) {
                    Set<String> keysPosition = posiKeyTable.keySet();
                    for (String key : keysPosition) {
                        RedisInvestorPosition PosObj = utilGetRedisDataService.getPosition(key);
                        if (PosObj == null) {
                            continue;
                        }
                        String currFundProductId = PsUtil.formatNulltoBlank(utilGetRedisDataService.getFundProductId(BrokerID, PosObj.getAccountID()));
                        if (!currFundProductId.equalsIgnoreCase(FundProductID)) {
                            continue;
                        }

                        // Here messages go out for each position and not for each
                        // exchange#product, so long and short positions of one contract each get
                        // their own message.
                        Iterator<?> ittpl = chgListDtlALLTPL.keySet().iterator();
                        while (ittpl.hasNext()) {
                            String tmpTplkey = (String) ittpl.next();
                            RiskFundProductIdxDtl tplObj = chgListDtlALLTPL.get(tmpTplkey);
                            String brokerfundid = tplObj.getBrokerID() + "#" + tplObj.getFundId();
                            // Changed and new templates are filtered here. Deleted ones were
                            // already filtered during the scan above.
                            if (",1,2,3,4,5,6,7,15,16,".indexOf("," + tplObj.getTplID() + ",") == -1){
                                continue;
                            }
                            if(!brokerfundid.equalsIgnoreCase(BrokerID + "#" + FundProductID)){
                                continue;
                            }
                                collector.emit(new Values(BrokerID, FundProductID, tplObj.getTplID(),
                                        gson.toJson(
                                                new CQdpFtdcFieldEntity(QueueService.tradingday, "riskFundNet", BrokerID, FundProductID,
                                                        PosObj.getExchangeID(), PosObj.getProductID(), PosObj.getInstrumentID(), PosObj.getDirection(), fundnet))
                                ));
                        }
                    }
                }
            }
                    }catch (Exception e){

        }

    }


}
