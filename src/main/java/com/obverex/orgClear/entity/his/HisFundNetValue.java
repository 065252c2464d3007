/*
 * Maps one stored net-value snapshot per settlement date, client and fund product to the
 * t_his_fund_net_value table, with the unique constraint forbidding a second row for the same
 * trio. Bean Validation annotations mirror the column sizes, so a value rejected by the validator
 * would also fail to fit its column. The derived figures (maximum and minimum net value and
 * maximum retracement ratio) sit beside the daily values as optional columns. The three @Transient
 * fields travel with the object in memory but are never written or read by the persistence
 * provider. The eight-argument constructor fills only display fields.
 */
package com.obverex.orgClear.entity.his;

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
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 
 * @describe 实体对象的映射规则定义
 */
@Entity
@Table(name = "t_his_fund_net_value",  uniqueConstraints = {@UniqueConstraint(columnNames = {
        "settle_date", "inst_client_id", "fund_product_id"})})
public class HisFundNetValue implements Serializable {

	// Fixes the serialized form's version so that instances serialized earlier still deserialize
	// after compatible changes to the class.
	private static final long serialVersionUID = 1L;

	// Primary key generated by the database on insert (IDENTITY), so it stays null on a new
	// instance until it is persisted and flushed.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	/**
	 * 交易日期
	 */
	@Column(name = "settle_date", nullable = false, length = 8, unique = false)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String settleDate;
	
	/**
	 * 客户编号
	 */
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;
	
	/**
	 * 产品编号
	 */
	@Column(name = "fund_product_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String fundProductID;
	
	/**
	 * 产品名称
	 */
	@Column(name = "short_fund_product_name", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String shortProductName;
	
	/**
	 * 单位净值
	 */
	@Column(name = "unit_net_value", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal unitNetValue;
	
	/**
	 * 资产净值
	 */
	@Column(name = "fund_net_value", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal fundNetValue;
	
	/**
	 * 产品份额
	 */
	@Column(name = "fund_product_quota", nullable = false, precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	@Min(0)
	private BigDecimal fundProductQuota;
	
	/**
	 * 录入日期
	 */
	@Column(name = "net_date", length = 8)
	@Length(min = 0, max = 8)
	private String netDate;
	
	/** 
	 * 录入时间
	 */
	@Column(name = "net_time", length = 8)
	@Length(min = 0, max = 8)
	private String netTime;
	
	/**
	 * 录入人员
	 */
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	
	/**
	 * 修改日期
	 */
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	
	/**
	 * 修改时间
	 */
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
	
	/**
	 * 最大净值
	 */
	@Column(name = "max_fund_net_value", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private BigDecimal maxfundNetValue;

	/**
	 * 最小净值
	 */
	@Column(name = "min_fund_net_value", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private BigDecimal minfundNetValue;
	
	/**
	 * 最大回撤比
	 */
	@Column(name = "max_ret_ratio", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private BigDecimal maxRetRatio;
	
	/**
	 * 开始日期
	 */
	@Transient
	private String beginDate;
	
	/**
	 * 结束日期
	 */
	@Transient
	private String endDate;
	
	/**
	 * 客户名称
	 */
	@Transient
	private String instClientName;


	// JPA instantiates entities through a no-argument constructor, and declaring the
	// eight-argument one below removes the implicit default, so this one must stay.
	public HisFundNetValue() {

	}

	/**
	 * 作为构造识别导出实体类
	 * @param settleDate
	 * @param instClientName
	 * @param shortProductName
	 * @param fundNetValue
	 * @param unitNetValue
	 * @param fundProductQuota
	 * @param operateDate
	 * @param operateTime
	 */
	public HisFundNetValue(String settleDate, String instClientName, String shortProductName,BigDecimal fundNetValue,
			BigDecimal unitNetValue, BigDecimal fundProductQuota, String operateDate, String operateTime) {
		// Sets only the eight given fields and leaves id, instClientID and fundProductID null, so
		// an instance built here fails the @NotNull checks on the two IDs until they are set
		// separately.
		super();
		this.settleDate = settleDate;
		this.instClientName = instClientName;
		this.shortProductName = shortProductName;
		// fundNetValue comes before unitNetValue in the parameter list, and both are BigDecimal,
		// so swapping the arguments at a call site still compiles and silently exchanges the two
		// values.
		this.fundNetValue = fundNetValue;
		this.unitNetValue = unitNetValue;
		this.fundProductQuota = fundProductQuota;
		this.operateDate = operateDate;
		this.operateTime = operateTime;
	}
	
	

	public Long getId() {
		// Null for any instance that has not yet been inserted.
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSettleDate() {
		// Must be exactly eight characters to pass @Length(8,8), and together with instClientID
		// and fundProductID it forms the unique key of the table.
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public String getShortProductName() {
		return shortProductName;
	}

	public void setShortProductName(String shortProductName) {
		this.shortProductName = shortProductName;
	}

	public BigDecimal getUnitNetValue() {
		// @Digits(14, 8) rejects rather than rounds excess scale: 1.23456789 passes, while
		// 1.234567891 has nine fraction digits and fails validation.
		return unitNetValue;
	}

	public void setUnitNetValue(BigDecimal unitNetValue) {
		this.unitNetValue = unitNetValue;
	}

	public BigDecimal getFundNetValue() {
		// Held to three decimal places: 1000.125 passes @Digits(16, 3), but 1000.1255 fails.
		return fundNetValue;
	}

	public void setFundNetValue(BigDecimal fundNetValue) {
		this.fundNetValue = fundNetValue;
	}

	public BigDecimal getFundProductQuota() {
		// @Min(0) rejects any negative share count. @Min treats null as valid, so a null value is
		// stopped only by the column's NOT NULL definition at insert time.
		return fundProductQuota;
	}

	public void setFundProductQuota(BigDecimal fundProductQuota) {
		this.fundProductQuota = fundProductQuota;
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

	public String getBeginDate() {
		// This field is @Transient, so a value set here is lost when the entity is reloaded from
		// the database.
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getInstClientName() {
		// Filled by the eight-argument constructor but never persisted, because the field is
		// @Transient.
		return instClientName;
	}

	public void setInstClientName(String instClientName) {
		this.instClientName = instClientName;
	}

	/**
	 * @return 最大净值
	 */
	public BigDecimal getMaxfundNetValue() {
		// Nullable column with six decimal places, so 12.345678 fits and 12.3456789 fails
		// validation.
		return maxfundNetValue;
	}

	/**
	 * @param maxfundNetValue 最大净值
	 */
	public void setMaxfundNetValue(BigDecimal maxfundNetValue) {
		this.maxfundNetValue = maxfundNetValue;
	}

	/**
	 * @return 最小净值
	 */
	public BigDecimal getMinfundNetValue() {
		return minfundNetValue;
	}

	/**
	 * @param minfundNetValue 最小净值
	 */
	public void setMinfundNetValue(BigDecimal minfundNetValue) {
		this.minfundNetValue = minfundNetValue;
	}

	/**
	 * @return 最大回撤比
	 */
	public BigDecimal getMaxRetRatio() {
		// Same 16-integer, 6-fraction limit as the maximum and minimum values, and null is
		// allowed.
		return maxRetRatio;
	}

	/**
	 * @param maxRetRatio 最大回撤比
	 */
	public void setMaxRetRatio(BigDecimal maxRetRatio) {
		this.maxRetRatio = maxRetRatio;
	}
	
}
