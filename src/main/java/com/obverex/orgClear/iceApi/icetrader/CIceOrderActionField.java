/*
 * Holds one fourteen-field record of ten strings, a double price and three ints, and marshals it
 * through Ice streams. __write and __read share one fixed field order. The static helpers turn
 * null into a default record when writing and read into a supplied or freshly created object.
 * equals, hashCode and clone treat the record as a value over those fourteen fields, so copies and
 * hashed collections see the same data.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceOrderActionField implements Cloneable, java.io.Serializable
{
	/**
	* 经纪公司代码
	*/
    public String BrokerID;

    /**
	* 投资者代码
	*/
    public String InvestorID;

    /**
	* 用户代码
	*/
    public String UserID;

    /**
	* 报单本地引用
	*/
    public String UserOrderLocalID;

    /**
	* 用户本地标识码
	*/
    public String UserCustom;

    /**
	* 交易所代码
	*/
    public String ExchangeID;

    /**
	* 报单编号
	*/
    public String OrderSysID;

    /**
	* 合约代码
	*/
    public String InstrumentID;

    /**
	* 操作本地引用
	*/
    public String UserOrderActionLocalID;

    /**
	* 操作标志
	*/
    public String ActionFlag;

    /**
	* 价格
	*/
    public double LimitPrice;

    /**
	* 数量变化
	*/
    public int VolumeChange;

    /**
	* 前置编号
	*/
    public int FrontID;

    /**
	* 会话编号
	*/
    public int SessionID;

    /**
     * Only the ten String fields are set, all to empty. LimitPrice stays 0.0 and VolumeChange,
     * FrontID and SessionID stay 0.
     */
    public CIceOrderActionField()
    {
        this.BrokerID = "";
        this.InvestorID = "";
        this.UserID = "";
        this.UserOrderLocalID = "";
        this.UserCustom = "";
        this.ExchangeID = "";
        this.OrderSysID = "";
        this.InstrumentID = "";
        this.UserOrderActionLocalID = "";
        this.ActionFlag = "";
    }

    /**
     * Arguments follow the wire order of __write one to one and are stored unchecked, so null
     * strings and any int values pass straight in.
     */
    public CIceOrderActionField(String BrokerID, String InvestorID, String UserID, String UserOrderLocalID,
                                String UserCustom, String ExchangeID, String OrderSysID, String InstrumentID,
                                String UserOrderActionLocalID, String ActionFlag, double LimitPrice,
                                int VolumeChange, int FrontID, int SessionID)
    {
        this.BrokerID = BrokerID;
        this.InvestorID = InvestorID;
        this.UserID = UserID;
        this.UserOrderLocalID = UserOrderLocalID;
        this.UserCustom = UserCustom;
        this.ExchangeID = ExchangeID;
        this.OrderSysID = OrderSysID;
        this.InstrumentID = InstrumentID;
        this.UserOrderActionLocalID = UserOrderActionLocalID;
        this.ActionFlag = ActionFlag;
        this.LimitPrice = LimitPrice;
        this.VolumeChange = VolumeChange;
        this.FrontID = FrontID;
        this.SessionID = SessionID;
    }

    @Override
    public boolean equals(Object rhs)
    {
        // The same object is always equal to itself. This holds even with a NaN LimitPrice, which
        // would fail the == check further down.
        if (this == rhs)
        {
            return true;
        }
        // _r is set only when rhs is this type or a subclass. For null or any other class it stays
        // null and the method returns false.
        CIceOrderActionField _r = null;
        if (rhs instanceof CIceOrderActionField)
        {
            _r = (CIceOrderActionField) rhs;
        }

        if (_r != null)
        {
            // Null-aware string test: the same reference passes, including both null. One null
            // side or differing text fails, so null and "" are unequal.
            if (this.BrokerID != _r.BrokerID && (this.BrokerID == null || _r.BrokerID == null || !this.BrokerID.equals(_r.BrokerID)))
            {
                return false;
            }
            if (this.InvestorID != _r.InvestorID && (this.InvestorID == null || _r.InvestorID == null
                    || !this.InvestorID.equals(_r.InvestorID)))
            {
                return false;
            }
            if (this.UserID != _r.UserID && (this.UserID == null || _r.UserID == null || !this.UserID.equals(_r.UserID)))
            {
                return false;
            }
            if (this.UserOrderLocalID != _r.UserOrderLocalID && (this.UserOrderLocalID == null || _r.UserOrderLocalID == null
                    || !this.UserOrderLocalID.equals(_r.UserOrderLocalID)))
            {
                return false;
            }
            if (this.UserCustom != _r.UserCustom && (this.UserCustom == null || _r.UserCustom == null
                    || !this.UserCustom.equals(_r.UserCustom)))
            {
                return false;
            }
            if (this.ExchangeID != _r.ExchangeID && (this.ExchangeID == null || _r.ExchangeID == null
                    || !this.ExchangeID.equals(_r.ExchangeID)))
            {
                return false;
            }
            if (this.OrderSysID != _r.OrderSysID && (this.OrderSysID == null || _r.OrderSysID == null
                    || !this.OrderSysID.equals(_r.OrderSysID)))
            {
                return false;
            }
            if (this.InstrumentID != _r.InstrumentID && (this.InstrumentID == null || _r.InstrumentID == null
                    || !this.InstrumentID.equals(_r.InstrumentID)))
            {
                return false;
            }
            if (this.UserOrderActionLocalID != _r.UserOrderActionLocalID && (this.UserOrderActionLocalID == null
                    || _r.UserOrderActionLocalID == null || !this.UserOrderActionLocalID.equals(_r.UserOrderActionLocalID)))
            {
                return false;
            }
            if (this.ActionFlag != _r.ActionFlag && (this.ActionFlag == null || _r.ActionFlag == null
                    || !this.ActionFlag.equals(_r.ActionFlag)))
            {
                return false;
            }
            // Compared with ==: a NaN price never matches another object, while 0.0 and -0.0 count
            // as the same price.
            if (this.LimitPrice != _r.LimitPrice)
            {
                return false;
            }
            if (this.VolumeChange != _r.VolumeChange)
            {
                return false;
            }
            if (this.FrontID != _r.FrontID)
            {
                return false;
            }
            // SessionID is checked last, so it settles the result once every earlier field has
            // matched.
            return this.SessionID == _r.SessionID;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Seeds with 5381, mixes in the type-id string, then folds each of the fourteen fields in
        // declaration order through HashUtil, covering exactly what equals compares.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceOrderActionField");
        __h = IceInternal.HashUtil.hashAdd(__h, BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserOrderLocalID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserCustom);
        __h = IceInternal.HashUtil.hashAdd(__h, ExchangeID);
        __h = IceInternal.HashUtil.hashAdd(__h, OrderSysID);
        __h = IceInternal.HashUtil.hashAdd(__h, InstrumentID);
        __h = IceInternal.HashUtil.hashAdd(__h, UserOrderActionLocalID);
        __h = IceInternal.HashUtil.hashAdd(__h, ActionFlag);
        __h = IceInternal.HashUtil.hashAdd(__h, LimitPrice);
        __h = IceInternal.HashUtil.hashAdd(__h, VolumeChange);
        __h = IceInternal.HashUtil.hashAdd(__h, FrontID);
        __h = IceInternal.HashUtil.hashAdd(__h, SessionID);
        return __h;
    }

    @Override
    public CIceOrderActionField clone()
    {
        // Object.clone copies the fields one for one. They are all primitives or immutable
        // Strings, so the clone can be modified without touching the original.
        CIceOrderActionField c = null;
        try
        {
            c = (CIceOrderActionField) super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            // Cannot run, since the class implements Cloneable and super.clone therefore succeeds,
            // leaving c non-null.
            assert false; // impossible
        }
        return c;
    }

    /**
     * Ten strings, then the double, then three ints, in declaration order. __read relies on this
     * exact sequence; reordering either method misaligns every field after the change.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(this.BrokerID);
        __os.writeString(this.InvestorID);
        __os.writeString(this.UserID);
        __os.writeString(this.UserOrderLocalID);
        __os.writeString(this.UserCustom);
        __os.writeString(this.ExchangeID);
        __os.writeString(this.OrderSysID);
        __os.writeString(this.InstrumentID);
        __os.writeString(this.UserOrderActionLocalID);
        __os.writeString(this.ActionFlag);
        __os.writeDouble(this.LimitPrice);
        __os.writeInt(this.VolumeChange);
        __os.writeInt(this.FrontID);
        __os.writeInt(this.SessionID);
    }

    /**
     * Reads the fields back in the order __write wrote them, replacing every field of this object.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        this.BrokerID = __is.readString();
        this.InvestorID = __is.readString();
        this.UserID = __is.readString();
        this.UserOrderLocalID = __is.readString();
        this.UserCustom = __is.readString();
        this.ExchangeID = __is.readString();
        this.OrderSysID = __is.readString();
        this.InstrumentID = __is.readString();
        this.UserOrderActionLocalID = __is.readString();
        this.ActionFlag = __is.readString();
        this.LimitPrice = __is.readDouble();
        this.VolumeChange = __is.readInt();
        this.FrontID = __is.readInt();
        this.SessionID = __is.readInt();
    }

    /**
     * A null reference is sent as __nullMarshalValue, so the receiver decodes a non-null record
     * with empty strings and zero numbers.
     */
    public static void __write(IceInternal.BasicStream __os, CIceOrderActionField __v)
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
     * Fills the given instance or a new one when given null, and returns it. The caller must keep
     * the returned reference.
     */
    public static CIceOrderActionField __read(IceInternal.BasicStream __is, CIceOrderActionField __v)
    {
        if (__v == null)
        {
            __v = new CIceOrderActionField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * The shared default, used only when writing null. Because its fields are public, any change
     * to it would alter every null that is sent.
     */
    private static final CIceOrderActionField __nullMarshalValue = new CIceOrderActionField();

    /**
     * Java serialization version. Changing it makes earlier serialized objects unreadable by this
     * class.
     */
    public static final long serialVersionUID = 976268437L;
}
