package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.riskparam.FundNetValue;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;

import java.util.List;

@Gateway
public interface RiskWarnResultService {
	
   /**
    * tradingday comes before uuid here and in findRiskWarnByProId.
    * RiskWarnResultQueryService.findAll takes uuid first.
    */
   List<FundNetValue> findFundNetValueByProId(String tradingday,String uuid);
   
   List<RiskWarnResult> findRiskWarnByProId(String tradingday,String uuid);
   
   RiskWarnResult update(RiskWarnResult result);
}
