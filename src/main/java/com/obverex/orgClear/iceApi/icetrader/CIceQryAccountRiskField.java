/*
 * Carries three string keys for one query, with value equality and hashing, a shallow copy, and
 * Ice marshaling through BasicStream. The instance __write and __read move the fields in one fixed
 * order. The static versions wrap them: on write, a null record is replaced by the shared
 * all-empty record, and on read, a passed object is reused.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceQryAccountRiskField implements java.lang.Cloneable, java.io.Serializable
{
    /** <br>参与者代码 */
    public String BrokerID;

    /** <br>用户代码 */
    public String UserID;

    /** <br>投资者代码 */
    public String InvestorID;

    public CIceQryAccountRiskField()
    {
        // Empty strings rather than null, so a default-built record writes out as three empty
        // strings.
        this.BrokerID        = "";
        this.UserID          = "";
        this.InvestorID      = "";
    }

    public CIceQryAccountRiskField(String BrokerID, String UserID, String InvestorID)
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
        CIceQryAccountRiskField _r = null;
        if(rhs instanceof CIceQryAccountRiskField)
        {
            _r = (CIceQryAccountRiskField)rhs;
        }

        if(_r != null)
        {
            // A field matches when both sides hold the same reference (both null included) or both
            // are non-null and equal, and null on one side only returns false. A null or
            // other-typed rhs skips to false because instanceof left _r null.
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
        // The type id goes in first and the fields follow in the order equals checks them, so
        // records equal under equals get equal hashes.
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceQryAccountRiskField");
        __h = IceInternal.HashUtil.hashAdd(__h, this.BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.InvestorID);
        return __h;
    }

    @Override
    public CIceQryAccountRiskField clone()
    {
        CIceQryAccountRiskField c = null;
        try
        {
            c = (CIceQryAccountRiskField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible

        }
        return c;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // This order is the wire layout, so __read must pull the fields back in the same order or
        // values land in the wrong field.
        __os.writeString(this.BrokerID);
        __os.writeString(this.UserID);
        __os.writeString(this.InvestorID);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.BrokerID = __is.readString();
        this.UserID = __is.readString();
        this.InvestorID = __is.readString();
    }

    public static void __write(IceInternal.BasicStream __os, CIceQryAccountRiskField __v)
    {
        if(__v == null)
        {
            // Null is sent as the all-empty default, so the reader gets three empty strings and
            // cannot tell it from an empty record.
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    public static CIceQryAccountRiskField __read(IceInternal.BasicStream __is, CIceQryAccountRiskField __v)
    {
        if(__v == null)
        {
            __v = new CIceQryAccountRiskField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceQryAccountRiskField __nullMarshalValue = new CIceQryAccountRiskField();

    /** @hidden */
    public static final long serialVersionUID = -1547635607L;
}
