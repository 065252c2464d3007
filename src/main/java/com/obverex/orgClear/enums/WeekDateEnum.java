/*
 * Names the seven weekdays from Monday to Sunday in declaration order, each with a three-letter
 * lowercase code returned by getStringValue.
 */
package com.obverex.orgClear.enums;

public enum WeekDateEnum {
    CN_MON("mon"),//星期一到星期天
    CN_TUE("tue"),//星期一到星期天
    CN_WEB("web"),//星期一到星期天
    CN_THU("thu"),//星期一到星期天
    CN_FRI("fri"),//星期一到星期天
    CN_SAT("sat"),//星期一到星期天
    CN_SUN("sun");//星期一到星期天

    private String stringValue;

    private WeekDateEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }

}
