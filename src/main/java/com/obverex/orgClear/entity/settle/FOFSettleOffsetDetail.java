/*
 * Persists one row of table t_fof_settle_offset_detail through JPA, with Bean Validation
 * annotations bounding each column: strings by @Length and decimals by @Digits matched to the
 * column precision and scale. The database assigns id on insert. Every other persisted field is
 * set through plain getters and setters, or through one of two convenience constructors that fill
 * only a subset of columns and leave the rest null. winProbability travels with the object in
 * memory but is never written or read by the persistence layer. No method here computes or checks
 * one field against another.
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

@Table(name = "t_fof_settle_offset_detail")
public class FOFSettleOffsetDetail implements Serializable {

	/**
	 * Fixed at 1, so serialized instances stay readable across field changes only while this value
	 * is left alone; Java does not recompute it when fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;
	
    /**
     * IDENTITY means the database generates the key on insert, so id stays null on a new object
     * until it is persisted. Hibernate issues the insert at persist time rather than at flush,
     * because it needs the key.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    
    @Column(name = "offset_date", length = 8)
    @Length(min = 0, max = 8)
    private String offsetDate;
    
    @Column(name = "offset_time", length = 8)
    @Length(min = 0, max = 8)
    private String offsetTime;
    
    @Column(name = "last_open_date", length = 8)
    @Length(min = 0, max = 8)
    private String lastOpenDate;
    
    /**
     * Allows up to 50 characters, while FOFSettleStockIndustryPosition caps its instClientID at
     * 10, so an ID copied from here into that entity must be 10 characters or fewer to validate
     * there.
     */
    @Column(name = "inst_client_id", length = 50)
    @Length(min = 0, max = 50)
    private String instClientID;
    
    @Column(name = "fund_id", length = 50)
    @Length(min = 0, max = 50)
    private String fundID;
    
    @Column(name = "investorid", length = 20)
    @Length(min = 0, max = 20)
    private String investorID;
    
    @Column(name = "market", length = 1)
    @Length(min = 0, max = 1)
    private String market;
    
    @Column(name = "exchange_id", length = 10)
    @Length(min = 0, max = 10)
    private String exchangeID;
    
    @Column(name = "productid", length = 30)
    @Length(min = 0, max = 30)
    private String productID;
    
    @Column(name = "instrument_id", length = 30)
    @Length(min = 0, max = 30)
    private String instrumentID;
    
    @Column(name = "direction", length = 1)
    @Length(min = 0, max = 1)
    private String direction;
    
    @Column(name = "hedgeflag", length = 1)
    @Length(min = 0, max = 1)
    private String hedgeFlag;
    
    @Column(name = "offset_price", precision = 24, scale = 8)
    @Digits(integer = 16, fraction = 8)
    private BigDecimal offsetPrice;
    
    @Column(name = "open_price", precision = 24, scale = 8)
    @Digits(integer = 16, fraction = 8)
    private BigDecimal openPrice;
    
    @Column(name = "offset_volume", precision = 16, scale = 0)
    @Digits(integer = 16, fraction = 0)
    private Integer offsetVolume;
    
    @Column(name = "settle_price", precision = 24, scale = 8)
    @Digits(integer = 16, fraction = 8)
    private BigDecimal settlePrice;
    
    @Column(name = "last_settle_price", precision = 24, scale = 8)
    @Digits(integer = 16, fraction = 8)
    private BigDecimal lastSettlePrice;
    
    @Column(name = "offset_profitloss", precision = 24, scale = 8)
    @Digits(integer = 16, fraction = 8)
    private BigDecimal offsetProfitloss;
    
    @Column(name = "position", precision =  16, scale = 0)
    @Digits(integer = 16, fraction = 0)
    private Integer position;
    
    @Column(name = "product_class", length = 1)
    @Length(min = 0, max = 1)
    private String productClass;
    
    @Column(name = "update_date", length = 8)
    @Length(min = 0, max = 8)
    private String updateDate;
    
    @Column(name = "update_time", length = 8)
    @Length(min = 0, max = 8)
    private String updateTime;
    
    @Transient
    private Double winProbability;
    
	public void setId(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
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

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public BigDecimal getOpenPrice() {
		return openPrice;
	}

	public void setOpenPrice(BigDecimal openPrice) {
		this.openPrice = openPrice;
	}

	public BigDecimal getSettlePrice() {
		return settlePrice;
	}

	public void setSettlePrice(BigDecimal settlePrice) {
		this.settlePrice = settlePrice;
	}

	public BigDecimal getLastSettlePrice() {
		return lastSettlePrice;
	}

	public void setLastSettlePrice(BigDecimal lastSettlePrice) {
		this.lastSettlePrice = lastSettlePrice;
	}

	public String getOffsetDate() {
		return offsetDate;
	}

	public void setOffsetDate(String offsetDate) {
		this.offsetDate = offsetDate;
	}

	public String getOffsetTime() {
		return offsetTime;
	}

	public void setOffsetTime(String offsetTime) {
		this.offsetTime = offsetTime;
	}

	public String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public String getExchangeID() {
		return exchangeID;
	}

	public void setExchangeID(String exchangeID) {
		this.exchangeID = exchangeID;
	}

	public BigDecimal getOffsetPrice() {
		return offsetPrice;
	}

	public void setOffsetPrice(BigDecimal offsetPrice) {
		this.offsetPrice = offsetPrice;
	}

	public BigDecimal getOffsetProfitloss() {
		return offsetProfitloss;
	}

	public void setOffsetProfitloss(BigDecimal offsetProfitloss) {
		this.offsetProfitloss = offsetProfitloss;
	}

	public Integer getOffsetVolume() {
		return offsetVolume;
	}

	public void setOffsetVolume(Integer offsetVolume) {
		this.offsetVolume = offsetVolume;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public String getProductClass() {
		return productClass;
	}

	public void setProductClass(String productClass) {
		this.productClass = productClass;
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

	public String getLastOpenDate() {
		return lastOpenDate;
	}

	public void setLastOpenDate(String lastOpenDate) {
		this.lastOpenDate = lastOpenDate;
	}

	public String getHedgeFlag() {
		return hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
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

	public Double getWinProbability() {
		return winProbability;
	}

	public void setWinProbability(Double winProbability) {
		this.winProbability = winProbability;
	}

	/**
	 * JPA instantiates entities through a no-argument constructor, and Java supplies none once
	 * other constructors are declared, so it is written out here.
	 */
	public FOFSettleOffsetDetail() {
		super();
	}
	
	/**
	 * Fills the trade identity and volume only. The transactDate argument is stored as offsetDate,
	 * and prices, offsetProfitloss, investorID, market, instrumentID, position and the update
	 * stamps remain null.
	 */
	public FOFSettleOffsetDetail(String transactDate, String instClientID, String fundID, String exchangeID,
			String productID, String direction, String hedgeFlag, Long offsetVolume) {
		super();
		this.offsetDate = transactDate;
		this.instClientID = instClientID;
		this.fundID = fundID;
		this.exchangeID = exchangeID;
		this.productID = productID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		// intValue keeps only the low 32 bits of the long, so 3000000000 becomes -1294967296; a
		// null offsetVolume throws NullPointerException here.
		this.offsetVolume = offsetVolume.intValue();
	}

	/**
	 * Carries just the date, client, fund and offsetProfitloss, leaving every other persisted
	 * field, including offsetVolume, null.
	 */
	public FOFSettleOffsetDetail(String offsetDate, String instClientID, String fundID, BigDecimal offsetProfitloss) {
		super();
		this.offsetDate = offsetDate;
		this.instClientID = instClientID;
		this.fundID = fundID;
		this.offsetProfitloss = offsetProfitloss;
	}
}
