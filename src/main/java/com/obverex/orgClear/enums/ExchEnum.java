package com.obverex.orgClear.enums;

/**
 * Each code is the constant name without the CN_ prefix, in uppercase.
 */
public enum ExchEnum {
    CN_SZSE("SZSE"), // 深圳
    CN_SSE("SSE"), // 上海
    CN_CFFEX("CFFEX"), // 中金
    CN_SHFE("SHFE"), // 上期
    CN_DCE("DCE"), // 大商
    CN_CZCE("CZCE"), // 郑商
    CN_SGE("SGE"), // 上海金
    CN_BXG("BXG"), // 博讯
    CN_INE("INE"); // 上海能源

    private String stringValue;

    ExchEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
