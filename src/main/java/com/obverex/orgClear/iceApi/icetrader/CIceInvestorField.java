/*
 * Carries one investor record (broker, investor, group, parent link, login status and checking
 * flags) as a value type that is put on and taken off an Ice BasicStream. Instances are built
 * empty or from all eighteen values, compared field by field in equals, hashed in the same field
 * order, and copied with clone. The instance __write and __read methods move the fields in one
 * fixed order that both ends must share. The static pair wraps them, so a null is sent as an
 * all-default record and a received record may reuse an existing object.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceInvestorField implements java.lang.Cloneable, java.io.Serializable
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
     * 投资者名称
     */
    public String InvestorName;

    /**
     * 投资者类型
     */
    public String InvestorType;

    /**
     * 组代码
     */
    public String GroupID;

    /**
     * 组名称
     */
    public String GroupName;

    /**
     * 投资者别名
     */
    public String Alias;

    /**
     * 从属关系类型：
资金，账户，策略...
     */
    public String LinkType;

    /**
     * 上级投资者代码
     */
    public String ParentInvestorID;

    /**
     * 是否可登录状态
     */
    public int LoginStatus;

    /**
     * 持仓计算类型
     */
    public String PositionType;

    /**
     * 自成交防范
     */
    public String SelfTradeAvoidType;

    /**
     * 交易权限
     */
    public String TradingRight;

    /**
     * 检查账户
     */
    public int CheckAccount;

    /**
     * 检查持仓
     */
    public int CheckPosition;

    /**
     * 报单警告
     */
    public int OrderWarning;

    /**
     * 检查上游持仓
     */
    public int QryUpAccPosi;

    /**
     * 分成类型
     */
    public String DistributeType;

    /**
     * Sets every String field to an empty string and leaves the five int fields at 0, so a new
     * instance writes no null strings and equals __nullMarshalValue.
     */
    public CIceInvestorField()
    {
        this.BrokerID = "";
        this.InvestorID = "";
        this.InvestorName = "";
        this.InvestorType = "";
        this.GroupID = "";
        this.GroupName = "";
        this.Alias = "";
        this.LinkType = "";
        this.ParentInvestorID = "";
        this.PositionType = "";
        this.SelfTradeAvoidType = "";
        this.TradingRight = "";
        this.DistributeType = "";
    }

    /**
     * Stores each argument as given, with no checks, so a null String stays null; the parameter
     * order is the same order __write puts the fields on the stream.
     */
    public CIceInvestorField(String BrokerID, String InvestorID, String InvestorName, String InvestorType, String GroupID, String GroupName, String Alias, String LinkType, String ParentInvestorID, int LoginStatus, String PositionType, String SelfTradeAvoidType, String TradingRight, int CheckAccount, int CheckPosition, int OrderWarning, int QryUpAccPosi, String DistributeType)
    {
        this.BrokerID = BrokerID;
        this.InvestorID = InvestorID;
        this.InvestorName = InvestorName;
        this.InvestorType = InvestorType;
        this.GroupID = GroupID;
        this.GroupName = GroupName;
        this.Alias = Alias;
        this.LinkType = LinkType;
        this.ParentInvestorID = ParentInvestorID;
        this.LoginStatus = LoginStatus;
        this.PositionType = PositionType;
        this.SelfTradeAvoidType = SelfTradeAvoidType;
        this.TradingRight = TradingRight;
        this.CheckAccount = CheckAccount;
        this.CheckPosition = CheckPosition;
        this.OrderWarning = OrderWarning;
        this.QryUpAccPosi = QryUpAccPosi;
        this.DistributeType = DistributeType;
    }

    /**
     * Returns true for the same object and false for null or any other type; otherwise it compares
     * all eighteen fields in declaration order and returns false at the first mismatch.
     */
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceInvestorField _r = null;
        if(rhs instanceof CIceInvestorField)
        {
            _r = (CIceInvestorField)rhs;
        }

        if(_r != null)
        {
            // A reference match covers two nulls or one shared string; past it, a null on only one
            // side or differing text means unequal, so null and an empty string are not equal.
            if(this.BrokerID != _r.BrokerID)
            {
                if(this.BrokerID == null || _r.BrokerID == null || !this.BrokerID.equals(_r.BrokerID))
                {
                    return false;
                }
            }
            if(this.InvestorID != _r.InvestorID)
            {
                if(this.InvestorID == null || _r.InvestorID == null || !this.InvestorID.equals(_r.InvestorID))
                {
                    return false;
                }
            }
            if(this.InvestorName != _r.InvestorName)
            {
                if(this.InvestorName == null || _r.InvestorName == null || !this.InvestorName.equals(_r.InvestorName))
                {
                    return false;
                }
            }
            if(this.InvestorType != _r.InvestorType)
            {
                if(this.InvestorType == null || _r.InvestorType == null || !this.InvestorType.equals(_r.InvestorType))
                {
                    return false;
                }
            }
            if(this.GroupID != _r.GroupID)
            {
                if(this.GroupID == null || _r.GroupID == null || !this.GroupID.equals(_r.GroupID))
                {
                    return false;
                }
            }
            if(this.GroupName != _r.GroupName)
            {
                if(this.GroupName == null || _r.GroupName == null || !this.GroupName.equals(_r.GroupName))
                {
                    return false;
                }
            }
            if(this.Alias != _r.Alias)
            {
                if(this.Alias == null || _r.Alias == null || !this.Alias.equals(_r.Alias))
                {
                    return false;
                }
            }
            if(this.LinkType != _r.LinkType)
            {
                if(this.LinkType == null || _r.LinkType == null || !this.LinkType.equals(_r.LinkType))
                {
                    return false;
                }
            }
            if(this.ParentInvestorID != _r.ParentInvestorID)
            {
                if(this.ParentInvestorID == null || _r.ParentInvestorID == null || !this.ParentInvestorID.equals(_r.ParentInvestorID))
                {
                    return false;
                }
            }
            // The int fields are compared by value, so for example LoginStatus 1 against 0 ends
            // the check with false.
            if(this.LoginStatus != _r.LoginStatus)
            {
                return false;
            }
            if(this.PositionType != _r.PositionType)
            {
                if(this.PositionType == null || _r.PositionType == null || !this.PositionType.equals(_r.PositionType))
                {
                    return false;
                }
            }
            if(this.SelfTradeAvoidType != _r.SelfTradeAvoidType)
            {
                if(this.SelfTradeAvoidType == null || _r.SelfTradeAvoidType == null || !this.SelfTradeAvoidType.equals(_r.SelfTradeAvoidType))
                {
                    return false;
                }
            }
            if(this.TradingRight != _r.TradingRight)
            {
                if(this.TradingRight == null || _r.TradingRight == null || !this.TradingRight.equals(_r.TradingRight))
                {
                    return false;
                }
            }
            if(this.CheckAccount != _r.CheckAccount)
            {
                return false;
            }
            if(this.CheckPosition != _r.CheckPosition)
            {
                return false;
            }
            if(this.OrderWarning != _r.OrderWarning)
            {
                return false;
            }
            if(this.QryUpAccPosi != _r.QryUpAccPosi)
            {
                return false;
            }
            if(this.DistributeType != _r.DistributeType)
            {
                if(this.DistributeType == null || _r.DistributeType == null || !this.DistributeType.equals(_r.DistributeType))
                {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Starts from 5381, folds in the type id string and then each field in the same order equals
     * checks them, so two records that equals accepts get the same hash.
     */
    public int hashCode()
    {
        int __h = 5381;
        // Mixing in the type id first makes the result depend on the type as well as on the field
        // values.
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceInvestorField");
        __h = IceInternal.HashUtil.hashAdd(__h, BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, InvestorName);
        __h = IceInternal.HashUtil.hashAdd(__h, InvestorType);
        __h = IceInternal.HashUtil.hashAdd(__h, GroupID);
        __h = IceInternal.HashUtil.hashAdd(__h, GroupName);
        __h = IceInternal.HashUtil.hashAdd(__h, Alias);
        __h = IceInternal.HashUtil.hashAdd(__h, LinkType);
        __h = IceInternal.HashUtil.hashAdd(__h, ParentInvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, LoginStatus);
        __h = IceInternal.HashUtil.hashAdd(__h, PositionType);
        __h = IceInternal.HashUtil.hashAdd(__h, SelfTradeAvoidType);
        __h = IceInternal.HashUtil.hashAdd(__h, TradingRight);
        __h = IceInternal.HashUtil.hashAdd(__h, CheckAccount);
        __h = IceInternal.HashUtil.hashAdd(__h, CheckPosition);
        __h = IceInternal.HashUtil.hashAdd(__h, OrderWarning);
        __h = IceInternal.HashUtil.hashAdd(__h, QryUpAccPosi);
        __h = IceInternal.HashUtil.hashAdd(__h, DistributeType);
        return __h;
    }

    /**
     * Makes a shallow copy through Object.clone: the copy shares the String objects, which cannot
     * change, and holds its own values of the int fields.
     */
    public CIceInvestorField clone()
    {
        CIceInvestorField c = null;
        try
        {
            // The class implements Cloneable, so Object.clone does not throw here and returns an
            // object of this class, which makes the cast succeed.
            c = (CIceInvestorField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    /**
     * Writes the fields in declaration order, strings with writeString and the five int fields
     * with writeInt; __read must consume them in exactly this order, so adding, removing or
     * reordering a field means changing both methods together.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(BrokerID);
        __os.writeString(InvestorID);
        __os.writeString(InvestorName);
        __os.writeString(InvestorType);
        __os.writeString(GroupID);
        __os.writeString(GroupName);
        __os.writeString(Alias);
        __os.writeString(LinkType);
        __os.writeString(ParentInvestorID);
        __os.writeInt(LoginStatus);
        __os.writeString(PositionType);
        __os.writeString(SelfTradeAvoidType);
        __os.writeString(TradingRight);
        __os.writeInt(CheckAccount);
        __os.writeInt(CheckPosition);
        __os.writeInt(OrderWarning);
        __os.writeInt(QryUpAccPosi);
        __os.writeString(DistributeType);
    }

    /**
     * Overwrites every field of this instance from the stream in the order __write used; data
     * written in another order would be misassigned, for example a string read where an int was
     * written.
     */
    public void __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        InvestorID = __is.readString();
        InvestorName = __is.readString();
        InvestorType = __is.readString();
        GroupID = __is.readString();
        GroupName = __is.readString();
        Alias = __is.readString();
        LinkType = __is.readString();
        ParentInvestorID = __is.readString();
        LoginStatus = __is.readInt();
        PositionType = __is.readString();
        SelfTradeAvoidType = __is.readString();
        TradingRight = __is.readString();
        CheckAccount = __is.readInt();
        CheckPosition = __is.readInt();
        OrderWarning = __is.readInt();
        QryUpAccPosi = __is.readInt();
        DistributeType = __is.readString();
    }

    /**
     * A null record is written as __nullMarshalValue, so the stream always carries the full layout
     * and the reader gets a record of empty strings and zeros instead of null.
     */
    public static void __write(IceInternal.BasicStream __os, CIceInvestorField __v)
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

    /**
     * Fills the supplied instance in place when there is one, otherwise a new one, and returns it;
     * callers must use the return value, because with a null argument the filled object is not the
     * one passed in.
     */
    public static CIceInvestorField __read(IceInternal.BasicStream __is, CIceInvestorField __v)
    {
        if(__v == null)
        {
            __v = new CIceInvestorField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * Default record written in place of null; the static __write only reads it, so its fields
     * keep the values from the empty constructor.
     */
    static private final CIceInvestorField __nullMarshalValue = new CIceInvestorField();

    public static final long serialVersionUID = -2014035318L;
}
