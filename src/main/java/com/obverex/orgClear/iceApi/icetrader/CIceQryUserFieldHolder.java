/*
 * Wraps a CIceQryUserField in an Ice.Holder so a call can return one through a parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceQryUserFieldHolder extends Ice.Holder<CIceQryUserField>
{
    public
    CIceQryUserFieldHolder()
    {
    }

    public
    CIceQryUserFieldHolder(CIceQryUserField value)
    {
        super(value);
    }
}
