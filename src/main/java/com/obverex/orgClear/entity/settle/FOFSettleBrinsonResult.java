/*
 * Holds one row of results keyed by trading date, institution client ID, fund ID and stock
 * industry. Each row pairs base and portfolio return and weight figures with four profit
 * components. It is a plain mutable bean with no persistence mapping, validation or computation,
 * so any relation among the figures depends on whoever fills it. Every field stays null until its
 * setter is called.
 */
package com.obverex.orgClear.entity.settle;

import java.math.BigDecimal;

public class FOFSettleBrinsonResult {
  /**
   * Kept as free text; nothing here checks its length or format.
   */
  private String tradingDate;
  private String instClientID;
  private String fundID;
  private String stockIndustry;
  /**
   * BigDecimal keeps exact decimal values, but equals also compares scale, so 1.0 and 1.00 are
   * unequal; use compareTo when comparing these figures.
   */
  private BigDecimal baseReturn;
  private BigDecimal baseWeight;
  private BigDecimal portfolioReturn;
  private BigDecimal portfolioWeight;
  /**
   * The four profit fields are stored independently; nothing in this class derives one from the
   * others or keeps them consistent.
   */
  private BigDecimal excessProfit;
  private BigDecimal allocationProfit;
  private BigDecimal stockChoosingProfit;
  private BigDecimal crossProfit;
  
  public String getTradingDate() {
    return tradingDate;
  }
  public void setTradingDate(String tradingDate) {
    this.tradingDate = tradingDate;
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
  public String getStockIndustry() {
    return stockIndustry;
  }
  public void setStockIndustry(String stockIndustry) {
    this.stockIndustry = stockIndustry;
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
  public BigDecimal getExcessProfit() {
    return excessProfit;
  }
  public void setExcessProfit(BigDecimal excessProfit) {
    this.excessProfit = excessProfit;
  }
  public BigDecimal getAllocationProfit() {
    return allocationProfit;
  }
  public void setAllocationProfit(BigDecimal allocationProfit) {
    this.allocationProfit = allocationProfit;
  }
  public BigDecimal getStockChoosingProfit() {
    return stockChoosingProfit;
  }
  public void setStockChoosingProfit(BigDecimal stockChoosingProfit) {
    this.stockChoosingProfit = stockChoosingProfit;
  }
  public BigDecimal getCrossProfit() {
    return crossProfit;
  }
  public void setCrossProfit(BigDecimal crossProfit) {
    this.crossProfit = crossProfit;
  }
  
  
  
}
