/*
 * Abstract callback for asynchronous ReqOrderAction calls returning one CIceRspInfoField; the
 * final __completed hands finished results to QdamIceTraderApiPrxHelper.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderApi_ReqOrderAction extends IceInternal.TwowayCallback implements Ice.TwowayCallbackArg1UE<CIceRspInfoField>
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrxHelper.__ReqOrderAction_completed(this, __result);
    }
}
