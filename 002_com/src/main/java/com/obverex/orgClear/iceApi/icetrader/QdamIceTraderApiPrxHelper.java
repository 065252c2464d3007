package com.obverex.orgClear.iceApi.icetrader;

import IceInternal.Functional_BoolCallback;
import IceInternal.Functional_GenericCallback1;
import IceInternal.Functional_TwowayCallbackArg1UE;
import IceInternal.Functional_TwowayCallbackBoolUE;

/**
 * Client-side proxy for QdamIceTraderApi. Each operation has a blocking form, begin_ overloads
 * that return at once, an end_ method that collects the reply, and a static completion hook for
 * callbacks.
 */
public final class QdamIceTraderApiPrxHelper extends Ice.ObjectPrxHelperBase implements QdamIceTraderApiPrx
{
    /**
     * Operation names as sent on the wire. Each must match the server's operation name and the
     * literal used in the matching begin_ method, or OutgoingAsync.check in end_ rejects the
     * result.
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

    public boolean HeartBeat(int SessionID)
        throws SessionError
    {
        return HeartBeat(SessionID, null, false);
    }

    public boolean HeartBeat(int SessionID, java.util.Map<String, String> __ctx)
        throws SessionError
    {
        return HeartBeat(SessionID, __ctx, true);
    }

    /**
     * __explicitCtx false means the proxy's own default context is sent. True means the map given
     * by the caller is sent instead.
     */
    private boolean HeartBeat(int SessionID, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        // A synchronous call waits for a reply, so a oneway or datagram proxy is refused here
        // before anything is sent.
        __checkTwowayOnly("HeartBeat");
        // Passing true for __synchronous marks the invocation as synchronous. end_HeartBeat then
        // blocks until the reply arrives.
        return end_HeartBeat(begin_HeartBeat(SessionID, __ctx, __explicitCtx, true, null));
    }

    public Ice.AsyncResult begin_HeartBeat(int SessionID)
    {
        return begin_HeartBeat(SessionID, null, false, false, null);
    }

    public Ice.AsyncResult begin_HeartBeat(int SessionID, java.util.Map<String, String> __ctx)
    {
        return begin_HeartBeat(SessionID, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_HeartBeat(int SessionID, Ice.Callback __cb)
    {
        return begin_HeartBeat(SessionID, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_HeartBeat(int SessionID, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_HeartBeat(SessionID, __ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_HeartBeat(int SessionID, Callback_QdamIceTraderApi_HeartBeat __cb)
    {
        return begin_HeartBeat(SessionID, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_HeartBeat(int SessionID, java.util.Map<String, String> __ctx, Callback_QdamIceTraderApi_HeartBeat __cb)
    {
        return begin_HeartBeat(SessionID, __ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_HeartBeat(int SessionID, Functional_BoolCallback __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_HeartBeat(SessionID, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_HeartBeat(int SessionID, Functional_BoolCallback __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_HeartBeat(SessionID, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    public Ice.AsyncResult begin_HeartBeat(int SessionID, java.util.Map<String, String> __ctx, Functional_BoolCallback __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_HeartBeat(SessionID, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_HeartBeat(int SessionID, java.util.Map<String, String> __ctx, Functional_BoolCallback __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        return begin_HeartBeat(SessionID, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    private Ice.AsyncResult begin_HeartBeat(int SessionID, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, Functional_BoolCallback __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        // Adapts the separate response, user-exception, exception and sent lambdas to one
        // callback. Its completion is routed through __HeartBeat_completed.
        return begin_HeartBeat(SessionID, __ctx, __explicitCtx, __synchronous, new Functional_TwowayCallbackBoolUE(__responseCb, __userExceptionCb, __exceptionCb, __sentCb)
        {
            @Override
            public final void __completed(Ice.AsyncResult __result)
            {
                QdamIceTraderApiPrxHelper.__HeartBeat_completed(this, __result);
            }
        });
    }

    private Ice.AsyncResult begin_HeartBeat(int SessionID, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        // Checked again for the async path, because begin_ methods can be called directly, not
        // only through the synchronous wrapper.
        __checkAsyncTwowayOnly("HeartBeat");
        IceInternal.OutgoingAsync __result = getOutgoingAsync("HeartBeat", __cb);
        try
        {
            // Normal mode, not Idempotent, means Ice will not resend this request on its own once
            // it may have reached the server. This gives at-most-once delivery, so a lost reply
            // surfaces as an exception rather than a repeated heartbeat.
            __result.prepare("HeartBeat", Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // Parameters are marshalled in declaration order, and the server reads them in that
            // same order. Adding or reordering a parameter needs a matching change on the server.
            __os.writeInt(SessionID);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    public boolean end_HeartBeat(Ice.AsyncResult __iresult)
        throws SessionError
    {
        // This rejects an AsyncResult that came from another proxy or another operation. The check
        // compares against __HeartBeat_name, so that constant must stay equal to the name passed
        // to prepare.
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, __HeartBeat_name);
        try
        {
            // __wait() returns false only when the server answered with a user exception. Local
            // and system failures are thrown from inside the wait itself, so they never reach the
            // rethrow below.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(SessionError __ex)
                {
                    // SessionError is the only user exception this operation declares, so it
                    // reaches the caller unchanged.
                    throw __ex;
                }
                catch(Ice.UserException __ex)
                {
                    // Any user exception other than SessionError is wrapped in
                    // UnknownUserException, a local exception. This keeps the signature limited to
                    // SessionError and leaves the original as the cause.
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            IceInternal.BasicStream __is = __result.startReadParams();
            boolean __ret;
            __ret = __is.readBool();
            __result.endReadParams();
            return __ret;
        }
        finally
        {
            // This runs on success and on every exception path, so the request's message buffers
            // are always handed back for reuse.
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Turns the outcome of end_HeartBeat into exactly one callback. Each exception branch returns
     * at once, so response is reached only on success, and the default false in __ret is never
     * delivered.
     */
    public static void __HeartBeat_completed(Ice.TwowayCallbackBoolUE __cb, Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        boolean __ret = false;
        try
        {
            __ret = __proxy.end_HeartBeat(__result);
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
        __cb.response(__ret);
    }

    private static final String __ReqOrderAction_name = "ReqOrderAction";

    /**
     * RspInfo is an out parameter that is filled from the reply. The call blocks until that reply
     * arrives or SessionError or an Ice exception is thrown.
     */
    public void ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo)
        throws SessionError
    {
        ReqOrderAction(SessionID, OrderAction, RspInfo, null, false);
    }

    public void ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx)
        throws SessionError
    {
        ReqOrderAction(SessionID, OrderAction, RspInfo, __ctx, true);
    }

    private void ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        __checkTwowayOnly("ReqOrderAction");
        // begin_ReqOrderAction is evaluated first, so the request is sent before end_ waits on it,
        // even though RspInfo is listed first.
        end_ReqOrderAction(RspInfo, begin_ReqOrderAction(SessionID, OrderAction, __ctx, __explicitCtx, true, null));
    }

    public Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction)
    {
        return begin_ReqOrderAction(SessionID, OrderAction, null, false, false, null);
    }

    public Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, java.util.Map<String, String> __ctx)
    {
        return begin_ReqOrderAction(SessionID, OrderAction, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, Ice.Callback __cb)
    {
        return begin_ReqOrderAction(SessionID, OrderAction, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_ReqOrderAction(SessionID, OrderAction, __ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, Callback_QdamIceTraderApi_ReqOrderAction __cb)
    {
        return begin_ReqOrderAction(SessionID, OrderAction, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, java.util.Map<String, String> __ctx, Callback_QdamIceTraderApi_ReqOrderAction __cb)
    {
        return begin_ReqOrderAction(SessionID, OrderAction, __ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_ReqOrderAction(SessionID, OrderAction, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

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

    private Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        // Completion goes through __ReqOrderAction_completed, which unpacks the holder before
        // calling the response lambda.
        return begin_ReqOrderAction(SessionID, OrderAction, __ctx, __explicitCtx, __synchronous, new Functional_TwowayCallbackArg1UE<CIceRspInfoField>(__responseCb, __userExceptionCb, __exceptionCb, __sentCb)
        {
            @Override
            public final void __completed(Ice.AsyncResult __result)
            {
                QdamIceTraderApiPrxHelper.__ReqOrderAction_completed(this, __result);
            }
        });
    }

    private Ice.AsyncResult begin_ReqOrderAction(int SessionID, CIceOrderActionField OrderAction, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly("ReqOrderAction");
        IceInternal.OutgoingAsync __result = getOutgoingAsync("ReqOrderAction", __cb);
        try
        {
            // Normal mode keeps at-most-once delivery, so a broken connection after sending is
            // reported to the caller rather than retried. Retrying could apply the same order
            // action twice.
            __result.prepare("ReqOrderAction", Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // SessionID is written before OrderAction, matching the server's parameter order.
            __os.writeInt(SessionID);
            CIceOrderActionField.__write(__os, OrderAction);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    public void end_ReqOrderAction(com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, Ice.AsyncResult __iresult)
        throws SessionError
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, __ReqOrderAction_name);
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
            // The decoded response is stored in the caller's holder. RspInfo must therefore be
            // non-null, or this line throws after the server has already executed the order
            // action.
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
     * Same contract as __HeartBeat_completed, with exactly one of exception or response per call.
     * The result is delivered as the unwrapped CIceRspInfoField instead of the holder.
     */
    public static void __ReqOrderAction_completed(Ice.TwowayCallbackArg1UE<CIceRspInfoField> __cb, Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        // A new holder for each completion keeps concurrent callbacks from sharing one out value.
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
            __proxy.end_ReqOrderAction(RspInfo, __result);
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
        ((Ice.TwowayCallbackArg1UE<CIceRspInfoField>)__cb).response(RspInfo.value);
    }

    private static final String __ReqOrderInsert_name = "ReqOrderInsert";

    /**
     * RspInfo is an out parameter, as in ReqOrderAction. Pass a non-null holder, because the reply
     * is written into it only after the server has processed the order.
     */
    public void ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo)
        throws SessionError
    {
        ReqOrderInsert(SessionID, InputOrder, RspInfo, null, false);
    }

    public void ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx)
        throws SessionError
    {
        ReqOrderInsert(SessionID, InputOrder, RspInfo, __ctx, true);
    }

    private void ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws SessionError
    {
        __checkTwowayOnly("ReqOrderInsert");
        // The request is sent by begin_ReqOrderInsert before end_ReqOrderInsert blocks for the
        // reply.
        end_ReqOrderInsert(RspInfo, begin_ReqOrderInsert(SessionID, InputOrder, __ctx, __explicitCtx, true, null));
    }

    public Ice.AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder)
    {
        return begin_ReqOrderInsert(SessionID, InputOrder, null, false, false, null);
    }

    public Ice.AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, java.util.Map<String, String> __ctx)
    {
        return begin_ReqOrderInsert(SessionID, InputOrder, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, Ice.Callback __cb)
    {
        return begin_ReqOrderInsert(SessionID, InputOrder, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_ReqOrderInsert(SessionID, InputOrder, __ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, Callback_QdamIceTraderApi_ReqOrderInsert __cb)
    {
        return begin_ReqOrderInsert(SessionID, InputOrder, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, java.util.Map<String, String> __ctx, Callback_QdamIceTraderApi_ReqOrderInsert __cb)
    {
        return begin_ReqOrderInsert(SessionID, InputOrder, __ctx, true, false, __cb);
    }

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

    private Ice.AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
    {
        // Completion is routed to __ReqOrderInsert_completed, mirroring ReqOrderAction.
        return begin_ReqOrderInsert(SessionID, InputOrder, __ctx, __explicitCtx, __synchronous, new Functional_TwowayCallbackArg1UE<CIceRspInfoField>(__responseCb, __userExceptionCb, __exceptionCb, __sentCb)
        {
            @Override
            public final void __completed(Ice.AsyncResult __result)
            {
                QdamIceTraderApiPrxHelper.__ReqOrderInsert_completed(this, __result);
            }
        });
    }

}
