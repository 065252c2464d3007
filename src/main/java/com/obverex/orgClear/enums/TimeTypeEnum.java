/*
 * Names four timing fields that can be paused, coded "1" to "4": the last-price and settle-price
 * triggers, timer polling and the unified list.
 */
package com.obverex.orgClear.enums;

public enum TimeTypeEnum {
    CN_LASTPRICE("1"), //暂停浮盈算法触发时间字段
    CN_SETTLEPRICE("2"), //暂停浮盈算法触发时间字段
    CN_TIMERPOLLING("3"), //暂停定时轮询计时时间字段
    CN_UNILISTTIME("4"); //暂停统一列表时间字段

    private String stringValue;

    private TimeTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }
}
