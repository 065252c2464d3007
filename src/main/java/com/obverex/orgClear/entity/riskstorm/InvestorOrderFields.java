/*
 * Declares the order-report columns shared by its entity subclasses. As a mapped superclass it has
 * no table of its own; each concrete subclass inherits every field, its column mapping and its
 * validation rules into its own table. Only brokerID and investorID are mandatory; the rest are
 * optional strings bounded by length, or primitive numbers that default to zero. Subclasses build
 * full rows through the protected 47-argument constructor, which sets every field except id and
 * timestamp: id comes from the database, and timestamp only from its setter.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 委托回报明细的字段：风控（RedisInvestorOrderField）与事前风控（RealRiskInvestorOrder）两张表共用。
 */
@MappedSuperclass
public abstract class InvestorOrderFields implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each subclass table has its own identity column. The database assigns the value on insert,
	 * so id stays null until the entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerID; // 经纪公司代码

	/**
	 * The same required rules apply as for brokerID, with a cap of 18 characters.
	 */
	@Column(name = "investorid", nullable = false, length = 18)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 18)
	private String investorID; // 投资者代码

	@Column(name = "userid", length = 20)
	@Length(min = 0, max = 20)
	private String userID; // 用户代码

	@Column(name = "userorderlocalid", length = 22)
	@Length(min = 0, max = 22)
	private String userOrderLocalID; // 用户本地报单号

	@Column(name = "usercustom", length = 64)
	@Length(min = 0, max = 64)
	private String userCustom; // 用户自定义域

	@Column(name = "exchangeid", length = 10)
	@Length(min = 0, max = 10)
	private String exchID; // 交易所代码

	@Column(name = "ordersysid", length = 64)
	@Length(min = 0, max = 64)
	private String orderSysID; // 系统报单号

	@Column(name = "instrumentid", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID; // 合约代码

	@Column(name = "orderpricetype", length = 1)
	@Length(min = 0, max = 1)
	private String orderPriceType; // 报单价格条件

	@Column(name = "direction", length = 1)
	@Length(min = 0, max = 1)
	private String direction; // 买卖方向

	@Column(name = "offsetflag", length = 1)
	@Length(min = 0, max = 1)
	private String offsetFlag; // 开平标志

	@Column(name = "hedgeflag", length = 1)
	@Length(min = 0, max = 1)
	private String hedgeFlag; // 投机套保标志

	@Column(name = "limitprice")
	private double limitPrice; // 价格

	/**
	 * The order quantity is a primitive int and is 0 when never set.
	 */
	@Column(name = "volume")
	private int volume; // 数量

	@Column(name = "timecondition", length = 1)
	@Length(min = 0, max = 1)
	private String timeCondition; // 有效期类型

	/**
	 * At most 8 characters, like tradingDay, insertTime and cancelTime. Nothing checks the format
	 * beyond the length.
	 */
	@Column(name = "gtddate", length = 8)
	@Length(min = 0, max = 8)
	private String gtdDate; // GTD日期

	@Column(name = "volumecondition", length = 1)
	@Length(min = 0, max = 1)
	private String volumeCondition; // 成交量类型

	/**
	 * minVolume, volume and the traded, remaining and cancelled counts are all unchecked ints.
	 * Nothing here rejects a negative value or a minVolume larger than volume.
	 */
	@Column(name = "minvolume")
	private int minVolume; // 最小成交量

	@Column(name = "stopprice")
	private double stopPrice; // 止损价

	@Column(name = "forceclosereason", length = 1)
	@Length(min = 0, max = 1)
	private String forceCloseReason; // 强平原因

	/**
	 * Kept as an int rather than a boolean, so any int value is stored as given. This class gives
	 * no meaning to particular values.
	 */
	@Column(name = "isautosuspend")
	private int isAutoSuspend; // 自动挂起标志

	@Column(name = "businessunit", length = 31)
	@Length(min = 0, max = 31)
	private String businessUnit; // 业务单元

	@Column(name = "businesstype", length = 1)
	@Length(min = 0, max = 1)
	private String businessType; // 业务类型

	@Column(name = "tradingday", length = 8)
	@Length(min = 0, max = 8)
	private String tradingDay; // 交易日

	@Column(name = "inserttime", length = 8)
	@Length(min = 0, max = 8)
	private String insertTime; // 插入时间

	@Column(name = "ordersource", length = 1)
	@Length(min = 0, max = 1)
	private String orderSource; // 报单来源

	@Column(name = "orderstatus", length = 1)
	@Length(min = 0, max = 1)
	private String orderStatus; // 报单状态

	@Column(name = "canceltime", length = 8)
	@Length(min = 0, max = 8)
	private String cancelTime; // 撤销时间

	@Column(name = "canceluserid", length = 20)
	@Length(min = 0, max = 20)
	private String cancelUserID; // 撤单用户

	/**
	 * No code in this class ties the volume counters together: volumeTraded + volumeRemain +
	 * volumeCancled need not equal volume. For example, volume 10 with counts 3, 5 and 1 is stored
	 * as given, so callers must keep any such relation themselves.
	 */
	@Column(name = "volumetraded")
	private int volumeTraded; // 今成交数量

	@Column(name = "volumeremain")
	private int volumeRemain; // 剩余数量

	@Column(name = "volumecancled")
	private int volumeCancled; // 撤单数量

	@Column(name = "volumeinccancled")
	private int volumeIncCancled; // 增量撤单数量

	@Column(name = "volumeinctraded")
	private int volumeIncTraded; // 增量成交数量

	/**
	 * A primitive int that is 0 when unset. errorMsg beside it is optional text of at most 200
	 * characters.
	 */
	@Column(name = "errorid")
	private int errorID; // 错误代码

	@Column(name = "errormsg", length = 200)
	@Length(min = 0, max = 200)
	private String errorMsg; // 错误信息

	@Column(name = "accountid", length = 18)
	@Length(min = 0, max = 18)
	private String accountID; // 资金账号

	/**
	 * frontID, sessionID and requestID are primitive ints that stay 0 unless they are passed to
	 * the constructor or set.
	 */
	@Column(name = "frontid")
	private int frontID; // 前置编号

	@Column(name = "sessionid")
	private int sessionID; // 会话编号

	@Column(name = "requestid")
	private int requestID; // 请求编号

	/**
	 * The per-lot fee, margin and premium are doubles with no scale or range check, so the
	 * caller's computed value is written as given.
	 */
	@Column(name = "eachfee")
	private double eachFee; // 每手手续费

	@Column(name = "eachmargin")
	private double eachMargin; // 每手保证金

	@Column(name = "eachpremium")
	private double eachPremium; // 每手权利金

	/**
	 * ipAddress and macAddress each allow up to 40 characters, and their format is not validated.
	 */
	@Column(name = "ipaddress", length = 40)
	@Length(min = 0, max = 40)
	private String ipAddress; // IP地址

	@Column(name = "macaddress", length = 40)
	@Length(min = 0, max = 40)
	private String macAddress; // Mac地址

	@Column(name = "branchid", length = 20)
	@Length(min = 0, max = 20)
	private String branchID; // 营业部代码

	/**
	 * The last constructor argument, an unchecked int.
	 */
	@Column(name = "recnum")
	private int recNum; // 记录序号

	/**
	 * Not among the constructor arguments, so it is 0 after construction and changes only through
	 * setTimestamp. A row persisted without that call carries 0.
	 */
	@Column(name = "timestamp")
	private long timestamp; // 时间戳

	/**
	 * Protected, so only subclasses and this package can call it. JPA needs a no-argument
	 * constructor on each entity subclass; theirs delegates here and leaves every field at null or
	 * zero.
	 */
	protected InvestorOrderFields() {
	}

	/**
	 * Assigns the 47 arguments to the fields of the same names, in declaration order, without
	 * validating them. Neighbours of the same type, such as volumeTraded and volumeRemain (both
	 * int) or direction and offsetFlag (both String), still compile if swapped, so keep subclass
	 * calls in exactly this order.
	 */
	protected InvestorOrderFields(String brokerID, String investorID, String userID, String userOrderLocalID,
			String userCustom, String exchID, String orderSysID, String instrumentID,
			String orderPriceType, String direction, String offsetFlag, String hedgeFlag,
			double limitPrice, int volume, String timeCondition, String gtdDate,
			String volumeCondition, int minVolume, double stopPrice, String forceCloseReason,
			int isAutoSuspend, String businessUnit, String businessType, String tradingDay,
			String insertTime, String orderSource, String orderStatus, String cancelTime,
			String cancelUserID, int volumeTraded, int volumeRemain, int volumeCancled,
			int volumeIncCancled, int volumeIncTraded, int errorID, String errorMsg,
			String accountID, int frontID, int sessionID, int requestID, double eachFee,
			double eachMargin, double eachPremium, String ipAddress, String macAddress,
			String branchID, int recNum) {
		this.brokerID = brokerID;
		this.investorID = investorID;
		this.userID = userID;
		this.userOrderLocalID = userOrderLocalID;
		this.userCustom = userCustom;
		this.exchID = exchID;
		this.orderSysID = orderSysID;
		this.instrumentID = instrumentID;
		this.orderPriceType = orderPriceType;
		this.direction = direction;
		this.offsetFlag = offsetFlag;
		this.hedgeFlag = hedgeFlag;
		this.limitPrice = limitPrice;
		this.volume = volume;
		this.timeCondition = timeCondition;
		this.gtdDate = gtdDate;
		this.volumeCondition = volumeCondition;
		this.minVolume = minVolume;
		this.stopPrice = stopPrice;
		this.forceCloseReason = forceCloseReason;
		this.isAutoSuspend = isAutoSuspend;
		this.businessUnit = businessUnit;
		this.businessType = businessType;
		this.tradingDay = tradingDay;
		this.insertTime = insertTime;
		this.orderSource = orderSource;
		this.orderStatus = orderStatus;
		this.cancelTime = cancelTime;
		this.cancelUserID = cancelUserID;
		this.volumeTraded = volumeTraded;
		this.volumeRemain = volumeRemain;
		this.volumeCancled = volumeCancled;
		this.volumeIncCancled = volumeIncCancled;
		this.volumeIncTraded = volumeIncTraded;
		this.errorID = errorID;
		this.errorMsg = errorMsg;
		this.accountID = accountID;
		this.frontID = frontID;
		this.sessionID = sessionID;
		this.requestID = requestID;
		this.eachFee = eachFee;
		this.eachMargin = eachMargin;
		this.eachPremium = eachPremium;
		this.ipAddress = ipAddress;
		this.macAddress = macAddress;
		this.branchID = branchID;
		this.recNum = recNum;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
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

	public double getLimitPrice() {
		return limitPrice;
	}

	public void setLimitPrice(double limitPrice) {
		this.limitPrice = limitPrice;
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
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

	public int getMinVolume() {
		return minVolume;
	}

	public void setMinVolume(int minVolume) {
		this.minVolume = minVolume;
	}

	public double getStopPrice() {
		return stopPrice;
	}

	public void setStopPrice(double stopPrice) {
		this.stopPrice = stopPrice;
	}

	public String getForceCloseReason() {
		return forceCloseReason;
	}

	public void setForceCloseReason(String forceCloseReason) {
		this.forceCloseReason = forceCloseReason;
	}

	public int getIsAutoSuspend() {
		return isAutoSuspend;
	}

	public void setIsAutoSuspend(int isAutoSuspend) {
		this.isAutoSuspend = isAutoSuspend;
	}

	public String getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(String businessUnit) {
		this.businessUnit = businessUnit;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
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

	public int getVolumeTraded() {
		return volumeTraded;
	}

	public void setVolumeTraded(int volumeTraded) {
		this.volumeTraded = volumeTraded;
	}

	public int getVolumeRemain() {
		return volumeRemain;
	}

	public void setVolumeRemain(int volumeRemain) {
		this.volumeRemain = volumeRemain;
	}

	public int getVolumeCancled() {
		return volumeCancled;
	}

	public void setVolumeCancled(int volumeCancled) {
		this.volumeCancled = volumeCancled;
	}

	public int getVolumeIncCancled() {
		return volumeIncCancled;
	}

	public void setVolumeIncCancled(int volumeIncCancled) {
		this.volumeIncCancled = volumeIncCancled;
	}

	public int getVolumeIncTraded() {
		return volumeIncTraded;
	}

	public void setVolumeIncTraded(int volumeIncTraded) {
		this.volumeIncTraded = volumeIncTraded;
	}

	public int getErrorID() {
		return errorID;
	}

	public void setErrorID(int errorID) {
		this.errorID = errorID;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public int getFrontID() {
		return frontID;
	}

	public void setFrontID(int frontID) {
		this.frontID = frontID;
	}

	public int getSessionID() {
		return sessionID;
	}

	public void setSessionID(int sessionID) {
		this.sessionID = sessionID;
	}

	public int getRequestID() {
		return requestID;
	}

	public void setRequestID(int requestID) {
		this.requestID = requestID;
	}

	public double getEachFee() {
		return eachFee;
	}

	public void setEachFee(double eachFee) {
		this.eachFee = eachFee;
	}

	public double getEachMargin() {
		return eachMargin;
	}

	public void setEachMargin(double eachMargin) {
		this.eachMargin = eachMargin;
	}

	public double getEachPremium() {
		return eachPremium;
	}

	public void setEachPremium(double eachPremium) {
		this.eachPremium = eachPremium;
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

	public String getBranchID() {
		return branchID;
	}

	public void setBranchID(String branchID) {
		this.branchID = branchID;
	}

	public int getRecNum() {
		return recNum;
	}

	public void setRecNum(int recNum) {
		this.recNum = recNum;
	}

	/**
	 * Returns 0 unless setTimestamp was called, because no constructor sets this field.
	 */
	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
