package com.obverex.orgClear.iceApi.icetrader;

import Ice.AsyncResult;
import Ice.Callback;
import Ice.FormatType;
import Ice.LocalException;
import Ice.ObjectPrxHelperBase;
import Ice.OperationMode;
import Ice.SystemException;
import Ice.TwowayCallbackArg1UE;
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
 * Client proxy for the QdamIceTraderApi operations. Each operation has a blocking form, several
 * begin_ overloads and an end_ method, and all of them reach one private begin_ that marshals and
 * sends the request.
 */
public final class QdamIceTraderApiPrxHelper extends ObjectPrxHelperBase implements QdamIceTraderApiPrx {
    private AsyncResult begin_ReqOrderInsert(int SessionID, CIceInputOrderField InputOrder, Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, CallbackBase __cb) {
        // The operation returns values, so a oneway or datagram proxy could never deliver them.
        // This rejects such a proxy before any request is built.
        this.__checkAsyncTwowayOnly("ReqOrderInsert");
        // The callback may be null. The blocking and plain begin_ forms pass null and collect the
        // outcome later through end_.
        OutgoingAsync __result = this.getOutgoingAsync("ReqOrderInsert", __cb);

        try {
            // prepare must run before the parameters are written. __synchronous is true only on
            // the path coming from the blocking wrappers.
            __result.prepare("ReqOrderInsert", OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
            // Parameters are written in declaration order, the int session id first and then the
            // struct. The server reads them in the same order, so reordering breaks the wire
            // format.
            __os.writeInt(SessionID);
            CIceInputOrderField.__write(__os, InputOrder);
            __result.endWriteParams();
            __result.invoke();
        } catch (Ice.Exception __ex) {
            __result.abort(__ex);
        }

        return __result;
    }

    public void end_ReqOrderInsert(com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult) throws SessionError {
        // check rejects an AsyncResult that came from another proxy or another operation, so a
        // begin_/end_ pair must use the same operation name.
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqOrderInsert");

        try {
            // __wait blocks until the reply arrives. It returns false only when the server
            // answered with a user exception instead of results.
            if(!__result.__wait()) {
                try {
                    __result.throwUserException();
                } catch (com.obverex.orgClear.iceApi.icetrader.SessionError __ex) {
                    throw __ex;
                } catch (UserException __ex) {
                    throw new UnknownUserException(__ex.ice_name(), __ex);
                }
            }

            // Out values are read in the order the server wrote them. Reading before the exception
            // check above would misread a failed reply.
            BasicStream __is = __result.startReadParams();
            // The holder's current value is passed in so the reader may fill that object rather
            // than allocate a new one.
            RspInfo.value = CIceRspInfoField.__read(__is, (CIceRspInfoField)RspInfo.value);
            __result.endReadParams();
        } finally {
            if(__result != null) {
                // This runs in finally, after the reads, so message buffers are released for reuse
                // on both the success path and the exception path.
                __result.cacheMessageBuffers();
            }

        }

    }

    /**
     * Completion bridge for callback-based calls. It finishes the call through the proxy stored in
     * the result, routes every failure kind to exception(), and returns early so response() runs
     * only on success.
     */
    public static void __ReqOrderInsert_completed(TwowayCallbackArg1UE<CIceRspInfoField> __cb, AsyncResult __result) {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        // A fresh holder collects the out value, so nothing is shared between completions.
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();

        try {
            __proxy.end_ReqOrderInsert(RspInfo, __result);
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

        ((TwowayCallbackArg1UE)__cb).response(RspInfo.value);
    }

    @Override
    public void ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, CIceAccountRiskSeqHolder AccountRisks, CIceRspInfoFieldHolder RspInfo) throws SessionError {
        // explicitCtx false means the proxy's own default context is sent.
        this.ReqQryAccountRisk(SessionID, QryAccountRisk, AccountRisks, RspInfo, null, false);
    }

    @Override
    public void ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, CIceAccountRiskSeqHolder AccountRisks, CIceRspInfoFieldHolder RspInfo, Map<String, String> __ctx) throws SessionError {
        // explicitCtx true means the supplied map is sent in place of the proxy's default context.
        this.ReqQryAccountRisk(SessionID, QryAccountRisk, AccountRisks, RspInfo, __ctx, true);
    }

    private void ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, CIceAccountRiskSeqHolder AccountRisks, CIceRspInfoFieldHolder RspInfo, Map<String, String> __ctx, boolean __explicitCtx) throws SessionError {
        // The blocking form checks for a twoway proxy first and then starts the call with
        // synchronous set and no callback. end_ then waits on the same result, so a SessionError
        // surfaces directly to the caller.
        this.__checkTwowayOnly("ReqQryAccountRisk");
        this.end_ReqQryAccountRisk(AccountRisks, RspInfo, this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, __ctx, __explicitCtx, true, (CallbackBase)null));
    }

    @Override
    public AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk) {
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, null, false, false, null);
    }

    @Override
    public AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, Map<String, String> __ctx) {
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, __ctx, true, false, null);
    }

    @Override
    public AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, Callback __cb) {
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, null, false, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, Map<String, String> __ctx, Callback __cb) {
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, __ctx, true, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, Callback_QdamIceTraderApi_ReqQryAccountRisk __cb) {
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, null, false, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, Map<String, String> __ctx, Callback_QdamIceTraderApi_ReqQryAccountRisk __cb) {
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, __ctx, true, false, __cb);
    }

    @Override
    public AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, FunctionalCallback_QdamIceTraderApi_ReqQryAccountRisk_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb) {
        // A missing sent callback is passed as an explicit null, so the overloads with and without
        // __sentCb behave the same apart from that notification.
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, (Functional_BoolCallback)null);
    }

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

    private AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, FunctionalCallback_QdamIceTraderApi_ReqQryAccountRisk_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        // Adapts the separate functional callbacks to the typed callback interface used by the
        // completion bridge.
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryAccountRisk {
            private final FunctionalCallback_QdamIceTraderApi_ReqQryAccountRisk_Response __responseCb;

            public CB(FunctionalCallback_QdamIceTraderApi_ReqQryAccountRisk_Response responseCb, Functional_GenericCallback1<UserException> userExceptionCb, Functional_GenericCallback1<Ice.Exception> exceptionCb, Functional_BoolCallback sentCb) {
                // The first argument records whether a response callback exists. User and local
                // exceptions go to their own callbacks in the base class.
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                this.__responseCb = responseCb;
            }

            public void response(CIceAccountRiskField[] AccountRisks, CIceRspInfoField RspInfo) {
                // A null response callback is allowed. The reply is then read and discarded, and
                // errors still reach the exception callbacks.
                if (this.__responseCb != null) {
                    this.__responseCb.apply(AccountRisks, RspInfo);
                }

            }

            public final void __completed(AsyncResult __result) {
                // Completion is delegated to the static bridge, so the functional and typed
                // callback styles unmarshal in one place.
                QdamIceTraderApiPrxHelper.__ReqQryAccountRisk_completed(this, __result);
            }
        }

        // The functional callbacks are wrapped once here, and the request then follows the same
        // marshalling path as every other begin_ overload.
        return this.begin_ReqQryAccountRisk(SessionID, QryAccountRisk, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    private AsyncResult begin_ReqQryAccountRisk(int SessionID, CIceQryAccountRiskField QryAccountRisk, Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, CallbackBase __cb) {
        this.__checkAsyncTwowayOnly("ReqQryAccountRisk");
        OutgoingAsync __result = this.getOutgoingAsync("ReqQryAccountRisk", __cb);

        try {
            __result.prepare("ReqQryAccountRisk", OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
            // Same wire order as the other operations: the session id first, then the query
            // struct.
            __os.writeInt(SessionID);
            CIceQryAccountRiskField.__write(__os, QryAccountRisk);
            __result.endWriteParams();
            __result.invoke();
        } catch (Ice.Exception __ex) {
            __result.abort(__ex);
        }

        return __result;
    }

    public void end_ReqQryAccountRisk(com.obverex.orgClear.iceApi.icetrader.CIceAccountRiskSeqHolder AccountRisks, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult) throws SessionError {
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryAccountRisk");

        try {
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
            // The sequence is read before RspInfo because the server writes the out parameters in
            // declaration order. Swapping these reads corrupts both values.
            AccountRisks.value = CIceAccountRiskSeqHelper.read(__is);
            RspInfo.value = CIceRspInfoField.__read(__is, (CIceRspInfoField)RspInfo.value);
            __result.endReadParams();
        } finally {
            if(__result != null) {
                __result.cacheMessageBuffers();
            }

        }

    }

    /**
     * The completion bridge for the account-risk query. It follows the same rules as the
     * order-insert bridge, but passes two out values to response().
     */
    public static void __ReqQryAccountRisk_completed(_Callback_QdamIceTraderApi_ReqQryAccountRisk __cb, AsyncResult __result) {
        QdamIceTraderApiPrx __proxy = (QdamIceTraderApiPrx)__result.getProxy();
        CIceAccountRiskSeqHolder AccountRisks = new CIceAccountRiskSeqHolder();
        CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();

        try {
            __proxy.end_ReqQryAccountRisk(AccountRisks, RspInfo, __result);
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

        // Holder values are cast to the element types the typed callback expects. This is reached
        // only after end_ returned without throwing.
        __cb.response((CIceAccountRiskField[])AccountRisks.value, (CIceRspInfoField)RspInfo.value);
    }

    @Override
    public void ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, CIceExchangeSeqHolder Exchanges, CIceRspInfoFieldHolder RspInfo) throws SessionError {
        this.ReqQryExchange(SessionID, QryExchange, Exchanges, RspInfo, null, false);
    }

    @Override
    public void ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, CIceExchangeSeqHolder Exchanges, CIceRspInfoFieldHolder RspInfo, Map<String, String> __ctx) throws SessionError {
        this.ReqQryExchange(SessionID, QryExchange, Exchanges, RspInfo, __ctx, true);
    }

    private void ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, CIceExchangeSeqHolder Exchanges, CIceRspInfoFieldHolder RspInfo, Map<String, String> __ctx, boolean __explicitCtx) throws SessionError {
        this.__checkTwowayOnly("ReqQryExchange");
        // The blocking exchange query starts and finishes in one step, so nothing runs between
        // sending and waiting.
        this.end_ReqQryExchange(Exchanges, RspInfo, this.begin_ReqQryExchange(SessionID, QryExchange, __ctx, __explicitCtx, true, (CallbackBase)null));
    }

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

    private AsyncResult begin_ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, FunctionalCallback_QdamIceTraderApi_ReqQryExchange_Response __responseCb, Functional_GenericCallback1<UserException> __userExceptionCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb) {
        class CB extends Functional_TwowayCallbackUE implements _Callback_QdamIceTraderApi_ReqQryExchange {
            private final FunctionalCallback_QdamIceTraderApi_ReqQryExchange_Response __responseCb;

            public CB(FunctionalCallback_QdamIceTraderApi_ReqQryExchange_Response responseCb, Functional_GenericCallback1<UserException> userExceptionCb, Functional_GenericCallback1<Ice.Exception> exceptionCb, Functional_BoolCallback sentCb) {
                super(responseCb != null, userExceptionCb, exceptionCb, sentCb);
                this.__responseCb = responseCb;
            }

            public void response(CIceExchangeField[] Exchanges, CIceRspInfoField RspInfo) {
                if (this.__responseCb != null) {
                    this.__responseCb.apply(Exchanges, RspInfo);
                }

            }

            public final void __completed(AsyncResult __result) {
                QdamIceTraderApiPrxHelper.__ReqQryExchange_completed(this, __result);
            }
        }

        return this.begin_ReqQryExchange(SessionID, QryExchange, __ctx, __explicitCtx, __synchronous, new CB(__responseCb, __userExceptionCb, __exceptionCb, __sentCb));
    }

    private AsyncResult begin_ReqQryExchange(int SessionID, CIceQryExchangeField QryExchange, Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, CallbackBase __cb) {
        this.__checkAsyncTwowayOnly("ReqQryExchange");
        OutgoingAsync __result = this.getOutgoingAsync("ReqQryExchange", __cb);

        try {
            __result.prepare("ReqQryExchange", OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
            __os.writeInt(SessionID);
            // The exchange query struct follows the int session id on the wire.
            CIceQryExchangeField.__write(__os, QryExchange);
            __result.endWriteParams();
            __result.invoke();
        } catch (Ice.Exception __ex) {
            __result.abort(__ex);
        }

        return __result;
    }

    public void end_ReqQryExchange(com.obverex.orgClear.iceApi.icetrader.CIceExchangeSeqHolder Exchanges, com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult) throws SessionError {
        OutgoingAsync __result = OutgoingAsync.check(__iresult, this, "ReqQryExchange");

        try {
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
            // Exchanges must be read before RspInfo, in the same order the reply carries them.
            Exchanges.value = CIceExchangeSeqHelper.read(__is);
            RspInfo.value = CIceRspInfoField.__read(__is, (CIceRspInfoField)RspInfo.value);
            __result.endReadParams();
        } finally {
            if(__result != null) {
                // Buffers are returned even when reading or the exception check above throws.
                __result.cacheMessageBuffers();
            }

        }

    }
}
