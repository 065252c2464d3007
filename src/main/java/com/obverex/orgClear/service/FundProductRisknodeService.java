package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.fofrisk.RiskNode;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 子产品风险结点服务层
 */
@Gateway
public interface FundProductRisknodeService {
    // 根据ID查询风险节点设定
    List<RiskNode> findByfp(@NotNull FundProduct fundProduct);

    //  查询风险节点设定
    List<RiskNode> findByCondition(RiskNode riskNode);

    //  保存风险节点设定
    RiskNode save(RiskNode riskNode);

    //  删除风险节点设定
    RiskNode delete(@NotNull long id);

    // 更新风险节点设定
    RiskNode update(RiskNode riskNode);
}
