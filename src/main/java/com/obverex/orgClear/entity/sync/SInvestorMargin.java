/*
 * Maps one row of t_dh_last_investormargin: margin terms per broker, exchange, investor and
 * instrument, with an optional one-character hedge flag and separate long and short rates and
 * amounts. Unlike the fee entity above, the margin values stay BigDecimal throughout, so they are
 * stored exactly, with no conversion through double. Apart from the empty constructor there is one
 * constructor, which fills every column except id, and the database identity column assigns that
 * id on insert.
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
@Table(name = "t_dh_last_investormargin")
public class SInvestorMargin implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;// ID

	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerID;// 经纪公司代码

	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;// 交易所代码

	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String investorID;// 投资者代码

	@Column(name = "instrumentid", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;// 合约代码

	/**
	 * The hedge flag is the only key-like column that may be null or empty: it has no NotNull or
	 * NotBlank, and Length(min = 0, max = 1) accepts "" as well as one character.
	 */
	@Column(name = "hedgeflag", length = 1)
	@Length(min = 0, max = 1)
	private String hedgeFlag;// 投机套保标志

	/**
	 * Rates take up to 14 integer and 8 fraction digits, matching precision 22 and scale 8.
	 */
	@Column(name = "longmarginrate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal longMarginRate;// 多头保证金率

	/**
	 * Amounts take 16 integer and 3 fraction digits for precision 19, so 2500.125 fits and
	 * 2500.1255 does not.
	 */
	@Column(name = "longmarginamt", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal longMarginAmt; // 多头保证金费

	@Column(name = "shortmarginrate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal shortMarginRate;// 空头保证金率

	@Column(name = "shortmarginamt", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal shortMarginAmt;// 空头保证金费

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

	public SInvestorMargin() {

	}

	/**
	 * Assigns the arguments directly; because BigDecimal is immutable, the caller cannot later
	 * change the stored values through a shared instance.
	 */
	public SInvestorMargin(String brokerID, String exchID, String investorID, String instrumentID, String hedgeFlag,
			BigDecimal longMarginRate, BigDecimal longMarginAmt, BigDecimal shortMarginRate, BigDecimal shortMarginAmt) {

		this.brokerID = brokerID;
		this.exchID = exchID;
		this.investorID = investorID;
		this.instrumentID = instrumentID;
		this.hedgeFlag = hedgeFlag;
		this.longMarginRate = longMarginRate;
		this.longMarginAmt = longMarginAmt;
		this.shortMarginRate = shortMarginRate;
		this.shortMarginAmt = shortMarginAmt;
	}

}
