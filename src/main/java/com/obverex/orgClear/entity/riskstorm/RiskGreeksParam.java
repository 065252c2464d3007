/*
 * Maps the option pricing parameters in t_risk_greeks_cfg. Each row records a pricing model name,
 * an underlying type and a risk-free rate for an exchange and, optionally, a product. The table's
 * unique constraint on exchange and product allows one row per such pair, so the database rejects
 * a second row for a pair already present.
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
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 期权风险参数实体
 */
@Entity
@Table(name = "t_risk_greeks_cfg", uniqueConstraints = {
		@UniqueConstraint(columnNames = { "exch_id", "product_id" }) })
public class RiskGreeksParam implements Serializable {

	private static final long serialVersionUID = 1L;

	// The id is a primitive long, so an unsaved object reads 0 rather than null until the IDENTITY
	// column supplies a key.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	// @NotBlank rejects null, empty and whitespace-only values, and @Length caps the value at the
	// column's 10 characters.
	@Column(name = "exch_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;
	
	// This is the only optional part of the unique pair; both @Length and the column accept an
	// empty or null product id.
	@Column(name = "product_id", nullable = true, length = 30)
	@Length(min =0 , max = 30)
	private String productID;
	
	@Column(name = "price_model", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String priceModel;
	
	@Column(name = "under_type", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String underType;
	
	// The rate is required and non-negative, with up to 14 integer and 8 fractional digits: 0.035
	// passes, -0.01 fails @Min, and 0.123456789 fails @Digits.
	@Column(name = "risk_free_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	@Min(0)
	private BigDecimal riskFreeRate;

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

	public String getPriceModel() {
		return priceModel;
	}

	public void setPriceModel(String priceModel) {
		this.priceModel = priceModel;
	}

	public String getUnderType() {
		return underType;
	}

	public void setUnderType(String underType) {
		this.underType = underType;
	}

	public BigDecimal getRiskFreeRate() {
		return riskFreeRate;
	}

	public void setRiskFreeRate(BigDecimal riskFreeRate) {
		this.riskFreeRate = riskFreeRate;
	}


}
