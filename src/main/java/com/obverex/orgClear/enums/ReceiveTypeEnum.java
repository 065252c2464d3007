/*
 * Tells relative time from absolute time, stored as the codes "1" and "2" and returned by
 * getStringValue.
 */
package com.obverex.orgClear.enums;

public enum ReceiveTypeEnum {

    Relative("1"), // 相对时间
    Absolute("2"); // 绝对时间

    private String stringValue;

    private ReceiveTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }

}
