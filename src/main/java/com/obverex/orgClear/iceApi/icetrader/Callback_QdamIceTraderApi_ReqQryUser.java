/*
 * Abstract callback for asynchronous ReqQryUser calls; subclasses supply handlers, and the final
 * __completed delegates each finished result to QdamIceTraderApiPrxHelper.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderApi_ReqQryUser extends IceInternal.TwowayCallback implements _Callback_QdamIceTraderApi_ReqQryUser
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrxHelper.__ReqQryUser_completed(this, __result);
    }
}
