/*
 * Wraps one CIceQryAccountRiskField in an Ice.Holder so an operation can pass it back as an out
 * value.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceQryAccountRiskFieldHolder extends Ice.Holder<CIceQryAccountRiskField>
{
    public CIceQryAccountRiskFieldHolder()
    {
    }

    public CIceQryAccountRiskFieldHolder(CIceQryAccountRiskField value)
    {
        super(value);
    }
}
