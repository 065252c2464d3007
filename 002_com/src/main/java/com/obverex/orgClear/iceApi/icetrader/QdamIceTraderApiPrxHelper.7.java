package com.obverex.orgClear.iceApi.icetrader;

import Ice.AsyncResult;
import Ice.Callback;
import Ice.FormatType;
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

import java.util.Map;

/**
 * This is the client-side proxy for QdamIceTraderApi. Each operation has a blocking form and
 * begin_/end_ asynchronous forms, and all overloads funnel into one private begin method per
 * operation.
 */
public final class QdamIceTraderApiPrxHelper extends ObjectPrxHelperBase implements QdamIceTraderApiPrx {
    public AsyncResult begin_ReqQryOrder(int SessionID, CIceQryOrderField QryOrder, Map<String, String> __ctx,
            QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryOrder_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb) {
        // Passing a context marks it explicit. Synchronous is false because this is the
        // asynchronous entry point.
        return begin_ReqQryOrder(SessionID, QryOrder, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb,
                null);
    }

    public AsyncResult begin_ReqQryOrder(int SessionID, CIceQryOrderField QryOrder, Map<String, String> __ctx,
            QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryOrder_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        // This is the same as the overload above, with an extra callback that is told when the
        // request has been sent.
        return begin_ReqQryOrder(SessionID, QryOrder, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb,
                __sentCb);
    }

    private AsyncResult begin_ReqQryOrder(int SessionID, CIceQryOrderField QryOrder, Map<String, String> __ctx,
            boolean __explicitCtx, boolean __synchronous,
            QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryOrder_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        // This adapts the separate functional callbacks to the typed callback interface that the
        // completion helper expects.
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryOrder {
            private final QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryOrder_Response __responseCb;

            public CB(QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryOrder_Response responseCb,
                    Functional_GenericCallback1<UserException> userExceptionCb,
                    Functional_GenericCallback1<Ice.Exception> exceptionCb, Functional_BoolCallback sentCb) {
                // The base class is told only whether a response handler exists. The handler
                // itself is kept in this class.
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                this.__responseCb = responseCb;
            }

            public void response(CIceOrderField[] Orders, CIceRspInfoField RspInfo) {
                // With no response handler, a successful reply is silently dropped.
                if (__responseCb != null) {
                    __responseCb.apply(Orders, RspInfo);
                }
            }

            public final void __completed(AsyncResult __result) {
                // Completion goes through the shared static helper, so unmarshalling and exception
                // routing match the typed-callback overloads.
                QdamIceTraderApiPrxHelper.__ReqQryOrder_completed(this, __result);
            }
        }
        return begin_ReqQryOrder(SessionID, QryOrder, __ctx, __explicitCtx, __synchronous, new CB(__responseCb,
                __userExceptionCb, __exceptionCb, __sentCb));
    }

    private AsyncResult begin_ReqQryOrder(int SessionID, CIceQryOrderField QryOrder, Map<String, String> __ctx,
            boolean __explicitCtx, boolean __synchronous, CallbackBase __cb) {
        // The operation returns out-parameters, so a proxy that cannot receive a reply is rejected
        // before anything is sent.
        __checkAsyncTwowayOnly("ReqQryOrder");
        OutgoingAsync __result = getOutgoingAsync("ReqQryOrder", __cb);
        try {
            // Normal mode marks the call as not idempotent, so Ice will not transparently retry it
            // once the request may have reached the server.
            __result.prepare("ReqQryOrder", OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
            // Parameters go out as SessionID first, then the query struct. The server reads them
            // in that order, so they must not be reordered.
            __os.writeInt(SessionID);
            CIceQryOrderField.__write(__os, QryOrder);
            __result.endWriteParams();
            __result.invoke();
        } catch (Ice.Exception __ex) {
            // Ice exceptions raised while marshalling or sending are stored in the result instead
            // of being thrown. The caller sees them at end_ReqQryOrder or through the exception
            // callback.
            __result.abort(__ex);
        }
        // The result is returned even after an abort, so the failure can still be collected from
        // it.
        return __result;
    }

    public void end_ReqQryOrder(CIceOrderSeqHolder Orders, CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult)
            throws SessionError {
        // This fails if __iresult was produced by a different proxy or a different operation.
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryOrder");
        try {
            // This blocks until the reply arrives. It returns false only when the server raised a
            // user exception, which is rethrown just below before any out-parameter is read.
            if (!__result.__wait()) {
                try {
                    __result.throwUserException();
                } catch (SessionError __ex) {
                    // SessionError is the only user exception this operation declares, so it is
                    // the only one passed through unchanged.
                    throw __ex;
                } catch (UserException __ex) {
                    // Any other user exception is wrapped, so callers only have to handle
                    // SessionError and Ice runtime exceptions.
                    throw new UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            BasicStream __is = __result.startReadParams();
            // Orders has to be read before RspInfo because that is the order of the reply's
            // layout.
            Orders.value = CIceOrderSeqHelper.read(__is);
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        } finally {
            if (__result != null) {
                // Message buffers are handed back on every exit path, including when a user
                // exception or a read error is thrown.
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * This routes the outcome to the callback instead of throwing it. Fresh holders are created
     * for each completion. Only UserException, LocalException and SystemException are caught, so
     * any other runtime exception propagates out of here.
     */
    public static void __ReqQryOrder_completed(_Callback_QdamIceTraderApi_ReqQryOrder __cb, AsyncResult __result) {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx) __result.getProxy();
        CIceOrderSeqHolder Orders = new CIceOrderSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try {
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
        // The response handler runs outside the try block, so an exception thrown by the caller's
        // own handler is never passed back to the exception callback as a failed call.
        __cb.response(Orders.value, RspInfo.value);
    }

    public void ReqQryTrade(int SessionID, CIceQryTradeField QryTrade, CIceTradeSeqHolder Trades, CIceRspInfoFieldHolder RspInfo)
            throws SessionError {
        // Without a context, explicitCtx is false, so the proxy's default context applies.
        ReqQryTrade(SessionID, QryTrade, Trades, RspInfo, null, false);
    }

    public void ReqQryTrade(int SessionID, CIceQryTradeField QryTrade, CIceTradeSeqHolder Trades, CIceRspInfoFieldHolder RspInfo,
            Map<String, String> __ctx) throws SessionError {
        ReqQryTrade(SessionID, QryTrade, Trades, RspInfo, __ctx, true);
    }

    private void ReqQryTrade(int SessionID, CIceQryTradeField QryTrade, CIceTradeSeqHolder Trades,
            CIceRspInfoFieldHolder RspInfo, Map<String, String> __ctx, boolean __explicitCtx) throws SessionError {
        // Replies are required, so this check fails before any request is built.
        __checkTwowayOnly("ReqQryTrade");
        // The blocking form is the async path with synchronous set and no callback, followed at
        // once by the blocking end call.
        end_ReqQryTrade(Trades, RspInfo, begin_ReqQryTrade(SessionID, QryTrade, __ctx, __explicitCtx, true, null));
    }

    /**
     * These overloads differ only in whether a context and which kind of callback are given. The
     * context flag is true exactly when a context argument is present.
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
     * These functional overloads take no context, so the proxy's default context is used.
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

    private AsyncResult begin_ReqQryTrade(int SessionID, CIceQryTradeField QryTrade, Map<String, String> __ctx,
            boolean __explicitCtx, boolean __synchronous,
            QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryTrade_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryTrade {
            private final QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryTrade_Response __responseCb;

            public CB(QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryTrade_Response responseCb,
                    Functional_GenericCallback1<UserException> userExceptionCb,
                    Functional_GenericCallback1<Ice.Exception> exceptionCb, Functional_BoolCallback sentCb) {
                // As with the order query, only the presence of the response handler is passed to
                // the base class.
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                this.__responseCb = responseCb;
            }

            public void response(CIceTradeField[] Trades, CIceRspInfoField RspInfo) {
                // A successful trade reply is dropped when no response handler was given.
                if (__responseCb != null) {
                    __responseCb.apply(Trades, RspInfo);
                }
            }

            public final void __completed(AsyncResult __result) {
                QdamIceTraderApiPrxHelper.__ReqQryTrade_completed(this, __result);
            }
        }
        return begin_ReqQryTrade(SessionID, QryTrade, __ctx, __explicitCtx, __synchronous, new CB(__responseCb,
                __userExceptionCb, __exceptionCb, __sentCb));
    }

    private AsyncResult begin_ReqQryTrade(int SessionID, CIceQryTradeField QryTrade, Map<String, String> __ctx,
            boolean __explicitCtx, boolean __synchronous, CallbackBase __cb) {
        __checkAsyncTwowayOnly("ReqQryTrade");
        OutgoingAsync __result = getOutgoingAsync("ReqQryTrade", __cb);
        try {
            __result.prepare("ReqQryTrade", OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
            // SessionID precedes the trade query struct on the wire, and the server expects that
            // order.
            __os.writeInt(SessionID);
            CIceQryTradeField.__write(__os, QryTrade);
            __result.endWriteParams();
            __result.invoke();
        } catch (Ice.Exception __ex) {
            // Send and marshal failures are stored in the result and surface later at
            // end_ReqQryTrade or in the exception callback.
            __result.abort(__ex);
        }
        return __result;
    }

    public void end_ReqQryTrade(CIceTradeSeqHolder Trades, CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult)
            throws SessionError {
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryTrade");
        try {
            // A false return means the server raised a user exception. Only SessionError escapes
            // unchanged; others are wrapped below.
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
            // Trades is read before RspInfo to match the reply layout.
            Trades.value = CIceTradeSeqHelper.read(__is);
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            __result.endReadParams();
        } finally {
            if (__result != null) {
                // Buffers are returned even when reading or the user exception check throws.
                __result.cacheMessageBuffers();
            }
        }
    }

    public static void __ReqQryTrade_completed(_Callback_QdamIceTraderApi_ReqQryTrade __cb, AsyncResult __result) {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx) __result.getProxy();
        CIceTradeSeqHolder Trades = new CIceTradeSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
        try {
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
        // As with orders, the trade handler runs outside the try, so its own exceptions are not
        // reported as call failures.
        __cb.response(Trades.value, RspInfo.value);
    }

    public void ReqQryUser(int SessionID, CIceQryUserField QryUser, CIceUserSeqHolder Users, CIceRspInfoFieldHolder RspInfo)
            throws SessionError {
        ReqQryUser(SessionID, QryUser, Users, RspInfo, null, false);
    }

    public void ReqQryUser(int SessionID, CIceQryUserField QryUser, CIceUserSeqHolder Users, CIceRspInfoFieldHolder RspInfo,
            Map<String, String> __ctx) throws SessionError {
        ReqQryUser(SessionID, QryUser, Users, RspInfo, __ctx, true);
    }

    private void ReqQryUser(int SessionID, CIceQryUserField QryUser, CIceUserSeqHolder Users, CIceRspInfoFieldHolder RspInfo,
            Map<String, String> __ctx, boolean __explicitCtx) throws SessionError {
        // The check runs before the request is begun, so a proxy without replies fails without
        // sending anything.
        __checkTwowayOnly("ReqQryUser");
        // The blocking call begins synchronously with no callback and then blocks in
        // end_ReqQryUser for the users and response info.
        end_ReqQryUser(Users, RspInfo, begin_ReqQryUser(SessionID, QryUser, __ctx, __explicitCtx, true, null));
    }

    /**
     * The user query overloads follow the same rule: the context is explicit exactly when a
     * context argument is passed.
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

    private AsyncResult begin_ReqQryUser(int SessionID, CIceQryUserField QryUser, Map<String, String> __ctx,
            boolean __explicitCtx, boolean __synchronous,
            QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryUser_Response __responseCb,
            Functional_GenericCallback1<UserException> __userExceptionCb,
            Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryUser {
            private final QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryUser_Response __responseCb;

            public CB(QdamIceTraderApiPrx.FunctionalCallback_QdamIceTraderApi_ReqQryUser_Response responseCb,
                    Functional_GenericCallback1<UserException> userExceptionCb,
                    Functional_GenericCallback1<Ice.Exception> exceptionCb, Functional_BoolCallback sentCb) {
                // Only whether a response handler was supplied is passed to the base class.
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                this.__responseCb = responseCb;
            }

            public void response(CIceUserField[] Users, CIceRspInfoField RspInfo) {
                // A successful user reply is dropped when no response handler was supplied.
                if (__responseCb != null) {
                    __responseCb.apply(Users, RspInfo);
                }
            }

            public final void __completed(AsyncResult __result) {
                QdamIceTraderApiPrxHelper.__ReqQryUser_completed(this, __result);
            }
        }
        return begin_ReqQryUser(SessionID, QryUser, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb,
                __exceptionCb, __sentCb));
    }

}
