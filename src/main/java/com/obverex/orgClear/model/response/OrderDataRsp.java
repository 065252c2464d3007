/*
 * Carries one order's state for an investor: the order's identifiers, side and flags, requested
 * volume and limit price, status, the traded, cancelled and remaining volumes, the trading day,
 * and an error id and message. It can be built empty and filled by setters, or built in one step
 * by either of two constructors, the longer of which also sets three local-reference fields.
 * Quantities and price are BigDecimal, so they keep exact decimal values but are null until set.
 * errorId is a primitive int that starts at 0.
 */
package com.obverex.orgClear.model.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderDataRsp implements Serializable{
	/**
	 * Fixed at 1L, so instances serialized before a field was added remain readable, with that
	 * field read back as null or 0.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Leaves every field null and errorId at 0, for filling through the setters.
	 */
	public OrderDataRsp() {
		
	}
	
	/**
	 * Sets every field except userOrderLocalId, userCustom and orderLocalID, which stay null. The
	 * parameters run in a different order from the field declarations (insertTime, orderStatus and
	 * orderSysId come before tradingDay here). Many adjacent parameters share a type, so a
	 * misordered call, such as swapping direction and offsetFlag, still compiles and stores values
	 * in the wrong fields.
	 */
	public OrderDataRsp(String investorId,String exchangeId,String instrumentId,String userId,String direction,String offsetFlag,String hedgeFlag
			,BigDecimal volume,BigDecimal limitPrice,String insertTime,String orderStatus,String orderSysId,
			BigDecimal volumeCancled,BigDecimal volumeTraded,BigDecimal volumeRemain,String tradingDay,
			int errorId,String errorMsg){
		this.investorId=investorId;
		this.exchangeId=exchangeId;
		this.instrumentId=instrumentId;
		this.userId=userId;
		this.direction=direction;
		this.offsetFlag=offsetFlag;
		this.hedgeFlag=hedgeFlag;
		this.volume=volume;
		this.limitPrice=limitPrice;
		this.insertTime=insertTime;
		this.orderStatus=orderStatus;
		this.orderSysId=orderSysId;
		this.volumeCancled=volumeCancled;
		this.volumeTraded=volumeTraded;
		this.volumeRemain=volumeRemain;
		this.tradingDay=tradingDay;
		this.errorId=errorId;
		this.errorMsg=errorMsg;
	}
	
	/**
	 * Takes the same first eighteen parameters in the same order as the shorter constructor, then
	 * userOrderLocalId, userCustom and orderLocalID. It repeats the assignments rather than
	 * delegating, so a new field must be added to both constructors to be set by each.
	 */
	public OrderDataRsp(String investorId,String exchangeId,String instrumentId,String userId,String direction,String offsetFlag,String hedgeFlag
			,BigDecimal volume,BigDecimal limitPrice,String insertTime,String orderStatus,String orderSysId,
			BigDecimal volumeCancled,BigDecimal volumeTraded,BigDecimal volumeRemain,String tradingDay,
			int errorId,String errorMsg,String userOrderLocalId,String userCustom,String orderLocalID){
		this.investorId=investorId;
		this.exchangeId=exchangeId;
		this.instrumentId=instrumentId;
		this.userId=userId;
		this.direction=direction;
		this.offsetFlag=offsetFlag;
		this.hedgeFlag=hedgeFlag;
		this.volume=volume;
		this.limitPrice=limitPrice;
		this.insertTime=insertTime;
		this.orderStatus=orderStatus;
		this.orderSysId=orderSysId;
		this.volumeCancled=volumeCancled;
		this.volumeTraded=volumeTraded;
		this.volumeRemain=volumeRemain;
		this.tradingDay=tradingDay;
		this.errorId=errorId;
		this.errorMsg=errorMsg;
		this.userOrderLocalId = userOrderLocalId;
		this.userCustom = userCustom;
		this.orderLocalID = orderLocalID;
	}
	private String investorId;
	private String exchangeId;
	private String instrumentId;
	private String userId;
	private String direction;
	private String offsetFlag;
	private String hedgeFlag;
	private BigDecimal volume;
	private BigDecimal limitPrice;
	private String tradingDay;
	private String insertTime;
	private String orderStatus;
	private String orderSysId;
	/**
	 * Traded, cancelled and remaining volumes are stored as given; nothing here checks that they
	 * sum to volume, so any such relation rests on whoever builds the object.
	 */
	private BigDecimal volumeCancled;
	private BigDecimal volumeTraded;
	private BigDecimal volumeRemain;
	private int errorId;
	private String errorMsg;
	private String userOrderLocalId;
	private String userCustom;
	private String orderLocalID;
	
	public String getDirection() {
		return direction;
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}
	public String getOffsetFlag() {
		return offsetFlag;
	}
	public void setOffsetFlag(String offsetFlag) {
		this.offsetFlag = offsetFlag;
	}
	public String getHedgeFlag() {
		return hedgeFlag;
	}
	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}
	public BigDecimal getVolume() {
		return volume;
	}
	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}
	public String getTradingDay() {
		return tradingDay;
	}
	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
	}
	public String getInsertTime() {
		return insertTime;
	}
	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getExchangeId() {
		return exchangeId;
	}
	public void setExchangeId(String exchangeId) {
		this.exchangeId = exchangeId;
	}
	public String getInstrumentId() {
		return instrumentId;
	}
	public void setInstrumentId(String instrumentId) {
		this.instrumentId = instrumentId;
	}
	public String getOrderSysId() {
		return orderSysId;
	}
	public void setOrderSysId(String orderSysId) {
		this.orderSysId = orderSysId;
	}
	public BigDecimal getVolumeCancled() {
		return volumeCancled;
	}
	public void setVolumeCancled(BigDecimal volumeCancled) {
		this.volumeCancled = volumeCancled;
	}
	public BigDecimal getVolumeTraded() {
		return volumeTraded;
	}
	public void setVolumeTraded(BigDecimal volumeTraded) {
		this.volumeTraded = volumeTraded;
	}
	public BigDecimal getVolumeRemain() {
		return volumeRemain;
	}
	public void setVolumeRemain(BigDecimal volumeRemain) {
		this.volumeRemain = volumeRemain;
	}
	public String getInvestorId() {
		return investorId;
	}
	public void setInvestorId(String investorId) {
		this.investorId = investorId;
	}
	public BigDecimal getLimitPrice() {
		return limitPrice;
	}
	public void setLimitPrice(BigDecimal limitPrice) {
		this.limitPrice = limitPrice;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public int getErrorId() {
		return errorId;
	}
	public void setErrorId(int errorId) {
		this.errorId = errorId;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public String getUserOrderLocalId() {
		return userOrderLocalId;
	}
	public void setUserOrderLocalId(String userOrderLocalId) {
		this.userOrderLocalId = userOrderLocalId;
	}
	public String getUserCustom() {
		return userCustom;
	}
	public void setUserCustom(String userCustom) {
		this.userCustom = userCustom;
	}
	public String getOrderLocalID() {
		return orderLocalID;
	}
	public void setOrderLocalID(String orderLocalID) {
		this.orderLocalID = orderLocalID;
	}
}
