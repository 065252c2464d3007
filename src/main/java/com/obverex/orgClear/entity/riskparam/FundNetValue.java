/*
 * Maps one row of t_fund_net_value, which holds a fund account's unit and total net value and six
 * ratios, each stored beside its own threshold field, for one pair of instClientID and
 * fundProductID. The table's unique constraint on that pair allows one row per pair, so inserting
 * a second row for the same pair fails at the database. JPA persists every field except
 * shortProductName. The Bean Validation annotations keep lengths and digit counts within the
 * column sizes declared beside them. Accessors and constructors only copy values and run no
 * checks, so constraints apply only when a validator is run against the object.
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
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 资金账户净值及各项风控比例，每个户号、资金账户一条
 *
 */
@Entity
@Table(name = "t_fund_net_value", uniqueConstraints = @UniqueConstraint(columnNames = { "inst_client_id",
		"fund_product_id" }))
public class FundNetValue implements Serializable {

	// Fixed serialization version; changing it makes instances serialized under the old value
	// unreadable.
	private static final long serialVersionUID = 1L;

	// The database generates this value when the row is inserted, so a newly built instance
	// carries null until it is persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id; // id

	// One half of the unique key. @NotBlank rejects empty and whitespace-only strings, and the
	// 100-character maximum equals the column length, so a value that passes validation fits the
	// column.
	@Column(name = "fund_product_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String fundProductID; // 资金账户

	// Other half of the unique key; limited to 50 characters to match the column.
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID; // 户号

	// 14 integer digits plus 8 fraction digits equal the column's precision of 22 at scale 8. For
	// example, 12345678901234.5 passes, while 123.456789012 fails because it has 9 fraction
	// digits.
	@Column(name = "unit_net_value", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal unitNetValue; // 单位净资产

	// 16 integer plus 3 fraction digits equal precision 19 at scale 3. 1234567890123456.789 is at
	// the limit, and a 17-digit integer part fails @Digits.
	@Column(name = "fund_net_value", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal fundNetValue; // 净资产

	// Optional: without @NotNull a null value passes validation, while the minimum length of 1
	// rejects an empty string.
	@Column(name = "net_value_level", length = 100)
	@Length(min = 1, max = 100)
	private String netValueLevel; // 净资产所属档位

	// This threshold and every ratio and threshold below it are nullable and share the 22/8
	// precision of unitNetValue. Each ratio has a matching threshold field stored beside it, for
	// example marginRatio for this one.
	@Column(name = "margin_ratio_threshold", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal marginRatioThreshold; // 保证金占用警戒比例

	@Column(name = "margin_ratio", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal marginRatio; // 保证金占用比例

	@Column(name = "net_margin_ratio_threshold", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal netMarginRatioThreshold; // 净保证金占用警戒比例

	@Column(name = "net_margin_ratio", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal netMarginRatio; // 净保证金占用比例

	@Column(name = "single_margin_ratio_threshold", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal singleMarginRatioThreshold; // 单一保证金占用警戒比例

	@Column(name = "single_margin_ratio", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal singleMarginRatio; // 单一保证金占用比例

	@Column(name = "product_group_margin_ratio_threshold", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal productGroupMarginRatioThreshold; // 单品种保证金占用警戒比例

	@Column(name = "product_group_margin_ratio", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal productGroupMarginRatio; // 单品种保证金占用比例

	// The position-cost pair follows the same pattern as the margin pairs above and is likewise
	// optional.
	@Column(name = "position_cost_ratio_threshold", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal positionCostRatioThreshold; // 持仓成本警戒比例

	@Column(name = "position_cost_ratio", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal positionCostRatio; // 持仓成本比例

	@Column(name = "net_pos_cost_ratio_threshold", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal netPosCostRatioThreshold; // 净持仓成本警戒比例

	@Column(name = "net_pos_cost_ratio", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal netPosCostRatio; // 净持仓成本比例

	// Free text of up to 8 characters with a minimum of 0, so null and an empty string both pass;
	// nothing here parses it as a date.
	@Column(name = "net_date", length = 8)
	@Length(min = 0, max = 8)
	private String netDate; // 净资产对应日期

	// Same rule as netDate: optional, up to 8 characters, empty allowed.
	@Column(name = "net_time", length = 8)
	@Length(min = 0, max = 8)
	private String netTime; // 净资产对应时间

	// @Transient keeps JPA from reading or writing this field, so an entity loaded from the table
	// has null here until a caller sets it.
	@Transient
	private String shortProductName; // 管理人前端展示

	// Accessors read and write fields directly with no checks.
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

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

	public String getNetValueLevel() {
		return netValueLevel;
	}

	public void setNetValueLevel(String netValueLevel) {
		this.netValueLevel = netValueLevel;
	}

	public BigDecimal getMarginRatioThreshold() {
		return marginRatioThreshold;
	}

	public void setMarginRatioThreshold(BigDecimal marginRatioThreshold) {
		this.marginRatioThreshold = marginRatioThreshold;
	}

	public BigDecimal getMarginRatio() {
		return marginRatio;
	}

	public void setMarginRatio(BigDecimal marginRatio) {
		this.marginRatio = marginRatio;
	}

	public BigDecimal getNetMarginRatioThreshold() {
		return netMarginRatioThreshold;
	}

	public void setNetMarginRatioThreshold(BigDecimal netMarginRatioThreshold) {
		this.netMarginRatioThreshold = netMarginRatioThreshold;
	}

	public BigDecimal getNetMarginRatio() {
		return netMarginRatio;
	}

	public void setNetMarginRatio(BigDecimal netMarginRatio) {
		this.netMarginRatio = netMarginRatio;
	}

	public BigDecimal getSingleMarginRatioThreshold() {
		return singleMarginRatioThreshold;
	}

	public void setSingleMarginRatioThreshold(BigDecimal singleMarginRatioThreshold) {
		this.singleMarginRatioThreshold = singleMarginRatioThreshold;
	}

	public BigDecimal getSingleMarginRatio() {
		return singleMarginRatio;
	}

	public void setSingleMarginRatio(BigDecimal singleMarginRatio) {
		this.singleMarginRatio = singleMarginRatio;
	}

	public BigDecimal getProductGroupMarginRatioThreshold() {
		return productGroupMarginRatioThreshold;
	}

	public void setProductGroupMarginRatioThreshold(BigDecimal productGroupMarginRatioThreshold) {
		this.productGroupMarginRatioThreshold = productGroupMarginRatioThreshold;
	}

	public BigDecimal getProductGroupMarginRatio() {
		return productGroupMarginRatio;
	}

	public void setProductGroupMarginRatio(BigDecimal productGroupMarginRatio) {
		this.productGroupMarginRatio = productGroupMarginRatio;
	}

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

	public BigDecimal getPositionCostRatioThreshold() {
		return positionCostRatioThreshold;
	}

	public void setPositionCostRatioThreshold(BigDecimal positionCostRatioThreshold) {
		this.positionCostRatioThreshold = positionCostRatioThreshold;
	}

	public BigDecimal getPositionCostRatio() {
		return positionCostRatio;
	}

	public void setPositionCostRatio(BigDecimal positionCostRatio) {
		this.positionCostRatio = positionCostRatio;
	}

	public BigDecimal getNetPosCostRatioThreshold() {
		return netPosCostRatioThreshold;
	}

	public void setNetPosCostRatioThreshold(BigDecimal netPosCostRatioThreshold) {
		this.netPosCostRatioThreshold = netPosCostRatioThreshold;
	}

	public BigDecimal getNetPosCostRatio() {
		return netPosCostRatio;
	}

	public void setNetPosCostRatio(BigDecimal netPosCostRatio) {
		this.netPosCostRatio = netPosCostRatio;
	}

	public String getShortProductName() {
		return shortProductName;
	}

	public void setShortProductName(String shortProductName) {
		this.shortProductName = shortProductName;
	}

	// JPA needs this no-argument constructor to instantiate the entity when loading rows.
	public FundNetValue() {
		super();
	}

	// Parameter order differs from field order, with shortProductName and instClientID passed
	// last, so positional callers must follow this signature. Nulls for required fields are
	// accepted here and rejected only by validation or by the database.
	public FundNetValue(Long id, String fundProductID, BigDecimal unitNetValue, BigDecimal fundNetValue,
			String netValueLevel, BigDecimal marginRatioThreshold, BigDecimal marginRatio,
			BigDecimal netMarginRatioThreshold, BigDecimal netMarginRatio, BigDecimal singleMarginRatioThreshold,
			BigDecimal singleMarginRatio, BigDecimal productGroupMarginRatioThreshold,
			BigDecimal productGroupMarginRatio, BigDecimal positionCostRatioThreshold, BigDecimal positionCostRatio,
			BigDecimal netPosCostRatioThreshold, BigDecimal netPosCostRatio, String netDate, String netTime,
			String shortProductName, String instClientID) {
		super();
		this.id = id;
		this.fundProductID = fundProductID;
		this.unitNetValue = unitNetValue;
		this.fundNetValue = fundNetValue;
		this.netValueLevel = netValueLevel;
		this.marginRatioThreshold = marginRatioThreshold;
		this.marginRatio = marginRatio;
		this.netMarginRatioThreshold = netMarginRatioThreshold;
		this.netMarginRatio = netMarginRatio;
		this.singleMarginRatioThreshold = singleMarginRatioThreshold;
		this.singleMarginRatio = singleMarginRatio;
		this.productGroupMarginRatioThreshold = productGroupMarginRatioThreshold;
		this.productGroupMarginRatio = productGroupMarginRatio;
		this.positionCostRatioThreshold = positionCostRatioThreshold;
		this.positionCostRatio = positionCostRatio;
		this.netPosCostRatioThreshold = netPosCostRatioThreshold;
		this.netPosCostRatio = netPosCostRatio;
		this.netDate = netDate;
		this.netTime = netTime;
		// Set for display use only; because the field is transient, this value is lost when the
		// entity is saved and reloaded.
		this.shortProductName = shortProductName;
		this.instClientID = instClientID;
	}
}
