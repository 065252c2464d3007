/*
 * Maps one row of table t_sync_investorfee to an entity holding fee settings for one client and
 * instrument on one exchange at one broker. Each of opening, closing and closing today has a rate
 * and an amount. A BigDecimal constructor stores its values unchanged, while a Double constructor
 * converts each value and rounds it to the eight decimals of the columns. Both constructors assign
 * through the public setters. The four key strings are required by validation, and the six fee
 * fields may be null.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 客户手续费
 */
@Entity
@Table(name = "t_sync_investorfee")
public class SyncClientFee implements Serializable{
    
    private static final long serialVersionUID = 1L;
    /**
     * id 
     */
    @Id 
    @GeneratedValue(strategy=GenerationType.IDENTITY)  
    @Column(name = "id")
    private Long id;
    /**
     * 期货公司代码    
     */ 
    @Column(name = "brokerid", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min=1, max=10)
    private String brokerageFirmID;
    /**
     * 交易所ID
     */
    @Column(name = "exchangeid", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min=1, max=10)
    private String exchID;
    /**
     * 客户交易编码
     */
    @Column(name = "investorid", nullable = false, length = 20)
    @NotNull
    @NotBlank
    @Length(min=1, max=20)
    private String clientID;
    /**
     * 合约代码
     */
    @Column(name = "instrumentid", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min=1, max=30)
    private String instrumentID;

    /**
     * 开仓手续费
     */
    @Column(name = "openfeerate", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal openFeeRate;
    /**
     * 开仓手续费金额
     */
    @Column(name = "openfeeamt", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal openFeeAmt;
    /**
     * 平仓手续费
     */
    @Column(name = "offsetfeerate", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal offsetFeeRate;
    /**
     * 平仓手续费金额
     */
    @Column(name = "offsetfeeamt", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal offsetFeeAmt;
    /**
     * 平今手续费  
     */
    @Column(name = "otfeerate", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal otFeeRate;
    /**
     * 平今手续费金额
     */
    @Column(name = "otfeeamt", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal otFeeAmt;

    /**
     * Needed so JPA can create instances when loading rows; every field starts null.
     */
    public SyncClientFee() {
    }
    public SyncClientFee(String brokerageFirmID, String exchID, String clientID, String instrumentID, BigDecimal openFeeRate, BigDecimal openFeeAmt,
            BigDecimal offsetFeeRate, BigDecimal offsetFeeAmt, BigDecimal otFeeRate, BigDecimal otFeeAmt) {
        setBrokerageFirmID(brokerageFirmID);
        setExchID(exchID);
        setClientID(clientID);
        setInstrumentID(instrumentID);
        setOpenFeeRate(openFeeRate);
        setOpenFeeAmt(openFeeAmt);
        setOffsetFeeRate(offsetFeeRate);
        setOffsetFeeAmt(offsetFeeAmt);
        setOtFeeRate(otFeeRate);
        setOtFeeAmt(otFeeAmt);
    }
    /**
     * Each Double is unboxed, so a null argument throws NullPointerException, and NaN or an
     * infinite value makes the BigDecimal constructor throw NumberFormatException.
     */
    public SyncClientFee(String brokerageFirmID, String exchID, String clientID, String instrumentID, Double openFeeRate, Double openFeeAmt,
            Double offsetFeeRate, Double offsetFeeAmt, Double otFeeRate, Double otFeeAmt) {
        setBrokerageFirmID(brokerageFirmID);
        setExchID(exchID);
        setClientID(clientID);
        setInstrumentID(instrumentID);
        // new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
        // 0.1000000000000000055511151231257827...; setScale(8, HALF_UP) cuts this to 0.10000000,
        // which fits the column scale.
        setOpenFeeRate(new BigDecimal(openFeeRate).setScale(8, BigDecimal.ROUND_HALF_UP));
        setOpenFeeAmt(new BigDecimal(openFeeAmt).setScale(8, BigDecimal.ROUND_HALF_UP));
        setOffsetFeeRate(new BigDecimal(offsetFeeRate).setScale(8, BigDecimal.ROUND_HALF_UP));
        setOffsetFeeAmt(new BigDecimal(offsetFeeAmt).setScale(8, BigDecimal.ROUND_HALF_UP));
        setOtFeeRate(new BigDecimal(otFeeRate).setScale(8, BigDecimal.ROUND_HALF_UP));
        // Each of the six fees is rounded on its own, so a sum of stored rates can differ from
        // rounding the sum of the inputs.
        setOtFeeAmt(new BigDecimal(otFeeAmt).setScale(8, BigDecimal.ROUND_HALF_UP));
    }
    /**
     * Null until the row is inserted and the database assigns the IDENTITY key.
     */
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
    /**
     * Despite its name, this backs column investorid and must be non-blank, at most 20 characters.
     */
    public String getClientID() {
        return clientID;
    }
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }
    public String getInstrumentID() {
        return instrumentID;
    }
    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }
    /**
     * May be null when built through the no-arg or BigDecimal constructor.
     */
    public BigDecimal getOpenFeeRate() {
        return openFeeRate;
    }
    public void setOpenFeeRate(BigDecimal openFeeRate) {
        this.openFeeRate = openFeeRate;
    }
    public BigDecimal getOpenFeeAmt() {
        return openFeeAmt;
    }
    public void setOpenFeeAmt(BigDecimal openFeeAmt) {
        this.openFeeAmt = openFeeAmt;
    }
    public BigDecimal getOffsetFeeRate() {
        return offsetFeeRate;
    }
    public void setOffsetFeeRate(BigDecimal offsetFeeRate) {
        this.offsetFeeRate = offsetFeeRate;
    }
    public BigDecimal getOffsetFeeAmt() {
        return offsetFeeAmt;
    }
    public void setOffsetFeeAmt(BigDecimal offsetFeeAmt) {
        this.offsetFeeAmt = offsetFeeAmt;
    }
    /**
     * Kept independent of offsetFeeRate; nothing here falls back from one to the other when a
     * value is null.
     */
    public BigDecimal getOtFeeRate() {
        return otFeeRate;
    }
    public void setOtFeeRate(BigDecimal otFeeRate) {
        this.otFeeRate = otFeeRate;
    }
    public BigDecimal getOtFeeAmt() {
        return otFeeAmt;
    }
    /**
     * Stores the value without rescaling, unlike the Double constructor.
     */
    public void setOtFeeAmt(BigDecimal otFeeAmt) {
        this.otFeeAmt = otFeeAmt;
    }
}
