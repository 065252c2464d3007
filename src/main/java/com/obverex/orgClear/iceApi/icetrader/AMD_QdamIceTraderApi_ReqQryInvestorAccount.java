/*
 * Reply callback for asynchronous ReqQryInvestorAccount; it returns an investor-account array plus
 * error info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqQryInvestorAccount extends Ice.AMDCallback
{
    void ice_response(CIceInvestorAccountField[] investorAccountList, CIceRspInfoField errRspInfo);
}
