/*
 * Ice.Holder carrying a CIceQryInvestorField, for returning the record as an out parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceQryInvestorFieldHolder extends Ice.Holder<CIceQryInvestorField>
{
    public CIceQryInvestorFieldHolder()
    {
    }

    public CIceQryInvestorFieldHolder(CIceQryInvestorField value)
    {
        super(value);
    }
}
