/*
 * Maps one row of table t_fof_settle_fund_product to an object through JPA annotations. Each row
 * holds figures for a fund under an institution client on one settle date: net values, return and
 * risk measures, turnover rates, day counts and profit split amounts. Fields marked @Transient are
 * not stored and only travel with the object in memory. The string lengths and decimal digit
 * limits in the validation annotations match the column sizes, so running a validator before
 * saving catches values the columns could not hold. Apart from the constructors there is nothing
 * but plain getters and setters.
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
@Table(name = "t_fof_settle_fund_product")
public class FOFSettleFundProduct implements Serializable {
	
	/**
	 * Fixed serial version, so Java serialization does not depend on a value computed from the
	 * class shape, and field edits do not by themselves make older serialized objects unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Primary key filled by the database identity column on insert, so leave it null on new
	 * objects; with IDENTITY the provider has to run the insert at persist time to learn the
	 * value.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
	@Column(name = "settle_date", length = 8)
	@Length(min = 0, max = 8)
	private String settleDate;
	@Column(name = "inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String instClientID;
	@Column(name = "fund_id", length = 50)
	@Length(min = 0, max = 50)
	private String fundID;
	@Column(name = "short_fund_product_name", length = 100)
	@Length(min = 0, max = 100)
	private String shortProductName;
	/**
	 * One-character code; a longer string fails validation and would not fit the column.
	 */
	@Column(name = "fund_type", length = 1)
	@Length(min = 0, max = 1)
	private String fundType;
	@Column(name = "fund_net_value", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal fundNetValue;	
	/**
	 * Narrower than the other decimals: precision 22 leaves 14 integer digits, so 100000000000000
	 * (15 digits) fails validation while 99999999999999.99999999 passes.
	 */
	@Column(name = "fund_product_quota", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal fundProductQuota;	
	@Column(name = "fund_unit_net_value", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal fundUnitNetValue;	
	@Column(name = "cumulative_fund_unit_net_value", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal cumulativeFundUnitNetValue;	
	@Column(name = "profit_rate", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal profitRate;	
	@Column(name = "annualized_return", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal annualizedReturn;	
	@Column(name = "daily_volatility")
	private Double dailyVolatility;
	@Column(name = "annualized_volatility")
	private Double annualizedVolatility;
	@Column(name = "accumulated_return", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal accumulatedReturn;	
	@Column(name = "daily_max_return", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal dailyMaxReturn;	
	@Column(name = "sharpe_ratio")
	private Double sharpeRatio;
	@Column(name = "sortino_ratio")
	private Double sortinoRatio;
	@Column(name = "calmar_ratio", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal calmarRatio;	
	@Column(name = "his_max_return", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal hisMaxReturn;
	@Column(name = "product_turnover_rate")
	private Double productTurnoverRate;	
	@Column(name = "future_turnover_rate")
	private Double futureTurnoverRate;	
	@Column(name = "stock_turnover_rate")
	private Double stockTurnoverRate;	
	/**
	 * Day counts are boxed Integer, so a row can hold null instead of a default of 0.
	 */
	@Column(name = "rise_days")
	private Integer riseDays;
	@Column(name = "his_max_rise_days")
	private Integer hisMaxRiseDays;
	@Column(name = "his_max_fall_days")
	private Integer hisMaxFallDays;
	@Column(name = "stock_position_value", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal stockPositionValue;
	@Column(name = "large_stock_price", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal largeStockPrice;	
	@Column(name = "middle_stock_price", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal middleStockPrice;	
	@Column(name = "small_stock_price", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal smallStockPrice;	
	@Column(name = "allocation_profit", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal allocationProfit;
	@Column(name = "stock_choosing_profit", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal stockChoosingProfit;
	@Column(name = "cross_profit", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal crossProfit;
	@Column(name = "excess_profit", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal excessProfit;
	/**
	 * The update stamp is kept as two 8-character strings rather than a temporal type, so the
	 * mapping does no date parsing or time zone conversion.
	 */
	@Column(name = "update_date", length = 8)
	@Length(min = 0, max = 8)
	private String updateDate;
	@Column(name = "update_time", length = 8)
	@Length(min = 0, max = 8)
	private String updateTime;
	@Transient
	private BigDecimal profitRateL;
	@Transient
	private BigDecimal profitRateR;
	@Transient
	private BigDecimal dailyMaxReturnL;
	@Transient
	private BigDecimal dailyMaxReturnR;
	@Transient
	private String productAdmin;
	@Transient
	private BigDecimal profitloss; //绝对盈亏
	@Transient
	private Double weight; //权重
	
	/**
	 * No-argument constructor that JPA uses to create the entity when loading rows; every field
	 * starts null.
	 */
	public FOFSettleFundProduct(){}
	
	/**
	 * Sets every persisted field except stockPositionValue, hisMaxRiseDays and hisMaxFallDays, and
	 * also sets the transient productAdmin. Those three fields and the other transient fields stay
	 * null. The arguments do not follow field order: shortProductName and productAdmin come last,
	 * after updateTime, so positional callers must pass them in this order.
	 */
	public FOFSettleFundProduct(Long id, String settleDate, String instClientID,
			 String fundID, String fundType,
			BigDecimal fundNetValue, BigDecimal fundProductQuota,
			BigDecimal fundUnitNetValue,
			BigDecimal cumulativeFundUnitNetValue, BigDecimal profitRate,
			BigDecimal annualizedReturn, Double dailyVolatility,
			Double annualizedVolatility, BigDecimal accumulatedReturn,
			BigDecimal dailyMaxReturn, Double sharpeRatio, Double sortinoRatio,
			BigDecimal calmarRatio, BigDecimal hisMaxReturn,
			Double productTurnoverRate, Double futureTurnoverRate,
			Double stockTurnoverRate, Integer riseDays,
			BigDecimal largeStockPrice, BigDecimal middleStockPrice,
			BigDecimal smallStockPrice, BigDecimal allocationProfit,
			BigDecimal stockChoosingProfit, BigDecimal crossProfit,
			BigDecimal excessProfit, String updateDate, String updateTime, String shortProductName,
			String productAdmin) {
		super();
		this.id = id;
		this.settleDate = settleDate;
		this.instClientID = instClientID;
		this.fundID = fundID;
		this.fundType = fundType;
		this.fundNetValue = fundNetValue;
		this.fundProductQuota = fundProductQuota;
		this.fundUnitNetValue = fundUnitNetValue;
		this.cumulativeFundUnitNetValue = cumulativeFundUnitNetValue;
		this.profitRate = profitRate;
		this.annualizedReturn = annualizedReturn;
		this.dailyVolatility = dailyVolatility;
		this.annualizedVolatility = annualizedVolatility;
		this.accumulatedReturn = accumulatedReturn;
		this.dailyMaxReturn = dailyMaxReturn;
		this.sharpeRatio = sharpeRatio;
		this.sortinoRatio = sortinoRatio;
		this.calmarRatio = calmarRatio;
		this.hisMaxReturn = hisMaxReturn;
		this.productTurnoverRate = productTurnoverRate;
		this.futureTurnoverRate = futureTurnoverRate;
		this.stockTurnoverRate = stockTurnoverRate;
		this.riseDays = riseDays;
		this.largeStockPrice = largeStockPrice;
		this.middleStockPrice = middleStockPrice;
		this.smallStockPrice = smallStockPrice;
		this.allocationProfit = allocationProfit;
		this.stockChoosingProfit = stockChoosingProfit;
		this.crossProfit = crossProfit;
		this.excessProfit = excessProfit;
		this.updateDate = updateDate;
		this.updateTime = updateTime;
		this.shortProductName = shortProductName;
		this.productAdmin = productAdmin;
	}	
	/**
	 * Builds a partial object holding only the settle date, client and fund keys and the three
	 * stock price figures. The id and every other field stay null, so persisting it would insert a
	 * row with only these columns set.
	 */
	public FOFSettleFundProduct(String settleDate, String instClientID,
			String fundID,
			BigDecimal largeStockPrice, BigDecimal middleStockPrice,
			BigDecimal smallStockPrice){
		this.settleDate = settleDate;
		this.instClientID = instClientID;
		this.fundID = fundID;
		this.largeStockPrice = largeStockPrice;
		this.middleStockPrice = middleStockPrice;
		this.smallStockPrice = smallStockPrice;
	}
	/**
	 * The accessors below hand the field reference in and out directly. BigDecimal and the boxed
	 * types are immutable, so sharing the reference cannot change the stored value from outside.
	 */
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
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
	public String getFundType() {
		return fundType;
	}
	public void setFundType(String fundType) {
		this.fundType = fundType;
	}
	public BigDecimal getFundNetValue() {
		return fundNetValue;
	}
	public void setFundNetValue(BigDecimal fundNetValue) {
		this.fundNetValue = fundNetValue;
	}
	public BigDecimal getFundProductQuota() {
		return fundProductQuota;
	}
	public void setFundProductQuota(BigDecimal fundProductQuota) {
		this.fundProductQuota = fundProductQuota;
	}
	public BigDecimal getFundUnitNetValue() {
		return fundUnitNetValue;
	}
	public void setFundUnitNetValue(BigDecimal fundUnitNetValue) {
		this.fundUnitNetValue = fundUnitNetValue;
	}
	public BigDecimal getCumulativeFundUnitNetValue() {
		return cumulativeFundUnitNetValue;
	}
	public void setCumulativeFundUnitNetValue(
			BigDecimal cumulativeFundUnitNetValue) {
		this.cumulativeFundUnitNetValue = cumulativeFundUnitNetValue;
	}
	public BigDecimal getProfitRate() {
		return profitRate;
	}
	public void setProfitRate(BigDecimal profitRate) {
		this.profitRate = profitRate;
	}
	public BigDecimal getAnnualizedReturn() {
		return annualizedReturn;
	}
	public void setAnnualizedReturn(BigDecimal annualizedReturn) {
		this.annualizedReturn = annualizedReturn;
	}
	public Double getDailyVolatility() {
		return dailyVolatility;
	}
	public void setDailyVolatility(Double dailyVolatility) {
		this.dailyVolatility = dailyVolatility;
	}
	public Double getAnnualizedVolatility() {
		return annualizedVolatility;
	}
	public void setAnnualizedVolatility(Double annualizedVolatility) {
		this.annualizedVolatility = annualizedVolatility;
	}
	public BigDecimal getAccumulatedReturn() {
		return accumulatedReturn;
	}
	public void setAccumulatedReturn(BigDecimal accumulatedReturn) {
		this.accumulatedReturn = accumulatedReturn;
	}
	public BigDecimal getDailyMaxReturn() {
		return dailyMaxReturn;
	}
	public void setDailyMaxReturn(BigDecimal dailyMaxReturn) {
		this.dailyMaxReturn = dailyMaxReturn;
	}
	public Double getSharpeRatio() {
		return sharpeRatio;
	}
	public void setSharpeRatio(Double sharpeRatio) {
		this.sharpeRatio = sharpeRatio;
	}
	public Double getSortinoRatio() {
		return sortinoRatio;
	}
	public void setSortinoRatio(Double sortinoRatio) {
		this.sortinoRatio = sortinoRatio;
	}
	public BigDecimal getCalmarRatio() {
		return calmarRatio;
	}
	public void setCalmarRatio(BigDecimal calmarRatio) {
		this.calmarRatio = calmarRatio;
	}
	public BigDecimal getHisMaxReturn() {
		return hisMaxReturn;
	}
	public void setHisMaxReturn(BigDecimal hisMaxReturn) {
		this.hisMaxReturn = hisMaxReturn;
	}
	public Double getProductTurnoverRate() {
		return productTurnoverRate;
	}
	public void setProductTurnoverRate(Double productTurnoverRate) {
		this.productTurnoverRate = productTurnoverRate;
	}		
	public Double getStockTurnoverRate() {
		return stockTurnoverRate;
	}
	public void setStockTurnoverRate(Double stockTurnoverRate) {
		this.stockTurnoverRate = stockTurnoverRate;
	}
	public Integer getRiseDays() {
		return riseDays;
	}
	public void setRiseDays(Integer riseDays) {
		this.riseDays = riseDays;
	}
	public BigDecimal getLargeStockPrice() {
		return largeStockPrice;
	}
	public void setLargeStockPrice(BigDecimal largeStockPrice) {
		this.largeStockPrice = largeStockPrice;
	}
	public BigDecimal getMiddleStockPrice() {
		return middleStockPrice;
	}
	public void setMiddleStockPrice(BigDecimal middleStockPrice) {
		this.middleStockPrice = middleStockPrice;
	}
	public BigDecimal getSmallStockPrice() {
		return smallStockPrice;
	}
	public void setSmallStockPrice(BigDecimal smallStockPrice) {
		this.smallStockPrice = smallStockPrice;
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
	public Double getFutureTurnoverRate() {
		return futureTurnoverRate;
	}
	public void setFutureTurnoverRate(Double futureTurnoverRate) {
		this.futureTurnoverRate = futureTurnoverRate;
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
	public BigDecimal getExcessProfit() {
		return excessProfit;
	}
	public void setExcessProfit(BigDecimal excessProfit) {
		this.excessProfit = excessProfit;
	}
	/**
	 * stockPositionValue is persisted, but no constructor takes it, so this setter is the only way
	 * to fill it.
	 */
	public BigDecimal getStockPositionValue() {
		return stockPositionValue;
	}
	public void setStockPositionValue(BigDecimal stockPositionValue) {
		this.stockPositionValue = stockPositionValue;
	}
	public String getShortProductName() {
		return shortProductName;
	}
	public void setShortProductName(String shortProductName) {
		this.shortProductName = shortProductName;
	}
	/**
	 * These accessors only move in-memory values, and they are the only way to fill profitRateL/R
	 * and dailyMaxReturnL/R, since no constructor takes them.
	 */
	public BigDecimal getProfitRateL() {
		return profitRateL;
	}
	public void setProfitRateL(BigDecimal profitRateL) {
		this.profitRateL = profitRateL;
	}
	public BigDecimal getProfitRateR() {
		return profitRateR;
	}
	public void setProfitRateR(BigDecimal profitRateR) {
		this.profitRateR = profitRateR;
	}
	public BigDecimal getDailyMaxReturnL() {
		return dailyMaxReturnL;
	}
	public void setDailyMaxReturnL(BigDecimal dailyMaxReturnL) {
		this.dailyMaxReturnL = dailyMaxReturnL;
	}
	public BigDecimal getDailyMaxReturnR() {
		return dailyMaxReturnR;
	}
	public void setDailyMaxReturnR(BigDecimal dailyMaxReturnR) {
		this.dailyMaxReturnR = dailyMaxReturnR;
	}
	public String getProductAdmin() {
		return productAdmin;
	}
	public void setProductAdmin(String productAdmin) {
		this.productAdmin = productAdmin;
	}
	/**
	 * profitloss is also filled only through this setter; no constructor sets it.
	 */
	public BigDecimal getProfitloss() {
		return profitloss;
	}
	public void setProfitloss(BigDecimal profitloss) {
		this.profitloss = profitloss;
	}
	/**
	 * hisMaxRiseDays and hisMaxFallDays are persisted, but only these setters fill them, because
	 * the full constructor skips both.
	 */
	public Integer getHisMaxRiseDays() {
		return hisMaxRiseDays;
	}
	public void setHisMaxRiseDays(Integer hisMaxRiseDays) {
		this.hisMaxRiseDays = hisMaxRiseDays;
	}
	public Integer getHisMaxFallDays() {
		return hisMaxFallDays;
	}
	public void setHisMaxFallDays(Integer hisMaxFallDays) {
		this.hisMaxFallDays = hisMaxFallDays;
	}
	/**
	 * weight is a boxed Double and reads as null until set, so unboxing it without a null check
	 * throws NullPointerException.
	 */
	public Double getWeight() {
		return weight;
	}
	public void setWeight(Double weight) {
		this.weight = weight;
	}
	
}
