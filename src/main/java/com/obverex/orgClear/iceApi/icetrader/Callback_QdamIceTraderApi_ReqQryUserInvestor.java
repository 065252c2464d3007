/*
 * Abstract callback for asynchronous ReqQryUserInvestor calls; subclasses supply the handlers,
 * while the final __completed delegates each finished result to QdamIceTraderApiPrxHelper.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderApi_ReqQryUserInvestor extends IceInternal.TwowayCallback implements _Callback_QdamIceTraderApi_ReqQryUserInvestor
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrxHelper.__ReqQryUserInvestor_completed(this, __result);
    }
}
