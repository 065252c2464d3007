/*
 * Reply callback for asynchronous ReqQryUserInvestor; it returns a user-investor array plus error
 * info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqQryUserInvestor extends Ice.AMDCallback
{
    void ice_response(CIceUserInvestorField[] userInvestorList, CIceRspInfoField errRspInfo);
}
