/*
 * Maps one row of t_risk_product_type_rel, which ties a risk product category to a market, a
 * product ID and a product class. The unique constraint on risk_product_type means each category
 * value may appear in at most one row, so a category resolves to a single market and product. The
 * declared constraint rejects a second row with the same category. The three name fields are
 * @Transient display values that are never stored.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "t_risk_product_type_rel", uniqueConstraints = { @UniqueConstraint(columnNames = "risk_product_type") })
public class RiskProductTypeRel implements Serializable {

	private static final long serialVersionUID = 1L;
	// 主键id
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	// 风控产品分类
	@Column(name = "risk_product_type", length = 10)
	@Length(min = 0, max = 10)
	private String riskProductType;
	// 市场{SC：上期}
	@Column(name = "market", length = 10)
	@Length(min = 0, max = 10)
	private String market;
	// 品种ID
	@Column(name = "productid", length = 10)
	@Length(min = 0, max = 10)
	private String productID;
	// 产品类型{1:期货;2:期权}
	@Column(name = "productclass", length = 10)
	@Length(min = 0, max = 10)
	private String productClass;
	// 风控产品分类名称(临时字段)
	@Transient
	private String riskProductTypeName;
	// 市场名称(临时字段)
	@Transient
	private String marketName;
	// 产品类型(临时字段)
	@Transient
	private String productClassName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getRiskProductType() {
		return riskProductType;
	}

	// Changing this on a loaded entity to a value another row already holds fails at flush under
	// the unique constraint.
	public void setRiskProductType(String riskProductType) {
		this.riskProductType = riskProductType;
	}

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getProductClass() {
		return productClass;
	}

	// Any string of up to 10 characters passes validation; the 1/2 codes in the field comment are
	// not checked here.
	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}

	public String getRiskProductTypeName() {
		return riskProductTypeName;
	}

	public void setRiskProductTypeName(String riskProductTypeName) {
		this.riskProductTypeName = riskProductTypeName;
	}

	public String getMarketName() {
		return marketName;
	}

	public void setMarketName(String marketName) {
		this.marketName = marketName;
	}

	public String getProductClassName() {
		return productClassName;
	}

	public void setProductClassName(String productClassName) {
		this.productClassName = productClassName;
	}

}
