/*
 * Names the risk hierarchy levels from institution through desk, book and trade to investment,
 * coded "0" to "4" in declaration order.
 */
package com.obverex.orgClear.enums;

/**
 * 风控层次
 * .
 *
 */
public enum RiskLevelEnum {

    INST("0"),    // 机构
    DESK("1"),    // 交易台
    BOOK("2"),    // 账簿
    TRADE("3"),   // 交易
    INVES("4"),   // 投资
    ;

    private String stringValue;

    private RiskLevelEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }

}
