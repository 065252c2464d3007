/*
 * Bundles sixteen fields into one Ice-marshalled value: twelve strings, one double price and three
 * ints. __write and __read run in declaration order with typed calls, strings first, then
 * LimitPrice between HedgeFlag and LogBrokerID, then FrontID, SessionID and RequestID. equals
 * compares strings by content and numbers by primitive value, and hashCode mixes the same sixteen
 * fields. The static helpers send an empty-string, zero-number default in place of null.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceQryMaxVolumeField implements Cloneable, java.io.Serializable
{
    //经纪公司代码
    public String BrokerID;

    //用户代码
    public String UserID;

    //投资者代码
    public String InvestorID;

    //交易所代码
    public String ExchangeID;

    //合约代码
    public String InstrumentID;

    //买卖方向
    public String Direction;

    //开平标志
    public String OffsetFlag;

    //投机套保标志
    public String HedgeFlag;

    //限价
    public double LimitPrice;

    //日志经纪公司代码
    public String LogBrokerID;

    //日志用户代码
    public String LogUserID;

    //API版本
    public String ApiVersion;

    //用户版本
    public String UserVersion;

    //前置机编号
    public int FrontID;

    //会话编号
    public int SessionID;

    //请求编号
    public int RequestID;

    /**
     * Only strings are set here. LimitPrice stays 0.0 and FrontID, SessionID and RequestID stay 0
     * by Java defaults.
     */
    public CIceQryMaxVolumeField()
    {
        this.BrokerID = "";
        this.UserID = "";
        this.InvestorID = "";
        this.ExchangeID = "";
        this.InstrumentID = "";
        this.Direction = "";
        this.OffsetFlag = "";
        this.HedgeFlag = "";
        this.LogBrokerID = "";
        this.LogUserID = "";
        this.ApiVersion = "";
        this.UserVersion = "";
    }

    /**
     * Arguments map one-to-one onto fields in declaration order. Strings are stored as given,
     * nulls included.
     */
    public CIceQryMaxVolumeField(String BrokerID, String UserID, String InvestorID, String ExchangeID, String InstrumentID, String Direction, String OffsetFlag, String HedgeFlag, double LimitPrice, String LogBrokerID, String LogUserID, String ApiVersion, String UserVersion, int FrontID, int SessionID, int RequestID)
    {
        this.BrokerID = BrokerID;
        this.UserID = UserID;
        this.InvestorID = InvestorID;
        this.ExchangeID = ExchangeID;
        this.InstrumentID = InstrumentID;
        this.Direction = Direction;
        this.OffsetFlag = OffsetFlag;
        this.HedgeFlag = HedgeFlag;
        this.LimitPrice = LimitPrice;
        this.LogBrokerID = LogBrokerID;
        this.LogUserID = LogUserID;
        this.ApiVersion = ApiVersion;
        this.UserVersion = UserVersion;
        this.FrontID = FrontID;
        this.SessionID = SessionID;
        this.RequestID = RequestID;
    }

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceQryMaxVolumeField _r = null;
        if(rhs instanceof CIceQryMaxVolumeField)
        {
            _r = (CIceQryMaxVolumeField)rhs;
        }

        if(_r != null)
        {
            // Each string check passes when both references match, including two nulls. Otherwise
            // it needs two non-null values with equal content.
            if(this.BrokerID != _r.BrokerID && (this.BrokerID == null || _r.BrokerID == null || !this.BrokerID.equals(_r.BrokerID)))
            {
                return false;
            }
            if(this.UserID != _r.UserID && (this.UserID == null || _r.UserID == null || !this.UserID.equals(_r.UserID)))
            {
                return false;
            }
            if(this.InvestorID != _r.InvestorID && (this.InvestorID == null || _r.InvestorID == null || !this.InvestorID.equals(_r.InvestorID)))
            {
                return false;
            }
            if(this.ExchangeID != _r.ExchangeID && (this.ExchangeID == null || _r.ExchangeID == null || !this.ExchangeID.equals(_r.ExchangeID)))
            {
                return false;
            }
            if(this.InstrumentID != _r.InstrumentID && (this.InstrumentID == null || _r.InstrumentID == null || !this.InstrumentID.equals(_r.InstrumentID)))
            {
                return false;
            }
            if(this.Direction != _r.Direction && (this.Direction == null || _r.Direction == null || !this.Direction.equals(_r.Direction)))
            {
                return false;
            }
            if(this.OffsetFlag != _r.OffsetFlag && (this.OffsetFlag == null || _r.OffsetFlag == null || !this.OffsetFlag.equals(_r.OffsetFlag)))
            {
                return false;
            }
            if(this.HedgeFlag != _r.HedgeFlag && (this.HedgeFlag == null || _r.HedgeFlag == null || !this.HedgeFlag.equals(_r.HedgeFlag)))
            {
                return false;
            }
            // Prices use primitive comparison, so 1.5 against 1.5 matches, but 1.5 against 1.50001
            // does not, with no tolerance.
            if(this.LimitPrice != _r.LimitPrice)
            {
                return false;
            }
            if(this.LogBrokerID != _r.LogBrokerID && (this.LogBrokerID == null || _r.LogBrokerID == null || !this.LogBrokerID.equals(_r.LogBrokerID)))
            {
                return false;
            }
            if(this.LogUserID != _r.LogUserID && (this.LogUserID == null || _r.LogUserID == null || !this.LogUserID.equals(_r.LogUserID)))
            {
                return false;
            }
            if(this.ApiVersion != _r.ApiVersion && (this.ApiVersion == null || _r.ApiVersion == null || !this.ApiVersion.equals(_r.ApiVersion)))
            {
                return false;
            }
            if(this.UserVersion != _r.UserVersion && (this.UserVersion == null || _r.UserVersion == null || !this.UserVersion.equals(_r.UserVersion)))
            {
                return false;
            }
            // The three ints must match exactly. For example, two queries differing only in
            // RequestID, 7 against 8, are unequal.
            if(this.FrontID != _r.FrontID)
            {
                return false;
            }
            if(this.SessionID != _r.SessionID)
            {
                return false;
            }
            if(this.RequestID != _r.RequestID)
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Mixes the type name and then all sixteen fields, including the double and ints, so objects
     * equal under equals get the same hash.
     */
    public int hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, ("::QdamIceTrader::CIceQryMaxVolumeField"));
        __h = IceInternal.HashUtil.hashAdd(__h, BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, ExchangeID);
        __h = IceInternal.HashUtil.hashAdd(__h, InstrumentID);
        __h = IceInternal.HashUtil.hashAdd(__h, Direction);
        __h = IceInternal.HashUtil.hashAdd(__h, OffsetFlag);
        __h = IceInternal.HashUtil.hashAdd(__h, HedgeFlag);
        __h = IceInternal.HashUtil.hashAdd(__h, LimitPrice);
        __h = IceInternal.HashUtil.hashAdd(__h, LogBrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, LogUserID);
        __h = IceInternal.HashUtil.hashAdd(__h, ApiVersion);
        __h = IceInternal.HashUtil.hashAdd(__h, UserVersion);
        __h = IceInternal.HashUtil.hashAdd(__h, FrontID);
        __h = IceInternal.HashUtil.hashAdd(__h, SessionID);
        __h = IceInternal.HashUtil.hashAdd(__h, RequestID);
        return __h;
    }

    /**
     * A shallow copy. Primitives are duplicated and Strings are shared, so later assignments to
     * either object stay separate.
     */
    public CIceQryMaxVolumeField clone()
    {
        CIceQryMaxVolumeField c = null;
        try
        {
            c = (CIceQryMaxVolumeField)super.clone();
        } catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    /**
     * The write order is the wire layout. Inserting, removing or moving a field breaks any reader
     * using the old order.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(BrokerID);
        __os.writeString(UserID);
        __os.writeString(InvestorID);
        __os.writeString(ExchangeID);
        __os.writeString(InstrumentID);
        __os.writeString(Direction);
        __os.writeString(OffsetFlag);
        __os.writeString(HedgeFlag);
        // The double sits between HedgeFlag and LogBrokerID, so a mismatched reader would read
        // string data as the price.
        __os.writeDouble(LimitPrice);
        __os.writeString(LogBrokerID);
        __os.writeString(LogUserID);
        __os.writeString(ApiVersion);
        __os.writeString(UserVersion);
        // The three ints are written last, in the order FrontID, SessionID, RequestID.
        __os.writeInt(FrontID);
        __os.writeInt(SessionID);
        __os.writeInt(RequestID);
    }

    /**
     * Reads in the same typed order as __write and replaces every field of this object.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        UserID = __is.readString();
        InvestorID = __is.readString();
        ExchangeID = __is.readString();
        InstrumentID = __is.readString();
        Direction = __is.readString();
        OffsetFlag = __is.readString();
        HedgeFlag = __is.readString();
        // readDouble here must match the writeDouble position in __write.
        LimitPrice = __is.readDouble();
        LogBrokerID = __is.readString();
        LogUserID = __is.readString();
        ApiVersion = __is.readString();
        UserVersion = __is.readString();
        FrontID = __is.readInt();
        SessionID = __is.readInt();
        RequestID = __is.readInt();
    }

    /**
     * When passed null, sends the shared default, which has twelve empty strings, a 0.0 price and
     * three zero ints.
     */
    public static void __write(IceInternal.BasicStream __os, CIceQryMaxVolumeField __v)
    {
        if(__v == null)
        {
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    /**
     * Fills the given instance in place and returns it. A new one is made only when none is given.
     */
    public static CIceQryMaxVolumeField __read(IceInternal.BasicStream __is, CIceQryMaxVolumeField __v)
    {
        if(__v == null)
        {
            __v = new CIceQryMaxVolumeField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * Private and read only by the static __write, so it always holds constructor defaults.
     */
    private static final CIceQryMaxVolumeField __nullMarshalValue = new CIceQryMaxVolumeField();

    /**
     * Fixes the Java serialization version for this class's layout.
     */
    public static final long serialVersionUID = 425975997L;
}
