package com.obverex.orgClear.iceApi.icetrader;

/**
 * Callback for the ReqQryInvestorRelation reply; all rows arrive together with the response info.
 */
public interface _Callback_QdamIceTraderApi_ReqQryInvestorRelation extends Ice.TwowayCallbackUE
{
    void response(CIceInvestorRelationField[] pQryInvestorRelation, CIceRspInfoField pRspInfo);
}
