/*
 * Maps one row of t_last_oper_marketdata, a per-instrument market snapshot: exchange and
 * instrument codes, trading day, previous-day and current prices, volume, turnover, open interest,
 * best bid and ask, and the last update time. Each BigDecimal field has @Digits bounds that mirror
 * its column precision and scale, so any value that passes bean validation fits the column. Two
 * transient fields carry display data that JPA never writes or reads; a caller must set them after
 * loading. Beyond the accessors, the only behaviour is a four-field constructor.
 */
package com.obverex.orgClear.entity.riskstorm;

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

/**
 * 备份行情（上一交易时段的风控行情快照，由t_risk_market_data整体复制）
 */
@Entity
@Table(name = "t_last_oper_marketdata")
public class BackUpOperMarketData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this key on insert through an identity column, so id is null on a new
	 * object until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "exchangeid", length = 10)
	@Length(min = 0, max = 10)
	private String exchID; // 交易所代码

	@Column(name = "tradingday", length = 8)
	@Length(min = 0, max = 8)
	private String tradingDay; // 交易日

	/**
	 * The 14 integer digits plus 8 fractional digits equal the column precision of 22 with scale
	 * 8. For example, 12345678901234.12345678 passes, while a value with 15 digits before the
	 * point fails validation.
	 */
	@Column(name = "presettlementprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal preSettlementPrice; // 昨结算价

	@Column(name = "precloseprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal preClosePrice; // 昨收盘价

	@Column(name = "preopeninterest", precision = 13, scale = 0)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal preOpenInterest; // 昨持仓量

	/**
	 * Both delta fields use the same 14.8 digit bounds as the price fields.
	 */
	@Column(name = "predelta", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal preDelta; // 昨虚实度

	@Column(name = "openprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal openPrice; // 今开盘

	@Column(name = "highestprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal highestPrice; // 最高价

	@Column(name = "lowestprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal lowestPrice; // 最低价

	@Column(name = "closeprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal closePrice; // 今收盘

	@Column(name = "upperlimitprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal upperLimitPrice; // 涨停板价

	@Column(name = "lowerlimitprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal lowerLimitPrice; // 跌停板价

	@Column(name = "settlementprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal settlementPrice; // 今结算价

	@Column(name = "currdelta", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal currDelta; // 今虚实度

	@Column(name = "lastprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal lastPrice; // 最新价

	/**
	 * This field follows the same whole-number rule as preOpenInterest: at most 13 digits and no
	 * fractional part.
	 */
	@Column(name = "volume", precision = 13, scale = 0)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal volume; // 成交量

	@Column(name = "turnover", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal turnover; // 成交金额

	@Column(name = "openinterest", precision = 13, scale = 0)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal openInterest; // 持仓量

	@Column(name = "bidprice1", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal bidPrice1; // 申买价一

	@Column(name = "bidvolume1")
	private Integer bidVolume1; // 申买量一

	@Column(name = "askprice1", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal askPrice1; // 申卖价一

	@Column(name = "askvolume1")
	private Integer askVolume1; // 申卖量一

	/**
	 * The instrument code allows up to 30 characters. With exchID, it is one of the two
	 * identifiers that the short constructor sets.
	 */
	@Column(name = "instrumentid", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID; // 合约代码

	/**
	 * updateTime holds at most 8 characters and keeps no sub-second part; that part lives in
	 * updateMillisec. Ordering two snapshots by time therefore needs both fields.
	 */
	@Column(name = "updatetime", length = 8)
	@Length(min = 0, max = 8)
	private String updateTime; // 最后修改时间

	@Column(name = "updatemillisec")
	private Integer updateMillisec; // 最后修改毫秒

	@Transient
	private String productID; // 品种（从主数据补充）

	/**
	 * This follows the same transient rule as productID: it is never persisted and is null after
	 * loading.
	 */
	@Transient
	private String instrumentName; // 合约名称（从主数据补充）

	/**
	 * JPA builds instances through this no-argument constructor when it reads rows, and every
	 * field starts null.
	 */
	public BackUpOperMarketData() {
	}

	/**
	 * Sets only exchange, instrument, volume and open interest. Prices, trading day and update
	 * time stay null, so persisting such an object as it is writes nulls to those columns, and id
	 * is left to the database.
	 */
	public BackUpOperMarketData(String exchID, String instrumentID, BigDecimal volume, BigDecimal openInterest) {
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.volume = volume;
		this.openInterest = openInterest;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getTradingDay() {
		return tradingDay;
	}

	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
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

	public Integer getBidVolume1() {
		return bidVolume1;
	}

	public void setBidVolume1(Integer bidVolume1) {
		this.bidVolume1 = bidVolume1;
	}

	public BigDecimal getAskPrice1() {
		return askPrice1;
	}

	public void setAskPrice1(BigDecimal askPrice1) {
		this.askPrice1 = askPrice1;
	}

	public Integer getAskVolume1() {
		return askVolume1;
	}

	public void setAskVolume1(Integer askVolume1) {
		this.askVolume1 = askVolume1;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public Integer getUpdateMillisec() {
		return updateMillisec;
	}

	public void setUpdateMillisec(Integer updateMillisec) {
		this.updateMillisec = updateMillisec;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getInstrumentName() {
		return instrumentName;
	}

	public void setInstrumentName(String instrumentName) {
		this.instrumentName = instrumentName;
	}
}
