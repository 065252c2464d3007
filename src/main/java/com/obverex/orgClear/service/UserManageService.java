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

    public Map<String,Object> add(TradeUser tradeUser, String roleID) throws ServiceException;

    public List<TradeUser> findByCondition(TradeUser condition ,@SessionAttribute("userId")String userId);


    public InstAdmin getInstAdmin(@SessionAttribute("userId")String userId);

    /**
     * delete, removeUserAccAndGrup, updatePwd and update declare plain Exception; add and
     * indexChangePwd declare ServiceException.
     */
    public int delete(TradeUser tradeUser) throws Exception;

    public void removeUserAccAndGrup(TradeUser condition) throws Exception ;
    /**
     * The login ID is passed separately from the TradeUser.
     */
    public int updatePwd(TradeUser tradeUser,String loginId) throws Exception;

    public TradeUser update(TradeUser tradeUser) throws Exception;
    public TradeUser findByUserID(String tradeUserID) ;

    /**
     * Takes the old then the new password and returns an int.
     */
    public int indexChangePwd(String oldPassWord, String newPassWord) throws ServiceException;

    /**
     * 根据用户名获取用户对象
     * @param loginId 登录id
     * @return 结果对象
     */
    public User getUserByLoginId(String loginId);


    /**
     * 根据用户角色ID查询菜单权限
     * @param roleId 用户角色Id
     * @return 权限列表
     */
    public List<Menu> findUserMenuList(Long roleId);

    /**
     * 保存在用户角色和菜单之间关系
     * @param roleId
     * @param menus
     */
    public int saveUserMenuList(Long roleId, List<Menu> menus);

}
