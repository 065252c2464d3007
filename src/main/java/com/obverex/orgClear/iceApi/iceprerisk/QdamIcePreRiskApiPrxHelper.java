/*
 * Client-side proxy for the remote QdamIcePreRiskApi interface, offering its two operations,
 * OnRspReqOrderInsert and ReqOrderInsert, in blocking form and in begin/end asynchronous form.
 * Each invocation overload passes its arguments to one private begin method per operation. That
 * method marshals the arguments into an OutgoingAsync request and invokes it. The blocking forms
 * call begin with the synchronous flag set and then call end at once, so they wait for the call to
 * finish. OnRspReqOrderInsert sends five arguments and returns nothing, while ReqOrderInsert sends
 * four and reads a CIceRspInfoField back into a holder; static helpers cast, read and write
 * proxies of this type.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

import Ice.AsyncResult;
import Ice.Callback;
import Ice.FormatType;
import Ice.LocalException;
import Ice.ObjectPrx;
import Ice.ObjectPrxHelperBase;
import Ice.OperationMode;
import Ice.SystemException;
import Ice.TwowayCallbackArg1;
import Ice.UnknownUserException;
import Ice.UserException;

import IceInternal.BasicStream;
import IceInternal.CallbackBase;
import IceInternal.Functional_BoolCallback;
import IceInternal.Functional_GenericCallback1;
import IceInternal.Functional_OnewayCallback;
import IceInternal.Functional_TwowayCallbackArg1;
import IceInternal.Functional_VoidCallback;
import IceInternal.OutgoingAsync;

import java.util.Map;

public final class QdamIcePreRiskApiPrxHelper extends ObjectPrxHelperBase	implements QdamIcePreRiskApiPrx
{
	/**
	 * Operation name written into the request and checked again when the call is ended, so both
	 * sides of a call use the same string.
	 */
	private static final String __OnRspReqOrderInsert_name = "OnRspReqOrderInsert";

	@Override
	public void OnRspReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo)
	{
		// A null map with explicitCtx false means no per-call context is given, and the proxy's
		// own default context applies.
		OnRspReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, RspInfo, null, false);
	}

	@Override
	public void OnRspReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx)
	{
		// explicitCtx true makes the supplied map the request context in place of the proxy's
		// default, even if the map is empty.
		OnRspReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, RspInfo, __ctx, true);
	}

	/**
	 * Blocking path: begin runs with synchronous true and no callback, then end waits for
	 * completion and rethrows any failure recorded on the result.
	 */
	private void OnRspReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
	{
		end_OnRspReqOrderInsert(begin_OnRspReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, RspInfo, __ctx, __explicitCtx, true, null));
	}

	@Override
	public AsyncResult begin_OnRspReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo)
	{
		return begin_OnRspReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, RspInfo, null, false, false, null);
	}

	@Override
	public AsyncResult begin_OnRspReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx)
	{
		return begin_OnRspReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, RspInfo, __ctx, true, false, null);
	}

	@Override
	public AsyncResult begin_OnRspReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, Callback __cb)
	{
		return begin_OnRspReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, RspInfo, null, false, false, __cb);
	}

	@Override
	public AsyncResult begin_OnRspReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, Callback __cb)
	{
		return begin_OnRspReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, RspInfo, __ctx, true, false, __cb);
	}

	@Override
	public AsyncResult begin_OnRspReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, Callback_QdamIcePreRiskApi_OnRspReqOrderInsert __cb)
	{
		return begin_OnRspReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, RspInfo, null, false, false, __cb);
	}

	@Override
	public AsyncResult begin_OnRspReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, Callback_QdamIcePreRiskApi_OnRspReqOrderInsert __cb)
	{
		return begin_OnRspReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, RspInfo, __ctx, true, false, __cb);
	}

	@Override
	public AsyncResult begin_OnRspReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
	{
		// The functional overloads without a sent callback pass null for it, so only the response
		// and exception callbacks fire.
		return begin_OnRspReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, RspInfo, null, false, false, __responseCb, __exceptionCb, null);
	}

	@Override
	public AsyncResult begin_OnRspReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
	{
		return begin_OnRspReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, RspInfo, null, false, false, __responseCb, __exceptionCb, __sentCb);
	}

	@Override
	public AsyncResult begin_OnRspReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
	{
		return begin_OnRspReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, RspInfo, __ctx, true, false, __responseCb, __exceptionCb, null);
	}

	@Override
	public AsyncResult begin_OnRspReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
	{
		return begin_OnRspReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, RspInfo, __ctx, true, false, __responseCb, __exceptionCb, __sentCb);
	}

	/**
	 * Wraps the three functional callbacks in a Functional_OnewayCallback, because this operation
	 * has no return value to hand to the response callback.
	 */
	private AsyncResult begin_OnRspReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, Functional_VoidCallback __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
	{
		return begin_OnRspReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, RspInfo, __ctx, __explicitCtx, __synchronous, new Functional_OnewayCallback(__responseCb, __exceptionCb, __sentCb));
	}

	private AsyncResult begin_OnRspReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, CallbackBase __cb)
	{
		// Core of every OnRspReqOrderInsert call. The write order of three ints, then InputOrder,
		// then RspInfo must match the order in which the server reads them.
		OutgoingAsync __result = getOutgoingAsync(__OnRspReqOrderInsert_name, __cb);
		try
		{
			// Normal mode marks the operation as not idempotent.
			__result.prepare(__OnRspReqOrderInsert_name, OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
			BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
			__os.writeInt(FrontID);
			__os.writeInt(SessionID);
			__os.writeInt(RequestID);
			CIceInputOrderField.__write(__os, InputOrder);
			CIceRspInfoField.__write(__os, RspInfo);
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
	public void end_OnRspReqOrderInsert(AsyncResult __iresult)
	{
		// There are no out values, so ending only waits for the call and rethrows its failure, if
		// any.
		__end(__iresult, __OnRspReqOrderInsert_name);
	}

	private static final String __ReqOrderInsert_name = "ReqOrderInsert";

	@Override
	public void ReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoFieldHolder RspInfo)
	{
		ReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, RspInfo, null, false);
	}

	@Override
	public void ReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx)
	{
		ReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, RspInfo, __ctx, true);
	}

	private void ReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoFieldHolder RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
	{
		// A oneway or datagram proxy cannot carry the RspInfo reply, so the blocking call is
		// rejected before anything is sent.
		__checkTwowayOnly(__ReqOrderInsert_name);
		// The holder is filled by end from the reply once the call completes.
		end_ReqOrderInsert(RspInfo, begin_ReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, __ctx, __explicitCtx, true, null));
	}

	@Override
	public AsyncResult begin_ReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder)
	{
		return begin_ReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, null, false, false, null);
	}

	@Override
	public AsyncResult begin_ReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, java.util.Map<String, String> __ctx)
	{
		return begin_ReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, __ctx, true, false, null);
	}

	@Override
	public AsyncResult begin_ReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, Callback __cb)
	{
		return begin_ReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, null, false, false, __cb);
	}

	@Override
	public AsyncResult begin_ReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, java.util.Map<String, String> __ctx, Callback __cb)
	{
		return begin_ReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, __ctx, true, false, __cb);
	}

	@Override
	public AsyncResult begin_ReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, Callback_QdamIcePreRiskApi_ReqOrderInsert __cb)
	{
		return begin_ReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, null, false, false, __cb);
	}

	@Override
	public AsyncResult begin_ReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, java.util.Map<String, String> __ctx, Callback_QdamIcePreRiskApi_ReqOrderInsert __cb)
	{
		return begin_ReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, __ctx, true, false, __cb);
	}

	/**
	 * The response callback receives the decoded CIceRspInfoField directly, with no holder.
	 */
	@Override
	public AsyncResult begin_ReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
	{
		return begin_ReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, null, false, false, __responseCb, __exceptionCb, null);
	}

	@Override
	public AsyncResult begin_ReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
	{
		return begin_ReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, null, false, false, __responseCb, __exceptionCb, __sentCb);
	}

	@Override
	public AsyncResult begin_ReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, java.util.Map<String, String> __ctx, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb)
	{
		return begin_ReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, __ctx, true, false, __responseCb, __exceptionCb, null);
	}

	@Override
	public AsyncResult begin_ReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, java.util.Map<String, String> __ctx, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
	{
		return begin_ReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, __ctx, true, false, __responseCb, __exceptionCb, __sentCb);
	}

	private AsyncResult begin_ReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, Functional_GenericCallback1<CIceRspInfoField> __responseCb, Functional_GenericCallback1<Ice.Exception> __exceptionCb, Functional_BoolCallback __sentCb)
	{
		// The anonymous callback sends completion to __ReqOrderInsert_completed, which decodes the
		// reply and then calls either the response callback or the exception callback.
		return begin_ReqOrderInsert(FrontID, SessionID, RequestID, InputOrder, __ctx, __explicitCtx, __synchronous, new Functional_TwowayCallbackArg1<CIceRspInfoField>(__responseCb, __exceptionCb, __sentCb)
		{
			@Override
			public final void __completed(AsyncResult __result)
			{
				QdamIcePreRiskApiPrxHelper.__ReqOrderInsert_completed(this, __result);
			}
		});
	}

	private AsyncResult begin_ReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, CallbackBase __cb)
	{
		// The asynchronous path also requires a twoway proxy, since the result comes back only in
		// a reply.
		__checkAsyncTwowayOnly(__ReqOrderInsert_name);
		OutgoingAsync __result = getOutgoingAsync(__ReqOrderInsert_name, __cb);
		try
		{
			__result.prepare(__ReqOrderInsert_name, OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
			BasicStream __os = __result.startWriteParams(FormatType.DefaultFormat);
			__os.writeInt(FrontID);
			__os.writeInt(SessionID);
			__os.writeInt(RequestID);
			// RspInfo is not written here. It is an out parameter and only travels in the reply,
			// so the request carries just the three ints and InputOrder.
			CIceInputOrderField.__write(__os, InputOrder);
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
	public void end_ReqOrderInsert(CIceRspInfoFieldHolder RspInfo, AsyncResult __iresult)
	{
		// check rejects an AsyncResult that did not come from this proxy for this operation before
		// anything is read from it.
		OutgoingAsync __result = OutgoingAsync.check(__iresult, this, __ReqOrderInsert_name);
		try
		{
			// __wait blocks until the call is done and returns false when the reply holds a user
			// exception. The operation declares none, so any such exception is rethrown wrapped in
			// UnknownUserException.
			if(!__result.__wait())
			{
				try
				{
					__result.throwUserException();
				}
				catch(UserException __ex)
				{
					throw new UnknownUserException(__ex.ice_name(), __ex);
				}
			}
			BasicStream __is = __result.startReadParams();
			// Decodes the single out value of the reply into the caller's holder.
			RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
			__result.endReadParams();
		}
		finally
		{
			if(__result != null)
			{
				// Runs whether decoding succeeded or threw, so the message buffers are handed back
				// for reuse in both cases.
				__result.cacheMessageBuffers();
			}
		}
	}

	/**
	 * Called when an asynchronous ReqOrderInsert finishes. It gets the proxy from the result, runs
	 * end_ReqOrderInsert into a fresh holder, and reports exactly one outcome to the callback.
	 */
	public static void __ReqOrderInsert_completed(TwowayCallbackArg1<CIceRspInfoField> __cb, AsyncResult __result)
	{
		QdamIcePreRiskApiPrx __proxy = (QdamIcePreRiskApiPrx)__result.getProxy();
		CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
		try
		{
			__proxy.end_ReqOrderInsert(RspInfo, __result);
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
		// Reached only when end succeeded, so the holder contains the decoded reply value.
		__cb.response(RspInfo.value);
	}

	/**
	 * Checked casts ask the remote object whether it supports ice_staticId and yield null if it
	 * does not.
	 */
	public static QdamIcePreRiskApiPrx checkedCast(ObjectPrx __obj)
	{
		return (QdamIcePreRiskApiPrx)checkedCastImpl(__obj, ice_staticId(), QdamIcePreRiskApiPrx.class, QdamIcePreRiskApiPrxHelper.class);
	}

	public static QdamIcePreRiskApiPrx checkedCast(ObjectPrx __obj, java.util.Map<String, String> __ctx)
	{
		return (QdamIcePreRiskApiPrx)checkedCastImpl(__obj, __ctx, ice_staticId(), QdamIcePreRiskApiPrx.class, QdamIcePreRiskApiPrxHelper.class);
	}

	public static QdamIcePreRiskApiPrx checkedCast(ObjectPrx __obj, String __facet)
	{
		return (QdamIcePreRiskApiPrx)checkedCastImpl(__obj, __facet, ice_staticId(), QdamIcePreRiskApiPrx.class, QdamIcePreRiskApiPrxHelper.class);
	}

	public static QdamIcePreRiskApiPrx checkedCast(ObjectPrx __obj, String __facet, java.util.Map<String, String> __ctx)
	{
		return (QdamIcePreRiskApiPrx)checkedCastImpl(__obj, __facet, __ctx, ice_staticId(), QdamIcePreRiskApiPrx.class, QdamIcePreRiskApiPrxHelper.class);
	}

	/**
	 * Unchecked casts make no remote call and wrap the proxy as this type without checking it.
	 */
	public static QdamIcePreRiskApiPrx uncheckedCast(ObjectPrx __obj)
	{
		return (QdamIcePreRiskApiPrx)uncheckedCastImpl(__obj, QdamIcePreRiskApiPrx.class, QdamIcePreRiskApiPrxHelper.class);
	}

	public static QdamIcePreRiskApiPrx uncheckedCast(ObjectPrx __obj, String __facet)
	{
		return (QdamIcePreRiskApiPrx)uncheckedCastImpl(__obj, __facet, QdamIcePreRiskApiPrx.class, QdamIcePreRiskApiPrxHelper.class);
	}

	/**
	 * Type ids of this interface: index 0 is the base Object id and index 1 is the interface's own
	 * id.
	 */
	public static final String[] __ids =
			{
					"::Ice::Object",
					"::QdamIcePreRisk::QdamIcePreRiskApi"
			};

	public static String ice_staticId()
	{
		// Returns the interface's own id, which the checked casts use.
		return __ids[1];
	}

	public static void __write(BasicStream __os, QdamIcePreRiskApiPrx v)
	{
		__os.writeProxy(v);
	}

	/**
	 * A null proxy on the stream yields null. Otherwise the read proxy's settings are copied into
	 * a new helper so that the caller gets a typed proxy.
	 */
	public static QdamIcePreRiskApiPrx __read(BasicStream __is)
	{
		ObjectPrx proxy = __is.readProxy();
		if(proxy != null)
		{
			QdamIcePreRiskApiPrxHelper result = new QdamIcePreRiskApiPrxHelper();
			result.__copyFrom(proxy);
			return result;
		}
		return null;
	}

	public static final long serialVersionUID = 0L;
}
