/*
 * Maps each row of t_risk_investor_future_volume to a JPA entity. Each row holds limit settings
 * keyed by broker, account, exchange, product and instrument. Most limits are strings capped at 10
 * characters, and the two money-style limits are BigDecimal values with two decimal places. Four
 * fields are transient, so JPA neither reads nor writes them and they stay null on a loaded entity
 * until something sets them. JPA creates rows through the no-argument constructor, and two further
 * constructors fill different subsets of fields.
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
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "t_risk_investor_future_volume", uniqueConstraints = {
        @UniqueConstraint(columnNames = "id") })
public class RiskInvestorFutureVolumeControl implements Serializable {

	private static final long serialVersionUID = 1L;
	
	// With IDENTITY the database supplies id on insert, so id is null on a new object until it has
	// been persisted and flushed.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	// The 50 in @Column only shapes generated DDL, while @Length applies the same cap during bean
	// validation; min 0 lets an empty string pass, and @Length treats null as valid.
	@Column(name = "broker_id", length = 50)
	@Length(min = 0, max = 50)
	private String brokerID;
	@Column(name = "account_id", length = 50)
	@Length(min = 0, max = 50)
	private String accountID;
	@Column(name = "type", length = 50)
	@Length(min = 0, max = 50)
	private String type;
	@Column(name = "exch_id", length = 50)
	@Length(min = 0, max = 50)
	private String exchID;
	@Column(name = "product_id", length = 50)
	@Length(min = 0, max = 50)
	private String productID;
	@Column(name = "instrument_id", length = 50)
	@Length(min = 0, max = 50)
	private String instrumentID;
	// Unlike its snake_case neighbours, this column is named productClass exactly, so the mapping
	// depends on the table having a column with that spelling.
	@Column(name = "productClass", length = 50)
	@Length(min = 0, max = 50)
	private String productClass;
	// Limit values are stored as text of at most 10 characters, so numeric comparisons need the
	// string parsed first; an empty or null value passes validation.
	@Column(name = "max_position_inst", length = 10)
	@Length(min = 0, max = 10)
	private String maxPositionInst;
	@Column(name = "max_buy_position_inst", length = 10)
	@Length(min = 0, max = 10)
	private String maxBuyPositionInst;
	@Column(name = "max_sell_position_inst", length = 10)
	@Length(min = 0, max = 10)
	private String maxSellPositionInst;
	@Column(name = "max_kill_order_inst", length = 10)
	@Length(min = 0, max = 10)
	private String maxKillOrderInst;
	@Column(name = "max_open_pro", length = 10)
	@Length(min = 0, max = 10)
	private String maxOpenPro;
	@Column(name = "max_open_inst", length = 10)
	@Length(min = 0, max = 10)
	private String maxOpenInst;
	@Column(name = "max_order_volume_sin", length = 10)
	@Length(min = 0, max = 10)
	private String maxOrderVolumeSin;
	// Precision 20 with scale 2 matches @Digits 18 integer plus 2 fraction digits, so 1234.56 is
	// accepted, 1234.567 fails validation with three fraction digits, and a 19-digit integer part
	// also fails.
	@Column(name = "max_order_value_sin", precision = 20, scale = 2)
	@Digits(integer = 18, fraction = 2)
	private BigDecimal maxOrderValueSin;
	@Column(name = "max_order_volume_pro", length = 10)
	@Length(min = 0, max = 10)
	private String maxOrderVolumePro;
	@Column(name = "max_order_volume_pro_nokill", length = 10)
	@Length(min = 0, max = 10)
	private String maxOrderVolumeProNoKill;
	@Column(name = "max_trader_value_pro", precision = 20, scale = 2)
	@Digits(integer = 18, fraction = 2)
	private BigDecimal maxTraderValuePro;
	// The four @Transient fields below are not columns, so values set on them are never saved and
	// a freshly loaded entity has them null.
	@Transient
	private String brokerName;
	@Transient
	private String accountName;
	@Transient
	private String productName;
	@Transient
	private String accountType;
	
	// JPA needs this no-argument constructor to instantiate the entity when loading rows.
	public RiskInvestorFutureVolumeControl() {
	}
	
	// Sets every persistent field plus brokerName, accountName and productName; accountType is not
	// a parameter and stays null. The argument order differs from the field order: instrumentID
	// follows productID, and productClass comes last after productName, so positional callers must
	// follow this signature exactly.
	public RiskInvestorFutureVolumeControl(Long id, String brokerID,
			String accountID, String type, String exchID, String productID,
			String instrumentID, String maxPositionInst, String maxBuyPositionInst,
			String maxSellPositionInst,
			String maxKillOrderInst, String maxOpenPro, String maxOpenInst,
			String maxOrderVolumeSin, BigDecimal maxOrderValueSin,
			String maxOrderVolumePro, String maxOrderVolumeProNoKill, BigDecimal maxTraderValuePro,
			String brokerName, String accountName, String productName, String productClass) {
		super();
		this.id = id;
		this.brokerID = brokerID;
		this.accountID = accountID;
		this.type = type;
		this.exchID = exchID;
		this.productID = productID;
		this.instrumentID = instrumentID;
		this.maxPositionInst = maxPositionInst;
		this.maxBuyPositionInst = maxBuyPositionInst;
		this.maxSellPositionInst = maxSellPositionInst;
		this.maxKillOrderInst = maxKillOrderInst;
		this.maxOpenPro = maxOpenPro;
		this.maxOpenInst = maxOpenInst;
		this.maxOrderVolumeSin = maxOrderVolumeSin;
		this.maxOrderValueSin = maxOrderValueSin;
		this.maxOrderVolumePro = maxOrderVolumePro;
		this.maxOrderVolumeProNoKill = maxOrderVolumeProNoKill;
		this.maxTraderValuePro = maxTraderValuePro;
		this.brokerName = brokerName;
		this.accountName = accountName;
		this.productName = productName;
		this.productClass = productClass;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getMaxPositionInst() {
		return maxPositionInst;
	}

	public void setMaxPositionInst(String maxPositionInst) {
		this.maxPositionInst = maxPositionInst;
	}

	public String getMaxKillOrderInst() {
		return maxKillOrderInst;
	}

	public void setMaxKillOrderInst(String maxKillOrderInst) {
		this.maxKillOrderInst = maxKillOrderInst;
	}

	public String getMaxOpenPro() {
		return maxOpenPro;
	}

	public void setMaxOpenPro(String maxOpenPro) {
		this.maxOpenPro = maxOpenPro;
	}

	public String getMaxOpenInst() {
		return maxOpenInst;
	}

	public void setMaxOpenInst(String maxOpenInst) {
		this.maxOpenInst = maxOpenInst;
	}

	public String getMaxOrderVolumeSin() {
		return maxOrderVolumeSin;
	}

	public void setMaxOrderVolumeSin(String maxOrderVolumeSin) {
		this.maxOrderVolumeSin = maxOrderVolumeSin;
	}

	public BigDecimal getMaxOrderValueSin() {
		return maxOrderValueSin;
	}

	public void setMaxOrderValueSin(BigDecimal maxOrderValueSin) {
		this.maxOrderValueSin = maxOrderValueSin;
	}

	public String getMaxOrderVolumePro() {
		return maxOrderVolumePro;
	}

	public void setMaxOrderVolumePro(String maxOrderVolumePro) {
		this.maxOrderVolumePro = maxOrderVolumePro;
	}

	public BigDecimal getMaxTraderValuePro() {
		return maxTraderValuePro;
	}

	public void setMaxTraderValuePro(BigDecimal maxTraderValuePro) {
		this.maxTraderValuePro = maxTraderValuePro;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getMaxOrderVolumeProNoKill() {
		return maxOrderVolumeProNoKill;
	}

	public void setMaxOrderVolumeProNoKill(String maxOrderVolumeProNoKill) {
		this.maxOrderVolumeProNoKill = maxOrderVolumeProNoKill;
	}

	public String getProductClass() {
		return productClass;
	}

	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	
	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getMaxBuyPositionInst() {
		return maxBuyPositionInst;
	}

	public void setMaxBuyPositionInst(String maxBuyPositionInst) {
		this.maxBuyPositionInst = maxBuyPositionInst;
	}

	public String getMaxSellPositionInst() {
		return maxSellPositionInst;
	}

	public void setMaxSellPositionInst(String maxSellPositionInst) {
		this.maxSellPositionInst = maxSellPositionInst;
	}

	/**
	 * 上报期货公司时所使用
	 * @param brokerID
	 * @param accountID
	 * @param exchID
	 * @param productID
	 * @param productClass
	 * @param maxPositionInst
	 * @param maxKillOrderInst
	 * @param maxOpenPro
	 * @param accountType
	 */
	public RiskInvestorFutureVolumeControl(String brokerID, String accountID, String exchID, String productID,
			String productClass, String maxPositionInst,String maxKillOrderInst, String maxOpenPro, String accountType
			) {
		// No id is passed, so an object built here gets its id from the database on insert; type,
		// instrumentID, the buy and sell position limits and the order volume and value limits all
		// remain null.
		super();
		this.brokerID = brokerID;
		this.accountID = accountID;
		this.exchID = exchID;
		this.productID = productID;
		this.productClass = productClass;
		this.maxPositionInst = maxPositionInst;
		this.maxKillOrderInst = maxKillOrderInst;
		this.maxOpenPro = maxOpenPro;
		// accountType is transient, so it travels only with this object and is never written to
		// the table.
		this.accountType = accountType;
	}
	
}
