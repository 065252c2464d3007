/*
 * Stores one option-fee row per broker, exchange, investor and instrument in table
 * t_oper_investoroptionfee. It carries the same three rate and amount pairs as the non-option fee
 * entity, plus a fourth pair for strike fees. All eight of its numeric columns use precision 22
 * and scale 8. Like the other entities here, it has no behaviour of its own: the JPA mapping
 * decides storage, and the Bean Validation annotations decide which values are acceptable. Five
 * transient fields hold an account name and rate text that never reach the database.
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
* 资金账户交易手续费--期权 Entity
* 
*
*/
@Entity
@Table(name = "t_oper_investoroptionfee")
public class OperInvestorOptionFee implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The database identity column assigns id on insert, and it is null before that.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	/**
	 * Each key field must be non-blank and no longer than its column (10, 10, 20 and 30
	 * characters). Setters do not enforce this; only a Validator run does.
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
	 * Unlike the non-option fee entity, amounts here keep 8 fraction digits instead of 6, so
	 * 0.00012345 is a valid amount in this table. The 14 + 8 digit limit matches precision 22.
	 */
	@Column(name = "openfeeamt", precision = 22, scale = 8)
	@Digits(integer=14,fraction=8)
	private BigDecimal openFeeAmt;
	
	@Column(name = "offsetfeerate", precision = 22, scale = 8)
	@Digits(integer=14,fraction=8)
	private BigDecimal offsetFeeRate;
	
	@Column(name = "offsetfeeamt", precision = 22, scale = 8)
	@Digits(integer=14,fraction=8)
	private BigDecimal offsetFeeAmt;
	
	@Column(name = "otfeerate", precision = 22, scale = 8)
	@Digits(integer=14,fraction=8)
	private BigDecimal otFeeRate;
	
	@Column(name = "otfeeamt", precision = 22, scale = 8)
	@Digits(integer=14,fraction=8)
	private BigDecimal otFeeAmt;
	
	/**
	 * Strike columns follow the same 22/8 layout as the other rate and amount pairs.
	 */
	@Column(name = "strikefeerate", precision = 22, scale = 8)
	@Digits(integer=14,fraction=8)
	private BigDecimal strikeFeeRate;
	
	@Column(name = "strikefeeamt", precision = 22, scale = 8)
	@Digits(integer=14,fraction=8)
	private BigDecimal strikeFeeAmt;
	
	/**
	 * None of these five fields is mapped, so they are null on every entity loaded from the table
	 * until a caller sets them.
	 */
	@Transient
	private String accountName;
	@Transient
	private String openFeeRateStr;
	@Transient
	private String offsetFeeRateStr;
	@Transient
	private String otFeeRateStr;
	/**
	 * Text form of strikeFeeRate. Nothing ties the two together, so a caller that changes one must
	 * update the other itself.
	 */
	@Transient
	private String strikeFeeRateStr;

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
	
	public String getStrikeFeeRateStr() {
		return strikeFeeRateStr;
	}

	public void setStrikeFeeRateStr(String strikeFeeRateStr) {
		this.strikeFeeRateStr = strikeFeeRateStr;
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
	
	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	/**
	 * Parameter order differs from field order: the strike rate and amount come after accountName,
	 * so a call must pass them as the last two arguments, rate before amount. id is left null, and
	 * accountName is not persisted.
	 */
	public OperInvestorOptionFee(String brokerID, String exchID, String investorID, String instrumentID,
			BigDecimal openFeeRate, BigDecimal openFeeAmt, BigDecimal offsetFeeRate, BigDecimal offsetFeeAmt,
			BigDecimal otFeeRate, BigDecimal otFeeAmt, String accountName, BigDecimal strikeFeeRate, BigDecimal strikeFeeAmt) {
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
		// Assignment order here has no effect, since each argument goes to its own field.
		this.strikeFeeAmt = strikeFeeAmt;
		this.strikeFeeRate = strikeFeeRate;
	}
	/**
	 * JPA uses this no-argument constructor to build instances for the rows it reads.
	 */
	public OperInvestorOptionFee() {
		super();
	}

}
