/*
 * JPA entity for table t_trade_stock; each row is one stock trade. It holds the trade number,
 * client number, settlement and trade dates, accounts, trader, exchange, security code, direction,
 * price, quantity and commission. Trade number, client number, both dates, exchange, security code
 * and direction must be non-blank, and price and quantity must be non-null when validation runs.
 * Commission, trade time, trader and account fields stay optional.
 */
package com.obverex.orgClear.entity.dailysettle;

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
 * 其他资产类型成交维护：场内股票成交
 */
@Entity
@Table(name = "t_trade_stock")
public class TradeStockInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Database-assigned on insert; null on a new instance.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * Required: 1 to 20 non-blank characters.
	 */
	@Column(name = "trade_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String tradeID; // 成交编号

	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID; // 户号

	@Column(name = "settle_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String settleDate; // 清算日期

	/**
	 * The field tradeingDate maps to column trading_date. JPQL uses the field spelling and native
	 * SQL the column name; the same holds for tradeingTime below.
	 */
	@Column(name = "trading_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String tradeingDate; // 成交日期

	@Column(name = "trading_time", length = 8)
	@Length(min = 0, max = 8)
	private String tradeingTime; // 成交时间

	/**
	 * Sub-account and account columns are limited to 20 characters here, while the internal
	 * account allows 50.
	 */
	@Column(name = "sub_account_id", length = 20)
	@Length(min = 0, max = 20)
	private String subAccountID; // 子账号

	@Column(name = "account_id", length = 20)
	@Length(min = 0, max = 20)
	private String accountID; // 资金账号

	@Column(name = "inner_account_id", length = 50)
	@Length(min = 0, max = 50)
	private String innerAccountID; // 内部资金账号

	@Column(name = "user_id", length = 20)
	@Length(min = 0, max = 20)
	private String userID; // 交易员

	@Column(name = "exch_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID; // 交易所

	@Column(name = "instrument_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID; // 证券代码

	@Column(name = "direction", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String direction; // 买卖方向

	@Column(name = "trade_price", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal tradePrice; // 成交价格

	@Column(name = "volume", nullable = false, precision = 19, scale = 6)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	private BigDecimal volume; // 成交数量

	/**
	 * Optional and nullable, with the same 14/8 digit layout as the price.
	 */
	@Column(name = "commission", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal commission; // 佣金

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTradeID() {
		return tradeID;
	}

	public void setTradeID(String tradeID) {
		this.tradeID = tradeID;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getTradeingDate() {
		return tradeingDate;
	}

	public void setTradeingDate(String tradeingDate) {
		this.tradeingDate = tradeingDate;
	}

	public String getTradeingTime() {
		return tradeingTime;
	}

	public void setTradeingTime(String tradeingTime) {
		this.tradeingTime = tradeingTime;
	}

	public String getSubAccountID() {
		return subAccountID;
	}

	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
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

	public BigDecimal getTradePrice() {
		return tradePrice;
	}

	public void setTradePrice(BigDecimal tradePrice) {
		this.tradePrice = tradePrice;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}

	public BigDecimal getCommission() {
		return commission;
	}

	public void setCommission(BigDecimal commission) {
		this.commission = commission;
	}
}
