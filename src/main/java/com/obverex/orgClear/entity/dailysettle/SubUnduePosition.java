/*
 * JPA entity for one row of t_sub_undue_position, which holds an undue profit-and-loss amount for
 * a settle date at the level of client, sub-account, exchange, product and instrument. The table's
 * unique constraint allows at most one row for each combination of those six columns, so saving a
 * second row with the same six values fails in the database. Bean Validation annotations state the
 * length and digit limits, and the database assigns the id on insert. Both constructors only
 * assign fields, and the full constructor does so through the plain setters.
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
 * 投资者未到期持仓汇总表(t_sub_undue_position)
 */

@Entity
@Table(name = "t_sub_undue_position", uniqueConstraints = @UniqueConstraint(columnNames = { "settle_date",
        "inst_client_id", "sub_account_id", "exch_id", "product_id", "instrument_id" }))
public class SubUnduePosition implements Serializable {

    private static final long serialVersionUID = 1L;

    // A primitive long, so an unsaved instance reads 0 rather than null; with IDENTITY the
    // database generates the value, and it is meaningful only after the insert runs.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;

    // @Length(min = 8, max = 8) checks only the length and not the date format, and @NotBlank also
    // rejects a value of eight spaces.
    @Column(name = "settle_date", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @Length(min = 8, max = 8)
    private String settleDate;

    // This field is one of the six non-null strings that make up the unique key together with
    // settleDate.
    @Column(name = "inst_client_id", nullable = false, length = 50)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String instClientID;
    
    @Column(name = "sub_account_id", nullable = false, length = 50)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String subAccountID;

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

    // This is the only optional string here: it may be null or empty (min = 0). It is outside the
    // unique key, so two rows that differ only in this field still collide.
    @Column(name = "inner_account_id", length = 50)
    @Length(min = 0, max = 50)
    private String innerAccountID;

    // precision 19 / scale 3 matches @Digits(16, 3), so any value that passes validation fits the
    // column; for example, 12.3456 fails because it has four fraction digits.
    @Column(name = "undue_profitloss", nullable = false, precision = 19, scale = 3)
    @NotNull
    @Digits(integer = 16, fraction = 3)
    private BigDecimal undueProfitloss;

    // JPA instantiates the entity through this no-argument constructor when it loads rows.
    public SubUnduePosition() {

    }

    // The id is left at 0 for the database to fill. The setters do no checks, so the limits apply
    // only where a validator or the database enforces them.
    public SubUnduePosition(String settleDate, String instClientID, String subAccountID, String exchID,
                            String productID, String instrumentID, String innerAccountID,
                            BigDecimal undueProfitloss) {
        setSettleDate(settleDate);
        setInstClientID(instClientID);
        setSubAccountID(subAccountID);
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

    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    public String getSubAccountID() {
        return subAccountID;
    }

    public void setSubAccountID(String subAccountID) {
        this.subAccountID = subAccountID;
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

    public String getInnerAccountID() {
        return innerAccountID;
    }

    public void setInnerAccountID(String innerAccountID) {
        this.innerAccountID = innerAccountID;
    }

    public BigDecimal getUndueProfitloss() {
        return undueProfitloss;
    }

    public void setUndueProfitloss(BigDecimal undueProfitloss) {
        this.undueProfitloss = undueProfitloss;
    }

}
