// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.service.rpc.dubbo.protocol;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.springframework.remoting.RemoteAccessException;
import org.springframework.remoting.httpinvoker.HttpInvokerProxyFactoryBean;
import org.springframework.remoting.httpinvoker.SimpleHttpInvokerRequestExecutor;
import org.springframework.remoting.support.RemoteInvocation;

/**
 * The HSDP link, calling side: a service of other nodes. Each call goes to the node whose URL in the HSDPConfig
 * (hsdpHttp://uid:pwd@ip:port/path?...) has the ip:port that the call's first argument names (the first such URL):
 * POST http://ip:port/path/hsdp/{interface name} with uid and pwd as HTTP Basic credentials, arguments and result in
 * Java serialization (Spring's HTTP invoker); HSDPServiceExporter takes it there. No such URL, a node that cannot be
 * reached or that refuses the login make the call throw RemoteAccessException.
 */
public final class HSDPProtocol {
	private HSDPProtocol() {
	}

	/** A service of type iface whose calls go to the nodes of config. */
	public static <T> T refer(Class<T> iface, HSDPConfig config) {
		return iface.cast(Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface }, new Reference(iface, config)));
	}

	/** Whether bean is such a reference (not a service of this node). */
	public static boolean isReference(Object bean) {
		return bean != null && Proxy.isProxyClass(bean.getClass()) && Proxy.getInvocationHandler(bean) instanceof Reference;
	}

	private static final class Reference implements InvocationHandler {
		private final Class<?> iface;
		private final HSDPConfig config;

		Reference(Class<?> iface, HSDPConfig config) {
			this.iface = iface;
			this.config = config;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			if (method.getDeclaringClass() == Object.class) {
				return "equals".equals(method.getName()) ? proxy == args[0]
						: "hashCode".equals(method.getName()) ? System.identityHashCode(proxy) : "HSDP " + iface.getName();
			}
			String address = args == null || args.length == 0 ? null : String.valueOf(args[0]);
			for (String url : config.getUrls()) {
				// hsdpHttp://uid:pwd@ip:port/path?params; the password may hold '@'
				String rest = url.substring(url.indexOf("://") + 3);
				int at = rest.lastIndexOf('@');
				String location = rest.substring(at + 1).split("\\?")[0];
				int slash = location.indexOf('/');
				if (!location.substring(0, slash < 0 ? location.length() : slash).equals(address)) {
					continue;
				}
				String userInfo = rest.substring(0, Math.max(at, 0));
				HttpInvokerProxyFactoryBean remote = new HttpInvokerProxyFactoryBean();
				remote.setServiceInterface(iface);
				remote.setServiceUrl("http://" + location + "/hsdp/" + iface.getName());
				remote.setBeanClassLoader(iface.getClassLoader());
				Executor executor = new Executor("Basic " + Base64.getEncoder().encodeToString(userInfo.getBytes(StandardCharsets.UTF_8)));
				executor.setBeanClassLoader(iface.getClassLoader());
				remote.setHttpInvokerRequestExecutor(executor);
				remote.afterPropertiesSet();
				try {
					return method.invoke(remote.getObject(), args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			throw new RemoteAccessException("没有HSDP节点: " + address);
		}
	}

	/** Sends the node's user and password; lists that are views of others (subList) go as copies. */
	private static final class Executor extends SimpleHttpInvokerRequestExecutor {
		private final String authorization;

		Executor(String authorization) {
			this.authorization = authorization;
		}

		@Override
		protected void prepareConnection(HttpURLConnection connection, int contentLength) throws IOException {
			super.prepareConnection(connection, contentLength);
			connection.setRequestProperty("Authorization", authorization);
		}

		@Override
		protected void writeRemoteInvocation(RemoteInvocation invocation, OutputStream os) throws IOException {
			ObjectOutputStream oos = new ObjectOutputStream(decorateOutputStream(os)) {
				{
					enableReplaceObject(true);
				}

				@Override
				protected Object replaceObject(Object obj) {
					return obj instanceof List && !(obj instanceof Serializable) ? new ArrayList<Object>((List<?>) obj) : obj;
				}
			};
			try {
				doWriteRemoteInvocation(invocation, oos);
			} finally {
				oos.close();
			}
		}
	}
}
