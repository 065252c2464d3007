/*
 * Holds one instrument's quote in memory for pre-trade risk checks as a serializable bean with no
 * persistence mapping and no logic beyond plain field access. Every numeric field is a primitive,
 * so a field that was never set reads 0, 0.0 or false instead of null, and a reader cannot tell a
 * missing quote value from a real zero. Callers fill it field by field through the setters.
 * Nothing here derives one field from another or checks any value.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

/**
 * 内存行情（事前风控）：由行情快照按属性名复制（BigDecimal转double、Integer转int），并补充品种信息
 */
public class RealRiskMarketData implements Serializable {

	/**
	 * Kept at 1 so serialized instances stay readable across compatible field changes; changing it
	 * makes previously serialized copies fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String exchID; // 交易所代码

	private String productID; // 品种代码

	private String productClass; // 品种类型

	private String instrumentID; // 合约代码

	private String instrumentName; // 合约名称

	private String tradingDay; // 交易日

	private double preSettlementPrice; // 昨结算价

	private double preClosePrice; // 昨收盘价

	/**
	 * Open interest is a double while the volume fields below are int, so only the volume fields
	 * are bounded by the int range.
	 */
	private double preOpenInterest; // 昨持仓量

	private double openPrice; // 今开盘

	private double lastPrice; // 最新价

	private int volume; // 成交量

	private double turnover; // 成交金额

	private double openInterest; // 持仓量

	private double bidPrice1; // 申买价一

	private int bidVolume1; // 申买量一

	private double askPrice1; // 申卖价一

	private int askVolume1; // 申卖量一

	/**
	 * Defaults to false, so an instance whose setter was never called reads as not a future.
	 */
	private boolean isFustrus; // 是否期货

	/**
	 * Not built from exchID and productID here; it stays null unless a caller sets it, so grouping
	 * by it needs that set first.
	 */
	private String exchIdproduct; // 交易所#品种（分组键）

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getProductClass() {
		return productClass;
	}

	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getInstrumentName() {
		return instrumentName;
	}

	public void setInstrumentName(String instrumentName) {
		this.instrumentName = instrumentName;
	}

	public String getTradingDay() {
		return tradingDay;
	}

	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
	}

	public double getPreSettlementPrice() {
		return preSettlementPrice;
	}

	public void setPreSettlementPrice(double preSettlementPrice) {
		this.preSettlementPrice = preSettlementPrice;
	}

	public double getPreClosePrice() {
		return preClosePrice;
	}

	public void setPreClosePrice(double preClosePrice) {
		this.preClosePrice = preClosePrice;
	}

	public double getPreOpenInterest() {
		return preOpenInterest;
	}

	public void setPreOpenInterest(double preOpenInterest) {
		this.preOpenInterest = preOpenInterest;
	}

	public double getOpenPrice() {
		return openPrice;
	}

	public void setOpenPrice(double openPrice) {
		this.openPrice = openPrice;
	}

	public double getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(double lastPrice) {
		this.lastPrice = lastPrice;
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public double getTurnover() {
		return turnover;
	}

	public void setTurnover(double turnover) {
		this.turnover = turnover;
	}

	public double getOpenInterest() {
		return openInterest;
	}

	public void setOpenInterest(double openInterest) {
		this.openInterest = openInterest;
	}

	public double getBidPrice1() {
		return bidPrice1;
	}

	public void setBidPrice1(double bidPrice1) {
		this.bidPrice1 = bidPrice1;
	}

	public int getBidVolume1() {
		return bidVolume1;
	}

	public void setBidVolume1(int bidVolume1) {
		this.bidVolume1 = bidVolume1;
	}

	public double getAskPrice1() {
		return askPrice1;
	}

	public void setAskPrice1(double askPrice1) {
		this.askPrice1 = askPrice1;
	}

	public int getAskVolume1() {
		return askVolume1;
	}

	public void setAskVolume1(int askVolume1) {
		this.askVolume1 = askVolume1;
	}

	/**
	 * Because this boolean getter uses the is-prefix, bean introspection names the property
	 * fustrus, paired with setFustrus below.
	 */
	public boolean isFustrus() {
		return isFustrus;
	}

	public void setFustrus(boolean isFustrus) {
		this.isFustrus = isFustrus;
	}

	public String getExchIdproduct() {
		return exchIdproduct;
	}

	public void setExchIdproduct(String exchIdproduct) {
		this.exchIdproduct = exchIdproduct;
	}
}
