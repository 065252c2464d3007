/*
 * Maps one row of t_fof_settle_stock_industry_position through JPA. Each row holds a settle date,
 * client and fund keys, a stockIndustry label, and that row's position, profit, value, return and
 * weight figures. Two convenience constructors each fill a different subset of fields and leave
 * the rest null. industryPositionValueRatio rides along in memory without being stored. Values are
 * only carried here: no method computes one field from another, so any ratio or return must be
 * worked out by the caller before it is set.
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
import javax.persistence.Transient;
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

@Entity

@Table(name = "t_fof_settle_stock_industry_position")
public class FOFSettleStockIndustryPosition implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Database-assigned on insert under IDENTITY; null until the entity is persisted.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
	
    @Column(name = "settle_date", length = 8)
    @Length(min = 0, max = 8)
    private String settleDate;
    
    @Column(name = "inst_client_id", length = 10)
    @Length(min = 0, max = 10)
    private String instClientID;
    
    @Column(name = "fund_id", length = 50)
    @Length(min = 0, max = 50)
    private String fundID;
    
    @Column(name = "position", precision = 16, scale = 0)
    @Digits(integer = 16, fraction = 0)
    private Integer position;
    
    @Column(name = "positionprofit", precision = 24, scale = 8)
    @Digits(integer = 16, fraction = 8)
    private BigDecimal positionProfit;
    
    @Column(name = "position_value", precision = 24, scale = 8)
    @Digits(integer = 16, fraction = 8)
    private BigDecimal positionValue;
    
    @Column(name = "profit", precision = 24, scale = 8)
    private BigDecimal profit;
    
    @Column(name = "stock_industry", length = 30)
    @Length(min = 0, max = 30)
    private String stockIndustry;
    
    @Column(name = "portfolio_return", precision = 24, scale = 8)
    @Digits(integer = 16, fraction = 8)
    private BigDecimal portfolioReturn;
    
    @Column(name = "portfolio_weight", precision = 24, scale = 8)
    @Digits(integer = 16, fraction = 8)
    private BigDecimal portfolioWeight;
    
    @Column(name = "update_date", length = 8)
    @Length(min = 0, max = 8)
    private String updateDate;
    
    @Column(name = "update_time", length = 8)
    @Length(min = 0, max = 8)
    private String updateTime;
    
    @Transient
    private BigDecimal industryPositionValueRatio;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public BigDecimal getPositionValue() {
		return positionValue;
	}

	public void setPositionValue(BigDecimal positionValue) {
		this.positionValue = positionValue;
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

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public BigDecimal getPositionProfit() {
		return positionProfit;
	}

	public void setPositionProfit(BigDecimal positionProfit) {
		this.positionProfit = positionProfit;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getFundID() {
		return fundID;
	}

	public void setFundID(String fundID) {
		this.fundID = fundID;
	}

	public BigDecimal getProfit() {
		return profit;
	}

	public void setProfit(BigDecimal profit) {
		this.profit = profit;
	}

	public String getStockIndustry() {
		return stockIndustry;
	}

	public void setStockIndustry(String stockIndustry) {
		this.stockIndustry = stockIndustry;
	}

	public BigDecimal getPortfolioReturn() {
		return portfolioReturn;
	}

	public void setPortfolioReturn(BigDecimal portfolioReturn) {
		this.portfolioReturn = portfolioReturn;
	}

	public BigDecimal getPortfolioWeight() {
		return portfolioWeight;
	}

	public void setPortfolioWeight(BigDecimal portfolioWeight) {
		this.portfolioWeight = portfolioWeight;
	}

	public BigDecimal getIndustryPositionValueRatio() {
		return industryPositionValueRatio;
	}

	public void setIndustryPositionValueRatio(BigDecimal industryPositionValueRatio) {
		this.industryPositionValueRatio = industryPositionValueRatio;
	}
	
	/**
	 * Needed for JPA instantiation, because declaring other constructors removes Java's implicit
	 * no-argument one.
	 */
	public FOFSettleStockIndustryPosition() {
		super();
	}

	/**
	 * Stores manageNo as instClientID and contractNo as fundID, together with profit and
	 * stockIndustry; settleDate, the position figures, return, weight and the ratio stay null.
	 */
	public FOFSettleStockIndustryPosition(String manageNo, String contractNo, BigDecimal profit, String stockIndustry) {
		super();
		this.instClientID = manageNo;
		this.fundID = contractNo;
		this.profit = profit;
		this.stockIndustry = stockIndustry;
	}
	
	/**
	 * Sets positionValue and the caller-supplied industryPositionValueRatio side by side. The
	 * ratio is stored as given and not checked against positionValue, and position, profit, return
	 * and weight stay null.
	 */
	public FOFSettleStockIndustryPosition(String settleDate, String instClientID, String fundID,
			BigDecimal positionValue, String stockIndustry,
			BigDecimal industryPositionValueRatio) {
		super();
		this.settleDate = settleDate;
		this.instClientID = instClientID;
		this.fundID = fundID;
		this.positionValue = positionValue;
		this.stockIndustry = stockIndustry;
		this.industryPositionValueRatio = industryPositionValueRatio;
	}

}
