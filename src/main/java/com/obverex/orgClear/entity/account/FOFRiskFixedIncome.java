/*
 * Maps one dated fixed-income record of an institution client to t_fof_risk_fixed_income, holding
 * initial, current-day and cumulative amounts for a fund product. The amounts are BigDecimal
 * columns of precision 19 and scale 3. @Digits allows at most 16 integer and 3 fraction digits, so
 * every validated value fits its column. fixedIncomeID and srcID are plain Long columns, not JPA
 * associations, so no related entity is loaded with a row.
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
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/** 
 * FOF固定收益表
 */
@Entity
@Table(name = "t_fof_risk_fixed_income")
public class FOFRiskFixedIncome implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/** 
	 * 主键
	 */
	@Id // 主键标识
	@GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
	private Long id;
	
	/**
	 * 客户机构号
	 */
    @Column(name = "inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String instClientID;
    
    /** 
	 * 收益日期
	 */
    @Column(name = "income_date", length = 8)
	@Length(min = 0, max = 50)
	private String incomeDate;
    
    /** 
	 * 固收设置id
	 */
    @Column(name = "fixed_income_id")
	private Long fixedIncomeID;
    
    /** 
	 * 基金产品id
	 */
    @Column(name = "fund_product_id", length = 100)
	@Length(min = 0, max = 100)
	private String fundProductID;
    
    /**
	 * 初始金额
	 */
    @Column(name = "init_interest", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal initInterest;

    /**
	 * 当日金额
	 */
    @Column(name = "curr_interest", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal currInterest;
    
    /**
   	 * 累计
   	 */
    @Column(name = "final_interest", precision = 19, scale = 3)
   	@Digits(integer = 16, fraction = 3)
    private BigDecimal finalInterest;
    
    /**
     * 来源ID
     */
    @Column(name = "src_id")
    private Long srcID;
    
	/**
	 * 修改日期
	 */
    @Column(name = "update_date", length = 8)
	@Length(min = 0, max = 8)
	private String updateDate;

	/**
	 * 修改时间
	 */
    @Column(name = "update_time", length = 8)
	@Length(min = 0, max = 8)
	private String updateTime;

	/**
	 * Boxed Long, null until the database assigns the IDENTITY key when the row is inserted.
	 */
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

	/**
	 * incomeDate is a plain string and no date parsing happens here, so the format is whatever
	 * callers store, and queries on it compare characters.
	 */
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

	/**
	 * finalInterest is stored as given; nothing here derives it from initInterest or currInterest,
	 * so callers must keep the three consistent.
	 */
	public BigDecimal getFinalInterest() {
		return finalInterest;
	}

	public void setFinalInterest(BigDecimal finalInterest) {
		this.finalInterest = finalInterest;
	}

	public Long getSrcID() {
		return srcID;
	}

	public void setSrcID(Long srcID) {
		this.srcID = srcID;
	}

	/**
	 * updateDate and updateTime are separate strings of at most 8 characters each, so a full
	 * modification timestamp needs both fields.
	 */
	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	
}
