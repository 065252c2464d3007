package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.riskparam.FundWorkFlow;

import java.util.List;

/**
 * update takes an isUpdateDefaultMode flag alongside the entity, and updateDefaultModeByFund
 * changes the default mode in bulk. The validate methods return lists of FundWorkFlow rather
 * than a boolean, so the caller decides what an empty or non-empty result means.
 */
@Gateway
public interface FundWorkFlowService {
    /**
     * 新增一条工作流
     * @param workFlow
     * @return
     */
    FundWorkFlow add(FundWorkFlow workFlow);

    /**
     * 更新一条工作流
     * @param workFlow
     * @return
     */
    FundWorkFlow update(FundWorkFlow workFlow,boolean isUpdateDefaultMode);

    /**
     * 删除一条工作流
     * @param id
     */
    void delete(Long id);

    /**
     * 按条件查询工作流
     * @param workFlow
     * @return
     */
    List<FundWorkFlow> findByCondition(FundWorkFlow workFlow);

    /**
     * 根据InstID 查询子产品
     * @param InstID
     * @return
     */
    List<FundProduct> findFundByInstID(String InstID);

    /**
     * 根据 BrokerID 和 InstID 查询交易员
     * @param tradeUser
     * @return
     */
    List<TradeUser> findTradeUserByRoleAmdInstID(TradeUser tradeUser);

    /**
     * 无FundID 与 RoleID 查询流程
     * @param workFlow
     * @return
     */
    List<FundWorkFlow> findNotSelf(FundWorkFlow workFlow);

    /**
     * 根据 fundproductid workflowtype is_default 查询工作模式
     * @param
     * @return
     */
    List<FundWorkFlow> findDefaultModeByFund(FundWorkFlow workFlow);

    /**
     * 批量更新工作模式
     * @param workFlow
     */
    void updateDefaultModeByFund(FundWorkFlow workFlow);

    /**
     * 查子账户信息
     * @param fundProduct
     * @return
     */
    List<SubCapitalAccount> findSubAccountsByFund(FundProduct fundProduct);

    /**
     * 校验默认交易员信息
     * @param workFlow
     * @return
     */
    List<FundWorkFlow> validateDefaultTradeUser(FundWorkFlow workFlow);

    /**
     * 校验子账户与仓位账户关系
     * @param workFlow
     * @return
     */
    List<FundWorkFlow> validateLinkAccount(FundWorkFlow workFlow);

}
