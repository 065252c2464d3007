/*
 * Carries the fields of a client's exchange account, each read and written through a plain getter
 * and setter with no checks or defaults.
 */
package com.obverex.orgClear.model.request;

import java.io.Serializable;

public class ExchClientRequest implements Serializable {
    /**
     * Java serialization compares this constant; while it stays 1L, a stream written before a
     * field was added still reads back, leaving that field at its default.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so an unset id reads as null rather than 0.
     */
    private Long id;

    private String innerAccountID;

    private String exchID;

    private String clientID;

    private String memberID;

    private String tradeType;

    /**
     * 交易权限
     */
    private String tradeRight;

    /**
     * A String rather than a boolean, so the setter keeps any text and the meaning of each value
     * is left to the caller.
     */
    private String isActive;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInnerAccountID() {
        return innerAccountID;
    }

    public void setInnerAccountID(String innerAccountID) {
        this.innerAccountID = innerAccountID;
    }

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

	public String getTradeRight() {
		return tradeRight;
	}

	public void setTradeRight(String tradeRight) {
		this.tradeRight = tradeRight;
	}
    
}
