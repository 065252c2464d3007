/*
 * Names the configuration data kinds needed before trading, from investor fees, margins and
 * positions to seats, trading rights and product data. Each constant's code is its own name in
 * lower case. getEnumByValue maps a code string back to its constant.
 */
package com.obverex.orgClear.enums;

/**
 * 转账交易前检查所需配置文件类型
 */
public enum DataToTradeConfigEnum {
    CLIENTFEE("clientfee"), // 投资者费率
    CLIENTMARGIN("clientmargin"), // 投资者保证金率
    USER("user"), // 管理员
    USERINVESTOR("userinvestor"), // 用户与投资者关联表
    INVESTOR("investor"), // 投资者
    CLIENTTRADINGID("clienttradingid"), // 投资者交易编码
    INVESTORPOSITION("investorposition"), // 投资者持仓
    INVESTORACCOUNT("investoraccount"), // 投资者账户
    ACCOUNTRISK("accountrisk"), // 账户风控
    SEAT("seat"), // 席位
    INVESTORRLTDTL("investorrltdtl"), // 投资者关联账户详情
    TRADINGRIGHT("tradingright"), // 会员交易权限
    CLIENTMARGINCOMBTYPE("clientmargincombtype"), // 组合交易编码对应保证金率
    INSTRUMENTGROUP("instrumentgroup"), // 合约组
    POSITIONANDACCOUNT("positionandaccount"),
    DELETETBCOMMAND("deletetbcommand"),
    SYSTEMSTATUS("systemstatus"),
    DELETEOPERDATA("deleteoperdata"),
    RISKDATA("riskdata"),
    ACCOUNTTRADINGID("accounttradingid"),
    COPYCURRDATA("copycurrdata"),
    REMOTEGENERATE("remotegenerate"),
    PRODUCT("product");
    private String stringValue;

    DataToTradeConfigEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    /**
     * Scans the constants in declaration order and returns the first exact, case-sensitive match.
     * "seat" yields SEAT, but "SEAT" or an unknown value yields null, so callers must treat null
     * as unrecognized input. The receiver constant plays no part in the result.
     */
    public DataToTradeConfigEnum getEnumByValue(String val) {
        DataToTradeConfigEnum ret = null;
        DataToTradeConfigEnum[] myEnums = getClass().getEnumConstants();
        if (myEnums != null && myEnums.length > 0) {
            for (DataToTradeConfigEnum t : myEnums) {
                if (t.getStringValue().equals(val)) {
                    ret = t;
                    break;
                }
            }
        }
        return ret;
    }
}
