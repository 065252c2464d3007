/*
 * Carries seven string fields as one record and turns it to and from an Ice stream. The instance
 * __write and __read move the fields in one fixed order. The static __write and __read wrap them:
 * a null record is written as an all-empty default, and reading fills a given instance or a new
 * one. equals and hashCode both cover all seven fields, and clone makes a shallow copy.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceUserInvestorField
    implements Cloneable,
               java.io.Serializable
{
    public String BrokerID;

    public String UserID;

    public String InvestorID;

    public String NextUserID;

    public String OrderMode;

    public String RunMode;

    public String AdviceSwitchFlag;

    /**
     * Sets every field to an empty string so a default record has no nulls; __nullMarshalValue is
     * built this way to stand in for a null record.
     */
    public CIceUserInvestorField()
    {
        this.BrokerID = "";
        this.UserID = "";
        this.InvestorID = "";
        this.NextUserID = "";
        this.OrderMode = "";
        this.RunMode = "";
        this.AdviceSwitchFlag = "";
    }

    /**
     * Stores the arguments as given with no checks, so fields may be null here, unlike with the
     * no-arg form.
     */
    public CIceUserInvestorField(String BrokerID, String UserID, String InvestorID, String NextUserID, String OrderMode, String RunMode, String AdviceSwitchFlag)
    {
        this.BrokerID = BrokerID;
        this.UserID = UserID;
        this.InvestorID = InvestorID;
        this.NextUserID = NextUserID;
        this.OrderMode = OrderMode;
        this.RunMode = RunMode;
        this.AdviceSwitchFlag = AdviceSwitchFlag;
    }

    /**
     * Stops at the first field that differs. A field matches when both sides refer to the same
     * string (both null included), or when both are non-null and equal by content. A null or
     * foreign rhs gives false. Example: UserID null on one side and "" on the other fails at the
     * second check.
     */
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceUserInvestorField _r = null;
        if(rhs instanceof CIceUserInvestorField)
        {
            _r = (CIceUserInvestorField)rhs;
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
            if(this.InvestorID != _r.InvestorID && (this.InvestorID == null || _r.InvestorID == null || !this.InvestorID.equals(_r.InvestorID)))
            {
                return false;
            }
            if(this.NextUserID != _r.NextUserID && (this.NextUserID == null || _r.NextUserID == null || !this.NextUserID.equals(_r.NextUserID)))
            {
                return false;
            }
            if(this.OrderMode != _r.OrderMode && (this.OrderMode == null || _r.OrderMode == null || !this.OrderMode.equals(_r.OrderMode)))
            {
                return false;
            }
            if(this.RunMode != _r.RunMode && (this.RunMode == null || _r.RunMode == null || !this.RunMode.equals(_r.RunMode)))
            {
                return false;
            }
            if(this.AdviceSwitchFlag != _r.AdviceSwitchFlag && (this.AdviceSwitchFlag == null || _r.AdviceSwitchFlag == null || !this.AdviceSwitchFlag.equals(_r.AdviceSwitchFlag)))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        // Starts from a fixed seed and mixes in the type name, then each field in equals order, so
        // records that equals accepts feed in the same values and hash alike.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceUserInvestorField");
        __h = IceInternal.HashUtil.hashAdd(__h, this.BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.NextUserID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.OrderMode);
        __h = IceInternal.HashUtil.hashAdd(__h, this.RunMode);
        __h = IceInternal.HashUtil.hashAdd(__h, this.AdviceSwitchFlag);
        return __h;
    }

    public CIceUserInvestorField clone()
    {
        CIceUserInvestorField c = null;
        try
        {
            // Object.clone copies field references; the strings are immutable, so changing the
            // copy never touches this record.
            c = (CIceUserInvestorField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // __read must take the fields back in exactly this order, or every later field lands in
        // the wrong member.
        __os.writeString(this.BrokerID);
        __os.writeString(this.UserID);
        __os.writeString(this.InvestorID);
        __os.writeString(this.NextUserID);
        __os.writeString(this.OrderMode);
        __os.writeString(this.RunMode);
        __os.writeString(this.AdviceSwitchFlag);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.BrokerID = __is.readString();
        this.UserID = __is.readString();
        this.InvestorID = __is.readString();
        this.NextUserID = __is.readString();
        this.OrderMode = __is.readString();
        this.RunMode = __is.readString();
        this.AdviceSwitchFlag = __is.readString();
    }

    public static void __write(IceInternal.BasicStream __os, CIceUserInvestorField __v)
    {
        if(__v == null)
        {
            // A null record goes out as the shared all-empty instance, so the reader gets empty
            // strings rather than null.
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    public static CIceUserInvestorField __read(IceInternal.BasicStream __is, CIceUserInvestorField __v)
    {
        if(__v == null)
        {
            // A new record is made only when none is passed; otherwise the caller's instance is
            // overwritten in place and returned.
            __v = new CIceUserInvestorField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceUserInvestorField __nullMarshalValue = new CIceUserInvestorField();

    /**
     * Fixes the Java serialization identity of this class; changing it stops previously serialized
     * records from deserializing.
     */
    public static final long serialVersionUID = 895388272L;
}
