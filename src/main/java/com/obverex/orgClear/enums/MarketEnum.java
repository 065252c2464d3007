/*
 * Maps seven market kinds, including futures, off-exchange, gold, stock and spot, to codes "0" to
 * "6" in declaration order.
 */
package com.obverex.orgClear.enums;

public enum MarketEnum {
    CN_FUTURE("0"), // 期货
    CN_SHARE("1"),
    CN_OUTPLA("2"), // 场外
    CN_CREDIT("3"), // 信
    CN_GOLD("4"), // 金
    CN_SHAREQ("5"), // 股票
    CN_SPOT("6"); // 现货

    private String stringValue;

    MarketEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
