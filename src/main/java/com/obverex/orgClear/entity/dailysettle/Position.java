/*
 * Holds one account's daily settlement figures for one instrument as a JPA entity row in
 * t_position, with at most one row per settlement date, account, exchange, product and instrument,
 * as the table's unique key enforces. Quantities are BigDecimal values with six decimals and money
 * amounts have three. Bean-validation annotations bound their digits and keep most of them
 * non-negative. Two constructors fill a new row: one converts a set of double results with half-up
 * rounding, and the other starts every figure at zero for a given date. The getters and setters do
 * no checking of their own.
 */
package com.obverex.orgClear.entity.dailysettle;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * A second insert with the same date, account, exchange, product and instrument breaks the unique
 * constraint and fails at the database, so a day's figures are changed by updating the existing
 * row, not by inserting another.
 */
@Entity
@Table(name = "t_position", uniqueConstraints = { @UniqueConstraint(columnNames = { "settle_date",
		"inner_account_id", "exch_id", "product_id", "instrument_id" }) })
public class Position implements Serializable {
	// Fixed so that serialized instances stay readable while the class shape stays compatible.
	private static final long serialVersionUID = 1L;

	// Assigned by the database's identity column on insert. Because the field is a primitive long,
	// a new object holds 0 until then.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	// Must be exactly eight characters long. The length check does not look at the content, so any
	// eight-character string passes validation.
	@Column(name = "settle_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String settleDate;

	// Each of the four ids must be non-blank and fit its column length. With the date, they form
	// the unique key.
	@Column(name = "inner_account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String innerAccountID;

	@Column(name = "exch_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;

	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productID;

	@Column(name = "instrument_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;

	/**
	 * 
	 * 买成交量
	 * 
	 */
	@Column(name = "buy_volume", nullable = false, precision = 19, scale = 6)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	@Min(0)
	private BigDecimal buyVolume;

	/**
	 * 
	 * 卖成交量
	 * 
	 */
	@Column(name = "sell_volume", nullable = false, precision = 19, scale = 6)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	@Min(0)
	private BigDecimal sellVolume;

	/**
	 * 
	 * 买成交金额
	 * 
	 */
	@Column(name = "buy_money", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal buyMoney;

	/**
	 * 
	 * 卖成交金额
	 * 
	 */
	@Column(name = "sell_money", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal sellMoney;

	/**
	 * 
	 * 买平仓量
	 * 
	 */
	@Column(name = "buy_offset_volume", nullable = false, precision = 19, scale = 6)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	@Min(0)
	private BigDecimal buyOffsetVolume;

	/**
	 * 
	 * 买平仓金额
	 * 
	 */
	@Column(name = "buy_offset_money", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal buyOffsetMoney;

	/**
	 * 
	 * 卖平仓量
	 * 
	 */
	@Column(name = "sell_offset_volume", nullable = false, precision = 19, scale = 6)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	@Min(0)
	private BigDecimal sellOffsetVolume;

	/**
	 * 
	 * 卖平仓金额
	 * 
	 */
	@Column(name = "sell_offset_money", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal sellOffsetMoney;

	/**
	 * 
	 * 买强平量
	 * 
	 */
	@Column(name = "buy_ot_volume", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal buyOtVolume;

	/**
	 * 
	 * 买强平金额
	 * 
	 */
	@Column(name = "buy_ot_money", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal buyOtMoney;

	/**
	 * 
	 * 卖强平量
	 * 
	 */
	@Column(name = "sell_ot_volume", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal sellOtVolume;

	/**
	 * 
	 * 卖强平金额
	 * 
	 */
	@Column(name = "sell_ot_money", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal sellOtMoney;

	/**
	 * 
	 * 多仓
	 * 
	 */
	@Column(name = "long_position", nullable = false, precision = 19, scale = 6)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	@Min(0)
	private BigDecimal longPosition;

	/**
	 * 
	 * 多头资金
	 * 
	 */
	@Column(name = "long_money", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal longMoney;

	/**
	 * 
	 * 空仓
	 * 
	 */
	@Column(name = "short_position", nullable = false, precision = 19, scale = 6)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	@Min(0)
	private BigDecimal shortPosition;

	/**
	 * 
	 * 空头资金
	 * 
	 */
	@Column(name = "short_money", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal shortMoney;

	/**
	 * 
	 * 交易手续费
	 * 
	 */
	@Column(name = "trade_fee", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal tradeFee;

	/**
	 * 
	 * 结算手续费
	 * 
	 */
	@Column(name = "settle_fee", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal settleFee;

	/**
	 * 
	 * 交割手续费
	 * 
	 */
	@Column(name = "deliv_fee", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal delivFee;

	/**
	 * 
	 * 多方保证金
	 * 
	 */
	@Column(name = "long_margin", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal longMargin;

	/**
	 * 
	 * 空方保证金
	 * 
	 */
	@Column(name = "short_margin", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal shortMargin;

	/**
	 * 
	 * 逐笔多方保证金
	 * 
	 */
	@Column(name = "origin_long_margin", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal originLongMargin;

	/**
	 * 
	 * 逐笔空方保证金
	 * 
	 */
	@Column(name = "origin_short_margin", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal originShortMargin;

	/**
	 * 
	 * 浮盈
	 * 
	 */
	@Column(name = "profitloss", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal profitloss;

	/**
	 * 
	 * 持仓盈亏
	 * 
	 */
	@Column(name = "position_profitloss", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal positionProfitloss;

	/**
	 * 
	 * 平仓盈亏
	 * 
	 */
	@Column(name = "offset_profitloss", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal offsetProfitloss;

	/**
	 * 
	 * 入金权利金
	 * 
	 */
	@Column(name = "premium_in", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal premiumIn;

	/**
	 * 
	 * 出金权利金
	 * 
	 */
	@Column(name = "premium_out", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal premiumOut;

	// JPA needs this no-argument constructor to build instances when it loads rows. It sets
	// nothing, so every object field is null and the id is 0.
	public Position() {

	}

	// Takes the figures as doubles in a fixed positional order that differs from the field order.
	// Offset volumes come before offset amounts, and long and short positions come before long and
	// short money, so swapping two arguments still compiles. Passing Infinity or NaN makes the
	// BigDecimal constructor throw NumberFormatException. originLongMargin, originShortMargin,
	// positionProfitloss and offsetProfitloss are not set here and stay null. They are @NotNull,
	// so callers must set them before the row is validated.
	public Position(String settleDate, String innerAccountID, String exchID, String productID, String instrumentID,
			double buyVolume, double sellVolume, double buyMoney, double sellMoney, double buyOffsetVolume,
			double sellOffsetVolume, double buyOffsetMoney, double sellOffsetMoney, double buyOtVolume,
			double sellOtVolume, double buyOtMoney, double sellOtMoney, double longPosition, double shortPosition,
			double longMoney, double shortMoney, double tradeFee, double settleFee, double delivFee, double longMargin,
			double shortMargin, double profitloss, double premiumIn, double premiumOut) {
		DecimalFormat decFormat2 = new DecimalFormat("0.000");
		DecimalFormat decFormat6 = new DecimalFormat("0.000000");
		// The identity strings are stored as given, with no trimming or checking. Their
		// annotations are applied only when validation runs.
		setSettleDate(settleDate);
		setInnerAccountID(innerAccountID);
		setExchID(exchID);
		setProductID(productID);
		setInstrumentID(instrumentID);
		// new BigDecimal(double) keeps the exact binary value of the double, and setScale then
		// rounds it half-up to the six decimals of the volume columns. For example, 1.5 becomes
		// 1.500000.
		setBuyVolume(new BigDecimal(buyVolume).setScale(6, BigDecimal.ROUND_HALF_UP));
		setSellVolume(new BigDecimal(sellVolume).setScale(6, BigDecimal.ROUND_HALF_UP));
		// Money is rounded to three decimals. 0.0625 is exact in binary and has 5 as its fourth
		// digit, so it rounds half-up to 0.063, while 12.5 becomes 12.500.
		setBuyMoney(new BigDecimal(buyMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
		setSellMoney(new BigDecimal(sellMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
		setBuyOffsetVolume(new BigDecimal(buyOffsetVolume).setScale(6, BigDecimal.ROUND_HALF_UP));
		setSellOffsetVolume(new BigDecimal(sellOffsetVolume).setScale(6, BigDecimal.ROUND_HALF_UP));
		setBuyOffsetMoney(new BigDecimal(buyOffsetMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
		setSellOffsetMoney(new BigDecimal(sellOffsetMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
		// The forced-close columns allow null, but this constructor always gives them a number, so
		// rows built here never hold null there.
		setBuyOtVolume(new BigDecimal(buyOtVolume).setScale(6, BigDecimal.ROUND_HALF_UP));
		setSellOtVolume(new BigDecimal(sellOtVolume).setScale(6, BigDecimal.ROUND_HALF_UP));
		setBuyOtMoney(new BigDecimal(buyOtMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
		setSellOtMoney(new BigDecimal(sellOtMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
		// Long and short positions keep six decimals like the traded volumes, while the matching
		// money values set just below keep three.
		setLongPosition(new BigDecimal(longPosition).setScale(6, BigDecimal.ROUND_HALF_UP));
		setShortPosition(new BigDecimal(shortPosition).setScale(6, BigDecimal.ROUND_HALF_UP));
		setLongMoney(new BigDecimal(longMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
		setShortMoney(new BigDecimal(shortMoney).setScale(3, BigDecimal.ROUND_HALF_UP));
		// A negative fee or margin passes through this constructor with its sign kept. It is
		// caught only by the @Min(0) check when validation runs.
		setTradeFee(new BigDecimal(tradeFee).setScale(3, BigDecimal.ROUND_HALF_UP));
		setSettleFee(new BigDecimal(settleFee).setScale(3, BigDecimal.ROUND_HALF_UP));
		setDelivFee(new BigDecimal(delivFee).setScale(3, BigDecimal.ROUND_HALF_UP));
		setLongMargin(new BigDecimal(longMargin).setScale(3, BigDecimal.ROUND_HALF_UP));
		setShortMargin(new BigDecimal(shortMargin).setScale(3, BigDecimal.ROUND_HALF_UP));
		// Profit or loss has no @Min check, so a negative value is valid. For example, -10.25 is
		// stored as -10.250.
		setProfitloss(new BigDecimal(profitloss).setScale(3, BigDecimal.ROUND_HALF_UP));
		setPremiumIn(new BigDecimal(premiumIn).setScale(3, BigDecimal.ROUND_HALF_UP));
		setPremiumOut(new BigDecimal(premiumOut).setScale(3, BigDecimal.ROUND_HALF_UP));
	}

	// Builds a zero-filled row for one date. Every BigDecimal figure starts at 0, including the
	// nullable forced-close ones and the four that the full constructor leaves unset, so
	// BigDecimal.add on any of them cannot meet null. The account, exchange, product and
	// instrument ids stay null and must be set before validation or insert.
	public Position(String settleDate) {
		setSettleDate(settleDate);
		// These zeros have scale 0, unlike the scale 3 or 6 from the full constructor.
		// BigDecimal.equals therefore treats 0 and 0.000 as different, while compareTo treats them
		// as equal.
		setBuyVolume(new BigDecimal(0));// 成交量
		setSellVolume(new BigDecimal(0));
		setBuyMoney(new BigDecimal(0));// 成交金额
		setSellMoney(new BigDecimal(0));
		setBuyOffsetVolume(new BigDecimal(0));// 平仓量
		setSellOffsetVolume(new BigDecimal(0));
		setBuyOffsetMoney(new BigDecimal(0));// 平仓金额
		setSellOffsetMoney(new BigDecimal(0));
		setBuyOtVolume(new BigDecimal(0));// 强平量
		setSellOtVolume(new BigDecimal(0));
		setBuyOtMoney(new BigDecimal(0));// 强平金额
		setSellOtMoney(new BigDecimal(0));
		setLongPosition(new BigDecimal(0));
		setShortPosition(new BigDecimal(0));
		setLongMoney(new BigDecimal(0));
		setShortMoney(new BigDecimal(0));
		setTradeFee(new BigDecimal(0));
		setSettleFee(new BigDecimal(0));
		setDelivFee(new BigDecimal(0));
		// The per-trade margins are zeroed here alongside the settled margins, which the full
		// constructor does not do.
		setOriginLongMargin(new BigDecimal(0));
		setOriginShortMargin(new BigDecimal(0));
		setLongMargin(new BigDecimal(0));
		setShortMargin(new BigDecimal(0));
		setProfitloss(new BigDecimal(0));
		setPositionProfitloss(new BigDecimal(0));
		setOffsetProfitloss(new BigDecimal(0));
		setPremiumIn(new BigDecimal(0));
		setPremiumOut(new BigDecimal(0));
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getSettleDate() {
		return settleDate;
	}

	// Any string is accepted here. The eight-character rule is enforced only when validation runs.
	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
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

	public BigDecimal getBuyVolume() {
		return buyVolume;
	}

	// Setters store the value as passed, with no rounding or null check. A volume with seven
	// decimals stays that way until validation rejects it under @Digits(fraction = 6).
	public void setBuyVolume(BigDecimal buyVolume) {
		this.buyVolume = buyVolume;
	}

	public BigDecimal getSellVolume() {
		return sellVolume;
	}

	public void setSellVolume(BigDecimal sellVolume) {
		this.sellVolume = sellVolume;
	}

	public BigDecimal getBuyMoney() {
		return buyMoney;
	}

	public void setBuyMoney(BigDecimal buyMoney) {
		this.buyMoney = buyMoney;
	}

	public BigDecimal getSellMoney() {
		return sellMoney;
	}

	public void setSellMoney(BigDecimal sellMoney) {
		this.sellMoney = sellMoney;
	}

	public BigDecimal getBuyOffsetVolume() {
		return buyOffsetVolume;
	}

	public void setBuyOffsetVolume(BigDecimal buyOffsetVolume) {
		this.buyOffsetVolume = buyOffsetVolume;
	}

	public BigDecimal getBuyOffsetMoney() {
		return buyOffsetMoney;
	}

	public void setBuyOffsetMoney(BigDecimal buyOffsetMoney) {
		this.buyOffsetMoney = buyOffsetMoney;
	}

	public BigDecimal getSellOffsetVolume() {
		return sellOffsetVolume;
	}

	public void setSellOffsetVolume(BigDecimal sellOffsetVolume) {
		this.sellOffsetVolume = sellOffsetVolume;
	}

	public BigDecimal getSellOffsetMoney() {
		return sellOffsetMoney;
	}

	public void setSellOffsetMoney(BigDecimal sellOffsetMoney) {
		this.sellOffsetMoney = sellOffsetMoney;
	}

	public BigDecimal getBuyOtVolume() {
		return buyOtVolume;
	}

	// Null is accepted and valid for the forced-close fields, since they carry no @NotNull.
	public void setBuyOtVolume(BigDecimal buyOtVolume) {
		this.buyOtVolume = buyOtVolume;
	}

	public BigDecimal getBuyOtMoney() {
		return buyOtMoney;
	}

	public void setBuyOtMoney(BigDecimal buyOtMoney) {
		this.buyOtMoney = buyOtMoney;
	}

	public BigDecimal getSellOtVolume() {
		return sellOtVolume;
	}

	public void setSellOtVolume(BigDecimal sellOtVolume) {
		this.sellOtVolume = sellOtVolume;
	}

	public BigDecimal getSellOtMoney() {
		return sellOtMoney;
	}

	public void setSellOtMoney(BigDecimal sellOtMoney) {
		this.sellOtMoney = sellOtMoney;
	}

	public BigDecimal getLongPosition() {
		return longPosition;
	}

	public void setLongPosition(BigDecimal longPosition) {
		this.longPosition = longPosition;
	}

	public BigDecimal getLongMoney() {
		return longMoney;
	}

	public void setLongMoney(BigDecimal longMoney) {
		this.longMoney = longMoney;
	}

	public BigDecimal getShortPosition() {
		return shortPosition;
	}

	public void setShortPosition(BigDecimal shortPosition) {
		this.shortPosition = shortPosition;
	}

	public BigDecimal getShortMoney() {
		return shortMoney;
	}

	public void setShortMoney(BigDecimal shortMoney) {
		this.shortMoney = shortMoney;
	}

	public BigDecimal getTradeFee() {
		return tradeFee;
	}

	public void setTradeFee(BigDecimal tradeFee) {
		this.tradeFee = tradeFee;
	}

	public BigDecimal getSettleFee() {
		return settleFee;
	}

	public void setSettleFee(BigDecimal settleFee) {
		this.settleFee = settleFee;
	}

	public BigDecimal getDelivFee() {
		return delivFee;
	}

	public void setDelivFee(BigDecimal delivFee) {
		this.delivFee = delivFee;
	}

	public BigDecimal getLongMargin() {
		return longMargin;
	}

	// The settled margins must be non-negative and have at most sixteen integer digits and three
	// decimals, as with the other money fields.
	public void setLongMargin(BigDecimal longMargin) {
		this.longMargin = longMargin;
	}

	public BigDecimal getShortMargin() {
		return shortMargin;
	}

	public void setShortMargin(BigDecimal shortMargin) {
		this.shortMargin = shortMargin;
	}

	public BigDecimal getOriginLongMargin() {
		return originLongMargin;
	}

	// Among the constructors, only the date-only one sets this. An object from the full
	// constructor needs this setter and the short-side one called before it can pass @NotNull.
	public void setOriginLongMargin(BigDecimal originLongMargin) {
		this.originLongMargin = originLongMargin;
	}

	public BigDecimal getOriginShortMargin() {
		return originShortMargin;
	}

	public void setOriginShortMargin(BigDecimal originShortMargin) {
		this.originShortMargin = originShortMargin;
	}

	public BigDecimal getProfitloss() {
		return profitloss;
	}

	public void setProfitloss(BigDecimal profitloss) {
		this.profitloss = profitloss;
	}

	public BigDecimal getPositionProfitloss() {
		return positionProfitloss;
	}

	// positionProfitloss and offsetProfitloss are signed like profitloss. Nothing in this class
	// keeps profitloss equal to their sum or to any other combination, so each one is stored on
	// its own.
	public void setPositionProfitloss(BigDecimal positionProfitloss) {
		this.positionProfitloss = positionProfitloss;
	}

	public BigDecimal getOffsetProfitloss() {
		return offsetProfitloss;
	}

	public void setOffsetProfitloss(BigDecimal offsetProfitloss) {
		this.offsetProfitloss = offsetProfitloss;
	}

	public BigDecimal getPremiumIn() {
		return premiumIn;
	}

	// Premium in and premium out are two separate non-negative amounts, not one signed figure, so
	// which field holds a value shows its direction.
	public void setPremiumIn(BigDecimal premiumIn) {
		this.premiumIn = premiumIn;
	}

	public BigDecimal getPremiumOut() {
		return premiumOut;
	}

	public void setPremiumOut(BigDecimal premiumOut) {
		this.premiumOut = premiumOut;
	}

}
