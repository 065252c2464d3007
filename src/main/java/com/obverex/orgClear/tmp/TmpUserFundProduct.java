/*
 * A fund product visible to a user, with a String flag for whether it is selected and the operator
 * plus the date and time of the last change; a serializable bean with no explicit constructor.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 用户可见产品（含是否已选）
 */
public class TmpUserFundProduct implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, so an unset id reads as 0 rather than null; code that tests for a missing
	 * id must check for 0.
	 */
	private long id;

	private String fundProductID;

	private String shortProductName;

	private String isChecked;

	private String operatorID;

	private String operateDate;

	private String operateTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public String getShortProductName() {
		return shortProductName;
	}

	public void setShortProductName(String shortProductName) {
		this.shortProductName = shortProductName;
	}

	public String getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(String isChecked) {
		this.isChecked = isChecked;
	}

	public String getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public String getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}
}
