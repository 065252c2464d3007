/*
 * Sets a risk rule's scope to a spot underlying, one product or all varieties, coded "0", "1" and
 * "2".
 */
package com.obverex.orgClear.enums;

/**
 * 风控范围
 * .
 *
 */
public enum RiskRangeEnum {

    UNDERL_YING("0"),    // 现货标的
    PRODUCT("1"),    // 产品
    ALL("2")   // 全品种
    ;

    private String stringValue;

    private RiskRangeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }

}
