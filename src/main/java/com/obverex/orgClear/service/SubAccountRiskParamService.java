package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskparam.SubAccountRiskParam;

import java.util.List;

/**
 * 子账户风控服务
 */

@Gateway
public interface SubAccountRiskParamService {

    /*资金账户下单*/
    SubAccountRiskParam save(SubAccountRiskParam subAccountRiskParam, boolean createCapitalRiskParam) throws ServiceException;

    /**
     * update declares no checked exception, unlike save.
     */
    SubAccountRiskParam update(SubAccountRiskParam subAccountRiskParam);

    /**
     * findOne returns a list for one subAccountID, so callers must handle zero or several rows.
     */
    List<SubAccountRiskParam> findOne(String subAccountID);

    /**
     * This deletes by the three-part key subAccountID, brokerID and type instead of an id.
     */
    void delete(String subAccountID,String brokerID,String type);

    List<SubAccountRiskParam> findAll();

    /**
     * deletes takes a list of entities, not ids.
     */
    void deletes(List<SubAccountRiskParam> taccounts);

    //根据条件查询子账号下单风控参数
    List<SubAccountRiskParam> findAllIsActive();

}
