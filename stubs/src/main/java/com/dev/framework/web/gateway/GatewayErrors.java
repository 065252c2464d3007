// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.web.gateway;

import com.dev.framework.core.bean.ResponseResult;
import com.dev.framework.core.exception.ServiceException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

/** Turns an exception into the gateway reply: ServiceException code/message, "N|text" constraint messages, else -1. */
final class GatewayErrors {
	private GatewayErrors() {
	}

	static ResponseResult toResult(Throwable t) {
		if (t instanceof GatewayController.Denied) {
			return ((GatewayController.Denied) t).result;
		}
		Throwable cause = t;
		while ((cause instanceof InvocationTargetException || cause instanceof UndeclaredThrowableException)
				&& cause.getCause() != null) {
			cause = cause.getCause();
		}
		for (Throwable x = cause; x != null; x = x.getCause() == x ? null : x.getCause()) {
			if (x instanceof ServiceException) {
				return new ResponseResult(((ServiceException) x).getErrorCode(), x.getMessage(), null);
			}
			if (x instanceof ConstraintViolationException) {
				return violation(((ConstraintViolationException) x).getConstraintViolations());
			}
		}
		return new ResponseResult(-1, cause.getMessage() != null ? cause.getMessage() : cause.toString(), null);
	}

	static ResponseResult violation(Set<? extends ConstraintViolation<?>> violations) {
		String message = violations.isEmpty() ? "参数错误" : violations.iterator().next().getMessage();
		int bar = message.indexOf('|');
		if (bar > 0) {
			try {
				return new ResponseResult(Integer.parseInt(message.substring(0, bar).trim()), message.substring(bar + 1), null);
			} catch (NumberFormatException e) {
				// no code in front of the text
			}
		}
		return new ResponseResult(-1, message, null);
	}
}
