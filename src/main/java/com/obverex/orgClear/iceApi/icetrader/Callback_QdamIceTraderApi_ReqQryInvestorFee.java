/*
 * Abstract callback for asynchronous ReqQryInvestorFee calls; subclasses supply the handlers,
 * while the final __completed delegates each finished result to QdamIceTraderApiPrxHelper.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderApi_ReqQryInvestorFee extends IceInternal.TwowayCallback implements _Callback_QdamIceTraderApi_ReqQryInvestorFee
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrxHelper.__ReqQryInvestorFee_completed(this, __result);
    }
}
