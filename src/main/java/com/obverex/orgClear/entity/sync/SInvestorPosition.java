/*
 * Maps one row of table t_s_investorposition to a JPA entity for a single position record. The
 * record is keyed by broker, exchange, trading account, instrument, direction and hedge flag, and
 * carries quantities, money amounts, the last trade and order references, and account codes. Bean
 * Validation annotations enforce the required keys and string lengths, while the column precision
 * and scale fix how numbers are stored. Most numbers are primitive doubles that start at 0.0 and
 * can never be null. The five BigDecimal fields at the end stay null until set. No accessor
 * derives or cross-checks a value, so keeping related quantities consistent is up to the callers.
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
 * 持仓明细
 */
@Entity
@Table(name = "t_s_investorposition")
public class SInvestorPosition implements Serializable {
    /**
     * Fixed explicitly so that Java serialization does not compute a class-derived value, which
     * would change whenever a field is added or removed.
     */
    private static final long serialVersionUID = 1L;
    /**
     * id 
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
    /**
     * 交易所代码
     */
    @Column(name = "exchangeid", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    private String exchID;
    /**
     * 交易帐号
     */
    @Column(name = "investorid", length = 20)
    @Length(min = 0, max = 20)
    private String traderID;
    /**
     * 合约代码
     */
    @Column(name = "instrumentid", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String instrumentID;
    /**
     * 多空方向
     * WEB_NET_DIRECTION  0:多 1:空
     */
    @Column(name = "direction", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String direction;
    /**
     * 投机套利标记
     * WEB_HEDGEFLAG  ‘1’:投机 ‘2’:套利  ‘3’:套保 
     */
    @Column(name = "hedgeflag", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String hedgeFlag;
    /**
     * 占用保证金
     */
    @Column(name = "usedmargin", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private double usedMargin;
    /**
     * 净持仓
     */
    @Column(name = "position", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double position;
    /**
     * 净持仓成本
     */
    @Column(name = "positioncost", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private double positionCost;
    /**
     * 昨持仓
     */
    @Column(name = "ydposition", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double ydPosition;
    /**
     * 昨持仓成本
     */
    @Column(name = "ydpositioncost", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private double ydPositionCost;
    /**
     * 冻结保证金
     */
    @Column(name = "frozenmargin", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private double frozenMargin;
    /**
     * 冻结持仓手数
     */
    @Column(name = "frozenposition", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double frozenPosition;
    /**
     * 冻结平仓手数
     */
    @Column(name = "frozenclosing", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double frozenClosing;
    /**
     * 持仓盈亏
     */
    @Column(name = "positionprofit", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private double positionProfit;
    /**
     * 冻结权利金
     */
    @Column(name = "frozenpremium", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private double frozenPremium;
    /**
     * 最后成交编号
     */
    @Column(name = "lasttradeid", length = 20)
    @Length(min = 0, max = 20)
    private String lastTradeID;
    /**
     * 最后报单
     */
    @Column(name = "lastorderlocalid", length = 32)
    @Length(min = 0, max = 32)
    private String lastOrderLocalID;
    /**
     * 平仓量
     */
    @Column(name = "positionclose", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double positionClose;
    /**
     * 昨持仓平仓量,T+1的品种需转为今仓
     */
    @Column(name = "ydpositionclose", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double ydPositionClose;
    /**
     * 昨冻结平仓手数
     */
    @Column(name = "ydFrozenclosing", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double ydFrozenClosing; 
    /**
     * 开仓量
     */
    @Column(name = "openvolume", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double openVolume;
    /**
     * 平仓量
     */
    @Column(name = "closevolume", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double closeVolume;
    /**
     * 平仓盈亏
     */
    @Column(name = "closeprofit", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private double closeProfit;
    /**
     * 字段名称：投资者账户号 (资金账号)
     * WEB_ACCOUNTID
     */     
    @Column(name = "accountid", length = 20)
    @Length(min = 0, max = 20)
    private String accountID;
    /**
     * 字段名称：经纪公司代码 （exchange等系统使用的）(经纪商)
     * WEB_PARTICIPANTID
     */     
    @Column(name = "participantid", length = 20)
    @Length(min = 0, max = 20)
    private String participantID;
    /**
     * 字段名称：客户交易编码 (交易编码)
     * WEB_CLIENTID
     */     
    @Column(name = "clientid", length = 20)
    @Length(min = 0, max = 20)
    private String clientID;
    /**
     * 最新价
     */
    @Column(name = "lastprice", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private double lastPrice;
    /**
     * 品种代码
     */
    @Column(name = "productid", length = 30)
    @Length(min = 0, max = 30)
    private String productID;
    
    /**
     * 执行冻结数量
     */
    @Column(name = "strikefrozenposition", precision = 8, scale = 0)
    @Digits(integer = 8, fraction = 0)
    private BigDecimal strikeFrozenPosition;
    
    /**
     * 放弃执行冻结数量
     */
    @Column(name = "abandonfrozenposition", precision = 8, scale = 0)
    @Digits(integer = 8, fraction = 0)
    private BigDecimal abandonFrozenPosition;
    
    /**
     * 今仓
     */
    @Column(name = "todayposition", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private BigDecimal todayPosition;
    
    /**
     * 今仓冻结
     */
    @Column(name = "todayfrozenclosing", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private BigDecimal todayFrozenClosing;
    
    /**
     * 平空持仓量
     */
    @Column(name = "shortclose", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private BigDecimal shortClose;
    
    /**
     * Returns null until the row is inserted; with IDENTITY generation the database assigns the
     * key on insert and the provider writes it back into the field.
     */
    public Long getId() {
        return id;
    }
    /**
     * The mapping annotations sit on the fields, so JPA reads and writes the fields directly and
     * bypasses this and every other setter; logic added here would not run when rows are loaded.
     */
    public void setId(Long id) {
        this.id = id;
    }
    /**
     * The Java name differs from the column: it backs brokerid, which must be non-blank and 1 to
     * 10 characters long.
     */
    public String getBrokerageFirmID() {
        return brokerageFirmID;
    }
    public void setBrokerageFirmID(String brokerageFirmID) {
        this.brokerageFirmID = brokerageFirmID;
    }
    /**
     * Backs column exchangeid and must be non-blank, at most 10 characters.
     */
    public String getExchID() {
        return exchID;
    }
    public void setExchID(String exchID) {
        this.exchID = exchID;
    }
    /**
     * Backs column investorid; unlike the key fields it is optional, so null or an empty string
     * pass validation, up to 20 characters.
     */
    public String getTraderID() {
        return traderID;
    }
    public void setTraderID(String traderID) {
        this.traderID = traderID;
    }
    /**
     * Required and non-blank, at most 30 characters.
     */
    public String getInstrumentID() {
        return instrumentID;
    }
    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }
    /**
     * Validation demands exactly one non-blank character but does not restrict which character, so
     * the value set is enforced only by callers.
     */
    public String getDirection() {
        return direction;
    }
    public void setDirection(String direction) {
        this.direction = direction;
    }
    /**
     * Same one-character rule as direction; no code here checks the flag against a list of values.
     */
    public String getHedgeFlag() {
        return hedgeFlag;
    }
    public void setHedgeFlag(String hedgeFlag) {
        this.hedgeFlag = hedgeFlag;
    }
    /**
     * Stored in a column with three decimals, while the Java double can carry more, so what is
     * read back may differ in the trailing digits.
     */
    public double getUsedMargin() {
        return usedMargin;
    }
    public void setUsedMargin(double usedMargin) {
        this.usedMargin = usedMargin;
    }
    /**
     * Quantity columns use scale 6, so fractional lots up to six decimals survive a round trip; a
     * new instance reports 0.0.
     */
    public double getPosition() {
        return position;
    }
    public void setPosition(double position) {
        this.position = position;
    }
    /**
     * Cost values get precision 22 and scale 8, wider than the quantity columns.
     */
    public double getPositionCost() {
        return positionCost;
    }
    public void setPositionCost(double positionCost) {
        this.positionCost = positionCost;
    }
    /**
     * Yesterday's position is held separately from the net position; neither setter updates the
     * other.
     */
    public double getYdPosition() {
        return ydPosition;
    }
    public void setYdPosition(double ydPosition) {
        this.ydPosition = ydPosition;
    }
    public double getYdPositionCost() {
        return ydPositionCost;
    }
    public void setYdPositionCost(double ydPositionCost) {
        this.ydPositionCost = ydPositionCost;
    }
    /**
     * A new instance reports 0.0 rather than null, so "not set" and "zero" cannot be told apart.
     */
    public double getFrozenMargin() {
        return frozenMargin;
    }
    public void setFrozenMargin(double frozenMargin) {
        this.frozenMargin = frozenMargin;
    }
    public double getFrozenPosition() {
        return frozenPosition;
    }
    public void setFrozenPosition(double frozenPosition) {
        this.frozenPosition = frozenPosition;
    }
    /**
     * One of three closing-freeze quantities, along with ydFrozenClosing and todayFrozenClosing;
     * nothing in this class keeps them summed or in step.
     */
    public double getFrozenClosing() {
        return frozenClosing;
    }
    public void setFrozenClosing(double frozenClosing) {
        this.frozenClosing = frozenClosing;
    }
    /**
     * Money amounts use scale 3, unlike the scale 6 of quantities and scale 8 of costs and prices.
     */
    public double getPositionProfit() {
        return positionProfit;
    }
    public void setPositionProfit(double positionProfit) {
        this.positionProfit = positionProfit;
    }
    public double getFrozenPremium() {
        return frozenPremium;
    }
    public void setFrozenPremium(double frozenPremium) {
        this.frozenPremium = frozenPremium;
    }
    /**
     * Optional string, at most 20 characters.
     */
    public String getLastTradeID() {
        return lastTradeID;
    }
    public void setLastTradeID(String lastTradeID) {
        this.lastTradeID = lastTradeID;
    }
    /**
     * Optional string, at most 32 characters, the longest of the reference fields.
     */
    public String getLastOrderLocalID() {
        return lastOrderLocalID;
    }
    public void setLastOrderLocalID(String lastOrderLocalID) {
        this.lastOrderLocalID = lastOrderLocalID;
    }
    /**
     * positionClose and closeVolume are separate columns that both hold a closed quantity; setting
     * one leaves the other as it was.
     */
    public double getPositionClose() {
        return positionClose;
    }
    public void setPositionClose(double positionClose) {
        this.positionClose = positionClose;
    }
    /**
     * Held apart from ydPosition; any move of this quantity into today's position has to be done
     * by callers, since this setter only stores the value.
     */
    public double getYdPositionClose() {
        return ydPositionClose;
    }
    public void setYdPositionClose(double ydPositionClose) {
        this.ydPositionClose = ydPositionClose;
    }
    public double getYdFrozenClosing() {
        return ydFrozenClosing;
    }
    public void setYdFrozenClosing(double ydFrozenClosing) {
        this.ydFrozenClosing = ydFrozenClosing;
    }
    public double getOpenVolume() {
        return openVolume;
    }
    public void setOpenVolume(double openVolume) {
        this.openVolume = openVolume;
    }
    public double getCloseVolume() {
        return closeVolume;
    }
    public void setCloseVolume(double closeVolume) {
        this.closeVolume = closeVolume;
    }
    /**
     * accountID, participantID and clientID are optional codes, each at most 20 characters, with
     * empty strings allowed.
     */
    public String getAccountID() {
        return accountID;
    }
    public void setAccountID(String accountID) {
        this.accountID = accountID;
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

    /**
     * Stored with eight decimals, like the cost fields.
     */
    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }
   
    /**
     * Scale 3 like the other money fields; defaults to 0.0.
     */
    public double getCloseProfit() {
        return closeProfit;
    }

    public void setCloseProfit(double closeProfit) {
        this.closeProfit = closeProfit;
    }
    /**
     * Optional, at most 30 characters, matching the instrument length limit.
     */
    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }
    /**
     * BigDecimal with scale 0: only whole numbers of up to 8 digits pass validation, and null is
     * returned until set.
     */
    public BigDecimal getStrikeFrozenPosition() {
        return strikeFrozenPosition;
    }

    public void setStrikeFrozenPosition(BigDecimal strikeFrozenPosition) {
        this.strikeFrozenPosition = strikeFrozenPosition;
    }
    public BigDecimal getAbandonFrozenPosition() {
        return abandonFrozenPosition;
    }

    public void setAbandonFrozenPosition(BigDecimal abandonFrozenPosition) {
        this.abandonFrozenPosition = abandonFrozenPosition;
    }
    /**
     * Unlike ydPosition, which is a double, this is a BigDecimal and may be null, so callers must
     * check before doing arithmetic.
     */
    public BigDecimal getTodayPosition() {
        return todayPosition;
    }

    public void setTodayPosition(BigDecimal todayPosition) {
        this.todayPosition = todayPosition;
    }

    /**
     * The third closing-freeze quantity, nullable and independent of frozenClosing and
     * ydFrozenClosing.
     */
    public BigDecimal getTodayFrozenClosing() {
        return todayFrozenClosing;
    }

    public void setTodayFrozenClosing(BigDecimal todayFrozenClosing) {
        this.todayFrozenClosing = todayFrozenClosing;
    }

    public BigDecimal getShortClose() {
        return shortClose;
    }

    /**
     * Stores the reference as given; BigDecimal is immutable, so sharing it with the caller cannot
     * change this entity behind its back.
     */
    public void setShortClose(BigDecimal shortClose) {
        this.shortClose = shortClose;
    }
    
}
