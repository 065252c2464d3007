/*
 * Carries a fund's identifier and short name. Depending on which of three constructors built it,
 * it also carries a numeric id, or its broker, client name, risk thresholds and link account type,
 * or its fund and unit net values. No no-arg constructor exists, so every instance starts from one
 * of those three field subsets and the rest are filled through setters.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @classDesription 对象用于查询风暴净值表
 */
public class TmpRiskStromDataFundIdAndName implements Serializable {

	private static final long serialVersionUID = 1L;
	private String brokerID;
	/**
	 * A Long wrapper, so it stays null unless the first constructor or setId supplies it.
	 */
	private Long id;
	private String fundId; // 产品编号
	private String shortProductName; // 产品简称
	/**
	 * Primitive double, unlike the BigDecimal thresholds below: when unset it reads 0.0 rather
	 * than null, so an unset value cannot be told apart from a real zero.
	 */
	private double fundNetValue; // 资金净值
	private double fundUnitNetValue; // 单位净值
	private String netValueLevel; // 净值层级
	private String instClientAbbrName; // 所属公司
	private BigDecimal warnLevel; // 警戒值
	private BigDecimal stopLossLevel; // 止损值
	private String linkAccountType;
	
	public String getLinkAccountType() {
		return linkAccountType;
	}

	public void setLinkAccountType(String linkAccountType) {
		this.linkAccountType = linkAccountType;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFundId() {
		return fundId;
	}

	public void setFundId(String fundId) {
		this.fundId = fundId;
	}

	public String getShortProductName() {
		return shortProductName;
	}

	public void setShortProductName(String shortProductName) {
		this.shortProductName = shortProductName;
	}
	
	public double getFundNetValue() {
		return fundNetValue;
	}

	public void setFundNetValue(double fundNetValue) {
		this.fundNetValue = fundNetValue;
	}

	public double getFundUnitNetValue() {
		return fundUnitNetValue;
	}

	public void setFundUnitNetValue(double fundUnitNetValue) {
		this.fundUnitNetValue = fundUnitNetValue;
	}

	public String getNetValueLevel() {
		return netValueLevel;
	}

	public void setNetValueLevel(String netValueLevel) {
		this.netValueLevel = netValueLevel;
	}

	public String getInstClientAbbrName() {
		return instClientAbbrName;
	}

	public void setInstClientAbbrName(String instClientAbbrName) {
		this.instClientAbbrName = instClientAbbrName;
	}
	
	public BigDecimal getWarnLevel() {
		return warnLevel;
	}

	public void setWarnLevel(BigDecimal warnLevel) {
		this.warnLevel = warnLevel;
	}

	public BigDecimal getStopLossLevel() {
		return stopLossLevel;
	}

	public void setStopLossLevel(BigDecimal stopLossLevel) {
		this.stopLossLevel = stopLossLevel;
	}

	/**
	 * Sets only id, fundId and shortProductName; both net values read 0.0 and every other
	 * reference field is null.
	 */
	public TmpRiskStromDataFundIdAndName(Long id, String fundId,
			String shortProductName) {
		super();
		this.id = id;
		this.fundId = fundId;
		this.shortProductName = shortProductName;
	}

	/**
	 * Leaves id null and both net values at 0.0, since it sets broker, client name, thresholds and
	 * link account type instead.
	 */
	public TmpRiskStromDataFundIdAndName(String brokerID, String fundId,
			String shortProductName, String instClientAbbrName,
			BigDecimal warnLevel, BigDecimal stopLossLevel, String linkAccountType) {
		this.brokerID = brokerID;
		this.fundId = fundId;
		this.shortProductName = shortProductName;
		this.instClientAbbrName = instClientAbbrName;
		this.warnLevel = warnLevel;
		this.stopLossLevel = stopLossLevel;
		this.linkAccountType = linkAccountType;
	}

	/**
	 * Leaves brokerID, id, instClientAbbrName, warnLevel, stopLossLevel and linkAccountType null.
	 */
	public TmpRiskStromDataFundIdAndName(String fundId, String shortProductName,
			double fundNetValue, double fundUnitNetValue, String netValueLevel) {
		super();
		this.fundId = fundId;
		this.shortProductName = shortProductName;
		this.fundNetValue = fundNetValue;
		this.fundUnitNetValue = fundUnitNetValue;
		this.netValueLevel = netValueLevel;
	}

	
}
