/*
 * Abstract callback for asynchronous ReqQryInvestorMargin calls; subclasses supply the handlers,
 * while the final __completed delegates each finished result to QdamIceTraderApiPrxHelper for
 * processing.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderApi_ReqQryInvestorMargin extends IceInternal.TwowayCallback implements _Callback_QdamIceTraderApi_ReqQryInvestorMargin
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrxHelper.__ReqQryInvestorMargin_completed(this, __result);
    }
}
