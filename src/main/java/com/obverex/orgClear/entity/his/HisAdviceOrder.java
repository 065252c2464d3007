/*
 * Maps one row of the t_his_adviceorder table to a JPA entity and declares Bean Validation limits
 * on its columns. Each field matches one column. Most fields carry both a column length or
 * precision and a matching validation constraint, so too-long text or too many digits can be
 * rejected before the database sees it. Getters and setters only read and store values. They do no
 * conversion, cross-field checks or computation, and there is no state shared outside one
 * instance. Constraints take effect only when a validator runs on the object, for example when the
 * persistence layer is set up to validate entities or a caller validates them explicitly.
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
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * Each instance corresponds to one table row. The class does not override equals or hashCode, so
 * two instances holding the same row compare equal only if they are the same object.
 */
@Entity
@Table(name = "t_his_adviceorder")
public class HisAdviceOrder implements Serializable {
	/**
	 * A fixed serial version keeps serialized instances readable after recompiling, as long as the
	 * set and types of fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * With IDENTITY the database generates the key when the row is inserted. On a new instance
	 * this field stays null until the insert has run.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * The value must be exactly 8 characters. Length rejects a 7- or 9-character string, and
	 * Hibernate's NotBlank also rejects null and a string of only spaces.
	 */
	@Column(name = "settle_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String settleDate;

	/**
	 * Required text fields follow one pattern: non-null, not whitespace-only, and 1 to 10
	 * characters. Length counts spaces, so a value padded past 10 characters fails even though its
	 * trimmed form would fit.
	 */
	@Column(name = "brokerid",  nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;

	@Column(name = "investorid",  nullable = false, length = 18)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 18)
	private String investorID;

	@Column(name = "userid",  nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String userID;

	@Column(name = "userorderlocalid",  nullable = false, length = 22)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 22)
	private String userOrderLocalID;

	/**
	 * Optional text fields use Length with min 0. Hibernate's Length accepts null, and the column
	 * is nullable by default, so both null and an empty string pass; only more than 64 characters
	 * fails.
	 */
	@Column(name = "usercustom",   length = 64)
	@Length(min = 0, max = 64)
	private String userCustom;

	@Column(name = "exchangeid",  nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;

	@Column(name = "ordersysid",  nullable = false, length = 64)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 64)
	private String orderSysID;

	@Column(name = "instrumentid",  nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;

	/**
	 * Single-character code fields must hold exactly one non-blank character. A lone space fails
	 * NotBlank, and two characters fail Length.
	 */
	@Column(name = "orderpricetype", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String orderPriceType;

	@Column(name = "direction", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String direction;

	@Column(name = "offsetflag", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String offsetFlag;

	@Column(name = "hedgeflag",  nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String hedgeFlag;

	/**
	 * Precision 22 with scale 8 gives the database column 8 digits after the point and 14 before
	 * it.
	 */
	@Column(name = "limitprice",  precision = 22, scale = 8)
	@Digits(integer = 22, fraction = 8)
	private BigDecimal limitPrice;

	/**
	 * Precision 19 with scale 6 matches Digits 13 plus 6. For example 1234567890123.123456 fits,
	 * while 1.1234567 fails validation for having seven fraction digits.
	 */
	@Column(name = "volume",  precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal volume;

	@Column(name = "timecondition", length = 1)
	@Length(min = 0, max = 1)
	private String timeCondition;

	/**
	 * Up to 8 characters, and null or empty is accepted, so this field can simply be left unset.
	 */
	@Column(name = "gtddate",length = 8)
	@Length(min = 0, max = 8)
	private String gtdDate;

	@Column(name = "volumecondition",  length = 1)
	@Length(min = 0, max = 1)
	private String volumeCondition;

	/**
	 * Precision 13 with no scale gives the column scale 0, and Digits allows no fraction. A whole
	 * number such as 500 passes, while 5.5 fails validation.
	 */
	@Column(name = "minvolume",  precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal minVolume;

	@Column(name = "stopprice",  precision = 22, scale = 8)
	@Digits(integer = 22, fraction = 8)
	private BigDecimal stopPrice;

	@Column(name = "forceclosereason",  length = 1)
	@Length(min = 0, max = 1)
	private String forceCloseReason;

	@Column(name = "isAutoSuspend", length = 1)
	@Length(min = 0, max = 1)
	private String isAutoSuspend;

	@Column(name = "businessunit",  length = 20)
	@Length(min = 0, max = 20)
	private String businessUnit;

	@Column(name = "branchid",  length = 15)
	@Length(min = 0, max = 15)
	private String branchID;

	@Column(name = "branchname",  length = 80)
	@Length(min = 0, max = 80)
	private String branchName;

	@Column(name = "recnum",  length = 8)
	@Length(min = 0, max = 8)
	private String recNum;

	@Column(name = "businesstype", length = 1)
	@Length(min = 0, max = 1)
	private String businessType;

	@Column(name = "investoradvicer",  length = 20)
	@Length(min = 0, max = 20)
	private String investorAdvisor;

	@Column(name = "investormanager",  length = 20)
	@Length(min = 0, max = 20)
	private String investorManager;

	@Column(name = "usertrader",  length = 20)
	@Length(min = 0, max = 20)
	private String userTrader;

	@Column(name = "tradingday",  length = 8)
	@Length(min = 0, max = 8)
	private String tradingDay;

	@Column(name = "inserttime",  length = 8)
	@Length(min = 0, max = 8)
	private String insertTime;

	@Column(name = "ordersource",  length = 1)
	@Length(min = 0, max = 1)
	private String orderSource;

	@Column(name = "orderstatus",  length = 1)
	@Length(min = 0, max = 1)
	private String orderStatus;

	@Column(name = "canceltime",  length = 8)
	@Length(min = 0, max = 8)
	private String cancelTime;

	@Column(name = "cancelUserid",  length = 20)
	@Length(min = 0, max = 20)
	private String cancelUserID;

	/**
	 * Traded and remaining volumes have the same shape as volume: up to 13 integer digits and 6
	 * fraction digits. Nothing here checks that they add up to volume; each is stored exactly as
	 * set.
	 */
	@Column(name = "volumetraded", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal volumeTraded;

	@Column(name = "volumeremain",  precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal volumeRemain;

	/**
	 * Unlike the traded and remaining volumes, the cancelled volume allows whole numbers only. A
	 * fractional value such as 2.5 fails validation here even though the same value is accepted in
	 * the traded or remaining field.
	 */
	@Column(name = "volumecancled",  precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal volumeCancled;

	/**
	 * A numeric error code of at most 8 integer digits and no fraction. 12345678 passes and
	 * 123456789 fails.
	 */
	@Column(name = "errorid",  precision = 8)
	@Digits(integer = 8, fraction = 0)
	private BigDecimal errorID;

	/**
	 * Up to 256 characters. Longer text fails validation; nothing in this class truncates it.
	 */
	@Column(name = "errormsg", length = 256)
	@Length(min = 0, max = 256)
	private String errorMsg;

	/**
	 * The incremental cancelled and traded volumes are whole numbers of at most 13 digits,
	 * matching the cancelled and frozen volumes rather than volume itself.
	 */
	@Column(name = "volumeinccancled", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal volumeIncCancled;

	@Column(name = "volumeinctraded",  precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal volumeIncTraded;

	/**
	 * The fee, margin and premium fields keep three decimal places in the column. Digits rejects
	 * any value with four or more fraction digits, for example 1.2345.
	 */
	@Column(name = "eachfee",  precision = 19, scale = 3)
	@Digits(integer = 19, fraction = 3)
	private BigDecimal eachFee;

	@Column(name = "eachmargin",  precision = 19, scale = 3)
	@Digits(integer = 19, fraction = 3)
	private BigDecimal eachMargin;

	@Column(name = "eachpremium", precision = 19, scale = 3)
	@Digits(integer = 19, fraction = 3)
	private BigDecimal eachPremium;

	@Column(name = "accountid",  length = 20)
	@Length(min = 0, max = 20)
	private String accountID;

	@Column(name = "frontid",  length = 6)
	@Length(min = 0, max = 6)
	private String frontID;

	/**
	 * Session and request identifiers are stored as text of at most 11 characters, not as numbers.
	 * Leading zeros are kept as given, and no numeric range is checked.
	 */
	@Column(name = "sessionid",  length = 11)
	@Length(min = 0, max = 11)
	private String sessionID;

	@Column(name = "requestid",  length = 11)
	@Length(min = 0, max = 11)
	private String requestID;

	/**
	 * The IP and MAC address fields are free text limited to 20 characters. Their format is not
	 * checked.
	 */
	@Column(name = "ipaddress",  length = 20)
	@Length(min = 0, max = 20)
	private String ipAddress;

	@Column(name = "macaddress",  length = 20)
	@Length(min = 0, max = 20)
	private String macAddress;

	/**
	 * Frozen volume allows whole numbers of up to 13 digits and accepts null.
	 */
	@Column(name = "volumefrozen",  precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal volumeFrozen;

	/**
	 * Optional, at most 4 characters. Null and empty both pass validation.
	 */
	@Column(name = "currency",  length = 4) 
	@Length(min = 0, max =4)
	private String currency;
	
	/**
	 * Returns null for an instance that has not yet been inserted, because the key is generated by
	 * the database.
	 */
	public Long getId() {
		return this.id;
	}

	/**
	 * Stores the value without checks. Whether a given id makes the instance new or existing to
	 * the persistence layer depends on how the caller uses it.
	 */
	public void setId(Long id) {
		this.id = id;
	}
	
	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * The setters assign values directly with no trimming, length checks or null checks. A value
	 * that breaks an annotation is held in the field until validation runs.
	 */
	public String getSettleDate() {
		return this.settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}
	public String getBrokerageFirmID() {
		return this.brokerageFirmID;
	}

	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}
	public String getInvestorID() {
		return this.investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}
	public String getUserID() {
		return this.userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getUserOrderLocalID() {
		return this.userOrderLocalID;
	}

	public void setUserOrderLocalID(String userOrderLocalID) {
		this.userOrderLocalID = userOrderLocalID;
	}
	public String getUserCustom() {
		return this.userCustom;
	}

	public void setUserCustom(String userCustom) {
		this.userCustom = userCustom;
	}
	public String getExchID() {
		return this.exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}
	public String getOrderSysID() {
		return this.orderSysID;
	}

	public void setOrderSysID(String orderSysID) {
		this.orderSysID = orderSysID;
	}
	public String getInstrumentID() {
		return this.instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}
	public String getOrderPriceType() {
		return this.orderPriceType;
	}

	public void setOrderPriceType(String orderPriceType) {
		this.orderPriceType = orderPriceType;
	}
	public String getDirection() {
		return this.direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}
	public String getOffsetFlag() {
		return this.offsetFlag;
	}

	public void setOffsetFlag(String offsetFlag) {
		this.offsetFlag = offsetFlag;
	}
	public String getHedgeFlag() {
		return this.hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}
	/**
	 * BigDecimal is immutable, so returning the held reference cannot let a caller change the
	 * stored amount.
	 */
	public BigDecimal getLimitPrice() {
		return this.limitPrice;
	}

	public void setLimitPrice(BigDecimal limitPrice) {
		this.limitPrice = limitPrice;
	}
	/**
	 * The value comes back exactly as set, with no rounding to the column scale. For example, a
	 * volume holding seven fraction digits keeps them here until validation or storage.
	 */
	public BigDecimal getVolume() {
		return this.volume;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}
	public String getTimeCondition() {
		return this.timeCondition;
	}

	public void setTimeCondition(String timeCondition) {
		this.timeCondition = timeCondition;
	}
	public String getGtdDate() {
		return this.gtdDate;
	}

	public void setGtdDate(String gtdDate) {
		this.gtdDate = gtdDate;
	}
	public String getVolumeCondition() {
		return this.volumeCondition;
	}

	public void setVolumeCondition(String volumeCondition) {
		this.volumeCondition = volumeCondition;
	}
	public BigDecimal getMinVolume() {
		return this.minVolume;
	}

	public void setMinVolume(BigDecimal minVolume) {
		this.minVolume = minVolume;
	}
	public BigDecimal getStopPrice() {
		return this.stopPrice;
	}

	public void setStopPrice(BigDecimal stopPrice) {
		this.stopPrice = stopPrice;
	}
	public String getForceCloseReason() {
		return this.forceCloseReason;
	}

	public void setForceCloseReason(String forceCloseReason) {
		this.forceCloseReason = forceCloseReason;
	}
	public String getIsAutoSuspend() {
		return this.isAutoSuspend;
	}

	public void setIsAutoSuspend(String isAutoSuspend) {
		this.isAutoSuspend = isAutoSuspend;
	}



	public String getBusinessUnit() {
		return this.businessUnit;
	}

	public void setBusinessUnit(String businessUnit) {
		this.businessUnit = businessUnit;
	}
	public String getBranchID() {
		return this.branchID;
	}

	public void setBranchID(String branchID) {
		this.branchID = branchID;
	}
	public String getRecNum() {
		return this.recNum;
	}

	public void setRecNum(String recNum) {
		this.recNum = recNum;
	}
	public String getBusinessType() {
		return this.businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}
	public String getInvestorAdvisor() {
		return this.investorAdvisor;
	}

	public void setInvestorAdvisor(String investorAdvisor) {
		this.investorAdvisor = investorAdvisor;
	}
	public String getInvestorManager() {
		return this.investorManager;
	}

	public void setInvestorManager(String investorManager) {
		this.investorManager = investorManager;
	}
	public String getUserTrader() {
		return this.userTrader;
	}

	public void setUserTrader(String userTrader) {
		this.userTrader = userTrader;
	}
	public String getTradingDay() {
		return this.tradingDay;
	}

	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
	}
	public String getInsertTime() {
		return this.insertTime;
	}

	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}
	public String getOrderSource() {
		return this.orderSource;
	}

	public void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}
	public String getOrderStatus() {
		return this.orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getCancelTime() {
		return this.cancelTime;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}
	public String getCancelUserID() {
		return this.cancelUserID;
	}

	public void setCancelUserID(String cancelUserID) {
		this.cancelUserID = cancelUserID;
	}
	/**
	 * Traded, remaining and cancelled volumes are independent fields. Changing one does not update
	 * the others.
	 */
	public BigDecimal getVolumeTraded() {
		return this.volumeTraded;
	}

	public void setVolumeTraded(BigDecimal volumeTraded) {
		this.volumeTraded = volumeTraded;
	}
	public BigDecimal getVolumeRemain() {
		return this.volumeRemain;
	}

	public void setVolumeRemain(BigDecimal volumeRemain) {
		this.volumeRemain = volumeRemain;
	}
	public BigDecimal getVolumeCancled() {
		return this.volumeCancled;
	}

	public void setVolumeCancled(BigDecimal volumeCancled) {
		this.volumeCancled = volumeCancled;
	}
	public BigDecimal getErrorID() {
		return this.errorID;
	}

	public void setErrorID(BigDecimal errorID) {
		this.errorID = errorID;
	}
	public String getErrorMsg() {
		return this.errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public BigDecimal getVolumeIncCancled() {
		return this.volumeIncCancled;
	}

	public void setVolumeIncCancled(BigDecimal volumeIncCancled) {
		this.volumeIncCancled = volumeIncCancled;
	}
	public BigDecimal getVolumeIncTraded() {
		return this.volumeIncTraded;
	}

	public void setVolumeIncTraded(BigDecimal volumeIncTraded) {
		this.volumeIncTraded = volumeIncTraded;
	}
	/**
	 * The per-unit fee, margin and premium amounts are returned as stored. Any multiplication by
	 * volume is left to callers.
	 */
	public BigDecimal getEachFee() {
		return this.eachFee;
	}

	public void setEachFee(BigDecimal eachFee) {
		this.eachFee = eachFee;
	}
	public BigDecimal getEachMargin() {
		return this.eachMargin;
	}

	public void setEachMargin(BigDecimal eachMargin) {
		this.eachMargin = eachMargin;
	}
	public BigDecimal getEachPremium() {
		return this.eachPremium;
	}

	public void setEachPremium(BigDecimal eachPremium) {
		this.eachPremium = eachPremium;
	}
	public String getAccountID() {
		return this.accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}
	public String getFrontID() {
		return this.frontID;
	}

	public void setFrontID(String frontID) {
		this.frontID = frontID;
	}
	public String getSessionID() {
		return this.sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}
	public String getRequestID() {
		return this.requestID;
	}

	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}
	public String getIpAddress() {
		return this.ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public String getMacAddress() {
		return this.macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
	public BigDecimal getVolumeFrozen() {
		return this.volumeFrozen;
	}

	public void setVolumeFrozen(BigDecimal volumeFrozen) {
		this.volumeFrozen = volumeFrozen;
	}

	/**
	 * The getter and setter for branchName sit at the end of the class, but they map the same
	 * optional 80-character column declared with the other branch fields.
	 */
	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

}
