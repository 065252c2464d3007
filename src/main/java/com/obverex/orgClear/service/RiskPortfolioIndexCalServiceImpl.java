/*
 * Evaluates the configured portfolio risk indices of one fund product each time a product
 * net-value event reaches the Storm bolt, and emits trading-permission ("right") records and
 * warning records for that product. calcRiskPortfolioIndex first compares the current index
 * configuration in the cache with the baseline stored on the previous call, restores rights and
 * warnings of indices that were removed or changed, and writes a new baseline. For each index of
 * this broker and product it then resolves a denominator and an effect condition, and either
 * computes the index through calIndex or rolls it back through rollbackRiskRight. calIndex sums
 * weighted asset values per formula term, including ABS groups, divides by the denominator and
 * tests the thresholds; on a hit it calls setRiskRightAndWarn, and on a miss it calls
 * rollbackRiskRight. All results collect in two Hashtables passed down the whole call chain, which
 * are emitted and cleared at several points.
 */
package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.CGroupObjectEntity;
import com.obverex.orgClear.entity.riskstorm.IndexCalculationFormula;
import com.obverex.orgClear.entity.riskstorm.IndicatorThreshold;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.entity.riskstorm.RiskProductTypeRel;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskPortfolioIndexCalService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.ObjectReflectUtil;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.tuple.Values;
import org.springframework.util.StringUtils;

/**
 * Registers the bean under this name for injection wherever the RiskPortfolioIndexCalService
 * interface is requested by name.
 */
@Named("riskPortfolioIndexCalService")
public class RiskPortfolioIndexCalServiceImpl implements RiskPortfolioIndexCalService{

    /**
     * Reads positions, capital summaries, group instrument lists and fund net values, and saves
     * every right and warning record into the accumulators passed to it.
     */
    @Inject
    private UtilGetRedisDataService utilGetRedisDataService;
    /**
     * Holds two JSON index tables (the current configuration and this class's own baseline) and
     * the per-index marker strings that rollbackRiskRight reads to decide whether a restore is
     * needed.
     */
    @Inject
    private FrameworkCacheService globalCacheService;
    /**
     * Used only by getCapitalList, to map a group's scope to a market code that selects capital
     * accounts.
     */
    @Inject
    private RiskGroupDictionaryService riskGroupDictionaryService;

    //组合指标缓存 key 前缀
    private String RiskPortfolioIndexAction = "riskstorm.cache.RiskPortfolioIndexAction:";
    /**
     * Group label used in messages whenever a group ID contains "fundProduct". Inside
     * setRiskRightAndWarn a local variable of the same name hides this field.
     */
    private String fundName = "基金产品";
    /**
     * Digit appended after the cache key prefix to form the warning key family. rollbackRiskRight
     * receives it as actionType to pick which family it restores.
     */
    private String warn_num = "3";
    /**
     * Digit appended after the cache key prefix to form the right key family, so right keys and
     * warning keys for the same index never collide.
     */
    private String right_num = "1";

    /**
     * Written only by the catch block of calcRiskPortfolioIndex, which swallows every exception
     * from the evaluation.
     */
    private final Log logger = LogFactory.getLog(this.getClass());

    /**
     * Runs the full cycle for one product event: a configuration diff with restores, a baseline
     * write, then per-index calculation or rollback, and a final emit. The cast of dataObj.object
     * happens before the try block, so an object of another type propagates a ClassCastException
     * to the caller instead of being logged.
     */
    @Override
    public void calcRiskPortfolioIndex(BasicOutputCollector collector, String brokerID,
            String investorID, CQdpFtdcFieldEntity<?> dataObj) throws ParseException {
        RedisFundProductNet obj = (RedisFundProductNet)dataObj.object;
        try {
            // Capital accounts are looked up in the shared QueueService table under
            // "broker#fundProductID". A product with no accounts returns at once: nothing is
            // emitted and neither cache key is rewritten.
            Hashtable<String,CapitalAccount> capitalList = (Hashtable<String,CapitalAccount>) QueueService.capitalAccountGroupTable.get(brokerID+"#"+obj.getFundProductID());
            if (capitalList == null || capitalList.size() <= 0) {
                return;
            }

            if (obj == null) {
                return;
            }

            //产品持仓
            List<RedisInvestorPosition> redisInvestorPositionList = utilGetRedisDataService.getPositionByFundId(brokerID, investorID);
            // Both accumulators are filled by the service's save and delete helpers and are handed
            // to every helper below. Each emit serializes their current contents and, in the diff
            // loop and in calIndex, clears them afterwards so a batch is not sent twice.
            Hashtable<String,RiskWarnResult> currriskWarnResult = new Hashtable<String,RiskWarnResult>();//返回风控信息数据
            Hashtable<String,RiskRightDetail> currRiskRightDetail = new Hashtable<String,RiskRightDetail>();//返回风控信息数据
            //新增指标缓存
            Hashtable<String,RiskIndexSet> riskIndexSetList = null;
            // Current index configuration. A blank value leaves the table null, so neither the
            // diff below nor the evaluation loop runs and only the baseline write happens.
            String curr_key = globalCacheService.get("riskstorm.cache.RiskPortfolioIndexAction_curr:");
            if (StringUtils.isEmpty(curr_key)) {
                riskIndexSetList = null;
            } else {
                riskIndexSetList = GlobalRiskObj.gson.fromJson(curr_key,new TypeToken<Hashtable<String,RiskIndexSet>>(){}.getType());
            }

            //原有指标缓存
            Hashtable<String,RiskIndexSet> riskIndexSetList_old = null;//原缓存
            // Baseline written by this method on its previous call. It is compared with the
            // current table to detect removed or edited indices.
            String old_key = globalCacheService.get("riskstorm.cache.RiskPortfolioIndexAction:");
            if (StringUtils.isEmpty(old_key)) {
                riskIndexSetList_old = null;
            } else {
                riskIndexSetList_old = GlobalRiskObj.gson.fromJson(old_key,new TypeToken<Hashtable<String,RiskIndexSet>>(){}.getType());
            }


            //原缓存的风控指数处理
            boolean delFlg = false;
            // Only baseline entries whose fund ID and broker match this event are diffed. Entries
            // of other products stay untouched until an event for that product arrives.
            if (riskIndexSetList_old != null && riskIndexSetList_old.size() > 0) {
                Iterator<String> it_old = riskIndexSetList_old.keySet().iterator();
                while (it_old.hasNext()) {
                    String tmpkey_curr = it_old.next();
                    RiskIndexSet paraMain_old = riskIndexSetList_old.get(tmpkey_curr);
                    if (paraMain_old.getFundId().equals(obj.getFundProductID()) && paraMain_old.getBrokerID().equals(brokerID)) {
                        RiskIndexSet paraMain_curr = null;
                        if (riskIndexSetList != null) {
                            paraMain_curr = riskIndexSetList.get(tmpkey_curr);
                        }
                        // A key that is present in the baseline but missing from the current table
                        // means the index is gone. For every formula term, both the right family
                        // and the warning family are deleted for instrument "default", and delFlg
                        // is set.
                        if (paraMain_curr == null) {//删除 或禁用
                            //投资权限中直接删除该缓存
                            for (IndexCalculationFormula indexCalculationFormula : paraMain_old.getIndexCalculationFormulaList()) {
                                // The group name comes from the shared group table. For any group
                                // ID containing "fundProduct" it is replaced by the fixed product
                                // label, even when a group object was found.
                                RiskGroup grpobj = QueueService.riskProdGrpTable.get(brokerID+"#"+indexCalculationFormula.getGroupID());
                                String groupname = "";
                                if (grpobj != null) {
                                    groupname = grpobj.getGroupName();
                                }
                                if (indexCalculationFormula.getGroupID().indexOf("fundProduct") != -1) {
                                    groupname = fundName;
                                }
                                //清除权益
                                utilGetRedisDataService.DelIdxRecoverWarn(paraMain_old.getBrokerID(), investorID, investorID, indexCalculationFormula.getGroupID(), "default", "default", "12", indexCalculationFormula.getGroupID(), currriskWarnResult, currRiskRightDetail,"资产组合风控设置",
                                        paraMain_old.getIndexName()+"，资产范围为"+groupname+"的", RiskPortfolioIndexAction+right_num+paraMain_old.getIndexName());
                                //清除预警
                                utilGetRedisDataService.DelIdxRecoverWarn(paraMain_old.getBrokerID(), investorID, investorID, indexCalculationFormula.getGroupID(), "default", "default", "12", indexCalculationFormula.getGroupID(), currriskWarnResult, currRiskRightDetail,"资产组合风控设置",
                                        paraMain_old.getIndexName()+"，资产范围为"+groupname+"的", RiskPortfolioIndexAction+warn_num+paraMain_old.getIndexName());
                                delFlg = true;
                            }
                        } else {//未删除
                            // Field-by-field reflective comparison of the two versions. Identical
                            // versions need no restore, so an unchanged index passes through to
                            // the evaluation loop with no extra work.
                            boolean isEqualFlag = ObjectReflectUtil.chkeckListObjIsEqual(paraMain_curr, paraMain_old);
                            if (!isEqualFlag) {//投资者集合恢复该缓存信息
                                for (IndexCalculationFormula index_old : paraMain_old.getIndexCalculationFormulaList()) {
                                    for (IndexCalculationFormula index : paraMain_curr.getIndexCalculationFormulaList()) {
                                        // Matches terms of the same parent index (same mId) whose
                                        // own IDs differ, that is, a term that was replaced. Terms
                                        // whose IDs still match are not restored here.
                                        if (!index.getId().equals(index_old.getId()) && index.getmId().equals(index_old.getmId())) {
                                            // Restores run once per instrument of the old term's
                                            // group. The right family and the warning family are
                                            // deleted separately, and an emit follows each delete,
                                            // so every emitted tuple holds at most one
                                            // instrument's pair of changes.
                                            List<OperInstrument> grpDtlList = utilGetRedisDataService.getRiskProdGrpTableDetail(brokerID, index_old.getGroupID());
                                            for (OperInstrument rgtInstr : grpDtlList) {
                                                //这里只针对权益和预警的恢复到投资者上
                                                RiskGroup grpobj = QueueService.riskProdGrpTable.get(brokerID+"#"+index_old.getGroupID());
                                                String groupname = "";
                                                if (grpobj != null) {
                                                    groupname = grpobj.getGroupName();
                                                }
                                                if (index_old.getGroupID().indexOf("fundProduct") != -1) {
                                                    groupname = fundName;
                                                }
                                                //清除权益
                                                utilGetRedisDataService.DelIdxRecoverWarn(paraMain_old.getBrokerID(), investorID, investorID, index_old.getGroupID(), "default", rgtInstr.getInstrumentID(), "12", index_old.getGroupID(), currriskWarnResult, currRiskRightDetail,"资产组合风控设置",
                                                        paraMain_old.getIndexName()+"，资产范围为"+groupname+"的", RiskPortfolioIndexAction+right_num+paraMain_old.getIndexName());
                                                //如果风控权益及预警信息不为空，发送出去，并清空当前循环体的集合
                                                if (currRiskRightDetail.size() > 0 || currriskWarnResult.size() > 0) {
                                                    // Tuple layout used by every emit in this class:
                                                    // broker ID, fund product ID, the fixed code "12",
                                                    // and a JSON CGroupObjectEntity that wraps the JSON
                                                    // of the rights table and of the warnings table.
                                                    collector.emit(new Values(new Object[] {
                                                            brokerID, obj.getFundProductID(), "12",
                                                            GlobalRiskObj.gson.toJson(new CGroupObjectEntity("", "", GlobalRiskObj.gson.toJson(currRiskRightDetail),
                                                                    GlobalRiskObj.gson.toJson(currriskWarnResult), ""))
                                                    }));
                                                    // Clearing after the emit keeps the next
                                                    // instrument's results from resending these records,
                                                    // and keeps them out of the final emit at the end of
                                                    // the method.
                                                    currriskWarnResult.clear();
                                                    currRiskRightDetail.clear();
                                                }
                                                //清除预警
                                                utilGetRedisDataService.DelIdxRecoverWarn(paraMain_old.getBrokerID(), investorID, investorID, index_old.getGroupID(), "default", rgtInstr.getInstrumentID(), "12", index_old.getGroupID(), currriskWarnResult, currRiskRightDetail,"资产组合风控设置",
                                                        paraMain_old.getIndexName()+"，资产范围为"+groupname+"的", RiskPortfolioIndexAction+warn_num+paraMain_old.getIndexName());
                                                //如果风控权益及预警信息不为空，发送出去，并清空当前循环体的集合
                                                if (currRiskRightDetail.size() > 0 || currriskWarnResult.size() > 0) {
                                                    collector.emit(new Values(new Object[] {
                                                            brokerID, obj.getFundProductID(), "12",
                                                            GlobalRiskObj.gson.toJson(new CGroupObjectEntity("", "", GlobalRiskObj.gson.toJson(currRiskRightDetail),
                                                                    GlobalRiskObj.gson.toJson(currriskWarnResult), ""))
                                                    }));
                                                    currriskWarnResult.clear();
                                                    currRiskRightDetail.clear();
                                                }
                                            }
                                            delFlg = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Store the baseline for the next call: entries of other products stay as they were,
            // and this product's entries are replaced by its current ones. With an empty baseline
            // the string "null" is stored, which Gson reads back as a null table, so the next diff
            // is skipped.
            Hashtable<String,RiskIndexSet> baseline = new Hashtable<String,RiskIndexSet>();
            if (riskIndexSetList_old != null) {
                for (String bkey : riskIndexSetList_old.keySet()) {
                    RiskIndexSet bset = riskIndexSetList_old.get(bkey);
                    // Example: baseline {A:p1, B:p2}, current {A2:p1, C:p2}, event for p1. The
                    // result is {B, A2}. B is kept because it belongs to another product, A is
                    // replaced by A2, and C waits for a p2 event.
                    if (!(bset.getFundId().equals(obj.getFundProductID()) && bset.getBrokerID().equals(brokerID))) {
                        baseline.put(bkey, bset);
                    }
                }
            }
            if (riskIndexSetList != null) {
                for (String bkey : riskIndexSetList.keySet()) {
                    RiskIndexSet bset = riskIndexSetList.get(bkey);
                    if (bset.getFundId().equals(obj.getFundProductID()) && bset.getBrokerID().equals(brokerID)) {
                        baseline.put(bkey, bset);
                    }
                }
            }
            // When delFlg is set, the key is first overwritten with "null" and then with the
            // baseline. The second write is the one the next call reads.
            if (baseline.size() > 0) {
                if (delFlg) {
                    globalCacheService.put("riskstorm.cache.RiskPortfolioIndexAction:",
                            GlobalRiskObj.gson.toJson(null),
                            -1);
                }
                globalCacheService.put("riskstorm.cache.RiskPortfolioIndexAction:",
                        GlobalRiskObj.gson.toJson(baseline),
                        -1);
            } else {
                globalCacheService.put("riskstorm.cache.RiskPortfolioIndexAction:",
                        GlobalRiskObj.gson.toJson(null),
                        -1);
            }

            // These values persist across iterations of the index loop. getTmpDenominator returns
            // the passed-in value unchanged for an unrecognised field name, so such an index
            // silently reuses the previous index's denominator or condition value.
            String denominator = "";
            BigDecimal currVol_fm = BigDecimal.ZERO;
            BigDecimal currCondValue = BigDecimal.ZERO;
            // takeEffectFlg is reset for each index before the bounds test. dateFlg is overwritten
            // by validateDateTime on every iteration.
            boolean takeEffectFlg = false;//计算
            boolean dateFlg = false;

            //取生效的指标集合
            if (riskIndexSetList != null && riskIndexSetList.size() > 0) {
                Iterator<String> it = riskIndexSetList.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    RiskIndexSet valueIdx = riskIndexSetList.get(key);
                    // Only indices configured for this broker and fund product are evaluated. The
                    // loop visits entries in Hashtable order, which has no defined sequence.
                    if (valueIdx.getFundId().equals(obj.getFundProductID()) && valueIdx.getBrokerID().equals(brokerID)){
                        //清除生效指标本产品下所有预警指标缓存
                        globalCacheService.put(RiskPortfolioIndexAction+warn_num+valueIdx.getIndexName()+valueIdx.getBrokerID()+"#"+investorID+"#"+"12"+"#"+"12"+valueIdx.getIndexName(),"");
                        globalCacheService.put(RiskPortfolioIndexAction+right_num+valueIdx.getIndexName()+valueIdx.getBrokerID()+"#"+investorID+"#"+"12"+"#"+"12"+valueIdx.getIndexName(),"");
                        //处理分母
                        denominator = valueIdx.getDenominator();
                        // An empty denominator name yields null. A null denominator passes the
                        // zero check below, and calIndex then uses the raw weighted sum without
                        // dividing.
                        currVol_fm = getTmpDenominator(valueIdx.getBrokerID(), obj.getFundProductID(), denominator, currVol_fm);
                        BigDecimal lconval = null;//左条件指标值
                        BigDecimal rconval = null;//右条件指标值
                        // Blank bounds stay null, which isWithinBounds treats as unbounded on that
                        // side. Set bounds are parsed and rounded to 6 decimals.
                        if (valueIdx.getLconval() != null && valueIdx.getLconval().length() > 0) {
                            lconval =  NumberUtils.formatdouble(NumberUtils.getDouble(valueIdx.getLconval()),6);
                        }
                        if (valueIdx.getRconval() != null && valueIdx.getRconval().length() > 0) {
                            rconval = NumberUtils.formatdouble(NumberUtils.getDouble(valueIdx.getRconval()),6);
                        }
                        String lcontag = valueIdx.getLcontag();//左运算符
                        String rcontag = valueIdx.getRcontag();//右运算符
                        dateFlg = validateDateTime(valueIdx.getStartDate(),valueIdx.getEndDate(),valueIdx.getStartTime(),valueIdx.getEndTime());//取系统当前日期、时间，校验是否在有效期内
                        //验证条件
                        String condfield = valueIdx.getCondfield();
                        // The effect-condition field is resolved through the same resolver as the
                        // denominator, so any denominator name such as "currNetValue" can serve as
                        // the condition source.
                        currCondValue = getTmpDenominator(valueIdx.getBrokerID(), obj.getFundProductID(), condfield,currCondValue);
                        // A denominator that resolves to exactly zero skips the calculation. Both
                        // families are rolled back with an empty action code, so each term takes
                        // its action code from the thresholds, and with isRollback false, so only
                        // keys holding a non-blank marker are restored.
                        if (denominator != null && currVol_fm != null && currVol_fm.doubleValue() == 0 ){//分母为0不计算公式取值
                            String riskdesc = valueIdx.getIndexName()+"的指标生效条件【" + currCondValue + "】，";
                            //回滚
                            rollbackRiskRight("",capitalList, valueIdx.getBrokerID(), obj, valueIdx, currRiskRightDetail, currCondValue, riskdesc, currriskWarnResult, valueIdx.getIndexCalculationFormulaList(),capitalList,warn_num,false);
                            rollbackRiskRight("",capitalList, valueIdx.getBrokerID(), obj, valueIdx, currRiskRightDetail, currCondValue, riskdesc, currriskWarnResult, valueIdx.getIndexCalculationFormulaList(),capitalList,right_num,false);
                            continue;
                        }
                        takeEffectFlg = false;
                        // Any configured bound sends the condition value through isWithinBounds.
                        // Both bounds null or empty means the index always takes effect.
                        if (valueIdx != null && (valueIdx.getLconval() != null || valueIdx.getRconval() != null)
                                && (!"".equals(valueIdx.getLconval()) || !"".equals(valueIdx.getRconval()))) {//按指标生效条件阈值判断
                            // Example: lconval 0.5 with "<", rconval 1 with "<=", condition value
                            // 0.8. The left test 0.5 < 0.8 passes and the right test 0.8 <= 1
                            // passes, so the index takes effect.
                            takeEffectFlg = isWithinBounds(currCondValue, lconval, rconval, rcontag, lcontag);
                        } else if ((valueIdx != null) && (valueIdx.getLconval() == null || "".equals(valueIdx.getLconval())) && (valueIdx.getRconval() == null || "".equals(valueIdx.getRconval()))){
                            takeEffectFlg = true;
                        }

                        // Both the value condition and the validity window must hold before the
                        // index is recomputed. Otherwise every term is restored in both families,
                        // using the description built below.
                        if (takeEffectFlg && dateFlg) {
                            //条件生效 重新计算指标
                            calIndex(valueIdx.getBrokerID(), investorID, valueIdx, obj, currVol_fm, currRiskRightDetail,
                                    currriskWarnResult, riskIndexSetList, collector, redisInvestorPositionList,capitalList, dataObj.ExchangeID);
                        } else {//回滚
                            // The text shows both bounds with their operators. It drops the
                            // missing side when one bound is blank, and is replaced entirely by a
                            // date message when the validity window failed.
                            String riskdesc = valueIdx.getIndexName()+"的指标生效条件【" + currCondValue + "】，不符合预警范围【" + lconval+lcontag+"指标"+rcontag+rconval +"】，";
                            if (lconval == null) {
                                riskdesc = valueIdx.getIndexName()+"的指标生效条件【" + currCondValue + "】，不符合指标预警范围【" + "指标"+rcontag+rconval +"】，";
                            } else if (rconval == null) {
                                riskdesc = valueIdx.getIndexName()+"的指标生效条件【" + currCondValue + "】，不符合指标预警范围【" + lconval + lcontag +"指标"+"】，";
                            }
                            if (!dateFlg) {
                                String currentDate = DateUtils.currentDate();
                                String currentTime = DateUtils.currentTime();
                                riskdesc = valueIdx.getIndexName()+"的指标生效日期条件【" + currentDate + " " + currentTime + "】，不符合预警范围【" + PsUtil.formatNulltoBlank(valueIdx.getStartDate()) + " " + PsUtil.formatNulltoBlank(valueIdx.getStartTime()) + "~" + PsUtil.formatNulltoBlank(valueIdx.getEndDate()) + " " + PsUtil.formatNulltoBlank(valueIdx.getEndTime()) + "】，";
                            }
                            //指标回滚 循环业务缓存
                            rollbackRiskRight("",capitalList, valueIdx.getBrokerID(), obj, valueIdx, currRiskRightDetail, currCondValue, riskdesc, currriskWarnResult, valueIdx.getIndexCalculationFormulaList(),capitalList,warn_num,false);
                            rollbackRiskRight("",capitalList, valueIdx.getBrokerID(), obj, valueIdx, currRiskRightDetail, currCondValue, riskdesc, currriskWarnResult, valueIdx.getIndexCalculationFormulaList(),capitalList,right_num,false);
                        }
                    }
                }
            }

            //如果风控权益及预警信息不为空，发送出去
            if (currRiskRightDetail.size() > 0 || currriskWarnResult.size() > 0) {
                // Sends whatever is left in the accumulators after the last index. Only the diff
                // loop clears them between emits in this method, so this batch holds everything
                // added by the evaluation loop that calIndex did not emit itself.
                collector.emit(new Values(new Object[] {
                        brokerID, obj.getFundProductID(), "12",
                        GlobalRiskObj.gson.toJson(new CGroupObjectEntity("", "", GlobalRiskObj.gson.toJson(currRiskRightDetail),
                                GlobalRiskObj.gson.toJson(currriskWarnResult), ""))
                }));
            }
        } catch (Exception e) {
            // Every exception, including a failed parse in validateDateTime, is only logged.
            // Tuples already emitted and a baseline already written stay in effect.
            logger.error(e);
        }
    }


    /**
     * Computes one index value and applies its thresholds. It sums each matching term's weighted
     * asset value, folds ABS( ... ) groups into absolute values, and divides by the denominator.
     * It then takes the first threshold whose condition, value range and date window all hold, and
     * calls setRiskRightAndWarn for it after restoring the opposite action family. Thresholds
     * checked before that one are rolled back.
     */
    private void calIndex(String brokerID, String investorID,
                          RiskIndexSet valueIdx, RedisFundProductNet obj, BigDecimal currVol_fm,
                          Hashtable<String,RiskRightDetail> currRiskRightDetail,
                          Hashtable<String,RiskWarnResult> currriskWarnResult,
                          Hashtable<String,RiskIndexSet> riskIndexSetList,
                          BasicOutputCollector collector,
                          List<RedisInvestorPosition> redisInvestorPositionList,Hashtable<String,CapitalAccount> capitalListAll,
                          String exChangeId) throws ParseException {
        // Stays blank here. setRiskRightAndWarn assigns its own text to this parameter.
        String actionInfo = "";
        List<IndexCalculationFormula> indexCalculationFormulaList = valueIdx.getIndexCalculationFormulaList();
        List<IndicatorThreshold> indicatorThresholdList = valueIdx.getIndicatorThresholdList();
        BigDecimal tmpNetValue = BigDecimal.ZERO;
        BigDecimal tmpMargin = BigDecimal.ZERO;
        BigDecimal tmpValue = BigDecimal.ZERO;
        BigDecimal tmpCalIndex = BigDecimal.ZERO;
        BigDecimal resultIndex =  BigDecimal.ZERO;
        BigDecimal tmpABSValue =  BigDecimal.ZERO;
        // Concatenates groupID+id of every term inside an open ABS group until the closing term.
        // It then becomes the key prefix for the group's summed value.
        String absKey = "";
        if (indexCalculationFormulaList != null && indexCalculationFormulaList.size() > 0) {
            // Values keyed by term or by ABS group. setRiskRightAndWarn reads them back to decide
            // the direction of each right.
            Hashtable<String, BigDecimal> tmpABSList = new Hashtable<String, BigDecimal>();
            boolean absFlag = false;
            // Comma-terminated list of group IDs found in the group table, for example "g1,g2,".
            // It narrows the accounts at the getCapitalList call that follows the loop.
            String groudIds = "";
            for (IndexCalculationFormula indexCalculationFormula : indexCalculationFormulaList) {
                // Only terms belonging to this index (mId equal to the index ID) count. A formula
                // list that mixes terms of several indices is filtered here.
                if (valueIdx.getId().equals(indexCalculationFormula.getmId())) {
                    //清除当前指标本产品下的所有资产范围的指标缓存
                    globalCacheService.put(RiskPortfolioIndexAction+right_num+valueIdx.getIndexName()+valueIdx.getBrokerID()+"#"+investorID+"#"+"12"+"#"+indexCalculationFormula.getGroupID(),"");
                    globalCacheService.put(RiskPortfolioIndexAction+warn_num+valueIdx.getIndexName()+valueIdx.getBrokerID()+"#"+investorID+"#"+"12"+"#"+indexCalculationFormula.getGroupID(),"");
                    BigDecimal weight = NumberUtils.strToDecimal(indexCalculationFormula.getWeight());//权重
                    // An opening "ABS(" sets the flag before the value is computed, so the opening
                    // term itself goes through the ABS accumulation below.
                    if ("ABS(".equals(indexCalculationFormula.getCalcuTagLeft())) {
                        absFlag = true;
                    }
                    tmpNetValue = BigDecimal.ZERO;
                    // Product-level terms read a product figure such as net value from
                    // getTmpDenominator, using the asset indicator as the field name, starting
                    // from zero, and multiply it by the weight.
                    if (indexCalculationFormula.getGroupID().indexOf("fundProduct") != -1) {
                        String fund_fzName = indexCalculationFormula.getAssetIndicators();
                        tmpNetValue = NumberUtils.formatdouble(getTmpDenominator(valueIdx.getBrokerID(), obj.getFundProductID(), fund_fzName, tmpNetValue ).doubleValue() * weight.doubleValue(), 6);
                    } else {
                        RiskGroup tmpgrp = QueueService.riskProdGrpTable.get(brokerID+"#"+indexCalculationFormula.getGroupID());
                        if(null != tmpgrp){
                            groudIds = groudIds + indexCalculationFormula.getGroupID() +",";
                        }
                        //单独处理保证金指标
                        if (tmpgrp == null) {
                            tmpNetValue = BigDecimal.ZERO;
                        } else if (indexCalculationFormula.getAssetIndicators().equals("2")) {//交易保证金
                            // Margin indicators 2, 7 and 8 are computed by calcMargin. tmpMargin
                            // is never reassigned and BigDecimal is immutable, so each call starts
                            // from zero.
                            tmpNetValue = NumberUtils.formatdouble(calcMargin(brokerID,obj,indexCalculationFormula, capitalListAll, tmpMargin, "tradeMargin",indexCalculationFormula.getGroupID(), tmpgrp.getCodeID(),exChangeId).doubleValue() * weight.doubleValue(), 6);
                        } else if (indexCalculationFormula.getAssetIndicators().equals("7")) {//多头保证金
                            tmpNetValue = NumberUtils.formatdouble(calcMargin(brokerID,obj,indexCalculationFormula, capitalListAll, tmpMargin, "longMargin",indexCalculationFormula.getGroupID(), tmpgrp.getCodeID(),exChangeId).doubleValue() * weight.doubleValue(), 6);
                        } else if (indexCalculationFormula.getAssetIndicators().equals("8")) {//空头保证金
                            tmpNetValue = NumberUtils.formatdouble(calcMargin(brokerID,obj,indexCalculationFormula, capitalListAll, tmpMargin, "shortMargin",indexCalculationFormula.getGroupID(), tmpgrp.getCodeID(),exChangeId).doubleValue() * weight.doubleValue(), 6);
                        } else {
                            tmpValue = BigDecimal.ZERO;
                            // Sums every position of the product whose instrument falls inside the
                            // group's codes. Indicators without a branch here, for example "3",
                            // add nothing and yield zero.
                            for (RedisInvestorPosition redisInvestorPosition : redisInvestorPositionList) {
                                //判断代码是否在范围内
                                if (tmpgrp != null && utilGetRedisDataService.isInGroupCodesOfInstrumentId("",indexCalculationFormula.getGroupID(), tmpgrp.getCodeID(), redisInvestorPosition.getExchangeID(), redisInvestorPosition.getProductClass(), redisInvestorPosition.getProductID(), redisInvestorPosition.getInstrumentID())) {
                                    if (indexCalculationFormula.getAssetIndicators().equals("0")) {//持仓成本
                                        // Example: cost 10, position 3, volume multiple 5 gives 10
                                        // × 3 × 5 = 150, rounded to 6 decimals.
                                        tmpValue = tmpValue.add(NumberUtils.formatdouble(redisInvestorPosition.getPositionCost().doubleValue() * redisInvestorPosition.getPosition() * redisInvestorPosition.getVolumeMultiple().doubleValue(), 6));
                                    } else if (indexCalculationFormula.getAssetIndicators().equals("1")) {//市值
                                        tmpValue = tmpValue.add(NumberUtils.formatdouble(redisInvestorPosition.getPositionValue().doubleValue(), 6));
                                    } else if (indexCalculationFormula.getAssetIndicators().equals("5")) {//多头市值 买入
                                        // Only positions with direction "0" count toward the long
                                        // market value, and only direction "1" toward the short
                                        // value below.
                                        if ("0".equals(redisInvestorPosition.getDirection())) {
                                            tmpValue = tmpValue.add(NumberUtils.formatdouble(redisInvestorPosition.getPositionValue().doubleValue(), 6));
                                        }
                                    } else if (indexCalculationFormula.getAssetIndicators().equals("6")) {//空头市值 卖出
                                        if ("1".equals(redisInvestorPosition.getDirection())) {
                                            tmpValue = tmpValue.add(NumberUtils.formatdouble(redisInvestorPosition.getPositionValue().doubleValue(), 6));
                                        }
                                    }
                                }
                            }
                            // Example: a summed value of 1000 with weight -0.5 gives -500. The
                            // sign of the weight carries through into the index and later decides
                            // whether the right is close-only or open-only.
                            tmpNetValue = NumberUtils.formatdouble(tmpValue.doubleValue() * weight.doubleValue(), 6);
                        }
                    }
                    // A term that both opens and closes an ABS group adds its own absolute value.
                    // The signed value is stored under groupID+id for the direction checks in
                    // setRiskRightAndWarn.
                    if ("ABS(".equals(indexCalculationFormula.getCalcuTagLeft()) && ")".equals(indexCalculationFormula.getCalcuTagRight())) {
                        tmpABSValue = tmpNetValue;//绝对值的值
                        tmpABSList.put(indexCalculationFormula.getGroupID() + indexCalculationFormula.getId(), tmpNetValue);//取绝对值结束
                        tmpABSValue = tmpABSValue.abs();
                        tmpCalIndex = tmpCalIndex.add(tmpABSValue);
                        tmpABSValue = BigDecimal.ZERO;
                        absFlag = false;
                    } else {
                        // Example: T1 "ABS(" worth 300 and T2 ")" worth -500. Their sum, -200, is
                        // stored under "g1id1g2id2#group", and the index gains 200. Terms between
                        // the opening and closing term only accumulate.
                        if (absFlag) {
                            tmpABSValue = tmpABSValue.add(tmpNetValue);
                            absKey = absKey+indexCalculationFormula.getGroupID()+indexCalculationFormula.getId();
                            if (!"ABS(".equals(indexCalculationFormula.getCalcuTagLeft()) && ")".equals(indexCalculationFormula.getCalcuTagRight())) {
                                tmpABSList.put(absKey+"#group", tmpABSValue);
                                tmpCalIndex = tmpCalIndex.add(tmpABSValue.abs());
                                absFlag = false;
                                tmpABSValue = BigDecimal.ZERO;
                                absKey = "";
                            }
                        } else {
                            // Terms outside any ABS group add their signed weighted value
                            // directly.
                            tmpCalIndex = tmpCalIndex.add(tmpNetValue);
                        }
                    }
                }
            }
            // Accounts are narrowed to those related to the groups that took part in the sum. This
            // subset is what setRiskRightAndWarn and the restores below receive as capitalList.
            Hashtable<String,CapitalAccount> capitalList = utilGetRedisDataService.getCapitalListByGroupId(brokerID, groudIds, capitalListAll,"12");
            //计算指标结果
            if (currVol_fm != null) {
                resultIndex = NumberUtils.formatdouble(tmpCalIndex.doubleValue() / (NumberUtils.formatdouble0to1(currVol_fm).doubleValue()), 6);
            } else {
                resultIndex = NumberUtils.formatdouble(tmpCalIndex.doubleValue(), 6);
            }
            if (indicatorThresholdList != null && indicatorThresholdList.size() > 0) {
                for (IndicatorThreshold indicatorThreshold : indicatorThresholdList) {//单条指标阈值范围校验
                    //指标值范围
                    if (valueIdx.getId().equals(indicatorThreshold.getmId())) {
                        String lcontag1 = indicatorThreshold.getLcontag1();//左运算符
                        String rcontag1 = indicatorThreshold.getRcontag1();//右运算符
                        String rcontag2 = indicatorThreshold.getRcontag2();//右运算符
                        String lcontag2 = indicatorThreshold.getLcontag2();//左运算符
                        boolean dateFlg = validateDateTime(indicatorThreshold.getStartDate(),
                                indicatorThreshold.getEndDate(),
                                indicatorThreshold.getStartTime(),
                                indicatorThreshold.getEndTime());
                        //取条件生效,不生效根据操作符生效配置,给于风控权益
                        String condfield = indicatorThreshold.getCondfield1();
                        BigDecimal currCondValue1 = BigDecimal.ZERO;
                        // The condition column is resolved like a denominator. A blank condfield1
                        // returns null.
                        currCondValue1 = getTmpDenominator(brokerID, obj.getFundProductID(), condfield,currCondValue1);

                        //第一列阈值
                        boolean takeEffectFlg1 = false;//计算
                        // Blank bounds on both sides count as a pass and come back as zero bounds,
                        // so the description then shows 0 on both sides instead of dropping them.
                        HashMap<String,Object> map = tmpIndexField(currCondValue1,rcontag1, lcontag1,indicatorThreshold.getLconval1(),indicatorThreshold.getRconval1());
                        takeEffectFlg1 = (boolean) map.get("takeEffectFlg");
                        BigDecimal lconval1 = (BigDecimal) map.get("lconval");
                        BigDecimal rconval1 = (BigDecimal) map.get("rconval");
                        //第2列阈值
                        HashMap<String,Object> map2 = tmpIndexField(resultIndex,rcontag2, lcontag2,indicatorThreshold.getLconval2(),indicatorThreshold.getRconval2());
                        // The second column tests the computed index itself. An index of exactly
                        // zero fails whenever any bound is set.
                        boolean takeEffectFlg2 = (boolean) map2.get("takeEffectFlg");
                        BigDecimal lconval2 = (BigDecimal) map2.get("lconval");
                        BigDecimal rconval2 = (BigDecimal) map2.get("rconval");

                        if (takeEffectFlg2 && takeEffectFlg1 && dateFlg) {//处理阈值
                            String riskdesc = valueIdx.getIndexName()+"的实时计算值【" + resultIndex + "】，符合指标预警范围【" + lconval2+lcontag2+"指标"+rcontag2+rconval2 +"】，";
                            if (lconval2 == null) {
                                riskdesc = valueIdx.getIndexName()+"的实时计算值【" + resultIndex + "】，符合指标预警范围【" + "" + ""+"指标"+rcontag2+rconval2  +"】，";
                            } else if (rconval2 == null || "".equals(rconval2)) {
                                riskdesc = valueIdx.getIndexName()+"的实时计算值【" + resultIndex + "】，符合指标预警范围【" + lconval2 + lcontag2  +"指标" + ""+ "" +"】，";
                            }
                            //先恢复另一种动作的权益及预警
                            if ("1".equals(indicatorThreshold.getActionCode())) {
                                // Action "1" first restores the warning family, and action "3"
                                // restores the right family, each with isRollback true. The
                                // results are emitted and cleared before the new records are
                                // added.
                                rollbackRiskRight("3",capitalList, valueIdx.getBrokerID(), obj, valueIdx, currRiskRightDetail, BigDecimal.ZERO, riskdesc, currriskWarnResult, valueIdx.getIndexCalculationFormulaList(),capitalList,warn_num,true);
                                if (currRiskRightDetail.size() > 0 || currriskWarnResult.size() > 0) {
                                    collector.emit(new Values(new Object[] {
                                            brokerID, obj.getFundProductID(), "12",
                                            GlobalRiskObj.gson.toJson(new CGroupObjectEntity("", "", GlobalRiskObj.gson.toJson(currRiskRightDetail),
                                                    GlobalRiskObj.gson.toJson(currriskWarnResult), ""))
                                    }));
                                    currriskWarnResult.clear();
                                    currRiskRightDetail.clear();
                                }
                            } else if ("3".equals(indicatorThreshold.getActionCode())) {
                                rollbackRiskRight("1",capitalList, valueIdx.getBrokerID(), obj, valueIdx, currRiskRightDetail, BigDecimal.ZERO, riskdesc, currriskWarnResult, valueIdx.getIndexCalculationFormulaList(),capitalList,right_num,true);
                                if (currRiskRightDetail.size() > 0 || currriskWarnResult.size() > 0) {
                                    collector.emit(new Values(new Object[] {
                                            brokerID, obj.getFundProductID(), "12",
                                            GlobalRiskObj.gson.toJson(new CGroupObjectEntity("", "", GlobalRiskObj.gson.toJson(currRiskRightDetail),
                                                    GlobalRiskObj.gson.toJson(currriskWarnResult), ""))
                                    }));
                                    currriskWarnResult.clear();
                                    currRiskRightDetail.clear();
                                }
                            }
                            // Only the first matching threshold is applied. The break leaves later
                            // thresholds of this index unevaluated and not rolled back on this
                            // pass.
                            setRiskRightAndWarn(indicatorThreshold.getActionCode(),capitalList,brokerID, obj, valueIdx, currRiskRightDetail, resultIndex,lconval2,lcontag2,rcontag2,rconval2,actionInfo,currriskWarnResult,indexCalculationFormulaList, capitalListAll, tmpABSList,collector);
                            break;
                        } else {
                            // The description starts from the second column and may be rewritten
                            // from the first column, then from the second again. The last matching
                            // rule wins, and a failed date window replaces it entirely.
                            String riskdesc = valueIdx.getIndexName()+"的实时计算值【" + resultIndex + "】，不符合预警范围【" + lconval2+lcontag2+"指标"+rcontag2+rconval2 +"】，";
                            if (lconval1 != null && !"".equals(lconval1)) {
                                if (rconval1 == null || "".equals(rconval1)) {
                                    riskdesc = valueIdx.getIndexName()+"的实时计算值【" + resultIndex + "】，不符合指标预警范围【" + lconval1 + lcontag1 +"指标"+"】，";
                                }
                            } else {
                                riskdesc = valueIdx.getIndexName()+"的实时计算值【" + resultIndex + "】，不符合指标预警范围【" + "指标"+rcontag1+rconval1  +"】，";
                            }
                            if (lconval2 == null) {
                                riskdesc = valueIdx.getIndexName()+"的实时计算值【" + resultIndex + "】，不符合指标预警范围【" + "指标"+rcontag2+rconval2  +"】，";
                            } else if (rconval2 == null || "".equals(rconval2)) {
                                riskdesc = valueIdx.getIndexName()+"的实时计算值【" + resultIndex + "】，不符合指标预警范围【" + lconval2 + lcontag2 +"指标"+"】，";
                            }
                            if (!dateFlg) {
                                String currentDate = DateUtils.currentDate();
                                String currentTime = DateUtils.currentTime();
                                riskdesc = valueIdx.getIndexName()+"的指标阈值日期条件【" + currentDate + " " + currentTime + "】，不符合预警范围【" + PsUtil.formatNulltoBlank(indicatorThreshold.getStartDate()) + " " + PsUtil.formatNulltoBlank(indicatorThreshold.getStartTime()) + "~" + PsUtil.formatNulltoBlank(indicatorThreshold.getEndDate()) + " " + PsUtil.formatNulltoBlank(indicatorThreshold.getEndTime()) + "】，";
                            }
                            //恢复动作
                            if ("1".equals(indicatorThreshold.getActionCode())) {
                                // A missed threshold restores only its own action family, with
                                // isRollback true, so every instrument and group is restored
                                // whether or not a marker exists. Other action codes restore
                                // nothing.
                                rollbackRiskRight(indicatorThreshold.getActionCode(),capitalList, brokerID, obj, valueIdx, currRiskRightDetail, resultIndex, riskdesc, currriskWarnResult, indexCalculationFormulaList,capitalListAll,right_num,true);
                            } else if ("3".equals(indicatorThreshold.getActionCode())) {
                                rollbackRiskRight(indicatorThreshold.getActionCode(),capitalList, brokerID, obj, valueIdx, currRiskRightDetail, resultIndex, riskdesc, currriskWarnResult, indexCalculationFormulaList,capitalListAll,warn_num,true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 计算保证金
     * @param brokerID
     * @param obj
     * @param indexCalculationFormula
     * @param capitalListAll
     * @param tmpNetValue
     * @param marginType
     * @param groupId
     * @param groupinstrs
     * @param exChangeId
     * @return
     */
    private BigDecimal calcMargin(String brokerID, RedisFundProductNet obj,
                                  IndexCalculationFormula indexCalculationFormula,
                                  Hashtable<String,CapitalAccount> capitalListAll,
                                  BigDecimal tmpNetValue,
                                  String marginType,
                                  String groupId,
                                  String groupinstrs,
                                  String exChangeId){
        // Sums margin for one term. First it adds the big-leg margin of every single-leg position
        // of this broker that maps to this fund product, lies inside the group's codes and belongs
        // to a listed account. marginType only changes the result for the "futures" group; other
        // groups ignore it.
        Hashtable<String,String> posiKeyTable = utilGetRedisDataService.getPositionKeyByBrokerID(brokerID);
        //期货单腿持仓累加
        if (posiKeyTable != null) {
            Set<String> keysPosition = posiKeyTable.keySet();
            for (String key : keysPosition) {
                // Positions that cannot be loaded for a key are skipped, so a stale key in the
                // index table adds nothing.
                RedisInvestorPosition TmpPosObj = utilGetRedisDataService.getPosition(key);
                if (TmpPosObj == null) {continue;}
                String TmpFundProductId = utilGetRedisDataService.getFundProductId(brokerID, TmpPosObj.getAccountID());
                // Matches broker#fundProduct without case sensitivity. The position's account is
                // mapped back to its fund product through the service.
                boolean flag1 = (brokerID + "#" + obj.getFundProductID()).equalsIgnoreCase(TmpPosObj.getBrokerID() + "#" + TmpFundProductId);//基金产品ID匹配
                boolean flag2 = utilGetRedisDataService.isInGroupCodesOfInstrumentId("",groupId, groupinstrs, TmpPosObj.getExchangeID(), TmpPosObj.getProductClass(), TmpPosObj.getProductID(), TmpPosObj.getInstrumentID());//代码范围
                boolean flag3 = false;
                // The account check uses "broker#accountID", the same key form the capital table
                // uses.
                if (capitalListAll.containsKey(brokerID+"#"+TmpPosObj.getAccountID())) {
                    flag3 = true;
                }
                if (flag1 && flag2 && flag3 ) {
                    tmpNetValue = tmpNetValue.add(TmpPosObj.getBigLegUsedMargin());
                }
            }
        }
        // For the "futures" group the single-leg sum is discarded. The selected margin is then
        // summed from account capital records whose market string contains ",0,", for example
        // "tradeMargin" adds each account's trade margin.
        if ("futures".equals(indexCalculationFormula.getGroupID())) {
            tmpNetValue = BigDecimal.ZERO;
            Iterator<String> acc_it = capitalListAll.keySet().iterator();
            while (acc_it.hasNext()) {
                String key = acc_it.next();
                CapitalAccount capAcc = capitalListAll.get(key);
                RedisAccountCapital captObj = utilGetRedisDataService.getAccountCapital(brokerID, capAcc.getInnerAccountID(), capAcc.getAccountID());
                if (captObj != null && capAcc.getMarket().indexOf(",0,") != -1) {
                    if ("tradeMargin".equals(marginType)) {
                        tmpNetValue = tmpNetValue.add(captObj.getTradeMargin());
                    } else if ("longMargin".equals(marginType)) {
                        tmpNetValue = tmpNetValue.add(captObj.getLongMargin());
                    } else if ("shortMargin".equals(marginType)) {
                        tmpNetValue = tmpNetValue.add(captObj.getShortMargin());
                    }
                }
            }
        } else if (!"futures".equals(indexCalculationFormula.getGroupID())) {
            //期货组合保证金累加
            Iterator<String> acc_it = capitalListAll.keySet().iterator();
            while (acc_it.hasNext()) {
                String key = acc_it.next();
                CapitalAccount capAcc = capitalListAll.get(key);
                List<RiskCombPositionDetail> MyCombPosiList = utilGetRedisDataService.getRedisCombPositionOfInvestor(brokerID, capAcc.getInnerAccountID());
                // Combination positions are matched to the account by broker#innerAccountID,
                // without case sensitivity.
                String currAccKey = brokerID + "#" + capAcc.getInnerAccountID();

                if (MyCombPosiList!=null && MyCombPosiList.size()!=0)
                {
                    System.out.println (MyCombPosiList);
                }

                for (RiskCombPositionDetail comb : MyCombPosiList) {
                    if (currAccKey.equalsIgnoreCase(comb.getBrokerID() + "#" + comb.getInvestorID())) {
                        // Both legs are tested with product class "1" against the group's codes,
                        // using the combination's single exchange ID.
                        boolean b1 = utilGetRedisDataService.isInGroupCodesOfInstrumentId("",
                                groupId,
                                groupinstrs,
                                comb.getExchID(),
                                "1",
                                comb.getProductID1(),
                                comb.getInstrumentID1());
                        boolean b2 = utilGetRedisDataService.isInGroupCodesOfInstrumentId("",
                                groupId,
                                groupinstrs,
                                comb.getExchID(),
                                "1",
                                comb.getProductID2(),
                                comb.getInstrumentID2());
                        // The combination margin is counted once, on the leg that carries the
                        // larger margin. Example: margin1 800, margin2 500, leg 1 inside the group
                        // adds it. On equal margins it is added for a leg inside the group whose
                        // direction is "0".
                        if ((b1 && (comb.getMargin1().compareTo(comb.getMargin2()) > 0))
                                || (b2 && (comb.getMargin2().compareTo(comb.getMargin1()) > 0))
                                || (b1 && (comb.getMargin1().compareTo(comb.getMargin2()) == 0)&& "0".equalsIgnoreCase(comb.getDirection1()))
                                || (b2 && (comb.getMargin1().compareTo(comb.getMargin2()) == 0)&& "0".equalsIgnoreCase(comb.getDirection2()))) {
                            tmpNetValue = tmpNetValue.add(comb.getMargin());
                        }
                    }
                }
            }
        }
        // Returns the starting value plus the additions. Callers multiply the result by the weight
        // and round it to 6 decimals.
        return tmpNetValue;
    }

    /**
     * 指标动作公式
     * @param resultIndex
     * @param rcontag
     * @param lcontag
     * @param lconval
     * @param rconval
     * @return
     */
    private HashMap<String,Object> tmpIndexField(BigDecimal resultIndex,String rcontag,String lcontag,String lconval,String rconval){
        // Evaluates one threshold column and returns its parsed bounds with the outcome under the
        // keys "lconval", "rconval" and "takeEffectFlg", which calIndex reads back.
        HashMap<String,Object> map = new HashMap<String,Object>();
        boolean takeEffectFlg = false;
        BigDecimal lconvalue = null;//左条件指标值
        // Bounds are parsed and rounded to 6 decimals. A null or blank string stays null and
        // leaves that side open.
        if (lconval != null && !"".equals(lconval)) {
            lconvalue = NumberUtils.formatdouble(NumberUtils.getDouble(lconval), 6);
        }
        BigDecimal rconvalue = null;//右条件指标值
        if (rconval != null && !"".equals(rconval)) {
            rconvalue = NumberUtils.formatdouble(NumberUtils.getDouble(rconval), 6);
        }

        // With no bounds the column always passes, and both bounds are reported as zero.
        if (lconvalue == null && rconvalue == null) {
            takeEffectFlg = true;
            lconvalue = BigDecimal.ZERO;
            rconvalue = BigDecimal.ZERO;
        } else {
            // Example: bound "0.5" with "<" and value 0.8 passes. A value of exactly 0 always
            // fails, without any comparison.
            if (resultIndex.compareTo(BigDecimal.ZERO) != 0){//值为0不计算公式取值
                takeEffectFlg = isWithinBounds(resultIndex,lconvalue,rconvalue,rcontag,lcontag);
            }
        }
        map.put("lconval", lconvalue);
        map.put("rconval", rconvalue);
        map.put("takeEffectFlg", takeEffectFlg);
        return map;
    }

    /**
     * 设置风控权益及预警
     * @param actionCode
     * @param capitalList
     * @param brokerID
     * @param obj
     * @param valueIdx
     * @param currRiskRightDetail
     * @param resultIndex
     * @param lconval2
     * @param lcontag2
     * @param rcontag2
     * @param rconval2
     * @param actionInfo
     * @param currriskWarnResult
     * @param indexCalculationFormulaList
     * @param capitalListAll
     * @param tmpABSList
     * @param collector
     */
    private void setRiskRightAndWarn(String actionCode,Hashtable<String, CapitalAccount> capitalList,String brokerID, RedisFundProductNet obj,
                                     RiskIndexSet valueIdx, Hashtable<String,RiskRightDetail> currRiskRightDetail,
                                     BigDecimal resultIndex,BigDecimal lconval2,String lcontag2,String rcontag2,BigDecimal rconval2,
                                     String actionInfo,Hashtable<String,RiskWarnResult> currriskWarnResult,
                                     List<IndexCalculationFormula> indexCalculationFormulaList,Hashtable<String,CapitalAccount> capitalListAll,
                                     Hashtable<String, BigDecimal> tmpABSList,BasicOutputCollector collector){
        // Saves the records for a threshold hit. For action "1" it writes close-only, open-only or
        // directional rights per account and instrument. For every action code it then writes one
        // warning per formula term. The substring test against "5,6,7,8" separates directional
        // indicators (long and short market value and margin) from all others.
        String assetIndicators = "5,6,7,8";//这个指标的预警方式区别处理
        // Defaults to the warning family. It switches to the right family when the action code is
        // "1". Used as the family digit in each warning key.
        String actionType = "3";
        String riskdesc = valueIdx.getIndexName()+"的实时计算值【" + resultIndex + "】，符合指标预警范围【" + lconval2+lcontag2+"指标"+rcontag2+rconval2 +"】，";
        if (lconval2 == null) {
            riskdesc = valueIdx.getIndexName()+"的实时计算值【" + resultIndex + "】，符合指标预警范围【" + "" + ""+"指标"+rcontag2+rconval2  +"】，";
        } else if (rconval2 == null || "".equals(rconval2)) {
            riskdesc = valueIdx.getIndexName()+"的实时计算值【" + resultIndex + "】，符合指标预警范围【" + lconval2 + lcontag2  +"指标" + ""+ "" +"】，";
        }
        if ("1".equals(actionCode)) {
            actionType = "1";
            actionInfo = "只可平仓";
            boolean absFlag = false;
            // Processes every term of the formula list without filtering by mId, unlike the
            // summing loop in calIndex.
            for (IndexCalculationFormula indexCalculationFormula : indexCalculationFormulaList) {
                RiskGroup grpobj = QueueService.riskProdGrpTable.get(brokerID+"#"+indexCalculationFormula.getGroupID());
                String groupScope = null;
                if(null != grpobj){
                    groupScope = grpobj.getGroupScope();
                }
                //权益处理 根据资产指标处理账户
                capitalList = getCapitalList(capitalListAll,indexCalculationFormula.getAssetIndicators(),groupScope,indexCalculationFormula.getGroupID());

                // ABS state is tracked term by term, as in calIndex. The flag is cleared after a
                // term that carries the closing ")".
                if ("ABS(".equals(indexCalculationFormula.getCalcuTagLeft())) {
                    absFlag = true;
                }
                BigDecimal tmpABSValue = null;
                // A single-term group is found by its exact key. A member of a multi-term group is
                // found through getABSValue, which matches the stored "#group" key that contains
                // the member's key.
                if (absFlag && ")".equals(indexCalculationFormula.getCalcuTagRight())) {//绝对值结束
                    tmpABSValue = tmpABSList.get(indexCalculationFormula.getGroupID()+indexCalculationFormula.getId());
                    if (tmpABSValue == null) {
                        tmpABSValue = getABSValue(tmpABSList, indexCalculationFormula.getGroupID()+indexCalculationFormula.getId());
                    }
                } else {//绝对值取值
                    if (absFlag && tmpABSValue == null) {
                        tmpABSValue = getABSValue(tmpABSList, indexCalculationFormula.getGroupID()+indexCalculationFormula.getId());
                    }
                }

                // Accounts come from getCapitalList for this term's indicator and group scope,
                // replacing the capitalList argument.
                Iterator<String> itcapit = capitalList.keySet().iterator();
                while (itcapit.hasNext()){
                    String itcapitkey = itcapit.next();
                    CapitalAccount capitAcc = capitalList.get(itcapitkey);
                    //添加组合权益
                    String groupId = PsUtil.formatNulltoBlank(indexCalculationFormula.getGroupID());
                    BigDecimal weight = NumberUtils.strToDecimal(indexCalculationFormula.getWeight());//权重
                    // Directional indicators 5 to 8 get a four-permission pattern from
                    // getRiskRight. All other indicators get null and fall through to the sign
                    // rules below.
                    HashMap<String,BigDecimal> tmpRight = getRiskRight(indexCalculationFormula.getAssetIndicators(),weight,tmpABSValue,absFlag);
                    List<OperInstrument> grpDtlList = utilGetRedisDataService.getRiskProdGrpTableDetail(brokerID, groupId);
                    for (OperInstrument rgtInstr : grpDtlList) {
                        // Right key parts: the family prefix with the index name, broker, product,
                        // account, exchange, instrument, "12", the group and the indicator. The
                        // same parts are used by rollbackRiskRight, so a restore addresses the
                        // record saved here.
                        String keystrId = utilGetRedisDataService.getWarnInfoKey(RiskPortfolioIndexAction+right_num+valueIdx.getIndexName(), brokerID,obj.getFundProductID(), capitAcc.getInnerAccountID(),rgtInstr.getExchID(),rgtInstr.getInstrumentID(),"12",groupId,indexCalculationFormula.getAssetIndicators());
                        RiskRightDetail right = new RiskRightDetail(brokerID, capitAcc.getInnerAccountID(), rgtInstr.getExchID(), rgtInstr.getInstrumentID(), "12", "1",actionCode,"3",groupId,keystrId,indexCalculationFormula.getAssetIndicators());
                        int direct = 0;
                        String warnInfo = riskdesc;
                        // Holds the product abbreviation. In the directional branch it is replaced
                        // by the full warning text, and that value is what
                        // saveRiskCaclWarnRightList receives in that position.
                        String fundName = obj.getFundProductAbbrName();
                        //5 多头市值 6 空头市值 7 多头保证金 8 空头保证金
                        if (assetIndicators.indexOf(indexCalculationFormula.getAssetIndicators()) == -1
                                && ((!absFlag && weight.doubleValue() > 0.0) ||
                                (tmpABSValue != null && tmpABSValue.doubleValue() < 0.0 && weight.doubleValue() < 0.0 && absFlag) ||
                                (tmpABSValue!= null && tmpABSValue.doubleValue() >= 0.0 && weight.doubleValue() > 0.0 && absFlag))) {
                            //只可平仓
                            right.setBuyOffset(BigDecimal.ONE);
                            // Close-only for non-directional indicators: a positive weight outside
                            // ABS, or an ABS group whose signed value and weight share a sign. A
                            // weight of zero matches none of the branches, so the right keeps its
                            // constructed values and direct stays 0.
                            right.setSellOffset(BigDecimal.ONE);
                            right.setBuyOpen(BigDecimal.ZERO);
                            right.setSellOpen(BigDecimal.ZERO);
                            direct = 1;
                        } else if (assetIndicators.indexOf(indexCalculationFormula.getAssetIndicators()) == -1
                                && ((!absFlag && weight.doubleValue() < 0.0) ||
                                (tmpABSValue != null && tmpABSValue.doubleValue() < 0.0 && weight.doubleValue() > 0.0 && absFlag) ||
                                (tmpABSValue != null && tmpABSValue.doubleValue() > 0.0 && weight.doubleValue() < 0.0 && absFlag))) {
                            //只可开仓
                            right.setBuyOffset(BigDecimal.ZERO);
                            right.setSellOffset(BigDecimal.ZERO);
                            right.setBuyOpen(BigDecimal.ONE);
                            right.setSellOpen(BigDecimal.ONE);
                            direct = 0;
                        } else if (tmpRight!= null && tmpRight.size()>0) {
                            // Example: a long indicator with positive weight yields BuyOpen 0 and
                            // the others 1. The text then reads getWarnInfo("0,1,1,1"), and direct
                            // becomes 2.
                            right.setBuyOffset(tmpRight.get("BuyOffset"));
                            right.setBuyOpen(tmpRight.get("BuyOpen"));
                            right.setSellOffset(tmpRight.get("SellOffset"));
                            right.setSellOpen(tmpRight.get("SellOpen"));
                            String gname = "";
                            if (!"".equalsIgnoreCase(indexCalculationFormula.getGroupID())) {
                                if (grpobj != null) {
                                    gname = grpobj.getGroupName();
                                }
                                if (indexCalculationFormula.getGroupID().indexOf("fundProduct") != -1) {
                                    gname = fundName;
                                }
                            }
                            // The permissions are joined in BuyOpen, BuyOffset, SellOpen,
                            // SellOffset order, which is the order getWarnInfo expects.
                            warnInfo = warnInfo+gname+"触发预警"+getWarnInfo(right.getBuyOpen()+","+right.getBuyOffset()+","+right.getSellOpen()+","+right.getSellOffset());
                            direct = 2;
                            fundName = warnInfo;
                        }
                        //保存修改相应的状态
                        utilGetRedisDataService.saveRiskCaclWarnRightList(RiskPortfolioIndexAction+right_num+valueIdx.getIndexName(), brokerID, obj.getFundProductID(), fundName, resultIndex, rgtInstr.getExchID(), rgtInstr.getInstrumentID(), direct, "12", "12", warnInfo, groupId, groupId, groupId, keystrId, "1", actionCode,"3", resultIndex.toString(), "", right,currRiskRightDetail);
                    }
                }
                if (")".equals(indexCalculationFormula.getCalcuTagRight())) {//绝对值结束
                    absFlag = false;
                }
            }
        }

        //预警处理 组合计算指标
        boolean  absFlag_Warn = false;
        // The warning pass runs for every action code, after any rights were saved. getTmpWarnInfo
        // can then merge the texts of rights already in the accumulator for the same group.
        for (IndexCalculationFormula indexCalculationFormula : indexCalculationFormulaList) {
            if ("ABS(".equals(indexCalculationFormula.getCalcuTagLeft())) {
                absFlag_Warn = true;
            }
            BigDecimal tmpABSValue = null;
            // Same ABS lookup as the right pass, but with its own flag, so the two passes do not
            // share ABS state.
            if (absFlag_Warn && ")".equals(indexCalculationFormula.getCalcuTagRight())) {//绝对值结束
                tmpABSValue = tmpABSList.get(indexCalculationFormula.getGroupID()+indexCalculationFormula.getId());
                if (tmpABSValue == null) {
                    tmpABSValue = getABSValue(tmpABSList, indexCalculationFormula.getGroupID()+indexCalculationFormula.getId());
                }
            } else {//绝对值取值
                if (absFlag_Warn && tmpABSValue == null) {
                    tmpABSValue = getABSValue(tmpABSList, indexCalculationFormula.getGroupID()+indexCalculationFormula.getId());
                }
            }

            // Empty group IDs keep a blank name. "fundProduct" groups use the class-level label,
            // because the local fundName declared in the right pass is out of scope here.
            String groupname = "";
            if (!"".equalsIgnoreCase(indexCalculationFormula.getGroupID())) {
                RiskGroup grpobj = QueueService.riskProdGrpTable.get(brokerID+"#"+indexCalculationFormula.getGroupID());
                if (grpobj != null) {
                    groupname = grpobj.getGroupName();
                }
                if (indexCalculationFormula.getGroupID().indexOf("fundProduct") != -1) {
                    groupname = fundName;
                }
            }
            BigDecimal weight = NumberUtils.strToDecimal(indexCalculationFormula.getWeight());//权重
            String rightStr = null;//预警结果中的权益字符串
            // Directional indicators get no rightStr and only the merged texts of the group's
            // rights. The open-only branch tests for any negative weight, whatever the ABS state.
            if (assetIndicators.indexOf(indexCalculationFormula.getAssetIndicators()) == -1) {//5 多头市值 6 空头市值 7 多头保证金 8 空头保证金
                if ((!absFlag_Warn && weight.doubleValue() > 0.0) ||
                        (tmpABSValue != null && tmpABSValue.doubleValue() < 0.0 && weight.doubleValue() < 0.0 && absFlag_Warn) ||
                        (tmpABSValue!= null && tmpABSValue.doubleValue() >= 0.0 && weight.doubleValue() > 0.0 && absFlag_Warn)) {
                    //只可平仓
                    actionInfo = "只可平仓。";
                    // rightStr uses the same BuyOpen, BuyOffset, SellOpen, SellOffset order:
                    // "0,1,0,1" allows only closing and "1,0,1,0" allows only opening.
                    rightStr = "0,1,0,1";
                    // Appends the distinct permission texts of rights already saved for this
                    // group, so a group that carries both close-only and open-only reaches the
                    // check below.
                    actionInfo = getTmpWarnInfo(currRiskRightDetail, indexCalculationFormula.getGroupID(),actionInfo);
                } else if ((weight.doubleValue() < 0.0)
                        || (tmpABSValue != null && tmpABSValue.doubleValue() < 0.0 && weight.doubleValue() > 0.0 && absFlag_Warn)
                        || (tmpABSValue != null && tmpABSValue.doubleValue() > 0.0 && weight.doubleValue() < 0.0 && absFlag_Warn)) {
                    //只可开仓
                    actionInfo = "只可开仓。";
                    rightStr = "1,0,1,0";
                    actionInfo = getTmpWarnInfo(currRiskRightDetail, indexCalculationFormula.getGroupID(),actionInfo);
                } else {
                    actionInfo = getTmpWarnInfo(currRiskRightDetail, indexCalculationFormula.getGroupID(),"");
                }
            } else {
                actionInfo = getTmpWarnInfo(currRiskRightDetail, indexCalculationFormula.getGroupID(),"");
            }
            // Example: "只可平仓。" merged with "只可开仓。" collapses to "禁止交易。", in either order. Any
            // third text appended prevents the collapse.
            if ("只可开仓。只可平仓。".equals(actionInfo) || "只可平仓。只可开仓。".equals(actionInfo)) {
                actionInfo = "禁止交易。";
            }
            //预警信息
            String groupID = PsUtil.formatNulltoBlank(indexCalculationFormula.getGroupID());
            // Warning key parts: family prefix, index name, broker, the product ID twice, the
            // group, "default", "12" and the group again. rollbackRiskRight rebuilds the same key
            // to restore this warning.
            String keystrId = utilGetRedisDataService.getWarnInfoKey(RiskPortfolioIndexAction+actionType+valueIdx.getIndexName(), brokerID,obj.getFundProductID(), obj.getFundProductID(),groupID,"default","12",groupID);
            String tmpWarnInfo = "";
            // Action "3" reports only that the warning fired. Other codes append the permission
            // text built above.
            if ("3".equals(actionCode)) {
                tmpWarnInfo = riskdesc + groupname + "触发预警";
            } else {
                tmpWarnInfo = riskdesc + groupname + actionInfo;
            }
            RiskWarnResult warnResult = utilGetRedisDataService.newRiskWarnResult(brokerID, obj.getFundProductID(), "12", "12", tmpWarnInfo, "3", "1", "1",
                    "12", PsUtil.formatNulltoBlank(indexCalculationFormula.getGroupID()),actionCode);
            // rightStr stays null for directional indicators and for zero weights.
            warnResult.setRightStr(rightStr);
            warnResult.setKeyID(keystrId);//风控预警告诉前台标识
            utilGetRedisDataService.saveRiskCaclWarnInfoList(brokerID, obj.getFundProductID(), obj.getFundProductAbbrName(),
                    "default",
                    "default", "12",
                    "12","资产组合风控设置",keystrId, warnResult,currriskWarnResult);
            if (")".equals(indexCalculationFormula.getCalcuTagRight())) {//绝对值结束
                absFlag_Warn = false;
            }
        }
    }

    /**
     * 回滚
     * @param tmpActionCode
     * @param capitalList
     * @param brokerID
     * @param obj
     * @param valueIdx
     * @param currRiskRightDetail
     * @param resultIndex
     * @param riskdesc
     * @param currriskWarnResult
     * @param indexCalculationFormulaList
     * @param capitalListAll
     * @param actionType
     * @param isRollback
     */
    private void rollbackRiskRight(String tmpActionCode, Hashtable<String, CapitalAccount> capitalList,String brokerID, RedisFundProductNet obj,RiskIndexSet valueIdx,
                                   Hashtable<String,RiskRightDetail> currRiskRightDetail,BigDecimal resultIndex,String riskdesc,
                                   Hashtable<String,RiskWarnResult> currriskWarnResult,
                                   List<IndexCalculationFormula> indexCalculationFormulaList,
                                   Hashtable<String,CapitalAccount> capitalListAll,String actionType,boolean isRollback){
        // Restores rights and warnings in one family. The first pass writes all-permissions-on
        // rights per account and instrument; the second pass writes one "指标恢复合理范围。" warning per
        // term. With isRollback false a record is restored only when its cache key holds a
        // non-blank marker.
        String result = "";
        if (resultIndex == null) {
            result = null;
        } else {
            result = resultIndex.toString();
        }
        // The capitalList argument is replaced by getCapitalList for each term, so only
        // capitalListAll affects which accounts are restored.
        for (IndexCalculationFormula indexCalculationFormula : indexCalculationFormulaList) {
            String actionCode = tmpActionCode;
            // An empty action code is resolved per term from the index's thresholds with the same
            // mId. The last matching threshold wins, and the code stays empty when none match.
            if ("".equals(tmpActionCode)) {
                for (IndicatorThreshold indicator : valueIdx.getIndicatorThresholdList()) {
                    if (indexCalculationFormula.getmId().equals(indicator.getmId())) {
                        actionCode= indicator.getActionCode();
                    }
                }
            }
            RiskGroup grpobj = QueueService.riskProdGrpTable.get(brokerID+"#"+indexCalculationFormula.getGroupID());
            String groupScope = null;
            if(null != grpobj){
                groupScope = grpobj.getGroupScope();
            }
            //权益处理 根据资产指标处理账户
            capitalList = getCapitalList(capitalListAll,indexCalculationFormula.getAssetIndicators(),groupScope,indexCalculationFormula.getGroupID());
            Iterator<String> itcapit = capitalList.keySet().iterator();
            while (itcapit.hasNext()){
                String itcapitkey = itcapit.next();
                CapitalAccount capitAcc = capitalList.get(itcapitkey);
                //添加组合权益
                String groupId = PsUtil.formatNulltoBlank(indexCalculationFormula.getGroupID());
                // Restores run once per instrument of the term's group. The key is built exactly
                // as setRiskRightAndWarn builds it, so the restore addresses the same record.
                List<OperInstrument> grpDtlList = utilGetRedisDataService.getRiskProdGrpTableDetail(brokerID, groupId);
                for (OperInstrument rgtInstr : grpDtlList) {
                    boolean b = false;
                    String keystr = utilGetRedisDataService.getWarnInfoKey(RiskPortfolioIndexAction+actionType+valueIdx.getIndexName(), brokerID,obj.getFundProductID(), capitAcc.getInnerAccountID(),rgtInstr.getExchID(),rgtInstr.getInstrumentID(),"12",groupId,indexCalculationFormula.getAssetIndicators());
                    String tmpnetvalLevel = PsUtil.formatNulltoBlank(globalCacheService.get(keystr));
                    // A key holding a non-blank value counts as an active record. Blank keys are
                    // skipped unless isRollback forces the restore.
                    if (!PsUtil.isNullOrBlank(tmpnetvalLevel) || isRollback) {//非滤噪
                        b = true;
                    }
                    if (b) {//风控指数恢复 包含非滤噪和回滚
                        // A restored right has all four permissions set to 1 and status "0",
                        // versus "1" for records set on a hit. direct is 0 and the value text is
                        // the string form of resultIndex, or null.
                        RiskRightDetail right = new RiskRightDetail(brokerID, capitAcc.getInnerAccountID(), rgtInstr.getExchID(), rgtInstr.getInstrumentID(), "12", "0", actionCode, "3", groupId, keystr,indexCalculationFormula.getAssetIndicators());
                        right.setBuyOffset(BigDecimal.ONE);
                        right.setSellOffset(BigDecimal.ONE);
                        right.setBuyOpen(BigDecimal.ONE);
                        right.setSellOpen(BigDecimal.ONE);
                        //指标恢复 保存权益
                        utilGetRedisDataService.saveRiskCaclWarnRightList(RiskPortfolioIndexAction+actionType+valueIdx.getIndexName(), brokerID, obj.getFundProductID(), obj.getFundProductAbbrName(), resultIndex, rgtInstr.getExchID(), rgtInstr.getInstrumentID(), 0, "12", "12", riskdesc, groupId, groupId, groupId, keystr, "0", actionCode, "3",result,"", right,currRiskRightDetail);
                    }
                }
            }
        }

        // The warning pass repeats the action-code resolution independently. Its keys use the
        // product ID and "default" in place of account and instrument.
        for (IndexCalculationFormula indexCalculationFormula : indexCalculationFormulaList) {
            String actionCode = tmpActionCode;
            if ("".equals(actionCode)) {
                for (IndicatorThreshold indicator : valueIdx.getIndicatorThresholdList()) {
                    if (indexCalculationFormula.getmId().equals(indicator.getmId())) {
                        actionCode= indicator.getActionCode();
                    }
                }
            }
            String groupname = "";
            if (!"".equalsIgnoreCase(indexCalculationFormula.getGroupID())) {
                RiskGroup grpobj = QueueService.riskProdGrpTable.get(brokerID+"#"+indexCalculationFormula.getGroupID());
                if (grpobj != null) {
                    groupname = grpobj.getGroupName();
                }
                if (indexCalculationFormula.getGroupID().indexOf("fundProduct") != -1) {
                    groupname = fundName;
                }
            }

            //预警信息
            String groupID = PsUtil.formatNulltoBlank(indexCalculationFormula.getGroupID());
            String keystrId = utilGetRedisDataService.getWarnInfoKey(RiskPortfolioIndexAction+actionType+valueIdx.getIndexName(), brokerID,obj.getFundProductID(), obj.getFundProductID(),groupID,"default","12",groupID);
            boolean b = false;
            String tmpnetvalLevel = PsUtil.formatNulltoBlank(globalCacheService.get(keystrId));
            if (!PsUtil.isNullOrBlank(tmpnetvalLevel) || isRollback) {//非滤噪
                b = true;
            }
            if (b) {//风控指数恢复 包含非滤噪和回滚
                // The restore message is the caller's description, then the group name, then the
                // recovery text. It uses status "0" where the warning on a hit uses "1".
                RiskWarnResult warnResult = utilGetRedisDataService.newRiskWarnResult(brokerID, obj.getFundProductID(), "12",
                        "12", riskdesc+groupname+"指标恢复合理范围。", "3", "1", "0",
                        "12", PsUtil.formatNulltoBlank(indexCalculationFormula.getGroupID()),actionCode);
                warnResult.setKeyID(keystrId);//风控预警告诉前台标识
                utilGetRedisDataService.saveRiskCaclWarnInfoList(brokerID, obj.getFundProductID(), obj.getFundProductID(),
                        "default",
                        "default", "12",
                        "12","资产组合风控设置",keystrId, warnResult,currriskWarnResult);
            }
        }
    }

    /**
     * 指标条件计算
     * @param value
     * @param lconval
     * @param rconval
     * @param rcontag
     * @param lcontag
     * @return
     */
    private boolean isWithinBounds(BigDecimal value, BigDecimal lconval, BigDecimal rconval,String rcontag,String lcontag){
        // Tests value against an optional left bound, then an optional right bound. The left
        // operators "<", "=" and "<=" read as "bound op value"; any other left operator fails when
        // a left bound exists.
        boolean flg = false;
        if (lconval != null && !"".equals(lconval)) {
            if ("<".equals(lcontag) && lconval.doubleValue() < value.doubleValue()) {
                //大于左 再比较右分支
                flg = isWithinRightBound(value, rconval, rcontag);
            } else if ("=".equals(lcontag) && lconval.equals(value)) {
                // "=" uses BigDecimal.equals, which also compares scale, so 0.5 and 0.50 count as
                // different values.
                flg = isWithinRightBound(value, rconval, rcontag);
            } else if ("<=".equals(lcontag) && (lconval.doubleValue() < value.doubleValue() || lconval.equals(value))) {
                flg = isWithinRightBound(value, rconval, rcontag);
            }
        } else {
            // With no left bound only the right side is tested, and with no right bound either the
            // result is true.
            flg = isWithinRightBound(value, rconval, rcontag);
        }
        return flg;
    }

    /**
     * Checks "value op bound" for "<", "=" and "<=". A null bound passes, and any other operator
     * fails. Example: value 1 with "<=" against 1 passes through the equals branch.
     */
    private boolean isWithinRightBound(BigDecimal value, BigDecimal rconval, String rcontag) {
        boolean flg = false;
        if (rconval == null) {
            flg = true;
        } else {
            //小于右
            if ("<".equals(rcontag) && value.doubleValue() < rconval.doubleValue()) {
                flg = true;
            } else if ("=".equals(rcontag) && value.equals(rconval)) {
                flg = true;
            } else if ("<=".equals(rcontag) && (value.doubleValue() < rconval.doubleValue() || value.equals(rconval))) {
                flg = true;
            }
        }
        return flg;
    }

    /**
     * 获取分母
     * @param denominator
     * @return
     */
    private BigDecimal getTmpDenominator(String brokerId,String fundProductId,String denominator,BigDecimal currVol_fm){
        // Resolves a named product figure for use as a denominator, condition value or asset
        // value. The fund net record is read on every call. An empty name returns null; an
        // unrecognised name returns the passed-in value. All other results are rounded to 6
        // decimals.
        RedisFundProductNet funnet = utilGetRedisDataService.getRedisFundProductNet(brokerId, fundProductId);
        if ("".equals(denominator)) {
            return null;
        } else if ("preNetValue".equalsIgnoreCase(denominator)) {
            // Most names are matched without case sensitivity. The four unit-net-value names at
            // the end match only in exact case.
            currVol_fm = NumberUtils.formatBigDecimalNullTo0(funnet.getPrefundNetValue());
        } else if ("currNetValue".equalsIgnoreCase(denominator)) {
            currVol_fm = NumberUtils.formatBigDecimalNullTo0(funnet.getFundNetValue());
        } else if ("futuresSumValue".equalsIgnoreCase(denominator)) {//期货持仓市值汇总
            // Market "0" and "1" select account-capital sums by market code. "fundAvailValue"
            // passes an empty market code instead.
            RedisAccountCapital tmp = utilGetRedisDataService.getAccCaptSumByMarket(brokerId,fundProductId,"0");
            currVol_fm = tmp.getPositionValue();
        } else if ("securitySumValue".equalsIgnoreCase(denominator)) {//证券市值汇总
            RedisAccountCapital tmp = utilGetRedisDataService.getAccCaptSumByMarket(brokerId,fundProductId,"1");
            currVol_fm = tmp.getPositionValue();
        } else if ("stockSumValue".equalsIgnoreCase(denominator)) {//股票市值汇总
            // Security categories are summed with product class "7" and a comma-wrapped list of
            // subtypes, for example ",0," for stocks.
            RedisAccountCapital tmp = utilGetRedisDataService.getAccCaptSumByProductId(brokerId,fundProductId,"7",",0,");
            currVol_fm = tmp.getPositionValue();
        } else if ("bondSumValue".equalsIgnoreCase(denominator)) {//债券市值汇总
            RedisAccountCapital tmp = utilGetRedisDataService.getAccCaptSumByProductId(brokerId,fundProductId,"7",",1,2,3,4,5,");
            currVol_fm= tmp.getPositionValue();
        } else if ("fundSumValue".equalsIgnoreCase(denominator)) {//基金市值汇总
            RedisAccountCapital tmp = utilGetRedisDataService.getAccCaptSumByProductId(brokerId,fundProductId,"7",",6,7,8,");
            currVol_fm = tmp.getPositionValue();
        } else if ("fundAvailValue".equalsIgnoreCase(denominator)) {//基金可用资金汇总
            RedisAccountCapital tmp = utilGetRedisDataService.getAccCaptSumByMarket(brokerId,fundProductId,"");
            currVol_fm = tmp.getAvailMoney();
        } else if ("stockAvailValue".equalsIgnoreCase(denominator)) {//股票可用资金汇总
            RedisAccountCapital tmp = utilGetRedisDataService.getAccCaptSumByMarket(brokerId,fundProductId,"1");
            currVol_fm = tmp.getAvailMoney();
        } else if ("futuresAvailValue".equalsIgnoreCase(denominator)) {//期货可用资金汇总
            RedisAccountCapital tmp = utilGetRedisDataService.getAccCaptSumByMarket(brokerId,fundProductId,"0");
            currVol_fm = tmp.getAvailMoney();
        } else if ("stockBalanceValue".equalsIgnoreCase(denominator)) {//股票结余汇总
            RedisAccountCapital tmp = utilGetRedisDataService.getAccCaptSumByMarket(brokerId,fundProductId,"1");
            currVol_fm = tmp.getBalance();
        } else if ("futuresBalanceValue".equalsIgnoreCase(denominator)) {//期货结余汇总
            RedisAccountCapital tmp = utilGetRedisDataService.getAccCaptSumByMarket(brokerId,fundProductId,"0");
            currVol_fm = tmp.getBalance();
        } else if ("futuresMarginValue".equalsIgnoreCase(denominator)) {//期货保证金汇总
            RedisAccountCapital tmp = utilGetRedisDataService.getAccCaptSumByMarket(brokerId,fundProductId,"0");
            currVol_fm = tmp.getTradeMargin();
        } else if ("currUnitNetValue".equals(denominator)) {//单位净值
            currVol_fm = NumberUtils.formatBigDecimalNullTo0(funnet.getFundUnitNetValue());
        } else if ("preUnitNetValue".equals(denominator)) {//前单位净值
            currVol_fm = NumberUtils.formatBigDecimalNullTo0(funnet.getPrefundUnitNetValue());
        } else if ("lastWfUnitNetValue".equals(denominator)) {//上周五单位净值
            currVol_fm = NumberUtils.formatBigDecimalNullTo0(funnet.getLastWeekDayfundUnitNetValue());
        } else if ("lastMfUnitNetValue".equals(denominator)) {//上月最后一日单位净值
            currVol_fm = NumberUtils.formatBigDecimalNullTo0(funnet.getLastMontDayfundUnitNetValue());
        }

        // Example: 1234.5678905 rounds half-up to 1234.567891. Values read from net records are
        // turned from null to 0 first.
        currVol_fm =  currVol_fm.setScale(6, BigDecimal.ROUND_HALF_UP);
        return currVol_fm;
    }

    /**
     * 生效日期验证
     * @param sDate
     * @param eDate
     * @param sTime
     * @param eTime
     * @return
     * @throws ParseException
     */
    private boolean validateDateTime(String sDate, String eDate,String sTime,String eTime) throws ParseException{
        // Date strings are compared as text with the current date formatted by
        // DateUtils.DATE_PATTERN, so stored dates must use that same format. Times follow the same
        // rule with TIME_PATTERN. A value that fails to parse as a pattern raises ParseException
        // to the caller.
        SimpleDateFormat timeFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        SimpleDateFormat dateFormat = new SimpleDateFormat(DateUtils.DATE_PATTERN);
        String startDate = null;//指标生效开始日期
        if (sDate != null && sDate.length() > 0) {
            startDate = (sDate);
        }
        String endDate = null;//指标生效结束日期
        if (eDate != null && eDate.length() > 0) {
            endDate = (eDate);
        }
        String startTime = null;//指标生效开始时间
        if (sTime != null && sTime.length() > 0) {
            startTime = (sTime);
        }
        String endTime = null;//指标生效结束时间
        if (eTime != null && eTime.length() > 0) {
            endTime = (eTime);
        }
        String currentDate = dateFormat.format(new Date());//当前系统日期
        String currentTime = timeFormat.format(new Date());//当前系统时间
        boolean dateFlg = true;//是否在有效期内
        // Fails only when both dates are set, today lies outside the inclusive [start, end] range,
        // and neither date equals today. A start date of today therefore always passes this check.
        if (startDate != null && endDate != null
                && (startDate.compareTo(currentDate) >= 0 || endDate.compareTo(currentDate) <= 0)
                && (startDate.compareTo(currentDate) != 0 && endDate.compareTo(currentDate) != 0)) {
            //不过滤同一天
            dateFlg = false;
        }

        // Requires both times. The current time must be strictly after the start and no later than
        // the end. Example: 09:30 to 15:00 rejects exactly 09:30 and accepts 15:00.
        if (startTime != null && endTime != null
                && (currentTime.compareTo(startTime) <= 0 || currentTime.compareTo(endTime) > 0)) {
            dateFlg = false;
        }
        return dateFlg;
    }

    /**
     * 根据指标集合取匹配的交易账户
     * @param capitalList
     * @param type
     * @return
     */
    private Hashtable<String,CapitalAccount> getCapitalList(Hashtable<String,CapitalAccount> capitalList, String type,String groupScope,String groupId){
        //market: 0 期货 1证券
        Hashtable<String,CapitalAccount> tmpCapitalList = new Hashtable<String,CapitalAccount>() ;
        // Market strings on accounts are comma-wrapped lists, so the match below tests
        // ","+market+"," against them. Example: market "1" selects an account whose market is
        // ",0,1,".
        String market = "";

        // Product-level groups map four capital figures to a market. Any other indicator returns
        // the input table itself, unfiltered.
        if(groupId.indexOf("fundProduct")!=-1){
            if("futuresBalanceValue".equalsIgnoreCase(type)){
                market = "0";
            }else if("stockAvailValue".equalsIgnoreCase(type)){
                market = "1";
            }else if("futuresAvailValue".equalsIgnoreCase(type)){
                market = "0";
            }else if("stockBalanceValue".equalsIgnoreCase(type)){
                market = "1";
            }else{
                return capitalList;
            }
        }else{
            // Other groups take their market from the product class registered for the group's
            // scope.
            RiskProductTypeRel rel = riskGroupDictionaryService.getProductClass(groupScope);
            market = PsUtil.formatNulltoBlank(rel.getMarket());
        }
        Iterator<String> itcapit = capitalList.keySet().iterator();
        while (itcapit.hasNext()){
            String itcapitkey = itcapit.next();
            CapitalAccount capitAcc = capitalList.get(itcapitkey);
            if (capitAcc.getMarket().indexOf(","+market+",") != -1) {
                tmpCapitalList.put(itcapitkey, capitAcc);
            }
        }
        return tmpCapitalList;
    }

    /**
     * 取绝对值
     * @param tmpABSList
     * @param absKey
     * @return
     */
    private BigDecimal getABSValue(Hashtable<String, BigDecimal> tmpABSList, String absKey){
        // Finds a stored ABS value whose key contains absKey as a substring, for example "g2id2"
        // inside "g1id1g2id2#group". When several keys match, the last one in Hashtable iteration
        // order is returned; no match returns null.
        BigDecimal tmpABSValue = null;
        Iterator<String> tmp = tmpABSList.keySet().iterator();
        while (tmp.hasNext()) {
            String itkey = tmp.next();
            if (itkey.indexOf(absKey) != -1) {
                tmpABSValue = tmpABSList.get(itkey);
            }
        }
        return tmpABSValue;
    }

    /**
     * 判断资产指标求权益组合
     * @param assetIndicators
     * @param weight
     * @param tmpABSValue
     * @param absFlg
     * @return
     */
    private HashMap<String,BigDecimal> getRiskRight(String assetIndicators,BigDecimal weight,BigDecimal tmpABSValue,boolean absFlg){
        // Builds directional permissions for long indicators 5 and 7 and short indicators 6 and 8.
        // A positive sign blocks opening on that side, and a negative sign blocks closing on the
        // opposite side. Inside ABS groups a value of exactly zero satisfies both the "<=" and
        // ">=" tests, so the first branch wins. Any other indicator returns null.
        HashMap<String,BigDecimal> right = new HashMap<String,BigDecimal>();
        if ("5".equals(assetIndicators) || "7".equals(assetIndicators)) {//多头市值 多头保证金
            if ((!absFlg && weight.doubleValue() > 0.0) ||
                    (tmpABSValue != null && tmpABSValue.doubleValue() <= 0.0 && weight.doubleValue() < 0.0 && absFlg) ||
                    (tmpABSValue!= null && tmpABSValue.doubleValue() >= 0.0 && weight.doubleValue() > 0.0 && absFlg)) {
                // Long side with a positive effect: buy-open is switched off and the other three
                // permissions stay on.
                right.put("BuyOpen", BigDecimal.ZERO);
                right.put("BuyOffset", BigDecimal.ONE);
                right.put("SellOpen", BigDecimal.ONE);
                right.put("SellOffset", BigDecimal.ONE);
            } else if ((!absFlg && weight.doubleValue() < 0.0) ||
                    (tmpABSValue != null && tmpABSValue.doubleValue() <= 0.0 && weight.doubleValue() > 0.0 && absFlg) ||
                    (tmpABSValue != null && tmpABSValue.doubleValue() >= 0.0 && weight.doubleValue() < 0.0 && absFlg)) {
                // Long side with a negative effect: sell-offset is switched off, which getWarnInfo
                // reports as "1,1,1,0".
                right.put("BuyOpen", BigDecimal.ONE);
                right.put("BuyOffset", BigDecimal.ONE);
                right.put("SellOpen", BigDecimal.ONE);
                right.put("SellOffset", BigDecimal.ZERO);
            }
        } else if ("6".equals(assetIndicators) || "8".equals(assetIndicators)) {//空头市值 空头保证金
            // Short side mirrors the long side: a positive effect blocks sell-open and a negative
            // effect blocks buy-offset.
            if ((!absFlg && weight.doubleValue() > 0.0) ||
                    (tmpABSValue != null && tmpABSValue.doubleValue() <= 0.0 && weight.doubleValue() < 0.0 && absFlg) ||
                    (tmpABSValue!= null && tmpABSValue.doubleValue() >= 0.0 && weight.doubleValue() > 0.0 && absFlg)) {
                right.put("BuyOpen", BigDecimal.ONE);
                right.put("BuyOffset", BigDecimal.ONE);
                right.put("SellOpen", BigDecimal.ZERO);
                right.put("SellOffset", BigDecimal.ONE);
            } else if ((!absFlg && weight.doubleValue() < 0.0) ||
                    (tmpABSValue != null && tmpABSValue.doubleValue() <= 0.0 && weight.doubleValue() > 0.0 && absFlg) ||
                    (tmpABSValue != null && tmpABSValue.doubleValue() >= 0.0 && weight.doubleValue() < 0.0 && absFlg)) {
                right.put("BuyOpen", BigDecimal.ONE);
                right.put("BuyOffset", BigDecimal.ZERO);
                right.put("SellOpen", BigDecimal.ONE);
                right.put("SellOffset", BigDecimal.ONE);
            }
        } else {
            return null;
        }
        return right;
    }

    /**
     * 获取组合权益需要填写的预警信息
     * @param righStr
     * @return
     */
    private String getWarnInfo(String righStr){
        // Maps a "BuyOpen,BuyOffset,SellOpen,SellOffset" string to a fixed message. Any
        // combination not listed, for example "1,1,1,1", returns an empty string.
        String warnInfo = "";
        if ("1,1,1,0".equals(righStr)) {//买开 买平 卖开可用，卖平不可用
            warnInfo = "只可买开。";
        } else if ("1,0,1,1".equals(righStr)) {
            warnInfo = "只可卖开。";
        } else if ("1,1,0,1".equals(righStr)) {
            warnInfo = "只可买平。";
        } else if ("0,1,1,1".equals(righStr)) {
            warnInfo = "只可卖平。";
        } else if ("0,0,0,0".equals(righStr)) {
            warnInfo = "禁止交易。";
        } else if ("0,1,0,1".equals(righStr)) {
            warnInfo = "只可平仓。";
        } else if ("1,0,1,0".equals(righStr)) {
            warnInfo = "只可开仓。";
        }
        return warnInfo;
    }

    /**
     * 获取权益范围与当前资产范围相同的权益，合并warnInfo
     * @param currRiskRightDetail
     * @param groupId
     * @param actionInfo
     * @return
     */
    private String getTmpWarnInfo(Hashtable<String, RiskRightDetail> currRiskRightDetail,String groupId, String actionInfo){
        // Merges permission messages of rights already in the accumulator for the given group into
        // actionInfo, adding each distinct text once. A right whose permissions map to an empty
        // message adds nothing, because indexOf("") returns 0.
        Iterator<?> it = currRiskRightDetail.keySet().iterator();
        while(it.hasNext()){
            String tmpkey = (String) it.next();
            RiskRightDetail tmpright = currRiskRightDetail.get(tmpkey);
            // Group IDs are compared exactly, so rights of other groups in the same batch never
            // affect this group's text.
            if(!tmpright.getGroupID().equals(groupId)){
                continue;
            }
            String info = getWarnInfo(tmpright.getBuyOpen() + "," + tmpright.getBuyOffset() + "," + tmpright.getSellOpen() + "," + tmpright.getSellOffset());
            // Example: actionInfo "只可平仓。" plus a right whose text is "只可开仓。" gives "只可平仓。只可开仓。". A
            // second right with the same text is not appended again.
            if(actionInfo.indexOf(info) == -1){
                actionInfo += info;
            }
        }
        return actionInfo;
    }
}
