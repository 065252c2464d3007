/*
 * Maps execution results (not executed, success, failure) to codes "0", "1" and "2", exposed
 * through getStringValue.
 */
package com.obverex.orgClear.enums;

public enum ExecuteResultEnum {
    CN_NOT_EXECUTE("0"), // 未执行
    CN_SUCCESS("1"), // 成功
    CN_FAIL("2"); // 失败

    private String stringValue;

    ExecuteResultEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
