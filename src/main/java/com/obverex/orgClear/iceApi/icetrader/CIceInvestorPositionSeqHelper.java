/*
 * Writes an array of position records as a size followed by each record in turn, and reads it
 * back.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceInvestorPositionSeqHelper
{
    public static void
    write(IceInternal.BasicStream __os, CIceInvestorPositionField[] __v)
    {
        if(__v == null)
        {
            // A null array is written as size zero, so the reader receives an empty array, never
            // null.
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.length);
            for(int __i0 = 0; __i0 < __v.length; __i0++)
            {
                CIceInvestorPositionField.__write(__os, __v[__i0]);
            }
        }
    }

    public static CIceInvestorPositionField[]
    read(IceInternal.BasicStream __is)
    {
        // 108 is the fewest bytes a record can take: 8 empty strings at one byte, 7 doubles at 8,
        // and 11 ints at 4 give 8+56+44. A size the remaining bytes cannot hold is rejected before
        // the array is allocated.
        final int __len0 = __is.readAndCheckSeqSize(108);
        CIceInvestorPositionField[] __v = new CIceInvestorPositionField[__len0];
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            __v[__i0] = CIceInvestorPositionField.__read(__is, __v[__i0]);
        }
        return __v;
    }
}
