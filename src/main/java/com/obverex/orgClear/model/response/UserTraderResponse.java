/*
 * Serializable bean for one user-to-trader assignment: its id, the brokerage firm, user and trader
 * it links, the granted function set, and who last changed it and when; it holds only getters and
 * setters, with no checks.
 */
package com.obverex.orgClear.model.response;

import java.io.Serializable;

/**
 * A user-to-trader assignment, filled by property copy from the entity.
 */
public class UserTraderResponse implements Serializable {
    /**
     * Fixed version for Java serialization; changing it makes instances serialized under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Declared as a Long, not a long, so an unset id stays null instead of becoming 0.
     */
    private Long id;
    private String brokerageFirmID;
    private String userID;
    private String traderID;
    private String grantFuncSet;
    private String operatorID;
    /**
     * The operation date and time are plain strings; no format or range is checked here, so
     * callers must agree on one.
     */
    private String operateDate;
    private String operateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBrokerageFirmID() {
        return brokerageFirmID;
    }

    public void setBrokerageFirmID(String brokerageFirmID) {
        this.brokerageFirmID = brokerageFirmID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getTraderID() {
        return traderID;
    }

    public void setTraderID(String traderID) {
        this.traderID = traderID;
    }

    public String getGrantFuncSet() {
        return grantFuncSet;
    }

    public void setGrantFuncSet(String grantFuncSet) {
        this.grantFuncSet = grantFuncSet;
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
