/*
 * Maps trade direction buy and sell to the codes "0" and "1" via getStringValue.
 */
package com.obverex.orgClear.enums;

public enum DirectionEnum {
    CN_BUY("0"), // 买
    CN_SELL("1"); // 卖

    private String stringValue;

    DirectionEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
