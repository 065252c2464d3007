/*
 * Writes and reads arrays of CIceMaxVolumeField as an Ice sequence: a size, then each element in
 * turn, with any null element sent as a default record.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceMaxVolumeSeqHelper
{
    public static void write(IceInternal.BasicStream __os, CIceMaxVolumeField[] __v)
    {
        if (__v == null)
        {
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.length);
            for (int __i0 = 0; __i0 < __v.length; __i0++)
            {
                CIceMaxVolumeField.__write(__os, __v[__i0]);
            }
        }
    }

    public static CIceMaxVolumeField[] read(IceInternal.BasicStream __is)
    {
        // A null array is written with size 0, so it reads back as an empty array. Fresh slots are
        // null, so each element gets a new object.
        final int __len0 = __is.readAndCheckSeqSize(36);
        final CIceMaxVolumeField[] __v = new CIceMaxVolumeField[__len0];
        for (int __i0 = 0; __i0 < __v.length; __i0++)
        {
            __v[__i0] = CIceMaxVolumeField.__read(__is, __v[__i0]);
        }
        return __v;
    }
}
