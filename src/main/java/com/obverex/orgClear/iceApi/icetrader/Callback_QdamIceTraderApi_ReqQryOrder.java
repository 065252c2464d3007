/*
 * Abstract callback for asynchronous ReqQryOrder calls; subclasses supply the handlers, while the
 * final __completed delegates each finished result to QdamIceTraderApiPrxHelper.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderApi_ReqQryOrder extends IceInternal.TwowayCallback implements _Callback_QdamIceTraderApi_ReqQryOrder
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrxHelper.__ReqQryOrder_completed(this, __result);
    }
}
