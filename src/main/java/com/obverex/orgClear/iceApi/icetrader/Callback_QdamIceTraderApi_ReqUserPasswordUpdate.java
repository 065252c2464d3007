/*
 * Abstract callback for asynchronous ReqUserPasswordUpdate calls returning one CIceRspInfoField;
 * the final __completed hands each finished result to QdamIceTraderApiPrxHelper.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderApi_ReqUserPasswordUpdate extends IceInternal.TwowayCallback implements Ice.TwowayCallbackArg1UE<CIceRspInfoField>
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrxHelper.__ReqUserPasswordUpdate_completed(this, __result);
    }
}
