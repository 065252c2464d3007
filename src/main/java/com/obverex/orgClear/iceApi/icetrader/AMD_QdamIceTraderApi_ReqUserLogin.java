/*
 * Reply callback for asynchronous ReqUserLogin; it returns login data, error info and a request
 * ID.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqUserLogin extends Ice.AMDCallback
{
    void ice_response(CIceUserLoginField userLogin, CIceRspInfoField errRspInfo, int requestID);
}
