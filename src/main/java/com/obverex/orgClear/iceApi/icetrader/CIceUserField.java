/*
 * Carries one user account record between Ice peers. All 16 public fields are written, read,
 * compared and hashed in the same fixed order. The instance __write and __read pair defines the
 * wire layout by position alone. The static pair writes a null record as a default one, and on
 * read fills either an existing instance or a new one.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Java serialization carries the same 16 fields and works separately from the Ice stream methods.
 */
public class CIceUserField implements java.lang.Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String UserID;

    public String Password;

    public String IsActive;

    public String UserName;

    public String UserType;

    public String Department;

    public String GrantFuncSet;

    public int MaxOnline;

    public String IPAddress;

    public int CheckProductInfo;

    public String MacAddress;

    public int CheckIPMacAddr;

    public int LoginErrorLimit;

    public int LoginErrorCount;

    public String HDSerialID;

    /**
     * Sets the 11 string fields to empty so a default record has no null strings; the five int
     * fields stay 0. This is the record a null is written as.
     */
    public CIceUserField()
    {
        this.BrokerID = "";
        this.UserID = "";
        this.Password = "";
        this.IsActive = "";
        this.UserName = "";
        this.UserType = "";
        this.Department = "";
        this.GrantFuncSet = "";
        this.IPAddress = "";
        this.MacAddress = "";
        this.HDSerialID = "";
    }

    /**
     * Stores all 16 values as given, nulls included, in the same order the wire layout uses.
     */
    public CIceUserField(String BrokerID, String UserID, String Password, String IsActive, String UserName, String UserType, String Department, String GrantFuncSet, int MaxOnline, String IPAddress, int CheckProductInfo, String MacAddress, int CheckIPMacAddr, int LoginErrorLimit, int LoginErrorCount, String HDSerialID)
    {
        this.BrokerID = BrokerID;
        this.UserID = UserID;
        this.Password = Password;
        this.IsActive = IsActive;
        this.UserName = UserName;
        this.UserType = UserType;
        this.Department = Department;
        this.GrantFuncSet = GrantFuncSet;
        this.MaxOnline = MaxOnline;
        this.IPAddress = IPAddress;
        this.CheckProductInfo = CheckProductInfo;
        this.MacAddress = MacAddress;
        this.CheckIPMacAddr = CheckIPMacAddr;
        this.LoginErrorLimit = LoginErrorLimit;
        this.LoginErrorCount = LoginErrorCount;
        this.HDSerialID = HDSerialID;
    }


    /**
     * Value equality over all 16 fields; null or another type gives false. Strings match when both
     * references are identical, including both null, or both are non-null and equal, so null and
     * an empty string differ. Int fields such as LoginErrorCount are compared directly, so two
     * records for the same user with different counts are unequal.
     */
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceUserField _r = null;
        // Subclass instances pass this test; anything else leaves _r null and ends at return
        // false.
        if(rhs instanceof CIceUserField)
        {
            _r = (CIceUserField)rhs;
        }

        if(_r != null)
        {
            if(BrokerID != _r.BrokerID && (BrokerID == null || _r.BrokerID == null || !BrokerID.equals(_r.BrokerID)))
            {
                return false;
            }
            if(UserID != _r.UserID && (UserID == null || _r.UserID == null || !UserID.equals(_r.UserID)))
            {
                return false;
            }
            if(Password != _r.Password && (Password == null || _r.Password == null || !Password.equals(_r.Password)))
            {
                return false;
            }
            if(IsActive != _r.IsActive && (IsActive == null || _r.IsActive == null || !IsActive.equals(_r.IsActive)))
            {
                return false;
            }
            if(UserName != _r.UserName && (UserName == null || _r.UserName == null || !UserName.equals(_r.UserName)))
            {
                return false;
            }
            if(UserType != _r.UserType && (UserType == null || _r.UserType == null || !UserType.equals(_r.UserType)))
            {
                return false;
            }
            if(Department != _r.Department && (Department == null || _r.Department == null || !Department.equals(_r.Department)))
            {
                return false;
            }
            if(GrantFuncSet != _r.GrantFuncSet && (GrantFuncSet == null || _r.GrantFuncSet == null || !GrantFuncSet.equals(_r.GrantFuncSet)))
            {
                return false;
            }
            if(MaxOnline != _r.MaxOnline)
            {
                return false;
            }
            if(IPAddress != _r.IPAddress && (IPAddress == null || _r.IPAddress == null || !IPAddress.equals(_r.IPAddress)))
            {
                return false;
            }
            if(CheckProductInfo != _r.CheckProductInfo)
            {
                return false;
            }
            if(MacAddress != _r.MacAddress && (MacAddress == null || _r.MacAddress == null || !MacAddress.equals(_r.MacAddress)))
            {
                return false;
            }
            if(CheckIPMacAddr != _r.CheckIPMacAddr)
            {
                return false;
            }
            if(LoginErrorLimit != _r.LoginErrorLimit)
            {
                return false;
            }
            if(LoginErrorCount != _r.LoginErrorCount)
            {
                return false;
            }
            if(HDSerialID != _r.HDSerialID && (HDSerialID == null || _r.HDSerialID == null || !HDSerialID.equals(_r.HDSerialID)))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Fixed seed, then this type's scoped name, which differs from the trade record's, then all 16
     * fields in the order equals checks them. Adding a field means updating equals, hashCode,
     * __write and __read together.
     */
    public int hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceUserField");
        __h = IceInternal.HashUtil.hashAdd(__h, BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, Password);
        __h = IceInternal.HashUtil.hashAdd(__h, IsActive);
        __h = IceInternal.HashUtil.hashAdd(__h, UserName);
        __h = IceInternal.HashUtil.hashAdd(__h, UserType);
        __h = IceInternal.HashUtil.hashAdd(__h, Department);
        __h = IceInternal.HashUtil.hashAdd(__h, GrantFuncSet);
        __h = IceInternal.HashUtil.hashAdd(__h, MaxOnline);
        __h = IceInternal.HashUtil.hashAdd(__h, IPAddress);
        __h = IceInternal.HashUtil.hashAdd(__h, CheckProductInfo);
        __h = IceInternal.HashUtil.hashAdd(__h, MacAddress);
        __h = IceInternal.HashUtil.hashAdd(__h, CheckIPMacAddr);
        __h = IceInternal.HashUtil.hashAdd(__h, LoginErrorLimit);
        __h = IceInternal.HashUtil.hashAdd(__h, LoginErrorCount);
        __h = IceInternal.HashUtil.hashAdd(__h, HDSerialID);
        return __h;
    }

    /**
     * Shallow copy through Object.clone; the copy shares the String references, and the int fields
     * are copied by value.
     */
    public CIceUserField clone()
    {
        CIceUserField c = null;
        try
        {
            c = (CIceUserField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            // Unreachable, because the class implements Cloneable.
            assert false; // impossible
        }
        return c;
    }

    /**
     * Writes strings and ints interleaved in declaration order, for example MaxOnline between
     * GrantFuncSet and IPAddress. This order is the whole wire contract, so moving one call breaks
     * decoding on the peer.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(BrokerID);
        __os.writeString(UserID);
        __os.writeString(Password);
        __os.writeString(IsActive);
        __os.writeString(UserName);
        __os.writeString(UserType);
        __os.writeString(Department);
        __os.writeString(GrantFuncSet);
        __os.writeInt(MaxOnline);
        __os.writeString(IPAddress);
        __os.writeInt(CheckProductInfo);
        __os.writeString(MacAddress);
        __os.writeInt(CheckIPMacAddr);
        __os.writeInt(LoginErrorLimit);
        __os.writeInt(LoginErrorCount);
        __os.writeString(HDSerialID);
    }

    /**
     * Reads back in the order __write uses and replaces every field, so nothing from a reused
     * instance survives.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        UserID = __is.readString();
        Password = __is.readString();
        IsActive = __is.readString();
        UserName = __is.readString();
        UserType = __is.readString();
        Department = __is.readString();
        GrantFuncSet = __is.readString();
        MaxOnline = __is.readInt();
        IPAddress = __is.readString();
        CheckProductInfo = __is.readInt();
        MacAddress = __is.readString();
        CheckIPMacAddr = __is.readInt();
        LoginErrorLimit = __is.readInt();
        LoginErrorCount = __is.readInt();
        HDSerialID = __is.readString();
    }

    /**
     * A null record cannot be sent as null; it goes out as the shared default instance, and the
     * receiver reads empty strings and zeros.
     */
    public static void __write(IceInternal.BasicStream __os, CIceUserField __v)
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
     * Reuses a non-null instance or creates a new one, fills it, and returns it; the result is
     * never null.
     */
    public static CIceUserField __read(IceInternal.BasicStream __is, CIceUserField __v)
    {
        if(__v == null)
        {
            __v = new CIceUserField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * Read-only source for writing null records; no method here modifies it.
     */
    private static final CIceUserField __nullMarshalValue = new CIceUserField();

    /**
     * Fixes the Java serialization class identity; a different value makes older serialized user
     * records fail to load.
     */
    public static final long serialVersionUID = 966235582L;
}
