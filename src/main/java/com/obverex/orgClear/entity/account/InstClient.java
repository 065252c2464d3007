/*
 * JPA entity for t_inst_client, one institution client row with a required ID, two names, a
 * one-character amType, an arithmetic value of up to 10 characters, a creator and creation date,
 * and last-operator audit fields. Three extra values, hasAdmin, isSuperRisker and version, are
 * transient: they travel on the object to callers but are never written to or loaded from the
 * table. Validation limits match the column lengths, and the id is generated by the database.
 */
package com.obverex.orgClear.entity.account;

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

/**
 * InstClient entity. 机构
 */
@Entity
@Table(name = "t_inst_client")
public class InstClient implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until insert, when the IDENTITY column assigns it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * The only required field: null or blank input fails validation, and so does anything over 50
	 * characters.
	 */
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;
	@Column(name = "inst_client_name", length = 100)
	@Length(min = 0, max = 100)
	private String instClientName;
	@Column(name = "inst_client_abbr_name", length = 50)
	@Length(min = 0, max = 50)
	private String instClientAbbrName;
	@Column(name = "am_type", length = 1)
	@Length(min = 0, max = 1)
	private String amType;
	@Column(name = "arithmetic", length = 10)
	@Length(min = 0, max = 10)
	private String arithmetic;
	/**
	 * The creation fields sit beside the operator fields, but creation has no time column, only an
	 * 8-character date.
	 */
	@Column(name = "creator", length = 20)
	@Length(min = 0, max = 20)
	private String creator;
	@Column(name = "create_date", length = 8)
	@Length(min = 0, max = 8)
	private String createDate;
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
	/**
	 * Not persisted. Because it is a primitive boolean, it reads false on every object loaded from
	 * the database until a caller sets it.
	 */
	@Transient
	private boolean hasAdmin;
	/**
	 * Also transient, and a String rather than a boolean, so it is null unless set after loading.
	 */
	@Transient
	private String isSuperRisker;
	@Transient
	private String version;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getInstClientName() {
		return instClientName;
	}

	public void setInstClientName(String instClientName) {
		this.instClientName = instClientName;
	}

	public String getInstClientAbbrName() {
		return instClientAbbrName;
	}

	public void setInstClientAbbrName(String instClientAbbrName) {
		this.instClientAbbrName = instClientAbbrName;
	}

	public String getAmType() {
		return amType;
	}

	public void setAmType(String amType) {
		this.amType = amType;
	}

	public String getArithmetic() {
		return arithmetic;
	}

	public void setArithmetic(String arithmetic) {
		this.arithmetic = arithmetic;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public String getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	/**
	 * Uses the get prefix for a boolean, which JavaBeans introspection also accepts, so the
	 * property is still named hasAdmin.
	 */
	public boolean getHasAdmin() {
		return hasAdmin;
	}

	public void setHasAdmin(boolean hasAdmin) {
		this.hasAdmin = hasAdmin;
	}

	public String getIsSuperRisker() {
		return isSuperRisker;
	}

	public void setIsSuperRisker(String isSuperRisker) {
		this.isSuperRisker = isSuperRisker;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
