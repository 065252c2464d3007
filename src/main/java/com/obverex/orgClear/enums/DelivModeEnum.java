/*
 * Maps cash and physical delivery modes to the codes "1" and "2" via getStringValue.
 */
package com.obverex.orgClear.enums;

public enum DelivModeEnum {
    CN_DM_CASH("1"), // 资金交割
    CN_DM_SPOT("2"); // 实物交割

    private String stringValue;

    DelivModeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
