/*
 * Maps each order direction to a one-character code: BUY to "0", SELL to "1".
 */
package com.obverex.exanterisk.enums;

public enum BuySellEnums {
    BUY("0"),
    SELL("1");
    private String stringValue;

    BuySellEnums(String value) {
        this.stringValue = value;
    }

    public String getStringValue() {
        return stringValue;
    }
}
