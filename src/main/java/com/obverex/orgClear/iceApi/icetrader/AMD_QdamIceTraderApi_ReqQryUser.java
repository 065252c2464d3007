/*
 * Reply callback for asynchronous ReqQryUser; it returns a user array plus error info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqQryUser extends Ice.AMDCallback
{
    void ice_response(CIceUserField[] userList, CIceRspInfoField errRspInfo);
}
