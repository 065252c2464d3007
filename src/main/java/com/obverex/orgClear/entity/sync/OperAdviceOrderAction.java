/*
 * Maps one row of table t_oper_adviceorderaction to a JPA entity for one order record. Each record
 * holds the order's keys, its price and volume terms, its status and cancel details, an error
 * result, cost figures and client session details. Each field carries two sets of rules: its
 * column shape (name, length, precision, scale) and Bean Validation constraints. The accessors
 * only read or write the fields and check nothing, so the constraints take effect only when a
 * Validator runs on an instance, such as at JPA lifecycle validation. Eleven string fields are
 * required and every other field may be left null.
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
 * Every field names its column explicitly, so Java names may differ from column names:
 * brokerageFirmID is stored in brokerid, exchID in exchangeid and investorAdvisor in
 * investoradvicer. Renaming a field therefore does not change the table, but editing a name
 * attribute does.
 */
@Entity
@Table(name = "t_oper_adviceorderaction")
public class OperAdviceOrderAction implements Serializable {
	/**
	 * Fixing the serial version keeps serialized instances readable after recompiles, as long as
	 * the field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	
	//选填
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	
	@Column(name = "brokerid",nullable = false,length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
	private String brokerageFirmID;
	

	/**
	 * Same required pattern as the brokerid field, with a limit of 18 characters.
	 */
	@Column(name = "investorid",nullable = false,length = 18)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 18)
	private String investorID;
	

	@Column(name = "userid",nullable = false,length = 20)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 20)
	private String userID;

	
	@Column(name = "userorderlocalid",nullable = false,length = 22)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 22)
	private String userOrderLocalID;
	

	@Column(name = "usercustom",length = 64)
    @Length(min = 0, max = 64)
	private String userCustom;
	
	/**
	 * Required, up to 10 characters. Only the length and non-blankness are checked, not membership
	 * in any list of values.
	 */
	@Column(name = "exchangeid",nullable = false,length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
	private String exchID;
	

	@Column(name = "ordersysid",nullable = false,length = 64)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 64)
	private String orderSysID;
	

	@Column(name = "instrumentid",nullable = false,length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
	private String instrumentID;
	

	@Column(name = "orderpricetype",nullable = false,length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
	private String orderPriceType;
	

	@Column(name = "direction",nullable = false,length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
	private String direction;


	@Column(name = "offsetflag",nullable = false,length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
	private String offsetFlag;

	
	@Column(name = "hedgeflag",nullable = false,length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
	private String hedgeFlag;
	

	@Column(name = "limitprice",precision = 22,scale = 8)
	@Digits(integer = 22, fraction = 8)
	private BigDecimal limitPrice;
	

	/**
	 * The 13 integer digits plus 6 fraction digits add up to the column's precision of 19 with
	 * scale 6. So 1234567890123.5 passes, while 12345678901234 (14 integer digits) fails.
	 */
	@Column(name = "volume",precision = 19,scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal volume;
	

	@Column(name = "timecondition",length = 1)
    @Length(min = 0, max = 1)
	private String timeCondition;
	

	/**
	 * Only the length is checked here. The content is not parsed, so any string of up to 8
	 * characters is accepted.
	 */
	@Column(name = "gtddate",length = 8)
    @Length(min = 0, max = 8)
	private String gtdDate;
	

	@Column(name = "volumecondition",length = 1)
    @Length(min = 0, max = 1)
	private String volumeCondition;
	

	/**
	 * fraction = 0 allows whole numbers only: 5.5 fails validation, while 5 passes.
	 */
	@Column(name = "minvolume",precision = 13,scale = 0)
    @Digits(integer = 13, fraction = 0)
	private BigDecimal minVolume;
	

	/**
	 * Same precision and validation limits as limitPrice, and null is allowed.
	 */
	@Column(name = "stopprice",precision = 22,scale = 8)
	@Digits(integer = 22, fraction = 8)
	private BigDecimal stopPrice;
	

	@Column(name = "forceclosereason",length = 1)
    @Length(min = 0, max = 1)
	private String forceCloseReason;
	

	/**
	 * Stored as a string of at most one character rather than as a boolean. Callers must agree on
	 * the code values, since none are enforced here.
	 */
	@Column(name = "isAutoSuspend",length = 1)
    @Length(min = 0, max = 1)
	private String isAutoSuspend;

	
	@Column(name = "businessunit",length = 20)
    @Length(min = 0, max = 20)
	private String businessUnit;
	

	@Column(name = "branchid",length = 15)
    @Length(min = 0, max = 15)
	private String branchID;
	

	@Column(name = "branchname",length = 80)
    @Length(min = 0, max = 80)
	private String branchName;


	/**
	 * recNum is a string of up to 8 characters, so it keeps leading zeros that a numeric column
	 * would drop.
	 */
	@Column(name = "recnum",length = 8)
    @Length(min = 0, max = 8)
	private String recNum;
	

	@Column(name = "businesstype",length = 1)
    @Length(min = 0, max = 1)
	private String businessType;
	

	@Column(name = "investoradvicer",length = 20)
    @Length(min = 0, max = 20)
	private String investorAdvisor;
	

	@Column(name = "investormanager",length = 20)
    @Length(min = 0, max = 20)
	private String investorManager;


	@Column(name = "usertrader",length = 20)
    @Length(min = 0, max = 20)
	private String userTrader;
	

	/**
	 * The day and time fields are plain strings capped at 8 characters. No format or ordering
	 * between them is checked.
	 */
	@Column(name = "tradingday",length = 8)
    @Length(min = 0, max = 8)
	private String tradingDay;
	

	@Column(name = "inserttime",length = 8)
    @Length(min = 0, max = 8)
	private String insertTime;
	

	@Column(name = "ordersource",length = 1)
    @Length(min = 0, max = 1)
	private String orderSource;
	

	@Column(name = "orderstatus",length = 1)
    @Length(min = 0, max = 1)
	private String  orderStatus;
	

	@Column(name = "canceltime",length = 8)
    @Length(min = 0, max = 8)
	private String  cancelTime;
	

	/**
	 * The mixed-case column name is used exactly as written.
	 */
	@Column(name = "cancelUserid",length = 20)
    @Length(min = 0, max = 20)
	private String cancelUserID;
	

	/**
	 * Traded and remaining volumes share volume's shape of 13 integer digits and 6 fraction
	 * digits. Nothing in this class ties them together, so traded plus remaining equal to volume
	 * is not enforced here.
	 */
	@Column(name = "volumetraded",precision = 19,scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal volumeTraded;
	

	@Column(name = "volumeremain",precision = 19,scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal volumeRemain;
	

	/**
	 * The cancelled volume accepts whole numbers only, up to 13 digits, unlike the traded and
	 * remaining fields, which allow 6 fractional digits.
	 */
	@Column(name = "volumecancled",precision = 13,scale = 0)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal volumeCancled;
	

	@Column(name = "errorid",precision = 8,scale = 0)
    @Digits(integer = 8, fraction = 0)
	private BigDecimal errorID;
	

	/**
	 * A message longer than 256 characters fails validation; it is not shortened automatically.
	 */
	@Column(name = "errormsg",length = 256)
    @Length(min = 0, max = 256)
	private String errorMsg;


	@Column(name = "volumeinccancled",precision = 13,scale = 0)
    @Digits(integer = 13, fraction = 0)
	private BigDecimal volumeIncCancled;
	

	@Column(name = "volumeinctraded",precision = 13,scale = 0)
    @Digits(integer = 13, fraction = 0)
	private BigDecimal volumeIncTraded;


	/**
	 * The per-item cost fields allow 3 fractional digits, so 0.123 passes and 0.1234 fails. Up to
	 * 19 integer digits are accepted by validation.
	 */
	@Column(name = "eachfee",precision = 19,scale = 3)
	@Digits(integer = 19, fraction = 3)
	private BigDecimal eachFee;
	

	@Column(name = "eachmargin",precision = 19,scale = 3)
	@Digits(integer = 19, fraction = 3)
	private BigDecimal eachMargin;
	

	@Column(name = "eachpremium",precision = 19,scale = 3)
	@Digits(integer = 19, fraction = 3)
	private BigDecimal eachPremium;


	@Column(name = "accountid",length = 20)
	@Length(min = 0, max = 20)
	private String accountID;
	

	@Column(name = "frontid",length = 6)
	@Length(min = 0, max = 6)
	private String frontID;
	

	/**
	 * Session and request identifiers are stored as strings of up to 11 characters, not as
	 * numbers. Numeric comparison therefore needs parsing by the caller.
	 */
	@Column(name = "sessionid",length = 11)
	@Length(min = 0, max = 11)
	private String sessionID;
	
	
	@Column(name = "requestid",length = 11)
	@Length(min = 0, max = 11)
	private String requestID;
	

	@Column(name = "ipaddress",length = 20)
	@Length(min = 0, max = 20)
	private String ipAddress;
	

	@Column(name = "macaddress",length = 20)
	@Length(min = 0, max = 20)
	private String macAddress;
	

	/**
	 * Frozen volume accepts whole numbers only, up to 13 digits, like the cancelled volume.
	 */
	@Column(name = "volumefrozen",precision = 13,scale = 0)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal volumeFrozen;
	

	@Column(name = "adviceuserinfo",length = 255)
	@Length(min = 0, max = 255)
	private String adviceUserInfo;
	

	/**
	 * Optional, up to 128 characters, and the content is not checked.
	 */
	@Column(name = "hdserialid",length = 128)
	@Length(min = 0, max = 128)
	private String hdSerialID;

	/**
	 * Optional, up to 4 characters. It is declared last among the fields, but its accessors come
	 * first.
	 */
	@Column(name = "currency",length = 4)
	@Length(min = 0, max = 4)
	private String currency;


	/**
	 * Returns null until the database assigns the key on insert. With IDENTITY generation,
	 * Hibernate runs the INSERT when the entity is persisted, so it can read the generated key
	 * back.
	 */
	public Long getId() {
		return id;
	}


	/**
	 * For a new row, id should stay null so the database can assign it. A row that already has an
	 * id is treated by the persistence provider as existing.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	
	public String getCurrency() {
		return currency;
	}


	/**
	 * Like every setter in this class, it stores the value as given. A currency longer than 4
	 * characters is reported only when validation runs, not here.
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}


	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}


	/**
	 * Accepts null or blank values without complaint, even though the field is required. Such
	 * values surface as violations only at validation time.
	 */
	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}


	public String getInvestorID() {
		return investorID;
	}


	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}


	public String getUserID() {
		return userID;
	}


	public void setUserID(String userID) {
		this.userID = userID;
	}


	public String getUserOrderLocalID() {
		return userOrderLocalID;
	}


	public void setUserOrderLocalID(String userOrderLocalID) {
		this.userOrderLocalID = userOrderLocalID;
	}


	public String getUserCustom() {
		return userCustom;
	}


	public void setUserCustom(String userCustom) {
		this.userCustom = userCustom;
	}


	public String getExchID() {
		return exchID;
	}


	public void setExchID(String exchID) {
		this.exchID = exchID;
	}


	public String getOrderSysID() {
		return orderSysID;
	}


	public void setOrderSysID(String orderSysID) {
		this.orderSysID = orderSysID;
	}


	public String getInstrumentID() {
		return instrumentID;
	}


	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}


	public String getOrderPriceType() {
		return orderPriceType;
	}


	public void setOrderPriceType(String orderPriceType) {
		this.orderPriceType = orderPriceType;
	}


	public String getDirection() {
		return direction;
	}


	public void setDirection(String direction) {
		this.direction = direction;
	}


	public String getOffsetFlag() {
		return offsetFlag;
	}


	public void setOffsetFlag(String offsetFlag) {
		this.offsetFlag = offsetFlag;
	}


	public String getHedgeFlag() {
		return hedgeFlag;
	}


	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}


	public BigDecimal getLimitPrice() {
		return limitPrice;
	}


	public void setLimitPrice(BigDecimal limitPrice) {
		this.limitPrice = limitPrice;
	}


	/**
	 * Returns the stored BigDecimal itself. BigDecimal is immutable, so a caller cannot change
	 * this entity's volume through the returned value.
	 */
	public BigDecimal getVolume() {
		return volume;
	}


	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}


	public String getTimeCondition() {
		return timeCondition;
	}


	public void setTimeCondition(String timeCondition) {
		this.timeCondition = timeCondition;
	}


	public String getGtdDate() {
		return gtdDate;
	}


	public void setGtdDate(String gtdDate) {
		this.gtdDate = gtdDate;
	}


	public String getVolumeCondition() {
		return volumeCondition;
	}


	public void setVolumeCondition(String volumeCondition) {
		this.volumeCondition = volumeCondition;
	}


	public BigDecimal getMinVolume() {
		return minVolume;
	}


	/**
	 * Values with a fractional part are stored as given here and rejected only later, at
	 * validation.
	 */
	public void setMinVolume(BigDecimal minVolume) {
		this.minVolume = minVolume;
	}


	public BigDecimal getStopPrice() {
		return stopPrice;
	}


	public void setStopPrice(BigDecimal stopPrice) {
		this.stopPrice = stopPrice;
	}


	public String getForceCloseReason() {
		return forceCloseReason;
	}


	public void setForceCloseReason(String forceCloseReason) {
		this.forceCloseReason = forceCloseReason;
	}


	public String getIsAutoSuspend() {
		return isAutoSuspend;
	}


	public void setIsAutoSuspend(String isAutoSuspend) {
		this.isAutoSuspend = isAutoSuspend;
	}


	public String getBusinessUnit() {
		return businessUnit;
	}


	public void setBusinessUnit(String businessUnit) {
		this.businessUnit = businessUnit;
	}


	public String getBranchID() {
		return branchID;
	}


	public void setBranchID(String branchID) {
		this.branchID = branchID;
	}


	public String getRecNum() {
		return recNum;
	}


	public void setRecNum(String recNum) {
		this.recNum = recNum;
	}


	public String getBusinessType() {
		return businessType;
	}


	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}


	public String getInvestorAdvisor() {
		return investorAdvisor;
	}


	public void setInvestorAdvisor(String investorAdvisor) {
		this.investorAdvisor = investorAdvisor;
	}


	public String getInvestorManager() {
		return investorManager;
	}


	public void setInvestorManager(String investorManager) {
		this.investorManager = investorManager;
	}


	public String getUserTrader() {
		return userTrader;
	}


	public void setUserTrader(String userTrader) {
		this.userTrader = userTrader;
	}


	public String getTradingDay() {
		return tradingDay;
	}


	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
	}


	public String getInsertTime() {
		return insertTime;
	}


	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}


	public String getOrderSource() {
		return orderSource;
	}


	public void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}


	public String getOrderStatus() {
		return orderStatus;
	}


	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}


	public String getCancelTime() {
		return cancelTime;
	}


	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}


	public String getCancelUserID() {
		return cancelUserID;
	}


	public void setCancelUserID(String cancelUserID) {
		this.cancelUserID = cancelUserID;
	}


	public BigDecimal getVolumeTraded() {
		return volumeTraded;
	}


	public void setVolumeTraded(BigDecimal volumeTraded) {
		this.volumeTraded = volumeTraded;
	}


	public BigDecimal getVolumeRemain() {
		return volumeRemain;
	}


	public void setVolumeRemain(BigDecimal volumeRemain) {
		this.volumeRemain = volumeRemain;
	}


	public BigDecimal getVolumeCancled() {
		return volumeCancled;
	}


	/**
	 * Accepts any BigDecimal. The whole-number rule applies only at validation.
	 */
	public void setVolumeCancled(BigDecimal volumeCancled) {
		this.volumeCancled = volumeCancled;
	}


	public BigDecimal getErrorID() {
		return errorID;
	}


	/**
	 * The error code is held as a BigDecimal, not an int. Callers comparing codes should use
	 * compareTo, because equals also compares scale.
	 */
	public void setErrorID(BigDecimal errorID) {
		this.errorID = errorID;
	}


	public String getErrorMsg() {
		return errorMsg;
	}


	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}


	public BigDecimal getVolumeIncCancled() {
		return volumeIncCancled;
	}


	public void setVolumeIncCancled(BigDecimal volumeIncCancled) {
		this.volumeIncCancled = volumeIncCancled;
	}


	public BigDecimal getVolumeIncTraded() {
		return volumeIncTraded;
	}


	public void setVolumeIncTraded(BigDecimal volumeIncTraded) {
		this.volumeIncTraded = volumeIncTraded;
	}


	public BigDecimal getEachFee() {
		return eachFee;
	}


	public void setEachFee(BigDecimal eachFee) {
		this.eachFee = eachFee;
	}


	public BigDecimal getEachMargin() {
		return eachMargin;
	}


	public void setEachMargin(BigDecimal eachMargin) {
		this.eachMargin = eachMargin;
	}


	public BigDecimal getEachPremium() {
		return eachPremium;
	}


	public void setEachPremium(BigDecimal eachPremium) {
		this.eachPremium = eachPremium;
	}


	public String getAccountID() {
		return accountID;
	}


	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}


	public String getFrontID() {
		return frontID;
	}


	public void setFrontID(String frontID) {
		this.frontID = frontID;
	}


	public String getSessionID() {
		return sessionID;
	}


	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}


	public String getRequestID() {
		return requestID;
	}


	public void setRequestID(String requestID) {
		this.requestID = requestID;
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


	public BigDecimal getVolumeFrozen() {
		return volumeFrozen;
	}


	public void setVolumeFrozen(BigDecimal volumeFrozen) {
		this.volumeFrozen = volumeFrozen;
	}


	public String getAdviceUserInfo() {
		return adviceUserInfo;
	}


	public void setAdviceUserInfo(String adviceUserInfo) {
		this.adviceUserInfo = adviceUserInfo;
	}


	public String getHdSerialID() {
		return hdSerialID;
	}


	public void setHdSerialID(String hdSerialID) {
		this.hdSerialID = hdSerialID;
	}


	/**
	 * The branchName accessors sit at the end of the class, apart from branchID. They read and
	 * write the 80-character column declared next to it.
	 */
	public String getBranchName() {
		return branchName;
	}


	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
	
	
	
}
