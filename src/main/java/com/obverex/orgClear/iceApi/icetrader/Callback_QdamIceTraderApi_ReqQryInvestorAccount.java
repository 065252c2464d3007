/*
 * Abstract callback for asynchronous ReqQryInvestorAccount calls; subclasses supply the handlers,
 * while the final __completed delegates each finished result to QdamIceTraderApiPrxHelper for
 * processing.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderApi_ReqQryInvestorAccount extends IceInternal.TwowayCallback implements _Callback_QdamIceTraderApi_ReqQryInvestorAccount
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrxHelper.__ReqQryInvestorAccount_completed(this, __result);
    }
}
