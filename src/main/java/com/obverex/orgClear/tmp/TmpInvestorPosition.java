/*
 * JPA entity for table tmp_investor_position that holds a margin figure for one combination of
 * broker, trader, exchange, instrument, direction and hedge flag, plus the funds account and
 * product it belongs to. Each row carries two amounts, usedMargin and margin, and nothing in the
 * class derives one from the other, so whoever fills a row sets both. The database assigns id on
 * insert. The Bean Validation limits on each string repeat the column lengths, so oversized values
 * fail validation before the insert.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 投资者持仓保证金计算中间表（下发交易核心前计算单边大边保证金）
 */
@Entity
@Table(name = "tmp_investor_position")
public class TmpInvestorPosition implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Both constructors leave this null. The IDENTITY strategy makes the database fill it when the
	 * row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "brokerage_firm_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID; // 经纪公司编号

	@Column(name = "exch_id", length = 10)
	@Length(min = 0, max = 10)
	private String exchID; // 交易所

	/**
	 * Same required rules as brokerageFirmID, but the cap is 20 characters to match this column.
	 */
	@Column(name = "trader_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String traderID; // 投资者编号

	@Column(name = "instrument_id", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID; // 合约

	@Column(name = "direction", length = 1)
	@Length(min = 0, max = 1)
	private String direction; // 买卖方向

	@Column(name = "hedge_flag", length = 1)
	@Length(min = 0, max = 1)
	private String hedgeFlag; // 投机套保标记

	/**
	 * This is a boxed Double, so null stands for an unset amount, and code that reads it must
	 * check for null before unboxing.
	 */
	@Column(name = "used_margin")
	private Double usedMargin; // 占用保证金

	@Column(name = "margin")
	private Double margin; // 计算后保证金

	@Column(name = "account_id", length = 20)
	@Length(min = 0, max = 20)
	private String accountID; // 资金账号

	@Column(name = "product_id", length = 30)
	@Length(min = 0, max = 30)
	private String productID; // 品种

	/**
	 * JPA needs this no-argument constructor to build instances when it loads rows.
	 */
	public TmpInvestorPosition() {
	}

	/**
	 * Sets every column except id. The arguments are positional Strings, so swapping two of them
	 * still compiles but stores the values in the wrong columns.
	 */
	public TmpInvestorPosition(String brokerageFirmID, String exchID, String traderID, String instrumentID,
			String direction, String hedgeFlag, Double usedMargin, Double margin, String accountID,
			String productID) {
		this.brokerageFirmID = brokerageFirmID;
		this.exchID = exchID;
		this.traderID = traderID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		this.usedMargin = usedMargin;
		this.margin = margin;
		this.accountID = accountID;
		this.productID = productID;
	}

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

	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getHedgeFlag() {
		return hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}

	public Double getUsedMargin() {
		return usedMargin;
	}

	public void setUsedMargin(Double usedMargin) {
		this.usedMargin = usedMargin;
	}

	public Double getMargin() {
		return margin;
	}

	public void setMargin(Double margin) {
		this.margin = margin;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}
}
