/*
 * Holds one investor fee record (four identifying strings and six doubles) and moves it across an
 * Ice stream. The instance __write and __read methods carry the fields in one fixed order. The
 * static pair turns a null record into a default record on write and reuses a caller's instance on
 * read. equals and hashCode cover every field, and CIceInvestorFeeSeqHelper calls the static pair
 * for each array element.
 */
package com.obverex.orgClear.iceApi.icetrader;

import java.io.Serializable;

public class CIceInvestorFeeField implements Cloneable, Serializable
{
    /**
     * Sets the four strings to empty rather than null and leaves all six doubles at 0.0; this is
     * the record a null write sends through __nullMarshalValue.
     */
    public CIceInvestorFeeField()
    {
        this.BrokerID = "";
        this.ExchangeID = "";
        this.InvestorID = "";
        this.InstrumentID = "";
    }

    /**
     * Stores each argument as given; a null string stays null and then matches only another null
     * in equals.
     */
    public CIceInvestorFeeField(String BrokerID, String ExchangeID, String InvestorID, String InstrumentID, double OpenFeeRate, double OpenFeeAmt, double OffsetFeeRate, double OffsetFeeAmt, double OTFeeRate, double OTFeeAmt)
    {
        this.BrokerID = BrokerID;
        this.ExchangeID = ExchangeID;
        this.InvestorID = InvestorID;
        this.InstrumentID = InstrumentID;
        this.OpenFeeRate = OpenFeeRate;
        this.OpenFeeAmt = OpenFeeAmt;
        this.OffsetFeeRate = OffsetFeeRate;
        this.OffsetFeeAmt = OffsetFeeAmt;
        this.OTFeeRate = OTFeeRate;
        this.OTFeeAmt = OTFeeAmt;
    }

    @Override
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceInvestorFeeField _r = null;
        // Any other type, or null, leaves _r null and returns false; a subclass instance still
        // passes.
        if(rhs instanceof CIceInvestorFeeField)
        {
            _r = (CIceInvestorFeeField)rhs;
        }

        if(_r != null)
        {
            // A string field matches when both references are the same (both null included) or
            // when neither is null and equals holds, so null against "" fails.
            if(this.BrokerID != _r.BrokerID && (this.BrokerID == null || _r.BrokerID == null || !this.BrokerID.equals(_r.BrokerID)))
            {
                return false;
            }
            if(this.ExchangeID != _r.ExchangeID && (this.ExchangeID == null || _r.ExchangeID == null || !this.ExchangeID.equals(_r.ExchangeID)))
            {
                return false;
            }
            if(this.InvestorID != _r.InvestorID && (this.InvestorID == null || _r.InvestorID == null || !this.InvestorID.equals(_r.InvestorID)))
            {
                return false;
            }
            if(this.InstrumentID != _r.InstrumentID && (this.InstrumentID == null || _r.InstrumentID == null || !this.InstrumentID.equals(_r.InstrumentID)))
            {
                return false;
            }
            // Doubles must match exactly under !=, so a rate of 0.1 + 0.2 differs from 0.3; the
            // first mismatch ends the comparison.
            if(this.OpenFeeRate != _r.OpenFeeRate)
            {
                return false;
            }
            if(this.OpenFeeAmt != _r.OpenFeeAmt)
            {
                return false;
            }
            if(this.OffsetFeeRate != _r.OffsetFeeRate)
            {
                return false;
            }
            if(this.OffsetFeeAmt != _r.OffsetFeeAmt)
            {
                return false;
            }
            if(this.OTFeeRate != _r.OTFeeRate)
            {
                return false;
            }
            if(this.OTFeeAmt != _r.OTFeeAmt)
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
        // Starts from 5381, mixes in the type name string, then every field in the order equals
        // checks them, so equal records hash alike.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceInvestorFeeField");
        __h = IceInternal.HashUtil.hashAdd(__h, this.BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.ExchangeID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.InstrumentID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.OpenFeeRate);
        __h = IceInternal.HashUtil.hashAdd(__h, this.OpenFeeAmt);
        __h = IceInternal.HashUtil.hashAdd(__h, this.OffsetFeeRate);
        __h = IceInternal.HashUtil.hashAdd(__h, this.OffsetFeeAmt);
        __h = IceInternal.HashUtil.hashAdd(__h, this.OTFeeRate);
        __h = IceInternal.HashUtil.hashAdd(__h, this.OTFeeAmt);
        return __h;
    }

    @Override
    public CIceInvestorFeeField clone()
    {
        CIceInvestorFeeField c = null;
        try
        {
            // The shallow copy is independent in practice because the strings are immutable and
            // the doubles are copied by value.
            c = (CIceInvestorFeeField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    /**
     * Writes the four strings and then the six doubles; __read must take them in exactly this
     * order, or later fields come from the wrong bytes.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(this.BrokerID);
        __os.writeString(this.ExchangeID);
        __os.writeString(this.InvestorID);
        __os.writeString(this.InstrumentID);
        __os.writeDouble(this.OpenFeeRate);
        __os.writeDouble(this.OpenFeeAmt);
        __os.writeDouble(this.OffsetFeeRate);
        __os.writeDouble(this.OffsetFeeAmt);
        __os.writeDouble(this.OTFeeRate);
        __os.writeDouble(this.OTFeeAmt);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.BrokerID = __is.readString();
        this.ExchangeID = __is.readString();
        this.InvestorID = __is.readString();
        this.InstrumentID = __is.readString();
        this.OpenFeeRate = __is.readDouble();
        this.OpenFeeAmt = __is.readDouble();
        this.OffsetFeeRate = __is.readDouble();
        this.OffsetFeeAmt = __is.readDouble();
        this.OTFeeRate = __is.readDouble();
        this.OTFeeAmt = __is.readDouble();
    }

    /**
     * A null record is written as the shared default instance, so the receiver gets empty strings
     * and zeros rather than null.
     */
    public static void __write(IceInternal.BasicStream __os, CIceInvestorFeeField __v)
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
     * Fills the caller's instance when one is given; only a null argument allocates a new record,
     * and that object is returned.
     */
    public static CIceInvestorFeeField __read(IceInternal.BasicStream __is, CIceInvestorFeeField __v)
    {
        if(__v == null)
        {
            __v = new CIceInvestorFeeField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * Public fields in wire order; a change here must be matched in __write, __read, equals and
     * hashCode.
     */
    public String BrokerID;
    public String ExchangeID;
    public String InvestorID;
    public String InstrumentID;
    public double OpenFeeRate;
    public double OpenFeeAmt;
    public double OffsetFeeRate;
    public double OffsetFeeAmt;
    public double OTFeeRate;
    public double OTFeeAmt;

    /**
     * Used for every null write; its public fields, if changed, would change what all null records
     * look like on the wire.
     */
    private static final CIceInvestorFeeField __nullMarshalValue = new CIceInvestorFeeField();

    /**
     * Java serialization version; changing it breaks reading of previously serialized instances.
     */
    public static final long serialVersionUID = -1010165578L;
}
