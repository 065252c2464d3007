/*
 * Plain serializable holder of one instrument's catalogue data: its code and name, its exchange's
 * id and name, a domestic flag, and its product id and type. It is not a JPA entity, so it maps to
 * no table and carries no length limits or validation.
 */
package com.obverex.exanterisk.vo;

import java.io.Serializable;

/**
 * Catalogue entry of an instrument of the current trading instrument group.
 */
public class MarketDataCatalog implements Serializable {
    private static final long serialVersionUID = 1L;

    private String instrumentID;
    private String instrumentName;
    private String exchangeId;
    private String exchangeName;
    /**
     * The domestic flag is a String rather than a boolean, so an unset value stays null instead of
     * reading as false. Nothing here restricts which values it holds.
     */
    private String isDomestic;
    private String productID;
    /**
     * The product type is free text like every field here. The class only carries values and does
     * not check them.
     */
    private String productType;

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public String getIsDomestic() {
        return isDomestic;
    }

    public void setIsDomestic(String isDomestic) {
        this.isDomestic = isDomestic;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
