/*
 * Maps a row of t_risk_account_future_set_index, a per-risk-account futures setting that names a
 * broker, account and type. It holds four one-character open/close switches and records who last
 * changed the setting and when. Values arrive through the eleven-argument constructor or the
 * setters, and the code here sets the operator and timestamp fields only through their setters.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.validator.constraints.Length;

/**
 * 账户维度风控设置类（期货）
 * @Table: t_risk_account_future_set_index
 */

@Entity
@Table(name = "t_risk_account_future_set_index", uniqueConstraints = {
		@UniqueConstraint(columnNames = "id") })
public class RiskAccountFutureVarietySetIndex implements Serializable{

	private static final long serialVersionUID = 1L;

	// Placing @Id on a field selects field access, and IDENTITY means the database supplies the
	// key on insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// Unlike most String columns in this package, these identifying fields use min = 1. An empty
	// string fails validation, but null still passes because @Length does not reject null.
	@Column(name = "broker_id", length = 20)
	@Length(min = 1, max = 20)
	private String brokerID; // 标识法人
	
	@Column(name = "risk_account", length = 20)
	@Length(min = 1, max = 20)
	private String riskAccount; // 风控账号ID
	
	@Column(name = "risk_account_name", length = 20)
	@Length(min = 1, max = 20)
	private String riskAccountName; // 风控账号名称

	// type_flag and type_name allow 200 characters here, against 20 and 50 in the detail entities,
	// so longer values fit only this table.
	@Column(name = "type_flag", length = 200)
	@Length(min = 1, max = 200)
	private String typeFlag; // 类型标记
	
	@Column(name = "type_name", length = 200)
	@Length(min = 1, max = 200)
	private String typeName; // 类型名称

	@Column(name = "asset_type", length = 200)
	@Length(min = 1, max = 200)
	private String assetType; // 类型

	// Each switch holds at most one character and may be empty or null; the code here does not
	// restrict which character is stored.
	@Column(name = "buy_open", length = 1)
	@Length(min = 0, max = 1)
	private String buyOpen; // 是否买开

	@Column(name = "buy_flat", length = 1)
	@Length(min = 0, max = 1)
	private String buyFlat; // 是否买平

	@Column(name = "sell_open", length = 1)
	@Length(min = 0, max = 1)
	private String sellOpen; // 是否卖开

	@Column(name = "sell_flat", length = 1)
	@Length(min = 0, max = 1)
	private String sellFlat; // 是否卖平

	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID; // 最后设置的操作员ID

	// Date and time are kept as text of up to 8 characters, so sorting or comparing them orders by
	// characters, not by calendar value.
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate; // 最后设置日期

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime; // 最后设置时间

	

	// JPA requires this constructor to create instances when it reads rows.
	public RiskAccountFutureVarietySetIndex() {
		super();
	}


	// Unlike the detail constructors, this one takes an explicit id. operatorID, operateDate and
	// operateTime stay null until their setters are called.
	public RiskAccountFutureVarietySetIndex(Long id, String brokerID, String riskAccount, String riskAccountName,
			String typeFlag, String typeName, String assetType, String buyOpen, String buyFlat, String sellOpen,
			String sellFlat) {
		super();
		this.id = id;
		this.brokerID = brokerID;
		this.riskAccount = riskAccount;
		this.riskAccountName = riskAccountName;
		this.typeFlag = typeFlag;
		this.typeName = typeName;
		this.assetType = assetType;
		this.buyOpen = buyOpen;
		this.buyFlat = buyFlat;
		this.sellOpen = sellOpen;
		this.sellFlat = sellFlat;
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
	
	
	public String getBuyOpen() {
		return buyOpen;
	}

	public void setBuyOpen(String buyOpen) {
		this.buyOpen = buyOpen;
	}

	public String getBuyFlat() {
		return buyFlat;
	}

	public void setBuyFlat(String buyFlat) {
		this.buyFlat = buyFlat;
	}

	public String getSellOpen() {
		return sellOpen;
	}

	public void setSellOpen(String sellOpen) {
		this.sellOpen = sellOpen;
	}

	public String getSellFlat() {
		return sellFlat;
	}

	public void setSellFlat(String sellFlat) {
		this.sellFlat = sellFlat;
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

	
	
	
}
