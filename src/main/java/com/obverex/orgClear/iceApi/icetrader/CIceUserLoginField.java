/*
 * Carries one login record of eighteen strings and four ints and turns it to and from an Ice
 * stream. The instance __write and __read move the fields in declaration order, with DataCenterID,
 * MaxCommFlux, SessionID and FrontID sent as ints between the strings. The static __write and
 * __read wrap them, so a null record goes out as an all-empty default and reading fills a given or
 * new instance. equals and hashCode cover all twenty-two fields, Password and OneTimePassword
 * included, and clone makes a shallow copy.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceUserLoginField
    implements Cloneable,
               java.io.Serializable
{
    public String TradingDay;

    public String UserID;

    public String BrokerID;

    /**
     * Treated like any other field in equals, hashCode and both stream paths, so two records
     * differing only here are unequal.
     */
    public String Password;

    public String UserProductInfo;

    public String InterfaceProductInfo;

    public String ProtocolInfo;

    public String IPAddress;

    public String MacAddress;

    /**
     * Left at 0 by the no-arg constructor, as are the other three int fields; only the strings are
     * set there.
     */
    public int DataCenterID;

    public String OneTimePassword;

    public String ClientIPAddress;

    public String AuthCode;

    public String FieldContent;

    public String LoginTime;

    public String MaxOrderLocalID;

    public String TradingSystemName;

    public String UserType;

    public int MaxCommFlux;

    public String UserName;

    public int SessionID;

    public int FrontID;

    /**
     * Sets each of the eighteen string fields to "" so no string is null, while the int fields
     * keep Java's default of 0; __nullMarshalValue is built this way.
     */
    public CIceUserLoginField()
    {
        this.TradingDay = "";
        this.UserID = "";
        this.BrokerID = "";
        this.Password = "";
        this.UserProductInfo = "";
        this.InterfaceProductInfo = "";
        this.ProtocolInfo = "";
        this.IPAddress = "";
        this.MacAddress = "";
        this.OneTimePassword = "";
        this.ClientIPAddress = "";
        this.AuthCode = "";
        this.FieldContent = "";
        this.LoginTime = "";
        this.MaxOrderLocalID = "";
        this.TradingSystemName = "";
        this.UserType = "";
        this.UserName = "";
    }

    /**
     * Copies all twenty-two arguments as given, in field order, with no checks; null strings are
     * accepted and kept.
     */
    public CIceUserLoginField(String TradingDay, String UserID, String BrokerID, String Password, String UserProductInfo, String InterfaceProductInfo, String ProtocolInfo, String IPAddress, String MacAddress, int DataCenterID, String OneTimePassword, String ClientIPAddress, String AuthCode, String FieldContent, String LoginTime, String MaxOrderLocalID, String TradingSystemName, String UserType, int MaxCommFlux, String UserName, int SessionID, int FrontID)
    {
        this.TradingDay = TradingDay;
        this.UserID = UserID;
        this.BrokerID = BrokerID;
        this.Password = Password;
        this.UserProductInfo = UserProductInfo;
        this.InterfaceProductInfo = InterfaceProductInfo;
        this.ProtocolInfo = ProtocolInfo;
        this.IPAddress = IPAddress;
        this.MacAddress = MacAddress;
        this.DataCenterID = DataCenterID;
        this.OneTimePassword = OneTimePassword;
        this.ClientIPAddress = ClientIPAddress;
        this.AuthCode = AuthCode;
        this.FieldContent = FieldContent;
        this.LoginTime = LoginTime;
        this.MaxOrderLocalID = MaxOrderLocalID;
        this.TradingSystemName = TradingSystemName;
        this.UserType = UserType;
        this.MaxCommFlux = MaxCommFlux;
        this.UserName = UserName;
        this.SessionID = SessionID;
        this.FrontID = FrontID;
    }

    /**
     * Returns true at once for the same object and false for null or anything that is not a
     * CIceUserLoginField; otherwise it walks the fields in declaration order and stops at the
     * first mismatch.
     */
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceUserLoginField _r = null;
        if(rhs instanceof CIceUserLoginField)
        {
            _r = (CIceUserLoginField)rhs;
        }
        if(_r != null)
        {
            // A string field matches when both sides refer to the same object (both null
            // included), or when both are non-null with equal content; null against "" is a
            // mismatch.
            if(this.TradingDay != _r.TradingDay && (this.TradingDay == null || _r.TradingDay == null || !this.TradingDay.equals(_r.TradingDay)))
            {
                return false;
            }
            if(this.UserID != _r.UserID && (this.UserID == null || _r.UserID == null || !this.UserID.equals(_r.UserID)))
            {
                return false;
            }
            if(this.BrokerID != _r.BrokerID && (this.BrokerID == null || _r.BrokerID == null || !this.BrokerID.equals(_r.BrokerID)))
            {
                return false;
            }
            if(this.Password != _r.Password && (this.Password == null || _r.Password == null || !this.Password.equals(_r.Password)))
            {
                return false;
            }
            if(this.UserProductInfo != _r.UserProductInfo && (this.UserProductInfo == null || _r.UserProductInfo == null || !this.UserProductInfo.equals(_r.UserProductInfo)))
            {
                return false;
            }
            if(this.InterfaceProductInfo != _r.InterfaceProductInfo && (this.InterfaceProductInfo == null || _r.InterfaceProductInfo == null || !this.InterfaceProductInfo.equals(_r.InterfaceProductInfo)))
            {
                return false;
            }
            if(this.ProtocolInfo != _r.ProtocolInfo && (this.ProtocolInfo == null || _r.ProtocolInfo == null || !this.ProtocolInfo.equals(_r.ProtocolInfo)))
            {
                return false;
            }
            if(this.IPAddress != _r.IPAddress && (this.IPAddress == null || _r.IPAddress == null || !this.IPAddress.equals(_r.IPAddress)))
            {
                return false;
            }
            if(this.MacAddress != _r.MacAddress && (this.MacAddress == null || _r.MacAddress == null || !this.MacAddress.equals(_r.MacAddress)))
            {
                return false;
            }
            // Int fields need no null handling and compare by value only.
            if(this.DataCenterID != _r.DataCenterID)
            {
                return false;
            }
            if(this.OneTimePassword != _r.OneTimePassword && (this.OneTimePassword == null || _r.OneTimePassword == null || !this.OneTimePassword.equals(_r.OneTimePassword)))
            {
                return false;
            }
            if(this.ClientIPAddress != _r.ClientIPAddress && (this.ClientIPAddress == null || _r.ClientIPAddress == null || !this.ClientIPAddress.equals(_r.ClientIPAddress)))
            {
                return false;
            }
            if(this.AuthCode != _r.AuthCode && (this.AuthCode == null || _r.AuthCode == null || !this.AuthCode.equals(_r.AuthCode)))
            {
                return false;
            }
            if(this.FieldContent != _r.FieldContent && (this.FieldContent == null || _r.FieldContent == null || !this.FieldContent.equals(_r.FieldContent)))
            {
                return false;
            }
            if(this.LoginTime != _r.LoginTime && (this.LoginTime == null || _r.LoginTime == null || !this.LoginTime.equals(_r.LoginTime)))
            {
                return false;
            }
            if(this.MaxOrderLocalID != _r.MaxOrderLocalID && (this.MaxOrderLocalID == null || _r.MaxOrderLocalID == null || !this.MaxOrderLocalID.equals(_r.MaxOrderLocalID)))
            {
                return false;
            }
            if(this.TradingSystemName != _r.TradingSystemName && (this.TradingSystemName == null || _r.TradingSystemName == null || !this.TradingSystemName.equals(_r.TradingSystemName)))
            {
                return false;
            }
            if(this.UserType != _r.UserType && (this.UserType == null || _r.UserType == null || !this.UserType.equals(_r.UserType)))
            {
                return false;
            }
            if(this.MaxCommFlux != _r.MaxCommFlux)
            {
                return false;
            }
            if(this.UserName != _r.UserName && (this.UserName == null || _r.UserName == null || !this.UserName.equals(_r.UserName)))
            {
                return false;
            }
            // Example: a default record and a clone of it with SessionID set to 5 match on all
            // twenty earlier fields and return false here.
            if(this.SessionID != _r.SessionID)
            {
                return false;
            }
            if(this.FrontID != _r.FrontID)
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        // Starts from a fixed seed, then mixes in every field in the same order equals checks
        // them, so records equal under equals hash to the same value.
        int __h = 5381;
        // Mixing in the type name first makes the hash depend on the type as well as on the field
        // values.
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceUserLoginField");
        __h = IceInternal.HashUtil.hashAdd(__h, this.TradingDay);
        __h = IceInternal.HashUtil.hashAdd(__h, this.UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.Password);
        __h = IceInternal.HashUtil.hashAdd(__h, this.UserProductInfo);
        __h = IceInternal.HashUtil.hashAdd(__h, this.InterfaceProductInfo);
        __h = IceInternal.HashUtil.hashAdd(__h, this.ProtocolInfo);
        __h = IceInternal.HashUtil.hashAdd(__h, this.IPAddress);
        __h = IceInternal.HashUtil.hashAdd(__h, this.MacAddress);
        // Overload resolution picks the int form of hashAdd for the four int fields.
        __h = IceInternal.HashUtil.hashAdd(__h, this.DataCenterID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.OneTimePassword);
        __h = IceInternal.HashUtil.hashAdd(__h, this.ClientIPAddress);
        __h = IceInternal.HashUtil.hashAdd(__h, this.AuthCode);
        __h = IceInternal.HashUtil.hashAdd(__h, this.FieldContent);
        __h = IceInternal.HashUtil.hashAdd(__h, this.LoginTime);
        __h = IceInternal.HashUtil.hashAdd(__h, this.MaxOrderLocalID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.TradingSystemName);
        __h = IceInternal.HashUtil.hashAdd(__h, this.UserType);
        __h = IceInternal.HashUtil.hashAdd(__h, this.MaxCommFlux);
        __h = IceInternal.HashUtil.hashAdd(__h, this.UserName);
        __h = IceInternal.HashUtil.hashAdd(__h, this.SessionID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.FrontID);
        return __h;
    }

    /**
     * Object.clone gives a field-by-field copy; the strings are immutable and the rest are ints,
     * so changing the copy never alters this record.
     */
    public CIceUserLoginField clone()
    {
        CIceUserLoginField c = null;
        try
        {
            c = (CIceUserLoginField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // Strings and ints go out in declaration order with no field names on the stream, so
        // __read and any peer decoding this record must use the identical sequence of types.
        __os.writeString(this.TradingDay);
        __os.writeString(this.UserID);
        __os.writeString(this.BrokerID);
        __os.writeString(this.Password);
        __os.writeString(this.UserProductInfo);
        __os.writeString(this.InterfaceProductInfo);
        __os.writeString(this.ProtocolInfo);
        __os.writeString(this.IPAddress);
        __os.writeString(this.MacAddress);
        // DataCenterID sits between MacAddress and OneTimePassword on the stream; moving it shifts
        // every later field.
        __os.writeInt(this.DataCenterID);
        __os.writeString(this.OneTimePassword);
        __os.writeString(this.ClientIPAddress);
        __os.writeString(this.AuthCode);
        __os.writeString(this.FieldContent);
        __os.writeString(this.LoginTime);
        __os.writeString(this.MaxOrderLocalID);
        __os.writeString(this.TradingSystemName);
        __os.writeString(this.UserType);
        __os.writeInt(this.MaxCommFlux);
        __os.writeString(this.UserName);
        __os.writeInt(this.SessionID);
        __os.writeInt(this.FrontID);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // Reads back in the exact order __write used and overwrites every field, so a reused
        // instance keeps nothing from its previous contents.
        this.TradingDay = __is.readString();
        this.UserID = __is.readString();
        this.BrokerID = __is.readString();
        this.Password = __is.readString();
        this.UserProductInfo = __is.readString();
        this.InterfaceProductInfo = __is.readString();
        this.ProtocolInfo = __is.readString();
        this.IPAddress = __is.readString();
        this.MacAddress = __is.readString();
        this.DataCenterID = __is.readInt();
        this.OneTimePassword = __is.readString();
        this.ClientIPAddress = __is.readString();
        this.AuthCode = __is.readString();
        this.FieldContent = __is.readString();
        this.LoginTime = __is.readString();
        this.MaxOrderLocalID = __is.readString();
        this.TradingSystemName = __is.readString();
        this.UserType = __is.readString();
        // MaxCommFlux is read as an int between UserType and UserName, matching its write
        // position.
        this.MaxCommFlux = __is.readInt();
        this.UserName = __is.readString();
        this.SessionID = __is.readInt();
        this.FrontID = __is.readInt();
    }

    public static void __write(IceInternal.BasicStream __os, CIceUserLoginField __v)
    {
        if(__v == null)
        {
            // A null record is sent as the shared default, so the receiver gets eighteen empty
            // strings and four zeros rather than null.
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    public static CIceUserLoginField __read(IceInternal.BasicStream __is, CIceUserLoginField __v)
    {
        if(__v == null)
        {
            // A new record is made only when none is passed; a passed record is filled in place
            // and the same reference is returned.
            __v = new CIceUserLoginField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * Shared by every null write; the static __write only reads it.
     */
    private static final CIceUserLoginField __nullMarshalValue = new CIceUserLoginField();

    /**
     * Fixes the Java serialization identity of this class; altering it stops previously serialized
     * records from deserializing.
     */
    public static final long serialVersionUID = 295603823L;
}
