/*
 * Describes one instrument through its name, product, exchange id and exchange name, a domestic
 * flag and a product type, all held as Strings. The six-argument constructor leaves productType
 * null, the seven-argument one sets it too, and the no-argument one leaves every field null for
 * setter-based filling.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

public class TmpCurrInstrument implements Serializable {

    private static final long serialVersionUID = 1L;

    private String instrumentID;    //合约代码
    private String instrumentName;  //合约名称
    private String productID;       //品种
    private String exchID;          //交易所
    private String exchName;        //交易所名称
    /**
     * This is a String rather than a boolean, so whatever value the caller passes is kept as is
     * without validation.
     */
    private String isDomestic;      //是否境内
    private String productType;      //产品类型

    public TmpCurrInstrument() {
        super();
    }

    /**
     * Leaves productType null, so use the seven-argument form when the product type is known.
     */
    public TmpCurrInstrument(String instrumentID, String instrumentName, String productID,
                             String exchID, String exchName, String isDomestic) {
        this.instrumentID = instrumentID;
        this.instrumentName = instrumentName;
        this.productID = productID;
        this.exchID = exchID;
        this.exchName = exchName;
        this.isDomestic = isDomestic;
    }

    /**
     * Takes the same arguments in the same order as the six-argument constructor, with productType
     * added last. All seven parameters are Strings, so swapping two arguments still compiles.
     */
    public TmpCurrInstrument(String instrumentID, String instrumentName, String productID,
                             String exchID, String exchName, String isDomestic, String productType) {
        this.instrumentID = instrumentID;
        this.instrumentName = instrumentName;
        this.productID = productID;
        this.exchID = exchID;
        this.exchName = exchName;
        this.isDomestic = isDomestic;
        this.productType = productType;
    }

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

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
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

    public String getIsDomestic() {
        return isDomestic;
    }

    public void setIsDomestic(String isDomestic) {
        this.isDomestic = isDomestic;
    }

    /**
     * Returns null for objects built with the six-argument or no-argument constructor unless it
     * was set later.
     */
    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
