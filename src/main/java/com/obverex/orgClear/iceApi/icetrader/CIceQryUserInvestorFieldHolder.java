/*
 * Wraps a CIceQryUserInvestorField in an Ice.Holder so a call can return one through a parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceQryUserInvestorFieldHolder extends Ice.Holder<CIceQryUserInvestorField>
{
    public
    CIceQryUserInvestorFieldHolder()
    {
    }

    public
    CIceQryUserInvestorFieldHolder(CIceQryUserInvestorField value)
    {
        super(value);
    }
}
