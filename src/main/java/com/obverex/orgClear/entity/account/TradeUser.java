/*
 * Maps one row of t_trade_user to a JPA entity holding a user's identity within an institution
 * client, login password, status and permission codes, login-error counters and audit stamps.
 * Every field passes through plain getters and setters that neither check nor convert values. The
 * Bean Validation annotations only take effect when a validator is run on the instance. Three
 * transient fields carry login details alongside the stored row and are not written to the table.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * TradeUser entity. 交易用户
 */
@Entity
@Table(name = "t_trade_user")
public class TradeUser implements Serializable {
	/**
	 * Fixed so that Java serialization still accepts older serialized instances after fields are
	 * added or removed; on read, an added field takes its default value and a removed field is
	 * ignored.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Null until the row is inserted, because the IDENTITY strategy has the database assign the
	 * key.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "inst_client_id", length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;
	/**
	 * Validation allows at most 20 characters, the same as the column length, so an over-long
	 * value fails validation instead of failing at the database.
	 */
	@Column(name = "user_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String userID;
	@Column(name = "user_name", length = 100)
	@Length(min = 0, max = 100)
	private String userName;
	/**
	 * Stored exactly as passed to setPassword, up to 100 characters; this class applies no
	 * transformation of its own.
	 */
	@Column(name = "password", length = 100)
	@Length(min = 0, max = 100)
	private String password;
	/**
	 * Validation bounds only the length, so any single character, or none, passes; the entity does
	 * not restrict which character is used.
	 */
	@Column(name = "is_active", length = 1)
	@Length(min = 0, max = 1)
	private String isActive;
	/**
	 * Up to two characters, with no check on which codes are allowed.
	 */
	@Column(name = "role", length = 2)
	@Length(min = 0, max = 2)
	private String role;
	@Column(name = "user_type", length = 1)
	@Length(min = 0, max = 1)
	private String userType;
	@Column(name = "department", length = 1)
	@Length(min = 0, max = 1)
	private String department;
	@Column(name = "grant_func_set", length = 1)
	@Length(min = 0, max = 1)
	private String grantFuncSet;
	@Column(name = "max_online", precision = 5, scale = 0)
	@Digits(integer = 5, fraction = 0)
	private BigDecimal maxOnline;
	/**
	 * A single whole digit: 0 or 1 passes and 10 fails. BigDecimal.equals is scale-sensitive (1
	 * and 1.0 are not equal), so callers comparing this flag should use compareTo.
	 */
	@Column(name = "check_product_info", precision = 1, scale = 0)
	@Digits(integer = 1, fraction = 0)
	private BigDecimal checkProductInfo;
	@Column(name = "check_ipmac_addr", precision = 1, scale = 0)
	@Digits(integer = 1, fraction = 0)
	private BigDecimal checkIPMacAddr;
	/**
	 * The entity never increments or compares this limit or the count below. A caller updating the
	 * count must keep it within five digits (at most 99999) or validation fails.
	 */
	@Column(name = "login_error_limit", precision = 5, scale = 0)
	@Digits(integer = 5, fraction = 0)
	private BigDecimal loginErrorLimit;
	@Column(name = "login_error_count", precision = 5, scale = 0)
	@Digits(integer = 5, fraction = 0)
	private BigDecimal loginErrorCount;
	@Column(name = "remark", length = 255)
	@Length(min = 0, max = 255)
	private String remark;
	@Column(name = "creator", length = 20)
	@Length(min = 0, max = 20)
	private String creator;
	/**
	 * Dates and times here are plain strings of at most 8 characters. The entity does not parse
	 * them, so sorting or comparing them is purely textual.
	 */
	@Column(name = "create_date", length = 8)
	@Length(min = 0, max = 8)
	private String createDate;
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
	@Transient
	private String loginTime;
	@Transient
	private String ipAddress;
	@Transient
	private String macAddress;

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

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getGrantFuncSet() {
		return grantFuncSet;
	}

	public void setGrantFuncSet(String grantFuncSet) {
		this.grantFuncSet = grantFuncSet;
	}

	public BigDecimal getMaxOnline() {
		return maxOnline;
	}

	public void setMaxOnline(BigDecimal maxOnline) {
		this.maxOnline = maxOnline;
	}

	public BigDecimal getCheckProductInfo() {
		return checkProductInfo;
	}

	public void setCheckProductInfo(BigDecimal checkProductInfo) {
		this.checkProductInfo = checkProductInfo;
	}

	public BigDecimal getCheckIPMacAddr() {
		return checkIPMacAddr;
	}

	public void setCheckIPMacAddr(BigDecimal checkIPMacAddr) {
		this.checkIPMacAddr = checkIPMacAddr;
	}

	public BigDecimal getLoginErrorLimit() {
		return loginErrorLimit;
	}

	public void setLoginErrorLimit(BigDecimal loginErrorLimit) {
		this.loginErrorLimit = loginErrorLimit;
	}

	public BigDecimal getLoginErrorCount() {
		return loginErrorCount;
	}

	public void setLoginErrorCount(BigDecimal loginErrorCount) {
		this.loginErrorCount = loginErrorCount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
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

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

}
