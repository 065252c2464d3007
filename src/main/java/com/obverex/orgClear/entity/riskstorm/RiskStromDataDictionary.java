/*
 * Maps one entry of t_risk_dictionary: a code (dictId) and its display text (dictName) within a
 * scope, group, type and template. All six text columns are declared nullable = false, while
 * @Length treats null as valid. A null therefore passes validation and is refused only by the
 * database column. groupScope, groupId, dictId and dictName also require at least one character,
 * but dictType and tplID accept an empty string.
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
 * The unique constraint names only the primary key id, so the schema does not keep any combination
 * of scope, group and dictId unique.
 */
@Entity
@Table(name = "t_risk_dictionary", uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class RiskStromDataDictionary implements Serializable {

	private static final long serialVersionUID = 1L;
	// 自增ID
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// 英文标识(6个字母)
	@Column(name = "group_scope", nullable = false, length = 10)
	@Length(min = 1, max = 10)
	private String groupScope;
	// 字典分组
	@Column(name = "group_id", nullable = false, length = 10)
	@Length(min = 1, max = 10)
	private String groupId;
	// 字典主键
	@Column(name = "dict_id", nullable = false, length = 20)
	@Length(min = 1, max = 20)
	private String dictId;
	// 字典信息
	@Column(name = "dict_name", nullable = false, length = 20)
	@Length(min = 1, max = 20)
	private String dictName;
	// 字典类型
	@Column(name = "dict_type", nullable = false, length = 10)
	@Length(min = 0, max = 10)
	private String dictType;
	// 模板ID(即字典大类)
	@Column(name = "tpl_id", nullable = false, length = 10)
	@Length(min = 0, max = 10)
	private String tplID;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDictId() {
		return dictId;
	}

	public void setDictId(String dictId) {
		this.dictId = dictId;
	}

	public String getDictType() {
		return dictType;
	}

	public void setDictType(String dictType) {
		this.dictType = dictType;
	}

	public String getDictName() {
		return dictName;
	}

	public void setDictName(String dictName) {
		this.dictName = dictName;
	}

	public String getGroupScope() {
		return groupScope;
	}

	public void setGroupScope(String groupScope) {
		this.groupScope = groupScope;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getTplID() {
		return tplID;
	}

	public void setTplID(String tplID) {
		this.tplID = tplID;
	}

	// Needed by JPA to create instances when reading rows.
	public RiskStromDataDictionary() {
	}

	// Parameter order (dictId, dictName, groupScope, groupId) differs from field order; dictType
	// and tplID stay null, so they must be set before this instance is inserted into their
	// not-null columns.
	public RiskStromDataDictionary(String dictId, String dictName, String groupScope, String groupId) {
		this.groupScope = groupScope;
		this.dictId = dictId;
		this.dictName = dictName;
		this.groupId = groupId;
	}

	// Same as the four-argument form, but groupId also stays null.
	public RiskStromDataDictionary(String dictId, String dictName, String groupScope) {
		this.groupScope = groupScope;
		this.dictId = dictId;
		this.dictName = dictName;
	}

	// Sets every field, including id, in declaration order.
	public RiskStromDataDictionary(Long id, String groupScope, String groupId, String dictId, String dictName,
			String dictType, String tplID) {
		this.id = id;
		this.groupScope = groupScope;
		this.groupId = groupId;
		this.dictId = dictId;
		this.dictName = dictName;
		this.dictType = dictType;
		this.tplID = tplID;
	}

}
