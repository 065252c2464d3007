package com.obverex.orgClear.iceApi.icetrader;

import Ice.UserException;

import IceInternal.Functional_TwowayCallbackArg1UE;

public final class QdamIceTraderApiPrxHelper extends Ice.ObjectPrxHelperBase implements QdamIceTraderApiPrx
{
    @Override
    public void end_ReqUserLogin(com.obverex.orgClear.iceApi.icetrader.CIceUserLoginFieldHolder LoginRspInfo, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, Ice.IntHolder SessionID, Ice.AsyncResult __iresult)
        throws SessionError
    {
        // check rejects an AsyncResult that came from another proxy or from another operation, so
        // end_ReqUserLogin is only ever paired with its own begin call.
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, "ReqUserLogin");
        try
        {
            // __wait blocks until the reply arrives and returns false when the server answered
            // with a user exception rather than with results.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(SessionError __ex)
                {
                    // SessionError is the only user exception this operation declares, so it is
                    // passed on unchanged.
                    throw __ex;
                }
                catch(Ice.UserException __ex)
                {
                    // Any other user exception is outside the declared signature and is wrapped,
                    // keeping its type id, so callers only have to handle SessionError and runtime
                    // exceptions.
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            IceInternal.BasicStream __is = __result.startReadParams();
            // Decode order must match the order the server writes the results: the login struct,
            // then the response info, then the session id as a 32-bit int. Swapping any two of
            // these misreads every field after the swap.
            LoginRspInfo.value = CIceUserLoginField.__read(__is, LoginRspInfo.value);
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            SessionID.value = __is.readInt();
            __result.endReadParams();
        }
        finally
        {
            // The finally block hands the message buffers back for reuse whether decoding
            // succeeded or threw.
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion handler for callback-style login calls. Each failure kind goes to exception() and
     * returns at once, so response() runs only after all three outputs were decoded.
     */
    public static void __ReqUserLogin_completed(_Callback_QdamIceTraderApi_ReqUserLogin __cb, Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        // Fresh holders for each completion, so results from one call never carry into another.
        com.obverex.orgClear.iceApi.icetrader.CIceUserLoginFieldHolder LoginRspInfo = new com.obverex.orgClear.iceApi.icetrader.CIceUserLoginFieldHolder();
        com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo = new com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder();
        Ice.IntHolder SessionID = new Ice.IntHolder();
        try
        {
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
        __cb.response(LoginRspInfo.value, RspInfo.value, SessionID.value);
    }

    /**
     * Without a context map, null and false are passed, so the proxy's own context is used.
     */
    @Override
    public void ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo)
        throws SessionError
    {
        ReqUserLogout(SessionID, UserLogout, RspInfo, null, false);
    }

    /**
     * The explicit flag marks __ctx as supplied by the caller, so it is used instead of the
     * proxy's default context.
     */
    @Override
    public void ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx)
        throws SessionError
    {
        ReqUserLogout(SessionID, UserLogout, RspInfo, __ctx, true);
    }

    /**
     * Blocking form: starts the call with synchronous set and no callback, then waits in
     * end_ReqUserLogout. The twoway check runs first so a oneway proxy fails before any request is
     * written.
     */
    private void ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        __checkTwowayOnly("ReqUserLogout");
        end_ReqUserLogout(RspInfo, begin_ReqUserLogout(SessionID, UserLogout, __ctx, __explicitCtx, true, null));
    }

    /**
     * Every begin overload funnels into the private form with synchronous set to false. Only the
     * overloads that take a map pass the explicit-context flag as true.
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
     * Wraps the three lambdas and the optional sent callback in one callback object. Its
     * completion hook forwards to the static handler that decodes the reply.
     */
    private Ice.AsyncResult begin_ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.Functional_GenericCallback1<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField> __responseCb, IceInternal.Functional_GenericCallback1<UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_ReqUserLogout(SessionID, UserLogout, __ctx, __explicitCtx, __synchronous, new Functional_TwowayCallbackArg1UE<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField>(__responseCb, __userExceptionCb, __exceptionCb, __sentCb)
        {
            @Override
            public final void __completed(Ice.AsyncResult __result)
            {
                QdamIceTraderApiPrxHelper.__ReqUserLogout_completed(this, __result);
            }
        });
    }

    /**
     * Shared begin path for ReqUserLogout. The request body is the session id as an int followed
     * by the logout struct, in the order the server reads them.
     */
    private Ice.AsyncResult begin_ReqUserLogout(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField UserLogout, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        // A reply is needed to deliver RspInfo, so a oneway or datagram proxy is refused here
        // before anything is sent.
        __checkAsyncTwowayOnly("ReqUserLogout");
        IceInternal.OutgoingAsync __result = getOutgoingAsync("ReqUserLogout", __cb);
        try
        {
            // Normal mode means the operation is not marked idempotent, which limits automatic
            // retries once the request may already have reached the server.
            __result.prepare("ReqUserLogout", Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            __os.writeInt(SessionID);
            CIceUserLogoutField.__write(__os, UserLogout);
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
     * Same reply handling as login. SessionError is rethrown, other user exceptions are wrapped,
     * and only RspInfo is decoded.
     */
    @Override
    public void end_ReqUserLogout(com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, Ice.AsyncResult __iresult)
        throws SessionError
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, "ReqUserLogout");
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
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            IceInternal.BasicStream __is = __result.startReadParams();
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
     * Routes decode failures to exception() and returns, so response() is never called with a
     * partly filled holder.
     */
    public static void __ReqUserLogout_completed(Ice.TwowayCallbackArg1UE<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField> __cb, Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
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
        __cb.response(RspInfo.value);
    }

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
     * Same structure as ReqUserLogout: twoway check, then a synchronous begin immediately followed
     * by a blocking end.
     */
    private void ReqUserPasswordUpdate(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField UserPasswordUpdate, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        __checkTwowayOnly("ReqUserPasswordUpdate");
        end_ReqUserPasswordUpdate(RspInfo, begin_ReqUserPasswordUpdate(SessionID, UserPasswordUpdate, __ctx, __explicitCtx, true, null));
    }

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

    private Ice.AsyncResult begin_ReqUserPasswordUpdate(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField UserPasswordUpdate, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.Functional_GenericCallback1<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField> __responseCb, IceInternal.Functional_GenericCallback1<UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_ReqUserPasswordUpdate(SessionID, UserPasswordUpdate, __ctx, __explicitCtx, __synchronous, new Functional_TwowayCallbackArg1UE<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField>(__responseCb, __userExceptionCb, __exceptionCb, __sentCb)
        {
            @Override
            public final void __completed(Ice.AsyncResult __result)
            {
                QdamIceTraderApiPrxHelper.__ReqUserPasswordUpdate_completed(this, __result);
            }
        });
    }

    /**
     * Request body is the session id as an int, then the password-update struct. The order must
     * match what the server decodes.
     */
    private Ice.AsyncResult begin_ReqUserPasswordUpdate(int SessionID, com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField UserPasswordUpdate, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly("ReqUserPasswordUpdate");
        IceInternal.OutgoingAsync __result = getOutgoingAsync("ReqUserPasswordUpdate", __cb);
        try
        {
            __result.prepare("ReqUserPasswordUpdate", Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            __os.writeInt(SessionID);
            CIceUserPasswordUpdateField.__write(__os, UserPasswordUpdate);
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
     * Blocks for the reply. A SessionError from the server propagates, and any other user
     * exception arrives as UnknownUserException.
     */
    @Override
    public void end_ReqUserPasswordUpdate(com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, Ice.AsyncResult __iresult)
        throws SessionError
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, "ReqUserPasswordUpdate");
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
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            IceInternal.BasicStream __is = __result.startReadParams();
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
     * Callback completion for password update. Exactly one of exception() or response() is invoked
     * per result.
     */
    public static void __ReqUserPasswordUpdate_completed(Ice.TwowayCallbackArg1UE<com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField> __cb, Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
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
        __cb.response(RspInfo.value);
    }

    /**
     * checkedCast asks the server whether the object supports this interface's type id and returns
     * null when it does not. It therefore costs a round trip and can throw on connection failure.
     */
    public static QdamIceTraderApiPrx checkedCast(Ice.ObjectPrx __obj)
    {
        return (QdamIceTraderApiPrx)checkedCastImpl(__obj, ice_staticId(), QdamIceTraderApiPrx.class, QdamIceTraderApiPrxHelper.class);
    }

    /**
     * The context is sent with the remote type check only.
     */
    public static QdamIceTraderApiPrx checkedCast(Ice.ObjectPrx __obj, java.util.Map<String, String> __ctx)
    {
        return (QdamIceTraderApiPrx)checkedCastImpl(__obj, __ctx, ice_staticId(), QdamIceTraderApiPrx.class, QdamIceTraderApiPrxHelper.class);
    }

    /**
     * Same check against the named facet of the target object.
     */
    public static QdamIceTraderApiPrx checkedCast(Ice.ObjectPrx __obj, String __facet)
    {
        return (QdamIceTraderApiPrx)checkedCastImpl(__obj, __facet, ice_staticId(), QdamIceTraderApiPrx.class, QdamIceTraderApiPrxHelper.class);
    }

    public static QdamIceTraderApiPrx checkedCast(Ice.ObjectPrx __obj, String __facet, java.util.Map<String, String> __ctx)
    {
        return (QdamIceTraderApiPrx)checkedCastImpl(__obj, __facet, __ctx, ice_staticId(), QdamIceTraderApiPrx.class, QdamIceTraderApiPrxHelper.class);
    }

    /**
     * No remote call is made. The proxy is retyped as given, so a wrong target only shows up when
     * an operation is invoked.
     */
    public static QdamIceTraderApiPrx uncheckedCast(Ice.ObjectPrx __obj)
    {
        return (QdamIceTraderApiPrx)uncheckedCastImpl(__obj, QdamIceTraderApiPrx.class, QdamIceTraderApiPrxHelper.class);
    }

    public static QdamIceTraderApiPrx uncheckedCast(Ice.ObjectPrx __obj, String __facet)
    {
        return (QdamIceTraderApiPrx)uncheckedCastImpl(__obj, __facet, QdamIceTraderApiPrx.class, QdamIceTraderApiPrxHelper.class);
    }

    /**
     * Type ids of this interface and its base. ice_staticId depends on the interface's own id
     * staying at index 1.
     */
    public static final String[] __ids =
    {
        "::Ice::Object",
        "::QdamIceTrader::QdamIceTraderApi"
    };
    /**
     * Needed because the proxy base type is serializable.
     */
    public static final long serialVersionUID = 0L;

    public static String ice_staticId()
    {
        return __ids[1];
    }

    /**
     * A null proxy is written as a null reference, which __read turns back into null.
     */
    public static void __write(IceInternal.BasicStream __os, QdamIceTraderApiPrx v)
    {
        __os.writeProxy(v);
    }

    /**
     * Reads an untyped proxy and copies its state into a new helper so the caller gets a typed
     * proxy. A null proxy on the wire yields null, not an empty helper.
     */
    public static QdamIceTraderApiPrx __read(IceInternal.BasicStream __is)
    {
        Ice.ObjectPrx proxy = __is.readProxy();
        if(proxy != null)
        {
            QdamIceTraderApiPrxHelper result = new QdamIceTraderApiPrxHelper();
            result.__copyFrom(proxy);
            return result;
        }
        return null;
    }
}
