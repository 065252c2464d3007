/*
 * Groups three string keys into one query record that compares and hashes by value, copies
 * shallowly and marshals through an Ice BasicStream. Marshaling writes and reads the three strings
 * in declaration order. The static helpers replace a null record with the shared empty one on
 * write and create a record on read when none is supplied.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceQryInstrumentField implements java.lang.Cloneable, java.io.Serializable
{
    /** <br>交易所代码 */
    public String ExchangeID;

    /** <br>品种代码 */
    public String ProductID;

    /** <br>合约代码 */
    public String InstrumentID;

    public CIceQryInstrumentField()
    {
        this.ExchangeID      = "";
        this.ProductID       = "";
        this.InstrumentID    = "";
    }

    public CIceQryInstrumentField(String ExchangeID, String ProductID, String InstrumentID)
    {
        // Stored as given without checks, so a null argument stays null until a later __read
        // overwrites it.
        this.ExchangeID      = ExchangeID;
        this.ProductID       = ProductID;
        this.InstrumentID    = InstrumentID;
    }

    @Override
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceQryInstrumentField _r = null;
        if(rhs instanceof CIceQryInstrumentField)
        {
            _r = (CIceQryInstrumentField)rhs;
        }

        if(_r != null)
        {
            // Per-field rule: same reference (both null counts) or non-null and equal, and the
            // method stops at the first mismatch.
            if(this.ExchangeID != _r.ExchangeID && (this.ExchangeID == null || _r.ExchangeID == null || !this.ExchangeID.equals(_r.ExchangeID)))
            {
                return false;
            }
            if(this.ProductID != _r.ProductID && (this.ProductID == null || _r.ProductID == null || !this.ProductID.equals(_r.ProductID)))
            {
                return false;
            }
            if(this.InstrumentID != _r.InstrumentID && (this.InstrumentID == null || _r.InstrumentID == null || !this.InstrumentID.equals(_r.InstrumentID)))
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
        int __h = 5381;
        // Starting from 5381, the type id string is mixed in before the fields, so the hash
        // depends on the type as well as on the three values, taken in equals order.
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceQryInstrumentField");
        __h = IceInternal.HashUtil.hashAdd(__h, this.ExchangeID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.ProductID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.InstrumentID);
        return __h;
    }

    @Override
    public CIceQryInstrumentField clone()
    {
        CIceQryInstrumentField c = null;
        try
        {
            c = (CIceQryInstrumentField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible

        }
        return c;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // Changing this order alters the bytes on the wire and must be mirrored in __read.
        __os.writeString(this.ExchangeID);
        __os.writeString(this.ProductID);
        __os.writeString(this.InstrumentID);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.ExchangeID = __is.readString();
        this.ProductID = __is.readString();
        this.InstrumentID = __is.readString();
    }

    public static void __write(IceInternal.BasicStream __os, CIceQryInstrumentField __v)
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

    public static CIceQryInstrumentField __read(IceInternal.BasicStream __is, CIceQryInstrumentField __v)
    {
        if(__v == null)
        {
            __v = new CIceQryInstrumentField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * Shared by every null write, and its fields are public, so assigning to them would change
     * what all null records marshal as.
     */
    private static final CIceQryInstrumentField __nullMarshalValue = new CIceQryInstrumentField();

    /** @hidden */
    public static final long serialVersionUID = 37082151L;
}
