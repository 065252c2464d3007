/*
 * Stores one risk-control value per broker and investor in table t_oper_investorriskvalue,
 * identified further by a risk code and an optional dimension type, dimension id and product
 * class. The value can be held in any of four typed columns (decimal, integer, single-digit and
 * string). The entity has no logic choosing among them, so callers decide which to fill. Every
 * instance field is persisted; there are no transient fields here.
 */
package com.obverex.orgClear.entity.sync;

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
* 资金账户风控值 Entity
* 
*
*/
@Entity
@Table(name = "t_oper_investorriskvalue")
public class OperInvestorRiskValue implements Serializable{
	private static final long serialVersionUID = 1L;
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerID;
	
	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String investorID;
	
	@Column(name = "riskcode", nullable = false, length = 10)
	@NotNull
	@Length(min = 0, max = 10)
	private String riskCode;
	
	@Column(name = "riskdimtype", length = 1)
	@Length(min = 0, max = 1)
	private String riskDimType;
	
	@Column(name = "riskdimid", length = 30)
	@Length(min = 0, max = 30)
	private String riskDimID;
	
	@Column(name = "productclass", length = 30)
	@Length(min = 0, max = 30)
	private String productClass;
	
	/**
	 * Field and column names differ (riskCtrlVal... in Java, riskrealval... in the table). JPQL
	 * queries must use the field name, while native SQL uses the column name.
	 */
	@Column(name = "riskrealvaldouble", precision = 19, scale = 6)
	@Digits(integer=13,fraction=6)
	private BigDecimal riskCtrlValDouble;
	
	/**
	 * Whole numbers only: scale 0 and 13 integer digits, so 42 passes but 4.2 fails validation.
	 */
	@Column(name = "riskrealvalint", precision = 13, scale = 0)
	@Digits(integer=13,fraction=0)
	private BigDecimal riskCtrlValInt;
	
	/**
	 * Holds one integer digit with no fraction, so 1 and 0 pass, while 10 or 0.5 fail validation.
	 */
	@Column(name = "riskrealvalbool", precision = 1, scale = 0)
	@Digits(integer=1,fraction=0)
	private BigDecimal riskCtrlValBool;
	
	/**
	 * Up to 64 characters; longer text fails validation before it reaches the column.
	 */
	@Column(name = "riskrealvalstring", length = 64)
	@Length(min = 0, max = 64)
	private String riskCtrlValString;
	
	/**
	 * Free text of at most 64 characters, optional like the dimension fields.
	 */
	@Column(name = "custom", length = 64)
	@Length(min = 0, max = 64)
	private String custom;
	
	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public String getRiskDimType() {
		return riskDimType;
	}

	public void setRiskDimType(String riskDimType) {
		this.riskDimType = riskDimType;
	}

	public String getRiskDimID() {
		return riskDimID;
	}

	public void setRiskDimID(String riskDimID) {
		this.riskDimID = riskDimID;
	}

	public String getProductClass() {
		return productClass;
	}

	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}

	public BigDecimal getRiskCtrlValDouble() {
		return riskCtrlValDouble;
	}

	public void setRiskCtrlValDouble(BigDecimal riskCtrlValDouble) {
		this.riskCtrlValDouble = riskCtrlValDouble;
	}

	public BigDecimal getRiskCtrlValInt() {
		return riskCtrlValInt;
	}

	public void setRiskCtrlValInt(BigDecimal riskCtrlValInt) {
		this.riskCtrlValInt = riskCtrlValInt;
	}

	public BigDecimal getRiskCtrlValBool() {
		return riskCtrlValBool;
	}

	public void setRiskCtrlValBool(BigDecimal riskCtrlValBool) {
		this.riskCtrlValBool = riskCtrlValBool;
	}

	public String getRiskCtrlValString() {
		return riskCtrlValString;
	}

	public void setRiskCtrlValString(String riskCtrlValString) {
		this.riskCtrlValString = riskCtrlValString;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}
}
