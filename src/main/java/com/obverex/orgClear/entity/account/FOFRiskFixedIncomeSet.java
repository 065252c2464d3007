/*
 * Maps one fixed-income setting of an institution client to t_fof_risk_fixed_income_set: a named
 * investment amount and rate for a fund product, with a start date, status and remark. No
 * constructor is declared, so JPA and callers use the implicit no-argument one and fill every
 * field through setters. All string columns accept null or empty values and reject only text
 * longer than the column length.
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
 * FOF固定收益设置表
 */
@Entity
@Table(name = "t_fof_risk_fixed_income_set")
public class FOFRiskFixedIncomeSet implements Serializable {
	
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
	 * 固收账号名称
	 */
    @Column(name = "fixed_income_name", length = 100)
	@Length(min = 0, max = 100)
	private String fixedIncomeName;
    
    /** 
	 * 基金产品id
	 */
    @Column(name = "fund_product_id", length = 100)
	@Length(min = 0, max = 100)
	private String fundProductID;
    
    /**
	 * 投资金额
	 */
    @Column(name = "invest_money", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal investMoney;

    /** 
	 * 收益率
	 */
    @Column(name = "income_rate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal incomeRate;
    
    /** 
	 * 开始日期
	 */
    @Column(name = "start_date", length = 8)
	@Length(min = 0, max = 8)
	private String startDate;
    
    /**
	 * 状态
	 */
    @Column(name = "status", length = 1)
	@Length(min = 0, max = 1)
	private String status;
    
    /**
     * 备注
     */
    @Column(name = "remark", length = 255)
	@Length(min = 0, max = 255)
	private String remark;
    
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
	 * Boxed Long, null until the IDENTITY key is generated when the row is inserted.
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

	public String getFixedIncomeName() {
		return fixedIncomeName;
	}

	public void setFixedIncomeName(String fixedIncomeName) {
		this.fixedIncomeName = fixedIncomeName;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public BigDecimal getInvestMoney() {
		return investMoney;
	}

	public void setInvestMoney(BigDecimal investMoney) {
		this.investMoney = investMoney;
	}

	public BigDecimal getIncomeRate() {
		return incomeRate;
	}

	public void setIncomeRate(BigDecimal incomeRate) {
		this.incomeRate = incomeRate;
	}

	/**
	 * startDate is a string of up to 8 characters with no parsing here, so any format callers
	 * store is kept as is.
	 */
	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * status is one character or empty; this class does not check the allowed values.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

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

	/**
	 * remark allows up to 255 characters, the longest text column in the table.
	 */
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getSrcID() {
		return srcID;
	}

	public void setSrcID(Long srcID) {
		this.srcID = srcID;
	}

}
