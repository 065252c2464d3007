/*
 * Maps paired delivery and neutral-warehouse delivery types to codes "1" and "2" via
 * getStringValue.
 */
package com.obverex.orgClear.enums;

public enum DelivTypeEnum {
    CN_DT_ROLL("1"), // 配对交割
    CN_DT_CEN("2"); // 中立仓交割

    private String stringValue;

    DelivTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
