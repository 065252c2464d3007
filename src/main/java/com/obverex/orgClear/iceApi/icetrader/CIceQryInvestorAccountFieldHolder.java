/*
 * Ice.Holder specialised for CIceQryInvestorAccountField, used to carry the record back out of an
 * operation as an out parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceQryInvestorAccountFieldHolder extends Ice.Holder<CIceQryInvestorAccountField>
{
    public CIceQryInvestorAccountFieldHolder()
    {
    }

    public CIceQryInvestorAccountFieldHolder(CIceQryInvestorAccountField value)
    {
        super(value);
    }
}
