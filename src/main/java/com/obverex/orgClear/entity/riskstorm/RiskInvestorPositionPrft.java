/*
 * Maps one row of t_risk_investor_position_prft. Each row is a single position: its size, opening
 * average price, last price, floating profit and profit ratio, plus the intraday maximum and
 * minimum ratios at position and account level. The JPA annotations tie each field to a column.
 * The validation annotations restate the column limits, so a bean that passes validation fits what
 * the table can hold. Three transient fields carry display values that callers fill; JPA never
 * writes or reads them. Beyond accessors, the class only has four constructors, each filling a
 * different subset of fields.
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
 * Table-level unique key on broker, investor, exchange, instrument, direction and hedge flag, so
 * the database rejects a second row with the same six values. Account, product and fund product
 * are not part of this key.
 */
@Entity
@Table(name = "t_risk_investor_position_prft", uniqueConstraints = { @UniqueConstraint(columnNames = { "broker_id",
		"investorid", "exchange_id", "instrument_id", "direction", "hedge_flag" }) })
public class RiskInvestorPositionPrft implements Serializable {

	// A fixed serialVersionUID keeps instances serialized before a compatible field change
	// readable afterwards.
	private static final long serialVersionUID = 1L;
	// With identity generation, id is null on a new instance until the database assigns it on
	// insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// brokerID is the first column of the unique key. @NotBlank rejects whitespace-only values
	// that @Length with min 1 would still accept.
	@Column(name = "broker_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String brokerID;

	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String investorID;

	@Column(name = "account_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String accountID;

	@Column(name = "fund_product_id", nullable = false, length = 100)
	@Length(min = 1, max = 100)
	private String fundProductID;

	@Column(name = "exchange_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchangeID;// 交易所ID

	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productID;// 产品ID

	@Column(name = "instrument_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;// 交易合约

	// direction must be exactly one character, because @Length min and max are both 1.
	@Column(name = "direction", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String direction;// 买卖方向

	// hedgeFlag may be null or empty (min 0), yet it is still one of the unique key columns.
	@Column(name = "hedge_flag", length = 1)
	@Length(min = 0, max = 1)
	private String hedgeFlag;// 投机套保标志

	// position is a primitive double, so it can never be null and is 0.0 whenever a constructor
	// leaves it unset. The column allows 19 digits with 3 after the point, leaving 19 − 3 = 16
	// before it, the same 16 and 3 that @Digits declares.
	@Column(name = "position", nullable = false, precision = 19, scale = 3)
	@NotNull
@Digits(integer = 16, fraction = 3)
	private double position; // 总持仓

	// Precision 22 with scale 6 leaves 22 − 6 = 16 integer digits, matching @Digits(16, 6). A
	// value such as 12345.1234567 has seven fraction digits and fails validation.
	@Column(name = "open_avgprice", nullable = false, precision = 22, scale = 6)
	@NotNull
@Digits(integer = 16, fraction = 6)
	private BigDecimal open_avgPrice; // 开仓均价

	// marketLastPrice is the only price column that may be null, and it carries no validation.
	@Column(name = "last_price", nullable = true, precision = 22, scale = 6)
	private BigDecimal marketLastPrice;

	// posiProfit and posiProfitRatio share the 22/6 layout of the opening price, and both must be
	// non-null.
	@Column(name = "posi_profit", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal posiProfit; // 浮动盈亏

	@Column(name = "posi_profit_ratio", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal posiProfitRatio;

	// The intraday extreme ratios use scale 8, so 22 − 8 = 14 integer digits remain. That is why
	// @Digits here says 14 and 8 rather than 16 and 6.
	@Column(name = "max_posi_profit_ratio", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal maxPosiProfitRatio;// 日内最大浮动盈亏率

	@Column(name = "min_posi_profit_ratio", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal minPosiProfitRatio;// 日内最小浮动盈亏率

	// fundNetValue is optional, but when present it must fit 16 integer and 6 fraction digits.
	@Column(name = "fund_net_value", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private BigDecimal fundNetValue; // 资金净值

	// currDate and currTime are plain strings of at most 8 characters; nothing here checks their
	// format.
	@Column(name = "curr_date", length = 8)
	@Length(min = 0, max = 8)
	private String currDate; // 交易日期

	@Column(name = "curr_time", length = 8)
	@Length(min = 0, max = 8)
	private String currTime;
	

	// The account-level extreme ratios are optional and use the same 14/8 digit split as the
	// position-level ratios.
	@Column(name = "max_acc_posi_profit_ratio", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal maxAccPosiProfitRatio;// 日内最大账户浮动盈亏率
	
	@Column(name = "min_acc_posi_profit_ratio", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal minAccPosiProfitRatio;// 日内最小账户浮盈亏率
	
	// brokerName, fundProductName and brokerFundAcc live only in memory. They are never saved and
	// come back null on an entity loaded from the table.
	@Transient
	private String brokerName;

	@Transient
	private String fundProductName;

	@Transient
	private String brokerFundAcc;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public String getExchangeID() {
		return exchangeID;
	}

	public void setExchangeID(String exchangeID) {
		this.exchangeID = exchangeID;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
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

	// Returns the primitive value, so callers get 0.0 rather than null for a position that was
	// never set.
	public double getPosition() {
		return position;
	}

	public void setPosition(double position) {
		this.position = position;
	}

	public BigDecimal getOpen_avgPrice() {
		return open_avgPrice;
	}

	public void setOpen_avgPrice(BigDecimal open_avgPrice) {
		this.open_avgPrice = open_avgPrice;
	}

	public BigDecimal getMarketLastPrice() {
		return marketLastPrice;
	}

	public void setMarketLastPrice(BigDecimal marketLastPrice) {
		this.marketLastPrice = marketLastPrice;
	}

	public BigDecimal getPosiProfit() {
		return posiProfit;
	}

	public void setPosiProfit(BigDecimal posiProfit) {
		this.posiProfit = posiProfit;
	}

	public BigDecimal getPosiProfitRatio() {
		return posiProfitRatio;
	}

	public void setPosiProfitRatio(BigDecimal posiProfitRatio) {
		this.posiProfitRatio = posiProfitRatio;
	}

	public BigDecimal getMaxPosiProfitRatio() {
		return maxPosiProfitRatio;
	}

	public void setMaxPosiProfitRatio(BigDecimal maxPosiProfitRatio) {
		this.maxPosiProfitRatio = maxPosiProfitRatio;
	}

	public BigDecimal getMinPosiProfitRatio() {
		return minPosiProfitRatio;
	}

	public void setMinPosiProfitRatio(BigDecimal minPosiProfitRatio) {
		this.minPosiProfitRatio = minPosiProfitRatio;
	}

	public BigDecimal getFundNetValue() {
		return fundNetValue;
	}

	public void setFundNetValue(BigDecimal fundNetValue) {
		this.fundNetValue = fundNetValue;
	}

	public String getCurrDate() {
		return currDate;
	}

	public void setCurrDate(String currDate) {
		this.currDate = currDate;
	}

	public String getCurrTime() {
		return currTime;
	}

	public void setCurrTime(String currTime) {
		this.currTime = currTime;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}

	public String getFundProductName() {
		return fundProductName;
	}

	public void setFundProductName(String fundProductName) {
		this.fundProductName = fundProductName;
	}

	public String getBrokerFundAcc() {
		return brokerFundAcc;
	}

	public void setBrokerFundAcc(String brokerFundAcc) {
		this.brokerFundAcc = brokerFundAcc;
	}

	public BigDecimal getMaxAccPosiProfitRatio() {
		return maxAccPosiProfitRatio;
	}

	public void setMaxAccPosiProfitRatio(BigDecimal maxAccPosiProfitRatio) {
		this.maxAccPosiProfitRatio = maxAccPosiProfitRatio;
	}

	public BigDecimal getMinAccPosiProfitRatio() {
		return minAccPosiProfitRatio;
	}

	public void setMinAccPosiProfitRatio(BigDecimal minAccPosiProfitRatio) {
		this.minAccPosiProfitRatio = minAccPosiProfitRatio;
	}

	// JPA needs this no-argument constructor to instantiate loaded rows. Every reference field
	// starts null and position starts at 0.0.
	public RiskInvestorPositionPrft() {
		super();
	}

	// Fills every persisted column except id, which suits a new row whose id the database will
	// assign. The three transient display fields stay null.
	public RiskInvestorPositionPrft(String brokerID, String investorID, String accountID, String fundProductID,
			String exchangeID, String productID, String instrumentID, String direction, String hedgeFlag,
			double position, BigDecimal open_avgPrice, BigDecimal marketLastPrice, BigDecimal posiProfit,
			BigDecimal posiProfitRatio, BigDecimal maxPosiProfitRatio, BigDecimal minPosiProfitRatio,
			BigDecimal fundNetValue, String currDate, String currTime, BigDecimal maxAccPosiProfitRatio ,BigDecimal minAccPosiProfitRatio) {
		super();
		this.brokerID = brokerID;
		this.investorID = investorID;
		this.accountID = accountID;
		this.fundProductID = fundProductID;
		this.exchangeID = exchangeID;
		this.productID = productID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		this.position = position;
		this.open_avgPrice = open_avgPrice;
		this.marketLastPrice = marketLastPrice;
		this.posiProfit = posiProfit;
		this.posiProfitRatio = posiProfitRatio;
		this.maxPosiProfitRatio = maxPosiProfitRatio;
		this.minPosiProfitRatio = minPosiProfitRatio;
		this.fundNetValue = fundNetValue;
		this.currDate = currDate;
		this.currTime = currTime;
		this.maxAccPosiProfitRatio = maxAccPosiProfitRatio;
		this.minAccPosiProfitRatio = minAccPosiProfitRatio;
	}

	// Takes id plus the two display names, but leaves brokerFundAcc and both account-level ratios
	// null.
	public RiskInvestorPositionPrft(Long id, String brokerID, String investorID, String accountID, String fundProductID,
			String exchangeID, String productID, String instrumentID, String direction, String hedgeFlag,
			double position, BigDecimal open_avgPrice, BigDecimal marketLastPrice, BigDecimal posiProfit,
			BigDecimal posiProfitRatio, BigDecimal maxPosiProfitRatio, BigDecimal minPosiProfitRatio,
			BigDecimal fundNetValue, String currDate, String currTime, String brokerName, String fundProductName) {
		super();
		this.id = id;
		this.brokerID = brokerID;
		this.investorID = investorID;
		this.accountID = accountID;
		this.fundProductID = fundProductID;
		this.exchangeID = exchangeID;
		this.productID = productID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		this.position = position;
		this.open_avgPrice = open_avgPrice;
		this.marketLastPrice = marketLastPrice;
		this.posiProfit = posiProfit;
		this.posiProfitRatio = posiProfitRatio;
		this.maxPosiProfitRatio = maxPosiProfitRatio;
		this.minPosiProfitRatio = minPosiProfitRatio;
		this.fundNetValue = fundNetValue;
		this.currDate = currDate;
		this.currTime = currTime;
		this.brokerName = brokerName;
		this.fundProductName = fundProductName;
	}

	// Sets every field, persisted and transient, including id.
	public RiskInvestorPositionPrft(Long id, String brokerID, String investorID, String accountID, String fundProductID,
			String exchangeID, String productID, String instrumentID, String direction, String hedgeFlag,
			double position, BigDecimal open_avgPrice, BigDecimal marketLastPrice, BigDecimal posiProfit,
			BigDecimal posiProfitRatio, BigDecimal maxPosiProfitRatio, BigDecimal minPosiProfitRatio,
			BigDecimal fundNetValue, String currDate, String currTime, String brokerName, String fundProductName,
			String brokerFundAcc, BigDecimal maxAccPosiProfitRatio, BigDecimal minAccPosiProfitRatio) {
		super();
		this.id = id;
		this.brokerID = brokerID;
		this.investorID = investorID;
		this.accountID = accountID;
		this.fundProductID = fundProductID;
		this.exchangeID = exchangeID;
		this.productID = productID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		this.position = position;
		this.open_avgPrice = open_avgPrice;
		this.marketLastPrice = marketLastPrice;
		this.posiProfit = posiProfit;
		this.posiProfitRatio = posiProfitRatio;
		this.maxPosiProfitRatio = maxPosiProfitRatio;
		this.minPosiProfitRatio = minPosiProfitRatio;
		this.fundNetValue = fundNetValue;
		this.currDate = currDate;
		this.currTime = currTime;
		this.brokerName = brokerName;
		this.fundProductName = fundProductName;
		this.brokerFundAcc = brokerFundAcc;
		this.maxAccPosiProfitRatio = maxAccPosiProfitRatio;
		this.minAccPosiProfitRatio = minAccPosiProfitRatio;
	}

	// Sets only broker, investor, floating profit, net value and the two account-level ratios. All
	// other strings and ratios stay null and position is 0.0, so this object fails validation on
	// the required columns if it is persisted as it stands.
	public RiskInvestorPositionPrft(String brokerID, String investorID, BigDecimal posiProfit, BigDecimal fundNetValue,
			BigDecimal maxAccPosiProfitRatio, BigDecimal minAccPosiProfitRatio) {
		super();
		this.brokerID = brokerID;
		this.investorID = investorID;
		this.posiProfit = posiProfit;
		this.fundNetValue = fundNetValue;
		this.maxAccPosiProfitRatio = maxAccPosiProfitRatio;
		this.minAccPosiProfitRatio = minAccPosiProfitRatio;
	}

}
