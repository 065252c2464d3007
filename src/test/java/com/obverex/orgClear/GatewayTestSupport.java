package com.obverex.orgClear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.runner.RunWith;
import org.springframework.boot.context.embedded.LocalServerPort;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Drives the running back office as its front end does: log in through /obverex/tmpLogon, then call the gateway.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class GatewayTestSupport {

	@LocalServerPort
	protected int port;

	protected final RestTemplate rest = new RestTemplate();

	protected String url(String path) {
		return url(port, path);
	}

	protected static String url(int port, String path) {
		return "http://127.0.0.1:" + port + "/obverex" + path;
	}

	/** Logs in and returns the session cookie, or the reply's errorCode as "error:N" when refused. */
	protected String login(String userName, String password) {
		return login(port, userName, password);
	}

	/** The same, on the back office at that port. */
	protected String login(int port, String userName, String password) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		form.add("userName", userName);
		form.add("password", Base64.getEncoder().encodeToString((userName + password).getBytes(StandardCharsets.UTF_8)));
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		ResponseEntity<String> reply = rest.postForEntity(url(port, "/tmpLogon"), new HttpEntity<MultiValueMap<String, String>>(form, headers), String.class);
		JsonObject body = new Gson().fromJson(reply.getBody(), JsonObject.class);
		List<String> cookies = reply.getHeaders().get(HttpHeaders.SET_COOKIE);
		if (body.get("errorCode").getAsInt() != 0 || cookies == null) {
			return "error:" + body.get("errorCode").getAsInt();
		}
		return cookies.get(0).split(";")[0];
	}

	protected String loginAdmin() {
		return login("admin", "admin123");
	}

	/** Calls Interface.method with positional arguments; cookie may be null. Returns {errorCode, errorMsg, result}. */
	protected JsonObject call(String cookie, String iface, String method, Object... args) {
		return call(port, cookie, iface, method, args);
	}

	/** The same, on the back office at that port. */
	protected JsonObject call(int port, String cookie, String iface, String method, Object... args) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
		if (cookie != null) {
			headers.add(HttpHeaders.COOKIE, cookie);
		}
		ResponseEntity<String> reply = rest.postForEntity(url(port, "/gateway/" + iface + "/" + method),
				new HttpEntity<byte[]>(new Gson().toJson(args).getBytes(StandardCharsets.UTF_8), headers), String.class);
		return new Gson().fromJson(reply.getBody(), JsonObject.class);
	}

	/** The reply's result, failing unless its errorCode is 0. */
	protected static JsonElement ok(JsonObject reply) {
		assertEquals(reply.toString(), 0, reply.get("errorCode").getAsInt());
		return reply.get("result");
	}

	protected static int code(JsonObject reply) {
		return reply.get("errorCode").getAsInt();
	}

	/** A map of the keys and values kv takes in turn. */
	protected static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	/** A JVM of this test's classpath running main class cls, its output to out. */
	protected static Process java(Path out, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java", "-cp",
				System.getProperty("java.class.path")));
		for (String a : ManagementFactory.getRuntimeMXBean().getInputArguments()) {
			if (a.startsWith("--add-opens")) {
				cmd.add(a);
			}
		}
		cmd.addAll(Arrays.asList(args));
		return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out.toFile()).start();
	}

	/** Waits until done, for at most seconds and while p runs; else fails with the message. */
	protected static void waitFor(Process p, String message, int seconds, Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!done.call()) {
			assertTrue(message, System.currentTimeMillis() < end && p.isAlive());
			Thread.sleep(500);
		}
	}

	protected static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}
}
