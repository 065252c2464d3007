/*
 * Names the dimension a risk rule works along, from exchange to product group, with codes "0" to
 * "4" that equal each constant's ordinal.
 */
package com.obverex.orgClear.enums;

/**
 * 风控维度
 * .
 *
 */
public enum RiskDimTypeEnum {

    CN_Exchange("0"), //交易所维度
    CN_ProductID("1"), //产品维度
    CN_InstrumentID("2"), //合约维度
    CN_AccountID("3"), //账户维度
    CN_ProductList("4"); //产品组维度

    private String stringValue;

    private RiskDimTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }

}
