/*
 * Delivers the result of an asynchronous user query as a CIceUserField array plus response info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface _Callback_QdamIceTraderApi_ReqQryUser extends Ice.TwowayCallbackUE
{
    void response(CIceUserField[] pQryUser, CIceRspInfoField pRspInfo);
}
