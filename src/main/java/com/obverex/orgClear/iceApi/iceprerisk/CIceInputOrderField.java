/*
 * Carries one order-insert request as a value struct and converts it to and from an Ice byte
 * stream. Instances come from the no-argument constructor, which leaves all marshaled strings
 * empty and numbers zero, or from the 23-argument one. They are then written by __write and
 * rebuilt by __read, which must visit the same 23 fields in the same order. equals and hashCode
 * cover exactly those 23 fields too, so the seven trailing fields from TradingDay to remark are
 * not marshaled and never affect equality. The static __write and __read add null handling and
 * instance reuse around the instance methods.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

public class CIceInputOrderField implements Cloneable, java.io.Serializable
{
    public String BrokerID; // 经纪公司代码
    public String InvestorID; // 投资者代码
    public String UserID; // 用户代码
    public String UserOrderLocalID; // 用户本地报单号
    public String UserCustom; // 用户自定义域
    public String ExchangeID; // 交易所代码
    public String OrderSysID; // 系统报单号
    public String InstrumentID; // 合约代码
    public String OrderPriceType; // 报单价格条件
    public String Direction; // 买卖方向
    public String OffsetFlag; // 开平标志
    public String HedgeFlag; // 投机套保标志
    public double LimitPrice; // 价格
    public int Volume; // 数量
    public String TimeCondition; // 有效期类型
    public String GTDDate; // GTD日期
    public String VolumeCondition; // 成交量类型
    public int MinVolume; // 最小成交量
    public double StopPrice; // 止损价
    public String ForceCloseReason; // 强平原因
    public int IsAutoSuspend; // 自动挂起标志
    public String BusinessUnit; // 业务单元
    public String BusinessType; // 业务类型
    /**
     * TradingDay through remark are skipped by __write, __read, equals, hashCode and both
     * constructors, so TradingDay, InsertTime and remark start as null and the int fields as 0.
     */
    public String TradingDay; // 交易日
    public String InsertTime; // 插入时间
    public int FrontID; // 前置编号
    public int SessionID; // 会话编号
    public int RequestID; // 请求编号
    public int preSequenceNo; // 前序号
    public String remark; // 备注

    /**
     * Sets each of the 18 marshaled string fields to "", leaving none of them null. Numeric fields
     * stay 0, and TradingDay, InsertTime and remark stay null.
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
     * Assigns the 23 marshaled fields in wire order. The seven fields from TradingDay on keep
     * their defaults (null strings, zero ints), and null arguments are stored as given.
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
     * Compares the same 23 fields as __write. Returns true at once for the same object and false
     * for null or any object that is not a CIceInputOrderField, while a subclass instance passes
     * the instanceof test.
     */
    public boolean
    equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceInputOrderField _r = null;
        if(rhs instanceof CIceInputOrderField)
        {
            _r = (CIceInputOrderField)rhs;
        }

        if(_r != null)
        {
            // Each string check first compares references, so two nulls match. Otherwise a single
            // null side fails, so a null BrokerID and a "" BrokerID are unequal.
            if(BrokerID != _r.BrokerID)
            {
                if(BrokerID == null || _r.BrokerID == null || !BrokerID.equals(_r.BrokerID))
                {
                    return false;
                }
            }
            if(InvestorID != _r.InvestorID)
            {
                if(InvestorID == null || _r.InvestorID == null || !InvestorID.equals(_r.InvestorID))
                {
                    return false;
                }
            }
            if(UserID != _r.UserID)
            {
                if(UserID == null || _r.UserID == null || !UserID.equals(_r.UserID))
                {
                    return false;
                }
            }
            if(UserOrderLocalID != _r.UserOrderLocalID)
            {
                if(UserOrderLocalID == null || _r.UserOrderLocalID == null || !UserOrderLocalID.equals(_r.UserOrderLocalID))
                {
                    return false;
                }
            }
            if(UserCustom != _r.UserCustom)
            {
                if(UserCustom == null || _r.UserCustom == null || !UserCustom.equals(_r.UserCustom))
                {
                    return false;
                }
            }
            if(ExchangeID != _r.ExchangeID)
            {
                if(ExchangeID == null || _r.ExchangeID == null || !ExchangeID.equals(_r.ExchangeID))
                {
                    return false;
                }
            }
            if(OrderSysID != _r.OrderSysID)
            {
                if(OrderSysID == null || _r.OrderSysID == null || !OrderSysID.equals(_r.OrderSysID))
                {
                    return false;
                }
            }
            if(InstrumentID != _r.InstrumentID)
            {
                if(InstrumentID == null || _r.InstrumentID == null || !InstrumentID.equals(_r.InstrumentID))
                {
                    return false;
                }
            }
            if(OrderPriceType != _r.OrderPriceType)
            {
                if(OrderPriceType == null || _r.OrderPriceType == null || !OrderPriceType.equals(_r.OrderPriceType))
                {
                    return false;
                }
            }
            if(Direction != _r.Direction)
            {
                if(Direction == null || _r.Direction == null || !Direction.equals(_r.Direction))
                {
                    return false;
                }
            }
            if(OffsetFlag != _r.OffsetFlag)
            {
                if(OffsetFlag == null || _r.OffsetFlag == null || !OffsetFlag.equals(_r.OffsetFlag))
                {
                    return false;
                }
            }
            if(HedgeFlag != _r.HedgeFlag)
            {
                if(HedgeFlag == null || _r.HedgeFlag == null || !HedgeFlag.equals(_r.HedgeFlag))
                {
                    return false;
                }
            }
            // Doubles use primitive !=, so a NaN LimitPrice or StopPrice makes equals false even
            // against a clone of the same object, while 0.0 and -0.0 compare equal.
            if(LimitPrice != _r.LimitPrice)
            {
                return false;
            }
            if(Volume != _r.Volume)
            {
                return false;
            }
            if(TimeCondition != _r.TimeCondition)
            {
                if(TimeCondition == null || _r.TimeCondition == null || !TimeCondition.equals(_r.TimeCondition))
                {
                    return false;
                }
            }
            if(GTDDate != _r.GTDDate)
            {
                if(GTDDate == null || _r.GTDDate == null || !GTDDate.equals(_r.GTDDate))
                {
                    return false;
                }
            }
            if(VolumeCondition != _r.VolumeCondition)
            {
                if(VolumeCondition == null || _r.VolumeCondition == null || !VolumeCondition.equals(_r.VolumeCondition))
                {
                    return false;
                }
            }
            if(MinVolume != _r.MinVolume)
            {
                return false;
            }
            if(StopPrice != _r.StopPrice)
            {
                return false;
            }
            if(ForceCloseReason != _r.ForceCloseReason)
            {
                if(ForceCloseReason == null || _r.ForceCloseReason == null || !ForceCloseReason.equals(_r.ForceCloseReason))
                {
                    return false;
                }
            }
            if(IsAutoSuspend != _r.IsAutoSuspend)
            {
                return false;
            }
            if(BusinessUnit != _r.BusinessUnit)
            {
                if(BusinessUnit == null || _r.BusinessUnit == null || !BusinessUnit.equals(_r.BusinessUnit))
                {
                    return false;
                }
            }
            if(BusinessType != _r.BusinessType)
            {
                if(BusinessType == null || _r.BusinessType == null || !BusinessType.equals(_r.BusinessType))
                {
                    return false;
                }
            }

            return true;
        }

        // Reached when rhs is null or of another type.
        return false;
    }

    /**
     * Starts from 5381, mixes in the type id, then mixes in the same 23 fields that equals
     * compares, in wire order. A field added to equals needs a matching hashAdd here.
     */
    public int
    hashCode()
    {
        int __h = 5381;
        // Mixing the type id first makes the result depend on the struct type as well as on the
        // field values.
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIcePreRisk::CIceInputOrderField");
        __h = IceInternal.HashUtil.hashAdd(__h, BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserOrderLocalID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserCustom);
        __h = IceInternal.HashUtil.hashAdd(__h, ExchangeID);
        __h = IceInternal.HashUtil.hashAdd(__h, OrderSysID);
        __h = IceInternal.HashUtil.hashAdd(__h, InstrumentID);
        __h = IceInternal.HashUtil.hashAdd(__h, OrderPriceType);
        __h = IceInternal.HashUtil.hashAdd(__h, Direction);
        __h = IceInternal.HashUtil.hashAdd(__h, OffsetFlag);
        __h = IceInternal.HashUtil.hashAdd(__h, HedgeFlag);
        __h = IceInternal.HashUtil.hashAdd(__h, LimitPrice);
        __h = IceInternal.HashUtil.hashAdd(__h, Volume);
        __h = IceInternal.HashUtil.hashAdd(__h, TimeCondition);
        __h = IceInternal.HashUtil.hashAdd(__h, GTDDate);
        __h = IceInternal.HashUtil.hashAdd(__h, VolumeCondition);
        __h = IceInternal.HashUtil.hashAdd(__h, MinVolume);
        __h = IceInternal.HashUtil.hashAdd(__h, StopPrice);
        __h = IceInternal.HashUtil.hashAdd(__h, ForceCloseReason);
        __h = IceInternal.HashUtil.hashAdd(__h, IsAutoSuspend);
        __h = IceInternal.HashUtil.hashAdd(__h, BusinessUnit);
        __h = IceInternal.HashUtil.hashAdd(__h, BusinessType);
        return __h;
    }

    /**
     * Shallow copy through Object.clone. All fields are copied, including the seven unmarshaled
     * ones, and string references are shared, since String is immutable.
     */
    public CIceInputOrderField
    clone()
    {
        CIceInputOrderField c = null;
        try
        {
            c = (CIceInputOrderField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            // Object.clone only throws this for classes that don't implement Cloneable, and this
            // class does.
            assert false; // impossible
        }
        return c;
    }

    /**
     * Writes the 23 fields with no tags or lengths, so the layout is purely positional. The reader
     * must use this exact order and these types (string, double, int), and reordering or inserting
     * a field changes the bytes any peer expects.
     */
    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeString(BrokerID);
        __os.writeString(InvestorID);
        __os.writeString(UserID);
        __os.writeString(UserOrderLocalID);
        __os.writeString(UserCustom);
        __os.writeString(ExchangeID);
        __os.writeString(OrderSysID);
        __os.writeString(InstrumentID);
        __os.writeString(OrderPriceType);
        __os.writeString(Direction);
        __os.writeString(OffsetFlag);
        __os.writeString(HedgeFlag);
        __os.writeDouble(LimitPrice);
        __os.writeInt(Volume);
        __os.writeString(TimeCondition);
        __os.writeString(GTDDate);
        __os.writeString(VolumeCondition);
        __os.writeInt(MinVolume);
        __os.writeDouble(StopPrice);
        __os.writeString(ForceCloseReason);
        __os.writeInt(IsAutoSuspend);
        __os.writeString(BusinessUnit);
        __os.writeString(BusinessType);
    }

    /**
     * Mirrors __write field for field. It overwrites only the 23 marshaled fields, so on a reused
     * instance TradingDay through remark keep whatever they held before.
     */
    public void
    __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        InvestorID = __is.readString();
        UserID = __is.readString();
        UserOrderLocalID = __is.readString();
        UserCustom = __is.readString();
        ExchangeID = __is.readString();
        OrderSysID = __is.readString();
        InstrumentID = __is.readString();
        OrderPriceType = __is.readString();
        Direction = __is.readString();
        OffsetFlag = __is.readString();
        HedgeFlag = __is.readString();
        LimitPrice = __is.readDouble();
        Volume = __is.readInt();
        TimeCondition = __is.readString();
        GTDDate = __is.readString();
        VolumeCondition = __is.readString();
        MinVolume = __is.readInt();
        StopPrice = __is.readDouble();
        ForceCloseReason = __is.readString();
        IsAutoSuspend = __is.readInt();
        BusinessUnit = __is.readString();
        BusinessType = __is.readString();
    }

    /**
     * A null struct is written as __nullMarshalValue, that is empty strings and zeros. The
     * receiver gets a default instance and cannot tell it apart from a default that was sent
     * explicitly.
     */
    public static void
    __write(IceInternal.BasicStream __os, CIceInputOrderField __v)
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
     * Fills __v in place when one is given and returns it, otherwise allocates a new instance.
     * Callers need the return value, because it is the only reference to the new object when __v
     * was null.
     */
    public static CIceInputOrderField
    __read(IceInternal.BasicStream __is, CIceInputOrderField __v)
    {
        if(__v == null)
        {
            __v = new CIceInputOrderField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * Shared default image written in place of null. This class never mutates it, and because it
     * comes from the no-argument constructor its marshaled strings are all empty.
     */
    private static final CIceInputOrderField __nullMarshalValue = new CIceInputOrderField();

    /**
     * Versions Java serialization, which, unlike __write, covers every non-transient instance
     * field, including the seven trailing ones.
     */
    public static final long serialVersionUID = 912869983L;
}
