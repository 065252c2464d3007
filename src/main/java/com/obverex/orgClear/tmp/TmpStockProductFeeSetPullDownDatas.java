package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

/**
 * 产品(股票账户)费率设置下拉选项对象
 */
public class TmpStockProductFeeSetPullDownDatas implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * These lists have no access modifier, so any class in this package can replace them without
	 * going through the setters. All four start null. Each holds the full fee-row type, so every
	 * entry carries all fee fields, filled or not. Serializing this object also serializes every
	 * element.
	 */
	List<TmpStocProductFeeSetObject> accountList;
	List<TmpStocProductFeeSetObject> exchList;
	List<TmpStocProductFeeSetObject> marketList;
	List<TmpStocProductFeeSetObject> stockTypeList;
	
	
	/**
	 * 获取accountList
	 * @return accountList accountList
	 */
	public List<TmpStocProductFeeSetObject> getAccountList() {
		return accountList;
	}
	/**
	 * 设置accountList
	 * @param   accountList accountList
	 */
	public void setAccountList(List<TmpStocProductFeeSetObject> accountList) {
		this.accountList = accountList;
	}
	/**
	 * 获取exchList
	 * @return exchList exchList
	 */
	public List<TmpStocProductFeeSetObject> getExchList() {
		return exchList;
	}
	/**
	 * 设置exchList
	 * @param   exchList exchList
	 */
	public void setExchList(List<TmpStocProductFeeSetObject> exchList) {
		this.exchList = exchList;
	}
	/**
	 * 获取marketList
	 * @return marketList marketList
	 */
	public List<TmpStocProductFeeSetObject> getMarketList() {
		return marketList;
	}
	/**
	 * 设置marketList
	 * @param   marketList marketList
	 */
	public void setMarketList(List<TmpStocProductFeeSetObject> marketList) {
		this.marketList = marketList;
	}
	/**
	 * 获取stockTypeList
	 * @return stockTypeList stockTypeList
	 */
	public List<TmpStocProductFeeSetObject> getStockTypeList() {
		return stockTypeList;
	}
	/**
	 * 设置stockTypeList
	 * @param   stockTypeList stockTypeList
	 */
	public void setStockTypeList(List<TmpStocProductFeeSetObject> stockTypeList) {
		this.stockTypeList = stockTypeList;
	}
	/**
	 * 获取serialversionuid
	 * @return serialVersionUID serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
