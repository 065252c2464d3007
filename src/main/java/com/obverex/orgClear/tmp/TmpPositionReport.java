/*
 * Holds one row of position and profit figures for a settlement date, client, sub-account and
 * product, with futures and stock quantities and profits side by side. It computes nothing: values
 * come in through one of three constructors or the setters and go out through the getters
 * unchanged. Each constructor fills a different subset of fields and leaves the rest null, so a
 * reader must know which constructor built the object before trusting a field. The range dates and
 * searchType are set only through setters.
 */
package com.obverex.orgClear.tmp;

import java.math.BigDecimal;

public class TmpPositionReport {
    /**
     * Together with endSettleDate this forms a date range. No constructor sets either field, so
     * both stay null unless set. They are plain strings, with no format check and no check that
     * start comes before end.
     */
    private String startSettleDate;
    private String endSettleDate;
    private String settleDate;
    private String instClientID;
    private String instClientAbbName;
    private String subAccountID;
    private String productID;
    private String productName;
    /**
     * Quantities and profits are BigDecimal and stored exactly as given. Nothing in this class
     * combines them, so totalProfit is never derived here from futureProfit and stockProfit.
     */
    private BigDecimal futurePostion;
    private BigDecimal futureProfit;
    private BigDecimal stockPostion;
    private BigDecimal stockProfit;
    private BigDecimal comparePostion;
    private BigDecimal totalProfit;
    private String currency;
    /**
     * Set only by the second constructor or by its setter; every other way of building the object
     * leaves it null.
     */
    private BigDecimal originalProfit;


    private String exchID;
    /**
     * No constructor sets this; it is read and written only through its accessors.
     */
    private String searchType;


    public TmpPositionReport() {

    }

    /**
     * Fills the fields of a full comparison row, starting with exchID. currency, originalProfit,
     * searchType and the range dates stay null.
     */
    public TmpPositionReport(String exchID, String settleDate, String instClientID, String instClientAbbName,
                             String subAccountID, String productID, String productName, BigDecimal futurePostion, BigDecimal futureProfit,
                             BigDecimal stockPostion, BigDecimal stockProfit, BigDecimal comparePostion, BigDecimal totalProfit) {
        this.exchID = exchID;
        this.settleDate = settleDate;
        this.instClientID = instClientID;
        this.instClientAbbName = instClientAbbName;
        this.subAccountID = subAccountID;
        this.productID = productID;
        this.productName = productName;
        this.futurePostion = futurePostion;
        this.futureProfit = futureProfit;
        this.stockPostion = stockPostion;
        this.stockProfit = stockProfit;
        this.comparePostion = comparePostion;
        this.totalProfit = totalProfit;
    }

    /**
     * Parameter order is subAccountID, productID, currency, instClientID, then the two amounts;
     * settleDate stays null. This constructor and the next both take six arguments and differ only
     * in the fifth, which is BigDecimal here and String there. A call with a bare null in the
     * fifth position is therefore ambiguous and does not compile.
     */
    public TmpPositionReport(String subAccountID, String productID, String currency, String instClientID,
                             BigDecimal totalProfit, BigDecimal originalProfit) {
        this.subAccountID = subAccountID;
        this.productID = productID;
        this.totalProfit = totalProfit;
        this.currency = currency;
        this.originalProfit = originalProfit;
        this.instClientID = instClientID;

    }

    /**
     * Like the previous constructor, but with settleDate in fifth place and no originalProfit.
     * originalProfit, productName and all position fields stay null.
     */
    public TmpPositionReport(String subAccountID, String productID, String currency, String instClientID,
                             String settleDate, BigDecimal totalProfit) {
        this.settleDate = settleDate;
        this.subAccountID = subAccountID;
        this.productID = productID;
        this.totalProfit = totalProfit;
        this.currency = currency;
        this.instClientID = instClientID;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    public String getInstClientAbbName() {
        return instClientAbbName;
    }

    public void setInstClientAbbName(String instClientAbbName) {
        this.instClientAbbName = instClientAbbName;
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

    public BigDecimal getFuturePostion() {
        return futurePostion;
    }

    public void setFuturePostion(BigDecimal futurePostion) {
        this.futurePostion = futurePostion;
    }

    public BigDecimal getFutureProfit() {
        return futureProfit;
    }

    public void setFutureProfit(BigDecimal futureProfit) {
        this.futureProfit = futureProfit;
    }

    public BigDecimal getStockPostion() {
        return stockPostion;
    }

    public void setStockPostion(BigDecimal stockPostion) {
        this.stockPostion = stockPostion;
    }

    public BigDecimal getStockProfit() {
        return stockProfit;
    }

    public void setStockProfit(BigDecimal stockProfit) {
        this.stockProfit = stockProfit;
    }

    public BigDecimal getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(BigDecimal totalProfit) {
        this.totalProfit = totalProfit;
    }

    public BigDecimal getComparePostion() {
        return comparePostion;
    }

    public void setComparePostion(BigDecimal comparePostion) {
        this.comparePostion = comparePostion;
    }

    public String getStartSettleDate() {
        return startSettleDate;
    }

    public void setStartSettleDate(String startSettleDate) {
        this.startSettleDate = startSettleDate;
    }

    public String getEndSettleDate() {
        return endSettleDate;
    }

    public void setEndSettleDate(String endSettleDate) {
        this.endSettleDate = endSettleDate;
    }

    public String getSubAccountID() {
        return subAccountID;
    }

    public void setSubAccountID(String subAccountID) {
        this.subAccountID = subAccountID;
    }

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getOriginalProfit() {
        return originalProfit;
    }

    public void setOriginalProfit(BigDecimal originalProfit) {
        this.originalProfit = originalProfit;
    }

}
