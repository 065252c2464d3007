/*
 * Maps one login-session record in t_his_usersession to a JPA entity: a database-generated id, a
 * required settleDate, and optional user, front, address and client-software details. The numeric
 * session and front identifiers are Integer wrappers rather than primitives, so a NULL column
 * loads as null instead of a default. All members are plain properties with no logic, and the
 * implicit no-argument constructor is the one JPA uses.
 */
package com.obverex.orgClear.entity.his;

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
 * 用户会话（历史，日终由t_oper_usersession复制）
 */
@Entity
@Table(name = "t_his_usersession")
public class HisUserSession implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns the key on insert, so id is null until the object is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * The only required field here; null, blank or over eight characters fails validation.
	 */
	@Column(name = "settle_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String settleDate; // 清算日期

	/**
	 * The same brokerid column is called brokerageFirmID in HisInvestorAccount, so queries across
	 * the two entities must use the differing field names.
	 */
	@Column(name = "brokerid", length = 10)
	@Length(min = 0, max = 10)
	private String brokerID; // 经纪公司代码

	@Column(name = "userid", length = 20)
	@Length(min = 0, max = 20)
	private String userID; // 用户代码

	@Column(name = "usertype", length = 1)
	@Length(min = 0, max = 1)
	private String userType; // 用户类型

	/**
	 * An Integer, so it can be null; unboxing it into an int at a call site throws
	 * NullPointerException when the column was NULL.
	 */
	@Column(name = "sessionid")
	private Integer sessionID; // 会话编号

	@Column(name = "frontid")
	private Integer frontID; // 前置编号

	/**
	 * Kept as free text of up to 30 characters, with no date or time format enforced here.
	 */
	@Column(name = "logintime", length = 30)
	@Length(min = 0, max = 30)
	private String loginTime; // 登录时间

	/**
	 * Forty characters hold the full 39-character IPv6 text form as well as IPv4.
	 */
	@Column(name = "ipaddress", length = 40)
	@Length(min = 0, max = 40)
	private String ipAddress; // IP地址

	@Column(name = "macaddress", length = 40)
	@Length(min = 0, max = 40)
	private String macAddress; // Mac地址

	/**
	 * Up to 100 characters; longer values fail validation, and null or empty passes.
	 */
	@Column(name = "userproductinfo", length = 100)
	@Length(min = 0, max = 100)
	private String userProductInfo; // 用户端产品信息

	@Column(name = "interfaceproductinfo", length = 100)
	@Length(min = 0, max = 100)
	private String interfaceProductInfo; // 接口端产品信息

	@Column(name = "protocolinfo", length = 100)
	@Length(min = 0, max = 100)
	private String protocolInfo; // 协议信息

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public Integer getSessionID() {
		return sessionID;
	}

	public void setSessionID(Integer sessionID) {
		this.sessionID = sessionID;
	}

	public Integer getFrontID() {
		return frontID;
	}

	public void setFrontID(Integer frontID) {
		this.frontID = frontID;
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

	public String getUserProductInfo() {
		return userProductInfo;
	}

	public void setUserProductInfo(String userProductInfo) {
		this.userProductInfo = userProductInfo;
	}

	public String getInterfaceProductInfo() {
		return interfaceProductInfo;
	}

	public void setInterfaceProductInfo(String interfaceProductInfo) {
		this.interfaceProductInfo = interfaceProductInfo;
	}

	public String getProtocolInfo() {
		return protocolInfo;
	}

	public void setProtocolInfo(String protocolInfo) {
		this.protocolInfo = protocolInfo;
	}
}
