/*
 * Holds a pair of user ids, StartUserID and EndUserID, and moves them to and from an Ice
 * BasicStream in a fixed order. The static __write and __read wrap the instance methods so null
 * values and missing targets are handled. equals and hashCode compare both fields, and clone
 * copies them one by one.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceQryUserField implements Cloneable, java.io.Serializable
{
    public String StartUserID;

    public String EndUserID;

    public CIceQryUserField()
    {
        // Both ids default to empty strings, which is also what a null value is written as.
        this.StartUserID = "";
        this.EndUserID = "";
    }

    /**
     * Does no checking, so either id may be null.
     */
    public CIceQryUserField(String StartUserID, String EndUserID)
    {
        this.StartUserID = StartUserID;
        this.EndUserID = EndUserID;
    }

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        // Null or a foreign type leaves this null and ends at return false.
        CIceQryUserField _r = null;
        if(rhs instanceof CIceQryUserField)
        {
            _r = (CIceQryUserField)rhs;
        }

        if(_r != null)
        {
            if(!java.util.Objects.equals(this.StartUserID, _r.StartUserID))
            {
                return false;
            }
            if(!java.util.Objects.equals(this.EndUserID, _r.EndUserID))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        // Seeds with 5381 and a fixed type-id string, then adds StartUserID before EndUserID.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceQryUserField");
        __h = IceInternal.HashUtil.hashAdd(__h, StartUserID);
        __h = IceInternal.HashUtil.hashAdd(__h, EndUserID);
        return __h;
    }

    public CIceQryUserField clone()
    {
        CIceQryUserField c = null;
        try
        {
            c = (CIceQryUserField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // StartUserID goes first on the wire; __read relies on that order.
        __os.writeString(StartUserID);
        __os.writeString(EndUserID);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        StartUserID = __is.readString();
        EndUserID = __is.readString();
    }

    public static void __write(IceInternal.BasicStream __os, CIceQryUserField __v)
    {
        if(__v == null)
        {
            // Writes the empty default pair, so the stream always carries two strings.
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }
    public static CIceQryUserField __read(IceInternal.BasicStream __is, CIceQryUserField __v)
    {
        if(__v == null)
        {
            // Creates a new instance only when the caller supplies none.
            __v = new CIceQryUserField();
        }
        __v.__read(__is);
        return __v;
    }
    /**
     * Read only by the static writer, so it keeps its empty fields.
     */
    private static final CIceQryUserField __nullMarshalValue = new CIceQryUserField();
    /**
     * Changing this value breaks Java deserialization of instances stored earlier.
     */
    public static final long serialVersionUID = -1748681853L;
}
