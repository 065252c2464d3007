/*
 * Lists business operations: copying or agent handling of investor accounts, relations, users,
 * fees, margins and inactive-product limits, plus deposits, main and sub-account recharges and
 * withdrawals, their cancellations and reductions, and seat changes. Most codes equal the constant
 * name. getEnumByValue resolves a code string to its constant.
 */
package com.obverex.orgClear.enums;

/**
 * JNI业务类型
 */
public enum JniBusinessTypeEnum {

    COPY_INVESTOR_ACCOUNT("COPY_INVESTOR_ACCOUNT"), // 复制投资者账号
    COPY_INVESTOR_RELATION("COPY_INVESTOR_RELATION"), // 复制投资者关系
    COPY_USER_INFO("COPY_USER_INFO"), // 复制用户信息
    COPY_USER_INVESTOR("COPY_USER_INVESTOR"), // 复制用户与投资者账号关系
    COPY_CLIENT_FEE("COPY_CLIENT_FEE"), // 复制投资者费率
    COPY_INVESTOR_OPTION_FEE("COPY_INVESTOR_OPTION_FEE"), // 复制投资者期权手续费
    COPY_CLIENT_MARGIN("COPY_CLIENT_MARGIN"), // 复制投资者保证金
    COPY_RISK_INACTIVE_PRODUCT("COPY_RISK_INACTIVE_PRODUCT"), // 复制投资者风控非活跃产品限额
    COPY_INVESTOR("COPY_INVESTOR"), // 复制投资者
    AGENT_INVESTOR_ACCOUNT("AGENT_INVESTOR_ACCOUNT"), // 代账户投资者账号
    AGENT_INVESTOR_RELATION("AGENT_INVESTOR_RELATION"), // 代账户投资者关系
    AGENT_USER_INFO("AGENT_USER_INFO"), // 代账户用户信息
    AGENT_USER_INVESTOR("AGENT_USER_INVESTOR"), // 代账户用户与投资者账号关系
    AGENT_CLIENT_FEE("AGENT_CLIENT_FEE"), // 代账户投资者费率
    AGENT_INVESTOR_OPTION_FEE("AGENT_INVESTOR_OPTION_FEE"), // 代账户投资者期权手续费
    AGENT_CLIENT_MARGIN("AGENT_CLIENT_MARGIN"), // 代账户投资者保证金
    AGENT_RISK_INACTIVE_PRODUCT("AGENT_RISK_INACTIVE_PRODUCT"), // 代账户投资者风控非活跃产品限额
    AGENT_INVESTOR("AGENT_INVESTOR"), // 代账户投资者
    /**
     * This is the only constant here whose code differs from its name, so
     * valueOf("ReqAccountDeposit") throws, while getEnumByValue("ReqAccountDeposit") returns this
     * constant.
     */
    REQACCOUNTDEPOSIT("ReqAccountDeposit"), // 出入金
    COPY_MAIN_ACCOUNT_WITHDRAWALS("COPY_MAIN_ACCOUNT_WITHDRAWALS"), // 复制主账户出金
    COPY_SUB_ACCOUNT_RECHARGE("COPY_SUB_ACCOUNT_RECHARGE"), // 复制子账户充值
    COPY_MAIN_ACCOUNT_RECHARGE("COPY_MAIN_ACCOUNT_RECHARGE"), // 复制主账户充值
    ADD_MAIN_ACCOUNT_WITHDRAWALS("ADD_MAIN_ACCOUNT_WITHDRAWALS"), // 添加主账户出金
    ADD_SUB_ACCOUNT_RECHARGE("ADD_SUB_ACCOUNT_RECHARGE"), // 添加子账户充值
    ADD_MAIN_ACCOUNT_RECHARGE("ADD_MAIN_ACCOUNT_RECHARGE"), // 添加主账户充值
    COPY_CANCEL_MAIN_ACCOUNT_RECHARGE("COPY_CANCEL_MAIN_ACCOUNT_RECHARGE"), // 复制取消主账户转入
    COPY_CANCEL_SUB_ACCOUNT_RECHARGE("COPY_CANCEL_SUB_ACCOUNT_RECHARGE"), // 复制取消子账户转入
    COPY_CANCEL_SUB_ACCOUNT_WITHDRAWALS("COPY_CANCEL_SUB_ACCOUNT_WITHDRAWALS"), // 复制取消子账户转出
    REDUCE_MAIN_ACCOUNT_RECHARGE("REDUCE_MAIN_ACCOUNT_RECHARGE"), // 扣减主账户转入
    REDUCE_SUB_ACCOUNT_RECHARGE("REDUCE_SUB_ACCOUNT_RECHARGE"), // 扣减子账户转入
    REDUCE_SUB_ACCOUNT_WITHDRAWALS("REDUCE_SUB_ACCOUNT_WITHDRAWALS"), // 扣减子账户转出
    CHANGE_SEAT_STATUS("CHANGE_SEAT_STATUS"); // 席位变更

    private String stringValue;

    JniBusinessTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    /**
     * Scans the constants in declaration order and returns the first whose code equals val
     * exactly; an unknown, differently cased or null val yields null. For example,
     * "COPY_USER_INFO" resolves to COPY_USER_INFO. The constant it is called on plays no part in
     * the result.
     */
    public JniBusinessTypeEnum getEnumByValue(String val) {
        JniBusinessTypeEnum ret = null;
        JniBusinessTypeEnum[] myEnums = getClass().getEnumConstants();
        if (myEnums != null && myEnums.length > 0) {
            for (JniBusinessTypeEnum t : myEnums) {
                if (t.getStringValue().equals(val)) {
                    ret = t;
                    break;
                }
            }
        }
        return ret;
    }
}
