/*
 * Maps one group of sub-accounts, owned by a client, to a row of t_sub_account_group with a
 * required group ID and name. Besides the operator fields it records a creator and a create date,
 * and an in-memory client name travels with the row without being stored. Unlike the other four
 * entities in this package, the mapping declares no unique constraint.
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
 * SubAccountGroup entity. 分账户分组Entity
 */
@Entity
@Table(name = "t_sub_account_group")
public class SubAccountGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Database-assigned on insert through IDENTITY, null before that.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;
	/**
	 * Required and up to 50 characters; no unique key covers it, so the mapping allows two rows to
	 * share it, even under one client.
	 */
	@Column(name = "sub_account_group_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String subAccountGroupID;
	@Column(name = "sub_account_group_name", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String subAccountGroupName;
	@Column(name = "remark", length = 255)
	@Length(min = 0, max = 255)
	private String remark;
	/**
	 * Optional text up to 10 characters; no set of allowed values is enforced here.
	 */
	@Column(name = "type", length = 10)
	@Length(min = 0, max = 10)
	private String type;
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
	 * creator and createDate are separate from the operator fields above, and no field here is
	 * filled automatically, so callers must set both groups themselves.
	 */
	@Column(name = "creator", length = 20)
	@Length(min = 0, max = 20)
	private String creator;
	@Column(name = "create_date", length = 8)
	@Length(min = 0, max = 8)
	private String createDate;
	/**
	 * Kept only in memory: JPA ignores it, so it is null after a load until a caller fills it.
	 */
	@Transient
	private String instClientName;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getInstClientName() {
		return instClientName;
	}

	public void setInstClientName(String instClientName) {
		this.instClientName = instClientName;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSubAccountGroupID() {
		return subAccountGroupID;
	}

	public void setSubAccountGroupID(String subAccountGroupID) {
		this.subAccountGroupID = subAccountGroupID;
	}

	public String getSubAccountGroupName() {
		return subAccountGroupName;
	}

	public void setSubAccountGroupName(String subAccountGroupName) {
		this.subAccountGroupName = subAccountGroupName;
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

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
