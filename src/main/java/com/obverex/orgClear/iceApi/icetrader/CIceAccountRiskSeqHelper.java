/*
 * Marshals CIceAccountRiskField arrays as a size followed by each element, and reads them back
 * into a freshly allocated array.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceAccountRiskSeqHelper
{
    public static void
    write(IceInternal.BasicStream __os, CIceAccountRiskField[] __v)
    {
        if(__v == null)
        {
            // A null array is written as size 0, so it arrives as an empty array, never null.
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.length);
            for(int __i0 = 0; __i0 < __v.length; __i0++)
            {
                // A null element goes out as the struct's defaults instance.
                CIceAccountRiskField.__write(__os, __v[__i0]);
            }
        }
    }
    
    public static CIceAccountRiskField[]
    read(IceInternal.BasicStream __is)
    {
        CIceAccountRiskField[] __v;
        // Each element needs at least 37 bytes: five strings of at least one size byte plus four
        // 8-byte doubles. The count is checked against the remaining bytes before allocation, so a
        // size the buffer cannot hold is rejected.
        final int __len0 = __is.readAndCheckSeqSize(37);
        __v = new CIceAccountRiskField[__len0];
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            // Array slots start null, so each element is a new instance.
            __v[__i0] = CIceAccountRiskField.__read(__is, __v[__i0]);
        }
        return __v;
    }
}
