/*
 * Gives the risk codes for large and frequent order cancellations, "22" and "21"; the constants
 * are not declared in code order.
 */
package com.obverex.orgClear.enums;

/**
 * 风控编码
 * .
 *
 */
public enum RiskCodeEnum {
    CN_LARGE_ORD_CAL("22"), //大额撤单
    CN_FREQUENT_ORD_CAL("21"); //频繁撤单

    private String stringValue;

    private RiskCodeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }
}
