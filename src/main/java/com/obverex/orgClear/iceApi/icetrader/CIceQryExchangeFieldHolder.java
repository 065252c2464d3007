/*
 * Ice.Holder for CIceQryExchangeField, letting an operation return the record through an out
 * parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceQryExchangeFieldHolder extends Ice.Holder<CIceQryExchangeField>
{
    public CIceQryExchangeFieldHolder()
    {
    }

    public CIceQryExchangeFieldHolder(CIceQryExchangeField value)
    {
        super(value);
    }
}
