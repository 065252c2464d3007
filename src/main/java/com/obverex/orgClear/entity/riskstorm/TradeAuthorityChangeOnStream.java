/*
 * Maps one row of t_trade_authority_change_stream: a record of a trading-permission change for one
 * trader, broker, exchange and contract. Each row holds the four open/close permission flags, the
 * operator and trading timestamps as strings, and a product class. The database assigns the id on
 * insert, and the Bean Validation annotations set length and digit limits when a validator runs.
 * brokerName and instrumentName are display values that JPA never stores or loads, so they are
 * null on a loaded row until a caller fills them.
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
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * @Description 客户交易权限变更
 */
@Entity
@Table(name = "t_trade_authority_change_stream")
public class TradeAuthorityChangeOnStream implements Serializable {

    /**
     * Kept fixed at 1 so serialized instances stay readable across builds as long as this value is
     * not changed.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IDENTITY generation leaves the id null on new objects; the database fills it on insert and
     * JPA copies it back after the row is written.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * 交易商代码
     */
    @Column(name = "brokerid", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    private String brokerID;

    /**
     * 交易所代码
     */
    @Column(name = "exchangeid", nullable = true, length = 10)
    @Length(min = 0, max = 10)
    private String exchID;

    /**
     * 交易员/二级代理商账号
     */
    @Column(name = "investorid", nullable = true, length = 20)
    @Length(min = 1, max = 20)
    private String traderID;

    /**
     * 合约代码
     */
    @Column(name = "instrumentid", nullable = true, length = 30)
    @Length(min = 0, max = 30)
    private String instrumentID;

    /**
     * 买开仓权限
     */
    @Column(name = "buyopen",precision = 1)
    @Digits(integer=1,fraction=0)
    private BigDecimal buyOpen;

    /**
     * 买平仓权限
     */
    @Column(name = "buyclose",precision = 1)
    @Digits(integer=1,fraction=0)
    private BigDecimal buyClose;

    /**
     * 卖开仓权限
     */
    @Column(name = "sellopen",precision = 1)
    @Digits(integer=1,fraction=0)
    private BigDecimal sellOpen;

    /**
     * 卖平仓权限
     */
    @Column(name = "sellclose",precision = 1)
    @Digits(integer=1,fraction=0)
    private BigDecimal sellClose;

    /**
     * 操作员账号
     */
    @Column(name = "operator_id", length = 20)
    @Length(min = 0, max = 20)
    private String operatorID;

    /**
     * 操作日期	yyyyMMdd
     */
    @Column(name = "operate_date", length = 8)
    @Length(min = 0, max = 8)
    private String operateDate;

    /**
     * 操作时间 HHmmss
     */
    @Column(name = "operate_time", length = 8)
    @Length(min = 0, max = 8)
    private String operateTime;

    /**
     * 交易日	yyyyMMdd
     */
    @Column(name = "trading_date", length = 8)
    @Length(min = 0, max = 8)
    private String tradingDate;

    /**
     * 交易时间 HHmmss
     */
    @Column(name = "trading_time", length = 8)
    @Length(min = 0, max = 8)
    private String tradingTime;

    /**
     * 操作类型
     */
    @Column(name = "operate_type", length = 30)
    @Length(min = 0, max = 1)
    private String operateType;

    /**
     * 产品类别
     */
    @Column(name = "productclass",precision = 1)
    @Digits(integer=1,fraction=0)
    private BigDecimal productClass;

    /**
     * 交易商名称
     */
    @Transient
    private String brokerName;

    /**
     * 合约名称
     */
    @Transient
    private String instrumentName;

    /**
     * JPA needs this no-argument constructor to create instances when it loads rows.
     */
    public TradeAuthorityChangeOnStream() {
    }

    /**
     * Fills every stored column except id, in the order listed; the two transient name fields stay
     * null. Many neighbouring parameters share a type (four BigDecimal flags, several date and
     * time Strings), so swapped arguments still compile and land in the wrong column.
     */
    public TradeAuthorityChangeOnStream(String brokerID, String exchID, String traderID, String instrumentID,
                                        BigDecimal buyOpen, BigDecimal buyClose, BigDecimal sellOpen,
                                        BigDecimal sellClose, String operatorID, String operateDate,
                                        String operateTime, String tradingDate, String tradingTime,
                                        String operateType, BigDecimal productClass) {
        this.brokerID = brokerID;
        this.exchID = exchID;
        this.traderID = traderID;
        this.instrumentID = instrumentID;
        this.buyOpen = buyOpen;
        this.buyClose = buyClose;
        this.sellOpen = sellOpen;
        this.sellClose = sellClose;
        this.operatorID = operatorID;
        this.operateDate = operateDate;
        this.operateTime = operateTime;
        this.tradingDate = tradingDate;
        this.tradingTime = tradingTime;
        this.operateType = operateType;
        this.productClass = productClass;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBrokerID() {
        return brokerID;
    }

    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getTraderID() {
        return traderID;
    }

    public void setTraderID(String traderID) {
        this.traderID = traderID;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public BigDecimal getBuyOpen() {
        return buyOpen;
    }

    public void setBuyOpen(BigDecimal buyOpen) {
        this.buyOpen = buyOpen;
    }

    public BigDecimal getBuyClose() {
        return buyClose;
    }

    public void setBuyClose(BigDecimal buyClose) {
        this.buyClose = buyClose;
    }

    public BigDecimal getSellOpen() {
        return sellOpen;
    }

    public void setSellOpen(BigDecimal sellOpen) {
        this.sellOpen = sellOpen;
    }

    public BigDecimal getSellClose() {
        return sellClose;
    }

    public void setSellClose(BigDecimal sellClose) {
        this.sellClose = sellClose;
    }

    public String getOperatorID() {
        return operatorID;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    /**
     * The date and time fields are plain strings; only their length (at most 8) is checked, so a
     * value in any other format is stored as given.
     */
    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getTradingDate() {
        return tradingDate;
    }

    public void setTradingDate(String tradingDate) {
        this.tradingDate = tradingDate;
    }

    public String getTradingTime() {
        return tradingTime;
    }

    public void setTradingTime(String tradingTime) {
        this.tradingTime = tradingTime;
    }

    /**
     * Validation accepts at most one character here.
     */
    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    /**
     * Same one-digit integer rule as the permission flags.
     */
    public BigDecimal getProductClass() {
        return productClass;
    }

    public void setProductClass(BigDecimal productClass) {
        this.productClass = productClass;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }
}
