/*
 * Tells margin templates ("1") from fee templates ("2"), with the code read through
 * getStringValue.
 */
package com.obverex.orgClear.enums;

public enum TemplateTypeEnum {
    CN_MARGINTEMPLATE("1"), //保证金模板
    CN_FEETEMPLATE("2"); //手续费模板

    private String stringValue;

    private TemplateTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }
}
