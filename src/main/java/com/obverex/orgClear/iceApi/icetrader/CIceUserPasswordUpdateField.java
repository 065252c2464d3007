/*
 * Carries four strings, BrokerID, UserID, OldPassword and NewPassword, and turns them to and from
 * an Ice stream in that order. The static __write sends a null record as an all-empty default, and
 * the static __read fills a given or new instance. equals and hashCode cover all four fields, so
 * both passwords take part in comparison and hashing.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceUserPasswordUpdateField
    implements Cloneable,
               java.io.Serializable
{
    public String BrokerID;

    public String UserID;

    public String OldPassword;

    public String NewPassword;

    /**
     * All four start as "", so a default record, which is also the one sent for null, has no null
     * fields.
     */
    public CIceUserPasswordUpdateField()
    {
        this.BrokerID = "";
        this.UserID = "";
        this.OldPassword = "";
        this.NewPassword = "";
    }

    /**
     * Takes the values as given, nulls included, with no checks.
     */
    public CIceUserPasswordUpdateField(String BrokerID, String UserID, String OldPassword, String NewPassword)
    {
        this.BrokerID = BrokerID;
        this.UserID = UserID;
        this.OldPassword = OldPassword;
        this.NewPassword = NewPassword;
    }

    /**
     * Stops at the first field that differs. Strings match if they are the same reference (both
     * null included), or if they are non-null and equal. Example: two records differing only in
     * NewPassword pass three checks and fail the fourth.
     */
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceUserPasswordUpdateField _r = null;
        if(rhs instanceof CIceUserPasswordUpdateField)
        {
            _r = (CIceUserPasswordUpdateField)rhs;
        }
        if(_r != null)
        {
            if(this.BrokerID != _r.BrokerID && (this.BrokerID == null || _r.BrokerID == null || !this.BrokerID.equals(_r.BrokerID)))
            {
                return false;
            }
            if(this.UserID != _r.UserID && (this.UserID == null || _r.UserID == null || !this.UserID.equals(_r.UserID)))
            {
                return false;
            }
            if(this.OldPassword != _r.OldPassword && (this.OldPassword == null || _r.OldPassword == null || !this.OldPassword.equals(_r.OldPassword)))
            {
                return false;
            }
            if(this.NewPassword != _r.NewPassword && (this.NewPassword == null || _r.NewPassword == null || !this.NewPassword.equals(_r.NewPassword)))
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
        // Mixing in the type name first makes the hash depend on the type as well as on the four
        // strings.
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceUserPasswordUpdateField");
        __h = IceInternal.HashUtil.hashAdd(__h, this.BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.OldPassword);
        __h = IceInternal.HashUtil.hashAdd(__h, this.NewPassword);
        return __h;
    }

    public CIceUserPasswordUpdateField clone()
    {
        CIceUserPasswordUpdateField c = null;
        try
        {
            // Makes a shallow copy; the fields are immutable strings, so the copy can be changed
            // freely.
            c = (CIceUserPasswordUpdateField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // The write order here and the read order in __read must stay identical.
        __os.writeString(this.BrokerID);
        __os.writeString(this.UserID);
        __os.writeString(this.OldPassword);
        __os.writeString(this.NewPassword);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.BrokerID = __is.readString();
        this.UserID = __is.readString();
        this.OldPassword = __is.readString();
        this.NewPassword = __is.readString();
    }

    public static void __write(IceInternal.BasicStream __os, CIceUserPasswordUpdateField __v)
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

    public static CIceUserPasswordUpdateField __read(IceInternal.BasicStream __is, CIceUserPasswordUpdateField __v)
    {
        if(__v == null)
        {
            // A new record is made only when none is passed; otherwise the caller's record is
            // overwritten and returned.
            __v = new CIceUserPasswordUpdateField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceUserPasswordUpdateField __nullMarshalValue = new CIceUserPasswordUpdateField();

    public static final long serialVersionUID = -1891727023L;
}
