/*
 * Maps one row of t_fof_settle_stock_index_content through JPA. Each row holds a trading date, a
 * numeric indexID and a stockIndustry label, paired with baseReturn, baseWeight and update stamps.
 * Every field has a plain getter and setter, and nothing is derived or cross-checked. JPA uses the
 * implicit no-argument constructor, and the database assigns id on insert.
 */
package com.obverex.orgClear.entity.settle;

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

@Entity

@Table(name = "t_fof_settle_stock_index_content")
public class FOFSettleStockIndexContent implements Serializable {
	
	private static final long serialVersionUID = 1L;

	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
	
	@Column(name = "trading_date", length = 8)
	@Length(min = 0, max = 8)
	private String tradingDate;
	
	/**
	 * Unlike the string fields, indexID carries no validation annotation, so any Long, including
	 * null, passes Bean Validation and only the column definition limits it.
	 */
	@Column(name = "index_id")
	private Long indexID;
	
	/**
	 * Shares the 30-character bound of stockIndustry in FOFSettleStockIndustryPosition, so a value
	 * valid in one entity is valid in the other.
	 */
	@Column(name = "stock_industry", length = 30)
	@Length(min = 0, max = 30)
	private String stockIndustry;
	
	/**
	 * Up to 16 integer digits and 8 fraction digits, matching precision 24 and scale 8;
	 * 0.123456789 has nine fraction digits and fails validation.
	 */
	@Column(name = "base_return", precision = 24, scale = 8)
    @Digits(integer = 16, fraction = 8)
    private BigDecimal baseReturn;
    
    @Column(name = "base_weight", precision = 24, scale = 8)
    @Digits(integer = 16, fraction = 8)
    private BigDecimal baseWeight;
    
    @Column(name = "update_date", length = 8)
    @Length(min = 0, max = 8)
    private String updateDate;
    
    @Column(name = "update_time", length = 8)
    @Length(min = 0, max = 8)
    private String updateTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTradingDate() {
		return tradingDate;
	}

	public void setTradingDate(String tradingDate) {
		this.tradingDate = tradingDate;
	}

	public BigDecimal getBaseReturn() {
		return baseReturn;
	}

	public void setBaseReturn(BigDecimal baseReturn) {
		this.baseReturn = baseReturn;
	}

	public BigDecimal getBaseWeight() {
		return baseWeight;
	}

	public void setBaseWeight(BigDecimal baseWeight) {
		this.baseWeight = baseWeight;
	}

	public Long getIndexID() {
		return indexID;
	}

	public void setIndexID(Long indexID) {
		this.indexID = indexID;
	}

	public String getStockIndustry() {
		return stockIndustry;
	}

	public void setStockIndustry(String stockIndustry) {
		this.stockIndustry = stockIndustry;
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
	
}
