/*
 * Carries a CIceInvestorRelationField through an Ice.Holder, for use as an out parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceInvestorRelationFieldHolder extends Ice.Holder<CIceInvestorRelationField>
{
    public CIceInvestorRelationFieldHolder()
    {
    }

    public CIceInvestorRelationFieldHolder(CIceInvestorRelationField value)
    {
        super(value);
    }
}
