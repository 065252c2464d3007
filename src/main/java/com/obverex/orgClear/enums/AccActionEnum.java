/*
 * Maps four account actions (warn, reduce position, no prompt, take the pre-limit minimum) to the
 * letter codes "a" to "d" via getStringValue.
 */
package com.obverex.orgClear.enums;

public enum AccActionEnum {
    ACC_WARN("a"), // 警告
    ACC_CLOSE("b"), // 减仓
    ACC_NO("c"), // 不提示
    ACC_BEFORE("d"); // 以限额前最小为准

    private String stringValue;

    AccActionEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
