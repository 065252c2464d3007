/*
 * Links one investor to a parent investor under a broker as three strings, and moves that link to
 * and from an Ice BasicStream. __write and __read must keep the same field order. The static
 * __write sends a default instance in place of null, and the static __read fills a given or new
 * instance. equals and hashCode cover the same three fields, and clone copies shallowly.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceInvestorRelationField implements Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String InvestorID;

    public String ParentInvestorID;

    /**
     * Starts all three strings empty rather than null, so a default instance writes three empty
     * strings.
     */
    public CIceInvestorRelationField()
    {
        this.BrokerID = "";
        this.InvestorID = "";
        this.ParentInvestorID = "";
    }

    /**
     * Stores the arguments as given with no checks, so null strings are kept.
     */
    public CIceInvestorRelationField(String BrokerID, String InvestorID, String ParentInvestorID)
    {
        this.BrokerID = BrokerID;
        this.InvestorID = InvestorID;
        this.ParentInvestorID = ParentInvestorID;
    }

    public boolean
    equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceInvestorRelationField _r = null;
        if(rhs instanceof CIceInvestorRelationField)
        {
            _r = (CIceInvestorRelationField)rhs;
        }

        if(_r != null)
        {
            // Equal when both refer to the same string or both are null; unequal if only one side
            // is null or the contents differ. The same test is applied to each field.
            if(this.BrokerID != _r.BrokerID && (this.BrokerID == null || _r.BrokerID == null || this.BrokerID.equals(_r.BrokerID) == false))
            {
                return false;
            }
            if(this.InvestorID != _r.InvestorID && (this.InvestorID == null || _r.InvestorID == null || this.InvestorID.equals(_r.InvestorID) == false))
            {
                return false;
            }
            if(this.ParentInvestorID != _r.ParentInvestorID && (this.ParentInvestorID == null || _r.ParentInvestorID == null || this.ParentInvestorID.equals(_r.ParentInvestorID) == false))
            {
                return false;
            }
            return true;
        }

        // Reached when rhs is null or is not a CIceInvestorRelationField.
        return false;
    }

    public int
    hashCode()
    {
        // Starts at 5381, mixes in the type id string, then the three fields in the same order as
        // equals. This keeps the hash tied to both the type and the values.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceInvestorRelationField");
        __h = IceInternal.HashUtil.hashAdd(__h, this.BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.ParentInvestorID);
        return __h;
    }

    public CIceInvestorRelationField
    clone()
    {
        CIceInvestorRelationField c = null;
        try
        {
            // Object.clone copies the three references. Since String is immutable, copies cannot
            // affect one another.
            c = (CIceInvestorRelationField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    /**
     * Fields go out by position only, so __read must consume them in this same order.
     */
    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeString(this.BrokerID);
        __os.writeString(this.InvestorID);
        __os.writeString(this.ParentInvestorID);
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        this.BrokerID = __is.readString();
        this.InvestorID = __is.readString();
        this.ParentInvestorID = __is.readString();
    }

    public static void
    __write(IceInternal.BasicStream __os, CIceInvestorRelationField __v)
    {
        // Null goes out as three empty strings, so the reader receives a default record, not null.
        if(__v == null)
        {
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    public static CIceInvestorRelationField
    __read(IceInternal.BasicStream __is, CIceInvestorRelationField __v)
    {
        // A new instance is made only when none is supplied. Callers must use the returned
        // reference.
        if(__v == null)
        {
            __v = new CIceInvestorRelationField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * Shared default used for every null write, so its fields must stay empty.
     */
    static private final CIceInvestorRelationField __nullMarshalValue = new CIceInvestorRelationField();

    /**
     * Java serialization checks this number, and changing it breaks reading of old streams.
     */
    public static final long serialVersionUID = -1996730406L;
}
