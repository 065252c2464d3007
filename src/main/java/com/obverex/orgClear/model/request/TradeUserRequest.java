/*
 * Carries nine text and identifier values of one user as a mutable serializable bean; setters
 * store what they receive unchanged, and every field starts null.
 */
package com.obverex.orgClear.model.request;

import java.io.Serializable;

/**
 * A trade user as entered, or the filter of a trade-user query (userID, userName, instClientID).
 * add copies it onto the entity; an empty password becomes the default one there.
 */
public class TradeUserRequest implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so an absent identifier is null rather than zero.
     */
    private Long id;
    private String instClientID;
    private String userID;
    private String userName;
    /**
     * Held exactly as the caller set it; this class neither hashes nor masks it, and the getter
     * returns it unchanged.
     */
    private String password;
    private String userType;
    private String role;
    /**
     * A text flag, not a boolean, so null, empty and any other string are all possible values
     * here.
     */
    private String isActive;
    private String remark;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
