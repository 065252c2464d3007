/*
 * Maps stock and forward capital types to the codes "7" and "c", exposed through getStringValue.
 */
package com.obverex.orgClear.enums;

public enum CapitalTypeEnum {
    CN_STOCK("7"), // 股票
    CN_FORWARD("c"); // 远期

    private String stringValue;

    CapitalTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
