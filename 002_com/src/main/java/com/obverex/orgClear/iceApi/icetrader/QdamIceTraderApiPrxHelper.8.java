package com.obverex.orgClear.iceApi.icetrader;

import Ice.AsyncResult;
import Ice.Callback;
import Ice.FormatType;
import Ice.Identity;
import Ice.IntHolder;
import Ice.LocalException;
import Ice.ObjectPrxHelperBase;
import Ice.OperationMode;
import Ice.SystemException;
import Ice.UnknownUserException;
import Ice.UserException;

import IceInternal.BasicStream;
import IceInternal.CallbackBase;
import IceInternal.Functional_BoolCallback;
import IceInternal.Functional_GenericCallback1;
import IceInternal.Functional_TwowayCallbackUE;
import IceInternal.OutgoingAsync;

/**
 * Client-side proxy for QdamIceTraderApi. Every operation has a blocking form, several begin_
 * overloads, an end_ method that unmarshals results, and a static completion bridge used by typed
 * callbacks.
 */
public final class QdamIceTraderApiPrxHelper extends ObjectPrxHelperBase implements QdamIceTraderApiPrx
{
    private AsyncResult begin_ReqQryUser(int SessionID, CIceQryUserField QryUser,
                                         java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous,
                                         CallbackBase __cb)
    {
        // The operation returns values, so a proxy that cannot receive a reply (oneway or
        // datagram) is refused before any request is built.
        __checkAsyncTwowayOnly("ReqQryUser");
        OutgoingAsync __result = getOutgoingAsync("ReqQryUser", __cb);
        try
        {
            __result.prepare("ReqQryUser", OperationMode.Normal, __ctx,
                             __explicitCtx, __synchronous);
            final BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
            // Parameters go on the wire in declaration order: SessionID, then the QryUser struct.
            // The server reads them in this same order.
            __os.writeInt(SessionID);
            CIceQryUserField.__write(__os, QryUser);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // A failure while preparing, marshalling or sending is stored in the result rather
            // than thrown. The caller sees it only when end_ReqQryUser is called.
            __result.abort(__ex);
        }
        return __result;
    }

    @Override
    public void end_ReqQryUser(CIceUserSeqHolder Users, CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult)
        throws SessionError
    {
        // Rejects an AsyncResult that was not started by this proxy for ReqQryUser, so a result
        // cannot be paired with the wrong end_ method.
        final OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryUser");
        try
        {
            // __wait() returns false when the reply carries a user exception instead of results,
            // so results must not be read on that path.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(SessionError __ex)
                {
                    // SessionError is the one declared user exception and reaches the caller
                    // unchanged.
                    throw __ex;
                }
                catch(UserException __ex)
                {
                    // The signature declares only SessionError, so any other user exception from
                    // the server is wrapped as UnknownUserException rather than escaping
                    // unchecked.
                    throw new UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            // Results are read in the order the server writes them: the user sequence first, then
            // RspInfo. Swapping the reads would misparse the reply.
            final BasicStream __is = __result.startReadParams();
            Users.value = CIceUserSeqHelper.read(__is);
            // The holder's current value is passed in, so a caller may pre-set RspInfo.value
            // before the call.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        }
        finally
        {
            if(__result != null)
            {
                // Runs on success and on every exception path, so the message buffers are handed
                // back even when the call fails.
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Static completion bridge for callback-style calls. It runs end_ReqQryUser and routes its
     * outcome to exactly one of exception() or response().
     */
    public static void __ReqQryUser_completed(_Callback_QdamIceTraderApi_ReqQryUser __cb, AsyncResult __result)
    {
        final QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        // Fresh holders per completion, so concurrent calls never share output objects.
        final CIceUserSeqHolder Users = new CIceUserSeqHolder();
        final CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
            __proxy.end_ReqQryUser(Users, RspInfo, __result);
        }
        catch(UserException __ex)
        {
            __cb.exception(__ex);
            // Each catch returns, so response() is never invoked after a failure.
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
        // Reached only when end_ReqQryUser returned without throwing.
        __cb.response(Users.value, RspInfo.value);
    }

    @Override
    public void ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor,
                                   CIceUserInvestorSeqHolder UserInvestors, CIceRspInfoFieldHolder RspInfo)
        throws SessionError
    {
        // __explicitCtx false means no per-call context map was supplied by the caller.
        ReqQryUserInvestor(SessionID, QryUserInvestor, UserInvestors, RspInfo, null, false);
    }

    @Override
    public void ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor,
                                   CIceUserInvestorSeqHolder UserInvestors, CIceRspInfoFieldHolder RspInfo,
                                   java.util.Map<String, String> __ctx)
        throws SessionError
    {
        // __explicitCtx true marks __ctx as caller-supplied, even when the map itself is null.
        ReqQryUserInvestor(SessionID, QryUserInvestor, UserInvestors, RspInfo, __ctx, true);
    }

    /**
     * Blocking form: starts the call with __synchronous true and no callback, then waits in end_
     * on the same thread. SessionError is the only user exception that can leave it.
     */
    private void ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor,
                                    CIceUserInvestorSeqHolder UserInvestors, CIceRspInfoFieldHolder RspInfo,
                                    java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        // Checked here as well as in begin_, so a oneway proxy fails before any request is
        // created.
        __checkTwowayOnly("ReqQryUserInvestor");
        end_ReqQryUserInvestor(UserInvestors, RspInfo, begin_ReqQryUserInvestor(SessionID, QryUserInvestor, __ctx, __explicitCtx, true, null));
    }

    @Override
    public AsyncResult begin_ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor)
    {
        // No context and no callback: the caller must collect the outcome with
        // end_ReqQryUserInvestor.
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
     * Wraps the functional callbacks in a typed callback so completion flows through
     * __ReqQryUserInvestor_completed.
     */
    private AsyncResult begin_ReqQryUserInvestor(int SessionID, CIceQryUserInvestorField QryUserInvestor,
            java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous,
            FunctionalCallback_QdamIceTraderApi_ReqQryUserInvestor_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb,
            Functional_BoolCallback __sentCb)
    {
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryUserInvestor
        {
            public CB(FunctionalCallback_QdamIceTraderApi_ReqQryUserInvestor_Response responseCb,
                      Functional_GenericCallback1<UserException> excb,
                      Functional_GenericCallback1<Ice.Exception> iceExceptionCb, Functional_BoolCallback sentCb)
            {
                // The base class is told whether a response callback exists. response() still
                // guards against null because it can be called regardless.
                super(responseCb != null, excb, iceExceptionCb, sentCb);
                __responseCb = responseCb;
            }

            @Override
            public void response(CIceUserInvestorField[] UserInvestors, CIceRspInfoField RspInfo)
            {
                if(__responseCb != null)
                {
                    __responseCb.apply(UserInvestors, RspInfo);
                }
            }

            @Override
            public final void __completed(AsyncResult __result)
            {
                // Delegates so that unmarshalling and exception routing stay in one static place
                // shared with the other callback styles.
                QdamIceTraderApiPrxHelper.__ReqQryUserInvestor_completed(this, __result);
            }

            private final FunctionalCallback_QdamIceTraderApi_ReqQryUserInvestor_Response __responseCb;
        }

        return begin_ReqQryUserInvestor(SessionID, QryUserInvestor, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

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
            // Wire order SessionID, then QryUserInvestor must match the order the server
            // unmarshals.
            __os.writeInt(SessionID);
            CIceQryUserInvestorField.__write(__os, QryUserInvestor);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Send-time failures are captured in the result and rethrown from
            // end_ReqQryUserInvestor, not from this method.
            __result.abort(__ex);
        }
        return __result;
    }

    @Override
    public void end_ReqQryUserInvestor(CIceUserInvestorSeqHolder UserInvestors, CIceRspInfoFieldHolder RspInfo,
                                       AsyncResult __iresult)
        throws SessionError
    {
        final OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryUserInvestor");
        try
        {
            // False means a user exception arrived. It is rethrown below before any out parameter
            // is touched, so the holders keep their prior values on failure.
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
                    // Only SessionError is declared, so other user exceptions are wrapped.
                    throw new UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            final BasicStream __is = __result.startReadParams();
            // Read order UserInvestors then RspInfo must mirror the server's write order.
            UserInvestors.value = CIceUserInvestorSeqHelper.read(__is);
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        }
        finally
        {
            if(__result != null)
            {
                // Returns the buffers whether unmarshalling succeeded or threw.
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion bridge for ReqQryUserInvestor callbacks. Exactly one of exception() or response()
     * is called per completion.
     */
    public static void __ReqQryUserInvestor_completed(_Callback_QdamIceTraderApi_ReqQryUserInvestor __cb,
                                                      AsyncResult __result)
    {
        final QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        // New holders per completion keep concurrent calls independent.
        final CIceUserInvestorSeqHolder UserInvestors = new CIceUserInvestorSeqHolder();
        final CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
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
        // Only reached when end_ReqQryUserInvestor completed without an exception.
        __cb.response(UserInvestors.value, RspInfo.value);
    }

    @Override
    public void ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
                             CIceUserLoginFieldHolder LoginRspInfo, CIceRspInfoFieldHolder RspInfo,
                             IntHolder SessionID)
        throws SessionError
    {
        ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, LoginRspInfo, RspInfo, SessionID, null, false);
    }

    @Override
    public void ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
                             CIceUserLoginFieldHolder LoginRspInfo, CIceRspInfoFieldHolder RspInfo,
                             IntHolder SessionID, java.util.Map<String, String> __ctx)
        throws SessionError
    {
        ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, LoginRspInfo, RspInfo, SessionID, __ctx, true);
    }

    /**
     * Blocking login: begins synchronously with no callback and collects LoginRspInfo, RspInfo and
     * SessionID through the holders in end_ReqUserLogin.
     */
    private void ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
                              CIceUserLoginFieldHolder LoginRspInfo, CIceRspInfoFieldHolder RspInfo,
                              IntHolder SessionID, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        __checkTwowayOnly("ReqUserLogin");
        // The SessionID holder is filled from the reply. It is the value the query operations
        // above take as their first parameter.
        end_ReqUserLogin(LoginRspInfo, RspInfo, SessionID, begin_ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, __ctx, __explicitCtx, true, null));
    }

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
     * Adapts the functional login callbacks to the typed callback interface. A null response
     * callback makes a successful reply a no-op.
     */
    private AsyncResult begin_ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
            java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous,
            FunctionalCallback_QdamIceTraderApi_ReqUserLogin_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb,
            Functional_BoolCallback __sentCb)
    {
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqUserLogin
        {
            public CB(FunctionalCallback_QdamIceTraderApi_ReqUserLogin_Response responseCb,
                      Functional_GenericCallback1<UserException> excb,
                      Functional_GenericCallback1<Ice.Exception> iceExceptionCb, Functional_BoolCallback sentCb)
            {
                // The flag tells the base class whether a response callback was supplied.
                super(responseCb != null, excb, iceExceptionCb, sentCb);
                __responseCb = responseCb;
            }

            @Override
            public void response(CIceUserLoginField LoginRspInfo, CIceRspInfoField RspInfo,
                                 int SessionID)
            {
                if(__responseCb != null)
                {
                    // SessionID arrives as a plain int here, not a holder, because callbacks
                    // receive values directly.
                    __responseCb.apply(LoginRspInfo, RspInfo, SessionID);
                }
            }

            @Override
            public final void __completed(AsyncResult __result)
            {
                QdamIceTraderApiPrxHelper.__ReqUserLogin_completed(this, __result);
            }

            private final FunctionalCallback_QdamIceTraderApi_ReqUserLogin_Response __responseCb;
        }

        return begin_ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    private AsyncResult begin_ReqUserLogin(CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,
                                           java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous,
                                           CallbackBase __cb)
    {
        // Login returns values, so it also requires a two-way proxy.
        __checkAsyncTwowayOnly("ReqUserLogin");
        OutgoingAsync __result = getOutgoingAsync("ReqUserLogin", __cb);
        try
        {
            __result.prepare("ReqUserLogin", OperationMode.Normal, __ctx,
                             __explicitCtx, __synchronous);
            final BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
            // Wire order is login struct, then Identity, then MaxSequenceNo. Reordering these
            // writes breaks compatibility with the server.
            CIceUserLoginField.__write(__os, ReqUserLogin);
            Identity.__write(__os, ident);
            __os.writeInt(MaxSequenceNo);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Failures before or during sending are recorded in the result and surface from
            // end_ReqUserLogin.
            __result.abort(__ex);
        }
        return __result;
    }
}
