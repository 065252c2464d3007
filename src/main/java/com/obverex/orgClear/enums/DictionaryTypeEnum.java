/*
 * Holds data-dictionary keys; its single constant carries the key "capitalAccountNotAllowProduct"
 * for products barred from transfer.
 */
package com.obverex.orgClear.enums;

/**
 * 数据字典
 */
public enum DictionaryTypeEnum {
    CN_CAPITALACCOUNTNOTALLOWPEODUCT("capitalAccountNotAllowProduct"); // 资金账户不允许通过转账的产品

    private String stringValue;

    DictionaryTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
