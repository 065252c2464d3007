/*
 * Holds a QdamIceTraderSpi servant; Ice calls patch when an unmarshalled object arrives, and patch
 * stores it only after checking its type.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class QdamIceTraderSpiHolder extends Ice.ObjectHolderBase<QdamIceTraderSpi>
{
    public QdamIceTraderSpiHolder()
    {
    }

    public QdamIceTraderSpiHolder(QdamIceTraderSpi value)
    {
        this.value = value;
    }

    public void
    patch(Ice.Object v)
    {
        // Null is stored as is; any object of another type is rejected through
        // IceInternal.Ex.throwUOE, given the expected id from type().
        if(v == null || v instanceof QdamIceTraderSpi)
        {
            value = (QdamIceTraderSpi)v;
        }
        else
        {
            IceInternal.Ex.throwUOE(type(), v);
        }
    }

    public String
    type()
    {
        return _QdamIceTraderSpiDisp.ice_staticId();
    }
}
