/*
 * Maps four account risk parameters to codes "0" to "3"; MARGINRISK2 has "1" while MARGINRISK1 has
 * "3".
 */
package com.obverex.orgClear.enums;

public enum AccParamType {
    DYNCRIGHT("0"), // 动态权益
    MARGINRISK2("1"), // 保证金风险度
    ALLRISK("2"), // 总风险度
    MARGINRISK1("3"); // 保证金占用2

    private String stringValue;

    AccParamType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
