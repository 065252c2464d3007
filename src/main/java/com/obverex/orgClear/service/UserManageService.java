package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.annotation.SessionAttribute;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.sso.entity.Menu;
import com.dev.framework.sso.entity.User;
import com.obverex.orgClear.entity.account.InstAdmin;
import com.obverex.orgClear.entity.account.TradeUser;

import java.util.List;
import java.util.Map;

@Gateway
public interface UserManageService {

    public Map<String,Object> add(TradeUser tradeUser, String captchaCode) throws ServiceException;

    public List<TradeUser> findByCondition(TradeUser condition ,@SessionAttribute("userId")String userId);


    public InstAdmin getInstAdmin(@SessionAttribute("userId")String userId);

    /**
     * delete, removeUserAccAndGrup, updatePwd and update declare plain Exception; add and
     * indexChangePwd declare ServiceException.
     */
    public int delete(TradeUser tradeUser) throws Exception;

    public void removeUserAccAndGrup(TradeUser condition) throws Exception ;
    /**
     * The captcha code is passed separately from the TradeUser.
     */
    public int updatePwd(TradeUser tradeUser,String captchaCode) throws Exception;

    public TradeUser update(TradeUser tradeUser) throws Exception;
    public TradeUser findByUserID(String tradeUserID) ;

    /**
     * Takes the user ID then the new password and returns an int.
     */
    public int indexChangePwd(String userId, String newPassWord) throws ServiceException;

    /**
     * 根据用户名获取用户对象
     * @param loginId 登录id
     * @return 结果对象
     */
    public User getUserByLoginId(String loginId);


    /**
     * 根据用户ID查询菜单权限
     * @param userId 用户Id
     * @return 权限列表
     */
    public List<Menu> findUserMenuList(Long userId);

    /**
     * 保存在用户和菜单之间关系
     * @param userId
     * @param list
     */
    public int saveUserMenuList(Long userId, List<Menu> list);

}
