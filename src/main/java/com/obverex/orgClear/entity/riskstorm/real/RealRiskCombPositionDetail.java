/*
 * Maps one row of t_risk_combposition_detail_pre: a combination position made of two legs, each
 * with its own instrument, direction, position price and margin, plus a shared position count and
 * an overall margin. The only unique constraint is on the generated id, so several rows may carry
 * the same broker, investor, account and instruments. Per-leg product, multiplier, previous
 * settlement price and position key are marked @Transient, so they exist only in memory and come
 * back null or 0 after a load. Callers fill everything through setters or the long constructor,
 * and no method computes one value from another.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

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
 * 组合持仓明细
 * 
 *
 */
@Entity
@Table(name = "t_risk_combposition_detail_pre", uniqueConstraints = @UniqueConstraint(columnNames = { "id" }))
public class RealRiskCombPositionDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	// IDENTITY generation lets the database assign the key on insert, so a new object holds 0
	// until then.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	// A plain stored number with no unique or foreign-key mapping here, so nothing in this class
	// checks what it refers to.
	@Column(name = "dtl_id")
	private long dtlId;

	// Kept as a string rather than a date type. Nothing here checks its format beyond the length
	// limits.
	@Column(name = "trading_day", length = 8)
	@Length(min = 0, max = 10)
	private String tradingDay;		//持仓日期

	@Column(name = "broker_id", length = 50, nullable = false)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String brokerID;		//经纪公司代码

	@Column(name = "investorid", length = 20, nullable = false)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String investorID;		//投资者代码

	// NotBlank takes precedence over the zero minimum, so a validated value must be non-blank and
	// at most 20 characters, even though the column itself allows null.
	@Column(name = "account_id", length = 20)
	@NotNull
	@NotBlank
	@Length(min = 0, max = 20)
	private String accountID;

	@Column(name = "exchange_id", length = 10)
	@Length(min = 0, max = 10)
	private String exchID;			//交易所代码

	// Optional single character. Null or empty passes validation.
	@Column(name = "hedgeflag", length = 1)
	@Length(min = 0, max = 1)
	private String hedgeFlag;		//投机套保标志

	@Column(name = "combine_instrument_id", length = 30)
	@Length(min = 0, max = 30)
	private String combInstrumentID;	//组合合约代码

	// Leg 1 fields. Leg 2 follows with the same layout, and the numeric suffix is the only link
	// between an instrument and its direction, price and margin.
	@Column(name = "instrument_id1", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID1;

	@Column(name = "direction1", length = 1)
	@Length(min = 0, max = 1)
	private String direction1;

	@Column(name = "position_price1", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private double positionPrice1;

	@Column(name = "margin1", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private double margin1;

	@Column(name = "instrument_id2", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID2;

	@Column(name = "direction2", length = 1)
	@Length(min = 0, max = 1)
	private String direction2;

	@Column(name = "position_price2", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private double positionPrice2;

	@Column(name = "margin2", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private double margin2;

	// A whole-number count held in an int, unlike the decimal money columns around it.
	@Column(name = "position", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private int position;

	// Stored independently of margin1 and margin2. Nothing here adds the leg margins into it, so
	// callers must set it themselves.
	@Column(name = "margin", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private double margin;

	// Transient reference data for each leg, never written to the table.
	@Transient
	private String productID1;		//品种代码
	@Transient
	private String productID2;
	@Transient
	private double volumeMultiple1;	//合约乘数
	@Transient
	private double volumeMultiple2;
	@Transient
	private double preSettlementPrice1;	//前结算价
	@Transient
	private double preSettlementPrice2;
	// The position keys are set only through their setters, and the long constructor leaves them
	// null.
	@Transient
	private String posiKey1;
	@Transient
	private String posiKey2;
/********************************************* 基本方法 ************************************************/
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getDtlId() {
		return dtlId;
	}

	public void setDtlId(long dtlId) {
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

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	public String getAccountID() {
		return accountID;
	}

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

	public double getPositionPrice1() {
		return positionPrice1;
	}

	public void setPositionPrice1(double positionPrice1) {
		this.positionPrice1 = positionPrice1;
	}

	public double getMargin1() {
		return margin1;
	}

	public void setMargin1(double margin1) {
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

	public double getPositionPrice2() {
		return positionPrice2;
	}

	public void setPositionPrice2(double positionPrice2) {
		this.positionPrice2 = positionPrice2;
	}

	public double getMargin2() {
		return margin2;
	}

	public void setMargin2(double margin2) {
		this.margin2 = margin2;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public double getMargin() {
		return margin;
	}

	public void setMargin(double margin) {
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

	public double getVolumeMultiple1() {
		return volumeMultiple1;
	}

	public void setVolumeMultiple1(double volumeMultiple1) {
		this.volumeMultiple1 = volumeMultiple1;
	}

	public double getVolumeMultiple2() {
		return volumeMultiple2;
	}

	public void setVolumeMultiple2(double volumeMultiple2) {
		this.volumeMultiple2 = volumeMultiple2;
	}

	public double getPreSettlementPrice1() {
		return preSettlementPrice1;
	}

	public void setPreSettlementPrice1(double preSettlementPrice1) {
		this.preSettlementPrice1 = preSettlementPrice1;
	}

	public double getPreSettlementPrice2() {
		return preSettlementPrice2;
	}

	public void setPreSettlementPrice2(double preSettlementPrice2) {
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

	// JPA needs a no-argument constructor to instantiate rows on load. Strings start null and
	// numbers start at 0.
	public RealRiskCombPositionDetail() {
		super();
	}

	// Fills every stored field except id and dtlId, plus the transient product, multiplier and
	// previous settlement price for both legs. posiKey1 and posiKey2 stay null. Within each group
	// the leg 1 argument comes before leg 2, and because the values are positional doubles and
	// strings, mixing up the two legs compiles unnoticed.
	public RealRiskCombPositionDetail(
			String tradingDay, String brokerID, String investorID, String accountID, String exchID, String hedgeFlag,
			String combInstrumentID, String instrumentID1, String direction1, double positionPrice1, double margin1,
			String instrumentID2, String direction2, double positionPrice2, double margin2, int position, double margin,
			String productID1, String productID2, double volumeMultiple1, double volumeMultiple2,
			double preSettlementPrice1, double preSettlementPrice2) {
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
		this.productID1 = productID1;
		this.productID2 = productID2;
		this.volumeMultiple1 = volumeMultiple1;
		this.volumeMultiple2 = volumeMultiple2;
		this.preSettlementPrice1 = preSettlementPrice1;
		this.preSettlementPrice2 = preSettlementPrice2;
	}

}
