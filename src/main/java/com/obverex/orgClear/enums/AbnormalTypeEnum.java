/*
 * Maps three abnormal-trade kinds (self-trade, frequent order entry, large swings) to codes "0" to
 * "2", exposed through getStringValue.
 */
package com.obverex.orgClear.enums;

public enum AbnormalTypeEnum {
    ACC_TRADE_SELF("0"), // 自成交
    ACC_TRADE_FREQUENT("1"), // 频繁下单报单
    ACC_TRADE_LARGE("2"); // 大额波动

    private String stringValue;

    AbnormalTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
