/*
 * A JPA entity for table t_sub_position: one row of position, fee, margin, profit-and-loss and
 * premium figures for a settle date. The unique constraint allows only one row per settle date,
 * client, sub-account, exchange, product, instrument and trade type. Persisted amounts are
 * BigDecimal columns, guarded by Bean Validation limits on digits and sign. Fields marked
 * transient carry extra values that are never stored. The settle-date constructor zero-fills every
 * persisted BigDecimal, so a caller only has to set the key strings before the row passes the
 * NotNull checks.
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

/**
 * 单一账户-持仓信息表
 */
@Entity
@Table(name = "t_sub_position", uniqueConstraints = { @UniqueConstraint(columnNames = {
		"settle_date", "inst_client_id", "sub_account_id", "exch_id",
		"product_id", "instrument_id", "trade_type" }) })
public class SubPosition implements Serializable {

	// A fixed version id lets a serialized instance still deserialize after fields are added or
	// removed; fields that no longer match are dropped or left at their defaults.
	private static final long serialVersionUID = 1L;

	// The database identity column assigns this value on insert, so it stays null on a new
	// instance until the entity is persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// Must be exactly 8 characters, matching the column length, so a shorter or longer value fails
	// validation before it reaches the database; it is the first column of the unique key.
	@Column(name = "settle_date", length = 8, nullable = false)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String settleDate;

	// Part of the unique key; must be 1 to 50 characters and not blank.
	@Column(name = "inst_client_id", length = 50, nullable = false)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;

	// Part of the unique key together with the client id; must be 1 to 50 characters and not
	// blank.
	@Column(name = "sub_account_id", length = 50, nullable = false)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String subAccountID;

	// Part of the unique key; capped at 10 characters, the shortest of the key strings.
	@Column(name = "exch_id", length = 10, nullable = false)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;

	// Part of the unique key; must be 1 to 30 characters and not blank.
	@Column(name = "product_id", length = 30, nullable = false)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productID;

	// Part of the unique key; must be 1 to 30 characters and not blank.
	@Column(name = "instrument_id", length = 30, nullable = false)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;

	// Optional and outside the unique key: null passes, because the Length check ignores null, and
	// an empty string passes because min is 0.
	@Column(name = "inner_account_id", length = 50)
	@Length(min = 0, max = 50)
	private String innerAccountID;
	
	/**
	 * 买持仓量
	 */
	@Column(name = "buy_volume", nullable = false, scale = 6, precision = 19)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	@Min(0)
	private BigDecimal buyVolume;
	
	/**
	 * 卖持仓量
	 */
	@Column(name = "sell_volume", nullable = false, scale = 6, precision = 19)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	@Min(0)
	private BigDecimal sellVolume;
	
	/**
	 * 买持仓保证金
	 */
	@Column(name = "buy_money", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal buyMoney;
	
	/**
	 * 卖持仓保证金
	 */
	@Column(name = "sell_money", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal sellMoney;
	
	/**
	 * 买平仓量
	 */
	@Column(name = "buy_offset_volume", nullable = false, scale = 6, precision = 19)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	@Min(0)
	private BigDecimal buyOffsetVolume;
	
	/**
	 * 买平仓金额
	 */
	@Column(name = "buy_offset_money", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal buyOffsetMoney;
	
	/**
	 * 卖平仓量
	 */
	@Column(name = "sell_offset_volume", nullable = false, scale = 6, precision = 19)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	@Min(0)
	private BigDecimal sellOffsetVolume;
	

	/**
	 * 卖平仓金额
	 */
	@Column(name = "sell_offset_money", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal sellOffsetMoney;
	
	/**
	 * 买开仓量
	 */
	@Column(name = "buy_ot_volume", scale = 6, precision = 19)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal buyOtVolume;
	
	/**
	 * 买开仓金额
	 */
	@Column(name = "buy_ot_money", scale = 3, precision = 19)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal buyOtMoney;
	
	/**
	 * 卖开仓量
	 */
	@Column(name = "sell_ot_volume", scale = 6, precision = 19)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal sellOtVolume;
	
	/**
	 * 卖开仓金额
	 */
	@Column(name = "sell_ot_money", scale = 3, precision = 19)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal sellOtMoney;
	
	/**
	 * 开仓多数量
	 */
	@Column(name = "long_position", nullable = false, scale = 6, precision = 19)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	@Min(0)
	private BigDecimal longPosition;
	
	/**
	 * 开仓多成交均价
	 */
	@Column(name = "long_money", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal longMoney;
	
	/**
	 * 开仓空数量
	 */
	@Column(name = "short_position", nullable = false, scale = 6, precision = 19)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	@Min(0)
	private BigDecimal shortPosition;
	
	/**
	 * 开仓空成交均价
	 */
	@Column(name = "short_money", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal shortMoney;
	
	/**
	 * 交易手续费
	 */
	@Column(name = "trade_fee", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal tradeFee;
	
	/**
	 * 交割手续费
	 */
	@Column(name = "settle_fee", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal settleFee;
	
	/**
	 * 行权手续费
	 */
	@Column(name = "deliv_fee", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal delivFee;
	
	/**
	 * 经纪公司交易手续费
	 */
	@Column(name = "broker_trade_fee", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal brokerTradeFee;
	
	/**
	 * 经纪公司交割手续费
	 */
	@Column(name = "broker_settle_fee", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal brokerSettleFee;
	
	/**
	 * 经纪公司行权手续费
	 */
	@Column(name = "broker_deliv_fee", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal brokerDelivFee;

	/**
	 * 原始多头保证金
	 */
	@Column(name = "origin_long_margin", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal originLongMargin;
	
	/**
	 * 原始空头保证金
	 */
	@Column(name = "origin_short_margin", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal originShortMargin;

	/**
	 * 多头保证金
	 */
	@Column(name = "long_margin", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal longMargin;
	
	/**
	 * 空头保证金
	 */
	@Column(name = "short_margin", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal shortMargin;
	
	

	/**
	 * 浮动盈亏
	 */
	@Column(name = "profitloss", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal profitloss;
	
	/**
	 * 逐日盯市，按成交盯市盈亏
	 */
	@Column(name = "position_profitloss_by_trade", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal positionProfitlossByTrade;
	
	/**
	 * 持仓盯市盈亏
	 */
	@Column(name = "position_profitloss", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal positionProfitloss;
	
	/**
	 * 逐笔盯市，平仓已实现盈亏
	 */
	@Column(name = "offset_profitloss_by_trade", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal offsetProfitlossByTrade;
	
	/**
	 * 逐日盯市，平仓已实现盈亏
	 */
	@Column(name = "offset_profitloss", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal offsetProfitloss;
	
	
	/**
	 * 权利金收入
	 */
	@Column(name = "premium_in", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal premiumIn;
	
	/**
	 * 权利金支出
	 */
	@Column(name = "premium_out", nullable = false, scale = 3, precision = 19)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal premiumOut;

	// The last column of the unique key, and the only key column not declared nullable = false;
	// values are at most one character.
	@Column(name = "trade_type",length = 1)
	@Length(min = 0, max = 1)
	private String tradeType;
	
	// Transient fields from here on are neither written nor read by JPA, so an entity loaded from
	// the table has them null until a caller sets them.
	@Transient
	private Long volumeMultiple;
	
	@Transient
	private String productType;
	
	// Neither constructor initialises this or the previous settle price, so they stay null until
	// set.
	@Transient
	private BigDecimal settlePrice;
	
	@Transient
	private BigDecimal lastSettlePrice;
	
	// The settle-date constructor zeroes this field and lastShortPosition, although they are never
	// stored.
	@Transient
	private BigDecimal lastLongPosition;
	
	@Transient
	private BigDecimal lastShortPosition;
	
	// This option field and the following three stay null unless a caller sets them; no
	// constructor touches them.
	@Transient
	private String optionSeriesID;
	
	@Transient
	private String optionType;
	
	@Transient
	private BigDecimal strikePrice;
	
	@Transient
	private String underlyingID;
	
	// Transient like the fields above, so a currency set here is lost once the row is reloaded.
	@Transient
	private String currency;
	
	// JPA needs a public no-argument constructor to build loaded rows; built this way, every field
	// is null, so a new row fails the NotNull checks until each required amount is set.
	public SubPosition() {
		
	}
	
	// Gives a fresh row where every NotNull amount is zero, so only the key strings need setting
	// before persisting.
	public SubPosition(String settleDate) {
		// Stores the date through the setter without checks; the 8-character rule is enforced only
		// when the entity is validated.
		this.setSettleDate(settleDate);
		// Volume columns use precision 19 and scale 6, so @Digits(13, 6) allows values up to
		// 9999999999999.999999; a zero with scale 0 fits easily.
		this.setBuyVolume(new BigDecimal(0));
		this.setSellVolume(new BigDecimal(0));
		// Money columns use precision 19 and scale 3, leaving 16 integer digits, for example up to
		// 9999999999999999.999.
		this.setBuyMoney(new BigDecimal(0));
		this.setSellMoney(new BigDecimal(0));
		this.setBuyOffsetVolume(new BigDecimal(0));
		this.setSellOffsetVolume(new BigDecimal(0));
		this.setBuyOffsetMoney(new BigDecimal(0));
		this.setSellOffsetMoney(new BigDecimal(0));
		// The four open-trade columns are nullable and have no @Min, but they are zeroed here
		// anyway, so a new row never stores null for them.
		this.setBuyOtVolume(new BigDecimal(0));
		this.setSellOtVolume(new BigDecimal(0));
		this.setBuyOtMoney(new BigDecimal(0));
		this.setSellOtMoney(new BigDecimal(0));
		// Position and position-money columns carry @Min(0), so later updates that drive them
		// below zero fail validation.
		this.setLongPosition(new BigDecimal(0));
		this.setShortPosition(new BigDecimal(0));
		this.setLongMoney(new BigDecimal(0));
		this.setShortMoney(new BigDecimal(0));
		// All six fee columns are NotNull and at least zero; zeroing them lets a row with no
		// trades pass validation.
		this.setTradeFee(new BigDecimal(0));
		this.setSettleFee(new BigDecimal(0));
		this.setDelivFee(new BigDecimal(0));
		this.setBrokerTradeFee(new BigDecimal(0));
		this.setBrokerSettleFee(new BigDecimal(0));
		this.setBrokerDelivFee(new BigDecimal(0));
		// The origin margins and the current margins are separate columns, and both pairs start at
		// zero.
		this.setOriginLongMargin(new BigDecimal(0));
		this.setOriginShortMargin(new BigDecimal(0));
		this.setLongMargin(new BigDecimal(0));
		this.setShortMargin(new BigDecimal(0));
		// The five profit-and-loss columns have no @Min, so unlike the other amounts they may
		// later hold negative values.
		this.setProfitloss(new BigDecimal(0));
		this.setPositionProfitloss(new BigDecimal(0));
		this.setPositionProfitlossByTrade(new BigDecimal(0));
		this.setOffsetProfitloss(new BigDecimal(0));
		this.setOffsetProfitlossByTrade(new BigDecimal(0));
		// Premium in and premium out both carry @Min(0), so each is stored as a non-negative
		// amount.
		this.setPremiumIn(new BigDecimal(0));
		this.setPremiumOut(new BigDecimal(0));
		// These transient prior positions are zeroed here; a row loaded from the table has them
		// null instead.
		this.setLastLongPosition(new BigDecimal(0));
		this.setLastShortPosition(new BigDecimal(0));
	}
	// Returns null for a row that has not been inserted yet.
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSettleDate() {
		return settleDate;
	}

	// Changing the date on a persisted row changes its unique key, and the update fails if another
	// row already holds the new combination.
	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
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

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public BigDecimal getBuyVolume() {
		return buyVolume;
	}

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

	// BigDecimal is immutable, so storing the caller's reference is harmless; the non-negative
	// rule is checked at validation, not here.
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

	public BigDecimal getBrokerTradeFee() {
		return brokerTradeFee;
	}

	public void setBrokerTradeFee(BigDecimal brokerTradeFee) {
		this.brokerTradeFee = brokerTradeFee;
	}

	public BigDecimal getBrokerSettleFee() {
		return brokerSettleFee;
	}

	public void setBrokerSettleFee(BigDecimal brokerSettleFee) {
		this.brokerSettleFee = brokerSettleFee;
	}

	public BigDecimal getBrokerDelivFee() {
		return brokerDelivFee;
	}

	public void setBrokerDelivFee(BigDecimal brokerDelivFee) {
		this.brokerDelivFee = brokerDelivFee;
	}

	public BigDecimal getLongMargin() {
		return longMargin;
	}

	public void setLongMargin(BigDecimal longMargin) {
		this.longMargin = longMargin;
	}

	public BigDecimal getShortMargin() {
		return shortMargin;
	}

	public void setShortMargin(BigDecimal shortMargin) {
		this.shortMargin = shortMargin;
	}

	public BigDecimal getProfitloss() {
		return profitloss;
	}

	// No @Min applies here, so negative values pass validation; only the digit limits apply.
	public void setProfitloss(BigDecimal profitloss) {
		this.profitloss = profitloss;
	}

	public BigDecimal getPremiumIn() {
		return premiumIn;
	}

	public void setPremiumIn(BigDecimal premiumIn) {
		this.premiumIn = premiumIn;
	}

	public BigDecimal getPremiumOut() {
		return premiumOut;
	}

	public void setPremiumOut(BigDecimal premiumOut) {
		this.premiumOut = premiumOut;
	}

	public Long getVolumeMultiple() {
		return volumeMultiple;
	}

	// Transient and boxed, so the value may be null, and it is never saved with the row.
	public void setVolumeMultiple(Long volumeMultiple) {
		this.volumeMultiple = volumeMultiple;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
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

	public BigDecimal getLastLongPosition() {
		return lastLongPosition;
	}

	public void setLastLongPosition(BigDecimal lastLongPosition) {
		this.lastLongPosition = lastLongPosition;
	}

	public BigDecimal getLastShortPosition() {
		return lastShortPosition;
	}

	public void setLastShortPosition(BigDecimal lastShortPosition) {
		this.lastShortPosition = lastShortPosition;
	}

	public String getOptionSeriesID() {
		return optionSeriesID;
	}

	public void setOptionSeriesID(String optionSeriesID) {
		this.optionSeriesID = optionSeriesID;
	}

	public String getOptionType() {
		return optionType;
	}

	public void setOptionType(String optionType) {
		this.optionType = optionType;
	}

	public BigDecimal getStrikePrice() {
		return strikePrice;
	}

	public void setStrikePrice(BigDecimal strikePrice) {
		this.strikePrice = strikePrice;
	}

	public String getUnderlyingID() {
		return underlyingID;
	}

	public void setUnderlyingID(String underlyingID) {
		this.underlyingID = underlyingID;
	}

	public BigDecimal getOriginLongMargin() {
		return originLongMargin;
	}

	public void setOriginLongMargin(BigDecimal originLongMargin) {
		this.originLongMargin = originLongMargin;
	}

	public BigDecimal getOriginShortMargin() {
		return originShortMargin;
	}

	public void setOriginShortMargin(BigDecimal originShortMargin) {
		this.originShortMargin = originShortMargin;
	}

	public BigDecimal getPositionProfitloss() {
		return positionProfitloss;
	}

	public void setPositionProfitloss(BigDecimal positionProfitloss) {
		this.positionProfitloss = positionProfitloss;
	}

	public BigDecimal getOffsetProfitloss() {
		return offsetProfitloss;
	}

	public void setOffsetProfitloss(BigDecimal offsetProfitloss) {
		this.offsetProfitloss = offsetProfitloss;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getTradeType() {
		return tradeType;
	}

	// Part of the unique key, so setting a second character or changing it on a stored row affects
	// both validation and uniqueness.
	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public BigDecimal getPositionProfitlossByTrade() {
		return positionProfitlossByTrade;
	}

	public void setPositionProfitlossByTrade(BigDecimal positionProfitlossByTrade) {
		this.positionProfitlossByTrade = positionProfitlossByTrade;
	}

	public BigDecimal getOffsetProfitlossByTrade() {
		return offsetProfitlossByTrade;
	}

	// Like the other profit-and-loss setters, this accepts negative values; the column still
	// requires a non-null value.
	public void setOffsetProfitlossByTrade(BigDecimal offsetProfitlossByTrade) {
		this.offsetProfitlossByTrade = offsetProfitlossByTrade;
	}


}
