/*
 * Ice Holder for CIceQryMaxVolumeField, used to pass the value back through a parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

import Ice.Holder;

public final class CIceQryMaxVolumeFieldHolder extends Holder<CIceQryMaxVolumeField>
{
    public CIceQryMaxVolumeFieldHolder()
    {
    }

    public CIceQryMaxVolumeFieldHolder(CIceQryMaxVolumeField value)
    {
        super(value);
    }
}
