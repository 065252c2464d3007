/*
 * Abstract callback for asynchronous ReqQryExchange calls; subclasses supply the handlers, while
 * the final __completed delegates each finished result to QdamIceTraderApiPrxHelper.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderApi_ReqQryExchange extends IceInternal.TwowayCallback implements _Callback_QdamIceTraderApi_ReqQryExchange
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrxHelper.__ReqQryExchange_completed(this, __result);
    }
}
