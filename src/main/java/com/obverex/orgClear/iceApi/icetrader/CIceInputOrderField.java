/*
 * Carries the fields of one order-input request as a value struct that Ice code marshals through
 * BasicStream. equals compares every field in turn, and hashCode folds in the same fields in
 * declaration order after a fixed type id string, so the two agree. clone makes a shallow copy,
 * which fully separates copies because every field is a String or a primitive. The instance
 * __write and __read pair defines the wire layout purely by call order, and the static pair adds
 * null handling on top: null is written as a default instance, and a fresh instance is allocated
 * on read when none is supplied.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Serializable for plain Java serialization, versioned by the explicit serialVersionUID at the
 * bottom, alongside the Ice marshalling methods.
 */
public class CIceInputOrderField implements Cloneable, java.io.Serializable
{
    /**
     * Every field is public and has no validation, so any holder of a reference can change it;
     * mutating an instance while it is a key in a hash collection changes its hashCode and strands
     * the entry.
     */
    public String BrokerID;

    public String InvestorID;

    public String UserID;

    public String UserOrderLocalID;

    public String UserCustom;

    public String ExchangeID;

    public String OrderSysID;

    public String InstrumentID;

    public String OrderPriceType;

    public String Direction;

    public String OffsetFlag;

    public String HedgeFlag;

    /**
     * Compared with != in equals, so a NaN price makes two otherwise identical instances unequal,
     * while 0.0 and -0.0 compare equal.
     */
    public double LimitPrice;

    public int Volume;

    public String TimeCondition;

    public String GTDDate;

    public String VolumeCondition;

    public int MinVolume;

    public double StopPrice;

    public String ForceCloseReason;

    public int IsAutoSuspend;

    public String BusinessUnit;

    public String BusinessType;

    /**
     * Sets every String to "" so a default-built instance holds no nulls; the numeric fields keep
     * Java's zero defaults.
     */
    public CIceInputOrderField()
    {
        this.BrokerID = "";
        this.InvestorID = "";
        this.UserID = "";
        this.UserOrderLocalID = "";
        this.UserCustom = "";
        this.ExchangeID = "";
        this.OrderSysID = "";
        this.InstrumentID = "";
        this.OrderPriceType = "";
        this.Direction = "";
        this.OffsetFlag = "";
        this.HedgeFlag = "";
        this.TimeCondition = "";
        this.GTDDate = "";
        this.VolumeCondition = "";
        this.ForceCloseReason = "";
        this.BusinessUnit = "";
        this.BusinessType = "";
    }

    /**
     * Stores each argument as given with no null or range checks, so null strings can enter here
     * and reach equals, hashCode and __write.
     */
    public CIceInputOrderField(String BrokerID, String InvestorID, String UserID, String UserOrderLocalID, String UserCustom, String ExchangeID, String OrderSysID, String InstrumentID, String OrderPriceType, String Direction, String OffsetFlag, String HedgeFlag, double LimitPrice, int Volume, String TimeCondition, String GTDDate, String VolumeCondition, int MinVolume, double StopPrice, String ForceCloseReason, int IsAutoSuspend, String BusinessUnit, String BusinessType)
    {
        this.BrokerID = BrokerID;
        this.InvestorID = InvestorID;
        this.UserID = UserID;
        this.UserOrderLocalID = UserOrderLocalID;
        this.UserCustom = UserCustom;
        this.ExchangeID = ExchangeID;
        this.OrderSysID = OrderSysID;
        this.InstrumentID = InstrumentID;
        this.OrderPriceType = OrderPriceType;
        this.Direction = Direction;
        this.OffsetFlag = OffsetFlag;
        this.HedgeFlag = HedgeFlag;
        this.LimitPrice = LimitPrice;
        this.Volume = Volume;
        this.TimeCondition = TimeCondition;
        this.GTDDate = GTDDate;
        this.VolumeCondition = VolumeCondition;
        this.MinVolume = MinVolume;
        this.StopPrice = StopPrice;
        this.ForceCloseReason = ForceCloseReason;
        this.IsAutoSuspend = IsAutoSuspend;
        this.BusinessUnit = BusinessUnit;
        this.BusinessType = BusinessType;
    }

    /**
     * Returns false on the first differing field, so the checks run in declaration order and field
     * order changes only cost, not the result.
     */
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        // _r stays null when rhs is null or of another type, and that case falls through to the
        // final return false.
        CIceInputOrderField _r = null;
        if(rhs instanceof CIceInputOrderField)
        {
            _r = (CIceInputOrderField)rhs;
        }

        if(_r != null)
        {
            // Each string check passes when both references match, including both being null, or
            // when both are non-null and equal by content; for example, null against "" fails
            // because one side is null.
            if(this.BrokerID != _r.BrokerID && (this.BrokerID == null || _r.BrokerID == null || !this.BrokerID.equals(_r.BrokerID)))
            {
                return false;
            }
            if(this.InvestorID != _r.InvestorID && (this.InvestorID == null || _r.InvestorID == null || !this.InvestorID.equals(_r.InvestorID)))
            {
                return false;
            }
            if(this.UserID != _r.UserID && (this.UserID == null || _r.UserID == null || !this.UserID.equals(_r.UserID)))
            {
                return false;
            }
            if(this.UserOrderLocalID != _r.UserOrderLocalID && (this.UserOrderLocalID == null || _r.UserOrderLocalID == null || !this.UserOrderLocalID.equals(_r.UserOrderLocalID)))
            {
                return false;
            }
            if(this.UserCustom != _r.UserCustom && (this.UserCustom == null || _r.UserCustom == null || !this.UserCustom.equals(_r.UserCustom)))
            {
                return false;
            }
            if(this.ExchangeID != _r.ExchangeID && (this.ExchangeID == null || _r.ExchangeID == null || !this.ExchangeID.equals(_r.ExchangeID)))
            {
                return false;
            }
            if(this.OrderSysID != _r.OrderSysID && (this.OrderSysID == null || _r.OrderSysID == null || !this.OrderSysID.equals(_r.OrderSysID)))
            {
                return false;
            }
            if(this.InstrumentID != _r.InstrumentID && (this.InstrumentID == null || _r.InstrumentID == null || !this.InstrumentID.equals(_r.InstrumentID)))
            {
                return false;
            }
            if(this.OrderPriceType != _r.OrderPriceType && (this.OrderPriceType == null || _r.OrderPriceType == null || !this.OrderPriceType.equals(_r.OrderPriceType)))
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
            // Numeric fields use plain !=, with no tolerance for rounding.
            if(this.LimitPrice != _r.LimitPrice)
            {
                return false;
            }
            if(this.Volume != _r.Volume)
            {
                return false;
            }
            if(this.TimeCondition != _r.TimeCondition && (this.TimeCondition == null || _r.TimeCondition == null || !this.TimeCondition.equals(_r.TimeCondition)))
            {
                return false;
            }
            if(this.GTDDate != _r.GTDDate && (this.GTDDate == null || _r.GTDDate == null || !this.GTDDate.equals(_r.GTDDate)))
            {
                return false;
            }
            if(this.VolumeCondition != _r.VolumeCondition && (this.VolumeCondition == null || _r.VolumeCondition == null || !this.VolumeCondition.equals(_r.VolumeCondition)))
            {
                return false;
            }
            if(this.MinVolume != _r.MinVolume)
            {
                return false;
            }
            if(this.StopPrice != _r.StopPrice)
            {
                return false;
            }
            if(this.ForceCloseReason != _r.ForceCloseReason && (this.ForceCloseReason == null || _r.ForceCloseReason == null || !this.ForceCloseReason.equals(_r.ForceCloseReason)))
            {
                return false;
            }
            if(this.IsAutoSuspend != _r.IsAutoSuspend)
            {
                return false;
            }
            if(this.BusinessUnit != _r.BusinessUnit && (this.BusinessUnit == null || _r.BusinessUnit == null || !this.BusinessUnit.equals(_r.BusinessUnit)))
            {
                return false;
            }
            if(this.BusinessType != _r.BusinessType && (this.BusinessType == null || _r.BusinessType == null || !this.BusinessType.equals(_r.BusinessType)))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Keep the fields mixed in here the same as those compared in equals; adding a field to one
     * and not the other breaks the equal-objects-equal-hashes rule.
     */
    public int hashCode()
    {
        int __h = 5381;
        // The type id string is folded in before any field, so it shapes every hash this class
        // produces.
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceInputOrderField");
        __h = IceInternal.HashUtil.hashAdd(__h, this.BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.UserOrderLocalID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.UserCustom);
        __h = IceInternal.HashUtil.hashAdd(__h, this.ExchangeID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.OrderSysID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.InstrumentID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.OrderPriceType);
        __h = IceInternal.HashUtil.hashAdd(__h, this.Direction);
        __h = IceInternal.HashUtil.hashAdd(__h, this.OffsetFlag);
        __h = IceInternal.HashUtil.hashAdd(__h, this.HedgeFlag);
        __h = IceInternal.HashUtil.hashAdd(__h, this.LimitPrice);
        __h = IceInternal.HashUtil.hashAdd(__h, this.Volume);
        __h = IceInternal.HashUtil.hashAdd(__h, this.TimeCondition);
        __h = IceInternal.HashUtil.hashAdd(__h, this.GTDDate);
        __h = IceInternal.HashUtil.hashAdd(__h, this.VolumeCondition);
        __h = IceInternal.HashUtil.hashAdd(__h, this.MinVolume);
        __h = IceInternal.HashUtil.hashAdd(__h, this.StopPrice);
        __h = IceInternal.HashUtil.hashAdd(__h, this.ForceCloseReason);
        __h = IceInternal.HashUtil.hashAdd(__h, this.IsAutoSuspend);
        __h = IceInternal.HashUtil.hashAdd(__h, this.BusinessUnit);
        __h = IceInternal.HashUtil.hashAdd(__h, this.BusinessType);
        return __h;
    }

    /**
     * Object.clone copies each field, so the copy and original share only immutable String
     * instances and can be changed independently.
     */
    public CIceInputOrderField clone()
    {
        CIceInputOrderField c = null;
        try
        {
            c = (CIceInputOrderField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            // Unreachable because the class implements Cloneable; if it ever ran with assertions
            // disabled, the method would return null.
            assert false; // impossible
        }
        return c;
    }

    /**
     * The wire format carries no field names, so this exact sequence of twelve strings, a double,
     * an int, three strings, an int, a double, a string, an int and two strings is the layout; any
     * reorder, addition or removal must be mirrored in __read and on the peer, or every later
     * field is misread.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(this.BrokerID);
        __os.writeString(this.InvestorID);
        __os.writeString(this.UserID);
        __os.writeString(this.UserOrderLocalID);
        __os.writeString(this.UserCustom);
        __os.writeString(this.ExchangeID);
        __os.writeString(this.OrderSysID);
        __os.writeString(this.InstrumentID);
        __os.writeString(this.OrderPriceType);
        __os.writeString(this.Direction);
        __os.writeString(this.OffsetFlag);
        __os.writeString(this.HedgeFlag);
        __os.writeDouble(this.LimitPrice);
        __os.writeInt(this.Volume);
        __os.writeString(this.TimeCondition);
        __os.writeString(this.GTDDate);
        __os.writeString(this.VolumeCondition);
        __os.writeInt(this.MinVolume);
        __os.writeDouble(this.StopPrice);
        __os.writeString(this.ForceCloseReason);
        __os.writeInt(this.IsAutoSuspend);
        __os.writeString(this.BusinessUnit);
        __os.writeString(this.BusinessType);
    }

    /**
     * Overwrites every field of this instance in place, in the same order as __write, so a reused
     * instance keeps nothing from its previous contents.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        this.BrokerID = __is.readString();
        this.InvestorID = __is.readString();
        this.UserID = __is.readString();
        this.UserOrderLocalID = __is.readString();
        this.UserCustom = __is.readString();
        this.ExchangeID = __is.readString();
        this.OrderSysID = __is.readString();
        this.InstrumentID = __is.readString();
        this.OrderPriceType = __is.readString();
        this.Direction = __is.readString();
        this.OffsetFlag = __is.readString();
        this.HedgeFlag = __is.readString();
        this.LimitPrice = __is.readDouble();
        this.Volume = __is.readInt();
        this.TimeCondition = __is.readString();
        this.GTDDate = __is.readString();
        this.VolumeCondition = __is.readString();
        this.MinVolume = __is.readInt();
        this.StopPrice = __is.readDouble();
        this.ForceCloseReason = __is.readString();
        this.IsAutoSuspend = __is.readInt();
        this.BusinessUnit = __is.readString();
        this.BusinessType = __is.readString();
    }

    /**
     * A null argument never reaches the stream as null: the receiver gets an instance with empty
     * strings and zeros, so null does not survive a round trip.
     */
    public static void __write(IceInternal.BasicStream __os, CIceInputOrderField __v)
    {
        if(__v == null)
        {
            // Writes the shared default instance, whose strings are all "" from the no-argument
            // constructor.
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    /**
     * Reuses the supplied instance when there is one, otherwise allocates; callers must use the
     * returned reference because a null argument is not replaced in their own variable.
     */
    public static CIceInputOrderField __read(IceInternal.BasicStream __is, CIceInputOrderField __v)
    {
        if(__v == null)
        {
            __v = new CIceInputOrderField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * Shared by every null write across all threads; because its fields are public, changing one
     * would change what every later null write sends.
     */
    private static final CIceInputOrderField __nullMarshalValue = new CIceInputOrderField();

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    public static final long serialVersionUID = 543924079L;
}
