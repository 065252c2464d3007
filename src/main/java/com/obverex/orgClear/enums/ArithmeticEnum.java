/*
 * Maps the two algorithm choices, exhaustive search and combination, to codes "1" and "2" via
 * getStringValue.
 */
package com.obverex.orgClear.enums;

public enum ArithmeticEnum {
    CN_QD("1"), // 穷举
    CN_COMB("2"); // 组合

    private String stringValue;

    ArithmeticEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
