/*
 * Writes an array of CIceInvestorField records as a size and then each record, and reads them back
 * the same way.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceInvestorSeqHelper
{
    public static void
    write(IceInternal.BasicStream __os, CIceInvestorField[] __v)
    {
        if(__v == null)
        {
            // A null array is written as size zero, so it comes back as an empty array.
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.length);
            for(int __i0 = 0; __i0 < __v.length; __i0++)
            {
                CIceInvestorField.__write(__os, __v[__i0]);
            }
        }
    }

    public static CIceInvestorField[]
    read(IceInternal.BasicStream __is)
    {
        // 33 is passed as the minimum bytes per record, so the size is checked against the
        // remaining bytes before the array is allocated.
        final int __len0 = __is.readAndCheckSeqSize(33);
        CIceInvestorField[] __v = new CIceInvestorField[__len0];
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            // Each slot starts null, so the static __read creates a new record for every element.
            __v[__i0] = CIceInvestorField.__read(__is, __v[__i0]);
        }
        return __v;
    }
}
