/*
 * Maps one row of t_user_account, linking a user to an inner account within an institution client,
 * and the unique constraint allows each such pair only once per client. Two name fields carry
 * display data alongside the keys, and the four-argument constructor fills the key columns plus
 * the account type.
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
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 用户帐户关联实体
 * 
 */
@Entity
@Table(name = "t_user_account", uniqueConstraints = { @UniqueConstraint(columnNames = { "inst_client_id", "user_id",
		"inner_account_id" }) })
public class UserAccount implements Serializable {
	private static final long serialVersionUID = 1L;
	// Uses a Long wrapper, unlike the other two entities, so the id is null rather than 0 until
	// the database assigns it on insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;
	@Column(name = "user_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String userID;
	// Third part of the unique key, and required, so a link cannot be saved without a target
	// account.
	@NotNull
	@Column(name = "inner_account_id", nullable = false, length = 50)
	@NotBlank
	@Length(min = 1, max = 50)
	private String innerAccountID;
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
	// The column is nullable and Length passes null, but min 1 rejects an empty string, so an
	// unknown type must be left null.
	@Column(name = "account_type", length = 2)
	@Length(min = 1, max = 2)
	private String accountType;

	// Has neither Column nor Transient, so JPA still treats it as persistent and maps it to a
	// column under the default naming rules, unlike innerAccountName below.
	private String instClientName;

	// Not stored, so its value is lost when the entity is reloaded from the table.
	@Transient
	private String innerAccountName;

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserID() {
		return this.userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getInnerAccountID() {
		return this.innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public String getOperatorID() {
		return this.operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public String getOperateDate() {
		return this.operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public String getOperateTime() {
		return this.operateTime;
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

	public String getInstClientName() {
		return instClientName;
	}

	public void setInstClientName(String instClientName) {
		this.instClientName = instClientName;
	}

	public String getInnerAccountName() {
		return innerAccountName;
	}

	public void setInnerAccountName(String innerAccountName) {
		this.innerAccountName = innerAccountName;
	}

	// JPA uses this no-argument constructor when loading rows, and it leaves every field null.
	public UserAccount() {
	}

	// Sets all three key columns and accountType, while the operator fields and both name fields
	// stay null.
	public UserAccount(String instClientID, String userID, String innerAccountID, String accountType) {
		this.instClientID = instClientID;
		this.userID = userID;
		this.innerAccountID = innerAccountID;
		this.accountType = accountType;
	}
}
