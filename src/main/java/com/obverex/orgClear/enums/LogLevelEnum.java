/*
 * Maps the log levels debug, info, warn, error and fatal to codes "0" to "4", so a higher code
 * means a more severe level.
 */
package com.obverex.orgClear.enums;

public enum LogLevelEnum {
    CN_DEBUG("0"), // 调试
    CN_INFO("1"), // 信息
    CN_WARN("2"), // 警告
    CN_ERROR("3"), // 错误
    CN_FATAL("4"); // 紧急

    private String stringValue;

    LogLevelEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
