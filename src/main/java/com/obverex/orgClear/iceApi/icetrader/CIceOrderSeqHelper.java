/*
 * Writes an array of CIceOrderField as its size followed by each element, and reads it back the
 * same way. A null array is written as size zero and reads back as an empty array. Each null
 * element is sent as a default record, and every element read is freshly allocated.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceOrderSeqHelper
{
    public static void
    write(IceInternal.BasicStream __os, CIceOrderField[] __v)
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
                CIceOrderField.__write(__os, __v[__i0]);
            }
        }
    }

    public static CIceOrderField[]
    read(IceInternal.BasicStream __is)
    {
        final int __len0 = __is.readAndCheckSeqSize(123);
        CIceOrderField[] __v = new CIceOrderField[__len0];
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            __v[__i0] = CIceOrderField.__read(__is, __v[__i0]);
        }
        return __v;
    }
}
