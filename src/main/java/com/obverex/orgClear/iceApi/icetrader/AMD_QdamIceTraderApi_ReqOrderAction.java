/*
 * Reply callback for an asynchronously dispatched ReqOrderAction; it carries only error info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqOrderAction extends Ice.AMDCallback
{
    void ice_response(CIceRspInfoField errRspInfo);
}
