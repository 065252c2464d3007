/*
 * Writes and reads arrays of CIceInvestorFeeField as an Ice sequence: a size, then each element
 * through the record's static __write and __read.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceInvestorFeeSeqHelper
{
    public static void
    write(IceInternal.BasicStream __os, CIceInvestorFeeField[] __v)
    {
        if(__v == null)
        {
            // A null array is sent as size 0 and therefore reads back as an empty array.
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.length);
            for(int __i0 = 0; __i0 < __v.length; __i0++)
            {
                CIceInvestorFeeField.__write(__os, __v[__i0]);
            }
        }
    }

    public static CIceInvestorFeeField[]
    read(IceInternal.BasicStream __is)
    {
        // 52 equals the smallest encoding of one record: 6 doubles of 8 bytes plus 4 strings of at
        // least one byte each, checked before allocating.
        final int __len0 = __is.readAndCheckSeqSize(52);
        CIceInvestorFeeField[] __v = new CIceInvestorFeeField[__len0];
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            __v[__i0] = CIceInvestorFeeField.__read(__is, __v[__i0]);
        }
        return __v;
    }
}
