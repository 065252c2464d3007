/*
 * Holds five string values for one restriction detail row on a traded variety: exchange, type
 * flag, variety code, main contract code and category code, as the field comments label them. Only
 * Java's implicit no-argument constructor exists, so each field stays null until its setter runs,
 * and nothing validates or defaults the values.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 股票品种限制明细
 */
public class TmpStockTradingVarietiesRestrictionDetail implements Serializable {

    /**
     * Pinned to 1 so the serialized form does not rely on a default id computed from the class
     * structure.
     */
    private static final long  serialVersionUID = 1L;

    //交易所
    private String             exchangeID;

    //类型标志
    private String             typeFlag;

    //品种代码
    private String             sortNames;

    //主合约代码
    private String             masterID;

    //品种大类代码
    private String             sortTypeID;

    public String getExchangeID() {
        return exchangeID;
    }

    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
    }

    public String getSortNames() {
        return sortNames;
    }

    public void setSortNames(String sortNames) {
        this.sortNames = sortNames;
    }

    public String getMasterID() {
        return masterID;
    }

    public void setMasterID(String masterID) {
        this.masterID = masterID;
    }

    public String getSortTypeID() {
        return sortTypeID;
    }

    public void setSortTypeID(String sortTypeID) {
        this.sortTypeID = sortTypeID;
    }

}
