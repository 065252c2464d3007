/*
 * Maps t_sync_investorriskrule, one risk control rule for a broker and optionally a trader and a
 * product class. A rule is identified by a risk code and name and scoped by a dimension type and
 * id. Its control value has three possible columns (string, integer and double), plus a reset time
 * gap kept as text. The entity does not enforce which value column is filled; that choice is left
 * to the code that writes and reads the rule.
 */
package com.obverex.orgClear.entity.sync;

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
 * 同步到交易的客户风控规则
 */
@Entity
@Table(name = "t_sync_investorriskrule")
public class SyncInvestorRiskRule implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * Field brokerID maps to column brokerid and is the only required column besides the key.
	 */
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerID;
	/**
	 * Optional trader id of up to 20 characters; null passes.
	 */
	@Column(name = "investorid", length = 20)
	@Length(min = 0, max = 20)
	private String traderID;
	@Column(name = "productclass", length = 1)
	@Length(min = 0, max = 1)
	private String productClass;
	/**
	 * Risk code is up to 20 characters and risk name up to 100; both are optional.
	 */
	@Column(name = "riskcode", length = 20)
	@Length(min = 0, max = 20)
	private String riskCode;
	@Column(name = "riskname", length = 100)
	@Length(min = 0, max = 100)
	private String riskName;
	/**
	 * Dimension type allows up to 10 characters, unlike the one-character dimension code in the
	 * risk-parameter table.
	 */
	@Column(name = "riskdimtype", length = 10)
	@Length(min = 0, max = 10)
	private String riskDimType;
	@Column(name = "riskdimid", length = 50)
	@Length(min = 0, max = 50)
	private String riskDimID;
	/**
	 * String form of the control value, up to 255 characters.
	 */
	@Column(name = "riskctrlvalstring", length = 255)
	@Length(min = 0, max = 255)
	private String riskCtrlValString;
	/**
	 * The Integer and Double wrappers let an unused value column stay NULL instead of 0.
	 * Auto-unboxing a null from these getters throws NullPointerException, so readers must check
	 * for null first.
	 */
	@Column(name = "riskctrlvalint")
	private Integer riskCtrlValInt;
	@Column(name = "riskctrlvaldouble")
	private Double riskCtrlValDouble;
	/**
	 * The reset gap is free text of up to 20 characters; no format is checked here.
	 */
	@Column(name = "resettimegap", length = 20)
	@Length(min = 0, max = 20)
	private String resetTimeGap;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	public String getProductClass() {
		return productClass;
	}

	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public String getRiskName() {
		return riskName;
	}

	public void setRiskName(String riskName) {
		this.riskName = riskName;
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

	public String getRiskCtrlValString() {
		return riskCtrlValString;
	}

	public void setRiskCtrlValString(String riskCtrlValString) {
		this.riskCtrlValString = riskCtrlValString;
	}

	/**
	 * May return null when the rule uses another value column.
	 */
	public Integer getRiskCtrlValInt() {
		return riskCtrlValInt;
	}

	public void setRiskCtrlValInt(Integer riskCtrlValInt) {
		this.riskCtrlValInt = riskCtrlValInt;
	}

	/**
	 * May return null, like the integer value getter.
	 */
	public Double getRiskCtrlValDouble() {
		return riskCtrlValDouble;
	}

	public void setRiskCtrlValDouble(Double riskCtrlValDouble) {
		this.riskCtrlValDouble = riskCtrlValDouble;
	}

	public String getResetTimeGap() {
		return resetTimeGap;
	}

	public void setResetTimeGap(String resetTimeGap) {
		this.resetTimeGap = resetTimeGap;
	}

}
