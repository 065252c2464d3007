/*
 * Names seven kinds of system status, such as process, link, data sync, capital check and memory
 * data, coded "1" to "7" in declaration order.
 */
package com.obverex.orgClear.enums;

public enum SysStatusEnum {
    CN_PROCESS("1"),//流程状态
    CN_LINK("2"),//链接状态
    CN_SIGN_IN("3"),//入账状态
    CN_DATA_SYNCHRO("4"),//数据同步状态
    CN_CAPITAL("5"),//资金核对状态
    CN_SYSTEM("6"),//系统状态
    CN_MEMORY("7");//内存数据

    private String stringValue;

    private SysStatusEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }

}
