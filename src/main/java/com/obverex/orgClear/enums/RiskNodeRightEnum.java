package com.obverex.orgClear.enums;

/**
 * 客户账户风控指标枚举对象映射模型
 * @定义持仓信息 0:RedisInvestorPosition
 * @定义交易域信息 1:RedisInvestorTradeField
 * @定义委托指令处理器初始化信息 2:OperOrder
 * @定义账户资金信息 3:RedisAccountCapital
 * @定义用户风控指标集合 4:RiskParams
 * @定义风控指标节点预警结果集合 5:RiskWarnResult
 * @定义基金产品对风控指标集合 6:FundBasicInfo
 */
public enum RiskNodeRightEnum {

    /**
     * Codes "0" to "6" follow declaration order and match the numbering in the class comment; keep
     * both in step.
     */
    REDISINVESTORPOSITION("0"),REDISINVESTORTRADEFIELD("1"),OPERORDER("2"),REDISACCOUNTCAPITAL("3"),
    RISKPARAMS("4"),RISKWARNRESULT("5"),FUNDBASICINFO("6");

    private String stringValue;

    private RiskNodeRightEnum(String stringValue){
        this.stringValue = stringValue;
    }

    public String getStringValue(){
        return stringValue;
    }
}
