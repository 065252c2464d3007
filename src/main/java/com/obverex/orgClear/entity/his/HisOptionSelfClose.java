/*
 * Maps one option self-close record, carrying broker, investor, exchange, instrument and session
 * identifiers, to the t_his_optionselfclose table. Every identifier, including numeric-looking
 * ones such as frontID and sessionID, is stored as a string. The column length of each string is
 * matched by a Hibernate @Length limit. Seven fields (settleDate, brokerageFirmID, investorID,
 * exchID, instrumentID, hedgeFlag, userID) are required by both validation and NOT NULL columns,
 * and the rest are optional. The class is a plain getter/setter holder with no behaviour of its
 * own.
 */
package com.obverex.orgClear.entity.his;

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
 * No unique constraint is declared, so this mapping lets two rows share the same settle date,
 * investor and instrument.
 */
@Entity
@Table(name = "t_his_optionselfclose")
public class HisOptionSelfClose implements Serializable {

	/**
	 * Fixed serialization version for the Serializable contract.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Database-assigned identity key that stays null until the entity is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * 结算日期
	 */
	@Column(name = "settle_date", nullable = false, length = 8, unique = false)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String settleDate;

	/* 经纪公司代码 */
	@Column(name = "brokerid", nullable = false, length = 10, unique = false)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;

	/* 投资者代码 */
	@Column(name = "investorid", nullable = false, length = 18, unique = false)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 18)
	private String investorID;

	/* 交易所代码 */
	@Column(name = "exchangeid", nullable = false, length = 10, unique = false)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;

	/* 合约代码 */
	@Column(name = "instrumentid", nullable = false, length = 30, unique = false)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;

	/* 投机套保标志 */
	@Column(name = "hedgeflag", nullable = false, length = 1, unique = false)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String hedgeFlag;

	/* 持仓数量 */
	@Column(name = "volume", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal volume;

	/* 本地报单编号 */
	@Column(name = "orderlocalid", length = 32)
	@Length(min = 0, max = 32)
	private String orderLocalID;

	/* API软件产品ID */
	@Column(name = "apiid", length = 8)
	@Length(min = 0, max = 8)
	private String apiID;

	/* 前置编号 */
	@Column(name = "frontid", length = 6)
	@Length(min = 0, max = 6)
	private String frontID;

	/* 会话编号 */
	@Column(name = "sessionid", length = 11)
	@Length(min = 0, max = 11)
	private String sessionID;

	/* 期权自对冲引用 */
	@Column(name = "optionselfcloseref", length = 13)
	@Length(min = 0, max = 13)
	private String optionSelfCloseRef;

	/* 用户代码 */
	@Column(name = "userid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String userID;

	/* 请求编号 */
	@Column(name = "requestid", length = 11)
	@Length(min = 0, max = 11)
	private String requestID;
	
	@Column(name = "businessunit", length = 31)
	@Length(min = 0, max = 31)
	private String businessUnit;

	/**
	 * Optional flag of at most one character. Unlike hedgeFlag, it may be empty or null.
	 */
	@Column(name = "optselfcloseflag", length = 1)
	@Length(min = 0, max = 1)
	private String optSelfCloseFlag;

	/* 投资单元代码 */
	@Column(name = "investunitid", length = 128)
	@Length(min = 0, max = 128)
	private String investUnitID;

	/* 资金账户代码 */
	@Column(name = "accountid", length = 20)
	@Length(min = 0, max = 20)
	private String accountID;

	/* 币种代码 */
	@Column(name = "currency", length = 4)
	@Length(min = 0, max = 4)
	private String currency;

	/* 交易编码 */
	@Column(name = "clientid", length = 18)
	@Length(min = 0, max = 18)
	private String clientID;

	/* IP 地址 */
	@Column(name = "ipaddress", length = 20)
	@Length(min = 0, max = 20)
	private String ipAddress;

	/* Mac 地址 */
	@Column(name = "macaddress", length = 20)
	@Length(min = 0, max = 20)
	private String macAddress;
	
	/**
	 * Not mapped to any column, so it holds a client name only for the lifetime of the in-memory
	 * object.
	 */
	@Transient
	private String instClientAbbrName;//客户名称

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

	public String getInvestorID() {
		// Required: @NotBlank rejects null, empty and whitespace-only values, and the length must
		// be 1 to 18 characters.
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getHedgeFlag() {
		// Required and exactly one character long, because the @Length minimum and maximum are
		// both 1.
		return hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}

	public BigDecimal getVolume() {
		// Optional and limited to 13 integer and 6 fraction digits: 100.5 passes, but 1.1234567
		// fails validation.
		return volume;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}

	public String getOrderLocalID() {
		return orderLocalID;
	}

	public void setOrderLocalID(String orderLocalID) {
		this.orderLocalID = orderLocalID;
	}

	public String getApiID() {
		return apiID;
	}

	public void setApiID(String apiID) {
		this.apiID = apiID;
	}

	public String getFrontID() {
		// Kept as text of up to 6 characters, so comparisons and ordering on this column are by
		// character rather than by number.
		return frontID;
	}

	public void setFrontID(String frontID) {
		this.frontID = frontID;
	}

	public String getSessionID() {
		// Text of up to 11 characters, compared by character like frontID.
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public String getOptionSelfCloseRef() {
		return optionSelfCloseRef;
	}

	public void setOptionSelfCloseRef(String optionSelfCloseRef) {
		this.optionSelfCloseRef = optionSelfCloseRef;
	}

	public String getUserID() {
		// One of the seven required fields, limited to 1 to 20 characters.
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getRequestID() {
		return requestID;
	}

	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}

	public String getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(String businessUnit) {
		this.businessUnit = businessUnit;
	}

	public String getOptSelfCloseFlag() {
		return optSelfCloseFlag;
	}

	public void setOptSelfCloseFlag(String optSelfCloseFlag) {
		this.optSelfCloseFlag = optSelfCloseFlag;
	}

	public String getInvestUnitID() {
		return investUnitID;
	}

	public void setInvestUnitID(String investUnitID) {
		this.investUnitID = investUnitID;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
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

	public String getInstClientAbbrName() {
		// Returns whatever was set in memory, because the field is never loaded from the table.
		return instClientAbbrName;
	}

	public void setInstClientAbbrName(String instClientAbbrName) {
		this.instClientAbbrName = instClientAbbrName;
	}

	public String getSettleDate() {
		// Required and exactly eight characters, the same rule the fund net value entity applies
		// to its settle date.
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

}
