/*
 * Holds one fund product's unit net value for a given date, together with its code, short name,
 * type and broker, as a Serializable value; the class Javadoc says it is what gets stored in
 * Redis. It has no no-argument constructor, so each instance comes from one of the two
 * constructors or from Java deserialization, and the setters change fields afterwards.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 存储到redis中的产品净值信息
 */
public class TmpRiskStromDataRedisFundProductNet implements Serializable {
	/**
	 * Fixed at 1L so stored serialized copies stay readable after compatible field changes;
	 * changing the value makes previously written bytes fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String fundProductID;//基金产品代码
	
	private String shortProductName;//基金产品名称
	
	/**
	 * BigDecimal keeps the net value exact, so a value such as 1.0235 is not rounded as a double
	 * would round it.
	 */
	private BigDecimal fundUnitNetValue;//基金产品单位净值
	
	/**
	 * Kept as a String; no format is checked here, so parsing and ordering of dates are up to
	 * callers.
	 */
	private String netDate;//交易日期
	
	private String fundProductType;//基金产品类别
	/**
	 * Filled only by the six-argument constructor or setBrokerID; the five-argument constructor
	 * leaves it null.
	 */
	private String brokerID;//经纪公司编号
	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getFundProductType() {
		return fundProductType;
	}

	public void setFundProductType(String fundProductType) {
		this.fundProductType = fundProductType;
	}

	/**
	 * 获取基金产品代码
	 * @return fundProductID 基金产品代码
	 */
	public String getFundProductID() {
		return fundProductID;
	}

	/**
	 * 设置基金产品代码
	 * @param   fundProductID 基金产品代码
	 */
	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	/**
	 * 获取基金产品名称
	 * @return shortProductName 基金产品名称
	 */
	public String getShortProductName() {
		return shortProductName;
	}

	/**
	 * 设置基金产品名称
	 * @param   shortProductName 基金产品名称
	 */
	public void setShortProductName(String shortProductName) {
		this.shortProductName = shortProductName;
	}

	/**
	 * 获取基金产品单位净值
	 * @return fundUnitNetValue 基金产品单位净值
	 */
	public BigDecimal getFundUnitNetValue() {
		return fundUnitNetValue;
	}

	/**
	 * 设置基金产品单位净值
	 * @param   fundUnitNetValue 基金产品单位净值
	 */
	public void setFundUnitNetValue(BigDecimal fundUnitNetValue) {
		this.fundUnitNetValue = fundUnitNetValue;
	}

	/**
	 * 获取交易日期
	 * @return netDate 交易日期
	 */
	public String getNetDate() {
		return netDate;
	}

	/**
	 * 设置交易日期
	 * @param   netDate 交易日期
	 */
	public void setNetDate(String netDate) {
		this.netDate = netDate;
	}

	/**
	 * Five-argument form: brokerID stays null until setBrokerID is called.
	 */
	public TmpRiskStromDataRedisFundProductNet(String fundProductID, String shortProductName,
			BigDecimal fundUnitNetValue, String netDate, String fundProductType) {
		super();
		this.fundProductID = fundProductID;
		this.shortProductName = shortProductName;
		this.fundUnitNetValue = fundUnitNetValue;
		this.netDate = netDate;
		this.fundProductType = fundProductType;
	}
	/**
	 * Same assignments as the five-argument form, plus brokerID.
	 */
	public TmpRiskStromDataRedisFundProductNet(String fundProductID, String shortProductName,
			BigDecimal fundUnitNetValue, String netDate, String fundProductType, String brokerID) {
		super();
		this.fundProductID = fundProductID;
		this.shortProductName = shortProductName;
		this.fundUnitNetValue = fundUnitNetValue;
		this.netDate = netDate;
		this.fundProductType = fundProductType;
		this.brokerID = brokerID;
	}
	

	
}
