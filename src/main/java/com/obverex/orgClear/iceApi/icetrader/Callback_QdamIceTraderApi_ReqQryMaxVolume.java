/*
 * Abstract callback for asynchronous ReqQryMaxVolume calls; subclasses supply the handlers, while
 * the final __completed delegates each finished result to QdamIceTraderApiPrxHelper.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderApi_ReqQryMaxVolume extends IceInternal.TwowayCallback implements _Callback_QdamIceTraderApi_ReqQryMaxVolume
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrxHelper.__ReqQryMaxVolume_completed(this, __result);
    }
}
