/*
 * Holds one row of the t_unit_net_risk_param table as a JPA entity, pairing an optional lower and
 * upper bound on unit net value with the risk level, risk way, recovery flag and a set of margin
 * and position-cost ratios. Each row points to its parent record through fundNetRiskID, a plain
 * Long rather than a mapped association, so loading this entity loads nothing else. The class has
 * no behaviour beyond getters, setters and two constructors. Bean Validation annotations on the
 * fields set the rules, and they apply only when a validator or the persistence provider checks
 * the object.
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
 * 单位净值风控参数
 */
@Entity
@Table(name = "t_unit_net_risk_param")
public class UnitNetRiskParam implements Serializable {

	/**
	 * Kept at 1, so default Java serialization treats old and new layouts of this class as
	 * compatible: fields added later read back as null and removed ones are dropped.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * ID
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	/**
	 * 基金净值风控ID
	 */
	@Column(name = "fund_net_risk_id")
	@NotNull
	private Long fundNetRiskID;
	
	/**
	 * 单位净值下限
	 */
	@Column(name = "lower_unit_net")
	@Digits(integer = 14, fraction = 8)
	private BigDecimal lowerUnitNet;
	
	/**
	 * 单位净值上限
	 */
	@Column(name = "upper_unit_net")
	@Digits(integer = 14, fraction = 8)
	private BigDecimal upperUnitNet;
	
	/**
	 * 风控级别
	 */
	@Column(name = "risk_level", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String riskLevel;
	
	
	/**
	 * 风控方式
	 */
	@Column(name = "risk_way", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String riskWay;
	
	/**
	 * 是否恢复风控
	 */
	@Column(name = "is_recovery", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String isRecovery;
	
	/**
	 * 总保证金比例
	 */
	@Column(name = "margin_ratio", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal marginRatio;
	
	/**
	 * 净保证金比例
	 */
	@Column(name = "net_margin_ratio", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal netMarginRatio;
	
	/**
	 * 单品种保证金比例
	 */
	@Column(name = "single_margin_ratio", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal singleMarginRatio;
	
	/**
	 * 品种组合保证金比例
	 */
	@Column(name = "product_group_margin_ratio", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal productGroupMarginRatio;
	
	/**
	 * 品种组ID
	 */
	@Column(name = "product_group_id", length = 50)
	@Length(min = 0, max = 50)
	private String productGroupID;
	
	/**
	 * 总持仓成本比例
	 */
	@Column(name = "position_cost_ratio", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal positionCostRatio;
	
	/**
	 * 净持仓成本比例
	 */
	@Column(name = "net_pos_cost_ratio", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal netPosCostRatio;
	
	/**
	 * 操作者ID
	 */
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	
	/**
	 * 操作日期
	 */
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	
	/**
	 * 操作时间
	 */
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

	public Long getId() {
		// Null until the row is inserted, because the IDENTITY strategy lets the database assign
		// the key.
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getFundNetRiskID() {
		// Validation rejects null here, so callers must set it before the entity is persisted or
		// validated.
		return fundNetRiskID;
	}

	public void setFundNetRiskID(Long fundNetRiskID) {
		this.fundNetRiskID = fundNetRiskID;
	}

	public BigDecimal getLowerUnitNet() {
		// May be null. When set, validation allows at most 14 integer and 8 fraction digits:
		// 1.12345678 passes, while 1.123456789 fails with nine fraction digits.
		return lowerUnitNet;
	}

	public void setLowerUnitNet(BigDecimal lowerUnitNet) {
		this.lowerUnitNet = lowerUnitNet;
	}

	public BigDecimal getUpperUnitNet() {
		// Nothing in this class requires it to be at or above lowerUnitNet; each bound is checked
		// only for its own digit count.
		return upperUnitNet;
	}

	public void setUpperUnitNet(BigDecimal upperUnitNet) {
		this.upperUnitNet = upperUnitNet;
	}

	public String getRiskLevel() {
		// Must be exactly one non-blank character: "1" passes, while null, "", " " and "12" fail
		// validation.
		return riskLevel;
	}

	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	public String getRiskWay() {
		// Follows the same one-character, non-blank rule as riskLevel, and the column is also
		// declared non-null.
		return riskWay;
	}

	public void setRiskWay(String riskWay) {
		this.riskWay = riskWay;
	}

	public String getIsRecovery() {
		// Same one-character, non-blank rule; the value is a String, not a boolean, so any single
		// non-blank character passes validation.
		return isRecovery;
	}

	public void setIsRecovery(String isRecovery) {
		this.isRecovery = isRecovery;
	}

	public BigDecimal getMarginRatio() {
		// The column's precision 22 and scale 8 match the 14 integer plus 8 fraction digits that
		// validation allows, so a value that passes validation fits the column.
		return marginRatio;
	}

	public void setMarginRatio(BigDecimal marginRatio) {
		this.marginRatio = marginRatio;
	}

	public BigDecimal getNetMarginRatio() {
		return netMarginRatio;
	}

	public void setNetMarginRatio(BigDecimal netMarginRatio) {
		this.netMarginRatio = netMarginRatio;
	}

	public BigDecimal getSingleMarginRatio() {
		return singleMarginRatio;
	}

	public void setSingleMarginRatio(BigDecimal singleMarginRatio) {
		this.singleMarginRatio = singleMarginRatio;
	}

	public BigDecimal getProductGroupMarginRatio() {
		return productGroupMarginRatio;
	}

	public void setProductGroupMarginRatio(BigDecimal productGroupMarginRatio) {
		this.productGroupMarginRatio = productGroupMarginRatio;
	}

	public String getProductGroupID() {
		// Up to 50 characters; null and the empty string both pass because the minimum length is
		// 0.
		return productGroupID;
	}

	public void setProductGroupID(String productGroupID) {
		this.productGroupID = productGroupID;
	}

	public String getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public String getOperateDate() {
		// At most 8 characters. Nothing in this class fills the operator, date or time fields, so
		// they stay null unless a caller sets them.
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

	public BigDecimal getPositionCostRatio() {
		// Same 14-integer, 8-fraction limit and column scale as the margin ratios; null is
		// allowed.
		return positionCostRatio;
	}

	public void setPositionCostRatio(BigDecimal positionCostRatio) {
		this.positionCostRatio = positionCostRatio;
	}

	public BigDecimal getNetPosCostRatio() {
		return netPosCostRatio;
	}

	public void setNetPosCostRatio(BigDecimal netPosCostRatio) {
		this.netPosCostRatio = netPosCostRatio;
	}

	/**
	 * 构造函数
	 */
	public UnitNetRiskParam() {
		// JPA needs this no-argument constructor to build instances from rows; every field starts
		// null.
		super();
	}

	/**
	 * 构造函数
	 * @param id ID
	 * @param fundNetRiskID 基金净值风控ID
	 * @param lowerUnitNet 单位净值下限
	 * @param upperUnitNet 单位净值上限
	 * @param riskLevel 风控级别
	 * @param riskWay 风控方式
	 * @param isRecovery 是否恢复风控
	 * @param marginRatio 总保证金比例
	 * @param netMarginRatio 净保证金比例
	 * @param singleMarginRatio 单品种保证金比例
	 * @param productGroupMarginRatio 品种组合保证金比例
	 * @param productGroupID 品种组ID
	 * @param positionCostRatio 总持仓成本比例
	 * @param netPosCostRatio 净持仓成本比例
	 * @param operatorID 操作者ID
	 * @param operateDate 操作日期
	 * @param operateTime 操作时间
	 */
	public UnitNetRiskParam(Long id, Long fundNetRiskID,
			BigDecimal lowerUnitNet, BigDecimal upperUnitNet, String riskLevel,
			String riskWay, String isRecovery, BigDecimal marginRatio,
			BigDecimal netMarginRatio, BigDecimal singleMarginRatio,
			BigDecimal productGroupMarginRatio, String productGroupID,
			BigDecimal positionCostRatio, BigDecimal netPosCostRatio,
			String operatorID, String operateDate, String operateTime) {
		// Copies each argument as given and runs no checks, so values that break the field rules
		// are caught only when the object is validated. Pass a null id for a new row so the
		// database assigns one.
		super();
		this.id = id;
		this.fundNetRiskID = fundNetRiskID;
		this.lowerUnitNet = lowerUnitNet;
		this.upperUnitNet = upperUnitNet;
		this.riskLevel = riskLevel;
		this.riskWay = riskWay;
		this.isRecovery = isRecovery;
		this.marginRatio = marginRatio;
		this.netMarginRatio = netMarginRatio;
		this.singleMarginRatio = singleMarginRatio;
		this.productGroupMarginRatio = productGroupMarginRatio;
		this.productGroupID = productGroupID;
		this.positionCostRatio = positionCostRatio;
		this.netPosCostRatio = netPosCostRatio;
		this.operatorID = operatorID;
		this.operateDate = operateDate;
		this.operateTime = operateTime;
	}
}
