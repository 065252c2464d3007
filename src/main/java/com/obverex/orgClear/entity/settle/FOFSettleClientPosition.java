/*
 * Maps one row of table t_fof_settle_investorposition: a fund's holding of one instrument on a
 * settle date, with quantity, cost, value, profit and classification columns. JPA persists the
 * annotated fields, and the database generates id on insert. The four @Transient fields are never
 * stored and carry values only in memory. Each constructor fills a different subset of fields and
 * leaves the rest null, so an instance may be only partly populated. Bean Validation annotations
 * declare length and digit bounds that a validator checks.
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
@Table(name="t_fof_settle_investorposition")        
public class FOFSettleClientPosition implements Serializable {
    
	/**
	 * Fixed at 1; serialized instances deserialize only while this value stays the same.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY means the database assigns the key on insert, so id is null on new instances until
	 * they are persisted; no constructor sets it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="id")
    private Long id;
    
    @Column(name="settle_date", length=8)
    @Length(max=8,min=0)
    private String settleDate;
    
    @Column(name="inst_client_id", length=10)
    @Length(max=10,min=0)
    private String instClientID;
    
    @Column(name="fund_id", length=50)
    @Length(max=50,min=0)
    private String fundID;
    
    /**
     * Market, productClass, direction and hedgeFlag are each capped at a single character; the
     * meaning of each code is not defined in this class.
     */
    @Column(name="market", length=1)
    @Length(max=1,min=0)
    private String market;
    
    @Column(name="exchange_id", length=10)
    @Length(max=10,min=0)
    private String exchangeID;
    
    @Column(name="investorid", length=20)
    @Length(max=20,min=0)
    private String investorID;
    
    @Column(name="instrument_id", length=30)
    @Length(max=30,min=0)
    private String instrumentID;
    
    @Column(name="product_class", length=1)
    @Length(max=1,min=0)
    private String productClass;
    
    @Column(name="direction", length=1)
    @Length(max=1,min=0)
    private String direction;
    
    @Column(name="hedgeflag", length=1)
    @Length(max=1,min=0)
    private String hedgeFlag;
    
    /**
     * The column allows 16 digits, but the field is an Integer, so values above Integer.MAX_VALUE
     * (2147483647) cannot be held.
     */
    @Column(name="position",precision=16, scale=0)
    @Digits(integer=16, fraction=0)
    private Integer position;
    
    @Column(name="position_cost",precision=24, scale=8)
    @Digits(integer=16, fraction=8)
    private BigDecimal positionCost;
    
    @Column(name="positionprofit",precision=24, scale=8)
    @Digits(integer=16, fraction=8)
    private BigDecimal positionProfit;
    
    @Column(name="position_value",precision=24, scale=8)
    @Digits(integer=16, fraction=8)
    private BigDecimal positionValue;
    
    /**
     * volumeMultiple, marketLastPrice and profit carry no validation annotations, so only the
     * column definition bounds them.
     */
    @Column(name="volumemultiple")
    private Long volumeMultiple;
    
    @Column(name="last_price",precision=24, scale=8)
    private BigDecimal marketLastPrice;
    
    @Column(name="profit",precision=24, scale=8)
    private BigDecimal profit;
    
    @Column(name="productid", length=30)
    @Length(max=30,min=0)
    private String productID;
    
    @Column(name="stock_industry", length=30)
    @Length(max=30,min=0)
    private String stockIndustry;
    
    @Column(name="stock_type", length=10)
    @Length(max=10,min=0)
    private String stockType;
    
    /**
     * Stored as a Long with no precision given, so the database's default numeric column applies.
     */
    @Column(name="position_cycle")
    private Long positionCycle;
   
    @Column(name="update_date", length=8)
    @Length(max=8,min=0)
    private String updateDate;
    
    @Column(name="update_time", length=8)
    @Length(max=8,min=0)
    private String updateTime;
    
    /**
     * Not mapped to any column. lossM and profitM are Doubles, so they use binary floating point,
     * unlike the BigDecimal money fields.
     */
    @Transient
    private Double lossM;
    
    @Transient
    private Double profitM;
    
    /**
     * Exists only in memory and is filled only by the first constructor or by its setter; it is
     * lost when the row is reloaded.
     */
    @Transient
	private String instAndProductID;
	
	@Transient
	private String exchAndProductID;
    
	
	
   
    /**
     * Sets date, direction, value and the two transient keys. instClientID, fundID, instrumentID
     * and the other persisted identity columns stay null.
     */
    public FOFSettleClientPosition(String settleDate, String instAndProductID, String exchAndProductID,
			String direction, BigDecimal positionValue) {
		super();
		this.settleDate = settleDate;
		this.instAndProductID = instAndProductID;
		this.exchAndProductID = exchAndProductID;
		this.direction = direction;
		this.positionValue = positionValue;
	}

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

    public BigDecimal getPositionValue() {
        return positionValue;
    }

    public void setPositionValue(BigDecimal positionValue) {
        this.positionValue = positionValue;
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

    public String getHedgeFlag() {
        return hedgeFlag;
    }

    public void setHedgeFlag(String hedgeFlag) {
        this.hedgeFlag = hedgeFlag;
    }

    public String getInvestorID() {
        return investorID;
    }

    public void setInvestorID(String investorID) {
        this.investorID = investorID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public Long getVolumeMultiple() {
        return volumeMultiple;
    }

    public void setVolumeMultiple(Long volumeMultiple) {
        this.volumeMultiple = volumeMultiple;
    }

    public BigDecimal getMarketLastPrice() {
        return marketLastPrice;
    }

    public void setMarketLastPrice(BigDecimal marketLastPrice) {
        this.marketLastPrice = marketLastPrice;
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

    public BigDecimal getPositionCost() {
        return positionCost;
    }

    public void setPositionCost(BigDecimal positionCost) {
        this.positionCost = positionCost;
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

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getProductClass() {
        return productClass;
    }

    public void setProductClass(String productClass) {
        this.productClass = productClass;
    }

    public Long getPositionCycle() {
        return positionCycle;
    }

    public void setPositionCycle(Long positionCycle) {
        this.positionCycle = positionCycle;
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
    
	public String getStockType() {
		return stockType;
	}

	public void setStockType(String stockType) {
		this.stockType = stockType;
	}

	/**
	 * A no-argument constructor is needed so JPA can instantiate rows loaded from the table; it
	 * leaves every field null.
	 */
	public FOFSettleClientPosition() {
        super();
    }

	public Double getLossM() {
		return lossM;
	}

	public void setLossM(Double lossM) {
		this.lossM = lossM;
	}

	public Double getProfitM() {
		return profitM;
	}

	public void setProfitM(Double profitM) {
		this.profitM = profitM;
	}

	public String getInstAndProductID() {
		return instAndProductID;
	}

	public void setInstAndProductID(String instAndProductID) {
		this.instAndProductID = instAndProductID;
	}

	public String getExchAndProductID() {
		return exchAndProductID;
	}

	public void setExchAndProductID(String exchAndProductID) {
		this.exchAndProductID = exchAndProductID;
	}

	/**
	 * Accepts position as Long and keeps null as null. Cost, exchange and instrument fields stay
	 * unset.
	 */
	public FOFSettleClientPosition(String settleDate, String instClientID, String fundID, Long position,
			BigDecimal positionProfit, BigDecimal positionValue, BigDecimal profit, String stockIndustry) {
		super();
		this.settleDate = settleDate;
		this.instClientID = instClientID;
		this.fundID = fundID;
		// intValue narrows the Long. A value outside the int range wraps, e.g. 3000000000L becomes
		// -1294967296.
		this.position = position == null ? null : position.intValue();
		this.positionProfit = positionProfit;
		this.positionValue = positionValue;
		this.profit = profit;
		this.stockIndustry = stockIndustry;
	}
	
	/**
	 * Builds a row keyed by exchange, direction, hedge flag and product, with no money fields set.
	 */
	public FOFSettleClientPosition(String settleDate, String instClientID, String fundID, String exchangeID,
			String direction,String hedgeFlag, Long position, String productID) {
		super();
		this.settleDate = settleDate;
		this.instClientID = instClientID;
		this.fundID = fundID;
		this.exchangeID = exchangeID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		// Unlike the constructor above, there is no null check here, so a null position throws
		// NullPointerException; the same wraparound applies to values beyond the int range.
		this.position = position.intValue();
		this.productID = productID;
	}
	
	/**
	 * Fills only identity columns plus instrumentID and positionValue; position, profit and cost
	 * stay null.
	 */
	public FOFSettleClientPosition(String settleDate, String instClientID, String fundID, String exchangeID,
			String instrumentID, BigDecimal positionValue) {
		super();
		this.settleDate = settleDate;
		this.instClientID = instClientID;
		this.fundID = fundID;
		this.exchangeID = exchangeID;
		this.instrumentID = instrumentID;
		this.positionValue = positionValue;
	}
	
	/**
	 * Carries profit per exchange and product; positionValue and position stay null.
	 */
	public FOFSettleClientPosition(String settleDate, String instClientID, String fundID, String exchangeID,
			BigDecimal profit, String productID) {
		super();
		this.settleDate = settleDate;
		this.instClientID = instClientID;
		this.fundID = fundID;
		this.exchangeID = exchangeID;
		this.profit = profit;
		this.productID = productID;
	}

	/**
	 * Sets only the client and fund pair; even settleDate stays null.
	 */
	public FOFSettleClientPosition(String instClientID, String fundID) {
		super();
		this.instClientID = instClientID;
		this.fundID = fundID;
		
	}

	/**
	 * Groups value and profit by productClass; exchange, instrument and position stay null.
	 */
	public FOFSettleClientPosition(String settleDate, String instClientID, String fundID,
			String productClass, BigDecimal positionValue, BigDecimal profit) {
		super();
		this.settleDate = settleDate;
		this.instClientID = instClientID;
		this.fundID = fundID;
		this.productClass = productClass;
		this.positionValue = positionValue;
		this.profit = profit;
	}
	
}
