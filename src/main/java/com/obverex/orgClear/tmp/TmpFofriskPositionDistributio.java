/*
 * Aggregates positions for one fund group on one exchange and instrument: buy, sell and net
 * totals, plus the list of detail rows behind them. The totals are plain doubles set by the
 * caller. This class does not sum the detail list or derive net from buy and sell, so whoever
 * fills the object must keep these values consistent.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

public class TmpFofriskPositionDistributio implements Serializable {
    private static final long serialVersionUID = 1L;
    private String fundGroupID;     //集合
    private String fundGroupName;   //集合名称
    private String exchID;          //交易所
    private String instrumentID;    //合约
    /**
     * These totals are primitive doubles, so an unset total reads as 0.0 rather than null.
     */
    private double groupPositionBuy;   //分组—买
    private double groupPositionSale;  //分组—卖
    private double groupPositionNet;   //分组—净
    /**
     * This field name starts with a capital letter. The setter assigns it without this because the
     * parameter name differs only in that first letter. The accessor pair still maps to the bean
     * property positionDistributioDetail.
     */
    private List<TmpFofriskPositionDistributioDetail> PositionDistributioDetail;
    private String productID;        //品种

    public TmpFofriskPositionDistributio() {
        super();
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<TmpFofriskPositionDistributioDetail> getPositionDistributioDetail() {
        return PositionDistributioDetail;
    }

    public void setPositionDistributioDetail(List<TmpFofriskPositionDistributioDetail> positionDistributioDetail) {
        PositionDistributioDetail = positionDistributioDetail;
    }

    public String getFundGroupID() {
        return fundGroupID;
    }

    public void setFundGroupID(String fundGroupID) {
        this.fundGroupID = fundGroupID;
    }

    public String getFundGroupName() {
        return fundGroupName;
    }

    public void setFundGroupName(String fundGroupName) {
        this.fundGroupName = fundGroupName;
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

    public double getGroupPositionBuy() {
        return groupPositionBuy;
    }

    public void setGroupPositionBuy(double groupPositionBuy) {
        this.groupPositionBuy = groupPositionBuy;
    }

    public double getGroupPositionSale() {
        return groupPositionSale;
    }

    public void setGroupPositionSale(double groupPositionSale) {
        this.groupPositionSale = groupPositionSale;
    }

    public double getGroupPositionNet() {
        return groupPositionNet;
    }

    public void setGroupPositionNet(double groupPositionNet) {
        this.groupPositionNet = groupPositionNet;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
