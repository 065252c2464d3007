/*
 * Holds five string keys for one query and gives them value equality, hashing, a shallow clone and
 * Ice stream marshaling. Fields travel in declaration order, and the instance __write and __read
 * fix that layout. The static helpers turn a null record into the shared all-empty default on
 * write and create or reuse a record on read.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceQryInvestorFeeField implements java.lang.Cloneable, java.io.Serializable
{
    /** <br>参与者代码 */
    public String BrokerID;

    /** <br>用户代码 */
    public String UserID;

    /** <br>客户账号 */
    public String InvestorID;

    /** <br>交易所代码 */
    public String ExchangeID;

    /** <br>合约代码 */
    public String InstrumentID;

    public CIceQryInvestorFeeField()
    {
        // All five start empty rather than null, so a default record written out produces five
        // empty strings.
        this.BrokerID        = "";
        this.UserID          = "";
        this.InvestorID      = "";
        this.ExchangeID      = "";
        this.InstrumentID    = "";
    }

    public CIceQryInvestorFeeField(String BrokerID, String UserID, String InvestorID, String ExchangeID, String InstrumentID)
    {
        // No validation: the caller's references, null included, are stored as they are.
        this.BrokerID        = BrokerID;
        this.UserID          = UserID;
        this.InvestorID      = InvestorID;
        this.ExchangeID      = ExchangeID;
        this.InstrumentID    = InstrumentID;
    }

    @Override
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceQryInvestorFeeField _r = null;
        // _r is set only for an instance of this class or a subclass, and anything else (null
        // included) leaves it null so the result is false.
        if(rhs instanceof CIceQryInvestorFeeField)
        {
            _r = (CIceQryInvestorFeeField)rhs;
        }

        if(_r != null)
        {
            // Each check returns false at the first field whose two values differ. Same reference
            // or both null counts as a match, and null against non-null does not.
            if(this.BrokerID != _r.BrokerID && (this.BrokerID == null || _r.BrokerID == null || !this.BrokerID.equals(_r.BrokerID)))
            {
                return false;
            }
            if(this.UserID != _r.UserID && (this.UserID == null || _r.UserID == null || !this.UserID.equals(_r.UserID)))
            {
                return false;
            }
            if(this.InvestorID != _r.InvestorID && (this.InvestorID == null || _r.InvestorID == null || !this.InvestorID.equals(_r.InvestorID)))
            {
                return false;
            }
            if(this.ExchangeID != _r.ExchangeID && (this.ExchangeID == null || _r.ExchangeID == null || !this.ExchangeID.equals(_r.ExchangeID)))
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
        // Hashing folds in the type id and then the five fields in equals order, so a change to
        // equals needs the same change here.
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceQryInvestorFeeField");
        __h = IceInternal.HashUtil.hashAdd(__h, this.BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.ExchangeID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.InstrumentID);
        return __h;
    }

    @Override
    public CIceQryInvestorFeeField clone()
    {
        CIceQryInvestorFeeField c = null;
        try
        {
            // Shallow copy: the five String references are shared, which is harmless since strings
            // are immutable.
            c = (CIceQryInvestorFeeField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible

        }
        return c;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // Wire layout is five strings in this order, and __read mirrors it, so any insert or
        // reorder has to happen in both places.
        __os.writeString(this.BrokerID);
        __os.writeString(this.UserID);
        __os.writeString(this.InvestorID);
        __os.writeString(this.ExchangeID);
        __os.writeString(this.InstrumentID);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.BrokerID = __is.readString();
        this.UserID = __is.readString();
        this.InvestorID = __is.readString();
        this.ExchangeID = __is.readString();
        this.InstrumentID = __is.readString();
    }

    public static void __write(IceInternal.BasicStream __os, CIceQryInvestorFeeField __v)
    {
        if(__v == null)
        {
            // For example, writing null yields five empty strings, which the receiver reads back
            // as a record equal to new CIceQryInvestorFeeField().
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    public static CIceQryInvestorFeeField __read(IceInternal.BasicStream __is, CIceQryInvestorFeeField __v)
    {
        if(__v == null)
        {
            __v = new CIceQryInvestorFeeField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceQryInvestorFeeField __nullMarshalValue = new CIceQryInvestorFeeField();

    /** @hidden */
    public static final long serialVersionUID = -257657619L;
}
