/*
 * Keeps one CIceUserPasswordUpdateField in a mutable Ice Holder, whose value field a call can read
 * or replace.
 */
package com.obverex.orgClear.iceApi.icetrader;

import Ice.Holder;

public final class CIceUserPasswordUpdateFieldHolder extends Holder<CIceUserPasswordUpdateField>
{
    public CIceUserPasswordUpdateFieldHolder()
    {
    }

    public CIceUserPasswordUpdateFieldHolder(CIceUserPasswordUpdateField value)
    {
        super(value);
    }
}
