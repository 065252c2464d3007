/*
 * Holds a member record's id, brokerage firm, exchange and member identifier as serializable
 * properties, each set and returned unchanged.
 */
package com.obverex.orgClear.model.request;

import java.io.Serializable;

public class MemberRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Long rather than long, so a request without an id carries null instead of 0; the String
     * fields are likewise null until set.
     */
    private Long id;

    private String brokerageFirmID;

    private String exchID;

    private String memberID;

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
}
