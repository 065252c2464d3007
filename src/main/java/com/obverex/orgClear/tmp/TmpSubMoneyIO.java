/*
 * Holds one money movement record for a sub fund account: the settle date, account identifiers,
 * amounts paid out and in, currency, direction, money type, remark, and who performed it and when,
 * plus optional contract and exchange fields. It has no logic beyond its constructors and plain
 * getters and setters. The second and third constructors round both amounts to two decimals, while
 * the first argument constructor and the setters store values exactly as given.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

public class TmpSubMoneyIO implements Serializable {
	
	/**
	 * Fixed at 1 so Java serialization matches instances by this value instead of one computed
	 * from the class layout; changing it makes previously serialized instances fail to load.
	 */
	private static final long serialVersionUID = 1L;
	
	private String settleDate;			//结算日期（yyyymmdd）

	private String innerAccountID;     //交易账号
	
	private String subAccountID;		//子资金账户

	private String instClientID;		//一级账号
	
	private BigDecimal moneyOut;		//出金

	private BigDecimal moneyIn;			//入金
	
	private String currency;			//币种 
	
	/**
	 * Only the first argument constructor or setDirection fills it; the other constructors leave
	 * it null.
	 */
	private String direction;
	
	/**
	 * No constructor sets it, so it stays null until setSubMoney is called.
	 */
	private BigDecimal subMoney;
	
	private String moneyType;			//出入金类型

	private String remark;				//备注

	private String operatorID;			//操作用户

	private String operateDate;			//操作日期(yyyyMMdd)

	private String operateTime;			//操作时间（hhmiss）
	
	/**
	 * type, instrumentID and exchID are set only by the last constructor or their setters and are
	 * otherwise null.
	 */
	private String type;
	
	private String instrumentID;
	
	private String exchID;
	
	/**
	 * Leaves every field null; callers fill it through the setters.
	 */
	public TmpSubMoneyIO() {}
	
	/**
	 * Assigns fields directly without rounding, so the amounts keep the caller's scale and null
	 * amounts are accepted; innerAccountID, subMoney, type, instrumentID and exchID stay null.
	 */
	public TmpSubMoneyIO(String settleDate, String subAccountID,
			BigDecimal moneyOut, BigDecimal moneyIn, String currency,
			String direction, String moneyType, String remark,
			String operatorID, String operateDate, String operateTime,
			String instClientID) {
		super();
		this.settleDate = settleDate;
		this.subAccountID = subAccountID;
		this.moneyOut = moneyOut;
		this.moneyIn = moneyIn;
		this.currency = currency;
		this.direction = direction;
		this.moneyType = moneyType;
		this.remark = remark;
		this.operatorID = operatorID;
		this.operateDate = operateDate;
		this.operateTime = operateTime;
		this.instClientID = instClientID;
	}


	public TmpSubMoneyIO(String settleDate, String innerAccountID,
			String subAccountID, BigDecimal moneyOut, BigDecimal moneyIn,
			String moneyType, String remark, String operatorID,
			String operateDate, String operateTime) {
		super();
		this.setSettleDate(settleDate);
		this.setInnerAccountID(innerAccountID);
		this.setSubAccountID(subAccountID);
		// Rounds to two decimals half up, so 10.005 becomes 10.01 and 10.004 becomes 10.00; a null
		// moneyOut or moneyIn throws NullPointerException here, so both are required.
		this.setMoneyOut(moneyOut.setScale(2, BigDecimal.ROUND_HALF_UP));
		this.setMoneyIn(moneyIn.setScale(2, BigDecimal.ROUND_HALF_UP));
		this.setMoneyType(moneyType);
		this.setRemark(remark);
		this.setOperatorID(operatorID);
		this.setOperateDate(operateDate);
		this.setOperateTime(operateTime);
	}
	
	/**
	 * Same as the constructor above, including the two-decimal rounding and the need for non-null
	 * amounts, and it also sets currency, type, instrumentID and exchID.
	 */
	public TmpSubMoneyIO(String settleDate, String innerAccountID,
			String subAccountID, BigDecimal moneyOut, BigDecimal moneyIn,
			String moneyType, String remark, String operatorID,
			String operateDate, String operateTime,String currency,String type,String instrumentID,String exchID) {
		super();
		this.setSettleDate(settleDate);
		this.setInnerAccountID(innerAccountID);
		this.setSubAccountID(subAccountID);
		this.setMoneyOut(moneyOut.setScale(2, BigDecimal.ROUND_HALF_UP));
		this.setMoneyIn(moneyIn.setScale(2, BigDecimal.ROUND_HALF_UP));
		this.setMoneyType(moneyType);
		this.setRemark(remark);
		this.setOperatorID(operatorID);
		this.setOperateDate(operateDate);
		this.setOperateTime(operateTime);
		this.setCurrency(currency);
		this.setType(type);
		this.setInstrumentID(instrumentID);
		this.setExchID(exchID);
	}
	
	
	/**获取交易所
	 */
	public String getExchID() {
		return exchID;
	}

	/**设置交易所
	 */
	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	/**获取合约号
	 */
	public String getInstrumentID() {
		return instrumentID;
	}

	/**设置合约号
	 */
	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	/**获取结算日期（yyyymmdd）
	 */
	public String getSettleDate() {
		return settleDate;
	}

	/**设置结算日期（yyyymmdd）
	 */
	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}
	
	/**获取子资金账户
	 */
	public String getSubAccountID() {
		return subAccountID;
	}

	/**设置子资金账户
	 */
	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}

	/**获取出金
	 */
	public BigDecimal getMoneyOut() {
		return moneyOut;
	}

	/**设置出金
	 */
	public void setMoneyOut(BigDecimal moneyOut) {
		// Unlike the second and third constructors, this stores the amount unrounded at whatever
		// scale it arrives with.
		this.moneyOut = moneyOut;
	}

	/**获取入金
	 */
	public BigDecimal getMoneyIn() {
		return moneyIn;
	}

	/**设置入金
	 */
	public void setMoneyIn(BigDecimal moneyIn) {
		this.moneyIn = moneyIn;
	}

	/**获取备注
	 */
	public String getRemark() {
		return remark;
	}

	/**设置备注
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**获取操作用户
	 */
	public String getOperatorID() {
		return operatorID;
	}

	/**设置操作用户
	 */
	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	/**获取操作日期(yyyyMMdd)
	 */
	public String getOperateDate() {
		return operateDate;
	}

	/**设置操作日期(yyyyMMdd)
	 */
	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	/**获取操作时间（hhmiss）
	 */
	public String getOperateTime() {
		return operateTime;
	}

	/**设置操作时间（hhmiss）
	 */
	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	/**获取交易账号
	 */
	public String getInnerAccountID() {
		return innerAccountID;
	}

	/**设置交易账号
	 */
	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}
	
	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public BigDecimal getSubMoney() {
		return subMoney;
	}

	public void setSubMoney(BigDecimal subMoney) {
		this.subMoney = subMoney;
	}
	
	/**获取一级账号
	 */
	public String getInstClientID() {
		return instClientID;
	}

	/**设置一级账号
	 */
	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
}
