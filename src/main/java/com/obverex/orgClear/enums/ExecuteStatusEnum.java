/*
 * Maps execution progress (not executed, executing, executed) to codes "0", "1" and "2", exposed
 * through getStringValue.
 */
package com.obverex.orgClear.enums;

public enum ExecuteStatusEnum {
    CN_NOT_EXECUTE("0"), // 未执行
    CN_IN_EXECUTE("1"), // 执行中
    CN_EXECUTED("2"); // 已执行

    private String stringValue;

    ExecuteStatusEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
