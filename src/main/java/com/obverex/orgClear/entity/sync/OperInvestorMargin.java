/*
 * Stores one margin row per broker, exchange, investor and instrument in table
 * t_oper_investormargin. Each row holds a rate and an amount for both the long and the short side,
 * plus a one-character hedge flag. It is a plain JPA entity whose only rules are its mapping and
 * Bean Validation annotations; the accessors just read and write fields. The account name and the
 * two rate strings are transient, so they travel with an object in memory but are neither stored
 * nor read back.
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
* 资金账户交易保证金 Entity
* 
*
*/
@Entity
@Table(name = "t_oper_investormargin")
public class OperInvestorMargin implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Identity generation leaves id null until the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	/**
	 * Required key fields reject null, blank and over-length values. Each maximum equals its
	 * column length (10, 10, 20, 30), so validated values fit their columns.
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
	
	/**
	 * Optional: unlike the key fields, it may be null or empty, and at most one character is
	 * accepted.
	 */
	@Column(name = "hedgeflag", length = 1)
	@Length(min = 0, max = 1)
	private String hedgeFlag;
	
	/**
	 * Rates allow 14 integer and 8 fraction digits, matching precision 22 and scale 8.
	 */
	@Column(name = "longmarginrate", precision = 22, scale = 8)
	@Digits(integer=14,fraction=8)
	private BigDecimal longMarginRate;
	
	/**
	 * Margin amounts are coarser than fee amounts: scale 3 and precision 19, which the 16 + 3
	 * digit limit matches. 1500.125 passes, but 1500.1255 fails validation rather than being
	 * rounded.
	 */
	@Column(name = "longmarginamt", precision = 19, scale = 3)
	@Digits(integer=16,fraction=3)
	private BigDecimal longMarginAmt;
	
	@Column(name = "shortmarginrate", precision = 22, scale = 8)
	@Digits(integer=14,fraction=8)
	private BigDecimal shortMarginRate;
	
	@Column(name = "shortmarginamt", precision = 19, scale = 3)
	@Digits(integer=16,fraction=3)
	private BigDecimal shortMarginAmt;
	
	@Transient
	private String accountName;
	/**
	 * Transient text companions of the two rates. Callers alone fill and read them, and changing
	 * one does not update the BigDecimal it mirrors.
	 */
	@Transient
	private String longMarginRateStr;
	@Transient
	private String shortMarginRateStr;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	public String getLongMarginRateStr() {
		return longMarginRateStr;
	}
	public void setLongMarginRateStr(String longMarginRateStr) {
		this.longMarginRateStr = longMarginRateStr;
	}
	public String getShortMarginRateStr() {
		return shortMarginRateStr;
	}
	public void setShortMarginRateStr(String shortMarginRateStr) {
		this.shortMarginRateStr = shortMarginRateStr;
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
	public String getHedgeFlag() {
		return hedgeFlag;
	}
	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}
	public BigDecimal getLongMarginRate() {
		return longMarginRate;
	}
	public void setLongMarginRate(BigDecimal longMarginRate) {
		this.longMarginRate = longMarginRate;
	}
	public BigDecimal getLongMarginAmt() {
		return longMarginAmt;
	}
	public void setLongMarginAmt(BigDecimal longMarginAmt) {
		this.longMarginAmt = longMarginAmt;
	}
	public BigDecimal getShortMarginRate() {
		return shortMarginRate;
	}
	public void setShortMarginRate(BigDecimal shortMarginRate) {
		this.shortMarginRate = shortMarginRate;
	}
	public BigDecimal getShortMarginAmt() {
		return shortMarginAmt;
	}
	public void setShortMarginAmt(BigDecimal shortMarginAmt) {
		this.shortMarginAmt = shortMarginAmt;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	/**
	 * Sets every field but id. accountName lands in a transient field, so only the other nine
	 * values reach the table when the entity is saved.
	 */
	public OperInvestorMargin(String brokerID, String exchID, String investorID, String instrumentID,
			String hedgeFlag, BigDecimal longMarginRate, BigDecimal longMarginAmt, BigDecimal shortMarginRate,
			BigDecimal shortMarginAmt, String accountName) {
		super();
		this.brokerID = brokerID;
		this.exchID = exchID;
		this.investorID = investorID;
		this.instrumentID = instrumentID;
		this.hedgeFlag = hedgeFlag;
		this.longMarginRate = longMarginRate;
		this.longMarginAmt = longMarginAmt;
		this.shortMarginRate = shortMarginRate;
		this.shortMarginAmt = shortMarginAmt;
		this.accountName = accountName;
	}
	/**
	 * JPA requires this constructor to create instances when loading rows.
	 */
	public OperInvestorMargin() {
		super();
	}

}
