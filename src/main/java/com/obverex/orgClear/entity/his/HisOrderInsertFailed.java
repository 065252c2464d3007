/*
 * Maps one row of the t_his_orderinsertfailed table to a JPA entity that holds an order's fields
 * together with an error code and an error message. Persisted fields carry both column definitions
 * and Bean Validation constraints. The leading block, from the broker code through the hedge flag,
 * is required and must be non-blank. The later fields may be null or empty, within their length or
 * digit limits. Fields marked @Transient hold display values such as names and addresses; they are
 * filled by setters or by the long constructor but are never stored. Instances are built either
 * with the no-arg constructor and setters, which the persistence provider uses when it loads a
 * row, or with the positional all-args constructor.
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
 * Each instance corresponds to one table row, identified by id. Serializable lets instances be
 * passed through Java serialization, for example into a session or a cache, as well as through
 * JPA.
 */
@Entity
@Table(name = "t_his_orderinsertfailed")
public class HisOrderInsertFailed implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the stream class check from failing when fields are added.
	 * Removing a field or changing its type can still break the reading of older serialized data.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The IDENTITY strategy lets the database produce the key when the row is inserted, and the
	 * provider then writes it back into this field. A freshly built instance therefore has a null
	 * id until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * 期货公司代码
	 */
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;

	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;

	/**
	 * 结算日期
	 */
	@Column(name = "settle_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String settleDate;

	/**
	 * 报单编号
	 */
	@Column(name = "ordersysid", nullable = false, length = 64)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 64)
	private String orderSysID;

	/**
	 * 投资者代码
	 */
	@Column(name = "investorid", nullable = false, length = 18)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 18)
	private String investorID;

	/**
	 * 用户代码
	 */
	@Column(name = "userid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String userID;

	/**
	 * 合约代码
	 */
	@Column(name = "instrumentid", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;

	/**
	 * 用户本地报单编号
	 */
	@Column(name = "userorderlocalid", nullable = false, length = 22)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 22)
	private String userOrderLocalID;

	/**
	 * 报价类型
	 */
	@Column(name = "orderpricetype", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String orderPriceType;

	/**
	 * 买卖方向
	 */
	@Column(name = "direction", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String direction;

	/**
	 * 开平标志
	 */
	@Column(name = "offsetflag", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String offsetFlag;

	/**
	 * 投机套保标志
	 */
	@Column(name = "hedgeflag", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String hedgeFlag;

	/**
	 * 限价 预留22位
	 */
	@Column(name = "limitprice", precision = 22, scale = 8)
	@Digits(integer = 22, fraction = 8)
	private BigDecimal limitPrice;

	/**
	 * 数量
	 */
	@Column(name = "volume", length = 8)
	@Length(min = 0, max = 8)
	private String volume;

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
	 * 成交量类型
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
	 * 止损价 预留22位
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
	@Column(name = "isautosuspend", length = 1)
	@Length(min = 0, max = 1)
	private String isAutoSuspend;

	/**
	 * 业务单元
	 */
	@Column(name = "businessunit", length = 31)
	@Length(min = 0, max = 31)
	private String businessUnit;

	/**
	 * 自定义标签
	 */
	@Column(name = "usercustom", length = 64)
	@Length(min = 0, max = 64)
	private String userCustom;

	/**
	 * 营业部编号
	 */
	@Column(name = "branchid", length = 6)
	@Length(min = 0, max = 6)
	private String branchID;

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
	 * 原参报单号
	 */
	@Column(name = "adviceordersysid", length = 64)
	@Length(min = 0, max = 64)
	private String adviceOrderSysID;

	/**
	 * 交易日
	 */
	@Column(name = "tradingday", length = 8)
	@Length(min = 0, max = 8)
	private String tradingDay;

	/**
	 * 报单时间
	 */
	@Column(name = "inserttime", length = 8)
	@Length(min = 0, max = 8)
	private String insertTime;

	/**
	 * 报单来源
	 */
	@Column(name = "ordersource", length = 1)
	@Length(min = 0, max = 1)
	private String orderSource;

	/**
	 * 委托状态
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
	 * 撤单用户 预留15位
	 */
	@Column(name = "canceluserid", length = 15)
	@Length(min = 0, max = 15)
	private String cancelUserID;

	/**
	 * 今成交数量
	 */
	@Column(name = "volumetraded", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal volumeTraded;

	/**
	 * 剩余数量
	 */
	@Column(name = "volumeremain", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal volumeRemain;

	/**
	 * 会员代码 预留10位
	 */
	@Column(name = "participantid", length = 10)
	@Length(min = 0, max = 10)
	private String participantID;

	/**
	 * 客户代码
	 */
	@Column(name = "clientid", length = 18)
	@Length(min = 0, max = 18)
	private String clientID;

	/**
	 * 席位编号
	 */
	@Column(name = "seatid", length = 12)
	@Length(min = 0, max = 12)
	private String seatID;

	/**
	 * 本地报单编号
	 */
	@Column(name = "orderlocalid", length = 32)
	@Length(min = 0, max = 32)
	private String orderLocalID;

	/**
	 * 费率 预留19位，小数点后3位
	 */
	@Column(name = "eachfee", precision = 19, scale = 3)
	@Digits(integer = 19, fraction = 3)
	private BigDecimal eachFee;

	/**
	 * 保证金率 预留19位，小数点后3位
	 */
	@Column(name = "eachmargin", precision = 19, scale = 3)
	@Digits(integer = 19, fraction = 3)
	private BigDecimal eachMargin;

	/**
	 * 权利金率 预留19位，小数点后3位
	 */
	@Column(name = "eachpremium", precision = 19, scale = 3)
	@Digits(integer = 19, fraction = 3)
	private BigDecimal eachPremium;
	
	/**
	 * 资金账户ID 预留20位
	 */
	@Column(name = "accountid", length = 20)
	@Length(min = 0, max = 20)
	private String accountID;

	/**
	 * 子账户号
	 */
	@Column(name = "subAccountid", length = 20)
	@Length(min = 0, max = 20)
	private String subAccountID;

	/**
	 * 报单用户代码
	 */
	@Column(name = "orderuserid", length = 20)
	@Length(min = 0, max = 20)
	private String orderUserID;

	/**
	 * 交易规则类型
	 */
	@Column(name = "tradetype", length = 1)
	@Length(min = 0, max = 1)
	private String tradeType;

	/**
	 * 对盘标志
	 */
	@Column(name = "dealflag", length = 1)
	@Length(min = 0, max = 1)
	private String dealFlag;

	/**
	 * 今成交手续费 预留19位，小数点后3位
	 */
	@Column(name = "tradecommision", precision = 19, scale = 3)
	@Digits(integer = 19, fraction = 3)
	private BigDecimal tradeCommision;

	/**
	 * 今成交金额 预留19位，小数点后3位
	 */
	@Column(name = "tradeamnt", precision = 19, scale = 3)
	@Digits(integer = 19, fraction = 3)
	private BigDecimal tradeAmnt;

	/**
	 * 总撤单量 预留13位
	 */
	@Column(name = "volumecancled", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal volumeCancled;

	/**
	 * 意向撤单量 预留13位
	 */
	@Column(name = "volumeinccancled", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal volumeIncCancled;

	/**
	 * 累计意向成交量 预留13位
	 */
	@Column(name = "volumeinctraded", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal volumeIncTraded;

	/**
	 * 子投资者代码
	 */
	@Column(name = "subinvestorid", length = 18)
	@Length(min = 0, max = 18)
	private String subInvestorID;

	/**
	 * 投资者类型
	 */
	@Column(name = "investortype", length = 1)
	@Length(min = 0, max = 1)
	private String investorType;

	/**
	 * 前置编号
	 */
	@Column(name = "frontid", length = 6)
	@Length(min = 0, max = 6)
	private String frontID;

	/**
	 * 会话id
	 */
	@Column(name = "sessionid", length = 11)
	@Length(min = 0, max = 11)
	private String sessionID;

	/**
	 * 请求编号
	 */
	@Column(name = "requestid", length = 11)
	@Length(min = 0, max = 11)
	private String requestID;

	/**
	 * 子报单编号
	 */
	@Column(name = "subordersysid", length = 64)
	@Length(min = 0, max = 64)
	private String subOrderSysID;

	/**
	 * 上级投资者代码
	 */
	@Column(name = "parentinvestorcode", length = 1)
	@Length(min = 0, max = 1)
	private String parentInvestorCode;

	/**
	 * API id  保留字段
	 */
	@Column(name = "apiid", length = 8)
	@Length(min = 0, max = 8)
	private String apiID;

	/**
	 * IP地址
	 */
	@Column(name = "ipaddress", length = 20)
	@Length(min = 0, max = 20)
	private String ipAddress;

	/**
	 * MAC地址
	 */
	@Column(name = "macaddress", length = 20)
	@Length(min = 0, max = 20)
	private String macAddress;
	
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
	 * 平仓冻结量 预留13位
	 */
	@Column(name = "volumefrozenclosing", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal volumeFrozenClosing;
	
	/**
	 * 冻结量 预留13位
	 */
	@Column(name = "volumefrozen", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal volumeFrozen;
	
	/**
	 * 冻结资金 预留19位，小数点后3位
	 */
	 @Column(name = "frozenmoney", precision = 19, scale = 3)
	 @Digits(integer=16,fraction=3)
	 private BigDecimal frozenMoney;
	 
	 /**
	 * 整单批次编号 预留64位
	 */
	@Column(name = "orderbatchno", length = 64)
	@Length(min = 0, max = 64)
	private String orderBatchNo;
	 
	/**
	 * 币种
	 */
	@Column(name = "currency", length = 4)
	@Length(min = 0, max = 4)
	private String currency; 
	
	@Transient
	private String instClientName;

	/**
	 * searchType is not a constructor parameter, so it is set only through its setter. It never
	 * comes back from a database load.
	 */
	@Transient
	private String searchType;

	/**
	 * accountName is not mapped to a column. Any value set here is lost when the entity is
	 * reloaded from the table.
	 */
	@Transient
	private String accountName;

	/**
	 * investorAdvisor, investorManager and userTrader are passed to the all-args constructor, but
	 * they are still not persisted.
	 */
	@Transient
	private String investorAdvisor;
	
	/**
	 * investorAdvisorName is a display name paired with investorAdvisor. The two are filled
	 * independently, and nothing here keeps them consistent.
	 */
	@Transient
	private String investorAdvisorName;

	/**
	 * investorManager is filled by the constructor or its setter only. Queries on this entity
	 * cannot filter by it, because no column exists.
	 */
	@Transient
	private String investorManager;

	@Transient
	private String investorManagerName;

	/**
	 * userTrader is distinct from the persisted userID and orderUserID. Nothing in the class ties
	 * these values together.
	 */
	@Transient
	private String userTrader;
	
	@Transient
	private String userTraderName;
	
	/**
	 * advIpAddr and advMacAddr carry no length constraint, unlike the persisted ipAddress (max 20)
	 * and macAddress (max 20). Oversized values are therefore never rejected by validation.
	 */
	@Transient
	private String advIpAddr;
	
	@Transient
	private String advMacAddr;
	
	/**
	 * mngIpAddr and mngMacAddr are set by the constructor from its last few parameters. They
	 * behave like the adv pair above.
	 */
	@Transient
	private String mngIpAddr;
	
	@Transient
	private String mngMacAddr;
	
	/**
	 * productType is neither persisted nor a constructor parameter. Only setProductType fills it.
	 */
	@Transient
	private String productType;
	
	
	
	/**
	 * currency is persisted (max 4 characters) but missing from the all-args constructor. An
	 * instance built that way stores a null currency unless setCurrency is called before saving.
	 */
	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * This returns whatever was last set; it is null on any entity loaded from the database, since
	 * the field has no column.
	 */
	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getInstClientName() {
		return instClientName;
	}

	public void setInstClientName(String instClientName) {
		this.instClientName = instClientName;
	}

	/**
	 * searchType starts out null on every instance, whichever constructor is used.
	 */
	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public String getAccountName() {
		return accountName;
	}

	/**
	 * The setter does no checking. A value assigned here survives only as long as this object
	 * does, and merge or reload drops it.
	 */
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getInvestorAdvisor() {
		return investorAdvisor;
	}

	public void setInvestorAdvisor(String investorAdvisor) {
		this.investorAdvisor = investorAdvisor;
	}

	public String getInvestorAdvisorName() {
		return investorAdvisorName;
	}

	public void setInvestorAdvisorName(String investorAdvisorName) {
		this.investorAdvisorName = investorAdvisorName;
	}

	public String getInvestorManager() {
		return investorManager;
	}

	public void setInvestorManager(String investorManager) {
		this.investorManager = investorManager;
	}

	public String getInvestorManagerName() {
		return investorManagerName;
	}

	public void setInvestorManagerName(String investorManagerName) {
		this.investorManagerName = investorManagerName;
	}

	public String getUserTrader() {
		return userTrader;
	}

	public void setUserTrader(String userTrader) {
		this.userTrader = userTrader;
	}

	public String getUserTraderName() {
		return userTraderName;
	}

	public void setUserTraderName(String userTraderName) {
		this.userTraderName = userTraderName;
	}

	public String getAdvIpAddr() {
		return advIpAddr;
	}

	public void setAdvIpAddr(String advIpAddr) {
		this.advIpAddr = advIpAddr;
	}

	public String getAdvMacAddr() {
		return advMacAddr;
	}

	public void setAdvMacAddr(String advMacAddr) {
		this.advMacAddr = advMacAddr;
	}

	public String getMngIpAddr() {
		return mngIpAddr;
	}

	public void setMngIpAddr(String mngIpAddr) {
		this.mngIpAddr = mngIpAddr;
	}

	public String getMngMacAddr() {
		return mngMacAddr;
	}

	public void setMngMacAddr(String mngMacAddr) {
		this.mngMacAddr = mngMacAddr;
	}

	/**
	 * getId returns null before the first insert. Afterwards it returns the database-generated
	 * key.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * setId lets callers attach a known key. The provider uses the key to match this object to an
	 * existing row.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The setter accepts any string, including null or blank. Such values are caught only when a
	 * Validator checks the entity, or when the database enforces the NOT NULL column.
	 */
	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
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

	/**
	 * investorID is required and limited to 18 characters, the same limit as clientID and
	 * subInvestorID.
	 */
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

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getUserOrderLocalID() {
		return userOrderLocalID;
	}

	public void setUserOrderLocalID(String userOrderLocalID) {
		this.userOrderLocalID = userOrderLocalID;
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

	/**
	 * volume is kept as text of at most 8 characters, while the other quantity fields are
	 * BigDecimal. Arithmetic on it first needs parsing, and a non-numeric string passes
	 * validation.
	 */
	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getTimeCondition() {
		return timeCondition;
	}

	public void setTimeCondition(String timeCondition) {
		this.timeCondition = timeCondition;
	}

	/**
	 * gtdDate is text of up to 8 characters. No format check is made, so any string of that length
	 * or shorter is accepted.
	 */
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

	public String getUserCustom() {
		return userCustom;
	}

	public void setUserCustom(String userCustom) {
		this.userCustom = userCustom;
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

	public String getAdviceOrderSysID() {
		return adviceOrderSysID;
	}

	public void setAdviceOrderSysID(String adviceOrderSysID) {
		this.adviceOrderSysID = adviceOrderSysID;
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

	/**
	 * volumeTraded and volumeRemain are stored independently. Nothing here derives one from the
	 * other or from volume.
	 */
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

	public String getParticipantID() {
		return participantID;
	}

	public void setParticipantID(String participantID) {
		this.participantID = participantID;
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public String getSeatID() {
		return seatID;
	}

	public void setSeatID(String seatID) {
		this.seatID = seatID;
	}

	public String getOrderLocalID() {
		return orderLocalID;
	}

	public void setOrderLocalID(String orderLocalID) {
		this.orderLocalID = orderLocalID;
	}

	/**
	 * errorMsg is limited to 256 characters, so a longer message fails validation. The setter
	 * itself does not trim it.
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * accountID and subAccountID each allow up to 20 characters and may be null.
	 */
	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	
	public String getSubAccountID() {
		return subAccountID;
	}

	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}

	public String getOrderUserID() {
		return orderUserID;
	}

	public void setOrderUserID(String orderUserID) {
		this.orderUserID = orderUserID;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getDealFlag() {
		return dealFlag;
	}

	public void setDealFlag(String dealFlag) {
		this.dealFlag = dealFlag;
	}

	public String getSubInvestorID() {
		return subInvestorID;
	}

	public void setSubInvestorID(String subInvestorID) {
		this.subInvestorID = subInvestorID;
	}

	public String getInvestorType() {
		return investorType;
	}

	public void setInvestorType(String investorType) {
		this.investorType = investorType;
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

	public String getSubOrderSysID() {
		return subOrderSysID;
	}

	public void setSubOrderSysID(String subOrderSysID) {
		this.subOrderSysID = subOrderSysID;
	}

	public String getApiID() {
		return apiID;
	}

	public void setApiID(String apiID) {
		this.apiID = apiID;
	}

	/**
	 * volumeCancled is an integer count of up to 13 digits. JPQL queries address it by this field
	 * name, so renaming the field changes every query that uses it.
	 */
	public BigDecimal getVolumeCancled() {
		return volumeCancled;
	}

	public void setVolumeCancled(BigDecimal volumeCancled) {
		this.volumeCancled = volumeCancled;
	}

	public BigDecimal getVolumeIncCancled() {
		return volumeIncCancled;
	}

	public void setVolumeIncCancled(BigDecimal volumeIncCancled) {
		this.volumeIncCancled = volumeIncCancled;
	}

	/**
	 * volumeIncTraded is stored as given. Nothing in the class accumulates it from other fields.
	 */
	public BigDecimal getVolumeIncTraded() {
		return volumeIncTraded;
	}

	public void setVolumeIncTraded(BigDecimal volumeIncTraded) {
		this.volumeIncTraded = volumeIncTraded;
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
	
	public BigDecimal getVolumeFrozenClosing() {
		return volumeFrozenClosing;
	}

	public void setVolumeFrozenClosing(BigDecimal volumeFrozenClosing) {
		this.volumeFrozenClosing = volumeFrozenClosing;
	}

	public BigDecimal getVolumeFrozen() {
		return volumeFrozen;
	}

	public void setVolumeFrozen(BigDecimal volumeFrozen) {
		this.volumeFrozen = volumeFrozen;
	}	
	
	

	public BigDecimal getErrorID() {
		return errorID;
	}

	public void setErrorID(BigDecimal errorID) {
		this.errorID = errorID;
	}

	/**
	 * frozenMoney is validated as up to 16 integer and 3 fraction digits, within the 19-digit
	 * column. 12345.678 passes, while 12345.6789 fails because it has four fraction digits.
	 */
	public BigDecimal getFrozenMoney() {
		return frozenMoney;
	}

	public void setFrozenMoney(BigDecimal frozenMoney) {
		this.frozenMoney = frozenMoney;
	}

	public String getParentInvestorCode() {
		return parentInvestorCode;
	}

	public void setParentInvestorCode(String parentInvestorCode) {
		this.parentInvestorCode = parentInvestorCode;
	}
	
	/**
	 * limitPrice keeps up to 8 decimal places: 10.12345678 passes and 10.123456789 fails the
	 * fraction check. Stop price follows the same limits.
	 */
	public BigDecimal getLimitPrice() {
		return limitPrice;
	}

	public void setLimitPrice(BigDecimal limitPrice) {
		this.limitPrice = limitPrice;
	}

	public BigDecimal getStopPrice() {
		return stopPrice;
	}

	public void setStopPrice(BigDecimal stopPrice) {
		this.stopPrice = stopPrice;
	}

	/**
	 * eachFee, eachMargin and eachPremium each allow at most 3 fraction digits. 0.0005 has four,
	 * so it is rejected.
	 */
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

	public BigDecimal getTradeCommision() {
		return tradeCommision;
	}

	public void setTradeCommision(BigDecimal tradeCommision) {
		this.tradeCommision = tradeCommision;
	}

	/**
	 * tradeAmnt and tradeCommision are set directly. Nothing here derives them from price and
	 * volume.
	 */
	public BigDecimal getTradeAmnt() {
		return tradeAmnt;
	}

	public void setTradeAmnt(BigDecimal tradeAmnt) {
		this.tradeAmnt = tradeAmnt;
	}
	
	
	/**
	 * settleDate is required and must be exactly 8 non-blank characters. It is the final parameter
	 * of the all-args constructor, not the position it holds among the fields.
	 */
	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}
	
	/**
	 * orderBatchNo is persisted but not a constructor parameter. Constructor-built instances store
	 * null for it unless the setter is called.
	 */
	public String getOrderBatchNo() {
		return orderBatchNo;
	}

	public void setOrderBatchNo(String orderBatchNo) {
		this.orderBatchNo = orderBatchNo;
	}

	/**
	 * JPA providers need a no-arg constructor to create instances when they load rows, and then
	 * fill the fields themselves. This one leaves every field null.
	 */
	public HisOrderInsertFailed() {
		super();
	}

	/**
	 * Takes values in this exact order, which differs from the field order: the three transient
	 * advisor, manager and trader values follow businessType, and settleDate comes last. Most
	 * neighbouring parameters are Strings, so swapping two of them still compiles. No validation
	 * runs here.
	 */
	public HisOrderInsertFailed(Long id,
			String brokerageFirmID, 
			String exchID, /* 交易所 */ 
			String orderSysID, 
			String investorID,
			String userID, 
			String instrumentID, 
			String userOrderLocalID,
			String orderPriceType,
			String direction, 
			String offsetFlag, 
			String hedgeFlag,
			BigDecimal limitPrice, 
			String volume, 
			String timeCondition, 
			String gtdDate,
			String volumeCondition, 
			BigDecimal minVolume, 
			BigDecimal stopPrice,
			String forceCloseReason, 
			String isAutoSuspend, 
			String businessUnit,
			String userCustom, 
			String branchID, 
			String recNum, 
			String businessType,
			String investorAdvisor, 
			String investorManager,
			String userTrader,
			String adviceOrderSysID, 
			String tradingDay, 
			String insertTime,
			String orderSource,
			String orderStatus, 
			String cancelTime, 
			String cancelUserID,
			BigDecimal volumeTraded, 
			BigDecimal volumeRemain, 
			String participantID,
			String clientID, 
			String seatID, 
			String orderLocalID, 
			BigDecimal eachFee,
			BigDecimal eachMargin, 
			BigDecimal eachPremium, 
			String accountID, 
			String subAccountID, 
			String orderUserID, 
			String tradeType,
			String dealFlag, 
			BigDecimal tradeCommision, 
			BigDecimal tradeAmnt,
			BigDecimal volumeCancled,
			BigDecimal volumeIncCancled,
			BigDecimal volumeIncTraded,
			String subInvestorID,
			String investorType,
			String frontID, 
			String sessionID, 
			String requestID,
			String subOrderSysID,
			String parentInvestorCode,
			String apiID,
			String ipAddress, 
			String macAddress,
			BigDecimal errorID,
			String errorMsg, 
			BigDecimal volumeFrozenClosing,
			BigDecimal volumeFrozen,
			BigDecimal frozenMoney,
			String instClientName,
			String accountName,
			String userTraderName,
			String investorAdvisorName,
			String investorManagerName,
			String advIpAddr,
			String advMacAddr,
			String mngIpAddr,
			String mngMacAddr,
			String settleDate) {
		// Calls Object's constructor, so no superclass state needs setting up before the
		// assignments.
		super();
		// A non-null id passed here marks the instance as corresponding to an existing key; pass
		// null for a row that is still to be inserted.
		this.id = id;
		this.brokerageFirmID = brokerageFirmID;
		this.exchID = exchID;
		this.orderSysID = orderSysID;
		this.investorID = investorID;
		this.userID = userID;
		this.instrumentID = instrumentID;
		this.userOrderLocalID = userOrderLocalID;
		this.orderPriceType = orderPriceType;
		this.direction = direction;
		this.offsetFlag = offsetFlag;
		this.hedgeFlag = hedgeFlag;
		// BigDecimal arguments are stored as given. No rounding or scale adjustment happens, so a
		// value with too many digits is caught only at validation or by the database.
		this.limitPrice = limitPrice;
		// volume is assigned as text, matching its String column.
		this.volume = volume;
		this.timeCondition = timeCondition;
		this.gtdDate = gtdDate;
		this.volumeCondition = volumeCondition;
		this.minVolume = minVolume;
		this.stopPrice = stopPrice;
		this.forceCloseReason = forceCloseReason;
		this.isAutoSuspend = isAutoSuspend;
		this.businessUnit = businessUnit;
		this.userCustom = userCustom;
		this.branchID = branchID;
		this.recNum = recNum;
		this.businessType = businessType;
		// These three transient values are kept only in memory; persisting the entity does not
		// store them.
		this.investorAdvisor = investorAdvisor;
		this.investorManager = investorManager;
		this.userTrader = userTrader;
		this.adviceOrderSysID = adviceOrderSysID;
		this.tradingDay = tradingDay;
		this.insertTime = insertTime;
		this.orderSource = orderSource;
		this.orderStatus = orderStatus;
		this.cancelTime = cancelTime;
		this.cancelUserID = cancelUserID;
		this.volumeTraded = volumeTraded;
		this.volumeRemain = volumeRemain;
		this.participantID = participantID;
		this.clientID = clientID;
		this.seatID = seatID;
		this.orderLocalID = orderLocalID;
		this.eachFee = eachFee;
		this.eachMargin = eachMargin;
		this.eachPremium = eachPremium;
		this.accountID = accountID;
		this.subAccountID = subAccountID;
		this.orderUserID = orderUserID;
		this.tradeType = tradeType;
		this.dealFlag = dealFlag;
		this.tradeCommision = tradeCommision;
		this.tradeAmnt = tradeAmnt;
		// The cancelled and intended counts are taken as given, with no check against volume or
		// volumeTraded.
		this.volumeCancled = volumeCancled;
		this.volumeIncCancled = volumeIncCancled;
		this.volumeIncTraded = volumeIncTraded;
		this.subInvestorID = subInvestorID;
		this.investorType = investorType;
		this.frontID = frontID;
		this.sessionID = sessionID;
		this.requestID = requestID;
		this.subOrderSysID = subOrderSysID;
		this.parentInvestorCode = parentInvestorCode;
		this.apiID = apiID;
		this.ipAddress = ipAddress;
		this.macAddress = macAddress;
		// errorID and errorMsg are assigned together, but nothing requires them to be set as a
		// pair.
		this.errorID = errorID;
		this.errorMsg = errorMsg;
		this.volumeFrozenClosing = volumeFrozenClosing;
		this.volumeFrozen = volumeFrozen;
		// frozenMoney is the last persisted numeric field here. currency, orderBatchNo, searchType
		// and productType are not assigned, so they stay null.
		this.frozenMoney = frozenMoney;
		// From here on the display-only transient names and addresses are assigned. None of them
		// is written to the table.
		this.instClientName = instClientName;
		this.accountName = accountName;
		this.userTraderName = userTraderName;		
		this.investorAdvisorName = investorAdvisorName;
		this.investorManagerName = investorManagerName;
		this.advIpAddr = advIpAddr;
		this.advMacAddr = advMacAddr;
		this.mngIpAddr = mngIpAddr;
		this.mngMacAddr = mngMacAddr;
		// settleDate is assigned last, matching its final parameter position. It must still
		// satisfy its required 8-character rule before a validated save.
		this.settleDate = settleDate;
	}	
}
