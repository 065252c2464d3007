/*
 * Holds three settlement states with the codes "1" to "3", exposed through getStringValue; no
 * reverse lookup from code to state exists here.
 */
package com.obverex.orgClear.enums;

//结算状态
public enum SettleStatusEnum {
    CN_SETTLESTATUS_BFS("1"),
    CN_SETTLESTATUS_SNG("2"),
    CN_SETTLESTATUS_ATS("3");

    private String stringValue;

    private SettleStatusEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }

}
