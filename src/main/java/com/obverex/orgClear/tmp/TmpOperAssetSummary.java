/*
 * Carries one account's fund summary for an instrument and direction: position, balance, last
 * settlement and latest prices, floating and closing profit, margin and dynamic rights. It is
 * Serializable and has a no-argument constructor and a full one, so it can be filled either in one
 * call or field by field through setters. Prices are BigDecimal while the money and quantity
 * figures are double. Nothing here computes one figure from another.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 
 * @desc 账户资金汇总
 *
 */
public class TmpOperAssetSummary implements Serializable {
	
	/**
	 * Fixed version number for Java serialization; stored or transmitted copies stay readable only
	 * while this value and compatible fields are kept.
	 */
	private static final long serialVersionUID = 1L;
	
	private String subAccountID;  //资金账号
	private String instClientID;  //客户号
	private String subAccountName;//资金账号名称
	private String instrumentID;  //合约
	private String direction;     //方向
	/**
	 * Position is a double, so fractional quantities can be held, and it defaults to 0.0 after the
	 * no-argument constructor.
	 */
	private double  position;     //总持仓
	private double preBalance;    //静态权益
	/**
	 * Prices are BigDecimal while balances, margin and profit figures are double, so combining
	 * them needs an explicit conversion by the caller.
	 */
	private BigDecimal preSettlementPrice; //上次结算价
	private BigDecimal lastPrice;          //最新价
	private double positionProfit;  //浮动盈亏
	private double usedMargin;      //保证金
	private double dynamicRights;   //动态权益
	private double closeProfit;     //平仓盈亏
	/**
	 * Kept apart from positionProfit; this class never derives one from the other, so callers set
	 * both.
	 */
	private double sumPositionProfit;//浮动盈亏(新汇总)
	
	
	public TmpOperAssetSummary(){}
	
	/**
	 * instClientID comes last here although it is declared second; the no-argument constructor
	 * instead leaves every double at 0.0 and every reference null.
	 */
	public TmpOperAssetSummary(String subAccountID, String subAccountName,
			String instrumentID, String direction,double position,
			double preBalance, BigDecimal preSettlementPrice, BigDecimal lastPrice, 
			double positionProfit,  double usedMargin, 
			double dynamicRights, double closeProfit,double sumPositionProfit, String instClientID){
		this.subAccountID = subAccountID;
		this.subAccountName = subAccountName;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.position = position;
		this.preBalance = preBalance;
		this.preSettlementPrice = preSettlementPrice;
		this.lastPrice = lastPrice;
		this.positionProfit = positionProfit;
		this.usedMargin = usedMargin;
		this.dynamicRights = dynamicRights;
		this.closeProfit = closeProfit;
		this.sumPositionProfit = sumPositionProfit;
		this.instClientID = instClientID;
	}
	
	
	public String getSubAccountID() {
		return subAccountID;
	}
	
	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}
	
	public String getSubAccountName() {
		return subAccountName;
	}
	
	public void setSubAccountName(String subAccountName) {
		this.subAccountName = subAccountName;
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
	
	public double getPosition() {
		return position;
	}
	
	public void setPosition(double position) {
		this.position = position;
	}
	
	public double getPreBalance() {
		return preBalance;
	}
	
	public void setPreBalance(double preBalance) {
		this.preBalance = preBalance;
	}
	
	public BigDecimal getPreSettlementPrice() {
		return preSettlementPrice;
	}
	
	public void setPreSettlementPrice(BigDecimal preSettlementPrice) {
		this.preSettlementPrice = preSettlementPrice;
	}
	
	public BigDecimal getLastPrice() {
		return lastPrice;
	}
	
	public void setLastPrice(BigDecimal lastPrice) {
		this.lastPrice = lastPrice;
	}
	
	public double getPositionProfit() {
		return positionProfit;
	}
	
	public void setPositionProfit(double positionProfit) {
		this.positionProfit = positionProfit;
	}
	
	public double getUsedMargin() {
		return usedMargin;
	}
	
	public void setUsedMargin(double usedMargin) {
		this.usedMargin = usedMargin;
	}
	
	public double getDynamicRights() {
		return dynamicRights;
	}
	
	public void setDynamicRights(double dynamicRights) {
		this.dynamicRights = dynamicRights;
	}
	
	public double getCloseProfit() {
		return closeProfit;
	}
	
	public void setCloseProfit(double closeProfit) {
		this.closeProfit = closeProfit;
	}
	
	public double getSumPositionProfit() {
		return sumPositionProfit;
	}
	
	public void setSumPositionProfit(double sumPositionProfit) {
		this.sumPositionProfit = sumPositionProfit;
	}


	public String getInstClientID() {
		return instClientID;
	}


	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}	
}
