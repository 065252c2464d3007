/*
 * Maps each row of t_fof_risk_oper_investoraccount to a JPA entity whose getters and setters
 * Lombok generates at compile time, so every column is read and written through plain accessors
 * with no custom logic. All money columns are BigDecimal with scale 6, so amounts keep exact
 * decimal digits rather than binary approximations.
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

import lombok.Getter;
import lombok.Setter;

/**
 * FOF-风控投顾客户资金账户（子基金节点推送的实时资金）。归属字段同 FOFRiskOperClientPosition；
 * market 为市场分类（0 期货，其余为证券类）。
 */
@Entity
@Table(name = "t_fof_risk_oper_investoraccount")
@Getter
@Setter
public class FOFRiskOperInvestorAccount implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns the id from an identity column on insert, so it stays null on a new
	 * instance until the entity is persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "brokerid", length = 50)
	private String brokerID;
	@Column(name = "fof_inst_client_id", length = 50)
	private String fofInstClientID;
	@Column(name = "fof_fund_id", length = 100)
	private String fofFundID;
	@Column(name = "investorid", length = 50)
	private String investorID;
	@Column(name = "accountid", length = 50)
	private String accountID;
	@Column(name = "market", length = 1)
	private String market;
	@Column(name = "currency", length = 4)
	private String currency;
	/**
	 * Every amount column is declared with precision 22 and scale 6, leaving room for 16 integer
	 * digits; no validation annotation here checks that before writing.
	 */
	@Column(name = "pre_balance", precision = 22, scale = 6)
	private BigDecimal preBalance;
	@Column(name = "avail_money", precision = 22, scale = 6)
	private BigDecimal availMoney;
	@Column(name = "balance", precision = 22, scale = 6)
	private BigDecimal balance;
	@Column(name = "trade_margin", precision = 22, scale = 6)
	private BigDecimal tradeMargin;
	@Column(name = "position_value", precision = 22, scale = 6)
	private BigDecimal positionValue;
	@Column(name = "trade_fee", precision = 22, scale = 6)
	private BigDecimal tradeFee;
	@Column(name = "money_in", precision = 22, scale = 6)
	private BigDecimal moneyIn;
	@Column(name = "money_out", precision = 22, scale = 6)
	private BigDecimal moneyOut;
	@Column(name = "position_profitloss", precision = 22, scale = 6)
	private BigDecimal positionProfitloss;
	@Column(name = "offset_profitloss", precision = 22, scale = 6)
	private BigDecimal offsetProfitloss;
	/**
	 * Date and time are kept as text of at most 8 characters each rather than as date types, while
	 * timestamp and srcID are unbounded Long columns.
	 */
	@Column(name = "update_date", length = 8)
	private String updateDate;
	@Column(name = "update_time", length = 8)
	private String updateTime;
	@Column(name = "timestamp")
	private Long timestamp;
	@Column(name = "src_id")
	private Long srcID;
}
