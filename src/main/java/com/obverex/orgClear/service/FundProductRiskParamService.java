/*
 * Declares upkeep of fund product risk parameters: delivery-risk rows (FundDelivRiskParam) and
 * net-value risk rows (FundNetRiskParam) with their UnitNetRiskParam children. Writes return
 * TmpFundProductRiskParam views, and the batch and net-risk writes declare ServiceException.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskparam.FundDelivRiskParam;
import com.obverex.orgClear.entity.riskparam.FundNetRiskParam;
import com.obverex.orgClear.entity.riskparam.UnitNetRiskParam;
import com.obverex.orgClear.tmp.TmpFundProductRiskParam;

import java.util.List;

@Gateway
public interface FundProductRiskParamService {
    List<TmpFundProductRiskParam> findMainRiskByCondition(TmpFundProductRiskParam tmpFundProductRiskParam);

    List<FundDelivRiskParam> findDelivByFundIDAndProductID (FundDelivRiskParam fundDelivRiskParam);

    List<TmpFundProductRiskParam> addDelivEntitys(List<FundDelivRiskParam> entityList) throws ServiceException;

    void deleteDeliv(Long id);

    FundDelivRiskParam findDelivById(Long id);

    TmpFundProductRiskParam updateDeliv(FundDelivRiskParam fundDelivRiskParam);

    void deleteByFundNetRiskID(Long id);

    void deleteFundNetRiskEntity(Long id);

    /**
     * Adds one net-risk row together with its list of unit rows in a single call.
     * updateFundNetRiskEntity takes the same pair, and findUnitNetRiskByFundNetRiskID reads the
     * unit rows back by the net-risk ID.
     */
    TmpFundProductRiskParam addFundNetRiskEntity(FundNetRiskParam fundNetRiskParam, List<UnitNetRiskParam>list) throws ServiceException;

    FundNetRiskParam findFundNetRiskByFundNetRiskID(Long id);

    List<UnitNetRiskParam> findUnitNetRiskByFundNetRiskID(Long id);

    TmpFundProductRiskParam updateFundNetRiskEntity(FundNetRiskParam fundNetRiskParam, List<UnitNetRiskParam> unitNetRiskParams) throws ServiceException;

    /**
     * The batch update takes the edited delivery rows plus a TmpFundProductRiskParam and returns a
     * list of views.
     */
    List<TmpFundProductRiskParam> updateDelivs(List<FundDelivRiskParam> entityList,TmpFundProductRiskParam tmpFundProductRiskParam) throws ServiceException;


}
