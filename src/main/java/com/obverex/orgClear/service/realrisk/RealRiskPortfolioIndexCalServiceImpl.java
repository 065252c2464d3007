/*
 * Evaluates a fund product's configured risk indicators for an investor and flags the
 * RealRiskResult when a value falls in a warning range. calcRiskPortfolioIndex loads the product's
 * capital accounts, the investor's positions and the index sets from shared in-memory tables. For
 * each index set it gets a fund-level denominator from getTmpDenominator and hands the set to
 * calIndex. calIndex sums weighted terms per formula row, using calcMargin for margin indicators
 * and position sums otherwise, applies ABS groupings, divides by the denominator and tests the
 * result against threshold rows through tmpIndexField, isWithinBounds and isWithinRightBound. A
 * threshold that matches with action code "2" makes setRiskRightAndWarn write the warning text and
 * flag, using getCapitalList to narrow the accounts.
 */
package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskstorm.IndexCalculationFormula;
import com.obverex.orgClear.entity.riskstorm.IndicatorThreshold;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.entity.riskstorm.RiskProductTypeRel;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskAccountCapital;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductNet;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.real.TmpRiskGroup;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.service.RiskGroupDictionaryService;
import com.obverex.orgClear.service.impl.RiskGroupDictionaryServiceImpl;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.topology.BasicOutputCollector;

@Named("realRiskPortfolioIndexCalService")
public class RealRiskPortfolioIndexCalServiceImpl implements RealRiskPortfolioIndexCalService {

    /**
     * Formats numbers in warning text with at most six decimals and no trailing zeros, so 1.5
     * prints as "1.5" and 0.00021234567 as "0.000212".
     */
    private DecimalFormat df4 = new DecimalFormat("#.######");

    /**
     * Both helpers are created with the instance rather than injected, and are marked transient so
     * Java serialization skips them.
     */
    private transient RiskUtilCommDataService riskUtilCommDataService = new RiskUtilCommDataServiceImpl();
    private transient RiskGroupDictionaryService riskGroupDictionaryService = new RiskGroupDictionaryServiceImpl();

    /**
     * Group label used in the warning text in place of a group name when the formula's group id
     * contains "fundProduct".
     */
    private String fundName = "基金产品";
    private final Log logger = LogFactory.getLog(this.getClass());

    /**
     * Returns without touching riskResult when the product has no capital accounts or no index
     * sets, or when no threshold matches. The only output is what setRiskRightAndWarn writes into
     * riskResult. The collector, direction and offsetFlag are passed on or ignored, and nothing is
     * emitted through the collector here.
     */
    @Override
    public void calcRiskPortfolioIndex(BasicOutputCollector collector, String brokerID,
                                       String investorID, String direction, String offsetFlag,
                                       String exchangeID, RealRiskFundProductNet fundNet, RealRiskResult riskResult) {

        try {
            // Capital accounts are keyed by broker and fund product joined with "#", for example
            // "B01#F100".
            HashMap<String, CapitalAccount> capitalList = MemDataStruct.capitalAccountGroupTable.get(brokerID + "#" + fundNet.getFundProductID());

            // A product with no capital accounts has nothing to measure, so no index is evaluated.
            if (capitalList == null || capitalList.size() <= 0) {
                return;
            }

            // The investor's positions are fetched once here and reused for every index set and
            // formula row in calIndex.
            HashMap<String, RealRiskInvestorPosition> redisInvestorPositionList = riskUtilCommDataService.getPositionHashtableByInvestorID(brokerID, investorID);

            // Index sets share the same "broker#fundProduct" key as the account table.
            HashMap<String, RiskIndexSet> riskIndexSetList = MemDataStruct.riskIndexSexList.get(brokerID + "#" + fundNet.getFundProductID());

            // Fixed to true, so the zero-denominator skip below always applies when a denominator
            // name is configured.
            boolean isPreRisk = true;
            double currVol_fm = 0.00000;
            double currCondValue = 0.00000;
            if (riskIndexSetList != null && riskIndexSetList.size() > 0) {

                RiskIndexSet valueIdx;
                Iterator<String> it = riskIndexSetList.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    valueIdx = riskIndexSetList.get(key);
                    // Entries are checked again against the fund and broker, so a set stored under
                    // this key but configured for another product is ignored.
                    if (valueIdx.getFundId().equals(fundNet.getFundProductID()) && valueIdx.getBrokerID().equals(brokerID)) {

                        String denominator = valueIdx.getDenominator();
                        // The named denominator is resolved freshly for each set and rounded to
                        // six places. A null name yields 0, and an empty name returns 0 directly.
                        currVol_fm = getTmpDenominator(valueIdx.getBrokerID(), fundNet.getFundProductID(), denominator, 0.00000);

                        // 数据筛选条件
                        String condfield = valueIdx.getCondfield();
                        // The running value is passed in, so an unrecognised condition name
                        // returns the previous set's value.
                        currCondValue = getTmpDenominator(valueIdx.getBrokerID(), fundNet.getFundProductID(), condfield, currCondValue);

                        // A configured denominator that resolves to 0 skips the set, so no
                        // division by zero occurs. With no denominator name (null), currVol_fm is
                        // 0 and the set still runs, and calIndex then uses the raw sum as the
                        // index.
                        if (denominator != null && currVol_fm == 0 && isPreRisk) {
                            continue;
                        }
                        // The broker id comes from the index set, which equals brokerID because of
                        // the check above.
                        calIndex(valueIdx.getBrokerID(), investorID, valueIdx, fundNet, currVol_fm, riskIndexSetList, collector, redisInvestorPositionList, capitalList, exchangeID, isPreRisk, riskResult);
                    }
                }
            }
        } catch (Exception e) {
            // The try spans the whole loop, so an exception in one index set stops the remaining
            // sets and leaves riskResult as set so far.
            logger.error(e);
        }
    }

    /**
     * 计算指标
     */
    private void calIndex(String brokerID, String investorID, RiskIndexSet valueIdx, RealRiskFundProductNet obj, double currVol_fm, HashMap<String, RiskIndexSet> riskIndexSetList, BasicOutputCollector collector, HashMap<String, RealRiskInvestorPosition> redisInvestorPositionList,
                          HashMap<String, CapitalAccount> capitalListAll, String exChangeId, boolean isPreRisk, RealRiskResult riskResult) {

        // Formula rows and threshold rows are lists held on the index set. Only rows whose mId
        // equals the set's id take part.
        List<IndexCalculationFormula> indexCalculationFormulaList = valueIdx.getIndexCalculationFormulaList();
        List<IndicatorThreshold> indicatorThresholdList = valueIdx.getIndicatorThresholdList();
        double tmpNetValue = 0.00000;          // 临时值1
        double tmpMargin = 0.00000;            // 临时值保证金
        double tmpValue = 0.00000;             // 临时值2
        double tmpCalIndex = 0.00000;   // 临时计算的好
        double resultIndex = 0.00000;   // 临时计算的好
        double tmpABSValue = 0.00000;   // 临时计算的好
        String absKey = "";


        // With no formula rows, no index is computed and no threshold is tested.
        if (indexCalculationFormulaList != null && indexCalculationFormulaList.size() > 0) {
            HashMap<String, Double> tmpABSList = new HashMap<String, Double>();
            boolean absFlag = false;
            String groudIds = "";
            for (IndexCalculationFormula indexCalculationFormula : indexCalculationFormulaList) {

                // Rows that belong to other index sets are skipped, yet stay in the list later
                // passed to setRiskRightAndWarn.
                if (valueIdx.getId().equals(indexCalculationFormula.getmId())) {

                    // Every term of this row is multiplied by this weight before it joins the sum.
                    double weight = NumberUtils.getDouble(indexCalculationFormula.getWeight());

                    // A left tag of "ABS(" opens an absolute-value group. It is closed either on
                    // this row, when the right tag is ")", or on a later row with ")".
                    if ("ABS(".equals(indexCalculationFormula.getCalcuTagLeft())) {
                        absFlag = true;
                    }

                    // Reset per row so that a branch adding nothing (missing group, empty
                    // positions) contributes 0 rather than the previous row's value.
                    tmpNetValue = 0;
                    // 资管产品
                    if (indexCalculationFormula.getGroupID().indexOf("fundProduct") != -1) {
                        // For fund-level rows the asset-indicator text is a field name resolved by
                        // getTmpDenominator, such as "currNetValue", rather than a numeric code.
                        String fund_fzName = indexCalculationFormula.getAssetIndicators();
                        tmpNetValue = getTmpDenominator(valueIdx.getBrokerID(), obj.getFundProductID(), fund_fzName, tmpNetValue) * weight;
                    } else {
                        // Group definitions are keyed "broker#groupId". getCodeID supplies the
                        // code map used to test whether an instrument belongs to the group.
                        TmpRiskGroup tmpgrp = MemDataStruct.riskProdGrpTable.get(brokerID + "#" + indexCalculationFormula.getGroupID());
                        // Collects a comma-terminated list of every non-fund group id, such as
                        // "g1,g2,", for the account lookup after the loop.
                        groudIds += indexCalculationFormula.getGroupID() + ",";
                        if (tmpgrp == null) {
                            // A group missing from the table contributes 0.
                            tmpNetValue = 0;
                        } else if (indexCalculationFormula.getAssetIndicators().equals("2")) {
                            // Codes "2", "7" and "8" select trade, long and short margin
                            // respectively. calcMargin starts from tmpMargin, which is always 0
                            // here.
                            tmpNetValue = calcMargin(brokerID, obj, indexCalculationFormula, capitalListAll, tmpMargin, "tradeMargin", indexCalculationFormula.getGroupID(), tmpgrp.getCodeID(), exChangeId) * weight;
                        } else if (indexCalculationFormula.getAssetIndicators().equals("7")) {
                            tmpNetValue = calcMargin(brokerID, obj, indexCalculationFormula, capitalListAll, tmpMargin, "longMargin", indexCalculationFormula.getGroupID(), tmpgrp.getCodeID(), exChangeId) * weight;
                        } else if (indexCalculationFormula.getAssetIndicators().equals("8")) {
                            tmpNetValue = calcMargin(brokerID, obj, indexCalculationFormula, capitalListAll, tmpMargin, "shortMargin", indexCalculationFormula.getGroupID(), tmpgrp.getCodeID(), exChangeId) * weight;
                        } else {
                            // Codes other than 0, 1, 5 and 6 add nothing in the loop below, so
                            // such rows give 0. With no positions at all, tmpNetValue stays at its
                            // reset 0.
                            if (redisInvestorPositionList != null && redisInvestorPositionList.size() > 0) {
                                tmpValue = 0;
                                RealRiskInvestorPosition redisInvestorPosition;
                                Iterator<String> it = redisInvestorPositionList.keySet().iterator();
                                while (it.hasNext()) {
                                    String key = it.next();
                                    redisInvestorPosition = redisInvestorPositionList.get(key);

                                    // Membership is decided per position from its exchange,
                                    // product class, product and instrument against the group's
                                    // codes.
                                    if (tmpgrp != null && riskUtilCommDataService.isInGroupCodesOfInstrumentId(indexCalculationFormula.getGroupID(), tmpgrp.getCodeID(), redisInvestorPosition.getExchangeID(), redisInvestorPosition.getProductClass(), redisInvestorPosition.getProductID(), redisInvestorPosition.getInstrumentID())) {

                                        // 持仓成本*持仓数量*乘数
                                        if (indexCalculationFormula.getAssetIndicators().equals("0")) {
                                            // Example: cost 3500, position 2, multiplier 10 adds
                                            // 70,000.
                                            tmpValue += redisInvestorPosition.getPositionCost() * redisInvestorPosition.getPosition() * redisInvestorPosition.getVolumeMultiple();
                                        }
                                        // 持仓价值
                                        else if (indexCalculationFormula.getAssetIndicators().equals("1")) {
                                            tmpValue += redisInvestorPosition.getPositionValue();
                                        }
                                        // 多头价值
                                        else if (indexCalculationFormula.getAssetIndicators().equals("5")) {
                                            if ("0".equals(redisInvestorPosition.getDirection()))
                                                tmpValue += redisInvestorPosition.getPositionValue();
                                        }
                                        // 空头价值
                                        else if (indexCalculationFormula.getAssetIndicators().equals("6")) {
                                            if ("1".equals(redisInvestorPosition.getDirection()))
                                                tmpValue += redisInvestorPosition.getPositionValue();
                                        }
                                    }
                                }
                                // The weight is applied once to the summed group value, not to
                                // each position.
                                tmpNetValue = tmpValue * weight;
                            }
                        }
                    }

                    // A row tagged "ABS(" on the left and ")" on the right is a one-term group:
                    // the absolute value of its own weighted term is added. The raw signed term is
                    // kept in tmpABSList under groupId+rowId.
                    if ("ABS(".equals(indexCalculationFormula.getCalcuTagLeft())
                            && ")".equals(indexCalculationFormula.getCalcuTagRight())) {
                        tmpABSValue = tmpNetValue;
                        tmpABSList.put(indexCalculationFormula.getGroupID() + indexCalculationFormula.getId(), tmpNetValue);
                        // 计算
                        tmpABSValue = Math.abs(tmpABSValue);
                        tmpCalIndex += tmpABSValue;
                        tmpABSValue = 0;
                        absFlag = false;
                    } else {
                        // Inside an open group, terms accumulate with their signs, and the
                        // absolute value is taken only when the group closes.
                        if (absFlag) {
                            tmpABSValue += tmpNetValue;
                            absKey += indexCalculationFormula.getGroupID() + indexCalculationFormula.getId();
                            // A row that has ")" but no "ABS(" closes the group. Example: an
                            // opening row of +300 then a closing row of -500 gives a sum of -200,
                            // so 200 is added to the index, and the sum is stored under the joined
                            // keys plus "#group".
                            if (!"ABS(".equals(indexCalculationFormula.getCalcuTagLeft())
                                    && ")".equals(indexCalculationFormula.getCalcuTagRight())) {
                                tmpABSList.put(absKey + "#group", tmpABSValue);
                                // 计算
                                tmpCalIndex += Math.abs(tmpABSValue);
                                absFlag = false;
                                tmpABSValue = 0;
                                absKey = "";
                            }
                        } else {
                            // Terms outside any ABS grouping are added with their signs.
                            tmpCalIndex += tmpNetValue;
                        }
                    }
                }

            }
            // 根据groupID获取资金账户
            HashMap<String, CapitalAccount> capitalList = riskUtilCommDataService.getCapitalListByGroupId(brokerID, groudIds, capitalListAll, "12");

            // Example: a sum of 200 over a denominator of 1,000,000 gives an index of 0.0002. With
            // a zero denominator, the sum itself is used as the index.
            if (currVol_fm != 0) {
                resultIndex = tmpCalIndex / currVol_fm;
            } else {
                resultIndex = tmpCalIndex;
            }

            // 设置预警功能
            if (indicatorThresholdList != null && indicatorThresholdList.size() > 0) {
                // valueIdx 的id比较
                for (IndicatorThreshold indicatorThreshold : indicatorThresholdList) {
                    // Action code "3" ends the threshold scan at that row, so rows after it are
                    // never tested.
                    if ("3".equals(indicatorThreshold.getActionCode())) {
                        break;
                    }
                    // Only thresholds attached to this index set are evaluated.
                    if (valueIdx.getId().equals(indicatorThreshold.getmId())) {

                        boolean takeEffectFlg1 = false;
                        String lcontag1 = indicatorThreshold.getLcontag1();
                        String rcontag1 = indicatorThreshold.getRcontag1();
                        String rcontag2 = indicatorThreshold.getRcontag2();
                        String lcontag2 = indicatorThreshold.getLcontag2();
                        String condfield = indicatorThreshold.getCondfield1();
                        double currCondValue1 = 0.00000;
                        // Condition 1 tests a fund-level field named by condfield1. An empty name
                        // resolves to 0, which fails any configured bound because tmpIndexField
                        // rejects a value of 0.
                        currCondValue1 = getTmpDenominator(brokerID, obj.getFundProductID(), condfield, currCondValue1);

                        // The first condition compares the fund-level value against the
                        // threshold's first pair of bounds and tags. Both bounds empty means the
                        // condition always holds.
                        HashMap<String, Object> map = tmpIndexField(currCondValue1, rcontag1, lcontag1, indicatorThreshold.getLconval1(), indicatorThreshold.getRconval1());

                        // Rounding to 6 places matches isWithinBounds, which rounds the lower bound
                        // the same way before its exact comparisons.
                        resultIndex = NumberUtils.roundDouble(resultIndex, 6);
                        takeEffectFlg1 = (boolean) map.get("takeEffectFlg");
                        // The second condition tests the computed index against the second pair of
                        // bounds. The rounding above carries over into the value reported in the
                        // warning.
                        HashMap<String, Object> map2 = tmpIndexField(resultIndex, rcontag2, lcontag2, indicatorThreshold.getLconval2(), indicatorThreshold.getRconval2());

                        boolean takeEffectFlg2 = (boolean) map2.get("takeEffectFlg");

                        double lconval2 = (double) map2.get("lconval");
                        double rconval2 = (double) map2.get("rconval");


                        // Both conditions must hold for the threshold to take effect.
                        if (takeEffectFlg2 && takeEffectFlg1) {

                            // The second bound pair is passed as raw text so that the warning can
                            // show whichever bounds are configured.
                            setRiskRightAndWarn(indicatorThreshold.getActionCode(), capitalList, brokerID, obj, resultIndex, indexCalculationFormulaList, capitalListAll, tmpABSList, investorID, riskResult, valueIdx.getIndexName(), indicatorThreshold.getLconval2()
                                    , indicatorThreshold.getLcontag2(), indicatorThreshold.getRcontag2(), indicatorThreshold.getRconval2());

                            // Only the first matching threshold is acted on for an index set.
                            break;
                        }

                    }
                }
            }
        }
    }

    /**
     * Returns the starting value plus the group's margin. Positions of the fund product that
     * belong to the group add their big-leg used margin. For the "futures" group id, that sum is
     * then replaced by the chosen account-level margin. For other groups, qualifying
     * combination-position margins are added on top.
     */
    private double calcMargin(String brokerID, RealRiskFundProductNet obj, IndexCalculationFormula indexCalculationFormula, HashMap<String, CapitalAccount> capitalListAll, double tmpNetValue, String marginType, String groupId, HashMap<String, String> groupinstrs, String exChangeId) {


        // 持仓
        HashMap<String, RealRiskInvestorPosition> posiKeyTable = riskUtilCommDataService.getPositionByFundProductId(brokerID, obj.getFundProductID());

        // A null position table skips only the position part. The account-based parts below still
        // run.
        if (posiKeyTable != null) {
            RealRiskInvestorPosition TmpPosObj;
            Set<String> keysPosition = posiKeyTable.keySet();
            for (String key : keysPosition) {
                TmpPosObj = posiKeyTable.get(key);
                // 保证金
                if (TmpPosObj == null)
                    continue;

                // Only positions that belong to the group contribute their big-leg margin.
                if (!riskUtilCommDataService.isInGroupCodesOfInstrumentId(groupId, groupinstrs, TmpPosObj.getExchangeID(), TmpPosObj.getProductClass(), TmpPosObj.getProductID(), TmpPosObj.getInstrumentID()))
                    continue;
                // Example: two in-group positions with big-leg margins of 1200 and 800 add 2000.
                tmpNetValue += TmpPosObj.getBigLegUsedMargin();

            }
        }
        // 期货账户
        if ("futures".equals(indexCalculationFormula.getGroupID())) {
            // The reset discards the position sum above, so the result for "futures" is only the
            // account-level margin of the chosen type.
            tmpNetValue = 0;
            CapitalAccount capAcc = null;
            Iterator<String> acc_it = capitalListAll.keySet().iterator();
            while (acc_it.hasNext()) {
                String key = acc_it.next();
                capAcc = capitalListAll.get(key);
                RealRiskAccountCapital captObj = riskUtilCommDataService.getAccountCapital(brokerID, capAcc.getInnerAccountID(), capAcc.getAccountID());
                // Only accounts whose comma-wrapped market list contains ",0," count here, and
                // only when account capital data exists for them.
                if (captObj != null && capAcc.getMarket().indexOf(",0,") != -1) {
                    if ("tradeMargin".equals(marginType)) {
                        tmpNetValue += captObj.getTradeMargin();
                    } else if ("longMargin".equals(marginType)) {
                        tmpNetValue += captObj.getLongMargin();
                    } else if ("shortMargin".equals(marginType)) {
                        tmpNetValue += captObj.getShortMargin();
                    }
                }
            }
        }

        // 非期货账户
        if (!"futures".equals(indexCalculationFormula.getGroupID())) {

            Iterator<String> acc_it = capitalListAll.keySet().iterator();
            CapitalAccount capAcc;
            while (acc_it.hasNext()) {
                String key = acc_it.next();
                capAcc = capitalListAll.get(key);

                // Combination positions are fetched per inner account of the fund.
                List<RealRiskCombPositionDetail> MyCombPosiList = riskUtilCommDataService.getRiskCombPositionOfInvestor(brokerID, capAcc.getInnerAccountID());

                String currAccKey = brokerID + "#" + capAcc.getInnerAccountID();

                if (MyCombPosiList != null) {
                    for (RealRiskCombPositionDetail comb : MyCombPosiList) {
                        // Records belonging to another broker or investor are skipped. The
                        // comparison ignores case, so "b01#a1" matches "B01#A1".
                        if (!currAccKey.equalsIgnoreCase(comb.getBrokerID() + "#" + comb.getInvestorID()))
                            continue;

                        // Each leg is tested with the order's exchange id and product class "1",
                        // not the leg's own exchange.
                        boolean b1 = riskUtilCommDataService.isInGroupCodesOfInstrumentId(groupId, groupinstrs, exChangeId, "1", comb.getProductID1(), comb.getInstrumentID1());
                        boolean b2 = riskUtilCommDataService.isInGroupCodesOfInstrumentId(groupId, groupinstrs, exChangeId, "1", comb.getProductID2(), comb.getInstrumentID2());
                        // A combination counts for the group when the group's leg carries the
                        // larger margin. On a tie it counts when the group's leg has direction
                        // "0". Example: margins 800 and 500 with leg 1 in the group adds the
                        // combination margin. With 500 and 500 and leg 2 in the group at direction
                        // "0", it also adds.
                        if (
                                (b1 && comb.getMargin1() > comb.getMargin2())
                                        || (b2 && comb.getMargin2() > comb.getMargin1())
                                        || (b1 && comb.getMargin1() == comb.getMargin2() && "0".equalsIgnoreCase(comb.getDirection1()))
                                        || (b2 && comb.getMargin1() == comb.getMargin2() && "0".equalsIgnoreCase(comb.getDirection2()))
                                ) {
                            // The whole combination margin is added, not the leg margin that
                            // decided the test.
                            tmpNetValue += comb.getMargin();       // margin
                        }
                    }
                }
            }
        }

        // Any positive starting value passed in is included in the result unless the "futures"
        // branch reset it.
        return tmpNetValue;
    }

    // 判断数值是否落在阈值区间内，返回区间值与生效标志
    private HashMap<String, Object> tmpIndexField(double resultIndex, String rcontag, String lcontag, String lconval, String rconval) {
        // Parsed bounds default to 0 when their text is null or empty, and are returned under
        // "lconval" and "rconval" with the flag under "takeEffectFlg". The caller casts these
        // values back, so the keys and value types must stay as they are.
        HashMap<String, Object> map = new HashMap<String, Object>();
        boolean takeEffectFlg = false;
        double lconvalue = 0;
        double rconvalue = 0;
        if (lconval != null && !"".equals(lconval))
            lconvalue = NumberUtils.getDouble(lconval);
        if (rconval != null && !"".equals(rconval))
            rconvalue = NumberUtils.getDouble(rconval);
        // With at least one bound configured, a value of exactly 0 never takes effect. Otherwise
        // isWithinBounds decides. Example: lower "0.5" with "<", no upper bound, value 0.8 gives
        // true.
        if (lconval == null || "".equals(lconval)) {
            if (rconval != null && !"".equals(rconval)) {
                if (resultIndex != 0) {
                    takeEffectFlg = isWithinBounds(resultIndex, lconval, rconval, rcontag, lcontag);
                }
            }
        } else if (rconval == null || "".endsWith(rconval)) {
            if (lconval != null && !"".equals(lconval)) {
                if (resultIndex != 0) {
                    takeEffectFlg = isWithinBounds(resultIndex, lconval, rconval, rcontag, lcontag);
                }
            }
        } else {
            if (resultIndex != 0) {
                takeEffectFlg = isWithinBounds(resultIndex, lconval, rconval, rcontag, lcontag);
            }
        }
        // With neither bound configured, the condition always holds, even for a value of 0.
        if (lconval == null || "".equals(lconval)) {
            if (rconval == null || "".equals(rconval)) {
                takeEffectFlg = true;
            }
        }

        // The returned bounds are the parsed values, not rounded, unlike the lower bound inside
        // isWithinBounds.
        map.put("lconval", lconvalue);
        map.put("rconval", rconvalue);
        map.put("takeEffectFlg", takeEffectFlg);
        return map;
    }

    /**
     * Reads the tags as "lower tag value" and "value tag upper". Only "<", "=" and "<=" are
     * recognised, and any other tag with a bound present gives false.
     */
    private boolean isWithinBounds(double value, String lconval, String rconval, String rcontag, String lcontag) {
        boolean flg = false;
        double lconvalue = 0;
        if (lconval != null && !"".equals(lconval))
            lconvalue = NumberUtils.roundDouble(NumberUtils.getDouble(lconval), 6);
        // The lower bound is rounded to six places so that its exact "=" and "<=" comparisons line
        // up with the index, which the caller also rounds to six places.
        if (lconval != null && !"".equals(lconval)) {
            // Example: lower 0.5 with "<" and value 0.5 fails, while "<=" passes and goes on to
            // the upper check.
            if ("<".equals(lcontag)) {
                if (lconvalue < value) {
                    flg = isWithinRightBound(value, rconval, rcontag);
                }
            } else if ("=".equals(lcontag)) {
                if (lconvalue == value) {
                    flg = isWithinRightBound(value, rconval, rcontag);
                }
            } else if ("<=".equals(lcontag)) {
                if (lconvalue < value || lconvalue == value) {
                    flg = isWithinRightBound(value, rconval, rcontag);
                }
            }
        } else {
            // Without a lower bound, only the upper bound is checked.
            flg = isWithinRightBound(value, rconval, rcontag);
        }
        return flg;
    }

    /**
     * The upper bound is compared unrounded. Example: value 0.3 with "<" and upper 0.3 fails,
     * while "<=" passes.
     */
    private boolean isWithinRightBound(double value, String rconval, String rcontag) {
        double rconvalue = 0;
        if (rconval != null && !"".equals(rconval))
            rconvalue = NumberUtils.getDouble(rconval);
        boolean flg = false;
        if (rconval != null && !"".equals(rconval)) {
            if ("<".equals(rcontag)) {
                if (value < rconvalue) {
                    flg = true;
                }
            } else if ("=".equals(rcontag)) {
                if (value == rconvalue) {
                    flg = true;
                }
            } else if ("<=".equals(rcontag)) {
                if (value < rconvalue || value == rconvalue) {
                    flg = true;
                }
            }
        } else {
            // A missing upper bound leaves the value unbounded above.
            flg = true;
        }
        return flg;
    }

    /**
     * Resolves a named fund-level quantity for the product and returns it rounded to six places.
     * The fund net record and the summed account capital come from the shared data service, and
     * the market or product filters passed to it select which accounts are summed.
     */
    private double getTmpDenominator(String brokerId, String fundProductId, String denominator, double currVol_fm) {
        // The fund net record is fetched before the name is checked, even for names that do not
        // use it.
        RealRiskFundProductNet funnet = riskUtilCommDataService.getRiskFundProductNet(brokerId, fundProductId);
        // An empty name returns 0 at once without rounding or any lookup.
        if ("".equals(denominator)) {
            return 0.00000;
        }
        // An unrecognised or null name falls through and returns the passed-in value rounded to 6
        // places. Callers that pass a running value get the previous result back. These names
        // match case-insensitively, but the
        // four unit-net-value names below must match exactly.
        if ("preNetValue".equalsIgnoreCase(denominator)) {
            // 昨日净资产
            currVol_fm = funnet.getPrefundNetValue();
        } else if ("currNetValue".equalsIgnoreCase(denominator)) {
            // 当前净资产
            currVol_fm = funnet.getFundNetValue();
        } else if ("futuresSumValue".equalsIgnoreCase(denominator)) {
            // 期货市值和
            RealRiskAccountCapital tmp = riskUtilCommDataService.getAccCaptSumByMarket(brokerId, fundProductId, "0");
            currVol_fm = tmp.getPositionValue();
        } else if ("securitySumValue".equalsIgnoreCase(denominator)) {
            // 证券市值
            RealRiskAccountCapital tmp = riskUtilCommDataService.getAccCaptSumByMarket(brokerId, fundProductId, "1");
            currVol_fm = tmp.getPositionValue();
        } else if ("stockSumValue".equalsIgnoreCase(denominator)) {
            // 股票持仓市值 投：市场类型—》7-资产确认市场类型，资产标识-》0-持仓价值
            RealRiskAccountCapital tmp = riskUtilCommDataService.getAccCaptSumByProductId(brokerId, fundProductId, "7", ",0,");
            // Stock, bond and fund holdings are all summed with "7" as the first filter and differ
            // only in the comma-wrapped code list passed as the second.
            currVol_fm = tmp.getPositionValue();
        } else if ("bondSumValue".equalsIgnoreCase(denominator)) {
            // 债券持仓市值
            RealRiskAccountCapital tmp = riskUtilCommDataService.getAccCaptSumByProductId(brokerId, fundProductId, "7", ",1,2,3,4,5,");
            currVol_fm = tmp.getPositionValue();
        } else if ("fundSumValue".equalsIgnoreCase(denominator)) {
            // 基金持仓市值
            RealRiskAccountCapital tmp = riskUtilCommDataService.getAccCaptSumByProductId(brokerId, fundProductId, "7", ",6,7,8,");
            currVol_fm = tmp.getPositionValue();
        } else if ("fundAvailValue".equalsIgnoreCase(denominator)) {
            // 可用资金（投资品种）
            RealRiskAccountCapital tmp = riskUtilCommDataService.getAccCaptSumByMarket(brokerId, fundProductId, "");
            // An empty market filter is passed here, unlike the "0" and "1" used for the futures
            // and securities figures.
            currVol_fm = tmp.getAvailMoney();
        } else if ("stockAvailValue".equalsIgnoreCase(denominator)) {
            // 证券可用资金
            RealRiskAccountCapital tmp = riskUtilCommDataService.getAccCaptSumByMarket(brokerId, fundProductId, "1");
            currVol_fm = tmp.getAvailMoney();
        } else if ("futuresAvailValue".equalsIgnoreCase(denominator)) {
            // 期货可用资金
            RealRiskAccountCapital tmp = riskUtilCommDataService.getAccCaptSumByMarket(brokerId, fundProductId, "0");
            currVol_fm = tmp.getAvailMoney();
        } else if ("stockBalanceValue".equalsIgnoreCase(denominator)) {
            // 股票账户
            RealRiskAccountCapital tmp = riskUtilCommDataService.getAccCaptSumByMarket(brokerId, fundProductId, "1");
            currVol_fm = tmp.getBalance();
        } else if ("futuresBalanceValue".equalsIgnoreCase(denominator)) {
            // 期货账户
            RealRiskAccountCapital tmp = riskUtilCommDataService.getAccCaptSumByMarket(brokerId, fundProductId, "0");
            currVol_fm = tmp.getBalance();
        } else if ("futuresMarginValue".equalsIgnoreCase(denominator)) {
            // 期货保证金
            RealRiskAccountCapital tmp = riskUtilCommDataService.getAccCaptSumByMarket(brokerId, fundProductId, "0");
            currVol_fm = tmp.getTradeMargin();
        } else if ("currUnitNetValue".equals(denominator)) {
            currVol_fm = funnet.getFundUnitNetValue();     //当前单位净值
        } else if ("preUnitNetValue".equals(denominator)) {
            currVol_fm = funnet.getPrefundUnitNetValue();     //上交易日单位净值
        } else if ("lastWfUnitNetValue".equals(denominator)) {
            currVol_fm = funnet.getLastWeekDayfundUnitNetValue();     //上周最后一个交易日的单位净值
        } else if ("lastMfUnitNetValue".equals(denominator)) {
            currVol_fm = funnet.getLastMontDayfundUnitNetValue();     //上月最后一个交易日的单位净值
        }
        // Rounding to six places keeps the denominator consistent with the rounded index compared
        // in the thresholds.
        return NumberUtils.roundDouble(currVol_fm, 6);
    }

    /**
     * 设置预警
     */
    private void setRiskRightAndWarn(String actionCode, HashMap<String, CapitalAccount> capitalList, String brokerID, RealRiskFundProductNet obj, double resultIndex, List<IndexCalculationFormula> indexCalculationFormulaList, HashMap<String, CapitalAccount> capitalListAll, HashMap<String, Double> tmpABSList, String investorID, RealRiskResult riskResult, String indexName, String lconval2
            , String lcontag2, String rcontag2, String rconval2) {

        // Only action code "2" produces a warning. Any other code that reaches this method leaves
        // riskResult unchanged.
        if ("2".equals(actionCode)) {
            for (IndexCalculationFormula indexCalculationFormula : indexCalculationFormulaList) {
                // Group details for the description come from QueueService's table, not the
                // MemDataStruct table used during calculation.
                RiskGroup grpobj = QueueService.riskProdGrpTable.get(brokerID + "#" + indexCalculationFormula.getGroupID());
                // The accounts passed in are replaced per formula row by those matching the
                // group's market.
                capitalList = getCapitalList(capitalListAll, indexCalculationFormula.getAssetIndicators(), grpobj == null ? null : grpobj.getGroupScope(), indexCalculationFormula.getGroupID());
                String riskdesc = "";
                Iterator<String> itcapit = capitalList.keySet().iterator();
                while (itcapit.hasNext()) {
                    String itcapitkey = itcapit.next();
                    CapitalAccount capitAcc = capitalList.get(itcapitkey);
                    // Only the investor's own inner account produces a description. If it is not
                    // among the filtered accounts, riskdesc stays empty.
                    if (!investorID.equals(capitAcc.getInnerAccountID())) continue;

                    String gname = "";
                    if (!"".equalsIgnoreCase(indexCalculationFormula.getGroupID())) {
                        if (grpobj != null) gname = grpobj.getGroupName();
                        // Fund-level groups are labelled with the fixed fund label instead of a
                        // looked-up group name.
                        if (indexCalculationFormula.getGroupID().indexOf("fundProduct") != -1) {
                            gname = fundName;
                        }
                    }
                    double tmp_lconval2 = 0;
                    double tmp_rconval2 = 0;
                    if (rconval2 != null && !"".equals(rconval2))
                        tmp_rconval2 = NumberUtils.getDouble(rconval2);
                    if (lconval2 != null && !"".equals(lconval2))
                        tmp_lconval2 = NumberUtils.getDouble(lconval2);
                    // With both bounds configured, the range reads "lower tag 指标 tag upper". For
                    // example, bounds 0.1 "<" and "<=" 0.5 print as "0.1<指标<=0.5".
                    riskdesc = indexName + gname;
                    riskdesc += "阈值超标，下单后计算值为【" + df4.format(resultIndex) + "】，";
                    riskdesc += "符合指标预警范围【" + df4.format(tmp_lconval2) + lcontag2 + "指标" + rcontag2 + df4.format(tmp_rconval2) + "】，";
                    // When only the lower bound is configured, the range text drops the upper
                    // part. When only the upper bound is configured, it drops the lower part.
                    if (lconval2 != null && !"".equals(lconval2)) {
                        if (rconval2 == null || "".equals(rconval2)) {
                            // 仅有下限
                            riskdesc = indexName + gname;
                            riskdesc += "阈值超标，下单后计算值为【" + df4.format(resultIndex) + "】，";
                            riskdesc += "符合指标预警范围【" + df4.format(NumberUtils.getDouble(lconval2)) + lcontag2 + "指标" + "】，";
                        }
                    } else {
                        // 仅有上限
                        riskdesc = indexName + gname;
                        riskdesc += "阈值超标，下单后计算值为【" + df4.format(resultIndex) + "】，";
                        riskdesc += "符合指标预警范围【" + "指标" + rcontag2 + df4.format(NumberUtils.getDouble(rconval2)) + "】，";
                    }
                }
                // Always true, so the block below runs for the first formula row.
                boolean isPreRisk = true;
                if (isPreRisk) {
                    // Because actionCode is "2" here, this always holds. The result is written
                    // after the first formula row even when riskdesc is empty, so the description
                    // comes from the first row's group only.
                    if (!"".equals(riskdesc) || !"".equals(actionCode)) {
                        riskResult.setRiskInfo(riskdesc);
                        riskResult.setRiskFlag(1);
                        riskResult.setRiskInfoAbbr(indexName + "超标!");
                        // Stops after the first row, so later rows never overwrite the result.
                        break;
                    }
                }
            }
        }
    }

    //获取当前要计算的所有账号
    private HashMap<String, CapitalAccount> getCapitalList(HashMap<String, CapitalAccount> capitalList, String type, String groupScope, String groupId) {
        // Returns the accounts whose market list contains the selected market code.
        HashMap<String, CapitalAccount> tmpCapitalList = new HashMap<String, CapitalAccount>();
        String market = "";
        // For fund-level rows, the type is an asset-indicator name. Futures names select market
        // "0" and stock names select "1".
        if (groupId.indexOf("fundProduct") != -1) {
            if ("futuresBalanceValue".equalsIgnoreCase(type)) {
                market = "0";
            } else if ("stockAvailValue".equalsIgnoreCase(type)) {
                market = "1";
            } else if ("futuresAvailValue".equalsIgnoreCase(type)) {
                market = "0";
            } else if ("stockBalanceValue".equalsIgnoreCase(type)) {
                market = "1";
            } else {
                // Any other fund-level name returns the same map that was passed in, unfiltered.
                return capitalList;
            }
        } else {
            // For group rows, the market comes from the product-type relation of the group's
            // scope. The scope is null when the group was not found.
            RiskProductTypeRel rel = riskGroupDictionaryService.getProductClass(groupScope);
            market = PsUtil.formatNulltoBlank(rel.getMarket());
        }
        Iterator<String> itcapit = capitalList.keySet().iterator();
        CapitalAccount capitAcc;
        while (itcapit.hasNext()) {
            String itcapitkey = itcapit.next();
            capitAcc = capitalList.get(itcapitkey);
            // The code is wrapped in commas so that "1" matches ",0,1," but not ",10,".
            if (capitAcc.getMarket().indexOf("," + market + ",") != -1) {
                tmpCapitalList.put(itcapitkey, capitAcc);
            }
        }
        // The result is a new map that shares its CapitalAccount objects with the input map.
        return tmpCapitalList;
    }

}
