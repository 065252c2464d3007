/*
 * Server-side reply handle for an asynchronous OnRspReqOrderInsert dispatch. ice_response sends an
 * empty success reply, but only when __validateResponse accepts it.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

import IceInternal.Incoming;
import IceInternal.IncomingAsync;

final class _AMD_QdamIcePreRiskApi_OnRspReqOrderInsert extends IncomingAsync implements AMD_QdamIcePreRiskApi_OnRspReqOrderInsert
{
	public _AMD_QdamIcePreRiskApi_OnRspReqOrderInsert(Incoming in)
	{
		super(in);
	}

	@Override
	public void ice_response()
	{
		if(__validateResponse(true))
		{
			__writeEmptyParams();
			__response();
		}
	}
}
