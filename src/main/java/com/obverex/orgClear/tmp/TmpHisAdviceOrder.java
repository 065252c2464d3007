/*
 * Carries both the conditions of a historical instruction-order query (broker, settlement date
 * range, status, product) and the rows it returns, including a total row made by forTotal. Every
 * field, the four volumes included, is a String, and instances come from Java's default
 * constructor.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 历史指令单查询（条件与结果行）
 */
public class TmpHisAdviceOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	private String brokerID; // 经纪公司

	/**
	 * The range bounds are stored as given; nothing checks that the start comes before the end.
	 */
	private String settleStartDate; // 开始清算日期

	private String settleEndDate; // 结束清算日期

	private String orderstatus; // 指令状态

	private String productID; // 品种

	/**
	 * Volumes are strings and this class does no arithmetic, so the caller computes and formats
	 * the totals before calling forTotal.
	 */
	private String volume; // 数量

	private String volumeRemain; // 剩余数量

	private String volumeFrozen; // 冻结数量

	private String volumeTraded; // 成交数量

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getSettleStartDate() {
		return settleStartDate;
	}

	public void setSettleStartDate(String settleStartDate) {
		this.settleStartDate = settleStartDate;
	}

	public String getSettleEndDate() {
		return settleEndDate;
	}

	public void setSettleEndDate(String settleEndDate) {
		this.settleEndDate = settleEndDate;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getVolumeRemain() {
		return volumeRemain;
	}

	public void setVolumeRemain(String volumeRemain) {
		this.volumeRemain = volumeRemain;
	}

	public String getVolumeFrozen() {
		return volumeFrozen;
	}

	public void setVolumeFrozen(String volumeFrozen) {
		this.volumeFrozen = volumeFrozen;
	}

	public String getVolumeTraded() {
		return volumeTraded;
	}

	public void setVolumeTraded(String volumeTraded) {
		this.volumeTraded = volumeTraded;
	}

	/**
	 * Makes this the total row: the four volume totals are set and the object itself is returned.
	 */
	public TmpHisAdviceOrder forTotal(String volume, String volumeRemain, String volumeFrozen, String volumeTraded) {
		// Only the volume fields change; broker, dates, status and product keep their values, so
		// the total row carries whatever conditions this instance already held.
		this.volume = volume;
		this.volumeRemain = volumeRemain;
		this.volumeFrozen = volumeFrozen;
		this.volumeTraded = volumeTraded;
		return this;
	}
}
