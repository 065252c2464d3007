/*
 * Serializable data holder with five String fields, filled either one by one through the setters
 * or all at once through the five-argument constructor. No method checks or changes a value, so
 * null and empty strings are stored and returned as given.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

public class TmpFutureVarietiesRestrictionDetail implements Serializable {
    /**
     * Fixed at 1L. Adding or removing fields does not change this stream identifier unless it is
     * edited as well.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 交易所
     */
    private String exchangeID;
    /**
     * 限制类别
     */
    private String typeFlag;
    /**
     * 品种/合约代码
     */
    private String sortNames;
    /**
     * 品种id
     */
    private String masterID;
    /**
     * 品种品种代码
     */
    private String sortTypeID;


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

    public TmpFutureVarietiesRestrictionDetail() {
    }

	/**
	 * Every parameter is a String and they are stored in declaration order, so two swapped
	 * arguments still compile and land in the wrong fields.
	 */
	public TmpFutureVarietiesRestrictionDetail(String exchangeID, String typeFlag, String sortNames, String masterID, String sortTypeID) {
		this.exchangeID = exchangeID;
		this.typeFlag = typeFlag;
		this.sortNames = sortNames;
		this.masterID = masterID;
		this.sortTypeID = sortTypeID;
	}
}
