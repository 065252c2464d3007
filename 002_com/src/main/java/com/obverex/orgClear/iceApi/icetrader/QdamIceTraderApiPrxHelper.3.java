package com.obverex.orgClear.iceApi.icetrader;

import Ice.AsyncResult;
import Ice.ObjectPrxHelperBase;

/**
 * Client-side proxy for QdamIceTraderApiPrx. Each operation comes as a blocking call, a set of
 * begin_ overloads, a matching end_ that reads the reply, and a static completion hook that turns
 * a finished call into callback invocations.
 */
public final class QdamIceTraderApiPrxHelper extends ObjectPrxHelperBase
    implements QdamIceTraderApiPrx
{
    @SuppressWarnings("deprecation")
    public static void
    __ReqQryExchange_completed(_Callback_QdamIceTraderApi_ReqQryExchange __cb, AsyncResult __result)
    {
        // The cast requires that the result was started on a QdamIceTraderApiPrx proxy; any other
        // proxy type throws ClassCastException here, outside the catch blocks below.
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        // Fresh holders are filled by end_ and passed to response only when end_ returned
        // normally.
        CIceExchangeSeqHolder Exchanges = new CIceExchangeSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
            // end_ either fills both holders or throws; it never returns with only one of them
            // read.
            __proxy.end_ReqQryExchange(Exchanges, RspInfo, __result);
        }
        catch(Ice.UserException ex)
        {
            // Each handler returns at once, so response is never called after exception for the
            // same call.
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
            // Only UserException, LocalException and SystemException reach the callback; any other
            // runtime exception propagates to whoever invoked completion.
            __cb.exception(ex);
            return;
        }
        __cb.response(Exchanges.value, RspInfo.value);
    }

    @Override
    public void ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, CIceInstrumentSeqHolder Instruments, CIceRspInfoFieldHolder RspInfo)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        // The flag false marks that no context was supplied, as distinct from the overload below
        // where the caller passed one, even a null map.
        ReqQryInstrument(SessionID, QryInstrument, Instruments, RspInfo, null, false);
    }

    @Override
    public void ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, CIceInstrumentSeqHolder Instruments, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        ReqQryInstrument(SessionID, QryInstrument, Instruments, RspInfo, __ctx, true);
    }

    private void
    ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, CIceInstrumentSeqHolder Instruments, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        // The blocking form is refused on proxies that cannot carry a reply, before anything is
        // sent.
        __checkTwowayOnly("ReqQryInstrument");
        // __synchronous is true and no callback is attached; end_ then blocks until the reply or
        // failure arrives and fills the holders.
        end_ReqQryInstrument(Instruments, RspInfo, begin_ReqQryInstrument(SessionID, QryInstrument, __ctx, __explicitCtx, true, null));
    }

    @Override
    public Ice.AsyncResult begin_ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument)
    {
        // Every public begin_ overload funnels into the private begin_, differing only in whether
        // a context was given (the explicit-context flag) and which callback form is attached;
        // __synchronous is always false here.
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

    @Override
    public Ice.AsyncResult begin_ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, FunctionalCallback_QdamIceTraderApi_ReqQryInstrument_Response __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        // Functional overloads without a sent callback pass null for it.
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

    private Ice.AsyncResult
    begin_ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, FunctionalCallback_QdamIceTraderApi_ReqQryInstrument_Response __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        // Adapts the separate response, user-exception, exception and sent callbacks into one
        // callback object whose completion runs __ReqQryInstrument_completed.
        class CB extends IceInternal.Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryInstrument
        {
            private final FunctionalCallback_QdamIceTraderApi_ReqQryInstrument_Response __responseCb;

            public CB(FunctionalCallback_QdamIceTraderApi_ReqQryInstrument_Response responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> exceptionCb, IceInternal.Functional_BoolCallback sentCb)
            {
                // The base class is told only whether a response callback exists, not given the
                // callback itself; the response is delivered by this class.
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                this.__responseCb = responseCb;
            }

            @Override
            public void response(CIceInstrumentField[] Instruments, CIceRspInfoField RspInfo)
            {
                // A null response callback makes a successful reply a no-op rather than an error.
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

    private Ice.AsyncResult
    begin_ReqQryInstrument(int SessionID, CIceQryInstrumentField QryInstrument, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        // Unlike the blocking form, this check runs for every asynchronous start as well.
        __checkAsyncTwowayOnly("ReqQryInstrument");
        IceInternal.OutgoingAsync __result = getOutgoingAsync("ReqQryInstrument", __cb);
        try
        {
            // The operation name and Normal mode sent here must match what the server dispatches
            // on.
            __result.prepare("ReqQryInstrument", Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // Parameters are written in a fixed order, SessionID then QryInstrument; the server
            // reads them in that order, so reordering these lines breaks the call.
            __os.writeInt(SessionID);
            CIceQryInstrumentField.__write(__os, QryInstrument);
            __result.endWriteParams();
            // A failure while preparing, marshalling or sending is recorded in the result instead
            // of being thrown; the caller sees it from end_ or through the callback.
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        // Returned on success and on abort alike, so callers always get a result to pass to end_.
        return __result;
    }

    @Override
    public void end_ReqQryInstrument(CIceInstrumentSeqHolder Instruments, CIceRspInfoFieldHolder RspInfo, Ice.AsyncResult __iresult)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        // Rejects a result that was not started on this proxy for ReqQryInstrument, so results
        // cannot be crossed between operations.
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, "ReqQryInstrument");
        try
        {
            // A false return means the server answered with a user exception rather than
            // out-parameters.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(com.obverex.orgClear.iceApi.icetrader.SessionError __ex)
                {
                    // SessionError is the only user exception this operation declares, so it
                    // passes through unchanged.
                    throw __ex;
                }
                catch(Ice.UserException __ex)
                {
                    // Any other user exception is wrapped, keeping its Ice name, so end_ never
                    // throws an undeclared checked exception.
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            IceInternal.BasicStream __is = __result.startReadParams();
            // Out-parameters are read in the order the server writes them: the instrument sequence
            // first, then RspInfo.
            Instruments.value = CIceInstrumentSeqHelper.read(__is);
            // The holder's current value is handed to the reader, which may reuse it as the
            // target.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        }
        finally
        {
            if(__result != null)
            {
                // Runs whether reading succeeded or threw, so buffer caching does not depend on
                // the outcome.
                __result.cacheMessageBuffers();
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static void
    __ReqQryInstrument_completed(_Callback_QdamIceTraderApi_ReqQryInstrument __cb, AsyncResult __result)
    {
        // Same contract as __ReqQryExchange_completed: exceptions go to exception, success goes to
        // response, never both.
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        CIceInstrumentSeqHolder Instruments = new CIceInstrumentSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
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
        // Reached only when end_ returned normally, so both holder values come from the reply.
        __cb.response(Instruments.value, RspInfo.value);
    }

    @Override
    public void ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, CIceInvestorSeqHolder Investors, CIceRspInfoFieldHolder RspInfo)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        // ReqQryInvestor mirrors ReqQryInstrument; the same rules on context flags, parameter
        // order and reply handling apply.
        ReqQryInvestor(SessionID, QryInvestor, Investors, RspInfo, null, false);
    }

    @Override
    public void ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, CIceInvestorSeqHolder Investors, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        ReqQryInvestor(SessionID, QryInvestor, Investors, RspInfo, __ctx, true);
    }

    private void
    ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, CIceInvestorSeqHolder Investors, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        __checkTwowayOnly("ReqQryInvestor");
        // Blocking form: start with __synchronous true and no callback, then wait in end_.
        end_ReqQryInvestor(Investors, RspInfo, begin_ReqQryInvestor(SessionID, QryInvestor, __ctx, __explicitCtx, true, null));
    }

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

    private Ice.AsyncResult
    begin_ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, FunctionalCallback_QdamIceTraderApi_ReqQryInvestor_Response __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        // Same adapter as for ReqQryInstrument, but completion routes to
        // __ReqQryInvestor_completed.
        class CB extends IceInternal.Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryInvestor
        {
            private final FunctionalCallback_QdamIceTraderApi_ReqQryInvestor_Response __responseCb;

            public CB(FunctionalCallback_QdamIceTraderApi_ReqQryInvestor_Response responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> exceptionCb, IceInternal.Functional_BoolCallback sentCb)
            {
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                this.__responseCb = responseCb;
            }

            @Override
            public void response(CIceInvestorField[] Investors, CIceRspInfoField RspInfo)
            {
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

    private Ice.AsyncResult
    begin_ReqQryInvestor(int SessionID, CIceQryInvestorField QryInvestor, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly("ReqQryInvestor");
        IceInternal.OutgoingAsync __result = getOutgoingAsync("ReqQryInvestor", __cb);
        try
        {
            __result.prepare("ReqQryInvestor", Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // SessionID is written before QryInvestor; the server expects this order.
            __os.writeInt(SessionID);
            CIceQryInvestorField.__write(__os, QryInvestor);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Errors during the start are recorded in the result and surface at end_ or in the
            // callback.
            __result.abort(__ex);
        }
        return __result;
    }

    @Override
    public void end_ReqQryInvestor(CIceInvestorSeqHolder Investors, CIceRspInfoFieldHolder RspInfo, Ice.AsyncResult __iresult)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        // Fails if the result came from another operation or another proxy.
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, "ReqQryInvestor");
        try
        {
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
                    // Undeclared user exceptions are wrapped so that only SessionError escapes as
                    // itself.
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            IceInternal.BasicStream __is = __result.startReadParams();
            // The investor sequence is read before RspInfo, matching the reply layout.
            Investors.value = CIceInvestorSeqHelper.read(__is);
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

    @SuppressWarnings("deprecation")
    public static void
    __ReqQryInvestor_completed(_Callback_QdamIceTraderApi_ReqQryInvestor __cb, AsyncResult __result)
    {
        // The cast assumes the call was started on a QdamIceTraderApiPrx proxy.
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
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
        // Called only after end_ returned without throwing.
        __cb.response(Investors.value, RspInfo.value);
    }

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

    private void
    ReqQryInvestorAccount(int SessionID, CIceQryInvestorAccountField QryInvestorAccount, CIceInvestorAccountSeqHolder InvestorAccounts, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws com.obverex.orgClear.iceApi.icetrader.SessionError
    {
        // The same two-way check guards the blocking ReqQryInvestorAccount before anything is
        // sent.
        __checkTwowayOnly("ReqQryInvestorAccount");
        end_ReqQryInvestorAccount(InvestorAccounts, RspInfo, begin_ReqQryInvestorAccount(SessionID, QryInvestorAccount, __ctx, __explicitCtx, true, null));
    }

}
