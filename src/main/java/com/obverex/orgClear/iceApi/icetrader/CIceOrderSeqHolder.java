/*
 * Boxes a CIceOrderField array in an Ice Holder so that an out parameter can carry a whole
 * sequence back.
 */
package com.obverex.orgClear.iceApi.icetrader;

import Ice.Holder;

public final class CIceOrderSeqHolder extends Holder<CIceOrderField[]>
{
    public
    CIceOrderSeqHolder()
    {
    }

    public
    CIceOrderSeqHolder(CIceOrderField[] value)
    {
        super(value);
    }
}
