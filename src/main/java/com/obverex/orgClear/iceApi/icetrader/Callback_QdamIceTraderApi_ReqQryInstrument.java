/*
 * Abstract callback for asynchronous ReqQryInstrument calls; subclasses supply the handlers, while
 * the final __completed delegates each finished result to QdamIceTraderApiPrxHelper.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderApi_ReqQryInstrument extends IceInternal.TwowayCallback implements _Callback_QdamIceTraderApi_ReqQryInstrument
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrxHelper.__ReqQryInstrument_completed(this, __result);
    }
}
