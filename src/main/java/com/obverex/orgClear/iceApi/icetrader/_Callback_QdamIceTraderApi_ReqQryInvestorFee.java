package com.obverex.orgClear.iceApi.icetrader;

/**
 * Callback for the ReqQryInvestorFee reply; all rows arrive together with the response info.
 */
public interface _Callback_QdamIceTraderApi_ReqQryInvestorFee extends Ice.TwowayCallbackUE
{
    void response(CIceInvestorFeeField[] pQryInvestorFee, CIceRspInfoField pRspInfo);
}
