/*
 * Holds one historical combination-position row as a JPA entity mapped to
 * t_his_combpositionlegdetail. Each row has a combined position and up to three legs, and each leg
 * has its own instrument, margin, direction and position columns. Instances are plain data
 * holders: getters and setters store and return values as given, and the declared Bean Validation
 * limits apply only when a validator checks the instance. Trading day, broker, exchange, hedge
 * flag and settlement date are required. Every leg column, the investor and the combination
 * instrument may be null, so a two-leg combination can leave all leg3 fields unset.
 */
package com.obverex.orgClear.entity.his;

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

/**
 * 历史组合持仓历史明细
 */
@Entity
@Table(name = "t_his_combpositionlegdetail")
public class HisCombPositionLegDetail implements Serializable {

	/**
	 * Fixed serialization version, so adding a field later does not make older streams unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Database-generated surrogate key, null on an unsaved instance. It is filled by the identity
	 * column on insert, so set it by hand only on rows that already exist.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

	/**
     * 记录编号
     */
	@Column(name ="recid")
    private Long recID;

	/**
     * 交易日
     */
    @Column(name = "tradingday", length = 8, nullable = false)
	@NotNull
    @NotBlank
    @Length(min = 1, max = 8)
	private String tradingDay;

    /**
     * 经纪公司号
     */
    @Column(name = "brokerid", length = 10, nullable = false)
	@NotNull
    @NotBlank
    @Length(min = 1, max = 10)
	private String brokerID;

    /**
     * 交易所
     */
    @Column(name = "exchangeid", length = 10, nullable = false)
	@NotNull
    @NotBlank
    @Length(min = 1, max = 10)
	private String exchID;

	/**
     * 投资者编号
     */
    @Column(name = "investorid", length = 20)
    @Length(min = 0, max = 20)
	private String investorID;

    /**
     * 组合合约Id
     */
    @Column(name = "combinstrumentid", length = 50)
    @Length(min = 0, max = 50)
	private String combInstrumentID;

	/**
     * 已使用保证金
     */
    @Column(name = "usedmargin", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
	private BigDecimal usedMargin;

    /**
     * 投机套保标志
     */
    @Column(name = "hedgeflag", length = 1, nullable = false)
	@NotNull
    @NotBlank
    @Length(min = 1, max = 1)
	private String hedgeFlag;

	/**
     * 组合持仓
     */
    @Column(name = "position", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
	private BigDecimal position;

    /**
     * 第一腿合约Id
     */
    @Column(name = "leg1instrumentid", length = 30)
    @Length(min = 0, max = 30)
	private String leg1InstrumentID;

	/**
     * 第一腿保证金
     */
    @Column(name = "leg1margin", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
	private BigDecimal leg1Margin;

    /**
     * 第一腿持仓方向
     */
    @Column(name = "leg1direction", length = 1)
    @Length(min = 0, max = 1)
	private String leg1Direction;

    /**
     * 第一腿持仓
     */
    @Column(name = "leg1position", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
	private BigDecimal leg1Position;

    /**
     * 第二腿合约Id
     */
    @Column(name = "leg2instrumentid", length = 30)
    @Length(min = 0, max = 30)
	private String leg2InstrumentID;

	/**
     * 第二腿保证金
     */
    @Column(name = "leg2margin", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
	private BigDecimal leg2Margin;

    /**
     * 第二腿持仓方向
     */
    @Column(name = "leg2direction", length = 1)
    @Length(min = 0, max = 1)
	private String leg2Direction;

    /**
     * 第二腿持仓
     */
    @Column(name = "leg2position", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
	private BigDecimal leg2Position;

    /**
     * 第三腿合约Id
     */
    @Column(name = "leg3instrumentid", length = 30)
    @Length(min = 0, max = 30)
	private String leg3InstrumentID;

	/**
     * 第三腿保证金
     */
    @Column(name = "leg3margin", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
	private BigDecimal leg3Margin;

    /**
     * 第三腿持仓方向
     */
    @Column(name = "leg3direction", length = 1)
    @Length(min = 0, max = 1)
	private String leg3Direction;

    /**
     * 第三腿持仓
     */
    @Column(name = "leg3position", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
	private BigDecimal leg3Position;
    
    /**
     * Required and exactly eight characters long, which is stricter than tradingDay's 1 to 8. A
     * seven-character value passes for tradingDay but fails here.
     */
    @Column(name = "settle_date", length = 8, nullable = false)
	@NotNull
    @NotBlank
    @Length(min = 8, max = 8)
	private String settleDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * recID is an ordinary nullable column with no generation and no constraints. It is
	 * independent of id and changes only through setRecID.
	 */
	public Long getRecID() {
		return recID;
	}

	public void setRecID(Long recID) {
		this.recID = recID;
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

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	/**
	 * Optional here, with up to 20 characters. In the order history entity the investor id is
	 * required and limited to 18 characters.
	 */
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

	public BigDecimal getPosition() {
		return position;
	}

	public void setPosition(BigDecimal position) {
		this.position = position;
	}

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

	public String getSettleDate() {
		return settleDate;
	}

	/**
	 * Stores the value unchecked. The exact-eight-character and non-blank rules are reported only
	 * when the instance is validated.
	 */
	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

}
