/*
 * Maps one forward trade to a row of t_trade_forward, keyed by a generated id, with each trade_id
 * allowed only once in the table. The annotations sit on the fields, so JPA reads and writes the
 * fields directly, and the Bean Validation rules there check values only when a validator runs,
 * for example before a save. Most column lengths match the validated maximum lengths. The getters
 * and setters only pass values through and hold no logic.
 */
package com.obverex.orgClear.entity.dailysettle;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 远期成交信息实体(t_trade_forward)
 */

@Entity
@Table(name = "t_trade_forward", uniqueConstraints = @UniqueConstraint(columnNames = { "trade_id" }))
public class TradeForwardInfo implements Serializable {

    // This fixed value is what Java serialization compares when it reads an instance back.
    // Changing it makes earlier serialized forms unreadable.
    private static final long serialVersionUID = 1L;

    // A nullable Long with the default generation strategy, so the persistence provider chooses
    // how keys are produced. The value is null before the entity is saved.
    @Id
    @Column(name = "id")
    @GeneratedValue
    private Long id;

    // Unique across the table, so the same trade ID cannot be stored twice. Null is rejected, but
    // the length rule still lets an empty string through.
    @Column(name = "trade_id", nullable = false, length = 20)
    @NotNull
    @Length(min = 0, max = 20)
    private String tradeID;

    // Required, from 1 to 50 characters. @NotBlank also rejects a value made only of spaces, which
    // the length rule alone would let through.
    @Column(name = "inst_client_id", nullable = false, length = 50)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String instClientID;

    // Validation accepts 6 to 8 characters here, while the trading date must be exactly 8. Only
    // length and blankness are checked, never the content.
    @Column(name = "settle_date", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @Length(min = 6, max = 8)
    private String settleDate;

    // Must be exactly 8 non-blank characters, but any 8 characters pass. The field and its
    // accessors are spelled tradeingDate while the column is trading_date.
    @Column(name = "trading_date", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @Length(min = 8, max = 8)
    private String tradeingDate;

    // Validation accepts 6 to 8 non-blank characters, which fits within the 8-character column.
    @Column(name = "trading_time", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @Length(min = 6, max = 8)
    private String tradeingTime;

    // Required, from 1 to 20 non-blank characters, matching the column length.
    @Column(name = "sub_account_id", nullable = false, length = 20)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 20)
    private String subAccountID;

    // Has the same limits as the sub-account ID: required, from 1 to 20 non-blank characters.
    @Column(name = "account_id", nullable = false, length = 20)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 20)
    private String accountID;

    // The only column with no validation rule at all. Null is allowed, and a value over 50
    // characters is not caught by validation, so only the database column limit applies.
    @Column(name = "inner_account_id", length = 50)
    private String innerAccountID;

    // Optional. When set, it may be empty or up to 20 characters long.
    @Column(name = "user_id", length = 20)
    @Length(min = 0, max = 20)
    private String userID;

    // Required, from 1 to 10 non-blank characters.
    @Column(name = "exch_id", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    private String exchID;

    // Required, from 1 to 30 non-blank characters.
    @Column(name = "instrument_id", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String instrumentID;

    // Must be exactly one non-blank character.
    @Column(name = "direction", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String direction;

    // Required and never negative. 13 integer digits plus 6 fraction digits fill precision 19, so
    // 1234567890123.123456 is the widest value accepted.
    @Column(name = "volume", nullable = false, precision = 19, scale = 6)
    @NotNull
    @Digits(integer = 13, fraction = 6)
    @Min(0)
    private BigDecimal volume;

    // Required, 1 or 2 non-blank characters, so the column width of 2 is never exceeded by a value
    // that passed validation.
    @Column(name = "currency", nullable = false, length = 2)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 2)
    private String currency;

    // Must be exactly 8 non-blank characters.
    @Column(name = "expiration_date", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @Length(min = 8, max = 8)
    private String expirationDate;

    // Required and never negative. 14 integer digits plus 8 fraction digits make up precision 22,
    // for example 12345678901234.12345678.
    @Column(name = "forward_price", nullable = false, precision = 22, scale = 8)
    @NotNull
    @Digits(integer = 14, fraction = 8)
    @Min(0)
    private BigDecimal forwardPrice;

    // Returns null until the persistence provider assigns a key when the entity is saved.
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // This accessor and the ones below only read or write a field. None of them trims or checks
    // its value, so an invalid value is caught only when validation runs.
    public String getTradeID() {
        return tradeID;
    }

    public void setTradeID(String tradeID) {
        this.tradeID = tradeID;
    }

    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    public String getTradeingDate() {
        return tradeingDate;
    }

    public void setTradeingDate(String tradeingDate) {
        this.tradeingDate = tradeingDate;
    }

    public String getTradeingTime() {
        return tradeingTime;
    }

    public void setTradeingTime(String tradeingTime) {
        this.tradeingTime = tradeingTime;
    }

    public String getSubAccountID() {
        return subAccountID;
    }

    public void setSubAccountID(String subAccountID) {
        this.subAccountID = subAccountID;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getInnerAccountID() {
        return innerAccountID;
    }

    public void setInnerAccountID(String innerAccountID) {
        this.innerAccountID = innerAccountID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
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

    // BigDecimal.equals also compares scale, so 1.0 and 1.00 count as unequal. compareTo returns 0
    // for that pair, so use it when comparing volumes.
    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    // BigDecimal is immutable, so returning the stored object directly cannot let a caller change
    // it.
    public BigDecimal getForwardPrice() {
        return forwardPrice;
    }

    public void setForwardPrice(BigDecimal forwardPrice) {
        this.forwardPrice = forwardPrice;
    }

    // The value may be 6, 7 or 8 characters long, so compare it with the 8-character trading date
    // only with care.
    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }
}
