package com.obverex.orgClear.enums;

public enum CurrencyEnum {
    CN_CNY("CNY"), // 人民币
    CN_USD("USD"), // 美元
    /**
     * CENT is not an ISO 4217 code. It stands for US cents, one hundredth of USD.
     */
    CN_CENT("CENT"), // 美分
    CN_JPY("JPY"), // 日元
    CN_AUD("AUD"), // 澳元
    CN_GBP("GBP"), // 英镑
    CN_HKD("HKD"), // 港币
    CN_KRW("KRW"), // 韩元
    CN_EUR("EUR"), // 欧元
    CN_MYR("MYR"), // 林吉特
    CN_SGD("SGD"); // 新加坡币

    private String stringValue;

    CurrencyEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
