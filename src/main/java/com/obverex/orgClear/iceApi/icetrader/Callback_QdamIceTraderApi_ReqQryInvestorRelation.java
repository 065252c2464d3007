/*
 * Abstract callback for asynchronous ReqQryInvestorRelation calls; subclasses supply the handlers,
 * while the final __completed delegates each finished result to QdamIceTraderApiPrxHelper for
 * processing.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderApi_ReqQryInvestorRelation extends IceInternal.TwowayCallback implements _Callback_QdamIceTraderApi_ReqQryInvestorRelation
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrxHelper.__ReqQryInvestorRelation_completed(this, __result);
    }
}
