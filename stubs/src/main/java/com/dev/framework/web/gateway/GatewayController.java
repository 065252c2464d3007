// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.web.gateway;

import com.dev.framework.core.annotation.AllowAnonymous;
import com.dev.framework.core.annotation.DisabledLog;
import com.dev.framework.core.annotation.DisabledValid;
import com.dev.framework.core.annotation.FileGateway;
import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.annotation.SessionAttribute;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.bean.ResponseResult;
import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.core.session.ThreadLocalSessionStore;
import com.dev.framework.service.export.ExportParamEntity;
import com.dev.framework.service.export.ExportService;
import com.dev.framework.service.rpc.dubbo.protocol.HSDPProtocol;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.aop.framework.AopProxyUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Controller;
import org.springframework.util.ClassUtils;
import org.springframework.util.StreamUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.util.WebUtils;

/**
 * The service gateway. POST /gateway/{Interface}/{method} calls the bean that implements the @Gateway interface of
 * that simple name. Body (or form field "params"): JSON array of the positional arguments, either all of them or
 * only the ones the framework does not fill (@SessionAttribute, upload and FrameworkPageable parameters; a FrameworkPageable
 * given as null or left out comes from the request parameters pageNo/pageSize). Reply: ResponseResult JSON, or
 * the file when the method returns File/InputStream. POST /export/{Interface}/{method} turns the returned rows into
 * an .xls through an ExportService, described by the request parameter "exportParam".
 */
@Controller
public class GatewayController {
	private final Log logger = LogFactory.getLog(getClass());

	@Inject
	private ApplicationContext context;
	@Inject
	private Gson gson;

	private final Map<String, Object[]> targets = new ConcurrentHashMap<String, Object[]>();
	private final Map<Class<?>, Object> validationStandIns = new ConcurrentHashMap<Class<?>, Object>();
	private Validator validator;

	@RequestMapping(value = "/gateway/{iface}/{method}", method = RequestMethod.POST)
	public void gateway(@PathVariable("iface") String iface, @PathVariable("method") String method,
			HttpServletRequest request, HttpServletResponse response) throws IOException {
		response.setHeader("error_code", "200");
		Object result;
		try {
			result = call(iface, method, request);
		} catch (Throwable t) {
			logError(iface, method, t);
			writeJson(response, GatewayErrors.toResult(t));
			return;
		}
		if (result instanceof File) {
			download(response, ((File) result).getName(), new FileInputStream((File) result));
		} else if (result instanceof InputStream) {
			download(response, method, (InputStream) result);
		} else {
			writeJson(response, new ResponseResult(0, null, result));
		}
	}

	@RequestMapping(value = "/export/{iface}/{method}", method = RequestMethod.POST)
	public void export(@PathVariable("iface") String iface, @PathVariable("method") String method,
			HttpServletRequest request, HttpServletResponse response) throws IOException {
		response.setHeader("error_code", "200");
		ExportParamEntity param;
		InputStream xls;
		try {
			param = gson.fromJson(request.getParameter("exportParam"), ExportParamEntity.class);
			if (param == null) {
				writeJson(response, new ResponseResult(-1, "缺少导出参数exportParam", null));
				return;
			}
			Object result = call(iface, method, request);
			List<?> rows;
			if (result == null) {
				rows = Collections.emptyList();
			} else if (result instanceof List) {
				rows = (List<?>) result;
			} else if (result instanceof FrameworkPage) {
				rows = ((FrameworkPage<?>) result).getContent();
			} else {
				rows = Collections.singletonList(result);
			}
			ExportService exportService = context.containsBean("customExportService")
					? context.getBean("customExportService", ExportService.class)
					: context.getBean("excelExportService", ExportService.class);
			xls = exportService.export(param, rows);
		} catch (Throwable t) {
			logError(iface, method, t);
			writeJson(response, GatewayErrors.toResult(t));
			return;
		}
		if (xls == null) {
			writeJson(response, new ResponseResult(-1, "导出失败", null));
			return;
		}
		download(response, (param.getTitle() == null ? method : param.getTitle()) + ".xls", xls);
	}

	/** Finds the service and method, builds the arguments, checks login and constraints, and calls it. */
	Object call(String ifaceName, String methodName, HttpServletRequest request) throws Throwable {
		Object[] target = findTarget(ifaceName);
		if (target == null) {
			throw new IllegalArgumentException("没有服务: " + ifaceName);
		}
		Object bean = target[0];
		Class<?> iface = (Class<?>) target[1];
		Class<?> beanClass = AopProxyUtils.ultimateTargetClass(bean);

		MultipartHttpServletRequest multipart = WebUtils.getNativeRequest(request, MultipartHttpServletRequest.class);
		String text = request.getParameter("params");
		if (text == null && multipart == null) {
			text = StreamUtils.copyToString(request.getInputStream(), java.nio.charset.StandardCharsets.UTF_8);
		}
		JsonArray json = new JsonArray();
		if (text != null && text.trim().length() > 0) {
			JsonElement parsed = new JsonParser().parse(text);
			if (parsed.isJsonArray()) {
				json = parsed.getAsJsonArray();
			} else {
				json.add(parsed);
			}
		}

		Method method = findMethod(iface, methodName, json);
		if (method == null) {
			throw new IllegalArgumentException("没有方法: " + ifaceName + "." + methodName + "(" + json.size() + "个参数)");
		}
		Method implMethod = ClassUtils.getMostSpecificMethod(method, beanClass);

		FrameworkSession session = new ThreadLocalSessionStore().getCurrentSession();
		if ((session == null || session.getUserId() == null) && !annotated(AllowAnonymous.class, iface, method, beanClass, implMethod)) {
			throw new Denied(new ResponseResult(401, "未登录", null));
		}

		Object[] args = arguments(method, json, request, multipart, session);
		if (!iface.isAnnotationPresent(DisabledValid.class)) {
			Set<ConstraintViolation<Object>> violations = validator().forExecutables()
					.validateParameters(validationStandIn(iface), method, args);
			if (!violations.isEmpty()) {
				throw new Denied(GatewayErrors.violation(violations));
			}
		}

		long start = System.currentTimeMillis();
		Object result = method.invoke(bean, args);
		if (!annotated(DisabledLog.class, iface, method, beanClass, implMethod)) {
			logger.info("gateway " + ifaceName + "." + methodName + " " + (System.currentTimeMillis() - start) + "ms");
		}
		return result;
	}

	private Object[] arguments(Method method, JsonArray json, HttpServletRequest request,
			MultipartHttpServletRequest multipart, FrameworkSession session) throws IOException {
		Type[] types = method.getGenericParameterTypes();
		Annotation[][] annotations = method.getParameterAnnotations();
		boolean all = json.size() == types.length;
		Object[] args = new Object[types.length];
		int next = 0;
		for (int i = 0; i < types.length; i++) {
			SessionAttribute attribute = find(annotations[i], SessionAttribute.class);
			boolean upload = isUpload(types[i]);
			JsonElement given = JsonNull.INSTANCE;
			if (all || (attribute == null && !upload && types[i] != FrameworkPageable.class)) {
				given = next < json.size() ? json.get(next) : JsonNull.INSTANCE;
				next++;
			}
			if (attribute != null) {
				Object value = session == null ? null : session.getAttribute(attribute.value());
				args[i] = value != null && types[i] == String.class ? value.toString() : value;
			} else if (upload) {
				args[i] = upload(types[i], multipart);
			} else if (types[i] == FrameworkPageable.class && given.isJsonNull()) {
				args[i] = pageable(request);
			} else {
				args[i] = gson.fromJson(given, types[i]);
			}
		}
		return args;
	}

	private static FrameworkPageable pageable(HttpServletRequest request) {
		String pageNo = request.getParameter("pageNo");
		String pageSize = request.getParameter("pageSize");
		if (pageNo == null && pageSize == null) {
			return null;
		}
		FrameworkPageable pageable = new FrameworkPageable();
		if (pageNo != null) {
			pageable.setPageNo(Integer.parseInt(pageNo.trim()));
		}
		if (pageSize != null) {
			pageable.setPageSize(Integer.parseInt(pageSize.trim()));
		}
		return pageable;
	}

	private static boolean isUpload(Type type) {
		if (type == InputStream.class) {
			return true;
		}
		if (type instanceof ParameterizedType) {
			ParameterizedType p = (ParameterizedType) type;
			return p.getRawType() == List.class && p.getActualTypeArguments()[0] == File.class;
		}
		return false;
	}

	/** The uploaded files: saved under their own names in a new temp directory (List<File>), or the first one's stream. */
	private static Object upload(Type type, MultipartHttpServletRequest multipart) throws IOException {
		List<MultipartFile> files = new ArrayList<MultipartFile>();
		if (multipart != null) {
			for (List<MultipartFile> list : multipart.getMultiFileMap().values()) {
				files.addAll(list);
			}
		}
		if (type == InputStream.class) {
			return files.isEmpty() ? null : files.get(0).getInputStream();
		}
		List<File> saved = new ArrayList<File>();
		if (!files.isEmpty()) {
			File dir = Files.createTempDirectory("upload").toFile();
			for (MultipartFile file : files) {
				String name = file.getOriginalFilename() == null || file.getOriginalFilename().isEmpty()
						? file.getName() : Paths.get(file.getOriginalFilename().replace('\\', '/')).getFileName().toString();
				File target = new File(dir, name);
				file.transferTo(target);
				saved.add(target);
			}
		}
		return saved;
	}

	/**
	 * A method of the interface with this name that takes all arguments (of two such, the one the arguments convert
	 * to), or only the caller-supplied ones.
	 */
	private Method findMethod(Class<?> iface, String name, JsonArray json) {
		int count = json.size();
		Method sameCount = null;
		Method supplied = null;
		Method only = null;
		int candidates = 0;
		for (Method m : iface.getMethods()) {
			if (!m.getName().equals(name)) {
				continue;
			}
			candidates++;
			only = m;
			if (m.getParameterTypes().length == count) {
				if (converts(m, json)) {
					return m;
				}
				sameCount = sameCount == null ? m : sameCount;
			}
			int own = 0;
			Type[] types = m.getGenericParameterTypes();
			for (int i = 0; i < types.length; i++) {
				if (find(m.getParameterAnnotations()[i], SessionAttribute.class) == null && !isUpload(types[i])
						&& types[i] != FrameworkPageable.class) {
					own++;
				}
			}
			if (own == count && supplied == null) {
				supplied = m;
			}
		}
		return sameCount != null ? sameCount : supplied != null ? supplied : candidates == 1 && count == 0 ? only : null;
	}

	private boolean converts(Method m, JsonArray json) {
		try {
			for (int i = 0; i < json.size(); i++) {
				gson.fromJson(json.get(i), m.getGenericParameterTypes()[i]);
			}
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	private Object[] findTarget(String ifaceName) {
		Object[] target = targets.get(ifaceName);
		if (target != null) {
			return target;
		}
		// this node's own services: an HSDP reference (a service of other nodes) is left out
		for (String name : context.getBeanDefinitionNames()) {
			Class<?> type = context.getType(name);
			if (type == null) {
				continue;
			}
			for (Class<?> i : ClassUtils.getAllInterfacesForClassAsSet(type)) {
				if (i.getSimpleName().equals(ifaceName)
						&& (i.isAnnotationPresent(Gateway.class) || i.isAnnotationPresent(FileGateway.class))
						&& !HSDPProtocol.isReference(context.getBean(name))) {
					target = new Object[] { context.getBean(name), i };
					targets.put(ifaceName, target);
					return target;
				}
			}
		}
		return null;
	}

	private static boolean annotated(Class<? extends Annotation> annotation, Class<?> iface, Method method,
			Class<?> beanClass, Method implMethod) {
		return iface.isAnnotationPresent(annotation) || method.isAnnotationPresent(annotation)
				|| beanClass.isAnnotationPresent(annotation) || implMethod.isAnnotationPresent(annotation);
	}

	private static <A extends Annotation> A find(Annotation[] annotations, Class<A> type) {
		for (Annotation a : annotations) {
			if (type.isInstance(a)) {
				return type.cast(a);
			}
		}
		return null;
	}

	private synchronized Validator validator() {
		if (validator == null) {
			validator = Validation.buildDefaultValidatorFactory().getValidator();
		}
		return validator;
	}

	/**
	 * Constraints are read from the interface only (implementations repeat some of them, which the validator
	 * rejects), so validation runs against a bare proxy of the interface.
	 */
	private Object validationStandIn(final Class<?> iface) {
		Object standIn = validationStandIns.get(iface);
		if (standIn == null) {
			standIn = Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface },
					(proxy, m, a) -> {
						if ("hashCode".equals(m.getName()) && m.getParameterCount() == 0) {
							return System.identityHashCode(proxy);
						}
						if ("equals".equals(m.getName()) && m.getParameterCount() == 1) {
							return proxy == a[0];
						}
						if ("toString".equals(m.getName()) && m.getParameterCount() == 0) {
							return iface.getName();
						}
						throw new UnsupportedOperationException();
					});
			validationStandIns.put(iface, standIn);
		}
		return standIn;
	}

	private void writeJson(HttpServletResponse response, ResponseResult result) throws IOException {
		response.setContentType("application/json;charset=UTF-8");
		response.getWriter().write(gson.toJson(result));
	}

	private static void download(HttpServletResponse response, String fileName, InputStream in) throws IOException {
		try {
			response.setContentType("application/octet-stream");
			response.setHeader("Content-Disposition",
					"attachment; filename*=UTF-8''" + URLEncoder.encode(fileName, "UTF-8").replace("+", "%20"));
			StreamUtils.copy(in, response.getOutputStream());
		} finally {
			in.close();
		}
	}

	private void logError(String iface, String method, Throwable t) {
		if (t instanceof Denied) {
			return;
		}
		logger.error("gateway " + iface + "." + method + " failed", t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t);
	}

	/** A refusal that goes back to the caller as it is (not logged in, constraint violated). */
	static final class Denied extends Exception {
		private static final long serialVersionUID = 1L;
		final ResponseResult result;

		Denied(ResponseResult result) {
			super(result.getErrorMsg());
			this.result = result;
		}
	}
}
