/*
 * Holder subclass boxing one CIceQryInstrumentField so Ice calls can hand it back as an out
 * argument.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceQryInstrumentFieldHolder extends Ice.Holder<CIceQryInstrumentField>
{
    public CIceQryInstrumentFieldHolder()
    {
    }

    public CIceQryInstrumentFieldHolder(CIceQryInstrumentField value)
    {
        super(value);
    }
}
