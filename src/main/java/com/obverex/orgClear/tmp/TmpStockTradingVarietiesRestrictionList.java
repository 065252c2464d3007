/*
 * Groups a fund's buy and sell restriction settings with its list of detail entries, so the whole
 * set can be passed or serialized as one object. There is no explicit constructor, so every field,
 * the list included, starts null.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

/**
 * 产品证券交易品种限制设置
 */
public class TmpStockTradingVarietiesRestrictionList implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String fundID;

	private String buy;

	private String sell;

	private List<TmpStockTradingVarietiesRestrictionDetail> stockLists;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFundID() {
		return fundID;
	}

	public void setFundID(String fundID) {
		this.fundID = fundID;
	}

	public String getBuy() {
		return buy;
	}

	public void setBuy(String buy) {
		this.buy = buy;
	}

	public String getSell() {
		return sell;
	}

	public void setSell(String sell) {
		this.sell = sell;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it show up in this object.
	 */
	public List<TmpStockTradingVarietiesRestrictionDetail> getStockLists() {
		return stockLists;
	}

	public void setStockLists(List<TmpStockTradingVarietiesRestrictionDetail> stockLists) {
		this.stockLists = stockLists;
	}
}
