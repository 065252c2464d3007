/*
 * Marks a seat login or logout and keeps each code both as a String and as a char with the same
 * digit, so callers can use either form.
 */
package com.obverex.orgClear.enums;

/**
 * 席位方向
 * .
 *
 */
public enum SeatDirectionEnum {
    CN_LOGIN("0",'0'),        //登入
    CN_LOGOUT("1",'1');       //登出

    private String stringValue;
    private char charValue;

    private SeatDirectionEnum(String stringValue,char charValue) {
        this.charValue = charValue;
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }

    public char getCharValue() {
        return this.charValue;
    }
}
