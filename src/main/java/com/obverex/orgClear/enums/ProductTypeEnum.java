/*
 * Lists product classes, each tied to a one-character code: "0" to "9", then "a" and "b", so every
 * code fits in a single character.
 */
package com.obverex.orgClear.enums;

/**
 * 产品类型
 * .
 *
 */
public enum ProductTypeEnum {
    //TFtdcProductClassType是一个产品类型类型
    /**
     * 默认
     */
    CN_DEFAULT("0"),
    /**
     * 期货
     */
    CN_FUTURES("1"),
    /**
     * 期货期权
     */
    CN_OPTIONS("2"),
    /**
     * 组合
     */
    CN_COMBINATION("3"),
    /**
     * 即期
     */
    CN_SPOT("4"),
    /**
     * 期转现
     */
    CN_EFP("5"),
    /**
     * 未知
     */
    CN_UNKNOWN("6"),
    /**
     * 股票
     */
    CN_STOCKS("7"),
    /**
     * 股票期权
     */
    CN_STOCKOPTIONS("8"),
    /**
     * 上金所即期
     */
    CN_SGE_SPOT("9"),
    /**
     * 上金所延期
     */
    CN_SGE_DEFER("a"),
    /**
     * 上金所远期
     */
    CN_SGE_FOWARD("b");

    /**
     * The code for the constant. No lookup from code back to constant is defined here, so callers
     * compare against getStringValue themselves.
     */
    private String stringValue;

    private ProductTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }
}
