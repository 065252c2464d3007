/*
 * Maps one row of t_stock_product_fee_set, which holds fee settings for stock products. Each row
 * carries five optional identifying strings: account, broker, exchange, market and stock type. It
 * also holds three groups of decimals for fee, tax and transfer fee, and each group is a b value,
 * an s value and a minimum. Every column is nullable and no validator requires a value, so any
 * field may come back null. JPA uses the fields directly, and the accessors copy values with no
 * checks.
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

import org.hibernate.validator.constraints.Length;

/**
 * The only declared unique constraint is on id, so the mapping allows several rows with the same
 * account, broker, exchange, market and stock type.
 */
@Entity
@Table(name = "t_stock_product_fee_set",
        uniqueConstraints = {@UniqueConstraint(columnNames = "id")})
public class StockProductFeeSet implements Serializable {
    /**
     * 序列号
     */
    private static final long serialVersionUID = 1L;
    // Field-level @Id gives JPA field access; the IDENTITY column gets its value from the database
    // on insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    // The string columns here all allow null, and min = 0 also admits the empty string; only
    // values over 20 characters fail validation.
    @Length(min = 0, max = 20)
    @Column(name = "account_id", length = 20)
    private String accountID;
    @Column(name = "broker_id", length = 20)
    @Length(min = 0, max = 20)
    private String brokerID;
    @Column(name = "exch_id", length = 20)
    @Length(min = 0, max = 20)
    private String exchID;
    @Column(name = "market_id", length = 20)
    @Length(min = 0, max = 20)
    private String marketID;
    @Column(name = "stock_type_id", length = 20)
    @Length(min = 0, max = 20)
    private String stockTypeID;
    // No @NotNull, so the value may be null; when set it fits 14 integer and 8 fraction digits,
    // for example 0.0003 passes and 0.000300001 fails.
    @Column(name = "b_fee", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal bFee;
    @Column(name = "s_fee", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal sFee;
    // Validation allows 14 integer and 2 fraction digits, matching precision 16 scale 2; 5.00
    // passes, while 5.005 fails.
    @Column(name = "min_fee", precision = 16, scale = 2)
    @Digits(integer = 14, fraction = 2)
    private BigDecimal minFee;
    @Column(name = "b_tax", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal bTax;
    @Column(name = "s_tax", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal sTax;
    // Validation limits this to 2 fraction digits like minFee, so 1.25 passes and 1.255 fails.
    @Column(name = "min_tax", precision = 16, scale = 8)
    @Digits(integer = 14, fraction = 2)
    private BigDecimal minTax;
    // The transfer fee b and s values share the fee and tax limits of 14 integer and 8 fraction
    // digits.
    @Column(name = "b_transfer_fee", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal bTransferFee;
    @Column(name = "s_transfer_fee", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal sTransferFee;
    // Validation allows 2 fraction digits here as well, so 0.10 passes and 0.105 fails.
    @Column(name = "min_transfer_fee", precision = 16, scale = 8)
    @Digits(integer = 14, fraction = 2)
    private BigDecimal minTransferFee;

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getMarketID() {
        return marketID;
    }

    public void setMarketID(String marketID) {
        this.marketID = marketID;
    }

    public String getStockTypeID() {
        return stockTypeID;
    }

    public void setStockTypeID(String stockTypeID) {
        this.stockTypeID = stockTypeID;
    }

    // Accessor names keep the lower-case letter after get or set, as in getbFee and setsTax,
    // mirroring the field names; callers must use these exact spellings.
    public BigDecimal getbFee() {
        return bFee;
    }

    public void setbFee(BigDecimal bFee) {
        this.bFee = bFee;
    }

    public BigDecimal getsFee() {
        return sFee;
    }

    public void setsFee(BigDecimal sFee) {
        this.sFee = sFee;
    }

    public BigDecimal getMinFee() {
        return minFee;
    }

    public void setMinFee(BigDecimal minFee) {
        this.minFee = minFee;
    }

    public BigDecimal getbTax() {
        return bTax;
    }

    public void setbTax(BigDecimal bTax) {
        this.bTax = bTax;
    }

    public BigDecimal getsTax() {
        return sTax;
    }

    public void setsTax(BigDecimal sTax) {
        this.sTax = sTax;
    }

    public BigDecimal getMinTax() {
        return minTax;
    }

    public void setMinTax(BigDecimal minTax) {
        this.minTax = minTax;
    }

    public BigDecimal getbTransferFee() {
        return bTransferFee;
    }

    public void setbTransferFee(BigDecimal bTransferFee) {
        this.bTransferFee = bTransferFee;
    }

    public BigDecimal getsTransferFee() {
        return sTransferFee;
    }

    public void setsTransferFee(BigDecimal sTransferFee) {
        this.sTransferFee = sTransferFee;
    }

    public BigDecimal getMinTransferFee() {
        return minTransferFee;
    }

    public void setMinTransferFee(BigDecimal minTransferFee) {
        this.minTransferFee = minTransferFee;
    }

    // Static, so it returns the class-wide constant 1 and reads no instance state.
    public static long getSerialversionuid() {

        return serialVersionUID;
    }

    public String getBrokerID() {
        return brokerID;
    }

    // Like the other setters it stores the value unchecked; the 20-character limit applies only
    // when validation runs.
    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }
}
