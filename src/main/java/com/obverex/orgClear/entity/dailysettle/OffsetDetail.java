/*
 * Holds one persisted row of the t_offset_detail table through JPA, linking a trade (tradeID,
 * direction, tradePrice, volume) to originTradeID and openPrice, alongside settlePrice,
 * lastSettlePrice and two profit-and-loss amounts. The javax.persistence annotations fix each
 * column's name, nullability and size. The javax.validation and Hibernate Validator annotations
 * repeat those limits, so bean validation can reject a bad object before the database does. The
 * five @Transient fields exist in memory only and are never written or read back. The full
 * constructor fills everything except id and the two profit-and-loss fields, which must be set
 * before the row is validated or saved.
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
import javax.validation.constraints.Digits;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 平仓明细
 *
 */
@Entity
@Table(name = "t_offset_detail")
public class OffsetDetail implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive long, so a new object reads 0 here until the database assigns the identity value
	 * on insert; an unsaved entity cannot be recognised by a null id.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	@Column(name = "settle_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String settleDate;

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
	 * Scale 0 with 20 integer digits keeps only whole numbers, and 20 digits is one more than
	 * Long.MAX_VALUE has, so some valid values would not fit a long; originTradeID uses the same
	 * shape.
	 */
	@Column(name = "trade_id", nullable = false, precision = 20, scale = 0)
	@NotNull
	@Digits(integer = 20, fraction = 0)
	private BigDecimal tradeID;

	/**
	 * A single character that must not be blank.
	 */
	@Column(name = "direction", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String direction;

	@Column(name = "trade_price", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	@Min(0)
	private BigDecimal tradePrice;

	@Column(name = "open_price", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	@Min(0)
	private BigDecimal openPrice;

	/**
	 * Precision 19 with scale 6 gives 13 integer and 6 fractional digits, so 1234567890123.123456
	 * fits while a value with a seventh decimal place fails validation.
	 */
	@Column(name = "volume", nullable = false, precision = 19, scale = 6)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	@Min(0)
	private BigDecimal volume;

	@Column(name = "settle_price", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal settlePrice;

	@Column(name = "last_settle_price", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal lastSettlePrice;

	@Column(name = "profitloss_by_date", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal profitlossByDate;

	@Column(name = "profitloss_by_trade", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal profitlossByTrade;

	@Column(name = "origin_trade_id", nullable = false, precision = 20, scale = 0)
	@NotNull
	@Digits(integer = 20, fraction = 0)
	private BigDecimal originTradeID;

	@Column(name = "client_id", length = 20)
	@Length(min = 0, max = 20)
	private String clientID;

	/**
	 * One to four characters, required.
	 */
	@Column(name = "currency", nullable = false, length = 4)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 4)
	private String currency;

	@Column(name = "trade_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String tradeDate;

	/**
	 * This field and the four below are transient, so they are not mapped to columns and not
	 * filled by queries; they only hold values passed to the constructor or setters.
	 * volumeMultiple is a Long and may be null.
	 */
	@Transient
	private Long volumeMultiple;

	@Transient
	private String productType;

	@Transient
	private String optionSeriesID;

	@Transient
	private String optionType;

	@Transient
	private BigDecimal strikePrice;

	public OffsetDetail()
	{
		// empty
	}

	/**
	 * Assigns through the setters, and the parameter order differs from the field order:
	 * innerAccountID is the fifth argument but the second field. Many neighbouring parameters
	 * share the type String or BigDecimal, so swapped arguments still compile. id,
	 * profitlossByDate and profitlossByTrade are left unset.
	 */
	public OffsetDetail(String settleDate, String exchID, String productID,
			String instrumentID, String innerAccountID, BigDecimal tradeID,
			String direction, BigDecimal tradePrice, BigDecimal openPrice,
			BigDecimal volume, BigDecimal settlePrice,
			BigDecimal lastSettlePrice, BigDecimal originTradeID,
			String clientID, String currency, String tradeDate,
			Long volumeMultiple, String productType, String optionSeriesID,
			String optionType, BigDecimal strikePrice)
	{
		super();
		setSettleDate(settleDate);
		setExchID(exchID);
		setProductID(productID);
		setInstrumentID(instrumentID);
		setInnerAccountID(innerAccountID);
		setTradeID(tradeID);
		setDirection(direction);
		setTradePrice(tradePrice);
		setOpenPrice(openPrice);
		setVolume(volume);
		setSettlePrice(settlePrice);
		setLastSettlePrice(lastSettlePrice);
		setOriginTradeID(originTradeID);
		setClientID(clientID);
		setCurrency(currency);
		setTradeDate(tradeDate);
		setVolumeMultiple(volumeMultiple);
		setProductType(productType);
		setOptionSeriesID(optionSeriesID);
		setOptionType(optionType);
		setStrikePrice(strikePrice);
	}

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public String getSettleDate()
	{
		return settleDate;
	}

	public void setSettleDate(String settleDate)
	{
		this.settleDate = settleDate;
	}

	public String getInnerAccountID()
	{
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID)
	{
		this.innerAccountID = innerAccountID;
	}

	public String getExchID()
	{
		return exchID;
	}

	public void setExchID(String exchID)
	{
		this.exchID = exchID;
	}

	public String getProductID()
	{
		return productID;
	}

	public void setProductID(String productID)
	{
		this.productID = productID;
	}

	public String getInstrumentID()
	{
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID)
	{
		this.instrumentID = instrumentID;
	}

	public BigDecimal getTradeID()
	{
		return tradeID;
	}

	public void setTradeID(BigDecimal tradeID)
	{
		this.tradeID = tradeID;
	}

	public String getDirection()
	{
		return direction;
	}

	public void setDirection(String direction)
	{
		this.direction = direction;
	}

	public BigDecimal getTradePrice()
	{
		return tradePrice;
	}

	public void setTradePrice(BigDecimal tradePrice)
	{
		this.tradePrice = tradePrice;
	}

	public BigDecimal getOpenPrice()
	{
		return openPrice;
	}

	public void setOpenPrice(BigDecimal openPrice)
	{
		this.openPrice = openPrice;
	}

	public BigDecimal getVolume()
	{
		return volume;
	}

	public void setVolume(BigDecimal volume)
	{
		this.volume = volume;
	}

	public BigDecimal getSettlePrice()
	{
		return settlePrice;
	}

	public void setSettlePrice(BigDecimal settlePrice)
	{
		this.settlePrice = settlePrice;
	}

	public BigDecimal getLastSettlePrice()
	{
		return lastSettlePrice;
	}

	public void setLastSettlePrice(BigDecimal lastSettlePrice)
	{
		this.lastSettlePrice = lastSettlePrice;
	}

	public BigDecimal getProfitlossByDate()
	{
		return profitlossByDate;
	}

	public void setProfitlossByDate(BigDecimal profitlossByDate)
	{
		this.profitlossByDate = profitlossByDate;
	}

	public BigDecimal getProfitlossByTrade()
	{
		return profitlossByTrade;
	}

	public void setProfitlossByTrade(BigDecimal profitlossByTrade)
	{
		this.profitlossByTrade = profitlossByTrade;
	}

	public BigDecimal getOriginTradeID()
	{
		return originTradeID;
	}

	public void setOriginTradeID(BigDecimal originTradeID)
	{
		this.originTradeID = originTradeID;
	}

	public String getClientID()
	{
		return clientID;
	}

	public void setClientID(String clientID)
	{
		this.clientID = clientID;
	}

	public String getCurrency()
	{
		return currency;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public String getTradeDate()
	{
		return tradeDate;
	}

	public void setTradeDate(String tradeDate)
	{
		this.tradeDate = tradeDate;
	}

	public Long getVolumeMultiple()
	{
		return volumeMultiple;
	}

	public void setVolumeMultiple(Long volumeMultiple)
	{
		this.volumeMultiple = volumeMultiple;
	}

	public String getProductType()
	{
		return productType;
	}

	public void setProductType(String productType)
	{
		this.productType = productType;
	}

	public String getOptionSeriesID()
	{
		return optionSeriesID;
	}

	public void setOptionSeriesID(String optionSeriesID)
	{
		this.optionSeriesID = optionSeriesID;
	}

	public String getOptionType()
	{
		return optionType;
	}

	public void setOptionType(String optionType)
	{
		this.optionType = optionType;
	}

	public BigDecimal getStrikePrice()
	{
		return strikePrice;
	}

	public void setStrikePrice(BigDecimal strikePrice)
	{
		this.strikePrice = strikePrice;
	}

}
