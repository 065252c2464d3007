/*
 * Maps one row of t_product_fee_set, which holds fee settings at product level for an inner
 * account. It has the same fee fields as the instrument-level entity but no instrument column, so
 * a row is identified by inner account, exchange, product and trade type. Each of the trade, ot,
 * settle and deliv fees is a pair of a rate with 8 decimals and an amount with 3 decimals, all
 * required. Operator ID, operate date and operate time are optional strings with length checks.
 * JPA reaches the fields directly, and the accessors are plain pass-throughs.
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
 * The unique key leaves out the instrument, so each inner account, exchange, product and trade
 * type can have only one row here; inserting another with the same four values fails.
 */
@Entity
@Table(name = "t_product_fee_set", uniqueConstraints = @UniqueConstraint(columnNames = {"inner_account_id", "exch_id", "product_id", "trade_type"}))
public class ProductFeeSet implements Serializable {

    private static final long serialVersionUID = 1L;

    // Field-level @Id makes JPA use field access; with IDENTITY the database supplies the value on
    // insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    // Required three ways, by column nullability, @NotNull and @NotBlank; a value of 51 characters
    // fails @Length.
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

    // May be null or empty, since @Length allows 0 to 1 characters and the column is nullable.
    @Column(name = "trade_type", length = 1)
    @Length(min = 0, max = 1)
    private String tradeType;

    // 14 integer digits and 8 fraction digits fit, matching precision 22 minus scale 8; 0.0003
    // passes, and a value with 15 digits before the point fails.
    @Column(name = "trade_fee_rate", nullable = false, precision = 22, scale = 8)
    @NotNull
    @Digits(integer = 14, fraction = 8)
    private BigDecimal tradeFeeRate;

    // 16 integer and 3 fraction digits fit, matching precision 19 minus scale 3; 250.5 passes,
    // while 250.5001 fails.
    @Column(name = "trade_fee_amt", nullable = false, precision = 19, scale = 3)
    @NotNull
    @Digits(integer = 16, fraction = 3)
    private BigDecimal tradeFeeAmt;

    // The ot, settle and deliv pairs below repeat the trade pair's rate and amount limits exactly.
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

    // Optional, but when set it needs at least one character and at most 20.
    @Column(name = "operator_id", length = 20)
    @Length(min = 1, max = 20)
    private String operatorID;

    // When present it must be exactly 8 characters long; nothing checks that they are digits.
    @Column(name = "operate_date", length = 8)
    @Length(min = 8, max = 8)
    private String operateDate;

    // When present it may be 6, 7 or 8 characters long; the content is not checked.
    @Column(name = "operate_time", length = 8)
    @Length(min = 6, max = 8)
    private String operateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInnerAccountID() {
        return innerAccountID;
    }

    // Stores the value without trimming or checks; a blank string is caught only when validation
    // runs.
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

    public String getTradeType() {
        return tradeType;
    }

    // Nothing here limits the value to one character; a longer string is rejected only by @Length
    // when validation runs.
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
