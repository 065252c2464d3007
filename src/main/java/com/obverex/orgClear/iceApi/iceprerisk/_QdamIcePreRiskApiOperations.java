/*
 * Servant-side contract for both operations in asynchronous dispatch form. Each method receives a
 * reply callback, the request arguments, and the Current dispatch information.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

import Ice.Current;

public interface _QdamIcePreRiskApiOperations
{
	void ReqOrderInsert_async(AMD_QdamIcePreRiskApi_ReqOrderInsert __cb, int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, Current __current);

	void OnRspReqOrderInsert_async(AMD_QdamIcePreRiskApi_OnRspReqOrderInsert __cb, int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, Current __current);
}
