/*
 * Maps six risk input categories, such as max drawdown and product risk, to ids "10" to "13", then
 * "17" and "18".
 */
package com.obverex.orgClear.enums;

public enum InputIdEnum {
    CN_MAX_DRAWDOW("10"), // 最大回撤
    CN_SUB_ACCOUNT_RISK("11"), // 子账户风险
    CN_FUND_PRODUCT_RISK("12"), // 产品风险
    CN_ACCOUNT_TRADE("13"), // 账户交易
    CN_PL_GREEKS("17"), // PL希腊指标
    CN_LARGE_FREQUENT("18"); // 大额频繁

    private String stringValue;

    InputIdEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
