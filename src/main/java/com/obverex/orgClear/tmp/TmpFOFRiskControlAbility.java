/*
 * Holds, for one settlement date, three long and three short product ID slots, each paired with a
 * BigDecimal value in a field of matching side and number. The slots are fixed fields rather than
 * a collection, so keeping an ID and its value together relies on callers setting longProductID2
 * with longProductID2Value, and so on; nothing here enforces that. Only the default constructor
 * exists, so any slot not set stays null.
 */
package com.obverex.orgClear.tmp;

import java.math.BigDecimal;

public class TmpFOFRiskControlAbility { 
	
	private String  settleDate;
	
	/**
	 * Numbers 1 to 3 are the whole capacity for each side; a fourth product has no field to go in.
	 */
	private String  longProductID1;
	private String  longProductID2;
	private String  longProductID3;
	
	/**
	 * The short side mirrors the long side slot for slot.
	 */
	private String  shortProductID1;
	private String  shortProductID2;
	private String  shortProductID3;

	/**
	 * Value for the ID held in longProductID1; the same side and number link every ID field to its
	 * Value field below.
	 */
	private BigDecimal longProductID1Value;
	private BigDecimal longProductID2Value;
	private BigDecimal longProductID3Value;
	
	private BigDecimal shortProductID1Value;
	private BigDecimal shortProductID2Value;
	private BigDecimal shortProductID3Value;
	
	
	public String getSettleDate() {
		return settleDate;
	}


	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}


	public String getLongProductID1() {
		return longProductID1;
	}


	public void setLongProductID1(String longProductID1) {
		this.longProductID1 = longProductID1;
	}


	public String getLongProductID2() {
		return longProductID2;
	}


	public void setLongProductID2(String longProductID2) {
		this.longProductID2 = longProductID2;
	}


	public String getLongProductID3() {
		return longProductID3;
	}


	public void setLongProductID3(String longProductID3) {
		this.longProductID3 = longProductID3;
	}


	public String getShortProductID1() {
		return shortProductID1;
	}


	public void setShortProductID1(String shortProductID1) {
		this.shortProductID1 = shortProductID1;
	}


	public String getShortProductID2() {
		return shortProductID2;
	}


	public void setShortProductID2(String shortProductID2) {
		this.shortProductID2 = shortProductID2;
	}


	public String getShortProductID3() {
		return shortProductID3;
	}


	public void setShortProductID3(String shortProductID3) {
		this.shortProductID3 = shortProductID3;
	}


	public BigDecimal getLongProductID1Value() {
		return longProductID1Value;
	}


	public void setLongProductID1Value(BigDecimal longProductID1Value) {
		this.longProductID1Value = longProductID1Value;
	}


	public BigDecimal getLongProductID2Value() {
		return longProductID2Value;
	}


	public void setLongProductID2Value(BigDecimal longProductID2Value) {
		this.longProductID2Value = longProductID2Value;
	}


	public BigDecimal getLongProductID3Value() {
		return longProductID3Value;
	}


	public void setLongProductID3Value(BigDecimal longProductID3Value) {
		this.longProductID3Value = longProductID3Value;
	}


	public BigDecimal getShortProductID1Value() {
		return shortProductID1Value;
	}


	public void setShortProductID1Value(BigDecimal shortProductID1Value) {
		this.shortProductID1Value = shortProductID1Value;
	}


	public BigDecimal getShortProductID2Value() {
		return shortProductID2Value;
	}


	public void setShortProductID2Value(BigDecimal shortProductID2Value) {
		this.shortProductID2Value = shortProductID2Value;
	}


	public BigDecimal getShortProductID3Value() {
		return shortProductID3Value;
	}


	public void setShortProductID3Value(BigDecimal shortProductID3Value) {
		this.shortProductID3Value = shortProductID3Value;
	}
	
	
}
