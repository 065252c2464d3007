/*
 * Names the system configuration keys for account, risk checking and seat count as lowercase
 * strings returned by getStringValue.
 */
package com.obverex.orgClear.enums;

public enum SystemConfigEnum {
    CN_ACCOUNT("account"), //帐户
    CN_CHECKRISK("checkrisk"), //校验风控
    CN_SEATNUM("seatnum"); //席位数

    private String stringValue;

    private SystemConfigEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }
}
