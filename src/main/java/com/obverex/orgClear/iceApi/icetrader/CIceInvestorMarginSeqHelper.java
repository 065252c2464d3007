/*
 * Writes and reads an array of margin records as a count followed by each record in turn.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceInvestorMarginSeqHelper
{
    /**
     * A null array is written as count 0, so it comes back as an empty array; null elements go out
     * as default records.
     */
    public static void write(IceInternal.BasicStream __os, CIceInvestorMarginField[] __v)
    {
        if(__v == null)
        {
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.length);
            for(int __i0 = 0; __i0 < __v.length; __i0++)
            {
                CIceInvestorMarginField.__write(__os, __v[__i0]);
            }
        }
    }

    public static CIceInvestorMarginField[]  read(IceInternal.BasicStream __is)
    {
        CIceInvestorMarginField[] __v;
        // The stream checks the count before it sizes the array.
        final int __len0 = __is.readAndCheckSeqSize(37);
        __v = new CIceInvestorMarginField[__len0];
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            // Each slot starts null, so __read allocates a new record for every element.
            __v[__i0] = CIceInvestorMarginField.__read(__is, __v[__i0]);
        }
        return __v;
    }
}
