/*
 * Serializable row that describes one trade, with four constructors that each fill a different
 * subset of fields and leave the rest null. Trade numbers are BigDecimal, and their text forms
 * (tradeVolumeStr, tradePriceStr, usedFeeStr) are filled only by their own setters. No constructor
 * sets tradeamnt, inneraccountName, the adviser, manager and trader name fields, any IP or MAC
 * address, groupID or searchType, so those are populated, if at all, through setters. Nothing in
 * the class computes one field from another.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 当日成交查询行
 */
public class TmpOperTrade implements Serializable {

	/**
	 * Changing this value breaks deserialization of instances written under the old one.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Only the constructor that also takes priceTick sets this field; rows from the other
	 * constructors carry null here.
	 */
	private String tradingDay; // 交易日

	private String tradeTime; // 成交时间

	/**
	 * Every constructor sets this field, each at a different argument position: sixteenth,
	 * seventeenth, first and second.
	 */
	private String brokerid; // 经纪公司

	private String tradeID; // 成交编号

	private String accountID; // 资金账号

	private String accountName; // 账号名称

	private String investorID; // 投资者

	/**
	 * Set only by the constructor that takes tradingDay, as its last argument.
	 */
	private String subAccountID; // 子账号

	/**
	 * Set only by the seven-argument constructor. Its name field, inneraccountName, is set by no
	 * constructor.
	 */
	private String inneraccountID; // 内部资金账号

	private String inneraccountName; // 内部资金账号名称

	private String exchID; // 交易所

	private String instrumentID; // 合约

	private String direction; // 买卖方向

	private String offsetFlag; // 开平标志

	private String hedgeFlag; // 投保标志

	/**
	 * tradeVolume, tradePrice and usedFee are BigDecimal, so equality checks need compareTo:
	 * equals treats 2 and 2.00 as different.
	 */
	private BigDecimal tradeVolume; // 成交数量

	private BigDecimal tradePrice; // 成交价格

	/**
	 * No constructor sets it, and nothing here multiplies tradeVolume by tradePrice. A trade of 2
	 * at 3500 therefore keeps null rather than 7000 until setTradeamnt is called.
	 */
	private BigDecimal tradeamnt; // 成交金额

	/**
	 * Filled only by the constructor that also takes tradingDay and subAccountID.
	 */
	private BigDecimal priceTick; // 最小变动价位

	private String orderSysID; // 报单编号

	private String seatID; // 席位

	/**
	 * Three of the four constructors set this field; the seven-argument one leaves it null.
	 */
	private String seatSystem; // 席位系统

	private BigDecimal usedFee; // 手续费

	private String userID; // 下单用户

	private String instClientName; // 机构名称

	private String investAdviser; // 投顾

	/**
	 * investAdviserName, investManagerName and tradeUserName pair with the code fields above them
	 * but are filled only by setters. Constructors that set the codes leave the names null.
	 */
	private String investAdviserName;

	private String investManager; // 投资经理

	private String investManagerName;

	private String tradeUser; // 交易员

	private String tradeUserName;

	private String branchID; // 营业部

	private String branchName;

	/**
	 * No constructor sets ipAddress or macAddress.
	 */
	private String ipAddress;

	private String macAddress;

	/**
	 * The adviser and manager address fields are likewise set by no constructor.
	 */
	private String advIpAddr;

	private String advMacAddr;

	private String mngIpAddr;

	private String mngMacAddr;

	private String groupID; // 账户组

	/**
	 * Set only through its setter; the class itself never reads it.
	 */
	private String searchType; // 查询类型

	/**
	 * Text forms of tradeVolume, tradePrice and usedFee, stored as given and never derived from
	 * the BigDecimal values.
	 */
	private String tradeVolumeStr;

	private String tradePriceStr;

	private String usedFeeStr;

	/**
	 * Leaves every field null, for rows filled entirely through setters.
	 */
	public TmpOperTrade() {
	}

	/**
	 * Fills execution and routing fields plus userID, investManager and tradeUser, but not
	 * tradingDay, priceTick or any name field. Its 19 parameters match the next constructor's
	 * count but differ in type by position: tradeVolume is the tenth argument here, while
	 * hedgeFlag is the tenth there.
	 */
	public TmpOperTrade(String tradeTime, String tradeID, String accountID, String investorID, String exchID,
			String instrumentID, String direction, String offsetFlag, String hedgeFlag,
			BigDecimal tradeVolume, BigDecimal tradePrice, String orderSysID, String seatID,
			String seatSystem, BigDecimal usedFee, String brokerid, String userID,
			String investManager, String tradeUser) {
		this.tradeTime = tradeTime;
		this.tradeID = tradeID;
		this.accountID = accountID;
		this.investorID = investorID;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.offsetFlag = offsetFlag;
		this.hedgeFlag = hedgeFlag;
		this.tradeVolume = tradeVolume;
		this.tradePrice = tradePrice;
		this.orderSysID = orderSysID;
		this.seatID = seatID;
		this.seatSystem = seatSystem;
		this.usedFee = usedFee;
		this.brokerid = brokerid;
		this.userID = userID;
		this.investManager = investManager;
		this.tradeUser = tradeUser;
	}

	/**
	 * Adds tradingDay, priceTick and subAccountID to the trade fields but leaves userID,
	 * investManager and tradeUser null. priceTick comes after brokerid, as the eighteenth of 19
	 * arguments.
	 */
	public TmpOperTrade(String tradingDay, String tradeTime, String tradeID, String accountID, String investorID,
			String exchID, String instrumentID, String direction, String offsetFlag,
			String hedgeFlag, BigDecimal tradeVolume, BigDecimal tradePrice, String orderSysID,
			String seatID, String seatSystem, BigDecimal usedFee, String brokerid,
			BigDecimal priceTick, String subAccountID) {
		this.tradingDay = tradingDay;
		this.tradeTime = tradeTime;
		this.tradeID = tradeID;
		this.accountID = accountID;
		this.investorID = investorID;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.offsetFlag = offsetFlag;
		this.hedgeFlag = hedgeFlag;
		this.tradeVolume = tradeVolume;
		this.tradePrice = tradePrice;
		this.orderSysID = orderSysID;
		this.seatID = seatID;
		this.seatSystem = seatSystem;
		this.usedFee = usedFee;
		this.brokerid = brokerid;
		this.priceTick = priceTick;
		this.subAccountID = subAccountID;
	}

	/**
	 * Sets only the seven given fields, leaving tradeID and tradePrice null. It is the only
	 * constructor that fills inneraccountID.
	 */
	public TmpOperTrade(String brokerid, String investorID, String inneraccountID, String exchID,
			String instrumentID, String direction, BigDecimal tradeVolume) {
		this.brokerid = brokerid;
		this.investorID = investorID;
		this.inneraccountID = inneraccountID;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.tradeVolume = tradeVolume;
	}

	/**
	 * The widest form, with 23 arguments. It adds adviser, client, account name and branch fields
	 * but not tradingDay, userID or priceTick. brokerid moves to second place, so argument lists
	 * copied from the first constructor must be reordered.
	 */
	public TmpOperTrade(String tradeTime, String brokerid, String tradeID, String accountID, String investorID,
			String exchID, String instrumentID, String direction, String offsetFlag,
			String hedgeFlag, BigDecimal tradeVolume, BigDecimal tradePrice, String orderSysID,
			String seatID, String seatSystem, BigDecimal usedFee, String investAdviser,
			String investManager, String tradeUser, String instClientName, String accountName,
			String branchID, String branchName) {
		this.tradeTime = tradeTime;
		this.brokerid = brokerid;
		this.tradeID = tradeID;
		this.accountID = accountID;
		this.investorID = investorID;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.offsetFlag = offsetFlag;
		this.hedgeFlag = hedgeFlag;
		this.tradeVolume = tradeVolume;
		this.tradePrice = tradePrice;
		this.orderSysID = orderSysID;
		this.seatID = seatID;
		this.seatSystem = seatSystem;
		this.usedFee = usedFee;
		this.investAdviser = investAdviser;
		this.investManager = investManager;
		this.tradeUser = tradeUser;
		this.instClientName = instClientName;
		this.accountName = accountName;
		this.branchID = branchID;
		this.branchName = branchName;
	}

	public String getTradingDay() {
		return tradingDay;
	}

	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getBrokerid() {
		return brokerid;
	}

	public void setBrokerid(String brokerid) {
		this.brokerid = brokerid;
	}

	public String getTradeID() {
		return tradeID;
	}

	public void setTradeID(String tradeID) {
		this.tradeID = tradeID;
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

	public String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	public String getSubAccountID() {
		return subAccountID;
	}

	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}

	public String getInneraccountID() {
		return inneraccountID;
	}

	public void setInneraccountID(String inneraccountID) {
		this.inneraccountID = inneraccountID;
	}

	public String getInneraccountName() {
		return inneraccountName;
	}

	public void setInneraccountName(String inneraccountName) {
		this.inneraccountName = inneraccountName;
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

	public BigDecimal getTradeVolume() {
		return tradeVolume;
	}

	public void setTradeVolume(BigDecimal tradeVolume) {
		this.tradeVolume = tradeVolume;
	}

	public BigDecimal getTradePrice() {
		return tradePrice;
	}

	public void setTradePrice(BigDecimal tradePrice) {
		this.tradePrice = tradePrice;
	}

	public BigDecimal getTradeamnt() {
		return tradeamnt;
	}

	public void setTradeamnt(BigDecimal tradeamnt) {
		this.tradeamnt = tradeamnt;
	}

	public BigDecimal getPriceTick() {
		return priceTick;
	}

	public void setPriceTick(BigDecimal priceTick) {
		this.priceTick = priceTick;
	}

	public String getOrderSysID() {
		return orderSysID;
	}

	public void setOrderSysID(String orderSysID) {
		this.orderSysID = orderSysID;
	}

	public String getSeatID() {
		return seatID;
	}

	public void setSeatID(String seatID) {
		this.seatID = seatID;
	}

	public String getSeatSystem() {
		return seatSystem;
	}

	public void setSeatSystem(String seatSystem) {
		this.seatSystem = seatSystem;
	}

	public BigDecimal getUsedFee() {
		return usedFee;
	}

	public void setUsedFee(BigDecimal usedFee) {
		this.usedFee = usedFee;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getInstClientName() {
		return instClientName;
	}

	public void setInstClientName(String instClientName) {
		this.instClientName = instClientName;
	}

	public String getInvestAdviser() {
		return investAdviser;
	}

	public void setInvestAdviser(String investAdviser) {
		this.investAdviser = investAdviser;
	}

	public String getInvestAdviserName() {
		return investAdviserName;
	}

	public void setInvestAdviserName(String investAdviserName) {
		this.investAdviserName = investAdviserName;
	}

	public String getInvestManager() {
		return investManager;
	}

	public void setInvestManager(String investManager) {
		this.investManager = investManager;
	}

	public String getInvestManagerName() {
		return investManagerName;
	}

	public void setInvestManagerName(String investManagerName) {
		this.investManagerName = investManagerName;
	}

	public String getTradeUser() {
		return tradeUser;
	}

	public void setTradeUser(String tradeUser) {
		this.tradeUser = tradeUser;
	}

	public String getTradeUserName() {
		return tradeUserName;
	}

	public void setTradeUserName(String tradeUserName) {
		this.tradeUserName = tradeUserName;
	}

	public String getBranchID() {
		return branchID;
	}

	public void setBranchID(String branchID) {
		this.branchID = branchID;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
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

	public String getAdvIpAddr() {
		return advIpAddr;
	}

	public void setAdvIpAddr(String advIpAddr) {
		this.advIpAddr = advIpAddr;
	}

	public String getAdvMacAddr() {
		return advMacAddr;
	}

	public void setAdvMacAddr(String advMacAddr) {
		this.advMacAddr = advMacAddr;
	}

	public String getMngIpAddr() {
		return mngIpAddr;
	}

	public void setMngIpAddr(String mngIpAddr) {
		this.mngIpAddr = mngIpAddr;
	}

	public String getMngMacAddr() {
		return mngMacAddr;
	}

	public void setMngMacAddr(String mngMacAddr) {
		this.mngMacAddr = mngMacAddr;
	}

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public String getTradeVolumeStr() {
		return tradeVolumeStr;
	}

	public void setTradeVolumeStr(String tradeVolumeStr) {
		this.tradeVolumeStr = tradeVolumeStr;
	}

	public String getTradePriceStr() {
		return tradePriceStr;
	}

	public void setTradePriceStr(String tradePriceStr) {
		this.tradePriceStr = tradePriceStr;
	}

	public String getUsedFeeStr() {
		return usedFeeStr;
	}

	public void setUsedFeeStr(String usedFeeStr) {
		this.usedFeeStr = usedFeeStr;
	}
}
