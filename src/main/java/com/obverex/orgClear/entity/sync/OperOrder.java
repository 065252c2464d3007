/*
 * Maps each row of table t_oper_order to a mutable Java object describing one order: broker,
 * exchange, investor, user and instrument codes, price and volume terms, fill and cancel
 * quantities, fees, frozen amounts, client address data and error details. Persistent fields carry
 * JPA column mappings plus Bean Validation limits that follow the column sizes. Fields marked
 * @Transient stay in memory only, holding names, advisor and manager data, preformatted strings
 * and a search type. Values arrive through setters or one of six constructors, five of which fill
 * differing subsets of fields by position. No method computes, converts or cross-checks anything,
 * so every field holds exactly what its caller last supplied.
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
@Table(name = "t_oper_order")

public class OperOrder implements Serializable {
    private static final long serialVersionUID = 1L;
    // Fields   
    
	/**
	 * id.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "id")
	private Long      id;
	
    /**
     * 经纪公司代码
     */
    @Column(name="brokerid", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min=1,max=10)
    private String      brokerageFirmID;
    /**
     * 交易所代码
     */
    @Column(name="exchangeid", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min=1,max=10)
    private String      exchID;

    /**
     * 报单编号
     */
    @Column(name="ordersysid", nullable = false, length = 64)
    @NotNull
    @NotBlank
    @Length(min=1,max=64)
    private String      orderSysID;
    
    /**
     * 投资者代码
     */
    @Column(name="investorid", nullable = false, length = 18)
    @NotNull
    @NotBlank
    @Length(min=1,max=18)
    private String      investorID;

    
    /**
     * 用户代码
     */
    @Column(name="userid", nullable = false, length = 20)
    @NotNull
    @NotBlank
    @Length(min=1,max=20)
    private String      userID;

    /**
     * 合约代码
     */
    @Column(name="instrumentid", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min=1,max=30)
    private String      instrumentID;
    
    /**
     * 本地报单编号
     */
    @Column(name="userorderlocalid", nullable = false, length = 22)
    @NotNull
    @NotBlank
    @Length(min=1,max=22)
    private String      userOrderLocalID;

    /**
     * 报单价格条件
     */
    @Column(name="orderpricetype", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min=1,max=1)
    private String      orderPriceType;
    
    /**
     * 买卖方向
     */
    @Column(name="direction", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min=1,max=1)
    private String      direction;

    /**
     * 开平标志
     */
    @Column(name="offsetflag", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min=1,max=1)
    private String      offsetFlag;
    
    /**
     * 投机套保标志
     */
    @Column(name="hedgeflag", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min=1,max=1)
    private String      hedgeFlag;
    	

    /**
     * 价格
     */
    @Column(name="limitprice" , precision = 22,scale=8)
    @Digits(integer=22, fraction=8)
    private double      limitPrice;
    
    /**
     * 数量
     */
    @Column(name="volume", precision=19, scale=6)
    @Digits(integer=13, fraction=6)
    private double         volume;
    
	/**
	 * 有效期类型
	 */
    @Column(name="timecondition", length = 1)
    @Length(min=0,max=1)
    private String      timeCondition;

    /**
     * GTD日期
     */
    @Column(name="gtddate", length = 8)
    @Length(min=0,max=8)
    private String      gtdDate;
    
    /**
     * 成交量类型
     */
    @Column(name="volumecondition", length = 1)
    @Length(min=0,max=1)
    private String      volumeCondition;
    
    /**
     * 最小成交量
     */
    @Column(name="minvolume", precision = 13)
    @Digits(integer=13, fraction=0)
    private BigDecimal         minVolume;

    /**
     * 止损价
     */
    @Column(name="stopprice", precision = 22, scale = 8)
    @Digits(integer=22, fraction=8)
    private double      stopPrice;
    
    /**
     * 强平原因
     */
    @Column(name="forceclosereason", length = 1)
	@Length(min=0,max=1)
    private String      forceCloseReason;
    
    /**
     * 自动挂起标志
     */
    @Column(name="isAutoSuspend", length = 1)
    @Length(min=0,max=1)
    private String      isAutoSuspend;
    
    /**
     * 业务单元
     */
    @Column(name="businessunit", length = 31)
    @Length(min=0,max=31)
    private String      businessUnit;
    
    /**
     * 用户自定义信息
     */
    @Column(name="usercustom", length = 64)
    @Length(min=0,max=64)
    private String      userCustom;
    
    /**
     * 同批次笔数
     */
    @Column(name="recnum", length = 8)
    @Length(min=0,max=8)
    private String      recNum;
    
	/**
	 * 驱动类型
	 */
    @Column(name="businesstype", length = 1)
    @Length(min=0,max=1)
    private String      businessType;
    
    /**
     * 投顾单报单编号
     */
    @Column(name="adviceordersysid", length = 64)
    @Length(min=0,max=64)
    private String      adviceOrderSysID;
    

    /**
     * 交易日
     */
    @Column(name="tradingday", length = 8)
    @Length(min=0,max=8)
    private String      tradingDay;

    /**
     * 报单时间
     */
    @Column(name="inserttime", length = 8)
    @Length(min=0,max=8)
    private String      insertTime;
    
    
    /**
     * 报单来源
     */
    @Column(name="ordersource", length = 1)
    @Length(min=0,max=1)
    private String      orderSource;
    
    /**
     * 报单状态
     */
    @Column(name="orderstatus", length = 1)
    @Length(min=0,max=1)
    private String 		orderStatus;
    
    /**
     * 撤单时间
     */
    @Column(name="canceltime", length = 8)
    @Length(min=0,max=8)
    private String		cancelTime;

    
    /**
     * 撤单用户代码
     */
    @Column(name="cancelUserid", length = 20)
    @Length(min=0,max=20)
    private String		cancelUserID;

    
     /**
     * 成交数量合计
     */
    @Column(name="volumetraded", precision=19, scale=6)
    @Digits(integer=13, fraction=6)
    private double         volumeTraded;  

     /**
     * 剩余数量
     */
    @Column(name="volumeremain", precision=19, scale=6)
    @Digits(integer=13, fraction=6)
    private double         volumeRemain;
    


    /**
     * 参与人代码
     */
    @Column(name="participantid", length = 10)
    @Length(min=0,max=10)
    private String      participantID;

    /**
     * 客户代码
     */
    @Column(name="clientid", length = 18)
    @Length(min=0,max=18)
    private String      clientID;

    /**
     * 交易所交易员代码
     */
    @Column(name="seatid", length = 12)
    @Length(min=0,max=12)
    private String      seatID;

    /**
     * 本地编号
     */
    @Column(name="orderlocalid", length = 32)
    @Length(min=0,max=32)
    private String      orderLocalID;

    
    /**
     * 每笔手续费
     */
    @Column(name="eachfee" , precision = 19,scale=3)   
    @Digits(integer=19, fraction=3)
    private double  	eachFee;

    
    /**
     * 每笔保证金
     */
    @Column(name="eachmargin" , precision = 19,scale=3)    
    @Digits(integer=19, fraction=3)
    private double       eachMargin;

    
    /**
     * 每笔权利金
     */
    @Column(name="eachpremium" , precision = 19,scale=3)  
    @Digits(integer=19, fraction=3)
    private double       eachPremium;

    /**
     * 资金账户ID
     */
    @Column(name="accountid", length = 20)
    @Length(min=0,max=20)
    private String      accountID;
    
    /**
     * 子账号ID
     */
    @Column(name="subAccountid", length = 20)
    @Length(min=0,max=20)
    private String      subAccountID;
    
    /**
     * 下单人
     */
    @Column(name="orderuserid", length = 20)
    @Length(min=0,max=20)
    private String orderUserID;
    
    /**
     * 成交类型
     */
    @Column(name="tradetype", length = 1)
    @Length(min=0,max=1)
    private String      tradeType;
    
    /**
     * 对敲标志
     */
    @Column(name="dealflag", length = 1)
    @Length(min=0,max=1)
    private String      dealFlag;
    
    /**
     * 交易佣金
     */
    @Column(name="tradecommision" , precision = 19,scale=3)  
    @Digits(integer=19, fraction=3)
    private double       tradeCommision;
    
    /**
     * 成交金额
     */
    @Column(name="tradeamnt" , precision = 19,scale=3)  
    @Digits(integer=19, fraction=3)
    private double       tradeAmnt;
    
    
    /**
     * 已经取消的数量
     */
    @Column(name="volumecancled" , precision = 13)   
    @Digits(integer=13, fraction=0)
    private BigDecimal         volumeCancled;
    
    /**
     * 新撤单量
     */
    @Column(name="volumeinccancled" , precision = 13)   
    @Digits(integer=13, fraction=0)
    private BigDecimal         volumeIncCancled;
    
    /**
     * 新成交量
     */
    @Column(name="volumeinctraded" , precision = 13)   
    @Digits(integer=13, fraction=0)
    private BigDecimal         volumeIncTraded;
    
    /**
     * 子投资者代码
     */
    @Column(name="subinvestorid", length = 18)
    @Length(min=0,max=18)
    private String      subInvestorID;
    
    /**
     * 投资者分类
     */
    @Column(name="investortype", length = 1)
    @Length(min=0,max=1)
    private String      investorType;
    
    /**
     * 前置编号
     */
    @Column(name="frontid", length = 6)
    @Length(min=0,max=6)
    private String      frontID;
    

    /**
     * 会话编号
     */
    @Column(name="sessionid", length = 11)
    @Length(min=0,max=11)
    private String      sessionID;
    
   
    /**
     * 请求编号
     */
    @Column(name="requestid", length = 11)
    @Length(min=0,max=11)
    private String      requestID;
    
    
    
    /**
     * 子报单编号
     */
    @Column(name="subordersysid", length = 30)
    @Length(min=0,max=30)
    private String      subOrderSysID;
    
    /**
     * 上级投资者代码
     */
    @Column(name="parentinvestorcode", length = 1)
    @Length(min=0,max=1)
    private String      parentInvestorCode;
    
    /**
     * 对接商所的Api标志
     */
    @Column(name="apiid", length = 8)
    @Length(min=0,max=8)
    private String      apiID;
    
    /**
     * IP地址
     */
    @Column(name = "ipaddress", length = 20)
    @Length(min=0,max=20)
    private String ipAddress;
    
    /**
     * Macaddress
     */
    @Column(name = "macaddress", length = 20)
    @Length(min=0,max=20)
    private String macAddress;
    
    /**
     * 投顾IP地址
     */
    @Transient
    private String          advIpAddr;

    /**
     * 投顾Mac地址
     */
    @Transient
    private String          advMacAddr;
    
    /**
     * 客户经理IP地址
     */
    @Transient
    private String          mngIpAddr;

    /**
     * 客户经理Mac地址
     */
    @Transient
    private String          mngMacAddr;
	
    /**
     * Not mapped and not filled by any constructor, so it holds a value only after setProductType
     * is called. It is null again whenever the entity is reloaded from the table.
     */
    @Transient
    private String 			productType;
    
   /**
    * 批量单批次编号
    */
    @Column(name="orderbatchno", length = 64)
    @Length(min=0,max=64)
    private String      orderBatchNo;
    
   /**
    * 平仓冻结数量
    */
    @Column(name="volumefrozenclosing", precision=13)
    @Digits(integer=13, fraction=0)
    private BigDecimal      volumeFrozenClosing;
    
   /**
    * 冻结仓位
    */
    @Column(name="volumefrozen", precision=13)
    @Digits(integer=13, fraction=0)
    private BigDecimal      volumeFrozen;
    
   /**
    * 错误代码
    */
    @Column(name="errorid", precision=8)
    @Digits(integer=8, fraction=0)
    private BigDecimal       errorID;
    
    /**
     * 错误信息
     */
    @Column(name="errormsg", length=256)
    @Length(min=0,max=256)
    private String       errorMsg;
    
    /**
     * 冻结资金
     */
    @Column(name="frozenmoney", precision=19, scale=3)
    @Digits(integer=16, fraction=3)
    private BigDecimal      frozenMoney;
    
    /**
     * 硬件序列号
     */
    @Column(name="hdserialid", length = 128)
    @Length(min=0,max=128)
    private String      hdSerialID;
    
    /**
     * 营业部代码
     */
    @Column(name="branchid", length = 15)
    @Length(min=0,max=15)
    private String      branchID;
    
    /**
     * 营业部名称
     */
    @Column(name="branchname", length = 80)
    @Length(min=0,max=80)
    private String      branchName;
    
    /**
     * 币种
     */
    @Column(name="currency", length = 4)
    @Length(min=0,max=4)
    private String      currency;
    
    /**
     * 客户名称
     */
    @Transient
    private String       instClientName;
    
    /**
     * 资金账户名称
     */
    @Transient
    private String       accountName;

	/**
	 * 名称
	 */
	@Transient
	private String userName;

	/**
	 * 名称
	 */
	@Transient
	private String investorAdvisorName;

	/**
	 * 名称
	 */
	@Transient
	private String investorManagerName;
	
    /**
     * 对应投顾
     */
    @Transient
    private String       investorAdvisor;
    
    /**
     * 对应管理员
     */
    @Transient
    private String       investorManager;
    
    /**
     * 对应交易员
     */
    @Transient
    private String       userTrader;
    
    /**
     * 查询类型
     */
    @Transient
    private String 		searchType;
    
    /**
     * 委托价格
     */
    @Transient
    private String          limitPriceStr;

    /**
     * 委托数量
     */
    @Transient
    private String          volumeStr;

    /**
     * 成交总量
     */
    @Transient
    private String          volumeTradedStr;

    /**
     * 手续费(存String类型)
     */
    @Transient
    private String          eachFeeStr;
    
    /**
     * 保证金(存String类型)
     */
    @Transient
    private String          eachMarginStr;
  
	/**
	 * INNERACCOUNTID .
	 */
	@Transient
	private String inneraccountID;
	
	/**
	 * INNERACCOUNTNAME .
	 */
	@Transient
	private String inneraccountName;

	/**
	 * Returns null for an object that has not been inserted yet. With GenerationType.IDENTITY the
	 * database issues the key on insert, and the provider then writes it back into this field.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Under the IDENTITY strategy new rows get their key from the database. A value set here
	 * identifies which existing row this object refers to when it is merged.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}

	/**
	 * Backed by column exchangeid. It is required and non-blank, with 1 to 10 characters, the same
	 * rule as the broker code.
	 */
	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	/**
	 * Required and non-blank, up to 64 characters. Every constructor that takes values fills it,
	 * together with brokerageFirmID and exchID.
	 */
	public String getOrderSysID() {
		return orderSysID;
	}

	public void setOrderSysID(String orderSysID) {
		this.orderSysID = orderSysID;
	}

	/**
	 * Required, 1 to 18 characters; the optional clientID and subInvestorID fields share the same
	 * 18-character limit.
	 */
	public String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	/**
	 * Required, 1 to 20 characters, matching the 20-character limit on cancelUserID and
	 * orderUserID.
	 */
	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * Required, 1 to 30 characters.
	 */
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

	/**
	 * Exactly one non-blank character, validated the same way as orderPriceType.
	 */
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

	/**
	 * Stored with 6 decimal places, while validation allows 13 integer and 6 fraction digits. For
	 * example, 2.5 passes, but a value with 14 digits before the point fails.
	 */
	public double getVolume() {
		return volume;
	}

	public void setVolume(double volume) {
		this.volume = volume;
	}

	public String getTimeCondition() {
		return timeCondition;
	}

	public void setTimeCondition(String timeCondition) {
		this.timeCondition = timeCondition;
	}

	/**
	 * Kept as text of at most 8 characters with no date parsing, so only the length is checked,
	 * not the content.
	 */
	public String getGtdDate() {
		return gtdDate;
	}

	public void setGtdDate(String gtdDate) {
		this.gtdDate = gtdDate;
	}

	/**
	 * Optional single-character code, validated like timeCondition.
	 */
	public String getVolumeCondition() {
		return volumeCondition;
	}

	public void setVolumeCondition(String volumeCondition) {
		this.volumeCondition = volumeCondition;
	}

	/**
	 * Unlike the double quantities, this BigDecimal may be null. Validation limits it to whole
	 * numbers of up to 13 digits, so 5 passes and 5.5 fails.
	 */
	public BigDecimal getMinVolume() {
		return minVolume;
	}

	public void setMinVolume(BigDecimal minVolume) {
		this.minVolume = minVolume;
	}

	public double getStopPrice() {
		return stopPrice;
	}

	public void setStopPrice(double stopPrice) {
		this.stopPrice = stopPrice;
	}

	/**
	 * Optional single-character code.
	 */
	public String getForceCloseReason() {
		return forceCloseReason;
	}

	public void setForceCloseReason(String forceCloseReason) {
		this.forceCloseReason = forceCloseReason;
	}

	/**
	 * Its column name is written in mixed case (isAutoSuspend), as are cancelUserid and
	 * subAccountid, while the other column names are all lowercase. How the database matches such
	 * names depends on its identifier case rules.
	 */
	public String getIsAutoSuspend() {
		return isAutoSuspend;
	}

	public void setIsAutoSuspend(String isAutoSuspend) {
		this.isAutoSuspend = isAutoSuspend;
	}

	/**
	 * Optional, up to 31 characters.
	 */
	public String getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(String businessUnit) {
		this.businessUnit = businessUnit;
	}

	/**
	 * Optional free text of at most 64 characters.
	 */
	public String getUserCustom() {
		return userCustom;
	}

	public void setUserCustom(String userCustom) {
		this.userCustom = userCustom;
	}

	/**
	 * Persisted in column branchid, up to 15 characters. Three of the constructors fill it, but
	 * branchName is filled by only two of them, so the pair is not always set together.
	 */
	public String getBranchID() {
		return branchID;
	}

	public void setBranchID(String branchID) {
		this.branchID = branchID;
	}

	/**
	 * A count held as text of up to 8 characters; nothing checks that it contains only digits.
	 */
	public String getRecNum() {
		return recNum;
	}

	public void setRecNum(String recNum) {
		this.recNum = recNum;
	}

	/**
	 * Optional single-character code.
	 */
	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	/**
	 * Optional, up to 64 characters, the same limit as orderSysID.
	 */
	public String getAdviceOrderSysID() {
		return adviceOrderSysID;
	}

	public void setAdviceOrderSysID(String adviceOrderSysID) {
		this.adviceOrderSysID = adviceOrderSysID;
	}

	/**
	 * Text of at most 8 characters; no format check is applied beyond the length.
	 */
	public String getTradingDay() {
		return tradingDay;
	}

	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
	}

	/**
	 * Also limited to 8 characters and stored as text rather than as a time type.
	 */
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

	/**
	 * Optional one-character code. Nothing in this class restricts which characters are accepted
	 * or the order in which the value changes.
	 */
	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

    /**
     * Up to 8 characters. Every constructor that takes values fills it along with cancelUserID.
     */
    public String getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}


	
    /**
     * Mapped to column cancelUserid, up to 20 characters.
     */
    public String getCancelUserID() {
		return cancelUserID;
	}


	public void setCancelUserID(String cancelUserID) {
		this.cancelUserID = cancelUserID;
	} 

	/**
	 * Primitive double stored with 6 decimals. Nothing in this class ties volumeTraded or
	 * volumeRemain to volume or to each other; each holds whatever was last set.
	 */
	public double getVolumeTraded() {
		return volumeTraded;
	}

	public void setVolumeTraded(double volumeTraded) {
		this.volumeTraded = volumeTraded;
	}

	public double getVolumeRemain() {
		return volumeRemain;
	}

	public void setVolumeRemain(double volumeRemain) {
		this.volumeRemain = volumeRemain;
	}

	/**
	 * Optional, up to 10 characters.
	 */
	public String getParticipantID() {
		return participantID;
	}

	public void setParticipantID(String participantID) {
		this.participantID = participantID;
	}

	/**
	 * Optional, up to 18 characters.
	 */
	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	/**
	 * Optional, up to 12 characters.
	 */
	public String getSeatID() {
		return seatID;
	}

	public void setSeatID(String seatID) {
		this.seatID = seatID;
	}

	/**
	 * Optional, up to 32 characters. It is a separate field from userOrderLocalID, which is
	 * required and capped at 22.
	 */
	public String getOrderLocalID() {
		return orderLocalID;
	}

	public void setOrderLocalID(String orderLocalID) {
		this.orderLocalID = orderLocalID;
	}

	/**
	 * Stored with 3 decimal places. The transient eachFeeStr is not derived from this value, so
	 * changing one leaves the other as it was.
	 */
	public double getEachFee() {
		return eachFee;
	}

	public void setEachFee(double eachFee) {
		this.eachFee = eachFee;
	}

	/**
	 * Same 3-decimal scale as eachFee; eachMarginStr is likewise independent of it.
	 */
	public double getEachMargin() {
		return eachMargin;
	}

	public void setEachMargin(double eachMargin) {
		this.eachMargin = eachMargin;
	}

	/**
	 * Primitive double with 3 decimals. Only the 72- and 74-argument constructors set it, so
	 * objects built any other way hold 0.0 until this setter is called.
	 */
	public double getEachPremium() {
		return eachPremium;
	}

	public void setEachPremium(double eachPremium) {
		this.eachPremium = eachPremium;
	}

	/**
	 * Up to 20 characters; every constructor that takes values fills it.
	 */
	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

    /**
     * Mapped to column subAccountid, up to 20 characters.
     */
    public String getSubAccountID() {
		return subAccountID;
	}

	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}

	/**
	 * Optional, up to 20 characters.
	 */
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

	/**
	 * Optional single-character code, like tradeType.
	 */
	public String getDealFlag() {
		return dealFlag;
	}

	public void setDealFlag(String dealFlag) {
		this.dealFlag = dealFlag;
	}

	
	/**
	 * Primitive double with 3 decimals. Like tradeAmnt, it is set only by the 72- and 74-argument
	 * constructors or by this setter.
	 */
	public double getTradeCommision() {
		return tradeCommision;
	}

	public void setTradeCommision(double tradeCommision) {
		this.tradeCommision = tradeCommision;
	}

	public double getTradeAmnt() {
		return tradeAmnt;
	}

	public void setTradeAmnt(double tradeAmnt) {
		this.tradeAmnt = tradeAmnt;
	}

	/**
	 * Optional, 18 characters at most, the same limit as investorID.
	 */
	public String getSubInvestorID() {
		return subInvestorID;
	}

	public void setSubInvestorID(String subInvestorID) {
		this.subInvestorID = subInvestorID;
	}

	/**
	 * Optional single-character code.
	 */
	public String getInvestorType() {
		return investorType;
	}

	public void setInvestorType(String investorType) {
		this.investorType = investorType;
	}

	/**
	 * Stored as text of up to 6 characters rather than as a number.
	 */
	public String getFrontID() {
		return frontID;
	}

	public void setFrontID(String frontID) {
		this.frontID = frontID;
	}

	/**
	 * Text of up to 11 characters, the same limit as requestID.
	 */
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

	/**
	 * Optional, up to 30 characters; every value-taking constructor fills it.
	 */
	public String getSubOrderSysID() {
		return subOrderSysID;
	}

	public void setSubOrderSysID(String subOrderSysID) {
		this.subOrderSysID = subOrderSysID;
	}

	/**
	 * Optional, up to 8 characters.
	 */
	public String getApiID() {
		return apiID;
	}

	public void setApiID(String apiID) {
		this.apiID = apiID;
	}

	/**
	 * BigDecimal that may be null, limited by validation to whole numbers of up to 13 digits.
	 * volumeIncCancled and volumeIncTraded follow the same rule.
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

	public BigDecimal getVolumeIncTraded() {
		return volumeIncTraded;
	}

	public void setVolumeIncTraded(BigDecimal volumeIncTraded) {
		this.volumeIncTraded = volumeIncTraded;
	}

	/**
	 * Persisted in column ipaddress, up to 20 characters. The advisor and manager addresses below
	 * are not persisted at all.
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * Persisted in column macaddress with the same 20-character limit as ipAddress.
	 */
	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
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

	/**
	 * Transient like advIpAddr; set only by the 43-, 45- and 42-argument constructors or by this
	 * setter.
	 */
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
	 * Whole numbers of up to 13 digits; null is allowed.
	 */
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

	/**
	 * BigDecimal limited to whole numbers of up to 8 digits, and it may be null. Only the 72- and
	 * 74-argument constructors fill it.
	 */
	public BigDecimal getErrorID() {
		return errorID;
	}

	public void setErrorID(BigDecimal errorID) {
		this.errorID = errorID;
	}

	/**
	 * Up to 256 characters, the longest text limit in this class. Every value-taking constructor
	 * fills it.
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * The column has precision 19 and scale 3, and validation allows 16 integer plus 3 fraction
	 * digits, so at most 19 digits in all, as in 9999999999999999.999. A value of 12.3456 fails
	 * because it has 4 fraction digits.
	 */
	public BigDecimal getFrozenMoney() {
		return frozenMoney;
	}

	public void setFrozenMoney(BigDecimal frozenMoney) {
		this.frozenMoney = frozenMoney;
	}
	

	/**
	 * Optional, validated to at most one character.
	 */
	public String getParentInvestorCode() {
		return parentInvestorCode;
	}

	public void setParentInvestorCode(String parentInvestorCode) {
		this.parentInvestorCode = parentInvestorCode;
	}

	/**
	 * Transient and never set by a constructor; it holds a value only after this setter runs.
	 */
	public String getSearchType() {
		return searchType;
	}


	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}


	/**
	 * Transient. Every value-taking constructor fills it, as it does accountName, but the value is
	 * not restored when the entity is reloaded.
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


	/**
	 * Transient. All five value-taking constructors fill it, together with investorManager and
	 * userTrader.
	 */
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


	/**
	 * Transient text form of the price. It is not computed from limitPrice, so it stays null
	 * unless set here; volumeStr and volumeTradedStr work the same way.
	 */
	public String getLimitPriceStr() {
		return limitPriceStr;
	}


	public void setLimitPriceStr(String limitPriceStr) {
		this.limitPriceStr = limitPriceStr;
	}


	public String getVolumeStr() {
		return volumeStr;
	}


	public void setVolumeStr(String volumeStr) {
		this.volumeStr = volumeStr;
	}


	public String getVolumeTradedStr() {
		return volumeTradedStr;
	}


	public void setVolumeTradedStr(String volumeTradedStr) {
		this.volumeTradedStr = volumeTradedStr;
	}


	public String getEachFeeStr() {
		return eachFeeStr;
	}


	public void setEachFeeStr(String eachFeeStr) {
		this.eachFeeStr = eachFeeStr;
	}


	public String getEachMarginStr() {
		return eachMarginStr;
	}


	public void setEachMarginStr(String eachMarginStr) {
		this.eachMarginStr = eachMarginStr;
	}


	/**
	 * Transient and set only through this setter; no constructor fills it or inneraccountName.
	 */
	public String getInneraccountID() {
		return inneraccountID;
	}


	public void setInneraccountID(String inneraccountID) {
		this.inneraccountID = inneraccountID;
	}


	public String getInneraccountName() {
		return inneraccountName;
	}


	public void setInneraccountName(String inneraccountName) {
		this.inneraccountName = inneraccountName;
	}


	/**
	 * Persisted in column orderbatchno, up to 64 characters. No constructor takes it, so this
	 * setter is the only way a value reaches the table.
	 */
	public String getOrderBatchNo() {
		return orderBatchNo;
	}


	public void setOrderBatchNo(String orderBatchNo) {
		this.orderBatchNo = orderBatchNo;
	}


	/**
	 * Transient. It is filled by the 43-, 45- and 42-argument constructors but not by the 72- or
	 * 74-argument ones; the two other name fields below behave the same way.
	 */
	public String getUserName() {
		return userName;
	}


	public void setUserName(String userName) {
		this.userName = userName;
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


	public String getProductType() {
		return productType;
	}


	public void setProductType(String productType) {
		this.productType = productType;
	}


	/**
	 * Persisted, up to 128 characters; no constructor sets it.
	 */
	public String getHdSerialID() {
		return hdSerialID;
	}


	public void setHdSerialID(String hdSerialID) {
		this.hdSerialID = hdSerialID;
	}


	/**
	 * Persisted, up to 80 characters; only the 45- and 74-argument constructors set it.
	 */
	public String getBranchName() {
		return branchName;
	}


	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}


	/**
	 * Persisted, up to 4 characters; no constructor sets it.
	 */
	public String getCurrency() {
		return currency;
	}


	public void setCurrency(String currency) {
		this.currency = currency;
	}


	/**
	 * JPA needs a no-argument constructor to create instances when loading rows. It leaves every
	 * reference null and every double at 0.0.
	 */
	public OperOrder() {
		super();
	}
	
	

	/**
	 * Takes 43 arguments and fills the core persisted order fields plus several transient name and
	 * address fields. It leaves userOrderLocalID null, so that field must be set before validation
	 * can pass. Many neighbouring parameters are Strings, so swapping two of them, for example
	 * cancelUserID and cancelTime, still compiles but stores each value in the other field.
	 */
	public OperOrder(Long id, String brokerageFirmID, String exchID, String orderSysID, String investorID,
			String userID, String instrumentID, String orderPriceType, String direction, String offsetFlag,
			String hedgeFlag, double limitPrice, double volume, String investorAdvisor, String investorManager,
			String userTrader, String tradingDay, String insertTime, String orderStatus, double volumeTraded,
			double volumeRemain, String seatID, double eachFee, double eachMargin, String subOrderSysID,
			String ipAddress, String macAddress, BigDecimal volumeFrozenClosing, BigDecimal volumeFrozen,
			String errorMsg, BigDecimal frozenMoney, String cancelUserID, String cancelTime, String instClientName,
			String accountName,String accountID, String advIpAddr, String advMacAddr, String mngIpAddr,
			String mngMacAddr, String userName, String investorAdvisorName, String investorManagerName) {
		super();
		this.id = id;
		this.brokerageFirmID = brokerageFirmID;
		this.exchID = exchID;
		this.orderSysID = orderSysID;
		this.investorID = investorID;
		this.userID = userID;
		this.instrumentID = instrumentID;
		this.orderPriceType = orderPriceType;
		this.direction = direction;
		this.offsetFlag = offsetFlag;
		this.hedgeFlag = hedgeFlag;
		// Primitive doubles cannot be null, so a caller without a price or volume has to pass a
		// number such as 0.0.
		this.limitPrice = limitPrice;
		this.volume = volume;
		this.investorAdvisor = investorAdvisor;
		this.investorManager = investorManager;
		this.userTrader = userTrader;
		this.tradingDay = tradingDay;
		this.insertTime = insertTime;
		this.orderStatus = orderStatus;
		this.cancelTime = cancelTime;
		this.cancelUserID = cancelUserID;
		this.volumeTraded = volumeTraded;
		this.volumeRemain = volumeRemain;
		this.seatID = seatID;
		this.eachFee = eachFee;
		this.eachMargin = eachMargin;
		this.subOrderSysID = subOrderSysID;
		this.ipAddress = ipAddress;
		this.macAddress = macAddress;
		// BigDecimal is immutable, so keeping the caller's references shares nothing that can
		// change later. Null is accepted here.
		this.volumeFrozenClosing = volumeFrozenClosing;
		this.volumeFrozen = volumeFrozen;
		this.errorMsg = errorMsg;
		this.frozenMoney = frozenMoney;
		// These transient values stay on this object only and are not written to the table.
		this.instClientName = instClientName;
		this.accountName = accountName;
		this.accountID = accountID;
		this.advIpAddr = advIpAddr;
		this.advMacAddr = advMacAddr;
		this.mngIpAddr = mngIpAddr;
		this.mngMacAddr = mngMacAddr;
		this.userName = userName;
		this.investorAdvisorName = investorAdvisorName;
		this.investorManagerName = investorManagerName;
	}


	/**
	 * Takes the same 43 parameters in the same order as the previous constructor, followed by
	 * branchID and branchName. The overloads differ only in argument count, so leaving off the
	 * last two arguments selects the other one.
	 */
	public OperOrder(Long id, String brokerageFirmID, String exchID, String orderSysID, String investorID,
			String userID, String instrumentID, String orderPriceType, String direction, String offsetFlag,
			String hedgeFlag, double limitPrice, double volume, String investorAdvisor, String investorManager,
			String userTrader, String tradingDay, String insertTime, String orderStatus, double volumeTraded,
			double volumeRemain, String seatID, double eachFee, double eachMargin, String subOrderSysID,
			String ipAddress, String macAddress, BigDecimal volumeFrozenClosing, BigDecimal volumeFrozen,
			String errorMsg, BigDecimal frozenMoney, String cancelUserID, String cancelTime, String instClientName,
			String accountName,String accountID, String advIpAddr, String advMacAddr, String mngIpAddr,
			String mngMacAddr, String userName, String investorAdvisorName, String investorManagerName, String branchID,String branchName) {
		super();
		this.id = id;
		this.brokerageFirmID = brokerageFirmID;
		this.exchID = exchID;
		this.orderSysID = orderSysID;
		this.investorID = investorID;
		this.userID = userID;
		this.instrumentID = instrumentID;
		this.orderPriceType = orderPriceType;
		this.direction = direction;
		this.offsetFlag = offsetFlag;
		this.hedgeFlag = hedgeFlag;
		this.limitPrice = limitPrice;
		this.volume = volume;
		this.investorAdvisor = investorAdvisor;
		this.investorManager = investorManager;
		this.userTrader = userTrader;
		this.tradingDay = tradingDay;
		this.insertTime = insertTime;
		this.orderStatus = orderStatus;
		this.cancelTime = cancelTime;
		this.cancelUserID = cancelUserID;
		this.volumeTraded = volumeTraded;
		this.volumeRemain = volumeRemain;
		this.seatID = seatID;
		this.eachFee = eachFee;
		this.eachMargin = eachMargin;
		this.subOrderSysID = subOrderSysID;
		this.ipAddress = ipAddress;
		this.macAddress = macAddress;
		this.volumeFrozenClosing = volumeFrozenClosing;
		this.volumeFrozen = volumeFrozen;
		this.errorMsg = errorMsg;
		this.frozenMoney = frozenMoney;
		this.instClientName = instClientName;
		this.accountName = accountName;
		this.accountID = accountID;
		this.advIpAddr = advIpAddr;
		this.advMacAddr = advMacAddr;
		this.mngIpAddr = mngIpAddr;
		this.mngMacAddr = mngMacAddr;
		this.userName = userName;
		this.investorAdvisorName = investorAdvisorName;
		this.investorManagerName = investorManagerName;
		// Only this constructor and the 74-argument one fill branchName.
		this.branchID = branchID;
		this.branchName = branchName;
	}


	/**
	 * Takes 72 arguments covering nearly every persisted column plus instClientName and
	 * accountName. Here branchID sits between userCustom and recNum, while the 74-argument
	 * constructor takes it near the end, so moving a call from one to the other means moving that
	 * argument. It leaves branchName, orderBatchNo, hdSerialID, currency and the advisor and
	 * manager address and name fields unset.
	 */
	public OperOrder(Long id,String brokerageFirmID, String exchID, String orderSysID, String investorID, String userID,
			String instrumentID, String userOrderLocalID, String orderPriceType, String direction, String offsetFlag,
			String hedgeFlag, double limitPrice, double volume, String timeCondition, String gtdDate,
			String volumeCondition, BigDecimal minVolume, double stopPrice, String forceCloseReason, String isAutoSuspend,
			String businessUnit, String userCustom, String branchID, String recNum, String businessType, String investorAdvisor,
			String investorManager, String userTrader, String adviceOrderSysID, String tradingDay, String insertTime,
			String orderSource, String orderStatus, String cancelTime, String cancelUserID, double volumeTraded,
			double volumeRemain, String participantID, String clientID, String seatID, String orderLocalID,
			double eachFee, double eachMargin, double eachPremium, String accountID, String subAccountID,
			String orderUserID, String tradeType, String dealFlag, double tradeCommision, double tradeAmnt,
			BigDecimal volumeCancled, BigDecimal volumeIncCancled, BigDecimal volumeIncTraded, String subInvestorID, String investorType,
			String frontID, String sessionID, String requestID, String subOrderSysID, String parentInvestorCode,
			String apiID, String ipAddress, String macAddress, BigDecimal volumeFrozenClosing,
			BigDecimal volumeFrozen, BigDecimal errorID, String errorMsg, BigDecimal frozenMoney, String instClientName,
			String accountName) {
		super();
		// The id is copied as given; passing null leaves the key for the database to issue on
		// insert.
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
		// Assigned from its position right after userCustom; the 74-argument overload assigns it
		// last.
		this.branchID = branchID;
		this.recNum = recNum;
		this.businessType = businessType;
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
		this.volumeFrozenClosing = volumeFrozenClosing;
		this.volumeFrozen = volumeFrozen;
		this.errorID = errorID;
		this.errorMsg = errorMsg;
		this.frozenMoney = frozenMoney;
		this.instClientName = instClientName;
		this.accountName = accountName;
	}

	/**
	 * Keeps the fields and order of the 72-argument constructor, except that branchID is removed
	 * from its middle position. branchID and branchName are instead appended after accountName,
	 * for 74 arguments in all.
	 */
	public OperOrder(Long id,String brokerageFirmID, String exchID, String orderSysID, String investorID, String userID,
			String instrumentID, String userOrderLocalID, String orderPriceType, String direction, String offsetFlag,
			String hedgeFlag, double limitPrice, double volume, String timeCondition, String gtdDate,
			String volumeCondition, BigDecimal minVolume, double stopPrice, String forceCloseReason, String isAutoSuspend,
			String businessUnit, String userCustom, String recNum, String businessType, String investorAdvisor,
			String investorManager, String userTrader, String adviceOrderSysID, String tradingDay, String insertTime,
			String orderSource, String orderStatus, String cancelTime, String cancelUserID, double volumeTraded,
			double volumeRemain, String participantID, String clientID, String seatID, String orderLocalID,
			double eachFee, double eachMargin, double eachPremium, String accountID, String subAccountID,
			String orderUserID, String tradeType, String dealFlag, double tradeCommision, double tradeAmnt,
			BigDecimal volumeCancled, BigDecimal volumeIncCancled, BigDecimal volumeIncTraded, String subInvestorID, String investorType,
			String frontID, String sessionID, String requestID, String subOrderSysID, String parentInvestorCode,
			String apiID, String ipAddress, String macAddress, BigDecimal volumeFrozenClosing,
			BigDecimal volumeFrozen, BigDecimal errorID, String errorMsg, BigDecimal frozenMoney, String instClientName,
			String accountName, String branchID, String branchName) {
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
		this.recNum = recNum;
		this.businessType = businessType;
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
		this.volumeFrozenClosing = volumeFrozenClosing;
		this.volumeFrozen = volumeFrozen;
		this.errorID = errorID;
		this.errorMsg = errorMsg;
		this.frozenMoney = frozenMoney;
		this.instClientName = instClientName;
		this.accountName = accountName;
		// Both branch fields are assigned last, matching their place at the end of the parameter
		// list.
		this.branchID = branchID;
		this.branchName = branchName;
	}

	/**
	 * 不含id的构造方法
	 */
	public OperOrder(String brokerageFirmID, String exchID, String orderSysID, String investorID, String userID,
			String instrumentID, String orderPriceType, String direction, String offsetFlag, String hedgeFlag,
			double limitPrice, double volume, String investorAdvisor, String investorManager, String userTrader,
			String tradingDay, String insertTime, String orderStatus, double volumeTraded, double volumeRemain,
			String seatID, double eachFee, double eachMargin, String subOrderSysID, String ipAddress, String macAddress,
			BigDecimal volumeFrozenClosing, BigDecimal volumeFrozen, String errorMsg, BigDecimal frozenMoney,
			String cancelUserID, String cancelTime, String instClientName, String accountName, String accountID,
			String advIpAddr, String advMacAddr, String mngIpAddr, String mngMacAddr, String userName,
			String investorAdvisorName, String investorManagerName) {
		super();
		// The id is never assigned, so it stays null and the database issues it under IDENTITY
		// when the object is persisted. Apart from that, this constructor fills the same fields as
		// the 43-argument one.
		this.brokerageFirmID = brokerageFirmID;
		this.exchID = exchID;
		this.orderSysID = orderSysID;
		this.investorID = investorID;
		this.userID = userID;
		this.instrumentID = instrumentID;
		this.orderPriceType = orderPriceType;
		this.direction = direction;
		this.offsetFlag = offsetFlag;
		this.hedgeFlag = hedgeFlag;
		this.limitPrice = limitPrice;
		this.volume = volume;
		this.investorAdvisor = investorAdvisor;
		this.investorManager = investorManager;
		this.userTrader = userTrader;
		this.tradingDay = tradingDay;
		this.insertTime = insertTime;
		this.orderStatus = orderStatus;
		this.cancelTime = cancelTime;
		this.cancelUserID = cancelUserID;
		this.volumeTraded = volumeTraded;
		this.volumeRemain = volumeRemain;
		this.seatID = seatID;
		this.eachFee = eachFee;
		this.eachMargin = eachMargin;
		this.subOrderSysID = subOrderSysID;
		this.ipAddress = ipAddress;
		this.macAddress = macAddress;
		this.volumeFrozenClosing = volumeFrozenClosing;
		this.volumeFrozen = volumeFrozen;
		this.errorMsg = errorMsg;
		this.frozenMoney = frozenMoney;
		this.instClientName = instClientName;
		this.accountName = accountName;
		this.accountID = accountID;
		// The advisor and manager addresses are transient, so they live only on this object.
		this.advIpAddr = advIpAddr;
		this.advMacAddr = advMacAddr;
		this.mngIpAddr = mngIpAddr;
		this.mngMacAddr = mngMacAddr;
		this.userName = userName;
		this.investorAdvisorName = investorAdvisorName;
		this.investorManagerName = investorManagerName;
	}

}
