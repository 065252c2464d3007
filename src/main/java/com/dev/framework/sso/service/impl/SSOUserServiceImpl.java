/*
 * Handles user lookup, saving, menu-right queries and the index-page password change through
 * SSOUserRepository. indexChangePwd reads the login id and captcha from the shared
 * FrameworkSession and checks its inputs in a fixed order: captcha, user exists, new password
 * differs from login id, optional regex, salted old password. Only then does it hand the new
 * password to QueryPermissionService and then UserManageService. Failures raise ServiceException
 * with code 6, 1, 2 or 3, and success returns 0.
 */
package com.dev.framework.sso.service.impl;

import com.dev.framework.core.configure.ConfigureProperties;
import com.dev.framework.core.configure.SystemConfigProperties;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.sso.entity.User;
import com.dev.framework.sso.repository.SSOUserRepository;
import com.dev.framework.sso.service.QueryPermissionService;
import com.dev.framework.sso.service.SSOUserService;
import com.obverex.orgClear.service.UserManageService;
import com.obverex.orgClear.util.MD5Utils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 创建用户服务类
 * 
 */
@Named("ssoUserService")
public class SSOUserServiceImpl implements SSOUserService {
	@Inject
	SSOUserRepository ssoUserRepository;

	@Inject
	QueryPermissionService queryPermissionService;

	@Inject
	UserManageService userManageService;

	FrameworkSession session;

	private final Log logger = LogFactory.getLog(getClass());

	@Inject
	private ConfigureProperties configure;

	@Override
	public User update(User user) {

		return ssoUserRepository.save(user);
	}

	/**
	 * 根据loginId查询用户
	 */

	@Override
	public User findByLoginID(String loginID) {
		return this.ssoUserRepository.findByLoginID(loginID);
	}

	public int indexChangePwd(String oldPwd, String newPwd, String captchaCode) throws ServiceException {
		String indexIdentifyCheck = configure.getProperty("indexIdentifyCheck");
		if (indexIdentifyCheck.equals("true")) {
		    // The check runs only when indexIdentifyCheck is exactly "true". It fails with code 6
		    // when the captcha is null, when there is no session, or when the captcha differs,
		    // ignoring case, from the session's captcha attribute.
		    if (captchaCode == null||session==null||!captchaCode.equalsIgnoreCase((String) session.getAttribute("captcha")) ) {
				throw new ServiceException(6, "验证码不正确");
			}
		    // Removing the captcha after a match means each code can be used for one attempt only.
		    session.removeAttribute("captcha");
		}
			
		// The login id comes from the session's userId attribute, not from a parameter, so a
		// logged-in session is required.
		String loginID = session.getAttribute("userId").toString();
		User user = ssoUserRepository.findByLoginID(loginID);
		
		if(user==null){
			throw new ServiceException(1,"无该用户！");
		}

		if (loginID.equals(newPwd)) {
			throw new ServiceException(1,"新密码不能和用户代码相同");
		}

		String userPwd = user.getPassword();

		String checkPassword = SystemConfigProperties.getProperty("checkPassword");
		// When checkPassword is exactly "true", matches() requires pwdRegex to cover the whole new
		// password, not just part of it.
		if (checkPassword.equals("true")) {
			String pwdRegex = SystemConfigProperties.getProperty("pwdRegex");
			Pattern pattern = Pattern.compile(pwdRegex);
			Matcher matcher = pattern.matcher(newPwd);
			if (!matcher.matches()) {
				throw new ServiceException(1, "密码必须大于等于8位字符且包含数字、字母、特殊字符！");
			}
		}

		// 前端输入的原密码加密
		oldPwd = MD5Utils.md5(oldPwd + user.getSalt()).toUpperCase();
		// The old password is compared last, so a bad new password is reported first even when the
		// old one is also wrong.
		if (userPwd.equals(oldPwd)) {// 原密码正确则为true
			try {
				// Both stores are updated in order, and an exception from either is logged and
				// reported as code 3. If the second call fails, the first has already run.
				queryPermissionService.changePwd(loginID,newPwd);
				userManageService.indexChangePwd(loginID, newPwd);
				return 0;
			} catch (Exception e) {
				logger.error(e);
				throw new ServiceException(3,"密码修改失败！");
			}

		} else {
			throw new ServiceException(2,"原密码不正确，请重新输入！");
		}
	}

	/**
	 * 获取拥有菜单权限
	 * 
	 * @param role
	 * @return
	 */
	@Override
	public List<String> findmenuListByRole(String role) {
		return ssoUserRepository.findmenuListByRole();

	}

	
	 /** <p>Description:根据角色获取菜单权限</p>
	 * @param role 角色id
	 */
		public List<String> findMenuListsByRole(String role){
			return ssoUserRepository.findMenuListsByRole(role);
		}
}
