/*
 * Maps risk-template indicators, such as product risk, position share, stop-loss and trading
 * controls, to five-digit code strings returned by getStringValue. The constants are not declared
 * in code order, so comparing ordinals does not give the same order as comparing codes.
 */
package com.obverex.orgClear.enums;

/**
 * 风控模板指标代码枚举
 * .
 *
 */
public enum RiskIndexTplDictEnum {

    PRODUCTRISK("10400"), // 品种风险度
    POSITIONPROPORTION("10700"), // 持仓占比
    UNITNETVALUESTOP("10601"), // 净值止损率
    RISKDAYSTOPLOSS("10602"),  // 风控日统计止损
    FUTUREVARIETIESRESTRICTION("10202"), // 期货交易品种限制
    STOCKTRADINGVARIETIESRESTRICTION("10201"), // 股票交易品种限制
    MARKETPROPORTIONSET("10500"), // 市值占比设置
    PORTFOLIORISKCONTROL("10800"), // 组合风控
    EXCHANGEORDERCONTROL("10101"), // 交易所指令控制
    FUTUREVOLUMECONTROL("10102"), // 期货总量控制
    DIRECTIONCONTROL("10103"); // 买卖方向控制

    private String stringValue;

    private RiskIndexTplDictEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }

}
