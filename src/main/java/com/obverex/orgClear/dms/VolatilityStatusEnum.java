/*
 * Gives each volatility status a fixed string code, NORMAL as "0" and DELETED as "1", read back
 * through getStringValue.
 */
package com.obverex.orgClear.dms;

public enum VolatilityStatusEnum {

    /**
     * 波动率状态常量
     */
    NORMAL("0"), DELETED("1");

    private String stringValue;
    
    
    VolatilityStatusEnum(String stringValue) {
        this.stringValue = stringValue;
    }
    
    public String getStringValue() {
        return stringValue;
    }
    
}
