/*
 * Mutable holder for a CIceInputOrderField, created empty or preset, used for Ice out-parameters.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceInputOrderFieldHolder extends Ice.Holder<CIceInputOrderField>
{
    public
    CIceInputOrderFieldHolder()
    {
    }

    public
    CIceInputOrderFieldHolder(CIceInputOrderField value)
    {
        super(value);
    }
}
