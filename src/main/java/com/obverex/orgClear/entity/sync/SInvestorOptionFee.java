/*
 * Maps one row of t_dh_last_investoroptionfee: option fee terms per broker, exchange, investor and
 * instrument. It has the same open, close and close-today rate and amount columns as the futures
 * fee entity, but holds them as BigDecimal, and it adds a strike rate and a strike amount. As in
 * the other entities, rates allow 8 fraction digits and amounts allow 3, both checked by @Digits.
 * The full constructor fills every column except id, which the identity column assigns.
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
@Table(name = "t_dh_last_investoroptionfee")
public class SInvestorOptionFee implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null on a new object; after insert it holds the value generated by the database.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * The key strings carry the same limits as in the other entities: required, non-blank, and no
	 * longer than the column, here 10 characters.
	 */
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;// 经纪公司代码

	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;// 交易所代码

	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String clientID;// 投资者代码

	@Column(name = "instrumentid", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;// 合约代码

	/**
	 * Rates take at most 14 integer and 8 fraction digits, 22 in all, so 0.00012345 fits.
	 */
	@Column(name = "openfeerate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal openFeeRate;// 开仓手续费率

	/**
	 * Amounts take 16 integer and 3 fraction digits, so 5.125 fits and 5.1255 has one fraction
	 * digit too many.
	 */
	@Column(name = "openfeeamt", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal openFeeAmt;// 开仓手续费额

	@Column(name = "offsetfeerate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal offsetFeeRate;// 平仓手续费率

	@Column(name = "offsetfeeamt", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal offsetFeeAmt;// 平仓手续费额

	@Column(name = "otfeerate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal otFeeRate;// 平今手续费率

	@Column(name = "otfeeamt", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal otFeeAmt;// 平今手续费额

	@Column(name = "strikefeerate", precision = 19, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal strikeFeeRate;// 执行手续费率

	@Column(name = "strikefeeamt", precision = 22, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal strikeFeeAmt;// 执行手续费额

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

	public SInvestorOptionFee() {

	}

	/**
	 * The twelve arguments follow the column order, and the eight fee values are all BigDecimal.
	 * Swapping two of them, such as a rate and its amount, still compiles but stores each value in
	 * the other column.
	 */
	public SInvestorOptionFee(String brokerageFirmID, String exchID, String clientID, String instrumentID,
			BigDecimal openFeeRate, BigDecimal openFeeAmt, BigDecimal offsetFeeRate, BigDecimal offsetFeeAmt,
			BigDecimal otFeeRate, BigDecimal otFeeAmt, BigDecimal strikeFeeRate, BigDecimal strikeFeeAmt) {
		super();
		this.brokerageFirmID = brokerageFirmID;
		this.exchID = exchID;
		this.clientID = clientID;
		this.instrumentID = instrumentID;
		this.openFeeRate = openFeeRate;
		this.openFeeAmt = openFeeAmt;
		this.offsetFeeRate = offsetFeeRate;
		this.offsetFeeAmt = offsetFeeAmt;
		this.otFeeRate = otFeeRate;
		this.otFeeAmt = otFeeAmt;
		this.strikeFeeRate = strikeFeeRate;
		this.strikeFeeAmt = strikeFeeAmt;
	}

}
