/*
 * Maps one row of t_risk_params_cfg, a configuration entry describing one field of a function
 * under a menu: its code, display name, hidden flag, optional dictionary SQL, order and account
 * type. The five identifying text columns are required both at column level (nullable = false) and
 * by @NotNull, @NotBlank and @Length(min = 1). As a result, null, empty and whitespace-only values
 * fail validation. operFieldValue is @Transient and carries a value alongside the configuration
 * without being stored.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

@Entity
@Table(name = "t_risk_params_cfg")
public class RiskParamsConfig implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	// 菜单ID
	@Column(name = "menu_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String menuId;
	// 功能ID
	@Column(name = "oper_func", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String operFunc;
	// 功能描述
	@Column(name = "oper_func_desc", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String operFuncDesc;
	// 操作字段
	@Column(name = "oper_field", nullable = false, length = 40)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 40)
	private String operField;
	// 操作字段名
	@Column(name = "oper_field_name", nullable = false, length = 40)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 40)
	private String operFieldName;
	// 是否可输入{0-是，1-否}
	@Column(name = "oper_field_hidden", nullable = true, length = 10)
	@Length(min = 0, max = 10)
	private String operFieldHidden;
	// 字典SQL
	@Column(name = "dict_sql", nullable = true, length = 200)
	@Length(min = 0, max = 200)
	private String dictSql;
	// 序号
	@Column(name = "order_id", nullable = false, length = 10)
	@NotNull
	private int orderId;
	// 账户类型
	@Column(name = "acc_type", nullable = true, length = 10)
	@Length(min = 0, max = 10)
	private String accType;
	// 字段值（临时）
	@Transient
	private String operFieldValue;

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getOperFunc() {
		return operFunc;
	}

	public void setOperFunc(String operFunc) {
		this.operFunc = operFunc;
	}

	public String getOperFuncDesc() {
		return operFuncDesc;
	}

	public void setOperFuncDesc(String operFuncDesc) {
		this.operFuncDesc = operFuncDesc;
	}

	public String getOperField() {
		return operField;
	}

	public void setOperField(String operField) {
		this.operField = operField;
	}

	public String getOperFieldName() {
		return operFieldName;
	}

	public void setOperFieldName(String operFieldName) {
		this.operFieldName = operFieldName;
	}

	public String getOperFieldHidden() {
		return operFieldHidden;
	}

	/**
	 * Only a length of up to 10 is checked; the 0/1 meaning in the field comment is not enforced,
	 * and null is accepted because the column is nullable.
	 */
	public void setOperFieldHidden(String operFieldHidden) {
		this.operFieldHidden = operFieldHidden;
	}

	public String getDictSql() {
		return dictSql;
	}

	public void setDictSql(String dictSql) {
		this.dictSql = dictSql;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getAccType() {
		return accType;
	}

	public void setAccType(String accType) {
		this.accType = accType;
	}

	public String getOperFieldValue() {
		return operFieldValue;
	}

	/**
	 * Transient: the value set here is never written to the table and is gone when the entity is
	 * reloaded.
	 */
	public void setOperFieldValue(String operFieldValue) {
		this.operFieldValue = operFieldValue;
	}
}
