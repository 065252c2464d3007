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
@Table(name = "t_dh_last_investorfee")
public class SInvestorFee implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With IDENTITY generation the id stays null on a new object and the database column supplies
	 * it on insert, which is why neither constructor sets it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;// ID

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
	 * Rate columns allow at most 14 integer and 8 fraction digits, which together fill the column
	 * precision of 22; 0.00012345 uses all eight fraction places.
	 */
	@Column(name = "openfeerate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private Double openFeeRate;// 开仓手续费率

	/**
	 * Amount columns pair 16 integer with 3 fraction digits for precision 19, so 1234.567 fits
	 * while 1234.5678 has one fraction digit too many.
	 */
	@Column(name = "openfeeamt", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private Double openFeeAmt;// 开仓手续费额

	@Column(name = "offsetfeerate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private Double offsetFeeRate;// 平仓手续费率

	@Column(name = "offsetfeeamt", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private Double offsetFeeAmt;// 平仓手续费额

	@Column(name = "otfeerate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private Double otFeeRate;// 平今手续费率

	@Column(name = "otfeeamt", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private Double otFeeAmt;// 平今手续费额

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

	public Double getOpenFeeRate() {
		return openFeeRate;
	}

	public void setOpenFeeRate(Double openFeeRate) {
		this.openFeeRate = openFeeRate;
	}

	public Double getOpenFeeAmt() {
		return openFeeAmt;
	}

	public void setOpenFeeAmt(Double openFeeAmt) {
		this.openFeeAmt = openFeeAmt;
	}

	public Double getOffsetFeeRate() {
		return offsetFeeRate;
	}

	public void setOffsetFeeRate(Double offsetFeeRate) {
		this.offsetFeeRate = offsetFeeRate;
	}

	public Double getOffsetFeeAmt() {
		return offsetFeeAmt;
	}

	public void setOffsetFeeAmt(Double offsetFeeAmt) {
		this.offsetFeeAmt = offsetFeeAmt;
	}

	public Double getOtFeeRate() {
		return otFeeRate;
	}

	public void setOtFeeRate(Double otFeeRate) {
		this.otFeeRate = otFeeRate;
	}

	public Double getOtFeeAmt() {
		return otFeeAmt;
	}

	public void setOtFeeAmt(Double otFeeAmt) {
		this.otFeeAmt = otFeeAmt;
	}

	public SInvestorFee() {

	}

	/**
	 * Sets every column except id, taking the values as given; null keys are only caught later by
	 * bean validation, not here.
	 */
	public SInvestorFee(String brokerageFirmID, String exchID, String clientID, String instrumentID, Double openFeeRate,
			Double openFeeAmt, Double offsetFeeRate, Double offsetFeeAmt, Double otFeeRate, Double otFeeAmt) {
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
	}

	/** The same row read from the decimal columns of the client fee table (the union in RiskStormDataRepository). */
	public SInvestorFee(String brokerageFirmID, String exchID, String clientID, String instrumentID, BigDecimal openFeeRate,
			BigDecimal openFeeAmt, BigDecimal offsetFeeRate, BigDecimal offsetFeeAmt, BigDecimal otFeeRate, BigDecimal otFeeAmt) {
		this(brokerageFirmID, exchID, clientID, instrumentID, toDouble(openFeeRate), toDouble(openFeeAmt),
				toDouble(offsetFeeRate), toDouble(offsetFeeAmt), toDouble(otFeeRate), toDouble(otFeeAmt));
	}

	/**
	 * Returns null for null, otherwise BigDecimal.doubleValue, which can drop digits beyond double
	 * precision, for example in a rate with many significant digits.
	 */
	private static Double toDouble(BigDecimal value) {
		return value == null ? null : value.doubleValue();
	}

}
