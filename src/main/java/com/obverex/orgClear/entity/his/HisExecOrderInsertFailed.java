/*
 * Maps one row of table t_his_execorderinsertfailed onto a JPA entity. Each instance field is a
 * column, and each has a plain getter and setter. The database assigns the key during insert. The
 * constraint annotations hold the rules for required fields and sizes. A Bean Validation provider
 * checks them, apart from the column definitions the JPA provider uses for the schema. Codes,
 * flags, identifiers and times are kept as strings. Counts and amounts are BigDecimal. The only
 * call order that matters is that id stays null until the row has been inserted.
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
 * t_his_execorderinsertfailed
 */

@Entity
@Table(name = "t_his_execorderinsertfailed")
public class HisExecOrderInsertFailed implements Serializable {

	/**
	 * Pins the serialization version explicitly instead of letting the JVM compute one from the
	 * class shape, so adding or removing an accessor does not by itself change the serialized
	 * identity.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key, null on a new instance; with IDENTITY the value comes from the database's own
	 * key generation, so it is known only after the row has actually been inserted.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "brokerid", nullable=false, length=10)
    @NotNull
    @NotBlank
    @Length(min=1,max=10)
    private String brokerageFirmID;

    @Column(name = "exchangeid", nullable=false, length=10)
    @NotNull
    @NotBlank
    @Length(min=1,max=10)
    private String exchID;

    /**
     * min and max are both 8, so only exactly eight characters pass: a seven- or nine-character
     * value fails. The characters themselves are not checked, so any eight non-blank characters
     * are accepted.
     */
    @Column(name = "settle_date", nullable=false, length=8)
    @NotNull
    @NotBlank
    @Length(min=8,max=8)
    private String settleDate;

    /**
     * The validator's upper bound equals the column length, so an over-long identifier is reported
     * as a constraint violation rather than failing inside the database.
     */
    @Column(name = "ordersysid", nullable=false, length=64)
    @NotNull
    @NotBlank
    @Length(min=1,max=64)
    private String orderSysID;

    @Column(name = "investorid", nullable=false, length=18)
    @NotNull
    @NotBlank
    @Length(min=1,max=18)
    private String investorID;

    @Column(name = "userid", nullable=false, length=20)
    @NotNull
    @NotBlank
    @Length(min=1,max=20)
    private String userID;

    @Column(name = "instrumentid", nullable=false, length=30)
    @NotNull
    @NotBlank
    @Length(min=1,max=30)
    private String instrumentID;
    
    @Column(name = "userorderlocalid", nullable=false, length=22)
    @NotNull
    @NotBlank
    @Length(min=1,max=22)
    private String userOrderLocalID;
    
    @Column(name = "offsetflag", nullable=false, length=1)
    @NotNull
    @NotBlank
    @Length(min=1,max=1)
    private String offsetFlag;

    @Column(name = "hedgeflag", nullable=false, length=1)
    @NotNull
    @NotBlank
    @Length(min=1,max=1)
    private String hedgeFlag;
    
    @Column(name = "volume", length=8)
    @Length(min=0,max=8)
    private String volume;

    @Column(name = "businessunit", length=31)
    @Length(min=0,max=31)
    private String businessUnit;

    @Column(name = "usercustom", length=64)
    @Length(min=0,max=64)
    private String userCustom;

    @Column(name = "actiontype", length=1)
    @Length(min=0,max=1)
    private String actionType;
    
    @Column(name = "posidirection", length=1)
    @NotNull
    @NotBlank
    @Length(min=0,max=1)
    private String posiDirection;

    @Column(name = "reservepositionflag", length=1)
    @Length(min=0,max=1)
    private String reservePositionFlag;

    @Column(name = "closeflag", length=1)
    @Length(min=0,max=1)
    private String closeFlag;
    
    /**
     * Column name is written in mixed case; the field maps to whatever the database resolves that
     * identifier to.
     */
    @Column(name = "execResulttype", length=1)
    @Length(min=0,max=1)
    private String execResultType;
    
    @Column(name = "branchid", length=6)
    @Length(min=0,max=6)
    private String branchID;

    @Column(name = "recnum", length=8)
    @Length(min=0,max=8)
    private String recNum;
    
    @Column(name = "adviceordersysid", length=64)
    @Length(min=0,max=64)
    private String adviceOrderSysID;
    
    /**
     * Stored as free text of at most eight characters; no date or time format is checked here.
     */
    @Column(name = "tradingday", length=8)
    @Length(min=0,max=8)
    private String tradingDay;

    @Column(name = "inserttime", length=8)
    @Length(min=0,max=8)
    private String insertTime;

    @Column(name = "ordersource", length=1)
    @Length(min=0,max=1)
    private String orderSource;

    @Column(name = "orderstatus", length=1)
    @Length(min=0,max=1)
    private String orderStatus;

    @Column(name = "canceltime", length=8)
    @Length(min=0,max=8)
    private String cancelTime;
    
    @Column(name = "canceluserid", length=15)
    @Length(min=0,max=15)
    private String cancelUserID;
    
    @Column(name = "volumetraded", precision=13)
    @Digits(integer=13, fraction=0)
    private BigDecimal volumeTraded; 

    @Column(name = "volumeremain", precision=13)
    @Digits(integer=13, fraction=0)
    private BigDecimal volumeRemain;
    
    @Column(name = "participantid", length=10)
    @Length(min=0,max=10)
    private String participantID;
    
    @Column(name = "clientid", length=18)
    @Length(min=0,max=18)
    private String clientID;
    
    @Column(name = "seatid", length=12)
    @Length(min=0,max=12)
    private String seatID;
    
    @Column(name = "orderlocalid", length=32)
    @Length(min=0,max=32)
    private String orderLocalID;
    
    /**
     * Amount with up to three decimal places: 12.345 passes the fraction check while 12.3456 fails
     * it.
     */
    @Column(name = "eachfee", precision=19, scale=3)
    @Digits(integer=19, fraction=3)
    private BigDecimal eachFee;
    
    @Column(name = "eachmargin", precision=19, scale=3)
    @Digits(integer=19, fraction=3)
    private BigDecimal eachMargin;
    
    @Column(name = "eachpremium", precision=19, scale=3)
    @Digits(integer=19, fraction=3)
    private BigDecimal eachPremium;
    
    @Column(name = "accountid", length=20)
    @Length(min=0,max=20)
    private String accountID;

    @Column(name = "subAccountid", length=20)
    @Length(min=0,max=20)
    private String subAccountID;

    @Column(name = "orderuserid", length=20)
    @Length(min=0,max=20)
    private String orderUserID;
    
    @Column(name = "tradetype", length=1)
    @Length(min=0,max=1)
    private String tradeType;
    
    @Column(name = "dealflag", length=1)
    @Length(min=0,max=1)
    private String dealFlag;
    
    @Column(name = "tradecommision", precision=19, scale=3)
    @Digits(integer=19, fraction=3)
    private BigDecimal tradeCommision; 
    
    @Column(name = "tradeamnt", precision=19, scale=3)
    @Digits(integer=19, fraction=3)
    private BigDecimal tradeAmnt;
    
    /**
     * Same thirteen-digit whole-number rule as volumeTraded, applied to this and the next two
     * count columns.
     */
    @Column(name = "volumecancled", precision=13)
    @Digits(integer=13, fraction=0)
    private BigDecimal volumeCancled;
    
    @Column(name = "volumeinccancled", precision=13)
    @Digits(integer=13, fraction=0)
    private BigDecimal volumeIncCancled;
    
    @Column(name = "volumeinctraded", precision=13)
    @Digits(integer=13, fraction=0)
    private BigDecimal volumeIncTraded;
   
    @Column(name = "subinvestorid", length=18)
    @Length(min=0,max=18)
    private String subInvestorID;
    
    @Column(name = "investortype", length=1)
    @Length(min=0,max=1)
    private String investorType;
    
    @Column(name = "frontid", length=6)
    @Length(min=0,max=6)
    private String frontID;
    
    @Column(name = "sessionid", length=11)
    @Length(min=0,max=11)
    private String sessionID;
    
    @Column(name = "requestid", length=11)
    @Length(min=0,max=11)
    private String requestID;
    
    @Column(name = "subordersysid", length=64)
    @Length(min=0,max=64)
    private String subOrderSysID;
    
    @Column(name = "parentinvestorcode", length=1)
    @Length(min=0,max=1)
    private String parentInvestorCode;
    
    @Column(name = "apiid", length=8)
    @Length(min=0,max=8)
    private String apiID;
    
    @Column(name = "ipaddress", length=20)
    @Length(min=0,max=20)
    private String ipAddress;
    
    @Column(name = "macaddress", length=20)
    @Length(min=0,max=20)
    private String macAddress;
    
    /**
     * Numeric code held as BigDecimal with up to eight whole digits; it is paired with the
     * free-text errorMsg below, limited to 256 characters.
     */
    @Column(name = "errorid", precision=8)
    @Digits(integer=8, fraction=0)
    private BigDecimal errorID;
    
    @Column(name = "errormsg", length=256)
    @Length(min=0,max=256)
    private String errorMsg;
    
    @Column(name = "volumefrozenclosing", precision=13)
    @Digits(integer=13, fraction=0)
    private BigDecimal volumeFrozenClosing;

    @Column(name = "volumefrozen", precision=13)
    @Digits(integer=13, fraction=0)
    private BigDecimal volumeFrozen;
    
    /**
     * Here integer=16 plus fraction=3 totals 19 digits, equal to the column precision with scale
     * 3. So 1234567890123456.789 is the widest value accepted, while a seventeen-digit integer
     * part fails validation.
     */
    @Column(name = "frozenmoney", precision=19, scale=3)
    @Digits(integer=16, fraction=3)
    private BigDecimal frozenMoney;

    /**
     * Last mapped column; an optional text value of up to 64 characters.
     */
    @Column(name = "orderbatchno", length=64)
    @Length(min=0,max=64)
    private String orderBatchNo;

	/**
	 * Returns null for an instance that has not yet been inserted or loaded.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Normally left unset on new instances, since the database generates the key during insert.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Getters return the stored value as is, which is null when a column was never set or was
	 * loaded as NULL.
	 */
	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	/**
	 * Setters store whatever they are given, including null, blank or over-long text; none of the
	 * annotation rules is checked until a validator examines the entity.
	 */
	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getSettleDate() {
		return settleDate;
	}

	/**
	 * An eight-character requirement applies only at validation time; this setter accepts any
	 * length.
	 */
	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getOrderSysID() {
		return orderSysID;
	}

	public void setOrderSysID(String orderSysID) {
		this.orderSysID = orderSysID;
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
	 * Returned as text, so callers needing a number must parse it and handle non-numeric content
	 * themselves.
	 */
	public String getVolume() {
		return volume;
	}

	/**
	 * No numeric or length check happens here; the eight-character limit is enforced only by
	 * validation.
	 */
	public void setVolume(String volume) {
		this.volume = volume;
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

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getPosiDirection() {
		return posiDirection;
	}

	public void setPosiDirection(String posiDirection) {
		this.posiDirection = posiDirection;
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
	 * The same BigDecimal reference held by the field is returned; BigDecimal is immutable, so
	 * callers cannot alter the stored value through it.
	 */
	public BigDecimal getVolumeTraded() {
		return volumeTraded;
	}

	/**
	 * Accepts any scale or magnitude; values with a fractional part or more than thirteen digits
	 * are rejected only when validated.
	 */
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
	 * Like the other amount getters, this may return null, so arithmetic on the result needs a
	 * null check first.
	 */
	public BigDecimal getEachFee() {
		return eachFee;
	}

	/**
	 * A value with more than three decimal places is kept here unchanged and only fails when the
	 * entity is validated.
	 */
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

	public BigDecimal getTradeCommision() {
		return tradeCommision;
	}

	public void setTradeCommision(BigDecimal tradeCommision) {
		this.tradeCommision = tradeCommision;
	}

	public BigDecimal getTradeAmnt() {
		return tradeAmnt;
	}

	public void setTradeAmnt(BigDecimal tradeAmnt) {
		this.tradeAmnt = tradeAmnt;
	}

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

	/**
	 * Returns the code as BigDecimal; callers needing an int must convert it, and a null value
	 * means no code was recorded.
	 */
	public BigDecimal getErrorID() {
		return errorID;
	}

	public void setErrorID(BigDecimal errorID) {
		this.errorID = errorID;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * Text longer than 256 characters is accepted here but fails validation.
	 */
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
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

	public BigDecimal getFrozenMoney() {
		return frozenMoney;
	}

	public void setFrozenMoney(BigDecimal frozenMoney) {
		this.frozenMoney = frozenMoney;
	}

	public String getOrderBatchNo() {
		return orderBatchNo;
	}

	/**
	 * Final setter; like the others it does no trimming or length check of its own.
	 */
	public void setOrderBatchNo(String orderBatchNo) {
		this.orderBatchNo = orderBatchNo;
	}
}
