/*
 * A mutable Ice holder for a CIceMaxVolumeField array, used for out-parameter passing.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceMaxVolumeSeqHolder extends Ice.Holder<CIceMaxVolumeField[]>
{
    public CIceMaxVolumeSeqHolder()
    {
    }

    public CIceMaxVolumeSeqHolder(CIceMaxVolumeField[] value)
    {
        super(value);
    }
}
