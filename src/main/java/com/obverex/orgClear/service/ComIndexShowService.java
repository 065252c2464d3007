/*
 * Serves home-page data: a ComIndexShowResponse of person information, the current role id as a
 * Long, and a password check that returns a String rather than a boolean.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.model.response.ComIndexShowResponse;

/**
 *首页展示相关
 */
@Gateway
public interface ComIndexShowService {


    public ComIndexShowResponse findAllPersonInfor();

    /**
     * 获取角色id
     * @return
     */
    public Long findRoleId();

    /**
     * Takes nothing and returns nothing, so the caller gets no result back from it.
     */
    public void logOutInsertLog();

    /**
     * 判断密码是否是初始密码
     * @return
     */
    public String checkPassword();
}
