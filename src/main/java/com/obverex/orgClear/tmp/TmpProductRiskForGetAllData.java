/*
 * Describes one item of a product-risk listing: a sort name, ID and name pairs for capital type,
 * sort type and data source, broker, exchange and instrument codes, free-text info and an optional
 * numeric id. Objects come from the no-argument constructor, which leaves every field null, or
 * from one of two all-field constructors that differ only in whether id is supplied. Nothing here
 * validates the IDs or ties them to their names.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * This class declares no serialVersionUID, so Java serialization computes one from the class
 * structure. Adding, removing or retyping any member changes that value.
 */
public class TmpProductRiskForGetAllData implements Serializable {

    /**
     * A boxed Long, so it can be null; only the twelve-argument constructor or setId fills it.
     */
    private Long id;
    private String sortName;
    private String capitalTypeID;
    private String capitalTypeName;
    private String sortTypeID;
    private String sortTypeName;
    private String dataSourceID;
    private String dataSourceName;
    private String brokerID;
    private String exchangeID;
    private String instrumenID;
    private String info;

    public TmpProductRiskForGetAllData() {

    }

    /**
     * Sets every field except id, which stays null; arguments follow field order.
     */
    public TmpProductRiskForGetAllData(String sortName, String capitalTypeID, String capitalTypeName, String sortTypeID, String sortTypeName, String dataSourceID, String dataSourceName, String brokerID, String exchangeID, String instrumenID, String info) {
        this.sortName = sortName;
        this.capitalTypeID = capitalTypeID;
        this.capitalTypeName = capitalTypeName;
        this.sortTypeID = sortTypeID;
        this.sortTypeName = sortTypeName;
        this.dataSourceID = dataSourceID;
        this.dataSourceName = dataSourceName;
        this.brokerID = brokerID;
        this.exchangeID = exchangeID;
        this.instrumenID = instrumenID;
        this.info = info;
    }

    /**
     * Same as the previous constructor with id added first. Passing null for id gives the same
     * object state as calling that constructor.
     */
    public TmpProductRiskForGetAllData(Long id, String sortName, String capitalTypeID, String capitalTypeName, String sortTypeID, String sortTypeName, String dataSourceID, String dataSourceName, String brokerID, String exchangeID, String instrumenID, String info) {
        this.id = id;
        this.sortName = sortName;
        this.capitalTypeID = capitalTypeID;
        this.capitalTypeName = capitalTypeName;
        this.sortTypeID = sortTypeID;
        this.sortTypeName = sortTypeName;
        this.dataSourceID = dataSourceID;
        this.dataSourceName = dataSourceName;
        this.brokerID = brokerID;
        this.exchangeID = exchangeID;
        this.instrumenID = instrumenID;
        this.info = info;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getCapitalTypeID() {
        return capitalTypeID;
    }

    public void setCapitalTypeID(String capitalTypeID) {
        this.capitalTypeID = capitalTypeID;
    }

    public String getCapitalTypeName() {
        return capitalTypeName;
    }

    public void setCapitalTypeName(String capitalTypeName) {
        this.capitalTypeName = capitalTypeName;
    }

    public String getSortTypeID() {
        return sortTypeID;
    }

    public void setSortTypeID(String sortTypeID) {
        this.sortTypeID = sortTypeID;
    }

    public String getSortTypeName() {
        return sortTypeName;
    }

    public void setSortTypeName(String sortTypeName) {
        this.sortTypeName = sortTypeName;
    }

    public String getDataSourceID() {
        return dataSourceID;
    }

    public void setDataSourceID(String dataSourceID) {
        this.dataSourceID = dataSourceID;
    }

    public String getDataSourceName() {
        return dataSourceName;
    }

    public void setDataSourceName(String dataSourceName) {
        this.dataSourceName = dataSourceName;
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

    public String getInstrumenID() {
        return instrumenID;
    }

    public void setInstrumenID(String instrumenID) {
        this.instrumenID = instrumenID;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
