/*
 * Gives each volatility type a fixed string code: TRADE "1", RISK "2", SETTLE "3".
 */
package com.obverex.orgClear.dms;

public enum VolatilityTypeEnum {

    TRADE("1"), RISK("2"), SETTLE("3");

    private String stringValue;

    VolatilityTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
