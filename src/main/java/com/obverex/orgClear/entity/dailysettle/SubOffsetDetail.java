/*
 * Maps one row of table t_sub_offset_detail: a closing trade on an investor sub-account for one
 * settlement date. Each row holds its identifiers, trade and open prices, volume, settlement
 * prices and two profit-and-loss amounts. Bean Validation annotations on the persisted fields
 * mirror the column definitions (lengths, digit counts, non-negativity), so a validated object
 * fits its columns. Fields marked transient carry extra contract attributes in memory only and are
 * never written. Of the three constructors, only the longest goes through the setters; the two
 * shorter ones assign fields directly and leave several required columns null.
 */
package com.obverex.orgClear.entity.dailysettle;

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

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 投资者账户平仓明细
 *
 */
@Entity
@Table(name = "t_sub_offset_detail")
public class SubOffsetDetail implements Serializable {

    // Fields
    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this value on insert (identity column). Because the field is a
     * primitive long, a new, unsaved object holds 0 rather than null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;

    // --------- 必须字段
    /**
     * 结算日期 必填项
     */
    @Column(name = "settle_date", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @Length(min = 8, max = 8)
    private String settleDate;

    /**
     * 机构客户编号 必填项
     */
    @Column(name = "inst_client_id", nullable = false, length = 50)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String instClientID;

    /**
     * 投资者账户编号 必填项
     */
    @Column(name = "sub_account_id", nullable = false, length = 50)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String subAccountID;

    /**
     * 交易编码 必填项
     */
    @Column(name = "trader_id", nullable = false, length = 20)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 20)
    private String traderID;

    /**
     * 交易所代码 必填项
     */
    @Column(name = "exch_id", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    private String exchID;

    /**
     * （标的）品种代码 必填项
     */
    @Column(name = "product_id", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String productID;

    /**
     * 合约代码 必填项
     */
    @Column(name = "instrument_id", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String instrumentID;

    /**
     * 机构内部账户编号（可为空）
     */
    @Column(name = "inner_account_id", length = 50)
    @Length(min = 0, max = 50)
    private String innerAccountID;

    /**
     * 成交编号 必填项
     */
    @Column(name = "trade_id", nullable = false, precision = 20)
    @NotNull
    @Digits(integer = 20, fraction = 0)
    private BigDecimal tradeID;

    /**
     * 买卖方向 必填项
     */
    @Column(name = "direction", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String direction;

    /**
     * 成交价格 必填项
     */
    @Column(name = "trade_price", nullable = false, precision = 22, scale = 8)
    @NotNull
    @Digits(integer = 14, fraction = 8)
    @Min(0)
    private BigDecimal tradePrice;

    /**
     * 开仓价格 必填项
     */
    @Column(name = "open_price", nullable = false, precision = 22, scale = 8)
    @NotNull
    @Digits(integer = 14, fraction = 8)
    @Min(0)
    private BigDecimal openPrice;

    /**
     * 数量 必填项
     */
    @Column(name = "volume", nullable = false, precision = 19, scale = 6)
    @NotNull
    @Digits(integer = 13, fraction = 6)
    @Min(0)
    private BigDecimal volume;

    /**
     * 结算价格 必填项
     */
    @Column(name = "settle_price", nullable = false, precision = 22, scale = 8)
    @NotNull
    @Digits(integer = 14, fraction = 8)
    private BigDecimal settlePrice;

    /**
     * 上次结算价 必填项
     */
    @Column(name = "last_settle_price", nullable = false, precision = 22, scale = 8)
    @NotNull
    @Digits(integer = 14, fraction = 8)
    private BigDecimal lastSettlePrice;

    /**
     * 盯市盈亏 必填项
     */
    @Column(name = "profitloss_by_date", nullable = false, precision = 19, scale = 3)
    @NotNull
    @Digits(integer = 16, fraction = 3)
    private BigDecimal profitlossByDate;

    /**
     * 逐笔盈亏 必填项
     */
    @Column(name = "profitloss_by_trade", nullable = false, precision = 19, scale = 3)
    @NotNull
    @Digits(integer = 16, fraction = 3)
    private BigDecimal profitlossByTrade;

    /**
     * 原始成交编号 必填项
     */
    @Column(name = "origin_trade_id", nullable = false, precision = 20)
    @NotNull
    @Digits(integer = 20, fraction = 0)
    private BigDecimal originTradeID;

    // ---------其他字段

    /**
     * 客户号
     */
    @Column(name = "client_id", length = 20)
    @Length(min = 0, max = 20)
    private String clientID;

    /**
     * 货币代码 必填项
     */
    @Column(name = "currency", nullable = false, length = 4)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 4)
    private String currency;

    /**
     * 成交日期 必填项
     */
    @Column(name = "trade_date", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @Length(min = 8, max = 8)
    private String tradeDate;

    /**
     * 成交类型
     */
    @Column(name = "trade_type", length = 1)
    @Length(min = 0, max = 1)
    private String tradeType;

    // --------- 以下不需持久化

    @Transient
    private Long volumeMultiple;

    @Transient
    private String productType;

    @Transient
    private String optionSeriesID;

    @Transient
    private String optionType;

    @Transient
    private BigDecimal strikePrice;

    // Constructors

    /** default constructor */
    public SubOffsetDetail() {
    }

    public SubOffsetDetail(String settleDate, String instClientID, String subAccountID, String traderID, String exchID,
            String productID, String instrumentID, String innerAccountID, BigDecimal tradeID, String direction,
            BigDecimal tradePrice, BigDecimal openPrice, BigDecimal volume, BigDecimal settlePrice,
            BigDecimal lastSettlePrice, BigDecimal originTradeID, String clientID, String currency, String tradeDate,
            Long volumeMultiple, String productType, String optionSeriesID, String optionType, BigDecimal strikePrice,
            String tradeType) {
        setSettleDate(settleDate);
        setInstClientID(instClientID);
        setSubAccountID(subAccountID);
        setTraderID(traderID);
        setExchID(exchID);
        setProductID(productID);
        setInstrumentID(instrumentID);
        setInnerAccountID(innerAccountID);
        setTradeID(tradeID);
        setDirection(direction);
        setTradePrice(tradePrice);
        setOpenPrice(openPrice);
        setVolume(volume);
        setSettlePrice(settlePrice);
        setLastSettlePrice(lastSettlePrice);
        setOriginTradeID(originTradeID);
        setClientID(clientID);
        setCurrency(currency);
        setTradeDate(tradeDate);
        setVolumeMultiple(volumeMultiple);
        setProductType(productType);
        setOptionSeriesID(optionSeriesID);
        setOptionType(optionType);
        setStrikePrice(strikePrice);
        setTradeType(tradeType);
    }

    /**
     * Assigns fields directly rather than through setters. It leaves settleDate, traderID,
     * tradeID, settlePrice, originTradeID, innerAccountID and clientID null. All of those except
     * innerAccountID and clientID are required columns, so the caller must fill them before
     * persisting.
     */
    public SubOffsetDetail(String subAccountID, String exchID, String productID, String instrumentID, String direction,
            BigDecimal tradePrice, BigDecimal openPrice, BigDecimal volume, BigDecimal lastSettlePrice,
            BigDecimal profitlossByDate, BigDecimal profitlossByTrade, String currency, String tradeDate,
            String instClientID, String tradeType) {
        this.subAccountID = subAccountID;
        this.exchID = exchID;
        this.productID = productID;
        this.instrumentID = instrumentID;
        this.direction = direction;
        this.tradePrice = tradePrice;
        this.openPrice = openPrice;
        this.volume = volume;
        this.lastSettlePrice = lastSettlePrice;
        this.profitlossByDate = profitlossByDate;
        this.profitlossByTrade = profitlossByTrade;
        this.currency = currency;
        this.tradeDate = tradeDate;
        this.instClientID = instClientID;
        this.tradeType = tradeType;
    }

    /**
     * Same as the fifteen-argument constructor, but without profitlossByTrade, which stays null.
     * The two overloads are told apart by position: the eleventh argument is a BigDecimal there
     * and the currency String here, so dropping or adding an argument silently picks the other
     * overload.
     */
    public SubOffsetDetail(String subAccountID, String exchID, String productID, String instrumentID, String direction,
            BigDecimal tradePrice, BigDecimal openPrice, BigDecimal volume, BigDecimal lastSettlePrice,
            BigDecimal profitlossByDate, String currency, String tradeDate, String instClientID, String tradeType) {
        this.subAccountID = subAccountID;
        this.exchID = exchID;
        this.productID = productID;
        this.instrumentID = instrumentID;
        this.direction = direction;
        this.tradePrice = tradePrice;
        this.openPrice = openPrice;
        this.volume = volume;
        this.lastSettlePrice = lastSettlePrice;
        this.profitlossByDate = profitlossByDate;
        this.currency = currency;
        this.tradeDate = tradeDate;
        this.instClientID = instClientID;
        this.tradeType = tradeType;
    }

    public long getId() {
        return this.id;
    }

    /**
     * The setter does no check. Giving a new object a nonzero id before it is saved conflicts with
     * the identity generation declared on the field.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getSettleDate() {
        return this.settleDate;
    }

    /**
     * Validation accepts only exactly eight non-blank characters, the same width as tradeDate; the
     * setter itself stores any value unchanged.
     */
    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public String getInstClientID() {
        return this.instClientID;
    }

    /**
     * Required: 1 to 50 characters. The shorter constructors take this value as their last String
     * argument but one, not near the start.
     */
    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    public String getSubAccountID() {
        return this.subAccountID;
    }

    public void setSubAccountID(String subAccountID) {
        this.subAccountID = subAccountID;
    }

    public String getTraderID() {
        return this.traderID;
    }

    /**
     * Required (1 to 20 characters), but neither shorter constructor sets it, so objects built
     * that way need this call before they are persisted.
     */
    public void setTraderID(String traderID) {
        this.traderID = traderID;
    }

    public String getExchID() {
        return this.exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getProductID() {
        return this.productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getInstrumentID() {
        return this.instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public String getInnerAccountID() {
        return this.innerAccountID;
    }

    /**
     * Optional: null or up to 50 characters passes validation, and the column allows null.
     */
    public void setInnerAccountID(String innerAccountID) {
        this.innerAccountID = innerAccountID;
    }

    public BigDecimal getTradeID() {
        return this.tradeID;
    }

    public void setTradeID(BigDecimal tradeID) {
        this.tradeID = tradeID;
    }

    public String getDirection() {
        return this.direction;
    }

    /**
     * Validation requires exactly one non-blank character.
     */
    public void setDirection(String direction) {
        this.direction = direction;
    }

    public BigDecimal getTradePrice() {
        return this.tradePrice;
    }

    public void setTradePrice(BigDecimal tradePrice) {
        // @Min(0) rejects negative prices. The digit limits follow the column: precision 22 minus
        // scale 8 leaves 14 integer digits, so 3500.25 passes and any value with a ninth decimal
        // place fails.
        this.tradePrice = tradePrice;
    }

    public BigDecimal getOpenPrice() {
        return this.openPrice;
    }

    public void setOpenPrice(BigDecimal openPrice) {
        // Same limits as the trade price: non-negative, up to 14 integer digits and 8 decimals.
        this.openPrice = openPrice;
    }

    public BigDecimal getVolume() {
        return this.volume;
    }

    /**
     * Non-negative. Precision 19 with scale 6 leaves 13 integer digits, so a fractional quantity
     * such as 2.5 is accepted.
     */
    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public BigDecimal getSettlePrice() {
        return this.settlePrice;
    }

    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public BigDecimal getLastSettlePrice() {
        return this.lastSettlePrice;
    }

    /**
     * Same digit limits as settlePrice and also no lower bound. All three constructors set this
     * field.
     */
    public void setLastSettlePrice(BigDecimal lastSettlePrice) {
        this.lastSettlePrice = lastSettlePrice;
    }

    public BigDecimal getProfitlossByDate() {
        return this.profitlossByDate;
    }

    public void setProfitlossByDate(BigDecimal profitlossByDate) {
        this.profitlossByDate = profitlossByDate;
    }

    public BigDecimal getProfitlossByTrade() {
        return this.profitlossByTrade;
    }

    /**
     * Same limits as profitlossByDate. Only the fifteen-argument constructor sets it, so objects
     * built any other way need this call before persisting.
     */
    public void setProfitlossByTrade(BigDecimal profitlossByTrade) {
        this.profitlossByTrade = profitlossByTrade;
    }

    public BigDecimal getOriginTradeID() {
        return this.originTradeID;
    }

    /**
     * Same whole-number, 20-digit rule as tradeID. The shorter constructors leave it null even
     * though the column is required.
     */
    public void setOriginTradeID(BigDecimal originTradeID) {
        this.originTradeID = originTradeID;
    }

    public String getClientID() {
        return this.clientID;
    }

    /**
     * Optional: null or up to 20 characters. No constructor except the longest one sets it.
     */
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getCurrency() {
        return this.currency;
    }

    /**
     * Required: 1 to 4 non-blank characters.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTradeDate() {
        return this.tradeDate;
    }

    /**
     * Required: exactly eight characters, like settleDate. All three constructors set it.
     */
    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public Long getVolumeMultiple() {
        return this.volumeMultiple;
    }

    /**
     * Transient and nullable (boxed Long). It stays null unless the longest constructor or this
     * setter supplies it, so callers that unbox it must allow for null.
     */
    public void setVolumeMultiple(Long volumeMultiple) {
        this.volumeMultiple = volumeMultiple;
    }

    public String getProductType() {
        return this.productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getOptionSeriesID() {
        return this.optionSeriesID;
    }

    public void setOptionSeriesID(String optionSeriesID) {
        this.optionSeriesID = optionSeriesID;
    }

    public String getOptionType() {
        return this.optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public BigDecimal getStrikePrice() {
        return this.strikePrice;
    }

    /**
     * Transient like the other fields in this group: it is lost on save and comes back null after
     * loading.
     */
    public void setStrikePrice(BigDecimal strikePrice) {
        this.strikePrice = strikePrice;
    }

    public String getTradeType() {
        return tradeType;
    }

    /**
     * Optional: null or a single character. This is the only optional persisted field that all
     * three constructors set.
     */
    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

}
