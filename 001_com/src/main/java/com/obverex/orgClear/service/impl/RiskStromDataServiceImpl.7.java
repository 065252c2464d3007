package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.repository.RiskFundProductIdxRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpGroupIDAndTplID;
import com.obverex.orgClear.tmp.TmpProductRiskDataResult;
import com.obverex.orgClear.tmp.TmpProductRiskGroupAndIndexTplData;
import com.obverex.orgClear.tmp.TmpProductRiskIndexPublicData;
import com.obverex.orgClear.tmp.TmpProductRiskPublicParamers;
import com.obverex.orgClear.tmp.TmpRiskIndexDetailObj;
import com.obverex.orgClear.tmp.TmpRiskStromDataIndexTplParam;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Assembles risk-matrix data for a fund and the dictionaries and templates needed to edit it.
 */
@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {
    @Inject
    RiskFundProductIdxRepository riskFundProductIdxRepository;
    @Inject
    RiskStormDataRepository riskStormDataRepository;

    /**
     * 日志对象
     */
    private final Log logger = LogFactory
            .getLog(this.getClass());

    /**
     * Builds one result per public-parameter row of the fund. Each row gets its condition text and
     * one entry per qualifying template in tplList. Broker id must be non-blank.
     */
    @SuppressWarnings("static-access")
    @Override
    public List<TmpProductRiskDataResult> getProductRiskDataByFundId(
            String fundId, String brokerID) throws ServiceException {
        List<TmpProductRiskDataResult> back = new ArrayList<TmpProductRiskDataResult>();
        try {
            brokerID = PsUtil.formatNulltoBlank(brokerID);
            // This exception is caught below, so for a blank broker id the caller receives an
            // empty list, not an error.
            if (brokerID.equals("")) {
                throw new ServiceException(
                        1, "获取机构号错误");
            }
            List<TmpProductRiskIndexPublicData> productRiskIndexData = riskStormDataRepository
                    .getProductRiskIndexPublicData(brokerID, fundId);//产品的公共参数
            List<TmpProductRiskIndexPublicData> allRiskIndexData = riskStormDataRepository
                    .getProductRiskIndexAllData(brokerID, fundId);//产品的全部风险指标
            List<TmpGroupIDAndTplID> tplList = riskFundProductIdxRepository
                    .getTmpGroupIDAndTplID(brokerID, fundId);
            for (TmpProductRiskIndexPublicData t : productRiskIndexData) {
                TmpProductRiskDataResult dataResult = new TmpProductRiskDataResult();

                if ((brokerID.equals(t.getBrokerID()))
                        && (fundId.equals(t.getFundId()))) {
                    // "NaN" is stripped before parsing so BigDecimal never sees it. The value then
                    // becomes blank and its tag is cleared.
                    String lconval1 = PsUtil
                            .formatNulltoBlank(t.getLconval1().replace("NaN",
                                    ""));
                    String rconval1 = PsUtil
                            .formatNulltoBlank(t.getRconval1().replace("NaN",
                                    ""));
                    String lcontag1 = PsUtil.formatNulltoBlank(t.getLcontag1());
                    String rcontag1 = PsUtil.formatNulltoBlank(t.getRcontag1());
                    // Rounds to 4 places half-up, for example "0.12345" becomes "0.1235" and "1"
                    // becomes "1.0000".
                    if (lconval1 != null && !"".equalsIgnoreCase(lconval1)) {
                        lconval1 = new BigDecimal(lconval1).setScale(4,
                                BigDecimal.ROUND_HALF_UP).toString();
                    }
                    if (rconval1 != null && !"".equalsIgnoreCase(rconval1)) {
                        rconval1 = new BigDecimal(rconval1).setScale(4,
                                BigDecimal.ROUND_HALF_UP).toString();
                    }
                    // A bound without a value keeps no comparison tag, so the condition text
                    // cannot show a dangling operator.
                    if ("".equals(lconval1)) {
                        lcontag1 = "";
                    }
                    if ("".equals(rconval1)) {
                        rcontag1 = "";
                    }

                    dataResult.setBrokerID(t.getBrokerID());
                    dataResult.setFundId(t.getFundId());
                    dataResult.setStartDate(t.getStartDate());
                    dataResult.setStartTime(t.getStartTime());
                    dataResult.setEndDate(t.getEndDate());
                    dataResult.setEndTime(t.getEndTime());
                    dataResult.setActionCode(t.getActionCode());
                    dataResult.setIsRecovery(t.getIsRecovery());
                    dataResult.setRconval1(rconval1);
                    dataResult.setRcontag1(rcontag1);
                    dataResult.setCondfield1(t.getCondfield1());
                    dataResult.setLconval1(lconval1);
                    dataResult.setLcontag1(lcontag1);
                    dataResult.setRiskLevel(t.getRiskLevel());
                    // The raw left tag is used here, not lcontag1. After trimming, only "<" is
                    // rewritten to "&lt"; every other tag passes through unchanged.
                    String Ltag = t.getLcontag1();
                    if (PsUtil.formatNulltoBlank(StringUtils.trim(Ltag))
                            .equals("<")) {
                        Ltag = "&lt";
                    }
                    String cond = "";
                    // The condition text uses both bounds when both are present, otherwise
                    // whichever side is present, otherwise it stays "". For example, 0.5 / "<" / X
                    // / "<=" / 1 gives "0.5000&ltX<=1.0000".
                    if (!PsUtil.isNullOrBlank(lconval1)
                            && !PsUtil.isNullOrBlank(Ltag)
                            && !PsUtil.isNullOrBlank(rcontag1)
                            && !PsUtil.isNullOrBlank(rconval1)) {
                        cond = PsUtil.formatNulltoBlank(lconval1)
                                + PsUtil.formatNulltoBlank(Ltag)
                                + PsUtil.formatNulltoBlank(t.getCondfield1())
                                + PsUtil.formatNulltoBlank(rcontag1)
                                + PsUtil.formatNulltoBlank(rconval1);
                    } else if (!PsUtil.isNullOrBlank(lconval1)
                            && !PsUtil.isNullOrBlank(Ltag)) {
                        cond = PsUtil.formatNulltoBlank(lconval1)
                                + PsUtil.formatNulltoBlank(Ltag)
                                + PsUtil.formatNulltoBlank(t.getCondfield1());
                    } else if (!PsUtil.isNullOrBlank(rcontag1)
                            && !PsUtil.isNullOrBlank(rconval1)) {
                        cond = PsUtil.formatNulltoBlank(t.getCondfield1())
                                + PsUtil.formatNulltoBlank(rcontag1)
                                + PsUtil.formatNulltoBlank(rconval1);
                    }
                    dataResult.setUnitNetValue(cond);
                    // ---------------关联各自的产品指标
                    List<TmpRiskIndexDetailObj> objList = new ArrayList<TmpRiskIndexDetailObj>();
                    for (TmpGroupIDAndTplID tpl : tplList) {

                        TmpRiskIndexDetailObj indexObj = new TmpRiskIndexDetailObj();//定义的指标对象
                        // 风险矩阵中存在的公共参数
                        if (((","+ 1 + "," + 2 + "," + 3 + "," + 4
                                + "," + 5 + "," + 6 + "," + 7 + "," + 15 + ","
                                + 16 + "," ).indexOf(","+tpl.getTplID() + ",") != -1)
                                && !"7".equalsIgnoreCase(tpl.getTplID())) {
                            indexObj.setRiskLevel("");//指标的风险等级
                            indexObj.setTplID(tpl.getTplID());//指定的指标Id
                            indexObj.setThreshold(null);//指标的阈值
                            indexObj.setGroupID(tpl.getGroupID());//指标的分组Id
                            indexObj.setGroupName(tpl.getGroupName());//指标的分组名称
                            indexObj.setTplName(tpl.getName());//指标的名称
                            for (TmpProductRiskIndexPublicData riskIndex : allRiskIndexData) {
								String lv1 = PsUtil.formatNulltoBlank(riskIndex.getLconval1().replace("NaN",""));
                                String rv1 = PsUtil.formatNulltoBlank(riskIndex.getRconval1().replace("NaN",""));
                                String lg1 = PsUtil.formatNulltoBlank(riskIndex.getLcontag1());
                                String rg1 = PsUtil.formatNulltoBlank(riskIndex.getRcontag1());

                                if (lv1 != null&& !"".equalsIgnoreCase(lv1)) {
                                    lv1 = new BigDecimal(lv1).setScale(4,BigDecimal.ROUND_HALF_UP).toString();
                                }
                                if (rv1 != null&& !"".equalsIgnoreCase(rv1)) {
                                    rv1 = new BigDecimal(rv1).setScale(4,BigDecimal.ROUND_HALF_UP).toString();
                                }
                                if (lv1.equals("")) {
                                    lg1 = "";
                                }
                                if (rv1.equals("")) {
                                    rg1 = "";
                                }
								
								// This signature concatenates dates, times, rounded values, tags,
								// field, action code and recovery flag. It is built the same way
								// as str2, so a null action code or flag appears as "null" on both
								// sides and still compares equal.
								String str1 = PsUtil.formatNulltoBlank(riskIndex.getStartDate())
									+ PsUtil.formatNulltoBlank(riskIndex.getStartTime())
									+ PsUtil.formatNulltoBlank(riskIndex.getEndDate())
									+ PsUtil.formatNulltoBlank(riskIndex.getEndTime())
									+ PsUtil.formatNulltoBlank(lv1)
									+ PsUtil.formatNulltoBlank(lg1)
									+ PsUtil.formatNulltoBlank(riskIndex.getCondfield1())
									+ PsUtil.formatNulltoBlank(rg1)
									+ PsUtil.formatNulltoBlank(rv1)
									+ riskIndex.getActionCode()
									+ riskIndex.getIsRecovery();
                                  
								String lv12 = PsUtil
										.formatNulltoBlank(t.getLconval1().replace("NaN",""));
								String rv12 = PsUtil
										.formatNulltoBlank(t.getRconval1().replace("NaN",""));
								String lg12 = PsUtil.formatNulltoBlank(t.getLcontag1());
								String rg12 = PsUtil.formatNulltoBlank(t.getRcontag1());
								
								if (lv12 != null && !"".equalsIgnoreCase(lv12)) {
									lv12 = new BigDecimal(lv12).setScale(4,BigDecimal.ROUND_HALF_UP).toString();
								}
								if (rv12 != null && !"".equalsIgnoreCase(rv12)) {
									rv12 = new BigDecimal(rv12).setScale(4,BigDecimal.ROUND_HALF_UP).toString();
								}
								if (lv12.equals("")) {
									lg12 = "";
								}
								if (rv12.equals("")) {
									rg12 = "";
								}
									
								// This mirrors str1 for the parent row t, so both sides are
								// normalised by identical rules before comparison.
								String str2 = PsUtil.formatNulltoBlank(t.getStartDate())
											+ PsUtil.formatNulltoBlank(t.getStartTime())
											+ PsUtil.formatNulltoBlank(t.getEndDate())
											+ PsUtil.formatNulltoBlank(t.getEndTime())
											+ PsUtil.formatNulltoBlank(lv12)
											+ PsUtil.formatNulltoBlank(lg12)
											+ PsUtil.formatNulltoBlank(t.getCondfield1())
											+ PsUtil.formatNulltoBlank(rg12)
											+ PsUtil.formatNulltoBlank(rv12)
											+ t.getActionCode()
											+ t.getIsRecovery();
								// A row counts only when broker, fund, template id and group id
								// all agree, its threshold is non-null, and its normalised
								// signature equals the parent row's. If several rows match, the
								// last one wins. If none match, the entry keeps an empty risk
								// level and a null threshold.
								if (riskIndex.getBrokerID().equals(brokerID)
										&& riskIndex.getFundId().equals(fundId)
										&& str1.equals(str2)
										&& riskIndex.getTplID().equals(
												tpl.getTplID())
										&& riskIndex.getThreshold() != null
										&& tpl.getGroupID().equals(riskIndex.getGroupID())) {
									indexObj.setRiskLevel(riskIndex.getRiskLevel());//风险等级
									// The stored threshold is rounded to 4 places half-up, like
									// the bounds.
									indexObj.setThreshold(new BigDecimal(
											PsUtil.formatNulltoBlank(riskIndex
													.getThreshold().toString())
													.replace("NaN", ""))
											.setScale(4,
													BigDecimal.ROUND_HALF_UP));//阈值
								}
                            }
                            objList.add(indexObj);
                        }
                    }
                    dataResult.setMyParameters(objList);
                }
                // A row whose broker or fund differs from the request is still added, as an empty
                // result object.
                back.add(dataResult);
            }
        } catch (Exception e) {
            // Every exception is only logged, so the caller gets the rows built so far. A blank
            // broker id, a null fundId or a null bound value all end up here.
            logger.error(e);
        }

        return back;

    }

    /**
     * Returns the dictionaries, the index groups for the broker and the templates in display
     * order. Lists are set only if every query succeeds.
     */
    @SuppressWarnings("static-access")
    @Override
    public TmpProductRiskPublicParamers getProductRiskDataPublicDataByFundId(
            String brokerID, String fundId) {
        // A null broker id is turned into "" before querying groups.
        String instClientID = PsUtil.formatNulltoBlank(brokerID);
        TmpProductRiskPublicParamers back = new TmpProductRiskPublicParamers();
        try {
            // Dictionary types "2", "3" and "4" feed the action-code, left-tag and right-tag
            // lists.
            List<TmpRiskStromDataIndexTplParam> actionCodeList = riskStormDataRepository
                    .getRiskDictDataBydictType("2");
            List<TmpRiskStromDataIndexTplParam> lcontagList = riskStormDataRepository
                    .getRiskDictDataBydictType("3");
            List<TmpRiskStromDataIndexTplParam> rcontagList = riskStormDataRepository
                    .getRiskDictDataBydictType("4");
            List<TmpProductRiskGroupAndIndexTplData> idxGroup = new ArrayList<TmpProductRiskGroupAndIndexTplData>();
            String mainGroupScope = "0";
            idxGroup = riskStormDataRepository
                    .getProductRiskIdxGroupByBrokerIDB(instClientID,
                            mainGroupScope);
            List<TmpProductRiskGroupAndIndexTplData> idxTpl = new ArrayList<TmpProductRiskGroupAndIndexTplData>();
            TmpProductRiskGroupAndIndexTplData tpl_1 = null;
            TmpProductRiskGroupAndIndexTplData tpl_2 = null;
            TmpProductRiskGroupAndIndexTplData tpl_3 = null;
            TmpProductRiskGroupAndIndexTplData tpl_4 = null;
            TmpProductRiskGroupAndIndexTplData tpl_5 = null;
            TmpProductRiskGroupAndIndexTplData tpl_6 = null;
            TmpProductRiskGroupAndIndexTplData tpl_15 = null;
            TmpProductRiskGroupAndIndexTplData tpl_16 = null;
            List<TmpProductRiskGroupAndIndexTplData> idxTpl2 = riskStormDataRepository
                    .getProductRiskIdxTpl();
            // If the template query returns null, idxTpl stays empty.
            if (idxTpl2 != null) {
                // Ids outside 1-6, 15 and 16 are dropped. For a duplicate id the last row wins.
                for (TmpProductRiskGroupAndIndexTplData tpl : idxTpl2) {
                    if (tpl.getId().equals("1")) {
                        tpl_1 = tpl;
                    }
                    if (tpl.getId().equals("2")) {
                        tpl_2 = tpl;
                    }
                    if (tpl.getId().equals("3")) {
                        tpl_3 = tpl;
                    }
                    if (tpl.getId().equals("4")) {
                        tpl_4 = tpl;
                    }
                    if (tpl.getId().equals("5")) {
                        tpl_5 = tpl;
                    }
                    if (tpl.getId().equals("6")) {
                        tpl_6 = tpl;
                    }
                    if (tpl.getId().equals("15")) {
                        tpl_15 = tpl;
                    }
                    if (tpl.getId().equals("16")) {
                        tpl_16 = tpl;
                    }
                }
            }
            // 按固定顺序排列指标模板
            if (tpl_1 != null) {
                idxTpl.add(tpl_1);
            }
            if (tpl_2 != null) {
                idxTpl.add(tpl_2);
            }
            if (tpl_3 != null) {
                idxTpl.add(tpl_3);
            }
            if (tpl_15 != null) {
                idxTpl.add(tpl_15);
            }
            if (tpl_4 != null) {
                idxTpl.add(tpl_4);
            }
            if (tpl_5 != null) {
                idxTpl.add(tpl_5);
            }
            if (tpl_6 != null) {
                idxTpl.add(tpl_6);
            }
            if (tpl_16 != null) {
                idxTpl.add(tpl_16);
            }

            back.setActionCodeList(actionCodeList);
            back.setLcontagList(lcontagList);
            back.setRcontagList(rcontagList);
            back.setIdxGroup(idxGroup);
            back.setIdxTpl(idxTpl);
        } catch (Exception e) {
            // The setters run only after all queries, so after an exception the returned object
            // has none of its lists set.
            logger.error(e);
        }
        return back;
    }

}
