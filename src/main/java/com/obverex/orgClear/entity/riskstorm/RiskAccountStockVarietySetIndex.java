/*
 * Maps one row of a risk-account rule: for a type flag and asset type it records whether buying
 * and selling are allowed, together with the broker, the account name, and who last changed the
 * row and when. Fields are plain and validated on length only. The constructor covers the rule
 * itself, while operator, date and time are set through setters.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * 风控账号证券交易品种限制主表
 */
@Entity
@Table(name = "t_risk_account_stock_set_index")
public class RiskAccountStockVarietySetIndex implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "broker_id", length = 20)
	@Length(min = 0, max = 20)
	private String brokerID; // 标识法人

	@Column(name = "risk_account", length = 20)
	@Length(min = 0, max = 20)
	private String riskAccount; // 风控账号ID

	@Column(name = "risk_account_name", length = 100)
	@Length(min = 0, max = 100)
	private String riskAccountName; // 风控账号名称

	@Column(name = "type_flag", length = 200)
	@Length(min = 0, max = 200)
	private String typeFlag; // 类型标记

	@Column(name = "type_name", length = 200)
	@Length(min = 0, max = 200)
	private String typeName; // 类型名称

	@Column(name = "asset_type", length = 200)
	@Length(min = 0, max = 200)
	private String assetType; // 资产类型

	/**
	 * buy and sell each hold one character or an empty string. No particular set of values is
	 * fixed here.
	 */
	@Column(name = "buy", length = 1)
	@Length(min = 0, max = 1)
	private String buy; // 是否可买

	@Column(name = "sell", length = 1)
	@Length(min = 0, max = 1)
	private String sell; // 是否可卖

	/**
	 * operatorID, operateDate and operateTime are not constructor arguments, so they stay null
	 * unless set. A row saved without setting them has nulls in those columns.
	 */
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

	/**
	 * JPA uses this constructor when loading rows, and it leaves every field null.
	 */
	public RiskAccountStockVarietySetIndex() {
	}

	/**
	 * Takes id explicitly: pass null for a new row so the identity column assigns it; a non-null
	 * id is kept as given. The three operator fields are not set here.
	 */
	public RiskAccountStockVarietySetIndex(Long id, String brokerID, String riskAccount, String riskAccountName, String typeFlag,
			String typeName, String assetType, String buy, String sell) {
		this.id = id;
		this.brokerID = brokerID;
		this.riskAccount = riskAccount;
		this.riskAccountName = riskAccountName;
		this.typeFlag = typeFlag;
		this.typeName = typeName;
		this.assetType = assetType;
		this.buy = buy;
		this.sell = sell;
	}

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

	public String getRiskAccount() {
		return riskAccount;
	}

	public void setRiskAccount(String riskAccount) {
		this.riskAccount = riskAccount;
	}

	public String getRiskAccountName() {
		return riskAccountName;
	}

	public void setRiskAccountName(String riskAccountName) {
		this.riskAccountName = riskAccountName;
	}

	public String getTypeFlag() {
		return typeFlag;
	}

	public void setTypeFlag(String typeFlag) {
		this.typeFlag = typeFlag;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getAssetType() {
		return assetType;
	}

	public void setAssetType(String assetType) {
		this.assetType = assetType;
	}

	public String getBuy() {
		return buy;
	}

	public void setBuy(String buy) {
		this.buy = buy;
	}

	public String getSell() {
		return sell;
	}

	public void setSell(String sell) {
		this.sell = sell;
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
}
