/*
 * Maps one detail row of a trading-variety restriction table to a JPA entity. Each row ties an
 * exchange, a variety id and a master id to a restriction classification, together with a type
 * flag and a type name. New rows are built through the six-argument constructor with the id left
 * unset for the database to generate on insert, while JPA uses the empty constructor when it loads
 * rows.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "t_stock_trading_varieties_restriction_detail", uniqueConstraints = @UniqueConstraint(columnNames = "id"))
public class StockTradingVarietiesRestrictionDetail implements Serializable{
    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    //交易所代码
    @Column(name = "exchange_id", length = 10)
    @Length(min = 0, max = 10)
    private String exchangeID;

    /**
     * The type flag and type name are the widest columns here, each allowing up to 200 characters,
     * against 20 for the ids and 5 for the classification.
     */
    @Column(name = "type_flag", length = 200)
    @Length(min = 0, max = 200)
    private String typeFlag;

    @Column(name = "type_name", length = 200)
    @Length(min = 0, max = 200)
    private String typeName;

    //交易品种id
    @Column(name = "p_id", length = 20)
    @Length(min = 0, max = 20)
    private String pID;

    //主体id
    @Column(name = "master_id", length = 20)
    @Length(min = 0, max = 20)
    private String masterID;

    //股指交易品种限制分类
    @Column(name = "sort_type_id", length = 5)
    @Length(min = 0, max = 5)
    private String sortTypeID;

    /**
     * JPA needs this no-argument constructor to create instances for loaded rows; it leaves every
     * field, including id, null.
     */
    public StockTradingVarietiesRestrictionDetail() {
    }

    /**
     * All six parameters are Strings, so swapping two of them, such as pID and masterID, still
     * compiles and stores the values in the wrong columns; id is left null here.
     */
    public StockTradingVarietiesRestrictionDetail(String exchangeID, String typeFlag, String typeName, String pID, String masterID, String sortTypeID) {
        this.exchangeID = exchangeID;
        this.typeFlag = typeFlag;
        this.typeName = typeName;
        this.pID = pID;
        this.masterID = masterID;
        this.sortTypeID = sortTypeID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Because the letter after "get" is lowercase, bean introspection reads the property name as
     * "pID", which matches the field name.
     */
    public String getpID() {
        return pID;
    }

    public void setpID(String pID) {
        this.pID = pID;
    }

    public String getExchangeID() {
        return exchangeID;
    }

    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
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
