/*
 * JPA entity for one row of t_position_detail: a single position record keyed by settlement date,
 * account, exchange, product, instrument and trade, holding its prices, daily mark-to-market
 * profit and loss, and margin. Persistent fields carry both column definitions and Bean Validation
 * constraints, while five transient fields (contract multiplier, product type and option details)
 * travel with the object but are never stored. Both argument constructors fill every argument
 * through the setters and differ only in whether id is supplied. Neither sets the two
 * profit-and-loss fields or the two margin fields, so callers must set those before the object can
 * pass validation. The remaining members are plain accessors.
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
 * 持仓明细表
 *
 */
@Entity
@Table(name = "t_position_detail")
public class PositionDetail implements Serializable {

    /**
     * Java serialization compares this value when reading an instance back, and a stream written
     * with a different value fails to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The database identity column assigns this on insert, so it is null on a new object until it
     * is saved; the boxed Long lets null stand for an unsaved row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * Must be exactly 8 characters, so a 7- or 9-character value fails validation, and null, empty
     * or whitespace-only values are rejected as well.
     */
    @Column(name = "settle_date", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @Length(min = 8, max = 8)
    private String settleDate;

    /**
     * Required, 1 to 50 characters, and it must contain at least one non-whitespace character.
     */
    @Column(name = "inner_account_id", nullable = false, length = 50)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String innerAccountID;

    /**
     * 交易所代码
     */
    @Column(name = "exch_id", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    private String exchID;

    /**
     * 品种编码
     */
    @Column(name = "product_id", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String productID;

    /**
     * 合约编码
     */
    @Column(name = "instrument_id", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String instrumentID;

    /**
     * 成交编号
     */
    @Column(name = "trade_id", nullable = false, precision = 20)
    @NotNull
    @Digits(integer = 20, fraction = 0)
    private BigDecimal tradeID;

    /**
     * 持仓多空方向
     */
    @Column(name = "direction", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String direction;

    /**
     * 成交类型(对应数据字典成交类型)
     */
    @Column(name = "trade_type", length = 1)
    @Length(min = 0, max = 1)
    private String tradeType;

    /**
     * 总持仓
     */
    @Column(name = "position", nullable = false, precision = 19, scale = 6)
    @NotNull
    @Digits(integer = 13, fraction = 6)
    @Min(0L)
    private BigDecimal position;

    /**
     * 开仓价，精确到小数点后8位
     */
    @Column(name = "open_price", nullable = false, precision = 22, scale = 8)
    @NotNull
    @Digits(integer = 14, fraction = 8)
    @Min(0L)
    private BigDecimal openPrice;

    /**
     * 结算价，精确到小数点后8位
     */
    @Column(name = "settle_price", nullable = false, precision = 22, scale = 8)
    @NotNull
    @Digits(integer = 14, fraction = 8)
    private BigDecimal settlePrice;

    /**
     * 昨结算价，精确到小数点后8位
     */
    @Column(name = "last_settle_price", nullable = false, precision = 22, scale = 8)
    @NotNull
    @Digits(integer = 14, fraction = 8)
    private BigDecimal lastSettlePrice;

    /**
     * 当日盯市盈亏
     */
    @Column(name = "profitloss_by_date", nullable = false, precision = 19, scale = 3)
    @NotNull
    @Digits(integer = 16, fraction = 3)
    private BigDecimal profitlossByDate;

    /**
     * 逐日盯市平仓盈亏
     */
    @Column(name = "profitloss_by_trade", nullable = false, precision = 19, scale = 3)
    @NotNull
    @Digits(integer = 16, fraction = 3)
    private BigDecimal profitlossByTrade;

    /**
     * 委托结算账户
     */
    @Column(name = "client_id", length = 20)
    @Length(min = 0, max = 20)
    private String clientID;

    /**
     * 逐日盯市保证金
     */
    @Column(name = "margin", nullable = false, precision = 19, scale = 3)
    @NotNull
    @Digits(integer = 16, fraction = 3)
    @Min(0L)
    private BigDecimal margin;

    /**
     * 原始保证金
     */
    @Column(name = "origin_margin", nullable = false, precision = 19, scale = 3)
    @NotNull
    @Digits(integer = 16, fraction = 3)
    @Min(0L)
    private BigDecimal originMargin;

    /**
     * 币种
     */
    @Column(name = "currency", nullable = false, length = 4)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 4)
    private String currency;

    /**
     * 开仓日期
     */
    @Column(name = "trade_date", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @Length(min = 8, max = 8)
    private String tradeDate;

    /**
     * 0 不是今仓，对于T+0市场则是当日平仓；1 为今仓
     */
    @Column(name = "is_today", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String isToday;

    /**
     * 合约乘数
     */
    @Transient
    private Long volumeMultiple;

    /**
     * 产品类型
     */
    @Transient
    private String productType;

    /**
     * 持仓期权系列编号
     */
    @Transient
    private String optionSeriesID;

    /**
     * 期权类型
     */
    @Transient
    private String optionType;

    /**
     * 执行价格
     */
    @Transient
    private BigDecimal strikePrice;

    /**
     * JPA uses this no-argument constructor to instantiate rows it loads and then fills the fields
     * itself; a caller using it directly gets every field null and must set all required fields
     * before validation.
     */
    public PositionDetail() {

    }

    /**
     * 构造方法
     * 
     * @param settleDate
     * @param exchID
     * @param productID
     * @param instrumentID
     * @param innerAccountID
     * @param direction
     * @param tradeType
     * @param tradeID
     * @param position
     * @param openPrice
     * @param settlePrice
     * @param lastSettlePrice
     * @param clientID
     *            管理单元
     * @param currency
     * @param tradeDate
     * @param volumeMultiple
     * @param productType
     * @param optionSeriesID
     * @param optionType
     * @param strikePrice
     * @param isToday
     */
    public PositionDetail(String settleDate, String exchID, String productID, String instrumentID,
                          String innerAccountID, BigDecimal tradeID, String direction, String tradeType,
                          BigDecimal position, BigDecimal openPrice, BigDecimal settlePrice, BigDecimal lastSettlePrice,
                          String clientID, String currency, String tradeDate, Long volumeMultiple, String productType,
                          String optionSeriesID, String optionType, BigDecimal strikePrice, String isToday) {
        // Every field is assigned through its setter, so any logic later added to a setter also
        // runs here. Arguments are positional: tradeID comes right after innerAccountID and is
        // followed by direction and tradeType.
        super();
        this.setSettleDate(settleDate);
        this.setExchID(exchID);
        this.setProductID(productID);
        this.setInstrumentID(instrumentID);
        this.setInnerAccountID(innerAccountID);
        this.setTradeID(tradeID);
        this.setDirection(direction);
        this.setTradeType(tradeType);
        // Position must be zero or more, with at most 13 integer and 6 fractional digits; for
        // example 100.5 passes and -1 fails.
        this.setPosition(position);
        this.setOpenPrice(openPrice);
        // Unlike openPrice, the settlement price and the previous settlement price have no lower
        // bound, so negative values pass validation.
        this.setSettlePrice(settlePrice);
        this.setLastSettlePrice(lastSettlePrice);
        this.setClientID(clientID);
        this.setCurrency(currency);
        this.setTradeDate(tradeDate);
        // The values from volumeMultiple through strikePrice are transient: they are kept only in
        // memory, and an instance reloaded from the table has them null.
        this.setVolumeMultiple(volumeMultiple);
        this.setProductType(productType);
        this.setOptionSeriesID(optionSeriesID);
        this.setOptionType(optionType);
        this.setStrikePrice(strikePrice);
        // After this call, profitlossByDate, profitlossByTrade, margin and originMargin are still
        // null; all four are @NotNull, so set them through their setters before validating or
        // inserting.
        this.setIsToday(isToday);
    }

    /**
     * 构造方法
     * 
     * @param id
     * @param settleDate
     * @param exchID
     * @param productID
     * @param instrumentID
     * @param innerAccountID
     *            投资户号
     * @param direction
     * @param tradeType
     * @param tradeID
     * @param position
     * @param openPrice
     * @param settlePrice
     * @param lastSettlePrice
     * @param clientID
     *            管理单元
     * @param currency
     * @param tradeDate
     * @param volumeMultiple
     * @param productType
     * @param optionSeriesID
     * @param optionType
     * @param strikePrice
     * @param isToday
     */
    public PositionDetail(Long id, String settleDate, String exchID, String productID, String instrumentID,
                          String innerAccountID, BigDecimal tradeID, String direction, String tradeType,
                          BigDecimal position, BigDecimal openPrice, BigDecimal settlePrice, BigDecimal lastSettlePrice,
                          String clientID, String currency, String tradeDate, Long volumeMultiple, String productType,
                          String optionSeriesID, String optionType, BigDecimal strikePrice, String isToday) {
        // Same as the constructor above, but it also takes id as its first argument.
        super();
        // A non-null id ties the object to an existing row, so pass null, or use the other
        // constructor, for rows the database should number.
        this.setId(id);
        this.setSettleDate(settleDate);
        this.setExchID(exchID);
        this.setProductID(productID);
        this.setInstrumentID(instrumentID);
        this.setInnerAccountID(innerAccountID);
        this.setTradeID(tradeID);
        this.setDirection(direction);
        this.setTradeType(tradeType);
        this.setPosition(position);
        this.setOpenPrice(openPrice);
        this.setSettlePrice(settlePrice);
        this.setLastSettlePrice(lastSettlePrice);
        this.setClientID(clientID);
        this.setCurrency(currency);
        this.setTradeDate(tradeDate);
        this.setVolumeMultiple(volumeMultiple);
        this.setProductType(productType);
        this.setOptionSeriesID(optionSeriesID);
        this.setOptionType(optionType);
        this.setStrikePrice(strikePrice);
        this.setIsToday(isToday);
    }

    public Long getId() {
        return id;
    }

    /**
     * Setters store values unchecked; the constraint annotations take effect only when a validator
     * checks the object.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public String getInnerAccountID() {
        return innerAccountID;
    }

    public void setInnerAccountID(String innerAccountID) {
        this.innerAccountID = innerAccountID;
    }

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public BigDecimal getTradeID() {
        return tradeID;
    }

    /**
     * Up to 20 digits with no fraction, which can exceed the 19 digits of Long.MAX_VALUE
     * (9223372036854775807) and is why a BigDecimal is used; a value such as 12.5 fails
     * validation.
     */
    public void setTradeID(BigDecimal tradeID) {
        this.tradeID = tradeID;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getTradeType() {
        return tradeType;
    }

    /**
     * Optional: null or an empty string passes, but two or more characters fail.
     */
    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public BigDecimal getPosition() {
        return position;
    }

    public void setPosition(BigDecimal position) {
        this.position = position;
    }

    public BigDecimal getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(BigDecimal openPrice) {
        this.openPrice = openPrice;
    }

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public BigDecimal getLastSettlePrice() {
        return lastSettlePrice;
    }

    public void setLastSettlePrice(BigDecimal lastSettlePrice) {
        this.lastSettlePrice = lastSettlePrice;
    }

    public BigDecimal getProfitlossByDate() {
        return profitlossByDate;
    }

    /**
     * May be negative for a loss, with at most 16 integer and 3 fractional digits; -1234.567
     * passes and -1234.5678 fails.
     */
    public void setProfitlossByDate(BigDecimal profitlossByDate) {
        this.profitlossByDate = profitlossByDate;
    }

    public BigDecimal getProfitlossByTrade() {
        return profitlossByTrade;
    }

    /**
     * Same bounds as the daily value: signed, 16 integer and 3 fractional digits.
     */
    public void setProfitlossByTrade(BigDecimal profitlossByTrade) {
        this.profitlossByTrade = profitlossByTrade;
    }

    public String getClientID() {
        return clientID;
    }

    /**
     * Optional and may be null, with at most 20 characters.
     */
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public BigDecimal getMargin() {
        return margin;
    }

    /**
     * Must be zero or more, with 16 integer and 3 fractional digits at most.
     */
    public void setMargin(BigDecimal margin) {
        this.margin = margin;
    }

    public BigDecimal getOriginMargin() {
        return originMargin;
    }

    /**
     * Same bounds as margin: zero or more, 16 integer and 3 fractional digits.
     */
    public void setOriginMargin(BigDecimal originMargin) {
        this.originMargin = originMargin;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Required, 1 to 4 non-blank characters.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    /**
     * Must be exactly 8 characters, the same rule as settleDate.
     */
    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getIsToday() {
        return isToday;
    }

    /**
     * Validation checks only that this is one non-blank character, so characters other than the
     * documented 0 and 1 are not rejected.
     */
    public void setIsToday(String isToday) {
        this.isToday = isToday;
    }

    public Long getVolumeMultiple() {
        return volumeMultiple;
    }

    /**
     * Transient, so this value is never written to the table.
     */
    public void setVolumeMultiple(Long volumeMultiple) {
        this.volumeMultiple = volumeMultiple;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getOptionSeriesID() {
        return optionSeriesID;
    }

    public void setOptionSeriesID(String optionSeriesID) {
        this.optionSeriesID = optionSeriesID;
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

    /**
     * Transient like the other option details, so it is lost when the row is reloaded.
     */
    public void setStrikePrice(BigDecimal strikePrice) {
        this.strikePrice = strikePrice;
    }

}
