package com.obverex.orgClear.iceApi.icetrader;

/**
 * Callback for the ReqQryExchange reply; all rows arrive together with the response info.
 */
public interface _Callback_QdamIceTraderApi_ReqQryExchange extends Ice.TwowayCallbackUE
{
    void response(CIceExchangeField[] pQryExchange, CIceRspInfoField pRspInfo);
}
