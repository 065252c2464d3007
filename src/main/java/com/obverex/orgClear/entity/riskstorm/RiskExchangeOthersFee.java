/*
 * Maps one row of t_risk_exch_otherfee, which holds open, offset and ot fee rates and fixed
 * amounts for one instrument on one exchange. A row may also be scoped to a broker and is split by
 * an integer trade type. The class holds no logic: JPA reads and writes its fields, and the
 * javax.validation annotations are checked when a validator runs on the bean. The table allows
 * only one row for each combination of brokerid, exchangeid, instrumentid and tradetype, so a
 * second row with the same four values fails at the database.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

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
 * The unique constraint spans four columns, so changing tradetype or brokerid on an existing row
 * can collide with another row that already holds that combination.
 */
@Entity
@Table(name = "t_risk_exch_otherfee",
        uniqueConstraints = @UniqueConstraint(columnNames = {"brokerid", "exchangeid", "instrumentid", "tradetype"}))
public class RiskExchangeOthersFee implements Serializable {

    private static final long serialVersionUID = 1L;

    // A boxed Long, so null marks an instance that has not been inserted yet; with the IDENTITY
    // strategy the database assigns the value on insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    // The only key column that may be null; an empty string also passes validation because the
    // length minimum is 0.
    @Column(name = "brokerid", nullable = true, length = 10)
    @Length(min = 0, max = 10)
    private String brokerageFirmID;

    // Validation rejects null, empty and whitespace-only values, and the column allows at most 10
    // characters.
    @Column(name = "exchangeid", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    private String exchID;

    // Same rules as exchID, but with room for up to 30 characters.
    @Column(name = "instrumentid", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String instrumentID;

    // Rate columns keep 8 decimal places within 22 digits, which leaves 14 digits before the
    // point; a rate such as 0.00012345 uses all 8 decimals the column keeps.
    @Column(name = "openfeerate", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private double openFeeRate;

    // Amount columns keep 3 decimal places within 19 digits, which leaves 16 digits before the
    // point; for example 12.345 uses all three kept decimals.
    @Column(name = "openfeeamt", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private double openFeeAmt;

    @Column(name = "offsetfeerate", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private double offsetFeeRate;

    @Column(name = "offsetfeeamt", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private double offsetFeeAmt;

    // The ot pair follows the same rate and amount layout as the open and offset pairs.
    @Column(name = "otfeerate", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private double otFeeRate;

    @Column(name = "otfeeamt", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private double otFeeAmt;

    // A primitive int, so an instance whose setter was never called holds 0, and that 0 becomes
    // part of the unique key.
    @Column(name = "tradetype", nullable = false, length = 1)
    @NotNull
    private int tradetype;

    // No-argument constructor that JPA uses to create instances before filling their fields.
    public RiskExchangeOthersFee() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBrokerageFirmID() {
        return brokerageFirmID;
    }

    public void setBrokerageFirmID(String brokerageFirmID) {
        this.brokerageFirmID = brokerageFirmID;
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

    public double getOpenFeeRate() {
        return openFeeRate;
    }

    public void setOpenFeeRate(double openFeeRate) {
        this.openFeeRate = openFeeRate;
    }

    public double getOpenFeeAmt() {
        return openFeeAmt;
    }

    public void setOpenFeeAmt(double openFeeAmt) {
        this.openFeeAmt = openFeeAmt;
    }

    public double getOffsetFeeRate() {
        return offsetFeeRate;
    }

    public void setOffsetFeeRate(double offsetFeeRate) {
        this.offsetFeeRate = offsetFeeRate;
    }

    public double getOffsetFeeAmt() {
        return offsetFeeAmt;
    }

    public void setOffsetFeeAmt(double offsetFeeAmt) {
        this.offsetFeeAmt = offsetFeeAmt;
    }

    public double getOtFeeRate() {
        return otFeeRate;
    }

    public void setOtFeeRate(double otFeeRate) {
        this.otFeeRate = otFeeRate;
    }

    public double getOtFeeAmt() {
        return otFeeAmt;
    }

    public void setOtFeeAmt(double otFeeAmt) {
        this.otFeeAmt = otFeeAmt;
    }

    public int getTradetype() {
        return tradetype;
    }

    public void setTradetype(int tradetype) {
        this.tradetype = tradetype;
    }

    // Sets every field, id included; pass null as id for a row meant to be inserted so that the
    // database generates it. The six fee doubles are positional and share one type, so swapping
    // two of them still compiles.
    public RiskExchangeOthersFee(Long id, String brokerageFirmID, String exchID, String instrumentID, double openFeeRate, double openFeeAmt,
            double offsetFeeRate, double offsetFeeAmt, double otFeeRate, double otFeeAmt, int tradetype) {
        this.id = id;
        this.brokerageFirmID = brokerageFirmID;
        this.exchID = exchID;
        this.instrumentID = instrumentID;
        this.openFeeRate = openFeeRate;
        this.openFeeAmt = openFeeAmt;
        this.offsetFeeRate = offsetFeeRate;
        this.offsetFeeAmt = offsetFeeAmt;
        this.otFeeRate = otFeeRate;
        this.otFeeAmt = otFeeAmt;
        this.tradetype = tradetype;
    }

}
