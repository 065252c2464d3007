package com.obverex.orgClear.iceApi.icetrader;

import Ice.AsyncResult;
import Ice.Callback;
import Ice.ObjectPrxHelperBase;
import Ice.UnknownUserException;
import Ice.UserException;

import IceInternal.BasicStream;
import IceInternal.CallbackBase;
import IceInternal.Functional_BoolCallback;
import IceInternal.Functional_GenericCallback1;
import IceInternal.Functional_TwowayCallbackUE;
import IceInternal.OutgoingAsync;

/**
 * Client-side proxy for QdamIceTraderApi. Each operation has the same layers: a blocking call,
 * public begin_ overloads, private begin_ methods that build and send the request, end_ methods
 * that decode the reply, and a static _completed method that passes the outcome to a typed
 * callback.
 */
public final class QdamIceTraderApiPrxHelper extends ObjectPrxHelperBase implements QdamIceTraderApiPrx
{
    public AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount)
    {
        // No context and no callback. The caller must pass the result to end_ReqQryInvestorAccount
        // to get the outcome.
        return begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, null, false, false, null);
    }

    public AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, java.util.Map<String, String> __ctx)
    {
        return begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, __ctx, true, false, null);
    }

    /**
     * The generic Callback receives only the AsyncResult. It must call end_ReqQryInvestorAccount
     * itself to read the accounts and RspInfo.
     */
    public AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, Callback __cb)
    {
        return begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, null, false, false, __cb);
    }

    public AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, java.util.Map<String, String> __ctx, Callback __cb)
    {
        return begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, __ctx, true, false, __cb);
    }

    /**
     * The typed callback is completed through __ReqQryInvestorAccount_completed, which decodes the
     * reply before invoking it.
     */
    public AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, Callback_QdamIceTraderApi_ReqQryInvestorAccount __cb)
    {
        return begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, null, false, false, __cb);
    }

    public AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, java.util.Map<String, String> __ctx, Callback_QdamIceTraderApi_ReqQryInvestorAccount __cb)
    {
        return begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, __ctx, true, false, __cb);
    }

    /**
     * If no sent callback is supplied, none is passed down and no sent notification is delivered.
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
     * Wraps the three or four functional callbacks in a CallbackBase so they can share the common
     * send path below.
     */
    private AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorAccount_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        // This local class adapts the functional callbacks to the typed callback interface that
        // __ReqQryInvestorAccount_completed expects.
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryInvestorAccount
        {
            public CB(FunctionalCallback_QdamIceTraderApi_ReqQryInvestorAccount_Response responseCb, Functional_GenericCallback1<UserException> userExceptionCb, Functional_GenericCallback1<Ice.Exception> exceptionCb, Functional_BoolCallback sentCb)
            {
                // The base class receives only whether a response handler exists, not the handler
                // itself. The handler is kept here and checked again in response, so a null
                // handler is ignored and does not throw.
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                __responseCb = responseCb;
            }

            public void response(CIceInvestorAccountField[] InvestorAccounts, CIceRspInfoField RspInfo)
            {
                if(__responseCb != null)
                {
                    __responseCb.apply(InvestorAccounts, RspInfo);
                }
            }

            public final void __completed(AsyncResult __result)
            {
                // Routing through the static helper keeps decoding and exception dispatch in one
                // place for all callback styles.
                QdamIceTraderApiPrxHelper.__ReqQryInvestorAccount_completed(this, __result);
            }

            private final FunctionalCallback_QdamIceTraderApi_ReqQryInvestorAccount_Response __responseCb;
        }

        return begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    /**
     * Every public begin_ overload and the blocking call end up here, so any change to how the
     * request is encoded must be made in this method only.
     */
    private AsyncResult begin_ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, CallbackBase __cb)
    {
        // Throws before any request object exists when the proxy cannot carry a reply, for example
        // a oneway or datagram proxy. This failure reaches the caller directly rather than through
        // the AsyncResult.
        __checkAsyncTwowayOnly("ReqQryInvestorAccount");
        OutgoingAsync __result = getOutgoingAsync("ReqQryInvestorAccount", __cb);
        try
        {
            // __explicitCtx tells prepare whether the caller supplied a context. The overloads
            // without a map pass null and false, and the overloads with a map pass true even when
            // the map itself is null.
            __result.prepare("ReqQryInvestorAccount", Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // Parameters are written in declaration order, SessionID first and then the query
            // struct. The server reads them back in that order, so swapping these two lines would
            // make every request unreadable.
            __os.writeInt(SessionID);
            CIceQryInvestorAccountField.__write(__os, QryInvestorAccount);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // A failure while encoding or sending is stored in the result instead of being thrown.
            // The caller still gets an AsyncResult and sees the error from
            // end_ReqQryInvestorAccount or from the callback.
            __result.abort(__ex);
        }
        return __result;
    }

    public void end_ReqQryInvestorAccount(CIceInvestorAccountSeqHolder InvestorAccounts, CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult)
        throws SessionError
    {
        // Rejects an AsyncResult that came from a different proxy or a different operation, so
        // results cannot be ended against the wrong call.
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryInvestorAccount");
        try
        {
            // __wait blocks until the call finishes. It returns false when the reply carries a
            // user exception instead of out-parameters.
            if(!__result.__wait())
            {
                try
                {
                    // SessionError is the only user exception this operation declares, so it is
                    // rethrown unchanged. Any other user exception is wrapped in
                    // UnknownUserException, which keeps the throws clause accurate.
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
            // Out-parameters are read in the same order the server wrote them: the sequence first,
            // then RspInfo. Reordering these reads would misread the reply.
            InvestorAccounts.value = CIceInvestorAccountSeqHelper.read(__is);
            // The holder's current value is passed to __read so the decoder can fill it in place
            // instead of allocating a new object.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        }
        finally
        {
            // Message buffers are returned for reuse whether decoding succeeded or threw.
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion path for callback-style calls. It calls end_ on the proxy stored in the result
     * and reports exactly one outcome: either one exception call or one response call.
     */
    public static void __ReqQryInvestorAccount_completed(_Callback_QdamIceTraderApi_ReqQryInvestorAccount __cb, AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        CIceInvestorAccountSeqHolder InvestorAccounts = new CIceInvestorAccountSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
            // Fresh holders are used for each completion, so concurrent calls never share
            // out-parameters.
            __proxy.end_ReqQryInvestorAccount(InvestorAccounts, RspInfo, __result);
        }
        catch(UserException __ex)
        {
            __cb.exception(__ex);
            // These returns are needed. Without them, a failed call would also deliver null
            // results through response.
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
        __cb.response(InvestorAccounts.value, RspInfo.value);
    }

    /**
     * Blocking form of ReqQryInvestorFee. On return, InvestorFees and RspInfo hold the decoded
     * reply. The call throws SessionError if the server reports one.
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
     * Checks that the proxy is two-way, then runs the asynchronous path with __synchronous set to
     * true and no callback. end_ReqQryInvestorFee blocks until the reply arrives, so both calls
     * share one encoding and decoding path.
     */
    private void ReqQryInvestorFee(int SessionID, CIceQryInvestorFeeField QryInvestorFee, CIceInvestorFeeSeqHolder InvestorFees, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        __checkTwowayOnly("ReqQryInvestorFee");
        end_ReqQryInvestorFee(InvestorFees, RspInfo, begin_ReqQryInvestorFee(SessionID, QryInvestorFee, __ctx, __explicitCtx, true, null));
    }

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

    private AsyncResult begin_ReqQryInvestorFee(int SessionID, CIceQryInvestorFeeField QryInvestorFee, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorFee_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryInvestorFee
        {
            public CB(FunctionalCallback_QdamIceTraderApi_ReqQryInvestorFee_Response responseCb, Functional_GenericCallback1<UserException> userExceptionCb, Functional_GenericCallback1<Ice.Exception> exceptionCb, Functional_BoolCallback sentCb)
            {
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                __responseCb = responseCb;
            }

            public void response(CIceInvestorFeeField[] InvestorFees, CIceRspInfoField RspInfo)
            {
                if(__responseCb != null)
                {
                    __responseCb.apply(InvestorFees, RspInfo);
                }
            }

            public final void __completed(AsyncResult __result)
            {
                QdamIceTraderApiPrxHelper.__ReqQryInvestorFee_completed(this, __result);
            }

            private final FunctionalCallback_QdamIceTraderApi_ReqQryInvestorFee_Response __responseCb;
        }

        return begin_ReqQryInvestorFee(SessionID, QryInvestorFee, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    /**
     * Same sequence as the ReqQryInvestorAccount request: SessionID first, then the fee query
     * struct, with send failures stored in the result.
     */
    private AsyncResult begin_ReqQryInvestorFee(int SessionID, CIceQryInvestorFeeField QryInvestorFee, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, CallbackBase __cb)
    {
        __checkAsyncTwowayOnly("ReqQryInvestorFee");
        OutgoingAsync __result = getOutgoingAsync("ReqQryInvestorFee", __cb);
        try
        {
            __result.prepare("ReqQryInvestorFee", Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            __os.writeInt(SessionID);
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
     * Decodes the fee reply. The sequence is read before RspInfo, and any user exception other
     * than SessionError becomes UnknownUserException.
     */
    public void end_ReqQryInvestorFee(CIceInvestorFeeSeqHolder InvestorFees, CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult)
        throws SessionError
    {
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryInvestorFee");
        try
        {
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
            InvestorFees.value = CIceInvestorFeeSeqHelper.read(__is);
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
     * Calls response only when end_ReqQryInvestorFee succeeds. Every failure goes to exception
     * instead.
     */
    public static void __ReqQryInvestorFee_completed(_Callback_QdamIceTraderApi_ReqQryInvestorFee __cb, AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        CIceInvestorFeeSeqHolder InvestorFees = new CIceInvestorFeeSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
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
        __cb.response(InvestorFees.value, RspInfo.value);
    }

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
     * Blocking form of ReqQryInvestorMargin. It follows the same two-way check and begin/end
     * pairing as the other blocking calls.
     */
    private void ReqQryInvestorMargin(int SessionID, CIceQryInvestorMarginField QryInvestorMargin, CIceInvestorMarginSeqHolder InvestorMargins, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        __checkTwowayOnly("ReqQryInvestorMargin");
        end_ReqQryInvestorMargin(InvestorMargins, RspInfo, begin_ReqQryInvestorMargin(SessionID, QryInvestorMargin, __ctx, __explicitCtx, true, null));
    }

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


}
