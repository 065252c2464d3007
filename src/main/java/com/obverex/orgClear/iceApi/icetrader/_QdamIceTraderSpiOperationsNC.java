/*
 * Lists the same seven handlers without an Ice.Current parameter. The int comes first and the
 * records follow in the same order as in the variant that takes a Current.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface _QdamIceTraderSpiOperationsNC
{
    void OnRtnTrade(int nRequestId, CIceTradeField pTrade);

    void OnRtnOrder(int nRequestId, CIceOrderField pOrder);

    void OnErrRtnOrderInsert(int nRequestId, CIceInputOrderField pInputOrder, CIceRspInfoField pRspInfo);

    void OnErrRtnOrderAction(int nRequestId, CIceOrderActionField pOrderAction, CIceRspInfoField pRspInfo);

    void OnRtnInstrumentStatusUpdate(int nRequestId, CIceInstrumentField pInstrument);

    void OnRtnInvestorAccountDeposit(int nRequestId, CIceInvestorAccountDepositNtfField pInvestorAccountDepositNtf);

    void OnRtnMessageNotify(int nRequestId, CIceMessageNotifyField pMessageNotify);
}
