/*
 * Carries six string keys for a trade query and moves them to and from an Ice BasicStream. The
 * instance __write and __read methods handle the fields in one fixed order. The static overloads
 * let a null value still produce a complete record and create a target when none is given. equals
 * and hashCode use the same six fields, so an instance is a usable map key as long as its public
 * fields stay unchanged. clone gives a field-by-field copy.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceQryTradeField implements Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String UserID;

    public String ExchangeID;

    public String InvestorID;

    public String TradeID;

    public String InstrumentID;

    public CIceQryTradeField()
    {
        // Every field starts as an empty string instead of null, matching what the static writer
        // sends for a null value.
        this.BrokerID = "";
        this.UserID = "";
        this.ExchangeID = "";
        this.InvestorID = "";
        this.TradeID = "";
        this.InstrumentID = "";
    }

    /**
     * Takes the arguments unchecked, so any field may be null; Objects.equals in equals treats two
     * nulls as equal.
     */
    public CIceQryTradeField(String BrokerID, String UserID, String ExchangeID, String InvestorID, String TradeID, String InstrumentID)
    {
        this.BrokerID = BrokerID;
        this.UserID = UserID;
        this.ExchangeID = ExchangeID;
        this.InvestorID = InvestorID;
        this.TradeID = TradeID;
        this.InstrumentID = InstrumentID;
    }

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        // Remains null for a null argument or a different type, leading to the final return false.
        CIceQryTradeField _r = null;
        if(rhs instanceof CIceQryTradeField)
        {
            _r = (CIceQryTradeField)rhs;
        }

        if(_r != null)
        {
            if(!java.util.Objects.equals(this.BrokerID, _r.BrokerID))
            {
                return false;
            }
            if(!java.util.Objects.equals(this.UserID, _r.UserID))
            {
                return false;
            }
            if(!java.util.Objects.equals(this.ExchangeID, _r.ExchangeID))
            {
                return false;
            }
            if(!java.util.Objects.equals(this.InvestorID, _r.InvestorID))
            {
                return false;
            }
            if(!java.util.Objects.equals(this.TradeID, _r.TradeID))
            {
                return false;
            }
            if(!java.util.Objects.equals(this.InstrumentID, _r.InstrumentID))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        // Starts from 5381, mixes in a fixed type-id string, then adds each field in the order
        // equals checks them, so equal instances produce equal hashes.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceQryTradeField");
        __h = IceInternal.HashUtil.hashAdd(__h, BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, ExchangeID);
        __h = IceInternal.HashUtil.hashAdd(__h, InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, TradeID);
        __h = IceInternal.HashUtil.hashAdd(__h, InstrumentID);
        return __h;
    }

    public CIceQryTradeField clone()
    {
        CIceQryTradeField c = null;
        try
        {
            // Object.clone copies the field references; reassigning a field on the copy leaves
            // this object as it was, and the catch cannot run since the class implements
            // Cloneable.
            c = (CIceQryTradeField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // The field order here defines the stream layout; __read depends on it, and any reordering
        // shifts every value into the wrong field.
        __os.writeString(BrokerID);
        __os.writeString(UserID);
        __os.writeString(ExchangeID);
        __os.writeString(InvestorID);
        __os.writeString(TradeID);
        __os.writeString(InstrumentID);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // Replaces all six fields in place, in the same order __write writes them.
        BrokerID = __is.readString();
        UserID = __is.readString();
        ExchangeID = __is.readString();
        InvestorID = __is.readString();
        TradeID = __is.readString();
        InstrumentID = __is.readString();
    }

    public static void __write(IceInternal.BasicStream __os, CIceQryTradeField __v)
    {
        // For null, the shared default instance is written, so six strings always reach the stream
        // and the reader sees empty fields rather than null.
        if(__v == null)
        {
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }
    public static CIceQryTradeField __read(IceInternal.BasicStream __is, CIceQryTradeField __v)
    {
        // Reads into the given instance when there is one, otherwise into a new one, and returns
        // the object it filled.
        if(__v == null)
        {
            __v = new CIceQryTradeField();
        }
        __v.__read(__is);
        return __v;
    }
    /**
     * Read only by the static writer and never changed here, so its fields stay empty.
     */
    private static final CIceQryTradeField __nullMarshalValue = new CIceQryTradeField();
    /**
     * Fixes the Java serialization identity of this class; a different value rejects instances
     * serialized earlier.
     */
    public static final long serialVersionUID = -1825314865L;
}
