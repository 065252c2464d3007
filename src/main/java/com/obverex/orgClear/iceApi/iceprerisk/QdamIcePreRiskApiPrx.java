/*
 * Client-side proxy for two remote operations, ReqOrderInsert and OnRspReqOrderInsert, each
 * offered as a blocking call and as begin_/end_ asynchronous pairs. Every begin_ overload starts
 * the call and returns an Ice.AsyncResult. The matching end_ method takes that result to collect
 * the outcome, while the callback overloads receive it through the supplied callback objects.
 * Overloads with __ctx attach a per-call Ice request context map.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

import IceInternal.Functional_BoolCallback;
import IceInternal.Functional_GenericCallback1;
import IceInternal.Functional_VoidCallback;

public interface QdamIcePreRiskApiPrx extends Ice.ObjectPrx
{
    /**
     * Blocks until the reply arrives and returns it through rspInfo.value instead of a return
     * value. frontID, sessionID and requestID travel as separate arguments, because
     * CIceInputOrderField does not marshal its own FrontID, SessionID and RequestID fields.
     */
    public void ReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, CIceRspInfoFieldHolder rspInfo);
    public void ReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, CIceRspInfoFieldHolder rspInfo, java.util.Map<String, String> __ctx);

    /**
     * The untyped forms return an AsyncResult to pass to end_ReqOrderInsert; the Ice.Callback
     * variants are notified on completion.
     */
    public Ice.AsyncResult begin_ReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder);
    public Ice.AsyncResult begin_ReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, java.util.Map<String, String> __ctx);
    public Ice.AsyncResult begin_ReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, Ice.Callback __cb);
    public Ice.AsyncResult begin_ReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, java.util.Map<String, String> __ctx, Ice.Callback __cb);
    /**
     * Typed callback variant: Callback_QdamIcePreRiskApi_ReqOrderInsert receives the
     * CIceRspInfoField reply through its TwowayCallbackArg1 interface.
     */
    public Ice.AsyncResult begin_ReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, Callback_QdamIcePreRiskApi_ReqOrderInsert __cb);
    public Ice.AsyncResult begin_ReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, java.util.Map<String, String> __ctx, Callback_QdamIcePreRiskApi_ReqOrderInsert __cb);
    /**
     * Functional variants: __responseCb gets the CIceRspInfoField reply and __exceptionCb gets any
     * Ice.Exception. The optional __sentCb gets a boolean once the request has been sent.
     */
    public Ice.AsyncResult begin_ReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb);
    public Ice.AsyncResult begin_ReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb);
    public Ice.AsyncResult begin_ReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, java.util.Map<String, String> __ctx, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb);
    public Ice.AsyncResult begin_ReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, java.util.Map<String, String> __ctx, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb);

    /**
     * Takes an AsyncResult from a begin_ReqOrderInsert on this proxy. It waits if needed, writes
     * the reply into rspInfo.value and raises any failure of the call.
     */
    public void end_ReqOrderInsert(CIceRspInfoFieldHolder rspInfo, Ice.AsyncResult __result);

    /**
     * Unlike ReqOrderInsert, rspInfo is an input here and the call returns nothing.
     */
    public void OnRspReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, CIceRspInfoField rspInfo);
    public void OnRspReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, CIceRspInfoField rspInfo, java.util.Map<String, String> __ctx);

    public Ice.AsyncResult begin_OnRspReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, CIceRspInfoField rspInfo);
    public Ice.AsyncResult begin_OnRspReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, CIceRspInfoField rspInfo, java.util.Map<String, String> __ctx);
    public Ice.AsyncResult begin_OnRspReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, CIceRspInfoField rspInfo, Ice.Callback __cb);
    public Ice.AsyncResult begin_OnRspReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, CIceRspInfoField rspInfo, java.util.Map<String, String> __ctx, Ice.Callback __cb);
    public Ice.AsyncResult begin_OnRspReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, CIceRspInfoField rspInfo, Callback_QdamIcePreRiskApi_OnRspReqOrderInsert __cb);
    public Ice.AsyncResult begin_OnRspReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, CIceRspInfoField rspInfo, java.util.Map<String, String> __ctx, Callback_QdamIcePreRiskApi_OnRspReqOrderInsert __cb);
    /**
     * Functional variants take a Functional_VoidCallback, since no value comes back.
     */
    public Ice.AsyncResult begin_OnRspReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, CIceRspInfoField rspInfo, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb);
    public Ice.AsyncResult begin_OnRspReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, CIceRspInfoField rspInfo, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb);
    public Ice.AsyncResult begin_OnRspReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, CIceRspInfoField rspInfo, java.util.Map<String, String> __ctx, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb);
    public Ice.AsyncResult begin_OnRspReqOrderInsert(int frontID, int sessionID, int requestID, CIceInputOrderField inputOrder, CIceRspInfoField rspInfo, java.util.Map<String, String> __ctx, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb);

    /**
     * Completes a begin_OnRspReqOrderInsert call. There is no result to collect, only completion
     * or an exception.
     */
    public void end_OnRspReqOrderInsert(Ice.AsyncResult __result);
}
