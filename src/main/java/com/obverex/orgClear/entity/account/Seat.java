/*
 * Maps one seat to a row of t_seat, holding its connection settings (address, port, login user and
 * password, link and code types) alongside descriptive IDs and an active flag. seat_id is unique
 * across the whole table, while the generated id is the primary key. Two @Transient fields carry
 * extra address strings in memory only and are never written to the table. Bean Validation checks
 * the annotated lengths and non-blank rules when it runs on the entity.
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
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * Seat entity. 席位Entity
 */
@Entity
@Table(name = "t_seat", uniqueConstraints = { @UniqueConstraint(columnNames = "seat_id") })
public class Seat implements Serializable {
	// Fixed serial version, as in the other entities of this package.
	private static final long serialVersionUID = 1L;

	// Null before insert; the database fills it through IDENTITY.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	// Required and up to 10 characters, but not part of the unique key.
	@Column(name = "brokerage_firm_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;
	// The unique constraint covers seat_id alone, regardless of brokerage firm, so two firms
	// cannot reuse the same seat ID.
	@Column(name = "seat_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String seatID;
	@Column(name = "seat_name", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String seatName;
	// exchID and memberID are optional and up to 10 characters each; both null and empty strings
	// pass validation.
	@Column(name = "exch_id", length = 10)
	@Length(min = 0, max = 10)
	private String exchID;
	@Column(name = "member_id", length = 10)
	@Length(min = 0, max = 10)
	private String memberID;
	// Required; only blankness and the 255-character limit are checked, not the address format.
	@Column(name = "ip_address", nullable = false, length = 255)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 255)
	private String ipAddress;
	// Kept as text, so any string of up to 20 characters passes; callers that need a number must
	// parse it.
	@Column(name = "port", length = 20)
	@Length(min = 0, max = 20)
	private String port;
	@Column(name = "seat_user", length = 30)
	@Length(min = 0, max = 30)
	private String seatUser;
	// Optional, up to 50 characters; the value passes through its accessors unchanged.
	@Column(name = "seat_password", length = 50)
	@Length(min = 0, max = 50)
	private String seatPassword;
	@Column(name = "seat_system", length = 2)
	@Length(min = 0, max = 2)
	private String seatSystem;
	// apiLinkType and linkManagerType, declared further down, are both optional one-character
	// codes.
	@Column(name = "api_link_type", length = 1)
	@Length(min = 0, max = 1)
	private String apiLinkType;
	// A single required character, so an empty or whitespace-only flag is rejected by validation.
	@Column(name = "is_active", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String isActive;
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
	// One of the two widest columns, along with certl_info, both capped at 1024 characters.
	@Column(name = "app_id", length = 1024)
	@Length(min = 0, max = 1024)
	private String appID;
	@Column(name = "link_manager_type", length = 1)
	@Length(min = 0, max = 1)
	private String linkManagerType;
	@Column(name = "certl_info", length = 1024)
	@Length(min = 0, max = 1024)
	private String certlInfo;
	@Column(name = "code_type", length = 16)
	@Length(min = 0, max = 16)
	private String codeType;
	// JPA @Transient keeps these two fields out of the table, but unlike the Java transient
	// keyword it leaves them in Java serialization of the entity.
	@Transient
	private String fatherIpAddress;
	@Transient
	private String ipAddString;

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

	public String getSeatID() {
		return seatID;
	}

	public void setSeatID(String seatID) {
		this.seatID = seatID;
	}

	public String getSeatName() {
		return seatName;
	}

	public void setSeatName(String seatName) {
		this.seatName = seatName;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getMemberID() {
		return memberID;
	}

	public void setMemberID(String memberID) {
		this.memberID = memberID;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getSeatUser() {
		return seatUser;
	}

	public void setSeatUser(String seatUser) {
		this.seatUser = seatUser;
	}

	public String getSeatPassword() {
		return seatPassword;
	}

	public void setSeatPassword(String seatPassword) {
		this.seatPassword = seatPassword;
	}

	public String getSeatSystem() {
		return seatSystem;
	}

	public void setSeatSystem(String seatSystem) {
		this.seatSystem = seatSystem;
	}

	public String getApiLinkType() {
		return apiLinkType;
	}

	public void setApiLinkType(String apiLinkType) {
		this.apiLinkType = apiLinkType;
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

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getCertlInfo() {
		return certlInfo;
	}

	public void setCertlInfo(String certlInfo) {
		this.certlInfo = certlInfo;
	}

	public String getLinkManagerType() {
		return linkManagerType;
	}

	public void setLinkManagerType(String linkManagerType) {
		this.linkManagerType = linkManagerType;
	}

	public String getCodeType() {
		return codeType;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	public String getFatherIpAddress() {
		return fatherIpAddress;
	}

	public void setFatherIpAddress(String fatherIpAddress) {
		this.fatherIpAddress = fatherIpAddress;
	}

	public String getIpAddString() {
		return ipAddString;
	}

	public void setIpAddString(String ipAddString) {
		this.ipAddString = ipAddString;
	}

}
