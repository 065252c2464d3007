/*
 * Tracks how far a trade has been allocated: "0" means not allocated, "1" fully allocated and "2"
 * partly allocated.
 */
package com.obverex.orgClear.enums;

public enum TradeAllocationStatusEnum {
    CN_NOTALLOCATED("0"), //未分配
    CN_ISALLOCATED("1"), //已分配
    CN_PARTALLOCATED("2"); //部分已分配

    private String stringValue;

    private TradeAllocationStatusEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }
}
