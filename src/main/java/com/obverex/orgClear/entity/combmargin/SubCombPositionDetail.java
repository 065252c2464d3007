/*
 * Maps one row of t_sub_combine_position_detail: a sub-account's combination position on a settle
 * date. Each row is tied to an investor number and sub-account and holds its combined margin and
 * quantity. For each of its two legs it stores the instrument, direction, real held quantity and
 * margin. Compared with CombPositionDetail, it keeps per-leg quantities instead of average prices
 * and holds every amount as BigDecimal. endDate rides along in memory only, and values enter only
 * through the no-argument constructor and the setters.
 */
package com.obverex.orgClear.entity.combmargin;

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
 * 子账户组合持仓明细
 */
@Entity
@Table(name = "t_sub_combine_position_detail", uniqueConstraints = {@UniqueConstraint(columnNames = "id")})
public class SubCombPositionDetail implements Serializable {
    // Pinned serialization version so the runtime does not derive one from the class shape.
    private static final long serialVersionUID = 1L;

    // Surrogate key assigned by the database identity column on insert; null until persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    // Exactly eight characters: Length(min = 8, max = 8) with NotBlank rejects null, empty, blank
    // or any other length, and nullable = false also marks the generated column NOT NULL.
    @Column(name = "settle_date", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @Length(min = 8, max = 8)
    private String settleDate;


    // NotBlank with Length 1 to 50 rejects null, empty and whitespace-only values; this column
    // allows 50 characters, against 20 for the account columns of the account-level entity.
    @Column(name = "inst_client_id", nullable = false, length = 50)
    //投资者编号
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String instClientID;
    /**
     * 交易账号
     */
    @Column(name = "sub_account_id", nullable = false, length = 50)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String subAccountID;
    /**
     * 交易所代码
     */
    @Column(name = "exchange_id", length = 10)
    @Length(min = 0, max = 10)
    private String exchID;
    /**
     * 投机套保标志
     */
    @Column(name = "hedgeflag", length = 1)
    @Length(min = 0, max = 1)
    private String hedgeFlag;
    /**
     * 组合合约代码
     */
    @Column(name = "combine_instrument_id", length = 30)
    @Length(min = 0, max = 30)
    private String combInstrumentID;
    /**
     * 组合保证金
     */
    @Column(name = "margin", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal margin;
    /**
     * 组合持仓量
     */
    @Column(name = "position", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal position;
    /**
     * 腿1合约代码
     */
    @Column(name = "instrument_id1", length = 30)
    @Length(min = 0, max = 30)
    private String instrumentID1;
    /**
     * 腿1买卖方向
     */
    @Column(name = "direction1", length = 1)
    @Length(min = 0, max = 1)
    private String direction1;
    /**
     * 腿1真实持仓量
     */
    @Column(name = "position1", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal position1;
    /**
     * 腿1保证金占用
     */
    @Column(name = "margin1", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal margin1;

    /**
     * 腿2合约代码
     */
    @Column(name = "instrument_id2", length = 30)
    @Length(min = 0, max = 30)
    private String instrumentID2;
    /**
     * 腿2买卖方向
     */
    @Column(name = "direction2", length = 1)
    @Length(min = 0, max = 1)
    private String direction2;
    /**
     * 腿2真实持仓量
     */
    @Column(name = "position2", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal position2;
    /**
     * 腿2持仓保证金占用
     */
    @Column(name = "margin2", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal margin2;

    // Not mapped to any column: persistence never writes it and it is null after a load, so it
    // only carries a value within one object's lifetime.
    @Transient
    private String endDate;

    // Only constructor, so every field, including the required settleDate, instClientID and
    // subAccountID, must be set through setters before validation.
    public SubCombPositionDetail() {
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInstClientID() {
        return this.instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    // Same rule as the investor number: 1 to 50 characters, never null or blank.
    public String getSubAccountID() {
        return this.subAccountID;
    }

    public void setSubAccountID(String subAccountID) {
        this.subAccountID = subAccountID;
    }


    public String getExchID() {
        return this.exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getHedgeFlag() {
        return this.hedgeFlag;
    }

    public void setHedgeFlag(String hedgeFlag) {
        this.hedgeFlag = hedgeFlag;
    }

    public String getCombInstrumentID() {
        return this.combInstrumentID;
    }

    public void setCombInstrumentID(String combInstrumentID) {
        this.combInstrumentID = combInstrumentID;
    }

    // Combined margin, stored independently; nothing here sums it from margin1 and margin2.
    public BigDecimal getMargin() {
        return this.margin;
    }

    public void setMargin(BigDecimal margin) {
        this.margin = margin;
    }

    // position is BigDecimal here with 14 integer and 8 fractional digits, so a quantity of 3.5
    // keeps exact decimal digits and comes back with scale 8 from the column.
    public BigDecimal getPosition() {
        return this.position;
    }

    public void setPosition(BigDecimal position) {
        this.position = position;
    }

    public String getInstrumentID1() {
        return this.instrumentID1;
    }

    public void setInstrumentID1(String instrumentID1) {
        this.instrumentID1 = instrumentID1;
    }

    public String getDirection1() {
        return this.direction1;
    }

    public void setDirection1(String direction1) {
        this.direction1 = direction1;
    }

    public BigDecimal getMargin1() {
        return this.margin1;
    }

    public void setMargin1(BigDecimal margin1) {
        this.margin1 = margin1;
    }

    public String getInstrumentID2() {
        return this.instrumentID2;
    }

    public void setInstrumentID2(String instrumentID2) {
        this.instrumentID2 = instrumentID2;
    }

    public String getDirection2() {
        return this.direction2;
    }

    public void setDirection2(String direction2) {
        this.direction2 = direction2;
    }

    public BigDecimal getMargin2() {
        return this.margin2;
    }

    public void setMargin2(BigDecimal margin2) {
        this.margin2 = margin2;
    }

    public String getSettleDate() {
        return this.settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    // Real held quantity of leg 1, stored beside the combined position; this class keeps no link
    // between them, so callers set each one.
    public BigDecimal getPosition1() {
        return this.position1;
    }

    public void setPosition1(BigDecimal position1) {
        this.position1 = position1;
    }

    // Leg 2 quantity follows the same 14-plus-8 digit limit as leg 1.
    public BigDecimal getPosition2() {
        return this.position2;
    }

    public void setPosition2(BigDecimal position2) {
        this.position2 = position2;
    }

    public String getEndDate() {
        return endDate;
    }

    // Setting endDate changes nothing stored; saving the entity leaves the table untouched for
    // this value.
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
