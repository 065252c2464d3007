/*
 * Receives remote calls on the trader interface and routes each one to the abstract methods that a
 * concrete subclass implements. __dispatch finds the operation name in a sorted table by binary
 * search and calls the matching static helper. That helper reads the arguments from the request
 * stream in a fixed order, wraps the request in a callback object and calls the subclass's _async
 * method. Every Req helper returns DispatchAsync, so the reply is sent later through that
 * callback. HeartBeat instead runs synchronously and writes its boolean or its SessionError into
 * the reply before returning.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 *
 * QdamIceTraderApi 服务端API
 * 该API主要给客户端提供查询、下单、撤单等交易业务相关数据的传递服务。
 *
 **/
abstract public class _QdamIceTraderApiDisp extends Ice.ObjectImpl implements QdamIceTraderApi
{
    /**
     * Always throws, so state can never be copied into an instance of this servant from another
     * object.
     */
    protected void
    ice_copyStateFrom(Ice.Object __obj)
        throws java.lang.CloneNotSupportedException
    {
        throw new java.lang.CloneNotSupportedException();
    }

    /**
     * ice_isA searches this array by binary search, so the entries must stay in ascending
     * lexicographic order. "::Ice::Object" sorts first because 'I' precedes 'Q'. Index 1 is the
     * interface's own id, which ice_id and ice_staticId return, so a new id that sorts between the
     * two would change what they report.
     */
    public static final String[] __ids =
    {
        "::Ice::Object",
        "::QdamIceTrader::QdamIceTraderApi"
    };

    public boolean
    ice_isA(String s)
    {
        // binarySearch returns an index of zero or more only on an exact match. For example,
        // "::Ice::Object" yields 0, and any other string yields a negative insertion point, which
        // gives false.
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }

    public boolean
    ice_isA(String s, Ice.Current __current)
    {
        // Same lookup as the one-argument form; the Current argument plays no part in the answer.
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }

    public String[]
    ice_ids()
    {
        // Returns the ids in the sorted order described above, with the base id first and this
        // interface's id second.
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
        // Index 1 holds this interface's id, not the base Ice id at index 0.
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
        // Static, so a type id is available without an instance; __writeImpl uses it to label the
        // slice it writes.
        return __ids[1];
    }

    /**
     * Passes a null Current to the two-argument HeartBeat, the same abstract method that
     * ___HeartBeat calls, so local and remote callers reach one implementation. Because this form
     * is final, subclasses override only the Current-taking form.
     */
    final public boolean
    HeartBeat(int SessionID)
        throws SessionError
    {
        return HeartBeat(SessionID, null);
    }

    /**
     * This overload and each one below it up to ReqUserPasswordUpdate_async forwards with a null
     * Current to the abstract _async form. Local callers and the dispatch helpers therefore share
     * a single implementation per operation, and the caller's callback object is passed through
     * unchanged.
     */
    final public void
    ReqOrderAction_async(AMD_QdamIceTraderApi_ReqOrderAction __cb, int SessionID, CIceOrderActionField OrderAction)
        throws SessionError
    {
        ReqOrderAction_async(__cb, SessionID, OrderAction, null);
    }

    final public void
    ReqOrderInsert_async(AMD_QdamIceTraderApi_ReqOrderInsert __cb, int SessionID, CIceInputOrderField InputOrder)
        throws SessionError
    {
        ReqOrderInsert_async(__cb, SessionID, InputOrder, null);
    }

    final public void
    ReqQryAccountRisk_async(AMD_QdamIceTraderApi_ReqQryAccountRisk __cb, int SessionID, CIceQryAccountRiskField QryAccountRisk)
        throws SessionError
    {
        ReqQryAccountRisk_async(__cb, SessionID, QryAccountRisk, null);
    }

    final public void
    ReqQryExchange_async(AMD_QdamIceTraderApi_ReqQryExchange __cb, int SessionID, CIceQryExchangeField QryExchange)
        throws SessionError
    {
        ReqQryExchange_async(__cb, SessionID, QryExchange, null);
    }

    final public void
    ReqQryInstrument_async(AMD_QdamIceTraderApi_ReqQryInstrument __cb, int SessionID, CIceQryInstrumentField QryInstrument)
        throws SessionError
    {
        ReqQryInstrument_async(__cb, SessionID, QryInstrument, null);
    }

    final public void
    ReqQryInvestor_async(AMD_QdamIceTraderApi_ReqQryInvestor __cb, int SessionID, CIceQryInvestorField QryInvestor)
        throws SessionError
    {
        ReqQryInvestor_async(__cb, SessionID, QryInvestor, null);
    }

    final public void
    ReqQryInvestorAccount_async(AMD_QdamIceTraderApi_ReqQryInvestorAccount __cb, int SessionID, CIceQryInvestorAccountField QryInvestorAccount)
        throws SessionError
    {
        ReqQryInvestorAccount_async(__cb, SessionID, QryInvestorAccount, null);
    }

    final public void
    ReqQryInvestorFee_async(AMD_QdamIceTraderApi_ReqQryInvestorFee __cb, int SessionID, CIceQryInvestorFeeField QryInvestorFee)
        throws SessionError
    {
        ReqQryInvestorFee_async(__cb, SessionID, QryInvestorFee, null);
    }

    final public void
    ReqQryInvestorMargin_async(AMD_QdamIceTraderApi_ReqQryInvestorMargin __cb, int SessionID, CIceQryInvestorMarginField QryInvestorMargin)
        throws SessionError
    {
        ReqQryInvestorMargin_async(__cb, SessionID, QryInvestorMargin, null);
    }

    final public void
    ReqQryInvestorPosition_async(AMD_QdamIceTraderApi_ReqQryInvestorPosition __cb, int SessionID, CIceQryInvestorPositionField QryInvestorPosition)
        throws SessionError
    {
        ReqQryInvestorPosition_async(__cb, SessionID, QryInvestorPosition, null);
    }

    final public void
    ReqQryInvestorRelation_async(AMD_QdamIceTraderApi_ReqQryInvestorRelation __cb, int SessionID, CIceQryInvestorRelationField QryInvestorRelation)
        throws SessionError
    {
        ReqQryInvestorRelation_async(__cb, SessionID, QryInvestorRelation, null);
    }

    final public void
    ReqQryMaxVolume_async(AMD_QdamIceTraderApi_ReqQryMaxVolume __cb, int SessionID, CIceQryMaxVolumeField QryMaxVolume)
        throws SessionError
    {
        ReqQryMaxVolume_async(__cb, SessionID, QryMaxVolume, null);
    }

    final public void
    ReqQryOrder_async(AMD_QdamIceTraderApi_ReqQryOrder __cb, int SessionID, CIceQryOrderField QryOrder)
        throws SessionError
    {
        ReqQryOrder_async(__cb, SessionID, QryOrder, null);
    }

    final public void
    ReqQryTrade_async(AMD_QdamIceTraderApi_ReqQryTrade __cb, int SessionID, CIceQryTradeField QryTrade)
        throws SessionError
    {
        ReqQryTrade_async(__cb, SessionID, QryTrade, null);
    }

    final public void
    ReqQryUser_async(AMD_QdamIceTraderApi_ReqQryUser __cb, int SessionID, CIceQryUserField QryUser)
        throws SessionError
    {
        ReqQryUser_async(__cb, SessionID, QryUser, null);
    }

    final public void
    ReqQryUserInvestor_async(AMD_QdamIceTraderApi_ReqQryUserInvestor __cb, int SessionID, CIceQryUserInvestorField QryUserInvestor)
        throws SessionError
    {
        ReqQryUserInvestor_async(__cb, SessionID, QryUserInvestor, null);
    }

    /**
     * Unlike the other requests, login carries no SessionID. It takes the login struct, an Ice
     * identity and an integer MaxSequenceNo, and forwards them in that order.
     */
    final public void
    ReqUserLogin_async(AMD_QdamIceTraderApi_ReqUserLogin __cb, CIceUserLoginField ReqUserLogin, Ice.Identity ident, int MaxSequenceNo)
        throws SessionError
    {
        ReqUserLogin_async(__cb, ReqUserLogin, ident, MaxSequenceNo, null);
    }

    final public void
    ReqUserLogout_async(AMD_QdamIceTraderApi_ReqUserLogout __cb, int SessionID, CIceUserLogoutField UserLogout)
        throws SessionError
    {
        ReqUserLogout_async(__cb, SessionID, UserLogout, null);
    }

    final public void
    ReqUserPasswordUpdate_async(AMD_QdamIceTraderApi_ReqUserPasswordUpdate __cb, int SessionID, CIceUserPasswordUpdateField UserPasswordUpdate)
        throws SessionError
    {
        ReqUserPasswordUpdate_async(__cb, SessionID, UserPasswordUpdate, null);
    }

    /**
     * Login is the one request whose first value on the wire is a struct rather than a SessionID
     * int, so its read order differs from every other helper below.
     */
    public static Ice.DispatchStatus
    ___ReqUserLogin(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        // Rejects the call if the mode the request declares does not match Normal, before any
        // argument is read.
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceUserLoginField ReqUserLogin = null;
        Ice.Identity ident = null;
        // __read receives the current value (null here) and returns the populated instance, so its
        // result must be assigned back. The reads must follow the order the client wrote: login
        // struct, then identity, then the int. Swapping any two would misinterpret the bytes.
        ReqUserLogin = CIceUserLoginField.__read(__is, ReqUserLogin);
        ident = Ice.Identity.__read(__is, ident);
        int MaxSequenceNo;
        MaxSequenceNo = __is.readInt();
        // Closes the parameter encapsulation only after every argument is consumed. A mismatch
        // between what was written and what was read would show up here.
        __inS.endReadParams();
        // The callback holds the incoming request, so the reply can be sent after this method has
        // already returned DispatchAsync.
        AMD_QdamIceTraderApi_ReqUserLogin __cb = new _AMD_QdamIceTraderApi_ReqUserLogin(__inS);
        try
        {
            // The implementation may finish later on another path. This call only has to start the
            // work and hand the callback along.
            __obj.ReqUserLogin_async(__cb, ReqUserLogin, ident, MaxSequenceNo, __current);
        }
        catch(Exception ex)
        {
            // Anything the implementation throws before returning, including the declared
            // SessionError, is routed to the callback so it reaches the client as this request's
            // failure reply. Errors that are not Exceptions are not caught here.
            __cb.ice_exception(ex);
        }
        // Tells the runtime not to send a reply now, because the callback owns the response from
        // here on.
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Logout and every helper after it read the SessionID int first and the request struct second,
     * which mirrors the parameter order of the _async methods.
     */
    public static Ice.DispatchStatus
    ___ReqUserLogout(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceUserLogoutField UserLogout = null;
        int SessionID;
        // The SessionID must be read before the struct because the client writes it first. Reading
        // the struct first would consume the int's bytes as struct fields.
        SessionID = __is.readInt();
        UserLogout = CIceUserLogoutField.__read(__is, UserLogout);
        __inS.endReadParams();
        AMD_QdamIceTraderApi_ReqUserLogout __cb = new _AMD_QdamIceTraderApi_ReqUserLogout(__inS);
        try
        {
            __obj.ReqUserLogout_async(__cb, SessionID, UserLogout, __current);
        }
        catch(Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    public static Ice.DispatchStatus
    ___ReqUserPasswordUpdate(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        // Same Normal-mode check, stream reads and callback pattern as logout, carrying a
        // password-update struct.
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceUserPasswordUpdateField UserPasswordUpdate = null;
        int SessionID;
        SessionID = __is.readInt();
        UserPasswordUpdate = CIceUserPasswordUpdateField.__read(__is, UserPasswordUpdate);
        __inS.endReadParams();
        AMD_QdamIceTraderApi_ReqUserPasswordUpdate __cb = new _AMD_QdamIceTraderApi_ReqUserPasswordUpdate(__inS);
        try
        {
            __obj.ReqUserPasswordUpdate_async(__cb, SessionID, UserPasswordUpdate, __current);
        }
        catch(Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Order insertion follows the shared pattern: mode check, SessionID, order struct, end of
     * parameters, callback, then asynchronous call.
     */
    public static Ice.DispatchStatus
    ___ReqOrderInsert(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceInputOrderField InputOrder = null;
        int SessionID;
        SessionID = __is.readInt();
        InputOrder = CIceInputOrderField.__read(__is, InputOrder);
        __inS.endReadParams();
        AMD_QdamIceTraderApi_ReqOrderInsert __cb = new _AMD_QdamIceTraderApi_ReqOrderInsert(__inS);
        try
        {
            // If the implementation throws here, the exception is forwarded through the callback
            // as the reply. The dispatcher still returns DispatchAsync, so the runtime sends no
            // second reply.
            __obj.ReqOrderInsert_async(__cb, SessionID, InputOrder, __current);
        }
        catch(Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Order action (the order-related request other than insertion) uses the same sequence with an
     * order-action struct after the SessionID.
     */
    public static Ice.DispatchStatus
    ___ReqOrderAction(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceOrderActionField OrderAction = null;
        int SessionID;
        SessionID = __is.readInt();
        OrderAction = CIceOrderActionField.__read(__is, OrderAction);
        __inS.endReadParams();
        AMD_QdamIceTraderApi_ReqOrderAction __cb = new _AMD_QdamIceTraderApi_ReqOrderAction(__inS);
        try
        {
            __obj.ReqOrderAction_async(__cb, SessionID, OrderAction, __current);
        }
        catch(Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * From here through ___ReqQryMaxVolume, each query helper has an identical shape and differs
     * only in its struct type, its callback class and the _async method it calls.
     */
    public static Ice.DispatchStatus
    ___ReqQryInvestorAccount(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceQryInvestorAccountField QryInvestorAccount = null;
        int SessionID;
        SessionID = __is.readInt();
        QryInvestorAccount = CIceQryInvestorAccountField.__read(__is, QryInvestorAccount);
        __inS.endReadParams();
        // Each operation has its own callback class, typed to the result that operation returns,
        // so a callback built for one query cannot be used to complete another.
        AMD_QdamIceTraderApi_ReqQryInvestorAccount __cb = new _AMD_QdamIceTraderApi_ReqQryInvestorAccount(__inS);
        try
        {
            __obj.ReqQryInvestorAccount_async(__cb, SessionID, QryInvestorAccount, __current);
        }
        catch(Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Order query: SessionID, then the query struct, then an asynchronous call through an
     * order-query callback.
     */
    public static Ice.DispatchStatus
    ___ReqQryOrder(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceQryOrderField QryOrder = null;
        int SessionID;
        SessionID = __is.readInt();
        QryOrder = CIceQryOrderField.__read(__is, QryOrder);
        __inS.endReadParams();
        AMD_QdamIceTraderApi_ReqQryOrder __cb = new _AMD_QdamIceTraderApi_ReqQryOrder(__inS);
        try
        {
            __obj.ReqQryOrder_async(__cb, SessionID, QryOrder, __current);
        }
        catch(Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Trade query follows the same read order and failure routing as the order query.
     */
    public static Ice.DispatchStatus
    ___ReqQryTrade(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceQryTradeField QryTrade = null;
        int SessionID;
        SessionID = __is.readInt();
        QryTrade = CIceQryTradeField.__read(__is, QryTrade);
        __inS.endReadParams();
        AMD_QdamIceTraderApi_ReqQryTrade __cb = new _AMD_QdamIceTraderApi_ReqQryTrade(__inS);
        try
        {
            __obj.ReqQryTrade_async(__cb, SessionID, QryTrade, __current);
        }
        catch(Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Investor query. A null struct before the read means __read creates the instance rather than
     * filling an existing one.
     */
    public static Ice.DispatchStatus
    ___ReqQryInvestor(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceQryInvestorField QryInvestor = null;
        int SessionID;
        SessionID = __is.readInt();
        QryInvestor = CIceQryInvestorField.__read(__is, QryInvestor);
        __inS.endReadParams();
        AMD_QdamIceTraderApi_ReqQryInvestor __cb = new _AMD_QdamIceTraderApi_ReqQryInvestor(__inS);
        try
        {
            __obj.ReqQryInvestor_async(__cb, SessionID, QryInvestor, __current);
        }
        catch(Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Instrument query with the same SessionID-then-struct layout.
     */
    public static Ice.DispatchStatus
    ___ReqQryInstrument(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceQryInstrumentField QryInstrument = null;
        int SessionID;
        SessionID = __is.readInt();
        QryInstrument = CIceQryInstrumentField.__read(__is, QryInstrument);
        __inS.endReadParams();
        AMD_QdamIceTraderApi_ReqQryInstrument __cb = new _AMD_QdamIceTraderApi_ReqQryInstrument(__inS);
        try
        {
            __obj.ReqQryInstrument_async(__cb, SessionID, QryInstrument, __current);
        }
        catch(Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * User query; the returned status is DispatchAsync whether the implementation succeeds or
     * throws.
     */
    public static Ice.DispatchStatus
    ___ReqQryUser(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceQryUserField QryUser = null;
        int SessionID;
        SessionID = __is.readInt();
        QryUser = CIceQryUserField.__read(__is, QryUser);
        __inS.endReadParams();
        AMD_QdamIceTraderApi_ReqQryUser __cb = new _AMD_QdamIceTraderApi_ReqQryUser(__inS);
        try
        {
            __obj.ReqQryUser_async(__cb, SessionID, QryUser, __current);
        }
        catch(Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Exchange query, same pattern.
     */
    public static Ice.DispatchStatus
    ___ReqQryExchange(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceQryExchangeField QryExchange = null;
        int SessionID;
        SessionID = __is.readInt();
        QryExchange = CIceQryExchangeField.__read(__is, QryExchange);
        __inS.endReadParams();
        AMD_QdamIceTraderApi_ReqQryExchange __cb = new _AMD_QdamIceTraderApi_ReqQryExchange(__inS);
        try
        {
            __obj.ReqQryExchange_async(__cb, SessionID, QryExchange, __current);
        }
        catch(Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Query for the user-investor relation; same pattern.
     */
    public static Ice.DispatchStatus
    ___ReqQryUserInvestor(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceQryUserInvestorField QryUserInvestor = null;
        int SessionID;
        SessionID = __is.readInt();
        QryUserInvestor = CIceQryUserInvestorField.__read(__is, QryUserInvestor);
        __inS.endReadParams();
        AMD_QdamIceTraderApi_ReqQryUserInvestor __cb = new _AMD_QdamIceTraderApi_ReqQryUserInvestor(__inS);
        try
        {
            __obj.ReqQryUserInvestor_async(__cb, SessionID, QryUserInvestor, __current);
        }
        catch(Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Position query; same mode check and read order.
     */
    public static Ice.DispatchStatus
    ___ReqQryInvestorPosition(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceQryInvestorPositionField QryInvestorPosition = null;
        int SessionID;
        SessionID = __is.readInt();
        QryInvestorPosition = CIceQryInvestorPositionField.__read(__is, QryInvestorPosition);
        __inS.endReadParams();
        AMD_QdamIceTraderApi_ReqQryInvestorPosition __cb = new _AMD_QdamIceTraderApi_ReqQryInvestorPosition(__inS);
        try
        {
            __obj.ReqQryInvestorPosition_async(__cb, SessionID, QryInvestorPosition, __current);
        }
        catch(Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Fee query; same pattern.
     */
    public static Ice.DispatchStatus
    ___ReqQryInvestorFee(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceQryInvestorFeeField QryInvestorFee = null;
        int SessionID;
        SessionID = __is.readInt();
        QryInvestorFee = CIceQryInvestorFeeField.__read(__is, QryInvestorFee);
        __inS.endReadParams();
        AMD_QdamIceTraderApi_ReqQryInvestorFee __cb = new _AMD_QdamIceTraderApi_ReqQryInvestorFee(__inS);
        try
        {
            __obj.ReqQryInvestorFee_async(__cb, SessionID, QryInvestorFee, __current);
        }
        catch(Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Margin query; same pattern.
     */
    public static Ice.DispatchStatus
    ___ReqQryInvestorMargin(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceQryInvestorMarginField QryInvestorMargin = null;
        int SessionID;
        SessionID = __is.readInt();
        QryInvestorMargin = CIceQryInvestorMarginField.__read(__is, QryInvestorMargin);
        __inS.endReadParams();
        AMD_QdamIceTraderApi_ReqQryInvestorMargin __cb = new _AMD_QdamIceTraderApi_ReqQryInvestorMargin(__inS);
        try
        {
            __obj.ReqQryInvestorMargin_async(__cb, SessionID, QryInvestorMargin, __current);
        }
        catch(Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Investor relation query; same pattern.
     */
    public static Ice.DispatchStatus
    ___ReqQryInvestorRelation(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceQryInvestorRelationField QryInvestorRelation = null;
        int SessionID;
        SessionID = __is.readInt();
        QryInvestorRelation = CIceQryInvestorRelationField.__read(__is, QryInvestorRelation);
        __inS.endReadParams();
        AMD_QdamIceTraderApi_ReqQryInvestorRelation __cb = new _AMD_QdamIceTraderApi_ReqQryInvestorRelation(__inS);
        try
        {
            __obj.ReqQryInvestorRelation_async(__cb, SessionID, QryInvestorRelation, __current);
        }
        catch(Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Account risk query; same pattern.
     */
    public static Ice.DispatchStatus
    ___ReqQryAccountRisk(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceQryAccountRiskField QryAccountRisk = null;
        int SessionID;
        SessionID = __is.readInt();
        QryAccountRisk = CIceQryAccountRiskField.__read(__is, QryAccountRisk);
        __inS.endReadParams();
        AMD_QdamIceTraderApi_ReqQryAccountRisk __cb = new _AMD_QdamIceTraderApi_ReqQryAccountRisk(__inS);
        try
        {
            __obj.ReqQryAccountRisk_async(__cb, SessionID, QryAccountRisk, __current);
        }
        catch(Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Max volume query, the last of the asynchronous helpers, with the same layout.
     */
    public static Ice.DispatchStatus
    ___ReqQryMaxVolume(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        CIceQryMaxVolumeField QryMaxVolume = null;
        int SessionID;
        SessionID = __is.readInt();
        QryMaxVolume = CIceQryMaxVolumeField.__read(__is, QryMaxVolume);
        __inS.endReadParams();
        AMD_QdamIceTraderApi_ReqQryMaxVolume __cb = new _AMD_QdamIceTraderApi_ReqQryMaxVolume(__inS);
        try
        {
            __obj.ReqQryMaxVolume_async(__cb, SessionID, QryMaxVolume, __current);
        }
        catch(Exception ex)
        {
            __cb.ice_exception(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * The only operation that replies synchronously. It reads the SessionID, calls HeartBeat
     * directly and writes the boolean result into the reply before returning.
     */
    public static Ice.DispatchStatus
    ___HeartBeat(QdamIceTraderApi __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        SessionID = __is.readInt();
        __inS.endReadParams();
        try
        {
            boolean __ret = __obj.HeartBeat(SessionID, __current);
            // Output parameters can be started only after the input encapsulation is closed and
            // the call has returned a value.
            IceInternal.BasicStream __os = __inS.__startWriteParams(Ice.FormatType.DefaultFormat);
            __os.writeBool(__ret);
            // The true flag marks the reply as successful. Together with DispatchOK, this tells
            // the runtime to send the written boolean.
            __inS.__endWriteParams(true);
            return Ice.DispatchStatus.DispatchOK;
        }
        catch(SessionError ex)
        {
            // A SessionError is serialized as a user exception, and DispatchUserException tells
            // the runtime the reply carries it. Any other exception from HeartBeat is not caught
            // and leaves this method.
            __inS.__writeUserException(ex, Ice.FormatType.DefaultFormat);
            return Ice.DispatchStatus.DispatchUserException;
        }
    }

    /**
     * Must stay in ascending order for the binary search in __dispatch, and each name's index is
     * the case number that handles it. Inserting a name shifts every case after it. A prefix sorts
     * first, so "ReqQryInvestor" comes before "ReqQryInvestorAccount". The lowercase ice_ names
     * come after all the capitalized ones.
     */
    private final static String[] __all =
    {
        "HeartBeat",
        "ReqOrderAction",
        "ReqOrderInsert",
        "ReqQryAccountRisk",
        "ReqQryExchange",
        "ReqQryInstrument",
        "ReqQryInvestor",
        "ReqQryInvestorAccount",
        "ReqQryInvestorFee",
        "ReqQryInvestorMargin",
        "ReqQryInvestorPosition",
        "ReqQryInvestorRelation",
        "ReqQryMaxVolume",
        "ReqQryOrder",
        "ReqQryTrade",
        "ReqQryUser",
        "ReqQryUserInvestor",
        "ReqUserLogin",
        "ReqUserLogout",
        "ReqUserPasswordUpdate",
        "ice_id",
        "ice_ids",
        "ice_isA",
        "ice_ping"
    };

    @Override
    public Ice.DispatchStatus
    __dispatch(IceInternal.Incoming in, Ice.Current __current)
    {
        // The result is the operation's index in __all. For example, "HeartBeat" gives 0 and
        // "ReqUserLogin" gives 17.
        int pos = java.util.Arrays.binarySearch(__all, __current.operation);
        // A negative result means the name is not in the table, so the call is rejected with the
        // target identity, facet and operation name.
        if(pos < 0)
        {
            throw new Ice.OperationNotExistException(__current.id, __current.facet, __current.operation);
        }

        // Each case number must equal the position of the same name in __all. Otherwise a request
        // would run the wrong helper.
        switch(pos)
        {
            case 0:
            {
                return ___HeartBeat(this, in, __current);
            }
            case 1:
            {
                return ___ReqOrderAction(this, in, __current);
            }
            case 2:
            {
                return ___ReqOrderInsert(this, in, __current);
            }
            case 3:
            {
                return ___ReqQryAccountRisk(this, in, __current);
            }
            case 4:
            {
                return ___ReqQryExchange(this, in, __current);
            }
            case 5:
            {
                return ___ReqQryInstrument(this, in, __current);
            }
            case 6:
            {
                return ___ReqQryInvestor(this, in, __current);
            }
            case 7:
            {
                return ___ReqQryInvestorAccount(this, in, __current);
            }
            case 8:
            {
                return ___ReqQryInvestorFee(this, in, __current);
            }
            case 9:
            {
                return ___ReqQryInvestorMargin(this, in, __current);
            }
            case 10:
            {
                return ___ReqQryInvestorPosition(this, in, __current);
            }
            case 11:
            {
                return ___ReqQryInvestorRelation(this, in, __current);
            }
            case 12:
            {
                return ___ReqQryMaxVolume(this, in, __current);
            }
            case 13:
            {
                return ___ReqQryOrder(this, in, __current);
            }
            case 14:
            {
                return ___ReqQryTrade(this, in, __current);
            }
            case 15:
            {
                return ___ReqQryUser(this, in, __current);
            }
            case 16:
            {
                return ___ReqQryUserInvestor(this, in, __current);
            }
            case 17:
            {
                return ___ReqUserLogin(this, in, __current);
            }
            case 18:
            {
                return ___ReqUserLogout(this, in, __current);
            }
            case 19:
            {
                return ___ReqUserPasswordUpdate(this, in, __current);
            }
            case 20:
            {
                // Positions 20 to 23 are the built-in object operations, handled by the static
                // ___ice_ helpers reachable through the superclass rather than by the trader
                // interface.
                return ___ice_id(this, in, __current);
            }
            case 21:
            {
                return ___ice_ids(this, in, __current);
            }
            case 22:
            {
                return ___ice_isA(this, in, __current);
            }
            case 23:
            {
                return ___ice_ping(this, in, __current);
            }
        }

        // Reached only if __all lists more names than there are cases. With assertions disabled,
        // the throw below still reports the operation as not existing.
        assert(false);
        throw new Ice.OperationNotExistException(__current.id, __current.facet, __current.operation);
    }

    /**
     * Writes one empty slice labelled with the interface id and flagged as the last slice, because
     * this type declares no data members.
     */
    protected void
    __writeImpl(IceInternal.BasicStream __os)
    {
        __os.startWriteSlice(ice_staticId(), -1, true);
        __os.endWriteSlice();
    }

    protected void
    __readImpl(IceInternal.BasicStream __is)
    {
        // Mirrors __writeImpl by reading past the single empty slice, so the stream stays aligned
        // with what the writer produced.
        __is.startReadSlice();
        __is.endReadSlice();
    }

    /**
     * A fixed value, so Java serialization does not compute a class-based id for this type.
     */
    public static final long serialVersionUID = 0L;
}
