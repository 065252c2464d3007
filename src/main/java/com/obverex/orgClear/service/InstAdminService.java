package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.InstAdmin;
import com.obverex.orgClear.entity.account.TradeUser;

import java.util.Map;

/*
 * 法人机构权限设置服务层
 */
@Gateway
public interface InstAdminService {

    /*
        新增法人机构管理员
     */
    public InstAdmin add(InstAdmin instAdmin, String captchaCode, TradeUser tradeUser) throws ServiceException;
    /*
        更新法人机构管理员
    */
    public InstAdmin update(InstAdmin instAdmin, String captchaCode, TradeUser tradeUser) throws ServiceException;

    /*
        根据adminID获取instClientID
     */
    public String getInstAdmin(String adminID);

    /*
        根据instClientID获取instAdminType
     */
    public String getAmType(String instClientID);

    /**
     * Looks up by an InstAdmin object, while getInstAdmin and getAmType take an ID string
     * directly. The result is an untyped map.
     */
    Map<String, Object> findEntityByInstClientID(InstAdmin instAdmin);
}
