/*
 * Maps one row of t_fof_settle_market_data, a price record for one contract on a trading date. It
 * holds the prior day's settlement, open and closing prices and the day's open, settlement, close
 * and last prices, along with identifying codes and update stamps. JPA uses field access through
 * the annotations, and the getter and setter pairs pass values through unchanged. Several codes
 * and prior prices share names with fields of the instrument settlement entity in this package,
 * but nothing in the code links the two.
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
@Table(name="t_fof_settle_market_data")
public class FOFSettleMarketData implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Generated by the database on insert, so it is null on new objects until they are saved.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="id")
	private Long id;									//主键id
	
	/**
	 * Held as text of at most eight characters, like the update stamps below, with no date parsing
	 * or range checks.
	 */
	@Column(name="trading_date" , length=8)
	@Length(min=0 , max=8)
	private String tradingDate;							//交易日期
	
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
	
	@Column(name="pre_settle_price", precision=22, scale=8)
	@Digits(integer=14, fraction=8)
	private BigDecimal preSettlePrice;					//昨结算价
	
	@Column(name="pre_open_price", precision=22, scale=8)
	@Digits(integer=14, fraction=8)
	private BigDecimal preOpenPrice;					//昨开盘价
	
	@Column(name="pre_closing_price", precision=22, scale=8)
	@Digits(integer=14, fraction=8)
	private BigDecimal preClosingPrice;					//昨收盘价
	
	@Column(name="open_price", precision=22, scale=8)
	@Digits(integer=14, fraction=8)
	private BigDecimal openPrice;						//开盘价
	
	/**
	 * These two column names, settlementprice and closeprice, have no underscore, unlike the other
	 * price columns, so native queries must use these exact spellings.
	 */
	@Column(name="settlementprice",precision=22, scale=8)
	@Digits(integer=14, fraction=8)
	private BigDecimal settlementPrice;					//结算价
	
	@Column(name="closeprice",precision=22, scale=8)
	@Digits(integer=14, fraction=8)
	private BigDecimal closePrice;						//收盘价
	
	@Column(name="last_price", precision=22, scale=8)
	@Digits(integer=14, fraction=8)
	private BigDecimal lastPrice;						//最新价
	
	@Column(name = "update_date",length=8)
	@Length(min=0 , max=8)
	private String updateDate;							//更新日期
	
	@Column(name = "update_time",length=8)
	@Length(min=0 , max=8)
	private String updateTime;							//更新时间

	/**
	 * Accessors apply no conversion or validation, so limits from the annotations are enforced
	 * only when a validator or the database checks them.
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

	public String getTradingDate() {
		return tradingDate;
	}

	public void setTradingDate(String tradingDate) {
		this.tradingDate = tradingDate;
	}

	public BigDecimal getPreOpenPrice() {
		return preOpenPrice;
	}

	public void setPreOpenPrice(BigDecimal preOpenPrice) {
		this.preOpenPrice = preOpenPrice;
	}

	public BigDecimal getOpenPrice() {
		return openPrice;
	}

	public void setOpenPrice(BigDecimal openPrice) {
		this.openPrice = openPrice;
	}

	public BigDecimal getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(BigDecimal lastPrice) {
		this.lastPrice = lastPrice;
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

	public BigDecimal getPreSettlePrice() {
		return preSettlePrice;
	}

	public void setPreSettlePrice(BigDecimal preSettlePrice) {
		this.preSettlePrice = preSettlePrice;
	}

	public BigDecimal getPreClosingPrice() {
		return preClosingPrice;
	}

	public void setPreClosingPrice(BigDecimal preClosingPrice) {
		this.preClosingPrice = preClosingPrice;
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

	public BigDecimal getSettlementPrice() {
		return settlementPrice;
	}

	public void setSettlementPrice(BigDecimal settlementPrice) {
		this.settlementPrice = settlementPrice;
	}

	public BigDecimal getClosePrice() {
		return closePrice;
	}

	public void setClosePrice(BigDecimal closePrice) {
		this.closePrice = closePrice;
	}

}
