/*
 * Maps one row of t_dh_tbcommand: a command record with a sequence number, date, time, type and a
 * pair of free-text columns for a field name and its content. The entity holds no logic. JPA
 * persists the fields, and Bean Validation enforces the required and length rules declared on
 * them.
 */
package com.obverex.orgClear.entity.dh;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * <b>t_dh_tbcommand</b> : 下发的命令信息
 * 
 */
@Entity
@Table(name = "t_dh_tbcommand")
public class DhTbCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled in by the database identity column on insert, so it is null until the entity is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id; // 主键

	@Column(name = "commandno", precision = 8)
	@Digits(integer = 8, fraction = 0)
	private double commandNo; // 命令序号

	@Column(name = "commanddate", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String commandDate; // 数据日期

	/**
	 * Accepts 6 to 8 characters, so values of either length fit the 8-wide column. Null, empty or
	 * blank text is rejected.
	 */
	@Column(name = "commandtime", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 6, max = 8)
	private String commandTime; // 数据时间

	@Column(name = "commandtype", nullable = false, length = 64)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 64)
	private String commandType; // 命令类型

	/**
	 * Both free-text fields may be null or empty and hold up to 2048 characters each.
	 */
	@Column(name = "fieldname", length = 2048)
	@Length(min = 0, max = 2048)
	private String fieldName; // 字段名称

	@Column(name = "fieldcontent", length = 2048)
	@Length(min = 0, max = 2048)
	private String fieldContent; // 字段内容

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public double getCommandNo() {
		return commandNo;
	}

	public void setCommandNo(double commandNo) {
		this.commandNo = commandNo;
	}

	public String getCommandDate() {
		return commandDate;
	}

	public void setCommandDate(String commandDate) {
		this.commandDate = commandDate;
	}

	public String getCommandTime() {
		return commandTime;
	}

	public void setCommandTime(String commandTime) {
		this.commandTime = commandTime;
	}

	public String getCommandType() {
		return commandType;
	}

	public void setCommandType(String commandType) {
		this.commandType = commandType;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldContent() {
		return fieldContent;
	}

	public void setFieldContent(String fieldContent) {
		this.fieldContent = fieldContent;
	}

}
