/*
 * Declares three gateway calls: fund net values and risk warnings looked up by fund product and
 * instClientID, and an update that takes and returns a RiskWarnResult.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.riskparam.FundNetValue;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;

import java.util.List;

@Gateway
public interface RiskWarnResultService {
	
   /**
    * fundProductID comes before instClientID here and in findRiskWarnByProId.
    */
   List<FundNetValue> findFundNetValueByProId(String fundProductID,String instClientID);
   
   List<RiskWarnResult> findRiskWarnByProId(String fundProductID,String instClientID);
   
   RiskWarnResult update(RiskWarnResult result);
}
