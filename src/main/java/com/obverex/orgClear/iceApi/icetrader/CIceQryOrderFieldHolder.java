/*
 * Wraps a CIceQryOrderField in an Ice.Holder so a call can return one through a parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceQryOrderFieldHolder extends Ice.Holder<CIceQryOrderField>
{
    public
    CIceQryOrderFieldHolder()
    {
    }

    public
    CIceQryOrderFieldHolder(CIceQryOrderField value)
    {
        super(value);
    }
}
