/*
 * Maps one row of t_risk_combposition_detail: an arbitrage combination position for one investor
 * account on one trading day. Each row holds two instruments, numbered 1 and 2, each with a
 * direction, an average position price and a margin, plus the combined position quantity and the
 * combined margin. Bean Validation limits guard the persisted columns. Eight @Transient fields
 * carry per-instrument product ids, volume multiples, previous settlement prices and posiKey
 * values; they are never written to the table, so they are null on any entity loaded from it until
 * a setter or the full constructor fills them.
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
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 套利组合持仓明细
 *
 */
@Entity
@Table(name = "t_risk_combposition_detail", uniqueConstraints = {@UniqueConstraint(columnNames = "id")})
public class RiskCombPositionDetail implements Serializable {

	// Fixed serialization version; changing it makes instances serialized under the old value fail
	// to deserialize.
	private static final long serialVersionUID = 1L;
	
	// Database-generated identity key: it stays null until the entity is inserted, and neither
	// constructor sets it.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	/**
	 * 汇总表ID
	 */
	@Column(name = "dtl_id")
	private Long dtlId;
	
	/**
	 * 交易日
	 */
	@Column(name = "trading_day", length = 8)
	@Length(min = 0, max = 10)
	private String tradingDay;
	
	/**
	 * 期货公司代码
	 */
	@Column(name = "broker_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String brokerID;
	
	/**
	 * 投资者代码
	 */
	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String investorID;
	
	/**
	 * 资金账号
	 */
	@Column(name = "account_id", length = 20)
	@NotNull
	@NotBlank
	@Length(min = 0, max = 20)
	private String accountID;
	
	/**
	 * 交易所
	 */
	@Column(name = "exchange_id", length = 10)
	@Length(min = 0, max = 10)
	private String exchID;
	
	/**
	 * 投机套保标志
	 */
	@Column(name = "hedgeflag", length = 1)
	@Length(min = 0, max = 1)
	private String hedgeFlag;
	
	/**
	 * 套利合约ID
	 */
	@Column(name = "combine_instrument_id", length = 30)
	@Length(min = 0, max = 30)
	private String combInstrumentID;
	
	/**
	 * 合约1
	 */
	@Column(name = "instrument_id1", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID1;
	
	/**
	 * 合约1方向
	 */
	@Column(name = "direction1", length = 1)
	@Length(min = 0, max = 1)
	private String direction1;
	
	/**
	 * 合约1持仓均价
	 */
	@Column(name = "position_price1", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private BigDecimal positionPrice1;
	
	/**
	 * 合约1保证金
	 */
	@Column(name = "margin1", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private BigDecimal margin1;
	
	/**
	 * 合约2
	 */
	@Column(name = "instrument_id2", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID2;
	
	/**
	 * 合约2方向
	 */
	@Column(name = "direction2", length = 1)
	@Length(min = 0, max = 1)
	private String direction2;
	
	/**
	 * 合约2持仓均价
	 */
	@Column(name = "position_price2", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private BigDecimal positionPrice2;
	
	/**
	 * 合约2保证金
	 */
	@Column(name = "margin2", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private BigDecimal margin2;
	
	/**
	 * 套利持仓
	 */
	@Column(name = "position", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private int position;
	
	/**
	 * 套利保证金
	 */
	@Column(name = "margin", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private BigDecimal margin;
	
	// Not mapped to any column. Because @Transient is the JPA annotation and not the Java keyword,
	// this value is still included when the object is Java-serialized, even though the table never
	// stores it.
	@Transient
	private String productID1;
	
	// Counterpart of productID1 for instrument 2; held in memory only.
	@Transient
	private String productID2;
	
	// Volume multiple of instrument 1, in memory only; it is lost whenever the entity is reloaded
	// from the table.
	@Transient
	private BigDecimal volumeMultiple1;
	
	// Volume multiple of instrument 2, with the same in-memory-only lifetime as volumeMultiple1.
	@Transient
	private BigDecimal volumeMultiple2;
	
	// Previous settlement price of instrument 1; transient, so it is set only through the full
	// constructor or its setter.
	@Transient
	private BigDecimal preSettlementPrice1;
	
	// Previous settlement price of instrument 2; transient like preSettlementPrice1.
	@Transient
	private BigDecimal preSettlementPrice2;
	
	// Transient and set by neither constructor, so it stays null until setPosiKey1 is called.
	@Transient
	private String posiKey1;
	
	// Same lifetime as posiKey1: null until setPosiKey2 is called.
	@Transient
	private String posiKey2;
	
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	

	// dtlId is a plain numeric value with no JPA relationship mapping, so loading a detail never
	// fetches or checks the row it points to.
	public Long getDtlId() {
		return dtlId;
	}

	public void setDtlId(Long dtlId) {
		this.dtlId = dtlId;
	}

	public String getTradingDay() {
		return tradingDay;
	}

	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
	}

	public String getBrokerID() {
		return brokerID;
	}

	// The setter accepts anything. The @NotNull, @NotBlank and @Length(min = 1) rules on brokerID
	// reject null, empty or whitespace-only values only when validation runs, for example before
	// insert.
	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getInvestorID() {
		return investorID;
	}

	// investorID is required like brokerID: a value of 1 to 20 non-blank characters is needed for
	// validation to pass.
	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	public String getAccountID() {
		return accountID;
	}

	// accountID is also checked by @NotNull and @NotBlank, so a detail built with a null or blank
	// account id fails validation.
	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getHedgeFlag() {
		return hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}

	public String getCombInstrumentID() {
		return combInstrumentID;
	}

	public void setCombInstrumentID(String combInstrumentID) {
		this.combInstrumentID = combInstrumentID;
	}

	public String getInstrumentID1() {
		return instrumentID1;
	}

	public void setInstrumentID1(String instrumentID1) {
		this.instrumentID1 = instrumentID1;
	}

	public String getDirection1() {
		return direction1;
	}

	public void setDirection1(String direction1) {
		this.direction1 = direction1;
	}

	public BigDecimal getPositionPrice1() {
		return positionPrice1;
	}

	public void setPositionPrice1(BigDecimal positionPrice1) {
		this.positionPrice1 = positionPrice1;
	}

	public BigDecimal getMargin1() {
		return margin1;
	}

	// @Digits(integer = 16, fraction = 6) is checked at validation time, not in the setter. A
	// margin of 1234.5 passes, while 1.1234567 (seven fraction digits) is accepted here and
	// rejected only when the entity is validated. The same holds for both prices, margin2 and
	// margin.
	public void setMargin1(BigDecimal margin1) {
		this.margin1 = margin1;
	}

	public String getInstrumentID2() {
		return instrumentID2;
	}

	public void setInstrumentID2(String instrumentID2) {
		this.instrumentID2 = instrumentID2;
	}

	public String getDirection2() {
		return direction2;
	}

	public void setDirection2(String direction2) {
		this.direction2 = direction2;
	}

	public BigDecimal getPositionPrice2() {
		return positionPrice2;
	}

	public void setPositionPrice2(BigDecimal positionPrice2) {
		this.positionPrice2 = positionPrice2;
	}

	public BigDecimal getMargin2() {
		return margin2;
	}

	public void setMargin2(BigDecimal margin2) {
		this.margin2 = margin2;
	}

	// position is a primitive int, so an entity whose position was never set reports 0, never
	// null.
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public BigDecimal getMargin() {
		return margin;
	}

	// Combined margin of the whole combination, stored separately from margin1 and margin2;
	// nothing here derives it from them.
	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}

	public String getProductID1() {
		return productID1;
	}

	public void setProductID1(String productID1) {
		this.productID1 = productID1;
	}

	public String getProductID2() {
		return productID2;
	}

	public void setProductID2(String productID2) {
		this.productID2 = productID2;
	}

	public BigDecimal getVolumeMultiple1() {
		return volumeMultiple1;
	}

	public void setVolumeMultiple1(BigDecimal volumeMultiple1) {
		this.volumeMultiple1 = volumeMultiple1;
	}

	public BigDecimal getVolumeMultiple2() {
		return volumeMultiple2;
	}

	public void setVolumeMultiple2(BigDecimal volumeMultiple2) {
		this.volumeMultiple2 = volumeMultiple2;
	}

	public BigDecimal getPreSettlementPrice1() {
		return preSettlementPrice1;
	}

	public void setPreSettlementPrice1(BigDecimal preSettlementPrice1) {
		this.preSettlementPrice1 = preSettlementPrice1;
	}

	public BigDecimal getPreSettlementPrice2() {
		return preSettlementPrice2;
	}

	public void setPreSettlementPrice2(BigDecimal preSettlementPrice2) {
		this.preSettlementPrice2 = preSettlementPrice2;
	}

	
	public String getPosiKey1() {
		return posiKey1;
	}

	public void setPosiKey1(String posiKey1) {
		this.posiKey1 = posiKey1;
	}

	public String getPosiKey2() {
		return posiKey2;
	}

	public void setPosiKey2(String posiKey2) {
		this.posiKey2 = posiKey2;
	}

	// No-argument constructor that JPA uses to build entities loaded from the table; every
	// reference field starts null and position starts at 0.
	public RiskCombPositionDetail() {
		
	}

	// Sets every field except id, dtlId, posiKey1 and posiKey2: 23 of the 27 fields. id is left
	// for the database to generate, and the other three stay null until their setters are called.
	public RiskCombPositionDetail(String tradingDay, String brokerID, String investorID, String accountID,
			String exchID, String hedgeFlag, String combInstrumentID, String instrumentID1, String direction1,
			BigDecimal positionPrice1, BigDecimal margin1, String instrumentID2, String direction2,
			BigDecimal positionPrice2, BigDecimal margin2, int position, BigDecimal margin, String productID1,
			String productID2, BigDecimal volumeMultiple1, BigDecimal volumeMultiple2, BigDecimal preSettlementPrice1,
			BigDecimal preSettlementPrice2) {
		super();
		this.tradingDay = tradingDay;
		this.brokerID = brokerID;
		this.investorID = investorID;
		this.accountID = accountID;
		this.exchID = exchID;
		this.hedgeFlag = hedgeFlag;
		this.combInstrumentID = combInstrumentID;
		this.instrumentID1 = instrumentID1;
		this.direction1 = direction1;
		this.positionPrice1 = positionPrice1;
		this.margin1 = margin1;
		this.instrumentID2 = instrumentID2;
		this.direction2 = direction2;
		this.positionPrice2 = positionPrice2;
		this.margin2 = margin2;
		this.position = position;
		this.margin = margin;
		// The five transient values assigned from here down are not persisted, so a copy saved and
		// then reloaded has them all null again.
		this.productID1 = productID1;
		this.productID2 = productID2;
		this.volumeMultiple1 = volumeMultiple1;
		this.volumeMultiple2 = volumeMultiple2;
		this.preSettlementPrice1 = preSettlementPrice1;
		this.preSettlementPrice2 = preSettlementPrice2;
	}
	
}
