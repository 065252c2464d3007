/*
 * Carries one fund product's risk-control template (tplID, tplName) together with its net value
 * and unit net value, as a serializable bean with no logic; every field starts null and is filled
 * either through the eight-argument constructor or the setters.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 产品风控指标与产品净值
 */
public class TmpRiskFundProductIdxDtl implements Serializable {

	/**
	 * Fixed so that deserialization does not reject streams after compatible field changes, as it
	 * could with a computed default.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;

	private String brokerID;

	private String fundId;

	private String fundProductName;

	private String tplID;

	private String tplName;

	private BigDecimal fundNetValue;

	private BigDecimal fundUnitNetValue;

	public TmpRiskFundProductIdxDtl() {
	}

	/**
	 * Arguments are assigned in field order; five are Strings and the two amounts are adjacent
	 * BigDecimals, so swapping fundNetValue and fundUnitNetValue, or any two String ids, compiles
	 * and silently stores wrong values.
	 */
	public TmpRiskFundProductIdxDtl(Long id, String brokerID, String fundId, String fundProductName, String tplID,
			String tplName, BigDecimal fundNetValue, BigDecimal fundUnitNetValue) {
		this.id = id;
		this.brokerID = brokerID;
		this.fundId = fundId;
		this.fundProductName = fundProductName;
		this.tplID = tplID;
		this.tplName = tplName;
		this.fundNetValue = fundNetValue;
		this.fundUnitNetValue = fundUnitNetValue;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getFundId() {
		return fundId;
	}

	public void setFundId(String fundId) {
		this.fundId = fundId;
	}

	public String getFundProductName() {
		return fundProductName;
	}

	public void setFundProductName(String fundProductName) {
		this.fundProductName = fundProductName;
	}

	public String getTplID() {
		return tplID;
	}

	public void setTplID(String tplID) {
		this.tplID = tplID;
	}

	public String getTplName() {
		return tplName;
	}

	public void setTplName(String tplName) {
		this.tplName = tplName;
	}

	public BigDecimal getFundNetValue() {
		return fundNetValue;
	}

	public void setFundNetValue(BigDecimal fundNetValue) {
		this.fundNetValue = fundNetValue;
	}

	public BigDecimal getFundUnitNetValue() {
		return fundUnitNetValue;
	}

	public void setFundUnitNetValue(BigDecimal fundUnitNetValue) {
		this.fundUnitNetValue = fundUnitNetValue;
	}
}
