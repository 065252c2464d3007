package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Carries one trade row for querying. Trade id and trade price each exist in two forms, BigDecimal
 * and String. The constructor used decides which pair is filled, and the other pair stays null.
 */
public class TmpTradeQuery implements Serializable {
    /**
     * Fixed at 1, so instances serialized before a field is added still deserialize, with the new
     * field read back as null.
     */
    private static final long serialVersionUID = 1L;

    private String tradeDate;
    private String exchangeId;
    private BigDecimal tradeId;
    private String direction;
    private String subAccountId;
    private String subAccountName;
    private String instClientID;
    private String clientId;
    private String productID;
    private String instrumentId;
    private String offsetFlag;
    private String hedgeFlag;
    private BigDecimal tradePrice;
    private BigDecimal volume;
    private BigDecimal tradeFee;
    /**
     * No constructor sets this. Only setTradeFeeStr fills it, while both constructors take
     * tradeFee as a BigDecimal.
     */
    private String tradeFeeStr;
    private String tradePriceStr; //交易价格Str
    private String tradeIdStr;
    /**
     * No constructor sets this; it stays null until setEndDate is called.
     */
    private String endDate;

    /**
     * Numeric form: fills tradeId and tradePrice and leaves tradeIdStr, tradePriceStr, tradeFeeStr
     * and endDate null. instClientID comes last in the parameter list although its field is
     * declared before clientId. The surrounding parameters are all Strings, so a swapped argument
     * still compiles.
     */
    public TmpTradeQuery(String tradeDate, String exchangeId, BigDecimal tradeId, String direction, String subAccountId,
            String subAccountName, String clientId, String productID, String instrumentId, String offsetFlag,
            String hedgeFlag, BigDecimal tradePrice, BigDecimal volume, BigDecimal tradeFee,  String instClientID) {

        this.tradeDate = tradeDate;
        this.exchangeId = exchangeId;
        this.tradeId = tradeId;
        this.direction = direction;
        this.subAccountId = subAccountId;
        this.subAccountName = subAccountName;
        this.clientId = clientId;
        this.productID = productID;
        this.instrumentId = instrumentId;
        this.offsetFlag = offsetFlag;
        this.hedgeFlag = hedgeFlag;
        this.tradePrice = tradePrice;
        this.volume = volume;
        this.tradeFee = tradeFee;
        this.instClientID = instClientID;
    }

    /**
     * Text form: fills tradeIdStr and tradePriceStr and leaves tradeId, tradePrice, tradeFeeStr
     * and endDate null. It differs from the numeric constructor only at the third and twelfth
     * parameters. A call that passes a bare null at both places matches both constructors and will
     * not compile without a cast.
     */
    public TmpTradeQuery(String tradeDate, String exchangeId, String tradeIdStr, String direction, String subAccountId,
            String subAccountName, String clientId, String productID, String instrumentId, String offsetFlag,
            String hedgeFlag, String tradePriceStr, BigDecimal volume, BigDecimal tradeFee, String instClientID) {

        this.tradeDate = tradeDate;
        this.exchangeId = exchangeId;
        this.tradeIdStr = tradeIdStr;
        this.direction = direction;
        this.subAccountId = subAccountId;
        this.subAccountName = subAccountName;
        this.clientId = clientId;
        this.productID = productID;
        this.instrumentId = instrumentId;
        this.offsetFlag = offsetFlag;
        this.hedgeFlag = hedgeFlag;
        this.tradePriceStr = tradePriceStr;
        this.volume = volume;
        this.tradeFee = tradeFee;
        this.instClientID = instClientID;
    }

    /**
     * Leaves every field null; values arrive only through the setters.
     */
    public TmpTradeQuery() {
        super();
    }

    /**
     * @return the endDate
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * @param endDate the endDate to set
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * @return the tradeDate
     */
    public String getTradeDate() {
        return tradeDate;
    }

    /**
     * @param tradeDate the tradeDate to set
     */
    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    /**
     * @return the exchangeId
     */
    public String getExchangeId() {
        return exchangeId;
    }

    /**
     * @param exchangeId the exchangeId to set
     */
    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    /**
     * @return the tradeId
     */
    public BigDecimal getTradeId() {
        return tradeId;
    }

    /**
     * @param tradeId the tradeId to set
     */
    public void setTradeId(BigDecimal tradeId) {
        this.tradeId = tradeId;
    }

    /**
     * @return the direction
     */
    public String getDirection() {
        return direction;
    }

    /**
     * @param direction the direction to set
     */
    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * @return the subAccountId
     */
    public String getSubAccountId() {
        return subAccountId;
    }

    /**
     * @param subAccountId the subAccountId to set
     */
    public void setSubAccountId(String subAccountId) {
        this.subAccountId = subAccountId;
    }

    /**
     * @return the subAccountName
     */
    public String getSubAccountName() {
        return subAccountName;
    }

    /**
     * @param subAccountName the subAccountName to set
     */
    public void setSubAccountName(String subAccountName) {
        this.subAccountName = subAccountName;
    }

    /**
     * @return the clientId
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * @param clientId the clientId to set
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * @return the productID
     */
    public String getProductID() {
        return productID;
    }

    /**
     * @param productID the productID to set
     */
    public void setProductID(String productID) {
        this.productID = productID;
    }

    /**
     * @return the instrumentId
     */
    public String getInstrumentId() {
        return instrumentId;
    }

    /**
     * @param instrumentId the instrumentId to set
     */
    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    /**
     * @return the offsetFlag
     */
    public String getOffsetFlag() {
        return offsetFlag;
    }

    /**
     * @param offsetFlag the offsetFlag to set
     */
    public void setOffsetFlag(String offsetFlag) {
        this.offsetFlag = offsetFlag;
    }

    /**
     * @return the hedgeFlag
     */
    public String getHedgeFlag() {
        return hedgeFlag;
    }

    /**
     * @param hedgeFlag the hedgeFlag to set
     */
    public void setHedgeFlag(String hedgeFlag) {
        this.hedgeFlag = hedgeFlag;
    }

    /**
     * @return the tradePrice
     */
    public BigDecimal getTradePrice() {
        return tradePrice;
    }

    /**
     * @param tradePrice the tradePrice to set
     */
    public void setTradePrice(BigDecimal tradePrice) {
        this.tradePrice = tradePrice;
    }

    /**
     * @return the volume
     */
    public BigDecimal getVolume() {
        return volume;
    }

    /**
     * @param volume the volume to set
     */
    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    /**
     * @return the tradePriceStr
     */
    public String getTradePriceStr() {
        return tradePriceStr;
    }

    /**
     * @param tradePriceStr the tradePriceStr to set
     */
    public void setTradePriceStr(String tradePriceStr) {
        this.tradePriceStr = tradePriceStr;
    }

    /**
     * @return the instClientID
     */
    public String getInstClientID() {
        return instClientID;
    }

    /**
     * @param instClientID the instClientID to set
     */
    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    /**
     * @return the tradeFee
     */
    public BigDecimal getTradeFee() {
        return tradeFee;
    }

    /**
     * @param tradeFee the tradeFee to set
     */
    public void setTradeFee(BigDecimal tradeFee) {
        this.tradeFee = tradeFee;
    }

    /**
     * @return the tradeIdStr
     */
    public String getTradeIdStr() {
        return tradeIdStr;
    }

    /**
     * @param tradeIdStr the tradeIdStr to set
     */
    public void setTradeIdStr(String tradeIdStr) {
        this.tradeIdStr = tradeIdStr;
    }

    /**
     * @return the tradeFeeStr
     */
    public String getTradeFeeStr() {
        return tradeFeeStr;
    }

    /**
     * @param tradeFeeStr the tradeFeeStr to set
     */
    public void setTradeFeeStr(String tradeFeeStr) {
        this.tradeFeeStr = tradeFeeStr;
    }

}
