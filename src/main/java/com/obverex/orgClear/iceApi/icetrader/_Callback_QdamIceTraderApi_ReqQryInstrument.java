package com.obverex.orgClear.iceApi.icetrader;

/**
 * Callback for the ReqQryInstrument reply; all rows arrive together with the response info.
 */
public interface _Callback_QdamIceTraderApi_ReqQryInstrument extends Ice.TwowayCallbackUE
{
    void response(CIceInstrumentField[] pQryInstrument, CIceRspInfoField pRspInfo);
}
