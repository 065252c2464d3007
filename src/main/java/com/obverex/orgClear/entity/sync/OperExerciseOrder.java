/*
 * Maps one row of table t_oper_execorder to a JPA entity that holds an order's identifiers,
 * single-character flags, volumes, money amounts and error details, plus one display field that is
 * not stored. It contains no logic of its own. Callers fill it through setters, the JPA provider
 * reads and writes the annotated fields, and Bean Validation checks the @NotNull, @NotBlank,
 * @Length and @Digits rules whenever a validator is run against an instance. The @Column length,
 * precision and scale settings describe the table's columns for schema generation. The validation
 * annotations are what enforce matching limits in Java, before a value reaches the database.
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

/**
 * 期权执行报单
 */
@Entity
@Table(name = "t_oper_execorder")
public class OperExerciseOrder implements Serializable {

	/**
	 * The fixed value keeps already serialized instances readable after the class is recompiled,
	 * as long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * With the IDENTITY strategy the database's identity column assigns the key when the row is
	 * inserted, so a newly built object carries a null id until the provider persists it.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="id")
	private Long id;
	
	/*经纪公司代码*/
	@Column(name="brokerid", nullable=false, length=10)
	@NotNull
	@NotBlank
	@Length(min=1,max=10)
	private String brokerageFirmID;
	
	/*投资者代码*/
	@Column(name="investorid", nullable=false, length=18)
	@NotNull
	@NotBlank
	@Length(min=1,max=18)
	private String investorID;
	
	/*用户代码*/
	@Column(name="userid", nullable=false, length=20)
	@NotNull
	@NotBlank
	@Length(min=1,max=20)
	private String userID;
	
	/*本地申请编号*/
	@Column(name="userorderlocalid", nullable=false, length=22)
	@NotNull
	@NotBlank
	@Length(min=1,max=22)
	private String userOrderLocalID;
	
	/*用户自定义域*/
	@Column(name="usercustom", length=64)
	@Length(min=0,max=64)
	private String userCustom;
	
	/*交易所代码*/
	@Column(name = "exchangeid", nullable = false, length=10)
	@NotNull
	@NotBlank
	@Length(min=1,max=10)
	private String exchID;
	
	/*报单编号*/
	@Column(name="ordersysid", nullable=false, length=64)
	@NotNull
	@NotBlank
	@Length(min=1,max=64)
	private String orderSysID;
	
	/*合约ID*/
	@Column(name="instrumentid", nullable=false, length=30)
	@NotNull
	@NotBlank
	@Length(min=1,max=30)
	private String instrumentID;
	
	/*开平标志*/
	@Column(name="offsetflag", nullable=false, length=1)
	@NotNull
	@NotBlank
	@Length(min=1,max=1)
	private String offsetFlag;
	
	/*投机保值标志*/
	@Column(name="hedgeflag", nullable=false, length=1)
	@NotNull
	@NotBlank
	@Length(min=1,max=1)
	private String hedgeFlag;
	
	/*总数量*/
	@Column(name="volume", precision=19, scale=6)
	@Digits(integer=13,fraction=6)
	private BigDecimal volume;
	
	/*业务单元*/
	@Column(name="businessunit", length=31)
	@Length(min=0,max=31)
	private String businessUnit;
	
	/*执行类型*/
	@Column(name="actiontype", length=1)
	@Length(min=0,max=1)
	private String actionType;
	
	/*持仓方向*/
	@Column(name="posidirection", length=1)
	@Length(min=0,max=1)
	private String posiDirection;
	
	/*是否保留头寸*/
	@Column(name="reservepositionflag", length=1)
	@Length(min=0,max=1)
	private String reservePositionFlag;
	
	/*是否平仓*/
	@Column(name="closeflag", length=1)
	@Length(min=0,max=1)
	private String closeFlag;
	
	/*执行结果类型*/
	@Column(name="execresulttype", length=1)
	@Length(min=0,max=1)
	private String execResultType;
	
	/*交易日*/
	@Column(name="tradingday", length=8)
	@Length(min=0,max=8)
	private String tradingDay;
	
	/*报单提交时间*/
	@Column(name="inserttime", length=8)
	@Length(min=0,max=8)
	private String insertTime;
	
	/*报单来源*/
	@Column(name="ordersource", length=1)
	@Length(min=0,max=1)
	private String orderSource;
	
	/*执行状态*/
	@Column(name="orderstatus", length=1)
	@Length(min=0,max=1)
	private String orderStatus;
	
	/*执行撤销时间*/
	@Column(name="canceltime", length=8)
	@Length(min=0,max=8)
	private String cancelTime;
	
	/*撤销用户代码*/
	@Column(name="cancelUserid", length=20)
	@Length(min=0,max=20)
	private String cancelUserID;
	
	/*已经成交数量*/
	@Column(name="volumetraded", precision=19, scale=6)
	@Digits(integer=13,fraction=6)
	private BigDecimal volumeTraded;
	
	/*剩余数量*/
	@Column(name="volumeremain", precision=19, scale=6)
	@Digits(integer=13,fraction=6)
	private BigDecimal volumeRemain;
	
	/*撤销数量*/
	@Column(name="volumecancled",precision=13)
	@Digits(integer=13,fraction=0)
	private BigDecimal volumeCancled;
	
	/*错误代码*/
	@Column(name = "errorid", precision=8)
	@Digits(integer=8,fraction=0)
	private BigDecimal errorID;
	
	/*错误信息*/
	@Column(name = "errormsg", length=256)
	@Length(min=0,max=256)
	private String errorMsg;
	
	/*本次撤销的数量*/
	@Column(name="volumeinccancled", precision=13)
	@Digits(integer=13,fraction=0)
	private BigDecimal volumeIncCancled;
	
	/*递增确认成交的执行数量*/
	@Column(name="volumeinctraded", precision=13)
	@Digits(integer=13,fraction=0)
	private BigDecimal volumeIncTraded;
	
	/*资金账号*/
	@Column(name = "accountid", length=20)
	@Length(min=0,max=20)
	private String accountID;
	
	/*前置编号*/
	@Column(name = "frontid", length=6)
	@Length(min=0,max=6)
	private String frontID;
	
	/*会话编号*/
	@Column(name = "sessionid", length=11)
	@Length(min=0,max=11)
	private String sessionID;
	
	/*请求编号*/
	@Column(name="requestid", length=11)
	@Length(min=0,max=11)
	private String requestID;
	
	/*每手交易费*/
	@Column(name="eachfee", precision=19, scale=3)
	@Digits(integer=19,fraction=3)
	private BigDecimal eachFee;
	
	/*每手保证金*/
	@Column(name="eachmargin", precision=19, scale=3)
	@Digits(integer=19,fraction=3)
	private BigDecimal eachMargin;
	
	/*每手权利金*/
	@Column(name="eachpremium", precision=19, scale=3)
	@Digits(integer=19,fraction=3)
	private BigDecimal eachPremium;
	
	/*IP地址*/
	@Column(name = "ipaddress", length=20)
	@Length(min=0,max=20)
	private String ipAddress;
	
	/*MAC地址*/
	@Column(name = "macaddress", length=20)
	@Length(min=0,max=20)
	private String macAddress;
	
	/*分支机构代码*/
	@Column(name = "branchid", length=15)
	@Length(min=0,max=15)
	private String branchID;
	
	/*交易编码*/
	@Column(name = "recnum", length=8)
	@Length(min=0,max=8)
	private String recNum;
	
	/*会员代码*/
	@Column(name = "participantid", length=10)
	@Length(min=0,max=10)
	private String participantID;
	
	/*客户代码*/
	@Column(name = "clientid", length=18)
	@Length(min=0,max=18)
	private String clientID;
	
	/*席位号*/
	@Column(name = "seatid", length=12)
	@Length(min=0,max=12)
	private String seatID;
	
	/*序号*/
	@Column(name = "orderlocalid", length=32)
	@Length(min=0,max=32)
	private String orderLocalID;
	
	/*子资金账号*/
	@Column(name = "subAccountid", length=20)
	@Length(min=0,max=20)
	private String subAccountID;
	
	/*录单用户代码*/
	@Column(name = "orderuserid", length=20)
	@Length(min=0,max=20)
	private String orderUserID;
	
	/*交易类型*/
	@Column(name = "tradetype", length=1)
	@Length(min=0,max=1)
	private String tradeType;
	
	/*处理标志*/
	@Column(name = "dealflag", length=1)
	@Length(min=0,max=1)
	private String dealFlag;
	
	/*成交手续费*/
	@Column(name = "tradecommision", precision=19, scale=3)
	@Digits(integer=19,fraction=3)
	private BigDecimal tradeCommision;
	
	/*成交金额*/
	@Column(name = "tradeamnt", precision=19, scale=3)
	@Digits(integer=19,fraction=3)
	private BigDecimal tradeAmnt;
	
	/*子投资者代码*/
	@Column(name = "subinvestorid", length=18)
	@Length(min=0,max=18)
	private String subInvestorID;
	
	/*投资者类别*/
	@Column(name = "investortype", length=1)
	@Length(min=0,max=1)
	private String investorType;
	
	/*内部子系统报单号*/
	@Column(name = "subordersysid", length=30)
	@Length(min=0,max=30)
	private String subOrderSysID;
	
	/*中介人代码*/
	@Column(name = "parentinvestorcode", length=1)
	@Length(min=0,max=1)
	private String parentInvestorCode;
	
	/*API标识*/
	@Column(name = "apiid", length=8)
	@Length(min=0,max=8)
	private String apiID;
	
	/*平仓冻结数量*/
	@Column(name="volumefrozenclosing", precision=13)
	@Digits(integer=13,fraction=0)
	private BigDecimal volumeFrozenClosing;
	
	/*执行冻结数量*/
	@Column(name="volumefrozen", precision=13)
	@Digits(integer=13,fraction=0)
	private BigDecimal volumeFrozen;
	
	/*保证金冻结金额*/
	@Column(name="frozenmoney", precision=19, scale=3)
	@Digits(integer=16,fraction=3)
	private BigDecimal frozenMoney;
	
	/*建议执行的matchingid*/
	@Column(name = "adviceordersysid", length=64)
	@Length(min=0,max=64)
	private String adviceOrderSysID;
	
	/*OTC订单批号*/
	@Column(name = "orderbatchno", length=64)
	@Length(min=0,max=64)
	private String orderBatchNo;
	
	@Transient
	private String instClientAbbrName;

	/**
	 * Returns null for an instance that has not yet been inserted; after a persist and flush it
	 * holds the database-generated key.
	 */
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
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	/**
	 * Required, 1 to 20 characters, with the same null and blank rejection as the other mandatory
	 * identifiers.
	 */
	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * Required, 1 to 22 characters; the column is declared non-nullable, so a null here fails both
	 * validation and the table definition.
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
	 * Required, 1 to 10 characters, the same limits as the brokerage firm identifier.
	 */
	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	/**
	 * Required, up to 64 characters, the widest of the mandatory string columns.
	 */
	public String getOrderSysID() {
		return orderSysID;
	}

	public void setOrderSysID(String orderSysID) {
		this.orderSysID = orderSysID;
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

	public String getOffsetFlag() {
		return offsetFlag;
	}

	public void setOffsetFlag(String offsetFlag) {
		this.offsetFlag = offsetFlag;
	}

	/**
	 * Same one-character rule as the offset flag; null, empty, whitespace or two-character values
	 * all fail validation.
	 */
	public String getHedgeFlag() {
		return hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}

	public String getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(String businessUnit) {
		this.businessUnit = businessUnit;
	}

	/**
	 * Optional single character; null and the empty string both pass, and any value of two or more
	 * characters fails.
	 */
	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getPosiDirection() {
		return posiDirection;
	}

	public void setPosiDirection(String posidirection) {
		this.posiDirection = posidirection;
	}

	public String getReservePositionFlag() {
		return reservePositionFlag;
	}

	public void setReservePositionFlag(String reservePositionFlag) {
		this.reservePositionFlag = reservePositionFlag;
	}

	public String getCloseFlag() {
		return closeFlag;
	}

	public void setCloseFlag(String closeFlag) {
		this.closeFlag = closeFlag;
	}

	public String getExecResultType() {
		return execResultType;
	}

	public void setExecResultType(String execResultType) {
		this.execResultType = execResultType;
	}

	/**
	 * Kept as a String of at most 8 characters, so no date parsing or format check happens here;
	 * any 8-character text passes validation.
	 */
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
	 * Same 13 integer and 6 fraction digit limits as the total volume, matching a column of
	 * precision 19 and scale 6.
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

	public BigDecimal getVolumeCancled() {
		return volumeCancled;
	}

	public void setVolumeCancled(BigDecimal volumeCancled) {
		this.volumeCancled = volumeCancled;
	}

	/**
	 * Up to 8 integer digits and no fraction: 12345678 passes, 123456789 fails.
	 */
	public BigDecimal getErrorID() {
		return errorID;
	}

	public void setErrorID(BigDecimal errorID) {
		this.errorID = errorID;
	}

	/**
	 * Optional text up to 256 characters; null and empty are accepted.
	 */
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

	/**
	 * Whole number of up to 13 digits, validated the same way as the incremental cancelled volume.
	 */
	public BigDecimal getVolumeIncTraded() {
		return volumeIncTraded;
	}

	public void setVolumeIncTraded(BigDecimal volumeIncTraded) {
		this.volumeIncTraded = volumeIncTraded;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	/**
	 * Stored as a String of at most 6 characters, so text such as leading zeros is kept exactly as
	 * given rather than converted to a number.
	 */
	public String getFrontID() {
		return frontID;
	}

	public void setFrontID(String frontID) {
		this.frontID = frontID;
	}

	/**
	 * String of at most 11 characters, the same limit as the request id.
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
	 * At most 3 fraction digits, matching column scale 3: 1.234 passes, 1.2345 fails.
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

	/**
	 * Same 3-fraction-digit rule as the fee and margin fields; null passes.
	 */
	public BigDecimal getEachPremium() {
		return eachPremium;
	}

	public void setEachPremium(BigDecimal eachPremium) {
		this.eachPremium = eachPremium;
	}

	/**
	 * Free text of at most 20 characters; no address format is checked.
	 */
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

	public String getRecNum() {
		return recNum;
	}

	public void setRecNum(String recNum) {
		this.recNum = recNum;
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

	/**
	 * Optional, at most 32 characters, wider than the 22-character limit on the required user-side
	 * local id.
	 */
	public String getOrderLocalID() {
		return orderLocalID;
	}

	public void setOrderLocalID(String orderLocalID) {
		this.orderLocalID = orderLocalID;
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

	/**
	 * Up to 3 fraction digits, matching the column scale; null passes.
	 */
	public BigDecimal getTradeCommision() {
		return tradeCommision;
	}

	public void setTradeCommision(BigDecimal tradeCommision) {
		this.tradeCommision = tradeCommision;
	}

	/**
	 * Up to 3 fraction digits, like the commission; null passes.
	 */
	public BigDecimal getTradeAmnt() {
		return tradeAmnt;
	}

	public void setTradeAmnt(BigDecimal tradeAmnt) {
		this.tradeAmnt = tradeAmnt;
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

	public String getSubOrderSysID() {
		return subOrderSysID;
	}

	public void setSubOrderSysID(String subOrderSysID) {
		this.subOrderSysID = subOrderSysID;
	}

	public String getParentInvestorCode() {
		return parentInvestorCode;
	}

	public void setParentInvestorCode(String parentInvestorCode) {
		this.parentInvestorCode = parentInvestorCode;
	}

	public String getApiID() {
		return apiID;
	}

	public void setApiID(String apiID) {
		this.apiID = apiID;
	}

	public BigDecimal getVolumeFrozenClosing() {
		return volumeFrozenClosing;
	}

	public void setVolumeFrozenClosing(BigDecimal volumeFrozenClosing) {
		this.volumeFrozenClosing = volumeFrozenClosing;
	}

	/**
	 * Whole number of up to 13 digits, validated like the frozen closing volume.
	 */
	public BigDecimal getVolumeFrozen() {
		return volumeFrozen;
	}

	public void setVolumeFrozen(BigDecimal volumeFrozen) {
		this.volumeFrozen = volumeFrozen;
	}

	/**
	 * Here integer=16 plus fraction=3 totals 19 digits, the column's precision, so the largest
	 * accepted value is 9999999999999999.999.
	 */
	public BigDecimal getFrozenMoney() {
		return frozenMoney;
	}

	public void setFrozenMoney(BigDecimal frozenMoney) {
		this.frozenMoney = frozenMoney;
	}

	/**
	 * Optional, up to 64 characters, the same width as the required order system id but with no
	 * null or blank check.
	 */
	public String getAdviceOrderSysID() {
		return adviceOrderSysID;
	}

	public void setAdviceOrderSysID(String adviceOrderSysID) {
		this.adviceOrderSysID = adviceOrderSysID;
	}

	/**
	 * Optional, up to 64 characters; null and empty pass.
	 */
	public String getOrderBatchNo() {
		return orderBatchNo;
	}

	public void setOrderBatchNo(String orderBatchNo) {
		this.orderBatchNo = orderBatchNo;
	}

	/**
	 * Because the field is transient, this returns null on a freshly loaded entity until some
	 * caller sets it.
	 */
	public String getInstClientAbbrName() {
		return instClientAbbrName;
	}

	/**
	 * Only changes the in-memory object; the value is never persisted, and saving the entity does
	 * not keep it.
	 */
	public void setInstClientAbbrName(String instClientAbbrName) {
		this.instClientAbbrName = instClientAbbrName;
	}
	
}
