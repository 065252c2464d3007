/*
 * Holds one entry of a risk classification as serializable data: names and IDs for the class,
 * capital type, broker, exchange, instrument and product, a description, a tag, source IDs, and
 * open interest and volume amounts. The four constructors differ only in which of exchangeID,
 * instrumenID and info they set; every other field is filled through setters. The class does not
 * override equals or hashCode, so two entries with the same exchange and instrument remain
 * distinct in sets and maps.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 *  风险分类内容管理
 *  
 */
public class TmpProductRiskSortContentData  implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private Long id;        	//主键ID
	private String sortName;  	//分类名称
	private String capitalTypeID;  //资金类别 ID
	private String capitalTypeName;//资金类别名称
	private String brokerID;    //期货账户
	private String exchangeID;  //所属交易所
	private String instrumenID; //商品合约
	private String info;        //描述信息
	private String tag;
	private String productID;
	
	/**
	 * No constructor takes the two source IDs; they are set only through their setters.
	 */
	private String sourceSortTypeID; //	来源风险分类编码
	private String sourceMasterID;  //	来源对象编码
	
	/**
	 * Open interest and volume are BigDecimal and stay null until their setters run, since no
	 * constructor takes them.
	 */
	private BigDecimal openInterest;
	private BigDecimal volume;
	/**
	 * Sets the exchange and instrument; all other fields stay null.
	 */
	public TmpProductRiskSortContentData(String exchangeID,
			String instrumenID) {
		super();
		this.exchangeID = exchangeID;
		this.instrumenID = instrumenID;
	}
	/**
	 * Leaves every field null.
	 */
	public TmpProductRiskSortContentData() {
	}
	/**
	 * Sets only the instrument, leaving exchangeID null.
	 */
	public TmpProductRiskSortContentData(String instrumenID) {
		super();
		this.instrumenID = instrumenID;
	}
	public String getBrokerID() {
		return brokerID;
	}
	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}
	/**
	 * Sets exchange, instrument and description; id, names, amounts and source IDs stay null.
	 */
	public TmpProductRiskSortContentData(String exchangeID, String instrumenID,
			String info) {
		super();
		this.exchangeID = exchangeID;
		this.instrumenID = instrumenID;
		this.info = info;
	}
	public Long getId() {
		return id;
	}
	
	public String getSourceSortTypeID() {
		return sourceSortTypeID;
	}
	public void setSourceSortTypeID(String sourceSortTypeID) {
		this.sourceSortTypeID = sourceSortTypeID;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getSourceMasterID() {
		return sourceMasterID;
	}
	public void setSourceMasterID(String sourceMasterID) {
		this.sourceMasterID = sourceMasterID;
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
	public BigDecimal getOpenInterest() {
		return openInterest;
	}
	public void setOpenInterest(BigDecimal openInterest) {
		this.openInterest = openInterest;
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
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public BigDecimal getVolume() {
		return volume;
	}
	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}
	public String getProductID() {
		return productID;
	}
	public void setProductID(String productID) {
		this.productID = productID;
	}

}
