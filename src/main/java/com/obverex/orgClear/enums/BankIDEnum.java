/*
 * Maps eight bank identifiers to the string codes "1" through "8" in declaration order, so each
 * code equals its ordinal plus one.
 */
package com.obverex.orgClear.enums;

public enum BankIDEnum {
    CN_CMB("1"), // 招行
    CN_ICBC("2"), // 工银
    CN_ABC("3"), // 农行
    CN_BOC("4"), // 中国银行
    CN_CCB("5"), // 建行
    CN_BCM("6"), // 交行
    CN_HZB("7"), // 华夏银行
    CN_NFB("8");

    private String stringValue;

    BankIDEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
