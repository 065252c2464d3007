/*
 * Holds one trader's details for a capital account: trader id, name and type, phone and address,
 * identity document type and number, an active flag, the institution client id, and the operator
 * with the date and time of the last operation. Every field is a String, so dates, times and the
 * active flag are kept as text with no parsing or checks. The bean either starts empty or is
 * filled in one step by the twelve-argument constructor.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 交易员明细
 */
public class TmpSubCapitalAccountDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String traderID;

	private String traderName;

	private String operatorID;

	private String operateDate;

	private String operateTime;

	private String traderType;

	private String telephone;

	private String idType;

	private String idNumber;

	/**
	 * The active state is a String, not a boolean, so comparisons must use the exact text stored.
	 */
	private String isActive;

	private String address;

	private String instClientID;

	public TmpSubCapitalAccountDetail() {
	}

	/**
	 * Parameters follow the field declaration order exactly. Since all twelve are Strings, a
	 * misplaced argument, such as swapping operateDate and operateTime, compiles and stores the
	 * values in the wrong fields; keep this order in step when adding or removing a field.
	 */
	public TmpSubCapitalAccountDetail(String traderID, String traderName, String operatorID, String operateDate,
			String operateTime, String traderType, String telephone, String idType, String idNumber,
			String isActive, String address, String instClientID) {
		this.traderID = traderID;
		this.traderName = traderName;
		this.operatorID = operatorID;
		this.operateDate = operateDate;
		this.operateTime = operateTime;
		this.traderType = traderType;
		this.telephone = telephone;
		this.idType = idType;
		this.idNumber = idNumber;
		this.isActive = isActive;
		this.address = address;
		this.instClientID = instClientID;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	public String getTraderName() {
		return traderName;
	}

	public void setTraderName(String traderName) {
		this.traderName = traderName;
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

	public String getTraderType() {
		return traderType;
	}

	public void setTraderType(String traderType) {
		this.traderType = traderType;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}
}
