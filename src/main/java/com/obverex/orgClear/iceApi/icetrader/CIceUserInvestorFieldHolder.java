/*
 * Wraps one CIceUserInvestorField so a call can return it through an out-parameter; the no-arg
 * form holds no value.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Holder for a CIceUserInvestorField value.
 **/
public final class CIceUserInvestorFieldHolder extends Ice.Holder<CIceUserInvestorField>
{
    public
    CIceUserInvestorFieldHolder()
    {
    }

    public
    CIceUserInvestorFieldHolder(CIceUserInvestorField value)
    {
        super(value);
    }
}
