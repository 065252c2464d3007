/*
 * A mutable Ice holder for one CIceMaxVolumeField, used for out-parameter passing.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceMaxVolumeFieldHolder extends Ice.Holder<CIceMaxVolumeField>
{
    public CIceMaxVolumeFieldHolder()
    {
    }

    public CIceMaxVolumeFieldHolder(CIceMaxVolumeField value)
    {
        super(value);
    }
}
