/*
 * Plain mutable box for one QdamIceTraderApiPrx proxy; value stays null until set.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class QdamIceTraderApiPrxHolder
{
    public QdamIceTraderApiPrxHolder()
    {
    }

    public QdamIceTraderApiPrxHolder(QdamIceTraderApiPrx value)
    {
        this.value = value;
    }

    public QdamIceTraderApiPrx value;
}
