/*
 * Maps the hedge flags speculation, arbitrage and hedging to codes "1", "2" and "3", so each code
 * is its ordinal plus one.
 */
package com.obverex.orgClear.enums;

public enum HedgeFlagEnum {
    CN_SPECULAT("1"), // 投机
    CN_INTEREST_ARBITRAGE("2"), // 套利
    CN_HEDGE("3"); // 套保

    private String stringValue;

    HedgeFlagEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
