/*
 * Maps one row of t_capital_account_sequence to a JPA entity. Each row stores an int
 * sequenceNumber and a one-character parentInvestorOrder flag for a combination of instClientID,
 * subAccountID and innerAccountID, plus who last changed it and when. The unique constraint covers
 * only those three IDs, so the database holds at most one row per combination whatever
 * parentInvestorOrder holds. The operator fields are optional: Bean Validation accepts null for
 * them and only limits their length.
 */
package com.obverex.orgClear.entity.riskparam;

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
 * 资金账户交易序号
 */
@Entity
@Table(name = "t_capital_account_sequence", uniqueConstraints = @UniqueConstraint(columnNames = {
		"inst_client_id", "sub_account_id", "inner_account_id" }))
public class CapitalAccountSequence implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fills every required column but leaves id null for the database to assign on insert. The
	// operator fields also stay null.
	public CapitalAccountSequence(String instClientID, String subAccountID,
			String innerAccountID, String parentInvestorOrder,
			int sequenceNumber) {
		this.instClientID = instClientID;
		this.subAccountID = subAccountID;
		this.innerAccountID = innerAccountID;
		this.parentInvestorOrder = parentInvestorOrder;
		this.sequenceNumber = sequenceNumber;
	}

	// JPA needs this to build instances when loading rows. On an object made here, sequenceNumber
	// starts at 0 and every other field at null.
	public CapitalAccountSequence() {

	}

	// Null until the row is inserted, because IDENTITY generation lets the database pick the
	// value.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	/**
	 * 实际客户编码
	 */
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min=1, max=50)
	private String instClientID;

	/**
	 * 子账户
	 */
	@Column(name = "sub_account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min=1, max=50)
	private String subAccountID;

	/**
	 * 资金账户
	 */
	@Column(name = "inner_account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min=1, max=50)
	private String innerAccountID;

	/**
	 * 父委托序号标识
	 */
	@Column(name = "parent_investor_order", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min=1, max=1)
	private String parentInvestorOrder;

	/**
	 * 序号
	 */
	@Column(name = "sequence_number")
	private int sequenceNumber;

	/**
	 * 操作人ID
	 */
	@Column(name = "operator_id", length = 20)
	@Length(min=0, max=20)
	private String operatorID;

	/**
	 * 操作日期
	 */
	@Column(name = "operate_date", length = 8)
	@Length(min=0, max=8)
	private String operateDate;

	/**
	 * 操作时间
	 */
	@Column(name = "operate_time", length = 8)
	@Length(min=0, max=8)
	private String operateTime;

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

	public String getSubAccountID() {
		return subAccountID;
	}

	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public String getParentInvestorOrder() {
		return parentInvestorOrder;
	}

	// Validation requires exactly one non-whitespace character here, so an empty string or a
	// two-character value fails.
	public void setParentInvestorOrder(String parentInvestorOrder) {
		this.parentInvestorOrder = parentInvestorOrder;
	}

	// Because this is a primitive int, it returns 0 rather than null when never set, so an unset
	// sequence cannot be told apart from a stored 0.
	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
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
