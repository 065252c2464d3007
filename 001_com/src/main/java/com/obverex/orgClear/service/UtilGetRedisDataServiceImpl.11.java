package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.riskstorm.IndexCalculationFormula;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.entity.riskstorm.TmpRiskIdxGrp;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.util.PsUtil;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("utilGetRedisDataService")
public class UtilGetRedisDataServiceImpl implements UtilGetRedisDataService {

    @Inject
    private transient FrameworkCacheService globalCacheService;

    @Override
    public Hashtable<String, TmpRiskIdxGrp> getAllRiskIndexParamTable() {
        Hashtable<String, TmpRiskIdxGrp> riskIdxGrpTable=new Hashtable<String ,TmpRiskIdxGrp>();
        Hashtable<String, TmpRiskFundProductIdx> riskIndexParamTable=this.getRiskIndexParamTable(null,null);
        if(riskIndexParamTable!=null){
            for (Iterator<String> it = riskIndexParamTable.keySet().iterator(); it.hasNext();) {
                String key=it.next();
                TmpRiskFundProductIdx indxMain = riskIndexParamTable.get(key);
                //添加投资单元默认组
                String defGrp=indxMain.getDefaultgroupID();
                // The comma-delimited lookup matches only whole IDs 8 and 9, so an ID such as 18
                // does not match. Only those IDs, when the particle size is not "sum", get a
                // per-product or per-instrument default group.
                if(",8,9,".indexOf(","+indxMain.getIdxID()+",")!=-1&&!"sum".equalsIgnoreCase(indxMain.getParticlesize())){
                    if("signProduct".equalsIgnoreCase(indxMain.getParticlesize())){
                        defGrp="signproductid";
                    }else{
                        defGrp="signInstr";
                    }
                }
                // The key is broker#fund#group#defaultGroup. A later index with the same key
                // replaces the earlier entry.
                riskIdxGrpTable.put(indxMain.getBrokerID()+"#"+indxMain.getFundId()+"#"+PsUtil.formatNulltoBlank(indxMain.getGroupID()+"#"+defGrp)
                        ,new TmpRiskIdxGrp(indxMain.getBrokerID(), indxMain.getFundId(),
                        PsUtil.formatNulltoBlank(indxMain.getGroupID()),indxMain.getGroupCodes(),defGrp,
                        indxMain.getDefaultgroupCodes(),false));
            }
        }
        Hashtable<String, RiskIndexSet> riskIndexSetList = null;
        // The cached value is JSON for a Hashtable of RiskIndexSet. If it is blank or missing, the
        // second pass is skipped.
        String curr_key = globalCacheService.get("riskstorm.cache.RiskPortfolioIndexAction_curr:");
        if(!PsUtil.isNullOrBlank(curr_key)){
            riskIndexSetList = GlobalRiskObj.gson.fromJson(curr_key, new TypeToken<Hashtable<String, RiskIndexSet>>() {}.getType());
        }
        if(riskIndexSetList!=null){
            for (Iterator<String> it = riskIndexSetList.keySet().iterator(); it.hasNext();) {
                String key=it.next();
                RiskIndexSet valueIdx = riskIndexSetList.get(key);
                List<IndexCalculationFormula> indexCalculationFormulaList = valueIdx
                        .getIndexCalculationFormulaList();

                for (IndexCalculationFormula idxCalcFormula : indexCalculationFormulaList) {
                    // Only formulas whose mId equals the set's own ID are used.
                    if (valueIdx.getId().equals(idxCalcFormula.getmId())) {
                        // The group is looked up by broker#group. Formulas whose group is not in
                        // riskProdGrpTable add nothing.
                        RiskGroup tmpgrp = (RiskGroup) QueueService.riskProdGrpTable.get(valueIdx.getBrokerID()+"#"+PsUtil.formatNulltoBlank(idxCalcFormula.getGroupID()));
                        if(tmpgrp!=null) {
                            // These keys have three parts and the first pass uses four, so the two
                            // passes never overwrite each other. The default group is set to the
                            // group ID itself.
                            riskIdxGrpTable.put(valueIdx.getBrokerID()+"#"+valueIdx.getFundId()+"#"+PsUtil.formatNulltoBlank(idxCalcFormula.getGroupID()),
                                    new TmpRiskIdxGrp(valueIdx.getBrokerID(), valueIdx.getFundId(),
                                            PsUtil.formatNulltoBlank(idxCalcFormula.getGroupID()),tmpgrp.getCodeID(),
                                            PsUtil.formatNulltoBlank(idxCalcFormula.getGroupID()),tmpgrp.getCodeID(),false));
                        }
                    }
                }
            }
        }
        return riskIdxGrpTable;
    }

    /**
     * This changes both tables it is given. It sets send flags and records keys, so each trigger
     * returns true only once.
     */
    @Override
    public boolean isSendInRiskIdxGrp(Hashtable<String, TmpRiskIdxGrp> TmpRiskIdxGrpTable,Hashtable<String, String> TmpRiskIdxGrpTableSigPrd,String BrokerID, String AccountId,String ExchangeID, String ProductClass,String ProductID,String InstrumentID,String direction) {
        boolean b=false;
        String FundProductId = PsUtil.formatNulltoBlank(getFundProductId(BrokerID, AccountId));
        for(Iterator<TmpRiskIdxGrp> it=TmpRiskIdxGrpTable.values().iterator();it.hasNext();){
            TmpRiskIdxGrp valObj=it.next();
            if((BrokerID+"#"+FundProductId).equalsIgnoreCase(valObj.getBrokerID()+"#"+valObj.getFundId())){
                // An ordinary group fires once through its send flag. The loop stops at the first
                // group that fires.
                if (!valObj.isSend()&&isInGroupCodesOfInstrumentId("",valObj.getGroupID(),valObj.getGroupCodes(), ExchangeID,  ProductClass, ProductID, InstrumentID) && !"signproductid".equalsIgnoreCase(valObj.getDefaultgroupID())
                        &&!"signInstr".equalsIgnoreCase(valObj.getDefaultgroupID())) {
                    valObj.setSend(true);
                    b = true;
                    break;
                }else if(isInGroupCodesOfInstrumentId("",valObj.getGroupID(),valObj.getGroupCodes(), ExchangeID,  ProductClass, ProductID, InstrumentID)&&
                        "signproductid".equalsIgnoreCase(valObj.getDefaultgroupID())){
                    // A per-product group fires once for each broker#fund#product.
                    if(!TmpRiskIdxGrpTableSigPrd.containsKey(BrokerID+"#"+FundProductId+"#"+ProductID)){
                        TmpRiskIdxGrpTableSigPrd.put(BrokerID+"#"+FundProductId+"#"+ProductID,"1");
                        b = true;
                        break;
                    }
                }else if(isInGroupCodesOfInstrumentId("",valObj.getGroupID(),valObj.getGroupCodes(), ExchangeID,  ProductClass, ProductID, InstrumentID)&&
                        "signInstr".equalsIgnoreCase(valObj.getDefaultgroupID())){
                    // A per-instrument group fires once for each broker#fund#instrument.
                    if(!TmpRiskIdxGrpTableSigPrd.containsKey(BrokerID+"#"+FundProductId+"#"+InstrumentID)){
                        TmpRiskIdxGrpTableSigPrd.put(BrokerID+"#"+FundProductId+"#"+InstrumentID,"1");
                        b = true;
                        break;
                    }
                }
            }
        }
        // If no group fired, this fallback fires once for each broker#account.
        if(!b&&!TmpRiskIdxGrpTableSigPrd.containsKey(BrokerID+"#"+AccountId)){
            TmpRiskIdxGrpTableSigPrd.put(BrokerID+"#"+AccountId,"1");
            b = true;
        }
        // This check runs whatever happened above. It is true the first time an account, exchange,
        // instrument and direction combination is seen.
        if(!TmpRiskIdxGrpTableSigPrd.containsKey(BrokerID+"#"+AccountId+"#"+ExchangeID+"#"+InstrumentID+"#"+direction+"#17")){
            TmpRiskIdxGrpTableSigPrd.put(BrokerID+"#"+AccountId+"#"+ExchangeID+"#"+InstrumentID+"#"+direction+"#17","1");
            b = true;
        }
        return b;
    }
}
