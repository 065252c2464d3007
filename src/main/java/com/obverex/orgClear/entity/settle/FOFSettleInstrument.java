/*
 * Maps one row of t_fof_settle_instrument, a settlement record for one contract with its codes,
 * the day's and prior day's settlement and closing prices, a position profit figure, a volume
 * multiple and some stock attributes. Because @Id sits on a field, JPA reads and writes the
 * private fields directly. The getter and setter pairs only pass values in and out. The length and
 * digit limits are checked only when a Bean Validation validator runs on the object.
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
@Table(name="t_fof_settle_instrument")
public class FOFSettleInstrument implements Serializable {
	
	/**
	 * Fixed at 1, so the serialized form keeps the same version id across recompiles until someone
	 * changes it by hand.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null on new objects; with IDENTITY the database assigns it on insert, so it is only known
	 * after the row is saved.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="id")
	private Long id;									//主键id
	
	@Column(name="settle_date" , length=8)
	@Length(min=0 , max=8)
	private String settleDate;							//结算日期
	
	@Column(name="exchange_id",length=10)
	@Length(min=0 , max=10)
	private String exchangeID;							//交易所代码
	
	@Column(name="productid",length=30)
	@Length(min=0 , max=30)
	private String productID;							//品种代码
	
	@Column(name="instrument_id",length=30)
	@Length(min=0 , max=30)
	private String instrumentID;						//合约代码
	
	@Column(name="currency",length=4)
	@Length(min=0 , max=4)
	private String currency;							//币种
	
	@Column(name="product_class",length=1)
	@Length(min=0 , max=1)
	private String productClass;						//品种分类
	
	@Column(name="instrumentname",length=100)
	@Length(min=0 , max=100)
	private String instrumentName;						//合约名称
	
	@Column(name="settle_price", precision=22, scale=8)
	@Digits(integer=14, fraction=8)
	private BigDecimal settlePrice;						//结算价
	
	@Column(name="pre_settle_price", precision=22, scale=8)
	@Digits(integer=14, fraction=8)
	private BigDecimal preSettlePrice;					//昨结算价
	
	@Column(name="closing_price", precision=22, scale=8)
	@Digits(integer=14, fraction=8)
	private BigDecimal closingPrice;					//当日收盘价
	
	@Column(name="pre_closing_price", precision=22, scale=8)
	@Digits(integer=14, fraction=8)
	private BigDecimal preClosingPrice;					//昨收盘价
	
	/**
	 * Allows 16 integer digits, two more than the price fields, since 16 + 8 gives precision 24.
	 */
	@Column(name = "positionprofit",precision=24, scale = 8) 
	@Digits(integer=16, fraction=8)
	private BigDecimal positionProfit;					//持仓盯市盈亏
	
	/**
	 * Has no digit constraint and, as a Long, may be null, so callers that multiply by it must
	 * allow for null.
	 */
	@Column(name = "volumemultiple") 
	private Long volumeMultiple;						//合约乘数
	
	@Column(name="stock_industry",length=30)
	@Length(min=0 , max=30)
	private String stockIndustry;						//所属行业
	
	@Column(name="stock_type",length=10)
	@Length(min=0 , max=10)
	private String stockType;							//股票类型
	
	/**
	 * A one-character string rather than a boolean, so the codes it holds are up to callers.
	 */
	@Column(name = "is_suspension",length=1)
	@Length(min=0 , max=1)
	private String isSuspension;						//是否停牌
	
	/**
	 * Nothing here fills the update date and time, so they stay null unless a caller sets them
	 * before saving.
	 */
	@Column(name = "update_date",length=8)
	@Length(min=0 , max=8)
	private String updateDate;							//更新日期
	
	@Column(name = "update_time",length=8)
	@Length(min=0 , max=8)
	private String updateTime;							//更新时间

	/**
	 * These accessors apply no null checks, rounding or validation, so a setter can store a value
	 * that breaks the annotated limits until validation runs.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getExchangeID() {
		return exchangeID;
	}

	public void setExchangeID(String exchangeID) {
		this.exchangeID = exchangeID;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getProductClass() {
		return productClass;
	}

	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}

	public String getInstrumentName() {
		return instrumentName;
	}

	public void setInstrumentName(String instrumentName) {
		this.instrumentName = instrumentName;
	}

	public BigDecimal getSettlePrice() {
		return settlePrice;
	}

	public void setSettlePrice(BigDecimal settlePrice) {
		this.settlePrice = settlePrice;
	}

	public BigDecimal getPreSettlePrice() {
		return preSettlePrice;
	}

	public void setPreSettlePrice(BigDecimal preSettlePrice) {
		this.preSettlePrice = preSettlePrice;
	}

	public BigDecimal getClosingPrice() {
		return closingPrice;
	}

	public void setClosingPrice(BigDecimal closingPrice) {
		this.closingPrice = closingPrice;
	}

	public BigDecimal getPreClosingPrice() {
		return preClosingPrice;
	}

	public void setPreClosingPrice(BigDecimal preClosingPrice) {
		this.preClosingPrice = preClosingPrice;
	}

	public BigDecimal getPositionProfit() {
		return positionProfit;
	}

	public void setPositionProfit(BigDecimal positionProfit) {
		this.positionProfit = positionProfit;
	}

	public Long getVolumeMultiple() {
		return volumeMultiple;
	}

	public void setVolumeMultiple(Long volumeMultiple) {
		this.volumeMultiple = volumeMultiple;
	}

	public String getStockIndustry() {
		return stockIndustry;
	}

	public void setStockIndustry(String stockIndustry) {
		this.stockIndustry = stockIndustry;
	}

	public String getStockType() {
		return stockType;
	}

	public void setStockType(String stockType) {
		this.stockType = stockType;
	}

	public String getIsSuspension() {
		return isSuspension;
	}

	public void setIsSuspension(String isSuspension) {
		this.isSuspension = isSuspension;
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
