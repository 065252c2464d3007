package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * Holder for one trading-right instrument row. Every field is a String and stays null until its
 * setter runs. The only constructor is the implicit no-argument one.
 */
public class TmpTradingRightRTEInstrument implements Serializable {
    private static final long serialVersionUID = 1L;
    private String brokerID;
    /**
     * A single String rather than a collection, despite the plural name.
     */
    private String instruments;
    private String fatherID;
    private String exchangeID;
    private String productClass;

    /**
     * @return the productClass
     */
    public String getProductClass() {
        return productClass;
    }

    /**
     * @param productClass the productClass to set
     */
    public void setProductClass(String productClass) {
        this.productClass = productClass;
    }

    /**
     * @return the brokerID
     */
    public String getBrokerID() {
        return brokerID;
    }

    /**
     * @param brokerID the brokerID to set
     */
    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }

    /**
     * @return the instruments
     */
    public String getInstruments() {
        return instruments;
    }

    /**
     * @param instruments the instruments to set
     */
    public void setInstruments(String instruments) {
        this.instruments = instruments;
    }

    /**
     * @return the fatherID
     */
    public String getFatherID() {
        return fatherID;
    }

    /**
     * @param fatherID the fatherID to set
     */
    public void setFatherID(String fatherID) {
        this.fatherID = fatherID;
    }

    /**
     * @return the exchangeID
     */
    public String getExchangeID() {
        return exchangeID;
    }

    /**
     * @param exchangeID the exchangeID to set
     */
    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
    }

    /**
     * @return the serialversionuid
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
