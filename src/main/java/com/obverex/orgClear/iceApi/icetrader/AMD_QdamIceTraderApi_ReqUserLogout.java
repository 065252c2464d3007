/*
 * Reply callback for an asynchronously dispatched ReqUserLogout; it carries only error info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqUserLogout extends Ice.AMDCallback
{
    void ice_response(CIceRspInfoField errRspInfo);
}
