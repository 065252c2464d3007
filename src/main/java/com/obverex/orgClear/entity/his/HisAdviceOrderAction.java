/*
 * Holds one historical order record as a JPA entity mapped to table t_his_adviceorderaction, with
 * one column per field and a database-generated id as the primary key. The class has no logic of
 * its own. Each field is read and written only through a plain getter and setter pair that stores
 * or returns the reference unchanged, so callers fill an instance field by field before handing it
 * to a persistence context. Length, blank and digit limits are declared as Bean Validation
 * annotations beside each column mapping, and they are checked only when a validator runs on the
 * instance, never inside the setters. These columns are required: the member, investor, user,
 * local order, exchange, order and instrument identifiers, the four one-character flags (price
 * type, direction, offset and hedge) and the settlement date. The other columns accept null.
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
 * 历史委托请求
 */
@Entity
@Table(name = "t_his_adviceorderaction")
public class HisAdviceOrderAction implements Serializable {

	/**
	 * Fixed stream version for Java serialization. Deserializing a stored instance compares this
	 * value with the class. Keeping it constant means a field added later does not make older
	 * streams unreadable; that field simply comes back as null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Surrogate key filled in by the database identity column on insert, so it stays null on a new
	 * instance until the entity is persisted. With IDENTITY generation Hibernate has to run the
	 * INSERT when the entity is persisted rather than at flush, because that is the only way it
	 * can learn the key.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * 币种
     */
    @Column(name = "currency", length = 4)
    @Length(min = 0, max = 4)
	private String currency;

	/**
     * 会员编号
     */
    @Column(name = "brokerid", length = 10, nullable = false)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
	private String brokerageFirmID;

	/**
     * 投资者编号
     */
    @Column(name = "investorid", length = 18, nullable = false)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 18)
	private String investorID;

	/**
     * 用户代码
     */
    @Column(name = "userid", length = 20, nullable = false)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 20)
	private String userID;

    /**
     * 用户本地委托编号
     */
    @Column(name = "userorderlocalid", length = 22, nullable = false)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 22)
	private String userOrderLocalID;

    /**
     * 用户自定义字段，长度为64
     */
    @Column(name = "usercustom", length = 64)
    @Length(min = 0, max = 64)
	private String userCustom;

    /**
     * 交易所Id
     */
    @Column(name = "exchangeid", length = 10, nullable = false)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
	private String exchID;

    /**
     * 委托编号
     */
    @Column(name = "ordersysid", length = 64, nullable = false)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 64)
	private String orderSysID;

	/**
     * 合约Id
     */
    @Column(name = "instrumentid", length = 30, nullable = false)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
	private String instrumentID;

    /**
     * 委托价格类型
     */
    @Column(name = "orderpricetype", length = 1, nullable = false)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
	private String orderPriceType;

	/**
     * 买卖方向
     */
    @Column(name = "direction", length = 1, nullable = false)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
	private String direction;

    /**
     * 开平标志
     */
    @Column(name = "offsetflag", length = 1, nullable = false)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
	private String offsetFlag;

    /**
     * 投机套保标记
     */
    @Column(name = "hedgeflag", length = 1, nullable = false)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
	private String hedgeFlag;

    /**
     * 委托价格
     */
    @Column(name = "limitprice", precision = 22, scale = 8)
    @Digits(integer = 22, fraction = 8)
	private BigDecimal limitPrice;

	/**
     * 数量
     */
    @Column(name = "volume", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
	private BigDecimal volume;

    /**
     * 有效期类型
     */
    @Column(name = "timecondition", length = 1)
    @Length(min = 0, max = 1)
	private String timeCondition;

	/**
     * GTD日期
     */
    @Column(name = "gtddate", length = 8)
    @Length(min = 0, max = 8)
	private String gtdDate;

    /**
     * 成交量类型，订单数量类型
     */
    @Column(name = "volumecondition", length = 1)
    @Length(min = 0, max = 1)
	private String volumeCondition;

	/**
     * 最小成交量
     */
    @Column(name = "minvolume", precision = 13)
    @Digits(integer = 13, fraction = 0)
	private BigDecimal minVolume;

	/**
     * 止损价
     */
    @Column(name = "stopprice", precision = 22, scale = 8)
    @Digits(integer = 22, fraction = 8)
	private BigDecimal stopPrice;

    /**
     * 强平原因
     */
    @Column(name = "forceclosereason", length = 1)
    @Length(min = 0, max = 1)
	private String forceCloseReason;

    /**
     * 自动挂起标志
     */
    @Column(name = "isAutoSuspend", length = 1)
    @Length(min = 0, max = 1)
	private String isAutoSuspend;

    /**
     * 业务单元字段
     */
    @Column(name = "businessunit", length = 20)
    @Length(min = 0, max = 20)
	private String businessUnit;

    /**
     * 分支Id
     */
    @Column(name = "branchid", length = 15)
    @Length(min = 0, max = 15)
	private String branchID;

    /**
     * 交易商分支名称
     */
    @Column(name = "branchname", length = 80)
    @Length(min = 0, max = 80)
	private String branchName;

    /**
     * 记录编号
     */
    @Column(name = "recnum", length = 8)
    @Length(min = 0, max = 8)
	private String recNum;

    /**
     * 业务类型
     */
    @Column(name = "businesstype", length = 1)
    @Length(min = 0, max = 1)
	private String businessType;

    /**
     * 投资者顾问
     */
    @Column(name = "investoradvicer", length = 20)
    @Length(min = 0, max = 20)
	private String investorAdvisor;

    /**
     * 投资者经理
     */
    @Column(name = "investormanager", length = 20)
    @Length(min = 0, max = 20)
	private String investorManager;

    /**
     * 用户姓名
     */
    @Column(name = "usertrader", length = 20)
    @Length(min = 0, max = 20)
	private String userTrader;

    /**
     * 交易日
     */
    @Column(name = "tradingday", length = 8)
    @Length(min = 0, max = 8)
	private String tradingDay;

    /**
     * 委托时间，“HH：MM：SS”
     */
    @Column(name = "inserttime", length = 8)
    @Length(min = 0, max = 8)
	private String insertTime;

    /**
     * 委托来源
     */
    @Column(name = "ordersource", length = 1)
    @Length(min = 0, max = 1)
	private String orderSource;

    /**
     * 委托状态，报单执行情况
     */
    @Column(name = "orderstatus", length = 1)
    @Length(min = 0, max = 1)
	private String orderStatus;

    /**
     * 撤单时间
     */
    @Column(name = "canceltime", length = 8)
    @Length(min = 0, max = 8)
	private String cancelTime;

    /**
     * 撤单用户标识（这个用户发出的撤单）
     */
    @Column(name = "cancelUserid", length = 20)
    @Length(min = 0, max = 20)
	private String cancelUserID;

    /**
     * 成交数量
     */
    @Column(name = "volumetraded", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
	private BigDecimal volumeTraded;

    /**
     * 剩余数量
     */
    @Column(name = "volumeremain", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
	private BigDecimal volumeRemain;

    /**
     * 撤单数量
     */
    @Column(name = "volumecancled", precision = 13)
    @Digits(integer = 13, fraction = 0)
	private BigDecimal volumeCancled;

    /**
     * 错误代码
     */
    @Column(name = "errorid", precision = 8)
    @Digits(integer = 8, fraction = 0)
	private BigDecimal errorID;

    /**
     * 错误信息
     */
    @Column(name = "errormsg", length = 256)
    @Length(min = 0, max = 256)
	private String errorMsg;

    /**
     * 本次报单委托撤单数量
     */
    @Column(name = "volumeinccancled", precision = 13)
    @Digits(integer = 13, fraction = 0)
	private BigDecimal volumeIncCancled;

    /**
     * 本次报单委托成交数量
     */
    @Column(name = "volumeinctraded", precision = 13)
    @Digits(integer = 13, fraction = 0)
	private BigDecimal volumeIncTraded;

    /**
     * 每手费用
     */
    @Column(name = "eachfee", precision = 19, scale = 3)
    @Digits(integer = 19, fraction = 3)
	private BigDecimal eachFee;

    /**
     * 每手保证金
     */
    @Column(name = "eachmargin", precision = 19, scale = 3)
    @Digits(integer = 19, fraction = 3)
	private BigDecimal eachMargin;

    /**
     * 每手权利金
     */
    @Column(name = "eachpremium", precision = 19, scale = 3)
    @Digits(integer = 19, fraction = 3)
	private BigDecimal eachPremium;

    /**
     * 资金账号
     */
    @Column(name = "accountid", length = 20)
    @Length(min = 0, max = 20)
	private String accountID;

    /**
     * 前置编号
     */
    @Column(name = "frontid", length = 6)
    @Length(min = 0, max = 6)
	private String frontID;

    /**
     * 会话编号
     */
    @Column(name = "sessionid", length = 11)
    @Length(min = 0, max = 11)
	private String sessionID;

    /**
     * 委托请求编号
     */
    @Column(name = "requestid", length = 11)
    @Length(min = 0, max = 11)
	private String requestID;

    /**
     * IP地址
     */
    @Column(name = "ipaddress", length = 20)
    @Length(min = 0, max = 20)
	private String ipAddress;

    /**
     * 即 MAC 地址(网卡的物理地址)
     */
    @Column(name = "macaddress", length = 20)
    @Length(min = 0, max = 20)
	private String macAddress;

    /**
     * 冻结手数
     */
    @Column(name = "volumefrozen", precision = 13)
    @Digits(integer = 13, fraction = 0)
	private BigDecimal volumeFrozen;

	@Column(name = "settle_date", length = 8, nullable = false)
	@NotNull
    @NotBlank
    @Length(min = 8, max = 8)
	private String settleDate;

	/**
	 * Returns null for an instance that has never been saved, because the value is assigned by the
	 * database identity column on insert.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Leave this unset for new rows. Under IDENTITY generation the key is taken from the database
	 * on insert, and a hand-set id on a never-saved instance conflicts with that.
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

	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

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

	/**
	 * Stored in column userorderlocalid as 1 to 22 characters. The column is also declared NOT
	 * NULL, so leaving it unset fails bean validation and would be rejected by the database schema
	 * as well.
	 */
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

	/**
	 * Mapped to column exchangeid. Native SQL must use that column name, while JPQL queries refer
	 * to the property exchID.
	 */
	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	/**
	 * Allows up to 64 characters, the widest limit among the required identifiers in this entity.
	 * The optional userCustom column shares the same 64-character limit.
	 */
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

	/**
	 * Kept as a one-character string rather than a boolean, in a column whose name is written in
	 * mixed case. cancelUserID maps to the similarly mixed-case column cancelUserid.
	 */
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

	/**
	 * Returns the settlement date exactly as it was set. Nothing here checks or reformats it.
	 */
	public String getSettleDate() {
		return settleDate;
	}

	/**
	 * Stores the value as given. The eight-character and non-blank rules are enforced only when a
	 * validator next checks the instance, so a bad value set here is reported later, not at this
	 * call.
	 */
	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	/**
	 * Accessor for the optional branch name, which allows null, the empty string, or up to 80
	 * characters.
	 */
	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

}
