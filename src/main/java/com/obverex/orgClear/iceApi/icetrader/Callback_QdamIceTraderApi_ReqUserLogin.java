/*
 * Abstract callback for asynchronous ReqUserLogin calls; subclasses supply the handlers, while the
 * final __completed delegates each finished result to QdamIceTraderApiPrxHelper.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderApi_ReqUserLogin extends IceInternal.TwowayCallback implements _Callback_QdamIceTraderApi_ReqUserLogin
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrxHelper.__ReqUserLogin_completed(this, __result);
    }
}
