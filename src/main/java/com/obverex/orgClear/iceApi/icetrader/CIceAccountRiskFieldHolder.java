/*
 * Mutable box for one CIceAccountRiskField, letting an Ice operation hand the struct back through
 * an out parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceAccountRiskFieldHolder extends Ice.Holder<CIceAccountRiskField>
{
    public CIceAccountRiskFieldHolder()
    {
    }
    
    public CIceAccountRiskFieldHolder(CIceAccountRiskField value)
    {
        super(value);
    }
}
