/*
 * Holds position figures for one settlement date, sub-account, exchange and product: long and
 * short positions as BigDecimal, a locked margin amount and a locked position. The seven-argument
 * constructor fills the first seven fields through their setters and starts lockPosition at zero.
 * The no-argument constructor leaves every field null, lockPosition included, so code that later
 * adds to lockPosition has to handle that case.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

public class TmpLockPosition implements Serializable {
    private static final long serialVersionUID = 1L;
	/**
	 * 结算日期
	 */
	private String settleDate;
	/**
	 * 账户ID
	 */
	private String subAccountID;
	/**
	 * 交易所ID
	 */
	private String exchID;
	/**
	 * 品种ID
	 */
	private String productID;
	/**
	 * 多头持仓
	 */
	private BigDecimal longPosition;
	/**
	 * 空头持仓
	 */
	private BigDecimal shortPosition;
	/**
	 * 锁定保证金
	 */
	private BigDecimal lockMarginAmt;
	/**
	 * 锁定持仓
	 */
	private BigDecimal lockPosition;


	public TmpLockPosition() {
	}

	/**
	 * Assigns through the setters rather than directly. Since each setter only assigns, the result
	 * is the same as direct assignment.
	 */
	public TmpLockPosition(String settleDate, String subAccountID, String exchID, String productID, BigDecimal longPosition, BigDecimal shortPosition, BigDecimal lockMarginAmt) {
		setSettleDate(settleDate);
		setSubAccountID(subAccountID);
		setExchID(exchID);
		setProductID(productID);
		setLongPosition(longPosition);
		setShortPosition(shortPosition);
		setLockMarginAmt(lockMarginAmt);
		// new BigDecimal(0) has scale 0, the same value and scale as BigDecimal.ZERO, so equals
		// and compareTo both report a match against zero. A fresh object is made on every call.
		setLockPosition(new BigDecimal(0));
	}

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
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

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public BigDecimal getLongPosition() {
		return longPosition;
	}

	public void setLongPosition(BigDecimal longPosition) {
		this.longPosition = longPosition;
	}

	public BigDecimal getShortPosition() {
		return shortPosition;
	}

	public void setShortPosition(BigDecimal shortPosition) {
		this.shortPosition = shortPosition;
	}

	public BigDecimal getLockMarginAmt() {
		return lockMarginAmt;
	}

	public void setLockMarginAmt(BigDecimal lockMarginAmt) {
		this.lockMarginAmt = lockMarginAmt;
	}

	public BigDecimal getLockPosition() {
		return lockPosition;
	}

	/**
	 * Nothing here derives the locked position from longPosition or shortPosition. It holds
	 * whatever the caller last set, or zero after the seven-argument constructor.
	 */
	public void setLockPosition(BigDecimal lockPosition) {
		this.lockPosition = lockPosition;
	}
}
