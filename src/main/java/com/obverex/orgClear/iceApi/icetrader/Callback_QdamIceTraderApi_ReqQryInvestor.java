/*
 * Abstract callback for asynchronous ReqQryInvestor calls; subclasses supply the handlers, while
 * the final __completed delegates each finished result to QdamIceTraderApiPrxHelper.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderApi_ReqQryInvestor extends IceInternal.TwowayCallback implements _Callback_QdamIceTraderApi_ReqQryInvestor
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrxHelper.__ReqQryInvestor_completed(this, __result);
    }
}
