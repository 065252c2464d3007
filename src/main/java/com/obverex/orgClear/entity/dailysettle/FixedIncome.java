/*
 * Maps one row of t_fixed_income onto a JPA entity: the interest figures recorded for a
 * fixed-income item on an income date, keyed by client, date and fixed income id. Three interest
 * amounts are persisted with 3 decimal places. Start date, end date and name are @Transient and
 * are carried only in memory. A positional constructor fills the persisted fields plus the name in
 * one call.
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
 * The unique triple makes a second row for the same client, income date and fixed income id fail
 * at insert; such rows are not merged.
 */
@Entity
@Table(name = "t_fixed_income", uniqueConstraints = { @UniqueConstraint(columnNames = {
        "inst_client_id", "income_date", "fixed_income_id" }) })
public class FixedIncome implements Serializable {

  private static final long serialVersionUID = 1L;

  // With IDENTITY, the database assigns the id on insert, so it is null on a new object until the
  // insert is flushed.
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id")
  private Long id;

  @Column(name = "inst_client_id", nullable = false, length = 50)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 50)
  private String instClientID;

  // A bare @Length keeps its defaults, minimum 0 and no practical maximum, so the 8-character
  // column width is the only length limit on this value.
  @Column(name = "income_date", nullable = false, length = 8)
  @NotNull
  @NotBlank
  @Length
  private String incomeDate;
  
  // Only its presence is validated; any Long value, including zero or a negative number, passes.
  @Column(name = "fixed_income_id", nullable = false)
  @NotNull
  private Long fixedIncomeID;
  
  @Column(name = "fund_product_id", nullable = false, length = 100)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 100)
  private String fundProductID;
  
  // Sixteen integer digits and three fraction digits fit the 19/3 column, so 1234.567 passes and
  // 1234.5678 fails on its fourth fraction digit.
  @Column(name = "init_interest", nullable = false, precision = 19, scale = 3)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal initInterest;
  
  @Column(name = "curr_interest", nullable = false, precision = 19, scale = 3)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal currInterest;
  
  // nullable = false only shapes the column definition; with no @NotNull here, bean validation
  // accepts a null that an insert into a NOT NULL column would then reject.
  @Column(name = "final_interest", nullable = false, precision = 19, scale = 3)
  @Digits(integer = 16, fraction = 3)
  private BigDecimal finalInterest;
  
  // startDate, endDate and fixedIncomeName are never stored; they are null on every loaded
  // instance unless set afterwards.
  @Transient
  private String startDate;
  
  @Transient
  private String endDate;
  
  @Transient
  private String fixedIncomeName;

  public String getStartDate() {
    return startDate;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public String getEndDate() {
    return endDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public String getFixedIncomeName() {
    return fixedIncomeName;
  }

  public void setFixedIncomeName(String fixedIncomeName) {
    this.fixedIncomeName = fixedIncomeName;
  }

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

  public String getIncomeDate() {
    return incomeDate;
  }

  public void setIncomeDate(String incomeDate) {
    this.incomeDate = incomeDate;
  }

  public Long getFixedIncomeID() {
    return fixedIncomeID;
  }

  public void setFixedIncomeID(Long fixedIncomeID) {
    this.fixedIncomeID = fixedIncomeID;
  }

  public String getFundProductID() {
    return fundProductID;
  }

  public void setFundProductID(String fundProductID) {
    this.fundProductID = fundProductID;
  }

  public BigDecimal getInitInterest() {
    return initInterest;
  }

  public void setInitInterest(BigDecimal initInterest) {
    this.initInterest = initInterest;
  }

  public BigDecimal getCurrInterest() {
    return currInterest;
  }

  public void setCurrInterest(BigDecimal currInterest) {
    this.currInterest = currInterest;
  }

  public BigDecimal getFinalInterest() {
    return finalInterest;
  }

  public void setFinalInterest(BigDecimal finalInterest) {
    this.finalInterest = finalInterest;
  }
  
  // JPA needs a no-argument constructor to create instances when it loads rows.
  public FixedIncome() {
    super();
  }

  // The parameter order differs from the field order, with instClientID last and fixedIncomeName
  // before it, so positional callers must follow this signature. startDate and endDate are left
  // null.
  public FixedIncome(
      Long id,
      String incomeDate,
      Long fixedIncomeID,
      String fundProductID,
      BigDecimal initInterest,
      BigDecimal currInterest,
      BigDecimal finalInterest,
      String fixedIncomeName,
      String instClientID) {
    super();
    this.id = id;
    this.incomeDate = incomeDate;
    this.fixedIncomeID = fixedIncomeID;
    this.fundProductID = fundProductID;
    this.initInterest = initInterest;
    this.currInterest = currInterest;
    this.finalInterest = finalInterest;
    this.fixedIncomeName = fixedIncomeName;
    this.instClientID = instClientID;
  }
  
}
