/*
 * Reply callback for asynchronous ReqQryInvestorRelation; it returns an investor-relation array
 * plus error info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqQryInvestorRelation extends Ice.AMDCallback
{
    void ice_response(CIceInvestorRelationField[] investorRelationList, CIceRspInfoField errRspInfo);
}
