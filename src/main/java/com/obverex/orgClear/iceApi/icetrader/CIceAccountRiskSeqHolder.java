/*
 * Mutable box for a CIceAccountRiskField array, letting an Ice operation return the sequence
 * through an out parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceAccountRiskSeqHolder extends Ice.Holder<CIceAccountRiskField[]>
{
    public CIceAccountRiskSeqHolder()
    {
    }
    
    public CIceAccountRiskSeqHolder(CIceAccountRiskField[] value)
    {
        super(value);
    }
}
