/*
 * Wraps one CIceUserLogoutField so a call can return it through an out-parameter; the no-arg form
 * holds no value.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Holder for a CIceUserLogoutField value.
 **/
public final class CIceUserLogoutFieldHolder extends Ice.Holder<CIceUserLogoutField>
{
    public
    CIceUserLogoutFieldHolder()
    {
    }

    public
    CIceUserLogoutFieldHolder(CIceUserLogoutField value)
    {
        super(value);
    }
}
