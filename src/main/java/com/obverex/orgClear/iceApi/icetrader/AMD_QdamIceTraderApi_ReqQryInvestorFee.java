/*
 * Reply callback for asynchronous ReqQryInvestorFee; it returns an investor-fee array plus error
 * info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqQryInvestorFee extends Ice.AMDCallback
{
    void ice_response(CIceInvestorFeeField[] investorFeeList, CIceRspInfoField errRspInfo);
}
