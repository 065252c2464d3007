/*
 * Carries one instrument record's id, exchange, product and instrument codes as serializable
 * properties whose setters store values without validation.
 */
package com.obverex.orgClear.model.request;

import java.io.Serializable;

/**
 * 非单方向合约
 */
public class NotSingleEdgeInstrumentRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The id is boxed, so null marks an unset id, and the three code fields stay null until their
     * setters run.
     */
    private Long id;// ID
    private String exchID;// 交易所
    private String productID;// 品种代码
    private String instrumentID;// 合约代码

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
}
