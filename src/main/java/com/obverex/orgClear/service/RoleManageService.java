package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.sso.entity.Menu;
import com.dev.framework.sso.entity.Right;
import com.dev.framework.sso.entity.Role;

import java.util.List;

/**
 * Role, Menu and Right come from the framework's sso package. getAllMenuList takes the role id as
 * a String, while saveRoleMenuList takes it as a Long.
 */
@Gateway
public interface RoleManageService {

	/**
	 * @return 查询所有角色
	 * 
	 */
	List<Role> findAll();
	
	///TODO 获取Tree中Table的所有信息
	///TODO 根据id查询信息
	List<Menu> getAllMenu(Long roleId);

	///TODO 根据roleid获取所有信息
	List<Right> getAllMenuList(String roleid);

	///TODO 根据数据库自带的函数来实现BootStrap搜索功能；第一个参数是 带搜索关键词
	List<Role> findRoleList(String search);
		
		
	//TODO 添加角色菜单列表
	public int saveRoleMenuList(boolean isUpdateRelateUser, Long roleid, List<Menu> list);
}
