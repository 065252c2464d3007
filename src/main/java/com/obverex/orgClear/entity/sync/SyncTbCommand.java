/*
 * Maps one row of t_sync_tbcommand to a JPA entity for a message: a sequence number, date and time
 * strings, a type key, and a name/content pair of up to 2048 characters each. The database assigns
 * the id on insert. Bean Validation bounds each field. Only the implicit no-argument constructor
 * exists, so callers fill an instance through its setters.
 */
package com.obverex.orgClear.entity.sync;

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
 * 消息表 
 */
@Entity
@Table(name = "t_sync_tbcommand")
public class SyncTbCommand implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 主键ID
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	/**
	 * 消息序号
	 */
	@Column(name = "commandno", nullable = false, precision = 8)
	@NotNull
	@Digits(integer = 8, fraction = 0)
	private double commandNo;
	
	/**
	 * 消息日期
	 */
	@Column(name = "commanddate", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String commandDate;
	
	/**
	 * 消息时间
	 */
	@Column(name = "commandtime", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 6, max = 8)
	private String commandTime;
	
	/**
	 * 消息类型key
	 */
	@Column(name = "commandtype", nullable = false, length = 64)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 64)
	private String commandType;
	
	/**
	 * 内容Key
	 */
	@Column(name = "fieldname", length = 2048)
	@Length(min = 0, max = 2048)
	private String fieldName;
	
	/**
	 * 内容主体
	 */
	@Column(name = "fieldcontent", length = 2048)
	@Length(min = 0, max = 2048)
	private String fieldContent;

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

	/**
	 * fieldName and fieldContent are optional, and either may be null or empty.
	 */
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
