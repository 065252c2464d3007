/*
 * Maps five instrument lifecycle states, from not started through delisted, to codes "0" to "4",
 * matching each constant's ordinal.
 */
package com.obverex.orgClear.enums;

public enum InstrumentStatusEnum {
    CN_INSNOTSTARTED("0"), // 未启动
    CN_INSSTARTED("1"), // 启动
    CN_INSPAUSE("2"), // 暂停
    CN_INSEXPIRED("3"), // 到期
    CN_INSEND("4"); // 终止上市

    private String stringValue;

    InstrumentStatusEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
