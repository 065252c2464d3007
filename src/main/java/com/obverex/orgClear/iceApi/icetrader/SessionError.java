/*
 * Defines a user exception without data members that Ice sends to callers under its Slice type ID;
 * reading and writing handle one empty slice.
 */
package com.obverex.orgClear.iceApi.icetrader;

import Ice.UserException;

import IceInternal.BasicStream;

public class SessionError extends UserException
{
    public SessionError()
    {
    }

    public SessionError(Throwable __cause)
    {
        super(__cause);
    }

    @Override
    public String
    ice_name()
    {
        return "QdamIceTrader::SessionError";
    }

    protected void
    __writeImpl(BasicStream __os)
    {
        // -1 means no compact type ID, and true marks this as the last slice.
        __os.startWriteSlice("::QdamIceTrader::SessionError", -1, true);
        __os.endWriteSlice();
    }

    protected void
    __readImpl(BasicStream __is)
    {
        __is.startReadSlice();
        __is.endReadSlice();
    }

    public static final long serialVersionUID = 9500579L;
}
