/*
 * Maps one row of t_oper_usersession, recording one login session: broker and user ids, user type,
 * session and front numbers, login time, client IP and MAC addresses, and product and protocol
 * descriptions. It is a plain JPA entity in which every column except the generated key is
 * optional. Each string field has a @Length cap equal to its column length, so a value that passes
 * validation also fits its column.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * 用户会话
 */
@Entity
@Table(name = "t_oper_usersession")
public class OperUserSession implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation: id is null until the row is inserted, and the database supplies the
	 * value.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * The field is named brokerageFirmID but maps to column brokerid. JPQL queries must use the
	 * field name, while native SQL uses the column name.
	 */
	@Column(name = "brokerid", length = 10)
	@Length(min = 0, max = 10)
	private String brokerageFirmID;
	@Column(name = "userid", length = 20)
	@Length(min = 0, max = 20)
	private String userID;
	@Column(name = "usertype", length = 1)
	@Length(min = 0, max = 1)
	private String userType;
	/**
	 * sessionID and frontID are Integer wrappers, so an unset value is written as NULL rather than
	 * 0.
	 */
	@Column(name = "sessionid")
	private Integer sessionID;
	@Column(name = "frontid")
	private Integer frontID;
	/**
	 * Login time is kept as text of up to 20 characters, not a date type. Sorting or comparing
	 * sessions by it is therefore a string comparison.
	 */
	@Column(name = "logintime", length = 20)
	@Length(min = 0, max = 20)
	private String loginTime;
	/**
	 * Fifty characters holds any textual IPv4 address, and also IPv6, which needs at most 45
	 * characters with an embedded IPv4 part.
	 */
	@Column(name = "ipaddress", length = 50)
	@Length(min = 0, max = 50)
	private String ipAddress;
	@Column(name = "macaddress", length = 50)
	@Length(min = 0, max = 50)
	private String macAddress;
	@Column(name = "userproductinfo", length = 50)
	@Length(min = 0, max = 50)
	private String userProductInfo;
	@Column(name = "interfaceproductinfo", length = 50)
	@Length(min = 0, max = 50)
	private String interfaceProductInfo;
	@Column(name = "protocolinfo", length = 50)
	@Length(min = 0, max = 50)
	private String protocolInfo;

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
