/*
 * Lists five trade search modes, from all orders to all systems, coded "1" to "5" in declaration
 * order and read through getStringValue.
 */
package com.obverex.orgClear.enums;

public enum TradeSearchTypeEnum {
    CN_QBBD("1"),//全部报单
    CN_YJYEJWF("2"),//一交易二推送+二交易一报单
    CN_YJYEJWM("3"),//一交易二推送+二成交一报单
	CN_EJYYJW("4"),//二交易一推送
    CN_QBXS("5");//全部系统
    private String stringValue;

    private TradeSearchTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }
}
