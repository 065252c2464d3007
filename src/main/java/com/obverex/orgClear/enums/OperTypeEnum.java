/*
 * Maps the operation types insert, update, delete, in and out to "1" to "5", with CN_OTHER set
 * apart as "99".
 */
package com.obverex.orgClear.enums;

public enum OperTypeEnum {
    CN_INSERT("1"), // 添加
    CN_UPDATE("2"), // 修改
    CN_DELETE("3"), // 删
    CN_IN("4"), // 入
    CN_OUT("5"), // 出
    CN_OTHER("99"); // 其

    private String stringValue;

    OperTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
