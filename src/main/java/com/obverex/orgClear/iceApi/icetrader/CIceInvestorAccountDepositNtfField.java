/*
 * Holds an account deposit notification as public fields and marshals it to and from an Ice
 * BasicStream in declaration order. __write and __read must list the same fields with the same
 * types in the same order, because each read takes the next value off the stream. The static
 * wrappers send a null value as a default instance, and on reading they fill either a
 * caller-supplied instance or a new one. equals and hashCode cover the same fields in the same
 * order, and clone makes a field-by-field copy that shares the immutable Strings.
 */
package com.obverex.orgClear.iceApi.icetrader;

public class CIceInvestorAccountDepositNtfField implements java.lang.Cloneable, java.io.Serializable
{
    /**
     * Strings default to "" so that a default instance, such as the one written for a null value,
     * has no null fields; the doubles default to zero.
     */
    public String BrokerID = "";

    public String InvestorID = "";

    public String AccountID = "";

    public String AccountSeqNo = "";

    public double Amount;

    public String AmountDirection = "";

    public double Available;

    public double Balance;

    public String UserID = "";

    public CIceInvestorAccountDepositNtfField()
    {
    }

    /**
     * Assigns the arguments as given, without copying or checks. The parameter order matches both
     * the declaration order and the wire order used by __write, so a new field belongs at the same
     * position in all three places.
     */
    public CIceInvestorAccountDepositNtfField(
        String BrokerID,
        String InvestorID,
        String AccountID,
        String AccountSeqNo,
        double Amount,
        String AmountDirection,
        double Available,
        double Balance,
        String UserID)
    {
        this.BrokerID = BrokerID;
        this.InvestorID = InvestorID;
        this.AccountID = AccountID;
        this.AccountSeqNo = AccountSeqNo;
        this.Amount = Amount;
        this.AmountDirection = AmountDirection;
        this.Available = Available;
        this.Balance = Balance;
        this.UserID = UserID;
    }

    /**
     * Matches only another CIceInvestorAccountDepositNtfField, or a subclass, whose fields are all
     * equal. A null or foreign rhs leaves _r null and yields false.
     */
    public boolean
    equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CIceInvestorAccountDepositNtfField _r = null;
        if(rhs instanceof CIceInvestorAccountDepositNtfField)
        {
            _r = (CIceInvestorAccountDepositNtfField)rhs;
        }

        if(_r != null)
        {
            // A String matches by reference, which covers both being null, or by content when both
            // are non-null. Null never equals "", so a default instance and one built with null
            // IDs differ.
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
            if(AccountSeqNo != _r.AccountSeqNo && (AccountSeqNo == null || _r.AccountSeqNo == null || !AccountSeqNo.equals(_r.AccountSeqNo)))
            {
                return false;
            }
            // Doubles compare with !=, so 0.0 equals -0.0, but a NaN Amount, Available or Balance
            // makes two distinct objects unequal.
            if(Amount != _r.Amount)
            {
                return false;
            }
            if(AmountDirection != _r.AmountDirection && (AmountDirection == null || _r.AmountDirection == null || !AmountDirection.equals(_r.AmountDirection)))
            {
                return false;
            }
            if(Available != _r.Available)
            {
                return false;
            }
            if(Balance != _r.Balance)
            {
                return false;
            }
            if(UserID != _r.UserID && (UserID == null || _r.UserID == null || !UserID.equals(_r.UserID)))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Seeds with 5381, mixes in the type-id string, then mixes in each field in the order equals
     * checks them. Any field added to equals must be added here too, so that equal objects keep
     * equal hashes.
     */
    public int
    hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::QdamIceTrader::CIceInvestorAccountDepositNtfField");
        __h = IceInternal.HashUtil.hashAdd(__h, BrokerID);
        __h = IceInternal.HashUtil.hashAdd(__h, InvestorID);
        __h = IceInternal.HashUtil.hashAdd(__h, AccountID);
        __h = IceInternal.HashUtil.hashAdd(__h, AccountSeqNo);
        __h = IceInternal.HashUtil.hashAdd(__h, Amount);
        __h = IceInternal.HashUtil.hashAdd(__h, AmountDirection);
        __h = IceInternal.HashUtil.hashAdd(__h, Available);
        __h = IceInternal.HashUtil.hashAdd(__h, Balance);
        __h = IceInternal.HashUtil.hashAdd(__h, UserID);
        return __h;
    }

    /**
     * Object.clone copies each field into a new instance. The catch cannot run because the class
     * implements Cloneable.
     */
    public CIceInvestorAccountDepositNtfField
    clone()
    {
        CIceInvestorAccountDepositNtfField c = null;
        try
        {
            c = (CIceInvestorAccountDepositNtfField)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return c;
    }

    /**
     * Writes the fields in declaration order; __read below must mirror this order and these types
     * exactly, or every later value is misread.
     */
    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeString(BrokerID);
        __os.writeString(InvestorID);
        __os.writeString(AccountID);
        __os.writeString(AccountSeqNo);
        __os.writeDouble(Amount);
        __os.writeString(AmountDirection);
        __os.writeDouble(Available);
        __os.writeDouble(Balance);
        __os.writeString(UserID);
    }

    /**
     * Replaces every field of this object in place with values taken from the stream.
     */
    public void
    __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        InvestorID = __is.readString();
        AccountID = __is.readString();
        AccountSeqNo = __is.readString();
        Amount = __is.readDouble();
        AmountDirection = __is.readString();
        Available = __is.readDouble();
        Balance = __is.readDouble();
        UserID = __is.readString();
    }

    /**
     * Null is written as the shared default instance, so the receiver gets empty strings and zero
     * amounts instead of null.
     */
    public static void
    __write(IceInternal.BasicStream __os, CIceInvestorAccountDepositNtfField __v)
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
     * Fills the caller's instance when one is given, otherwise a new one, and returns it; the
     * result is never null.
     */
    public static CIceInvestorAccountDepositNtfField
    __read(IceInternal.BasicStream __is, CIceInvestorAccountDepositNtfField __v)
    {
        if(__v == null)
        {
            __v = new CIceInvestorAccountDepositNtfField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceInvestorAccountDepositNtfField __nullMarshalValue = new CIceInvestorAccountDepositNtfField();

    /**
     * Version tag for java.io serialization; changing it breaks reading instances that were
     * serialized before.
     */
    public static final long serialVersionUID = -363702845L;
}
