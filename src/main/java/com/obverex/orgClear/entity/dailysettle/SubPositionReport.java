/*
 * JPA entity mapping one row of t_sub_position_report, which holds one sub-account's daily
 * position and profit figures for an instrument on a settlement date. The database enforces
 * uniqueness over six columns: date, client, sub-account, product type, product and instrument.
 * Bean Validation annotations bound each field's length or digit count so that values fit the
 * column definitions. The class holds no logic beyond plain accessors, and callers fill every
 * non-null field before persisting.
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
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 物理持仓关系表
 * @param settleDate:			结算日期
 * @param instClientID:         所属公司ID
 * @param subAccountID:  		子账户编号
 * @param productID: 			产品编号
 * @param productType:  		产品类别
 * @param exchID:   			交易所代码
 * @param postion:  		    今持仓
 * @param buyVolume:  			买开仓量
 * @param sellVolume:           卖开仓量
 * @param buyMoney:             买开仓额
 * @param sellMoney:            卖开仓额
 * @param settlePrice:          结算价
 * @param dailylProfit：        盯市平仓盈亏
 * */
@Entity
@Table(name = "t_sub_position_report", uniqueConstraints  =  {
		@UniqueConstraint(columnNames = {"settle_date","inst_client_id","sub_account_id","product_type","product_id","instrument_id" }) })
public class SubPositionReport implements Serializable {

	// Fixed serialVersionUID; changing it stops previously serialized instances from
	// deserializing.
	private static final long serialVersionUID = 1L;
	// Identity-generated key, so it stays null until the row is inserted. With IDENTITY, Hibernate
	// issues the INSERT at persist time to obtain it.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
	private Long id;
	
	// @Length(min = 8, max = 8) requires exactly eight characters, matching the column length.
	@Column(name = "settle_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String settleDate;
	
	// @NotBlank also rejects whitespace-only values, which @NotNull alone would accept.
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;
	
	@Column(name = "sub_account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String subAccountID;
	
	// Part of the unique key, so it cannot be null or blank.
	@Column(name = "instrument_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;
	
	// Optional, since a null value passes @Length; any value that is set must be exactly one
	// character.
	@Column(name = "product_type", length = 1)
	@Length(min = 1, max = 1)
	private String productType;
	
	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productID;

	// min = 0 accepts an empty string as well as null.
	@Column(name = "exch_id", length = 10)
	@Length(min = 0, max = 10 )
	private String exchID;
	
	// Integer and fraction digits add up to 16 + 3 = 19, matching precision 19 and scale 3. For
	// example, 1234.5678 has four fraction digits and fails @Digits.
	@Column(name = "postion", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal postion;
	
	// The volume and money fields use 13 + 6 = 19 digits with scale 6. For example, 0.1234567 has
	// seven fraction digits and fails @Digits.
	@Column(name = "buy_volume", nullable = false, precision = 19, scale = 6)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	private BigDecimal buyVolume;
	
	@Column(name = "sell_volume", nullable = false, precision = 19, scale = 6)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	private BigDecimal sellVolume;
	
	@Column(name = "buy_money", nullable = false, precision = 19, scale = 6)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	private BigDecimal buyMoney;
	
	@Column(name = "sell_money", nullable = false, precision = 19, scale = 6)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	private BigDecimal sellMoney;
	
	// Same 13.6 digit limit as the volume and money fields.
	@Column(name = "settle_price", nullable = false, precision = 19, scale = 6)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	private BigDecimal settlePrice;
	
	// Scale 3 matches postion rather than the scale-6 price and money fields.
	@Column(name = "daily_profit", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal dailylProfit;
	
	// Required like dailylProfit, and stored with the same 16 + 3 digit limit.
	@Column(name = "original_profit", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal originalProfit;
	
	// One to four characters, and blank values are rejected.
	@Column(name = "currency", nullable = false, length = 4)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 4)
	private String currency;
	
	
	// Accessors only copy references. Setters check nothing, so the constraints above apply only
	// when a Bean Validation validator runs on the entity.
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getSettleDate() {
		return settleDate;
	}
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
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	// BigDecimal is immutable, so callers holding the returned value cannot alter this entity's
	// state.
	public BigDecimal getPostion() {
		return postion;
	}
	public void setPostion(BigDecimal postion) {
		this.postion = postion;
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
	public BigDecimal getSettlePrice() {
		return settlePrice;
	}
	public void setSettlePrice(BigDecimal settlePrice) {
		this.settlePrice = settlePrice;
	}
	public BigDecimal getDailylProfit() {
		return dailylProfit;
	}
	public void setDailylProfit(BigDecimal dailylProfit) {
		this.dailylProfit = dailylProfit;
	}
	public String getExchID() {
		return exchID;
	}
	public void setExchID(String exchID) {
		this.exchID = exchID;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	// Paired with setOriginalProfit, which a caller must invoke before persisting because the
	// column is non-nullable.
	public BigDecimal getOriginalProfit() {
		return originalProfit;
	}
	public void setOriginalProfit(BigDecimal originalProfit) {
		this.originalProfit = originalProfit;
	}
	
}
