/*
 * Maps internal accounts and sub-accounts to the string codes "1" and "2" returned by
 * getStringValue.
 */
package com.obverex.orgClear.enums;

public enum AccountTypeEnum {
    CN_INN("1"), // 内部账户
    CN_SUB("2"); // 子账户

    private String stringValue;

    AccountTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
