/*
 * Maps one row of table t_sync_combpositionlegdetail to a JPA entity. Each row is a combination
 * position for a trading day, broker, exchange and investor, with its total used margin and
 * position. It holds up to three legs, each with an instrument code, a margin, a one-character
 * direction and a position. The class only holds state, and every accessor reads or writes one
 * field with no checking. The Bean Validation annotations therefore take effect only when a
 * validator runs, not when a setter is called.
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
@Table(name = "t_sync_combpositionlegdetail")
public class SyncCombPositionLegDetail implements Serializable {

	/**
	 * Serialized instances carry this value, and deserializing with a class whose value differs
	 * throws InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 序号
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * 记录号
	 */
	@Column(name = "recid")
	private Long recID;

	/**
	 * 交易日
	 */
	@Column(name = "tradingday", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String tradingDay;

	/**
	 * 机构代码
	 */
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerID;

	/**
	 * 交易所编码
	 */
	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;

	/**
	 * 投资者代码
	 */
	@Column(name = "investorid", length = 20)
	@Length(min = 0, max = 20)
	private String investorID;

	/**
	 * 组合合约代码
	 */
	@Column(name = "combinstrumentid", length = 50)
	@Length(min = 0, max = 50)
	private String combInstrumentID;

	/**
	 * 占用保证金
	 */
	@Column(name = "usedmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal usedMargin;

	/**
	 * 投机套保标志
	 */
	@Column(name = "hedgeflag", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String hedgeFlag;

	/**
	 * 持仓量
	 */
	@Column(name = "position", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal position;

	/**
	 * 腿1合约代码
	 */
	@Column(name = "leg1instrumentid", length = 30)
	@Length(min = 0, max = 30)
	private String leg1InstrumentID;
	
	/**
	 * 腿1保证金
	 */
	@Column(name = "leg1margin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal leg1Margin;
	
	/**
	 * 腿1方向
	 */
	@Column(name = "leg1direction", length = 1)
	@Length(min = 0, max = 1)
	private String leg1Direction;
	/**
	 * 腿1持仓量
	 */
	@Column(name = "leg1position", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal leg1Position;
	
	/**
	 * 腿2合约代码
	 */
	@Column(name = "leg2instrumentid", length = 30)
	@Length(min = 0, max = 30)
	private String leg2InstrumentID;

	/**
	 * 腿2保证金
	 */
	@Column(name = "leg2margin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal leg2Margin;
	
	/**
	 * 腿2方向
	 */
	@Column(name = "leg2direction", length = 1)
	@Length(min = 0, max = 1)
	private String leg2Direction;
	
	/**
	 * 腿2持仓量
	 */
	@Column(name = "leg2position", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal leg2Position;
	
	
	/**
	 * 腿3合约代码
	 */
	@Column(name = "leg3instrumentid", length = 30)
	@Length(min = 0, max = 30)
	private String leg3InstrumentID;

	/**
	 * 腿3保证金
	 */
	@Column(name = "leg3margin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal leg3Margin;
	
	/**
	 * 腿3方向
	 */
	@Column(name = "leg3direction", length = 1)
	@Length(min = 0, max = 1)
	private String leg3Direction;
	/**
	 * 腿3持仓量
	 */
	@Column(name = "leg3position", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal leg3Position;
	
	
	/**
	 * Null until the entity is inserted, because with IDENTITY generation the database assigns the
	 * key and the provider writes it back into this field.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Leaving this null on a new instance lets the database choose the key on insert.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * recID is a separate column from id and is not generated, so it stays null unless it is set
	 * here.
	 */
	public Long getRecID() {
		return recID;
	}

	public void setRecID(Long recID) {
		this.recID = recID;
	}

	/**
	 * Nothing here parses the trading day, so any non-blank string of 1 to 8 characters passes
	 * validation.
	 */
	public String getTradingDay() {
		return tradingDay;
	}

	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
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

	public String getCombInstrumentID() {
		return combInstrumentID;
	}

	public void setCombInstrumentID(String combInstrumentID) {
		this.combInstrumentID = combInstrumentID;
	}

	/**
	 * usedMargin is the combination-level total, and the per-leg margins are separate columns;
	 * nothing in this class sums or compares them.
	 */
	public BigDecimal getUsedMargin() {
		return usedMargin;
	}

	public void setUsedMargin(BigDecimal usedMargin) {
		this.usedMargin = usedMargin;
	}

	public String getHedgeFlag() {
		return hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}

	/**
	 * position keeps at most 6 fraction digits, so 0.1234567, with 7, fails validation instead of
	 * being rounded.
	 */
	public BigDecimal getPosition() {
		return position;
	}

	public void setPosition(BigDecimal position) {
		this.position = position;
	}

	/**
	 * The three leg groups share one layout, and no leg column is required, so legs a combination
	 * does not use can stay null.
	 */
	public String getLeg1InstrumentID() {
		return leg1InstrumentID;
	}

	public void setLeg1InstrumentID(String leg1InstrumentID) {
		this.leg1InstrumentID = leg1InstrumentID;
	}

	public BigDecimal getLeg1Margin() {
		return leg1Margin;
	}

	public void setLeg1Margin(BigDecimal leg1Margin) {
		this.leg1Margin = leg1Margin;
	}

	/**
	 * Unlike hedgeFlag, a leg direction may be null or empty, with at most one character.
	 */
	public String getLeg1Direction() {
		return leg1Direction;
	}

	public void setLeg1Direction(String leg1Direction) {
		this.leg1Direction = leg1Direction;
	}

	public BigDecimal getLeg1Position() {
		return leg1Position;
	}

	public void setLeg1Position(BigDecimal leg1Position) {
		this.leg1Position = leg1Position;
	}

	public String getLeg2InstrumentID() {
		return leg2InstrumentID;
	}

	public void setLeg2InstrumentID(String leg2InstrumentID) {
		this.leg2InstrumentID = leg2InstrumentID;
	}

	public BigDecimal getLeg2Margin() {
		return leg2Margin;
	}

	public void setLeg2Margin(BigDecimal leg2Margin) {
		this.leg2Margin = leg2Margin;
	}

	public String getLeg2Direction() {
		return leg2Direction;
	}

	public void setLeg2Direction(String leg2Direction) {
		this.leg2Direction = leg2Direction;
	}

	public BigDecimal getLeg2Position() {
		return leg2Position;
	}

	public void setLeg2Position(BigDecimal leg2Position) {
		this.leg2Position = leg2Position;
	}

	public String getLeg3InstrumentID() {
		return leg3InstrumentID;
	}

	public void setLeg3InstrumentID(String leg3InstrumentID) {
		this.leg3InstrumentID = leg3InstrumentID;
	}

	public BigDecimal getLeg3Margin() {
		return leg3Margin;
	}

	public void setLeg3Margin(BigDecimal leg3Margin) {
		this.leg3Margin = leg3Margin;
	}

	public String getLeg3Direction() {
		return leg3Direction;
	}

	public void setLeg3Direction(String leg3Direction) {
		this.leg3Direction = leg3Direction;
	}

	public BigDecimal getLeg3Position() {
		return leg3Position;
	}

	public void setLeg3Position(BigDecimal leg3Position) {
		this.leg3Position = leg3Position;
	}
	
}
