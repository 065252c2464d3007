/*
 * Bundles three identifying strings into a query record with by-value equals and hashCode, a
 * shallow clone, and Ice marshaling. __write and __read mirror each other over a fixed field
 * order, and the static pair adds null handling on top. A null record goes out as the shared empty
 * default, and reading fills either the caller's object or a fresh one.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceQryInvestorAccountField implements java.lang.Cloneable, java.io.Serializable
{
    /** <br>参与者代码 */
    public String BrokerID;

    /** <br>用户代码 */
    public String UserID;

    /** <br>客户账号 */
    public String InvestorID;

    public CIceQryInvestorAccountField()
    {
        // Defaults are empty strings, so the record can be written and compared straight after
        // construction.
        this.BrokerID        = "";
        this.UserID          = "";
        this.InvestorID      = "";
    }

    public CIceQryInvestorAccountField(String BrokerID, String UserID, String InvestorID)
    {
        this.BrokerID        = BrokerID;
        this.UserID          = UserID;
        this.InvestorID      = InvestorID;
    }

    @Override
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceQryInvestorAccountField _r = null;
        // A null rhs fails instanceof and leaves _r null, so null and other types both fall
        // through to false.
        if(rhs instanceof CIceQryInvestorAccountField)
        {
            _r = (CIceQryInvestorAccountField)rhs;
        }

        if(_r != null)
        {
            // Null-safe comparison: equal references (both null included) pass, otherwise both
            // must be non-null and String.equals must hold.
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

            return true;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int __h = 5381;
        // The same fields as equals, in the same order, keep equal records hashing the same.
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceQryInvestorAccountField");
        __h = IceInternal.HashUtil.hashAdd(__h, this.BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.InvestorID);
        return __h;
    }

    @Override
    public CIceQryInvestorAccountField clone()
    {
        CIceQryInvestorAccountField c = null;
        try
        {
            c = (CIceQryInvestorAccountField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible

        }
        return c;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(this.BrokerID);
        __os.writeString(this.UserID);
        __os.writeString(this.InvestorID);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // Reads must follow the exact order __write used, because the stream carries positions
        // only, not field names.
        this.BrokerID = __is.readString();
        this.UserID = __is.readString();
        this.InvestorID = __is.readString();
    }

    public static void __write(IceInternal.BasicStream __os, CIceQryInvestorAccountField __v)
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

    public static CIceQryInvestorAccountField __read(IceInternal.BasicStream __is, CIceQryInvestorAccountField __v)
    {
        if(__v == null)
        {
            // Created only for a null argument, otherwise a supplied object is overwritten and
            // also returned.
            __v = new CIceQryInvestorAccountField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceQryInvestorAccountField __nullMarshalValue = new CIceQryInvestorAccountField();

    /** @hidden */
    public static final long serialVersionUID = 1451984516L;
}
