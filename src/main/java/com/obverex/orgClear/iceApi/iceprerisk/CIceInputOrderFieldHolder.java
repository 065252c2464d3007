/*
 * Mutable box that lets an Ice operation hand back a CIceInputOrderField through an argument.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

public final class CIceInputOrderFieldHolder extends Ice.Holder<CIceInputOrderField>
{
    public CIceInputOrderFieldHolder()
    {
    }

    public CIceInputOrderFieldHolder(CIceInputOrderField value)
    {
        super(value);
    }
}
