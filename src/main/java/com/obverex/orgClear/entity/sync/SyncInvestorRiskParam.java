/*
 * Maps t_sync_investorriskparam, one boolean-valued risk parameter for a broker. It is optionally
 * narrowed by trader, exchange, a dimension code and id, product class and parameter type. Only
 * broker id is required, so rows may leave the trader and exchange empty. The entity holds values
 * only; it neither interprets them nor checks them against each other.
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
 * 同步到交易的客户风控参数
 */
@Entity
@Table(name = "t_sync_investorriskparam")
public class SyncInvestorRiskParam implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * Field brokerID maps to column brokerid. It is required and must not be blank.
	 */
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerID;
	/**
	 * Unlike the trader columns in most of the other sync tables, trader id is optional here, so
	 * null or "" passes.
	 */
	@Column(name = "investorid", length = 20)
	@Length(min = 0, max = 20)
	private String traderID;
	@Column(name = "exchangeid", length = 10)
	@Length(min = 0, max = 10)
	private String exchID;
	/**
	 * The dimension code is one character, and the matching dimension id below allows up to 30.
	 */
	@Column(name = "paramdimcode", length = 1)
	@Length(min = 0, max = 1)
	private String paramDimCode;
	@Column(name = "paramdimid", length = 30)
	@Length(min = 0, max = 30)
	private String paramDimID;
	/**
	 * Product class and parameter type are each capped at one character.
	 */
	@Column(name = "productclass", length = 1)
	@Length(min = 0, max = 1)
	private String productClass;
	@Column(name = "paramtype", length = 1)
	@Length(min = 0, max = 1)
	private String paramType;
	/**
	 * The parameter value is held as a one-character string rather than a Boolean. Writers and
	 * readers must agree on which characters mean true and false.
	 */
	@Column(name = "paramvalbool", length = 1)
	@Length(min = 0, max = 1)
	private String paramValBool;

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

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getParamDimCode() {
		return paramDimCode;
	}

	public void setParamDimCode(String paramDimCode) {
		this.paramDimCode = paramDimCode;
	}

	public String getParamDimID() {
		return paramDimID;
	}

	public void setParamDimID(String paramDimID) {
		this.paramDimID = paramDimID;
	}

	public String getProductClass() {
		return productClass;
	}

	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}

	public String getParamType() {
		return paramType;
	}

	public void setParamType(String paramType) {
		this.paramType = paramType;
	}

	/**
	 * Returns the raw one-character value, or null if it was never set.
	 */
	public String getParamValBool() {
		return paramValBool;
	}

	public void setParamValBool(String paramValBool) {
		this.paramValBool = paramValBool;
	}

}
