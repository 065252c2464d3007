/*
 * Holds one instrument's reference data as public mutable fields and moves it to and from an Ice
 * BasicStream. __write emits the fields in declaration order and __read pulls them back in that
 * same order, so the two methods and the peer's layout must stay in step. The static __write and
 * __read add null handling: a null value is sent as a default instance, and reading fills either a
 * caller-supplied instance or a fresh one. equals and hashCode cover the same fields, so an
 * instance can serve as a hash key as long as it is not changed while stored, and clone gives a
 * field-by-field copy.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Every field is public with no setters or checks, so callers can assign anything, including null
 * Strings through the full constructor or direct assignment; equals is written to tolerate null
 * Strings.
 */
public class CIceInstrumentField implements java.lang.Cloneable, java.io.Serializable
{
    /**
     * String fields start as empty strings rather than null, so a default-constructed instance,
     * including the one written in place of a null value, carries no null references.
     */
    public String ExchangeID = "";

    public String ProductID = "";

    public String ProductName = "";

    public String InstrumentID = "";

    public String InstrumentName = "";

    /**
     * Numeric fields take Java's default of zero when not set, and no range check is applied
     * anywhere in this class, so a DeliveryMonth of 13, for example, is stored, compared and
     * marshalled exactly as given.
     */
    public int DeliveryYear;

    public int DeliveryMonth;

    public int MaxLimitOrderVolume;

    public int MinLimitOrderVolume;

    public int MaxMarketOrderVolume;

    public int MinMarketOrderVolume;

    public int VolumeMultiple;

    public double PriceTick;

    public String Currency = "";

    public int LongPosLimit;

    public int ShortPosLimit;

    public double LowerLimitPrice;

    public double UpperLimitPrice;

    public double PreSettlementPrice;

    public String InstrumentStatus = "";

    public String CreateDate = "";

    public String OpenDate = "";

    public String ExpireDate = "";

    public String StartDelivDate = "";

    public String EndDelivDate = "";

    public double BasisPrice;

    public int IsTrading;

    public String UnderlyingInstrID = "";

    public int UnderlyingMultiple;

    public String PositionType = "";

    public double StrikePrice;

    public String OptionsType = "";

    public double ExchangeRate;

    public String ProductClass = "";

    public String OptionsMode = "";

    public String MarginCombType = "";

    /**
     * Leaves every String as "" and every number at zero; the static __read relies on this
     * constructor before filling the object from the stream.
     */
    public CIceInstrumentField()
    {
    }

    /**
     * Assigns each argument to the field of the same name without copying or validation. The
     * parameters follow the field declaration order, which is also the wire order in __write, so a
     * new field has to be added here, in equals, in hashCode, in __write and in __read together.
     */
    public CIceInstrumentField(
        String ExchangeID,
        String ProductID,
        String ProductName,
        String InstrumentID,
        String InstrumentName,
        int DeliveryYear,
        int DeliveryMonth,
        int MaxLimitOrderVolume,
        int MinLimitOrderVolume,
        int MaxMarketOrderVolume,
        int MinMarketOrderVolume,
        int VolumeMultiple,
        double PriceTick,
        String Currency,
        int LongPosLimit,
        int ShortPosLimit,
        double LowerLimitPrice,
        double UpperLimitPrice,
        double PreSettlementPrice,
        String InstrumentStatus,
        String CreateDate,
        String OpenDate,
        String ExpireDate,
        String StartDelivDate,
        String EndDelivDate,
        double BasisPrice,
        int IsTrading,
        String UnderlyingInstrID,
        int UnderlyingMultiple,
        String PositionType,
        double StrikePrice,
        String OptionsType,
        double ExchangeRate,
        String ProductClass,
        String OptionsMode,
        String MarginCombType)
    {
        this.ExchangeID = ExchangeID;
        this.ProductID = ProductID;
        this.ProductName = ProductName;
        this.InstrumentID = InstrumentID;
        this.InstrumentName = InstrumentName;
        this.DeliveryYear = DeliveryYear;
        this.DeliveryMonth = DeliveryMonth;
        this.MaxLimitOrderVolume = MaxLimitOrderVolume;
        this.MinLimitOrderVolume = MinLimitOrderVolume;
        this.MaxMarketOrderVolume = MaxMarketOrderVolume;
        this.MinMarketOrderVolume = MinMarketOrderVolume;
        this.VolumeMultiple = VolumeMultiple;
        this.PriceTick = PriceTick;
        this.Currency = Currency;
        this.LongPosLimit = LongPosLimit;
        this.ShortPosLimit = ShortPosLimit;
        this.LowerLimitPrice = LowerLimitPrice;
        this.UpperLimitPrice = UpperLimitPrice;
        this.PreSettlementPrice = PreSettlementPrice;
        this.InstrumentStatus = InstrumentStatus;
        this.CreateDate = CreateDate;
        this.OpenDate = OpenDate;
        this.ExpireDate = ExpireDate;
        this.StartDelivDate = StartDelivDate;
        this.EndDelivDate = EndDelivDate;
        this.BasisPrice = BasisPrice;
        this.IsTrading = IsTrading;
        this.UnderlyingInstrID = UnderlyingInstrID;
        this.UnderlyingMultiple = UnderlyingMultiple;
        this.PositionType = PositionType;
        this.StrikePrice = StrikePrice;
        this.OptionsType = OptionsType;
        this.ExchangeRate = ExchangeRate;
        this.ProductClass = ProductClass;
        this.OptionsMode = OptionsMode;
        this.MarginCombType = MarginCombType;
    }

    /**
     * Returns true only when rhs is a CIceInstrumentField, or a subclass, whose fields all match.
     * A null or other-typed rhs fails the instanceof test, leaves _r null and falls through to
     * false. Fields are checked in declaration order and the first mismatch returns at once.
     */
    public boolean
    equals(java.lang.Object rhs)
    {
        // Identity shortcut; it also makes an object equal to itself even when one of its double
        // fields holds NaN.
        if(this == rhs)
        {
            return true;
        }
        CIceInstrumentField _r = null;
        if(rhs instanceof CIceInstrumentField)
        {
            _r = (CIceInstrumentField)rhs;
        }

        if(_r != null)
        {
            // Strings match when they are the same reference, which includes both being null, or
            // when both are non-null and equal by content. One null and one non-null count as
            // different, so "" and null differ, and a default instance does not equal one built
            // with null strings.
            if(ExchangeID != _r.ExchangeID && (ExchangeID == null || _r.ExchangeID == null || !ExchangeID.equals(_r.ExchangeID)))
            {
                return false;
            }
            if(ProductID != _r.ProductID && (ProductID == null || _r.ProductID == null || !ProductID.equals(_r.ProductID)))
            {
                return false;
            }
            if(ProductName != _r.ProductName && (ProductName == null || _r.ProductName == null || !ProductName.equals(_r.ProductName)))
            {
                return false;
            }
            if(InstrumentID != _r.InstrumentID && (InstrumentID == null || _r.InstrumentID == null || !InstrumentID.equals(_r.InstrumentID)))
            {
                return false;
            }
            if(InstrumentName != _r.InstrumentName && (InstrumentName == null || _r.InstrumentName == null || !InstrumentName.equals(_r.InstrumentName)))
            {
                return false;
            }
            // Primitive ints compare by value.
            if(DeliveryYear != _r.DeliveryYear)
            {
                return false;
            }
            if(DeliveryMonth != _r.DeliveryMonth)
            {
                return false;
            }
            if(MaxLimitOrderVolume != _r.MaxLimitOrderVolume)
            {
                return false;
            }
            if(MinLimitOrderVolume != _r.MinLimitOrderVolume)
            {
                return false;
            }
            if(MaxMarketOrderVolume != _r.MaxMarketOrderVolume)
            {
                return false;
            }
            if(MinMarketOrderVolume != _r.MinMarketOrderVolume)
            {
                return false;
            }
            if(VolumeMultiple != _r.VolumeMultiple)
            {
                return false;
            }
            // Doubles compare with !=, so 0.0 and -0.0 count as equal, while a NaN on either side
            // makes two distinct objects unequal.
            if(PriceTick != _r.PriceTick)
            {
                return false;
            }
            if(Currency != _r.Currency && (Currency == null || _r.Currency == null || !Currency.equals(_r.Currency)))
            {
                return false;
            }
            if(LongPosLimit != _r.LongPosLimit)
            {
                return false;
            }
            if(ShortPosLimit != _r.ShortPosLimit)
            {
                return false;
            }
            if(LowerLimitPrice != _r.LowerLimitPrice)
            {
                return false;
            }
            if(UpperLimitPrice != _r.UpperLimitPrice)
            {
                return false;
            }
            if(PreSettlementPrice != _r.PreSettlementPrice)
            {
                return false;
            }
            if(InstrumentStatus != _r.InstrumentStatus && (InstrumentStatus == null || _r.InstrumentStatus == null || !InstrumentStatus.equals(_r.InstrumentStatus)))
            {
                return false;
            }
            if(CreateDate != _r.CreateDate && (CreateDate == null || _r.CreateDate == null || !CreateDate.equals(_r.CreateDate)))
            {
                return false;
            }
            if(OpenDate != _r.OpenDate && (OpenDate == null || _r.OpenDate == null || !OpenDate.equals(_r.OpenDate)))
            {
                return false;
            }
            if(ExpireDate != _r.ExpireDate && (ExpireDate == null || _r.ExpireDate == null || !ExpireDate.equals(_r.ExpireDate)))
            {
                return false;
            }
            if(StartDelivDate != _r.StartDelivDate && (StartDelivDate == null || _r.StartDelivDate == null || !StartDelivDate.equals(_r.StartDelivDate)))
            {
                return false;
            }
            if(EndDelivDate != _r.EndDelivDate && (EndDelivDate == null || _r.EndDelivDate == null || !EndDelivDate.equals(_r.EndDelivDate)))
            {
                return false;
            }
            if(BasisPrice != _r.BasisPrice)
            {
                return false;
            }
            if(IsTrading != _r.IsTrading)
            {
                return false;
            }
            if(UnderlyingInstrID != _r.UnderlyingInstrID && (UnderlyingInstrID == null || _r.UnderlyingInstrID == null || !UnderlyingInstrID.equals(_r.UnderlyingInstrID)))
            {
                return false;
            }
            if(UnderlyingMultiple != _r.UnderlyingMultiple)
            {
                return false;
            }
            if(PositionType != _r.PositionType && (PositionType == null || _r.PositionType == null || !PositionType.equals(_r.PositionType)))
            {
                return false;
            }
            if(StrikePrice != _r.StrikePrice)
            {
                return false;
            }
            if(OptionsType != _r.OptionsType && (OptionsType == null || _r.OptionsType == null || !OptionsType.equals(_r.OptionsType)))
            {
                return false;
            }
            if(ExchangeRate != _r.ExchangeRate)
            {
                return false;
            }
            if(ProductClass != _r.ProductClass && (ProductClass == null || _r.ProductClass == null || !ProductClass.equals(_r.ProductClass)))
            {
                return false;
            }
            if(OptionsMode != _r.OptionsMode && (OptionsMode == null || _r.OptionsMode == null || !OptionsMode.equals(_r.OptionsMode)))
            {
                return false;
            }
            if(MarginCombType != _r.MarginCombType && (MarginCombType == null || _r.MarginCombType == null || !MarginCombType.equals(_r.MarginCombType)))
            {
                return false;
            }

            // Reached only when no field differed.
            return true;
        }

        return false;
    }

    /**
     * Starts from 5381, mixes in the type-id string, then mixes in each field in the same order
     * equals checks them. The result depends on that order, so reordering these calls changes
     * every hash, and a field added to equals must also be added here to keep equal objects
     * hashing alike.
     */
    public int
    hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceInstrumentField");
        __h = IceInternal.HashUtil.hashAdd(__h, ExchangeID);
        __h = IceInternal.HashUtil.hashAdd(__h, ProductID);
        __h = IceInternal.HashUtil.hashAdd(__h, ProductName);
        __h = IceInternal.HashUtil.hashAdd(__h, InstrumentID);
        __h = IceInternal.HashUtil.hashAdd(__h, InstrumentName);
        __h = IceInternal.HashUtil.hashAdd(__h, DeliveryYear);
        __h = IceInternal.HashUtil.hashAdd(__h, DeliveryMonth);
        __h = IceInternal.HashUtil.hashAdd(__h, MaxLimitOrderVolume);
        __h = IceInternal.HashUtil.hashAdd(__h, MinLimitOrderVolume);
        __h = IceInternal.HashUtil.hashAdd(__h, MaxMarketOrderVolume);
        __h = IceInternal.HashUtil.hashAdd(__h, MinMarketOrderVolume);
        __h = IceInternal.HashUtil.hashAdd(__h, VolumeMultiple);
        __h = IceInternal.HashUtil.hashAdd(__h, PriceTick);
        __h = IceInternal.HashUtil.hashAdd(__h, Currency);
        __h = IceInternal.HashUtil.hashAdd(__h, LongPosLimit);
        __h = IceInternal.HashUtil.hashAdd(__h, ShortPosLimit);
        __h = IceInternal.HashUtil.hashAdd(__h, LowerLimitPrice);
        __h = IceInternal.HashUtil.hashAdd(__h, UpperLimitPrice);
        __h = IceInternal.HashUtil.hashAdd(__h, PreSettlementPrice);
        __h = IceInternal.HashUtil.hashAdd(__h, InstrumentStatus);
        __h = IceInternal.HashUtil.hashAdd(__h, CreateDate);
        __h = IceInternal.HashUtil.hashAdd(__h, OpenDate);
        __h = IceInternal.HashUtil.hashAdd(__h, ExpireDate);
        __h = IceInternal.HashUtil.hashAdd(__h, StartDelivDate);
        __h = IceInternal.HashUtil.hashAdd(__h, EndDelivDate);
        __h = IceInternal.HashUtil.hashAdd(__h, BasisPrice);
        __h = IceInternal.HashUtil.hashAdd(__h, IsTrading);
        __h = IceInternal.HashUtil.hashAdd(__h, UnderlyingInstrID);
        __h = IceInternal.HashUtil.hashAdd(__h, UnderlyingMultiple);
        __h = IceInternal.HashUtil.hashAdd(__h, PositionType);
        __h = IceInternal.HashUtil.hashAdd(__h, StrikePrice);
        __h = IceInternal.HashUtil.hashAdd(__h, OptionsType);
        __h = IceInternal.HashUtil.hashAdd(__h, ExchangeRate);
        __h = IceInternal.HashUtil.hashAdd(__h, ProductClass);
        __h = IceInternal.HashUtil.hashAdd(__h, OptionsMode);
        __h = IceInternal.HashUtil.hashAdd(__h, MarginCombType);
        return __h;
    }

    /**
     * Object.clone copies every field value into a new instance. The Strings are shared rather
     * than duplicated, which is harmless because Strings are immutable. The catch cannot run
     * because the class implements Cloneable, and the covariant return type spares callers a cast.
     */
    public CIceInstrumentField
    clone()
    {
        CIceInstrumentField c = null;
        try
        {
            c = (CIceInstrumentField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    /**
     * Writes the fields in declaration order, using writeString for Strings, writeInt for ints and
     * writeDouble for doubles. __read must consume exactly the same sequence of types: swapping or
     * inserting one field would shift every later field, for example reading a double where an int
     * was written.
     */
    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeString(ExchangeID);
        __os.writeString(ProductID);
        __os.writeString(ProductName);
        __os.writeString(InstrumentID);
        __os.writeString(InstrumentName);
        __os.writeInt(DeliveryYear);
        __os.writeInt(DeliveryMonth);
        __os.writeInt(MaxLimitOrderVolume);
        __os.writeInt(MinLimitOrderVolume);
        __os.writeInt(MaxMarketOrderVolume);
        __os.writeInt(MinMarketOrderVolume);
        __os.writeInt(VolumeMultiple);
        __os.writeDouble(PriceTick);
        __os.writeString(Currency);
        __os.writeInt(LongPosLimit);
        __os.writeInt(ShortPosLimit);
        __os.writeDouble(LowerLimitPrice);
        __os.writeDouble(UpperLimitPrice);
        __os.writeDouble(PreSettlementPrice);
        __os.writeString(InstrumentStatus);
        __os.writeString(CreateDate);
        __os.writeString(OpenDate);
        __os.writeString(ExpireDate);
        __os.writeString(StartDelivDate);
        __os.writeString(EndDelivDate);
        __os.writeDouble(BasisPrice);
        __os.writeInt(IsTrading);
        __os.writeString(UnderlyingInstrID);
        __os.writeInt(UnderlyingMultiple);
        __os.writeString(PositionType);
        __os.writeDouble(StrikePrice);
        __os.writeString(OptionsType);
        __os.writeDouble(ExchangeRate);
        __os.writeString(ProductClass);
        __os.writeString(OptionsMode);
        __os.writeString(MarginCombType);
    }

    /**
     * Overwrites every field of this object from the stream in the order __write produced them.
     * Assignment happens in place, so any existing contents are replaced, not merged.
     */
    public void
    __read(IceInternal.BasicStream __is)
    {
        ExchangeID = __is.readString();
        ProductID = __is.readString();
        ProductName = __is.readString();
        InstrumentID = __is.readString();
        InstrumentName = __is.readString();
        DeliveryYear = __is.readInt();
        DeliveryMonth = __is.readInt();
        MaxLimitOrderVolume = __is.readInt();
        MinLimitOrderVolume = __is.readInt();
        MaxMarketOrderVolume = __is.readInt();
        MinMarketOrderVolume = __is.readInt();
        VolumeMultiple = __is.readInt();
        PriceTick = __is.readDouble();
        Currency = __is.readString();
        LongPosLimit = __is.readInt();
        ShortPosLimit = __is.readInt();
        LowerLimitPrice = __is.readDouble();
        UpperLimitPrice = __is.readDouble();
        PreSettlementPrice = __is.readDouble();
        InstrumentStatus = __is.readString();
        CreateDate = __is.readString();
        OpenDate = __is.readString();
        ExpireDate = __is.readString();
        StartDelivDate = __is.readString();
        EndDelivDate = __is.readString();
        BasisPrice = __is.readDouble();
        IsTrading = __is.readInt();
        UnderlyingInstrID = __is.readString();
        UnderlyingMultiple = __is.readInt();
        PositionType = __is.readString();
        StrikePrice = __is.readDouble();
        OptionsType = __is.readString();
        ExchangeRate = __is.readDouble();
        ProductClass = __is.readString();
        OptionsMode = __is.readString();
        MarginCombType = __is.readString();
    }

    /**
     * Accepts a null value by writing the shared default instance instead, so the stream always
     * carries a full record. The reader therefore gets back an object with empty strings and zero
     * numbers, never null.
     */
    public static void
    __write(IceInternal.BasicStream __os, CIceInstrumentField __v)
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
     * Reuses __v when the caller passes one, filling it in place and returning it. When __v is
     * null a new instance is allocated first, so the result is never null.
     */
    public static CIceInstrumentField
    __read(IceInternal.BasicStream __is, CIceInstrumentField __v)
    {
        if(__v == null)
        {
            __v = new CIceInstrumentField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * Shared default instance that is written for null values. It is private and only read by the
     * static __write, so its fields stay at their defaults.
     */
    private static final CIceInstrumentField __nullMarshalValue = new CIceInstrumentField();

    /**
     * Identifies this class's layout for java.io serialization; changing it makes instances
     * serialized earlier fail to deserialize.
     */
    public static final long serialVersionUID = -945712842L;
}
