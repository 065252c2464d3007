/*
 * Reply callback for asynchronous ReqQryAccountRisk; it returns an account-risk array plus error
 * info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqQryAccountRisk extends Ice.AMDCallback
{
    void ice_response(CIceAccountRiskField[] accountRiskList, CIceRspInfoField errRspInfo);
}
