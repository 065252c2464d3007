/*
 * Maps one row of t_risk_pl_lastprice, which records which price model applies to a broker,
 * exchange, product and instrument scope, with a second model column beside it. The id is
 * generated by the database on insert. The three name fields are @Transient, so they are never
 * stored or loaded and stay null until a caller sets them. toString prints stored and transient
 * fields together.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.Length;

/**
 * No unique constraint is declared, so the schema allows several rows with the same broker,
 * exchange, product and instrument.
 */
@Entity
@Table(name = "t_risk_pl_lastprice")
public class RiskPLLastPriceParam implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    // 经纪公司ID
    @Column(name = "broker_id", length = 50)
    @Length(min = 0, max = 50)
    private String brokerID;
    // 交易所代码
    @Column(name = "exchange_id", length = 50)
    @Length(min = 0, max = 50)
    private String exchangeID;
    // 产品ID
    @Column(name = "product_id", length = 50)
    @Length(min = 0, max = 50)
    private String productID;
    // 合约ID
    @Column(name = "instrument_id", length = 50)
    @Length(min = 0, max = 50)
    private String instrumentId;
    // 计算价格方式{LAST:取最近的成交价；SCH:定时计算价格：AVGAMT：前5档成交额平均价}
    @Column(name = "price_model", length = 30)
    @Length(min = 0, max = 30)
    private String priceModel;
    // 计算价格方式|参数{LAST:取最近的成交价；SCH:定时计算价格：AVGAMT：前5档成交额平均价}
    @Column(name = "price_model2", length = 30)
    @Length(min = 0, max = 30)
    private String priceModel2;

    /**
     * Not mapped to any column; after a row is loaded this is null until set, and a change to it
     * is never persisted.
     */
    @Transient
    private String brokerName;

    @Transient
    private String exchangeName;

    @Transient
    private String productName;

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

    public String getExchangeID() {
        return exchangeID;
    }

    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    public String getPriceModel() {
        return priceModel;
    }

    public void setPriceModel(String priceModel) {
        this.priceModel = priceModel;
    }

    public String getPriceModel2() {
        return priceModel2;
    }

    public void setPriceModel2(String priceModel2) {
        this.priceModel2 = priceModel2;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Built by plain string concatenation, so unset fields print as null; string fields are
     * wrapped in single quotes and id is not, e.g. RiskPLLastPriceParam{id=5, brokerID='B1', ...}.
     */
    @Override
    public String toString() {
        return "RiskPLLastPriceParam{" +
                "id=" + id +
                ", brokerID='" + brokerID + '\'' +
                ", exchangeID='" + exchangeID + '\'' +
                ", productID='" + productID + '\'' +
                ", instrumentId='" + instrumentId + '\'' +
                ", priceModel='" + priceModel + '\'' +
                ", priceModel2='" + priceModel2 + '\'' +
                ", brokerName='" + brokerName + '\'' +
                ", exchangeName='" + exchangeName + '\'' +
                ", productName='" + productName + '\'' +
                '}';
    }
}
