/*
 * Carries eleven values of one user as a mutable serializable bean: every TradeUserRequest field
 * but the password, plus three operator fields. Setters store their arguments unchanged, and with
 * no password field, no copy by property name can put a password into this object.
 */
package com.obverex.orgClear.model.response;

import java.io.Serializable;

/**
 * A trade user as shown, filled by property copy from the entity. The password is not part of it.
 */
public class TradeUserResponse implements Serializable {
    /**
     * Fixed so serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so a missing identifier reads as null, not zero.
     */
    private Long id;
    private String instClientID;
    /**
     * userID and instClientID are independent strings; nothing here checks that either is
     * non-empty or unique.
     */
    private String userID;
    private String userName;
    private String userType;
    /**
     * Role and user type are free strings; their allowed values are not fixed in this class.
     */
    private String role;
    /**
     * A text flag, not a boolean; any string, including null, is accepted.
     */
    private String isActive;
    private String remark;
    /**
     * The operator fields have no counterpart in TradeUserRequest; this class neither fills nor
     * checks them.
     */
    private String operatorID;
    private String operateDate;
    private String operateTime;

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

    public String getOperatorID() {
        return operatorID;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }
}
