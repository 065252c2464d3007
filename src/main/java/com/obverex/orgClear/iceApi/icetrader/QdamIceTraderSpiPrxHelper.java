/*
 * Client-side Ice proxy for a remote interface with seven void operations, each carrying an int
 * sequence number plus one or two record structures. For each operation, the public overloads
 * funnel into one private begin method that gets an outgoing request, marshals the arguments in a
 * fixed order and sends it. The blocking forms call that begin method and then the matching end
 * method at once, which waits and rethrows any failure. Static members turn untyped Ice proxies
 * into this type, with or without a remote type check, and write or read such proxies on an Ice
 * stream. The class declares only static fields; per-proxy state lives in the Ice base class.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Extends the Ice base proxy, which supplies getOutgoingAsync, __end, the cast helpers and the
 * target's identity and settings that every call here relies on; being final, its wire behaviour
 * can only be changed by editing these methods.
 */
public final class QdamIceTraderSpiPrxHelper extends Ice.ObjectPrxHelperBase implements QdamIceTraderSpiPrx
{
    /**
     * Operation name written into each request and checked again by end_OnErrRtnOrderAction; it
     * must match, character for character, the name the receiving servant dispatches on, or the
     * server will not find the operation.
     */
    private static final String __OnErrRtnOrderAction_name = "OnErrRtnOrderAction";

    /**
     * Blocking form without a context: null with the explicit flag false tells the request to fall
     * back to the proxy's own default context.
     */
    public void OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo)
    {
        OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, null, false);
    }

    /**
     * Blocking form with a per-call context map; the flag true makes this map take the place of
     * the proxy's default context for this call only.
     */
    public void OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx)
    {
        OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, __ctx, true);
    }

    /**
     * Shared blocking path: begin runs with __synchronous true and no callback, and its result
     * goes straight into end_OnErrRtnOrderAction, which waits for completion and rethrows any Ice
     * exception recorded while sending, so this method returns normally only when the call
     * succeeded.
     */
    private void OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        end_OnErrRtnOrderAction(begin_OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, __ctx, __explicitCtx, true, null));
    }

    /**
     * Asynchronous form: returns at once with an AsyncResult; pass that result to
     * end_OnErrRtnOrderAction later to learn whether the call failed, since begin itself does not
     * throw Ice exceptions.
     */
    public Ice.AsyncResult begin_OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo)
    {
        return begin_OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, null, false, false, null);
    }

    /**
     * As the plain asynchronous form, but the context map is explicit, so the flag is true even if
     * the map is empty.
     */
    public Ice.AsyncResult begin_OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx)
    {
        return begin_OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, __ctx, true, false, null);
    }

    /**
     * Generic Ice.Callback variant; the callback is a CallbackBase, so it goes to the core method
     * unchanged, with the default context.
     */
    public Ice.AsyncResult begin_OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo, Ice.Callback __cb)
    {
        return begin_OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, __ctx, true, false, __cb);
    }

    /**
     * Typed callback specific to this operation; it also reaches the core method as a
     * CallbackBase, so the only difference from the generic callback is the handler signature it
     * offers.
     */
    public Ice.AsyncResult begin_OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo, Callback_QdamIceTraderSpi_OnErrRtnOrderAction __cb)
    {
        return begin_OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, Callback_QdamIceTraderSpi_OnErrRtnOrderAction __cb)
    {
        return begin_OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, __ctx, true, false, __cb);
    }

    /**
     * Handler-style variant with response and exception handlers; null is passed for the sent
     * handler, so only completion and failure are reported.
     */
    public Ice.AsyncResult begin_OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, null, false, false, __responseCb, __exceptionCb, null);
    }

    /**
     * Adds a sent handler, which Ice calls with a boolean once the request has been written out,
     * telling whether that happened synchronously inside the begin call.
     */
    public Ice.AsyncResult begin_OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, null, false, false, __responseCb, __exceptionCb, __sentCb);
    }

    public Ice.AsyncResult begin_OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, __ctx, true, false, __responseCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, __ctx, true, false, __responseCb, __exceptionCb, __sentCb);
    }

    /**
     * Bundles the three handlers into a Functional_OnewayCallback, the wrapper for operations with
     * no return value or out parameters, so the response handler receives no arguments; any of the
     * handlers passed in may be null.
     */
    private Ice.AsyncResult begin_OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, __ctx, __explicitCtx, __synchronous, new IceInternal.Functional_OnewayCallback(__responseCb, __exceptionCb, __sentCb));
    }

    /**
     * Core path that every overload of this operation reaches, blocking or not; the steps prepare,
     * start parameters, write, end parameters and invoke must run in this order on the same result
     * object.
     */
    private Ice.AsyncResult begin_OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        // The result object tracks this one call and owns the output stream; the callback is null
        // for the blocking and plain asynchronous forms.
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__OnErrRtnOrderAction_name, __cb);
        try
        {
            // OperationMode.Normal marks the call as not idempotent, so Ice will not transparently
            // retry it once the request may already have reached the server; the context and its
            // flag, and the synchronous flag, are fixed here for the whole call.
            __result.prepare(__OnErrRtnOrderAction_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            // Everything written between startWriteParams and endWriteParams forms the argument
            // payload; writing after endWriteParams or invoking before it would leave the payload
            // incomplete.
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // Arguments go out in declaration order: the sequence number as a 4-byte int, then
            // OrderAction, then RspInfo. The receiver reads them back in exactly this order, so
            // reordering on one side alone breaks decoding of every argument after the change.
            __os.writeInt(SequenceNo);
            // Each structure encodes its own fields through its static __write, so field layout is
            // defined by that type rather than here.
            CIceOrderActionField.__write(__os, OrderAction);
            CIceRspInfoField.__write(__os, RspInfo);
            __result.endWriteParams();
            // invoke hands the finished request to the Ice runtime; from here success or failure
            // is reported through the result object and its callback.
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Any Ice.Exception raised while preparing, marshalling or sending is stored in the
            // result instead of being thrown, so it surfaces from end_OnErrRtnOrderAction or
            // through the exception handler; exceptions that are not Ice.Exception are not caught
            // and leave this method directly.
            __result.abort(__ex);
        }
        // The same result object comes back whether the call went out or was aborted, so errors
        // are only seen by ending it or through its callback.
        return __result;
    }

    public void end_OnErrRtnOrderAction(Ice.AsyncResult __iresult)
    {
        // __end checks that the result was produced by this proxy for this operation name, waits
        // for it to complete and rethrows any stored exception; a result from another operation is
        // rejected rather than waited on.
        __end(__iresult, __OnErrRtnOrderAction_name);
    }

    /**
     * Wire name for the insert-error operation; like the name above, it is both sent in the
     * request and used by end_OnErrRtnOrderInsert to match results.
     */
    private static final String __OnErrRtnOrderInsert_name = "OnErrRtnOrderInsert";

    /**
     * Same shape as OnErrRtnOrderAction, except that the middle argument is a CIceInputOrderField;
     * this blocking form uses the proxy's default context.
     */
    public void OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo)
    {
        OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, null, false);
    }

    /**
     * Blocking form whose context map replaces the proxy default for this call.
     */
    public void OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx)
    {
        OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, __ctx, true);
    }

    /**
     * Synchronous begin followed at once by end, so this returns only after the request completes
     * or throws the Ice exception recorded for it.
     */
    private void OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        end_OnErrRtnOrderInsert(begin_OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, __ctx, __explicitCtx, true, null));
    }

    /**
     * The asynchronous overloads from here on fix the context flag, pass false for synchronous and
     * forward the caller's callback, if any, unchanged.
     */
    public Ice.AsyncResult begin_OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo)
    {
        return begin_OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, null, false, false, null);
    }

    public Ice.AsyncResult begin_OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx)
    {
        return begin_OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, Ice.Callback __cb)
    {
        return begin_OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, __ctx, true, false, __cb);
    }

    /**
     * Typed callback for this operation; it and the generic Ice.Callback both arrive at the core
     * method as a CallbackBase.
     */
    public Ice.AsyncResult begin_OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, Callback_QdamIceTraderSpi_OnErrRtnOrderInsert __cb)
    {
        return begin_OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, Callback_QdamIceTraderSpi_OnErrRtnOrderInsert __cb)
    {
        return begin_OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, __ctx, true, false, __cb);
    }

    /**
     * Handler-style variant; a null sent handler is passed on, so no notification is made when the
     * request is written.
     */
    public Ice.AsyncResult begin_OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, null, false, false, __responseCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, null, false, false, __responseCb, __exceptionCb, __sentCb);
    }

    public Ice.AsyncResult begin_OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, __ctx, true, false, __responseCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, __ctx, true, false, __responseCb, __exceptionCb, __sentCb);
    }

    /**
     * Wraps the response, exception and sent handlers in a Functional_OnewayCallback, since this
     * operation returns nothing.
     */
    private Ice.AsyncResult begin_OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, __ctx, __explicitCtx, __synchronous, new IceInternal.Functional_OnewayCallback(__responseCb, __exceptionCb, __sentCb));
    }

    /**
     * Core path for the insert-error operation; it differs from the action-error one only in the
     * operation name and the type of the second argument.
     */
    private Ice.AsyncResult begin_OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__OnErrRtnOrderInsert_name, __cb);
        try
        {
            __result.prepare(__OnErrRtnOrderInsert_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // Payload order is sequence number, then InputOrder, then RspInfo; the receiving side
            // must read the same three values in the same order.
            __os.writeInt(SequenceNo);
            CIceInputOrderField.__write(__os, InputOrder);
            CIceRspInfoField.__write(__os, RspInfo);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Ice failures are stored in the result, not thrown, so callers of the asynchronous
            // forms must end the call to see them.
            __result.abort(__ex);
        }
        return __result;
    }

    public void end_OnErrRtnOrderInsert(Ice.AsyncResult __iresult)
    {
        // Waits for the call and rethrows its stored exception; passing a result from another
        // operation name is rejected.
        __end(__iresult, __OnErrRtnOrderInsert_name);
    }

    /**
     * Wire name for the instrument status operation, which carries two arguments only.
     */
    private static final String __OnRtnInstrumentStatusUpdate_name = "OnRtnInstrumentStatusUpdate";

    /**
     * Blocking form with the proxy's default context; unlike the two error operations, this one
     * takes no response-info structure.
     */
    public void OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument)
    {
        OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, null, false);
    }

    /**
     * Blocking form with an explicit context map that overrides the proxy's default context for
     * this call.
     */
    public void OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument, java.util.Map<String, String> __ctx)
    {
        OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, __ctx, true);
    }

    /**
     * Runs begin with __synchronous true and a null callback, then ends the result immediately, so
     * any send failure is thrown here.
     */
    private void OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        end_OnRtnInstrumentStatusUpdate(begin_OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, __ctx, __explicitCtx, true, null));
    }

    /**
     * Asynchronous form without context or callback; its result must later be passed to
     * end_OnRtnInstrumentStatusUpdate to detect failure.
     */
    public Ice.AsyncResult begin_OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument)
    {
        return begin_OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, null, false, false, null);
    }

    public Ice.AsyncResult begin_OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument, java.util.Map<String, String> __ctx)
    {
        return begin_OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument, Ice.Callback __cb)
    {
        return begin_OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, __ctx, true, false, __cb);
    }

    /**
     * Typed callback variant; the callback class is specific to this operation but travels the
     * same path as the generic one.
     */
    public Ice.AsyncResult begin_OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument, Callback_QdamIceTraderSpi_OnRtnInstrumentStatusUpdate __cb)
    {
        return begin_OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument, java.util.Map<String, String> __ctx, Callback_QdamIceTraderSpi_OnRtnInstrumentStatusUpdate __cb)
    {
        return begin_OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, __ctx, true, false, __cb);
    }

    /**
     * Handler-style variant without a sent handler; null stands in for it when the wrapper is
     * built.
     */
    public Ice.AsyncResult begin_OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, null, false, false, __responseCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, null, false, false, __responseCb, __exceptionCb, __sentCb);
    }

    public Ice.AsyncResult begin_OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, __ctx, true, false, __responseCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, __ctx, true, false, __responseCb, __exceptionCb, __sentCb);
    }

    /**
     * Packs the handlers into a Functional_OnewayCallback before entering the core method.
     */
    private Ice.AsyncResult begin_OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, __ctx, __explicitCtx, __synchronous, new IceInternal.Functional_OnewayCallback(__responseCb, __exceptionCb, __sentCb));
    }

    /**
     * Core path: request, prepare as a non-idempotent call, write two values, close the
     * parameters, invoke.
     */
    private Ice.AsyncResult begin_OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__OnRtnInstrumentStatusUpdate_name, __cb);
        try
        {
            __result.prepare(__OnRtnInstrumentStatusUpdate_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The payload holds just the sequence number and then the instrument record, in that
            // order, matching how the receiver unmarshals them.
            __os.writeInt(SequenceNo);
            CIceInstrumentField.__write(__os, Instrument);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Stores the Ice failure in the result so that it is raised by
            // end_OnRtnInstrumentStatusUpdate or passed to the exception handler.
            __result.abort(__ex);
        }
        return __result;
    }

    public void end_OnRtnInstrumentStatusUpdate(Ice.AsyncResult __iresult)
    {
        // Matches the result against this operation's name, waits, and rethrows any stored
        // failure.
        __end(__iresult, __OnRtnInstrumentStatusUpdate_name);
    }

    /**
     * Wire name for the account-deposit operation.
     */
    private static final String __OnRtnInvestorAccountDeposit_name = "OnRtnInvestorAccountDeposit";

    /**
     * Blocking two-argument call using the proxy's default context; it returns only once the
     * request completes.
     */
    public void OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositNtf)
    {
        OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositNtf, null, false);
    }

    public void OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositNtf, java.util.Map<String, String> __ctx)
    {
        OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositNtf, __ctx, true);
    }

    /**
     * Synchronous begin paired with an immediate end, so send errors propagate to the caller of
     * the blocking overloads.
     */
    private void OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositNtf, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        end_OnRtnInvestorAccountDeposit(begin_OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositNtf, __ctx, __explicitCtx, true, null));
    }

    /**
     * Asynchronous form; the returned AsyncResult is the only handle for later checking the
     * outcome through end_OnRtnInvestorAccountDeposit.
     */
    public Ice.AsyncResult begin_OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositNtf)
    {
        return begin_OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositNtf, null, false, false, null);
    }

    public Ice.AsyncResult begin_OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositNtf, java.util.Map<String, String> __ctx)
    {
        return begin_OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositNtf, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositNtf, Ice.Callback __cb)
    {
        return begin_OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositNtf, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositNtf, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositNtf, __ctx, true, false, __cb);
    }

    /**
     * Typed callback for this operation, forwarded unchanged as a CallbackBase.
     */
    public Ice.AsyncResult begin_OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositNtf, Callback_QdamIceTraderSpi_OnRtnInvestorAccountDeposit __cb)
    {
        return begin_OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositNtf, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositNtf, java.util.Map<String, String> __ctx, Callback_QdamIceTraderSpi_OnRtnInvestorAccountDeposit __cb)
    {
        return begin_OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositNtf, __ctx, true, false, __cb);
    }

    /**
     * Handler-style variant with response and exception handlers and no sent handler.
     */
    public Ice.AsyncResult begin_OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositNtf, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositNtf, null, false, false, __responseCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositNtf, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositNtf, null, false, false, __responseCb, __exceptionCb, __sentCb);
    }

    public Ice.AsyncResult begin_OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositNtf, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositNtf, __ctx, true, false, __responseCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositNtf, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositNtf, __ctx, true, false, __responseCb, __exceptionCb, __sentCb);
    }

    /**
     * Functional handlers are combined into one callback object so the core method takes a single
     * CallbackBase for every variant.
     */
    private Ice.AsyncResult begin_OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositNtf, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositNtf, __ctx, __explicitCtx, __synchronous, new IceInternal.Functional_OnewayCallback(__responseCb, __exceptionCb, __sentCb));
    }

    /**
     * Core path for the deposit operation, with the same step order as the other operations.
     */
    private Ice.AsyncResult begin_OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositNtf, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__OnRtnInvestorAccountDeposit_name, __cb);
        try
        {
            __result.prepare(__OnRtnInvestorAccountDeposit_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // Sequence number first, then the deposit notification record; the two must be read
            // back in that order.
            __os.writeInt(SequenceNo);
            CIceInvestorAccountDepositNtfField.__write(__os, InvestorAccountDepositNtf);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Records the Ice failure instead of throwing, so the begin caller always receives a
            // result object.
            __result.abort(__ex);
        }
        return __result;
    }

    public void end_OnRtnInvestorAccountDeposit(Ice.AsyncResult __iresult)
    {
        // Finishes a deposit call: checks the operation name, waits and rethrows any failure.
        __end(__iresult, __OnRtnInvestorAccountDeposit_name);
    }

    /**
     * Wire name for the message-notify operation.
     */
    private static final String __OnRtnMessageNotify_name = "OnRtnMessageNotify";

    /**
     * Blocking form, default context; it carries the sequence number and one message record.
     */
    public void OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify)
    {
        OnRtnMessageNotify(SequenceNo, MessageNotify, null, false);
    }

    public void OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify, java.util.Map<String, String> __ctx)
    {
        OnRtnMessageNotify(SequenceNo, MessageNotify, __ctx, true);
    }

    /**
     * Synchronous path: begin with __synchronous true and no callback, then end at once.
     */
    private void OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        end_OnRtnMessageNotify(begin_OnRtnMessageNotify(SequenceNo, MessageNotify, __ctx, __explicitCtx, true, null));
    }

    public Ice.AsyncResult begin_OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify)
    {
        return begin_OnRtnMessageNotify(SequenceNo, MessageNotify, null, false, false, null);
    }

    public Ice.AsyncResult begin_OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify, java.util.Map<String, String> __ctx)
    {
        return begin_OnRtnMessageNotify(SequenceNo, MessageNotify, __ctx, true, false, null);
    }

    /**
     * Generic Ice.Callback variant with the default context.
     */
    public Ice.AsyncResult begin_OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify, Ice.Callback __cb)
    {
        return begin_OnRtnMessageNotify(SequenceNo, MessageNotify, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_OnRtnMessageNotify(SequenceNo, MessageNotify, __ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify, Callback_QdamIceTraderSpi_OnRtnMessageNotify __cb)
    {
        return begin_OnRtnMessageNotify(SequenceNo, MessageNotify, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify, java.util.Map<String, String> __ctx, Callback_QdamIceTraderSpi_OnRtnMessageNotify __cb)
    {
        return begin_OnRtnMessageNotify(SequenceNo, MessageNotify, __ctx, true, false, __cb);
    }

    /**
     * Handler-style variant; the missing sent handler is passed on as null.
     */
    public Ice.AsyncResult begin_OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_OnRtnMessageNotify(SequenceNo, MessageNotify, null, false, false, __responseCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnRtnMessageNotify(SequenceNo, MessageNotify, null, false, false, __responseCb, __exceptionCb, __sentCb);
    }

    public Ice.AsyncResult begin_OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_OnRtnMessageNotify(SequenceNo, MessageNotify, __ctx, true, false, __responseCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnRtnMessageNotify(SequenceNo, MessageNotify, __ctx, true, false, __responseCb, __exceptionCb, __sentCb);
    }

    /**
     * Builds the Functional_OnewayCallback from the given handlers; any of them may be null.
     */
    private Ice.AsyncResult begin_OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnRtnMessageNotify(SequenceNo, MessageNotify, __ctx, __explicitCtx, __synchronous, new IceInternal.Functional_OnewayCallback(__responseCb, __exceptionCb, __sentCb));
    }

    /**
     * Core path for the message-notify operation.
     */
    private Ice.AsyncResult begin_OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__OnRtnMessageNotify_name, __cb);
        try
        {
            __result.prepare(__OnRtnMessageNotify_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // Writes the sequence number and then the message record; the receiver expects this
            // order.
            __os.writeInt(SequenceNo);
            CIceMessageNotifyField.__write(__os, MessageNotify);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Failures raised before or during sending are kept in the result and reported when
            // the call is ended or through the exception handler.
            __result.abort(__ex);
        }
        return __result;
    }

    public void end_OnRtnMessageNotify(Ice.AsyncResult __iresult)
    {
        // Waits for the message-notify call and rethrows its stored exception, if any.
        __end(__iresult, __OnRtnMessageNotify_name);
    }

    /**
     * Wire name for the order-return operation.
     */
    private static final String __OnRtnOrder_name = "OnRtnOrder";

    /**
     * Blocking form with the default context, carrying the sequence number and an order record.
     */
    public void OnRtnOrder(int SequenceNo, CIceOrderField Order)
    {
        OnRtnOrder(SequenceNo, Order, null, false);
    }

    public void OnRtnOrder(int SequenceNo, CIceOrderField Order, java.util.Map<String, String> __ctx)
    {
        OnRtnOrder(SequenceNo, Order, __ctx, true);
    }

    /**
     * Synchronous begin and immediate end, so this returns only on success and throws otherwise.
     */
    private void OnRtnOrder(int SequenceNo, CIceOrderField Order, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        end_OnRtnOrder(begin_OnRtnOrder(SequenceNo, Order, __ctx, __explicitCtx, true, null));
    }

    /**
     * Asynchronous form with neither context nor callback; end_OnRtnOrder must be called on its
     * result to observe failures.
     */
    public Ice.AsyncResult begin_OnRtnOrder(int SequenceNo, CIceOrderField Order)
    {
        return begin_OnRtnOrder(SequenceNo, Order, null, false, false, null);
    }

    public Ice.AsyncResult begin_OnRtnOrder(int SequenceNo, CIceOrderField Order, java.util.Map<String, String> __ctx)
    {
        return begin_OnRtnOrder(SequenceNo, Order, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_OnRtnOrder(int SequenceNo, CIceOrderField Order, Ice.Callback __cb)
    {
        return begin_OnRtnOrder(SequenceNo, Order, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_OnRtnOrder(int SequenceNo, CIceOrderField Order, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_OnRtnOrder(SequenceNo, Order, __ctx, true, false, __cb);
    }

    /**
     * Typed callback variant with the default context.
     */
    public Ice.AsyncResult begin_OnRtnOrder(int SequenceNo, CIceOrderField Order, Callback_QdamIceTraderSpi_OnRtnOrder __cb)
    {
        return begin_OnRtnOrder(SequenceNo, Order, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_OnRtnOrder(int SequenceNo, CIceOrderField Order, java.util.Map<String, String> __ctx, Callback_QdamIceTraderSpi_OnRtnOrder __cb)
    {
        return begin_OnRtnOrder(SequenceNo, Order, __ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_OnRtnOrder(int SequenceNo, CIceOrderField Order, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_OnRtnOrder(SequenceNo, Order, null, false, false, __responseCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_OnRtnOrder(int SequenceNo, CIceOrderField Order, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnRtnOrder(SequenceNo, Order, null, false, false, __responseCb, __exceptionCb, __sentCb);
    }

    public Ice.AsyncResult begin_OnRtnOrder(int SequenceNo, CIceOrderField Order, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_OnRtnOrder(SequenceNo, Order, __ctx, true, false, __responseCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_OnRtnOrder(int SequenceNo, CIceOrderField Order, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnRtnOrder(SequenceNo, Order, __ctx, true, false, __responseCb, __exceptionCb, __sentCb);
    }

    /**
     * Combines response, exception and sent handlers into one callback object for the core method.
     */
    private Ice.AsyncResult begin_OnRtnOrder(int SequenceNo, CIceOrderField Order, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnRtnOrder(SequenceNo, Order, __ctx, __explicitCtx, __synchronous, new IceInternal.Functional_OnewayCallback(__responseCb, __exceptionCb, __sentCb));
    }

    /**
     * Core path for the order-return operation.
     */
    private Ice.AsyncResult begin_OnRtnOrder(int SequenceNo, CIceOrderField Order, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__OnRtnOrder_name, __cb);
        try
        {
            __result.prepare(__OnRtnOrder_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // Sequence number first, then the order record; changing this order on one side only
            // breaks decoding.
            __os.writeInt(SequenceNo);
            CIceOrderField.__write(__os, Order);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Keeps the Ice failure in the result rather than throwing it from begin.
            __result.abort(__ex);
        }
        return __result;
    }

    public void end_OnRtnOrder(Ice.AsyncResult __iresult)
    {
        // Checks the result belongs to the order-return operation, waits and rethrows any failure.
        __end(__iresult, __OnRtnOrder_name);
    }

    /**
     * Wire name for the trade-return operation.
     */
    private static final String __OnRtnTrade_name = "OnRtnTrade";

    /**
     * Blocking form with the default context, carrying the sequence number and a trade record.
     */
    public void OnRtnTrade(int SequenceNo, CIceTradeField Trade)
    {
        OnRtnTrade(SequenceNo, Trade, null, false);
    }

    public void OnRtnTrade(int SequenceNo, CIceTradeField Trade, java.util.Map<String, String> __ctx)
    {
        OnRtnTrade(SequenceNo, Trade, __ctx, true);
    }

    /**
     * Runs begin synchronously with no callback and ends the result straight away.
     */
    private void OnRtnTrade(int SequenceNo, CIceTradeField Trade, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        end_OnRtnTrade(begin_OnRtnTrade(SequenceNo, Trade, __ctx, __explicitCtx, true, null));
    }

    /**
     * Asynchronous form; its result is the handle to pass later to end_OnRtnTrade.
     */
    public Ice.AsyncResult begin_OnRtnTrade(int SequenceNo, CIceTradeField Trade)
    {
        return begin_OnRtnTrade(SequenceNo, Trade, null, false, false, null);
    }

    public Ice.AsyncResult begin_OnRtnTrade(int SequenceNo, CIceTradeField Trade, java.util.Map<String, String> __ctx)
    {
        return begin_OnRtnTrade(SequenceNo, Trade, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_OnRtnTrade(int SequenceNo, CIceTradeField Trade, Ice.Callback __cb)
    {
        return begin_OnRtnTrade(SequenceNo, Trade, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_OnRtnTrade(int SequenceNo, CIceTradeField Trade, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_OnRtnTrade(SequenceNo, Trade, __ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_OnRtnTrade(int SequenceNo, CIceTradeField Trade, Callback_QdamIceTraderSpi_OnRtnTrade __cb)
    {
        return begin_OnRtnTrade(SequenceNo, Trade, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_OnRtnTrade(int SequenceNo, CIceTradeField Trade, java.util.Map<String, String> __ctx, Callback_QdamIceTraderSpi_OnRtnTrade __cb)
    {
        return begin_OnRtnTrade(SequenceNo, Trade, __ctx, true, false, __cb);
    }

    /**
     * Handler-style variant with no sent handler.
     */
    public Ice.AsyncResult begin_OnRtnTrade(int SequenceNo, CIceTradeField Trade, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_OnRtnTrade(SequenceNo, Trade, null, false, false, __responseCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_OnRtnTrade(int SequenceNo, CIceTradeField Trade, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnRtnTrade(SequenceNo, Trade, null, false, false, __responseCb, __exceptionCb, __sentCb);
    }

    public Ice.AsyncResult begin_OnRtnTrade(int SequenceNo, CIceTradeField Trade, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_OnRtnTrade(SequenceNo, Trade, __ctx, true, false, __responseCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_OnRtnTrade(int SequenceNo, CIceTradeField Trade, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnRtnTrade(SequenceNo, Trade, __ctx, true, false, __responseCb, __exceptionCb, __sentCb);
    }

    /**
     * Wraps the handlers in a Functional_OnewayCallback, which suits this operation's void result.
     */
    private Ice.AsyncResult begin_OnRtnTrade(int SequenceNo, CIceTradeField Trade, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_OnRtnTrade(SequenceNo, Trade, __ctx, __explicitCtx, __synchronous, new IceInternal.Functional_OnewayCallback(__responseCb, __exceptionCb, __sentCb));
    }

    /**
     * Core path for the trade-return operation, with the same step order as the rest.
     */
    private Ice.AsyncResult begin_OnRtnTrade(int SequenceNo, CIceTradeField Trade, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__OnRtnTrade_name, __cb);
        try
        {
            __result.prepare(__OnRtnTrade_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // Writes the sequence number and then the trade record, the order in which the
            // receiver reads them.
            __os.writeInt(SequenceNo);
            CIceTradeField.__write(__os, Trade);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Stores the Ice failure in the result so the trade caller sees it at end_OnRtnTrade
            // or in the exception handler.
            __result.abort(__ex);
        }
        return __result;
    }

    public void end_OnRtnTrade(Ice.AsyncResult __iresult)
    {
        // Waits for the trade call to finish and rethrows any stored exception.
        __end(__iresult, __OnRtnTrade_name);
    }

    /**
     * Checked cast: asks the remote object, in a round trip, whether it supports the type id from
     * ice_staticId, and returns a typed proxy if it does or null if it does not.
     */
    public static QdamIceTraderSpiPrx checkedCast(Ice.ObjectPrx __obj)
    {
        return checkedCastImpl(__obj, ice_staticId(), QdamIceTraderSpiPrx.class, QdamIceTraderSpiPrxHelper.class);
    }

    /**
     * Checked cast whose type query is sent with the given context map.
     */
    public static QdamIceTraderSpiPrx checkedCast(Ice.ObjectPrx __obj, java.util.Map<String, String> __ctx)
    {
        return checkedCastImpl(__obj, __ctx, ice_staticId(), QdamIceTraderSpiPrx.class, QdamIceTraderSpiPrxHelper.class);
    }

    /**
     * Checked cast against a named facet of the target object; the facet, not the default object,
     * must support this interface.
     */
    public static QdamIceTraderSpiPrx checkedCast(Ice.ObjectPrx __obj, String __facet)
    {
        return checkedCastImpl(__obj, __facet, ice_staticId(), QdamIceTraderSpiPrx.class, QdamIceTraderSpiPrxHelper.class);
    }

    /**
     * Checked cast with both a facet and a context map for the type query.
     */
    public static QdamIceTraderSpiPrx checkedCast(Ice.ObjectPrx __obj, String __facet, java.util.Map<String, String> __ctx)
    {
        return checkedCastImpl(__obj, __facet, __ctx, ice_staticId(), QdamIceTraderSpiPrx.class, QdamIceTraderSpiPrxHelper.class);
    }

    /**
     * Unchecked cast: no remote call and no type check, so a proxy to an object of another type
     * fails only later, when an operation is invoked on it.
     */
    public static QdamIceTraderSpiPrx uncheckedCast(Ice.ObjectPrx __obj)
    {
        return uncheckedCastImpl(__obj, QdamIceTraderSpiPrx.class, QdamIceTraderSpiPrxHelper.class);
    }

    /**
     * Unchecked cast to a named facet, again without contacting the target.
     */
    public static QdamIceTraderSpiPrx uncheckedCast(Ice.ObjectPrx __obj, String __facet)
    {
        return uncheckedCastImpl(__obj, __facet, QdamIceTraderSpiPrx.class, QdamIceTraderSpiPrxHelper.class);
    }

    /**
     * Type ids this interface reports: the base Ice object id first, this interface's id second;
     * ice_staticId reads index 1, so the order must not change.
     */
    public static final String[] __ids =
    {
        "::Ice::Object",
        "::QdamIceTrader::QdamIceTraderSpi"
    };

    /**
     * Returns this interface's type id, the one the checked casts test the remote object against.
     */
    public static String ice_staticId()
    {
        return __ids[1];
    }

    /**
     * Marshals the proxy reference itself onto the stream, not the state of the object it points
     * to.
     */
    public static void __write(IceInternal.BasicStream __os, QdamIceTraderSpiPrx v)
    {
        __os.writeProxy(v);
    }

    /**
     * Reads a proxy; a null proxy on the stream yields null, otherwise a new typed helper copies
     * the untyped proxy's reference with no remote type check, much like an unchecked cast.
     */
    public static QdamIceTraderSpiPrx __read(IceInternal.BasicStream __is)
    {
        Ice.ObjectPrx proxy = __is.readProxy();
        if(proxy != null)
        {
            QdamIceTraderSpiPrxHelper result = new QdamIceTraderSpiPrxHelper();
            result.__copyFrom(proxy);
            return result;
        }
        return null;
    }

    /**
     * Fixed serialization version for the proxy class, so its serialized form does not depend on a
     * computed default.
     */
    public static final long serialVersionUID = 0L;
}
