/*
 * Maps one row of t_instrument_fee_set, a fee setting for one inner account on one instrument,
 * identified by inner account, exchange, product, instrument and trade type. It holds four fee
 * kinds, named trade, ot, settle and deliv, and each kind has a rate with 8 decimal places and an
 * amount with 3. Operator ID, operate date and operate time strings sit beside the fees. JPA reads
 * and writes the annotated fields directly. The getters and setters only copy values and enforce
 * nothing, so every non-null field must be filled before the entity is saved.
 */
package com.obverex.orgClear.entity.feeset;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * A second row with the same inner account, exchange, product, instrument and trade type breaks
 * the table's unique constraint, so changing a setting means updating its existing row; persisting
 * a duplicate fails at the database.
 */
@Entity
@Table(name = "t_instrument_fee_set", uniqueConstraints = @UniqueConstraint(columnNames = {"inner_account_id", "exch_id", "product_id", "instrument_id", "trade_type"}))
public class InstrumentFeeSet implements Serializable {

    private static final long serialVersionUID = 1L;

    // Placing @Id on a field gives JPA field access, so the provider uses these fields rather than
    // the accessors below; IDENTITY leaves the key to the database, which fills it in on insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    // Both nullable = false and the validators demand a value; @NotBlank also rejects a string of
    // only spaces, which @Length alone would let through.
    @Column(name = "inner_account_id", nullable = false, length = 50)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String innerAccountID;

    @Column(name = "exch_id", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    private String exchID;

    @Column(name = "product_id", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String productID;

    @Column(name = "instrument_id", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String instrumentID;

    // Optional: null passes @Length, and min = 0 also admits the empty string, so a row may carry
    // no trade type while still being part of the unique key.
    @Column(name = "trade_type", length = 1)
    @Length(min = 0, max = 1)
    private String tradeType;

    // Precision 22 with scale 8 leaves 14 integer digits, matching @Digits; for example 0.00025
    // passes, while 0.000123456, with nine fraction digits, fails validation.
    @Column(name = "trade_fee_rate", nullable = false, precision = 22, scale = 8)
    @NotNull
    @Digits(integer = 14, fraction = 8)
    private BigDecimal tradeFeeRate;

    // Precision 19 with scale 3 leaves 16 integer digits, as @Digits states; 12345.125 passes,
    // while 1.2345 fails on its fourth fraction digit.
    @Column(name = "trade_fee_amt", nullable = false, precision = 19, scale = 3)
    @NotNull
    @Digits(integer = 16, fraction = 3)
    private BigDecimal tradeFeeAmt;

    // Same 14/8 rate and 16/3 amount layout as the trade pair; the ot, settle and deliv pairs
    // differ only in column names.
    @Column(name = "ot_fee_rate", nullable = false, precision = 22, scale = 8)
    @NotNull
    @Digits(integer = 14, fraction = 8)
    private BigDecimal otFeeRate;

    @Column(name = "ot_fee_amt", nullable = false, precision = 19, scale = 3)
    @NotNull
    @Digits(integer = 16, fraction = 3)
    private BigDecimal otFeeAmt;

    @Column(name = "settle_fee_rate", nullable = false, precision = 22, scale = 8)
    @NotNull
    @Digits(integer = 14, fraction = 8)
    private BigDecimal settleFeeRate;

    @Column(name = "settle_fee_amt", nullable = false, precision = 19, scale = 3)
    @NotNull
    @Digits(integer = 16, fraction = 3)
    private BigDecimal settleFeeAmt;

    @Column(name = "deliv_fee_rate", nullable = false, precision = 22, scale = 8)
    @NotNull
    @Digits(integer = 14, fraction = 8)
    private BigDecimal delivFeeRate;

    @Column(name = "deliv_fee_amt", nullable = false, precision = 19, scale = 3)
    @NotNull
    @Digits(integer = 16, fraction = 3)
    private BigDecimal delivFeeAmt;

    // Nullable, but a value that is present must hold 1 to 20 characters, so an empty string fails
    // validation.
    @Column(name = "operator_id", length = 20)
    @Length(min = 1, max = 20)
    private String operatorID;

    // Exactly 8 characters when set; only the length is checked, so any 8-character string passes.
    @Column(name = "operate_date", length = 8)
    @Length(min = 8, max = 8)
    private String operateDate;

    // Accepts 6 to 8 characters, so both a 6-character and an 8-character form validate; the
    // characters themselves are not checked.
    @Column(name = "operate_time", length = 8)
    @Length(min = 6, max = 8)
    private String operateTime;

    public Long getId() {
        return id;
    }

    // The generated key exists only once the row is persisted, so a new instance keeps id null
    // until then.
    public void setId(Long id) {
        this.id = id;
    }

    public String getInnerAccountID() {
        return innerAccountID;
    }

    // Setters store values as given; the not-null, length and digit limits are checked only when
    // Bean Validation runs on the entity, not here.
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

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public BigDecimal getTradeFeeRate() {
        return tradeFeeRate;
    }

    public void setTradeFeeRate(BigDecimal tradeFeeRate) {
        this.tradeFeeRate = tradeFeeRate;
    }

    public BigDecimal getTradeFeeAmt() {
        return tradeFeeAmt;
    }

    public void setTradeFeeAmt(BigDecimal tradeFeeAmt) {
        this.tradeFeeAmt = tradeFeeAmt;
    }

    public BigDecimal getOtFeeRate() {
        return otFeeRate;
    }

    public void setOtFeeRate(BigDecimal otFeeRate) {
        this.otFeeRate = otFeeRate;
    }

    public BigDecimal getOtFeeAmt() {
        return otFeeAmt;
    }

    public void setOtFeeAmt(BigDecimal otFeeAmt) {
        this.otFeeAmt = otFeeAmt;
    }

    public BigDecimal getSettleFeeRate() {
        return settleFeeRate;
    }

    public void setSettleFeeRate(BigDecimal settleFeeRate) {
        this.settleFeeRate = settleFeeRate;
    }

    public BigDecimal getSettleFeeAmt() {
        return settleFeeAmt;
    }

    public void setSettleFeeAmt(BigDecimal settleFeeAmt) {
        this.settleFeeAmt = settleFeeAmt;
    }

    public BigDecimal getDelivFeeRate() {
        return delivFeeRate;
    }

    public void setDelivFeeRate(BigDecimal delivFeeRate) {
        this.delivFeeRate = delivFeeRate;
    }

    public BigDecimal getDelivFeeAmt() {
        return delivFeeAmt;
    }

    public void setDelivFeeAmt(BigDecimal delivFeeAmt) {
        this.delivFeeAmt = delivFeeAmt;
    }

    public String getOperatorID() {
        return operatorID;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }
}
