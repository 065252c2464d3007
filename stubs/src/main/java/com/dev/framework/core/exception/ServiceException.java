// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.core.exception;

/** Business error carrying an error code; the gateway returns it as ResponseResult {errorCode, errorMsg}. */
public class ServiceException extends Exception {
	private static final long serialVersionUID = 1L;

	private int errorCode;

	public ServiceException() {
		super();
	}

	public ServiceException(int errorCode, String msg) {
		super(msg);
		this.errorCode = errorCode;
	}

	public ServiceException(int errorCode, String msg, Throwable cause) {
		super(msg, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
