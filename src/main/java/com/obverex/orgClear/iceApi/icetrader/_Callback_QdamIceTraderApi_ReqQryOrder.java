/*
 * Delivers the result of an asynchronous order query as a CIceOrderField array plus response info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface _Callback_QdamIceTraderApi_ReqQryOrder extends Ice.TwowayCallbackUE
{
    void response(CIceOrderField[] pQryOrder, CIceRspInfoField pRspInfo);
}
