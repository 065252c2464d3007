/*
 * Wraps an array of CIceInvestorAccountField in an Ice.Holder so a call can return it through a
 * parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceInvestorAccountSeqHolder extends Ice.Holder<CIceInvestorAccountField[]>
{
    public
    CIceInvestorAccountSeqHolder()
    {
    }

    public
    CIceInvestorAccountSeqHolder(CIceInvestorAccountField[] value)
    {
        super(value);
    }
}
