/*
 * Holds one order record as public fields and moves it to and from an Ice stream. The instance
 * methods __write and __read walk every field in the same fixed order, using a separate stream
 * call for strings, ints and doubles. The static __write and __read wrap them: on the way out they
 * handle null, and on the way in they reuse or allocate an instance. equals and hashCode cover
 * every field, so two records match only when all of their fields match. The class is a plain
 * mutable carrier with no locking, and clone gives a field-by-field copy.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Implements Cloneable so the clone override can call Object.clone without that call throwing, and
 * Serializable so instances can also pass through Java object serialization, checked against
 * serialVersionUID below.
 */
public class CIceOrderField implements Cloneable, java.io.Serializable
{
    /**
     * Fields are declared in the exact order that __write emits them and __read consumes them.
     * When adding or moving a field, keep the declarations, __write and __read aligned, and add
     * the field to equals and hashCode as well.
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

    public String TradingDay;

    public String InsertTime;

    public String OrderSource;

    public String OrderStatus;

    public String CancelTime;

    public String CancelUserID;

    public int VolumeTraded;

    public int VolumeRemain;

    public int VolumeCancled;

    public int ErrorID;

    public String ErrorMsg;

    public int VolumeIncCancled;

    public int VolumeIncTraded;

    public String AccountID;

    public int FrontID;

    public int SessionID;

    public int RequestID;

    public double EachFee;

    public double EachMargin;

    public double EachPremium;

    public String IPAddress;

    public String MacAddress;

    public String BranchID;

    public int RecNum;

    public String HDSerialID;

    public String BranchName;

    /**
     * Sets every String field to the empty string so none of them is null. The int and double
     * fields keep their Java defaults of 0 and 0.0. The static __read allocates this default
     * instance before filling it, and the static __write sends such a record in place of null.
     */
    public CIceOrderField()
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
        this.TradingDay = "";
        this.InsertTime = "";
        this.OrderSource = "";
        this.OrderStatus = "";
        this.CancelTime = "";
        this.CancelUserID = "";
        this.ErrorMsg = "";
        this.AccountID = "";
        this.IPAddress = "";
        this.MacAddress = "";
        this.BranchID = "";
        this.HDSerialID = "";
        this.BranchName = "";
    }

    /**
     * Stores each argument as given, with no null check, so passing null for a String leaves that
     * field null, unlike the no-argument constructor. The parameters come in the same order as the
     * fields are declared and streamed. Many adjacent parameters share the type String or int, so
     * two swapped arguments still compile; callers must match the declaration order exactly.
     */
    public CIceOrderField(String BrokerID, String InvestorID, String UserID, String UserOrderLocalID, String UserCustom, String ExchangeID, String OrderSysID, String InstrumentID, String OrderPriceType, String Direction, String OffsetFlag, String HedgeFlag, double LimitPrice, int Volume, String TimeCondition, String GTDDate, String VolumeCondition, int MinVolume, double StopPrice, String ForceCloseReason, int IsAutoSuspend, String BusinessUnit, String BusinessType, String TradingDay, String InsertTime, String OrderSource, String OrderStatus, String CancelTime, String CancelUserID, int VolumeTraded, int VolumeRemain, int VolumeCancled, int ErrorID, String ErrorMsg, int VolumeIncCancled, int VolumeIncTraded, String AccountID, int FrontID, int SessionID, int RequestID, double EachFee, double EachMargin, double EachPremium, String IPAddress, String MacAddress, String BranchID, int RecNum, String HDSerialID, String BranchName)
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
        this.TradingDay = TradingDay;
        this.InsertTime = InsertTime;
        this.OrderSource = OrderSource;
        this.OrderStatus = OrderStatus;
        this.CancelTime = CancelTime;
        this.CancelUserID = CancelUserID;
        this.VolumeTraded = VolumeTraded;
        this.VolumeRemain = VolumeRemain;
        this.VolumeCancled = VolumeCancled;
        this.ErrorID = ErrorID;
        this.ErrorMsg = ErrorMsg;
        this.VolumeIncCancled = VolumeIncCancled;
        this.VolumeIncTraded = VolumeIncTraded;
        this.AccountID = AccountID;
        this.FrontID = FrontID;
        this.SessionID = SessionID;
        this.RequestID = RequestID;
        this.EachFee = EachFee;
        this.EachMargin = EachMargin;
        this.EachPremium = EachPremium;
        this.IPAddress = IPAddress;
        this.MacAddress = MacAddress;
        this.BranchID = BranchID;
        this.RecNum = RecNum;
        this.HDSerialID = HDSerialID;
        this.BranchName = BranchName;
    }

    /**
     * Returns true only when rhs is a CIceOrderField whose every field matches this one; any other
     * type, or null, ends at the final false. Example: two instances built with the no-argument
     * constructor are equal, since all their strings are "" and all their numbers are zero.
     * Setting Volume to 5 on one of them makes the Volume check return false.
     */
    public boolean
    equals(java.lang.Object rhs)
    {
        // The same reference skips all field checks.
        if(this == rhs)
        {
            return true;
        }
        CIceOrderField _r = null;
        // instanceof is false for null, so a null rhs leaves _r null and reaches return false.
        if(rhs instanceof CIceOrderField)
        {
            _r = (CIceOrderField)rhs;
        }

        if(_r != null)
        {
            // Every String field uses this pattern. Identical references pass, including when both
            // sides are null. If exactly one side is null, the records differ; otherwise
            // String.equals decides. Example: "A" against a separately built "A" fails the
            // reference test, then String.equals returns true, so the check passes.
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
            // Doubles are compared with != on their values, so when both sides hold NaN, this
            // check still counts as a mismatch.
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
            if(TradingDay != _r.TradingDay)
            {
                if(TradingDay == null || _r.TradingDay == null || !TradingDay.equals(_r.TradingDay))
                {
                    return false;
                }
            }
            if(InsertTime != _r.InsertTime)
            {
                if(InsertTime == null || _r.InsertTime == null || !InsertTime.equals(_r.InsertTime))
                {
                    return false;
                }
            }
            if(OrderSource != _r.OrderSource)
            {
                if(OrderSource == null || _r.OrderSource == null || !OrderSource.equals(_r.OrderSource))
                {
                    return false;
                }
            }
            if(OrderStatus != _r.OrderStatus)
            {
                if(OrderStatus == null || _r.OrderStatus == null || !OrderStatus.equals(_r.OrderStatus))
                {
                    return false;
                }
            }
            if(CancelTime != _r.CancelTime)
            {
                if(CancelTime == null || _r.CancelTime == null || !CancelTime.equals(_r.CancelTime))
                {
                    return false;
                }
            }
            if(CancelUserID != _r.CancelUserID)
            {
                if(CancelUserID == null || _r.CancelUserID == null || !CancelUserID.equals(_r.CancelUserID))
                {
                    return false;
                }
            }
            if(VolumeTraded != _r.VolumeTraded)
            {
                return false;
            }
            if(VolumeRemain != _r.VolumeRemain)
            {
                return false;
            }
            if(VolumeCancled != _r.VolumeCancled)
            {
                return false;
            }
            if(ErrorID != _r.ErrorID)
            {
                return false;
            }
            if(ErrorMsg != _r.ErrorMsg)
            {
                if(ErrorMsg == null || _r.ErrorMsg == null || !ErrorMsg.equals(_r.ErrorMsg))
                {
                    return false;
                }
            }
            if(VolumeIncCancled != _r.VolumeIncCancled)
            {
                return false;
            }
            if(VolumeIncTraded != _r.VolumeIncTraded)
            {
                return false;
            }
            if(AccountID != _r.AccountID)
            {
                if(AccountID == null || _r.AccountID == null || !AccountID.equals(_r.AccountID))
                {
                    return false;
                }
            }
            if(FrontID != _r.FrontID)
            {
                return false;
            }
            if(SessionID != _r.SessionID)
            {
                return false;
            }
            if(RequestID != _r.RequestID)
            {
                return false;
            }
            if(EachFee != _r.EachFee)
            {
                return false;
            }
            if(EachMargin != _r.EachMargin)
            {
                return false;
            }
            if(EachPremium != _r.EachPremium)
            {
                return false;
            }
            if(IPAddress != _r.IPAddress)
            {
                if(IPAddress == null || _r.IPAddress == null || !IPAddress.equals(_r.IPAddress))
                {
                    return false;
                }
            }
            if(MacAddress != _r.MacAddress)
            {
                if(MacAddress == null || _r.MacAddress == null || !MacAddress.equals(_r.MacAddress))
                {
                    return false;
                }
            }
            if(BranchID != _r.BranchID)
            {
                if(BranchID == null || _r.BranchID == null || !BranchID.equals(_r.BranchID))
                {
                    return false;
                }
            }
            if(RecNum != _r.RecNum)
            {
                return false;
            }
            if(HDSerialID != _r.HDSerialID)
            {
                if(HDSerialID == null || _r.HDSerialID == null || !HDSerialID.equals(_r.HDSerialID))
                {
                    return false;
                }
            }
            // This is the last field checked. The order of the checks only decides which mismatch
            // returns first, not the result.
            if(BranchName != _r.BranchName)
            {
                if(BranchName == null || _r.BranchName == null || !BranchName.equals(_r.BranchName))
                {
                    return false;
                }
            }

            // Reached only after every field has matched.
            return true;
        }

        // rhs was null or not a CIceOrderField.
        return false;
    }

    /**
     * Starts from a fixed seed and mixes in the type's Ice id string. It then folds in each field
     * through IceInternal.HashUtil.hashAdd, in the same order that equals checks them. The same
     * fields feed both methods, so a field added to equals must also be added here, or records
     * that equals treats as matching could hash differently.
     */
    public int
    hashCode()
    {
        int __h = 5381;
        // The type id goes in before any field, so the running value depends on the type name as
        // well as the seed.
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceOrderField");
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
        __h = IceInternal.HashUtil.hashAdd(__h, TradingDay);
        __h = IceInternal.HashUtil.hashAdd(__h, InsertTime);
        __h = IceInternal.HashUtil.hashAdd(__h, OrderSource);
        __h = IceInternal.HashUtil.hashAdd(__h, OrderStatus);
        __h = IceInternal.HashUtil.hashAdd(__h, CancelTime);
        __h = IceInternal.HashUtil.hashAdd(__h, CancelUserID);
        __h = IceInternal.HashUtil.hashAdd(__h, VolumeTraded);
        __h = IceInternal.HashUtil.hashAdd(__h, VolumeRemain);
        __h = IceInternal.HashUtil.hashAdd(__h, VolumeCancled);
        __h = IceInternal.HashUtil.hashAdd(__h, ErrorID);
        __h = IceInternal.HashUtil.hashAdd(__h, ErrorMsg);
        __h = IceInternal.HashUtil.hashAdd(__h, VolumeIncCancled);
        __h = IceInternal.HashUtil.hashAdd(__h, VolumeIncTraded);
        __h = IceInternal.HashUtil.hashAdd(__h, AccountID);
        __h = IceInternal.HashUtil.hashAdd(__h, FrontID);
        __h = IceInternal.HashUtil.hashAdd(__h, SessionID);
        __h = IceInternal.HashUtil.hashAdd(__h, RequestID);
        __h = IceInternal.HashUtil.hashAdd(__h, EachFee);
        __h = IceInternal.HashUtil.hashAdd(__h, EachMargin);
        __h = IceInternal.HashUtil.hashAdd(__h, EachPremium);
        __h = IceInternal.HashUtil.hashAdd(__h, IPAddress);
        __h = IceInternal.HashUtil.hashAdd(__h, MacAddress);
        __h = IceInternal.HashUtil.hashAdd(__h, BranchID);
        __h = IceInternal.HashUtil.hashAdd(__h, RecNum);
        __h = IceInternal.HashUtil.hashAdd(__h, HDSerialID);
        __h = IceInternal.HashUtil.hashAdd(__h, BranchName);
        return __h;
    }

    /**
     * Returns a shallow copy made by Object.clone. Every field is a String or a primitive, so the
     * copy shares the same immutable String objects. Later assignments to either record's fields
     * do not affect the other.
     */
    public CIceOrderField
    clone()
    {
        CIceOrderField c = null;
        try
        {
            // Succeeds because the class implements Cloneable; the copy has the runtime class of
            // this object.
            c = (CIceOrderField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    /**
     * Appends every field to the stream in declaration order: strings with writeString, ints with
     * writeInt and doubles with writeDouble. Nothing marks field names or boundaries, so the
     * receiver depends entirely on reading the same sequence of types. Inserting, removing or
     * reordering one call here without the same change in __read, and on the peer, shifts every
     * later field.
     */
    public void
    __write(IceInternal.BasicStream __os)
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
        // The first non-string value; __read must call readDouble at this same position.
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
        __os.writeString(this.TradingDay);
        __os.writeString(this.InsertTime);
        __os.writeString(this.OrderSource);
        __os.writeString(this.OrderStatus);
        __os.writeString(this.CancelTime);
        __os.writeString(this.CancelUserID);
        __os.writeInt(this.VolumeTraded);
        __os.writeInt(this.VolumeRemain);
        __os.writeInt(this.VolumeCancled);
        __os.writeInt(this.ErrorID);
        __os.writeString(this.ErrorMsg);
        __os.writeInt(this.VolumeIncCancled);
        __os.writeInt(this.VolumeIncTraded);
        __os.writeString(this.AccountID);
        __os.writeInt(this.FrontID);
        __os.writeInt(this.SessionID);
        __os.writeInt(this.RequestID);
        __os.writeDouble(this.EachFee);
        __os.writeDouble(this.EachMargin);
        __os.writeDouble(this.EachPremium);
        __os.writeString(this.IPAddress);
        __os.writeString(this.MacAddress);
        __os.writeString(this.BranchID);
        __os.writeInt(this.RecNum);
        __os.writeString(this.HDSerialID);
        __os.writeString(this.BranchName);
    }

    /**
     * Overwrites every field of this instance from the stream, in exactly the order and types that
     * __write uses. Each field is assigned as soon as it is read. If a read call throws partway
     * through, the fields read so far already hold new values while the rest keep their old ones.
     */
    public void
    __read(IceInternal.BasicStream __is)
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
        // Example: the previous twelve calls read the Strings from BrokerID to HedgeFlag.
        // LimitPrice is therefore the thirteenth value and must be read with readDouble to line up
        // with writeDouble on the sending side.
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
        this.TradingDay = __is.readString();
        this.InsertTime = __is.readString();
        this.OrderSource = __is.readString();
        this.OrderStatus = __is.readString();
        this.CancelTime = __is.readString();
        this.CancelUserID = __is.readString();
        this.VolumeTraded = __is.readInt();
        this.VolumeRemain = __is.readInt();
        this.VolumeCancled = __is.readInt();
        this.ErrorID = __is.readInt();
        this.ErrorMsg = __is.readString();
        this.VolumeIncCancled = __is.readInt();
        this.VolumeIncTraded = __is.readInt();
        this.AccountID = __is.readString();
        this.FrontID = __is.readInt();
        this.SessionID = __is.readInt();
        this.RequestID = __is.readInt();
        this.EachFee = __is.readDouble();
        this.EachMargin = __is.readDouble();
        this.EachPremium = __is.readDouble();
        this.IPAddress = __is.readString();
        this.MacAddress = __is.readString();
        this.BranchID = __is.readString();
        this.RecNum = __is.readInt();
        this.HDSerialID = __is.readString();
        this.BranchName = __is.readString();
    }

    /**
     * Writes __v, or a shared default record when __v is null. The stream never carries a null
     * marker: the receiver gets a record of empty strings and zero numbers. It cannot tell that
     * record from a default-constructed one sent on purpose.
     */
    public static void
    __write(IceInternal.BasicStream __os, CIceOrderField __v)
    {
        if(__v == null)
        {
            // The all-default record built once below.
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    /**
     * Fills __v from the stream when one is given, reusing it instead of allocating; otherwise it
     * makes a new default instance first. Callers must use the returned reference, since it is a
     * new object whenever __v was null.
     */
    public static CIceOrderField
    __read(IceInternal.BasicStream __is, CIceOrderField __v)
    {
        if(__v == null)
        {
            // The default values set here are all replaced by the __read call that follows.
            __v = new CIceOrderField();
        }
        // Reads into the instance in place. When a caller passes an existing record, its previous
        // contents are fully replaced, because __read assigns all fields.
        __v.__read(__is);
        return __v;
    }

    /**
     * Private and never modified in this class, so each null passed to the static __write sends
     * the same empty strings and zero numbers.
     */
    private static final CIceOrderField __nullMarshalValue = new CIceOrderField();

    /**
     * Java serialization checks this value when it reads a serialized instance back. Changing it
     * makes previously serialized records fail to load with an InvalidClassException.
     */
    public static final long serialVersionUID = -1463685608L;
}
