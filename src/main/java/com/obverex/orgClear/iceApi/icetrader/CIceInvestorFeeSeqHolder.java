/*
 * Wraps an array of CIceInvestorFeeField in an Ice.Holder for return through a parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceInvestorFeeSeqHolder extends Ice.Holder<CIceInvestorFeeField[]>
{
    public
    CIceInvestorFeeSeqHolder()
    {
    }

    public
    CIceInvestorFeeSeqHolder(CIceInvestorFeeField[] value)
    {
        super(value);
    }
}
