/*
 * Selects which products a risk rule covers: "0" for all products, "1" for futures only and "2"
 * for options only.
 */
package com.obverex.orgClear.enums;

/**
 * 风控产品类型
 * .
 *
 */
public enum RiskProductTypeEnum {

    ALL("0"),    // 全产品
    FUTURE("1"),    // 期货
    OPTION("2"),    // 期权

    ;

    private String stringValue;

    private RiskProductTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }

}
