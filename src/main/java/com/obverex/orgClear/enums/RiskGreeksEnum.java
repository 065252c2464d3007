/*
 * Names risk measures: the option Greeks, which use one-letter codes, plus profit and loss, which
 * uses the two-letter code "pl".
 */
package com.obverex.orgClear.enums;

/**
 * 风控指标
 * .
 *
 */
public enum RiskGreeksEnum {

    GREEKSD("d"), //Delta
    GREEKSG("g"), //Gamma
    GREEKST("t"), //Theta
    GREEKSV("v"), //Vega
    GREEKSR("r"), //Rho
    PL("pl"); //盈亏

    private String stringValue;

    private RiskGreeksEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }

}
