/*
 * JPA entity holding one settlement price record for each settle date, exchange, product and
 * instrument, together with the previous value, its source, optional high and low prices, and who
 * entered it. Persistent fields carry both column mappings and Bean Validation constraints, so the
 * validator can reject a value before it reaches the database. Three transient strings ride along
 * on the object but are never written to the table. No method here keeps them in step with the
 * decimal prices or dates.
 */
package com.obverex.orgClear.entity.settleparam;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * When the schema is generated from this mapping, the table gets a unique key on settle date,
 * exchange, product and instrument, so inserting a second row with the same four values fails.
 */
@Entity
@Table(name = "t_settle_price",
       uniqueConstraints = { @UniqueConstraint(columnNames = { "settle_date", "exch_id", "product_id", "instrument_id" }) })
public class SettlePrice implements Serializable {
    private static final long serialVersionUID = 1L;

    // The database's identity column fills this on insert, so it stays null on a new object until
    // it is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long              id;              //自增长

    /* 结算日 */
    @Column(name = "settle_date", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @Length(min = 8, max = 8)
    private String            settleDate;

    /* 交易所ID */
    @Column(name = "exch_id", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    private String            exchID;

    /* 品种ID */
    @Column(name = "product_id", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String            productID;

    /* 合约ID */
    @Column(name = "instrument_id", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String            instrumentID;

    /* 结算价 */
    @Column(name = "settle_price", nullable = false, precision = 22, scale = 8)
    @NotNull
    @Digits(integer = 14, fraction = 8)
    private BigDecimal        settlePrice;

    /* 昨值 */
    @Column(name = "last_settle_price", nullable = false, precision = 22, scale = 8)
    @NotNull
    @Digits(integer = 14, fraction = 8)
    private BigDecimal        lastSettlePrice;

    /* 结算价来源 */
    @Column(name = "price_src", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String            priceSrc;

    /* 操作员 */
    @Column(name = "operator_id", length = 20)
    @Length(min = 1, max = 20)
    private String            operatorID;

    /* 操作日期 */
    @Column(name = "operate_date", length = 8)
    @Length(min = 8, max = 8)
    private String            operateDate;

    /* 操作时间 */
    @Column(name = "operate_time", length = 8)
    @Length(min = 6, max = 8)
    private String            operateTime;

    /* 最高价 */
    @Column(name = "max_price", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal        maxPrice;

    /* 最低价 */
    @Column(name = "min_price", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal        minPrice;

    // Unlike the key columns, this may be null or empty; only a length above 100 fails validation.
    @Column(name = "customer_name", length = 100)
    @Length(min = 0, max = 100)
    private String            customerName;
    /* 业务日期 */
    @Transient
    private String            businessDate;

    // Not mapped to a column; setting settlePrice leaves this untouched and vice versa, so callers
    // that read it must fill it themselves.
    @Transient
    private String            settlePriceStr;

    @Transient
    private String            lastSettlePriceStr;

    public String getCustomerName() {
        return customerName;
    }

    public String getSettlePriceStr() {
        return settlePriceStr;
    }

    public void setSettlePriceStr(String settlePriceStr) {
        this.settlePriceStr = settlePriceStr;
    }

    public String getLastSettlePriceStr() {
        return lastSettlePriceStr;
    }

    public void setLastSettlePriceStr(String lastSettlePriceStr) {
        this.lastSettlePriceStr = lastSettlePriceStr;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public BigDecimal getMaxPrice() {
        return maxPrice;
    }

    // Optional, unlike settlePrice: the column is nullable and @Digits accepts null, with the same
    // limit of 14 integer and 8 fraction digits.
    public void setMaxPrice(BigDecimal maxPrice) {
        this.maxPrice = maxPrice;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    public String getBusinessDate() {
        return businessDate;
    }

    // Transient, so it is lost when the row is reloaded from the database, and it has no link to
    // settleDate in this class.
    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSettleDate() {
        return settleDate;
    }

    // The value is stored as given; the exact 8-character rule is only checked when the entity is
    // validated, so a 7-character value fails there, not here.
    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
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

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    // @Digits allows 14 integer and 8 fraction digits, matching the column's precision 22 and
    // scale 8. For example, 12345678901234.5 passes, while a 15-digit integer part fails
    // validation.
    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public BigDecimal getLastSettlePrice() {
        return lastSettlePrice;
    }

    public void setLastSettlePrice(BigDecimal lastSettlePrice) {
        this.lastSettlePrice = lastSettlePrice;
    }

    public String getPriceSrc() {
        return priceSrc;
    }

    // The source must be exactly one non-blank character, because both the column length and
    // @Length fix it at 1.
    public void setPriceSrc(String priceSrc) {
        this.priceSrc = priceSrc;
    }

    public String getOperatorID() {
        return operatorID;
    }

    // Optional: null passes, since Hibernate's @Length treats null as valid, but an empty string
    // fails the minimum of 1.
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

    // Between 6 and 8 characters are accepted, so "123456" passes and "12345" fails; null is also
    // allowed.
    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

}
