// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.web.authenticate;

import com.dev.framework.core.authenticate.LogonService;
import com.dev.framework.core.configure.ConfigureProperties;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.DefaultFrameworkSession;
import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.core.session.ThreadLocalSessionStore;
import com.dev.framework.service.systemService.GlobalCacheService;
import com.dev.framework.sso.entity.Role;
import com.dev.framework.sso.entity.User;
import com.dev.framework.sso.service.UserService;
import com.dev.framework.web.session.FrameworkSessionRegistry;
import com.google.gson.Gson;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.repository.TradeUserRepository;
import com.obverex.orgClear.service.InstAdminService;
import com.obverex.orgClear.service.UserLockInfoService;
import com.obverex.orgClear.tmp.UserLockInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Login against the SSO users: optional captcha (setting captcha.enabled), lockout through the project's
 * UserLockInfoService, password MD5(plain+salt) upper-case hex; on success a new registered session with the
 * attributes the services read, and the user's rights in GlobalCacheService under the login id.
 */
@Named("logonService")
public class DefaultLogonService implements LogonService {
	private final Log logger = LogFactory.getLog(getClass());

	@Inject
	private UserService userService;
	@Inject
	private UserLockInfoService userLockInfoService;
	@Inject
	private InstAdminService instAdminService;
	@Inject
	private TradeUserRepository tradeUserRepository;
	@Inject
	private GlobalCacheService globalCacheService;
	@Inject
	private FrameworkSessionRegistry sessionRegistry;
	@Inject
	private ConfigureProperties configureProperties;
	@Inject
	private Gson gson;
	@PersistenceContext
	private EntityManager em;

	@Override
	public FrameworkSession login(String userName, String password, String type, String host, String ip,
			Map<String, String> params, String captchaCode) throws ServiceException {
		FrameworkSession current = new ThreadLocalSessionStore().getCurrentSession();
		if ("true".equals(configureProperties.getProperty("captcha.enabled", "false"))) {
			Object expected = current == null ? null : current.getAttribute("captcha");
			if (captchaCode == null || expected == null || !captchaCode.equalsIgnoreCase(expected.toString())) {
				throw new ServiceException(6, "验证码不正确");
			}
			current.removeAttribute("captcha");
		}
		if (userName == null || password == null) {
			throw new ServiceException(1, "用户名或密码错误");
		}
		UserLockInfo lockInfo = userLockInfoService.findUserLockInfo(userName);
		if (userLockInfoService.isLock(lockInfo)) {
			throw new ServiceException(3, "密码错误次数过多，账号已锁定，请稍后再试");
		}
		User user = userService.getUserByLoginId(userName);
		if (user == null || user.getPassword() == null
				|| !user.getPassword().equalsIgnoreCase(md5(password + (user.getSalt() == null ? "" : user.getSalt())))) {
			if (user != null) {
				if (userLockInfoService.findUserLockInfo(userName) == null) {
					userLockInfoService.add(userName);
				} else {
					userLockInfoService.addTimes(userName);
				}
			}
			throw new ServiceException(1, "用户名或密码错误");
		}
		if (lockInfo != null) {
			userLockInfoService.delete(userName);
		}

		String instClientID = instAdminService.getInstAdmin(userName);
		if (instClientID == null) {
			TradeUser tradeUser = tradeUserRepository.findByPK(userName, null);
			instClientID = tradeUser == null ? null : tradeUser.getInstClientID();
		}
		List<Role> roles = em.createQuery("select r from Role r, UserRole ur where r.id = ur.roleId and ur.userId = :userId",
				Role.class).setParameter("userId", user.getId()).getResultList();
		List<String> contents = new ArrayList<String>();
		contents.addAll(em.createQuery("select r.rightContent from SsoRight r, RoleRight rr, UserRole ur"
				+ " where r.id = rr.rightId and rr.roleId = ur.roleId and ur.userId = :userId", String.class)
				.setParameter("userId", user.getId()).getResultList());
		contents.addAll(em.createQuery("select r.rightContent from SsoRight r, UserRight ur"
				+ " where r.id = ur.rightId and ur.userId = :userId", String.class)
				.setParameter("userId", user.getId()).getResultList());
		TreeSet<String> permissions = new TreeSet<String>();
		for (String content : contents) {
			if (content != null) {
				permissions.add(content);
			}
		}

		DefaultFrameworkSession session = new DefaultFrameworkSession();
		session.setAttribute("userId", userName);
		session.setAttribute("instClientID", instClientID);
		session.setAttribute("amType", instClientID == null ? null : instAdminService.getAmType(instClientID));
		session.setAttribute("logonIp", ip);
		session.setAttribute("roles", gson.toJson(roles));
		session.setAttribute("systemId", String.valueOf(user.getSystemId() == null ? 1L : user.getSystemId()));
		if (current != null) {
			sessionRegistry.remove(current.getSessionId());
		}
		sessionRegistry.register(session);
		ThreadLocalSessionStore.bind(session);
		globalCacheService.put(userName, gson.toJson(permissions));
		logger.info("login " + userName + " from " + ip + " (" + host + "), session " + session.getSessionId());
		return session;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
