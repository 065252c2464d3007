/*
 * Pairs an int ErrorID with an ErrorMsg string and moves them to and from an Ice BasicStream, the
 * int first. The static __write and __read wrap the instance methods, writing a default for null
 * and creating a target when none is given. equals and hashCode cover both fields, and clone
 * copies them.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceRspInfoField implements Cloneable, java.io.Serializable
{
    public int ErrorID;

    public String ErrorMsg;

    public CIceRspInfoField()
    {
        // ErrorID keeps the int default of 0, so a fresh instance holds 0 and an empty message.
        this.ErrorMsg = "";
    }

    public CIceRspInfoField(int ErrorID, String ErrorMsg)
    {
        this.ErrorID = ErrorID;
        this.ErrorMsg = ErrorMsg;
    }

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        // Null or another type leaves this null and returns false.
        CIceRspInfoField _r = null;
        if(rhs instanceof CIceRspInfoField)
        {
            _r = (CIceRspInfoField)rhs;
        }

        if(_r != null)
        {
            // ErrorID is a primitive, so plain != is used instead of Objects.equals.
            if(ErrorID != _r.ErrorID)
            {
                return false;
            }
            if(!java.util.Objects.equals(ErrorMsg, _r.ErrorMsg))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        // Seeds with 5381 and a fixed type-id string, then adds ErrorID and ErrorMsg.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceRspInfoField");
        __h = IceInternal.HashUtil.hashAdd(__h, ErrorID);
        __h = IceInternal.HashUtil.hashAdd(__h, ErrorMsg);
        return __h;
    }

    public CIceRspInfoField clone()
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

    public void __write(IceInternal.BasicStream __os)
    {
        // The int is written before the string, and __read must read them in that order.
        __os.writeInt(ErrorID);
        __os.writeString(ErrorMsg);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        ErrorID = __is.readInt();
        ErrorMsg = __is.readString();
    }

    public static void __write(IceInternal.BasicStream __os, CIceRspInfoField __v)
    {
        if(__v == null)
        {
            // A null value goes out as ErrorID 0 with an empty message.
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }
    public static CIceRspInfoField __read(IceInternal.BasicStream __is, CIceRspInfoField __v)
    {
        if(__v == null)
        {
            __v = new CIceRspInfoField();
        }
        __v.__read(__is);
        return __v;
    }
    /**
     * Read only by the static writer and never changed here.
     */
    private static final CIceRspInfoField __nullMarshalValue = new CIceRspInfoField();
    /**
     * Changing this value breaks Java deserialization of instances stored earlier.
     */
    public static final long serialVersionUID = -340337492L;
}
