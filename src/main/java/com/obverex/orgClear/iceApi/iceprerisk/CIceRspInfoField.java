/*
 * Holds a response status as an integer code and a message, and marshals both to an Ice stream in
 * the order ErrorID then ErrorMsg. equals, hashCode and the stream methods all cover exactly these
 * two fields, and the static __write and __read add null handling and instance reuse.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

public class CIceRspInfoField implements Cloneable, java.io.Serializable
{
    public int ErrorID; // 错误代码
    public String ErrorMsg; // 错误信息

    /**
     * A fresh instance has ErrorID 0 and ErrorMsg "". This is also what the static __write sends
     * for a null CIceRspInfoField.
     */
    public CIceRspInfoField()
    {
        this.ErrorMsg = "";
    }

    public CIceRspInfoField(int ErrorID, String ErrorMsg)
    {
        this.ErrorID = ErrorID;
        this.ErrorMsg = ErrorMsg;
    }

    public boolean
    equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceRspInfoField _r = null;
        if(rhs instanceof CIceRspInfoField)
        {
            _r = (CIceRspInfoField)rhs;
        }

        if(_r != null)
        {
            if(ErrorID != _r.ErrorID)
            {
                return false;
            }
            // Two null messages match by reference, but null against "" does not. ErrorID 0 with
            // "" therefore differs from ErrorID 0 with a null message.
            if(ErrorMsg != _r.ErrorMsg)
            {
                if(ErrorMsg == null || _r.ErrorMsg == null || !ErrorMsg.equals(_r.ErrorMsg))
                {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    public int
    hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIcePreRisk::CIceRspInfoField");
        __h = IceInternal.HashUtil.hashAdd(__h, ErrorID);
        __h = IceInternal.HashUtil.hashAdd(__h, ErrorMsg);
        return __h;
    }

    public CIceRspInfoField
    clone()
    {
        CIceRspInfoField c = null;
        try
        {
            c = (CIceRspInfoField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeInt(ErrorID);
        __os.writeString(ErrorMsg);
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        ErrorID = __is.readInt();
        ErrorMsg = __is.readString();
    }

    /**
     * Null is written as the default instance, so the receiver reads ErrorID 0 and an empty
     * message.
     */
    public static void
    __write(IceInternal.BasicStream __os, CIceRspInfoField __v)
    {
        if(__v == null)
        {
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    public static CIceRspInfoField
    __read(IceInternal.BasicStream __is, CIceRspInfoField __v)
    {
        if(__v == null)
        {
            __v = new CIceRspInfoField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceRspInfoField __nullMarshalValue = new CIceRspInfoField();

    public static final long serialVersionUID = 895218076L;
}
