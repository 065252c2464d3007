/*
 * Maps one row of t_other_income through JPA, keyed by a generated Long id and declared unique per
 * combination of inst_client_id, income_date, fund_product_id and income_type. Three interest
 * amounts share the same 22-digit, 8-decimal shape. startDate, endDate and incomeName are
 * @Transient and held in memory only. The two argument constructors each fill a different subset
 * of fields, so objects built through them need more setter calls before they pass validation.
 */
package com.obverex.orgClear.entity.dailysettle;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * Under this unique key, a second row with the same inst_client_id, income_date, fund_product_id
 * and income_type is rejected by the database instead of being added.
 */
@Entity
@Table(name = "t_other_income", uniqueConstraints = { @UniqueConstraint(columnNames = {
		"inst_client_id", "income_date", "fund_product_id", "income_type" }) })
public class OtherIncome implements Serializable
{

	private static final long serialVersionUID = 1L;

	// A wrapper Long, so an unsaved object has a null id until the identity value is assigned on
	// insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;

	// @Length without bounds allows any length, so only the eight-character column limit
	// constrains this value, and only when it is written.
	@Column(name = "income_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length
	private String incomeDate;

	@Column(name = "fund_product_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String fundProductID;

	// Exactly one character, and part of the unique key.
	@Column(name = "income_type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String incomeType;

	@Column(name = "init_interest", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal initInterest;

	@Column(name = "curr_interest", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal currInterest;

	// Unlike initInterest and currInterest, this field has no @NotNull, so validation accepts
	// null; the column is non-null, so a null value still fails when written.
	@Column(name = "final_interest", nullable = false, precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal finalInterest;

	@Transient
	private String startDate;

	@Transient
	private String endDate;

	@Transient
	private String incomeName;

	public String getIncomeName()
	{
		return incomeName;
	}

	public void setIncomeName(String incomeName)
	{
		this.incomeName = incomeName;
	}

	public String getStartDate()
	{
		return startDate;
	}

	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
	}

	public String getEndDate()
	{
		return endDate;
	}

	public void setEndDate(String endDate)
	{
		this.endDate = endDate;
	}

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getInstClientID()
	{
		return instClientID;
	}

	public void setInstClientID(String instClientID)
	{
		this.instClientID = instClientID;
	}

	public String getIncomeDate()
	{
		return incomeDate;
	}

	public void setIncomeDate(String incomeDate)
	{
		this.incomeDate = incomeDate;
	}

	public String getFundProductID()
	{
		return fundProductID;
	}

	public void setFundProductID(String fundProductID)
	{
		this.fundProductID = fundProductID;
	}

	public String getIncomeType()
	{
		return incomeType;
	}

	public void setIncomeType(String incomeType)
	{
		this.incomeType = incomeType;
	}

	public BigDecimal getInitInterest()
	{
		return initInterest;
	}

	public void setInitInterest(BigDecimal initInterest)
	{
		this.initInterest = initInterest;
	}

	public BigDecimal getCurrInterest()
	{
		return currInterest;
	}

	public void setCurrInterest(BigDecimal currInterest)
	{
		this.currInterest = currInterest;
	}

	public BigDecimal getFinalInterest()
	{
		return finalInterest;
	}

	public void setFinalInterest(BigDecimal finalInterest)
	{
		this.finalInterest = finalInterest;
	}

	/**
	 * 空构造
	 */
	public OtherIncome()
	{
		super();
	}

	// Fills the fields for one income entry plus the transient incomeName. id, initInterest and
	// finalInterest stay null, and initInterest must be set before the object passes its @NotNull
	// check.
	public OtherIncome(String incomeDate, String fundProductID,
			String incomeType, BigDecimal currInterest, String incomeName,
			String instClientID)
	{
		super();
		this.incomeDate = incomeDate;
		this.fundProductID = fundProductID;
		this.incomeType = incomeType;
		this.currInterest = currInterest;
		this.incomeName = incomeName;
		this.instClientID = instClientID;
	}

	// Sets only instClientID, fundProductID and finalInterest. incomeDate, incomeType,
	// initInterest and currInterest stay null, so the object fails validation until they are
	// filled.
	public OtherIncome(String instClientID, String fundProductID,
			BigDecimal finalInterest)
	{
		super();
		this.instClientID = instClientID;
		this.fundProductID = fundProductID;
		this.finalInterest = finalInterest;
	}

}
