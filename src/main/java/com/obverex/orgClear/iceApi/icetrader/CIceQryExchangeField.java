/*
 * Wraps a single ExchangeID string as a query record with value equality, hashing, shallow cloning
 * and Ice stream marshaling. The static __write sends the shared empty record for null, and the
 * static __read fills a passed object or a new one and returns it.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceQryExchangeField implements java.lang.Cloneable, java.io.Serializable
{
    /** <br>交易所代码 */
    public String ExchangeID;

    public CIceQryExchangeField()
    {
        this.ExchangeID      = "";
    }

    public CIceQryExchangeField(String ExchangeID)
    {
        this.ExchangeID      = ExchangeID;
    }

    @Override
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceQryExchangeField _r = null;
        if(rhs instanceof CIceQryExchangeField)
        {
            _r = (CIceQryExchangeField)rhs;
        }

        if(_r != null)
        {
            // True when both refer to the same string (both null included) or both are non-null
            // and equal, while null against a non-null value fails.
            if(this.ExchangeID != _r.ExchangeID && (this.ExchangeID == null || _r.ExchangeID == null || !this.ExchangeID.equals(_r.ExchangeID)))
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceQryExchangeField");
        __h = IceInternal.HashUtil.hashAdd(__h, this.ExchangeID);
        return __h;
    }

    @Override
    public CIceQryExchangeField clone()
    {
        CIceQryExchangeField c = null;
        try
        {
            // Object.clone copies the field reference, and sharing it is harmless because String
            // is immutable. The catch is unreachable since the class implements Cloneable.
            c = (CIceQryExchangeField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible

        }
        return c;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(this.ExchangeID);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.ExchangeID = __is.readString();
    }

    public static void __write(IceInternal.BasicStream __os, CIceQryExchangeField __v)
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

    public static CIceQryExchangeField __read(IceInternal.BasicStream __is, CIceQryExchangeField __v)
    {
        if(__v == null)
        {
            // Allocated only when the caller passes null, otherwise the caller's object is
            // overwritten in place, so callers should use the returned reference.
            __v = new CIceQryExchangeField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceQryExchangeField __nullMarshalValue = new CIceQryExchangeField();

    /** @hidden */
    public static final long serialVersionUID = 2020014071L;
}
