/*
 * Wraps one CIceInvestorFeeField in an Ice.Holder so a call can hand it back through a parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceInvestorFeeFieldHolder extends Ice.Holder<CIceInvestorFeeField>
{
    public
    CIceInvestorFeeFieldHolder()
    {
    }

    public
    CIceInvestorFeeFieldHolder(CIceInvestorFeeField value)
    {
        super(value);
    }
}
