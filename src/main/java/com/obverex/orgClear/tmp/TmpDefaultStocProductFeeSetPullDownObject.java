/*
 * Holds one fee configuration row for a broker: three charges, each with a buy value, a sell value
 * and a minimum, plus exchange, market and stock-type ids with their names. No constructor is
 * declared, so every field starts null and is filled through the setters. The same class is the
 * element type of all three lists in TmpDefaultStockProductFeeSetPullDownDatas, so one object
 * shape serves the exchange, market and stock-type entries. Nothing here computes a fee; the
 * BigDecimal values are stored as given.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

public class TmpDefaultStocProductFeeSetPullDownObject implements Serializable{

    private static final long serialVersionUID = 1L;
    /**
     * A boxed Long, so null marks a row without an id, as distinct from zero.
     */
    private Long id;                             //主键Id
    private String brokerID;                     //应用单元
    /**
     * The fee accessors use a lowercase letter after get and set (getbFee, setsFee and so on).
     * Under JavaBeans naming these yield the property names bFee and sFee. Renaming one to getBFee
     * would change its derived property name to BFee.
     */
    private BigDecimal bFee;                     //买入经纪费用率
    private BigDecimal sFee;                     //卖出经纪费用率
    private BigDecimal minFee;                   //最小经纪费用
    private BigDecimal bTax;                     //买入印花税
    private BigDecimal sTax;                     //卖出印花税
    private BigDecimal minTax;                   //最小印花税
    private BigDecimal bTransferFee;             //买入过户费率
    private BigDecimal sTransferFee;             //卖出过户费率
    private BigDecimal minTransferFee;           //最小过户费
    private String exchID;                       //交易所
    private String exchName;                     //交易所名称
    private String marketID;                     //市场
    private String marketName;                   //市场名称
    private String stockTypeID;                  //股票类型
    private String stockTypeName;                //股票类型名称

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

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getExchName() {
        return exchName;
    }

    public void setExchName(String exchName) {
        this.exchName = exchName;
    }

    public String getMarketID() {
        return marketID;
    }

    public void setMarketID(String marketID) {
        this.marketID = marketID;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getStockTypeID() {
        return stockTypeID;
    }

    public void setStockTypeID(String stockTypeID) {
        this.stockTypeID = stockTypeID;
    }

    public String getStockTypeName() {
        return stockTypeName;
    }

    public void setStockTypeName(String stockTypeName) {
        this.stockTypeName = stockTypeName;
    }

    /**
     * This method is static, so bean introspection, which reads only instance getters, does not
     * report it as a property. It only exposes the serialization id.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
