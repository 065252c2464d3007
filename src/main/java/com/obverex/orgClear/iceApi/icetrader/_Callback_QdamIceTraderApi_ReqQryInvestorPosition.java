package com.obverex.orgClear.iceApi.icetrader;

/**
 * Callback for the ReqQryInvestorPosition reply; all rows arrive together with the response info.
 */
public interface _Callback_QdamIceTraderApi_ReqQryInvestorPosition extends Ice.TwowayCallbackUE
{
    void response(CIceInvestorPositionField[] pQryInvestorPosition, CIceRspInfoField pRspInfo);
}
