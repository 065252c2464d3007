/*
 * Maps one row of t_bank_account. It links an inner account id to a bank id and a bank account
 * number, with an active flag and the operator, date and time of the last change. Every string
 * field is optional and capped by matching column and @Length limits. The id is generated by the
 * database.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * BankAccount entity. 银行账户
 */
@Entity
@Table(name = "t_bank_account")
public class BankAccount implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * With IDENTITY generation the id is null on a new object until the insert has run.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "inner_account_id", length = 50)
	@Length(min = 0, max = 50)
	private String innerAccountID;
	@Column(name = "bank_id", length = 10)
	@Length(min = 0, max = 10)
	private String bankID;
	@Column(name = "bank_account_id", length = 50)
	@Length(min = 0, max = 50)
	private String bankAccountID;
	/**
	 * The active flag is a single character. Its allowed values are not checked here, and null or
	 * empty also pass.
	 */
	@Column(name = "is_active", length = 1)
	@Length(min = 0, max = 1)
	private String isActive;
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	/**
	 * The operate date and time are each held as eight-character text. Nothing here checks their
	 * format, so any string of up to eight characters is accepted.
	 */
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public String getBankID() {
		return bankID;
	}

	public void setBankID(String bankID) {
		this.bankID = bankID;
	}

	public String getBankAccountID() {
		return bankAccountID;
	}

	public void setBankAccountID(String bankAccountID) {
		this.bankAccountID = bankAccountID;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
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

}
