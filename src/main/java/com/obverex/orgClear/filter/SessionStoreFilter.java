/*
 * Servlet filter that, on each request, registers with CurrentSessionStoreFactory a supplier
 * creating a new ThreadLocalSessionStore, then passes the request down the chain. Init and destroy
 * do nothing.
 */
package com.obverex.orgClear.filter;

import com.dev.framework.core.session.CurrentSessionStoreFactory;
import com.dev.framework.core.session.ThreadLocalSessionStore;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class SessionStoreFilter implements Filter {

    @Override
    public void destroy() {
    }

    @Override
    public void doFilter(ServletRequest requset, ServletResponse response,
            FilterChain chain) throws IOException, ServletException {

        // Registered before chain.doFilter so that filters and servlets later in the chain see
        // this supplier; every request registers it again.
        CurrentSessionStoreFactory.setCurrentSessionStoreSupplier(() -> {
            return new ThreadLocalSessionStore();
        });
        
        chain.doFilter(requset, response);
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
    }

}
