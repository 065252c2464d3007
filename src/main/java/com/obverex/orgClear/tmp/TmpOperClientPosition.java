/*
 * Carries one client position row: account, broker, exchange, instrument, direction and hedge
 * flag, with quantity, cost, margin, price and profit figures. The numbers exist twice, once as
 * doubles and once as String twins, and the last price also as a BigDecimal. Which of these are
 * filled depends on the constructor chosen, since every constructor sets a different subset and
 * leaves the rest at 0.0 or null. Fields such as brokerName, searchType and productType are
 * reachable only through setters. No no-argument constructor is declared.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

public class TmpOperClientPosition implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String accountID;
	private String brokerid;
	/**
	 * Set by no constructor; it stays null unless setBrokerName is called.
	 */
	private String brokerName;
	private String exchID;
	private String instrumentID;
	private String direction;
	private String hedgeFlag;
	private double position;
	private double positionCost;
	/**
	 * Not computed from positionCost and position anywhere in this class; each numeric constructor
	 * takes it as given.
	 */
	private double positionAvg; //持仓均价(冗余)
	/**
	 * Filled only by the numeric constructor that also takes accountName, or by setFloatProfit;
	 * every other constructor leaves 0.0.
	 */
	private double floatProfit; //浮动盈亏(冗余)
	private double usedMargin;
	/**
	 * The double is set by the twelve- and fourteen-argument numeric constructors, while
	 * bdlastPrice is set only by the eleven-argument one, so which price is meaningful depends on
	 * how the object was built.
	 */
	private double lastPrice;
	private BigDecimal bdlastPrice; 
	private double positionProfit;
	/**
	 * The yd pair is set only by the constructor ending in ydposition and ydpositionCost, or by
	 * its setters; elsewhere both stay 0.0.
	 */
	private double ydposition;
	private double ydpositionCost;
	private String accountName;
	/**
	 * searchType and productType are set by no constructor and stay null unless their setters are
	 * called.
	 */
	private String searchType;
	private String productType;
	/**
	 * String twins of the numeric fields, filled by the all-String constructor or by setters;
	 * nothing converts between a number and its twin in either direction.
	 */
	private String positionStr;
	private String positionCostStr;
	private String positionAvgStr;
	private String usedMarginStr;
	private String lastPriceStr;
	private String positionProfitStr;
	private String floatProfitStr;
	
	/**
	 * Minimal numeric form: lastPrice, positionProfit, floatProfit and the yd pair stay 0.0, and
	 * brokerid, accountName and bdlastPrice stay null.
	 */
	public TmpOperClientPosition(String accountID, String exchID,
			String instrumentID, String direction, String hedgeFlag,
			double position, double positionCost, double positionAvg,
			double usedMargin){
		this.accountID = accountID;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		this.position = position;
		this.positionCost = positionCost;
		this.positionAvg = positionAvg;
		this.usedMargin = usedMargin;
	}
	
	/**
	 * Adds lastPrice, positionProfit and brokerid to the minimal form; bdlastPrice and accountName
	 * stay null.
	 */
	public TmpOperClientPosition(String accountID, String exchID,
			String instrumentID, String direction, String hedgeFlag,
			double position, double positionCost, double positionAvg,
			double usedMargin,  double lastPrice, double positionProfit, String brokerid){
		this.accountID = accountID;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		this.position = position;
		this.positionCost = positionCost;
		this.positionAvg = positionAvg;
		this.usedMargin = usedMargin;
		this.lastPrice = lastPrice;
		this.positionProfit = positionProfit;
		this.brokerid=brokerid;
	}
	/**
	 * Same as the twelve-argument form plus the yd pair in its last two places; floatProfit stays
	 * 0.0.
	 */
	public TmpOperClientPosition(String accountID, String exchID,
			String instrumentID, String direction, String hedgeFlag,
			double position, double positionCost, double positionAvg,
			double usedMargin,  double lastPrice, double positionProfit, String brokerid,
			double ydposition,double ydpositionCost){
		this.accountID = accountID;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		this.position = position;
		this.positionCost = positionCost;
		this.positionAvg = positionAvg;
		this.usedMargin = usedMargin;
		this.lastPrice = lastPrice;
		this.positionProfit = positionProfit;
		this.brokerid=brokerid;
		this.ydposition = ydposition;
		this.ydpositionCost =ydpositionCost;
	}
	
	
	/**
	 * Puts the price into bdlastPrice and leaves the double lastPrice at 0.0 and brokerid null;
	 * Java picks this overload by its eleven arguments with a BigDecimal tenth, the slot where the
	 * other forms take a double.
	 */
	public TmpOperClientPosition(String accountID, String exchID,
			String instrumentID, String direction, String hedgeFlag,
			double position, double positionCost, double positionAvg,
			double usedMargin,  BigDecimal bdlastPrice, double positionProfit){
		this.accountID = accountID;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		this.position = position;
		this.positionCost = positionCost;
		this.positionAvg = positionAvg;
		this.usedMargin = usedMargin;
		this.bdlastPrice = bdlastPrice;
		this.positionProfit = positionProfit;
	}
	
	
	public double getLastPrice() {
		return lastPrice;
	}
	public void setLastPrice(double lastPrice) {
		this.lastPrice = lastPrice;
	}
	public double getPositionProfit() {
		return positionProfit;
	}
	public void setPositionProfit(double positionProfit) {
		this.positionProfit = positionProfit;
	}
	public String getAccountID() {
		return accountID;
	}
	public void setAccountID(String accountID) {
		this.accountID= accountID;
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
	public String getBrokerName() {
		return brokerName;
	}
	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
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
	public double getPosition() {
		return position;
	}
	public void setPosition(double position) {
		this.position = position;
	}
	public double getPositionAvg() {
		return positionAvg;
	}
	public void setPositionAvg(double positionAvg) {
		this.positionAvg = positionAvg;
	}
	public double getUsedMargin() {
		return usedMargin;
	}
	public void setUsedMargin(double usedMargin) {
		this.usedMargin = usedMargin;
	}
	public double getPositionCost() {
		return positionCost;
	}
	public void setPositionCost(double positionCost) {
		this.positionCost = positionCost;
	}
	public BigDecimal getBdlastPrice() {
		return bdlastPrice;
	}
	public void setBdlastPrice(BigDecimal bdlastPrice) {
		this.bdlastPrice = bdlastPrice;
	}
	public String getBrokerid() {
		return brokerid;
	}
	public void setBrokerid(String brokerid) {
		this.brokerid = brokerid;
	}
	public double getYdposition() {
		return ydposition;
	}
	public void setYdposition(double ydposition) {
		this.ydposition = ydposition;
	}
	public double getYdpositionCost() {
		return ydpositionCost;
	}
	public void setYdpositionCost(double ydpositionCost) {
		this.ydpositionCost = ydpositionCost;
	}	
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}	
	public String getSearchType() {
		return searchType;
	}
	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}
	public String getPositionStr() {
		return positionStr;
	}
	public void setPositionStr(String positionStr) {
		this.positionStr = positionStr;
	}
	
	public String getPositionCostStr() {
		return positionCostStr;
	}
	
	public String getFloatProfitStr() {
		return floatProfitStr;
	}
	public void setFloatProfitStr(String floatProfitStr) {
		this.floatProfitStr = floatProfitStr;
	}
	
	public void setPositionCostStr(String positionCostStr) {
		this.positionCostStr = positionCostStr;
	}
	public String getPositionAvgStr() {
		return positionAvgStr;
	}
	public void setPositionAvgStr(String positionAvgStr) {
		this.positionAvgStr = positionAvgStr;
	}
	public String getUsedMarginStr() {
		return usedMarginStr;
	}
	public void setUsedMarginStr(String usedMarginStr) {
		this.usedMarginStr = usedMarginStr;
	}
	
	public String getLastPriceStr() {
		return lastPriceStr;
	}
	public void setLastPriceStr(String lastPriceStr) {
		this.lastPriceStr = lastPriceStr;
	}
	
	public String getPositionProfitStr() {
		return positionProfitStr;
	}
	public void setPositionProfitStr(String positionProfitStr) {
		this.positionProfitStr = positionProfitStr;
	}
	public double getFloatProfit() {
		return floatProfit;
	}
	public void setFloatProfit(double floatProfit) {
		this.floatProfit = floatProfit;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	/**
	 * Same arity as the yd constructor and the all-String one; Java tells them apart because the
	 * sixth argument is a String here but a double in the yd form, and the seventh a double here
	 * but a String in the all-String form.
	 */
	public TmpOperClientPosition(String accountID, String accountName, String exchID,
			String instrumentID, String direction, String hedgeFlag,
			double position, double positionCost, double positionAvg,
			double usedMargin,  double lastPrice, double positionProfit, 
			String brokerid,double floatProfit){
		this.accountID = accountID;
		this.accountName = accountName;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		this.position = position;
		this.positionCost = positionCost;
		this.positionAvg = positionAvg;
		this.usedMargin = usedMargin;
		this.lastPrice = lastPrice;
		this.positionProfit = positionProfit;
		this.brokerid=brokerid;
		this.floatProfit =floatProfit;
	}
	
	/**
	 * Each numeric value goes only into its Str field, so the double fields stay 0.0; e.g. passing
	 * "5" as position gives getPositionStr() "5" but getPosition() 0.0.
	 */
	public TmpOperClientPosition(String accountID, String accountName, String exchID,
			String instrumentID, String direction, String hedgeFlag,
			String position, String positionCost, String positionAvg,
			String usedMargin,  String lastPrice, String positionProfit, 
			String brokerid, String floatProfit){
		this.accountID = accountID;
		this.accountName = accountName;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		this.positionStr = position;
		this.positionCostStr = positionCost;
		this.positionAvgStr = positionAvg;
		this.usedMarginStr = usedMargin;
		this.lastPriceStr = lastPrice;
		this.positionProfitStr = positionProfit;
		this.brokerid=brokerid;
		this.floatProfitStr =floatProfit;
	}
}
