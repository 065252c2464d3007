/*
 * Turns incoming Ice requests into calls on the servant. __dispatch finds the operation name in
 * __all and jumps to a static handler; the handlers for the two pre-risk operations unmarshal the
 * arguments, wrap the request in an AMD callback and call the subclass's _async method with the
 * Current. They return DispatchAsync however the call ends, leaving the reply to the callback, and
 * an exception thrown straight out of the call is sent as that reply.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

/**
 * Servant base of QdamIcePreRiskApi (pre-trade risk check). Both operations are dispatched
 * asynchronously: the reply is sent when the implementation completes the AMD callback.
 */
abstract public class _QdamIcePreRiskApiDisp extends Ice.ObjectImpl implements QdamIcePreRiskApi
{
	/**
	 * This servant refuses state copying: the call always throws.
	 */
	protected void
	ice_copyStateFrom(Ice.Object __obj)
		throws java.lang.CloneNotSupportedException
	{
		throw new java.lang.CloneNotSupportedException();
	}

	/**
	 * Sorted type ids; index 1 is this interface's own id.
	 */
	public static final String[] __ids =
	{
		"::Ice::Object",
		"::QdamIcePreRisk::QdamIcePreRiskApi"
	};

	public boolean
	ice_isA(String s)
	{
		// Binary search works because __ids is sorted: "::Ice::Object" comes before
		// "::QdamIcePreRisk::..." since 'I' sorts before 'Q'.
		return java.util.Arrays.binarySearch(__ids, s) >= 0;
	}

	public boolean
	ice_isA(String s, Ice.Current __current)
	{
		return java.util.Arrays.binarySearch(__ids, s) >= 0;
	}

	public String[]
	ice_ids()
	{
		return __ids;
	}

	public String[]
	ice_ids(Ice.Current __current)
	{
		return __ids;
	}

	public String
	ice_id()
	{
		return __ids[1];
	}

	public String
	ice_id(Ice.Current __current)
	{
		return __ids[1];
	}

	public static String
	ice_staticId()
	{
		return __ids[1];
	}

	/**
	 * Final overloads without a Current forward with null, so a subclass implements only the forms
	 * that take one.
	 */
	final public void
	OnRspReqOrderInsert_async(AMD_QdamIcePreRiskApi_OnRspReqOrderInsert __cb, int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo)
	{
		OnRspReqOrderInsert_async(__cb, FrontID, SessionID, RequestID, InputOrder, RspInfo, null);
	}

	final public void
	ReqOrderInsert_async(AMD_QdamIcePreRiskApi_ReqOrderInsert __cb, int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder)
	{
		ReqOrderInsert_async(__cb, FrontID, SessionID, RequestID, InputOrder, null);
	}

	public static Ice.DispatchStatus
	___OnRspReqOrderInsert(QdamIcePreRiskApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
	{
		// The request's operation mode is checked against Normal, as declared for this operation,
		// before any argument is read.
		__checkMode(Ice.OperationMode.Normal, __current.mode);
		IceInternal.BasicStream __is = __inS.startReadParams();
		// Read in the order the proxy writes them: the three ints, the order, then RspInfo.
		int FrontID;
		FrontID = __is.readInt();
		int SessionID;
		SessionID = __is.readInt();
		int RequestID;
		RequestID = __is.readInt();
		CIceInputOrderField InputOrder = null;
		InputOrder = CIceInputOrderField.__read(__is, InputOrder);
		CIceRspInfoField RspInfo = null;
		RspInfo = CIceRspInfoField.__read(__is, RspInfo);
		__inS.endReadParams();
		// The callback takes over the request, so the reply is sent when the servant completes it
		// rather than when this method returns.
		AMD_QdamIcePreRiskApi_OnRspReqOrderInsert __cb = new _AMD_QdamIcePreRiskApi_OnRspReqOrderInsert(__inS);
		try
		{
			__obj.OnRspReqOrderInsert_async(__cb, FrontID, SessionID, RequestID, InputOrder, RspInfo, __current);
		}
		catch(java.lang.Exception ex)
		{
			__cb.ice_exception(ex);
		}
		// Returned whether or not the servant has answered yet; the runtime then leaves the reply
		// to the callback.
		return Ice.DispatchStatus.DispatchAsync;
	}

	public static Ice.DispatchStatus
	___ReqOrderInsert(QdamIcePreRiskApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
	{
		__checkMode(Ice.OperationMode.Normal, __current.mode);
		IceInternal.BasicStream __is = __inS.startReadParams();
		int FrontID;
		FrontID = __is.readInt();
		int SessionID;
		SessionID = __is.readInt();
		int RequestID;
		RequestID = __is.readInt();
		CIceInputOrderField InputOrder = null;
		InputOrder = CIceInputOrderField.__read(__is, InputOrder);
		// Unlike OnRspReqOrderInsert, no RspInfo follows the order.
		__inS.endReadParams();
		AMD_QdamIcePreRiskApi_ReqOrderInsert __cb = new _AMD_QdamIcePreRiskApi_ReqOrderInsert(__inS);
		try
		{
			__obj.ReqOrderInsert_async(__cb, FrontID, SessionID, RequestID, InputOrder, __current);
		}
		catch(java.lang.Exception ex)
		{
			__cb.ice_exception(ex);
		}
		return Ice.DispatchStatus.DispatchAsync;
	}

	/**
	 * Sorted by String.compareTo, since __dispatch binary-searches it; each case number below is
	 * the index of its name here.
	 */
	private final static String[] __all =
	{
		"OnRspReqOrderInsert",
		"ReqOrderInsert",
		"ice_id",
		"ice_ids",
		"ice_isA",
		"ice_ping"
	};

	@Override
	public Ice.DispatchStatus
	__dispatch(IceInternal.Incoming in, Ice.Current __current)
	{
		// A name not in the table, such as a misspelt operation, yields a negative position and is
		// rejected as a missing operation.
		int pos = java.util.Arrays.binarySearch(__all, __current.operation);
		if(pos < 0)
		{
			throw new Ice.OperationNotExistException(__current.id, __current.facet, __current.operation);
		}

		switch(pos)
		{
			case 0:
			{
				return ___OnRspReqOrderInsert(this, in, __current);
			}
			case 1:
			{
				return ___ReqOrderInsert(this, in, __current);
			}
			case 2:
			{
				return ___ice_id(this, in, __current);
			}
			case 3:
			{
				return ___ice_ids(this, in, __current);
			}
			case 4:
			{
				return ___ice_isA(this, in, __current);
			}
			case 5:
			{
				return ___ice_ping(this, in, __current);
			}
		}

		// Unreachable while __all has six entries and the switch has six cases; the throw still
		// covers runs with assertions off.
		assert(false);
		throw new Ice.OperationNotExistException(__current.id, __current.facet, __current.operation);
	}

	protected void
	__writeImpl(IceInternal.BasicStream __os)
	{
		// Writes one empty slice marked with this type's id, as the interface holds no data
		// members.
		__os.startWriteSlice(ice_staticId(), -1, true);
		__os.endWriteSlice();
	}

	protected void
	__readImpl(IceInternal.BasicStream __is)
	{
		__is.startReadSlice();
		__is.endReadSlice();
	}

	public static final long serialVersionUID = 0L;
}
