/*
 * Carries one margin setting for an investor on an instrument under a hedge flag: long and short
 * margin rates and amounts as doubles. It follows the same pattern as the investor record: empty
 * or full construction, field-by-field equals, hashCode in matching order and a shallow clone. Its
 * instance __write and __read must share one fixed field order, and static wrappers send null as
 * an all-default record and may reuse an existing object on read.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceInvestorMarginField implements java.lang.Cloneable, java.io.Serializable
{
    /**
     * 经纪公司代码
     */
    public String BrokerID;

    /**
     * 交易所代码
     */
    public String ExchangeID;

    /**
     * 投资者代码
     */
    public String InvestorID;

    /**
     * 合约代码
     */
    public String InstrumentID;

    /**
     * 投机套保标志
     */
    public String HedgeFlag;

    /**
     * 多头保证金率
     */
    public double LongMarginRate;

    /**
     * 多头保证金额
     */
    public double LongMarginAmt;

    /**
     * 空头保证金率
     */
    public double ShortMarginRate;

    /**
     * 空头保证金额
     */
    public double ShortMarginAmt;

    /**
     * Sets the five String fields to empty strings; the four doubles stay at 0.0, matching what is
     * sent for a null record.
     */
    public CIceInvestorMarginField()
    {
        this.BrokerID = "";
        this.ExchangeID = "";
        this.InvestorID = "";
        this.InstrumentID = "";
        this.HedgeFlag = "";
    }

    /**
     * Stores all nine values unchecked, in the same order __write puts them on the stream.
     */
    public CIceInvestorMarginField(String BrokerID, String ExchangeID, String InvestorID, String InstrumentID, String HedgeFlag, double LongMarginRate, double LongMarginAmt, double ShortMarginRate, double ShortMarginAmt)
    {
        this.BrokerID = BrokerID;
        this.ExchangeID = ExchangeID;
        this.InvestorID = InvestorID;
        this.InstrumentID = InstrumentID;
        this.HedgeFlag = HedgeFlag;
        this.LongMarginRate = LongMarginRate;
        this.LongMarginAmt = LongMarginAmt;
        this.ShortMarginRate = ShortMarginRate;
        this.ShortMarginAmt = ShortMarginAmt;
    }

    /**
     * Strings match on the same reference or equal text, with null equal only to null; the first
     * mismatch returns false.
     */
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceInvestorMarginField _r = null;
        if(rhs instanceof CIceInvestorMarginField)
        {
            _r = (CIceInvestorMarginField)rhs;
        }

        if(_r != null)
        {
            if(this.BrokerID != _r.BrokerID)
            {
                if(this.BrokerID == null || _r.BrokerID == null || !this.BrokerID.equals(_r.BrokerID))
                {
                    return false;
                }
            }
            if(this.ExchangeID != _r.ExchangeID)
            {
                if(this.ExchangeID == null || _r.ExchangeID == null || !this.ExchangeID.equals(_r.ExchangeID))
                {
                    return false;
                }
            }
            if(this.InvestorID != _r.InvestorID)
            {
                if(this.InvestorID == null || _r.InvestorID == null || !this.InvestorID.equals(_r.InvestorID))
                {
                    return false;
                }
            }
            if(this.InstrumentID != _r.InstrumentID)
            {
                if(this.InstrumentID == null || _r.InstrumentID == null || !this.InstrumentID.equals(_r.InstrumentID))
                {
                    return false;
                }
            }
            if(this.HedgeFlag != _r.HedgeFlag)
            {
                if(this.HedgeFlag == null || _r.HedgeFlag == null || !this.HedgeFlag.equals(_r.HedgeFlag))
                {
                    return false;
                }
            }
            // Doubles compare with !=, so two distinct records that both hold NaN in the same
            // field are unequal.
            if(this.LongMarginRate != _r.LongMarginRate)
            {
                return false;
            }
            if(this.LongMarginAmt != _r.LongMarginAmt)
            {
                return false;
            }
            if(this.ShortMarginRate != _r.ShortMarginRate)
            {
                return false;
            }
            if(this.ShortMarginAmt != _r.ShortMarginAmt)
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Seeds 5381, adds the type id and then each field in the order equals uses, so records that
     * equals accepts hash alike.
     */
    public int hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceInvestorMarginField");
        __h = IceInternal.HashUtil.hashAdd(__h, BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, ExchangeID);
        __h = IceInternal.HashUtil.hashAdd(__h, InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, InstrumentID);
        __h = IceInternal.HashUtil.hashAdd(__h, HedgeFlag);
        __h = IceInternal.HashUtil.hashAdd(__h, LongMarginRate);
        __h = IceInternal.HashUtil.hashAdd(__h, LongMarginAmt);
        __h = IceInternal.HashUtil.hashAdd(__h, ShortMarginRate);
        __h = IceInternal.HashUtil.hashAdd(__h, ShortMarginAmt);
        return __h;
    }

    /**
     * Shallow copy; every field is a String or a double, so the copy shares no state that can
     * change.
     */
    public CIceInvestorMarginField clone()
    {
        CIceInvestorMarginField c = null;
        try
        {
            c = (CIceInvestorMarginField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    /**
     * Five strings, then four doubles; __read below must read exactly this sequence.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(BrokerID);
        __os.writeString(ExchangeID);
        __os.writeString(InvestorID);
        __os.writeString(InstrumentID);
        __os.writeString(HedgeFlag);
        __os.writeDouble(LongMarginRate);
        __os.writeDouble(LongMarginAmt);
        __os.writeDouble(ShortMarginRate);
        __os.writeDouble(ShortMarginAmt);
    }

    /**
     * Overwrites every field from the stream in the order __write used.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        ExchangeID = __is.readString();
        InvestorID = __is.readString();
        InstrumentID = __is.readString();
        HedgeFlag = __is.readString();
        LongMarginRate = __is.readDouble();
        LongMarginAmt = __is.readDouble();
        ShortMarginRate = __is.readDouble();
        ShortMarginAmt = __is.readDouble();
    }

    /**
     * Writes __nullMarshalValue for null, so the receiver decodes empty strings and zero margins
     * rather than null.
     */
    public static void __write(IceInternal.BasicStream __os, CIceInvestorMarginField __v)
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
     * Reads into the supplied instance or a new one, so the caller must use the returned
     * reference.
     */
    public static CIceInvestorMarginField __read(IceInternal.BasicStream __is, CIceInvestorMarginField __v)
    {
        if(__v == null)
        {
            __v = new CIceInvestorMarginField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * Default record written in place of null; it is only read by the static __write.
     */
    static private final CIceInvestorMarginField __nullMarshalValue = new CIceInvestorMarginField();

    public static final long serialVersionUID = -1076670700L;
}
