package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionContracts;
import com.obverex.orgClear.tmp.TmpFutureVarietiesRestrictionList;
import com.obverex.orgClear.tmp.TmpFutureVarietySet;
import com.obverex.orgClear.tmp.TmpProductRiskCombineSortPullDownData;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 期货品种限制表服务层
 */
@Gateway
public interface FutureVarietiesRestrictionService {

    /**
     * Save and update both take the restriction list plus a separate brokerID; the fund ID comes
     * from the list. They return a boolean and also declare ServiceException, so callers must check
     * the result and catch the exception.
     */
    boolean saveFutureVarietiesRestriction(TmpFutureVarietiesRestrictionList tmpFutureVarietiesRestrictionList, String brokerID) throws ServiceException;
    // 查询一个子账户已有的风险组合ID
    public List<TmpFutureVarietySet> findFutureVarietiesRestrictionIndexByBrokerIDAndFundID(String fundID,String brokerID) throws ServiceException;
    // 删除对象
    public boolean deleteVarietiesRestrictionService(Integer id) throws ServiceException;

    //更新对象
    public boolean updateFutureVarietiesRestriction(TmpFutureVarietiesRestrictionList tmpFutureVarietiesRestrictionList, String brokerID) throws ServiceException;
    //获取期货组的组成合约信息
    public List<List<FutureVarietiesRestrictionContracts>> tieldAllFutureGroup2ContractList() throws ServiceException;

    /**
     * Takes no key, unlike deleteVarietiesRestrictionService, which takes an id.
     */
    void deleteAll();

    /**
     * Returns string keys mapped to sets of strings for one sort type and master ID. Being sets,
     * they hold no duplicate values.
     */
    Map<String, Set<String>> generateFutureDetail(String sourceSortTypeID, String sorceMasterID);

    /**
     * Declares ServiceException, unlike generateFutureDetail. Takes a capital type and a broker.
     */
    List<TmpProductRiskCombineSortPullDownData> getFutureControlCapitalType(String capitalTypeID,String brokerID) throws ServiceException;

    /**
     * 根据brokerID和fundID调整交易权限
     *
     * @param fundID
     * @param listBrokerID
     */
    void tradingRightRTE(String fundID, String listBrokerID) throws ServiceException;
}
