/*
 * Sets trading permission: "0" allows trading, "1" allows only closing positions and "2" forbids
 * trading.
 */
package com.obverex.orgClear.enums;

public enum TradingRightEnum {
    CN_ALLOWTRADING("0"),  //允许交易
    CN_ONLYOFFEST("1"),    //只允许平仓
    CN_NOTALLOWTRADING("2"); //不允许交易

    private String stringValue;

    private TradingRightEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }
}
