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
     * Save and update both take the restriction list plus a separate fundId. They return a boolean
     * and also declare ServiceException, so callers must check the result and catch the exception.
     */
    boolean saveFutureVarietiesRestriction(TmpFutureVarietiesRestrictionList tmpFutureVarietiesRestrictionList, String fundId) throws ServiceException;
    // 查询一个子账户已有的风险组合ID
    public List<TmpFutureVarietySet> findFutureVarietiesRestrictionIndexByBrokerIDAndFundID(String brokerID,String fundID) throws ServiceException;
    // 删除对象
    public boolean deleteVarietiesRestrictionService(Integer id) throws ServiceException;

    //更新对象
    public boolean updateFutureVarietiesRestriction(TmpFutureVarietiesRestrictionList tmpFutureVarietiesRestrictionList, String fundId) throws ServiceException;
    //获取期货组的组成合约信息
    public List<List<FutureVarietiesRestrictionContracts>> tieldAllFutureGroup2ContractList() throws ServiceException;

    /**
     * Takes no key, unlike deleteVarietiesRestrictionService, which takes an id.
     */
    void deleteAll();

    /**
     * Returns string keys mapped to sets of strings for one broker and fund. Being sets, they hold
     * no duplicate values.
     */
    Map<String, Set<String>> generateFutureDetail(String brokerID, String fundID);

    /**
     * Declares ServiceException, unlike generateFutureDetail, which takes the same broker and fund
     * pair.
     */
    List<TmpProductRiskCombineSortPullDownData> getFutureControlCapitalType(String brokerID,String fundID) throws ServiceException;

    /**
     * 根据brokerID和fundID调整交易权限
     *
     * @param brokerID
     * @param fundID
     */
    void tradingRightRTE(String brokerID, String fundID) throws ServiceException;
}
