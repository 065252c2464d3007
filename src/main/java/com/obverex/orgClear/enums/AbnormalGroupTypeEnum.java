/*
 * Maps three abnormal-group states (active, default, inactive) to the one-character codes "0", "1"
 * and "2" returned by getStringValue.
 */
package com.obverex.orgClear.enums;

public enum AbnormalGroupTypeEnum {
    ACC_ACTIVE("0"), // 激活
    ACC_DEFAULT("1"), // 默认
    ACC_UN_ACTIVE("2"); // 非激活

    private String stringValue;

    AbnormalGroupTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
