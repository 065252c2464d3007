/*
 * Empty Ice.OnewayCallback base for asynchronous oneway OnRtnOrder invocations.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderSpi_OnRtnOrder extends Ice.OnewayCallback
{
}
