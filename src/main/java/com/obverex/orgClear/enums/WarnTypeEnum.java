/*
 * Gives each warning-result type a fixed string code, "1" through "4", which getStringValue
 * returns; the codes start at one, not zero.
 */
package com.obverex.orgClear.enums;

/**
 * 预警结果类型枚举
 */
public enum WarnTypeEnum {


    WARN_IOPV("1"),
    WARN_DECLINE("2"),
    WARN_MAX_DAYRETUEN("3"),
    WARN_MAX_HISRETUEN("4");
    private String stringValue;

    private WarnTypeEnum(String stringValue){
        this.stringValue = stringValue;
    }

    public String getStringValue(){
        return stringValue;
    }
}
