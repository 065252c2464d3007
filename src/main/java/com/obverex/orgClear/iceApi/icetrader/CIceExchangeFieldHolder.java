package com.obverex.orgClear.iceApi.icetrader;

/**
 * Mutable box for one CIceExchangeField, letting an Ice operation return it through an out
 * parameter.
 */
public final class CIceExchangeFieldHolder extends Ice.Holder<CIceExchangeField>
{
    public CIceExchangeFieldHolder()
    {
    }
    
    public CIceExchangeFieldHolder(CIceExchangeField value)
    {
        super(value);
    }
}
