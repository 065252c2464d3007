/*
 * Maps one row of table t_oper_adviceorder to a JPA entity, with one column per field and plain
 * getters and setters that hold no logic and check nothing across fields. Bean Validation
 * annotations set the input rules. Eleven identifying and order-type fields are required and must
 * be non-blank text within fixed lengths, with the flag fields exactly one character. Every other
 * field is optional: text is bounded by @Length and decimals by @Digits. The database assigns the
 * primary key through an identity column. Because the setters never check, an instance can break
 * these rules until a validator runs over it.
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
 * Serializable lets a detached instance travel between layers by Java serialization; every field
 * is a String, BigDecimal or Long, all of which are serializable themselves. Required columns also
 * carry nullable=false, so a generated schema makes them NOT NULL as well.
 */
@Entity
@Table(name = "t_oper_adviceorder")
public class OperAdviceOrder implements Serializable {
	/**
	 * A fixed value stops the JVM from computing one from the class shape, so adding a getter does
	 * not by itself break reading older serialized instances.
	 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * With IDENTITY the key comes from the database on insert, so a new instance has a null id
	 * until it is persisted and flushed. Hibernate must run the insert at persist time to learn
	 * the key, so JDBC insert batching does not apply to this entity.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long				id;

	// 经纪公司代码
	@Length(min = 1, max = 10)
	@NotBlank
	@NotNull
	@Column(name = "brokerid", nullable = false, length = 10)
	private String				brokerageFirmID;

	// 投资者代码
	@Length(min = 1, max = 18)
	@NotBlank
	@NotNull
	@Column(name = "investorid", nullable = false, length = 18)
	private String				investorID;

	// 用户代码
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	@Column(name = "userid", nullable = false, length = 20)
	private String				userID;

	// 本地报单编号
	@NotNull
	@NotBlank
	@Length(min = 1, max = 22)
	@Column(name = "userorderlocalid", nullable = false, length = 22)
	private String				userOrderLocalID;

	// 用户自定义域
	@Length(min = 0, max = 64)
	@Column(name = "usercustom", length = 64)
	private String				userCustom;

	// 交易所代码
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	@Column(name = "exchangeid", nullable = false, length = 10)
	private String				exchID;

	// 报单编号
	@NotNull
	@NotBlank
	@Length(min = 1, max = 64)
	@Column(name = "ordersysid", nullable = false, length = 64)
	private String				orderSysID;

	// 合约代码
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	@Column(name = "instrumentid", nullable = false, length = 30)
	private String				instrumentID;

	// 报单价格条件
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	@Column(name = "orderpricetype", nullable = false, length = 1)
	private String				orderPriceType;

	// 买卖方向
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	@Column(name = "direction", nullable = false, length = 1)
	private String				direction;

	// 开仓平仓标志
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	@Column(name = "offsetflag", nullable = false, length = 1)
	private String				offsetFlag;

	// 投机套保标志
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	@Column(name = "hedgeflag", nullable = false, length = 1)
	private String				hedgeFlag;

	// 价格
	@Digits(integer = 22, fraction = 8)
	@Column(name = "limitprice", precision = 22, scale = 8)
	private BigDecimal			limitPrice;

	// 数量
	@Digits(integer = 13, fraction = 6)
	@Column(name = "volume", precision = 19, scale = 6)
	private BigDecimal			volume;

	// 有效期类型
	@Length(min = 0, max = 1)
	@Column(name = "timecondition", length = 1)
	private String				timeCondition;

	// GTD日期
	@Length(min = 0, max = 8)
	@Column(name = "gtddate", length = 8)
	private String				gtdDate;

	// 成交量类型
	@Length(min = 0, max = 1)
	@Column(name = "volumecondition", length = 1)
	private String				volumeCondition;

	// 最小成交量
	@Digits(integer = 13, fraction = 0)
	@Column(name = "minvolume", precision = 13)
	private BigDecimal			minVolume;

	// 止损价
	@Digits(integer = 22, fraction = 8)
	@Column(name = "stopprice", precision = 22, scale = 8)
	private BigDecimal			stopPrice;

	// 强平原因
	@Length(min = 0, max = 1)
	@Column(name = "forceclosereason", length = 1)
	private String				forceCloseReason;

	// 自动挂起标志
	@Length(min = 0, max = 1)
	@Column(name = "isAutoSuspend", length = 1)
	private String				isAutoSuspend;

	@Length(min = 0, max = 20)
	@Column(name = "businessunit", length = 20)
	private String				businessUnit;          // 业务单元

	/**
	 * Optional, up to 15 characters; null passes validation and is stored as SQL NULL.
	 */
	@Length(min = 0, max = 15)
	@Column(name = "branchid", length = 15)
	private String				branchID;              // 营业部编号

	/**
	 * The widest optional name field besides the message and info fields; longer text fails
	 * validation rather than being cut.
	 */
	@Length(min = 0, max = 80)
	@Column(name = "branchname", length = 80)
	private String				branchName;            // 营业部名称

	/**
	 * Optional text of at most 8 characters; content is not checked, only length.
	 */
	@Length(min = 0, max = 8)
	@Column(name = "recnum", length = 8)
	private String				recNum;                // 录音保存号

	/**
	 * Limits of 0 to 1 allow null, empty or a single character. This differs from the required
	 * flags such as direction, which need exactly one non-blank character.
	 */
	@Length(min = 0, max = 1)
	@Column(name = "businesstype", length = 1)
	private String				businessType;          // 业务类型

	/**
	 * The column name is spelled investoradvicer while the field is investorAdvisor; the Java name
	 * can change freely, but the column string must keep matching the table.
	 */
	@Length(min = 0, max = 20)
	@Column(name = "investoradvicer", length = 20)
	private String				investorAdvisor;       // 投资顾问

	/**
	 * Optional, up to 20 characters, matching the width of the other user-name style fields here.
	 */
	@Length(min = 0, max = 20)
	@Column(name = "investormanager", length = 20)
	private String				investorManager;       // 客户经理

	/**
	 * Optional, up to 20 characters; nothing links it to userID.
	 */
	@Length(min = 0, max = 20)
	@Column(name = "usertrader", length = 20)
	private String				userTrader;            // 交易员

	/**
	 * Kept as text, not a date type, so no parsing or format check happens; any string of up to 8
	 * characters passes.
	 */
	@Length(min = 0, max = 8)
	@Column(name = "tradingday", length = 8)
	private String				tradingDay;            // 交易日

	/**
	 * Text of up to 8 characters, with no format check, as for the other time fields.
	 */
	@Length(min = 0, max = 8)
	@Column(name = "inserttime", length = 8)
	private String				insertTime;            // 委托时间

	/**
	 * Optional one-character code; null and empty are both allowed.
	 */
	@Length(min = 0, max = 1)
	@Column(name = "ordersource", length = 1)
	private String				orderSource;           // 报单来源

	/**
	 * Optional one-character code; the entity has no rule on which values or transitions are
	 * allowed.
	 */
	@Length(min = 0, max = 1)
	@Column(name = "orderstatus", length = 1)
	private String				orderStatus;           // 报单状态

	/**
	 * Text of up to 8 characters; nothing requires it to be set together with cancelUserID or
	 * volumeCancled.
	 */
	@Length(min = 0, max = 8)
	@Column(name = "canceltime", length = 8)
	private String				cancelTime;            // 撤销时间

	/**
	 * Optional, up to 20 characters; the column name is written in mixed case exactly as given
	 * here.
	 */
	@Length(min = 0, max = 20)
	@Column(name = "cancelUserid", length = 20)
	private String				cancelUserID;          // 撤单用户代码

	@Digits(integer = 13, fraction = 6)
	@Column(name = "volumetraded", precision = 19, scale = 6)
	private BigDecimal			volumeTraded;          // 成交数量

	/**
	 * Same bounds as volumeTraded; nothing in the entity ties traded plus remaining to volume.
	 */
	@Digits(integer = 13, fraction = 6)
	@Column(name = "volumeremain", precision = 19, scale = 6)
	private BigDecimal			volumeRemain;          // 剩余数量

	/**
	 * A fraction bound of 0 allows whole numbers only: 5 passes and 5.5 fails. Up to 13 digits fit
	 * the column precision of 13.
	 */
	@Digits(integer = 13, fraction = 0)
	@Column(name = "volumecancled", precision = 13)
	private BigDecimal			volumeCancled;         // 撤单数量

	/**
	 * At most 8 integer digits and no fraction: 12345678 passes and 123456789 fails.
	 */
	@Digits(integer = 8, fraction = 0)
	@Column(name = "errorid", precision = 8)
	private BigDecimal			errorID;               // 错误代码

	/**
	 * Optional text of up to 256 characters; longer messages fail validation rather than being
	 * truncated.
	 */
	@Length(min = 0, max = 256)
	@Column(name = "errormsg", length = 256)
	private String				errorMsg;              // 错误信息

	/**
	 * Whole numbers of up to 13 digits, the same shape as volumeCancled.
	 */
	@Digits(integer = 13, fraction = 0)
	@Column(name = "volumeinccancled", precision = 13)
	private BigDecimal			volumeIncCancled;      // 本次撤单数量

	/**
	 * Whole numbers of up to 13 digits; it is stored separately from volumeTraded and not derived
	 * from it.
	 */
	@Digits(integer = 13, fraction = 0)
	@Column(name = "volumeinctraded", precision = 13)
	private BigDecimal			volumeIncTraded;       // 本次成交数量

	/**
	 * Three fraction digits are allowed: 12.345 passes and 12.3456 fails validation.
	 */
	@Digits(integer = 19, fraction = 3)
	@Column(name = "eachfee", precision = 19, scale = 3)
	private BigDecimal			eachFee;               // 手续费

	/**
	 * Same decimal bounds as eachFee, with three fraction digits.
	 */
	@Digits(integer = 19, fraction = 3)
	@Column(name = "eachmargin", precision = 19, scale = 3)
	private BigDecimal			eachMargin;            // 保证金

	/**
	 * Same decimal bounds as eachFee and eachMargin.
	 */
	@Digits(integer = 19, fraction = 3)
	@Column(name = "eachpremium", precision = 19, scale = 3)
	private BigDecimal			eachPremium;           // 权利金

	/**
	 * Optional, up to 20 characters; separate from investorID, which is required.
	 */
	@Length(min = 0, max = 20)
	@Column(name = "accountid", length = 20)
	private String				accountID;             // 资金帐号

	/**
	 * Stored as text of up to 6 characters, not as a number, so leading zeros are kept.
	 */
	@Length(min = 0, max = 6)
	@Column(name = "frontid", length = 6)
	private String				frontID;               // 前置机编号

	/**
	 * Text of up to 11 characters; no numeric check is applied.
	 */
	@Length(min = 0, max = 11)
	@Column(name = "sessionid", length = 11)
	private String				sessionID;             // 会话编号

	/**
	 * Text of up to 11 characters, the same width as sessionID.
	 */
	@Length(min = 0, max = 11)
	@Column(name = "requestid", length = 11)
	private String				requestID;             // 请求编号

	/**
	 * Up to 20 characters; a dotted IPv4 address takes at most 15, so it fits.
	 */
	@Length(min = 0, max = 20)
	@Column(name = "ipaddress", length = 20)
	private String				ipAddress;             // IP地址

	/**
	 * Up to 20 characters; a colon-separated six-byte address takes 17, so it fits.
	 */
	@Length(min = 0, max = 20)
	@Column(name = "macaddress", length = 20)
	private String				macAddress;            // Mac地址

	/**
	 * Whole numbers of up to 13 digits; no relation to volume is enforced.
	 */
	@Digits(integer = 13, fraction = 0)
	@Column(name = "volumefrozen", precision = 13)
	private BigDecimal			volumeFrozen;          // 冻结数量

	/**
	 * Optional text of up to 255 characters.
	 */
	@Length(min = 0, max = 255)
	@Column(name = "adviceuserinfo", length = 255)
	private String				adviceUserInfo;        // 投资顾问信息

	/**
	 * Optional text of up to 128 characters.
	 */
	@Length(min = 0, max = 128)
	@Column(name = "hdserialid", length = 128)
	private String				hdSerialID;            // 硬盘序列号

	/**
	 * Optional text of up to 4 characters.
	 */
	@Length(min = 0, max = 4)
	@Column(name = "currency", length = 4)
	private String				currency;			   // 货币类型

	/**
	 * Returns null for a new instance until the identity insert has run.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Plain accessor; it is placed next to the id accessors but works like all the others.
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * Stores the value unchecked; the 4-character limit is enforced only when validation runs.
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * An id set here makes Hibernate treat the object as an existing row: persist rejects it as
	 * detached, while merge updates the row with that key.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	/**
	 * Setters store any value, including null or blank, even for required fields; the annotations
	 * are enforced only when Bean Validation runs, for example on the JPA pre-persist and
	 * pre-update events when a provider is present.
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

	public BigDecimal getVolume() {
		return volume;
	}

	/**
	 * No scale or range check happens here; a value with seven fraction digits is accepted and
	 * only fails at validation.
	 */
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
	 * Stores the value as given; a fractional value passes this setter but fails the whole-number
	 * rule at validation.
	 */
	public void setVolumeCancled(BigDecimal volumeCancled) {
		this.volumeCancled = volumeCancled;
	}

	public BigDecimal getErrorID() {
		return errorID;
	}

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

	public String getBranchName() {
		return branchName;
	}

	/**
	 * Like every setter here, it assigns the field directly; the 80-character limit applies only
	 * during validation.
	 */
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

}
