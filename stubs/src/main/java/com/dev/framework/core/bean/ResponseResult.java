// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.bean;

import java.io.Serializable;

/** Gateway reply: errorCode 0 = success, errorMsg, and the call's result. */
public class ResponseResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private int errorCode;
	private String errorMsg;
	private Object result;

	public ResponseResult() {
	}

	public ResponseResult(int errorCode, String errorMsg, Object result) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
		this.result = result;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}
}
