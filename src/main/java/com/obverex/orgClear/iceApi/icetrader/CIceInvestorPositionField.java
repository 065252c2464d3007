/*
 * Holds one investor position for a single instrument as a flat set of public fields, and moves it
 * to and from an Ice BasicStream. __write and __read handle the 26 fields in one fixed order, so
 * the two must stay exact mirrors of each other and of whatever peer decodes the bytes. The static
 * __write and __read wrap them to deal with null: a null value goes out as a default instance, and
 * a null target is replaced by a new one. equals and hashCode both cover every field, and clone
 * makes a shallow copy.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceInvestorPositionField implements Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String ExchangeID;

    public String InvestorID;

    public String InstrumentID;

    public String Direction;

    public String HedgeFlag;

    public double UsedMargin;

    public int Position;

    public double PositionCost;

    public int YdPosition;

    public double YdPositionCost;

    public double FrozenMargin;

    public int FrozenPosition;

    public int FrozenClosing;

    public double PositionProfit;

    public double FrozenPremium;

    public String LastTradeID;

    public String LastOrderLocalID;

    public int PositionClose;

    public int YdPositionClose;

    public int YdFrozenClosing;

    public int OpenVolume;

    public int CloseVolume;

    public double CloseProfit;

    public int StrikeFrozenPosition;

    public int AbandonFrozenPosition;

    /**
     * Sets every string to empty rather than null, and leaves every number at zero. A default
     * instance therefore marshals as empty strings and zeros, which is what __nullMarshalValue and
     * the static __read depend on.
     */
    public CIceInvestorPositionField()
    {
        this.BrokerID = "";
        this.ExchangeID = "";
        this.InvestorID = "";
        this.InstrumentID = "";
        this.Direction = "";
        this.HedgeFlag = "";
        this.LastTradeID = "";
        this.LastOrderLocalID = "";
    }

    /**
     * Copies each argument into its field without checks, so null strings or negative volumes pass
     * through unchanged. The parameter order follows the field order and the wire order.
     */
    public CIceInvestorPositionField(String BrokerID, String ExchangeID, String InvestorID, String InstrumentID, String Direction, String HedgeFlag, double UsedMargin, int Position, double PositionCost, int YdPosition, double YdPositionCost, double FrozenMargin, int FrozenPosition, int FrozenClosing, double PositionProfit, double FrozenPremium, String LastTradeID, String LastOrderLocalID, int PositionClose, int YdPositionClose, int YdFrozenClosing, int OpenVolume, int CloseVolume, double CloseProfit, int StrikeFrozenPosition, int AbandonFrozenPosition)
    {
        this.BrokerID = BrokerID;
        this.ExchangeID = ExchangeID;
        this.InvestorID = InvestorID;
        this.InstrumentID = InstrumentID;
        this.Direction = Direction;
        this.HedgeFlag = HedgeFlag;
        this.UsedMargin = UsedMargin;
        this.Position = Position;
        this.PositionCost = PositionCost;
        this.YdPosition = YdPosition;
        this.YdPositionCost = YdPositionCost;
        this.FrozenMargin = FrozenMargin;
        this.FrozenPosition = FrozenPosition;
        this.FrozenClosing = FrozenClosing;
        this.PositionProfit = PositionProfit;
        this.FrozenPremium = FrozenPremium;
        this.LastTradeID = LastTradeID;
        this.LastOrderLocalID = LastOrderLocalID;
        this.PositionClose = PositionClose;
        this.YdPositionClose = YdPositionClose;
        this.YdFrozenClosing = YdFrozenClosing;
        this.OpenVolume = OpenVolume;
        this.CloseVolume = CloseVolume;
        this.CloseProfit = CloseProfit;
        this.StrikeFrozenPosition = StrikeFrozenPosition;
        this.AbandonFrozenPosition = AbandonFrozenPosition;
    }

    /**
     * Compares field by field in declaration order and returns false at the first difference.
     * Strings are compared by content with null handled, and numbers are compared with !=.
     */
    public boolean
    equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceInvestorPositionField _r = null;
        if(rhs instanceof CIceInvestorPositionField)
        {
            _r = (CIceInvestorPositionField)rhs;
        }

        // _r stays null when rhs is null or is not a CIceInvestorPositionField, which drops
        // straight to the final false.
        if(_r != null)
        {
            // Passes when both hold the same reference, including both null. It fails when only
            // one side is null or the contents differ. The same test repeats for every string
            // field.
            if(this.BrokerID != _r.BrokerID && (this.BrokerID == null || _r.BrokerID == null || this.BrokerID.equals(_r.BrokerID) == false))
            {
                return false;
            }
            if(this.ExchangeID != _r.ExchangeID && (this.ExchangeID == null || _r.ExchangeID == null || this.ExchangeID.equals(_r.ExchangeID) == false))
            {
                return false;
            }
            if(this.InvestorID != _r.InvestorID && (this.InvestorID == null || _r.InvestorID == null || this.InvestorID.equals(_r.InvestorID) == false))
            {
                return false;
            }
            if(this.InstrumentID != _r.InstrumentID && (this.InstrumentID == null || _r.InstrumentID == null || this.InstrumentID.equals(_r.InstrumentID) == false))
            {
                return false;
            }
            if(this.Direction != _r.Direction && (this.Direction == null || _r.Direction == null || this.Direction.equals(_r.Direction) == false))
            {
                return false;
            }
            if(this.HedgeFlag != _r.HedgeFlag && (this.HedgeFlag == null || _r.HedgeFlag == null || this.HedgeFlag.equals(_r.HedgeFlag) == false))
            {
                return false;
            }
            // Doubles are compared with !=, so two distinct instances holding NaN in the same
            // field count as unequal.
            if(this.UsedMargin != _r.UsedMargin)
            {
                return false;
            }
            if(this.Position != _r.Position)
            {
                return false;
            }
            if(this.PositionCost != _r.PositionCost)
            {
                return false;
            }
            if(this.YdPosition != _r.YdPosition)
            {
                return false;
            }
            if(this.YdPositionCost != _r.YdPositionCost)
            {
                return false;
            }
            if(this.FrozenMargin != _r.FrozenMargin)
            {
                return false;
            }
            if(this.FrozenPosition != _r.FrozenPosition)
            {
                return false;
            }
            if(this.FrozenClosing != _r.FrozenClosing)
            {
                return false;
            }
            if(this.PositionProfit != _r.PositionProfit)
            {
                return false;
            }
            if(this.FrozenPremium != _r.FrozenPremium)
            {
                return false;
            }
            if(this.LastTradeID != _r.LastTradeID && (this.LastTradeID == null || _r.LastTradeID == null || this.LastTradeID.equals(_r.LastTradeID) == false))
            {
                return false;
            }
            if(this.LastOrderLocalID != _r.LastOrderLocalID && (this.LastOrderLocalID == null || _r.LastOrderLocalID == null || this.LastOrderLocalID.equals(_r.LastOrderLocalID) == false))
            {
                return false;
            }
            if(this.PositionClose != _r.PositionClose)
            {
                return false;
            }
            if(this.YdPositionClose != _r.YdPositionClose)
            {
                return false;
            }
            if(this.YdFrozenClosing != _r.YdFrozenClosing)
            {
                return false;
            }
            if(this.OpenVolume != _r.OpenVolume)
            {
                return false;
            }
            if(this.CloseVolume != _r.CloseVolume)
            {
                return false;
            }
            if(this.CloseProfit != _r.CloseProfit)
            {
                return false;
            }
            if(this.StrikeFrozenPosition != _r.StrikeFrozenPosition)
            {
                return false;
            }
            if(this.AbandonFrozenPosition != _r.AbandonFrozenPosition)
            {
                return false;
            }
            // Reached only after all 26 fields have matched.
            return true;
        }

        return false;
    }

    /**
     * Starts at 5381 and folds each field in with HashUtil.hashAdd, in the same order as equals.
     * Equal records get equal hashes only while both methods cover the same fields, so add or
     * remove a field in both.
     */
    public int
    hashCode()
    {
        int __h = 5381;
        // Mixes in the type id string before any field, so the hash depends on the type as well as
        // the field values.
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceInvestorPositionField");
        __h = IceInternal.HashUtil.hashAdd(__h, this.BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.ExchangeID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.InstrumentID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.Direction);
        __h = IceInternal.HashUtil.hashAdd(__h, this.HedgeFlag);
        __h = IceInternal.HashUtil.hashAdd(__h, this.UsedMargin);
        __h = IceInternal.HashUtil.hashAdd(__h, this.Position);
        __h = IceInternal.HashUtil.hashAdd(__h, this.PositionCost);
        __h = IceInternal.HashUtil.hashAdd(__h, this.YdPosition);
        __h = IceInternal.HashUtil.hashAdd(__h, this.YdPositionCost);
        __h = IceInternal.HashUtil.hashAdd(__h, this.FrozenMargin);
        __h = IceInternal.HashUtil.hashAdd(__h, this.FrozenPosition);
        __h = IceInternal.HashUtil.hashAdd(__h, this.FrozenClosing);
        __h = IceInternal.HashUtil.hashAdd(__h, this.PositionProfit);
        __h = IceInternal.HashUtil.hashAdd(__h, this.FrozenPremium);
        __h = IceInternal.HashUtil.hashAdd(__h, this.LastTradeID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.LastOrderLocalID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.PositionClose);
        __h = IceInternal.HashUtil.hashAdd(__h, this.YdPositionClose);
        __h = IceInternal.HashUtil.hashAdd(__h, this.YdFrozenClosing);
        __h = IceInternal.HashUtil.hashAdd(__h, this.OpenVolume);
        __h = IceInternal.HashUtil.hashAdd(__h, this.CloseVolume);
        __h = IceInternal.HashUtil.hashAdd(__h, this.CloseProfit);
        __h = IceInternal.HashUtil.hashAdd(__h, this.StrikeFrozenPosition);
        __h = IceInternal.HashUtil.hashAdd(__h, this.AbandonFrozenPosition);
        return __h;
    }

    /**
     * Returns a shallow copy from Object.clone. Strings are shared, but since String is immutable,
     * changing a field on one copy never shows in the other.
     */
    public CIceInvestorPositionField
    clone()
    {
        CIceInvestorPositionField c = null;
        try
        {
            c = (CIceInvestorPositionField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    /**
     * Writes values by position only, with no names or tags, so a reader must consume exactly this
     * sequence of string, double and int calls. Reordering a line here without the matching change
     * in __read, and in the peer, shifts every later field.
     */
    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeString(this.BrokerID);
        __os.writeString(this.ExchangeID);
        __os.writeString(this.InvestorID);
        __os.writeString(this.InstrumentID);
        __os.writeString(this.Direction);
        __os.writeString(this.HedgeFlag);
        __os.writeDouble(this.UsedMargin);
        __os.writeInt(this.Position);
        __os.writeDouble(this.PositionCost);
        __os.writeInt(this.YdPosition);
        __os.writeDouble(this.YdPositionCost);
        __os.writeDouble(this.FrozenMargin);
        __os.writeInt(this.FrozenPosition);
        __os.writeInt(this.FrozenClosing);
        __os.writeDouble(this.PositionProfit);
        __os.writeDouble(this.FrozenPremium);
        __os.writeString(this.LastTradeID);
        __os.writeString(this.LastOrderLocalID);
        __os.writeInt(this.PositionClose);
        __os.writeInt(this.YdPositionClose);
        __os.writeInt(this.YdFrozenClosing);
        __os.writeInt(this.OpenVolume);
        __os.writeInt(this.CloseVolume);
        __os.writeDouble(this.CloseProfit);
        __os.writeInt(this.StrikeFrozenPosition);
        __os.writeInt(this.AbandonFrozenPosition);
    }

    /**
     * Overwrites every field of this instance in place, reading in the exact order __write
     * produced.
     */
    public void
    __read(IceInternal.BasicStream __is)
    {
        this.BrokerID = __is.readString();
        this.ExchangeID = __is.readString();
        this.InvestorID = __is.readString();
        this.InstrumentID = __is.readString();
        this.Direction = __is.readString();
        this.HedgeFlag = __is.readString();
        this.UsedMargin = __is.readDouble();
        this.Position = __is.readInt();
        this.PositionCost = __is.readDouble();
        this.YdPosition = __is.readInt();
        this.YdPositionCost = __is.readDouble();
        this.FrozenMargin = __is.readDouble();
        this.FrozenPosition = __is.readInt();
        this.FrozenClosing = __is.readInt();
        this.PositionProfit = __is.readDouble();
        this.FrozenPremium = __is.readDouble();
        this.LastTradeID = __is.readString();
        this.LastOrderLocalID = __is.readString();
        this.PositionClose = __is.readInt();
        this.YdPositionClose = __is.readInt();
        this.YdFrozenClosing = __is.readInt();
        this.OpenVolume = __is.readInt();
        this.CloseVolume = __is.readInt();
        this.CloseProfit = __is.readDouble();
        this.StrikeFrozenPosition = __is.readInt();
        this.AbandonFrozenPosition = __is.readInt();
    }

    /**
     * A null record is still written as a full set of empty strings and zeros, so the stream never
     * marks a record as absent.
     */
    public static void
    __write(IceInternal.BasicStream __os, CIceInvestorPositionField __v)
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
     * Fills the given instance if there is one, otherwise a new one, and returns it. Callers must
     * use the returned reference because the argument may be null.
     */
    public static CIceInvestorPositionField
    __read(IceInternal.BasicStream __is, CIceInvestorPositionField __v)
    {
        if(__v == null)
        {
            __v = new CIceInvestorPositionField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * Shared default instance written in place of null. Every null write uses it, so changing its
     * fields would change what all such writes send.
     */
    static private final CIceInvestorPositionField __nullMarshalValue = new CIceInvestorPositionField();

    /**
     * Java serialization checks this number, so changing it stops streams written with the old
     * value from deserializing.
     */
    public static final long serialVersionUID = -1233035763L;
}
