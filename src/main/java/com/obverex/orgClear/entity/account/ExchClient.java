/*
 * Maps one row of t_exch_client, a trading code. It links an inner account id and an exchange id
 * to the client id used at that exchange. It also holds optional member id, trade type, active
 * flag and trade right, plus the operator, date and time of the last change. The three linking ids
 * are required, and the other strings may be null or empty within their column and @Length limits.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * ExchClient entity. 交易编码
 */
@Entity
@Table(name = "t_exch_client")
public class ExchClient implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "inner_account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String innerAccountID;
	@Column(name = "exch_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;
	@Column(name = "client_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String clientID;
	/**
	 * The member id is optional, up to ten characters.
	 */
	@Column(name = "member_id", length = 10)
	@Length(min = 0, max = 10)
	private String memberID;
	/**
	 * The trade type, active flag and trade right are single-character codes. Nothing here checks
	 * which values they take.
	 */
	@Column(name = "trade_type", length = 1)
	@Length(min = 0, max = 1)
	private String tradeType;
	@Column(name = "is_active", length = 1)
	@Length(min = 0, max = 1)
	private String isActive;
	@Column(name = "trade_right", length = 1)
	@Length(min = 0, max = 1)
	private String tradeRight;
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	/**
	 * The operate date and time are held as eight-character text without a format check.
	 */
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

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
