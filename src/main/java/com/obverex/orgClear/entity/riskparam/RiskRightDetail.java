/*
 * Maps one row of t_risk_right_detail for one institution client, investor, exchange, instrument
 * and risk parameter type, with four single-digit numeric columns for buy open, buy offset, sell
 * open and sell offset. Those five identifying columns are unique together. The @Transient fields
 * (actions, cfgactions, warnLevel, groupID, rightkey and others) travel with the object for
 * callers but are never stored. None of the three argument constructors sets the four numeric
 * columns, which are non-null, so callers must set them through the setters before persisting.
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
 * A second row with the same client, investor, exchange, instrument and risk parameter type is
 * rejected by the database. fundDtlId is not part of this key, so two fund detail IDs cannot
 * coexist for one such combination.
 */
@Entity
@Table(name = "t_risk_right_detail", uniqueConstraints = { @UniqueConstraint(columnNames = { "inst_client_id",
		"investorid", "exchangeid", "instrumentid", "risk_param_type" }) })
public class RiskRightDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String investorID;

	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;

	// The Java name exchID maps to the column exchangeid, so JPQL queries use exchID while native
	// SQL uses exchangeid.
	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;

	@Column(name = "instrumentid", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;

	// Part of the unique key, with the same 50-character width as riskParamType in
	// HisRiskWarnResult.
	@Column(name = "risk_param_type", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String riskParamType;

	// @Digits(integer = 1, fraction = 0) admits only whole numbers of one digit: 1 or 0 pass,
	// while 10 or 0.5 fail. Negative single digits such as -1 also pass, since the sign is not
	// counted as a digit.
	@Column(name = "buy_open", nullable = false, precision = 1)
	@NotNull
	@Digits(integer = 1, fraction = 0)
	private BigDecimal buyOpen;

	@Column(name = "buy_offset", nullable = false, precision = 1)
	@NotNull
	@Digits(integer = 1, fraction = 0)
	private BigDecimal buyOffset;

	@Column(name = "sell_open", nullable = false, precision = 1)
	@NotNull
	@Digits(integer = 1, fraction = 0)
	private BigDecimal sellOpen;

	@Column(name = "sell_offset", nullable = false, precision = 1)
	@NotNull
	@Digits(integer = 1, fraction = 0)
	private BigDecimal sellOffset;
	
	// Optional: @Length(min = 0) lets both null and empty strings through, and caps values at 20
	// characters.
	@Column(name = "fund_dtl_id", length = 20)
	@Length(min = 0, max = 20)
	private String fundDtlId;
	
	// Every field from here to the end of the field list is @Transient; it is carried for callers
	// only and is null again after a reload.
	@Transient
	private String cfgactions;

	@Transient
	private String actions;
	
	@Transient
	private String warnLevel;
	
	@Transient
	private String remark;
	
	@Transient
	private String deloradd;
	
	@Transient
	private String groupID;
	
	@Transient
	private String rightkey;
	
	@Transient
	private String assetIndicatorsNum;
	
	// 产品类别
	@Transient
	private String productClass;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getRiskParamType() {
		return riskParamType;
	}

	public void setRiskParamType(String riskParamType) {
		this.riskParamType = riskParamType;
	}

	public BigDecimal getBuyOpen() {
		return buyOpen;
	}

	public void setBuyOpen(BigDecimal buyOpen) {
		this.buyOpen = buyOpen;
	}

	public BigDecimal getBuyOffset() {
		return buyOffset;
	}

	public void setBuyOffset(BigDecimal buyOffset) {
		this.buyOffset = buyOffset;
	}

	public BigDecimal getSellOpen() {
		return sellOpen;
	}

	public void setSellOpen(BigDecimal sellOpen) {
		this.sellOpen = sellOpen;
	}

	public BigDecimal getSellOffset() {
		return sellOffset;
	}

	public void setSellOffset(BigDecimal sellOffset) {
		this.sellOffset = sellOffset;
	}

	public String getCfgactions() {
		return cfgactions;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public void setCfgactions(String cfgactions) {
		this.cfgactions = cfgactions;
	}

	public String getActions() {
		return actions;
	}

	public void setActions(String actions) {
		this.actions = actions;
	}

	public String getWarnLevel() {
		return warnLevel;
	}

	public void setWarnLevel(String warnLevel) {
		this.warnLevel = warnLevel;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	// No-argument constructor that JPA needs when loading rows.
	public RiskRightDetail() {
		
	}

	public String getDeloradd() {
		return deloradd;
	}

	public void setDeloradd(String deloradd) {
		this.deloradd = deloradd;
	}

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getRightkey() {
		return rightkey;
	}

	public void setRightkey(String rightkey) {
		this.rightkey = rightkey;
	}

	public String getAssetIndicatorsNum() {
		return assetIndicatorsNum;
	}

	public void setAssetIndicatorsNum(String assetIndicatorsNum) {
		this.assetIndicatorsNum = assetIndicatorsNum;
	}

	public String getProductClass() {
		return productClass;
	}

	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}

	public String getFundDtlId() {
		return fundDtlId;
	}

	public void setFundDtlId(String fundDtlId) {
		this.fundDtlId = fundDtlId;
	}

	// The parameters take actions before cfgactions, and both are Strings, so swapping them
	// compiles silently; remark, deloradd, productClass, fundDtlId and the four numeric columns
	// stay null.
	public RiskRightDetail(String instClientID, String investorID,
			String exchID, String instrumentID, String riskParamType,
			String actions, String cfgactions, String warnLevel, String groupID, String rightkey) {
		super();
		this.instClientID = instClientID;
		this.investorID = investorID;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.riskParamType = riskParamType;
		this.cfgactions = cfgactions;
		this.actions = actions;
		this.warnLevel = warnLevel;
		this.groupID = groupID;
		this.rightkey = rightkey;
	}

	// Adds assetIndicatorsNum to the 10-argument form; each constructor repeats the full list of
	// assignments instead of calling another, so a new field must be added to all three.
	public RiskRightDetail(String instClientID, String investorID,
			String exchID, String instrumentID, String riskParamType,
			String actions, String cfgactions, String warnLevel, String groupID, String rightkey, String assetIndicatorsNum) {
		super();
		this.instClientID = instClientID;
		this.investorID = investorID;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.riskParamType = riskParamType;
		this.cfgactions = cfgactions;
		this.actions = actions;
		this.warnLevel = warnLevel;
		this.groupID = groupID;
		this.rightkey = rightkey;
		this.assetIndicatorsNum = assetIndicatorsNum;
	}

	// The widest form: it adds fundDtlId, the only optional persisted column, after
	// assetIndicatorsNum.
	public RiskRightDetail(String instClientID, String investorID,
			String exchID, String instrumentID, String riskParamType,
			String actions, String cfgactions, String warnLevel, String groupID, String rightkey, String assetIndicatorsNum, String fundDtlId) {
		super();
		this.instClientID = instClientID;
		this.investorID = investorID;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.riskParamType = riskParamType;
		this.cfgactions = cfgactions;
		this.actions = actions;
		this.warnLevel = warnLevel;
		this.groupID = groupID;
		this.rightkey = rightkey;
		this.assetIndicatorsNum = assetIndicatorsNum;
		this.fundDtlId = fundDtlId;
	}
	
}
