/*
 * Carries five string fields for a broker, user, exchange, investor and instrument, with Ice
 * stream marshalling, field-wise equality and copying. Its field order puts ExchangeID before
 * InvestorID, unlike the margin query type, and __write and __read both follow that order.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceQryInvestorPositionField implements Cloneable, java.io.Serializable
{
    //经纪公司代码
    public String BrokerID;

    //用户代码
    public String UserID;

    //交易所代码
    public String ExchangeID;

    //用户在期货内部的账号
    public String InvestorID;

    //合约ID
    public String InstrumentID;

    /**
     * Starts all five strings empty, never null.
     */
    public CIceQryInvestorPositionField()
    {
        this.BrokerID = "";
        this.UserID = "";
        this.ExchangeID = "";
        this.InvestorID = "";
        this.InstrumentID = "";
    }

    /**
     * Parameters follow the field order, with the exchange before the investor.
     */
    public CIceQryInvestorPositionField(String BrokerID, String UserID, String ExchangeID, String InvestorID, String InstrumentID)
    {
        this.BrokerID = BrokerID;
        this.UserID = UserID;
        this.ExchangeID = ExchangeID;
        this.InvestorID = InvestorID;
        this.InstrumentID = InstrumentID;
    }

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceQryInvestorPositionField _r = null;
        if(rhs instanceof CIceQryInvestorPositionField)
        {
            _r = (CIceQryInvestorPositionField)rhs;
        }

        if(_r != null)
        {
            // Two nulls match, but null never matches an empty string.
            if(this.BrokerID != _r.BrokerID && (this.BrokerID == null || _r.BrokerID == null || !this.BrokerID.equals(_r.BrokerID)))
            {
                return false;
            }
            if(this.UserID != _r.UserID && (this.UserID == null || _r.UserID == null || !this.UserID.equals(_r.UserID)))
            {
                return false;
            }
            if(this.ExchangeID != _r.ExchangeID && (this.ExchangeID == null || _r.ExchangeID == null || !this.ExchangeID.equals(_r.ExchangeID)))
            {
                return false;
            }
            if(this.InvestorID != _r.InvestorID && (this.InvestorID == null || _r.InvestorID == null || !this.InvestorID.equals(_r.InvestorID)))
            {
                return false;
            }
            if(this.InstrumentID != _r.InstrumentID && (this.InstrumentID == null || _r.InstrumentID == null || !this.InstrumentID.equals(_r.InstrumentID)))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Hashes the type name and then the fields in the same sequence equals checks them.
     */
    public int hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, ("::QdamIceTrader::CIceQryInvestorPositionField"));
        __h = IceInternal.HashUtil.hashAdd(__h, BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, ExchangeID);
        __h = IceInternal.HashUtil.hashAdd(__h, InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, InstrumentID);
        return __h;
    }

    /**
     * Shallow copy, and reassigning a String field on the copy leaves the original alone.
     */
    public CIceQryInvestorPositionField clone()
    {
        CIceQryInvestorPositionField c = null;
        try
        {
            c = (CIceQryInvestorPositionField)super.clone();
        } catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    /**
     * Writes ExchangeID third and InvestorID fourth. A reader expecting the margin query's order
     * would swap them.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(BrokerID);
        __os.writeString(UserID);
        __os.writeString(ExchangeID);
        __os.writeString(InvestorID);
        __os.writeString(InstrumentID);
    }

    /**
     * Must mirror __write exactly.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        UserID = __is.readString();
        ExchangeID = __is.readString();
        InvestorID = __is.readString();
        InstrumentID = __is.readString();
    }

    public static void __write(IceInternal.BasicStream __os, CIceQryInvestorPositionField __v)
    {
        if(__v == null)
        {
            // Null is sent as five empty strings.
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    /**
     * Reuses the given object if there is one.
     */
    public static CIceQryInvestorPositionField __read(IceInternal.BasicStream __is, CIceQryInvestorPositionField __v)
    {
        if(__v == null)
        {
            __v = new CIceQryInvestorPositionField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceQryInvestorPositionField __nullMarshalValue = new CIceQryInvestorPositionField();

    public static final long serialVersionUID = 1991938386L;
}
