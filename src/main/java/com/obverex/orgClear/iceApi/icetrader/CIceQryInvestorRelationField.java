/*
 * Carries three strings naming a broker, user and investor, with stream marshalling in declaration
 * order, null-aware equality and a matching hash.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceQryInvestorRelationField implements Cloneable, java.io.Serializable
{
    //经纪公司代码
    public String BrokerID;

    //用户代码
    public String UserID;

    //投资者编号
    public String InvestorID;

    /**
     * All three strings start empty.
     */
    public CIceQryInvestorRelationField()
    {
        this.BrokerID = "";
        this.UserID = "";
        this.InvestorID = "";
    }

    public CIceQryInvestorRelationField(String BrokerID, String UserID, String InvestorID)
    {
        this.BrokerID = BrokerID;
        this.UserID = UserID;
        this.InvestorID = InvestorID;
    }

    /**
     * Fields are compared in declaration order, and the first mismatch returns false.
     */
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceQryInvestorRelationField _r = null;
        if(rhs instanceof CIceQryInvestorRelationField)
        {
            _r = (CIceQryInvestorRelationField)rhs;
        }

        if(_r != null)
        {
            // Reference-equal values, including two nulls, pass. A null against a non-null fails.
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

    /**
     * Uses the same three fields as equals, after the scoped type name.
     */
    public int hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, ("::QdamIceTrader::CIceQryInvestorRelationField"));
        __h = IceInternal.HashUtil.hashAdd(__h, BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, InvestorID);
        return __h;
    }

    /**
     * The copy shares the String references.
     */
    public CIceQryInvestorRelationField clone()
    {
        CIceQryInvestorRelationField c = null;
        try
        {
            c = (CIceQryInvestorRelationField)super.clone();
        } catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    /**
     * Writes BrokerID, UserID, InvestorID, the order __read reads back.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(BrokerID);
        __os.writeString(UserID);
        __os.writeString(InvestorID);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        UserID = __is.readString();
        InvestorID = __is.readString();
    }

    /**
     * A null value is written as three empty strings.
     */
    public static void __write(IceInternal.BasicStream __os, CIceQryInvestorRelationField __v)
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
     * Returns the filled object, newly made only when null is passed.
     */
    public static CIceQryInvestorRelationField __read(IceInternal.BasicStream __is, CIceQryInvestorRelationField __v)
    {
        if(__v == null)
        {
            __v = new CIceQryInvestorRelationField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceQryInvestorRelationField __nullMarshalValue = new CIceQryInvestorRelationField();

    public static final long serialVersionUID = -657321309L;
}
