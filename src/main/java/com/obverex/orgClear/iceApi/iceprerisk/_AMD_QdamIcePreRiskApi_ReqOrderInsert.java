/*
 * Server-side reply handle for an asynchronous ReqOrderInsert dispatch. ice_response encodes
 * RspInfo as the single out value and sends it, but only when __validateResponse accepts the
 * response.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

import Ice.FormatType;
import Ice.LocalException;

import IceInternal.BasicStream;
import IceInternal.Incoming;
import IceInternal.IncomingAsync;

final class _AMD_QdamIcePreRiskApi_ReqOrderInsert extends IncomingAsync implements AMD_QdamIcePreRiskApi_ReqOrderInsert
{
	public _AMD_QdamIcePreRiskApi_ReqOrderInsert(Incoming in)
	{
		super(in);
	}

	@Override
	public void ice_response(CIceRspInfoField RspInfo)
	{
		if(__validateResponse(true))
		{
			try
			{
				BasicStream __os = __startWriteParams(FormatType.DefaultFormat);
				CIceRspInfoField.__write(__os, RspInfo);
				__endWriteParams(true);
			}
			catch(LocalException __ex)
			{
				__exception(__ex);
				return;
			}
			__response();
		}
	}
}
