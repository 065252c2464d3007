/*
 * Maps one row of t_last_s_investormargin, a margin record keyed by broker, exchange, investor,
 * instrument and hedge flag, holding long and short margin rates and amounts. JPA reads and writes
 * the annotated fields. Bean Validation checks the same length and digit limits as the columns, so
 * a value the validator rejects is stopped before it reaches the database. Every member is a plain
 * getter or setter with no derived state.
 */
package com.obverex.orgClear.entity.databack;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * <b>t_last_s_investormargin</b>： 上一交易日投资者保证金
 * 
 */
@Entity
@Table(name = "t_last_s_investormargin")
public class LastSInvestorMargin implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database identity column on insert, so it stays null on a new object until
	 * the entity is persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id; // 主键

	@Column(name = "brokerid", length = 10)
	@Length(min = 0, max = 10)
	private String brokerID; // 经纪公司代码

	@Column(name = "exchangeid", length = 10)
	@Length(min = 0, max = 10)
	private String exchID; // 交易所

	@Column(name = "investorid", length = 20)
	@Length(min = 0, max = 20)
	private String investorID; // 投资者代码

	@Column(name = "instrumentid", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID; // 合约代码

	@Column(name = "hedgeflag", length = 1)
	@Length(min = 0, max = 1)
	private String hedgeFlag; // 投机套保标志

	@Column(name = "longmarginrate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal longMarginRate; // 多头保证金率

	/**
	 * Amounts keep 3 decimals within 19 digits, which leaves 16 integer digits. For example,
	 * 1234.5678 fails validation because of its fourth decimal.
	 */
	@Column(name = "longmarginamt", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal longMarginAmt; // 多头保证金金额

	@Column(name = "shortmarginrate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal shortMarginRate; // 空头保证金率

	@Column(name = "shortmarginamt", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal shortMarginAmt; // 空头保证金金额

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

}
