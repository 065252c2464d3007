/*
 * Holds one investor account record (three identifying strings, twenty-two double amounts and a
 * currency string) and moves it across an Ice stream. The instance __write and __read methods put
 * the fields on and take them off the stream in one fixed order. The static __write and __read
 * wrap that pair so a null record is sent as a default record and a caller's instance can be
 * reused. equals and hashCode cover every field, so two records match only when all identifiers
 * and amounts match exactly.
 */
package com.obverex.orgClear.iceApi.icetrader;

import java.io.Serializable;

/**
 * Cloneable backs the shallow copy in clone, and Serializable allows plain Java serialization
 * alongside the Ice marshaling.
 */
public class CIceInvestorAccountField implements Cloneable, Serializable
{
    /**
     * Sets the four strings to empty rather than null and leaves every double at 0.0, which is the
     * record a null write puts on the wire through __nullMarshalValue.
     */
    public CIceInvestorAccountField()
    {
        this.BrokerID = "";
        this.InvestorID = "";
        this.AccountID = "";
        this.Currency = "";
    }

    /**
     * Stores each argument as given, in declaration order; a null string argument stays null, and
     * equals then treats it as matching only another null.
     */
    public CIceInvestorAccountField(String BrokerID, String InvestorID, String AccountID, double PreBalance, double PreAvailable, double Deposit, double Withdraw, double Margin, double Premium, double Fee, double FrozenMargin, double FrozenPremium, double FrozenFee, double CloseProfit, double PositionProfit, double Available, double Balance, double LongMargin, double ShortMargin, double LongFrozenMargin, double ShortFrozenMargin, double DynamicRights, double Risk, double OtherFee, double Mortgage, String Currency)
    {
        this.BrokerID = BrokerID;
        this.InvestorID = InvestorID;
        this.AccountID = AccountID;
        this.PreBalance = PreBalance;
        this.PreAvailable = PreAvailable;
        this.Deposit = Deposit;
        this.Withdraw = Withdraw;
        this.Margin = Margin;
        this.Premium = Premium;
        this.Fee = Fee;
        this.FrozenMargin = FrozenMargin;
        this.FrozenPremium = FrozenPremium;
        this.FrozenFee = FrozenFee;
        this.CloseProfit = CloseProfit;
        this.PositionProfit = PositionProfit;
        this.Available = Available;
        this.Balance = Balance;
        this.LongMargin = LongMargin;
        this.ShortMargin = ShortMargin;
        this.LongFrozenMargin = LongFrozenMargin;
        this.ShortFrozenMargin = ShortFrozenMargin;
        this.DynamicRights = DynamicRights;
        this.Risk = Risk;
        this.OtherFee = OtherFee;
        this.Mortgage = Mortgage;
        this.Currency = Currency;
    }

    @Override
    public boolean equals(java.lang.Object rhs)
    {
        // A record compared with itself returns true before any field is checked.
        if(this == rhs)
        {
            return true;
        }
        CIceInvestorAccountField _r = null;
        // Any other type, or null, leaves _r null and falls through to return false; a subclass
        // instance still passes this test.
        if(rhs instanceof CIceInvestorAccountField)
        {
            _r = (CIceInvestorAccountField)rhs;
        }

        if(_r != null)
        {
            // A string field matches when both references are the same (both null included) or
            // when neither is null and equals holds, so null against "" fails.
            if(this.BrokerID != _r.BrokerID && (this.BrokerID == null || _r.BrokerID == null || !this.BrokerID.equals(_r.BrokerID)))
            {
                return false;
            }
            if(this.InvestorID != _r.InvestorID && (this.InvestorID == null || _r.InvestorID == null || !this.InvestorID.equals(_r.InvestorID)))
            {
                return false;
            }
            if(this.AccountID != _r.AccountID && (this.AccountID == null || _r.AccountID == null || !this.AccountID.equals(_r.AccountID)))
            {
                return false;
            }
            // Doubles must match exactly under !=, so 0.1 + 0.2 and 0.3 count as different
            // amounts; the first mismatch returns false without checking the remaining fields.
            if(this.PreBalance != _r.PreBalance)
            {
                return false;
            }
            if(this.PreAvailable != _r.PreAvailable)
            {
                return false;
            }
            if(this.Deposit != _r.Deposit)
            {
                return false;
            }
            if(this.Withdraw != _r.Withdraw)
            {
                return false;
            }
            if(this.Margin != _r.Margin)
            {
                return false;
            }
            if(this.Premium != _r.Premium)
            {
                return false;
            }
            if(this.Fee != _r.Fee)
            {
                return false;
            }
            if(this.FrozenMargin != _r.FrozenMargin)
            {
                return false;
            }
            if(this.FrozenPremium != _r.FrozenPremium)
            {
                return false;
            }
            if(this.FrozenFee != _r.FrozenFee)
            {
                return false;
            }
            if(this.CloseProfit != _r.CloseProfit)
            {
                return false;
            }
            if(this.PositionProfit != _r.PositionProfit)
            {
                return false;
            }
            if(this.Available != _r.Available)
            {
                return false;
            }
            if(this.Balance != _r.Balance)
            {
                return false;
            }
            if(this.LongMargin != _r.LongMargin)
            {
                return false;
            }
            if(this.ShortMargin != _r.ShortMargin)
            {
                return false;
            }
            if(this.LongFrozenMargin != _r.LongFrozenMargin)
            {
                return false;
            }
            if(this.ShortFrozenMargin != _r.ShortFrozenMargin)
            {
                return false;
            }
            if(this.DynamicRights != _r.DynamicRights)
            {
                return false;
            }
            if(this.Risk != _r.Risk)
            {
                return false;
            }
            if(this.OtherFee != _r.OtherFee)
            {
                return false;
            }
            if(this.Mortgage != _r.Mortgage)
            {
                return false;
            }
            // Currency is checked last with the same null-aware rule as the identifiers.
            if(this.Currency != _r.Currency && (this.Currency == null || _r.Currency == null || !this.Currency.equals(_r.Currency)))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Starts from 5381, mixes in the type name string, then adds every field in the same order
        // equals checks them, so equal records get equal hashes.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceInvestorAccountField");
        __h = IceInternal.HashUtil.hashAdd(__h, this.BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.AccountID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.PreBalance);
        __h = IceInternal.HashUtil.hashAdd(__h, this.PreAvailable);
        __h = IceInternal.HashUtil.hashAdd(__h, this.Deposit);
        __h = IceInternal.HashUtil.hashAdd(__h, this.Withdraw);
        __h = IceInternal.HashUtil.hashAdd(__h, this.Margin);
        __h = IceInternal.HashUtil.hashAdd(__h, this.Premium);
        __h = IceInternal.HashUtil.hashAdd(__h, this.Fee);
        __h = IceInternal.HashUtil.hashAdd(__h, this.FrozenMargin);
        __h = IceInternal.HashUtil.hashAdd(__h, this.FrozenPremium);
        __h = IceInternal.HashUtil.hashAdd(__h, this.FrozenFee);
        __h = IceInternal.HashUtil.hashAdd(__h, this.CloseProfit);
        __h = IceInternal.HashUtil.hashAdd(__h, this.PositionProfit);
        __h = IceInternal.HashUtil.hashAdd(__h, this.Available);
        __h = IceInternal.HashUtil.hashAdd(__h, this.Balance);
        __h = IceInternal.HashUtil.hashAdd(__h, this.LongMargin);
        __h = IceInternal.HashUtil.hashAdd(__h, this.ShortMargin);
        __h = IceInternal.HashUtil.hashAdd(__h, this.LongFrozenMargin);
        __h = IceInternal.HashUtil.hashAdd(__h, this.ShortFrozenMargin);
        __h = IceInternal.HashUtil.hashAdd(__h, this.DynamicRights);
        __h = IceInternal.HashUtil.hashAdd(__h, this.Risk);
        __h = IceInternal.HashUtil.hashAdd(__h, this.OtherFee);
        __h = IceInternal.HashUtil.hashAdd(__h, this.Mortgage);
        __h = IceInternal.HashUtil.hashAdd(__h, this.Currency);
        return __h;
    }

    @Override
    public CIceInvestorAccountField clone()
    {
        CIceInvestorAccountField c = null;
        try
        {
            // super.clone copies every field; sharing the String references is harmless because
            // strings are immutable, and the doubles are copied by value.
            c = (CIceInvestorAccountField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    /**
     * Writes the three identifiers, the twenty-two doubles and then Currency; __read must consume
     * them in exactly this order, or every later field is taken from the wrong bytes.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(this.BrokerID);
        __os.writeString(this.InvestorID);
        __os.writeString(this.AccountID);
        __os.writeDouble(this.PreBalance);
        __os.writeDouble(this.PreAvailable);
        __os.writeDouble(this.Deposit);
        __os.writeDouble(this.Withdraw);
        __os.writeDouble(this.Margin);
        __os.writeDouble(this.Premium);
        __os.writeDouble(this.Fee);
        __os.writeDouble(this.FrozenMargin);
        __os.writeDouble(this.FrozenPremium);
        __os.writeDouble(this.FrozenFee);
        __os.writeDouble(this.CloseProfit);
        __os.writeDouble(this.PositionProfit);
        __os.writeDouble(this.Available);
        __os.writeDouble(this.Balance);
        __os.writeDouble(this.LongMargin);
        __os.writeDouble(this.ShortMargin);
        __os.writeDouble(this.LongFrozenMargin);
        __os.writeDouble(this.ShortFrozenMargin);
        __os.writeDouble(this.DynamicRights);
        __os.writeDouble(this.Risk);
        __os.writeDouble(this.OtherFee);
        __os.writeDouble(this.Mortgage);
        __os.writeString(this.Currency);
    }

    /**
     * Overwrites every field of this instance from the stream, mirroring __write field for field.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        this.BrokerID = __is.readString();
        this.InvestorID = __is.readString();
        this.AccountID = __is.readString();
        this.PreBalance = __is.readDouble();
        this.PreAvailable = __is.readDouble();
        this.Deposit = __is.readDouble();
        this.Withdraw = __is.readDouble();
        this.Margin = __is.readDouble();
        this.Premium = __is.readDouble();
        this.Fee = __is.readDouble();
        this.FrozenMargin = __is.readDouble();
        this.FrozenPremium = __is.readDouble();
        this.FrozenFee = __is.readDouble();
        this.CloseProfit = __is.readDouble();
        this.PositionProfit = __is.readDouble();
        this.Available = __is.readDouble();
        this.Balance = __is.readDouble();
        this.LongMargin = __is.readDouble();
        this.ShortMargin = __is.readDouble();
        this.LongFrozenMargin = __is.readDouble();
        this.ShortFrozenMargin = __is.readDouble();
        this.DynamicRights = __is.readDouble();
        this.Risk = __is.readDouble();
        this.OtherFee = __is.readDouble();
        this.Mortgage = __is.readDouble();
        this.Currency = __is.readString();
    }

    /**
     * A null record goes out as the shared default instance, so the receiver reads back a record
     * with empty strings and zero amounts rather than null.
     */
    public static void __write(IceInternal.BasicStream __os, CIceInvestorAccountField __v)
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
     * Reuses the caller's instance when one is given and overwrites all its fields; only a null
     * argument allocates a new record, and the same object is returned either way.
     */
    public static CIceInvestorAccountField __read(IceInternal.BasicStream __is, CIceInvestorAccountField __v)
    {
        if(__v == null)
        {
            __v = new CIceInvestorAccountField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * Public fields in wire order; adding or moving one means changing __write, __read, equals and
     * hashCode together.
     */
    public String BrokerID;
    public String InvestorID;
    public String AccountID;
    public double PreBalance;
    public double PreAvailable;
    public double Deposit;
    public double Withdraw;
    public double Margin;
    public double Premium;
    public double Fee;
    public double FrozenMargin;
    public double FrozenPremium;
    public double FrozenFee;
    public double CloseProfit;
    public double PositionProfit;
    public double Available;
    public double Balance;
    public double LongMargin;
    public double ShortMargin;
    public double LongFrozenMargin;
    public double ShortFrozenMargin;
    public double DynamicRights;
    public double Risk;
    public double OtherFee;
    public double Mortgage;
    public String Currency;

    /**
     * Used by every null write; its fields are public, so changing them would change what every
     * null record looks like on the wire.
     */
    private static final CIceInvestorAccountField __nullMarshalValue = new CIceInvestorAccountField();

    /**
     * Java serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    public static final long serialVersionUID = 1695618046L;
}
