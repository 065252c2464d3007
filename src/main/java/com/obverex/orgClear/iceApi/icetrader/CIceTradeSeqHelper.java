/*
 * Marshals CIceTradeField arrays as an element count followed by each element, delegating every
 * element to CIceTradeField's static __write and __read.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceTradeSeqHelper
{
    public static void write(IceInternal.BasicStream __os, CIceTradeField[] __v)
    {
        if(__v == null)
        {
            // A null array is written as count 0, so it reads back as an empty array rather than
            // null.
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.length);
            for(int __i0 = 0; __i0 < __v.length; __i0++)
            {
                // A null element is written as the default record and comes back as empty strings
                // and zeros.
                CIceTradeField.__write(__os, __v[__i0]);
            }
        }
    }

    public static CIceTradeField[] read(IceInternal.BasicStream __is)
    {
        CIceTradeField[] __v;
        // 38 is the smallest encoded size of one element as __write lays it out: 18 strings of at
        // least one size byte, two 8-byte doubles and one 4-byte int. The stream uses it to reject
        // a count that the remaining bytes cannot hold before the array is allocated.
        final int __len0 = __is.readAndCheckSeqSize(38);
        __v = new CIceTradeField[__len0];
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            // Slots of a new array are null, so each call creates a fresh record.
            __v[__i0] = CIceTradeField.__read(__is, __v[__i0]);
        }
        return __v;
    }
}
