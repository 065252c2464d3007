/*
 * Maps fee income to "1" and standard-account adjustment to "0"; CN_FEE comes first, so ordinals
 * don't match codes.
 */
package com.obverex.orgClear.enums;

public enum OtherIncomeTypeEnum {
    CN_FEE("1"), // 费
    CN_ADJUST("0"); // 标准账户调

    private String stringValue;

    OtherIncomeTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
