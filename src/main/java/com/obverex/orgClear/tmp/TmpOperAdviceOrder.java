/*
 * Holds one order record as plain strings: contract, fund product, investor, workflow, user and
 * instrument identifiers, plus direction, offset flag, limit price, four volume figures, status,
 * business type and the client's network details. Every field is a String, including price and
 * volumes, so nothing here parses or calculates. The only constructor fills eighteen of the
 * nineteen fields. Because a constructor is declared, Java supplies no no-argument one, so each
 * instance must be built with all eighteen values.
 */
package com.obverex.orgClear.tmp;

public class TmpOperAdviceOrder {

	/**
	 * Not a constructor parameter, so it stays null until setInstClientID is called.
	 */
	private String instClientID;
	private String orderSysID;   //合同编号
	private String fundProductID;   //基金产品代码
	private String investorID;   //投资者帐户
	private String workFlow;    //工作流
	private String userID;    //用户代码
	private String instrumentID;
	private String direction;
	private String offsetFlag;
	/**
	 * Price is held as text and never parsed or checked here, so a caller doing arithmetic must
	 * convert it and deal with a blank or non-numeric value itself.
	 */
	private String limitPrice;
	/**
	 * The four volume figures are independent strings, and nothing here keeps volumeRemain,
	 * volumeFrozen and volumeTraded in line with volume, so callers set each one.
	 */
	private String volume;
	private String volumeRemain;
	private String volumeFrozen;  
	private String volumeTraded;
	private String orderStatus;  //订单状态
	private String businessType;  //业务分类
	private String ipAddress;
	private String macAddress;
	private String branchID;
	
	
	public String getOrderSysID() {
		return orderSysID;
	}


	public void setOrderSysID(String orderSysID) {
		this.orderSysID = orderSysID;
	}


	public String getFundProductID() {
		return fundProductID;
	}


	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}


	public String getInvestorID() {
		return investorID;
	}


	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}


	public String getWorkFlow() {
		return workFlow;
	}


	public void setWorkFlow(String workFlow) {
		this.workFlow = workFlow;
	}


	public String getUserID() {
		return userID;
	}


	public void setUserID(String userID) {
		this.userID = userID;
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


	public String getLimitPrice() {
		return limitPrice;
	}


	public void setLimitPrice(String limitPrice) {
		this.limitPrice = limitPrice;
	}


	public String getVolume() {
		return volume;
	}


	public void setVolume(String volume) {
		this.volume = volume;
	}


	public String getVolumeRemain() {
		return volumeRemain;
	}


	public void setVolumeRemain(String volumeRemain) {
		this.volumeRemain = volumeRemain;
	}


	public String getVolumeFrozen() {
		return volumeFrozen;
	}


	public void setVolumeFrozen(String volumeFrozen) {
		this.volumeFrozen = volumeFrozen;
	}


	public String getVolumeTraded() {
		return volumeTraded;
	}


	public void setVolumeTraded(String volumeTraded) {
		this.volumeTraded = volumeTraded;
	}


	public String getOrderStatus() {
		return orderStatus;
	}


	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}


	public String getBusinessType() {
		return businessType;
	}


	public void setBusinessType(String businessType) {
		this.businessType = businessType;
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


	public String getBranchID() {
		return branchID;
	}


	public void setBranchID(String branchID) {
		this.branchID = branchID;
	}


	public String getInstClientID() {
		return instClientID;
	}


	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}


	/**
	 * Arguments follow field declaration order without instClientID, and all eighteen are Strings,
	 * so swapped arguments still compile; count positions carefully, e.g. the ninth value lands in
	 * limitPrice and the tenth in volume.
	 */
	public TmpOperAdviceOrder(String ordersysid,String fundProductID,
			 String investorID,String workFlow,String userID,
			 String instrumentID,String direction,String offsetFlag,
			 String limitPrice, String volume,String volumeRemain,
			 String volumeFrozen, String volumeTraded,String orderStatus,
			 String businessType, String ipAddress, String macAddress,String  branchID) {	
		this.orderSysID = ordersysid;
		this.fundProductID = fundProductID;
		this.investorID = investorID;
		this.workFlow = workFlow;
		this.userID = userID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.offsetFlag = offsetFlag;
		this.limitPrice = limitPrice;
		this.volume = volume;
		this.volumeRemain = volumeRemain;
		this.volumeFrozen = volumeFrozen;
		this.volumeTraded = volumeTraded;
		this.orderStatus = orderStatus;
		this.businessType = businessType;
		this.ipAddress = ipAddress;
		this.macAddress = macAddress;
		this.branchID = branchID;
	}

}
