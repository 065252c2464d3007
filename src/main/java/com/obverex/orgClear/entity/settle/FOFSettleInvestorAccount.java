/*
 * Maps one row of t_fof_settle_investor_account: an account record for a settle date, with client,
 * fund and unit codes and its money figures. Those figures are available funds, margin, fees,
 * balance, prior balance, and floating and closing profit. JPA persists the annotated fields
 * through field access. Three transient double fields exist only in memory and are never written
 * to or read from the table. The no-argument constructor serves JPA, and the four-argument one
 * builds a partial record holding only a date, client, fund and balance.
 */
package com.obverex.orgClear.entity.settle;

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

import org.hibernate.validator.constraints.Length;

@Entity
@Table(name="t_fof_settle_investor_account")
public class FOFSettleInvestorAccount implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Assigned by the database on insert, so it stays null on objects built with either
	 * constructor until they are saved.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="id")
	private Long id;									//主键id
	
	@Column(name="settle_date" , length=8)
	@Length(min=0 , max=8)
	private String settleDate;							//结算日期

	/**
	 * The client, fund and unit codes are only length-checked. Nothing here requires them to be
	 * present or links them to other rows.
	 */
	@Column(name="inst_client_id" , length=50)
	@Length(min=0 , max=50)
	private String instClientID;						//机构客户代码
	
	@Column(name="fund_id" , length=50)
	@Length(min=0 , max=50)
	private String fundID;								//基金代码
	
	@Column(name="investorid",length=20)
	@Length(min=0 , max=20)
	private String investorID;							//单元代码

	@Column(name="account_name" , length=100)
	@Length(min=0 , max=100)
	private String accountName;							//账户名称

	@Column(name="market" , length=1)
	@Length(min=0 , max=1)
	private String market;								//市场分类

	@Column(name = "avail_money",precision=22, scale = 6) 
	@Digits(integer=16, fraction=6)
	private BigDecimal availMoney;						//可用资金
	
	@Column(name = "trade_margin",precision=22, scale = 6) 
	@Digits(integer=16, fraction=6)
	private BigDecimal tradeMargin;						//交易保证金
	
	@Column(name = "trade_fee",precision=22, scale = 6) 
	@Digits(integer=16, fraction=6)
	private BigDecimal tradeFee;						//交易手续费
	
	@Column(name = "balance",precision=22, scale = 6) 
	@Digits(integer=16, fraction=6)
	private BigDecimal balance;							//权益
	
	@Column(name = "pre_balance",precision=22, scale = 6) 
	@Digits(integer=16, fraction=6)
	private BigDecimal preBalance;						//昨日权益
	
	@Column(name = "position_profitloss", precision=24, scale=8) 
	@Digits(integer=16, fraction=8)
	private BigDecimal positionProfitloss;				//浮动盈亏
	
	@Column(name = "offset_profitloss",precision=24, scale = 8) 
	@Digits(integer=16, fraction=8)
	private BigDecimal offsetProfitloss;				//平仓盈亏
	
	@Column(name = "update_date",length=8)
	@Length(min=0 , max=8)
	private String updateDate;							//更新日期
	
	@Column(name = "update_time",length=8)
	@Length(min=0 , max=8)
	private String updateTime;							//更新时间
	
	/**
	 * These three transient fields are not mapped to columns. After a load they hold 0.0, and
	 * anything set on them is lost once the entity is saved and reloaded.
	 */
	@Transient
	private double tradeFeeRate;						//费率
	
	@Transient
	private double risk;								//风险率
	
	@Transient
	private double fundRate;							//分账比

	/**
	 * Accessors store and return the given references unchanged, with no null checks or rounding
	 * to the column scale.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	public BigDecimal getAvailMoney() {
		return availMoney;
	}

	public void setAvailMoney(BigDecimal availMoney) {
		this.availMoney = availMoney;
	}

	public BigDecimal getTradeMargin() {
		return tradeMargin;
	}

	public void setTradeMargin(BigDecimal tradeMargin) {
		this.tradeMargin = tradeMargin;
	}

	public BigDecimal getTradeFee() {
		return tradeFee;
	}

	public void setTradeFee(BigDecimal tradeFee) {
		this.tradeFee = tradeFee;
	}

	public BigDecimal getPositionProfitloss() {
		return positionProfitloss;
	}

	public void setPositionProfitloss(BigDecimal positionProfitloss) {
		this.positionProfitloss = positionProfitloss;
	}

	public BigDecimal getOffsetProfitloss() {
		return offsetProfitloss;
	}

	public void setOffsetProfitloss(BigDecimal offsetProfitloss) {
		this.offsetProfitloss = offsetProfitloss;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public BigDecimal getPreBalance() {
		return preBalance;
	}

	public void setPreBalance(BigDecimal preBalance) {
		this.preBalance = preBalance;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getFundID() {
		return fundID;
	}

	public void setFundID(String fundID) {
		this.fundID = fundID;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public double getTradeFeeRate() {
		return tradeFeeRate;
	}

	public void setTradeFeeRate(double tradeFeeRate) {
		this.tradeFeeRate = tradeFeeRate;
	}

	public double getRisk() {
		return risk;
	}

	public void setRisk(double risk) {
		this.risk = risk;
	}

	public double getFundRate() {
		return fundRate;
	}

	public void setFundRate(double fundRate) {
		this.fundRate = fundRate;
	}

	/**
	 * JPA needs a no-argument constructor to create the entity reflectively before it fills the
	 * fields.
	 */
	public FOFSettleInvestorAccount() {
		super();
	}

	/**
	 * Sets only these four fields. Every other object field stays null and the transient doubles
	 * stay 0.0, so, for example, getAvailMoney() on the result returns null.
	 */
	public FOFSettleInvestorAccount(String settleDate, String instClientID, String fundID, BigDecimal balance) {
		super();
		this.settleDate = settleDate;
		this.instClientID = instClientID;
		this.fundID = fundID;
		this.balance = balance;
	}
	
}
