/*
 * Wraps one CIceInvestorMarginField in an Ice.Holder so it can be returned through an out
 * parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceInvestorMarginFieldHolder extends Ice.Holder<CIceInvestorMarginField>
{
    public CIceInvestorMarginFieldHolder()
    {
    }

    public CIceInvestorMarginFieldHolder(CIceInvestorMarginField value)
    {
        super(value);
    }
}
