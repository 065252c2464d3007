/*
 * Maps one row of t_oper_user, a login account with its password, activity flag, access limits and
 * login error counters, to a JPA entity checked by Bean Validation. Field-level annotations make
 * Hibernate access the fields directly, while the getters and setters simply pass values through.
 * Several numeric settings are primitive doubles, so on a new object they start at 0.0 and can
 * never hold null in memory.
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
 * 登录账户信息实体类
 */
@Entity
@Table(name="t_oper_user")
public class OperUser implements Serializable{
	
	/**
	 * Fixed at 1, so serialized accounts stay readable after compatible field additions, as long
	 * as this value is left unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**主键*/
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	
	/**经纪公司代码*/
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;
	/**用户代码*/
	@Column(name = "userid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String  userID;
	/**用户密码*/
	@Column(name = "password", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String password;
	/**是否活跃*/
	@Column(name = "isactive", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String isActive;
	/**用户名称*/
	@Column(name = "username", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String userName;
	/**用户类型*/
	@Column(name = "usertype", length = 1)
	@Length(min = 0, max = 1)
	private String userType;
	/**部门*/
	@Column(name = "department", length = 100)
	@Length(min = 0, max = 100)
	private String department;
	/**交易功能权限*/
	@Column(name = "grantfuncset", length = 4)
	@Length(min = 0, max = 4)
	private String grantFuncSet;
	/**最大在线数*/
	@Column(name = "maxonline", precision = 8)
	@Digits(integer = 8, fraction = 0)
	private double maxOnline;
	/**IP地址*/
	@Column(name = "ipaddress", length = 20)
	@Length(min = 0, max = 20)
	private String ipAddress;
	/**是否校验产品信息*/
	@Column(name = "checkproductinfo", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private BigDecimal checkProductInfo;
	/**MAC地址*/
	@Column(name = "macaddress", length = 20)
	@Length(min = 0, max = 20)
	private String macAddress;
	/**是否校验硬件信息*/
	@Column(name = "checkipmacaddr", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private double checkIPMacAddr;
	/**登陆错误上限*/
	@Column(name = "loginerrorlimit", precision = 8)
	@Digits(integer = 8, fraction = 0)
	private double loginErrorLimit;
	/**登陆错误计数*/
	@Column(name = "loginerrorcount", precision = 8)
	@Digits(integer = 8, fraction = 0)
	private double loginErrorCount;
	/**硬件信息*/
	@Column(name = "hdserialid", length = 128)
	@Length(min = 0, max = 128)
	private String hdSerialID;
	/**更新否*/
	@Column(name = "isupdate", length = 1)
	@Length(min = 0, max = 1)
	private String isUpdate;
	
	/**
	 * Returns null until the row has been inserted, because IDENTITY takes the key from the
	 * database at insert time.
	 */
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
	/**
	 * Returns the value exactly as it is held in the field, limited to 1 to 50 non-blank
	 * characters. Nothing in this class transforms or compares it.
	 */
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * The active flag is a one-character string rather than a boolean, and it must be non-blank.
	 */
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
	public String getGrantFuncSet() {
		return grantFuncSet;
	}
	public void setGrantFuncSet(String grantFuncSet) {
		this.grantFuncSet = grantFuncSet;
	}
	/**
	 * Declared as a primitive double, so the column's whole-number value (precision 8) is read as
	 * floating point, and an unset field is written as 0.0.
	 */
	public double getMaxOnline() {
		return maxOnline;
	}
	public void setMaxOnline(double maxOnline) {
		this.maxOnline = maxOnline;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	/**
	 * Unlike checkIPMacAddr, this single-digit flag is a BigDecimal, so it can be null while the
	 * other always has a value.
	 */
	public BigDecimal getCheckProductInfo() {
		return checkProductInfo;
	}
	public void setCheckProductInfo(BigDecimal checkProductInfo) {
		this.checkProductInfo = checkProductInfo;
	}
	public String getMacAddress() {
		return macAddress;
	}
	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
	public double getCheckIPMacAddr() {
		return checkIPMacAddr;
	}
	public void setCheckIPMacAddr(double checkIPMacAddr) {
		this.checkIPMacAddr = checkIPMacAddr;
	}
	public double getLoginErrorLimit() {
		return loginErrorLimit;
	}
	public void setLoginErrorLimit(double loginErrorLimit) {
		this.loginErrorLimit = loginErrorLimit;
	}
	/**
	 * This class never compares the count with loginErrorLimit. Both are plain values that change
	 * here only through their setters.
	 */
	public double getLoginErrorCount() {
		return loginErrorCount;
	}
	public void setLoginErrorCount(double loginErrorCount) {
		this.loginErrorCount = loginErrorCount;
	}
	/**
	 * Optional and up to 128 characters, the longest text limit in this entity.
	 */
	public String getHdSerialID() {
		return hdSerialID;
	}
	public void setHdSerialID(String hdSerialID) {
		this.hdSerialID = hdSerialID;
	}
	public String getIsUpdate() {
		return isUpdate;
	}
	public void setIsUpdate(String isUpdate) {
		this.isUpdate = isUpdate;
	}
	
}
