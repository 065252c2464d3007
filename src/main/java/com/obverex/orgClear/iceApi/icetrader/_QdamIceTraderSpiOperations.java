/*
 * Declares the seven notification handlers that a subclass of the dispatch base implements. Each
 * receives the int read first from the request, then the decoded record or records, then the
 * Ice.Current of the incoming call. The Current is null when a handler is invoked through the
 * base's overloads that take no Current.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface _QdamIceTraderSpiOperations
{
    void OnRtnTrade(int nRequestId, CIceTradeField pTrade, Ice.Current __current);

    void OnRtnOrder(int nRequestId, CIceOrderField pOrder, Ice.Current __current);

    void OnErrRtnOrderInsert(int nRequestId, CIceInputOrderField pInputOrder, CIceRspInfoField pRspInfo, Ice.Current __current);

    void OnErrRtnOrderAction(int nRequestId, CIceOrderActionField pOrderAction, CIceRspInfoField pRspInfo, Ice.Current __current);

    void OnRtnInstrumentStatusUpdate(int nRequestId, CIceInstrumentField pInstrument, Ice.Current __current);

    void OnRtnInvestorAccountDeposit(int nRequestId, CIceInvestorAccountDepositNtfField pInvestorAccountDepositNtf, Ice.Current __current);

    void OnRtnMessageNotify(int nRequestId, CIceMessageNotifyField pMessageNotify, Ice.Current __current);
}
