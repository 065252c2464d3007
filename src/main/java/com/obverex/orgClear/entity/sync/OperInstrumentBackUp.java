/*
 * Maps one row of table t_last_oper_instrument to a JPA entity that holds reference data for a
 * traded instrument, such as identity, delivery period, order and position limits, price bounds
 * and option terms. Text columns are Strings whose @Length limits match the column lengths.
 * Whole-number and decimal columns are BigDecimals whose @Digits limits match the column
 * precision. A bean validator can therefore reject an over-wide value before the database sees it.
 * The class holds no logic, so every rule lives in the annotations.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * Serializable, with an explicit serialVersionUID, so instances can be passed or cached in
 * serialized form. The public no-arg constructor below lets the JPA provider build an instance
 * when it loads a row.
 */
@SuppressWarnings("serial")
@Entity
@Table(name = "t_last_oper_instrument")
public class OperInstrumentBackUp implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@Id
	@Column(name = "id")
	private Long id;  // 表id
	// 表 ExchangeID 交易所代码
	@Column(name = "exchangeid", length = 10)
	@Length(min = 0, max = 10)
	private String exchID;
	// 表 ProductID 产品代码
	@Column(name = "productid", length = 30)
	@Length(min = 0, max = 30)
	private String productID;
	// 表 ProductName 产品名称
	@Column(name = "productname", length = 100)
	@Length(min = 0, max = 100)
	private String productName;
	// 表 InstrumentID 合约代码
	@Column(name = "instrumentid", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID;
	// 表 InstrumentName 合约名称
	@Column(name = "instrumentname", length = 100)
	@Length(min = 0, max = 100)
	private String instrumentName;
	// 表 DeliveryYear 交割年份
	@Column(name = "deliveryyear", length = 4)
	@Length(min = 0, max = 4)
	private String delivYear;
	// 表 DeliveryMonth 交割月
	@Column(name = "deliverymonth", length = 2)
	@Length(min = 0, max = 2)
	private String delivMonth;
	// 表 MaxLimitOrderVolume 限价单报单最大下单量
	@Column(name = "maxlimitordervolume", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal maxLimitOrderVolume;
	// 表 MinLimitOrderVolume 限价单报单最小下单量
	@Column(name = "minlimitordervolume", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal minLimitOrderVolume;
	// 表 MaxMarketOrderVolume 市价单报单最大下单量
	@Column(name = "maxMarketordervolume", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal maxMarketOrderVolume;
	// 表 MinMarketOrderVolume 市价单报单最小下单量
	@Column(name = "minMarketordervolume", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal minMarketOrderVolume;
	// 表 VolumeMultiple 数量乘数
	@Column(name = "volumemultiple", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal volumeMultiple;
	// 表 PriceTick 最小变动价位
	@Column(name = "pricetick", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal priceTick;
	// 表 Currency 币种
	@Column(name = "currency", length = 4)
	@Length(min = 0, max = 4)
	private String currency;
	// 表 LongPosLimit 多头仓位限制
	@Column(name = "longposlimit", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal longPosLimit;
	// 表 ShortPosLimit 空头仓位限制
	@Column(name = "shortposlimit", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal shortPosLimit;
	// 表 LowerLimitPrice 跌停板价
	@Column(name = "lowerlimitprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal lowerLimitPrice;
	// 表 UpperLimitPrice 涨停板价
	@Column(name = "upperlimitprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal upperLimitPrice;
	// 表 PreSettlementPrice 昨交易日结算价
	@Column(name = "presettlementprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal preSettlementPrice;
	// 表 InstrumentStatus 合约交易状态
	@Column(name = "instrumentstatus", length = 1)
	@Length(min = 0, max = 1)
	private String instrumentStatus;
	// 表 CreateDate 创建日
	@Column(name = "createdate", length = 8)
	@Length(min = 0, max = 8)
	private String createDate;
	// 表 OpenDate 上市日
	@Column(name = "opendate", length = 8)
	@Length(min = 0, max = 8)
	private String openDate;
	// 表 ExpireDate 到期日
	@Column(name = "expiredate", length = 8)
	@Length(min = 0, max = 8)
	private String expireDate;
	// 表 StartDelivDate 开始交割日
	@Column(name = "startdelivdate", length = 8)
	@Length(min = 0, max = 8)
	private String startDelivDate;
	// 表 EndDelivDate 结束交割日
	@Column(name = "enddelivdate", length = 8)
	@Length(min = 0, max = 8)
	private String endDelivDate;
	// 表 BasisPrice 基准价
	@Column(name = "basisprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal basisPrice;
	// 表 IsTrading 当前是否交易
	@Column(name = "istrading", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private BigDecimal isTrading;
	// 表 UnderlyingInstrID 基础商品代码
	@Column(name = "underlyinginstrid", length = 30)
	@Length(min = 0, max = 30)
	private String underlyingInstrID;
	// 表 UnderlyingMultiple 基础商品乘数
	@Column(name = "underlyingmultiple", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal underlyingMultiple;
	// 表 PositionType 持仓类型
	@Column(name = "positiontype", length = 1)
	@Length(min = 0, max = 1)
	private String positionType;
	// 表 StrikePrice 执行价
	@Column(name = "strikeprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal strikePrice;
	// 表 OptionsType 期权类型
	@Column(name = "optionstype", length = 1)
	@Length(min = 0, max = 1)
	private String optionsType;
	// 表 ExchangeRate 汇率
	@Column(name = "exchangerate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal exchangeRate;
	// 表 ProductGroupID 品种范围ID
	@Column(name = "productgroupid", length = 50)
	@Length(min = 0, max = 50)
	private String productGroupID;
	// 表 ProductClass 品种类型
	@Column(name = "productclass", length = 1)
	@Length(min = 0, max = 1)
	private String productClass;
	
	/**
	 * Fills only productID and productName and leaves every other field null, including id. An
	 * object built this way needs setId before it can be persisted.
	 */
	public OperInstrumentBackUp(String productID, String productName) {
		this.productID = productID;
		this.productName = productName;
	}
	
	/**
	 * Fills only instrumentName and leaves every other field null, including id.
	 */
	public OperInstrumentBackUp(String instrumentName) {
		this.instrumentName = instrumentName;
	}
	
	/**
	 * JPA needs this no-arg constructor to create the entity when it loads a row; removing it
	 * breaks loading.
	 */
	public OperInstrumentBackUp() {
		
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
	
	public String getProductID() {
		return productID;
	}
	
	public void setProductID(String productID) {
		this.productID = productID;
	}
	
	public String getProductName() {
		return productName;
	}
	
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public String getInstrumentID() {
		return instrumentID;
	}
	
	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}
	
	public String getInstrumentName() {
		return instrumentName;
	}
	
	public void setInstrumentName(String instrumentName) {
		this.instrumentName = instrumentName;
	}
	
	/**
	 * Kept as a String of at most 4 characters, not a number. Nothing here checks that the content
	 * is numeric.
	 */
	public String getDelivYear() {
		return delivYear;
	}
	
	public void setDelivYear(String delivYear) {
		this.delivYear = delivYear;
	}
	
	/**
	 * As a String of at most 2 characters, a value like "03" keeps its leading zero, which a
	 * numeric column would drop.
	 */
	public String getDelivMonth() {
		return delivMonth;
	}
	
	public void setDelivMonth(String delivMonth) {
		this.delivMonth = delivMonth;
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
	
	public BigDecimal getVolumeMultiple() {
		return volumeMultiple;
	}
	
	public void setVolumeMultiple(BigDecimal volumeMultiple) {
		this.volumeMultiple = volumeMultiple;
	}
	
	/**
	 * Up to 14 integer digits and 8 fractional digits, which together fill the column's precision
	 * of 22 at scale 8. For example, 0.2 fits, 0.123456789 has 9 fractional digits and fails
	 * validation, and a value with 15 integer digits also fails. The price and rate fields in this
	 * class use the same rule.
	 */
	public BigDecimal getPriceTick() {
		return priceTick;
	}
	
	public void setPriceTick(BigDecimal priceTick) {
		this.priceTick = priceTick;
	}
	
	/**
	 * At most 4 characters.
	 */
	public String getCurrency() {
		return currency;
	}
	
	public void setCurrency(String currency) {
		this.currency = currency;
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
	
	public BigDecimal getLowerLimitPrice() {
		return lowerLimitPrice;
	}
	
	public void setLowerLimitPrice(BigDecimal lowerLimitPrice) {
		this.lowerLimitPrice = lowerLimitPrice;
	}
	
	public BigDecimal getUpperLimitPrice() {
		return upperLimitPrice;
	}
	
	public void setUpperLimitPrice(BigDecimal upperLimitPrice) {
		this.upperLimitPrice = upperLimitPrice;
	}
	
	public BigDecimal getPreSettlementPrice() {
		return preSettlementPrice;
	}
	
	public void setPreSettlementPrice(BigDecimal preSettlementPrice) {
		this.preSettlementPrice = preSettlementPrice;
	}
	
	/**
	 * Limited to a single character.
	 */
	public String getInstrumentStatus() {
		return instrumentStatus;
	}
	
	public void setInstrumentStatus(String instrumentStatus) {
		this.instrumentStatus = instrumentStatus;
	}
	
	/**
	 * Held as text of up to 8 characters. Nothing in this class checks that the text forms a valid
	 * date, and the same holds for the other date fields.
	 */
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
	
	public BigDecimal getIsTrading() {
		return isTrading;
	}
	
	public void setIsTrading(BigDecimal isTrading) {
		this.isTrading = isTrading;
	}
	
	/**
	 * Up to 30 characters, the same width as instrumentID.
	 */
	public String getUnderlyingInstrID() {
		return underlyingInstrID;
	}
	
	public void setUnderlyingInstrID(String underlyingInstrID) {
		this.underlyingInstrID = underlyingInstrID;
	}
	
	/**
	 * A whole number of up to 13 digits. 1000 passes, 0.5 fails.
	 */
	public BigDecimal getUnderlyingMultiple() {
		return underlyingMultiple;
	}
	
	public void setUnderlyingMultiple(BigDecimal underlyingMultiple) {
		this.underlyingMultiple = underlyingMultiple;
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
	
	/**
	 * Up to 14 integer and 8 fractional digits. 6.9 fits, 1.123456789 does not.
	 */
	public BigDecimal getExchangeRate() {
		return exchangeRate;
	}
	
	public void setExchangeRate(BigDecimal exchangeRate) {
		this.exchangeRate = exchangeRate;
	}
	
	/**
	 * Up to 50 characters, the widest id column in this class.
	 */
	public String getProductGroupID() {
		return productGroupID;
	}
	
	public void setProductGroupID(String productGroupID) {
		this.productGroupID = productGroupID;
	}
	
	/**
	 * Limited to a single character, like positionType and optionsType.
	 */
	public String getProductClass() {
		return productClass;
	}
	
	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}
	
}
