/*
 * Maps rows of t_future_varieties_restriction_index, each naming a broker and fund, a type flag
 * and name, an asset type and the one-character flags buyOpen, buyFlat, sellOpen and sellFlat,
 * plus operator audit fields. Three constructors fill different subsets of these columns: two
 * carry an id and the flags, and one of these also sets the type flag and name. The third sets
 * broker, fund, type and flags but leaves id and assetType null. Fields a constructor skips stay
 * null until a setter fills them, and JPA uses the no-argument constructor.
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
 * 资产类型限制配置表
 */
@Entity
@Table(name = "t_future_varieties_restriction_index", uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class FutureVarietiesRestrictionIndex implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// Nullable, but any non-null value must be 1 to 20 characters, so an empty string fails
	// validation.
	@Column(name = "broker_id", length = 20)
	@Length(min = 1, max = 20)
	private String brokerID;// 所属经纪公司代码

	// Unlike the fund ID in the restriction table, this column is nullable, and null passes
	// validation.
	@Column(name = "fund_id", length = 10)
	@Length(min = 1, max = 10)
	private String fundID;// 基金ID

	// typeFlag, typeName and assetType each take 1 to 200 characters when set, so empty strings
	// fail validation.
	@Column(name = "type_flag", length = 200)
	@Length(min = 1, max = 200)
	private String typeFlag;// 限制类别

	@Column(name = "type_name", length = 200)
	@Length(min = 1, max = 200)
	private String typeName;// 限制类型名称

	@Column(name = "asset_type", length = 200)
	@Length(min = 1, max = 200)
	private String assetType;// 资产类型类别编号

	// At most one character; null and empty both pass.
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
	public FutureVarietiesRestrictionIndex() {
	}
	
	
	



	// Sets only the id, asset type and four flags; broker, fund, type flag, type name and the
	// audit fields stay null.
	public FutureVarietiesRestrictionIndex(Long id, String assetType,
			String buyOpen, String buyFlat, String sellOpen, String sellFlat) {
		super();
		this.id = id;
		this.assetType = assetType;
		this.buyOpen = buyOpen;
		this.buyFlat = buyFlat;
		this.sellOpen = sellOpen;
		this.sellFlat = sellFlat;
	}





	// Adds typeFlag and typeName to the previous constructor's fields; broker, fund and the audit
	// fields stay null.
	public FutureVarietiesRestrictionIndex(Long id, String typeFlag,
			String typeName, String assetType, String buyOpen, String buyFlat,
			String sellOpen, String sellFlat) {
		super();
		this.id = id;
		this.typeFlag = typeFlag;
		this.typeName = typeName;
		this.assetType = assetType;
		this.buyOpen = buyOpen;
		this.buyFlat = buyFlat;
		this.sellOpen = sellOpen;
		this.sellFlat = sellFlat;
	}





	// Sets broker, fund, type and flags with no id, so an instance built here is new until
	// inserted and the database assigns its key. assetType stays null unless setAssetType is
	// called.
	public FutureVarietiesRestrictionIndex(String brokerID, String fundID,
			String typeFlag, String typeName, String buyOpen, String buyFlat,
			String sellOpen, String sellFlat) {
		super();
		this.brokerID = brokerID;
		this.fundID = fundID;
		this.typeFlag = typeFlag;
		this.typeName = typeName;
		this.buyOpen = buyOpen;
		this.buyFlat = buyFlat;
		this.sellOpen = sellOpen;
		this.sellFlat = sellFlat;
	}

	// Property accessors
	public Long getId() {
		return this.id;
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

	public String getFundID() {
		return this.fundID;
	}

	public void setFundID(String fundID) {
		this.fundID = fundID;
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


	// Returns null for objects built by the broker-and-fund constructor unless setAssetType has
	// been called.
	public String getAssetType() {
		return assetType;
	}





	public void setAssetType(String assetType) {
		this.assetType = assetType;
	}


}
