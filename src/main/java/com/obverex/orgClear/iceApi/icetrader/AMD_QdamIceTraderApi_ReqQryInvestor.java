/*
 * Reply callback for asynchronous ReqQryInvestor; it returns an investor array plus error info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqQryInvestor extends Ice.AMDCallback
{
    void ice_response(CIceInvestorField[] investorList, CIceRspInfoField errRspInfo);
}
