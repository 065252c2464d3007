/*
 * Maps the offset flags open, close, force close, close today and close yesterday to codes "0" to
 * "4".
 */
package com.obverex.orgClear.enums;

public enum OffsetFlagEnum {
    CN_OPEN("0"), // 开
    CN_OFFSET("1"), // 平
    CN_FORCE("2"), // 强
    CN_OT("3"), // 平今
    CN_OY("4"); // 平昨

    private String stringValue;

    OffsetFlagEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
