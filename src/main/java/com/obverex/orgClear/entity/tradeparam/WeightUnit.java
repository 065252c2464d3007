/*
 * Maps one row of t_weight_unit, which pairs a unit and a standard unit with a conversion
 * coefficient, to a JPA entity whose validation matches the columns. The unique constraint allows
 * one row per exchange ID and product ID, so each product has at most one coefficient per
 * exchange. The transient converCoefStr is not derived from converCoef in this class and is never
 * stored.
 */
package com.obverex.orgClear.entity.tradeparam;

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
 * <p>
 * 单位换算因子信息表
 * </p>
 *
 */
@Entity
@Table(name = "t_weight_unit", uniqueConstraints = {
		@UniqueConstraint(columnNames = {"exch_id","product_id"}) })
public class WeightUnit implements Serializable {

	/** 
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	// A primitive long, so an unsaved entity reports 0 until the database assigns the IDENTITY
	// value on insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;
	/**
	  * 交易所ID
	  */
	@Column(name = "exch_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;
	/**
	  * 产品ID
	  */
	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productID;
	/**
	  * 标准单位
	  */
	@Column(name = "standard_unit", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String standardUnit;
	/**
	  * 单位
	  */
	@Column(name = "unit", length = 10)
	@Length(min = 0, max = 10)
	private String unit;
	/**
	  * 转换系数
	  */
	@Column(name = "conver_coef", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	@Min(0)
	private BigDecimal converCoef;
	/**
	  * 转换系数
	  */
	@Transient
	private String converCoefStr;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getStandardUnit() {
		return standardUnit;
	}

	public void setStandardUnit(String standardUnit) {
		this.standardUnit = standardUnit;
	}

	// Optional, unlike the standard unit. Null or an empty string passes, and the limit is 10
	// characters.
	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	// Required and non-negative: zero passes @Min(0). The value is limited to 14 integer and 8
	// fraction digits, matching precision 22 and scale 8.
	public BigDecimal getConverCoef() {
		return converCoef;
	}

	public void setConverCoef(BigDecimal converCoef) {
		this.converCoef = converCoef;
	}

	public String getConverCoefStr() {
		return converCoefStr;
	}

	public void setConverCoefStr(String converCoefStr) {
		this.converCoefStr = converCoefStr;
	}

	
}
