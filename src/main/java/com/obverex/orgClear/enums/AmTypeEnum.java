/*
 * Maps FOF/TOT and MOM account kinds to codes "1" and "2", exposed through getStringValue.
 */
package com.obverex.orgClear.enums;

public enum AmTypeEnum {
    CN_FOF("1"), // FOF/TOT账户
    CN_MOM("2"); // MOM账户

    private String stringValue;

    AmTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
