/*
 * Holds one exchange client-number record as strings plus a numeric id, moved between layers
 * through plain getters and setters with no checks or conversion. Flags such as isActive and
 * tradeType are kept as strings, so their allowed values are set by whatever fills them, not by
 * this class.
 */
package com.obverex.orgClear.model.response;

import java.io.Serializable;

public class ExchClientResponse implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Long, so an unset id stays null rather than 0.
	 */
	private Long id;
	
	private String innerAccountID;
	
	private String exchID;
	
	private String clientID;
	
	private String memberID;
	/**
	 * 号码类型
	 */
	private String tradeType;
	/**
	 * 有效标志
	 */
	private String isActive;
	
	private String operatorID;
	
	/**
	 * Operation date and time are held as separate raw strings; no format is parsed or enforced,
	 * so comparing or sorting them depends on the format used by whoever fills them.
	 */
	private String operateDate;
	
	private String operateTime;
	/**
	 * 交易权限
	 */
	private String tradeRight;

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

	public String getTradeRight() {
		return tradeRight;
	}

	public void setTradeRight(String tradeRight) {
		this.tradeRight = tradeRight;
	}

}
