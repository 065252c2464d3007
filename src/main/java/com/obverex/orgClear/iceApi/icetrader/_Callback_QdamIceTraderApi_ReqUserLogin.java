/*
 * Delivers the login reply as a single CIceUserLoginField record, not an array, with response info
 * and an int error code.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface _Callback_QdamIceTraderApi_ReqUserLogin extends Ice.TwowayCallbackUE
{
    void response(CIceUserLoginField pUserLogin, CIceRspInfoField pRspInfo, int ErrorCode);
}
