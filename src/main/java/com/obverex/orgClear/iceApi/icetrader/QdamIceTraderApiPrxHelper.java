package com.obverex.orgClear.iceApi.icetrader;

import IceInternal.Functional_BoolCallback;
import IceInternal.Functional_GenericCallback1;
import IceInternal.Functional_TwowayCallbackArg1UE;
import IceInternal.Functional_TwowayCallbackBoolUE;

import Ice.AsyncResult;
import Ice.Callback;
import Ice.FormatType;
import Ice.Identity;
import Ice.IntHolder;
import Ice.LocalException;
import Ice.ObjectPrxHelperBase;
import Ice.OperationMode;
import Ice.SystemException;
import Ice.TwowayCallbackArg1UE;
import Ice.UnknownUserException;
import Ice.UserException;
import IceInternal.BasicStream;
import IceInternal.CallbackBase;
import IceInternal.Functional_TwowayCallbackUE;
import IceInternal.OutgoingAsync;
import java.util.Map;

/**
 * Client-side proxy for QdamIceTraderApi. Each operation has a blocking form, begin_ overloads
 * that return at once, an end_ method that collects the reply, and a static completion hook for
 * callbacks.
 *
 * Client proxy for the QdamIceTraderApi operations. Each operation has a blocking form, several
 * begin_ overloads and an end_ method, and all of them reach one private begin_ that marshals and
 * sends the request.
 *
 * Client-side proxy for QdamIceTraderApiPrx. Each operation comes as a blocking call, a set of
 * begin_ overloads, a matching end_ that reads the reply, and a static completion hook that turns
 * a finished call into callback invocations.
 *
 * Client-side proxy for QdamIceTraderApi. Each operation has the same layers: a blocking call,
 * public begin_ overloads, private begin_ methods that build and send the request, end_ methods
 * that decode the reply, and a static _completed method that passes the outcome to a typed
 * callback.
 *
 * Client proxy for QdamIceTraderApi. Each operation offers a blocking form, begin_ overloads for
 * asynchronous use, an end_ method that collects the results, and a static completion helper for
 * callbacks. All begin_ overloads funnel into two private methods.
 *
 * Client proxy for QdamIceTraderApi. Each operation has blocking wrappers, many begin_ overloads
 * that funnel into one private marshalling method, an end_ that unmarshals the reply, and a static
 * completion helper for callbacks.
 *
 * This is the client-side proxy for QdamIceTraderApi. Each operation has a blocking form and
 * begin_/end_ asynchronous forms, and all overloads funnel into one private begin method per
 * operation.
 *
 * Client-side proxy for QdamIceTraderApi. Every operation has a blocking form, several begin_
 * overloads, an end_ method that unmarshals results, and a static completion bridge used by typed
 * callbacks.
 */
public final class QdamIceTraderApiPrxHelper extends Ice.ObjectPrxHelperBase implements QdamIceTraderApiPrx
{
    /**
     * Operation names in the exact spelling the server dispatches on. The end_ methods pass such a
     * name to OutgoingAsync.check, which compares it with the operation recorded in the result, so
     * a spelling change here breaks the match with both the server and that check.
     */
    private static final String __HeartBeat_name = "HeartBeat";
    private static final String __ReqQryAccountRisk_name = "ReqQryAccountRisk";
    private static final String __ReqQryExchange_name = "ReqQryExchange";
    private static final String __ReqQryInstrument_name = "ReqQryInstrument";
    private static final String __ReqQryInvestor_name = "ReqQryInvestor";
    private static final String __ReqQryInvestorAccount_name = "ReqQryInvestorAccount";
    private static final String __ReqQryInvestorFee_name = "ReqQryInvestorFee";
    private static final String __ReqQryInvestorMargin_name = "ReqQryInvestorMargin";
    private static final String __ReqQryInvestorPosition_name = "ReqQryInvestorPosition";
    private static final String __ReqQryInvestorRelation_name = "ReqQryInvestorRelation";
    private static final String __ReqQryMaxVolume_name = "ReqQryMaxVolume";
    private static final String __ReqQryOrder_name = "ReqQryOrder";
    private static final String __ReqQryTrade_name = "ReqQryTrade";
    private static final String __ReqQryUser_name = "ReqQryUser";
    private static final String __ReqQryUserInvestor_name = "ReqQryUserInvestor";
    private static final String __ReqUserLogin_name = "ReqUserLogin";
    private static final String __ReqUserLogout_name = "ReqUserLogout";
    private static final String __ReqUserPasswordUpdate_name = "ReqUserPasswordUpdate";

    /**
     * Blocking heartbeat that uses the proxy's default request context: it passes a null map with
     * the explicit flag false, so prepare falls back to whatever context the proxy carries.
     * Returns the server's boolean reply, or throws SessionError if the server raised one.
     * Transport failures come out as unchecked Ice local exceptions.
     */
    public boolean HeartBeat(int SessionID)
        throws SessionError
    {
        return HeartBeat(SessionID, null, false);
    }

    /**
     * Blocking heartbeat with a per-call context. The flag true tells prepare to use this map
     * instead of the proxy's default context for this one request, and the proxy itself is left
     * unchanged for later calls.
     */
    public boolean HeartBeat(int SessionID, java.util.Map<String, String> __ctx)
        throws SessionError
    {
        return HeartBeat(SessionID, __ctx, true);
    }

    /**
     * Common body of both blocking forms. The explicit-context flag is the only thing that differs
     * between them, and it travels unchanged into prepare.
     */
    private boolean HeartBeat(int SessionID, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        // Rejects oneway and datagram proxies before anything is sent, because a blocking call
        // must wait for a reply that such proxies never receive. The check throws rather than
        // returning a result.
        __checkTwowayOnly("HeartBeat");
        // The blocking form is built from the async path: begin_ with synchronous true and no
        // callback, then end_ on the same thread, which waits in __wait until the reply or a
        // failure arrives. Example: HeartBeat(7) becomes begin_HeartBeat(7, null, false, true,
        // null), followed by end_HeartBeat on that result.
        return end_HeartBeat(begin_HeartBeat(SessionID, __ctx, __explicitCtx, true, null));
    }

    /**
     * Starts the heartbeat without waiting and without a callback. The caller must hand the
     * returned result to end_HeartBeat to get the boolean or the exception. Trace:
     * begin_HeartBeat(7) calls the private form with (7, null, false, false, null).
     */
    public Ice.AsyncResult begin_HeartBeat(int SessionID)
    {
        return begin_HeartBeat(SessionID, null, false, false, null);
    }

    /**
     * Same as the plain async form but with a per-call context, so the explicit flag is true.
     */
    public Ice.AsyncResult begin_HeartBeat(int SessionID, java.util.Map<String, String> __ctx)
    {
        return begin_HeartBeat(SessionID, __ctx, true, false, null);
    }

    /**
     * Generic Ice callback form. The callback is told when the call finishes, and it must call
     * end_HeartBeat itself with the result it receives to get the value or the error.
     */
    public Ice.AsyncResult begin_HeartBeat(int SessionID, Ice.Callback __cb)
    {
        return begin_HeartBeat(SessionID, null, false, false, __cb);
    }

    /**
     * Context plus generic callback. It differs from the form above only in passing the map and
     * setting the explicit flag to true.
     */
    public Ice.AsyncResult begin_HeartBeat(int SessionID, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_HeartBeat(SessionID, __ctx, true, false, __cb);
    }

    /**
     * Typed callback form. The callback object is passed down unchanged as the call's
     * CallbackBase, so whatever completion logic it carries runs when the reply arrives; nothing
     * is wrapped here.
     */
    public Ice.AsyncResult begin_HeartBeat(int SessionID, Callback_QdamIceTraderApi_HeartBeat __cb)
    {
        return begin_HeartBeat(SessionID, null, false, false, __cb);
    }

    /**
     * Typed callback with a per-call context; same routing as above, with the explicit flag true.
     */
    public Ice.AsyncResult begin_HeartBeat(int SessionID, java.util.Map<String, String> __ctx, Callback_QdamIceTraderApi_HeartBeat __cb)
    {
        return begin_HeartBeat(SessionID, __ctx, true, false, __cb);
    }

    /**
     * Lambda form without a sent callback. Null goes in for __sentCb, so the caller hears only
     * about the reply or the failure, not about the moment the request left.
     */
    public Ice.AsyncResult begin_HeartBeat(int SessionID, Functional_BoolCallback __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_HeartBeat(SessionID, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    /**
     * Lambda form with a sent callback, which reports when the request has been written out,
     * separately from the later reply.
     */
    public Ice.AsyncResult begin_HeartBeat(int SessionID, Functional_BoolCallback __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_HeartBeat(SessionID, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Lambda form with a per-call context and no sent callback.
     */
    public Ice.AsyncResult begin_HeartBeat(int SessionID, java.util.Map<String, String> __ctx, Functional_BoolCallback __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_HeartBeat(SessionID, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    /**
     * Lambda form with a per-call context and a sent callback. This is the last public overload;
     * every public overload ends in one of the two private begin_ methods below.
     */
    public Ice.AsyncResult begin_HeartBeat(int SessionID, java.util.Map<String, String> __ctx, Functional_BoolCallback __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_HeartBeat(SessionID, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Adapts the lambdas to the CallbackBase the marshalling method needs. The boolean-reply base
     * class stores the response, user-exception, exception and sent lambdas. The anonymous
     * subclass only supplies __completed, so the finished call is decoded by
     * __HeartBeat_completed.
     */
    private Ice.AsyncResult begin_HeartBeat(int SessionID, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, Functional_BoolCallback __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_HeartBeat(SessionID, __ctx, __explicitCtx, __synchronous, new Functional_TwowayCallbackBoolUE(__responseCb, __userExceptionCb, __exceptionCb, __sentCb)
        {
            @Override
            public final void __completed(Ice.AsyncResult __result)
            {
                // Delegates to the static hook, which calls end_HeartBeat and then passes the
                // outcome to the response or exception side of the base class.
                QdamIceTraderApiPrxHelper.__HeartBeat_completed(this, __result);
            }
        });
    }

    /**
     * Builds and sends a HeartBeat request; every public form, blocking or async, arrives here.
     * The CallbackBase is null when nobody is to be notified. The OutgoingAsync is returned
     * whether sending worked or failed.
     */
    private Ice.AsyncResult begin_HeartBeat(int SessionID, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        // Placed outside the try, so a non-twoway proxy is reported straight to the caller of
        // begin_ instead of being stored in the result as later failures are.
        __checkAsyncTwowayOnly("HeartBeat");
        // Obtains the request object tied to this proxy, the operation name and the callback. It
        // carries the request out and the reply back, and it is the AsyncResult handed to the
        // caller.
        IceInternal.OutgoingAsync __result = getOutgoingAsync("HeartBeat", __cb);
        try
        {
            // Records the operation name and Normal mode, which marks the operation as not
            // idempotent and so restricts when the runtime may resend it after a connection
            // problem. It also records the request context chosen by the explicit flag, and
            // whether a thread will block on the reply.
            __result.prepare("HeartBeat", Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            // Opens the parameter encapsulation. Every value written until endWriteParams forms
            // the argument list, which the server decodes in the same order.
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The only argument is the session number as a 32-bit int, written little-endian per
            // the Ice encoding; for example, 258 goes out as the bytes 02 01 00 00.
            __os.writeInt(SessionID);
            // Closes the encapsulation and fixes its size. It must come after the last write and
            // before invoke, or the server sees an incomplete argument block.
            __result.endWriteParams();
            // Hands the request to the connection; for the async forms this returns without
            // waiting for the reply.
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Any Ice.Exception raised while preparing, writing or sending is stored in the result
            // instead of thrown. The caller meets it later in end_HeartBeat or in the exception
            // callback, just like a failure that happens after sending.
            __result.abort(__ex);
        }
        // The same object is the caller's handle; passing it to end_HeartBeat is how the reply is
        // read.
        return __result;
    }

    /**
     * Collects a heartbeat reply. It blocks until the call started by begin_HeartBeat finishes,
     * then either throws the error the call ended with or returns the boolean the server sent. The
     * result must come from begin_HeartBeat on this proxy.
     */
    public boolean end_HeartBeat(Ice.AsyncResult __iresult)
        throws SessionError
    {
        // check converts the AsyncResult back to an OutgoingAsync and rejects one that belongs to
        // another proxy or another operation. Ending the wrong call therefore fails at once
        // instead of decoding a foreign reply.
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, __HeartBeat_name);
        try
        {
            // __wait blocks until completion and throws any stored local failure, such as a lost
            // connection. It returns false when the server answered with a user exception instead
            // of results.
            if(!__result.__wait())
            {
                try
                {
                    // Decodes and throws the user exception carried in the reply; the two catch
                    // clauses below decide how it leaves this method.
                    __result.throwUserException();
                }
                catch(SessionError __ex)
                {
                    // SessionError is the operation's declared exception, so it propagates to the
                    // caller unchanged.
                    throw __ex;
                }
                catch(Ice.UserException __ex)
                {
                    // Any other user exception is not in the throws clause. Wrapping it in the
                    // unchecked UnknownUserException keeps its Ice type name, and the original as
                    // cause, while still satisfying the declared signature.
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            // Reached only when __wait returned true; opens the reply encapsulation that holds the
            // return value.
            IceInternal.BasicStream __is = __result.startReadParams();
            boolean __ret;
            // The reply is a single bool, read as one byte in the position the server wrote it.
            __ret = __is.readBool();
            // Closes the reply encapsulation; the value is returned only after this succeeds.
            __result.endReadParams();
            return __ret;
        }
        finally
        {
            if(__result != null)
            {
                // Runs on success and on every exception path, returning the request and reply
                // stream buffers to the proxy so the next call can reuse them.
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion hook for callback-driven heartbeats. Called from the wrapper's __completed on the
     * thread that finished the call, it decodes the reply through end_HeartBeat and reports the
     * outcome to the callback.
     */
    public static void __HeartBeat_completed(Ice.TwowayCallbackBoolUE __cb, Ice.AsyncResult __result)
    {
        // The result's proxy is cast back to the interface type. The result was created by a proxy
        // of this type, so end_HeartBeat can be called on it.
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        // Needs a definite value to compile. It is overwritten before it is used, because every
        // exception branch returns early.
        boolean __ret = false;
        try
        {
            // The same decoding a blocking caller gets; any Ice exception it raises, including a
            // wrapped UnknownUserException, is caught below.
            __ret = __proxy.end_HeartBeat(__result);
        }
        catch(Ice.UserException __ex)
        {
            // User exceptions from the server, including SessionError, go to the exception
            // callback, and the hook stops here.
            __cb.exception(__ex);
            return;
        }
        catch(Ice.LocalException __ex)
        {
            // Local failures from the runtime, such as timeouts or connection loss, take the same
            // exit to the exception callback.
            __cb.exception(__ex);
            return;
        }
        catch(Ice.SystemException __ex)
        {
            // System exceptions are reported the same way; no branch rethrows an Ice exception to
            // the thread that completed the call.
            __cb.exception(__ex);
            return;
        }
        // Reached only when end_HeartBeat returned normally, so the response callback always gets
        // a decoded value.
        __cb.response(__ret);
    }

    /**
     * Name passed to OutgoingAsync.check in end_ReqOrderAction, to confirm a result belongs to
     * this operation.
     */
    private static final String __ReqOrderAction_name = "ReqOrderAction";

    /**
     * Blocking order action with the proxy's default context. It sends the session number and the
     * action record and fills RspInfo.value with the server's reply record. The holder must not be
     * null, because end_ writes into it.
     */
    public void ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo)
        throws SessionError
    {
        ReqOrderAction(SessionID, OrderAction, RspInfo, null, false);
    }

    /**
     * Blocking order action with a per-call context that replaces the proxy's default context for
     * this request only.
     */
    public void ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx)
        throws SessionError
    {
        ReqOrderAction(SessionID, OrderAction, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking body. The caller's RspInfo holder goes straight to end_ReqOrderAction, so
     * its value is replaced by the decoded reply on success and left untouched when an exception
     * is thrown before decoding.
     */
    private void ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        __checkTwowayOnly("ReqOrderAction");
        // Starts the request in synchronous mode with no callback, then decodes into the caller's
        // holder. The reply record is the only output; there is no return value.
        end_ReqOrderAction(RspInfo, begin_ReqOrderAction(SessionID, OrderAction, __ctx, __explicitCtx, true, null));
    }

    /**
     * Async order action with no context and no callback. The caller later calls
     * end_ReqOrderAction with a holder and this result to receive the reply record.
     */
    public Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction)
    {
        return begin_ReqOrderAction(SessionID, OrderAction, null, false, false, null);
    }

    public Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, java.util.Map<String, String> __ctx)
    {
        return begin_ReqOrderAction(SessionID, OrderAction, __ctx, true, false, null);
    }

    /**
     * Generic Ice callback form. The callback receives the finished result and must call
     * end_ReqOrderAction with its own holder.
     */
    public Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, Ice.Callback __cb)
    {
        return begin_ReqOrderAction(SessionID, OrderAction, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_ReqOrderAction(SessionID, OrderAction, __ctx, true, false, __cb);
    }

    /**
     * The typed callback is handed down unchanged as the call's CallbackBase.
     */
    public Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, Callback_QdamIceTraderApi_ReqOrderAction __cb)
    {
        return begin_ReqOrderAction(SessionID, OrderAction, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, java.util.Map<String, String> __ctx, Callback_QdamIceTraderApi_ReqOrderAction __cb)
    {
        return begin_ReqOrderAction(SessionID, OrderAction, __ctx, true, false, __cb);
    }

    /**
     * Lambda form. The response lambda receives the decoded CIceRspInfoField directly, so the
     * caller needs no holder.
     */
    public Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqOrderAction(SessionID, OrderAction, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    /**
     * Lambda form with a sent callback, which fires when the request has been written, ahead of
     * the reply.
     */
    public Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_ReqOrderAction(SessionID, OrderAction, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    public Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, java.util.Map<String, String> __ctx, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqOrderAction(SessionID, OrderAction, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, java.util.Map<String, String> __ctx, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_ReqOrderAction(SessionID, OrderAction, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Wraps the lambdas in the one-argument base class. Its type parameter is the reply record
     * type, so the static hook can pass that record straight to the response lambda.
     */
    private Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_ReqOrderAction(SessionID, OrderAction, __ctx, __explicitCtx, __synchronous, new Functional_TwowayCallbackArg1UE<CIceRspInfoField>(__responseCb, __userExceptionCb, __exceptionCb, __sentCb)
        {
            @Override
            public final void __completed(Ice.AsyncResult __result)
            {
                // Routes completion to the static hook, which allocates a fresh holder, decodes
                // into it and forwards the value.
                QdamIceTraderApiPrxHelper.__ReqOrderAction_completed(this, __result);
            }
        });
    }

    /**
     * Builds and sends the order action request; every public order-action form reaches this
     * method.
     */
    private Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        // Non-twoway proxies are refused here, before the try, so this error is thrown to the
        // caller of begin_ rather than stored in the result.
        __checkAsyncTwowayOnly("ReqOrderAction");
        IceInternal.OutgoingAsync __result = getOutgoingAsync("ReqOrderAction", __cb);
        try
        {
            // Normal mode marks the request as not idempotent, so the runtime does not freely
            // resend this order action after a connection failure.
            __result.prepare("ReqOrderAction", Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // First argument: the session number as a 32-bit int.
            __os.writeInt(SessionID);
            // Second argument: the action record, marshalled field by field by its own __write. It
            // must follow the session number to match the server's parameter order.
            CIceOrderActionField.__write(__os, OrderAction);
            __result.endWriteParams();
            // Sends the marshalled request; async callers get control back without waiting for the
            // reply.
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Failures while preparing, writing or sending are stored in the result and surface
            // through end_ReqOrderAction or the exception callback.
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Waits for an order action reply and decodes it into the given holder. Throws SessionError,
     * or UnknownUserException for any other user exception from the server.
     */
    public void end_ReqOrderAction(com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, Ice.AsyncResult __iresult)
        throws SessionError
    {
        // Rejects a result from a different proxy or another operation, using the name constant
        // declared above.
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, __ReqOrderAction_name);
        try
        {
            // Blocks until the call is done. Local failures are thrown from __wait, and false
            // means the reply holds a user exception instead of results.
            if(!__result.__wait())
            {
                try
                {
                    // Throws the user exception decoded from the reply so the catches below can
                    // sort it.
                    __result.throwUserException();
                }
                catch(SessionError __ex)
                {
                    // The declared exception is passed on unchanged.
                    throw __ex;
                }
                catch(Ice.UserException __ex)
                {
                    // An undeclared user exception is wrapped with its Ice type name, so the
                    // method signature still holds.
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            // Opens the reply encapsulation; reached only on a successful reply.
            IceInternal.BasicStream __is = __result.startReadParams();
            // Reads the reply record. The holder's current value is passed to the reader along
            // with the stream, and whatever the reader returns becomes the holder's new value.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            // Closes the reply encapsulation; the holder already carries the decoded record by
            // this point.
            __result.endReadParams();
        }
        finally
        {
            if(__result != null)
            {
                // Returns the stream buffers to the proxy on both the success and the failure
                // path.
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion hook for callback-driven order actions. It decodes through end_ReqOrderAction and
     * passes the outcome to the callback.
     */
    public static void __ReqOrderAction_completed(Ice.TwowayCallbackArg1UE<CIceRspInfoField> __cb, Ice.AsyncResult __result)
    {
        // Recovers the proxy that sent the request, so end_ runs against that proxy and passes its
        // result check.
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        // A fresh holder is created for each completion, so concurrent calls do not share an
        // output slot.
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
            // Fills the local holder or throws; the catches below turn any Ice exception into an
            // exception callback.
            __proxy.end_ReqOrderAction(RspInfo, __result);
        }
        catch(Ice.UserException __ex)
        {
            // Server user exceptions, whether SessionError or wrapped, go to the exception
            // callback and end the hook.
            __cb.exception(__ex);
            return;
        }
        catch(Ice.LocalException __ex)
        {
            // Runtime failures such as connection loss are reported the same way.
            __cb.exception(__ex);
            return;
        }
        catch(Ice.SystemException __ex)
        {
            __cb.exception(__ex);
            // System exceptions take the same exit, so the response line after the catches runs
            // only after a successful decode.
            return;
        }
        ((Ice.TwowayCallbackArg1UE<CIceRspInfoField>)__cb).response(RspInfo.value);
    }

    /**
     * Name of the order insert operation as the server dispatches it.
     */
    private static final String __ReqOrderInsert_name = "ReqOrderInsert";

    /**
     * Blocking order insert with the proxy's default context. It sends the session number and the
     * input order record and fills RspInfo.value with the reply record.
     */
    public void ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo)
        throws SessionError
    {
        ReqOrderInsert(SessionID, InputOrder, RspInfo, null, false);
    }

    /**
     * Blocking order insert with a per-call context.
     */
    public void ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx)
        throws SessionError
    {
        ReqOrderInsert(SessionID, InputOrder, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking body. The flow is the same as for the order action; only the operation name
     * and the record type sent differ.
     */
    private void ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        __checkTwowayOnly("ReqOrderInsert");
        // Synchronous begin with no callback, followed at once by end_, which blocks and decodes
        // into the caller's holder.
        end_ReqOrderInsert(RspInfo, begin_ReqOrderInsert(SessionID, InputOrder, __ctx, __explicitCtx, true, null));
    }

    /**
     * Async order insert; the result must later go to end_ReqOrderInsert together with a holder.
     */
    public Ice.AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder)
    {
        return begin_ReqOrderInsert(SessionID, InputOrder, null, false, false, null);
    }

    public Ice.AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, java.util.Map<String, String> __ctx)
    {
        return begin_ReqOrderInsert(SessionID, InputOrder, __ctx, true, false, null);
    }

    /**
     * Generic callback form; the callback must call end_ReqOrderInsert itself to see the reply or
     * the error.
     */
    public Ice.AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, Ice.Callback __cb)
    {
        return begin_ReqOrderInsert(SessionID, InputOrder, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_ReqOrderInsert(SessionID, InputOrder, __ctx, true, false, __cb);
    }

    /**
     * The typed callback is passed through unchanged as the call's CallbackBase.
     */
    public Ice.AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, Callback_QdamIceTraderApi_ReqOrderInsert __cb)
    {
        return begin_ReqOrderInsert(SessionID, InputOrder, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, java.util.Map<String, String> __ctx, Callback_QdamIceTraderApi_ReqOrderInsert __cb)
    {
        return begin_ReqOrderInsert(SessionID, InputOrder, __ctx, true, false, __cb);
    }

    /**
     * Lambda form; the response lambda receives the decoded reply record directly.
     */
    public Ice.AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqOrderInsert(SessionID, InputOrder, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_ReqOrderInsert(SessionID, InputOrder, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    public Ice.AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, java.util.Map<String, String> __ctx, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqOrderInsert(SessionID, InputOrder, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, java.util.Map<String, String> __ctx, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_ReqOrderInsert(SessionID, InputOrder, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Adapts the lambdas through the one-argument base class, typed on the reply record;
     * __completed forwards to __ReqOrderInsert_completed.
     */
    private Ice.AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_ReqOrderInsert(SessionID, InputOrder, __ctx, __explicitCtx, __synchronous, new Functional_TwowayCallbackArg1UE<CIceRspInfoField>(__responseCb, __userExceptionCb, __exceptionCb, __sentCb)
        {
            @Override
            public final void __completed(Ice.AsyncResult __result)
            {
                QdamIceTraderApiPrxHelper.__ReqOrderInsert_completed(this, __result);
            }
        });
    }

    /**
     * Builds and sends the order insert request: twoway check, request object, parameters, invoke.
     */
    private AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, CallbackBase __cb) {
        // Thrown directly to the caller of begin_ when the proxy cannot receive replies, because
        // this check sits outside the try.
        this.__checkAsyncTwowayOnly("ReqOrderInsert");
        OutgoingAsync __result = this.getOutgoingAsync("ReqOrderInsert", __cb);

        try {
            // Normal, non-idempotent mode, so the runtime does not repeat a request that places an
            // order on its own after a connection failure.
            __result.prepare("ReqOrderInsert", OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
            // The session number goes first, as a 32-bit int.
            __os.writeInt(SessionID);
            // Then the input order record, via its own marshaller. Swapping these two writes would
            // make the server decode the bytes as the wrong fields.
            CIceInputOrderField.__write(__os, InputOrder);
            __result.endWriteParams();
            __result.invoke();
        } catch (Ice.Exception __ex) {
            // The stored failure is reported later by end_ReqOrderInsert or the exception
            // callback.
            __result.abort(__ex);
        }

        return __result;
    }

    /**
     * Waits for an order insert reply and decodes it into the holder, throwing SessionError or a
     * wrapped user exception on failure.
     */
    public void end_ReqOrderInsert(com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult) throws SessionError {
        // Validates that the result belongs to this proxy and to ReqOrderInsert.
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqOrderInsert");

        try {
            // Blocks until done; false means the server replied with a user exception.
            if(!__result.__wait()) {
                try {
                    // Rethrows the server's user exception so it can be sorted below.
                    __result.throwUserException();
                } catch (com.obverex.orgClear.iceApi.icetrader.SessionError __ex) {
                    // The declared SessionError passes through unchanged.
                    throw __ex;
                } catch (UserException __ex) {
                    // Other user exceptions are wrapped, keeping their Ice type name.
                    throw new UnknownUserException(__ex.ice_name(), __ex);
                }
            }

            // Start of the successful reply data.
            BasicStream __is = __result.startReadParams();
            // The reply record. The holder's old value is offered to the reader and replaced by
            // whatever the reader returns.
            RspInfo.value = CIceRspInfoField.__read(__is, (CIceRspInfoField)RspInfo.value);
            __result.endReadParams();
        } finally {
            if(__result != null) {
                // Stream buffers go back to the proxy for reuse, whatever the outcome.
                __result.cacheMessageBuffers();
            }

        }

    }

    /**
     * Completion hook for order insert callbacks. It decodes into a private holder, then calls the
     * callback's exception or response method.
     */
    public static void __ReqOrderInsert_completed(TwowayCallbackArg1UE<CIceRspInfoField> __cb, AsyncResult __result) {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        // One holder per completion, so no decoded value is shared between calls.
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();

        try {
            // The decoding step; it throws when the call failed.
            __proxy.end_ReqOrderInsert(RspInfo, __result);
        } catch (UserException __ex) {
            // User exceptions end the hook after notifying the callback.
            __cb.exception(__ex);
            return;
        } catch (LocalException __ex) {
            __cb.exception(__ex);
            return;
        } catch (SystemException __ex) {
            __cb.exception(__ex);
            return;
        }

        ((TwowayCallbackArg1UE)__cb).response(RspInfo.value);
    }

    /**
     * Blocking account-risk query with the proxy's default context. Two outputs come back: the
     * matching risk records in AccountRisks.value and the reply record in RspInfo.value. Both
     * holders must be supplied.
     */
    @Override
    public void ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, CIceAccountRiskSeqHolder AccountRisks, CIceRspInfoFieldHolder RspInfo) throws SessionError {
        this.ReqQryAccountRisk(SessionID, QryAccountRisk, AccountRisks, RspInfo, null, false);
    }

    /**
     * Blocking account-risk query with a per-call context.
     */
    @Override
    public void ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, CIceAccountRiskSeqHolder AccountRisks, CIceRspInfoFieldHolder RspInfo, Map<String, String> __ctx) throws SessionError {
        this.ReqQryAccountRisk(SessionID, QryAccountRisk, AccountRisks, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking body for the account-risk query.
     */
    private void ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, CIceAccountRiskSeqHolder AccountRisks, CIceRspInfoFieldHolder RspInfo, Map<String, String> __ctx, boolean __explicitCtx) throws SessionError {
        this.__checkTwowayOnly("ReqQryAccountRisk");
        // The null CallbackBase means no callback object and synchronous true means a thread will
        // wait; end_ then decodes both outputs into the caller's holders.
        this.end_ReqQryAccountRisk(AccountRisks, RspInfo, this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, __ctx, __explicitCtx, true, (CallbackBase)null));
    }

    /**
     * Async account-risk query with no context or callback; the result later goes to
     * end_ReqQryAccountRisk along with the two holders.
     */
    @Override
    public AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk) {
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, null, false, false, null);
    }

    @Override
    public AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, Map<String, String> __ctx) {
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, __ctx, true, false, null);
    }

    /**
     * Generic callback form; it must call end_ReqQryAccountRisk with holders of its own.
     */
    @Override
    public AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, Callback __cb) {
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, null, false, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, Map<String, String> __ctx, Callback __cb) {
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, __ctx, true, false, __cb);
    }

    /**
     * The typed callback is handed down unchanged.
     */
    @Override
    public AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, Callback_QdamIceTraderApi_ReqQryAccountRisk __cb) {
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, null, false, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, Map<String, String> __ctx, Callback_QdamIceTraderApi_ReqQryAccountRisk __cb) {
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, __ctx, true, false, __cb);
    }

    /**
     * Lambda form. The response lambda receives both the array of risk records and the reply
     * record in a single call.
     */
    @Override
    public AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, FunctionalCallback_QdamIceTraderApi_ReqQryAccountRisk_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb) {
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, (Functional_BoolCallback)null);
    }

    /**
     * Lambda form with a sent callback, notified once the request has been written.
     */
    @Override
    public AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, FunctionalCallback_QdamIceTraderApi_ReqQryAccountRisk_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    @Override
    public AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, Map<String, String> __ctx, FunctionalCallback_QdamIceTraderApi_ReqQryAccountRisk_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb) {
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, (Functional_BoolCallback)null);
    }

    @Override
    public AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, Map<String, String> __ctx, FunctionalCallback_QdamIceTraderApi_ReqQryAccountRisk_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Builds a callback object for the two-value reply. The one-argument base used by the
     * single-output operations cannot carry two results, so a local class implements the typed
     * callback interface and keeps the two-argument lambda itself.
     */
    private AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, FunctionalCallback_QdamIceTraderApi_ReqQryAccountRisk_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        // Extends the lambda base for the exception and sent lambdas, and implements the typed
        // interface so __ReqQryAccountRisk_completed can call response with the array and the
        // record.
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryAccountRisk {
            /**
             * The two-argument response lambda; it may be null.
             */
            private final FunctionalCallback_QdamIceTraderApi_ReqQryAccountRisk_Response __responseCb;

            public CB(FunctionalCallback_QdamIceTraderApi_ReqQryAccountRisk_Response responseCb, Functional_GenericCallback1<UserException> userExceptionCb, Functional_GenericCallback1<Ice.Exception> exceptionCb, Functional_BoolCallback sentCb) {
                // The base class only learns whether a response lambda exists, since it has no
                // slot for this operation-specific lambda type.
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                this.__responseCb = responseCb;
            }

            /**
             * Called by the static hook after a successful decode.
             */
            public void response(CIceAccountRiskField[] AccountRisks, CIceRspInfoField RspInfo) {
                // A null lambda means the caller chose to ignore successful replies, so a success
                // is dropped quietly.
                if (this.__responseCb != null) {
                    this.__responseCb.apply(AccountRisks, RspInfo);
                }

            }

            /**
             * Completion entry point: when the call ends, the static hook decodes the reply and
             * calls back into response or exception.
             */
            public final void __completed(AsyncResult __result) {
                QdamIceTraderApiPrxHelper.__ReqQryAccountRisk_completed(this, __result);
            }
        }

        // Passes the new callback object to the marshalling method as an ordinary CallbackBase.
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    /**
     * Builds and sends the account-risk query: twoway check, request object, two parameters,
     * invoke.
     */
    private AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, CallbackBase __cb) {
        this.__checkAsyncTwowayOnly("ReqQryAccountRisk");
        OutgoingAsync __result = this.getOutgoingAsync("ReqQryAccountRisk", __cb);

        try {
            // Normal mode; prepare also records whether a blocking caller waits and which context
            // applies.
            __result.prepare("ReqQryAccountRisk", OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
            // The session number goes first.
            __os.writeInt(SessionID);
            // Then the query filter record, marshalled by its own writer.
            CIceQryAccountRiskField.__write(__os, QryAccountRisk);
            __result.endWriteParams();
            __result.invoke();
        } catch (Ice.Exception __ex) {
            // Failures before or during sending are stored for end_ or the exception callback.
            __result.abort(__ex);
        }

        return __result;
    }

    /**
     * Waits for the account-risk reply and decodes it into the two holders, in the order the
     * server wrote them: risk records first, then the reply record.
     */
    public void end_ReqQryAccountRisk(com.obverex.orgClear.iceApi.icetrader.CIceAccountRiskSeqHolder AccountRisks, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult) throws SessionError {
        // Confirms the result belongs to this proxy and this operation.
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryAccountRisk");

        try {
            // Blocks until done; false marks a user-exception reply.
            if(!__result.__wait()) {
                try {
                    // Raises the server's user exception for the catches below.
                    __result.throwUserException();
                } catch (com.obverex.orgClear.iceApi.icetrader.SessionError __ex) {
                    // The declared SessionError leaves unchanged.
                    throw __ex;
                } catch (UserException __ex) {
                    // Undeclared user exceptions are wrapped, keeping the Ice type name.
                    throw new UnknownUserException(__ex.ice_name(), __ex);
                }
            }

            // Start of the successful reply data.
            BasicStream __is = __result.startReadParams();
            // Reads the sequence of risk records, encoded as a count followed by that many
            // records, and stores the resulting array in the holder.
            AccountRisks.value = CIceAccountRiskSeqHelper.read(__is);
            // Reads the reply record after the sequence; reading it first would misparse both
            // values.
            RspInfo.value = CIceRspInfoField.__read(__is, (CIceRspInfoField)RspInfo.value);
            __result.endReadParams();
        } finally {
            if(__result != null) {
                // Stream buffers go back to the proxy on every path.
                __result.cacheMessageBuffers();
            }

        }

    }

    /**
     * Completion hook for callback-driven account-risk queries. It decodes into private holders,
     * then calls either exception or response on the callback.
     */
    public static void __ReqQryAccountRisk_completed(_Callback_QdamIceTraderApi_ReqQryAccountRisk __cb, AsyncResult __result) {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        // Fresh holders for each completion, so concurrent queries never write into each other's
        // outputs.
        CIceAccountRiskSeqHolder AccountRisks = new CIceAccountRiskSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();

        try {
            // Decodes both outputs or throws.
            __proxy.end_ReqQryAccountRisk(AccountRisks, RspInfo, __result);
        } catch (UserException __ex) {
            // User exceptions go to the exception callback and end the hook.
            __cb.exception(__ex);
            return;
        } catch (LocalException __ex) {
            __cb.exception(__ex);
            return;
        } catch (SystemException __ex) {
            __cb.exception(__ex);
            return;
        }

        // Reached only after a successful decode; passes both decoded values to the typed response
        // method.
        __cb.response((CIceAccountRiskField[])AccountRisks.value, (CIceRspInfoField)RspInfo.value);
    }

    /**
     * Blocking exchange query with the default context. It fills Exchanges.value with the matching
     * exchange records and RspInfo.value with the reply record.
     */
    @Override
    public void ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, CIceExchangeSeqHolder Exchanges, CIceRspInfoFieldHolder RspInfo) throws SessionError {
        this.ReqQryExchange(SessionID, QryExchange, Exchanges, RspInfo, null, false);
    }

    @Override
    public void ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, CIceExchangeSeqHolder Exchanges, CIceRspInfoFieldHolder RspInfo, Map<String, String> __ctx) throws SessionError {
        this.ReqQryExchange(SessionID, QryExchange, Exchanges, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking body for the exchange query.
     */
    private void ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, CIceExchangeSeqHolder Exchanges, CIceRspInfoFieldHolder RspInfo, Map<String, String> __ctx, boolean __explicitCtx) throws SessionError {
        this.__checkTwowayOnly("ReqQryExchange");
        // Begins in synchronous mode with no callback, then end_ decodes into the caller's two
        // holders on the same thread.
        this.end_ReqQryExchange(Exchanges, RspInfo, this.begin_ReqQryExchange(SessionID, QryExchange, __ctx, __explicitCtx, true, (CallbackBase)null));
    }

    /**
     * Async exchange query; end_ReqQryExchange later takes two holders and this result.
     */
    @Override
    public AsyncResult begin_ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange) {
        return this.begin_ReqQryExchange(SessionID, QryExchange, null, false, false, null);
    }

    @Override
    public AsyncResult begin_ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, Map<String, String> __ctx) {
        return this.begin_ReqQryExchange(SessionID, QryExchange, __ctx, true, false, null);
    }

    @Override
    public AsyncResult begin_ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, Callback __cb) {
        return this.begin_ReqQryExchange(SessionID, QryExchange, null, false, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, Map<String, String> __ctx, Callback __cb) {
        return this.begin_ReqQryExchange(SessionID, QryExchange, __ctx, true, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, Callback_QdamIceTraderApi_ReqQryExchange __cb) {
        return this.begin_ReqQryExchange(SessionID, QryExchange, null, false, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, Map<String, String> __ctx, Callback_QdamIceTraderApi_ReqQryExchange __cb) {
        return this.begin_ReqQryExchange(SessionID, QryExchange, __ctx, true, false, __cb);
    }

    /**
     * Lambda form. The response lambda receives the exchange array and the reply record together.
     */
    @Override
    public AsyncResult begin_ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, FunctionalCallback_QdamIceTraderApi_ReqQryExchange_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb) {
        return this.begin_ReqQryExchange(SessionID, QryExchange, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, (Functional_BoolCallback)null);
    }

    @Override
    public AsyncResult begin_ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, FunctionalCallback_QdamIceTraderApi_ReqQryExchange_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        return this.begin_ReqQryExchange(SessionID, QryExchange, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    @Override
    public AsyncResult begin_ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, Map<String, String> __ctx, FunctionalCallback_QdamIceTraderApi_ReqQryExchange_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb) {
        return this.begin_ReqQryExchange(SessionID, QryExchange, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, (Functional_BoolCallback)null);
    }

    @Override
    public AsyncResult begin_ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, Map<String, String> __ctx, FunctionalCallback_QdamIceTraderApi_ReqQryExchange_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        return this.begin_ReqQryExchange(SessionID, QryExchange, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Local callback class for the two-value reply. It is built the same way as the account-risk
     * one but typed on exchange records.
     */
    private AsyncResult begin_ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, FunctionalCallback_QdamIceTraderApi_ReqQryExchange_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryExchange {
            private final FunctionalCallback_QdamIceTraderApi_ReqQryExchange_Response __responseCb;

            public CB(FunctionalCallback_QdamIceTraderApi_ReqQryExchange_Response responseCb, Functional_GenericCallback1<UserException> userExceptionCb, Functional_GenericCallback1<Ice.Exception> exceptionCb, Functional_BoolCallback sentCb) {
                // Passes only whether a response lambda exists to the base; the lambda itself
                // lives in the field.
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                this.__responseCb = responseCb;
            }

            /**
             * Invoked by the static hook after decoding; does nothing if no response lambda was
             * given.
             */
            public void response(CIceExchangeField[] Exchanges, CIceRspInfoField RspInfo) {
                if (this.__responseCb != null) {
                    this.__responseCb.apply(Exchanges, RspInfo);
                }

            }

            /**
             * Entry point used when the call completes; it hands itself to the static hook.
             */
            public final void __completed(AsyncResult __result) {
                QdamIceTraderApiPrxHelper.__ReqQryExchange_completed(this, __result);
            }
        }

        return this.begin_ReqQryExchange(SessionID, QryExchange, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    /**
     * Marshals and sends the exchange query.
     */
    private AsyncResult begin_ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, CallbackBase __cb) {
        this.__checkAsyncTwowayOnly("ReqQryExchange");
        OutgoingAsync __result = this.getOutgoingAsync("ReqQryExchange", __cb);

        try {
            __result.prepare("ReqQryExchange", OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
            // The session number goes first, as a 32-bit int.
            __os.writeInt(SessionID);
            // The exchange query filter record goes second.
            CIceQryExchangeField.__write(__os, QryExchange);
            __result.endWriteParams();
            __result.invoke();
        } catch (Ice.Exception __ex) {
            __result.abort(__ex);
        }

        return __result;
    }

    /**
     * Waits for the exchange query reply and fills both holders.
     */
    public void end_ReqQryExchange(com.obverex.orgClear.iceApi.icetrader.CIceExchangeSeqHolder Exchanges, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult) throws SessionError {
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryExchange");

        try {
            // A false return from __wait means a user-exception reply; local failures are thrown
            // by __wait itself.
            if(!__result.__wait()) {
                try {
                    __result.throwUserException();
                } catch (com.obverex.orgClear.iceApi.icetrader.SessionError __ex) {
                    throw __ex;
                } catch (UserException __ex) {
                    throw new UnknownUserException(__ex.ice_name(), __ex);
                }
            }

            BasicStream __is = __result.startReadParams();
            // Exchange records are read first, matching the server's write order.
            Exchanges.value = CIceExchangeSeqHelper.read(__is);
            // Then the reply record, with the holder's previous value offered to the reader.
            RspInfo.value = CIceRspInfoField.__read(__is, (CIceRspInfoField)RspInfo.value);
            __result.endReadParams();
        } finally {
            if(__result != null) {
                __result.cacheMessageBuffers();
            }

        }

    }

    /**
     * Completion hook for callback-driven exchange queries. The annotation only affects compiler
     * warnings for this method, not its behaviour.
     */
    @SuppressWarnings("deprecation")
    public static void
    __ReqQryExchange_completed(_Callback_QdamIceTraderApi_ReqQryExchange __cb, AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        // Holders are created for each completion and are not shared across calls.
        CIceExchangeSeqHolder Exchanges = new CIceExchangeSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
            // Decodes or throws; any Ice exception becomes an exception callback below.
            __proxy.end_ReqQryExchange(Exchanges, RspInfo, __result);
        }
        catch(Ice.UserException ex)
        {
            __cb.exception(ex);
            return;
        }
        catch(Ice.LocalException ex)
        {
            __cb.exception(ex);
            return;
        }
        catch(Ice.SystemException ex)
        {
            __cb.exception(ex);
            return;
        }
        // Runs only after a successful decode.
        __cb.response(Exchanges.value, RspInfo.value);
    }

    /**
     * Blocking instrument query with the default context; the instrument records and the reply
     * record come back through the two holders.
     */
    @Override
    public void ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, CIceInstrumentSeqHolder Instruments, CIceRspInfoFieldHolder RspInfo)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        ReqQryInstrument(SessionID, QryInstrument, Instruments, RspInfo, null, false);
    }

    @Override
    public void ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, CIceInstrumentSeqHolder Instruments, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        ReqQryInstrument(SessionID, QryInstrument, Instruments, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking body: a synchronous begin, then a blocking end_ that decodes into the
     * caller's holders.
     */
    private void
    ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, CIceInstrumentSeqHolder Instruments, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        __checkTwowayOnly("ReqQryInstrument");
        end_ReqQryInstrument(Instruments, RspInfo, begin_ReqQryInstrument(SessionID, QryInstrument, __ctx, __explicitCtx, true, null));
    }

    /**
     * Async instrument query, to be paired with end_ReqQryInstrument.
     */
    @Override
    public Ice.AsyncResult begin_ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument)
    {
        return begin_ReqQryInstrument(SessionID, QryInstrument, null, false, false, null);
    }

    @Override
    public Ice.AsyncResult begin_ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, java.util.Map<String, String> __ctx)
    {
        return begin_ReqQryInstrument(SessionID, QryInstrument, __ctx, true, false, null);
    }

    @Override
    public Ice.AsyncResult begin_ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, Ice.Callback __cb)
    {
        return begin_ReqQryInstrument(SessionID, QryInstrument, null, false, false, __cb);
    }

    @Override
    public Ice.AsyncResult begin_ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_ReqQryInstrument(SessionID, QryInstrument, __ctx, true, false, __cb);
    }

    @Override
    public Ice.AsyncResult begin_ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, Callback_QdamIceTraderApi_ReqQryInstrument __cb)
    {
        return begin_ReqQryInstrument(SessionID, QryInstrument, null, false, false, __cb);
    }

    @Override
    public Ice.AsyncResult begin_ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, java.util.Map<String, String> __ctx, Callback_QdamIceTraderApi_ReqQryInstrument __cb)
    {
        return begin_ReqQryInstrument(SessionID, QryInstrument, __ctx, true, false, __cb);
    }

    /**
     * Lambda form with one response lambda for the instrument array and the reply record.
     */
    @Override
    public Ice.AsyncResult begin_ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, FunctionalCallback_QdamIceTraderApi_ReqQryInstrument_Response __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqQryInstrument(SessionID, QryInstrument, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    @Override
    public Ice.AsyncResult begin_ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, FunctionalCallback_QdamIceTraderApi_ReqQryInstrument_Response __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_ReqQryInstrument(SessionID, QryInstrument, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    @Override
    public Ice.AsyncResult begin_ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, java.util.Map<String, String> __ctx, FunctionalCallback_QdamIceTraderApi_ReqQryInstrument_Response __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqQryInstrument(SessionID, QryInstrument, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    @Override
    public Ice.AsyncResult begin_ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, java.util.Map<String, String> __ctx, FunctionalCallback_QdamIceTraderApi_ReqQryInstrument_Response __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_ReqQryInstrument(SessionID, QryInstrument, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Wraps the instrument-query lambdas in a local callback class that can deliver two results.
     */
    private Ice.AsyncResult
    begin_ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, FunctionalCallback_QdamIceTraderApi_ReqQryInstrument_Response __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        // The base class handles the exception and sent lambdas; the typed interface lets the
        // static hook call response with both values.
        class CB extends IceInternal.Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryInstrument
        {
            private final FunctionalCallback_QdamIceTraderApi_ReqQryInstrument_Response __responseCb;

            public CB(FunctionalCallback_QdamIceTraderApi_ReqQryInstrument_Response responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> exceptionCb, IceInternal.Functional_BoolCallback sentCb)
            {
                // Only a presence flag for the response lambda goes to the base.
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                this.__responseCb = responseCb;
            }

            /**
             * Skips the lambda when none was supplied.
             */
            @Override
            public void response(CIceInstrumentField[] Instruments, CIceRspInfoField RspInfo)
            {
                if(this.__responseCb != null)
                {
                    this.__responseCb.apply(Instruments, RspInfo);
                }
            }

            public final void __completed(Ice.AsyncResult __result)
            {
                QdamIceTraderApiPrxHelper.__ReqQryInstrument_completed(this, __result);
            }
        }
        return begin_ReqQryInstrument(SessionID, QryInstrument, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    /**
     * Marshals and sends the instrument query.
     */
    private Ice.AsyncResult
    begin_ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly("ReqQryInstrument");
        IceInternal.OutgoingAsync __result = getOutgoingAsync("ReqQryInstrument", __cb);
        try
        {
            __result.prepare("ReqQryInstrument", Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The session number goes first.
            __os.writeInt(SessionID);
            // Then the instrument query record.
            CIceQryInstrumentField.__write(__os, QryInstrument);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Waits for the instrument reply and decodes it into the two holders.
     */
    @Override
    public void end_ReqQryInstrument(CIceInstrumentSeqHolder Instruments, CIceRspInfoFieldHolder RspInfo, Ice.AsyncResult __iresult)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, "ReqQryInstrument");
        try
        {
            // Blocks; false means the reply is a user exception.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(com.obverex.orgClear.iceApi.icetrader.SessionError __ex)
                {
                    throw __ex;
                }
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            IceInternal.BasicStream __is = __result.startReadParams();
            // The instrument array is read first, as the server wrote it.
            Instruments.value = CIceInstrumentSeqHelper.read(__is);
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        }
        finally
        {
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion hook for instrument-query callbacks; the annotation affects compiler warnings
     * only.
     */
    @SuppressWarnings("deprecation")
    public static void
    __ReqQryInstrument_completed(_Callback_QdamIceTraderApi_ReqQryInstrument __cb, AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        CIceInstrumentSeqHolder Instruments = new CIceInstrumentSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
            // Decodes into local holders; throws on failure.
            __proxy.end_ReqQryInstrument(Instruments, RspInfo, __result);
        }
        catch(Ice.UserException ex)
        {
            __cb.exception(ex);
            return;
        }
        catch(Ice.LocalException ex)
        {
            __cb.exception(ex);
            return;
        }
        catch(Ice.SystemException ex)
        {
            __cb.exception(ex);
            return;
        }
        // Delivers both decoded values once the decode has succeeded.
        __cb.response(Instruments.value, RspInfo.value);
    }

    /**
     * Blocking investor query; the investor records and the reply record come back through the
     * holders.
     */
    @Override
    public void ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, CIceInvestorSeqHolder Investors, CIceRspInfoFieldHolder RspInfo)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        ReqQryInvestor(SessionID, QryInvestor, Investors, RspInfo, null, false);
    }

    @Override
    public void ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, CIceInvestorSeqHolder Investors, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        ReqQryInvestor(SessionID, QryInvestor, Investors, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking body for the investor query.
     */
    private void
    ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, CIceInvestorSeqHolder Investors, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        __checkTwowayOnly("ReqQryInvestor");
        // A synchronous begin with no callback, immediately ended on the same thread.
        end_ReqQryInvestor(Investors, RspInfo, begin_ReqQryInvestor(SessionID, QryInvestor, __ctx, __explicitCtx, true, null));
    }

    /**
     * Async investor query, to be completed with end_ReqQryInvestor.
     */
    @Override
    public Ice.AsyncResult begin_ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor)
    {
        return begin_ReqQryInvestor(SessionID, QryInvestor, null, false, false, null);
    }

    @Override
    public Ice.AsyncResult begin_ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, java.util.Map<String, String> __ctx)
    {
        return begin_ReqQryInvestor(SessionID, QryInvestor, __ctx, true, false, null);
    }

    @Override
    public Ice.AsyncResult begin_ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, Ice.Callback __cb)
    {
        return begin_ReqQryInvestor(SessionID, QryInvestor, null, false, false, __cb);
    }

    @Override
    public Ice.AsyncResult begin_ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_ReqQryInvestor(SessionID, QryInvestor, __ctx, true, false, __cb);
    }

    @Override
    public Ice.AsyncResult begin_ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, Callback_QdamIceTraderApi_ReqQryInvestor __cb)
    {
        return begin_ReqQryInvestor(SessionID, QryInvestor, null, false, false, __cb);
    }

    @Override
    public Ice.AsyncResult begin_ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, java.util.Map<String, String> __ctx, Callback_QdamIceTraderApi_ReqQryInvestor __cb)
    {
        return begin_ReqQryInvestor(SessionID, QryInvestor, __ctx, true, false, __cb);
    }

    /**
     * Lambda form delivering the investor array and the reply record in one response call.
     */
    @Override
    public Ice.AsyncResult begin_ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, FunctionalCallback_QdamIceTraderApi_ReqQryInvestor_Response __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqQryInvestor(SessionID, QryInvestor, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    @Override
    public Ice.AsyncResult begin_ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, FunctionalCallback_QdamIceTraderApi_ReqQryInvestor_Response __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_ReqQryInvestor(SessionID, QryInvestor, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    @Override
    public Ice.AsyncResult begin_ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, java.util.Map<String, String> __ctx, FunctionalCallback_QdamIceTraderApi_ReqQryInvestor_Response __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqQryInvestor(SessionID, QryInvestor, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    @Override
    public Ice.AsyncResult begin_ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, java.util.Map<String, String> __ctx, FunctionalCallback_QdamIceTraderApi_ReqQryInvestor_Response __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_ReqQryInvestor(SessionID, QryInvestor, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Local callback class for the two-value investor reply.
     */
    private Ice.AsyncResult
    begin_ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, FunctionalCallback_QdamIceTraderApi_ReqQryInvestor_Response __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        class CB extends IceInternal.Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryInvestor
        {
            private final FunctionalCallback_QdamIceTraderApi_ReqQryInvestor_Response __responseCb;

            public CB(FunctionalCallback_QdamIceTraderApi_ReqQryInvestor_Response responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> exceptionCb, IceInternal.Functional_BoolCallback sentCb)
            {
                // The base gets a flag rather than the lambda, since it cannot hold this response
                // type.
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                this.__responseCb = responseCb;
            }

            @Override
            public void response(CIceInvestorField[] Investors, CIceRspInfoField RspInfo)
            {
                // A missing response lambda means successes are ignored.
                if(this.__responseCb != null)
                {
                    this.__responseCb.apply(Investors, RspInfo);
                }
            }

            public final void __completed(Ice.AsyncResult __result)
            {
                QdamIceTraderApiPrxHelper.__ReqQryInvestor_completed(this, __result);
            }
        }
        return begin_ReqQryInvestor(SessionID, QryInvestor, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    /**
     * Marshals and sends the investor query.
     */
    private Ice.AsyncResult
    begin_ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly("ReqQryInvestor");
        IceInternal.OutgoingAsync __result = getOutgoingAsync("ReqQryInvestor", __cb);
        try
        {
            __result.prepare("ReqQryInvestor", Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The session number goes first.
            __os.writeInt(SessionID);
            // The investor query record goes second.
            CIceQryInvestorField.__write(__os, QryInvestor);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Waits for the investor query reply and decodes it into the holders.
     */
    @Override
    public void end_ReqQryInvestor(CIceInvestorSeqHolder Investors, CIceRspInfoFieldHolder RspInfo, Ice.AsyncResult __iresult)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, "ReqQryInvestor");
        try
        {
            // Blocks; local failures throw here, and user exceptions make this false.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(com.obverex.orgClear.iceApi.icetrader.SessionError __ex)
                {
                    throw __ex;
                }
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            IceInternal.BasicStream __is = __result.startReadParams();
            // Investor records first.
            Investors.value = CIceInvestorSeqHelper.read(__is);
            // The reply record last.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        }
        finally
        {
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion hook for investor-query callbacks.
     */
    @SuppressWarnings("deprecation")
    public static void
    __ReqQryInvestor_completed(_Callback_QdamIceTraderApi_ReqQryInvestor __cb, AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        // A fresh output holder for this completion only.
        CIceInvestorSeqHolder Investors = new CIceInvestorSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
            __proxy.end_ReqQryInvestor(Investors, RspInfo, __result);
        }
        catch(Ice.UserException ex)
        {
            __cb.exception(ex);
            return;
        }
        catch(Ice.LocalException ex)
        {
            __cb.exception(ex);
            return;
        }
        catch(Ice.SystemException ex)
        {
            __cb.exception(ex);
            return;
        }
        // Both decoded values go to the typed response.
        __cb.response(Investors.value, RspInfo.value);
    }

    /**
     * Blocking investor-account query; the account records go to InvestorAccounts.value and the
     * reply record to RspInfo.value.
     */
    @Override
    public void ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, CIceInvestorAccountSeqHolder InvestorAccounts, CIceRspInfoFieldHolder RspInfo)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        ReqQryInvestorAccount(SessionID, QryInvestorAccount, InvestorAccounts, RspInfo, null, false);
    }

    @Override
    public void ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, CIceInvestorAccountSeqHolder InvestorAccounts, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        ReqQryInvestorAccount(SessionID, QryInvestorAccount, InvestorAccounts, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking body for the investor-account query.
     */
    private void
    ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, CIceInvestorAccountSeqHolder InvestorAccounts, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        __checkTwowayOnly("ReqQryInvestorAccount");
        // Synchronous begin, then a blocking end_ into the caller's holders.
        end_ReqQryInvestorAccount(InvestorAccounts, RspInfo, begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, __ctx, __explicitCtx, true, null));
    }

    /**
     * Async investor-account query without context or callback; finish it with
     * end_ReqQryInvestorAccount.
     */
    public AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount)
    {
        return begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, null, false, false, null);
    }

    public AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, java.util.Map<String, String> __ctx)
    {
        return begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, __ctx, true, false, null);
    }

    public AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, Callback __cb)
    {
        return begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, null, false, false, __cb);
    }

    public AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, java.util.Map<String, String> __ctx, Callback __cb)
    {
        return begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, __ctx, true, false, __cb);
    }

    public AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, Callback_QdamIceTraderApi_ReqQryInvestorAccount __cb)
    {
        return begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, null, false, false, __cb);
    }

    public AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, java.util.Map<String, String> __ctx, Callback_QdamIceTraderApi_ReqQryInvestorAccount __cb)
    {
        return begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, __ctx, true, false, __cb);
    }

    /**
     * Lambda form; the response lambda gets the account array and the reply record.
     */
    public AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorAccount_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorAccount_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    public AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, java.util.Map<String, String> __ctx, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorAccount_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, java.util.Map<String, String> __ctx, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorAccount_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Builds the callback object for the two-value investor-account reply.
     */
    private AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorAccount_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        // A local class is used so that response can take both typed values.
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryInvestorAccount
        {
            public CB(FunctionalCallback_QdamIceTraderApi_ReqQryInvestorAccount_Response responseCb, Functional_GenericCallback1<UserException> userExceptionCb, Functional_GenericCallback1<Ice.Exception> exceptionCb, Functional_BoolCallback sentCb)
            {
                // The base only records whether a response lambda was supplied.
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                // Stores the lambda in the field declared at the end of the class body.
                __responseCb = responseCb;
            }

            /**
             * Called from the static hook after a successful decode.
             */
            public void response(CIceInvestorAccountField[] InvestorAccounts, CIceRspInfoField RspInfo)
            {
                // Skips delivery when the caller passed no response lambda.
                if(__responseCb != null)
                {
                    __responseCb.apply(InvestorAccounts, RspInfo);
                }
            }

            /**
             * Hands completion to the static hook.
             */
            public final void __completed(AsyncResult __result)
            {
                QdamIceTraderApiPrxHelper.__ReqQryInvestorAccount_completed(this, __result);
            }

            /**
             * Declared after the methods that use it, which Java allows; it is final and assigned
             * once in the constructor.
             */
            private final FunctionalCallback_QdamIceTraderApi_ReqQryInvestorAccount_Response __responseCb;
        }

        // The callback object enters the marshalling method as a plain CallbackBase.
        return begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    /**
     * Marshals and sends the investor-account query.
     */
    private AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, CallbackBase __cb)
    {
        __checkAsyncTwowayOnly("ReqQryInvestorAccount");
        OutgoingAsync __result = getOutgoingAsync("ReqQryInvestorAccount", __cb);
        try
        {
            __result.prepare("ReqQryInvestorAccount", Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The session number goes first.
            __os.writeInt(SessionID);
            // The investor-account query record goes next.
            CIceQryInvestorAccountField.__write(__os, QryInvestorAccount);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Waits for the investor-account reply and fills both holders.
     */
    public void end_ReqQryInvestorAccount(CIceInvestorAccountSeqHolder InvestorAccounts, CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult)
        throws SessionError
    {
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryInvestorAccount");
        try
        {
            // A false return means the reply carries a user exception.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(SessionError __ex)
                {
                    throw __ex;
                }
                catch(UserException __ex)
                {
                    throw new UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            BasicStream __is = __result.startReadParams();
            // Account records first, in the server's order.
            InvestorAccounts.value = CIceInvestorAccountSeqHelper.read(__is);
            // Then the reply record.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        }
        finally
        {
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion hook for investor-account callbacks.
     */
    public static void __ReqQryInvestorAccount_completed(_Callback_QdamIceTraderApi_ReqQryInvestorAccount __cb, AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        // Per-completion holders for the decoded outputs.
        CIceInvestorAccountSeqHolder InvestorAccounts = new CIceInvestorAccountSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
            // Throws on failure; the catches below report it to the callback.
            __proxy.end_ReqQryInvestorAccount(InvestorAccounts, RspInfo, __result);
        }
        catch(UserException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.LocalException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.SystemException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        // Runs only after a successful decode.
        __cb.response(InvestorAccounts.value, RspInfo.value);
    }

    /**
     * Blocking investor-fee query; the fee records and the reply record are returned through the
     * holders.
     */
    public void ReqQryInvestorFee(int SessionID, CIceQryInvestorFeeField QryInvestorFee, CIceInvestorFeeSeqHolder InvestorFees, CIceRspInfoFieldHolder RspInfo)
        throws SessionError
    {
        ReqQryInvestorFee(SessionID, QryInvestorFee, InvestorFees, RspInfo, null, false);
    }

    public void ReqQryInvestorFee(int SessionID, CIceQryInvestorFeeField QryInvestorFee, CIceInvestorFeeSeqHolder InvestorFees, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx)
        throws SessionError
    {
        ReqQryInvestorFee(SessionID, QryInvestorFee, InvestorFees, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking body for the investor-fee query.
     */
    private void ReqQryInvestorFee(int SessionID, CIceQryInvestorFeeField QryInvestorFee, CIceInvestorFeeSeqHolder InvestorFees, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        __checkTwowayOnly("ReqQryInvestorFee");
        // Synchronous begin followed immediately by a blocking end_.
        end_ReqQryInvestorFee(InvestorFees, RspInfo, begin_ReqQryInvestorFee(SessionID, QryInvestorFee, __ctx, __explicitCtx, true, null));
    }

    /**
     * Async investor-fee query; complete it with end_ReqQryInvestorFee.
     */
    public AsyncResult begin_ReqQryInvestorFee(int SessionID, CIceQryInvestorFeeField QryInvestorFee)
    {
        return begin_ReqQryInvestorFee(SessionID, QryInvestorFee, null, false, false, null);
    }

    public AsyncResult begin_ReqQryInvestorFee(int SessionID, CIceQryInvestorFeeField QryInvestorFee, java.util.Map<String, String> __ctx)
    {
        return begin_ReqQryInvestorFee(SessionID, QryInvestorFee, __ctx, true, false, null);
    }

    public AsyncResult begin_ReqQryInvestorFee(int SessionID, CIceQryInvestorFeeField QryInvestorFee, Callback __cb)
    {
        return begin_ReqQryInvestorFee(SessionID, QryInvestorFee, null, false, false, __cb);
    }

    public AsyncResult begin_ReqQryInvestorFee(int SessionID, CIceQryInvestorFeeField QryInvestorFee, java.util.Map<String, String> __ctx, Callback __cb)
    {
        return begin_ReqQryInvestorFee(SessionID, QryInvestorFee, __ctx, true, false, __cb);
    }

    public AsyncResult begin_ReqQryInvestorFee(int SessionID, CIceQryInvestorFeeField QryInvestorFee, Callback_QdamIceTraderApi_ReqQryInvestorFee __cb)
    {
        return begin_ReqQryInvestorFee(SessionID, QryInvestorFee, null, false, false, __cb);
    }

    public AsyncResult begin_ReqQryInvestorFee(int SessionID, CIceQryInvestorFeeField QryInvestorFee, java.util.Map<String, String> __ctx, Callback_QdamIceTraderApi_ReqQryInvestorFee __cb)
    {
        return begin_ReqQryInvestorFee(SessionID, QryInvestorFee, __ctx, true, false, __cb);
    }

    /**
     * Lambda form; one response lambda receives the fee array and the reply record.
     */
    public AsyncResult begin_ReqQryInvestorFee(int SessionID, CIceQryInvestorFeeField QryInvestorFee, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorFee_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqQryInvestorFee(SessionID, QryInvestorFee, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public AsyncResult begin_ReqQryInvestorFee(int SessionID, CIceQryInvestorFeeField QryInvestorFee, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorFee_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_ReqQryInvestorFee(SessionID, QryInvestorFee, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    public AsyncResult begin_ReqQryInvestorFee(int SessionID, CIceQryInvestorFeeField QryInvestorFee, java.util.Map<String, String> __ctx, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorFee_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqQryInvestorFee(SessionID, QryInvestorFee, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public AsyncResult begin_ReqQryInvestorFee(int SessionID, CIceQryInvestorFeeField QryInvestorFee, java.util.Map<String, String> __ctx, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorFee_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_ReqQryInvestorFee(SessionID, QryInvestorFee, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Callback object for the two-value investor-fee reply.
     */
    private AsyncResult begin_ReqQryInvestorFee(int SessionID, CIceQryInvestorFeeField QryInvestorFee, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorFee_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        // Implements the typed interface so the static hook can call a two-argument response.
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryInvestorFee
        {
            public CB(FunctionalCallback_QdamIceTraderApi_ReqQryInvestorFee_Response responseCb, Functional_GenericCallback1<UserException> userExceptionCb, Functional_GenericCallback1<Ice.Exception> exceptionCb, Functional_BoolCallback sentCb)
            {
                // The base only learns whether a response lambda exists.
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                __responseCb = responseCb;
            }

            /**
             * Delivers both decoded values to the lambda, if there is one.
             */
            public void response(CIceInvestorFeeField[] InvestorFees, CIceRspInfoField RspInfo)
            {
                if(__responseCb != null)
                {
                    __responseCb.apply(InvestorFees, RspInfo);
                }
            }

            /**
             * Completion entry point that forwards to the static hook.
             */
            public final void __completed(AsyncResult __result)
            {
                QdamIceTraderApiPrxHelper.__ReqQryInvestorFee_completed(this, __result);
            }

            /**
             * Final field declared after its use; it is set once in the constructor.
             */
            private final FunctionalCallback_QdamIceTraderApi_ReqQryInvestorFee_Response __responseCb;
        }

        // Passes the callback object to the marshalling method.
        return begin_ReqQryInvestorFee(SessionID, QryInvestorFee, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    /**
     * Marshals and sends the investor-fee query.
     */
    private AsyncResult begin_ReqQryInvestorFee(int SessionID, CIceQryInvestorFeeField QryInvestorFee, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, CallbackBase __cb)
    {
        __checkAsyncTwowayOnly("ReqQryInvestorFee");
        OutgoingAsync __result = getOutgoingAsync("ReqQryInvestorFee", __cb);
        try
        {
            __result.prepare("ReqQryInvestorFee", Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The session number goes first.
            __os.writeInt(SessionID);
            // Then the investor-fee query record.
            CIceQryInvestorFeeField.__write(__os, QryInvestorFee);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Waits for the investor-fee reply and fills the holders.
     */
    public void end_ReqQryInvestorFee(CIceInvestorFeeSeqHolder InvestorFees, CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult)
        throws SessionError
    {
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryInvestorFee");
        try
        {
            // Blocks until the call is done; false marks a user-exception reply.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(SessionError __ex)
                {
                    throw __ex;
                }
                catch(UserException __ex)
                {
                    throw new UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            BasicStream __is = __result.startReadParams();
            // Fee records first.
            InvestorFees.value = CIceInvestorFeeSeqHelper.read(__is);
            // The reply record second.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        }
        finally
        {
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion hook for investor-fee callbacks.
     */
    public static void __ReqQryInvestorFee_completed(_Callback_QdamIceTraderApi_ReqQryInvestorFee __cb, AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        CIceInvestorFeeSeqHolder InvestorFees = new CIceInvestorFeeSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
            // Decodes into per-completion holders or throws.
            __proxy.end_ReqQryInvestorFee(InvestorFees, RspInfo, __result);
        }
        catch(UserException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.LocalException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.SystemException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        // Reached only when decoding succeeded.
        __cb.response(InvestorFees.value, RspInfo.value);
    }

    /**
     * Blocking investor-margin query; the margin records and the reply record come back through
     * the holders.
     */
    public void ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin, CIceInvestorMarginSeqHolder InvestorMargins, CIceRspInfoFieldHolder RspInfo)
        throws SessionError
    {
        ReqQryInvestorMargin(SessionID, QryInvestorMargin, InvestorMargins, RspInfo, null, false);
    }

    public void ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin, CIceInvestorMarginSeqHolder InvestorMargins, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx)
        throws SessionError
    {
        ReqQryInvestorMargin(SessionID, QryInvestorMargin, InvestorMargins, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking body for the investor-margin query.
     */
    private void ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin, CIceInvestorMarginSeqHolder InvestorMargins, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        __checkTwowayOnly("ReqQryInvestorMargin");
        end_ReqQryInvestorMargin(InvestorMargins, RspInfo, begin_ReqQryInvestorMargin(SessionID, QryInvestorMargin, __ctx, __explicitCtx, true, null));
    }

    /**
     * Async investor-margin query; complete it with end_ReqQryInvestorMargin.
     */
    public AsyncResult begin_ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin)
    {
        return begin_ReqQryInvestorMargin(SessionID, QryInvestorMargin, null, false, false, null);
    }

    public AsyncResult begin_ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin, java.util.Map<String, String> __ctx)
    {
        return begin_ReqQryInvestorMargin(SessionID, QryInvestorMargin, __ctx, true, false, null);
    }

    public AsyncResult begin_ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin, Callback __cb)
    {
        return begin_ReqQryInvestorMargin(SessionID, QryInvestorMargin, null, false, false, __cb);
    }

    public AsyncResult begin_ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin, java.util.Map<String, String> __ctx, Callback __cb)
    {
        return begin_ReqQryInvestorMargin(SessionID, QryInvestorMargin, __ctx, true, false, __cb);
    }

    public AsyncResult begin_ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin, Callback_QdamIceTraderApi_ReqQryInvestorMargin __cb)
    {
        return begin_ReqQryInvestorMargin(SessionID, QryInvestorMargin, null, false, false, __cb);
    }

    public AsyncResult begin_ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin, java.util.Map<String, String> __ctx, Callback_QdamIceTraderApi_ReqQryInvestorMargin __cb)
    {
        return begin_ReqQryInvestorMargin(SessionID, QryInvestorMargin, __ctx, true, false, __cb);
    }

    /**
     * Lambda form; the response lambda gets the margin array and the reply record.
     */
    public AsyncResult begin_ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorMargin_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqQryInvestorMargin(SessionID, QryInvestorMargin, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public AsyncResult begin_ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorMargin_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_ReqQryInvestorMargin(SessionID, QryInvestorMargin, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    public AsyncResult begin_ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin, java.util.Map<String, String> __ctx, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorMargin_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqQryInvestorMargin(SessionID, QryInvestorMargin, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public AsyncResult begin_ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin, java.util.Map<String, String> __ctx, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorMargin_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_ReqQryInvestorMargin(SessionID, QryInvestorMargin, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Callback object for the two-value investor-margin reply.
     */
    private AsyncResult begin_ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorMargin_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        // A local class carrying the typed two-argument response.
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryInvestorMargin
        {
            public CB(FunctionalCallback_QdamIceTraderApi_ReqQryInvestorMargin_Response responseCb, Functional_GenericCallback1<UserException> userExceptionCb, Functional_GenericCallback1<Ice.Exception> exceptionCb, Functional_BoolCallback sentCb)
            {
                // Only a presence flag for the response lambda reaches the base.
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                __responseCb = responseCb;
            }

            /**
             * Forwards decoded values unless no lambda was given.
             */
            @Override
            public void response(CIceInvestorMarginField[] InvestorMargins, CIceRspInfoField RspInfo)
            {
                if(__responseCb != null)
                {
                    __responseCb.apply(InvestorMargins, RspInfo);
                }
            }

            /**
             * Completion entry point that calls the static hook.
             */
            public final void __completed(AsyncResult __result)
            {
                QdamIceTraderApiPrxHelper.__ReqQryInvestorMargin_completed(this, __result);
            }

            /**
             * Final lambda field, assigned once in the constructor.
             */
            final private FunctionalCallback_QdamIceTraderApi_ReqQryInvestorMargin_Response __responseCb;
        }

        return begin_ReqQryInvestorMargin(SessionID, QryInvestorMargin, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    /**
     * Marshals and sends the investor-margin query.
     */
    private AsyncResult begin_ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, CallbackBase __cb)
    {
        __checkAsyncTwowayOnly("ReqQryInvestorMargin");
        OutgoingAsync __result = getOutgoingAsync("ReqQryInvestorMargin", __cb);
        try
        {
            // Normal, non-idempotent mode, with the context choice and the synchronous flag.
            __result.prepare("ReqQryInvestorMargin", OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The session number goes first.
            __os.writeInt(SessionID);
            // The investor-margin query record goes second.
            CIceQryInvestorMarginField.__write(__os, QryInvestorMargin);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Waits for the investor-margin reply and decodes it into both holders.
     */
    public void end_ReqQryInvestorMargin(CIceInvestorMarginSeqHolder InvestorMargins, CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult)
        throws SessionError
    {
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryInvestorMargin");
        try
        {
            // A false return means a user-exception reply.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(SessionError __ex)
                {
                    throw __ex;
                }
                catch(UserException __ex)
                {
                    // Undeclared server exceptions are wrapped with their Ice type name.
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            BasicStream __is = __result.startReadParams();
            // Margin records first.
            InvestorMargins.value = CIceInvestorMarginSeqHelper.read(__is);
            // Then the reply record.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        }
        finally
        {
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion hook for investor-margin callbacks.
     */
    public static void __ReqQryInvestorMargin_completed(_Callback_QdamIceTraderApi_ReqQryInvestorMargin __cb, AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        CIceInvestorMarginSeqHolder InvestorMargins = new CIceInvestorMarginSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
            // Decodes into local holders; any Ice exception goes to the callback.
            __proxy.end_ReqQryInvestorMargin(InvestorMargins, RspInfo, __result);
        }
        catch(UserException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.LocalException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.SystemException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        // Delivers both values after a successful decode.
        __cb.response(InvestorMargins.value, RspInfo.value);
    }

    /**
     * Blocking investor-position query; the position records and the reply record come back
     * through the holders.
     */
    public void ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, CIceInvestorPositionSeqHolder InvestorPositions, CIceRspInfoFieldHolder RspInfo)
        throws SessionError
    {
        ReqQryInvestorPosition(SessionID, QryInvestorPosition, InvestorPositions, RspInfo, null, false);
    }

    public void ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, CIceInvestorPositionSeqHolder InvestorPositions, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx)
        throws SessionError
    {
        ReqQryInvestorPosition(SessionID, QryInvestorPosition, InvestorPositions, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking body for the investor-position query.
     */
    private void ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, CIceInvestorPositionSeqHolder InvestorPositions, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        __checkTwowayOnly("ReqQryInvestorPosition");
        end_ReqQryInvestorPosition(InvestorPositions, RspInfo, begin_ReqQryInvestorPosition(SessionID, QryInvestorPosition, __ctx, __explicitCtx, true, null));
    }

    /**
     * Async investor-position query; complete it with end_ReqQryInvestorPosition.
     */
    public AsyncResult begin_ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition)
    {
        return begin_ReqQryInvestorPosition(SessionID, QryInvestorPosition, null, false, false, null);
    }

    public AsyncResult begin_ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, java.util.Map<String, String> __ctx)
    {
        return begin_ReqQryInvestorPosition(SessionID, QryInvestorPosition, __ctx, true, false, null);
    }

    public AsyncResult begin_ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, Callback __cb)
    {
        return begin_ReqQryInvestorPosition(SessionID, QryInvestorPosition, null, false, false, __cb);
    }

    public AsyncResult begin_ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, java.util.Map<String, String> __ctx, Callback __cb)
    {
        return begin_ReqQryInvestorPosition(SessionID, QryInvestorPosition, __ctx, true, false, __cb);
    }

    public AsyncResult begin_ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, Callback_QdamIceTraderApi_ReqQryInvestorPosition __cb)
    {
        return begin_ReqQryInvestorPosition(SessionID, QryInvestorPosition, null, false, false, __cb);
    }

    public AsyncResult begin_ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, java.util.Map<String, String> __ctx, Callback_QdamIceTraderApi_ReqQryInvestorPosition __cb)
    {
        return begin_ReqQryInvestorPosition(SessionID, QryInvestorPosition, __ctx, true, false, __cb);
    }

    /**
     * Lambda form delivering the position array and the reply record together.
     */
    public AsyncResult begin_ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorPosition_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqQryInvestorPosition(SessionID, QryInvestorPosition, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public AsyncResult begin_ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorPosition_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_ReqQryInvestorPosition(SessionID, QryInvestorPosition, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    public AsyncResult begin_ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, java.util.Map<String, String> __ctx, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorPosition_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqQryInvestorPosition(SessionID, QryInvestorPosition, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public AsyncResult begin_ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, java.util.Map<String, String> __ctx, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorPosition_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_ReqQryInvestorPosition(SessionID, QryInvestorPosition, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Callback object for the two-value investor-position reply.
     */
    private AsyncResult begin_ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorPosition_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        // A local class implementing the typed callback interface.
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryInvestorPosition
        {
            public CB(FunctionalCallback_QdamIceTraderApi_ReqQryInvestorPosition_Response responseCb, Functional_GenericCallback1<UserException> userExceptionCb, Functional_GenericCallback1<Ice.Exception> exceptionCb, Functional_BoolCallback sentCb)
            {
                // The base only needs to know whether a response lambda was supplied.
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                __responseCb = responseCb;
            }

            /**
             * Called after decoding; silently skips a null lambda.
             */
            @Override
            public void response(CIceInvestorPositionField[] InvestorPositions, CIceRspInfoField RspInfo)
            {
                if(__responseCb != null)
                {
                    __responseCb.apply(InvestorPositions, RspInfo);
                }
            }

            public final void __completed(AsyncResult __result)
            {
                QdamIceTraderApiPrxHelper.__ReqQryInvestorPosition_completed(this, __result);
            }

            /**
             * Final field declared after use and set once in the constructor.
             */
            final private FunctionalCallback_QdamIceTraderApi_ReqQryInvestorPosition_Response __responseCb;
        }

        return begin_ReqQryInvestorPosition(SessionID, QryInvestorPosition, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    /**
     * Marshals and sends the investor-position query.
     */
    private AsyncResult begin_ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, CallbackBase __cb)
    {
        __checkAsyncTwowayOnly("ReqQryInvestorPosition");
        OutgoingAsync __result = getOutgoingAsync("ReqQryInvestorPosition", __cb);
        try
        {
            __result.prepare("ReqQryInvestorPosition", OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The session number goes first.
            __os.writeInt(SessionID);
            // The investor-position query record goes second.
            CIceQryInvestorPositionField.__write(__os, QryInvestorPosition);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Waits for the investor-position reply and fills both holders.
     */
    public void end_ReqQryInvestorPosition(CIceInvestorPositionSeqHolder InvestorPositions, CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult)
        throws SessionError
    {
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryInvestorPosition");
        try
        {
            // Blocks; false signals a user-exception reply.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(SessionError __ex)
                {
                    throw __ex;
                }
                catch(UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            BasicStream __is = __result.startReadParams();
            // Position records first.
            InvestorPositions.value = CIceInvestorPositionSeqHelper.read(__is);
            // The reply record follows.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        }
        finally
        {
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion hook for investor-position callbacks.
     */
    public static void __ReqQryInvestorPosition_completed(_Callback_QdamIceTraderApi_ReqQryInvestorPosition __cb, AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        CIceInvestorPositionSeqHolder InvestorPositions = new CIceInvestorPositionSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
            // Decodes into per-completion holders or throws.
            __proxy.end_ReqQryInvestorPosition(InvestorPositions, RspInfo, __result);
        }
        catch(UserException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.LocalException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.SystemException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        // Runs only after a successful decode.
        __cb.response(InvestorPositions.value, RspInfo.value);
    }

    /**
     * Blocking investor-relation query; the relation records and the reply record come back
     * through the holders.
     */
    public void ReqQryInvestorRelation(int SessionID, CIceQryInvestorRelationField QryInvestorRelation, CIceInvestorRelationSeqHolder InvestorRelations, CIceRspInfoFieldHolder RspInfo)
        throws SessionError
    {
        ReqQryInvestorRelation(SessionID, QryInvestorRelation, InvestorRelations, RspInfo, null, false);
    }

    public void ReqQryInvestorRelation(int SessionID, CIceQryInvestorRelationField QryInvestorRelation, CIceInvestorRelationSeqHolder InvestorRelations, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx)
        throws SessionError
    {
        ReqQryInvestorRelation(SessionID, QryInvestorRelation, InvestorRelations, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking body for the investor-relation query.
     */
    private void ReqQryInvestorRelation(int SessionID, CIceQryInvestorRelationField QryInvestorRelation, CIceInvestorRelationSeqHolder InvestorRelations, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        __checkTwowayOnly("ReqQryInvestorRelation");
        end_ReqQryInvestorRelation(InvestorRelations, RspInfo, begin_ReqQryInvestorRelation(SessionID, QryInvestorRelation, __ctx, __explicitCtx, true, null));
    }

    /**
     * Async investor-relation query; complete it with end_ReqQryInvestorRelation.
     */
    public AsyncResult begin_ReqQryInvestorRelation(int SessionID, CIceQryInvestorRelationField QryInvestorRelation)
    {
        return begin_ReqQryInvestorRelation(SessionID, QryInvestorRelation, null, false, false, null);
    }

    public AsyncResult begin_ReqQryInvestorRelation(int SessionID, CIceQryInvestorRelationField QryInvestorRelation, java.util.Map<String, String> __ctx)
    {
        return begin_ReqQryInvestorRelation(SessionID, QryInvestorRelation, __ctx, true, false, null);
    }

    public AsyncResult begin_ReqQryInvestorRelation(int SessionID, CIceQryInvestorRelationField QryInvestorRelation, Callback __cb)
    {
        return begin_ReqQryInvestorRelation(SessionID, QryInvestorRelation, null, false, false, __cb);
    }

    public AsyncResult begin_ReqQryInvestorRelation(int SessionID, CIceQryInvestorRelationField QryInvestorRelation, java.util.Map<String, String> __ctx, Callback __cb)
    {
        return begin_ReqQryInvestorRelation(SessionID, QryInvestorRelation, __ctx, true, false, __cb);
    }

    public AsyncResult begin_ReqQryInvestorRelation(int SessionID, CIceQryInvestorRelationField QryInvestorRelation, Callback_QdamIceTraderApi_ReqQryInvestorRelation __cb)
    {
        return begin_ReqQryInvestorRelation(SessionID, QryInvestorRelation, null, false, false, __cb);
    }

/**
 * Typed callback with a per-call context; the explicit flag is set to true.
 */
@Override
    public AsyncResult begin_ReqQryInvestorRelation(int SessionID,
            CIceQryInvestorRelationField QryInvestorRelation, java.util.Map<java.lang.String,
            java.lang.String> __ctx, Callback_QdamIceTraderApi_ReqQryInvestorRelation __cb) {
        return begin_ReqQryInvestorRelation(SessionID, QryInvestorRelation, __ctx, true, false, __cb);
    }

    /**
     * Lambda form without a sent callback, so null is passed for it.
     */
    @Override
    public AsyncResult
    begin_ReqQryInvestorRelation(int SessionID, CIceQryInvestorRelationField QryInvestorRelation,
            FunctionalCallback_QdamIceTraderApi_ReqQryInvestorRelation_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb) {
        return begin_ReqQryInvestorRelation(SessionID, QryInvestorRelation, null, false, false,
            __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    @Override
    public AsyncResult
    begin_ReqQryInvestorRelation(int SessionID, CIceQryInvestorRelationField QryInvestorRelation,
            FunctionalCallback_QdamIceTraderApi_ReqQryInvestorRelation_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb,
            Functional_BoolCallback __sentCb) {
        return begin_ReqQryInvestorRelation(SessionID, QryInvestorRelation, null, false, false,
            __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    @Override
    public AsyncResult begin_ReqQryInvestorRelation(int SessionID,
            CIceQryInvestorRelationField QryInvestorRelation, java.util.Map<java.lang.String,
            java.lang.String> __ctx,
            FunctionalCallback_QdamIceTraderApi_ReqQryInvestorRelation_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb) {
        return begin_ReqQryInvestorRelation(SessionID, QryInvestorRelation, __ctx, true, false,
            __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    @Override
    public AsyncResult begin_ReqQryInvestorRelation(int SessionID,
            CIceQryInvestorRelationField QryInvestorRelation, java.util.Map<java.lang.String,
            java.lang.String> __ctx,
            FunctionalCallback_QdamIceTraderApi_ReqQryInvestorRelation_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb,
            Functional_BoolCallback __sentCb) {
        return begin_ReqQryInvestorRelation(SessionID, QryInvestorRelation, __ctx, true, false,
            __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Callback object for the two-value investor-relation reply.
     */
    private AsyncResult begin_ReqQryInvestorRelation(int SessionID,
            CIceQryInvestorRelationField QryInvestorRelation, java.util.Map<java.lang.String,
            java.lang.String> __ctx, boolean __explicitCtx, boolean __synchronous,
            FunctionalCallback_QdamIceTraderApi_ReqQryInvestorRelation_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb,
            Functional_BoolCallback __sentCb) {
        // A local class, so response can take the relation array and the reply record.
        class CB extends Functional_TwowayCallbackUE
            implements _Callback_QdamIceTraderApi_ReqQryInvestorRelation
        {
            /**
             * The response lambda; null is allowed.
             */
            private final QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryInvestorRelation_Response
            __responseCb;

            public CB(
                QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryInvestorRelation_Response
                    __responseCb,
                Functional_GenericCallback1<UserException> __userExceptionCb,
                Functional_GenericCallback1<Ice.Exception> __exceptionCb,
                Functional_BoolCallback __sentCb)
            {
                // The base gets only a presence flag, not the lambda itself.
                super(__responseCb != null, __userExceptionCb, __exceptionCb, __sentCb);
                this.__responseCb = __responseCb;
            }

            /**
             * Forwards decoded values to the lambda when one exists.
             */
            @Override
            public void response(CIceInvestorRelationField[] InvestorRelations,
                    CIceRspInfoField RspInfo) {
                if (this.__responseCb != null) {
                    this.__responseCb.apply(InvestorRelations, RspInfo);
                }
            }

            /**
             * Completion entry point that delegates to the static hook.
             */
            @Override
            public final void __completed(AsyncResult __result) {
                QdamIceTraderApiPrxHelper.__ReqQryInvestorRelation_completed(this, __result);
            }
        }

        return begin_ReqQryInvestorRelation(SessionID, QryInvestorRelation, __ctx, __explicitCtx,
            __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    /**
     * Marshals and sends the investor-relation query.
     */
    private AsyncResult begin_ReqQryInvestorRelation(int SessionID,
            CIceQryInvestorRelationField QryInvestorRelation, java.util.Map<java.lang.String,
            java.lang.String> __ctx, boolean __explicitCtx, boolean __synchronous,
            CallbackBase __cb) {
        // Refuses non-twoway proxies before the try, so this error is thrown directly.
        __checkAsyncTwowayOnly("ReqQryInvestorRelation");
        OutgoingAsync __result = getOutgoingAsync("ReqQryInvestorRelation", __cb);
        try {
            __result.prepare("ReqQryInvestorRelation", OperationMode.Normal, __ctx,
                             __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
            // The session number goes first.
            __os.writeInt(SessionID);
            // The investor-relation query record goes second.
            CIceQryInvestorRelationField.__write(__os, QryInvestorRelation);
            __result.endWriteParams();
            __result.invoke();
        } catch(Ice.Exception __ex) {
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Waits for the investor-relation reply and decodes it into both holders.
     */
    @Override
    public void end_ReqQryInvestorRelation(CIceInvestorRelationSeqHolder InvestorRelations,
            CIceRspInfoFieldHolder RspInfo,
            AsyncResult __iresult) throws SessionError {
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryInvestorRelation");
        try {
            // False means the reply holds a user exception.
            if (!__result.__wait()) {
                try {
                    __result.throwUserException();
                } catch (SessionError __ex) {
                    throw __ex;
                } catch (UserException __ex) {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            BasicStream __is = __result.startReadParams();
            // Relation records first.
            InvestorRelations.value = CIceInvestorRelationSeqHelper.read(__is);
            // Then the reply record.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        } finally {
            if(__result != null) {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion hook for investor-relation callbacks.
     */
    public static void __ReqQryInvestorRelation_completed(
            _Callback_QdamIceTraderApi_ReqQryInvestorRelation __cb, AsyncResult __result) {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx) __result.getProxy();
        CIceInvestorRelationSeqHolder InvestorRelations = new CIceInvestorRelationSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try {
            // Decodes or throws into the catches below.
            __proxy.end_ReqQryInvestorRelation(InvestorRelations, RspInfo, __result);
        } catch (UserException __ex) {
            __cb.exception(__ex);
            return;
        } catch (Ice.LocalException __ex) {
            __cb.exception(__ex);
            return;
        } catch (Ice.SystemException __ex) {
            __cb.exception(__ex);
            return;
        }
        // Reached only after a successful decode.
        __cb.response(InvestorRelations.value, RspInfo.value);
    }

    /**
     * Blocking max-volume query; the records go to MaxVolumes.value and the reply record to
     * RspInfo.value.
     */
    @Override
    public void ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            CIceMaxVolumeSeqHolder MaxVolumes, CIceRspInfoFieldHolder RspInfo)
                    throws SessionError {
            ReqQryMaxVolume(SessionID, QryMaxVolume, MaxVolumes, RspInfo, null, false);
    }

    @Override
    public void ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            CIceMaxVolumeSeqHolder MaxVolumes, CIceRspInfoFieldHolder RspInfo,
            Map<String, String> __ctx) throws SessionError {
            ReqQryMaxVolume(SessionID, QryMaxVolume, MaxVolumes, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking body for the max-volume query.
     */
    private void ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            CIceMaxVolumeSeqHolder MaxVolumes, CIceRspInfoFieldHolder RspInfo,
            Map<String, String> __ctx, boolean __explicitCtx) throws SessionError {
        __checkTwowayOnly("ReqQryMaxVolume");
        // Synchronous begin with no callback, ended on the same thread.
        end_ReqQryMaxVolume(MaxVolumes, RspInfo,
            begin_ReqQryMaxVolume(SessionID, QryMaxVolume, __ctx, __explicitCtx, true, null));
    }

    /**
     * Async max-volume query; complete it with end_ReqQryMaxVolume.
     */
    @Override
    public AsyncResult begin_ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume)
    {
        return begin_ReqQryMaxVolume(SessionID, QryMaxVolume, null, false, false, null);
    }

    @Override
    public AsyncResult begin_ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            java.util.Map<java.lang.String, java.lang.String> __ctx)
    {
        return begin_ReqQryMaxVolume(SessionID, QryMaxVolume, __ctx, true, false, null);
    }

    @Override
    public AsyncResult begin_ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            Callback __cb)
    {
        return begin_ReqQryMaxVolume(SessionID, QryMaxVolume, null, false, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            java.util.Map<java.lang.String, java.lang.String> __ctx, Callback __cb)
    {
        return begin_ReqQryMaxVolume(SessionID, QryMaxVolume, __ctx, true, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            Callback_QdamIceTraderApi_ReqQryMaxVolume __cb)
    {
        return begin_ReqQryMaxVolume(SessionID, QryMaxVolume, null, false, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            java.util.Map<java.lang.String, java.lang.String> __ctx,
            Callback_QdamIceTraderApi_ReqQryMaxVolume __cb)
    {
        return begin_ReqQryMaxVolume(SessionID, QryMaxVolume, __ctx, true, false, __cb);
    }

    /**
     * Lambda form; the response lambda receives the array and the reply record.
     */
    @Override
    public AsyncResult begin_ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            FunctionalCallback_QdamIceTraderApi_ReqQryMaxVolume_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqQryMaxVolume(SessionID, QryMaxVolume, null, false, false, __responseCb,
                __userExceptionCb, __exceptionCb, null);
    }

    @Override
    public AsyncResult begin_ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            FunctionalCallback_QdamIceTraderApi_ReqQryMaxVolume_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb,
            Functional_BoolCallback __sentCb)
    {
        return begin_ReqQryMaxVolume(SessionID, QryMaxVolume, null, false, false, __responseCb,
                __userExceptionCb, __exceptionCb, __sentCb);
    }

    @Override
    public AsyncResult begin_ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            java.util.Map<java.lang.String, java.lang.String> __ctx,
            FunctionalCallback_QdamIceTraderApi_ReqQryMaxVolume_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqQryMaxVolume(SessionID, QryMaxVolume, __ctx, true, false, __responseCb,
                __userExceptionCb, __exceptionCb, null);
    }

    @Override
    public AsyncResult begin_ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            java.util.Map<java.lang.String, java.lang.String> __ctx,
            FunctionalCallback_QdamIceTraderApi_ReqQryMaxVolume_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb,
            Functional_BoolCallback __sentCb)
    {
        return begin_ReqQryMaxVolume(SessionID, QryMaxVolume, __ctx, true, false, __responseCb,
                __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Callback object for the two-value max-volume reply.
     */
    private AsyncResult begin_ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            java.util.Map<java.lang.String, java.lang.String> __ctx, boolean __explicitCtx,
            boolean __synchronous,
            FunctionalCallback_QdamIceTraderApi_ReqQryMaxVolume_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb,
            Functional_BoolCallback __sentCb)
    {
        // A local class implementing the typed callback interface for this query.
        class CB extends Functional_TwowayCallbackUE
            implements _Callback_QdamIceTraderApi_ReqQryMaxVolume
        {
            private final QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryMaxVolume_Response
            __responseCb;

            public CB(
                QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryMaxVolume_Response __responseCb,
                Functional_GenericCallback1<UserException> __userExceptionCb,
                Functional_GenericCallback1<Ice.Exception> __exceptionCb,
                Functional_BoolCallback __sentCb)
            {
                // The base is told only whether a response lambda exists.
                super(__responseCb != null, __userExceptionCb, __exceptionCb, __sentCb);
                this.__responseCb = __responseCb;
            }

            /**
             * Skips delivery when no lambda was supplied.
             */
            @Override
            public void response(CIceMaxVolumeField[] MaxVolumes, CIceRspInfoField RspInfo)
            {
                if(__responseCb != null)
                {
                    __responseCb.apply(MaxVolumes, RspInfo);
                }
            }

            /**
             * Completion entry point that calls the static hook.
             */
            @Override
            public final void __completed(AsyncResult __result)
            {
                QdamIceTraderApiPrxHelper.__ReqQryMaxVolume_completed(this, __result);
            }
        }

        return begin_ReqQryMaxVolume(SessionID, QryMaxVolume, __ctx, __explicitCtx, __synchronous,
                                     new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    /**
     * Marshals and sends the max-volume query.
     */
    private AsyncResult begin_ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            java.util.Map<java.lang.String, java.lang.String> __ctx, boolean __explicitCtx,
            boolean __synchronous, CallbackBase __cb)
    {
        __checkAsyncTwowayOnly("ReqQryMaxVolume");
        OutgoingAsync __result = getOutgoingAsync("ReqQryMaxVolume", __cb);
        try
        {
            // Normal mode, together with the context choice and the synchronous flag.
            __result.prepare("ReqQryMaxVolume", OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The session number goes first.
            __os.writeInt(SessionID);
            // The max-volume query record goes second.
            CIceQryMaxVolumeField.__write(__os, QryMaxVolume);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Waits for the max-volume reply and fills both holders.
     */
    @Override
    public void end_ReqQryMaxVolume(CIceMaxVolumeSeqHolder MaxVolumes, CIceRspInfoFieldHolder RspInfo,
            AsyncResult __iresult) throws SessionError
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, "ReqQryMaxVolume");
        try
        {
            // Blocks; false signals a user-exception reply.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(SessionError __ex)
                {
                    throw __ex;
                }
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            IceInternal.BasicStream __is = __result.startReadParams();
            // Max-volume records first.
            MaxVolumes.value = CIceMaxVolumeSeqHelper.read(__is);
            // The reply record last.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        }
        finally
        {
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion hook for max-volume callbacks.
     */
    public static void __ReqQryMaxVolume_completed(_Callback_QdamIceTraderApi_ReqQryMaxVolume __cb, AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx) __result.getProxy();
        CIceMaxVolumeSeqHolder MaxVolumes = new CIceMaxVolumeSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
            // Decodes into per-completion holders or throws.
            __proxy.end_ReqQryMaxVolume(MaxVolumes, RspInfo, __result);
        }
        catch(Ice.UserException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.LocalException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.SystemException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        // Delivers both values after success.
        __cb.response(MaxVolumes.value, RspInfo.value);
    }

    /**
     * Blocking order query; the order records and the reply record come back through the holders.
     */
    @Override
    public void ReqQryOrder(int SessionID, CIceQryOrderField QryOrder, CIceOrderSeqHolder Orders,
            CIceRspInfoFieldHolder RspInfo) throws SessionError
    {
        ReqQryOrder(SessionID, QryOrder, Orders, RspInfo, null, false);
    }

    @Override
    public void ReqQryOrder(int SessionID, CIceQryOrderField QryOrder, CIceOrderSeqHolder Orders,
            CIceRspInfoFieldHolder RspInfo, java.util.Map<java.lang.String, java.lang.String> __ctx)
            throws SessionError
    {
        ReqQryOrder(SessionID, QryOrder, Orders, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking body for the order query.
     */
    private void ReqQryOrder(int SessionID, CIceQryOrderField QryOrder, CIceOrderSeqHolder Orders,
            CIceRspInfoFieldHolder RspInfo, java.util.Map<java.lang.String, java.lang.String> __ctx,
            boolean __explicitCtx) throws SessionError
    {
        __checkTwowayOnly("ReqQryOrder");
        end_ReqQryOrder(Orders, RspInfo, begin_ReqQryOrder(SessionID, QryOrder, __ctx, __explicitCtx, true, null));
    }

    /**
     * Async order query; complete it with end_ReqQryOrder.
     */
    @Override
    public AsyncResult begin_ReqQryOrder(int SessionID, CIceQryOrderField QryOrder)
    {
        return begin_ReqQryOrder(SessionID, QryOrder, null, false, false, null);
    }

    @Override
    public AsyncResult begin_ReqQryOrder(int SessionID, CIceQryOrderField QryOrder,
            java.util.Map<java.lang.String, java.lang.String> __ctx)
    {
        return begin_ReqQryOrder(SessionID, QryOrder, __ctx, true, false, null);
    }

    @Override
    public AsyncResult begin_ReqQryOrder(int SessionID, CIceQryOrderField QryOrder, Callback __cb)
    {
        return begin_ReqQryOrder(SessionID, QryOrder, null, false, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqQryOrder(int SessionID, CIceQryOrderField QryOrder,
            java.util.Map<java.lang.String, java.lang.String> __ctx, Callback __cb)
    {
        return begin_ReqQryOrder(SessionID, QryOrder, __ctx, true, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqQryOrder(int SessionID, CIceQryOrderField QryOrder,
            Callback_QdamIceTraderApi_ReqQryOrder __cb)
    {
        return begin_ReqQryOrder(SessionID, QryOrder, null, false, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqQryOrder(int SessionID, CIceQryOrderField QryOrder,
            java.util.Map<java.lang.String, java.lang.String> __ctx,
            Callback_QdamIceTraderApi_ReqQryOrder __cb)
    {
        return begin_ReqQryOrder(SessionID, QryOrder, __ctx, true, false, __cb);
    }

    /**
     * Lambda form; the response lambda gets the order array and the reply record.
     */
    @Override
    public AsyncResult begin_ReqQryOrder(int SessionID, CIceQryOrderField QryOrder,
            FunctionalCallback_QdamIceTraderApi_ReqQryOrder_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqQryOrder(SessionID, QryOrder, null, false, false, __responseCb,
                __userExceptionCb, __exceptionCb, null);
    }

    @Override
    public AsyncResult begin_ReqQryOrder(int SessionID, CIceQryOrderField QryOrder,
            FunctionalCallback_QdamIceTraderApi_ReqQryOrder_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb,
            Functional_BoolCallback __sentCb)
    {
        return begin_ReqQryOrder(SessionID, QryOrder, null, false, false, __responseCb,
                __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Lambda form with a per-call context and no sent callback.
     */
    public AsyncResult begin_ReqQryOrder(int SessionID, CIceQryOrderField QryOrder, Map<String, String> __ctx,
            QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryOrder_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb) {
        return begin_ReqQryOrder(SessionID, QryOrder, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb,
                null);
    }

    public AsyncResult begin_ReqQryOrder(int SessionID, CIceQryOrderField QryOrder, Map<String, String> __ctx,
            QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryOrder_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        return begin_ReqQryOrder(SessionID, QryOrder, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb,
                __sentCb);
    }

    /**
     * Callback object for the two-value order-query reply.
     */
    private AsyncResult begin_ReqQryOrder(int SessionID, CIceQryOrderField QryOrder, Map<String, String> __ctx,
            boolean __explicitCtx, boolean __synchronous,
            QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryOrder_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        // A local class implementing the typed order-query callback interface.
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryOrder {
            private final QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryOrder_Response __responseCb;

            public CB(QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryOrder_Response responseCb,
                    Functional_GenericCallback1<UserException> userExceptionCb,
                    Functional_GenericCallback1<Ice.Exception> exceptionCb, Functional_BoolCallback sentCb) {
                // Only a presence flag for the response lambda goes to the base.
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                this.__responseCb = responseCb;
            }

            /**
             * Forwards the decoded values unless no lambda was given.
             */
            public void response(CIceOrderField[] Orders, CIceRspInfoField RspInfo) {
                if (__responseCb != null) {
                    __responseCb.apply(Orders, RspInfo);
                }
            }

            /**
             * Completion entry point that forwards to the static hook.
             */
            public final void __completed(AsyncResult __result) {
                QdamIceTraderApiPrxHelper.__ReqQryOrder_completed(this, __result);
            }
        }
        return begin_ReqQryOrder(SessionID, QryOrder, __ctx, __explicitCtx, __synchronous, new CB(__responseCb,
                __userExceptionCb, __exceptionCb, __sentCb));
    }

    /**
     * Marshals and sends the order query.
     */
    private AsyncResult begin_ReqQryOrder(int SessionID, CIceQryOrderField QryOrder, Map<String, String> __ctx,
            boolean __explicitCtx, boolean __synchronous, CallbackBase __cb) {
        __checkAsyncTwowayOnly("ReqQryOrder");
        OutgoingAsync __result = getOutgoingAsync("ReqQryOrder", __cb);
        try {
            __result.prepare("ReqQryOrder", OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
            // The session number goes first.
            __os.writeInt(SessionID);
            // The order query record goes second.
            CIceQryOrderField.__write(__os, QryOrder);
            __result.endWriteParams();
            __result.invoke();
        } catch (Ice.Exception __ex) {
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Waits for the order-query reply and decodes it into both holders.
     */
    public void end_ReqQryOrder(CIceOrderSeqHolder Orders, CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult)
            throws SessionError {
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryOrder");
        try {
            // False means a user-exception reply.
            if (!__result.__wait()) {
                try {
                    __result.throwUserException();
                } catch (SessionError __ex) {
                    throw __ex;
                } catch (UserException __ex) {
                    throw new UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            BasicStream __is = __result.startReadParams();
            // Order records first.
            Orders.value = CIceOrderSeqHelper.read(__is);
            // The reply record follows.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        } finally {
            if (__result != null) {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion hook for order-query callbacks.
     */
    public static void __ReqQryOrder_completed(_Callback_QdamIceTraderApi_ReqQryOrder __cb, AsyncResult __result) {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx) __result.getProxy();
        CIceOrderSeqHolder Orders = new CIceOrderSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try {
            // Decodes into local holders or throws.
            __proxy.end_ReqQryOrder(Orders, RspInfo, __result);
        } catch (UserException __ex) {
            __cb.exception(__ex);
            return;
        } catch (LocalException __ex) {
            __cb.exception(__ex);
            return;
        } catch (SystemException __ex) {
            __cb.exception(__ex);
            return;
        }
        // Runs only after a successful decode.
        __cb.response(Orders.value, RspInfo.value);
    }

    /**
     * Blocking trade query; the trade records and the reply record come back through the holders.
     */
    public void ReqQryTrade(int SessionID, CIceQryTradeField QryTrade, CIceTradeSeqHolder Trades, CIceRspInfoFieldHolder RspInfo)
            throws SessionError {
        ReqQryTrade(SessionID, QryTrade, Trades, RspInfo, null, false);
    }

    public void ReqQryTrade(int SessionID, CIceQryTradeField QryTrade, CIceTradeSeqHolder Trades, CIceRspInfoFieldHolder RspInfo,
            Map<String, String> __ctx) throws SessionError {
        ReqQryTrade(SessionID, QryTrade, Trades, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking body for the trade query.
     */
    private void ReqQryTrade(int SessionID, CIceQryTradeField QryTrade, CIceTradeSeqHolder Trades,
            CIceRspInfoFieldHolder RspInfo, Map<String, String> __ctx, boolean __explicitCtx) throws SessionError {
        __checkTwowayOnly("ReqQryTrade");
        end_ReqQryTrade(Trades, RspInfo, begin_ReqQryTrade(SessionID, QryTrade, __ctx, __explicitCtx, true, null));
    }

    /**
     * Async trade query; complete it with end_ReqQryTrade.
     */
    public AsyncResult begin_ReqQryTrade(int SessionID, CIceQryTradeField QryTrade) {
        return begin_ReqQryTrade(SessionID, QryTrade, null, false, false, null);
    }

    public AsyncResult begin_ReqQryTrade(int SessionID, CIceQryTradeField QryTrade, Map<String, String> __ctx) {
        return begin_ReqQryTrade(SessionID, QryTrade, __ctx, true, false, null);
    }

    public AsyncResult begin_ReqQryTrade(int SessionID, CIceQryTradeField QryTrade, Callback __cb) {
        return begin_ReqQryTrade(SessionID, QryTrade, null, false, false, __cb);
    }

    public AsyncResult begin_ReqQryTrade(int SessionID, CIceQryTradeField QryTrade, Map<String, String> __ctx, Callback __cb) {
        return begin_ReqQryTrade(SessionID, QryTrade, __ctx, true, false, __cb);
    }

    public AsyncResult begin_ReqQryTrade(int SessionID, CIceQryTradeField QryTrade, Callback_QdamIceTraderApi_ReqQryTrade __cb) {
        return begin_ReqQryTrade(SessionID, QryTrade, null, false, false, __cb);
    }

    public AsyncResult begin_ReqQryTrade(int SessionID, CIceQryTradeField QryTrade, Map<String, String> __ctx,
            Callback_QdamIceTraderApi_ReqQryTrade __cb) {
        return begin_ReqQryTrade(SessionID, QryTrade, __ctx, true, false, __cb);
    }

    /**
     * Lambda form; one response lambda gets the trade array and the reply record.
     */
    public AsyncResult begin_ReqQryTrade(int SessionID, CIceQryTradeField QryTrade,
            QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryTrade_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb) {
        return begin_ReqQryTrade(SessionID, QryTrade, null, false, false, __responseCb, __userExceptionCb, __exceptionCb,
                null);
    }

    public AsyncResult begin_ReqQryTrade(int SessionID, CIceQryTradeField QryTrade,
            QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryTrade_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        return begin_ReqQryTrade(SessionID, QryTrade, null, false, false, __responseCb, __userExceptionCb, __exceptionCb,
                __sentCb);
    }

    public AsyncResult begin_ReqQryTrade(int SessionID, CIceQryTradeField QryTrade, Map<String, String> __ctx,
            QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryTrade_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb) {
        return begin_ReqQryTrade(SessionID, QryTrade, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb,
                null);
    }

    public AsyncResult begin_ReqQryTrade(int SessionID, CIceQryTradeField QryTrade, Map<String, String> __ctx,
            QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryTrade_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        return begin_ReqQryTrade(SessionID, QryTrade, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb,
                __sentCb);
    }

    /**
     * Callback object for the two-value trade-query reply.
     */
    private AsyncResult begin_ReqQryTrade(int SessionID, CIceQryTradeField QryTrade, Map<String, String> __ctx,
            boolean __explicitCtx, boolean __synchronous,
            QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryTrade_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        // A local class, so the typed two-argument response can be implemented.
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryTrade {
            private final QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryTrade_Response __responseCb;

            public CB(QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryTrade_Response responseCb,
                    Functional_GenericCallback1<UserException> userExceptionCb,
                    Functional_GenericCallback1<Ice.Exception> exceptionCb, Functional_BoolCallback sentCb) {
                // The base learns only whether a response lambda exists.
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                this.__responseCb = responseCb;
            }

            /**
             * Skips delivery when there is no lambda.
             */
            public void response(CIceTradeField[] Trades, CIceRspInfoField RspInfo) {
                if (__responseCb != null) {
                    __responseCb.apply(Trades, RspInfo);
                }
            }

            /**
             * Completion entry point that delegates to the static hook.
             */
            public final void __completed(AsyncResult __result) {
                QdamIceTraderApiPrxHelper.__ReqQryTrade_completed(this, __result);
            }
        }
        return begin_ReqQryTrade(SessionID, QryTrade, __ctx, __explicitCtx, __synchronous, new CB(__responseCb,
                __userExceptionCb, __exceptionCb, __sentCb));
    }

    /**
     * Marshals and sends the trade query.
     */
    private AsyncResult begin_ReqQryTrade(int SessionID, CIceQryTradeField QryTrade, Map<String, String> __ctx,
            boolean __explicitCtx, boolean __synchronous, CallbackBase __cb) {
        __checkAsyncTwowayOnly("ReqQryTrade");
        OutgoingAsync __result = getOutgoingAsync("ReqQryTrade", __cb);
        try {
            __result.prepare("ReqQryTrade", OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
            // The session number goes first.
            __os.writeInt(SessionID);
            // The trade query record goes second.
            CIceQryTradeField.__write(__os, QryTrade);
            __result.endWriteParams();
            __result.invoke();
        } catch (Ice.Exception __ex) {
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Waits for the trade-query reply and fills both holders.
     */
    public void end_ReqQryTrade(CIceTradeSeqHolder Trades, CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult)
            throws SessionError {
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryTrade");
        try {
            // False signals a user-exception reply.
            if (!__result.__wait()) {
                try {
                    __result.throwUserException();
                } catch (SessionError __ex) {
                    throw __ex;
                } catch (UserException __ex) {
                    throw new UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            BasicStream __is = __result.startReadParams();
            // Trade records first.
            Trades.value = CIceTradeSeqHelper.read(__is);
            // Then the reply record.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        } finally {
            if (__result != null) {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion hook for trade-query callbacks.
     */
    public static void __ReqQryTrade_completed(_Callback_QdamIceTraderApi_ReqQryTrade __cb, AsyncResult __result) {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx) __result.getProxy();
        CIceTradeSeqHolder Trades = new CIceTradeSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try {
            // Decodes or throws into the catches below.
            __proxy.end_ReqQryTrade(Trades, RspInfo, __result);
        } catch (UserException __ex) {
            __cb.exception(__ex);
            return;
        } catch (LocalException __ex) {
            __cb.exception(__ex);
            return;
        } catch (SystemException __ex) {
            __cb.exception(__ex);
            return;
        }
        // Delivers both values after success.
        __cb.response(Trades.value, RspInfo.value);
    }

    /**
     * Blocking user query; the user records and the reply record come back through the holders.
     */
    public void ReqQryUser(int SessionID, CIceQryUserField QryUser, CIceUserSeqHolder Users, CIceRspInfoFieldHolder RspInfo)
            throws SessionError {
        ReqQryUser(SessionID, QryUser, Users, RspInfo, null, false);
    }

    public void ReqQryUser(int SessionID, CIceQryUserField QryUser, CIceUserSeqHolder Users, CIceRspInfoFieldHolder RspInfo,
            Map<String, String> __ctx) throws SessionError {
        ReqQryUser(SessionID, QryUser, Users, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking body for the user query.
     */
    private void ReqQryUser(int SessionID, CIceQryUserField QryUser, CIceUserSeqHolder Users, CIceRspInfoFieldHolder RspInfo,
            Map<String, String> __ctx, boolean __explicitCtx) throws SessionError {
        __checkTwowayOnly("ReqQryUser");
        end_ReqQryUser(Users, RspInfo, begin_ReqQryUser(SessionID, QryUser, __ctx, __explicitCtx, true, null));
    }

    /**
     * Async user query; complete it with end_ReqQryUser.
     */
    public AsyncResult begin_ReqQryUser(int SessionID, CIceQryUserField QryUser) {
        return begin_ReqQryUser(SessionID, QryUser, null, false, false, null);
    }

    public AsyncResult begin_ReqQryUser(int SessionID, CIceQryUserField QryUser, Map<String, String> __ctx) {
        return begin_ReqQryUser(SessionID, QryUser, __ctx, true, false, null);
    }

    public AsyncResult begin_ReqQryUser(int SessionID, CIceQryUserField QryUser, Callback __cb) {
        return begin_ReqQryUser(SessionID, QryUser, null, false, false, __cb);
    }

    public AsyncResult begin_ReqQryUser(int SessionID, CIceQryUserField QryUser, Map<String, String> __ctx, Callback __cb) {
        return begin_ReqQryUser(SessionID, QryUser, __ctx, true, false, __cb);
    }

    public AsyncResult begin_ReqQryUser(int SessionID, CIceQryUserField QryUser, Callback_QdamIceTraderApi_ReqQryUser __cb) {
        return begin_ReqQryUser(SessionID, QryUser, null, false, false, __cb);
    }

    public AsyncResult begin_ReqQryUser(int SessionID, CIceQryUserField QryUser, Map<String, String> __ctx,
            Callback_QdamIceTraderApi_ReqQryUser __cb) {
        return begin_ReqQryUser(SessionID, QryUser, __ctx, true, false, __cb);
    }

    /**
     * Lambda form; the response lambda receives the user array and the reply record.
     */
    public AsyncResult begin_ReqQryUser(int SessionID, CIceQryUserField QryUser,
            QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryUser_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb) {
        return begin_ReqQryUser(SessionID, QryUser, null, false, false, __responseCb, __userExceptionCb, __exceptionCb,
                null);
    }

    public AsyncResult begin_ReqQryUser(int SessionID, CIceQryUserField QryUser,
            QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryUser_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        return begin_ReqQryUser(SessionID, QryUser, null, false, false, __responseCb, __userExceptionCb, __exceptionCb,
                __sentCb);
    }

    public AsyncResult begin_ReqQryUser(int SessionID, CIceQryUserField QryUser, Map<String, String> __ctx,
            QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryUser_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb) {
        return begin_ReqQryUser(SessionID, QryUser, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public AsyncResult begin_ReqQryUser(int SessionID, CIceQryUserField QryUser, Map<String, String> __ctx,
            QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryUser_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        return begin_ReqQryUser(SessionID, QryUser, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb,
                __sentCb);
    }

    /**
     * Callback object for the two-value user-query reply.
     */
    private AsyncResult begin_ReqQryUser(int SessionID, CIceQryUserField QryUser, Map<String, String> __ctx,
            boolean __explicitCtx, boolean __synchronous,
            QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryUser_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        // A local class implementing the typed user-query callback interface.
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryUser {
            private final QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryUser_Response __responseCb;

            public CB(QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryUser_Response responseCb,
                    Functional_GenericCallback1<UserException> userExceptionCb,
                    Functional_GenericCallback1<Ice.Exception> exceptionCb, Functional_BoolCallback sentCb) {
                // Only a presence flag reaches the base.
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                this.__responseCb = responseCb;
            }

            /**
             * Forwards the values unless no lambda was supplied.
             */
            public void response(CIceUserField[] Users, CIceRspInfoField RspInfo) {
                if (__responseCb != null) {
                    __responseCb.apply(Users, RspInfo);
                }
            }

            /**
             * Completion entry point that calls the static hook.
             */
            public final void __completed(AsyncResult __result) {
                QdamIceTraderApiPrxHelper.__ReqQryUser_completed(this, __result);
            }
        }
        return begin_ReqQryUser(SessionID, QryUser, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb,
                __exceptionCb, __sentCb));
    }

    /**
     * Marshals and sends the user query.
     */
    private AsyncResult begin_ReqQryUser(int SessionID, CIceQryUserField QryUser,
                                         java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous,
                                         CallbackBase __cb)
    {
        __checkAsyncTwowayOnly("ReqQryUser");
        OutgoingAsync __result = getOutgoingAsync("ReqQryUser", __cb);
        try
        {
            __result.prepare("ReqQryUser", OperationMode.Normal, __ctx,
                             __explicitCtx, __synchronous);
            // Opens the parameter encapsulation; the final keyword here has no effect on the
            // encoding.
            final BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
            // The session number goes first.
            __os.writeInt(SessionID);
            // The user query record goes second.
            CIceQryUserField.__write(__os, QryUser);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Waits for the user-query reply and decodes it into both holders.
     */
    @Override
    public void end_ReqQryUser(CIceUserSeqHolder Users, CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult)
        throws SessionError
    {
        // Confirms the result belongs to this proxy and ReqQryUser.
        final OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryUser");
        try
        {
            // False means the server replied with a user exception.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(SessionError __ex)
                {
                    throw __ex;
                }
                catch(UserException __ex)
                {
                    throw new UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            final BasicStream __is = __result.startReadParams();
            // User records first.
            Users.value = CIceUserSeqHelper.read(__is);
            // The reply record follows.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        }
        finally
        {
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion hook for user-query callbacks.
     */
    public static void __ReqQryUser_completed(_Callback_QdamIceTraderApi_ReqQryUser __cb, AsyncResult __result)
    {
        final QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        final CIceUserSeqHolder Users = new CIceUserSeqHolder();
        final CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
            // Decodes into per-completion holders or throws.
            __proxy.end_ReqQryUser(Users, RspInfo, __result);
        }
        catch(UserException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(LocalException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(SystemException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        // Reached only after a successful decode.
        __cb.response(Users.value, RspInfo.value);
    }

    /**
     * Blocking user-investor query; the records and the reply record come back through the
     * holders.
     */
    @Override
    public void ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor,
                                   CIceUserInvestorSeqHolder UserInvestors, CIceRspInfoFieldHolder RspInfo)
        throws SessionError
    {
        ReqQryUserInvestor(SessionID, QryUserInvestor, UserInvestors, RspInfo, null, false);
    }

    @Override
    public void ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor,
                                   CIceUserInvestorSeqHolder UserInvestors, CIceRspInfoFieldHolder RspInfo,
                                   java.util.Map<String, String> __ctx)
        throws SessionError
    {
        ReqQryUserInvestor(SessionID, QryUserInvestor, UserInvestors, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking body for the user-investor query.
     */
    private void ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor,
                                    CIceUserInvestorSeqHolder UserInvestors, CIceRspInfoFieldHolder RspInfo,
                                    java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        __checkTwowayOnly("ReqQryUserInvestor");
        end_ReqQryUserInvestor(UserInvestors, RspInfo, begin_ReqQryUserInvestor(SessionID, QryUserInvestor, __ctx, __explicitCtx, true, null));
    }

    /**
     * Async user-investor query; complete it with end_ReqQryUserInvestor.
     */
    @Override
    public AsyncResult begin_ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor)
    {
        return begin_ReqQryUserInvestor(SessionID, QryUserInvestor, null, false, false, null);
    }

    @Override
    public AsyncResult begin_ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor,
                                                java.util.Map<String, String> __ctx)
    {
        return begin_ReqQryUserInvestor(SessionID, QryUserInvestor, __ctx, true, false, null);
    }

    @Override
    public AsyncResult begin_ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor,
                                                Callback __cb)
    {
        return begin_ReqQryUserInvestor(SessionID, QryUserInvestor, null, false, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor,
                                                java.util.Map<String, String> __ctx,
                                                Callback __cb)
    {
        return begin_ReqQryUserInvestor(SessionID, QryUserInvestor, __ctx, true, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor,
                                                Callback_QdamIceTraderApi_ReqQryUserInvestor __cb)
    {
        return begin_ReqQryUserInvestor(SessionID, QryUserInvestor, null, false, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor,
                                                java.util.Map<String, String> __ctx,
                                                Callback_QdamIceTraderApi_ReqQryUserInvestor __cb)
    {
        return begin_ReqQryUserInvestor(SessionID, QryUserInvestor, __ctx, true, false, __cb);
    }

    /**
     * Lambda form; the response lambda gets the user-investor array and the reply record.
     */
    @Override
    public AsyncResult begin_ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor,
            FunctionalCallback_QdamIceTraderApi_ReqQryUserInvestor_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqQryUserInvestor(SessionID, QryUserInvestor, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    @Override
    public AsyncResult begin_ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor,
            FunctionalCallback_QdamIceTraderApi_ReqQryUserInvestor_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb,
            Functional_BoolCallback __sentCb)
    {
        return begin_ReqQryUserInvestor(SessionID, QryUserInvestor, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    @Override
    public AsyncResult begin_ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor,
            java.util.Map<String, String> __ctx,
            FunctionalCallback_QdamIceTraderApi_ReqQryUserInvestor_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqQryUserInvestor(SessionID, QryUserInvestor, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    @Override
    public AsyncResult begin_ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor,
            java.util.Map<String, String> __ctx,
            FunctionalCallback_QdamIceTraderApi_ReqQryUserInvestor_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb,
            Functional_BoolCallback __sentCb)
    {
        return begin_ReqQryUserInvestor(SessionID, QryUserInvestor, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Callback object for the two-value user-investor reply.
     */
    private AsyncResult begin_ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor,
            java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous,
            FunctionalCallback_QdamIceTraderApi_ReqQryUserInvestor_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb,
            Functional_BoolCallback __sentCb)
    {
        // A local class implementing the typed callback interface for this query.
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryUserInvestor
        {
            public CB(FunctionalCallback_QdamIceTraderApi_ReqQryUserInvestor_Response responseCb,
                      Functional_GenericCallback1<UserException> excb,
                      Functional_GenericCallback1<Ice.Exception> iceExceptionCb, Functional_BoolCallback sentCb)
            {
                // The base is given a presence flag plus the exception and sent lambdas.
                super(responseCb != null, excb, iceExceptionCb, sentCb);
                __responseCb = responseCb;
            }

            /**
             * Skips delivery when no response lambda exists.
             */
            @Override
            public void response(CIceUserInvestorField[] UserInvestors, CIceRspInfoField RspInfo)
            {
                if(__responseCb != null)
                {
                    __responseCb.apply(UserInvestors, RspInfo);
                }
            }

            /**
             * Completion entry point that forwards to the static hook.
             */
            @Override
            public final void __completed(AsyncResult __result)
            {
                QdamIceTraderApiPrxHelper.__ReqQryUserInvestor_completed(this, __result);
            }

            /**
             * Final field declared after use and assigned once in the constructor.
             */
            private final FunctionalCallback_QdamIceTraderApi_ReqQryUserInvestor_Response __responseCb;
        }

        return begin_ReqQryUserInvestor(SessionID, QryUserInvestor, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    /**
     * Marshals and sends the user-investor query.
     */
    private AsyncResult begin_ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor,
                                                 java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous,
                                                 CallbackBase __cb)
    {
        __checkAsyncTwowayOnly("ReqQryUserInvestor");
        OutgoingAsync __result = getOutgoingAsync("ReqQryUserInvestor", __cb);
        try
        {
            __result.prepare("ReqQryUserInvestor", OperationMode.Normal, __ctx,
                             __explicitCtx, __synchronous);
            final BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
            // The session number goes first.
            __os.writeInt(SessionID);
            // The user-investor query record goes second.
            CIceQryUserInvestorField.__write(__os, QryUserInvestor);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Waits for the user-investor reply and fills both holders.
     */
    @Override
    public void end_ReqQryUserInvestor(CIceUserInvestorSeqHolder UserInvestors, CIceRspInfoFieldHolder RspInfo,
                                       AsyncResult __iresult)
        throws SessionError
    {
        final OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryUserInvestor");
        try
        {
            // False signals a user-exception reply.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(SessionError __ex)
                {
                    throw __ex;
                }
                catch(UserException __ex)
                {
                    throw new UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            final BasicStream __is = __result.startReadParams();
            // User-investor records first.
            UserInvestors.value = CIceUserInvestorSeqHelper.read(__is);
            // Then the reply record.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        }
        finally
        {
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion hook for user-investor callbacks.
     */
    public static void __ReqQryUserInvestor_completed(_Callback_QdamIceTraderApi_ReqQryUserInvestor __cb,
                                                      AsyncResult __result)
    {
        final QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        final CIceUserInvestorSeqHolder UserInvestors = new CIceUserInvestorSeqHolder();
        final CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
            // Decodes or throws into the catches below.
            __proxy.end_ReqQryUserInvestor(UserInvestors, RspInfo, __result);
        }
        catch(UserException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(LocalException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(SystemException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        // Delivers both values after success.
        __cb.response(UserInvestors.value, RspInfo.value);
    }

    /**
     * Blocking login with the default context. Unlike the other operations it takes no session
     * number in: the session number comes back in SessionID.value, with the login reply record in
     * LoginRspInfo.value and the reply record in RspInfo.value. All three holders must be
     * supplied.
     */
    @Override
    public void ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
                             CIceUserLoginFieldHolder LoginRspInfo, CIceRspInfoFieldHolder RspInfo,
                             IntHolder SessionID)
        throws SessionError
    {
        ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, LoginRspInfo, RspInfo, SessionID, null, false);
    }

    /**
     * Blocking login with a per-call context.
     */
    @Override
    public void ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
                             CIceUserLoginFieldHolder LoginRspInfo, CIceRspInfoFieldHolder RspInfo,
                             IntHolder SessionID, java.util.Map<String, String> __ctx)
        throws SessionError
    {
        ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, LoginRspInfo, RspInfo, SessionID, __ctx, true);
    }

    /**
     * Shared blocking body for login.
     */
    private void ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
                              CIceUserLoginFieldHolder LoginRspInfo, CIceRspInfoFieldHolder RspInfo,
                              IntHolder SessionID, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        __checkTwowayOnly("ReqUserLogin");
        // The three holders are passed to end_ in the same order as the reply fields: login
        // record, reply record, session number.
        end_ReqUserLogin(LoginRspInfo, RspInfo, SessionID, begin_ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, __ctx, __explicitCtx, true, null));
    }

    /**
     * Async login; end_ReqUserLogin later takes three holders and this result.
     */
    @Override
    public AsyncResult begin_ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo)
    {
        return begin_ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, null, false, false, null);
    }

    @Override
    public AsyncResult begin_ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
                                          java.util.Map<String, String> __ctx)
    {
        return begin_ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, __ctx, true, false, null);
    }

    /**
     * Generic callback form; the callback must call end_ReqUserLogin with its own three holders.
     */
    @Override
    public AsyncResult begin_ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
                                          Callback __cb)
    {
        return begin_ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, null, false, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
                                          java.util.Map<String, String> __ctx,
                                          Callback __cb)
    {
        return begin_ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, __ctx, true, false, __cb);
    }

    /**
     * The typed callback is handed down unchanged as the CallbackBase.
     */
    @Override
    public AsyncResult begin_ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
                                          Callback_QdamIceTraderApi_ReqUserLogin __cb)
    {
        return begin_ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, null, false, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
                                          java.util.Map<String, String> __ctx,
                                          Callback_QdamIceTraderApi_ReqUserLogin __cb)
    {
        return begin_ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, __ctx, true, false, __cb);
    }

    /**
     * Lambda form; the response lambda receives the login record, the reply record and the session
     * number as an int.
     */
    @Override
    public AsyncResult begin_ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
            FunctionalCallback_QdamIceTraderApi_ReqUserLogin_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    @Override
    public AsyncResult begin_ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
            FunctionalCallback_QdamIceTraderApi_ReqUserLogin_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb,
            Functional_BoolCallback __sentCb)
    {
        return begin_ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    @Override
    public AsyncResult begin_ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
            java.util.Map<String, String> __ctx,
            FunctionalCallback_QdamIceTraderApi_ReqUserLogin_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    @Override
    public AsyncResult begin_ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
            java.util.Map<String, String> __ctx,
            FunctionalCallback_QdamIceTraderApi_ReqUserLogin_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb,
            Functional_BoolCallback __sentCb)
    {
        return begin_ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Callback object for the three-value login reply, which the one-argument base cannot carry.
     */
    private AsyncResult begin_ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
            java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous,
            FunctionalCallback_QdamIceTraderApi_ReqUserLogin_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb,
            Functional_BoolCallback __sentCb)
    {
        // A local class implementing the typed login callback interface.
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqUserLogin
        {
            public CB(FunctionalCallback_QdamIceTraderApi_ReqUserLogin_Response responseCb,
                      Functional_GenericCallback1<UserException> excb,
                      Functional_GenericCallback1<Ice.Exception> iceExceptionCb, Functional_BoolCallback sentCb)
            {
                // The base gets only a presence flag for the response lambda.
                super(responseCb != null, excb, iceExceptionCb, sentCb);
                __responseCb = responseCb;
            }

            /**
             * Called by the static hook with the three decoded values.
             */
            @Override
            public void response(CIceUserLoginField LoginRspInfo, CIceRspInfoField RspInfo,
                                 int SessionID)
            {
                // A null lambda means successful logins are not reported to the caller.
                if(__responseCb != null)
                {
                    __responseCb.apply(LoginRspInfo, RspInfo, SessionID);
                }
            }

            @Override
            public final void __completed(AsyncResult __result)
            {
                // Completion entry point that forwards to the static hook.
                QdamIceTraderApiPrxHelper.__ReqUserLogin_completed(this, __result);
            }

            /**
             * Final lambda field, set once in the constructor.
             */
            private final FunctionalCallback_QdamIceTraderApi_ReqUserLogin_Response __responseCb;
        }

        // Passes the callback object to the marshalling method.
        return begin_ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    /**
     * Marshals and sends the login request, which has three parameters and no leading session
     * number.
     */
    private AsyncResult begin_ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
                                           java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous,
                                           CallbackBase __cb)
    {
        // Refuses non-twoway proxies before the try, so this is thrown straight to the caller.
        __checkAsyncTwowayOnly("ReqUserLogin");
        OutgoingAsync __result = getOutgoingAsync("ReqUserLogin", __cb);
        try
        {
            // Normal, non-idempotent mode, together with the context choice and the synchronous
            // flag.
            __result.prepare("ReqUserLogin", OperationMode.Normal, __ctx,
                             __explicitCtx, __synchronous);
            final BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
            // The login record goes first, written by its own marshaller.
            CIceUserLoginField.__write(__os, ReqUserLogin);
            // Then an Ice identity, written with the standard Identity marshaller.
            Identity.__write(__os, ident);
            // Finally MaxSequenceNo as a 32-bit int. The order login record, identity, int must
            // match the server's signature.
            __os.writeInt(MaxSequenceNo);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Stored failures surface through end_ReqUserLogin or the exception callback.
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Waits for the login reply and decodes it into three holders, in the server's order.
     */
    @Override
    public void end_ReqUserLogin(com.obverex.orgClear.iceApi.icetrader.CIceUserLoginFieldHolder LoginRspInfo, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, Ice.IntHolder SessionID, Ice.AsyncResult __iresult)
        throws SessionError
    {
        // Confirms the result belongs to this proxy and to ReqUserLogin.
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, "ReqUserLogin");
        try
        {
            // Blocks; false marks a user-exception reply.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(SessionError __ex)
                {
                    throw __ex;
                }
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            IceInternal.BasicStream __is = __result.startReadParams();
            // The login reply record is read first, with the holder's old value offered to the
            // reader.
            LoginRspInfo.value = CIceUserLoginField.__read(__is, LoginRspInfo.value);
            // Then the general reply record.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            // The session number is read last, as an int; the other operations here all take an
            // int named SessionID as their first argument.
            SessionID.value = __is.readInt();
            // Closes the reply encapsulation after all three values are read.
            __result.endReadParams();
        }
        finally
        {
            if(__result != null)
            {
                // Stream buffers go back to the proxy on every path.
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion hook for login callbacks. It decodes into three private holders, then calls
     * exception or response on the callback.
     */
    public static void __ReqUserLogin_completed(_Callback_QdamIceTraderApi_ReqUserLogin __cb, Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        // A fresh holder for the login reply record.
        com.obverex.orgClear.iceApi.icetrader.CIceUserLoginFieldHolder LoginRspInfo = new com.obverex.orgClear.iceApi.icetrader.CIceUserLoginFieldHolder();
        // A fresh holder for the general reply record.
        com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo = new com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder();
        // A fresh int holder for the session number returned by the server.
        Ice.IntHolder SessionID = new Ice.IntHolder();
        try
        {
            // Decodes all three values or throws.
            __proxy.end_ReqUserLogin(LoginRspInfo, RspInfo, SessionID, __result);
        }
        catch(Ice.UserException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.LocalException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.SystemException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        // Passes the three decoded values, session number last.
        __cb.response(LoginRspInfo.value, RspInfo.value, SessionID.value);
    }

    /**
     * Blocking logout with the default context. It sends the session number and the logout record
     * and fills RspInfo.value with the reply record.
     */
    @Override
    public void ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo)
        throws SessionError
    {
        ReqUserLogout(SessionID, UserLogout, RspInfo, null, false);
    }

    @Override
    public void ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx)
        throws SessionError
    {
        ReqUserLogout(SessionID, UserLogout, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking body for logout.
     */
    private void ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        __checkTwowayOnly("ReqUserLogout");
        // Synchronous begin with no callback, then a blocking end_ into the caller's holder.
        end_ReqUserLogout(RspInfo, begin_ReqUserLogout(SessionID, UserLogout, __ctx, __explicitCtx, true, null));
    }

    /**
     * Async logout; complete it with end_ReqUserLogout and a holder.
     */
    @Override
    public Ice.AsyncResult begin_ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout)
    {
        return begin_ReqUserLogout(SessionID, UserLogout, null, false, false, null);
    }

    @Override
    public Ice.AsyncResult begin_ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, java.util.Map<String, String> __ctx)
    {
        return begin_ReqUserLogout(SessionID, UserLogout, __ctx, true, false, null);
    }

    @Override
    public Ice.AsyncResult begin_ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, Ice.Callback __cb)
    {
        return begin_ReqUserLogout(SessionID, UserLogout, null, false, false, __cb);
    }

    @Override
    public Ice.AsyncResult begin_ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_ReqUserLogout(SessionID, UserLogout, __ctx, true, false, __cb);
    }

    @Override
    public Ice.AsyncResult begin_ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, Callback_QdamIceTraderApi_ReqUserLogout __cb)
    {
        return begin_ReqUserLogout(SessionID, UserLogout, null, false, false, __cb);
    }

    @Override
    public Ice.AsyncResult begin_ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, java.util.Map<String, String> __ctx, Callback_QdamIceTraderApi_ReqUserLogout __cb)
    {
        return begin_ReqUserLogout(SessionID, UserLogout, __ctx, true, false, __cb);
    }

    /**
     * The lambda form uses the generic one-argument callback typed on the reply record, because
     * logout returns only that record.
     */
    @Override
    public Ice.AsyncResult begin_ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, IceInternal.Functional_GenericCallback1<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField> __responseCb, IceInternal.Functional_GenericCallback1<UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqUserLogout(SessionID, UserLogout, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    @Override
    public Ice.AsyncResult begin_ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, IceInternal.Functional_GenericCallback1<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField> __responseCb, IceInternal.Functional_GenericCallback1<UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_ReqUserLogout(SessionID, UserLogout, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    @Override
    public Ice.AsyncResult begin_ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, java.util.Map<String, String> __ctx, IceInternal.Functional_GenericCallback1<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField> __responseCb, IceInternal.Functional_GenericCallback1<UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqUserLogout(SessionID, UserLogout, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    @Override
    public Ice.AsyncResult begin_ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, java.util.Map<String, String> __ctx, IceInternal.Functional_GenericCallback1<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField> __responseCb, IceInternal.Functional_GenericCallback1<UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_ReqUserLogout(SessionID, UserLogout, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Wraps the lambdas in an anonymous one-argument base subclass; only __completed needs
     * supplying.
     */
    private Ice.AsyncResult begin_ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.Functional_GenericCallback1<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField> __responseCb, IceInternal.Functional_GenericCallback1<UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_ReqUserLogout(SessionID, UserLogout, __ctx, __explicitCtx, __synchronous, new Functional_TwowayCallbackArg1UE<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField>(__responseCb, __userExceptionCb, __exceptionCb, __sentCb)
        {
            @Override
            public final void __completed(Ice.AsyncResult __result)
            {
                // Routes completion to the static logout hook.
                QdamIceTraderApiPrxHelper.__ReqUserLogout_completed(this, __result);
            }
        });
    }

    /**
     * Marshals and sends the logout request.
     */
    private Ice.AsyncResult begin_ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly("ReqUserLogout");
        IceInternal.OutgoingAsync __result = getOutgoingAsync("ReqUserLogout", __cb);
        try
        {
            __result.prepare("ReqUserLogout", Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The session number goes first.
            __os.writeInt(SessionID);
            // The logout record goes second.
            CIceUserLogoutField.__write(__os, UserLogout);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Stored failures surface later through end_ or the exception callback.
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Waits for the logout reply and decodes the reply record into the holder.
     */
    @Override
    public void end_ReqUserLogout(com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, Ice.AsyncResult __iresult)
        throws SessionError
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, "ReqUserLogout");
        try
        {
            // Blocks; false means a user-exception reply.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(SessionError __ex)
                {
                    throw __ex;
                }
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            IceInternal.BasicStream __is = __result.startReadParams();
            // The only output is the reply record.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        }
        finally
        {
            if(__result != null)
            {
                // Stream buffers go back to the proxy whatever the outcome.
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion hook for logout callbacks.
     */
    public static void __ReqUserLogout_completed(Ice.TwowayCallbackArg1UE<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField> __cb, Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        // A fresh holder for each completion.
        com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo = new com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder();
        try
        {
            __proxy.end_ReqUserLogout(RspInfo, __result);
        }
        catch(Ice.UserException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.LocalException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.SystemException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        // Runs only after a successful decode.
        __cb.response(RspInfo.value);
    }

    /**
     * Blocking password update with the default context. It sends the session number and the
     * update record and fills RspInfo.value with the reply record.
     */
    @Override
    public void ReqUserPasswordUpdate(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField UserPasswordUpdate, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo)
        throws SessionError
    {
        ReqUserPasswordUpdate(SessionID, UserPasswordUpdate, RspInfo, null, false);
    }

    @Override
    public void ReqUserPasswordUpdate(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField UserPasswordUpdate, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx)
        throws SessionError
    {
        ReqUserPasswordUpdate(SessionID, UserPasswordUpdate, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking body for the password update.
     */
    private void ReqUserPasswordUpdate(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField UserPasswordUpdate, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        __checkTwowayOnly("ReqUserPasswordUpdate");
        // Synchronous begin with no callback, then a blocking end_ into the caller's holder.
        end_ReqUserPasswordUpdate(RspInfo, begin_ReqUserPasswordUpdate(SessionID, UserPasswordUpdate, __ctx, __explicitCtx, true, null));
    }

    /**
     * Async password update; complete it with end_ReqUserPasswordUpdate.
     */
    @Override
    public Ice.AsyncResult begin_ReqUserPasswordUpdate(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField UserPasswordUpdate)
    {
        return begin_ReqUserPasswordUpdate(SessionID, UserPasswordUpdate, null, false, false, null);
    }

    @Override
    public Ice.AsyncResult begin_ReqUserPasswordUpdate(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField UserPasswordUpdate, java.util.Map<String, String> __ctx)
    {
        return begin_ReqUserPasswordUpdate(SessionID, UserPasswordUpdate, __ctx, true, false, null);
    }

    @Override
    public Ice.AsyncResult begin_ReqUserPasswordUpdate(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField UserPasswordUpdate, Ice.Callback __cb)
    {
        return begin_ReqUserPasswordUpdate(SessionID, UserPasswordUpdate, null, false, false, __cb);
    }

    @Override
    public Ice.AsyncResult begin_ReqUserPasswordUpdate(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField UserPasswordUpdate, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_ReqUserPasswordUpdate(SessionID, UserPasswordUpdate, __ctx, true, false, __cb);
    }

    @Override
    public Ice.AsyncResult begin_ReqUserPasswordUpdate(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField UserPasswordUpdate, Callback_QdamIceTraderApi_ReqUserPasswordUpdate __cb)
    {
        return begin_ReqUserPasswordUpdate(SessionID, UserPasswordUpdate, null, false, false, __cb);
    }

    @Override
    public Ice.AsyncResult begin_ReqUserPasswordUpdate(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField UserPasswordUpdate, java.util.Map<String, String> __ctx, Callback_QdamIceTraderApi_ReqUserPasswordUpdate __cb)
    {
        return begin_ReqUserPasswordUpdate(SessionID, UserPasswordUpdate, __ctx, true, false, __cb);
    }

    /**
     * Lambda form using the generic one-argument callback typed on the reply record.
     */
    @Override
    public Ice.AsyncResult begin_ReqUserPasswordUpdate(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField UserPasswordUpdate, IceInternal.Functional_GenericCallback1<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField> __responseCb, IceInternal.Functional_GenericCallback1<UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqUserPasswordUpdate(SessionID, UserPasswordUpdate, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    @Override
    public Ice.AsyncResult begin_ReqUserPasswordUpdate(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField UserPasswordUpdate, IceInternal.Functional_GenericCallback1<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField> __responseCb, IceInternal.Functional_GenericCallback1<UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_ReqUserPasswordUpdate(SessionID, UserPasswordUpdate, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    @Override
    public Ice.AsyncResult begin_ReqUserPasswordUpdate(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField UserPasswordUpdate, java.util.Map<String, String> __ctx, IceInternal.Functional_GenericCallback1<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField> __responseCb, IceInternal.Functional_GenericCallback1<UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqUserPasswordUpdate(SessionID, UserPasswordUpdate, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    @Override
    public Ice.AsyncResult begin_ReqUserPasswordUpdate(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField UserPasswordUpdate, java.util.Map<String, String> __ctx, IceInternal.Functional_GenericCallback1<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField> __responseCb, IceInternal.Functional_GenericCallback1<UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_ReqUserPasswordUpdate(SessionID, UserPasswordUpdate, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Anonymous subclass of the one-argument base; only the completion routing is added.
     */
    private Ice.AsyncResult begin_ReqUserPasswordUpdate(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField UserPasswordUpdate, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.Functional_GenericCallback1<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField> __responseCb, IceInternal.Functional_GenericCallback1<UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_ReqUserPasswordUpdate(SessionID, UserPasswordUpdate, __ctx, __explicitCtx, __synchronous, new Functional_TwowayCallbackArg1UE<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField>(__responseCb, __userExceptionCb, __exceptionCb, __sentCb)
        {
            @Override
            public final void __completed(Ice.AsyncResult __result)
            {
                // Forwards completion to the static password-update hook.
                QdamIceTraderApiPrxHelper.__ReqUserPasswordUpdate_completed(this, __result);
            }
        });
    }

    /**
     * Marshals and sends the password update.
     */
    private Ice.AsyncResult begin_ReqUserPasswordUpdate(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField UserPasswordUpdate, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly("ReqUserPasswordUpdate");
        IceInternal.OutgoingAsync __result = getOutgoingAsync("ReqUserPasswordUpdate", __cb);
        try
        {
            __result.prepare("ReqUserPasswordUpdate", Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The session number goes first.
            __os.writeInt(SessionID);
            // The update record goes second.
            CIceUserPasswordUpdateField.__write(__os, UserPasswordUpdate);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Stored failures are reported later through end_ or the exception callback.
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Waits for the password-update reply and decodes it into the holder.
     */
    @Override
    public void end_ReqUserPasswordUpdate(com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, Ice.AsyncResult __iresult)
        throws SessionError
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, "ReqUserPasswordUpdate");
        try
        {
            // False signals a user-exception reply.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(SessionError __ex)
                {
                    throw __ex;
                }
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            IceInternal.BasicStream __is = __result.startReadParams();
            // Reads the single reply record.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        }
        finally
        {
            if(__result != null)
            {
                // Stream buffers go back to the proxy on every path.
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion hook for password-update callbacks.
     */
    public static void __ReqUserPasswordUpdate_completed(Ice.TwowayCallbackArg1UE<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField> __cb, Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        // A per-completion holder for the reply record.
        com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo = new com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder();
        try
        {
            __proxy.end_ReqUserPasswordUpdate(RspInfo, __result);
        }
        catch(Ice.UserException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.LocalException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.SystemException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        // Reached only after a successful decode.
        __cb.response(RspInfo.value);
    }

    /**
     * Checked cast: asks the remote object whether it implements this interface's type id and
     * returns a proxy of this class if it does, or null if it does not. This needs a round trip to
     * the server.
     */
    public static QdamIceTraderApiPrx checkedCast(Ice.ObjectPrx __obj)
    {
        return (QdamIceTraderApiPrx)checkedCastImpl(__obj, ice_staticId(), QdamIceTraderApiPrx.class, QdamIceTraderApiPrxHelper.class);
    }

    /**
     * Checked cast that sends the given context with the remote type check.
     */
    public static QdamIceTraderApiPrx checkedCast(Ice.ObjectPrx __obj, java.util.Map<String, String> __ctx)
    {
        return (QdamIceTraderApiPrx)checkedCastImpl(__obj, __ctx, ice_staticId(), QdamIceTraderApiPrx.class, QdamIceTraderApiPrxHelper.class);
    }

    /**
     * Checked cast on the named facet of the target object instead of its default facet.
     */
    public static QdamIceTraderApiPrx checkedCast(Ice.ObjectPrx __obj, String __facet)
    {
        return (QdamIceTraderApiPrx)checkedCastImpl(__obj, __facet, ice_staticId(), QdamIceTraderApiPrx.class, QdamIceTraderApiPrxHelper.class);
    }

    /**
     * Checked cast on a named facet, sending the given context with the type check.
     */
    public static QdamIceTraderApiPrx checkedCast(Ice.ObjectPrx __obj, String __facet, java.util.Map<String, String> __ctx)
    {
        return (QdamIceTraderApiPrx)checkedCastImpl(__obj, __facet, __ctx, ice_staticId(), QdamIceTraderApiPrx.class, QdamIceTraderApiPrxHelper.class);
    }

    /**
     * Unchecked cast: builds a proxy of this class without contacting the server, so a wrong
     * target type only shows up when an operation fails.
     */
    public static QdamIceTraderApiPrx uncheckedCast(Ice.ObjectPrx __obj)
    {
        return (QdamIceTraderApiPrx)uncheckedCastImpl(__obj, QdamIceTraderApiPrx.class, QdamIceTraderApiPrxHelper.class);
    }

    /**
     * Unchecked cast to the named facet, also without contacting the server.
     */
    public static QdamIceTraderApiPrx uncheckedCast(Ice.ObjectPrx __obj, String __facet)
    {
        return (QdamIceTraderApiPrx)uncheckedCastImpl(__obj, __facet, QdamIceTraderApiPrx.class, QdamIceTraderApiPrxHelper.class);
    }

    /**
     * Type ids this proxy answers to, base type first. ice_staticId reads index 1, so the order
     * matters.
     */
    public static final String[] __ids =
    {
        "::Ice::Object",
        "::QdamIceTrader::QdamIceTraderApi"
    };
    /**
     * Serialization version marker for the proxy class.
     */
    public static final long serialVersionUID = 0L;

    /**
     * The service's own type id, used by the checked casts for the remote type check.
     */
    public static String ice_staticId()
    {
        // Index 1 is the service type; index 0 is the base object type.
        return __ids[1];
    }

    /**
     * Writes a proxy of this type to an Ice stream, for use as a parameter or member in other
     * messages.
     */
    public static void __write(IceInternal.BasicStream __os, QdamIceTraderApiPrx v)
    {
        __os.writeProxy(v);
    }

    /**
     * Reads a proxy from an Ice stream and returns it as this type, or null when the stream holds
     * a null proxy.
     */
    public static QdamIceTraderApiPrx __read(IceInternal.BasicStream __is)
    {
        // Reads the generic proxy, which may be null.
        Ice.ObjectPrx proxy = __is.readProxy();
        // A null proxy on the wire maps to a null return instead of an empty helper.
        if(proxy != null)
        {
            // A new helper object takes on the identity and settings of the proxy that was read.
            QdamIceTraderApiPrxHelper result = new QdamIceTraderApiPrxHelper();
            // Copies the read proxy's state into the helper, so it targets the same object.
            result.__copyFrom(proxy);
            return result;
        }
        // Null result for a null proxy on the stream.
        return null;
    }
}
