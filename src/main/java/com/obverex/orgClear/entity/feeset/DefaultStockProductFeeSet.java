/*
 * Maps one row of t_default_stock_product_fee_set: a default stock fee setting keyed by broker,
 * exchange, market and stock type. It holds separate buy and sell rates for a trading fee, a tax
 * and a transfer fee, and each group also has a minimum charge. No field is marked required, so
 * any field may be null. JPA maps the columns, and Bean Validation checks only digit and length
 * limits.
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

@Entity
@Table(name = "t_default_stock_product_fee_set", uniqueConstraints = { @UniqueConstraint(columnNames = {"id"}) })
public class DefaultStockProductFeeSet implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    // Filled in by the database identity column on insert, so it is null until the entity is
    // persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id; // 主键
    
    // Each of the four key strings allows up to 20 characters and accepts null or empty.
    @Column(name = "broker_id", length = 20)
    @Length(min = 0, max = 20)
    private String brokerID;       // 经纪公司
    
    @Column(name = "exch_id", length = 20)
    @Length(min = 0, max = 20)
    private String exchID;       // 交易所
    
    @Column(name = "market_id", length = 20)
    @Length(min = 0, max = 20)
    private String marketID;        // 交易部
    
    @Column(name = "stock_type_id", length = 20)
    @Length(min = 0, max = 20)
    private String stockTypeID;     // 产品
    
    // Buy and sell rates keep 8 decimals with 14 integer digits. So 0.00025 fits, while
    // 0.000012345 has 9 decimals and fails @Digits.
    @Column(name = "b_fee", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal bFee;    //买交易费率
    
    @Column(name = "s_fee", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal sFee;    //卖交易费率
    
    // A minimum charge with 2 decimals and 14 integer digits, which matches precision 16 and scale
    // 2. A value such as 5.005 fails validation.
    @Column(name = "min_fee", precision = 16, scale = 2)
    @Digits(integer = 14, fraction = 2)
    private BigDecimal minFee;      //最低收费
    
    @Column(name = "b_tax", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal bTax;    //买印花税
    
    @Column(name = "s_tax", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal sTax;    //卖印花税
    
    @Column(name = "min_tax", precision = 16, scale = 8)
    @Digits(integer = 14, fraction = 2)
    private BigDecimal minTax;     //最低收费
    
    @Column(name = "b_transfer_fee", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal bTransferFee;   //买过户费
    
    @Column(name = "s_transfer_fee", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal sTransferFee;   //卖过户费
    
    @Column(name = "min_transfer_fee", precision = 16, scale = 8)
    @Digits(integer = 14, fraction = 2)
    private BigDecimal minTransferFee;     //最低收费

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

    // The accessor keeps a lower-case letter after get and set (getbFee). JavaBeans introspection
    // then resolves the property name to bFee, matching the field. Renaming the accessor to
    // getBFee would change the property name to BFee for frameworks that bind by property.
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

    // A static accessor for the serialization constant. Because it is static, it is not treated as
    // a bean property.
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getBrokerID() {
        return brokerID;
    }

    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }
}
