/*
 * Declares the management of trading limits and black and white lists for sub accounts and capital
 * accounts. Limits appear as entities, as Tree nodes for a tree view, and as Map<String, Object>
 * rows for listings. Writes happen singly, in batches, by copying from one sub account to another,
 * or from a chosen Tree list. Finders for capital accounts and for sub accounts come in parallel
 * pairs, and the risk-parameter finders take an extra riskParamFlag String.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.SubCapitalAccountTradingLimit;
import com.obverex.orgClear.tmp.Tree;

import java.util.List;
import java.util.Map;

@Gateway
public interface SubCapitalAccountTradingLimitService {
    List<Tree> findAll();

    SubCapitalAccountTradingLimit findById(long id);

    /**
     * delete takes a String subAccountID and returns a String, while deleteById takes a primitive
     * long and returns nothing.
     */
    String delete(String subAccountID);

    /**
     * Deletes one row by a primitive long id, unlike delete, which takes a subAccountID String and
     * returns a String.
     */
    void deleteById(long id);

    /**
     * Takes the sub account, the chosen Tree nodes and a createCapitalRiskParam flag, the same
     * flag name that SubAccountRiskParamService.save takes. It may throw ServiceException.
     */
    void savePinzhong(SubCapitalAccount param,List<Tree> trees, boolean createCapitalRiskParam)throws ServiceException;

    List<SubCapitalAccountTradingLimit> findBySubAccountID(String subAccountID);

    /**
     * The source comes first and the target second. Both are SubCapitalAccount, so reversing them
     * still compiles.
     */
    String copy(SubCapitalAccount sourceSubCapitalAccount, SubCapitalAccount targetSubCapitalAccount) throws ServiceException;

    void deletes(List<SubCapitalAccount> param) throws ServiceException;

    List<Map<String,Object>> findAllSubCapitalAccountTradingLimit();

    List<Map<String,Object>> findAllCapitalAccountTradingLimit();

    List<Map<String,Object>> findAllLimit();

    List<Map<String,Object>> findfofAllLimit();

    List<Tree> findLimitBySubAccountID(String subAccountID);

    SubCapitalAccountTradingLimit save(SubCapitalAccountTradingLimit subCapitalAccountTradingLimit) throws ServiceException;

    void deleteBySubAccountIDAndExchIDAndProductIDAndInstrumentID(SubCapitalAccountTradingLimit param);

    void deleteBySubCapitalAccountTradingLimits(List<SubCapitalAccountTradingLimit> params);

    List<Map<String,Object>> findAllLimitBySubAccountID(String subAccountID);

    List<Map<String,Object>> findfofAllLimitBySubAccountID(String subAccountID);

    List<Map<String,Object>> findCapRiskParamByCondition(SubCapitalAccountTradingLimit param,String riskParamFlag);

    List<Map<String,Object>> findCapBWEntityByCondition(SubCapitalAccountTradingLimit param);

    /*账户黑白名单新增*/
    Map<String,Object> add(SubCapitalAccountTradingLimit entity);

    List<Map<String,Object>> addCapBWEntitys(List<SubCapitalAccountTradingLimit> entities)throws ServiceException;

    /**
     * The batch update takes the entity list plus one separate SubCapitalAccountTradingLimit.
     * updateSubCapBWEntitys has the same shape for sub accounts.
     */
    List<Map<String,Object>> updateCapBWEntitys(List<SubCapitalAccountTradingLimit> param,SubCapitalAccountTradingLimit subCapitalAccountTradingLimit)throws ServiceException;

    List<Map<String,Object>> findAllTradingLimit();

    /*根据子账号id,交易所、合约品种、合约代码，确定所有子账户的风控参数*/
    List<Map<String,Object>> findSubCapRiskParamByCondition(SubCapitalAccountTradingLimit param,String riskParamFlag);

    /*根据子账号id,交易所、合约品种、合约代码，确定所有子账户黑白名单参数*/
    List<Map<String,Object>> findSubCapBWEntityByCondition(SubCapitalAccountTradingLimit param);

    List<Map<String,Object>>  addSubCapBWEntitys(List<SubCapitalAccountTradingLimit> entities)throws ServiceException;

    List<Map<String,Object>> updateSubCapBWEntitys(List<SubCapitalAccountTradingLimit> param,SubCapitalAccountTradingLimit subCapitalAccountTradingLimit)throws ServiceException;

}
