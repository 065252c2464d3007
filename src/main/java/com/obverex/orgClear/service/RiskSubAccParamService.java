/*
 * Declares the operations on risk parameters kept per sub-account: listing the selectable
 * sub-accounts as string maps, querying by an example entity, and save, update and delete. Each
 * write takes two entities and returns a list rather than one row, and only the writes declare
 * ServiceException. syncToTrade takes and returns nothing, so it acts only through side effects.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskparam.RiskSubAccParamEntity;

import java.util.List;
import java.util.Map;

@Gateway
public interface RiskSubAccParamService {
    // 获取次级账户
    List<Map<String, String>> getSubAccs();

    // 查询
    List<RiskSubAccParamEntity> findByCondition(RiskSubAccParamEntity entity);

    // 新增
    List<RiskSubAccParamEntity> save(RiskSubAccParamEntity entity, RiskSubAccParamEntity param) throws ServiceException;

    // 修改
    List<RiskSubAccParamEntity> update(RiskSubAccParamEntity entity, RiskSubAccParamEntity param) throws ServiceException;

    // 删除
    List<RiskSubAccParamEntity> delete(RiskSubAccParamEntity entity, RiskSubAccParamEntity param) throws ServiceException;

    // 同步到tb_trade_t_risk_sub_acc
    public void syncToTrade();
}
