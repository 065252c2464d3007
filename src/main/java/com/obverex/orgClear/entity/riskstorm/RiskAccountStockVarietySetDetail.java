/*
 * Maps a row of t_risk_account_stock_set_detail, the securities form of the variety-group detail.
 * It holds an exchange, a type flag and name, and string links to a parent, a master record and a
 * sort type. JPA builds rows through the no-argument constructor, and application code can use the
 * six-argument one, which leaves id for the database.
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
 * 交易品种风控 -- 品种组保护,交易品种风控专用
 * 
 * @Table: t_risk_account_stock_set_detail
 */
@Entity
@Table(name = "t_risk_account_stock_set_detail", uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class RiskAccountStockVarietySetDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	// Because @Id is on the field, JPA uses field access for all mapped columns.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// Exchange codes longer than 10 characters fail validation here, though the stock contract
	// entity accepts up to 20 in its exchange_id.
	@Column(name = "exchange_id", length = 10)
	@Length(min = 0, max = 10)
	private String exchangeID;
	
	@Column(name = "type_flag", length = 20)
	@Length(min = 0, max = 20)
	private String typeFlag;

	@Column(name = "type_name", length = 50)
	@Length(min = 0, max = 50)
	private String typeName;

	@Column(name = "p_id", length = 20)
	@Length(min = 0, max = 20)
	private String pID;
	
	@Column(name = "master_id", length = 20)
	@Length(min = 0, max = 20)
	private String masterID;

	// sort_type_id is capped at 5 characters here but at 20 in the futures detail entity, so a
	// 6-character value that is valid there fails validation here.
	@Column(name = "sort_type_id", length = 5)
	@Length(min = 0, max = 5)
	private String sortTypeID;


	// Assigns the six non-key fields as given and leaves id null for IDENTITY generation; lengths
	// are checked only when Bean Validation runs.
	public RiskAccountStockVarietySetDetail(String exchangeID, String typeFlag, String typeName, String pID,
			String masterID, String sortTypeID) {
		super();
		this.exchangeID = exchangeID;
		this.typeFlag = typeFlag;
		this.typeName = typeName;
		this.pID = pID;
		this.masterID = masterID;
		this.sortTypeID = sortTypeID;
	}

	// JPA needs this constructor because it creates entity instances reflectively before filling
	// their fields.
	public RiskAccountStockVarietySetDetail() {
		super();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * <p>
	 * Discription:[getter方法 : 类型标记]
	 * </p>
	 * 
	 * @return String typeFlag
	 */
	public String getTypeFlag() {
		return typeFlag;
	}

	/**
	 * <p>
	 * Discription:[setter方法 : 类型标记]
	 * </p>
	 * 
	 * @param typeFlag
	 */
	public void setTypeFlag(String typeFlag) {
		this.typeFlag = typeFlag;
	}

	/**
	 * <p>
	 * Discription:[getter方法 : 类型名称]
	 * </p>
	 * 
	 * @return String typeName
	 */
	public String getTypeName() {
		return typeName;
	}

	/**
	 * <p>
	 * Discription:[setter方法 : 类型名称]
	 * </p>
	 * 
	 * @param typeName
	 */
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * <p>
	 * Discription:[getter方法 : 父ID ]
	 * </p>
	 * 
	 * @return String pID
	 */
	public String getpID() {
		return pID;
	}

	/**
	 * <p>
	 * Discription:[setter方法 : 父ID ]
	 * </p>
	 * 
	 * @param pID
	 */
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
