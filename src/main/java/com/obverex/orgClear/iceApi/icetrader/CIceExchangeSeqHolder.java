package com.obverex.orgClear.iceApi.icetrader;

/**
 * Mutable box for a CIceExchangeField array, letting an Ice operation return it through an out
 * parameter.
 */
public final class CIceExchangeSeqHolder extends Ice.Holder<CIceExchangeField[]>
{
    public CIceExchangeSeqHolder()
    {
    }
    
    public CIceExchangeSeqHolder(CIceExchangeField[] value)
    {
        super(value);
    }
}
