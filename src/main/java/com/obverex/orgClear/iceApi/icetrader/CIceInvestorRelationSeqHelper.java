/*
 * Writes an array of relation records as a size followed by each record, and reads it back.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceInvestorRelationSeqHelper
{
    public static void
    write(IceInternal.BasicStream __os, CIceInvestorRelationField[] __v)
    {
        if(__v == null)
        {
            // A null array is written as size zero, so it reads back as an empty array.
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.length);
            for(int __i0 = 0; __i0 < __v.length; __i0++)
            {
                CIceInvestorRelationField.__write(__os, __v[__i0]);
            }
        }
    }

    public static CIceInvestorRelationField[]
    read(IceInternal.BasicStream __is)
    {
        // 3 is the fewest bytes per record, one per empty string. A size too large for the
        // remaining bytes is rejected before allocation.
        final int __len0 = __is.readAndCheckSeqSize(3);
        CIceInvestorRelationField[] __v = new CIceInvestorRelationField[__len0];
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            // Each slot is still null here, so the static __read creates a fresh record for it.
            __v[__i0] = CIceInvestorRelationField.__read(__is, __v[__i0]);
        }
        return __v;
    }
}
