/*
 * Base for typed asynchronous ReqOrderInsert callbacks. Completion is forwarded to
 * QdamIcePreRiskApiPrxHelper.__ReqOrderInsert_completed, and the reply type is CIceRspInfoField.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

public abstract class Callback_QdamIcePreRiskApi_ReqOrderInsert extends IceInternal.TwowayCallback implements Ice.TwowayCallbackArg1<CIceRspInfoField>
{
    public final void __completed(Ice.AsyncResult __result)
    {
        QdamIcePreRiskApiPrxHelper.__ReqOrderInsert_completed(this, __result);
    }
}
