/*
 * Value struct of five strings and four doubles that is compared, hashed, copied and marshalled
 * field by field on an Ice stream. Callers write one through the static __write, which substitutes
 * a defaults instance for null, and read one through the static __read, which fills a given
 * instance or a new one. CIceAccountRiskSeqHelper drives both methods for arrays. The instance
 * __write and __read must list the fields in the same order, because the stream carries no field
 * names or tags.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceAccountRiskField implements Cloneable, java.io.Serializable
{
    
    /**
     * Strings start as empty strings rather than null, and the doubles keep their 0.0 default, so
     * a fresh instance marshals as all-empty, all-zero values.
     */
    public CIceAccountRiskField()
    {
        BrokerID = "";
        InvestorID = "";
        AccountID = "";
        AccountStatus = "";
        TradingRight = "";
    }
    
    /**
     * Stores each argument exactly as given, nulls included; no values are checked.
     */
    public CIceAccountRiskField(String BrokerID, String InvestorID, String AccountID, double SetBalance, double OpenAvailable, double OffsetAvailable, String AccountStatus, double DynamicRights, String TradingRight)
    {
        this.BrokerID = BrokerID;
        this.InvestorID = InvestorID;
        this.AccountID = AccountID;
        this.SetBalance = SetBalance;
        this.OpenAvailable = OpenAvailable;
        this.OffsetAvailable = OffsetAvailable;
        this.AccountStatus = AccountStatus;
        this.DynamicRights = DynamicRights;
        this.TradingRight = TradingRight;
    }
    
    public boolean
    equals(java.lang.Object rhs)
    {
        // The result is true only against another CIceAccountRiskField whose five strings and four
        // doubles all match; null or any other type yields false.
        if(this == rhs)
        {
            return true;
        }
        CIceAccountRiskField _r = null;
        if(rhs instanceof CIceAccountRiskField)
        {
            _r = (CIceAccountRiskField)rhs;
        }
        
        if(_r != null)
        {
            // Two strings match when they are the same reference (including both null) or both
            // non-null and equal by content; one null against one non-null counts as different.
            if(BrokerID != _r.BrokerID && (BrokerID == null || _r.BrokerID == null || !BrokerID.equals(_r.BrokerID)))
            {
                return false;
            }
            if(InvestorID != _r.InvestorID && (InvestorID == null || _r.InvestorID == null || !InvestorID.equals(_r.InvestorID)))
            {
                return false;
            }
            if(AccountID != _r.AccountID && (AccountID == null || _r.AccountID == null || !AccountID.equals(_r.AccountID)))
            {
                return false;
            }
            // Doubles are compared with primitive !=, so a NaN never matches itself and an
            // instance holding NaN is unequal to its own clone, while 0.0 and -0.0 match.
            if(SetBalance != _r.SetBalance)
            {
                return false;
            }
            if(OpenAvailable != _r.OpenAvailable)
            {
                return false;
            }
            if(OffsetAvailable != _r.OffsetAvailable)
            {
                return false;
            }
            if(AccountStatus != _r.AccountStatus && (AccountStatus == null || _r.AccountStatus == null || !AccountStatus.equals(_r.AccountStatus)))
            {
                return false;
            }
            if(DynamicRights != _r.DynamicRights)
            {
                return false;
            }
            if(TradingRight != _r.TradingRight && (TradingRight == null || _r.TradingRight == null || !TradingRight.equals(_r.TradingRight)))
            {
                return false;
            }
            
            return true;
        }
        
        return false;
    }
    
    public int
    hashCode()
    {
        // Seeding with the type name makes structs of other types that hold the same values hash
        // differently; each field is then folded in declaration order, covering the same fields
        // that equals compares.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceAccountRiskField");
        __h = IceInternal.HashUtil.hashAdd(__h, BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, AccountID);
        __h = IceInternal.HashUtil.hashAdd(__h, SetBalance);
        __h = IceInternal.HashUtil.hashAdd(__h, OpenAvailable);
        __h = IceInternal.HashUtil.hashAdd(__h, OffsetAvailable);
        __h = IceInternal.HashUtil.hashAdd(__h, AccountStatus);
        __h = IceInternal.HashUtil.hashAdd(__h, DynamicRights);
        __h = IceInternal.HashUtil.hashAdd(__h, TradingRight);
        return __h;
    }
    
    public CIceAccountRiskField
    clone()
    {
        // super.clone gives a shallow field copy; the strings are shared, which is harmless
        // because String is immutable.
        CIceAccountRiskField c = null;
        try
        {
            c = (CIceAccountRiskField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            // This catch cannot run, since the class implements Cloneable.
            assert false; // impossible
        }
        return c;
    }
    
    public void
    __write(IceInternal.BasicStream __os)
    {
        // This order is the wire format: BrokerID, InvestorID and AccountID, then three doubles,
        // AccountStatus, DynamicRights and TradingRight. Any reordering must be mirrored in __read
        // and on the peer.
        __os.writeString(BrokerID);
        __os.writeString(InvestorID);
        __os.writeString(AccountID);
        __os.writeDouble(SetBalance);
        __os.writeDouble(OpenAvailable);
        __os.writeDouble(OffsetAvailable);
        __os.writeString(AccountStatus);
        __os.writeDouble(DynamicRights);
        __os.writeString(TradingRight);
    }
    
    public void
    __read(IceInternal.BasicStream __is)
    {
        // Reads back in exactly the order that __write emits and overwrites every field of this
        // instance.
        BrokerID = __is.readString();
        InvestorID = __is.readString();
        AccountID = __is.readString();
        SetBalance = __is.readDouble();
        OpenAvailable = __is.readDouble();
        OffsetAvailable = __is.readDouble();
        AccountStatus = __is.readString();
        DynamicRights = __is.readDouble();
        TradingRight = __is.readString();
    }
    
    public static void
    __write(IceInternal.BasicStream __os, CIceAccountRiskField __v)
    {
        if(__v == null)
        {
            // A null struct is sent as the shared defaults instance, so the receiver gets empty
            // strings and zeros instead of null.
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }
    
    public static CIceAccountRiskField
    __read(IceInternal.BasicStream __is, CIceAccountRiskField __v)
    {
        // Reuses the caller's instance when one is given and otherwise allocates one; the returned
        // reference is the one to keep.
        if(__v == null)
        {
            __v = new CIceAccountRiskField();
        }
        __v.__read(__is);
        return __v;
    }
    
    public String BrokerID;
    
    public String InvestorID;
    
    public String AccountID;
    
    public double SetBalance;
    
    public double OpenAvailable;
    
    public double OffsetAvailable;
    
    public String AccountStatus;
    
    public double DynamicRights;
    
    public String TradingRight;
    
    /**
     * Written in place of any null struct; changing its fields would change what every null
     * marshals as.
     */
    private static final CIceAccountRiskField __nullMarshalValue = new CIceAccountRiskField();

    /** @hidden */
    public static final long serialVersionUID = -1352416754L;
}
