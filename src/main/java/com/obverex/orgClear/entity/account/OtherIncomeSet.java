/*
 * JPA entity for t_other_income_set, one other-income setting of a fund product under an
 * institution client. It holds a two-character income type, a name, a decimal set value, a start
 * date and operator audit fields, and only instClientID is required. A transient totalInterest
 * rides on the object for callers and is never persisted. Nothing here computes it from setValue
 * or any other field.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * OtherIncomeSet entity. 产品其他权益设置
 */
@Entity
@Table(name = "t_other_income_set")
public class OtherIncomeSet implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Database-generated on insert, and null before that.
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
	 * Optional, so validation passes a null product ID, and a non-null one may hold up to 100
	 * characters.
	 */
	@Column(name = "fund_product_id", length = 100)
	@Length(min = 0, max = 100)
	private String fundProductID;
	/**
	 * A two-character String, and no allowed values are checked here.
	 */
	@Column(name = "income_type", length = 2)
	@Length(min = 0, max = 2)
	private String incomeType;
	@Column(name = "income_name", length = 100)
	@Length(min = 0, max = 100)
	private String incomeName;
	@Column(name = "set_value", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal setValue;
	/**
	 * Kept as an 8-character String, so no date parsing or ordering is applied.
	 */
	@Column(name = "start_date", length = 8)
	@Length(min = 0, max = 8)
	private String startDate;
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
	 * A BigDecimal that is null on every loaded entity, and on new ones, until a caller sets it.
	 * JPA neither reads nor writes it.
	 */
	@Transient
	private BigDecimal totalInterest;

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

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public String getIncomeType() {
		return incomeType;
	}

	public void setIncomeType(String incomeType) {
		this.incomeType = incomeType;
	}

	public String getIncomeName() {
		return incomeName;
	}

	public void setIncomeName(String incomeName) {
		this.incomeName = incomeName;
	}

	public BigDecimal getSetValue() {
		return setValue;
	}

	public void setSetValue(BigDecimal setValue) {
		this.setValue = setValue;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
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

	public BigDecimal getTotalInterest() {
		return totalInterest;
	}

	public void setTotalInterest(BigDecimal totalInterest) {
		this.totalInterest = totalInterest;
	}

}
