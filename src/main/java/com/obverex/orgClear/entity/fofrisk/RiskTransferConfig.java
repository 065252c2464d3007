/*
 * Persists a row of t_risk_transfer_config, where each row pairs a risk right type with a source
 * table, its column list, an association type, a destination table and an increment setting. Like
 * RiskNode it is a plain JPA entity whose only rules are validation and column annotations. The
 * one-character codes are stored without being interpreted here, and the mapping declares no
 * unique key, so several rows may share the same right type or tables.
 */
package com.obverex.orgClear.entity.fofrisk;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * @Description: 流水均衡规则配置
 */
@Entity
@Table(name = "t_risk_transfer_config")
public class RiskTransferConfig implements Serializable {
	/**
	 * Fixed so earlier serialized instances remain compatible.
	 */
	private static final long serialVersionUID = 1L;

/**
 *Id
 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	/**
	 * 风控权益类型
	 */
	@Column(name = "risknode_rightid", nullable = false, length = 2)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 2)
	private String rightId;

/**
 * 源表名称
 */
	@Column(name = "src_tbl_name", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String tableName;
/**
 * 源字段名称
 */
	@Column(name = "column_name",  length = 2048)
	@Length(min = 0, max = 2048)
	private String columnName;
/**
 * 关联方式
 */
	@Column(name = "association_type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String associationType;
/**
 * 目标表名称
 */
	@Column(name = "dest_tbl_name", nullable = false, length = 200)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 200)
	private String destTableName;
/**
 * 增量标识类型
 */
	@Column(name = "increment_type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String incrementType;
/**
 * 增量参数名称
 */
	@Column(name = "increment_param_name",  length = 100)
	@Length(min = 0, max = 100)
	private String incrementParamName;

	/**
	 * Generated by the database identity column and null until the row is inserted.
	 */
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	public String getTableName() {
		return this.tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * Optional and up to 2048 characters; this class places no structure on the text.
	 */
	public String getColumnName() {
		return this.columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getAssociationType() {
		return this.associationType;
	}

	/**
	 * Must be exactly one non-blank character; its meaning is not defined in this class.
	 */
	public void setAssociationType(String associationType) {
		this.associationType = associationType;
	}

	public String getDestTableName() {
		return this.destTableName;
	}

	public void setDestTableName(String destTableName) {
		this.destTableName = destTableName;
	}

	public String getIncrementType() {
		return this.incrementType;
	}

	/**
	 * Exactly one non-blank character, the same length rule as associationType.
	 */
	public void setIncrementType(String incrementType) {
		this.incrementType = incrementType;
	}

	public String getIncrementParamName() {
		return this.incrementParamName;
	}

	/**
	 * Optional, from empty up to 100 characters.
	 */
	public void setIncrementParamName(String incrementParamName) {
		this.incrementParamName = incrementParamName;
	}

	public String getRightId() {
		return rightId;
	}

	/**
	 * One or two non-blank characters; no uniqueness is declared, so several configurations can
	 * carry the same right type.
	 */
	public void setRightId(String rightId) {
		this.rightId = rightId;
	}
	
}
