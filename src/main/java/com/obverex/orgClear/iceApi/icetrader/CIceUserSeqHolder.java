/*
 * Mutable Ice Holder for a CIceUserField array, the sequence type CIceUserSeqHelper encodes.
 */
package com.obverex.orgClear.iceApi.icetrader;

import Ice.Holder;

public final class CIceUserSeqHolder extends Holder<CIceUserField[]>
{
    public CIceUserSeqHolder()
    {
    }

    public CIceUserSeqHolder(CIceUserField[] value)
    {
        super(value);
    }
}
