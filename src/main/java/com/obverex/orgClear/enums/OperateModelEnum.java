/*
 * Maps operating modes such as quota computation, intraday settlement, data-to-trade, trading and
 * margin recalculation to codes "1" to "5".
 */
package com.obverex.orgClear.enums;

public enum OperateModelEnum {
    CN_QUOTA_COMPUTE("1"), // 额度计算
    CN_DAILY_SETTLE("2"), // 日内结算
    CN_DATA_TO_TRADE("3"), // 数据到交
    CN_TRADE("4"), // 交
    CN_RECAL_MARGIN("5"); // 重算保证

    private String stringValue;

    OperateModelEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
