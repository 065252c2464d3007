/*
 * Wraps a CIceInstrumentField array in an Ice.Holder so that a method can return it through a
 * parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Holder for QdamIceTrader.CIceInstrumentSeq.
 */
public final class CIceInstrumentSeqHolder extends Ice.Holder<CIceInstrumentField[]>
{
    public
    CIceInstrumentSeqHolder()
    {
    }

    public
    CIceInstrumentSeqHolder(CIceInstrumentField[] value)
    {
        super(value);
    }
}
