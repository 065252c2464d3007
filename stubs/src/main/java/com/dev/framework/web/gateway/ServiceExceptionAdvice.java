// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.web.gateway;

import com.dev.framework.core.exception.ServiceException;
import com.google.gson.Gson;

import java.io.IOException;

import javax.inject.Inject;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

/** A ServiceException out of a @Controller method (e.g. TmpLogonController) becomes ResponseResult JSON. */
@ControllerAdvice
public class ServiceExceptionAdvice {
	@Inject
	private Gson gson;

	@ExceptionHandler(ServiceException.class)
	public void handle(ServiceException e, HttpServletResponse response) throws IOException {
		response.setHeader("error_code", "200");
		response.setContentType("application/json;charset=UTF-8");
		response.getWriter().write(gson.toJson(GatewayErrors.toResult(e)));
	}
}
