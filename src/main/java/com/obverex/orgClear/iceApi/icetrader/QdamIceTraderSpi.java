/*
 * Servant interface joining Ice.Object with both operation interfaces, and fixing the Ice type id
 * servants report.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface QdamIceTraderSpi extends Ice.Object, _QdamIceTraderSpiOperations, _QdamIceTraderSpiOperationsNC
{
    public final static String ice_staticId = "::QdamIceTrader::QdamIceTraderSpi";
    public final static long serialVersionUID = 1159194167;
}
