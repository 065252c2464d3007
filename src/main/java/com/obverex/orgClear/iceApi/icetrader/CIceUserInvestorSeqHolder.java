/*
 * Wraps a CIceUserInvestorField array so a call can return the whole sequence through an
 * out-parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Holder for a CIceUserInvestorSeq value.
 **/
public final class CIceUserInvestorSeqHolder extends Ice.Holder<CIceUserInvestorField[]>
{
    public
    CIceUserInvestorSeqHolder()
    {
    }

    public
    CIceUserInvestorSeqHolder(CIceUserInvestorField[] value)
    {
        super(value);
    }
}
