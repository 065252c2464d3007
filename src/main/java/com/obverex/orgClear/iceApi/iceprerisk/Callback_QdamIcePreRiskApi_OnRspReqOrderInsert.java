/*
 * Base for asynchronous OnRspReqOrderInsert callbacks; that operation returns no value.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

public abstract class Callback_QdamIcePreRiskApi_OnRspReqOrderInsert extends Ice.OnewayCallback
{
}
