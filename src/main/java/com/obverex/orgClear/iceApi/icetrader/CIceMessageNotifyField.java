/*
 * Carries one notification record of eight fields: three identity strings, then two ints
 * interleaved with three more strings. It marshals the record to and from Ice streams in a fixed
 * order that __write and __read share. The static helpers send null as a default record and read
 * into a given or new object. equals, hashCode and clone all work over the same eight fields.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceMessageNotifyField implements Cloneable, java.io.Serializable
{
	/**
	* 经纪公司代码
	*/	
    public String BrokerID;
    /**
	* 用户代码
	*/	
    public String UserID;
    /**
	* 投资者代码
	*/	
    public String InvestorID;
    /**
	* 通知编号
	*/	
    public int Nums;
    /**
	* 警告级别
	*/	
    public String WarnLevel;
    /**
	* 警告号
	*/	
    public int WarnID;
    /**
	* 警告内容
	*/	
    public String WarnMsg;
    /**
	* 警告时间
	*/	
    public String WarnTime;

    /**
     * Sets every String to empty; Nums and WarnID keep the int default of 0. The static __write
     * also sends this state in place of null.
     */
    public CIceMessageNotifyField()
    {
        this.BrokerID = "";
        this.UserID = "";
        this.InvestorID = "";
        this.WarnLevel = "";
        this.WarnMsg = "";
        this.WarnTime = "";
    }

    /**
     * Parameters follow the wire order of __write and are stored as given, nulls included.
     */
    public CIceMessageNotifyField(String BrokerID, String UserID, String InvestorID, int Nums, 
    		String WarnLevel, int WarnID, String WarnMsg, String WarnTime)
    {
        this.BrokerID = BrokerID;
        this.UserID = UserID;
        this.InvestorID = InvestorID;
        this.Nums = Nums;
        this.WarnLevel = WarnLevel;
        this.WarnID = WarnID;
        this.WarnMsg = WarnMsg;
        this.WarnTime = WarnTime;
    }

    @Override
    public boolean equals(Object rhs)
    {
        if (this == rhs)
        {
            return true;
        }
        // _r stays null for null or a foreign type, which leads to false. A subclass instance is
        // compared on these eight fields only.
        CIceMessageNotifyField _r = null;
        if (rhs instanceof CIceMessageNotifyField)
        {
            _r = (CIceMessageNotifyField) rhs;
        }

        if (_r != null)
        {
            // A string test passes on identical references, two nulls included. It fails when only
            // one side is null or when the text differs.
            if (this.BrokerID != _r.BrokerID && (this.BrokerID == null || _r.BrokerID == null || !this.BrokerID.equals(_r.BrokerID)))
            {
                return false;
            }
            if (this.UserID != _r.UserID && (this.UserID == null || _r.UserID == null || !this.UserID.equals(_r.UserID)))
            {
                return false;
            }
            if (this.InvestorID != _r.InvestorID && (this.InvestorID == null || _r.InvestorID == null
                    || !this.InvestorID.equals(_r.InvestorID)))
            {
                return false;
            }
            if (this.Nums != _r.Nums)
            {
                return false;
            }
            if (this.WarnLevel != _r.WarnLevel && (this.WarnLevel == null || _r.WarnLevel == null
                    || !this.WarnLevel.equals(_r.WarnLevel)))
            {
                return false;
            }
            if(this.WarnID != _r.WarnID)
            {
            	return false;
            }
            if (this.WarnMsg != _r.WarnMsg && (this.WarnMsg == null || _r.WarnMsg == null
                    || !this.WarnMsg.equals(_r.WarnMsg)))
            {
                return false;
            }
            if (this.WarnTime != _r.WarnTime && (this.WarnTime == null || _r.WarnTime == null
                    || !this.WarnTime.equals(_r.WarnTime)))
            {
                return false;
            }
            // Reached only when all eight fields have matched.
            return true;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Mixes in the type-id string, then the eight fields in declaration order, which is the
        // same set that equals compares.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceMessageNotifyField");
        __h = IceInternal.HashUtil.hashAdd(__h, BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, Nums);
        __h = IceInternal.HashUtil.hashAdd(__h, WarnLevel);
        __h = IceInternal.HashUtil.hashAdd(__h, WarnID);
        __h = IceInternal.HashUtil.hashAdd(__h, WarnMsg);
        __h = IceInternal.HashUtil.hashAdd(__h, WarnTime);

        return __h;
    }

    @Override
    public CIceMessageNotifyField clone()
    {
        // A shallow copy through Object.clone. Every field is an int or an immutable String, so
        // the copy can change independently; the catch cannot fire because the class is Cloneable.
        CIceMessageNotifyField c = null;
        try
        {
            c = (CIceMessageNotifyField) super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    /**
     * Ints and strings alternate on the wire here. __read must follow the same order and types, or
     * every field after a mismatch is misread.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(this.BrokerID);
        __os.writeString(this.UserID);
        __os.writeString(this.InvestorID);
        __os.writeInt(this.Nums);
        __os.writeString(this.WarnLevel);
        __os.writeInt(this.WarnID);
        __os.writeString(this.WarnMsg);
        __os.writeString(this.WarnTime);
    }

    /**
     * Overwrites all eight fields from the stream, in the order __write used.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        this.BrokerID = __is.readString();
        this.UserID = __is.readString();
        this.InvestorID = __is.readString();
        this.Nums = __is.readInt();
        this.WarnLevel = __is.readString();
        this.WarnID = __is.readInt();
        this.WarnMsg = __is.readString();
        this.WarnTime = __is.readString();
    }

    /**
     * A null record goes out as __nullMarshalValue, with empty strings and zero counters, and
     * arrives as a non-null object.
     */
    public static void __write(IceInternal.BasicStream __os, CIceMessageNotifyField __v)
    {
        if (__v == null)
        {
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    /**
     * Returns the object it filled. A null argument gets a new instance, so the caller must use
     * the result.
     */
    public static CIceMessageNotifyField __read(IceInternal.BasicStream __is, CIceMessageNotifyField __v)
    {
        if (__v == null)
        {
            __v = new CIceMessageNotifyField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * The shared default, used only when writing null. Its fields are public, so changing them
     * would change every null that is sent.
     */
    private static final CIceMessageNotifyField __nullMarshalValue = new CIceMessageNotifyField();

    /**
     * Java serialization version. Altering it breaks reading objects serialized earlier.
     */
    public static final long serialVersionUID = 2015700396L;
}
