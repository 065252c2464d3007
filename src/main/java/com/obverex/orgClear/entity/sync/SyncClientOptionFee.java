/*
 * Maps one row of t_sync_investoroptionfee to a JPA entity holding per-investor, per-instrument
 * option fee figures, each kept as a rate and an amount for open, offset, ot and strike. The four
 * identifier strings follow the same rules as the margin entity, but here all eight numeric fields
 * are mandatory, through both nullable = false and @NotNull. The twelve-argument constructor fills
 * every field except id, which the database assigns on insert.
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
@Table(name = "t_sync_investoroptionfee")
public class SyncClientOptionFee implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The id is generated by the database identity column, so it stays null on a new instance
	 * until the insert happens.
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
	
	@Column(name = "openfeerate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal openFeeRate;
	
	@Column(name = "openfeeamt", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal openFeeAmt;
	
	@Column(name = "offsetfeerate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal offsetFeeRate;
	
	@Column(name = "offsetfeeamt", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal offsetFeeAmt;
	
	/**
	 * Paired with otFeeAmt like the other rate and amount pairs, and equally required.
	 */
	@Column(name = "otfeerate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal otFeeRate;

	@Column(name = "otfeeamt", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal otFeeAmt;

	@Column(name = "strikefeerate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal strikeFeeRate;

	@Column(name = "strikefeeamt", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal strikeFeeAmt;
	
	/**
	 * JPA instantiates entities through this no-argument constructor when reading rows.
	 */
	public SyncClientOptionFee() {
		super();
	}

	/**
	 * Every BigDecimal argument must be non-null for the instance to pass validation, since no
	 * default is supplied. The strike amount is set before the strike rate, but each setter writes
	 * only its own field, so the order has no effect.
	 */
	public SyncClientOptionFee(String brokerageFirmID, String exchID, String clientID, String instrumentID, BigDecimal openFeeRate, BigDecimal openFeeAmt, BigDecimal offsetFeeRate, BigDecimal offsetFeeAmt, BigDecimal otFeeRate, BigDecimal otFeeAmt, BigDecimal strikeFeeRate, BigDecimal strikefeeAmt) {
		super();
		setBrokerageFirmID(brokerageFirmID);
		setExchID(exchID);
		setClientID(clientID);
		setInstrumentID(instrumentID);
		setOpenFeeRate(openFeeRate);
		setOpenFeeAmt(openFeeAmt);
		setOffsetFeeRate(offsetFeeRate);
		setOffsetFeeAmt(offsetFeeAmt);
		setOtFeeRate(otFeeRate);
		setOtFeeAmt(otFeeAmt);
		setStrikeFeeAmt(strikefeeAmt);
		setStrikeFeeRate(strikeFeeRate);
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

	public BigDecimal getStrikeFeeRate() {
		return strikeFeeRate;
	}

	public void setStrikeFeeRate(BigDecimal strikeFeeRate) {
		this.strikeFeeRate = strikeFeeRate;
	}

	public BigDecimal getStrikeFeeAmt() {
		return strikeFeeAmt;
	}

	public void setStrikeFeeAmt(BigDecimal strikeFeeAmt) {
		this.strikeFeeAmt = strikeFeeAmt;
	}


}
