/*
 * Maps rows of t_future_varieties_restriction, each tying a fund and broker to a selection
 * category and an asset type. Each row also carries the single-character flags buyOpen, buyFlat,
 * sellOpen and sellFlat, plus operator audit fields. The class only stores these values through
 * getters and setters, and JPA uses field access because @Id is on the field.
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
 * 合约品种限制配置表
 */
@Entity
@Table(name = "t_future_varieties_restriction", uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class FutureVarietiesRestriction implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// Nullable, yet any non-null value must be 1 to 20 characters, so an empty string fails
	// validation while null passes.
	@Column(name = "selection", length = 20)
	@Length(min = 1, max = 20)
	private String selection;// 选择类别

	@Column(name = "broker_id", length = 20)
	@Length(min = 1, max = 20)
	private String brokerID;// 所属经纪公司代码

	// The column is non-null, but @Length lets null through validation, so a missing fund ID is
	// stopped only by the column's not-null constraint.
	@Column(name = "fund_id", nullable = false, length = 10)
	@Length(min = 1, max = 10)
	private String fundID;// 基金ID

	// Up to 100 characters; an empty string fails validation, while null passes.
	@Column(name = "asset_type", length = 100)
	@Length(min = 1, max = 100)
	private String assetType;// 资产类型

	// At most one character. Null and empty both pass, so an unset flag can be stored as either,
	// and code reading these four flags must handle both.
	@Column(name = "buy_open", length = 1)
	@Length(min = 0, max = 1)
	private String buyOpen;// 买入开仓

	@Column(name = "buy_flat", length = 1)
	@Length(min = 0, max = 1)
	private String buyFlat;// 买入平仓

	@Column(name = "sell_open", length = 1)
	@Length(min = 0, max = 1)
	private String sellOpen;// 卖出开仓

	@Column(name = "sell_flat", length = 1)
	@Length(min = 0, max = 1)
	private String sellFlat;// 卖出平仓

	// Up to 20 characters, empty allowed; this class never fills this field or the date and time
	// fields itself.
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;// 操作者ID
	
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;// 操作日期
	
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;// 操作时间

	// Constructors
	/** default constructor */
	public FutureVarietiesRestriction() {
		// JPA builds instances through this constructor; all fields start null.
		super();
	}
	
	// Property accessors
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSelection() {
		return selection;
	}

	public void setSelection(String selection) {
		this.selection = selection;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getFundID() {
		return this.fundID;
	}

	public void setFundID(String fundID) {
		this.fundID = fundID;
	}

	public String getAssetType() {
		return assetType;
	}

	public void setAssetType(String assetType) {
		this.assetType = assetType;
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

}
