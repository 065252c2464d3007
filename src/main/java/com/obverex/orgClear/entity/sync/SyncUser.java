/*
 * Maps one row of t_sync_user to a JPA entity for a management-side user: broker and user codes,
 * password, active flag, name and role, plus login controls such as the maximum channel count, IP
 * address, check flags, and the login error limit and count. Required text fields carry @NotBlank,
 * so null, empty and whitespace-only values fail validation, while optional ones only bound their
 * length. Numeric settings are BigDecimal values with @Digits bounds. No method here compares the
 * error count with the limit or reads the check flags.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 管理端用户表  
 */
@Entity
@Table(name = "t_sync_user")
public class SyncUser implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 主键ID
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	/**
	 * 期货公司编号
	 */
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;

	/**
	 * 用户代码
	 */
	@Column(name = "userid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String userID;
	
	/**
	 * 用户口令
	 */
	@Column(name = "password", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String password;
	
	/**
	 * 是否有效   T_DF_BOOL
	 */
	@Column(name = "isactive", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String isActive;
	
	/**
	 * 用户名称
	 */
	@Column(name = "username", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String userName;
	
	/**
	 * 角色类型   T_DF_ROLE
	 */
	@Column(name = "usertype", length = 1)
	@Length(min = 0, max = 1)
	private String userType;
	
	/**
	 * 部门信息
	 */
	@Column(name = "department", length = 100)
	@Length(min = 0, max = 100)
	private String department;
	
	/**
	 * 功能菜单
	 */
	@Column(name = "grantfuncset", length = 4)
	@Length(min = 0, max = 4)
	private String grantFuncSet;
	
	/**
	 * 最大渠道数 
	 */
	@Column(name = "maxonline", precision = 8)
	@Digits(integer = 8, fraction = 0)
	private BigDecimal maxOnline;
	
	/**
	 * IP地址 
	 */
	@Column(name = "ipaddress", length = 20)
	@Length(min = 0, max = 20)
	private String ipAddress;
	
	/**
	 * 检查产品信息  T_DF_BOOL
	 */
	@Column(name = "checkproductinfo", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private BigDecimal checkProductInfo;
	
	/**
	 * 检查ip&mac地址 T_DF_BOOL 
	 */
	@Column(name = "checkipmacaddr", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private BigDecimal checkIPMacAddr;
	
	/**
	 * 登录错误限制 
	 */
	@Column(name = "loginerrorlimit", precision = 8)
	@Digits(integer = 8, fraction = 0)
	private BigDecimal loginErrorLimit;
	
	/**
	 * 登录错误计数 
	 */
	@Column(name = "loginerrorcount", precision = 8)
	@Digits(integer = 8, fraction = 0)
	private BigDecimal loginErrorCount;
	
	/**
	 * 硬件序列化ID
	 */
	@Column(name = "hdserialid", length = 128)
	@Length(min = 0, max = 128)
	private String hdSerialID;
	
	/**
	 * Optional one-character flag; null and empty both pass validation.
	 */
	@Column(name = "isupdate", length = 1)
	@Length(min = 0, max = 1)
	private String isUpdate;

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

	public String getPassword() {
		return password;
	}

	/**
	 * Holds the password text exactly as set; validation requires 1 to 50 characters that are not
	 * all blank.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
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

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	/**
	 * At most 4 characters; null and empty are accepted.
	 */
	public String getGrantFuncSet() {
		return grantFuncSet;
	}

	public void setGrantFuncSet(String grantFuncSet) {
		this.grantFuncSet = grantFuncSet;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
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

	/**
	 * The limit and the count are independent columns; this class never increments, resets or
	 * compares them.
	 */
	public void setLoginErrorLimit(BigDecimal loginErrorLimit) {
		this.loginErrorLimit = loginErrorLimit;
	}

	public BigDecimal getLoginErrorCount() {
		return loginErrorCount;
	}

	/**
	 * Replaces the stored count with whatever value is passed; up to 8 integer digits pass
	 * validation.
	 */
	public void setLoginErrorCount(BigDecimal loginErrorCount) {
		this.loginErrorCount = loginErrorCount;
	}

	public String getHdSerialID() {
		return hdSerialID;
	}

	/**
	 * Optional value of up to 128 characters.
	 */
	public void setHdSerialID(String hdSerialID) {
		this.hdSerialID = hdSerialID;
	}

	public String getIsUpdate() {
		return isUpdate;
	}

	/**
	 * Accepts null, empty or a single character.
	 */
	public void setIsUpdate(String isUpdate) {
		this.isUpdate = isUpdate;
	}
}
