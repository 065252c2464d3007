/*
 * JPA entity for one row of t_undue_position, which holds an undue profit-and-loss amount for a
 * settle date keyed by inner account, exchange, product and instrument, with no client or
 * sub-account columns. The unique constraint allows at most one row for each combination of those
 * five columns. Compared with SubUnduePosition, the inner account here is required and forms part
 * of the key. The database assigns the id on insert, and the constructor only assigns fields
 * through the setters.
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
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 未到期持仓汇总表(t_undue_position)
 */

@Entity
@Table(name = "t_undue_position", uniqueConstraints = @UniqueConstraint(columnNames = { "settle_date",
        "inner_account_id", "exch_id", "product_id", "instrument_id" }))
public class UnduePosition implements Serializable {

    private static final long serialVersionUID = 1L;

    // A primitive long, so the value is 0 before insert; with IDENTITY the database assigns it
    // when the row is written.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;

    @Column(name = "settle_date", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @Length(min = 8, max = 8)
    private String settleDate;

    // This field is required and part of the unique key, unlike the optional inner account in
    // SubUnduePosition.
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

    // @Digits(16, 3) matches the column's precision 19 and scale 3; for example,
    // 1234567890123456.789 is the widest value that passes.
    @Column(name = "undue_profitloss", nullable = false, precision = 19, scale = 3)
    @NotNull
    @Digits(integer = 16, fraction = 3)
    private BigDecimal undueProfitloss;

    public UnduePosition() {

    }

    // The innerAccountID parameter comes fifth, after instrumentID, even though the field is
    // declared second. Callers passing arguments by position must follow this parameter order.
    public UnduePosition(String settleDate, String exchID, String productID, String instrumentID,
                         String innerAccountID, BigDecimal undueProfitloss) {
        setSettleDate(settleDate);
        setExchID(exchID);
        setProductID(productID);
        setInstrumentID(instrumentID);
        setInnerAccountID(innerAccountID);
        setUndueProfitloss(undueProfitloss);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public BigDecimal getUndueProfitloss() {
        return undueProfitloss;
    }

    public void setUndueProfitloss(BigDecimal undueProfitloss) {
        this.undueProfitloss = undueProfitloss;
    }
}
