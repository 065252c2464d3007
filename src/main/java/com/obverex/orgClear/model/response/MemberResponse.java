/*
 * Carries seven values of one record as a mutable serializable bean, with one getter and one
 * setter per field and no logic beyond storing and returning them.
 */
package com.obverex.orgClear.model.response;

import java.io.Serializable;

/**
 * An exchange member (会员) as shown, filled by property copy from the entity.
 */
public class MemberResponse implements Serializable {
    /**
     * Fixed so serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so a missing identifier reads as null, not zero.
     */
    private Long id;
    private String brokerageFirmID;
    private String exchID;
    private String memberID;
    private String operatorID;
    /**
     * Operation date and time are kept as two separate strings; this class does not parse, join or
     * check their format.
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

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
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
