/*
 * Value struct of three strings that is compared, hashed, copied and marshalled field by field on
 * an Ice stream. The static __write swaps null for a defaults instance, and the static __read
 * fills a supplied instance or a new one. CIceExchangeSeqHelper uses both methods for arrays. The
 * instance __write and __read must keep the same field order, because the stream carries no names.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceExchangeField implements Cloneable, java.io.Serializable
{
    
    public CIceExchangeField()
    {
        // Empty strings rather than null, so a default instance marshals as three empty strings.
        TradingDay = "";
        ExchangeID = "";
        ExchangeName = "";
    }
    
    public CIceExchangeField(String TradingDay, String ExchangeID, String ExchangeName)
    {
        this.TradingDay = TradingDay;
        this.ExchangeID = ExchangeID;
        this.ExchangeName = ExchangeName;
    }
    
    public boolean
    equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceExchangeField _r = null;
        if(rhs instanceof CIceExchangeField)
        {
            _r = (CIceExchangeField)rhs;
        }
        
        if(_r != null)
        {
            // Each field follows the same rule: the same reference (both null included) or both
            // non-null and equal by content matches; null against non-null differs.
            if(TradingDay != _r.TradingDay && (TradingDay == null || _r.TradingDay == null || !TradingDay.equals(_r.TradingDay)))
            {
                return false;
            }
            if(ExchangeID != _r.ExchangeID && (ExchangeID == null || _r.ExchangeID == null || !ExchangeID.equals(_r.ExchangeID)))
            {
                return false;
            }
            if(ExchangeName != _r.ExchangeName && (ExchangeName == null || _r.ExchangeName == null || !ExchangeName.equals(_r.ExchangeName)))
            {
                return false;
            }
            
            return true;
        }
        
        return false;
    }
    
    public int
    hashCode()
    {
        // Seeded with the type name, then each field is folded in declaration order, matching the
        // fields that equals compares.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceExchangeField");
        __h = IceInternal.HashUtil.hashAdd(__h, TradingDay);
        __h = IceInternal.HashUtil.hashAdd(__h, ExchangeID);
        __h = IceInternal.HashUtil.hashAdd(__h, ExchangeName);
        return __h;
    }
    
    public CIceExchangeField
    clone()
    {
        // Shallow copy; the three strings are shared, which is harmless because String is
        // immutable.
        CIceExchangeField c = null;
        try
        {
            c = (CIceExchangeField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }
    
    public void
    __write(IceInternal.BasicStream __os)
    {
        // The wire order is TradingDay, ExchangeID, ExchangeName, and __read must match it.
        __os.writeString(TradingDay);
        __os.writeString(ExchangeID);
        __os.writeString(ExchangeName);
    }
    
    public void
    __read(IceInternal.BasicStream __is)
    {
        TradingDay = __is.readString();
        ExchangeID = __is.readString();
        ExchangeName = __is.readString();
    }
    
    public static void
    __write(IceInternal.BasicStream __os, CIceExchangeField __v)
    {
        if(__v == null)
        {
            // A null struct goes out as the defaults instance and arrives as three empty strings.
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }
    
    public static CIceExchangeField
    __read(IceInternal.BasicStream __is, CIceExchangeField __v)
    {
        // Fills the caller's instance if one is given and otherwise creates one; use the returned
        // reference.
        if(__v == null)
        {
            __v = new CIceExchangeField();
        }
        __v.__read(__is);
        return __v;
    }
    
    public String TradingDay;
    
    public String ExchangeID;
    
    public String ExchangeName;
    
    /**
     * Written in place of any null struct.
     */
    private static final CIceExchangeField __nullMarshalValue = new CIceExchangeField();

    /** @hidden */
    public static final long serialVersionUID = -1282447122L;
}
