/*
 * Wraps a QdamIceTraderSpiPrx in a public mutable field so it can act as an out parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class QdamIceTraderSpiPrxHolder
{
    public QdamIceTraderSpiPrxHolder()
    {
    }

    public QdamIceTraderSpiPrxHolder(QdamIceTraderSpiPrx value)
    {
        this.value = value;
    }

    public QdamIceTraderSpiPrx value;
}
