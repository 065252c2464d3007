/*
 * Names three user types, administrator, trader and risk officer, coded "0", "1" and "2" and read
 * through getStringValue.
 */
package com.obverex.orgClear.enums;

/**
 * 用户类型
 * .
 *
 */
public enum UserTypeEnum {

    CN_ADMINISTRATOR("0"), // 管理员
    CN_TRADER("1"), // 交易员
    CN_RISKER("2"), // 风控员

    ;

    private String stringValue;

    private UserTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }

}
