package com.obverex.orgClear.FOFRisk.service;

import com.dev.framework.core.annotation.DisabledLog;
import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.RiskTransferRecord;

import java.util.List;
import java.util.Map;

/**
 * Description:增量数据接收服务
 */
@Gateway
@DisabledLog
public interface FOFRiskOperDatasAcceptService {
    /**
     * The map values are wildcard lists, so each key may hold a list of a different element type.
     */
    public int getDatas(String ipAddress,String fofFundProductID,String fofInstClientID,String instClientID,Map<String,List<? extends Object>> dataMap,List<RiskTransferRecord> recs);

    /**
     * Takes the same node address and fund/institution ids as getDatas, but returns the transfer
     * records instead of taking a list argument.
     */
    public List<RiskTransferRecord> getIncrementRecords(String ipAddress,String fofFundProductID,String fofInstClientID,String instClientID);
}
