package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.riskstorm.BackUpOperMarketData;
import com.obverex.orgClear.entity.riskstorm.ProductRiskCombineSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpProductRiskSortContentData;
import com.obverex.orgClear.util.PsUtil;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {

    @Inject
    EntityManager manager;
    private final Log logger = LogFactory.getLog(this.getClass());

    /**
     * 得到组合排序下的品种集合
     */
    private Set<String> getProductRiskCombineSortTmpForm(String id,List<ProductRiskDetailSortSubForm> detailSubFormList,
                                                         List<ProductRiskCombineSortSubForm> combineSubFormList,
                                                         List<ProductRiskDynamicSort> dynaminList,
                                                         List<BackUpOperMarketData> backUpOperMarketDataList){
        List<String> idList =new ArrayList<>();
        idList.add(id);
        Set<String> backSet=new HashSet<>();
        try {
            List<ProductRiskCombineSortSubForm> CombineSortSubList = new ArrayList<>();
            Set<String> tagSet = new HashSet<>();
            for (ProductRiskCombineSortSubForm t : combineSubFormList) {
                if (t.getCombineSortMasterID().equalsIgnoreCase(id)) {
                    CombineSortSubList.add(t);
                    tagSet.add(t.getTag());
                }
            }

            for (String tag : tagSet) {
                List<ProductRiskCombineSortSubForm> sameTaglist = new ArrayList<>();
                for (ProductRiskCombineSortSubForm com1 : CombineSortSubList) {
                    if (com1.getTag().equalsIgnoreCase(tag) && (com1.getCombineSortMasterID().equalsIgnoreCase(id))) {
                        sameTaglist.add(com1);
                    }
                }
                Set<String> tmpSet = new HashSet<>();
                for (ProductRiskCombineSortSubForm sameTag : sameTaglist) {
                    Set<String> in = new HashSet<>();
                    if (sameTag.getSourceSortTypeID().equalsIgnoreCase("1")) {
                        for (ProductRiskDetailSortSubForm t : detailSubFormList) {
                            if (t.getDetailSortMasterID().equalsIgnoreCase(sameTag.getSourceMasterID())) {
                                in.add(t.getExchangeID() + ":" + t.getInstrumentID());
                            }
                        }
                    }
                    // 动态排序
                    if (sameTag.getSourceSortTypeID().equalsIgnoreCase("3")) {
                        String dynamicSQL = null;
                        for (ProductRiskDynamicSort t : dynaminList) {
                            if (sameTag.getSourceMasterID().equalsIgnoreCase(t.getId().toString())) {
                                dynamicSQL = t.getDynamicSortSQL();
                                break;
                            }
                        }
                        if (dynamicSQL != null) {
                            // 主力合约
                            if (dynamicSQL.equalsIgnoreCase("oneMI") || dynamicSQL.equalsIgnoreCase("twoMI") ||
                                    dynamicSQL.equalsIgnoreCase("threeMI") || dynamicSQL.equalsIgnoreCase("fourMI") ||
                                    dynamicSQL.equalsIgnoreCase("fiveMI")) {
                                List<TmpProductRiskSortContentData> backList = this.getMainInstrument(dynamicSQL,backUpOperMarketDataList);
                                if (backList != null && backList.size() > 0) {
                                    for (TmpProductRiskSortContentData t : backList) {
                                        in.add(t.getExchangeID() + ":" + t.getInstrumenID());
                                    }
                                }
                            } else if(dynamicSQL.equalsIgnoreCase("oneMIPosition") || dynamicSQL.equalsIgnoreCase("twoMIPosition") ||
                                    dynamicSQL.equalsIgnoreCase("threeMIPosition") || dynamicSQL.equalsIgnoreCase("fourMIPosition") ||
                                    dynamicSQL.equalsIgnoreCase("fiveMIPosition")){
                                List<TmpProductRiskSortContentData> backList = this.getMainInstrumentPosition(dynamicSQL,backUpOperMarketDataList);

                                if (backList != null && backList.size() > 0) {
                                    for (TmpProductRiskSortContentData t : backList) {
                                        in.add(t.getExchangeID() + ":" + t.getInstrumenID());
                                    }
                                }
                            } else {
                                Query query = manager.createNativeQuery(dynamicSQL);
                                List<Object[]> queryResult = query.getResultList();
                                if (queryResult != null && queryResult.size() > 0) {
                                    for (int i = 0; i < queryResult.size(); i++) {
                                        if (!PsUtil.isNullOrBlank(queryResult.get(i)[1].toString())) {
                                            String exchangidAndinstrumentid = queryResult.get(i)[0].toString() + ":"
                                                    + queryResult.get(i)[1].toString();
                                            in.add(exchangidAndinstrumentid);
                                        }
                                    }
                                }
                            }
                        }

                    }
                    if (sameTag.getSourceSortTypeID().equalsIgnoreCase("2")) {
                        // 递归调用组合排序，需要对先前组合排序的混乱关系排除
                        if (idList.contains(sameTag.getSourceMasterID())){
                            return null;
                        }
                        Set<String> tt = getProductRiskCombineSortTmpForm(sameTag.getSourceMasterID(),detailSubFormList,combineSubFormList,dynaminList,backUpOperMarketDataList);
                        if (tt != null && tt.size() > 0){
                            in.addAll(tt);
                        }
                    }
                    if (sameTag.getCombineSortLogic().equals("")) {
                        tmpSet.addAll(in);
                    }
                    if (sameTag.getCombineSortLogic().equals("且")) {
                        tmpSet.retainAll(in);
                    }
                    if (sameTag.getCombineSortLogic().equals("排除")) {
                        tmpSet.removeAll(in);
                    }
                }
                backSet.addAll(tmpSet);
            }
            return backSet;
        }catch (Exception e){
            logger.error(e);
            return backSet;
        }


    }



}
