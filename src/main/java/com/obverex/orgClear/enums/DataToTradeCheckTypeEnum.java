/*
 * Maps the three data-import kinds used before trade checks to codes "1", "2" and "3", read via
 * getStringValue.
 */
package com.obverex.orgClear.enums;

public enum DataToTradeCheckTypeEnum {
    CN_IMPORTCTP("1"), // 导入Ctp
    CN_IMPORTCODE("2"), // 导入商品
    CN_IMPORTUNII("3"); // 导入联合

    private String stringValue;

    DataToTradeCheckTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
