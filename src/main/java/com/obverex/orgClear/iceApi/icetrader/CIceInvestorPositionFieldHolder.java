/*
 * Carries a CIceInvestorPositionField through an Ice.Holder so that an operation can return one
 * via an out parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceInvestorPositionFieldHolder extends Ice.Holder<CIceInvestorPositionField>
{
    public CIceInvestorPositionFieldHolder()
    {
    }

    public CIceInvestorPositionFieldHolder(CIceInvestorPositionField value)
    {
        super(value);
    }
}
