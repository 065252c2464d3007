package com.obverex.orgClear.iceApi.icetrader;

/**
 * Callback for the ReqQryInvestorMargin reply; all rows arrive together with the response info.
 */
public interface _Callback_QdamIceTraderApi_ReqQryInvestorMargin extends Ice.TwowayCallbackUE
{
    void response(CIceInvestorMarginField[] pQryInvestorMargin, CIceRspInfoField pRspInfo);
}
