/*
 * Maps one quote snapshot per row of t_oper_marketdata to a JPA entity: trading day, exchange and
 * instrument codes, prior-day and current prices, volume, turnover, open interest, and the first
 * bid and ask level. The only logic beyond plain accessors is a ten-argument constructor that
 * fills a subset of these fields. That constructor also fills productID, which is transient and so
 * is never written to or read from the table. All numeric fields are BigDecimal, so an unset value
 * reads as null rather than zero.
 */
package com.obverex.orgClear.entity.sync;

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
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 实时行情
 */
@Entity
@Table(name = "t_oper_marketdata")
public class OperMarketData implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The id comes from an identity column on insert and is null on instances built by either
	 * constructor until the entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * The trading day is text of at most 8 characters and may be empty or null.
	 */
	@Column(name = "tradingday", length = 8)
	@Length(min = 0, max = 8)
	private String tradingDay;
	/**
	 * The exchange and instrument codes are the required columns: NOT NULL in the schema, and Bean
	 * Validation, when it runs, rejects null, blank or overlong values.
	 */
	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;
	@Column(name = "instrumentid", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;
	@Column(name = "presettlementprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal preSettlementPrice;
	@Column(name = "precloseprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal preClosePrice;
	@Column(name = "preopeninterest", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal preOpenInterest;
	@Column(name = "predelta", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal preDelta;
	@Column(name = "openprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal openPrice;
	@Column(name = "highestprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal highestPrice;
	@Column(name = "lowestprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal lowestPrice;
	@Column(name = "closeprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal closePrice;
	@Column(name = "upperlimitprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal upperLimitPrice;
	@Column(name = "lowerlimitprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal lowerLimitPrice;
	@Column(name = "settlementprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal settlementPrice;
	@Column(name = "currdelta", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal currDelta;
	@Column(name = "lastprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal lastPrice;
	@Column(name = "volume", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal volume;
	/**
	 * Turnover has the wider precision 22 but keeps scale 3, allowing 19 integer digits against 16
	 * for volume.
	 */
	@Column(name = "turnover", precision = 22, scale = 3)
	@Digits(integer = 19, fraction = 3)
	private BigDecimal turnover;
	@Column(name = "openinterest", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal openInterest;
	/**
	 * Only one bid level and one ask level are stored, each as a price with scale 8 and a volume
	 * with scale 3.
	 */
	@Column(name = "bidprice1", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal bidPrice1;
	@Column(name = "bidvolume1", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal bidVolume1;
	@Column(name = "askprice1", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal askPrice1;
	@Column(name = "askvolume1", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal askVolume1;
	/**
	 * Transient, so the product code exists only on objects built by the constructor or set
	 * directly; it is null on every entity loaded from the table.
	 */
	@Transient
	private String productID;

	/**
	 * JPA requires this no-argument constructor to create instances when loading rows; every field
	 * starts as null.
	 */
	public OperMarketData() {
	}

	/**
	 * The first four parameters are all Strings, with productID placed between exchID and
	 * instrumentID, so swapping them compiles silently. The constructor leaves the id, open, high
	 * and low prices, limits, deltas, turnover, open interest and the quote levels null.
	 */
	public OperMarketData(String tradingDay, String exchID, String productID, String instrumentID,
			BigDecimal preSettlementPrice, BigDecimal settlementPrice, BigDecimal lastPrice, BigDecimal volume,
			BigDecimal preClosePrice, BigDecimal closePrice) {
		this.tradingDay = tradingDay;
		this.exchID = exchID;
		this.productID = productID;
		this.instrumentID = instrumentID;
		this.preSettlementPrice = preSettlementPrice;
		this.settlementPrice = settlementPrice;
		this.lastPrice = lastPrice;
		this.volume = volume;
		this.preClosePrice = preClosePrice;
		this.closePrice = closePrice;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTradingDay() {
		return tradingDay;
	}

	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public BigDecimal getPreSettlementPrice() {
		return preSettlementPrice;
	}

	public void setPreSettlementPrice(BigDecimal preSettlementPrice) {
		this.preSettlementPrice = preSettlementPrice;
	}

	public BigDecimal getPreClosePrice() {
		return preClosePrice;
	}

	public void setPreClosePrice(BigDecimal preClosePrice) {
		this.preClosePrice = preClosePrice;
	}

	public BigDecimal getPreOpenInterest() {
		return preOpenInterest;
	}

	public void setPreOpenInterest(BigDecimal preOpenInterest) {
		this.preOpenInterest = preOpenInterest;
	}

	public BigDecimal getPreDelta() {
		return preDelta;
	}

	public void setPreDelta(BigDecimal preDelta) {
		this.preDelta = preDelta;
	}

	public BigDecimal getOpenPrice() {
		return openPrice;
	}

	public void setOpenPrice(BigDecimal openPrice) {
		this.openPrice = openPrice;
	}

	public BigDecimal getHighestPrice() {
		return highestPrice;
	}

	public void setHighestPrice(BigDecimal highestPrice) {
		this.highestPrice = highestPrice;
	}

	public BigDecimal getLowestPrice() {
		return lowestPrice;
	}

	public void setLowestPrice(BigDecimal lowestPrice) {
		this.lowestPrice = lowestPrice;
	}

	public BigDecimal getClosePrice() {
		return closePrice;
	}

	public void setClosePrice(BigDecimal closePrice) {
		this.closePrice = closePrice;
	}

	public BigDecimal getUpperLimitPrice() {
		return upperLimitPrice;
	}

	public void setUpperLimitPrice(BigDecimal upperLimitPrice) {
		this.upperLimitPrice = upperLimitPrice;
	}

	public BigDecimal getLowerLimitPrice() {
		return lowerLimitPrice;
	}

	public void setLowerLimitPrice(BigDecimal lowerLimitPrice) {
		this.lowerLimitPrice = lowerLimitPrice;
	}

	public BigDecimal getSettlementPrice() {
		return settlementPrice;
	}

	public void setSettlementPrice(BigDecimal settlementPrice) {
		this.settlementPrice = settlementPrice;
	}

	public BigDecimal getCurrDelta() {
		return currDelta;
	}

	public void setCurrDelta(BigDecimal currDelta) {
		this.currDelta = currDelta;
	}

	public BigDecimal getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(BigDecimal lastPrice) {
		this.lastPrice = lastPrice;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}

	public BigDecimal getTurnover() {
		return turnover;
	}

	public void setTurnover(BigDecimal turnover) {
		this.turnover = turnover;
	}

	public BigDecimal getOpenInterest() {
		return openInterest;
	}

	public void setOpenInterest(BigDecimal openInterest) {
		this.openInterest = openInterest;
	}

	public BigDecimal getBidPrice1() {
		return bidPrice1;
	}

	public void setBidPrice1(BigDecimal bidPrice1) {
		this.bidPrice1 = bidPrice1;
	}

	public BigDecimal getBidVolume1() {
		return bidVolume1;
	}

	public void setBidVolume1(BigDecimal bidVolume1) {
		this.bidVolume1 = bidVolume1;
	}

	public BigDecimal getAskPrice1() {
		return askPrice1;
	}

	public void setAskPrice1(BigDecimal askPrice1) {
		this.askPrice1 = askPrice1;
	}

	public BigDecimal getAskVolume1() {
		return askVolume1;
	}

	public void setAskVolume1(BigDecimal askVolume1) {
		this.askVolume1 = askVolume1;
	}

	/**
	 * Returns null for every loaded entity, because the field is not persisted.
	 */
	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

}
