/*
 * Maps American and European exercise styles to the codes "1" and "2" via getStringValue.
 */
package com.obverex.orgClear.enums;

public enum ExecTypeEnum {
    CN_ET_AMERICAN("1"), // 美式
    CN_ET_EUROPEAN("2"); // 欧式

    private String stringValue;

    ExecTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
