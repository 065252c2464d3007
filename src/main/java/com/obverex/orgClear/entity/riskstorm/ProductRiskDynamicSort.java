/*
 * Maps each row of t_risk_dynamic_sort to a JPA entity for a grouping defined by stored SQL text
 * and a parameter string. It also carries the capital group, grouping type, data source and broker
 * fields found on the fixed grouping entities, plus a main capital type. Nothing here runs the
 * SQL; the entity only stores it and returns it as text. Every column other than the generated key
 * is an optional string. None of the constructors sets the main capital type or the parameter, so
 * those values come only through setters or from loaded rows.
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
 * 品种级别动态数据分组
 */
@Entity
@Table(name = "t_risk_dynamic_sort", uniqueConstraints = {@UniqueConstraint(columnNames = "id")})
public class ProductRiskDynamicSort implements Serializable {
	// Fixed version for Java serialization; changing it makes instances serialized under the old
	// value fail to deserialize with InvalidClassException.
	private static final long serialVersionUID = 1L;
	// 数据表主键
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	// 分组名称
	@Column(name = "sort_name", length = 50)
	@Length(min=0, max=50)
	private String sortName;
	// 资金ID
	@Column(name = "capital_type_id", length = 50)
	@Length(min=0, max=50)
	private String capitalTypeID;
	// 主资金类型
	@Column(name = "main_capital_type_id", length = 50)
	@Length(min=0, max=50)
	private String mainCapitalTypeID;
	// 资金类型名称
	@Column(name = "capital_type_name", length = 50)
	@Length(min=0, max=50)
	private String capitalTypeName;
	// 分组类型ID
	@Column(name = "sort_type_id", length = 50)
	@Length(min=0, max=50)
	private String sortTypeID;
	// 分组类型名称
	@Column(name = "sort_type_name", length = 50)
	@Length(min=0, max=50)
	private String sortTypeName;
	// 数据源ID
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
	//动态SQL语句
	@Column(name = "dynamic_sort_sql", length = 2000)
	@Length(min=0, max=1000)
	private String dynamicSortSQL;
	
	//动态参数
	@Column(name = "dync_param", length = 100)
	@Length(min=0, max=100)
	private String dyncParam;
	
	// No-argument constructor the JPA provider needs to instantiate loaded rows; all fields start
	// null.
	public ProductRiskDynamicSort() {
	}

	// Sets only the key and name, leaving the SQL text and every descriptive field null.
	public ProductRiskDynamicSort(Long id, String sortName) {
		super();
		this.id = id;
		this.sortName = sortName;
	}
	
	// Holds only the SQL text; name, key and all descriptive fields stay null.
	public ProductRiskDynamicSort(String dynamicSortSQL) {
		super();
		this.dynamicSortSQL = dynamicSortSQL;
	}
	
	
	// Fills the descriptive fields and the SQL but not the id, main capital type or parameter, so
	// the key stays null until the database assigns it on insert.
	public ProductRiskDynamicSort(String sortName, String capitalTypeID,
			String capitalTypeName, String sortTypeID, String sortTypeName,
			String dataSourceID, String dataSourceName, String brokerID,
			String dynamicSortSQL) {
		super();
		this.sortName = sortName;
		this.capitalTypeID = capitalTypeID;
		this.capitalTypeName = capitalTypeName;
		this.sortTypeID = sortTypeID;
		this.sortTypeName = sortTypeName;
		this.dataSourceID = dataSourceID;
		this.dataSourceName = dataSourceName;
		this.brokerID = brokerID;
		this.dynamicSortSQL = dynamicSortSQL;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	// Names here are limited to 50 characters, unlike the 200 allowed on the detail and combined
	// grouping entities.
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

	// Returns the text exactly as stored. When bean validation runs, text over 1000 characters is
	// rejected even though the column is declared 2000 wide, so a 1500-character statement cannot
	// pass a validated save.
	public String getDynamicSortSQL() {
		return dynamicSortSQL;
	}

	public void setDynamicSortSQL(String dynamicSortSQL) {
		this.dynamicSortSQL = dynamicSortSQL;
	}

	// Static accessor returning the constant 1; static members map to no column.
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getMainCapitalTypeID() {
		return mainCapitalTypeID;
	}

	public void setMainCapitalTypeID(String mainCapitalTypeID) {
		this.mainCapitalTypeID = mainCapitalTypeID;
	}

	// Parameter string of up to 100 characters, stored apart from the SQL text; no constructor
	// sets it.
	public String getDyncParam() {
		return dyncParam;
	}

	public void setDyncParam(String dyncParam) {
		this.dyncParam = dyncParam;
	}

	
	
}
