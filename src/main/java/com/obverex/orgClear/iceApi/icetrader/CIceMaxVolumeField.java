/*
 * Holds one flat record of twelve text fields, a double price and four int counters, and moves it
 * through Ice streams. The instance methods __write and __read put the fields on the wire in one
 * fixed order, which both ends must share. The static __write and __read wrap them: a null
 * reference is sent as a default record, and a read either fills an object it is given or creates
 * one. equals, hashCode and clone give the record value semantics over the same seventeen fields,
 * so instances can be used as map keys or copied before being changed.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceMaxVolumeField implements Cloneable, java.io.Serializable
{
    /**
     * The no-argument constructor sets every String field to an empty string. The full constructor
     * stores whatever it is given, null included. equals treats two nulls as equal, and a null
     * against any value, even "", as different.
     */
    public String BrokerID;

    public String UserID;

    public String InvestorID;

    public String ExchangeID;

    public String InstrumentID;

    public String Direction;

    public String OffsetFlag;

    public String HedgeFlag;

    /**
     * The only double in the record. It is compared with plain ==, so a NaN price makes two
     * distinct objects unequal, while 0.0 and -0.0 compare equal.
     */
    public double LimitPrice;

    public String LogBrokerID;

    public String LogUserID;

    public String ApiVersion;

    public String UserVersion;

    /**
     * The no-argument constructor sets only the strings, so FrontID, SessionID, RequestID and
     * Volume start at 0.
     */
    public int FrontID;

    public int SessionID;

    public int RequestID;

    public int Volume;

    /**
     * Builds a record with empty strings and zero numbers. The shared default that the static
     * __write sends for null has exactly this state.
     */
    public CIceMaxVolumeField()
    {
        this.BrokerID = "";
        this.UserID = "";
        this.InvestorID = "";
        this.ExchangeID = "";
        this.InstrumentID = "";
        this.Direction = "";
        this.OffsetFlag = "";
        this.HedgeFlag = "";
        this.LogBrokerID = "";
        this.LogUserID = "";
        this.ApiVersion = "";
        this.UserVersion = "";
    }

    /**
     * Parameters come in the same order in which __write puts the fields on the stream. Nothing is
     * checked or copied, so null strings are stored as they are.
     */
    public CIceMaxVolumeField(String BrokerID, String UserID, String InvestorID, String ExchangeID,
                              String InstrumentID, String Direction, String OffsetFlag, String HedgeFlag,
                              double LimitPrice, String LogBrokerID, String LogUserID, String ApiVersion,
                              String UserVersion, int FrontID, int SessionID, int RequestID, int Volume)
    {
        this.BrokerID = BrokerID;
        this.UserID = UserID;
        this.InvestorID = InvestorID;
        this.ExchangeID = ExchangeID;
        this.InstrumentID = InstrumentID;
        this.Direction = Direction;
        this.OffsetFlag = OffsetFlag;
        this.HedgeFlag = HedgeFlag;
        this.LimitPrice = LimitPrice;
        this.LogBrokerID = LogBrokerID;
        this.LogUserID = LogUserID;
        this.ApiVersion = ApiVersion;
        this.UserVersion = UserVersion;
        this.FrontID = FrontID;
        this.SessionID = SessionID;
        this.RequestID = RequestID;
        this.Volume = Volume;
    }

    @Override
    public boolean equals(Object rhs)
    {
        // Identity short-cut: an object is always equal to itself, even when its LimitPrice is NaN
        // and the field checks below would fail.
        if (this == rhs)
        {
            return true;
        }
        // _r stays null for a null argument or an unrelated type, and those fall through to return
        // false. A subclass instance passes instanceof and is compared on these fields alone.
        CIceMaxVolumeField _r = null;
        if (rhs instanceof CIceMaxVolumeField)
        {
            _r = (CIceMaxVolumeField) rhs;
        }

        if (_r != null)
        {
            // Each string test passes when both references are the same, which covers both being
            // null. Otherwise it fails if either side is null or the text differs.
            if (this.BrokerID != _r.BrokerID && (this.BrokerID == null || _r.BrokerID == null || !this.BrokerID.equals(_r.BrokerID)))
            {
                return false;
            }
            if (this.UserID != _r.UserID && (this.UserID == null || _r.UserID == null || !this.UserID.equals(_r.UserID)))
            {
                return false;
            }
            if (this.InvestorID != _r.InvestorID && (this.InvestorID == null || _r.InvestorID == null
                    || !this.InvestorID.equals(_r.InvestorID)))
            {
                return false;
            }
            if (this.ExchangeID != _r.ExchangeID && (this.ExchangeID == null || _r.ExchangeID == null
                    || !this.ExchangeID.equals(_r.ExchangeID)))
            {
                return false;
            }
            if (this.InstrumentID != _r.InstrumentID && (this.InstrumentID == null || _r.InstrumentID == null
                    || !this.InstrumentID.equals(_r.InstrumentID)))
            {
                return false;
            }
            if (this.Direction != _r.Direction && (this.Direction == null || _r.Direction == null
                    || !this.Direction.equals(_r.Direction)))
            {
                return false;
            }
            if (this.OffsetFlag != _r.OffsetFlag && (this.OffsetFlag == null || _r.OffsetFlag == null
                    || !this.OffsetFlag.equals(_r.OffsetFlag)))
            {
                return false;
            }
            if (this.HedgeFlag != _r.HedgeFlag && (this.HedgeFlag == null || _r.HedgeFlag == null
                    || !this.HedgeFlag.equals(_r.HedgeFlag)))
            {
                return false;
            }
            if (this.LimitPrice != _r.LimitPrice)
            {
                return false;
            }
            if (this.LogBrokerID != _r.LogBrokerID && (this.LogBrokerID == null || _r.LogBrokerID == null
                    || !this.LogBrokerID.equals(_r.LogBrokerID)))
            {
                return false;
            }
            if (this.LogUserID != _r.LogUserID && (this.LogUserID == null || _r.LogUserID == null
                    || !this.LogUserID.equals(_r.LogUserID)))
            {
                return false;
            }
            if (this.ApiVersion != _r.ApiVersion && (this.ApiVersion == null || _r.ApiVersion == null
                    || !this.ApiVersion.equals(_r.ApiVersion)))
            {
                return false;
            }
            if (this.UserVersion != _r.UserVersion && (this.UserVersion == null || _r.UserVersion == null
                    || !this.UserVersion.equals(_r.UserVersion)))
            {
                return false;
            }
            // The int fields are compared directly. The checks run in declaration order and stop
            // at the first difference.
            if (this.FrontID != _r.FrontID)
            {
                return false;
            }
            if (this.SessionID != _r.SessionID)
            {
                return false;
            }
            if (this.RequestID != _r.RequestID)
            {
                return false;
            }
            // Volume is the last field, so once every earlier field matches, its comparison
            // decides the result.
            return this.Volume == _r.Volume;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Starts from 5381, then mixes in the type-id string and each of the seventeen fields in
        // declaration order through Ice's HashUtil. The result therefore depends on exactly the
        // fields that equals compares.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceMaxVolumeField");
        __h = IceInternal.HashUtil.hashAdd(__h, BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, ExchangeID);
        __h = IceInternal.HashUtil.hashAdd(__h, InstrumentID);
        __h = IceInternal.HashUtil.hashAdd(__h, Direction);
        __h = IceInternal.HashUtil.hashAdd(__h, OffsetFlag);
        __h = IceInternal.HashUtil.hashAdd(__h, HedgeFlag);
        __h = IceInternal.HashUtil.hashAdd(__h, LimitPrice);
        __h = IceInternal.HashUtil.hashAdd(__h, LogBrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, LogUserID);
        __h = IceInternal.HashUtil.hashAdd(__h, ApiVersion);
        __h = IceInternal.HashUtil.hashAdd(__h, UserVersion);
        __h = IceInternal.HashUtil.hashAdd(__h, FrontID);
        __h = IceInternal.HashUtil.hashAdd(__h, SessionID);
        __h = IceInternal.HashUtil.hashAdd(__h, RequestID);
        __h = IceInternal.HashUtil.hashAdd(__h, Volume);
        return __h;
    }

    @Override
    public CIceMaxVolumeField clone()
    {
        // Object.clone makes a field-for-field copy. Every field is a primitive or an immutable
        // String, so the copy can be changed without touching the original.
        CIceMaxVolumeField c = null;
        try
        {
            c = (CIceMaxVolumeField) super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            // The class implements Cloneable, so super.clone does not throw here and c is returned
            // non-null.
            assert false; // impossible
        }
        return c;
    }

    /**
     * Writes each field in declaration order, using one stream call per type. __read must take
     * them in exactly this order and with the same types; otherwise every later field is read from
     * the wrong bytes.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(this.BrokerID);
        __os.writeString(this.UserID);
        __os.writeString(this.InvestorID);
        __os.writeString(this.ExchangeID);
        __os.writeString(this.InstrumentID);
        __os.writeString(this.Direction);
        __os.writeString(this.OffsetFlag);
        __os.writeString(this.HedgeFlag);
        __os.writeDouble(this.LimitPrice);
        __os.writeString(this.LogBrokerID);
        __os.writeString(this.LogUserID);
        __os.writeString(this.ApiVersion);
        __os.writeString(this.UserVersion);
        __os.writeInt(this.FrontID);
        __os.writeInt(this.SessionID);
        __os.writeInt(this.RequestID);
        __os.writeInt(this.Volume);
    }

    /**
     * Mirrors __write field for field and overwrites all seventeen fields of this object, so
     * nothing from its earlier contents survives a read.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        this.BrokerID = __is.readString();
        this.UserID = __is.readString();
        this.InvestorID = __is.readString();
        this.ExchangeID = __is.readString();
        this.InstrumentID = __is.readString();
        this.Direction = __is.readString();
        this.OffsetFlag = __is.readString();
        this.HedgeFlag = __is.readString();
        this.LimitPrice = __is.readDouble();
        this.LogBrokerID = __is.readString();
        this.LogUserID = __is.readString();
        this.ApiVersion = __is.readString();
        this.UserVersion = __is.readString();
        this.FrontID = __is.readInt();
        this.SessionID = __is.readInt();
        this.RequestID = __is.readInt();
        this.Volume = __is.readInt();
    }

    /**
     * A null reference is written as __nullMarshalValue. The receiver therefore gets a non-null
     * record with empty strings and zero numbers, not null.
     */
    public static void __write(IceInternal.BasicStream __os, CIceMaxVolumeField __v)
    {
        if (__v == null)
        {
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    /**
     * Fills the instance it is given, or a new one when given null, and returns whichever it
     * filled. Callers must use the return value, because a null argument is not replaced in place.
     */
    public static CIceMaxVolumeField __read(IceInternal.BasicStream __is, CIceMaxVolumeField __v)
    {
        if (__v == null)
        {
            __v = new CIceMaxVolumeField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * A single shared default, used only to write null references. Its fields are public, so any
     * change to it would change what every null is sent as.
     */
    private static final CIceMaxVolumeField __nullMarshalValue = new CIceMaxVolumeField();

    /**
     * Java serialization version. Changing it stops objects serialized earlier from deserializing
     * into this class.
     */
    public static final long serialVersionUID = -994726904L;
}
