/*
 * Carries an array of position records through an Ice.Holder, for use as an out parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceInvestorPositionSeqHolder extends Ice.Holder<CIceInvestorPositionField[]>
{
    public CIceInvestorPositionSeqHolder()
    {
    }

    public CIceInvestorPositionSeqHolder(CIceInvestorPositionField[] value)
    {
        super(value);
    }
}
