/*
 * Links one sub-account id to a sub-account group id and a group name, each a plain String. The
 * only constructor takes all three values, so Java supplies no no-argument constructor. Each value
 * passes through its setter, which only assigns, and null values are accepted as they are.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 子资金账户组
 */
public class TmpSubAccountGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 子资金账户组ID
     */
    private String            subAccountGroupID;

    /**
     * 子资金账户组名称
     */
    private String            subAccountGroupName;

    /**
     * 子资金账户ID
     */
    private String            subAccountID;

    /**
     * The arguments are positional Strings, so swapping the group id and the sub-account id still
     * compiles and stores them in the wrong fields.
     */
    public TmpSubAccountGroup(String subAccountGroupID, String subAccountGroupName, String subAccountID){
        this.setSubAccountGroupID(subAccountGroupID);
        this.setSubAccountGroupName(subAccountGroupName);
        this.setSubAccountID(subAccountID);
    }

    public String getSubAccountGroupID() {
        return subAccountGroupID;
    }

    public void setSubAccountGroupID(String subAccountGroupID) {
        this.subAccountGroupID = subAccountGroupID;
    }

    public String getSubAccountGroupName() {
        return subAccountGroupName;
    }

    public void setSubAccountGroupName(String subAccountGroupName) {
        this.subAccountGroupName = subAccountGroupName;
    }

    public String getSubAccountID() {
        return subAccountID;
    }

    public void setSubAccountID(String subAccountID) {
        this.subAccountID = subAccountID;
    }

}
