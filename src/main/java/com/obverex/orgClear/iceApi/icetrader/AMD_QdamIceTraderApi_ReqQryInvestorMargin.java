/*
 * Reply callback for asynchronous ReqQryInvestorMargin; it returns an investor-margin array plus
 * error info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqQryInvestorMargin extends Ice.AMDCallback
{
    void ice_response(CIceInvestorMarginField[] investorMarginList, CIceRspInfoField errRspInfo);
}
