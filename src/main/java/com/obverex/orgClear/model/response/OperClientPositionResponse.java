/*
 * Holds one client position row for an instrument on an exchange: identifying strings, today's and
 * the previous day's quantity and cost, margin and frozen amounts, and the last trade id. Every
 * value passes straight through its getter and setter. Nothing here derives one amount from
 * another, so changing position, for example, leaves positionCost and usedMargin as they were.
 * Implementing Serializable lets the row be sent or stored through standard Java serialization.
 */
package com.obverex.orgClear.model.response;

import java.io.Serializable;

public class OperClientPositionResponse implements Serializable{
	
	/**
	 * Fixed at 1L, so adding or removing a field keeps old serialized rows readable, with missing
	 * fields left at default values.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Long, unlike the amounts below: an unset id reads as null, while an unset double
	 * amount reads as 0.0 and cannot be told apart from a true zero.
	 */
	private Long id;
	
	private String brokerageFirmID;
	
	private String exchID;
	
	private String clientID;
	/**
	 * 合约代码
	 */
	private String instrumentID;
	/**
	 * 买卖方向
	 */
	private String direction;
	/**
	 * 投机套保标志
	 */
	private String hedgeFlag;
	/**
	 * 占用保证金
	 */
	private double usedMargin;
	/**
	 * 持仓数量
	 */
	private double position;
	/**
	 * 持仓成本
	 */
	private double positionCost;
	/**
	 * 上日持仓数量
	 */
	private double ydPosition;
	/**
	 * 上日持仓成本
	 */
	private double ydPositionCost;
	/**
	 * 冻结保证金
	 */
	private double frozenMargin;
	/**
	 * 冻结持仓数量
	 */
	private double frozenPosition;
	/**
	 * 冻结平仓数量
	 */
	private double frozenClosing;
	/**
	 * 冻结权利金
	 */
	private double frozenPremium;
	/**
	 * 上次成交编号
	 */
	private String lastTradeID;
	/**
	 * 币种代码
	 */
	private String currency;
	/**
	 * 交易类型
	 */
	private String tradeType;
	/**
	 * 资金账号
	 */
	private String accountid;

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

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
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

	public double getUsedMargin() {
		return usedMargin;
	}

	public void setUsedMargin(double usedMargin) {
		this.usedMargin = usedMargin;
	}

	/**
	 * Position and the previous-day ydPosition are stored separately as doubles. Nothing here sums
	 * them or keeps frozenPosition and frozenClosing within them, so any such relation rests on
	 * the code that fills the row.
	 */
	public double getPosition() {
		return position;
	}

	public void setPosition(double position) {
		this.position = position;
	}

	public double getPositionCost() {
		return positionCost;
	}

	public void setPositionCost(double positionCost) {
		this.positionCost = positionCost;
	}

	public double getYdPosition() {
		return ydPosition;
	}

	public void setYdPosition(double ydPosition) {
		this.ydPosition = ydPosition;
	}

	public double getYdPositionCost() {
		return ydPositionCost;
	}

	public void setYdPositionCost(double ydPositionCost) {
		this.ydPositionCost = ydPositionCost;
	}

	public double getFrozenMargin() {
		return frozenMargin;
	}

	public void setFrozenMargin(double frozenMargin) {
		this.frozenMargin = frozenMargin;
	}

	public double getFrozenPosition() {
		return frozenPosition;
	}

	public void setFrozenPosition(double frozenPosition) {
		this.frozenPosition = frozenPosition;
	}

	public double getFrozenClosing() {
		return frozenClosing;
	}

	public void setFrozenClosing(double frozenClosing) {
		this.frozenClosing = frozenClosing;
	}

	public double getFrozenPremium() {
		return frozenPremium;
	}

	public void setFrozenPremium(double frozenPremium) {
		this.frozenPremium = frozenPremium;
	}

	public String getLastTradeID() {
		return lastTradeID;
	}

	public void setLastTradeID(String lastTradeID) {
		this.lastTradeID = lastTradeID;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	/**
	 * Named accountid in lower case, unlike the ...ID fields above, so bean-property mappings see
	 * it as accountid; renaming it changes the getter and setter names that callers bind to.
	 */
	public String getAccountid() {
		return accountid;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

}
