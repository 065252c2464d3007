/*
 * Builds trade records for two capital types. One constructor fills an on-exchange stock trade and
 * the other an over-the-counter forward, and each sets capitalType from CapitalTypeEnum. Prices
 * arrive as BigDecimal and are stored as text rounded to eight decimal places, while volume stays
 * a BigDecimal. Fields a constructor does not take stay null, and neither constructor sets
 * settleDate. The no-argument constructor plus the setters can fill any combination, with no
 * rounding applied.
 */
package com.obverex.orgClear.model.request;

import com.obverex.orgClear.enums.CapitalTypeEnum;

import java.io.Serializable;
import java.math.BigDecimal;

public class OtherTradeMaintainRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it is null when the caller has not assigned an id.
     */
    private Long id;
    /**
     * 数据类型
     */
    private String capitalType;

    private String tradeID;

    /**
     * 交易帐号
     */
    private String instClientID;

    /**
     * Only setSettleDate assigns this field; both building constructors leave it null.
     */
    private String settleDate;

    /**
     * 成交日期
     */
    private String tradeingDate;

    /**
     * 成交时间
     */
    private String tradeingTime;

    /**
     * 交易代码
     */
    private String subAccountID;

    /**
     * 账户编码
     */
    private String accountID;

    private String innerAccountID;

    /**
     * 席位号
     */
    private String userID;

    private String exchID;

    private String instrumentID;

    private String direction;

    /**
     * Holds text, not a number. The stock constructor writes it at scale 8, while setTradePrice
     * stores whatever string it receives.
     */
    private String tradePrice;

    private String forwardPrice;

    /**
     * Stored as the same BigDecimal instance that was passed in, with its scale untouched, unlike
     * the two price fields.
     */
    private BigDecimal volume;

    /**
     * The stock constructor fills this from commission.toString() without rescaling. A value of
     * 5.50 stays "5.50", and a value with a negative scale such as 1E+3 is written in exponent
     * form.
     */
    private String commission;

    /**
     * Only the forward constructor sets expirationDate and currency, so a stock request built by
     * its constructor has both null.
     */
    private String expirationDate;

    private String currency;

    /**
     * Leaves every field null, including capitalType, which is otherwise assigned only by the two
     * constructors below or by setCapitalType.
     */
    public OtherTradeMaintainRequest() {
    }

    /**
     * 场内股票成交请求
     */
    public OtherTradeMaintainRequest(Long id, String tradeID, String instClientID, String tradeingDate, String tradeingTime,
                                     String subAccountID, String accountID, String innerAccountID, String userID, String exchID,
                                     String instrumentID, String direction, BigDecimal tradePrice, BigDecimal volume, BigDecimal commission) {
        // tradePrice and commission must be non-null, because both are dereferenced and a null
        // throws NullPointerException before the object is returned. forwardPrice, expirationDate,
        // currency and settleDate stay null.
        this.id = id;
        this.capitalType = CapitalTypeEnum.CN_STOCK.getStringValue();
        this.tradeID = tradeID;
        this.instClientID = instClientID;
        this.tradeingDate = tradeingDate;
        this.tradeingTime = tradeingTime;
        this.subAccountID = subAccountID;
        this.accountID = accountID;
        this.innerAccountID = innerAccountID;
        this.userID = userID;
        this.exchID = exchID;
        this.instrumentID = instrumentID;
        this.direction = direction;
        // Rounds half up to eight places: 10.123456785 becomes "10.12345679" and 12.3 becomes
        // "12.30000000". Because BigDecimal.toString switches to exponent form for small values,
        // zero becomes "0E-8" and 0.00000012 becomes "1.2E-7".
        this.tradePrice = tradePrice.setScale(8, BigDecimal.ROUND_HALF_UP).toString();
        this.volume = volume;
        this.commission = commission.toString();
    }

    /**
     * 场外远期成交请求
     */
    public OtherTradeMaintainRequest(Long id, String tradeID, String instClientID, String tradeingDate, String tradeingTime,
                                     String subAccountID, String accountID, String innerAccountID, String userID, String exchID, String instrumentID,
                                     String direction, BigDecimal forwardPrice, BigDecimal volume, String expirationDate, String currency) {
        // forwardPrice must be non-null, since it is dereferenced for rounding. tradePrice,
        // commission and settleDate stay null in a forward request.
        this.id = id;
        this.capitalType = CapitalTypeEnum.CN_FORWARD.getStringValue();
        this.tradeID = tradeID;
        this.instClientID = instClientID;
        this.tradeingDate = tradeingDate;
        this.tradeingTime = tradeingTime;
        this.subAccountID = subAccountID;
        this.accountID = accountID;
        this.innerAccountID = innerAccountID;
        this.userID = userID;
        this.exchID = exchID;
        this.instrumentID = instrumentID;
        this.direction = direction;
        // Same rounding as the stock price, so 6.5 becomes "6.50000000".
        this.forwardPrice = forwardPrice.setScale(8, BigDecimal.ROUND_HALF_UP).toString();
        this.volume = volume;
        this.expirationDate = expirationDate;
        this.currency = currency;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCapitalType() {
        return capitalType;
    }

    public void setCapitalType(String capitalType) {
        this.capitalType = capitalType;
    }

    public String getTradeID() {
        return tradeID;
    }

    public void setTradeID(String tradeID) {
        this.tradeID = tradeID;
    }

    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    public String getTradeingDate() {
        return tradeingDate;
    }

    public void setTradeingDate(String tradeingDate) {
        this.tradeingDate = tradeingDate;
    }

    public String getTradeingTime() {
        return tradeingTime;
    }

    public void setTradeingTime(String tradeingTime) {
        this.tradeingTime = tradeingTime;
    }

    public String getSubAccountID() {
        return subAccountID;
    }

    public void setSubAccountID(String subAccountID) {
        this.subAccountID = subAccountID;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getInnerAccountID() {
        return innerAccountID;
    }

    public void setInnerAccountID(String innerAccountID) {
        this.innerAccountID = innerAccountID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    /**
     * Stores the string as given, with no scale applied, so a value set here can differ in format
     * from one produced by the stock constructor.
     */
    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }

    public String getForwardPrice() {
        return forwardPrice;
    }

    public void setForwardPrice(String forwardPrice) {
        this.forwardPrice = forwardPrice;
    }

    public String getCommission() {
        return commission;
    }

    /**
     * Like setTradePrice, applies no formatting, so "5.5" set here is kept exactly.
     */
    public void setCommission(String commission) {
        this.commission = commission;
    }
}
