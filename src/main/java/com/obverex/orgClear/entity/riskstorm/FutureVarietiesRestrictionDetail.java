/*
 * Maps rows of t_future_varieties_restriction_detail, each describing a category by type flag and
 * type name under an exchange, with pID, masterID, sortTypeID and groupID codes, all optional
 * strings. A seven-argument constructor fills every column except id, which the database assigns
 * on insert, and plain accessors expose each field.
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
 * 合约品种限制表
 */
@Entity
@Table(name = "t_future_varieties_restriction_detail", uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class FutureVarietiesRestrictionDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// Up to 10 characters, half the 20 allowed for exchangeID in the contracts table; null and
	// empty both pass validation.
	@Column(name = "exchange_id", length = 10)
	@Length(min = 0, max = 10)
	private String exchangeID;// 交易所ID

	@Column(name = "type_flag", length = 20)
	@Length(min = 0, max = 20)
	private String typeFlag;// 类别标志

	@Column(name = "type_name", length = 50)
	@Length(min = 0, max = 50)
	private String typeName;// 类别说明

	@Column(name = "p_id", length = 20)
	@Length(min = 0, max = 20)
	private String pID;// 品种代码

	@Column(name = "master_id", length = 20)
	@Length(min = 0, max = 20)
	private String masterID;// 集团母公司ID

	@Column(name = "sort_type_id", length = 20)
	@Length(min = 0, max = 20)
	private String sortTypeID;// 类别分类
	
	// Up to 50 characters, the same limit as productGroupID in the unit net risk parameters; empty
	// is allowed.
	@Column(name = "group_id", length = 50)
	@Length(min = 0, max = 50)
	private String groupID;// 品种组ID
	

	// Constructors
	/** default constructor */
	public FutureVarietiesRestrictionDetail() {
	}

	
	
	
	// Sets every field but id and leaves it null, so an instance built here is inserted as a new
	// row with a database-assigned key. Arguments are stored without checks.
	public FutureVarietiesRestrictionDetail(String exchangeID, String typeFlag,
			String typeName, String pID, String masterID, String sortTypeID,
			String groupID) {
		super();
		this.exchangeID = exchangeID;
		this.typeFlag = typeFlag;
		this.typeName = typeName;
		this.pID = pID;
		this.masterID = masterID;
		this.sortTypeID = sortTypeID;
		this.groupID = groupID;
	}




	public String getGroupID() {
		return groupID;
	}




	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}




	// Property accessors
	public Long getId() {
		return this.id;
	}

	// Static, so it is not seen as a bean property; it returns the fixed serialization version.
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public void setId(Long id) {
		this.id = id;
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

	// The lowercase p after get keeps the bean property name as pID.
	public String getpID() {
		return pID;
	}

	public void setpID(String pID) {
		this.pID = pID;
	}

	public String getExchangeID() {
		return exchangeID;
	}

	public void setExchangeID(String exchangeID) {
		this.exchangeID = exchangeID;
	}

	public String getMasterID() {
		return masterID;
	}

	public void setMasterID(String masterID) {
		this.masterID = masterID;
	}

	public String getSortTypeID() {
		return sortTypeID;
	}

	public void setSortTypeID(String sortTypeID) {
		this.sortTypeID = sortTypeID;
	}

}
