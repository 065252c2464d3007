/*
 * Maps one row of t_sync_investorposition to a JPA entity: a position record that carries broker,
 * exchange, trader, instrument, direction and hedge-flag text plus margin, cost, quantity and
 * profit amounts, with Bean Validation limits on its columns. Two constructors fill most fields
 * from positional arguments. They round the margin and cost amounts to three decimals and parse
 * three quantities from text into BigDecimal, and the remaining fields are reached only through
 * setters. Getters and setters read and write fields directly, so values set after construction
 * skip that rounding. The database assigns id on insert.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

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

@Entity
@Table(name = "t_sync_investorposition")
public class SyncClientPosition implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across recompiles, as long as
     * the field layout stays compatible and this value is unchanged.
     */
    private static final long serialVersionUID = 1L;
    /** 主键ID */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    /** 公司代码 */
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
    /** 交易账号 */
    @Column(name = "investorid", length = 20)
    @Length(min = 0, max = 20)
    private String traderID;
    /**
     * Required like the exchange code, but up to 30 characters.
     */
    @Column(name = "instrumentid", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String instrumentID;
    @Column(name = "direction", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String direction;
    /**
     * Same single-character rule as direction.
     */
    @Column(name = "hedgeflag", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String hedgeFlag;
    @Column(name = "usedmargin", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private double usedMargin;
    @Column(name = "position", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double position;
    /**
     * Cost and price columns use precision 22 and scale 8, so 22 - 8 = 14 integer digits. The
     * constructors still round this field to three decimals before storing it.
     */
    @Column(name = "positioncost", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private double positionCost;
    @Column(name = "ydposition", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double ydPosition;
    /**
     * Rounded to three decimals by both constructors, like positionCost.
     */
    @Column(name = "ydpositioncost", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private double ydPositionCost;
    /** 冻结保证金 */
    @Column(name = "frozenmargin", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private double frozenMargin;
    /** 报单冻结持仓 */
    @Column(name = "frozenposition", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double frozenPosition;
    /** 平仓报单冻结 */
    @Column(name = "frozenclosing", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double frozenClosing;
    /** 持仓盈亏 */
    @Column(name = "positionprofit", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private double positionProfit;
    /** 冻结权利金 */
    @Column(name = "frozenpremium", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private double frozenPremium;
    /**
     * Optional and up to 20 characters. Neither constructor sets it, so it stays null until
     * setLastTradeID is called.
     */
    @Column(name = "lasttradeid", length = 20)
    @Length(min = 0, max = 20)
    private String lastTradeID;
    /** 最后报单本地编号 */
    @Column(name = "lastorderlocalid", length = 32)
    @Length(min = 0, max = 32)
    private String lastOrderLocalID;
    @Column(name = "positionclose", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double positionClose;
    @Column(name = "ydpositionclose", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double ydPositionClose;
    /** 昨仓冻结 */
    @Column(name = "ydFrozenclosing", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double ydFrozenClosing;
    /** 本日开仓量 */
    @Column(name = "openvolume", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double openVolume;
    /** 本日平仓量 */
    @Column(name = "closevolume", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double closeVolume;
    /** 本日平仓盈亏 */
    @Column(name = "closeprofit", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private double closeProfit;
    /**
     * The field name keeps a lowercase "id", unlike its neighbours, so its accessors are
     * getAccountid and setAccountid and JPQL must refer to it as accountid.
     */
    @Column(name = "accountid", length = 20)
    @Length(min = 0, max = 20)
    private String accountid;
    /**
     * participantID and clientID are set only by setters; no constructor assigns them.
     */
    @Column(name = "participantid", length = 20)
    @Length(min = 0, max = 20)
    private String participantID;
    @Column(name = "clientid", length = 20)
    @Length(min = 0, max = 20)
    private String clientID;
    /**
     * Stored unrounded by the constructors, even though the column keeps 8 decimals.
     */
    @Column(name = "lastprice", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private double lastPrice;
    @Column(name = "productid", length = 30)
    @Length(min = 0, max = 30)
    private String productID;
    /**
     * The column allows 10 characters, but validation accepts at most one, so a two-character
     * value fails validation.
     */
    @Column(name = "optiontype", length = 10)
    @Length(min = 0, max = 1)
    private String optionType;
    /**
     * Held as BigDecimal, so the value keeps its exact scale. It stays null until setStrikePrice
     * is called, because no constructor assigns it.
     */
    @Column(name = "strikeprice", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal strikePrice;
    @Column(name = "optioninstrumentid", length = 30)
    @Length(min = 0, max = 30)
    private String optionInstrumentID;
    @Column(name = "strikefrozenposition", precision = 8, scale = 0)
    @Digits(integer = 8, fraction = 0)
    private BigDecimal strikeFrozenPosition;
    @Column(name = "abandonfrozenposition", precision = 8, scale = 0)
    @Digits(integer = 8, fraction = 0)
    private BigDecimal abandonFrozenPosition;
    /**
     * Only the longer constructor sets and rounds openCost; the shorter one leaves it at 0.0.
     */
    @Column(name = "opencost", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private double openCost;
    /**
     * Unlike position, this quantity is a BigDecimal parsed from text in the constructors, so
     * "10.500000" keeps its six-place scale.
     */
    @Column(name = "todayposition", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private BigDecimal todayPosition;
    @Column(name = "todayfrozenclosing", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private BigDecimal todayFrozenClosing;
    /**
     * Also parsed from a String by both constructors.
     */
    @Column(name = "shortclose", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private BigDecimal shortclose;

    /**
     * JPA needs a no-argument constructor to create instances when loading rows. Here every object
     * field starts as null and every double as 0.0.
     */
    public SyncClientPosition() {
    }

    /**
     * 构造方法，保证金与成本金额保留三位小数
     */
    public SyncClientPosition(String brokerageFirmID, String exchID,
            String traderID, String instrumentID, String direction,
            String hedgeFlag, double usedMargin, double position,
            double positionCost, double ydPosition, double ydPositionCost,
            double frozenMargin, double frozenPosition, double frozenClosing,
            double frozenPremium, String accountid, double ydFrozenClosing,
            double positionProfit, double lastPrice, double positionClose,
            double ydPositionClose, double openVolume, double closeVolume,
            double closeProfit, String productID, String optionType,
            String todayPosition, String todayFrozenClosing, String shortclose, double openCost) {
        // Of the doubles, only usedMargin, positionCost, ydPositionCost, frozenMargin and openCost
        // are rounded, and the rest are stored exactly as passed. id, lastTradeID,
        // lastOrderLocalID, participantID, clientID, strikePrice, optionInstrumentID,
        // strikeFrozenPosition and abandonFrozenPosition stay null.
        super();
        // Rounds through text. format uses HALF_EVEN rounding and the root locale, then
        // Double.valueOf parses the result back. For example, 12.3456 becomes "12.346" and then
        // 12.346. The root locale uses '.' as the decimal separator, whatever the default locale.
        DecimalFormat df1 = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.ROOT));
        this.brokerageFirmID = brokerageFirmID;
        this.exchID = exchID;
        this.traderID = traderID;
        this.instrumentID = instrumentID;
        this.direction = direction;
        this.hedgeFlag = hedgeFlag;
        // Ties round to the even neighbour: 0.0625 is exact in binary, so it formats as "0.062",
        // not "0.063".
        this.usedMargin = Double.valueOf(df1.format(usedMargin));
        this.position = position;
        this.positionCost = Double.valueOf(df1.format(positionCost));
        this.ydPosition = ydPosition;
        this.ydPositionCost = Double.valueOf(df1.format(ydPositionCost));
        this.frozenMargin = Double.valueOf(df1.format(frozenMargin));
        this.frozenPosition = frozenPosition;
        this.frozenClosing = frozenClosing;
        // frozenPremium keeps all its decimals although its column has scale 3; only the four
        // margin and cost fields above are rounded.
        this.frozenPremium = frozenPremium;
        this.accountid = accountid;
        this.ydFrozenClosing = ydFrozenClosing;
        this.positionProfit = positionProfit;
        this.lastPrice = lastPrice;
        this.positionClose = positionClose;
        this.ydPositionClose = ydPositionClose;
        this.openVolume = openVolume;
        this.closeVolume = closeVolume;
        this.closeProfit = closeProfit;
        this.productID = productID;
        this.optionType = optionType;
        // new BigDecimal(String) throws NumberFormatException for empty or non-numeric text and
        // NullPointerException for null, so all three strings must be numbers. Exponent form is
        // accepted: "1e2" gives 1E+2.
        this.todayPosition = new BigDecimal(todayPosition);
        this.todayFrozenClosing = new BigDecimal(todayFrozenClosing);
        this.shortclose = new BigDecimal(shortclose);
        this.openCost = Double.valueOf(df1.format(openCost));
    }

    /**
     * 构造方法，保证金与成本金额保留三位小数
     */
    public SyncClientPosition(String brokerageFirmID, String exchID,
            String traderID, String instrumentID, String direction,
            String hedgeFlag, double usedMargin, double position,
            double positionCost, double ydPosition, double ydPositionCost,
            double frozenMargin, double frozenPosition, double frozenClosing,
            double frozenPremium, String accountid, double ydFrozenClosing,
            double positionProfit, double lastPrice, double positionClose,
            double ydPositionClose, double openVolume, double closeVolume,
            double closeProfit, String productID, String optionType,
            String todayPosition, String todayFrozenClosing, String shortclose) {
        // Handles fields the same way as the constructor above, except that it takes no openCost,
        // which therefore stays 0.0.
        super();
        // Same round trip through text as above, with the same root locale.
        DecimalFormat df1 = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.ROOT));
        this.brokerageFirmID = brokerageFirmID;
        this.exchID = exchID;
        this.traderID = traderID;
        this.instrumentID = instrumentID;
        this.direction = direction;
        this.hedgeFlag = hedgeFlag;
        this.usedMargin = Double.valueOf(df1.format(usedMargin));
        this.position = position;
        this.positionCost = Double.valueOf(df1.format(positionCost));
        this.ydPosition = ydPosition;
        this.ydPositionCost = Double.valueOf(df1.format(ydPositionCost));
        this.frozenMargin = Double.valueOf(df1.format(frozenMargin));
        this.frozenPosition = frozenPosition;
        this.frozenClosing = frozenClosing;
        this.frozenPremium = frozenPremium;
        this.accountid = accountid;
        this.ydFrozenClosing = ydFrozenClosing;
        this.positionProfit = positionProfit;
        this.lastPrice = lastPrice;
        this.positionClose = positionClose;
        this.ydPositionClose = ydPositionClose;
        this.openVolume = openVolume;
        this.closeVolume = closeVolume;
        this.closeProfit = closeProfit;
        this.productID = productID;
        this.optionType = optionType;
        // Same parsing rule as the other constructor: each of these three strings must be a valid
        // number.
        this.todayPosition = new BigDecimal(todayPosition);
        this.todayFrozenClosing = new BigDecimal(todayFrozenClosing);
        this.shortclose = new BigDecimal(shortclose);
    }

    /**
     * Null until the entity has been inserted, because the database generates the value on insert
     * (IDENTITY).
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

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getHedgeFlag() {
        return hedgeFlag;
    }

    public void setHedgeFlag(String hedgeFlag) {
        this.hedgeFlag = hedgeFlag;
    }

    public double getUsedMargin() {
        return usedMargin;
    }

    /**
     * Stores the value as given. Unlike the constructors, no rounding to three decimals happens
     * here, so 1.23456 stays 1.23456 in the field.
     */
    public void setUsedMargin(double usedMargin) {
        this.usedMargin = usedMargin;
    }

    public double getPosition() {
        return position;
    }

    public void setPosition(double position) {
        this.position = position;
    }

    public double getPositionCost() {
        return positionCost;
    }

    /**
     * Also unrounded, like setUsedMargin.
     */
    public void setPositionCost(double positionCost) {
        this.positionCost = positionCost;
    }

    public double getYdPosition() {
        return ydPosition;
    }

    public void setYdPosition(double ydPosition) {
        this.ydPosition = ydPosition;
    }

    public double getYdPositionCost() {
        return ydPositionCost;
    }

    /**
     * Unrounded as well, although both constructors round this field.
     */
    public void setYdPositionCost(double ydPositionCost) {
        this.ydPositionCost = ydPositionCost;
    }

    public double getFrozenMargin() {
        return frozenMargin;
    }

    /**
     * Unrounded, unlike the constructor path for frozenMargin.
     */
    public void setFrozenMargin(double frozenMargin) {
        this.frozenMargin = frozenMargin;
    }

    public double getFrozenPosition() {
        return frozenPosition;
    }

    public void setFrozenPosition(double frozenPosition) {
        this.frozenPosition = frozenPosition;
    }

    public double getFrozenClosing() {
        return frozenClosing;
    }

    public void setFrozenClosing(double frozenClosing) {
        this.frozenClosing = frozenClosing;
    }

    public double getFrozenPremium() {
        return frozenPremium;
    }

    public void setFrozenPremium(double frozenPremium) {
        this.frozenPremium = frozenPremium;
    }

    public String getLastTradeID() {
        return lastTradeID;
    }

    public void setLastTradeID(String lastTradeID) {
        this.lastTradeID = lastTradeID;
    }

    public String getLastOrderLocalID() {
        return lastOrderLocalID;
    }

    public void setLastOrderLocalID(String lastOrderLocalID) {
        this.lastOrderLocalID = lastOrderLocalID;
    }

    /**
     * Accessor names follow the lowercase field name accountid.
     */
    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getTraderID() {
        return traderID;
    }

    public void setTraderID(String traderID) {
        this.traderID = traderID;
    }

    public String getParticipantID() {
        return participantID;
    }

    public void setParticipantID(String participantID) {
        this.participantID = participantID;
    }

    public double getYdFrozenClosing() {
        return ydFrozenClosing;
    }

    public void setYdFrozenClosing(double ydFrozenClosing) {
        this.ydFrozenClosing = ydFrozenClosing;
    }

    public double getPositionProfit() {
        return positionProfit;
    }

    public void setPositionProfit(double positionProfit) {
        this.positionProfit = positionProfit;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public double getPositionClose() {
        return positionClose;
    }

    public void setPositionClose(double positionClose) {
        this.positionClose = positionClose;
    }

    public double getYdPositionClose() {
        return ydPositionClose;
    }

    public void setYdPositionClose(double ydPositionClose) {
        this.ydPositionClose = ydPositionClose;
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

    public double getCloseProfit() {
        return closeProfit;
    }

    public void setCloseProfit(double closeProfit) {
        this.closeProfit = closeProfit;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public BigDecimal getStrikeFrozenPosition() {
        return strikeFrozenPosition;
    }

    /**
     * The only way to set this field, since the constructors leave it null.
     */
    public void setStrikeFrozenPosition(BigDecimal strikeFrozenPosition) {
        this.strikeFrozenPosition = strikeFrozenPosition;
    }

    public BigDecimal getAbandonFrozenPosition() {
        return abandonFrozenPosition;
    }

    public void setAbandonFrozenPosition(BigDecimal abandonFrozenPosition) {
        this.abandonFrozenPosition = abandonFrozenPosition;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public BigDecimal getStrikePrice() {
        return strikePrice;
    }

    public void setStrikePrice(BigDecimal strikePrice) {
        this.strikePrice = strikePrice;
    }

    public String getOptionInstrumentID() {
        return optionInstrumentID;
    }

    public void setOptionInstrumentID(String optionInstrumentID) {
        this.optionInstrumentID = optionInstrumentID;
    }

    public BigDecimal getTodayPosition() {
        return todayPosition;
    }

    /**
     * Takes a BigDecimal directly, so no String parsing happens here and null is accepted.
     */
    public void setTodayPosition(BigDecimal todayPosition) {
        this.todayPosition = todayPosition;
    }

    public BigDecimal getTodayFrozenClosing() {
        return todayFrozenClosing;
    }

    public void setTodayFrozenClosing(BigDecimal todayFrozenClosing) {
        this.todayFrozenClosing = todayFrozenClosing;
    }

    public BigDecimal getShortclose() {
        return shortclose;
    }

    public void setShortclose(BigDecimal shortclose) {
        this.shortclose = shortclose;
    }

    public double getOpenCost() {
        return openCost;
    }

    /**
     * Stores openCost as given, without the rounding that the longer constructor applies.
     */
    public void setOpenCost(double openCost) {
        this.openCost = openCost;
    }

}
