/*
 * Maps the margin combination types cross-instrument lock and calendar two-way to codes "4" and
 * "5" via getStringValue.
 */
package com.obverex.orgClear.enums;

public enum MarginCombTypesEnums {
    ARBITRAGE_LOCK("4"), // 跨合约锁仓
    ARBITRAGE_BILATERAL("5"); // 日历双向

    MarginCombTypesEnums(String stringValue) {
        this.stringValue = stringValue;
    }

    private String stringValue;

    public String getStringValue() {
        return stringValue;
    }
}
