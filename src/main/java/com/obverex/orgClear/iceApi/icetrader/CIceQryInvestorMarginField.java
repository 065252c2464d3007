/*
 * Holds six string fields naming a broker, user, investor, exchange, instrument and hedge flag,
 * and moves them to and from an Ice BasicStream. The instance __write and __read handle the fields
 * in one fixed order, and both ends must share it. The static helpers add null handling around
 * them. equals and hashCode cover the same six fields, so equal objects hash alike.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceQryInvestorMarginField implements Cloneable, java.io.Serializable
{
    //期货经纪公司代码
    public String BrokerID;

    //用户代码
    public String UserID;

    //用户在期货内部的账号
    public String InvestorID;

    //交易所代码
    public String ExchangeID;

    //合约ID
    public String InstrumentID;

    //投机套保标志
    public String HedgeFlag;

    /**
     * Sets every string to empty rather than null, so a fresh object equals the shared default and
     * any other fresh object.
     */
    public CIceQryInvestorMarginField()
    {
        this.BrokerID = "";
        this.UserID = "";
        this.InvestorID = "";
        this.ExchangeID = "";
        this.InstrumentID = "";
        this.HedgeFlag = "";
    }

    /**
     * Stores each argument as given, nulls included.
     */
    public CIceQryInvestorMarginField(String BrokerID, String UserID, String InvestorID, String ExchangeID, String InstrumentID, String HedgeFlag)
    {
        this.BrokerID = BrokerID;
        this.UserID = UserID;
        this.InvestorID = InvestorID;
        this.ExchangeID = ExchangeID;
        this.InstrumentID = InstrumentID;
        this.HedgeFlag = HedgeFlag;
    }

    /**
     * Returns false for null or any other type, because the instanceof test then leaves _r null.
     */
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceQryInvestorMarginField _r = null;
        if(rhs instanceof CIceQryInvestorMarginField)
        {
            _r = (CIceQryInvestorMarginField)rhs;
        }

        if(_r != null)
        {
            // The reference test lets two nulls, or the same String, pass. Otherwise both must be
            // non-null with equal content, so null and an empty string differ.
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
            if(this.ExchangeID != _r.ExchangeID && (this.ExchangeID == null || _r.ExchangeID == null || !this.ExchangeID.equals(_r.ExchangeID)))
            {
                return false;
            }
            if(this.InstrumentID != _r.InstrumentID && (this.InstrumentID == null || _r.InstrumentID == null || !this.InstrumentID.equals(_r.InstrumentID)))
            {
                return false;
            }
            if(this.HedgeFlag != _r.HedgeFlag && (this.HedgeFlag == null || _r.HedgeFlag == null || !this.HedgeFlag.equals(_r.HedgeFlag)))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Seeds 5381, mixes in the scoped type name and then each field in declaration order, matching
     * the fields equals compares.
     */
    public int hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, ("::QdamIceTrader::CIceQryInvestorMarginField"));
        __h = IceInternal.HashUtil.hashAdd(__h, BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, ExchangeID);
        __h = IceInternal.HashUtil.hashAdd(__h, InstrumentID);
        __h = IceInternal.HashUtil.hashAdd(__h, HedgeFlag);
        return __h;
    }

    /**
     * Copies field references. Since they are Strings, reassigning a field on the copy leaves the
     * original untouched.
     */
    public CIceQryInvestorMarginField clone()
    {
        CIceQryInvestorMarginField c = null;
        try
        {
            c = (CIceQryInvestorMarginField)super.clone();
        } catch(CloneNotSupportedException ex)
        {
            // The class implements Cloneable, so super.clone does not throw here.
            assert false; // impossible
        }
        return c;
    }

    /**
     * Field order here is the wire layout, and __read must consume it identically.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(BrokerID);
        __os.writeString(UserID);
        __os.writeString(InvestorID);
        __os.writeString(ExchangeID);
        __os.writeString(InstrumentID);
        __os.writeString(HedgeFlag);
    }

    /**
     * Overwrites this object's fields in place, so a reused instance keeps no earlier values.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        UserID = __is.readString();
        InvestorID = __is.readString();
        ExchangeID = __is.readString();
        InstrumentID = __is.readString();
        HedgeFlag = __is.readString();
    }

    public static void __write(IceInternal.BasicStream __os, CIceQryInvestorMarginField __v)
    {
        if(__v == null)
        {
            // A null value goes out as six empty strings.
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    /**
     * Fills and returns the passed object, or a new one when given null.
     */
    public static CIceQryInvestorMarginField __read(IceInternal.BasicStream __is, CIceQryInvestorMarginField __v)
    {
        if(__v == null)
        {
            __v = new CIceQryInvestorMarginField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceQryInvestorMarginField __nullMarshalValue = new CIceQryInvestorMarginField();

    /**
     * Fixes the Java serialization version while the field layout stays the same.
     */
    public static final long serialVersionUID = 742145589L;
}
