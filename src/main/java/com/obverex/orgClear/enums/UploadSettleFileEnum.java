/*
 * Names the kinds of settlement file that can be uploaded, each with a lowercase code: trades,
 * holdings, client funds, option warrants and other funds.
 */
package com.obverex.orgClear.enums;

public enum UploadSettleFileEnum {
    CN_TRDDATA("trddata"),//成交文件
    CN_HOLDDATA("holddata"),//持仓文件
    CN_CUSFUND("cusfund"),//客户资金
    CN_OPT("opt"),//期权仓单
    CN_OTHERFUND("otherfund");//其它资金

    private String stringValue;

    private UploadSettleFileEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }

}
