/*
 * Maps the two seat-linked position kinds to the codes "1" and "2", which getStringValue returns.
 */
package com.obverex.orgClear.enums;

/**
 * 交易席位关联持仓类型
 * .
 *
 */
public enum PositionTypeEnum {
    CN_NET_POS("1"),
    CN_COMB_POS("2");

    private String stringValue;

    private PositionTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }
}
