/*
 * Maps nine order states, from fully filled through partly filled, unfilled, cancelled, reported
 * and partly cancelled, to codes "0" to "8". The partly filled and unfilled states each come in
 * two variants.
 */
package com.obverex.orgClear.enums;

public enum OperOrderStatusEnum {
    CN_COMPLETE_TRANSACTION("0"), // 全部成交
    CN_PART_TRANSACTION_IN("1"), // 部分成交在
    CN_PART_TRANSACTION_OUT("2"), // 部分成交不在
    CN_NO_DEAL_IN("3"), // 未成交在
    CN_NO_DEAL_OUT("4"), // 未成交不在
    CN_CANCEL("5"), // 撤单
    CN_IN("6"), // 已报
    CN_PART_CANCEL_IN("7"), // 部分撤单在
    CN_PART_DEAL_PART_CANCEL("8"); // 部分成交部分撤单

    private String stringValue;

    OperOrderStatusEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
