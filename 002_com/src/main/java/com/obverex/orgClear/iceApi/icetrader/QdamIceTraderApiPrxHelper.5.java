package com.obverex.orgClear.iceApi.icetrader;

import Ice.AsyncResult;
import Ice.Callback;
import Ice.ObjectPrxHelperBase;
import Ice.OperationMode;
import Ice.UserException;

import IceInternal.BasicStream;
import IceInternal.CallbackBase;
import IceInternal.Functional_BoolCallback;
import IceInternal.Functional_GenericCallback1;
import IceInternal.Functional_TwowayCallbackUE;
import IceInternal.OutgoingAsync;

/**
 * Client proxy for QdamIceTraderApi. Each operation offers a blocking form, begin_ overloads for
 * asynchronous use, an end_ method that collects the results, and a static completion helper for
 * callbacks. All begin_ overloads funnel into two private methods.
 */
public final class QdamIceTraderApiPrxHelper extends ObjectPrxHelperBase implements QdamIceTraderApiPrx
{
    public AsyncResult begin_ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin, java.util.Map<String, String> __ctx, Callback __cb)
    {
        // Passing a context map sets __explicitCtx to true, so that map is sent with the request.
        // Overloads without a map pass null and false, so the proxy's own context is used.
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
     * Wraps the three functional callbacks and the optional sent callback in a local CB. The
     * request itself is then issued through the CallbackBase overload.
     */
    private AsyncResult begin_ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorMargin_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryInvestorMargin
        {
            public CB(FunctionalCallback_QdamIceTraderApi_ReqQryInvestorMargin_Response responseCb, Functional_GenericCallback1<UserException> userExceptionCb, Functional_GenericCallback1<Ice.Exception> exceptionCb, Functional_BoolCallback sentCb)
            {
                // The base class is told whether a response callback exists, and a null callback
                // is accepted. In that case the reply is still decoded, but nothing is delivered.
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                __responseCb = responseCb;
            }

            @Override
            public void response(CIceInvestorMarginField[] InvestorMargins, CIceRspInfoField RspInfo)
            {
                if(__responseCb != null)
                {
                    __responseCb.apply(InvestorMargins, RspInfo);
                }
            }

            /**
             * Called by the Ice runtime when the call completes. It delegates to the static helper
             * so the end_ and exception mapping live in one place.
             */
            public final void __completed(AsyncResult __result)
            {
                QdamIceTraderApiPrxHelper.__ReqQryInvestorMargin_completed(this, __result);
            }

            final private FunctionalCallback_QdamIceTraderApi_ReqQryInvestorMargin_Response __responseCb;
        }

        return begin_ReqQryInvestorMargin(SessionID, QryInvestorMargin, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    private AsyncResult begin_ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, CallbackBase __cb)
    {
        // The operation returns data, so a oneway or datagram proxy is refused here, before any
        // request is built.
        __checkAsyncTwowayOnly("ReqQryInvestorMargin");
        OutgoingAsync __result = getOutgoingAsync("ReqQryInvestorMargin", __cb);
        try
        {
            // The writes must keep this order: SessionID first, then the query struct. The
            // receiving side reads the parameters in the same sequence, so reordering or inserting
            // a write corrupts the request.
            __result.prepare("ReqQryInvestorMargin", OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            __os.writeInt(SessionID);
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

    public void end_ReqQryInvestorMargin(CIceInvestorMarginSeqHolder InvestorMargins, CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult)
        throws SessionError
    {
        // This rejects an AsyncResult that came from another proxy or another operation, so end_
        // is only ever paired with a begin_ of ReqQryInvestorMargin on this proxy.
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryInvestorMargin");
        try
        {
            // __wait blocks until the reply arrives. It returns false only when the server
            // answered with a user exception, so the normal result parameters are read only after
            // a successful reply.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(SessionError __ex)
                {
                    // SessionError is the only user exception this operation declares, and it
                    // passes through unchanged. Any other user exception is wrapped in
                    // Ice.UnknownUserException and keeps its Ice type name.
                    throw __ex;
                }
                catch(UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            // The sequence is read before RspInfo because the reply carries them in that order.
            // Swapping these reads breaks decoding.
            BasicStream __is = __result.startReadParams();
            InvestorMargins.value = CIceInvestorMarginSeqHelper.read(__is);
            // The holder's current value is handed to __read, so whatever the caller left in
            // RspInfo.value goes into the read.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        }
        finally
        {
            // The finally block runs on success and on every exception path, so the message
            // buffers are handed back for caching however the call ends.
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Converts a finished call into callback invocations. The end_ outcome goes to exception or to
     * response, never to both. Each catch returns early so response is not called after a failure.
     */
    public static void __ReqQryInvestorMargin_completed(_Callback_QdamIceTraderApi_ReqQryInvestorMargin __cb, AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        // Fresh holders are made for each completion, so concurrent calls never share output
        // objects.
        CIceInvestorMarginSeqHolder InvestorMargins = new CIceInvestorMarginSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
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
        __cb.response(InvestorMargins.value, RspInfo.value);
    }

    public void ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, CIceInvestorPositionSeqHolder InvestorPositions, CIceRspInfoFieldHolder RspInfo)
        throws SessionError
    {
        // A null context with __explicitCtx false means the proxy's default context goes with the
        // request.
        ReqQryInvestorPosition(SessionID, QryInvestorPosition, InvestorPositions, RspInfo, null, false);
    }

    public void ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, CIceInvestorPositionSeqHolder InvestorPositions, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx)
        throws SessionError
    {
        ReqQryInvestorPosition(SessionID, QryInvestorPosition, InvestorPositions, RspInfo, __ctx, true);
    }

    private void ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, CIceInvestorPositionSeqHolder InvestorPositions, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        // Checked before begin_, so a oneway proxy fails at once instead of after a request has
        // been queued.
        __checkTwowayOnly("ReqQryInvestorPosition");
        // The blocking call is begin_ with __synchronous true and no callback, followed directly
        // by end_. end_ blocks until the reply arrives or throws.
        end_ReqQryInvestorPosition(InvestorPositions, RspInfo, begin_ReqQryInvestorPosition(SessionID, QryInvestorPosition, __ctx, __explicitCtx, true, null));
    }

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

    private AsyncResult begin_ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorPosition_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        // Same adapter as for margins. It relays decoded positions and RspInfo to the functional
        // response callback, if one was given.
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryInvestorPosition
        {
            public CB(FunctionalCallback_QdamIceTraderApi_ReqQryInvestorPosition_Response responseCb, Functional_GenericCallback1<UserException> userExceptionCb, Functional_GenericCallback1<Ice.Exception> exceptionCb, Functional_BoolCallback sentCb)
            {
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                __responseCb = responseCb;
            }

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

            final private FunctionalCallback_QdamIceTraderApi_ReqQryInvestorPosition_Response __responseCb;
        }

        return begin_ReqQryInvestorPosition(SessionID, QryInvestorPosition, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    private AsyncResult begin_ReqQryInvestorPosition(int SessionID, CIceQryInvestorPositionField QryInvestorPosition, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, CallbackBase __cb)
    {
        __checkAsyncTwowayOnly("ReqQryInvestorPosition");
        OutgoingAsync __result = getOutgoingAsync("ReqQryInvestorPosition", __cb);
        try
        {
            // The operation mode is Normal, so the runtime may not retry this call transparently
            // the way it could for an idempotent one.
            __result.prepare("ReqQryInvestorPosition", OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // Encoding order is SessionID, then the position query. It must match the parameter
            // order the server expects.
            __os.writeInt(SessionID);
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

    public void end_ReqQryInvestorPosition(CIceInvestorPositionSeqHolder InvestorPositions, CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult)
        throws SessionError
    {
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryInvestorPosition");
        try
        {
            // false means a user exception reply. Only SessionError is rethrown as is; any other
            // user exception becomes Ice.UnknownUserException.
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
            // Reads the position sequence first, then RspInfo, in the order the reply was encoded.
            BasicStream __is = __result.startReadParams();
            InvestorPositions.value = CIceInvestorPositionSeqHelper.read(__is);
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        }
        finally
        {
            // Buffers are released here on both the success and the failure path of end_.
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Delivers exactly one outcome: either exception, with an early return, or response with the
     * decoded values.
     */
    public static void __ReqQryInvestorPosition_completed(_Callback_QdamIceTraderApi_ReqQryInvestorPosition __cb, AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        CIceInvestorPositionSeqHolder InvestorPositions = new CIceInvestorPositionSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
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
        __cb.response(InvestorPositions.value, RspInfo.value);
    }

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

    private void ReqQryInvestorRelation(int SessionID, CIceQryInvestorRelationField QryInvestorRelation, CIceInvestorRelationSeqHolder InvestorRelations, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        // Refuses oneway proxies before sending, because the call must return relations and
        // RspInfo.
        __checkTwowayOnly("ReqQryInvestorRelation");
        // Blocking form built on begin_ and end_. Any SessionError from the server surfaces here
        // to the caller.
        end_ReqQryInvestorRelation(InvestorRelations, RspInfo, begin_ReqQryInvestorRelation(SessionID, QryInvestorRelation, __ctx, __explicitCtx, true, null));
    }

    public AsyncResult begin_ReqQryInvestorRelation(int SessionID, CIceQryInvestorRelationField QryInvestorRelation)
    {
        // A null context and null callback give a plain asynchronous call. The caller must later
        // pass the returned AsyncResult to end_ReqQryInvestorRelation.
        return begin_ReqQryInvestorRelation(SessionID, QryInvestorRelation, null, false, false, null);
    }

    public AsyncResult begin_ReqQryInvestorRelation(int SessionID, CIceQryInvestorRelationField QryInvestorRelation, java.util.Map<String, String> __ctx)
    {
        return begin_ReqQryInvestorRelation(SessionID, QryInvestorRelation, __ctx, true, false, null);
    }

    public AsyncResult begin_ReqQryInvestorRelation(int SessionID, CIceQryInvestorRelationField QryInvestorRelation, Callback __cb)
    {
        // A generic Ice.Callback is accepted without an explicit context. __explicitCtx false
        // leaves the proxy's context in effect.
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

}
