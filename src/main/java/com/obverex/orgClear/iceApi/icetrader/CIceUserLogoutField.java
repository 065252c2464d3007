/*
 * Carries a two-string record and turns it to and from an Ice stream, BrokerID first and UserID
 * second. The static __write sends a null record as an empty default, and the static __read fills
 * a given or new instance. equals and hashCode both cover the two fields.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceUserLogoutField
    implements Cloneable,
               java.io.Serializable
{
    public String BrokerID;

    public String UserID;

    /**
     * Both fields start as "", so the default, which is also sent for null writes, holds no nulls.
     */
    public CIceUserLogoutField()
    {
        this.BrokerID = "";
        this.UserID = "";
    }

    public CIceUserLogoutField(String BrokerID, String UserID)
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
        CIceUserLogoutField _r = null;
        if(rhs instanceof CIceUserLogoutField)
        {
            _r = (CIceUserLogoutField)rhs;
        }
        if(_r != null)
        {
            // A field matches when both sides refer to the same string (both null included), or
            // when both are non-null and equal; any other case returns false at once.
            if(this.BrokerID != _r.BrokerID && (this.BrokerID == null || _r.BrokerID == null || !this.BrokerID.equals(_r.BrokerID)))
            {
                return false;
            }
            if(this.UserID != _r.UserID && (this.UserID == null || _r.UserID == null || !this.UserID.equals(_r.UserID)))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        int __h = 5381;
        // Mixing in the type name first makes the hash depend on the type, not just on the two
        // strings.
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceUserLogoutField");
        __h = IceInternal.HashUtil.hashAdd(__h, this.BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.UserID);
        return __h;
    }

    public CIceUserLogoutField clone()
    {
        CIceUserLogoutField c = null;
        try
        {
            c = (CIceUserLogoutField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // __read must take these back in the same order.
        __os.writeString(this.BrokerID);
        __os.writeString(this.UserID);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.BrokerID = __is.readString();
        this.UserID = __is.readString();
    }

    public static void __write(IceInternal.BasicStream __os, CIceUserLogoutField __v)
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

    public static CIceUserLogoutField __read(IceInternal.BasicStream __is, CIceUserLogoutField __v)
    {
        if(__v == null)
        {
            // A record is made only when none is passed; otherwise the passed one is overwritten
            // and returned.
            __v = new CIceUserLogoutField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceUserLogoutField __nullMarshalValue = new CIceUserLogoutField();

    public static final long serialVersionUID = -1059675090L;
}
