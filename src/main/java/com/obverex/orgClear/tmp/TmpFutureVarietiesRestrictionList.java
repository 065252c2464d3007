/*
 * Groups a list of TmpFutureVarietiesRestrictionDetail entries with one set of values: a fund id,
 * an operator and an operation time, four open and flat flags for the buy and sell sides, an
 * exchange id and a Long id. The list is stored and returned by reference, so a change made
 * through either the setter's caller or the getter's caller is seen by the other. No constructor
 * is declared, so only the implicit no-argument one exists and every field starts as null.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

public class TmpFutureVarietiesRestrictionList implements Serializable {
    private static final long serialVersionUID = 1L;

	/**
	 * Each detail entry carries its own exchangeID as well, and nothing here keeps it consistent
	 * with this object's exchangeID.
	 */
	private List<TmpFutureVarietiesRestrictionDetail> futureLists;

	public List<TmpFutureVarietiesRestrictionDetail> getFutureLists() {
		return futureLists;
	}

	/**
	 * Keeps the given reference without copying; passing null makes getFutureLists return null.
	 */
	public void setFutureLists(List<TmpFutureVarietiesRestrictionDetail> futureLists) {
		this.futureLists = futureLists;
	}

	/**
	 * 基金id
	 */
	private String fundID;

	/**
	 * 操作时间
	 */
	private String operateTime;

	/**
	 * 操作人
	 */
	private String operateUser;
	/**
	 * 买开
	 */
	private String buyOpen;
	/**
	 * 买平
	 */
	private String buyFlat;
	/**
	 * 卖开
	 */
	private String sellOpen;
	/**
	 * 卖平
	 */
	private String sellFlat;

	/**
	 * 交易所id
	 */
	private String exchangeID;
	/**
	 * id
	 */
	private Long id;

	public String getFundID() {
		return fundID;
	}

	public void setFundID(String fundID) {
		this.fundID = fundID;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	public String getOperateUser() {
		return operateUser;
	}

	public void setOperateUser(String operateUser) {
		this.operateUser = operateUser;
	}

	public String getBuyOpen() {
		return buyOpen;
	}

	public void setBuyOpen(String buyOpen) {
		this.buyOpen = buyOpen;
	}

	public String getBuyFlat() {
		return buyFlat;
	}

	public void setBuyFlat(String buyFlat) {
		this.buyFlat = buyFlat;
	}

	public String getSellOpen() {
		return sellOpen;
	}

	public void setSellOpen(String sellOpen) {
		this.sellOpen = sellOpen;
	}

	public String getSellFlat() {
		return sellFlat;
	}

	public void setSellFlat(String sellFlat) {
		this.sellFlat = sellFlat;
	}

	public String getExchangeID() {
		return exchangeID;
	}

	public void setExchangeID(String exchangeID) {
		this.exchangeID = exchangeID;
	}

	/**
	 * The id is a Long wrapper rather than a primitive long, so it stays null until setId is
	 * called.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
