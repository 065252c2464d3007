/*
 * Saves historical fund net values for one FOF institution number, accepting either raw maps or
 * FOFRiskFundNetValue entities.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.riskparam.FOFRiskFundNetValue;

import java.util.List;
import java.util.Map;

@Gateway
public interface FOFRiskHisFundNetValueService {

    /**
     * Uses the raw List<Map> type, so map keys and value types are not checked at compile time.
     */
    public void saveList(List<Map> mapList, String fofInstNo);
    public void saveEntitys(List<FOFRiskFundNetValue> fofRiskFundNetValueList, String fofInstNo);
}
