/*
 * Reads and updates a group-level net-value risk parameter together with its unit-level
 * parameters. Update takes the group parameter and a list of unit parameters in one call.
 * findRelatedUnitNetParams returns the same unit type, fetched by a Long id.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.riskparam.FOFRiskFundGroupNetRiskParam;
import com.obverex.orgClear.entity.riskparam.FOFRiskGroupUnitNetRiskParam;

import java.util.List;

/**
 * Description:组净值风控参数管理
 */
@Gateway
public interface FOFRiskFundGroupNetRiskParamService {
    public FOFRiskFundGroupNetRiskParam findByCondition(FOFRiskFundGroupNetRiskParam param);

    public FOFRiskFundGroupNetRiskParam update(FOFRiskFundGroupNetRiskParam param, List<FOFRiskGroupUnitNetRiskParam> params);

    public List<FOFRiskGroupUnitNetRiskParam> findRelatedUnitNetParams(Long id);
}
