/*
 * Carries one trade record between Ice peers. Of its 26 public fields, 21 are written, read,
 * compared and hashed, always in one fixed order. The stream holds no field names, so __read
 * decodes purely by position and its order must match __write exactly. The static __write and
 * __read add null handling and instance reuse, and CIceTradeSeqHelper calls them for each array
 * element. BusinessType, seq, FrontID, SessionID and OrderPriceType exist only in the Java object
 * and do not survive an Ice round trip.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Java serialization is a separate path from the Ice stream methods; it writes all 26 fields,
 * including the five the stream methods skip.
 */
public class CIceTradeField implements java.lang.Cloneable, java.io.Serializable
{
    public String TradingDay;

    public String BrokerID;

    public String InvestorID;

    public String UserID;

    public String UserOrderLocalID;

    public String UserCustom;

    public String ExchangeID;

    public String TradeID;

    public String OrderSysID;

    public String InstrumentID;

    public String Direction;

    public String OffsetFlag;

    public String HedgeFlag;

    public double TradePrice;

    public int TradeVolume;

    public String TradeTime;

    public String ClearingPartID;

    public double TradeAmnt;

    public String TradeType;

    public String BranchID;

    public String BranchName;

    /**
     * Neither constructor sets this field, so it is null on a new object; __write, __read, equals
     * and hashCode never touch it.
     */
    public String BusinessType;

    /**
     * seq, FrontID and SessionID default to 0 and are left out of the wire layout, equality and
     * hashing.
     */
    public int seq;

    public int FrontID;

    public int SessionID;

    /**
     * Like BusinessType, this field starts null from both constructors and stays outside
     * marshalling, equality and hashing.
     */
    public String OrderPriceType;

    /**
     * Sets the 18 marshalled string fields to empty rather than null and leaves TradePrice,
     * TradeVolume and TradeAmnt at 0; this is the record a null is written as, through
     * __nullMarshalValue.
     */
    public CIceTradeField()
    {
        this.TradingDay = "";
        this.BrokerID = "";
        this.InvestorID = "";
        this.UserID = "";
        this.UserOrderLocalID = "";
        this.UserCustom = "";
        this.ExchangeID = "";
        this.TradeID = "";
        this.OrderSysID = "";
        this.InstrumentID = "";
        this.Direction = "";
        this.OffsetFlag = "";
        this.HedgeFlag = "";
        this.TradeTime = "";
        this.ClearingPartID = "";
        this.TradeType = "";
        this.BranchID = "";
        this.BranchName = "";
    }

    /**
     * Takes the 21 marshalled fields in wire order and stores them as given, nulls included; the
     * five local-only fields keep their Java defaults of null or 0.
     */
    public CIceTradeField(String TradingDay, String BrokerID, String InvestorID, String UserID, String UserOrderLocalID, String UserCustom, String ExchangeID, String TradeID, String OrderSysID, String InstrumentID, String Direction, String OffsetFlag, String HedgeFlag, double TradePrice, int TradeVolume, String TradeTime, String ClearingPartID, double TradeAmnt, String TradeType, String BranchID, String BranchName)
    {
        this.TradingDay = TradingDay;
        this.BrokerID = BrokerID;
        this.InvestorID = InvestorID;
        this.UserID = UserID;
        this.UserOrderLocalID = UserOrderLocalID;
        this.UserCustom = UserCustom;
        this.ExchangeID = ExchangeID;
        this.TradeID = TradeID;
        this.OrderSysID = OrderSysID;
        this.InstrumentID = InstrumentID;
        this.Direction = Direction;
        this.OffsetFlag = OffsetFlag;
        this.HedgeFlag = HedgeFlag;
        this.TradePrice = TradePrice;
        this.TradeVolume = TradeVolume;
        this.TradeTime = TradeTime;
        this.ClearingPartID = ClearingPartID;
        this.TradeAmnt = TradeAmnt;
        this.TradeType = TradeType;
        this.BranchID = BranchID;
        this.BranchName = BranchName;
    }


    /**
     * Value equality over the 21 marshalled fields; null and objects of other types give false. A
     * string check passes when both references are identical, including both null, and otherwise
     * needs both non-null and equal, so null and an empty string differ. Doubles use !=, so two
     * separate records with a NaN price never compare equal. Records that differ only in seq,
     * FrontID, SessionID, BusinessType or OrderPriceType compare equal.
     */
    public boolean equals(java.lang.Object rhs)
    {
        // Identity check first; it is also the only case in which a record holding a NaN price
        // equals anything.
        if(this == rhs)
        {
            return true;
        }
        CIceTradeField _r = null;
        // A subclass instance passes this test; null or any other type leaves _r null and reaches
        // the final return false.
        if(rhs instanceof CIceTradeField)
        {
            _r = (CIceTradeField)rhs;
        }

        if(_r != null)
        {
            if(TradingDay != _r.TradingDay && (TradingDay == null || _r.TradingDay == null || !TradingDay.equals(_r.TradingDay)))
            {
                return false;
            }
            if(BrokerID != _r.BrokerID && (BrokerID == null || _r.BrokerID == null || !BrokerID.equals(_r.BrokerID)))
            {
                return false;
            }
            if(InvestorID != _r.InvestorID && (InvestorID == null || _r.InvestorID == null || !InvestorID.equals(_r.InvestorID)))
            {
                return false;
            }
            if(UserID != _r.UserID && (UserID == null || _r.UserID == null || !UserID.equals(_r.UserID)))
            {
                return false;
            }
            if(UserOrderLocalID != _r.UserOrderLocalID && (UserOrderLocalID == null || _r.UserOrderLocalID == null || !UserOrderLocalID.equals(_r.UserOrderLocalID)))
            {
                return false;
            }
            if(UserCustom != _r.UserCustom && (UserCustom == null || _r.UserCustom == null || !UserCustom.equals(_r.UserCustom)))
            {
                return false;
            }
            if(ExchangeID != _r.ExchangeID && (ExchangeID == null || _r.ExchangeID == null || !ExchangeID.equals(_r.ExchangeID)))
            {
                return false;
            }
            if(TradeID != _r.TradeID && (TradeID == null || _r.TradeID == null || !TradeID.equals(_r.TradeID)))
            {
                return false;
            }
            if(OrderSysID != _r.OrderSysID && (OrderSysID == null || _r.OrderSysID == null || !OrderSysID.equals(_r.OrderSysID)))
            {
                return false;
            }
            if(InstrumentID != _r.InstrumentID && (InstrumentID == null || _r.InstrumentID == null || !InstrumentID.equals(_r.InstrumentID)))
            {
                return false;
            }
            if(Direction != _r.Direction && (Direction == null || _r.Direction == null || !Direction.equals(_r.Direction)))
            {
                return false;
            }
            if(OffsetFlag != _r.OffsetFlag && (OffsetFlag == null || _r.OffsetFlag == null || !OffsetFlag.equals(_r.OffsetFlag)))
            {
                return false;
            }
            if(HedgeFlag != _r.HedgeFlag && (HedgeFlag == null || _r.HedgeFlag == null || !HedgeFlag.equals(_r.HedgeFlag)))
            {
                return false;
            }
            if(TradePrice != _r.TradePrice)
            {
                return false;
            }
            if(TradeVolume != _r.TradeVolume)
            {
                return false;
            }
            if(TradeTime != _r.TradeTime && (TradeTime == null || _r.TradeTime == null || !TradeTime.equals(_r.TradeTime)))
            {
                return false;
            }
            if(ClearingPartID != _r.ClearingPartID && (ClearingPartID == null || _r.ClearingPartID == null || !ClearingPartID.equals(_r.ClearingPartID)))
            {
                return false;
            }
            if(TradeAmnt != _r.TradeAmnt)
            {
                return false;
            }
            if(TradeType != _r.TradeType && (TradeType == null || _r.TradeType == null || !TradeType.equals(_r.TradeType)))
            {
                return false;
            }
            if(BranchID != _r.BranchID && (BranchID == null || _r.BranchID == null || !BranchID.equals(_r.BranchID)))
            {
                return false;
            }
            if(BranchName != _r.BranchName && (BranchName == null || _r.BranchName == null || !BranchName.equals(_r.BranchName)))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Starts from a fixed seed and mixes in the type's scoped name, so a trade record and a user
     * record with similar contents start from different values. It then folds in exactly the
     * fields equals compares, in the same order; a field added to one method must be added to the
     * other.
     */
    public int hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceTradeField");
        __h = IceInternal.HashUtil.hashAdd(__h, TradingDay);
        __h = IceInternal.HashUtil.hashAdd(__h, BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserOrderLocalID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserCustom);
        __h = IceInternal.HashUtil.hashAdd(__h, ExchangeID);
        __h = IceInternal.HashUtil.hashAdd(__h, TradeID);
        __h = IceInternal.HashUtil.hashAdd(__h, OrderSysID);
        __h = IceInternal.HashUtil.hashAdd(__h, InstrumentID);
        __h = IceInternal.HashUtil.hashAdd(__h, Direction);
        __h = IceInternal.HashUtil.hashAdd(__h, OffsetFlag);
        __h = IceInternal.HashUtil.hashAdd(__h, HedgeFlag);
        __h = IceInternal.HashUtil.hashAdd(__h, TradePrice);
        __h = IceInternal.HashUtil.hashAdd(__h, TradeVolume);
        __h = IceInternal.HashUtil.hashAdd(__h, TradeTime);
        __h = IceInternal.HashUtil.hashAdd(__h, ClearingPartID);
        __h = IceInternal.HashUtil.hashAdd(__h, TradeAmnt);
        __h = IceInternal.HashUtil.hashAdd(__h, TradeType);
        __h = IceInternal.HashUtil.hashAdd(__h, BranchID);
        __h = IceInternal.HashUtil.hashAdd(__h, BranchName);
        return __h;
    }

    /**
     * Object.clone copies every field slot, so the copy shares the String references; all fields
     * are primitives or Strings, so no nested object is shared.
     */
    public CIceTradeField clone()
    {
        CIceTradeField c = null;
        try
        {
            c = (CIceTradeField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            // Unreachable, because the class implements Cloneable.
            assert false; // impossible
        }
        return c;
    }

    /**
     * Emits the 13 leading strings, TradePrice, TradeVolume, TradeTime, ClearingPartID, TradeAmnt
     * and the last three strings, matching declaration order minus the local-only fields.
     * Inserting, removing or reordering a call here changes the wire layout, so the peer and
     * __read must change with it.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(TradingDay);
        __os.writeString(BrokerID);
        __os.writeString(InvestorID);
        __os.writeString(UserID);
        __os.writeString(UserOrderLocalID);
        __os.writeString(UserCustom);
        __os.writeString(ExchangeID);
        __os.writeString(TradeID);
        __os.writeString(OrderSysID);
        __os.writeString(InstrumentID);
        __os.writeString(Direction);
        __os.writeString(OffsetFlag);
        __os.writeString(HedgeFlag);
        __os.writeDouble(TradePrice);
        __os.writeInt(TradeVolume);
        __os.writeString(TradeTime);
        __os.writeString(ClearingPartID);
        __os.writeDouble(TradeAmnt);
        __os.writeString(TradeType);
        __os.writeString(BranchID);
        __os.writeString(BranchName);
    }

    /**
     * Overwrites the 21 fields in the order __write emits them. The five local-only fields keep
     * whatever this object already held, which matters when the static __read is passed an
     * existing instance.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        TradingDay = __is.readString();
        BrokerID = __is.readString();
        InvestorID = __is.readString();
        UserID = __is.readString();
        UserOrderLocalID = __is.readString();
        UserCustom = __is.readString();
        ExchangeID = __is.readString();
        TradeID = __is.readString();
        OrderSysID = __is.readString();
        InstrumentID = __is.readString();
        Direction = __is.readString();
        OffsetFlag = __is.readString();
        HedgeFlag = __is.readString();
        TradePrice = __is.readDouble();
        TradeVolume = __is.readInt();
        TradeTime = __is.readString();
        ClearingPartID = __is.readString();
        TradeAmnt = __is.readDouble();
        TradeType = __is.readString();
        BranchID = __is.readString();
        BranchName = __is.readString();
    }

    /**
     * The stream has no null for this record. A null argument is written as the shared default
     * instance, so the receiver reads a record of empty strings and zeros instead of null.
     */
    public static void __write(IceInternal.BasicStream __os, CIceTradeField __v)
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
     * Fills the supplied instance when it is non-null, reusing it and keeping its local-only
     * fields, or a new one otherwise, and returns the filled instance; the result is never null.
     */
    public static CIceTradeField __read(IceInternal.BasicStream __is, CIceTradeField __v)
    {
        if(__v == null)
        {
            __v = new CIceTradeField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * Used only as the source bytes for a null record; __write reads it and nothing in this class
     * changes it.
     */
    private static final CIceTradeField __nullMarshalValue = new CIceTradeField();

    /**
     * Fixes the Java serialization class identity; changing it makes previously serialized trade
     * records fail to deserialize.
     */
    public static final long serialVersionUID = 697139704L;
}
