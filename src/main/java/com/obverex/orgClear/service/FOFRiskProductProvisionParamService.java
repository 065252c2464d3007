/*
 * Lists, updates and deletes product provision parameters. findByCondition takes an example
 * parameter object, update returns a parameter object, and delete takes a boxed Long id.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.riskparam.FOFRiskProductProvisionParam;

import java.util.List;

/**
 * Description:风控管理产品预警参数
 */
@Gateway
public interface FOFRiskProductProvisionParamService {
    public List<FOFRiskProductProvisionParam> findByCondition(FOFRiskProductProvisionParam condition);

    public FOFRiskProductProvisionParam update(FOFRiskProductProvisionParam condition);

    public void delete(Long id);
}
