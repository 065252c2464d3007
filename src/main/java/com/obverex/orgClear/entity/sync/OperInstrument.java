/*
 * Maps one row of table t_oper_instrument to a JPA entity holding an exchange-traded instrument's
 * reference data: identifiers, delivery year and month, order-volume and position limits, price
 * bounds, key dates and option attributes. Each field pairs a @Column mapping with Bean Validation
 * constraints whose limits match the column sizes, so a validator rejects values the table could
 * not hold. The constructors fill only a few identifying fields and leave the rest null. Callers
 * must fill the remaining required fields through the setters before the object can pass
 * validation. The accessors add no logic, so checks run only when a validator runs, never on
 * assignment.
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
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

@Entity
@Table(name = "t_oper_instrument")
public class OperInstrument implements Serializable{

 	/**
 	 * Fixed at 1L, so serialized instances can still be read after recompiling, as long as the
 	 * fields stay compatible.
 	 */
 	private static final long serialVersionUID = 1L;
 	/**
 	 * Usually left null on new objects: the IDENTITY strategy has the database assign the key
 	 * during the insert, and the provider then sets it here.
 	 */
 	@Id @GeneratedValue(strategy=GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
     
    @Column(name = "exchangeid", nullable = false, length = 10)
    @NotNull @NotBlank
    @Length(min=1,max=10)
    private String exchID ;

    @Column(name = "productid", nullable = false, length = 30)
    @NotNull @NotBlank
    @Length(min=1,max=30)
    private String productID;

	@Column(name = "productname", length = 100)
	@Length(min=0,max=100)
	private String productName ;
    
    @Column(name = "instrumentid", nullable = false, length = 30)
    @NotNull @NotBlank 
    @Length(min=1,max=30)
    private String instrumentID;
    
    
    @Column(name = "instrumentname", length = 100)
    @Length(min=0,max=100)
    private String instrumentName;

    /**
     * Required, up to 4 characters; stored as a string rather than a number, so it is checked only
     * for length, not for being a valid year.
     */
    @Column(name = "deliveryyear", nullable = false, length = 4)
    @NotNull @NotBlank
    @Length(min=1,max=4)
    private String delivYear ;

    /**
     * Required, 1 or 2 characters; like the year, it is checked only for length.
     */
    @Column(name = "deliverymonth", nullable = false, length = 2)
    @NotNull @NotBlank
    @Length(min=1,max=2)
    private String delivMonth;
    
    @Column(name = "maxlimitordervolume", precision = 13)
    @Digits(integer=13,fraction=0)
    private BigDecimal maxLimitOrderVolume;
    
    @Column(name = "minlimitordervolume", precision = 13)
    @Digits(integer=13,fraction=0)
    private BigDecimal minLimitOrderVolume;
    
    @Column(name = "maxMarketordervolume", precision = 13)
    @Digits(integer=13,fraction=0)
    private BigDecimal maxMarketOrderVolume;

    @Column(name = "minMarketordervolume", precision = 13)
    @Digits(integer=13,fraction=0)
    private BigDecimal minMarketOrderVolume;

    /**
     * Required, unlike the four order-volume bounds above, which may be null.
     */
    @Column(name = "volumemultiple", nullable = false, precision = 13)
    @NotNull
    @Digits(integer=13,fraction=0)
    private BigDecimal volumeMultiple;

    @Column(name = "pricetick", nullable = false, precision = 22,scale=8)
    @NotNull
    @Digits(integer=14,fraction=8)
    private BigDecimal priceTick;

    @Column(name = "currency", length = 4)
    @Length(min=0,max=4)
    private String currency;
	
    @Column(name = "longposlimit", precision = 13)
    @Digits(integer=13,fraction=0)
    private BigDecimal longPosLimit;
	
    @Column(name = "shortposlimit", precision = 13)
    @Digits(integer=13,fraction=0)
    private BigDecimal shortPosLimit;
	
    /**
     * The lower and upper price bounds are optional and independent: nothing here checks that the
     * lower bound stays below the upper one.
     */
    @Column(name = "lowerlimitprice", precision = 22,scale=8)
    @Digits(integer=14,fraction=8)
    private BigDecimal lowerLimitPrice;
	
    @Column(name = "upperlimitprice", precision = 22,scale=8)
    @Digits(integer=14,fraction=8)
    private BigDecimal upperLimitPrice;
    
    @Column(name = "presettlementprice", precision = 22,scale=8)
    @Digits(integer=14,fraction=8)
    private BigDecimal preSettlementPrice;

    /**
     * min and max are both 1, so the status must be exactly one non-blank character.
     */
    @Column(name = "instrumentstatus", nullable = false, length = 1)
    @NotNull @NotBlank
    @Length(min=1,max=1)
    private String instrumentStatus ;
	
    /**
     * Required, 1 to 8 characters. This date and the other four below are plain strings, so only
     * their length is checked and not their format.
     */
    @Column(name = "createdate", nullable = false, length = 8)
    @NotNull @NotBlank
    @Length(min=1,max=8)
    private String createDate;
	
    @Column(name = "opendate", nullable = false, length = 8)
    @NotNull @NotBlank
    @Length(min=1,max=8)
    private String openDate;
	
    @Column(name = "expiredate", nullable = false, length = 8)
    @NotNull @NotBlank
    @Length(min=1,max=8)
    private String expireDate;
	
    @Column(name = "startdelivdate", nullable = false, length = 8)
    @NotNull @NotBlank
    @Length(min=1,max=8)
    private String startDelivDate;
	
    @Column(name = "enddelivdate", nullable = false, length = 8)
    @NotNull @NotBlank
    @Length(min=1,max=8)
    private String endDelivDate;
	
    /**
     * Required, unlike the other price fields apart from priceTick.
     */
    @Column(name = "basisprice", nullable = false, precision = 22,scale=8)
    @NotNull
    @Digits(integer=14,fraction=8)
    private BigDecimal basisPrice;
	
    @Column(name = "istrading", nullable = false, precision = 1)
    @NotNull
    @Digits(integer=1,fraction=0)
    private BigDecimal isTrading;
	
    /**
     * The underlying instrument id and its multiple are optional and are not checked against each
     * other.
     */
    @Column(name = "underlyinginstrid", length = 30)
    @Length(min=0,max=30)
    private String underlyingInstrID;
	
    @Column(name = "underlyingmultiple", precision = 13)
    @Digits(integer=13,fraction=0)
    private BigDecimal underlyingMultiple;
	
    @Column(name = "positiontype", length = 1)
    @Length(min=0,max=1)
    private String positionType;
    
    /**
     * Optional, with the same 14-plus-8-digit limit as the other prices.
     */
    @Column(name = "strikeprice", precision = 22,scale=8)
    @Digits(integer=14,fraction=8)
    private BigDecimal strikePrice;
    
    @Column(name = "optionstype", length = 1)
    @Length(min=0,max=1)
    private String optionsType;
    
    @Column(name = "exchangerate", precision = 22,scale=8)
    @Digits(integer=14,fraction=8)
    private BigDecimal exchangeRate;
    
    /**
     * Optional group id of up to 50 characters.
     */
    @Column(name = "productgroupid", length = 50)
    @Length(min=0,max=50)
    private String productGroupID;
    
    /**
     * This and the next two fields are optional one-character codes: null, an empty string or a
     * single character pass.
     */
    @Column(name = "optionsmode", length = 1)
    @Length(min=0,max=1)
    private String optionsMode;
    
    @Column(name = "productclass", length = 1)
    @Length(min=0,max=1)
    private String productClass;
    
    @Column(name = "margincombtype", length = 1)
    @Length(min=0,max=1)
    private String marginCombType;
    
    /**
     * Whole numbers of up to 13 digits; the length attribute does not change the numeric column
     * the way precision does.
     */
    @Column(name = "legqty", length = 13)
    @Digits(integer=13,fraction=0)
    private BigDecimal legQty;

    
    /**
     * Sets only the exchange, product id and product name, so every required field except those
     * two still needs a setter before validation can pass.
     */
    public OperInstrument(String exchID, String productID,
			String productName) {
		super();
		this.exchID = exchID;
		this.productID = productID;
		this.productName = productName;
	}

	/**
	 * Leaves exchID null as well, so the required exchange id must be set before this object can
	 * pass validation.
	 */
	public OperInstrument(String productID,
			String productName) {
		super();
		this.productID = productID;
		this.productName = productName;
	}
	
	

	/**
	 * Only the instrument name is set; all the required identifiers remain null.
	 */
	public OperInstrument(String instrumentName) {
		super();
		this.instrumentName = instrumentName;
	}

	/**
	 * JPA needs this no-argument constructor to build instances when it loads rows.
	 */
	public OperInstrument() {
		super();
	}

    /**
     * Fills the three required identifiers plus start-delivery and expiry dates. The delivery year
     * and month, volumeMultiple, priceTick, instrumentStatus, the create, open and end-delivery
     * dates, basisPrice and isTrading still need setters.
     */
    public OperInstrument(String exchID, String productID, String instrumentID, String instrumentName,
            String startDelivDate, String productClass, String expireDate) {
        super();
        this.exchID = exchID;
        this.productID = productID;
        this.instrumentID = instrumentID;
        this.instrumentName = instrumentName;
        this.startDelivDate = startDelivDate; 
        this.productClass = productClass;
        this.expireDate = expireDate;
    }

    /**
     * Same as the seven-argument form, minus the two dates, which then also stay null.
     */
    public OperInstrument(String exchID, String productID, String instrumentID, String instrumentName,
            String productClass) {
        super();
        this.exchID = exchID;
        this.productID = productID;
        this.instrumentID = instrumentID;
        this.instrumentName = instrumentName; 
        this.productClass = productClass;
    }

	//-----------以下为getter ，setter方法-----------
    
	public Long getId() {
		return id;
	}

	/**
	 * Assigning an id by hand replaces the one the database would generate, so new rows normally
	 * leave it unset.
	 */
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

	public String getDelivYear() {
		return delivYear;
	}

	/**
	 * No check on assignment: a five-character year is stored here and is rejected only when a
	 * validator runs.
	 */
	public void setDelivYear(String delivYear) {
		this.delivYear = delivYear;
	}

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

	public BigDecimal getPriceTick() {
		return priceTick;
	}

	public void setPriceTick(BigDecimal priceTick) {
		this.priceTick = priceTick;
	}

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

	public String getInstrumentStatus() {
		return instrumentStatus;
	}

	public void setInstrumentStatus(String instrumentStatus) {
		this.instrumentStatus = instrumentStatus;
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

	public BigDecimal getIsTrading() {
		return isTrading;
	}

	/**
	 * Accepts any BigDecimal; the one-digit limit is enforced only by validation.
	 */
	public void setIsTrading(BigDecimal isTrading) {
		this.isTrading = isTrading;
	}

	public String getUnderlyingInstrID() {
		return underlyingInstrID;
	}

	public void setUnderlyingInstrID(String underlyingInstrID) {
		this.underlyingInstrID = underlyingInstrID;
	}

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

	public String getProductGroupID() {
		return productGroupID;
	}

	public void setProductGroupID(String productGroupID) {
		this.productGroupID = productGroupID;
	}

	public String getProductClass() {
		return productClass;
	}

	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}

	public BigDecimal getLegQty() {
		return legQty;
	}

	/**
	 * Like every setter here, stores the value as given, with no checks.
	 */
	public void setLegQty(BigDecimal legQty) {
		this.legQty = legQty;
	}

	public String getMarginCombType() {
		return marginCombType;
	}

	/**
	 * Takes any string; the one-character limit applies only at validation time.
	 */
	public void setMarginCombType(String marginCombType) {
		this.marginCombType = marginCombType;
	}

}
