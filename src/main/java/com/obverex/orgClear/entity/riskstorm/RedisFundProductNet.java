/*
 * Maps one row of the t_risk_fund_net_value table, where the pair broker_id and fund_product_id is
 * unique, so at most one row exists per broker and fund product. Persisted amounts are BigDecimal
 * columns with precision 22 and scale 6, and each carries @Digits(integer = 16, fraction = 6), so
 * 16 whole digits plus 6 fractional digits add up to exactly the 22 the column holds. Fields
 * marked @Transient live only in memory and come back null after a load from the database. The
 * three argument-taking constructors each fill a different subset of fields, and every other field
 * keeps its default until a setter is called.
 */
package com.obverex.orgClear.entity.riskstorm;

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

import org.hibernate.validator.constraints.Length;

/**
 * 
 * @Description : 私募产品净值表.
 */
@Entity
@Table(name = "t_risk_fund_net_value", uniqueConstraints = { @UniqueConstraint(columnNames = { "broker_id", "fund_product_id" }) })
public class RedisFundProductNet implements Serializable {

    // Fixed serialization version; Java serialization compares it when reading, so changing it
    // makes previously serialized instances of this class fail to deserialize.
    private static final long serialVersionUID = 1L;
    // Primary key assigned by the database's identity column on insert; it stays null on a new
    // instance until the insert has run.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    /** 券商ID */
    @Column(name = "broker_id", nullable = false, length = 100)
    @Length(min = 1, max = 100)
    private String instClientID;
    /** 私募产品代码 */
    @Column(name = "fund_product_id", nullable = false, length = 100)
    @Length(min = 1, max = 100)
    private String fundProductID;
    /** 私募产品简称 */
    @Column(name = "fund_Product_AbbrName", length = 100)
    @Length(min = 0, max = 100)
    private String fundProductAbbrName;
    /** 基金资金净值 */
    @Column(name = "fund_net_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal fundNetValue;
    /** 基金单位净值 */
    @Column(name = "fund_unit_net_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal fundUnitNetValue;
    /** 基金资金净值(前一日) */
    @Column(name = "pre_fund_net_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal prefundNetValue;
    /** 基金单位净值(前一日) */
    @Column(name = "pre_fund_unit_net_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal prefundUnitNetValue;
    /** 期货结算准备金(账户余额) */
    @Column(name = "balance", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal balance;
    /** 可用资金(可取资金) */
    @Column(name = "avail_money", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal availMoney;
    /** 平仓盈亏或平仓亏损 */
    @Column(name = "final_interest", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal finalInterest;
    /** 其它费用 */
    @Column(name = "others_fee", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal othersfee;
    /** 期货占用保证金(期货持仓保证金0) */
    @Column(name = "used_margin", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal usedMargin;
    /** 期货轧差保证金 */
    @Column(name = "net_used_margin", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal netusedMargin;
    /** 期货占用多头保证金 */
    @Column(name = "long_margin", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal longMargin;
    /** 期货占用空头保证金 */
    @Column(name = "short_margin", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal shortMargin;
    /** 市值 */
    @Column(name = "position_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal positionValue;
    /** 轧差市值 */
    @Column(name = "net_position_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal netpositionValue;
    /** 多头市值 */
    @Column(name = "long_position_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal longpositionValue;
    /** 空头市值 */
    @Column(name = "short_position_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal shortpositionValue;
    /** 资产级别20-投顾50-账户100-策略500-产品1000-基金经理2000-投顾经理2500-私募团体 */
    @Column(name = "net_value_level", length = 40)
    @Length(min = 0, max = 40)
    private String netValueLevel;
    /** 资产级别20-投顾50-账户100-策略500-产品1000-基金经理2000-投顾经理2500-私募团体 */
    @Column(name = "net_value_level2", length = 40)
    @Length(min = 0, max = 40)
    private String netValueLevel2;
    /** 日期 */
    @Column(name = "net_date", length = 8)
    @Length(min = 0, max = 8)
    private String netDate;
    /** 最新时间 */
    @Column(name = "net_time", length = 8)
    @Length(min = 0, max = 8)
    private String netTime;
    /** 净值最高值 */
    @Column(name = "max_fund_net_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal maxfundNetValue;
    /** 净值最小值 */
    @Column(name = "min_fund_net_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal minfundNetValue;
    /** 单位净值最大值 */
    @Column(name = "max_fund_unitnet_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal maxfundUnitNetValue;
    /** 最大止损 */
    @Column(name = "max_ret_ratio", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private BigDecimal maxRetRatio;

    // Written with every save even when never set, since a primitive long cannot be null; an
    // instance on which setTimestamp was never called writes 0.
    @Column(name = "timestamp", nullable = true)
    private long timestamp;
    // 投资者名称
    @Transient
    private String instClientName;

    // 日期
    @Transient
    private String settleDate;

    // Like the other @Transient fields below, this is excluded from the table mapping; its only
    // writer is the eight-argument constructor.
    @Transient
    private String shortProductName;

    /**单位份额净值*/
    @Transient
    private BigDecimal unitNetValue;

    /**份额*/
    @Transient
    private BigDecimal fundProductQuota;

    // Only the eight-argument constructor writes this and operateDate below; neither is stored in
    // the table.
    @Transient
    private String operateTime;

    @Transient
    private String operateDate;

    // Not stored in the table; it is set through the 25-argument constructor or its setter, so a
    // freshly loaded entity holds null here until the caller supplies it.
    @Transient
    private BigDecimal lastMontDayfundUnitNetValue;
    
    @Transient
    private BigDecimal lastWeekDayfundUnitNetValue;
    
    // No-argument constructor that JPA uses to instantiate entities when loading rows; every field
    // starts null, or 0 for timestamp.
    public RedisFundProductNet() {
        super();
    }

    // Fills only the two columns of the unique key; brokerID is stored in instClientID, which maps
    // to broker_id, and every other field stays null.
    public RedisFundProductNet(String brokerID, String fundProductID) {
        this.instClientID = brokerID;
        this.fundProductID = fundProductID;

    }

    // Parameters do not follow the field declaration order: after maxfundNetValue and
    // maxfundUnitNetValue come the transient lastMontDayfundUnitNetValue and
    // lastWeekDayfundUnitNetValue, then minfundNetValue and maxRetRatio. Because all of these are
    // BigDecimal, a swapped argument still compiles and silently lands in the wrong field. id,
    // timestamp, netValueLevel, netValueLevel2, netDate and netTime are not set here and stay null
    // or 0.
    public RedisFundProductNet(String brokerID, String fundProductID, String fundProductAbbrName, BigDecimal fundNetValue,
            BigDecimal fundUnitNetValue, BigDecimal prefundNetValue, BigDecimal prefundUnitNetValue, BigDecimal balance,
            BigDecimal availMoney, BigDecimal finalInterest, BigDecimal othersfee, BigDecimal usedMargin, BigDecimal netusedMargin,
            BigDecimal longMargin, BigDecimal shortMargin, BigDecimal positionValue, BigDecimal netpositionValue,
            BigDecimal longpositionValue, BigDecimal shortpositionValue, BigDecimal maxfundNetValue, BigDecimal maxfundUnitNetValue,
            BigDecimal lastMontDayfundUnitNetValue, BigDecimal lastWeekDayfundUnitNetValue, BigDecimal minfundNetValue, BigDecimal maxRetRatio) {
        this.instClientID = brokerID;
        this.fundProductID = fundProductID;
        this.fundProductAbbrName = fundProductAbbrName;
        this.fundNetValue = fundNetValue;
        this.fundUnitNetValue = fundUnitNetValue;
        this.prefundNetValue = prefundNetValue;
        this.prefundUnitNetValue = prefundUnitNetValue;
        this.balance = balance;
        this.availMoney = availMoney;
        this.finalInterest = finalInterest;
        this.othersfee = othersfee;
        this.usedMargin = usedMargin;
        this.netusedMargin = netusedMargin;
        this.longMargin = longMargin;
        this.shortMargin = shortMargin;
        this.positionValue = positionValue;
        this.netpositionValue = netpositionValue;
        this.longpositionValue = longpositionValue;
        this.shortpositionValue = shortpositionValue;
        this.maxfundNetValue = maxfundNetValue;
        this.maxfundUnitNetValue = maxfundUnitNetValue;
        this.lastMontDayfundUnitNetValue = lastMontDayfundUnitNetValue;
        this.lastWeekDayfundUnitNetValue = lastWeekDayfundUnitNetValue;
        this.minfundNetValue = minfundNetValue;
        this.maxRetRatio = maxRetRatio;
    }

    // Fills the transient fields settleDate, instClientName, shortProductName, unitNetValue,
    // fundProductQuota, operateDate and operateTime, plus the persisted fundNetValue. broker_id
    // and fund_product_id stay null even though both columns are declared nullable = false, so an
    // object built only this way needs both set before it can be saved.
    public RedisFundProductNet(String settleDate, String instClientName, String shortProductName, BigDecimal fundNetValue,
            BigDecimal unitNetValue, BigDecimal fundProductQuota, String operateDate, String operateTime) {
        this.settleDate = settleDate;
        this.instClientName = instClientName;
        this.shortProductName = shortProductName;
        this.fundNetValue = fundNetValue;
        this.unitNetValue = unitNetValue;
        this.fundProductQuota = fundProductQuota;
        this.operateDate = operateDate;
        this.operateTime = operateTime;
    }

    /**
     * @return id
     */
    public Long getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(Long id) {
        // Normally left to the identity column; a value set here becomes the primary key JPA uses
        // to match this object to an existing row.
        this.id = id;
    }

    /**
     * @return instClientID
     */
    public String getInstClientID() {
        return instClientID;
    }

    /**
     * @param instClientID the instClientID to set
     */
    public void setInstClientID(String instClientID) {
        // Writes broker_id, half of the unique key; changing it so that the broker and product
        // pair equals another row's makes the save fail on the unique constraint.
        this.instClientID = instClientID;
    }

    /**
     * @return fundProductID
     */
    public String getFundProductID() {
        return fundProductID;
    }

    /**
     * @param fundProductID the fundProductID to set
     */
    public void setFundProductID(String fundProductID) {
        // The other half of the unique key together with broker_id, so the same constraint
        // applies; @Length limits it to 1 to 100 characters when validated, and the column is
        // declared non-null.
        this.fundProductID = fundProductID;
    }

    /**
     * @return fundProductAbbrName
     */
    public String getFundProductAbbrName() {
        return fundProductAbbrName;
    }

    /**
     * @param fundProductAbbrName the fundProductAbbrName to set
     */
    public void setFundProductAbbrName(String fundProductAbbrName) {
        // Unlike the two key columns, this one is nullable and may be empty; @Length only caps it
        // at 100 characters.
        this.fundProductAbbrName = fundProductAbbrName;
    }

    /**
     * @return fundNetValue
     */
    public BigDecimal getFundNetValue() {
        return fundNetValue;
    }

    /**
     * @param fundNetValue the fundNetValue to set
     */
    public void setFundNetValue(BigDecimal fundNetValue) {
        // Values are checked against @Digits when validated. For example, 12345.123456 passes,
        // while 12345.1234567 has seven fraction digits and is rejected, as is any value with more
        // than 16 digits before the point. The same limits apply to every BigDecimal column setter
        // in this class.
        this.fundNetValue = fundNetValue;
    }

    /**
     * @return fundUnitNetValue
     */
    public BigDecimal getFundUnitNetValue() {
        return fundUnitNetValue;
    }

    /**
     * @param fundUnitNetValue the fundUnitNetValue to set
     */
    public void setFundUnitNetValue(BigDecimal fundUnitNetValue) {
        this.fundUnitNetValue = fundUnitNetValue;
    }

    /**
     * @return prefundNetValue
     */
    public BigDecimal getPrefundNetValue() {
        return prefundNetValue;
    }

    /**
     * @param prefundNetValue the prefundNetValue to set
     */
    public void setPrefundNetValue(BigDecimal prefundNetValue) {
        // Nothing in this class derives the previous-day value from fundNetValue, so the two
        // change only through their own setters or the 25-argument constructor.
        this.prefundNetValue = prefundNetValue;
    }

    /**
     * @return prefundUnitNetValue
     */
    public BigDecimal getPrefundUnitNetValue() {
        return prefundUnitNetValue;
    }

    /**
     * @param prefundUnitNetValue the prefundUnitNetValue to set
     */
    public void setPrefundUnitNetValue(BigDecimal prefundUnitNetValue) {
        this.prefundUnitNetValue = prefundUnitNetValue;
    }

    /**
     * @return balance
     */
    public BigDecimal getBalance() {
        return balance;
    }

    /**
     * @param balance the balance to set
     */
    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    /**
     * @return availMoney
     */
    public BigDecimal getAvailMoney() {
        return availMoney;
    }

    /**
     * @param availMoney the availMoney to set
     */
    public void setAvailMoney(BigDecimal availMoney) {
        this.availMoney = availMoney;
    }

    /**
     * @return finalInterest
     */
    public BigDecimal getFinalInterest() {
        return finalInterest;
    }

    /**
     * @param finalInterest the finalInterest to set
     */
    public void setFinalInterest(BigDecimal finalInterest) {
        this.finalInterest = finalInterest;
    }

    /**
     * @return othersfee
     */
    public BigDecimal getOthersfee() {
        return othersfee;
    }

    /**
     * @param othersfee the othersfee to set
     */
    public void setOthersfee(BigDecimal othersfee) {
        this.othersfee = othersfee;
    }

    /**
     * @return usedMargin
     */
    public BigDecimal getUsedMargin() {
        return usedMargin;
    }

    /**
     * @param usedMargin the usedMargin to set
     */
    public void setUsedMargin(BigDecimal usedMargin) {
        this.usedMargin = usedMargin;
    }

    /**
     * @return netusedMargin
     */
    public BigDecimal getNetusedMargin() {
        return netusedMargin;
    }

    /**
     * @param netusedMargin the netusedMargin to set
     */
    public void setNetusedMargin(BigDecimal netusedMargin) {
        this.netusedMargin = netusedMargin;
    }

    /**
     * @return longMargin
     */
    public BigDecimal getLongMargin() {
        return longMargin;
    }

    /**
     * @param longMargin the longMargin to set
     */
    public void setLongMargin(BigDecimal longMargin) {
        this.longMargin = longMargin;
    }

    /**
     * @return shortMargin
     */
    public BigDecimal getShortMargin() {
        return shortMargin;
    }

    /**
     * @param shortMargin the shortMargin to set
     */
    public void setShortMargin(BigDecimal shortMargin) {
        this.shortMargin = shortMargin;
    }

    /**
     * @return positionValue
     */
    public BigDecimal getPositionValue() {
        return positionValue;
    }

    /**
     * @param positionValue the positionValue to set
     */
    public void setPositionValue(BigDecimal positionValue) {
        this.positionValue = positionValue;
    }

    /**
     * @return netpositionValue
     */
    public BigDecimal getNetpositionValue() {
        return netpositionValue;
    }

    /**
     * @param netpositionValue the netpositionValue to set
     */
    public void setNetpositionValue(BigDecimal netpositionValue) {
        this.netpositionValue = netpositionValue;
    }

    /**
     * @return longpositionValue
     */
    public BigDecimal getLongpositionValue() {
        return longpositionValue;
    }

    /**
     * @param longpositionValue the longpositionValue to set
     */
    public void setLongpositionValue(BigDecimal longpositionValue) {
        this.longpositionValue = longpositionValue;
    }

    /**
     * @return shortpositionValue
     */
    public BigDecimal getShortpositionValue() {
        return shortpositionValue;
    }

    /**
     * @param shortpositionValue the shortpositionValue to set
     */
    public void setShortpositionValue(BigDecimal shortpositionValue) {
        this.shortpositionValue = shortpositionValue;
    }

    /**
     * @return netDate
     */
    public String getNetDate() {
        return netDate;
    }

    /**
     * @param netDate the netDate to set
     */
    public void setNetDate(String netDate) {
        // The net_date column holds at most 8 characters; only that length is checked, not the
        // content.
        this.netDate = netDate;
    }

    /**
     * @return netTime
     */
    public String getNetTime() {
        return netTime;
    }

    /**
     * @param netTime the netTime to set
     */
    public void setNetTime(String netTime) {
        // Same 8-character limit as netDate, and likewise only the length is checked.
        this.netTime = netTime;
    }

    /**
     * @return netValueLevel
     */
    public String getNetValueLevel() {
        return netValueLevel;
    }

    /**
     * @param netValueLevel the netValueLevel to set
     */
    public void setNetValueLevel(String netValueLevel) {
        // Free string of up to 40 characters; it is not checked against the level codes listed in
        // the field comment.
        this.netValueLevel = netValueLevel;
    }

    /**
     * @return maxfundNetValue
     */
    public BigDecimal getMaxfundNetValue() {
        return maxfundNetValue;
    }

    /**
     * @param maxfundNetValue the maxfundNetValue to set
     */
    public void setMaxfundNetValue(BigDecimal maxfundNetValue) {
        // The max and min net values have independent setters; nothing here keeps the maximum at
        // or above the minimum or updates either when fundNetValue changes.
        this.maxfundNetValue = maxfundNetValue;
    }

    /**
     * @return minfundNetValue
     */
    public BigDecimal getMinfundNetValue() {
        return minfundNetValue;
    }

    /**
     * @param minfundNetValue the minfundNetValue to set
     */
    public void setMinfundNetValue(BigDecimal minfundNetValue) {
        this.minfundNetValue = minfundNetValue;
    }

    /**
     * @return maxfundUnitNetValue
     */
    public BigDecimal getMaxfundUnitNetValue() {
        return maxfundUnitNetValue;
    }

    /**
     * @param maxfundUnitNetValue the maxfundUnitNetValue to set
     */
    public void setMaxfundUnitNetValue(BigDecimal maxfundUnitNetValue) {
        this.maxfundUnitNetValue = maxfundUnitNetValue;
    }

    /**
     * @return netValueLevel2
     */
    public String getNetValueLevel2() {
        return netValueLevel2;
    }

    /**
     * @param netValueLevel2 the netValueLevel2 to set
     */
    public void setNetValueLevel2(String netValueLevel2) {
        // Separate column with the same 40-character limit; setting one level leaves the other
        // unchanged.
        this.netValueLevel2 = netValueLevel2;
    }

    /**
     * @return timestamp
     */
    public long getTimestamp() {
        // Returns 0 when no timestamp was set, because the field is a primitive long.
        return timestamp;
    }

    /**
     * @param timestamp the timestamp to set
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    // Transient, so this returns null after a load from the database unless the caller or the
    // 25-argument constructor supplied it.
    public BigDecimal getLastMontDayfundUnitNetValue() {
        return lastMontDayfundUnitNetValue;
    }

    public void setLastMontDayfundUnitNetValue(BigDecimal lastMontDayfundUnitNetValue) {
        this.lastMontDayfundUnitNetValue = lastMontDayfundUnitNetValue;
    }

    // Held only in memory like the month value; nothing in this class computes it from the stored
    // net values.
    public BigDecimal getLastWeekDayfundUnitNetValue() {
        return lastWeekDayfundUnitNetValue;
    }

    public void setLastWeekDayfundUnitNetValue(BigDecimal lastWeekDayfundUnitNetValue) {
        this.lastWeekDayfundUnitNetValue = lastWeekDayfundUnitNetValue;
    }

    public BigDecimal getMaxRetRatio() {
        return maxRetRatio;
    }

    // Persisted to max_ret_ratio with the same 16 and 6 digit limits; the class stores the value
    // as given and computes no ratio itself.
    public void setMaxRetRatio(BigDecimal maxRetRatio) {
        this.maxRetRatio = maxRetRatio;
    }

}
