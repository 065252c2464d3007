/*
 * Reply callback for asynchronous ReqQryTrade; it returns a trade array plus error info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqQryTrade extends Ice.AMDCallback
{
    void ice_response(CIceTradeField[] tradeList, CIceRspInfoField errRspInfo);
}
