/*
 * Carries one trade record for an account and instrument. It holds the side, open/close and hedge
 * flags, volume and trade amount, fees, contract multiplier, today's and previous settlement
 * prices, and option attributes such as type, strike and underlying. It is a mutable serializable
 * bean: the 19-argument constructor sets every field except the two fees through the setters, so
 * tradeFee and brokerTradeFee stay null until their setters run. Nothing here derives tradeMoney
 * from volume, price or multiplier, or checks that option fields are present.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

public class TmpTrade implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tradeDate;// 成交日期

    private String exchID;// 交易所ID

    private String direction;// 买卖方向

    private String subAccountID;// 子账号

    private String innerAccountID;// 内部资金账号

    private String productID;// 品种标识

    private String instrumentID;// 合约标识

    /**
     * Stored as one string; this class neither splits nor validates it.
     */
    private String offsetFlag;// 开平标志组合

    private String hedgeFlag;// 投机套保标志

    /**
     * volume and tradeMoney are set independently. With a volume of 2 and a multiplier of 10, this
     * class neither computes nor checks any trade amount.
     */
    private BigDecimal volume;// 成交量(交易单位)

    private BigDecimal tradeMoney;// 成交额

    /**
     * Neither fee is taken by the constructor, so both stay null until set. Adding them with
     * BigDecimal.add before that throws NullPointerException.
     */
    private BigDecimal tradeFee;// 手续费

    private BigDecimal brokerTradeFee;// 交易商手续费

    /**
     * Boxed Long that the constructor accepts as null; unboxing a null multiplier throws
     * NullPointerException.
     */
    private Long volumeMultiple;//合约乘数

    /**
     * Passed as the constructor's second-to-last argument, after underlyingID, even though it is
     * assigned before the option fields inside the body.
     */
    private BigDecimal settlePrice;//今结算价

    private BigDecimal lastSettlePrice;//昨结算价

    private String productType; //合约类型

    private String optionSeriesID; //期权序列号(期权标识)

    private String optionType; //期权类型

    private BigDecimal strikePrice; //执行价

    /**
     * Accepted as given, including null; no check ties the option fields to productType.
     */
    private String underlyingID; //标的合约ID

    /**
     * Leaves every field null.
     */
    public TmpTrade() {
    }

    /**
     * Positional callers must follow this order: volumeMultiple comes right after tradeMoney, and
     * the two settlement prices come last, after underlyingID. Every value goes through its public
     * setter with no rounding or null checks.
     */
    public TmpTrade(String tradeDate, String exchID, String direction, String subAccountID, String innerAccountID, String productID, String instrumentID, String offsetFlag,
                    String hedgeFlag, BigDecimal volume, BigDecimal tradeMoney,
                    Long volumeMultiple, String productType, String optionSeriesID, String optionType, BigDecimal strikePrice,
                    String underlyingID, BigDecimal settlePrice, BigDecimal lastSettlePrice) {
        setTradeDate(tradeDate);
        setExchID(exchID);
        setDirection(direction);
        setSubAccountID(subAccountID);
        setInnerAccountID(innerAccountID);
        setProductID(productID);
        setInstrumentID(instrumentID);
        setOffsetFlag(offsetFlag);
        setHedgeFlag(hedgeFlag);
        setVolume(volume);
        setTradeMoney(tradeMoney);
        setVolumeMultiple(volumeMultiple);
        setSettlePrice(settlePrice);
        setLastSettlePrice(lastSettlePrice);
        setProductType(productType);
        setOptionSeriesID(optionSeriesID);
        setOptionType(optionType);
        setStrikePrice(strikePrice);
        setUnderlyingID(underlyingID);
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getSubAccountID() {
        return subAccountID;
    }

    public void setSubAccountID(String subAccountID) {
        this.subAccountID = subAccountID;
    }

    public String getInnerAccountID() {
        return innerAccountID;
    }

    public void setInnerAccountID(String innerAccountID) {
        this.innerAccountID = innerAccountID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public String getOffsetFlag() {
        return offsetFlag;
    }

    public void setOffsetFlag(String offsetFlag) {
        this.offsetFlag = offsetFlag;
    }

    public String getHedgeFlag() {
        return hedgeFlag;
    }

    public void setHedgeFlag(String hedgeFlag) {
        this.hedgeFlag = hedgeFlag;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public BigDecimal getTradeMoney() {
        return tradeMoney;
    }

    public void setTradeMoney(BigDecimal tradeMoney) {
        this.tradeMoney = tradeMoney;
    }

    /**
     * Null for any instance made by either constructor until setTradeFee runs.
     */
    public BigDecimal getTradeFee() {
        return tradeFee;
    }

    public void setTradeFee(BigDecimal tradeFee) {
        this.tradeFee = tradeFee;
    }

    public BigDecimal getBrokerTradeFee() {
        return brokerTradeFee;
    }

    public void setBrokerTradeFee(BigDecimal brokerTradeFee) {
        this.brokerTradeFee = brokerTradeFee;
    }

    /**
     * @return the volumeMultiple
     */
    public Long getVolumeMultiple() {
        // Returns the boxed value as stored, which may be null.
        return volumeMultiple;
    }

    /**
     * @param volumeMultiple the volumeMultiple to set
     */
    public void setVolumeMultiple(Long volumeMultiple) {
        this.volumeMultiple = volumeMultiple;
    }

    /**
     * @return the settlePrice
     */
    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    /**
     * @param settlePrice the settlePrice to set
     */
    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    /**
     * @return the lastSettlePrice
     */
    public BigDecimal getLastSettlePrice() {
        return lastSettlePrice;
    }

    /**
     * @param lastSettlePrice the lastSettlePrice to set
     */
    public void setLastSettlePrice(BigDecimal lastSettlePrice) {
        this.lastSettlePrice = lastSettlePrice;
    }

    /**
     * @return the productType
     */
    public String getProductType() {
        return productType;
    }

    /**
     * @param productType the productType to set
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * @return the optionSeriesID
     */
    public String getOptionSeriesID() {
        return optionSeriesID;
    }

    /**
     * @param optionSeriesID the optionSeriesID to set
     */
    public void setOptionSeriesID(String optionSeriesID) {
        this.optionSeriesID = optionSeriesID;
    }

    /**
     * @return the optionType
     */
    public String getOptionType() {
        return optionType;
    }

    /**
     * @param optionType the optionType to set
     */
    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    /**
     * @return the strikePrice
     */
    public BigDecimal getStrikePrice() {
        return strikePrice;
    }

    /**
     * @param strikePrice the strikePrice to set
     */
    public void setStrikePrice(BigDecimal strikePrice) {
        this.strikePrice = strikePrice;
    }

    /**
     * @return the underlyingID
     */
    public String getUnderlyingID() {
        return underlyingID;
    }

    /**
     * @param underlyingID the underlyingID to set
     */
    public void setUnderlyingID(String underlyingID) {
        this.underlyingID = underlyingID;
    }

}
