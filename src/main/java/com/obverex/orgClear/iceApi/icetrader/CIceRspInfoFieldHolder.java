/*
 * Wraps a CIceRspInfoField in an Ice.Holder so a call can return one through a parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceRspInfoFieldHolder extends Ice.Holder<CIceRspInfoField>
{
    public
    CIceRspInfoFieldHolder()
    {
    }

    public
    CIceRspInfoFieldHolder(CIceRspInfoField value)
    {
        super(value);
    }
}
