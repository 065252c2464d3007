/*
 * Names three risk-control actions, from restricting order rights to warnings, with the codes "1"
 * to "3" read through getStringValue.
 */
package com.obverex.orgClear.enums;

public enum RiskControlTypeEnum {

    CN_RISKING_RIGHT("1"), // 限制下单权限
    CN_RISK_PRE("2"), // 风控预
    CN_RISKING_WARN("3"); // 风控预警

    private String stringValue;

    private RiskControlTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }

}
