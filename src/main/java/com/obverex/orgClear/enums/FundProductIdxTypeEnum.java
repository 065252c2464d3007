/*
 * Maps each fund-product risk indicator constant to a fixed string code, "0" through "4" in
 * declaration order, which getStringValue returns.
 */
package com.obverex.orgClear.enums;

/**
 * 基金产品风控指标枚举对象映射模型
 */
public enum FundProductIdxTypeEnum {

    NETRATIO("0"),MARKETRATIO("1"),POSITIONRATIO("2"),PERUNITSTOP("3"),DAILYMAXDRAWDOWNSTOP("4");

    private String stringValue;

    private FundProductIdxTypeEnum(String stringValue){
        this.stringValue = stringValue;
    }

    public String getStringValue(){
        return stringValue;
    }
}
