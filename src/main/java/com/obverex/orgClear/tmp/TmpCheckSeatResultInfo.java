/*
 * Pairs a result code string with a nullable Long account ID, set through the two-argument
 * constructor or the setters.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

public class TmpCheckSeatResultInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String resultCode;//返回特殊码
	/**
	 * A boxed Long, so it can be null; unboxing an unset value to long throws
	 * NullPointerException.
	 */
	private Long accountID;//跳转至的新ID
	
	public TmpCheckSeatResultInfo(String resultCode, Long accountID) {
		super();
		this.resultCode = resultCode;
		this.accountID = accountID;
	}
	public TmpCheckSeatResultInfo(){}
	public String getResultCode() {
		return resultCode;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public Long getAccountID() {
		return accountID;
	}
	public void setAccountID(Long accountID) {
		this.accountID = accountID;
	}
	
}
