/*
 * Maps one row of t_risk_control_tableTitles: one column header of a risk-control table, with its
 * display name, header id, owning table id, visibility and type, all stored as strings. Every
 * column is declared non-null in the schema, while @Length(min = 0) still lets empty strings pass
 * validation. The entity holds data only and has no relations to other entities.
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
 * 风控指标表头设置信息
 * 
 */
@Entity
@Table(name = "t_risk_control_tableTitles", uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class RiskControlTableTitlesEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	// Database-generated identity key; null until the row is inserted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * 表头名称
	 */
	@Column(name = "title_name", nullable = false, length = 50)
	@Length(min = 0, max = 50)
	private String titleName;
	/**
	 * 表头ID
	 */
	@Column(name = "title_id", nullable = false, length = 50)
	@Length(min = 0, max = 50)
	private String titleID;
	/**
	 * 表格名称
	 */
	@Column(name = "table_ID", nullable = false, length = 50)
	@Length(min = 0, max = 50)
	private String tableID;
	/**
	 * 可见性
	 */
	@Column(name = "visible", nullable = false, length = 10)
	@Length(min = 0, max = 10)
	private String visible;
	/**
	 * 表头类型
	 */
	@Column(name = "title_type", nullable = false, length = 10)
	@Length(min = 0, max = 10)
	private String titleType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		// The setter does not check for null. nullable = false rejects a null only when the row is
		// written, whereas an empty string is accepted both here and by @Length.
		this.titleName = titleName;
	}

	public String getTitleID() {
		return titleID;
	}

	public void setTitleID(String titleID) {
		this.titleID = titleID;
	}

	public String getTableID() {
		return tableID;
	}

	public void setTableID(String tableID) {
		this.tableID = tableID;
	}

	public String getVisible() {
		return visible;
	}

	public void setVisible(String visible) {
		// visible is free text of up to 10 characters; the entity defines no fixed values for it,
		// so readers compare plain strings.
		this.visible = visible;
	}

	public String getTitleType() {
		return titleType;
	}

	public void setTitleType(String titleType) {
		// titleType follows the same rules as visible: up to 10 characters, with no values
		// enforced here.
		this.titleType = titleType;
	}

}
