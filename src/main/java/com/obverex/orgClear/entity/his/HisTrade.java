/*
 * Holds one row of table t_his_trade as a JPA entity: settlement and trading dates, identifier
 * fields such as brokerageFirmID, exchID, investorID and accountID, and trade price, volume and
 * fee amounts. The class has no logic. Each field carries a column mapping plus bean-validation
 * limits, and each accessor only reads or writes its field. Required text fields pair @NotNull and
 * @NotBlank with a Length range, while optional ones accept null or empty. Rows are loaded through
 * the no-argument constructor. The seven-argument constructor fills only some required fields, so
 * the rest must be set before the object can pass validation.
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
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;

@Entity
@Table(name = "t_his_trade")
public class HisTrade implements Serializable {

    /**
     * Fixed at 1 so serialized instances stay readable after fields are added or removed; fields
     * missing from an older stream come back null.
     */
    private static final long serialVersionUID = 1L;
    /**
     * With IDENTITY the database assigns the key, so Hibernate must run the insert at persist time
     * to learn it, and JDBC batching of inserts is not used for this entity.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id; // 主键

    // 结算日期
    @Column(name = "settle_date", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @org.hibernate.validator.constraints.Length(min = 8, max = 8)
    private String settleDate;

    // 交易日期
    @Column(name = "tradingday", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @org.hibernate.validator.constraints.Length(min = 1, max = 8)
    private String tradingDay;

    // 期货公司编码
    @Column(name = "brokerid", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @org.hibernate.validator.constraints.Length(min = 1, max = 10)
    private String brokerageFirmID;

    // 交易所代码
    @Column(name = "exchangeid", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @org.hibernate.validator.constraints.Length(min = 1, max = 10)
    private String exchID;

    // 会员代码
    @Column(name = "participantid", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @org.hibernate.validator.constraints.Length(min = 1, max = 30)
    private String participantID;

    // 席位号
    @Column(name = "seatid", nullable = false, length = 20)
    @NotNull
    @NotBlank
    @org.hibernate.validator.constraints.Length(min = 1, max = 20)
    private String seatID;

    // 投资者编码
    @Column(name = "investorid", nullable = false, length = 20)
    @NotNull
    @NotBlank
    @org.hibernate.validator.constraints.Length(min = 1, max = 20)
    private String investorID;

    // 客户代码
    @Column(name = "clientid", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @org.hibernate.validator.constraints.Length(min = 1, max = 30)
    private String clientID;

    // 用户代码
    @Column(name = "userid", length = 30)
    @org.hibernate.validator.constraints.Length(min = 0, max = 30)
    private String userID;

    // 用户端产品信息
    @Column(name = "usercustom", length = 64)
    @org.hibernate.validator.constraints.Length(min = 0, max = 64)
    private String userCustom;

    // 成交编号
    @Column(name = "tradeid", nullable = false, length = 64)
    @NotNull
    @NotBlank
    @org.hibernate.validator.constraints.Length(min = 1, max = 64)
    private String tradeID;

    //系统报单编号
    @Column(name = "ordersysid",length = 30)
    @org.hibernate.validator.constraints.Length(min = 0, max = 30)
    private String orderSysID;

    //本地报单编号
    @Column(name="userorderlocalid",length = 30)
    @org.hibernate.validator.constraints.Length(min = 0, max = 30)
    private String userOrderLocalID;

    /**
     * Optional; null and the empty string both pass, up to 30 characters.
     */
    @Column(name = "product_id", length = 30)
    @org.hibernate.validator.constraints.Length(min = 0, max = 30)
    private String productID;

    // 合约代码
    @Column(name = "instrumentid", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @org.hibernate.validator.constraints.Length(min = 1, max = 30)
    private String instrumentID;

    // 买卖方向
    @Column(name = "direction", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @org.hibernate.validator.constraints.Length(min = 1, max = 1)
    private String direction;

    // 开平标志
    @Column(name = "offsetflag", length = 1)
    private String offsetFlag;

    // 投机套保标志
    @Column(name = "hedgeflag", length = 1)
    private String hedgeFlag;

    // 成交价
    @Column(name = "tradeprice", nullable = false, precision = 22, scale = 8)
    @NotNull
    @Digits(integer = 14, fraction = 8)
    private BigDecimal tradePrice;

    // 成交数量
    @Column(name = "tradevolume", nullable = false, precision = 19, scale = 6)
    @NotNull
    @Digits(integer = 13, fraction = 6)
    private BigDecimal tradeVolume;

    // 成交时间
    @Column(name = "tradetime", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @org.hibernate.validator.constraints.Length(min = 1, max = 8)
    private String tradeTime;

    // 结算会员编号
    @Column(name = "clearingpartid", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @org.hibernate.validator.constraints.Length(min = 1, max = 30)
    private String clearingPartID;

    // 成交金额
    @Column(name = "tradeamnt", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    @Min(0)
    private BigDecimal tradeAmnt;

    // 笔数
    @Column(name = "recnum", precision = 13)
    @Digits(integer = 13, fraction = 0)
    private BigDecimal recNum;

    // 手续费
    @Column(name = "commision", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private BigDecimal commision;

    /**
     * Null is allowed. Digits 16 + 3 matches precision 19, scale 3, as for transferFee and the
     * other fee amounts.
     */
    @Column(name = "stamptax", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private BigDecimal stampTax;


    /**
     * Same limits as stampTax: up to 16 integer digits and 3 fraction digits, and null passes.
     */
    @Column(name = "transferfee", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private BigDecimal transferFee;

    // 用户费用
    @Column(name = "usedfee", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private BigDecimal usedFee;

    // 用户保证金
    @Column(name = "usedmargin", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private BigDecimal usedMargin;

    // 权利金金额
    @Column(name = "premium", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private BigDecimal premium;

    // 成交类型
    @Column(name = "tradetype", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @org.hibernate.validator.constraints.Length(min = 1, max = 1)
    private String tradeType;

    // 资金帐号
    @Column(name = "accountid", nullable = false, length = 50)
    @NotNull
    @NotBlank
    @org.hibernate.validator.constraints.Length(min = 1, max = 50)
    private String accountID;

    // 下单用户代码
    @Column(name = "orderuserid", length = 30)
    @org.hibernate.validator.constraints.Length(min = 0, max = 30)
    private String orderUserID;

    // 本地报单编号
    @Column(name = "orderlocalid", length = 32)
    @org.hibernate.validator.constraints.Length(min = 0, max = 32)
    private String orderLocalID;

    // 是否强制平仓回报
    @Column(name = "isforgertn", precision = 1)
    @Digits(integer = 1, fraction = 0)
    private Integer isForgeRtn;

    // 子账户代码
    @Column(name = "subinvestorid", nullable = false, length = 20)
    @NotNull
    @NotBlank
    @org.hibernate.validator.constraints.Length(min = 1, max = 20)
    private String subInvestorID;

    // 子账户资金账号
    @Column(name = "subaccountid", nullable = false, length = 50)
    @NotNull
    @NotBlank
    @org.hibernate.validator.constraints.Length(min = 1, max = 50)
    private String subAccountID;

    // 投资者类型
    @Column(name = "investortype", length = 1)
    @org.hibernate.validator.constraints.Length(min = 0, max = 1)
    private String investorType;


    // 成交来源
    @Column(name = "trade_src", length = 1)
    @org.hibernate.validator.constraints.Length(min = 0, max = 1)
    private String tradeSrc;

    // 营业部号
    @Column(name = "branchid", length = 15)
    @org.hibernate.validator.constraints.Length(min = 0, max = 15)
    private String branchID;

    //营业部名称
    @Column(name = "branchname", length = 80)
    @org.hibernate.validator.constraints.Length(min = 0, max = 80)
    private String branchName;

    /**
     * Optional; null or empty passes, at most 50 characters.
     */
    @Column(name = "strategy_id", length = 50)
    @org.hibernate.validator.constraints.Length(min = 0, max = 50)
    private String strategyID;

    /**
     * Optional; null or empty passes, at most 20 characters.
     */
    @Column(name = "strategy_batch", length = 20)
    @org.hibernate.validator.constraints.Length(min = 0, max = 20)
    private String strategyBatch;

    /**
     * Optional; null or empty passes, at most 64 characters, the same maximum as tradeID.
     */
    @Column(name = "adviceordersysid", length = 64)
    @org.hibernate.validator.constraints.Length(min = 0, max = 64)
    private String adviceOrderSysID;

    /**
     * Has no validation annotation, so only the 20-character column limits it. No method of this
     * class reads or writes it; only the provider does, through field access.
     */
    @Column(name = "ipaddress", length = 20)
    private String ipAddress;
    /**
     * Same rules as ipAddress: no bean-validation check, and the column holds at most 20
     * characters.
     */
    @Column(name = "macaddress", length = 20)
    private String macAddress;

    @Transient
    private String productType;

    /**
     * Returns the stored value unchanged; the 50-character limit is checked only when bean
     * validation runs, not here.
     */
    public String getStrategyID() {
        return strategyID;
    }

    /**
     * Stores the value as given, with no trimming or length check. A 51-character id is accepted
     * here and rejected only later, by validation or by the 50-character column.
     */
    public void setStrategyID(String strategyID) {
        this.strategyID = strategyID;
    }

    /**
     * Returns the raw value; null and the empty string are both valid for this field.
     */
    public String getStrategyBatch() {
        return strategyBatch;
    }

    /**
     * No check here either; a 21-character batch value is stored and then fails the Length(max =
     * 20) rule at validation.
     */
    public void setStrategyBatch(String strategyBatch) {
        this.strategyBatch = strategyBatch;
    }

    /**
     * JPA creates instances through this no-argument constructor when loading rows, so it has to
     * remain.
     */
    public HisTrade() {
    }

    /**
     * Leaves id null, so persisting the object is an insert. It also leaves required fields such
     * as settleDate, tradeID, tradePrice and accountID null, so these must be set before
     * validation or the insert.
     */
    public HisTrade(String brokerageFirmID, String investorID, String exchID, String instrumentID, String direction, BigDecimal tradeAmnt, BigDecimal usedFee) {
        this.brokerageFirmID = brokerageFirmID;
        this.investorID = investorID;
        this.exchID = exchID;
        this.instrumentID = instrumentID;
        this.direction = direction;
        // tradeAmnt carries @Min(0), so a negative amount such as -1 passed here fails validation,
        // while null passes.
        this.tradeAmnt = tradeAmnt;
        // usedFee has no sign constraint, so a negative fee is accepted; only its 16 integer and 3
        // fraction digits are limited.
        this.usedFee = usedFee;
    }

    /**
     * Null until the row has been inserted and the database has returned its identity value.
     */
    public Long getId() {
        return id;
    }

    /**
     * The key comes from the database identity column, so a new entity should keep it null. With
     * an id already set, JPA treats the object as detached rather than new.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Must be exactly 8 characters, unlike tradingDay and tradeTime, which accept 1 to 8.
     */
    public String getSettleDate() {
        return settleDate;
    }

    /**
     * No check here. A 7-character value such as 2024011 is stored and fails only the Length(min =
     * 8, max = 8) rule when validation runs.
     */
    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public String getTradingDay() {
        return tradingDay;
    }

    /**
     * The column holds 8 characters, but validation accepts any non-blank value of 1 to 8
     * characters.
     */
    public void setTradingDay(String tradingDay) {
        this.tradingDay = tradingDay;
    }

    /**
     * The field maps to column brokerid. JPQL uses the name brokerageFirmID, while native SQL must
     * use brokerid.
     */
    public String getBrokerageFirmID() {
        return brokerageFirmID;
    }

    public void setBrokerageFirmID(String brokerageFirmID) {
        this.brokerageFirmID = brokerageFirmID;
    }

    /**
     * Mapped to column exchangeid; required, 1 to 10 characters.
     */
    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    /**
     * Mapped to column participantid; required, up to 30 characters, the same limit as clientID
     * and clearingPartID.
     */
    public String getParticipantID() {
        return participantID;
    }

    public void setParticipantID(String participantID) {
        this.participantID = participantID;
    }

    /**
     * Required, at most 20 characters, the same limit as investorID and subInvestorID.
     */
    public String getSeatID() {
        return seatID;
    }

    public void setSeatID(String seatID) {
        this.seatID = seatID;
    }

    public String getInvestorID() {
        return investorID;
    }

    public void setInvestorID(String investorID) {
        this.investorID = investorID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserCustom() {
        return userCustom;
    }

    public void setUserCustom(String userCustom) {
        this.userCustom = userCustom;
    }

    /**
     * Required, 1 to 64 characters. The mapping declares no unique constraint on tradeid, so JPA
     * does not reject two rows with the same value.
     */
    public String getTradeID() {
        return tradeID;
    }

    public void setTradeID(String tradeID) {
        this.tradeID = tradeID;
    }

    public String getOrderSysID() {
        return orderSysID;
    }

    public void setOrderSysID(String orderSysID) {
        this.orderSysID = orderSysID;
    }

    /**
     * Mapped to column userorderlocalid with a 30-character limit. It is a separate field from
     * orderLocalID, which maps to orderlocalid and allows 32.
     */
    public String getUserOrderLocalID() {
        return userOrderLocalID;
    }

    public void setUserOrderLocalID(String userOrderLocalID) {
        this.userOrderLocalID = userOrderLocalID;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    /**
     * Required and non-blank, up to 30 characters; same length as productID, but productID may be
     * empty.
     */
    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    /**
     * Exactly one character, and it may not be blank.
     */
    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * Unlike direction and tradeType, neither offsetFlag nor hedgeFlag carries validation
     * annotations. A null or longer value passes bean validation, and only the one-character
     * column limits it.
     */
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
     * Matches precision 22, scale 8, since 14 + 8 = 22. For example, 3521.12345678 passes, while a
     * ninth fraction digit or a fifteenth integer digit fails validation.
     */
    public BigDecimal getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(BigDecimal tradePrice) {
        this.tradePrice = tradePrice;
    }

    /**
     * Volume is a decimal with 6 fraction digits, so a value such as 0.5 is valid; at most 13
     * integer digits.
     */
    public BigDecimal getTradeVolume() {
        return tradeVolume;
    }

    public void setTradeVolume(BigDecimal tradeVolume) {
        this.tradeVolume = tradeVolume;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getClearingPartID() {
        return clearingPartID;
    }

    public void setClearingPartID(String clearingPartID) {
        this.clearingPartID = clearingPartID;
    }

    public BigDecimal getTradeAmnt() {
        return tradeAmnt;
    }

    public void setTradeAmnt(BigDecimal tradeAmnt) {
        this.tradeAmnt = tradeAmnt;
    }

    /**
     * fraction = 0 means a value such as 2.5 fails validation; only whole counts of up to 13
     * digits pass.
     */
    public BigDecimal getRecNum() {
        return recNum;
    }

    public void setRecNum(BigDecimal recNum) {
        this.recNum = recNum;
    }

    public BigDecimal getCommision() {
        return commision;
    }

    public void setCommision(BigDecimal commision) {
        this.commision = commision;
    }

    public BigDecimal getStampTax() {
        return stampTax;
    }

    public void setStampTax(BigDecimal stampTax) {
        this.stampTax = stampTax;
    }

    public BigDecimal getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(BigDecimal transferFee) {
        this.transferFee = transferFee;
    }

    public BigDecimal getUsedFee() {
        return usedFee;
    }

    public void setUsedFee(BigDecimal usedFee) {
        this.usedFee = usedFee;
    }

    /**
     * Optional amount with the same 19,3 limits as the other fees, and no sign check.
     */
    public BigDecimal getUsedMargin() {
        return usedMargin;
    }

    public void setUsedMargin(BigDecimal usedMargin) {
        this.usedMargin = usedMargin;
    }

    public BigDecimal getPremium() {
        return premium;
    }

    public void setPremium(BigDecimal premium) {
        this.premium = premium;
    }

    /**
     * Exactly one non-blank character, the same rule as direction.
     */
    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * Required, 1 to 50 characters, the same limit as subAccountID.
     */
    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getOrderUserID() {
        return orderUserID;
    }

    public void setOrderUserID(String orderUserID) {
        this.orderUserID = orderUserID;
    }

    /**
     * Mapped to orderlocalid. It allows 32 characters, two more than userOrderLocalID.
     */
    public String getOrderLocalID() {
        return orderLocalID;
    }

    public void setOrderLocalID(String orderLocalID) {
        this.orderLocalID = orderLocalID;
    }

    /**
     * One integer digit, so validation accepts only -9 to 9, or null.
     */
    public Integer getIsForgeRtn() {
        return isForgeRtn;
    }

    public void setIsForgeRtn(Integer isForgeRtn) {
        this.isForgeRtn = isForgeRtn;
    }

    /**
     * Required and non-blank, while investorType beside it may be null or empty.
     */
    public String getSubInvestorID() {
        return subInvestorID;
    }

    public void setSubInvestorID(String subInvestorID) {
        this.subInvestorID = subInvestorID;
    }

    public String getSubAccountID() {
        return subAccountID;
    }

    public void setSubAccountID(String subAccountID) {
        this.subAccountID = subAccountID;
    }

    /**
     * Optional. The empty string passes Length(min = 0, max = 1), and a two-character value fails.
     */
    public String getInvestorType() {
        return investorType;
    }

    public void setInvestorType(String investorType) {
        this.investorType = investorType;
    }

    /**
     * Mapped to column trade_src; optional, at most one character.
     */
    public String getTradeSrc() {
        return tradeSrc;
    }

    public void setTradeSrc(String tradeSrc) {
        this.tradeSrc = tradeSrc;
    }

    /**
     * Mapped to column product_id; see the field note for its limits.
     */
    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    /**
     * Not stored; see the field note.
     */
    public String getProductType() {
        return productType;
    }

    /**
     * The value is kept only in memory and is never written to t_his_trade.
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Optional branch number, at most 15 characters; null and empty both pass.
     */
    public String getBranchID() {
        return branchID;
    }

    public void setBranchID(String branchID) {
        this.branchID = branchID;
    }

    /**
     * Optional, up to 80 characters, the longest text limit on this entity.
     */
    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getAdviceOrderSysID() {
        return adviceOrderSysID;
    }

    /**
     * Stored as given. A 65-character value fails Length(max = 64) only when validation runs.
     */
    public void setAdviceOrderSysID(String adviceOrderSysID) {
        this.adviceOrderSysID = adviceOrderSysID;
    }
}
