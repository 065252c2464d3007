/*
 * Serializable row for an order query that keeps each numeric figure twice: as a number
 * (limitPrice, volume, volumeTraded, eachFee, eachMargin) and as preformatted text (the matching
 * *Str fields). The full constructor fills only the text forms plus the identifying and audit
 * strings. The numeric fields, brokerageFirmID, groupID, orderType, volumeRemain and priceTick
 * therefore stay null until their setters run. The two forms are never kept in step here: setting
 * volume leaves volumeStr untouched, and the reverse also holds.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 当日委托查询行
 */
public class TmpOperOrder implements Serializable {

	/**
	 * Changing this value breaks deserialization of instances written under the old one.
	 */
	private static final long serialVersionUID = 1L;

	private String orderSysID; // 报单编号

	private String subOrderSysID; // 子报单编号

	private String insertTime; // 委托时间

	private String brokerageFirmID; // 经纪公司

	private String instClientName; // 机构名称

	private String investorID; // 投资者

	private String accountName; // 账号名称

	private String groupID; // 账户组

	private String exchID; // 交易所

	private String instrumentID; // 合约

	private String direction; // 买卖方向

	private String offsetFlag; // 开平标志

	private String hedgeFlag; // 投保标志

	/**
	 * Null on objects built by the full constructor, which receives only limitPriceStr, so callers
	 * that read this getter must handle null.
	 */
	private Double limitPrice; // 价格

	private Double volume; // 数量

	private Double volumeTraded; // 成交数量

	/**
	 * It has no text counterpart and no constructor sets it. Nothing here computes volume minus
	 * volumeTraded, so for volume 10 with 3 traded the value stays null unless a caller sets 7
	 * itself.
	 */
	private Double volumeRemain; // 剩余数量

	private Double eachFee; // 手续费

	private Double eachMargin; // 保证金

	/**
	 * Held as BigDecimal while the other figures are Double, so comparisons or arithmetic between
	 * them need an explicit conversion.
	 */
	private BigDecimal priceTick; // 最小变动价位

	private String orderStatus; // 报单状态

	private String orderType; // 委托类型

	private String tradeUser; // 交易员

	private String investManager; // 投资经理

	private String userID; // 下单用户

	/**
	 * The constructor sets cancelUserID and cancelTime side by side, but nothing ties them
	 * together, so either may be null on its own.
	 */
	private String cancelUserID; // 撤单用户

	private String cancelTime; // 撤单时间

	private String seatID; // 席位

	/**
	 * ipAddress and macAddress are plain text and get no format check in this class.
	 */
	private String ipAddress;

	private String macAddress;

	/**
	 * Null unless it is supplied through the constructor's errorMsg argument or its setter.
	 */
	private String errorMsg; // 错误信息

	/**
	 * Text forms of limitPrice, volume, volumeTraded, eachFee and eachMargin. They are stored
	 * exactly as given, so their formatting is whatever the caller produced.
	 */
	private String limitPriceStr;

	private String volumeStr;

	private String volumeTradedStr;

	private String eachFeeStr;

	private String eachMarginStr;

	/**
	 * Leaves every field null, for callers that fill the row through setters.
	 */
	public TmpOperOrder() {
	}

	/**
	 * Takes 26 positional Strings in an order unlike the field order; for example, limitPriceStr
	 * comes eighth and exchID twelfth. Two swapped arguments still compile and silently land in
	 * the wrong fields.
	 */
	public TmpOperOrder(String orderSysID, String insertTime, String investorID, String accountName,
			String instrumentID, String direction, String offsetFlag, String limitPriceStr,
			String volumeStr, String volumeTradedStr, String orderStatus, String exchID,
			String hedgeFlag, String eachFeeStr, String eachMarginStr, String tradeUser,
			String investManager, String userID, String subOrderSysID, String cancelUserID,
			String cancelTime, String seatID, String ipAddress, String macAddress, String errorMsg,
			String instClientName) {
		this.orderSysID = orderSysID;
		this.insertTime = insertTime;
		this.investorID = investorID;
		this.accountName = accountName;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.offsetFlag = offsetFlag;
		this.limitPriceStr = limitPriceStr;
		this.volumeStr = volumeStr;
		this.volumeTradedStr = volumeTradedStr;
		this.orderStatus = orderStatus;
		this.exchID = exchID;
		this.hedgeFlag = hedgeFlag;
		this.eachFeeStr = eachFeeStr;
		this.eachMarginStr = eachMarginStr;
		this.tradeUser = tradeUser;
		this.investManager = investManager;
		this.userID = userID;
		this.subOrderSysID = subOrderSysID;
		this.cancelUserID = cancelUserID;
		this.cancelTime = cancelTime;
		this.seatID = seatID;
		this.ipAddress = ipAddress;
		this.macAddress = macAddress;
		this.errorMsg = errorMsg;
		// instClientName is the last argument and is assigned like the rest. brokerageFirmID, the
		// field declared beside it, is not among the arguments.
		this.instClientName = instClientName;
	}

	public String getOrderSysID() {
		return orderSysID;
	}

	public void setOrderSysID(String orderSysID) {
		this.orderSysID = orderSysID;
	}

	public String getSubOrderSysID() {
		return subOrderSysID;
	}

	public void setSubOrderSysID(String subOrderSysID) {
		this.subOrderSysID = subOrderSysID;
	}

	public String getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}

	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}

	public String getInstClientName() {
		return instClientName;
	}

	public void setInstClientName(String instClientName) {
		this.instClientName = instClientName;
	}

	public String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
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

	public Double getLimitPrice() {
		return limitPrice;
	}

	public void setLimitPrice(Double limitPrice) {
		this.limitPrice = limitPrice;
	}

	public Double getVolume() {
		return volume;
	}

	public void setVolume(Double volume) {
		this.volume = volume;
	}

	public Double getVolumeTraded() {
		return volumeTraded;
	}

	public void setVolumeTraded(Double volumeTraded) {
		this.volumeTraded = volumeTraded;
	}

	public Double getVolumeRemain() {
		return volumeRemain;
	}

	public void setVolumeRemain(Double volumeRemain) {
		this.volumeRemain = volumeRemain;
	}

	public Double getEachFee() {
		return eachFee;
	}

	public void setEachFee(Double eachFee) {
		this.eachFee = eachFee;
	}

	public Double getEachMargin() {
		return eachMargin;
	}

	public void setEachMargin(Double eachMargin) {
		this.eachMargin = eachMargin;
	}

	public BigDecimal getPriceTick() {
		return priceTick;
	}

	/**
	 * Stores the reference as given, with no scale or rounding applied.
	 */
	public void setPriceTick(BigDecimal priceTick) {
		this.priceTick = priceTick;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getTradeUser() {
		return tradeUser;
	}

	public void setTradeUser(String tradeUser) {
		this.tradeUser = tradeUser;
	}

	public String getInvestManager() {
		return investManager;
	}

	public void setInvestManager(String investManager) {
		this.investManager = investManager;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getCancelUserID() {
		return cancelUserID;
	}

	public void setCancelUserID(String cancelUserID) {
		this.cancelUserID = cancelUserID;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public String getSeatID() {
		return seatID;
	}

	public void setSeatID(String seatID) {
		this.seatID = seatID;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getLimitPriceStr() {
		return limitPriceStr;
	}

	public void setLimitPriceStr(String limitPriceStr) {
		this.limitPriceStr = limitPriceStr;
	}

	public String getVolumeStr() {
		return volumeStr;
	}

	public void setVolumeStr(String volumeStr) {
		this.volumeStr = volumeStr;
	}

	public String getVolumeTradedStr() {
		return volumeTradedStr;
	}

	public void setVolumeTradedStr(String volumeTradedStr) {
		this.volumeTradedStr = volumeTradedStr;
	}

	public String getEachFeeStr() {
		return eachFeeStr;
	}

	public void setEachFeeStr(String eachFeeStr) {
		this.eachFeeStr = eachFeeStr;
	}

	public String getEachMarginStr() {
		return eachMarginStr;
	}

	public void setEachMarginStr(String eachMarginStr) {
		this.eachMarginStr = eachMarginStr;
	}
}
