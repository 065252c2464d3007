/*
 * Wraps a single CIceInstrumentField in an Ice.Holder so that a method can pass a value back
 * through a parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Holder for QdamIceTrader.CIceInstrumentField.
 */
public final class CIceInstrumentFieldHolder extends Ice.Holder<CIceInstrumentField>
{
    public
    CIceInstrumentFieldHolder()
    {
    }

    public
    CIceInstrumentFieldHolder(CIceInstrumentField value)
    {
        super(value);
    }
}
