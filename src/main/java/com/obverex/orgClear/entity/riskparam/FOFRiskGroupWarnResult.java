/*
 * Maps one stored warning about a fund product group's net value in t_fof_risk_group_warn_result.
 * Only the client number and group code are required. The warning parameter reference, type,
 * level, message, timestamp and active flag are optional strings bounded by their column lengths.
 * The entity holds data only; raising and clearing warnings happens outside it.
 */
package com.obverex.orgClear.entity.riskparam;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 产品分组净值预警结果
 */
@Entity
@Table(name = "t_fof_risk_group_warn_result")
public class FOFRiskGroupWarnResult implements Serializable {

	/**
	 * Fixed so earlier serialized copies still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Database identity value, null until inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * Required, non-blank, at most 50 characters, matching the column.
	 */
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID; // 户号

	/**
	 * Required group code of up to 100 characters. Its accessors are getfOFfundProductGroupID and
	 * setfOFfundProductGroupID, so any code that binds by property name must use that exact
	 * spelling.
	 */
	@Column(name = "fof_fund_product_group_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String fOFfundProductGroupID; // 分组代码

	/**
	 * Held as text of at most 20 characters, whereas FOFRiskGroupUnitNetRiskParam keys its rows
	 * with a Long. Matching the two means converting between string and number.
	 */
	@Column(name = "fof_risk_group_unit_net_risk_param_id", length = 20)
	@Length(min = 0, max = 20)
	private String fofRiskGroupUnitNetRiskParamID; // 预警参数id

	/**
	 * Optional one-character code; min 0 lets "" pass, and null is also allowed.
	 */
	@Column(name = "risk_type", length = 1)
	@Length(min = 0, max = 1)
	private String riskType; // 预警类型

	/**
	 * One character at most, the same width as warnLevel on FOFRiskGroupUnitNetRiskParam, so that
	 * value can be copied across unchanged.
	 */
	@Column(name = "warn_level", length = 1)
	@Length(min = 0, max = 1)
	private String warnLevel; // 预警级别

	/**
	 * Free text capped at 500 characters; longer messages fail validation rather than being cut.
	 */
	@Column(name = "warn_info", length = 500)
	@Length(min = 0, max = 500)
	private String warnInfo; // 预警信息

	/**
	 * Date and time are two separate 8-character strings, not a timestamp type, so sorting by time
	 * requires using both fields.
	 */
	@Column(name = "warn_date", length = 8)
	@Length(min = 0, max = 8)
	private String warnDate; // 预警日期

	@Column(name = "warn_time", length = 8)
	@Length(min = 0, max = 8)
	private String warnTime; // 预警时间

	/**
	 * A one-character string flag, not a boolean; which characters mean active is not fixed by
	 * this class.
	 */
	@Column(name = "is_active", length = 1)
	@Length(min = 0, max = 1)
	private String isActive; // 是否有效

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getfOFfundProductGroupID() {
		return fOFfundProductGroupID;
	}

	public void setfOFfundProductGroupID(String fOFfundProductGroupID) {
		this.fOFfundProductGroupID = fOFfundProductGroupID;
	}

	public String getFofRiskGroupUnitNetRiskParamID() {
		return fofRiskGroupUnitNetRiskParamID;
	}

	public void setFofRiskGroupUnitNetRiskParamID(String fofRiskGroupUnitNetRiskParamID) {
		this.fofRiskGroupUnitNetRiskParamID = fofRiskGroupUnitNetRiskParamID;
	}

	public String getRiskType() {
		return riskType;
	}

	public void setRiskType(String riskType) {
		this.riskType = riskType;
	}

	public String getWarnLevel() {
		return warnLevel;
	}

	public void setWarnLevel(String warnLevel) {
		this.warnLevel = warnLevel;
	}

	public String getWarnInfo() {
		return warnInfo;
	}

	public void setWarnInfo(String warnInfo) {
		this.warnInfo = warnInfo;
	}

	public String getWarnDate() {
		return warnDate;
	}

	public void setWarnDate(String warnDate) {
		this.warnDate = warnDate;
	}

	public String getWarnTime() {
		return warnTime;
	}

	public void setWarnTime(String warnTime) {
		this.warnTime = warnTime;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
}
