/*
 * Represents a query keyed by three strings, compared and hashed by value, copied shallowly, and
 * marshaled to and from an Ice BasicStream. The static __write guards against null by sending the
 * shared empty record. The static __read reuses the caller's object when one is given, so both
 * sides see the same three-string layout.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceQryInvestorField implements java.lang.Cloneable, java.io.Serializable
{
    /** <br>参与者代码 */
    public String BrokerID;

    /** <br>用户代码 */
    public String UserID;

    /** <br>投资者代码 */
    public String InvestorID;

    public CIceQryInvestorField()
    {
        // Empty-string defaults give a record that writes and compares without null fields.
        this.BrokerID        = "";
        this.UserID          = "";
        this.InvestorID      = "";
    }

    public CIceQryInvestorField(String BrokerID, String UserID, String InvestorID)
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
        CIceQryInvestorField _r = null;
        if(rhs instanceof CIceQryInvestorField)
        {
            _r = (CIceQryInvestorField)rhs;
        }

        if(_r != null)
        {
            // A field fails only when the references differ and either one side is null or the
            // strings are unequal. For example, null against "" fails.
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
        // The hash starts at 5381 and mixes the type id in before the fields, using the same
        // fields that equals uses.
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceQryInvestorField");
        __h = IceInternal.HashUtil.hashAdd(__h, this.BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, this.InvestorID);
        return __h;
    }

    @Override
    public CIceQryInvestorField clone()
    {
        CIceQryInvestorField c = null;
        try
        {
            c = (CIceQryInvestorField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible

        }
        return c;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // The order here is the wire format and must match __read exactly.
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

    public static void __write(IceInternal.BasicStream __os, CIceQryInvestorField __v)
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

    public static CIceQryInvestorField __read(IceInternal.BasicStream __is, CIceQryInvestorField __v)
    {
        // Null means allocate a new record, otherwise the given object is refilled and the same
        // reference returned.
        if(__v == null)
        {
            __v = new CIceQryInvestorField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * Default-built and shared by all null writes, so its public fields should stay untouched.
     */
    private static final CIceQryInvestorField __nullMarshalValue = new CIceQryInvestorField();

    /** @hidden */
    public static final long serialVersionUID = 695230885L;
}
