/*
 * Marshals arrays of CIceInstrumentField as a size followed by each element, using the element
 * class's static __write and __read.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Type-specific helper for QdamIceTrader.CIceInstrumentSeq.
 */
public final class CIceInstrumentSeqHelper
{
    public static void
    write(IceInternal.BasicStream __os, CIceInstrumentField[] __v)
    {
        if(__v == null)
        {
            // A null array is written as size 0, so it reads back as an empty array rather than
            // null.
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.length);
            for(int __i0 = 0; __i0 < __v.length; __i0++)
            {
                CIceInstrumentField.__write(__os, __v[__i0]);
            }
        }
    }

    public static CIceInstrumentField[]
    read(IceInternal.BasicStream __is)
    {
        CIceInstrumentField[] __v;
        final int __len0 = __is.readAndCheckSeqSize(118);
        __v = new CIceInstrumentField[__len0];
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            // Each slot is still null here, so __read allocates a fresh instance per element; null
            // elements written earlier come back as default instances.
            __v[__i0] = CIceInstrumentField.__read(__is, __v[__i0]);
        }
        return __v;
    }
}
