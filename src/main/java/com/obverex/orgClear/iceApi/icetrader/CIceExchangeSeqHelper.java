/*
 * Writes CIceExchangeField arrays as a count followed by each element, and reads them into a fresh
 * array.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceExchangeSeqHelper
{
    public static void
    write(IceInternal.BasicStream __os, CIceExchangeField[] __v)
    {
        if(__v == null)
        {
            // A null array becomes size 0 and is read back as an empty array.
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.length);
            for(int __i0 = 0; __i0 < __v.length; __i0++)
            {
                CIceExchangeField.__write(__os, __v[__i0]);
            }
        }
    }
    
    public static CIceExchangeField[]
    read(IceInternal.BasicStream __is)
    {
        CIceExchangeField[] __v;
        // Each element needs at least 3 bytes, one size byte for each of the three strings, so the
        // count is checked against the remaining stream before allocation.
        final int __len0 = __is.readAndCheckSeqSize(3);
        __v = new CIceExchangeField[__len0];
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            __v[__i0] = CIceExchangeField.__read(__is, __v[__i0]);
        }
        return __v;
    }
}
