package com.obverex.orgClear.iceApi.icetrader;

/**
 * Callback for the ReqQryInvestor reply; all rows arrive together with the response info.
 */
public interface _Callback_QdamIceTraderApi_ReqQryInvestor extends Ice.TwowayCallbackUE
{
    void response(CIceInvestorField[] pQryInvestor, CIceRspInfoField pRspInfo);
}
