/*
 * Wraps a CIceQryTradeField in an Ice.Holder so a call can return one through a parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceQryTradeFieldHolder extends Ice.Holder<CIceQryTradeField>
{
    public
    CIceQryTradeFieldHolder()
    {
    }

    public
    CIceQryTradeFieldHolder(CIceQryTradeField value)
    {
        super(value);
    }
}
