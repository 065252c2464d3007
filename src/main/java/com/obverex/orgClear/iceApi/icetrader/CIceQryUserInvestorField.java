/*
 * Holds a BrokerID and UserID pair and moves it to and from an Ice BasicStream in a fixed order.
 * The static __write and __read wrap the instance methods so a null value is still written in full
 * and a target is created on read when none is given. equals and hashCode cover both fields, and
 * clone copies them.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceQryUserInvestorField implements Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String UserID;

    public CIceQryUserInvestorField()
    {
        // Both fields start empty rather than null, the same state that is written for a null
        // value.
        this.BrokerID = "";
        this.UserID = "";
    }

    /**
     * Stores the values unchecked, so null fields are possible; equals handles them through
     * Objects.equals.
     */
    public CIceQryUserInvestorField(String BrokerID, String UserID)
    {
        this.BrokerID = BrokerID;
        this.UserID = UserID;
    }

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        // Left null for a null or differently typed argument, which leads to return false.
        CIceQryUserInvestorField _r = null;
        if(rhs instanceof CIceQryUserInvestorField)
        {
            _r = (CIceQryUserInvestorField)rhs;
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

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        // Seeds with 5381 and a fixed type-id string, then adds BrokerID before UserID.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceQryUserInvestorField");
        __h = IceInternal.HashUtil.hashAdd(__h, BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserID);
        return __h;
    }

    public CIceQryUserInvestorField clone()
    {
        CIceQryUserInvestorField c = null;
        try
        {
            c = (CIceQryUserInvestorField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // BrokerID precedes UserID on the wire, and __read reads them in that order.
        __os.writeString(BrokerID);
        __os.writeString(UserID);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        UserID = __is.readString();
    }

    public static void __write(IceInternal.BasicStream __os, CIceQryUserInvestorField __v)
    {
        if(__v == null)
        {
            // Sends the empty default, so the reader always receives two strings.
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }
    public static CIceQryUserInvestorField __read(IceInternal.BasicStream __is, CIceQryUserInvestorField __v)
    {
        if(__v == null)
        {
            // Only allocates when the caller passes no instance to fill.
            __v = new CIceQryUserInvestorField();
        }
        __v.__read(__is);
        return __v;
    }
    /**
     * Used only by the static writer and never changed here.
     */
    private static final CIceQryUserInvestorField __nullMarshalValue = new CIceQryUserInvestorField();
    /**
     * Changing this value breaks Java deserialization of instances serialized earlier.
     */
    public static final long serialVersionUID = 1034803152L;
}
