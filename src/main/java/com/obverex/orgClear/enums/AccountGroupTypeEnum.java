/*
 * Maps the two account-group kinds, default and added, to codes "0" and "1", read back through
 * getStringValue.
 */
package com.obverex.orgClear.enums;

public enum AccountGroupTypeEnum {
    CN_DEFAULT("0"), // 默认
    CN_ADD("1"); // 添加

    private String stringValue;

    AccountGroupTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
