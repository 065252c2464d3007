/*
 * Holds an orderKey string together with int counts (volume, position, closeyd) and double amounts
 * (price, positionCost, fee, positionProfit, clostprofit) as a plain mutable record. It does no
 * arithmetic and checks nothing. Callers either set each value through its setter or set all nine
 * at once through the full constructor, and the getters return them unchanged.
 */
package com.obverex.orgClear.entity.riskstorm.real;

public class TmpPreRiskTrade {
	private String orderKey;
	private int volume;
	private double price;
	private double positionCost;
	private int position;
	private int closeyd;
	private double fee;
	private double positionProfit;
	private double clostprofit;
	public String getOrderKey() {
		return orderKey;
	}
	public void setOrderKey(String orderKey) {
		this.orderKey = orderKey;
	}
	public int getVolume() {
		return volume;
	}
	public void setVolume(int volume) {
		this.volume = volume;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public double getPositionCost() {
		return positionCost;
	}
	public void setPositionCost(double positionCost) {
		this.positionCost = positionCost;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public int getCloseyd() {
		return closeyd;
	}
	public void setCloseyd(int closeyd) {
		this.closeyd = closeyd;
	}
	public double getFee() {
		return fee;
	}
	public void setFee(double fee) {
		this.fee = fee;
	}
	public double getPositionProfit() {
		return positionProfit;
	}
	public void setPositionProfit(double positionProfit) {
		this.positionProfit = positionProfit;
	}
	public double getClostprofit() {
		return clostprofit;
	}
	public void setClostprofit(double clostprofit) {
		this.clostprofit = clostprofit;
	}
	/**
	 * Leaves orderKey null and every numeric field at zero until the setters are called.
	 */
	public TmpPreRiskTrade() {
		super();
	}
	/**
	 * Takes the nine values in field declaration order; volume, position and closeyd are all int,
	 * so passing them in the wrong order still compiles.
	 */
	public TmpPreRiskTrade(String orderKey, int volume, double price, double positionCost, int position, int closeyd,
			double fee, double positionProfit, double clostprofit) {
		super();
		this.orderKey = orderKey;
		this.volume = volume;
		this.price = price;
		this.positionCost = positionCost;
		this.position = position;
		this.closeyd = closeyd;
		this.fee = fee;
		this.positionProfit = positionProfit;
		this.clostprofit = clostprofit;
	}
	
	
}
