/*
 * Abstract callback for asynchronous ReqQryTrade calls; subclasses supply the handlers, while the
 * final __completed delegates each finished result to QdamIceTraderApiPrxHelper.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderApi_ReqQryTrade extends IceInternal.TwowayCallback implements _Callback_QdamIceTraderApi_ReqQryTrade
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrxHelper.__ReqQryTrade_completed(this, __result);
    }
}
