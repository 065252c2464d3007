/*
 * Maps a row of t_trade_user_ip holding an IP address, mask and MAC address recorded against a
 * user within an institution client, plus audit stamps. The address fields are optional strings
 * that this class stores without parsing. Two transient fields, userName and role, are filled only
 * through the full constructor or setters and are never read from the table.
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
 * TradeUserIP entity. 交易用户IP/MAC绑定
 */
@Entity
@Table(name = "t_trade_user_ip")
public class TradeUserIP implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database on insert. A new row built with the full constructor should pass
	 * null here so the provider still treats it as unsaved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * Both this field and userID must be non-blank. They are also declared non-nullable in the
	 * column mapping.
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
	 * ipAddress, ipMask and macAddress are all optional and unparsed. Validation checks only that
	 * each is at most 50 characters, so a malformed address still passes.
	 */
	@Column(name = "ip_address", length = 50)
	@Length(min = 0, max = 50)
	private String ipAddress;
	@Column(name = "ip_mask", length = 50)
	@Length(min = 0, max = 50)
	private String ipMask;
	@Column(name = "mac_address", length = 50)
	@Length(min = 0, max = 50)
	private String macAddress;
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
	 * Not mapped: userName and role are never loaded from t_trade_user_ip, so they stay null on
	 * fetched rows until set.
	 */
	@Transient
	private String userName;
	@Transient
	private String role;

	/**
	 * JPA needs a no-argument constructor to instantiate rows, and declaring the full constructor
	 * below would otherwise leave the class without one.
	 */
	public TradeUserIP() {
	}

	/**
	 * Sets every field, persisted and transient alike. No validation runs here, so a bad length
	 * surfaces only when the instance is validated.
	 */
	public TradeUserIP(Long id, String instClientID, String userID, String ipAddress, String ipMask,
			String macAddress, String operatorID, String operateDate, String operateTime, String userName, String role) {
		this.id = id;
		this.instClientID = instClientID;
		this.userID = userID;
		this.ipAddress = ipAddress;
		this.ipMask = ipMask;
		this.macAddress = macAddress;
		this.operatorID = operatorID;
		this.operateDate = operateDate;
		this.operateTime = operateTime;
		this.userName = userName;
		this.role = role;
	}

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

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getIpMask() {
		return ipMask;
	}

	public void setIpMask(String ipMask) {
		this.ipMask = ipMask;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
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
