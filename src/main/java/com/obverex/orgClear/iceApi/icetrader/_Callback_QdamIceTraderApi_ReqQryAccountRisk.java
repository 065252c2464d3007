package com.obverex.orgClear.iceApi.icetrader;

/**
 * Callback for the ReqQryAccountRisk reply; all rows arrive together with the response info.
 */
public interface _Callback_QdamIceTraderApi_ReqQryAccountRisk extends Ice.TwowayCallbackUE
{
    void response(CIceAccountRiskField[] pQryAccountRisk, CIceRspInfoField pRspInfo);
}
