/*
 * Maps the option types future, call and put to codes "0", "1" and "2" via getStringValue.
 */
package com.obverex.orgClear.enums;

public enum OptionTypeEnum {
    CN_OPTTP_FUTURE("0"), // 期货
    CN_OPTTP_CALL("1"), // 看涨
    CN_OPTTP_PUT("2"); // 看跌

    private String stringValue;

    OptionTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
