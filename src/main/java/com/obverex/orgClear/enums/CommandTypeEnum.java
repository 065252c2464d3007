/*
 * Each constant carries a camel-case topic string for a database insert, update or delete on
 * investor, risk-rule, margin, fee, option-fee or trading-right data. getEnumByValue turns a
 * received topic string back into its constant by scanning all constants.
 */
package com.obverex.orgClear.enums;

/**
 * 接收数据库变化通知对应主题类的枚举集合
 */
public enum CommandTypeEnum {
    DB_UPD_INVESTOR("DbUpdInvestor"),
    DB_INS_INVESTOR_RISK_RULE("DbInsInvestorRiskRule"),
    DB_UPD_INVESTOR_RISK_RULE("DbUpdInvestorRiskRule"),
    DB_DEL_INVESTOR_RISK_RULE("DbDelInvestorRiskRule"),
    DB_INS_INVESTOR_MARGIN("DbInsInvestorMargin"),
    DB_UPD_INVESTOR_MARGIN("DbUpdInvestorMargin"),
    DB_DEL_INVESTOR_MARGIN("DbDelInvestorMargin"),
    DB_INS_INVESTOR_FEE("DbInsInvestorFee"),
    DB_UPD_INVESTOR_FEE("DbUpdInvestorFee"),
    DB_DEL_INVESTOR_FEE("DbDelInvestorFee"),
    DB_INS_INVESTOR_OPTION_FEE("DbInsInvestorOptionFee"),
    DB_UPD_INVESTOR_OPTION_FEE("DbUpdInvestorOptionFee"),
    DB_DEL_INVESTOR_OPTION_FEE("DbDelInvestorOptionFee"),
    DB_UPD_INVESTOR_TRADING_RIGHT("DbUpdInvestorTradingRight");

    private String stringValue;

    CommandTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }


    /**
     * Returns the first constant whose code equals val exactly and case-sensitively;
     * "DbUpdInvestor" gives DB_UPD_INVESTOR, while "dbupdinvestor" or null gives null, so callers
     * must handle a null result. The constant it is called on does not affect the answer.
     */
    public CommandTypeEnum getEnumByValue(String val) {
        CommandTypeEnum ret = null;
        CommandTypeEnum[] myEnums = getClass().getEnumConstants();
        if (myEnums != null && myEnums.length > 0) {
            for (CommandTypeEnum t : myEnums) {
                if (t.getStringValue().equals(val)) {
                    ret = t;
                    break;
                }
            }
        }
        return ret;
    }
}
