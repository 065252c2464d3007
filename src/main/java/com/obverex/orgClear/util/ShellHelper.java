/*
 * Runs one command on a remote host over SSH with password login and returns its exit code. The
 * constructor splits the address once. Each exec call opens its own connection, checks the host
 * key, logs in, runs the command, logs its output and waits for the exit status. It closes the
 * session and connection in finally, so calls share no connection state.
 */
package com.obverex.orgClear.util;

import ch.ethz.ssh2.ChannelCondition;
import ch.ethz.ssh2.Connection;
import ch.ethz.ssh2.KnownHosts;
import ch.ethz.ssh2.Session;
import ch.ethz.ssh2.StreamGobbler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通过 SSH（用户名/密码）在远程主机上执行一条命令，返回命令的退出码。
 * url 为 "host" 或 "host:port"（默认端口 22）。只连接主机密钥记录在运行用户 ~/.ssh/known_hosts 中的主机。
 */
public class ShellHelper {

	private final static Logger logger = LoggerFactory.getLogger(ShellHelper.class);

	private final String host;
	private final int port;
	private final String user;
	private final String password;

	public ShellHelper(String url, String user, String password) {
		// Splits only when a colon follows a non-empty prefix: "db1:2222" gives host db1 and port
		// 2222; a non-numeric port throws NumberFormatException.
		int idx = url.lastIndexOf(':');
		if (idx > 0) {
			this.host = url.substring(0, idx).trim();
			this.port = Integer.parseInt(url.substring(idx + 1).trim());
		} else {
			this.host = url.trim();
			this.port = 22;
		}
		this.user = user;
		this.password = password;
	}

	/**
	 * 执行命令并等待结束，返回退出码；主机未返回退出码时返回 -1。
	 */
	public int exec(String command) throws IOException {
		Connection conn = new Connection(host, port);
		Session session = null;
		try {
			conn.connect((hostname, port, algorithm, key) -> new KnownHosts(new File(System.getProperty("user.home"), ".ssh/known_hosts"))
					.verifyHostkey(hostname, algorithm, key) == KnownHosts.HOSTKEY_IS_OK);
			if (!conn.authenticateWithPassword(user, password)) {
				throw new IOException("SSH authentication failed: " + user + "@" + host);
			}
			session = conn.openSession();
			session.execCommand(command);
			// Stdout is read to its end before stderr is read; its lines go to info, then stderr
			// lines go to error.
			log(new StreamGobbler(session.getStdout()), false);
			log(new StreamGobbler(session.getStderr()), true);
			// A timeout of 0 waits with no limit.
			session.waitForCondition(ChannelCondition.EXIT_STATUS, 0);
			Integer status = session.getExitStatus();
			return status == null ? -1 : status.intValue();
		} finally {
			if (session != null) {
				session.close();
			}
			conn.close();
		}
	}

	private void log(StreamGobbler in, boolean err) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null) {
			if (err) {
				logger.error(line);
			} else {
				logger.info(line);
			}
		}
	}
}
