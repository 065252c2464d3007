/*
 * Carries seven values of one record as a mutable serializable bean, with a getter and a setter
 * per field and no further logic.
 */
package com.obverex.orgClear.model.response;

import java.io.Serializable;

/**
 * An instrument excluded from single-edge margin, filled by property copy from the entity.
 */
public class NotSingleEdgeInstrumentResponse implements Serializable {
    /**
     * Fixed so serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so a missing identifier reads as null, not zero.
     */
    private Long id;
    /**
     * Exchange, product and instrument identifiers are independent strings; nothing here checks
     * that the instrument belongs to the product or to the exchange.
     */
    private String exchID;
    private String productID;
    private String instrumentID;
    /**
     * Operator, date and time are plain strings with no format check.
     */
    private String operatorID;
    private String operateDate;
    private String operateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public String getOperatorID() {
        return operatorID;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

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
}
