/*
 * Box for one CIceQryInvestorFeeField so an Ice operation can return it through an out parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceQryInvestorFeeFieldHolder extends Ice.Holder<CIceQryInvestorFeeField>
{
    public CIceQryInvestorFeeFieldHolder()
    {
    }

    public CIceQryInvestorFeeFieldHolder(CIceQryInvestorFeeField value)
    {
        super(value);
    }
}
