/*
 * Abstract callback for asynchronous HeartBeat calls expecting a boolean result; its final
 * __completed routes each finished call to QdamIceTraderApiPrxHelper.
 */
package com.obverex.orgClear.iceApi.icetrader;

public abstract class Callback_QdamIceTraderApi_HeartBeat extends IceInternal.TwowayCallback implements Ice.TwowayCallbackBoolUE
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIceTraderApiPrxHelper.__HeartBeat_completed(this, __result);
    }
}
