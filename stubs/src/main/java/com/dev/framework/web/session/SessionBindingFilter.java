// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.web.session;

import com.dev.framework.core.session.ThreadLocalSessionStore;
import com.dev.framework.web.util.SessionCookieUtils;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.filter.OncePerRequestFilter;

/** Binds the session named by the request's session cookie to the thread for the request, and clears it after. */
public class SessionBindingFilter extends OncePerRequestFilter {
	private final FrameworkSessionRegistry registry;

	public SessionBindingFilter(FrameworkSessionRegistry registry) {
		this.registry = registry;
	}

	@Override
	protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
			throws ServletException, IOException {
		ThreadLocalSessionStore.bind(registry.get(SessionCookieUtils.getSessionId(request)));
		try {
			chain.doFilter(request, response);
		} finally {
			ThreadLocalSessionStore.clear();
		}
	}
}
