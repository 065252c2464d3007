/*
 * Maps rows of the t_risk_fund_net_value_pre table, one per broker and fund product pair under the
 * declared unique constraint on broker_id plus fund_product_id. Each row records period-end and
 * start-of-day net and unit net values, cash, interest, fees, margin and position values, two
 * alert levels, a net date and time, and maximum and minimum net values. Three @Transient fields
 * travel with the object in memory but are never written or read by the persistence provider.
 * Because of that they are 0.0 on any instance loaded from the table.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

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

@Entity
@Table(name = "t_risk_fund_net_value_pre", uniqueConstraints = {@UniqueConstraint(columnNames = {"broker_id", "fund_product_id"})})
public class RealRiskFundProductNet implements Serializable {
    // Fixed version for Java serialization; the JPA @Transient fields below are still written to
    // the stream, because that annotation only excludes them from persistence, unlike the
    // transient keyword.
    private static final long serialVersionUID = 1L;

    // IDENTITY generation leaves the database to assign the key on insert, so new objects hold 0
    // here until they are persisted and the generated value is set back.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;

    /**
     * 机构号
     */
    @Column(name = "broker_id", nullable = false, length = 100)
    @Length(min = 1, max = 100)
    private String instClientID;

    /**
     * 资金产品ID
     */
    @Column(name = "fund_product_id", nullable = false, length = 100)
    @Length(min = 1, max = 100)
    private String fundProductID;

    /**
     * 资金产品名
     */
    @Column(name = "fund_Product_AbbrName", length = 100)
    @Length(min = 0, max = 100)
    private String fundProductAbbrName;

    /**
     * 期末净值
     */
    @Column(name = "fund_net_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double fundNetValue;

    /**
     * 期末单位净值
     */
    @Column(name = "fund_unit_net_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double fundUnitNetValue;

    /**
     * 日初净值
     */
    @Column(name = "pre_fund_net_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double prefundNetValue;

    /**
     * 日初单位净值
     */
    @Column(name = "pre_fund_unit_net_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double prefundUnitNetValue;

    // Each money field is a double mapped to a column of precision 22 and scale 6. That leaves 22
    // - 6 = 16 integer digits, which matches the @Digits bound of integer = 16 and fraction = 6
    // used throughout.
    @Column(name = "balance", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double balance;
    /**
     * 可用资金
     */
    @Column(name = "avail_money", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double availMoney;

    /**
     * 当日利息
     */
    @Column(name = "final_interest", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double finalInterest;

    @Column(name = "others_fee", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double othersfee;

    // No relationship among the margin and position fields is enforced in code; the entity stores
    // whatever totals the caller supplies.
    @Column(name = "used_margin", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double usedMargin;

    @Column(name = "net_used_margin", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double netusedMargin;

    @Column(name = "long_margin", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double longMargin;

    @Column(name = "short_margin", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double shortMargin;

    @Column(name = "position_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double positionValue;

    @Column(name = "net_position_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double netpositionValue;

    @Column(name = "long_position_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double longpositionValue;

    @Column(name = "short_position_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double shortpositionValue;

    /**
     * 当前净值提醒级别
     */
    @Column(name = "net_value_level", length = 40)
    @Length(min = 0, max = 40)
    private String netValueLevel;

    // A second alert-level string with the same 40-character bound; neither level is set by any
    // constructor, only by its own setter.
    @Column(name = "net_value_level2", length = 40)
    @Length(min = 0, max = 40)
    private String netValueLevel2;

    // Date and time are both stored as strings of at most 8 characters, bounded by @Length as well
    // as the column length; their format is not checked here.
    @Column(name = "net_date", length = 8)
    @Length(min = 0, max = 8)
    private String netDate;

    @Column(name = "net_time", length = 8)
    @Length(min = 0, max = 8)
    private String netTime;

    // maxfundNetValue, minfundNetValue and maxfundUnitNetValue are plain stored fields; no method
    // here compares them with fundNetValue or updates them when it changes.
    @Column(name = "max_fund_net_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double maxfundNetValue;

    @Column(name = "min_fund_net_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double minfundNetValue;

    @Column(name = "max_fund_unitnet_value", precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
    private double maxfundUnitNetValue;

    /**
     * 时间戳
     */
    @Column(name = "timestamp", nullable = true)
    private long timestamp;

    // Not persisted: the quota lives only in memory and only the full constructor or its setter
    // fills it, so it reads 0.0 on loaded rows.
    @Transient
    private double fundProductQuota;

    // Like the quota, not mapped to any column, so a value set here is lost once the entity is
    // stored and read back.
    @Transient
    private double lastMontDayfundUnitNetValue;

    @Transient
    private double lastWeekDayfundUnitNetValue;


    // JPA needs this constructor so the provider can create instances when loading rows; every
    // field starts null or zero and is then filled from the columns.
    public RealRiskFundProductNet() {
        // 无参构造方法
    }

    /**
     * 构造函数
     *
     * @param brokerID
     * @param fundProductID
     */
    public RealRiskFundProductNet(String brokerID, String fundProductID) {
        // Sets only the two unique-key fields; the parameter named brokerID is stored in
        // instClientID, which maps to the broker_id column.
        this.instClientID = brokerID;
        this.fundProductID = fundProductID;
    }

    // Takes 25 values in a fixed order by position. The identity key, netValueLevel,
    // netValueLevel2, netDate, netTime and timestamp are not parameters and keep their defaults.
    // minfundNetValue comes last even though it is declared beside the maximum values. All 22
    // numbers are doubles, so swapped arguments compile without complaint.
    public RealRiskFundProductNet(String brokerID, String fundProductID, String fundProductAbbrName,
                                  double fundNetValue, double fundUnitNetValue, double prefundNetValue, double prefundUnitNetValue,
                                  double balance, double availMoney, double finalInterest, double othersfee, double usedMargin,
                                  double netusedMargin, double longMargin, double shortMargin, double positionValue,
                                  double netpositionValue, double longpositionValue, double shortpositionValue, double maxfundNetValue,
                                  double maxfundUnitNetValue, double fundProductQuota, double lastMontDayfundUnitNetValue, double lastWeekDayfundUnitNetValue, double minfundNetValue) {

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

        // This is the only constructor that sets the three in-memory-only values.
        this.fundProductQuota = fundProductQuota;

        this.lastMontDayfundUnitNetValue = lastMontDayfundUnitNetValue;
        this.lastWeekDayfundUnitNetValue = lastWeekDayfundUnitNetValue;

        this.minfundNetValue = minfundNetValue;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    // Accessors use the instClientID name, while the mapped column is broker_id; queries by
    // property must use instClientID.
    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    public String getFundProductID() {
        return fundProductID;
    }

    public void setFundProductID(String fundProductID) {
        this.fundProductID = fundProductID;
    }

    public String getFundProductAbbrName() {
        return fundProductAbbrName;
    }

    public void setFundProductAbbrName(String fundProductAbbrName) {
        this.fundProductAbbrName = fundProductAbbrName;
    }

    // fundNetValue holds the period-end figure and prefundNetValue the start-of-day one; neither
    // is recomputed from the other here.
    public double getFundNetValue() {
        return fundNetValue;
    }

    public void setFundNetValue(double fundNetValue) {
        this.fundNetValue = fundNetValue;
    }

    public double getFundUnitNetValue() {
        return fundUnitNetValue;
    }

    public void setFundUnitNetValue(double fundUnitNetValue) {
        this.fundUnitNetValue = fundUnitNetValue;
    }

    public double getPrefundNetValue() {
        return prefundNetValue;
    }

    public void setPrefundNetValue(double prefundNetValue) {
        this.prefundNetValue = prefundNetValue;
    }

    public double getPrefundUnitNetValue() {
        return prefundUnitNetValue;
    }

    public void setPrefundUnitNetValue(double prefundUnitNetValue) {
        this.prefundUnitNetValue = prefundUnitNetValue;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getAvailMoney() {
        return availMoney;
    }

    public void setAvailMoney(double availMoney) {
        this.availMoney = availMoney;
    }

    public double getFinalInterest() {
        return finalInterest;
    }

    public void setFinalInterest(double finalInterest) {
        this.finalInterest = finalInterest;
    }

    public double getOthersfee() {
        return othersfee;
    }

    public void setOthersfee(double othersfee) {
        this.othersfee = othersfee;
    }

    public double getUsedMargin() {
        return usedMargin;
    }

    public void setUsedMargin(double usedMargin) {
        this.usedMargin = usedMargin;
    }

    public double getNetusedMargin() {
        return netusedMargin;
    }

    public void setNetusedMargin(double netusedMargin) {
        this.netusedMargin = netusedMargin;
    }

    public double getLongMargin() {
        return longMargin;
    }

    public void setLongMargin(double longMargin) {
        this.longMargin = longMargin;
    }

    public double getShortMargin() {
        return shortMargin;
    }

    public void setShortMargin(double shortMargin) {
        this.shortMargin = shortMargin;
    }

    public double getPositionValue() {
        return positionValue;
    }

    public void setPositionValue(double positionValue) {
        this.positionValue = positionValue;
    }

    public double getNetpositionValue() {
        return netpositionValue;
    }

    public void setNetpositionValue(double netpositionValue) {
        this.netpositionValue = netpositionValue;
    }

    public double getLongpositionValue() {
        return longpositionValue;
    }

    public void setLongpositionValue(double longpositionValue) {
        this.longpositionValue = longpositionValue;
    }

    public double getShortpositionValue() {
        return shortpositionValue;
    }

    public void setShortpositionValue(double shortpositionValue) {
        this.shortpositionValue = shortpositionValue;
    }

    public String getNetDate() {
        return netDate;
    }

    public void setNetDate(String netDate) {
        this.netDate = netDate;
    }

    public String getNetTime() {
        return netTime;
    }

    public void setNetTime(String netTime) {
        this.netTime = netTime;
    }

    public String getNetValueLevel() {
        return netValueLevel;
    }

    public void setNetValueLevel(String netValueLevel) {
        this.netValueLevel = netValueLevel;
    }

    public double getMaxfundNetValue() {
        return maxfundNetValue;
    }

    public void setMaxfundNetValue(double maxfundNetValue) {
        this.maxfundNetValue = maxfundNetValue;
    }

    public double getMaxfundUnitNetValue() {
        return maxfundUnitNetValue;
    }

    // Unit net value has only a maximum field; a minimum is kept only for the total net value.
    public double getMinfundNetValue() {
        return minfundNetValue;
    }

    public void setMinfundNetValue(double minfundNetValue) {
        this.minfundNetValue = minfundNetValue;
    }

    public void setMaxfundUnitNetValue(double maxfundUnitNetValue) {
        this.maxfundUnitNetValue = maxfundUnitNetValue;
    }

    public String getNetValueLevel2() {
        return netValueLevel2;
    }

    public void setNetValueLevel2(String netValueLevel2) {
        this.netValueLevel2 = netValueLevel2;
    }


    // Stored in the timestamp column; no constructor sets it, so callers must set it explicitly or
    // it is saved as 0.
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public double getFundProductQuota() {
        return fundProductQuota;
    }

    public void setFundProductQuota(double fundProductQuota) {
        this.fundProductQuota = fundProductQuota;
    }

    // Values set here are not persisted; read them only on instances that this process filled.
    public double getLastMontDayfundUnitNetValue() {
        return lastMontDayfundUnitNetValue;
    }

    public void setLastMontDayfundUnitNetValue(double lastMontDayfundUnitNetValue) {
        this.lastMontDayfundUnitNetValue = lastMontDayfundUnitNetValue;
    }

    public double getLastWeekDayfundUnitNetValue() {
        return lastWeekDayfundUnitNetValue;
    }

    public void setLastWeekDayfundUnitNetValue(double lastWeekDayfundUnitNetValue) {
        this.lastWeekDayfundUnitNetValue = lastWeekDayfundUnitNetValue;
    }
}
