// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.service.rpc.dubbo.protocol;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.authenticate.LogonService;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.web.session.FrameworkSessionRegistry;
import com.dev.framework.web.util.HttpHelper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.ApplicationContext;
import org.springframework.remoting.httpinvoker.HttpInvokerServiceExporter;
import org.springframework.stereotype.Controller;
import org.springframework.util.ClassUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The HSDP link, called side: POST /hsdp/{interface name} from HSDPProtocol. The HTTP Basic user and password log in
 * as a user of this node (refused: 401); the call then runs on this node's implementation of that @Gateway interface,
 * in a session of its own that ends with the call.
 */
@Controller
public class HSDPServiceExporter {
	@Inject
	private ApplicationContext context;
	@Inject
	private LogonService logonService;
	@Inject
	private FrameworkSessionRegistry sessionRegistry;

	private final Map<String, HttpInvokerServiceExporter> exporters = new ConcurrentHashMap<String, HttpInvokerServiceExporter>();

	@RequestMapping(value = "/hsdp/{iface:.+}", method = RequestMethod.POST)
	public void invoke(@PathVariable("iface") String ifaceName, HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException, ClassNotFoundException {
		String header = request.getHeader("Authorization");
		String[] user = header == null || !header.startsWith("Basic ") ? new String[0]
				: new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
		FrameworkSession session;
		try {
			session = logonService.login(user.length > 0 ? user[0] : null, user.length > 1 ? user[1] : null, null,
					request.getRemoteHost(), HttpHelper.getRemortIP(request), null, null);
		} catch (ServiceException e) {
			response.sendError(HttpServletResponse.SC_UNAUTHORIZED, e.getMessage());
			return;
		}
		try {
			HttpInvokerServiceExporter exporter = exporter(ifaceName);
			if (exporter == null) {
				response.sendError(HttpServletResponse.SC_NOT_FOUND, "没有服务: " + ifaceName);
				return;
			}
			exporter.handleRequest(request, response);
		} finally {
			sessionRegistry.remove(session.getSessionId());
		}
	}

	private HttpInvokerServiceExporter exporter(String ifaceName) throws ClassNotFoundException {
		HttpInvokerServiceExporter exporter = exporters.get(ifaceName);
		if (exporter != null) {
			return exporter;
		}
		Class<?> iface = ClassUtils.forName(ifaceName, getClass().getClassLoader());
		if (!iface.isInterface() || !iface.isAnnotationPresent(Gateway.class)) {
			return null;
		}
		for (Object bean : context.getBeansOfType(iface).values()) {
			if (!HSDPProtocol.isReference(bean)) {
				exporter = new HttpInvokerServiceExporter();
				exporter.setServiceInterface(iface);
				exporter.setService(bean);
				exporter.setBeanClassLoader(iface.getClassLoader());
				exporter.afterPropertiesSet();
				exporters.put(ifaceName, exporter);
				return exporter;
			}
		}
		return null;
	}
}
