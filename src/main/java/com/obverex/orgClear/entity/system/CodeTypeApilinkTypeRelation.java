/*
 * Maps a row of t_codetype_apilinktype_relation, which pairs a seat system code with a code type
 * and its display name. The table allows each pair of seat system and code type only once. A
 * second row with the same pair fails at the database even though its generated id differs.
 */
package com.obverex.orgClear.entity.system;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 代码类型与清算平台连接类型 关系信息表
 */
@Entity
@Table(name = "t_codetype_apilinktype_relation", uniqueConstraints = @UniqueConstraint(columnNames = { "seat_system",
		"code_type" }))
public class CodeTypeApilinkTypeRelation implements Serializable {

	private static final long serialVersionUID = 1L;

	// Boxed Long, so it stays null until the database assigns it on insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	// Holds at most two characters, and the column length and the Length constraint agree, so a
	// value that passes validation also fits the column.
	@Column(name = "seat_system", nullable = false, length = 2)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 2)
	private String seatSystem;

	// Half of the unique pair: it may repeat across different seat systems but not within one.
	@Column(name = "code_type", nullable = false, length = 16)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 16)
	private String codeType;

	/**
	 * 名称
	 */
	@Column(name = "code_type_name", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String codeTypeName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSeatSystem() {
		return seatSystem;
	}

	public void setSeatSystem(String seatSystem) {
		this.seatSystem = seatSystem;
	}

	public String getCodeType() {
		return codeType;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	public String getCodeTypeName() {
		return codeTypeName;
	}

	public void setCodeTypeName(String codeTypeName) {
		this.codeTypeName = codeTypeName;
	}

}
