package com.obverex.orgClear.iceApi.icetrader;

import Ice.AsyncResult;
import Ice.Callback;
import Ice.FormatType;
import Ice.ObjectPrxHelperBase;
import Ice.OperationMode;
import Ice.UserException;

import IceInternal.BasicStream;
import IceInternal.CallbackBase;
import IceInternal.Functional_BoolCallback;
import IceInternal.Functional_GenericCallback1;
import IceInternal.Functional_TwowayCallbackUE;
import IceInternal.OutgoingAsync;

import java.util.Map;

/**
 * Client proxy for QdamIceTraderApi. Each operation has blocking wrappers, many begin_ overloads
 * that funnel into one private marshalling method, an end_ that unmarshals the reply, and a static
 * completion helper for callbacks.
 */
public final class QdamIceTraderApiPrxHelper extends ObjectPrxHelperBase
    implements QdamIceTraderApiPrx {
@Override
    public AsyncResult begin_ReqQryInvestorRelation(int SessionID,
            CIceQryInvestorRelationField QryInvestorRelation, java.util.Map<java.lang.String,
            java.lang.String> __ctx, Callback_QdamIceTraderApi_ReqQryInvestorRelation __cb) {
        // A caller-supplied context map sets __explicitCtx to true, even when the map is null.
        // Overloads without a map pass null and false.
        return begin_ReqQryInvestorRelation(SessionID, QryInvestorRelation, __ctx, true, false, __cb);
    }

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
     * Wraps the three functional callbacks in a typed callback object, then marshals through the
     * CallbackBase overload below.
     */
    private AsyncResult begin_ReqQryInvestorRelation(int SessionID,
            CIceQryInvestorRelationField QryInvestorRelation, java.util.Map<java.lang.String,
            java.lang.String> __ctx, boolean __explicitCtx, boolean __synchronous,
            FunctionalCallback_QdamIceTraderApi_ReqQryInvestorRelation_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb,
            Functional_BoolCallback __sentCb) {
        // Adapts lambdas to the typed callback interface so the shared completion helper can drive
        // them.
        class CB extends Functional_TwowayCallbackUE
            implements _Callback_QdamIceTraderApi_ReqQryInvestorRelation
        {
            private final QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryInvestorRelation_Response
            __responseCb;

            public CB(
                QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryInvestorRelation_Response
                    __responseCb,
                Functional_GenericCallback1<UserException> __userExceptionCb,
                Functional_GenericCallback1<Ice.Exception> __exceptionCb,
                Functional_BoolCallback __sentCb)
            {
                // The first argument tells the base class whether a response callback exists. The
                // exception and sent callbacks are passed as given.
                super(__responseCb != null, __userExceptionCb, __exceptionCb, __sentCb);
                this.__responseCb = __responseCb;
            }

            @Override
            public void response(CIceInvestorRelationField[] InvestorRelations,
                    CIceRspInfoField RspInfo) {
                // A caller may register only exception or sent callbacks. In that case the results
                // are read and then dropped here.
                if (this.__responseCb != null) {
                    this.__responseCb.apply(InvestorRelations, RspInfo);
                }
            }

            @Override
            public final void __completed(AsyncResult __result) {
                // Completion is handled in the static helper, which unmarshals the reply and then
                // calls response or exception.
                QdamIceTraderApiPrxHelper.__ReqQryInvestorRelation_completed(this, __result);
            }
        }

        return begin_ReqQryInvestorRelation(SessionID, QryInvestorRelation, __ctx, __explicitCtx,
            __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    /**
     * Shared marshalling path for every begin_ReqQryInvestorRelation overload. A null __cb is
     * allowed when the caller will block in end_.
     */
    private AsyncResult begin_ReqQryInvestorRelation(int SessionID,
            CIceQryInvestorRelationField QryInvestorRelation, java.util.Map<java.lang.String,
            java.lang.String> __ctx, boolean __explicitCtx, boolean __synchronous,
            CallbackBase __cb) {
        // The operation returns values, so a oneway or datagram proxy is rejected before any
        // request is built.
        __checkAsyncTwowayOnly("ReqQryInvestorRelation");
        OutgoingAsync __result = getOutgoingAsync("ReqQryInvestorRelation", __cb);
        try {
            // __synchronous is true only when called from a blocking wrapper. It is fixed here,
            // before any parameter is written.
            __result.prepare("ReqQryInvestorRelation", OperationMode.Normal, __ctx,
                             __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
            // Parameters are written as SessionID first, then the query struct. The server reads
            // them in that same order, so reordering these lines breaks every call.
            __os.writeInt(SessionID);
            CIceQryInvestorRelationField.__write(__os, QryInvestorRelation);
            __result.endWriteParams();
            __result.invoke();
        } catch(Ice.Exception __ex) {
            __result.abort(__ex);
        }
        return __result;
    }

    @Override
    public void end_ReqQryInvestorRelation(CIceInvestorRelationSeqHolder InvestorRelations,
            CIceRspInfoFieldHolder RspInfo,
            AsyncResult __iresult) throws SessionError {
        // check verifies that the AsyncResult came from this proxy and this operation before it is
        // cast.
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryInvestorRelation");
        try {
            // __wait() returns false when the reply carries a user exception rather than results.
            // SessionError is the only one declared, so it passes through as is, and any other
            // user exception is wrapped in UnknownUserException.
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
            // Results are read in declared order, the sequence and then RspInfo. This order must
            // match how the server writes the reply.
            InvestorRelations.value = CIceInvestorRelationSeqHelper.read(__is);
            // The holder's current value is passed into __read, and the result is stored back in
            // the holder.
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        } finally {
            if(__result != null) {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Shared by the CB classes and the typed callback overloads. It turns a finished AsyncResult
     * into exactly one response or exception call.
     */
    public static void __ReqQryInvestorRelation_completed(
            _Callback_QdamIceTraderApi_ReqQryInvestorRelation __cb, AsyncResult __result) {
        // end_ is called through the proxy that issued the request, with fresh holders to receive
        // the results.
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx) __result.getProxy();
        CIceInvestorRelationSeqHolder InvestorRelations = new CIceInvestorRelationSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        // Each catch reports the exception and returns early. This means response is reached only
        // when end_ completed without throwing, and runtime exceptions outside these types
        // propagate out of this method.
        try {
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
        __cb.response(InvestorRelations.value, RspInfo.value);
    }

    @Override
    public void ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            CIceMaxVolumeSeqHolder MaxVolumes, CIceRspInfoFieldHolder RspInfo)
                    throws SessionError {
            // Blocking form with no context. It delegates with a null map and __explicitCtx false.
            ReqQryMaxVolume(SessionID, QryMaxVolume, MaxVolumes, RspInfo, null, false);
    }

    @Override
    public void ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            CIceMaxVolumeSeqHolder MaxVolumes, CIceRspInfoFieldHolder RspInfo,
            Map<String, String> __ctx) throws SessionError {
            ReqQryMaxVolume(SessionID, QryMaxVolume, MaxVolumes, RspInfo, __ctx, true);
    }

    /**
     * Blocking path. It starts the request with __synchronous true and no callback, then waits for
     * the reply inside end_.
     */
    private void ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            CIceMaxVolumeSeqHolder MaxVolumes, CIceRspInfoFieldHolder RspInfo,
            Map<String, String> __ctx, boolean __explicitCtx) throws SessionError {
        // Checked here so a oneway proxy fails before begin_ is even entered.
        __checkTwowayOnly("ReqQryMaxVolume");
        // begin_ is evaluated first and its AsyncResult goes straight to end_, so this call blocks
        // until the reply or a failure arrives.
        end_ReqQryMaxVolume(MaxVolumes, RspInfo,
            begin_ReqQryMaxVolume(SessionID, QryMaxVolume, __ctx, __explicitCtx, true, null));
    }

    @Override
    public AsyncResult begin_ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume)
    {
        // Without a callback, the caller must later pass the returned AsyncResult to
        // end_ReqQryMaxVolume to get results or errors.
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
     * Same pattern as the investor relation variant. Only the result types differ.
     */
    private AsyncResult begin_ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            java.util.Map<java.lang.String, java.lang.String> __ctx, boolean __explicitCtx,
            boolean __synchronous,
            FunctionalCallback_QdamIceTraderApi_ReqQryMaxVolume_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb,
            Functional_BoolCallback __sentCb)
    {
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
                super(__responseCb != null, __userExceptionCb, __exceptionCb, __sentCb);
                this.__responseCb = __responseCb;
            }

            @Override
            public void response(CIceMaxVolumeField[] MaxVolumes, CIceRspInfoField RspInfo)
            {
                if(__responseCb != null)
                {
                    __responseCb.apply(MaxVolumes, RspInfo);
                }
            }

            @Override
            public final void __completed(AsyncResult __result)
            {
                QdamIceTraderApiPrxHelper.__ReqQryMaxVolume_completed(this, __result);
            }
        }

        return begin_ReqQryMaxVolume(SessionID, QryMaxVolume, __ctx, __explicitCtx, __synchronous,
                                     new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    private AsyncResult begin_ReqQryMaxVolume(int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            java.util.Map<java.lang.String, java.lang.String> __ctx, boolean __explicitCtx,
            boolean __synchronous, CallbackBase __cb)
    {
        // Twoway is required because MaxVolumes and RspInfo come back in the reply.
        __checkAsyncTwowayOnly("ReqQryMaxVolume");
        OutgoingAsync __result = getOutgoingAsync("ReqQryMaxVolume", __cb);
        try
        {
            __result.prepare("ReqQryMaxVolume", OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The write order is SessionID and then the query struct, and it must match the
            // server.
            __os.writeInt(SessionID);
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

    @Override
    public void end_ReqQryMaxVolume(CIceMaxVolumeSeqHolder MaxVolumes, CIceRspInfoFieldHolder RspInfo,
            AsyncResult __iresult) throws SessionError
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, "ReqQryMaxVolume");
        try
        {
            // A false result means a user exception arrived. Only SessionError escapes unwrapped.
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
            // The read order is the sequence and then RspInfo, matching the reply layout.
            MaxVolumes.value = CIceMaxVolumeSeqHelper.read(__is);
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
     * Produces exactly one callback per request, either response with the read values or
     * exception.
     */
    public static void __ReqQryMaxVolume_completed(_Callback_QdamIceTraderApi_ReqQryMaxVolume __cb, AsyncResult __result)
    {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx) __result.getProxy();
        CIceMaxVolumeSeqHolder MaxVolumes = new CIceMaxVolumeSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try
        {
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
        __cb.response(MaxVolumes.value, RspInfo.value);
    }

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

    private void ReqQryOrder(int SessionID, CIceQryOrderField QryOrder, CIceOrderSeqHolder Orders,
            CIceRspInfoFieldHolder RspInfo, java.util.Map<java.lang.String, java.lang.String> __ctx,
            boolean __explicitCtx) throws SessionError
    {
        // Rejects oneway proxies before any request is sent.
        __checkTwowayOnly("ReqQryOrder");
        // Blocks in end_ReqQryOrder until the reply is read into the holders or an exception is
        // thrown.
        end_ReqQryOrder(Orders, RspInfo, begin_ReqQryOrder(SessionID, QryOrder, __ctx, __explicitCtx, true, null));
    }

    @Override
    public AsyncResult begin_ReqQryOrder(int SessionID, CIceQryOrderField QryOrder)
    {
        // The null context with __explicitCtx false means no per-call context was given.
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

}
