/*
 * Wraps an array of margin records in an Ice.Holder for use as an out parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceInvestorMarginSeqHolder extends Ice.Holder<CIceInvestorMarginField[]>
{
    public CIceInvestorMarginSeqHolder()
    {
    }

    public CIceInvestorMarginSeqHolder(CIceInvestorMarginField[] value)
    {
        super(value);
    }
}
