/*
 * Declares the client-side Ice proxy for a remote object that receives trading notifications, each
 * tagged with an integer account ID. The notifications cover trades, order updates, order insert
 * and order action errors, instrument status changes, investor account deposits and message
 * events. Every operation has a blocking form, optionally with an explicit request context, plus
 * begin_/end_ asynchronous overloads. A begin_ call returns an AsyncResult at once. That result is
 * later passed to the matching end_ method, which waits for completion and raises any failure,
 * unless one of the callback overloads reports the outcome instead.
 */
package com.obverex.orgClear.iceApi.icetrader;

import Ice.AsyncResult;
import Ice.Callback;
import Ice.ObjectPrx;

import IceInternal.Functional_BoolCallback;
import IceInternal.Functional_GenericCallback1;
import IceInternal.Functional_VoidCallback;

/**
 * Extending Ice.ObjectPrx lets this proxy be used wherever a generic proxy is expected, and gives
 * it the standard proxy methods, such as pinging the target or deriving a oneway or timed variant.
 */
public interface QdamIceTraderSpiPrx extends ObjectPrx
{
    /**
    * 成交通知
    **/
    public void OnRtnTrade(int nAccountID, CIceTradeField pTrade);
    /**
     * Same call as the overload above, but the given map is sent as the request context for this
     * one invocation in place of the proxy's own context; keys and values are plain strings.
     */
    public void OnRtnTrade(int nAccountID, CIceTradeField pTrade, java.util.Map<String, String> __ctx);

    /**
     * Starts the call without blocking; with no callback given, the caller must keep the returned
     * AsyncResult and pass it to end_OnRtnTrade to find out whether the call failed.
     */
    public AsyncResult begin_OnRtnTrade(int nAccountID, CIceTradeField pTrade);
    public AsyncResult begin_OnRtnTrade(int nAccountID, CIceTradeField pTrade, java.util.Map<String, String> __ctx);
    /**
     * With the generic Ice.Callback, completion arrives as a single notification carrying the
     * AsyncResult, and that handler must still call end_OnRtnTrade itself to see success or an
     * exception.
     */
    public AsyncResult begin_OnRtnTrade(int nAccountID, CIceTradeField pTrade, Callback __cb);
    public AsyncResult begin_OnRtnTrade(int nAccountID, CIceTradeField pTrade, java.util.Map<String, String> __ctx, Callback __cb);
    /**
     * The operation-specific callback type receives success or failure directly, so its handler
     * does not call end_OnRtnTrade.
     */
    public AsyncResult begin_OnRtnTrade(int nAccountID, CIceTradeField pTrade, Callback_QdamIceTraderSpi_OnRtnTrade __cb);
    public AsyncResult begin_OnRtnTrade(int nAccountID, CIceTradeField pTrade, java.util.Map<String, String> __ctx, Callback_QdamIceTraderSpi_OnRtnTrade __cb);
    /**
     * Functional form: __responseCb runs with no arguments when the void call succeeds, and
     * __exceptionCb receives the Ice.Exception when it fails.
     */
    public AsyncResult begin_OnRtnTrade(int nAccountID, CIceTradeField pTrade, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb);
    /**
     * Adds __sentCb, which is called with a boolean once the request has been handed off for
     * sending; the flag tells whether that happened synchronously inside begin_OnRtnTrade, which
     * matters if the callback needs a lock the caller still holds.
     */
    public AsyncResult begin_OnRtnTrade(int nAccountID, CIceTradeField pTrade, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb);
    /**
     * The context-carrying functional overloads combine an explicit request context with the
     * handlers; the map affects only this invocation.
     */
    public AsyncResult begin_OnRtnTrade(int nAccountID, CIceTradeField pTrade, java.util.Map<String, String> __ctx, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb);
    public AsyncResult begin_OnRtnTrade(int nAccountID, CIceTradeField pTrade, java.util.Map<String, String> __ctx, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb);

    /**
     * Blocks until the call started by a begin_OnRtnTrade overload completes and rethrows its
     * exception, if any; the argument must come from this operation's begin_ call, not another's.
     */
    public void end_OnRtnTrade(AsyncResult __result);

    /**
    * 推送报单信息
    **/
    public void OnRtnOrder(int nAccountID, CIceOrderField pOrder);
    /**
     * Each push carries one CIceOrderField; on a twoway proxy the blocking form does not return
     * until the remote side has finished with it, so a slow receiver holds up the sender.
     */
    public void OnRtnOrder(int nAccountID, CIceOrderField pOrder, java.util.Map<String, String> __ctx);

    /**
     * The asynchronous order overloads follow the same pattern as the trade ones, so the sender
     * need not wait on each push.
     */
    public AsyncResult begin_OnRtnOrder(int nAccountID, CIceOrderField pOrder);
    public AsyncResult begin_OnRtnOrder(int nAccountID, CIceOrderField pOrder, java.util.Map<String, String> __ctx);
    public AsyncResult begin_OnRtnOrder(int nAccountID, CIceOrderField pOrder, Callback __cb);
    public AsyncResult begin_OnRtnOrder(int nAccountID, CIceOrderField pOrder, java.util.Map<String, String> __ctx, Callback __cb);
    public AsyncResult begin_OnRtnOrder(int nAccountID, CIceOrderField pOrder, Callback_QdamIceTraderSpi_OnRtnOrder __cb);
    public AsyncResult begin_OnRtnOrder(int nAccountID, CIceOrderField pOrder, java.util.Map<String, String> __ctx, Callback_QdamIceTraderSpi_OnRtnOrder __cb);
    public AsyncResult begin_OnRtnOrder(int nAccountID, CIceOrderField pOrder, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb);
    public AsyncResult begin_OnRtnOrder(int nAccountID, CIceOrderField pOrder, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb);
    public AsyncResult begin_OnRtnOrder(int nAccountID, CIceOrderField pOrder, java.util.Map<String, String> __ctx, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb);
    public AsyncResult begin_OnRtnOrder(int nAccountID, CIceOrderField pOrder, java.util.Map<String, String> __ctx, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb);

    /**
     * Only accepts an AsyncResult from begin_OnRtnOrder; because the operation returns nothing,
     * its sole use is waiting and surfacing errors.
     */
    public void end_OnRtnOrder(AsyncResult __result);

    /**
    * 报单录入错误的回报
    **/
    public void OnErrRtnOrderInsert(int nAccountID, CIceInputOrderField pInputOrder, CIceRspInfoField pRspInfo);
    /**
     * Sends two structures, the rejected input order and the CIceRspInfoField for the error, in
     * that order, followed by the optional context.
     */
    public void OnErrRtnOrderInsert(int nAccountID, CIceInputOrderField pInputOrder, CIceRspInfoField pRspInfo, java.util.Map<String, String> __ctx);

    public AsyncResult begin_OnErrRtnOrderInsert(int nAccountID, CIceInputOrderField pInputOrder, CIceRspInfoField pRspInfo);
    public AsyncResult begin_OnErrRtnOrderInsert(int nAccountID, CIceInputOrderField pInputOrder, CIceRspInfoField pRspInfo, java.util.Map<String, String> __ctx);
    public AsyncResult begin_OnErrRtnOrderInsert(int nAccountID, CIceInputOrderField pInputOrder, CIceRspInfoField pRspInfo, Callback __cb);
    public AsyncResult begin_OnErrRtnOrderInsert(int nAccountID, CIceInputOrderField pInputOrder, CIceRspInfoField pRspInfo, java.util.Map<String, String> __ctx, Callback __cb);
    public AsyncResult begin_OnErrRtnOrderInsert(int nAccountID, CIceInputOrderField pInputOrder, CIceRspInfoField pRspInfo, Callback_QdamIceTraderSpi_OnErrRtnOrderInsert __cb);
    public AsyncResult begin_OnErrRtnOrderInsert(int nAccountID, CIceInputOrderField pInputOrder, CIceRspInfoField pRspInfo, java.util.Map<String, String> __ctx, Callback_QdamIceTraderSpi_OnErrRtnOrderInsert __cb);
    public AsyncResult begin_OnErrRtnOrderInsert(int nAccountID, CIceInputOrderField pInputOrder, CIceRspInfoField pRspInfo, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb);
    public AsyncResult begin_OnErrRtnOrderInsert(int nAccountID, CIceInputOrderField pInputOrder, CIceRspInfoField pRspInfo, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb);
    public AsyncResult begin_OnErrRtnOrderInsert(int nAccountID, CIceInputOrderField pInputOrder, CIceRspInfoField pRspInfo, java.util.Map<String, String> __ctx, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb);
    public AsyncResult begin_OnErrRtnOrderInsert(int nAccountID, CIceInputOrderField pInputOrder, CIceRspInfoField pRspInfo, java.util.Map<String, String> __ctx, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb);

    /**
     * Waits for a call begun with begin_OnErrRtnOrderInsert and rethrows any failure from sending
     * or dispatching it.
     */
    public void end_OnErrRtnOrderInsert(AsyncResult __result);

    /**
    * 报单操作错误的回报
    **/
    public void OnErrRtnOrderAction(int nAccountID, CIceOrderActionField pOrderAction, CIceRspInfoField pRspInfo);
    /**
     * Mirrors the order insert error report but pairs the failed CIceOrderActionField with its
     * CIceRspInfoField.
     */
    public void OnErrRtnOrderAction(int nAccountID, CIceOrderActionField pOrderAction, CIceRspInfoField pRspInfo, java.util.Map<String, String> __ctx);

    public AsyncResult begin_OnErrRtnOrderAction(int nAccountID, CIceOrderActionField pOrderAction, CIceRspInfoField pRspInfo);
    public AsyncResult begin_OnErrRtnOrderAction(int nAccountID, CIceOrderActionField pOrderAction, CIceRspInfoField pRspInfo, java.util.Map<String, String> __ctx);
    public AsyncResult begin_OnErrRtnOrderAction(int nAccountID, CIceOrderActionField pOrderAction, CIceRspInfoField pRspInfo, Callback __cb);
    public AsyncResult begin_OnErrRtnOrderAction(int nAccountID, CIceOrderActionField pOrderAction, CIceRspInfoField pRspInfo, java.util.Map<String, String> __ctx, Callback __cb);
    public AsyncResult begin_OnErrRtnOrderAction(int nAccountID, CIceOrderActionField pOrderAction, CIceRspInfoField pRspInfo, Callback_QdamIceTraderSpi_OnErrRtnOrderAction __cb);
    public AsyncResult begin_OnErrRtnOrderAction(int nAccountID, CIceOrderActionField pOrderAction, CIceRspInfoField pRspInfo, java.util.Map<String, String> __ctx, Callback_QdamIceTraderSpi_OnErrRtnOrderAction __cb);
    public AsyncResult begin_OnErrRtnOrderAction(int nAccountID, CIceOrderActionField pOrderAction, CIceRspInfoField pRspInfo, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb);
    public AsyncResult begin_OnErrRtnOrderAction(int nAccountID, CIceOrderActionField pOrderAction, CIceRspInfoField pRspInfo, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb);
    public AsyncResult begin_OnErrRtnOrderAction(int nAccountID, CIceOrderActionField pOrderAction, CIceRspInfoField pRspInfo, java.util.Map<String, String> __ctx, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb);
    public AsyncResult begin_OnErrRtnOrderAction(int nAccountID, CIceOrderActionField pOrderAction, CIceRspInfoField pRspInfo, java.util.Map<String, String> __ctx, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb);

    /**
     * Accepts only results from begin_OnErrRtnOrderAction.
     */
    public void end_OnErrRtnOrderAction(AsyncResult __result);

    /**
    * 合约交易状态更新通知
    **/
    public void OnRtnInstrumentStatusUpdate(int nAccountID, CIceInstrumentField pInstrument);
    /**
     * Status updates send the whole CIceInstrumentField, so every field of the instrument record
     * is marshaled with each update.
     */
    public void OnRtnInstrumentStatusUpdate(int nAccountID, CIceInstrumentField pInstrument, java.util.Map<String, String> __ctx);

    public AsyncResult begin_OnRtnInstrumentStatusUpdate(int nAccountID, CIceInstrumentField pInstrument);
    public AsyncResult begin_OnRtnInstrumentStatusUpdate(int nAccountID, CIceInstrumentField pInstrument, java.util.Map<String, String> __ctx);
    public AsyncResult begin_OnRtnInstrumentStatusUpdate(int nAccountID, CIceInstrumentField pInstrument, Callback __cb);
    public AsyncResult begin_OnRtnInstrumentStatusUpdate(int nAccountID, CIceInstrumentField pInstrument, java.util.Map<String, String> __ctx, Callback __cb);
    public AsyncResult begin_OnRtnInstrumentStatusUpdate(int nAccountID, CIceInstrumentField pInstrument, Callback_QdamIceTraderSpi_OnRtnInstrumentStatusUpdate __cb);
    public AsyncResult begin_OnRtnInstrumentStatusUpdate(int nAccountID, CIceInstrumentField pInstrument, java.util.Map<String, String> __ctx, Callback_QdamIceTraderSpi_OnRtnInstrumentStatusUpdate __cb);
    public AsyncResult begin_OnRtnInstrumentStatusUpdate(int nAccountID, CIceInstrumentField pInstrument, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb);
    public AsyncResult begin_OnRtnInstrumentStatusUpdate(int nAccountID, CIceInstrumentField pInstrument, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb);
    public AsyncResult begin_OnRtnInstrumentStatusUpdate(int nAccountID, CIceInstrumentField pInstrument, java.util.Map<String, String> __ctx, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb);
    public AsyncResult begin_OnRtnInstrumentStatusUpdate(int nAccountID, CIceInstrumentField pInstrument, java.util.Map<String, String> __ctx, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb);

    /**
     * Completes or rethrows for begin_OnRtnInstrumentStatusUpdate results only.
     */
    public void end_OnRtnInstrumentStatusUpdate(AsyncResult __result);

    /**
    * 资金账户入金出金通知
    **/
    public void OnRtnInvestorAccountDeposit(int nAccountID, CIceInvestorAccountDepositNtfField pDepositNtf);
    /**
     * Carries one CIceInvestorAccountDepositNtfField per call for the given account.
     */
    public void OnRtnInvestorAccountDeposit(int nAccountID, CIceInvestorAccountDepositNtfField pDepositNtf, java.util.Map<String, String> __ctx);

    public AsyncResult begin_OnRtnInvestorAccountDeposit(int nAccountID, CIceInvestorAccountDepositNtfField pDepositNtf);
    public AsyncResult begin_OnRtnInvestorAccountDeposit(int nAccountID, CIceInvestorAccountDepositNtfField pDepositNtf, java.util.Map<String, String> __ctx);
    public AsyncResult begin_OnRtnInvestorAccountDeposit(int nAccountID, CIceInvestorAccountDepositNtfField pDepositNtf, Callback __cb);
    public AsyncResult begin_OnRtnInvestorAccountDeposit(int nAccountID, CIceInvestorAccountDepositNtfField pDepositNtf, java.util.Map<String, String> __ctx, Callback __cb);
    public AsyncResult begin_OnRtnInvestorAccountDeposit(int nAccountID, CIceInvestorAccountDepositNtfField pDepositNtf, Callback_QdamIceTraderSpi_OnRtnInvestorAccountDeposit __cb);
    public AsyncResult begin_OnRtnInvestorAccountDeposit(int nAccountID, CIceInvestorAccountDepositNtfField pDepositNtf, java.util.Map<String, String> __ctx, Callback_QdamIceTraderSpi_OnRtnInvestorAccountDeposit __cb);
    public AsyncResult begin_OnRtnInvestorAccountDeposit(int nAccountID, CIceInvestorAccountDepositNtfField pDepositNtf, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb);
    public AsyncResult begin_OnRtnInvestorAccountDeposit(int nAccountID, CIceInvestorAccountDepositNtfField pDepositNtf, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb);
    public AsyncResult begin_OnRtnInvestorAccountDeposit(int nAccountID, CIceInvestorAccountDepositNtfField pDepositNtf, java.util.Map<String, String> __ctx, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb);
    public AsyncResult begin_OnRtnInvestorAccountDeposit(int nAccountID, CIceInvestorAccountDepositNtfField pDepositNtf, java.util.Map<String, String> __ctx, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb);

    /**
     * Waits on a begin_OnRtnInvestorAccountDeposit result and rethrows its failure.
     */
    public void end_OnRtnInvestorAccountDeposit(AsyncResult __result);

    /**
    * 通知事件的推送
    **/
    public void OnRtnMessageNotify(int nAccountID, CIceMessageNotifyField pMessageNotify);
    /**
     * Carries one CIceMessageNotifyField per call for the given account.
     */
    public void OnRtnMessageNotify(int nAccountID, CIceMessageNotifyField pMessageNotify, java.util.Map<String, String> __ctx);

    public AsyncResult begin_OnRtnMessageNotify(int nAccountID, CIceMessageNotifyField pMessageNotify);
    public AsyncResult begin_OnRtnMessageNotify(int nAccountID, CIceMessageNotifyField pMessageNotify, java.util.Map<String, String> __ctx);
    public AsyncResult begin_OnRtnMessageNotify(int nAccountID, CIceMessageNotifyField pMessageNotify, Callback __cb);
    public AsyncResult begin_OnRtnMessageNotify(int nAccountID, CIceMessageNotifyField pMessageNotify, java.util.Map<String, String> __ctx, Callback __cb);
    public AsyncResult begin_OnRtnMessageNotify(int nAccountID, CIceMessageNotifyField pMessageNotify, Callback_QdamIceTraderSpi_OnRtnMessageNotify __cb);
    public AsyncResult begin_OnRtnMessageNotify(int nAccountID, CIceMessageNotifyField pMessageNotify, java.util.Map<String, String> __ctx, Callback_QdamIceTraderSpi_OnRtnMessageNotify __cb);
    public AsyncResult begin_OnRtnMessageNotify(int nAccountID, CIceMessageNotifyField pMessageNotify, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb);
    public AsyncResult begin_OnRtnMessageNotify(int nAccountID, CIceMessageNotifyField pMessageNotify, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb);
    public AsyncResult begin_OnRtnMessageNotify(int nAccountID, CIceMessageNotifyField pMessageNotify, java.util.Map<String, String> __ctx, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb);
    public AsyncResult begin_OnRtnMessageNotify(int nAccountID, CIceMessageNotifyField pMessageNotify, java.util.Map<String, String> __ctx, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb);

    /**
     * Waits on a begin_OnRtnMessageNotify result and rethrows its failure.
     */
    public void end_OnRtnMessageNotify(AsyncResult __result);
}
