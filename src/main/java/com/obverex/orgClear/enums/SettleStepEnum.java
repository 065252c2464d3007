/*
 * Names the steps of the settlement process, each coded by its own constant name; getEnumByValue
 * finds a step from such a string.
 */
package com.obverex.orgClear.enums;

public enum SettleStepEnum {
	TransactionCheck("TransactionCheck"), //持仓对账
	SyncMarginFee("SyncMarginFee"),     //同步保证金费率
	TransactionDataCheck("TransactionDataCheck"),// 交易数据核对
	SettlePriceCheck("SettlePriceCheck"),    //结算价核对
	MarginCheck("MarginCheck"),       //保证金核对
	FeeCheck("FeeCheck"),          //手续费核对
	ExchangeRateCheck("ExchangeRateCheck"),    //汇率核对
	Liquidation("Liquidation"),       //爆仓接管
	CapitalAudit("CapitalAudit"),       //资金核对
	PositionAudit("PositionAudit"),      //持仓核对
	HisDataBackups("HisDataBackups"),     //历史数据备份
	SystemInit("SystemInit");   //系统初始化
	private String stringValue;
	private SettleStepEnum(String stringValue) {
		this.stringValue = stringValue;
	}
	public String getStringValue() {
		return this.stringValue;
	}

	/**
	 * Scans all constants in declaration order and returns the first whose code equals val. It
	 * returns null when none matches or val is null; for example, "FeeCheck" gives FeeCheck. As an
	 * instance method, it needs some constant to call it on.
	 */
	public SettleStepEnum getEnumByValue(String val) {
		SettleStepEnum ret = null;
		SettleStepEnum[] myEnums = this.getClass().getEnumConstants();
		if (myEnums != null && myEnums.length > 0) {
			for (SettleStepEnum t : myEnums) {
				if (t.getStringValue().equals(val)) {
					ret = t;
					break;
				}
			}
		}
		return ret;
	}

}
