/*
 * Boxes a CIceOrderField in an Ice Holder so that an out parameter can carry one back to the
 * caller.
 */
package com.obverex.orgClear.iceApi.icetrader;

import Ice.Holder;

public final class CIceOrderFieldHolder extends Holder<CIceOrderField>
{
    public
    CIceOrderFieldHolder()
    {
    }

    public
    CIceOrderFieldHolder(CIceOrderField value)
    {
        super(value);
    }
}
