/*
 * Maps one row of t_combine_position_detail_sub_form: a combined position for an account on a
 * trading day. The position is described by its combined contract code and two leg contracts, each
 * with a direction, position price and margin, plus the combined quantity and a total margin. The
 * database generates the id on insert. No constructor is declared, so the implicit no-argument one
 * serves JPA. The class only holds values and derives none of them, so the total margin and
 * quantity are whatever the caller sets.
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
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

@Entity
@Table(name = "t_combine_position_detail_sub_form", uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class UploadCombPositionDetailSubForm implements Serializable {

	// Fixed serialization version, also returned by the static getSerialversionuid.
	private static final long serialVersionUID = 1L;
	/**
	 * 主键id
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * 交易商编号
	 */
	@Column(name = "broker_id", length = 8)
	@Length(min = 0, max = 8)
	private String brokerID;
	/**
	 * 交易日
	 */
	@Column(name = "trading_day", length = 8)
	@Length(min = 0, max = 8)
	private String tradingDay;
	/**
	 * 资金帐号
	 */
	@Column(name = "account_id", length = 20)
	@NotNull
	@NotBlank
	@Length(min = 0, max = 20)
	private String accountID;

	/**
	 * 证券账户
	 */
	@Column(name = "inner_account_id", length = 20)
	@NotNull
	@NotBlank
	@Length(min = 0, max = 20)
	private String innerAccountID;

	/**
	 * 交易所代码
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
	 * 组合持仓合约编码
	 */
	@Column(name = "combine_instrument_id", length = 30)
	@Length(min = 0, max = 30)
	private String combInstrumentID;
	/**
	 * 第一类型合约
	 */
	@Column(name = "instrument_id1", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID1;
	/**
	 * 买卖方向
	 */
	@Column(name = "direction1", length = 1)
	@Length(min = 0, max = 1)
	private String direction1;
	/**
	 * 持仓成本
	 */
	@Column(name = "position_price1", precision = 22, scale = 4)
	@Digits(integer = 14, fraction = 4)
	private BigDecimal positionPrice1;
	/**
	 * 保证金
	 */
	@Column(name = "margin1", precision = 19, scale = 3)
	@Digits(integer = 14, fraction = 4)
	private BigDecimal margin1;
	/**
	 * 第二类型合约
	 */
	@Column(name = "instrument_id2", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID2;
	/**
	 * 买卖方向
	 */
	@Column(name = "direction2", length = 1)
	@Length(min = 0, max = 1)
	private String direction2;
	/**
	 * 持仓成本
	 */
	@Column(name = "position_price2", precision = 22, scale = 4)
	@Digits(integer = 14, fraction = 4)
	private BigDecimal positionPrice2;
	/**
	 * 保证金
	 */
	@Column(name = "margin2", precision = 19, scale = 3)
	@Digits(integer = 14, fraction = 4)
	private BigDecimal margin2;
	/**
	 * 组合持仓
	 */
	@Column(name = "position", precision = 19, scale = 6)
	@Digits(integer = 14, fraction = 4)
	private double position;
	/**
	 * 总保证金
	 */
	@Column(name = "margin", precision = 19, scale = 3)
	@Digits(integer = 14, fraction = 4)
	private BigDecimal margin;

	// Null until the row is inserted and the generated key is copied back.
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}


	public String getTradingDay() {
		return tradingDay;
	}

	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
	}


	// accountID and innerAccountID are required: @NotNull and @NotBlank reject null, empty and
	// whitespace-only values, even though @Length allows a minimum of 0. The limit is 20
	// characters.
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


	// hedgeFlag and the two direction fields each hold at most one character.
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


	// Both position prices and all three margins use @Digits(integer=14, fraction=4). For example,
	// 12345.6789 passes, while 1.23456 (five fraction digits) or a value with 15 integer digits
	// fails; null passes.
	public BigDecimal getPositionPrice1() {
		return positionPrice1;
	}

	public void setPositionPrice1(BigDecimal positionPrice1) {
		this.positionPrice1 = positionPrice1;
	}


	public BigDecimal getMargin1() {
		return margin1;
	}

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


	// position is a primitive double, unlike the BigDecimal fields: it reads 0.0 when never set
	// and cannot hold null. Binary floating point may also fail to hold a decimal quantity
	// exactly.
	public double getPosition() {
		return position;
	}

	public void setPosition(double position) {
		this.position = position;
	}


	// The total margin is a separate stored value; nothing in this class sums margin1 and margin2
	// into it.
	public BigDecimal getMargin() {
		return margin;
	}

	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}


	// Static accessor returning the constant 1.
	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}


	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}
}
