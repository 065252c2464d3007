/*
 * Abstract callback for asynchronous ReqQryAccountRisk calls; subclasses supply the handlers,
 * while the final __completed delegates each finished result to QdamIceTraderApiPrxHelper.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderApi_ReqQryAccountRisk extends IceInternal.TwowayCallback implements _Callback_QdamIceTraderApi_ReqQryAccountRisk
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrxHelper.__ReqQryAccountRisk_completed(this, __result);
    }
}
