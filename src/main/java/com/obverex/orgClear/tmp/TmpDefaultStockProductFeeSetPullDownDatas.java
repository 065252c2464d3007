/*
 * Groups three lists of TmpDefaultStocProductFeeSetPullDownObject, one each for exchanges, markets
 * and stock types, into one serializable holder.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

public class TmpDefaultStockProductFeeSetPullDownDatas implements Serializable{

    private static final long serialVersionUID = 1L;
    /**
     * These fields are package-private, so classes in this package can read or replace the lists
     * without going through the accessors. Each list is null until set. The getters return the
     * stored list itself, so a caller's changes to it show up in this holder.
     */
    List<TmpDefaultStocProductFeeSetPullDownObject> exchList;          //交易所集合
    List<TmpDefaultStocProductFeeSetPullDownObject> marketList;        //市场集合
    List<TmpDefaultStocProductFeeSetPullDownObject> stockTypeList;     //股票类型集合

    public List<TmpDefaultStocProductFeeSetPullDownObject> getExchList() {
        return exchList;
    }

    public void setExchList(List<TmpDefaultStocProductFeeSetPullDownObject> exchList) {
        this.exchList = exchList;
    }

    public List<TmpDefaultStocProductFeeSetPullDownObject> getMarketList() {
        return marketList;
    }

    public void setMarketList(List<TmpDefaultStocProductFeeSetPullDownObject> marketList) {
        this.marketList = marketList;
    }

    public List<TmpDefaultStocProductFeeSetPullDownObject> getStockTypeList() {
        return stockTypeList;
    }

    public void setStockTypeList(List<TmpDefaultStocProductFeeSetPullDownObject> stockTypeList) {
        this.stockTypeList = stockTypeList;
    }

    /**
     * This method is static and only returns the serialization id, so it is not a bean property.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
