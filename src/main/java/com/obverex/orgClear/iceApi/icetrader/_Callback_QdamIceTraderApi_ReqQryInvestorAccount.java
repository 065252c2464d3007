package com.obverex.orgClear.iceApi.icetrader;

/**
 * Callback for the ReqQryInvestorAccount reply; all rows arrive together with the response info.
 */
public interface _Callback_QdamIceTraderApi_ReqQryInvestorAccount extends Ice.TwowayCallbackUE
{
    void response(CIceInvestorAccountField[] pQryInvestorAccount, CIceRspInfoField pRspInfo);
}
