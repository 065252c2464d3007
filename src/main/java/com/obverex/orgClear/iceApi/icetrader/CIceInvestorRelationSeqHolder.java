/*
 * Carries an array of relation records through an Ice.Holder, for use as an out parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceInvestorRelationSeqHolder extends Ice.Holder<CIceInvestorRelationField[]>
{
    public CIceInvestorRelationSeqHolder()
    {
    }

    public CIceInvestorRelationSeqHolder(CIceInvestorRelationField[] value)
    {
        super(value);
    }
}
