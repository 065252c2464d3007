/*
 * Delivers the result of an asynchronous user-investor query as a CIceUserInvestorField array plus
 * response info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface _Callback_QdamIceTraderApi_ReqQryUserInvestor extends Ice.TwowayCallbackUE
{
    void response(CIceUserInvestorField[] pQryUserInvestor, CIceRspInfoField pRspInfo);
}
