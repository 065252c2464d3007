/*
 * Maps one imported trade row of t_import_trade to a JPA entity with a generated identity key. The
 * table is declared unique on trade date, trade id, exchange and direction, so a trade id can
 * appear once per direction for a given date and exchange. The twelve-argument constructor fills
 * the core trade fields and two transient identifiers that live only in memory, and setters fill
 * everything else. Annotations bound each column: required text must be non-blank and within the
 * column width, amounts must fit the column precision and scale, and price, volume, trade money
 * and fee must not be negative.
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
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/*
 * 成交表
 */
@Entity
@Table(name = "t_import_trade", uniqueConstraints = { @UniqueConstraint(columnNames = { "trade_date", "trade_id", "exchangeid", "direction" }) })
public class ImportTrade implements Serializable {

	// Fixed at 1, so serialized instances stay compatible across field changes that do not break
	// the serialized form.
	private static final long serialVersionUID = 1L;

	// Primitive long, so an unsaved instance holds 0 until the database assigns the identity value
	// on insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	// Exactly 8 non-blank characters, and part of the declared unique key together with trade id,
	// exchange and direction.
	@Column(name = "trade_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String tradeDate;

	@Column(name = "inner_account_id", length = 50)
	private String innerAccountID;

	// Required, 1 to 50 non-blank characters. Two rows may share this value only if their date,
	// exchange or direction differs.
	@Column(name = "trade_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String tradeID;

	@Column(name = "instrument_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentId;

	// Exactly one non-blank character. It is part of the unique key, so the same trade id on one
	// date and exchange can be stored once for each distinct direction value.
	@Column(name = "direction", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String direction;

	// Non-null and non-negative, with up to 14 integer and 8 fraction digits to match precision 22
	// and scale 8: 12.12345678 passes, and 12.123456789 fails on its ninth fraction digit.
	@Column(name = "trade_price", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	@Min(0)
	private BigDecimal tradePrice;

	// Non-null and non-negative, with up to 13 integer and 6 fraction digits to match precision 19
	// and scale 6.
	@Column(name = "volume", nullable = false, precision = 19, scale = 6)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	@Min(0)
	private BigDecimal volume;

	// Required and non-negative, but the twelve-argument constructor does not set it. Code using
	// that constructor must call setTradeMoney before the entity will validate.
	@Column(name = "trade_money", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	@Min(0)
	private BigDecimal tradeMoney;

	// Optional; when present it must be 6 to 8 characters, so a 5-character value fails while null
	// passes.
	@Column(name = "trading_time", length = 8)
	@Length(min = 6, max = 8)
	private String tradeingTime;

	@Column(name = "offsetflag", length = 1)
	private String offsetFlag;

	@Column(name = "hedgeflag", length = 1)
	private String hedgeFlag;

	// Unlike the price and fee amounts it carries no @Min, so negative values are accepted here
	// and in numberCloseProfit.
	@Column(name = "daily_closeprofit", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal dailyCloseProfit;

	@Column(name = "number_closeprofit", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal numberCloseProfit;

	// Optional, but when set it must be non-negative with at most 3 fraction digits: 0.125 passes,
	// and 0.1255 fails.
	@Column(name = "trade_fee", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal tradeFee;

	@Column(name = "order_user_id", length = 30)
	private String orderUserID;

	// Required, 1 to 10 non-blank characters, and part of the declared unique key.
	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchangeId;

	// Required single non-blank character that no constructor sets, so it must be supplied through
	// setIsparticipant before validation.
	@Column(name = "is_participant", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String isparticipant;

	@Column(name = "order_exc_id", length = 30)
	private String orderExcID;

	@Column(name = "seat_id", length = 20)
	private String seatID;

	@Column(name = "currency", length = 10)
	private String currency;

	// Null passes, but any non-null value must be exactly 8 characters.
	@Column(name = "trading_date", length = 8)
	@Length(min = 8, max = 8)
	private String tradeingDate;
	
	@Column(name = "trade_type", length = 1)
	private String tradeType;
	
	@Column(name = "covered_flag", length = 1)
	private String coveredFlag;

	// Marked @Transient, so neither this nor subAccountID is written to t_import_trade. Both read
	// back as null on entities loaded from the database; only the constructor or their setters
	// fill them.
	@Transient
	private String instClientID;

	@Transient
	private String subAccountID;

	// Stores each argument directly, without checks. tradeMoney, isparticipant and every other
	// field not listed stay null or 0, and tradeMoney and isparticipant are @NotNull, so callers
	// must set them before the entity will validate. The transient instClientID and subAccountID
	// are interleaved with persisted ids, and hedgeFlag comes before offsetFlag; these are all
	// Strings, so a swapped argument still compiles.
	public ImportTrade(String tradeDate, String instClientID, String innerAccountID, String subAccountID, String tradeID, String exchangeId,
			String instrumentId, String direction, String hedgeFlag, String offsetFlag, BigDecimal tradePrice, BigDecimal volume) {
		this.tradeDate = tradeDate;
		this.innerAccountID = innerAccountID;
		this.tradeID = tradeID;
		this.instrumentId = instrumentId;
		this.direction = direction;
		this.tradePrice = tradePrice;
		this.volume = volume;
		this.offsetFlag = offsetFlag;
		this.hedgeFlag = hedgeFlag;
		this.exchangeId = exchangeId;
		this.instClientID = instClientID;
		this.subAccountID = subAccountID;
	}

	// JPA creates entities through a no-argument constructor when it loads rows, so this one is
	// needed alongside the twelve-argument form. It leaves every field at its default.
	public ImportTrade() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public String getTradeID() {
		return tradeID;
	}

	public void setTradeID(String tradeID) {
		this.tradeID = tradeID;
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

	public BigDecimal getTradePrice() {
		return tradePrice;
	}

	public void setTradePrice(BigDecimal tradePrice) {
		this.tradePrice = tradePrice;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}

	public BigDecimal getTradeMoney() {
		return tradeMoney;
	}

	public void setTradeMoney(BigDecimal tradeMoney) {
		this.tradeMoney = tradeMoney;
	}

	public String getTradeingTime() {
		return tradeingTime;
	}

	public void setTradeingTime(String tradeingTime) {
		this.tradeingTime = tradeingTime;
	}

	public String getOffsetFlag() {
		return offsetFlag;
	}

	public void setOffsetFlag(String offsetFlag) {
		this.offsetFlag = offsetFlag;
	}

	public String getHedgeFlag() {
		return hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}

	public BigDecimal getDailyCloseProfit() {
		return dailyCloseProfit;
	}

	public void setDailyCloseProfit(BigDecimal dailyCloseProfit) {
		this.dailyCloseProfit = dailyCloseProfit;
	}

	public BigDecimal getNumberCloseProfit() {
		return numberCloseProfit;
	}

	public void setNumberCloseProfit(BigDecimal numberCloseProfit) {
		this.numberCloseProfit = numberCloseProfit;
	}

	public BigDecimal getTradeFee() {
		return tradeFee;
	}

	public void setTradeFee(BigDecimal tradeFee) {
		this.tradeFee = tradeFee;
	}

	public String getOrderUserID() {
		return orderUserID;
	}

	public void setOrderUserID(String orderUserID) {
		this.orderUserID = orderUserID;
	}

	public String getExchangeId() {
		return exchangeId;
	}

	public void setExchangeId(String exchangeId) {
		this.exchangeId = exchangeId;
	}

	public String getIsparticipant() {
		return isparticipant;
	}

	public void setIsparticipant(String isparticipant) {
		this.isparticipant = isparticipant;
	}

	public String getOrderExcID() {
		return orderExcID;
	}

	public void setOrderExcID(String orderExcID) {
		this.orderExcID = orderExcID;
	}

	public String getSeatID() {
		return seatID;
	}

	public void setSeatID(String seatID) {
		this.seatID = seatID;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getTradeingDate() {
		return tradeingDate;
	}

	public void setTradeingDate(String tradeingDate) {
		this.tradeingDate = tradeingDate;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getSubAccountID() {
		return subAccountID;
	}

	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getCoveredFlag() {
		return coveredFlag;
	}

	public void setCoveredFlag(String coveredFlag) {
		this.coveredFlag = coveredFlag;
	}

}
