/*
 * The same asynchronous servant contract as the Current-taking variant, but without the per-call
 * Current argument.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

public interface _QdamIcePreRiskApiOperationsNC
{
	void ReqOrderInsert_async(AMD_QdamIcePreRiskApi_ReqOrderInsert __cb, int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder);

	void OnRspReqOrderInsert_async(AMD_QdamIcePreRiskApi_OnRspReqOrderInsert __cb, int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo);
}
