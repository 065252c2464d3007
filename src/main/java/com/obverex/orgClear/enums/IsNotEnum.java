/*
 * Maps yes, no and default to "1", "0" and "2"; CN_YES has ordinal 0 but code "1".
 */
package com.obverex.orgClear.enums;

public enum IsNotEnum {
    CN_YES("1"), // 是
    CN_NO("0"), // 非
    CN_OTHER("2"); // 默认值

    private String stringValue;

    IsNotEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
