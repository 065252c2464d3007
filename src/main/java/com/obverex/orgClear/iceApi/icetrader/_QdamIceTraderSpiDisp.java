/*
 * Acts as the server-side dispatch base for the trader notification interface. For an incoming Ice
 * request, __dispatch looks up the operation name in a sorted table and calls the matching static
 * ___On* helper. Each helper checks the call mode, reads the int sequence number and then the
 * record or records in a fixed order, calls the On* method that takes an Ice.Current (left to a
 * subclass), and writes an empty reply. The final overloads without a Current let local code call
 * the same handlers directly, passing null. Marshaling the object itself writes and reads one
 * empty slice tagged with the type id.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class _QdamIceTraderSpiDisp extends Ice.ObjectImpl implements QdamIceTraderSpi
{
    /**
     * Copying state into this servant is refused, so any attempt throws
     * CloneNotSupportedException.
     */
    protected void
    ice_copyStateFrom(Ice.Object __obj)
        throws java.lang.CloneNotSupportedException
    {
        throw new java.lang.CloneNotSupportedException();
    }

    /**
     * Holds the type ids served by ice_isA and ice_ids. The array must stay in ascending order for
     * binarySearch, which holds because the two ids first differ at 'I' versus 'Q'. Index 1 is
     * this interface's own id and index 0 is the base object id.
     */
    public static final String[] __ids =
    {
        "::Ice::Object",
        "::QdamIceTrader::QdamIceTraderSpi"
    };

    public boolean
    ice_isA(String s)
    {
        // binarySearch returns a non-negative index only when s exactly equals a listed id. So
        // only the base object id and the notification interface id match, and anything else,
        // including a partial id, gives false.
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
        // Returns the shared static array itself rather than a copy. Callers must not write into
        // it, because that would change the ids for every instance and could break the sort order
        // that ice_isA relies on.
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
     * These final overloads let local code invoke a handler without a dispatch context. Each one
     * forwards to the matching method that takes an Ice.Current and passes null, so subclass
     * handlers must cope with a null Current.
     */
    public final void
    OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo)
    {
        OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, null);
    }

    public final void
    OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo)
    {
        OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, null);
    }

    public final void
    OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument)
    {
        OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, null);
    }

    public final void
    OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositNtf)
    {
        OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositNtf, null);
    }

    public final void
    OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify)
    {
        OnRtnMessageNotify(SequenceNo, MessageNotify, null);
    }

    public final void
    OnRtnOrder(int SequenceNo, CIceOrderField Order)
    {
        OnRtnOrder(SequenceNo, Order, null);
    }

    public final void
    OnRtnTrade(int SequenceNo, CIceTradeField Trade)
    {
        OnRtnTrade(SequenceNo, Trade, null);
    }

    public static Ice.DispatchStatus
    ___OnRtnTrade(QdamIceTraderSpi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        // Rejects the request unless its mode fits the Normal mode the operation is declared with.
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceTradeField Trade = null;
        int SequenceNo;
        // Read order is fixed: the int first, then the record, matching the order in which the
        // caller marshals them. Swapping the reads would misparse the stream.
        SequenceNo = __is.readInt();
        // The record's __read takes the existing variable, null here, and returns the decoded
        // record, which replaces it.
        Trade = CIceTradeField.__read(__is, Trade);
        // Closes parameter reading before the handler runs, so the handler never sees a half-read
        // stream.
        __inS.endReadParams();
        __obj.OnRtnTrade(SequenceNo, Trade, __current);
        // The operation has no return or out values, so an empty reply body is written before
        // DispatchOK is reported.
        __inS.__writeEmptyParams();
        return Ice.DispatchStatus.DispatchOK;
    }

    public static Ice.DispatchStatus
    ___OnRtnOrder(QdamIceTraderSpi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceOrderField Order = null;
        int SequenceNo;
        SequenceNo = __is.readInt();
        Order = CIceOrderField.__read(__is, Order);
        __inS.endReadParams();
        __obj.OnRtnOrder(SequenceNo, Order, __current);
        __inS.__writeEmptyParams();
        return Ice.DispatchStatus.DispatchOK;
    }

    public static Ice.DispatchStatus
    ___OnErrRtnOrderInsert(QdamIceTraderSpi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceInputOrderField InputOrder = null;
        CIceRspInfoField RspInfo = null;
        int SequenceNo;
        SequenceNo = __is.readInt();
        InputOrder = CIceInputOrderField.__read(__is, InputOrder);
        // RspInfo is decoded after InputOrder because the two records must be read in the same
        // order they were written.
        RspInfo = CIceRspInfoField.__read(__is, RspInfo);
        __inS.endReadParams();
        __obj.OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, __current);
        __inS.__writeEmptyParams();
        return Ice.DispatchStatus.DispatchOK;
    }

    public static Ice.DispatchStatus
    ___OnErrRtnOrderAction(QdamIceTraderSpi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceOrderActionField OrderAction = null;
        CIceRspInfoField RspInfo = null;
        int SequenceNo;
        SequenceNo = __is.readInt();
        OrderAction = CIceOrderActionField.__read(__is, OrderAction);
        RspInfo = CIceRspInfoField.__read(__is, RspInfo);
        __inS.endReadParams();
        __obj.OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, __current);
        __inS.__writeEmptyParams();
        return Ice.DispatchStatus.DispatchOK;
    }

    public static Ice.DispatchStatus
    ___OnRtnInstrumentStatusUpdate(QdamIceTraderSpi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceInstrumentField Instrument = null;
        int SequenceNo;
        SequenceNo = __is.readInt();
        Instrument = CIceInstrumentField.__read(__is, Instrument);
        __inS.endReadParams();
        __obj.OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, __current);
        __inS.__writeEmptyParams();
        return Ice.DispatchStatus.DispatchOK;
    }

    public static Ice.DispatchStatus
    ___OnRtnInvestorAccountDeposit(QdamIceTraderSpi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceInvestorAccountDepositNtfField InvestorAccountDepositNtf = null;
        int SequenceNo;
        SequenceNo = __is.readInt();
        InvestorAccountDepositNtf = CIceInvestorAccountDepositNtfField.__read(__is, InvestorAccountDepositNtf);
        __inS.endReadParams();
        __obj.OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositNtf, __current);
        __inS.__writeEmptyParams();
        return Ice.DispatchStatus.DispatchOK;
    }

    public static Ice.DispatchStatus
    ___OnRtnMessageNotify(QdamIceTraderSpi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceMessageNotifyField MessageNotify = null;
        int SequenceNo;
        SequenceNo = __is.readInt();
        MessageNotify = CIceMessageNotifyField.__read(__is, MessageNotify);
        __inS.endReadParams();
        __obj.OnRtnMessageNotify(SequenceNo, MessageNotify, __current);
        __inS.__writeEmptyParams();
        return Ice.DispatchStatus.DispatchOK;
    }

    /**
     * Lists the operation names, including the four built-in ice_* operations, in ascending order
     * for binarySearch. Each name's index is its case number in __dispatch, so inserting a name
     * shifts every later case.
     */
    private final static String[] __all =
    {
        "OnErrRtnOrderAction",
        "OnErrRtnOrderInsert",
        "OnRtnInstrumentStatusUpdate",
        "OnRtnInvestorAccountDeposit",
        "OnRtnMessageNotify",
        "OnRtnOrder",
        "OnRtnTrade",
        "ice_id",
        "ice_ids",
        "ice_isA",
        "ice_ping"
    };

    public Ice.DispatchStatus
    __dispatch(IceInternal.Incoming in, Ice.Current __current)
    {
        // For example, "OnRtnOrder" is found at index 5 and reaches case 5, ___OnRtnOrder. A name
        // absent from the table, such as "OnRtnQuote", gives a negative position.
        int pos = java.util.Arrays.binarySearch(__all, __current.operation);
        if(pos < 0)
        {
            // An unknown operation is reported back with the target identity, facet and operation
            // name.
            throw new Ice.OperationNotExistException(__current.id, __current.facet, __current.operation);
        }

        switch(pos)
        {
	    case 0:
	    {
	        return ___OnErrRtnOrderAction(this, in, __current);
	    }
	    case 1:
	    {
	        return ___OnErrRtnOrderInsert(this, in, __current);
	    }
	    case 2:
	    {
	        return ___OnRtnInstrumentStatusUpdate(this, in, __current);
	    }
	    case 3:
	    {
	        return ___OnRtnInvestorAccountDeposit(this, in, __current);
	    }
	    case 4:
	    {
	        return ___OnRtnMessageNotify(this, in, __current);
	    }
	    case 5:
	    {
	        return ___OnRtnOrder(this, in, __current);
	    }
	    case 6:
	    {
	        return ___OnRtnTrade(this, in, __current);
	    }
	    case 7:
	    {
	        // Cases 7 to 10 pass the built-in object operations to the static helpers inherited
	        // from Ice.ObjectImpl.
	        return ___ice_id(this, in, __current);
	    }
	    case 8:
	    {
	        return ___ice_ids(this, in, __current);
	    }
	    case 9:
	    {
	        return ___ice_isA(this, in, __current);
	    }
	    case 10:
	    {
	        return ___ice_ping(this, in, __current);
	    }
        default:
        {
            // This branch is reached only if __all and the switch cases fall out of step. The
            // assert flags that when assertions are enabled, and the throw still rejects the call
            // when they are not.
            assert(false);
            throw new Ice.OperationNotExistException(__current.id, __current.facet, __current.operation);
        }
        }
    }

    protected void
    __writeImpl(IceInternal.BasicStream __os)
    {
        // Writes a single slice tagged with this interface's static type id and no member data,
        // since the class declares no fields.
        __os.startWriteSlice(ice_staticId(), -1, true);
        __os.endWriteSlice();
    }

    protected void
    __readImpl(IceInternal.BasicStream __is)
    {
        // Reads back the empty slice that __writeImpl writes, so the two methods must stay
        // symmetric.
        __is.startReadSlice();
        __is.endReadSlice();
    }

    public static final long serialVersionUID = 0L;
}
