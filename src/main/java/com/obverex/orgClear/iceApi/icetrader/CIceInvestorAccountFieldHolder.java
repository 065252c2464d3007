/*
 * Wraps one CIceInvestorAccountField in an Ice.Holder so a call can hand it back through a
 * parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceInvestorAccountFieldHolder extends Ice.Holder<CIceInvestorAccountField>
{
    public
    CIceInvestorAccountFieldHolder()
    {
    }

    public
    CIceInvestorAccountFieldHolder(CIceInvestorAccountField value)
    {
        super(value);
    }
}
