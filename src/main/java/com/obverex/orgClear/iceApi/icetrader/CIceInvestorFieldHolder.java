/*
 * Wraps one CIceInvestorField in an Ice.Holder so it can travel as an out parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceInvestorFieldHolder extends Ice.Holder<CIceInvestorField>
{
    public CIceInvestorFieldHolder()
    {
    }

    public CIceInvestorFieldHolder(CIceInvestorField value)
    {
        super(value);
    }
}
