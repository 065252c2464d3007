/*
 * Carries one summarized position row per account and product, with names stored next to ids, plus
 * a delivery date, a net position and today's settlement price. Mark-to-market profit and loss is
 * split between closed and open positions. It is a mutable serializable bean: the 15-argument
 * constructor passes each value through the matching public setter, and the getters return values
 * as stored, with no computation or rounding.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

public class TmpSubPositionQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    private String settleDate;// 清算日期

    /**
     * One field serves both kinds of account id named in its comment. The constructor fills it
     * from a parameter called subAccountID, and nothing in the object records which kind it holds.
     */
    private String accountID;// 子账号、内部资金账号

    private String brokerageFirmID;// 交易商编号

    private String brokerageFirmName;// 交易商名称

    private String traderID;// 交易员ID

    private String traderName;// 交易员名称

    private String exchID;// 交易所ID

    private String productID;// 品种ID

    private String productName;// 品种名称

    /**
     * Kept as a string; no date parsing or format check happens here.
     */
    private String delivDate;// 交割日期

    /**
     * A single net figure; this class keeps no separate long and short quantities.
     */
    private BigDecimal netPosition;// 净持仓

    private BigDecimal settlePrice;// 今结算价

    /**
     * The closed and open profit-and-loss amounts are kept apart and never summed here, so any
     * total must be computed by the caller.
     */
    private BigDecimal offsetProfitloss;// 平仓逐日盯市盈亏

    private BigDecimal positionProfitloss;// 未平仓逐日盯市盈亏

    private String currency;// 币种

    /**
     * Leaves all fields null for setter-based filling.
     */
    public TmpSubPositionQuery() {
    }

    /**
     * Assigns through the public setters rather than directly to fields, so a subclass that
     * overrides a setter also changes what this constructor stores. The subAccountID argument
     * lands in accountID. There are no null checks, so a null amount stays null.
     */
    public TmpSubPositionQuery(String settleDate, String subAccountID, String brokerageFirmID, String brokerageFirmName, String traderID,
                               String traderName, String exchID, String productID, String productName, String delivDate, BigDecimal netPosition,
                               BigDecimal settlePrice, BigDecimal offsetProfitloss, BigDecimal positionProfitloss,
                               String currency) {
        setSettleDate(settleDate);
        setAccountID(subAccountID);
        setBrokerageFirmID(brokerageFirmID);
        setBrokerageFirmName(brokerageFirmName);
        setTraderID(traderID);
        setTraderName(traderName);
        setExchID(exchID);
        setProductID(productID);
        setProductName(productName);
        setDelivDate(delivDate);
        setNetPosition(netPosition);
        setSettlePrice(settlePrice);
        setOffsetProfitloss(offsetProfitloss);
        setPositionProfitloss(positionProfitloss);
        setCurrency(currency);
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDelivDate() {
        return delivDate;
    }

    public void setDelivDate(String delivDate) {
        this.delivDate = delivDate;
    }

    public String getBrokerageFirmID() {
        return brokerageFirmID;
    }

    public void setBrokerageFirmID(String brokerageFirmID) {
        this.brokerageFirmID = brokerageFirmID;
    }

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getTraderID() {
        return traderID;
    }

    public void setTraderID(String traderID) {
        this.traderID = traderID;
    }

    public String getTraderName() {
        return traderName;
    }

    public void setTraderName(String traderName) {
        this.traderName = traderName;
    }

    public String getBrokerageFirmName() {
        return brokerageFirmName;
    }

    public void setBrokerageFirmName(String brokerageFirmName) {
        this.brokerageFirmName = brokerageFirmName;
    }

    public BigDecimal getNetPosition() {
        return netPosition;
    }

    public void setNetPosition(BigDecimal netPosition) {
        this.netPosition = netPosition;
    }

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public BigDecimal getOffsetProfitloss() {
        return offsetProfitloss;
    }

    public void setOffsetProfitloss(BigDecimal offsetProfitloss) {
        this.offsetProfitloss = offsetProfitloss;
    }

    public BigDecimal getPositionProfitloss() {
        return positionProfitloss;
    }

    public void setPositionProfitloss(BigDecimal positionProfitloss) {
        this.positionProfitloss = positionProfitloss;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

}
