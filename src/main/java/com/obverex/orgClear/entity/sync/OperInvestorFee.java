/*
 * Stores one fee row per broker, exchange, investor and instrument in table t_oper_investorfee,
 * with a rate and an amount for each of the openfee, offsetfee and otfee columns. It is a plain
 * JPA entity with no logic beyond field access, so every rule lives in its mapping and Bean
 * Validation annotations. Four transient fields travel with the object in memory but are never
 * stored or loaded, so whatever code uses them must fill them itself.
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
import javax.persistence.Transient;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 资金账户交易手续费 Entity
 * 
 *
 */
@Entity
@Table(name = "t_oper_investorfee")
public class OperInvestorFee implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The database assigns the key on insert through an identity column, so id stays null on
	 * objects built by either constructor until they are persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	/**
	 * Validation rejects null, empty and whitespace-only values and anything over 10 characters.
	 * The maximum equals the column length, so a value that passes also fits the column. The next
	 * three key fields follow the same pattern with limits 10, 20 and 30.
	 */
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerID;
	
	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;
	
	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String investorID;
	
	@Column(name = "instrumentid", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;
	
	@Column(name = "openfeerate", precision = 22, scale = 8)
	@Digits(integer=14,fraction=8)
	private BigDecimal openFeeRate;
	
	/**
	 * Amounts use scale 6 rather than the rate scale of 8, with 16 integer digits to keep the
	 * total at 22. 123.4567891 would fail validation because of its seventh fraction digit.
	 */
	@Column(name = "openfeeamt", precision = 22, scale = 6)
	@Digits(integer=16,fraction=6)
	private BigDecimal openFeeAmt;
	
	@Column(name = "offsetfeerate", precision = 22, scale = 8)
	@Digits(integer=14,fraction=8)
	private BigDecimal offsetFeeRate;
	
	@Column(name = "offsetfeeamt", precision = 22, scale = 6)
	@Digits(integer=16,fraction=6)
	private BigDecimal offsetFeeAmt;
	
	@Column(name = "otfeerate", precision = 22, scale = 8)
	@Digits(integer=14,fraction=8)
	private BigDecimal otFeeRate;
	
	@Column(name = "otfeeamt", precision = 22, scale = 6)
	@Digits(integer=16,fraction=6)
	private BigDecimal otFeeAmt;
	
	@Transient
	private String accountName;
	/**
	 * Text form of the matching rate, also transient. Nothing here keeps it in step with
	 * openFeeRate, so setting one does not change the other.
	 */
	@Transient
	private String openFeeRateStr;
	@Transient
	private String offsetFeeRateStr;
	@Transient
	private String otFeeRateStr;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOpenFeeRateStr() {
		return openFeeRateStr;
	}
	public void setOpenFeeRateStr(String openFeeRateStr) {
		this.openFeeRateStr = openFeeRateStr;
	}
	public String getOffsetFeeRateStr() {
		return offsetFeeRateStr;
	}
	public void setOffsetFeeRateStr(String offsetFeeRateStr) {
		this.offsetFeeRateStr = offsetFeeRateStr;
	}
	public String getOtFeeRateStr() {
		return otFeeRateStr;
	}
	public void setOtFeeRateStr(String otFeeRateStr) {
		this.otFeeRateStr = otFeeRateStr;
	}
	public String getBrokerID() {
		return brokerID;
	}
	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}
	public String getExchID() {
		return exchID;
	}
	public void setExchID(String exchID) {
		this.exchID = exchID;
	}
	public String getInvestorID() {
		return investorID;
	}
	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}
	public String getInstrumentID() {
		return instrumentID;
	}
	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}
	public BigDecimal getOpenFeeRate() {
		return openFeeRate;
	}
	public void setOpenFeeRate(BigDecimal openFeeRate) {
		this.openFeeRate = openFeeRate;
	}
	public BigDecimal getOpenFeeAmt() {
		return openFeeAmt;
	}
	public void setOpenFeeAmt(BigDecimal openFeeAmt) {
		this.openFeeAmt = openFeeAmt;
	}
	public BigDecimal getOffsetFeeRate() {
		return offsetFeeRate;
	}
	public void setOffsetFeeRate(BigDecimal offsetFeeRate) {
		this.offsetFeeRate = offsetFeeRate;
	}
	public BigDecimal getOffsetFeeAmt() {
		return offsetFeeAmt;
	}
	public void setOffsetFeeAmt(BigDecimal offsetFeeAmt) {
		this.offsetFeeAmt = offsetFeeAmt;
	}
	public BigDecimal getOtFeeRate() {
		return otFeeRate;
	}
	public void setOtFeeRate(BigDecimal otFeeRate) {
		this.otFeeRate = otFeeRate;
	}
	public BigDecimal getOtFeeAmt() {
		return otFeeAmt;
	}
	public void setOtFeeAmt(BigDecimal otFeeAmt) {
		this.otFeeAmt = otFeeAmt;
	}
	
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	/**
	 * Fills every field except id, leaving a new unsaved entity; accountName is accepted but not
	 * persisted. Neither setters nor constructors check anything, so the constraints apply only
	 * when a Validator runs on the object.
	 */
	public OperInvestorFee(String brokerID, String exchID, String investorID, String instrumentID,
			BigDecimal openFeeRate, BigDecimal openFeeAmt, BigDecimal offsetFeeRate, BigDecimal offsetFeeAmt,
			BigDecimal otFeeRate, BigDecimal otFeeAmt, String accountName) {
		super();
		this.brokerID = brokerID;
		this.exchID = exchID;
		this.investorID = investorID;
		this.instrumentID = instrumentID;
		this.openFeeRate = openFeeRate;
		this.openFeeAmt = openFeeAmt;
		this.offsetFeeRate = offsetFeeRate;
		this.offsetFeeAmt = offsetFeeAmt;
		this.otFeeRate = otFeeRate;
		this.otFeeAmt = otFeeAmt;
		this.accountName = accountName;
	}
	/**
	 * JPA needs this no-argument constructor to instantiate rows read from the table.
	 */
	public OperInvestorFee() {
		super();
	}
	

}
