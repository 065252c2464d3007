/*
 * Carries a CIceInvestorField array through an Ice.Holder for out parameters.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceInvestorSeqHolder extends Ice.Holder<CIceInvestorField[]>
{
    public CIceInvestorSeqHolder()
    {
    }

    public CIceInvestorSeqHolder(CIceInvestorField[] value)
    {
        super(value);
    }
}
