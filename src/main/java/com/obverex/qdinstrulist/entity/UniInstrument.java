/*
 * JPA entity for one instrument row of t_uni_instrument: codes, delivery period, contract sizes,
 * prices, and order and position limits. Each Bean Validation limit matches its column's declared
 * length, precision and scale, so a value that passes validation fits its column. exchangeId and
 * productId link the row to a UniProduct with the same codes. UniInstrumentServiceImpl fills both
 * when it replaces a product's instruments, and fills createDate on add when it is null. The
 * accessors store and return values without any checks.
 */
package com.obverex.qdinstrulist.entity;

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
 * 合约中心合约
 */
@Entity
@Table(name = "t_uni_instrument")
public class UniInstrument implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY: the database assigns the key on insert. UniInstrumentServiceImpl.add and
	 * updateInstrumentInfo clear it so that save inserts instead of updating.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * Required: NotBlank also rejects values of only whitespace.
	 */
	@Column(name = "exchange_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchangeId;
	/**
	 * Optional here, unlike in UniProduct, where the same column is required; null passes every
	 * Length check.
	 */
	@Column(name = "product_id", length = 30)
	@Length(min = 0, max = 30)
	private String productId;
	/**
	 * Required and at most 30 characters; UniInstrumentServiceImpl.queryByInstrumentId searches by
	 * this value alone.
	 */
	@Column(name = "instrument_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentId;
	/**
	 * Optional display name of up to 100 characters, as wide as UniProduct.productName.
	 */
	@Column(name = "instrument_name", length = 100)
	@Length(min = 0, max = 100)
	private String instrumentName;
	/**
	 * Kept as text: at most 4 characters for the year and, below, 2 for the month.
	 */
	@Column(name = "delivery_year", length = 4)
	@Length(min = 0, max = 4)
	private String deliveryYear;
	@Column(name = "delivery_month", length = 2)
	@Length(min = 0, max = 2)
	private String deliveryMonth;
	/**
	 * Whole numbers only: scale 0 and fraction 0 reject any decimal part, up to 19 digits.
	 */
	@Column(name = "volume_multiple", precision = 19, scale = 0)
	@Digits(integer = 19, fraction = 0)
	private BigDecimal volumeMultiple;
	/**
	 * Precision 22 with scale 8 leaves 14 integer digits, which is what Digits allows:
	 * 12345678901234.12345678 fits, while a 15-digit integer part or a ninth decimal fails
	 * validation.
	 */
	@Column(name = "price_tick", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal priceTick;
	/**
	 * One character each, like status below, checked only for length.
	 */
	@Column(name = "instrument_status", length = 1)
	@Length(min = 0, max = 1)
	private String instrumentStatus;
	@Column(name = "status", length = 1)
	@Length(min = 0, max = 1)
	private String status;
	/**
	 * Eight-character text; UniInstrumentServiceImpl.add fills it with DateUtils.currentDate()
	 * when null and keeps a value the caller set.
	 */
	@Column(name = "create_date", length = 8)
	@Length(min = 0, max = 8)
	private String createDate;
	/**
	 * The open date is eight-character text as well, checked only for length.
	 */
	@Column(name = "open_date", length = 8)
	@Length(min = 0, max = 8)
	private String openDate;
	/**
	 * The expiry and delivery dates are the same kind of eight-character text; validation sets no
	 * order among open, expiry and delivery dates.
	 */
	@Column(name = "expire_date", length = 8)
	@Length(min = 0, max = 8)
	private String expireDate;
	@Column(name = "start_deliv_date", length = 8)
	@Length(min = 0, max = 8)
	private String startDelivDate;
	@Column(name = "end_deliv_date", length = 8)
	@Length(min = 0, max = 8)
	private String endDelivDate;
	/**
	 * Same 14 + 8 digit limit as priceTick, as for preSettlementPrice below.
	 */
	@Column(name = "basis_price", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal basisPrice;
	@Column(name = "pre_settlement_price", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal preSettlementPrice;
	/**
	 * One character, stored as text rather than as a boolean.
	 */
	@Column(name = "is_trading", length = 1)
	@Length(min = 0, max = 1)
	private String isTrading;
	/**
	 * Up to three characters, the same limit as UniProduct.currency.
	 */
	@Column(name = "currency", length = 3)
	@Length(min = 0, max = 3)
	private String currency;
	/**
	 * One-character code, limited by length alone.
	 */
	@Column(name = "position_type", length = 1)
	@Length(min = 0, max = 1)
	private String positionType;
	/**
	 * The strike price and exchangeRate below share the 14 + 8 digit limit of the prices.
	 */
	@Column(name = "strike_price", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal strikePrice;
	/**
	 * optionsType and optionsMode below are one-character codes, checked only for length.
	 */
	@Column(name = "options_type", length = 1)
	@Length(min = 0, max = 1)
	private String optionsType;
	@Column(name = "exchange_rate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal exchangeRate;
	@Column(name = "options_mode", length = 1)
	@Length(min = 0, max = 1)
	private String optionsMode;
	/**
	 * Up to 30 characters, as wide as productId.
	 */
	@Column(name = "product_group_id", length = 30)
	@Length(min = 0, max = 30)
	private String productGroupId;
	/**
	 * The only field without a validation annotation: any Integer, null or negative included,
	 * passes validation.
	 */
	@Column(name = "leg_qty")
	private Integer legQty;
	/**
	 * One character, checked only for length.
	 */
	@Column(name = "margin_comb_type", length = 1)
	@Length(min = 0, max = 1)
	private String marginCombType;
	/**
	 * Up to 30 characters, the same width as instrumentId.
	 */
	@Column(name = "underlying_instr_id", length = 30)
	@Length(min = 0, max = 30)
	private String underlyingInstrId;
	/**
	 * Order volumes keep 3 decimals: precision 19 with scale 3 leaves 16 integer digits, so 100.5
	 * fits and 1.2345 fails validation.
	 */
	@Column(name = "max_limit_order_volume", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal maxLimitOrderVolume;
	@Column(name = "min_limit_order_volume", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal minLimitOrderVolume;
	/**
	 * The market-order bounds use the same 16 + 3 digit format as the limit-order ones.
	 */
	@Column(name = "max_market_order_volume", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal maxMarketOrderVolume;
	@Column(name = "min_market_order_volume", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal minMarketOrderVolume;
	/**
	 * The position limits share the 16 + 3 digit bound of the order volumes.
	 */
	@Column(name = "long_pos_limit", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal longPosLimit;
	@Column(name = "short_pos_limit", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal shortPosLimit;
	/**
	 * The price limits share the 14 + 8 digit bound, and each one is validated on its own.
	 */
	@Column(name = "upper_limit_price", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal upperLimitPrice;
	@Column(name = "lower_limit_price", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal lowerLimitPrice;

	/**
	 * Null until the row has been saved.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Setting an id makes save address that row; the service clears it before inserts.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public String getExchangeId() {
		return exchangeId;
	}

	public void setExchangeId(String exchangeId) {
		this.exchangeId = exchangeId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getInstrumentId() {
		return instrumentId;
	}

	public void setInstrumentId(String instrumentId) {
		this.instrumentId = instrumentId;
	}

	public String getInstrumentName() {
		return instrumentName;
	}

	public void setInstrumentName(String instrumentName) {
		this.instrumentName = instrumentName;
	}

	public String getDeliveryYear() {
		return deliveryYear;
	}

	public void setDeliveryYear(String deliveryYear) {
		this.deliveryYear = deliveryYear;
	}

	public String getDeliveryMonth() {
		return deliveryMonth;
	}

	public void setDeliveryMonth(String deliveryMonth) {
		this.deliveryMonth = deliveryMonth;
	}

	public BigDecimal getVolumeMultiple() {
		return volumeMultiple;
	}

	public void setVolumeMultiple(BigDecimal volumeMultiple) {
		this.volumeMultiple = volumeMultiple;
	}

	public BigDecimal getPriceTick() {
		return priceTick;
	}

	public void setPriceTick(BigDecimal priceTick) {
		this.priceTick = priceTick;
	}

	public String getInstrumentStatus() {
		return instrumentStatus;
	}

	public void setInstrumentStatus(String instrumentStatus) {
		this.instrumentStatus = instrumentStatus;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getOpenDate() {
		return openDate;
	}

	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getStartDelivDate() {
		return startDelivDate;
	}

	public void setStartDelivDate(String startDelivDate) {
		this.startDelivDate = startDelivDate;
	}

	public String getEndDelivDate() {
		return endDelivDate;
	}

	public void setEndDelivDate(String endDelivDate) {
		this.endDelivDate = endDelivDate;
	}

	public BigDecimal getBasisPrice() {
		return basisPrice;
	}

	public void setBasisPrice(BigDecimal basisPrice) {
		this.basisPrice = basisPrice;
	}

	public BigDecimal getPreSettlementPrice() {
		return preSettlementPrice;
	}

	public void setPreSettlementPrice(BigDecimal preSettlementPrice) {
		this.preSettlementPrice = preSettlementPrice;
	}

	public String getIsTrading() {
		return isTrading;
	}

	public void setIsTrading(String isTrading) {
		this.isTrading = isTrading;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getPositionType() {
		return positionType;
	}

	public void setPositionType(String positionType) {
		this.positionType = positionType;
	}

	public BigDecimal getStrikePrice() {
		return strikePrice;
	}

	public void setStrikePrice(BigDecimal strikePrice) {
		this.strikePrice = strikePrice;
	}

	public String getOptionsType() {
		return optionsType;
	}

	public void setOptionsType(String optionsType) {
		this.optionsType = optionsType;
	}

	public BigDecimal getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(BigDecimal exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public String getOptionsMode() {
		return optionsMode;
	}

	public void setOptionsMode(String optionsMode) {
		this.optionsMode = optionsMode;
	}

	public String getProductGroupId() {
		return productGroupId;
	}

	public void setProductGroupId(String productGroupId) {
		this.productGroupId = productGroupId;
	}

	public Integer getLegQty() {
		return legQty;
	}

	public void setLegQty(Integer legQty) {
		this.legQty = legQty;
	}

	public String getMarginCombType() {
		return marginCombType;
	}

	public void setMarginCombType(String marginCombType) {
		this.marginCombType = marginCombType;
	}

	public String getUnderlyingInstrId() {
		return underlyingInstrId;
	}

	public void setUnderlyingInstrId(String underlyingInstrId) {
		this.underlyingInstrId = underlyingInstrId;
	}

	public BigDecimal getMaxLimitOrderVolume() {
		return maxLimitOrderVolume;
	}

	public void setMaxLimitOrderVolume(BigDecimal maxLimitOrderVolume) {
		this.maxLimitOrderVolume = maxLimitOrderVolume;
	}

	public BigDecimal getMinLimitOrderVolume() {
		return minLimitOrderVolume;
	}

	public void setMinLimitOrderVolume(BigDecimal minLimitOrderVolume) {
		this.minLimitOrderVolume = minLimitOrderVolume;
	}

	public BigDecimal getMaxMarketOrderVolume() {
		return maxMarketOrderVolume;
	}

	public void setMaxMarketOrderVolume(BigDecimal maxMarketOrderVolume) {
		this.maxMarketOrderVolume = maxMarketOrderVolume;
	}

	public BigDecimal getMinMarketOrderVolume() {
		return minMarketOrderVolume;
	}

	public void setMinMarketOrderVolume(BigDecimal minMarketOrderVolume) {
		this.minMarketOrderVolume = minMarketOrderVolume;
	}

	public BigDecimal getLongPosLimit() {
		return longPosLimit;
	}

	public void setLongPosLimit(BigDecimal longPosLimit) {
		this.longPosLimit = longPosLimit;
	}

	public BigDecimal getShortPosLimit() {
		return shortPosLimit;
	}

	public void setShortPosLimit(BigDecimal shortPosLimit) {
		this.shortPosLimit = shortPosLimit;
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

}
