/*
 * Maps one row of the t_sync_investormargin table to a JPA entity holding long-side and short-side
 * margin rates and amounts, keyed by broker, exchange, investor and instrument columns. The column
 * attributes shape the schema, and the Bean Validation annotations check strings and numbers
 * whenever a validator runs on an instance. The database assigns id on insert, so the
 * nine-argument constructor fills every field except id, which stays null until the row is saved.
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
@Table(name = "t_sync_investormargin")
public class SyncClientMargin implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * IDENTITY generation leaves the key to the database's auto-increment column, so the value
	 * appears only after the insert is flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;
	
	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;
	
	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String clientID;
	
	@Column(name = "instrumentid", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;
	
	/**
	 * Optional unlike the identifiers: null, an empty string or a single character all pass
	 * validation.
	 */
	@Column(name = "hedgeflag", length = 1)
	@Length(min = 0, max = 1)
	private String hedgeFlag;
	
	@Column(name = "longmarginrate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal longMarginRate;
	
	@Column(name = "longmarginamt", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal longMarginAmt;
	
	@Column(name = "shortmarginrate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal shortMarginRate;
	
	@Column(name = "shortmarginamt", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal shortMarginAmt;
	
	/**
	 * JPA needs the no-argument constructor to build instances when loading rows.
	 */
	public SyncClientMargin() {
		super();
	}

	/**
	 * hedgeFlag is the last argument even though its field is declared before the rates, so
	 * callers must pass it ninth.
	 */
	public SyncClientMargin(String brokerageFirmID, String exchID, String clientID, String instrumentID, BigDecimal longMarginRate, BigDecimal longMarginAmt, BigDecimal shortMarginRate, BigDecimal shortMarginAmt, String hedgeFlag) {
		super();
		setBrokerageFirmID(brokerageFirmID);
		setExchID(exchID);
		setClientID(clientID);
		setInstrumentID(instrumentID);
		setLongMarginRate(longMarginRate);
		setLongMarginAmt(longMarginAmt);
		setShortMarginRate(shortMarginRate);
		setShortMarginAmt(shortMarginAmt);
		setHedgeFlag(hedgeFlag);
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public BigDecimal getLongMarginRate() {
		return longMarginRate;
	}

	/**
	 * BigDecimal is immutable, so storing the caller's reference cannot be changed later from
	 * outside; no validation happens here.
	 */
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

	public String getHedgeFlag() {
		return hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}

	

}
