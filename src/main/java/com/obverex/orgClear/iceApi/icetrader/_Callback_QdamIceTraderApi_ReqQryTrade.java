/*
 * Delivers the result of an asynchronous trade query as a CIceTradeField array plus response info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface _Callback_QdamIceTraderApi_ReqQryTrade extends Ice.TwowayCallbackUE
{
    void response(CIceTradeField[] pQryTrade, CIceRspInfoField pRspInfo);
}
