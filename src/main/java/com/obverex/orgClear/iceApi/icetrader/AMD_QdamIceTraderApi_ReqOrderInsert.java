/*
 * Reply callback for an asynchronously dispatched ReqOrderInsert; it carries only error info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqOrderInsert extends Ice.AMDCallback
{
    void ice_response(CIceRspInfoField errRspInfo);
}
