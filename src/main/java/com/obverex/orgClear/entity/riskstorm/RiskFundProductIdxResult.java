/*
 * Maps one row of t_risk_idx_fund_result, which records a unit net value and fund net value for a
 * broker and fund product. The row also records an indicator id with its value, a threshold and a
 * level string, stamped with a net date and time. The class has only getters and setters; since it
 * declares no constructor, Java supplies the public no-argument one that JPA needs.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * Uniqueness is enforced only on id, so several result rows may share broker, product, indicator
 * and date.
 */
@Entity
@Table(name = "t_risk_idx_fund_result", uniqueConstraints = @UniqueConstraint(columnNames = { "id" }))
public class RiskFundProductIdxResult implements Serializable {

	private static final long serialVersionUID = 1L;

	// A boxed Long that stays null until the database assigns it on insert under the IDENTITY
	// strategy.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// 机构id
	@Column(name = "broker_id", length = 20)
	@Length(min = 1, max = 20)
	private String brokerID;

	// 产品编号
	@Column(name = "fund_product_id", nullable = false, length = 30)
	@Length(min = 1, max = 30)
	private String fundProductID;
	
	// 单位净值
	@Column(name = "unit_net_value", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal unitNetValue;
	
	// 资产净值
	@Column(name = "fund_net_value", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal fundNetValue;

	// 指标id
	@Column(name = "idx_id", length = 10)
	@Length(min = 1, max = 10)
	private String idxID;
	
	// 风险等级
	@Column(name = "value_level", length = 100)
	@Length(min = 1, max = 100)
	private String netValueLevel;

	// 阀值
	@Column(name = "threshold", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal threshold;
	
	// 指标值
	@Column(name = "idx_value", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal idxValue;
	
	// 净值日期
	@Column(name = "net_date", length = 8)
	@Length(min = 0, max = 8)
	private String netDate;
	
	// 净值时间
	@Column(name = "net_time", length = 8)
	@Length(min = 0, max = 8)
	private String netTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	// brokerID may be null, because @Length accepts null and the column is nullable, but an empty
	// string fails the one-character minimum.
	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	// The column is non-null while validation checks only length, so a null fundProductID passes
	// @Length and is stopped by the database on insert.
	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	// The unit net value keeps 8 decimals within 22 digits, 14 before the point, as in 1.23456789.
	// The fund net value keeps 3 decimals within 19 digits, 16 before the point.
	public BigDecimal getUnitNetValue() {
		return unitNetValue;
	}

	public void setUnitNetValue(BigDecimal unitNetValue) {
		this.unitNetValue = unitNetValue;
	}

	public BigDecimal getFundNetValue() {
		return fundNetValue;
	}

	public void setFundNetValue(BigDecimal fundNetValue) {
		this.fundNetValue = fundNetValue;
	}

	// The property is named netValueLevel but maps to the column value_level, which allows 1 to
	// 100 characters.
	public String getNetValueLevel() {
		return netValueLevel;
	}

	public void setNetValueLevel(String netValueLevel) {
		this.netValueLevel = netValueLevel;
	}

	// threshold and idxValue share the unit net value's limits of 14 digits before the point and 8
	// after.
	public BigDecimal getThreshold() {
		return threshold;
	}

	public void setThreshold(BigDecimal threshold) {
		this.threshold = threshold;
	}

	public BigDecimal getIdxValue() {
		return idxValue;
	}

	public void setIdxValue(BigDecimal idxValue) {
		this.idxValue = idxValue;
	}

	// Date and time are unchecked strings of up to 8 characters each.
	public String getNetDate() {
		return netDate;
	}

	public void setNetDate(String netDate) {
		this.netDate = netDate;
	}

	public String getNetTime() {
		return netTime;
	}

	public void setNetTime(String netTime) {
		this.netTime = netTime;
	}

	public String getIdxID() {
		return idxID;
	}

	public void setIdxID(String idxID) {
		this.idxID = idxID;
	}
	
}
