/*
 * Maps five money-movement types, among them internal, transfer and adjustment, to codes "0"
 * through "4", matching their ordinals, via getStringValue.
 */
package com.obverex.orgClear.enums;

public enum MoneyTypeEnum {
    CN_INNER("0"), // 内部
    CN_TRANSFER("1"), // 划
    CN_CHECK("2"), // 审
    CN_DEPOSIT("3"), // 出
    CN_ADJUSTMENT("4"); // 调

    private String stringValue;

    MoneyTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
