/*
 * JPA entity for table t_import_futures_hold; each row is one imported holding. It records trade
 * date, account, exchange, instrument, direction and hedge flag, quantity, margin, two kinds of
 * position profit, average price, previous and current settlement prices, and several
 * one-character flags. Only the trade date is required; every other column is nullable and is
 * checked only for length or digit count. Numeric fields are BigDecimal with @Digits limits that
 * match each column's precision and scale, so an amount too large for its column fails validation.
 */
package com.obverex.orgClear.entity.dailysettle;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 导入的客户持仓（期货/期权结算文件）
 */
@Entity
@Table(name = "t_import_futures_hold")
public class ImportFuturesHold implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database on insert; null on an instance that has not been persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * The only mandatory field: NOT NULL, non-blank and 1 to 8 characters. A record without a
	 * trade date cannot pass validation.
	 */
	@Column(name = "trade_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String tradeDate; // 交易日期

	@Column(name = "trade_type", length = 1)
	@Length(min = 0, max = 1)
	private String tradeType; // 类型 1:期货 2:期权

	@Column(name = "inner_account_id", length = 50)
	@Length(min = 0, max = 50)
	private String innerAccountID; // 内部资金账号

	/**
	 * The column is named exchangeid, not exch_id as in the other entities, so native SQL must use
	 * each table's own column name.
	 */
	@Column(name = "exchangeid", length = 10)
	@Length(min = 0, max = 10)
	private String exchangeId; // 交易所

	@Column(name = "instrument_id", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentId; // 合约

	@Column(name = "direction", length = 1)
	@Length(min = 0, max = 1)
	private String direction; // 买卖方向

	@Column(name = "hedgeflag", length = 1)
	@Length(min = 0, max = 1)
	private String hedgeFlag; // 投保标志

	@Column(name = "position", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal position; // 持仓量

	@Column(name = "margin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal margin; // 保证金

	@Column(name = "daily_profit", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal dailyProfit; // 逐日盯市持仓盈亏

	@Column(name = "number_profit", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal numberProfit; // 逐笔对冲持仓盈亏

	/**
	 * Prices use precision 22 and scale 8, giving 14 integer and 8 fractional digits, the same
	 * layout as the two settlement prices that follow.
	 */
	@Column(name = "position_avg", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal positionAvg; // 持仓均价

	@Column(name = "last_price", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal lastPrice; // 昨结算价

	@Column(name = "price", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal price; // 今结算价

	@Column(name = "order_user_id", length = 20)
	@Length(min = 0, max = 20)
	private String orderUserID; // 交易编码

	/**
	 * Stored as a one-character string rather than a boolean; null and empty both pass validation.
	 */
	@Column(name = "isparticipant", length = 1)
	@Length(min = 0, max = 1)
	private String isparticipant; // 是否会员

	@Column(name = "currency", length = 4)
	@Length(min = 0, max = 4)
	private String currency; // 币种

	@Column(name = "covered_flag", length = 1)
	@Length(min = 0, max = 1)
	private String coveredFlag; // 备兑标志

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public String getExchangeId() {
		return exchangeId;
	}

	public void setExchangeId(String exchangeId) {
		this.exchangeId = exchangeId;
	}

	public String getInstrumentId() {
		return instrumentId;
	}

	public void setInstrumentId(String instrumentId) {
		this.instrumentId = instrumentId;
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

	public BigDecimal getPosition() {
		return position;
	}

	public void setPosition(BigDecimal position) {
		this.position = position;
	}

	public BigDecimal getMargin() {
		return margin;
	}

	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}

	public BigDecimal getDailyProfit() {
		return dailyProfit;
	}

	public void setDailyProfit(BigDecimal dailyProfit) {
		this.dailyProfit = dailyProfit;
	}

	public BigDecimal getNumberProfit() {
		return numberProfit;
	}

	public void setNumberProfit(BigDecimal numberProfit) {
		this.numberProfit = numberProfit;
	}

	public BigDecimal getPositionAvg() {
		return positionAvg;
	}

	public void setPositionAvg(BigDecimal positionAvg) {
		this.positionAvg = positionAvg;
	}

	public BigDecimal getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(BigDecimal lastPrice) {
		this.lastPrice = lastPrice;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getOrderUserID() {
		return orderUserID;
	}

	public void setOrderUserID(String orderUserID) {
		this.orderUserID = orderUserID;
	}

	public String getIsparticipant() {
		return isparticipant;
	}

	public void setIsparticipant(String isparticipant) {
		this.isparticipant = isparticipant;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCoveredFlag() {
		return coveredFlag;
	}

	public void setCoveredFlag(String coveredFlag) {
		this.coveredFlag = coveredFlag;
	}
}
