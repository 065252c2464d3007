/*
 * Reply callback for asynchronous ReqQryExchange; it returns an exchange array plus error info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqQryExchange extends Ice.AMDCallback
{
    void ice_response(CIceExchangeField[] exchangeList, CIceRspInfoField errRspInfo);
}
