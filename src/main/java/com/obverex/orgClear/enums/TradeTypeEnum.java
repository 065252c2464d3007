/*
 * Names the trade purpose, which is speculation, arbitrage, hedging or primary market making,
 * coded "1" to "4" and read through getStringValue.
 */
package com.obverex.orgClear.enums;

public enum TradeTypeEnum {
    CN_SPECTRADETYPE("1"), //投机交易
    CN_ARBITRADETYPE("2"), //套利交易
    CN_HEDGETRADETYPE("3"), //套保交易
    CN_MARKETMAKERTYPE("4"); //一级做市

    private String stringValue;

    private TradeTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }
}
