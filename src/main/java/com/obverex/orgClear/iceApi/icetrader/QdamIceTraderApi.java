/*
 * Servant interface joining Ice.Object with both operation interfaces, and fixing the Ice type id
 * servants report.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface QdamIceTraderApi extends Ice.Object, _QdamIceTraderApiOperations, _QdamIceTraderApiOperationsNC
{
    public final static String ice_staticId = "::QdamIceTrader::QdamIceTraderApi";
    public final static long serialVersionUID = 97684773;
}
