/*
 * Completes an asynchronously dispatched exchange query, replying with the exchange array and the
 * response info, or with a SessionError or other failure raised through ice_exception.
 */
package com.obverex.orgClear.iceApi.icetrader;

import Ice.FormatType;
import Ice.LocalException;

import IceInternal.BasicStream;
import IceInternal.Incoming;
import IceInternal.IncomingAsync;

final class _AMD_QdamIceTraderApi_ReqQryExchange extends IncomingAsync implements AMD_QdamIceTraderApi_ReqQryExchange
{
    public _AMD_QdamIceTraderApi_ReqQryExchange(Incoming in)
    {
        super(in);
    }

    @Override
    public void
    ice_response(CIceExchangeField[] Exchanges, CIceRspInfoField RspInfo)
    {
        if(__validateResponse(true))
        {
            try
            {
                BasicStream __os = __startWriteParams(FormatType.DefaultFormat);
                // Exchanges must precede RspInfo in the stream because the client reads them in
                // that order.
                CIceExchangeSeqHelper.write(__os, Exchanges);
                CIceRspInfoField.__write(__os, RspInfo);
                __endWriteParams(true);
            }
            catch(LocalException __ex)
            {
                // A failed write turns into an error reply, and returning stops __response from
                // sending the partial stream.
                __exception(__ex);
                return;
            }
            __response();
        }
    }

    @Override
    public void
    ice_exception(java.lang.Exception __ex)
    {
        try
        {
            // The catch clauses pick the reply kind by exception type: a SessionError becomes a
            // user exception reply, and anything else uses the base class path.
            throw __ex;
        }
        catch(SessionError __usrEx)
        {
            if(__validateResponse(false))
            {
                __writeUserException(__usrEx, FormatType.DefaultFormat);
                __response();
            }
        }
        catch(java.lang.Exception __ex1)
        {
            super.ice_exception(__ex1);
        }
    }
}
