/*
 * Reply callback for an asynchronously dispatched ReqUserPasswordUpdate; it carries only error
 * info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqUserPasswordUpdate extends Ice.AMDCallback
{
    void ice_response(CIceRspInfoField errRspInfo);
}
