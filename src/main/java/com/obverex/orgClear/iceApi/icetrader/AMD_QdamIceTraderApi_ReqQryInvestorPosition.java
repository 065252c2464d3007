/*
 * Reply callback for asynchronous ReqQryInvestorPosition; it returns an investor-position array
 * plus error info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqQryInvestorPosition extends Ice.AMDCallback
{
    void ice_response(CIceInvestorPositionField[] investorPositionList, CIceRspInfoField errRspInfo);
}
