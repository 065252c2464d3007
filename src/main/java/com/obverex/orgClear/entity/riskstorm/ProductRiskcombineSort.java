/*
 * Maps each row of t_risk_combine_sort to a JPA entity for a combined grouping. It holds a name, a
 * linked capital group, a grouping type, a data source, a broker code and a required main group
 * scope, each kept as a string beside a database-generated key. Its columns match the detail
 * grouping entity except that it has no contract code. None of the constructors sets the scope, so
 * it must be supplied through setMainGroupScope before a row can be saved into the non-null
 * column.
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
 * 品种级别数据分组数据组合主表
 */
@Entity
@Table(name = "t_risk_combine_sort", uniqueConstraints = {@UniqueConstraint(columnNames = "id")})
public class ProductRiskcombineSort implements Serializable {
	// Fixed version for Java serialization; changing it makes instances serialized under the old
	// value fail to deserialize with InvalidClassException.
	private static final long serialVersionUID = 1L;
	// 数据表主键
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	// 分组名称
	@Column(name = "sort_name", length = 200)
	@Length(min=0, max=200)
	private String sortName;
	//关联资金分组ID
	@Column(name = "capital_type_id", length = 50)
	@Length(min=0, max=50)
	private String capitalTypeID;
	//关联资金分组名称
	@Column(name = "capital_type_name", length = 50)
	@Length(min=0, max=50)
	private String capitalTypeName;
	// 分组方式
	@Column(name = "sort_type_id", length = 50)
	@Length(min=0, max=50)
	private String sortTypeID;
	// 分组类型名称
	@Column(name = "sort_type_name", length = 50)
	@Length(min=0, max=50)
	private String sortTypeName;
	// 数据源
	@Column(name = "data_source_id", length = 50)
	@Length(min=0, max=50)
	private String dataSourceID;
	// 数据源名称
	@Column(name = "data_source_name", length = 50)
	@Length(min=0, max=50)
	private String dataSourceName;
	// 经纪公司代码
	@Column(name = "broker_id", length = 50)
	@Length(min=0, max=50)
	private String brokerID;
	
	// 主分组条件
	@Column(name = "main_group_scope", nullable = false, length = 10)
	@Length(min=1, max=10)
	private String mainGroupScope;
	

	// No-argument constructor the JPA provider needs to instantiate loaded rows; all fields,
	// including the required scope, start null.
	public ProductRiskcombineSort() {
	}


	// Sets only the key and name, leaving the capital, type, source, broker and scope fields null.
	public ProductRiskcombineSort(Long id, String sortName) {
		super();
		this.id = id;
		this.sortName = sortName;
	}


	// Fills every descriptive field but not the id or the scope, so the key stays null until the
	// database assigns it on insert.
	public ProductRiskcombineSort(String sortName, String capitalTypeID,
			String capitalTypeName, String sortTypeID, String sortTypeName,
			String dataSourceID, String dataSourceName, String brokerID) {
		super();
		this.sortName = sortName;
		this.capitalTypeID = capitalTypeID;
		this.capitalTypeName = capitalTypeName;
		this.sortTypeID = sortTypeID;
		this.sortTypeName = sortTypeName;
		this.dataSourceID = dataSourceID;
		this.dataSourceName = dataSourceName;
		this.brokerID = brokerID;
	}


	// Same as the constructor above plus a caller-chosen id; the scope is still left null.
	public ProductRiskcombineSort(Long id, String sortName,
			String capitalTypeID, String capitalTypeName, String sortTypeID,
			String sortTypeName, String dataSourceID, String dataSourceName,
			String brokerID) {
		super();
		this.id = id;
		this.sortName = sortName;
		this.capitalTypeID = capitalTypeID;
		this.capitalTypeName = capitalTypeName;
		this.sortTypeID = sortTypeID;
		this.sortTypeName = sortTypeName;
		this.dataSourceID = dataSourceID;
		this.dataSourceName = dataSourceName;
		this.brokerID = brokerID;
	}


	// The scope is the only column marked non-null, and validation requires 1 to 10 characters, so
	// an empty string fails the minimum and an 11-character value exceeds the maximum.
	public String getMainGroupScope() {
		return mainGroupScope;
	}

	public void setMainGroupScope(String mainGroupScope) {
		this.mainGroupScope = mainGroupScope;
	}
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	// Names may be up to 200 characters, while every other string column here is limited to 50.
	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getCapitalTypeID() {
		return capitalTypeID;
	}

	public void setCapitalTypeID(String capitalTypeID) {
		this.capitalTypeID = capitalTypeID;
	}

	public String getCapitalTypeName() {
		return capitalTypeName;
	}

	public void setCapitalTypeName(String capitalTypeName) {
		this.capitalTypeName = capitalTypeName;
	}

	public String getSortTypeID() {
		return sortTypeID;
	}

	public void setSortTypeID(String sortTypeID) {
		this.sortTypeID = sortTypeID;
	}

	public String getDataSourceID() {
		return dataSourceID;
	}

	public void setDataSourceID(String dataSourceID) {
		this.dataSourceID = dataSourceID;
	}

	public String getSortTypeName() {
		return sortTypeName;
	}

	public void setSortTypeName(String sortTypeName) {
		this.sortTypeName = sortTypeName;
	}

	public String getDataSourceName() {
		return dataSourceName;
	}

	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	// Static accessor returning the constant 1; JPA does not persist static members, so this maps
	// to no column.
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
