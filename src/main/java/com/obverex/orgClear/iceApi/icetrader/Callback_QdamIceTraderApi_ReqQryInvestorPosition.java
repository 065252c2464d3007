/*
 * Abstract callback for asynchronous ReqQryInvestorPosition calls; subclasses supply the handlers,
 * while the final __completed delegates each finished result to QdamIceTraderApiPrxHelper for
 * processing.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderApi_ReqQryInvestorPosition extends IceInternal.TwowayCallback implements _Callback_QdamIceTraderApi_ReqQryInvestorPosition
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrxHelper.__ReqQryInvestorPosition_completed(this, __result);
    }
}
