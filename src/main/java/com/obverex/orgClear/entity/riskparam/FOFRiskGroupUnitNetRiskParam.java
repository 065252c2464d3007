/*
 * Maps one warning tier of a group net-value risk parameter, stored in
 * t_fof_risk_group_unit_net_risk_param. Each row carries a one-character warning level and a
 * numeric band. The field comments mark the lower bound as exclusive and the upper as inclusive.
 * The entity itself never compares them. The link to its parent parameter is a bare id column, so
 * any join is made by queries rather than by a JPA relationship.
 */
package com.obverex.orgClear.entity.riskparam;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 产品分组单位净值风控参数明细（组净值风控参数的预警档位）
 */
@Entity
@Table(name = "t_fof_risk_group_unit_net_risk_param")
public class FOFRiskGroupUnitNetRiskParam implements Serializable {

	/**
	 * Fixed so earlier serialized copies still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Database identity value, null until the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * A plain Long column with no JPA association or validation, so it may be null, and nothing
	 * checks that the referenced parent exists.
	 */
	@Column(name = "fund_group_net_risk_param_id")
	private Long fundGroupNetRiskParamID; // 组净值风控参数id

	/**
	 * Length min and max are both 1, so exactly one non-blank character is accepted; "" and "12"
	 * both fail validation.
	 */
	@Column(name = "warn_level", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String warnLevel; // 预警级别

	/**
	 * Digits(14, 8) matches precision 22 and scale 8: 12345678901234.12345678 fits, and a ninth
	 * decimal place fails. May be null.
	 */
	@Column(name = "lower_limit", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal lowerLimit; // 下限（不含）

	/**
	 * Same bounds as lowerLimit; nothing here requires upperLimit to exceed lowerLimit, so
	 * ordering and overlap between tiers must be kept by callers.
	 */
	@Column(name = "upper_limit", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal upperLimit; // 上限（含）

	/**
	 * Audit fields for the last change, all optional and capped at the column lengths.
	 */
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getFundGroupNetRiskParamID() {
		return fundGroupNetRiskParamID;
	}

	public void setFundGroupNetRiskParamID(Long fundGroupNetRiskParamID) {
		this.fundGroupNetRiskParamID = fundGroupNetRiskParamID;
	}

	public String getWarnLevel() {
		return warnLevel;
	}

	public void setWarnLevel(String warnLevel) {
		this.warnLevel = warnLevel;
	}

	public BigDecimal getLowerLimit() {
		return lowerLimit;
	}

	public void setLowerLimit(BigDecimal lowerLimit) {
		this.lowerLimit = lowerLimit;
	}

	public BigDecimal getUpperLimit() {
		return upperLimit;
	}

	public void setUpperLimit(BigDecimal upperLimit) {
		this.upperLimit = upperLimit;
	}

	public String getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public String getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}
}
