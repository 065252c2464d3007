/*
 * Maps each row of the t_his_execorder table to one JPA entity instance and carries Bean
 * Validation constraints that bound every persisted text field by length and every decimal field
 * by its integer and fraction digits. The database generates the primary key on insert. All other
 * state is independent fields with plain accessors, so no setter touches another field and calls
 * may come in any order. Ten fields are declared on non-nullable columns and must be non-blank:
 * settlement date, broker, investor, user, user-local order number, exchange, order system number,
 * instrument, offset flag and hedge flag. The constraints on every other field accept null, and
 * one field, the client short name, lives only in memory and is never written to the table.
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
 * 历史执行报单：HisExecOrder
 * 
 */
@Entity
@Table(name = "t_his_execorder")
public class HisExecOrder implements Serializable {

    /**
     * Fixed stamp for Java serialization. Because it is not computed from the class shape, adding
     * a field does not on its own make earlier serialized instances unreadable, while incompatible
     * changes such as altering a field's type still fail at deserialization.
     */
    private static final long serialVersionUID = 1L;

    // 数据ID
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    // 交易日期
    @NotNull
    @NotBlank
    @Length(min = 8, max = 8)
    @Column(name = "settle_date", nullable = false, length = 8)
    private String settleDate;
    
    // 经纪公司代码
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    @Column(name = "brokerid", nullable = false, length = 10)
    private String brokerageFirmID;
    
    // 投资者代码
    @NotNull
    @NotBlank
    @Length(min = 1, max = 18)
    @Column(name = "investorid", nullable = false, length = 18)
    private String investorID;
    
    // 用户代码
    @NotNull
    @NotBlank
    @Length(min = 1, max = 20)
    @Column(name = "userid", nullable = false, length = 20)
    private String userID;
    
    // 本地报单编号
    @NotNull
    @NotBlank
    @Length(min = 1, max = 22)
    @Column(name = "userorderlocalid", nullable = false, length = 22)
    private String userOrderLocalID;
    
    // 用户自定义域
    @Length(min = 0, max = 64)
    @Column(name = "usercustom", length = 64)
    private String userCustom;
    
    // 交易所代码
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    @Column(name = "exchangeid", nullable = false, length = 10)
    private String exchID;
    
    // 报单编号
    @NotNull
    @NotBlank
    @Length(min = 1, max = 64)
    @Column(name = "ordersysid", nullable = false, length = 64)
    private String orderSysID;

    // 合约代码
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    @Column(name = "instrumentid", nullable = false, length = 30)
    private String instrumentID;
    
    // 开平标志
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    @Column(name = "offsetflag", nullable = false, length = 1)
    private String offsetFlag;
    
    // 投机套保标志
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    @Column(name = "hedgeflag", nullable = false, length = 1)
    private String hedgeFlag;

    // 数量
    @Digits(integer = 13, fraction = 6)
    @Column(name = "volume", precision = 19, scale = 6)
    private BigDecimal volume;
    
    // 业务单元
    @Length(min = 0, max = 31)
    @Column(name = "businessunit", length = 31)
    private String businessUnit;
    
    // 执行类型
    @Length(min = 0, max = 1)
    @Column(name = "actiontype", length = 1)
    private String actionType;
    
    // 持仓方向
    @Length(min = 0, max = 1)
    @Column(name = "posidirection", length = 1)
    private String posiDirection;
    
    // 留仓标志
    @Length(min = 0, max = 1)
    @Column(name = "reservepositionflag", length = 1)
    private String reservePositionFlag;
    
    // 平仓标志
    @Length(min = 0, max = 1)
    @Column(name = "closeflag", length = 1)
    private String closeFlag;
    
    // 执行结果
    @Length(min = 0, max = 1)
    @Column(name = "execresulttype", length = 1)
    private String execResultType;

    // 交易日
    @Length(min = 0, max = 8)
    @Column(name = "tradingday", length = 8)
    private String tradingDay;

    // 录入时间
    @Length(min = 0, max = 8)
    @Column(name = "inserttime", length = 8)
    private String insertTime;

    // 报单来源
    @Length(min = 0, max = 1)
    @Column(name = "ordersource", length = 1)
    private String orderSource;
    
    // 报单状态
    @Length(min = 0, max = 1)
    @Column(name = "orderstatus", length = 1)
    private String orderStatus;

    // 撤消时间
    @Length(min = 0, max = 8)
    @Column(name = "canceltime", length = 8)
    private String cancelTime;

    // 撤单用户代码
    @Length(min = 0, max = 20)
    @Column(name = "cancelUserid", length = 20)
    private String cancelUserID;

    // 成交数量
    @Digits(integer = 13, fraction = 6)
    @Column(name = "volumetraded", precision = 19, scale = 6)
    private BigDecimal volumeTraded;

    // 剩余数量
    @Digits(integer = 13, fraction = 6)
    @Column(name = "volumeremain", precision = 19, scale = 6)
    private BigDecimal volumeRemain;
    
    // 参与者代码
    @Length(min = 0, max = 10)
    @Column(name = "participantid", length = 10)
    private String participantID;

    // 客户代码
    @Length(min = 0, max = 18)
    @Column(name = "clientid", length = 18)
    private String clientID;

    // 席位代码
    @Length(min = 0, max = 12)
    @Column(name = "seatid", length = 12)
    private String seatID;

    // 本地报单编号
    @Length(min = 0, max = 32)
    @Column(name = "orderlocalid", length = 32)
    private String orderLocalID;

    // 每笔手续费
    @Digits(integer = 19, fraction = 3)
    @Column(name = "eachfee", precision = 19, scale = 3)
    private BigDecimal eachFee;

    // 每笔保证金
    @Digits(integer = 19, fraction = 3)
    @Column(name = "eachmargin", precision = 19, scale = 3)
    private BigDecimal eachMargin;

    // 每笔权利金
    @Digits(integer = 19, fraction = 3)
    @Column(name = "eachpremium", precision = 19, scale = 3)
    private BigDecimal eachPremium;

    // 投资者帐号ID
    @Length(min = 0, max = 20)
    @Column(name = "accountid", length = 20)
    private String accountID;

    // 子帐号ID
    @Length(min = 0, max = 20)
    @Column(name = "subAccountid", length = 20)
    private String subAccountID;

    // 委托用户ID
    @Length(min = 0, max = 20)
    @Column(name = "orderuserid", length = 20)
    private String orderUserID;

    // 成交类型
    @Length(min = 0, max = 1)
    @Column(name = "tradetype", length = 1)
    private String tradeType;

    // 是否成交
    @Length(min = 0, max = 1)
    @Column(name = "dealflag", length = 1)
    private String dealFlag;

    // 成交手续费
    @Digits(integer = 19, fraction = 3)
    @Column(name = "tradecommision", precision = 19, scale = 3)
    private BigDecimal tradeCommision;

    // 成交金额
    @Digits(integer = 19, fraction = 3)
    @Column(name = "tradeamnt", precision = 19, scale = 3)
    private BigDecimal tradeAmnt;

    // 累计撤销数量
    @Digits(integer = 13, fraction = 0)
    @Column(name = "volumecancled", precision = 13)
    private BigDecimal volumeCancled;
    
    // 本次回报撤销量
    @Digits(integer = 13, fraction = 0)
    @Column(name = "volumeinccancled", precision = 13)
    private BigDecimal volumeIncCancled;
    
    // 本次回报成交量
    @Digits(integer = 13, fraction = 0)
    @Column(name = "volumeinctraded", precision = 13)
    private BigDecimal volumeIncTraded;
    
    // 子投资者代码
    @Length(min = 0, max = 18)
    @Column(name = "subinvestorid", length = 18)
    private String subInvestorID;

    // 投资者类型
    @Length(min = 0, max = 1)
    @Column(name = "investortype", length = 1)
    private String investorType;

    // 前置编号
    @Length(min = 0, max = 6)
    @Column(name = "frontid", length = 6)
    private String frontID;

    // 会话id号
    @Length(min = 0, max = 11)
    @Column(name = "sessionid", length = 11)
    private String sessionID;

    // 请求id号
    @Length(min = 0, max = 11)
    @Column(name = "requestid", length = 11)
    private String requestID;

    // 子报单编号
    @Length(min = 0, max = 30)
    @Column(name = "subordersysid", length = 30)
    private String subOrderSysID;
    
    // 父投资者编码
    @Length(min = 0, max = 1)
    @Column(name = "parentinvestorcode", length = 1)
    private String parentInvestorCode;
    
    // 接口提供商标识
    @Length(min = 0, max = 8)
    @Column(name = "apiid", length = 8)
    private String apiID;
    
    // IP地址
    @Length(min = 0, max = 20)
    @Column(name = "ipaddress", length = 20)
    private String ipAddress;

    // Mac地址
    @Length(min = 0, max = 20)
    @Column(name = "macaddress", length = 20)
    private String macAddress;

    // 营业部编号
    @Length(min = 0, max = 15)
    @Column(name = "branchid", length = 15)
    private String branchID;

    // 序号
    @Length(min = 0, max = 8)
    @Column(name = "recnum", length = 8)
    private String recNum;

    // 错误代码
    @Digits(integer = 8, fraction = 0)
    @Column(name = "errorid", precision = 8)
    private BigDecimal errorID;

    // 错误信息
    @Length(min = 0, max = 256)
    @Column(name = "errormsg", length = 256)
    private String errorMsg;

    // 冻结的平仓数量
    @Digits(integer = 13, fraction = 0)
    @Column(name = "volumefrozenclosing", precision = 13)
    private BigDecimal volumeFrozenClosing;

    // 冻结的数量
    @Digits(integer = 13, fraction = 0)
    @Column(name = "volumefrozen", precision = 13)
    private BigDecimal volumeFrozen;

    // 冻结的资金
    @Digits(integer = 16, fraction = 3)
    @Column(name = "frozenmoney", precision = 19, scale = 3)
    private BigDecimal frozenMoney;
    
    // 关联原OrderSysID
    @Length(min = 0, max = 64)
    @Column(name = "adviceordersysid", length = 64)
    private String adviceOrderSysID;
    
    // 委托批次号
    @Length(min = 0, max = 64)
    @Column(name = "orderbatchno", length = 64)
    private String orderBatchNo;
    
    // 客户简称，不持久化
    @Transient
    private String instClientAbbrName;

    /**
     * Returns the database-generated key. Under the IDENTITY strategy it stays null on a new
     * instance until the provider has inserted the row.
     */
    public Long getId() {
        return id;
    }

    /**
     * The mapping annotations sit on fields, so JPA uses field access and fills the key directly
     * after an insert without calling this setter. The setter therefore serves application code
     * only.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Broker code. It is required, must be non-blank and may hold one to ten characters, which
     * matches the brokerid column width.
     */
    public String getBrokerageFirmID() {
        return brokerageFirmID;
    }

    public void setBrokerageFirmID(String brokerageFirmID) {
        this.brokerageFirmID = brokerageFirmID;
    }

    /**
     * Exchange code, required and at most ten characters. The Java name differs from its
     * exchangeid column, so JPQL queries use exchID while native SQL uses exchangeid.
     */
    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    /**
     * Settlement date is the only field whose length is pinned at both ends. Validation accepts
     * exactly eight characters, so a seven-character value fails even though the column could
     * store it.
     */
    public String getSettleDate() {
        return settleDate;
    }

    /**
     * Stores the value without any check. The eight-character rule applies only when a validator
     * inspects the entity, for example Bean Validation on persist or update when that integration
     * is active.
     */
    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

	/**
	 * Order system number, required and up to 64 characters. adviceOrderSysID has the same width,
	 * so it can hold any value copied from this field.
	 */
	public String getOrderSysID() {
		return orderSysID;
	}

	public void setOrderSysID(String orderSysID) {
		this.orderSysID = orderSysID;
	}

	/**
	 * Investor code, required, one to 18 characters. clientID and subInvestorID use the same width
	 * of 18.
	 */
	public String getInvestorID() {
        return investorID;
    }

    public void setInvestorID(String investorID) {
        this.investorID = investorID;
    }

    /**
     * User code, required, up to 20 characters. This is the same width as cancelUserID and
     * orderUserID.
     */
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Instrument code, required and non-blank, with at most 30 characters.
     */
    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }
    
	/**
	 * User-side local order number, required, at most 22 characters. It is a separate field from
	 * orderLocalID, which is optional and allows 32.
	 */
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

    /**
     * The hedge flag follows the same one-character rule, whereas the one-character flags further
     * down accept null or an empty string.
     */
    public String getHedgeFlag() {
        return hedgeFlag;
    }

    public void setHedgeFlag(String hedgeFlag) {
        this.hedgeFlag = hedgeFlag;
    }

    /**
     * Quantity allows 13 integer and 6 fraction digits, which matches the column's precision 19
     * and scale 6. For example, 1234.5 passes, while 0.1234567 has seven fraction digits and fails
     * validation.
     */
    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    /**
     * Business unit, optional, at most 31 characters.
     */
    public String getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    /**
     * User custom field, optional, up to 64 characters. An empty string passes because the minimum
     * length is 0.
     */
    public String getUserCustom() {
        return userCustom;
    }

    public void setUserCustom(String userCustom) {
        this.userCustom = userCustom;
    }

    /**
     * Execution type is one of several optional one-character codes, along with posiDirection,
     * reservePositionFlag, closeFlag and execResultType. Null or an empty string passes, and
     * anything longer than one character fails.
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

    /**
     * Branch number, optional, up to 15 characters.
     */
    public String getBranchID() {
        return branchID;
    }

    public void setBranchID(String branchID) {
        this.branchID = branchID;
    }

    /**
     * Sequence number is kept as text of up to eight characters, so it orders as a string: "10"
     * sorts before "9".
     */
    public String getRecNum() {
        return recNum;
    }

    public void setRecNum(String recNum) {
        this.recNum = recNum;
    }

    /**
     * Linked original order system number, optional, with the same 64-character width as
     * orderSysID.
     */
    public String getAdviceOrderSysID() {
		return adviceOrderSysID;
	}

	public void setAdviceOrderSysID(String adviceOrderSysID) {
		this.adviceOrderSysID = adviceOrderSysID;
	}

	/**
	 * Trading day is optional and may be shorter than eight characters, unlike settleDate, which
	 * must be present and exactly eight.
	 */
	public String getTradingDay() {
        return tradingDay;
    }

    public void setTradingDay(String tradingDay) {
        this.tradingDay = tradingDay;
    }

    /**
     * Insert time is free text of up to eight characters, and no format is checked here.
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
	 * Order status is an optional single character, and orderSource obeys the same limit.
	 */
	public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Cancel time has the same optional eight-character limit as insertTime.
     */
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
     * Traded volume uses the same 13/6 digit shape as volume. Nothing in this class keeps
     * volumeTraded and volumeRemain consistent with volume, so callers set each one themselves.
     */
    public BigDecimal getVolumeTraded() {
        return volumeTraded;
    }

    public void setVolumeTraded(BigDecimal volumeTraded) {
        this.volumeTraded = volumeTraded;
    }

    /**
     * Remaining volume, with the same digit limits as volume.
     */
    public BigDecimal getVolumeRemain() {
        return volumeRemain;
    }

    public void setVolumeRemain(BigDecimal volumeRemain) {
        this.volumeRemain = volumeRemain;
    }

    /**
     * Participant code, optional, up to ten characters. The seat code allows twelve.
     */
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
     * Optional local order number of up to 32 characters, kept apart from the required
     * userOrderLocalID.
     */
    public String getOrderLocalID() {
        return orderLocalID;
    }

    public void setOrderLocalID(String orderLocalID) {
        this.orderLocalID = orderLocalID;
    }

    /**
     * Per-lot fee allows three fraction digits, so 12.345 fits while 12.3456 fails validation.
     */
    public BigDecimal getEachFee() {
        return eachFee;
    }

    public void setEachFee(BigDecimal eachFee) {
        this.eachFee = eachFee;
    }

    /**
     * Per-lot margin has the same three-decimal shape as eachFee.
     */
    public BigDecimal getEachMargin() {
        return eachMargin;
    }

    public void setEachMargin(BigDecimal eachMargin) {
        this.eachMargin = eachMargin;
    }

    /**
     * Per-lot premium, also limited to three decimals.
     */
    public BigDecimal getEachPremium() {
        return eachPremium;
    }

    public void setEachPremium(BigDecimal eachPremium) {
        this.eachPremium = eachPremium;
    }

    /**
     * Investor account, optional, up to 20 characters, the same width as subAccountID.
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

    /**
     * Trade type is an optional single character, and dealFlag follows the same rule.
     */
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
     * Trade commission uses three fraction digits, like the per-lot amounts.
     */
    public BigDecimal getTradeCommision() {
        return tradeCommision;
    }

    public void setTradeCommision(BigDecimal tradeCommision) {
        this.tradeCommision = tradeCommision;
    }
    
    /**
     * Trade amount, also limited to three fraction digits.
     */
    public BigDecimal getTradeAmnt() {
        return tradeAmnt;
    }

    public void setTradeAmnt(BigDecimal tradeAmnt) {
        this.tradeAmnt = tradeAmnt;
    }

    /**
     * Cumulative cancelled quantity allows no fraction digits, so 5 passes and 5.5 fails. The
     * column has precision 13 and the default scale of 0.
     */
    public BigDecimal getVolumeCancled() {
        return volumeCancled;
    }

    public void setVolumeCancled(BigDecimal volumeCancled) {
        this.volumeCancled = volumeCancled;
    }

    /**
     * Cancelled quantity for this report, under the same whole-number, thirteen-digit rule.
     */
    public BigDecimal getVolumeIncCancled() {
        return volumeIncCancled;
    }

    public void setVolumeIncCancled(BigDecimal volumeIncCancled) {
        this.volumeIncCancled = volumeIncCancled;
    }

    /**
     * Traded quantity for this report, whole numbers only and up to thirteen digits.
     */
    public BigDecimal getVolumeIncTraded() {
        return volumeIncTraded;
    }

    public void setVolumeIncTraded(BigDecimal volumeIncTraded) {
        this.volumeIncTraded = volumeIncTraded;
    }

    /**
     * Sub-investor code, optional, up to 18 characters.
     */
    public String getSubInvestorID() {
        return subInvestorID;
    }

    public void setSubInvestorID(String subInvestorID) {
        this.subInvestorID = subInvestorID;
    }

    /**
     * Investor type, an optional single character.
     */
    public String getInvestorType() {
        return investorType;
    }

    public void setInvestorType(String investorType) {
        this.investorType = investorType;
    }

    /**
     * Front number kept as text of up to six characters.
     */
    public String getFrontID() {
        return frontID;
    }

    public void setFrontID(String frontID) {
        this.frontID = frontID;
    }

    /**
     * Session number is text of up to eleven characters, which is enough for the decimal form of
     * any signed 32-bit value: "-2147483648" is exactly eleven.
     */
    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * Request number has the same eleven-character width as sessionID.
     */
    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    /**
     * Sub-order system number, optional, up to 30 characters, narrower than orderSysID.
     */
    public String getSubOrderSysID() {
        return subOrderSysID;
    }

    public void setSubOrderSysID(String subOrderSysID) {
        this.subOrderSysID = subOrderSysID;
    }

    /**
     * Parent investor code holds at most one character.
     */
    public String getParentInvestorCode() {
        return parentInvestorCode;
    }

    public void setParentInvestorCode(String parentInvestorCode) {
        this.parentInvestorCode = parentInvestorCode;
    }

    /**
     * API provider identifier, optional, up to eight characters.
     */
    public String getApiID(){
        return apiID;
    }

    public void setApiID(String apiID) {
        this.apiID = apiID;
    }

    /**
     * IP address text is limited to 20 characters, and macAddress shares that width.
     */
    public String getIpAddress(){
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getMacAddress(){
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Error code allows eight integer digits and no fraction, so 12345678 passes and 123456789
     * fails.
     */
    public BigDecimal getErrorID() {
        return errorID;
    }

    public void setErrorID(BigDecimal errorID) {
        this.errorID = errorID;
    }

    /**
     * Error message, optional, up to 256 characters.
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
    
    /**
     * Frozen closing quantity is a whole number of at most thirteen digits, as is volumeFrozen.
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
     * Frozen money allows 16 integer and 3 fraction digits, 19 in total, which matches the column
     * precision. For example, 1234.567 passes and 1234.5678 fails.
     */
    public BigDecimal getFrozenMoney() {
        return frozenMoney;
    }

    public void setFrozenMoney(BigDecimal frozenMoney) {
        this.frozenMoney = frozenMoney;
    }
    
    /**
     * Order batch number, optional, up to 64 characters.
     */
    public String getOrderBatchNo() {
		return orderBatchNo;
	}

	public void setOrderBatchNo(String orderBatchNo) {
		this.orderBatchNo = orderBatchNo;
	}

	public String getInstClientAbbrName() {
        return instClientAbbrName;
    }

    /**
     * Setting this field never makes the entity dirty or causes an update, because it lies outside
     * the mapping.
     */
    public void setInstClientAbbrName(String instClientAbbrName) {
        this.instClientAbbrName = instClientAbbrName;
    }
}
