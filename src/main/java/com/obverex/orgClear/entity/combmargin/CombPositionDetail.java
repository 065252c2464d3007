/*
 * Maps one row of t_combine_position_detail: a combination position held by a trading account on a
 * trading day. Each row stores a combined quantity and margin plus, for each of its two legs, the
 * instrument, direction, average price and margin. JPA reads and writes the fields through the
 * annotations, and the database identity column supplies id on insert. The Bean Validation
 * constraints limit lengths and digit counts whenever validation runs on the entity. Callers fill
 * it through the all-arguments constructor or the setters; the class itself computes nothing.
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
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 组合持仓明细
 */
@Entity
@Table(name = "t_combine_position_detail", uniqueConstraints = @UniqueConstraint(columnNames = "id"))
public class CombPositionDetail implements Serializable {
    /**
     * Pinned version for Java serialization; without it the runtime derives one from the class
     * shape, so adding a member would stop older serialized instances from being read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Surrogate key filled by the database identity column on insert; it is null on a new object
     * until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * 期货公司代码
     */
    @Column(name = "broker_id", length = 8)
    @Length(min = 0, max = 10)
    private String brokerID;
    /**
     * 交易日 (格式 yyyyMMdd)
     */
    @Column(name = "trading_day", length = 8)
    @Length(min = 0, max = 10)
    private String tradingDay;

    /**
     * 交易账号
     */
    @Column(name = "account_id", length = 20)
    @NotNull
    @NotBlank
    @Length(min = 0, max = 20)
    private String accountID;

    /**
     * 内部账号（交易账号=内部账号 + 投资者编号 投资者编号就是从交易账号去除内部账号）
     */
    @Column(name = "inner_account_id", length = 20)
    @NotNull
    @NotBlank
    @Length(min = 0, max = 20)
    private String innerAccountID;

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
     * 腿1 持仓均价
     */
    @Column(name = "position_price1", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal positionPrice1;
    /**
     * 腿1持仓保证金占用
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
     * 腿2 持仓均价
     */
    @Column(name = "position_price2", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal positionPrice2;
    /**
     * 腿2持仓保证金占用
     */
    @Column(name = "margin2", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal margin2;
    /**
     * 组合持仓量
     */
    @Column(name = "position", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private double position;
    /**
     * 组合保证金
     */
    @Column(name = "margin", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal margin;

    /**
     * No-argument constructor JPA needs to instantiate rows before filling fields; every reference
     * field starts null and position starts at 0.0.
     */
    public CombPositionDetail() {
    }

    /**
     * Stores each argument as given in one call, with no checks; constraint violations surface
     * only when Bean Validation runs on the entity.
     */
    public CombPositionDetail(Long id, String brokerID, String tradingDay, String accountID, String innerAccountID, String exchID, String hedgeFlag, String combInstrumentID, String instrumentID1, String direction1, BigDecimal positionPrice1, BigDecimal margin1, String instrumentID2, String direction2, BigDecimal positionPrice2, BigDecimal margin2, double position, BigDecimal margin) {
        // A null id leaves the key to the identity column when the row is inserted.
        this.id = id;
        this.brokerID = brokerID;
        this.tradingDay = tradingDay;
        this.accountID = accountID;
        this.innerAccountID = innerAccountID;
        this.exchID = exchID;
        this.hedgeFlag = hedgeFlag;
        this.combInstrumentID = combInstrumentID;
        this.instrumentID1 = instrumentID1;
        this.direction1 = direction1;
        this.positionPrice1 = positionPrice1;
        this.margin1 = margin1;
        this.instrumentID2 = instrumentID2;
        this.direction2 = direction2;
        this.positionPrice2 = positionPrice2;
        this.margin2 = margin2;
        this.position = position;
        this.margin = margin;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTradingDay() {
        return tradingDay;
    }

    public void setTradingDay(String tradingDay) {
        this.tradingDay = tradingDay;
    }

    /**
     * accountID and innerAccountID are the only fields here marked NotNull and NotBlank, so an
     * entity missing either fails validation; following the field comment, account 1000123 with
     * inner account 1000 leaves investor number 123.
     */
    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    /**
     * Single-character code: Length(min = 0, max = 1) without NotNull accepts null, empty or one
     * character and rejects two or more; direction1 and direction2 follow the same rule.
     */
    public String getHedgeFlag() {
        return hedgeFlag;
    }

    public void setHedgeFlag(String hedgeFlag) {
        this.hedgeFlag = hedgeFlag;
    }

    public String getCombInstrumentID() {
        return combInstrumentID;
    }

    public void setCombInstrumentID(String combInstrumentID) {
        this.combInstrumentID = combInstrumentID;
    }

    /**
     * Leg 1 and leg 2 carry the same four values with the same limits, so a mapping change on one
     * leg usually needs the same change on the other.
     */
    public String getInstrumentID1() {
        return instrumentID1;
    }

    public void setInstrumentID1(String instrumentID1) {
        this.instrumentID1 = instrumentID1;
    }

    public String getDirection1() {
        return direction1;
    }

    public void setDirection1(String direction1) {
        this.direction1 = direction1;
    }

    /**
     * Precision 22 with scale 8 leaves 14 integer digits, which Digits(integer = 14, fraction = 8)
     * mirrors: 12345678901234.12345678 is the widest accepted value, while a ninth decimal or a
     * fifteenth integer digit fails validation.
     */
    public BigDecimal getPositionPrice1() {
        return positionPrice1;
    }

    public void setPositionPrice1(BigDecimal positionPrice1) {
        this.positionPrice1 = positionPrice1;
    }

    /**
     * Same 14-plus-8 digit limit as the price; leg margin is kept apart from the combined margin.
     */
    public BigDecimal getMargin1() {
        return margin1;
    }

    public void setMargin1(BigDecimal margin1) {
        this.margin1 = margin1;
    }

    public String getInstrumentID2() {
        return instrumentID2;
    }

    public void setInstrumentID2(String instrumentID2) {
        this.instrumentID2 = instrumentID2;
    }

    public String getDirection2() {
        return direction2;
    }

    public void setDirection2(String direction2) {
        this.direction2 = direction2;
    }

    public BigDecimal getPositionPrice2() {
        return positionPrice2;
    }

    public void setPositionPrice2(BigDecimal positionPrice2) {
        this.positionPrice2 = positionPrice2;
    }

    public BigDecimal getMargin2() {
        return margin2;
    }

    public void setMargin2(BigDecimal margin2) {
        this.margin2 = margin2;
    }

    /**
     * Unlike the other amounts, position is a primitive double, so it reads 0.0 rather than null
     * on a fresh object and holds binary floating point rather than exact decimal digits.
     */
    public double getPosition() {
        return position;
    }

    public void setPosition(double position) {
        this.position = position;
    }

    /**
     * Combined margin for the whole combination; this class does not derive it from margin1 and
     * margin2, so whatever the caller sets is stored.
     */
    public BigDecimal getMargin() {
        return margin;
    }

    public void setMargin(BigDecimal margin) {
        this.margin = margin;
    }

    /**
     * Static accessor to the serialization constant; being static, it is not a bean property of
     * instances.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getBrokerID() {
        return this.brokerID;
    }

    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }

    /**
     * Required like accountID: NotNull with NotBlank rejects null, empty and whitespace-only
     * values.
     */
    public String getInnerAccountID() {
        return this.innerAccountID;
    }

    public void setInnerAccountID(String innerAccountID) {
        this.innerAccountID = innerAccountID;
    }
}
