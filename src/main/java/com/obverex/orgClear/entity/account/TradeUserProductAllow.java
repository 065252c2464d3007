/*
 * Maps a row of t_trade_user_product_allow, pairing a user within an institution client with a
 * product-information string and an authorization code, plus audit stamps. The class has only the
 * implicit no-argument constructor, so callers build rows with setters. userName and role are
 * transient and never read from or written to the table.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * TradeUserProductAllow entity. 交易用户允许的终端产品信息
 */
@Entity
@Table(name = "t_trade_user_product_allow")
public class TradeUserProductAllow implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Database-assigned on insert and null before then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * instClientID and userID are both required: null, "" and whitespace-only values fail
	 * validation, and both columns are mapped non-nullable.
	 */
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;
	@Column(name = "user_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String userID;
	/**
	 * Optional, at most 100 characters. The class holds the value as given, with no trimming or
	 * case folding.
	 */
	@Column(name = "product_info", length = 100)
	@Length(min = 0, max = 100)
	private String productInfo;
	/**
	 * Optional, up to 200 characters, stored exactly as set.
	 */
	@Column(name = "auth_code", length = 200)
	@Length(min = 0, max = 200)
	private String authCode;
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
	/**
	 * userName and role are transient, so they are null on any instance loaded from the table
	 * until a caller fills them.
	 */
	@Transient
	private String userName;
	@Transient
	private String role;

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

	public String getProductInfo() {
		return productInfo;
	}

	public void setProductInfo(String productInfo) {
		this.productInfo = productInfo;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

}
