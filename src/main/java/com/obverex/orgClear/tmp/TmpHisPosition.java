/*
 * Serves as both the conditions of a historical-position query (search type, settlement date
 * range, product type) and its result rows. Results come in two shapes: the first full constructor
 * stores position, margin, profit and prices as doubles, and the second stores them as
 * preformatted strings. Each constructor leaves the other shape's fields at their defaults. The
 * four condition fields are set only through setters.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 历史持仓查询（条件与结果行）
 */
public class TmpHisPosition implements Serializable {

	private static final long serialVersionUID = 1L;

	private String settleDate; // 清算日期

	private String accountID; // 账号

	private String accountName; // 账号名称

	private String brokerid; // 经纪公司

	private String exchID; // 交易所

	private String instrumentID; // 合约

	/**
	 * Direction and hedge flag are kept as raw strings; this class maps neither to a label.
	 */
	private String direction; // 买卖方向

	private String hedgeFlag; // 投保标志

	/**
	 * Doubles default to 0.0, so a row built by the String constructor reads 0.0 here, and a real
	 * zero cannot be told apart from an unset value.
	 */
	private double position; // 持仓量

	private double usedMargin; // 占用保证金

	private double positionProfit; // 持仓盈亏

	private double lastPrice; // 最新价

	private double positionAvg; // 持仓均价

	private String instClientName; // 机构名称

	/**
	 * The five Str fields are filled only by the String constructor or their setters; a row built
	 * by the double constructor leaves all of them null.
	 */
	private String positionStr;

	private String positionAvgStr;

	private String usedMarginStr;

	private String positionProfitStr;

	private String lastPriceStr;

	private String searchType; // 查询类型 1:资金账号 其他:子账号

	private String settleStartDate; // 开始日期

	private String settleEndDate; // 结束日期

	private String productType; // 产品类型

	/**
	 * Creates an empty instance, for example a condition object that is then filled through
	 * setters.
	 */
	public TmpHisPosition() {
	}

	/**
	 * Stores fourteen values; the five Str fields and searchType, settleStartDate, settleEndDate
	 * and productType stay null. The numeric order is position, usedMargin, positionProfit,
	 * lastPrice, positionAvg.
	 */
	public TmpHisPosition(String settleDate, String accountID, String accountName, String brokerid, String exchID,
			String instrumentID, String direction, String hedgeFlag, double position,
			double usedMargin, double positionProfit, double lastPrice, double positionAvg,
			String instClientName) {
		this.settleDate = settleDate;
		this.accountID = accountID;
		this.accountName = accountName;
		this.brokerid = brokerid;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		this.position = position;
		this.usedMargin = usedMargin;
		this.positionProfit = positionProfit;
		this.lastPrice = lastPrice;
		this.positionAvg = positionAvg;
		this.instClientName = instClientName;
	}

	/**
	 * Chosen over the double constructor when arguments nine to thirteen are strings, and their
	 * order differs: positionStr, positionAvgStr, usedMarginStr, positionProfitStr, lastPriceStr.
	 * The average is second here but last there; for example, passing "10", "3500.5", "7000",
	 * "-120", "3490" sets positionAvgStr to "3500.5" and usedMarginStr to "7000". All five doubles
	 * stay 0.0.
	 */
	public TmpHisPosition(String settleDate, String accountID, String accountName, String brokerid, String exchID,
			String instrumentID, String direction, String hedgeFlag, String positionStr,
			String positionAvgStr, String usedMarginStr, String positionProfitStr,
			String lastPriceStr, String instClientName) {
		this.settleDate = settleDate;
		this.accountID = accountID;
		this.accountName = accountName;
		this.brokerid = brokerid;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		this.positionStr = positionStr;
		this.positionAvgStr = positionAvgStr;
		this.usedMarginStr = usedMarginStr;
		this.positionProfitStr = positionProfitStr;
		this.lastPriceStr = lastPriceStr;
		this.instClientName = instClientName;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getBrokerid() {
		return brokerid;
	}

	public void setBrokerid(String brokerid) {
		this.brokerid = brokerid;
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

	public String getHedgeFlag() {
		return hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}

	/**
	 * A primitive, so this never returns null, but 0.0 may mean the value was never set.
	 */
	public double getPosition() {
		return position;
	}

	public void setPosition(double position) {
		this.position = position;
	}

	public double getUsedMargin() {
		return usedMargin;
	}

	public void setUsedMargin(double usedMargin) {
		this.usedMargin = usedMargin;
	}

	public double getPositionProfit() {
		return positionProfit;
	}

	public void setPositionProfit(double positionProfit) {
		this.positionProfit = positionProfit;
	}

	public double getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(double lastPrice) {
		this.lastPrice = lastPrice;
	}

	public double getPositionAvg() {
		return positionAvg;
	}

	public void setPositionAvg(double positionAvg) {
		this.positionAvg = positionAvg;
	}

	public String getInstClientName() {
		return instClientName;
	}

	public void setInstClientName(String instClientName) {
		this.instClientName = instClientName;
	}

	/**
	 * Null unless the String constructor or the setter supplied it.
	 */
	public String getPositionStr() {
		return positionStr;
	}

	public void setPositionStr(String positionStr) {
		this.positionStr = positionStr;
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

	public String getPositionProfitStr() {
		return positionProfitStr;
	}

	public void setPositionProfitStr(String positionProfitStr) {
		this.positionProfitStr = positionProfitStr;
	}

	public String getLastPriceStr() {
		return lastPriceStr;
	}

	public void setLastPriceStr(String lastPriceStr) {
		this.lastPriceStr = lastPriceStr;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	/**
	 * Date bounds are strings stored as given; neither order nor format is checked.
	 */
	public String getSettleStartDate() {
		return settleStartDate;
	}

	public void setSettleStartDate(String settleStartDate) {
		this.settleStartDate = settleStartDate;
	}

	public String getSettleEndDate() {
		return settleEndDate;
	}

	public void setSettleEndDate(String settleEndDate) {
		this.settleEndDate = settleEndDate;
	}

	/**
	 * productType is only a condition; neither constructor sets it.
	 */
	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}
}
