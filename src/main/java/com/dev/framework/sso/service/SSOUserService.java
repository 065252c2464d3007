/*
 * Declares single sign-on user operations behind the framework's Gateway annotation: updating a
 * non-null user, lookup by login ID, a password change, and two role-to-menu queries.
 */
package com.dev.framework.sso.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.sso.entity.User;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface SSOUserService {

    User update(@NotNull User user);

    User findByLoginID(String loginId);

    /**
     * 修改密码
     */
    int indexChangePwd(String oldPwd, String newPwd, String captchaCode) throws ServiceException;

    List<String> findmenuListByRole(String role);

    List<String> findMenuListsByRole(String role);
}
