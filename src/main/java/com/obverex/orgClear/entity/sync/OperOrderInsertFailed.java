/*
 * Maps one row of table t_oper_orderinsertfailed to a plain JPA entity. Each row carries an
 * order's identifying codes, price and volume terms, account, session and machine details, and an
 * error code with its message. Data enters only through the setters or the two filling
 * constructors and leaves through the getters; no method computes or checks anything itself.
 * Persisted columns are bounded by paired @Column and Bean Validation annotations. The @Transient
 * fields ride along on the object but are never written to or read from the table, and the
 * database assigns the id on insert.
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
import javax.persistence.Transient;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

@Entity
@Table(name = "t_oper_orderinsertfailed")
public class OperOrderInsertFailed implements Serializable {

	/**
	 * A fixed serialVersionUID means Java serialization does not derive the UID from the class
	 * shape, so adding or removing a field keeps older serialized forms readable; changing a
	 * field's type can still break them.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * With IDENTITY the database generates the key, so id stays null on a new object. The provider
	 * has to issue the insert at persist time to learn the generated value, and only then does id
	 * become non-null.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private java.lang.Long id;
	
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private java.lang.String brokerageFirmID; //经纪公司代码
	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private java.lang.String exchID; //交易所代码
	/**
	 * Up to 64 characters, the same width as adviceOrderSysID and subOrderSysID, so a value from
	 * either of those fits here without exceeding the limit.
	 */
	@Column(name = "ordersysid", nullable = false, length = 64)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 64)
	private java.lang.String orderSysID; //报单编号
	
	/**
	 * The 18-character limit matches clientID and subInvestorID. Unlike those two, this field must
	 * be non-blank.
	 */
	@Column(name = "investorid", nullable = false, length = 18)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 18)
	private java.lang.String investorID; //投资者代码
	@Column(name = "userid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private java.lang.String userID; //用户代码
	@Column(name = "instrumentid", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private java.lang.String instrumentID; //合约代码
	
	/**
	 * Allows 22 characters, while the separate optional orderLocalID allows 32. A value copied
	 * from orderLocalID that is 23 to 32 characters long therefore passes there but fails
	 * validation here.
	 */
	@Column(name = "userorderlocalid", nullable = false, length = 22)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 22)
	private java.lang.String userOrderLocalID; //本地报单编号
	/**
	 * This field and direction, offsetFlag and hedgeFlag below hold exactly one character, since
	 * min and max are both 1: "" fails, and so does "AB". The codes are plain strings, not enums
	 * or chars, so callers must compare them with equals.
	 */
	@Column(name = "orderpricetype", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private java.lang.String orderPriceType; //报单价格条件
	@Column(name = "direction", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private java.lang.String direction; //买卖方向
	@Column(name = "offsetflag", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private java.lang.String offsetFlag; //组合开平标志
	@Column(name = "hedgeflag", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private java.lang.String hedgeFlag; //组合投机套保标志
	@Column(name = "limitprice", precision = 22, scale = 8)
	@Digits(integer = 22, fraction = 8)
	private java.math.BigDecimal limitPrice; //价格
	@Column(name = "volume", length = 8)
	@Length(min = 0, max = 8)
	private java.lang.String volume; //数量
	@Column(name = "timecondition", length = 1)
	@Length(min = 0, max = 1)
	private java.lang.String timeCondition; //有效期类型
	/**
	 * gtdDate, tradingDay, insertTime and cancelTime are free text of at most 8 characters. No
	 * date or time format is checked, so any 8-character string passes.
	 */
	@Column(name = "gtddate", length = 8)
	@Length(min = 0, max = 8)
	private java.lang.String gtdDate; //GTD日期
	@Column(name = "volumecondition", length = 1)
	@Length(min = 0, max = 1)
	private java.lang.String volumeCondition; //成交量类型
	@Column(name = "minvolume", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private java.math.BigDecimal minVolume; //最小成交量
	@Column(name = "stopprice", precision = 22, scale = 8)
	@Digits(integer = 22, fraction = 8)
	private java.math.BigDecimal stopPrice; //止损价
	@Column(name = "forceclosereason", length = 1)
	@Length(min = 0, max = 1)
	private java.lang.String forceCloseReason; //强平原因
	@Column(name = "isautosuspend", length = 1)
	@Length(min = 0, max = 1)
	private java.lang.String isAutoSuspend; //自动挂起标志
	@Column(name = "businessunit", length = 31)
	@Length(min = 0, max = 31)
	private java.lang.String businessUnit; //业务单元
	@Column(name = "usercustom", length = 64)
	@Length(min = 0, max = 64)
	private java.lang.String userCustom; //用户自定义域
	@Column(name = "branchid", length = 15)
	@Length(min = 0, max = 15)
	private java.lang.String branchID; //营业部id
	/**
	 * Persisted, but neither filling constructor takes it, so only setBranchName supplies a value.
	 */
	@Column(name = "branchname", length = 80)
	@Length(min = 0, max = 80)
	private java.lang.String branchName; //营业部名称
	@Column(name = "recnum", length = 8)
	@Length(min = 0, max = 8)
	private java.lang.String recNum; //序号
	@Column(name = "businesstype", length = 1)
	@Length(min = 0, max = 1)
	private java.lang.String businessType; //业务类型
	@Column(name = "adviceordersysid", length = 64)
	@Length(min = 0, max = 64)
	private java.lang.String adviceOrderSysID; //委托单编号
	@Column(name = "tradingday", length = 8)
	@Length(min = 0, max = 8)
	private java.lang.String tradingDay; //交易日
	@Column(name = "inserttime", length = 8)
	@Length(min = 0, max = 8)
	private java.lang.String insertTime; //插入时间
	@Column(name = "ordersource", length = 1)
	@Length(min = 0, max = 1)
	private java.lang.String orderSource; //报单来源
	@Column(name = "orderstatus", length = 1)
	@Length(min = 0, max = 1)
	private java.lang.String orderStatus; //报单状态
	@Column(name = "canceltime", length = 8)
	@Length(min = 0, max = 8)
	private java.lang.String cancelTime; //撤单时间
	@Column(name = "canceluserid", length = 15)
	@Length(min = 0, max = 15)
	private java.lang.String cancelUserID; //撤单用户代码
	/**
	 * volumeTraded and volumeRemain follow the same 13-digit whole-number rule as minVolume.
	 * Nothing in this class ties them to each other or to volume.
	 */
	@Column(name = "volumetraded", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private java.math.BigDecimal volumeTraded; //成交数量
	@Column(name = "volumeremain", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private java.math.BigDecimal volumeRemain; //剩余数量
	@Column(name = "participantid", length = 10)
	@Length(min = 0, max = 10)
	private java.lang.String participantID; //会员代码
	@Column(name = "clientid", length = 18)
	@Length(min = 0, max = 18)
	private java.lang.String clientID; //客户代码
	@Column(name = "seatid", length = 12)
	@Length(min = 0, max = 12)
	private java.lang.String seatID; //席位号
	@Column(name = "orderlocalid", length = 32)
	@Length(min = 0, max = 32)
	private java.lang.String orderLocalID; //本地报单编号
	/**
	 * eachFee, eachMargin and eachPremium keep three decimal places. For example, 2.125 passes,
	 * while 2.1255 fails the fraction limit.
	 */
	@Column(name = "eachfee", precision = 19, scale = 3)
	@Digits(integer = 19, fraction = 3)
	private java.math.BigDecimal eachFee; //每手手续费
	@Column(name = "eachmargin", precision = 19, scale = 3)
	@Digits(integer = 19, fraction = 3)
	private java.math.BigDecimal eachMargin; //保证金
	@Column(name = "eachpremium", precision = 19, scale = 3)
	@Digits(integer = 19, fraction = 3)
	private java.math.BigDecimal eachPremium; //金额
	
	@Column(name = "accountid", length = 20)
	@Length(min = 0, max = 20)
	private java.lang.String accountID; //上级资金账户ID
	@Column(name = "subAccountid", length = 20)
	@Length(min = 0, max = 20)
	private java.lang.String subAccountID; //资金账户ID
	@Column(name = "orderuserid", length = 20)
	@Length(min = 0, max = 20)
	private java.lang.String orderUserID; //录入用户ID
	@Column(name = "tradetype", length = 1)
	@Length(min = 0, max = 1)
	private java.lang.String tradeType; //成交类型
	@Column(name = "dealflag", length = 1)
	@Length(min = 0, max = 1)
	private java.lang.String dealFlag; //买卖成交标志
	@Column(name = "tradecommision", precision = 19, scale = 3)
	@Digits(integer = 19, fraction = 3)
	private java.math.BigDecimal tradeCommision; //成交手续费
	@Column(name = "tradeamnt", precision = 19, scale = 3)
	@Digits(integer = 19, fraction = 3)
	private java.math.BigDecimal tradeAmnt; //成交金额
	/**
	 * These three counters share the 13-digit whole-number rule. Nothing here keeps them
	 * consistent with volumeTraded or volumeRemain, so any caller that updates one must update the
	 * others itself.
	 */
	@Column(name = "volumecancled", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private java.math.BigDecimal volumeCancled; //已撤单数量
	@Column(name = "volumeinccancled", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private java.math.BigDecimal volumeIncCancled; //增加撤单数量
	@Column(name = "volumeinctraded", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private java.math.BigDecimal volumeIncTraded; //增加成交量
	@Column(name = "subinvestorid", length = 18)
	@Length(min = 0, max = 18)
	private java.lang.String subInvestorID; //子投资者账号
	@Column(name = "investortype", length = 1)
	@Length(min = 0, max = 1)
	private java.lang.String investorType; //投资者分类
	/**
	 * frontID, sessionID and requestID are stored as text of 6, 11 and 11 characters. No numeric
	 * check applies, so a non-digit value of the right length passes.
	 */
	@Column(name = "frontid", length = 6)
	@Length(min = 0, max = 6)
	private java.lang.String frontID; //前置编号
	@Column(name = "sessionid", length = 11)
	@Length(min = 0, max = 11)
	private java.lang.String sessionID; //会话号
	@Column(name = "requestid", length = 11)
	@Length(min = 0, max = 11)
	private java.lang.String requestID; //客户端请求编号
	@Column(name = "subordersysid", length = 64)
	@Length(min = 0, max = 64)
	private java.lang.String subOrderSysID; //子系统报单编号
	@Column(name = "parentinvestorcode", length = 1)
	@Length(min = 0, max = 1)
	private java.lang.String parentInvestorCode;//父层级代码
	@Column(name = "apiid", length = 8)
	@Length(min = 0, max = 8)
	private java.lang.String apiID; //api接口

	@Column(name = "ipaddress", length = 20)
	@Length(min = 0, max = 20)
	private java.lang.String ipAddress; //IP地址
	@Column(name = "macaddress", length = 20)
	@Length(min = 0, max = 20)
	private java.lang.String macAddress; //mac 地址
	@Column(name = "errorid", precision = 8)
	@Digits(integer = 8, fraction = 0)
	private java.math.BigDecimal errorID; //错误代码
	/**
	 * At most 256 characters. Callers must shorten a longer message before validation runs, or the
	 * whole object fails validation.
	 */
	@Column(name = "errormsg", length = 256)
	@Length(min = 0, max = 256)
	private java.lang.String errorMsg; //错误信息
	@Column(name = "volumefrozenclosing", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private java.math.BigDecimal volumeFrozenClosing; //平仓冻结数量
	@Column(name = "volumefrozen", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private java.math.BigDecimal volumeFrozen; //冻结数量
	@Column(name = "frozenmoney", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private java.math.BigDecimal frozenMoney; //冻结金额
	
	/**
	 * At 128 characters this is the widest column after errorMsg. Like orderBatchNo and currency
	 * below, it is set only through its setter, because neither filling constructor takes it.
	 */
	@Column(name = "hdserialid", length = 128)
	@Length(min = 0, max = 128)
	private java.lang.String hdSerialID; //硬盘序列号

	@Column(name = "orderbatchno", length = 64)
	@Length(min = 0, max = 64)
	private java.lang.String orderBatchNo; //报单批次号

	@Column(name = "currency", length = 4)
	@Length(min = 0, max = 4)
	private java.lang.String currency; //币种

	@Transient
	private String instClientName;
	@Transient
	private String searchType;
	@Transient
	private String accountName;
	@Transient
	private String investorAdvisor; //投资顾问
	@Transient
	private String investorAdvisorName; //投资顾问姓名
	@Transient
	private String investorManager;//投资经理
	@Transient
	private String investorManagerName; //投资经理姓名
	@Transient
	private String userTrader;//操盘手
	@Transient
	private String userTraderName; //操盘手姓名
	/**
	 * The four address fields below are unmapped. Only the full constructor or their setters fill
	 * them.
	 */
	@Transient
	private String advIpAddr;
	@Transient
	private String advMacAddr;
	@Transient
	private String mngIpAddr;
	@Transient
	private String mngMacAddr;
	
	/**
	 * Unmapped and set only through setProductType; neither constructor touches it.
	 */
	@Transient
	private String productType;
	

	/**
	 * The accessors are plain field reads and writes with no checks. The constraint annotations
	 * are enforced only when a Bean Validation validator runs over the object, for example the
	 * pre-persist and pre-update validation JPA performs when a validation provider is present.
	 */
	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getOrderBatchNo() {
		return orderBatchNo;
	}

	public void setOrderBatchNo(String orderBatchNo) {
		this.orderBatchNo = orderBatchNo;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	/**
	 * Returns null for an object that has not yet been inserted, because the value comes from the
	 * database identity column.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public java.lang.String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	public void setBrokerageFirmID(java.lang.String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}

	public java.lang.String getExchID() {
		return exchID;
	}

	public void setExchID(java.lang.String exchID) {
		this.exchID = exchID;
	}

	public java.lang.String getOrderSysID() {
		return orderSysID;
	}

	public void setOrderSysID(java.lang.String orderSysID) {
		this.orderSysID = orderSysID;
	}

	public java.lang.String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(java.lang.String investorID) {
		this.investorID = investorID;
	}

	public java.lang.String getUserID() {
		return userID;
	}

	public void setUserID(java.lang.String userID) {
		this.userID = userID;
	}

	public java.lang.String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(java.lang.String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public java.lang.String getUserOrderLocalID() {
		return userOrderLocalID;
	}

	public void setUserOrderLocalID(java.lang.String userOrderLocalID) {
		this.userOrderLocalID = userOrderLocalID;
	}

	public java.lang.String getOrderPriceType() {
		return orderPriceType;
	}

	public void setOrderPriceType(java.lang.String orderPriceType) {
		this.orderPriceType = orderPriceType;
	}

	public java.lang.String getDirection() {
		return direction;
	}

	public void setDirection(java.lang.String direction) {
		this.direction = direction;
	}

	public java.lang.String getOffsetFlag() {
		return offsetFlag;
	}

	public void setOffsetFlag(java.lang.String offsetFlag) {
		this.offsetFlag = offsetFlag;
	}

	public java.lang.String getHedgeFlag() {
		return hedgeFlag;
	}

	public void setHedgeFlag(java.lang.String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}

	/**
	 * Returns the raw text exactly as set. No trimming or numeric conversion happens, so " 10" and
	 * "10" are different values.
	 */
	public java.lang.String getVolume() {
		return volume;
	}

	public void setVolume(java.lang.String volume) {
		this.volume = volume;
	}

	public java.lang.String getTimeCondition() {
		return timeCondition;
	}

	public void setTimeCondition(java.lang.String timeCondition) {
		this.timeCondition = timeCondition;
	}

	public java.lang.String getGtdDate() {
		return gtdDate;
	}

	public void setGtdDate(java.lang.String gtdDate) {
		this.gtdDate = gtdDate;
	}

	public java.lang.String getVolumeCondition() {
		return volumeCondition;
	}

	public void setVolumeCondition(java.lang.String volumeCondition) {
		this.volumeCondition = volumeCondition;
	}

	public java.math.BigDecimal getMinVolume() {
		return minVolume;
	}

	public void setMinVolume(java.math.BigDecimal minVolume) {
		this.minVolume = minVolume;
	}

	public java.lang.String getForceCloseReason() {
		return forceCloseReason;
	}

	public void setForceCloseReason(java.lang.String forceCloseReason) {
		this.forceCloseReason = forceCloseReason;
	}

	public java.lang.String getIsAutoSuspend() {
		return isAutoSuspend;
	}

	public void setIsAutoSuspend(java.lang.String isAutoSuspend) {
		this.isAutoSuspend = isAutoSuspend;
	}

	public java.lang.String getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(java.lang.String businessUnit) {
		this.businessUnit = businessUnit;
	}

	public java.lang.String getUserCustom() {
		return userCustom;
	}

	public void setUserCustom(java.lang.String userCustom) {
		this.userCustom = userCustom;
	}

	public java.lang.String getBranchID() {
		return branchID;
	}

	public void setBranchID(java.lang.String branchID) {
		this.branchID = branchID;
	}

	public java.lang.String getRecNum() {
		return recNum;
	}

	public void setRecNum(java.lang.String recNum) {
		this.recNum = recNum;
	}

	public java.lang.String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(java.lang.String businessType) {
		this.businessType = businessType;
	}

	public java.lang.String getAdviceOrderSysID() {
		return adviceOrderSysID;
	}

	public void setAdviceOrderSysID(java.lang.String adviceOrderSysID) {
		this.adviceOrderSysID = adviceOrderSysID;
	}

	public java.lang.String getTradingDay() {
		return tradingDay;
	}

	public void setTradingDay(java.lang.String tradingDay) {
		this.tradingDay = tradingDay;
	}

	public java.lang.String getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(java.lang.String insertTime) {
		this.insertTime = insertTime;
	}

	public java.lang.String getOrderSource() {
		return orderSource;
	}

	public void setOrderSource(java.lang.String orderSource) {
		this.orderSource = orderSource;
	}

	public java.lang.String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(java.lang.String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public java.lang.String getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(java.lang.String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public java.lang.String getCancelUserID() {
		return cancelUserID;
	}

	public void setCancelUserID(java.lang.String cancelUserID) {
		this.cancelUserID = cancelUserID;
	}

	public java.math.BigDecimal getVolumeTraded() {
		return volumeTraded;
	}

	public void setVolumeTraded(java.math.BigDecimal volumeTraded) {
		this.volumeTraded = volumeTraded;
	}

	public java.math.BigDecimal getVolumeRemain() {
		return volumeRemain;
	}

	public void setVolumeRemain(java.math.BigDecimal volumeRemain) {
		this.volumeRemain = volumeRemain;
	}

	public java.lang.String getParticipantID() {
		return participantID;
	}

	public void setParticipantID(java.lang.String participantID) {
		this.participantID = participantID;
	}

	public java.lang.String getClientID() {
		return clientID;
	}

	public void setClientID(java.lang.String clientID) {
		this.clientID = clientID;
	}

	public java.lang.String getSeatID() {
		return seatID;
	}

	public void setSeatID(java.lang.String seatID) {
		this.seatID = seatID;
	}

	public java.lang.String getOrderLocalID() {
		return orderLocalID;
	}

	public void setOrderLocalID(java.lang.String orderLocalID) {
		this.orderLocalID = orderLocalID;
	}

	/**
	 * The message is returned as stored. A value loaded from the table is at most 256 characters,
	 * because longer text cannot pass validation on insert.
	 */
	public java.lang.String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(java.lang.String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public java.lang.String getAccountID() {
		return accountID;
	}

	public void setAccountID(java.lang.String accountID) {
		this.accountID = accountID;
	}

	public java.lang.String getSubAccountID() {
		return subAccountID;
	}

	public void setSubAccountID(java.lang.String subAccountID) {
		this.subAccountID = subAccountID;
	}

	public java.lang.String getOrderUserID() {
		return orderUserID;
	}

	public void setOrderUserID(java.lang.String orderUserID) {
		this.orderUserID = orderUserID;
	}

	public java.lang.String getTradeType() {
		return tradeType;
	}

	public void setTradeType(java.lang.String tradeType) {
		this.tradeType = tradeType;
	}

	public java.lang.String getDealFlag() {
		return dealFlag;
	}

	public void setDealFlag(java.lang.String dealFlag) {
		this.dealFlag = dealFlag;
	}

	public java.lang.String getSubInvestorID() {
		return subInvestorID;
	}

	public void setSubInvestorID(java.lang.String subInvestorID) {
		this.subInvestorID = subInvestorID;
	}

	public java.lang.String getInvestorType() {
		return investorType;
	}

	public void setInvestorType(java.lang.String investorType) {
		this.investorType = investorType;
	}

	public java.lang.String getFrontID() {
		return frontID;
	}

	public void setFrontID(java.lang.String frontID) {
		this.frontID = frontID;
	}

	public java.lang.String getSessionID() {
		return sessionID;
	}

	public void setSessionID(java.lang.String sessionID) {
		this.sessionID = sessionID;
	}

	public java.lang.String getRequestID() {
		return requestID;
	}

	public void setRequestID(java.lang.String requestID) {
		this.requestID = requestID;
	}

	public java.lang.String getSubOrderSysID() {
		return subOrderSysID;
	}

	public void setSubOrderSysID(java.lang.String subOrderSysID) {
		this.subOrderSysID = subOrderSysID;
	}

	public java.lang.String getApiID() {
		return apiID;
	}

	public void setApiID(java.lang.String apiID) {
		this.apiID = apiID;
	}

	public java.math.BigDecimal getVolumeCancled() {
		return volumeCancled;
	}

	public void setVolumeCancled(java.math.BigDecimal volumeCancled) {
		this.volumeCancled = volumeCancled;
	}

	public java.math.BigDecimal getVolumeIncCancled() {
		return volumeIncCancled;
	}

	public void setVolumeIncCancled(java.math.BigDecimal volumeIncCancled) {
		this.volumeIncCancled = volumeIncCancled;
	}

	public java.math.BigDecimal getVolumeIncTraded() {
		return volumeIncTraded;
	}

	public void setVolumeIncTraded(java.math.BigDecimal volumeIncTraded) {
		this.volumeIncTraded = volumeIncTraded;
	}

	public java.lang.String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(java.lang.String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public java.lang.String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(java.lang.String macAddress) {
		this.macAddress = macAddress;
	}

	public java.math.BigDecimal getVolumeFrozenClosing() {
		return volumeFrozenClosing;
	}

	public void setVolumeFrozenClosing(java.math.BigDecimal volumeFrozenClosing) {
		this.volumeFrozenClosing = volumeFrozenClosing;
	}

	public java.math.BigDecimal getVolumeFrozen() {
		return volumeFrozen;
	}

	public void setVolumeFrozen(java.math.BigDecimal volumeFrozen) {
		this.volumeFrozen = volumeFrozen;
	}

	/**
	 * Compare with compareTo, not equals: BigDecimal.equals also compares scale, so 5 and 5.0
	 * count as different error codes under equals.
	 */
	public java.math.BigDecimal getErrorID() {
		return errorID;
	}

	public void setErrorID(java.math.BigDecimal errorID) {
		this.errorID = errorID;
	}

	public java.math.BigDecimal getFrozenMoney() {
		return frozenMoney;
	}

	public void setFrozenMoney(java.math.BigDecimal frozenMoney) {
		this.frozenMoney = frozenMoney;
	}

	public java.lang.String getParentInvestorCode() {
		return parentInvestorCode;
	}

	public void setParentInvestorCode(java.lang.String parentInvestorCode) {
		this.parentInvestorCode = parentInvestorCode;
	}

	/**
	 * The same scale rule applies to prices: under equals, 10.5 and 10.50000000 differ, although
	 * compareTo reports them equal.
	 */
	public java.math.BigDecimal getLimitPrice() {
		return limitPrice;
	}

	public void setLimitPrice(java.math.BigDecimal limitPrice) {
		this.limitPrice = limitPrice;
	}

	public java.math.BigDecimal getStopPrice() {
		return stopPrice;
	}

	public void setStopPrice(java.math.BigDecimal stopPrice) {
		this.stopPrice = stopPrice;
	}

	public java.math.BigDecimal getEachFee() {
		return eachFee;
	}

	public void setEachFee(java.math.BigDecimal eachFee) {
		this.eachFee = eachFee;
	}

	public java.math.BigDecimal getEachMargin() {
		return eachMargin;
	}

	public void setEachMargin(java.math.BigDecimal eachMargin) {
		this.eachMargin = eachMargin;
	}

	public java.math.BigDecimal getEachPremium() {
		return eachPremium;
	}

	public void setEachPremium(java.math.BigDecimal eachPremium) {
		this.eachPremium = eachPremium;
	}

	public java.math.BigDecimal getTradeCommision() {
		return tradeCommision;
	}

	public void setTradeCommision(java.math.BigDecimal tradeCommision) {
		this.tradeCommision = tradeCommision;
	}

	public java.math.BigDecimal getTradeAmnt() {
		return tradeAmnt;
	}

	public void setTradeAmnt(java.math.BigDecimal tradeAmnt) {
		this.tradeAmnt = tradeAmnt;
	}

	/**
	 * JPA requires this no-argument constructor and uses it when it builds an instance from a row.
	 * It leaves every field null, including the required ones.
	 */
	public OperOrderInsertFailed() {
		super();
	}

	/**
	 * Unmapped, so this returns null on an entity loaded from the table unless the caller has set
	 * it after loading.
	 */
	public String getInstClientName() {
		return instClientName;
	}

	public void setInstClientName(String instClientName) {
		this.instClientName = instClientName;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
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

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public String getInvestorAdvisorName() {
		return investorAdvisorName;
	}

	public void setInvestorAdvisorName(String investorAdvisorName) {
		this.investorAdvisorName = investorAdvisorName;
	}

	public String getInvestorManagerName() {
		return investorManagerName;
	}

	public void setInvestorManagerName(String investorManagerName) {
		this.investorManagerName = investorManagerName;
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

	public String getHdSerialID() {
		return hdSerialID;
	}

	public void setHdSerialID(String hdSerialID) {
		this.hdSerialID = hdSerialID;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	/**
	 * Fills nearly every field in one call. Most parameters are Strings, so the compiler cannot
	 * catch two swapped arguments. The order differs from the field declarations: investorAdvisor,
	 * investorManager and userTrader follow businessType, and the three names come near the end in
	 * the order trader, advisor, manager. branchName, hdSerialID, orderBatchNo, currency,
	 * searchType and productType are not parameters and stay null.
	 */
	public OperOrderInsertFailed(Long id, String brokerageFirmID, String exchID, String orderSysID, String investorID,
			String userID, String instrumentID, String userOrderLocalID, String orderPriceType, String direction,
			String offsetFlag, String hedgeFlag, BigDecimal limitPrice, String volume, String timeCondition,
			String gtdDate, String volumeCondition, BigDecimal minVolume, BigDecimal stopPrice, String forceCloseReason,
			String isAutoSuspend, String businessUnit, String userCustom, String branchID, String recNum,
			String businessType, String investorAdvisor, String investorManager, String userTrader,
			String adviceOrderSysID, String tradingDay, String insertTime, String orderSource, String orderStatus,
			String cancelTime, String cancelUserID, BigDecimal volumeTraded, BigDecimal volumeRemain,
			String participantID, String clientID, String seatID, String orderLocalID,
			BigDecimal eachFee, BigDecimal eachMargin, BigDecimal eachPremium, String accountID, String subAccountID,
			String orderUserID, String tradeType, String dealFlag, BigDecimal tradeCommision, BigDecimal tradeAmnt,
			BigDecimal volumeCancled, BigDecimal volumeIncCancled, BigDecimal volumeIncTraded, String subInvestorID,
			String investorType, String frontID, String sessionID, String requestID, String subOrderSysID,
			String parentInvestorCode, String apiID, String ipAddress, String macAddress, BigDecimal errorID,
			String errorMsg, BigDecimal volumeFrozenClosing, BigDecimal volumeFrozen, BigDecimal frozenMoney,
			String instClientName, String accountName, String userTraderName, String investorAdvisorName,
			String investorManagerName, String advIpAddr, String advMacAddr, String mngIpAddr, String mngMacAddr) {
		super();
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
		// The price is stored exactly as passed, with no scale adjustment. For example,
		// 1.123456789 remains on the object until validation rejects it.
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
		this.userCustom = userCustom;
		this.branchID = branchID;
		this.recNum = recNum;
		this.businessType = businessType;
		// These three role fields are unmapped even though this constructor sets them. They affect
		// only the in-memory object and never reach the table.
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
		this.errorID = errorID;
		this.errorMsg = errorMsg;
		this.volumeFrozenClosing = volumeFrozenClosing;
		this.volumeFrozen = volumeFrozen;
		this.frozenMoney = frozenMoney;
		
		// The display fields are assigned last. Like the role fields, they exist only in memory
		// and are not written on insert.
		this.instClientName = instClientName;
		this.accountName = accountName;
		this.userTraderName = userTraderName;
		this.investorAdvisorName = investorAdvisorName;
		this.investorManagerName = investorManagerName;
		this.advIpAddr = advIpAddr;
		this.advMacAddr = advMacAddr;
		this.mngIpAddr = mngIpAddr;
		this.mngMacAddr = mngMacAddr;
	}

	public OperOrderInsertFailed(String orderSysID, String insertTime, String accountID, String accountName,
                                 String instrumentID, String direction, String offsetFlag, String volume, String hedgeFlag, String errorMsg,
                                 String tradeUser, String investManager, String investAdviser, String instClientName) {
        super();
		this.orderSysID = orderSysID;
		this.insertTime = insertTime;
		this.accountID = accountID;
		this.accountName = accountName;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.offsetFlag = offsetFlag;
		this.volume = volume;
		this.hedgeFlag = hedgeFlag;
		this.errorMsg = errorMsg;
		// The parameter names differ from the field names: tradeUser goes to userTrader,
		// investManager to investorManager, and investAdviser to investorAdvisor. This constructor
		// takes them in the order trader, manager, advisor, the reverse of the full constructor's
		// advisor, manager, trader, so a call moved between the two must be reordered.
		this.userTrader = tradeUser;
		this.investorManager = investManager;
		this.investorAdvisor = investAdviser;
		this.instClientName = instClientName;
    }

}
