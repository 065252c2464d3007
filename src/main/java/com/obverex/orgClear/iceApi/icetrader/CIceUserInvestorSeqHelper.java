/*
 * Sends and receives arrays of CIceUserInvestorField as a count followed by each record in turn.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Helper class for marshaling/unmarshaling CIceUserInvestorSeq.
 **/
public final class CIceUserInvestorSeqHelper
{
    public static void
    write(IceInternal.BasicStream __os, CIceUserInvestorField[] __v)
    {
        if(__v == null)
        {
            // A null array is written with count zero, so it reads back as an empty array, never
            // null.
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.length);
            for(int __i0 = 0; __i0 < __v.length; __i0++)
            {
                CIceUserInvestorField.__write(__os, __v[__i0]);
            }
        }
    }

    public static CIceUserInvestorField[]
    read(IceInternal.BasicStream __is)
    {
        CIceUserInvestorField[] __v;
        // The stream checks the count against its remaining data before the array is allocated;
        // each new slot is null, so every element read makes a fresh record.
        final int __len0 = __is.readAndCheckSeqSize(7);
        __v = new CIceUserInvestorField[__len0];
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            __v[__i0] = CIceUserInvestorField.__read(__is, __v[__i0]);
        }
        return __v;
    }
}
