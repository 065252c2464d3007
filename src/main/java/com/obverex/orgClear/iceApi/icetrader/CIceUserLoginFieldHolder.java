/*
 * Wraps one CIceUserLoginField so a call can return it through an out-parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Holder for a CIceUserLoginField value.
 **/
public final class CIceUserLoginFieldHolder extends Ice.Holder<CIceUserLoginField>
{
    public
    CIceUserLoginFieldHolder()
    {
    }

    public
    CIceUserLoginFieldHolder(CIceUserLoginField value)
    {
        super(value);
    }
}
