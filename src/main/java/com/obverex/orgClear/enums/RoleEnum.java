package com.obverex.orgClear.enums;

public enum RoleEnum {
    /**
     * Codes skip "7" between "6" and "8" and end at "9999" for CN_OTHER, so codes cannot be
     * derived from ordinals.
     */
    CN_SHADMINISTRATOR("1"), //系统管理员
    CN_MOMINADMINISTRATOR("2"), //经理管理员
    CN_YWADM("3"), //运维管理员
    CN_JSADM("4"), //技术管理员
    CN_MOMRISKADM("5"), //基金公司风控总
    CN_TZGWADM("6"), //投资顾问
    CN_TZADM("8"), //投资经理
    CN_JYY("9"), //交易员
    CN_KHG("10"), //客户
    CN_SHRISKADM("11"), //管理员债券风控总
    CN_MOMRISKSEA("12"), //基金公司风控员
    CN_TZJYY("13"), //投资交易员
    CN_FOFINADMINISTRATOR("14"), //FOF公司管理员
    CN_FOFRISKADM("15"), //FOF公司风控总
    CN_FOFRISKSEA("16"), //FOF公司风控员
    CN_OTHER("9999"); //其他

    private String stringValue;

    private RoleEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }
}
