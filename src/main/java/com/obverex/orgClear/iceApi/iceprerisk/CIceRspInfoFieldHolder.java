/*
 * Out-parameter box: the synchronous ReqOrderInsert stores its CIceRspInfoField reply in its
 * value.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

public final class CIceRspInfoFieldHolder extends Ice.Holder<CIceRspInfoField>
{
    public CIceRspInfoFieldHolder()
    {
    }

    public CIceRspInfoFieldHolder(CIceRspInfoField value)
    {
        super(value);
    }
}
