/*
 * Reply callback for asynchronous ReqQryOrder; it returns an order array plus error info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqQryOrder extends Ice.AMDCallback
{
    void ice_response(CIceOrderField[] orderList, CIceRspInfoField errRspInfo);
}
