/*
 * Encodes a CIceUserField array on an Ice stream as its size followed by each element in order,
 * and decodes it the same way into a newly allocated array.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceUserSeqHelper
{

public static void
write(IceInternal.BasicStream __os, CIceUserField[] __v)
{
    // Null is sent as size zero, so it reads back as an empty array rather than null.
    if(__v == null)
    {
        __os.writeSize(0);
    }
    else
    {
        __os.writeSize(__v.length);
        for(int __i0 = 0; __i0 < __v.length; __i0++)
        {
            CIceUserField.__write(__os, __v[__i0]);
        }
    }
}

public static CIceUserField[]
read(IceInternal.BasicStream __is)
{
    CIceUserField[] __v;
    final int __len0 = __is.readAndCheckSeqSize(31);
    __v = new CIceUserField[__len0];
    for(int __i0 = 0; __i0 < __v.length; __i0++)
    {
        __v[__i0] = CIceUserField.__read(__is, __v[__i0]);
    }
    return __v;
}

}
